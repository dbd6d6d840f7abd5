package com.zebra.rfid.api3;

/**
 * Whether the radio sleeps after a start ends (parameter 0x10F7).
 */
public class SleepAfterStart {
    /**
     * An int flag as the parameter takes it; nothing restricts it to 0 or 1.
     */
    public int enable;
}
