package com.zebra.rfid.api3;

/**
 * Identification type of the reader id; the code is the READER_ID_TYPE value.
 */
public enum EIdentificationTypeT {
    /**
     * getCode gives the READER_ID_TYPE value to send, not ordinal().
     */
    IdType_MAC(0),
    IdType_EPC(1);

    private final int code;

    EIdentificationTypeT(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
