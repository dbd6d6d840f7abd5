package com.zebra.rfid.api3;

import com.zebra.rfid.ZIOTC_SDK.Command_GetRegion;
import com.zebra.rfid.ZIOTC_SDK.Command_SetMode;
import com.zebra.rfid.ZIOTC_SDK.Command_SetStartTrigger;
import com.zebra.rfid.ZIOTC_SDK.Command_SetStopTrigger;
import com.zebra.rfid.ZIOTC_SDK.Command_abort;
import com.zebra.rfid.ZIOTC_SDK.Response_StartTrigger;
import com.zebra.rfid.ZIOTC_SDK.Response_StopTrigger;

import java.io.IOException;
import java.util.logging.Level;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Protocol implementation for ZIOTC readers. Start and stop trigger settings are kept in
 * mSetModeCache as JSON. The setters here only update that cache and send no command. Most other
 * operations report RFID_READER_FUNCTION_UNSUPPORTED.
 */
public class ProtocolZIOTC extends ProtocolAbstract {
    public static final IRFIDLogger LOGGER = IRFIDLogger.getLogger("RFIDZIOTC");
    /**
     * Holds the start and stop trigger JSON. A null entry means no trigger is stored, and the
     * getters treat that as their default.
     */
    private SetModeCache mSetModeCache = new SetModeCache(8);

    private RFIDResults sendCustomsetConfig() {
        Command_SetMode setMode;
        setMode = new Command_SetMode();
        return RFIDResults.RFID_API_SUCCESS;
    }

    private void setAccessPrefilterRetry(String epc, boolean append){

    }

    private String ReadAccessTID(String epc){
        return null;

    }

    private RFIDResults sendAccessFilter(AccessFilter accessFilter){

        return RFIDResults.RFID_API_SUCCESS;
    }

