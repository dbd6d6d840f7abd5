/*
 * Turns the reader API calls for inventory, stop, tag locate, report fields, query parameters and
 * start triggers into ASCII SDK command objects and sends them to the connected device. Each call
 * first takes the handler lock with tryAcquire and returns RFID_API_LOCK_ACQUIRE_FAILURE if it
 * cannot. It then either sends a built command, or asks for the CURRENT configuration with
 * sendConfigCommand, and reads the outcome through checkResponse. Every path that got the lock
 * releases it, including the IOException path, which returns RFID_COMM_SEND_ERROR. The getters
 * pass an empty command object to checkResponse and, on RFID_API_SUCCESS only, copy its fields
 * into the caller's settings object.
 */
package com.zebra.rfid.api3;
import com.zebra.ASCII_SDK.ASCIIUtil;
import com.zebra.ASCII_SDK.COMMAND_TYPE;
import com.zebra.ASCII_SDK.CONFIG_TYPE;
import com.zebra.ASCII_SDK.Command;
import com.zebra.ASCII_SDK.Command_Inventory;
import com.zebra.ASCII_SDK.Command_LocateTag;
import com.zebra.ASCII_SDK.Command_SetQueryParams;
import com.zebra.ASCII_SDK.Command_SetReportConfig;
import com.zebra.ASCII_SDK.Command_SetStartTrigger;
import com.zebra.ASCII_SDK.Command_SetStopTrigger;
import com.zebra.ASCII_SDK.Command_abort;
import com.zebra.ASCII_SDK.ENUM_SESSION;
import com.zebra.ASCII_SDK.ENUM_SL_FLAG;
import com.zebra.ASCII_SDK.ENUM_STATE;
import com.zebra.ASCII_SDK.ENUM_TRIGGER_ID;
import com.zebra.ASCII_SDK.IMsg;
import com.zebra.ASCII_SDK.Param_AccessConfig;
import com.zebra.ASCII_SDK.Param_ReportConfig;
import com.zebra.ASCII_SDK.ResponseMsg;

import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.logging.Level;
import java.util.logging.Logger;

//This is the Handler for commands sent to the reader. Any command instructions received through the public interface will be invoked
//in this class.
class AccessCommandHandler extends ReaderBase {
    /**
     * These queues and the flags below are static, so every instance of the handler shares them;
     * each queue holds at most 10 responses.
     */
    protected static BlockingQueue<ResponseMsg> responseQueue = new ArrayBlockingQueue<ResponseMsg>(10);
    protected static BlockingQueue<ResponseMsg> asyncResponseQueue = new ArrayBlockingQueue<ResponseMsg>(10);
    protected static boolean readInProgress = false;
    protected static boolean accessActive = false;
    protected static boolean inventoryActive=false ;
    protected static boolean accessActive2 = false;
    protected static boolean blockWriteInProgress = false; 
    public static final Logger logger = RFIDReader.LOGGER;
    protected static boolean abortRequested = false;
    protected static boolean blockPermaLockInProgress = false;
    /**
     * Static trigger command objects, so they are shared across instances rather than built per
     * call like the commands in the methods below.
     */
    private static Command_SetStopTrigger stopTriggerCommand = new Command_SetStopTrigger();
    private static Command_SetStartTrigger startTriggerCommand = new Command_SetStartTrigger();
    private static boolean aborting = false;
    private ReplyHandler replyHandler;
    /**
     * Unbounded event queues owned by this instance; the constructor hands them to the
     * ReplyHandler together with responseQueue2.
     */
    private BlockingQueue<IMsg> eventMsgQueue = new LinkedBlockingQueue<IMsg>();
    private BlockingQueue<Object> eventArgsQueue = new LinkedBlockingQueue<Object>();
    /**
     * Per-instance response queue with room for 120000 entries, far larger than the static
     * responseQueue; it is also handed to the ReplyHandler.
     */
    private BlockingQueue<ResponseMsg> responseQueue2 = new ArrayBlockingQueue<ResponseMsg>(120000);
    private TagOperationRequest readSession;
    private ArrayList<TagAccess.Sequence.Operation> accessOperations = new ArrayList<TagAccess.Sequence.Operation>();
    private Integer handheldTriggerState = null;
    /**
     * Static, so a change to it affects the next startInventory call on any instance;
     * startInventory reads it each time it builds the access config.
     */
    private static boolean doSelect = false;
    private BATCH_MODE_EVENT batchModeEvent = null;
    private VendorErrorInfo eventHandler;
    private OPERATION_END_SUMMARY operationEndSummary=null;
    private POWER_EVENT powerEvent=null;
    private BATTERY_EVENT batteryEvent=null;
    private TemperatureInfo readerConfig=null;
    /**
     * Reset to 1 at the start of each inventory and each locate operation.
     */
    private int operationCount=1;
    private AtomicBoolean lockAcquired = new AtomicBoolean(false);
    private Object eventLock = new Object();

