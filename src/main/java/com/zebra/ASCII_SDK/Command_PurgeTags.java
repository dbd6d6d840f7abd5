package com.zebra.ASCII_SDK;

import java.util.Locale;

/**
 * Parameterless command "purgetags": empties the reader's tag list.
 */
public class Command_PurgeTags extends Command {
    public static final String commandName = "PurgeTags";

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
