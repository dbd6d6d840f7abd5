package com.zebra.ASCII_SDK;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Report options of a command: which tag fields the reader includes in (".inc...") or excludes
 * from (".exc...") its tag data lines. Only options set to true are written, in the order below.
 */
public class Param_ReportConfig
{
    /**
     * Insertion order fixes the output order: Inc before Exc for each name, with names in the
     * constructor's order.
     */
    private Map<String, Boolean> options = new LinkedHashMap<String, Boolean>();

    public Param_ReportConfig()
    {
        // Every option is seeded false so ToString and FromString know the full list.
        String[] names = { "TagSeenCount", "FirstSeenTime", "LastSeenTime", "PC", "Phase", "RSSI", "ChannelIndex" };
        for (String name : names)
        {
            this.options.put("Inc" + name, false);
            this.options.put("Exc" + name, false);
        }
    }

    /**
     * get never returns null here because the constructor seeds every key, so unboxing cannot
     * fail.
     */
    public boolean getIncTagSeenCount() { return this.options.get("IncTagSeenCount"); }
    /**
     * Inc and Exc setters are independent. Setting IncPC does not clear ExcPC, and both are then
     * written.
     */
    public void setIncTagSeenCount(boolean value) { this.options.put("IncTagSeenCount", value); }
    public void setExcTagSeenCount(boolean value) { this.options.put("ExcTagSeenCount", value); }

    public boolean getIncFirstSeenTime() { return this.options.get("IncFirstSeenTime"); }
    public void setIncFirstSeenTime(boolean value) { this.options.put("IncFirstSeenTime", value); }
    public void setExcFirstSeenTime(boolean value) { this.options.put("ExcFirstSeenTime", value); }

    public boolean getIncLastSeenTime() { return this.options.get("IncLastSeenTime"); }
    public void setIncLastSeenTime(boolean value) { this.options.put("IncLastSeenTime", value); }
    /**
     * The key is "ExcLastSeenTime", matching the constructor, so ToString writes
     * ".exclastseentime".
     */
    public void setExcLastseenTime(boolean value) { this.options.put("ExcLastSeenTime", value); }

    public boolean getIncPC() { return this.options.get("IncPC"); }
    public void setIncPC(boolean value) { this.options.put("IncPC", value); }
    public void setExcPC(boolean value) { this.options.put("ExcPC", value); }

    public boolean getIncPhase() { return this.options.get("IncPhase"); }
    public void setIncPhase(boolean value) { this.options.put("IncPhase", value); }
    public void setExcPhase(boolean value) { this.options.put("ExcPhase", value); }

    public boolean getIncRSSI() { return this.options.get("IncRSSI"); }
    public void setIncRSSI(boolean value) { this.options.put("IncRSSI", value); }
    public void setExcRSSI(boolean value) { this.options.put("ExcRSSI", value); }

    public boolean getIncChannelIndex() { return this.options.get("IncChannelIndex"); }
    public void setIncChannelIndex(boolean value) { this.options.put("IncChannelIndex", value); }
    public void setExcChannelIndex(boolean value) { this.options.put("ExcChannelIndex", value); }

    public String ToString()
    {
        // With IncPC and ExcRSSI set the result is " .incpc .excrssi", with a leading space.
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, Boolean> option : this.options.entrySet())
        {
            if (option.getValue())
            {
                // The output is empty when no option is set, so it can be appended to a command
                // unconditionally.
                sb.append(" ." + option.getKey().toLowerCase(Locale.ENGLISH));
            }
        }
        return sb.toString();
    }

    /**
     * Parses Param_ReportConfig from string
     * @param argStr string that contains Param_ReportConfig definition
     */
    public void FromString(String argStr)
    {
        // Only the text before the first comma holds options; an option is true when its node is
        // present and false otherwise.
        String[] nodes = argStr.split(",")[0].split("\\.");
        for (Map.Entry<String, Boolean> option : this.options.entrySet())
        {
            // Every option is rewritten, so values set before the call are lost when their node is
            // absent.
            option.setValue(ASCIIUtil.IsNodePresent(nodes, option.getKey()));
        }
    }
}
