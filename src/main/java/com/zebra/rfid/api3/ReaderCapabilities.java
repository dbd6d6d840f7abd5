/*
 * Holds the capabilities of one connected reader: scalar fields, value arrays and four nested
 * objects for identification, supported regions, frequency-hop tables and RF modes. getReaderCaps
 * and updateReaderCaps pass the whole object to API3Wrapper, which writes into it. The
 * package-private setters let other code in the package set single values, and the public getters
 * expose the results to applications. m_hReaderHandle must be set before either fetch. dispose
 * empties the three nested lists but leaves the scalar fields, the arrays and ReaderID as they
 * were.
 */
package com.zebra.rfid.api3;

import java.util.ArrayList;

/**
 * What the connected reader supports. getReaderCaps() has the protocol fill the fields from the
 * reader; until then they keep their defaults (null, 0, false).
 */
public class ReaderCapabilities {

    /**
     * Handle of the open reader connection, passed to every API3Wrapper call and to
     * ProcessErrorCode. Nothing here assigns it, so it stays 0 until code in the package sets it.
     */
    int m_hReaderHandle;

    String m_sModelName;
    /**
     * Has a getter but no setter, so it changes only through direct field assignment from code in
     * the package.
     */
    String m_sSerialNumber;
    String m_sFirwareVersion;
    String m_sManufacturerName;
    String m_sManufacturingDate;
    String scannerName;
    String asciiVersion;
    String airProtocolVersion;
    /**
     * The counts stay 0 until a fetch or a setter runs, so a 0 can mean either no ports or no data
     * yet.
     */
    int m_nNumAntennaSupported;
    int m_nNumGPIPorts;
    int m_nNumGPOPorts;
    int m_nMaxNumOperationsInAccessSequence;
    int m_nMaxNumPreFilters;
    int m_nCountryCode;
    COMMUNICATION_STANDARD m_eCommunicationStandard;
    /**
     * The four value arrays stay null until filled. Their getters hand out the stored array
     * itself, so a caller writing into a returned array changes what every later getter call
     * returns.
     */
    int[] m_TransmitPowerLevelValues;
    int[] m_ReceiveSensitivityValues;
    int[] m_FixedFreqValues;
    short[] m_DutyCycleValues;
    boolean m_bIsHoppingEnabled;
    boolean m_bIsUTCClockSupported;
    boolean m_bIsBlockEraseSupported;
    boolean m_bIsBlockWriteSupported;
    boolean m_bIsBlockPermalockSupported;
    boolean m_bIsTagInventoryStateAwareSingulationSupported;
    boolean m_bIsRSSIFilterSupported;
    boolean m_bIsTagEventReportingSupported;
    boolean m_bIsRecommisionSupported;
    boolean m_bIsWriteUMISupported;
    boolean m_bIsRadioPowerControlSupported;
    boolean m_bIsNXPCommandSupported;
    boolean m_bIsFujitsuCommandSupported;
    boolean m_bIsImpinjCommandSupported;
    boolean m_bIsTagLocationingSupported;
    boolean m_bIsTagPhaseReportingSupported;
    boolean m_IsPeriodicTagReportsSupported;
    boolean m_IsZoneSuppported;
    boolean m_IsAntennaRFConfigSupported;
    boolean m_IsTagMovingStationarySupported;
    boolean m_SledBatteryStatusSupported;
    boolean m_radioTransmitDelaySupported;

    /**
     * These are created along with the object, so they are non-null from the start. Being public
     * and non-final, a caller can still replace them.
     */
    public ReaderIdentification ReaderID = new ReaderIdentification();
    public SupportedRegions SupportedRegions = new SupportedRegions();
    public FrequencyHopInfo FrequencyHopInfo = new FrequencyHopInfo();
    public RFModes RFModes = new RFModes();

    /**
     * Package-private, so applications get an instance only through code in the package. Every
     * field keeps its Java default except the four nested objects.
     */
    ReaderCapabilities() {
    }

    /**
     * Reads the capabilities from the reader into this object.
     */
    void getReaderCaps() throws InvalidUsageException, OperationFailureException {
        // Passes this object so the wrapper writes the results straight into its fields. Any
        // result other than RFID_API_SUCCESS is handed to ProcessErrorCode.ThrowException together
        // with the handle and the operation name.
        RFIDResults result = API3Wrapper.GetReaderCaps(m_hReaderHandle, this);
        if (RFIDResults.RFID_API_SUCCESS != result) {
            ProcessErrorCode.ThrowException(m_hReaderHandle, "getReaderCaps", result, true);
        }
    }

