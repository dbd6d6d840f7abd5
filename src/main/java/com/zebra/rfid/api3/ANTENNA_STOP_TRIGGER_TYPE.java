/*
 * Antenna stop trigger kinds held as shared constants with codes 1 to 5, each with a public name
 * and code. A static map keyed by code, filled once at class load, lets
 * GetAntennaStopTriggerTypeValue turn a raw code back into its constant, while getValue and
 * toString give the code and name the other way.
 */
package com.zebra.rfid.api3;

import java.util.TreeMap;

public class ANTENNA_STOP_TRIGGER_TYPE
{
	public static final ANTENNA_STOP_TRIGGER_TYPE ANTENNA_STOP_TRIGGER_TYPE_N_ATTEMPTS = new ANTENNA_STOP_TRIGGER_TYPE("ANTENNA_STOP_TRIGGER_TYPE_N_ATTEMPTS", 1);
	public static final ANTENNA_STOP_TRIGGER_TYPE ANTENNA_STOP_TRIGGER_TYPE_DURATION_MILLISECS = new ANTENNA_STOP_TRIGGER_TYPE("ANTENNA_STOP_TRIGGER_TYPE_DURATION_MILLISECS", 2);
	public static final ANTENNA_STOP_TRIGGER_TYPE ANTENNA_STOP_TRIGGER_TYPE_DURATION_SECS = new ANTENNA_STOP_TRIGGER_TYPE("ANTENNA_STOP_TRIGGER_TYPE_DURATION_SECS", 3);
	public static final ANTENNA_STOP_TRIGGER_TYPE GPI = new ANTENNA_STOP_TRIGGER_TYPE("GPI", 4);
	public static final ANTENNA_STOP_TRIGGER_TYPE SINGLE_INVENTORY_LIMITED_DURATION = new ANTENNA_STOP_TRIGGER_TYPE("SINGLE_INVENTORY_LIMITED_DURATION", 5);
	private static TreeMap AntennaStopTriggerTypeEMap ;
	public final String name;
	public final int ordinal;
	
	/**
	 * Fills the map after all five constants exist, because static initializers run in text order;
	 * insertion order does not matter since the TreeMap sorts by code.
	 */
	static
    {
    	AntennaStopTriggerTypeEMap = new TreeMap();
    	AntennaStopTriggerTypeEMap.put(new Integer(ANTENNA_STOP_TRIGGER_TYPE_DURATION_MILLISECS.ordinal), ANTENNA_STOP_TRIGGER_TYPE_DURATION_MILLISECS);
    	AntennaStopTriggerTypeEMap.put(new Integer(ANTENNA_STOP_TRIGGER_TYPE_DURATION_SECS.ordinal), ANTENNA_STOP_TRIGGER_TYPE_DURATION_SECS);
    	AntennaStopTriggerTypeEMap.put(new Integer(ANTENNA_STOP_TRIGGER_TYPE_N_ATTEMPTS.ordinal), ANTENNA_STOP_TRIGGER_TYPE_N_ATTEMPTS);
    	AntennaStopTriggerTypeEMap.put(new Integer(GPI.ordinal), GPI);
    	AntennaStopTriggerTypeEMap.put(new Integer(SINGLE_INVENTORY_LIMITED_DURATION.ordinal), SINGLE_INVENTORY_LIMITED_DURATION);
    }
	
	/**
	 * The constructor is public, so new instances can be made, but only the five constants above
	 * are in the lookup map.
	 */
	public ANTENNA_STOP_TRIGGER_TYPE(String s, int i)
	{
		name = s;
		ordinal = i;
	}
	
	public static ANTENNA_STOP_TRIGGER_TYPE GetAntennaStopTriggerTypeValue(int type)
	{
		// For example, 4 gives GPI and 2 gives the millisecond duration constant, while 0 or 6
		// give null because no constant uses those codes.
		return (ANTENNA_STOP_TRIGGER_TYPE)AntennaStopTriggerTypeEMap.get(new Integer(type));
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
