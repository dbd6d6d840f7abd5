/*
 * Defines a fixed set of action constants in the type-safe enum style. The private constructor
 * means no other instances can exist. Each constant pairs the name returned by toString with the
 * integer returned by getValue and exposed as ordinal. Values run from 0 to 7, and two constants
 * share 0.
 */
package com.zebra.rfid.api3;

/**
 * Gen2 Select actions of a state-aware pre-filter. The SL names are the same actions as the inventoried-flag names of equal ordinal.
 */
public class STATE_AWARE_ACTION
{
	public static final STATE_AWARE_ACTION STATE_AWARE_ACTION_INV_A_NOT_INV_B      = new STATE_AWARE_ACTION("STATE_AWARE_ACTION_INV_A_NOT_INV_B", 0);
	/**
	 * Shares value 0 with the constant above, so getValue cannot tell the two apart. Since equals
	 * is not overridden, they still compare unequal as objects.
	 */
	public static final STATE_AWARE_ACTION STATE_AWARE_ACTION_ASRT_SL_NOT_DSRT_SL  = new STATE_AWARE_ACTION("STATE_AWARE_ACTION_ASRT_SL_NOT_DSRT_SL", 0);
	public static final STATE_AWARE_ACTION STATE_AWARE_ACTION_INV_A                = new STATE_AWARE_ACTION("STATE_AWARE_ACTION_INV_A", 1);
	public static final STATE_AWARE_ACTION STATE_AWARE_ACTION_NOT_INV_B            = new STATE_AWARE_ACTION("STATE_AWARE_ACTION_NOT_INV_B", 2);
	public static final STATE_AWARE_ACTION STATE_AWARE_ACTION_INV_A2BB2A_NOT_INV_A = new STATE_AWARE_ACTION("STATE_AWARE_ACTION_INV_A2BB2A_NOT_INV_A", 3);
	public static final STATE_AWARE_ACTION STATE_AWARE_ACTION_INV_B_NOT_INV_A      = new STATE_AWARE_ACTION("STATE_AWARE_ACTION_INV_B_NOT_INV_A", 4);
	public static final STATE_AWARE_ACTION STATE_AWARE_ACTION_INV_B                = new STATE_AWARE_ACTION("STATE_AWARE_ACTION_INV_B", 5);
	public static final STATE_AWARE_ACTION STATE_AWARE_ACTION_NOT_INV_A            = new STATE_AWARE_ACTION("STATE_AWARE_ACTION_NOT_INV_A", 6);
	public static final STATE_AWARE_ACTION STATE_AWARE_ACTION_NOT_INV_A2BB2A       = new STATE_AWARE_ACTION("STATE_AWARE_ACTION_NOT_INV_A2BB2A", 7);

	/**
	 * Public and final, so callers can read it directly; it holds the same number getValue
	 * returns.
	 */
	public final int ordinal;
	private final String name;

	private STATE_AWARE_ACTION(String ordinalName, int _ordinal)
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
