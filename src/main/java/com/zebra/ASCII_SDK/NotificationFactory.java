/*
 * Turns a notification type name from the line-based ASCII protocol into a typed Notification by
 * handing the rest of the response text to the matching subclass's static FromString parser. The
 * class keeps no state, so calls need no order and each call builds a fresh notification.
 */
package com.zebra.ASCII_SDK;

class NotificationFactory {
	/**
	 * Matching is exact and case-sensitive: an unlisted or differently cased type name returns
	 * null. A null type name throws NullPointerException from the switch.
	 */
	public static Notification createNotification(String notificationTypeString, String response)
	{
		Notification notification = null;
		switch (notificationTypeString)
		{
			case "StartOperation":
				notification = Notification_StartOperation.FromString(response);
				break;
			case "StopOperation":
				notification = Notification_StopOperation.FromString(response);
				break;
			case "OperEndSummary":
				notification = Notification_OperEndSummary.FromString(response);
				break;
			// The response text is passed on unchanged and each parser splits it itself. The
			// TriggerEvent and TemperatureEvent parsers split it on commas, so a null response
			// throws NullPointerException there.
			case "TriggerEvent":
				notification = Notification_TriggerEvent.FromString(response);
				break;
			case "BatteryEvent":
				notification = Notification_BatteryEvent.FromString(response);
				break;
			case "TemperatureEvent":
				notification = Notification_TemperatureEvent.FromString(response);
				break;
			case "PowerEvent":
				notification = Notification_PowerEvent.FromString(response);
				break;
			case "BatchModeEvent":
				notification = Notification_BatchModeEvent.FromString(response);
				break;
			case "DatabaseEvent":
				notification = Notification_DatabaseEvent.FromString(response);
				break;
			case "RadioerrorEventNotify":
				notification = Notification_RadioerrorEventNotify.FromString(response);
				break;
			case "WPAEvent":
				notification = Notification_WPAEvent.FromString(response);
				break;
			case "InfoEvent":
				notification = Notification_InfoEvent.FromString(response);
				break;
			case "CradleEvent":
				notification = Notification_CradleEvent.FromString(response);
				break;
		}
		return notification;

	}
}
