/*
 * An exception whose text is built from a caller message plus either a looked-up error string or a
 * status description read through the reader handle, and which also stores a vendor message and
 * its creation time.
 */
package com.zebra.rfid.api3;

import java.text.SimpleDateFormat;
import java.util.Date;

public class InvalidUsageException extends Exception
{
    /**
     * Not passed to the superclass, so getMessage() returns null and getInfo is the accessor for
     * this text.
     */
    private String		message;

    private String vendorMessage		= ""	 ;
    /**
     * Field initializers run before either constructor body, so this holds the construction time
     * as hours:minutes:seconds followed by year/month/day.
     */
    private String timeStamp			= formatTimeStamp();


    public InvalidUsageException(String sMessage, String ErrorString)
    {


       String  errorInfo = ErrorStrings.lookup(ErrorString);
        message=sMessage+" "+errorInfo;
    }
    protected InvalidUsageException(int handle, String sMessage, RFIDResults result)
    {

       ReaderInfo readerInfo = new ReaderInfo();
        readerInfo.systemTime=new SYSTEMTIME();
        // The description and vendor text are copied only when this call reports success;
        // otherwise message stays null and vendorMessage stays empty.
        if(RFIDResults.RFID_API_SUCCESS ==  ReaderApi.setConfig(handle,readerInfo))
        {

            message=sMessage+" "+readerInfo.statusDescription;
            vendorMessage=readerInfo.vendorMessage;
        }
    }

    private String formatTimeStamp(){
      SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss yyyy/MM/dd");
      return sdf.format(new Date());
    }
    public String getInfo() { return message; }

    public String getTimeStamp() { return timeStamp; }

    public String getVendorMessage() { return vendorMessage; }

 }
