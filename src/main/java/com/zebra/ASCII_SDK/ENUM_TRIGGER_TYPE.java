package com.zebra.ASCII_SDK;

/** @cond **/
public enum ENUM_TRIGGER_TYPE {
    TRIGGER_RFID(0),
    TRIGGER_SCAN(1),
    TRIGGER_DUAL(2);
    private int value;

    private ENUM_TRIGGER_TYPE(int value){
        this.value=value;
    }
    /**
     * getEnum maps this number back, e.g. TRIGGER_DUAL is 2.
     */
    public int getEnumValue(){
        return value;
    }

    /**
     * 0 is RFID, 1 is scan and 2 is dual; any other number returns null.
     */
    public static ENUM_TRIGGER_TYPE getEnum(String value){
        // If the parser returns null, unboxing it for the switch throws NullPointerException.
        switch ((Integer)ASCIIUtil.ParseValueTypeFromString(value, "int")) {
            case 0:
                return TRIGGER_RFID;
            case 1:
                return TRIGGER_SCAN;
            case 2:
                return TRIGGER_DUAL;
        }
        return null;
    }
}
/** @endcond **/
