package com.zebra.rfid.api3.common;

/**
 * Sensor a temperature alarm comes from.
 */
public enum TEMPERATURE_SOURCE {
    /**
     * There are no explicit codes; each constant's ordinal depends on declaration order.
     */
    PA,
    AMBIENT
}
