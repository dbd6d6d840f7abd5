package com.zebra.rfid.ZIOTC_SDK;

/**
 * Asks for the radio link profiles the reader supports.
 */
public class Command_GetSupportedLinkprofiles extends Command
{
    @Override
    public COMMAND_TYPE getCommandType()
    {
        return COMMAND_TYPE.COMMAND_GETSUPPORTEDLINKPROFILES;
    }

    @Override
    public String getCommand()
    {
        // Takes no parameters; the reply lists every supported profile, not only the one in use.
        return "GET:/cloud/supportedLinkProfiles";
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
