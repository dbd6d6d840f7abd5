package com.zebra.rfid.api3;

import java.util.ArrayList;

/**
 * The RF mode tables the reader supports, one per air protocol.
 */
public class RFModes {

    /**
     * A raw list whose entries must all be RFModeTable; anything else fails the cast in
     * getRFModeTableInfo.
     */
    ArrayList m_RFModeTables = new ArrayList();

    RFModes() {
    }

    public int length() {
        return m_RFModeTables.size();
    }

    /**
     * Throws IndexOutOfBoundsException outside 0 to length()-1.
     */
    public RFModeTable getRFModeTableInfo(int index) {
        return (RFModeTable) m_RFModeTables.get(index);
    }
}
