/*
 * Turns the data of a POWER notification into an event with the cause text, and with voltage,
 * current and power narrowed from double to float.
 */
package com.zebra.rfid.ZIOTC_SDK;

import org.json.JSONObject;

/**
 * Power change of the reader (type POWER): cause, voltage, current and power.
 */
public class Notification_PowerEvent extends Notification
{
    public String Cause;
    public Float Voltage;
    public Float Current;
    public Float Power;

    static Notification_PowerEvent FromJson(JSONObject data)
    {
        Notification_PowerEvent notification = new Notification_PowerEvent();
        notification.Cause = data.optString("cause", null);
        // optDouble gives NaN for a missing or non-numeric field, and NaN stays NaN as a float, so
        // these fields are never null.
        notification.Voltage = (float) data.optDouble("voltage");
        notification.Current = (float) data.optDouble("current");
        notification.Power = (float) data.optDouble("power");
        return notification;
    }
}
