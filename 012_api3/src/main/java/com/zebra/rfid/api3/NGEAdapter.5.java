package com.zebra.rfid.api3;
import com.zebra.rfid.api3.common.PixieModelInfo;
import com.zebra.rfid.api3.eventHandling.EventListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.logging.Level;

/**
 * Reads the NGE radio's capabilities into these fields and copies them into
 * rfidGlobalData.readerCapabilities.
 */
public class NGEAdapter implements EventListener {
    public static final IRFIDLogger LOGGER = IRFIDLogger.getLogger(NGEAdapter.class.getSimpleName());
    /**
     * All power fields share one unit; SetPowerBoundary and SetPowerFromRegion keep powerMax and
     * powerDefault on the grid powerMin + k * powerStep.
     */
    short powerStep;
    short powerMax;
    int numRfModesSupported;
    short powerMin;
    short maxNumberofAntennas;
    int maxLinkProfiles;
    int defaultLinkProfileIdx;
    int numberOfChannels;
    LINK_PROFILE_DATA[] ngeLinkProfileData;
    ArrayList<Integer> frequenciesOfChannels = new ArrayList<>();
    short maxNumberofGPI;
    short maxNumberofGPO;
    short maxNumOperationsInAccessSequence;
    short maxNumPreFilters;
    int hardwareID;
    String firmWareVersion;
    String modelName;
    int manufactureDate;
    boolean utcClockSupported;
    boolean blockEraseSupported;
    boolean blockWriteSupported;
    boolean stateAwareSingulationSupported;
    boolean recommissionSupported;
    boolean blockPermalockSupported;
    boolean writeUMISupported;
    boolean radioPowerControlSupported;
    boolean radioTransmitDelaySupported;
    boolean tagEventReportingSupported;
    boolean rssiFilterSupported;
    boolean nXPCommandsSupported;
    boolean tagLocationingSupported;
    boolean fujitsuCommandsSupported;
    boolean impinjCommandSupported;
    boolean sledBatteryStatusSupported;
    boolean periodicTagReportsSupported;
    boolean tagPhaseReportingSupported;
    boolean zoneSuppported;
    boolean antennaRFConfigSupported;
    boolean tagMovingStationarySupported;
    RADIO_BOARD_TYPE boardType;
    ReaderID readerID;
    boolean isHoppingEnabled;
    short countryCode;
    int communicationStandard = 0;
    public FrequencyHopInfoT freqHopInfo;
    public fixedFreqInfoT fixedFreqInfo;
    public DutyCycle dutyCycle;
    List<UhfC1G2RfModeEntryT> rfModeData = new ArrayList();
    public short powerDefault;
    public short powerDefaultIndex;
    int regulatoryDomain;
    short uMACRegulatoryId;
    short uPowerMaxRegulatory;
    private NGEApi ngeApi;
    public RfidGlobalData rfidGlobalData;

    void SetBoardTypeCaps(RADIO_BOARD_TYPE boardType) {
        int boardTypeValue = 0;
        switch(boardType) {
            case RADIO_BOARD_TYPE_PIXIE:
                try {
                    PixieModelInfo info = new PixieModelInfo();
                    this.ngeApi.NGE_getParam((short)17, info);
                    // The antenna count comes from parameter 17 through setAntennaAndOlioMap. If
                    // the read throws, maxNumberofAntennas keeps its previous value, and the
                    // limits below are still set.
                    this.maxNumberofAntennas = (short)this.setAntennaAndOlioMap(info.NumOfAntennas);
                } catch (Exception e) {
                }

                this.maxNumberofGPI = 2;
                this.maxNumberofGPO = 2;
                this.maxNumOperationsInAccessSequence = 8;
                this.maxNumPreFilters = 32;
                break;
            case RADIO_BOARD_TYPE_FX9600_PORT_4:
                this.maxNumberofAntennas = 4;
                break;
            case RADIO_BOARD_TYPE_FX9600_PORT_8:
                this.maxNumberofAntennas = 8;
        }

        // readerCapabilities must already exist; unlike PopulateReaderCapabilities, this method
        // does not create it. GPI and GPO stay unchanged for FX9600 boards.
        this.rfidGlobalData.readerCapabilities.m_nNumAntennaSupported = this.maxNumberofAntennas;
        this.rfidGlobalData.readerCapabilities.m_nNumGPIPorts = this.maxNumberofGPI;
    }