    /**
     * Reads again what a configuration change (e.g. a new region) may have changed.
     */
    void updateReaderCaps() throws InvalidUsageException, OperationFailureException {
        // Follows the same pattern as getReaderCaps through a different wrapper entry, so it needs
        // the same handle and reports failures under the name updateReaderCaps.
        RFIDResults result = API3Wrapper.UpdateReaderCaps(m_hReaderHandle, this);
        if (RFIDResults.RFID_API_SUCCESS != result) {
            ProcessErrorCode.ThrowException(m_hReaderHandle, "updateReaderCaps", result, true);
        }
    }

    void dispose() {
        // In an expression a variable name wins over a type name, so SupportedRegions,
        // FrequencyHopInfo and RFModes here mean the fields, not the classes. After this call
        // RFModes.length() returns 0.
        SupportedRegions.m_SupportedRegions.clear();
        FrequencyHopInfo.m_FrepuencyHopTables.clear();
        RFModes.m_RFModeTables.clear();
    }

    public String getModelName() {
        return m_sModelName;
    }

    void setModelName(String value) {
        m_sModelName = value;
    }

    public String getSerialNumber() {
        return m_sSerialNumber;
    }

    public String getFirwareVersion() {
        return m_sFirwareVersion;
    }

    void setFirwareVersion(String value) {
        m_sFirwareVersion = value;
    }

    public int getNumAntennaSupported() {
        return m_nNumAntennaSupported;
    }

    void setNumAntennaSupported(int value) {
        m_nNumAntennaSupported = value;
    }

    public int getNumGPIPorts() {
        return m_nNumGPIPorts;
    }

    void setNumGPIPorts(int value) {
        m_nNumGPIPorts = value;
    }

    public int getNumGPOPorts() {
        return m_nNumGPOPorts;
    }

    void setNumGPOPorts(int value) {
        m_nNumGPOPorts = value;
    }

    public int getMaxNumOperationsInAccessSequence() {
        return m_nMaxNumOperationsInAccessSequence;
    }

    void setMaxNumOperationsInAccessSequence(int value) {
        m_nMaxNumOperationsInAccessSequence = value;
    }

    public int getMaxNumPreFilters() {
        return m_nMaxNumPreFilters;
    }

    void setMaxNumPreFilters(int value) {
        m_nMaxNumPreFilters = value;
    }

    /**
     * Returns the raw numeric code; nothing in this class maps it to COUNTRY_CODE.
     */
    public int getCountryCode() {
        return m_nCountryCode;
    }

    void setCountryCode(int value) {
        m_nCountryCode = value;
    }

    public COMMUNICATION_STANDARD getCommunicationStandard() {
        return m_eCommunicationStandard;
    }

    void setCommunicationStandard(COMMUNICATION_STANDARD value) {
        m_eCommunicationStandard = value;
    }

    public int[] getTransmitPowerLevelValues() {
        return m_TransmitPowerLevelValues;
    }

    void setTransmitPowerLevelValues(int[] value) {
        m_TransmitPowerLevelValues = value;
    }

    public int[] getReceiveSensitivityValues() {
        return m_ReceiveSensitivityValues;
    }

    void setReceiveSensitivityValues(int[] value) {
        m_ReceiveSensitivityValues = value;
    }

    public int[] getFixedFreqValues() {
        return m_FixedFreqValues;
    }

    void setFixedFreqValues(int[] value) {
        m_FixedFreqValues = value;
    }

    public short[] getDutyCycleValues() {
        return m_DutyCycleValues;
    }

    void setDutyCycleValues(short[] value) {
        m_DutyCycleValues = value;
    }

    public boolean isHoppingEnabled() {
        return m_bIsHoppingEnabled;
    }

    void setHoppingEnabled(boolean value) {
        m_bIsHoppingEnabled = value;
    }

    public boolean isUTCClockSupported() {
        return m_bIsUTCClockSupported;
    }

    void setUTCClockSupported(boolean value) {
        m_bIsUTCClockSupported = value;
    }

