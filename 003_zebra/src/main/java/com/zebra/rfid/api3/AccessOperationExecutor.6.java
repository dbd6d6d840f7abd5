/*
 * Sends operation and configuration commands to an RFID reader and turns each reply into an
 * RFIDResults code. Every public entry point follows one pattern. It takes the operation lock,
 * resets the recorded error, and sends one command through sendCommand or sendConfigCommand. It
 * then reads the outcome through getStatus and releases the lock in a finally block. Start
 * commands (inventory, brand check, tag locate) and stop commands (abort) are paired by the
 * caller. The getters read the reader's current report-config and query-param settings back into
 * the caller's TagStorageSettings or SingulationControl object.
 */
package com.zebra.rfid.api3;

import com.zebra.ASCII_SDK.ASCIIUtil;
import com.zebra.ASCII_SDK.COMMAND_TYPE;
import com.zebra.ASCII_SDK.CONFIG_TYPE;
import com.zebra.ASCII_SDK.Command;
import com.zebra.ASCII_SDK.Command_BrandCheck;
import com.zebra.ASCII_SDK.Command_Inventory;
import com.zebra.ASCII_SDK.Command_LocateTag;
import com.zebra.ASCII_SDK.Command_SetQueryParams;
import com.zebra.ASCII_SDK.Command_SetReportConfig;
import com.zebra.ASCII_SDK.Command_abort;
import com.zebra.ASCII_SDK.Param_AccessConfig;

import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Performs reader operations such as inventory, brand check and tag locationing,
 * and reads and writes the related reader settings.
 */
class AccessOperationExecutor extends ReaderBase
{
    /**
     * Static, so one value is shared by every instance; in this class it is only read, by
     * performInventory, to fill the select flag of the inventory access config.
     */
    private static boolean doSelect = false;
    /**
     * Shares the reader-wide logger, so messages from this executor appear in the same log as
     * RFIDReader's.
     */
    public static final Logger logger = RFIDReader.LOGGER;
    private int timeoutMs = 5000;
    private BlockingQueue<Object> eventQueue = new LinkedBlockingQueue<Object>();
    private ArrayList<TagAccess.Sequence.Operation> operations = new ArrayList<TagAccess.Sequence.Operation>();
    private Integer batchId = null;
    private BATCH_MODE_EVENT batchModeEvent = null;
    private ReaderInfo cachedTimestamp;

    /**
     * Set back to 1 by each call that starts an operation (inventory, brand check, tag locate); no
     * method here reads it.
     */
    private int operationCount = 1;

