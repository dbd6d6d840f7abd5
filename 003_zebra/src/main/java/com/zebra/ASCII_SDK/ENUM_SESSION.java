/*
 * Associates sessions S0 to S3 with the integers 0 to 3. getEnum reads its text as an int through
 * ASCIIUtil and returns null outside that range, for example for "4".
 */
package com.zebra.ASCII_SDK;

public enum ENUM_SESSION
{
	SESSION_S0(0),
	SESSION_S1(1),
	SESSION_S2(2),
	SESSION_S3(3);

	private int enumValue;
    private ENUM_SESSION(int val)
    {
     this.enumValue = val;
	}

    public int getEnumValue() { return enumValue; }

	public static ENUM_SESSION getEnum(String enumValS)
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
		}
		return null;
	}
}
