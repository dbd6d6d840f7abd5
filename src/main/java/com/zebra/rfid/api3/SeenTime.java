package com.zebra.rfid.api3;

/**
 * First and last seen times of a tag: as UTC dates when the reader has a UTC clock, else as
 * up-time stamps.
 */
public class SeenTime {
    /**
     * Both holders are created here and final, so the getters never return null.
     */
    private final UTCTime utcTime = new UTCTime();
    private final UpTime upTime = new UpTime();

    SeenTime() {
    }

    public UTCTime getUTCTime() {
        return utcTime;
    }

    public UpTime getUpTime() {
        return upTime;
    }
}
