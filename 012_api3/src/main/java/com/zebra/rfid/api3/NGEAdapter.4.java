package com.zebra.rfid.api3;

import android.util.Log;
import com.zebra.rfid.api3.common.Channel;
import com.zebra.rfid.api3.common.UserNVM;
import com.zebra.rfid.api3.eventHandling.EventListener;
import java.util.ArrayList;
import java.util.Objects;
import java.util.TreeMap;
import java.util.logging.Level;

/**
 * Keeps the host-side copy of reader settings in rfidGlobalData and pushes selected settings to
 * the reader through ngeApi.
 */
public class NGEAdapter implements EventListener {

    public static final IRFIDLogger LOGGER = IRFIDLogger.getLogger(NGEAdapter.class.getSimpleName());

    short maxNumberofGPI;
    TagStorageSettings tagStorageSettings;

    public RfidGlobalData rfidGlobalData;
    private int[] powerLevels;

    private NGEApi ngeApi;
    private IReaders mReaders = IReaders.getInstance();

    /**
     * Calls performReaderAction(0), then (1) two seconds later, then reports a detach and an
     * attach to mReaders three seconds apart. This blocks the calling thread for at least 5 s.
     * Only an interruption maps to UNKNOWN_ERROR; other exceptions propagate.
     */
    public RFIDResults Reset() {
        RFIDResults rfidResult = RFIDResults.RFID_API_SUCCESS;

        try {

            Log.d("ngeAdapter", "Reader Reset started");
            API3TransportWrapper.performReaderAction(0);
            Thread.sleep(2000);
            API3TransportWrapper.performReaderAction(1);
            Log.d("ngeAdapter", "Reader Reset ended");
            mReaders.NGEDeviceDeAttached("NODEVICE");
            Thread.sleep(3000);
            mReaders.NGEDeviceAttached("NODEVICE");

        } catch (InterruptedException e) {
            rfidResult = RFIDResults.RFID_API_UNKNOWN_ERROR;
        }

        return rfidResult;
    }

    /**
     * The local table is reset first. NVM param 1036 is written to 0 and then read back, so the
     * cache holds what the reader reports. Any exception returns UNKNOWN_ERROR and skips the
     * remaining steps, but the local table stays reset.
     */
    public RFIDResults RFID_ResetConfigToFactoryDefaults() {
        RFIDResults rfidResult = RFIDResults.RFID_API_SUCCESS;
        RFID_ResetGlobalDataTable();
        try {
            ngeApi.NGE_setNVMParam((short) 1036, 0);
            UserNVM userNVM = new UserNVM();
            ngeApi.NGE_getNVMParam((short) 1036, userNVM);

            // A fresh UserNVM is stored and only its value is copied from the probe object.
            rfidGlobalData.setUserNVM(new UserNVM());
            rfidGlobalData.getUserNVM().value = userNVM.value;

            ngeApi.ResetToDefault();
            DisableChannels(0);

            mReaders.NGEDeviceDeAttached("NODEVICE");
            Thread.sleep(2000);
            mReaders.NGEDeviceAttached("NODEVICE");
        } catch (Exception ex) {
            rfidResult = RFIDResults.RFID_API_UNKNOWN_ERROR;
            LOGGER.log(Level.INFO, "Exception on RFID_ResetConfigToFactoryDefaults -> " + ex.getMessage());
        }

        return rfidResult;
    }

    /**
     * Visits indices regionID..49 and reads each channel at param ID I + 2049 (index 0 is 2049,
     * index 49 is 2098). Only channels with Enable > 0 are written back. A failing channel is
     * skipped so the rest still run, and SUCCESS is always returned.
     */
    private RFIDResults DisableChannels(int regionID) {
        LOGGER.log(Level.INFO, "DisableChannels Freq Setting: 1: ");
        RFIDResults rfidStatus = RFIDResults.RFID_API_SUCCESS;

        int maxChannels = 50;
        int minChannels = regionID;
        for (int I = minChannels; I < maxChannels; I++) {

            {
                Channel ChanInfo = new Channel();
                try {
                    ngeApi.NGE_getParam((short) (I + 2049), ChanInfo);
                    if (ChanInfo.Enable > 0) {
                        ChanInfo.Enable = 0;
                        ngeApi.NGE_setParam((short) (I + 2049), ChanInfo);
                    }
                } catch (Exception ex) {
                }
            }
        }
        return rfidStatus;
    }

