/*
 * Connects the api3 reader interface to a reader driven by ASCII_SDK command objects, covering
 * antenna power and RF settings, select-record (pre-filter) management, vendor error details and
 * batched tag purge and fetch. Most configuration methods follow one read-modify-write sequence:
 * take the lock with tryAcquire, ask the reader for its current settings with sendConfigCommand,
 * pass a fresh command object to checkResponse and read the reply's values from it, change that
 * object, send it back with sendCommand, check the second reply with a null command, then release
 * the lock. Callers see transmit power as an index into a table built from the MIN_POWER,
 * MAX_POWER and POWER_STEPS capability entries. They see select records as positions in the
 * reader's own record list, so the index from addSelectRecord or getSelectRecords is the one
 * deleteSelectRecord expects.
 */
package com.zebra.rfid.api3;
import com.zebra.ASCII_SDK.COMMAND_TYPE;
import com.zebra.ASCII_SDK.CONFIG_TYPE;
import com.zebra.ASCII_SDK.Command;
import com.zebra.ASCII_SDK.Command_GetTags;
import com.zebra.ASCII_SDK.Command_PurgeTags;
import com.zebra.ASCII_SDK.Command_SetAntennaConfiguration;
import com.zebra.ASCII_SDK.Command_SetSelectRecords;
import com.zebra.ASCII_SDK.ENUM_ACTION;
import com.zebra.ASCII_SDK.ENUM_MEMORY_BANK;
import com.zebra.ASCII_SDK.ENUM_TARGET;
import com.zebra.ASCII_SDK.Param_SelectRecord;
import com.zebra.ASCII_SDK.ResponseMsg;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.logging.Level;
import java.util.logging.Logger;

class AccessCommandHandler extends ReaderBase
{
    /**
     * Static, so this bounded queue of at most 10 replies is shared by every instance of this
     * class rather than owned by one reader object.
     */
    protected static BlockingQueue<ResponseMsg> responseQueue = new ArrayBlockingQueue<ResponseMsg>(10);
    /**
     * Also static and limited to 10 entries, kept apart from responseQueue so asynchronous replies
     * do not sit in the same queue as command replies.
     */
    protected static BlockingQueue<ResponseMsg> asyncResponseQueue = new ArrayBlockingQueue<ResponseMsg>(10);   //  async responses go in this queue

    protected static boolean inventoryActive = false;
    protected static boolean accessActive2 = false;
    protected static boolean blockPermaLockInProgress = false;
    private static boolean doSelect = false;
    private VendorErrorInfo eventHandler;
    /**
     * Shares RFIDReader's logger, so messages from this class appear in the same log output as the
     * reader's.
     */
    public static final Logger logger = RFIDReader.LOGGER;
    private ReplyHandler batchModeState;
    /**
     * Per-instance queue for batched tag replies; purgeTags empties it before telling the reader
     * to purge, so replies queued before the purge are dropped.
     */
    private BlockingQueue<ResponseMsg> responseQueue2 = new ArrayBlockingQueue<>(120000); //  large capacity: the number of tags coming from the reader is not known in advance
    private BATCH_MODE_EVENT batchModeEvent = null;

