package com.zebra.rfid.api3;

import java.util.EventListener;

/**
 * Registered with Events.addWifiScanDataEventsListener: receives the Wi-Fi networks found by the
 * reader's scan.
 */
public interface WifiScanDataEventsListener extends EventListener {
    /**
     * Receives each scan event; rfidWifiScanEvents holds the networks the reader found.
     */
    void eventWifiScanNotify(RfidWifiScanEvents rfidWifiScanEvents);
}
