/*
 * Maps trigger press to 0 and release to 1. getEnum reads its argument as an int and returns null
 * for any other value, such as 2.
 */
package com.zebra.ASCII_SDK;

public enum ENUM_TRIGGER_ID
{
	TRIGGER_PRESS(0),
	TRIGGER_RELEASE(1);
	
	private int enumValue;
    private ENUM_TRIGGER_ID(int val)
    {
    	enumValue = val;
    }

    public int getEnumValue() { return enumValue; }

	public static ENUM_TRIGGER_ID getEnum(String enumValS)
	{
		int enumS = (Integer)ASCIIUtil.ParseValueTypeFromString(enumValS, "int");

		switch (enumS)
		{
		case 0:
			return TRIGGER_PRESS;

		case 1:
			return TRIGGER_RELEASE;
		}
		return null;
	}
}
