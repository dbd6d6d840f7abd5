/*
 * Numbers the four sessions 0 to 3 and the SL flag 4, so its codes extend ENUM_SESSION's by one.
 * getEnum reads an int and returns null for anything beyond 0 to 4.
 */
package com.zebra.ASCII_SDK;

public enum ENUM_TARGET
{
	SESSION_S0(0),
	SESSION_S1(1),
	SESSION_S2(2),
	SESSION_S3(3),
	SL_FLAG(4);
	
	private int enumValue;
    private ENUM_TARGET(int val)
    {
    	enumValue = val;
    }

    public int getEnumValue() { return enumValue; }

	public static ENUM_TARGET getEnum(String enumValS)
	{
		int enumS = (Integer)ASCIIUtil.ParseValueTypeFromString(enumValS, "int");

		switch (enumS)
		{
		case 0:
			return SESSION_S0;

		case 1:
			return SESSION_S1;

		case 2:
			return SESSION_S2;

		case 3:
			return SESSION_S3;

		case 4:
			return SL_FLAG;
		}
		return null;
	}
}
