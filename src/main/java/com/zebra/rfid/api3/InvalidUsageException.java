package com.zebra.rfid.api3;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * This Exception will be received if there was a problem processing parameters or settings that requested or specified.
 * The problem was within the application not the reader.
 */
public class InvalidUsageException extends Exception {
	
	private String info;
    private String timeStamp;
    private String vendorMessage="";

	/**
	 * ErrorString goes through ErrorCodeResolver and is appended to sMessage. The timeStamp
	 * field holds the local time of construction in HH:mm:ss yyyy/MM/dd, not the formatted string.
	 */
	public InvalidUsageException(String sMessage, String ErrorString) {
    	String timeStamp 	= ErrorCodeResolver.lookupMessage(ErrorString);
		this.timeStamp 		= formatTimeStamp();
		this.info 			= sMessage + " " + timeStamp;
    }

    protected InvalidUsageException(int readerHandle ,String sMessage, RFIDResults results)
    {
        this.timeStamp 		= formatTimeStamp();
    	ERROR_INFO vendorInfo = new ERROR_INFO();
        vendorInfo.errorTimeStamp = new SYSTEMTIME();
        // info and vendorMessage are filled only when the reader's last error info can be fetched.
        // Otherwise info stays null and vendorMessage stays empty.
        if(RFIDResults.RFID_API_SUCCESS==API3Wrapper.GetLastErrorInfo(readerHandle,vendorInfo)) {
            this.info = sMessage + " " + vendorInfo.statusDesc;
            this.vendorMessage=vendorInfo.vendorMessage;
        }
    }

    private String formatTimeStamp() {
        DateFormat dateFormat = new SimpleDateFormat("HH:mm:ss yyyy/MM/dd");
    	Date date = new Date();
    	return dateFormat.format(date);
	}
	
	/** Returns Info string.
     *  @return Status string
	 */
    public String getInfo() {
    	return this.info;
    }

    /** Returns timeStamp string.
     *  @return Timestamp string
     */
    public String getTimeStamp() {
    	return this.timeStamp;
    }

    /**
    Returns the Vendor specific error message, if it exists.
     * @return vendor message string
     */
    public String getVendorMessage() {
    	return this.vendorMessage;
    }
    
}
