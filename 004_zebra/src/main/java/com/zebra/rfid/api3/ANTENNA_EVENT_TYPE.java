/*
 * Enum-style pair of antenna events, each a shared constant with a name and integer code, and a
 * static TreeMap that turns a received code back into its constant.
 */
package com.zebra.rfid.api3;

import java.util.TreeMap;

public class ANTENNA_EVENT_TYPE {
    /**
     * Codes do not follow declaration order: connected is 1 and disconnected 0, so
     * GetAntennaEventTypeValue(0) returns ANTENNA_DISCONNECTED.
     */
    public static final ANTENNA_EVENT_TYPE ANTENNA_CONNECTED = new ANTENNA_EVENT_TYPE("ANTENNA_CONNECTED", 1);
    public static final ANTENNA_EVENT_TYPE ANTENNA_DISCONNECTED = new ANTENNA_EVENT_TYPE("ANTENNA_DISCONNECTED", 0);
    private static TreeMap valuesByOrdinal;

    static
    {
        valuesByOrdinal = new TreeMap();
        valuesByOrdinal.put(new Integer(ANTENNA_CONNECTED.ordinal), ANTENNA_CONNECTED);
        valuesByOrdinal.put(new Integer(ANTENNA_DISCONNECTED.ordinal), ANTENNA_DISCONNECTED);
    }

    public final int ordinal;
    private final String name;

    private ANTENNA_EVENT_TYPE(String id, int ordinal)
    {
        this.name = id;
        this.ordinal = ordinal;
    }

    /**
     * Any code other than 0 or 1 finds no key and yields null.
     */
    public static ANTENNA_EVENT_TYPE GetAntennaEventTypeValue(int type)
    {
        ANTENNA_EVENT_TYPE eventType = (ANTENNA_EVENT_TYPE)valuesByOrdinal.get(new Integer(type));
        return eventType;
    }

    public boolean equals(int other) {
        return other == ordinal;
    }

    public int getValue() { return ordinal; }

    public String toString() {
        return name;
    }
    }
