/*
 * Runs single tag access operations (read, write, lock, kill and block erase) synchronously by
 * sending ASCII protocol commands and waiting for their results. Each operation follows the same
 * path. When no AccessFilter is given but a tag ID is, it installs a hex access filter (plus a
 * prefilter when isTagFound) and starts triggers. It then builds the command, sends it and checks
 * its status. Next it waits on inventoryLock and drains a static response queue, matching the tag
 * ID and judging the outcome. Last, it re-applies triggers if an abort was flagged and removes the
 * prefilter. Read responses come through accessQueue and all others through responseQueue2. Both
 * queues and the in-flight flags are static, so every executor instance shares them. Each
 * operation clears its queue before sending, so overlapping operations would discard each other's
 * responses.
 */
package com.zebra.rfid.api3;
import com.zebra.ASCII_SDK.ASCIIUtil;
import com.zebra.ASCII_SDK.Command;
import com.zebra.ASCII_SDK.Command_BlockErase;
import com.zebra.ASCII_SDK.Command_Kill;
import com.zebra.ASCII_SDK.Command_Lock;
import com.zebra.ASCII_SDK.Command_Read;
import com.zebra.ASCII_SDK.Command_Write;
import com.zebra.ASCII_SDK.ENUM_MEMORY_BANK;
import com.zebra.ASCII_SDK.IMsg;
import com.zebra.ASCII_SDK.Param_AccessConfig;
import com.zebra.ASCII_SDK.ResponseMsg;
import com.zebra.ASCII_SDK.Response_TagData;

import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Hold a responsibility of execution of Access operations through synchronous fashion
 */

class AccessOperationExecutor extends ReaderBase {
    /**
     * Static, so every executor shares it. Write, lock, kill and block-erase responses are drained
     * from here, each of those operations clears it just before sending, and it holds at most 10
     * messages.
     */
    protected static BlockingQueue<ResponseMsg> responseQueue2 = new ArrayBlockingQueue<ResponseMsg>(10);
    /**
     * Only readTag drains this queue, clearing it before each send; it also holds at most 10
     * messages.
     */
    protected static BlockingQueue<ResponseMsg> accessQueue = new ArrayBlockingQueue<ResponseMsg>(10);
    /**
     * Static in-flight markers, one per operation. readTag sets inventoryRunning2, writeTag
     * accessRunning, lockTag isAccessPending, killTag isTriggerPending and blockEraseTag
     * batchMode, and each is cleared when its send or status fails.
     */
    protected static boolean inventoryRunning2 = false;
    protected static boolean accessRunning = false;
    protected static boolean isAccessPending = false;
    protected static boolean isTriggerPending = false;
    protected static boolean batchMode = false;
    /**
     * When set, restoreTriggersIfAborted re-applies the triggers after an operation and then
     * clears it. It is a boxed Boolean that is unboxed there, so it must never be null.
     */
    private static Boolean abortFlag = false;
    /**
     * Copied into each command's Param_AccessConfig just before sending.
     */
    private static boolean doSelect = false;
    public static final Logger logger = RFIDReader.logger;
    private CommandChannel connection;
    /**
     * Upper bound, in milliseconds, for each wait in waitForResponse.
     */
    private int commandTimeout = 6000;
    /**
     * Timeout in milliseconds passed to applyTriggers and sendStopTrigger; readTag uses 1000
     * instead while inventoryRunning is set.
     */
    private int timeoutMs = 5000;
    private BlockingQueue<IMsg> imsgQueue = new LinkedBlockingQueue<>();
    /**
     * writeTag puts INVENTORY_STOP_EVENT here when it ends the inventory it marked as running for
     * a multi-attempt write.
     */
    private BlockingQueue<Object> eventQueue = new LinkedBlockingQueue<>();
    private BlockingQueue<ResponseMsg> responseQueue = new ArrayBlockingQueue<ResponseMsg>(120000);
    private ArrayList<TagAccess.Sequence.Operation> operations = new ArrayList<TagAccess.Sequence.Operation>();
    private BATCH_MODE_EVENT batchModeEvent = null;
    private OPERATION_END_SUMMARY operationEndSummary = null;
    private Object lock = new Object();
    /**
     * When set, readTag shortens the trigger timeout and writeTag sends only a stop trigger
     * instead of applying triggers. writeTag itself sets it for writes allowed more than one
     * attempt.
     */
    private boolean inventoryRunning = false;
    /**
     * Tri-state: waitForResponse resets it to null and keeps waiting while it stays null, so any
     * non-null value ends the wait.
     */
    private Boolean inventoryStopped = null;
    /**
     * Monitor for waitForResponse; a thread that sets inventoryStopped must notify on it to end
     * the wait before the timeout.
     */
    private Object inventoryLock = new Object();
    /**
     * Set together with inventoryRunning for multi-attempt writes and cleared when writeTag stops
     * that inventory.
     */
    private boolean isInventoryStartPending = false;

