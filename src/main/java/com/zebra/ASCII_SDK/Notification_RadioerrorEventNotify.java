package com.zebra.ASCII_SDK;

/**
 * Notification for RadioerrorEventNotify
 *
 */
public class Notification_RadioerrorEventNotify extends Notification
{
	@Override
    public NOTIFICATION_TYPE getNotificationType()
    {
    	return NOTIFICATION_TYPE.RADIOERROREVENTNOTIFY;
    }

	/**
	 * Parses Notification_RadioerrorEventNotify from string
	 * @param notificationArgs comma separated notification arguments
	 * @return An instance of Notification_RadioerrorEventNotify parsed from string
	 */
	public static Notification_RadioerrorEventNotify FromString(String notificationArgs) 
 	{
		String[] params = null;
        // notificationArgs must not be null, or split throws NullPointerException here. Any
        // non-null text is accepted, including an empty string.
        params = notificationArgs.split(",", -1);
        // The result carries no fields, so every call yields an equivalent notification whatever
        // the arguments say.
        Notification_RadioerrorEventNotify notification = new Notification_RadioerrorEventNotify();
        return notification;
    }
}
