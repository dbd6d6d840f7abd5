package com.zebra.rfid.api3;

import java.util.EventObject;

/**
 * Status event handed to RfidEventsListener.eventStatusNotify; its source is the reader's Events.
 * StatusEventData holds the event type and the data of that type.
 */
public class RfidStatusEvents extends EventObject {
    /**
     * This field is public and mutable, so a listener can replace it. The setter writes this same
     * field.
     */
    public IEvents.StatusEventData StatusEventData;

    RfidStatusEvents(Object source) {
        super(source);
    }

    void setStatusEventData(IEvents.StatusEventData statusEventData) {
        StatusEventData = statusEventData;
    }
}
