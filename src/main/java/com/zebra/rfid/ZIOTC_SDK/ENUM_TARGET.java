package com.zebra.rfid.ZIOTC_SDK;

/**
 * Target of a select record; the JSON value is "S0" to "S3" or "SL".
 */
public enum ENUM_TARGET {
	SESSION_S0(0, "S0"),
	SESSION_S1(1, "S1"),
	SESSION_S2(2, "S2"),
	SESSION_S3(3, "S3"),
	/**
	 * Written as "SL", not as "SL_FLAG". Its number 4 follows the four sessions.
	 */
	SL_FLAG(4, "SL");

    private int value;
    private String jsonValue;

    private ENUM_TARGET(int value, String jsonValue){
        this.value=value;
        this.jsonValue=jsonValue;
    }

    public int getEnumValue(){
        return value;
    }

    public String getJsonValue(){
        return jsonValue;
    }

    /**
     * Unknown JSON values give null.
     */
    public static ENUM_TARGET fromJsonValue(String jsonValue){
        for (ENUM_TARGET target : values()) {
            // Case is ignored, so "sl" gives SL_FLAG. Null gives null.
            if (target.jsonValue.equalsIgnoreCase(jsonValue))
                return target;
        }
        return null;
    }
}
