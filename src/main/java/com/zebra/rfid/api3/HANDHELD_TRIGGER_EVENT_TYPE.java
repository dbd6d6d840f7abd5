/*
 * Defines a fixed set of handheld trigger event constants, each carrying a name and an int code. A
 * static map turns a code back into its constant.
 */
package com.zebra.rfid.api3;

import java.util.TreeMap;

public class HANDHELD_TRIGGER_EVENT_TYPE {
	public final static HANDHELD_TRIGGER_EVENT_TYPE HANDHELD_TRIGGER_RELEASED = new HANDHELD_TRIGGER_EVENT_TYPE("HANDHELD_TRIGGER_RELEASED", 0);
	public final static HANDHELD_TRIGGER_EVENT_TYPE HANDHELD_TRIGGER_PRESSED = new HANDHELD_TRIGGER_EVENT_TYPE("HANDHELD_TRIGGER_PRESSED", 1);
	public final static HANDHELD_TRIGGER_EVENT_TYPE HANDHELD_TRIGGER_UNLOCK = new HANDHELD_TRIGGER_EVENT_TYPE("HANDHELD_TRIGGER_UNLOCK", 2);
	public final static HANDHELD_TRIGGER_EVENT_TYPE HANDHELD_TRIGGER_LOCK= new HANDHELD_TRIGGER_EVENT_TYPE("HANDHELD_TRIGGER_LOCK", 3);
		
	/**
	 * Keyed by Integer code. The static block below must stay after both the constants and this
	 * declaration, because static initializers run in textual order.
	 */
	private static TreeMap handleTriggerEventTypeMap = new TreeMap();
	
	static{
		handleTriggerEventTypeMap.put(new Integer(HANDHELD_TRIGGER_RELEASED.ordinal),HANDHELD_TRIGGER_RELEASED); //RELEASED
		handleTriggerEventTypeMap.put(new Integer(HANDHELD_TRIGGER_PRESSED.ordinal),HANDHELD_TRIGGER_PRESSED); //PRESSED
		handleTriggerEventTypeMap.put(new Integer(HANDHELD_TRIGGER_UNLOCK.ordinal),HANDHELD_TRIGGER_UNLOCK); //UNLOCKED
		handleTriggerEventTypeMap.put(new Integer(HANDHELD_TRIGGER_LOCK.ordinal),HANDHELD_TRIGGER_LOCK); //LOCKED
	}
	
	/**
	 * Returns null for any code with no constant, for example 4, because TreeMap.get returns null
	 * for a missing key.
	 */
	public static HANDHELD_TRIGGER_EVENT_TYPE GetHandleTriggerEventTypeValue(int handheldTriggerEventType){
		return (HANDHELD_TRIGGER_EVENT_TYPE)handleTriggerEventTypeMap.get(new Integer(handheldTriggerEventType));
	}
	
	
	public final int ordinal;

	private final String name;

	private HANDHELD_TRIGGER_EVENT_TYPE(String name, int ordinal) {
		this.name = name;
		this.ordinal = ordinal;
	}

	/**
	 * Overloads Object.equals rather than overriding it, so it compares only against an int.
	 * Comparisons between constants still use identity.
	 */
	public boolean equals(int val) {
		return val == ordinal;
	}

	public int getValue() {
		return this.ordinal;
	}
	
	public String toString() {
		return this.name;
	}
	
}
