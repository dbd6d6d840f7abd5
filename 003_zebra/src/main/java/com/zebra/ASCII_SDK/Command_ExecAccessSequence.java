/*
 * Builds and parses the text of an access-sequence execution command with DoSelect and NoSelect
 * switches, a numeric CriteriaIndex and an optional nested ReportConfig. Setters mark presentFlags
 * so ToString writes only given options, after whatever text ReportConfig produces. FromString
 * first gives the whole input line to a new ReportConfig, then reads its own options from the text
 * before the first comma.
 */
package com.zebra.ASCII_SDK;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class Command_ExecAccessSequence extends Command
{
    public static final String commandName = "ExecAccessSequence";

    /**
     * Keys use the option spelling, such as "DoSelect". The constructor seeds each key false so
     * the flag lookups in ToString always find a value to unbox.
     */
    private Map<String, Boolean> presentFlags = new HashMap<String, Boolean>();

    private boolean doSelect;

    private boolean noSelect;

    private short criteriaIndex;

    /**
     * Public and null until assigned or parsed; while null, ToString writes nothing for it.
     */
    public Param_ReportConfig ReportConfig;

    @Override
    public COMMAND_TYPE getCommandType()
    {
        return COMMAND_TYPE.NON_CONFIG;
    }

    public Command_ExecAccessSequence()
    {
        presentFlags.put("DoSelect", false);
        presentFlags.put("NoSelect", false);
        presentFlags.put("CriteriaIndex", false);

    }

    /// <summary>
    /// boolean Command_ExecAccessSequence::DoSelect
    /// </summary>
    public boolean getDoSelect()
    {
        return doSelect;
    }

    public void setDoSelect(boolean value)
    {
        presentFlags.put("DoSelect", true);
        this.doSelect = value;
    }

    /// <summary>
    /// boolean Command_ExecAccessSequence::NoSelect
    /// </summary>
    public boolean getNoSelect()
    {
        return noSelect;
    }

    public void setNoSelect(boolean value)
    {
        presentFlags.put("NoSelect", true);
        this.noSelect = value;
    }

    /// <summary>
    /// short Command_ExecAccessSequence::CriteriaIndex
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
                // Appended straight after the command name, with no separator added here.
                sb.append(this.ReportConfig.ToString());
            }
            if (presentFlags.get("DoSelect") &&
                    this.doSelect)
            {
                sb.append(" " + ".DoSelect".toLowerCase(Locale.ENGLISH));
            }
            if (presentFlags.get("NoSelect") &&
                    this.noSelect)
            {
                sb.append(" " + ".NoSelect".toLowerCase(Locale.ENGLISH));
            }
            // With DoSelect true, CriteriaIndex 3 and no ReportConfig, the output is
            // "execaccesssequence .doselect .criteriaindex 3".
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
        // Own tokens come from the text before the first comma, while the nested config below
        // receives the full line, including any later comma-separated parts.
        String[] tokens = data.split(",")[0].split("\\.");
        String node;

        // nested parameter structures parse the whole input
        this.ReportConfig = new Param_ReportConfig();
        // A new ReportConfig replaces any earlier one on every parse.
        this.ReportConfig.FromString(data);

        // DoSelect
        if (ASCIIUtil.IsNodePresent(tokens, "DoSelect"))
        {
            presentFlags.put("DoSelect", true);
            this.doSelect = true;
        }
        else
        {
            this.doSelect = false;
        }

        // NoSelect
        if (ASCIIUtil.IsNodePresent(tokens, "NoSelect"))
        {
            presentFlags.put("NoSelect", true);
            this.noSelect = true;
        }
        else
        {
            this.noSelect = false;
        }

        // CriteriaIndex
        node = ASCIIUtil.GetNodeValue(tokens, "CriteriaIndex");
        if (!ASCIIUtil.isNullOrBlank(node))
        {
            // Parsed with the "short" type and an empty format; a missing or blank value keeps the
            // earlier index and flag.
            this.criteriaIndex = (short) ASCIIUtil.ParseValueTypeFromString(node, "short", "");
            presentFlags.put("CriteriaIndex", true);
        }

    }
}