    /**
     * Reads a tag
     */
    private RFIDResults readTag(int index, String readTag, AccessOperation accessOperation, AccessFilter accessFilter, AntennaInfo antennaInfo, TriggerInfo triggerInfo, TagData tagData, AccessContext context, int state, boolean parseId, RFIDResults result, boolean isTagFound, boolean useDefaultFilter) {
        // Tag targeting runs only when no AccessFilter is given and readTag is non-empty.
        // Otherwise the incoming result alone decides whether the read is sent, so a caller must
        // pass RFID_API_SUCCESS for it to proceed.
        if (accessFilter == null && !readTag.isEmpty()) {
            // set hex access filter for hex data
            result = sendHexAccessFilter(readTag, false);
            if ((result == RFIDResults.RFID_API_SUCCESS)) {
                if (isTagFound) {
                    // The prefilter is enabled only for a found tag and is disabled again after
                    // the read.
                    result = setAccessPrefilter(readTag, true, false);
                }
                if (result == RFIDResults.RFID_API_SUCCESS) {
                    // continue with Access as inventory is not running
                    if (!inventoryRunning) {
                        // Triggers get timeoutMs (5000 ms) when no inventory runs, but only 1000
                        // ms when one already does.
                        result = applyTriggers(false, timeoutMs);
                    } else {
                        result = applyTriggers(false, 1000);
                    }
                    // Marks a targeted read as in flight; it is cleared once responses are matched
                    // or when the status check fails.
                    inventoryRunning2 = true;
                }
            }
        }
        if (result == RFIDResults.RFID_API_SUCCESS) {
            Command_Read command = new Command_Read();
            TagAccess.ReadAccessParams readAccessParams;
            // Without readAccessParams nothing is sent and the result from the filter step, or the
            // incoming one, is returned unchanged.
            if ((readAccessParams = accessOperation.readAccessParams) != null) {
                // set memory bank
                ENUM_MEMORY_BANK memoryBank = parseMemoryBank(readAccessParams.getMemoryBank().toString());
                if (memoryBank != null) {
                    command.setBank(memoryBank);
                }
                // set other params
                command.setLength((short) accessOperation.readAccessParams.getCount());
                command.setOffset((short) accessOperation.readAccessParams.getOffset());
                command.setPassword(accessOperation.readAccessParams.getAccessPassword());
                if ((accessFilter != null) || !readTag.isEmpty()) {
                    // Criteria index 1 is set whenever a filter applies, either the caller's or
                    // the hex filter installed above.
                    command.setCriteriaIndex((short) 1);
                }
                // Cleared right before sending so only responses to this read get matched; because
                // the queue is static, this also drops anything queued for another read.
                accessQueue.clear();
                try {
                    Param_AccessConfig p_AccessConfig = new Param_AccessConfig();
                    if (doSelect) {
                        p_AccessConfig.setDoSelect(true);
                    } else {
                        p_AccessConfig.setDoSelect(false);
                    }
                    command.AccessConfig = p_AccessConfig;
                    sendCommand(command);
                } catch (IOException ioException) {
                    inventoryRunning2 = false;
                    this.logger.log(Level.WARNING, "IO Exception occurred in sending read command", ioException);
                    ioException.printStackTrace();
                }
                // An IOException from the send is only logged, so the status returned by getStatus
                // decides whether the read goes on.
                result = getStatus("Read", (Command) null);
                if (!(result == RFIDResults.RFID_API_SUCCESS)) {
                    inventoryRunning2 = false;
                }
                if ((accessFilter == null) && !readTag.isEmpty() && (result == RFIDResults.RFID_API_SUCCESS)) {
                    boolean isTagIdFound = false;
                    long startTime = System.currentTimeMillis();
                    // Blocks until inventoryStopped is set or commandTimeout passes, then drains
                    // whatever responses reached accessQueue by then.
                    waitForResponse();
                    while (!accessQueue.isEmpty()) {
                        try {
                            ResponseMsg responseMessage = accessQueue.take();
                            // Each response overwrites tagData, so after the loop it holds the
                            // matching response or, if none matched, the last one taken.
                            fillTagData(responseMessage, tagData, 0, parseId);
                            tagData.dataOffset = accessOperation.readAccessParams.getOffset();
                        } catch (
                                InterruptedException iexception) {
                            this.logger.log(Level.WARNING, "Interrupted Exception occurred in fetching read response data", iexception);
                            iexception.printStackTrace();
                        }
                        // The case-insensitive regionMatches accepts a reported ID that starts
                        // with readTag; for example, a reported "3000ABCD12" matches a readTag of
                        // "3000abcd". The first match ends the loop.
                        if (tagData.getTagID().equalsIgnoreCase(readTag) || tagData.getTagID().regionMatches(true, 0, readTag, 0, readTag.length())) {
                            isTagIdFound = true;
                            break;
                        }
                    }

                    // No match, including an empty queue after the wait, is reported as a read
                    // failure labelled "TIME OUT".
                    if (!isTagIdFound) {
                        logError(RFIDResults.RFID_ACCESS_TAG_READ_FAILED, "TIME OUT");
                        result = RFIDResults.RFID_ACCESS_TAG_READ_FAILED;
                        inventoryRunning2 = false;
                    } else {
                        result = RFIDResults.RFID_API_SUCCESS;
                        inventoryRunning2 = false;
                    }
                }

                // send stop trigger
                restoreTriggersIfAborted();
                // disable pre filter
                if (isTagFound) {
                    // Runs whenever readAccessParams was present, even after a failed read, so an
                    // enabled prefilter never stays in place.
                    setAccessPrefilter(readTag, false, false);
                }
            }
        }
        this.logger.log(Level.INFO, "C1G2AccessRead result : " + String.valueOf(result));
        return result;
    }