    @Override
    protected RFIDResults G2V2AuthenticateOperation(int readerHandle, Gen2v2Params gen2v2Params, AccessFilter accessFilter, TagData tagData, AntennaInfo antennaInfo) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }
    @Override
    protected RFIDResults G2V2ReadBufferOperation(int readerHandle, Gen2v2Params gen2v2Params, AccessFilter accessFilter, TagData tagData, AntennaInfo antennaInfo) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    @Override
    protected RFIDResults G2V2UntraceableOperation(int readerHandle, Gen2v2Params gen2v2Params, AccessFilter accessFilter, TagData tagData, AntennaInfo antennaInfo) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    @Override
    protected RFIDResults G2V2CryptoOperation(int hReaderHandle, Gen2v2Params g2Params, AccessFilter accessFilter, TagData cmdTagData, AntennaInfo antennaInfo) {
        return null;
    }

    @Override
    protected RFIDResults InitializeAccessSequence(int readerHandle) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    @Override
    protected RFIDResults GetLastAccessResult(int readerHandle, int[] successCount, int[] failureCount) {
        return null;
    }

    @Override
    protected RFIDResults StopAccessSequence(int readerHandle) {
        LOGGER.log(Level.INFO, "StopAccessSequence");
        // Every public operation here is guarded by lockApi. If the lock cannot be taken, the call
        // logs and returns RFID_API_LOCK_ACQUIRE_FAILURE without touching the reader or the cache.
        if(lockApi()) {
            // Records a success status at the start. The failure paths below log or return their
            // own codes.
            logError(RFIDResults.RFID_API_SUCCESS, "");
            try {
                // The queued sequence operations are cleared before the abort is sent. The result
                // returned is whatever GetStatus reports for the abort command.
                clearSequenceOpList();
                Command_abort abort = new Command_abort();
                sendCommand(abort);
                return GetStatus("abort", null);
            } catch (IOException ie) {
                LOGGER.log(Level.WARNING, "IO Error occurred in sending abort(stopaccess) command", ie);
                if (ie != null)
                    LOGGER.log(Level.INFO,ie.getMessage());
                return RFIDResults.RFID_COMM_SEND_ERROR;
            } finally {
                // The lock is released on every path, including the return of the abort status and
                // the send-error return.
                unLockApi();
            }
        } else {
            logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in StopAccessSequence");
            return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
        }
    }

    @Override
    protected RFIDResults DeinitializeAccessSequence(int readerHandle) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    /**********************************************************************************************
     *       API - SetKeyLayoutType
     *
     * @param m_hReaderHandle
     * @param upperTriggerval
     * @param lowerTriggerval
     * @return
     **********************************************************************************************/
    @Override
    public RFIDResults SetKeyLayoutType(int m_hReaderHandle, ENUM_NEW_KEYLAYOUT_TYPE upperTriggerval, ENUM_NEW_KEYLAYOUT_TYPE lowerTriggerval) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    public RFIDResults GetStartTriggerSettings(int m_hReaderHandle, StartTrigger startTrigger) {
        if(lockApi()) {
            try {
            JSONObject obj = mSetModeCache.getRadioStartTriggerObject();
                // When no start trigger is cached, the reported default is a GPI trigger on port 1
                // with signal true, not an immediate trigger.
                if (obj == null) {
                    startTrigger.setTriggerType(START_TRIGGER_TYPE.START_TRIGGER_TYPE_GPI);
                    startTrigger.GPI = new GPITrigger[1];
                    startTrigger.GPI[0] = new GPITrigger();
                    startTrigger.GPI[0].setPortNumber(1);
                    startTrigger.GPI[0].setSignal(true);
                }
                else {
                    // The cached JSON is parsed back into a response object. Only the start
                    // condition flag and its type are used here.
                    Response_StartTrigger response_startTrigger = Response_StartTrigger.FromJson(obj);
                    if(response_startTrigger.isRadioStartCondition()) {
                        // A radio start condition with a null type is reported as IMMEDIATE. A
                        // non-null type other than "GPI" leaves the caller's trigger type
                        // unchanged.
                        if (response_startTrigger.getRadioStartConditionType() != null) {
                            if(response_startTrigger.getRadioStartConditionType().equals("GPI")) {
                                startTrigger.setTriggerType(START_TRIGGER_TYPE.START_TRIGGER_TYPE_GPI);
                            }
                        }
                        else
                        {
                            startTrigger.setTriggerType(START_TRIGGER_TYPE.START_TRIGGER_TYPE_IMMEDIATE);
                        }
                    }
                    else {
                        startTrigger.setTriggerType(START_TRIGGER_TYPE.START_TRIGGER_TYPE_IMMEDIATE);
                    }
                }
            }
            finally {
                unLockApi();
            }
        }
        else {
            logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in GetStartTriggerSettings");
            return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
        }
        return RFIDResults.RFID_API_SUCCESS;
    }
    public RFIDResults SetStartTriggerSettings(int m_hReaderHandle, StartTrigger startTrigger) {
        JSONObject readerMode = new JSONObject();
        if(lockApi()) {

            try {
                // Only IMMEDIATE and GPI change the cache. IMMEDIATE stores null, which
                // GetStartTriggerSettings reads back as its GPI default. Any other trigger type
                // leaves the cached start trigger untouched.
                if(startTrigger.getTriggerType().equals(START_TRIGGER_TYPE.START_TRIGGER_TYPE_IMMEDIATE)){
                    mSetModeCache.setRadioStartTrigger(null);
                }
                else if(startTrigger.getTriggerType().equals(START_TRIGGER_TYPE.START_TRIGGER_TYPE_GPI)){
                    Command_SetStartTrigger startTriggerObj = new Command_SetStartTrigger();
                    startTriggerObj.setRadioStartConditionsType("GPI");
                    startTriggerObj.getGPI(startTrigger.GPI);
                    // The GPI start trigger is cached as the JSON produced by
                    // Command_SetStartTrigger. GetStartTriggerSettings reads it back through
                    // Response_StartTrigger.
                    readerMode = new JSONObject(startTriggerObj.ToJsonString());
                    mSetModeCache.setRadioStartTrigger(readerMode);
                }

            } catch (JSONException e) {
                logError(RFIDResults.RFID_API_UNKNOWN_ERROR, e.getMessage());
            } finally {

                unLockApi();
            }

            return RFIDResults.RFID_API_SUCCESS;
        }
        else{
            logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in SetStartTriggerSettings");
            return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
        }
    }

    /**********************************************************************************************
     *       API - SetUserDutyCycle
     *
     * @param m_hReaderHandle
     * @param duty_cycle
     * @return
     **********************************************************************************************/
    @Override
    public RFIDResults SetUserDutyCycle(int m_hReaderHandle, ENUM_DUTY_CYCLE duty_cycle) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }


    /**********************************************************************************************
     *       API - GetUserDutyCycle
     *
     * @param m_hReaderHandle
     * @return
     **********************************************************************************************/
    @Override
    public ENUM_DUTY_CYCLE GetUserDutyCycle(int m_hReaderHandle) {
        return null;
    }
    public RFIDResults GetStopTriggerSettings(int m_hReaderHandle, StopTrigger stopTrigger) {
        if(lockApi()) {
            try {
                JSONObject obj = mSetModeCache.getRadioStopTriggerObject();
                // This early return still runs the finally block, so the API lock is released on
                // this path too.
                if (obj == null) {
                    stopTrigger.setTriggerType(STOP_TRIGGER_TYPE.STOP_TRIGGER_TYPE_IMMEDIATE);
                    return RFIDResults.RFID_API_SUCCESS;
                }

                // Each branch copies only the fields relevant to its trigger type. Fields of the
                // other trigger kinds on stopTrigger are left unchanged.
                Response_StopTrigger response_stopTrigger = Response_StopTrigger.FromJson(obj);
                if (response_stopTrigger.getType() == STOP_TRIGGER_TYPE.STOP_TRIGGER_TYPE_TAG_OBSERVATION_WITH_TIMEOUT) {
                    stopTrigger.setTriggerType(STOP_TRIGGER_TYPE.STOP_TRIGGER_TYPE_TAG_OBSERVATION_WITH_TIMEOUT);
                    // The cache holds seconds and the API exposes milliseconds, so a cached
                    // duration of 3 is reported as a 3000 ms timeout. The tag count is narrowed to
                    // short, so counts above 32767 wrap.
                    stopTrigger.TagObservation.setTimeout(response_stopTrigger.getRadioStopConditionDuration() * 1000);
                    stopTrigger.TagObservation.setN((short)response_stopTrigger.getRadioStopConditionTagCount());
                } else if (response_stopTrigger.getType() == STOP_TRIGGER_TYPE.STOP_TRIGGER_TYPE_N_ATTEMPTS_WITH_TIMEOUT) {
                    stopTrigger.setTriggerType(STOP_TRIGGER_TYPE.STOP_TRIGGER_TYPE_N_ATTEMPTS_WITH_TIMEOUT);
                    stopTrigger.NumAttempts.setTimeout(response_stopTrigger.getRadioStopConditionDuration() * 1000);
                    // For N attempts, the antenna cycle count is narrowed to short the same way as
                    // the tag count above.
                    stopTrigger.NumAttempts.setN((short)response_stopTrigger.getRadioStopConditionAntennaCycles());
                }
                else if (response_stopTrigger.getType() == STOP_TRIGGER_TYPE.STOP_TRIGGER_TYPE_GPI_WITH_TIMEOUT) {
                    stopTrigger.setTriggerType(STOP_TRIGGER_TYPE.STOP_TRIGGER_TYPE_GPI_WITH_TIMEOUT);
                    // The result array is sized by the port count. The signal array is indexed
                    // with the same i, so it must have at least as many entries as there are
                    // ports.
                    GPITrigger[] gpiTrigger = new GPITrigger[response_stopTrigger.getGpisPort().length];
                    int[] gpiPort = response_stopTrigger.getGpisPort();
                    String[] signal = response_stopTrigger.getGpisSignal();
                    for (int i = 0; i < response_stopTrigger.getGpisPort().length; i++) {
                        GPITrigger temp = new GPITrigger();
                        temp.setPortNumber(gpiPort[i]);
                        // Only the exact string "HIGH" maps to true. Any other value, including a
                        // null entry, maps to false.
                        temp.setSignal("HIGH".equals(signal[i]));
                        gpiTrigger[i]= temp;
                    }
                    stopTrigger.GPI = gpiTrigger;
                    // The GPI stop trigger reports its timeout through the trigger duration,
                    // converted from cached seconds to milliseconds.
                    stopTrigger.setDurationMilliSeconds(response_stopTrigger.getRadioStopConditionDuration() * 1000);
                }
                else if(response_stopTrigger.getType() == STOP_TRIGGER_TYPE.STOP_TRIGGER_TYPE_DURATION ) {
                    stopTrigger.setTriggerType(STOP_TRIGGER_TYPE.STOP_TRIGGER_TYPE_DURATION);
                    stopTrigger.setDurationMilliSeconds(response_stopTrigger.getRadioStopConditionDuration() * 1000);
                }
                else {
                    // Any cached stop type not matched above is reported as IMMEDIATE.
                    stopTrigger.setTriggerType(STOP_TRIGGER_TYPE.STOP_TRIGGER_TYPE_IMMEDIATE);
                }
            } finally {
                unLockApi();
            }
        }
        else{
            logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in GetStopTriggerSettings");
            return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
        }
        return RFIDResults.RFID_API_SUCCESS;
    }

    public RFIDResults SetStopTriggerSettings(int m_hReaderHandle, StopTrigger stopTrigger) {
        if(lockApi()) {
            try {
                JSONObject readerMode = null;
                // The trigger types are mutually exclusive, so at most one of these independent
                // checks builds a command.
                if(stopTrigger.getTriggerType().equals(STOP_TRIGGER_TYPE.STOP_TRIGGER_TYPE_IMMEDIATE)){
                    mSetModeCache.setRadioStopTrigger(null);
                }

                if(stopTrigger.getTriggerType().equals(STOP_TRIGGER_TYPE.STOP_TRIGGER_TYPE_DURATION)){

                    Command_SetStopTrigger setStopCmd = new Command_SetStopTrigger();
                    setStopCmd.setTriggerType(STOP_TRIGGER_TYPE.STOP_TRIGGER_TYPE_DURATION);
                    // The duration is stored in whole seconds using integer division, so 2500 ms
                    // becomes 2 and anything under 1000 ms becomes 0. Reading it back through
                    // GetStopTriggerSettings then gives 2000 ms, not 2500.
                    setStopCmd.setStopTimeout((stopTrigger.getDurationMilliSeconds()/1000));
                    readerMode = new JSONObject(setStopCmd.ToJsonString());


                }
                if(stopTrigger.getTriggerType().equals(STOP_TRIGGER_TYPE.STOP_TRIGGER_TYPE_ACCESS_N_ATTEMPTS_WITH_TIMEOUT)){

                    Command_SetStopTrigger setStopCmd = new Command_SetStopTrigger();
                    setStopCmd.setStopAccessCount(stopTrigger.AccessCount.getN());
                    setStopCmd.setStopTimeout((stopTrigger.AccessCount.getTimeout()/1000));
                    setStopCmd.setTriggerType(STOP_TRIGGER_TYPE.STOP_TRIGGER_TYPE_ACCESS_N_ATTEMPTS_WITH_TIMEOUT);
                    readerMode = new JSONObject(setStopCmd.ToJsonString());
                }
                if(stopTrigger.getTriggerType().equals(STOP_TRIGGER_TYPE.STOP_TRIGGER_TYPE_N_ATTEMPTS_WITH_TIMEOUT)){

                    Command_SetStopTrigger setStopCmd = new Command_SetStopTrigger();
                    setStopCmd.setStopInventoryCount(stopTrigger.NumAttempts.getN());
                    setStopCmd.setStopTimeout((stopTrigger.NumAttempts.getTimeout()/1000));
                    setStopCmd.setTriggerType(STOP_TRIGGER_TYPE.STOP_TRIGGER_TYPE_N_ATTEMPTS_WITH_TIMEOUT);
                    readerMode = new JSONObject(setStopCmd.ToJsonString());
                }
                if(stopTrigger.getTriggerType().equals(STOP_TRIGGER_TYPE.STOP_TRIGGER_TYPE_TAG_OBSERVATION_WITH_TIMEOUT)){

                    Command_SetStopTrigger setStopCmd = new Command_SetStopTrigger();
                    setStopCmd.setStopTagCount(stopTrigger.TagObservation.getN());
                    setStopCmd.setStopTimeout((stopTrigger.TagObservation.getTimeout()/1000));
                    setStopCmd.setTriggerType(STOP_TRIGGER_TYPE.STOP_TRIGGER_TYPE_TAG_OBSERVATION_WITH_TIMEOUT);
                    readerMode = new JSONObject(setStopCmd.ToJsonString());
                }
                if(stopTrigger.getTriggerType().equals(STOP_TRIGGER_TYPE.STOP_TRIGGER_TYPE_GPI_WITH_TIMEOUT)){
                    Command_SetStopTrigger setStopCmd = new Command_SetStopTrigger();
                    setStopCmd.setGPI(stopTrigger.GPI);
                    // The GPI stop timeout is taken from the trigger's own duration, not from a
                    // sub-object. This matches GetStopTriggerSettings, which writes the GPI
                    // timeout back with setDurationMilliSeconds.
                    setStopCmd.setStopTimeout((stopTrigger.getDurationMilliSeconds()/1000));
                    setStopCmd.setTriggerType(STOP_TRIGGER_TYPE.STOP_TRIGGER_TYPE_GPI_WITH_TIMEOUT);
                    readerMode = new JSONObject(setStopCmd.ToJsonString());
                }
                // Only the five trigger types above build a JSON object. Any other type leaves
                // readerMode null, so the cached stop trigger stays as it was. IMMEDIATE is
                // handled separately by clearing the cache.
                if(readerMode != null) {
                    mSetModeCache.setRadioStopTrigger(readerMode);
                }

            } catch (JSONException e) {
                logError(RFIDResults.RFID_API_UNKNOWN_ERROR, e.getMessage());
            } finally {

                unLockApi();
            }

            return RFIDResults.RFID_API_SUCCESS;
        }
        else{
            logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in SetStopTriggerSettings");
            return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
        }
    }


    /**********************************************************************************************
     *       API - GetTriggerStatus
     *
     * @return
     **********************************************************************************************/
    @Override
    public RFIDResults GetTriggerStatus() {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }


    /**********************************************************************************************
     *       API - SetDPOState
     *
     * @param m_hReaderHandle
     * @param dpoState
     * @return
     **********************************************************************************************/
    @Override
    public RFIDResults SetDPOState(int m_hReaderHandle, DYNAMIC_POWER_OPTIMIZATION dpoState){
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    /**********************************************************************************************
     *       API - GetDPOState
     *
     * @param m_hReaderHandle
     * @param dpoState
     * @return
     **********************************************************************************************/
    @Override
    public RFIDResults GetDPOState(int m_hReaderHandle, DYNAMIC_POWER_OPTIMIZATION[] dpoState){
       return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    /**********************************************************************************************
     *       API - GetAttribute
     *
     * @param m_hReaderHandle
     * @param attrNum
     * @param attributeInfo
     * @return
     **********************************************************************************************/
    @Override
    public RFIDResults GetAttribute(int m_hReaderHandle, int attrNum, AttributeInfo attributeInfo) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }


    /**********************************************************************************************
     *       API - SetAttribute
     *
     * @param m_hReaderHandle
     * @param setAttribute
     * @return
     **********************************************************************************************/

    @Override
    public RFIDResults SetAttribute(int m_hReaderHandle, SetAttribute setAttribute) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    /**********************************************************************************************
     *       API - SaveConfig
     *
     * @param m_hReaderHandle
     * @param configMode
     * @return
     **********************************************************************************************/
    @Override
    public RFIDResults SaveConfig(int m_hReaderHandle, CONFIG_MODE configMode) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    /**
     * Same steps as GetRegulatoryConfig, but it takes no API lock itself. An IOException is
     * returned as RFID_COMM_SEND_ERROR without being logged.
     */
    private RFIDResults fetchRegulatoryConfig(int m_hReaderHandle, RegulatoryConfig regulatoryConfig) {
        try {
            Command_GetRegion getRegionCmd = new Command_GetRegion();
            sendCommand(getRegionCmd);
            // The reply to GetRegion is checked before any helper field is read, so a failed
            // request never copies stale values.
            RFIDResults status = GetStatus("GetRegion", null);
            if (status.equals(RFIDResults.RFID_API_SUCCESS)) {
                regulatoryConfig.setRegion(ZIOTCHelper.regulatoryConfigResponse.RegionName);
                // When the region name equals "NA" in any case, only the region is set and the
                // remaining fields are left unchanged.
                if (regulatoryConfig.getRegion().equalsIgnoreCase("NA")) {
                    return RFIDResults.RFID_API_SUCCESS;
                }
                regulatoryConfig.setIsHoppingOn(ZIOTCHelper.regulatoryConfigResponse.HoppingConfigurable);
                regulatoryConfig.setEnabledChannels(ZIOTCHelper.regulatoryConfigResponse.SupportedChannels);
                regulatoryConfig.setChannelSelectable(ZIOTCHelper.regulatoryConfigResponse.isChannelSelectable);
                regulatoryConfig.setLBTConfigurable(ZIOTCHelper.regulatoryConfigResponse.isLBTConfigurable);
                regulatoryConfig.setStandardName(ZIOTCHelper.regulatoryConfigResponse.StandardName);
                regulatoryConfig.setMaxTransmitPowerLevelValue(ZIOTCHelper.regulatoryConfigResponse.maxTransmitPowerLevelValue);
                regulatoryConfig.setMinTransmitPowerLevelValue(ZIOTCHelper.regulatoryConfigResponse.minTransmitPowerLevelValue);
            } else {
                // A failed GetRegion returns its own status, and RegulatoryConfig is not modified.
                logError(status, "GetRegion failed");
                return status;
            }
        } catch (IOException e) {
            return RFIDResults.RFID_COMM_SEND_ERROR;
        }
        return RFIDResults.RFID_API_SUCCESS;
    }


    /**********************************************************************************************
     *       API - GetRegulatoryConfig
     *
     * @param m_hReaderHandle
     * @param regulatoryConfig
     * @return
     **********************************************************************************************/
    @Override
    public RFIDResults GetRegulatoryConfig(int m_hReaderHandle, RegulatoryConfig regulatoryConfig){
        if(lockApi()) {
            try {
                Command_GetRegion getRegionCmd = new Command_GetRegion();
                sendCommand(getRegionCmd);
                RFIDResults status = GetStatus("GetRegion", null);
                // The region fields are read from the shared ZIOTCHelper response only after
                // GetStatus reports success for GetRegion. All of this happens while the API lock
                // is held.
                if (status.equals(RFIDResults.RFID_API_SUCCESS)) {
                    regulatoryConfig.setRegion(ZIOTCHelper.regulatoryConfigResponse.RegionName);
                    // When the region name equals "NA" in any case, only the region is filled in.
                    // The other RegulatoryConfig fields keep whatever values they already had.
                    if (regulatoryConfig.getRegion().equalsIgnoreCase("NA")) {
                        return RFIDResults.RFID_API_SUCCESS;
                    }
                    regulatoryConfig.setIsHoppingOn(ZIOTCHelper.regulatoryConfigResponse.HoppingConfigurable);
                    regulatoryConfig.setEnabledChannels(ZIOTCHelper.regulatoryConfigResponse.SupportedChannels);
                    regulatoryConfig.setChannelSelectable(ZIOTCHelper.regulatoryConfigResponse.isChannelSelectable);
                    regulatoryConfig.setLBTConfigurable(ZIOTCHelper.regulatoryConfigResponse.isLBTConfigurable);
                    regulatoryConfig.setStandardName(ZIOTCHelper.regulatoryConfigResponse.StandardName);
                    regulatoryConfig.setMaxTransmitPowerLevelValue(ZIOTCHelper.regulatoryConfigResponse.maxTransmitPowerLevelValue);
                    regulatoryConfig.setMinTransmitPowerLevelValue(ZIOTCHelper.regulatoryConfigResponse.minTransmitPowerLevelValue);
                } else {
                    logError(status, "GetRegion failed");
                    return status;
                }
            } catch (IOException e) {
                return RFIDResults.RFID_COMM_SEND_ERROR;
            } finally {
                unLockApi();
            }
        }
        else {
            logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in GetRegulatoryConfig");
            return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
        }
        return RFIDResults.RFID_API_SUCCESS;
    }
}
