package com.zebra.rfid.api3.common;

import java.util.List;

/**
 * One tag-memory match of an access criteria: bank, word pointer and count, mask and pattern.
 */
public class CriteriaFilter {
    public byte Membank;
    public short WordPointer;
    public byte WordCount;
    public byte Match_NonMatch;
    /**
     * Mask and BitPattern hold 16-bit words; nothing here ties their length to WordCount.
     */
    public List<Short> Mask;
    public List<Short> BitPattern;
}
