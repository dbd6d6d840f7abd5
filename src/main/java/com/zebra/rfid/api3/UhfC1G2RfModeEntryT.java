package com.zebra.rfid.api3;

/**
 * One Gen2 RF mode (link profile) as offered to the API.
 */
public class UhfC1G2RfModeEntryT {
    /**
     * Plain int fields that are 0 until set; nothing here checks their ranges.
     */
    public int modeId;
    public int drValue;
    public int bdr;
    public int m;
    public int flm;
    public int pie;
    public int minTari;
    public int maxTari;
    public int stepTari;
    public int mod;
    public int epcHagConf;
}
