/*
 * Carries one event of type EventType with either its read payload or its status payload. Each
 * constructor sets only one of the two and leaves the other null, so a reader must check which one
 * is present before using it.
 */
package com.zebra.rfid.api3;

import com.zebra.rfid.api3.eventHandling.ReadEvents;
import com.zebra.rfid.api3.eventHandling.StatusEvents;

public class NGEEvents {
    public ReadEvents readEvents;
    public StatusEvents statusEvents;
    public NGE_EVENT_TYPE EventType;

    public NGEEvents(NGE_EVENT_TYPE eventType, StatusEvents statusEvent)
    {
        this.EventType = eventType;
        this.statusEvents = statusEvent;
    }

    public NGEEvents(NGE_EVENT_TYPE eventType, ReadEvents readEvent)
    {
        this.EventType = eventType;
        this.readEvents = readEvent;
    }
}
