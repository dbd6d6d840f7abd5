/*
 * Models the admlistconnections command, which takes no parameters. ToString returns only
 * "admlistconnections", and FromString assigns nothing, so a round trip through text leaves the
 * object unchanged.
 */
package com.zebra.ASCII_SDK;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class Command_admlistconnections extends Command {
    public static final String commandName = "admlistconnections";

    @Override
    public COMMAND_TYPE getCommandType() {
        return COMMAND_TYPE.COMMAND_ADMLISTCONNECTIONS;
    }


    private Map<String, Boolean> presentFlags = new HashMap<String, Boolean>();


    public Command_admlistconnections()
    {


    }
    @Override
    public String ToString()
    {
        StringBuilder sb = new StringBuilder();
        // Lowercasing with a fixed English locale keeps the command name stable on devices whose
        // default locale has different case rules.
        sb.append(Command_admlistconnections.commandName.toLowerCase(Locale.ENGLISH));


        return sb.toString();
    }
    @Override
    public void FromString(String str)
    {
        String[] fileds = str.split(",");

        String[] params = (fileds[0].split("\\."));
    }
}
