/*
 * Holds a sub-band count beside an array; nothing keeps them equal.
 */
package com.zebra.rfid.api3;

class SubBandConfig {
	public short count;
	public SubBandEntry[] subBands;
}
