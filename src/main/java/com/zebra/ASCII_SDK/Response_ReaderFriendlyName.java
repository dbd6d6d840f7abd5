package com.zebra.ASCII_SDK;

/**
 * Reply to "cmfriendlyname": the reader's friendly name.
 */
public class Response_ReaderFriendlyName extends ResponseMsg {
	public String FriendlyName;

	@Override
	public RESPONSE_TYPE getResponseType() {
		return RESPONSE_TYPE.READERFRIENDLYNAME;
	}

	public static Response_ReaderFriendlyName FromString(String responseBody, MetaData mData) {
		// Each field is read from the column its label has in the header; a missing column
		// leaves it at its default.
		ColumnsMetaData metaData = (ColumnsMetaData) mData;
		Response_ReaderFriendlyName response = new Response_ReaderFriendlyName();
		// The limit -1 keeps trailing empty fields, so column indexes from the header still line
		// up.
		String[] attValues = responseBody.split(",", -1);
		String att;

		att = metaData.getValue(attValues, "FriendlyName");
		// An empty name is stored as an empty string.
		if (null != att)
			response.FriendlyName = att;
		return response;
	}
}
