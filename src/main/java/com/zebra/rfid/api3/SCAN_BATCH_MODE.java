package com.zebra.rfid.api3;

/**
 * Batch mode of the reader's barcode scans (reader attribute 2325): DISABLE is 0, AUTO is 1 and
 * ENABLE is 2, written and read as these numbers.
 */
public class SCAN_BATCH_MODE {

    /**
     * The constructor is private, so these three constants are the only instances and == compares
     * modes correctly.
     */
    private SCAN_BATCH_MODE(String name, int ordinal) {
        this.name = name;
        this.ordinal = ordinal;
    }

    @Override
    public String toString() {
        return name;
    }

    /**
     * ordinal is the number written to and read from the reader, so each name must keep its
     * number.
     */
    public final int ordinal;
    private final String name;

    public static final SCAN_BATCH_MODE DISABLE     = new SCAN_BATCH_MODE("DISABLE", 0);
    public static final SCAN_BATCH_MODE AUTO        = new SCAN_BATCH_MODE("AUTO", 1);
    public static final SCAN_BATCH_MODE ENABLE      = new SCAN_BATCH_MODE("ENABLE", 2);
}
