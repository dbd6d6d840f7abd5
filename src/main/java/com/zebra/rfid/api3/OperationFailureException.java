/*
 * Checked exception that records the failing RFIDResults code, the local time of construction and
 * a status description for one reader. With getLastError set, it asks the native layer for that
 * reader's last error info and keeps its status and vendor text. Otherwise, or if that query
 * fails, it falls back to the generic description of the code.
 */
package com.zebra.rfid.api3;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class OperationFailureException extends Exception 
{
	private RFIDResults m_Results;
	private String m_StatusDescription;
	private String m_VendorMessage;
	private String m_TimeStamp;
	
	// for internal purpose only. not exposed to the application
	OperationFailureException(int m_ReaderID, String message, RFIDResults errorCode,boolean getLastError)
	{
		m_TimeStamp = getDateTime();
		m_Results = errorCode;
		
		// check whether get last error call is needed
		if(getLastError)
		{
			ERROR_INFO errorInfo = new ERROR_INFO(); 
			errorInfo.errorTimeStamp = new SYSTEMTIME();		
			// get the last error for this 
			if(RFIDResults.RFID_API_SUCCESS == API3Wrapper.GetLastErrorInfo(m_ReaderID, errorInfo))
			{
				m_StatusDescription = "";
				m_VendorMessage ="";				
				m_StatusDescription = errorInfo.statusDesc;
				m_VendorMessage = 	errorInfo.vendorMessage;			
				
			}
			else
			{
				// On this fallback path the vendor message stays null.
				m_StatusDescription = API3Wrapper.GetErrorDescription(errorCode);
			}
		}
		else
		{
			m_StatusDescription = API3Wrapper.GetErrorDescription(errorCode);
		}	
		
	}

	private String getDateTime() {
        // Uses the local clock and puts the time of day before the date.
        DateFormat dateFormat = new SimpleDateFormat("HH:mm:ss yyyy/MM/dd");
        Date date = new Date();
        return dateFormat.format(date);
    }
	
	public RFIDResults getResults()
	{
		return m_Results;
	}
	
	public String getStatusDescription()
	{
		return m_StatusDescription;
	}
	public String getTimeStamp()
	{
		return m_TimeStamp ;
	}
	
	public String getVendorMessage()
	{
		return m_VendorMessage;
	}
}
