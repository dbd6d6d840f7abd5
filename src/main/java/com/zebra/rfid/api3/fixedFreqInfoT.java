package com.zebra.rfid.api3;

import java.util.List;

/**
 * Fixed-frequency channel list of a non-hopping region.
 */
public class fixedFreqInfoT {
    /**
     * numFreq is kept apart from the list; nothing here keeps it equal to pFreqList.size().
     */
    public int numFreq;
    public List<Integer> pFreqList;
}
