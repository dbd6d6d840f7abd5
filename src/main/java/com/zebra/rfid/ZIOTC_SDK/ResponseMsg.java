package com.zebra.rfid.ZIOTC_SDK;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base of the responses: a status, the data of a REST reply, or a tag report.
 */
public abstract class ResponseMsg implements IMsg
{
    /**
     * The JSON body of a REST reply, which the transport posts as text under "response". A reply
     * without a JSON body gives an empty object.
     */
    static JSONObject responseBody(JSONObject respJSON)
    {
        // A missing, empty or non-object "response" ends in the catch, so callers never get null.
        try {
            return new JSONObject(respJSON.optString("response"));
        } catch (JSONException e) {
            return new JSONObject();
        }
    }
}
