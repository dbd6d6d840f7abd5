/*
 * Holds a command with no options: ToString yields only "gettags", and FromString has no fields to
 * fill.
 */
package com.zebra.ASCII_SDK;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class Command_GetTags extends Command
{
    public static final String commandName = "GetTags";

    private Map<String, Boolean> presentFlags = new HashMap<String, Boolean>();


    @Override
    public COMMAND_TYPE getCommandType()
    {
        // Reports COMMAND_GETTAGS rather than NON_CONFIG.
        return COMMAND_TYPE.COMMAND_GETTAGS;
    }

    public Command_GetTags()
    {

    }

    @Override
    public String ToString()
    {
        StringBuilder sb = new StringBuilder();
        sb.append(commandName.toLowerCase(Locale.ENGLISH));

        return sb.toString();
    }

    @Override
    public void FromString(String data)
    {
        // Only the text before the first comma is split, and no value from it is kept.
        data = data.split(",")[0];
        String[] tokens = data.split("\\.");

    }
}
