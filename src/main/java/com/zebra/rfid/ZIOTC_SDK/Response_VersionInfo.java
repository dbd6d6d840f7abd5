/*
 * Copies each top-level key of the version reply body into a map of text values; a reply without a
 * JSON body leaves it empty.
 */
package com.zebra.rfid.ZIOTC_SDK;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONObject;

/**
 * Version values of the reader (model, serialNumber, readerApplication, ...), every value as text.
 */
public class Response_VersionInfo extends ResponseMsg
{
    public HashMap<String, String> versionInfo = new HashMap<>();

    public static Response_VersionInfo FromJson(JSONObject respJSON)
    {
        Response_VersionInfo response = new Response_VersionInfo();
        JSONObject body = responseBody(respJSON);
        Iterator<String> keys = body.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            // Numbers and booleans are kept as their text, so the map holds strings only; a JSON
            // null becomes the empty string.
            response.versionInfo.put(key, body.optString(key));
        }
        return response;
    }
}
