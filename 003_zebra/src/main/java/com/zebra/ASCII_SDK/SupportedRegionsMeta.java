package com.zebra.ASCII_SDK;

import java.util.Arrays;
import java.util.List;

/** 
* @class SupportedRegionsMeta 
* @brief Supported Regions Meta 
*/
class SupportedRegionsMeta extends MetaData {

	/** 
	* @brief RegionCode
	*/	
	public int  regionCodeIndex = -1 ;
	/** 
	* @brief Name
	*/	
	public int  nameIndex = -1 ;

	/** 
	* @brief parseIndexes
	* @param indexString string contains Indexes
	* @return SupportedRegionsMeta
	*/	
	public static SupportedRegionsMeta parseIndexes(String indexString) 
	{
		// The region code and name columns are located by exact header tokens. An absent token
		// keeps -1.
		SupportedRegionsMeta SupportedRegionsMeta = new SupportedRegionsMeta();
		String[] indexes = indexString.split(",");
		List<String> indexesList = Arrays.asList(indexes);

		if (indexString.contains("RegionCode:")) SupportedRegionsMeta.regionCodeIndex = indexesList.indexOf("RegionCode:");
		if (indexString.contains("Name:")) SupportedRegionsMeta.nameIndex = indexesList.indexOf("Name:");
			
		return SupportedRegionsMeta;
	}
    @Override
    public RESPONSE_TYPE getResponseType() { return RESPONSE_TYPE.SUPPORTEDREGIONS; }
}
