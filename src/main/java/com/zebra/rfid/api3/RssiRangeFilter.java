package com.zebra.rfid.api3;

/**
 * Peak RSSI range a tag must (or must not) fall in to be reported or accessed; the match range says how the two limits apply.
 */
public class RssiRangeFilter {

    /**
     * matchRange starts null and both limits start at 0. Nothing here checks that the lower limit
     * is below the upper limit.
     */
    private MATCH_RANGE matchRange;
    private short peakRSSILowerLimit;
    private short peakRSSIUpperLimit;

    public RssiRangeFilter() {
    }

    public MATCH_RANGE getMatchRange() {
        return matchRange;
    }

    public void setMatchRange(MATCH_RANGE matchRange) {
        this.matchRange = matchRange;
    }

    public short getPeakRSSILowerLimit() {
        return peakRSSILowerLimit;
    }

    /**
     * The limits are shorts, so they range from -32768 to 32767.
     */
    public void setPeakRSSILowerLimit(short peakRSSILowerLimit) {
        this.peakRSSILowerLimit = peakRSSILowerLimit;
    }

    public short getPeakRSSIUpperLimit() {
        return peakRSSIUpperLimit;
    }

    public void setPeakRSSIUpperLimit(short peakRSSIUpperLimit) {
        this.peakRSSIUpperLimit = peakRSSIUpperLimit;
    }
}
