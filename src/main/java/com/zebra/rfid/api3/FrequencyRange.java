/*
 * Holds minimum and maximum short indexes and a RangeState for a range.
 */
package com.zebra.rfid.api3;

class FrequencyRange {
	public short minIndex;
	public short maxIndex;
	public RangeState state;
}
