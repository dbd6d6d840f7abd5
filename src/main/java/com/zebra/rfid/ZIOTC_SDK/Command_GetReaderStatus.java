package com.zebra.rfid.ZIOTC_SDK;

/**
 * Asks for the reader's status: antennas, radio, temperature, power, uptime.
 */
public class Command_GetReaderStatus extends Command
{
    @Override
    public COMMAND_TYPE getCommandType()
    {
        return COMMAND_TYPE.COMMAND_GETSTATUS;
    }

    @Override
    public String getCommand()
    {
        // Takes no parameters; the reply covers the whole reader, all antennas included.
        return "GET:/cloud/status";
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
