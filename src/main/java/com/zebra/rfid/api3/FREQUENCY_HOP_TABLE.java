package com.zebra.rfid.api3;

import java.util.List;

/**
 * One frequency hop table: its id and the channel frequencies in hop order.
 */
public class FREQUENCY_HOP_TABLE {
    public int hopTableID;
    /**
     * numFreq is set separately and is not checked against freqList's size.
     */
    public short numFreq;
    public List<Integer> freqList;
}
