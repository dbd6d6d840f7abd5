/*
 * Builds a batch mode notification from a comma-separated response by looking up the Repeat node
 * and reading it as an int. A missing or blank value leaves Repeat at 0.
 */
package com.zebra.ASCII_SDK;

public class Notification_BatchModeEvent extends Notification
{
	public int Repeat;

	public static Notification_BatchModeEvent FromString(String responseString)
	{
		String[] nodes = responseString.split(",", -1);
		String nodeValue = null;

		Notification_BatchModeEvent notification = new Notification_BatchModeEvent();

		nodeValue = ASCIIUtil.GetNodeValue1(nodes, "Repeat");
		if (!ASCIIUtil.isNullOrBlank(nodeValue)) { notification.Repeat = (Integer)ASCIIUtil.ParseValueTypeFromString(nodeValue, "int", ""); };

		return notification;
	}

	@Override
	public NOTIFICATION_TYPE getNotificationType() { return NOTIFICATION_TYPE.BATCHMODEEVENT; }
}
