/*
 * Collects the options of an untraceable configuration and converts them to and from ASCII option
 * text. Each setter flags its property in setFlags, and ToString emits only the flagged
 * properties, in one fixed order, each preceded by a space and a lowercased dotted name. There is
 * no command word, so the result starts with a space, or is empty when nothing is set. FromString
 * reads the text before the first comma, split on dots, taking epcLen as a numeric value and every
 * other option as a bare switch.
 */
package com.zebra.ASCII_SDK;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class Param_UntraceableConfig
{

	/**
	  * specifies specific length in octets, optional if you want to customize
	 */
	private int epcLength;
    /**
     * The getter and setter use the key "epcLen" while the field is named epcLength. ToString
     * prints the key, not the field name.
     */
    public int getepcLen() { return epcLength; }
    public void setepcLen(int value) { setFlags.put("epcLen", true); epcLength = value; }

	/**
	  * enable untraceable
	 */
	private boolean assertUntrace;
    public boolean getassertu() { return assertUntrace; }
    public void setassertu(boolean value) { setFlags.put("assertu", true); assertUntrace = value; }

	/**
	  * enables EPC bank in backscatter
	 */
	private boolean showEpc;
    public boolean getshowepc() { return showEpc; }
    public void setshowepc(boolean value) { setFlags.put("showepc", true); showEpc = value; }

	/**
	  * disables EPC bank in backscatter
	 */
	private boolean hideEpc;
    public boolean gethideepc() { return hideEpc; }
    public void sethideepc(boolean value) { setFlags.put("hideepc", true); hideEpc = value; }

	/**
	  * enables TID bank in backscatter
	 */
	private boolean showTid;
    public boolean getshowtid() { return showTid; }
    public void setshowtid(boolean value) { setFlags.put("showtid", true); showTid = value; }

	/**
	  * hides some TID data in backscatter
	 */
	private boolean hideSomeTid;
    public boolean gethidesometid() { return hideSomeTid; }
    public void sethidesometid(boolean value) { setFlags.put("hidesometid", true); hideSomeTid = value; }

	/**
	  * hides TID bank in backscatter
	 */
	private boolean hideAllTid;
    public boolean gethidealltid() { return hideAllTid; }
    public void sethidealltid(boolean value) { setFlags.put("hidealltid", true); hideAllTid = value; }

	/**
	  * shows user bank in backscatter
	 */
	private boolean showUser;
    public boolean getshowuser() { return showUser; }
    public void setshowuser(boolean value) { setFlags.put("showuser", true); showUser = value; }

	/**
	  * hide USER bank in backscatter
	 */
	private boolean hideUser;
    public boolean gethideuser() { return hideUser; }
    public void sethideuser(boolean value) { setFlags.put("hideuser", true); hideUser = value; }

	/**
	 * Like every boolean here, this is written only as a bare switch, and only while it is both
	 * flagged and true.
	 */
	private boolean toggleRange;
    public boolean gettogglerange() { return toggleRange; }
    public void settogglerange(boolean value) { setFlags.put("togglerange", true); toggleRange = value; }

	private boolean reduceRange;
    public boolean getreducerange() { return reduceRange; }
    public void setreducerange(boolean value) { setFlags.put("reducerange", true); reduceRange = value; }

	/**
	 * Each key must match the string used by its setter, constructor line, ToString test and
	 * FromString lookup, and all eleven must agree.
	 */
	private Map<String, Boolean> setFlags = new HashMap<String, Boolean>();

	public Param_UntraceableConfig()
	{
        // All eleven keys start false so that ToString can unbox setFlags.get without meeting
        // null, which would throw NullPointerException.
        this.setFlags.put("epcLen", false);
        this.setFlags.put("assertu", false);
        this.setFlags.put("showepc", false);
        this.setFlags.put("hideepc", false);
        this.setFlags.put("showtid", false);
        this.setFlags.put("hidesometid", false);
        this.setFlags.put("hidealltid", false);
        this.setFlags.put("showuser", false);
        this.setFlags.put("hideuser", false);
        this.setFlags.put("togglerange", false);
        this.setFlags.put("reducerange", false);
	}

	public String ToString()
    {
        StringBuilder builder = new StringBuilder();

		// Only epcLen carries a value. setepcLen(6) followed by setassertu(true) yields " .epclen
		// 6 .assertu", because the camel-case key is lowercased on output.
		if (setFlags.get("epcLen"))
        {
            builder.append(" " + (".epcLen").toLowerCase(Locale.ENGLISH) + " ");
            builder.append(this.epcLength);
        }
        // A flagged switch set to false is dropped, so no explicit off value can be written.
        // setassertu(false) contributes nothing to the output.
        if (setFlags.get("assertu"))
        {
            if (this.assertUntrace)
                builder.append(" " + (".assertu").toLowerCase(Locale.ENGLISH));
        }
        if (setFlags.get("showepc"))
        {
            if (this.showEpc)
                builder.append(" " + (".showepc").toLowerCase(Locale.ENGLISH));
        }
        if (setFlags.get("hideepc"))
        {
            if (this.hideEpc)
                builder.append(" " + (".hideepc").toLowerCase(Locale.ENGLISH));
        }
        if (setFlags.get("showtid"))
        {
            if (this.showTid)
                builder.append(" " + (".showtid").toLowerCase(Locale.ENGLISH));
        }
        if (setFlags.get("hidesometid"))
        {
            if (this.hideSomeTid)
                builder.append(" " + (".hidesometid").toLowerCase(Locale.ENGLISH));
        }
        if (setFlags.get("hidealltid"))
        {
            if (this.hideAllTid)
                builder.append(" " + (".hidealltid").toLowerCase(Locale.ENGLISH));
        }
        if (setFlags.get("showuser"))
        {
            if (this.showUser)
                builder.append(" " + (".showuser").toLowerCase(Locale.ENGLISH));
        }
        if (setFlags.get("hideuser"))
        {
            if (this.hideUser)
                builder.append(" " + (".hideuser").toLowerCase(Locale.ENGLISH));
        }
        if (setFlags.get("togglerange"))
        {
            if (this.toggleRange)
                builder.append(" " + (".togglerange").toLowerCase(Locale.ENGLISH));
        }
        if (setFlags.get("reducerange"))
        {
            if (this.reduceRange)
                builder.append(" " + (".reducerange").toLowerCase(Locale.ENGLISH));
        }

		return builder.toString();
	}

	public void FromString(String inputStr)
	{
		// Only the segment before the first comma is parsed, and a string without a comma is used
		// whole.
		String[] parts = inputStr.split(",");
		String operation = parts[0];

		// Splitting on dots makes each option a separate node for GetNodeValue and IsNodePresent
		// to look up by name.
		String[] nodes = operation.split("\\.");

		String value = "";

        // epcLength is overwritten only when its value is present and non-blank. Otherwise the
        // field and its flag keep whatever they held before.
        value = ASCIIUtil.GetNodeValue(nodes, "epcLen");
        if (!ASCIIUtil.isNullOrBlank(value))
        {
            this.epcLength = (int)ASCIIUtil.ParseValueTypeFromString(value, "int", "");
            this.setFlags.put("epcLen", true);
        }
        // Each switch becomes true exactly when its node is present. When the node is absent, the
        // field is reset to false but its flag is left as it was. A switch flagged by an earlier
        // setter or parse therefore stays flagged and is then left out by ToString.
        if (ASCIIUtil.IsNodePresent(nodes, "assertu"))
        {
            this.setFlags.put("assertu", true);
            this.assertUntrace = true;
        }
        else
            this.assertUntrace = false;
        if (ASCIIUtil.IsNodePresent(nodes, "showepc"))
        {
            this.setFlags.put("showepc", true);
            this.showEpc = true;
        }
        else
            this.showEpc = false;
        if (ASCIIUtil.IsNodePresent(nodes, "hideepc"))
        {
            this.setFlags.put("hideepc", true);
            this.hideEpc = true;
        }
        else
            this.hideEpc = false;
        if (ASCIIUtil.IsNodePresent(nodes, "showtid"))
        {
            this.setFlags.put("showtid", true);
            this.showTid = true;
        }
        else
            this.showTid = false;
        if (ASCIIUtil.IsNodePresent(nodes, "hidesometid"))
        {
            this.setFlags.put("hidesometid", true);
            this.hideSomeTid = true;
        }
        else
            this.hideSomeTid = false;
        if (ASCIIUtil.IsNodePresent(nodes, "hidealltid"))
        {
            this.setFlags.put("hidealltid", true);
            this.hideAllTid = true;
        }
        else
            this.hideAllTid = false;
        if (ASCIIUtil.IsNodePresent(nodes, "showuser"))
        {
            this.setFlags.put("showuser", true);
            this.showUser = true;
        }
        else
            this.showUser = false;
        if (ASCIIUtil.IsNodePresent(nodes, "hideuser"))
        {
            this.setFlags.put("hideuser", true);
            this.hideUser = true;
        }
        else
            this.hideUser = false;
        if (ASCIIUtil.IsNodePresent(nodes, "togglerange"))
        {
            this.setFlags.put("togglerange", true);
            this.toggleRange = true;
        }
        else
            this.toggleRange = false;
        if (ASCIIUtil.IsNodePresent(nodes, "reducerange"))
        {
            this.setFlags.put("reducerange", true);
            this.reduceRange = true;
        }
        else
            this.reduceRange = false;
	}
}
