package com.zebra.rfid.api3;

/** Radio communication standard related information. */
public class CommunicationStandardInfo {

  /* Friendly region name associated with the standard */
  public String m_sRregionName = "";

  /** Friendly communication standard name. */
  public String m_sStandardName = "";

  /* Whether frequency hopping is configurable */
  public boolean m_bIsHoppingConfigurable = false;

  /** channels index list for fixed channel */
  public int[] m_ChannelIndexList = {};

  /** channel frequency value list for fixed channel */
  public int[] m_ChannelFrequencyValueList = {};

  /* Country the standard belongs to */
  String m_sCountry;

  /* Communication standard and regulatory domain codes of the reader's NVM */
  byte m_CommSTDCode;
  byte m_RegulatoryCode;

  /* Maximum power and channel on/off timings, in milliseconds */
  int m_MaxPower;
  short m_msMaxOnTime;
  short m_msMaxOffTime;
  short m_NoHopChannelOffTime;

  public String getRegionName() {
    return m_sRregionName;
  }

  public String getStandardName() {
    return m_sStandardName;
  }

  public boolean getIsHoppingConfigurable() {
    return m_bIsHoppingConfigurable;
  }

  /**
   * Returns the backing array itself, so a caller's changes alter this object.
   */
  public int[] getChannelIndexList() {
    return m_ChannelIndexList;
  }

  /**
   * Same shared array as the field; copy it before modifying.
   */
  public int[] getChannelFrequencyValueList() {
    return m_ChannelFrequencyValueList;
  }
}
