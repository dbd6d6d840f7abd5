package com.zebra.rfid.api3;
import android.os.Build;

import com.zebra.ASCII_SDK.ASCIIProcessor;
import com.zebra.ASCII_SDK.ASCIIUtil;
import com.zebra.ASCII_SDK.COMMAND_TYPE;
import com.zebra.ASCII_SDK.CONFIG_TYPE;
import com.zebra.ASCII_SDK.Command;
import com.zebra.ASCII_SDK.Command_Connect;
import com.zebra.ASCII_SDK.Command_Lock;
import com.zebra.ASCII_SDK.Command_ProtocolConfig;
import com.zebra.ASCII_SDK.Command_SetAccessCriteria;
import com.zebra.ASCII_SDK.Command_SetStartTrigger;
import com.zebra.ASCII_SDK.Command_SetStopTrigger;
import com.zebra.ASCII_SDK.Command_abort;
import com.zebra.ASCII_SDK.ENUM_ACCESS_PERMISSIONS;
import com.zebra.ASCII_SDK.ENUM_MEMORY_BANK;
import com.zebra.ASCII_SDK.IMsg;
import com.zebra.ASCII_SDK.Param_Accesscriteria;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;

class QueueReaderBackend extends ReaderBackend {
    /**
     * Shared by all instances. The fetch in fetchTriggerSettings passes these objects to the
     * waits, and the default trigger path sends them as they are.
     */
    private static Command_SetStopTrigger defaultStopTrigger = new Command_SetStopTrigger();
    private static Command_SetStartTrigger defaultStartTrigger = new Command_SetStartTrigger();
    /**
     * Static, so it is shared by every instance. It is set to true after a custom trigger is sent,
     * and nothing here sets it back to false.
     */
    private static Boolean cachedFlag = Boolean.FALSE;
    public static final RFIDLogger LOG = 				RFIDReader.LOGGER;
    private BlockingQueue<IMsg> messageQueue 	= 	new LinkedBlockingQueue<>();
    private BlockingQueue<Object> eventQueue 	= 	new LinkedBlockingQueue<>();
    private BlockingQueue<Object> notificationQueue	= 	new LinkedBlockingQueue<>();
    private ArrayList<TagAccess.Sequence.Operation> accessOperations = 	new ArrayList<>();
    private Integer antennaId					=	null;
    private Integer pendingCount				=	null;

    private ReaderHandle errorLog;
    private OPERATION_END_SUMMARY operationEndSummary				=	null;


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


