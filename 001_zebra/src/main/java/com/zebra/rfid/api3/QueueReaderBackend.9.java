package com.zebra.rfid.api3;
import com.zebra.ASCII_SDK.COMMAND_TYPE;
import com.zebra.ASCII_SDK.CONFIG_TYPE;
import com.zebra.ASCII_SDK.Command;
import com.zebra.ASCII_SDK.Command_GetTags;
import com.zebra.ASCII_SDK.Command_PurgeTags;
import com.zebra.ASCII_SDK.Command_SetSelectRecords;
import com.zebra.ASCII_SDK.IMsg;
import com.zebra.ASCII_SDK.Param_SelectRecord;
import com.zebra.ASCII_SDK.ResponseMsg;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.logging.Level;

/**
 * Each filter and purge call holds the operation lock for its whole exchange with the reader. The
 * finally blocks release it on every return path, including IO failures.
 */
class QueueReaderBackend extends ReaderBackend {
    /**
     * Static, so the flag is shared by every backend instance in the process. It is set when
     * select records are sent and cleared only after a successful clear.
     */
    private static boolean doSelect = false;
    public static final RFIDLogger LOGGER = RFIDReader.LOGGER;
    private StatusCache cache;
    private BlockingQueue<IMsg> messageQueue = new LinkedBlockingQueue<>();
    private BlockingQueue<Object> eventQueue = new LinkedBlockingQueue<>();
    /**
     * Bounded at 120000 entries, unlike the unbounded message and event queues.
     */
    private BlockingQueue<ResponseMsg> responseQueue2 = new ArrayBlockingQueue<>(120000);
    private Integer cachedValue = null;
    private AccessConfig errorLog;
    private OPERATION_END_SUMMARY operationEndSummary = null;

    enum LoggerState {
        REALTIMELOGGER_STATE,
        DEBUGLOGGER_STATE,
        BUFFEREDLOGS_STATE,
        NGEERRORLOGSTATE,
        NGEEVENTLOGSTATE,
        NGEPACKETLOGSTATE,
        INTERNALRAMLOGSTATE,
        INTERNALFLASHLOGSTATE
    }

