package com.zebra.rfid.api3;

/**
 * The four fixed trigger layouts of Config.setKeylayoutType(ENUM_KEYLAYOUT_TYPE): each value names
 * what the upper and the lower trigger start. Values 0 to 3 are also the codes of reader attribute
 * 2269 for these layouts.
 */
public enum ENUM_KEYLAYOUT_TYPE {
    /**
     * Each name reads upper trigger first, then lower: value 1 means terminal scan on the upper
     * trigger and RFID on the lower one.
     */
    UPPER_RFID_LOWER_TERMINAL_SCAN(0),
    UPPER_TERMINAL_SCAN_LOWER_RFID(1),
    UPPER_RFID_LOWER_SLED_SCAN(2),
    UPPER_SLED_SCAN_LOWER_RFID(3);

    private int value;

    private ENUM_KEYLAYOUT_TYPE(int value) {
        this.value = value;
    }

    public int getEnumValue() {
        return value;
    }
}
