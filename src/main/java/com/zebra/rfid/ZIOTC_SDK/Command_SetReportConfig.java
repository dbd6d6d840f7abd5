package com.zebra.rfid.ZIOTC_SDK;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The reported tag fields of the reader mode: {"tagMetaData":[...]}; without a ReportConfig the
 * list is empty.
 */
public class Command_SetReportConfig extends Command
{
    public Param_ReportConfig ReportConfig;

    @Override
    public COMMAND_TYPE getCommandType()
    {
        return COMMAND_TYPE.COMMAND_SETREPORTCONFIG;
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
            // A null ReportConfig still sends the key, as {"tagMetaData":[]}, rather than leaving
            // it out.
            return new JSONObject().put("tagMetaData", ReportConfig == null ? new JSONArray() : ReportConfig.toJson()).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
