/*
 * Wraps an integer hardware level code, returned by getCode, alongside named constants for the
 * known codes. The constructor is package-private, so only classes in this package create
 * instances.
 */
package com.zebra.rfid.api3;

public class HardwareId {
    private int levelCode;
    /**
     * Any int is accepted, not only the constants below. The constant values skip 7 through 11.
     */
    HardwareId(int levelCode){this.levelCode = levelCode;}

    public static final int HARDWARE_ID_THREDBO						    = 0;
    public static final int HARDWARE_ID_FX7500							= 1;
    public static final int HARDWARE_ID_FX7500_4_PORT				    = 2;
    public static final int HARDWARE_ID_FX7500_2_PORT				    = 3;
    public static final int HARDWARE_ID_SUPERAP_8_PORT				    = 4;
    public static final int HARDWARE_ID_FX9600_8_PORT					= 5;
    public static final int HARDWARE_ID_FX9600_4_PORT					= 6;
    public static final int HARDWARE_ID_AAR_1_5     					= 12;
    public static final int HARDWARE_ID_PIXIE							= 13;


    public int getCode(){return levelCode;}
}
