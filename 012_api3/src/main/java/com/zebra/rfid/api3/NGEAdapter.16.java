package com.zebra.rfid.api3;
import com.zebra.rfid.api3.eventHandling.EventListener;

import java.nio.ByteOrder;
import java.util.BitSet;
import java.util.logging.Level;

/**
 * Adapter that turns RFID API calls into NGE parameter writes through ngeApi, using rfidGlobalData
 * for stored configuration. Some helpers hand back extra results through the public fields below
 * instead of return values, so callers read those fields straight after the call.
 */
public class NGEAdapter implements EventListener {

    public static final IRFIDLogger LOGGER = IRFIDLogger.getLogger(NGEAdapter.class.getSimpleName());
    Antennas.RFMode NgeAdapterRFMode;
    public int ngeAdapter_ConfigSelectFilters_filterParamIndex;
    public ANTENNA_RF_CONFIG NgeAdapterRFID_ANTENNA_RF_CONFIG;
    public DutyCycle dutyCycle;
    public RfidGlobalData rfidGlobalData;
    private NGEApi ngeApi;
    protected Antennas.SingulationControl ngeAdapter_ConfigSelectFilters_singulationControl;

    public RFIDResults RFID_GetRFMode(short antennaID, Antennas.RFMode rfMode) {
        RFIDResults rfidStatus = RFIDResults.RFID_API_SUCCESS;
        rfidStatus = IsValidAntenna(antennaID);
        if (RFIDResults.RFID_API_SUCCESS == rfidStatus) {
            ANTENNA_RF_CONFIG antennaRFConfig = new ANTENNA_RF_CONFIG();
            rfidStatus = rfidGlobalData.GetAntennaRfConfig(antennaID, antennaRFConfig);
            if (RFIDResults.RFID_API_SUCCESS == rfidStatus) {
                rfMode.setTableIndex((int) rfidGlobalData.rfidGlobalDataAntennaRFConfig.rfModeTableIndex);
                rfMode.setTari((int) rfidGlobalData.rfidGlobalDataAntennaRFConfig.tari);
            }
        }
        // The passed object is stored even when validation or the config read failed.
        NgeAdapterRFMode = rfMode;
        return rfidStatus;
    }

    public RFIDResults RFID_SetRFMode(short antennaID, int rfModeTableIndex, int tari) {
        RFIDResults rfidStatus = RFIDResults.RFID_API_SUCCESS;
        // Capability tables are refreshed first because the range checks below read the RF mode
        // table and the antenna count from them.
        PopulateReaderCapabilityTables();
        PopulateReaderCapabilities();
        // Antenna 0 means every supported antenna, 1 to m_nNumAntennaSupported; other IDs are
        // validated.
        if (0 != antennaID) {
            rfidStatus = IsValidAntenna(antennaID);
        }
        // The mode index must be below the size of RF mode table 0.
        if (rfModeTableIndex >= rfidGlobalData.readerCapabilities.RFModes.getRFModeTableInfo(0).length())
            rfidStatus = RFIDResults.RFID_API_PARAM_OUT_OF_RANGE;
        if (rfidStatus == RFIDResults.RFID_API_SUCCESS) {
            RFModeTable pRFModeTableEntry = rfidGlobalData.readerCapabilities.RFModes.getRFModeTableInfo(0);
            // When a mode's minimum and maximum tari are equal, tari must be 0 or that value; tari
            // 0 is accepted in any mode.
            if (pRFModeTableEntry.getRFModeTableEntryInfo(rfModeTableIndex).minTariValue == pRFModeTableEntry.getRFModeTableEntryInfo(rfModeTableIndex).maxTariValue && tari != 0 && tari != pRFModeTableEntry.getRFModeTableEntryInfo(rfModeTableIndex).minTariValue) {
                rfidStatus = RFIDResults.RFID_API_PARAM_ERROR;
            } else if (tari != 0 && tari < pRFModeTableEntry.getRFModeTableEntryInfo(rfModeTableIndex).minTariValue && tari > pRFModeTableEntry.getRFModeTableEntryInfo(rfModeTableIndex).maxTariValue) {
                rfidStatus = RFIDResults.RFID_API_PARAM_OUT_OF_RANGE;
            } else {
                rfidStatus = RFIDResults.RFID_API_SUCCESS;
            }
        }
        if (rfidStatus == RFIDResults.RFID_API_SUCCESS) {
            ANTENNA_RF_CONFIG antennaRFConfig = new ANTENNA_RF_CONFIG();
            if (antennaID != 0) {
                rfidStatus = RFID_GetAntennaRfConfig(antennaID, antennaRFConfig);
                // RFID_GetAntennaRfConfig leaves its result in NgeAdapterRFID_ANTENNA_RF_CONFIG,
                // so the object to update is taken from that field, not from the local passed in.
                antennaRFConfig = NgeAdapterRFID_ANTENNA_RF_CONFIG;
                if (RFIDResults.RFID_API_SUCCESS == rfidStatus) {
                    antennaRFConfig.rfModeTableIndex = rfModeTableIndex;
                    antennaRFConfig.tari = tari;
                    rfidGlobalData.AddAntennaRfConfig(antennaID, antennaRFConfig);
                }
            } else {
                for (short i = 1; i <= rfidGlobalData.readerCapabilities.m_nNumAntennaSupported; i++) {
                    antennaRFConfig.rfModeTableIndex = rfModeTableIndex;
                    antennaRFConfig.tari = tari;
                    rfidGlobalData.AddAntennaRfConfig(i, antennaRFConfig);
                }
            }
        }
        return rfidStatus;
    }


