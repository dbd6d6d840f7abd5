/*
 * Enumerates the five lockable tag fields as single instances with ordinals 0 to 4. The private
 * constructor means each value has exactly one instance, so == comparison works, while equals(int)
 * matches against an ordinal.
 */
package com.zebra.rfid.api3;

public class LOCK_DATA_FIELD {

	private final String name;
	private LOCK_DATA_FIELD(String name, int ordinal) {
		this.name = name;
		this.ordinal = ordinal;
	}

	public final int ordinal;
	public static final LOCK_DATA_FIELD LOCK_KILL_PASSWORD = new LOCK_DATA_FIELD("LOCK_KILL_PASSWORD", 0);
	public static final LOCK_DATA_FIELD LOCK_ACCESS_PASSWORD = new LOCK_DATA_FIELD("LOCK_ACCESS_PASSWORD", 1);
	public static final LOCK_DATA_FIELD LOCK_EPC_MEMORY = new LOCK_DATA_FIELD("LOCK_EPC_MEMORY", 2);
	public static final LOCK_DATA_FIELD LOCK_TID_MEMORY = new LOCK_DATA_FIELD("LOCK_TID_MEMORY", 3);
	public static final LOCK_DATA_FIELD LOCK_USER_MEMORY = new LOCK_DATA_FIELD("LOCK_USER_MEMORY", 4);

	public boolean equals( int val)  {
		return val == this.ordinal;
	}

	public int getValue(){return this.ordinal;}

	@Override
	public String toString() { return this.name;}

}
