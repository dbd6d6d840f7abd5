package com.zebra.ASCII_SDK;

import java.util.Locale;

/**
 * Command - cmfriendlyname<p> Without a name it asks for the reader's friendly name (the reply is
 * a Response_ReaderFriendlyName); with one it sets it, e.g. "cmfriendlyname .name Dock 3".
 */
public class Command_FriendlyName extends Command {
	@Override
	public COMMAND_TYPE getCommandType() {
		return COMMAND_TYPE.NON_CONFIG;
	}
	public final static String commandName = "cmFriendlyName";

	private String friendlyName;

	/**
	 * Command Parameter - Name, the new friendly name.
	 **/
	public void setFriendlyName(String value) {
		this.friendlyName = value;
	}

	public String ToString() {
		StringBuilder cmdString = new StringBuilder();
		cmdString.append(commandName.toLowerCase(Locale.ENGLISH));
		// A null name sends the bare query, but an empty string still writes ".name " with nothing
		// after it.
		if (null != friendlyName) {
			cmdString.append(" " + (".Name").toLowerCase(Locale.ENGLISH) + " ");
			cmdString.append(friendlyName);
		}
		return cmdString.toString();
	}

	public void FromString(String MsgString) {
		// Only the text before the first comma is read, and it is split at each dot.
		String[] tokens = MsgString.split(",")[0].split("\\.");
		String nodeValue = ASCIIUtil.GetNodeValue(tokens, "Name");
		if (ASCIIUtil.isNullOrBlank(nodeValue) == false) {
			friendlyName = nodeValue;
		}
	}
}
