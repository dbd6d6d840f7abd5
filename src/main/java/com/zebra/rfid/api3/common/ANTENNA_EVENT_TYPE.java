package com.zebra.rfid.api3.common;

/**
 * Antenna connect/disconnect alarm of the NGE radio; the code is 0 for disconnected, 1 for
 * connected.
 */
public enum ANTENNA_EVENT_TYPE {
    ANTENNA_DISCONNECTED(0),
    ANTENNA_CONNECTED(1);

    /**
     * This is the radio's own code; it stays fixed if the constants are reordered, unlike
     * ordinal().
     */
    private final int code;

    ANTENNA_EVENT_TYPE(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
