/*
 * Maps the three forward-link modulation names to enum constants and back. getEnum matches the
 * parsed text exactly, so any other spelling, such as "pr_ask", yields null.
 */
package com.zebra.ASCII_SDK;

public enum ENUM_FORWARD_LINK_MODULATION
{
	PR_ASK("PR_ASK"),
	SSB_ASK("SSB_ASK"),
	DSB_ASK("DSB_ASK");

	private String enumValue;
    private ENUM_FORWARD_LINK_MODULATION(String val)
    {
    	enumValue = val;
    }

    public String getEnumValue() { return enumValue; }

	public static ENUM_FORWARD_LINK_MODULATION getEnum(String enumValS)
	{
		String enumS = (String)ASCIIUtil.ParseValueTypeFromString(enumValS, "String");

		switch (enumS)
		{
		case "PR_ASK":
			return PR_ASK;

		case "SSB_ASK":
			return SSB_ASK;

		case "DSB_ASK":
			return DSB_ASK;
		}
		return null;
	}
}
