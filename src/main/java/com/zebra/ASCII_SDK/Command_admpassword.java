/*
 * Models the admpassword command with three optional string parameters: Password, ReEnter and
 * OldPassword. Each setter, and each non-blank value FromString finds, stores the field and marks
 * it in presentFlags. ToString then appends only the flagged parameters, always in the order
 * Password, ReEnter, OldPassword, whatever order they were set in.
 */
package com.zebra.ASCII_SDK;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class Command_admpassword extends Command {
    public static final String commandName = "admpassword";

    @Override
    public COMMAND_TYPE getCommandType() {
        return COMMAND_TYPE.COMMAND_ADMPASSWORD;
    }


    /**
     * Keys must match the strings ToString reads. The constructor seeds all three to false,
     * because unboxing a missing key in ToString would throw NullPointerException.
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

    private String reEnter;

    public String getReEnter() {
        return this.reEnter;
    }

    public void setReEnter(String value) {
        presentFlags.put("ReEnter", true);
        this.reEnter = value;
    }

    private String oldPassword;

    public String getOldPassword() {
        return this.oldPassword;
    }

    public void setOldPassword(String value) {
        presentFlags.put("OldPassword", true);
        this.oldPassword = value;
    }

    public Command_admpassword()
    {

        presentFlags.put("Password", false);
        presentFlags.put("ReEnter", false);
        presentFlags.put("OldPassword", false);

    }
    @Override
    public String ToString()
    {
        StringBuilder sb = new StringBuilder();
        sb.append(Command_admpassword.commandName.toLowerCase(Locale.ENGLISH));

        // Example: with password "new1" and oldPassword "old1" set, the output is "admpassword
        // .password new1 .oldpassword old1". ReEnter is skipped because its flag is still false.
        if(presentFlags.get("Password")){
            sb.append(" " + ("." + "Password").toLowerCase(Locale.ENGLISH) + " ");
            sb.append(password);
        }
        if(presentFlags.get("ReEnter")){
            sb.append(" " + ("." + "ReEnter").toLowerCase(Locale.ENGLISH) + " ");
            sb.append(reEnter);
        }
        if(presentFlags.get("OldPassword")){
            sb.append(" " + ("." + "OldPassword").toLowerCase(Locale.ENGLISH) + " ");
            sb.append(oldPassword);
        }

        return sb.toString();
    }
    @Override
    public void FromString(String str)
    {
        // Parameter nodes are searched for only in the text before the first comma, split on dots.
        // Later comma-separated segments are ignored here.
        String[] fileds = str.split(",");

        String[] params = (fileds[0].split("\\."));
        String value;
        value = ASCIIUtil.GetNodeValue(params, "Password");
        // FromString never clears a flag. A parameter set earlier stays flagged, with its old
        // value, when the new text lacks it or gives it blank.
        if (!ASCIIUtil.isNullOrBlank(value)) {
            this.password = value;
            presentFlags.put("Password", true);
        }
        value = ASCIIUtil.GetNodeValue(params, "ReEnter");
        if (!ASCIIUtil.isNullOrBlank(value)) {
            this.reEnter = value;
            presentFlags.put("ReEnter", true);
        }
        value = ASCIIUtil.GetNodeValue(params, "OldPassword");
        if (!ASCIIUtil.isNullOrBlank(value)) {
            this.oldPassword = value;
            presentFlags.put("OldPassword", true);
        }
    }
}
