/*
 * Thirteen Wi-Fi commands, each with a fixed code from 0 to 12 that getEnumValue returns; the
 * codes follow declaration order.
 */
package com.zebra.rfid.api3;

/**
 * Wi-Fi (wpa) commands of a handheld reader.
 */
public enum ENUM_WIFI_COMMAND_TYPE {
    WIFI_SETCONFIG(0),
    WIFI_DISCONNECT(1),
    WIFI_CONNECT(2),
    WIFI_ENABLE(3),
    WIFI_DISABLE(4),
    WIFI_ADDBSS(5),
    WIFI_DELETEBSS(6),
    WIFI_SAVEBSS(7),
    WIFI_SCAN(8),
    WIFI_lISTBSS(9),
    WIFI_GETSTATUS(10),
    WIFI_GET_CERTIFICATES(11),
    WIFI_PREFERRED(12);

    private int value;

    /**
     * Each code is set explicitly, so reordering the constants leaves their codes unchanged.
     */
    private ENUM_WIFI_COMMAND_TYPE(int value) {
        this.value = value;
    }

    public int getEnumValue() {
        return value;
    }
}
