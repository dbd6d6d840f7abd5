/*
 * Represents the two GPO output levels as fixed instances named FALSE and TRUE with codes 0 and 1;
 * unlike the sibling state types, it offers no code-to-instance lookup.
 */
package com.zebra.rfid.api3;

public class GPO_PORT_STATE
{
	public static final GPO_PORT_STATE FALSE = new GPO_PORT_STATE("FALSE", 0);
	public static final GPO_PORT_STATE TRUE = new GPO_PORT_STATE("TRUE", 1);

	public final int ordinal;

	private final String name;
	
	private GPO_PORT_STATE(String str, int a)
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