    /**
     * The upper bound is inclusive and depends on countryID: 1 gives 50, 2 gives 4, 3 gives 6. Any
     * other countryID leaves it at 0, so only index 0 is visited, and only when regionID is 0.
     */
    private RFIDResults DisableChannels(int regionID, int countryID) {

        RFIDResults rfidStatus = RFIDResults.RFID_API_SUCCESS;

        int maxChannels = 0;
        int minChannels = regionID;

        switch (countryID) {
            case 1:
                maxChannels = 50;
                break;
            case 2:
                maxChannels = 4;
                break;
            case 3:
                maxChannels = 6;
                break;
        }

        for (int I = minChannels; I <= maxChannels; I++) {

            {
                Channel ChanInfo = new Channel();
                try {
                    ngeApi.NGE_getParam((short) (I + 2049), ChanInfo);
                    if (ChanInfo.Enable > 0) {
                        ChanInfo.Enable = 0;
                        ngeApi.NGE_setParam((short) (I + 2049), ChanInfo);
                    }
                } catch (Exception ex) {
                }
            }
        }
        return rfidStatus;
    }

    /**
     * Replaces the per-antenna lists rather than clearing them, so references taken earlier keep
     * their old contents. Antenna IDs are 1-based. readerCapabilities must already be set.
     */
    public RFIDResults RFID_ResetGlobalDataTable() {
        LOGGER.log(Level.INFO, "RFID_ResetGlobalDataTable");
        RFIDResults rFIDResults = RFIDResults.RFID_API_SUCCESS;
        if (rfidGlobalData == null) {
            rfidGlobalData = new RfidGlobalData();
        }
        rfidGlobalData.setPreFilterList(new ArrayList<>());
        rfidGlobalData.m_UserPreFilterAction = new ArrayList<>();
        rfidGlobalData.AntennaState = new TreeMap<>();
        rfidGlobalData.setSingulationInfoArray(new ArrayList<>());
        rfidGlobalData.setGpiPorts(new ArrayList<>());

        TriggerInfo triggerInfo = new TriggerInfo();
        triggerInfo.StartTrigger.setTriggerType(START_TRIGGER_TYPE.START_TRIGGER_TYPE_IMMEDIATE);
        triggerInfo.StopTrigger.setTriggerType(STOP_TRIGGER_TYPE.STOP_TRIGGER_TYPE_IMMEDIATE);

        rfidGlobalData.setTriggerInfo(triggerInfo);

        if (rfidGlobalData.getGpiPorts() == null) {
            rfidGlobalData.setGpiPorts(new ArrayList<>());
        }
        // GPI ports are numbered 1..maxNumberofGPI, all enabled and high; a value of 0 leaves the
        // list empty.
        for (int i = 1; i <= maxNumberofGPI; i++) {
            rfidGlobalData.getGpiPorts().add(new GPI(i, true, PORT_STATE.GPI_PORT_STATE_HIGH));
        }
        for (short i = 1; i <= rfidGlobalData.readerCapabilities.m_nNumAntennaSupported; i++) {
            rfidGlobalData.m_UserPreFilterAction.add(FILTER_ACTION.FILTER_ACTION_DEFAULT);
            rfidGlobalData.AntennaState.put(i, com.zebra.rfid.api3.common.ANTENNA_EVENT_TYPE.ANTENNA_CONNECTED);
            rfidGlobalData.getPreFilterList().add(new TreeMap());
            rfidGlobalData.getSingulationInfoArray().add(new SingulationControlInfo());
            Antennas a1 = new Antennas(0, rfidGlobalData.readerCapabilities.m_nNumAntennaSupported);
            Antennas.SingulationControl s1_singulationControl = new Antennas.SingulationControl();             //Antenna Singulation Control

            s1_singulationControl.setSession(SESSION.SESSION_S0);
            s1_singulationControl.setTagPopulation((short) 100);
            s1_singulationControl.setTagTransitTime((short) 0);
            s1_singulationControl.Action.setPerformStateAwareSingulationAction(false);
            s1_singulationControl.Action.setInventoryState(INVENTORY_STATE.INVENTORY_STATE_AB_FLIP);
            s1_singulationControl.Action.setSLFlag(SL_FLAG.SL_ALL);

            rfidGlobalData.setSingulationControl(i, s1_singulationControl);
            Objects.requireNonNull(a1);                                                                                     //Antenna configs
            Antennas.Config g1_Config = new Antennas.Config(a1);

            g1_Config.setReceiveSensitivityIndex((short) 0);

            g1_Config.setTransmitFrequencyIndex((short) 1);

            g1_Config.setTransmitPowerIndex((short) (270));
            ANTENNA_RF_CONFIG antennaRFConfig = new ANTENNA_RF_CONFIG();
            ANTENNA_STOP_TRIGGER stopTrigger = new ANTENNA_STOP_TRIGGER();
            // The stop trigger is always N attempts: 10 with more than one antenna, 1 with a
            // single antenna.
            if (rfidGlobalData.readerCapabilities.m_nNumAntennaSupported > 1) {
                stopTrigger.stopTriggerType = ANTENNA_STOP_TRIGGER_TYPE.ANTENNA_STOP_TRIGGER_TYPE_N_ATTEMPTS;
                stopTrigger.stopTriggerValue = 10;
            } else {
                stopTrigger.stopTriggerType = ANTENNA_STOP_TRIGGER_TYPE.ANTENNA_STOP_TRIGGER_TYPE_N_ATTEMPTS;
                stopTrigger.stopTriggerValue = 1;
            }

            antennaRFConfig.antennaStopTrigger = stopTrigger;
            antennaRFConfig.receivePort = 1;
            antennaRFConfig.transmitPort = 1;
            antennaRFConfig.receiveSensitivityIndex = 0;
            antennaRFConfig.rfModeTableIndex = 0;
            antennaRFConfig.tari = 0;
            antennaRFConfig.transmitFrequencyIndex = 1;
            // Only ports, mode, tari, frequency index and stop trigger are set here;
            // transmitPowerIndex keeps the ANTENNA_RF_CONFIG default.
            RFID_SetAntennaRfConfig(i, antennaRFConfig);

            // A fresh object is stored once per antenna, and this local hides the field of the
            // same name. With zero antennas the stored settings are left unchanged.
            TagStorageSettings tagStorageSettings = new TagStorageSettings();

            if (tagStorageSettings.getTag_field() != null) {
                LOGGER.log(Level.INFO, "RFID_ResetGlobalDataTable and tagStorageSettings " + tagStorageSettings.getTag_field().toString());
            } else {
                LOGGER.log(Level.INFO, " tagStorageSettings.getTag_field() value is NULL");
            }

            // Remove PHASE_INFO from the tag fields
            tagStorageSettings.setTagFields(TAG_FIELD.getTagField(tagStorageSettings.getTag_field().getValue() & ~TAG_FIELD.PHASE_INFO.getValue()));

            rfidGlobalData.SetTagStorageSettings(tagStorageSettings);
        }

        return rFIDResults;
    }