    public int GgetHardwareID() {
        // Always 13, so SetBoardAndModelType always takes the Pixie branch.
        return 13;
    }

    void SetBoardAndModelType() {
        this.hardwareID = this.GgetHardwareID();
        switch(this.hardwareID) {
            case 5:
                this.modelName = "96008";
                this.boardType = RADIO_BOARD_TYPE.RADIO_BOARD_TYPE_FX9600_PORT_8;
                this.SetPowerBoundary(1000, 3000, 10, 3000);
                break;
            case 6:
                this.modelName = "96004";
                this.boardType = RADIO_BOARD_TYPE.RADIO_BOARD_TYPE_FX9600_PORT_4;
                this.SetPowerBoundary(1000, 3000, 10, 3000);
                break;
            case 13:
                try {
                    PixieModelInfo info = new PixieModelInfo();
                    // Parameter 14 supplies the model name; if the read throws, "RE40" is used.
                    this.ngeApi.NGE_getParam((short)14, info);
                    this.modelName = info.ModelName;
                } catch (Exception ex) {
                    this.modelName = "RE40";
                }

                this.boardType = RADIO_BOARD_TYPE.RADIO_BOARD_TYPE_PIXIE;
                // Only the Pixie branch calls SetBoardTypeCaps, so the FX9600 port counts are not
                // pushed to readerCapabilities here.
                this.SetBoardTypeCaps(this.boardType);
                // 1000 to 2400 in steps of 10 gives 141 levels, indexes 0 to 140, with the default
                // at the top.
                this.SetPowerBoundary(1000, 2400, 10, 2400);
                break;
            default:
                this.modelName = "Not Known";
                this.boardType = RADIO_BOARD_TYPE.RADIO_BOARD_TYPE_UNKNOWN;
        }

    }

    void SetPowerBoundary(int powerMin, int powerMax, int powerStep, int defaultPower) {
        this.powerMin = (short)powerMin;
        this.powerMax = (short)powerMax;
        this.powerStep = (short)powerStep;
        this.powerDefault = (short)defaultPower;
        short defaultIndex = 0;
        this.powerDefaultIndex = defaultIndex;
        if (this.powerDefault == 0 && this.powerDefault > this.powerMax) {
            this.powerDefault = this.powerMax;
        }

        // Snap the maximum and default power onto the step grid
        if (this.powerStep > 0) {
            // Integer division drops the remainder, so values are rounded down onto the grid: min
            // 1000, max 2405, step 10 gives index 140 and max 2400. A default below min truncates
            // toward zero: 995 gives (995 - 1000) / 10 = 0, so the default becomes 1000. The
            // powerStep > 0 check avoids division by zero.
            short uPowerMaxIndex = (short)((this.powerMax - this.powerMin) / this.powerStep);
            this.powerMax = (short)(this.powerMin + uPowerMaxIndex * this.powerStep);
            this.powerDefaultIndex = (short)((this.powerDefault - this.powerMin) / this.powerStep);
            this.powerDefault = (short)(this.powerMin + this.powerDefaultIndex * this.powerStep);
        }

    }

