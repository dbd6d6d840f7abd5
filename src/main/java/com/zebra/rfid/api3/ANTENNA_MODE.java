/*
 * Two antenna modes as shared constants, bistatic with code 0 and monostatic with code 1, created
 * only through the private constructor. A static code-to-constant map lets GetAntennaModeValue map
 * a raw integer back to its constant.
 */
package com.zebra.rfid.api3;

import java.util.TreeMap;

public class ANTENNA_MODE 
{
	public static final ANTENNA_MODE ANTENNA_MODE_BISTATIC = new ANTENNA_MODE("ANTENNA_MODE_BISTATIC", 0);
	public static final ANTENNA_MODE ANTENNA_MODE_MONOSTATIC = new ANTENNA_MODE("ANTENNA_MODE_MONOSTATIC", 1);
	private static TreeMap antennaModeMap;
	public final int ordinal;
	private final String name;
	
	static 
	{
		antennaModeMap = new TreeMap();
		antennaModeMap.put(new Integer(ANTENNA_MODE_BISTATIC.ordinal), ANTENNA_MODE_BISTATIC);
		antennaModeMap.put(new Integer(ANTENNA_MODE_MONOSTATIC.ordinal), ANTENNA_MODE_MONOSTATIC);
	}
	

	private ANTENNA_MODE(String s, int i)
	{
		name = s;
		ordinal = i;
	}

	public static ANTENNA_MODE GetAntennaModeValue(int type)
	{
		// Returns null for any code other than 0 or 1, so callers that pass raw values must handle
		// null.
		return (ANTENNA_MODE)antennaModeMap.get(new Integer(type));
	}
	
	/**
	 * Overloads rather than overrides Object.equals, and compares only the integer code with no
	 * instance involved.
	 */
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