    /**
     * Checks run in this order: antenna 1..N, receive index 0..len-1, power index 0..len-1, then
     * frequency. The frequency must match a hop table ID when hopping, or be 1-based into
     * m_FixedFreqValues otherwise. An existing entry keeps its other fields; a new entry gets only
     * these three.
     */
    public RFIDResults RFID_SetAntennaConfig(short antennaID, short inreceiveSensitivityIndex,
                                             short intransmitPowerIndex, short intransmitFrequencyIndex) {

        short transmitPowerIndex = intransmitPowerIndex;

        short transmitFrequencyIndex = intransmitFrequencyIndex;

        short receiveSensitivityIndex = inreceiveSensitivityIndex;

        RFIDResults rfidStatus = RFIDResults.RFID_API_SUCCESS;

        if (antennaID <= 0 || antennaID > rfidGlobalData.readerCapabilities.m_nNumAntennaSupported) {
            rfidStatus = RFIDResults.RFID_API_PARAM_OUT_OF_RANGE;
            LOGGER.log(Level.WARNING, "AntennaID: " + antennaID + " is out of range [1-" + rfidGlobalData.readerCapabilities.m_nNumAntennaSupported + "]");
        }

        if (RFIDResults.RFID_API_SUCCESS == rfidStatus) {
            if (receiveSensitivityIndex < 0 || receiveSensitivityIndex >= rfidGlobalData.readerCapabilities.m_ReceiveSensitivityValues.length) {
                rfidStatus = RFIDResults.RFID_API_PARAM_OUT_OF_RANGE;
                LOGGER.log(Level.WARNING, String.format("Error Code: {0} receiveSensitivityIndex:{1} is out of Range [0-{2}]",
                        rfidStatus.toString(), receiveSensitivityIndex,
                        rfidGlobalData.readerCapabilities.m_ReceiveSensitivityValues.length));
                return rfidStatus;
            }

            if (transmitPowerIndex < 0 || transmitPowerIndex >= rfidGlobalData.readerCapabilities.getTransmitPowerLevelValues().length) {
                rfidStatus = RFIDResults.RFID_API_PARAM_OUT_OF_RANGE;
                LOGGER.log(Level.WARNING, String.format("Error Code: {0} transmitPowerIndex:{1} is out of Range [0-{2}]",
                        rfidStatus.toString(), transmitPowerIndex,
                        rfidGlobalData.readerCapabilities.m_ReceiveSensitivityValues.length));
                return rfidStatus;
            }

            //HopingFreq
            if (rfidGlobalData.readerCapabilities.m_bIsHoppingEnabled) {
                rfidStatus = RFIDResults.RFID_API_PARAM_OUT_OF_RANGE;

                for (int nIndex = 0; nIndex < rfidGlobalData.readerCapabilities.FrequencyHopInfo.Length(); ++nIndex) {
                    FrequencyHopTable hoptable = (FrequencyHopTable) rfidGlobalData.readerCapabilities.FrequencyHopInfo.m_FrepuencyHopTables.get(0);
                    if (transmitFrequencyIndex == hoptable.hopTableID) {
                        rfidStatus = RFIDResults.RFID_API_SUCCESS;
                        break;
                    }
                }
                if (rfidStatus != RFIDResults.RFID_API_SUCCESS) {
                    LOGGER.log(Level.WARNING, String.format("Error Code: {0} transmitFrequencyIndex is out of Range", rfidStatus.toString()));
                    return rfidStatus;
                }
            }
            //FixedFreq
            else {
                // Fixed frequency indices are 1-based: with 5 fixed values, 1..5 pass and 0 is
                // rejected.
                if (transmitFrequencyIndex < 1 || transmitFrequencyIndex > rfidGlobalData.readerCapabilities.m_FixedFreqValues.length) {
                    rfidStatus = RFIDResults.RFID_API_PARAM_OUT_OF_RANGE;
                    LOGGER.log(Level.WARNING, String.format("Error Code: {0} transmitFrequencyIndex:{1} is out of Range [0-{2}]",
                            rfidStatus.toString(), transmitFrequencyIndex,
                            rfidGlobalData.readerCapabilities.m_FixedFreqValues.length));
                    return rfidStatus;
                }
                rfidStatus = RFIDResults.RFID_API_SUCCESS;
            }
        }

        //check if antenna RF config already exists for antennaID
        //then update the modified values else create a new entry
        if (RFIDResults.RFID_API_SUCCESS == rfidStatus) {
            //Check if config already exists for antennaID
            ANTENNA_RF_CONFIG antennaRFConfig = new ANTENNA_RF_CONFIG();

            if (antennaID != 0) {
                rfidStatus = this.rfidGlobalData.GetAntennaRfConfig(antennaID, antennaRFConfig);
                // The lookup result is read from rfidGlobalData.rfidGlobalDataAntennaRFConfig, not
                // from the object passed in.
                antennaRFConfig = this.rfidGlobalData.rfidGlobalDataAntennaRFConfig;

                if (RFIDResults.RFID_API_SUCCESS == rfidStatus) {
                    //Antenna Config Already exists update the fields present in the API call
                    antennaRFConfig.transmitPowerIndex = transmitPowerIndex;
                    antennaRFConfig.receiveSensitivityIndex = receiveSensitivityIndex;
                    antennaRFConfig.transmitFrequencyIndex = transmitFrequencyIndex;

                    //Updating Antenna Config
                    this.rfidGlobalData.AddAntennaRfConfig(antennaID, antennaRFConfig);

                } else {
                    ANTENNA_RF_CONFIG antennaRFConfigObject = new ANTENNA_RF_CONFIG();
                    antennaRFConfigObject.transmitPowerIndex = transmitPowerIndex;
                    antennaRFConfigObject.receiveSensitivityIndex = receiveSensitivityIndex;
                    antennaRFConfigObject.transmitFrequencyIndex = transmitFrequencyIndex;

                    this.rfidGlobalData.AddAntennaRfConfig(antennaID, antennaRFConfigObject);
                    rfidStatus = RFIDResults.RFID_API_SUCCESS;
                }

            } else {
                //When antennaID is 0 settings should be applied to all the antennas
                //Iterate through Antenna RF config
                for (short antenna = 1; antenna <= this.rfidGlobalData.readerCapabilities.m_nNumAntennaSupported;
                     antenna++) {
                    ANTENNA_RF_CONFIG antennaRFConfigObject = new ANTENNA_RF_CONFIG();
                    antennaRFConfigObject.transmitPowerIndex = transmitPowerIndex;
                    antennaRFConfigObject.receiveSensitivityIndex = receiveSensitivityIndex;
                    antennaRFConfigObject.transmitFrequencyIndex = transmitFrequencyIndex;

                    this.rfidGlobalData.AddAntennaRfConfig(antenna, antennaRFConfig);
                }

            }

        }

        return rfidStatus;
    }

