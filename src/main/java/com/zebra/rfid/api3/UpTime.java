package com.zebra.rfid.api3;

/**
 * First and last seen time stamps of a tag in milliseconds, used when the reader has no UTC clock.
 */
public class UpTime {
    /**
     * Package-private so the parser can fill them; both read 0 until a report does.
     */
    long m_FirstSeenTimeStamp;
    long m_LastSeenTimeStamp;

    UpTime() {
    }

    public long getFirstSeenTimeStamp() {
        return m_FirstSeenTimeStamp;
    }

    public long getLastSeenTimeStamp() {
        return m_LastSeenTimeStamp;
    }
}
