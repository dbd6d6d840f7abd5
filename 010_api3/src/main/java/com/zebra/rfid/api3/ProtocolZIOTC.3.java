package com.zebra.rfid.api3;
import com.zebra.rfid.ZIOTC_SDK.Command_Inventory;
import com.zebra.rfid.ZIOTC_SDK.Command_Read;
import com.zebra.rfid.ZIOTC_SDK.Command_SetMode;
import com.zebra.rfid.ZIOTC_SDK.Command_SetReportConfig;
import com.zebra.rfid.ZIOTC_SDK.Command_SetStartTrigger;
import com.zebra.rfid.ZIOTC_SDK.Command_SetStopTrigger;
import com.zebra.rfid.ZIOTC_SDK.Command_abort;
import com.zebra.rfid.ZIOTC_SDK.ENUM_MEMORY_BANK;
import com.zebra.rfid.ZIOTC_SDK.ENUM_SESSION;
import com.zebra.rfid.ZIOTC_SDK.ENUM_SL_FLAG;
import com.zebra.rfid.ZIOTC_SDK.ENUM_STATE;
import com.zebra.rfid.ZIOTC_SDK.Param_AccessConfig;
import com.zebra.rfid.ZIOTC_SDK.Param_ReportConfig;
import com.zebra.rfid.ZIOTC_SDK.ResponseMsg;
import com.zebra.rfid.ZIOTC_SDK.Response_ReportConfig;

import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Tag storage and singulation settings are kept in mSetModeCache rather than sent at once. They
 * reach the reader as part of the SetMode built at access time.
 */
public class ProtocolZIOTC extends ProtocolAbstract {

    public static final IRFIDLogger LOGGER = IRFIDLogger.getLogger("RFIDZIOTC");


    /**
     * This is static, so it is shared by all instances. It is true only between the access trigger
     * setup and the end of the single-tag wait or a failed SetMode.
     */
    public static boolean syncReadWait = false;
    private boolean restoreTriggers = false;

    private Object stopEventAccess = new Object();
    private boolean stopEventAccessWait = false;
    private boolean internalAccessOperation = false;
    private int accessTimeout = 10;
    protected static BlockingQueue<ResponseMsg> singleAccesstagdataQ = new ArrayBlockingQueue<ResponseMsg>(10);
    public static BlockingQueue<AccessReqInfo> accessInfoQ = new ArrayBlockingQueue<AccessReqInfo>(10);


    private SetModeCache mSetModeCache = new SetModeCache(8);
    /**
     * The value is in seconds; waitForStopEvent multiplies it by 1000 for milliseconds.
     */
    private int SINGLE_ACCESS_TIMEOUT = 10;


    public RFIDResults GetTagStorageSettings(TagStorageSettings tagStorageSettings) {
        if (lockApi()) {
            try {
                // With no ReportConfig in the cache, tagStorageSettings is left untouched and
                // success is still returned.
                Response_ReportConfig ResponseReportConfig = Response_ReportConfig.FromJson(mSetModeCache.getTagMetaDataObject());
                if (ResponseReportConfig.ReportConfig != null) {
                    ArrayList<TAG_FIELD> tag_fields = new ArrayList<TAG_FIELD>();

                    if (ResponseReportConfig.ReportConfig.isSeenCount())
                        tag_fields.add(TAG_FIELD.TAG_SEEN_COUNT);
                    if (ResponseReportConfig.ReportConfig.isPC()) tag_fields.add(TAG_FIELD.PC);
                    if (ResponseReportConfig.ReportConfig.isCRC()) tag_fields.add(TAG_FIELD.CRC);
                    if (ResponseReportConfig.ReportConfig.isPhase())
                        tag_fields.add(TAG_FIELD.PHASE_INFO);
                    if (ResponseReportConfig.ReportConfig.isRSSI())
                        tag_fields.add(TAG_FIELD.PEAK_RSSI);
                    if (ResponseReportConfig.ReportConfig.isChannel())
                        tag_fields.add(TAG_FIELD.CHANNEL_INDEX);
                    if (ResponseReportConfig.ReportConfig.isAntenna())
                        tag_fields.add(TAG_FIELD.ANTENNA_ID);
                    if (ResponseReportConfig.ReportConfig.isTID()) tag_fields.add(TAG_FIELD.TID);
                    if (ResponseReportConfig.ReportConfig.isUSER()) tag_fields.add(TAG_FIELD.USER);
                    // Fields come back in the fixed order checked above, not in the order they
                    // were set.
                    tagStorageSettings.setTagFields(tag_fields.toArray(new TAG_FIELD[tag_fields.size()]));
                }
            } finally {
                unLockApi();
            }
            return RFIDResults.RFID_API_SUCCESS;
        } else {
            logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in GetTagStorageSettings");
            return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
        }
    }

