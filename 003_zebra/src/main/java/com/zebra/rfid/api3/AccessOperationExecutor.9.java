/*
 * Adapts reader-level requests (pre-filter lookup, event registration, capability queries, tag
 * retrieval, device status and Gen2 tag access) into ASCII protocol commands. Most public entry
 * points take the operation lock, clear the last error, send one or more commands, and turn the
 * status from getStatus into an RFIDResults value, releasing the lock in a finally block. Tag
 * results pile up in responseQueue and are drained by the getReadTag/getReadTags methods. How they
 * are drained depends on operationCount, which c1g2AccessOperation resets to 1 before each access.
 * Static fields such as abortFlag and doSelect are shared by every instance.
 */
package com.zebra.rfid.api3;
import com.zebra.ASCII_SDK.ASCIIUtil;
import com.zebra.ASCII_SDK.COMMAND_TYPE;
import com.zebra.ASCII_SDK.CONFIG_TYPE;
import com.zebra.ASCII_SDK.Command;
import com.zebra.ASCII_SDK.Command_GetAllSupportedRegions;
import com.zebra.ASCII_SDK.Command_GetCapabilities;
import com.zebra.ASCII_SDK.Command_GetDeviceInfo;
import com.zebra.ASCII_SDK.Command_GetSupportedLinkprofiles;
import com.zebra.ASCII_SDK.Command_ProtocolConfig;
import com.zebra.ASCII_SDK.Command_SetQueryParams;
import com.zebra.ASCII_SDK.Command_SetSelectRecords;
import com.zebra.ASCII_SDK.IMsg;
import com.zebra.ASCII_SDK.ResponseMsg;
import com.zebra.ASCII_SDK.Response_TagData;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.logging.Level;
import java.util.logging.Logger;

class AccessOperationExecutor extends ReaderBase {

    /**
     * Static, so one instance can set it and another can consume it. c1g2AccessOperation reads and
     * clears it only when the access result is a DPO-enabled or unknown error.
     */
    private static Boolean abortFlag = false;
    public static final Logger logger = RFIDReader.logger;

    private CommandChannel connection;
    private BlockingQueue<IMsg> imsgQueue = new LinkedBlockingQueue<>();
    private BlockingQueue<Object> eventQueue = new LinkedBlockingQueue<>();
    /**
     * Holds tag responses waiting to be handed out by the getReadTag/getReadTags methods. It is
     * bounded at 120000 entries, and only the methods shown here remove from it.
     */
    private BlockingQueue<ResponseMsg> responseQueue = new ArrayBlockingQueue<>(120000);

    private Object lock = new Object();
    /**
     * Timeout passed to applyTriggers when c1g2AccessOperation recovers after an aborted access.
     */
    private int timeoutMs = 5000;
    /**
     * Static flag set to true by getPreFilterList once the reader reports at least one select
     * record; nothing here resets it to false.
     */
    private static boolean doSelect = false;
    private ArrayList<TagAccess.Sequence.Operation> operations = new ArrayList<>();
    /**
     * Tells getReadTags(..., allocate) how to unpack responses: 1 means one tag per response,
     * above 1 means each response holds one result per access operation.
     */
    private int operationCount = 1;
    private Integer batchId = null;
    private BATCH_MODE_EVENT batchModeEvent = null;
    private Command_SetQueryParams queryParams;

