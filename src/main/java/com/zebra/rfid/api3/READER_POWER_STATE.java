package com.zebra.rfid.api3;

/**
 * Power state of a handheld reader; the ordinal is the state code the reader takes.
 */
public enum READER_POWER_STATE {
    /**
     * Values run 0 to 5 in declaration order, so getEnumValue() equals ordinal(); keep them
     * matching.
     */
    POWER_STATE_OFF(0),
    POWER_STATE_STANDBY(1),
    POWER_STATE_ACTIVE(2),
    POWER_STATE_RF_ACTIVE(3),
    POWER_STATE_BT_OFF(4),
    POWER_STATE_UNKNOWN(5);

    private int value;

    private READER_POWER_STATE(int value) {
        this.value = value;
    }

    public int getEnumValue() {
        return value;
    }
}
