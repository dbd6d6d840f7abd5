/*
 * Type-safe enumeration of two radio power states. Each pairs a display name with an integer code,
 * and a static TreeMap keyed by code maps a raw integer back to its shared instance.
 */
package com.zebra.rfid.api3;

import java.util.TreeMap;

public class RADIO_POWER_STATE  
{
	// *************************************************************************
	// ********************** RADIO POWER STATE Enum ***************************
	// *************************************************************************
	public static final RADIO_POWER_STATE OFF =  new RADIO_POWER_STATE("OFF", 0);
	public static final RADIO_POWER_STATE ON =  new RADIO_POWER_STATE("ON", 1); 
	
	// Copy to valueMap for function use.
	private static TreeMap valueMap = new TreeMap();
	/**
	 * Static initializers run in source order, so OFF and ON already exist when this block fills
	 * the map.
	 */
	static
	{
		valueMap.put(new Integer(OFF.getValue()), OFF);
		valueMap.put(new Integer(ON.getValue()), ON);
	}

	public final int ordinal;
	private final String name;
	
	private RADIO_POWER_STATE(String name, int ordinal)
	{
		this.name = name;
		this.ordinal = ordinal;
	}
	
	/**
	 * Returns Object, so callers must cast. For example, 1 yields ON and 5 yields null.
	 */
	public static Object GetRadioPowerState(int nValue)
	{
		return valueMap.get(new Integer(nValue));	
	} 
	
	/**
	 * Overloads rather than overrides Object.equals, so it only compares an int against the code.
	 * Instances themselves still compare by identity.
	 */
	public boolean equals(int OtherValue)
	{
		return (OtherValue == this.ordinal);
	}
	
	public int getValue()
	{
		return this.ordinal;
	}
	
	public String toString()
	{
		return this.name;
	}
}
