/*
 * Builds the userfeedback command line with an optional profile number, and reads one back from a
 * reply.
 */
package com.zebra.ASCII_SDK;

import java.util.Locale;

/**
 * Command - UserFeedback<p> Selects the reader's beeper and LED feedback profile, e.g. "userfeedback .profile 1".
 */
public class Command_UserFeedback extends Command {
	@Override
	public COMMAND_TYPE getCommandType() {
		return COMMAND_TYPE.NON_CONFIG;
	}
	public final static String commandName = "UserFeedback";

	/**
	 * profileSet tells a profile of 0 that was set apart from no profile at all; without it
	 * ToString could not tell the two cases apart.
	 */
	private boolean profileSet;
	private int profile;

	/**
	 * Command Parameter - Profile, the feedback profile number.
	 **/
	public void setprofile(int value) {
		profileSet = true;
		this.profile = value;
	}

	public String ToString() {
		StringBuilder cmdString = new StringBuilder();
		cmdString.append(commandName.toLowerCase(Locale.ENGLISH));
		if (profileSet) {
			cmdString.append(" " + (".Profile").toLowerCase(Locale.ENGLISH) + " ");
			cmdString.append(profile);
		}
		return cmdString.toString();
	}

	public void FromString(String MsgString) {
		String[] tokens = MsgString.split(",")[0].split("\\.");
		String nodeValue = ASCIIUtil.GetNodeValue(tokens, "Profile");
		if (ASCIIUtil.isNullOrBlank(nodeValue) == false) {
			// The value is parsed as a decimal int with no hex option and goes through setprofile,
			// so the flag is set too. An absent or blank node keeps the earlier profile.
			setprofile((Integer) ASCIIUtil.ParseValueTypeFromString(nodeValue, "int", ""));
		}
	}
}
