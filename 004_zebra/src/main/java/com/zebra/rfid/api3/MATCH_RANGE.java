/*
 * Enumerates four match-range modes as single instances, each with a name that toString returns
 * and an ordinal from 0 to 3 that getValue returns and equals(int) compares.
 */
package com.zebra.rfid.api3;

public class MATCH_RANGE {

    private final String name;

    private MATCH_RANGE(String name, int ordinal) {
            this.name = name;
            this.ordinal = ordinal;
        }

    public final int ordinal;

    public static final MATCH_RANGE WITHIN_RANGE = new MATCH_RANGE("WITHIN_RANGE",0);
    public static final MATCH_RANGE OUTSIDE_RANGE = new MATCH_RANGE("OUTSIDE_RANGE",1);
    public static final MATCH_RANGE GREATER_THAN_LOWER_LIMIT = new MATCH_RANGE("GREATER_THAN_LOWER_LIMIT",2);
    public static final MATCH_RANGE LOWER_THAN_UPPER_LIMIT = new MATCH_RANGE("LOWER_THAN_UPPER_LIMIT",3);

    /**
     * This overloads Object.equals rather than overriding it, so equals(1) is true only for
     * OUTSIDE_RANGE, and equals(Object) still compares identity.
     */
    public boolean equals( int val)  {
            return val == this.ordinal;
        }

    public int getValue(){return this.ordinal;}

    @Override
    public String toString() { return this.name;}
}
