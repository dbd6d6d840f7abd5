/*
 * Builds and parses the set regulatory command text. Region and enabled channels are kept as raw
 * strings and written as " .name value". Hopping on and hopping off are bare flag nodes, written
 * only when they are set and true. Setters and FromString record each parameter in a shared flag
 * map that ToString consults, and FromString reads only the nodes before the first comma.
 */
package com.zebra.ASCII_SDK;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Command - SetRegulatory
 */
public class Command_SetRegulatory extends Command {
	@Override
	public COMMAND_TYPE getCommandType() {
        return COMMAND_TYPE.COMMAND_SETREGULATORY;
    }
	public final static String commandName = "SetRegulatory";
	/**
	 * Keys start false so that every lookup in ToString unboxes a real entry. The map initializer
	 * runs before this body.
	 */
	public Command_SetRegulatory() {
		paramSet.put("region", false);
		paramSet.put("hoppingon", false);
		paramSet.put("hoppingoff", false);
		paramSet.put("enabledchannels", false);
	}
	
	private String region;
	/**
	 * Command Parameter - region
	 **/
	public String getregion() {
		return region;
	}
	public void setregion(String value) {
		paramSet.put("region", true);
		this.region = value;
	}
	
	private boolean hoppingOn;
	/**
	 * Command Parameter - hoppingon,打开跳频
	 **/
	public boolean gethoppingon() {
		return hoppingOn;
	}
	public void sethoppingon(boolean value) {
		paramSet.put("hoppingon", true);
		this.hoppingOn = value;
	}
	
	private boolean hoppingOff;
	/**
	 * Command Parameter - hoppingoff
	 **/
	public boolean gethoppingoff() {
		return hoppingOff;
	}
	public void sethoppingoff(boolean value) {
		paramSet.put("hoppingoff", true);
		this.hoppingOff = value;
	}
	
	private String enabledChannels;
	/**
	 * Command Parameter - enabledchannels
	 **/
	public String getenabledchannels() {
		return enabledChannels;
	}
	public void setenabledchannels(String value) {
		paramSet.put("enabledchannels", true);
		this.enabledChannels = value;
	}
	
	
	private Map<String, Boolean> paramSet = new HashMap<String, Boolean>();

	public String ToString() {
		StringBuilder cmdString = new StringBuilder();
		// append the command name first
		cmdString.append(commandName.toLowerCase(Locale.ENGLISH));

		// append command parameters
		
		if (paramSet.get("region")) {
			cmdString.append(" " + (".region").toLowerCase(Locale.ENGLISH) + " ");
			cmdString.append(region);
		}
		
		if (paramSet.get("hoppingon")) {
			// Hopping on and hopping off are checked independently, so if both are true, both
			// nodes are written.
			if (hoppingOn) {
				cmdString.append(" " + (".hoppingon").toLowerCase(Locale.ENGLISH));
			}
		}
		
		if (paramSet.get("hoppingoff")) {
			if (hoppingOff) {
				cmdString.append(" " + (".hoppingoff").toLowerCase(Locale.ENGLISH));
			}
		}
		
		if (paramSet.get("enabledchannels")) {
			cmdString.append(" " + (".enabledchannels").toLowerCase(Locale.ENGLISH) + " ");
			// The channel text is copied as given; a flagged null appears as "null".
			cmdString.append(enabledChannels);
		}
		
		return cmdString.toString();
	}

	public void FromString(String MsgString) {
		String parameter = null;
		// command body and actual data
		String[] tokens = MsgString.split(",");
		// Nodes come only from the part before the first comma, split at dots.
		tokens = tokens[0].split("\\.");
		String nodeValue;

		// command attributes
		
		// check if "region" node exists
		
		nodeValue = ASCIIUtil.GetNodeValue(tokens, "region");
		
		if (ASCIIUtil.isNullOrBlank(nodeValue) == false) {
			parameter = "region";
			region = nodeValue;
			paramSet.put(parameter, true);
		}
		// check if "hoppingon" node exists
		
		parameter = "hoppingon";
		// Presence alone means true. Absence resets the field to false but leaves its flag, and
		// ToString skips a false value anyway.
		if (ASCIIUtil.IsNodePresent(tokens, parameter)) {
			paramSet.put(parameter, true);
			hoppingOn = true;
		} else {
			// by default, assume attribute "hoppingOn" to be false
			hoppingOn = false;
		}
		// check if "hoppingoff" node exists
		
		parameter = "hoppingoff";
		if (ASCIIUtil.IsNodePresent(tokens, parameter)) {
			paramSet.put(parameter, true);
			hoppingOff = true;
		} else {
			// by default, assume attribute "hoppingoff" to be false
			hoppingOff = false;
		}
		// check if "enabledchannels" node exists
		
		nodeValue = ASCIIUtil.GetNodeValue(tokens, "enabledchannels");
		
		if (ASCIIUtil.isNullOrBlank(nodeValue) == false) {
			parameter = "enabledchannels";
			// The channel list is stored verbatim, with no parsing, and ToString later writes it
			// back unchanged.
			enabledChannels = nodeValue;
			paramSet.put(parameter, true);
		}
		
	}
}
