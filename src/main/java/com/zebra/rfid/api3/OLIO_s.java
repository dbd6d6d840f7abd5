package com.zebra.rfid.api3;

/**
 * One OLIO (antenna step of an inventory loop): antennas, power, link profile, stop condition and the select/inventory/access steps it runs.
 */
public class OLIO_s {
    public short enabled;
    public short virtTxAnt;
    public short virtRxAnt;
    public int stopCondType;
    public short stopCondValue;
    public short txPwr;
    public short LPIdx;
    public int selectOpsBitMask;
    public short invParamIdx;
    public long accessOpsBitMask;
}
