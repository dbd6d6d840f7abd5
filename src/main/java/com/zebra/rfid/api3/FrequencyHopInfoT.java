package com.zebra.rfid.api3;

import java.util.List;

/**
 * Hop tables of a hopping region.
 */
public class FrequencyHopInfoT {
    /**
     * numTables is kept apart from pFreqTables, which stays null until filled.
     */
    public int numTables;
    public List<FREQUENCY_HOP_TABLE> pFreqTables;
}
