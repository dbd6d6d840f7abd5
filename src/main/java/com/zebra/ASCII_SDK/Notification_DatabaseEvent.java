/*
 * Creates a database event notification that carries no attributes; FromString stores nothing from
 * the input line and returns a new empty instance.
 */
package com.zebra.ASCII_SDK;

/** @cond **/
public class Notification_DatabaseEvent extends Notification {
    @Override
    public NOTIFICATION_TYPE getNotificationType()
    {
        return NOTIFICATION_TYPE.DATABASEEVENT;
    }

    public static Notification_DatabaseEvent FromString(String str)
    {
        str.split(",", -1);
        Notification_DatabaseEvent notification = new Notification_DatabaseEvent();
        return notification;
    }
}
/** @endcond **/
