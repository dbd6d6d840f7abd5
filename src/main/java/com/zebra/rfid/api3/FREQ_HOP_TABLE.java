package com.zebra.rfid.api3;

/**
 * This class contains data structure to hold specific hopping table information
 *
 */
class FREQ_HOP_TABLE
{
    //	Hopping table identifier
    public short hopTableID;

    //	Array of integers containing hopping frequencies
    public int[] freqList;

    //	Number of hopping frequencies in freqList
    public short numFreq;
}
