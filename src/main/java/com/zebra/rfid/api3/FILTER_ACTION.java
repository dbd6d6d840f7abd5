/*
 * Fixed set of three filter action constants, each pairing its own name with an int code from 0 to
 * 2; the private constructor means these static instances are the only ones.
 */
package com.zebra.rfid.api3;

/** @exclude */
public class FILTER_ACTION {


    public static final FILTER_ACTION FILTER_ACTION_DEFAULT = new FILTER_ACTION("FILTER_ACTION_DEFAULT", 0);
    public static final FILTER_ACTION FILTER_ACTION_STATE_AWARE = new FILTER_ACTION("FILTER_ACTION_STATE_AWARE", 1);
    public static final FILTER_ACTION FILTER_ACTION_STATE_UNAWARE = new FILTER_ACTION("FILTER_ACTION_STATE_UNAWARE", 2);
    public final int ordinal;

    private final String name;

    private FILTER_ACTION(String name, int ordinal) {
        this.name = name;
        this.ordinal = ordinal;
    }

    /**
     * Overloads rather than overrides Object.equals, so it compares only the int code, e.g.
     * FILTER_ACTION_STATE_AWARE.equals(1) is true.
     */
    public boolean equals(int val) {

        if (val == ordinal)
            return true;
        else
            return false;
    }

    public int getValue() {

        return ordinal;
    }

    public String toString() {

        return name;
    }

}
