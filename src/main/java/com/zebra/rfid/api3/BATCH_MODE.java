/*
 * Implements a fixed set of batch modes with the constant-object pattern, where each constant has
 * a name and an int value. DISABLE is 0, AUTO is 1 and ENABLE is 2, and a static TreeMap maps each
 * value back to its constant. Static initialisers run in text order, so the constants exist before
 * the static block adds them to the map.
 */
package com.zebra.rfid.api3;

import java.util.TreeMap;

public class BATCH_MODE {

    private BATCH_MODE(String name, int ordinal) {
        this.name = name;
        this.ordinal = ordinal;
    }

    public static Object GetBatchModeCodeValue(int value) {
        // Returns the matching constant, or null for a value with no mode. For example, 1 returns
        // AUTO and 7 returns null.
        return batchModeMap.get(new Integer(value));
    }

    public static Object GetBatchModeCodeValue(String value) {
        // Parses the string with new Integer(String), so "2" returns ENABLE and a non-numeric
        // string throws NumberFormatException.
        return batchModeMap.get(new Integer(value));
    }

    /**
     * This is an overload taking an int, not an override of Object.equals. It compares only the
     * numeric value.
     */
    public boolean equals(int val) {
        return (val == ordinal);
    }

    public int getValue() {
        return ordinal;
    }

    @Override
    public String toString() {
        return name;
    }

    public final int ordinal;
    private final String name;

    public static final BATCH_MODE DISABLE         = new BATCH_MODE("DISABLE", 0);
    public static final BATCH_MODE AUTO         	= new BATCH_MODE("AUTO", 1);
    public static final BATCH_MODE ENABLE      	= new BATCH_MODE("ENABLE", 2);

    private static TreeMap batchModeMap= new TreeMap();

    static {
        batchModeMap.put(new Integer(DISABLE.getValue()), DISABLE);
        batchModeMap.put(new Integer(AUTO.getValue()), AUTO);
        batchModeMap.put(new Integer(ENABLE.getValue()), ENABLE);

    }
}
