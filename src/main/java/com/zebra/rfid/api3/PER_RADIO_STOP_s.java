package com.zebra.rfid.api3;

/**
 * Stop condition of a whole radio start (parameter 5): time, OLIO loops, tag count or GPIO.
 */
public class PER_RADIO_STOP_s {
    public long time;
    public short olioLoops;
    public short tagCount;
    public byte gpioBitMask;
    public short gpio1HoldTime;
    public short gpio2HoldTime;
}
