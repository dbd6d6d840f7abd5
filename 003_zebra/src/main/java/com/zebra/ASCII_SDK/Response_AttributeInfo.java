/*
 * Builds an attribute-info response from one comma-separated line, taking each of its six fields
 * from the column that the AttributeInfoMeta names. A column index of -1, or one past the end of
 * the line, leaves that field at its default of 0 or null. Numeric columns go through
 * ASCIIUtil.ParseValueTypeFromString and are cast to int, while the Type and Value text columns
 * are stored as they stand.
 */
package com.zebra.ASCII_SDK;

public class Response_AttributeInfo extends ResponseMsg 
{
	public int AttNum;
	public String Type; 
	public int propertyVal; 
	public int Length;
	public int Offset;
	public String Value;
	
	public static Response_AttributeInfo FromString(String inputStr, MetaData mData)
	{
		AttributeInfoMeta meta = (AttributeInfoMeta)mData;
		String field;
		Response_AttributeInfo data = new Response_AttributeInfo();

		// The limit of -1 keeps trailing empty columns. With "5,," the array has length 3, so an
		// index of 2 still resolves to an empty string instead of falling out of range.
		String[] parts = inputStr.split(",",-1);

		if (-1 != meta.attNumIndex && meta.attNumIndex < parts.length)
		{
			field = parts[meta.attNumIndex];
			if (null != field)
			{
				data.AttNum = (int)ASCIIUtil.ParseValueTypeFromString(field, "int", ""); 
			}
		}
		if (-1 != meta.typeIndex && meta.typeIndex < parts.length)
		{
			field = parts[meta.typeIndex];
			if (null != field)
			{
				data.Type = field;
			}
		}
		if (-1 != meta.propertyValIndex && meta.propertyValIndex < parts.length)
		{
			field = parts[meta.propertyValIndex];
			if (null != field)
			{
				data.propertyVal = (int)ASCIIUtil.ParseValueTypeFromString(field, "int", "");
			}
		}
		if (-1 != meta.lengthIndex && meta.lengthIndex < parts.length)
		{
			field = parts[meta.lengthIndex];
			if (null != field)
			{
				data.Length = (int)ASCIIUtil.ParseValueTypeFromString(field, "int", "");
			}
		}
		if (-1 != meta.offsetIndex && meta.offsetIndex < parts.length)
		{
			field = parts[meta.offsetIndex];
			if (null != field)
			{
				data.Offset = (int)ASCIIUtil.ParseValueTypeFromString(field, "int", "");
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
		return RESPONSE_TYPE.ATTRIBUTEINFO;
	}
}