    @Override
    public RFIDResults fetchAntennaConfig(int handle, short aid, Antennas.Config antennaConfig, Antennas.AntennaRfConfig antennaRfConfig, Antennas.RFMode rfMode) {
        // Holds the outcome of reading the current configuration; it is returned unchanged after
        // the lock is released, whether or not the caller's objects were filled.
        RFIDResults results;
        // Every path that gets past tryAcquire must call release before returning, which is why
        // each early return below releases first; a missed release would leave the next
        // configuration call failing with RFID_API_LOCK_ACQUIRE_FAILURE.
        if(tryAcquire()){
            try {
                // Asks for the reader's CURRENT antenna settings; the answer arrives as the
                // SetAntennaConfiguration reply that checkResponse reads next.
                sendConfigCommand(COMMAND_TYPE.COMMAND_SETANTENNACONFIGURATION, CONFIG_TYPE.CURRENT);  // get antenna config from physical reader
            } catch (IOException e) {
                release();
                logger.log(Level.WARNING, "IO Error occurred in fetching antennaconfiguration", e);
                return RFIDResults.RFID_COMM_SEND_ERROR;
            }

            // A fresh command object handed to checkResponse; the code then reads power, tari and
            // link profile from it, so it depends on checkResponse copying the reply's values into
            // it.
            Command_SetAntennaConfiguration SetAntennaConfiguration = new Command_SetAntennaConfiguration();
            results = checkResponse("SetAntennaConfiguration", SetAntennaConfiguration);
            // On any other result the caller's objects are left untouched and that failure result
            // is returned.
            if(results ==  RFIDResults.RFID_API_SUCCESS){
                short powerLevel = 0;
                int minPower = 0;
                int maxPower = 0;
                int step = 0;
                // A missing capability key leaves its value at 0, and a value that is not a whole
                // number makes parseInt throw NumberFormatException, which is not caught here.
                if(ReplyHandler.capabilities.containsKey("MIN_POWER"))
                    minPower = Integer.parseInt(ReplyHandler.capabilities.get("MIN_POWER"));

                if(ReplyHandler.capabilities.containsKey("MAX_POWER"))
                    maxPower = Integer.parseInt(ReplyHandler.capabilities.get("MAX_POWER"));

                if(ReplyHandler.capabilities.containsKey("POWER_STEPS"))
                    step = Integer.parseInt(ReplyHandler.capabilities.get("POWER_STEPS"));

                // find the power level index matching the reader's current power
                int power = minPower;
                // Walks the power table until it meets the reader's power. Example: MIN_POWER 100,
                // POWER_STEPS 10 and a reader power of 120 match at p = 2, so the index reported
                // is 2.
                for (int p = 0; p < (maxPower-minPower)+1; p++) {
                    if(power == SetAntennaConfiguration.getPower()){
                        // If no table entry equals the reader's power, the loop ends without a
                        // match and the index stays 0.
                        powerLevel = (short) p;
                        break;
                    }else
                        power +=step;
                }

                // Only the first non-null target is filled, in the order antennaConfig,
                // antennaRfConfig, rfMode; the rest are ignored even if they are also non-null.
                if(antennaConfig != null){
                    antennaConfig.setTransmitPowerIndex(powerLevel);
                }else if(antennaRfConfig != null){
                    antennaRfConfig.setTransmitPowerIndex(powerLevel);
                    antennaRfConfig.setTari(SetAntennaConfiguration.getTari());
                    antennaRfConfig.setrfModeTableIndex(SetAntennaConfiguration.getLinkProfileIndex());
                }else if(rfMode != null){
                    rfMode.setTableIndex(SetAntennaConfiguration.getLinkProfileIndex());
                    rfMode.setTari(SetAntennaConfiguration.getTari());
                }
            }
            // Released only after the caller's objects are filled, so no other locked call can
            // change the reader's settings in between.
            release();
        }else{
            // The lock was not taken, so nothing was sent to the reader.
            return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
        }
        return results;
    }

