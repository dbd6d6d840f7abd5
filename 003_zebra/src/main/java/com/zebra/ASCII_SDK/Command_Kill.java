/*
 * Builds and parses a kill command with a numeric Password, a CriteriaIndex, and optional nested
 * ReportConfig and AccessConfig blocks. ToString writes the nested blocks' text first, then the
 * flagged scalar options. FromString rebuilds both blocks from the whole input line, then reads
 * Password as hexadecimal and CriteriaIndex as a short from the text before the first comma.
 */
package com.zebra.ASCII_SDK;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class Command_Kill extends Command
{
    public static final String commandName = "Kill";

    /**
     * The constructor seeds the keys "Password" and "CriteriaIndex" false; each turns true when
     * its option is set or parsed.
     */
    private Map<String, Boolean> presentFlags = new HashMap<String, Boolean>();

    private long password;

    private short criteriaIndex;

    public Param_ReportConfig ReportConfig;

    public Param_AccessConfig AccessConfig;

    @Override
    public COMMAND_TYPE getCommandType()
    {
        return COMMAND_TYPE.COMMAND_KILL;
    }

    public Command_Kill()
    {
        presentFlags.put("Password", false);
        presentFlags.put("CriteriaIndex", false);

    }

    /// <summary>
    /// long Command_Kill::Password
    /// </summary>
    public long getPassword()
    {
        return password;
    }

    public void setPassword(long value)
    {
        presentFlags.put("Password", true);
        this.password = value;
    }

    /// <summary>
    /// short Command_Kill::CriteriaIndex
    /// </summary>
    public short getCriteriaIndex()
    {
        return criteriaIndex;
    }

    public void setCriteriaIndex(short value)
    {
        presentFlags.put("CriteriaIndex", true);
        this.criteriaIndex = value;
    }

    @Override
    public String ToString()
    {
        StringBuilder sb = new StringBuilder();
        sb.append(commandName.toLowerCase(Locale.ENGLISH));
        {
            // nested parameter structures
            if (this.ReportConfig != null)
            {
                sb.append(this.ReportConfig.ToString());
            }
            if (this.AccessConfig != null)
            {
                sb.append(this.AccessConfig.ToString());
            }
            if (presentFlags.get("Password"))
            {
                sb.append(" " + ".Password".toLowerCase(Locale.ENGLISH) +" ");
                long convertedStr = this.password;
                // %02X writes uppercase hex padded to at least two digits: 5 gives "05", 255 gives
                // "FF", and 305419896 gives "12345678".
                sb.append(String.format("%02X", convertedStr));
            }
            // With password 255, index 1 and no nested blocks, the text is "kill .password FF
            // .criteriaindex 1".
            if (presentFlags.get("CriteriaIndex"))
            {
                sb.append(" " + ".CriteriaIndex".toLowerCase(Locale.ENGLISH) + " ");
                short convertedStr = this.criteriaIndex;
                sb.append(convertedStr);
            }
        }
        return sb.toString();
    }

    @Override
    public void FromString(String data)
    {
        String[] tokens = data.split(",")[0].split("\\.");
        String node;

        // nested parameter structures parse the whole input
        this.ReportConfig = new Param_ReportConfig();
        this.ReportConfig.FromString(data);

        this.AccessConfig = new Param_AccessConfig();
        this.AccessConfig.FromString(data);

        // Password
        node = ASCIIUtil.GetNodeValue(tokens, "Password");
        if (!ASCIIUtil.isNullOrBlank(node))
        {
            // Read with the "Hex" format, matching the hexadecimal digits that ToString writes.
            this.password = (long) ASCIIUtil.ParseValueTypeFromString(node, "long", "Hex");
            presentFlags.put("Password", true);
        }

        // CriteriaIndex
        node = ASCIIUtil.GetNodeValue(tokens, "CriteriaIndex");
        // A missing or blank value leaves the earlier field and flag unchanged.
        if (!ASCIIUtil.isNullOrBlank(node))
        {
            this.criteriaIndex = (short) ASCIIUtil.ParseValueTypeFromString(node, "short", "");
            presentFlags.put("CriteriaIndex", true);
        }

    }
}
