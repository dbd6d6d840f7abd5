package com.zebra.rfid.api3.common;

/**
 * Cause of an NGE disconnection event, with its code (0 reader initiated, 1 reader exception,
 * 2 connection lost).
 */
public enum DISCONNECTION_EVENT_TYPE {
    READER_INITIATED_DISCONNECTION(0),
    READER_EXCEPTION(1),
    CONNECTION_LOST(2);

    /**
     * This is the code the event carries; don't derive it from ordinal() when reordering the
     * constants.
     */
    private final int value;

    DISCONNECTION_EVENT_TYPE(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
