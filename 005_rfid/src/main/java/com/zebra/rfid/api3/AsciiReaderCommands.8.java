/*
 * Runs single-tag C1G2 access operations (read, write, lock, kill and block erase) by building
 * ASCII protocol commands and matching the tag replies that come back. Each operation follows the
 * same path when no AccessFilter is given and an EPC is: it sends an access filter (and optionally
 * a prefilter) for that EPC and a trigger. It then sends the command, checks its status with
 * getStatus, blocks in waitForResponse on inventoryStopLock, and drains a response queue looking
 * for a reply whose tag ID equals or begins with the EPC. Read drains asyncResponseQueue while the
 * others drain responseQueue; both queues and the in-progress flags are static, so every instance
 * shares them. After the command, restoreStopTrigger and, when a prefilter was used, its removal
 * undo the selection. setOperationTimeout sets the timeouts that the trigger calls and the
 * response wait use.
 */
package com.zebra.rfid.api3;
import com.zebra.ASCII_SDK.ASCIIUtil;
import com.zebra.ASCII_SDK.Command_BlockErase;
import com.zebra.ASCII_SDK.Command_Kill;
import com.zebra.ASCII_SDK.Command_Lock;
import com.zebra.ASCII_SDK.Command_Read;
import com.zebra.ASCII_SDK.Command_Write;
import com.zebra.ASCII_SDK.ENUM_MEMORY_BANK;
import com.zebra.ASCII_SDK.Param_AccessConfig;
import com.zebra.ASCII_SDK.ResponseMsg;
import com.zebra.ASCII_SDK.Response_TagData;

import java.io.IOException;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.logging.Level;
import java.util.logging.Logger;

// Tag C1G2 access operations (read, write, lock, kill, block erase) over the ASCII protocol.
class AsciiReaderCommands extends ReaderBase{
    /**
     * Static, capacity-10 queue shared by all instances. Write, lock, kill and erase clear it
     * before sending and drain it after waitForResponse returns; none of the methods here add to
     * it.
     */
    protected static BlockingQueue<ResponseMsg> responseQueue = new ArrayBlockingQueue<>(10);
    /**
     * Static, capacity-10 queue that readTagMemory clears before sending a Read command and drains
     * afterwards, parsing each reply into targetTag until one matches the EPC.
     */
    protected static BlockingQueue<ResponseMsg> asyncResponseQueue = new ArrayBlockingQueue<>(10);
    /**
     * Upper bound in ms for waitForResponse; it starts at 6000 and becomes timeoutMs + 500 after
     * setOperationTimeout.
     */
    private int responseTimeout=6000;
    /**
     * Timeout in ms passed to sendStartTrigger and sendStopTrigger in the tag-selection and
     * restore steps.
     */
    private int timeoutMs=5000;
    /**
     * Static in-progress flags, one per operation and shared across instances; each is set during
     * its operation's tag-selection step and cleared when the command fails or the operation ends.
     */
    protected static boolean readInProgress = false;
    protected static boolean writeInProgress = false;
    protected static boolean lockInProgress = false;
    protected static boolean killInProgress = false;
    protected static boolean filterActive = false;
    protected static boolean blockEraseInProgress = false;
    /**
     * When true, restoreStopTrigger re-sends the trigger with true as its first argument and
     * resets this to false, but only while inventoryFilterActive is false.
     */
    private static Boolean cachedLockResult = false;
    /**
     * Copied through setDoSelect into the Param_AccessConfig attached to each command.
     */
    private static boolean doSelect = false;
    private ResponseDispatcher dispatcher;
    /**
     * Unbounded queue, so the put of INVENTORY_STOP_EVENT in writeTagMemory never waits for space.
     */
    private BlockingQueue<Object> eventQueue = new LinkedBlockingQueue<>();
    public static final Logger logger= RFIDReader.e;
    /**
     * While true, read starts the trigger with a 1000 ms timeout, write sends a stop trigger
     * instead of a start trigger, and restoreStopTrigger does nothing. writeTagMemory also sets it
     * for the length of a multi-attempt write.
     */
    private boolean inventoryFilterActive = false;
    /**
     * Reset to null at the start of waitForResponse; the wait ends as soon as it becomes non-null.
     */
    private Boolean inventoryStopResult = null;
    private Object inventoryStopLock = new Object();
    /**
     * Set together with inventoryFilterActive when a write gets more than one attempt, and cleared
     * together with it after the attempts.
     */
    private boolean awaitingInventoryStart = false;

    @Override
    public RFIDResults setOperationTimeout(int readerHandle, int timeout) {
        // The response wait gets 500 ms more than the trigger timeout. For example, a timeout of
        // 3000 gives timeoutMs 3000 and responseTimeout 3500.
        timeoutMs = timeout;
        responseTimeout = timeoutMs + 500;
        return RFIDResults.RFID_API_SUCCESS;
    }

