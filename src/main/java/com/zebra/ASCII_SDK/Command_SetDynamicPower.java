package com.zebra.ASCII_SDK;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Command - SetDynamicPower
 */
public class Command_SetDynamicPower extends Command {
	@Override
	public COMMAND_TYPE getCommandType() {
        return COMMAND_TYPE.COMMAND_SETDYNAMICPOWER;
    }
	public final static String commandName = "SetDynamicPower";
	/**
	 * Both keys are seeded false so ToString can unbox them directly.
	 */
	public Command_SetDynamicPower() {
		paramSet.put("Enable", false);
		paramSet.put("Disable", false);
	}
	
	private boolean enable;
	/**
	 * Command Parameter - Enable
	 **/
	public boolean getEnable() {
		return enable;
	}
	public void setEnable(boolean value) {
		paramSet.put("Enable", true);
		this.enable = value;
	}
	
	private boolean disable;
	/**
	 * Command Parameter - Disable
	 **/
	public boolean getDisable() {
		return disable;
	}
	public void setDisable(boolean value) {
		paramSet.put("Disable", true);
		this.disable = value;
	}
	
	
	private Map<String, Boolean> paramSet = new HashMap<String, Boolean>();

	public String ToString() {
		StringBuilder cmdString = new StringBuilder();
		// append the command name first
		cmdString.append(commandName.toLowerCase(Locale.ENGLISH));

		// append command parameters
		
		if (paramSet.get("Enable")) {
			// A false value sends nothing, so only setting true has any effect on the output.
			if (enable) {
				cmdString.append(" " + (".Enable").toLowerCase(Locale.ENGLISH));
			}
		}
		
		if (paramSet.get("Disable")) {
			if (disable) {
				cmdString.append(" " + (".Disable").toLowerCase(Locale.ENGLISH));
			}
		}
		
		return cmdString.toString();
	}

	public void FromString(String MsgString) {
		String parameter = null;
		// command body and actual data
		String[] tokens = MsgString.split(",");
		tokens = tokens[0].split("\\.");

		// command attributes
		
		// check if "Enable" node exists
		
		parameter = "Enable";
		// Presence of the node alone means true; when absent the field resets to false but a
		// paramSet flag set earlier stays true.
		if (ASCIIUtil.IsNodePresent(tokens, parameter)) {
			paramSet.put(parameter, true);
			enable = true;
		} else {
			// by default, assume attribute "enable" to be false
			enable = false;
		}
		// check if "Disable" node exists
		
		parameter = "Disable";
		if (ASCIIUtil.IsNodePresent(tokens, parameter)) {
			paramSet.put(parameter, true);
			disable = true;
		} else {
			// by default, assume attribute "disable" to be false
			disable = false;
		}
		
		
	}
}
