package com.zebra.rfid.api3;

/**
 * Periodic report filter (parameter 0x10FF).
 */
public class ReportFilterLastReport {
    /**
     * These are public ints that start at 0 and are stored without any range check.
     */
    public int Enable;
    public int GlobalOrPerOlio;
    public int Duration;
}
