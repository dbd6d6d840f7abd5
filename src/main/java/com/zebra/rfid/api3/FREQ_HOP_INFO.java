package com.zebra.rfid.api3;

/**
 * This class contains data structure to hold hopping tables information
 *
 */
class FREQ_HOP_INFO
{
    //	Frequency Hopping Table - Array contaning the several frequency-hopping tables
    public FREQ_HOP_TABLE[] freqTables;

    //	Number of Frequency tables in freqTableArray
    public short numTables;

}