    /**
     * Reads the reader's current select records and appends one PreFilter per record to the
     * caller's list. It returns the getStatus result, RFID_COMM_SEND_ERROR on an IO failure, or
     * RFID_API_LOCK_ACQUIRE_FAILURE if the lock cannot be taken. Existing entries in prefilters
     * are left in place, so a caller that reuses a list gets the new filters added after the old
     * ones.
     */
    @Override
    public RFIDResults getPreFilterList(ArrayList prefilters) {
        logger.log(Level.INFO,"getPreFilterList");

        // The lock is released in the finally block below. Any exception other than IOException
        // still frees it, but that exception is not converted to a result.
        if (acquireOperationLock()) {
            RFIDResults results = RFIDResults.RFID_API_SUCCESS;
            Command_SetSelectRecords setSelectRecords;
            logError(RFIDResults.RFID_API_SUCCESS, "");
            try {
                // The query asks for the CURRENT configuration. The reply is read afterwards by
                // passing a fresh Command_SetSelectRecords to getStatus, and its SelectRecord
                // array is inspected after that call.
                sendConfigCommand(COMMAND_TYPE.COMMAND_SETSELECTRECORDS,CONFIG_TYPE.CURRENT);
                setSelectRecords = new Command_SetSelectRecords();
                results = getStatus("SetSelectRecords",setSelectRecords);
                if(results == RFIDResults.RFID_API_SUCCESS) {
                    // A null SelectRecord array adds nothing and leaves doSelect unchanged, yet
                    // still returns the success status.
                    if(setSelectRecords.SelectRecord!=null) {
                        doSelect = true;
                        for (int i = 0; i < setSelectRecords.SelectRecord.length; i++) {
                            // PreFilter is an inner class, so it needs an enclosing PreFilters
                            // instance; a throwaway one is made for each record.
                            com.zebra.rfid.api3.PreFilters.PreFilter preFilter = new PreFilters().new PreFilter();
                            // The match pattern byte array is rendered as a hex string. The bit
                            // offset and bit count are copied straight from the record's mask
                            // start position and match length.
                            preFilter.setTagPattern(ASCIIUtil.ConvertArrayToString(setSelectRecords.SelectRecord[i].getMatchPattern(), "byteArray", "HEX").toString());
                            preFilter.setBitOffset(setSelectRecords.SelectRecord[i].getMaskStartPos());
                            preFilter.setTagPatternBitCount(setSelectRecords.SelectRecord[i].getMatchLength());
                            // The bank is matched by its lower-case text. A value outside
                            // epc/tid/user/reserved matches no case and leaves the PreFilter's
                            // default memory bank.
                            switch (setSelectRecords.SelectRecord[i].getMaskBank().getEnumValue()) {
                                case "epc":
                                    preFilter.setMemoryBank(MEMORY_BANK.MEMORY_BANK_EPC);
                                    break;
                                case "tid":
                                    preFilter.setMemoryBank(MEMORY_BANK.MEMORY_BANK_TID);
                                    break;
                                case "user":
                                    preFilter.setMemoryBank(MEMORY_BANK.MEMORY_BANK_USER);
                                    break;
                                case "reserved":
                                    preFilter.setMemoryBank(MEMORY_BANK.MEMORY_BANK_RESERVED);
                                    break;
                            }
                            // Target codes 0 to 3 map to inventoried states S0 to S3 and 4 maps to
                            // SL. Any other code leaves the default target.
                            switch (setSelectRecords.SelectRecord[i].getTarget().getEnumValue()) {
                                case 0:
                                    preFilter.StateAwareAction.setTarget(TARGET.TARGET_INVENTORIED_STATE_S0);
                                    break;
                                case 1:
                                    preFilter.StateAwareAction.setTarget(TARGET.TARGET_INVENTORIED_STATE_S1);
                                    break;
                                case 2:
                                    preFilter.StateAwareAction.setTarget(TARGET.TARGET_INVENTORIED_STATE_S2);
                                    break;
                                case 3:
                                    preFilter.StateAwareAction.setTarget(TARGET.TARGET_INVENTORIED_STATE_S3);
                                    break;
                                case 4:
                                    preFilter.StateAwareAction.setTarget(TARGET.TARGET_SL);
                                    break;
                            }
                            // Action codes 0 to 7 map one-to-one onto the STATE_AWARE_ACTION
                            // constants in the order listed. For example, code 3 becomes
                            // INV_A2BB2A_NOT_INV_A. An out-of-range code leaves the default
                            // action.
                            switch (setSelectRecords.SelectRecord[i].getAction().getEnumValue()) {
                                case 0:
                                    preFilter.StateAwareAction.setStateAwareAction(STATE_AWARE_ACTION.STATE_AWARE_ACTION_INV_A_NOT_INV_B);
                                    break;
                                case 1:
                                    preFilter.StateAwareAction.setStateAwareAction(STATE_AWARE_ACTION.STATE_AWARE_ACTION_INV_A);
                                    break;
                                case 2:
                                    preFilter.StateAwareAction.setStateAwareAction(STATE_AWARE_ACTION.STATE_AWARE_ACTION_NOT_INV_B);
                                    break;
                                case 3:
                                    preFilter.StateAwareAction.setStateAwareAction(STATE_AWARE_ACTION.STATE_AWARE_ACTION_INV_A2BB2A_NOT_INV_A);
                                    break;
                                case 4:
                                    preFilter.StateAwareAction.setStateAwareAction(STATE_AWARE_ACTION.STATE_AWARE_ACTION_INV_B_NOT_INV_A);
                                    break;
                                case 5:
                                    preFilter.StateAwareAction.setStateAwareAction(STATE_AWARE_ACTION.STATE_AWARE_ACTION_INV_B);
                                    break;
                                case 6:
                                    preFilter.StateAwareAction.setStateAwareAction(STATE_AWARE_ACTION.STATE_AWARE_ACTION_NOT_INV_A);
                                    break;
                                case 7:
                                    preFilter.StateAwareAction.setStateAwareAction(STATE_AWARE_ACTION.STATE_AWARE_ACTION_NOT_INV_A2BB2A);
                                    break;
                            }
                            // The boolean truncate flag is turned into one of the two
                            // TRUNCATE_ACTION values, so every filter gets an explicit truncate
                            // setting.
                            if (setSelectRecords.SelectRecord[i].getDoTruncate())
                                preFilter.setTruncateAction(TRUNCATE_ACTION.TRUNCATE_ACTION_TRUNCATE);
                            else preFilter.setTruncateAction(TRUNCATE_ACTION.TRUNCATE_ACTION_DO_NOT_TRUNCATE);

                            // The filter index is the record's position in the reader's list. The
                            // third record, for example, gets index 2, whatever the list already
                            // held.
                            preFilter.setFilterIndex(i);
                            prefilters.add(preFilter);
                        }
                    }
                }
                logger.log(Level.INFO,"getPreFilterList results : "+results);
            } catch (IOException e) {
                logger.log(Level.WARNING,"IO Error occurred in fetching selectrecords settings",e);
                logError(RFIDResults.RFID_COMM_SEND_ERROR,"IO Error occurred in fetching selectrecords settings");
                results = RFIDResults.RFID_COMM_SEND_ERROR;
            }finally {
                releaseOperationLock();
            }
            return results;
        } else {
            logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in getPreFilterList");
            return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
        }
    }

