/*
 * Carries a regulatory setting between application and reader. Public setters let an application
 * give the region, standard, hopping and channels. The channel-selectable and LBT flags and the
 * transmit power limits can be set only from within the package and have no public getter.
 */
package com.zebra.rfid.api3;

/**
 * The reader's regulatory setting: region, communication standard, hopping and the channels in
 * use. Config.getRegulatoryConfig fills one from the reader; setRegulatoryConfig sends one.
 */
public class RegulatoryConfig {

    private String region;
    private String standardName;
    private boolean isHoppingOn;
    private String[] enabledChannels;
    private boolean channelSelectable;
    private boolean lbtConfigurable;
    /**
     * Package-private and 0 at first, so a config built by an application carries 0 for both
     * limits until package code sets them.
     */
    int maxTransmitPowerLevelValue;
    int minTransmitPowerLevelValue;

    public RegulatoryConfig() {
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getStandardName() {
        return standardName;
    }

    public void setStandardName(String standardName) {
        this.standardName = standardName;
    }

    public boolean isHoppingon() {
        return isHoppingOn;
    }

    public void setIsHoppingOn(boolean isHoppingOn) {
        this.isHoppingOn = isHoppingOn;
    }

    public String[] getEnabledchannels() {
        return enabledChannels;
    }

    /**
     * Stores the caller's array without copying it, and getEnabledchannels returns that same
     * array, so later writes to it change this config.
     */
    public void setEnabledChannels(String[] enabledChannels) {
        this.enabledChannels = enabledChannels;
    }

    void setChannelSelectable(boolean channelSelectable) {
        this.channelSelectable = channelSelectable;
    }

    void setLBTConfigurable(boolean lbtConfigurable) {
        this.lbtConfigurable = lbtConfigurable;
    }

    void setMaxTransmitPowerLevelValue(int maxTransmitPowerLevelValue) {
        this.maxTransmitPowerLevelValue = maxTransmitPowerLevelValue;
    }

    void setMinTransmitPowerLevelValue(int minTransmitPowerLevelValue) {
        this.minTransmitPowerLevelValue = minTransmitPowerLevelValue;
    }
}
