/*
 * Converts the SDK's pre-filter settings into ASCII select-record commands for the reader and back
 * again, and also sends tag purge and batched-tag fetch commands. Most operations take the busy
 * lock with tryAcquireBusy, send one or more commands, read the reply status with getStatus and
 * release the lock in a finally block, so early returns inside the try still unlock. Filter edits
 * work by read-modify-write: the current select records are fetched, a new array is built locally,
 * and the whole array is sent back in one SetSelectRecords command. The static doSelect flag
 * tracks whether select records are in use. It is set when filters are sent or read back, and
 * cleared when the list is emptied successfully.
 */
package com.zebra.rfid.api3;
import com.zebra.ASCII_SDK.ASCIIUtil;
import com.zebra.ASCII_SDK.COMMAND_TYPE;
import com.zebra.ASCII_SDK.CONFIG_TYPE;
import com.zebra.ASCII_SDK.Command;
import com.zebra.ASCII_SDK.Command_GetTags;
import com.zebra.ASCII_SDK.Command_PurgeTags;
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

/**
 * Reader backend that speaks the ASCII command set. The static queues and flags below are shared
 * by every instance in the process, while responseBacklog and errorRecord belong to one instance.
 */
class AsciiReaderCommands extends ReaderBase
    {

        /**
         * Bounded to ten replies; being static, all instances share this one queue.
         */
        protected static BlockingQueue<ResponseMsg> responseQueue = new ArrayBlockingQueue<ResponseMsg>(10);
        /**
         * Second ten-slot queue, kept separate from responseQueue and likewise shared across
         * instances.
         */
        protected static BlockingQueue<ResponseMsg> asyncResponseQueue = new ArrayBlockingQueue<ResponseMsg>(10);

        /**
         * Static operation flags shared by all instances; nothing in this part of the class reads
         * or writes them.
         */
        protected static boolean abortRequested = false;
        protected static boolean operationFlag = false;
        protected static boolean filterActive = false;
        protected static boolean blockEraseInProgress = false;
        protected static boolean abortPending = false;
        /**
         * True while select records are believed to be set on the reader. Sending or reading back
         * filters sets it, and a successful delete of the last or all records clears it.
         */
        private static boolean doSelect = false;

        /**
         * Per-instance tag backlog with room for 120000 replies; purgeTags empties it before
         * sending the purge.
         */
        private BlockingQueue<ResponseMsg> responseBacklog = new ArrayBlockingQueue<ResponseMsg>(120000);
        /**
         * Event whose fields getReaderTime copies out; while it is null, that method returns
         * UNKNOWN_ERROR.
         */
        private ReaderEvent errorRecord;

        /* logger shared with the reader */
        public static final Logger logger = RFIDReader.logger;

        /**
         * Builds one ASCII select record from a FilterParams; both addPreFilter and addPreFilters
         * use it. Any field whose input matches no case here is left at the record's default: an
         * unlisted memory bank, an action ordinal outside 0..7, a target ordinal outside 0..4, or
         * a truncate ordinal other than 1 or 2.
         */
        private Param_SelectRecord toSelectRecord(FilterParams filter) {
            Param_SelectRecord selectRecord = new Param_SelectRecord();
            // The tag pattern bytes are split into nibbles for the ASCII encoding. The match
            // length comes separately from tagPatternBitCount, so it counts bits, not array
            // entries.
            selectRecord.setMatchPattern((byte[]) ASCIIUtil.ConvertArrayToNibbleArray(filter.tagPattern));
            selectRecord.setMatchLength(filter.tagPatternBitCount);

            // set the membank pointed by filter
            if (filter.memoryBank == MEMORY_BANK.MEMORY_BANK_EPC)
                selectRecord.setMaskBank(ENUM_MEMORY_BANK.EPC);
            else if (filter.memoryBank == MEMORY_BANK.MEMORY_BANK_USER)
                selectRecord.setMaskBank(ENUM_MEMORY_BANK.USER);
            else if (filter.memoryBank == MEMORY_BANK.MEMORY_BANK_TID)
                selectRecord.setMaskBank(ENUM_MEMORY_BANK.TID);
            else if (filter.memoryBank == MEMORY_BANK.MEMORY_BANK_RESERVED)
                selectRecord.setMaskBank(ENUM_MEMORY_BANK.RESV);
            // Offset into the tag from which to match, in bits
            selectRecord.setMaskStartPos(filter.bitOffset);

            // set the action, target and Truncate values (matched by ordinal)
            switch (filter.actionParams.stateAware.action.ordinal) {

                // Action ordinals 0..7 map in order onto the ASCII action constants.
                // getPreFilterList decodes enum values 0..7 back to STATE_AWARE_ACTION in the same
                // order, so the two switches must change together.
                case 0: // assert SL or inv state A, negate SL or inv state B
                    selectRecord.setAction(ENUM_ACTION.INV_A_NOT_INV_B_OR_ASRT_SL_NOT_DSRT_SL);
                    break;

                case 1: // assert SL or inv state A, null op
                    selectRecord.setAction(ENUM_ACTION.INV_A_OR_ASRT_SL);
                    break;

                case 2: // null op, negate SL or inv state B
                    selectRecord.setAction(ENUM_ACTION.NOT_INV_B_OR_NOT_DSRT_SL);
                    break;

                case 3:
                    selectRecord.setAction(ENUM_ACTION.INV_A2BB2A_NOT_INV_A_OR_NEG_SL_NOT_ASRT_SL);
                    break;

                case 4: // assert SL or inv state B, negate SL or inv state A
                    selectRecord.setAction(ENUM_ACTION.INV_B_NOT_INV_A_OR_DSRT_SL_NOT_ASRT_SL);
                    break;

                case 5: // assert SL or inv state B, null op
                    selectRecord.setAction(ENUM_ACTION.INV_B_OR_DSRT_SL);
                    break;

                case 6: // null op, negate SL or inv state A
                    selectRecord.setAction(ENUM_ACTION.NOT_INV_A_OR_NOT_ASRT_SL);
                    break;

                case 7:
                    selectRecord.setAction(ENUM_ACTION.NOT_INV_A2BB2A_OR_NOT_NEG_SL);
                    break;
                // An unknown action ordinal leaves the record's action unset instead of failing.
                default:
                    break;
            }

            // set target
            switch (filter.actionParams.stateAware.target.ordinal) {
                // Here ordinal 0 selects the SL flag and ordinals 1..4 select sessions S0..S3.
                // getPreFilterList decodes by the ASCII enum's own value, taking 0..3 as S0..S3
                // and 4 as SL.
                case 0:
                    selectRecord.setTarget(ENUM_TARGET.SL_FLAG);
                    break;
                case 1:
                    selectRecord.setTarget(ENUM_TARGET.SESSION_S0);
                    break;
                case 2:
                    selectRecord.setTarget(ENUM_TARGET.SESSION_S1);
                    break;
                case 3:
                    selectRecord.setTarget(ENUM_TARGET.SESSION_S2);
                    break;
                case 4:
                    selectRecord.setTarget(ENUM_TARGET.SESSION_S3);
                    break;
                default:
                    break;
            }

            // set truncate action
            switch (filter.truncateAction.ordinal) {
                // The two truncate flags are always set as a complementary pair. Ordinal 1 gives
                // noTruncate=true and doTruncate=false, ordinal 2 gives the reverse, and any other
                // ordinal sets neither.
                case 1: // do not truncate
                    selectRecord.setNoTruncate(true);
                    selectRecord.setDoTruncate(false);
                    break;

                case 2: // truncate
                    selectRecord.setNoTruncate(false);
                    selectRecord.setDoTruncate(true);
                    break;

                default:
                    break;
            }

            return selectRecord;
        }

        /**
         * Adds a pre-filter to the list of pre-filters set on the reader.
         * 
         * @param readerHandle
         *                    handle of the reader
         * @param antennaId
         *                    antenna id
         * @param filter
         *                    filter parameters
         * @param preFilterIdx
         *                    receives the index of the added pre-filter
         * @return RFIDResults value indicating result of operation
         */
        @Override
        public int addPreFilter(int readerHandle, short antennaId, FilterParams filter, int[] preFilterIdx) {
            RFIDResults results = RFIDResults.RFID_API_PARAM_ERROR;

            logger.log(Level.INFO, "AddPreFilter");

            // If the busy lock cannot be taken, nothing is sent to the reader and
            // LOCK_ACQUIRE_FAILURE is returned.
            if (tryAcquireBusy()) {
                // Logs SUCCESS with an empty message at the start of the operation; each failure
                // path below logs its own result.
                logError(RFIDResults.RFID_API_SUCCESS, "");
                try {

                    // Requests the reader's current select-record configuration. getStatus then
                    // returns the reply status, and the existing records are read from
                    // selectRecs.SelectRecord afterwards.
                    sendConfigCommand(COMMAND_TYPE.COMMAND_SETSELECTRECORDS, CONFIG_TYPE.CURRENT);

                    Command_SetSelectRecords selectRecs = new Command_SetSelectRecords();

                    results = getStatus("SetSelectRecords", selectRecs);

                    if (results == RFIDResults.RFID_API_SUCCESS) {
                        Param_SelectRecord selectRecord = null;
                        // A null record array counts as zero existing filters.
                        int originalLength = (selectRecs.SelectRecord != null) ? selectRecs.SelectRecord.length : 0;
                        int matchPatternFoundIdx = -1;
                        // if action is stateUnaware
                        if (filter.filterAction == FILTER_ACTION.FILTER_ACTION_STATE_UNAWARE) {
                            logError(RFIDResults.RFID_API_PARAM_ERROR, "StateUnAware filter action not supported");
                            return RFIDResults.RFID_API_PARAM_ERROR.getValue();
                        } else if (filter.filterAction == FILTER_ACTION.FILTER_ACTION_STATE_AWARE) {
                            selectRecord = toSelectRecord(filter);

                            Command_SetSelectRecords selectRecsToSend = new Command_SetSelectRecords();
                            // Four existing records is treated as the limit, so a fifth filter is
                            // refused with FILTER_MAX_FILTERS_EXCEEDED and the reader is left
                            // unchanged.
                            if (originalLength == 4) {
                                logError(RFIDResults.RFID_FILTER_MAX_FILTERS_EXCEEDED,
                                        "Exceeded maximum number of filters");
                                return RFIDResults.RFID_FILTER_MAX_FILTERS_EXCEEDED.getValue();
                            } else if (matchPatternFoundIdx > -1) {
                                selectRecsToSend.SelectRecord = new Param_SelectRecord[originalLength];
                                selectRecsToSend.SelectRecord = selectRecs.SelectRecord.clone();
                                selectRecsToSend.SelectRecord[matchPatternFoundIdx] = selectRecord;
                                preFilterIdx[0] = originalLength - 1;
                            } else {
                                // Existing records are copied in order and the new one is
                                // appended, so its index equals the old count. For example, with
                                // two records already present the new one lands at slot 2 and
                                // preFilterIdx[0] becomes 2.
                                selectRecsToSend.SelectRecord = new Param_SelectRecord[originalLength + 1];
                                int idx = 0;
                                for (idx = 0; idx < originalLength; idx++) {
                                    selectRecsToSend.SelectRecord[idx] = selectRecs.SelectRecord[idx];
                                }
                                selectRecsToSend.SelectRecord[idx] = selectRecord;
                                preFilterIdx[0] = originalLength;
                            }
                            // The flag is set before the send, whatever status the reader later
                            // reports.
                            doSelect = true;
                            // The full list of old plus new records goes out in a single command,
                            // the same read-modify-write pattern that deletePreFilter uses.
                            sendCommand(selectRecsToSend);

                            // getstatus returns status of last command sent
                            results = getStatus("SetSelectRecords", (Command) null);
                            return results.getValue();
                        } else {
                            logError(RFIDResults.RFID_API_PARAM_ERROR, "StateAware filter action not set");
                            return RFIDResults.RFID_API_PARAM_ERROR.getValue();
                        }

                    }
                    // Reached only when fetching the current records failed; that fetch status is
                    // returned unchanged.
                    logger.log(Level.INFO, "AddPreFilter results value: " + results.getValue());
                    return results.getValue();
                } catch (IOException ex) {
                    logger.log(Level.WARNING, "IO Error occurred in fetching setselectrecords settings", ex);
                    logError(RFIDResults.RFID_COMM_SEND_ERROR, "IO Error occurred in fetching setselectrecords settings");
                    results = RFIDResults.RFID_COMM_SEND_ERROR;
                } finally {
                    // Runs on every exit from the try, including the early returns above, so the
                    // lock is never left held.
                    releaseBusy();
                }

            } else {
                logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in AddPreFilter");
                results = RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
            }
            return results.getValue();
        }

        /**
         * Replaces the pre-filters set on the reader with the given ones and
         * optionally applies a singulation control setting.
         * 
         * @param readerHandle
         *                         handle of the reader
         * @param filter
         *                         filter parameters
         * @param singulationCtrl
         *                         singulation control setting, may be null
         * @return RFIDResults value indicating result of operation
         */
        @Override
        public int addPreFilters(int readerHandle, FilterParams[] filter, Antennas.SingulationControl singulationCtrl) {
            RFIDResults results = RFIDResults.RFID_API_PARAM_ERROR;
            logger.log(Level.INFO, "AddPreFilter Array");

            if (tryAcquireBusy()) {
                logError(RFIDResults.RFID_API_SUCCESS, "");
                try {

                    Command_SetSelectRecords selectRecs = new Command_SetSelectRecords();
                    // A null filter array throws NullPointerException here. Only IOException is
                    // caught, but the finally still releases the lock.
                    int prefilterLen = filter.length;
                    // The array has one slot more than there are filters, and that last slot stays
                    // null. With three filters, slots 0..2 hold records and slot 3 is null.
                    selectRecs.SelectRecord = new Param_SelectRecord[prefilterLen + 1];

                    // Unlike addPreFilter, this does not check filterAction, does not read the
                    // current records first and does not apply the four-record limit. The array
                    // sent holds only the given filters.
                    for (int idx = 0; idx < prefilterLen; idx++) {
                        selectRecs.SelectRecord[idx] = toSelectRecord(filter[idx]);
                    }
                    doSelect = true;
                    sendCommand(selectRecs);
                    // Both commands are sent before either status is read, and the statuses are
                    // then read in the same order they were sent.
                    if (singulationCtrl != null) {
                        sendCommand(buildQueryParamsCommand(singulationCtrl));
                    }
                    // The result starts as SUCCESS and is replaced by the SetSelectRecords status
                    // only if that status is a failure.
                    results = RFIDResults.RFID_API_SUCCESS;
                    RFIDResults stat = getStatus("SetSelectRecords", (Command) null);
                    if (stat != RFIDResults.RFID_API_SUCCESS) {
                        results = stat;
                    }
                    // When singulationCtrl is given, the SetQueryParams status overwrites the
                    // result completely. A select failure followed by a query success therefore
                    // returns SUCCESS.
                    if (singulationCtrl != null) {
                        results = getStatus("SetQueryParams", (Command) null);
                    }

                } catch (IOException ex) {
                    logger.log(Level.WARNING, "IO Error occurred in fetching setselectrecords settings", ex);
                    logError(RFIDResults.RFID_COMM_SEND_ERROR,
                            "IO Error occurred in fetching setselectrecords settings");
                    results = RFIDResults.RFID_COMM_SEND_ERROR;
                } finally {
                    releaseBusy();
                }

            } else {
                logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in AddPreFilter");
                results = RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
            }
            return results.getValue();
        }

        /**
         * Deletes the current list of pre-filters.
         * 
         * @param readerHandle
         *                     handle of the reader
         * @return RFIDResults value indicating result of operation
         */
        @Override
        public RFIDResults deleteAllPreFilters(int readerHandle) {
            RFIDResults results = RFIDResults.RFID_API_PARAM_ERROR;
            logger.log(Level.INFO, "DeleteAllPreFilters");
            if (tryAcquireBusy()) {
                logError(RFIDResults.RFID_API_SUCCESS, "");
                try {

                    Command_SetSelectRecords selectRecs = new Command_SetSelectRecords();
                    // The same one-null-slot shape is what deletePreFilter sends when it removes
                    // the only remaining record.
                    selectRecs.SelectRecord = new Param_SelectRecord[1]; // cant send null or empty object.
                    sendCommand(selectRecs);
                    results = getStatus("SetSelectRecords", (Command) null);
                    // doSelect is cleared only on a reported success; after a failure it keeps its
                    // previous value.
                    if (results == RFIDResults.RFID_API_SUCCESS)
                        doSelect = false;
                } catch (IOException ex) {
                    logger.log(Level.WARNING, "IO Error occurred in sending commands", ex);
                    logError(RFIDResults.RFID_COMM_SEND_ERROR, "IO Error occurred in sending commands");
                    results = RFIDResults.RFID_COMM_SEND_ERROR;
                } finally {
                    releaseBusy();
                }

            } else {
                logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in DeleteAllPreFilters");
                results = RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
            }
            return results;
        }

        /**
         * Deletes the pre-filter matching the given filter index.
         * 
         * @param readerHandle
         *                     handle of the reader
         * @param antennaId
         *                     antenna id
         * @param filterIndex
         *                     index of the pre-filter
         * @return RFIDResults value indicating result of operation
         */
        @Override
        public int deletePreFilter(int readerHandle, short antennaId, int filterIndex) {

            RFIDResults results = RFIDResults.RFID_API_PARAM_ERROR;
            logger.log(Level.INFO, "DeletePreFilter");

            if (tryAcquireBusy()) {
                logError(RFIDResults.RFID_API_SUCCESS, "");
                try {

                    // Reads the current records first, because deletion rebuilds and resends the
                    // whole list minus one entry.
                    sendConfigCommand(COMMAND_TYPE.COMMAND_SETSELECTRECORDS, CONFIG_TYPE.CURRENT);

                    Command_SetSelectRecords selectRecs = new Command_SetSelectRecords();

                    results = getStatus("SetSelectRecords", selectRecs);

                    if (results == RFIDResults.RFID_API_SUCCESS) {
                        // A null record array, or an index at or past the record count, returns
                        // FILTER_INVALID_INDEX without sending anything. With three records, the
                        // valid indices are 0..2.
                        if (selectRecs.SelectRecord != null && filterIndex < selectRecs.SelectRecord.length) {
                            // Removing the only record sends the same one-null-slot array as
                            // deleteAllPreFilters, and clears doSelect on success.
                            if (selectRecs.SelectRecord.length == 1) {
                                Command_SetSelectRecords selectRecsToSend = new Command_SetSelectRecords();
                                selectRecsToSend.SelectRecord = new Param_SelectRecord[1];
                                sendCommand(selectRecsToSend);

                                // getstatus returns status of last command sent
                                results = getStatus("SetSelectRecords", (Command) null);
                                if (results == RFIDResults.RFID_API_SUCCESS)
                                    doSelect = false;
                                return results.getValue();
                            } else {
                                Command_SetSelectRecords selectRecsToSend = new Command_SetSelectRecords();

                                // The records are copied into a list so one can be removed by
                                // index, which shifts later records down by one. For example,
                                // [a,b,c] with index 1 becomes [a,c], so c's index drops from 2 to
                                // 1 in the next getPreFilterList.
                                ArrayList<Param_SelectRecord> filterList = new ArrayList<Param_SelectRecord>();
                                Collections.addAll(filterList, selectRecs.SelectRecord);
                                filterList.remove(filterIndex);
                                filterList.trimToSize();
                                // into new array
                                selectRecsToSend.SelectRecord = new Param_SelectRecord[selectRecs.SelectRecord.length
                                        - 1];
                                filterList.toArray(selectRecsToSend.SelectRecord);
                                sendCommand(selectRecsToSend);

                                // getstatus returns status of last command sent
                                results = getStatus("SetSelectRecords", (Command) null);
                                // doSelect stays set here because at least one record remains on
                                // the reader.
                                return results.getValue();
                            }
                        } else {
                            logError(RFIDResults.RFID_FILTER_INVALID_INDEX, "");
                            return RFIDResults.RFID_FILTER_INVALID_INDEX.getValue();
                        }
                    } else {
                        // The fetch of the current records failed, so its status is returned
                        // unchanged.
                        logger.log(Level.INFO, "DeletePreFilter results value: " + results.getValue());
                        return results.getValue();
                    }

                } catch (IOException ex) {
                    logger.log(Level.WARNING, "IO Error occurred in sending commands", ex);
                    logError(RFIDResults.RFID_COMM_SEND_ERROR, "IO Error occurred in sending commands");
                    results = RFIDResults.RFID_COMM_SEND_ERROR;
                } finally {
                    releaseBusy();
                }

            } else {
                logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in DeletePreFilter");
                results = RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
            }

            return results.getValue();
        }

        /**
         * Returns the string description of the RFID Result.
         * 
         * @param results
         *                    RFIDResults to describe
         * @return String describing result
         */
        @Override
        public String describeResult(RFIDResults results) {
            return results.toString();
        }

        /**
         * Copies the stored errorRecord field by field into the caller's readerEvent, including
         * each timestamp component; nothing is requested from the reader. When no record is
         * stored, UNKNOWN_ERROR is returned and readerEvent is left untouched.
         */
        @Override
        public RFIDResults getReaderTime(int readerHandle, ReaderEvent readerEvent) {
            if (this.errorRecord == null) {
                return RFIDResults.RFID_API_UNKNOWN_ERROR;
            }
            readerEvent.description = this.errorRecord.description;
            readerEvent.message = this.errorRecord.message;
            readerEvent.result = this.errorRecord.result;
            readerEvent.eventCode = this.errorRecord.eventCode;
            // Values go into the caller's existing timestamp object, which is not replaced, so
            // readerEvent.timestamp must already be allocated.
            readerEvent.timestamp.Year = this.errorRecord.timestamp.Year;
            readerEvent.timestamp.Month = this.errorRecord.timestamp.Month;
            readerEvent.timestamp.Day = this.errorRecord.timestamp.Day;
            readerEvent.timestamp.DayOfWeek = this.errorRecord.timestamp.DayOfWeek;
            readerEvent.timestamp.Hour = this.errorRecord.timestamp.Hour;
            readerEvent.timestamp.Minute = this.errorRecord.timestamp.Minute;
            readerEvent.timestamp.Second = this.errorRecord.timestamp.Second;
            readerEvent.timestamp.Milliseconds = this.errorRecord.timestamp.Milliseconds;
            return RFIDResults.RFID_API_SUCCESS;
        }

        /**
         * Purges the tags from the reader cache.
         * 
         * @param readerHandle
         *                     handle of the reader
         * @return RFIDResults value indicating result of operation
         */
        @Override
        public RFIDResults purgeTags(int readerHandle) {
            RFIDResults results = RFIDResults.RFID_API_PARAM_ERROR;

            logger.log(Level.INFO, "PurgeTags");

            if (tryAcquireBusy()) {
                try {
                    // clear the response backlog for queued tags
                    responseBacklog.clear();
                    // send the purge command
                    Command_PurgeTags purgeCommand = new Command_PurgeTags();
                    // The local backlog is cleared first, inside the same lock, so both it and the
                    // reader's cache are emptied in one operation.
                    sendCommand(purgeCommand);

                    // get the final status
                    results = getStatus("PurgeTags", (Command) null);
                    // The logged value is the purge status read back from the reader.
                    logger.log(Level.INFO, "PurgeTags results value: " + results.getValue());
                } catch (IOException ex) {
                    logger.log(Level.WARNING, "IO Error occurred in sending purgetag command", ex);
                    logError(RFIDResults.RFID_COMM_SEND_ERROR, "IO Error occurred in sending purgetag command");
                    results = RFIDResults.RFID_COMM_SEND_ERROR;
                } finally {
                    releaseBusy();
                }

            } else {
                logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in PurgeTags");
                results = RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
            }
            return results;
        }

        /**
         * Sends the command for fetching the queued tags on the reader
         * 
         * @param readerHandle
         *                     handle of the reader
         * @return RFIDResults value indicating result of operation
         */
        @Override
        public RFIDResults getBatchedTags(int readerHandle) {

            // Unlike the other commands here, this takes no busy lock and does not log SUCCESS
            // first, so it can run while another operation holds the lock. Only the command status
            // is returned, not any tags.
            try {
                Command_GetTags getTagsCommand = new Command_GetTags();
                sendCommand(getTagsCommand);
                // get the final status
                RFIDResults results = getStatus("GetTags", (Command) null);
                logger.log(Level.INFO, "GetBatchedTags results : " + results);
                return results;
            } catch (IOException ex) {
                logger.log(Level.WARNING, "IO Error occurred in sending getbatchedtag command", ex);
                logError(RFIDResults.RFID_COMM_SEND_ERROR, "IO Error occurred in sending getbatchedtag command");
                return RFIDResults.RFID_COMM_SEND_ERROR;
            }

        }

        /*
         * Gets the list of filters set on the reader and adds them to the given list.
         */
        @Override
        public RFIDResults getPreFilterList(ArrayList filters) {
            RFIDResults results = RFIDResults.RFID_API_PARAM_ERROR;
            logger.log(Level.INFO, "getPreFilterList");
            if (tryAcquireBusy()) {
                logError(RFIDResults.RFID_API_SUCCESS, "");
                try {

                    // Fetches the current records from the reader, then rebuilds each one as a
                    // PreFilter, reversing toSelectRecord.
                    sendConfigCommand(COMMAND_TYPE.COMMAND_SETSELECTRECORDS, CONFIG_TYPE.CURRENT);
                    Command_SetSelectRecords selectRecs = new Command_SetSelectRecords();
                    results = getStatus("SetSelectRecords", selectRecs);
                    if (results == RFIDResults.RFID_API_SUCCESS) {
                        // A null record array leaves filters untouched and still returns the
                        // success status.
                        if (selectRecs.SelectRecord != null) {
                            // Set whenever a record array comes back, even an empty one.
                            doSelect = true;
                            PreFilters.PreFilter filter = null;
                            // one entry per filter set on the reader
                            for (int idx = 0; idx < selectRecs.SelectRecord.length; idx++) {
                                // A new PreFilters is created for each entry because PreFilter is
                                // an inner class, so it needs an enclosing instance.
                                PreFilters obj = new PreFilters();
                                filter = obj.new PreFilter(); // generate filter
                                // Turns the stored pattern bytes into a hex string for the
                                // PreFilter.
                                StringBuilder sb = ASCIIUtil.ConvertArrayToString(selectRecs.SelectRecord[idx]
                                        .getMatchPattern(), "byteArray", "HEX");

                                filter.setTagPattern(sb.toString());

                                // bitoffset
                                filter.setBitOffset(selectRecs.SelectRecord[idx].getMaskStartPos());

                                // matchcount-matchlength
                                filter.setTagPatternBitCount(selectRecs.SelectRecord[idx].getMatchLength());
                                // set the membank pointed by filter
                                switch ((selectRecs.SelectRecord[idx].getMaskBank()).getEnumValue()) {
                                    // The mask bank is matched by the enum's string value. Any
                                    // other value leaves the PreFilter's memory bank at its
                                    // default.
                                    case "epc":
                                        filter.setMemoryBank(MEMORY_BANK.MEMORY_BANK_EPC);
                                        break;
                                    case "tid":
                                        filter.setMemoryBank(MEMORY_BANK.MEMORY_BANK_TID);
                                        break;
                                    case "user":
                                        filter.setMemoryBank(MEMORY_BANK.MEMORY_BANK_USER);
                                        break;
                                    case "reserved":
                                        filter.setMemoryBank(MEMORY_BANK.MEMORY_BANK_RESERVED);
                                        break;
                                    default:
                                        break;
                                }

                                // The target is decoded by the enum's numeric value, with 0..3
                                // read as sessions S0..S3 and 4 read as SL.
                                switch ((selectRecs.SelectRecord[idx]).getTarget().getEnumValue()) {
                                    case 0:
                                        filter.StateAwareAction.setTarget(TARGET.TARGET_INVENTORIED_STATE_S0);
                                        break;
                                    case 1:
                                        filter.StateAwareAction.setTarget(TARGET.TARGET_INVENTORIED_STATE_S1);
                                        break;
                                    case 2:
                                        filter.StateAwareAction.setTarget(TARGET.TARGET_INVENTORIED_STATE_S2);
                                        break;
                                    case 3:
                                        filter.StateAwareAction.setTarget(TARGET.TARGET_INVENTORIED_STATE_S3);
                                        break;
                                    case 4:
                                        filter.StateAwareAction.setTarget(TARGET.TARGET_SL);
                                        break;
                                    default:
                                        break;
                                }

                                // Action values 0..7 are decoded in the same order in which
                                // toSelectRecord encodes action ordinals 0..7.
                                switch (selectRecs.SelectRecord[idx].getAction().getEnumValue()) {
                                    case 0:
                                        filter.StateAwareAction
                                                .setStateAwareAction(STATE_AWARE_ACTION.STATE_AWARE_ACTION_INV_A_NOT_INV_B);
                                        break;
                                    case 1:
                                        filter.StateAwareAction.setStateAwareAction(STATE_AWARE_ACTION.STATE_AWARE_ACTION_INV_A);
                                        break;
                                    case 2:
                                        filter.StateAwareAction.setStateAwareAction(STATE_AWARE_ACTION.STATE_AWARE_ACTION_NOT_INV_B);
                                        break;
                                    case 3:
                                        filter.StateAwareAction
                                                .setStateAwareAction(STATE_AWARE_ACTION.STATE_AWARE_ACTION_INV_A2BB2A_NOT_INV_A);
                                        break;
                                    case 4:
                                        filter.StateAwareAction
                                                .setStateAwareAction(STATE_AWARE_ACTION.STATE_AWARE_ACTION_INV_B_NOT_INV_A);
                                        break;
                                    case 5:
                                        filter.StateAwareAction.setStateAwareAction(STATE_AWARE_ACTION.STATE_AWARE_ACTION_INV_B);
                                        break;
                                    case 6:
                                        filter.StateAwareAction.setStateAwareAction(STATE_AWARE_ACTION.STATE_AWARE_ACTION_NOT_INV_A);
                                        break;
                                    case 7:
                                        filter.StateAwareAction
                                                .setStateAwareAction(STATE_AWARE_ACTION.STATE_AWARE_ACTION_NOT_INV_A2BB2A);
                                        break;
                                    default:
                                        break;
                                }

                                // Only doTruncate is consulted. A record with neither flag set
                                // therefore reads back as DO_NOT_TRUNCATE.
                                if (selectRecs.SelectRecord[idx].getDoTruncate()) {
                                    filter.setTruncateAction(TRUNCATE_ACTION.TRUNCATE_ACTION_TRUNCATE);
                                } else {
                                    filter.setTruncateAction(TRUNCATE_ACTION.TRUNCATE_ACTION_DO_NOT_TRUNCATE);
                                }

                                // The index is the record's position in the reader's list, which
                                // is the filterIndex that deletePreFilter expects.
                                filter.setFilterIndex(idx);
                                // Entries are appended to the caller's list without clearing it
                                // first, so any entries already there remain.
                                filters.add(filter);
                            }
                        }
                    }
                    // This early return still passes through the finally, which releases the lock.
                    logger.log(Level.INFO, "getPreFilterList results : " + results);
                    return results;
                } catch (IOException ex) {
                    logger.log(Level.WARNING, "IO Error occurred in fetching selectrecords settings", ex);
                    logError(RFIDResults.RFID_COMM_SEND_ERROR,
                            "IO Error occurred in fetching selectrecords settings");
                    results = RFIDResults.RFID_COMM_SEND_ERROR;
                } finally {
                    releaseBusy();
                }
            } else {
                // The lock is held by another operation, so the reader is not queried and filters
                // is left unchanged.
                logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in getPreFilterList");
                results = RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
            }
            return results;
        }
    }