    /**
     * Turns an event type into include flags on a single ProtocolConfig command, then returns the
     * getStatus value as an int. This method does not take the operation lock.
     */
    @Override
    protected int registerEventNotification(int type, RFID_EVENT_TYPE eventType, int enumtypeval) {
        logger.log(Level.INFO,"RegisterEventNotification");
        Command_ProtocolConfig command = new Command_ProtocolConfig();
        switch (eventType.getValue()){
            // Event values 1, 4, 5, 8, 16 and 18 need no reader command and report success right
            // away, as in deregisterEventNotification.
            case 1:
                return RFIDResults.RFID_API_SUCCESS.getValue();
            case 4:
                return RFIDResults.RFID_API_SUCCESS.getValue();
            case 5:
                return RFIDResults.RFID_API_SUCCESS.getValue();
            case 8:
                return RFIDResults.RFID_API_SUCCESS.getValue();
            case 9:
                command.setIncDatabaseEventNotify(true);
                break;
            case 11:
                command.setIncRadioerrorEventNotify(true);
                break;
            case 12:
                // Trigger events use the include flag only when the cached capabilities have a
                // MODEL_NAME containing the given model string. Every other reader, or one with no
                // MODEL_NAME cached, gets the exclude trigger flag instead.
                if (CommandChannel.capabilities.containsKey("MODEL_NAME")&&CommandChannel.capabilities.get("MODEL_NAME").contains ("RFD8500")) {
                    command.setInctriggereventnotify(true);
                    command.setExctriggereventnotify(false);
                }
                else {
                    command.setInctriggereventnotify(false);
                    command.setExctriggereventnotify(true);
                }
                break;
            case 14:
                command.setIncTemperatureEventNotify(true);
                break;
            case 15:
                command.setIncOperEndSummaryNotify(true);
                break;
            case 16:
                return RFIDResults.RFID_API_SUCCESS.getValue();
            case 17:
                command.setIncPowerEventNotify(true);
                break;
            case 18:
                return RFIDResults.RFID_API_SUCCESS.getValue();
            // Any event value not listed is rejected as a parameter error before anything is sent.
            default:
                return RFIDResults.RFID_API_PARAM_ERROR.getValue();
        }

        try {
            // Only the flags set in the switch are sent. On an IO failure the error is logged and
            // recorded, and getStatus is skipped.
            sendCommand(command);
        } catch (IOException e) {
            logger.log(Level.WARNING,"IO Error occurred in protocolconfig command",e);
            logError(RFIDResults.RFID_COMM_SEND_ERROR,"IO Error occurred in protocolconfig command");
            return RFIDResults.RFID_COMM_SEND_ERROR.getValue();
        }
        // A null command is passed because the reply carries only a status and no data to fill.
        return getStatus("ProtocolConfig",(Command) null).getValue();
    }

