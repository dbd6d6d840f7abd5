/*
 * Defines three fixed disconnection kinds, each with a printable name and an integer code. A
 * static TreeMap, built once at class load, maps each code back to its constant.
 * GetDisconnectionEventTypeValue returns null for unknown codes. The constructor is private, so
 * these are the only instances.
 */
package com.zebra.rfid.api3;

import java.util.TreeMap;

public class DISCONNECTION_EVENT_TYPE
{
    public static final DISCONNECTION_EVENT_TYPE READER_INITIATED_DISCONNECTION = new DISCONNECTION_EVENT_TYPE("READER_INITIATED_DISCONNECTION",0);
    public static final DISCONNECTION_EVENT_TYPE READER_EXCEPTION = new DISCONNECTION_EVENT_TYPE("READER_EXCEPTION",1);
    public static final DISCONNECTION_EVENT_TYPE CONNECTION_LOST = new DISCONNECTION_EVENT_TYPE("CONNECTION_LOST",2);

    static private TreeMap valueMap;

    /**
     * Static initializers run in textual order, so the three constants above already exist here;
     * moving this block above them would throw NullPointerException on ordinal.
     */
    static
    {
        valueMap = new TreeMap();
        valueMap.put(new Integer(READER_INITIATED_DISCONNECTION.ordinal), READER_INITIATED_DISCONNECTION);
        valueMap.put(new Integer(READER_EXCEPTION.ordinal), READER_EXCEPTION);
        valueMap.put(new Integer(CONNECTION_LOST.ordinal), CONNECTION_LOST);
    }

    private final String name;
    public final int ordinal;

    private DISCONNECTION_EVENT_TYPE(String alpha, int val){
        this.name = alpha;
        this.ordinal = val;
    }

    public static DISCONNECTION_EVENT_TYPE GetDisconnectionEventTypeValue(int iDisconnectionEventcode)
    {
        return (DISCONNECTION_EVENT_TYPE)(valueMap.get(new Integer(iDisconnectionEventcode)));
    }

    /**
     * Overloads rather than overrides Object.equals: it compares a raw code with this constant's
     * code.
     */
    public boolean equals(int val) {
        return val == this.ordinal;
    }
    public int getValue() {
        return this.ordinal;
    }

    public String toString() {
        return this.name;
    }

}
