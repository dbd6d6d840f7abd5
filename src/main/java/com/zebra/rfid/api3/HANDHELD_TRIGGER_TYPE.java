package com.zebra.rfid.api3;

import java.util.TreeMap;

/// <summary>
/// The possible trigger types
/// </summary>
public class HANDHELD_TRIGGER_TYPE {
	/// <summary>
	/// RFID Handheld trigger mode. RFID trigger generates RFID trigger events
	/// </summary>
	public final static HANDHELD_TRIGGER_TYPE HANDHELD_TRIGGER_RFID = new HANDHELD_TRIGGER_TYPE("HANDHELD_TRIGGER_RFID", 0);
	/// <summary>
	/// Barcode handheld trigger mode. 
	/// </summary>
	public final static HANDHELD_TRIGGER_TYPE HANDHELD_TRIGGER_SCAN = new HANDHELD_TRIGGER_TYPE("HANDHELD_TRIGGER_SCAN", 1);
	/// <summary>
	/// RFID and Barcode handheld trigger modes.
	/// </summary>
	public final static HANDHELD_TRIGGER_TYPE HANDHELD_TRIGGER_DUAL = new HANDHELD_TRIGGER_TYPE("HANDHELD_TRIGGER_DUAL", 2);

	
	/**
	 * The constants are declared above this map, so they exist when the static block puts them in.
	 */
	private static TreeMap handleTriggerTypeMap = new TreeMap();
	
	static{
		handleTriggerTypeMap.put(new Integer(HANDHELD_TRIGGER_RFID.ordinal),HANDHELD_TRIGGER_RFID); //RFID
		handleTriggerTypeMap.put(new Integer(HANDHELD_TRIGGER_SCAN.ordinal),HANDHELD_TRIGGER_SCAN); //SCAN
		handleTriggerTypeMap.put(new Integer(HANDHELD_TRIGGER_DUAL.ordinal),HANDHELD_TRIGGER_DUAL); //DUAL
	}

	/**
	 * Returns null for any value other than 0, 1 or 2. Callers must handle that before using the
	 * result.
	 */
	public static HANDHELD_TRIGGER_TYPE GetHandleTriggerTypeValue(int handheldTriggerType){
		return (HANDHELD_TRIGGER_TYPE)handleTriggerTypeMap.get(new Integer(handheldTriggerType));
	}
	
	
	public final int ordinal;

	private final String name;

	private HANDHELD_TRIGGER_TYPE(String name, int ordinal) {
		this.name = name;
		this.ordinal = ordinal;
	}

	/**
	 * This is an overload, not an override of Object.equals. equals(2) is true only for
	 * HANDHELD_TRIGGER_DUAL.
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
