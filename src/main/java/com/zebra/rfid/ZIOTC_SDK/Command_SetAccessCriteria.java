package com.zebra.rfid.ZIOTC_SDK;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The tag filter of the reader mode, which limits the accesses to matching tags:
 * {"filter":{...}} built from the first criteria record; without one the filter is empty.
 */
public class Command_SetAccessCriteria extends Command
{
    public Param_Accesscriteria[] AccessFilterRecord;

    @Override
    public COMMAND_TYPE getCommandType()
    {
        return COMMAND_TYPE.COMMAND_SETACCESSCRITERIA;
    }

    @Override
    public String getCommand()
    {
        return "PUT:/cloud/mode";
    }

    @Override
    public String ToJsonString()
    {
        try {
            JSONObject filter = new JSONObject();
            // Only the first record is used. With a null array, an empty array or a null first
            // record the filter is {}.
            if (AccessFilterRecord != null && AccessFilterRecord.length > 0 && AccessFilterRecord[0] != null)
                filter = AccessFilterRecord[0].toJson();
            // The filter key is always present, so a command with no record still sends
            // "filter":{}.
            return new JSONObject().put("filter", filter).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
