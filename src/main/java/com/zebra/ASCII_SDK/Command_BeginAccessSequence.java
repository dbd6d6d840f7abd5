package com.zebra.ASCII_SDK;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 *
 * Class handling the BeginAccessSequence command and it paramaters
 */
public class Command_BeginAccessSequence extends Command
{             
    /**
     * Command name
     */
    public static final String commandName = "BeginAccessSequence";
    /**
     * Command Type
     */
    @Override
    public COMMAND_TYPE getCommandType()
    {
        // NON_CONFIG makes getCommandConfig reject this command.
        return COMMAND_TYPE.NON_CONFIG;
    }

    private Map<String, Boolean> paramSet = new HashMap<String, Boolean>();

    /**
     * Converts the parameter set to a string format.
     * @return 
     * String which corresponds to the parameter combination.
     */
    @Override
    public String ToString()
    {
        // The output is only the lower-cased name "beginaccesssequence" and never carries
        // parameters.
        StringBuilder cmdarg = new StringBuilder();

        cmdarg.append(commandName.toLowerCase(Locale.ENGLISH));

        return cmdarg.toString();
    }

    /**
     * Converts the string to a parameter set
     * @param FormatString string input
     */
    @Override
    public void FromString(String FormatString)
    {
        String strfields[] = null;
        String params = null;

        params = FormatString.split(",")[0];
        strfields = params.split("\\.");               
    }
}
