package com.zebra.rfid.ZIOTC_SDK;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONObject;

/**
 * State ("HIGH" or "LOW") of each GPI port, keyed by the 1-based port number; the reply keys the ports as text.
 */
public class Response_GpiState extends ResponseMsg
{
    public HashMap<Integer, String> GpiState = new HashMap<>();

    public static Response_GpiState FromJson(JSONObject respJSON)
    {
        Response_GpiState response = new Response_GpiState();
        JSONObject body = responseBody(respJSON);
        Iterator<String> keys = body.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            // Integer.valueOf throws NumberFormatException on a key that is not a number, which
            // ends the parse.
            response.GpiState.put(Integer.valueOf(key), body.optString(key));
        }
        return response;
    }
}
