/*
 * Enum-style set of three alarm levels, LOW 0, HIGH 1 and CRITICAL 2, each a shared instance that
 * GetAlarmLevelTypeValue recovers from its integer code through a static TreeMap.
 */
package com.zebra.rfid.api3;

import java.util.TreeMap;

public class ALARM_LEVEL {
    public static final ALARM_LEVEL LOW = new ALARM_LEVEL("LOW", 0);
    public static final ALARM_LEVEL HIGH = new ALARM_LEVEL("HIGH", 1);
    public static final ALARM_LEVEL CRITICAL = new ALARM_LEVEL("CRITICAL", 2);
    private static TreeMap valuesByOrdinal;

    static
    {
        valuesByOrdinal = new TreeMap();
        valuesByOrdinal.put(new Integer(LOW.ordinal), LOW);
        valuesByOrdinal.put(new Integer(HIGH.ordinal), HIGH);
        valuesByOrdinal.put(new Integer(CRITICAL.ordinal), CRITICAL);
    }

    public final int ordinal;
    private final String name;

    private ALARM_LEVEL(String id, int ordinal)
    {
        this.name = id;
        this.ordinal = ordinal;
    }

    /**
     * Returns null for any code other than 0, 1 or 2, so callers must check the result.
     */
    public static ALARM_LEVEL GetAlarmLevelTypeValue(int type)
    {
        ALARM_LEVEL alarmType = (ALARM_LEVEL)valuesByOrdinal.get(new Integer(type));
        return alarmType;
    }

	/**
	 * Overload that compares only the numeric code; Object.equals is left as identity.
	 */
	public boolean equals(int other) {
        return other == ordinal;
    }

    public int getValue() { return ordinal; }

    public String toString() {
        return name;
    }
}