    public RFIDResults RFID_GetAntennaRfConfig(short antennaID, ANTENNA_RF_CONFIG antennaRfConfig) {
        RFIDResults rfidStatus = RFIDResults.RFID_API_SUCCESS;
        rfidStatus = IsValidAntenna(antennaID);
        if (rfidStatus == RFIDResults.RFID_API_SUCCESS) {
            rfidGlobalData.GetAntennaRfConfig(antennaID, antennaRfConfig);
            antennaRfConfig = rfidGlobalData.rfidGlobalDataAntennaRFConfig;
            if (rfidStatus == RFIDResults.RFID_CONFIG_GET_FAILED) {
                ANTENNA_RF_CONFIG tmpAntennaRFConfig = new ANTENNA_RF_CONFIG();
                rfidStatus = rfidGlobalData.GetAntennaRfConfig((short) 0, tmpAntennaRFConfig);
                tmpAntennaRFConfig = rfidGlobalData.rfidGlobalDataAntennaRFConfig;
                if (rfidStatus == RFIDResults.RFID_API_SUCCESS) {
                    rfidStatus = RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
                    if (rfidStatus == RFIDResults.RFID_API_SUCCESS) {
                        antennaRfConfig.transmitPort = tmpAntennaRFConfig.transmitPort;
                        antennaRfConfig.receivePort = tmpAntennaRFConfig.receivePort;
                    }
                } else {
                    rfidStatus = RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
                }
            }
        }
        NgeAdapterRFID_ANTENNA_RF_CONFIG = antennaRfConfig;
        return rfidStatus;

    }

    public RFIDResults RFID_SetDutyCycle(short pDutyCycleIndex) {
        RFIDResults rfidStatus = RFIDResults.RFID_API_SUCCESS;
        if (rfidGlobalData.readerCapabilities.getDutyCycleValues() == null || rfidGlobalData.readerCapabilities.getDutyCycleValues().length == 0) {
            rfidStatus = RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
        } else {
            if (pDutyCycleIndex < 0 || pDutyCycleIndex >= rfidGlobalData.readerCapabilities.getDutyCycleValues().length)
                rfidStatus = RFIDResults.RFID_API_PARAM_ERROR;

        }
        if (rfidStatus == RFIDResults.RFID_API_SUCCESS) {
            com.zebra.rfid.api3.common.DutyCycle dutyCycle = new com.zebra.rfid.api3.common.DutyCycle();
            // The cast to byte keeps only the low 8 bits of the table value.
            dutyCycle.Percentage = (byte) rfidGlobalData.readerCapabilities.getDutyCycleValues()[pDutyCycleIndex];
            try {
                // A failed write is only logged; the method still returns success.
                ngeApi.NGE_setParam((short) 8194, dutyCycle);
            } catch (Exception e) {
                LOGGER.log(Level.WARNING, "Failed to set duty cycle. Error: " + e.toString());
            }
        }
        return rfidStatus;
    }

