package com.zebra.rfid.api3;

/**
 * RSSI window of the tag report filter (parameter 0x10FD).
 */
public class ReportFilterRssi {
    /**
     * These are signed Java bytes: a value of 200 cast to byte is held as -56.
     */
    public byte Enable;
    public byte RSSI_thresholdA;
    public byte RSSI_thresholdB;
}