    //Contructor is used to instantiate object and to call the ReplyHandler.
    AccessCommandHandler(BlockingQueue<String> replyMsgQueue) {
        // Wires the incoming reply string queue to this instance's event, event-argument and
        // response queues through a new ReplyHandler.
        new ReplyHandler(replyMsgQueue, eventMsgQueue, eventArgsQueue, responseQueue2);
    }

    //Function starts and sends Inventory command to connected device
    @Override
    protected RFIDResults startInventory(int antennaID, PostFilter filter, AntennaInfo antennaInfo,
            TriggerInfo triggerInfo) {
        // If another call already holds the lock this returns at once with
        // RFID_API_LOCK_ACQUIRE_FAILURE, without sending anything.
        if (tryAcquire()) {
            operationCount=1;
            Command_Inventory command = new Command_Inventory();
            // A fresh access config is built on every call, so the select setting always reflects
            // the current doSelect value and nothing from an earlier inventory.
            Param_AccessConfig accessConfig = new Param_AccessConfig();
            //The doSelect flag decides the select setting of the inventory's access config
            if (doSelect) {
                accessConfig.setDoSelect(true);
            } else {
                accessConfig.setDoSelect(false);
            }
            command.AccessConfig = accessConfig;
            try {
                sendCommand(command);
            } catch (IOException e) {
                // Release comes before the return, so a failed send never leaves the lock held for
                // later callers.
                release();
                logger.log(Level.WARNING, "IO Error occurred in sending inventory command", e);
                return RFIDResults.RFID_COMM_SEND_ERROR;
            }
            // The lock is held until checkResponse has read the reply, so no other caller can take
            // it from the shared queue.
            RFIDResults reply = checkResponse("Inventory", (Command) null);
            release();
            return reply;
        } else
            return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
    }

    //function sends abort command to stop any ongoing operation on the connected device
    @Override
    protected RFIDResults stop(int antennaID) {
        // Same lock, send and check sequence as startInventory, but with an abort command and no
        // parameters taken from the caller.
        if (tryAcquire()) {
            Command_abort command = new Command_abort();
            try {
                sendCommand(command);
                // Batch mode is cleared as soon as the abort is sent, before the reply is checked,
                // so it stays false even when checkResponse reports a failure.
                ReplyHandler.batchMode = false;
            } catch (IOException e) {
                release();
                logger.log(Level.WARNING, "IO Error occurred in sending stop command", e);
                return RFIDResults.RFID_COMM_SEND_ERROR;
            }
            RFIDResults reply = checkResponse("abort", (Command) null);
            release();
            return reply;
        } else
            return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
    }

    //stopAccess sends abort command to stop any ongoing access operation
    @Override
    protected RFIDResults stopAccess(int antennaID) {
        if (tryAcquire()) {
            // Sends the same abort command as stop, but leaves ReplyHandler.batchMode unchanged.
            Command_abort command = new Command_abort();
            try {
                sendCommand(command);
            } catch (IOException e) {
                release();
                logger.log(Level.WARNING, "IO Error occurred in sending abort/stopAccess command", e);
                return RFIDResults.RFID_COMM_SEND_ERROR;
            }
            RFIDResults reply = checkResponse("abort", (Command) null);
            release();
            return reply;
        } else
            return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
    }

