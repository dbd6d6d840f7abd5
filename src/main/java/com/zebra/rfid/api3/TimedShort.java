/*
 * A short value paired with a long timestamp; no logic.
 */
package com.zebra.rfid.api3;

class TimedShort {
	public long timestamp;
	public short value;
}
