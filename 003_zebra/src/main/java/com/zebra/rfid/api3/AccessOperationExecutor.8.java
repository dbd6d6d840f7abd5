/*
 * Configures a reader's antennas and pre-filters, purges tags and requests batched tags by sending
 * ASCII_SDK commands and reading back their status. Most methods share one sequence: take the
 * operation lock, log an empty success error, optionally fetch current settings with
 * sendConfigCommand plus getStatus, build or edit a command, send it with sendCommand, return the
 * status from getStatus, and release the lock in finally. The static doSelect flag, shared across
 * every instance, is set when select records are sent and cleared after they are successfully
 * emptied. Results return as RFIDResults or as their int value, matching each overridden
 * signature.
 */
package com.zebra.rfid.api3;
import com.zebra.ASCII_SDK.COMMAND_TYPE;
import com.zebra.ASCII_SDK.CONFIG_TYPE;
import com.zebra.ASCII_SDK.Command;
import com.zebra.ASCII_SDK.Command_GetTags;
import com.zebra.ASCII_SDK.Command_PurgeTags;
import com.zebra.ASCII_SDK.Command_SetAntennaConfiguration;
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
import java.util.logging.Logger;

class AccessOperationExecutor extends ReaderBase {
    /**
     * Static and bounded to 10 entries, so a single queue is shared by all instances of this
     * class.
     */
    protected static BlockingQueue<ResponseMsg> statusResponses = new ArrayBlockingQueue<>(10);
    /**
     * Static, so the flag reflects the last filter change made through any instance, not just this
     * one.
     */
    private static boolean doSelect = false;
    /**
     * Reuses RFIDReader's logger so messages from both classes go to the same logger.
     */
    public static final Logger logger = RFIDReader.logger;
    private int timeoutMillis = 5000;
    private ReaderSettings readerSettings;
    private BlockingQueue<IMsg> messageQueue = new LinkedBlockingQueue<>();
    private BlockingQueue<Object> eventQueue = new LinkedBlockingQueue<>();
    /**
     * Bounded at 120000 entries; purgeTags empties it before sending its purge command.
     */
    private BlockingQueue<ResponseMsg> responseQueue = new ArrayBlockingQueue<>(120000);
    private Integer pendingRequestId = null;
    private OPERATION_END_SUMMARY operationEndSummary = null;

