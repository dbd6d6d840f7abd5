package com.zebra.ASCII_SDK;

import java.util.Locale;

/**
 * Parameterless command "getcradlestatus"; the reply is a Response_CradleStatus.
 */
public class Command_getCradlestatus extends Command {
    public static final String commandName = "getCradlestatus";

    @Override
    public COMMAND_TYPE getCommandType() {
        return COMMAND_TYPE.NON_CONFIG;
    }

    @Override
    public String ToString() {
        // Lowercased, so the sent word is "getcradlestatus" whatever the case in commandName.
        return commandName.toLowerCase(Locale.ENGLISH);
    }

    @Override
    public void FromString(String val) {
        // The command has no parameters to read back.
    }
}
