/*
 * Typed constants for the lock state to apply to a tag item, each holding a name for toString()
 * and an integer code from 0 to 4 that getValue() returns and equals(int) tests.
 */
package com.zebra.rfid.api3;

/**
 * This value indicates the lock state of a lockable item on the tag.
 */
public class LOCK_PRIVILEGE
{	
    public final static LOCK_PRIVILEGE LOCK_PRIVILEGE_NONE = new LOCK_PRIVILEGE("LOCK_PRIVILEGE_NONE",0);
    public final static LOCK_PRIVILEGE LOCK_PRIVILEGE_READ_WRITE = new LOCK_PRIVILEGE("LOCK_PRIVILEGE_READ_WRITE",1);
    public final static LOCK_PRIVILEGE LOCK_PRIVILEGE_PERMA_LOCK = new LOCK_PRIVILEGE("LOCK_PRIVILEGE_PERMA_LOCK",2);
    public final static LOCK_PRIVILEGE LOCK_PRIVILEGE_PERMA_UNLOCK = new LOCK_PRIVILEGE("LOCK_PRIVILEGE_PERMA_UNLOCK",3);
    public final static LOCK_PRIVILEGE LOCK_PRIVILEGE_UNLOCK = new LOCK_PRIVILEGE("LOCK_PRIVILEGE_UNLOCK",4);

    public boolean equals(int val)
    {
    	return val == ordinal;
    }
    
	public int getValue()
    {
    	return this.ordinal;
    }

    public String toString()
    {
        return name;
    }

    public final int ordinal;
    private final String  name;
    /**
     * Because the constructor is private, only the five static instances ever exist, so two values
     * can be compared with == instead of by code.
     */
    private LOCK_PRIVILEGE(String str, int i )
    {
    	this.name = str;
    	this.ordinal = i;
    }
    
}
