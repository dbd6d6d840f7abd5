/*
 * Runs the command side of tag access on an RFID reader. It builds ASCII SDK command objects,
 * turns them into strings with ASCIIProcessor and writes them through the inherited
 * transportSelector, then reads each reply's status with getStatus, passing the command's name.
 * connect2 opens a session while holding the operation lock. applyTriggers either fetches the
 * reader's current start and stop triggers into the shared static defaults and sends one-shot
 * triggers, or resends those defaults. The trigger defaults and abortFlag are static, so every
 * instance shares them, while cachedTimestamp keeps the last result recorded by logError for this
 * instance.
 */
package com.zebra.rfid.api3;

import android.os.Build;

import com.zebra.ASCII_SDK.ASCIIProcessor;
import com.zebra.ASCII_SDK.COMMAND_TYPE;
import com.zebra.ASCII_SDK.CONFIG_TYPE;
import com.zebra.ASCII_SDK.Command;
import com.zebra.ASCII_SDK.Command_Connect;
import com.zebra.ASCII_SDK.Command_Lock;
import com.zebra.ASCII_SDK.Command_ProtocolConfig;
import com.zebra.ASCII_SDK.Command_SetQueryParams;
import com.zebra.ASCII_SDK.Command_SetStartTrigger;
import com.zebra.ASCII_SDK.Command_SetStopTrigger;
import com.zebra.ASCII_SDK.Command_abort;
import com.zebra.ASCII_SDK.ENUM_ACCESS_PERMISSIONS;
import com.zebra.ASCII_SDK.ENUM_MEMORY_BANK;
import com.zebra.ASCII_SDK.IMsg;
import com.zebra.ASCII_SDK.ResponseMsg;
import com.zebra.ASCII_SDK.Response_TagData;
import com.zebra.ASCII_SDK.Response_TagProximityPercent;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;
import java.util.logging.Logger;

class AccessOperationExecutor extends ReaderBase {
    /**
     * Static and bounded to 10 entries, so it is one queue for every instance in the process,
     * unlike the per-instance responseQueue.
     */
    protected static BlockingQueue<ResponseMsg> responseQueue2 = new ArrayBlockingQueue<>(10);
    /**
     * Filled by fetchTriggerSettings, which passes it to getStatus, and sent back unchanged by
     * sendStopTrigger when loadTriggersFromReader is true.
     */
    private static Command_SetStopTrigger defaultStopTrigger = new Command_SetStopTrigger();
    /**
     * Start-trigger counterpart of defaultStopTrigger: passed to getStatus by fetchTriggerSettings
     * and resent by sendStartTrigger when loadTriggersFromReader is true.
     */
    private static Command_SetStartTrigger defaultStartTrigger = new Command_SetStartTrigger();
    /**
     * Set to true only after a custom start or stop trigger is written without an IOException;
     * resending the defaults leaves it unchanged.
     */
    private static Boolean abortFlag = false;
    public static final Logger logger = RFIDReader.logger;
    private int commandTimeout = 5000;
    private CommandChannel connection;
    /**
     * Source for pollResponse, which waits on it with a timeout instead of blocking forever.
     */
    private BlockingQueue<IMsg> imsgQueue = new LinkedBlockingQueue<>();
    private BlockingQueue<Object> eventQueue = new LinkedBlockingQueue<>();
    /**
     * Capacity is 5 * 24 * 1000 = 120000 responses.
     */
    private BlockingQueue<ResponseMsg> responseQueue = new ArrayBlockingQueue<>((5 * 24) * 1000);
    private ArrayList<TagAccess.Sequence.Operation> operations = new ArrayList<>();
    private Integer batchId = null;
    /**
     * Holds the outcome written by the most recent logError call; each call replaces it with a new
     * ReaderInfo.
     */
    private ReaderInfo cachedTimestamp;
    private POWER_EVENT powerEvent = null;
    private Command_SetQueryParams queryParams;

