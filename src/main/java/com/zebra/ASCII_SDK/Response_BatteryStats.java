package com.zebra.ASCII_SDK;

/**
 * One line of the reply to "getgiftedbattattributes": a battery attribute name and its value.
 */
public class Response_BatteryStats extends ResponseMsg {
	public String Name;

	public String Value;

	@Override
	public RESPONSE_TYPE getResponseType() {
		return RESPONSE_TYPE.BATTERYSTATS;
	}

	public static Response_BatteryStats FromString(String responseBody, MetaData mData) {
		// Each field is read from the column its label has in the header; a missing column
		// leaves it at its default.
		ColumnsMetaData metaData = (ColumnsMetaData) mData;
		Response_BatteryStats response = new Response_BatteryStats();
		// The limit -1 keeps trailing empty fields, so an empty last column still has its index
		// and later columns stay aligned.
		String[] attValues = responseBody.split(",", -1);
		String att;

		att = metaData.getValue(attValues, "Name");
		// Only a non-null value is stored; an empty string is kept as empty.
		if (null != att)
			response.Name = att;

		att = metaData.getValue(attValues, "Value");
		if (null != att)
			response.Value = att;
		return response;
	}
}
