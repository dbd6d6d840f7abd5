/*
 * Maps spectral mask indicator names to constants. getEnum compares the parsed text
 * case-sensitively against "unKnown", "Single", "Multi" and "Dense", so "single" or "Unknown"
 * returns null rather than a constant.
 */
package com.zebra.ASCII_SDK;

public enum ENUM_SPECTRAL_MASK_INDICATOR
{
	SMI_UNKNOWN("unKnown"),
	SMI_SI("Single"),
	SMI_MI("Multi"),
	SMI_DI("Dense");

	private String enumValue;
    private ENUM_SPECTRAL_MASK_INDICATOR(String val)
    {
    	enumValue = val;
    }

    public String getEnumValue() { return enumValue; }

	public static ENUM_SPECTRAL_MASK_INDICATOR getEnum(String enumValS)
	{
		String enumS = (String)ASCIIUtil.ParseValueTypeFromString(enumValS, "String");

		switch (enumS)
		{
		case "unKnown":
			return SMI_UNKNOWN;

		case "Single":
			return SMI_SI;

		case "Multi":
			return SMI_MI;

		case "Dense":
			return SMI_DI;
		}
		return null;
	}
}
