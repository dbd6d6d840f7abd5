package com.zebra.rfid.api3;

/**
 * Represents the parameters related to a regulatory region.
 */
public class REGULATORY_CONFIG_DATA {
    public REGULATORY_CONFIG_DATA() {
    }
    /**
     * The arrays and objects passed in are stored by reference, so a later change by the caller is
     * visible through this instance.
     */
    public REGULATORY_CONFIG_DATA(NGE_REGULATORY_CODE regulatoryCode, String regulatoryName, REG_REGION_DOMAIN regulatoryDomain, byte noOfChannels, int[] channelFreqList, CHANNEL_TIMING regulatoryChannelTiming, short maxRFPower, short defaultRFPower, boolean hop_channel_Configurable, REGULATORY_LINKPROFILE_DATA linkProfileData){
        this.regulatoryCode = regulatoryCode;
        this.regulatoryName = regulatoryName;
        this.regulatoryDomain = regulatoryDomain;
        this.noOfChannels = noOfChannels;
        this.channelFreqList = channelFreqList;
        this.regulatoryChannelTiming = regulatoryChannelTiming;
        this.maxRFPower = maxRFPower;
        this.defaultRFPower = defaultRFPower;
        this.hop_channel_Configurable = hop_channel_Configurable;
        this.linkProfileData = linkProfileData;
    }
    /**
     * Maximum number of channels.
     */
    public final int REGULATORY_MAX_NUM_CHANNELS = 50;

    /**
     *  Regulatory region code.
     */
    public NGE_REGULATORY_CODE regulatoryCode;

    /**
     * Name of the regulatory region.
     */
    public String regulatoryName;

    /**
     * Domain uses this region data.
     */
    public REG_REGION_DOMAIN regulatoryDomain;

    /**
     * Total number of channels.
     */
    public byte noOfChannels;

    /**
     * Channel frequency list.
     */
    public int[] channelFreqList = new int[REGULATORY_MAX_NUM_CHANNELS];

    /**
     * Scan and dwell time duration.
     */
    public CHANNEL_TIMING regulatoryChannelTiming;

    /**
     * Maximum transmit power value.
     */
    public short maxRFPower;

    /**
     * Default transmit power.
     */
    public short defaultRFPower;

    /**
     * Whether specific hop channels can be configured for the region.
     */
    public boolean hop_channel_Configurable;

    /**
     * Link profile data for the region.
     */
    public REGULATORY_LINKPROFILE_DATA linkProfileData;
}
