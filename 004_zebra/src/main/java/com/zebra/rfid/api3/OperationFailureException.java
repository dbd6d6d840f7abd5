package com.zebra.rfid.api3;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * <h3>Overview</h3>
 *  <para> OperationFailureException is thrown when an operation fails
 * due to a reader error.</para>
 */
@SuppressWarnings("serial")
public class OperationFailureException extends Exception
{
  private RFIDResults results;
  /**
   * The timestamp is taken when the exception is created, in local time, in the form HH:mm:ss
   * yyyy/MM/dd.
   */
  private String timeStamp = createTimeStamp();
  private String statusDescription;
  private String vendorMessage;
  
  OperationFailureException(int readerHandle, String sMessage, RFIDResults resResults, boolean getLastError)
  {
	  results = resResults;
	  // When asked, the reader's own last error is used for the description. If that lookup fails,
	  // the description falls back to the generic text for the result code, and vendorMessage
	  // stays null.
	  if(getLastError) {
		   VendorErrorInfo vendorErrorInfo = new VendorErrorInfo();
	       vendorErrorInfo.timeStamp = new SYSTEMTIME();
	       if (RFIDResults.RFID_API_SUCCESS == ReaderApi.getLastErrorInfo(readerHandle, vendorErrorInfo)) {
	    	   // Empty strings are assigned first and then overwritten by the vendor values.
	    	   statusDescription = "";
		       vendorMessage = "";
			   statusDescription = vendorErrorInfo.statusDescription;
			   vendorMessage = vendorErrorInfo.vendorMessage;
	       } else {
	    	   statusDescription = ReaderApi.getStatusDescription(resResults);
	       }
	  }
	  else {
		  statusDescription = ReaderApi.getStatusDescription(resResults);
	  }
	  
   
  }

  private String createTimeStamp() {
	  // A new formatter is made for each call because SimpleDateFormat is not thread-safe.
	  SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss yyyy/MM/dd");
	  Date date = new Date();
	  return(formatter.format(date));
  }


  /**
   * Provides error results code. 
   * @return RFIDResults
   */
  public RFIDResults getResults() {
	  return results;
  }

	/**
	 * Provides status description of the error
	 * @return String
	 */
  public String getStatusDescription() {
	  return statusDescription;
  }
 

	/**
	 * Provides time stamp 
	 * @return String
	 */
  public String getTimeStamp() {
	  return timeStamp;
  }

	/**
	 * Provides vendor message
	 * @return String
	 */
  public String getVendorMessage() {
	  return vendorMessage;
  }

}
