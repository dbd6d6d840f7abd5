/*
 * Maps memory bank names to constants. getEnumValue gives the lowercase wire text, and getEnum
 * reverses it by exact match, so "reserved" yields RESV and "EPC" yields null.
 */
package com.zebra.ASCII_SDK;

public enum ENUM_MEMORY_BANK
{
	EPC("epc"),
	TID("tid"),
	USER("user"),
	RESV("reserved");

	private String enumValue;
    private ENUM_MEMORY_BANK(String val)
    {
    	enumValue = val;
    }

    public String getEnumValue() { return enumValue; }

	public static ENUM_MEMORY_BANK getEnum(String enumValS)
	{
		String enumS = (String)ASCIIUtil.ParseValueTypeFromString(enumValS, "String");

		switch (enumS)
		{
		case "epc":
			return EPC;

		case "reserved":
			return RESV;

		case "user":
			return USER;

		case "tid":
			return TID;
		}
		return null;
	}
}
