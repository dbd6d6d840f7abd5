/*
 * Models radio power as two constants, OFF (0) and ON (1); a static map keyed by that value turns
 * a raw int back into its constant.
 */
package com.zebra.rfid.api3;

import java.util.TreeMap;

public class RADIO_POWER_STATE
{
    private static TreeMap radioPowerStateMap = new TreeMap();
    private final String name;
    private RADIO_POWER_STATE(String s, int ordinal) {
        name = s;
        this.ordinal = ordinal;
    }
    public static final RADIO_POWER_STATE OFF = new RADIO_POWER_STATE ("OFF", 0);
    public final int ordinal;
    public static final RADIO_POWER_STATE ON = new RADIO_POWER_STATE ("ON", 1);

    /**
     * Returns null for any index but 0 or 1, and is typed Object, so callers must cast the result.
     */
    public static Object GetRadioPowerState(int index) {
        return (radioPowerStateMap.get(new Integer (index)));
    }
    public boolean equals(int val)
    {
        if (val == this.ordinal)
            return true;
        else
            return false;
    }
    public int getValue() { return this.ordinal; }
    public String toString()
    {
        return this.name;
    }
    /**
     * Runs after the map and both constants exist, because static initializers run in textual
     * order.
     */
    static
    {
        radioPowerStateMap.put(new Integer(OFF.ordinal), OFF);
        radioPowerStateMap.put(new Integer(ON.ordinal), ON);
    }
}
