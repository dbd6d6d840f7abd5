/*
 * Builds the body of a PUT to the reader's region resource from a country, a standard name and a
 * channel list stored by the setters. ToJsonString maps these to the keys "region", "standard" and
 * "channels".
 */
package com.zebra.rfid.ZIOTC_SDK;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sets the region, its communication standard and the enabled channels.
 */
public class Command_SetRegulatory extends Command
{
    private String country;
    private String standardName;
    private String[] enabledChannels;

    public void setCountry(String country)
    {
        this.country = country;
    }

    public void setStandardName(String standardName)
    {
        this.standardName = standardName;
    }

    public void setenabledchannels(String[] enabledChannels)
    {
        this.enabledChannels = enabledChannels;
    }

    @Override
    public COMMAND_TYPE getCommandType()
    {
        return COMMAND_TYPE.COMMAND_SETREGION;
    }

    @Override
    public String getCommand()
    {
        return "PUT:/cloud/region";
    }

    /**
     * Unset values are left out.
     */
    @Override
    public String ToJsonString()
    {
        JSONObject region = new JSONObject();
        try {
            // putOpt leaves out a null country or standard, so a command with nothing set gives
            // "{}".
            region.putOpt("region", country);
            region.putOpt("standard", standardName);
            // A null array leaves out "channels", while an empty array writes "channels":[]; the
            // channels are copied in their array order.
            if (enabledChannels != null) {
                JSONArray channels = new JSONArray();
                for (String channel : enabledChannels)
                    channels.put(channel);
                region.put("channels", channels);
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return region.toString();
    }
}
