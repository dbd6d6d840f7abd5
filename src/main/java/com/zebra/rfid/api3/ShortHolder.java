package com.zebra.rfid.api3;

/**
 * Mutable box for a single short, which starts at 0.
 */
class ShortHolder {
    /**
     * Holds the short value.
     */
    short value;
}
