package com.zebra.rfid.ZIOTC_SDK;

/**
 * Query session; the JSON value is "S0" to "S3".
 */
public enum ENUM_SESSION {
	SESSION_S0(0),
	SESSION_S1(1),
	SESSION_S2(2),
	SESSION_S3(3);

    private int value;

    private ENUM_SESSION(int value){
        this.value=value;
    }

    public String getJsonValue(){
        // e.g. SESSION_S2 gives "S2".
        return "S" + value;
    }

    /**
     * Takes the session number as text ("0" to "3"); other values give null.
     */
    public static ENUM_SESSION getEnum(String value){
        for (ENUM_SESSION session : values()) {
            // Exact match on the digit: "2" gives SESSION_S2, but "S2" or " 2" give null.
            if (String.valueOf(session.value).equals(value))
                return session;
        }
        return null;
    }

    /**
     * Session number of a JSON value such as "S2"; an unknown value gives -1.
     */
    public static int getIntValue(String jsonValue){
        for (ENUM_SESSION session : values()) {
            // Case is ignored, so "s2" gives 2. Null gives -1.
            if (session.getJsonValue().equalsIgnoreCase(jsonValue))
                return session.value;
        }
        return -1;
    }
}
