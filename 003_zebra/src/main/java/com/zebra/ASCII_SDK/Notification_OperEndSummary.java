/*
 * Turns an operation end summary response into a total time, a tag count and a round count. Each
 * node is read only when GetNodeValue1 returns a non-blank value; otherwise the field stays 0, so
 * 0 can also mean absent.
 */
package com.zebra.ASCII_SDK;

public class Notification_OperEndSummary extends Notification
{
	public long TotalTimeuS;
	public int TotalTags;
	public int TotalRounds;

	public static Notification_OperEndSummary FromString(String responseString)
	{
		String[] nodes = responseString.split(",", -1);
		String nodeValue = null;

		Notification_OperEndSummary notification = new Notification_OperEndSummary();

		nodeValue = ASCIIUtil.GetNodeValue1(nodes, "TotalTimeuS");
		// Read as a long, so values above the int maximum of 2,147,483,647 still fit.
		if (!ASCIIUtil.isNullOrBlank(nodeValue)) { notification.TotalTimeuS = (Long)ASCIIUtil.ParseValueTypeFromString(nodeValue, "long", ""); };
		nodeValue = ASCIIUtil.GetNodeValue1(nodes, "TotalTags");
		if (!ASCIIUtil.isNullOrBlank(nodeValue)) { notification.TotalTags = (Integer)ASCIIUtil.ParseValueTypeFromString(nodeValue, "int", ""); };
		nodeValue = ASCIIUtil.GetNodeValue1(nodes, "TotalRounds");
		if (!ASCIIUtil.isNullOrBlank(nodeValue)) { notification.TotalRounds = (Integer)ASCIIUtil.ParseValueTypeFromString(nodeValue, "int", ""); };

		return notification;
	}

	@Override
	public NOTIFICATION_TYPE getNotificationType() { return NOTIFICATION_TYPE.OPERENDSUMMARY; }
}
