/*
 * Parses a comma-separated version header, recording the positions of the device and version
 * labels.
 */
package com.zebra.ASCII_SDK;

import java.util.Arrays;
import java.util.List;

class VersionInfoMetaData extends MetaData {
	/**
	 * Each index is the first exact match of its label token, or -1 when missing.
	 */
	public int deviceIndex = -1;
	public int versionIndex = -1;


	@Override
	public RESPONSE_TYPE getResponseType() {
		return RESPONSE_TYPE.VERSIONINFO;
	}

	public static VersionInfoMetaData fromString(String response) {
		VersionInfoMetaData metaData = new VersionInfoMetaData();
		String[] responseArray = response.split(",");
		List<String> responseList = Arrays.asList(responseArray);

		if(response.contains("Device:")) metaData.deviceIndex = responseList.indexOf("Device:");
		if(response.contains("Version:")) metaData.versionIndex = responseList.indexOf("Version:");

		return metaData;
	}
}
