/*
 * Enum-style set of GPI port states, LOW 0, HIGH 1 and UNKNOWN 2, each printing its constant name.
 * A static block indexes them by value in a TreeMap.
 */
package com.zebra.rfid.api3;

import java.util.TreeMap;

/**
 * This class represents the state of a GPI port on the device.
 */
class GpiPortState {
    /**
     * Keyed by boxed Integer values. It is declared before the constants, and static initializers
     * run in textual order, so it exists when the static block fills it.
     */
    private static TreeMap valueMap = new TreeMap();
    private final String name;
    public final int value;

    public static final GpiPortState LOW = new GpiPortState("GPI_PORT_STATE_LOW", 0);
    public static final GpiPortState HIGH = new GpiPortState("GPI_PORT_STATE_HIGH", 1);
    public static final GpiPortState UNKNOWN = new GpiPortState("GPI_PORT_STATE_UNKNOWN", 2);

    private GpiPortState(String name, int value) {
        this.name = name;
        this.value = value;
    }

    @Override
    public String toString() {
        return this.name;
    }

    static {
        // The three values are distinct, so no put replaces another.
        valueMap.put(new Integer(LOW.value), LOW);
        valueMap.put(new Integer(HIGH.value), HIGH);
        valueMap.put(new Integer(UNKNOWN.value), UNKNOWN);
    }
}
