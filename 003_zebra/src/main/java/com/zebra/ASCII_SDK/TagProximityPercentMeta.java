package com.zebra.ASCII_SDK;

import java.util.Arrays;
import java.util.List;

/** 
* @class TagProximityPercentMeta 
* @brief Tag Proximity Percent Meta 
*/
class TagProximityPercentMeta extends MetaData {

	/** 
	* @brief Proximitypercent
	*/	
	public int  proximityPercentIndex = -1;
	/** 
	* @brief parseIndexes
	* @param indexString string contains Indexes
	* @return TagProximityPercentMeta
	*/	
	public static TagProximityPercentMeta parseIndexes(String indexString) 
	{
		// Only the Proximitypercent column is located. An absent token leaves the index at -1, so
		// the parser fills nothing.
		TagProximityPercentMeta   tagProximityPercentMeta = new  TagProximityPercentMeta();
		String[] indexes = indexString.split(",");
		List<String> indexesList = Arrays.asList(indexes);
		
		if (indexString.contains("Proximitypercent:")) tagProximityPercentMeta.proximityPercentIndex = indexesList.indexOf("Proximitypercent:");
		
		return tagProximityPercentMeta;
	}
    @Override
    public RESPONSE_TYPE getResponseType() { return RESPONSE_TYPE.TAGPROXIMITYPERCENT; }
}
