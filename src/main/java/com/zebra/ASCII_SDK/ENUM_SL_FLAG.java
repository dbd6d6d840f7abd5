/*
 * Maps four SL flag settings to the integers 0 to 3, with SL_ALL at 0 and SL_FLAG_ASSERTED at 3.
 */
package com.zebra.ASCII_SDK;

/** @cond **/
public enum ENUM_SL_FLAG {
	SL_ALL(0),
	DUMMY_SL_ALL(1),
	SL_FLAG_DEASSERTED(2),
	SL_FLAG_ASSERTED(3);
    private int value;

    private ENUM_SL_FLAG(int value){
        this.value=value;
    }
    public int getEnumValue(){
        return value;
    }

    /**
     * Parses the string as an int, so "2" gives SL_FLAG_DEASSERTED and unlisted numbers give null.
     */
    public static ENUM_SL_FLAG getEnum(String value){
        switch ((Integer)ASCIIUtil.ParseValueTypeFromString(value, "int")) {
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
/** @endcond **/
