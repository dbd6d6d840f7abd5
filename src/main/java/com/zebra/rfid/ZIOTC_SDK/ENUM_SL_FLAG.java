package com.zebra.rfid.ZIOTC_SDK;

/**
 * Query SL selection; the JSON value is "ASSERTED", "DEASSERTED" or "ALL". The numbers are those
 * of the API's SL_FLAG.
 */
public enum ENUM_SL_FLAG {
	SL_FLAG_ASSERTED(0, "ASSERTED"),
	SL_FLAG_DEASSERTED(1, "DEASSERTED"),
	SL_ALL(2, "ALL");

    private int value;
    private String jsonValue;

    private ENUM_SL_FLAG(int value, String jsonValue){
        this.value=value;
        this.jsonValue=jsonValue;
    }

    public String getJsonValue(){
        return jsonValue;
    }

    /**
     * SL_FLAG number of a JSON value such as "ALL"; an unknown value gives -1.
     */
    public static int getIntValue(String jsonValue){
        for (ENUM_SL_FLAG flag : values()) {
            // Case is ignored, so "all" gives 2. Null gives -1.
            if (flag.jsonValue.equalsIgnoreCase(jsonValue))
                return flag.value;
        }
        return -1;
    }
}
