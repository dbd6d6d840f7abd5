/*
 * Serializes and parses a command with one integer option, attnum, which is written only after it
 * has been set or parsed. Its command type is COMMAND_GETATTRINFO.
 */
package com.zebra.ASCII_SDK;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class Command_GetAttrInfo extends Command
{
    public static final String commandName = "GetAttrInfo";

    private Map<String, Boolean> presentFlags = new HashMap<String, Boolean>();

    private int attnum;

    @Override
    public COMMAND_TYPE getCommandType()
    {
        return COMMAND_TYPE.COMMAND_GETATTRINFO;
    }

    public Command_GetAttrInfo()
    {
        // Seeded false so the flag lookup in ToString has a value to unbox before attnum is ever
        // set.
        presentFlags.put("attnum", false);

    }

    public int getattnum()
    {
        return attnum;
    }

    public void setattnum(int value)
    {
        presentFlags.put("attnum", true);
        this.attnum = value;
    }

    @Override
    public String ToString()
    {
        StringBuilder sb = new StringBuilder();
        sb.append(commandName.toLowerCase(Locale.ENGLISH));
        {
            // With attnum 7 set, the result is "getattrinfo .attnum 7". An attnum that was never
            // set is left out, even though its field reads 0.
            if (presentFlags.get("attnum"))
            {
                sb.append(" " + ".attnum".toLowerCase(Locale.ENGLISH) + " ");
                sb.append(this.attnum);
            }
        }
        return sb.toString();
    }

    @Override
    public void FromString(String data)
    {
        data = data.split(",")[0];
        String[] tokens = data.split("\\.");
        String node;

        // attnum
        node = ASCIIUtil.GetNodeValue(tokens, "attnum");
        // A missing or blank node keeps the earlier attnum and flag; otherwise the value is parsed
        // as an int with no format hint.
        if (!ASCIIUtil.isNullOrBlank(node))
        {
            this.attnum = (int) ASCIIUtil.ParseValueTypeFromString(node, "int", "");
            presentFlags.put("attnum", true);
        }

    }
}
