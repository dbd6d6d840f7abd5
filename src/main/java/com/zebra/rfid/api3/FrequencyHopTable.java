package com.zebra.rfid.api3;

/**
 * This class contains list of frequencies defined for the particular
 * frequency hopping table.
 */
public class FrequencyHopTable {

    //	The hop table ID
    int hopTableID;

    //	List of hopping frequencies
    int[] m_FrequencyHopValues;

    FrequencyHopTable(){

    }

    /**
     * Gets hopping table id.
     *
     * @return int value of hopping table id.
     */

    public int getHopTableID() {

        return hopTableID;
    }

    /**
     * Gets Frequency hop Values .
     *
     * @return integer value of Frequency array.
     */
    public int[] getFrequencyHopValues() {

        // Returns the internal array itself, so changes made by the caller show up in this table.
        // Returns null if it was never assigned.
        return m_FrequencyHopValues;
    }

}