    /**
     * The inventory parameter slot equals the antenna number, so its ID is BIN_PARAM_INV_PARAM_MIN
     * plus the antenna. Write failures are swallowed and the index is returned either way.
     */
    private short ConfigureAccessEventInventoryParams(short antenna) {
        RFIDResults rFIDResults = RFIDResults.RFID_API_SUCCESS;
        short invParamsIndex = 0;
        try {
            invParamsIndex = antenna;

            INVENTORY_OP_s inventoryParams = new INVENTORY_OP_s();
            inventoryParams.enable = 0x01;
            inventoryParams.protocol = 1;
            inventoryParams.cg_info.sel = 1;
            inventoryParams.cg_info.session = 0;
            inventoryParams.cg_info.target = 0;
            inventoryParams.cg_info.initQ = 6;

            short paramID = (short) (Params.BIN_PARAM_INV_PARAM_MIN + invParamsIndex);
            ngeApi.NGE_setParam(paramID, inventoryParams);
            rFIDResults = RFIDResults.RFID_API_SUCCESS;
        } catch (OperationFailureException ex) {
            return invParamsIndex;
        } catch (Exception ex) {
        }
        return invParamsIndex;
    }

    private RFIDResults UpdateAntennaConfigForAccessEvents(short antenna, short invParamIndex, int selectOpsBitMask, long accessOpsBitMask) {
        RFIDResults rFIDResults = RFIDResults.RFID_API_SUCCESS;
        ANTENNA_RF_CONFIG antennaRFConfig = new ANTENNA_RF_CONFIG();
        rFIDResults = rfidGlobalData.GetAntennaRfConfig(antenna, antennaRFConfig);
        // GetAntennaRfConfig leaves its result in rfidGlobalData.rfidGlobalDataAntennaRFConfig,
        // which is read here instead of the passed object.
        antennaRFConfig = rfidGlobalData.rfidGlobalDataAntennaRFConfig;
        if (rFIDResults == RFIDResults.RFID_API_SUCCESS) {
            ANTENNA_STOP_TRIGGER_TYPE stopConditionType = antennaRFConfig.antennaStopTrigger.stopTriggerType;
            int stopConditionValue = antennaRFConfig.antennaStopTrigger.stopTriggerValue;

            OLIO_s olioInfo = new OLIO_s();
            // AntennaOlioMap is zero-based while antenna IDs start at 1, so antenna must be at
            // least 1.
            short olioIndex = rfidGlobalData.AntennaOlioMap[antenna - 1];
            short paramID = (short) (Params.BIN_PARAM_OLIO_PARAM_MIN + olioIndex);

            olioInfo.enabled = 0x01;                                      // enabled in Olio
            olioInfo.virtTxAnt = antenna;        // Tx antenna number
            olioInfo.virtRxAnt = antenna;        // Rx antenna number
            olioInfo.stopCondType = 1;            // stop trigger
            olioInfo.stopCondValue = 1;
            // Transmit power is the stored power index plus 100, so index 170 gives 270, the same
            // value the fallback branch uses when the config cannot be read.
            olioInfo.txPwr = (short) (antennaRFConfig.transmitPowerIndex + 100);
            olioInfo.selectOpsBitMask = selectOpsBitMask;
            olioInfo.invParamIdx = invParamIndex;
            olioInfo.accessOpsBitMask = accessOpsBitMask;
            olioInfo.LPIdx = 202;
            // Write failures are swallowed; the result reports only whether the antenna config
            // could be read.
            try {
                ngeApi.NGE_setParam(paramID, olioInfo);
            } catch (Exception ex) {

            }
        } else {
            OLIO_s olioInfo = new OLIO_s();
            short olioIndex = rfidGlobalData.AntennaOlioMap[antenna - 1];
            short paramID = (short) (Params.BIN_PARAM_OLIO_PARAM_MIN + olioIndex);

            olioInfo.enabled = 0x01;                                      // enabled in Olio
            olioInfo.virtTxAnt = antenna;        // Tx antenna number
            olioInfo.virtRxAnt = antenna;        // Rx antenna number
            olioInfo.stopCondType = 1;            // stop trigger
            olioInfo.stopCondValue = 1;
            olioInfo.txPwr = 270;
            olioInfo.selectOpsBitMask = selectOpsBitMask;
            olioInfo.invParamIdx = invParamIndex;
            olioInfo.accessOpsBitMask = accessOpsBitMask;
            olioInfo.LPIdx = 202;
            try {
                ngeApi.NGE_setParam(paramID, olioInfo);
            } catch (Exception ex) {

            }
        }

        return rFIDResults;
    }

