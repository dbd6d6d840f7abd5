/*
 * Builds and parses the untraceable command text. ToString appends the command name, then the text
 * of each non-null one of ReportConfig, AccessConfig and UntraceableConfig. It then appends the
 * password and the criteria index, but only when a setter or FromString has marked them set in
 * setFlags. FromString replaces all three parameter objects with fresh ones that parse the whole
 * string. It reads the password and criteria index only from the text before the first comma.
 */
package com.zebra.ASCII_SDK;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/** @cond **/
public class Command_untraceable extends Command {
    public  Command_untraceable()
    {
        // Both keys start as false, so setFlags.get never returns null when ToString unboxes it.
        setFlags.put("Password",false);
        setFlags.put("CriteriaIndex",false);

    }
    public static final String commandName = "untraceable";
    @Override
    public COMMAND_TYPE getCommandType()
    {
        return COMMAND_TYPE.COMMAND_UNTRACEABLE;
    }
    private long password;
    public long getPassword()
    {
        return this.password;
    }
    public void setPassword(long value)
    {
        this.setFlags.put("Password", true);
        this.password = value;
    }
    private short criteriaIndex;
    public short getCriteriaIndex()
    {
        return this.criteriaIndex;
    }
    public void setCriteriaIndex(short value)
    {
        this.setFlags.put("CriteriaIndex", true);
        this.criteriaIndex = value;
    }
    private Map<String, Boolean> setFlags = new HashMap<String, Boolean>();
    public Param_ReportConfig ReportConfig;
    public Param_AccessConfig AccessConfig;
    public Param_UntraceableConfig UntraceableConfig;
    @Override
    public String ToString()
    {
        StringBuilder sb = new StringBuilder();
        sb.append(commandName.toLowerCase(Locale.ENGLISH));
        if (null != ReportConfig)
        {
            sb.append(ReportConfig.ToString());
        }
        if (null != AccessConfig)
        {
            sb.append(AccessConfig.ToString());
        }
        if (null != UntraceableConfig)
        {
            sb.append(UntraceableConfig.ToString());
        }
        if (this.setFlags.get("Password")) {
            sb.append(" " + ".Password".toLowerCase(Locale.ENGLISH) + " ");
            // %02X writes uppercase hex padded to at least two digits, so a password of 10 becomes
            // "0A" and 4096 becomes "1000".
            sb.append(String.format("%02X", this.password));

        }
        if (this.setFlags.get("CriteriaIndex")) {
            sb.append(" " + ".CriteriaIndex".toLowerCase(Locale.ENGLISH) + " ");
            sb.append((this.criteriaIndex));
        }
        return sb.toString();
    }

    @Override
    public void FromString(String str)
    {
        String[] subStrings = str.split(",")[0].split("\\.");
        //ReportConfig
        ReportConfig = new Param_ReportConfig();
        ReportConfig.FromString(str);
        //AccessConfig
        AccessConfig = new Param_AccessConfig();
        AccessConfig.FromString(str);
        //UntraceableConfig
        UntraceableConfig = new Param_UntraceableConfig();
        UntraceableConfig.FromString(str);

        String sNode = null;
        sNode= ASCIIUtil.GetNodeValue(subStrings, "Password");
        if (!ASCIIUtil.isNullOrBlank(sNode)) {
            // The password is parsed as a long with the "Hex" format argument, the counterpart of
            // the hex text that ToString writes. A blank or absent node leaves both the password
            // and its set flag unchanged.
            password = (Long)ASCIIUtil.ParseValueTypeFromString(sNode, "long", "Hex");
            this.setFlags.put("Password", true);
        }
        sNode= ASCIIUtil.GetNodeValue(subStrings, "CriteriaIndex");
        if (!ASCIIUtil.isNullOrBlank(sNode)) {
            // The criteria index is parsed with an empty format argument, while ToString writes it
            // as plain decimal digits.
            criteriaIndex = (Short)ASCIIUtil.ParseValueTypeFromString(sNode, "short", "");
            this.setFlags.put("CriteriaIndex", true);
        }
    }

}
/** @endcond **/
