package com.zebra.ASCII_SDK;

/**
 * One line of the reply to "wpascan": a network in range.
 */
public class Response_WPAScan extends ResponseMsg {
	public String ssid;

	public String macaddress;

	public String key;

	@Override
	public RESPONSE_TYPE getResponseType() {
		return RESPONSE_TYPE.WPACONFIG_SCAN;
	}

	public static Response_WPAScan FromString(String responseBody, MetaData mData) {
		// Each field is read from the column its label has in the header; a missing column
		// leaves it at its default.
		ColumnsMetaData metaData = (ColumnsMetaData) mData;
		Response_WPAScan response = new Response_WPAScan();
		// The limit -1 keeps trailing empty fields, so an empty key in the last column is still
		// found.
		String[] attValues = responseBody.split(",", -1);
		String att;

		att = metaData.getValue(attValues, "ssid");
		// Each field is looked up on its own; a missing column leaves only that field null.
		if (null != att)
			response.ssid = att;

		att = metaData.getValue(attValues, "macaddress");
		if (null != att)
			response.macaddress = att;

		att = metaData.getValue(attValues, "key");
		if (null != att)
			response.key = att;
		return response;
	}
}
