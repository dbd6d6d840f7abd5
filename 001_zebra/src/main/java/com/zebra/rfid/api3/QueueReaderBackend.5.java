package com.zebra.rfid.api3;
import com.zebra.ASCII_SDK.ASCIIUtil;
import com.zebra.ASCII_SDK.Command;
import com.zebra.ASCII_SDK.Command_BlockErase;
import com.zebra.ASCII_SDK.Command_BlockPermaLock;
import com.zebra.ASCII_SDK.Command_Kill;
import com.zebra.ASCII_SDK.Command_Write;
import com.zebra.ASCII_SDK.ENUM_MEMORY_BANK;
import com.zebra.ASCII_SDK.IMsg;
import com.zebra.ASCII_SDK.Param_AccessConfig;
import com.zebra.ASCII_SDK.ResponseMsg;
import com.zebra.ASCII_SDK.Response_TagData;

import java.io.IOException;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.logging.Level;

/**
 * Runs single-tag access operations (kill, block erase, block write and block permalock) by
 * sending ASCII commands to the reader. The filter, triggers and response wait are handled here
 * only when the caller gives no access filter and a non-empty epcId. Otherwise the caller's result
 * decides whether the command is sent at all.
 */
class QueueReaderBackend extends ReaderBase {

    private BlockingQueue<IMsg> messageQueue = new LinkedBlockingQueue<IMsg>();

    private BlockingQueue<Object> eventQueue = new LinkedBlockingQueue<Object>();
    private BlockingQueue<Object> notificationQueue = new LinkedBlockingQueue<Object>();

    /**
     * This queue is static, so it is shared by every instance and holds at most 10 responses. Each
     * operation except permalock clears it just before sending, so a response left from an earlier
     * command is not taken as this tag's result.
     */
    protected static BlockingQueue<ResponseMsg> responseQueue = new ArrayBlockingQueue<ResponseMsg>(10); // response messages
    private BlockingQueue<ResponseMsg> responseQueue2 = new ArrayBlockingQueue<ResponseMsg>(120000); // response messages


    /**
     * Each access operation sets its own flag while its command runs and resets it to false before
     * returning. Because the flags are static, all instances see the same values.
     */
    protected static boolean killInProgress = false;
    protected static boolean batchMode = false;
    protected static boolean eraseInProgress = false;
    protected static boolean debugMode = false;
    private static boolean doSelect = false;

    private BATCH_MODE_EVENT batchModeEvent = null;
    private WPA_EVENT wpaEvent = null;

    private boolean retryMode = false;
    private boolean multiWrite = false;
    public static final RFIDLogger logger = RFIDReader.LOGGER;
    enum LoggerState {
        REALTIMELOGGER_STATE,
        DEBUGLOGGER_STATE,
        BUFFEREDLOGS_STATE,
        NGEERRORLOGSTATE,
        NGEEVENTLOGSTATE,
        NGEPACKETLOGSTATE,
        INTERNALRAMLOGSTATE,
        INTERNALFLASHLOGSTATE,
    }
    private ResponseHandler cache;

    /**
     * Passed to configureTriggers or sendStopTrigger for each self-managed access.
     * restoreDefaultTimeout is called once the access is done.
     */
    private int accessTimeout = 5000;



