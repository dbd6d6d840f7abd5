/*
 * Represents reader exception event kinds as fixed instances pairing a name with an int code; the
 * static block registers each by code so a raw int can be mapped back.
 */
package com.zebra.rfid.api3;

import java.util.TreeMap;

/**
 * Defines unique identifier to exception events in reader.<br>
 *
 */
public class READER_EXCEPTION_EVENT_TYPE {
    /**
     * Unknown event identifier<br>
     */
    public static final READER_EXCEPTION_EVENT_TYPE UNKNOWN_EXCEPTION;

    /**
     * Declared above the static block so the map exists before the put runs.
     */
    private static TreeMap instancesByValue = new TreeMap();

    static {
        UNKNOWN_EXCEPTION = new READER_EXCEPTION_EVENT_TYPE("UNKNOWN_EXCEPTION", 0);
        instancesByValue.put(new Integer(UNKNOWN_EXCEPTION.ordinal), UNKNOWN_EXCEPTION);
    }

    public final int ordinal;
    private final String name;

    private READER_EXCEPTION_EVENT_TYPE(String s, int i) {
        this.name = s;
        this.ordinal = i;
    }

    public static READER_EXCEPTION_EVENT_TYPE GetReaderExceptionEventTypeValue(int i) {
        // Returns null for any code but 0, the only one registered.
        return (READER_EXCEPTION_EVENT_TYPE) instancesByValue.get(new Integer(i));
    }

    public boolean equals(int i) {
        return i == this.ordinal;
    }

    public int getValue() {
        return this.ordinal;
    }

    @Override
    public String toString() {
        return this.name;
    }
}
