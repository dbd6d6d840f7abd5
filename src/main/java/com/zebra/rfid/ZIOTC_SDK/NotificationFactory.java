/*
 * Dispatch reads two members of the message: "type" picks the case and "data" feeds the parser.
 * START, STOP and BATCH_MODE carry no fields and build empty notifications without reading data.
 * No state is kept between calls.
 */
package com.zebra.rfid.ZIOTC_SDK;

import org.json.JSONObject;

/**
 * Builds the notification for an event message of the web socket
 * ({"component":...,"type":...,"data":{...}}) by its "type".
 */
public class NotificationFactory
{
    /**
     * Types without a notification class give null.
     */
    public static Notification getNotificationInstance(JSONObject notification)
    {
        JSONObject data = notification.optJSONObject("data");
        // An absent or non-object "data" becomes an empty object, so every FromJson parser gets a
        // non-null object and falls back to its defaults; for example, the TemperatureEvent
        // temperatures become 0.
        if (data == null)
            data = new JSONObject();
        // optString gives "" when "type" is missing, which matches no case and falls through to
        // null. Matching is case-sensitive, so "trigger" is not TRIGGER.
        switch (notification.optString("type")) {
            case "START":
                return new Notification_StartOperation();
            case "STOP":
                return new Notification_StopOperation();
            case "HEARTBEAT":
                return Notification_Heartbeat.FromJson(data);
            case "FIRMWARE_UPDATE":
                return Notification_FirmwareUpdate.FromJson(data);
            case "TRIGGER":
                return Notification_TriggerEvent.FromJson(data);
            case "OPERATION_END_SUMMARY":
                return Notification_OperEndSummary.FromJson(data);
            case "BATCH_MODE":
                return new Notification_BatchModeEvent();
            case "POWER":
                return Notification_PowerEvent.FromJson(data);
            case "TEMPERATURE":
                return Notification_TemperatureEvent.FromJson(data);
            case "WPA":
                return Notification_WPAEvent.FromJson(data);
            case "INFO":
                return Notification_InfoEvent.FromJson(data);
            case "CRADLE":
                return Notification_CradleEvent.FromJson(data);
        }
        return null;
    }
}
