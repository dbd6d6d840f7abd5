/*
 * Fixed filter-action constants, each pairing a display name with an integer code; the private
 * constructor keeps the set closed.
 */
package com.zebra.rfid.api3;

public class FILTER_ACTION {

	public static final FILTER_ACTION FILTER_ACTION_DEFAULT = new FILTER_ACTION ("FILTER_ACTION_DEFAULT",0);
	public static final FILTER_ACTION FILTER_ACTION_STATE_AWARE = new FILTER_ACTION ("FILTER_ACTION_STATE_AWARE",1);
	static final FILTER_ACTION FILTER_ACTION_STATE_UNAWARE = new FILTER_ACTION ("FILTER_ACTION_STATE_UNAWARE",2);

	public final int ordinal;
	private final String name;
	private FILTER_ACTION(String name,int ordinal)
	{
		this.name = name;
		this.ordinal = ordinal;
	}

	/**
	 * Overload, not an override of equals(Object): true when val equals this constant's code, e.g.
	 * equals(1) for FILTER_ACTION_STATE_AWARE.
	 */
	public boolean equals(int val ) {
		return val == ordinal;
	}

	public int getValue()
	{
		return ordinal;
	}

	public String toString() {
		return name;
	}
}
