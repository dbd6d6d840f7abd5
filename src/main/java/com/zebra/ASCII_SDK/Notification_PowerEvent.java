/*
 * Builds a power notification from a comma-separated line, taking Cause as raw text and Voltage,
 * Current and Power as floats. Each attribute is looked up on its own, so a missing or blank one
 * stays null or 0.0.
 */
package com.zebra.ASCII_SDK;

/** @cond **/
public class Notification_PowerEvent extends Notification {
    @Override
    public NOTIFICATION_TYPE getNotificationType()
    {
        return NOTIFICATION_TYPE.POWEREVENT;
    }
    public String Cause;
    public float Voltage;
    public float Current;
    public float Power;
    public static Notification_PowerEvent FromString(String str)
    {
        // Splitting with limit -1 keeps empty trailing fields, so a line ending in "," still
        // yields an empty last entry.
        String[] subStrings = str.split(",",-1);
        Notification_PowerEvent notification = new Notification_PowerEvent();
        //Attribute
        String sNode = null;
        sNode = ASCIIUtil.GetNodeValue1(subStrings, "Cause");
        if (!ASCIIUtil.isNullOrBlank(sNode)) {
            notification.Cause = sNode;
        }
        sNode = ASCIIUtil.GetNodeValue1(subStrings, "Voltage");
        if (!ASCIIUtil.isNullOrBlank(sNode)) {
            // Parsed values are unboxed from Float, so a null parse result here would throw
            // NullPointerException.
            notification.Voltage = (Float)ASCIIUtil.ParseValueTypeFromString(sNode, "float", "");
        }
        sNode = ASCIIUtil.GetNodeValue1(subStrings, "Current");
        if (!ASCIIUtil.isNullOrBlank(sNode)) {
            notification.Current = (Float)ASCIIUtil.ParseValueTypeFromString(sNode, "float", "");
        }
        sNode = ASCIIUtil.GetNodeValue1(subStrings, "Power");
        if (!ASCIIUtil.isNullOrBlank(sNode)) {
            notification.Power = (Float)ASCIIUtil.ParseValueTypeFromString(sNode, "float", "");
        }
        return notification;
    }
}
/** @endcond **/
