/*
 * Two temperature sources, each with a display name and an integer code, plus a lookup that turns
 * a code back into the shared constant.
 */
package com.zebra.rfid.api3;

import java.util.TreeMap;

public class TEMPERATURE_SOURCE {
	
	public static final TEMPERATURE_SOURCE AMBIENT= new TEMPERATURE_SOURCE("AMBIENT", 0);
	public static final TEMPERATURE_SOURCE PA= new TEMPERATURE_SOURCE("PA", 1);


	/**
	 * Filled by the static block below once AMBIENT and PA exist; a code with no entry gives null
	 * from the lookup.
	 */
	private static TreeMap valueMap = new TreeMap();
	static {
		valueMap.put(new Integer(AMBIENT.ordinal), AMBIENT);
		valueMap.put(new Integer(PA.ordinal), PA);
	}
	public final int ordinal;
	private final String name;
	private TEMPERATURE_SOURCE(String name, int ordinal)
	{
		this.name = name;
		this.ordinal = ordinal;
	}

	public static TEMPERATURE_SOURCE GetTemperatureSourceEventTypeValue(int temperatureSource)
	{
		return (TEMPERATURE_SOURCE) valueMap.get(new Integer(temperatureSource));
	}
	public boolean equals(int i) { return i == ordinal; }
	public int getValue() { return ordinal; }
	@Override
	public String toString() { return name; }
}