    /**
     * For every antenna: marks it connected and maps power through getPowerLevelIndex, so an
     * unmatched value becomes the highest index. tari is reset to 0 only when the mode index
     * changes. Other singulation fields keep their stored values.
     */
    public void updateAntennaConfigForInventory(int power, int rfModeTableIndex, int session, int tagPopulation,
                                                int invState) {
        // update the antenna info with the input session and inventory state values
        for (short i = 1; i <= rfidGlobalData.readerCapabilities.m_nNumAntennaSupported; i++) {

            rfidGlobalData.AntennaState.put(i, com.zebra.rfid.api3.common.ANTENNA_EVENT_TYPE.ANTENNA_CONNECTED);

            ANTENNA_RF_CONFIG antennaRFConfig = new ANTENNA_RF_CONFIG();
            rfidGlobalData.GetAntennaRfConfig(i, antennaRFConfig);
            antennaRFConfig = rfidGlobalData.rfidGlobalDataAntennaRFConfig;
            int powerIndex = getPowerLevelIndex(power);
            antennaRFConfig.transmitPowerIndex = powerIndex;
            if (antennaRFConfig.rfModeTableIndex != rfModeTableIndex) {
                antennaRFConfig.rfModeTableIndex = rfModeTableIndex;
                antennaRFConfig.tari = 0;
            }
            rfidGlobalData.AddAntennaRfConfig(i, antennaRFConfig);

            Antennas.SingulationControl singulationControl = new Antennas.SingulationControl();
            rfidGlobalData.getSingulationControl(i, singulationControl);

            singulationControl.setSession(SESSION.GetSession(session));
            // The value is narrowed to short, so 40000 becomes -25536.
            singulationControl.setTagPopulation(((short) tagPopulation));
            singulationControl.Action.setInventoryState(INVENTORY_STATE.GetInventoryState(invState));

            rfidGlobalData.setSingulationControl(i, singulationControl);
        }
    }

