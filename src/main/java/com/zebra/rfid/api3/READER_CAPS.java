/*
 * Holds a reader's reported capabilities as a record of public fields with no behaviour: identity,
 * port counts, feature flags, limits and radio tables. Nothing here validates or fills the fields,
 * so until a caller sets them, object fields are null, numbers zero and flags false.
 */
package com.zebra.rfid.api3;

/**
 *  Describes the reader capabilities.
 *
 * @exclude
 */
class READER_CAPS
{
    public STRUCT_INFO		structInfo;
    public READER_ID	readerID;	
    public String		modelName;
    public String		firmWareVersion;
    public short		numAntennas;
    public short		numGPIs;
    public short		numGPOs;

    public boolean		utcClockSupported;
    public RECEIVE_SENSITIVITY_TABLE receiveSensitivtyTable;	
    public PER_ANTENNA_RECEIVE_SENSITIVITY_RANGE perAntennaReceiveSensitivtyRange;
    public boolean		blockEraseSupported;		
    public boolean          blockWriteSupported;
    public boolean          stateAwareSingulationSupported;
    public boolean          recommissionSupported;
    public boolean          blockPermalockSupported;
    public boolean          writeUMISupported;
    public boolean          radioPowerControlSupported;
    public short            maxNumOperationsInAccessSequence;
    public short            maxNumPreFilters;
    public RF_MODES             rfModes;
    public short            countryCode;
    /**
     * Sits beside communicationStandard as a raw int; nothing in this class keeps the two in step.
     */
    public int              enumCommunicationStandard;
    public COMMUNICATION_STANDARD communicationStandard;
    public TRANSMIT_POWER_LEVEL_TABLE     transmitPowerLevelTable;
    public boolean          hoppingEnabled;
    public FREQ_HOP_INFO          freqHopInfo;
    public FIXED_FREQ_INFO          fixedFreqInfo;
    public boolean          tagEventReportingSupported;
    public boolean          rssiFilterSupported;
    public boolean          NXPCommandsSupported;
    public boolean          tagLocationingSupported;
    public DUTY_CYCLE_TABLE dutyCycleTable;
    /**
     * Has no fixed length and stays null unless assigned.
     */
    public int[]           reserved;
};
