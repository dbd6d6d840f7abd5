package com.zebra.rfid.api3;

/**
 * Network interface of a fixed reader.
 */
public class NETWORK_CONFIG
{
	public static final NETWORK_CONFIG ENET = new NETWORK_CONFIG("ENET", 0);
	public static final NETWORK_CONFIG WIFI = new NETWORK_CONFIG("WIFI", 1);

	/**
	 * Public and equal to getValue(): ENET is 0, WIFI 1.
	 */
	public final int ordinal;
	private final String name;

	private NETWORK_CONFIG(String ordinalName, int _ordinal)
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