    /**
     * epcId must not be null, since isEmpty is called on it; an empty epcId means the caller's
     * filter or preResult is relied on. The kill is sent only when the setup result is success.
     * The returned value is the setup failure, the executeCommand result, or the result of
     * matching the tag response.
     */
    private RFIDResults killTag( int antennaId,
                                 String epcId,
                                 AccessOperationParams accessOperationParams,
                                 AccessFilter tagAccessFilter,
                                 AntennaInfo antennaInfo,
                                 TriggerInfo triggerInfo,
                                 TagData tagData,
                                 OperationCallback operationCallBack,
                                 int metadataFlag,
                                 boolean PC,
                                 RFIDResults preResult, boolean usePrefilter, boolean convertEpcToTid) {

        RFIDResults ret;

        // Each setup step runs only after the previous one succeeded, so the first failing step's
        // result is what the method returns.
        if ((tagAccessFilter == null) && !epcId.isEmpty()) {

            if ((ret = sendAccessFilter(epcId, false)) == RFIDResults.RFID_API_SUCCESS) {
                if( usePrefilter) {
                    ret = setAccessPrefilter(epcId, true, false);
                }
            }
            if (ret == RFIDResults.RFID_API_SUCCESS) {
                ret = configureTriggers(false, accessTimeout);
            }
            // The flag is set even when setup failed. It is cleared again at the end on every
            // path.
            killInProgress = true;
        } else {
            // Kill command with pre-filter or access filter
            ret = preResult;
        }

        if (ret == RFIDResults.RFID_API_SUCCESS) {
            Command_Kill p = new Command_Kill();
            TagAccess.KillAccessParams blockwriteAccessParams = accessOperationParams.killAccessParams;
            if (blockwriteAccessParams != null) {

                p.setPassword(blockwriteAccessParams.getKillPassword());
                // The criteria index is set only when a filter exists, either the caller's or the
                // one sent for epcId above.
                if (tagAccessFilter != null || !epcId.isEmpty())
                    p.setCriteriaIndex((short) 1);

                responseQueue.clear();
                try {
                    Param_AccessConfig AccessCfg= new Param_AccessConfig();
                    if(doSelect){
                        AccessCfg.setDoSelect(true);
                    }
                    else{
                        AccessCfg.setDoSelect(false);
                    }
                    p.AccessConfig = AccessCfg; //adding selectFlag Config to kill command
                    sendCommand(p);
                } catch (IOException e) {
                    killInProgress = false;
                    logger.log(java.util.logging.Level.WARNING, "IO Exception occurred in sending kill command", e);
                    logger.log(java.util.logging.Level.INFO, e.getMessage());
                }
                ret = executeCommand("Kill", (Command) null);
                if (ret != RFIDResults.RFID_API_SUCCESS)
                    killInProgress = false;
                if ((ret == RFIDResults.RFID_API_SUCCESS) && (tagAccessFilter == null) && !epcId.isEmpty()) {

                    long curTime = System.currentTimeMillis();

                    waitForResponse();

                    // An empty queue after the wait counts as a time out, and the loop below then
                    // stops at once.
                    if (responseQueue.isEmpty()) {
                        ret = RFIDResults.RFID_ACCESS_TAG_KILL_FAILED;
                        logError(ret, "TIME OUT");
                    }

                    Response_TagData tag = null;
                    // Responses are taken until one matches epcId with status "ok". If the queue
                    // empties first, the last failure stays in ret.
                    do {
                        if (responseQueue.isEmpty())
                            break;
                        try {

                            tag = (Response_TagData) responseQueue.take();

                        } catch (InterruptedException e) {
                            logger.log(java.util.logging.Level.WARNING, "Interrupted Exception occurred in fetching killwait response data", e);
                            logger.log(java.util.logging.Level.INFO, e.getMessage());
                        }

                        // The match is case-insensitive and also accepts an EPC that starts with
                        // epcId. For example, "3008" matches "3008abcd".
                        if (((tag.EPCId.equalsIgnoreCase(epcId)) || (tag.EPCId.substring(0, epcId.length()).equalsIgnoreCase(epcId)))
                                && tag.tagAcessOprations[0].operationStatus.equalsIgnoreCase("ok")) {
                            ret = RFIDResults.RFID_API_SUCCESS;
                        } else {
                            ret = RFIDResults.RFID_ACCESS_TAG_KILL_FAILED;
                            logError(ret, tag.tagAcessOprations[0].operationStatus);
                        }
                    } while (ret != RFIDResults.RFID_API_SUCCESS);
                }
                // Undoes the setup: restores the timeout and removes the prefilter when
                // usePrefilter is set.
                restoreDefaultTimeout();
                if(usePrefilter) {
                    setAccessPrefilter(epcId, false, false);
                }
            }
        }

        killInProgress = false;
        logger.log(java.util.logging.Level.INFO, "C1G2AccessKill result : " + ret);
        return ret;
    }


