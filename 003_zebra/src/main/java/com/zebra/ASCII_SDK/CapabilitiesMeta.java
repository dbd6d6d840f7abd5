/*
 * Records where the Name: and Value: labels sit in a comma-separated capabilities header, as
 * zero-based token positions, or -1 when a label is missing.
 */
package com.zebra.ASCII_SDK;

import java.util.Arrays;
import java.util.List;

/** 
* @class CapabilitiesMeta 
* @brief CapabilitiesMeta 
*/
class CapabilitiesMeta extends MetaData {

	/** 
	* @brief Name
	*/	
	public int  nameIndex = -1 ;
	/** 
	* @brief Value
	*/	
	public int  valueIndex = -1 ;

	/** 
	* @brief parseIndexes
	* @param indexString string contains Indexes
	* @return CapabilitiesMeta
	*/		
	public static CapabilitiesMeta parseIndexes(String indexString) 
	{
		CapabilitiesMeta capabilitiesMeta = new CapabilitiesMeta();
		String[] indexes = indexString.split(",");
		List<String> indexesList = Arrays.asList(indexes);

		// The header's order sets the positions: "Value:,Name:" gives nameIndex 1 and valueIndex
		// 0.
		if (indexString.contains("Name:")) capabilitiesMeta.nameIndex = indexesList.indexOf("Name:");
		if (indexString.contains("Value:")) capabilitiesMeta.valueIndex = indexesList.indexOf("Value:");
			
		return capabilitiesMeta;
	}
    @Override
    public RESPONSE_TYPE getResponseType() { return RESPONSE_TYPE.CAPABILITIES; }
}
