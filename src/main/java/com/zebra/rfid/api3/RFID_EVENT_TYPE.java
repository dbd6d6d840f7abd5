/*
 * Defines a fixed set of event-type constants as a class-based enumeration, where each constant
 * pairs a display name with a numeric code. The constructor is private, so the 26 constants below
 * are the only instances. There is no values() or valueOf, and equals is not overridden, so code
 * compares constants by reference or by their ordinal.
 */
package com.zebra.rfid.api3;

/**
 * The event types a protocol signals. The ordinal is also the handle under which Events
 * registers the type and the case label its dispatcher switches on. IGNORED_EVENT and
 * INVALID_NO_EVENT are never registered, so a wait that returns them wakes nobody.
 */
public class RFID_EVENT_TYPE
{
	public static final RFID_EVENT_TYPE GPI_EVENT                   = new RFID_EVENT_TYPE("GPI_EVENT", 0);
	public static final RFID_EVENT_TYPE TAG_READ_EVENT              = new RFID_EVENT_TYPE("TAG_READ_EVENT", 1);
	public static final RFID_EVENT_TYPE BUFFER_FULL_WARNING_EVENT   = new RFID_EVENT_TYPE("BUFFER_FULL_WARNING_EVENT", 2);
	public static final RFID_EVENT_TYPE ANTENNA_EVENT               = new RFID_EVENT_TYPE("ANTENNA_EVENT", 3);
	public static final RFID_EVENT_TYPE INVENTORY_START_EVENT       = new RFID_EVENT_TYPE("INVENTORY_START_EVENT", 4);
	public static final RFID_EVENT_TYPE INVENTORY_STOP_EVENT        = new RFID_EVENT_TYPE("INVENTORY_STOP_EVENT", 5);
	public static final RFID_EVENT_TYPE ACCESS_START_EVENT          = new RFID_EVENT_TYPE("ACCESS_START_EVENT", 6);
	public static final RFID_EVENT_TYPE ACCESS_STOP_EVENT           = new RFID_EVENT_TYPE("ACCESS_STOP_EVENT", 7);
	public static final RFID_EVENT_TYPE DISCONNECTION_EVENT         = new RFID_EVENT_TYPE("DISCONNECTION_EVENT", 8);
	public static final RFID_EVENT_TYPE BUFFER_FULL_EVENT           = new RFID_EVENT_TYPE("BUFFER_FULL_EVENT", 9);
	public static final RFID_EVENT_TYPE NXP_EAS_ALARM_EVENT         = new RFID_EVENT_TYPE("NXP_EAS_ALARM_EVENT", 10);
	public static final RFID_EVENT_TYPE READER_EXCEPTION_EVENT      = new RFID_EVENT_TYPE("READER_EXCEPTION_EVENT", 11);
	public static final RFID_EVENT_TYPE HANDHELD_TRIGGER_EVENT      = new RFID_EVENT_TYPE("HANDHELD_TRIGGER_EVENT", 12);
	/**
	 * Codes jump from 12 to 14 and no constant takes 13. So there are 26 constants but the highest
	 * code is 26, and a table indexed by ordinal needs 27 slots.
	 */
	public static final RFID_EVENT_TYPE TEMPERATURE_ALARM_EVENT     = new RFID_EVENT_TYPE("TEMPERATURE_ALARM_EVENT", 14);
	public static final RFID_EVENT_TYPE OPERATION_END_SUMMARY_EVENT = new RFID_EVENT_TYPE("OPERATION_END_SUMMARY_EVENT", 15);
	public static final RFID_EVENT_TYPE BATCH_MODE_EVENT            = new RFID_EVENT_TYPE("BATCH_MODE_EVENT", 16);
	public static final RFID_EVENT_TYPE POWER_EVENT                 = new RFID_EVENT_TYPE("POWER_EVENT", 17);
	public static final RFID_EVENT_TYPE BATTERY_EVENT               = new RFID_EVENT_TYPE("BATTERY_EVENT", 18);
	public static final RFID_EVENT_TYPE WPA_EVENT                   = new RFID_EVENT_TYPE("WPA_EVENT", 19);
	public static final RFID_EVENT_TYPE SCAN_DATA_EVENT             = new RFID_EVENT_TYPE("SCAN_DATA_EVENT", 20);
	public static final RFID_EVENT_TYPE INFO_EVENT                  = new RFID_EVENT_TYPE("INFO_EVENT", 21);
	public static final RFID_EVENT_TYPE CRADLE_EVENT                = new RFID_EVENT_TYPE("CRADLE_EVENT", 22);
	public static final RFID_EVENT_TYPE FIRMWARE_UPDATE_EVENT       = new RFID_EVENT_TYPE("FIRMWARE_UPDATE_EVENT", 23);
	public static final RFID_EVENT_TYPE HEARTBEAT_EVENT             = new RFID_EVENT_TYPE("HEARTBEAT_EVENT", 24);
	public static final RFID_EVENT_TYPE IGNORED_EVENT               = new RFID_EVENT_TYPE("IGNORED_EVENT", 25);
	public static final RFID_EVENT_TYPE INVALID_NO_EVENT            = new RFID_EVENT_TYPE("INVALID_NO_EVENT", 26);

	/**
	 * Public and final, so callers can read the code directly; it holds the same number that
	 * getValue() returns.
	 */
	public final int ordinal;
	private final String name;

	/**
	 * The first argument becomes the toString() text and the second the code. Each call above
	 * passes the constant's own field name, so toString() of GPI_EVENT gives "GPI_EVENT".
	 */
	private RFID_EVENT_TYPE(String ordinalName, int _ordinal)
	{
		this.name = ordinalName;
		this.ordinal = _ordinal;
	}

	/**
	 * Returns the same number as the public ordinal field.
	 */
	public int getValue()
	{
		return this.ordinal;
	}

	/**
	 * Overrides Object.toString, so printing a constant gives its name instead of the class name
	 * and hash code.
	 */
	public String toString()
	{
		return this.name;
	}
}
