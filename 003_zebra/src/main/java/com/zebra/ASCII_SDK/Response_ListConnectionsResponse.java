/*
 * Builds a list-connections response from one comma-separated line, taking both port numbers from
 * the columns named by the ListConnectionsMeta. Each column is parsed through
 * ASCIIUtil.ParseValueTypeFromString and cast to int. An index of -1, or one beyond the split
 * line, leaves that port at 0.
 */
package com.zebra.ASCII_SDK;

public class Response_ListConnectionsResponse extends ResponseMsg 
{
	public int RFIDSerialPort;
	public int SSIScannerSerialPort;

	public static Response_ListConnectionsResponse FromString(String inputStr, MetaData mData)
	{
		ListConnectionsMeta meta = (ListConnectionsMeta)mData;
		String field;
		Response_ListConnectionsResponse data = new Response_ListConnectionsResponse();

		String[] parts = inputStr.split(",",-1);

		if (-1 != meta.rfidSerialPortIndex && meta.rfidSerialPortIndex < parts.length)
		{
			field = parts[meta.rfidSerialPortIndex];
			if (null != field)
			{
				data.RFIDSerialPort = (int)ASCIIUtil.ParseValueTypeFromString(field, "int", ""); 
			}
		}
		if (-1 != meta.ssiScannerSerialPortIndex && meta.ssiScannerSerialPortIndex < parts.length)
		{
			field = parts[meta.ssiScannerSerialPortIndex];
			if (null != field)
			{
				data.SSIScannerSerialPort = (int)ASCIIUtil.ParseValueTypeFromString(field, "int", ""); 
			}
		}

		return data;
	}
	
	@Override
	public RESPONSE_TYPE getResponseType()
	{
		return RESPONSE_TYPE.LISTCONNECTIONSRESPONSE;
	}
}
