/*
 * Holds the parameters of the execaccesssequence command and converts them to and from its text
 * form. The setters record each field in fieldPresent. ToString writes the lowercased command
 * name, then the embedded report configuration, then only the fields marked present. FromString
 * fills the same state from a received line and creates a fresh Param_ReportConfig on each call,
 * so one object can be parsed and then written back.
 */
package com.zebra.ASCII_SDK;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class Command_ExecAccessSequence extends Command {
    public static final String commandName = "ExecAccessSequence";

    @Override
    public COMMAND_TYPE getCommandType() {
        return COMMAND_TYPE.NON_CONFIG;
    }

    /**
     * Tracks which optional fields were set. The constructor seeds every key with false, so each
     * Boolean lookup in ToString finds an entry to unbox.
     */
    private Map<String, Boolean> fieldPresent = new HashMap<String, Boolean>();

    public Command_ExecAccessSequence() {
        fieldPresent.put("DoSelect", false);
        fieldPresent.put("NoSelect", false);
        fieldPresent.put("CriteriaIndex", false);
    }

    private boolean doSelect;
    public boolean getDoSelect() { return doSelect; }
    public void setDoSelect(boolean value) {
        fieldPresent.put("DoSelect", true);
        doSelect = value; }

    private boolean noSelect;
    public boolean getNoSelect() { return noSelect; }
    public void setNoSelect(boolean value) {
        fieldPresent.put("NoSelect", true);
        noSelect = value; }

    private short criteriaIndex;
    public short getCriteriaIndex() { return criteriaIndex; }
    public void setCriteriaIndex(short value) {
        fieldPresent.put("CriteriaIndex", true);
        criteriaIndex = value; }

    public Param_ReportConfig ReportConfig;

    @Override
    public String ToString() {
        StringBuilder ret = new StringBuilder();
        ret.append(commandName.toLowerCase(Locale.ENGLISH));
        if (null != ReportConfig)
            ret.append(ReportConfig.ToString());
        // A flag node is written only when it is both marked present and true. For example,
        // doSelect true and criteriaIndex 3 with no report config give "execaccesssequence
        // .doselect .criteriaindex 3".
        if (fieldPresent.get("DoSelect") && doSelect)
            ret.append(" " + ".DoSelect".toLowerCase(Locale.ENGLISH));
        if (fieldPresent.get("NoSelect") && noSelect)
            ret.append(" " + ".NoSelect".toLowerCase(Locale.ENGLISH));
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
        if (ASCIIUtil.IsNodePresent(nodes, "DoSelect")) {
            fieldPresent.put("DoSelect", true);
            doSelect = true;
        } else {
            doSelect = false;
        }
        if (ASCIIUtil.IsNodePresent(nodes, "NoSelect")) {
            fieldPresent.put("NoSelect", true);
            noSelect = true;
        } else {
            noSelect = false;
        }
        String valCriteriaIndex = ASCIIUtil.GetNodeValue(nodes, "CriteriaIndex");
        if (!ASCIIUtil.isNullOrBlank(valCriteriaIndex)) {
            criteriaIndex = (Short)ASCIIUtil.ParseValueTypeFromString(valCriteriaIndex, "short", "");
            fieldPresent.put("CriteriaIndex", true);
        }
    }
}
