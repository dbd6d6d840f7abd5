package com.zebra.rfid.api3;

/**
 * Security protocol of a Wi-Fi profile.
 */
public enum ENUM_WIFI_PROTOCOL_TYPE {
    /**
     * WPAPSK uses a pre-shared key; IEEE8021X uses 802.1X authentication.
     */
    WPAPSK(0),
    IEEE8021X(1);

    private int value;

    private ENUM_WIFI_PROTOCOL_TYPE(int value) {
        this.value = value;
    }

    public int getEnumValue() {
        return value;
    }
}
