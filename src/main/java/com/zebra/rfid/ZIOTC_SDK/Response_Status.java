package com.zebra.rfid.ZIOTC_SDK;

import org.json.JSONObject;

/**
 * Status of a REST reply, as the transport posts it: the command it answers, the HTTP status
 * code as text ("200" is success) and the reply's message.
 */
public class Response_Status extends ResponseMsg
{
    public String command;

    public String Status;

    /**
     * The "message" of a JSON body, else the body text itself (null without a body).
     */
    public String message;

    public static Response_Status FromJSON(JSONObject respJSON)
    {
        Response_Status status = new Response_Status();
        status.command = respJSON.optString("command");
        status.Status = respJSON.optString("responseCode");
        status.message = responseBody(respJSON).optString("message", respJSON.optString("response", null));
        return status;
    }
}
