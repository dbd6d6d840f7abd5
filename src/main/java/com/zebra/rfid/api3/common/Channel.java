package com.zebra.rfid.api3.common;

/**
 * One regulatory channel of the radio (parameters 0x801..0x87F): enabled flag, frequency in kHz and maximum power.
 */
public class Channel {
    /**
     * This holder is mutable and unchecked, and Enable is an int flag rather than a boolean.
     */
    public int Enable;
    public int FreqkHz;
    public int MaxPwrValue;
}