    private RFIDResults sendAccessFilter(AccessFilter tagAccessFilter) {
        LOG.log(Level.INFO, "sendAccessFilter");

        // Only slot 0 of this four-slot array is filled below; the other slots stay null.
        Param_Accesscriteria[] accessCriteria = new Param_Accesscriteria[4];
        Param_Accesscriteria mAccessCriteriaParam = new Param_Accesscriteria();

        // A null tag pattern leaves that filter unset. TagPatternA and TagPatternB must be
        // non-null, and the memory bank name must be one that toMemoryBank knows.
        if (tagAccessFilter.TagPatternA.getTagPattern() != null) {
            mAccessCriteriaParam.setfilter1data((byte[]) ASCIIUtil.ConvertArrayToNibbleArray(
                    tagAccessFilter.TagPatternA.getTagPattern()));
            mAccessCriteriaParam.setfilter1maskbank(toMemoryBank(tagAccessFilter.TagPatternA.getMemoryBank().toString()));
            mAccessCriteriaParam.setfilter1mask((byte[]) ASCIIUtil.ConvertArrayToNibbleArray(
                    tagAccessFilter.TagPatternA.getTagMask()));
            // Offsets and lengths go to the reader in 16-bit words, and integer division drops any
            // remainder: a bit offset of 32 gives 2, and 40 gives 2 as well.
            mAccessCriteriaParam.setfilter1maskstartpos((short) (tagAccessFilter.TagPatternA.getBitOffset() / 16));
            mAccessCriteriaParam.setfilter1matchlength((short) (tagAccessFilter.TagPatternA.getTagPatternBitCount() / 16));
        }

        if (tagAccessFilter.TagPatternB.getTagPattern() != null) {
            mAccessCriteriaParam.setfilter2data((byte[]) ASCIIUtil.ConvertArrayToNibbleArray(
                    tagAccessFilter.TagPatternB.getTagPattern()));
            mAccessCriteriaParam.setfilter2maskbank(toMemoryBank(tagAccessFilter.TagPatternB.getMemoryBank().toString()));
            mAccessCriteriaParam.setfilter2mask((byte[]) ASCIIUtil.ConvertArrayToNibbleArray(
                    tagAccessFilter.TagPatternB.getTagMask()));
            mAccessCriteriaParam.setfilter2maskstartpos((short) (tagAccessFilter.TagPatternB.getBitOffset() / 16));
            mAccessCriteriaParam.setfilter2matchlength((short) (tagAccessFilter.TagPatternB.getTagPatternBitCount() / 16));

            // Match patterns 0 to 3 set the match and no-match flags for both filters. Pattern 4
            // sets only filter 1, and any other value leaves all flags unset.
            if (tagAccessFilter.getAccessFilterMatchPattern().equals(0)) {
                mAccessCriteriaParam.setfilter1domatch(true);
                mAccessCriteriaParam.setfilter1nomatch(false);
                mAccessCriteriaParam.setfilter2domatch(true);
                mAccessCriteriaParam.setfilter2nomatch(false);
            } else if (tagAccessFilter.getAccessFilterMatchPattern().equals(1)) {
                mAccessCriteriaParam.setfilter1domatch(false);
                mAccessCriteriaParam.setfilter1nomatch(true);
                mAccessCriteriaParam.setfilter2domatch(true);
                mAccessCriteriaParam.setfilter2nomatch(false);
            } else if (tagAccessFilter.getAccessFilterMatchPattern().equals(2)) {
                mAccessCriteriaParam.setfilter1domatch(false);
                mAccessCriteriaParam.setfilter1nomatch(true);
                mAccessCriteriaParam.setfilter2domatch(false);
                mAccessCriteriaParam.setfilter2nomatch(true);
            } else if (tagAccessFilter.getAccessFilterMatchPattern().equals(3)) {
                mAccessCriteriaParam.setfilter1domatch(true);
                mAccessCriteriaParam.setfilter1nomatch(false);
                mAccessCriteriaParam.setfilter2domatch(false);
                mAccessCriteriaParam.setfilter2nomatch(true);
            } else if (tagAccessFilter.getAccessFilterMatchPattern().equals(4)) {
                mAccessCriteriaParam.setfilter1domatch(true);
                mAccessCriteriaParam.setfilter1nomatch(false);
            }
        } else if (tagAccessFilter.TagPatternA.getTagPattern() != null) {
            mAccessCriteriaParam.setfilter1domatch(true);
        }

        Command_SetAccessCriteria command = new Command_SetAccessCriteria();
        accessCriteria[0] = mAccessCriteriaParam;
        command.AccessFilterRecord = accessCriteria;
        try {
            sendCommand(command);
        } catch (IOException e) {
            LOG.log(Level.WARNING, "IO Error occurred in sending SetAccessCriteria command (async op's)", e);
            LOG.log(Level.INFO, e.getMessage());
        }
        // A failed send is only logged, so the result returned always comes from the wait for the
        // SetAccessCriteria reply.
        return awaitCommandResult("SetAccessCriteria", (Command) null);
    }

    /**
     * Maps a memory bank constant name to the reader's bank. An unknown name yields null, which is
     * logged and returned.
     */
    private ENUM_MEMORY_BANK toMemoryBank(String mMemoryBank) {
        ENUM_MEMORY_BANK bank = null;
        switch (mMemoryBank) {
            case "MEMORY_BANK_EPC":
                bank = ENUM_MEMORY_BANK.EPC;
                break;
            case "MEMORY_BANK_TID":
                bank = ENUM_MEMORY_BANK.TID;
                break;
            case "MEMORY_BANK_USER":
                bank = ENUM_MEMORY_BANK.USER;
                break;
            case "MEMORY_BANK_RESERVED":
                bank = ENUM_MEMORY_BANK.RESV;
                break;
        }
        LOG.log(Level.INFO, "MemoryMatch result : " + bank);
        return bank;
    }

