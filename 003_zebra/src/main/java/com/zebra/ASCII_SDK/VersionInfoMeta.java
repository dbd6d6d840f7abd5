package com.zebra.ASCII_SDK;

import java.util.Arrays;
import java.util.List;

/** 
* @class VersionInfoMeta 
* @brief Version Info Meta 
*/
class VersionInfoMeta extends MetaData {
	/** 
	* @brief Device
	*/	
	public int deviceIndex =-1;
	/** 
	* @brief Version
	*/	
	public int versionIndex =-1 ;
	/** 
	* @brief parseIndexes
	* @param indexString string contains Indexes
	* @return VersionInfoMeta
	*/	
	public static VersionInfoMeta parseIndexes(String indexString) 
	{
		// Device and Version positions come from exact header tokens. Either can be -1 when
		// absent, and the parser then skips it.
		VersionInfoMeta VersionInfoMeta_obj = new VersionInfoMeta();
		String[] indexes = indexString.split(",");
		List<String> indexesList = Arrays.asList(indexes);

		if (indexString.contains("Device:")) VersionInfoMeta_obj.deviceIndex = indexesList.indexOf("Device:");
		if (indexString.contains("Version:")) VersionInfoMeta_obj.versionIndex = indexesList.indexOf("Version:");
			
		return VersionInfoMeta_obj;
	}
    @Override
    public RESPONSE_TYPE getResponseType() { return RESPONSE_TYPE.VERSIONINFO; }
}