    void SetRegulatoryDomain(short uMACRegulatoryId) {
        // IDs 2, 6, 24, 25, 28 and 31 use the ETSI domain and table. ID 4 sets the FCC domain
        // value but the ETSI table. IDs 12 and 18 use the ETSI domain with a Japan table. Every
        // other ID, 0 included, uses FCC Part 15. Each defaultLinkProfileIdx must be a valid index
        // into the table set with it.
        if (uMACRegulatoryId != 2 && uMACRegulatoryId != 6 && uMACRegulatoryId != 24 && uMACRegulatoryId != 25 && uMACRegulatoryId != 28 && uMACRegulatoryId != 31) {
            if (uMACRegulatoryId == 4) {
                this.regulatoryDomain = REG_REGION_DOMAIN.REG_REGION_US_FCC_Part_15_STD.getValue();
                this.ngeLinkProfileData = NGELinkProfiles.ngeLinkProfileData_ETSI_302_208;
                this.maxLinkProfiles = NGELinkProfiles.ngeLinkProfileData_ETSI_302_208.length;
                this.defaultLinkProfileIdx = 21;
            } else if (uMACRegulatoryId != 12 && uMACRegulatoryId != 18) {
                this.regulatoryDomain = REG_REGION_DOMAIN.REG_REGION_US_FCC_Part_15_STD.getValue();
                this.ngeLinkProfileData = NGELinkProfiles.ngeLinkProfileData_FCC_Part_15;
                this.maxLinkProfiles = NGELinkProfiles.ngeLinkProfileData_FCC_Part_15.length;
                this.defaultLinkProfileIdx = 23;
            } else {
                this.regulatoryDomain = REG_REGION_DOMAIN.REG_REGION_ETSI_302_208_STD.getValue();
                // hwid is fixed at 6 here, so the Japan 9600 table and default index 11 are the
                // ones chosen.
                int hwid = 6;
                if (hwid != 6 && hwid != 5) {
                    this.ngeLinkProfileData = NGELinkProfiles.ngeLinkProfileData_Japan_7500;
                    this.maxLinkProfiles = NGELinkProfiles.ngeLinkProfileData_Japan_7500.length;
                    this.defaultLinkProfileIdx = 5;
                } else {
                    this.ngeLinkProfileData = NGELinkProfiles.ngeLinkProfileData_Japan_9600;
                    this.maxLinkProfiles = NGELinkProfiles.ngeLinkProfileData_Japan_9600.length;
                    this.defaultLinkProfileIdx = 11;
                }
            }
        } else {
            this.regulatoryDomain = REG_REGION_DOMAIN.REG_REGION_ETSI_302_208_STD.getValue();
            this.ngeLinkProfileData = NGELinkProfiles.ngeLinkProfileData_ETSI_302_208;
            this.maxLinkProfiles = NGELinkProfiles.ngeLinkProfileData_ETSI_302_208.length;
            this.defaultLinkProfileIdx = 21;
        }

    }

