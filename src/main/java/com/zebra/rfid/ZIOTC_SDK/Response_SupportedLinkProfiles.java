package com.zebra.rfid.ZIOTC_SDK;

import org.json.JSONObject;

/**
 * Reply to the link profile query; the protocol reads the "contact" (the maker named with the
 * profiles) from it.
 */
public class Response_SupportedLinkProfiles extends ResponseMsg
{
    public String contact;

    public static Response_SupportedLinkProfiles FromJson(JSONObject respJSON)
    {
        Response_SupportedLinkProfiles response = new Response_SupportedLinkProfiles();
        // Null when the body has no "contact" or the reply has no JSON body.
        response.contact = responseBody(respJSON).optString("contact", null);
        return response;
    }
}
