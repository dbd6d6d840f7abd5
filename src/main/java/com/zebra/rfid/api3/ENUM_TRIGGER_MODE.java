package com.zebra.rfid.api3;

/**
 * Whether the trigger runs RFID operations or the barcode scanner.
 */
public enum ENUM_TRIGGER_MODE {
    RFID_MODE(0),
    BARCODE_MODE(1);

    /**
     * getEnumValue gives the code: 0 for RFID, 1 for barcode.
     */
    private int value;

    private ENUM_TRIGGER_MODE(int value) {
        this.value = value;
    }

    public int getEnumValue() {
        return value;
    }
}
