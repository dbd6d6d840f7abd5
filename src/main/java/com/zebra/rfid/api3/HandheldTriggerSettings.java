/*
 * Holds a handheld trigger event type and a package-private short level.
 */
package com.zebra.rfid.api3;

class HandheldTriggerSettings
{
	public HANDHELD_TRIGGER_EVENT_TYPE eventType;
	short level;
}
