/*
 * Typed constants for the tag memory banks, coded 0 to 3, with lookups that turn a raw integer
 * code or a bank name back into the shared instance through a TreeMap keyed by code.
 */
package com.zebra.rfid.api3;

/** 
 * A bit value indicating which tag memory bank(s) to operate on.
 */
public class MEMORY_BANK
{	
    public final static MEMORY_BANK MEMORY_BANK_RESERVED = new MEMORY_BANK("MEMORY_BANK_RESERVED",0);
    public final static MEMORY_BANK MEMORY_BANK_EPC = new MEMORY_BANK("MEMORY_BANK_EPC",1);
    public final static MEMORY_BANK MEMORY_BANK_TID = new MEMORY_BANK("MEMORY_BANK_TID",2);
    public final static MEMORY_BANK MEMORY_BANK_USER = new MEMORY_BANK("MEMORY_BANK_USER",3);

    /**
     * A code that is not in the map returns null, so 4 gives null and 2 gives MEMORY_BANK_TID.
     */
    public static MEMORY_BANK GetMemoryBankValue(int value) {
        return((MEMORY_BANK)bankByValue.get(new Integer(value)));
    }
    public static MEMORY_BANK GetMemoryBankValue(String memoryBank) {
        MEMORY_BANK bank=null;
        // Matching ignores case, so "TID" becomes "tid" and resolves to key 2, MEMORY_BANK_TID. An
        // unknown name leaves bank null, and a null argument throws NullPointerException from the
        // switch.
        switch (memoryBank.toLowerCase()){
            case "reserved":
                bank = (MEMORY_BANK) bankByValue.get(new Integer(0));
                break;
            case "epc":
                bank = (MEMORY_BANK) bankByValue.get(new Integer(1));
                break;
            case "tid":
                bank = (MEMORY_BANK) bankByValue.get(new Integer(2));
                break;
            case "user":
                bank = (MEMORY_BANK) bankByValue.get(new Integer(3));
                break;
        }
        return bank;
    }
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

    /**
     * The static block below must stay after the constant declarations, because static
     * initializers run in textual order. Placed earlier, it would read ordinal from constants that
     * are still null and fail during class initialization.
     */
    private static java.util.TreeMap bankByValue = new java.util.TreeMap();
    static {
        bankByValue.put(new Integer(MEMORY_BANK_RESERVED.ordinal),MEMORY_BANK_RESERVED);
        bankByValue.put(new Integer(MEMORY_BANK_EPC.ordinal),MEMORY_BANK_EPC);
        bankByValue.put(new Integer(MEMORY_BANK_TID.ordinal),MEMORY_BANK_TID);
        bankByValue.put(new Integer(MEMORY_BANK_USER.ordinal),MEMORY_BANK_USER);
    }

    private final String  name;
    private MEMORY_BANK(String str, int i )
    {
    	this.name = str;
    	this.ordinal = i;
    }
    
}
