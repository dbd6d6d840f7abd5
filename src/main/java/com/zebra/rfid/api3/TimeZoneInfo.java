package com.zebra.rfid.api3;

/**
 * The reader's time zones, as ReaderManagement.getTimeZoneList returns them, and the index of the
 * active one.
 */
public class TimeZoneInfo {
    private String[] m_TimeZones;
    private int m_nActiveTimeZoneIndex;

    TimeZoneInfo(String[] timeZones, int activeTimeZoneIndex) {
        // The array is stored as given, and getTimeZones returns that same array, so a caller's
        // changes show here.
        m_TimeZones = timeZones;
        m_nActiveTimeZoneIndex = activeTimeZoneIndex;
    }

    public String[] getTimeZones() {
        return m_TimeZones;
    }

    public int getActiveTimeZoneIndex() {
        return m_nActiveTimeZoneIndex;
    }
}
