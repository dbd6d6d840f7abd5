/*
 * Parses a database notification from a comma-separated response, taking the event text and the
 * used and remaining entry counts from nodes whose keys contain spaces, such as "Entries Used".
 */
package com.zebra.ASCII_SDK;

public class Notification_DatabaseEvent extends Notification
{
	public String DatabaseEvent;
	public int EntriesUsed;
	public int EntriesRemaining;

	public static Notification_DatabaseEvent FromString(String responseString)
	{
		// The -1 limit keeps trailing empty fields, so a response ending in a comma still yields a
		// final empty element instead of losing it.
		String[] nodes = responseString.split(",", -1);
		String nodeValue = null;

		Notification_DatabaseEvent notification = new Notification_DatabaseEvent();

		nodeValue = ASCIIUtil.GetNodeValue1(nodes, "Database Event");
		if (!ASCIIUtil.isNullOrBlank(nodeValue)) { notification.DatabaseEvent = nodeValue; };
		nodeValue = ASCIIUtil.GetNodeValue1(nodes, "Entries Used");
		if (!ASCIIUtil.isNullOrBlank(nodeValue)) { notification.EntriesUsed = (Integer)ASCIIUtil.ParseValueTypeFromString(nodeValue, "int", ""); };
		nodeValue = ASCIIUtil.GetNodeValue1(nodes, "Entries Remaining");
		if (!ASCIIUtil.isNullOrBlank(nodeValue)) { notification.EntriesRemaining = (Integer)ASCIIUtil.ParseValueTypeFromString(nodeValue, "int", ""); };

		return notification;
	}

	@Override
	public NOTIFICATION_TYPE getNotificationType() { return NOTIFICATION_TYPE.DATABASEEVENT; }
}