    /**
     * The privilege array must hold at least five entries. A null entry, or a privilege other than
     * the four handled, leaves that field of the command unset. READ_WRITE maps to
     * SECURED_ACCESSIBLE.
     */
    private void applyLockPrivileges(Command_Lock command, TagAccess.LockAccessParams lockAccessParams) {
        // Index order: kill password, access password, EPC, TID, user memory
        for (int i = 0; i < 5; i++) {
            if (lockAccessParams.getLockPrivilege()[i] != null) {
                if (i == 0) {
                    if (lockAccessParams.getLockPrivilege()[i] == LOCK_PRIVILEGE.LOCK_PRIVILEGE_READ_WRITE) {
                        command.setKillPwd(ENUM_ACCESS_PERMISSIONS.SECURED_ACCESSIBLE);
                    } else if (lockAccessParams.getLockPrivilege()[i] == LOCK_PRIVILEGE.LOCK_PRIVILEGE_PERMA_LOCK) {
                        command.setKillPwd(ENUM_ACCESS_PERMISSIONS.ALWAYS_NOT_ACCESSIBLE);
                    } else if (lockAccessParams.getLockPrivilege()[i] == LOCK_PRIVILEGE.LOCK_PRIVILEGE_PERMA_UNLOCK) {
                        command.setKillPwd(ENUM_ACCESS_PERMISSIONS.PERM_ACCESSIBLE);
                    } else if (lockAccessParams.getLockPrivilege()[i] == LOCK_PRIVILEGE.LOCK_PRIVILEGE_UNLOCK) {
                        command.setKillPwd(ENUM_ACCESS_PERMISSIONS.ACCESSIBLE);
                    }
                } else if (i == 1) {
                    if (lockAccessParams.getLockPrivilege()[i] == LOCK_PRIVILEGE.LOCK_PRIVILEGE_READ_WRITE) {
                        command.setAccessPwd(ENUM_ACCESS_PERMISSIONS.SECURED_ACCESSIBLE);
                    } else if (lockAccessParams.getLockPrivilege()[i] == LOCK_PRIVILEGE.LOCK_PRIVILEGE_PERMA_LOCK) {
                        command.setAccessPwd(ENUM_ACCESS_PERMISSIONS.ALWAYS_NOT_ACCESSIBLE);
                    } else if (lockAccessParams.getLockPrivilege()[i] == LOCK_PRIVILEGE.LOCK_PRIVILEGE_PERMA_UNLOCK) {
                        command.setAccessPwd(ENUM_ACCESS_PERMISSIONS.PERM_ACCESSIBLE);
                    } else if (lockAccessParams.getLockPrivilege()[i] == LOCK_PRIVILEGE.LOCK_PRIVILEGE_UNLOCK) {
                        command.setAccessPwd(ENUM_ACCESS_PERMISSIONS.ACCESSIBLE);
                    }
                } else if (i == 2) {
                    if (lockAccessParams.getLockPrivilege()[i] == LOCK_PRIVILEGE.LOCK_PRIVILEGE_READ_WRITE) {
                        command.setEpcMem(ENUM_ACCESS_PERMISSIONS.SECURED_ACCESSIBLE);
                    } else if (lockAccessParams.getLockPrivilege()[i] == LOCK_PRIVILEGE.LOCK_PRIVILEGE_PERMA_LOCK) {
                        command.setEpcMem(ENUM_ACCESS_PERMISSIONS.ALWAYS_NOT_ACCESSIBLE);
                    } else if (lockAccessParams.getLockPrivilege()[i] == LOCK_PRIVILEGE.LOCK_PRIVILEGE_PERMA_UNLOCK) {
                        command.setEpcMem(ENUM_ACCESS_PERMISSIONS.PERM_ACCESSIBLE);
                    } else if (lockAccessParams.getLockPrivilege()[i] == LOCK_PRIVILEGE.LOCK_PRIVILEGE_UNLOCK) {
                        command.setEpcMem(ENUM_ACCESS_PERMISSIONS.ACCESSIBLE);
                    }
                } else if (i == 3) {
                    if (lockAccessParams.getLockPrivilege()[i] == LOCK_PRIVILEGE.LOCK_PRIVILEGE_READ_WRITE) {
                        command.setTidMem(ENUM_ACCESS_PERMISSIONS.SECURED_ACCESSIBLE);
                    } else if (lockAccessParams.getLockPrivilege()[i] == LOCK_PRIVILEGE.LOCK_PRIVILEGE_PERMA_LOCK) {
                        command.setTidMem(ENUM_ACCESS_PERMISSIONS.ALWAYS_NOT_ACCESSIBLE);
                    } else if (lockAccessParams.getLockPrivilege()[i] == LOCK_PRIVILEGE.LOCK_PRIVILEGE_PERMA_UNLOCK) {
                        command.setTidMem(ENUM_ACCESS_PERMISSIONS.PERM_ACCESSIBLE);
                    } else if (lockAccessParams.getLockPrivilege()[i] == LOCK_PRIVILEGE.LOCK_PRIVILEGE_UNLOCK) {
                        command.setTidMem(ENUM_ACCESS_PERMISSIONS.ACCESSIBLE);
                    }
                } else if (i == 4) {
                    if (lockAccessParams.getLockPrivilege()[i] == LOCK_PRIVILEGE.LOCK_PRIVILEGE_READ_WRITE) {
                        command.setUserMem(ENUM_ACCESS_PERMISSIONS.SECURED_ACCESSIBLE);
                    } else if (lockAccessParams.getLockPrivilege()[i] == LOCK_PRIVILEGE.LOCK_PRIVILEGE_PERMA_LOCK) {
                        command.setUserMem(ENUM_ACCESS_PERMISSIONS.ALWAYS_NOT_ACCESSIBLE);
                    } else if (lockAccessParams.getLockPrivilege()[i] == LOCK_PRIVILEGE.LOCK_PRIVILEGE_PERMA_UNLOCK) {
                        command.setUserMem(ENUM_ACCESS_PERMISSIONS.PERM_ACCESSIBLE);
                    } else if (lockAccessParams.getLockPrivilege()[i] == LOCK_PRIVILEGE.LOCK_PRIVILEGE_UNLOCK) {
                        command.setUserMem(ENUM_ACCESS_PERMISSIONS.ACCESSIBLE);
                    }
                }
            }
        }
    }

