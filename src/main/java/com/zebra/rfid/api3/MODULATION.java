/*
 * Closed set of four modulation constants with codes 0 to 3. A static TreeMap from code to
 * constant lets GetModulationValue return the shared instance for a code.
 */
package com.zebra.rfid.api3;

import java.util.TreeMap;

public class MODULATION 
{
	public static final MODULATION MV_FM0		    			= new  MODULATION("MV_FM0", 0);
	public static final MODULATION MV_2             			= new  MODULATION("MV_2", 1);
	public static final MODULATION MV_4       		     		= new  MODULATION("MV_4", 2);
	public static final MODULATION MV_8     		        	= new  MODULATION("MV_8", 3);

	
	private static TreeMap modulationMap = new TreeMap();
	static
	{
		modulationMap.put(new Integer(MV_FM0.ordinal), MV_FM0);
		modulationMap.put(new Integer(MV_2.ordinal), MV_2);
		modulationMap.put(new Integer(MV_4.ordinal), MV_4);
		modulationMap.put(new Integer(MV_8.ordinal), MV_8);
	}
	
	public final int ordinal;
	private final String name;
	
	private MODULATION(String ordinalName, int _ordinal)
	{
		this.name = ordinalName;
		this.ordinal = _ordinal;
	}
	
	/**
	 * Returns null for codes outside 0 to 3, for example 4.
	 */
	public static MODULATION GetModulationValue(int value)
	{
		return (MODULATION)modulationMap.get(new Integer(value));
	}
	
	/**
	 * Overloads Object.equals with an int parameter, matching on the code only.
	 */
	public boolean equals(int val)
	{
		if (val == this.ordinal)
			return true;
		else 
			return false;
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
