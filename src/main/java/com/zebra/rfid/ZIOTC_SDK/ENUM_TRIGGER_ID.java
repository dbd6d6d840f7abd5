package com.zebra.rfid.ZIOTC_SDK;

/**
 * Trigger value of a trigger notification; the JSON value is "PRESS" or "RELEASE".
 */
public enum ENUM_TRIGGER_ID {
    TRIGGER_PRESS("PRESS"),
    TRIGGER_RELEASE("RELEASE");

    private String value;

    private ENUM_TRIGGER_ID(String value){
        this.value=value;
    }

    /**
     * Unknown values give null.
     */
    public static ENUM_TRIGGER_ID getEnum(String value){
        for (ENUM_TRIGGER_ID id : values()) {
            // Case is ignored, so "press" gives TRIGGER_PRESS. Null gives null.
            if (id.value.equalsIgnoreCase(value))
                return id;
        }
        return null;
    }
}
