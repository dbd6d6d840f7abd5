package com.zebra.rfid.ZIOTC_SDK;

import org.json.JSONObject;

/**
 * Summary at the end of a radio operation (type OPERATION_END_SUMMARY): rounds, tags and time
 * in microseconds.
 */
public class Notification_OperEndSummary extends Notification
{
    public Integer TotalRounds;
    public Integer TotalTags;
    public Long TotalTimeuS;

    static Notification_OperEndSummary FromJson(JSONObject data)
    {
        Notification_OperEndSummary notification = new Notification_OperEndSummary();
        // optInt and optLong give 0 when a key is missing, so the counts are never null.
        notification.TotalRounds = data.optInt("totalRounds");
        notification.TotalTags = data.optInt("totalTags");
        // Read as a long so that times beyond the int range are kept.
        notification.TotalTimeuS = data.optLong("totalTimeuS");
        return notification;
    }
}