    @Override
    public RFIDResults setAntennaConfig(int handle, short aid, Antennas.Config antennaConfig, Antennas.AntennaRfConfig antennaRfConfig, Antennas.RFMode rfMode) {
        // Reads the current settings first so that fields the caller does not set keep the values
        // the reader already has when the whole command is sent back.
        if(tryAcquire()){
            try {
                sendConfigCommand(COMMAND_TYPE.COMMAND_SETANTENNACONFIGURATION, CONFIG_TYPE.CURRENT);  // get antenna config from physical reader
            } catch (IOException e) {
                release();
                logger.log(Level.WARNING, "IO Error occurred in fetching setantennaconfiguration", e);
                return RFIDResults.RFID_COMM_SEND_ERROR;
            }
            Command_SetAntennaConfiguration SetAntennaConfiguration = new Command_SetAntennaConfiguration();
            // Any failure while reading the current settings is reported as
            // RFID_RM_COMMAND_FAILED, not as the result checkResponse gave.
            if(checkResponse("SetAntennaConfiguration", SetAntennaConfiguration) ==  RFIDResults.RFID_API_SUCCESS){
                int minPower = 0;
                int maxPower = 0;
                int step = 0;
                if(ReplyHandler.capabilities.containsKey("MIN_POWER"))
                    minPower = Integer.parseInt(ReplyHandler.capabilities.get("MIN_POWER"));

                if(ReplyHandler.capabilities.containsKey("MAX_POWER"))
                    maxPower = Integer.parseInt(ReplyHandler.capabilities.get("MAX_POWER"));

                if(ReplyHandler.capabilities.containsKey("POWER_STEPS"))
                    step = Integer.parseInt(ReplyHandler.capabilities.get("POWER_STEPS"));

                // Power table: entry p is minPower + p*step. Example: MIN_POWER 100, MAX_POWER
                // 300, POWER_STEPS 10 gives 201 entries starting 100, 110, 120, so index 2 maps to
                // 120.
                int[] powerArray = new int[(maxPower-minPower)+1];  // to hold power values from min to max with defined steps
                int power = minPower;
                for (int p = 0; p < (maxPower-minPower)+1; p++) {
                    powerArray[p] = power;
                    power +=step;
                }
                if(antennaConfig != null){
                    // The caller's transmit power index must be between 0 and the table length
                    // minus 1; anything else throws ArrayIndexOutOfBoundsException, which is not
                    // caught, and the lock is not released.
                    SetAntennaConfiguration.setPower((short) powerArray[antennaConfig.getTransmitPowerIndex()]);   //  convert power level index to power value
                }else if(antennaRfConfig != null){
                    SetAntennaConfiguration.setPower((short) powerArray[antennaRfConfig.getTransmitPowerIndex()]);
                    // Only the fields set in this branch change; everything else in the command
                    // keeps what the reader reported in the first reply.
                    SetAntennaConfiguration.setTari((int) antennaRfConfig.getTari());
                    SetAntennaConfiguration.setLinkProfileIndex((short)(int) antennaRfConfig.getrfModeTableIndex());
                }else if(rfMode != null){
                    SetAntennaConfiguration.setLinkProfileIndex((short) rfMode.getTableIndex());
                    SetAntennaConfiguration.setTari(rfMode.getTari());
                }
                try {
                    sendCommand(SetAntennaConfiguration);
                } catch (IOException e) {
                    release();
                    logger.log(Level.WARNING, "IO Error occurred in sending antennaconfiguration command", e);
                    return RFIDResults.RFID_COMM_SEND_ERROR;
                }
                // A null command means only the reply's status is checked; that status is what the
                // caller gets back.
                RFIDResults reply = checkResponse("SetAntennaConfiguration", (Command) null);
                release();
                return reply;
            }else{
                release();
                return RFIDResults.RFID_RM_COMMAND_FAILED;
            }
        }
        return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
    }

