/*
 * Models the admdisconnect command, which takes no parameters: ToString always yields just
 * "admdisconnect", and FromString splits its input but assigns no field, so parsing leaves the
 * object as constructed.
 */
package com.zebra.ASCII_SDK;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class Command_admdisconnect extends Command {
    public static final String commandName = "admdisconnect";

    @Override
    public COMMAND_TYPE getCommandType() {
        return COMMAND_TYPE.COMMAND_ADMDISCONNECT;
    }


    private Map<String, Boolean> presentFlags = new HashMap<String, Boolean>();


    public Command_admdisconnect()
    {


    }
    @Override
    public String ToString()
    {
        StringBuilder sb = new StringBuilder();
        // Locale.ENGLISH keeps the lowercasing the same whatever the default locale is.
        sb.append(Command_admdisconnect.commandName.toLowerCase(Locale.ENGLISH));


        return sb.toString();
    }
    @Override
    public void FromString(String str)
    {
        String[] fileds = str.split(",");

        String[] params = (fileds[0].split("\\."));
    }
}