    public boolean isBlockEraseSupported() {
        return m_bIsBlockEraseSupported;
    }

    void setBlockEraseSupported(boolean value) {
        m_bIsBlockEraseSupported = value;
    }

    public boolean isBlockWriteSupported() {
        return m_bIsBlockWriteSupported;
    }

    void setBlockWriteSupported(boolean value) {
        m_bIsBlockWriteSupported = value;
    }

    public boolean isBlockPermalockSupported() {
        return m_bIsBlockPermalockSupported;
    }

    void setBlockPermalockSupported(boolean value) {
        m_bIsBlockPermalockSupported = value;
    }

    public boolean isTagInventoryStateAwareSingulationSupported() {
        return m_bIsTagInventoryStateAwareSingulationSupported;
    }

    void setTagInventoryStateAwareSingulationSupported(boolean value) {
        m_bIsTagInventoryStateAwareSingulationSupported = value;
    }

    public boolean isRSSIFilterSupported() {
        return m_bIsRSSIFilterSupported;
    }

    void setRSSIFilterSupported(boolean value) {
        m_bIsRSSIFilterSupported = value;
    }

    public boolean isTagEventReportingSupported() {
        return m_bIsTagEventReportingSupported;
    }

    void setTagEventReportingSupported(boolean value) {
        m_bIsTagEventReportingSupported = value;
    }

    public boolean isRecommisionSupported() {
        return m_bIsRecommisionSupported;
    }

    void setRecommisionSupported(boolean value) {
        m_bIsRecommisionSupported = value;
    }

    public boolean isWriteUMISupported() {
        return m_bIsWriteUMISupported;
    }

    void setWriteUMISupported(boolean value) {
        m_bIsWriteUMISupported = value;
    }

    public boolean isRadioPowerControlSupported() {
        return m_bIsRadioPowerControlSupported;
    }

    void setRadioPowerControlSupported(boolean value) {
        m_bIsRadioPowerControlSupported = value;
    }

    public boolean isNXPCommandSupported() {
        return m_bIsNXPCommandSupported;
    }

    void setNXPCommandSupported(boolean value) {
        m_bIsNXPCommandSupported = value;
    }

    public boolean isTagLocationingSupported() {
        return m_bIsTagLocationingSupported;
    }

    void setTagLocationingSupported(boolean value) {
        m_bIsTagLocationingSupported = value;
    }

    /**
     * Uses the get prefix, unlike the other boolean getters, and has no setter, so the field
     * changes only through direct assignment from within the package.
     */
    public boolean getIsTagPhaseReportingSupported() {
        return m_bIsTagPhaseReportingSupported;
    }

    public boolean isPeriodicTagReportsSupported() {
        return m_IsPeriodicTagReportsSupported;
    }

    void setPeriodicTagReportsSupported(boolean value) {
        m_IsPeriodicTagReportsSupported = value;
    }

    public boolean isZoneSuppported() {
        return m_IsZoneSuppported;
    }

    void setZoneSuppported(boolean value) {
        m_IsZoneSuppported = value;
    }

    public boolean isAntennaRFConfigSupported() {
        return m_IsAntennaRFConfigSupported;
    }

    void setAntennaRFConfigSupported(boolean value) {
        m_IsAntennaRFConfigSupported = value;
    }

    public boolean isTagMovingStationarySupported() {
        return m_IsTagMovingStationarySupported;
    }

    void setTagMovingStationarySupported(boolean value) {
        m_IsTagMovingStationarySupported = value;
    }

    /**
     * Identity of the reader: its id and what kind of id it is.
     */
    public class ReaderIdentification {
        /**
         * ReaderIdentification is an inner class, so each instance is tied to the
         * ReaderCapabilities that created it. Both fields stay null until the setters or other
         * package code assign them.
         */
        String m_sID;
        READER_ID_TYPE m_eType;

        /**
         * Package-private, and as an inner class it needs an enclosing ReaderCapabilities, so
         * applications get one only through the ReaderID field.
         */
        ReaderIdentification() {
        }

        public String getID() {
            return m_sID;
        }

        void setID(String id) {
            m_sID = id;
        }

        public READER_ID_TYPE getReaderIDType() {
            return m_eType;
        }

        void setReaderIDType(READER_ID_TYPE type) {
            m_eType = type;
        }
    }
}
