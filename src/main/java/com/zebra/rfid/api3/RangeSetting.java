/*
 * Holds an index with a float minimum and maximum, all zero by default.
 */
package com.zebra.rfid.api3;

class RangeSetting {
    public short index;
    public float minValue;
    public float maxValue;

    public RangeSetting() {
        this.index = 0;
        this.minValue = 0.0f;
        this.maxValue = 0.0f;
    }
}
