package com.zebra.rfid.ZIOTC_SDK;

import org.json.JSONObject;

/**
 * Wi-Fi (WPA) event (type WPA): its type and, when it concerns a network, the ssid.
 */
public class Notification_WPAEvent extends Notification
{
    public String Type;
    public String ssid;

    static Notification_WPAEvent FromJson(JSONObject data)
    {
        Notification_WPAEvent notification = new Notification_WPAEvent();
        // This "type" is the WPA event's own type, taken from inside the data. Both values stay
        // null when missing.
        notification.Type = data.optString("type", null);
        notification.ssid = data.optString("ssid", null);
        return notification;
    }
}