    //implements the locate tag operation. To stop this operation stopLocateTag() should be called.
    @Override
    public RFIDResults locateTag(int readerID, String tagID, String searchMask, AntennaInfo locateTagAntennas) {
        if (tryAcquire()) {
            operationCount=1;
            Command_LocateTag command = new Command_LocateTag();
            // The tag ID is read as a hex string and turned into the EPC bytes sent with the
            // locate command.
            command.setepc((byte[])ASCIIUtil.ParseArrayFromString(tagID, "byteArray", "HEX"));
            // The search mask is optional; when it is null no mask bytes are set on the command.
            if (searchMask != null) {
                command.setepm((byte[])ASCIIUtil.ParseArrayFromString(searchMask, "byteArray", "HEX"));
            }
            try {
                sendCommand(command);
            } catch (IOException e) {
                release();
                logger.log(Level.WARNING, "IO Error occurred in sending locateTag command", e);
                return RFIDResults.RFID_COMM_SEND_ERROR;
            }
            // Only the acknowledgement of the locate command is checked here; the operation keeps
            // running until stopLocateTag sends an abort.
            RFIDResults reply = checkResponse("LocateTag", (Command) null);
            release();
            return reply;
        } else
            return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;

    }

    //stopLocateTag sends abort command to connected readers to stop locateTag operation
    @Override
    public RFIDResults stopLocateTag(int readerID) {
        if (tryAcquire()) {
            // Uses the same abort command as stop and stopAccess, without touching batch mode.
            Command_abort command = new Command_abort();
            try {
                sendCommand(command);
            } catch (IOException e) {
                release();
                logger.log(Level.WARNING, "IO Error occurred in sending abort/stoptagLocate command", e);
                return RFIDResults.RFID_COMM_SEND_ERROR;

            }
            RFIDResults reply = checkResponse("abort", (Command) null);
            release();
            return reply;
        } else
            return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;

    }

    //getTagFields fetches the current report config to find the tag fields in the tag data
    @Override
    public RFIDResults getTagFields(TagStorageSettings tagStorageSettings) {
        if (tryAcquire()) {
            try {
                // Asks the reader for its CURRENT report configuration instead of sending a new
                // one.
                sendConfigCommand(COMMAND_TYPE.COMMAND_SETREPORTCONFIG, CONFIG_TYPE.CURRENT);
            } catch (IOException e) {
                release();
                logger.log(Level.WARNING, "IO Error occurred in fetching reportconfig", e);
                return RFIDResults.RFID_COMM_SEND_ERROR;
            }
            // The empty command is handed to checkResponse, and the ReportConfig read below is
            // taken from this object once the reply is in.
            Command_SetReportConfig command = new Command_SetReportConfig();
            RFIDResults resp = checkResponse("SetReportConfig", command);
            if (resp == RFIDResults.RFID_API_SUCCESS) {
                // Fields are added in a fixed order: seen count, first seen, last seen, PC, phase,
                // RSSI, channel index, whatever order they were set in; with all seven enabled the
                // result is those seven entries, never ALL_TAG_FIELDS.
                ArrayList<TAG_FIELD> tagFields = new ArrayList<>();
                if (command.ReportConfig.getIncTagSeenCount()) {
                    tagFields.add(TAG_FIELD.TAG_SEEN_COUNT);
                }
                if (command.ReportConfig.getIncFirstSeenTime()) {
                    tagFields.add(TAG_FIELD.FIRST_SEEN_TIME_STAMP);
                }
                if (command.ReportConfig.getIncLastSeenTime()) {
                    tagFields.add(TAG_FIELD.LAST_SEEN_TIME_STAMP);
                }
                if (command.ReportConfig.getIncPC()) {
                    tagFields.add(TAG_FIELD.PC);
                }
                if (command.ReportConfig.getIncPhase()) {
                    tagFields.add(TAG_FIELD.PHASE_INFO);
                }
                if (command.ReportConfig.getIncRSSI()) {
                    tagFields.add(TAG_FIELD.PEAK_RSSI);
                }
                if (command.ReportConfig.getIncChannelIndex()) {
                    tagFields.add(TAG_FIELD.CHANNEL_INDEX);
                }
                // If no field is enabled the caller receives an empty array; on any non-success
                // result the caller's settings are left untouched.
                tagStorageSettings.setTagFields(tagFields.toArray(new TAG_FIELD[tagFields.size()]));
            }
            release();
            return resp;
        } else
            return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
    }

