package com.zebra.rfid.api3;

/**
 * When the reader reports the tags it has read: a periodic report every given number of
 * milliseconds, or (0) no periodic report.
 */
public class ReportTriggers {

    private int periodicReportTrigger;

    public ReportTriggers() {
    }

    public int getPeriodicReportTrigger() {
        return periodicReportTrigger;
    }

    /**
     * Any int is stored unchecked, negative values included.
     */
    public void setPeriodicReportTrigger(int periodicReportTrigger) {
        this.periodicReportTrigger = periodicReportTrigger;
    }
}
