/*
 * Represents the getregion command with one optional region string. The region is written after
 * the name only when it was set through setregion or parsed by FromString.
 */
package com.zebra.ASCII_SDK;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class Command_GetRegion extends Command {
    public static final String commandName = "GetRegion";

    @Override
    public COMMAND_TYPE getCommandType() {
        return COMMAND_TYPE.NON_CONFIG;
    }

    private Map<String, Boolean> fieldPresent = new HashMap<String, Boolean>();

    public Command_GetRegion() {
        fieldPresent.put("region", false);
    }

    private String region;
    public String getregion() { return region; }
    public void setregion(String value) {
        fieldPresent.put("region", true);
        region = value; }

    @Override
    public String ToString() {
        StringBuilder ret = new StringBuilder();
        ret.append(commandName.toLowerCase(Locale.ENGLISH));
        // The region is appended as given, with no case change: for region "EU" the result is
        // "getregion .region EU". A region set to null is written as the text null by
        // StringBuilder.
        if (fieldPresent.get("region")) {
            ret.append(" " + ".region".toLowerCase(Locale.ENGLISH) + " ");
            ret.append(region);
        }
        return ret.toString();
    }

    @Override
    public void FromString(String val) {
        String[] nodes = val.split(",")[0].split("\\.");

        String valregion = ASCIIUtil.GetNodeValue(nodes, "region");
        // Blank or missing values are ignored, so an earlier region survives the parse.
        if (!ASCIIUtil.isNullOrBlank(valregion)) {
            region = valregion;
            fieldPresent.put("region", true);
        }
    }
}
