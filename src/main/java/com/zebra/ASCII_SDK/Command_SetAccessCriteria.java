/*
 * Turns an array of access filter records into the set access criteria command text and back.
 * ToString appends each non-null record after the lowercase name, prefixed by " .". FromString
 * splits the message into record nodes and parses each one into a new record.
 */
package com.zebra.ASCII_SDK;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Command - SetAccessCriteria
 */
public class Command_SetAccessCriteria extends Command {
	@Override
	public COMMAND_TYPE getCommandType() {
        return COMMAND_TYPE.COMMAND_SETACCESSCRITERIA;
    }
	public final static String commandName = "SetAccessCriteria";
	
	private Map<String, Boolean> paramSet = new HashMap<String, Boolean>();
	
	/*******************************************************
	 * This is an array of Param_Accesscriteria Parameter.
	 ********************************************************/
	public Param_Accesscriteria[] AccessFilterRecord;
	
	public String ToString() {
		StringBuilder cmdString = new StringBuilder();
		// append the command name first
		cmdString.append(commandName.toLowerCase(Locale.ENGLISH));
		
		// The array must be assigned before this call, because its length is read without a check.
		int length = AccessFilterRecord.length;

		for (int i = 0; i < length; i++) {
			if (null != AccessFilterRecord[i]) {
				cmdString.append(" ." + AccessFilterRecord[i].ToString());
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
		String nodeName = "\\.AccessFilterRecord";
		String nodeList[] = ASCIIUtil.GetNodes(MsgString, nodeName);
		
		// The first node entry is skipped, so n entries give n - 1 records; for example, 3 entries
		// give 2. With one entry or none, the previous array is kept.
		if (nodeList != null && nodeList.length > 1) {
			AccessFilterRecord = new Param_Accesscriteria[nodeList.length - 1];
			
			for (int i = 1; i < nodeList.length; i++) {
				AccessFilterRecord[i - 1] = new Param_Accesscriteria();
			    AccessFilterRecord[i - 1].FromString(nodeList[i]);
			}
		} 
	}
}
