/*
 * Pairs tag timestamp and RSSI detail objects for a session; no logic.
 */
package com.zebra.rfid.api3;

class SessionParams {
    public TagTimestamps timestamps;
    public TagRssiDetails rssiDetails;
}