    /**
     * Counts are returned in element 0 of each array, so both need at least one element.
     */
    public RFIDResults RFID_GetLastAccessResult(int[] pSuccessCount, int[] pFailureCount) {
        ngeApi.getInventoryOperation();
        pSuccessCount[0] = InventoryOperations.SuccessCount;
        ngeApi.getInventoryOperation();
        pFailureCount[0] = InventoryOperations.FailureCount;

        return RFIDResults.RFID_API_SUCCESS;
    }

    public RFIDResults Read(TagAccess.ReadAccessParams readAccessParams, AccessFilter accessFilter, AntennaInfo antennaInfo, TriggerInfo triggerInfo, TagData tagData) {
        RFIDResults rFIDResults = RFIDResults.RFID_API_SUCCESS;
        // An access cannot start while an inventory is running.
        if (ngeApi.getInventoryOperation().isInventoryOperation()) {
            LOGGER.log(Level.INFO, "Faild to start Access Operation. Inventory is in progress.");
            return RFIDResults.RFID_INVENTORY_IN_PROGRESS;
        }
        // With null read parameters the exception is caught at once and only the error status is
        // returned.
        if (null == readAccessParams) {
            rFIDResults = RFIDResults.RFID_API_PARAM_ERROR;
            try {
                throw new InvalidUsageException("ReadWait - readAccessParams", "ERROR_PARAMETER_NULL");
            } catch (InvalidUsageException ex) {
            }
        } else {
            TagAccess tagAccess = new TagAccess();
            rfidGlobalData.currentAccessOpInfo.m_ReadAccessParams = tagAccess.new ReadAccessParams();
            rfidGlobalData.currentAccessOpInfo.m_ReadAccessParams = readAccessParams;
            boolean isAccessPasswordParam = false;
            int accessCriteriaId = 0;
            int selectOpsIndex = 0;
            int accessparamsindex = 0;
            // One bit per configured access parameter. With a password, bit 0 is the password and
            // bit 1 the read, leaving accessparamsindex at 2; without one, only bit 0 is set and
            // it ends at 1.
            BitSet bitMask = new BitSet(64); // Holds the access parameter bits
            if (accessFilter != null) {
                accessCriteriaId = ConfigureAccessCriteria(accessFilter);
            }
            // A password of 0 means no password, so no password parameter is configured.
            if (readAccessParams.getAccessPassword() != 0) {

                rFIDResults = ConfigureAccessPasswordParams(readAccessParams.getAccessPassword());
                if (rFIDResults != RFIDResults.RFID_API_SUCCESS) {
                    return rFIDResults;
                }
                bitMask.set(accessparamsindex, true);
                accessparamsindex++;
                isAccessPasswordParam = true;
            }
            // The password flag tells the read parameters whether the password parameter
            // configured above applies.
            rFIDResults = ConfigureReadAccessParams(readAccessParams, isAccessPasswordParam, accessCriteriaId, (short) 0);
            if (rFIDResults != RFIDResults.RFID_API_SUCCESS) {
                return rFIDResults;
            }

            bitMask.set(accessparamsindex, true);
            accessparamsindex++;
            // Select filter slots start at 1 and keep advancing across antennas so each antenna
            // gets its own slots.
            int filterParamIndex = 1;
            // All OLIOs are switched off first so only the antennas programmed below take part in
            // the access.
            ngeApi.DisableOlios();
            if (antennaInfo != null) {
                for (short antenna : antennaInfo.getAntennaID()) {
                    new Antennas(0, rfidGlobalData.readerCapabilities.m_nNumAntennaSupported);
                    Antennas.SingulationControl singulationControl = new Antennas.SingulationControl();
                    short invParamsIndex = 0;
                    rfidGlobalData.getSingulationControl(antenna, singulationControl);
                    int selectOpsBitMask = 0;
                    if (!rfidGlobalData.IsBrandIDCheckEnable) {
                        selectOpsBitMask = ConfigSelectFilters(antenna, filterParamIndex, singulationControl);
                        // ConfigSelectFilters returns only the select bitmask; the next free
                        // filter index and the updated singulation control come back through these
                        // two fields and must be read before the next antenna.
                        filterParamIndex = ngeAdapter_ConfigSelectFilters_filterParamIndex;
                        singulationControl = ngeAdapter_ConfigSelectFilters_singulationControl;
                    } else {
                        // With brand ID checking on, only select bit 0 is used and no select
                        // filters are configured.
                        selectOpsBitMask = 0b1;
                    }
                    invParamsIndex = UpdateConfigQueryParams(antenna, singulationControl);
                    // The last argument is the number of antennas taking part in this access.
                    UpdateAntennaConfig(antenna, invParamsIndex, singulationControl.Action.getInventoryState(), selectOpsBitMask, accessparamsindex, antennaInfo.getAntennaID().length);
                }
            } else {
                for (short antenna = 1; antenna <= rfidGlobalData.readerCapabilities.getNumAntennaSupported(); antenna++) {
                    new Antennas(0, rfidGlobalData.readerCapabilities.m_nNumAntennaSupported);
                    Antennas.SingulationControl singulationControl = new Antennas.SingulationControl();
                    short invParamsIndex = 0;
                    rfidGlobalData.getSingulationControl(antenna, singulationControl);
                    int selectOpsBitMask = 0;
                    if (!rfidGlobalData.IsBrandIDCheckEnable) {
                        selectOpsBitMask = ConfigSelectFilters(antenna, filterParamIndex, singulationControl);
                        filterParamIndex = ngeAdapter_ConfigSelectFilters_filterParamIndex;
                        singulationControl = ngeAdapter_ConfigSelectFilters_singulationControl;
                    } else {
                        selectOpsBitMask = 0b1;
                    }
                    invParamsIndex = UpdateConfigQueryParams(antenna, singulationControl);
                    UpdateAntennaConfig(antenna, invParamsIndex, singulationControl.Action.getInventoryState(), selectOpsBitMask, accessparamsindex, rfidGlobalData.readerCapabilities.getNumAntennaSupported());
                }
            }
            EnablePacketTypeForAccess();
            triggerInfo = new TriggerInfo();  // Access runs with an immediate stop trigger
            triggerInfo.StopTrigger = new StopTrigger();
            triggerInfo.StopTrigger.setTriggerType(STOP_TRIGGER_TYPE.STOP_TRIGGER_TYPE_IMMEDIATE);
            if (triggerInfo != null) {
                if (triggerInfo.StopTrigger != null) {
                    UpdateRadioStopTrigger(triggerInfo.StopTrigger);
                }
            }
            ngeApi.getInventoryOperation().setIsAccessOperation(true);
            // Access type 0x1 marks this access as a read; memory bank and byte offset are kept
            // for handling the results.
            ngeApi.getInventoryOperation().setAccessOperationType(0x1);
            ngeApi.getInventoryOperation().setSelectedMemoryBankAccessOperation(readAccessParams.getMemoryBank().getValue());
            ngeApi.getInventoryOperation().MemoryBankOffSet = readAccessParams.getByteOffset();
            ngeApi.setInventoryStatus(true);
            API3TransportWrapper.performReaderAction(5);

            // Start trigger
            rFIDResults = Start(triggerInfo);
            // The access flag is cleared once Start returns, whatever its result.
            ngeApi.getInventoryOperation().IsAccessOperation = false;


        }
        return rFIDResults;
    }

    /**
     * Reports true for any native byte order other than big endian.
     */
    private boolean isLittleEndian() {
        String os = System.getProperty("os.name").toLowerCase();
        if (ByteOrder.nativeOrder().equals(ByteOrder.BIG_ENDIAN)) {
            // 1000 MSB
            return false;
        } else {
            // 0001 LSB
            return true;
        }
    }

}
