package com.zebra.rfid.api3;

import com.zebra.rfid.ZIOTC_SDK.Command_GetReaderStatus;
import com.zebra.rfid.ZIOTC_SDK.Command_SetAntennaConfiguration;
import com.zebra.rfid.ZIOTC_SDK.Command_SetRegulatory;
import com.zebra.rfid.ZIOTC_SDK.ENUM_ACTION;
import com.zebra.rfid.ZIOTC_SDK.ENUM_MEMORY_BANK;
import com.zebra.rfid.ZIOTC_SDK.ENUM_TARGET;
import com.zebra.rfid.ZIOTC_SDK.Param_SelectRecord;
import com.zebra.rfid.ZIOTC_SDK.Response_AntennaRFConfig;
import com.zebra.rfid.ZIOTC_SDK.Response_SelectRecords;
import com.zebra.rfid.ZIOTC_SDK.ZIOTCUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import org.json.JSONException;
import org.json.JSONObject;

public class ProtocolZIOTC extends ProtocolAbstract {

    private SetModeCache mSetModeCache = new SetModeCache(8);
    private ReaderCapabilities reader_Caps;

    /**
     * The API lock is held across the send and the status read. It is released in finally on every
     * path after it is acquired.
     */
    public RFIDResults SetRegulatoryConfig(int m_hReaderHandle, RegulatoryConfig regulatoryConfig) {
        if (!lockApi()) {
            logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in SetRegulatoryConfig");
            return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
        }
        RFIDResults result;
        try {
            Command_SetRegulatory regulatory = new Command_SetRegulatory();
            regulatory.setCountry(regulatoryConfig.getRegion());
            regulatory.setStandardName(regulatoryConfig.getStandardName());
            regulatory.setenabledchannels(regulatoryConfig.getEnabledchannels());
            sendCommand(regulatory);
            result = GetStatus("SetRegion", null);
            return result;
        } catch (IOException e) {
            return RFIDResults.RFID_COMM_SEND_ERROR;
        } finally {
            unLockApi();
        }
    }
    /**
     * This overload and the one taking onCradle are unsupported. Callers must use the DeviceStatus
     * overload.
     */
    @Override
    protected RFIDResults GetDeviceStatus(int readerHandle, boolean battery, boolean power, boolean temperature) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }


    @Override
    protected RFIDResults GetDeviceStatus(DeviceStatus deviceStatus) {
        if (!lockApi()) {
            logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in GetDeviceStatus");
            return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
        }

        // The shared status map is cleared before the request. Keys left over from an earlier call
        // cannot then be read as part of this status.
        ZIOTCHelper.readerStatus.clear();
        try {
            sendCommand(new Command_GetReaderStatus());
            RFIDResults rfidResults = GetStatus("GetStatus", null);
            if (!rfidResults.equals(RFIDResults.RFID_API_SUCCESS)) {
                logError(rfidResults, "GetDeviceStatus failed");
                return rfidResults;
            } else {
                // If the reply lacks numAntennasSupported, deviceStatus is left unchanged and the
                // call still returns success.
                if (ZIOTCHelper.readerStatus.containsKey("numAntennasSupported")) {
                    deviceStatus.numOfAntennas = Integer.parseInt(ZIOTCHelper.readerStatus.get("numAntennasSupported"));
                    // Antennas are numbered from 1. For example, 2 supported antennas read the
                    // keys Antenna_1 and Antenna_2.
                    for (int i = 1; i <= deviceStatus.numOfAntennas; i++) {
                        deviceStatus.antennaStatus.put(i, ZIOTCHelper.readerStatus.get("Antenna_" + i));
                    }
                    deviceStatus.radioActivity = ZIOTCHelper.readerStatus.get("radioActivity");
                    deviceStatus.temperature = ZIOTCHelper.readerStatus.get("temperature");
                    deviceStatus.powerNegotiation = ZIOTCHelper.readerStatus.get("powerNegotiation");
                    deviceStatus.powerSource = ZIOTCHelper.readerStatus.get("powerSource");
                    deviceStatus.radioConnection = ZIOTCHelper.readerStatus.get("radioConnection");
                    deviceStatus.systemTime = ZIOTCHelper.readerStatus.get("systemTime");
                    deviceStatus.uptime = ZIOTCHelper.readerStatus.get("uptime");
                }
            }
        } catch (IOException e) {
            return RFIDResults.RFID_COMM_SEND_ERROR;
        } finally {
            unLockApi();
        }
        return RFIDResults.RFID_API_SUCCESS;
    }


    @Override
    protected RFIDResults GetDeviceStatus(int readerHandle, boolean battery, boolean power, boolean temperature, boolean onCradle) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    public RFIDResults GetAntennaConfig(int readerHandle, short antennaID, Antennas.Config antennaConfig,
                                        Antennas.AntennaRfConfig antennaRfConfig, Antennas.RFMode rfMode) {
        if (!lockApi()) {
            logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in GetAntennaConfig");
            return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
        }
        try {
            JSONObject allMode;
            allMode = mSetModeCache.getSetModeObjectALL();
            Antennas.AntennaRfConfig.AntennaStopTrigger antennaStopTrigger = antennaRfConfig.new AntennaStopTrigger();
            // With nothing cached, defaults are written into antennaRfConfig: a GPI stop trigger
            // on port 1 with zero debounce and a low signal, auto-detect environment, and transmit
            // power index 27.
            if (allMode == null) {
                // no cached configuration yet: fall back to defaults
                antennaStopTrigger.setStopTriggerType(ANTENNA_STOP_TRIGGER_TYPE.GPI);
                GPITrigger gpiTrigger = new GPITrigger();
                gpiTrigger.setPortNumber(1);
                gpiTrigger.setDebounceTime(0);
                gpiTrigger.setGpi_signal(GPITrigger.GPI_SIGNAL.GPI_SIGNAL_LOW);

                antennaStopTrigger.setGpiTrigger(gpiTrigger);
                antennaRfConfig.setAntennaStopTriggerConfig(antennaStopTrigger);

                antennaRfConfig.setEnvironment_mode(ENVIRONMENT_MODE.AUTO_DETECT);

                antennaRfConfig.setTransmitPowerIndex(27);
            } else {
                Response_AntennaRFConfig response_antennaRFConfig = Response_AntennaRFConfig.FromJson(allMode, antennaID);
                // Replaces the shared ZIOTCHelper map with a copy of the entries parsed for this
                // request.
                ZIOTCHelper.antennaRfConfigHashMap = new HashMap<>(response_antennaRFConfig.mapAntennaRfConfig);
                // If the antenna has no cached entry, antennaRfConfig is left untouched and the
                // call still returns success.
                if (ZIOTCHelper.antennaRfConfigHashMap.containsKey(antennaID)) {
                    antennaStopTrigger.setStopTriggerType(ZIOTCHelper.antennaRfConfigHashMap.get(antennaID).antennaStopTrigger.stopTriggerType);
                    // Only one of the two stop-trigger fields is copied: the GPI trigger for GPI
                    // type, otherwise the stop condition value.
                    if (antennaStopTrigger.getStopTriggerType().equals(ANTENNA_STOP_TRIGGER_TYPE.GPI)) {//GPI
                        antennaStopTrigger.setGpiTrigger(ZIOTCHelper.antennaRfConfigHashMap.get(antennaID).antennaStopTrigger.gpiTrigger);
                    } else {
                        antennaStopTrigger.setAntennaStopConditionValue(ZIOTCHelper.antennaRfConfigHashMap.get(antennaID).antennaStopTrigger.stopTriggerValue);
                    }
                    antennaRfConfig.setAntennaStopTriggerConfig(antennaStopTrigger);
                    antennaRfConfig.setTransmitPowerIndex(ZIOTCHelper.antennaRfConfigHashMap.get(antennaID).transmitPowerIndex);
                    antennaRfConfig.setEnvironment_mode(ZIOTCHelper.antennaRfConfigHashMap.get(antennaID).environment_mode);
                }
            }
        } catch (Exception e) {
            logError(RFIDResults.RFID_COMM_SEND_ERROR, "IO Error occurred in sending GetAntennaConfig");
            return RFIDResults.RFID_COMM_SEND_ERROR;
        } finally {
            unLockApi();
        }
        return RFIDResults.RFID_API_SUCCESS;
    }

    /**
     * Nothing is sent to the reader here. The settings are only stored in mSetModeCache, which
     * GetAntennaConfig and getPreFilterList later read back.
     */
    public RFIDResults SetAntennaConfig(int readerHandle, short antennaID, Antennas.Config antennaConfig,
                                        Antennas.AntennaRfConfig antennaRfConfig, Antennas.RFMode rfMode) {
        JSONObject  rfConfig = new JSONObject();
        if (!lockApi()) {
            logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in SetAntennaConfig");
            return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;

        }
        try{
            Command_SetAntennaConfiguration command_setAntennaConfiguration = new Command_SetAntennaConfiguration();
            if (antennaRfConfig.getAntennaStopTriggerConfig() != null) {
                command_setAntennaConfiguration.setAntennaStopTrigger(antennaRfConfig.getAntennaStopTriggerConfig());
            }
            if(antennaRfConfig.getAntennaStopTriggerConfig() != null && antennaRfConfig.getAntennaStopTriggerConfig().getGpiTrigger()!=null)
            {
                command_setAntennaConfiguration.setGpiTrigger(antennaRfConfig.getAntennaStopTriggerConfig().getGpiTrigger());
            }
            // The power index is narrowed to short.
            command_setAntennaConfiguration.setPower((short) (antennaRfConfig.getTransmitPowerIndex()));
            if (antennaRfConfig.getEnvironment_mode() != null) {
                command_setAntennaConfiguration.setEnvironmentVariable(antennaRfConfig.getEnvironment_mode().toString());
            }
            rfConfig = new JSONObject(command_setAntennaConfiguration.ToJsonString());
            // Only the first entry of each JSON array is kept for this antenna. The environment
            // mode is stored without an antenna ID, so the last call sets it for every antenna.
            mSetModeCache.setAntennaStopCondition(antennaID, rfConfig.getJSONArray("antennaStopCondition").getJSONObject(0));
            mSetModeCache.setTransmitPower(antennaID, rfConfig.getJSONArray("transmitPower").getInt(0));
            mSetModeCache.setEnvironmentMode(rfConfig.getString("environment"));
        } catch (JSONException je) {
            logError(RFIDResults.RFID_API_UNKNOWN_ERROR, je.getMessage());
        } finally {
            unLockApi();
        }
        return RFIDResults.RFID_API_SUCCESS;
    }

    public RFIDResults getPreFilterList(ArrayList m_preFilters) {
        if (!lockApi()) {
            logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in getPreFilterList");
            return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
        }
        try {
            // select records are read from the cached configuration of all supported antennas
            AntennaInfo antennaInfo = new AntennaInfo();
            // reader_Caps must be non-null here. Otherwise the exception is caught below and
            // reported as RFID_COMM_SEND_ERROR. IDs run from 1 to the supported count, so 4
            // antennas give {1, 2, 3, 4}.
            short[] antennaId = new short[reader_Caps.m_nNumAntennaSupported];

            for (int i = 0; i < reader_Caps.m_nNumAntennaSupported; i++) {
                antennaId[i] = (short) (i + 1);

            }
            antennaInfo.setAntennaID(antennaId);
            JSONObject allMode = mSetModeCache.getMergedJSONObject(antennaInfo.getAntennaID());
            Response_SelectRecords response_selectRecords = Response_SelectRecords.FromJson(allMode);
            PreFilters.PreFilter m_preFilter = null;

            // This return runs inside the try, so the finally block still releases the lock.
            if (response_selectRecords.SelectRecord == null)
                return RFIDResults.RFID_API_DATA_NOT_INITIALISED;

            for (int i = 0; i < response_selectRecords.SelectRecord.length; i++) {
                // Null records are skipped, but the filter index keeps the array position i. The
                // indices seen by the caller can therefore have gaps.
                if (response_selectRecords.SelectRecord[i] != null) {
                    m_preFilter = new PreFilters.PreFilter(new PreFilters());
                    m_preFilter.setTagPattern(ZIOTCUtil.ConvertArrayToString(response_selectRecords.SelectRecord[i].getMatchPattern(), "byteArray", "HEX").toString());

                    m_preFilter.setBitOffset(response_selectRecords.SelectRecord[i].getMaskStartPos());
                    m_preFilter.setTagPatternBitCount(response_selectRecords.SelectRecord[i].getMatchLength());
                    // An unrecognised bank, target or action value leaves that field as the new
                    // PreFilter set it.
                    switch (response_selectRecords.SelectRecord[i].getMaskBank().getEnumValue()) {
                        case "epc":
                            m_preFilter.setMemoryBank(MEMORY_BANK.MEMORY_BANK_EPC);
                            break;
                        case "tid":
                            m_preFilter.setMemoryBank(MEMORY_BANK.MEMORY_BANK_TID);
                            break;
                        case "user":
                            m_preFilter.setMemoryBank(MEMORY_BANK.MEMORY_BANK_USER);
                            break;
                        case "reserved":
                            m_preFilter.setMemoryBank(MEMORY_BANK.MEMORY_BANK_RESERVED);
                            break;
                    }
                    switch (response_selectRecords.SelectRecord[i].getTarget().getEnumValue()) {
                        case 0:
                            m_preFilter.StateAwareAction.setTarget(TARGET.TARGET_INVENTORIED_STATE_S0);
                            break;
                        case 1:
                            m_preFilter.StateAwareAction.setTarget(TARGET.TARGET_INVENTORIED_STATE_S1);
                            break;
                        case 2:
                            m_preFilter.StateAwareAction.setTarget(TARGET.TARGET_INVENTORIED_STATE_S2);
                            break;
                        case 3:
                            m_preFilter.StateAwareAction.setTarget(TARGET.TARGET_INVENTORIED_STATE_S3);
                            break;
                        case 4:
                            m_preFilter.StateAwareAction.setTarget(TARGET.TARGET_SL);
                            break;
                    }
                    switch (response_selectRecords.SelectRecord[i].getAction().getEnumValue()) {
                        case 0:
                            m_preFilter.StateAwareAction.setStateAwareAction(STATE_AWARE_ACTION.STATE_AWARE_ACTION_INV_A_NOT_INV_B);
                            break;
                        case 1:
                            m_preFilter.StateAwareAction.setStateAwareAction(STATE_AWARE_ACTION.STATE_AWARE_ACTION_INV_A);

                            break;
                        case 2:
                            m_preFilter.StateAwareAction.setStateAwareAction(STATE_AWARE_ACTION.STATE_AWARE_ACTION_NOT_INV_B);
                            break;
                        case 3:
                            m_preFilter.StateAwareAction.setStateAwareAction(STATE_AWARE_ACTION.STATE_AWARE_ACTION_INV_A2BB2A_NOT_INV_A);
                            break;
                        case 4:
                            m_preFilter.StateAwareAction.setStateAwareAction(STATE_AWARE_ACTION.STATE_AWARE_ACTION_INV_B_NOT_INV_A);
                            break;
                        case 5:
                            m_preFilter.StateAwareAction.setStateAwareAction(STATE_AWARE_ACTION.STATE_AWARE_ACTION_INV_B);
                            break;
                        case 6:
                            m_preFilter.StateAwareAction.setStateAwareAction(STATE_AWARE_ACTION.STATE_AWARE_ACTION_NOT_INV_A);
                            break;
                        case 7:
                            m_preFilter.StateAwareAction.setStateAwareAction(STATE_AWARE_ACTION.STATE_AWARE_ACTION_NOT_INV_A2BB2A);
                            break;
                    }

                    if (response_selectRecords.SelectRecord[i].getDoTruncate()) {
                        m_preFilter.setTruncateAction(TRUNCATE_ACTION.TRUNCATE_ACTION_TRUNCATE);
                    } else {
                        m_preFilter.setTruncateAction(TRUNCATE_ACTION.TRUNCATE_ACTION_DO_NOT_TRUNCATE);
                    }
                    m_preFilter.setFilterIndex(i);
                    // Filters are appended to the caller's list, and nothing already in the list
                    // is removed.
                    m_preFilters.add(m_preFilter);
                }
            }
        } catch (Exception e) {
            logError(RFIDResults.RFID_COMM_SEND_ERROR, "IO Error occurred in sending getPreFilterList");
            return RFIDResults.RFID_COMM_SEND_ERROR;
        } finally {
            unLockApi();
        }
        return RFIDResults.RFID_API_SUCCESS;
    }

    /**
     * No profile support: the getters return null and SetRfidProfile always reports false.
     */
    protected String GetDefaultProfile() {
        return null;
    }

    protected String GetRfidProfile() {
        return null;
    }

    protected boolean SetRfidProfile(String profile_rc) {
        return false;
    }

    /**
     * Builds a select record from a pre-filter, converting the tag pattern to a nibble array. The
     * match length is taken from tagPatternBitCount.
     */
    private Param_SelectRecord createSelectRecord(PRE_FILTER pre_filter) {
        Param_SelectRecord selectRecord = new Param_SelectRecord();

        selectRecord.setMatchPattern((byte[]) Util.ConvertArrayToNibbleArray(pre_filter.tagPattern));
        selectRecord.setMatchLength(pre_filter.tagPatternBitCount);

        // If the bank matches none of the four, the mask bank stays unset.
        if (pre_filter.memoryBank == MEMORY_BANK.MEMORY_BANK_EPC) {
            selectRecord.setMaskBank(ENUM_MEMORY_BANK.EPC);
        } else if (pre_filter.memoryBank == MEMORY_BANK.MEMORY_BANK_USER) {
            selectRecord.setMaskBank(ENUM_MEMORY_BANK.USER);
        } else if (pre_filter.memoryBank == MEMORY_BANK.MEMORY_BANK_TID) {
            selectRecord.setMaskBank(ENUM_MEMORY_BANK.TID);
        } else if (pre_filter.memoryBank == MEMORY_BANK.MEMORY_BANK_RESERVED) {
            selectRecord.setMaskBank(ENUM_MEMORY_BANK.RESV);
        }

        selectRecord.setMaskStartPos(pre_filter.bitOffset);

        // Ordinals 0 to 7 map one to one onto the action set. Any other value leaves the action
        // unset.
        int filterAction = pre_filter.filterActionParams.stateAwareParams.stateAwareAction.ordinal;
        switch (filterAction) {
            case 0:
                selectRecord.setAction(ENUM_ACTION.INV_A_NOT_INV_B_OR_ASRT_SL_NOT_DSRT_SL);
                break;
            case 1:
                selectRecord.setAction(ENUM_ACTION.INV_A_OR_ASRT_SL);
                break;
            case 2:
                selectRecord.setAction(ENUM_ACTION.NOT_INV_B_OR_NOT_DSRT_SL);
                break;
            case 3:
                selectRecord.setAction(ENUM_ACTION.INV_A2BB2A_NOT_INV_A_OR_NEG_SL_NOT_ASRT_SL);
                break;
            case 4:
                selectRecord.setAction(ENUM_ACTION.INV_B_NOT_INV_A_OR_DSRT_SL_NOT_ASRT_SL);
                break;
            case 5:
                selectRecord.setAction(ENUM_ACTION.INV_B_OR_DSRT_SL);
                break;
            case 6:
                selectRecord.setAction(ENUM_ACTION.NOT_INV_A_OR_NOT_ASRT_SL);
                break;
            case 7:
                selectRecord.setAction(ENUM_ACTION.NOT_INV_A2BB2A_OR_NOT_NEG_SL);
                break;
            default:
                break;
        }

        // Ordinal 0 maps to the SL flag and ordinals 1 to 4 map to sessions S0 to S3. The reading
        // path in getPreFilterList maps value 4 to SL and values 0 to 3 to sessions. Any other
        // ordinal leaves the target unset.
        int target = pre_filter.filterActionParams.stateAwareParams.target.ordinal;
        switch (target) {
            case 0:
                selectRecord.setTarget(ENUM_TARGET.SL_FLAG);
                break;
            case 1:
                selectRecord.setTarget(ENUM_TARGET.SESSION_S0);
                break;
            case 2:
                selectRecord.setTarget(ENUM_TARGET.SESSION_S1);
                break;
            case 3:
                selectRecord.setTarget(ENUM_TARGET.SESSION_S2);
                break;
            case 4:
                selectRecord.setTarget(ENUM_TARGET.SESSION_S3);
                break;
            default:
                break;
        }

        // Ordinal 1 clears truncation and ordinal 2 requests it. Any other ordinal leaves both
        // flags as the new record had them.
        switch (pre_filter.truncateAction.ordinal) {
            case 1:
                selectRecord.setNoTruncate(true);
                selectRecord.setDoTruncate(false);
                break;
            case 2:
                selectRecord.setNoTruncate(false);
                selectRecord.setDoTruncate(true);
                break;
            default:
                break;
        }
        return selectRecord;
    }


}
