/*
 * Represents GPI port levels as three fixed instances, each pairing a name with an integer code; a
 * static map built from those codes turns a raw code back into its instance.
 */
package com.zebra.rfid.api3;

import java.util.TreeMap;

public class GPI_PORT_STATE
{
	public static final GPI_PORT_STATE GPI_PORT_STATE_LOW 		= new GPI_PORT_STATE("GPI_PORT_STATE_LOW", 0);
	public static final GPI_PORT_STATE GPI_PORT_STATE_HIGH 		= new GPI_PORT_STATE("GPI_PORT_STATE_HIGH", 1);
	public static final GPI_PORT_STATE GPI_PORT_STATE_UNKNOWN 	= new GPI_PORT_STATE("GPI_PORT_STATE_UNKNOWN", 2);
	
	private static TreeMap valueMap = new TreeMap();

	static
	{
		valueMap.put(new Integer(GPI_PORT_STATE_LOW.ordinal), GPI_PORT_STATE_LOW);
		valueMap.put(new Integer(GPI_PORT_STATE_HIGH.ordinal), GPI_PORT_STATE_HIGH);
		valueMap.put(new Integer(GPI_PORT_STATE_UNKNOWN.ordinal), GPI_PORT_STATE_UNKNOWN);
	}

	public static GPI_PORT_STATE GetGpiPortState(int at)
	{
		// Only codes 0, 1 and 2 are mapped; any other code, say 7, yields null instead of an
		// exception.
		return (GPI_PORT_STATE) valueMap.get(new Integer(at));
	}

	public final int ordinal;

	private final String name;

	private GPI_PORT_STATE(String str, int a)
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
