/*
 * Fixed set of four range-match constants, each pairing a name with an int code from 0 to 3; the
 * private constructor keeps the set closed.
 */
package com.zebra.rfid.api3;

class MATCH_RANGE  
{
	public static final MATCH_RANGE WITHIN_RANGE			        = new MATCH_RANGE("WITHIN_RANGE", 0);
	public static final MATCH_RANGE OUTSIDE_RANGE               	= new MATCH_RANGE("OUTSIDE_RANGE", 1);
	public static final MATCH_RANGE GREATER_THAN_LOWER_LIMIT       	= new MATCH_RANGE("GREATER_THAN_LOWER_LIMIT", 2);
	public static final MATCH_RANGE LOWER_THAN_UPPER_LIMIT     		= new MATCH_RANGE("LOWER_THAN_UPPER_LIMIT", 3);
	
	public final int ordinal;
	private final String name;
	
	private MATCH_RANGE(String ordinalName, int _ordinal)
	{
		this.name = ordinalName;
		this.ordinal = _ordinal;
	}
	
	/**
	 * Overloads rather than overrides Object.equals, so it compares only the int code while object
	 * equality stays identity.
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
