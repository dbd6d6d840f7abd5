package com.zebra.rfid.api3;

/**
 * The last error a protocol recorded: its result code, when it happened and its texts.
 */
class ERROR_INFO {
    public SYSTEMTIME errorTimeStamp;
    /**
     * rfidStatusCode and enumRfidStatusCode hold one result, once as an object and once as an int.
     */
    public RFIDResults rfidStatusCode;
    public int enumRfidStatusCode;
    public String statusDesc;
    public String vendorMessage;
}
