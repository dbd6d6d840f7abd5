package com.zebra.ASCII_SDK;

import java.util.Locale;

/**
 * Command - chargeterminal<p> Enables ("chargeterminal .enable") or disables
 * ("chargeterminal .disable") charging through the charge terminal. Its settings query,
 * "chargeterminal .noexec", is answered with a Response_ChargeTerminal.
 */
public class Command_ChargeTerminal extends Command {
	@Override
	public COMMAND_TYPE getCommandType() {
		return COMMAND_TYPE.COMMAND_CHARGETERMINAL;
	}
	public final static String commandName = "ChargeTerminal";

	private boolean enable;
	private boolean disable;

	/**
	 * Each setter clears the other flag, so only the last call is written.
	 */
	public void setEnable() {
		enable = true;
		disable = false;
	}

	public void setDisable() {
		disable = true;
		enable = false;
	}

	public String ToString() {
		StringBuilder cmdString = new StringBuilder();
		cmdString.append(commandName.toLowerCase(Locale.ENGLISH));
		// With neither flag set the bare word "chargeterminal" is sent.
		if (enable) {
			cmdString.append(" " + (".Enable").toLowerCase(Locale.ENGLISH));
		}
		if (disable) {
			cmdString.append(" " + (".Disable").toLowerCase(Locale.ENGLISH));
		}
		return cmdString.toString();
	}

	public void FromString(String MsgString) {
		String[] tokens = MsgString.split(",")[0].split("\\.");
		// Both flags are overwritten, so a node missing from the reply becomes false.
		enable = ASCIIUtil.IsNodePresent(tokens, "Enable");
		disable = ASCIIUtil.IsNodePresent(tokens, "Disable");
	}
}
