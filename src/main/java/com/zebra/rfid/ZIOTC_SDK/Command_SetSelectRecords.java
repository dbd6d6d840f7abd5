/*
 * Builds the "selects" part of a reader mode PUT from the public SelectRecord array, which callers
 * assign directly. ToJsonString converts each non-null record with its own toJson and keeps the
 * array order.
 */
package com.zebra.rfid.ZIOTC_SDK;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The select records (pre-filters) of the reader mode: {"selects":[...]}. Null entries are left
 * out.
 */
public class Command_SetSelectRecords extends Command
{
    public Param_SelectRecord[] SelectRecord;

    @Override
    public COMMAND_TYPE getCommandType()
    {
        return COMMAND_TYPE.COMMAND_SETSELECTRECORDS;
    }

    @Override
    public String getCommand()
    {
        return "PUT:/cloud/mode";
    }

    @Override
    public String ToJsonString()
    {
        JSONArray selects = new JSONArray();
        try {
            // A null array, or one holding only nulls, gives {"selects":[]}.
            if (SelectRecord != null) {
                for (Param_SelectRecord record : SelectRecord) {
                    if (record != null)
                        selects.put(record.toJson());
                }
            }
            return new JSONObject().put("selects", selects).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
