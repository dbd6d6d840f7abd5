/*
 * Three truncate choices, each a shared constant with a name and code 0, 1 or 2; equals(int) and
 * getValue() compare against or expose that code.
 */
package com.zebra.rfid.api3;

public class TRUNCATE_ACTION {
	public static final TRUNCATE_ACTION TRUNCATE_ACTION_UNSPECIFIED= new TRUNCATE_ACTION("TRUNCATE_ACTION_UNSPECIFIED", 0);
	public static final TRUNCATE_ACTION TRUNCATE_ACTION_DO_NOT_TRUNCATE= new TRUNCATE_ACTION("TRUNCATE_ACTION_DO_NOT_TRUNCATE", 1);
	public static final TRUNCATE_ACTION TRUNCATE_ACTION_TRUNCATE= new TRUNCATE_ACTION("TRUNCATE_ACTION_TRUNCATE", 2);

	public final int ordinal;
	private final String name;
	private TRUNCATE_ACTION(String name, int ordinal)
	{
		this.name = name;
		this.ordinal = ordinal;
	}
	public boolean equals(int i) { return i == ordinal; }
	public int getValue() { return ordinal; }
	@Override
	public String toString() { return name; }
}
