/*
 * Finds the token positions of the "Name:" and "Value:" labels in a comma-separated label line,
 * leaving -1 for a label not present as its own token.
 */
package com.zebra.ASCII_SDK;

import java.util.Arrays;
import java.util.List;

class CapabilitiesMetaData extends MetaData{
	public int nameIndex = -1;
	public int valueIndex = -1;
	
	@Override
	public RESPONSE_TYPE getResponseType() {
		return RESPONSE_TYPE.CAPABILITIES;
	}
	
	public static CapabilitiesMetaData fromString(String respStr){
		CapabilitiesMetaData capMetaData = new CapabilitiesMetaData();
		// For "Name:,Value:" this yields nameIndex 0 and valueIndex 1.
		List<String> myResponseValues = Arrays.asList(respStr.split(","));
		
		//..get indices of each item which is interested in
		if(respStr.contains("Name:"))
			capMetaData.nameIndex = myResponseValues.indexOf("Name:");
		if(respStr.contains("Value:"))
			capMetaData.valueIndex = myResponseValues.indexOf("Value:");
		
		return capMetaData;
		
	}
}
