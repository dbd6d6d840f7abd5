/*
 * Associates states A and B and the A/B flip with 0, 1 and 2. getEnum reads the text as an int and
 * returns null for any other number.
 */
package com.zebra.ASCII_SDK;

public enum ENUM_STATE
{
	STATE_A(0),
	STATE_B(1),
	AB_FLIP(2);

	private int enumValue;
    private ENUM_STATE(int val)
    {
    	enumValue = val;
    }

    public int getEnumValue() { return enumValue; }

	public static ENUM_STATE getEnum(String enumValS)
	{
		int enumS = (Integer)ASCIIUtil.ParseValueTypeFromString(enumValS, "int");

		switch (enumS)
		{
		case 0:
			return STATE_A;

		case 1:
			return STATE_B;

		case 2:
			return AB_FLIP;
		}
		return null;
	}
}
