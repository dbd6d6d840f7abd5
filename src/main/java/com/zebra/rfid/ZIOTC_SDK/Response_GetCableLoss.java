/*
 * Keeps the JSON body of the cable loss reply as it came and hands that same object back from the
 * getter; a reply without a JSON body gives an empty object, not null.
 */
package com.zebra.rfid.ZIOTC_SDK;

import org.json.JSONObject;

/**
 * Cable loss compensation of the antennas: {"<antenna id>":{"cableLength","cableLossPerHundredFt"}}.
 */
public class Response_GetCableLoss extends ResponseMsg
{
    private JSONObject cableLoss;

    public static Response_GetCableLoss FromJson(JSONObject respJSON)
    {
        Response_GetCableLoss response = new Response_GetCableLoss();
        response.cableLoss = responseBody(respJSON);
        return response;
    }

    public JSONObject getCableLoss()
    {
        return cableLoss;
    }
}
