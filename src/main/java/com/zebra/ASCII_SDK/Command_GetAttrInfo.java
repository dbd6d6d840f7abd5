/*
 * Represents the getattrinfo command with one optional integer attribute number. Calling setattnum
 * or parsing an attnum node marks the field present, and only then does ToString append it.
 */
package com.zebra.ASCII_SDK;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class Command_GetAttrInfo extends Command {
    public static final String commandName = "GetAttrInfo";

    @Override
    public COMMAND_TYPE getCommandType() {
        return COMMAND_TYPE.COMMAND_GETATTRINFO;
    }

    private Map<String, Boolean> fieldPresent = new HashMap<String, Boolean>();

    public Command_GetAttrInfo() {
        fieldPresent.put("attnum", false);
    }

    private int attnum;
    public int getattnum() { return attnum; }
    public void setattnum(int value) {
        fieldPresent.put("attnum", true);
        attnum = value; }

    @Override
    public String ToString() {
        StringBuilder ret = new StringBuilder();
        ret.append(commandName.toLowerCase(Locale.ENGLISH));
        // With attnum 7 set, the output is "getattrinfo .attnum 7". If the setter was never
        // called, the field is left out even though attnum still holds 0.
        if (fieldPresent.get("attnum")) {
            ret.append(" " + ".attnum".toLowerCase(Locale.ENGLISH) + " ");
            ret.append(attnum);
        }
        return ret.toString();
    }

    @Override
    public void FromString(String val) {
        String[] nodes = val.split(",")[0].split("\\.");

        String valattnum = ASCIIUtil.GetNodeValue(nodes, "attnum");
        // A missing or blank value leaves both attnum and its flag untouched.
        if (!ASCIIUtil.isNullOrBlank(valattnum)) {
            attnum = (Integer)ASCIIUtil.ParseValueTypeFromString(valattnum, "int", "");
            fieldPresent.put("attnum", true);
        }
    }
}
