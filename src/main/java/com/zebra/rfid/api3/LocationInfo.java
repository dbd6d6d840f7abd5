/*
 * Holds a tag's relative distance, which only code in this package can set.
 */
package com.zebra.rfid.api3;

public class LocationInfo {
    short m_RelativeDistance = 0;

    LocationInfo()
    {

    }

    public short getRelativeDistance() {
        return m_RelativeDistance;
    }

}
