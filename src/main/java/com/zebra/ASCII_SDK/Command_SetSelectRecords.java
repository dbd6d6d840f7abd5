/*
 * Turns an array of select records into the set select records command text and back. ToString
 * appends each non-null record after the lowercase name, prefixed by " .". FromString splits the
 * message into record nodes and parses each one into a new record.
 */
package com.zebra.ASCII_SDK;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Command - SetSelectRecords
 */
public class Command_SetSelectRecords extends Command {
	@Override
	public COMMAND_TYPE getCommandType() {
        return COMMAND_TYPE.COMMAND_SETSELECTRECORDS;
    }
	public final static String commandName = "SetSelectRecords";
	public Command_SetSelectRecords() {
	}
	
	private Map<String, Boolean> paramSet = new HashMap<String, Boolean>();

	/*******************************************************
	 * This is an array of Param_SelectRecord Parameter.
	 ********************************************************/
	public Param_SelectRecord[] SelectRecord;
	
	public String ToString() {
		StringBuilder cmdString = new StringBuilder();
		// append the command name first
		cmdString.append(commandName.toLowerCase(Locale.ENGLISH));
		
		// SelectRecord must be assigned before this call, because its length is read without a
		// check.
		int length = SelectRecord.length;

		for (int i = 0; i < length; i++) {
			if (null != SelectRecord[i]) {
				cmdString.append(" ." + SelectRecord[i].ToString());
			}
		}

		return cmdString.toString();
	}

	public void FromString(String MsgString) {
		// command body and actual data
		String tokens[] = null;
		// command body and actual data
		String[] tokensValue = MsgString.split(",");
		tokens = tokensValue[0].split("\\.");

		// get the array of nodes from MsgString
		String nodeName = "\\.SelectRecord";
		String nodeList[] = ASCIIUtil.GetNodes(MsgString, nodeName);
		
		// Entry 0 is skipped, so n entries give n - 1 records; for example, 4 entries give 3. With
		// one entry or none, the existing array is kept.
		if (nodeList != null && nodeList.length > 1) {
			SelectRecord = new Param_SelectRecord[nodeList.length - 1];
			
			for (int i = 1; i < nodeList.length; i++) {
				SelectRecord[i - 1] = new Param_SelectRecord();
				SelectRecord[i - 1].FromString(nodeList[i]);
			}
		} 
	}
}