    /**
     * Mirror of registerEventNotification. The same event values return early or are rejected, and
     * the remaining ones set the matching exclude flag on a ProtocolConfig command.
     */
    @Override
    protected int deregisterEventNotification(int type, RFID_EVENT_TYPE eventType) {

        logger.log(Level.INFO,"DeregisterEventNotification");

        Command_ProtocolConfig command = new Command_ProtocolConfig();
        switch (eventType.getValue()){
            case 1:
                return RFIDResults.RFID_API_SUCCESS.getValue();
            case 4:
                return RFIDResults.RFID_API_SUCCESS.getValue();
            case 5:
                return RFIDResults.RFID_API_SUCCESS.getValue();
            case 8:
                return RFIDResults.RFID_API_SUCCESS.getValue();
            case 9:
                command.setExcDatabaseEventNotify(true);
                break;
            case 11:
                command.setExcRadioerrorEventNotify(true);
                break;
            case 12:
                // Unlike registration, trigger deregistration sets the exclude flag with no model
                // check.
                command.setExctriggereventnotify(true);
                break;
            case 14:
                command.setExcTemperatureEventNotify(true);
                break;
            case 15:
                command.setExcOperEndSummaryNotify(true);
                break;
            case 16:
                return RFIDResults.RFID_API_SUCCESS.getValue();
            case 17:
                command.setExcPowerEventNotify(true);
                break;
            case 18:
                return RFIDResults.RFID_API_SUCCESS.getValue();
            default:
                return RFIDResults.RFID_API_PARAM_ERROR.getValue();
        }

        try {
            sendCommand(command);
        } catch (IOException e) {
            logger.log(Level.WARNING,"IO Error occurred in protocolconfig command",e);
            logError(RFIDResults.RFID_COMM_SEND_ERROR,"IO Error occurred in protocolconfig command");
            return RFIDResults.RFID_COMM_SEND_ERROR.getValue();
        }

        return getStatus("ProtocolConfig",(Command) null).getValue();
    }

    /**
     * Refreshes only the link-profile part of the capabilities. It passes false where
     * getReaderCaps passes true, and it does not take the operation lock here.
     */
    @Override
    protected RFIDResults updateReaderCaps(int type, ReaderCapabilities readerCapabilities) {
        logger.log(Level.INFO,"UpdateReaderCaps");
        return getLinkProfileCapabilities(readerCapabilities,false);
    }

