/*
 * A handheld trigger event type with a package-private short value.
 */
package com.zebra.rfid.api3;

class TriggerEventData {
	public HANDHELD_TRIGGER_EVENT_TYPE eventType;
	short value;
}
