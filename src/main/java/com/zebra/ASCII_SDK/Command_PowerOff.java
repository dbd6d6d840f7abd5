/*
 * Model of the "poweroff" command with two on/off flags, Sled and Radio. Setters store the value
 * and mark the flag in the presence map. ToString appends " .sled" or " .radio" only when a flag
 * is both marked and true, so setting false gives the same text as never setting it. FromString
 * sets each field from whether its node name appears among the dot-separated parts of the text
 * before the first comma.
 */
package com.zebra.ASCII_SDK;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class Command_PowerOff extends Command
{
    public static final String commandName = "PowerOff";

    @Override
    public COMMAND_TYPE getCommandType()
    {
        return COMMAND_TYPE.NON_CONFIG;
    }

    private Map<String, Boolean> presence = new HashMap<String, Boolean>();

    /**
     * Keys are seeded false so the unboxing get calls in ToString never see null.
     */
    public Command_PowerOff()
    {
        this.presence.put("Sled", Boolean.valueOf(false));
        this.presence.put("Radio", Boolean.valueOf(false));

    }

    private boolean sled;

    public boolean getSled() { return this.sled; }

    public void setSled(boolean value)
    {
        this.presence.put("Sled", true);
        this.sled = value;
    }

    private boolean radio;

    public boolean getRadio() { return this.radio; }

    public void setRadio(boolean value)
    {
        this.presence.put("Radio", true);
        this.radio = value;
    }

    @Override
    public String ToString()
    {
        StringBuilder sb = new StringBuilder();
        sb.append(commandName.toLowerCase(Locale.ENGLISH));

        if (this.presence.get("Sled").booleanValue())
        {
            if (this.sled)
            {
                // Example: setRadio(true) alone yields "poweroff .radio".
                sb.append(" " + ".Sled".toLowerCase(Locale.ENGLISH));
            }
        }
        if (this.presence.get("Radio").booleanValue())
        {
            if (this.radio)
            {
                sb.append(" " + ".Radio".toLowerCase(Locale.ENGLISH));
            }
        }

        return sb.toString();
    }

    @Override
    public void FromString(String cmdArgs)
    {
        String[] commandStrCmds = cmdArgs.split(",");
        String[] commandStrNodes = null;
        Object nodeValue = null;
        commandStrNodes = commandStrCmds[0].split("\\.");

        if (ASCIIUtil.IsNodePresent(commandStrNodes, "Sled"))
        {
            this.presence.put("Sled", true);
            this.sled = true;
        }
        else
        {
            // An absent node clears the value but leaves the presence flag as it was; ToString
            // copes because a false value writes nothing.
            this.sled = false;
        }
        if (ASCIIUtil.IsNodePresent(commandStrNodes, "Radio"))
        {
            this.presence.put("Radio", true);
            this.radio = true;
        }
        else
        {
            this.radio = false;
        }
    }
}
