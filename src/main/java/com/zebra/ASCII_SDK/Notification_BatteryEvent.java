/*
 * Builds a battery notification from a comma-separated line, filling Cause as raw text, Level as
 * an int and Charging as a boolean. Each attribute is looked up on its own, so an absent Cause
 * stays null and an absent Level stays 0.
 */
package com.zebra.ASCII_SDK;

/** @cond **/
public class Notification_BatteryEvent extends Notification {
    @Override
    public NOTIFICATION_TYPE getNotificationType()
    {
        return NOTIFICATION_TYPE.BATTERYEVENT;
    }
    public String Cause;
    public int Level;
    public boolean Charging;
    public static Notification_BatteryEvent FromString(String str)
    {
        String[] subStrings = str.split(",",-1);
        Notification_BatteryEvent notification = new Notification_BatteryEvent();
        //Attribute
        String sNode = null;
        sNode = ASCIIUtil.GetNodeValue1(subStrings, "Cause");
        if (!ASCIIUtil.isNullOrBlank(sNode)) {
            notification.Cause = sNode;
        }
        sNode = ASCIIUtil.GetNodeValue1(subStrings, "Level");
        if (!ASCIIUtil.isNullOrBlank(sNode)) {
            notification.Level = (Integer)ASCIIUtil.ParseValueTypeFromString(sNode, "int", "");
        }
        // Charging is first tested for presence, so a line without it gives false. When it is
        // present, its value is parsed as a boolean.
        if (ASCIIUtil.IsNodePresent(subStrings, "Charging"))
        {
            sNode = ASCIIUtil.GetNodeValue1(subStrings, "Charging");
            notification.Charging = (Boolean) ASCIIUtil.ParseValueTypeFromString(sNode, "boolean", "");
        }
        else
        {
            notification.Charging = false;
        }

        return notification;
    }
}
/** @endcond **/
