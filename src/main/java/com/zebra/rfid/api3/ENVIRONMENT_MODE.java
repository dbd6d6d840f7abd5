/*
 * A class-based enumeration whose single instance is AUTO_DETECT, with code 0; getValue gives the
 * code and toString gives the name.
 */
package com.zebra.rfid.api3;

/**
 * RF environment an antenna is tuned for.
 */
public class ENVIRONMENT_MODE
{
	public static final ENVIRONMENT_MODE AUTO_DETECT = new ENVIRONMENT_MODE("AUTO_DETECT", 0);

	public final int ordinal;
	private final String name;

	private ENVIRONMENT_MODE(String ordinalName, int _ordinal)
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
