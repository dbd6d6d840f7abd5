package com.zebra.rfid.ZIOTC_SDK;

import org.json.JSONArray;

/**
 * Reported tag fields read back from a reader mode's "tagMetaData" list.
 */
public class Response_ReportConfig extends ResponseMsg
{
    /**
     * Null when no list was given.
     */
    public Param_ReportConfig ReportConfig;

    public static Response_ReportConfig FromJson(JSONArray tagMetaData)
    {
        Response_ReportConfig response = new Response_ReportConfig();
        // An empty list gives a config with every flag false, which differs from the null given
        // for a missing list.
        if (tagMetaData != null)
            response.ReportConfig = Param_ReportConfig.fromJson(tagMetaData);
        return response;
    }
}
