/*
 * Runs the reader-side steps for connecting and for single-tag read, write, lock and kill
 * operations over the ASCII command protocol. Each operation builds a command object, sends it as
 * a string through the transport and checks the reader's reply with checkResponse. When no access
 * filter is given but a tag ID is, it first installs that ID as the access criteria, then waits up
 * to 5.5 s on a shared static queue for tag responses and matches them against the ID. Failures
 * are kept as the latest VendorErrorInfo, and a disconnection is turned into events on two paired
 * queues. The queues and activity flags are static, so every instance of this class shares them.
 */
package com.zebra.rfid.api3;

import com.zebra.ASCII_SDK.ASCIIProcessor;
import com.zebra.ASCII_SDK.COMMAND_TYPE;
import com.zebra.ASCII_SDK.CONFIG_TYPE;
import com.zebra.ASCII_SDK.Command;
import com.zebra.ASCII_SDK.Command_Connect;
import com.zebra.ASCII_SDK.Command_Kill;
import com.zebra.ASCII_SDK.Command_Lock;
import com.zebra.ASCII_SDK.Command_ProtocolConfig;
import com.zebra.ASCII_SDK.Command_Read;
import com.zebra.ASCII_SDK.Command_Write;
import com.zebra.ASCII_SDK.Command_abort;
import com.zebra.ASCII_SDK.ENUM_MEMORY_BANK;
import com.zebra.ASCII_SDK.IMsg;
import com.zebra.ASCII_SDK.Param_AccessConfig;
import com.zebra.ASCII_SDK.ResponseMsg;
import com.zebra.ASCII_SDK.Response_Status;
import com.zebra.ASCII_SDK.Response_TagData;
import com.zebra.ASCII_SDK.Response_TagProximityPercent;

import java.io.IOException;
import java.util.Calendar;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;
import java.util.logging.Logger;

/*
 * Sends ASCII protocol commands to the reader, opens the connection and runs the
 * tag access operations (read, write, lock, kill).
 */
class AccessCommandHandler extends ReaderBase {
    /**
     * Bounded to ten messages and shared by all instances; write, lock and kill clear it before
     * sending and then drain the tag responses that arrive in it.
     */
    protected static BlockingQueue<ResponseMsg> responseQueue = new ArrayBlockingQueue<ResponseMsg>(10);
    /**
     * Same ten-message bound as responseQueue, but only performRead clears and drains it, so read
     * replies are kept apart from write, lock and kill replies.
     */
    protected static BlockingQueue<ResponseMsg> asyncResponseQueue = new ArrayBlockingQueue<ResponseMsg>(10);
    /**
     * Static flags marking which operation is under way; each is set when a tag is selected by ID
     * and cleared on send failure, on a rejected command, or when the operation ends.
     */
    protected static boolean readInProgress = false;
    protected static boolean accessActive = false;
    protected static boolean inventoryActive = false;
    protected static boolean accessActive2 =false;
    /**
     * Copied into the access config of every read, write, lock and kill command as its select
     * setting.
     */
    private static boolean doSelect = false;

    /**
     * Its batchMode flag is checked during connect after the first handshake step, and a set flag
     * makes the connect stop early.
     */
    private ReplyHandler batchModeState;
    /**
     * Unbounded queues, so put never blocks on capacity; a disconnection adds one item to each,
     * the event type to eventArgsQueue and a status message to eventMsgQueue.
     */
    private BlockingQueue<IMsg> eventMsgQueue = new LinkedBlockingQueue<IMsg>();
    private BlockingQueue<Object> eventArgsQueue = new LinkedBlockingQueue<Object>();
    public static final Logger logger = RFIDReader.LOGGER;
    private BATCH_MODE_EVENT batchModeEvent = null;
    /**
     * Holds only the latest recorded failure, since each call to recordResult replaces the whole
     * object instead of updating the old one.
     */
    private VendorErrorInfo eventHandler;
    /**
     * Stamps the result with the current local time and keeps the numeric status, the enum, its
     * text and the caller's detail string together. Callers pass either an exception message or a
     * short reason such as "TIME OUT".
     */
    private void recordResult(RFIDResults res, String err) {
        eventHandler = new VendorErrorInfo();

        Calendar calendar = Calendar.getInstance();

        calendar.setTimeInMillis(System.currentTimeMillis());
        // Calendar.MONTH counts from zero and Calendar.HOUR is the 12-hour value, so 3:05 PM on 10
        // March is stored as month 2, day 10, hour 3, minute 5.
        eventHandler.timestamp = new SYSTEMTIME((short) calendar.get(Calendar.YEAR),
                (short) calendar.get(Calendar.MONTH), (short) calendar.get(Calendar.DAY_OF_MONTH),
                (short) calendar.get(Calendar.DAY_OF_WEEK), (short) calendar.get(Calendar.HOUR),
                (short) calendar.get(Calendar.MINUTE), (short) calendar.get(Calendar.SECOND),
                (short) calendar.get(Calendar.MILLISECOND));
        eventHandler.status = res.getValue();
        eventHandler.result = res;
        eventHandler.message = res.toString();
        eventHandler.detail = err;
    }

