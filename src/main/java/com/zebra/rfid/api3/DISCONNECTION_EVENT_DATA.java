package com.zebra.rfid.api3;

/**
 * Why and from which reader a disconnection was reported. Setters are package-private, so only
 * the protocols fill it.
 */
public class DISCONNECTION_EVENT_DATA {

    /**
     * eventInfo is public and has no setter; cause and readerName stay null until set.
     */
    public DISCONNECTION_EVENT_TYPE eventInfo;
    private String cause;
    private String readerName;

    public String getCause() {
        return cause;
    }

    void setCause(String cause) {
        this.cause = cause;
    }

    public String getreadername() {
        return readerName;
    }

    void setreadername(String readerName) {
        this.readerName = readerName;
    }
}
