/*
 * Turns the comma-separated arguments of a temperature event into a notification whose Cause,
 * STM32Temp and RadioPATemp fields come from the Cause, AmbTemp and PATemp entries;
 * getNotificationType reports it as TEMPERATUREEVENT.
 */
package com.zebra.ASCII_SDK;

/**
 * TemperatureEvent notification
 *
 */
public class Notification_TemperatureEvent extends Notification
{

	/**
	 * string Cause
	 */
	public String Cause;

	/**
	 * int STM32Temp
	 */
	public int STM32Temp;

	/**
	 * int RadioPATemp
	 */
	public int RadioPATemp;

	@Override
    public NOTIFICATION_TYPE getNotificationType()
    {
    	return NOTIFICATION_TYPE.TEMPERATUREEVENT;
    }

	/**
	 * Parses Notification_TemperatureEvent from string
	 * @param notificationArgs comma separated notification arguments
	 * @return An instance of Notification_TemperatureEvent parsed from string
	 */
	public static Notification_TemperatureEvent FromString(String notificationArgs) 
 	{
		String[] params = null;
        // The -1 limit keeps trailing empty fields, so the array has one more element than there
        // are commas.
        params = notificationArgs.split(",", -1);
        Notification_TemperatureEvent notification = new Notification_TemperatureEvent();
        
		String Cause_parseStr = ASCIIUtil.GetNodeValue1(params, "Cause");
		
		if (!ASCIIUtil.isNullOrBlank(Cause_parseStr))
		{
			notification.Cause = Cause_parseStr;
		}

		String AmbTemp_parseStr = ASCIIUtil.GetNodeValue1(params, "AmbTemp");
		
		// A missing or blank entry leaves the int at its default 0, so an absent reading and a
		// reading of 0 look the same to callers.
		if (!ASCIIUtil.isNullOrBlank(AmbTemp_parseStr))
		{
			notification.STM32Temp = (int) ASCIIUtil.ParseValueTypeFromString(AmbTemp_parseStr, "int", "");
		}

		String PATemp_parseStr = ASCIIUtil.GetNodeValue1(params, "PATemp");
		
		if (!ASCIIUtil.isNullOrBlank(PATemp_parseStr))
		{
			notification.RadioPATemp = (int) ASCIIUtil.ParseValueTypeFromString(PATemp_parseStr, "int", "");
		}

        return notification;
    }
}
