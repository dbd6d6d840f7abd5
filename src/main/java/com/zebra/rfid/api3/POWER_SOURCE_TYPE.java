/*
 * Enum-style constants for the power source, each holding a display name and an integer ordinal. A
 * static map keyed by ordinal lets callers turn a raw integer back into the matching shared
 * constant.
 */
package com.zebra.rfid.api3;

import java.util.TreeMap;

public class POWER_SOURCE_TYPE {

	public static final POWER_SOURCE_TYPE FULL = new POWER_SOURCE_TYPE("FULL",0);
	public static final POWER_SOURCE_TYPE POE_PLUS = new POWER_SOURCE_TYPE("POE_PLUS",1);
	public static final POWER_SOURCE_TYPE POE = new POWER_SOURCE_TYPE("POE",2);

	private final String name;
	public final int ordinal;
	private POWER_SOURCE_TYPE(String name, int ordinal) {
		this.name = name;
		this.ordinal=ordinal;
	}


	/**
	 * Compares against a raw integer; this overloads Object.equals rather than overriding it.
	 */
	public boolean equals(int val) {
		return val == ordinal;
	}

	public int getValue() {
		return this.ordinal;
	}

	public String toString() {
		return name;
	}

	static private TreeMap powerSourceTypeMap = new TreeMap();
	static
	{
		powerSourceTypeMap.put(new Integer(FULL.ordinal), FULL);
		powerSourceTypeMap.put(new Integer(POE_PLUS.ordinal), POE_PLUS);
		powerSourceTypeMap.put(new Integer(POE.ordinal), POE);
	}

	/**
	 * Returns null for any integer other than 0, 1 or 2, since TreeMap.get finds no such key.
	 */
	static public POWER_SOURCE_TYPE GetPowerSourceTypeValue(int _ordinal)
	{
		return (POWER_SOURCE_TYPE) powerSourceTypeMap.get(new Integer(_ordinal));
	}

}
