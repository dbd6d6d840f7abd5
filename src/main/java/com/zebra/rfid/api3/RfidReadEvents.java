package com.zebra.rfid.api3;

import java.util.EventObject;

/**
 * Tag-read event handed to RfidEventsListener.eventReadNotify; its source is the reader's Events.
 * The read event data holds the tag when Events.setAttachTagDataWithReadEvent(true) is set, and
 * is null otherwise.
 */
public class RfidReadEvents extends EventObject {
    private IEvents.ReadEventData m_ReadEventData;

    /**
     * Only code in this package can build these events. The data stays null until setReadEventData
     * is called.
     */
    RfidReadEvents(Object source) {
        super(source);
    }

    void setReadEventData(IEvents.ReadEventData readEventData) {
        m_ReadEventData = readEventData;
    }

    public IEvents.ReadEventData getReadEventData() {
        return m_ReadEventData;
    }
}
