/*
 * Stand-in for the RFID host service's state pair (com.zebra.rfidhost.RFIDHostEventAndReason):
 * a state or event code and the reason text that comes with it.
 */
package com.zebra.rfidhost;

public class RFIDHostEventAndReason {
    private final int key;
    private final String value;

    public RFIDHostEventAndReason(int key, String value) {
        this.key = key;
        this.value = value;
    }

    public int getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
