package com.zebra.rfid.ZIOTC_SDK;

import org.json.JSONObject;

/**
 * Reply of the login: the bearer token that every later request carries. The token is kept
 * for the whole process, so it stays valid across instances.
 */
public class Response_Connect extends ResponseMsg
{
    /**
     * Static, so each login replaces it for every instance. A reply without "token" sets it to
     * null.
     */
    public static String token;

    public static Response_Connect FromJson(JSONObject respJSON)
    {
        token = responseBody(respJSON).optString("token", null);
        return new Response_Connect();
    }
}
