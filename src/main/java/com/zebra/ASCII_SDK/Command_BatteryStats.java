package com.zebra.ASCII_SDK;

import java.util.Locale;

/**
 * Parameterless command "getgiftedbattattributes"; the reply is one Response_BatteryStats line per battery attribute.
 */
public class Command_BatteryStats extends Command {
    public static final String commandName = "GetGiftedBattAttributes";

    @Override
    public COMMAND_TYPE getCommandType() {
        return COMMAND_TYPE.NON_CONFIG;
    }

    @Override
    public String ToString() {
        return commandName.toLowerCase(Locale.ENGLISH);
    }

    @Override
    public void FromString(String val) {
        // The command has no parameters to read back.
    }
}