    /**
     * Fetches the reader's current antenna configuration, overwrites power, tari or link profile
     * from whichever argument is non-null, and sends the edited configuration back. Index limits
     * come from the MAX_POWER reader property.
     */
    @Override
    public RFIDResults setAntennaConfig(int readerID, short antennaID, Antennas.Config config,
                                        Antennas.AntennaRfConfig rfConfig, Antennas.RFMode rfMode) {
        logger.log(Level.INFO, "SetAntennaConfig");

        if (acquireOperationLock()) {
            logError(RFIDResults.RFID_API_SUCCESS, "");

            // Without a MAX_POWER property the limit stays 0, so any transmit power index above 0
            // is rejected. With MAX_POWER "300", index 300 passes and index 301 returns
            // RFID_API_PARAM_OUT_OF_RANGE.
            int maxPower = 0;
            if (ReaderSettings.properties.containsKey("MAX_POWER")) {
                maxPower = Integer.parseInt(ReaderSettings.properties.get("MAX_POWER"));
            }

            try {
                // fetch the current antenna configuration before changing it
                sendConfigCommand(COMMAND_TYPE.COMMAND_SETANTENNACONFIGURATION, CONFIG_TYPE.CURRENT);
                // The same object is handed to getStatus and later edited and sent, so fields not
                // set below keep whatever values getStatus left in it.
                Command_SetAntennaConfiguration antennaConfig = new Command_SetAntennaConfiguration();
                RFIDResults result = getStatus("SetAntennaConfiguration", antennaConfig);

                // A failed fetch returns before anything is sent, leaving the reader's
                // configuration untouched.
                if (result != RFIDResults.RFID_API_SUCCESS) {
                    return result;
                }

                // Only one argument is applied, in the order config, rfConfig, rfMode. If all
                // three are null, the fetched configuration is sent back unchanged.
                if (config != null) {
                    if (config.getTransmitPowerIndex() > maxPower) {
                        return RFIDResults.RFID_API_PARAM_OUT_OF_RANGE;
                    }
                    // The power sent is the level getPowerLevel derives from the index, not the
                    // index itself.
                    antennaConfig.setPower(getPowerLevel(config.getTransmitPowerIndex()));
                } else if (rfConfig != null) {
                    if (rfConfig.getTransmitPowerIndex() > maxPower) {
                        return RFIDResults.RFID_API_PARAM_OUT_OF_RANGE;
                    }
                    antennaConfig.setPower(getPowerLevel(rfConfig.getTransmitPowerIndex()));
                    antennaConfig.setTari((int) rfConfig.getTari());
                    antennaConfig.setLinkProfileIndex((short) (int) rfConfig.getrfModeTableIndex());
                } else if (rfMode != null) {
                    antennaConfig.setLinkProfileIndex((short) rfMode.getTableIndex());
                    antennaConfig.setTari(rfMode.getTari());
                }

                // Passing a null command to getStatus reads only the status of this set command.
                // Its result is the method's result.
                sendCommand(antennaConfig);
                return getStatus("SetAntennaConfiguration", (Command) null);
            } catch (IOException e) {
                releaseOperationLock();
                logger.log(Level.WARNING, "IO Error occurred in sending antennaconfiguration command", e);
                logError(RFIDResults.RFID_COMM_SEND_ERROR, "IO Error occurred in sending antennaconfiguration command");
                return RFIDResults.RFID_COMM_SEND_ERROR;
            } finally {
                releaseOperationLock();
            }
        } else {
            logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in SetAntennaConfig");
            return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
        }
    }

    /**
     * Appends one state-aware filter after the reader's current select records and writes the new
     * filter's position into id[0]. The status is returned as an int value of RFIDResults.
     */
    @Override
    public int addPreFilter(int readerID, short antennaID, FilterSpec filter, int[] id) {
        logger.log(Level.INFO, "AddPreFilter");

        if (acquireOperationLock()) {
            RFIDResults rfidResults1 = RFIDResults.RFID_API_SUCCESS;

            logError(rfidResults1, "");

            try {
                //check for free space in setselectrecords before adding the filter
                sendConfigCommand(COMMAND_TYPE.COMMAND_SETSELECTRECORDS, CONFIG_TYPE.CURRENT);
                Command_SetSelectRecords getResponseMsg = new Command_SetSelectRecords();
                RFIDResults result = getStatus("SetSelectRecords", getResponseMsg);

                if (result == RFIDResults.RFID_API_SUCCESS) {
                    // Only FILTER_ACTION_STATE_AWARE is accepted. Any other action logs a
                    // parameter error and returns RFID_API_PARAM_ERROR.
                    if (filter.action == FILTER_ACTION.FILTER_ACTION_STATE_AWARE) {

                        Param_SelectRecord oneFilter = buildSelectRecord(filter);

                        Command_SetSelectRecords setFilters = new Command_SetSelectRecords();

                        int size = 0;

                        // A response with no SelectRecord array is treated as zero existing
                        // filters.
                        if (getResponseMsg.SelectRecord != null)
                            size = getResponseMsg.SelectRecord.length;

                        // With four records already on the reader, nothing is sent and
                        // RFID_FILTER_MAX_FILTERS_EXCEEDED is returned.
                        if (size == 4)//max 4 filters allowed
                        {
                            logError(RFIDResults.RFID_FILTER_MAX_FILTERS_EXCEEDED, "Exceeded maximum number of filters");
                            return RFIDResults.RFID_FILTER_MAX_FILTERS_EXCEEDED.getValue();
                        }

                        // The existing records are copied in order and the new one goes last. With
                        // 2 existing records the array has length 3, slots 0 and 1 are copied, and
                        // the new filter lands at slot 2.
                        setFilters.SelectRecord = new Param_SelectRecord[size + 1];

                        int i = 0;
                        for (; i < size; i++)
                            setFilters.SelectRecord[i] = getResponseMsg.SelectRecord[i];

                        setFilters.SelectRecord[i] = oneFilter;

                        // The caller's array must have at least one slot. id[0] and doSelect are
                        // set before the command is sent, so they change even if sending fails.
                        id[0] = size;
                        doSelect = true;

                        sendCommand(setFilters);

                        return getStatus("SetSelectRecords", (Command) null).getValue();
                    } else if (filter.action != FILTER_ACTION.FILTER_ACTION_STATE_AWARE)
                        logError(RFIDResults.RFID_API_PARAM_ERROR, "StateAware filter action not set");
                    else if (filter.action == FILTER_ACTION.FILTER_ACTION_STATE_UNAWARE)
                        logError(RFIDResults.RFID_API_PARAM_ERROR, "StateUnAware filter action not supported");

                    /**
                     * invalid action
                     */
                    return RFIDResults.RFID_API_PARAM_ERROR.getValue();
                } else {
                    logger.log(Level.INFO, "AddPreFilter results value: " + result.getValue());
                    return result.getValue();
                }

            } catch (IOException e) {
                logger.log(Level.WARNING, "IO Error occurred in fetching setselectrecords settings", e);
                logError(RFIDResults.RFID_COMM_SEND_ERROR, "IO Error occurred in fetching setselectrecords settings");
                return RFIDResults.RFID_COMM_SEND_ERROR.getValue();
            } finally {
                releaseOperationLock();
            }
        } else {
            logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in AddPreFilter");
            return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE.getValue();
        }
    }

