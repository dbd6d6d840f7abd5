/*
 * Maps the access permission codes "0" to "3" and "x" to constants. getEnumValue returns a
 * constant's code, and getEnum turns a parsed string back into its constant.
 */
package com.zebra.ASCII_SDK;

/** @cond **/
public enum ENUM_ACCESS_PERMISSIONS {

    ACCESSIBLE("0"),
    PERM_ACCESSIBLE("1"),
    SECURED_ACCESSIBLE("2"),
    ALWAYS_NOT_ACCESSIBLE("3"),
    UNKNOWN("x");
    private String value;

    private ENUM_ACCESS_PERMISSIONS(String value){
        this.value=value;
    }
    public String getEnumValue(){
        return value;
    }

    public static ENUM_ACCESS_PERMISSIONS getEnum(String value){
        switch((String)ASCIIUtil.ParseValueTypeFromString(value,"String"))
        {
            case "0":
                return ACCESSIBLE;
            case "1":
                return PERM_ACCESSIBLE;
            case "2":
                return SECURED_ACCESSIBLE;
            case "3":
                return ALWAYS_NOT_ACCESSIBLE;
            case "x":
                return UNKNOWN;
        }
        // Any other code, such as "4", yields null rather than UNKNOWN; only "x" selects UNKNOWN.
        return null;
    }
}
/** @endcond **/