    /**
     * Reads a memory bank of one tag and fills targetTag from the reply. When no tag selection is
     * done (accessFilter given or epc empty), the incoming ret gates the command and getStatus
     * alone decides the result. With selection, success needs a queued reply whose tag ID equals
     * epc or starts with it, ignoring case. For example, epc 3000AB matches tag ID 3000ABCD. epc
     * is dereferenced, so it must not be null, and nothing is sent when readParams is null.
     */
    private RFIDResults readTagMemory(int portNumber, String epc, AccessOperationParams readOperation,
                                      AccessFilter accessFilter, AntennaInfo antennaInfo, TriggerInfo triggerInfo,
                                      TagData targetTag, AccessInfo extra,
                                      int subOperation, boolean fillOption, RFIDResults ret,
                                      boolean usePrefilter,boolean resolveTagId) {

        String id = epc;
        Command_Read read;
        //for non selective case select the tag first
        if ((null == accessFilter) && (!id.isEmpty())) {
            // Create and send Access filter
            ret = sendAccessFilter(id,false);
            // The prefilter and trigger are only attempted after the access filter is accepted.
            // Any failure here skips the command entirely and is returned as the result.
            if (ret == RFIDResults.RFID_API_SUCCESS) {
                if (usePrefilter){
                    ret = setAccessPrefilter(id, true,false);

                }

                if (ret == RFIDResults.RFID_API_SUCCESS) {


                    // With an inventory filter active, the trigger is started with a fixed 1000 ms
                    // timeout instead of timeoutMs.
                    if(inventoryFilterActive==false){
                        ret = sendStartTrigger(false,timeoutMs);

                    }
                    else ret = sendStartTrigger(false, 1000);
                    readInProgress = true;

                }
            }
        }

        if (ret == RFIDResults.RFID_API_SUCCESS){
            read = new Command_Read();
            if (null != readOperation.readParams) {

                // The API bank enum is mapped through its toString name. When toMemoryBank returns
                // null, no bank is set on the command.
                ENUM_MEMORY_BANK asciiBank = toMemoryBank(readOperation.readParams.getMemoryBank().toString());
                if (asciiBank != null) read.setBank(asciiBank);
                // Count and offset are narrowed to short, keeping only the low 16 bits. For
                // example, 40000 becomes -25536.
                read.setLength((short) readOperation.readParams.getCount());
                read.setOffset((short) readOperation.readParams.getOffset());
                read.setPassword(readOperation.readParams.getAccessPassword());
                // Criteria index 1 is set when either an access filter or an EPC is present, and
                // left unset otherwise.
                if (accessFilter != null || (!epc.isEmpty())) read.setCriteriaIndex((short) 1);
                // Cleared before sending so that replies left from earlier operations are not
                // taken as this read's reply.
                asyncResponseQueue.clear();
                try {
                    Param_AccessConfig ac = new Param_AccessConfig();
                    if (doSelect) {
                        ac.setDoSelect(true);
                    } else ac.setDoSelect(false);
                    read.AccessConfig = ac;
                    sendCommand(read);

                } catch (IOException e) {
                    // On a send failure the flag is cleared, but getStatus below still runs and
                    // decides ret.
                    readInProgress = false;
                    logger.log(Level.WARNING, "IO Exception occurred in sending read command", e);
                    e.printStackTrace();
                }

                //Get the status
                ret = getStatus("Read",null);
                if (ret!= RFIDResults.RFID_API_SUCCESS) readInProgress = false;
                // Only the selective case waits for and checks tag replies; with an AccessFilter
                // the command status is the whole result.
                if ((ret == RFIDResults.RFID_API_SUCCESS) && (null == accessFilter) && (!id.isEmpty())) {
                    long time = System.currentTimeMillis();
                    // Blocks until inventoryStopResult is set or responseTimeout elapses. The
                    // queue is drained only afterwards, so replies arriving later are not
                    // examined.
                    waitForResponse();

                    boolean sResponse = false;
                    // Each reply overwrites targetTag, so when none matches, targetTag holds the
                    // last one parsed. The loop stops at the first match.
                    while (!asyncResponseQueue.isEmpty()) {
                        try {
                            ResponseMsg aResponse = asyncResponseQueue.take();
                            fillTagData( aResponse, targetTag, 0, fillOption);

                            targetTag.s = readOperation.readParams.getOffset();

                        } catch (InterruptedException e) {
                            logger.log(Level.WARNING, "Interrupted Exception occurred in fetching read response data", e);
                            e.printStackTrace();
                        }
                        // regionMatches compares id.length() characters from the start, ignoring
                        // case. A tag ID longer than id therefore still matches when it begins
                        // with id, while a shorter tag ID only matches through equalsIgnoreCase.
                        if (targetTag.getTagID().equalsIgnoreCase(id)||
                                targetTag.getTagID().regionMatches(true, 0, id, 0, id.length())){
                            sResponse = true;
                            break;
                        }
                    }
                    // When no reply matched within the wait, the read is reported as failed with a
                    // TIME OUT message.
                    if (sResponse == false) {
                        ret = RFIDResults.RFID_ACCESS_TAG_READ_FAILED;
                        logError(RFIDResults.RFID_ACCESS_TAG_READ_FAILED, "TIME OUT");
                        readInProgress = false;
                    } else {
                        readInProgress = false;
                        ret = RFIDResults.RFID_API_SUCCESS;
                    }
                }
                // Runs after every read that reached the command stage, selective or not.
                restoreStopTrigger();
                // Removes the prefilter set for epc; the result of this call is not checked.
                if (usePrefilter) setAccessPrefilter(epc, false,false);
            }
        }
        logger.log(Level.INFO, "C1G2AccessRead result : " +ret);
        return ret;
    }

