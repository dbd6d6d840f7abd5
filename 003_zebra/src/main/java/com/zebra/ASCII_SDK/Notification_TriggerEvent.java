/*
 * Reads a trigger notification's TriggerValue node and maps it through ENUM_TRIGGER_ID, so "0"
 * gives TRIGGER_PRESS and "1" gives TRIGGER_RELEASE. Any other number, or an absent node, leaves
 * null.
 */
package com.zebra.ASCII_SDK;

public class Notification_TriggerEvent extends Notification
{
	public ENUM_TRIGGER_ID TriggerValue;

	public static Notification_TriggerEvent FromString(String responseString)
	{
		String[] nodes = responseString.split(",", -1);
		String nodeValue = null;

		Notification_TriggerEvent notification = new Notification_TriggerEvent();

		nodeValue = ASCIIUtil.GetNodeValue1(nodes, "TriggerValue");
		if (!ASCIIUtil.isNullOrBlank(nodeValue)) { notification.TriggerValue = ENUM_TRIGGER_ID.getEnum(nodeValue); };

		return notification;
	}

	@Override
	public NOTIFICATION_TYPE getNotificationType() { return NOTIFICATION_TYPE.TRIGGEREVENT; }
}
