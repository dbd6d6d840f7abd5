package com.zebra.ASCII_SDK;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Command - network<p> Sets the reader's IP settings ("network .ipaddress 0.0.0.0" turns DHCP
 * on) or, with .status, asks for them; the status reply is one Response_NetworkStatus line per
 * setting.
 */
public class Command_NetworkConfig extends Command {
	@Override
	public COMMAND_TYPE getCommandType() {
		return COMMAND_TYPE.NON_CONFIG;
	}
	public final static String commandName = "network";

	// Values in the order they are written; only values that were set appear.
	private Map<String, String> values = new LinkedHashMap<String, String>();
	private boolean status;

	/**
	 * Setting a key again replaces its value but keeps its first position in the output.
	 */
	public void setipaddress(String value) { values.put("IpAddress", value); }
	public void setdns(String value) { values.put("Dns", value); }
	public void setgateway(String value) { values.put("Gateway", value); }
	public void setnetmask(String value) { values.put("Netmask", value); }

	/**
	 * Command Parameter - Status, asks for the current network settings.
	 **/
	public void setstatus(boolean value) { this.status = value; }

	public String ToString() {
		StringBuilder cmdString = new StringBuilder();
		cmdString.append(commandName.toLowerCase(Locale.ENGLISH));
		for (Map.Entry<String, String> value : values.entrySet()) {
			cmdString.append(" ." + value.getKey().toLowerCase(Locale.ENGLISH) + " ");
			cmdString.append(value.getValue());
		}
		// .status is always written after any values.
		if (status) {
			cmdString.append(" " + (".Status").toLowerCase(Locale.ENGLISH));
		}
		return cmdString.toString();
	}

	public void FromString(String MsgString) {
		// An IP address holds dots, so the nodes are split at " ." rather than at every dot.
		String[] tokens = MsgString.split(",")[0].split(" \\.");
		String[] names = { "IpAddress", "Dns", "Gateway", "Netmask" };
		for (String name : names) {
			String nodeValue = ASCIIUtil.GetNodeValue(tokens, name);
			// A node that is absent or blank keeps any value already in the map, while status is
			// reset on every call.
			if (ASCIIUtil.isNullOrBlank(nodeValue) == false) {
				values.put(name, nodeValue);
			}
		}
		status = ASCIIUtil.IsNodePresent(tokens, "Status");
	}
}
