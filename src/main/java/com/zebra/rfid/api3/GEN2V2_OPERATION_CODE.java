/*
 * Four Gen2 V2 operation constants with codes 0 to 3, each registered in a static TreeMap so they
 * can be found either by numeric code or by operation word. The equals, getValue and toString
 * methods expose each constant's code and name.
 */
package com.zebra.rfid.api3;

import java.util.TreeMap;

/**
 * The enum class represents operation codes for Gen-2 V2
 *
 */
public class GEN2V2_OPERATION_CODE
{

    public static final GEN2V2_OPERATION_CODE G2V2_OPERATION_AUTHENTICATE= new GEN2V2_OPERATION_CODE("G2V2_OPERATION_AUTHENTICATE", 0);
    public static final GEN2V2_OPERATION_CODE G2V2_OPERATION_UNTRACEABLE= new GEN2V2_OPERATION_CODE("G2V2_OPERATION_UNTRACEABLE", 1);
    public static final GEN2V2_OPERATION_CODE G2V2_OPERATION_READBUFFER= new GEN2V2_OPERATION_CODE("G2V2_OPERATION_READBUFFER", 2);
    public static final GEN2V2_OPERATION_CODE G2V2_OPERATION_CRYPTO= new GEN2V2_OPERATION_CODE("G2V2_OPERATION_CRYPTO", 3);
    private static TreeMap g2v2OperationCodeMap = new TreeMap();

    static
    {
        g2v2OperationCodeMap.put(new Integer(G2V2_OPERATION_AUTHENTICATE.ordinal), G2V2_OPERATION_AUTHENTICATE);
        g2v2OperationCodeMap.put(new Integer(G2V2_OPERATION_UNTRACEABLE.ordinal), G2V2_OPERATION_UNTRACEABLE);
        g2v2OperationCodeMap.put(new Integer(G2V2_OPERATION_READBUFFER.ordinal), G2V2_OPERATION_READBUFFER);
        g2v2OperationCodeMap.put(new Integer(G2V2_OPERATION_CRYPTO.ordinal), G2V2_OPERATION_CRYPTO);
    }

    public final int ordinal;
    private final String name;

    private GEN2V2_OPERATION_CODE(String name, int opcode)
    {

        this.name = name;
        this.ordinal = opcode;
    }

    /**
     * Returns the constant for a code from 0 to 3, or null for any other value, since the map
     * holds only the four registered keys.
     */
    public static GEN2V2_OPERATION_CODE GetG2V2OperationCodeValue(int value)
    {

        return (GEN2V2_OPERATION_CODE) g2v2OperationCodeMap.get(new Integer(value));
    }

    /**
     * Lowercases the input before the switch, so "Crypto" and "CRYPTO" both resolve through
     * GetG2V2OperationCodeValue(3) to G2V2_OPERATION_CRYPTO; a null argument throws
     * NullPointerException at toLowerCase.
     */
    public static GEN2V2_OPERATION_CODE GetG2V2OperationCodeValue(String g2v2operation)
    {
        GEN2V2_OPERATION_CODE g2v2OperationCode = null;
        switch(g2v2operation.toLowerCase())
        {
            case "authenticate":
                // Each case routes through the numeric lookup, so the word path and the code path
                // stay tied to the same map entries.
                g2v2OperationCode = GetG2V2OperationCodeValue(0);
                break;
            case "untraceable":
                g2v2OperationCode = GetG2V2OperationCodeValue(1);
                break;
            case "readbuffer":
                g2v2OperationCode = GetG2V2OperationCodeValue(2);
                break;
            case "crypto":
                g2v2OperationCode = GetG2V2OperationCodeValue(3);
                break;
        }
        // Still null when no case matched, e.g. for "auth".
        return g2v2OperationCode;
    }

    public boolean equals(int val)
    {

        if(val == ordinal)
            return true;
        else
            return false;
    }

    public int getValue()
    {

        return ordinal;
    }

    public String toString()
    {

        return name;
    }
}
