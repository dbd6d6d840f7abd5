/*
 * Builds a radio error notification from a comma-separated response, keeping the error text and
 * reading the error number as an int. Each field keeps its default when its node is missing or
 * blank, so an ErrorNumber of 0 can also mean absent.
 */
package com.zebra.ASCII_SDK;

public class Notification_RadioErrorEvent extends Notification
{
	public String RadioError;
	public int ErrorNumber;

	public static Notification_RadioErrorEvent FromString(String responseString)
	{
		String[] nodes = responseString.split(",", -1);
		String nodeValue = null;

		Notification_RadioErrorEvent notification = new Notification_RadioErrorEvent();

		nodeValue = ASCIIUtil.GetNodeValue1(nodes, "Radio Error");
		if (!ASCIIUtil.isNullOrBlank(nodeValue)) { notification.RadioError = nodeValue; };
		nodeValue = ASCIIUtil.GetNodeValue1(nodes, "Error Number");
		if (!ASCIIUtil.isNullOrBlank(nodeValue)) { notification.ErrorNumber = (Integer)ASCIIUtil.ParseValueTypeFromString(nodeValue, "int", ""); };

		return notification;
	}

	@Override
	public NOTIFICATION_TYPE getNotificationType() { return NOTIFICATION_TYPE.RADIOERROREVENT; }
}
