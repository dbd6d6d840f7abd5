package com.zebra.rfid.api3;

public class LocationInfo {
    /**
     * Zero until the package fills it; the package-private constructor keeps callers from creating
     * instances.
     */
    short relativeDistance = 0;

    LocationInfo()
    {

    }

    public short getRelativeDistance() {
        return relativeDistance;
    }

}
