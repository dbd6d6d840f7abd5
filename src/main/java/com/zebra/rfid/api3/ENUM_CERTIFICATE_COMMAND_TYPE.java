/*
 * Certificate add, remove and remove-all commands, each with a fixed code from 0 to 2 that
 * getEnumValue returns.
 */
package com.zebra.rfid.api3;

/**
 * Certificate commands sent to the reader.
 */
public enum ENUM_CERTIFICATE_COMMAND_TYPE {
    CERTIFICATE_ADD(0),
    CERTIFICATE_REMOVE(1),
    CERTIFICATE_REMOVE_ALL(2);

    private int value;

    private ENUM_CERTIFICATE_COMMAND_TYPE(int value) {
        this.value = value;
    }

    public int getEnumValue() {
        return value;
    }
}
