/*
 * Stop trigger settings: tag count, port config, start and end times, event.
 */
package com.zebra.rfid.api3;

class StopTriggerConfig {
	public int count;
	PortConfig portConfig;
	public TriggerTime startTime;
	public TriggerTime endTime;
	public TriggerEvent triggerEvent;
}
