/*
 * Builds the protocolconfig command line from a fixed, ordered set of boolean options, and reads
 * such a line back. The constructor seeds every option false and each setter changes one entry.
 * ToString writes the options that are true, and FromString resets each entry by whether its node
 * is present.
 */
package com.zebra.ASCII_SDK;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Command - ProtocolConfig<p> Turns the reader's echo off and includes (".inc...") or excludes
 * (".exc...") notifications. Only options set to true are written, in the order below.
 */
public class Command_ProtocolConfig extends Command {
	@Override
	public COMMAND_TYPE getCommandType() {
		return COMMAND_TYPE.COMMAND_PROTOCOLCONFIG;
	}
	public final static String commandName = "ProtocolConfig";

	/**
	 * LinkedHashMap keeps insertion order, and put on an existing key keeps that key's place, so
	 * the setters never change the order in which ToString writes options.
	 */
	private Map<String, Boolean> options = new LinkedHashMap<String, Boolean>();

	public Command_ProtocolConfig() {
		// EchoOff is inserted first, so when it is set it always comes right after the command
		// word.
		options.put("EchoOff", false);
		String[] notifications = { "StartOperationNotify", "StopOperationNotify", "OperEndSummaryNotify",
				"triggereventnotify", "BatteryEventNotify", "TemperatureEventNotify", "PowerEventNotify",
				"BatchmodeEventNotify", "DatabaseEventNotify", "RadioerrorEventNotify", "WpaEventNotify" };
		// Each notification adds an Inc entry and then an Exc entry, so if both are true both are
		// written, Inc first, e.g. " .incwpaeventnotify .excwpaeventnotify".
		for (String name : notifications) {
			options.put("Inc" + name, false);
			options.put("Exc" + name, false);
		}
	}

	public void setEchoOff(boolean value) { options.put("EchoOff", value); }
	public void setIncStartOperationNotify(boolean value) { options.put("IncStartOperationNotify", value); }
	public void setIncStopOperationNotify(boolean value) { options.put("IncStopOperationNotify", value); }
	public void setIncOperEndSummaryNotify(boolean value) { options.put("IncOperEndSummaryNotify", value); }
	public void setExcOperEndSummaryNotify(boolean value) { options.put("ExcOperEndSummaryNotify", value); }
	public void setInctriggereventnotify(boolean value) { options.put("Inctriggereventnotify", value); }
	public void setExctriggereventnotify(boolean value) { options.put("Exctriggereventnotify", value); }
	public void setIncBatteryEventNotify(boolean value) { options.put("IncBatteryEventNotify", value); }
	public void setIncTemperatureEventNotify(boolean value) { options.put("IncTemperatureEventNotify", value); }
	public void setExcTemperatureEventNotify(boolean value) { options.put("ExcTemperatureEventNotify", value); }
	public void setIncPowerEventNotify(boolean value) { options.put("IncPowerEventNotify", value); }
	public void setExcPowerEventNotify(boolean value) { options.put("ExcPowerEventNotify", value); }
	public void setIncBatchmodeEventNotify(boolean value) { options.put("IncBatchmodeEventNotify", value); }
	public void setIncDatabaseEventNotify(boolean value) { options.put("IncDatabaseEventNotify", value); }
	public void setExcDatabaseEventNotify(boolean value) { options.put("ExcDatabaseEventNotify", value); }
	public void setIncRadioerrorEventNotify(boolean value) { options.put("IncRadioerrorEventNotify", value); }
	public void setExcRadioerrorEventNotify(boolean value) { options.put("ExcRadioerrorEventNotify", value); }
	public void setIncWpaEventNotify(boolean value) { options.put("IncWpaEventNotify", value); }
	public void setExcWpaEventNotify(boolean value) { options.put("ExcWpaEventNotify", value); }

	/**
	 * E.g. echo off and battery events on give "protocolconfig .echooff .incbatteryeventnotify".
	 */
	public String ToString() {
		StringBuilder cmdString = new StringBuilder();
		cmdString.append(commandName.toLowerCase(Locale.ENGLISH));
		for (Map.Entry<String, Boolean> option : options.entrySet()) {
			if (option.getValue()) {
				// Lowercasing with the English locale keeps the output the same whatever the
				// default locale is, e.g. IncBatteryEventNotify becomes ".incbatteryeventnotify".
				cmdString.append(" ." + option.getKey().toLowerCase(Locale.ENGLISH));
			}
		}
		return cmdString.toString();
	}

	/**
	 * Only the text before the first comma is read; an option is true when its node is present.
	 */
	public void FromString(String MsgString) {
		// Splitting at every dot makes each option name its own token, while the text before the
		// first dot forms a token of its own.
		String[] tokens = MsgString.split(",")[0].split("\\.");
		for (Map.Entry<String, Boolean> option : options.entrySet()) {
			// Setting values through the entry set changes no structure, so the iteration does not
			// fail. Every option is overwritten, including Exc entries that have no setter, so a
			// value set earlier is lost when its node is absent.
			option.setValue(ASCIIUtil.IsNodePresent(tokens, option.getKey()));
		}
	}
}
