/*
 * The two-argument constructor sets only type and threshold, leaving filterBWIdx and
 * measurementTime_ms at 0 until they are assigned directly.
 */
package com.zebra.rfid.api3.common;

/**
 * Listen-before-talk settings of a region (parameter 0x884).
 */
public class regLBT {
    public int typeLBT;
    public int thrshldLBT;
    public int filterBWIdx;
    public int measurementTime_ms;

    public regLBT() {
    }

    public regLBT(int typeLBT, int thrshldLBT) {
        this.typeLBT = typeLBT;
        this.thrshldLBT = thrshldLBT;
    }
}