    /**
     * Replaces the reader's whole select-record set with the given filters instead of appending,
     * and optionally sends query parameters built from singulationControl. Both commands go out
     * before either status is read.
     */
    @Override
    public int addPreFilters(int i, FilterSpec[] filters, Antennas.SingulationControl singulationControl) {
        logger.log(Level.INFO, "AddPreFilter Array");

        if (acquireOperationLock()) {
            RFIDResults rfidResults1 = RFIDResults.RFID_API_SUCCESS;

            logError(rfidResults1, "");

            try {

                Command_SetSelectRecords setFilters = new Command_SetSelectRecords();
                int size = filters.length;
                // An empty filters array still yields a one-slot array holding null, the same
                // shape deleteAllPreFilters sends.
                setFilters.SelectRecord = new Param_SelectRecord[Math.max(size, 1)];
                for (int j = 0; j < size; j++) {
                    setFilters.SelectRecord[j] = buildSelectRecord(filters[j]);
                }
                doSelect = true;
                sendCommand(setFilters);

                if (singulationControl != null) {
                    sendCommand(buildQueryParams(singulationControl));
                }

                // Statuses are read in the order the commands were sent, select records first.
                RFIDResults r = getStatus("SetSelectRecords", (Command) null);

                // When query parameters were sent, their status replaces the select-record status
                // as the returned value.
                if (singulationControl != null) {
                    r = getStatus("SetQueryParams", (Command) null);
                }
                return r.getValue();
            } catch (IOException e) {
                logger.log(Level.WARNING, "IO Error occurred in fetching setselectrecords settings", e);
                logError(RFIDResults.RFID_COMM_SEND_ERROR, "IO Error occurred in fetching setselectrecords settings");
                return RFIDResults.RFID_COMM_SEND_ERROR.getValue();
            } finally {
                releaseOperationLock();
            }
        } else {
            logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in AddPreFilter");
            return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE.getValue();
        }
    }

