package com.zebra.rfid.api3;

import java.util.TreeMap;

/**
 * The Class ANTENNA_STOP_TRIGGER_TYPE.
 */
public class ANTENNA_STOP_TRIGGER_TYPE {
    /** The Constant ANTENNA_STOP_TRIGGER_TYPE_DURATION_MILLISECS. */
    public static final ANTENNA_STOP_TRIGGER_TYPE ANTENNA_STOP_TRIGGER_TYPE_DURATION_MILLISECS = new ANTENNA_STOP_TRIGGER_TYPE("ANTENNA_STOP_TRIGGER_TYPE_DURATION_MILLISECS", 2);

    /** The Constant ANTENNA_STOP_TRIGGER_TYPE_DURATION_SECS. */
    public static final ANTENNA_STOP_TRIGGER_TYPE ANTENNA_STOP_TRIGGER_TYPE_DURATION_SECS = new ANTENNA_STOP_TRIGGER_TYPE("ANTENNA_STOP_TRIGGER_TYPE_DURATION_SECS", 3);

    /** The Constant ANTENNA_STOP_TRIGGER_TYPE_N_ATTEMPTS. */
    public static final ANTENNA_STOP_TRIGGER_TYPE ANTENNA_STOP_TRIGGER_TYPE_N_ATTEMPTS = new ANTENNA_STOP_TRIGGER_TYPE("ANTENNA_STOP_TRIGGER_TYPE_N_ATTEMPTS", 1);

    /** The values by ordinal. */
    private static TreeMap valuesByOrdinal;

    /**
     * Runs after the three constants are created, since static initializers run in textual order.
     * The codes are 1, 2 and 3; there is no 0.
     */
    static
    {
        valuesByOrdinal = new TreeMap();
        valuesByOrdinal.put(new Integer(ANTENNA_STOP_TRIGGER_TYPE_DURATION_MILLISECS.ordinal), ANTENNA_STOP_TRIGGER_TYPE_DURATION_MILLISECS);
        valuesByOrdinal.put(new Integer(ANTENNA_STOP_TRIGGER_TYPE_DURATION_SECS.ordinal), ANTENNA_STOP_TRIGGER_TYPE_DURATION_SECS);
        valuesByOrdinal.put(new Integer(ANTENNA_STOP_TRIGGER_TYPE_N_ATTEMPTS.ordinal), ANTENNA_STOP_TRIGGER_TYPE_N_ATTEMPTS);
    }

    /** The name. */
    public final String name;

    /** The ordinal. */
    public final int ordinal;

    /**
     * Instantiates a new ANTENNA STOP TRIGGER TYPE.
     *
     * @param name the name
     * @param ordinal the ordinal
     */
    public ANTENNA_STOP_TRIGGER_TYPE(String name, int ordinal)
    {
        // The constructor is public, so instances can exist beyond the three constants. Such
        // instances are never placed in the lookup map, and == against a constant is false even
        // with the same ordinal, so compare with equals(int) instead.
        this.name = name;
        this.ordinal = ordinal;

    }

    /**
     * Gets the antenna stop trigger type value.
     *
     * @param type the type
     * @return the antenna stop trigger type value
     */
    public static ANTENNA_STOP_TRIGGER_TYPE GetAntennaStopTriggerTypeValue(int type)
    {
        // Returns null for 0 or any code other than 1, 2 or 3. A valid code always returns the
        // shared constant, never a caller-made instance.
        ANTENNA_STOP_TRIGGER_TYPE triggerType = (ANTENNA_STOP_TRIGGER_TYPE)valuesByOrdinal.get(new Integer(type));
        return triggerType;
    }

    /**
     * numeric equality comparison vs int
     */
    public boolean equals(int other) {
        return other == ordinal;
    }

    public int getValue()
    {
        return ordinal;
    }

    /**
     * Returns the string representation of the member's name
     *
     * @return the string
     */
    public String toString() {
        return name;
    }
}
