/*
 * Defines a type-safe set of reader exception kinds, at present only UNKNOWN_EXCEPTION with value
 * 0, plus a static map that looks a constant up by its int value.
 */
package com.zebra.rfid.api3;

import java.util.TreeMap;

/**
 *  Notifies reader exception event type.
 *
 *
 */
public class READER_EXCEPTION_EVENT_TYPE
{
    public static final READER_EXCEPTION_EVENT_TYPE UNKNOWN_EXCEPTION   = new READER_EXCEPTION_EVENT_TYPE ( "UNKNOWN_EXCEPTION" , 0);

    public final int ordinal;
    private final String name;
    private READER_EXCEPTION_EVENT_TYPE (String s, int ordinal) {
        name = s;
        this.ordinal = ordinal;
    }

    private static TreeMap readerExceptionEventTypeMap = new TreeMap();
    /**
     * Any index other than 0 yields null, as the map holds just the one entry.
     */
    public static READER_EXCEPTION_EVENT_TYPE GetReaderExceptionEventTypeValue(int index) {
        return (READER_EXCEPTION_EVENT_TYPE) readerExceptionEventTypeMap.get(new Integer(index));
    }
    static
    {
        readerExceptionEventTypeMap.put(new Integer(READER_EXCEPTION_EVENT_TYPE.UNKNOWN_EXCEPTION.ordinal), READER_EXCEPTION_EVENT_TYPE.UNKNOWN_EXCEPTION);
    }
    /**
     * Overloads rather than overrides Object.equals, so equals(Object) between two instances still
     * tests identity.
     */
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
}
