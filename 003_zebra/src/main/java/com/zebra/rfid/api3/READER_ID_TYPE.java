/*
 * Represents the two ways a reader can be identified, with codes 0 and 1; the static block
 * registers both in a map keyed by code, which GetReaderIDType reads to turn a raw int into its
 * instance.
 */
package com.zebra.rfid.api3;

import java.util.TreeMap;

/**
 * Defines reader ID type.<br>
 *
 */
public class READER_ID_TYPE {
    /**
     * MAC Address identifying reader<br>
     */
    public static final READER_ID_TYPE MAC_ADDRESS;
    /**
     * EPC identifying reader<br>
     */
    public static final READER_ID_TYPE EPC_ID;

    /**
     * Must be initialized before the static block, which fills it.
     */
    private static TreeMap instancesByValue = new TreeMap();

    static {
        MAC_ADDRESS = new READER_ID_TYPE("MAC_ADDRESS", 0);
        EPC_ID = new READER_ID_TYPE("EPC_ID", 1);
        instancesByValue.put(new Integer(MAC_ADDRESS.ordinal), MAC_ADDRESS);
        instancesByValue.put(new Integer(EPC_ID.ordinal), EPC_ID);
    }

    public final int ordinal;
    private final String name;

    private READER_ID_TYPE(String s, int i) {
        this.name = s;
        this.ordinal = i;
    }

    public static READER_ID_TYPE GetReaderIDType(int i) {
        // Yields null for any code other than 0 or 1.
        return (READER_ID_TYPE) instancesByValue.get(new Integer(i));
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
