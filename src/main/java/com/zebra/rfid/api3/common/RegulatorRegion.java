package com.zebra.rfid.api3.common;

/**
 * Regulatory region id stored in the radio's NVM (0x400).
 */
public class RegulatorRegion {
    /**
     * Signed short, so an id above 32767 reads negative unless it is masked with 0xFFFF.
     */
    public short regionIdx;
}
