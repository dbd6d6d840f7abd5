package com.zebra.ASCII_SDK;

/**
 * A name/value pair. Both column positions come from CapabilitiesMetaData. A column that is missing,
 * or beyond the end of the line, leaves the field null.
 */
public class Response_Capabilities extends ResponseMsg 
{
	public String Name;
	public String Value;

	public static Response_Capabilities FromString(String inputStr, MetaData mData)
	{
		CapabilitiesMetaData meta = (CapabilitiesMetaData)mData;
		String field;
		Response_Capabilities data = new Response_Capabilities();

		// Passing -1 keeps empty trailing fields, so "a," gives Value as "" rather than null.
		String[] parts = inputStr.split(",",-1);

		if (-1 != meta.nameIndex && meta.nameIndex < parts.length)
		{
			field = parts[meta.nameIndex];
			if (null != field)
			{
				data.Name = field;
			}
		}
		if (-1 != meta.valueIndex && meta.valueIndex < parts.length)
		{
			field = parts[meta.valueIndex];
			if (null != field)
			{
				data.Value = field;
			}
		}

		return data;
	}
	
	@Override
	public RESPONSE_TYPE getResponseType()
	{
		return RESPONSE_TYPE.CAPABILITIES;
	}
}
