package com.zebra.rfid.ZIOTC_SDK;

import org.json.JSONObject;

/**
 * Sets the reader mode: the merged JSON of antennas, query, selects, filter, accesses, triggers
 * and reported fields that the next start runs with.
 */
public class Command_SetMode extends Command
{
    private JSONObject readerMode;

    /**
     * Kept by reference, so changes made to the object later show up in the next ToJsonString.
     */
    public void setReaderMode(JSONObject readerMode)
    {
        this.readerMode = readerMode;
    }

    @Override
    public COMMAND_TYPE getCommandType()
    {
        return COMMAND_TYPE.COMMAND_SETMODE;
    }

    @Override
    public String getCommand()
    {
        // The query, select, trigger and write commands use this same endpoint, each with its own
        // part of the mode.
        return "PUT:/cloud/mode";
    }

    /**
     * A mode that was never set gives an empty object.
     */
    @Override
    public String ToJsonString()
    {
        return readerMode == null ? "{}" : readerMode.toString();
    }
}
