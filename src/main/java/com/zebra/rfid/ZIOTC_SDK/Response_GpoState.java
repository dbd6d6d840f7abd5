package com.zebra.rfid.ZIOTC_SDK;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONObject;

/**
 * State ("HIGH" or "LOW") of each GPO port, keyed by the 1-based port number; the reply keys the ports as text.
 */
public class Response_GpoState extends ResponseMsg
{
    public HashMap<Integer, String> GpoState = new HashMap<>();

    public static Response_GpoState FromJson(JSONObject respJSON)
    {
        Response_GpoState response = new Response_GpoState();
        JSONObject body = responseBody(respJSON);
        Iterator<String> keys = body.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            // Integer.valueOf throws NumberFormatException on a key that is not a number, which
            // ends the parse.
            response.GpoState.put(Integer.valueOf(key), body.optString(key));
        }
        return response;
    }
}
