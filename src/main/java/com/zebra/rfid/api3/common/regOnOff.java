package com.zebra.rfid.api3.common;

/**
 * Channel on/off timing of a region in ms (parameter 0x883).
 */
public class regOnOff {
    public int msMaxOnTime;
    public int msMinOffTime;

    /**
     * Leaves both times at 0 ms.
     */
    public regOnOff() {
    }

    public regOnOff(int msMaxOnTime, int msMinOffTime) {
        this.msMaxOnTime = msMaxOnTime;
        this.msMinOffTime = msMinOffTime;
    }
}
