package com.zebra.rfid.api3;

import java.util.EventListener;

/**
 * Registered with Events.addEventsListener: receives tag-read and status events of a reader.
 */
public interface RfidEventsListener extends EventListener {
    /**
     * The ReadEventData of the event may be null when tag data is not attached.
     */
    void eventReadNotify(RfidReadEvents rfidReadEvents);

    void eventStatusNotify(RfidStatusEvents rfidStatusEvents);
}
