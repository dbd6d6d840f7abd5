package com.zebra.rfid.ZIOTC_SDK;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Asks for the regulatory configuration in use, or, once setregion named one, for that region's.
 */
public class Command_GetRegion extends Command
{
    private String region;

    public void setregion(String region)
    {
        this.region = region;
    }

    @Override
    public COMMAND_TYPE getCommandType()
    {
        return COMMAND_TYPE.COMMAND_GETREGION;
    }

    @Override
    public String getCommand()
    {
        // Without a region no query string is sent, and the reply gives the configuration in use.
        if (region == null)
            return "GET:/cloud/region";
        try {
            // The region is URL-encoded so spaces or '&' cannot break the query string.
            return "GET:/cloud/region?region=" + URLEncoder.encode(region, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Every Java platform supports UTF-8, so this is not expected to throw.
            throw new IllegalStateException(e);
        }
    }

    /**
     * The request has no body.
     */
    @Override
    public String ToJsonString()
    {
        return "";
    }
}