    // Re-applies the triggers when the abort flag is set and no inventory is running
    private void restoreTriggersIfAborted() {
        if (abortFlag && !inventoryRunning) {
            // The result of the restore is ignored and the flag is cleared either way, so each
            // abort causes at most one restore.
            applyTriggers(true, timeoutMs);
            abortFlag = false;
        }
    }

    private void waitForResponse() {
        // Resetting first means only a signal raised after this call can end the wait early.
        inventoryStopped = null;
        long startTime = System.currentTimeMillis();
        synchronized (inventoryLock) {
            // Rechecking elapsed time absorbs spurious wakeups, but each wait may last a full
            // commandTimeout. A wakeup just before the deadline can therefore stretch the total to
            // nearly twice 6000 ms.
            while (inventoryStopped == null && ((System.currentTimeMillis() - startTime) < commandTimeout)) {
                try {
                    // An interrupt is only printed, and the loop resumes waiting until the
                    // deadline or the signal.
                    inventoryLock.wait(commandTimeout);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

            }
        }
    }

    /**
     * Writes a tag
     */
    private RFIDResults writeTag(int index, String writeTag, AccessOperation accessOperation, AccessFilter accessFilter, AntennaInfo antennaInfo, TriggerInfo triggerInfo, TagData tagData, AccessContext context, int state, boolean parseId, RFIDResults result, boolean isTagFound, boolean useDefaultFilter) {
        // Same gating as readTag: only a write with no AccessFilter and a non-empty writeTag sets
        // up its own filter, and only such a write can retry.
        if ((accessFilter == null) && !writeTag.isEmpty()) {
            boolean useMatching = false;
            accessRunning = false;
            String readTag;
            // For EPC-bank writes to a found tag with useDefaultFilter, the filter value comes
            // from readTagTid(writeTag) when it returns non-null, and useMatching tells the filter
            // calls which kind of value was used. Otherwise writeTag itself is the filter.
            if (accessOperation.writeAccessParams.getMemoryBank() == MEMORY_BANK.MEMORY_BANK_EPC && (isTagFound) && (useDefaultFilter)) {
                if ((readTag = readTagTid(writeTag)) != null) {
                    useMatching = true;
                } else {
                    readTag = writeTag;
                }
            } else {
                readTag = writeTag;
            }
            result = sendHexAccessFilter(readTag, useMatching);
            if ((result == RFIDResults.RFID_API_SUCCESS)) {
                if (isTagFound) {
                    result = setAccessPrefilter(readTag, true, useMatching);
                }
                if (result == RFIDResults.RFID_API_SUCCESS) {
                    // With no inventory running, triggers are applied. Otherwise only a stop
                    // trigger is sent and its status becomes the result.
                    if (!inventoryRunning) {
                        result = applyTriggers(false, timeoutMs);
                    } else {
                        sendStopTrigger(false, timeoutMs);
                        result = getStatus("SetStopTrigger", (Command) null);
                    }
                }
                // Reached only when the hex filter succeeded. accessRunning is what later allows
                // more than one attempt, and inventoryRunning is cleared here but may be set again
                // below.
                accessRunning = true;
                inventoryRunning = false;
            }
        }
        if (result == RFIDResults.RFID_API_SUCCESS) {
            Command_Write command = new Command_Write();
            // set memory bank
            ENUM_MEMORY_BANK memoryBank = parseMemoryBank(accessOperation.writeAccessParams.getMemoryBank().toString());
            if (memoryBank != null) {
                command.setBank(memoryBank);
            }
            TagAccess.WriteAccessParams writeAccessParams;
            if ((writeAccessParams = accessOperation.writeAccessParams) != null) {
                int location = writeAccessParams.getOffset();
                String wrData = accessOperation.writeAccessParams.getStringWriteData();
                int dataDone = 0;
                int dataLengthToWrite = accessOperation.writeAccessParams.getWriteDataLength();
                boolean apiResponseReceived = false;
                // Starting from an error value lets the success check at the top of the loop pass
                // on the first attempt.
                result = RFIDResults.RFID_API_UNKNOWN_ERROR;
                // Holds the number of attempts allowed; untargeted writes, and those whose filter
                // step failed, get exactly one.
                int nWriteRetriesDone = accessOperation.writeAccessParams.getWriteRetries();
                if (!accessRunning) {
                    nWriteRetriesDone = 1;
                }
                // With more than one attempt, inventory is marked as running, so after the loop it
                // is stopped through eventQueue.
                if (nWriteRetriesDone > 1) {
                    inventoryRunning = true;
                    isInventoryStartPending = true;
                }
                for (int i = 0; i < nWriteRetriesDone; i++) {
                    if (result == RFIDResults.RFID_API_SUCCESS) {
                        break;
                    }
                    logger.log(Level.INFO, "C1G2AccessWrite retry : " + i);
                    // Each attempt sends only the data not yet written: dataDone counts hex
                    // characters already written, four per reported word.
                    command.setData((byte[]) ASCIIUtil.ParseArrayFromString(wrData.substring(dataDone), "byteArray", "HEX"));
                    // set other params
                    command.setOffset((short) location);
                    command.setPassword(accessOperation.writeAccessParams.getAccessPassword());
                    if ((accessFilter != null) || !writeTag.isEmpty()) {
                        command.setCriteriaIndex((short) 1);
                    }
                    // Cleared before each attempt so responses from an earlier attempt are not
                    // matched again.
                    responseQueue2.clear();
                    try {
                        Param_AccessConfig p_AccessConfig = new Param_AccessConfig();
                        if (doSelect) {
                            p_AccessConfig.setDoSelect(true);
                        } else {
                            p_AccessConfig.setDoSelect(false);
                        }
                        command.AccessConfig = p_AccessConfig;
                        sendCommand(command);
                    } catch (IOException ioException) {
                        accessRunning = false;
                        this.logger.log(Level.WARNING, "IO Exception occurred in sending write command", ioException);
                        ioException.printStackTrace();
                    }

                    // As in readTag, a failed send is only logged and getStatus decides the
                    // attempt's outcome.
                    result = getStatus("Write", (Command) null);
                    if (!(result == RFIDResults.RFID_API_SUCCESS)) {
                        accessRunning = false;
                    }
                    // process response
                    if ((accessFilter == null) && !writeTag.isEmpty() && (result == RFIDResults.RFID_API_SUCCESS)) {
                        long startTime = System.currentTimeMillis();
                        waitForResponse();
                        apiResponseReceived = false;
                        // An empty queue after the wait fails the attempt as "TIME OUT", and no
                        // offsets are advanced for it.
                        if (responseQueue2.isEmpty()) {
                            logError(RFIDResults.RFID_ACCESS_TAG_WRITE_FAILED, "TIME OUT");
                            result = RFIDResults.RFID_ACCESS_TAG_WRITE_FAILED;
                        }
                        if (result == RFIDResults.RFID_API_SUCCESS) {
                            while (!responseQueue2.isEmpty()) {
                                try {
                                    ResponseMsg responseMessage = responseQueue2.take();
                                    fillTagData(responseMessage, tagData, 0, parseId);
                                    tagData.dataOffset = accessOperation.writeAccessParams.getOffset();
                                } catch (InterruptedException iexception) {
                                    this.logger.log(Level.WARNING, "Interrupted Exception occurred in fetching write response data", iexception);
                                    iexception.printStackTrace();
                                }
                                // A response from another tag fails the attempt so far and moves
                                // on to the next queued response.
                                if (tagData.getTagID().equalsIgnoreCase(writeTag) || (tagData.getTagID().regionMatches(true, 0, writeTag, 0, writeTag.length()))) {
                                    // tag id found
                                    apiResponseReceived = true;
                                } else {
                                    logger.log(Level.INFO, "C1G2AccessWrite tag ID mismatch : " + tagData.getTagID() + " " + writeTag);
                                    logError(RFIDResults.RFID_ACCESS_TAG_WRITE_FAILED, "TIME OUT");
                                    result = RFIDResults.RFID_ACCESS_TAG_WRITE_FAILED;
                                    continue;
                                }
                                // Success needs the reported word count to equal the words still
                                // to write, the target tag and ACCESS_SUCCESS; the first such
                                // response stops draining.
                                if (tagData.wordCount == dataLengthToWrite &&
                                        ((tagData.tagId.equalsIgnoreCase(writeTag)
                                                || tagData.tagId.regionMatches(true, 0, writeTag, 0, writeTag.length())))
                                            && tagData.opStatus.equals(ACCESS_OPERATION_STATUS.ACCESS_SUCCESS)) {
                                    result = RFIDResults.RFID_API_SUCCESS;
                                } else {
                                    // Access operation failed
                                    logError(RFIDResults.RFID_ACCESS_TAG_WRITE_FAILED, tagData.opStatus.toString().replaceAll("_", " ").toLowerCase());
                                    result = RFIDResults.RFID_ACCESS_TAG_WRITE_FAILED;
                                }
                                if (result == RFIDResults.RFID_API_SUCCESS) {
                                    break;
                                }
                            }
                            // continue the next retry after the words already written
                            if (result != RFIDResults.RFID_API_SUCCESS && nWriteRetriesDone > 1) {
                                int currentCount = tagData.wordCount;
                                location += currentCount;
                                dataDone += currentCount * 4;
                            }
                            // The remaining length shrinks by the reported words and
                            // tagData.wordCount becomes the running total. In the example,
                            // remaining goes from 8 to 5, then to 0 after a second attempt writes
                            // 5 words, leaving wordCount at 8.
                            if (nWriteRetriesDone > 1) {
                                dataLengthToWrite -= tagData.wordCount;
                                tagData.wordCount = accessOperation.writeAccessParams.getWriteDataLength() - dataLengthToWrite;
                            }
                        }
                    }
                }

                // send stop trigger
                if ((accessFilter == null) && !writeTag.isEmpty()) {
                    // Only a multi-attempt write leaves inventoryRunning set here, so it is
                    // cleared and an INVENTORY_STOP_EVENT is queued.
                    if (inventoryRunning) {
                        // inventory is running, so stop trigger required
                        inventoryRunning = false;
                        isInventoryStartPending = false;
                        try {
                            eventQueue.put(RFID_EVENT_TYPE.INVENTORY_STOP_EVENT);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                    restoreTriggersIfAborted();
                    if (isTagFound) {
                        setAccessPrefilter(writeTag, false, false);
                    }
                    // Logs when the last attempt matched no response from the target tag.
                    if (!apiResponseReceived) {
                        logger.log(Level.INFO, "C1G2AccessWrite !writeResponseReceived : " + result);
                    }
                }
            }
        }
        // Cleared whatever the outcome, including writes that never set it.
        accessRunning = false;
        logger.log(Level.INFO, "C1G2AccessWrite result : " + String.valueOf(result));
        return result;
    }

    /**
     * Locks a tag
     */
    private RFIDResults lockTag(int index, String lockTag, AccessOperation _params, AccessFilter _accessFilter, AntennaInfo antennaInfo, TriggerInfo triggerInfo, TagData tagData, AccessContext context, int state, boolean parseId, RFIDResults result, boolean isTagFound, boolean useDefaultFilter) {
        // Same gating as the other operations, but triggers are applied with timeoutMs whether or
        // not inventory is running.
        if ((_accessFilter == null) && !lockTag.isEmpty()) {
            result = sendHexAccessFilter(lockTag, false);
            if ((result == RFIDResults.RFID_API_SUCCESS) && (isTagFound)) {
                result = setAccessPrefilter(lockTag, true, false);
            }
            if (result == RFIDResults.RFID_API_SUCCESS) {
                result = applyTriggers(false, timeoutMs);
            }
            // Set even when the filter or trigger step failed; it is cleared again before
            // returning.
            isAccessPending = true;
        }
        if (result == RFIDResults.RFID_API_SUCCESS) {
            Command_Lock command = new Command_Lock();
            TagAccess.LockAccessParams lockAccessParams;
            if ((lockAccessParams = _params.lockAccessParams) != null) {
                // set all command properties from API call
                // set password
                command.setPassword(_params.lockAccessParams.getAccessPassword());
                // set other params
                if ((_accessFilter != null) || !lockTag.isEmpty()) {
                    command.setCriteriaIndex((short) 1);
                }
                applyLockPrivileges(command, _params.lockAccessParams);
                responseQueue2.clear();
                try {
                    Param_AccessConfig p_AccessConfig = new Param_AccessConfig();
                    if (doSelect) {
                        p_AccessConfig.setDoSelect(true);
                    } else {
                        p_AccessConfig.setDoSelect(false);
                    }
                    command.AccessConfig = p_AccessConfig;
                    sendCommand(command);
                } catch (IOException ioException) {
                    isAccessPending = false;
                    this.logger.log(Level.WARNING, "IO Exception occurred in sending lock command", ioException);
                    ioException.printStackTrace();
                }
                // A failed send is only logged, and getStatus decides whether the lock result is
                // awaited.
                result = getStatus("Lock", (Command) null);
                if (!(result == RFIDResults.RFID_API_SUCCESS)) {
                    isAccessPending = false;
                }
                if ((_accessFilter == null) && !lockTag.isEmpty() && (result == RFIDResults.RFID_API_SUCCESS)) {
                    // wait for lock status from received response
                    long startTime = System.currentTimeMillis();
                    waitForResponse();
                    // An empty queue after the wait makes "TIME OUT" the result, and the loop
                    // below then exits at once.
                    if (responseQueue2.isEmpty()) {
                        logError(RFIDResults.RFID_ACCESS_TAG_LOCK_FAILED, "TIME OUT");
                        result = RFIDResults.RFID_ACCESS_TAG_LOCK_FAILED;
                    }
                    Response_TagData securityResponse = null;
                    // Drains responses until one passes. An empty queue ends the loop and leaves
                    // the last failure, or the TIME OUT failure, as the result.
                    do {
                        if (responseQueue2.isEmpty()) {
                            break;
                        }
                        try {
                            // The cast requires every response queued here during a lock to be a
                            // Response_TagData.
                            securityResponse = (Response_TagData) responseQueue2.take();
                        } catch (InterruptedException iexception) {
                            this.logger.log(Level.WARNING, "Interrupted Exception occurred in fetching lock response data", iexception);
                            iexception.printStackTrace();
                        }
                        // Fails when the EPC neither equals nor starts with lockTag (ignoring
                        // case), or when the first access operation status is not "ok"; later
                        // entries of tagAcessOprations are not examined.
                        if (!securityResponse.EPCId.equalsIgnoreCase(lockTag) && !(securityResponse.EPCId.regionMatches(true, 0, lockTag, 0, lockTag.length()))
                                || !(securityResponse.tagAcessOprations[0].operationStatus.equalsIgnoreCase("ok"))) {
                            // Access operation failed
                            logError(RFIDResults.RFID_ACCESS_TAG_LOCK_FAILED, securityResponse.tagAcessOprations[0].operationStatus);
                            result = RFIDResults.RFID_ACCESS_TAG_LOCK_FAILED;
                        } else {
                            result = RFIDResults.RFID_API_SUCCESS;
                        }
                    } while (!(result == RFIDResults.RFID_API_SUCCESS));
                }

                // send stop trigger
                restoreTriggersIfAborted();
                // disable pre filter
                if (isTagFound) {
                    setAccessPrefilter(lockTag, false, false);
                }
            }
        }
        // Cleared on every path to the return, success or failure.
        isAccessPending = false;
        logger.log(Level.INFO, "C1G2AccessLock result : " + String.valueOf(result));
        return result;
    }


    /**
     * Kills a tag
     */
    private RFIDResults killTag(int index, String killTag, AccessOperation _params, AccessFilter _accessFilter, AntennaInfo antennaInfo, TriggerInfo triggerInfo, TagData tagData, AccessContext context, int state, boolean parseId, RFIDResults result, boolean isTagFound, boolean useDefaultFilter) {
        // Mirrors lockTag's setup (filter, optional prefilter, triggers with timeoutMs), with
        // isTriggerPending marking the kill as in flight.
        if ((_accessFilter == null) && !killTag.isEmpty()) {
            result = sendHexAccessFilter(killTag, false);
            if ((result == RFIDResults.RFID_API_SUCCESS) && (isTagFound)) {
                result = setAccessPrefilter(killTag, true, false);
            }
            if (result == RFIDResults.RFID_API_SUCCESS) {
                result = applyTriggers(false, timeoutMs);
            }
            isTriggerPending = true;
        }
        if (result == RFIDResults.RFID_API_SUCCESS) {
            Command_Kill command = new Command_Kill();
            TagAccess.KillAccessParams killAccessParams;
            if ((killAccessParams = _params.killAccessParams) != null) {
                // set all command properties from API call
                // set password
                command.setPassword(_params.killAccessParams.getKillPassword());
                // set other params
                if ((_accessFilter != null) || !killTag.isEmpty()) {
                    command.setCriteriaIndex((short) 1);
                }
                responseQueue2.clear();
                try {
                    Param_AccessConfig p_AccessConfig = new Param_AccessConfig();
                    if (doSelect) {
                        p_AccessConfig.setDoSelect(true);
                    } else {
                        p_AccessConfig.setDoSelect(false);
                    }
                    command.AccessConfig = p_AccessConfig;
                    sendCommand(command);
                } catch (IOException ioException) {
                    isTriggerPending = false;
                    this.logger.log(Level.WARNING, "IO Exception occurred in sending kill command", ioException);
                    ioException.printStackTrace();
                }
                // As with lock, getStatus decides the outcome even after a failed send.
                result = getStatus("Kill", (Command) null);
                if (!(result == RFIDResults.RFID_API_SUCCESS)) {
                    isTriggerPending = false;
                }
                if ((_accessFilter == null) && !killTag.isEmpty() && (result == RFIDResults.RFID_API_SUCCESS)) {
                    // wait for security status status from received response
                    long startTime = System.currentTimeMillis();
                    waitForResponse();
                    // An empty queue after the wait fails the kill as "TIME OUT" and the loop
                    // below exits immediately.
                    if (responseQueue2.isEmpty()) {
                        logError(RFIDResults.RFID_ACCESS_TAG_KILL_FAILED, "TIME OUT");
                        result = RFIDResults.RFID_ACCESS_TAG_KILL_FAILED;
                    }
                    Response_TagData securityResponse = null;
                    // Drains responses until one from the target tag reports "ok"; if the queue
                    // runs out first, the last failure stands.
                    do {
                        if (responseQueue2.isEmpty()) {
                            break;
                        }
                        try {
                            securityResponse = (Response_TagData) responseQueue2.take();
                        } catch (InterruptedException iexception) {
                            this.logger.log(Level.WARNING, "Interrupted Exception occurred in fetching killwait response data", iexception);
                            iexception.printStackTrace();
                        }
                        // Same rule as lockTag: an EPC mismatch or a first operation status other
                        // than "ok" fails this response.
                        if (!securityResponse.EPCId.equalsIgnoreCase(killTag) && !(securityResponse.EPCId.regionMatches(true, 0, killTag, 0, killTag.length()))
                                || !(securityResponse.tagAcessOprations[0].operationStatus.equalsIgnoreCase("ok"))) {
                            // Access operation failed
                            logError(RFIDResults.RFID_ACCESS_TAG_KILL_FAILED, securityResponse.tagAcessOprations[0].operationStatus);
                            result = RFIDResults.RFID_ACCESS_TAG_KILL_FAILED;
                        } else {
                            result = RFIDResults.RFID_API_SUCCESS;
                        }
                    } while (!(result == RFIDResults.RFID_API_SUCCESS));
                }

                // send stop trigger
                restoreTriggersIfAborted();
                // disable pre filter
                if (isTagFound) {
                    setAccessPrefilter(killTag, false, false);
                }
            }
        }
        // Cleared whatever the outcome.
        isTriggerPending = false;
        logger.log(Level.INFO, "C1G2AccessKill result : " + String.valueOf(result));
        return result;
    }

    /**
     * Erases a block
     */
    private RFIDResults blockEraseTag(int index, String blockEraseTag, AccessOperation _params, AccessFilter _accessFilter, AntennaInfo antennaInfo, TriggerInfo triggerInfo, TagData tagData, AccessContext context, int state, boolean parseId, RFIDResults result, boolean isTagFound, boolean useDefaultFilter) {
        // Mirrors lockTag's setup, with batchMode marking the block erase as in flight.
        if ((_accessFilter == null) && !blockEraseTag.isEmpty()) {
            result = sendHexAccessFilter(blockEraseTag, false);
            if ((result == RFIDResults.RFID_API_SUCCESS) && (isTagFound)) {
                result = setAccessPrefilter(blockEraseTag, true, false);
            }
            if (result == RFIDResults.RFID_API_SUCCESS) {
                result = applyTriggers(false, timeoutMs);
            }
            batchMode = true;
        }
        if (result == RFIDResults.RFID_API_SUCCESS) {
            Command_BlockErase command = new Command_BlockErase();
            TagAccess.BlockEraseAccessParams blockEraseAccessParams;
            if ((blockEraseAccessParams = _params.blockEraseAccessParams) != null) {
                // set all command properties from API call
                // set bank
                ENUM_MEMORY_BANK memoryBank = parseMemoryBank(blockEraseAccessParams.getMemoryBank().toString());
                // A null bank from parseMemoryBank leaves the command's bank unset here.
                if (memoryBank != null) {
                    command.setBank(memoryBank);
                }
                // set password
                command.setPassword(_params.blockEraseAccessParams.getAccessPassword());
                // set other params
                command.setOffset((short) _params.blockEraseAccessParams.getOffset());
                // set block count
                command.setLength((short) _params.blockEraseAccessParams.getCount());
                if ((_accessFilter != null) || !blockEraseTag.isEmpty()) {
                    command.setCriteriaIndex((short) 1);
                }
                responseQueue2.clear();
                try {
                    Param_AccessConfig p_AccessConfig = new Param_AccessConfig();
                    if (doSelect) {
                        p_AccessConfig.setDoSelect(true);
                    } else {
                        p_AccessConfig.setDoSelect(false);
                    }
                    command.AccessConfig = p_AccessConfig;
                    sendCommand(command);
                } catch (IOException ioException) {
                    batchMode = false;
                    this.logger.log(Level.WARNING, "IO Exception occurred in sending blockerase command", ioException);
                    ioException.printStackTrace();
                }
                result = getStatus("BlockErase", (Command) null);
                if (!(result == RFIDResults.RFID_API_SUCCESS)) {
                    batchMode = false;
                }
                // Only an erase that set up its own filter waits for and checks tag responses.
                if ((_accessFilter == null) && !blockEraseTag.isEmpty() && (result == RFIDResults.RFID_API_SUCCESS)) {
                    boolean isTagIdFound = false;
                    // wait for block erase status from received response
                    long startTime = System.currentTimeMillis();
                    waitForResponse();
                    // An empty queue after the wait fails the erase as "TIME OUT".
                    if (responseQueue2.isEmpty()) {
                        logError(RFIDResults.RFID_ACCESS_TAG_BLOCK_ERASE_FAILED, "TIME OUT");
                        result = RFIDResults.RFID_ACCESS_TAG_BLOCK_ERASE_FAILED;
                    }
                    if (result == RFIDResults.RFID_API_SUCCESS) {
                        while (!responseQueue2.isEmpty()) {
                            ResponseMsg responseMessage = null;
                            try {
                                responseMessage = responseQueue2.take();
                                fillTagData(responseMessage, tagData, 0, parseId);
                                tagData.dataOffset = _params.blockEraseAccessParams.getOffset();
                            } catch (InterruptedException iexception) {
                                this.logger.log(Level.WARNING, "Interrupted Exception occurred in fetching block erase response data", iexception);
                                iexception.printStackTrace();
                            }
                            // Responses from other tags are skipped without touching result; only
                            // isTagIdFound records that the target answered.
                            if (tagData.getTagID().equalsIgnoreCase(blockEraseTag) || (tagData.getTagID().regionMatches(true, 0, blockEraseTag, 0, blockEraseTag.length()))) {
                                isTagIdFound = true;
                            } else {
                                continue;
                            }

                            // Success requires the reported word count to equal the requested
                            // count. For example, erasing 4 words succeeds only when the matching
                            // response reports 4 words with ACCESS_SUCCESS.
                            if (tagData.wordCount == _params.blockEraseAccessParams.getCount() &&
                                    ((tagData.tagId.equalsIgnoreCase(blockEraseTag)
                                            || tagData.tagId.regionMatches(true, 0, blockEraseTag, 0, blockEraseTag.length())))
                                    && tagData.opStatus.equals(ACCESS_OPERATION_STATUS.ACCESS_SUCCESS)) {
                                result = RFIDResults.RFID_API_SUCCESS;
                            } else {
                                // Access operation failed
                                logError(RFIDResults.RFID_ACCESS_TAG_BLOCK_ERASE_FAILED, tagData.opStatus.toString().replaceAll("_", " ").toLowerCase());
                                result = RFIDResults.RFID_ACCESS_TAG_BLOCK_ERASE_FAILED;
                            }
                            if (result == RFIDResults.RFID_API_SUCCESS) {
                                break;
                            }
                        }
                        // If every response came from another tag, result is still success at this
                        // point, so it is replaced here by a TIME OUT failure.
                        if (!isTagIdFound) {
                            logError(RFIDResults.RFID_ACCESS_TAG_BLOCK_ERASE_FAILED, "TIME OUT");
                            result = RFIDResults.RFID_ACCESS_TAG_BLOCK_ERASE_FAILED;
                        }
                    }
                }

                // send stop trigger
                restoreTriggersIfAborted();
                // disable pre filter
                if (isTagFound) {
                    setAccessPrefilter(blockEraseTag, false, false);
                }
            }
        }
        // Cleared whatever the outcome, including when the erase was never targeted.
        batchMode = false;
        logger.log(Level.INFO, "C1G2AccessBlockErase result : " + String.valueOf(result));
        return result;
    }
}
