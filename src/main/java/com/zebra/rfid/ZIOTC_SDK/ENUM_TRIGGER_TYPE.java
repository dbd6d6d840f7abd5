package com.zebra.rfid.ZIOTC_SDK;

/**
 * Trigger type of a trigger notification; the JSON value is "RFID", "SCAN" or "DUAL".
 */
public enum ENUM_TRIGGER_TYPE {
    TRIGGER_RFID("RFID"),
    TRIGGER_SCAN("SCAN"),
    TRIGGER_DUAL("DUAL");

    private String value;

    private ENUM_TRIGGER_TYPE(String value){
        this.value=value;
    }

    /**
     * Unknown values give null.
     */
    public static ENUM_TRIGGER_TYPE getEnum(String value){
        for (ENUM_TRIGGER_TYPE type : values()) {
            // Case is ignored, so "scan" gives TRIGGER_SCAN. Null gives null.
            if (type.value.equalsIgnoreCase(value))
                return type;
        }
        return null;
    }
}