    /**
     * Maps the MEMORY_BANK_* names to the ASCII SDK bank enum and returns null for any other
     * string, logging the result either way. A null str makes the string switch throw
     * NullPointerException.
     */
    private ENUM_MEMORY_BANK parseMemoryBank(String str){
        ENUM_MEMORY_BANK memoryBank = null;
       switch (str){
           case "MEMORY_BANK_TID":
               memoryBank = ENUM_MEMORY_BANK.TID;
               break;
           case "MEMORY_BANK_USER":
               memoryBank = ENUM_MEMORY_BANK.USER;
               break;
           case "MEMORY_BANK_RESERVED":
               memoryBank = ENUM_MEMORY_BANK.RESV;
               break;
           case "MEMORY_BANK_EPC":
               memoryBank = ENUM_MEMORY_BANK.EPC;
               break;
           // Unknown names fall through here, leaving memoryBank null.
           default:
       }

        String a = "MemoryMatch result : " + memoryBank;
        logger.log(Level.INFO, a);

        return memoryBank;
    }

    // Index 0..4: kill password, access password, EPC, TID and user memory
    private void applyLockPrivileges(Command_Lock lockCmd, TagAccess.LockAccessParams lockAccessParams) {
        int masks = 5;
        int i = 0;

        while (i < masks){
            // Null means the caller does not change this area, so the Command_Lock field keeps
            // whatever value it already has.
            if (lockAccessParams.getLockPrivilege()[i] != null) {
                switch (i) {
                    case 0:
                        // The mapping is the same for all five areas: READ_WRITE to
                        // SECURED_ACCESSIBLE, PERMA_LOCK to ALWAYS_NOT_ACCESSIBLE, PERMA_UNLOCK to
                        // PERM_ACCESSIBLE, UNLOCK to ACCESSIBLE.
                        if (lockAccessParams.getLockPrivilege()[i] == LOCK_PRIVILEGE.LOCK_PRIVILEGE_READ_WRITE) {
                            lockCmd.setKillPwd(ENUM_ACCESS_PERMISSIONS.SECURED_ACCESSIBLE);
                        } else if (lockAccessParams.getLockPrivilege()[i] == LOCK_PRIVILEGE.LOCK_PRIVILEGE_PERMA_LOCK) {
                            lockCmd.setKillPwd(ENUM_ACCESS_PERMISSIONS.ALWAYS_NOT_ACCESSIBLE);
                        } else if (lockAccessParams.getLockPrivilege()[i] == LOCK_PRIVILEGE.LOCK_PRIVILEGE_PERMA_UNLOCK) {
                            lockCmd.setKillPwd(ENUM_ACCESS_PERMISSIONS.PERM_ACCESSIBLE);
                        } else if (lockAccessParams.getLockPrivilege()[i] == LOCK_PRIVILEGE.LOCK_PRIVILEGE_UNLOCK) {
                            lockCmd.setKillPwd(ENUM_ACCESS_PERMISSIONS.ACCESSIBLE);
                        }
                        break;
                    case 1:
                        if (lockAccessParams.getLockPrivilege()[i] == LOCK_PRIVILEGE.LOCK_PRIVILEGE_READ_WRITE) {
                            lockCmd.setAccessPwd(ENUM_ACCESS_PERMISSIONS.SECURED_ACCESSIBLE);
                        } else if (lockAccessParams.getLockPrivilege()[i] == LOCK_PRIVILEGE.LOCK_PRIVILEGE_PERMA_LOCK) {
                            lockCmd.setAccessPwd(ENUM_ACCESS_PERMISSIONS.ALWAYS_NOT_ACCESSIBLE);
                        } else if (lockAccessParams.getLockPrivilege()[i] == LOCK_PRIVILEGE.LOCK_PRIVILEGE_PERMA_UNLOCK) {
                            lockCmd.setAccessPwd(ENUM_ACCESS_PERMISSIONS.PERM_ACCESSIBLE);
                        } else if (lockAccessParams.getLockPrivilege()[i] == LOCK_PRIVILEGE.LOCK_PRIVILEGE_UNLOCK) {
                            lockCmd.setAccessPwd(ENUM_ACCESS_PERMISSIONS.ACCESSIBLE);
                        }
                        break;
                    case 2:
                        if (lockAccessParams.getLockPrivilege()[i] == LOCK_PRIVILEGE.LOCK_PRIVILEGE_READ_WRITE) {
                            lockCmd.setEpcMem(ENUM_ACCESS_PERMISSIONS.SECURED_ACCESSIBLE);
                        } else if (lockAccessParams.getLockPrivilege()[i] == LOCK_PRIVILEGE.LOCK_PRIVILEGE_PERMA_LOCK) {
                            lockCmd.setEpcMem(ENUM_ACCESS_PERMISSIONS.ALWAYS_NOT_ACCESSIBLE);
                        } else if (lockAccessParams.getLockPrivilege()[i] == LOCK_PRIVILEGE.LOCK_PRIVILEGE_PERMA_UNLOCK) {
                            lockCmd.setEpcMem(ENUM_ACCESS_PERMISSIONS.PERM_ACCESSIBLE);
                        } else if (lockAccessParams.getLockPrivilege()[i] == LOCK_PRIVILEGE.LOCK_PRIVILEGE_UNLOCK) {
                            lockCmd.setEpcMem(ENUM_ACCESS_PERMISSIONS.ACCESSIBLE);
                        }
                        break;
                    case 3:
                        if (lockAccessParams.getLockPrivilege()[i] == LOCK_PRIVILEGE.LOCK_PRIVILEGE_READ_WRITE) {
                            lockCmd.setTidMem(ENUM_ACCESS_PERMISSIONS.SECURED_ACCESSIBLE);
                        } else if (lockAccessParams.getLockPrivilege()[i] == LOCK_PRIVILEGE.LOCK_PRIVILEGE_PERMA_LOCK) {
                            lockCmd.setTidMem(ENUM_ACCESS_PERMISSIONS.ALWAYS_NOT_ACCESSIBLE);
                        } else if (lockAccessParams.getLockPrivilege()[i] == LOCK_PRIVILEGE.LOCK_PRIVILEGE_PERMA_UNLOCK) {
                            lockCmd.setTidMem(ENUM_ACCESS_PERMISSIONS.PERM_ACCESSIBLE);
                        } else if (lockAccessParams.getLockPrivilege()[i] == LOCK_PRIVILEGE.LOCK_PRIVILEGE_UNLOCK) {
                            lockCmd.setTidMem(ENUM_ACCESS_PERMISSIONS.ACCESSIBLE);
                        }
                        break;
                    case 4:
                        if (lockAccessParams.getLockPrivilege()[i] == LOCK_PRIVILEGE.LOCK_PRIVILEGE_READ_WRITE) {
                            lockCmd.setUserMem(ENUM_ACCESS_PERMISSIONS.SECURED_ACCESSIBLE);
                        } else if (lockAccessParams.getLockPrivilege()[i] == LOCK_PRIVILEGE.LOCK_PRIVILEGE_PERMA_LOCK) {
                            lockCmd.setUserMem(ENUM_ACCESS_PERMISSIONS.ALWAYS_NOT_ACCESSIBLE);
                        } else if (lockAccessParams.getLockPrivilege()[i] == LOCK_PRIVILEGE.LOCK_PRIVILEGE_PERMA_UNLOCK) {
                            lockCmd.setUserMem(ENUM_ACCESS_PERMISSIONS.PERM_ACCESSIBLE);
                        } else if (lockAccessParams.getLockPrivilege()[i] == LOCK_PRIVILEGE.LOCK_PRIVILEGE_UNLOCK) {
                            lockCmd.setUserMem(ENUM_ACCESS_PERMISSIONS.ACCESSIBLE);
                        }
                        break;
                    default:
                }
            }
            i++;
        }
    }

