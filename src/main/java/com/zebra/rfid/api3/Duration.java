/*
 * Mutable wrapper for a single long duration value, with no logic.
 */
package com.zebra.rfid.api3;

class Duration {
	public long value;
}
