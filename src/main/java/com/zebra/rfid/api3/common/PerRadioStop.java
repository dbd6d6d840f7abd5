package com.zebra.rfid.api3.common;

/**
 * Stop condition of a radio start (parameter 5): time, OLIO loops, tag count or GPIO.
 */
public class PerRadioStop {
    public long time;
    public short olioLoops;
    public short tagCount;
    /**
     * A signed byte; mask with 0xFF before testing the high bit.
     */
    public byte gpioBitMask;
    public short gpio1HoldTime;
    public short gpio2HoldTime;
}
