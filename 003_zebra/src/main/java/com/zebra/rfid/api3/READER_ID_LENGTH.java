/*
 * Holds two reader ID lengths as fixed instances whose ordinal is the length itself, 8 for MAC and
 * 12 for EPC; no map turns an int back into an instance.
 */
package com.zebra.rfid.api3;

/**
 * Defines length of the reader ID.<br>
 *
 */
public class READER_ID_LENGTH {
    /**
     * MAC Address length<br>
     */
    public static final READER_ID_LENGTH MAC_LENGTH;
    /**
     * EPC ID length<br>
     */
    public static final READER_ID_LENGTH EPC_LENGTH;

    static {
        MAC_LENGTH = new READER_ID_LENGTH("MAC_LENGTH", 8);
        EPC_LENGTH = new READER_ID_LENGTH("EPC_LENGTH", 12);
    }

    public final int ordinal;
    private final String name;

    private READER_ID_LENGTH(String s, int i) {
        this.name = s;
        this.ordinal = i;
    }

    /**
     * Overloads rather than overrides Object.equals, so MAC_LENGTH.equals(8) is true.
     */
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