    @Override
    public int addPreFilter(int readerID, short antennaID, SelectCriteria selectCriteria, int[] length) {
        LOGGER.log(Level.INFO, "AddPreFilter");
        if (!this.acquireOperationLock()) {
            this.logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in AddPreFilter");
            return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE.getValue();
        } else {
            this.logError(RFIDResults.RFID_API_SUCCESS, "");

            int resultValue;
            try {
                this.sendConfig(COMMAND_TYPE.COMMAND_SETSELECTRECORDS, CONFIG_TYPE.CURRENT);
                Command_SetSelectRecords getSelectCmd = new Command_SetSelectRecords();
                // The current records are read back into getSelectCmd. They are then copied so the
                // new record is appended rather than replacing them.
                RFIDResults results = this.executeCommand("SetSelectRecords", getSelectCmd);
                if (results != RFIDResults.RFID_API_SUCCESS) {
                    LOGGER.log(Level.INFO, "AddPreFilter results value: " + results.getValue());
                    int failureValue = results.getValue();
                    return failureValue;
                } else {
                    if (selectCriteria.filterAction == FILTER_ACTION.FILTER_ACTION_STATE_AWARE) {
                        Param_SelectRecord param = this.buildSelectRecord(selectCriteria);
                        Command_SetSelectRecords setSelectCmd = new Command_SetSelectRecords();
                        int currentSelectCriteriaNum = 0;
                        if (getSelectCmd.SelectRecord != null) {
                            currentSelectCriteriaNum = getSelectCmd.SelectRecord.length;
                        }

                        // With four records already stored the call is rejected, so this path
                        // never sends more than four.
                        if (currentSelectCriteriaNum == 4) {
                            this.logError(RFIDResults.RFID_FILTER_MAX_FILTERS_EXCEEDED, "Exceeded maximum number of filters");
                            resultValue = RFIDResults.RFID_FILTER_MAX_FILTERS_EXCEEDED.getValue();
                            return resultValue;
                        }

                        setSelectCmd.SelectRecord = new Param_SelectRecord[currentSelectCriteriaNum + 1];

                        for(int i = 0; i < currentSelectCriteriaNum; ++i) {
                            setSelectCmd.SelectRecord[i] = getSelectCmd.SelectRecord[i];
                        }

                        setSelectCmd.SelectRecord[currentSelectCriteriaNum] = param;
                        // length[0] receives the index of the new filter, which is the count
                        // before adding. With two existing records the new one lands at index 2
                        // and length[0] is 2.
                        length[0] = currentSelectCriteriaNum;
                        doSelect = true;
                        this.sendCommand(setSelectCmd);
                        // The command went out just above, so null is passed and only its reply is
                        // awaited.
                        RFIDResults setResult = this.executeCommand("SetSelectRecords", (Command)null);
                        return setResult.getValue();
                    }

                    if (selectCriteria.filterAction != FILTER_ACTION.FILTER_ACTION_STATE_AWARE) {
                        this.logError(RFIDResults.RFID_API_PARAM_ERROR, "StateAware filter action not set");
                    } else if (selectCriteria.filterAction == FILTER_ACTION.FILTER_ACTION_STATE_UNAWARE) {
                        this.logError(RFIDResults.RFID_API_PARAM_ERROR, "StateUnAware filter action not supported");
                    }

                    resultValue = RFIDResults.RFID_API_PARAM_ERROR.getValue();
                }
            } catch (IOException e) {
                LOGGER.log(Level.WARNING, "IO Error occurred in fetching setselectrecords settings", e);
                this.logError(RFIDResults.RFID_COMM_SEND_ERROR, "IO Error occurred in fetching setselectrecords settings");
                return RFIDResults.RFID_COMM_SEND_ERROR.getValue();
            } finally {
                this.releaseOperationLock();
            }

            return resultValue;
        }
    }

    @Override
    public int addPreFilterArray(int readerID, SelectCriteria[] selectCriterias, Antennas.SingulationControl singulationCtrl) {
        LOGGER.log(Level.INFO, "AddPreFilter Array");
        if (!this.acquireOperationLock()) {
            this.logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in AddPreFilter");
            return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE.getValue();
        } else {
            this.logError(RFIDResults.RFID_API_SUCCESS, "");

            RFIDResults setQParamResp;
            try {
                Command_SetSelectRecords setSelectCmd = new Command_SetSelectRecords();
                int selectCriteriaCount = selectCriterias.length;
                // The array has one slot more than selectCriterias. The last slot is left null.
                setSelectCmd.SelectRecord = new Param_SelectRecord[selectCriteriaCount + 1];

                for(int i = 0; i < selectCriteriaCount; ++i) {
                    Param_SelectRecord param = this.buildSelectRecord(selectCriterias[i]);
                    setSelectCmd.SelectRecord[i] = param;
                }

                doSelect = true;
                // Both commands are sent before either reply is collected. The replies are then
                // collected in the same order, SetSelectRecords first.
                this.sendCommand(setSelectCmd);
                if (singulationCtrl != null) {
                    this.sendCommand(this.buildQueryParams(singulationCtrl));
                }

                setQParamResp = RFIDResults.RFID_API_SUCCESS;
                RFIDResults setSelectRecResp = this.executeCommand("SetSelectRecords", (Command)null);
                if (setSelectRecResp != RFIDResults.RFID_API_SUCCESS) {
                    setQParamResp = setSelectRecResp;
                }

                // When singulationCtrl is given, the returned value is the SetQueryParams result.
                // Otherwise it is the SetSelectRecords result.
                if (singulationCtrl != null) {
                    setQParamResp = this.executeCommand("SetQueryParams", (Command)null);
                }
            } catch (IOException e) {
                LOGGER.log(Level.WARNING, "IO Error occurred in fetching setselectrecords settings", e);
                this.logError(RFIDResults.RFID_COMM_SEND_ERROR, "IO Error occurred in fetching setselectrecords settings");
                return RFIDResults.RFID_COMM_SEND_ERROR.getValue();
            } finally {
                this.releaseOperationLock();
            }

            return setQParamResp.getValue();
        }
    }

