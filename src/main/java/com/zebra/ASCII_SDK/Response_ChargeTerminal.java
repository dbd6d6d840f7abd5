package com.zebra.ASCII_SDK;

/**
 * Reply to "chargeterminal .noexec": "Enable" or "Disable".
 */
public class Response_ChargeTerminal extends ResponseMsg {
	public String ChargeTerminalStatus;

	@Override
	public RESPONSE_TYPE getResponseType() {
		return RESPONSE_TYPE.CHARGETERMINAL;
	}

	public static Response_ChargeTerminal FromString(String responseBody, MetaData mData) {
		// Each field is read from the column its label has in the header; a missing column
		// leaves it at its default.
		ColumnsMetaData metaData = (ColumnsMetaData) mData;
		Response_ChargeTerminal response = new Response_ChargeTerminal();
		// The limit -1 keeps trailing empty fields, so column indexes from the header still line
		// up.
		String[] attValues = responseBody.split(",", -1);
		String att;

		att = metaData.getValue(attValues, "ChargeTerminalStatus");
		// An empty status is stored as an empty string, not skipped.
		if (null != att)
			response.ChargeTerminalStatus = att;
		return response;
	}
}
