package com.zebra.rfid.api3;

/**
 * Cable loss of one antenna's cable: its length and its loss per 100 feet, so the reader can compensate the transmit power.
 */
public class CableLossCompensation {

    /**
     * The setters store any int without checking its range or the antenna id.
     */
    private int antennaID;
    private int cableLengthInFeet;
    private int cableLossPer100Feet;

    public CableLossCompensation() {
    }

    public int getAntennaID() {
        return antennaID;
    }

    /**
     * The id is not checked against the reader's antenna count.
     */
    public void setAntennaID(int antennaID) {
        this.antennaID = antennaID;
    }

    public int getCableLengthInFeet() {
        return cableLengthInFeet;
    }

    public void setCableLengthInFeet(int cableLengthInFeet) {
        this.cableLengthInFeet = cableLengthInFeet;
    }

    public int getCableLossPer100Feet() {
        return cableLossPer100Feet;
    }

    public void setCableLossPer100Feet(int cableLossPer100Feet) {
        this.cableLossPer100Feet = cableLossPer100Feet;
    }
}