    @Override
    public int addSelectRecord(int handle, short aid, SelectFilter selectFilter, int[] newIndex) {
        // Like the antenna methods, but results are returned as their int codes via getValue.
        if(tryAcquire()){
            try{
                sendConfigCommand(COMMAND_TYPE.COMMAND_SETSELECTRECORDS, CONFIG_TYPE.CURRENT);
            }catch (IOException e){
                release();
                logger.log(Level.WARNING, "IO Error occurred in fetching setselectrecords settings", e);
                return RFIDResults.RFID_COMM_SEND_ERROR.getValue();
            }
            // Filled by checkResponse with the reader's current select records; SelectRecord can
            // still be null when the reader reports none.
            Command_SetSelectRecords SetSelectRecordsConfig = new Command_SetSelectRecords();
            RFIDResults results = checkResponse("SetSelectRecords", SetSelectRecordsConfig);
            if(results == RFIDResults.RFID_API_SUCCESS){
                // selectFilter and its nested stateAwareAction and truncateAction are read without
                // null checks, so the caller must supply all of them.
                Param_SelectRecord SelectRecordPreFilter = new Param_SelectRecord();
                //-------------------------------SelectRecord Parameters----------------------------
                SelectRecordPreFilter.setMatchPattern(selectFilter.matchPattern);
                // A memory bank other than the four listed below leaves the mask bank unset on the
                // new record.
                SelectRecordPreFilter.setMatchLength(selectFilter.matchLength);
                //  memorybank
                if(selectFilter.memoryBank == MEMORY_BANK.MEMORY_BANK_EPC)
                    SelectRecordPreFilter.setMaskBank(ENUM_MEMORY_BANK.EPC);
                else if(selectFilter.memoryBank == MEMORY_BANK.MEMORY_BANK_USER)
                    SelectRecordPreFilter.setMaskBank(ENUM_MEMORY_BANK.USER);
                else if(selectFilter.memoryBank == MEMORY_BANK.MEMORY_BANK_TID)
                    SelectRecordPreFilter.setMaskBank(ENUM_MEMORY_BANK.TID);
                else if(selectFilter.memoryBank == MEMORY_BANK.MEMORY_BANK_RESERVED)
                    SelectRecordPreFilter.setMaskBank(ENUM_MEMORY_BANK.RESV);

                //  maskstartpos
                SelectRecordPreFilter.setMaskStartPos(selectFilter.maskStartPos);

                //  action, target
                if(selectFilter.filterAction == FILTER_ACTION.FILTER_ACTION_STATE_AWARE){
                    // Maps the api3 action ordinal 0..7 onto the matching ASCII_SDK action; any
                    // other ordinal falls to default and leaves the action unset.
                    switch (selectFilter.stateAwareAction.stateAware.action.ordinal){
                        case 0:
                            SelectRecordPreFilter.setAction(ENUM_ACTION.INV_A_NOT_INV_B_OR_ASRT_SL_NOT_DSRT_SL);
                            break;
                        case 1:
                            SelectRecordPreFilter.setAction(ENUM_ACTION.INV_A_OR_ASRT_SL);
                            break;
                        case 2:
                            SelectRecordPreFilter.setAction(ENUM_ACTION.NOT_INV_B_OR_NOT_DSRT_SL);
                            break;
                        case 3:
                            SelectRecordPreFilter.setAction(ENUM_ACTION.INV_A2BB2A_NOT_INV_A_OR_NEG_SL_NOT_ASRT_SL);
                            break;
                        case 4:
                            SelectRecordPreFilter.setAction(ENUM_ACTION.INV_B_NOT_INV_A_OR_DSRT_SL_NOT_ASRT_SL);
                            break;
                        case 5:
                            SelectRecordPreFilter.setAction(ENUM_ACTION.INV_B_OR_DSRT_SL);
                            break;
                        case 6:
                            SelectRecordPreFilter.setAction(ENUM_ACTION.NOT_INV_A_OR_NOT_ASRT_SL);
                            break;
                        case 7:
                            SelectRecordPreFilter.setAction(ENUM_ACTION.NOT_INV_A2BB2A_OR_NOT_NEG_SL);
                            break;
                        default:
                            break;
                    }
                    // The api3 target ordinal 0 maps to SL_FLAG and 1..4 to sessions S0..S3; other
                    // values leave the target unset.
                    switch (selectFilter.stateAwareAction.stateAware.target.ordinal){
                        case 0:
                            SelectRecordPreFilter.setTarget(ENUM_TARGET.SL_FLAG);
                            break;
                        case 1:
                            SelectRecordPreFilter.setTarget(ENUM_TARGET.SESSION_S0);
                            break;
                        case 2:
                            SelectRecordPreFilter.setTarget(ENUM_TARGET.SESSION_S1);
                            break;
                        case 3:
                            SelectRecordPreFilter.setTarget(ENUM_TARGET.SESSION_S2);
                            break;
                        case 4:
                            SelectRecordPreFilter.setTarget(ENUM_TARGET.SESSION_S3);
                            break;
                        default:
                            break;
                    }
                    // Only ordinals 1 and 2 set the truncate flags, and they always set them as an
                    // opposite pair; other ordinals leave both flags at the record's defaults.
                    switch (selectFilter.truncateAction.ordinal){
                        case 1:
                            SelectRecordPreFilter.setNoTruncate(true);
                            SelectRecordPreFilter.setDoTruncate(false);
                            break;
                        case 2:
                            SelectRecordPreFilter.setNoTruncate(false);
                            SelectRecordPreFilter.setDoTruncate(true);
                            break;
                        default:
                            break;
                    }

                    //---------Set select Records with received or updated record----------------------------------
                    Command_SetSelectRecords ssr = new Command_SetSelectRecords();
                    // Number of records the reader holds now; 0 when it reported none.
                    int len1 = 0;  //  selectrecord stored in set select record
                    if(SetSelectRecordsConfig.SelectRecord != null)
                        len1 = SetSelectRecordsConfig.SelectRecord.length;
                    int len2 = 1;   // select record for new tuple received

                    // The reader's list holds at most four records, so a full list is refused
                    // before anything is sent.
                    if(len1 == 4) {
                        release();
                        return RFIDResults.RFID_FILTER_MAX_FILTERS_EXCEEDED.getValue();
                    }
                    int replace_index = -1;
                    //  replacing a select record at a custom index is not supported yet
                    if(replace_index > -1)
                    {
                        ssr.SelectRecord = new Param_SelectRecord[len1];
                        ssr.SelectRecord = SetSelectRecordsConfig.SelectRecord.clone();
                        ssr.SelectRecord[replace_index] = SelectRecordPreFilter; // replace that position of select record with custom index.
                        newIndex[0] = len1-1;
                    }else{
                        // Appends the new record after the existing ones. Example: with 2 records
                        // on the reader, a 3-slot array is built, the old records fill slots 0 and
                        // 1, and the new one goes into slot 2.
                        ssr.SelectRecord = new Param_SelectRecord[len1+len2];
                        int i=0;
                        for(; i < len1; i++)
                            ssr.SelectRecord[i] = SetSelectRecordsConfig.SelectRecord[i];
                        ssr.SelectRecord[i] = SelectRecordPreFilter;
                        // Reports the new record's position to the caller through the one-element
                        // array, which must therefore have length at least 1.
                        newIndex[0] = len1;
                    }
                    try {
                        // doSelect is set before the send, so it stays true even when sendCommand
                        // throws.
                        doSelect = true;
                        sendCommand(ssr);
                    } catch (IOException e) {
                        release();
                        logger.log(Level.WARNING, "IO Error occurred in sending setselectrecord command", e);
                        return RFIDResults.RFID_COMM_SEND_ERROR.getValue();
                    }
                    // The whole list, old records plus the new one, replaces the reader's list;
                    // the reply status decides the result.
                    RFIDResults reply = checkResponse("SetSelectRecords", (Command) null);
                    release();
                    return reply.getValue();
                }
                // Any filter action other than state-aware ends here with RFID_API_PARAM_ERROR and
                // nothing is sent to the reader.
                if (selectFilter.filterAction != FILTER_ACTION.FILTER_ACTION_STATE_AWARE){
                    recordResult(RFIDResults.RFID_API_PARAM_ERROR, "StateAware filter action not set");
                }else if(selectFilter.filterAction == FILTER_ACTION.FILTER_ACTION_STATE_UNAWARE){
                    recordResult(RFIDResults.RFID_API_PARAM_ERROR, "StateUnAware filter action not supported");
                }
                // Released on the parameter-error path too, since the lock is still held here.
                release();
                return RFIDResults.RFID_API_PARAM_ERROR.getValue();
            }
            release();
            return results.getValue();
        }
        return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE.getValue();
    }

