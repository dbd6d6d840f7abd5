/*
 * Locates the RegionCode:, HoppingConfigurable: and SupportedChannels: labels in a comma-separated
 * regulatory-config header, storing each label's zero-based token position or -1 when it is
 * absent.
 */
package com.zebra.ASCII_SDK;

import java.util.Arrays;
import java.util.List;

/** 
* @class RegulatoryConfigMeta 
* @brief RegulatoryConfig Meta 
*/
class RegulatoryConfigMeta extends MetaData {

	/** 
	* @brief RegionCode
	*/	
	public int  regionCodeIndex = -1 ;
	/** 
	* @brief HoppingConfigurable
	*/	
	public int  hoppingConfigurableIndex = -1 ;
	/** 
	* @brief SupportedChannels
	*/	
	public int  supportedChannelsIndex = -1 ;

	/** 
	* @brief parseIndexes
	* @param indexString string contains Indexes
	* @return RegulatoryConfigMeta
	*/	
	public static RegulatoryConfigMeta parseIndexes(String indexString) 
	{
		RegulatoryConfigMeta RegulatoryConfigMeta_obj = new RegulatoryConfigMeta();
		String[] indexes = indexString.split(",");
		List<String> indexesList = Arrays.asList(indexes);

		// A label counts only as a whole token, so "RegionCode:" inside a longer token leaves -1.
		// A repeated label keeps its first position.
		if (indexString.contains("RegionCode:")) RegulatoryConfigMeta_obj.regionCodeIndex = indexesList.indexOf("RegionCode:");
		if (indexString.contains("HoppingConfigurable:")) RegulatoryConfigMeta_obj.hoppingConfigurableIndex = indexesList.indexOf("HoppingConfigurable:");
		if (indexString.contains("SupportedChannels:")) RegulatoryConfigMeta_obj.supportedChannelsIndex = indexesList.indexOf("SupportedChannels:");
			
		return RegulatoryConfigMeta_obj;
	}
    @Override
    public RESPONSE_TYPE getResponseType() { return RESPONSE_TYPE.REGULATORYCONFIG; }
}
