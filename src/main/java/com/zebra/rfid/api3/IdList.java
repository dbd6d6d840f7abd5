/*
 * Pairs a short count with an array of int ids.
 */
package com.zebra.rfid.api3;

class IdList {
    public short count;
    public int[] ids;
}
