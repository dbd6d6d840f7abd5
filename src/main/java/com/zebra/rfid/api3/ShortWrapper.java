/*
 * Mutable holder of one public short, usable as an output argument.
 */
package com.zebra.rfid.api3;

class ShortWrapper {
	public short value;
}
