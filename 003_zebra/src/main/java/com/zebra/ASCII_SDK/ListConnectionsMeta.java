/*
 * Finds the zero-based header positions of the RFIDSerialPort: and SSIScannerSerialPort: labels in
 * a comma-separated list-connections header. A missing label leaves -1.
 */
package com.zebra.ASCII_SDK;

import java.util.Arrays;
import java.util.List;

/** 
* @class ListConnectionsMeta 
* @brief list connections Meta 
*/
class ListConnectionsMeta extends MetaData {
	/** 
	* @brief RFIDSerialPort
	*/	
	public int  rfidSerialPortIndex = -1;
	/** 
	* @brief SSIScannerSerialPort
	*/	
	public int  ssiScannerSerialPortIndex = -1;
	/** 
	* @brief parseIndexes
	* @param indexString string contains Indexes
	* @return ListConnectionsMeta
	*/		
	public static ListConnectionsMeta parseIndexes(String indexString) 
	{
		ListConnectionsMeta listconnectionsmeta =new ListConnectionsMeta();
		String[] indexes = indexString.split(",");
		List<String> indexesList = Arrays.asList(indexes);
		
		// For example, the header "SSIScannerSerialPort:,RFIDSerialPort:" gives
		// rfidSerialPortIndex 1 and ssiScannerSerialPortIndex 0.
		if (indexString.contains("RFIDSerialPort:")) listconnectionsmeta.rfidSerialPortIndex = indexesList.indexOf("RFIDSerialPort:");
		if (indexString.contains("SSIScannerSerialPort:")) listconnectionsmeta.ssiScannerSerialPortIndex= indexesList.indexOf("SSIScannerSerialPort:");
			
		return listconnectionsmeta;
	}	
    @Override
    public RESPONSE_TYPE getResponseType() { return RESPONSE_TYPE.LISTCONNECTIONSRESPONSE; }
}
