package com.zebra.rfid.ZIOTC_SDK;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Asks for the communication standard of one region: hopping, channels, LBT and power range.
 */
public class Command_GetAllSupportedStandardList extends Command
{
    private final String region;

    /**
     * region must not be null: getCommand passes it to URLEncoder, which does not accept null.
     */
    public Command_GetAllSupportedStandardList(String region)
    {
        this.region = region;
    }

    @Override
    public COMMAND_TYPE getCommandType()
    {
        return COMMAND_TYPE.COMMAND_GETALLSUPPORTEDSTANDARDLIST;
    }

    @Override
    public String getCommand()
    {
        try {
            // The region is URL-encoded so spaces or '&' cannot break the query; "North America"
            // becomes North+America.
            return "GET:/cloud/supportedStandards?region=" + URLEncoder.encode(region, "UTF-8");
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
