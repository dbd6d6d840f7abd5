package com.zebra.ASCII_SDK;

/**
 * Notification for StartOperation
 *
 */
public class Notification_StartOperation extends Notification
{
	@Override
    public NOTIFICATION_TYPE getNotificationType()
    {
    	return NOTIFICATION_TYPE.STARTOPERATION;
    }

	/**
	 * Parses Notification_StartOperation from string
	 * @param notificationArgs comma separated notification arguments
	 * @return An instance of Notification_StartOperation parsed from string
	 */
	public static Notification_StartOperation FromString(String notificationArgs) 
 	{
		String[] params = null;
        // A null notificationArgs throws NullPointerException here. Any non-null text is accepted,
        // even an empty one.
        params = notificationArgs.split(",", -1);
        // Nothing is copied from the arguments, so every call yields an equivalent notification.
        Notification_StartOperation notification = new Notification_StartOperation();
        return notification;
    }
}
