/*
 * Parses a status line shaped like "key:value,key:value". The piece after the first colon of the
 * first column becomes command, and that of the second column becomes Status, so "A:x,B:ok" gives
 * x and ok. Null, comma-free or colon-less input leaves both fields null.
 */
package com.zebra.ASCII_SDK;

public class Response_Status extends ResponseMsg          
{
	public String command;
	public String Status;

	public static Response_Status FromString(String inputStr)
	{
		Response_Status status = new Response_Status();
		String[] parts = null;

		if (inputStr != null && inputStr.contains(","))
		{
			parts = inputStr.split(",");

			if (parts.length > 1)
			{
				if (parts[0].contains(":") && parts[1].contains(":"))
				{
					String[] parts2 = parts[0].split(":");
					String[] parts3 = parts[1].split(":");
					if (parts2.length > 1 && parts3.length > 1)
					{
						status.command = parts2[1];
						status.Status = parts3[1];
					}
				}
			}
		}

		return status;
	}

	@Override
	public RESPONSE_TYPE getResponseType()
	{
		return RESPONSE_TYPE.STATUS;
	}
}
