package com.zebra.rfid.api3;

/**
 * Batch mode of a reader on USB (reader attribute 2325): DISABLE is 0, ENABLE is 1. Config writes
 * ENABLE to the reader as 2.
 */
public class USB_BATCH_MODE {

    /**
     * The constructor is private, so DISABLE and ENABLE are the only instances and == comparison
     * works.
     */
    private USB_BATCH_MODE(String name, int ordinal) {
        this.name = name;
        this.ordinal = ordinal;
    }

    @Override
    public String toString() {
        return name;
    }

    public final int ordinal;
    private final String name;

    public static final USB_BATCH_MODE DISABLE      = new USB_BATCH_MODE("DISABLE", 0);
    /**
     * ordinal stays 1 for the API; the 2 sent to the reader comes from Config, so never write
     * ordinal out as is.
     */
    public static final USB_BATCH_MODE ENABLE       = new USB_BATCH_MODE("ENABLE", 1);
}
