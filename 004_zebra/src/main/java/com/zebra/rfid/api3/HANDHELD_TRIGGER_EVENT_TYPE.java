/*
 * Represents handheld trigger events as two fixed instances, released with code 0 and pressed with
 * code 1, and maps a raw event code back to its instance through a static map.
 */
package com.zebra.rfid.api3;

import java.util.TreeMap;

public class HANDHELD_TRIGGER_EVENT_TYPE
{
	public static final HANDHELD_TRIGGER_EVENT_TYPE HANDHELD_TRIGGER_RELEASED 		= new HANDHELD_TRIGGER_EVENT_TYPE("HANDHELD_TRIGGER_RELEASED", 0);
	public static final HANDHELD_TRIGGER_EVENT_TYPE HANDHELD_TRIGGER_PRESSED 			= new HANDHELD_TRIGGER_EVENT_TYPE("HANDHELD_TRIGGER_PRESSED", 1);
	
	private static TreeMap valueMap = new TreeMap();

	static
	{
		valueMap.put(new Integer(HANDHELD_TRIGGER_RELEASED.ordinal), HANDHELD_TRIGGER_RELEASED);
		valueMap.put(new Integer(HANDHELD_TRIGGER_PRESSED.ordinal), HANDHELD_TRIGGER_PRESSED);
	}

	public static HANDHELD_TRIGGER_EVENT_TYPE GetHandleTriggerEventTypeValue(int at)
	{
		return (HANDHELD_TRIGGER_EVENT_TYPE) valueMap.get(new Integer(at));
	}

	public final int ordinal;

	private final String name;

	private HANDHELD_TRIGGER_EVENT_TYPE(String str, int a)
	{
		name = str;
		ordinal = a;
	}

	/**
	 * Overloads rather than overrides Object.equals, so it only matches against an int code such
	 * as 1 for pressed; comparing two instances still uses identity.
	 */
	public boolean equals(int val)
	{
		return val == ordinal ? true : false;
	}
	 
	public int getValue()
	{
		return ordinal;
	}

    public String toString()
    {
        return name;
    }
    
}
