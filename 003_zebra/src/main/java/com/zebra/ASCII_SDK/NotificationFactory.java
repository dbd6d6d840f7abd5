/*
 * Builds a notification from an event name by handing the raw XML text to the FromString method of
 * the matching Notification_ class.
 */
package com.zebra.ASCII_SDK;

class NotificationFactory
{
    public static Notification createNotification(String eventName,String xmlText)
    {
        Notification result = null;
        // Names are matched exactly and case-sensitively, with no trimming, unlike
        // MetaDataFactory; an unknown name returns null and a null name throws
        // NullPointerException.
        switch(eventName) {
            case "StartOperation": result = Notification_StartOperation.FromString(xmlText); break;
            case "StopOperation": result = Notification_StopOperation.FromString(xmlText); break;
            case "OperEndSummary": result = Notification_OperEndSummary.FromString(xmlText); break;
            case "TriggerEvent": result = Notification_TriggerEvent.FromString(xmlText); break;
            case "BatteryEvent": result = Notification_BatteryEvent.FromString(xmlText); break;
            case "TemperatureEvent": result = Notification_TemperatureEvent.FromString(xmlText); break;
            case "PowerEvent": result = Notification_PowerEvent.FromString(xmlText); break;
            case "BatchModeEvent": result = Notification_BatchModeEvent.FromString(xmlText); break;
            case "DatabaseEvent": result = Notification_DatabaseEvent.FromString(xmlText); break;
            case "RadioErrorEvent": result = Notification_RadioErrorEvent.FromString(xmlText); break;
        }
        return result;
    }
}
