/*
 * Pairs a short count with an array of select specs.
 */
package com.zebra.rfid.api3;

class SpecList {
    public short count;
    public SelectSpec[] specs;
}
