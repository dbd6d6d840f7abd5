/*
 * Maps targets to integers, reusing 0 to 3 for sessions S0 to S3 as ENUM_SESSION does and adding 4
 * for SL_FLAG.
 */
package com.zebra.ASCII_SDK;

/** @cond **/
public enum ENUM_TARGET {
	SESSION_S0(0),
	SESSION_S1(1),
	SESSION_S2(2),
	SESSION_S3(3),
	SL_FLAG(4);
    private int value;

    private ENUM_TARGET(int value){
        this.value=value;
    }
    public int getEnumValue(){
        return value;
    }

    /**
     * Parses the string as an int, so "4" returns SL_FLAG and "5" returns null.
     */
    public static ENUM_TARGET getEnum(String value){
        switch ((Integer)ASCIIUtil.ParseValueTypeFromString(value, "int")) {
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
/** @endcond **/
