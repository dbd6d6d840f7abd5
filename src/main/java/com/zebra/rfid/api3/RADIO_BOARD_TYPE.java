package com.zebra.rfid.api3;

/**
 * Radio board family reported by the NGE radio.
 */
public enum RADIO_BOARD_TYPE {
    RADIO_BOARD_TYPE_FX9600_PORT_8,
    RADIO_BOARD_TYPE_FX9600_PORT_4,
    RADIO_BOARD_TYPE_PIXIE,
    /**
     * ordinal() follows declaration order, so inserting a constant shifts the later ones.
     */
    RADIO_BOARD_TYPE_UNKNOWN
}