    /**
     * Re-sends the trigger with true as its first argument only when cachedLockResult is set and
     * no inventory filter is active. It then clears cachedLockResult so the call happens once; the
     * trigger result is not returned.
     */
    private void restoreStopTrigger() {

        if ((cachedLockResult) && (!inventoryFilterActive)) {
            sendStartTrigger(true,timeoutMs);
            cachedLockResult = false;

        }
    }

    /**
     * Waits on inventoryStopLock until inventoryStopResult is non-null or responseTimeout ms have
     * passed since entry. Each wait can last a full responseTimeout, so a wake-up just before the
     * deadline extends the total. With 6000 ms, a wake at 5999 ms leads to one more wait of up to
     * 6000 ms. Interrupts are printed and the loop continues.
     */
    private void waitForResponse() {
        // Reset before waiting so that a value left by an earlier operation does not end this wait
        // at once.
        inventoryStopResult = null;
        long time = System.currentTimeMillis();
        synchronized (inventoryStopLock) {
            while (inventoryStopResult == null) {
                if ((System.currentTimeMillis() - time) < responseTimeout) {
                    try {
                        inventoryStopLock.wait(responseTimeout);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                else break;
            }
        }
    }

    /**
     * Writes hex data to one tag and fills targetTag from the reply. It retries up to
     * getWriteRetries times when the tag was selected by EPC. Without selection (AccessFilter
     * given or epc empty) it makes one attempt and returns the getStatus result. Reply checks use
     * epc even when the filter used a resolved tag ID.
     */
    private RFIDResults writeTagMemory(int portNumber, String epc, AccessOperationParams writeOperation,
                                       AccessFilter accessFilter, AntennaInfo antennaInfo, TriggerInfo triggerInfo,
                                       TagData targetTag, AccessInfo extra,
                                       int subOperation, boolean fillOption, RFIDResults ret,
                                       boolean usePrefilter,boolean resolveTagId) {

        Command_Write write;
        boolean writeResponseReceived = false;

        //for non selective case select the tag first
        if ((null == accessFilter) && (!epc.isEmpty())) {
            //select by Prefilter
            String id = epc;
            // doTag and id change only when writing the EPC bank with both usePrefilter and
            // resolveTagId set. In that case a non-null ID from readTagId replaces epc in the
            // access filter and prefilter.
            boolean doTag = false;
            // Cleared first so that writeInProgress is true only after the access filter succeeds;
            // the retry count below depends on that.
            writeInProgress = false;
            if (writeOperation.writeParams.getMemoryBank()==MEMORY_BANK.MEMORY_BANK_EPC && usePrefilter && resolveTagId){
                String resolvedId = readTagId(epc);
                if (resolvedId != null){
                    doTag = true;
                    id = resolvedId;
                }

            }
            //Create and send Access filter
            ret = sendAccessFilter(id,doTag);
            if (ret == RFIDResults.RFID_API_SUCCESS ) {
                if(usePrefilter){
                    ret = setAccessPrefilter(id,true,doTag);
                }

                if (ret == RFIDResults.RFID_API_SUCCESS){

                    // With no inventory filter, the trigger is started. With one active, a stop
                    // trigger is sent and its status read instead, and inventoryFilterActive is
                    // then cleared.
                    if(inventoryFilterActive==false){
                        ret = sendStartTrigger(false,timeoutMs);
                    }
                    else  {
                        sendStopTrigger(false,timeoutMs);
                        ret = getStatus("SetStopTrigger",null);
                    }

                }
                // Also set when the prefilter or trigger step failed, but then ret is not success
                // and nothing is written.
                writeInProgress = true;
                inventoryFilterActive = false;
            }
        }

        String inputString;
        String newInputString;
        int inputStingOffset = 0;
        int newOffset = 0;
        int newLength = 0;
        if(ret == RFIDResults.RFID_API_SUCCESS) {
            write = new Command_Write();
            // The bank is read from writeParams before the null check below, so writeParams must
            // not be null.
            ENUM_MEMORY_BANK asciiBank = toMemoryBank(writeOperation.writeParams.getMemoryBank().toString());
            if (asciiBank != null) write.setBank(asciiBank);
            if (null != writeOperation.writeParams) {
                newOffset = writeOperation.writeParams.getOffset();
                inputString = writeOperation.writeParams.getStringWriteData();
                newInputString =  inputString;
                newLength = writeOperation.writeParams.getWriteDataLength();
                //Retry related parameters
                int i;
                int retryCount = 0;
                // Starting from UNKNOWN_ERROR makes the loop run. If getWriteRetries returns 0 or
                // less for a selected tag, no attempt is made and UNKNOWN_ERROR is returned.
                ret = RFIDResults.RFID_API_UNKNOWN_ERROR;

                retryCount = writeOperation.writeParams.getWriteRetries();
                // Without a successful selection, exactly one attempt is made whatever the retry
                // setting.
                if(writeInProgress == false)     retryCount=1;

                // For more than one attempt, the inventory filter state is marked active during
                // the loop. After the loop this is undone and INVENTORY_STOP_EVENT is queued.
                if(retryCount > 1){
                    inventoryFilterActive=true;
                    awaitingInventoryStart = true;
                }

                // The loop ends after retryCount attempts or at the first success.
                for (i = 0; (i <  retryCount && ret != RFIDResults.RFID_API_SUCCESS); i++) {
                    logger.log(Level.INFO, "C1G2AccessWrite retry : " + i);
                    // Sends the hex data from inputStingOffset onward, so after a partial write
                    // only the unwritten tail is sent.
                    write.setData((byte[]) ASCIIUtil.ParseArrayFromString(newInputString.substring(inputStingOffset), "byteArray", "HEX"));
                    write.setOffset((short) newOffset);
                    write.setPassword(writeOperation.writeParams.getAccessPassword());
                    if (accessFilter != null || (!epc.isEmpty())) write.setCriteriaIndex((short) 1);
                    // Cleared before each attempt so that replies from a previous attempt are not
                    // counted.
                    responseQueue.clear();
                    try {
                        Param_AccessConfig ac = new Param_AccessConfig();
                        if (doSelect) {
                            ac.setDoSelect(true);
                        } else ac.setDoSelect(false);
                        write.AccessConfig =ac;
                        sendCommand(write);
                    } catch (IOException e) {
                        // A send failure clears writeInProgress, but getStatus still runs and its
                        // result decides whether to retry.
                        writeInProgress = false;
                        logger.log(Level.WARNING, "IO Exception occurred in sending write command", e);
                        e.printStackTrace();
                    }

                    //Get the status
                    ret = getStatus("Write", null);
                    if (ret != RFIDResults.RFID_API_SUCCESS) writeInProgress = false;
                    if ((ret == RFIDResults.RFID_API_SUCCESS) && (null == accessFilter) && (!epc.isEmpty())) {
                        long time = System.currentTimeMillis();
                        waitForResponse();

                        writeResponseReceived = false;
                        // An empty queue after the wait fails this attempt, and the loop retries
                        // if attempts remain.
                        if (responseQueue.isEmpty()) {
                            ret = RFIDResults.RFID_ACCESS_TAG_WRITE_FAILED;
                            logError(RFIDResults.RFID_ACCESS_TAG_WRITE_FAILED, "TIME OUT");
                        }
                        if (ret == RFIDResults.RFID_API_SUCCESS) {
                            // Stops at the first reply that passes every check; otherwise the last
                            // reply drained decides ret.
                            while (!responseQueue.isEmpty()) {
                                ResponseMsg aResponse;
                                try {
                                    aResponse = responseQueue.take();
                                    fillTagData(aResponse, targetTag, 0, fillOption);
                                    targetTag.s = writeOperation.writeParams.getOffset();
                                } catch (InterruptedException e) {
                                    logger.log(Level.WARNING, "Interrupted Exception occurred in fetching write response data", e);
                                    e.printStackTrace();
                                }

                                if (targetTag.getTagID().equalsIgnoreCase(epc) ||
                                        targetTag.getTagID().regionMatches(true, 0, epc, 0, epc.length())) {
                                    writeResponseReceived = true;

                                    // A reply for the right tag still fails when targetTag.k
                                    // differs from newLength, targetTag.a does not match epc, or
                                    // targetTag.n is not ACCESS_SUCCESS. The logged text is
                                    // targetTag.n in lower case with underscores replaced by
                                    // spaces.
                                    if (targetTag.k != newLength ||
                                            !(targetTag.a.equalsIgnoreCase(epc) ||
                                                    targetTag.a.regionMatches(true, 0, epc, 0, epc.length())) ||
                                            (!targetTag.n.equals(ACCESS_OPERATION_STATUS.ACCESS_SUCCESS))) {

                                        logError(RFIDResults.RFID_ACCESS_TAG_WRITE_FAILED, targetTag.n.toString().replaceAll("_", " ").toLowerCase());
                                        ret = RFIDResults.RFID_ACCESS_TAG_WRITE_FAILED;
                                    } else {
                                        ret = RFIDResults.RFID_API_SUCCESS;
                                    }
                                } else{
                                    // A reply for another tag fails the attempt with a TIME OUT
                                    // message.
                                    logger.log(Level.INFO, "C1G2AccessWrite tag ID mismatch : " + targetTag.getTagID() + " "+epc);
                                    ret = RFIDResults.RFID_ACCESS_TAG_WRITE_FAILED;
                                    logError(RFIDResults.RFID_ACCESS_TAG_WRITE_FAILED, "TIME OUT");
                                }
                                if(ret == RFIDResults.RFID_API_SUCCESS) break;
                            }
                            // On a partial write, continue the next retry after the words already written
                            if (ret != RFIDResults.RFID_API_SUCCESS) {
                                // Example with retryCount 3 and getWriteDataLength 8: if the first
                                // attempt reports targetTag.k of 3, newOffset grows by 3 and the
                                // data start moves 12 hex characters. The next attempt then writes
                                // the rest from the original offset + 3.
                                if (retryCount > 1) {
                                    newOffset += targetTag.k;
                                    inputStingOffset += targetTag.k * 4;
                                }
                            }

                            // newLength becomes what is still to be written, and targetTag.k is
                            // set to the total so far. Continuing the example: newLength is 8 − 3
                            // = 5 and targetTag.k is 3. If the second attempt then reports 5,
                            // newLength becomes 0 and targetTag.k becomes 8.
                            if(retryCount >1 ) {
                                newLength -= targetTag.k;
                                targetTag.k = writeOperation.writeParams.getWriteDataLength() - newLength;
                            }
                        }
                    }

                }

                // Undoes the inventory filter state set for multi-attempt writes and queues
                // INVENTORY_STOP_EVENT on eventQueue.
                if((null == accessFilter) && (!epc.isEmpty())) {
                    if(inventoryFilterActive==true) {
                        inventoryFilterActive=false;
                        awaitingInventoryStart = false;
                        try {
                            eventQueue.put(RFID_EVENT_TYPE.INVENTORY_STOP_EVENT);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }
                // The trigger restore and prefilter removal run only in the selective case.
                if ((null == accessFilter) && (!epc.isEmpty())) {
                    restoreStopTrigger();
                    if (usePrefilter) setAccessPrefilter(epc, false,false);
                    if (!writeResponseReceived)
                        logger.log(Level.INFO, "C1G2AccessWrite !writeResponseReceived : " + ret);
                }
            }
        }

        // Cleared on every path, including when nothing was sent.
        writeInProgress  = false;
        logger.log(Level.INFO, "C1G2AccessWrite result : " + ret);
        return ret;
    }


    /**
     * Locks memory on one tag using the privileges that applyLockPrivileges copies from
     * lockParams. In the selective case (no AccessFilter, non-empty epc), success needs a reply
     * whose EPCId equals or starts with epc and whose first access operation status is "ok".
     * Otherwise the getStatus result is returned. Nothing is sent when lockParams is null.
     */
    private RFIDResults lockTag(int portNumber, String epc, AccessOperationParams lockOperation,
                                AccessFilter accessFilter, AntennaInfo antennaInfo, TriggerInfo triggerInfo,
                                TagData targetTag, AccessInfo extra,
                                int subOperation, boolean fillOption, RFIDResults ret,
                                boolean usePrefilter,boolean resolveTagId) {

        Command_Lock lock;

        //for non selective case select the tag first
        if ((null == accessFilter) && (!epc.isEmpty())) {
            //select by Prefilter
            String id = epc;

            //Create and send Access filter
            ret = sendAccessFilter(id,false);
            if (ret == RFIDResults.RFID_API_SUCCESS ){
                if(usePrefilter) {
                    ret = setAccessPrefilter(id, true,false);
                }

            }
            if (ret == RFIDResults.RFID_API_SUCCESS) {

                ret = sendStartTrigger(false,timeoutMs);
            }
            // Set in the selective case whether or not the setup succeeded; it is cleared before
            // return.
            lockInProgress = true;
        }

        if(ret == RFIDResults.RFID_API_SUCCESS) {
            lock = new Command_Lock();
            if (null != lockOperation.lockParams) {

                lock.setPassword(lockOperation.lockParams.getAccessPassword());
                if (accessFilter != null || (!epc.isEmpty())) lock.setCriteriaIndex((short) 1);

                applyLockPrivileges(lock, lockOperation.lockParams);
                // Cleared so that only replies to this lock command are examined.
                responseQueue.clear();
                try {
                    Param_AccessConfig ac = new Param_AccessConfig();
                    if (doSelect) {
                        ac.setDoSelect(true);
                    } else ac.setDoSelect(false);
                    lock.AccessConfig = ac;
                    sendCommand(lock);

                } catch (IOException e) {
                    lockInProgress = false;
                    logger.log(Level.WARNING, "IO Exception occurred in sending lock command", e);
                    e.printStackTrace();
                }

                //Get the status
                ret = getStatus("Lock",null);
                if (ret != RFIDResults.RFID_API_SUCCESS) lockInProgress = false;
                if ((ret == RFIDResults.RFID_API_SUCCESS) && (null == accessFilter) && (!epc.isEmpty())) {
                    long time = System.currentTimeMillis();
                    waitForResponse();
                    Response_TagData aResponse = null;
                    // With no reply after the wait, the lock fails with TIME OUT and the loop
                    // below does not run.
                    if (responseQueue.isEmpty()) {
                        ret = RFIDResults.RFID_ACCESS_TAG_LOCK_FAILED;
                        logError(RFIDResults.RFID_ACCESS_TAG_LOCK_FAILED, "TIME OUT");
                    }
                    while (!responseQueue.isEmpty()) {
                        try {
                            // The cast assumes every queued reply is a Response_TagData; EPCId and
                            // the first tagAcessOprations entry are read from it.
                            aResponse = (Response_TagData) responseQueue.take();
                        } catch (InterruptedException e) {
                            logger.log(Level.WARNING, "Interrupted Exception occurred in fetching lock response data", e);
                            e.printStackTrace();
                            // An interrupt ends draining with a lock failure.
                            ret = RFIDResults.RFID_ACCESS_TAG_LOCK_FAILED;
                            break;
                        }

                        // Fails when EPCId neither equals nor starts with epc, or when the first
                        // operation status is not "ok" in any letter case. The status text is
                        // logged as the reason.
                        if ((!aResponse.EPCId.equalsIgnoreCase(epc) && !aResponse.EPCId.regionMatches(true, 0, epc, 0, epc.length())) || !(aResponse.tagAcessOprations[0].operationStatus.equalsIgnoreCase("ok"))) {
                            logError(RFIDResults.RFID_ACCESS_TAG_LOCK_FAILED, aResponse.tagAcessOprations[0].operationStatus);
                            ret = RFIDResults.RFID_ACCESS_TAG_LOCK_FAILED;
                        } else {
                            ret = RFIDResults.RFID_API_SUCCESS;
                        }
                        if(ret == RFIDResults.RFID_API_SUCCESS)break;
                    }
                }
                // Runs whether or not the lock succeeded, once the command stage was reached.
                restoreStopTrigger();
                if (usePrefilter) setAccessPrefilter(epc, false,false);
            }
        }
        lockInProgress = false;
        logger.log(Level.INFO, "C1G2AccessLock result : " + ret);
        return ret;
    }

    /**
     * Kills one tag with the kill password from killParams, using the same selection, status check
     * and reply matching as lockTag. In the selective case, success needs a reply whose EPCId
     * equals or starts with epc and whose first operation status is "ok". Nothing is sent when
     * killParams is null.
     */
    private RFIDResults killTag(int portNumber, String epc, AccessOperationParams killOperation,
                                AccessFilter accessFilter, AntennaInfo antennaInfo, TriggerInfo triggerInfo,
                                TagData targetTag, AccessInfo extra,
                                int subOperation, boolean fillOption, RFIDResults ret,
                                boolean usePrefilter,boolean resolveTagId) {

        Command_Kill kill;

        //for non selective case select the tag first
        if ((null == accessFilter) && (!epc.isEmpty())) {
            //select by Prefilter
            String id = epc;

            //Create and send Access filter
            ret = sendAccessFilter(id,false);
            if (ret == RFIDResults.RFID_API_SUCCESS ){
                if(usePrefilter){
                    ret = setAccessPrefilter(id,true,false);
                }
            }
            if (ret == RFIDResults.RFID_API_SUCCESS ) {
                ret = sendStartTrigger(false,timeoutMs);

            }
            // Set in the selective case even when setup failed; cleared before return.
            killInProgress = true;
        }

        if(ret == RFIDResults.RFID_API_SUCCESS){
            kill = new Command_Kill();
            if (null != killOperation.killParams) {

                kill.setPassword(killOperation.killParams.getKillPassword());
                if (accessFilter != null || (!epc.isEmpty())) kill.setCriteriaIndex((short) 1);
                // Cleared so that stale replies from earlier operations are not matched.
                responseQueue.clear();
                try {
                    Param_AccessConfig ac = new Param_AccessConfig();
                    if (doSelect) {
                        ac.setDoSelect(true);
                    } else ac.setDoSelect(false);
                    kill.AccessConfig = ac;
                    sendCommand(kill);

                } catch (IOException e) {
                    killInProgress = false;
                    logger.log(Level.WARNING, "IO Exception occurred in sending kill command", e);
                    e.printStackTrace();
                }
                //Get the status
                ret = getStatus("Kill",null);
                if (ret != RFIDResults.RFID_API_SUCCESS) killInProgress = false;
                if ((ret == RFIDResults.RFID_API_SUCCESS) && (null == accessFilter) && (!epc.isEmpty())) {
                    long time = System.currentTimeMillis();
                    waitForResponse();
                    Response_TagData aResponse = null;
                    // With no reply within the wait, the kill fails with TIME OUT.
                    if (responseQueue.isEmpty()) {
                        ret = RFIDResults.RFID_ACCESS_TAG_KILL_FAILED;
                        logError(RFIDResults.RFID_ACCESS_TAG_KILL_FAILED, "TIME OUT");
                    }
                    while (!responseQueue.isEmpty()) {
                        try {

                            aResponse = (Response_TagData) responseQueue.take();
                        } catch (InterruptedException e) {
                            logger.log(Level.WARNING, "Interrupted Exception occurred in fetching killwait response data", e);
                            e.printStackTrace();
                            // An interrupt stops draining and fails the kill.
                            ret = RFIDResults.RFID_ACCESS_TAG_KILL_FAILED;
                            break;
                        }

                        if ((!aResponse.EPCId.equalsIgnoreCase(epc) && !aResponse.EPCId.regionMatches(true, 0, epc, 0, epc.length())) || !(aResponse.tagAcessOprations[0].operationStatus.equalsIgnoreCase("ok"))) {
                            logError(RFIDResults.RFID_ACCESS_TAG_KILL_FAILED, aResponse.tagAcessOprations[0].operationStatus);
                            ret = RFIDResults.RFID_ACCESS_TAG_KILL_FAILED;
                        } else {
                            ret = RFIDResults.RFID_API_SUCCESS;
                        }
                        // The first passing reply for the tag ends the loop; otherwise the last
                        // reply decides ret.
                        if(ret == RFIDResults.RFID_API_SUCCESS)break;
                    }
                }
                // Trigger restore and prefilter removal follow the command even when the kill
                // failed.
                restoreStopTrigger();
                if (usePrefilter) {
                    setAccessPrefilter(epc, false,false);
                }


            }
        }
        killInProgress = false;
        logger.log(Level.INFO, "C1G2AccessKill result : " +ret);
        return ret;
    }

    /**
     * Erases the range given by offset and count in the chosen bank of one tag. In the selective
     * case a reply must match epc, report targetTag.k equal to the requested count, have
     * targetTag.a matching epc, and have targetTag.n equal to ACCESS_SUCCESS. When no reply for
     * the tag arrives, the result is a TIME OUT failure.
     */
    private RFIDResults eraseBlocks(int portNumber, String epc, AccessOperationParams blockEraseOperation,
                                    AccessFilter accessFilter, AntennaInfo antennaInfo, TriggerInfo triggerInfo,
                                    TagData targetTag, AccessInfo extra,
                                    int subOperation, boolean fillOption, RFIDResults ret,
                                    boolean usePrefilter,boolean resolveTagId) {

        Command_BlockErase erase;

        //for non selective case select the tag first
        if ((null == accessFilter) && (!epc.isEmpty())) {
            //select by Prefilter
            String id = epc;

            //Create and send Access filter
            ret = sendAccessFilter(id,false);
            if (ret == RFIDResults.RFID_API_SUCCESS ){
                if(usePrefilter){
                    ret = setAccessPrefilter(id,true,false);
                }

            }
            if (ret == RFIDResults.RFID_API_SUCCESS) {
                ret = sendStartTrigger(false,timeoutMs);

            }
            // Set in the selective case regardless of setup success; cleared before return.
            blockEraseInProgress = true;
        }

        if(ret == RFIDResults.RFID_API_SUCCESS){
            erase = new Command_BlockErase();
            if (null != blockEraseOperation.blockEraseParams) {

                ENUM_MEMORY_BANK asciiBank = toMemoryBank(blockEraseOperation.blockEraseParams.getMemoryBank().toString());
                if (asciiBank != null) erase.setBank(asciiBank);
                erase.setPassword(blockEraseOperation.blockEraseParams.getAccessPassword());
                // Offset and count are cast to short, so values above 32767 wrap to negative
                // numbers.
                erase.setOffset((short) blockEraseOperation.blockEraseParams.getOffset());
                erase.setLength((short) blockEraseOperation.blockEraseParams.getCount());
                if (accessFilter != null || (!epc.isEmpty())) erase.setCriteriaIndex((short) 1);
                responseQueue.clear();
                try {
                    Param_AccessConfig ac = new Param_AccessConfig();
                    if (doSelect) {
                        ac.setDoSelect(true);
                    } else ac.setDoSelect(false);
                    erase.AccessConfig = ac;
                    sendCommand(erase);

                } catch (IOException e) {
                    blockEraseInProgress = false;
                    logger.log(Level.WARNING, "IO Exception occurred in sending blockerase command", e);
                    e.printStackTrace();
                }

                //Get the status
                ret = getStatus("BlockErase",null);
                if (ret != RFIDResults.RFID_API_SUCCESS) blockEraseInProgress = false;
                if ((ret == RFIDResults.RFID_API_SUCCESS) && (null == accessFilter) && (!epc.isEmpty())) {
                    long timeout = System.currentTimeMillis();
                    waitForResponse();
                    boolean sResponse = false;

                    // An empty queue after the wait fails with TIME OUT and skips the matching
                    // loop.
                    if (responseQueue.isEmpty()) {
                        ret = RFIDResults.RFID_ACCESS_TAG_BLOCK_ERASE_FAILED;
                        logError(RFIDResults.RFID_ACCESS_TAG_BLOCK_ERASE_FAILED, "TIME OUT");
                    }

                    if (ret == RFIDResults.RFID_API_SUCCESS) {
                        while (!responseQueue.isEmpty()){
                            ResponseMsg aResponse;
                            try {
                                aResponse = responseQueue.take();
                                // Each reply is parsed into targetTag, so it ends up holding the
                                // passing reply or the last one read.
                                AsciiReaderCommands.this.fillTagData(aResponse, targetTag, 0,fillOption);
                                targetTag.s = blockEraseOperation.blockEraseParams.getOffset();
                            } catch (InterruptedException e) {
                                logger.log(Level.WARNING, "Interrupted Exception occurred in fetching block erase response data", e);
                                e.printStackTrace();
                            }
                            // Only replies for this tag set sResponse; replies for other tags are
                            // skipped without changing ret.
                            if (targetTag.getTagID().equalsIgnoreCase(epc) || targetTag.getTagID().regionMatches(true, 0, epc, 0, epc.length())) {
                                sResponse = true;
                                if (targetTag.k != blockEraseOperation.blockEraseParams.getCount() ||
                                        !(targetTag.a.equalsIgnoreCase(epc) ||
                                                targetTag.a.regionMatches(true, 0, epc, 0, epc.length())) ||
                                        (!targetTag.n.equals(ACCESS_OPERATION_STATUS.ACCESS_SUCCESS))) {
                                    logError(RFIDResults.RFID_ACCESS_TAG_BLOCK_ERASE_FAILED, targetTag.n.toString().replaceAll("_", " ").toLowerCase());
                                    ret = RFIDResults.RFID_ACCESS_TAG_BLOCK_ERASE_FAILED;
                                } else ret = RFIDResults.RFID_API_SUCCESS;
                               if(ret == RFIDResults.RFID_API_SUCCESS) break;
                            }

                        }
                        // When every reply belongs to another tag, the result is also a TIME OUT
                        // failure.
                        if (sResponse == false ) {
                            ret = RFIDResults.RFID_ACCESS_TAG_BLOCK_ERASE_FAILED;
                            logError(RFIDResults.RFID_ACCESS_TAG_BLOCK_ERASE_FAILED, "TIME OUT");
                        }
                    }
                }
                // Unlike read, lock and kill, erase restores the trigger and removes the prefilter
                // only in the selective case.
                if((null == accessFilter) && (!epc.isEmpty())) {
                    restoreStopTrigger();
                    if (usePrefilter) setAccessPrefilter(epc, false,false);
                }
            }
        }

        // Cleared on every path before the result is logged and returned.
        blockEraseInProgress = false;
        logger.log(Level.INFO, "C1G2AccessBlockErase result : " + ret);
        return ret;
    }


}
