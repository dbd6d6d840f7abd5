/*
 * Maps a comma-separated header of attribute-info labels to the zero-based token position of each
 * label, so that a data line split the same way can be read by position. parseIndexes builds a
 * fresh instance for each header, and a label that is absent leaves its field at -1.
 */
package com.zebra.ASCII_SDK;

import java.util.Arrays;
import java.util.List;

/** 
* @class AttributeInfoMeta 
* @brief Attribute Info Meta 
*/
class AttributeInfoMeta extends MetaData {
	/** 
	* @brief AttNum
	*/	
	public int  attNumIndex = -1;
	/** 
	* @brief Type
	*/	
	public int  typeIndex = -1 ;
	/** 
	* @brief propertyVal
	*/	
	public int  propertyValIndex = -1 ;
	/** 
	* @brief Length
	*/	
	public int  lengthIndex = -1;
	/** 
	* @brief Offset
	*/	
	public int  offsetIndex = -1;
	/** 
	* @brief Value
	*/	
	public int  valueIndex = -1;
	/** 
	* @brief parseIndexes
	* @param indexString string contains Indexes
	* @return AttributeInfoMeta
	*/	
	public static AttributeInfoMeta parseIndexes(String indexString) 
	{
		AttributeInfoMeta attributeInfoMeta = new AttributeInfoMeta();
		String[] indexes = indexString.split(",");
		List<String> indexesList = Arrays.asList(indexes);

		// The contains test is only a pre-filter, because indexOf needs a whole token equal to the
		// label. A label that appears only inside another token still yields -1. If a label
		// repeats, its first position wins.
		if (indexString.contains("AttNum:")) attributeInfoMeta.attNumIndex = indexesList.indexOf("AttNum:");
		if (indexString.contains("Type:")) attributeInfoMeta.typeIndex = indexesList.indexOf("Type:");
		if (indexString.contains("propertyVal:")) attributeInfoMeta.propertyValIndex = indexesList.indexOf("propertyVal:");
		if (indexString.contains("Length:")) attributeInfoMeta.lengthIndex = indexesList.indexOf("Length:");
		if (indexString.contains("Offset:")) attributeInfoMeta.offsetIndex = indexesList.indexOf("Offset:");
		if (indexString.contains("Value:")) attributeInfoMeta.valueIndex = indexesList.indexOf("Value:");
			
		return attributeInfoMeta;
	}
	
    @Override
    public RESPONSE_TYPE getResponseType() { return RESPONSE_TYPE.ATTRIBUTEINFO; }


}
