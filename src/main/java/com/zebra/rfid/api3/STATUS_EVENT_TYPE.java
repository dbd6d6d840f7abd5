/*
 * Enumerates the status event kinds as fixed constants in the type-safe enum style, with a private
 * constructor so no other instances can be made. Each constant's value runs without gaps from 0
 * for GPI_EVENT to 22 for REINIT_INVENTORY_PARAMS_EVENT. toString gives back the constant's own
 * field name. Because equals is not overridden, two kinds compare as references or through
 * getValue.
 */
package com.zebra.rfid.api3;

/**
 * Kinds of status event handed to the application.
 */
public class STATUS_EVENT_TYPE
{
	/**
	 * Values are written out literally rather than taken from declaration order, so a new kind
	 * needs its own unused number; the current ones run from 0 to 22 with none repeated.
	 */
	public static final STATUS_EVENT_TYPE GPI_EVENT                     = new STATUS_EVENT_TYPE("GPI_EVENT", 0);
	public static final STATUS_EVENT_TYPE BUFFER_FULL_WARNING_EVENT     = new STATUS_EVENT_TYPE("BUFFER_FULL_WARNING_EVENT", 1);
	public static final STATUS_EVENT_TYPE ANTENNA_EVENT                 = new STATUS_EVENT_TYPE("ANTENNA_EVENT", 2);
	public static final STATUS_EVENT_TYPE INVENTORY_START_EVENT         = new STATUS_EVENT_TYPE("INVENTORY_START_EVENT", 3);
	public static final STATUS_EVENT_TYPE INVENTORY_STOP_EVENT          = new STATUS_EVENT_TYPE("INVENTORY_STOP_EVENT", 4);
	public static final STATUS_EVENT_TYPE ACCESS_START_EVENT            = new STATUS_EVENT_TYPE("ACCESS_START_EVENT", 5);
	public static final STATUS_EVENT_TYPE ACCESS_STOP_EVENT             = new STATUS_EVENT_TYPE("ACCESS_STOP_EVENT", 6);
	public static final STATUS_EVENT_TYPE DISCONNECTION_EVENT           = new STATUS_EVENT_TYPE("DISCONNECTION_EVENT", 7);
	public static final STATUS_EVENT_TYPE BUFFER_FULL_EVENT             = new STATUS_EVENT_TYPE("BUFFER_FULL_EVENT", 8);
	public static final STATUS_EVENT_TYPE NXP_EAS_ALARM_EVENT           = new STATUS_EVENT_TYPE("NXP_EAS_ALARM_EVENT", 9);
	public static final STATUS_EVENT_TYPE READER_EXCEPTION_EVENT        = new STATUS_EVENT_TYPE("READER_EXCEPTION_EVENT", 10);
	public static final STATUS_EVENT_TYPE HANDHELD_TRIGGER_EVENT        = new STATUS_EVENT_TYPE("HANDHELD_TRIGGER_EVENT", 11);
	public static final STATUS_EVENT_TYPE TEMPERATURE_ALARM_EVENT       = new STATUS_EVENT_TYPE("TEMPERATURE_ALARM_EVENT", 12);
	public static final STATUS_EVENT_TYPE OPERATION_END_SUMMARY_EVENT   = new STATUS_EVENT_TYPE("OPERATION_END_SUMMARY_EVENT", 13);
	public static final STATUS_EVENT_TYPE BATCH_MODE_EVENT              = new STATUS_EVENT_TYPE("BATCH_MODE_EVENT", 14);
	public static final STATUS_EVENT_TYPE POWER_EVENT                   = new STATUS_EVENT_TYPE("POWER_EVENT", 15);
	public static final STATUS_EVENT_TYPE BATTERY_EVENT                 = new STATUS_EVENT_TYPE("BATTERY_EVENT", 16);
	public static final STATUS_EVENT_TYPE WPA_EVENT                     = new STATUS_EVENT_TYPE("WPA_EVENT", 17);
	public static final STATUS_EVENT_TYPE INFO_EVENT                    = new STATUS_EVENT_TYPE("INFO_EVENT", 18);
	public static final STATUS_EVENT_TYPE CRADLE_EVENT                  = new STATUS_EVENT_TYPE("CRADLE_EVENT", 19);
	public static final STATUS_EVENT_TYPE FIRMWARE_UPDATE_EVENT         = new STATUS_EVENT_TYPE("FIRMWARE_UPDATE_EVENT", 20);
	public static final STATUS_EVENT_TYPE READER_SUSPEND_EVENT          = new STATUS_EVENT_TYPE("READER_SUSPEND_EVENT", 21);
	public static final STATUS_EVENT_TYPE REINIT_INVENTORY_PARAMS_EVENT = new STATUS_EVENT_TYPE("REINIT_INVENTORY_PARAMS_EVENT", 22);

	/**
	 * The integer form of the kind, the same number getValue returns; for example,
	 * INVENTORY_STOP_EVENT holds 4.
	 */
	public final int ordinal;
	private final String name;

	/**
	 * Private, so the 23 constants above are the only instances; the name argument is what
	 * toString later returns.
	 */
	private STATUS_EVENT_TYPE(String ordinalName, int _ordinal)
	{
		this.name = ordinalName;
		this.ordinal = _ordinal;
	}

	public int getValue()
	{
		return this.ordinal;
	}

	/**
	 * Returns the stored name, which matches each constant's field name, for example
	 * "BATTERY_EVENT".
	 */
	public String toString()
	{
		return this.name;
	}
}
