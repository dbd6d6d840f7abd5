/*
 * Maps trigger press and release to the integers 0 and 1. getEnum parses a string as an int and
 * returns null for any other value.
 */
package com.zebra.ASCII_SDK;

/** @cond **/
public enum ENUM_TRIGGER_ID {
    TRIGGER_PRESS(0),
    TRIGGER_RELEASE(1);
    private int value;

    private ENUM_TRIGGER_ID(int value){
        this.value=value;
    }
    public int getEnumValue(){
        return value;
    }

    public static ENUM_TRIGGER_ID getEnum(String value){
        switch ((Integer)ASCIIUtil.ParseValueTypeFromString(value, "int")) {
            case 0:
                return TRIGGER_PRESS;
            case 1:
                return TRIGGER_RELEASE;
        }
        return null;
    }
}
/** @endcond **/
