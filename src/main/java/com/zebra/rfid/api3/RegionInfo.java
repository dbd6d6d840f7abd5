/*
 * Describes one region the reader supports, filled through package-private fields and setters and
 * read through public getters. standardName and the LBT flag have setters but no getter.
 */
package com.zebra.rfid.api3;

/**
 * A region the reader supports: its name, country code, communication standard and channels.
 */
public class RegionInfo {

    String m_sName;
    String m_sRegionCode;
    String standardName;
    String[] m_SupportedChannels;
    boolean m_bHoppingConfigurable;
    boolean isChannelSelectable;
    boolean m_bLBTConfigurable;
    int m_index;
    int m_userNVM;
    String m_skuId;
    byte m_communicationStandardCode;
    byte m_regulatoryDomainCode;

    /**
     * Package-private, so instances come only from code in the package.
     */
    RegionInfo() {
    }

    public String getName() {
        return m_sName;
    }

    public String getRegionCode() {
        return m_sRegionCode;
    }

    /**
     * Returns the stored array itself, which is null until set.
     */
    public String[] getSupportedChannels() {
        return m_SupportedChannels;
    }

    public boolean isHoppingConfigurable() {
        return m_bHoppingConfigurable;
    }

    void setStandardName(String standardName) {
        this.standardName = standardName;
    }

    void setLBTConfigurable(boolean lbtConfigurable) {
        m_bLBTConfigurable = lbtConfigurable;
    }
}
