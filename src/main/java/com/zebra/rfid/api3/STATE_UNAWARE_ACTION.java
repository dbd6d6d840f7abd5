/*
 * Defines six fixed action constants in the type-safe enum style. The private constructor allows
 * no other instances, and each constant carries the name returned by toString and a distinct value
 * from 0 to 5 returned by getValue.
 */
package com.zebra.rfid.api3;

/**
 * Gen2 Select actions of a state-unaware pre-filter (matching tags / non-matching tags).
 */
public class STATE_UNAWARE_ACTION
{
	public static final STATE_UNAWARE_ACTION STATE_UNAWARE_ACTION_SELECT_NOT_UNSELECT = new STATE_UNAWARE_ACTION("STATE_UNAWARE_ACTION_SELECT_NOT_UNSELECT", 0);
	public static final STATE_UNAWARE_ACTION STATE_UNAWARE_ACTION_SELECT              = new STATE_UNAWARE_ACTION("STATE_UNAWARE_ACTION_SELECT", 1);
	public static final STATE_UNAWARE_ACTION STATE_UNAWARE_ACTION_NOT_UNSELECT        = new STATE_UNAWARE_ACTION("STATE_UNAWARE_ACTION_NOT_UNSELECT", 2);
	public static final STATE_UNAWARE_ACTION STATE_UNAWARE_ACTION_UNSELECT            = new STATE_UNAWARE_ACTION("STATE_UNAWARE_ACTION_UNSELECT", 3);
	public static final STATE_UNAWARE_ACTION STATE_UNAWARE_ACTION_UNSELECT_NOT_SELECT = new STATE_UNAWARE_ACTION("STATE_UNAWARE_ACTION_UNSELECT_NOT_SELECT", 4);
	public static final STATE_UNAWARE_ACTION STATE_UNAWARE_ACTION_NOT_SELECT          = new STATE_UNAWARE_ACTION("STATE_UNAWARE_ACTION_NOT_SELECT", 5);

	/**
	 * Holds the same number getValue returns; being final, a constant's value cannot change after
	 * construction.
	 */
	public final int ordinal;
	private final String name;

	private STATE_UNAWARE_ACTION(String ordinalName, int _ordinal)
	{
		this.name = ordinalName;
		this.ordinal = _ordinal;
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
