/*
 * Builds and parses the text of the set antenna configuration command. Setters store a value and
 * flag it in a shared map. ToString writes flagged numeric parameters as " .name value", and
 * writes flagged boolean ones as a bare " .name" only when they are true. FromString reads the
 * nodes before the first comma: it sets the value and flag for each numeric node found and treats
 * a boolean node's presence alone as true.
 */
package com.zebra.ASCII_SDK;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Command - SetAntennaConfiguration
 */
public class Command_SetAntennaConfiguration extends Command {
	@Override
	public COMMAND_TYPE getCommandType() {
        return COMMAND_TYPE.COMMAND_SETANTENNACONFIGURATION;
    }
	public final static String commandName = "SetAntennaConfiguration";
	/**
	 * Every key starts false so that ToString can unbox each lookup. The map field is initialized
	 * before this constructor body runs.
	 */
	public Command_SetAntennaConfiguration() {
		paramSet.put("Power", false);
		paramSet.put("LinkProfileIndex", false);
		paramSet.put("Tari", false);
		paramSet.put("DoSelect", false);
		paramSet.put("NoSelect", false);
	}
	
	private short power;
	/**
	 * Command Parameter - Power, Antenna Power Setting.
	 **/
	public short getPower() {
		return power;
	}
	public void setPower(short value) {
		paramSet.put("Power", true);
		this.power = value;
	}
	
	private short linkProfileIndex;
	/**
	 * Command Parameter - LinkProfileIndex, Link Profile Index
	 **/
	public short getLinkProfileIndex() {
		return linkProfileIndex;
	}
	public void setLinkProfileIndex(short value) {
		paramSet.put("LinkProfileIndex", true);
		this.linkProfileIndex = value;
	}
	
	private int tari;
	/**
	 * Command Parameter - Tari
	 **/
	public int getTari() {
		return tari;
	}
	public void setTari(int value) {
		paramSet.put("Tari", true);
		this.tari = value;
	}
	
	private boolean doSelect;
	/**
	 * Command Parameter - DoSelect
	 **/
	public boolean getDoSelect() {
		return doSelect;
	}
	public void setDoSelect(boolean value) {
		paramSet.put("DoSelect", true);
		this.doSelect = value;
	}
	
	
	private boolean noSelect;
	/**
	 * Command Parameter - NoSelect
	 **/
	public boolean getNoSelect() {
		return noSelect;
	}
	public void setNoSelect(boolean value) {
		paramSet.put("NoSelect", true);
		this.noSelect = value;
	}
	
	
	
	/**
	 * Shared by the setters, ToString and FromString. The keys are case-sensitive and must stay
	 * identical across all of them.
	 */
	private Map<String, Boolean> paramSet = new HashMap<String, Boolean>();

	public String ToString() {
		StringBuilder cmdString = new StringBuilder();
		// append the command name first
		cmdString.append(commandName.toLowerCase(Locale.ENGLISH));

		// append command parameters
		
		if (paramSet.get("Power")) {
			cmdString.append(" " + (".Power").toLowerCase(Locale.ENGLISH) + " ");
			// Example: with only power 300 and tari 25 set, the result is "setantennaconfiguration
			// .power 300 .tari 25".
			cmdString.append(power);
		}
		
		if (paramSet.get("LinkProfileIndex")) {
			cmdString.append(" " + (".LinkProfileIndex").toLowerCase(Locale.ENGLISH) + " ");
			cmdString.append(linkProfileIndex);
		}
		
		if (paramSet.get("Tari")) {
			cmdString.append(" " + (".Tari").toLowerCase(Locale.ENGLISH) + " ");
			cmdString.append(tari);
		}
		
		if (paramSet.get("DoSelect")) {
			// A flagged false value is dropped entirely, so the text cannot express an explicit
			// false.
			if (doSelect) {
				cmdString.append(" " + (".DoSelect").toLowerCase(Locale.ENGLISH));
			}
		}
		
		if (paramSet.get("NoSelect")) {
			if (noSelect) {
				cmdString.append(" " + (".NoSelect").toLowerCase(Locale.ENGLISH));
			}
		}
		
		return cmdString.toString();
	}

	public void FromString(String MsgString) {
		String parameter = null;
		// command body and actual data
		String[] tokens = MsgString.split(",");
		// Parameter nodes come only from the text before the first comma, split at each dot.
		tokens = tokens[0].split("\\.");
		String nodeValue;

		// command attributes
		
		// check if "Power" node exists
		
		nodeValue = ASCIIUtil.GetNodeValue(tokens, "Power");
		
		if (ASCIIUtil.isNullOrBlank(nodeValue) == false) {
			parameter = "Power";
			power = (Short) ASCIIUtil.ParseValueTypeFromString(nodeValue, "short", "");
			paramSet.put(parameter, true);
		}
		// check if "LinkProfileIndex" node exists
		
		nodeValue = ASCIIUtil.GetNodeValue(tokens, "LinkProfileIndex");
		
		if (ASCIIUtil.isNullOrBlank(nodeValue) == false) {
			parameter = "LinkProfileIndex";
			linkProfileIndex = (Short) ASCIIUtil.ParseValueTypeFromString(nodeValue, "short", "");
			paramSet.put(parameter, true);
		}
		// check if "Tari" node exists
		
		nodeValue = ASCIIUtil.GetNodeValue(tokens, "Tari");
		
		if (ASCIIUtil.isNullOrBlank(nodeValue) == false) {
			parameter = "Tari";
			// Tari is parsed as an int, while power and the profile index are parsed as shorts,
			// matching the field types.
			tari = (Integer) ASCIIUtil.ParseValueTypeFromString(nodeValue, "int", "");
			paramSet.put(parameter, true);
		}
		// check if "DoSelect" node exists
		
		parameter = "DoSelect";
		// Presence alone marks the value true. When the node is absent, the field is reset to
		// false but its flag is left as it was; ToString then writes nothing for it.
		if (ASCIIUtil.IsNodePresent(tokens, parameter)) {
			paramSet.put(parameter, true);
			doSelect = true;
		} else {
			// by default, assume attribute "doSelect" to be false
			doSelect = false;
		}
		// check if "NoSelect" node exists
		
		parameter = "NoSelect";
		if (ASCIIUtil.IsNodePresent(tokens, parameter)) {
			paramSet.put(parameter, true);
			noSelect = true;
		} else {
			// by default, assume attribute "noSelect" to be false
			noSelect = false;
		}
		
		
	}
}
