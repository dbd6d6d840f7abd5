/*
 * Builds and parses an inventory command made only of two public nested blocks, ReportConfig and
 * AccessConfig. ToString appends their text in that order after "inventory". FromString replaces
 * both blocks with new instances and hands each one the entire input line.
 */
package com.zebra.ASCII_SDK;

import java.util.HashMap;
import java.util.Locale;

public class Command_Inventory extends Command
{
    public static final String commandName = "Inventory";

    @Override
    public COMMAND_TYPE getCommandType()
    {
        return COMMAND_TYPE.COMMAND_INVENTORY;
    }

    public Param_ReportConfig ReportConfig;

    public Param_AccessConfig AccessConfig;

    public Command_Inventory()
    {
        new HashMap<String, Boolean>();
    }

    @Override
    public String ToString()
    {
        StringBuilder sb = new StringBuilder();
        sb.append(commandName.toLowerCase(Locale.ENGLISH));

        // nested parameter structures
        if (this.ReportConfig != null)
        {
            sb.append(this.ReportConfig.ToString());
        }

        if (this.AccessConfig != null)
        {
            sb.append(this.AccessConfig.ToString());
        }

        return sb.toString();
    }

    @Override
    public void FromString(String data)
    {
        String[] tokens = data.split(",")[0].split("\\.");
        // nested parameter structures parse the whole input
        ReportConfig = new Param_ReportConfig();
        ReportConfig.FromString(data);

        AccessConfig = new Param_AccessConfig();
        AccessConfig.FromString(data);
    }
}