    // Triggers
    private RFIDResults configureTriggers(boolean defaultTriggers, int onTimeoutValue) {
        RFIDResults res = RFIDResults.RFID_API_SUCCESS;
        if (!defaultTriggers) {
            res = fetchTriggerSettings();
        }
        if (res == RFIDResults.RFID_API_SUCCESS) {
            sendStartTrigger(defaultTriggers);
            sendStopTrigger(defaultTriggers, onTimeoutValue);
        }
        // The start reply is awaited before the stop reply, matching the order the two triggers
        // were sent.
        if (res == RFIDResults.RFID_API_SUCCESS) {
            res = awaitCommandResult("SetStartTrigger", (Command) null);
        }
        if (res == RFIDResults.RFID_API_SUCCESS) {
            res = awaitCommandResult("SetStopTrigger", (Command) null);
        } else {
            // The stop reply is awaited even after a failure, so both trigger sends are always
            // followed by both waits; the first failure is the result returned.
            awaitCommandResult("SetStopTrigger", (Command) null);
        }
        return res;
    }

    private RFIDResults fetchTriggerSettings() {
        RFIDResults res;
        try {
            sendConfig(COMMAND_TYPE.COMMAND_SETSTARTTRIGGER, CONFIG_TYPE.CURRENT);
            sendConfig(COMMAND_TYPE.COMMAND_SETSTOPTRIGGER, CONFIG_TYPE.CURRENT);
        } catch (IOException e) {
            LOG.log(Level.WARNING, "IO Error occurred in fetching starttrigger settings", e);
            return RFIDResults.RFID_COMM_SEND_ERROR;
        }
        res = awaitCommandResult("SetStartTrigger", defaultStartTrigger);
        if (res == RFIDResults.RFID_API_SUCCESS) {
            res = awaitCommandResult("SetStopTrigger", defaultStopTrigger);
        } else {
            // The stop reply is still awaited when the start reply fails, so both config requests
            // get their wait; the start result is returned.
            awaitCommandResult("SetStopTrigger", defaultStopTrigger);
        }
        return res;
    }

