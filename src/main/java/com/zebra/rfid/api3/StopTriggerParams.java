/*
 * Pairs a stop trigger type with its StopTriggerConfig settings; no logic.
 */
package com.zebra.rfid.api3;

class StopTriggerParams {
	public STOP_TRIGGER_TYPE triggerType;
	public StopTriggerConfig config;
}
