/*
 * Builds the regulatory settings from a comma-separated value line, reading each field at the
 * position a RegulatoryConfigMetaData found for its label. Fields without a usable position keep
 * their defaults: null for the strings and false for the flag.
 */
package com.zebra.ASCII_SDK;

public class Response_RegulatoryConfig extends ResponseMsg
{
	// region code
	public String RegionCode;

	// is hopping configurable
	public boolean HoppingConfigurable;

	// Supported channels
	public String SupportedChannels;


	@Override
	public RESPONSE_TYPE getResponseType() {
		return RESPONSE_TYPE.REGULATORYCONFIG;
	}

	// parse response string to Get Regulatory Config
	public static Response_RegulatoryConfig FromString(String responseBody, MetaData mData) {
		RegulatoryConfigMetaData regConfigMetaData = (RegulatoryConfigMetaData) mData;
		Response_RegulatoryConfig gregResp = new Response_RegulatoryConfig();

		// The -1 limit keeps trailing empty fields, so "US,true," yields three values and an empty
		// final channel list instead of a missing one.
		String[] attValues = responseBody.split(",", -1);

		if(-1 != regConfigMetaData.regionCodeIndex && regConfigMetaData.regionCodeIndex < attValues.length){
			String att = attValues[regConfigMetaData.regionCodeIndex];
			if(null != att)
				gregResp.RegionCode = att;
		}

		if(-1 != regConfigMetaData.hoppingConfigurableIndex && regConfigMetaData.hoppingConfigurableIndex < attValues.length){
			String att = attValues[regConfigMetaData.hoppingConfigurableIndex];
			if(null != att)
				gregResp.HoppingConfigurable = (boolean)ASCIIUtil.ParseValueTypeFromString(att,"boolean", "");
		}

		if(-1 != regConfigMetaData.supportedChannelsIndex && regConfigMetaData.supportedChannelsIndex < attValues.length){
			String att = attValues[regConfigMetaData.supportedChannelsIndex];
			if(null != att)
				gregResp.SupportedChannels = att;
		}
		return gregResp;
	}


}
