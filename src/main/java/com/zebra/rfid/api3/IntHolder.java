/*
 * Mutable holder of one public int, usable as an output argument.
 */
package com.zebra.rfid.api3;

class IntHolder {
	public int value;
}
