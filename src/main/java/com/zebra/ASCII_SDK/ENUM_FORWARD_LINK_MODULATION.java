/*
 * Ties three modulation constants to codes identical to their own names: PR_ASK, SSB_ASK and
 * DSB_ASK. getEnum maps a code back to its constant.
 */
package com.zebra.ASCII_SDK;

/** @cond **/
public enum ENUM_FORWARD_LINK_MODULATION {
    PR_ASK("PR_ASK"),
    SSB_ASK("SSB_ASK"),
    DSB_ASK("DSB_ASK");
    private String value;
    private ENUM_FORWARD_LINK_MODULATION(String value) {
        this.value = value;
    }

    public String getEnumValue(){
        return value;
    }
    public static ENUM_FORWARD_LINK_MODULATION getEnum(String value){
        switch ((String)ASCIIUtil.ParseValueTypeFromString(value, "String")) {
            case "PR_ASK":
                return PR_ASK;
            case "SSB_ASK":
                return SSB_ASK;
            case "DSB_ASK":
                return DSB_ASK;
        }
        // Matching is exact and case-sensitive, so "pr_ask" yields null.
        return null;
    }
}
/** @endcond **/