    @Override
    public int deleteSelectRecord(int handle, short aid, int index) {
        if(tryAcquire()){
            try{
                sendConfigCommand(COMMAND_TYPE.COMMAND_SETSELECTRECORDS, CONFIG_TYPE.CURRENT);
            }catch (IOException e){
                release();
                logger.log(Level.WARNING, "IO Error occurred in fetching setselectrecords settings(delete)", e);
                return RFIDResults.RFID_COMM_SEND_ERROR.getValue();
            }
            Command_SetSelectRecords SetSelectRecordsConfig = new Command_SetSelectRecords();
            RFIDResults results = checkResponse("SetSelectRecords", SetSelectRecordsConfig);
            if(results == RFIDResults.RFID_API_SUCCESS){
                // An index past the end of the list, or a reader with no records, is refused with
                // RFID_FILTER_INVALID_INDEX before anything is sent.
                if(SetSelectRecordsConfig.SelectRecord == null || index >= SetSelectRecordsConfig.SelectRecord.length){
                    recordResult(RFIDResults.RFID_FILTER_INVALID_INDEX, "");
                    release();
                    return RFIDResults.RFID_FILTER_INVALID_INDEX.getValue();
                }else if(SetSelectRecordsConfig.SelectRecord.length == 1){    //  only one select record exists, so the index is 0
                    doSelect = false;
                    try{
                        Command_SetSelectRecords ssr = new Command_SetSelectRecords();
                        // The single slot stays null; no record from the reader's list is copied
                        // into it.
                        ssr.SelectRecord = new Param_SelectRecord[1];
                        sendCommand(ssr);
                    }catch (IOException e){
                        release();
                        return RFIDResults.RFID_COMM_SEND_ERROR.getValue();
                    }
                    RFIDResults reply = checkResponse("SetSelectRecords", (Command) null);
                    release();
                    return reply.getValue();
                }else{
                    Command_SetSelectRecords ssr = new Command_SetSelectRecords();
                    ArrayList<Param_SelectRecord> selectRecordArrayList = new ArrayList<>();
                    // Copies the reader's records into a list so one can be removed by position.
                    Collections.addAll(selectRecordArrayList, SetSelectRecordsConfig.SelectRecord);
                    // remove(int) removes by position, not by value. Example: records [A, B, C]
                    // with index 1 leave [A, C], which are sent back as the new list.
                    selectRecordArrayList.remove(index);
                    selectRecordArrayList.trimToSize();
                    // The array is exactly one shorter than the original, so toArray fills this
                    // array in place rather than allocating another.
                    ssr.SelectRecord = new Param_SelectRecord[SetSelectRecordsConfig.SelectRecord.length-1];
                    selectRecordArrayList.toArray(ssr.SelectRecord);
                    try{
                        sendCommand(ssr);
                    }catch (IOException e){
                        release();
                        logger.log(Level.WARNING, "IO Error occurred in sending setselectrecord command(delete)", e);
                        return RFIDResults.RFID_COMM_SEND_ERROR.getValue();
                    }
                    // The shortened list replaces the reader's list; the reply status is returned
                    // as an int code.
                    RFIDResults reply = checkResponse("SetSelectRecords", (Command) null);
                    release();
                    return reply.getValue();
                }
            }
            release();
            return results.getValue();
        }
        return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE.getValue();
    }

