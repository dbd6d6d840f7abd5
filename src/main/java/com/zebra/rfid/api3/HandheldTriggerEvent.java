/*
 * Pairs an int event code with a trigger event type; public fields only.
 */
package com.zebra.rfid.api3;

class HandheldTriggerEvent
{
    public int eventCode;
    public HANDHELD_TRIGGER_EVENT_TYPE eventType;
}
