/*
 * Associates four SL flag settings with the integers 0 to 3. getEnum reads its text as an int
 * through ASCIIUtil and returns null for any other number, such as 5.
 */
package com.zebra.ASCII_SDK;

public enum ENUM_SL_FLAG
{
	SL_ALL(0),
	DUMMY_SL_ALL(1),
	SL_FLAG_DEASSERTED(2),
	SL_FLAG_ASSERTED(3);

	private int enumValue;
    private ENUM_SL_FLAG(int val)
    {
    	this.enumValue = val;
    }

    public int getEnumValue() { return enumValue; }

	public static ENUM_SL_FLAG getEnum(String enumValS)
	{
		int enumS = (Integer)ASCIIUtil.ParseValueTypeFromString(enumValS, "int");

		switch (enumS)
		{
		case 0:
			return SL_ALL;

		case 1:
			return DUMMY_SL_ALL;

		case 2:
			return SL_FLAG_DEASSERTED;

		case 3:
			return SL_FLAG_ASSERTED;
		}
		return null;
	}
}
