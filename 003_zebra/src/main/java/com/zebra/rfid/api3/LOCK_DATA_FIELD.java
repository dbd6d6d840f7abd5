/*
 * Typed constants naming the tag areas a lock can target, each pairing a display name with a fixed
 * integer code from 0 to 4; callers test raw codes with equals(int) and read them back with
 * getValue().
 */
package com.zebra.rfid.api3;

/**
 * @exclude
 */
public class LOCK_DATA_FIELD
{	
    public final static LOCK_DATA_FIELD LOCK_KILL_PASSWORD = new LOCK_DATA_FIELD("LOCK_KILL_PASSWORD",0);
    public final static LOCK_DATA_FIELD LOCK_ACCESS_PASSWORD = new LOCK_DATA_FIELD("LOCK_ACCESS_PASSWORD",1);
    public final static LOCK_DATA_FIELD LOCK_EPC_MEMORY = new LOCK_DATA_FIELD("LOCK_EPC_MEMORY",2);
    public final static LOCK_DATA_FIELD LOCK_TID_MEMORY = new LOCK_DATA_FIELD("LOCK_TID_MEMORY",3);
    public final static LOCK_DATA_FIELD LOCK_USER_MEMORY = new LOCK_DATA_FIELD("LOCK_USER_MEMORY",4);

    /**
     * This overloads equals rather than overriding it, so equals(Object) still compares by
     * identity, which is enough because the private constructor allows only the five shared
     * instances.
     */
    public boolean equals(int val)
    {
        return val == ordinal;
    }
    
    /**
     * @exclude
     */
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
    private LOCK_DATA_FIELD(String str, int i )
    {
        this.name = str;
        this.ordinal = i;
    }
    
}