    @Override
    public void setProperty(String key, String value) {
        switch (key) {
            case "connected":
                break;
            case "disconnected":
                try {
                    // The event type goes on its queue before the message, so a consumer that
                    // takes from both queues gets the disconnection args together with the status
                    // message whose command and status are both READER_DISCONNECTION.
                    eventArgsQueue.put(RFID_EVENT_TYPE.DISCONNECTION_EVENT);
                    Response_Status response = new Response_Status();
                    response.command = "READER_DISCONNECTION";
                    response.Status = "READER_DISCONNECTION";
                    eventMsgQueue.put(response);

                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    private String toCommandString(Command command) {
        String commandString = ASCIIProcessor.getCommandString(command);
        return commandString;
    }
    private String toConfigString(COMMAND_TYPE commandType, CONFIG_TYPE cfg) {
        String log = ASCIIProcessor.getCommandConfig(commandType, cfg);
        return log;
    }

    /**
     * Synchronized on this instance, so two commands from different threads are never written
     * through the transport at the same time. A send failure is recorded as RFID_COMM_SEND_ERROR
     * and then rethrown, so the caller still sees the IOException.
     */
    private synchronized void sendCommand(Command command) throws IOException {
        try {
            String commandString = toCommandString(command);
            transport.writeData(commandString);
        } catch (IOException e) {
            recordResult(RFIDResults.RFID_COMM_SEND_ERROR, e.getMessage());
            throw e;
        }

    }

    /**
     * Same recording and rethrow rule as sendCommand, but sends a configuration string built from
     * a command type and a config type instead of a command object.
     */
    private synchronized void sendConfigCommand(COMMAND_TYPE commandType, CONFIG_TYPE cfg)
            throws IOException {
        String configCommand = toConfigString(commandType, cfg);
        try {
            transport.writeData(configCommand);
        } catch (IOException e) {
            recordResult(RFIDResults.RFID_COMM_SEND_ERROR, e.getMessage());
            throw e;
        }
    }

    /**
     * Handshake in a fixed order: Connect, a 200 ms pause, a batch-mode check, ProtocolConfig,
     * then abort. Every return reached after tryAcquire succeeds calls release first. If the lock
     * cannot be taken, nothing is sent and RFID_API_LOCK_ACQUIRE_FAILURE is returned.
     */
    private RFIDResults connect(String pwd) {
        if (tryAcquire()) {
            try {
                Command_Connect config = new Command_Connect();
                // A null password leaves the Connect command without one; any other string, even
                // an empty one, is set on it.
                if (pwd != null) {
                    config.setpassword(pwd);
                }
                sendCommand(config);
                RFIDResults status = checkResponse("Connect", null);
                if(status != RFIDResults.RFID_API_SUCCESS){
                    release();
                    return status;
                }
                try {
                    // Gives the reader 200 ms before the batch-mode flag is read. An interrupt is
                    // only logged, and the connect carries on.
                    Thread.sleep(200);
                } catch (InterruptedException e) {
                    logger.log(Level.WARNING,"Interrupted Exception occurred in connect",e);
                    e.printStackTrace();
                }
                // If the reader is in batch mode, the connect stops here and returns
                // RFID_BATCHMODE_IN_PROGRESS, so ProtocolConfig and abort are never sent.
                if(batchModeState.batchMode){
                    release();
                    return RFIDResults.RFID_BATCHMODE_IN_PROGRESS;
                }
                // Turns echo off and asks for batch-mode event notices before any access command
                // runs.
                Command_ProtocolConfig command_protocolConfig = new Command_ProtocolConfig();
                command_protocolConfig.setEchoOff(true);
                command_protocolConfig.setIncBatchmodeEventNotify(true);
                sendCommand(command_protocolConfig);
                status = checkResponse("ProtocolConfig", null);
                if(status != RFIDResults.RFID_API_SUCCESS) {
                    release();
                    return status;
                }
                Command_abort command_abort = new Command_abort();
                sendCommand(command_abort);
                status = checkResponse("abort", null);
                // An abort with nothing to stop is not an error here: both success and
                // RFID_NO_INVENTORY_IN_PROGRESS let the connect finish with success.
                if(status != RFIDResults.RFID_API_SUCCESS && status != RFIDResults.RFID_NO_INVENTORY_IN_PROGRESS) {
                    release();
                    return status;
                }
            } catch (IOException e) {
                release();
                logger.log(Level.WARNING,"IO Exception occurred in sending protocolConfig command",e);
                return RFIDResults.RFID_COMM_SEND_ERROR;
            }
            release();
            return RFIDResults.RFID_API_SUCCESS;
        }
        return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
    }

    /**
     * Waits at most 15000 ms for the next event message. It returns null both on timeout and on
     * interrupt, so callers cannot tell the two apart.
     */
    private Object pollResponse() {
        try {
            return eventMsgQueue.poll(15000, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return null;
    }
    /**
     * Copies the fields of one reply into tData, changing only the fields present in the reply, so
     * values from an earlier reply can remain. i picks which access-operation entry of a tag reply
     * to use. When isFastIdEnabled is true, the first and last seen times are left untouched.
     */
    private void parseResponse(ResponseMsg ref, TagData tData, int i, boolean isFastIdEnabled) {
        if (ref instanceof Response_TagData) {
            Response_TagData response = (Response_TagData) ref;
            tData.tagID = response.EPCId;

            if (response.response != null) {
                tData.gen2v2Response = response.response;
            }
            if (response.result != null) {
                tData.gen2v2OperationStatus = GEN2V2_OPERATION_STATUS.GetAccessOperationStatusValue(response.result);
            }
            if (response.PC != null) {
                // PC, RSSI, phase, channel index and seen count must be decimal strings, because
                // they go through parseInt or parseShort and non-numeric text throws
                // NumberFormatException.
                tData.pc = Integer.parseInt(response.PC);
            }
            // The antenna is always reported as 1, whatever the reply says.
            tData.antennaID = 1;
            if (!isFastIdEnabled) {
                if (response.Firstseentime != null) {
                    tData.SeenTime.getUpTime().firstSeenTimeStamp = Long.parseLong(response.Firstseentime);
                }
                if (response.Lastseentime != null) {
                    tData.SeenTime.getUpTime().lastSeenTimeStamp = Long.parseLong(response.Lastseentime);
                }
            }
            if (response.RSSI != null) {
                tData.peakRSSI = Short.parseShort(response.RSSI);
            }
            if (response.Phase != null) {
                tData.phase = Short.parseShort(response.Phase);
            }
            if (response.ChannelIndex != null) {
                tData.channelIndex = Short.parseShort(response.ChannelIndex);
            }
            if (response.TagSeenCount != null) {
                tData.tagSeenCount = Short.parseShort(response.TagSeenCount);
            }
            // The opcode decides which extra result is kept: permalock data for block permalock,
            // and the count of words that succeeded for write, block write and block erase.
            if (response.tagAcessOprations != null) {
                tData.opCode = ACCESS_OPERATION_CODE.GetAccessOperationCodeValue(response.tagAcessOprations[i].opration);
                if (tData.opCode == ACCESS_OPERATION_CODE.ACCESS_OPERATION_BLOCK_PERMALOCK) {
                    tData.permaLockData = response.tagAcessOprations[i].BlockPermaLocakResult;
                }
                if (tData.opCode == ACCESS_OPERATION_CODE.ACCESS_OPERATION_WRITE ||
                        tData.opCode == ACCESS_OPERATION_CODE.ACCESS_OPERATION_BLOCK_WRITE ||
                        tData.opCode == ACCESS_OPERATION_CODE.ACCESS_OPERATION_BLOCK_ERASE) {
                    tData.wordsSucceeded = response.tagAcessOprations[i].wordsOperationSucceeded;
                }
                if (response.tagAcessOprations[i].operationStatus != null) {
                    tData.opStatus = ACCESS_OPERATION_STATUS.GetAccessOperationStatusValue(response.tagAcessOprations[i].operationStatus);
                }
                if (response.tagAcessOprations[i].memoryBank != null) {
                    tData.memoryBank = MEMORY_BANK.GetMemoryBankValue(response.tagAcessOprations[i].memoryBank);
                }

                if (response.tagAcessOprations[i].memoryBankData != null) {
                    tData.memoryBankData = response.tagAcessOprations[i].memoryBankData;
                }

            }
        } else if (ref instanceof Response_TagProximityPercent) {
            tData.locationValid = true;
            tData.LocationInfo = new LocationInfo();
            tData.LocationInfo.proximityPercent = Short.parseShort(((Response_TagProximityPercent) ref).Proximitypercent);
        }
    }

    /**
     * The status argument is the incoming state. When a filter is given or the tag-ID string is
     * empty, the read is sent only if status is already RFID_API_SUCCESS. readALL is passed to
     * parseResponse as its FastID switch.
     */
    private RFIDResults performRead(int hostName, String accessPassword, AccessRequest accessInfo, AccessFilter accessCriteria, AntennaInfo antennaInfo, TriggerInfo triggerInfo, TagData tagData, TagOperationRequest requestInfo, int timeout, boolean readALL,RFIDResults status) {
        // Selecting by tag ID: the string is installed as the access criteria and triggers are set
        // up. readInProgress is set only if the criteria call succeeds.
        if (null == accessCriteria && !accessPassword.isEmpty()) {
            status = setHexAccessCriteria(accessPassword);
            if (status == RFIDResults.RFID_API_SUCCESS) {
                status = configureTriggers(false);
                readInProgress = true;
            }
        }
        if (status == RFIDResults.RFID_API_SUCCESS) {
            Command_Read command_read = new Command_Read();
            // With no readParams no command is sent, and the status from the criteria step is
            // returned unchanged.
            if (null != accessInfo.readParams) {
                // The memory bank is mapped through its enum text; if toMemoryBank gives null, the
                // bank is left at the command's own setting.
                ENUM_MEMORY_BANK memory = toMemoryBank(accessInfo.readParams.getMemoryBank().toString());
                if (memory != null) {
                    command_read.setBank(memory);
                }
                command_read.setLength((short) accessInfo.readParams.getByteCount());
                command_read.setOffset((short) accessInfo.readParams.getByteOffset());
                command_read.setPassword(accessInfo.readParams.getAccessPassword());
                // Criteria index 1 is set whenever a filter or a tag-ID selection is in use, so
                // the reader applies the criteria installed above.
                if (null != accessCriteria || !accessPassword.isEmpty()) {
                    command_read.setCriteriaIndex((short) 1);
                }

                // Old read replies are dropped before sending, so the wait below only sees replies
                // that came after this command.
                asyncResponseQueue.clear();
                try {
                    Param_AccessConfig accessConfig = new Param_AccessConfig();
                    if(doSelect)
                        accessConfig.setDoSelect(true);
                    else
                        accessConfig.setDoSelect(false);
                    command_read.AccessConfig = accessConfig;
                    sendCommand(command_read);
                } catch (IOException e) {
                    readInProgress = false;
                    logger.log(Level.WARNING,"IO Exception occurred in sending read command",e);
                    e.printStackTrace();
                }
                // The command's acknowledgement is checked even when the send threw, and this
                // result replaces status.
                status = checkResponse("Read", null);
                if (status != RFIDResults.RFID_API_SUCCESS) {
                    readInProgress = false;
                }
                if (status == RFIDResults.RFID_API_SUCCESS) {
                    // The reply-matching wait runs only when selecting by tag ID. With a filter,
                    // success is returned as soon as the command is acknowledged.
                    if (null == accessCriteria && !accessPassword.isEmpty()) {
                        // wait up to 5.5 s for the tag response
                        long now = System.currentTimeMillis();
                        // The empty loop body keeps rechecking the queue and the elapsed time. It
                        // ends once one reply has arrived or 5500 ms have passed; any later
                        // replies are handled by the draining loop below.
                        while (asyncResponseQueue.isEmpty() && (System.currentTimeMillis() - now) < 5500) {
                        }
                        boolean found = false;
                        // Each reply taken is parsed into the same tagData, so a non-matching
                        // reply overwrites it until a matching one stops the loop.
                        while (!asyncResponseQueue.isEmpty()) {
                            try {
                                ResponseMsg item = asyncResponseQueue.take();
                                parseResponse(item, tagData, 0, readALL);
                            } catch (InterruptedException e) {
                                logger.log(Level.WARNING,"Interrupted Exception occurred in fetching read response data",e);
                                e.printStackTrace();
                            }
                            // Matches an exact ID, or an ID that starts with the given string,
                            // ignoring case. For example, tag ID "3000ABCD1234" and string
                            // "3000ab" compare their first 6 characters and match.
                            if (tagData.getTagID().equalsIgnoreCase(accessPassword) || tagData.getTagID().regionMatches(true, 0, accessPassword, 0, accessPassword.length())) {
                                found = true;
                                break;
                            }
                        }
                        // No matching reply within the wait, including an empty queue, gives
                        // RFID_ACCESS_TAG_READ_FAILED with detail "TIME OUT". Both outcomes clear
                        // readInProgress.
                        if (false == found) {
                            status = RFIDResults.RFID_ACCESS_TAG_READ_FAILED;
                            recordResult(RFIDResults.RFID_ACCESS_TAG_READ_FAILED, "TIME OUT");
                            readInProgress = false;
                            return status;
                        }
                        else{
                            readInProgress = false;
                            status = RFIDResults.RFID_API_SUCCESS;
                        }
                    }
                }
            }
        }
        return status;
    }

    /**
     * Same selection, send and wait flow as performRead, but on responseQueue. It also checks that
     * the tag reports exactly as many written words as were requested. There is a single return,
     * so accessActive always ends false.
     */
    private RFIDResults performWrite(int hostName, String accessPassword, AccessRequest accessInfo, AccessFilter accessCriteria, AntennaInfo antennaInfo, TriggerInfo triggerInfo, TagData tagData, TagOperationRequest requestInfo, int timeout, boolean readALL,RFIDResults status) {
        // select the tag by its ID when no access filter is given
        if (null == accessCriteria && !accessPassword.isEmpty()) {
            // accessActive is set only if the criteria call succeeds; it is reset at the end
            // whatever the outcome.
            status = setHexAccessCriteria(accessPassword);
            if (status == RFIDResults.RFID_API_SUCCESS) {
                status = configureTriggers(false);
                accessActive = true;
            }
        }
        if (status == RFIDResults.RFID_API_SUCCESS) {
            Command_Write WriteCmd = new Command_Write();

            if (null != accessInfo.writeParams) {
                int offset = accessInfo.writeParams.getByteOffset();
                ENUM_MEMORY_BANK memory = toMemoryBank(accessInfo.writeParams.getMemoryBank().toString());
                if (memory != null) {
                    WriteCmd.setBank(memory);
                }
                // The offset comes from getByteOffset and is narrowed to a short, so values above
                // 32767 wrap to negative numbers.
                WriteCmd.setData(accessInfo.writeParams.getWriteData());
                WriteCmd.setOffset((short) offset);
                WriteCmd.setPassword(accessInfo.writeParams.getAccessPassword());
                if (null != accessCriteria || !accessPassword.isEmpty()) {
                    WriteCmd.setCriteriaIndex((short) 1);
                }

                // Clears write, lock and kill replies left over from before, so only replies to
                // this command are matched.
                responseQueue.clear();
                try {
                    Param_AccessConfig accessConfig = new Param_AccessConfig();
                    if(doSelect)
                        accessConfig.setDoSelect(true);
                    else
                        accessConfig.setDoSelect(false);
                    WriteCmd.AccessConfig = accessConfig;
                    sendCommand(WriteCmd);
                } catch (IOException e) {
                    accessActive = false;
                    logger.log(Level.WARNING,"IO Exception occurred in sending write command",e);
                    e.printStackTrace();
                }
                status = checkResponse("Write", null);
                if (status != RFIDResults.RFID_API_SUCCESS) {
                    accessActive = false;
                }
                if (status == RFIDResults.RFID_API_SUCCESS) {
                    if (null == accessCriteria && !accessPassword.isEmpty()) {
                        // wait up to 5.5 s for the tag response
                        long now = System.currentTimeMillis();
                        while (responseQueue.isEmpty() && (System.currentTimeMillis() - now) < 5500) {
                        }
                        boolean found = false;
                        // An empty queue after the wait is a timeout. The status change also skips
                        // the draining block below.
                        if (responseQueue.isEmpty()) {
                            status = RFIDResults.RFID_ACCESS_TAG_WRITE_FAILED;
                            recordResult(RFIDResults.RFID_ACCESS_TAG_WRITE_FAILED, "TIME OUT");
                        }
                        if (status == RFIDResults.RFID_API_SUCCESS) {
                            // Keeps taking replies until one matching reply succeeds. A matching
                            // reply that fails sets the failure status, but later replies can
                            // still turn it into success.
                            while (false == responseQueue.isEmpty()) {
                                ResponseMsg item = null;
                                try {
                                    item = responseQueue.take();
                                    parseResponse(item, tagData, 0, readALL);
                                } catch (InterruptedException e) {
                                    logger.log(Level.WARNING,"Interrupted Exception occurred in fetching write response data",e);
                                    e.printStackTrace();
                                }
                                if (tagData.getTagID().equalsIgnoreCase(accessPassword) || tagData.getTagID().regionMatches(true, 0, accessPassword, 0, accessPassword.length())) {
                                    found = true;
                                    // Success needs both a full word count and ACCESS_SUCCESS. For
                                    // example, a 4-word write where the tag reports 3 words fails,
                                    // whatever its operation status.
                                    if (tagData.wordsSucceeded == accessInfo.writeParams.getWriteDataLength()) {
                                        if ((tagData.tagID.equalsIgnoreCase(accessPassword) || tagData.tagID.regionMatches(true, 0, accessPassword, 0, accessPassword.length())) &&
                                                        tagData.opStatus.equals(ACCESS_OPERATION_STATUS.ACCESS_SUCCESS)) {
                                            status = RFIDResults.RFID_API_SUCCESS;
                                        } else {
                                            // The detail text is the operation status with
                                            // underscores turned into spaces and lowercased; a
                                            // name such as TAG_MEMORY_LOCKED becomes "tag memory
                                            // locked".
                                            recordResult(RFIDResults.RFID_ACCESS_TAG_WRITE_FAILED, tagData.opStatus.toString().replaceAll("_", " ").toLowerCase());
                                            status = RFIDResults.RFID_ACCESS_TAG_WRITE_FAILED;
                                        }

                                    } else {
                                        recordResult(RFIDResults.RFID_ACCESS_TAG_WRITE_FAILED, tagData.opStatus.toString().replaceAll("_", " ").toLowerCase());
                                        status = RFIDResults.RFID_ACCESS_TAG_WRITE_FAILED;
                                    }

                                    if (status == RFIDResults.RFID_API_SUCCESS) {
                                        break;
                                    }
                                }
                            }
                            // Replies arrived, but none carried the selected tag ID, so this is
                            // also reported as a "TIME OUT" write failure.
                            if (false == found) {
                                status = RFIDResults.RFID_ACCESS_TAG_WRITE_FAILED;
                                recordResult(RFIDResults.RFID_ACCESS_TAG_WRITE_FAILED, "TIME OUT");
                            }

                        }
                    }
                }

            }
        }
        accessActive = false;
        return status;
    }

    /**
     * Lock flow on responseQueue. inventoryActive is set whenever a tag is selected by ID, even if
     * setting up the criteria failed, and it is cleared before the single return.
     */
    private RFIDResults performLock(int hostName, String accessPassword, AccessRequest accessInfo, AccessFilter accessCriteria, AntennaInfo antennaInfo, TriggerInfo triggerInfo, TagData tagData, TagOperationRequest requestInfo, int timeout, boolean readALL,RFIDResults status) {
        if (null == accessCriteria && !accessPassword.isEmpty()) {
            status = setHexAccessCriteria(accessPassword);
            if (status == RFIDResults.RFID_API_SUCCESS) {
                status = configureTriggers(false);
            }
            inventoryActive =true;
        }
        if (status == RFIDResults.RFID_API_SUCCESS) {
            Command_Lock command_lock = new Command_Lock();
            if (null != accessInfo.lockParams) {
                command_lock.setPassword(accessInfo.lockParams.getAccessPassword());
                if (null != accessCriteria || !accessPassword.isEmpty()) {
                    command_lock.setCriteriaIndex((short) 1);
                }
                // Fills the lock command's privileges from lockParams before it is sent.
                applyLockPrivileges(command_lock, accessInfo.lockParams);
                responseQueue.clear();
                try {
                    Param_AccessConfig accessConfig = new Param_AccessConfig();
                    if(doSelect)
                        accessConfig.setDoSelect(true);
                    else
                        accessConfig.setDoSelect(false);
                    command_lock.AccessConfig = accessConfig;
                    sendCommand(command_lock);
                } catch (IOException e) {
                    inventoryActive=false;
                    logger.log(Level.WARNING,"IO Exception occurred in sending lock command",e);
                    e.printStackTrace();
                }
                status = checkResponse("Lock", null);
                if (status != RFIDResults.RFID_API_SUCCESS) {
                    inventoryActive=false;
                }
                if (status == RFIDResults.RFID_API_SUCCESS) {
                    if (null == accessCriteria && !accessPassword.isEmpty()) {
                        // wait up to 5.5 s for the tag response
                        long now = System.currentTimeMillis();
                        while (responseQueue.isEmpty() && (System.currentTimeMillis() - now) < 5500) {
                        }
                        // After a timeout the queue is empty, so the loop below is skipped and the
                        // lock failure stands.
                        if (responseQueue.isEmpty()) {
                            status = RFIDResults.RFID_ACCESS_TAG_LOCK_FAILED;
                            recordResult(RFIDResults.RFID_ACCESS_TAG_LOCK_FAILED, "TIME OUT");
                        }
                        Response_TagData lockResponse = null;
                        // Unlike write, a reply whose EPC does not match also counts as a failure.
                        // The loop stops only on a matching reply whose status is "ok", so
                        // otherwise the last reply taken decides the result.
                        while (false == responseQueue.isEmpty()) {
                            try {
                                lockResponse = (Response_TagData) responseQueue.take();
                            } catch (InterruptedException e) {
                                logger.log(Level.WARNING,"Interrupted Exception occurred in fetching lock response data",e);
                                e.printStackTrace();
                            }
                            if (lockResponse.EPCId.equalsIgnoreCase(accessPassword) || lockResponse.EPCId.regionMatches(true, 0, accessPassword, 0, accessPassword.length())) {
                                // Only the first access-operation entry is checked, and its status
                                // must equal "ok", ignoring case.
                                if (lockResponse.tagAcessOprations[0].operationStatus.equalsIgnoreCase("ok")) {
                                    status = RFIDResults.RFID_API_SUCCESS;
                                } else {
                                    recordResult(RFIDResults.RFID_ACCESS_TAG_LOCK_FAILED, lockResponse.tagAcessOprations[0].operationStatus);
                                    status = RFIDResults.RFID_ACCESS_TAG_LOCK_FAILED;
                                }
                            } else {
                                recordResult(RFIDResults.RFID_ACCESS_TAG_LOCK_FAILED, lockResponse.tagAcessOprations[0].operationStatus);
                                status = RFIDResults.RFID_ACCESS_TAG_LOCK_FAILED;
                            }
                            if (status == RFIDResults.RFID_API_SUCCESS) {
                                break;
                            }
                        }
                    }
                }
            }

        }
        inventoryActive=false;
        return status;
    }

    /**
     * Kill flow that follows performLock step by step, but uses the kill password and the
     * accessActive2 flag, which is cleared before the single return.
     */
    private RFIDResults performKill(int hostName, String accessPassword, AccessRequest accessInfo, AccessFilter accessCriteria, AntennaInfo antennaInfo, TriggerInfo triggerInfo, TagData tagData, TagOperationRequest requestInfo, int timeout, boolean readALL, RFIDResults status) {
        if (null == accessCriteria && !accessPassword.isEmpty()) {
            status = setHexAccessCriteria(accessPassword);
            if (status == RFIDResults.RFID_API_SUCCESS) {
                status = configureTriggers(false);
            }
            accessActive2=true;
        }
        if (status == RFIDResults.RFID_API_SUCCESS) {
            Command_Kill command_kill = new Command_Kill();
            if (null != accessInfo.killParams) {
                // The kill password is taken from killParams, not from the access password used by
                // the other operations.
                command_kill.setPassword(accessInfo.killParams.getKillPassword());
                if (null != accessCriteria || !accessPassword.isEmpty()) {
                    command_kill.setCriteriaIndex((short) 1);
                }
                responseQueue.clear();
                try {
                    Param_AccessConfig accessConfig = new Param_AccessConfig();
                    if(doSelect)
                        accessConfig.setDoSelect(true);
                    else
                        accessConfig.setDoSelect(false);
                    command_kill.AccessConfig = accessConfig;
                    sendCommand(command_kill);
                } catch (IOException e) {
                    accessActive2 =false;
                    logger.log(Level.WARNING,"IO Exception occurred in sending kill command",e);
                    e.printStackTrace();
                }
                status = checkResponse("Kill", null);
                if (status != RFIDResults.RFID_API_SUCCESS) {
                    accessActive2 =false;
                }
                if (status == RFIDResults.RFID_API_SUCCESS) {
                    if (null == accessCriteria && !accessPassword.isEmpty()) {
                        // wait up to 5.5 s for the tag response
                        long now = System.currentTimeMillis();
                        while (responseQueue.isEmpty() && (System.currentTimeMillis() - now) < 5500) {
                        }
                        // No reply within 5500 ms gives RFID_ACCESS_TAG_KILL_FAILED with detail
                        // "TIME OUT" and skips the loop below.
                        if (responseQueue.isEmpty()) {
                            status = RFIDResults.RFID_ACCESS_TAG_KILL_FAILED;
                            recordResult(RFIDResults.RFID_ACCESS_TAG_KILL_FAILED, "TIME OUT");
                        }
                        Response_TagData killResponse = null;
                        while (false == responseQueue.isEmpty()) {
                            try {
                                killResponse = (Response_TagData) responseQueue.take();
                            } catch (InterruptedException e) {
                                logger.log(Level.WARNING,"Interrupted Exception occurred in fetching killwait response data",e);
                                e.printStackTrace();
                            }
                            // Uses the same prefix match as the other operations, so a short ID
                            // string can match any tag whose EPC starts with it. The first entry
                            // must report "ok" for success.
                            if (killResponse.EPCId.equalsIgnoreCase(accessPassword) || killResponse.EPCId.regionMatches(true, 0, accessPassword, 0, accessPassword.length())) {
                                if (killResponse.tagAcessOprations[0].operationStatus.equalsIgnoreCase("ok")) {
                                    status = RFIDResults.RFID_API_SUCCESS;
                                } else {
                                    recordResult(RFIDResults.RFID_ACCESS_TAG_KILL_FAILED, killResponse.tagAcessOprations[0].operationStatus);
                                    status = RFIDResults.RFID_ACCESS_TAG_KILL_FAILED;
                                }
                            } else {
                                // A reply from another tag is recorded as a kill failure with that
                                // tag's operation status, and the loop moves on to the next reply.
                                recordResult(RFIDResults.RFID_ACCESS_TAG_KILL_FAILED, killResponse.tagAcessOprations[0].operationStatus);
                                status = RFIDResults.RFID_ACCESS_TAG_KILL_FAILED;
                            }
                            if (status == RFIDResults.RFID_API_SUCCESS) {
                                break;
                            }
                        }
                    }
                }
            }
        }
        accessActive2 =false;
        return status;
    }
}
