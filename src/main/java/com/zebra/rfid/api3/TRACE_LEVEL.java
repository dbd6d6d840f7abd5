/*
 * Trace levels are given as bit values: OFF is 0, each single level has one bit, and ALL is 0x1f,
 * which is 0x1|0x2|0x4|0x8|0x10.
 */
package com.zebra.rfid.api3;

public class TRACE_LEVEL {
	public static final TRACE_LEVEL TRACE_LEVEL_OFF= new TRACE_LEVEL("TRACE_LEVEL_OFF", 0x0);
	public static final TRACE_LEVEL TRACE_LEVEL_FATAL= new TRACE_LEVEL("TRACE_LEVEL_FATAL", 0x1);
	public static final TRACE_LEVEL TRACE_LEVEL_ERROR= new TRACE_LEVEL("TRACE_LEVEL_ERROR", 0x2);
	public static final TRACE_LEVEL TRACE_LEVEL_WARNING= new TRACE_LEVEL("TRACE_LEVEL_WARNING", 0x4);
	public static final TRACE_LEVEL TRACE_LEVEL_INFO= new TRACE_LEVEL("TRACE_LEVEL_INFO", 0x8);
	public static final TRACE_LEVEL TRACE_LEVEL_VERBOSE= new TRACE_LEVEL("TRACE_LEVEL_VERBOSE", 0x10);
	public static final TRACE_LEVEL TRACE_LEVEL_ALL= new TRACE_LEVEL("TRACE_LEVEL_ALL", 0x1f);

	public final int ordinal;
	private final String name;
	private TRACE_LEVEL(String name, int ordinal)
	{
		this.name = name;
		this.ordinal = ordinal;
	}
	/**
	 * Compares the whole code, so equals(0x1f) holds only for TRACE_LEVEL_ALL and not for any
	 * single level; this overloads Object.equals rather than overriding it.
	 */
	public boolean equals(int i) { return i == ordinal; }
	public int getValue() { return ordinal; }
	@Override
	public String toString() { return name; }
};
