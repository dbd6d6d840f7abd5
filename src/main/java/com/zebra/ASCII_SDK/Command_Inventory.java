/*
 * Represents the inventory command as a carrier for a report configuration and an access
 * configuration, with no fields of its own. ToString appends each configuration's text after the
 * lowercased name when that configuration is not null, with the report configuration first.
 */
package com.zebra.ASCII_SDK;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class Command_Inventory extends Command {
    public static final String commandName = "Inventory";

    @Override
    public COMMAND_TYPE getCommandType() {
        return COMMAND_TYPE.COMMAND_INVENTORY;
    }

    private Map<String, Boolean> fieldPresent = new HashMap<String, Boolean>();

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
        return ret.toString();
    }

    @Override
    public void FromString(String val) {
        // The command has no own parameters; the split result is not used.
        val.split(",")[0].split("\\.");

        // Both configurations are rebuilt from the whole input string, not only its first comma
        // segment, and any earlier objects are replaced.
        ReportConfig = new Param_ReportConfig();
        ReportConfig.FromString(val);
        AccessConfig = new Param_AccessConfig();
        AccessConfig.FromString(val);
    }
}
