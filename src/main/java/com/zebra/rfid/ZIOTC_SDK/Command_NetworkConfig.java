package com.zebra.rfid.ZIOTC_SDK;

/**
 * Asks for the reader's network settings (eth0_* and mlan0_* values).
 */
public class Command_NetworkConfig extends Command
{
    @Override
    public COMMAND_TYPE getCommandType()
    {
        return COMMAND_TYPE.COMMAND_NETWORK;
    }

    @Override
    public String getCommand()
    {
        return "GET:/cloud/network";
    }

    /**
     * The request has no body.
     */
    @Override
    public String ToJsonString()
    {
        // The request has no body; both the eth0_* and mlan0_* settings come back in one reply.
        return "";
    }
}
