/*
 * Five fixed-reader operating modes, numbered 0 to 4 in declaration order; getEnumValue returns
 * that number.
 */
package com.zebra.rfid.api3;

/**
 * Operating modes of a fixed reader.
 */
public enum ENUM_OPERATING_MODE {
    SIMPLE_MODE(0),
    INVENTORY_MODE(1),
    PORTAL_MODE(2),
    CONVEYOR_MODE(3),
    CUSTOM_MODE(4);

    private int value;

    private ENUM_OPERATING_MODE(int value) {
        this.value = value;
    }

    public int getEnumValue() {
        return value;
    }
}