    /**
     * With loadTriggersFromReader false, it reads the reader's current triggers first and, only if
     * that succeeds, sends the one-shot triggers built from duration. With true, it skips the
     * fetch and resends the stored defaults. It returns the first failing status, or success.
     */
    private RFIDResults applyTriggers(boolean loadTriggersFromReader, int duration) {
        RFIDResults result = RFIDResults.RFID_API_SUCCESS;

        if (!loadTriggersFromReader) {
            // Only this path refreshes defaultStartTrigger and defaultStopTrigger. The true path
            // sends whatever they last held, which may be freshly constructed objects if no fetch
            // has run.
            result = fetchTriggerSettings();
        }

        if (result == RFIDResults.RFID_API_SUCCESS) {
            // Send failures here are logged and swallowed, so the status reads below still run and
            // report the outcome.
            sendStartTrigger(loadTriggersFromReader);
            sendStopTrigger(loadTriggersFromReader, duration);
        }

        if (result == RFIDResults.RFID_API_SUCCESS) {
            // Both triggers are written before either status is read, so statuses are consumed in
            // send order: start first, then stop.
            result = getStatus("SetStartTrigger", null);
        }

        // The stop trigger response is consumed even when an earlier step failed
        if (result == RFIDResults.RFID_API_SUCCESS) {
            result = getStatus("SetStopTrigger", null);
        } else {
            // Each command sent gets one status read, even after a failure.
            getStatus("SetStopTrigger", null);
        }

        return result;
    }

