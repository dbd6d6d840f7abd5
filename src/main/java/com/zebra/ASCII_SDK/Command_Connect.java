package com.zebra.ASCII_SDK;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 *
 * Class handling the Connect command and it paramaters
 */
public class Command_Connect extends Command
{             
    /**
     * Command name
     */
    public static final String commandName = "Connect";
    /**
     * Command Type
     */
    @Override
    public COMMAND_TYPE getCommandType()
    {
        return COMMAND_TYPE.COMMAND_CONNECT;
    }

    private Map<String, Boolean> paramSet = new HashMap<String, Boolean>();
    private boolean override;
    private boolean disableLowPower;
    private String password;

    public Command_Connect()
    {
        // The keys are lower camel case, and the lookups lower-case the node name anyway.
        paramSet.put("override", false);
        paramSet.put("disableLowPower", false);
        paramSet.put("password", false);
    }
    public boolean getoverride()
    {
        return override;
    }

    /**
     * Sets whether the override flag is sent.
     * @param value param to set
     */
    public void setoverride(boolean value)
    {
        paramSet.put("override",true);
        this.override = value;
    }
    public boolean getdisableLowPower()
    {
        return disableLowPower;
    }

    /**
     * Sets whether the disableLowPower flag is sent.
     * @param value param to set
     */
    public void setdisableLowPower(boolean value)
    {
        paramSet.put("disableLowPower",true);
        this.disableLowPower = value;
    }
    public String getpassword()
    {
        return password;
    }

    /**
     * Sets the reader access password.
     * @param value param to set
     */
    public void setpassword(String value)
    {
        paramSet.put("password",true);
        this.password = value;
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

                
        if (paramSet.get("override") )
        {
            // The bare flags are emitted only when true. For example, override true with password
            // "abc" gives "connect .override .password abc".
            if(override)
            {
                cmdarg.append(" " + ".override".toLowerCase(Locale.ENGLISH));
            }
        }
        if (paramSet.get("disableLowPower") )
        {
            if(disableLowPower)
            {
                cmdarg.append(" " + ".disableLowPower".toLowerCase(Locale.ENGLISH));
            }
        }
        if (paramSet.get("password"))
        {
            cmdarg.append(" " + ".password".toLowerCase(Locale.ENGLISH) + " ");
            // The password is appended as it is. FromString splits on ',' and '.', so only a
            // password without those characters reads back whole.
            cmdarg.append(password);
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
        strfields = params.split("\\.");               
        // A node that is present sets the flag true. A node that is absent resets the field to
        // false but leaves its set flag as it was.
        if(ASCIIUtil.IsNodePresent(strfields, "override"))
        {
            paramSet.put("override", true);
            override = true;
        }
        else
        {
            override = false;
        }
        if(ASCIIUtil.IsNodePresent(strfields, "disableLowPower"))
        {
            paramSet.put("disableLowPower", true);
            disableLowPower = true;
        }
        else
        {
            disableLowPower = false;
        }
        // An absent or blank password node leaves the previous password unchanged.
        strValue = ASCIIUtil.GetNodeValue(strfields, "password");
        if(!ASCIIUtil.isNullOrBlank(strValue))
        {
            password = strValue;
            paramSet.put("password", true);
        }

    }
}
