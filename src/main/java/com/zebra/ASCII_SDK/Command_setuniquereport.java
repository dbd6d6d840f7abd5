/*
 * Builds and parses the setuniquereport command text, which has two optional switches, enable and
 * disable. Each setter stores its value and marks its switch as set in setFlags. ToString starts
 * from the command name and appends ".enable" or ".disable" only when that switch is both set and
 * true. FromString reads the part of a reply before the first comma and turns on each switch whose
 * node is present.
 */
package com.zebra.ASCII_SDK;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/** @cond **/
public class Command_setuniquereport extends Command {
    public  Command_setuniquereport()
    {
        // Both keys start as false so that the unboxing setFlags.get calls in ToString never meet
        // a missing key. setFlags already exists here because field initializers run before the
        // constructor body.
        setFlags.put("enable",false);
        setFlags.put("disable",false);

    }
    public static final String commandName = "setuniquereport";
    @Override
    public COMMAND_TYPE getCommandType()
    {
        return COMMAND_TYPE.COMMAND_SETUNIQUEREPORT;
    }
    private boolean enabled;
    public boolean getenable()
    {
        return this.enabled;
    }
    public void setenable(boolean value)
    {
        this.setFlags.put("enable", true);
        this.enabled = value;
    }
    private boolean disabled;
    public boolean getdisable()
    {
        return this.disabled;
    }
    public void setdisable(boolean value)
    {
        this.setFlags.put("disable", true);
        this.disabled = value;
    }
    private Map<String, Boolean> setFlags = new HashMap<String, Boolean>();
    @Override
    public String ToString()
    {
        StringBuilder sb = new StringBuilder();
        sb.append(commandName.toLowerCase(Locale.ENGLISH));
        // A switch set to false is still marked as set but writes nothing, so setenable(false)
        // alone yields just "setuniquereport".
        if (this.setFlags.get("enable")) {
        if (this.enabled)
        {
            sb.append(" ".concat(".enable").toLowerCase(Locale.ENGLISH));
        }
    }
        if (this.setFlags.get("disable")) {
        if (this.disabled)
        {
            sb.append(" ".concat(".disable").toLowerCase(Locale.ENGLISH));
        }
    }
        return sb.toString();
    }
    @Override
    public void FromString(String str)
    {
        // For example, "setuniquereport .enable,x" gives ["setuniquereport ", "enable"], which
        // turns enable on. An absent node clears the value but leaves its set flag as it was.
        String[] subStrings = str.split(",")[0].split("\\.");
        if(ASCIIUtil.IsNodePresent(subStrings,"enable"))
        {
            this.setFlags.put("enable", true);
            this.enabled = true;
        }
        else
            this.enabled = false;

        if(ASCIIUtil.IsNodePresent(subStrings,"disable"))
        {
            this.setFlags.put("disable", true);
            this.disabled = true;
        }
        else
            this.disabled = false;

    }
}
/** @endcond **/
