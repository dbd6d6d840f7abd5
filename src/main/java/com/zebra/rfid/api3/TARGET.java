/*
 * Enumerates the five targets as fixed constants with a private constructor. TARGET_SL has value 0
 * and each inventoried session Sn has value n + 1, so TARGET_INVENTORIED_STATE_S2 gives 3 from
 * getValue and "TARGET_INVENTORIED_STATE_S2" from toString.
 */
package com.zebra.rfid.api3;

/**
 * Target a state-aware pre-filter acts on: the SL flag or an inventoried session flag.
 */
public class TARGET
{
	public static final TARGET TARGET_SL                   = new TARGET("TARGET_SL", 0);
	public static final TARGET TARGET_INVENTORIED_STATE_S0 = new TARGET("TARGET_INVENTORIED_STATE_S0", 1);
	public static final TARGET TARGET_INVENTORIED_STATE_S1 = new TARGET("TARGET_INVENTORIED_STATE_S1", 2);
	public static final TARGET TARGET_INVENTORIED_STATE_S2 = new TARGET("TARGET_INVENTORIED_STATE_S2", 3);
	public static final TARGET TARGET_INVENTORIED_STATE_S3 = new TARGET("TARGET_INVENTORIED_STATE_S3", 4);

	public final int ordinal;
	private final String name;

	private TARGET(String ordinalName, int _ordinal)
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
