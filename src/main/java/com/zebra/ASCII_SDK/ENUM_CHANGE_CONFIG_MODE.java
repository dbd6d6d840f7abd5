/*
 * Ties four configuration modes to the lowercase keywords saveconfig, savecustomdefaults,
 * restorecustomdefaults and restorefactorydefaults. getEnumValue yields a mode's keyword, and
 * getEnum maps a keyword back to its mode.
 */
package com.zebra.ASCII_SDK;

/** @cond **/
public enum ENUM_CHANGE_CONFIG_MODE {
    SAVE_CONFIG("saveconfig"),
    SAVE_CUSOME_DEFAULTS("savecustomdefaults"),
    RESTORE_CUSOME_DEFAULTS("restorecustomdefaults"),
    RESTORE_FACTORY_DEFAULTS("restorefactorydefaults");
    private String value;
    private ENUM_CHANGE_CONFIG_MODE(String value) {
        this.value = value;
    }

    public String getEnumValue(){
        return value;
    }
    public static ENUM_CHANGE_CONFIG_MODE getEnum(String value){
        // A switch on a String compares with equals, so matching is case-sensitive: "SaveConfig"
        // returns null, as does any unlisted keyword.
        switch ((String)ASCIIUtil.ParseValueTypeFromString(value,"String")) {
            case "saveconfig":
                return SAVE_CONFIG;
            case "savecustomdefaults":
                return SAVE_CUSOME_DEFAULTS;
            case "restorecustomdefaults":
                return RESTORE_CUSOME_DEFAULTS;
            case "restorefactorydefaults":
                return RESTORE_FACTORY_DEFAULTS;
        }
        return null;
    }
}

/** @endcond **/
