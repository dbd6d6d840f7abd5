/*
 * Enumerates the reader ID kinds MAC_ADDRESS (0) and EPC_ID (1), each with a name and int value,
 * and maps values back to constants.
 */
package com.zebra.rfid.api3;

import java.util.TreeMap;

/**
 *  Describes the category of Reader ID.
 *
 *
 */
public class READER_ID_TYPE
{
    public static final READER_ID_TYPE MAC_ADDRESS  = new READER_ID_TYPE("MAC_ADDRESS", 0);
    public static final READER_ID_TYPE EPC_ID  = new READER_ID_TYPE("EPC_ID", 1);

    public final int ordinal;
    private final String name;

    private READER_ID_TYPE(String s, int ordinal) {
        name = s;
        this.ordinal = ordinal;
    }

    private static TreeMap readerIDTypesMap = new TreeMap();
    /**
     * Returns null for any index besides 0 and 1.
     */
    public static READER_ID_TYPE GetReaderIDType(int index) {
        return (READER_ID_TYPE) readerIDTypesMap.get(new Integer(index));
    }
    /**
     * Must stay below the map declaration, because static initializers run in textual order and
     * the map is still null before it.
     */
    static
    {
        readerIDTypesMap.put(new Integer(READER_ID_TYPE.MAC_ADDRESS.ordinal), READER_ID_TYPE.MAC_ADDRESS);
        readerIDTypesMap.put(new Integer(READER_ID_TYPE.EPC_ID.ordinal), READER_ID_TYPE.EPC_ID);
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
