/*
 * Wraps one DISCONNECTION_EVENT_DATA, whose eventInfo carries the cause of the disconnection.
 */
package com.zebra.rfid.api3.common;

/**
 * Disconnection event queued by the NGE inventory worker.
 */
public class DisconnectionEventData {
    /**
     * Stays null until setDisconnectionEvent runs; the getter returns the stored reference itself.
     */
    private DISCONNECTION_EVENT_DATA disconnectionEvent;

    public void setDisconnectionEvent(DISCONNECTION_EVENT_DATA disconnectionEvent) {
        this.disconnectionEvent = disconnectionEvent;
    }

    public DISCONNECTION_EVENT_DATA getDisconnectionEvent() {
        return disconnectionEvent;
    }
}
