/*
 * Represents health status as two fixed instances, DOWN with code 0 and UP with code 1, resolvable
 * from a raw code through a static map.
 */
package com.zebra.rfid.api3;

import java.util.TreeMap;

public class HEALTH_STATUS
{
	public static final HEALTH_STATUS DOWN = new HEALTH_STATUS("DOWN", 0);
	public static final HEALTH_STATUS UP = new HEALTH_STATUS("UP", 1);

	private static TreeMap valueMap = new TreeMap();

	static
	{
		valueMap.put(new Integer(DOWN.ordinal), DOWN);
		valueMap.put(new Integer(UP.ordinal), UP);
	}

	/**
	 * Returns null for any code other than 0 or 1.
	 */
	public static HEALTH_STATUS GetHealthStatusState(int at)
	{
		return (HEALTH_STATUS) valueMap.get(new Integer(at));
	}

	public final int ordinal;

	private final String name;
	
	private HEALTH_STATUS(String str, int a)
	{
		name = str;
		ordinal = a;
	}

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
