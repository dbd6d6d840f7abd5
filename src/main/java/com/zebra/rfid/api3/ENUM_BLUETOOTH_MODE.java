package com.zebra.rfid.api3;

/**
 * Bluetooth mode of the reader, as the codes 0 and 1 of its Bluetooth mode attribute.
 */
public enum ENUM_BLUETOOTH_MODE {
    DISABLE(0),
    ENABLE(1);

    private int value;

    private ENUM_BLUETOOTH_MODE(int value) {
        this.value = value;
    }

    public int getEnumValue() {
        return value;
    }

    /**
     * Parses the reader's decimal code; an unknown code returns null and a non-number throws
     * NumberFormatException.
     */
    public static ENUM_BLUETOOTH_MODE getEnum(String value) {
        // value must not be null; whitespace around it is trimmed, so " 1 " gives ENABLE and "2"
        // gives null.
        int code = Integer.parseInt(value.trim());
        for (ENUM_BLUETOOTH_MODE e : values()) {
            if (e.value == code)
                return e;
        }
        return null;
    }
}
