/*
 * Acts as an enum: three fixed instances numbered 0, 1 and 2 are created through a private
 * constructor. A static map is filled with them, so a number coming back can be turned into the
 * instance again.
 */
package com.zebra.rfid.api3;

import java.util.TreeMap;

/**
 * Enums for disconnection event type.
 * 
 */								
public class DISCONNECTION_EVENT_TYPE
{
	private final String label;
	public final int ordinal;
	/**
	 * Declared before the constants and the static block; static initializers run in textual
	 * order, so the map exists when the block at the end fills it.
	 */
	private static TreeMap valuesByOrdinal = new TreeMap();
	
	private DISCONNECTION_EVENT_TYPE(String label, int value)
	{
		this.label = label;
		this.ordinal = value;
	}
	
	public int getValue()
	{
		return ordinal;
	}

	public final static DISCONNECTION_EVENT_TYPE READER_INITIATED_DISCONNECTION = new DISCONNECTION_EVENT_TYPE("READER_INITIATED_DISCONNECTION", 0);

	public final static DISCONNECTION_EVENT_TYPE READER_EXCEPTION = new DISCONNECTION_EVENT_TYPE("READER_EXCEPTION", 1);

	public final static DISCONNECTION_EVENT_TYPE CONNECTION_LOST = new DISCONNECTION_EVENT_TYPE("CONNECTION_LOST", 2);
	
	/**
	 * Compares only the number; equals(Object) is not overridden, so comparing two instances stays
	 * by identity, which holds because only these three exist.
	 */
	public boolean equals(int val)
	{
		if(val == ordinal)
		{
			return true;
		}
		else
		{
			return false;
		}
	}
	
	/**
	 * Returns null for a number with no instance, for example 3 or -1.
	 */
	public static DISCONNECTION_EVENT_TYPE GetDisconnectionEventTypeValue(int index)
	{
		return (DISCONNECTION_EVENT_TYPE)valuesByOrdinal.get(new Integer(index));
	}
	
	@Override
	public String toString()
	{
		return label;
	}

	static
	{
		valuesByOrdinal.put(new Integer(READER_INITIATED_DISCONNECTION.ordinal), READER_INITIATED_DISCONNECTION);
		valuesByOrdinal.put(new Integer(READER_EXCEPTION.ordinal), READER_EXCEPTION);
		valuesByOrdinal.put(new Integer(CONNECTION_LOST.ordinal), CONNECTION_LOST);
	}
}
