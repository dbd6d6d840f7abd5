package com.zebra.rfid.api3;

/**
 * Air protocol of an RF mode table; the code is the LLRP protocol id.
 */
public enum EAirProtocols {
    /**
     * getCode, not ordinal(), is the protocol id to use.
     */
    AirProtocols_Unspecified(0),
    AirProtocols_EPCGlobalClass1Gen2(1);

    private final int code;

    EAirProtocols(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
