/*
 * Maps four modulation constants to the codes FM0, M2, M4 and M8. getEnum switches on the parsed
 * string to choose one.
 */
package com.zebra.ASCII_SDK;

/** @cond **/
public enum ENUM_MODULATION {
    MV_FM0("FM0"),
    MV_2("M2"),
    MV_4("M4"),
    MV_8("M8");
    private String value;
    private ENUM_MODULATION(String value) {
        this.value = value;
    }

    public String getEnumValue(){
        return value;
    }
    public static ENUM_MODULATION getEnum(String value){
        switch ((String)ASCIIUtil.ParseValueTypeFromString(value, "String")) {
            case "FM0":
                return MV_FM0;
            case "M2":
                return MV_2;
            case "M4":
                return MV_4;
            case "M8":
                return MV_8;
        }
        // Codes are matched case-sensitively, so "fm0" or "M6" returns null.
        return null;
    }
}
/** @endcond **/
