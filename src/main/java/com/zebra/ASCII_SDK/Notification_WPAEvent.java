package com.zebra.ASCII_SDK;

/** @cond **/
public class Notification_WPAEvent extends Notification {
    @Override
    public NOTIFICATION_TYPE getNotificationType()
    {
        return NOTIFICATION_TYPE.WPAEVENT;
    }
    public String Type;
    public String ssid;
    public static Notification_WPAEvent FromString(String str)
    {
        // Absent or blank fields stay null; the ssid is only sent with events about one network.
        String[] subStrings = str.split(",",-1);
        // The -1 limit above keeps an empty last field as its own entry.
        Notification_WPAEvent notification = new Notification_WPAEvent();
        String sNode = null;
        sNode = ASCIIUtil.GetNodeValue1(subStrings, "Type");
        if (!ASCIIUtil.isNullOrBlank(sNode)) {
            notification.Type = sNode;
        }
        // The ssid is read separately from Type, so either one can be present without the other.
        sNode = ASCIIUtil.GetNodeValue1(subStrings, "ssid");
        if (!ASCIIUtil.isNullOrBlank(sNode)) {
            notification.ssid = sNode;
        }
        return notification;
    }
}
/** @endcond **/