    /**
     * Asks the reader for its CURRENT start and stop trigger configuration and reads both replies
     * with getStatus, which receives the static default objects. An IOException from either send
     * returns RFID_COMM_SEND_ERROR without reading any status.
     */
    private RFIDResults fetchTriggerSettings() {
        RFIDResults result;

        try {
            sendConfigCommand(COMMAND_TYPE.COMMAND_SETSTARTTRIGGER, CONFIG_TYPE.CURRENT);
            sendConfigCommand(COMMAND_TYPE.COMMAND_SETSTOPTRIGGER, CONFIG_TYPE.CURRENT);

            result = getStatus("SetStartTrigger", defaultStartTrigger);

            if (result == RFIDResults.RFID_API_SUCCESS){
                result = getStatus("SetStopTrigger", defaultStopTrigger);
            }else{
                // The stop reply is still read after a start failure, so both requested replies
                // are consumed.
                getStatus("SetStopTrigger", defaultStopTrigger);
            }

        } catch (IOException e) {
            String str = "IO Error occurred in fetching starttrigger settings";
            logger.log(Level.WARNING, str, e);
            return RFIDResults.RFID_COMM_SEND_ERROR;
        }

        return result;
    }

    /**
     * The custom trigger starts at once (delay 0), runs one time without repeating, and ignores
     * the hand-held trigger.
     */
    private void sendStartTrigger(boolean loadTriggersFromReader) {
        if (!loadTriggersFromReader) {
            Command_SetStartTrigger startTriggerCmd = new Command_SetStartTrigger();

            startTriggerCmd.setStartDelay(0);
            startTriggerCmd.setNoRepeat(true);
            startTriggerCmd.setRepeat(false);
            startTriggerCmd.setIgnoreHandHeldTrigger(true);
            startTriggerCmd.setStartOnHandHeldTrigger(false);

            try {
                sendCommand(startTriggerCmd);
                abortFlag = true;
            } catch (IOException e) {
                String str = "IO Error occurred in sending starttrigger command";
                logger.log(Level.WARNING, str, e);
                // The exception is not rethrown, so the caller cannot tell a failed write from a
                // successful one except through the following status read.
                e.printStackTrace();
            }

        } else {
            try {
                sendCommand(defaultStartTrigger);
            } catch (IOException e2) {
                e2.printStackTrace();
            }
        }
    }

    /**
     * The custom trigger stops after duration (the stop timeout) or after one access operation.
     * Stopping on tag count, inventory count and the hand-held trigger is disabled.
     */
    private void sendStopTrigger(boolean loadTriggersFromReader, int duration) {
        if (!loadTriggersFromReader) {
            Command_SetStopTrigger stopTriggerCmd = new Command_SetStopTrigger();

            stopTriggerCmd.setStopOnHandHeldTrigger(false);
            stopTriggerCmd.setEnableStopOntagcount(false);
            stopTriggerCmd.setDisableStopOntagcount(true);
            stopTriggerCmd.setStopTagCount(0);
            stopTriggerCmd.setEnableStopOnTimeout(true);
            stopTriggerCmd.setDisableStopOnTimeout(false);
            stopTriggerCmd.setEnableStopOnInventoryCount(false);
            stopTriggerCmd.setDisableStoponInventoryCount(true);
            stopTriggerCmd.setStopTimeout(duration);
            stopTriggerCmd.setStopInventoryCount(0);
            // Together with setStopAccessCount(1), the operation ends after the first access, for
            // example one read or write on one tag.
            stopTriggerCmd.setenableStopOnAccessCount(true);
            stopTriggerCmd.setStopAccessCount(1);

            try {
                sendCommand(stopTriggerCmd);
                abortFlag = true;
            } catch (IOException e) {
                String str = "IO Error occurred in sending stoptrigger command";
                logger.log(Level.WARNING, str, e);
                e.printStackTrace();
            }

        } else {
            try {
                sendCommand(defaultStopTrigger);
            } catch (IOException e2) {
                e2.printStackTrace();
            }
        }
    }

