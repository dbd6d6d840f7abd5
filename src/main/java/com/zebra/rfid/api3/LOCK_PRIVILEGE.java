/*
 * Enumerates five lock privileges as single instances with ordinals 0 to 4, from
 * LOCK_PRIVILEGE_NONE to LOCK_PRIVILEGE_UNLOCK.
 */
package com.zebra.rfid.api3;

public class LOCK_PRIVILEGE {

	private final String name;

	private LOCK_PRIVILEGE(String name, int ordinal) {
		this.name = name;
		this.ordinal = ordinal;
	}

	public final int ordinal;

    public static final LOCK_PRIVILEGE LOCK_PRIVILEGE_NONE = new LOCK_PRIVILEGE("LOCK_PRIVILEGE_NONE",0);
	public static final LOCK_PRIVILEGE LOCK_PRIVILEGE_READ_WRITE = new LOCK_PRIVILEGE("LOCK_PRIVILEGE_READ_WRITE",1);
    public static final LOCK_PRIVILEGE LOCK_PRIVILEGE_PERMA_LOCK = new LOCK_PRIVILEGE("LOCK_PRIVILEGE_PERMA_LOCK",2);
    public static final LOCK_PRIVILEGE LOCK_PRIVILEGE_PERMA_UNLOCK = new LOCK_PRIVILEGE("LOCK_PRIVILEGE_PERMA_UNLOCK",3);
    public static final LOCK_PRIVILEGE LOCK_PRIVILEGE_UNLOCK = new LOCK_PRIVILEGE("LOCK_PRIVILEGE_UNLOCK",4);

	/**
	 * Only the ordinal is compared, so equals(4) is true for LOCK_PRIVILEGE_UNLOCK. Object.equals
	 * is not overridden and still compares identity.
	 */
	public boolean equals( int val)  {
		return val == this.ordinal;
	}

    public int getValue(){return this.ordinal;}

    @Override
    public String toString() { return this.name;}
}