    /**
     * Same flow as killTag. The caller's ret is used unchanged unless this method sets up its own
     * filter for epcId.
     */
    private RFIDResults eraseBlock(int antennaId,
                                   String epcId,
                                   AccessOperationParams accessOperationParams,
                                   AccessFilter tagAccessFilter,
                                   AntennaInfo antennaInfo,
                                   TriggerInfo triggerInfo,
                                   TagData tagData,
                                   OperationCallback operationCallBack,
                                   int metadataFlag,
                                   boolean PC, RFIDResults ret, boolean usePrefilter, boolean convertEpcToTid) {

        // With an access filter or without a tag ID the caller's result is used as is
        if ((tagAccessFilter == null) && !epcId.isEmpty()) {

            if ((ret = sendAccessFilter(epcId, false)) == RFIDResults.RFID_API_SUCCESS) {
                if( usePrefilter) {
                    ret = setAccessPrefilter(epcId, true, false);
                }
            }
            if (ret == RFIDResults.RFID_API_SUCCESS) {
                ret = configureTriggers(false, accessTimeout);
            }
            eraseInProgress = true;
        }


        if (ret == RFIDResults.RFID_API_SUCCESS) {
            Command_BlockErase p = new Command_BlockErase();
            TagAccess.BlockEraseAccessParams blockwriteAccessParams = accessOperationParams.blockEraseAccessParams;

            if (blockwriteAccessParams != null) {
                ENUM_MEMORY_BANK bank ;
                // If toMemoryBank returns null, no bank is set on the command.
                if ((bank = toMemoryBank(blockwriteAccessParams.getMemoryBank().toString())) != null) {
                    p.setBank(bank);
                }
                p.setPassword(blockwriteAccessParams.getAccessPassword());
                // Offset and count are cast to short, so values above 32767 wrap around.
                p.setOffset((short) blockwriteAccessParams.getOffset());
                p.setLength((short) blockwriteAccessParams.getCount());

                if (tagAccessFilter != null || !epcId.isEmpty())
                    p.setCriteriaIndex((short) 1);

                responseQueue.clear();
                try {
                    Param_AccessConfig AccessCfg= new Param_AccessConfig();
                    if(doSelect){
                        AccessCfg.setDoSelect(true);
                    }
                    else{
                        AccessCfg.setDoSelect(false);
                    }
                    p.AccessConfig = AccessCfg; // adding selectFlag Config to Access Command
                    sendCommand(p);
                } catch (IOException e) {
                    eraseInProgress = false;
                    logger.log(java.util.logging.Level.WARNING, "IO Exception occurred in sending blockerase command", e);
                    logger.log(java.util.logging.Level.INFO, e.getMessage());
                }
                ret = executeCommand("BlockErase", (Command) null);
                if (ret != RFIDResults.RFID_API_SUCCESS)
                    eraseInProgress = false;
                if ((ret == RFIDResults.RFID_API_SUCCESS) && (tagAccessFilter == null) && !epcId.isEmpty()) {
                    boolean match = false;
                    long curTime = System.currentTimeMillis();

                    waitForResponse();

                    if (responseQueue.isEmpty()) {
                        ret = RFIDResults.RFID_ACCESS_TAG_BLOCK_ERASE_FAILED;
                        logError(ret, "TIME OUT");
                    }

                    TagData tag = tagData;


                    // Responses are parsed only when the wait did not time out.
                    if (ret == RFIDResults.RFID_API_SUCCESS) {
                        do {
                            if (responseQueue.isEmpty())
                                break;

                            try {

                                ResponseMsg response = null;
                                response = (ResponseMsg) responseQueue.take();
                                // tag and tagData are the same object, so the checks below read
                                // what parseTagResponse just filled in.
                                parseTagResponse(response, tagData, 0, PC);
                                tagData.s = blockwriteAccessParams.getOffset();


                            } catch (InterruptedException e) {
                                logger.log(java.util.logging.Level.WARNING, "Interrupted Exception occurred in fetching block erase response data", e);
                                logger.log(java.util.logging.Level.INFO, e.getMessage());
                            }
                            // A response from another tag is skipped with a failure result. match
                            // records whether the target tag answered at all.
                            if ((tag.getTagID().equalsIgnoreCase(epcId)) || (tag.getTagID().substring(0, epcId.length()).equalsIgnoreCase(epcId))) {
                                match = true;
                                // Success needs tag.k equal to the requested count, tag.a matching
                                // epcId the same way as the tag ID, and ACCESS_SUCCESS. A status
                                // like ACCESS_SUCCESS is logged as "access success".
                                if ((tag.k == blockwriteAccessParams.getCount()) && (tag.a.equalsIgnoreCase(epcId) || tag.a.substring(0, epcId.length()).equalsIgnoreCase(epcId)) && (tag.n.equals(ACCESS_OPERATION_STATUS.ACCESS_SUCCESS))) {
                                    ret = RFIDResults.RFID_API_SUCCESS;
                                } else {
                                    ret = RFIDResults.RFID_ACCESS_TAG_BLOCK_ERASE_FAILED;
                                    logError(ret, tag.n.toString().replaceAll("_", " ").toLowerCase());
                                }
                            } else {
                                ret = RFIDResults.RFID_ACCESS_TAG_BLOCK_ERASE_FAILED;
                            }
                        } while (ret != RFIDResults.RFID_API_SUCCESS);
                        // If only other tags answered, the erase is reported as a time out.
                        if (!match) {
                            ret = RFIDResults.RFID_ACCESS_TAG_BLOCK_ERASE_FAILED;
                            logError(ret, "TIME OUT");
                        }
                    }
                    restoreDefaultTimeout();
                    if(usePrefilter) {
                        setAccessPrefilter(epcId, false, false);
                    }
                }
            }
        }

        eraseInProgress = false;
        logger.log(java.util.logging.Level.INFO, "C1G2AccessBlockErase result : " + ret);
        return ret;
    }


