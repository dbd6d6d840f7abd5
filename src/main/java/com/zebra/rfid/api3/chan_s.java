package com.zebra.rfid.api3;

/**
 * One channel of a regulatory channel plan: enabled flag, frequency in kHz and maximum power in
 * tenths of dBm.
 */
public class chan_s {
    public int enable;
    public int freqKHz;
    public int maxPower;

    /**
     * Arguments are stored as given, in kHz and tenths of dBm, with no range check.
     */
    public chan_s(int enable, int freqKHz, int maxPower) {
        this.enable = enable;
        this.freqKHz = freqKHz;
        this.maxPower = maxPower;
    }
}
