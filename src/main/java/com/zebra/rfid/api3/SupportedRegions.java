package com.zebra.rfid.api3;

import java.util.ArrayList;

/**
 * The regions the reader may be set to, in the order the reader lists them.
 */
public class SupportedRegions {

    /**
     * Package-private and filled in the reader's order; length() and getRegionInfo read it
     * directly.
     */
    ArrayList<RegionInfo> m_SupportedRegions = new ArrayList<RegionInfo>();

    SupportedRegions() {
    }

    public int length() {
        return m_SupportedRegions.size();
    }

    /**
     * Throws IndexOutOfBoundsException outside 0 to length()-1.
     */
    public RegionInfo getRegionInfo(int index) {
        return m_SupportedRegions.get(index);
    }
}
