/*
 * Decodes a power notification from a comma-separated response. Cause is copied as text, and
 * Voltage, Current and Power are each read as floats, but only when their node has a non-blank
 * value.
 */
package com.zebra.ASCII_SDK;

public class Notification_PowerEvent extends Notification
{
	public String Cause;
	/**
	 * Fields not found in the response keep Java's defaults, null for Cause and 0.0f for the three
	 * readings, so 0.0f can also mean absent.
	 */
	public float Voltage;
	public float Current;
	public float Power;

	public static Notification_PowerEvent FromString(String responseString)
	{
		String[] nodes = responseString.split(",", -1);
		String nodeValue = null;

		Notification_PowerEvent notification = new Notification_PowerEvent();

		nodeValue = ASCIIUtil.GetNodeValue1(nodes, "Cause");
		if (!ASCIIUtil.isNullOrBlank(nodeValue)) { notification.Cause = nodeValue; };
		nodeValue = ASCIIUtil.GetNodeValue1(nodes, "Voltage");
		if (!ASCIIUtil.isNullOrBlank(nodeValue)) { notification.Voltage = (Float)ASCIIUtil.ParseValueTypeFromString(nodeValue, "float", ""); };
		nodeValue = ASCIIUtil.GetNodeValue1(nodes, "Current");
		if (!ASCIIUtil.isNullOrBlank(nodeValue)) { notification.Current = (Float)ASCIIUtil.ParseValueTypeFromString(nodeValue, "float", ""); };
		nodeValue = ASCIIUtil.GetNodeValue1(nodes, "Power");
		if (!ASCIIUtil.isNullOrBlank(nodeValue)) { notification.Power = (Float)ASCIIUtil.ParseValueTypeFromString(nodeValue, "float", ""); };

		return notification;
	}

	@Override
	public NOTIFICATION_TYPE getNotificationType() { return NOTIFICATION_TYPE.POWEREVENT; }
}