    @Override
    public String getResultMessage(RFIDResults results) {
        // Returns the enum constant's string form, so the message is the result's name rather than
        // longer text.
        return results.toString();
    }

    @Override
    public RFIDResults getVendorError(int handle, VendorErrorInfo vendorErrorInfo) {
        // Without stored vendor error details there is nothing to copy, so an unknown error is
        // reported.
        if(eventHandler == null)
            return RFIDResults.RFID_API_UNKNOWN_ERROR;
        // Copies each field into the caller's object rather than handing over the stored one, so
        // later changes to either object do not affect the other.
        vendorErrorInfo.detail = eventHandler.detail;
        vendorErrorInfo.message = eventHandler.message;
        vendorErrorInfo.result = eventHandler.result;
        vendorErrorInfo.status = eventHandler.status;
        // The caller's timestamp object must already exist; only its parts are copied.
        vendorErrorInfo.timestamp.Year = eventHandler.timestamp.Year;
        vendorErrorInfo.timestamp.Month = eventHandler.timestamp.Month;
        vendorErrorInfo.timestamp.Day = eventHandler.timestamp.Day;
        vendorErrorInfo.timestamp.DayOfWeek = eventHandler.timestamp.DayOfWeek;
        vendorErrorInfo.timestamp.Hour = eventHandler.timestamp.Hour;
        vendorErrorInfo.timestamp.Minute = eventHandler.timestamp.Minute;
        vendorErrorInfo.timestamp.Second = eventHandler.timestamp.Second;
        vendorErrorInfo.timestamp.Milliseconds = eventHandler.timestamp.Milliseconds;
        return RFIDResults.RFID_API_SUCCESS;
    }