    /**
     * Fills readerCapabilities from three reader queries and a set of fixed values, under the
     * operation lock. It returns the first failing status, a send error, or a lock failure.
     */
    @Override
    protected RFIDResults getReaderCaps(int type, ReaderCapabilities readerCapabilities) {
        logger.log(Level.INFO,"GetReaderCaps");
        if (acquireOperationLock()) {
            logError(RFIDResults.RFID_API_SUCCESS, "");

            RFIDResults results = RFIDResults.RFID_API_SUCCESS;
            try {
                // Each shared cache in CommandChannel is cleared just before its query is sent, so
                // stale entries from an earlier call cannot mix with the new replies.
                CommandChannel.supportedRegions.clear();
                sendCommand(new Command_GetAllSupportedRegions());
                CommandChannel.capabilities.clear();
                sendCommand(new Command_GetCapabilities());
                CommandChannel.linkProfiles.clear();
                sendCommand(new Command_GetSupportedLinkprofiles());
                // All three commands are sent before a single getStatus call, so one status
                // decides whether the region list is built.
                results = getStatus("GetAllSupportedRegions",(Command) null);
                if(results == RFIDResults.RFID_API_SUCCESS) {
                    readerCapabilities.SupportedRegions.regionList = new ArrayList<>();
                    // Copying into a TreeMap orders the regions by region code, so the list the
                    // caller sees is sorted by key and not in arrival order.
                    Map<String, String> sortedMap = new TreeMap<String, String>(CommandChannel.supportedRegions);
                    for (Map.Entry<String,String> value : sortedMap.entrySet()) {
                        RegionInfo info = new RegionInfo();
                        info.regionCode = value.getKey();
                        info.regionName = value.getValue();
                        readerCapabilities.SupportedRegions.regionList.add(info);
                    }
                }
                // These values are set whatever the region status was, even when the method goes
                // on to return an error.
                readerCapabilities.numAntennaSupported = 1;
                readerCapabilities.blockEraseSupported = true;
                readerCapabilities.blockWriteSupported = true;
                readerCapabilities.blockPermalockSupported = true;
                readerCapabilities.stateAwareSingulationSupported = true;
                // Link-profile capabilities are filled only when the region step succeeded, so a
                // region failure is the status returned.
                if(results == RFIDResults.RFID_API_SUCCESS)
                    results = getLinkProfileCapabilities(readerCapabilities,true);
                logger.log(Level.INFO,"GetReaderCaps results : "+results);
            } catch (IOException e) {
                logger.log(Level.WARNING,"IO Error occurred in sending GetAllSupportedRegions command",e);
                logError(RFIDResults.RFID_COMM_SEND_ERROR,"IO Error occurred in sending GetAllSupportedRegions command");
                results = RFIDResults.RFID_COMM_SEND_ERROR;
            }finally {
                releaseOperationLock();
            }
            return results;
        } else {
            logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in GetReaderCaps");
            return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
        }
    }

    /**
     * Builds an AccessContext that is not kept and returns the constant handle 1 in every case.
     */
    @Override
    protected int allocateTag(int type) {
        logger.log(Level.INFO,"AllocateTag");
        new AccessContext();
        return 1 ;
    }

    @Override
    protected RFIDResults deallocateTag(int type, int tagHandle) {
        logger.log(Level.INFO,"DeallocateTag");
        return null;
    }

