/*
 * Builds and parses the set attribute command text from four optional parameters. Setters store a
 * value and flag its lowercase key in a shared map. ToString writes each flagged parameter as "
 * .name value" after the lowercase name. FromString sets the value and flag for each node found
 * before the first comma. The attribute type stays a raw string, while the number, value and
 * offset are parsed as ints.
 */
package com.zebra.ASCII_SDK;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Command - SetAttr
 */
public class Command_SetAttr extends Command {
	@Override
	public COMMAND_TYPE getCommandType() {
        return COMMAND_TYPE.COMMAND_SETATTR;
    }
	public final static String commandName = "SetAttr";
	/**
	 * These keys are all lowercase and must match the setters, ToString and the FromString lookups
	 * exactly. Otherwise the unboxing in ToString fails on a missing entry.
	 */
	public Command_SetAttr() {
		paramSet.put("attnum", false);
		paramSet.put("atttype", false);
		paramSet.put("attvalue", false);
		paramSet.put("offset", false);
	}
	
	private int attNum;
	/**
	 * Command Parameter - attnum
	 **/
	public int getattnum() {
		return attNum;
	}
	public void setattnum(int value) {
		paramSet.put("attnum", true);
		this.attNum = value;
	}
	
	private String attType;
	/**
	 * Command Parameter - atttype
	 **/
	public String getatttype() {
		return attType;
	}
	public void setatttype(String value) {
		paramSet.put("atttype", true);
		this.attType = value;
	}
	
	private int attValue;
	/**
	 * Command Parameter - attvalue
	 **/
	public int getattvalue() {
		return attValue;
	}
	public void setattvalue(int value) {
		paramSet.put("attvalue", true);
		this.attValue = value;
	}
	
	private int offset;
	/**
	 * Command Parameter - offset
	 **/
	public int getoffset() {
		return offset;
	}
	public void setoffset(int value) {
		paramSet.put("offset", true);
		this.offset = value;
	}
	
	
	private Map<String, Boolean> paramSet = new HashMap<String, Boolean>();

	public String ToString() {
		StringBuilder cmdString = new StringBuilder();
		// append the command name first
		cmdString.append(commandName.toLowerCase(Locale.ENGLISH));

		// append command parameters
		
		if (paramSet.get("attnum")) {
			cmdString.append(" " + (".attnum").toLowerCase(Locale.ENGLISH) + " ");
			// For example, with only attnum 5 and offset 2 set, the result is "setattr .attnum 5
			// .offset 2".
			cmdString.append(attNum);
		}
		
		if (paramSet.get("atttype")) {
			cmdString.append(" " + (".atttype").toLowerCase(Locale.ENGLISH) + " ");
			// The type string is written as given; a flagged null value appears as the text
			// "null".
			cmdString.append(attType);
		}
		
		if (paramSet.get("attvalue")) {
			cmdString.append(" " + (".attvalue").toLowerCase(Locale.ENGLISH) + " ");
			cmdString.append(attValue);
		}
		
		if (paramSet.get("offset")) {
			cmdString.append(" " + (".offset").toLowerCase(Locale.ENGLISH) + " ");
			cmdString.append(offset);
		}
		
		return cmdString.toString();
	}

	public void FromString(String MsgString) {
		String parameter = null;
		// command body and actual data
		String[] tokens = MsgString.split(",");
		// Only the text before the first comma is split at dots into nodes for the lookups below.
		tokens = tokens[0].split("\\.");
		String nodeValue;

		// command attributes
		
		// check if "attnum" node exists
		
		nodeValue = ASCIIUtil.GetNodeValue(tokens, "attnum");
		
		if (ASCIIUtil.isNullOrBlank(nodeValue) == false) {
			parameter = "attnum";
			attNum = (Integer) ASCIIUtil.ParseValueTypeFromString(nodeValue, "int", "");
			paramSet.put(parameter, true);
		}
		// check if "atttype" node exists
		
		nodeValue = ASCIIUtil.GetNodeValue(tokens, "atttype");
		
		if (ASCIIUtil.isNullOrBlank(nodeValue) == false) {
			parameter = "atttype";
			attType = nodeValue;
			paramSet.put(parameter, true);
		}
		// check if "attvalue" node exists
		
		nodeValue = ASCIIUtil.GetNodeValue(tokens, "attvalue");
		
		if (ASCIIUtil.isNullOrBlank(nodeValue) == false) {
			parameter = "attvalue";
			attValue = (Integer) ASCIIUtil.ParseValueTypeFromString(nodeValue, "int", "");
			paramSet.put(parameter, true);
		}
		// check if "offset" node exists
		
		nodeValue = ASCIIUtil.GetNodeValue(tokens, "offset");
		
		// A missing or blank node leaves both the field and its flag unchanged, so earlier values
		// survive on a reused object.
		if (ASCIIUtil.isNullOrBlank(nodeValue) == false) {
			parameter = "offset";
			offset = (Integer) ASCIIUtil.ParseValueTypeFromString(nodeValue, "int", "");
			paramSet.put(parameter, true);
		}
		
	}
}