    /**
     * Clears every select record by sending a one-slot array whose only entry is null.
     */
    @Override
    public RFIDResults deleteAllPreFilters(int readerID) {
        logger.log(Level.INFO, "DeleteAllPreFilters");

        if (acquireOperationLock()) {
            RFIDResults rfidResults1 = RFIDResults.RFID_API_SUCCESS;

            logError(rfidResults1, "");
            try {
                Command_SetSelectRecords setFilters = new Command_SetSelectRecords();
                setFilters.SelectRecord = new Param_SelectRecord[1];

                sendCommand(setFilters);

                RFIDResults r = getStatus("SetSelectRecords", (Command) null);
                // doSelect is cleared only when the reader reports success, so a failed clear
                // leaves it set.
                if (r == RFIDResults.RFID_API_SUCCESS)
                    doSelect = false;

                return r;
            } catch (IOException e) {
                logger.log(Level.WARNING, "IO Error occurred in sending commands", e);
                logError(RFIDResults.RFID_COMM_SEND_ERROR, "IO Error occurred in sending commands");
                return RFIDResults.RFID_COMM_SEND_ERROR;
            } finally {
                releaseOperationLock();
            }
        } else {
            logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in DeleteAllPreFilters");
            return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
        }
    }

    /**
     * Removes the filter at position id from the reader's current select records by fetching them
     * and sending back the list without it.
     */
    @Override
    public int deletePreFilter(int readerID, short antennaID, int id) {
        logger.log(Level.INFO, "DeletePreFilter");

        if (acquireOperationLock()) {
            logError(RFIDResults.RFID_API_SUCCESS, "");
            try {
                // fetch the current select records before removing one
                sendConfigCommand(COMMAND_TYPE.COMMAND_SETSELECTRECORDS, CONFIG_TYPE.CURRENT);
                Command_SetSelectRecords getResponseMsg = new Command_SetSelectRecords();
                RFIDResults result = getStatus("SetSelectRecords", getResponseMsg);

                if (result == RFIDResults.RFID_API_SUCCESS) {

                    // id must be below the current record count. A reader with no records, or id 3
                    // with three records, returns RFID_FILTER_INVALID_INDEX.
                    if ((getResponseMsg.SelectRecord == null) || (id >= getResponseMsg.SelectRecord.length)) {
                        logError(RFIDResults.RFID_FILTER_INVALID_INDEX, "");

                        return RFIDResults.RFID_FILTER_INVALID_INDEX.getValue();
                    }

                    // Removing the last remaining filter sends the same one-null-slot array as
                    // deleteAllPreFilters and clears doSelect on success.
                    if (getResponseMsg.SelectRecord.length == 1) {  //only one filter present
                        Command_SetSelectRecords setFilters = new Command_SetSelectRecords();
                        setFilters.SelectRecord = new Param_SelectRecord[1];

                        sendCommand(setFilters);

                        RFIDResults r = getStatus("SetSelectRecords", (Command) null);
                        if (r == RFIDResults.RFID_API_SUCCESS)
                            doSelect = false;

                        return r.getValue();
                    } else {
                        Command_SetSelectRecords setFilters = new Command_SetSelectRecords();
                        ArrayList<Param_SelectRecord> _temp = new ArrayList<Param_SelectRecord>();
                        Collections.addAll(_temp, getResponseMsg.SelectRecord);
                        // id is an int, so this is ArrayList.remove(int), which removes by
                        // position. With records A, B, C and id 1, the list becomes A, C.
                        _temp.remove(id);
                        _temp.trimToSize();

                        // The target array is sized exactly one shorter than the fetched records,
                        // so toArray fills it in place instead of allocating a new one.
                        setFilters.SelectRecord = new Param_SelectRecord[getResponseMsg.SelectRecord.length - 1];
                        _temp.toArray(setFilters.SelectRecord);

                        sendCommand(setFilters);

                        return getStatus("SetSelectRecords", (Command) null).getValue();

                    }

                } else {
                    logger.log(Level.INFO, "DeletePreFilter results value: " + result.getValue());
                    return result.getValue();
                }

            } catch (IOException e) {
                logger.log(Level.WARNING, "IO Error occurred in sending commands", e);
                logError(RFIDResults.RFID_COMM_SEND_ERROR, "IO Error occurred in sending commands");
                return RFIDResults.RFID_COMM_SEND_ERROR.getValue();
            } finally {
                releaseOperationLock();
            }
        } else {
            logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in DeletePreFilter");
            return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE.getValue();
        }
    }

