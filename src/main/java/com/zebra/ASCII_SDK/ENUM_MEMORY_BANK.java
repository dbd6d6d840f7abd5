/*
 * Ties memory bank constants to the lowercase codes epc, tid, user and reserved. getEnumValue
 * returns these codes, and getEnum matches them exactly.
 */
package com.zebra.ASCII_SDK;

/** @cond **/
public enum ENUM_MEMORY_BANK {
    EPC("epc"),
    TID("tid"),
    USER("user"),
    /**
     * The constant name RESV differs from its code, so lookups must pass "reserved", not "resv".
     */
    RESV("reserved");
    private String value;
    private ENUM_MEMORY_BANK(String value) {
        this.value = value;
    }

    public String getEnumValue(){
        return value;
    }
    public static ENUM_MEMORY_BANK getEnum(String value){
        switch ((String)ASCIIUtil.ParseValueTypeFromString(value, "String")) {
            case "epc":
                return EPC;
            case "tid":
                return TID;
            case "user":
                return USER;
            case "reserved":
                return RESV;
        }
        return null;
    }
}
/** @endcond **/
