/*
 * Serializes the abort command, which has no parameters, as its lowercase name, and accepts input
 * without reading any parameters from it.
 */
package com.zebra.ASCII_SDK;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class Command_abort extends Command {
    public static final String commandName = "abort";

    @Override
    public COMMAND_TYPE getCommandType() {
        // Reported as NON_CONFIG, like the simulate-inventory command.
        return COMMAND_TYPE.NON_CONFIG;
    }

    private Map<String, Boolean> setFlags  = new HashMap<String, Boolean>();

    @Override
    public String ToString()
    {
        StringBuilder output = new StringBuilder();
        output.append(commandName.toLowerCase(Locale.ENGLISH));
        // The result is always "abort", whatever state the object holds.
        return  output.toString();
    }
    @Override
    public void FromString(String input)
    {
        Character identifier = null;
        String[] elements= input.split(",");
        String[] nodes=elements[0].split("\\.");
    }
}
