/*
 * Mutable holder of a single long timestamp value; no logic.
 */
package com.zebra.rfid.api3;

class TimeStamp {
	public long value;
}