    /**
     * Returns the enum constant's toString text.
     */
    @Override
    public String describeResult(RFIDResults rfidResults) {

        return rfidResults.toString();
    }

    /**
     * Source that copyTimestamp copies from; until it is set, copyTimestamp reports an unknown
     * error.
     */
    private ReaderInfo cachedTimestamp;

    /**
     * Copies the cached summary, details, count, state and each timestamp field into the caller's
     * ReaderInfo, field by field.
     */
    @Override
    public RFIDResults copyTimestamp(int readerID, ReaderInfo info) {
        if (cachedTimestamp == null)
            return RFIDResults.RFID_API_UNKNOWN_ERROR;

        info.summary = cachedTimestamp.summary;
        info.details = cachedTimestamp.details;
        info.count = cachedTimestamp.count;
        info.state = cachedTimestamp.state;

        // info.timestamp must already exist, since its fields are assigned directly and not
        // replaced.
        info.timestamp.Year = cachedTimestamp.timestamp.Year;
        info.timestamp.Month = cachedTimestamp.timestamp.Month;
        info.timestamp.Day = cachedTimestamp.timestamp.Day;
        info.timestamp.DayOfWeek = cachedTimestamp.timestamp.DayOfWeek;
        info.timestamp.Hour = cachedTimestamp.timestamp.Hour;
        info.timestamp.Minute = cachedTimestamp.timestamp.Minute;
        info.timestamp.Second = cachedTimestamp.timestamp.Second;
        info.timestamp.Milliseconds = cachedTimestamp.timestamp.Milliseconds;

        return RFIDResults.RFID_API_SUCCESS;
    }

    /**
     * Asks the reader to purge its tags and returns the status reported for the purge command.
     */
    @Override
    public RFIDResults purgeTags(int readerID) {
        logger.log(Level.INFO, "PurgeTags");

        if (acquireOperationLock()) {
            RFIDResults rfidResults = RFIDResults.RFID_API_SUCCESS;
            try {
                // Emptying responseQueue first drops any responses queued before the purge.
                responseQueue.clear();

                sendCommand(new Command_PurgeTags());

                rfidResults = getStatus("PurgeTags", (Command) null);
                logger.log(Level.INFO, "PurgeTags results value: " + rfidResults.getValue());
                return rfidResults;
            } catch (IOException e) {

                logger.log(Level.WARNING, "IO Error occurred in sending purgetag command", e);
                logError(RFIDResults.RFID_COMM_SEND_ERROR, "IO Error occurred in sending purgetag command");
                return RFIDResults.RFID_COMM_SEND_ERROR;
            } finally {
                releaseOperationLock();
            }

        } else {
            logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in PurgeTags");
            return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
        }

    }

    /**
     * Requests the reader's batched tags and returns the GetTags status. Unlike the other
     * operations here, it runs without taking the operation lock.
     */
    @Override
    public RFIDResults getBatchedTags(int readerId) {
        try {
            sendCommand(new Command_GetTags());
            RFIDResults rfidResults = getStatus("GetTags", (Command) null);
            logger.log(Level.INFO, "GetBatchedTags results : " + rfidResults);
            return rfidResults;
        } catch (IOException e) {
            logger.log(Level.WARNING, "IO Error occurred in sending getbatchedtag command", e);
            logError(RFIDResults.RFID_COMM_SEND_ERROR, "IO Error occurred in sending getbatchedtag command");
            return RFIDResults.RFID_COMM_SEND_ERROR;
        }

    }

}
