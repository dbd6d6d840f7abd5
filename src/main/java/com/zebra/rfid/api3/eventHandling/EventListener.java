package com.zebra.rfid.api3.eventHandling;

/**
 * Receiver of the NGE engine's read and status events.
 */
public interface EventListener {
    /**
     * Reads and status events arrive through separate calls, so one listener receives both kinds.
     */
    void eventReadNotify(ReadEvents readEvents);

    void eventStatusNotify(StatusEvents statusEvents);
}
