/*
 * Reads the device and version text from a comma-separated value line at the positions a
 * VersionInfoMetaData recorded; either field stays null when its position is -1 or out of range.
 */
package com.zebra.ASCII_SDK;

public class Response_VersionInfo extends ResponseMsg {
	
	// device information
	public String Device;
	
	// version information
	public String Version;
	
	public RESPONSE_TYPE getResponseType() {
		return RESPONSE_TYPE.VERSIONINFO;
	}

	// parse response string to version information
	public static Response_VersionInfo FromString(String responseBody, MetaData mData) {
		VersionInfoMetaData verMetaData = (VersionInfoMetaData) mData;
		Response_VersionInfo verResp = new Response_VersionInfo();

		// The -1 limit keeps a trailing empty version field, so it becomes an empty string rather
		// than null.
		String[] attValues = responseBody.split(",", -1);

		if(-1 != verMetaData.deviceIndex && verMetaData.deviceIndex < attValues.length){
			String att = attValues[verMetaData.deviceIndex];
			if(null != att)
			verResp.Device = att;
		}

		if(-1 != verMetaData.versionIndex && verMetaData.versionIndex < attValues.length){
			String att = attValues[verMetaData.versionIndex];
			if(null != att)
			verResp.Version = att;
		}
		return verResp;
	}
}
