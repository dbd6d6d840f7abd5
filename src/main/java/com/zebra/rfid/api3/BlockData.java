/*
 * Holds an array of short values and a long offset; no logic.
 */
package com.zebra.rfid.api3;

class BlockData {
    public short[] values;
    public long offset;
}