    /**
     * Returns the power of the highest-numbered antenna, since each pass overwrites the previous
     * one. It also marks every antenna connected. With zero antennas it returns 0.
     */
    public int getPowerLevel() {
        int power = 0;
        for (short i = 1; i <= rfidGlobalData.readerCapabilities.m_nNumAntennaSupported; i++) {
            rfidGlobalData.AntennaState.put(i, com.zebra.rfid.api3.common.ANTENNA_EVENT_TYPE.ANTENNA_CONNECTED);
            ANTENNA_RF_CONFIG antennaRFConfig = new ANTENNA_RF_CONFIG();
            rfidGlobalData.GetAntennaRfConfig(i, antennaRFConfig);
            antennaRFConfig = rfidGlobalData.rfidGlobalDataAntennaRFConfig;
            powerLevels = rfidGlobalData.readerCapabilities.getTransmitPowerLevelValues();
            power = powerLevels[antennaRFConfig.transmitPowerIndex];
        }
        return power;
    }

    /**
     * Only an exact match counts. With levels {100, 200, 300}, power 250 gives index 2; an empty
     * table gives -1.
     */
    public int getPowerLevelIndex(int power) {
        powerLevels = rfidGlobalData.readerCapabilities.getTransmitPowerLevelValues();
        for (int i = 0; i < powerLevels.length; i++) {
            if (power == powerLevels[i]) {
                return (i);
            }
        }
        return (powerLevels.length - 1);
    }

