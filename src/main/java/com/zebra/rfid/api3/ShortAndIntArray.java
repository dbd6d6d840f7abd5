/*
 * Pairs one short with an int array; no length link between them.
 */
package com.zebra.rfid.api3;

class ShortAndIntArray {
    public short shortValue;
    public int[] intValues;
}
