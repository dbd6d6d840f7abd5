package com.zebra.rfid.api3;

/**
 * Level of one GPI port as the NGE radio reports it.
 */
public enum PORT_STATE {
    GPI_PORT_STATE_HIGH,
    GPI_PORT_STATE_UNKNOWN,
    GPI_PORT_STATE_LOW
}
