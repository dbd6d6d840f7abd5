/*
 * Mutable holder of one long value, named as a timestamp.
 */
package com.zebra.rfid.api3;

class TimestampHolder {
	public long value;
}
