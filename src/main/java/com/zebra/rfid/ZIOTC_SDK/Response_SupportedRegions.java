/*
 * Collects the region names from the reply body's "regions" array, keeping the reply's order.
 */
package com.zebra.rfid.ZIOTC_SDK;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Names of the regions the reader supports, from {"regions":[...]}.
 */
public class Response_SupportedRegions extends ResponseMsg
{
    public ArrayList<String> supportedRegion = new ArrayList<>();

    public static Response_SupportedRegions FromJson(JSONObject respJSON)
    {
        Response_SupportedRegions response = new Response_SupportedRegions();
        JSONArray regions = responseBody(respJSON).optJSONArray("regions");
        // Testing for null in the loop condition makes a missing list give an empty result, and a
        // non-text entry is added as its text form.
        for (int i = 0; regions != null && i < regions.length(); i++)
            response.supportedRegion.add(regions.optString(i));
        return response;
    }
}
