/*
 * Holds the fields of one tag report as package-private members, so code in this package writes
 * them, through the package-private setters or directly, while applications see only the public
 * getters. Several fields have no setter here, such as the words-written count, the permalock
 * mask, the location flag and the Gen2 v2 response; only package code can write them directly.
 * Object fields start null, numbers zero and flags false until filled. SeenTime and
 * MultiTagLocateInfo are created with the object, but LocationInfo and AccessOperationResult are
 * not.
 */
package com.zebra.rfid.api3;

/**
 * One tag report: the protocols fill the fields while parsing a read or an access result, and the
 * application reads them through the getters. Fields not reported by the reader keep their
 * defaults.
 */
public class TagData {

    String m_sTagID;
    String m_ResponseData;
    GEN2V2_OPERATION_STATUS m_eG2v2Status;
    GEN2V2_OPERATION_CODE m_eG2v2OpCode;
    int m_PC;
    /**
     * Stored as a signed short, so a CRC above 0x7FFF reads as negative: 0xABCD comes back from
     * getCRC as -21555, and masking with 0xFFFF gives 43981 again.
     */
    short m_CRC;
    String m_sCRC;
    /**
     * Also a signed short that getXPCW1 returns unchanged, so the same 0xFFFF mask recovers the
     * unsigned word.
     */
    short m_XPC;
    short m_AntennaID;
    short m_PeakRSSI;
    short m_PhaseInfo;
    String m_Channel;
    String m_ChannelFreq;
    short m_ChannelIndex;
    int m_TagSeenCount;
    String m_TID;
    String m_User;
    boolean m_brandIDStatus;
    short m_brandValid;
    ACCESS_OPERATION_CODE m_eOpCode;
    ACCESS_OPERATION_STATUS m_eOpStatus;
    MEMORY_BANK m_eMemoryBank;
    String m_MemoryBankData;
    int m_nMemoryBankDataOffset;
    String m_PermaLockData;
    int m_nNumWordsWritten;
    short m_TagControlData;
    SYSTEMTIME m_TagEventTimeStamp;
    boolean m_bContainsLocationInfo;
    int AccessOptErrorCode;
    boolean multiTagLocated;

    public SeenTime SeenTime = new SeenTime();
    public LocationInfo LocationInfo;
    public AccessOperationResult AccessOperationResult;
    /**
     * Built from this TagData while its fields are still at their defaults, because field
     * initializers run before the constructor body and before any setter.
     */
    public MultiTagLocateInfo MultiTagLocateInfo = new MultiTagLocateInfo(this);

    public TagData() {
    }

    public String getTagID() {
        return m_sTagID;
    }

    /**
     * Stores the string as given; getTagID returns null until this is called.
     */
    void setTagID(String tagID) {
        m_sTagID = tagID;
    }

    public int getPC() {
        return m_PC;
    }

    void setPC(int pc) {
        m_PC = pc;
    }

    public short getCRC() {
        return m_CRC;
    }

    void setCRC(short crc) {
        m_CRC = crc;
    }

    public short getXPCW1() {
        return m_XPC;
    }

    void setXPCW1(short xpc) {
        m_XPC = xpc;
    }

    public short getAntennaID() {
        return m_AntennaID;
    }

    void setAntennaID(short antennaID) {
        m_AntennaID = antennaID;
    }

    public short getPeakRSSI() {
        return m_PeakRSSI;
    }

    void setPeakRSSI(short peakRSSI) {
        m_PeakRSSI = peakRSSI;
    }

    public short getM_PhaseInfo() {
        return m_PhaseInfo;
    }

    void setM_PhaseInfo(short phaseInfo) {
        m_PhaseInfo = phaseInfo;
    }

    public short getChannelIndex() {
        return m_ChannelIndex;
    }

    void setChannelIndex(short channelIndex) {
        m_ChannelIndex = channelIndex;
    }

    void setChannelFreq(String channelFreq) {
        m_ChannelFreq = channelFreq;
    }

    public int getTagSeenCount() {
        return m_TagSeenCount;
    }

    void setTagSeenCount(int tagSeenCount) {
        m_TagSeenCount = tagSeenCount;
    }

    public short getM_brandValid() {
        return m_brandValid;
    }

    void setM_brandValid(short brandValid) {
        m_brandValid = brandValid;
    }

    /** Whether the tag answered the brand check with the brand ID asked for. */
    public boolean getBrandIDStatus() {
        return m_brandIDStatus;
    }

    public ACCESS_OPERATION_CODE getOpCode() {
        return m_eOpCode;
    }

    void setOpCode(ACCESS_OPERATION_CODE opCode) {
        m_eOpCode = opCode;
    }

    public ACCESS_OPERATION_STATUS getOpStatus() {
        return m_eOpStatus;
    }

    /**
     * Returns the same field as getOpStatus; setAccessOperationStatus is the one setter that
     * writes it.
     */
    public ACCESS_OPERATION_STATUS getAccessOperationStatus() {
        return m_eOpStatus;
    }

    void setAccessOperationStatus(ACCESS_OPERATION_STATUS opStatus) {
        m_eOpStatus = opStatus;
    }

    public MEMORY_BANK getMemoryBank() {
        return m_eMemoryBank;
    }

    void setMemoryBank(MEMORY_BANK memoryBank) {
        m_eMemoryBank = memoryBank;
    }

    public String getMemoryBankData() {
        return m_MemoryBankData;
    }

    void setMemoryBankData(String memoryBankData) {
        m_MemoryBankData = memoryBankData;
    }

    public int getM_nMemoryBankDataOffset() {
        return m_nMemoryBankDataOffset;
    }

    void setM_nMemoryBankDataOffset(int memoryBankDataOffset) {
        m_nMemoryBankDataOffset = memoryBankDataOffset;
    }

    /**
     * Words written by a write, block write or block erase.
     */
    public int getNumberOfWords() {
        return m_nNumWordsWritten;
    }

    /**
     * The lock status mask a block permalock query reports (hex, one bit a block).
     */
    public String getPermaLockData() {
        return m_PermaLockData;
    }

    public short getTagControlData() {
        return m_TagControlData;
    }

    void setTagControlData(short tagControlData) {
        m_TagControlData = tagControlData;
    }

    /**
     * Returns the stored SYSTEMTIME itself, and its fields are public, so changes made by the
     * caller show up in this tag's time stamp.
     */
    public SYSTEMTIME getTagEventTimeStamp() {
        return m_TagEventTimeStamp;
    }

    void setTagEventTimeStamp(SYSTEMTIME tagEventTimeStamp) {
        m_TagEventTimeStamp = tagEventTimeStamp;
    }

    /**
     * Replaces the SeenTime object instead of filling it, so a SeenTime reference taken from this
     * tag before the call keeps the old times.
     */
    void setUISeenTime(SeenTime seenTime) {
        SeenTime = seenTime;
    }

    /**
     * True when the report carries a locate result; LocationInfo then holds it.
     */
    public boolean isContainsLocationInfo() {
        return m_bContainsLocationInfo;
    }

    /**
     * Response data and status of a Gen2 v2 operation (authenticate, read buffer, crypto).
     */
    public String getG2v2Response() {
        return m_ResponseData;
    }

    public GEN2V2_OPERATION_STATUS getG2v2Status() {
        return m_eG2v2Status;
    }
}
