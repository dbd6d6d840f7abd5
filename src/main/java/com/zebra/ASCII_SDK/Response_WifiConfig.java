package com.zebra.ASCII_SDK;

/**
 * Reply to "wificonfig .noexec": whether the Wi-Fi module is "On" or "Off".
 */
public class Response_WifiConfig extends ResponseMsg {
	public String NxpModuleStatus;

	@Override
	public RESPONSE_TYPE getResponseType() {
		return RESPONSE_TYPE.WIFICONFIG;
	}

	public static Response_WifiConfig FromString(String responseBody, MetaData mData) {
		// Each field is read from the column its label has in the header; a missing column
		// leaves it at its default.
		ColumnsMetaData metaData = (ColumnsMetaData) mData;
		Response_WifiConfig response = new Response_WifiConfig();
		// The limit -1 keeps trailing empty fields, so column indexes from the header still line
		// up.
		String[] attValues = responseBody.split(",", -1);
		String att;

		att = metaData.getValue(attValues, "NxpModuleStatus");
		// The status stays text; it is not turned into a boolean here.
		if (null != att)
			response.NxpModuleStatus = att;
		return response;
	}
}
