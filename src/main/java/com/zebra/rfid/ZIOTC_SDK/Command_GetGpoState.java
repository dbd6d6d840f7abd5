package com.zebra.rfid.ZIOTC_SDK;

/**
 * Asks for the state of every GPO port.
 */
public class Command_GetGpoState extends Command
{
    @Override
    public COMMAND_TYPE getCommandType()
    {
        return COMMAND_TYPE.COMMAND_GETGPOSTATE;
    }

    @Override
    public String getCommand()
    {
        // One call returns every GPO port; there is no per-port query here.
        return "GET:/cloud/gpo";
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
