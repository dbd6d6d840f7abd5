/*
 * Reads one supported region's code and display name from a comma-separated value line at the
 * positions a SupportedRegionsMetaData found; either stays null when its position is -1 or out of
 * range.
 */
package com.zebra.ASCII_SDK;

public class Response_SupportedRegions extends ResponseMsg
{
	// region code
	public String RegionCode;
	
	// display name of the region
	public String Name;

	@Override
	public RESPONSE_TYPE getResponseType() {
		return RESPONSE_TYPE.SUPPORTEDREGIONS;
	}

	// parse response string to supported regions
	public static Response_SupportedRegions FromString(String responseBody, MetaData mData) {
		SupportedRegionsMetaData metaData = (SupportedRegionsMetaData) mData;
		Response_SupportedRegions sregions=new Response_SupportedRegions();

		// With the -1 limit, "EU," gives an empty name rather than no name field.
		String[] attValues = responseBody.split(",", -1);

		if(-1 != metaData.regionCodeIndex && metaData.regionCodeIndex < attValues.length){
			String att = attValues[metaData.regionCodeIndex];
			if(null != att)
				sregions.RegionCode = att;
		}

		if(-1 != metaData.nameIndex && metaData.nameIndex < attValues.length){
			String att = attValues[metaData.nameIndex];
			if(null != att)
				sregions.Name = att;
		}
		return sregions;
	}
}