    @Override
    public RFIDResults deleteAllPreFilters(int readerID) {
        LOGGER.log(Level.INFO, "DeleteAllPreFilters");
        if (!this.acquireOperationLock()) {
            this.logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in DeleteAllPreFilters");
            return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
        } else {
            this.logError(RFIDResults.RFID_API_SUCCESS, "");

            RFIDResults errorResult;
            try {
                Command_SetSelectRecords getSelectCmd = new Command_SetSelectRecords();
                // A one-element array with a null entry is what this class sends to clear every
                // select record. doSelect stays set unless the reader reports success.
                getSelectCmd.SelectRecord = new Param_SelectRecord[1];
                this.sendCommand(getSelectCmd);
                RFIDResults results = this.executeCommand("SetSelectRecords", (Command)null);
                if (results == RFIDResults.RFID_API_SUCCESS) {
                    doSelect = false;
                }

                return results;
            } catch (IOException e) {
                LOGGER.log(Level.WARNING, "IO Error occurred in sending commands", e);
                this.logError(RFIDResults.RFID_COMM_SEND_ERROR, "IO Error occurred in sending commands");
                errorResult = RFIDResults.RFID_COMM_SEND_ERROR;
            } finally {
                this.releaseOperationLock();
            }

            return errorResult;
        }
    }

    @Override
    public int deletePreFilter(int readerID, short antennaID, int filterIndex) {
        LOGGER.log(Level.INFO, "DeletePreFilter");
        if (!this.acquireOperationLock()) {
            this.logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in DeletePreFilter");
            return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE.getValue();
        } else {
            this.logError(RFIDResults.RFID_API_SUCCESS, "");

            int invalidIndexValue;
            try {
                this.sendConfig(COMMAND_TYPE.COMMAND_SETSELECTRECORDS, CONFIG_TYPE.CURRENT);
                Command_SetSelectRecords getSelectCmd = new Command_SetSelectRecords();
                RFIDResults results = this.executeCommand("SetSelectRecords", getSelectCmd);
                if (results != RFIDResults.RFID_API_SUCCESS) {
                    LOGGER.log(Level.INFO, "DeletePreFilter results value: " + results.getValue());
                    return results.getValue();
                }

                // Any index outside 0 to length-1, or an empty reader list, falls through to
                // RFID_FILTER_INVALID_INDEX without sending anything.
                if (getSelectCmd.SelectRecord != null && filterIndex >= 0 && filterIndex < getSelectCmd.SelectRecord.length) {
                    // Removing the only record is done the same way as deleteAllPreFilters, with a
                    // one-element array holding no record. doSelect is cleared only if the reader
                    // accepts it.
                    if (getSelectCmd.SelectRecord.length == 1) {
                        Command_SetSelectRecords setSelectCmd = new Command_SetSelectRecords();
                        setSelectCmd.SelectRecord = new Param_SelectRecord[1];
                        this.sendCommand(setSelectCmd);
                        RFIDResults clearResult = this.executeCommand("SetSelectRecords", (Command)null);
                        if (clearResult == RFIDResults.RFID_API_SUCCESS) {
                            doSelect = false;
                        }

                        return clearResult.getValue();
                    }

                    Command_SetSelectRecords setSelectCmd = new Command_SetSelectRecords();
                    ArrayList<Param_SelectRecord> selectRecords = new ArrayList<>();
                    Collections.addAll(selectRecords, getSelectCmd.SelectRecord);
                    // filterIndex is an int, so this removes by position, not by value. With three
                    // records and filterIndex 1, records 0 and 2 are sent back in that order.
                    selectRecords.remove(filterIndex);
                    selectRecords.trimToSize();
                    setSelectCmd.SelectRecord = new Param_SelectRecord[getSelectCmd.SelectRecord.length - 1];
                    selectRecords.toArray(setSelectCmd.SelectRecord);
                    this.sendCommand(setSelectCmd);
                    RFIDResults res = this.executeCommand("SetSelectRecords", (Command)null);
                    return res.getValue();
                }

                this.logError(RFIDResults.RFID_FILTER_INVALID_INDEX, "");
                invalidIndexValue = RFIDResults.RFID_FILTER_INVALID_INDEX.getValue();
            } catch (IOException e) {
                LOGGER.log(Level.WARNING, "IO Error occurred in sending commands", e);
                this.logError(RFIDResults.RFID_COMM_SEND_ERROR, "IO Error occurred in sending commands");
                return RFIDResults.RFID_COMM_SEND_ERROR.getValue();
            } finally {
                this.releaseOperationLock();
            }

            return invalidIndexValue;
        }
    }

