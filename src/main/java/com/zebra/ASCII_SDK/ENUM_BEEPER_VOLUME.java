/*
 * Maps four beeper volume constants to the integers 0 to 3, in order from HIGH_BEEP to QUITE_BEEP.
 */
package com.zebra.ASCII_SDK;

/** @cond **/
public enum ENUM_BEEPER_VOLUME {
    HIGH_BEEP(0),
    MEDIUM_BEE(1),
    LOW_BEEP(2),
    QUITE_BEEP(3);
    private int value;
    private ENUM_BEEPER_VOLUME(int value) {
        this.value = value;
    }

    public int getEnumValue(){
        return value;
    }
    /**
     * Parses the string as an int and returns the matching constant, so "2" gives LOW_BEEP and any
     * other number gives null.
     */
    public static  ENUM_BEEPER_VOLUME getEnum(String value){
        switch((Integer)ASCIIUtil.ParseValueTypeFromString(value,"int"))
        {
            case 0:
                return HIGH_BEEP;
            case 1:
                return MEDIUM_BEE;
            case 2:
                return LOW_BEEP;
            case 3:
                return QUITE_BEEP;
        }
        return null;
    }
}
/** @endcond **/
