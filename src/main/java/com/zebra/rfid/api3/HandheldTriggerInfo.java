/*
 * Holds a handheld trigger event type and an int value in public fields.
 */
package com.zebra.rfid.api3;

class HandheldTriggerInfo
{
	public HANDHELD_TRIGGER_EVENT_TYPE eventType;
	public int value;
}
