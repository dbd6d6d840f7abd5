package com.zebra.rfid.ZIOTC_SDK;

/**
 * Asks for the reader mode in use. Verbose asks for every setting, defaults included.
 */
public class Command_GetMode extends Command
{
    private boolean verbose = false;

    /**
     * Verbose can only be turned on; once set, every later getCommand asks for the verbose mode.
     */
    public void setVerbose()
    {
        verbose = true;
    }

    @Override
    public COMMAND_TYPE getCommandType()
    {
        return COMMAND_TYPE.COMMAND_GETMODE;
    }

    @Override
    public String getCommand()
    {
        // Without the flag the path carries no query string at all.
        return verbose ? "GET:/cloud/mode?verbose=true" : "GET:/cloud/mode";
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
