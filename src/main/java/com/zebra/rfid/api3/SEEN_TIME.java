package com.zebra.rfid.api3;

/**
 * Seen times of a tag report structure: utcTime when the reader has a UTC clock, else upTime.
 * Both start null.
 */
class SEEN_TIME {
    /**
     * These are public fields with no accessors. Callers must check both for null, since nothing
     * here sets either one.
     */
    public UTC_TIME utcTime;
    public UP_TIME upTime;
}
