package com.zebra.ASCII_SDK;

/**
 * Reply to "getbatteryhealth": the battery health in percent.
 */
public class Response_ReaderBatteryHealth extends ResponseMsg {
	public int BatteryHealth;

	@Override
	public RESPONSE_TYPE getResponseType() {
		return RESPONSE_TYPE.READERBATTERYHEALTH;
	}

	public static Response_ReaderBatteryHealth FromString(String responseBody, MetaData mData) {
		// Each field is read from the column its label has in the header; a missing column
		// leaves it at its default.
		ColumnsMetaData metaData = (ColumnsMetaData) mData;
		Response_ReaderBatteryHealth response = new Response_ReaderBatteryHealth();
		// The limit -1 keeps trailing empty fields, so column indexes from the header still line
		// up.
		String[] attValues = responseBody.split(",", -1);
		String att;

		att = metaData.getValue(attValues, "BatteryHealth");
		// A missing or blank value is not parsed, so BatteryHealth stays 0 rather than failing.
		if (!ASCIIUtil.isNullOrBlank(att))
			response.BatteryHealth = (Integer) ASCIIUtil.ParseValueTypeFromString(att, "int");
		return response;
	}
}
