package com.zebra.ASCII_SDK;

/**
 * One line of the reply to "network .status": a setting name (ipaddr, gateway, dns, netmask, dhcp) and its value.
 */
public class Response_NetworkStatus extends ResponseMsg {
	public String Name;

	public String Value;

	@Override
	public RESPONSE_TYPE getResponseType() {
		return RESPONSE_TYPE.NETWORKSTATUS;
	}

	public static Response_NetworkStatus FromString(String responseBody, MetaData mData) {
		// Each field is read from the column its label has in the header; a missing column
		// leaves it at its default.
		ColumnsMetaData metaData = (ColumnsMetaData) mData;
		Response_NetworkStatus response = new Response_NetworkStatus();
		// The limit -1 keeps trailing empty fields, so an empty Value in the last column is still
		// found.
		String[] attValues = responseBody.split(",", -1);
		String att;

		att = metaData.getValue(attValues, "Name");
		// Name and Value are looked up separately; one missing column does not stop the other.
		if (null != att)
			response.Name = att;

		att = metaData.getValue(attValues, "Value");
		if (null != att)
			response.Value = att;
		return response;
	}
}