    /**
     * Records err and the message into a new ReaderInfo stamped with the current local time.
     * connect2 calls it with success and an empty message to reset the recorded result before
     * connecting.
     */
    private void logError(RFIDResults err, String imeesage) {
        String str = "logError " + err + " " + imeesage;
        logger.log(Level.INFO, str);

        this.cachedTimestamp = new ReaderInfo();
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(System.currentTimeMillis());

        // The fields come straight from Calendar.get, cast to short, in the order year, month, day
        // of month, day of week, hour, minute, second, millisecond.
        SYSTEMTIME systemTime = new SYSTEMTIME((short) c.get(Calendar.YEAR), (short) c.get(Calendar.MONTH), (short) c.get(Calendar.DAY_OF_MONTH), (short) c.get(Calendar.DAY_OF_WEEK), (short) c.get(Calendar.HOUR), (short) c.get(Calendar.MINUTE), (short) c.get(Calendar.SECOND), (short) c.get(Calendar.MILLISECOND));
        this.cachedTimestamp.timeStamp = systemTime;
        this.cachedTimestamp.errorCode = err.getValue();
        this.cachedTimestamp.result = err;
        this.cachedTimestamp.resultDescription = err.toString();
        this.cachedTimestamp.message = imeesage;
    }

    /**
     * Turns a command object into the ASCII line written to the reader and logs the text.
     */
    private String serializeCommand(Command command) {
        final String commandString = ASCIIProcessor.getCommandString(command);

        String str = "SerializeData result : " + commandString;
        logger.log(Level.INFO, str);

        return commandString;
    }

    /**
     * Builds the request that asks for a command's configuration of config_type, such as the
     * CURRENT trigger settings, rather than setting it.
     */
    private String serializeConfig(COMMAND_TYPE command_type, CONFIG_TYPE config_type) {
        String getCommandConfigStr = ASCIIProcessor.getCommandConfig(command_type, config_type);

        String str = "SerializeData result : " + getCommandConfigStr;
        logger.log(Level.INFO, str);

        return getCommandConfigStr;
    }

    /**
     * Synchronized on this instance, like sendConfigCommand, so whole command strings from
     * different threads are written one at a time and are not interleaved.
     */
    private synchronized void sendCommand(Command command) throws IOException {
         String str = "sendCommand";
        logger.log(Level.INFO, str);
        String serializeData = serializeCommand(command);

        try {
            super.transportSelector.writeData(serializeData);
        } catch (IOException e) {
            // The failure is recorded in cachedTimestamp before being rethrown, so callers see
            // both the recorded result and the exception.
            logError(RFIDResults.RFID_COMM_SEND_ERROR, e.getMessage());
            throw e;
        }
    }

    /**
     * The write path matches sendCommand, but for a configuration request instead of a command
     * object.
     */
    private synchronized void sendConfigCommand(COMMAND_TYPE command_type, CONFIG_TYPE config_type) throws IOException {
        String a = "sendCommand command_type= " + command_type + " config_type" + config_type;
        logger.log(Level.INFO, a);
        String serializeData = serializeConfig(command_type, config_type);

        try {
            super.transportSelector.writeData(serializeData);
        } catch (IOException e) {
            logError(RFIDResults.RFID_COMM_SEND_ERROR, e.getMessage());
            throw e;
        }
    }

