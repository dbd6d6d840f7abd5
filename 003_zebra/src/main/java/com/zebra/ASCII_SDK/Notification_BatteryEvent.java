/*
 * Builds a battery notification from a comma-separated response, copying the Cause text and
 * reading Level as an int. Fields whose node is missing or blank keep their defaults, null and 0.
 */
package com.zebra.ASCII_SDK;

public class Notification_BatteryEvent extends Notification
{
	public String Cause;
	public int Level;
	public boolean Charging;

	public static Notification_BatteryEvent FromString(String responseString)
	{
		String[] nodes = responseString.split(",", -1);
		String nodeValue = null;

		Notification_BatteryEvent notification = new Notification_BatteryEvent();

		nodeValue = ASCIIUtil.GetNodeValue1(nodes, "Cause");
		if (!ASCIIUtil.isNullOrBlank(nodeValue)) { notification.Cause = nodeValue; };
		nodeValue = ASCIIUtil.GetNodeValue1(nodes, "Level");
		if (!ASCIIUtil.isNullOrBlank(nodeValue)) { notification.Level = (Integer)ASCIIUtil.ParseValueTypeFromString(nodeValue, "int", ""); };
		// Charging is decided by whether the node is present rather than by a blank check, and it
		// is set to false when the node is absent.
		if (ASCIIUtil.IsNodePresent(nodes, "Charging")) { notification.Charging = (Boolean)ASCIIUtil.ParseValueTypeFromString(ASCIIUtil.GetNodeValue1(nodes, "Charging"), "boolean", ""); } else { notification.Charging = false; };

		return notification;
	}

	@Override
	public NOTIFICATION_TYPE getNotificationType() { return NOTIFICATION_TYPE.BATTERYEVENT; }
}
