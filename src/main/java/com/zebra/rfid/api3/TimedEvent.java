/*
 * Active flag, wrapped short and long timestamp for one event.
 */
package com.zebra.rfid.api3;

class TimedEvent {
	public boolean active;
	public ShortWrapper wrapper;
	public long timestamp;
}
