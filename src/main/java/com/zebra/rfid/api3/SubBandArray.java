/*
 * A count with a SubBand array; nothing keeps the two equal.
 */
package com.zebra.rfid.api3;

class SubBandArray {
	public short count;
    public SubBand[] subBands;
}
