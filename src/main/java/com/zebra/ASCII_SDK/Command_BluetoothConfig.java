package com.zebra.ASCII_SDK;

import java.util.Locale;

/**
 * Command - btconfig<p> Sets the Bluetooth mode, e.g. "btconfig .mode spp_server" or
 * "btconfig .mode hid_server".
 */
public class Command_BluetoothConfig extends Command {
	@Override
	public COMMAND_TYPE getCommandType() {
		return COMMAND_TYPE.NON_CONFIG;
	}
	public final static String commandName = "btconfig";

	private String mode;

	/**
	 * Command Parameter - Mode, the Bluetooth profile the reader serves.
	 **/
	public void setmode(String value) {
		this.mode = value;
	}

	public String ToString() {
		StringBuilder cmdString = new StringBuilder();
		cmdString.append(commandName.toLowerCase(Locale.ENGLISH));
		// With no mode set only the bare word "btconfig" is sent.
		if (null != mode) {
			cmdString.append(" " + (".Mode").toLowerCase(Locale.ENGLISH) + " ");
			cmdString.append(mode);
		}
		return cmdString.toString();
	}

	public void FromString(String MsgString) {
		String[] tokens = MsgString.split(",")[0].split("\\.");
		String nodeValue = ASCIIUtil.GetNodeValue(tokens, "Mode");
		// A missing or blank Mode node leaves the previous mode in place.
		if (ASCIIUtil.isNullOrBlank(nodeValue) == false) {
			mode = nodeValue;
		}
	}
}
