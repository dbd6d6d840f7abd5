/*
 * Converts between modulation constants and their short text codes. getEnum accepts only the exact
 * codes FM0, M2, M4 and M8 and returns null for anything else.
 */
package com.zebra.ASCII_SDK;

public enum ENUM_MODULATION
{
	MV_FM0("FM0"),
	MV_2("M2"),
	MV_4("M4"),
	MV_8("M8");

	private String enumValue;
    private ENUM_MODULATION(String val)
    {
    	enumValue = val;
    }

    public String getEnumValue() { return enumValue; }

	public static ENUM_MODULATION getEnum(String enumValS)
	{
		String enumS = (String)ASCIIUtil.ParseValueTypeFromString(enumValS, "String");
		
		switch (enumS)
		{
		case "FM0":
			return MV_FM0;

		case "M2":
			return MV_2;

		case "M4":
			return MV_4;

		case "M8":
			return MV_8;
		}
		return null;
	}
}
