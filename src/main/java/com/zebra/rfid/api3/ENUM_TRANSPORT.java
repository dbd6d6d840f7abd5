package com.zebra.rfid.api3;

/**
 * Transport over which Readers looks for readers: BLUETOOTH (paired handhelds), SERVICE_SERIAL
 * (the RFID manager service), RE_SERIAL (built-in reader), SERVICE_USB (USB CDC sled) or ALL.
 */
public class ENUM_TRANSPORT
{
	/**
	 * The constructor is private, so only these five instances exist and == compares them; ordinal
	 * here is a public field, not Enum.ordinal().
	 */
	public static final ENUM_TRANSPORT ALL				= new ENUM_TRANSPORT("ALL", 0);
	public static final ENUM_TRANSPORT BLUETOOTH		= new ENUM_TRANSPORT("BLUETOOTH", 1);
	public static final ENUM_TRANSPORT SERVICE_SERIAL	= new ENUM_TRANSPORT("SERVICE_SERIAL", 2);
	public static final ENUM_TRANSPORT RE_SERIAL		= new ENUM_TRANSPORT("RE_SERIAL", 3);
	public static final ENUM_TRANSPORT SERVICE_USB		= new ENUM_TRANSPORT("SERVICE_USB", 4);

	public final int ordinal;
	private final String name;

	private ENUM_TRANSPORT(String ordinalName, int _ordinal)
	{
		this.name = ordinalName;
		this.ordinal = _ordinal;
	}

	public String toString()
	{
		return this.name;
	}
}
