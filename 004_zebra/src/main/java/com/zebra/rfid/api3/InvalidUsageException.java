package com.zebra.rfid.api3;

import java.text.SimpleDateFormat;
import java.util.Date;

public class InvalidUsageException extends Exception  {

    private String info;
    private String vendorMessage;
    private String timeStamp;


    /**
     * Creates an instance of the <code>InvalidUsageException</code> with specified message and errorString.
     *
     * @param sMessage the detail message
     * @param ErrorString the detail errorString
     */
    public InvalidUsageException(String sMessage,String ErrorString) {
        // The error string is turned into a code that is appended to the message, for example "X
        // ERROR_PARAMETER_NULL" gives "X " followed by the resolved code.
        String ErrorCode = ErrorCodeResolver.resolve(ErrorString);
        vendorMessage = "";
        timeStamp = formatTimeStamp();
        info = sMessage + " " + ErrorCode;
    }

    /**
     * Creates an instance of the <code>InvalidUsageException</code> with specified message and result.
     *
     * @param readerHandle the handle of the reader to query for error details
     * @param sMessage the detail message
     * @param eResult the detail RFIDResults
     */
    protected InvalidUsageException(int readerHandle, String sMessage, RFIDResults eResult) {

        // vendorMessage starts empty. info stays null unless the last error for the handle can be
        // fetched.
        vendorMessage = "";
        timeStamp = formatTimeStamp();

        VendorErrorInfo vendorErrorInfo = new VendorErrorInfo();
        // The native call fills this structure, so its time field must exist beforehand.
        vendorErrorInfo.systemTime = new SYSTEMTIME();
        if (RFIDResults.RFID_API_SUCCESS == ReaderApi.getLastErrorInfo(readerHandle, vendorErrorInfo)) {
            info = sMessage + " " + vendorErrorInfo.info;
            vendorMessage = vendorErrorInfo.vendorMessage;
        }
    }
    // Formatting date and time.
    private String formatTimeStamp() {

        // Local-time stamp such as "14:05:09 2020/01/31". A new formatter is built on each call,
        // since SimpleDateFormat is not thread-safe.
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss yyyy/MM/dd");
        return sdf.format(new Date());
    }
    public String getInfo() {return info;}
    public String getTimeStamp() {return timeStamp;}
    public String getVendorMessage() {return vendorMessage;}
}
