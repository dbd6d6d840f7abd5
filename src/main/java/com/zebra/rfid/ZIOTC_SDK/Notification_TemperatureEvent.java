/*
 * Fills the temperature notification from the event's data object in one pass. A missing cause
 * stays null, but missing or non-numeric temperatures become 0 through optInt, so the Integer
 * fields are never null here.
 */
package com.zebra.rfid.ZIOTC_SDK;

import org.json.JSONObject;

/**
 * Temperature alarm (type TEMPERATURE): cause, processor (STM32) and radio PA temperatures.
 */
public class Notification_TemperatureEvent extends Notification
{
    public String Cause;
    public Integer STM32Temp;
    public Integer RadioPATemp;

    static Notification_TemperatureEvent FromJson(JSONObject data)
    {
        Notification_TemperatureEvent notification = new Notification_TemperatureEvent();
        notification.Cause = data.optString("cause", null);
        notification.STM32Temp = data.optInt("stm32Temp");
        notification.RadioPATemp = data.optInt("radioPATemp");
        return notification;
    }
}
