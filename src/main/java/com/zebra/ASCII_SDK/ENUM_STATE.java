/*
 * Maps STATE_A, STATE_B and AB_FLIP to the integers 0, 1 and 2. getEnum parses a string as an int
 * and returns null for any other number.
 */
package com.zebra.ASCII_SDK;

/** @cond **/
public enum ENUM_STATE {
	STATE_A(0),
	STATE_B(1),
	AB_FLIP(2);
    private int value;

    private ENUM_STATE(int value){
        this.value=value;
    }
    public int getEnumValue(){
        return value;
    }

    public static ENUM_STATE getEnum(String value){
        switch ((Integer)ASCIIUtil.ParseValueTypeFromString(value, "int")) {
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
/** @endcond **/
