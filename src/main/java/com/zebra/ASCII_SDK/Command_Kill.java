/*
 * Represents the kill command, with an optional password and criteria index plus embedded report
 * and access configurations. ToString writes the lowercased name, then each non-null
 * configuration, then the fields marked present in fieldPresent. FromString rebuilds both
 * configurations from the whole input and parses the two fields from its first comma segment.
 */
package com.zebra.ASCII_SDK;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class Command_Kill extends Command {
    public static final String commandName = "Kill";

    @Override
    public COMMAND_TYPE getCommandType() {
        return COMMAND_TYPE.COMMAND_KILL;
    }

    /**
     * Both keys are seeded false in the constructor, so the Boolean lookups in ToString always
     * find an entry.
     */
    private Map<String, Boolean> fieldPresent = new HashMap<String, Boolean>();

    public Command_Kill() {
        fieldPresent.put("Password", false);
        fieldPresent.put("CriteriaIndex", false);
    }

    private long password;
    public long getPassword() { return password; }
    public void setPassword(long value) {
        fieldPresent.put("Password", true);
        password = value; }

    private short criteriaIndex;
    public short getCriteriaIndex() { return criteriaIndex; }
    public void setCriteriaIndex(short value) {
        fieldPresent.put("CriteriaIndex", true);
        criteriaIndex = value; }

    public Param_ReportConfig ReportConfig;

    public Param_AccessConfig AccessConfig;

    @Override
    public String ToString() {
        StringBuilder ret = new StringBuilder();
        ret.append(commandName.toLowerCase(Locale.ENGLISH));
        if (null != ReportConfig)
            ret.append(ReportConfig.ToString());
        if (null != AccessConfig)
            ret.append(AccessConfig.ToString());
        if (fieldPresent.get("Password")) {
            ret.append(" " + ".Password".toLowerCase(Locale.ENGLISH) + " ");
            // Written as uppercase hex with at least two digits: password 5 gives "05" and 0x1A2B
            // gives "1A2B". This matches the Hex hint that FromString parses with.
            ret.append(String.format("%02X", password));
        }
        if (fieldPresent.get("CriteriaIndex")) {
            ret.append(" " + ".CriteriaIndex".toLowerCase(Locale.ENGLISH) + " ");
            ret.append(criteriaIndex);
        }
        return ret.toString();
    }

    @Override
    public void FromString(String val) {
        String[] nodes = val.split(",")[0].split("\\.");

        ReportConfig = new Param_ReportConfig();
        ReportConfig.FromString(val);
        AccessConfig = new Param_AccessConfig();
        AccessConfig.FromString(val);
        String valPassword = ASCIIUtil.GetNodeValue(nodes, "Password");
        // A missing or blank node leaves the earlier password and its flag unchanged. The same
        // holds for the criteria index below.
        if (!ASCIIUtil.isNullOrBlank(valPassword)) {
            password = (Long)ASCIIUtil.ParseValueTypeFromString(valPassword, "long", "Hex");
            fieldPresent.put("Password", true);
        }
        String valCriteriaIndex = ASCIIUtil.GetNodeValue(nodes, "CriteriaIndex");
        if (!ASCIIUtil.isNullOrBlank(valCriteriaIndex)) {
            criteriaIndex = (Short)ASCIIUtil.ParseValueTypeFromString(valCriteriaIndex, "short", "");
            fieldPresent.put("CriteriaIndex", true);
        }
    }
}
