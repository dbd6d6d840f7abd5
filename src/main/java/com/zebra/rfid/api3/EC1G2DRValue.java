/*
 * getCode returns the stored int code narrowed to a byte; byte constants 0 and 1 are declared
 * alongside.
 */
package com.zebra.rfid.api3;

public class EC1G2DRValue {

    private int levelCode;
    EC1G2DRValue(int levelCode) {
        this.levelCode = levelCode;
    }
    public static final byte C1G2DRValue_DRV_8 = 0, C1G2DRValue_DRV_64_3= 1;
    public byte getCode() { return (byte) levelCode; }
}
