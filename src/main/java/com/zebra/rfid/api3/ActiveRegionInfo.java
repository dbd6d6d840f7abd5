package com.zebra.rfid.api3;

/**
 * Region the NGE radio runs in, read from the regulatory record the host service returns.
 */
public class ActiveRegionInfo {
    public String m_sRregionName;
    public String m_sStandardName;
    public String m_Country;
    public String[] m_SupportedChannels;
    public short m_MaxPower;
    public int m_NoOfChannels;
    public boolean m_bIsHoppingOn;
    public int m_RegulatoryCode;
    public int m_CommSTD;
    public int[] m_ChanneIndexList;
    public String[] m_SelectedChannels;

    /**
     * Returns the stored array itself, so changes by the caller show up in this object.
     */
    public int[] getChannelIndexList() {
        return m_ChanneIndexList;
    }
}
