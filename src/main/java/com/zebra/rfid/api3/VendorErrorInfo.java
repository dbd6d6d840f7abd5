/*
 * Groups a timestamp, message, detail, integer status and result for an error.
 */
package com.zebra.rfid.api3;

class VendorErrorInfo {
    public SYSTEMTIME timestamp;
    public String message;
    public String detail;
    public int status;
    public RFIDResults result;
}
