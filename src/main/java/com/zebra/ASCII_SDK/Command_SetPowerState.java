/*
 * Builds the setpowerstate command line with an optional integer state, and parses one back
 * through setstate.
 */
package com.zebra.ASCII_SDK;

import java.util.Locale;

/**
 * Command - SetPowerState<p> Puts the reader in a power state, e.g. "setpowerstate .state 2".
 */
public class Command_SetPowerState extends Command {
	@Override
	public COMMAND_TYPE getCommandType() {
		return COMMAND_TYPE.NON_CONFIG;
	}
	public final static String commandName = "SetPowerState";

	/**
	 * stateSet tells an unset state apart from a state of 0, so any explicitly set value, even 0,
	 * is written.
	 */
	private boolean stateSet;
	private int state;

	/**
	 * Command Parameter - State, the power state code (READER_POWER_STATE order).
	 **/
	public void setstate(int value) {
		stateSet = true;
		this.state = value;
	}

	public String ToString() {
		StringBuilder cmdString = new StringBuilder();
		cmdString.append(commandName.toLowerCase(Locale.ENGLISH));
		if (stateSet) {
			cmdString.append(" " + (".State").toLowerCase(Locale.ENGLISH) + " ");
			cmdString.append(state);
		}
		return cmdString.toString();
	}

	public void FromString(String MsgString) {
		String[] tokens = MsgString.split(",")[0].split("\\.");
		String nodeValue = ASCIIUtil.GetNodeValue(tokens, "State");
		if (ASCIIUtil.isNullOrBlank(nodeValue) == false) {
			// Parsing goes through setstate, which marks the state as set, so ToString writes a
			// parsed value again. A blank or absent node keeps the earlier state.
			setstate((Integer) ASCIIUtil.ParseValueTypeFromString(nodeValue, "int", ""));
		}
	}
}
