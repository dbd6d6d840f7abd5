/*
 * Fixed set of antenna event kinds, each pairing a name with an integer code, built as shared
 * constants behind a private constructor. A static map from code to constant lets
 * GetAntennaEventTypeValue turn a raw code back into the constant.
 */
package com.zebra.rfid.api3;

import java.util.TreeMap;

class ANTENNA_EVENT_TYPE
{
	public static final ANTENNA_EVENT_TYPE ANTENNA_CONNECTED = new ANTENNA_EVENT_TYPE("ANTENNA_CONNECTED", 1);
	public static final ANTENNA_EVENT_TYPE ANTENNA_DISCONNECTED = new ANTENNA_EVENT_TYPE("ANTENNA_DISCONNECTED", 0);
	private static TreeMap antennaEventTypeMap;
	public final int ordinal;
	private final String name;

	/**
	 * Runs after the two constants above because static initializers run in text order, so their
	 * ordinal fields are already set when they are keyed here.
	 */
	static 
	{
		antennaEventTypeMap = new TreeMap();
		antennaEventTypeMap.put(new Integer(ANTENNA_CONNECTED.ordinal), ANTENNA_CONNECTED);
		antennaEventTypeMap.put(new Integer(ANTENNA_DISCONNECTED.ordinal), ANTENNA_DISCONNECTED);
	}
	

	private ANTENNA_EVENT_TYPE(String s, int i)
	{
		name = s;
		ordinal = i;
	}

	public static ANTENNA_EVENT_TYPE GetAntennaEventTypeValue(int type)
	{
		// Looks up the boxed code, so 1 gives ANTENNA_CONNECTED, 0 gives ANTENNA_DISCONNECTED and
		// any other value gives null.
		return (ANTENNA_EVENT_TYPE)antennaEventTypeMap.get(new Integer(type));
	}
	
	public boolean equals(int val)
	{
		return val == ordinal;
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
