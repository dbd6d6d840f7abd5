package com.zebra.rfid.api3;

/*
 * Class for storing Fixed Frequency Information
 *
 */
class FIXED_FREQ_INFO
{
    //Fixed Frequency Table - Array contaning the list of fixed frequency channels
    public int[] freqList;

    //Number of Frequencies in freqList
    public short numFreq;
}
