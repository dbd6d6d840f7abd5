package com.zebra.rfid.api3;

/***
 * Asynchronous Device Connection Wi-Fi Event Notification Arguments
 */
public class WPA_EVENT {

    /**
     * Event Type. It can have values like 1. CTRL-EVENT-CONNECTED
     * 2. CTRL-EVENT_DISCONNECTED
     * @return t Event Type string
     */
    public String getType() {
        return Type;
    }

    /**
     * Stores the type string as given, with no check against the listed event names.
     */
    public void setType(String Type) {
        this.Type = Type;
    }
    private String Type;

    /**
     * SSID of the network the event refers to.
     * @return ssid value
     */
    public String getssid() {
        return ssid;
    }

    /**
     * Stored as given, and may be null.
     */
    public void setssid(String ssid) {
        this.ssid = ssid;
    }
    private String ssid;


}
