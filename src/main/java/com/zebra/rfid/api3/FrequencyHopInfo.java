package com.zebra.rfid.api3;

import java.util.ArrayList;

/**
 * This class contains the pre-defined frequency hopping tables.
 */

public class FrequencyHopInfo {

    //	List of pre-defined frequency hopping tables
    ArrayList m_FrepuencyHopTables = new ArrayList();

    /**
     * Package-private constructor. The list starts empty and is filled only by code in this
     * package.
     */
    FrequencyHopInfo()
    {
    }



    /**
     * Get length of Array list
     *
     * @return number of frequency hopping tables
     */
    public int Length() {

        return m_FrepuencyHopTables.size();
    }

    /**
     * Get frequency hopping table
     *
     * @return FrequencyHopTable instance at index
     */

    public FrequencyHopTable getFrepuencyHopTablesInfo(int index) {

        // Throws IndexOutOfBoundsException outside 0 to Length()-1. The cast needs every element
        // of the raw list to be a FrequencyHopTable.
        return (FrequencyHopTable) m_FrepuencyHopTables.get(index);
    }

}
