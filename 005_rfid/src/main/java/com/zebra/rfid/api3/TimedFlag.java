/*
 * An enabled flag paired with a long timestamp; no logic.
 */
package com.zebra.rfid.api3;

class TimedFlag {
	public long timestamp;
	public boolean enabled;
}
