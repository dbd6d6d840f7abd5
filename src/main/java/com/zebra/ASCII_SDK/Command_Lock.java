/*
 * Builds and parses the text form of a lock command. It holds an optional password, kill-password
 * and access-password permissions, EPC, TID and user memory permissions, a criteria index, and two
 * nested parameter objects. Each setter, and FromString, records in presentFields which optional
 * fields have a value. ToString emits only those fields, in a fixed order, after the lowercased
 * command name and any nested parameter text.
 */
package com.zebra.ASCII_SDK;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/// Command used to lock
/// 
public class Command_Lock extends Command {

	/**
	 * Lowercased with an English locale in ToString, this gives the keyword "lock" that starts
	 * every serialized command.
	 */
	public static final String commandName = "Lock";
	@Override
	public COMMAND_TYPE getCommandType() {
		return COMMAND_TYPE.COMMAND_LOCK;
	}
	
	/**
	 * Maps each optional field's key to whether it has a value, so ToString can tell "never set"
	 * apart from a default such as 0.
	 */
	private Map<String, Boolean> presentFields = new HashMap<String, Boolean>();

	/**
	 * All seven keys start as false, so the presentFields.get calls in ToString never return null
	 * and never fail when unboxed.
	 */
	public Command_Lock() {
		super();
		// init the map
		presentFields.put("Password", false);
		presentFields.put("KillPwd", false);
		presentFields.put("AccessPwd", false);
		presentFields.put("EpcMem", false);
		presentFields.put("TidMem", false);
		presentFields.put("UserMem", false);
		presentFields.put("CriteriaIndex", false);
	}

	private long password;

	public long getPassword() {
		return this.password;
	}

	/**
	 * Any long is accepted and the field is marked present; ToString writes it in hex.
	 */
	public void setPassword(long value) {
		presentFields.put("Password", true);
		this.password = value;
	}

	private ENUM_ACCESS_PERMISSIONS killPwd;

	public ENUM_ACCESS_PERMISSIONS getKillPwd() {
		return this.killPwd;
	}

	/**
	 * UNKNOWN is rejected before any state changes. A null value passes the check and is stored as
	 * present.
	 */
	public void setKillPwd(ENUM_ACCESS_PERMISSIONS value) {
		// Validating for UNKNOWN enum value
		if (ENUM_ACCESS_PERMISSIONS.UNKNOWN == value) {
			throw new IllegalArgumentException(
					"The argument ENUM_ACCESS_PERMISSIONS.UNKNOWN is not a valid");
		}

		presentFields.put("KillPwd", true);
		this.killPwd = value;
		presentFields.put("KillPwd", true);
		this.killPwd = value;
	}

	private ENUM_ACCESS_PERMISSIONS accessPwd;

	public ENUM_ACCESS_PERMISSIONS getAccessPwd() {
		return this.accessPwd;
	}

	/**
	 * Same rule as setKillPwd: only UNKNOWN is rejected, before the field or its flag changes.
	 */
	public void setAccessPwd(ENUM_ACCESS_PERMISSIONS value) {
		// Validating for UNKNOWN enum value
		if (ENUM_ACCESS_PERMISSIONS.UNKNOWN == value) {
			throw new IllegalArgumentException(
					"The argument ENUM_ACCESS_PERMISSIONS.UNKNOWN is not a valid");
		}

		presentFields.put("AccessPwd", true);
		this.accessPwd = value;
		presentFields.put("AccessPwd", true);
		this.accessPwd = value;
	}

	private ENUM_ACCESS_PERMISSIONS epcMem;

	public ENUM_ACCESS_PERMISSIONS getEpcMem() {
		return this.epcMem;
	}

	/**
	 * UNKNOWN throws; any other value, null included, is stored and flagged present.
	 */
	public void setEpcMem(ENUM_ACCESS_PERMISSIONS value) {
		// Validating for UNKNOWN enum value
		if (ENUM_ACCESS_PERMISSIONS.UNKNOWN == value) {
			throw new IllegalArgumentException(
					"The argument ENUM_ACCESS_PERMISSIONS.UNKNOWN is not a valid");
		}

		presentFields.put("EpcMem", true);
		this.epcMem = value;
		presentFields.put("EpcMem", true);
		this.epcMem = value;
	}