    public RFIDResults SetTagStorageSettings(int readerHandle, TagStorageSettings tagStorageSettings) {
        if (lockApi()) {
            try {
                JSONObject readerMode = null;
                // Only the cache is updated here. On JSONException the cache is left as it was and
                // success is still returned.
                JSONArray setReportConfigJSONArray =
                        new JSONObject(GetCommandTagStorageSettings(tagStorageSettings).ToJsonString()).getJSONArray("tagMetaData");
                mSetModeCache.setTagMetaDataObject(setReportConfigJSONArray);

            } catch (JSONException e) {
                logError(RFIDResults.RFID_API_UNKNOWN_ERROR, e.getMessage());
            } finally {
                unLockApi();
            }
            return RFIDResults.RFID_API_SUCCESS;
        } else {
            logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in SetTagStorageSettings");
            return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
        }
    }

    /**
     * Flags not named in the array stay off, so an empty array turns every field off. The first
     * and last seen timestamps set no flag, so they are not read back by GetTagStorageSettings.
     */
    private Command_SetReportConfig GetCommandTagStorageSettings(TagStorageSettings tagStorageSettings) {
        Command_SetReportConfig reportConfig = new Command_SetReportConfig();
        reportConfig.ReportConfig = new Param_ReportConfig();
        TAG_FIELD[] tag_fields = tagStorageSettings.getTagFields();
        for (int i = 0; i < tag_fields.length; i++) {
            if (tag_fields[i] == TAG_FIELD.TAG_SEEN_COUNT) {
                reportConfig.ReportConfig.setSeenCount(true);
            } else if (tag_fields[i] == TAG_FIELD.FIRST_SEEN_TIME_STAMP || tag_fields[i] == TAG_FIELD.LAST_SEEN_TIME_STAMP) {
                // timestamps have no report config flag
            } else if (tag_fields[i] == TAG_FIELD.PEAK_RSSI) {
                reportConfig.ReportConfig.setRSSI(true);
            } else if (tag_fields[i] == TAG_FIELD.PC) {
                reportConfig.ReportConfig.setPC(true);
            } else if (tag_fields[i] == TAG_FIELD.ANTENNA_ID) {
                reportConfig.ReportConfig.setAntenna(true);
            } else if (tag_fields[i] == TAG_FIELD.PHASE_INFO) {
                reportConfig.ReportConfig.setPhase(true);
            } else if (tag_fields[i] == TAG_FIELD.CHANNEL_INDEX) {
                reportConfig.ReportConfig.setChannel(true);
            } else if (tag_fields[i] == TAG_FIELD.CRC) {
                reportConfig.ReportConfig.setCRC(true);
            } else if (tag_fields[i] == TAG_FIELD.TID) {
                reportConfig.ReportConfig.setTID(true);
            } else if (tag_fields[i] == TAG_FIELD.USER) {
                reportConfig.ReportConfig.setUSER(true);
            } else if (tag_fields[i] == TAG_FIELD.ALL_TAG_FIELDS) {
                reportConfig.ReportConfig.setSeenCount(true);
                reportConfig.ReportConfig.setRSSI(true);
                reportConfig.ReportConfig.setPC(true);
                reportConfig.ReportConfig.setPhase(true);
                reportConfig.ReportConfig.setCRC(true);
                reportConfig.ReportConfig.setChannel(true);
                reportConfig.ReportConfig.setAntenna(true);
                reportConfig.ReportConfig.setUSER(true);
                reportConfig.ReportConfig.setTID(true);
            }
        }
        return reportConfig;
    }

