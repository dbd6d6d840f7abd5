/*
 * Parses an info event notification into its Cause text; a missing or blank Cause leaves the field
 * null.
 */
package com.zebra.ASCII_SDK;

/** @cond **/
public class Notification_InfoEvent extends Notification {
    @Override
    public NOTIFICATION_TYPE getNotificationType()
    {
        return NOTIFICATION_TYPE.INFOEVENT;
    }
    public String Cause;
    public static Notification_InfoEvent FromString(String str)
    {
        // The -1 limit keeps trailing empty fields, so a line ending in a comma still splits into
        // all its fields.
        String[] subStrings = str.split(",",-1);
        Notification_InfoEvent notification = new Notification_InfoEvent();
        String sNode = ASCIIUtil.GetNodeValue1(subStrings, "Cause");
        if (!ASCIIUtil.isNullOrBlank(sNode)) {
            notification.Cause = sNode;
        }
        return notification;
    }
}
/** @endcond **/
