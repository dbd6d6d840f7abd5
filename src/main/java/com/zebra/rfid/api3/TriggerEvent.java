/*
 * A handheld trigger event type with a public int value.
 */
package com.zebra.rfid.api3;

class TriggerEvent {
	public HANDHELD_TRIGGER_EVENT_TYPE eventType;
	public int eventValue;
}
