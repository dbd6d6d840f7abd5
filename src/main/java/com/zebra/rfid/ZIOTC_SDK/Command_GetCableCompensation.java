package com.zebra.rfid.ZIOTC_SDK;

/**
 * Asks for the cable loss compensation of every antenna.
 */
public class Command_GetCableCompensation extends Command
{
    @Override
    public COMMAND_TYPE getCommandType()
    {
        return COMMAND_TYPE.COMMAND_GETCABLELOSSCOMPENSATION;
    }

    @Override
    public String getCommand()
    {
        // One call returns the compensation of all antennas; there is no per-antenna path.
        return "GET:/cloud/cableLossCompensation";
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
