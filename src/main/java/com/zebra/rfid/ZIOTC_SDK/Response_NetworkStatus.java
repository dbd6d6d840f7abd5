/*
 * Copies every top-level key of the reply body into a text map; a reply without a JSON body leaves
 * the map empty.
 */
package com.zebra.rfid.ZIOTC_SDK;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONObject;

/**
 * Network values of the reader (eth0_ipaddr, eth0_macaddr, mlan0_..., ...), every value as text.
 */
public class Response_NetworkStatus extends ResponseMsg
{
    public HashMap<String, String> networkStatus = new HashMap<>();

    public static Response_NetworkStatus FromJson(JSONObject respJSON)
    {
        Response_NetworkStatus response = new Response_NetworkStatus();
        JSONObject body = responseBody(respJSON);
        Iterator<String> keys = body.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            // optString turns numbers and booleans into their text, so 1 becomes "1", and a nested
            // object is stored as its JSON text.
            response.networkStatus.put(key, body.optString(key));
        }
        return response;
    }
}
