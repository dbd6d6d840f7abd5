/*
 * Models the admconnect command with one optional Password parameter and converts it to and from
 * its text form. presentFlags records whether the password was given, either by setPassword or by
 * FromString, and ToString writes the parameter only when it is flagged.
 */
package com.zebra.ASCII_SDK;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class Command_admconnect extends Command {
    public static final String commandName = "admconnect";

    @Override
    public COMMAND_TYPE getCommandType() {
        return COMMAND_TYPE.COMMAND_ADMCONNECT;
    }


    /**
     * The constructor seeds the "Password" key to false, so the unboxing lookup in ToString never
     * meets a missing key.
     */
    private Map<String, Boolean> presentFlags = new HashMap<String, Boolean>();

    private String password;

    public String getPassword() {
        return this.password;
    }

    public void setPassword(String value) {
        presentFlags.put("Password", true);
        this.password = value;
    }

    public Command_admconnect()
    {

        presentFlags.put("Password", false);

    }
    @Override
    public String ToString()
    {
        StringBuilder sb = new StringBuilder();
        sb.append(Command_admconnect.commandName.toLowerCase(Locale.ENGLISH));

        if(presentFlags.get("Password")){
            // Writes the node as " .password " followed by the raw value, e.g. "admconnect
            // .password secret".
            sb.append(" " + ("." + "Password").toLowerCase(Locale.ENGLISH) + " ");
            sb.append(password);
        }

        return sb.toString();
    }
    @Override
    public void FromString(String str)
    {
        String[] fileds = str.split(",");

        String[] params = (fileds[0].split("\\."));
        String value;
        value = ASCIIUtil.GetNodeValue(params, "Password");
        // A null or blank value leaves both the field and its flag as they were.
        if (!ASCIIUtil.isNullOrBlank(value)) {
            this.password = value;
            presentFlags.put("Password", true);
        }
    }
}
