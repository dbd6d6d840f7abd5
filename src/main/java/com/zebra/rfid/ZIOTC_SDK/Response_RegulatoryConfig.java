/*
 * Turns either regulatory reply into one flat result. FromJson reads the standard's keys straight
 * off the reply body and takes the region and standard from its "region" and "standard" keys.
 * StandardFromJson reads the keys from the first entry of "standards" and takes the standard from
 * that entry's "name". Both build the shared fields through fromStandard first and set the names
 * after, since fromStandard leaves them null.
 */
package com.zebra.rfid.ZIOTC_SDK;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Regulatory configuration: a region with its communication standard. The region reply holds it
 * as {"region","standard","hopping","channels","channelSelectable","lbtConfigurable",
 * "maxTxPower","minTxPower"}; the standard-list reply holds {"region","standards":[...]} with the
 * same keys per standard (its "name" is the standard).
 */
public class Response_RegulatoryConfig extends ResponseMsg
{
    public String RegionName;
    public String StandardName;
    public boolean HoppingConfigurable;
    /**
     * Starts empty, so a standard without "channels" yields a zero-length array rather than null.
     */
    public String[] SupportedChannels = new String[0];
    public boolean isChannelSelectable;
    public boolean isLBTConfigurable;
    public int maxTransmitPowerLevelValue;
    public int minTransmitPowerLevelValue;

    public static Response_RegulatoryConfig FromJson(JSONObject respJSON)
    {
        JSONObject body = responseBody(respJSON);
        Response_RegulatoryConfig config = fromStandard(body);
        config.RegionName = body.optString("region", null);
        config.StandardName = body.optString("standard", null);
        return config;
    }

    /**
     * Takes the first standard of the list; a list without one gives the region alone.
     */
    public static Response_RegulatoryConfig StandardFromJson(JSONObject respJSON)
    {
        JSONObject body = responseBody(respJSON);
        JSONArray standards = body.optJSONArray("standards");
        // A missing list, an empty list or a first entry that is not an object all leave standard
        // null.
        JSONObject standard = standards == null ? null : standards.optJSONObject(0);
        // fromStandard then reads an empty object, so every flag is false, both powers are 0 and
        // no channels are listed.
        Response_RegulatoryConfig config = fromStandard(standard == null ? new JSONObject() : standard);
        config.RegionName = body.optString("region", null);
        config.StandardName = standard == null ? null : standard.optString("name", null);
        return config;
    }

    private static Response_RegulatoryConfig fromStandard(JSONObject standard)
    {
        Response_RegulatoryConfig config = new Response_RegulatoryConfig();
        config.HoppingConfigurable = standard.optBoolean("hopping");
        JSONArray channels = standard.optJSONArray("channels");
        if (channels != null) {
            config.SupportedChannels = new String[channels.length()];
            for (int i = 0; i < channels.length(); i++)
                config.SupportedChannels[i] = channels.optString(i);
        }
        config.isChannelSelectable = standard.optBoolean("channelSelectable");
        config.isLBTConfigurable = standard.optBoolean("lbtConfigurable");
        // Missing power keys read as 0.
        config.maxTransmitPowerLevelValue = standard.optInt("maxTxPower");
        config.minTransmitPowerLevelValue = standard.optInt("minTxPower");
        return config;
    }
}
