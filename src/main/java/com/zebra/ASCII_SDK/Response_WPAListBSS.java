package com.zebra.ASCII_SDK;

/**
 * One line of the reply to "wpalistbss": a saved network and its state ("connected" or "disconnect").
 */
public class Response_WPAListBSS extends ResponseMsg {
	public String ssid;

	public String password;

	public String state;

	@Override
	public RESPONSE_TYPE getResponseType() {
		return RESPONSE_TYPE.WPACONFIG_BSSLIST;
	}

	public static Response_WPAListBSS FromString(String responseBody, MetaData mData) {
		// Each field is read from the column its label has in the header; a missing column
		// leaves it at its default.
		ColumnsMetaData metaData = (ColumnsMetaData) mData;
		Response_WPAListBSS response = new Response_WPAListBSS();
		// The limit -1 keeps trailing empty fields, so an empty password or state column is still
		// found.
		String[] attValues = responseBody.split(",", -1);
		String att;

		att = metaData.getValue(attValues, "ssid");
		// Each field is looked up on its own; a missing column leaves only that field null.
		if (null != att)
			response.ssid = att;

		att = metaData.getValue(attValues, "password");
		if (null != att)
			response.password = att;

		att = metaData.getValue(attValues, "state");
		if (null != att)
			response.state = att;
		return response;
	}
}
