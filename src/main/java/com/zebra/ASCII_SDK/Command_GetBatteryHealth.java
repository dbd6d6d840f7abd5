package com.zebra.ASCII_SDK;

import java.util.Locale;

/**
 * Parameterless command "getbatteryhealth"; the reply is a Response_ReaderBatteryHealth.
 */
public class Command_GetBatteryHealth extends Command {
    public static final String commandName = "GetBatteryHealth";

    @Override
    public COMMAND_TYPE getCommandType() {
        return COMMAND_TYPE.NON_CONFIG;
    }

    @Override
    public String ToString() {
        // The fixed locale keeps the sent word the same whatever the device's language settings
        // are.
        return commandName.toLowerCase(Locale.ENGLISH);
    }

    @Override
    public void FromString(String val) {
        // The command has no parameters to read back.
    }
}
