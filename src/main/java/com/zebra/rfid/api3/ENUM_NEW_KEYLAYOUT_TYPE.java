package com.zebra.rfid.api3;

/**
 * What a trigger of the handheld does. The code is the per-trigger value packed into the key layout attribute.
 */
public enum ENUM_NEW_KEYLAYOUT_TYPE {
    /**
     * One value per trigger; the key layout attribute carries one code for each trigger.
     */
    RFID(0),
    TERMINAL_SCAN(1),
    SLED_SCAN(2);

    private int value;

    private ENUM_NEW_KEYLAYOUT_TYPE(int value) {
        this.value = value;
    }

    public int getEnumValue() {
        return value;
    }

    /**
     * Parses the reader's decimal code; an unknown code returns null and a non-number throws
     * NumberFormatException.
     */
    public static ENUM_NEW_KEYLAYOUT_TYPE getEnum(String value) {
        // A null value throws NullPointerException; whitespace is trimmed, so "2 " gives SLED_SCAN
        // while "3" gives null.
        int code = Integer.parseInt(value.trim());
        for (ENUM_NEW_KEYLAYOUT_TYPE e : values()) {
            if (e.value == code)
                return e;
        }
        return null;
    }
}
