package com.zebra.rfid.api3;

/**
 * Range state information
 *
 * 
 */
class RangeState
{   
    /**
     * The value read is within the acceptable range
     */
    public static final RangeState WITHIN_RANGE = new RangeState("WITHIN_RANGE", 0);
    /**
     * The value read is outside the acceptable range
     */
    public static final RangeState OUTSIDE_RANGE = new RangeState("OUTSIDE_RANGE", 1);
    /**
     * The value is greater than the acceptable lower limit of the range
     */
    public static final RangeState GREATER_THAN_LOWER_LIMIT = new RangeState("GREATER_THAN_LOWER_LIMIT", 2);
    /**
     * The value is lower than the acceptable upper limit of the range
     */
    public static final RangeState LOWER_THAN_UPPER_LIMIT = new RangeState("LOWER_THAN_UPPER_LIMIT", 3);
    
    /**
     * Values run 0 to 3 in declaration order.
     */
    public final int value;
    private final String label;
    
    /**
     * The constructor is private, so these four are the only instances and == compares them
     * reliably.
     */
    private RangeState(String l, int v){
        label = l;
        value = v;
    }
    
    public String toString(){
        return label;
    }    
}
