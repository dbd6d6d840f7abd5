package com.zebra.rfid.api3;

public class API3Utils {
    /**
     * Checks if the device provides the rfid system service.
     */
    public static Boolean isDeviceRFID() throws InvalidUsageException {
        // No "rfid" system service (null) means the device is not an RFID device.
        Object result = Readers.m_scontext.getSystemService("rfid");
        return (result != null) ? true : false;
    }
}
