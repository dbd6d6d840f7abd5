/*
 * Ties the spectral mask indicator constants to the codes unKnown, Single, Multi and Dense.
 * getEnumValue returns these codes, and getEnum maps them back.
 */
package com.zebra.ASCII_SDK;

/** @cond **/
public enum ENUM_SPECTRAL_MASK_INDICATOR {
    SMI_UNKNOWN("unKnown"),
    SMI_SI("Single"),
    SMI_MI("Multi"),
    SMI_DI("Dense");
    private String value;
    private ENUM_SPECTRAL_MASK_INDICATOR(String value) {
        this.value = value;
    }

    public String getEnumValue(){
        return value;
    }
    public static ENUM_SPECTRAL_MASK_INDICATOR getEnum(String value){
        // Matching is case-sensitive, so only the exact mixed-case "unKnown" selects SMI_UNKNOWN;
        // "unknown" returns null.
        switch ((String)ASCIIUtil.ParseValueTypeFromString(value, "String")) {
            case "unKnown":
                return SMI_UNKNOWN;
            case "Single":
                return SMI_SI;
            case "Multi":
                return SMI_MI;
            case "Dense":
                return SMI_DI;
        }
        return null;
    }
}
/** @endcond **/
