/*
 * Pairs an antenna id with an int array of setting values.
 */
package com.zebra.rfid.api3;

class AntennaSetting {
    public short antennaId;
    public int[] values;
}
