package com.zebra.ASCII_SDK;

/** @cond **/
public class Notification_CradleEvent extends Notification {
    @Override
    public NOTIFICATION_TYPE getNotificationType()
    {
        return NOTIFICATION_TYPE.CRADLEEVENT;
    }
    public String Cause;
    public boolean onCradle;
    public static Notification_CradleEvent FromString(String str)
    {
        // The -1 limit keeps trailing empty fields, so a node with an empty value at the end still
        // gets its own entry.
        String[] subStrings = str.split(",",-1);
        Notification_CradleEvent notification = new Notification_CradleEvent();
        String sNode = ASCIIUtil.GetNodeValue1(subStrings, "Cause");
        // A blank or missing Cause leaves the field null.
        if (!ASCIIUtil.isNullOrBlank(sNode)) {
            notification.Cause = sNode;
        }
        // onCradle is false when its node is absent; when present its value is parsed as a
        // boolean ("1"/"0" or "true"/"false").
        if (ASCIIUtil.IsNodePresent(subStrings, "onCradle"))
        {
            sNode = ASCIIUtil.GetNodeValue1(subStrings, "onCradle");
            notification.onCradle = (Boolean) ASCIIUtil.ParseValueTypeFromString(sNode, "boolean", "");
        }
        return notification;
    }
}
/** @endcond **/
