/*
 * Holds two ratio codes, "8" and "64/3", as strings, because the second is a fraction and not an
 * integer.
 */
package com.zebra.ASCII_SDK;

/** @cond **/
public enum ENUM_DEVIDE_RATIO {
    DR_8("8"),
    DR_64_3("64/3");
    private String value;
    private ENUM_DEVIDE_RATIO(String value){
        this.value=value;
    }

    public String getEnumValue(){
        return value;
    }
    public static ENUM_DEVIDE_RATIO getEnum(String value){
        switch((String)ASCIIUtil.ParseValueTypeFromString(value,"String"))
        {
            case "8":
                return DR_8;
            case "64/3":
                return DR_64_3;
        }
        // Any other text, such as "64", returns null.
        return null;
    }
}

/** @endcond **/
