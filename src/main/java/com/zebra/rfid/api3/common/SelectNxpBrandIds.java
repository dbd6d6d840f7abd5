package com.zebra.rfid.api3.common;

/**
 * NXP brand id check of the Select step (parameter 0x101).
 */
public class SelectNxpBrandIds {
    public int Enable;
    /**
     * Signed short; mask with 0xFFFF before comparing it against an unsigned brand id.
     */
    public short BrandID;
}
