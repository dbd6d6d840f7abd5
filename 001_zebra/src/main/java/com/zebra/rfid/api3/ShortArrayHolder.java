/*
 * Pairs a short count with a short array; nothing here links one to the other.
 */
package com.zebra.rfid.api3;

class ShortArrayHolder {
    public short count;
    public short values[];
}
