/*
 * Turns the data of an INFO notification into an event holding its cause text.
 */
package com.zebra.rfid.ZIOTC_SDK;

import org.json.JSONObject;

/**
 * Information from the reader (type INFO): its cause.
 */
public class Notification_InfoEvent extends Notification
{
    public String Cause;

    static Notification_InfoEvent FromJson(JSONObject data)
    {
        Notification_InfoEvent notification = new Notification_InfoEvent();
        // A missing "cause" key leaves Cause null.
        notification.Cause = data.optString("cause", null);
        return notification;
    }
}
