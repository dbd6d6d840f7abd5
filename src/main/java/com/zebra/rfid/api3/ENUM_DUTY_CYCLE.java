package com.zebra.rfid.api3;

/**
 * Duty cycle the user picks; the ordinal selects the maximum, the minimum or their average.
 */
public enum ENUM_DUTY_CYCLE {
    MAX(0),
    MIN(1),
    /**
     * The codes follow declaration order: 0 maximum, 1 minimum, 2 average.
     */
    MEDIUM(2);

    private int value;

    private ENUM_DUTY_CYCLE(int value) {
        this.value = value;
    }

    public int getEnumValue() {
        return value;
    }
}
