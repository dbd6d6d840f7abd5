package com.zebra.rfid.ZIOTC_SDK;

/**
 * Starts the radio with the reader mode set last; tags are reported on the web socket.
 */
public class Command_Inventory extends Command
{
    @Override
    public COMMAND_TYPE getCommandType()
    {
        return COMMAND_TYPE.COMMAND_INVENTORY;
    }

    @Override
    public String getCommand()
    {
        // The request has no body; the radio runs with the mode already on the reader, so set that
        // first.
        return "PUT:/cloud/start";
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
