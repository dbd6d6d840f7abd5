/*
 * Two-value set of GPO port states, FALSE with value 0 and TRUE with value 1, built like the
 * package's other constant classes but without any lookup from an int.
 */
package com.zebra.rfid.api3;

/**
 * GPO Port States.
 */
public class GPO_PORT_STATE
{
	
	private final String name;
	public final int ordinal;

	private GPO_PORT_STATE(String name, int ordinal)
	{
		this.name = name;
		this.ordinal = ordinal;
	}
	
	public static final GPO_PORT_STATE FALSE 						= new GPO_PORT_STATE("FALSE", 0);
	public static final GPO_PORT_STATE TRUE 		                    = new GPO_PORT_STATE("TRUE", 1);

	
	public String toString()
	{
		return name;
	}
	
	/**
	 * Matches on the ordinal alone, so 1 matches TRUE.
	 */
	public boolean equals(int val)
	{
		if (val == ordinal)
			return true;
		else
			return false;
	}
	
	public int getValue()
	{
		return ordinal;
	}

	
}
