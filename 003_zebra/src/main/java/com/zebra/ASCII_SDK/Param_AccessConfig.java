/*
 * Holds access settings that are turned into command options and read back from a command string.
 * Each setter records its name in presentFlags, and ToString emits only recorded settings, with
 * booleans emitted only when true. FromString reads the part before the first comma, split on
 * dots, and sets fields and flags from the nodes it finds.
 */
package com.zebra.ASCII_SDK;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class Param_AccessConfig
{
	/**
	 * The constructor must seed every key. A missing key would make get return null, and the
	 * unboxing in ToString would then throw NullPointerException.
	 */
	private Map<String, Boolean> presentFlags = new HashMap<String, Boolean>();

	private boolean doSelect;

	public boolean getDoSelect() { return doSelect; }
	public void setDoSelect(boolean val) { presentFlags.put("DoSelect", true); doSelect = val; }

	private boolean noSelect;

	public boolean getNoSelect() { return noSelect; }
	public void setNoSelect(boolean val) { presentFlags.put("NoSelect", true); noSelect = val; }

	private boolean enableSummaryNotify;

	public boolean getEnableSummaryNotify() { return enableSummaryNotify; }
	public void setEnableSummaryNotify(boolean val) { presentFlags.put("EnableSummaryNotify", true); enableSummaryNotify = val; }

	private boolean disableSummaryNotify;

	public boolean getDisableSummaryNotify() { return disableSummaryNotify; }
	public void setDisableSummaryNotify(boolean val) { presentFlags.put("DisableSummaryNotify", true); disableSummaryNotify = val; }

	private short power;

	public short getPower() { return power; }
	public void setPower(short val) { presentFlags.put("Power", true); power = val; }

	public Param_AccessConfig()
	{
		presentFlags.put("DoSelect", false);
		presentFlags.put("NoSelect", false);
		presentFlags.put("EnableSummaryNotify", false);
		presentFlags.put("DisableSummaryNotify", false);
		presentFlags.put("Power", false);
	}

	/**
	 * Builds the option string: for example, setDoSelect(true) and setPower((short)300) give "
	 * .doselect .power 300". A boolean set to false adds nothing, while Power appears whenever it
	 * was set, even as 0. Because it is named ToString, it does not override Object.toString.
	 */
	public String ToString()
	{
		StringBuilder sb = new StringBuilder();

		if (presentFlags.get("DoSelect") && doSelect) { sb.append(" " + "." + "DoSelect".toLowerCase(Locale.ENGLISH)); };
		if (presentFlags.get("NoSelect") && noSelect) { sb.append(" " + "." + "NoSelect".toLowerCase(Locale.ENGLISH)); };
		if (presentFlags.get("EnableSummaryNotify") && enableSummaryNotify) { sb.append(" " + "." + "EnableSummaryNotify".toLowerCase(Locale.ENGLISH)); };
		if (presentFlags.get("DisableSummaryNotify") && disableSummaryNotify) { sb.append(" " + "." + "DisableSummaryNotify".toLowerCase(Locale.ENGLISH)); };
		if (presentFlags.get("Power")) { sb.append(" " + "." + "Power".toLowerCase(Locale.ENGLISH) + " "); sb.append(power); };

		return sb.toString();
	}

  public void FromString(String responseString)
  {
	  String nodeValue = null;
	  String cmd = responseString.split(",")[0];
	  String[] cmdNodes = cmd.split("\\.");

	  // An absent node clears the boolean but leaves its present flag as it was, so a flag set
	  // earlier stays true.
	  if (ASCIIUtil.IsNodePresent(cmdNodes, "DoSelect")) { presentFlags.put("DoSelect", true); doSelect = true; } else { doSelect = false; };
	  if (ASCIIUtil.IsNodePresent(cmdNodes, "NoSelect")) { presentFlags.put("NoSelect", true); noSelect = true; } else { noSelect = false; };
	  if (ASCIIUtil.IsNodePresent(cmdNodes, "EnableSummaryNotify")) { presentFlags.put("EnableSummaryNotify", true); enableSummaryNotify = true; } else { enableSummaryNotify = false; };
	  if (ASCIIUtil.IsNodePresent(cmdNodes, "DisableSummaryNotify")) { presentFlags.put("DisableSummaryNotify", true); disableSummaryNotify = true; } else { disableSummaryNotify = false; };
	  // Unlike the booleans, Power is looked up with GetNodeValue on the dotted nodes, and it is
	  // left unchanged when that node is missing or blank.
	  nodeValue = ASCIIUtil.GetNodeValue(cmdNodes, "Power");
	  if (!ASCIIUtil.isNullOrBlank(nodeValue)) { power = (Short)ASCIIUtil.ParseValueTypeFromString(nodeValue, "short", ""); presentFlags.put("Power", true); };

	  return;
  }
}
