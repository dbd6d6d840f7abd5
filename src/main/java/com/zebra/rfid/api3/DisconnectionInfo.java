/*
 * Carries a disconnection event type and a short reason code.
 */
package com.zebra.rfid.api3;

class DisconnectionInfo {
    public DISCONNECTION_EVENT_TYPE eventType;
    short reason;
}