    /**
     * Hands one queued tag response to the caller by filling tagData, using result index 0.
     * Because take runs only after the non-empty check, it does not wait for a new tag unless
     * another consumer empties the queue in between. An empty queue gives RFID_NO_READ_TAGS.
     */
    @Override
    public RFIDResults getReadTag(int type, TagData tagData, int tagHandle, boolean allocate) {
        logger.log(Level.INFO,"GetReadTag");
        if(!responseQueue.isEmpty()){
            try {
                ResponseMsg message = responseQueue.take();
                fillTagData(message, tagData,0,allocate);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            return RFIDResults.RFID_API_SUCCESS;
        }else {
            return RFIDResults.RFID_NO_READ_TAGS;
        }
    }

    /**
     * Fills the caller's preallocated results in place and returns how many were filled. Here
     * tagHandle works as the maximum number of tags to take.
     */
    @Override
    public int getReadTags(int type, AccessContext[] contexts, int tagHandle, boolean allocate, TagData results[]) {
        logger.log(Level.INFO,"GetReadTags");
        int tagCount = 0;
        // Takes at most tagHandle tags. For example, with 7 queued and tagHandle 5, five are
        // filled; with 3 queued, three are filled.
        if(responseQueue.size()>tagHandle) tagCount = tagHandle;
        else tagCount = responseQueue.size();
        // Nothing is taken unless results has at least tagHandle slots, even when fewer tags are
        // queued. In that case, or when the queue is empty, 0 is returned.
        if( (tagCount!=0) && (results.length >= tagHandle) ){
            ResponseMsg message;
            for(int i=0;i<tagCount;i++){
                try {
                    message = responseQueue.take();
                    fillTagData(message,results[i],0,allocate);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            return tagCount;
        }
        return 0;
    }


    /**
     * Allocates and returns new TagData objects built from the queued responses, or null when the
     * queue is empty. The unpacking style is chosen by operationCount.
     */
    @Override
    protected TagData[] getReadTags(int type, AccessContext[] contexts, int tagHandle, boolean allocate) {

        logger.log(Level.INFO,"GetReadTags");
        TagData[] results = null;

        if(!responseQueue.isEmpty()){
            // The mode is read once at entry, so a change to operationCount during the drain does
            // not affect this call.
            int mode = operationCount;
            int loopCount = 0;
            int count = responseQueue.size();
            if( count > tagHandle )
                loopCount = tagHandle;
            else
                loopCount = count;
            // Single-operation mode caps the batch at tagHandle and builds one TagData per
            // response from result index 0.
            if(mode == 1) {
                results = new TagData[loopCount];
                for (int i = 0; i < loopCount; i++) {
                    try {
                        results[i] = new TagData();
                        ResponseMsg msg = responseQueue.take();
                        fillTagData(msg, results[i],0,allocate);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
            else if (mode>1) {
                // Drain the queue; each response carries one result per access operation
                Response_TagData message=null;
                // Tracks the next free slot in tags across responses, since each response can add
                // several entries.
                int j=0;
                ArrayList<TagData> tags = new ArrayList<TagData>(1);
                do {
                    try {
                        // The queue is checked before take, so the loop ends on the first empty
                        // check instead of blocking. tagHandle does not limit this drain.
                        if(!responseQueue.isEmpty())
                            message = (Response_TagData) responseQueue.take();
                        else message = null;
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    if(message!=null)
                    {
                        // Each access-operation result in a response becomes its own TagData,
                        // indexed by i within that response. For example, two responses with 3
                        // operations each give 6 entries.
                        if(message.tagAcessOprations!=null) {
                            for (int i = 0; i < message.tagAcessOprations.length; i++) {
                                tags.add(new TagData());
                                fillTagData(message, tags.get(j), i,allocate);
                                j++;
                            }
                        }
                    }
                }while (message!=null);
                // If every drained response had no access operations, this yields an empty array
                // rather than null.
                results = tags.toArray(new TagData[tags.size()]);
            }
        }
        if(results != null)
            logger.log(Level.INFO,"GetReadTags tagData : "+results.length);
        // Null is returned when the queue was empty, and also when operationCount is below 1 so
        // that neither branch runs.
        return results;
    }


    /**
     * Asks the reader for the selected status items under the operation lock. The result covers
     * only whether the command could be sent; no getStatus call is made here.
     */
    @Override
    protected RFIDResults getDeviceStatus(int reserved, boolean batteryStatus, boolean powerStatus,
                                          boolean temperatureStatus) {
        logger.log(Level.INFO,"GetDeviceStatus");
        if (acquireOperationLock()) {
            logError(RFIDResults.RFID_API_SUCCESS, "");

            RFIDResults results = RFIDResults.RFID_API_SUCCESS;
            Command_GetDeviceInfo command = new Command_GetDeviceInfo();
            try {
                // Only requested items are turned on; a false argument leaves that field at the
                // command's default.
                if (batteryStatus)
                    command.setbattery(batteryStatus);
                if (powerStatus)
                    command.setpower(powerStatus);
                if (temperatureStatus)
                    command.settemperature(temperatureStatus);
                sendCommand(command);
            } catch (IOException e) {
                logger.log(Level.WARNING,"IO Error occurred in sending GetDeviceInfo command",e);
                logError(RFIDResults.RFID_COMM_SEND_ERROR,"IO Error occurred in sending GetDeviceInfo command");
                results = RFIDResults.RFID_COMM_SEND_ERROR;
            } finally {
                releaseOperationLock();
            }
            // A successful send returns RFID_API_SUCCESS without waiting for any reply.
            return results;
        } else {
            logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in GetDeviceStatus");
            return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
        }
    }

    /**
     * Runs one Gen2 access operation, or an access sequence, under the operation lock, applying
     * the optional access filter first. It returns the last step's result or a lock failure. No
     * IOException is caught here, so any exception from the helpers propagates after the lock is
     * released.
     */
    @Override
    protected RFIDResults c1g2AccessOperation(int readerConfig, String memoryBank, AccessOperation tagAccessOperation,
                                              AccessFilter tagAccessFilter, AntennaInfo antennaInfo, TriggerInfo triggerInfo,
                                              TagData tagData, AccessContext ctx, int offset, boolean allocate,
                                              boolean DataReport,boolean isStreamParser) {

        logger.log(Level.INFO,"C1G2AccessOperation");

        if (acquireOperationLock()) {
            logError(RFIDResults.RFID_API_SUCCESS, "");

            RFIDResults results;

            try {
                RFIDResults commandResults = RFIDResults.RFID_API_SUCCESS;
                logError(RFIDResults.RFID_API_SUCCESS, "");
                // Resetting to 1 makes later getReadTags calls use one-result-per-response mode
                // unless the sequence path changes it.
                operationCount =1;
                // With a null filter, commandResults stays at success and the operation goes ahead
                // unfiltered.
                if (tagAccessFilter != null) {
                    commandResults = sendAccessFilter(tagAccessFilter);
                }

                // A failed filter skips every single operation. The current commandResults is
                // passed into each helper, and exactly one branch can match because operationCode
                // holds one value.
                if (commandResults == RFIDResults.RFID_API_SUCCESS && tagAccessOperation != null) {
                    if (tagAccessOperation.operationCode == ACCESS_OPERATION_CODE.ACCESS_OPERATION_READ) {
                        commandResults = readTag(readerConfig, memoryBank, tagAccessOperation, tagAccessFilter, antennaInfo,
                                triggerInfo, tagData, ctx, offset, allocate, commandResults, DataReport, isStreamParser);
                    }
                    if (tagAccessOperation.operationCode == ACCESS_OPERATION_CODE.ACCESS_OPERATION_WRITE)
                        commandResults = writeTag(readerConfig, memoryBank, tagAccessOperation, tagAccessFilter, antennaInfo,
                                triggerInfo, tagData, ctx, offset, allocate, commandResults, DataReport, isStreamParser);
                    if (tagAccessOperation.operationCode == ACCESS_OPERATION_CODE.ACCESS_OPERATION_LOCK)
                        commandResults = lockTag(readerConfig, memoryBank, tagAccessOperation, tagAccessFilter, antennaInfo,
                                triggerInfo, tagData, ctx, offset, allocate, commandResults, DataReport, isStreamParser);
                    if (tagAccessOperation.operationCode == ACCESS_OPERATION_CODE.ACCESS_OPERATION_KILL)
                        commandResults = killTag(readerConfig, memoryBank, tagAccessOperation, tagAccessFilter, antennaInfo,
                                triggerInfo, tagData, ctx, offset, allocate, commandResults, DataReport, isStreamParser);
                    if (tagAccessOperation.operationCode == ACCESS_OPERATION_CODE.ACCESS_OPERATION_BLOCK_ERASE)
                        commandResults = blockEraseTag(readerConfig, memoryBank, tagAccessOperation, tagAccessFilter, antennaInfo,
                                triggerInfo, tagData, ctx, offset, allocate, commandResults, DataReport, isStreamParser);
                    if (tagAccessOperation.operationCode == ACCESS_OPERATION_CODE.ACCESS_OPERATION_BLOCK_WRITE)
                        commandResults = executeBlockWrite(readerConfig, memoryBank, tagAccessOperation, tagAccessFilter, antennaInfo,
                                triggerInfo, tagData, ctx, offset, allocate, commandResults, DataReport, isStreamParser);
                    if (tagAccessOperation.operationCode == ACCESS_OPERATION_CODE.ACCESS_OPERATION_BLOCK_PERMALOCK)
                        commandResults = executeBlockPermalock(readerConfig, memoryBank, tagAccessOperation, tagAccessFilter, antennaInfo,
                                triggerInfo, tagData, ctx, offset, allocate, commandResults, DataReport, isStreamParser);
                }
                // The sequence path is checked separately from the filter result and gets the
                // current commandResults as input, so a sequence still runs after a failed filter.
                if (tagAccessOperation != null && tagAccessOperation.isSequence) {
                    commandResults = executeAccessSequence( readerConfig, memoryBank, tagAccessOperation,  tagAccessFilter,
                            antennaInfo,  triggerInfo,  tagData,  ctx,  offset, allocate,  commandResults);
                }
                // Triggers are re-applied only when abortFlag was set and the access ended in a
                // DPO-enabled or unknown error. The flag is cleared first so the recovery runs
                // once per abort.
                if(commandResults == RFIDResults.RFID_ACCESS_DPO_ENABLED_ERROR||commandResults==RFIDResults.RFID_API_UNKNOWN_ERROR){
                    if(abortFlag){
                        abortFlag= false;
                        applyTriggers(true,timeoutMs);
                    }
                }
                results = commandResults;
                logger.log(Level.INFO,"C1G2AccessOperation accessOperationResult : "+results);
            } finally {
                // Released in finally so the lock is freed even if a helper throws.
                releaseOperationLock();
            }
            return results;
        } else {
            logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in C1G2AccessOperation");
            return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
        }
    }

}
