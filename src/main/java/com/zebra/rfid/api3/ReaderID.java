package com.zebra.rfid.api3;

/**
 * Identity of the NGE reader: the id type and its serial number.
 */
public class ReaderID {
    /**
     * Both fields are public and start null.
     */
    public EIdentificationTypeT eIdType;
    public String readerID;
}