    public RFIDResults GetSingulationControl(int readerHandle, short antennaID, Antennas.SingulationControl singulationControl) {
        if (lockApi()) {
            try {
                // A missing query entry or key throws JSONException, which is reported as
                // RFID_COMM_OPEN_ERROR.
                JSONObject jsonObject = mSetModeCache.getSetModeObject(antennaID).getJSONObject();
                JSONObject query = jsonObject.getJSONObject("query");
                singulationControl.setSession(SESSION.GetSession(ENUM_SESSION.getIntValue(query.getString("session"))));
                singulationControl.setTagPopulation((short) query.getInt("tagPopulation"));
                singulationControl.Action.setInventoryState(INVENTORY_STATE.GetInventoryState(ENUM_STATE.getIntValue(query.getString("target"))));
                singulationControl.Action.setSLFlag(SL_FLAG.GetSLFlag(ENUM_SL_FLAG.getIntValue(query.getString("sel"))));
            } catch (JSONException e) {
                logError(RFIDResults.RFID_COMM_OPEN_ERROR, "JSON Error occurred in sending GetSingulationControl");
                return RFIDResults.RFID_COMM_OPEN_ERROR;
            } finally {
                unLockApi();
            }
            return RFIDResults.RFID_API_SUCCESS;

        } else {
            logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in GetSingulationControl");
            return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
        }
    }

    public RFIDResults SetSingulationControl(int readerHandle, short antennaID, Antennas.SingulationControl singulationControl) {
        if (lockApi()) {
            try {
                // Only the first element of the query array is cached for the antenna.
                JSONArray arr = new JSONObject(GetCommandSingulationControl(singulationControl).ToJsonString())
                        .getJSONArray("query");
                mSetModeCache.setQuery(antennaID, arr.getJSONObject(0));
            } catch (JSONException e) {
                logError(RFIDResults.RFID_COMM_SEND_ERROR, "IO Error occurred in sending SetSingulationControl");
                return RFIDResults.RFID_COMM_SEND_ERROR;
            } finally {
                unLockApi();
            }
            return RFIDResults.RFID_API_SUCCESS;
        } else {
            logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in SetSingulationControl");
            return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
        }
    }

    protected RFIDResults C1G2AccessOperation(int readerHandle, AccessFilter accessFilter, AccessOperationParams accessOperationParams, AntennaInfo antennaInfo,
                                              TagData tagData, TAG_DATA tagDataStruct, int senderIndex, boolean timeStamp128Bit, boolean bPrefilter, int timeout, boolean hasReadAccessResults) {
        return null;
    }

