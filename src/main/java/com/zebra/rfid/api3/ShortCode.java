/*
 * Mutable holder of a single short code; no logic.
 */
package com.zebra.rfid.api3;

class ShortCode {
	public short code;
}
