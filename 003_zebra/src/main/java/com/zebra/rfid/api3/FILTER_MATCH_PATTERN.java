/*
 * Closed set of five match-pattern constants coded 0 to 4, each carrying a name for toString and a
 * code for getValue.
 */
package com.zebra.rfid.api3;

public class FILTER_MATCH_PATTERN {

	public static final FILTER_MATCH_PATTERN A_AND_B = new FILTER_MATCH_PATTERN ("A_AND_B",0);
	public static final FILTER_MATCH_PATTERN NOTA_AND_B = new FILTER_MATCH_PATTERN ("NOTA_AND_B",1);
	public static final FILTER_MATCH_PATTERN NOTA_AND_NOTB = new FILTER_MATCH_PATTERN ("NOTA_AND_NOTB",2);
	public static final FILTER_MATCH_PATTERN A_AND_NOTB = new FILTER_MATCH_PATTERN ("A_AND_NOTB",3);
	public static final FILTER_MATCH_PATTERN A = new FILTER_MATCH_PATTERN ("A",4);

	public final int ordinal;
	private final String name;

	private FILTER_MATCH_PATTERN(String name,int ordinal)
	{
		this.name = name;
		this.ordinal = ordinal;
	}

	/**
	 * Compares a raw code with this constant's; being an int overload, collections calling
	 * equals(Object) still compare by identity.
	 */
	public boolean equals(int val )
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
