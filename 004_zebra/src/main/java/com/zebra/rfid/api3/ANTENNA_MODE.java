/*
 * Enum-style pair of antenna modes, bistatic with code 0 and monostatic with code 1, where
 * GetAntennaModeValue maps a code back to the matching shared constant through a static TreeMap.
 */
package com.zebra.rfid.api3;

import java.util.TreeMap;

public class ANTENNA_MODE{
    public static final ANTENNA_MODE ANTENNA_MODE_BISTATIC = new ANTENNA_MODE("ANTENNA_MODE_BISTATIC", 0);
    public static final ANTENNA_MODE ANTENNA_MODE_MONOSTATIC = new ANTENNA_MODE("ANTENNA_MODE_MONOSTATIC", 1);

    private static TreeMap valuesByOrdinal;

    /**
     * Runs after both constants exist, since static initialization follows source order; moving it
     * above them would read ordinal from null.
     */
    static
    {
        valuesByOrdinal = new TreeMap();
        valuesByOrdinal.put(new Integer(ANTENNA_MODE.ANTENNA_MODE_BISTATIC.ordinal), ANTENNA_MODE.ANTENNA_MODE_BISTATIC);
        valuesByOrdinal.put(new Integer(ANTENNA_MODE.ANTENNA_MODE_MONOSTATIC.ordinal), ANTENNA_MODE.ANTENNA_MODE_MONOSTATIC);
    }

    public final int ordinal;
    private final String name;

    private ANTENNA_MODE(String id, int ordinal)
    {
        this.name = id;
        this.ordinal = ordinal;
    }

    /**
     * Returns null for codes outside 0 and 1, so callers must check before use.
     */
    public static ANTENNA_MODE GetAntennaModeValue(int type)
    {
        ANTENNA_MODE mode = (ANTENNA_MODE) valuesByOrdinal.get(new Integer(type));
        return mode;
    }

    /**
     * Overload on the raw code only, so ANTENNA_MODE_MONOSTATIC.equals(1) is true.
     */
    public boolean equals(int other) {
        return other == ordinal;
    }

    public int getValue() { return ordinal; }

    public String toString() {
        return name;
    }



}
