package com.zebra.rfid.api3;

/**
 * A sensor reading of the radio (parameter 0x2100 is the PA temperature).
 */
public class Sensor {
    /**
     * Raw value as the radio reports it; no unit conversion is applied here.
     */
    public short Measurement;
}