    /**
     * Same flow as the other operations, but the self-managed path can also retry a partial write.
     * Each retry continues from where the tag stopped.
     */
    private RFIDResults writeBlock(int antennaId,
                                   String epcId,
                                   AccessOperationParams accessOperationParams,
                                   AccessFilter tagAccessFilter,
                                   AntennaInfo antennaInfo,
                                   TriggerInfo triggerInfo,
                                   TagData tagData,
                                   OperationCallback operationCallBack,
                                   int metadataFlag,
                                   boolean PC, RFIDResults ret, boolean usePrefilter, boolean convertEpcToTid) {

        if ((tagAccessFilter == null) && !epcId.isEmpty()) {
            boolean epcMemSelect = false;
            batchMode = false;
            String tid = epcId;
            // For an EPC-bank write with a prefilter and convertEpcToTid, the filter and prefilter
            // select the tag by its TID rather than by the EPC being written. If readTid returns
            // null, epcId is used as before.
            if ((accessOperationParams.writeAccessParams.getMemoryBank() == MEMORY_BANK.MEMORY_BANK_EPC) && usePrefilter && convertEpcToTid) {
                if ((tid = readTid(epcId)) != null) {
                    epcMemSelect = true;
                }
                else
                    tid = epcId;
            }
            ret = sendAccessFilter(tid, epcMemSelect);
            if (ret == RFIDResults.RFID_API_SUCCESS) {
                if( usePrefilter) ret = setAccessPrefilter(tid, true, epcMemSelect);
                if (ret == RFIDResults.RFID_API_SUCCESS) {
                    // If retryMode is still set from an earlier call, only the stop trigger is
                    // resent and completed. Otherwise the full trigger configuration with
                    // accessTimeout is applied.
                    if (!retryMode) {
                        ret = configureTriggers(false, accessTimeout);
                    } else {
                        sendStopTrigger(false, accessTimeout);
                        ret = executeCommand("SetStopTrigger", (Command) null);
                    }
                }
                batchMode = true;
                retryMode = false;
            }
        }

        if (ret == RFIDResults.RFID_API_SUCCESS) {
            Command_Write p = new Command_Write();
            MEMORY_BANK bank = accessOperationParams.writeAccessParams.getMemoryBank();
            ENUM_MEMORY_BANK bank1 ;
            // If toMemoryBank returns null, no bank is set on the command.
            if( (bank1 = toMemoryBank(bank.toString())) != null) {
                p.setBank(bank1);
            }
            TagAccess.WriteAccessParams writeAccessParams = accessOperationParams.writeAccessParams;
            if (writeAccessParams != null) {
                boolean match = false;
                int offset = writeAccessParams.getOffset();
                String data = accessOperationParams.writeAccessParams.getStringWriteData();
                int dataPos = 0;
                int count = accessOperationParams.writeAccessParams.getWriteDataLength();
                TagData tag = tagData;
                // Forces at least one pass through the loop. The loop ends on the first success or
                // after tries attempts.
                ret = RFIDResults.RFID_API_UNKNOWN_ERROR;
                int tries = accessOperationParams.writeAccessParams.getWriteRetries();
                // Retries apply only when batchMode was set by a successful filter setup above.
                // With a caller's filter, or if setup failed, there is exactly one attempt.
                if(!batchMode) tries = 1;
                // More than one try sets retryMode and multiWrite. Both are cleared after the loop
                // on the self-managed path, which also queues an INVENTORY_STOP_EVENT.
                if (tries > 1) {
                    retryMode = true;
                    multiWrite = true;
                }
                for (int i = 0; i < tries && ret != RFIDResults.RFID_API_SUCCESS; i++) {
                    logger.log(Level.INFO, "ProtocolASCII: C1G2AccessBlockWrite " + i);
                    // data is a hex string. Each try sends only the part from dataPos onward, so a
                    // retry does not resend what was already written.
                    byte[] d = (byte[]) ASCIIUtil.ParseArrayFromString(data.substring(dataPos), "byteArray", "HEX");
                    p.setData(d);
                    p.setOffset((short) offset);
                    p.setPassword(accessOperationParams.writeAccessParams.getAccessPassword());
                    p.setDoBlockWrite(true);
                    if (tagAccessFilter != null || !epcId.isEmpty())
                        p.setCriteriaIndex((short) 1);

                    responseQueue.clear();
                    try {
                        Param_AccessConfig AccessCfg= new Param_AccessConfig();
                        if(doSelect){
                            AccessCfg.setDoSelect(true);
                        }
                        else{
                            AccessCfg.setDoSelect(false);
                        }
                        p.AccessConfig = AccessCfg; // adding selectFlag Config to Access Command
                        sendCommand(p);
                    } catch (IOException e) {
                        batchMode = false;
                        logger.log(java.util.logging.Level.WARNING, "IO Exception occurred in sending blockwrite command", e);
                        logger.log(java.util.logging.Level.INFO, e.getMessage());
                    }
                    ret = executeCommand("Write", (Command) null);
                    if (ret != RFIDResults.RFID_API_SUCCESS)
                        batchMode = false;
                    if ((ret == RFIDResults.RFID_API_SUCCESS) && (tagAccessFilter == null) && !epcId.isEmpty()) {
                        long curTime = System.currentTimeMillis();

                        waitForResponse();
                        match = false;
                        if (responseQueue.isEmpty()) {
                            ret = RFIDResults.RFID_ACCESS_TAG_BLOCK_WRITE_FAILED;
                            logError(ret, "TIME OUT");
                        }

                        if (ret == RFIDResults.RFID_API_SUCCESS) {
                            do {
                                if (responseQueue.isEmpty())
                                    break;
                                try {

                                    ResponseMsg response = null;
                                    response = (ResponseMsg) responseQueue.take();
                                    parseTagResponse(response, tagData, 0, PC);
                                    tagData.s = writeAccessParams.getOffset();

                                } catch (InterruptedException e) {
                                    logger.log(java.util.logging.Level.WARNING, "Interrupted Exception occurred in fetching blockwrite response data", e);
                                    logger.log(java.util.logging.Level.INFO, e.getMessage());
                                }

                                if ((tag.getTagID().equalsIgnoreCase(epcId)) || (tag.getTagID().substring(0, epcId.length()).equalsIgnoreCase(epcId))) {
                                    match = true;
                                    if ((tag.k == count) && (tag.a.equalsIgnoreCase(epcId) || tag.a.substring(0, epcId.length()).equalsIgnoreCase(epcId)) && (tag.n.equals(ACCESS_OPERATION_STATUS.ACCESS_SUCCESS))) {
                                        ret = RFIDResults.RFID_API_SUCCESS;
                                    } else {
                                        ret = RFIDResults.RFID_ACCESS_TAG_BLOCK_WRITE_FAILED;
                                        logError(ret, tag.n.toString().replaceAll("_", " ").toLowerCase());
                                    }
                                } else {
                                    ret = RFIDResults.RFID_ACCESS_TAG_BLOCK_WRITE_FAILED;
                                }
                            } while (ret != RFIDResults.RFID_API_SUCCESS);
                            // On a partial write, the next try continues after the words already written
                            if ((ret != RFIDResults.RFID_API_SUCCESS) && (tries > 1)) {
                                int size = tag.k;
                                offset += size;
                                dataPos += (size * 4);
                            }

                            // With retries, count is what the next try must match. Example: write
                            // length 8 and a first try with tag.k of 3 gives count 5 and tagData.k
                            // 3. The next try succeeds only if tag.k equals 5, and tagData.k then
                            // becomes 8.
                            if (tries > 1) {
                                count -= tag.k;
                                tagData.k = accessOperationParams.writeAccessParams.getWriteDataLength() - count;
                            }

                        }
                    }
                }
                // Cleanup runs only when this call set up its own filter. It restores the timeout,
                // removes the prefilter and checks that some response came from the target tag.
                if ((tagAccessFilter == null) && !epcId.isEmpty()) {
                    if (retryMode) {
                        retryMode = false;
                        multiWrite = false;
                        try {
                            eventQueue.put(RFID_EVENT_TYPE.INVENTORY_STOP_EVENT);
                        } catch (InterruptedException e) {
                            logger.log(Level.INFO, e.getMessage());
                        }
                    }
                    restoreDefaultTimeout();
                    if(usePrefilter) {
                        setAccessPrefilter(epcId, false, false);
                    }
                    // If no try ever got a response from the target tag, the result is reported as
                    // a time out, even when other tags answered.
                    if (!match) {
                        ret = RFIDResults.RFID_ACCESS_TAG_BLOCK_WRITE_FAILED;
                        logError(ret, "TIME OUT");
                    }
                }
            } else {
                // Without write parameters nothing is sent to the reader and success is returned.
                ret = RFIDResults.RFID_API_SUCCESS;
            }
        }

        // batchMode is cleared on every return path, including setup failure.
        batchMode = false;
        logger.log(java.util.logging.Level.INFO, "C1G2AccessBlockWrite result : " + ret);
        return ret;
    }


