package com.zebra.rfid.ZIOTC_SDK;

import org.json.JSONObject;

/**
 * Cradle change (type CRADLE): cause and whether the device is on the cradle.
 */
public class Notification_CradleEvent extends Notification
{
    public String Cause;
    public Boolean onCradle;

    static Notification_CradleEvent FromJson(JSONObject data)
    {
        Notification_CradleEvent notification = new Notification_CradleEvent();
        // The null default keeps a missing cause null rather than an empty string.
        notification.Cause = data.optString("cause", null);
        // optBoolean gives false when the key is missing, so onCradle is never null.
        notification.onCradle = data.optBoolean("onCradle");
        return notification;
    }
}
