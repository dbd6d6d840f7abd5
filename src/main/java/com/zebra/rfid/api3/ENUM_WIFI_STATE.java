package com.zebra.rfid.api3;

/**
 * State of the reader's Wi-Fi radio and link.
 */
public enum ENUM_WIFI_STATE {
    /**
     * OFF and ON describe the radio; DISCONNECTED and CONNECTED describe the link.
     */
    STATE_OFF(0),
    STATE_ON(1),
    STATE_DISCONNECTED(2),
    STATE_CONNECTED(3);

    private int value;

    private ENUM_WIFI_STATE(int value) {
        this.value = value;
    }

    public int getEnumValue() {
        return value;
    }
}