    /**
     * Custom start trigger: start at once with no delay, run once, and ignore the handheld
     * trigger. A send failure is only logged.
     */
    private void sendStartTrigger(boolean useDefaults) {
        if (!useDefaults) {
            Command_SetStartTrigger StartTriggerSettings = new Command_SetStartTrigger();
            StartTriggerSettings.setStartDelay(Long.valueOf(0));
            StartTriggerSettings.setNoRepeat(true);
            StartTriggerSettings.setRepeat(false);
            StartTriggerSettings.setIgnoreHandHeldTrigger(true);
            StartTriggerSettings.setStartOnHandHeldTrigger(false);
            try {
                sendCommand(StartTriggerSettings);
                // The flag is set only when the send did not throw.
                cachedFlag = Boolean.valueOf(true);
                return;
            } catch (IOException ie) {
                LOG.log(Level.WARNING, "IO Error occurred in sending starttrigger command", ie);
                LOG.log(Level.INFO, ie.getMessage());
                return;
            }
        }
        try {
            sendCommand(defaultStartTrigger);
        } catch (IOException ie1) {
            LOG.log(Level.INFO, ie1.getMessage());
        }
    }

    /**
     * Custom stop trigger: stop after onTimeoutValue or after one access, whichever comes first.
     * Stopping on tag count and on inventory count is disabled.
     */
    private void sendStopTrigger(boolean useDefaults, int onTimeoutValue) {
        if (!useDefaults) {
            Command_SetStopTrigger StopTriggerSettings = new Command_SetStopTrigger();
            StopTriggerSettings.setStopOnHandHeldTrigger(false);
            StopTriggerSettings.setEnableStopOntagcount(false);
            StopTriggerSettings.setDisableStopOntagcount(true);
            StopTriggerSettings.setStopTagCount(Long.valueOf(0));
            StopTriggerSettings.setEnableStopOnTimeout(true);
            StopTriggerSettings.setDisableStopOnTimeout(false);
            StopTriggerSettings.setEnableStopOnInventoryCount(false);
            StopTriggerSettings.setDisableStoponInventoryCount(true);
            StopTriggerSettings.setStopTimeout(onTimeoutValue);
            StopTriggerSettings.setStopInventoryCount(Long.valueOf(0));
            StopTriggerSettings.setenableStopOnAccessCount(true);
            StopTriggerSettings.setStopAccessCount(1);
            try {
                sendCommand(StopTriggerSettings);
                cachedFlag = Boolean.valueOf(true);
                return;
            } catch (IOException ie) {
                LOG.log(Level.WARNING, "IO Error occurred in sending stoptrigger command", ie);
                LOG.log(Level.INFO, ie.getMessage());
                return;
            }
        }
        try {
            sendCommand(defaultStopTrigger);
        } catch (IOException ie1) {
            LOG.log(Level.INFO, ie1.getMessage());
        }
    }

    // Private 	: generic error logger
    private void logError(RFIDResults rfidResults, String mResultString) {
        LOG.log(Level.INFO, "logError " + rfidResults + " " + mResultString);
        errorLog = new ReaderHandle();
        Calendar.getInstance().setTimeInMillis(System.currentTimeMillis());
        errorLog.timeStamp = new SYSTEMTIME((short) 1, (short) 2, (short) 5, (short) 7, (short) 10, (short) 12, (short) 13,
                (short) 14);
        errorLog.statusCode = rfidResults.getValue();
        errorLog.result = rfidResults;
        errorLog.statusDescription = rfidResults.toString();
        errorLog.vendorMessage = mResultString;
    }

    // Private	: Package command to String
    private String serializeCommand(Command data) {
        String temp;
        temp = ASCIIProcessor.getCommandString(data);
        LOG.log(Level.INFO, "SerializeData result : " + temp);
        return temp;
    }

    private String serializeConfig(COMMAND_TYPE cmdType, CONFIG_TYPE cfgType) {
        String temp;
        temp = ASCIIProcessor.getCommandConfig(cmdType, cfgType);
        LOG.log(Level.INFO, "SerializeData result : " + temp);
        return temp;
    }

    // Private	: Send serialized command to reader
    private synchronized void sendCommand(Command command) throws IOException {
        LOG.log(Level.INFO, "sendCommand");
        try {
            transport.send(serializeCommand(command));
        } catch (IOException e) {
            logError(RFIDResults.RFID_COMM_SEND_ERROR, e.getMessage());
            throw e;
        }
    }

    // Private	: Send serialized command string to reader
    private synchronized void sendCommandString(String command) throws IOException {
        try {
            transport.send(command);
        } catch (IOException e) {
            logError(RFIDResults.RFID_COMM_SEND_ERROR, e.getMessage());
            throw e;
        }
    }

