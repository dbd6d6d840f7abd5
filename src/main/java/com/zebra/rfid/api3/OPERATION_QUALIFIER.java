/*
 * Typesafe enum with three fixed instances, ordinals 0 to 2, created only here because the
 * constructor is private.
 */
package com.zebra.rfid.api3;

public class OPERATION_QUALIFIER
{

	public static final OPERATION_QUALIFIER C1G2_OPERATION = new  OPERATION_QUALIFIER ( "C1G2_OPERATION",0);
	
	public static final OPERATION_QUALIFIER NXP_EAS_SCAN = new  OPERATION_QUALIFIER ( "NXP_EAS_SCAN",1);
	
	public static final OPERATION_QUALIFIER LOCATE_TAG = new  OPERATION_QUALIFIER ( "LOCATE_TAG",2);
	

	private final String name;
	public final int ordinal;
	
	private OPERATION_QUALIFIER( String name, int ordinal)
	{
		this.name = name;
		this.ordinal = ordinal;
	}
	
	/**
	 * Overloads equals rather than overriding it, comparing the ordinal with an int; for example,
	 * NXP_EAS_SCAN.equals(1) is true.
	 */
	public boolean equals( int val)
    {
		return val == ordinal;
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
