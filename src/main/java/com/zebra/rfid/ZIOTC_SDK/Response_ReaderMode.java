package com.zebra.rfid.ZIOTC_SDK;

import org.json.JSONObject;

/**
 * The reader mode in use, as the mode query returns it.
 */
public class Response_ReaderMode extends ResponseMsg
{
    private JSONObject readerMode;

    public static Response_ReaderMode FromJson(JSONObject respJSON)
    {
        Response_ReaderMode response = new Response_ReaderMode();
        // Never null; a reply without a JSON body gives an empty object.
        response.readerMode = responseBody(respJSON);
        return response;
    }

    public JSONObject getreaderMode()
    {
        return readerMode;
    }
}
