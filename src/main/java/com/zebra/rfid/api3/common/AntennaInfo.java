package com.zebra.rfid.api3.common;

/**
 * Antenna report of the NGE radio: OLIO index, physical receive and transmit antennas and time.
 */
public class AntennaInfo {
    public int olioIdx;
    public int phyRxAnt;
    public int phyTxAnt;
    /**
     * timeStamp is kept in the radio's units; nothing here converts it.
     */
    public int timeStamp;
}
