/*
 * Flattens the status reply body into a map of key to text, one entry per top-level key; a reply
 * without a JSON body gives an empty map.
 */
package com.zebra.rfid.ZIOTC_SDK;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONObject;

/**
 * Status values of the reader (numAntennasSupported, Antenna_N, radioActivity, temperature, ...), every value as text.
 */
public class Response_ReaderStatus extends ResponseMsg
{
    public HashMap<String, String> readerStatus = new HashMap<>();

    public static Response_ReaderStatus FromJson(JSONObject respJSON)
    {
        Response_ReaderStatus response = new Response_ReaderStatus();
        JSONObject body = responseBody(respJSON);
        Iterator<String> keys = body.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            // Non-text values are stored as their text form, for example a count of 4 becomes "4";
            // a JSON null becomes the empty string.
            response.readerStatus.put(key, body.optString(key));
        }
        return response;
    }
}