    /**
     * availAnt 3 maps two antennas to olio indices 1 and 4. Any value other than 1 to 4 leaves the
     * map unchanged and returns 0.
     */
    int setAntennaAndOlioMap(int availAnt) {
        int numAnt = 0;
        switch (availAnt) {
            case 1:
                rfidGlobalData.AntennaOlioMap = new short[1];
                rfidGlobalData.AntennaOlioMap[0] = 1;
                numAnt = 1;
                break;

            case 2:
                rfidGlobalData.AntennaOlioMap = new short[2];
                rfidGlobalData.AntennaOlioMap[0] = 1;
                rfidGlobalData.AntennaOlioMap[1] = 2;
                numAnt = 2;
                break;

            case 3:
                rfidGlobalData.AntennaOlioMap = new short[2];
                rfidGlobalData.AntennaOlioMap[0] = 1;
                rfidGlobalData.AntennaOlioMap[1] = 4;
                numAnt = 2;
                break;

            case 4:
                rfidGlobalData.AntennaOlioMap = new short[4];
                rfidGlobalData.AntennaOlioMap[0] = 1;
                rfidGlobalData.AntennaOlioMap[1] = 2;
                rfidGlobalData.AntennaOlioMap[2] = 3;
                rfidGlobalData.AntennaOlioMap[3] = 4;
                numAnt = 4;
                break;
        }
        return (numAnt);
    }

    /**
     * antennaID is 1-based into AntennaOlioMap, so an ID outside the map ends as UNKNOWN_ERROR.
     * The param is read first, so fields other than txPwr and LPIdx keep the reader's values.
     */
    public RFIDResults SetAntennaConfigCSP(short antennaID, short powerLevel) {

        try {
            OLIO_s pOlioInfoHW = new OLIO_s();
            short olioIndex = rfidGlobalData.AntennaOlioMap[antennaID - 1];
            // The param ID is offset from BIN_PARAM_OLIO_PARAM_MIN by the mapped olio index.
            short olioParamID = (short) (Params.BIN_PARAM_OLIO_PARAM_MIN + olioIndex);
            ngeApi.NGE_getParam(olioParamID, pOlioInfoHW);
            pOlioInfoHW.txPwr = powerLevel;
            pOlioInfoHW.LPIdx = 808;
            ngeApi.NGE_setParam(olioParamID, pOlioInfoHW);

        } catch (Exception ex) {
            return RFIDResults.RFID_API_UNKNOWN_ERROR;
        }

        return RFIDResults.RFID_API_SUCCESS;
    }

    /**
     * The inner try enables packet type 5 and writes mask 42609 to param 9. An
     * OperationFailureException is only logged and leaves no packet type enabled. Any other
     * exception falls back to the standard type 8. The event packet types are then enabled one by
     * one, reusing one object, and a failure skips the rest.
     */
    private void initInventoryParams() {
        try {
            ngeApi.DisableAccessCritHandler();
            try {
                final PACKET_TYPE_ENABLE_s invParam = new PACKET_TYPE_ENABLE_s();
                invParam.enable = 1;
                invParam.packetRespType = 5;
                ngeApi.NGE_setParam((short) Params.BIN_PARAM_PACKET_TYPE_ENABLE, invParam);

                int mask = 42609;
                ngeApi.NGE_setParam((short) 9, mask);
            } catch (OperationFailureException ex) {
                LOGGER.log(Level.WARNING, "Faild to set custom tag filed: " + ex.getResults().toString());
            } catch (Exception ex) {
                // Enable for standard inventory packet. No custom fields.
                final PACKET_TYPE_ENABLE_s invParam = new PACKET_TYPE_ENABLE_s();
                invParam.enable = 1;
                invParam.packetRespType = 8;
                ngeApi.NGE_setParam((short) Params.BIN_PARAM_PACKET_TYPE_ENABLE, invParam);
            }
            // Enable the event packet types
            final PACKET_TYPE_ENABLE_s invParam = new PACKET_TYPE_ENABLE_s();
            invParam.enable = 1;
            invParam.packetRespType = 0x0291;
            ngeApi.NGE_setParam((short) Params.BIN_PARAM_PACKET_TYPE_ENABLE, invParam);

            invParam.enable = 1;
            invParam.packetRespType = 0x0308;
            ngeApi.NGE_setParam((short) Params.BIN_PARAM_PACKET_TYPE_ENABLE, invParam);

            invParam.enable = 1;
            invParam.packetRespType = 0x0386;
            ngeApi.NGE_setParam((short) Params.BIN_PARAM_PACKET_TYPE_ENABLE, invParam);

            invParam.enable = 1;
            invParam.packetRespType = 0x0385;
            ngeApi.NGE_setParam((short) Params.BIN_PARAM_PACKET_TYPE_ENABLE, invParam);

            invParam.enable = 1;
            invParam.packetRespType = 0x0387;
            ngeApi.NGE_setParam((short) Params.BIN_PARAM_PACKET_TYPE_ENABLE, invParam);

        } catch (Exception ex) {
            LOGGER.log(Level.WARNING, "Failed to reset init params: ");
        }

    }


}
