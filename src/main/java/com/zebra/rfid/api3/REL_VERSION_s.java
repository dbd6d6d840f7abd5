package com.zebra.rfid.api3;

/**
 * Release version of the radio firmware (parameter 1).
 */
public class REL_VERSION_s {
    /**
     * Each part is a short, so at most 32767; parts never set read 0.
     */
    public short major;
    public short minor;
    public short build;
    public short flag;
}
