/*
 * Builds a trigger-event notification from comma-separated arguments, turning the TriggerValue and
 * TriggerType entries into their enum types through each enum's getEnum; getNotificationType
 * reports TRIGGEREVENT.
 */
package com.zebra.ASCII_SDK;

/**
 * TriggerEvent notification
 *
 */
public class Notification_TriggerEvent extends Notification
{

	/**
	 * ENUM_TRIGGER_ID TriggerValue
	 */
	public ENUM_TRIGGER_ID TriggerValue;

	/**
	 * ENUM_TRIGGER_TYPE TriggerType
	 */
	public ENUM_TRIGGER_TYPE TriggerType;

	@Override
    public NOTIFICATION_TYPE getNotificationType()
    {
    	return NOTIFICATION_TYPE.TRIGGEREVENT;
    }

	/**
	 * Parses Notification_TriggerEvent from string
	 * @param notificationArgs comma separated notification arguments
	 * @return An instance of Notification_TriggerEvent parsed from string
	 */
	public static Notification_TriggerEvent FromString(String notificationArgs) 
 	{
		String[] params = null;
        // With limit -1, empty trailing fields are kept rather than dropped.
        params = notificationArgs.split(",", -1);
        Notification_TriggerEvent notification = new Notification_TriggerEvent();
        
		// Each enum field stays null when its entry is missing or blank, so callers must check
		// both before use.
		String TriggerValue_parseStr = ASCIIUtil.GetNodeValue1(params, "TriggerValue");
		
		if (!ASCIIUtil.isNullOrBlank(TriggerValue_parseStr))
		{
			notification.TriggerValue = (ENUM_TRIGGER_ID) ENUM_TRIGGER_ID.getEnum(TriggerValue_parseStr);
		}

		String TriggerType_parseStr = ASCIIUtil.GetNodeValue1(params, "TriggerType");

		if (!ASCIIUtil.isNullOrBlank(TriggerType_parseStr))
		{
			notification.TriggerType = ENUM_TRIGGER_TYPE.getEnum(TriggerType_parseStr);
		}

        return notification;
    }
}
