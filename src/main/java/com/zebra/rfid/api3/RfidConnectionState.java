package com.zebra.rfid.api3;

/**
 * State of the link to the reader as the event layer sees it.
 */
public enum RfidConnectionState {
    CONNECTION_IDLE(0),
    CONNECTED(1),
    CONNECTION_LOST(2),
    READER_EXCEPTION(3),
    READER_INITIATED_DISCONNECTION(4);

    /**
     * getEnumValue returns this number. It equals ordinal() only while the declaration order stays
     * 0 to 4.
     */
    private int value;

    private RfidConnectionState(int value) {
        this.value = value;
    }

    public int getEnumValue() {
        return value;
    }
}