    void InitBoardCapabilities() {
        try {
            this.numRfModesSupported = 0;
            this.rfModeData = new ArrayList();
            int linkProfileIndex = 0;
            int ngeLinkProfileDataCount = 0;
            this.utcClockSupported = true;
            this.blockEraseSupported = true;
            this.blockWriteSupported = true;
            this.stateAwareSingulationSupported = true;
            this.recommissionSupported = false;
            this.blockPermalockSupported = true;
            this.writeUMISupported = false;
            this.radioPowerControlSupported = true;
            this.radioTransmitDelaySupported = true;
            this.tagEventReportingSupported = false;
            this.rssiFilterSupported = true;
            this.nXPCommandsSupported = true;
            this.tagLocationingSupported = false;
            this.fujitsuCommandsSupported = false;
            this.impinjCommandSupported = true;
            this.sledBatteryStatusSupported = false;
            this.periodicTagReportsSupported = true;
            this.tagPhaseReportingSupported = true;
            this.zoneSuppported = false;
            this.antennaRFConfigSupported = true;
            this.tagMovingStationarySupported = false;
            UhfC1G2RfModeEntryT defaultRfModeEntry = null;
            linkProfileIndex = 0;

            // modeIndex advances for every profile, accepted or not, so modeId is the profile's
            // 1-based position in the table and accepted modes can have gaps: accepted profiles at
            // positions 0 and 3 get ids 1 and 4. Only profiles starting at 202, 808 or 908 become
            // modes.
            for(int modeIndex = 0; linkProfileIndex < this.maxLinkProfiles; ++modeIndex) {
                if (this.ngeLinkProfileData[ngeLinkProfileDataCount].radioLPStartId == 202 || this.ngeLinkProfileData[ngeLinkProfileDataCount].radioLPStartId == 808 || this.ngeLinkProfileData[ngeLinkProfileDataCount].radioLPStartId == 908) {
                    UhfC1G2RfModeEntryT rfModeEntry = new UhfC1G2RfModeEntryT();
                    if (modeIndex == 0) {
                        rfModeEntry.modeId = 1;
                    } else {
                        rfModeEntry.modeId = modeIndex + 1;
                    }

                    rfModeEntry.drValue = this.ngeLinkProfileData[ngeLinkProfileDataCount].DRValue;
                    rfModeEntry.bdr = this.ngeLinkProfileData[ngeLinkProfileDataCount].BDRValue;
                    rfModeEntry.m = this.ngeLinkProfileData[ngeLinkProfileDataCount].MValue;
                    rfModeEntry.flm = this.ngeLinkProfileData[ngeLinkProfileDataCount].forwardLinkModulation;
                    rfModeEntry.pie = this.ngeLinkProfileData[ngeLinkProfileDataCount].PIEValue;
                    rfModeEntry.minTari = this.ngeLinkProfileData[ngeLinkProfileDataCount].minTari;
                    rfModeEntry.maxTari = this.ngeLinkProfileData[ngeLinkProfileDataCount].maxTari;
                    rfModeEntry.stepTari = this.ngeLinkProfileData[ngeLinkProfileDataCount].stepTari;
                    rfModeEntry.mod = this.ngeLinkProfileData[ngeLinkProfileDataCount].spectralMaskIndicator.getCode();
                    rfModeEntry.epcHagConf = 1;
                    this.rfModeData.add(rfModeEntry);
                    if (this.ngeLinkProfileData[ngeLinkProfileDataCount].radioLPStartId == 808) {
                        defaultRfModeEntry = rfModeEntry;
                    }

                    ++this.numRfModesSupported;
                }

                ++ngeLinkProfileDataCount;
                ++linkProfileIndex;
            }

            // The 808 profile is also placed first as the default mode
            if (this.rfModeData.size() > 0 && defaultRfModeEntry != null) {
                // The same 808 entry object stays at its table position and is inserted again at
                // index 0, so it appears twice and numRfModesSupported counts it twice. If several
                // profiles start at 808, the last one is used.
                this.rfModeData.add(0, defaultRfModeEntry);
                ++this.numRfModesSupported;
            }
        } catch (Exception e) {
        }

        // Runs even when the loop threw, for example when ngeLinkProfileData is still null because
        // SetRegulatoryDomain has not run; rfModeData is then empty or partial.
        this.GenerateTransmitPowerTable();
    }

    void SetPowerFromRegion(short rPowerMax, short rDefaultPower) {
        // Region values are multiplied by 10 first. The region can only lower powerMax, never
        // raise it: rPowerMax 200 caps it at 2000. The default is taken from the region as given.
        this.powerMax = (short)(this.powerMax > rPowerMax * 10 ? rPowerMax * 10 : this.powerMax);
        this.powerDefault = (short)(rDefaultPower * 10);
        short defaultIndex = 0;
        this.powerDefaultIndex = defaultIndex;
        if (this.powerDefault == 0 && this.powerDefault > this.powerMax) {
            this.powerDefault = this.powerMax;
        }

        // Snaps to the same grid as SetPowerBoundary, using the powerMin and powerStep already set
        // there.
        if (this.powerStep > 0) {
            short uPowerMaxIndex = (short)((this.powerMax - this.powerMin) / this.powerStep);
            this.powerMax = (short)(this.powerMin + uPowerMaxIndex * this.powerStep);
            this.powerDefaultIndex = (short)((this.powerDefault - this.powerMin) / this.powerStep);
            this.powerDefault = (short)(this.powerMin + this.powerDefaultIndex * this.powerStep);
        }

    }

