/*
 * Defines a fixed set of two handheld trigger events, each with an int code and a display name,
 * and provides a static lookup from a code back to its shared instance.
 */
package com.zebra.rfid.api3;

import java.util.TreeMap;

public class HANDHELD_TRIGGER_EVENT_TYPE 
{
	public final int ordinal;
	private final String name;
	public static final HANDHELD_TRIGGER_EVENT_TYPE HANDHELD_TRIGGER_RELEASED			= new HANDHELD_TRIGGER_EVENT_TYPE("HANDHELD_TRIGGER_RELEASED",0);
	public static final HANDHELD_TRIGGER_EVENT_TYPE HANDHELD_TRIGGER_PRESSED 			= new HANDHELD_TRIGGER_EVENT_TYPE("HANDHELD_TRIGGER_PRESSED",1);

	private HANDHELD_TRIGGER_EVENT_TYPE(String name,int ord) 
	{
		this.name = name;
		ordinal = ord;
	}
	
	/**
	 * Static initializers run in textual order, so both constants are already built when the
	 * static block below adds them to the map.
	 */
	private static TreeMap valueMap = new TreeMap();
	static 
	{
		valueMap.put(new Integer(HANDHELD_TRIGGER_RELEASED.ordinal), HANDHELD_TRIGGER_RELEASED);
		valueMap.put(new Integer(HANDHELD_TRIGGER_PRESSED.ordinal), HANDHELD_TRIGGER_PRESSED);
	}
	
	/**
	 * Returns null for any code other than 0 or 1.
	 */
	public static HANDHELD_TRIGGER_EVENT_TYPE  GetHandleTriggerEventTypeValue(int nHandleTrigger) 
	{
		 return (HANDHELD_TRIGGER_EVENT_TYPE) valueMap.get(new Integer(nHandleTrigger));
	}
	/**
	 * This overloads equals rather than overriding equals(Object); it compares the int code only,
	 * so equals(1) is true for HANDHELD_TRIGGER_PRESSED.
	 */
	public boolean equals(int value) 
	{
		return (value==ordinal);
	}
	public int getValue()
	{
		return ordinal;
	}
	
	/** 
	 * Returns name of trigger
	 */
	public String toString() 
	{
		return name;
	}
}
