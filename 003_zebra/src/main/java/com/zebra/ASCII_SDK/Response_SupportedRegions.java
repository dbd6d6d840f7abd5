/*
 * Builds a supported-region entry from a comma-separated line, copying the region code and name as
 * raw text from the columns given in SupportedRegionsMeta. An index of -1, or one beyond the split
 * line, leaves that field null. Empty columns survive as empty strings because the split uses a
 * limit of -1.
 */
package com.zebra.ASCII_SDK;

public class Response_SupportedRegions extends ResponseMsg 
{
	public String RegionCode;
	public String Name;

	public static Response_SupportedRegions FromString(String inputStr, MetaData mData)
	{
		SupportedRegionsMeta meta = (SupportedRegionsMeta)mData;
		String field;
		Response_SupportedRegions data = new Response_SupportedRegions();

		String[] parts = inputStr.split(",",-1);

		if (-1 != meta.regionCodeIndex && meta.regionCodeIndex < parts.length)
		{
			field = parts[meta.regionCodeIndex];
			if (null != field)
			{
				data.RegionCode = field;
			}
		}
		if (-1 != meta.nameIndex && meta.nameIndex < parts.length)
		{
			field = parts[meta.nameIndex];
			if (null != field)
			{
				data.Name = field;
			}
		}

		return data;
	}

	@Override
	public RESPONSE_TYPE getResponseType()
	{
		return RESPONSE_TYPE.SUPPORTEDREGIONS;
	}
}
