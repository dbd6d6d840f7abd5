package com.zebra.rfid.api3.common;

/**
 * Model information of the radio. Each field is its own parameter: model name 14, revision 15, antenna count 17, manufacture date 18, serial number 19.
 */
public class PixieModelInfo {
    public String ModelName;
    public String RevStr;
    public int NumOfAntennas;
    /**
     * Kept as the int read from parameter 18; nothing here decodes the date.
     */
    public int manufactureDate;
    public String SerialNumber;
}
