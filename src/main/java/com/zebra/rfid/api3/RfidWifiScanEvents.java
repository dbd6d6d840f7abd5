package com.zebra.rfid.api3;

import java.util.EventObject;

/**
 * Wi-Fi scan event handed to WifiScanDataEventsListener.eventWifiScanNotify; its source is the
 * reader's Events.
 */
public class RfidWifiScanEvents extends EventObject {
    private IEvents.WifiScanEventData m_WifiScanEventData;

    /**
     * Only this package can build the event. The scan data stays null until the package calls
     * setWifiScanEventtData.
     */
    RfidWifiScanEvents(Object source) {
        super(source);
    }

    void setWifiScanEventtData(IEvents.WifiScanEventData wifiScanEventData) {
        m_WifiScanEventData = wifiScanEventData;
    }

    public IEvents.WifiScanEventData getWifiScanEventData() {
        return m_WifiScanEventData;
    }
}
