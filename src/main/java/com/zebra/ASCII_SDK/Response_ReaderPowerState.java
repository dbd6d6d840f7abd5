package com.zebra.ASCII_SDK;

/**
 * Reply to "getpowerstate": the power state code (0 off, 1 standby, 2 active, 3 RF active, 4 Bluetooth off).
 */
public class Response_ReaderPowerState extends ResponseMsg {
	public int Power_State;

	@Override
	public RESPONSE_TYPE getResponseType() {
		return RESPONSE_TYPE.READERPOWERSTATE;
	}

	public static Response_ReaderPowerState FromString(String responseBody, MetaData mData) {
		// Each field is read from the column its label has in the header; a missing column
		// leaves it at its default.
		ColumnsMetaData metaData = (ColumnsMetaData) mData;
		Response_ReaderPowerState response = new Response_ReaderPowerState();
		// The limit -1 keeps trailing empty fields, so column indexes from the header still line
		// up.
		String[] attValues = responseBody.split(",", -1);
		String att;

		att = metaData.getValue(attValues, "Power_State");
		// A missing or blank value is not parsed and leaves Power_State at 0, the same as the off
		// code.
		if (!ASCIIUtil.isNullOrBlank(att))
			response.Power_State = (Integer) ASCIIUtil.ParseValueTypeFromString(att, "int");
		return response;
	}
}
