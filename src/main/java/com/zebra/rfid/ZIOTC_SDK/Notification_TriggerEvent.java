/*
 * Fills the trigger notification from the data object. A missing "value" or "triggerType" passes
 * an empty string to the enum's getEnum, so what absent fields produce depends on that lookup.
 */
package com.zebra.rfid.ZIOTC_SDK;

import org.json.JSONObject;

/**
 * A trigger was pressed or released (type TRIGGER, data {"value","triggerType"}).
 */
public class Notification_TriggerEvent extends Notification
{
    public ENUM_TRIGGER_ID TriggerValue;
    public ENUM_TRIGGER_TYPE TriggerType;

    static Notification_TriggerEvent FromJson(JSONObject data)
    {
        Notification_TriggerEvent notification = new Notification_TriggerEvent();
        notification.TriggerValue = ENUM_TRIGGER_ID.getEnum(data.optString("value"));
        notification.TriggerType = ENUM_TRIGGER_TYPE.getEnum(data.optString("triggerType"));
        return notification;
    }
}
