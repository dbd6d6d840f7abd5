/*
 * Produces a stop-operation notification with no fields of its own, identified to callers only by
 * its STOPOPERATION type.
 */
package com.zebra.ASCII_SDK;

public class Notification_StopOperation extends Notification
{
	public static Notification_StopOperation FromString(String responseString)
	{
		responseString.split(",", -1);

		Notification_StopOperation notification = new Notification_StopOperation();

		return notification;
	}

	@Override
	public NOTIFICATION_TYPE getNotificationType() { return NOTIFICATION_TYPE.STOPOPERATION; }
}