    void GetCapabilitiesFromNge() {
        LOGGER.log(Level.INFO, "GetCapabilitiesFromNge");
        this.getFirmwareVersion();
        this.readerID = new ReaderID();
        this.readerID.eIdType = EIdentificationTypeT.IdType_EPC;

        try {
            PixieModelInfo info = new PixieModelInfo();
            this.ngeApi.NGE_getParam((short)19, info);
            // The serial number comes from parameter 19, or is an empty string when the read
            // fails.
            this.readerID.readerID = info.SerialNumber;
        } catch (Exception ex) {
            this.readerID.readerID = "";
        }

        try {
            PixieModelInfo info = new PixieModelInfo();
            this.ngeApi.NGE_getParam((short)18, info);
            // The date comes from parameter 18, or is 0 when the read fails.
            this.manufactureDate = info.manufactureDate;
        } catch (Exception ex) {
            this.manufactureDate = 0;
        }

        // Overrides the true values set by InitBoardCapabilities, so whichever of the two runs
        // last decides these flags.
        this.radioPowerControlSupported = false;
        this.radioTransmitDelaySupported = false;
        this.dutyCycle.DutyCycleValueList = new ArrayList();

        // 20 to 100 in steps of 5 gives 17 values. dutyCycle must already be non-null.
        for(int dutyCycleValue = 20; dutyCycleValue <= 100; dutyCycleValue += 5) {
            this.dutyCycle.DutyCycleValueList.add((short)dutyCycleValue);
        }

    }

    public int findIndex(short[] arr, int t) {
        // Arrays.binarySearch needs the array sorted ascending; on unsorted input the result is
        // undefined. Any negative (not found) result becomes -1.
        int index = Arrays.binarySearch(arr, (short)t);
        return index < 0 ? -1 : index;
    }

    private short GetMappedAntenna(int olioIndex) {
        // An OLIO index missing from the map gives -1 + 1 = 0, so 0 means unmapped. A match at
        // position i gives antenna i + 1.
        int antenna = this.findIndex(this.rfidGlobalData.AntennaOlioMap, olioIndex);
        return (short)(antenna + 1);
    }

    void PopulateRegionSettingsFromNGE() {
        LOGGER.log(Level.INFO, "PopulateRegionSettingsFromNGE");
        this.RFID_GetActiveRegionInfoNew();
        this.uMACRegulatoryId = 0;
        switch(this.rfidGlobalData.activeRegionInfo.m_RegulatoryCode) {
            case 1:
                this.communicationStandard = COMMUNICATION_STANDARD.US_FCC_PART_15.getValue();
                break;
            case 2:
                this.communicationStandard = COMMUNICATION_STANDARD.ETSI_302_208.getValue();
                break;
            case 3:
                this.communicationStandard = COMMUNICATION_STANDARD.JAPAN_ARIB_STD_T89.getValue();
                break;
            default:
                this.communicationStandard = COMMUNICATION_STANDARD.UNSPECIFIED.getValue();
        }

        this.numberOfChannels = this.rfidGlobalData.activeRegionInfo.m_NoOfChannels;
        this.isHoppingEnabled = this.rfidGlobalData.getActiveRegionInfo().m_bIsHoppingOn;
        if (!this.rfidGlobalData.activeRegionInfo.m_bIsHoppingOn) {
            this.frequenciesOfChannels = new ArrayList();

            for(int index = 0; index < this.rfidGlobalData.activeRegionInfo.m_SupportedChannels.length; ++index) {
                this.frequenciesOfChannels.add(this.rfidGlobalData.activeRegionInfo.m_SupportedChannels[index]);
            }
        } else {
            this.frequenciesOfChannels = new ArrayList();
            int[] channelIndexList = this.rfidGlobalData.getActiveRegionInfo().m_ChanneIndexList;
            int channelCount = channelIndexList.length;

            // Channel indexes are 1-based
            for(int i = 0; i < channelCount; ++i) {
                int channelIndex = channelIndexList[i];
                // An entry of 0 or above m_SupportedChannels.length throws
                // ArrayIndexOutOfBoundsException, and nothing here catches it.
                this.frequenciesOfChannels.add(this.rfidGlobalData.activeRegionInfo.m_SupportedChannels[channelIndex - 1]);
            }
        }

        // The default power is the region's maximum. It is also recorded as uPowerMaxRegulatory
        // before GenerateTransmitPowerTable runs.
        this.powerDefault = this.rfidGlobalData.activeRegionInfo.m_MaxPower;
        this.uPowerMaxRegulatory = this.powerDefault;
        this.GenerateTransmitPowerTable();
        if (this.isHoppingEnabled) {
            // freqHopInfo is not created here and must already exist, whereas fixedFreqInfo below
            // is replaced each time.
            this.freqHopInfo.numTables = 1;
            this.freqHopInfo.pFreqTables = new ArrayList();

            for(int tableIndex = 0; tableIndex < this.freqHopInfo.numTables; ++tableIndex) {
                FREQUENCY_HOP_TABLE hopTable = new FREQUENCY_HOP_TABLE();
                hopTable.hopTableID = 1;
                hopTable.numFreq = (short)this.numberOfChannels;
                hopTable.freqList = new ArrayList();
                // The hop table holds the same list object as frequenciesOfChannels. numFreq comes
                // from m_NoOfChannels and need not equal the list size.
                hopTable.freqList = this.frequenciesOfChannels;
                this.freqHopInfo.pFreqTables.add(hopTable);
            }
        } else {
            this.fixedFreqInfo = new fixedFreqInfoT();
            // numFreq is always 1, whatever the list size.
            this.fixedFreqInfo.numFreq = 1;
            this.fixedFreqInfo.pFreqList = new ArrayList();
            this.fixedFreqInfo.pFreqList = this.frequenciesOfChannels;
        }

    }

