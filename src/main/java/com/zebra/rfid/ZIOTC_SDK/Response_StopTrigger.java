package com.zebra.rfid.ZIOTC_SDK;

import com.zebra.rfid.api3.STOP_TRIGGER_TYPE;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Radio stop conditions read back from the reader mode ({"radioStopConditions":{...}}, as
 * Command_SetStopTrigger writes it).
 */
public class Response_StopTrigger extends ResponseMsg
{
    private JSONObject conditions;

    public static Response_StopTrigger FromJson(JSONObject stopTrigger)
    {
        Response_StopTrigger response = new Response_StopTrigger();
        response.conditions = stopTrigger.optJSONObject("radioStopConditions");
        if (response.conditions == null)
            response.conditions = new JSONObject();
        return response;
    }

    /**
     * GPIs win over a tag count, a tag count over antenna cycles, cycles over an access count; a
     * duration alone is a duration trigger and no condition an immediate one.
     */
    public STOP_TRIGGER_TYPE getType()
    {
        // The checks run in order of precedence, so moving one changes the type reported when
        // several keys are present.
        if (conditions.has("gpis"))
            return STOP_TRIGGER_TYPE.STOP_TRIGGER_TYPE_GPI_WITH_TIMEOUT;
        if (conditions.has("tagCount"))
            return STOP_TRIGGER_TYPE.STOP_TRIGGER_TYPE_TAG_OBSERVATION_WITH_TIMEOUT;
        if (conditions.has("antennaCycles"))
            return STOP_TRIGGER_TYPE.STOP_TRIGGER_TYPE_N_ATTEMPTS_WITH_TIMEOUT;
        if (conditions.has("accessCount"))
            return STOP_TRIGGER_TYPE.STOP_TRIGGER_TYPE_ACCESS_N_ATTEMPTS_WITH_TIMEOUT;
        if (conditions.has("duration"))
            return STOP_TRIGGER_TYPE.STOP_TRIGGER_TYPE_DURATION;
        return STOP_TRIGGER_TYPE.STOP_TRIGGER_TYPE_IMMEDIATE;
    }

    /**
     * In seconds; 0 when not set.
     */
    public int getRadioStopConditionDuration()
    {
        return conditions.optInt("duration");
    }

    public int getRadioStopConditionTagCount()
    {
        // 0 when not set.
        return conditions.optInt("tagCount");
    }

    public int getRadioStopConditionAntennaCycles()
    {
        // 0 when not set.
        return conditions.optInt("antennaCycles");
    }

    public int[] getGpisPort()
    {
        JSONArray gpis = conditions.optJSONArray("gpis");
        // No "gpis" list gives an empty array.
        int[] ports = new int[gpis == null ? 0 : gpis.length()];
        for (int i = 0; i < ports.length; i++)
            ports[i] = gpis.optJSONObject(i).optInt("port");
        return ports;
    }

    public String[] getGpisSignal()
    {
        JSONArray gpis = conditions.optJSONArray("gpis");
        String[] signals = new String[gpis == null ? 0 : gpis.length()];
        for (int i = 0; i < signals.length; i++)
            signals[i] = gpis.optJSONObject(i).optString("signal");
        return signals;
    }
}
