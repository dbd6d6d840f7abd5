package com.zebra.rfid.api3;

/**
 * A communication standard offered in a region, with its display name.
 */
public class CommunicationStandard {
    /**
     * Both fields are public and stored as given; the name is not checked against the code.
     */
    public COMMUNICATION_STANDARDS Standard;
    public String StandardName;

    public CommunicationStandard(COMMUNICATION_STANDARDS standard, String standardName) {
        this.Standard = standard;
        this.StandardName = standardName;
    }
}
