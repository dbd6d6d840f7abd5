/*
 * Builds the bare "keepalive" command text; it has no parameters, so ToString emits only the
 * lowercased name and FromString stores nothing in the object.
 */
package com.zebra.ASCII_SDK;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class Command_KeepAlive extends Command
{
    public static final String commandName = "KeepAlive";

    @Override
    public COMMAND_TYPE getCommandType()
    { 
        return COMMAND_TYPE.NON_CONFIG; 
    }

    private Map<String, Boolean> presence = new HashMap<String, Boolean>();
    public Command_KeepAlive()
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
        // A null cmdArgs throws NullPointerException at this split.
        cmdArgs.split(",")[0].split("\\.");
    }
}