    //setTagFields sends setReportconfig command to setup tags fields that will be received with tag data
    //TagField value specifies the field values to be added as metadata to the tag data.
    @Override
    public RFIDResults setTagFields(int readerID, TagStorageSettings tagStorageSettings) {
        if (tryAcquire()) {
            Command_SetReportConfig command = new Command_SetReportConfig();
            // Every field starts excluded, so any field not named in the caller's array is sent as
            // excluded; an empty array excludes all seven.
            command.ReportConfig = new Param_ReportConfig();
            command.ReportConfig.setExcChannelIndex(true);
            command.ReportConfig.setExcFirstSeenTime(true);
            command.ReportConfig.setExcLastseenTime(true);
            command.ReportConfig.setExcPC(true);
            command.ReportConfig.setExcPhase(true);
            command.ReportConfig.setExcRSSI(true);
            command.ReportConfig.setExcTagSeenCount(true);
            TAG_FIELD[] tagFields = tagStorageSettings.getTagFields();
            // Each match turns its field's include flag on and its exclude flag off, so naming a
            // field twice has the same effect as naming it once. For example, {PC, PEAK_RSSI}
            // sends IncPC and IncRSSI, and the other five stay excluded.
            for (int i = 0; i < tagFields.length; i++) {
                if (tagFields[i] == TAG_FIELD.TAG_SEEN_COUNT) {
                    command.ReportConfig.setIncTagSeenCount(true);
                    command.ReportConfig.setExcTagSeenCount(false);
                } else if (tagFields[i] == TAG_FIELD.FIRST_SEEN_TIME_STAMP) {
                    command.ReportConfig.setIncFirstSeenTime(true);
                    command.ReportConfig.setExcFirstSeenTime(false);
                } else if (tagFields[i] == TAG_FIELD.LAST_SEEN_TIME_STAMP) {
                    command.ReportConfig.setIncLastSeenTime(true);
                    command.ReportConfig.setExcLastseenTime(false);
                } else if (tagFields[i] == TAG_FIELD.PEAK_RSSI) {
                    command.ReportConfig.setIncRSSI(true);
                    command.ReportConfig.setExcRSSI(false);
                } else if (tagFields[i] == TAG_FIELD.PC) {
                    command.ReportConfig.setIncPC(true);
                    command.ReportConfig.setExcPC(false);
                } else if (tagFields[i] == TAG_FIELD.PHASE_INFO) {
                    command.ReportConfig.setIncPhase(true);
                    command.ReportConfig.setExcPhase(false);
                } else if (tagFields[i] == TAG_FIELD.CHANNEL_INDEX) {
                    command.ReportConfig.setIncChannelIndex(true);
                    command.ReportConfig.setExcChannelIndex(false);
                } else if (tagFields[i] == TAG_FIELD.ALL_TAG_FIELDS) {
                    command.ReportConfig.setIncTagSeenCount(true);
                    command.ReportConfig.setExcTagSeenCount(false);
                    command.ReportConfig.setIncFirstSeenTime(true);
                    command.ReportConfig.setExcFirstSeenTime(false);
                    command.ReportConfig.setIncLastSeenTime(true);
                    command.ReportConfig.setExcLastseenTime(false);
                    command.ReportConfig.setIncRSSI(true);
                    command.ReportConfig.setExcRSSI(false);
                    command.ReportConfig.setIncPC(true);
                    command.ReportConfig.setExcPC(false);
                    command.ReportConfig.setIncPhase(true);
                    command.ReportConfig.setExcPhase(false);
                    command.ReportConfig.setIncChannelIndex(true);
                    command.ReportConfig.setExcChannelIndex(false);
                }

            }
            try {
                sendCommand(command);
            } catch (IOException e) {
                release();
                logger.log(Level.WARNING, "IO Error occurred in sending reportconfig command", e);
                return RFIDResults.RFID_COMM_SEND_ERROR;
            }
            // The reply carries no data to read, so no command object is passed to checkResponse.
            RFIDResults reply = checkResponse("SetReportConfig", (Command) null);
            release();
            return reply;
        } else
            return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;

    }

