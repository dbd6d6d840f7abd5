package com.zebra.rfid.ZIOTC_SDK;

/**
 * Query target (inventoried flag state); the JSON value is "A", "B" or "AB_FLIP".
 */
public enum ENUM_STATE {
	STATE_A(0, "A"),
	STATE_B(1, "B"),
	AB_FLIP(2, "AB_FLIP");

    private int value;
    private String jsonValue;

    private ENUM_STATE(int value, String jsonValue){
        this.value=value;
        this.jsonValue=jsonValue;
    }

    public String getJsonValue(){
        return jsonValue;
    }

    /**
     * Takes the state number as text ("0" to "2"); other values give null.
     */
    public static ENUM_STATE getEnum(String value){
        for (ENUM_STATE state : values()) {
            // Exact match on the digit: "1" gives STATE_B, but "B" gives null, since that form is
            // read by getIntValue.
            if (String.valueOf(state.value).equals(value))
                return state;
        }
        return null;
    }

    /**
     * State number of a JSON value such as "B"; an unknown value gives -1.
     */
    public static int getIntValue(String jsonValue){
        for (ENUM_STATE state : values()) {
            // Case is ignored, so "ab_flip" gives 2. Null gives -1.
            if (state.jsonValue.equalsIgnoreCase(jsonValue))
                return state.value;
        }
        return -1;
    }
}
