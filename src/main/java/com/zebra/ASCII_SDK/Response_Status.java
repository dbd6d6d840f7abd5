package com.zebra.ASCII_SDK;

public class Response_Status extends ResponseMsg {
	
	// command that generated status
	public String command;
	
	// values possible "OK" or "error"
	public String Status;
	
	public RESPONSE_TYPE getResponseType()
	{
		return RESPONSE_TYPE.STATUS;
	}
	
	// parse response string to status
	public static Response_Status FromString(String strstatus) {
        Response_Status statusresp = new Response_Status();
        // Expects "label:command,label:status", e.g. "Command:read,Status:OK" gives command "read"
        // and Status "OK". A missing comma or colon throws ArrayIndexOutOfBoundsException.
        statusresp.command = strstatus.split(",")[0].split(":")[1];
        statusresp.Status = strstatus.split(",")[1].split(":")[1];

        return statusresp;
    }
}
