/*
 * Builds a version-info record from one comma-separated data line by copying the Device and
 * Version columns at the positions a VersionInfoMeta found in the header.
 */
package com.zebra.ASCII_SDK;

/** 
* @class Response_VersionInfo 
* @brief Version Info 
*/
public class Response_VersionInfo extends ResponseMsg { 

	/** 
	* @brief Device
	*/	
	public String Device;
	/** 
	* @brief Version
	*/	
	public String Version;
	
	/** 
	* @brief get response type
	* @return RESPONSE_TYPE
	*/	
    @Override
    public RESPONSE_TYPE getResponseType() { return RESPONSE_TYPE.VERSIONINFO; }
    public static Response_VersionInfo FromString(String responseString, MetaData metaData)
    {
    	// Any MetaData that is not a VersionInfoMeta fails this cast.
    	VersionInfoMeta versionInfoMeta= (VersionInfoMeta) metaData;
    	Response_VersionInfo versionInfo= new Response_VersionInfo();
    	String[] response = responseString .split(",",-1);
    	String responseToken;
		// Each field is set only if its label was in the header and the line reaches that column;
		// otherwise it stays null.
		if(versionInfoMeta.deviceIndex  != -1 && versionInfoMeta.deviceIndex < response.length)
		{
			if((responseToken = response[versionInfoMeta.deviceIndex]) != null)
			{
				versionInfo.Device = responseToken;
			}

		}
		if(versionInfoMeta.versionIndex  != -1 && versionInfoMeta.versionIndex < response.length)
		{
			if((responseToken = response[versionInfoMeta.versionIndex]) != null)
			{
				versionInfo.Version= responseToken;
			}

		}

    	return versionInfo;
    	
    }
}
