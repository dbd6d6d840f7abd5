/*
 * Records where each attribute-info field label sits in a comma-separated label line, so that a
 * value line in the same layout can later be read by position. Every index starts at -1 and keeps
 * it when the label is absent.
 */
package com.zebra.ASCII_SDK;

import java.util.Arrays;
import java.util.List;

class AttributeInfoMetaData extends MetaData{

	public int attNumIndex = -1;
	public int typeIndex = -1;
	public int propertyValIndex = -1;
	public int lengthIndex = -1;
	public int offsetIndex = -1;
	public int valueIndex = -1;

	@Override
	public RESPONSE_TYPE getResponseType() {
		return RESPONSE_TYPE.ATTRIBUTEINFO;
	}

	public static AttributeInfoMetaData fromString(String respStr){
		AttributeInfoMetaData attributeInfoMetaData = new AttributeInfoMetaData();
		// The contains test only screens; the stored index comes from an exact token match, so
		// "AttNum:,Type:,Value:" gives attNumIndex 0, typeIndex 1 and valueIndex 2.
		List<String> myResponseValues = Arrays.asList(respStr.split(","));

		//..get indices of each item which is interested in
		if(respStr.contains("AttNum:"))
			attributeInfoMetaData.attNumIndex = myResponseValues.indexOf("AttNum:");
		if(respStr.contains("Type:"))
			attributeInfoMetaData.typeIndex = myResponseValues.indexOf("Type:");
		if(respStr.contains("propertyVal:"))
			attributeInfoMetaData.propertyValIndex = myResponseValues.indexOf("propertyVal:");
		if(respStr.contains("Length:"))
			attributeInfoMetaData.lengthIndex = myResponseValues.indexOf("Length:");
		if(respStr.contains("Offset:"))
			attributeInfoMetaData.offsetIndex = myResponseValues.indexOf("Offset:");
		if(respStr.contains("Value:"))
			attributeInfoMetaData.valueIndex = myResponseValues.indexOf("Value:");

		return attributeInfoMetaData;

	}
}
