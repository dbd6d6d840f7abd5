/*
 * A class-based enumeration whose only instance is SAVE_CONFIG, with code 0.
 */
package com.zebra.rfid.api3;

/**
 * How a configuration is kept on the reader.
 */
public class CONFIG_MODE
{
	public static final CONFIG_MODE SAVE_CONFIG = new CONFIG_MODE("SAVE_CONFIG", 0);

	public final int ordinal;
	private final String name;

	/**
	 * Private, so no mode can exist besides the constants declared here.
	 */
	private CONFIG_MODE(String ordinalName, int _ordinal)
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
