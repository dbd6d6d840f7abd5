package com.zebra.ASCII_SDK;

/**
 * Reply to "getcradlestatus": "true" when the reader sits on its cradle, else "false".
 */
public class Response_CradleStatus extends ResponseMsg {
	public String cradleStatus;

	@Override
	public RESPONSE_TYPE getResponseType() {
		return RESPONSE_TYPE.CRADLESTATUS;
	}

	public static Response_CradleStatus FromString(String responseBody, MetaData mData) {
		// Each field is read from the column its label has in the header; a missing column
		// leaves it at its default.
		ColumnsMetaData metaData = (ColumnsMetaData) mData;
		Response_CradleStatus response = new Response_CradleStatus();
		// The limit -1 keeps trailing empty fields, so column indexes from the header still line
		// up.
		String[] attValues = responseBody.split(",", -1);
		String att;

		att = metaData.getValue(attValues, "cradleStatus");
		// The status stays text; it is not turned into a boolean here.
		if (null != att)
			response.cradleStatus = att;
		return response;
	}
}