    @Override
    public RFIDResults purgeTags(int handle) {
        // Unlike the configuration methods, this does not take the lock; it clears the local batch
        // queue and then sends the purge command.
        try {
            responseQueue2.clear();
            sendCommand(new Command_PurgeTags());
            // The purge reply's status is returned directly.
            return checkResponse("PurgeTags", (Command) null);
        } catch (IOException e) {
            logger.log(Level.WARNING, "IO Error occurred in sending purgetag command", e);
            return RFIDResults.RFID_COMM_SEND_ERROR;
        }
    }

    @Override
    public RFIDResults getBatchedTags(int handle) {
        // Also sent without taking the lock; the result is only the GetTags reply status, and the
        // tags themselves are not returned by this method.
        try {
            sendCommand(new Command_GetTags());
            return checkResponse("GetTags", (Command) null);
        } catch (IOException e) {
            logger.log(Level.WARNING, "IO Error occurred in sending getbatchedtag command", e);
            return RFIDResults.RFID_COMM_SEND_ERROR;
        }
    }

    @Override
    public RFIDResults getSelectRecords(ArrayList selectRecordsArrayList) {
        // Reads the reader's current select records and turns each into a PreFilter appended to
        // the caller's list.
        if(tryAcquire()){
            try{
                sendConfigCommand(COMMAND_TYPE.COMMAND_SETSELECTRECORDS, CONFIG_TYPE.CURRENT);
            }catch (IOException e){
                release();
                logger.log(Level.WARNING, "IO Error occurred in fetching selectrecords settings", e);
                return RFIDResults.RFID_COMM_SEND_ERROR;
            }
            Command_SetSelectRecords SetSelectRecordsConfig = new Command_SetSelectRecords();
            RFIDResults results = checkResponse("SetSelectRecords", SetSelectRecordsConfig);
            if(results == RFIDResults.RFID_API_SUCCESS){
                // When the reader reports no records, the caller's list is left unchanged and
                // success is still returned.
                if(SetSelectRecordsConfig.SelectRecord != null){
                    doSelect = true;
                    // One PreFilter per reader record, in the reader's order.
                    for(int i=0; i<SetSelectRecordsConfig.SelectRecord.length; i++){
                        PreFilters preFilters = new PreFilters();
                        PreFilters.PreFilter preFilter = preFilters.new PreFilter();
                        preFilter.setTagPattern(SetSelectRecordsConfig.SelectRecord[i].getMatchPattern());  //match pattern in byte array
                        preFilter.setBitOffset(SetSelectRecordsConfig.SelectRecord[i].getMaskStartPos()); //mask start position
                        preFilter.setTagPatternBitCount(SetSelectRecordsConfig.SelectRecord[i].getMatchLength()); //match length
                        // Mask banks are matched by their string values; a value other than these
                        // four leaves the PreFilter's memory bank at its default.
                        switch (SetSelectRecordsConfig.SelectRecord[i].getMaskBank().getEnumValue()){
                            case "epc": preFilter.setMemoryBank(MEMORY_BANK.MEMORY_BANK_EPC);
                                break;
                            case "reserved": preFilter.setMemoryBank(MEMORY_BANK.MEMORY_BANK_RESERVED);
                                break;
                            case "user": preFilter.setMemoryBank(MEMORY_BANK.MEMORY_BANK_USER);
                                break;
                            case "tid": preFilter.setMemoryBank(MEMORY_BANK.MEMORY_BANK_TID);
                                break;
                        }
                        //  target
                        switch (SetSelectRecordsConfig.SelectRecord[i].getTarget().getEnumValue()){
                            case 0: preFilter.StateAwareAction.setTarget(TARGET.TARGET_INVENTORIED_STATE_S0);
                                break;
                            case 1: preFilter.StateAwareAction.setTarget(TARGET.TARGET_INVENTORIED_STATE_S1);
                                break;
                            case 2: preFilter.StateAwareAction.setTarget(TARGET.TARGET_INVENTORIED_STATE_S2);
                                break;
                            case 3: preFilter.StateAwareAction.setTarget(TARGET.TARGET_INVENTORIED_STATE_S3);
                                break;
                            case 4: preFilter.StateAwareAction.setTarget(TARGET.TARGET_SL);
                                break;
                        }

                        //  action
                        switch (SetSelectRecordsConfig.SelectRecord[i].getAction().getEnumValue()){
                            case 0: preFilter.StateAwareAction.setStateAwareAction(STATE_AWARE_ACTION.STATE_AWARE_ACTION_INV_A_NOT_INV_B);
                                break;
                            case 1: preFilter.StateAwareAction.setStateAwareAction(STATE_AWARE_ACTION.STATE_AWARE_ACTION_INV_A);
                                break;
                            case 2: preFilter.StateAwareAction.setStateAwareAction(STATE_AWARE_ACTION.STATE_AWARE_ACTION_NOT_INV_B);
                                break;
                            case 3: preFilter.StateAwareAction.setStateAwareAction(STATE_AWARE_ACTION.STATE_AWARE_ACTION_INV_A2BB2A_NOT_INV_A);
                                break;
                            case 4: preFilter.StateAwareAction.setStateAwareAction(STATE_AWARE_ACTION.STATE_AWARE_ACTION_INV_B_NOT_INV_A);
                                break;
                            case 5: preFilter.StateAwareAction.setStateAwareAction(STATE_AWARE_ACTION.STATE_AWARE_ACTION_INV_B);
                                break;
                            case 6: preFilter.StateAwareAction.setStateAwareAction(STATE_AWARE_ACTION.STATE_AWARE_ACTION_NOT_INV_A);
                                break;
                            case 7: preFilter.StateAwareAction.setStateAwareAction(STATE_AWARE_ACTION.STATE_AWARE_ACTION_NOT_INV_A2BB2A);
                                break;
                        }
                        //  truncation
                        if(SetSelectRecordsConfig.SelectRecord[i].getDoTruncate())
                            preFilter.setTruncateAction(TRUNCATE_ACTION.TRUNCATE_ACTION_TRUNCATE);
                        else
                            preFilter.setTruncateAction(TRUNCATE_ACTION.TRUNCATE_ACTION_DO_NOT_TRUNCATE);

                        //  custom vendor specific index
                        preFilter.setFilterIndex(i);
                        // Entries are appended after anything already in the caller's list, so
                        // callers that want only the reader's records must pass an empty list.
                        selectRecordsArrayList.add(preFilter);
                    }
                }
            }else{
                // A failed read returns its result with the caller's list unchanged, after
                // releasing the lock.
                release();
                return results;
            }
            release();
            return results;
        }
        return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
    }
}