    @Override
    public String describeResult(RFIDResults code) {
        return code.toString();
    }

    @Override
    public RFIDResults fillSystemTime(int readerID, AccessConfig hostSysTime) {
        // With no error entry stored, nothing is copied and RFID_API_UNKNOWN_ERROR is returned.
        AccessConfig source = this.errorLog;
        if (source == null) {
            return RFIDResults.RFID_API_UNKNOWN_ERROR;
        } else {
            hostSysTime.errorCode = source.errorCode;
            hostSysTime.errorType = source.errorType;
            hostSysTime.errorSource = source.errorSource;
            hostSysTime.errorDetail = source.errorDetail;
            // hostSysTime.systemTime must already exist. Its fields are overwritten in place and
            // the caller's object is not replaced.
            SYSTEMTIME target = hostSysTime.systemTime;
            SYSTEMTIME sourceTime = source.systemTime;
            target.Year = sourceTime.Year;
            target.Month = sourceTime.Month;
            target.Day = sourceTime.Day;
            target.DayOfWeek = sourceTime.DayOfWeek;
            target.Hour = sourceTime.Hour;
            target.Minute = sourceTime.Minute;
            target.Second = sourceTime.Second;
            target.Milliseconds = sourceTime.Milliseconds;
            return RFIDResults.RFID_API_SUCCESS;
        }
    }

    @Override
    public RFIDResults purgeTags(int readerID) {
        LOGGER.log(Level.INFO, "PurgeTags");
        if (!this.acquireOperationLock()) {
            this.logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in PurgeTags");
            return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
        } else {
            RFIDResults purgeResult;
            try {
                // Responses already queued are dropped before the purge, so a later read sees only
                // what arrives after it.
                this.responseQueue2.clear();
                Command_PurgeTags cmd = new Command_PurgeTags();
                this.sendCommand(cmd);
                RFIDResults respone = this.executeCommand("PurgeTags", (Command)null);
                LOGGER.log(Level.INFO, "PurgeTags results value: " + respone.getValue());
                purgeResult = respone;
            } catch (IOException e) {
                LOGGER.log(Level.WARNING, "IO Error occurred in sending purgetag command", e);
                this.logError(RFIDResults.RFID_COMM_SEND_ERROR, "IO Error occurred in sending purgetag command");
                return RFIDResults.RFID_COMM_SEND_ERROR;
            } finally {
                this.releaseOperationLock();
            }

            return purgeResult;
        }
    }

    @Override
    public RFIDResults getBatchedTags(int readerID) {
        // Unlike the filter and purge calls, this runs without the operation lock.
        try {
            Command_GetTags cmd = new Command_GetTags();
            this.sendCommand(cmd);
            RFIDResults respone = this.executeCommand("GetTags", (Command)null);
            LOGGER.log(Level.INFO, "GetBatchedTags results : " + respone);
            return respone;
        } catch (IOException e) {
            LOGGER.log(Level.WARNING, "IO Error occurred in sending getbatchedtag command", e);
            this.logError(RFIDResults.RFID_COMM_SEND_ERROR, "IO Error occurred in sending getbatchedtag command");
            return RFIDResults.RFID_COMM_SEND_ERROR;
        }
    }
}
