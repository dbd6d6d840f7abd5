/*
 * A start and end short index plus an int frequency array.
 */
package com.zebra.rfid.api3;

class SubBand {
	public short startIndex;
	public short endIndex;
	public int[] frequencies;
}
