/*
 * Typed constants for the source of the operation that raised an event, coded 0 to 2; equals(int)
 * lets a raw event code be tested against a constant without a lookup.
 */
package com.zebra.rfid.api3;

/**
 * Tells the source of the operation which causes the event.
 */
public class OPERATION_QUALIFIER
{	
    public final static OPERATION_QUALIFIER C1G2_OPERATION = new OPERATION_QUALIFIER("C1G2_OPERATION", 0);
    public final static OPERATION_QUALIFIER NXP_EAS_SCAN = new OPERATION_QUALIFIER("NXP_EAS_SCAN",1);
    public final static OPERATION_QUALIFIER LOCATE_TAG = new OPERATION_QUALIFIER("LOCATE_TAG",2);

    /**
     * This overloads equals, so equals(Object) keeps identity semantics.
     */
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
    private OPERATION_QUALIFIER(String str, int i )
    {
    	this.name = str;
    	this.ordinal = i;
    }
    
}