	private ENUM_ACCESS_PERMISSIONS tidMem;

	public ENUM_ACCESS_PERMISSIONS getTidMem() {
		return this.tidMem;
	}

	/**
	 * UNKNOWN throws; any other value, null included, is stored and flagged present.
	 */
	public void setTidMem(ENUM_ACCESS_PERMISSIONS value) {
		// Validating for UNKNOWN enum value
		if (ENUM_ACCESS_PERMISSIONS.UNKNOWN == value) {
			throw new IllegalArgumentException(
					"The argument ENUM_ACCESS_PERMISSIONS.UNKNOWN is not a valid");
		}

		presentFields.put("TidMem", true);
		this.tidMem = value;
		presentFields.put("TidMem", true);
		this.tidMem = value;
	}

	private ENUM_ACCESS_PERMISSIONS userMem;

	public ENUM_ACCESS_PERMISSIONS getUserMem() {
		return this.userMem;
	}

	/**
	 * UNKNOWN throws; any other value, null included, is stored and flagged present.
	 */
	public void setUserMem(ENUM_ACCESS_PERMISSIONS value) {
		// Validating for UNKNOWN enum value
		if (ENUM_ACCESS_PERMISSIONS.UNKNOWN == value) {
			throw new IllegalArgumentException(
					"The argument ENUM_ACCESS_PERMISSIONS.UNKNOWN is not a valid");
		}

		presentFields.put("UserMem", true);
		this.userMem = value;
		presentFields.put("UserMem", true);
		this.userMem = value;
	}

	private short criteriaIndex;

	public short getCriteriaIndex() {
		return this.criteriaIndex;
	}

	/**
	 * No range check; ToString writes the value in decimal.
	 */
	public void setCriteriaIndex(short value) {
		presentFields.put("CriteriaIndex", true);
		this.criteriaIndex = value;
	}
	
	/**
	 * When non-null, its text is appended straight after the command name, before any of this
	 * command's own fields; FromString always replaces it.
	 */
	public Param_ReportConfig ReportConfig;
	
	public Param_AccessConfig AccessConfig;

	@Override
	public String ToString() {
		StringBuilder strBuffer = new StringBuilder();
		strBuffer.append(this.commandName.toLowerCase(Locale.ENGLISH));

		if(null != this.ReportConfig)
		{
			strBuffer.append(this.ReportConfig.ToString());
		}
		
		if(null != this.AccessConfig)
		{
			strBuffer.append(this.AccessConfig.ToString());
		}
		
		if (presentFields.get("Password")) {
			// relatedfieldName like Password
			String relatedfieldName = ".Password";

			strBuffer.append(" " + relatedfieldName.toLowerCase(Locale.ENGLISH)
					+ " ");
			// Uppercase hex padded to at least two digits: 5 becomes "05", and 0x1A2B3C4D becomes
			// "1A2B3C4D".
			strBuffer.append(String.format("%02X", this.password));
		}
		if (presentFields.get("KillPwd")) {
			// relatedfieldName like Password
			String relatedfieldName = ".KillPwd";

			strBuffer.append(" " + relatedfieldName.toLowerCase(Locale.ENGLISH)
					+ " ");
			// The permission is written as the text its getEnumValue returns, not the Java
			// constant name.
			strBuffer.append(killPwd.getEnumValue());
		}
		if (presentFields.get("AccessPwd")) {
			// relatedfieldName like Password
			String relatedfieldName = ".AccessPwd";

			strBuffer.append(" " + relatedfieldName.toLowerCase(Locale.ENGLISH)
					+ " ");
			strBuffer.append(accessPwd.getEnumValue());
		}
		if (presentFields.get("EpcMem")) {
			// relatedfieldName like Password
			String relatedfieldName = ".EpcMem";

			strBuffer.append(" " + relatedfieldName.toLowerCase(Locale.ENGLISH)
					+ " ");
			strBuffer.append(epcMem.getEnumValue());
		}
		if (presentFields.get("TidMem")) {
			// relatedfieldName like Password
			String relatedfieldName = ".TidMem";

			strBuffer.append(" " + relatedfieldName.toLowerCase(Locale.ENGLISH)
					+ " ");
			strBuffer.append(tidMem.getEnumValue());
		}
		if (presentFields.get("UserMem")) {
			// relatedfieldName like Password
			String relatedfieldName = ".UserMem";

			strBuffer.append(" " + relatedfieldName.toLowerCase(Locale.ENGLISH)
					+ " ");
			strBuffer.append(userMem.getEnumValue());
		}
		if (presentFields.get("CriteriaIndex")) {
			// relatedfieldName like Password
			String relatedfieldName = ".CriteriaIndex";

			strBuffer.append(" " + relatedfieldName.toLowerCase(Locale.ENGLISH)
					+ " ");
			// Appended as a plain decimal number, e.g. 3 becomes "3".
			strBuffer.append(criteriaIndex);
		}
		return strBuffer.toString();
	}

