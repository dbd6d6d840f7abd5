package com.zebra.ASCII_SDK;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Command with no arguments that serializes to its lowercased name.
 */
public class Command_Reset extends Command
{
    public static final String commandName = "Reset";

    @Override
    public COMMAND_TYPE getCommandType()
    { 
        return COMMAND_TYPE.NON_CONFIG; 
    }

    private Map<String, Boolean> presence = new HashMap<String, Boolean>();
    public Command_Reset()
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
    public void FromString(String cmdArgs)
    {
        Object nodeValue = null;
        cmdArgs.split(",")[0].split("\\.");
    }
}
