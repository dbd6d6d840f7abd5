/*
 * Builds a regulatory-config response from one comma-separated line using the column positions in
 * RegulatoryConfigMeta. The region code and channel list are kept as raw text, and the hopping
 * column is parsed as a boolean. Any column at -1 or past the end of the line leaves its field
 * null or false.
 */
package com.zebra.ASCII_SDK;

public class Response_RegulatoryConfig extends ResponseMsg 
{
	public String RegionCode;
	public boolean HoppingConfigurable;
	public String SupportedChannels;
	
	public static Response_RegulatoryConfig FromString(String inputStr, MetaData mData)
	{
		RegulatoryConfigMeta meta = (RegulatoryConfigMeta)mData;
		String field;
		Response_RegulatoryConfig data = new Response_RegulatoryConfig();

		String[] parts = inputStr.split(",",-1);

		if (-1 != meta.regionCodeIndex && meta.regionCodeIndex < parts.length)
		{
			field = parts[meta.regionCodeIndex];
			if (null != field)
			{
				data.RegionCode = field;
			}
		}
		if (-1 != meta.hoppingConfigurableIndex && meta.hoppingConfigurableIndex < parts.length)
		{
			field = parts[meta.hoppingConfigurableIndex];
			if (null != field)
			{
				// The cast to boolean unboxes whatever the parser returns.
				data.HoppingConfigurable = (boolean)ASCIIUtil.ParseValueTypeFromString(field, "boolean", ""); 
			}
		}
		if (-1 != meta.supportedChannelsIndex && meta.supportedChannelsIndex < parts.length)
		{
			field = parts[meta.supportedChannelsIndex];
			if (null != field)
			{
				data.SupportedChannels = field;
			}
		}

		return data;
	}
	
	@Override
	public RESPONSE_TYPE getResponseType()
	{
		return RESPONSE_TYPE.REGULATORYCONFIG;
	}

}
