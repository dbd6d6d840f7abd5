package com.zebra.rfid.api3;

/**
 * Link state of the NGE adapter to its radio.
 */
public enum CONNECTION_STATE {
    /**
     * Declaration order fixes ordinal() and values(); keep it when adding states.
     */
    CONNECTION_IDLE,
    CONNECTED,
    CONNECTION_CLOSE_NOTIFIED
}