    /**
     * If another operation holds the lock, it returns RFID_API_LOCK_ACQUIRE_FAILURE without
     * sending anything. Otherwise it sends Connect (with the password if it is not null) and stops
     * on a failed status. Outside batch mode it then sends abort and protocol-config and returns
     * the protocol-config status. In batch mode it returns RFID_BATCHMODE_IN_PROGRESS.
     */
    private RFIDResults connect2(String password) {
        logger.log(Level.INFO, "ReaderConnected");
        RFIDResults result = RFIDResults.RFID_API_SUCCESS;

        if (acquireOperationLock()) {
            logError(RFIDResults.RFID_API_SUCCESS, "");
            try {
                Command_Connect connectionCmd = new Command_Connect();

                if (password != null) {
                    connectionCmd.setpassword(password);
                }

                sendCommand(connectionCmd);
                result = getStatus("Connect", null);

                if (result != RFIDResults.RFID_API_SUCCESS) {
                    return result;
                }

                // A 200 ms pause follows the connect on every device model except MC33. An
                // interrupt only cuts the pause short and is logged.
                String str = Build.MODEL;
                if (!str.equals("MC33")) {
                    try {
                        Thread.sleep(200);
                    } catch (InterruptedException e) {
                        String str2 = "Interrupted Exception occurred in connect";
                        logger.log(Level.WARNING, str2, e);
                        e.printStackTrace();
                    }
                }

                if (!CommandChannel.batchModeInProgress) {
                    // Abort and protocol-config are both written before either status is read, so
                    // the statuses are read in the same order, abort first.
                    sendCommand(new Command_abort());

                    Command_ProtocolConfig protocolConfigCmd = new Command_ProtocolConfig();
                    // Turns echo off and asks the reader to report batch-mode, start-operation,
                    // stop-operation and battery events. The end-of-operation summary notification
                    // uses the exclusion setting.
                    protocolConfigCmd.setEchoOff(true);
                    protocolConfigCmd.setIncBatchmodeEventNotify(true);
                    protocolConfigCmd.setIncStartOperationNotify(true);
                    protocolConfigCmd.setIncStopOperationNotify(true);
                    protocolConfigCmd.setIncBatteryEventNotify(true);
                    protocolConfigCmd.setExcOperEndSummaryNotify(true);
                    sendCommand(protocolConfigCmd);

                    result = getStatus("abort", null);

                    // RFID_NO_INVENTORY_IN_PROGRESS only means there was nothing to abort, so
                    // setup continues to the protocol-config status.
                    if (result != RFIDResults.RFID_API_SUCCESS
                            && result != RFIDResults.RFID_NO_INVENTORY_IN_PROGRESS) {
                        return result;
                    }

                    result = getStatus("ProtocolConfig", null);
                    return result;
                }

                releaseOperationLock();
                RFIDResults result2 = RFIDResults.RFID_BATCHMODE_IN_PROGRESS;
                return result2;

            } catch (IOException e2) {
                releaseOperationLock();
                String edead = "IO Exception occurred in processing reader connect";
                logger.log(Level.WARNING, edead, e2);
                return RFIDResults.RFID_COMM_SEND_ERROR;
            } finally {
                // Runs on every return path inside the try, including the early failure returns.
                releaseOperationLock();
            }
        }

        // Acquiring operation lock failed so one more operation is in progress.
        return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
    }