    /**
     * Reads one tag memory bank. When a tagID is given, it filters on that tag, limits the stop
     * trigger to one access attempt, runs SetMode and Inventory, and blocks for the tag data.
     */
    private RFIDResults C1G2AccessRead(
            int readerHandle,
            String tagID,
            AccessOperationParams accessOperationParams, AccessFilter accessFilter,
            AntennaInfo antennaInfo,
            TriggerInfo triggerInfo,
            TagData tagData, TAG_DATA tagDataStruct, int senderIndex, boolean timeStamp128Bit, RFIDResults response, boolean bPrefilter, boolean bTIDPrefilter) {
        Param_AccessConfig accessConfig;


        // With no antennas given, the read uses antenna 1.
        if (antennaInfo == null) {
            antennaInfo = new AntennaInfo();
            antennaInfo.setAntennaID(new short[]{1});
        }
        //use prefilter if given
        if (null == accessFilter && !tagID.isEmpty()) {
            if (bPrefilter)
                response = setAccessPrefilter(antennaInfo, tagID, true, false);
            else
                response = sendAccessFilter(tagID, false);
            // The current stop trigger is saved before the single-access trigger replaces it.
            // restoreStopTrigger puts it back after the wait below, or when SetMode fails.
            mSetModeCache.storeStopTrigger();
            if (response == RFIDResults.RFID_API_SUCCESS) {
                // Internal access operations use a stop timeout of 1000 instead of accessTimeout.
                if (!internalAccessOperation)
                    response = sendStartStopTriggerCommand(antennaInfo, false, accessTimeout);
                else
                    response = sendStartStopTriggerCommand(antennaInfo, false, 1000);
                sendStopTriggerCommand(antennaInfo, false, accessTimeout);  // use the access timeout in stop trigger
                syncReadWait = true;  // block until we find the tag
            }
        }


        // If the filter step failed, nothing is sent and syncReadWait stays unset. When the filter
        // step is skipped, the caller's response value decides whether the read runs.
        if (response == RFIDResults.RFID_API_SUCCESS) {
            Command_Read readCommand = new Command_Read();
            // Without read params, no command is sent and the incoming response is returned
            // unchanged.
            if (null != accessOperationParams.m_ReadAccessParams) {
                ENUM_MEMORY_BANK memory_bank = MemoryMatch(accessOperationParams.m_ReadAccessParams.getMemoryBank().toString());
                if (memory_bank != null)
                    readCommand.setBank(memory_bank);
                // Count and offset are cast to short, so values above 32767 wrap. For example,
                // 40000 becomes -25536.
                readCommand.setLength((short) accessOperationParams.m_ReadAccessParams.getCount());
                readCommand.setOffset((short) accessOperationParams.m_ReadAccessParams.getOffset());
                readCommand.setPassword(accessOperationParams.m_ReadAccessParams.getAccessPassword());
                // Both queues are emptied before this request is queued, so a result or request
                // left from an earlier read is not matched to this one.
                singleAccesstagdataQ.clear();

                accessInfoQ.clear();
                accessConfig = new Param_AccessConfig();
                readCommand.AccessConfig = accessConfig;
                setSendCommand(antennaInfo, readCommand);
                Command_SetMode cmndSetMode = new Command_SetMode();


                JSONObject mode = mSetModeCache.getMergedJSONObject(antennaInfo.getAntennaID());


                // Without a prefilter, the cached query and selects are dropped from the mode sent
                // for this read. reportFilter is always dropped.
                if (!bPrefilter) { //remove access filter
                    mode.remove("query");
                    mode.remove("selects");
                }
                // An empty tagID with no accessFilter drops any cached filter.
                if (null == accessFilter && tagID.equals("") && mode.has("filter")) {
                    mode.remove("filter");
                }
                mode.remove("reportFilter");

                cmndSetMode.setReaderMode(mode);

                try {
                    AccessReqInfo accessReqInfo = new AccessReqInfo(1);
                    accessReqInfo.set(0, "read", accessOperationParams, tagID);
                    // The request info is queued before SetMode is sent, so it is already present
                    // when tag results for this read arrive. put blocks only if the queue holds 10
                    // entries.
                    accessInfoQ.put(accessReqInfo);
                    sendCommand(cmndSetMode);
                    response = GetStatus("Setmode", null);


                } catch (IOException e) {
                    // A SetMode send failure is reported as a command timeout.
                    response = RFIDResults.RFID_API_COMMAND_TIMEOUT;
                } catch (InterruptedException e) {
                    return RFIDResults.RFID_COMM_SEND_ERROR;
                }
                if (response != RFIDResults.RFID_API_SUCCESS) {
                    syncReadWait = false;
                }
                if (response == RFIDResults.RFID_API_SUCCESS) {
                    try {

                        // The Inventory status is not checked. The read outcome comes only from
                        // the tag data queue.
                        sendCommand(new Command_Inventory());
                        GetStatus("Inventory", null);
                    } catch (IOException e) {
                        return RFIDResults.RFID_COMM_SEND_ERROR;
                    }

                    // With an accessFilter or an empty tagID, the method returns after starting
                    // Inventory and does not wait for tag data or restore the stop trigger.
                    if (null == accessFilter && !tagID.isEmpty()) {
                        long starttime = System.currentTimeMillis();
                        ResponseMsg response_tagData = null;
                        try {
                            // Waits at most 4000 ms. On timeout or interrupt, tagData is left
                            // unfilled and the status check below decides the result.
                            response_tagData = singleAccesstagdataQ.poll(4000, TimeUnit.MILLISECONDS);
                        } catch (InterruptedException e) {
                        }

                        boolean readResponseReceived = false;
                        if (response_tagData != null) {
                            ConvertTagDataToAPIType(response_tagData, tagData, 0, timeStamp128Bit);
                            tagData.m_nMemoryBankDataOffset = accessOperationParams.m_ReadAccessParams.getOffset();
                        }
                        syncReadWait = false;
                        if (tagData.m_eOpStatus != null && (tagData.m_eOpStatus != ACCESS_OPERATION_STATUS.ACCESS_SUCCESS)) {
                            response = RFIDResults.RFID_ACCESS_TAG_READ_FAILED;
                            logError(RFIDResults.RFID_ACCESS_TAG_READ_FAILED, tagData.m_eOpStatus.toString());
                        } else if (tagData.m_eOpStatus == null) {
                            response = RFIDResults.RFID_ACCESS_TAG_READ_FAILED;
                        } else {
                            response = RFIDResults.RFID_API_SUCCESS;
                        }
                        mSetModeCache.restoreStopTrigger();
                    }
                } else {
                    mSetModeCache.restoreStopTrigger();
                }
                // The prefilter set for this read is removed whatever the read outcome.
                if (bPrefilter)
                    setAccessPrefilter(antennaInfo, tagID, false, false);
            }
        }
        LOGGER.log(Level.INFO, "C1G2AccessRead result : " + response);
        return response;
    }


