/*
 * Builds a batch mode notification from a comma-separated line by reading its Repeat attribute as
 * an int.
 */
package com.zebra.ASCII_SDK;

/** @cond **/
public class Notification_BatchModeEvent extends Notification {
    @Override
    public NOTIFICATION_TYPE getNotificationType()
    {
        return NOTIFICATION_TYPE.BATCHMODEEVENT;
    }
    public int Repeat;

    public static Notification_BatchModeEvent FromString(String str)
    {
        // The -1 limit keeps trailing empty fields, so "a,," yields three entries. A missing or
        // blank Repeat leaves the field at 0.
        String[] subStrings = str.split(",",-1);
        Notification_BatchModeEvent notification = new Notification_BatchModeEvent();
        //Attribute
        String sNode = null;
        sNode = ASCIIUtil.GetNodeValue1(subStrings, "Repeat");
        if (!ASCIIUtil.isNullOrBlank(sNode)) {
            notification.Repeat = (Integer)ASCIIUtil.ParseValueTypeFromString(sNode, "int", "");
        }
        return notification;
    }
}
/** @endcond **/
