/*
 * Parses a temperature notification from a comma-separated response, taking the Cause text and two
 * integer temperatures from the "STM32 Temp" and "Radio PA Temp" nodes.
 */
package com.zebra.ASCII_SDK;

public class Notification_TemperatureEvent extends Notification
{
	public String Cause;
	public int STM32Temp;
	public int RadioPATemp;

	public static Notification_TemperatureEvent FromString(String responseString)
	{
		String[] nodes = responseString.split(",", -1);
		String nodeValue = null;

		Notification_TemperatureEvent notification = new Notification_TemperatureEvent();

		nodeValue = ASCIIUtil.GetNodeValue1(nodes, "Cause");
		if (!ASCIIUtil.isNullOrBlank(nodeValue)) { notification.Cause = nodeValue; };
		// Temperatures are read as ints, so an absent or blank node leaves 0, which can't be told
		// apart from a real reading of 0.
		nodeValue = ASCIIUtil.GetNodeValue1(nodes, "STM32 Temp");
		if (!ASCIIUtil.isNullOrBlank(nodeValue)) { notification.STM32Temp = (Integer)ASCIIUtil.ParseValueTypeFromString(nodeValue, "int", ""); };
		nodeValue = ASCIIUtil.GetNodeValue1(nodes, "Radio PA Temp");
		if (!ASCIIUtil.isNullOrBlank(nodeValue)) { notification.RadioPATemp = (Integer)ASCIIUtil.ParseValueTypeFromString(nodeValue, "int", ""); };

		return notification;
	}

	@Override
	public NOTIFICATION_TYPE getNotificationType() { return NOTIFICATION_TYPE.TEMPERATUREEVENT; }
}
