/*
 * Model of the "updatefirmware" command with two on/off flags, stm32 and radio. Setters store the
 * value and mark the flag in the presence map. ToString appends " .stm32" or " .radio" only when a
 * flag is both marked and true. FromString sets each field from whether its node name appears
 * among the dot-separated parts of the text before the first comma.
 */
package com.zebra.ASCII_SDK;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class Command_UpdateFirmware extends Command
{
    public static final String commandName = "UpdateFirmware";

    @Override
    public COMMAND_TYPE getCommandType()
    { 
        return COMMAND_TYPE.NON_CONFIG;
    }

    private Map<String, Boolean> presence = new HashMap<String, Boolean>();

    public Command_UpdateFirmware()
    {
        // These lowercase keys must match the literals in the setters, ToString and FromString
        // exactly: HashMap lookups are case-sensitive, and a mismatch makes get return null.
        this.presence.put("stm32", Boolean.valueOf(false));
        this.presence.put("radio", Boolean.valueOf(false));

    }

    private boolean stm32;

    public boolean getstm32() { return this.stm32; }

    public void setstm32(boolean value)
    {
        this.presence.put("stm32", true);
        this.stm32 = value;
    }

    private boolean radio;

    public boolean getradio() { return this.radio; }

    public void setradio(boolean value)
    {
        this.presence.put("radio", true);
        this.radio = value;
    }

    @Override
    public String ToString()
    {
        StringBuilder sb = new StringBuilder();
        sb.append(commandName.toLowerCase(Locale.ENGLISH));

        if (this.presence.get("stm32").booleanValue())
        {
            if (this.stm32)
            {
                // Example: setstm32(true) and setradio(true) yield "updatefirmware .stm32 .radio",
                // while setstm32(false) adds nothing.
                sb.append(" " + ".stm32".toLowerCase(Locale.ENGLISH));
            }
        }
        if (this.presence.get("radio").booleanValue())
        {
            if (this.radio)
            {
                sb.append(" " + ".radio".toLowerCase(Locale.ENGLISH));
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

        if (ASCIIUtil.IsNodePresent(commandStrNodes, "stm32"))
        {
            this.presence.put("stm32", true);
            this.stm32 = true;
        }
        else
        {
            // An absent node clears the value but leaves any earlier presence flag set, which
            // writes nothing because the value is false.
            this.stm32 = false;
        }
        if (ASCIIUtil.IsNodePresent(commandStrNodes, "radio"))
        {
            this.presence.put("radio", true);
            this.radio = true;
        }
        else
        {
            this.radio = false;
        }
    }
}
