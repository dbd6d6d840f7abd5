/*
 * Start trigger settings: package-private port config, time info and trigger event.
 */
package com.zebra.rfid.api3;

class StartTriggerConfig {
	PortConfig portConfig;
	public TimeInfo timeInfo;
	public TriggerEvent triggerEvent;
}
