/*
 * Reads the proximity percentage from a comma-separated value line at the position a
 * TagProximityMetaData recorded, keeping it as text.
 */
package com.zebra.ASCII_SDK;

public class Response_TagProximityPercent extends ResponseMsg {
	
	public String Proximitypercent;
	
	public RESPONSE_TYPE getResponseType()
	{
		return RESPONSE_TYPE.TAGPROXIMITYPERCENT;
	}

	// parse to response string to tagProximityPercentage
	public static Response_TagProximityPercent FromString(String responseBody, MetaData mData) {
		TagProximityMetaData proxMetaData = (TagProximityMetaData) mData;
		Response_TagProximityPercent tagresp = new Response_TagProximityPercent();
		String[] attValues = responseBody.split(",", -1);

		// A position of -1, or one at or past the field count, leaves Proximitypercent null.
		if(-1 != proxMetaData.proximityPercentIndex && proxMetaData.proximityPercentIndex < attValues.length){
			String att = attValues[proxMetaData.proximityPercentIndex];
			if(null != att)
			tagresp.Proximitypercent = att;
		}
		return tagresp;
	}
}
