/*
 * Pairs a start trigger type with its StartTriggerConfig settings; no logic.
 */
package com.zebra.rfid.api3;

class StartTriggerParams {
	public START_TRIGGER_TYPE triggerType;
	public StartTriggerConfig config;
}
