/*
 * getCode returns the stored int code narrowed to a byte; four byte constants, 0 to 3, are
 * declared alongside.
 */
package com.zebra.rfid.api3;

public class EC1G2MValue {

    private int levelCode;
    EC1G2MValue(int levelCode) {
        this.levelCode = levelCode;
    }
    public static final byte C1G2MValue_MV_FM0 = 0, C1G2MValue_MV_2= 1, C1G2MValue_MV_4= 2, C1G2MValue_MV_8= 3;
    public byte getCode() { return (byte) levelCode; }
}
