/*
 * Single-value enumeration of reader exception event types. A static lookup map from integer code
 * to the shared instance turns raw event codes back into the constant.
 */
package com.zebra.rfid.api3;

import java.util.TreeMap;

public class READER_EXCEPTION_EVENT_TYPE  
{
	// *************************************************************************
	// ********************** Reader Exception Event Type ***************************
	// *************************************************************************
	public static final READER_EXCEPTION_EVENT_TYPE UNKNOWN_EXCEPTION =  new READER_EXCEPTION_EVENT_TYPE("UNKNOWN_EXCEPTION", 0);
	// Copy to valueMap for function use.
	private static TreeMap valueMap = new TreeMap();
	/**
	 * This must come after the field declarations above, since static initializers run in source
	 * order. Otherwise UNKNOWN_EXCEPTION would still be null when stored.
	 */
	static
	{
		valueMap.put(new Integer(UNKNOWN_EXCEPTION.getValue()), UNKNOWN_EXCEPTION);
		
	}

	public final int ordinal;
	private final String name;
	
	private READER_EXCEPTION_EVENT_TYPE(String name, int ordinal)
	{
		this.name = name;
		this.ordinal = ordinal;
	}
	
	/**
	 * Casts the map result. Code 0 yields UNKNOWN_EXCEPTION, and any other code yields null, which
	 * callers must handle.
	 */
	public static READER_EXCEPTION_EVENT_TYPE GetReaderExceptionEventTypeValue(int nValue)
	{
		return (READER_EXCEPTION_EVENT_TYPE)valueMap.get(new Integer(nValue));	
	} 
	
	public boolean equals(int OtherValue)
	{
		return (OtherValue == this.ordinal);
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
