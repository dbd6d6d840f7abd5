package com.zebra.rfid.ZIOTC_SDK;

/**
 * Asks for the reader's model, serial number and software versions.
 */
public class Command_GetVersionInfo extends Command
{
    @Override
    public COMMAND_TYPE getCommandType()
    {
        return COMMAND_TYPE.COMMAND_GETVERSIONINFO;
    }

    @Override
    public String getCommand()
    {
        // Takes no parameters; model, serial number and versions come back in one reply.
        return "GET:/cloud/version";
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