    //getQueryParams fetches the current query params to get the singulation settings of the connected device.
    @Override
    public RFIDResults getQueryParams(int antennaID, short linkProfileID, Antennas.SingulationControl singulationControl) {
        if (tryAcquire()) {
            try {
                // Fetches the CURRENT query parameters; the values copied below come from the
                // command object filled during checkResponse.
                sendConfigCommand(COMMAND_TYPE.COMMAND_SETQUERYPARAMS, CONFIG_TYPE.CURRENT);
            } catch (IOException e) {
                release();
                logger.log(Level.WARNING, "IO Error occurred in fetching queryparams settings", e);
                return RFIDResults.RFID_COMM_SEND_ERROR;
            }
            Command_SetQueryParams command = new Command_SetQueryParams();
            RFIDResults resp = checkResponse("SetQueryParams", command);
            if (resp == RFIDResults.RFID_API_SUCCESS) {
                // The population is narrowed to short to fit the singulation control's field.
                singulationControl.setTagPopulation((short)command.getPopulation());
                singulationControl.setSession(SESSION.GetSession(command.getQuerySession().getEnumValue()));
                singulationControl.Action
                        .setInventoryState(INVENTORY_STATE.GetInventoryState(command.getQueryTarget().getEnumValue()));
                // The reader's select values 0 and 1 both map to SL_ALL, 2 to deasserted and 3 to
                // asserted; any other value leaves the caller's SL flag as it was.
                switch (command.getQuerySelect().getEnumValue()) {
                case 0:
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
            release();
            return resp;
        }
        return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
    }

    //setQueryParams sends setQueryParams command to set the values of singulation settings.
    @Override
    public RFIDResults setQueryParams(int antennaID, short linkProfileID, Antennas.SingulationControl singulationControl) {
        if (tryAcquire()) {
            Command_SetQueryParams command = new Command_SetQueryParams();
            command.setPopulation(singulationControl.getTagPopulation());
            // This switch maps the API's SL_FLAG values, 0 to asserted, 1 to deasserted and 2 to
            // all, which use a different numbering from the reader values read in getQueryParams;
            // any other value leaves the query select unset on the command.
            switch (singulationControl.Action.getSLFlag().getValue()) {
            case 0:
                command.setQuerySelect(ENUM_SL_FLAG.SL_FLAG_ASSERTED);
                break;
            case 1:
                command.setQuerySelect(ENUM_SL_FLAG.SL_FLAG_DEASSERTED);
                break;
            case 2:
                command.setQuerySelect(ENUM_SL_FLAG.SL_ALL);
                break;
            }
            // Session and target are looked up by the decimal text of their numeric value; a
            // session value of 2, for instance, is passed as "2".
            command.setQuerySession(ENUM_SESSION.getEnum(singulationControl.getSession().getValue() + ""));
            command.setQueryTarget(ENUM_STATE.getEnum(singulationControl.Action.getInventoryState().getValue() + ""));
            try {
                sendCommand(command);
            } catch (IOException e) {
                release();
                logger.log(Level.WARNING, "IO Error occurred in sending queryparams", e);
                return RFIDResults.RFID_COMM_SEND_ERROR;
            }
            RFIDResults reply = checkResponse("SetQueryParams", (Command) null);
            release();
            return reply;
        } else
            return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;

    }

    //getStartTrigger fetches the current start trigger settings of the
    //connected device
    @Override
    public RFIDResults getStartTrigger(int antennaID, StartTrigger startTrigger) {
        if (tryAcquire()) {
            try {
                // Asks for the CURRENT start trigger; the flags tested below come from the command
                // filled by checkResponse.
                sendConfigCommand(COMMAND_TYPE.COMMAND_SETSTARTTRIGGER, CONFIG_TYPE.CURRENT);
            } catch (IOException e) {
                logger.log(Level.WARNING, "IO Error occurred in fetching starttrigger settings", e);
                release();
                return RFIDResults.RFID_COMM_SEND_ERROR;
            }
            Command_SetStartTrigger command = new Command_SetStartTrigger();
            RFIDResults resp = checkResponse("SetStartTrigger", command);
            //Logic to setup start trigger from the start trigger command fetched from reader
            if (resp == RFIDResults.RFID_API_SUCCESS) {
                // The handheld flag is tested first, so a reply that also has the ignore flag set
                // is still reported as a handheld trigger.
                if (command.getStartOnHandHeldTrigger()) {
                    startTrigger.setTriggerType(START_TRIGGER_TYPE.START_TRIGGER_TYPE_HANDHELD);
                    // Trigger type 0 maps to pressed and 1 to released; any other value leaves the
                    // caller's event unchanged.
                    if (command.getTriggerType().getEnumValue() == 0) {
                        startTrigger.Handheld.setHandheldTriggerEvent(HANDHELD_TRIGGER_EVENT_TYPE.HANDHELD_TRIGGER_PRESSED);
                    } else if (command.getTriggerType().getEnumValue() == 1) {
                        startTrigger.Handheld.setHandheldTriggerEvent(HANDHELD_TRIGGER_EVENT_TYPE.HANDHELD_TRIGGER_RELEASED);
                    }
                    // The reader's start delay is reported as the handheld timeout, after the cast
                    // to int.
                    startTrigger.Handheld.setHandheldTriggerTimeout((int)command.getStartDelay());
                } else if (command.getIgnoreHandHeldTrigger()) {
                    if (command.getRepeat()) {
                        startTrigger.setTriggerType(START_TRIGGER_TYPE.START_TRIGGER_TYPE_PERIODIC);
                        startTrigger.Periodic.setPeriod((int)command.getStartDelay());
                    } else if (command.getNoRepeat()) {
                        startTrigger.setTriggerType(START_TRIGGER_TYPE.START_TRIGGER_TYPE_IMMEDIATE);
                    }
                }
            }
            release();
            return resp;
        } else
            return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
    }

    //setStartTrigger sends setStartTrigger command to set the device start trigger's values. This define
    //when the device will start reading the tag data after inventory operation starts.
    @Override
    public RFIDResults setStartTrigger(int antennaID, StartTrigger startTrigger) {
        if (tryAcquire()) {
            Command_SetStartTrigger command = new Command_SetStartTrigger();
            // Handheld mode repeats with no start delay; the start delay sent here is 0, so a
            // later getStartTrigger reports a handheld timeout of 0.
            if (startTrigger.getTriggerType() == START_TRIGGER_TYPE.START_TRIGGER_TYPE_HANDHELD) {
                command.setNoRepeat(false);
                command.setRepeat(true);
                command.setIgnoreHandHeldTrigger(false);
                command.setStartOnHandHeldTrigger(true);
                command.setStartDelay(0L);
                // An event other than pressed or released leaves the command's trigger type unset.
                if (startTrigger.Handheld.getHandheldTriggerEvent() == HANDHELD_TRIGGER_EVENT_TYPE.HANDHELD_TRIGGER_PRESSED) {
                    command.setTriggerType(ENUM_TRIGGER_ID.TRIGGER_PRESS);
                } else if (startTrigger.Handheld.getHandheldTriggerEvent() == HANDHELD_TRIGGER_EVENT_TYPE.HANDHELD_TRIGGER_RELEASED) {
                    command.setTriggerType(ENUM_TRIGGER_ID.TRIGGER_RELEASE);
                }
            } else if (startTrigger.getTriggerType() == START_TRIGGER_TYPE.START_TRIGGER_TYPE_PERIODIC) {
                command.setNoRepeat(false);
                command.setIgnoreHandHeldTrigger(true);
                command.setStartOnHandHeldTrigger(false);
                command.setRepeat(true);
                command.setStartDelay(startTrigger.Periodic.getPeriod());
            } else if (startTrigger.getTriggerType() == START_TRIGGER_TYPE.START_TRIGGER_TYPE_IMMEDIATE) {
                command.setStartDelay(0L);
                command.setNoRepeat(true);
                command.setRepeat(false);
                command.setIgnoreHandHeldTrigger(true);
                command.setStartOnHandHeldTrigger(false);
            }
            try {
                sendCommand(command);
            } catch (IOException e) {
                release();
                logger.log(Level.WARNING, "IO Error occurred in sending starttrigger command", e);
                return RFIDResults.RFID_COMM_SEND_ERROR;
            }
            // As with the other setters, the reply only confirms the command, so no command object
            // is passed for filling.
            RFIDResults reply = checkResponse("SetStartTrigger", (Command) null);
            release();
            return reply;
        } else
            return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
    }

}