    void InitAllCapabilities(boolean fullUpdate) {
        LOGGER.log(Level.INFO, "InitAllCapabilities");
        // Order matters: region settings come first, SetRegulatoryDomain then picks the profile
        // table that InitBoardCapabilities walks, and PopulateReaderCapabilities copies the
        // results.
        this.PopulateRegionSettingsFromNGE();
        // PopulateRegionSettingsFromNGE has just set uMACRegulatoryId to 0, so with this order the
        // FCC Part 15 branch is always chosen.
        this.SetRegulatoryDomain(this.uMACRegulatoryId);
        this.InitBoardCapabilities();
        this.PopulateReaderCapabilities();
        if (fullUpdate) {
            // Antennas are numbered 1 through m_nNumAntennaSupported; a count of 0 makes no calls.
            for(short antenna = 1; antenna <= this.rfidGlobalData.readerCapabilities.m_nNumAntennaSupported; ++antenna) {
                if (this.rfidGlobalData.readerCapabilities.isHoppingEnabled()) {
                    FrequencyHopTable hopTable = (FrequencyHopTable)this.rfidGlobalData.readerCapabilities.FrequencyHopInfo.m_FrepuencyHopTables.get(0);
                    // Passes the last index of the sensitivity and power tables, which are the
                    // highest entries, or -1 if a table is empty. Hop table 1 matches the
                    // hopTableID set in PopulateRegionSettingsFromNGE.
                    this.RFID_SetAntennaConfig(antenna, (short)(this.rfidGlobalData.readerCapabilities.m_ReceiveSensitivityValues.length - 1), (short)(this.rfidGlobalData.readerCapabilities.m_TransmitPowerLevelValues.length - 1), (short)1);
                } else {
                    // Without hopping, the last argument is the count of fixed frequencies, not an
                    // index.
                    this.RFID_SetAntennaConfig(antenna, (short)(this.rfidGlobalData.readerCapabilities.m_ReceiveSensitivityValues.length - 1), (short)(this.rfidGlobalData.readerCapabilities.m_TransmitPowerLevelValues.length - 1), (short)this.rfidGlobalData.readerCapabilities.m_FixedFreqValues.length);
                }
            }
        }

    }

