package com.zebra.rfid.api3;

import java.util.ArrayList;

/**
 * The RF modes of one air protocol; the index of an entry is what an antenna's RF configuration
 * selects.
 */
public class RFModeTable {

    int protocolID;
    /**
     * A raw list whose entries must all be RFModeTableEntry; anything else fails the cast in
     * getRFModeTableEntryInfo.
     */
    ArrayList m_RFModeTableEntries = new ArrayList();

    RFModeTable() {
    }

    public int length() {
        return m_RFModeTableEntries.size();
    }

    /**
     * Throws IndexOutOfBoundsException outside 0 to length()-1.
     */
    public RFModeTableEntry getRFModeTableEntryInfo(int index) {
        return (RFModeTableEntry) m_RFModeTableEntries.get(index);
    }
}
