package com.zebra.ASCII_SDK;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 *
 * Class handling the ChangeConfig command and it paramaters
 */
public class Command_ChangeConfig extends Command
{             
    /**
     * Command name
     */
    public static final String commandName = "ChangeConfig";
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
    private ENUM_CHANGE_CONFIG_MODE mode;

    public Command_ChangeConfig()
    {
        // The key must be preset to false because ToString unboxes paramSet.get("Mode").
        paramSet.put("Mode", false);
    }
    public ENUM_CHANGE_CONFIG_MODE getMode()
    {
        return mode;
    }

    /**
     * Sets the configuration change mode.
     * @param value param to set
     */
    public void setMode(ENUM_CHANGE_CONFIG_MODE value)
    {
        paramSet.put("Mode",true);
        this.mode = value;
    }
    /**
     * Converts the parameter set to a string format.
     * @return 
     * String which corresponds to the parameter combination.
     */
    @Override
    public String ToString()
    {
        StringBuilder cmdarg = new StringBuilder();

        cmdarg.append(commandName.toLowerCase(Locale.ENGLISH));

                
        if (paramSet.get("Mode"))
        {
            cmdarg.append(" " + ".Mode".toLowerCase(Locale.ENGLISH) + " ");
            // If Mode is marked set, mode must not be null, or this line throws.
            cmdarg.append(mode.getEnumValue());
        }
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
        String strValue = null;

        params = FormatString.split(",")[0];
        // Only the text before the first comma is read, split into nodes at each '.'.
        strfields = params.split("\\.");               

        strValue = ASCIIUtil.GetNodeValue(strfields, "Mode");
        // An absent or blank Mode node leaves the previous mode and its flag unchanged.
        if(!ASCIIUtil.isNullOrBlank(strValue))
        {
            mode = ENUM_CHANGE_CONFIG_MODE.getEnum( strValue);
            paramSet.put("Mode", true);
        }

    }
}