    /**
     * Waits up to 2 seconds for the next message in imsgQueue, or 15 seconds when asked with
     * "ChangeConfig". It returns null if nothing arrives in time or the wait is interrupted.
     */
    private Object pollResponse(String timeoutForReponse) {
        Object pollData = null;
        int timeOut = 2 * 1000;

        try {
            switch (timeoutForReponse) {
                case "ChangeConfig":
                    timeOut = 15 * 1000;
                    break;
                default:
            }
            pollData = imsgQueue.poll(timeOut, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        return pollData;
    }

    /**
     * Copies one reader reply into tagData. Tag-data replies fill the ID and any fields present;
     * proximity replies fill only the location info. Numeric text fields go through
     * Short.parseShort or Long.parseLong, which throw NumberFormatException on text that is not a
     * number. Replies of any other type change nothing.
     */
    private void fillTagData(ResponseMsg responseMsg, TagData tagData, int tagAccessPosition, boolean isBatchMode) {
        if (responseMsg instanceof Response_TagData) {
            Response_TagData tag_Data = ((Response_TagData) responseMsg);

            tagData.tagId = tag_Data.EPCId;

            if (tag_Data.response != null) {
                tagData.gen2v2Response = tag_Data.response;
            }

            if (tag_Data.result != null) {
                tagData.gen2v2OperationStatus = GEN2V2_OPERATION_STATUS.GetAccessOperationStatusValue(tag_Data.result);
            }

            if (tag_Data.PC != null) {
                // PC arrives as hex text, so "3000" becomes 12288.
                tagData.pc = Integer.parseInt(tag_Data.PC, 16);
            }

            // Each reply describes one tag, so the count is fixed at 1.
            tagData.tagCount = 1;

            // First and last seen times are copied only outside batch mode; in batch mode any
            // times in the reply are ignored.
            if (!isBatchMode) {

                if (tag_Data.Firstseentime != null) {
                    long firstSeenTime = Long.parseLong(tag_Data.Firstseentime);
                    tagData.SeenTime.getUpTime().firstSeenTimeStamp = firstSeenTime;
                }

                if (tag_Data.Lastseentime != null) {
                    long lastSeenTime = Long.parseLong(tag_Data.Lastseentime);
                    tagData.SeenTime.getUpTime().lastSeenTimeStamp = lastSeenTime;
                }
            }

            if (tag_Data.RSSI != null) {
                // RSSI is signed decimal text, for example "-52" becomes -52.
                tagData.peakRssi = Short.parseShort(tag_Data.RSSI);
            }

            if (tag_Data.Phase != null) {
                tagData.phase = Short.parseShort(tag_Data.Phase);
            }

            if (tag_Data.ChannelIndex != null) {
                tagData.channelIndex = Short.parseShort(tag_Data.ChannelIndex);
            }

            if (tag_Data.TagSeenCount != null) {
                tagData.tagSeenCount = Short.parseShort(tag_Data.TagSeenCount);
            }

            if (tag_Data.BrandIdStatus != null) {
                // Any casing of "true" gives true; every other value gives false.
                tagData.brandIdStatus = tag_Data.BrandIdStatus.equalsIgnoreCase("true");

            }
            if (tag_Data.tagAcessOprations != null) {
                // tagAccessPosition picks which access result in the reply to use, so it must be a
                // valid index into tagAcessOprations or the access throws
                // ArrayIndexOutOfBoundsException.
                tagData.opCode = ACCESS_OPERATION_CODE.GetAccessOperationCodeValue(tag_Data.tagAcessOprations[tagAccessPosition].opration);

                if (tagData.opCode == ACCESS_OPERATION_CODE.ACCESS_OPERATION_BLOCK_PERMALOCK) {
                    tagData.permaLockData = tag_Data.tagAcessOprations[tagAccessPosition].BlockPermaLocakResult;
                }
                // The count of words that succeeded is copied only for write, block write and
                // block erase; block permalock instead copies its own result data.
                if (tagData.opCode == ACCESS_OPERATION_CODE.ACCESS_OPERATION_WRITE || tagData.opCode == ACCESS_OPERATION_CODE.ACCESS_OPERATION_BLOCK_WRITE || tagData.opCode == ACCESS_OPERATION_CODE.ACCESS_OPERATION_BLOCK_ERASE) {
                    tagData.numberOfWords = tag_Data.tagAcessOprations[tagAccessPosition].wordsOperationSucceeded;
                }
                if (tag_Data.tagAcessOprations[tagAccessPosition].operationStatus != null) {
                    tagData.opStatus = ACCESS_OPERATION_STATUS.GetAccessOperationStatusValue(tag_Data.tagAcessOprations[tagAccessPosition].operationStatus);
                }

                if (tag_Data.tagAcessOprations[tagAccessPosition].memoryBank != null) {
                    tagData.memoryBank = MEMORY_BANK.GetMemoryBankValue(tag_Data.tagAcessOprations[tagAccessPosition].memoryBank);
                }

                if (tag_Data.tagAcessOprations[tagAccessPosition].memoryBankData != null) {
                    tagData.memoryBankData = tag_Data.tagAcessOprations[tagAccessPosition].memoryBankData;
                }
            }

        } else if (responseMsg instanceof Response_TagProximityPercent) {
            // A new LocationInfo replaces any earlier one, and only the proximity percentage is
            // set, for example "75" becomes 75.
            tagData.containsLocationInfo = true;
            tagData.LocationInfo = new LocationInfo();
            tagData.LocationInfo.proximityPercent = Short.parseShort(((Response_TagProximityPercent) responseMsg).Proximitypercent);
        }
    }
}
