package com.zebra.rfid.ZIOTC_SDK;

/**
 * Memory banks as the reader's JSON names them.
 */
public enum ENUM_MEMORY_BANK {
    EPC("epc"),
    TID("tid"),
    USER("user"),
    /**
     * RESV goes as "reserved", not as its constant name.
     */
    RESV("reserved");

    private String value;

    private ENUM_MEMORY_BANK(String value) {
        this.value = value;
    }

    public String getEnumValue(){
        return value;
    }

    /**
     * Unknown names give null.
     */
    public static ENUM_MEMORY_BANK getEnum(String value){
        for (ENUM_MEMORY_BANK bank : values()) {
            // Case is ignored, so "EPC" and "epc" both give EPC. A null name matches nothing and
            // gives null.
            if (bank.value.equalsIgnoreCase(value))
                return bank;
        }
        return null;
    }
}
