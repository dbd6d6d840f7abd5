package com.zebra.rfid.api3.common;

/**
 * Access criteria (parameters 0x380..0x3A0): which tags an access operation applies to.
 */
public class AccessCriteria {
    public int Enabled;
    /**
     * There are at most two filters, and each names a memory bank, word range, mask and pattern.
     */
    public CriteriaFilter Filter1;
    public CriteriaFilter Filter2;
}