    /**
     * Sends abort and waits for its status. A send failure is rethrown unchecked.
     */
    private void RestoreTriggers() {
        Command_abort abort = new Command_abort();
        try {
            sendCommand(abort);
            GetStatus("abort", null);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Boolean.parseBoolean(null) yields false, so the wait always starts unset. The loop ends when
     * another thread sets stopEventAccessWait, or after SINGLE_ACCESS_TIMEOUT * 1000 ms (10 * 1000
     * = 10000 ms). An interrupt is logged and waiting resumes.
     */
    private void waitForStopEvent() {
        this.stopEventAccessWait = Boolean.parseBoolean(null);
        long startTime = System.currentTimeMillis();

        // block till we get event
        synchronized (stopEventAccess) {
            while (!stopEventAccessWait && System.currentTimeMillis() - startTime < (SINGLE_ACCESS_TIMEOUT) * 1000) {
                try {
                    stopEventAccess.wait(SINGLE_ACCESS_TIMEOUT * 1000);
                } catch (InterruptedException e) {
                    if (e != null)
                        LOGGER.log(Level.INFO, e.getMessage());
                }
            }
        }
    }


    /**
     * Maps memory bank enum names to reader banks. Any other name gives null, and the bank is then
     * left unset on the read command.
     */
    private ENUM_MEMORY_BANK MemoryMatch(String memory) {
        ENUM_MEMORY_BANK result = null;
        switch (memory) {
            case "MEMORY_BANK_EPC":
                result = ENUM_MEMORY_BANK.EPC;
                break;
            case "MEMORY_BANK_TID":
                result = ENUM_MEMORY_BANK.TID;
                break;
            case "MEMORY_BANK_USER":
                result = ENUM_MEMORY_BANK.USER;
                break;
            case "MEMORY_BANK_RESERVED":
                result = ENUM_MEMORY_BANK.RESV;
                break;
        }
        LOGGER.log(Level.INFO, "MemoryMatch result : " + result);
        return result;
    }

    /**
     * This always returns success. With restore set, nothing is sent.
     */
    private RFIDResults sendStartStopTriggerCommand(AntennaInfo antennaInfo, boolean restore, int stoptimeout) {

        RFIDResults operationResult = RFIDResults.RFID_API_SUCCESS;
        if (operationResult == RFIDResults.RFID_API_SUCCESS) {
            sendStopTriggerCommand(antennaInfo, restore, stoptimeout);
        }

        return operationResult;
    }

    /**
     * The reader stops after one access attempt or after the timeout. Tag count and inventory
     * count stops are disabled.
     */
    private void sendStopTriggerCommand(AntennaInfo antennaInfo, boolean restore, int timeout) {
        if (!restore) {

            Command_SetStopTrigger stopTrigger = new Command_SetStopTrigger();
            stopTrigger.setStopOnHandHeldTrigger(false);
            stopTrigger.setEnableStopOntagcount(false);
            stopTrigger.setDisableStopOntagcount(true);
            stopTrigger.setStopTagCount(0);
            stopTrigger.setEnableStopOnTimeout(true);
            stopTrigger.setDisableStopOnTimeout(false);
            stopTrigger.setEnableStopOnInventoryCount(false);
            stopTrigger.setDisableStoponInventoryCount(true);
            stopTrigger.setStopTimeout(timeout);
            stopTrigger.setStopInventoryCount(0);
            // one attempt
            stopTrigger.setenableStopOnAccessCount(true);
            stopTrigger.setStopAccessCount(1);
            stopTrigger.setTriggerType(STOP_TRIGGER_TYPE.STOP_TRIGGER_TYPE_ACCESS_N_ATTEMPTS_WITH_TIMEOUT);
            setSendCommand(antennaInfo, stopTrigger);
            restoreTriggers = true;
        }
    }

    /**
     * The start trigger fires at once, does not repeat, and ignores the handheld trigger.
     */
    private void sendStartTriggerCommand(AntennaInfo antennaInfo, boolean restore) {
        if (!restore) {
            Command_SetStartTrigger startTrigger = new Command_SetStartTrigger();
            startTrigger.setStartDelay(0);
            startTrigger.setNoRepeat(true);
            startTrigger.setRepeat(false);
            startTrigger.setIgnoreHandHeldTrigger(true);
            startTrigger.setStartOnHandHeldTrigger(false);
            setSendCommand(antennaInfo, startTrigger);
            restoreTriggers = true;
        }
    }


}
