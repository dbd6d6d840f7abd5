package com.zebra.ASCII_SDK;

/**
 * Notification for StopOperation
 *
 */
public class Notification_StopOperation extends Notification
{
	@Override
    public NOTIFICATION_TYPE getNotificationType()
    {
    	return NOTIFICATION_TYPE.STOPOPERATION;
    }

	/**
	 * Parses Notification_StopOperation from string
	 * @param notificationArgs comma separated notification arguments
	 * @return An instance of Notification_StopOperation parsed from string
	 */
	public static Notification_StopOperation FromString(String notificationArgs) 
 	{
		String[] params = null;
        // A null notificationArgs throws NullPointerException here. Any non-null text is accepted,
        // even an empty one.
        params = notificationArgs.split(",", -1);
        // Nothing is copied from the arguments, so every call yields an equivalent notification.
        Notification_StopOperation notification = new Notification_StopOperation();
        return notification;
    }
}
