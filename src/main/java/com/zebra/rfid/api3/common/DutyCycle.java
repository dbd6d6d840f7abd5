package com.zebra.rfid.api3.common;

/**
 * Duty cycle to apply on the radio (parameter 0x2002), in percent.
 */
public class DutyCycle {
    /**
     * A Java byte is signed, so a percentage above 127 cannot be held here.
     */
    public byte Percentage;
}
