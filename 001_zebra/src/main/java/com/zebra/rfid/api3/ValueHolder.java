package com.zebra.rfid.api3;

/**
 * Read-only holder of a settings object and two short values. The default constructor leaves them
 * at null and 0.
 */
class ValueHolder {
    private ValueSettings settings;
    private short firstValue;
    private short secondValue;

    /**
     * Constructor for the class ValueHolder.
     */
    public ValueHolder() {
    }

    /**
     * Method to get settings
     *
     * @return
     */
    public ValueSettings getSettings() {
        return settings;
    }

    /**
     * Method to get firstvalue
     *
     * @return
     */
    public short getFirstValue() {
        return firstValue;
    }

    /**
     * Method to get secondvalue
     *
     * @return
     */
    public short getSecondValue() {
        return secondValue;
    }
}
