package com.zebra.rfid.ZIOTC_SDK;

/**
 * Asks for the state of every GPI port.
 */
public class Command_GetGpiState extends Command
{
    @Override
    public COMMAND_TYPE getCommandType()
    {
        return COMMAND_TYPE.COMMAND_GETGPISTATE;
    }

    @Override
    public String getCommand()
    {
        // One call returns every GPI port; there is no per-port query here.
        return "GET:/cloud/gpi";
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
