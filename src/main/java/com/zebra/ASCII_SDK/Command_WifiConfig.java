package com.zebra.ASCII_SDK;

import java.util.Locale;

/**
 * Command - wificonfig<p> Switches the reader's Wi-Fi radio on ("wificonfig .wifion") or off
 * ("wificonfig .wifioff"). Its settings query, "wificonfig .noexec", is answered with a
 * Response_WifiConfig.
 */
public class Command_WifiConfig extends Command {
	@Override
	public COMMAND_TYPE getCommandType() {
		return COMMAND_TYPE.COMMAND_WIFICONFIG;
	}
	public final static String commandName = "wificonfig";

	private boolean wifiOn;
	private boolean wifiOff;

	/**
	 * Each setter clears the other flag, so only the last call is written.
	 */
	public void setwifion() {
		wifiOn = true;
		wifiOff = false;
	}

	public void setwifioff() {
		wifiOff = true;
		wifiOn = false;
	}

	public String ToString() {
		StringBuilder cmdString = new StringBuilder();
		cmdString.append(commandName.toLowerCase(Locale.ENGLISH));
		// With neither flag set the bare word "wificonfig" is sent.
		if (wifiOn) {
			cmdString.append(" " + (".WifiOn").toLowerCase(Locale.ENGLISH));
		}
		if (wifiOff) {
			cmdString.append(" " + (".WifiOff").toLowerCase(Locale.ENGLISH));
		}
		return cmdString.toString();
	}

	public void FromString(String MsgString) {
		String[] tokens = MsgString.split(",")[0].split("\\.");
		// Both flags are overwritten, so a reply naming neither leaves both false.
		wifiOn = ASCIIUtil.IsNodePresent(tokens, "WifiOn");
		wifiOff = ASCIIUtil.IsNodePresent(tokens, "WifiOff");
	}
}
