/*
 * Turns a comma-separated value line of a list-connections reply into two port numbers, using
 * positions that a ListConnectionsMetaData took from the label line.
 */
package com.zebra.ASCII_SDK;

public class Response_ListConnectionsResponse extends ResponseMsg{

	
	public int RFIDSerialPort;
	public int SSIScannerSerialPort;
	
	public RESPONSE_TYPE getResponseType()
	{
		return RESPONSE_TYPE.LISTCONNECTIONSRESPONSE;
	}

	// parse response string to admListConnection_Response
	public static Response_ListConnectionsResponse FromString(String responseBody, MetaData mData) {
		// The cast requires the metadata built for this reply type; any other subclass throws
		// ClassCastException.
		ListConnectionsMetaData connMetaData = (ListConnectionsMetaData) mData;
		Response_ListConnectionsResponse clistConResp = new Response_ListConnectionsResponse();
		// split each value
		String[] attValues = responseBody.split(",", -1);

		// A port whose position is -1 or past the end of the line is skipped and stays 0, the int
		// default.
		if(-1 != connMetaData.rfidSerialPortIndex && connMetaData.rfidSerialPortIndex < attValues.length){
			String att = attValues[connMetaData.rfidSerialPortIndex];
			if(null != att)
				clistConResp.RFIDSerialPort = (int)ASCIIUtil.ParseValueTypeFromString(att,"int", "");
		}

		if(-1 != connMetaData.ssiScannerSerialPortIndex && connMetaData.ssiScannerSerialPortIndex < attValues.length){
			String att = attValues[connMetaData.ssiScannerSerialPortIndex];
			if(null != att)
				clistConResp.SSIScannerSerialPort = (int)ASCIIUtil.ParseValueTypeFromString(att,"int", "");
		}


		return clistConResp;

	}
}
