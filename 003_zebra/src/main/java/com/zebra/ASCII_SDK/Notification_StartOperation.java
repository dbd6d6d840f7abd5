/*
 * Produces a start-operation notification with no fields of its own; the only information it
 * carries is its type, STARTOPERATION.
 */
package com.zebra.ASCII_SDK;

public class Notification_StartOperation extends Notification
{
	public static Notification_StartOperation FromString(String responseString)
	{
		responseString.split(",", -1);

		Notification_StartOperation notification = new Notification_StartOperation();

		return notification;
	}

	@Override
	public NOTIFICATION_TYPE getNotificationType() { return NOTIFICATION_TYPE.STARTOPERATION; }
}
