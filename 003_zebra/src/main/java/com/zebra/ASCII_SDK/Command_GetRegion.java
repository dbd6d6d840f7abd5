/*
 * Serializes and parses a region command with one optional string value, region, which is written
 * after ".region" only once it has been set or parsed. Command type is NON_CONFIG.
 */
package com.zebra.ASCII_SDK;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class Command_GetRegion extends Command
{
    public static final String commandName = "GetRegion";

    private Map<String, Boolean> presentFlags = new HashMap<String, Boolean>();

    private String region;

    @Override
    public COMMAND_TYPE getCommandType()
    {
        return COMMAND_TYPE.NON_CONFIG;
    }

    public Command_GetRegion()
    {
        // Seeded false so ToString can unbox the lookup before any region is given.
        presentFlags.put("region", false);

    }

    /// <summary>
    /// String Command_GetRegion::region
    /// </summary>
    public String getregion()
    {
        return region;
    }

    public void setregion(String value)
    {
        presentFlags.put("region", true);
        this.region = value;
    }

    @Override
    public String ToString()
    {
        StringBuilder sb = new StringBuilder();
        sb.append(commandName.toLowerCase(Locale.ENGLISH));
        {
            // A region "X" gives "getregion .region X". Only the command and option names are
            // lowercased; the value keeps its case.
            if (presentFlags.get("region"))
            {
                sb.append(" " + ".region".toLowerCase(Locale.ENGLISH) + " ");
                String convertedStr = this.region;
                sb.append(convertedStr);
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

        // region
        node = ASCIIUtil.GetNodeValue(tokens, "region");
        // A null or blank node keeps any earlier region and flag.
        if (!ASCIIUtil.isNullOrBlank(node))
        {
            this.region = node;
            presentFlags.put("region", true);
        }

    }
}
