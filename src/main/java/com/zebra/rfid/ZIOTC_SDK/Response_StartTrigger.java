package com.zebra.rfid.ZIOTC_SDK;

import org.json.JSONObject;

/**
 * Radio start conditions read back from the reader mode ({"radioStartConditions":{...}}).
 */
public class Response_StartTrigger extends ResponseMsg
{
    private JSONObject conditions;

    /**
     * startTrigger must not be null.
     */
    public static Response_StartTrigger FromJson(JSONObject startTrigger)
    {
        Response_StartTrigger response = new Response_StartTrigger();
        // Null when the key is missing, which makes isRadioStartCondition false.
        response.conditions = startTrigger.optJSONObject("radioStartConditions");
        return response;
    }

    public boolean isRadioStartCondition()
    {
        return conditions != null;
    }

    /**
     * Null when the conditions name no type.
     */
    public String getRadioStartConditionType()
    {
        return conditions == null ? null : conditions.optString("type", null);
    }
}