    /**
     * Starts inventory on the device.
     *
     * @param deviceId    Device identifier
     * @param filter      FilterHolder object for inventory filter criteria.
     */
    @Override
    protected RFIDResults performInventory(int deviceId, FilterHolder filter,
                                           AntennaInfo antennaInfo, TriggerInfo triggerInfo) {
        logger.log(Level.INFO, "PerformInventory");
        RFIDResults rfidStatus  = RFIDResults.RFID_API_SUCCESS;
        // Only one command exchange may run at a time; if the lock cannot be taken, nothing is
        // sent and the method falls through to the lock-failure return below.
        if (acquireOperationLock()) {
            try {
                // Records success with an empty message before sending, so an error left by an
                // earlier call is not reported for this one.
                logError(RFIDResults.RFID_API_SUCCESS, "");
                operationCount = 1;
                Command cmd = new Command_Inventory();
                Param_AccessConfig access = new Param_AccessConfig();
                // Copies the static flag into the access config; with doSelect false the command
                // is sent with select disabled.
                if (doSelect) {
                    access.setDoSelect(true);
                } else {
                    access.setDoSelect(false);
                }
                ((Command_Inventory) cmd).AccessConfig= access;
                sendCommand(cmd);
                // Passing null means no reply fields are parsed back; only the status of the
                // Inventory reply is returned, unchanged.
                rfidStatus = getStatus("Inventory", null);

                return rfidStatus;

            } catch (IOException e) {
                logger.log(Level.WARNING, "IO Error occurred in sending inventory command", e);
                String errorMsg = "IO Error occurred in sending inventory command";
                logError(RFIDResults.RFID_COMM_SEND_ERROR, errorMsg);
                return RFIDResults.RFID_COMM_SEND_ERROR;
            } finally {
                // Runs for every return and exception inside the try, so the lock taken above is
                // always released, and it is released only when it was actually acquired.
                releaseOperationLock();
            }
        } else {
            String errorMsg = "LOCK_ACQUIRE_FAILURE in PerformInventory";
            logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, errorMsg);
        }
        // Reached only when acquireOperationLock returned false, since every path through the try
        // either returns or throws.
        return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
    }

    /**
     * Stops inventory
     *
     * @param deviceId specifies the device specific identifier.
     * @return @see RFIDResults
     */
    @Override
    protected RFIDResults stopInventory(int deviceId)
    {
        logger.log(Level.INFO, "StopInventory");
        RFIDResults rfidStatus  = RFIDResults.RFID_API_SUCCESS;
        if (acquireOperationLock()) {
            logError(RFIDResults.RFID_API_SUCCESS, "");
            try {
                // Stopping inventory is done by sending the generic abort command, the same one
                // stopAccess and stopTagLocation send.
                sendCommand(new Command_abort());
                // Cleared only after the abort was sent without an IOException; if sending fails
                // the flag keeps its previous value. Unlike the other two abort senders, this one
                // changes the flag.
                CommandChannel.eventExpected = false;
                rfidStatus = getStatus("abort", null);
                return rfidStatus;

            } catch (IOException e) {
                logger.log(Level.WARNING, "IO Error occurred in sending stop command", e);
                String errorMsg = "IO Error occurred in sending stop command";
                logError(RFIDResults.RFID_COMM_SEND_ERROR, errorMsg);
                return RFIDResults.RFID_COMM_SEND_ERROR;
            } finally {
                releaseOperationLock();
            }
        } else {
            String errorMsg = "LOCK_ACQUIRE_FAILURE in StopInventory";
            logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, errorMsg);
        }
        return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
    }

    /**
     * initiates a brand check.
     *
     * @param deviceId specifies the device specific identifier.
     * @param brandId  brand string.
     * @param epclen   epc length.
     * @return @see RFIDResults
     */
    @Override
    protected RFIDResults performBrandCheck(int deviceId, String brandId, int epclen) {
        logger.log(Level.INFO, "PerformBrandCheck");
        RFIDResults rfidStatus  = RFIDResults.RFID_API_SUCCESS;
        if (acquireOperationLock()) {
            try {
                logError(RFIDResults.RFID_API_SUCCESS, "");
                operationCount = 1;
                //brand is base 16, convert string to int
                int brandid = Integer.parseInt(brandId, 16);
                Command_BrandCheck brandcmd = new Command_BrandCheck();
                brandcmd.setbrandid(brandid);
                // Narrowing cast: values up to 32767 pass through unchanged, but 70000 would
                // become 4464 (70000 − 65536).
                brandcmd.setepclength((short) epclen);
                sendCommand(brandcmd);
                rfidStatus = getStatus("BrandCheck", null);
                return rfidStatus;

            } catch (NumberFormatException e) {
                logger.log(Level.WARNING, "Number format exception occurred in sending brandcheck command", e);
                String errorMsg = "Number format exception occurred in sending brandcheck command";
                logError(RFIDResults.RFID_API_PARAM_ERROR, errorMsg);
                return RFIDResults.RFID_API_PARAM_ERROR;
            } catch (IOException e) {
                logger.log(Level.WARNING, "IO Error occurred in sending brandcheck command", e);
                String errorMsg = "IO Error occurred in sending brandcheck command";
                logError(RFIDResults.RFID_COMM_SEND_ERROR, errorMsg);
                return RFIDResults.RFID_COMM_SEND_ERROR;
            } finally {
                releaseOperationLock();
            }
        } else {
            String errorMsg = "LOCK_ACQUIRE_FAILURE in PerformBrandCheck";
            logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, errorMsg);
        }
        return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;

    }

    /**
     * Stops access operations
     *
     * @param deviceId specifies the device specific identifier.
     * @return @see RFIDResults
     */
    @Override
    protected RFIDResults stopAccess(int deviceId)
    {
        logger.log(Level.INFO, "StopAccess");
        RFIDResults rfidStatus  = RFIDResults.RFID_API_SUCCESS;
        if (acquireOperationLock()) {
            logError(RFIDResults.RFID_API_SUCCESS, "");

            try {
                // Sends the same abort as stopInventory but leaves CommandChannel.eventExpected
                // untouched.
                sendCommand(new Command_abort());
                rfidStatus = getStatus("abort", null);
                return rfidStatus;

            } catch (IOException e) {
                logger.log(Level.WARNING, "IO Error occurred in sending abort/stopAccess command", e);
                String errorMsg = "IO Error occurred in sending abort/stopAccess command";
                logError(RFIDResults.RFID_COMM_SEND_ERROR, errorMsg);
                return RFIDResults.RFID_COMM_SEND_ERROR;
            } finally {
                releaseOperationLock();
            }
        } else {
            String errorMsg = "LOCK_ACQUIRE_FAILURE in StopAccess";
            logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, errorMsg);
        }
        return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
    }

    /**
     * Starts locating the tag with the given EPC, optionally with a mask.
     */
    @Override
    public RFIDResults performTagLocation(int deviceId, String TagID, String mask,AntennaInfo antennaInfo)
    {
        logger.log(Level.INFO, "PerformTagLocationing");
        RFIDResults rfidStatus  = RFIDResults.RFID_API_SUCCESS;
        if (acquireOperationLock()) {
            logError(RFIDResults.RFID_API_SUCCESS, "");

            try {
                operationCount = 1;

                Command_LocateTag cmd = new Command_LocateTag();

                // The EPC text is converted from hex into a byte array by ASCIIUtil before being
                // set on the command.
                cmd.setepc((byte[]) ASCIIUtil.ParseArrayFromString(TagID, "byteArray", "HEX"));
                // The mask is optional: with null, no epm is set and only the EPC is sent.
                if (mask != null)
                    cmd.setepm((byte[]) ASCIIUtil.ParseArrayFromString(mask, "byteArray", "HEX"));
                sendCommand(cmd);
                rfidStatus = getStatus("LocateTag", null);
                return rfidStatus;

            } catch (IOException e) {
                logger.log(Level.WARNING, "IO Error occurred in sending locateTag command", e);
                String errorMsg = "IO Error occurred in sending locateTag command";
                logError(RFIDResults.RFID_COMM_SEND_ERROR, errorMsg);
                return RFIDResults.RFID_COMM_SEND_ERROR;
            } finally {
                releaseOperationLock();
            }
        } else {
            String errorMsg = "LOCK_ACQUIRE_FAILURE in PerformTagLocationing";
            logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, errorMsg);
        }
        return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
    }

    /**
     * Aborts reader operation of locating the tag in RFID zone.
     *
     * @param deviceId specifies the device specific identifier.
     * @return @see RFIDResults
     */
    @Override
    public RFIDResults stopTagLocation(int deviceId)
    {
        logger.log(Level.INFO, "StopTagLocationing");
        RFIDResults rfidStatus  = RFIDResults.RFID_API_SUCCESS;
        if (acquireOperationLock()) {
            logError(RFIDResults.RFID_API_SUCCESS, "");
            try {
                // Ends locationing with the generic abort command; the reply is read under the
                // name "abort", like the other stop methods.
                sendCommand(new Command_abort());
                rfidStatus = getStatus("abort", null);
                return rfidStatus;

            } catch (IOException e) {
                logger.log(Level.WARNING, "IO Error occurred in sending abort/stoptagLocate command", e);
                String errorMsg = "IO Error occurred in sending abort/stoptagLocate command";
                logError(RFIDResults.RFID_COMM_SEND_ERROR, errorMsg);
                return RFIDResults.RFID_COMM_SEND_ERROR;
            } finally {
                releaseOperationLock();
            }
        } else {
            String errorMsg = "LOCK_ACQUIRE_FAILURE in StopTagLocationing";
            logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, errorMsg);
        }
        return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
    }

    /**
     * Retrieves the tag storage attributes configured on the device.
     */
    @Override
    public RFIDResults getTagStorageSettings(TagStorageSettings settings)
    {
        logger.log(Level.INFO, "GetTagStorageSettings");
        RFIDResults rfidStatus  = RFIDResults.RFID_API_SUCCESS;
        if (acquireOperationLock()) {
            logError(RFIDResults.RFID_API_SUCCESS, "");

            try {
                // Asks the reader for its current report configuration rather than sending new
                // values.
                sendConfigCommand(COMMAND_TYPE.COMMAND_SETREPORTCONFIG, CONFIG_TYPE.CURRENT);
                Command_SetReportConfig cmd = new Command_SetReportConfig();
                // The reply fields read below are taken from the cmd object handed to getStatus,
                // so cmd must be passed here rather than null.
                rfidStatus = getStatus("SetReportConfig", cmd);

                // The caller's settings are written only on success; on any failure status they
                // keep whatever they held before the call.
                if(rfidStatus == RFIDResults.RFID_API_SUCCESS)
                {
                    // Fields are added in a fixed order, whatever the reader's order. If only the
                    // seen count and RSSI flags are set, the result is [TAG_SEEN_COUNT,
                    // PEAK_RSSI]. If no flag is set, the result is an empty array, not null.
                    ArrayList<TAG_FIELD> tagField = new ArrayList<TAG_FIELD>();
                    if(cmd.ReportConfig.getIncTagSeenCount())
                        tagField.add(TAG_FIELD.TAG_SEEN_COUNT);
                    if(cmd.ReportConfig.getIncFirstSeenTime())
                        tagField.add(TAG_FIELD.FIRST_SEEN_TIME_STAMP);
                    if(cmd.ReportConfig.getIncLastSeenTime())
                        tagField.add(TAG_FIELD.LAST_SEEN_TIME_STAMP);
                    if(cmd.ReportConfig.getIncPC())
                        tagField.add(TAG_FIELD.PC);
                    if(cmd.ReportConfig.getIncPhase())
                        tagField.add(TAG_FIELD.PHASE_INFO);
                    if(cmd.ReportConfig.getIncRSSI())
                        tagField.add(TAG_FIELD.PEAK_RSSI);
                    if(cmd.ReportConfig.getIncChannelIndex())
                        tagField.add(TAG_FIELD.CHANNEL_INDEX);
                    // Sized exactly to the list, so toArray fills this array and returns it
                    // instead of allocating another.
                    TAG_FIELD[] tagFieldArray= new TAG_FIELD[tagField.size()];
                    settings.setTagFields(tagField.toArray(tagFieldArray));

                }
                logger.log(Level.INFO, "GetTagStorageSettings Reslts : " + rfidStatus);

                return rfidStatus;

            } catch (IOException e) {
                logger.log(Level.WARNING, "IO Error occurred in fetching reportconfig", e);
                String errorMsg = "IO Error occurred in fetching reportconfig";
                logError(RFIDResults.RFID_COMM_SEND_ERROR, errorMsg);
                return RFIDResults.RFID_COMM_SEND_ERROR;
            } finally {
                releaseOperationLock();
            }
        } else {
            String errorMsg = "LOCK_ACQUIRE_FAILURE in GetTagStorageSettings";
            logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, errorMsg);
        }
        return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
    }

    /**
     * Configure the various attributes associated with tag read data.
     *
     * @param settings of type TagStorageSettings
     * @return status of the operation
     */
    @Override
    public RFIDResults setTagStorageSettings(int antennaID, TagStorageSettings settings)
    {
        logger.log(Level.INFO, "SetTagStorageSettings");
        RFIDResults rfidStatus  = RFIDResults.RFID_API_SUCCESS;
        if (acquireOperationLock()) {
            logError(RFIDResults.RFID_API_SUCCESS, "");

            try {
                // The whole report configuration is built from settings and sent in one command;
                // antennaID plays no part in what is sent.
                sendCommand(this.buildReportConfig(settings));
                // Passing null skips parsing reply fields; only the status of the SetReportConfig
                // reply is returned.
                rfidStatus = getStatus("SetReportConfig", null);
                return rfidStatus;

            } catch (IOException e) {
                logger.log(Level.WARNING, "IO Error occurred in sending reportconfig command", e);
                String errorMsg = "IO Error occurred in sending reportconfig command";
                logError(RFIDResults.RFID_COMM_SEND_ERROR, errorMsg);
                return RFIDResults.RFID_COMM_SEND_ERROR;
            } finally {
                releaseOperationLock();
            }
        } else {
            String errorMsg = "LOCK_ACQUIRE_FAILURE in SetTagStorageSettings";
            logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, errorMsg);
        }
        return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
    }

    /**
     * Fetches the C1G2 singulation control settings from module.
     */
    @Override
    public RFIDResults getSingulationControl(int deviceID, short antennaId, Antennas.SingulationControl singulationControl)
    {
        logger.log(Level.INFO, "GetSingulationControl");
        RFIDResults rfidStatus  = RFIDResults.RFID_API_SUCCESS;
        if (acquireOperationLock()) {
            logError(RFIDResults.RFID_API_SUCCESS, "");

            try {
                // Requests the current query parameters from the reader; the reply is parsed into
                // cmd by the getStatus call that follows.
                sendConfigCommand(COMMAND_TYPE.COMMAND_SETQUERYPARAMS, CONFIG_TYPE.CURRENT);
                Command_SetQueryParams cmd = new Command_SetQueryParams();
                rfidStatus = getStatus("SetQueryParams", cmd);

                // singulationControl is only written when the query succeeded; otherwise its
                // previous contents stay as they were.
                if(rfidStatus == RFIDResults.RFID_API_SUCCESS) {

                    // The population from the reply is narrowed to short before being stored.
                    singulationControl.setTagPopulation((short)cmd.getPopulation());
                    // Session and inventory state are converted from the reply's enum values
                    // through the SESSION and INVENTORY_STATE lookup helpers.
                    singulationControl.setSession(SESSION.GetSession(cmd.getQuerySession().getEnumValue()));
                    singulationControl.Action.setInventoryState(INVENTORY_STATE.GetInventoryState(cmd.getQueryTarget().getEnumValue()));
                    // The select value is mapped as follows: 0 and 1 give SL_ALL, 2 gives
                    // SL_FLAG_DEASSERTED and 3 gives SL_FLAG_ASSERTED. Any other value matches no
                    // case and leaves the SL flag unchanged.
                    switch (cmd.getQuerySelect().getEnumValue()) {
                        case 0:
                            singulationControl.Action.setSLFlag(SL_FLAG.SL_ALL);
                            break;
                        case 1:
                            singulationControl.Action.setSLFlag(SL_FLAG.SL_ALL);
                            break;
                        case 2:
                            singulationControl.Action.setSLFlag(SL_FLAG.SL_FLAG_DEASSERTED);
                            break;
                        case 3:
                            singulationControl.Action.setSLFlag(SL_FLAG.SL_FLAG_ASSERTED);
                            break;
                    }
                }
                logger.log(Level.INFO, "GetSingulationControl results : " + rfidStatus);

                return rfidStatus;

            } catch (IOException e) {
                logger.log(Level.WARNING, "IO Error occurred in fetching queryparams settings", e);
                String errorMsg = "IO Error occurred in fetching queryparams settings";
                logError(RFIDResults.RFID_COMM_SEND_ERROR, errorMsg);
                return RFIDResults.RFID_COMM_SEND_ERROR;
            } finally {
                releaseOperationLock();
            }
        } else {
            String errorMsg = "LOCK_ACQUIRE_FAILURE in GetSingulationControl";
            logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, errorMsg);
        }
        return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
    }

    /**
     * Configures the C1G2 singulation control settings on the device.
     */
    @Override
    public RFIDResults setSingulationControl(int deviceID, short antennaId, Antennas.SingulationControl singulationControl)
    {
        logger.log(Level.INFO, "SetSingulationControl");
        RFIDResults rfidStatus  = RFIDResults.RFID_API_SUCCESS;
        if (acquireOperationLock()) {
            logError(RFIDResults.RFID_API_SUCCESS, "");

            try {
                // buildQueryParams turns the whole singulation control into one set-query-params
                // command; deviceID and antennaId are not used in building it.
                sendCommand(this.buildQueryParams(singulationControl));
                // Only the status of the SetQueryParams reply is checked; nothing from the reply
                // is copied back into singulationControl.
                rfidStatus = getStatus("SetQueryParams", null);

                return rfidStatus;

            } catch (IOException e) {
                logger.log(Level.WARNING, "IO Error occurred in sending queryparams", e);
                String errorMsg = "IO Error occurred in sending queryparams";
                logError(RFIDResults.RFID_COMM_SEND_ERROR, errorMsg);
                return RFIDResults.RFID_COMM_SEND_ERROR;
            } finally {
                // Releases the lock on every path out of the try, including the IOException
                // return, so a failed send cannot leave the executor locked.
                releaseOperationLock();
            }
        } else {
            String errorMsg = "LOCK_ACQUIRE_FAILURE in SetSingulationControl";
            logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, errorMsg);
        }
        return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
    }
}
