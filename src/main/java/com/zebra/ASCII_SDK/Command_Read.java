/*
 * Builds and parses the text form of the read command. Each optional parameter has a setter that
 * stores its value and marks its key true in a shared flag map. ToString writes only flagged
 * parameters, after the lowercase command name and any report and access configuration text.
 * FromString goes the other way: it rebuilds both configuration objects from the whole message,
 * then sets the field and flag of each parameter node it finds before the first comma. Flags are
 * only ever set to true, so a reused object keeps its earlier parameters.
 */
package com.zebra.ASCII_SDK;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Command - Read
 */
public class Command_Read extends Command {
	@Override
	public COMMAND_TYPE getCommandType() {
        return COMMAND_TYPE.COMMAND_READ;
    }
	public final static String commandName = "Read";
	/**
	 * Seeds every key with false so each Boolean lookup in ToString finds an entry. The map field
	 * is initialized before this body runs, even though it is declared further down.
	 */
	public Command_Read() {
		paramSet.put("Password", false);
		paramSet.put("Bank", false);
		paramSet.put("Offset", false);
		paramSet.put("Length", false);
		paramSet.put("CriteriaIndex", false);
	}
	
	private long password;
	/**
	 * Command Parameter - Password, Put the tag password for the operation.
	 **/
	public long getPassword() {
		return password;
	}
	public void setPassword(long value) {
		paramSet.put("Password", true);
		this.password = value;
	}
	
	private ENUM_MEMORY_BANK bank;
	/**
	 * Command Parameter - Bank, Put Tag Bank for the operation.
	 **/
	public ENUM_MEMORY_BANK getBank() {
		return bank;
	}
	public void setBank(ENUM_MEMORY_BANK value) {
		paramSet.put("Bank", true);
		this.bank = value;
	}
	
	private short offset;
	/**
	 * Command Parameter - Offset, Put Tag Bank offset for reading.
	 **/
	public short getOffset() {
		return offset;
	}
	public void setOffset(short value) {
		paramSet.put("Offset", true);
		this.offset = value;
	}
	
	private short length;
	/**
	 * Command Parameter - Length, Put Length for reading.
	 **/
	public short getLength() {
		return length;
	}
	public void setLength(short value) {
		paramSet.put("Length", true);
		this.length = value;
	}
	
	private short criteriaIndex;
	/**
	 * Command Parameter - CriteriaIndex, Put Access Filters Index.
	 **/
	public short getCriteriaIndex() {
		return criteriaIndex;
	}
	public void setCriteriaIndex(short value) {
		paramSet.put("CriteriaIndex", true);
		this.criteriaIndex = value;
	}
	
	
	/**
	 * Keys must match the exact strings used by the constructor, setters, ToString and FromString.
	 * A key missing from the map would make the unboxing in ToString throw.
	 */
	private Map<String, Boolean> paramSet = new HashMap<String, Boolean>();

	public Param_ReportConfig ReportConfig;
	public Param_AccessConfig AccessConfig;

	public String ToString() {
		StringBuilder cmdString = new StringBuilder();
		// append the command name first
		cmdString.append(commandName.toLowerCase(Locale.ENGLISH));

		// Both configuration strings are appended straight after the name, with no separator added
		// here.
		if (null != ReportConfig) {
			cmdString.append(ReportConfig.ToString());
		}

		if (null != AccessConfig) {
			cmdString.append(AccessConfig.ToString());
		}

		// append command parameters
		if (paramSet.get("Password")) {
			// The password is written as uppercase hex padded to at least two digits; for example,
			// 10 gives "0A" and 4096 gives "1000".
			cmdString.append(" " + (".Password").toLowerCase(Locale.ENGLISH) + " ");
			
			cmdString.append(String.format("%02X", password));
			
		}
		
		if (paramSet.get("Bank")) {
			cmdString.append(" " + (".Bank").toLowerCase(Locale.ENGLISH) + " ");
			// Once Bank is flagged, its value must be non-null, because its enum value is read
			// here.
			cmdString.append(bank.getEnumValue());
		}
		
		if (paramSet.get("Offset")) {
			cmdString.append(" " + (".Offset").toLowerCase(Locale.ENGLISH) + " ");
			cmdString.append(offset);
		}
		
		if (paramSet.get("Length")) {
			cmdString.append(" " + (".Length").toLowerCase(Locale.ENGLISH) + " ");
			cmdString.append(length);
		}
		
		if (paramSet.get("CriteriaIndex")) {
			cmdString.append(" " + (".CriteriaIndex").toLowerCase(Locale.ENGLISH) + " ");
			cmdString.append(criteriaIndex);
		}
		
		return cmdString.toString();
	}

	public void FromString(String MsgString) {
		String parameter = null;
		// command body and actual data
		String[] tokens = MsgString.split(",");
		// Only the text before the first comma is split at dots into nodes for the parameter
		// lookups below. The configuration objects receive the whole message instead.
		tokens = tokens[0].split("\\.");
		String nodeValue;

		ReportConfig = new Param_ReportConfig();
		ReportConfig.FromString(MsgString);

		AccessConfig = new Param_AccessConfig();
		AccessConfig.FromString(MsgString);

		// command attributes

		// check if "Password" node exists

		nodeValue = ASCIIUtil.GetNodeValue(tokens, "Password");

		if (ASCIIUtil.isNullOrBlank(nodeValue) == false) {
			parameter = "Password";
			// Asks for a hex parse into a long, which mirrors the hex form that ToString writes.
			password = (Long) ASCIIUtil.ParseValueTypeFromString(nodeValue, "long", "Hex");
			paramSet.put(parameter, true);
		}
		// check if "Bank" node exists
		
		nodeValue = ASCIIUtil.GetNodeValue(tokens, "Bank");
		
		if (ASCIIUtil.isNullOrBlank(nodeValue) == false) {
			parameter = "Bank";
			bank = ENUM_MEMORY_BANK.getEnum(nodeValue);
			paramSet.put(parameter, true);
		}
		// check if "Offset" node exists
		
		nodeValue = ASCIIUtil.GetNodeValue(tokens, "Offset");
		
		if (ASCIIUtil.isNullOrBlank(nodeValue) == false) {
			parameter = "Offset";
			offset = (Short) ASCIIUtil.ParseValueTypeFromString(nodeValue, "short", "");
			paramSet.put(parameter, true);
		}
		// check if "Length" node exists
		
		nodeValue = ASCIIUtil.GetNodeValue(tokens, "Length");
		
		if (ASCIIUtil.isNullOrBlank(nodeValue) == false) {
			parameter = "Length";
			length = (Short) ASCIIUtil.ParseValueTypeFromString(nodeValue, "short", "");
			paramSet.put(parameter, true);
		}
		// check if "CriteriaIndex" node exists
		
		nodeValue = ASCIIUtil.GetNodeValue(tokens, "CriteriaIndex");
		
		if (ASCIIUtil.isNullOrBlank(nodeValue) == false) {
			parameter = "CriteriaIndex";
			criteriaIndex = (Short) ASCIIUtil.ParseValueTypeFromString(nodeValue, "short", "");
			paramSet.put(parameter, true);
		}
	}
}
