/*
 * Enumerates three reader series as fixed instances with codes 0, 1 and 2; callers compare codes
 * through equals(int) or getValue, and no method maps an int back to an instance.
 */
package com.zebra.rfid.api3;

/**
 * Enumerates reader type.<br>
 *
 */
public class READER_TYPE {
    /**
     * XR Series reader<br>
     */
    public static final READER_TYPE XR;
    /**
     * FX Series reader<br>
     */
    public static final READER_TYPE FX;
    /**
     * MC Series reader<br>
     */
    public static final READER_TYPE MC;

    static {
        XR = new READER_TYPE("XR", 0);
        FX = new READER_TYPE("FX", 1);
        MC = new READER_TYPE("MC", 2);
    }

    public final int ordinal;
    private final String name;

    private READER_TYPE(String s, int i) {
        this.name = s;
        this.ordinal = i;
    }

    /**
     * Compares only the code, and overloads rather than overrides Object.equals.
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
