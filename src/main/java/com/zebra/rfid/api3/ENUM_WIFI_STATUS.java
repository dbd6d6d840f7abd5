package com.zebra.rfid.api3;

/**
 * Whether the reader's Wi-Fi is enabled, as RFIDWifi reports it.
 */
public enum ENUM_WIFI_STATUS {
    /**
     * There is no code field; only ordinal() tells these two values apart.
     */
    STATUS_DISABLED,
    STATUS_ENABLED
}
