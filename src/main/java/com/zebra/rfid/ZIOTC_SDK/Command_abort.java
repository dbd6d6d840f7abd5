package com.zebra.rfid.ZIOTC_SDK;

/**
 * Stops the radio.
 */
public class Command_abort extends Command
{
    @Override
    public COMMAND_TYPE getCommandType()
    {
        return COMMAND_TYPE.COMMAND_ABORT;
    }

    @Override
    public String getCommand()
    {
        return "PUT:/cloud/stop";
    }

    /**
     * The request has no body.
     */
    @Override
    public String ToJsonString()
    {
        // An empty string, not "{}" as Command_SetMode gives for an unset mode.
        return "";
    }
}