    // Private	: Send command and config to the reader
    private synchronized void sendConfig(COMMAND_TYPE commandType, CONFIG_TYPE commandConfig) throws IOException {
        LOG.log(Level.INFO, "sendCommand command_type= " + commandType + " config_type" + commandConfig);
        String command = serializeConfig(commandType, commandConfig);
        try {
            transport.send(command);
        } catch (IOException e) {
            logError(RFIDResults.RFID_COMM_SEND_ERROR, e.getMessage());
            throw e;
        }
    }

    /**
     * High Level Application Request processing for
     * all Reader and Device association request.
     * The operation lock is released on every exit once it is acquired.
     */

    private RFIDResults connect(String password) {
        LOG.log(Level.INFO, "ReaderConnected");
        RFIDResults result = RFIDResults.RFID_API_SUCCESS;
        if (acquireOperationLock()) {
            logError(RFIDResults.RFID_API_SUCCESS, "");
            try {
                Command_Connect connect = new Command_Connect();
                if (password != null) {
                    connect.setpassword(password);
                }
                sendCommand(connect);
                result = awaitCommandResult("Connect", (Command) null);
                LOG.log(Level.INFO, "ProtocolASCII: ReaderConnected result = " + result);
                if (result != RFIDResults.RFID_API_SUCCESS) {
                    return result;
                }
                // Every device model except MC33 pauses for 200 ms after connecting. An interrupt
                // during the pause is logged and the connect continues.
                if (!Build.MODEL.equals("MC33")) {
                    try {
                        Thread.sleep(200);
                    } catch (InterruptedException ie) {
                        LOG.log(Level.WARNING, "Interrupted Exception occurred in connect", ie);
                        LOG.log(Level.INFO, ie.getMessage());
                    }
                }
                // In batch mode the abort and protocol setup are skipped, and connect reports
                // RFID_BATCHMODE_IN_PROGRESS instead of success.
                if (!ResponseHandler.batchModeActive) {
                    sendCommand(new Command_abort());
                    result = awaitCommandResult("abort", (Command) null);
                    // RFID_NO_INVENTORY_IN_PROGRESS counts as success here, because the abort only
                    // clears any inventory that may still be running.
                    if (result != RFIDResults.RFID_API_SUCCESS && result != RFIDResults.RFID_NO_INVENTORY_IN_PROGRESS) {
                        return result;
                    }
                    // Turns echo off and turns on notifications for batch mode, start and stop of
                    // operations, and battery events. It also sets the operation end summary
                    // option.
                    Command_ProtocolConfig command = new Command_ProtocolConfig();
                    command.setEchoOff(true);
                    command.setIncBatchmodeEventNotify(true);
                    command.setIncStartOperationNotify(true);
                    command.setIncStopOperationNotify(true);
                    command.setIncBatteryEventNotify(true);
                    command.setExcOperEndSummaryNotify(true);
                    sendCommand(command);
                    result = awaitCommandResult("ProtocolConfig", (Command) null);
                    return result;
                }
                result = RFIDResults.RFID_BATCHMODE_IN_PROGRESS;
                releaseOperationLock();
                return result;
            } catch (IOException ie2) {
                releaseOperationLock();
                LOG.log(Level.WARNING, "IO Exception occurred in processing reader connect", ie2);
                result = RFIDResults.RFID_COMM_SEND_ERROR;
                return result;
            } finally {
                // The finally block releases the operation lock on every exit taken after the lock
                // is acquired, including the early returns.
                releaseOperationLock();
            }
        } else {
            // If the lock cannot be acquired, nothing is sent to the reader.
            return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
        }
    }

    // Waits for the next queued reader message; ChangeConfig gets a longer timeout
    private Object awaitResponse(String str) {
        Object message = null;
        // The wait is 2000 ms by default. "ChangeConfig" gets 15000 ms.
        int timeout = 2000;
        int i = -1;
        try {
            // A string switch in hashCode form: the equals check confirms the match, because a
            // different string could share the same hash.
            switch (str.hashCode()) {
                case -390769870:
                    if (str.equals("ChangeConfig")) {
                        i = 0;
                        break;
                    }
                    break;
            }
            switch (i) {
                case 0:
                    timeout = 15000;
                    break;
            }
            // Returns null if no message arrives within the timeout, or if the wait is
            // interrupted.
            message = messageQueue.poll((long) timeout, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            LOG.log(Level.INFO, e.getMessage());
        }
        return message;
    }
}
