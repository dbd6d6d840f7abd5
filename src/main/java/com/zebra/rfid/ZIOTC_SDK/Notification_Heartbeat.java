package com.zebra.rfid.ZIOTC_SDK;

import org.json.JSONObject;

/**
 * Periodic heartbeat of the reader (type HEARTBEAT). The data of the latest one is kept for the
 * whole process in heartBeatObject.
 */
public class Notification_Heartbeat extends Notification
{
    public static JSONObject heartBeatObject;

    static Notification_Heartbeat FromJson(JSONObject data)
    {
        // Each heartbeat replaces the data of the previous one. The returned object carries none
        // of it.
        heartBeatObject = data;
        return new Notification_Heartbeat();
    }
}