    private RFIDResults PopulateReaderCapabilities() {
        LOGGER.log(Level.INFO, "PopulateReaderCapabilities");
        RFIDResults rfidStatus = RFIDResults.RFID_API_SUCCESS;
        // Creates readerCapabilities on first use. readerID must already be set by
        // GetCapabilitiesFromNge, or the ReaderID lines below throw.
        if (this.rfidGlobalData.readerCapabilities == null) {
            this.rfidGlobalData.readerCapabilities = new ReaderCapabilities();
        }

        this.rfidGlobalData.readerCapabilities.m_sFirwareVersion = this.firmWareVersion;
        this.rfidGlobalData.readerCapabilities.m_sModelName = this.modelName;
        this.rfidGlobalData.readerCapabilities.m_sManufacturingDate = String.valueOf(this.manufactureDate);
        this.rfidGlobalData.readerCapabilities.m_nNumAntennaSupported = this.maxNumberofAntennas;
        this.rfidGlobalData.readerCapabilities.m_nNumGPIPorts = this.maxNumberofGPI;
        this.rfidGlobalData.readerCapabilities.m_nNumGPOPorts = this.maxNumberofGPO;
        this.rfidGlobalData.readerCapabilities.m_bIsUTCClockSupported = this.utcClockSupported;
        this.rfidGlobalData.readerCapabilities.m_bIsBlockEraseSupported = this.blockEraseSupported;
        this.rfidGlobalData.readerCapabilities.m_bIsBlockWriteSupported = this.blockWriteSupported;
        this.rfidGlobalData.readerCapabilities.m_bIsTagInventoryStateAwareSingulationSupported = this.stateAwareSingulationSupported;
        this.rfidGlobalData.readerCapabilities.m_bIsRSSIFilterSupported = this.rssiFilterSupported;
        this.rfidGlobalData.readerCapabilities.m_bIsTagEventReportingSupported = this.tagEventReportingSupported;
        this.rfidGlobalData.readerCapabilities.m_bIsBlockPermalockSupported = this.blockPermalockSupported;
        this.rfidGlobalData.readerCapabilities.m_bIsRecommisionSupported = this.recommissionSupported;
        this.rfidGlobalData.readerCapabilities.m_bIsWriteUMISupported = this.writeUMISupported;
        this.rfidGlobalData.readerCapabilities.m_bIsRadioPowerControlSupported = this.radioPowerControlSupported;
        this.rfidGlobalData.readerCapabilities.m_radioTransmitDelaySupported = this.radioTransmitDelaySupported;
        this.rfidGlobalData.readerCapabilities.m_bIsNXPCommandSupported = this.nXPCommandsSupported;
        this.rfidGlobalData.readerCapabilities.m_bIsFujitsuCommandSupported = this.fujitsuCommandsSupported;
        this.rfidGlobalData.readerCapabilities.m_bIsTagLocationingSupported = this.tagLocationingSupported;
        this.rfidGlobalData.readerCapabilities.m_bIsImpinjCommandSupported = this.impinjCommandSupported;
        this.rfidGlobalData.readerCapabilities.m_SledBatteryStatusSupported = this.sledBatteryStatusSupported;
        this.rfidGlobalData.readerCapabilities.m_IsPeriodicTagReportsSupported = this.periodicTagReportsSupported;
        this.rfidGlobalData.readerCapabilities.m_bIsTagPhaseReportingSupported = this.tagPhaseReportingSupported;
        this.rfidGlobalData.readerCapabilities.m_IsZoneSuppported = this.zoneSuppported;
        this.rfidGlobalData.readerCapabilities.m_IsAntennaRFConfigSupported = this.antennaRFConfigSupported;
        this.rfidGlobalData.readerCapabilities.m_IsTagMovingStationarySupported = this.tagMovingStationarySupported;
        this.rfidGlobalData.readerCapabilities.ReaderID.m_eType = READER_ID_TYPE.GetReaderIDType(this.readerID.eIdType.getCode());
        this.rfidGlobalData.readerCapabilities.ReaderID.m_sID = this.readerID.readerID;
        this.rfidGlobalData.readerCapabilities.m_nMaxNumOperationsInAccessSequence = this.maxNumOperationsInAccessSequence;
        this.rfidGlobalData.readerCapabilities.m_nMaxNumPreFilters = this.maxNumPreFilters;
        this.rfidGlobalData.readerCapabilities.m_nCountryCode = this.countryCode;
        this.rfidGlobalData.readerCapabilities.m_bIsHoppingEnabled = this.isHoppingEnabled;
        this.rfidGlobalData.readerCapabilities.m_eCommunicationStandard = COMMUNICATION_STANDARD.GetCommunicationStandard(this.communicationStandard);
        // The serial number and the reader ID are the same string, read from parameter 19.
        this.rfidGlobalData.readerCapabilities.m_sSerialNumber = this.readerID.readerID;
        // This status is the method's result; InitAllCapabilities does not check it.
        rfidStatus = this.PopulateReaderCapabilityTables();
        return rfidStatus;
    }

}
