/*
 * Represents the parameterless getversion command: ToString always returns "getversion", and
 * FromString reads nothing.
 */
package com.zebra.ASCII_SDK;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class Command_GetVersion extends Command {
    public static final String commandName = "GetVersion";

    /**
     * Reports NON_CONFIG, the same type used by the other parameterless query commands except
     * GetTags.
     */
    @Override
    public COMMAND_TYPE getCommandType() {
        return COMMAND_TYPE.NON_CONFIG;
    }

    private Map<String, Boolean> fieldPresent = new HashMap<String, Boolean>();

    @Override
    public String ToString() {
        StringBuilder ret = new StringBuilder();
        ret.append(commandName.toLowerCase(Locale.ENGLISH));
        return ret.toString();
    }

    @Override
    public void FromString(String val) {
        // The command has no parameters; the split result is not used.
        val.split(",")[0].split("\\.");
    }
}
