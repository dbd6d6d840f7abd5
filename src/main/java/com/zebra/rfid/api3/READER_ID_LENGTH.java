/*
 * Pairs each reader ID kind with a length, MAC_LENGTH with 8 and EPC_LENGTH with 12, kept in the
 * ordinal field.
 */
package com.zebra.rfid.api3;

/**
 *  Describes matching length of MAC Address and EPC IDs.
 *
 *
 */
public class READER_ID_LENGTH
{
    public static final READER_ID_LENGTH MAC_LENGTH  = new READER_ID_LENGTH("MAC_LENGTH", 8);
    public static final READER_ID_LENGTH EPC_LENGTH  = new READER_ID_LENGTH("EPC_LENGTH", 12);

    /**
     * Holds the length, not a position; no map here turns an int back into a constant.
     */
    public final int ordinal;
    private final String name;

    private READER_ID_LENGTH(String s, int ordinal) {
        name = s;
        this.ordinal = ordinal;
    }
    public boolean equals(int val) {
        if (val == this.ordinal)
            return true;
        else
            return false;
    }
    public int getValue() { return this.ordinal; }
    public String toString()
    {
        return name;
    }
};
