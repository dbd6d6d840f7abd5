package com.zebra.rfid.api3;

import java.util.TreeMap;

/**
 * This class defines the possible antenna events:
 * an antenna being connected or disconnected.
 */
class AntennaEvent {
    /**
     * The integer value of this ENUM class.
     */
    public final int value;
    /**
     * Must stay declared before the static block; initializers run in textual order, so a later
     * declaration would leave the block a null map.
     */
    private static TreeMap valueMap = new TreeMap();
    private final String name;

    /**
     * The antenna has been connected.
     */
    public static final AntennaEvent CONNECTED = new AntennaEvent("ANTENNA_CONNECTED", 1);

    /**
     * The antenna has been disconnected.
     */
    public static final AntennaEvent DISCONNECTED = new AntennaEvent("ANTENNA_DISCONNECTED", 0);

    private AntennaEvent(String name, int value) {
        this.name = name;
        this.value = value;
    }

    /**
     * Returns the antenna event.
     * @param value a valid integer value.
     * @return the antenna event.
     */
    public static AntennaEvent fromValue(int value){
        // Returns null for any value other than 0 or 1.
        return (AntennaEvent)valueMap.get(new Integer(value));
    }

    /**
     * Returns the string value of this ENUM class.
     * @return string value of this ENUM class.
     */
    @Override
    public String toString() {
        return this.name;
    }

    static {
        valueMap.put(new Integer(CONNECTED.value), CONNECTED);
        valueMap.put(new Integer(DISCONNECTED.value), DISCONNECTED);
    }
}
