/*
 * Maps the batch mode settings DISABLE, AUTO and ENABLE to the integers 0, 1 and 2 and back
 * through getEnum, which returns null for any other integer, such as 3.
 */
package com.zebra.ASCII_SDK;

/** @cond **/
public enum ENUM_BATCH_MODE {
    DISABLE(0),
    AUTO(1),
    ENABLE(2);
    private int value;

    private ENUM_BATCH_MODE(int value){
        this.value=value;
    }
    public int getEnumValue(){
        return value;
    }

    public static ENUM_BATCH_MODE getEnum(String value){
        switch ((Integer)ASCIIUtil.ParseValueTypeFromString(value, "int")) {
            case 0:
                return DISABLE;
            case 1:
                return AUTO;
            case 2:
                return ENABLE;
        }
        return null;
    }
}
/** @endcond **/
