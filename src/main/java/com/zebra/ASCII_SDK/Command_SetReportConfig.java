/*
 * Wraps a single report configuration as the set report config command. ToString appends the
 * configuration's text directly after the lowercase name, and FromString replaces it with a new
 * object parsed from the whole message.
 */
package com.zebra.ASCII_SDK;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Command - SetReportConfig<p> Configure Report Settings.
 */
public class Command_SetReportConfig extends Command {
	@Override
	public COMMAND_TYPE getCommandType() {
        return COMMAND_TYPE.COMMAND_SETREPORTCONFIG;
    }
	public final static String commandName = "SetReportConfig";
	public Command_SetReportConfig() {
	}
	
	private Map<String, Boolean> paramSet = new HashMap<String, Boolean>();

	public Param_ReportConfig ReportConfig;
	
	public String ToString() {
		StringBuilder cmdString = new StringBuilder();
		// append the command name first
		cmdString.append(commandName.toLowerCase(Locale.ENGLISH));

		// With no configuration assigned, the result is just "setreportconfig".
		if (null != ReportConfig) {
			cmdString.append(ReportConfig.ToString());
		}

		return cmdString.toString();
	}

	public void FromString(String MsgString) {
		// command body and actual data
		String tokens[] = null;
		// command body and actual data
		String[] tokensValue = MsgString.split(",");
		tokens = tokensValue[0].split("\\.");
		
		// Any earlier configuration is discarded, even if the message holds none.
		ReportConfig = new Param_ReportConfig();
		ReportConfig.FromString(MsgString);
	}
}