    /**
     * Uses debugMode as its in-progress flag. Success requires a matching tag ID, a matching tag.a
     * and ACCESS_SUCCESS; no count is compared.
     */
    private RFIDResults permalockBlock(int antennaId,
                                       String epcId,
                                       AccessOperationParams accessOperationParams,
                                       AccessFilter tagAccessFilter,
                                       AntennaInfo antennaInfo,
                                       TriggerInfo triggerInfo,
                                       TagData tagData,
                                       OperationCallback operationCallBack,
                                       int metadataFlag,
                                       boolean PC, RFIDResults ret, boolean usePrefilter, boolean convertEpcToTid) {

        // With an access filter or without a tag ID the caller's result is used as is
        if ((tagAccessFilter == null) && !epcId.isEmpty()) {

            if ((ret = sendAccessFilter(epcId, false)) == RFIDResults.RFID_API_SUCCESS) {
                if( usePrefilter) ret = setAccessPrefilter(epcId, true, false);
            }
            if (ret == RFIDResults.RFID_API_SUCCESS) {
                ret = configureTriggers(false, accessTimeout);
            }
            debugMode = true;
        }

        if (ret == RFIDResults.RFID_API_SUCCESS) {
            Command_BlockPermaLock p = new Command_BlockPermaLock();
            TagAccess.BlockPermalockAccessParams blockwriteAccessParams = accessOperationParams.blockPermalockAccessParams;
            if (blockwriteAccessParams != null) {

                p.setDoLock(blockwriteAccessParams.getReadLock());
                ENUM_MEMORY_BANK bank ;
                if( (bank = toMemoryBank(accessOperationParams.blockPermalockAccessParams.getMemoryBank().toString())) != null) {
                    p.setBank(bank);
                }
                // The mask is converted to a nibble array before it is set on the command.
                p.setBlockMask((byte[]) ASCIIUtil.ConvertArrayToNibbleArray(accessOperationParams.blockPermalockAccessParams.getMask()));
                p.setBlockPtr((short) accessOperationParams.blockPermalockAccessParams.getOffset());
                p.setBlockRange((short) accessOperationParams.blockPermalockAccessParams.getCount());
                p.setPassword(accessOperationParams.blockPermalockAccessParams.getAccessPassword());

                if (tagAccessFilter != null || !epcId.isEmpty())
                    p.setCriteriaIndex((short) 1);
                try {
                    Param_AccessConfig AccessCfg= new Param_AccessConfig();
                    if(doSelect){
                        AccessCfg.setDoSelect(true);
                    }
                    else{
                        AccessCfg.setDoSelect(false);
                    }
                    p.AccessConfig = AccessCfg; // adding selectFlag Config to Access Command
                    sendCommand(p);
                } catch (IOException e) {
                    debugMode = false;
                    logger.log(java.util.logging.Level.WARNING, "IO Exception occurred in sending blockpermalock command", e);
                    logger.log(java.util.logging.Level.INFO, e.getMessage());
                }
                ret = executeCommand("BlockPermaLock", (Command) null);
                if (ret != RFIDResults.RFID_API_SUCCESS)
                    debugMode = false;
                if ((ret == RFIDResults.RFID_API_SUCCESS) && (tagAccessFilter == null) && !epcId.isEmpty()) {
                    long curTime = System.currentTimeMillis();

                    waitForResponse();
                    boolean match = false;
                    if (responseQueue.isEmpty()) {
                        ret = RFIDResults.RFID_ACCESS_TAG_BLOCK_PERMALOCK_FAILED;
                        logError(ret, "TIME OUT");
                    }

                    // After a time out the queue is empty, so this loop exits on its first check.
                    do {
                        if (responseQueue.isEmpty())
                            break;

                        try {
                            ResponseMsg response = null;
                            response = (ResponseMsg) responseQueue.take();
                            parseTagResponse(response, tagData, 0, PC);
                            tagData.s = blockwriteAccessParams.getOffset();

                        } catch (InterruptedException e) {
                            logger.log(java.util.logging.Level.WARNING, "Interrupted Exception occurred in fetching blockpermalock response data", e);
                            logger.log(java.util.logging.Level.INFO, e.getMessage());
                        }

                        if ((tagData.getTagID().equalsIgnoreCase(epcId)) || (tagData.getTagID().substring(0, epcId.length()).equalsIgnoreCase(epcId))) {
                            match = true;
                            if ((tagData.a.equalsIgnoreCase(epcId) || tagData.a.substring(0, epcId.length()).equalsIgnoreCase(epcId)) && (tagData.n.equals(ACCESS_OPERATION_STATUS.ACCESS_SUCCESS))) {
                                ret = RFIDResults.RFID_API_SUCCESS;
                            } else {
                                ret = RFIDResults.RFID_ACCESS_TAG_BLOCK_PERMALOCK_FAILED;
                                logError(ret, tagData.n.toString().replaceAll("_", " ").toLowerCase());
                            }
                        } else {
                            ret = RFIDResults.RFID_ACCESS_TAG_BLOCK_PERMALOCK_FAILED;
                        }
                    } while (ret != RFIDResults.RFID_API_SUCCESS);

                    // If only other tags answered, the permalock is reported as a time out.
                    if (!match) {
                        ret = RFIDResults.RFID_ACCESS_TAG_BLOCK_PERMALOCK_FAILED;
                        logError(ret, "TIME OUT");
                    }
                }

                restoreDefaultTimeout();
                if(usePrefilter) {
                    setAccessPrefilter(epcId, false, false);
                }
            }
        }


        // debugMode is cleared on every return path.
        debugMode = false;

        logger.log(java.util.logging.Level.INFO, "C1G2AccessBlockPermalock result : " + ret);
        return ret;
    }

}
