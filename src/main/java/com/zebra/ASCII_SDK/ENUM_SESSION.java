/*
 * Maps sessions S0 to S3 to the integers 0 to 3. getEnum parses a string as an int and returns the
 * constant with that number.
 */
package com.zebra.ASCII_SDK;

/** @cond **/
public enum ENUM_SESSION {
	SESSION_S0(0),
	SESSION_S1(1),
	SESSION_S2(2),
	SESSION_S3(3);
    private int value;

    private ENUM_SESSION(int value){
        this.value=value;
    }
    public int getEnumValue(){
        return value;
    }

    public static ENUM_SESSION getEnum(String value){
        switch ((Integer)ASCIIUtil.ParseValueTypeFromString(value, "int")) {
            case 0:
                return SESSION_S0;
            case 1:
                return SESSION_S1;
            case 2:
                return SESSION_S2;
            case 3:
                return SESSION_S3;
        }
        // Numbers outside 0 to 3 return null.
        return null;
    }
}
/** @endcond **/
