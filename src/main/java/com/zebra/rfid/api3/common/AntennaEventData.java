package com.zebra.rfid.api3.common;

/**
 * Antenna alarm reported by the NGE radio: which antenna and whether it was connected or
 * disconnected.
 */
public class AntennaEventData {
    private short antennaID;
    private ANTENNA_EVENT_TYPE antennaEvent;

    /**
     * Both fields are set in one call. Until it is called, antennaEvent is null and antennaID is
     * 0.
     */
    public void SetAntennaEventData(short antennaID, ANTENNA_EVENT_TYPE antennaEvent) {
        this.antennaID = antennaID;
        this.antennaEvent = antennaEvent;
    }

    public short getAntennaID() {
        return antennaID;
    }

    public ANTENNA_EVENT_TYPE getAntennaEvent() {
        return antennaEvent;
    }
}
