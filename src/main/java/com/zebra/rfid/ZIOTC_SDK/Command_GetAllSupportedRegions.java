package com.zebra.rfid.ZIOTC_SDK;

/**
 * Asks for the names of the regions the reader supports.
 */
public class Command_GetAllSupportedRegions extends Command
{
    @Override
    public COMMAND_TYPE getCommandType()
    {
        return COMMAND_TYPE.COMMAND_GETALLSUPPORTEDREGIONS;
    }

    @Override
    public String getCommand()
    {
        // Takes no parameters; the reply lists region names only, not each region's standards.
        return "GET:/cloud/supportedRegions";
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
