package com.zebra.rfid.api3.common;

/**
 * Cause of a disconnection as carried by an NGE disconnection event.
 */
public class DISCONNECTION_EVENT_DATA {
    /**
     * Null until the code that queues the event sets a cause.
     */
    public DISCONNECTION_EVENT_TYPE eventInfo;
}
