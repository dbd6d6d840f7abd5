/*
 * Builds and parses the text of a connect command with three optional options: the override and
 * disableLowPower switches and a password value. Each setter marks its option in presentFlags, and
 * ToString writes only marked options, so a fresh object serializes to just "connect". FromString
 * fills the same fields and flags from a received line.
 */
package com.zebra.ASCII_SDK;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class Command_Connect extends Command
{
    public static final String commandName = "Connect";

    /**
     * Keyed by option name, and each key is seeded false by the constructor so ToString's unboxing
     * of get never meets a missing entry. A key turns true once a setter runs or FromString finds
     * the option.
     */
    private Map<String, Boolean> presentFlags = new HashMap<String, Boolean>();

    private boolean override;

    private boolean disableLowPower;

    private String password;

    @Override
    public COMMAND_TYPE getCommandType()
    {
        return COMMAND_TYPE.COMMAND_CONNECT;
    }

    public Command_Connect()
    {
        presentFlags.put("override", false);
        presentFlags.put("disableLowPower", false);
        presentFlags.put("password", false);

    }

    /// <summary>
    /// boolean Command_Connect::override
    /// </summary>
    public boolean getoverride()
    {
        return override;
    }

    public void setoverride(boolean value)
    {
        presentFlags.put("override", true);
        this.override = value;
    }

    /// <summary>
    /// boolean Command_Connect::disableLowPower
    /// </summary>
    public boolean getdisableLowPower()
    {
        return disableLowPower;
    }

    public void setdisableLowPower(boolean value)
    {
        presentFlags.put("disableLowPower", true);
        this.disableLowPower = value;
    }

    /// <summary>
    /// String Command_Connect::password
    /// </summary>
    public String getpassword()
    {
        return password;
    }

    public void setpassword(String value)
    {
        presentFlags.put("password", true);
        this.password = value;
    }

    @Override
    public String ToString()
    {
        StringBuilder sb = new StringBuilder();
        // Locale.ENGLISH keeps the lowercasing the same whatever the device locale.
        sb.append(commandName.toLowerCase(Locale.ENGLISH));
        {
            // A switch is written only when it is both given and true, so override and password
            // "abc" give "connect .override .password abc".
            if (presentFlags.get("override") &&
                    this.override)
            {
                sb.append(" " + ".override".toLowerCase(Locale.ENGLISH));
            }
            if (presentFlags.get("disableLowPower") &&
                    this.disableLowPower)
            {
                sb.append(" " + ".disableLowPower".toLowerCase(Locale.ENGLISH));
            }
            // The password is written whenever its flag is set, as a value after a space.
            if (presentFlags.get("password"))
            {
                sb.append(" " + ".password".toLowerCase(Locale.ENGLISH) + " ");
                String convertedStr = this.password;
                sb.append(convertedStr);
            }
        }
        return sb.toString();
    }

    @Override
    public void FromString(String data)
    {
        // Only text before the first comma is read; "connect .override .password abc" splits on
        // literal dots into "connect ", "override " and "password abc".
        data = data.split(",")[0];
        String[] tokens = data.split("\\.");
        String node;

        // override
        if (ASCIIUtil.IsNodePresent(tokens, "override"))
        {
            presentFlags.put("override", true);
            this.override = true;
        }
        else
        {
            // Only the field is cleared here, and that is enough because ToString also needs the
            // value to be true.
            this.override = false;
        }

        // disableLowPower
        if (ASCIIUtil.IsNodePresent(tokens, "disableLowPower"))
        {
            presentFlags.put("disableLowPower", true);
            this.disableLowPower = true;
        }
        else
        {
            this.disableLowPower = false;
        }

        // password
        node = ASCIIUtil.GetNodeValue(tokens, "password");
        // A null or blank value leaves the earlier password and flag unchanged.
        if (!ASCIIUtil.isNullOrBlank(node))
        {
            this.password = node;
            presentFlags.put("password", true);
        }

    }
}