	@Override
	public void FromString(String commandText) {
		// Only the text before the first comma is split on dots to look up this command's own
		// nodes; the nested parameter objects below get the whole text.
		String commandTextFormatCorrected = commandText.split(",")[0];
		String[] nodeValues = commandTextFormatCorrected.split("\\.");
		Object data = null;

		// Both nested objects are always new instances, so any earlier ReportConfig or
		// AccessConfig is discarded even if the text has no matching nodes.
		this.ReportConfig = new Param_ReportConfig();
		this.ReportConfig.FromString(commandText);

		this.AccessConfig = new Param_AccessConfig();
		this.AccessConfig.FromString(commandText);

		String nodeValue;
		String nodeName;

		nodeName = "Password";
		nodeValue = ASCIIUtil.GetNodeValue(nodeValues, nodeName);
		if (!ASCIIUtil.isNullOrBlank(nodeValue)) {
			// Parsed as a hex long to match the hex form written by ToString, then unboxed by the
			// cast.
			data = ASCIIUtil.ParseValueTypeFromString(nodeValue, "long",
					"Hex");
			this.password = (Long) data;
			presentFields.put("Password", true);
		}

		nodeName = "KillPwd";
		nodeValue = ASCIIUtil.GetNodeValue(nodeValues, nodeName);
		if (!ASCIIUtil.isNullOrBlank(nodeValue)) {
			// getEnum maps the node text back to a permission; no UNKNOWN check is made here,
			// unlike the setters.
			this.killPwd = ENUM_ACCESS_PERMISSIONS.getEnum(nodeValue);
			presentFields.put("KillPwd", true);
		}

		nodeName = "AccessPwd";
		nodeValue = ASCIIUtil.GetNodeValue(nodeValues, nodeName);
		if (!ASCIIUtil.isNullOrBlank(nodeValue)) {
			this.accessPwd = ENUM_ACCESS_PERMISSIONS.getEnum(nodeValue);
			presentFields.put("AccessPwd", true);
		}

		nodeName = "EpcMem";
		nodeValue = ASCIIUtil.GetNodeValue(nodeValues, nodeName);
		if (!ASCIIUtil.isNullOrBlank(nodeValue)) {
			this.epcMem = ENUM_ACCESS_PERMISSIONS.getEnum(nodeValue);
			presentFields.put("EpcMem", true);
		}

		nodeName = "TidMem";
		nodeValue = ASCIIUtil.GetNodeValue(nodeValues, nodeName);
		if (!ASCIIUtil.isNullOrBlank(nodeValue)) {
			this.tidMem = ENUM_ACCESS_PERMISSIONS.getEnum(nodeValue);
			presentFields.put("TidMem", true);
		}

		nodeName = "UserMem";
		nodeValue = ASCIIUtil.GetNodeValue(nodeValues, nodeName);
		if (!ASCIIUtil.isNullOrBlank(nodeValue)) {
			this.userMem = ENUM_ACCESS_PERMISSIONS.getEnum(nodeValue);
			presentFields.put("UserMem", true);
		}

		nodeName = "CriteriaIndex";
		nodeValue = ASCIIUtil.GetNodeValue(nodeValues, nodeName);
		if (!ASCIIUtil.isNullOrBlank(nodeValue)) {
			// Parsed as a short, the same decimal form that ToString writes.
			data = ASCIIUtil.ParseValueTypeFromString(nodeValue, "short", "");
			this.criteriaIndex = (Short) data;
			presentFields.put("CriteriaIndex", true);
		}

	}

}
