package com.zebra.rfid.api3;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.zebra.rfid.ZIOTC_SDK.COMMAND_TYPE;
import com.zebra.rfid.ZIOTC_SDK.CONFIG_TYPE;
import com.zebra.rfid.ZIOTC_SDK.Command;
import com.zebra.rfid.ZIOTC_SDK.Command_BlockErase;
import com.zebra.rfid.ZIOTC_SDK.Command_BlockPermaLock;
import com.zebra.rfid.ZIOTC_SDK.Command_Connect;
import com.zebra.rfid.ZIOTC_SDK.Command_GetAllSupportedRegions;
import com.zebra.rfid.ZIOTC_SDK.Command_GetAllSupportedStandardList;
import com.zebra.rfid.ZIOTC_SDK.Command_GetCableCompensation;
import com.zebra.rfid.ZIOTC_SDK.Command_GetGpiState;
import com.zebra.rfid.ZIOTC_SDK.Command_GetGpoState;
import com.zebra.rfid.ZIOTC_SDK.Command_GetMode;
import com.zebra.rfid.ZIOTC_SDK.Command_GetReaderStatus;
import com.zebra.rfid.ZIOTC_SDK.Command_GetRegion;
import com.zebra.rfid.ZIOTC_SDK.Command_GetSupportedLinkprofiles;
import com.zebra.rfid.ZIOTC_SDK.Command_GetVersionInfo;
import com.zebra.rfid.ZIOTC_SDK.Command_Inventory;
import com.zebra.rfid.ZIOTC_SDK.Command_Kill;
import com.zebra.rfid.ZIOTC_SDK.Command_Lock;
import com.zebra.rfid.ZIOTC_SDK.Command_NetworkConfig;
import com.zebra.rfid.ZIOTC_SDK.Command_Read;
import com.zebra.rfid.ZIOTC_SDK.Command_SetAccessCriteria;
import com.zebra.rfid.ZIOTC_SDK.Command_SetAntennaConfiguration;
import com.zebra.rfid.ZIOTC_SDK.Command_SetCableCompensation;
import com.zebra.rfid.ZIOTC_SDK.Command_SetGpoState;
import com.zebra.rfid.ZIOTC_SDK.Command_SetMode;
import com.zebra.rfid.ZIOTC_SDK.Command_SetQueryParams;
import com.zebra.rfid.ZIOTC_SDK.Command_SetRegulatory;
import com.zebra.rfid.ZIOTC_SDK.Command_SetReportConfig;
import com.zebra.rfid.ZIOTC_SDK.Command_SetSelectRecords;
import com.zebra.rfid.ZIOTC_SDK.Command_SetStartTrigger;
import com.zebra.rfid.ZIOTC_SDK.Command_SetStopTrigger;
import com.zebra.rfid.ZIOTC_SDK.Command_UpdateFirmware;
import com.zebra.rfid.ZIOTC_SDK.Command_Write;
import com.zebra.rfid.ZIOTC_SDK.Command_abort;
import com.zebra.rfid.ZIOTC_SDK.ENUM_ACCESS_PERMISSIONS;
import com.zebra.rfid.ZIOTC_SDK.ENUM_ACTION;
import com.zebra.rfid.ZIOTC_SDK.ENUM_MEMORY_BANK;
import com.zebra.rfid.ZIOTC_SDK.ENUM_SESSION;
import com.zebra.rfid.ZIOTC_SDK.ENUM_SL_FLAG;
import com.zebra.rfid.ZIOTC_SDK.ENUM_STATE;
import com.zebra.rfid.ZIOTC_SDK.ENUM_TARGET;
import com.zebra.rfid.ZIOTC_SDK.ENUM_TRIGGER_ID;
import com.zebra.rfid.ZIOTC_SDK.ENUM_TRIGGER_TYPE;
import com.zebra.rfid.ZIOTC_SDK.IMsg;
import com.zebra.rfid.ZIOTC_SDK.Param_AccessConfig;
import com.zebra.rfid.ZIOTC_SDK.Param_Accesscriteria;
import com.zebra.rfid.ZIOTC_SDK.Param_ReportConfig;
import com.zebra.rfid.ZIOTC_SDK.Param_SelectRecord;
import com.zebra.rfid.ZIOTC_SDK.ResponseMsg;
import com.zebra.rfid.ZIOTC_SDK.Response_AntennaRFConfig;
import com.zebra.rfid.ZIOTC_SDK.Response_Connect;
import com.zebra.rfid.ZIOTC_SDK.Response_RegulatoryConfig;
import com.zebra.rfid.ZIOTC_SDK.Response_ReportConfig;
import com.zebra.rfid.ZIOTC_SDK.Response_SelectRecords;
import com.zebra.rfid.ZIOTC_SDK.Response_StartTrigger;
import com.zebra.rfid.ZIOTC_SDK.Response_Status;
import com.zebra.rfid.ZIOTC_SDK.Response_StopTrigger;
import com.zebra.rfid.ZIOTC_SDK.Response_SupportedLinkProfiles;
import com.zebra.rfid.ZIOTC_SDK.Response_TagData;
import com.zebra.rfid.ZIOTC_SDK.Response_TagProximityPercent;
import com.zebra.rfid.ZIOTC_SDK.ZIOTCUtil;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.logging.Level;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Tag storage and singulation settings are kept in mSetModeCache rather than sent at once. They
 * reach the reader as part of the SetMode built at access time.
 *
 * Protocol layer that turns access operations into JSON set-mode requests for the reader and waits
 * on shared static queues for their results.
 *
 * Runs single-tag lock and write accesses by staging a command, pushing a merged reader mode,
 * starting an inventory and then waiting for the matching tag report on a shared queue.
 *
 * Protocol implementation for ZIOTC readers. Start and stop trigger settings are kept in
 * mSetModeCache as JSON. The setters here only update that cache and send no command. Most other
 * operations report RFID_READER_FUNCTION_UNSUPPORTED.
 *
 * Protocol layer for ZIOTC readers. Most operations return RFID_READER_FUNCTION_UNSUPPORTED
 * without contacting the reader. Every method that does contact it runs between lockApi() and
 * unLockApi(), with the unlock in a finally block so that early returns and exceptions still
 * release the lock.
 */
public class ProtocolZIOTC extends ProtocolAbstract {
    /**
     * 4 * 1000 = 4000 milliseconds, the same span the access methods pass as the literal 4000 when
     * they poll singleAccesstagdataQ for the report of the tag they targeted.
     */
    private static final long POLL_TIMEOUT = 4* 1000;
    /**
     * Public and static, so there is one flag for every instance. C1G2AccessRead sets it once a
     * tag-targeted read has its filter and stop trigger staged. It clears it after waiting for the
     * tag report, or as soon as the reader refuses the set-mode.
     */
    public static boolean syncReadWait = false;
    /**
     * C1G2AccessWrite sets this only when it is given a tag ID and no access filter, and it clears
     * it on every path that reaches the end of that method. While the flag is false, the write's
     * retry count is forced to 1 before any retry handling is considered.
     */
    public static boolean syncWriteWait = false;    // Synchronize the read/write/lock calls on an event.
    /**
     * C1G2AccessLock sets this after staging its stop trigger. It clears it when the set-mode
     * reply is not success, and again just before returning, so the flag does not outlive the call
     * on those paths.
     */
    public static boolean syncLockWait = false;    // Synchronize the read/write/lock calls on an event.
    /**
     * C1G2AccessKill sets this for a kill aimed at a given tag ID. It clears it before returning,
     * including on the two early returns that report RFID_COMM_SEND_ERROR.
     */
    public static boolean syncKillWait = false;
    public static boolean syncBlockWriteWait = false;
    public static boolean syncBlockEraseWait = false;
    public static boolean syncBlockPermaLockWait = false;

    /**
     * Created in initProtocol with this instance's queues, so it is null until initProtocol has
     * run. After each successful GetStatus, methods such as GetReaderCaps read the parsed reply
     * from its collections and fields, for example supportedRegions, versionInfo, linkedProfiles
     * and readerStatus.
     */
    private ZIOTCHelper mZIOTCHelper;
    /**
     * A single static logger under the tag RFIDZIOTC, shared by every instance of this class and
     * used for the trace lines in each method.
     */
    public static final IRFIDLogger LOGGER = IRFIDLogger.getLogger("RFIDZIOTC");
    /**
     * Unbounded queue of status replies, handed to the helper in initProtocol.
     * GetResponseDataReceived takes the next reply whatever command it belongs to. Each command
     * whose reply is awaited must therefore be followed by exactly one GetStatus; otherwise a
     * later GetStatus reads the wrong reply and reports a mismatch.
     */
    private BlockingQueue<IMsg> responseStatusMessages = new LinkedBlockingQueue<>();
    /**
     * Status text that decodeZiotcStatus and the Connect branch of GetStatus treat as success. The
     * comparison is exact string equality with the reply's Status field, so only the text 200
     * passes.
     */
    private static final String RESPONSE_OK = "200";
    /**
     * Capacity of responseTagDataMessages. Once 1000 reports wait unread, a producer calling put
     * blocks until GetReadTags or GetReadTag takes some, and a producer calling offer gets false.
     */
    private static final int TAG_DATA_CAPACITY = 1000;
    /**
     * Capacity of each of the three static access queues. A single access clears its queues before
     * it queues one request, so at most one slot is in use during a single access.
     */
    private static final int TAG_DATA_CAPCITY_SINGLEQ = 10;

    /**
     * Unbounded queue of event items. A producer must put an RFID_EVENT_TYPE followed by that
     * event's payload items, in the exact order in which WaitForEventNotification takes them.
     * After internal write retries, C1G2AccessWrite also puts a bare INVENTORY_STOP_EVENT here,
     * with no payload.
     */
    private BlockingQueue<Object > responseEvent = new LinkedBlockingQueue<>();
    /**
     * Bounded to 1000 tag responses; when it is full, put blocks the producer and offer returns
     * false.
     * The queue holds at most 1000 tag and proximity messages. The read methods consume it
     * with take().
     * Bounded to 1000 tag reports. The helper fills this queue and this class drains it.
     */
    private BlockingQueue<ResponseMsg> responseTagDataMessages = new ArrayBlockingQueue<>(TAG_DATA_CAPACITY);
    /* single Q for Access operation Response */
    /**
     * This queue and the two below are static, so all instances share them. Each holds at most 10
     * entries.
     * Bounded to 10 entries, so put() blocks when full. Each access clears it before sending so
     * that a report left by an earlier operation is not read as its result.
     */
    protected static BlockingQueue<ResponseMsg> singleAccessResponseMsg = new ArrayBlockingQueue<>(TAG_DATA_CAPCITY_SINGLEQ);
    /* single tagdata Q is for Access operation response tag data */
    protected static BlockingQueue<ResponseMsg> singleAccesstagdataQ = new ArrayBlockingQueue<>(TAG_DATA_CAPCITY_SINGLEQ);
    /* single InfoQ is for additional informations related to Access operation (param & seq infos) */
    /**
     * Cleared and refilled with exactly one request before each set-mode. This means only the
     * current operation is queued, and put() on the emptied queue does not block.
     * Static, so it is shared by every instance. Its capacity is 10 pending access requests, and
     * DeleteAllPreFilters empties it.
     */
    public static BlockingQueue<AccessReqInfo> accessInfoQ = new ArrayBlockingQueue<>(TAG_DATA_CAPCITY_SINGLEQ);

    /**
     * The API lock. lockApi flips it with compareAndSet, so it is not reentrant: a method holding
     * it must use helpers that do not lock (StopInventory(), fetchRegulatoryConfig,
     * GetNetworkStatus). Calling a public method that locks would return
     * RFID_API_LOCK_ACQUIRE_FAILURE.
     */
    private AtomicBoolean APILock = new AtomicBoolean(false);
    /**
     * The last recorded error. It stays null until the first logError, which replaces it with a
     * fresh object each time. GetLastErrorInfo copies its fields out, and it reports
     * RFID_API_UNKNOWN_ERROR while the field is still null.
     */
    private ERROR_INFO errorInfo;
    /**
     * 1 means queued tag reports are plain inventory results; a larger value is the operation
     * count of the last access sequence sent. C1G2AccessOperation resets it to 1 and
     * C1G2AccessSequence raises it after sending, and GetReadTags picks its mode from it. A
     * one-operation sequence leaves it at 1, so its reports are read as inventory results.
     */
    private int accessSeqInProgress = 1;

    /**
     * Monitor for the event fields below. WaitForEventNotification fills them and GetEventData
     * reads them while holding it, so a reader never sees an event that is only half built.
     */
    private Object lockEventData = new Object();
    /**
     * 1 after a trigger press; 0 for any other trigger id taken from the payload.
     */
    private Integer HHeventData = null;
    /**
     * 0 for an RFID trigger, 1 for scan and 2 for dual. Any other trigger type keeps the previous
     * value.
     */
    private Integer HHeventType = null;
    private BATCH_MODE_EVENT BMeventData = null;
    private OPERATION_END_SUMMARY operation_end_summary = null;
    private POWER_EVENT power_event = null;
    private BATTERY_EVENT battery_event = null;
    private CRADLE_EVENT cradle_event = null;
    private WPA_EVENT wpa_event = null;
    private TEMPERATURE_ALARM_DATA temperature_event = null;
    /**
     * Set by sendStopTriggerCommand and sendStartTriggerCommand whenever they stage access
     * triggers. While it is true, an INVENTORY_STOP_EVENT wakes waitForStopEvent.
     * C1G2AccessOperation clears it after a DPO error or an unknown error.
     */
    private boolean restoreTriggers = false;
    /**
     * Monitor and flag pair used by waitForStopEvent. WaitForEventNotification sets the flag and
     * calls notify while holding this monitor.
     */
    private Object stopEventAccess = new Object();
    private boolean stopEventAccessWait = false;
    private INFO_EVENT info_event = null;
    private DISCONNECTION_EVENT_DATA disconnect_event = null;
    private FIRMWARE_UPDATE_EVENT_DATA firmwareupdate_event;
    private HEARTBEAT_EVENT_DATA heartbeat_event;

    /**
     * True while C1G2AccessWrite runs with more than one retry. Read and lock then pass 1000
     * instead of accessTimeout on their first trigger call, and WaitForEventNotification hides
     * inventory start and stop events from the caller.
     */
    private boolean internalAccessOperation = false;
    /**
     * Lets exactly one INVENTORY_START_EVENT through during an internal access. The first such
     * event clears it, and every later start or stop event is hidden.
     */
    private boolean firstStartEvent = false;
    /**
     * Static, so the value is shared by every instance of this class.
     * Set to <b>true</b> once a pre-filter has been added and to <b>false</b> once one has been deleted.
     * Static and shared across instances; DeleteAllPreFilters sets it back to false.
     */
    private static boolean prefilterCheck = false;
    private boolean storeRestore = false;
    /**
     * Passed as the timeout when start and stop triggers are restored after a failed access.
     * Trigger timeout for caller-initiated accesses. Internal retry operations pass 1000 instead.
     */
    private int accessTimeout = 10;
    /**
     * In seconds. waitForStopEvent multiplies it by 1000, giving a wait of 10 000 milliseconds.
     */
    private int SINGLE_ACCESS_TIMEOUT = 10;
    /**
     * Pending access-sequence operations, capped at 10 by AddOperationToAccessSequence. Each
     * entry's m_nOperationIndex equals its position in the list. C1G2AccessSequence builds one
     * combined request from the list in order and then empties it.
     */
    private ArrayList<TagAccess.Sequence.Operation> operationList = new ArrayList<>();
    /**
     * The cache is resized to the reader's antenna count in GetReaderCaps.
     * Holds the start and stop trigger JSON. A null entry means no trigger is stored, and the
     * getters treat that as their default.
     */
    private SetModeCache mSetModeCache = new SetModeCache(8);
    private SetConfigCache mSetConfigCache = new SetConfigCache();
    /**
     * Stored at the end of a GetReaderCaps in which every step succeeded. GetGPIState, GetGPOState
     * and getPreFilterList read antenna and port counts from it, so GetReaderCaps must have
     * completed before they are called.
     */
    private ReaderCapabilities reader_Caps;
    /**
     * This field and the four below are snapshots taken by saveUserSettings before an access and
     * written back by restoreUserSettings after it. They hold the stop trigger, the tag metadata,
     * the environment mode, the antenna's accesses and the post filter.
     */
    private JSONObject radioStopObj;
    private JSONArray tagStorageObject;
    private JSONObject environmentModeObject;
    private JSONObject accessObject;
    private JSONObject postFilterObject;

    /**
     * Has an empty body, so a call does nothing.
     */
    public static void statusLedBlink() { ; }

    /**
     * Wraps a Command in a four-key envelope: the command type name, the command string, the
     * command's own JSON as the payload, and the token from the connect reply. obj must be a
     * Command, and a JSONException while building the envelope is rethrown unchecked.
     */
    @Override
    protected JSONObject SerializeData(Object obj) {
        JSONObject cmndObject = new JSONObject();
        // serialize command parameters
        Command cmd = (Command) obj;
        try {
            cmndObject.put("command", cmd.getCommandType().toString());
            cmndObject.put("ziotc-command", cmd.getCommand());
            // The payload is put as a String, so it travels as escaped JSON text inside the
            // envelope rather than as a nested object.
            cmndObject.put("payload", cmd.ToJsonString());
            // Read from a static field of Response_Connect, so every instance sends whatever token
            // the most recent connect reply stored.
            cmndObject.put("token", Response_Connect.token);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }

        return cmndObject;
    }


    /**
     * Returns null for every input. Replies reach this class through the queues filled by the
     * helper, and GetStatus and the tag-data methods read them there.
     */
    @Override
    protected Object ParseData(String data) {
        return null;
    }

    /**
     * Waits up to 3 seconds for the next status reply and checks that it belongs to commandName:
     * the reply's command must contain commandName, ignoring case, so "Setmode" accepts a reply
     * named setMode. GetMode replies count as success. SetMode, Read and SetRegion replies go
     * through decodeZiotcStatus, and a Connect reply succeeds only with status 200. Any other
     * reply whose name matches is success without its status being read.
     */
    @Override
    protected RFIDResults GetStatus(String commandName, Object retCommand) {
        IMsg msg = GetResponseDataReceived(commandName);
        // Casting null yields null, so this cast placed before the null check does not fail when
        // no reply arrived in time.
        Response_Status res = (Response_Status)msg;
        if(msg == null) {
            logError(RFIDResults.RFID_API_COMMAND_TIMEOUT,  "Response timeout");
            return RFIDResults.RFID_API_COMMAND_TIMEOUT;
        }
        else if (!res.command.toLowerCase().contains(commandName.toLowerCase())) {
            LOGGER.log(Level.INFO,
                    "RFIDPROTOZiotc: Command mismatch " + commandName + " size " + responseStatusMessages.size() + " status command " + res.command) ;
            logError(RFIDResults.RFID_API_COMMAND_TIMEOUT,  "Response timeout");
            return RFIDResults.RFID_API_COMMAND_TIMEOUT;
        }

        if (res.command.equalsIgnoreCase(COMMAND_TYPE.COMMAND_GETMODE.toString())) {
            retCommand = mZIOTCHelper.getResponseReaderMode();
            return RFIDResults.RFID_API_SUCCESS;
        } else if (res.command.equalsIgnoreCase(COMMAND_TYPE.COMMAND_SETMODE.toString())) {
            return decodeZiotcStatus(res);
        }
        else if (res.command.equalsIgnoreCase(COMMAND_TYPE.COMMAND_READ.toString())) {
            return decodeZiotcStatus(res);
        } else if (res.command.equalsIgnoreCase("Connect")) {
            // The login reply: a refused key must not count as a connect, so Connect reports
            // RFID_HOST_SECURITY_KEY_ERROR for it.
            return res.Status.equals(RESPONSE_OK) ? RFIDResults.RFID_API_SUCCESS : RFIDResults.RFID_API_UNKNOWN_ERROR;
        } else if (res.command.equalsIgnoreCase(COMMAND_TYPE.COMMAND_SETREGION.toString())) {
            return decodeZiotcStatus(res);
        } else {
            // Covers names such as abort, Inventory, GetVersionInfo, GetStatus and GetGpiState.
            // Once the name matches, the reply's Status value is not examined, so the caller sees
            // success even if the reader reported an error.
            return RFIDResults.RFID_API_SUCCESS;
        }
    }

    /**
     * Example: a SetMode reply with Status "400" logs RFID_API_OPTION_NOT_ALLOWED, stores the
     * reader's message as both vendor message and description, stores 400 as enumRfidStatusCode
     * and returns RFID_API_UNKNOWN_ERROR. A status that is not numeric makes Integer.parseInt
     * throw NumberFormatException.
     */
    private RFIDResults decodeZiotcStatus(Response_Status oZIOTCStatus) {

        // Only the exact string "200" is success; any other status is recorded in errorInfo.
        if (oZIOTCStatus.Status.equals(RESPONSE_OK))
            return RFIDResults.RFID_API_SUCCESS;

        // logError runs first because it replaces errorInfo with a new object; the field writes
        // below then refine that object. The code recorded here, OPTION_NOT_ALLOWED, differs from
        // the value returned, UNKNOWN_ERROR.
        logError(RFIDResults.RFID_API_OPTION_NOT_ALLOWED, oZIOTCStatus.message);
        errorInfo.vendorMessage = oZIOTCStatus.message;
        errorInfo.statusDesc = oZIOTCStatus.message;
        errorInfo.rfidStatusCode= RFIDResults.RFID_API_OPTION_NOT_ALLOWED;
        errorInfo.enumRfidStatusCode= Integer.parseInt(oZIOTCStatus.Status);

        return RFIDResults.RFID_API_UNKNOWN_ERROR;
    }


    /**
     * Blocks on take() until an event type arrives, then takes that type's payload items in a
     * fixed order and keeps them in the event fields while holding lockEventData. It returns the
     * type's integer value, or the value of INVALID_NO_EVENT for events hidden during an internal
     * access. An interrupt is logged and rethrown.
     */
    @Override
    protected int WaitForEventNotification() throws InterruptedException {

        LOGGER.log(Level.INFO, "WaitForEventNotification");
        try {

            // The next item must be an event type. If a payload item were left over from a
            // previous event, this cast would throw ClassCastException.
            RFID_EVENT_TYPE eventType = (RFID_EVENT_TYPE)responseEvent.take();
            synchronized (lockEventData) {
                // Handheld trigger Event
                if (eventType == RFID_EVENT_TYPE.HANDHELD_TRIGGER_EVENT) {
                    // Handheld trigger payload: a trigger id first, then a trigger type. Both are
                    // taken with blocking take, so the producer must supply both.
                    if(responseEvent.take() == ENUM_TRIGGER_ID.TRIGGER_PRESS)
                        HHeventData =  new Integer(1);
                    else
                        HHeventData =  new Integer(0);
                    ENUM_TRIGGER_TYPE entt = (ENUM_TRIGGER_TYPE) responseEvent.take();
                    if(entt == ENUM_TRIGGER_TYPE.TRIGGER_RFID)
                        HHeventType = new Integer(0);
                    else if(entt == ENUM_TRIGGER_TYPE.TRIGGER_SCAN)
                        HHeventType = new Integer(1);
                    else if(entt == ENUM_TRIGGER_TYPE.TRIGGER_DUAL)
                        HHeventType = new Integer(2);
                }
                // Batch Mode Event
                else if (eventType == RFID_EVENT_TYPE.BATCH_MODE_EVENT) {
                    BMeventData = new BATCH_MODE_EVENT();
                    // Batch mode payload: one Integer, where 1 turns repeat trigger on and any
                    // other value turns it off. The batch mode value itself is always set to 0.
                    BMeventData.setBATCH_MODE(0);
                    if(((Integer)responseEvent.take()) == 1)
                        BMeventData.setRepeatTrigger(true);
                    else
                        BMeventData.setRepeatTrigger(false);
                }
                // Operation End Summary Event
                else if(eventType == RFID_EVENT_TYPE.OPERATION_END_SUMMARY_EVENT) {
                    operation_end_summary = new OPERATION_END_SUMMARY();
                    // Payload order: total rounds and total tags as Integer, then total time in
                    // microseconds as Long. A different boxed type would fail the cast.
                    operation_end_summary.setTotalRounds((Integer)responseEvent.take());
                    operation_end_summary.setTotalTags((Integer)responseEvent.take());
                    operation_end_summary.setTotalTimeuS((Long)responseEvent.take());
                }
                // Power Event
                else if(eventType == RFID_EVENT_TYPE.POWER_EVENT) {
                    power_event = new POWER_EVENT();
                    // Payload order: the cause as a String, then voltage, current and power as
                    // Float.
                    power_event.setCause((String)responseEvent.take());
                    power_event.setVoltage((Float)responseEvent.take());
                    power_event.setCurrent((Float)responseEvent.take());
                    power_event.setPower((Float)responseEvent.take());
                }
                // Battery Event
                else if(eventType == RFID_EVENT_TYPE.BATTERY_EVENT) {
                    battery_event = new BATTERY_EVENT();
                    // Payload order: the cause, the level as Integer, and the charging state as
                    // Boolean.
                    battery_event.setCause((String)responseEvent.take());
                    battery_event.setLevel((Integer)responseEvent.take());
                    battery_event.setCharging((Boolean)responseEvent.take());
                }
                // Cradle Event
                else if(eventType == RFID_EVENT_TYPE.CRADLE_EVENT) {
                    cradle_event = new CRADLE_EVENT();
                    // Payload order: the cause, then a Boolean telling whether the device is on
                    // the cradle.
                    cradle_event.setCause((String)responseEvent.take());
                    cradle_event.setOnCradle((Boolean)responseEvent.take());
                }
                // WPA Event
                else if(eventType == RFID_EVENT_TYPE.WPA_EVENT) {
                    wpa_event = new WPA_EVENT();
                    wpa_event.setType((String)responseEvent.take());
                    // The SSID item is optional. It is taken only when something is already queued
                    // at this moment, so a producer must enqueue it together with the WPA type and
                    // its type string.
                    if(!responseEvent.isEmpty()){
                        wpa_event.setssid((String)responseEvent.take());
                    }
                }
                // Temperature Alarm Event
                else if(eventType == RFID_EVENT_TYPE.TEMPERATURE_ALARM_EVENT) {
                    temperature_event = new TEMPERATURE_ALARM_DATA();
                    // Payload order: the cause, then ambient temperature and PA temperature, both
                    // as Integer.
                    temperature_event.setCause((String)responseEvent.take());
                    temperature_event.setAmbientTemp((Integer)responseEvent.take());
                    temperature_event.setPATemp((Integer)responseEvent.take());
                }
                // Inventory Stop Event
                else if(eventType == RFID_EVENT_TYPE.INVENTORY_STOP_EVENT) {
                    // Acts only while access triggers are staged. The flag is set before notify,
                    // both while holding the monitor, so waitForStopEvent sees it whether it is
                    // already waiting or checks the flag afterwards.
                    if(restoreTriggers) {
                        synchronized(stopEventAccess) {
                            stopEventAccessWait = true;
                            stopEventAccess.notify();
                        }
                    }
                }
                // Info Event
                else if(eventType == RFID_EVENT_TYPE.INFO_EVENT) {
                    info_event = new INFO_EVENT();
                    // Payload: one cause string.
                    info_event.setCause((String)responseEvent.take());
                }
                // DISCONNECTION Event
                else if(eventType == RFID_EVENT_TYPE.DISCONNECTION_EVENT) {
                    disconnect_event = new DISCONNECTION_EVENT_DATA();
                    // Payload: the reader name as a String.
                    disconnect_event.setreadername((String)responseEvent.take());
                } else if (eventType == RFID_EVENT_TYPE.FIRMWARE_UPDATE_EVENT) {
                    // Firmware update Event
                    firmwareupdate_event = new FIRMWARE_UPDATE_EVENT_DATA();
                    // Payload order: the status string, the image download progress and the
                    // overall update progress, both progress values as Integer.
                    firmwareupdate_event.setStatus((String) responseEvent.take());
                    firmwareupdate_event.setImageDownloadProgress((Integer) responseEvent.take());
                    firmwareupdate_event.setOverallUpdateProgress((Integer) responseEvent.take());

                 } else if (eventType == RFID_EVENT_TYPE.HEARTBEAT_EVENT) {
                        // Heartbeat Event
                        heartbeat_event = new HEARTBEAT_EVENT_DATA();
                        // Payload: one JSONObject holding the heartbeat status.
                        heartbeat_event.setStatus((JSONObject) responseEvent.take());
                }
                // Example: with firstStartEvent set, the event sequence START, STOP, START, STOP
                // reaches the caller as START followed by three INVALID_NO_EVENT values. Events of
                // every other type are returned unchanged during an internal access.
                if(internalAccessOperation) {
                    if(eventType == RFID_EVENT_TYPE.INVENTORY_STOP_EVENT || eventType == RFID_EVENT_TYPE.INVENTORY_START_EVENT) {
                        // During an internal access operation only the first start event is reported;
                        // other start and stop events are suppressed
                        if(firstStartEvent && eventType == RFID_EVENT_TYPE.INVENTORY_START_EVENT)
                            firstStartEvent = false;
                        else
                            return (RFID_EVENT_TYPE.INVALID_NO_EVENT.getValue());
                    }
                }

            }

            LOGGER.log(Level.INFO, "eventType value : "+eventType.getValue());

            return eventType.getValue();
        } catch (InterruptedException e) {
            LOGGER.log(Level.WARNING, "Interrupted Exception occurred in fetching eventtype");
            // The interrupt is passed on to the caller after it has been logged.
            throw e;
        }
    }
    /**
     * Has an empty body. Incoming messages go to the queue passed to initProtocol instead.
     */
    @Override
    public void DataFromTransport(String Data) {

    }
    /**
     * Has an empty body, so transport notifications are ignored here.
     */
    @Override
    public void NotificationsFromTransport(String notify, String data) {

    }


    /**
     * Runs an inventory with the cached configuration. It merges the cached mode for the given
     * antennas with postFilter and triggerInfo, strips any staged filter and accesses, and sends
     * SetMode; only if SetMode succeeds does it send Inventory. The result is the Inventory reply
     * status, RFID_COMM_SEND_ERROR when a write fails, or the lock failure.
     */
    @Override
    protected RFIDResults PerformInventory(int readerHandle, PostFilter postFilter, AntennaInfo antennaInfo, TriggerInfo triggerInfo) {
        RFIDResults rInvResult = RFIDResults.RFID_API_SUCCESS;

        if(!lockApi()) {
            logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in performInventory");
            return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
        }

        try {
            // With no antenna list, the inventory runs on antenna 1 alone.
            if (antennaInfo  == null  ||  antennaInfo.getAntennaID() == null ) {
                antennaInfo = new AntennaInfo();
                short[] aid = new short[1];
                aid[0] = 1;
                antennaInfo.setAntennaID(aid);
            }

            // Drops queued access requests, so none left by an earlier access stays queued while a
            // plain inventory runs.
            accessInfoQ.clear();
            JSONObject readerMode = null;

            short[] antennalList = antennaInfo.getAntennaID();

            mSetModeCache.setPostFilter(postFilter);
            mSetModeCache.setTriggerInfo(triggerInfo);

            if(antennaInfo != null) {
                // getMergedJSONObject combines the cached per-antenna modes for the listed IDs
                // into one reader mode object, built freshly for this request.
                readerMode = mSetModeCache.getMergedJSONObject(antennalList);
            }
            else {
                readerMode = mSetModeCache.getSetModeObject(1).getJSONObject();
            }

            // Removing filter and accesses keeps access settings staged by an earlier access from
            // being applied to this inventory.
            readerMode.remove("filter");
            readerMode.remove("accesses");
            Command_SetMode mode = new Command_SetMode();
            mode.setReaderMode(readerMode);

            // The SetMode reply is awaited before Inventory is sent, so the reader runs with the
            // new mode. If the reader refuses the mode, the method returns here without starting
            // an inventory.
            sendCommand(mode);
            rInvResult = GetStatus("Setmode", null);
            if (rInvResult != RFIDResults.RFID_API_SUCCESS)
                return rInvResult;

            sendCommand((new Command_Inventory()));
            rInvResult = GetStatus("Inventory", null);
        } catch (IOException e) {
            rInvResult = RFIDResults.RFID_COMM_SEND_ERROR;
        }
        finally {
            unLockApi();
        }

        return rInvResult;
    }

    /**
     * Sends abort without taking the API lock, for callers that already hold it, such as
     * restoreUserSettings. The abort reply is read and discarded, and a write failure is ignored.
     */
    protected void StopInventory() {

        try {
            sendCommand(new Command_abort());
            GetStatus("abort", null);
        } catch (IOException e) {
            return;
        }
    }

    /**
     * Locked abort: sends abort and returns its reply status, or RFID_COMM_SEND_ERROR when the
     * write fails. Because the lock is taken here, callers that already hold it must use
     * StopInventory() instead.
     */
    @Override
    protected RFIDResults StopInventory(int readerHandle) {

        if (!lockApi()) {
            logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in StopInventory");
            return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
        }
        try {
            sendCommand(new Command_abort());
            return GetStatus("abort", null);
        } catch (IOException e) {
            return RFIDResults.RFID_COMM_SEND_ERROR;
        } finally {
            unLockApi();
        }
    }

    @Override
    protected RFIDResults StopAccess(int readerHandle) {
        return null;
    }
    @Override
    protected RFIDResults PerformBrandCheck(int readerHandle, String brandID, int epcLength) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    @Override
    protected String SetAccess(Object obj) {
        return null;
    }

    @Override
    protected int RegisterEventNotification(int readerHandle, RFID_EVENT_TYPE eventType, int eventHandle) {
        return 0;
    }


    @Override
    protected int DeregisterEventNotification(int readerHandle, RFID_EVENT_TYPE eventType) {
        return 0;
    }

    /**
     * Serves only FIRMWARE_UPDATE_EVENT. While holding lockEventData it copies the status and both
     * progress values into eventData, which must be an IEvents.FirmwareUpdateEvent. Every other
     * type, and a firmware request made before any such event arrived, returns
     * RFID_API_UNKNOWN_ERROR.
     */
    @Override
    protected RFIDResults GetEventData(int readerHandle, RFID_EVENT_TYPE eventType, Object eventData) {

        RFIDResults result = RFIDResults.RFID_API_UNKNOWN_ERROR;
        synchronized(lockEventData) {
            if (eventType == RFID_EVENT_TYPE.FIRMWARE_UPDATE_EVENT && firmwareupdate_event!=null) {
                IEvents.FirmwareUpdateEvent firmwareUpdateEvent = (IEvents.FirmwareUpdateEvent) eventData;
                firmwareUpdateEvent.setStatus(firmwareupdate_event.getStatus());
                firmwareUpdateEvent.setImageDownloadProgress(firmwareupdate_event.getImageDownloadProgress());
                firmwareUpdateEvent.setOverallUpdateProgress(firmwareupdate_event.getOverallUpdateProgress());
                wpa_event = null;
                result = RFIDResults.RFID_API_SUCCESS;
            }
        }
        LOGGER.log(Level.INFO, "GetEventData result : "+result+" eventType "+eventType);
        return result;
    }

    @Override
    protected RFIDResults UpdateReaderCaps(int readerHandle, ReaderCapabilities readerCaps) {
        return GetReaderCaps(readerHandle, readerCaps);
    }


        /**
         * Asks the reader, in this order, for regions, per-region standards, version, link
         * profiles, network, status, GPI, GPO, mode and regulatory settings, and fills
         * readerCapabilities. The method stops at the first step whose status fails. Only a run in
         * which every step succeeds stores the object in reader_Caps.
         */
        protected RFIDResults GetReaderCaps(int m_hReaderHandle, ReaderCapabilities readerCapabilities) {

            RFIDResults retrieveResult = RFIDResults.RFID_API_SUCCESS;
            // Called before lockApi because StopInventory(int) takes the API lock itself. Its
            // result is not checked, so an idle reader does not stop the capability query.
            StopInventory(1);

            if(lockApi())
            {
                try
                {
                    // Each helper collection is cleared before its command is sent, so it holds
                    // only the new reply's data when it is read.
                    mZIOTCHelper.supportedRegions.clear();
                    sendCommand(new Command_GetAllSupportedRegions());
                    retrieveResult = GetStatus("GetAllSupportedRegions", null);
                    if (!retrieveResult.equals(RFIDResults.RFID_API_SUCCESS)) {
                        logError(retrieveResult, "GetAllSupportedRegions failed");
                        return retrieveResult;
                    }
                    readerCapabilities.SupportedRegions.m_SupportedRegions = new ArrayList<RegionInfo>();
                    for (int i = 0; i < mZIOTCHelper.supportedRegions.size(); i++) {
                        RegionInfo regionInfo = new RegionInfo();
                        regionInfo.m_sName = mZIOTCHelper.supportedRegions.get(i);
                        readerCapabilities.SupportedRegions.m_SupportedRegions.add(regionInfo);
                    }
                    // One GetAllSupportedStandardList round trip per region, each filling the
                    // helper's regulatoryConfigResponse, which is copied into that region's entry.
                    // With 3 regions this makes 3 requests and adds 150 ms of sleeps.
                    for (int i = 0; i < mZIOTCHelper.supportedRegions.size(); i++) {
                        RegionInfo regionInfo = readerCapabilities.SupportedRegions.getRegionInfo(i);
                        sendCommand(new Command_GetAllSupportedStandardList(regionInfo.getName()));
                        retrieveResult = GetStatus("GetAllSupportedStandardList", null);
                        if (!retrieveResult.equals(RFIDResults.RFID_API_SUCCESS)) {
                            logError(retrieveResult, "GetAllSupportedStandardList failed");
                            return retrieveResult;
                        }
                        regionInfo.m_bHoppingConfigurable = mZIOTCHelper.regulatoryConfigResponse.HoppingConfigurable;
                        regionInfo.m_SupportedChannels = mZIOTCHelper.regulatoryConfigResponse.SupportedChannels;
                        regionInfo.isChannelSelectable = mZIOTCHelper.regulatoryConfigResponse.isChannelSelectable;
                        regionInfo.setStandardName(mZIOTCHelper.regulatoryConfigResponse.StandardName);
                        regionInfo.setLBTConfigurable(mZIOTCHelper.regulatoryConfigResponse.isLBTConfigurable);
                        readerCapabilities.SupportedRegions.m_SupportedRegions.set(i, regionInfo);
                        // A 50 ms pause between region requests. An interrupt here ends the method
                        // with RFID_COMM_SEND_ERROR.
                        Thread.sleep(50);
                    }
                    mZIOTCHelper.versionInfo.clear();
                    sendCommand(new Command_GetVersionInfo());
                    retrieveResult = GetStatus("GetVersionInfo", null);
                    if (!retrieveResult.equals(RFIDResults.RFID_API_SUCCESS)) {
                        logError(retrieveResult, "GetVersionInfo failed");
                        return retrieveResult;
                    }
                    // Keys of the version reply: serialNumber, model and readerApplication. A
                    // missing key gives null in the capability field.
                    readerCapabilities.m_sSerialNumber = mZIOTCHelper.versionInfo.get("serialNumber");
                    readerCapabilities.m_sModelName = mZIOTCHelper.versionInfo.get("model");
                    readerCapabilities.m_sFirwareVersion = mZIOTCHelper.versionInfo.get("readerApplication");
                    mZIOTCHelper.linkedProfiles.clear();
                    sendCommand(new Command_GetSupportedLinkprofiles());
                    retrieveResult = GetStatus("GetSupportedLinkprofiles", null);
                    if (!retrieveResult.equals(RFIDResults.RFID_API_SUCCESS)) {
                        logError(retrieveResult, "GetSupportedLinkprofiles failed");
                        return retrieveResult;
                    }
                    // Each profile overwrites the manufacturer name, so the last profile's contact
                    // wins. With no profiles the field is left as it was.
                    for (Response_SupportedLinkProfiles profiles : mZIOTCHelper.linkedProfiles) {
                        readerCapabilities.m_sManufacturerName = profiles.contact;
                    }
                    // GetNetworkStatus does not take the API lock, so it can run while this method
                    // holds it. The Ethernet MAC address it returns becomes the reader ID.
                    Network_IPConfig networkConfig = new Network_IPConfig();
                    networkConfig.setType(NETWORK_CONFIG.ENET);
                    retrieveResult = GetNetworkStatus(networkConfig);
                    if (!retrieveResult.equals(RFIDResults.RFID_API_SUCCESS)) {
                        // The underlying network status is replaced by RFID_API_UNKNOWN_ERROR
                        // here, both in the log and in the result.
                        logError(RFIDResults.RFID_API_UNKNOWN_ERROR, "GetNetworkStatus failed");
                        return RFIDResults.RFID_API_UNKNOWN_ERROR;
                    }
                    readerCapabilities.ReaderID.m_sID = networkConfig.getMacAddress();
                    readerCapabilities.ReaderID.m_eType = READER_ID_TYPE.MAC_ADDRESS;
                    mZIOTCHelper.readerStatus.clear();
                    sendCommand(new Command_GetReaderStatus());
                    // The status reply is matched under the name GetStatus, the same name
                    // GetDeviceStatus uses.
                    retrieveResult = GetStatus("GetStatus", null);
                    if (!retrieveResult.equals(RFIDResults.RFID_API_SUCCESS)) {
                        logError(retrieveResult, "GetReaderStatus failed");
                        return retrieveResult;
                    }
                    // Resizes the cached mode list to the reader's antenna count. Example: a cache
                    // holding 8 entries and a reader with 4 antennas drops entries 5 to 8; a
                    // reader with 12 antennas adds entries built for antennas 9 to 12.
                    if (mZIOTCHelper.readerStatus.containsKey("numAntennasSupported")) {
                        readerCapabilities.m_nNumAntennaSupported = Integer.parseInt(mZIOTCHelper.readerStatus.get("numAntennasSupported"));
                        mSetModeCache.setNumAntennasSupported(readerCapabilities.m_nNumAntennaSupported);
                        if (readerCapabilities.m_nNumAntennaSupported < mSetModeCache.setModeList.size()) {
                            mSetModeCache.setModeList.subList(readerCapabilities.m_nNumAntennaSupported, mSetModeCache.setModeList.size()).clear();
                        } else {
                            for (int antennaID = mSetModeCache.setModeList.size(); antennaID < readerCapabilities.m_nNumAntennaSupported; antennaID++) {
                                // List index antennaID holds antenna antennaID + 1, so index 8 is
                                // built for antenna 9.
                                mSetModeCache.setModeList.add(new SetMOdeObject().build(antennaID + 1));
                            }
                        }
                        for (int antennaID = 1; antennaID < readerCapabilities.m_nNumAntennaSupported; antennaID++) {
                            Log.d("AntennaID", "ANtenna " + antennaID + " state : " + mZIOTCHelper.readerStatus.get("Antenna_" + antennaID));
                        }
                    }
                    sendCommand(new Command_GetGpiState());
                    retrieveResult = GetStatus("GetGpiState", null);
                    if (!retrieveResult.equals(RFIDResults.RFID_API_SUCCESS)) {
                        logError(retrieveResult, "GetGpiState failed");
                        return retrieveResult;
                    }
                    // The GPI count is the size of the reply's state map. Without a reply object
                    // the capability is left unchanged and the method continues.
                    if(mZIOTCHelper.responseGpiState != null) {
                        readerCapabilities.m_nNumGPIPorts = mZIOTCHelper.responseGpiState.GpiState.size();
                    }
                    sendCommand(new Command_GetGpoState());
                    retrieveResult = GetStatus("GetGpoState", null);
                    // Unlike the GPI step, a missing GPO reply counts as a failure and returns
                    // RFID_API_UNKNOWN_ERROR.
                    if (!retrieveResult.equals(RFIDResults.RFID_API_SUCCESS) || mZIOTCHelper.responseGpoState == null) {
                        logError(retrieveResult, "GetGpoState failed");
                        return RFIDResults.RFID_API_UNKNOWN_ERROR;
                    }
                    readerCapabilities.m_nNumGPOPorts = mZIOTCHelper.responseGpoState.GpoState.size();
                    // Sends the verbose form of GetMode; the reply seeds the cached reader
                    // defaults below.
                    Command_GetMode cmnd = new Command_GetMode();
                    cmnd.setVerbose();
                    sendCommand(cmnd);
                    retrieveResult = GetStatus("Getmode", null);
                    if (!retrieveResult.equals(RFIDResults.RFID_API_SUCCESS)) {
                        logError(retrieveResult, "GetMode failed");
                        return retrieveResult;
                    }
                    //Updating the cached mode object with the reader's current mode
                    mSetModeCache.updateReaderDefault(mZIOTCHelper.getResponseReaderMode().getreaderMode());
                    RegulatoryConfig regulatoryConfig = new RegulatoryConfig();
                    // fetchRegulatoryConfig does not lock, so it can run under the lock held here.
                    // For region NA it returns success after setting only the region, leaving the
                    // standard name and power range at the defaults of the new RegulatoryConfig.
                    if (fetchRegulatoryConfig(1,regulatoryConfig) != RFIDResults.RFID_API_SUCCESS) {
                        logError(RFIDResults.RFID_API_UNKNOWN_ERROR, "RegulatoryConfig failed");
                        return RFIDResults.RFID_API_UNKNOWN_ERROR;
                    }
                    readerCapabilities.m_eCommunicationStandard = new COMMUNICATION_STANDARD(regulatoryConfig.getStandardName());
                    // Index 0 holds the minimum transmit power level and index 1 the maximum.
                    readerCapabilities.m_TransmitPowerLevelValues = new int[2];
                    readerCapabilities.m_TransmitPowerLevelValues[0] = regulatoryConfig.minTransmitPowerLevelValue;
                    readerCapabilities.m_TransmitPowerLevelValues[1] = regulatoryConfig.maxTransmitPowerLevelValue;
                    reader_Caps = readerCapabilities;
                } catch (IOException ioe) {
                    retrieveResult = RFIDResults.RFID_COMM_SEND_ERROR;
                } catch (InterruptedException ie) {
                    retrieveResult = RFIDResults.RFID_COMM_SEND_ERROR;
                }
                finally {
                    unLockApi();
                }
            }
            else
            {
                retrieveResult = RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
                logError(retrieveResult,"LOCK_ACQUIRE_FAILURE in GetReaderCaps");
            }
            return retrieveResult;
        }


        protected int AllocateTag(int readerH) {
            return 0;
        }



        protected RFIDResults DeallocateTag(int readerH, int tagDataH) {
            return null;
        }



        /**
         * Drains queued tag reports into a new TagData array, or returns null when none are
         * queued. With accessSeqInProgress at 1 it returns at most numberOfTags reports, one entry
         * each. After a multi-operation sequence it drains the whole queue, ignoring numberOfTags,
         * and produces one entry per access operation in each report.
         */
        protected TagData[] GetReadTags(int readerHandle, TAG_DATA[] tagDataStruct, int numberOfTags, boolean m_bIsUTCClockSupported) {

            LOGGER.log(Level.INFO,"GetReadTags");
            TagData[] tagData = null;
            if (!responseTagDataMessages.isEmpty()) {
                // Read once, so the whole call uses the same mode even if another call changes the
                // field meanwhile.
                int tAccessSeqInProgress = accessSeqInProgress;
                int numberOfTagsReturned = responseTagDataMessages.size();
                // Example: with 25 reports queued and numberOfTags 10, the call returns 10 entries
                // and leaves 15 queued for the next call.
                if (numberOfTagsReturned > numberOfTags) {
                    numberOfTagsReturned = numberOfTags;
                }
                if(tAccessSeqInProgress == 1)//No Access Operation Started on Give Tag, Nor Requested
                {
                    //Reply Back Inventory Tag Info as Return Response
                    tagData = new TagData[numberOfTagsReturned];
                    for (int nIndex = 0; nIndex < numberOfTagsReturned; nIndex++) {
                        tagData[nIndex] = new TagData();
                        try{
                            // take() runs only as many times as the size read above, so with a
                            // single consumer it does not wait. An interrupt leaves that entry as
                            // a default TagData.
                            ConvertTagDataToAPIType(responseTagDataMessages.take(), tagData[nIndex], 0,m_bIsUTCClockSupported);
                        }catch (InterruptedException interruptedException){
                            if(interruptedException != null)
                                LOGGER.log(Level.INFO,interruptedException.getMessage());
                        }

                    }
                }
                else if(tAccessSeqInProgress > 1)
                {
                    int nIndex = 0;
                    ArrayList<TagData> tagDatas = new ArrayList<TagData>(1);
                    Response_TagData responseTagData = null;
                    do
                    {
                        try{
                            if (!responseTagDataMessages.isEmpty()) {
                                // In this mode every queued item must be a Response_TagData; a
                                // proximity message would fail this cast.
                                responseTagData = (Response_TagData)responseTagDataMessages.take();
                            } else {
                                // A null report ends the do-while loop, so the queue is drained
                                // until it is empty.
                                responseTagData = null;
                            }
                        }catch (InterruptedException interruptedException){
                            if(interruptedException != null)
                                LOGGER.log(Level.INFO,interruptedException.getMessage());
                        }
                        // Example: a report with 3 access operations yields 3 entries built from
                        // positions 0, 1 and 2. A report without operations yields no entry at
                        // all.
                        if(responseTagData != null && responseTagData.tagAcessOprations != null)
                        {
                            // One TagData entry per access operation reported for the tag
                            for(int j = 0; j < responseTagData.tagAcessOprations.length; j++)
                            {
                                TagData newData = new TagData();
                                tagDatas.add(newData);
                                // nIndex equals the list size before the add, so get(nIndex)
                                // returns the entry just added.
                                ConvertTagDataToAPIType(responseTagData,tagDatas.get(nIndex),j,m_bIsUTCClockSupported);
                                nIndex++;
                            }
                        }

                    }while(responseTagData != null);
                    // The result can be an empty array when the queue held only reports without
                    // access operations.
                    tagData = new TagData[tagDatas.size()];
                    tagData = tagDatas.toArray(tagData);
                }
            }
            if(tagData != null)
                LOGGER.log(Level.INFO,"GetReadTags tagData : "+ tagData.length);
            return tagData;
        }



        /**
         * Copies one reply into tagData. Most fields are copied only when non-null, so a missing
         * field keeps the value tagData already had. pos picks which access operation of the
         * report fills the operation fields. A proximity reply sets only the location data.
         */
        private void ConvertTagDataToAPIType(ResponseMsg response_tagData, TagData tagData, int pos,boolean m_bIsUTCClockSupported) {

            if (response_tagData instanceof Response_TagData) {
                Response_TagData tagDataStruct = (Response_TagData) response_tagData;
                tagData.m_sTagID = tagDataStruct.EPCId;
                if (tagDataStruct.response != null)
                    tagData.m_ResponseData = tagDataStruct.response;
                if (tagDataStruct.result != null)
                    tagData.m_eG2v2Status = GEN2V2_OPERATION_STATUS.GetAccessOperationStatusValue(tagDataStruct.result);
                // PC is parsed as hexadecimal, so "3000" becomes 12288.
                if (tagDataStruct.PC != null)
                    tagData.m_PC = Integer.parseInt(tagDataStruct.PC,16);
                if (tagDataStruct.CRC != null)
                    tagData.m_sCRC = tagDataStruct.CRC;
                // An antenna ID of 0 is treated as absent and does not overwrite tagData's
                // antenna.
                if (tagDataStruct.antennaId != 0)
                    tagData.m_AntennaID = (short) tagDataStruct.antennaId;
                // Seen times are filled only when the UTC clock is not supported; otherwise they
                // are left as they were.
                if(!m_bIsUTCClockSupported)
                {
                    if (tagDataStruct.Firstseentime != null)
                        tagData.SeenTime.getUpTime().m_FirstSeenTimeStamp = Long.parseLong(tagDataStruct.Firstseentime);
                    if (tagDataStruct.Lastseentime != null)
                        tagData.SeenTime.getUpTime().m_LastSeenTimeStamp = Long.parseLong(tagDataStruct.Lastseentime);
                }
                if (tagDataStruct.RSSI != null)
                    tagData.m_PeakRSSI = Short.parseShort(tagDataStruct.RSSI);
                if (tagDataStruct.Phase != null)
                    tagData.m_PhaseInfo = (short) Float.parseFloat(tagDataStruct.Phase);
                if (tagDataStruct.Channel != null)
                    tagData.m_Channel = tagDataStruct.Channel;
                if (tagDataStruct.TagSeenCount != null)
                    tagData.m_TagSeenCount = Integer.parseInt(tagDataStruct.TagSeenCount);
                // TID and USER are copied even when null, which clears any earlier value.
                tagData.m_TID = tagDataStruct.TID;
                tagData.m_User = tagDataStruct.USER;
                // Any capitalisation of "true" sets the brand ID status; every other string clears
                // it.
                if (tagDataStruct.BrandIdStatus != null)
                    tagData.m_brandIDStatus = (tagDataStruct.BrandIdStatus).equalsIgnoreCase("true");
                if ("untraceable".equals(tagDataStruct.g2v2Accessoperation))
                    tagData.m_eG2v2OpCode = GEN2V2_OPERATION_CODE.G2V2_OPERATION_UNTRACEABLE;
                if (tagDataStruct.tagAcessOprations != null) {
                    // pos must be less than the length of the operations array; the same position
                    // is used for every operation field below.
                    tagData.m_eOpCode = ACCESS_OPERATION_CODE.GetAccessOperationCodeValue(tagDataStruct.tagAcessOprations[pos].opration);
                    if (tagData.m_eOpCode == ACCESS_OPERATION_CODE.ACCESS_OPERATION_BLOCK_PERMALOCK)
                        tagData.m_PermaLockData = tagDataStruct.tagAcessOprations[pos].BlockPermaLocakResult;
                    // Words written are copied only for write, block write and block erase
                    // operations.
                    if (tagData.m_eOpCode == ACCESS_OPERATION_CODE.ACCESS_OPERATION_WRITE || tagData.m_eOpCode == ACCESS_OPERATION_CODE.ACCESS_OPERATION_BLOCK_WRITE || tagData.m_eOpCode == ACCESS_OPERATION_CODE.ACCESS_OPERATION_BLOCK_ERASE)
                        tagData.m_nNumWordsWritten = tagDataStruct.tagAcessOprations[pos].wordsOperationSucceeded;
                    if (tagDataStruct.tagAcessOprations[pos].operationStatus != null)
                        tagData.m_eOpStatus = ACCESS_OPERATION_STATUS.GetAccessOperationStatusValue(tagDataStruct.tagAcessOprations[pos].operationStatus);
                    if (tagDataStruct.tagAcessOprations[pos].memoryBank != null)
                        tagData.m_eMemoryBank = MEMORY_BANK.GetMemoryBankValue(tagDataStruct.tagAcessOprations[pos].memoryBank);
                    if (tagDataStruct.tagAcessOprations[pos].memoryBankData != null)
                        tagData.m_MemoryBankData = tagDataStruct.tagAcessOprations[pos].memoryBankData;
                }
            } else if (response_tagData instanceof Response_TagProximityPercent) {
                tagData.m_bContainsLocationInfo = true;
                tagData.LocationInfo = new LocationInfo();
                // The proximity percent is parsed as a short, so "73" gives 73.
                tagData.LocationInfo.m_RelativeDistance = Short.parseShort(((Response_TagProximityPercent) response_tagData).Proximitypercent);
            }
        }



        /**
         * Takes one queued report into tagData. An empty queue gives RFID_NO_READ_TAGS. An
         * interrupt during take is logged, and the call still reports success.
         */
        public RFIDResults GetReadTag(int readerHandle, TagData tagData, int tagDataHandle, boolean m_bIsUTCClockSupported) {

            LOGGER.log(Level.INFO,"GetReadTag");
            if (!responseTagDataMessages.isEmpty()) {
                try{
                    ConvertTagDataToAPIType(responseTagDataMessages.take(), tagData, 0,m_bIsUTCClockSupported);
                }catch (InterruptedException interruptedException){
                    if(interruptedException != null)
                        LOGGER.log(Level.INFO,interruptedException.getMessage());
                }
                return RFIDResults.RFID_API_SUCCESS;
            } else
                return RFIDResults.RFID_NO_READ_TAGS;
        }



        /**
         * Fills the caller's array instead of creating one, and returns how many entries were
         * filled. The array must hold at least numberOfTags elements, all non-null. Example:
         * numberOfTags 5 with 3 reports queued fills 3 and returns 3 when the array has 5 slots,
         * but returns 0 and consumes nothing when it has 4.
         */
        public int GetReadTags(int READER_HANDLE, TAG_DATA[] tagDataStruct, int numberOfTags, boolean m_bIsUTCClockSupported, TagData[] tagData) {

            LOGGER.log(Level.INFO,"GetReadTags");
            int numberOfTagsReturned = responseTagDataMessages.size() > numberOfTags ? numberOfTags : responseTagDataMessages.size();
            if (numberOfTagsReturned != 0 && tagData.length >= numberOfTags) {
                for (int nIndex = 0; nIndex < numberOfTagsReturned; nIndex++) {
                    try{
                        ConvertTagDataToAPIType(responseTagDataMessages.take(), tagData[nIndex], 0,m_bIsUTCClockSupported);
                    }catch (InterruptedException interruptedException){
                        if(interruptedException != null)
                            LOGGER.log(Level.INFO,interruptedException.getMessage());
                    }
                }
                return numberOfTagsReturned;
            } else
                return 0;
        }


        /**
         * Description: writes the connection uri to the transport
         *
         * @return Status of the operation.
         *
         * */
        public RFIDResults Connect(String uri, int timeOut)
        {
            try {
                // The string is written to the transport as it is, without the JSON envelope.
                // Connect(host, port, key) calls this after a successful login.
                API3TransportWrapper.WriteData(uri);
            } catch (IOException e) {
                // A write failure becomes an unchecked RuntimeException instead of an error
                // result.
                throw new RuntimeException(e);
            }
            return RFIDResults.RFID_API_SUCCESS;
        }



        /**
         * Description: CSP connection is not supported by this protocol
         *
         * @return Status of the operation.
         *
         * */
        public RFIDResults ConnectForCSP(String readerName, int portNumber)
        {
            return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
        }


        /**
         * Description: sends the connect command as JSON to the transport
         *
         * */
        private void sendCommand(Command_Connect cmnd)
        {
            try {
                // The connect command is written as its own JSON without SerializeData's envelope,
                // so no token is sent with it.
                API3TransportWrapper.WriteData(cmnd.ToJsonString());
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        }


        /**
         * Description : Disconnect from attached reader
         *
         *
         * */
        public void Disconnect() {

            // Taking the lock keeps disconnect from running in the middle of another locked call.
            // Any exception from the transport is swallowed.
            if(lockApi()) {
                try {
                    API3TransportWrapper.Disconnect();
                } catch (Exception ioe) {
                    // errors during disconnect are ignored
                }
                finally {
                    unLockApi();
                }
            }
            else
            {
                // If another call holds the lock, the transport stays connected and only the
                // failure is recorded.
                logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE,"LOCK_ACQUIRE_FAILURE in Disconnect");
            }
        }


        /**
         * Description: Tag locationing is not supported by this protocol
         *
         * @param readerHandle : Valid Reader Handle
         * @param tagID       : tag ID
         * @return Status of the operation.
         *
         * */
        public RFIDResults PerformTagLocationing(int readerHandle, String tagID, String epm, AntennaInfo antennaInfo) {
            return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
        }


        /**
         * Description: Tag locationing is not supported by this protocol
         *
         * @param readerHandle : Reader Handle
         * @return Status of the operation.
         *
         * */
        public RFIDResults StopTagLocationing(int readerHandle) {
            return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
        }



    /**
     * Reads the cached tag metadata, not the reader, and lists the enabled fields in a fixed
     * order. Timestamps never appear, because the report config has no flag for them. When the
     * cache holds no report config, tagStorageSettings is left untouched and success is still
     * returned.
     */
    public RFIDResults GetTagStorageSettings(TagStorageSettings tagStorageSettings) {
        if (lockApi()) {
            try {
                Response_ReportConfig ResponseReportConfig = Response_ReportConfig.FromJson(mSetModeCache.getTagMetaDataObject());
                if (ResponseReportConfig.ReportConfig != null) {
                    ArrayList<TAG_FIELD> tag_fields = new ArrayList<TAG_FIELD>();

                    if (ResponseReportConfig.ReportConfig.isSeenCount())
                        tag_fields.add(TAG_FIELD.TAG_SEEN_COUNT);
                    if (ResponseReportConfig.ReportConfig.isPC()) tag_fields.add(TAG_FIELD.PC);
                    if (ResponseReportConfig.ReportConfig.isCRC()) tag_fields.add(TAG_FIELD.CRC);
                    if (ResponseReportConfig.ReportConfig.isPhase())
                        tag_fields.add(TAG_FIELD.PHASE_INFO);
                    if (ResponseReportConfig.ReportConfig.isRSSI())
                        tag_fields.add(TAG_FIELD.PEAK_RSSI);
                    if (ResponseReportConfig.ReportConfig.isChannel())
                        tag_fields.add(TAG_FIELD.CHANNEL_INDEX);
                    if (ResponseReportConfig.ReportConfig.isAntenna())
                        tag_fields.add(TAG_FIELD.ANTENNA_ID);
                    if (ResponseReportConfig.ReportConfig.isTID()) tag_fields.add(TAG_FIELD.TID);
                    if (ResponseReportConfig.ReportConfig.isUSER()) tag_fields.add(TAG_FIELD.USER);
                    // Example: a cache with RSSI and TID enabled gives [PEAK_RSSI, TID], in the
                    // order of the checks above rather than the order they were set.
                    tagStorageSettings.setTagFields(tag_fields.toArray(new TAG_FIELD[tag_fields.size()]));
                }
            } finally {
                unLockApi();
            }
            return RFIDResults.RFID_API_SUCCESS;
        } else {
            logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in GetTagStorageSettings");
            return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
        }
    }


    /**
     * Only updates the cache; the tagMetaData array reaches the reader with the next SetMode. A
     * JSON error is recorded with logError, and success is still returned.
     */
    public RFIDResults SetTagStorageSettings(int readerHandle, TagStorageSettings tagStorageSettings) {
        if (lockApi()) {
            try {
                JSONObject readerMode = null;
                // The report config command is serialized and its tagMetaData array extracted,
                // because the cache stores that array rather than the command.
                JSONArray setReportConfigJSONArray =
                        new JSONObject(GetCommandTagStorageSettings(tagStorageSettings).ToJsonString()).getJSONArray("tagMetaData");
                mSetModeCache.setTagMetaDataObject(setReportConfigJSONArray);

            } catch (JSONException e) {
                logError(RFIDResults.RFID_API_UNKNOWN_ERROR, e.getMessage());
            } finally {
                unLockApi();
            }
            return RFIDResults.RFID_API_SUCCESS;
        } else {
            logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in SetTagStorageSettings");
            return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
        }
    }


    /**
     * Turns the tag field list into report config flags. ALL_TAG_FIELDS sets all nine flags, first
     * and last seen timestamps set nothing, and a repeated field is harmless. getTagFields must
     * not return null.
     */
    private Command_SetReportConfig GetCommandTagStorageSettings(TagStorageSettings tagStorageSettings) {
        Command_SetReportConfig reportConfig = new Command_SetReportConfig();
        reportConfig.ReportConfig = new Param_ReportConfig();
        TAG_FIELD[] tag_fields = tagStorageSettings.getTagFields();
        for (int i = 0; i < tag_fields.length; i++) {
            if (tag_fields[i] == TAG_FIELD.TAG_SEEN_COUNT) {
                reportConfig.ReportConfig.setSeenCount(true);
            } else if (tag_fields[i] == TAG_FIELD.FIRST_SEEN_TIME_STAMP || tag_fields[i] == TAG_FIELD.LAST_SEEN_TIME_STAMP) {
                // timestamps have no report config flag
            } else if (tag_fields[i] == TAG_FIELD.PEAK_RSSI) {
                reportConfig.ReportConfig.setRSSI(true);
            } else if (tag_fields[i] == TAG_FIELD.PC) {
                reportConfig.ReportConfig.setPC(true);
            } else if (tag_fields[i] == TAG_FIELD.ANTENNA_ID) {
                reportConfig.ReportConfig.setAntenna(true);
            } else if (tag_fields[i] == TAG_FIELD.PHASE_INFO) {
                reportConfig.ReportConfig.setPhase(true);
            } else if (tag_fields[i] == TAG_FIELD.CHANNEL_INDEX) {
                reportConfig.ReportConfig.setChannel(true);
            } else if (tag_fields[i] == TAG_FIELD.CRC) {
                reportConfig.ReportConfig.setCRC(true);
            } else if (tag_fields[i] == TAG_FIELD.TID) {
                reportConfig.ReportConfig.setTID(true);
            } else if (tag_fields[i] == TAG_FIELD.USER) {
                reportConfig.ReportConfig.setUSER(true);
            } else if (tag_fields[i] == TAG_FIELD.ALL_TAG_FIELDS) {
                reportConfig.ReportConfig.setSeenCount(true);
                reportConfig.ReportConfig.setRSSI(true);
                reportConfig.ReportConfig.setPC(true);
                reportConfig.ReportConfig.setPhase(true);
                reportConfig.ReportConfig.setCRC(true);
                reportConfig.ReportConfig.setChannel(true);
                reportConfig.ReportConfig.setAntenna(true);
                reportConfig.ReportConfig.setUSER(true);
                reportConfig.ReportConfig.setTID(true);
            }
        }
        return reportConfig;
    }


    /**
     * Reads the antenna's cached query object, not the reader. Each string value is converted
     * twice: the SDK enum gives an int, and the API enum is looked up by that int. A missing key
     * ends in RFID_COMM_OPEN_ERROR.
     */
    public RFIDResults GetSingulationControl(int readerHandle, short antennaID, Antennas.SingulationControl singulationControl) {
        if (lockApi()) {
            try {
                JSONObject jsonObject = mSetModeCache.getSetModeObject(antennaID).getJSONObject();
                JSONObject query = jsonObject.getJSONObject("query");
                singulationControl.setSession(SESSION.GetSession(ENUM_SESSION.getIntValue(query.getString("session"))));
                singulationControl.setTagPopulation((short) query.getInt("tagPopulation"));
                singulationControl.Action.setInventoryState(INVENTORY_STATE.GetInventoryState(ENUM_STATE.getIntValue(query.getString("target"))));
                singulationControl.Action.setSLFlag(SL_FLAG.GetSLFlag(ENUM_SL_FLAG.getIntValue(query.getString("sel"))));
            } catch (JSONException e) {
                logError(RFIDResults.RFID_COMM_OPEN_ERROR, "JSON Error occurred in sending GetSingulationControl");
                return RFIDResults.RFID_COMM_OPEN_ERROR;
            } finally {
                unLockApi();
            }
            return RFIDResults.RFID_API_SUCCESS;

        } else {
            logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in GetSingulationControl");
            return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
        }
    }


    /**
     * Stores the first entry of the serialized query array as this antenna's query in the cache.
     * Nothing is sent until the next SetMode.
     */
    public RFIDResults SetSingulationControl(int readerHandle, short antennaID, Antennas.SingulationControl singulationControl) {
        if (lockApi()) {
            try {
                JSONArray arr = new JSONObject(GetCommandSingulationControl(singulationControl).ToJsonString())
                        .getJSONArray("query");
                mSetModeCache.setQuery(antennaID, arr.getJSONObject(0));
            } catch (JSONException e) {
                logError(RFIDResults.RFID_COMM_SEND_ERROR, "IO Error occurred in sending SetSingulationControl");
                return RFIDResults.RFID_COMM_SEND_ERROR;
            } finally {
                unLockApi();
            }
            return RFIDResults.RFID_API_SUCCESS;
        } else {
            logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in SetSingulationControl");
            return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
        }
    }


    protected RFIDResults C1G2AccessOperation(int readerHandle, AccessFilter accessFilter, AccessOperationParams accessOperationParams, AntennaInfo antennaInfo,
                                              TagData tagData, TAG_DATA tagDataStruct, int senderIndex, boolean timeStamp128Bit, boolean bPrefilter, int timeout, boolean hasReadAccessResults) {
        return null;
    }


    /**
     * Single-tag read. For a tag ID without accessFilter it stages a filter and a one-attempt stop
     * trigger, caches the read as the antenna's accesses, queues one AccessReqInfo, sends SetMode
     * and Inventory, then waits up to 4 seconds for the report and maps its status. Without a tag
     * ID, or with an accessFilter, the result is the SetMode status and tagData is not filled.
     */
    private RFIDResults C1G2AccessRead(
            int readerHandle,
            String tagID,
            AccessOperationParams accessOperationParams, AccessFilter accessFilter,
            AntennaInfo antennaInfo,
            TriggerInfo triggerInfo,
            TagData tagData, TAG_DATA tagDataStruct, int senderIndex, boolean timeStamp128Bit, RFIDResults response, boolean bPrefilter, boolean bTIDPrefilter) {
        Param_AccessConfig accessConfig;


        if (antennaInfo == null) {
            // With no antenna given, the read runs on antenna 1.
            antennaInfo = new AntennaInfo();
            antennaInfo.setAntennaID(new short[]{1});
        }
        //use prefilter if given
        if (null == accessFilter && !tagID.isEmpty()) {
            // With bPrefilter a select record and a query are staged; otherwise an access criteria
            // filter is staged.
            if (bPrefilter)
                response = setAccessPrefilter(antennaInfo, tagID, true, false);
            else
                response = sendAccessFilter(tagID, false);
            // The current stop trigger is saved before the access trigger replaces it, and
            // restoreStopTrigger puts it back after the wait.
            mSetModeCache.storeStopTrigger();
            if (response == RFIDResults.RFID_API_SUCCESS) {
                // sendStartStopTriggerCommand returns success on every path. It stages the access
                // stop trigger with a timeout of 10, or 1000 during an internal retry.
                if (!internalAccessOperation)
                    response = sendStartStopTriggerCommand(antennaInfo, false, accessTimeout);
                else
                    response = sendStartStopTriggerCommand(antennaInfo, false, 1000);
                // Stages the trigger again with accessTimeout, replacing the one from the lines
                // above, so the cached trigger ends with a timeout of 10.
                sendStopTriggerCommand(antennaInfo, false, accessTimeout);  // use the access timeout in stop trigger
                syncReadWait = true;  // block until we find the tag
            }
        }


        if (response == RFIDResults.RFID_API_SUCCESS) {
            Command_Read readCommand = new Command_Read();
            // With no read parameters nothing is sent, and the result stays as it was after
            // staging.
            if (null != accessOperationParams.m_ReadAccessParams) {
                // MemoryMatch maps the bank's name; an unknown name returns null and the bank is
                // left unset.
                ENUM_MEMORY_BANK memory_bank = MemoryMatch(accessOperationParams.m_ReadAccessParams.getMemoryBank().toString());
                if (memory_bank != null)
                    readCommand.setBank(memory_bank);
                // Count and offset are cast to short, so values above 32767 wrap to negative
                // numbers.
                readCommand.setLength((short) accessOperationParams.m_ReadAccessParams.getCount());
                readCommand.setOffset((short) accessOperationParams.m_ReadAccessParams.getOffset());
                readCommand.setPassword(accessOperationParams.m_ReadAccessParams.getAccessPassword());
                // Cleared so that a tag report left by an earlier access is not polled below as
                // this read's result.
                singleAccesstagdataQ.clear();

                accessInfoQ.clear();
                accessConfig = new Param_AccessConfig();
                readCommand.AccessConfig = accessConfig;
                // setSendCommand stores the read JSON as the antenna's accesses in the cache.
                // Nothing is written to the transport at this point.
                setSendCommand(antennaInfo, readCommand);
                Command_SetMode cmndSetMode = new Command_SetMode();


                JSONObject mode = mSetModeCache.getMergedJSONObject(antennaInfo.getAntennaID());


                if (!bPrefilter) { //remove access filter
                    mode.remove("query");
                    mode.remove("selects");
                }
                // With no tag ID and no accessFilter, a cached filter is dropped, so the read
                // applies to any tag seen.
                if (null == accessFilter && tagID.equals("") && mode.has("filter")) {
                    mode.remove("filter");
                }
                // The report filter set by SetUniqueTagReport is left out of the access request.
                mode.remove("reportFilter");

                cmndSetMode.setReaderMode(mode);

                try {
                    // One slot at index 0 records the operation name, its parameters and the tag
                    // ID. It is queued before SetMode is sent.
                    AccessReqInfo accessReqInfo = new AccessReqInfo(1);
                    accessReqInfo.set(0, "read", accessOperationParams, tagID);
                    accessInfoQ.put(accessReqInfo);
                    sendCommand(cmndSetMode);
                    response = GetStatus("Setmode", null);


                } catch (IOException e) {
                    response = RFIDResults.RFID_API_COMMAND_TIMEOUT;
                } catch (InterruptedException e) {
                    return RFIDResults.RFID_COMM_SEND_ERROR;
                }
                if (response != RFIDResults.RFID_API_SUCCESS) {
                    syncReadWait = false;
                }
                if (response == RFIDResults.RFID_API_SUCCESS) {
                    try {

                        sendCommand(new Command_Inventory());
                        // Reading the Inventory reply keeps it from being taken by the next
                        // GetStatus; its status value is not used.
                        GetStatus("Inventory", null);
                    } catch (IOException e) {
                        return RFIDResults.RFID_COMM_SEND_ERROR;
                    }

                    if (null == accessFilter && !tagID.isEmpty()) {
                        long starttime = System.currentTimeMillis();
                        ResponseMsg response_tagData = null;
                        try {
                            // Waits up to 4000 ms; on a timeout or an interrupt the report stays
                            // null.
                            response_tagData = singleAccesstagdataQ.poll(4000, TimeUnit.MILLISECONDS);
                        } catch (InterruptedException e) {
                        }

                        boolean readResponseReceived = false;
                        if (response_tagData != null) {
                            ConvertTagDataToAPIType(response_tagData, tagData, 0, timeStamp128Bit);
                            // The requested offset is stored as the data offset of the result.
                            tagData.m_nMemoryBankDataOffset = accessOperationParams.m_ReadAccessParams.getOffset();
                        }
                        syncReadWait = false;
                        // Any status other than ACCESS_SUCCESS, and a missing status, give
                        // RFID_ACCESS_TAG_READ_FAILED. Only ACCESS_SUCCESS gives success.
                        if (tagData.m_eOpStatus != null && (tagData.m_eOpStatus != ACCESS_OPERATION_STATUS.ACCESS_SUCCESS)) {
                            response = RFIDResults.RFID_ACCESS_TAG_READ_FAILED;
                            logError(RFIDResults.RFID_ACCESS_TAG_READ_FAILED, tagData.m_eOpStatus.toString());
                        } else if (tagData.m_eOpStatus == null) {
                            response = RFIDResults.RFID_ACCESS_TAG_READ_FAILED;
                        } else {
                            response = RFIDResults.RFID_API_SUCCESS;
                        }
                        mSetModeCache.restoreStopTrigger();
                    }
                } else {
                    mSetModeCache.restoreStopTrigger();
                }
                // With storeRestore false, setAccessPrefilter takes its second branch, which
                // builds a SetMode from getSetModeObjectALL and returns success without writing
                // it.
                if (bPrefilter)
                    setAccessPrefilter(antennaInfo, tagID, false, false);
            }
        }
        LOGGER.log(Level.INFO, "C1G2AccessRead result : " + response);
        return response;
    }



    /**
     * Sends abort and waits for its reply, whose status is discarded. A write failure is rethrown
     * unchecked. Kill and lock call this after their wait.
     */
    private void RestoreTriggers() {
        Command_abort abort = new Command_abort();
        try {
            sendCommand(abort);
            GetStatus("abort", null);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }


    /**
     * Waits on stopEventAccess until WaitForEventNotification sets stopEventAccessWait or
     * SINGLE_ACCESS_TIMEOUT seconds pass. The loop rechecks the flag after spurious wakeups and
     * interrupts.
     */
    private void waitForStopEvent() {
        // Boolean.parseBoolean(null) is false, so the flag is cleared before waiting and an older
        // stop event is not counted.
        this.stopEventAccessWait = Boolean.parseBoolean(null);
        long startTime = System.currentTimeMillis();

        // block till we get event
        synchronized (stopEventAccess) {
            // Example: a stop event after 3 seconds ends the wait then. With no event, the loop
            // exits on the first check made after 10 000 ms have passed since startTime.
            while (!stopEventAccessWait && System.currentTimeMillis() - startTime < (SINGLE_ACCESS_TIMEOUT) * 1000) {
                try {
                    stopEventAccess.wait(SINGLE_ACCESS_TIMEOUT * 1000);
                } catch (InterruptedException e) {
                    if (e != null)
                        LOGGER.log(Level.INFO, e.getMessage());
                }
            }
        }
    }



    /**
     * Maps an API memory bank name to the SDK enum; for example "MEMORY_BANK_TID" gives TID. Any
     * other name gives null, and callers then leave the bank unset on their command.
     */
    private ENUM_MEMORY_BANK MemoryMatch(String memory) {
        ENUM_MEMORY_BANK result = null;
        switch (memory) {
            case "MEMORY_BANK_EPC":
                result = ENUM_MEMORY_BANK.EPC;
                break;
            case "MEMORY_BANK_TID":
                result = ENUM_MEMORY_BANK.TID;
                break;
            case "MEMORY_BANK_USER":
                result = ENUM_MEMORY_BANK.USER;
                break;
            case "MEMORY_BANK_RESERVED":
                result = ENUM_MEMORY_BANK.RESV;
                break;
        }
        LOGGER.log(Level.INFO, "MemoryMatch result : " + result);
        return result;
    }


    /**
     * Stages only the access stop trigger, through sendStopTriggerCommand, and returns success on
     * every path. With restore true it changes nothing, since sendStopTriggerCommand acts only
     * when restore is false.
     */
    private RFIDResults sendStartStopTriggerCommand(AntennaInfo antennaInfo, boolean restore, int stoptimeout) {

        RFIDResults operationResult = RFIDResults.RFID_API_SUCCESS;
        if (operationResult == RFIDResults.RFID_API_SUCCESS) {
            sendStopTriggerCommand(antennaInfo, restore, stoptimeout);
        }

        return operationResult;
    }


    /**
     * Builds a stop trigger that ends after one access attempt or after the timeout, with the
     * tag-count and inventory-count stops turned off. It stores the trigger in the cache as the
     * radio stop trigger and sets restoreTriggers. With restore true it does nothing.
     */
    private void sendStopTriggerCommand(AntennaInfo antennaInfo, boolean restore, int timeout) {
        if (!restore) {

            Command_SetStopTrigger stopTrigger = new Command_SetStopTrigger();
            stopTrigger.setStopOnHandHeldTrigger(false);
            stopTrigger.setEnableStopOntagcount(false);
            stopTrigger.setDisableStopOntagcount(true);
            stopTrigger.setStopTagCount(0);
            stopTrigger.setEnableStopOnTimeout(true);
            stopTrigger.setDisableStopOnTimeout(false);
            stopTrigger.setEnableStopOnInventoryCount(false);
            stopTrigger.setDisableStoponInventoryCount(true);
            // In seconds: SetStopTriggerSettings divides milliseconds by 1000 before calling
            // setStopTimeout. An accessTimeout of 10 gives a 10 second limit.
            stopTrigger.setStopTimeout(timeout);
            stopTrigger.setStopInventoryCount(0);
            // one attempt
            stopTrigger.setenableStopOnAccessCount(true);
            // Stops after 1 access, so the inventory ends once the targeted tag has been accessed.
            stopTrigger.setStopAccessCount(1);
            stopTrigger.setTriggerType(STOP_TRIGGER_TYPE.STOP_TRIGGER_TYPE_ACCESS_N_ATTEMPTS_WITH_TIMEOUT);
            setSendCommand(antennaInfo, stopTrigger);
            restoreTriggers = true;
        }
    }


    /**
     * Builds an immediate, non-repeating start trigger that ignores the handheld trigger, hands it
     * to setSendCommand and sets restoreTriggers. With restore true it does nothing.
     */
    private void sendStartTriggerCommand(AntennaInfo antennaInfo, boolean restore) {
        if (!restore) {
            Command_SetStartTrigger startTrigger = new Command_SetStartTrigger();
            startTrigger.setStartDelay(0);
            startTrigger.setNoRepeat(true);
            startTrigger.setRepeat(false);
            startTrigger.setIgnoreHandHeldTrigger(true);
            startTrigger.setStartOnHandHeldTrigger(false);
            setSendCommand(antennaInfo, startTrigger);
            restoreTriggers = true;
        }
    }

    
    
    /**
     * With storeRestore true, stages in the cache a select record matching tagId and a query for
     * the given antennas. With false, builds a SetMode from the whole cache without writing it.
     * Both branches return success.
     */
    private RFIDResults setAccessPrefilter(AntennaInfo antennaInfo, String tagId, boolean storeRestore, boolean isTID_MEM) {
        LOGGER.log(Level.INFO,"setAccessPrefilter");
        RFIDResults results = RFIDResults.RFID_API_SUCCESS;
        RFIDResults resultsError = RFIDResults.RFID_API_SUCCESS;
        if (storeRestore) {
            if (results == RFIDResults.RFID_API_SUCCESS) {
                Command_SetSelectRecords setSelectRecords = new Command_SetSelectRecords();
                Param_SelectRecord[] selectRecord = new Param_SelectRecord[1];
                setSelectRecords.SelectRecord = selectRecord;
                if (results == RFIDResults.RFID_API_SUCCESS){
                    Param_SelectRecord paramSelectRecord = new Param_SelectRecord();
                    paramSelectRecord.setMatchPattern((byte[]) Util.ParseArrayFromString(tagId, "byteArray", "HEX"));
                    // The match length is 4 bits per hex digit, so a 24-digit EPC gives 96 bits.
                    paramSelectRecord.setMatchLength((short) (tagId.length()*4));
                    // Matching starts at bit 32 of the EPC bank, or at bit 0 of the TID bank when
                    // isTID_MEM is set.
                    paramSelectRecord.setMaskStartPos((short) 32);
                    paramSelectRecord.setMaskBank(ENUM_MEMORY_BANK.EPC);
                    if (isTID_MEM) {
                        paramSelectRecord.setMaskStartPos((short) 0);
                        paramSelectRecord.setMaskBank(ENUM_MEMORY_BANK.TID);
                    }
                    // The select record targets session S0, and the query below inventories
                    // session S0 in state B, so the two refer to the same session.
                    paramSelectRecord.setTarget(ENUM_TARGET.SESSION_S0);
                    paramSelectRecord.setAction(ENUM_ACTION.INV_B_NOT_INV_A_OR_DSRT_SL_NOT_ASRT_SL);
                    setSelectRecords.SelectRecord = new Param_SelectRecord[1];
                    setSelectRecords.SelectRecord[0] = paramSelectRecord;
                    setSendCommand(antennaInfo, setSelectRecords);
                    // Marks that a pre-filter is staged. The field is static, so the mark is
                    // shared by all instances.
                    prefilterCheck =  true;
                    Command_SetQueryParams setQueryParams = new Command_SetQueryParams();
                    setQueryParams.setQuerySession(ENUM_SESSION.SESSION_S0);
                    setQueryParams.setQueryTarget(ENUM_STATE.STATE_B);
                    setSendCommand(antennaInfo, setQueryParams);
                }
            }
        }
    	
        else {
                Command_SetMode setMode =  new Command_SetMode();
                setMode.setReaderMode(mSetModeCache.getSetModeObjectALL());
        }
        
        return RFIDResults.RFID_API_SUCCESS;
    }

    /**
     * Writes nothing to the transport. It dispatches on the command type and stores the command's
     * JSON in the matching cache slot: the selects array for select records, the first query entry
     * for query params, the whole JSON as accesses for read, write, lock and kill, the filter
     * object for access criteria, and the radio stop trigger for stop triggers. Other command
     * types leave the cache as it was, and a JSON error is rethrown unchecked.
     */
    private void setSendCommand (AntennaInfo antennaInfo, Command cmnd) {
        try {
            if(cmnd.getCommandType().toString().equals(com.zebra.rfid.ZIOTC_SDK.COMMAND_TYPE.COMMAND_SETSELECTRECORDS.toString()) ) {
                Command_SetSelectRecords commandSetSelectRecords = (Command_SetSelectRecords) cmnd;
                mSetModeCache.setSelectRecords(antennaInfo, (new JSONObject(commandSetSelectRecords.ToJsonString()).getJSONArray("selects")));
            } else if(cmnd.getCommandType().toString().equals(com.zebra.rfid.ZIOTC_SDK.COMMAND_TYPE.COMMAND_SETQUERYPARAMS.toString()) ) {
                Command_SetQueryParams commandSetQueryParams = (Command_SetQueryParams) cmnd;
                mSetModeCache.setQuery(antennaInfo, (new JSONObject(commandSetQueryParams.ToJsonString()).getJSONArray("query")).getJSONObject(0));
            }
            else if(cmnd.getCommandType().toString().equals(com.zebra.rfid.ZIOTC_SDK.COMMAND_TYPE.COMMAND_READ.toString()) ) {
                    Command_Read commandRead = (Command_Read) cmnd;
                    mSetModeCache.setAccesses(antennaInfo, (new JSONObject(commandRead.ToJsonString())));
            }
            else if(cmnd.getCommandType().toString().equals(com.zebra.rfid.ZIOTC_SDK.COMMAND_TYPE.COMMAND_SETACCESSCRITERIA.toString()) ) {
                Command_SetAccessCriteria command_SetAccessCriteria = (Command_SetAccessCriteria) cmnd;
                // antennaInfo may be null here, because sendAccessFilter passes null.
                mSetModeCache.setFilter(antennaInfo,(new JSONObject(command_SetAccessCriteria.ToJsonString()).getJSONObject("filter")));
            }
            else if(cmnd.getCommandType().toString().equals(COMMAND_TYPE.COMMAND_SETSTOPTRIGGER.toString()) ) {
                Command_SetStopTrigger command_SetStopTrigger = (Command_SetStopTrigger) cmnd;
                mSetModeCache.setRadioStopTrigger(antennaInfo,(new JSONObject(command_SetStopTrigger.ToJsonString())));
            }
            else if(cmnd.getCommandType().toString().equals(COMMAND_TYPE.COMMAND_WRITE.toString()) ) {
                Command_Write command_Write = (Command_Write) cmnd;
                mSetModeCache.setAccesses(antennaInfo,(new JSONObject(command_Write.ToJsonString())));
            }
            else if(cmnd.getCommandType().toString().equals(COMMAND_TYPE.COMMAND_LOCK.toString()) ) {
                Command_Lock command_lock = (Command_Lock) cmnd;
                mSetModeCache.setAccesses(antennaInfo,(new JSONObject(command_lock.ToJsonString())));
            }
            else if(cmnd.getCommandType().toString().equals(COMMAND_TYPE.COMMAND_KILL.toString()) ) {
                Command_Kill command_kill = (Command_Kill) cmnd;
                mSetModeCache.setAccesses(antennaInfo,(new JSONObject(command_kill.ToJsonString())));
            }
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Stages an access criteria filter matching tagID in the EPC bank from position 2, or in the
     * TID bank from position 0, and stores it in the cache with no antenna. Only the first of the
     * four criteria slots is filled. Returns success.
     */
    private RFIDResults sendAccessFilter(String tagID, boolean isTID_MEM) {
        LOGGER.log(Level.INFO,"sendAccessFilter");
        Param_Accesscriteria[] param_accesscriterias = new Param_Accesscriteria[4];
        Param_Accesscriteria param_accessFilterRecord = new Param_Accesscriteria();
        param_accessFilterRecord.setfilter1data((byte[]) Util.ParseArrayFromString(tagID, "byteArray", "Hex"));
        // One mask byte per hex character of the tag ID.
        byte[] tagMask = new byte[tagID.length()];
        param_accessFilterRecord.setfilter1domatch(true);
        param_accessFilterRecord.setfilter1maskbank(ENUM_MEMORY_BANK.EPC);
        // Character.digit('F', 16) is 15, so every mask byte is 0x0F.
        Arrays.fill(tagMask, (byte) Character.digit('F', 16));
        param_accessFilterRecord.setfilter1mask(tagMask);
        param_accessFilterRecord.setfilter1maskstartpos((short) 2);
        if (isTID_MEM) {
            param_accessFilterRecord.setfilter1maskbank(ENUM_MEMORY_BANK.TID);
            param_accessFilterRecord.setfilter1maskstartpos((short) 0);
        }
        // Example: a 24-character tag ID gives a 24-byte mask and a match length of 24 / 4 = 6.
        param_accessFilterRecord.setfilter1matchlength((short) (tagMask.length/4));


        Command_SetAccessCriteria setAccessCriteria = new Command_SetAccessCriteria();
        param_accesscriterias[0] = param_accessFilterRecord;
        setAccessCriteria.AccessFilterRecord = param_accesscriterias;
        setSendCommand(null,setAccessCriteria);


        return RFIDResults.RFID_API_SUCCESS;
    }


	/**
	 * Entry point for single-tag and sequence accesses. Holding the lock, it clears the error
	 * record, snapshots and adjusts the settings with saveUserSettings, runs the operation chosen
	 * by the op code, then runs the sequence when isPerformingAccessSequence is set. In finally it
	 * restores the settings before releasing the lock, so the restore runs under the same lock on
	 * every return.
	 */
	protected RFIDResults C1G2AccessOperation(int readerHandle, String tagID, AccessOperationParams accessOperationParams,
			AccessFilter accessFilter, AntennaInfo antennaInfo, TriggerInfo triggerInfo, TagData tagData,
			TAG_DATA tagDataStruct, int tagDataHandle, boolean isUTCClockSupported, boolean bPrefilter,
			boolean bTIDPrefilter){
		
		LOGGER.log(Level.INFO,"C1G2AccessOperation");
		if (lockApi()) {
            // Recording success replaces any older error, so GetLastErrorInfo does not report that
            // error for this call.
            logError(RFIDResults.RFID_API_SUCCESS, "");
            // Runs before the try, so its snapshot exists when restoreUserSettings runs in
            // finally. It also switches the environment to HIGH_INTERFERENCE.
            saveUserSettings(antennaInfo);
            try {
                RFIDResults accessOperationResult = RFIDResults.RFID_API_SUCCESS;
                logError(RFIDResults.RFID_API_SUCCESS, "");
                // Back to plain inventory mode; C1G2AccessSequence raises the value again if it
                // sends a sequence.
                accessSeqInProgress = 1;
                if (accessFilter != null) {
                    // sendAccessFilter(AccessFilter) returns success without changing anything, so
                    // the result stays success here.
                    accessOperationResult = sendAccessFilter(accessFilter);
                }              
                
                if (accessOperationResult == RFIDResults.RFID_API_SUCCESS && accessOperationParams != null) {
                    // An op code matches at most one of these four branches.
                    if (accessOperationParams.m_AccessOperationCode == ACCESS_OPERATION_CODE.ACCESS_OPERATION_READ) {
                        accessOperationResult = C1G2AccessRead(readerHandle, tagID, accessOperationParams, accessFilter, antennaInfo, triggerInfo, tagData, tagDataStruct, tagDataHandle, isUTCClockSupported, accessOperationResult, bPrefilter, bTIDPrefilter);
                    }

                    if (accessOperationParams.m_AccessOperationCode == ACCESS_OPERATION_CODE.ACCESS_OPERATION_WRITE) {
                        accessOperationResult = C1G2AccessWrite(readerHandle, tagID, accessOperationParams, accessFilter, antennaInfo, triggerInfo, tagData, tagDataStruct, tagDataHandle, isUTCClockSupported, accessOperationResult, bPrefilter, bTIDPrefilter);
                    }


                    if (accessOperationParams.m_AccessOperationCode == ACCESS_OPERATION_CODE.ACCESS_OPERATION_LOCK) {
                        accessOperationResult = C1G2AccessLock(readerHandle, tagID, accessOperationParams, accessFilter, antennaInfo, triggerInfo, tagData, tagDataStruct, tagDataHandle, isUTCClockSupported, accessOperationResult, bPrefilter, bTIDPrefilter);
                    }

                    if (accessOperationParams.m_AccessOperationCode == ACCESS_OPERATION_CODE.ACCESS_OPERATION_KILL) {
                        accessOperationResult = C1G2AccessKill(readerHandle, tagID, accessOperationParams, accessFilter, antennaInfo, triggerInfo, tagData, tagDataStruct, tagDataHandle, isUTCClockSupported, accessOperationResult, bPrefilter, bTIDPrefilter);
                    }
                }
                // Runs after any single operation and receives its result; the sequence's build
                // loop runs only while that result is success.
                if (accessOperationParams != null && accessOperationParams.isPerformingAccessSequence) {
                    accessOperationResult = C1G2AccessSequence(readerHandle, tagID, accessOperationParams, accessFilter, antennaInfo, triggerInfo, tagData, tagDataStruct, tagDataHandle, isUTCClockSupported, accessOperationResult);
                }

                // After a DPO error or an unknown error with access triggers staged, the flag is
                // cleared. The restore=true call below changes nothing in the cache.
                if ((accessOperationResult == RFIDResults.RFID_ACCESS_DPO_ENABLED_ERROR || accessOperationResult == RFIDResults.RFID_API_UNKNOWN_ERROR) && restoreTriggers) {
                    restoreTriggers = false;
                    sendStartStopTriggerCommand(antennaInfo, true, accessTimeout);
                }
                LOGGER.log(Level.INFO,"C1G2AccessOperation accessOperationResult : " + accessOperationResult);
                return accessOperationResult;
            } finally {
                // Runs on every return from the try, and its result is not checked.
                restoreUserSettings(antennaInfo);
                unLockApi();
            }
        } else {
            logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in C1G2AccessOperation");
            return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
        }

	
	}

	// Puts back the reader mode saved by saveUserSettings, without access operations and filter
	private RFIDResults restoreUserSettings(AntennaInfo antennaInfo){
	        try {
	                if (antennaInfo == null) {
	                        antennaInfo = new AntennaInfo();
	                        short[] aid = new short[1];
	                        aid[0] = 1;
	                        antennaInfo.setAntennaID(aid);
	                }
	                // Aborts any running inventory first, using the StopInventory that does not
	                // lock, since C1G2AccessOperation still holds the lock.
	                StopInventory();
	                // Puts back the snapshots taken by saveUserSettings, in the cache only; the
	                // SetMode below sends them to the reader.
	                mSetModeCache.setRadioStopTrigger(radioStopObj);
	                mSetModeCache.setTagMetaDataObject(tagStorageObject);
	                // No mode saved yet means the AUTO_DETECT default that setReaderProperties applies.
	                mSetModeCache.setEnvironmentMode(environmentModeObject == null ? "AUTO_DETECT" : environmentModeObject.getString("environment"));
	                mSetModeCache.setPostFilter(postFilterObject);
	                Command_SetMode cmndSetMode = new Command_SetMode();
	                // antennaInfo cannot be null here, because the default above supplies antenna
	                // 1.
	                JSONObject modeObject = mSetModeCache.getMergedJSONObject(antennaInfo.getAntennaID());
	                // Staged accesses and the filter are removed, so the restored mode does not
	                // repeat the access.
	                if(modeObject.has("accesses")) {
	                      modeObject.remove("accesses");
	                }
	                if(modeObject.has("filter")) {
	                        modeObject.remove("filter");
	              }
	                cmndSetMode.setReaderMode(modeObject);
	                sendCommand(cmndSetMode);
	                // Returns the SetMode reply status; JSON and write failures give
	                // RFID_COMM_SEND_ERROR.
	                return this.GetStatus("Setmode",null);
	        } catch (JSONException e) {
	                return RFIDResults.RFID_COMM_SEND_ERROR;
	        }
	        catch (IOException e) {
	                return RFIDResults.RFID_COMM_SEND_ERROR;
	        }

	}

	/**
	 * Snapshots the cached stop trigger, tag metadata, environment mode, accesses and post filter
	 * into fields, then forces the environment to HIGH_INTERFERENCE. It must run before an access
	 * stages anything, since restoreUserSettings restores from these fields.
	 */
	private void saveUserSettings(AntennaInfo antennaInfo){
	          radioStopObj = mSetModeCache.getRadioStopTriggerObject();
	          tagStorageObject = mSetModeCache.getTagMetaDataObject();
	          // The snapshot is taken before the environment is set to HIGH_INTERFERENCE, so
	          // restoreUserSettings reapplies the mode that was active before.
	          environmentModeObject = mSetModeCache.getEnvironmentMode();
	          mSetModeCache.setEnvironmentMode("HIGH_INTERFERENCE");
	          // With no antenna given there is no per-antenna access list to keep.
	          accessObject = antennaInfo == null ? null : mSetModeCache.getAccesses(antennaInfo);
	          postFilterObject = mSetModeCache.getPostFilterObject();
	}


    /**
     * Builds one SetMode whose accesses array holds every operation in operationList, in list
     * order, with one AccessReqInfo slot per operation, then sends SetMode and Inventory. It does
     * not wait for tag reports. After sending, it sets accessSeqInProgress to the operation count
     * so that GetReadTags returns one entry per operation, and it empties the list.
     */
    private RFIDResults C1G2AccessSequence(int readerHandle, String tagID, AccessOperationParams accessOperationParams, AccessFilter accessFilter, AntennaInfo antennaInfo, TriggerInfo triggerInfo, TagData tagData, TAG_DATA tagDataStruct, int tagDataHandle, boolean isUTCClockSupported, RFIDResults result) {
        int size = 0;
        JSONObject allAccessesObject = new JSONObject();
        JSONArray accessObject = new JSONArray();
        if (antennaInfo == null) {
            antennaInfo = new AntennaInfo();
            short[] antennaID = new short[]{1};
            antennaInfo.setAntennaID(antennaID);
        }

        // One info slot per listed operation; slots for skipped operations stay unset.
        AccessReqInfo accessReqInfo = new AccessReqInfo(operationList.size());

        // The loop stops at the first failure. An operation whose parameters are null is skipped
        // without failing.
        while(size < this.operationList.size() && result == RFIDResults.RFID_API_SUCCESS) {
            try {
                if (!this.operationList.isEmpty()) {
                    TagAccess.Sequence.Operation tempOperation = this.operationList.get(size);
                    OP_CODE_PARAMS params = new OP_CODE_PARAMS();
                    params.opCode = tempOperation.getAccessOperationCode();
                    if (tempOperation.getAccessOperationCode() == ACCESS_OPERATION_CODE.ACCESS_OPERATION_READ) {
                        if (null != tempOperation.ReadAccessParams) {
                            Command_Read cmd = new Command_Read();
                            ENUM_MEMORY_BANK currBank = this.MemoryMatch(tempOperation.ReadAccessParams.getMemoryBank().toString());
                            if (currBank != null) {
                                cmd.setBank(currBank);
                            }

                            cmd.setLength((short)tempOperation.ReadAccessParams.getCount());
                            cmd.setOffset((short)tempOperation.ReadAccessParams.getOffset());
                            cmd.setPassword(tempOperation.ReadAccessParams.getAccessPassword());
                            JSONObject accesses = new JSONObject();
                            accesses.put("accesses", (new JSONObject(cmd.ToJsonString())).getJSONArray("accesses"));
                            // The first operation added makes accessObject non-empty and becomes
                            // allAccessesObject; later operations append at index size. Example:
                            // read then write gives {"accesses": [read, write]}.
                            if (accessObject.length() == 0) {
                                accessObject.put(size, allAccessesObject);
                                allAccessesObject = accesses;
                            } else {
                                allAccessesObject.getJSONArray("accesses").put(size, accesses.getJSONArray("accesses").get(0));
                            }

                            // The operation's parameters are written into the shared
                            // accessOperationParams before set() is called with it.
                            accessOperationParams.m_ReadAccessParams = tempOperation.ReadAccessParams;
                            accessReqInfo.set(size, "read", accessOperationParams, tagID);
                        }
                    } else if (tempOperation.getAccessOperationCode() == ACCESS_OPERATION_CODE.ACCESS_OPERATION_WRITE) {
                        if (null != tempOperation.WriteAccessParams) {
                            Command_Write cmd = new Command_Write();
                            ENUM_MEMORY_BANK currBank = this.MemoryMatch(tempOperation.WriteAccessParams.getMemoryBank().toString());
                            if (currBank != null) {
                                cmd.setBank(currBank);
                            }

                            // The write data goes through ConvertArrayToNibbleArray before it is
                            // set on the command.
                            cmd.setData((byte[]) Util.ConvertArrayToNibbleArray(tempOperation.WriteAccessParams.getWriteData()));
                            cmd.setOffset((short)tempOperation.WriteAccessParams.getOffset());
                            cmd.setPassword(tempOperation.WriteAccessParams.getAccessPassword());
                            JSONObject accesses = new JSONObject();
                            accesses.put("accesses", (new JSONObject(cmd.ToJsonString())).getJSONArray("accesses"));
                            if (accessObject.length() == 0) {
                                accessObject.put(size, allAccessesObject);
                                allAccessesObject = accesses;
                            } else {
                                allAccessesObject.getJSONArray("accesses").put(size, accesses.getJSONArray("accesses").get(0));
                            }

                            accessOperationParams.m_WriteAccessParams = tempOperation.WriteAccessParams;
                            accessReqInfo.set(size, "write", accessOperationParams, tagID);
                        }
                    } else if (tempOperation.getAccessOperationCode() == ACCESS_OPERATION_CODE.ACCESS_OPERATION_LOCK) {
                        Command_Lock cmd = new Command_Lock();
                        if (null != tempOperation.LockAccessParams) {
                            cmd.setPassword(tempOperation.LockAccessParams.getAccessPassword());
                            TagAccess.LockAccessParams param = tempOperation.LockAccessParams;
                            // LockMatch copies the five privileges into the lock command.
                            this.LockMatch(cmd, param);
                            JSONObject accesses = new JSONObject();
                            accesses.put("accesses", (new JSONObject(cmd.ToJsonString())).getJSONArray("accesses"));
                            if (accessObject.length() == 0) {
                                accessObject.put(size, allAccessesObject);
                                allAccessesObject = accesses;
                            } else {
                                allAccessesObject.getJSONArray("accesses").put(size, accesses.getJSONArray("accesses").get(0));
                            }

                            accessOperationParams.m_LockAccessParams = tempOperation.LockAccessParams;
                            accessReqInfo.set(size, "lock", accessOperationParams, tagID);
                        }
                    } else if (tempOperation.getAccessOperationCode() == ACCESS_OPERATION_CODE.ACCESS_OPERATION_KILL && tempOperation.KillAccessParams != null) {
                        Command_Kill cmd = new Command_Kill();
                        cmd.setPassword(tempOperation.KillAccessParams.getKillPassword());
                        JSONObject accesses = new JSONObject();
                        accesses.put("accesses", (new JSONObject(cmd.ToJsonString())).getJSONArray("accesses"));
                        if (accessObject.length() == 0) {
                            accessObject.put(size, allAccessesObject);
                            allAccessesObject = accesses;
                        } else {
                            allAccessesObject.getJSONArray("accesses").put(size, accesses.getJSONArray("accesses").get(0));
                        }

                        accessOperationParams.m_KillAccessParams = tempOperation.KillAccessParams;
                        accessReqInfo.set(size, "kill", accessOperationParams, tagID);
                    }

                    // A second if chain, for the block operations. Since an operation has one op
                    // code, at most one branch of either chain runs.
                    if (tempOperation.getAccessOperationCode() == ACCESS_OPERATION_CODE.ACCESS_OPERATION_BLOCK_WRITE) {
                        if (null != tempOperation.BlockWriteAccessParams) {
                            Command_Write cmd = new Command_Write();
                            int offset = tempOperation.BlockWriteAccessParams.getOffset();
                            ENUM_MEMORY_BANK currBank = this.MemoryMatch(tempOperation.BlockWriteAccessParams.getMemoryBank().toString());
                            if (currBank != null) {
                                cmd.setBank(currBank);
                            }

                            cmd.setData((byte[]) Util.ConvertArrayToNibbleArray(tempOperation.BlockWriteAccessParams.getWriteData()));
                            cmd.setOffset((short)offset);
                            cmd.setPassword(tempOperation.BlockWriteAccessParams.getAccessPassword());
                            cmd.setDoBlockWrite(true);
                            // Criteria index 1 is set only when an accessFilter was given.
                            if (accessFilter != null) {
                                cmd.setCriteriaIndex((short)1);
                            }

                            JSONObject accesses = new JSONObject();
                            accesses.put("accesses", (new JSONObject(cmd.ToJsonString())).getJSONArray("accesses"));
                            if (accessObject.length() == 0) {
                                accessObject.put(size, allAccessesObject);
                                allAccessesObject = accesses;
                            } else {
                                allAccessesObject.getJSONArray("accesses").put(size, accesses.getJSONArray("accesses").get(0));
                            }

                            // Recorded in the info slot as a write.
                            accessOperationParams.m_WriteAccessParams = tempOperation.BlockWriteAccessParams;
                            accessReqInfo.set(size, "write", accessOperationParams, tagID);
                        }
                    } else if (tempOperation.getAccessOperationCode() == ACCESS_OPERATION_CODE.ACCESS_OPERATION_BLOCK_ERASE) {
                        if (null != tempOperation.BlockEraseAccessParams) {
                            Command_BlockErase blockErase = new Command_BlockErase();
                            if (accessFilter != null) {
                                blockErase.setCriteriaIndex((short)1);
                            }

                            ENUM_MEMORY_BANK currBank = this.MemoryMatch(tempOperation.BlockEraseAccessParams.getMemoryBank().toString());
                            if (currBank != null) {
                                blockErase.setBank(currBank);
                            }

                            blockErase.setPassword(tempOperation.BlockEraseAccessParams.getAccessPassword());
                            blockErase.setOffset((short)tempOperation.BlockEraseAccessParams.getOffset());
                            blockErase.setLength((short)tempOperation.BlockEraseAccessParams.getCount());
                            JSONObject accesses = new JSONObject();
                            accesses.put("accesses", (new JSONObject(blockErase.ToJsonString())).getJSONArray("accesses"));
                            if (accessObject.length() == 0) {
                                accessObject.put(size, allAccessesObject);
                                allAccessesObject = accesses;
                            } else {
                                allAccessesObject.getJSONArray("accesses").put(size, accesses.getJSONArray("accesses").get(0));
                            }

                            accessOperationParams.m_BlockEraseAccessParams = tempOperation.BlockEraseAccessParams;
                            accessReqInfo.set(size, "blockerase", accessOperationParams, tagID);
                        }
                    } else if (tempOperation.getAccessOperationCode() == ACCESS_OPERATION_CODE.ACCESS_OPERATION_BLOCK_PERMALOCK && null != tempOperation.BlockPermaLockAccessParams) {
                        Command_BlockPermaLock blockPermaLock = new Command_BlockPermaLock();
                        // The perma-lock flag comes from getReadLock.
                        blockPermaLock.setDoLock(tempOperation.BlockPermaLockAccessParams.getReadLock());
                        if (accessFilter != null) {
                            blockPermaLock.setCriteriaIndex((short)1);
                        }

                        ENUM_MEMORY_BANK currBank = this.MemoryMatch(tempOperation.BlockPermaLockAccessParams.getMemoryBank().toString());
                        if (currBank != null) {
                            blockPermaLock.setBank(currBank);
                        }

                        blockPermaLock.setBlockMask((byte[]) Util.ConvertArrayToNibbleArray(tempOperation.BlockPermaLockAccessParams.getMask()));
                        blockPermaLock.setBlockPtr((short)tempOperation.BlockPermaLockAccessParams.getOffset());
                        blockPermaLock.setBlockRange((short)tempOperation.BlockPermaLockAccessParams.getCount());
                        blockPermaLock.setPassword(tempOperation.BlockPermaLockAccessParams.getAccessPassword());
                        JSONObject accesses = new JSONObject();
                        accesses.put("accesses", (new JSONObject(blockPermaLock.ToJsonString())).getJSONArray("accesses"));
                        if (accessObject.length() == 0) {
                            accessObject.put(size, allAccessesObject);
                            allAccessesObject = accesses;
                        } else {
                            allAccessesObject.getJSONArray("accesses").put(size, accesses.getJSONArray("accesses").get(0));
                        }
                        // Recorded in the info slot as a lock.
                        accessReqInfo.set(size, "lock", accessOperationParams, tagID);
                    }
                }

                // size advances only after an operation is handled without an exception.
                ++size;
            } catch (NullPointerException e) {
                // The loop then ends because result is no longer success, and the request built so
                // far is still sent below.
                result = RFIDResults.RFID_ACCESS_SEQUENCE_ADDITION_FAILED;
                LOGGER.log(Level.WARNING, "Null Pointer Exception occurred in access sequence addition command", e);
                if (e != null) {
                    LOGGER.log(Level.INFO, e.getMessage());
                }
            } catch (JSONException e) {
                // A JSON error returns at once, leaving the list and accessSeqInProgress
                // unchanged.
                return RFIDResults.RFID_COMM_SEND_ERROR;
            }
        }

        try {
            // The accesses are copied through toString so the cache holds its own object; they are
            // stored for the given antennas.
            this.mSetModeCache.setAccesses(antennaInfo, new JSONObject(allAccessesObject.toString()));
            Command_SetMode cmnd = new Command_SetMode();
            JSONObject modeObject = this.mSetModeCache.getMergedJSONObject(antennaInfo.getAntennaID());
            // The report filter is left out of the access request, as in the single-tag accesses.
            modeObject.remove("reportFilter");
            cmnd.setReaderMode(modeObject);
            // Queued before SetMode is sent.
            accessInfoQ.put(accessReqInfo);
            this.sendCommand(cmnd);
            RFIDResults setModeResult = this.GetStatus("Setmode", null);
            if (setModeResult != RFIDResults.RFID_API_SUCCESS) {
                return setModeResult;
            }
            Command_Inventory cmndIventory = new Command_Inventory();
            this.sendCommand(cmndIventory);
            this.GetStatus("Inventory", null);
        } catch (IOException e) {
            return RFIDResults.RFID_COMM_SEND_ERROR;
        } catch (JSONException e) {
            return RFIDResults.RFID_COMM_SEND_ERROR;
        } catch (InterruptedException e) {
            return RFIDResults.RFID_COMM_SEND_ERROR;
        }

        // Example: a 3-operation sequence sets the value to 3, switching GetReadTags to one entry
        // per operation. This line runs only after SetMode succeeded.
        this.accessSeqInProgress = this.operationList.size();
        this.clearSequenceOpList();
        LOGGER.log(Level.INFO, "C1G2AccessSequence result : " + result);
        return result;
    }


    /**
     * Appends an operation while holding the lock, up to 10 operations. An eleventh returns
     * RFID_ACCESS_SEQUENCE_MAX_OP_EXCEEDED and is not stored.
     */
    protected RFIDResults AddOperationToAccessSequence(int readerHandle, TagAccess.Sequence.Operation operation) {
        LOGGER.log(Level.INFO, "AddOperationToAccessSequence");
        if (this.lockApi()) {
            logError(RFIDResults.RFID_API_SUCCESS, "");
            RFIDResults result = RFIDResults.RFID_API_SUCCESS;

            try {
                if (this.operationList.size() < 10) {
                    // The app's delete hands back this index: the operation's place in the list.
                    operation.m_nOperationIndex = this.operationList.size();
                    this.operationList.add(operation);
                } else {
                    result = RFIDResults.RFID_ACCESS_SEQUENCE_MAX_OP_EXCEEDED;
                }

                LOGGER.log(Level.INFO, "AddOperationToAccessSequence result : " + result);
                return result;
            } catch (Exception e) {
                LOGGER.log(Level.WARNING, "IO Error occurred in adding operation to access sequence operationlist", e);
                if (e != null) {
                    LOGGER.log(Level.INFO, e.getMessage());
                }

                return RFIDResults.RFID_COMM_SEND_ERROR;
            } finally {
                this.unLockApi();
            }
        } else {
            this.logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in AddOperationToAccessSequence");
            return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
        }
    }


    /**
     * An index of -1 empties the list. Any index from 0 removes that entry; an index past the end
     * throws and is reported as RFID_COMM_SEND_ERROR. Other negative values change nothing and
     * return success.
     */
    protected RFIDResults DeleteOperationFromAccessSequence(int readerHandle, int opCodeIndex) {
        LOGGER.log(Level.INFO, "DeleteOperationFromAccessSequence");
        if (this.lockApi()) {
            logError(RFIDResults.RFID_API_SUCCESS, "");
            RFIDResults result = RFIDResults.RFID_API_SUCCESS;

            try {
                // -1 clears the whole sequence
                if (opCodeIndex == -1) {
                    this.clearSequenceOpList();
                } else if (opCodeIndex >= 0) {
                    this.operationList.remove(opCodeIndex);
                    // The operations after it keep their index in step with their new place.
                    for (int i = opCodeIndex; i < this.operationList.size(); i++)
                        this.operationList.get(i).m_nOperationIndex = i;
                }

                LOGGER.log(Level.INFO, "DeleteOperationFromAccessSequence result : " + result);
                return result;
            } catch (Exception e) {
                LOGGER.log(Level.WARNING, "IO Error occurred in deleting operation from access sequence operationlist", e);
                if (e != null) {
                    LOGGER.log(Level.INFO, e.getMessage());
                }

                return RFIDResults.RFID_COMM_SEND_ERROR;
            } finally {
                this.unLockApi();
            }
        } else {
            this.logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in DeleteOperationFromAccessSequence");
            return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
        }
    }


    /**
     * Removes entries from the last to the first, leaving the list empty.
     */
    private void clearSequenceOpList() {
        if (!this.operationList.isEmpty()) {
            for(int i = this.operationList.size() - 1; i >= 0; --i) {
                this.operationList.remove(i);
            }
        }

    }


    /**
     * Single-tag kill. For a tag ID without accessFilter it stages a filter and a stop trigger,
     * sends the kill through SetMode and Inventory, waits up to 4 seconds, and checks that the
     * report's EPC starts with tagID and that its first operation succeeded. It then sends abort
     * through RestoreTriggers.
     */
    private RFIDResults C1G2AccessKill(int readerHandle, String tagID, AccessOperationParams accessOperationParams, AccessFilter accessFilter, AntennaInfo antennaInfo, TriggerInfo triggerInfo, TagData tagData, TAG_DATA tagDataStruct, int tagDataHandle, boolean isUTCClockSupported, RFIDResults result, boolean bPrefilter, boolean bTIDPrefilter) {
        if (antennaInfo == null) {
            antennaInfo = new AntennaInfo();
            short[] antennaID = new short[]{1};
            antennaInfo.setAntennaID(antennaID);
        }

        if (null == accessFilter && !tagID.isEmpty()) {
            // A prefilter is used only when the result is still success and bPrefilter is set;
            // otherwise an access criteria filter is staged.
            if (result == RFIDResults.RFID_API_SUCCESS && bPrefilter) {
                result = this.setAccessPrefilter(antennaInfo, tagID, true, false);
            } else {
                result = this.sendAccessFilter(tagID, false);
            }

            if (result == RFIDResults.RFID_API_SUCCESS) {
                result = this.sendStartStopTriggerCommand(antennaInfo, false, this.accessTimeout);
            }

            syncKillWait = true;
        }

        if (result == RFIDResults.RFID_API_SUCCESS) {
            Command_Kill cmd = new Command_Kill();
            if (null != accessOperationParams.m_KillAccessParams) {
                cmd.setPassword(accessOperationParams.m_KillAccessParams.getKillPassword());
                // Criteria index 1 is set whenever an accessFilter or a tag ID is given.
                if (accessFilter != null || !tagID.isEmpty()) {
                    cmd.setCriteriaIndex((short)1);
                }

                singleAccessResponseMsg.clear();
                Param_AccessConfig accessConfig = new Param_AccessConfig();
                cmd.AccessConfig = accessConfig;
                this.setSendCommand(antennaInfo, cmd);
                accessInfoQ.clear();
                Command_SetMode cmndSetMode = new Command_SetMode();
                JSONObject request = this.mSetModeCache.getMergedJSONObject(antennaInfo.getAntennaID());
                if (!bPrefilter) {
                    request.remove("query");
                    request.remove("selects");
                }

                request.remove("reportFilter");
                cmndSetMode.setReaderMode(request);

                try {
                    AccessReqInfo accessReqInfo = new AccessReqInfo(1);
                    accessReqInfo.set(0, "kill", accessOperationParams, tagID);
                    accessInfoQ.put(accessReqInfo);
                    this.sendCommand(cmndSetMode);
                    result = this.GetStatus("Setmode", null);
                } catch (IOException e) {
                    result = RFIDResults.RFID_API_COMMAND_TIMEOUT;
                } catch (InterruptedException e) {
                    syncKillWait = false;
                    return RFIDResults.RFID_COMM_SEND_ERROR;
                }

                // Only a tag-targeted kill without accessFilter sends Inventory and waits for the
                // report; otherwise the result is the SetMode status.
                if (result == RFIDResults.RFID_API_SUCCESS && null == accessFilter && !tagID.isEmpty()) {
                    System.currentTimeMillis();

                    ResponseMsg resp;
                    try {
                        Command_Inventory cmndIventory = new Command_Inventory();
                        this.sendCommand(cmndIventory);
                        this.GetStatus("Inventory", null);
                        resp = null;
                    } catch (IOException e) {
                        syncKillWait = false;
                        return RFIDResults.RFID_COMM_SEND_ERROR;
                    }

                    try {
                        // Waits up to 4000 ms. A timeout gives RFID_ACCESS_TAG_KILL_FAILED with
                        // the message TIME OUT.
                        resp = singleAccesstagdataQ.poll(4000L, TimeUnit.MILLISECONDS);
                    } catch (InterruptedException e) {
                    }

                    if (resp == null) {
                        result = RFIDResults.RFID_ACCESS_TAG_KILL_FAILED;
                        this.logError(RFIDResults.RFID_ACCESS_TAG_KILL_FAILED, "TIME OUT");
                    }

                    Response_TagData tagDataStructAccess = null;
                    if (resp != null) {
                        tagDataStructAccess = (Response_TagData)resp;
                        // Success needs operations in the report, an EPC that starts with tagID
                        // ignoring case, and ACCESS_SUCCESS as the first operation's status.
                        // Example: EPC "E2801160AB" and tagID "e280" match; an EPC shorter than
                        // tagID does not.
                        if (tagDataStructAccess.tagAcessOprations == null || !tagDataStructAccess.EPCId.regionMatches(true, 0, tagID, 0, tagID.length()) || !tagDataStructAccess.tagAcessOprations[0].operationStatus.equalsIgnoreCase(ACCESS_OPERATION_STATUS.ACCESS_SUCCESS.toString())) {
                            if (tagDataStructAccess.tagAcessOprations != null) {
                                this.logError(RFIDResults.RFID_ACCESS_TAG_KILL_FAILED, tagDataStructAccess.tagAcessOprations[0].operationStatus);
                                result = RFIDResults.RFID_ACCESS_TAG_KILL_FAILED;
                            } else {
                                result = RFIDResults.RFID_ACCESS_TAG_KILL_FAILED;
                            }
                        } else {
                            result = RFIDResults.RFID_API_SUCCESS;
                        }
                    }
                }

                // Aborts the inventory once the kill is done, whether it succeeded or not.
                this.RestoreTriggers();
            }
        }

        // Cleared on every path that reaches the end of the method.
        syncKillWait = false;
        LOGGER.log(Level.INFO, "C1G2AccessKill result : " + result);
        return result;
    }


	/**
	 * Single-tag lock. Unlike read and write, it stages a filter even without a tag ID: a
	 * prefilter when bPrefilter is set, otherwise an access criteria filter built from tagID, or
	 * from accessFilter's pattern A when tagID is empty. It then sends the lock, waits for the
	 * report when a tag ID is known, and checks only the first operation's status.
	 */
	private RFIDResults C1G2AccessLock(int readerHandle, String tagID, AccessOperationParams accessOperationParams, AccessFilter accessFilter, AntennaInfo antennaInfo, TriggerInfo triggerInfo, TagData tagData, TAG_DATA tagDataStruct, int tagDataHandle, boolean isUTCClockSupported, RFIDResults eResult, boolean bPrefilter, boolean bTIDPrefilter) {

        if (antennaInfo == null) {
            antennaInfo = new AntennaInfo();
            short[] aid = new short[1];
            aid[0] = 1;
            antennaInfo.setAntennaID(aid);
        }

        if (bPrefilter) {
            eResult = setAccessPrefilter(antennaInfo, tagID, true, false);

        } else {
            if (null != accessFilter) {
                if (tagID.isEmpty()) {
                    // Example: an empty tagID with pattern A "E280" makes the filter, the info
                    // slot and the wait all use "E280".
                    tagID = accessFilter.TagPatternA.getStringTagPattern();
                }
            }
            eResult = sendAccessFilter(tagID, false);
        }

        if (eResult == RFIDResults.RFID_API_SUCCESS) {
            if (!internalAccessOperation) {
                // As in the read, the call after this one stages the trigger again with
                // accessTimeout, and that trigger replaces this one.
                eResult = sendStartStopTriggerCommand(antennaInfo, false, accessTimeout);
            } else {
                eResult = sendStartStopTriggerCommand(antennaInfo, false, 1000);
            }
            sendStopTriggerCommand(antennaInfo, false, accessTimeout);
            syncLockWait = true;
        }

        if (eResult == RFIDResults.RFID_API_SUCCESS) {
            Command_Lock lockCommand = new Command_Lock();
            if (null != accessOperationParams.m_LockAccessParams) {
                lockCommand.setPassword(accessOperationParams.m_LockAccessParams.getAccessPassword());
                TagAccess.LockAccessParams lockAccessParams = accessOperationParams.m_LockAccessParams;

                LockMatch(lockCommand, lockAccessParams);

                // Cleared so that an earlier report is not taken as this lock's result.
                singleAccesstagdataQ.clear();
                Param_AccessConfig accessConfig = new Param_AccessConfig();
                lockCommand.AccessConfig = accessConfig;
                setSendCommand(antennaInfo, lockCommand);

				Command_SetMode cmndSetMode = new Command_SetMode();
                accessInfoQ.clear();
                JSONObject mode = mSetModeCache.getMergedJSONObject(antennaInfo.getAntennaID());
                if (!bPrefilter) {
					// Without a prefilter, the cached query and select records stay out of this
					// request.
					mode.remove("query");
					mode.remove("selects");
				}
				mode.remove("reportFilter");
                cmndSetMode.setReaderMode(mode);

                try {
                    AccessReqInfo accessReqInfo = new AccessReqInfo(1);
                    accessReqInfo.set(0, "lock", accessOperationParams, tagID);
                    accessInfoQ.put(accessReqInfo);

                    sendCommand(cmndSetMode);
                    eResult = GetStatus("Setmode", null);
                } catch (IOException e) {
                    eResult = RFIDResults.RFID_API_COMMAND_TIMEOUT;
                } catch (InterruptedException e) {
                    return RFIDResults.RFID_COMM_SEND_ERROR;
                }

                if (eResult != RFIDResults.RFID_API_SUCCESS) {
                    syncLockWait = false;
                }

                if (eResult == RFIDResults.RFID_API_SUCCESS) {
                    try {
                        sendCommand(new Command_Inventory());
                        GetStatus("Inventory", null);
                    } catch (IOException e) {
                        return RFIDResults.RFID_COMM_SEND_ERROR;
                    }

                    // tagID may now hold the accessFilter pattern, so a filtered lock also waits
                    // for its report.
                    if (!tagID.isEmpty()) {
                        long lLockStartTime = System.currentTimeMillis();
                        ResponseMsg response_tagData = null;
                        try {
                            response_tagData = singleAccesstagdataQ.poll(4000, TimeUnit.MILLISECONDS);
                        } catch (InterruptedException ex) {
                        }

                        if (response_tagData == null) {
                            eResult = RFIDResults.RFID_ACCESS_TAG_LOCK_FAILED;
                            logError(RFIDResults.RFID_ACCESS_TAG_LOCK_FAILED, "TIME OUT");
                        }

                        Response_TagData tagDataStructAccess = null;
                        if (response_tagData != null) {
                            tagDataStructAccess = (Response_TagData) response_tagData;
                            // Any capitalisation of ACCESS_SUCCESS in the first operation counts
                            // as success; the EPC is not compared.
                            if (tagDataStructAccess.tagAcessOprations != null && tagDataStructAccess.tagAcessOprations[0].operationStatus.equalsIgnoreCase("ACCESS_SUCCESS")) {
                                eResult = RFIDResults.RFID_API_SUCCESS;
                            } else {
                                if (tagDataStructAccess.tagAcessOprations != null) {
                                    logError(RFIDResults.RFID_ACCESS_TAG_LOCK_FAILED, tagDataStructAccess.tagAcessOprations[0].operationStatus);
                                    eResult = RFIDResults.RFID_ACCESS_TAG_LOCK_FAILED;
                                } else {
                                    eResult = RFIDResults.RFID_ACCESS_TAG_LOCK_FAILED;
                                    logError(RFIDResults.RFID_ACCESS_TAG_LOCK_FAILED, "TAG ACCESS FAILED");
                                }
                            }
                        }
                    }

                }

                // Aborts after the lock, whatever its outcome, once a lock command was built.
                RestoreTriggers();
            }
        }

        syncLockWait = false;

		LOGGER.log(Level.INFO, "C1G2AccessLock result : " + eResult);
        return eResult;
    }


    /**
     * Maps the five privilege slots to lock fields: 0 kill password, 1 access password, 2 EPC, 3
     * TID, 4 user. In each slot READ_WRITE gives SECURED_ACCESSIBLE, PERMA_LOCK gives
     * ALWAYS_NOT_ACCESSIBLE, PERMA_UNLOCK gives PERM_ACCESSIBLE and UNLOCK gives ACCESSIBLE. A
     * null slot leaves that field unset, and the array must hold at least 5 entries.
     */
    private void LockMatch(Command_Lock lockCommand, TagAccess.LockAccessParams lockAccessParams){
        int NUM_LOCK_DATA_FIELDS = 5;
        for (int i = 0; i < NUM_LOCK_DATA_FIELDS; i++) {

            if (lockAccessParams.getLockPrivilege()[i] != null) {
                if (i == 0) {
                    LOCK_PRIVILEGE privilege = lockAccessParams.getLockPrivilege()[i];
                    if (privilege == LOCK_PRIVILEGE.LOCK_PRIVILEGE_READ_WRITE) {
                        lockCommand.setKillPwd(ENUM_ACCESS_PERMISSIONS.SECURED_ACCESSIBLE);
                    } else if (privilege == LOCK_PRIVILEGE.LOCK_PRIVILEGE_PERMA_LOCK) {
                        lockCommand.setKillPwd(ENUM_ACCESS_PERMISSIONS.ALWAYS_NOT_ACCESSIBLE);
                    } else if (privilege == LOCK_PRIVILEGE.LOCK_PRIVILEGE_PERMA_UNLOCK) {
                        lockCommand.setKillPwd(ENUM_ACCESS_PERMISSIONS.PERM_ACCESSIBLE);
                    } else if (privilege == LOCK_PRIVILEGE.LOCK_PRIVILEGE_UNLOCK) {
                        lockCommand.setKillPwd(ENUM_ACCESS_PERMISSIONS.ACCESSIBLE);
                    }
                } else if (i == 1) {
                    LOCK_PRIVILEGE privilege = lockAccessParams.getLockPrivilege()[i];
                    if (privilege == LOCK_PRIVILEGE.LOCK_PRIVILEGE_READ_WRITE) {
                        lockCommand.setAccessPwd(ENUM_ACCESS_PERMISSIONS.SECURED_ACCESSIBLE);
                    } else if (privilege == LOCK_PRIVILEGE.LOCK_PRIVILEGE_PERMA_LOCK) {
                        lockCommand.setAccessPwd(ENUM_ACCESS_PERMISSIONS.ALWAYS_NOT_ACCESSIBLE);
                    } else if (privilege == LOCK_PRIVILEGE.LOCK_PRIVILEGE_PERMA_UNLOCK) {
                        lockCommand.setAccessPwd(ENUM_ACCESS_PERMISSIONS.PERM_ACCESSIBLE);
                    } else if (privilege == LOCK_PRIVILEGE.LOCK_PRIVILEGE_UNLOCK) {
                        lockCommand.setAccessPwd(ENUM_ACCESS_PERMISSIONS.ACCESSIBLE);
                    }
                } else if (i == 2) {
                    LOCK_PRIVILEGE privilege = lockAccessParams.getLockPrivilege()[i];
                    if (privilege == LOCK_PRIVILEGE.LOCK_PRIVILEGE_READ_WRITE) {
                        lockCommand.setEpcMem(ENUM_ACCESS_PERMISSIONS.SECURED_ACCESSIBLE);
                    } else if (privilege == LOCK_PRIVILEGE.LOCK_PRIVILEGE_PERMA_LOCK) {
                        lockCommand.setEpcMem(ENUM_ACCESS_PERMISSIONS.ALWAYS_NOT_ACCESSIBLE);
                    } else if (privilege == LOCK_PRIVILEGE.LOCK_PRIVILEGE_PERMA_UNLOCK) {
                        lockCommand.setEpcMem(ENUM_ACCESS_PERMISSIONS.PERM_ACCESSIBLE);
                    } else if (privilege == LOCK_PRIVILEGE.LOCK_PRIVILEGE_UNLOCK) {
                        lockCommand.setEpcMem(ENUM_ACCESS_PERMISSIONS.ACCESSIBLE);
                    }
                } else if (i == 3) {
                    LOCK_PRIVILEGE privilege = lockAccessParams.getLockPrivilege()[i];
                    if (privilege == LOCK_PRIVILEGE.LOCK_PRIVILEGE_READ_WRITE) {
                        lockCommand.setTidMem(ENUM_ACCESS_PERMISSIONS.SECURED_ACCESSIBLE);
                    } else if (privilege == LOCK_PRIVILEGE.LOCK_PRIVILEGE_PERMA_LOCK) {
                        lockCommand.setTidMem(ENUM_ACCESS_PERMISSIONS.ALWAYS_NOT_ACCESSIBLE);
                    } else if (privilege == LOCK_PRIVILEGE.LOCK_PRIVILEGE_PERMA_UNLOCK) {
                        lockCommand.setTidMem(ENUM_ACCESS_PERMISSIONS.PERM_ACCESSIBLE);
                    } else if (privilege == LOCK_PRIVILEGE.LOCK_PRIVILEGE_UNLOCK) {
                        lockCommand.setTidMem(ENUM_ACCESS_PERMISSIONS.ACCESSIBLE);
                    }
                } else if (i == 4) {
                    LOCK_PRIVILEGE privilege = lockAccessParams.getLockPrivilege()[i];
                    if (privilege == LOCK_PRIVILEGE.LOCK_PRIVILEGE_READ_WRITE) {
                        lockCommand.setUserMem(ENUM_ACCESS_PERMISSIONS.SECURED_ACCESSIBLE);
                    } else if (privilege == LOCK_PRIVILEGE.LOCK_PRIVILEGE_PERMA_LOCK) {
                        lockCommand.setUserMem(ENUM_ACCESS_PERMISSIONS.ALWAYS_NOT_ACCESSIBLE);
                    } else if (privilege == LOCK_PRIVILEGE.LOCK_PRIVILEGE_PERMA_UNLOCK) {
                        lockCommand.setUserMem(ENUM_ACCESS_PERMISSIONS.PERM_ACCESSIBLE);
                    } else if (privilege == LOCK_PRIVILEGE.LOCK_PRIVILEGE_UNLOCK) {
                        lockCommand.setUserMem(ENUM_ACCESS_PERMISSIONS.ACCESSIBLE);
                    }
                }
            }
        }

    }


    /**
     * Single-tag write. For a tag ID without accessFilter it stages a filter and a stop trigger,
     * caches the write as the antenna's accesses, sends SetMode and Inventory and waits up to 4
     * seconds. It accepts the report only if its EPC and tagID agree over the shorter length and
     * the status is ACCESS_SUCCESS. The stop trigger is restored and syncWriteWait cleared before
     * returning.
     */
    private RFIDResults C1G2AccessWrite(int readerHandle, String tagID, AccessOperationParams accessOperationParams, AccessFilter accessFilter, AntennaInfo antennaInfo, TriggerInfo triggerInfo, TagData tagData, TAG_DATA tagDataStruct, int tagDataHandle, boolean isUTCClockSupported, RFIDResults eResult, boolean bPrefilter, boolean bTIDPrefilter) {
        if (antennaInfo == null) {
            antennaInfo = new AntennaInfo();
            short[] aid = new short[1];
            aid[0] = 1;
            antennaInfo.setAntennaID(aid);
        }

        if (null == accessFilter && !tagID.isEmpty()) {
            if (bPrefilter) {
                eResult = setAccessPrefilter(antennaInfo, tagID, true, false);
            } else {
                eResult = sendAccessFilter(tagID, false);
            }
            if (eResult == RFIDResults.RFID_API_SUCCESS) {
                if (!internalAccessOperation) {
					eResult = sendStartStopTriggerCommand(antennaInfo, false, accessTimeout);
                } else {
					eResult = sendStartStopTriggerCommand(antennaInfo, false, 1000);
                }
				mSetModeCache.storeStopTrigger();
				sendStopTriggerCommand(antennaInfo, false, accessTimeout);
                syncWriteWait = true;
            }
        }

        if (eResult == RFIDResults.RFID_API_SUCCESS) {

            Command_Write writeCommand = new Command_Write();

            // m_WriteAccessParams is dereferenced here, so it must be non-null.
            ENUM_MEMORY_BANK bank = MemoryMatch(accessOperationParams.m_WriteAccessParams.getMemoryBank().toString());

            if (bank != null) {
                writeCommand.setBank(bank);
            }

            if (null != accessOperationParams.m_WriteAccessParams) {
                int offset = (accessOperationParams.m_WriteAccessParams.getOffset());
                String data = accessOperationParams.m_WriteAccessParams.getStringWriteData();
                int index = 0;
                accessOperationParams.m_WriteAccessParams.getWriteDataLength();
                boolean tagIDMatch = false;
                int retryCount = accessOperationParams.m_WriteAccessParams.getWriteRetries();

                // Example: a write with no tag ID never sets syncWriteWait, so retryCount becomes
                // 1 and the internal mode below stays off.
                if (!syncWriteWait) {
                    retryCount = 1;
                }

                // More than one retry marks an internal access: WaitForEventNotification then
                // passes only the first start event, and the trigger timeout passed is 1000.
                if (retryCount > 1) {
                    internalAccessOperation = true;
                    firstStartEvent = true;
                }

                boolean retriesAllowed = false;
                boolean retriesExecuted = false;

                boolean isMatchingDataOp = (accessOperationParams.m_WriteAccessParams.getMemoryBank() == MEMORY_BANK.MEMORY_BANK_EPC && bPrefilter && !bTIDPrefilter);

                int retry = 0;
                singleAccesstagdataQ.clear();
                LOGGER.log(Level.INFO, "C1G2AccessWrite retry " + retry + ", tagId = " + tagID + ", accessTimeout = " + accessTimeout);

                // substring(0) is the whole write data string, parsed from hex into bytes.
                writeCommand.setData((byte[]) Util.ParseArrayFromString(data.substring(index), "byteArray", "HEX"));
                writeCommand.setOffset((short)(offset));
                writeCommand.setPassword(accessOperationParams.m_WriteAccessParams.getAccessPassword());

                // Both single-access queues are emptied before the request is queued.
                singleAccessResponseMsg.clear();

                accessInfoQ.clear();
                Param_AccessConfig accessConfig = new Param_AccessConfig();
                writeCommand.AccessConfig = accessConfig;

                try {
                    setSendCommand(antennaInfo, writeCommand);

                    AccessReqInfo accessReqInfo = new AccessReqInfo(1);
                    // The info slot records the write data as a hex string, where the other
                    // accesses record the tag ID.
                    accessReqInfo.set(0, "write", accessOperationParams, (String) Util.ConvertArrayToString(accessOperationParams.m_WriteAccessParams.getWriteData(), "byteArray", "Hex"));
                    accessInfoQ.put(accessReqInfo);
                    Command_SetMode cmndSetMode = new Command_SetMode();

					JSONObject mode = mSetModeCache.getMergedJSONObject(antennaInfo.getAntennaID());
					if (!bPrefilter) {
						mode.remove("query");
						mode.remove("selects");
					}
                    // With no tag ID and no accessFilter, the cached filter is dropped, so the
                    // write applies to any tag seen.
                    if (accessFilter == null && tagID.equals("")) {
						mode.remove("filter");
                    }
					mode.remove("reportFilter");
					cmndSetMode.setReaderMode(mode);

                    sendCommand(cmndSetMode);

                    eResult = GetStatus("Setmode", null);
                } catch (InterruptedException ex) {
                    return RFIDResults.RFID_COMM_SEND_ERROR;
                } catch (IOException ex) {
                    return RFIDResults.RFID_COMM_SEND_ERROR;
                }

                if (eResult == RFIDResults.RFID_API_SUCCESS) {
                    try {
                        sendCommand(new Command_Inventory());
                        GetStatus("Inventory", null);
                    } catch (IOException ex) {
                        return RFIDResults.RFID_COMM_SEND_ERROR;
                    }

                    // Only tag-targeted writes wait for a report; otherwise the result is the
                    // SetMode status.
                    if (null == accessFilter && !tagID.isEmpty()) {

                        long lWriteStartTime = System.currentTimeMillis();
                        ResponseMsg response_tagData = null;
                        try {
                            response_tagData = singleAccesstagdataQ.poll(4000, TimeUnit.MILLISECONDS);
                        } catch (InterruptedException ex) {
                        }

                        tagIDMatch = false;
                        if (response_tagData == null) {
                            eResult = RFIDResults.RFID_ACCESS_TAG_WRITE_FAILED;
                            logError(RFIDResults.RFID_ACCESS_TAG_WRITE_FAILED, "TIME OUT");
                        }
                        if (eResult == RFIDResults.RFID_API_SUCCESS) {

                            if (response_tagData != null) {
                                ConvertTagDataToAPIType(response_tagData, tagData, 0, isUTCClockSupported);
                                tagData.m_nMemoryBankDataOffset = accessOperationParams.m_WriteAccessParams.getOffset();
                                // Compares over the shorter of the two IDs. Example: tagID
                                // "E2001234" and report EPC "E200123456" match because the report
                                // starts with tagID, while a report EPC "E2001299" does not.
                                if (tagData.getTagID().length() > tagID.length()) {
                                    tagIDMatch = ((tagData.getTagID()).equalsIgnoreCase(tagID)) || (tagData.getTagID()).substring(0, tagID.length()).equalsIgnoreCase(tagID);
                                } else {
                                    tagIDMatch = ((tagData.getTagID().equalsIgnoreCase(tagID)) || tagID.substring(0, tagData.getTagID().length()).equalsIgnoreCase(tagData.getTagID()));
                                }

                                if (tagIDMatch) {
                                    Boolean bWriteSuccess = true;
                                    // The same prefix comparison as above, so for a matched tag
                                    // the operation status decides the result.
                                    if (tagID.length() >= tagData.getTagID().length()) {
                                        bWriteSuccess = tagID.substring(0, tagData.getTagID().length()).equalsIgnoreCase(tagData.getTagID());
                                    } else {
                                        bWriteSuccess = tagData.getTagID().substring(0, tagID.length()).equalsIgnoreCase(tagID);
                                    }

                                    if (((tagData.m_sTagID.equalsIgnoreCase(tagID) || bWriteSuccess)) && (((Object) tagData.m_eOpStatus).equals(ACCESS_OPERATION_STATUS.ACCESS_SUCCESS))) {
                                        eResult = RFIDResults.RFID_API_SUCCESS;
                                    } else {
                                        logError(RFIDResults.RFID_ACCESS_TAG_WRITE_FAILED, tagData.m_eOpStatus.toString().replaceAll("_", " ").toLowerCase());
                                        eResult = RFIDResults.RFID_ACCESS_TAG_WRITE_FAILED;
                                    }
                                } else {
									LOGGER.log(Level.INFO, "C1G2AccessWrite tag ID mismatch : " + tagData.getTagID() + " " + tagID);
                                    eResult = RFIDResults.RFID_ACCESS_TAG_WRITE_FAILED;
                                    logError(RFIDResults.RFID_ACCESS_TAG_WRITE_FAILED, "TIME OUT");
                                }
                            }
                        }
                    }
                }

                // For a tag-targeted write the internal flags are cleared and a stop event is
                // queued. WaitForEventNotification now passes that event to the caller, because
                // the flag is already false.
                if (null == accessFilter && !tagID.isEmpty()) {
                    if (internalAccessOperation) {
                        internalAccessOperation = false;
                        firstStartEvent = false;
                        try {
                            responseEvent.put(RFID_EVENT_TYPE.INVENTORY_STOP_EVENT);
                        } catch (InterruptedException ex) {
                            if (ex != null) {
                                LOGGER.log(Level.INFO, ex.getMessage());
                            }
                        }
                    }
                    // A report that never matched, including a timeout, ends as
                    // RFID_ACCESS_TAG_WRITE_FAILED.
                    if (!tagIDMatch) {
						LOGGER.log(Level.INFO, "C1G2AccessWrite !writeResponseReceived : " + eResult);
                        eResult = RFIDResults.RFID_ACCESS_TAG_WRITE_FAILED;
                    }
                }
            }
        }
		syncWriteWait = false;
		// Runs on every path that reaches the end, including writes without a tag ID.
		mSetModeCache.restoreStopTrigger();
		LOGGER.log(Level.INFO, "C1G2AccessWrite result : " + eResult);
        return eResult;

    }


    private RFIDResults sendCustomsetConfig() {
        Command_SetMode setMode;
        setMode = new Command_SetMode();
        return RFIDResults.RFID_API_SUCCESS;
    }


    private void setAccessPrefilterRetry(String epc, boolean append){

    }


    private String ReadAccessTID(String epc){
        return null;

    }


    private RFIDResults sendAccessFilter(AccessFilter accessFilter){

        return RFIDResults.RFID_API_SUCCESS;
    }


    @Override
    protected RFIDResults G2V2AuthenticateOperation(int readerHandle, Gen2v2Params gen2v2Params, AccessFilter accessFilter, TagData tagData, AntennaInfo antennaInfo) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    @Override
    protected RFIDResults G2V2ReadBufferOperation(int readerHandle, Gen2v2Params gen2v2Params, AccessFilter accessFilter, TagData tagData, AntennaInfo antennaInfo) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }


    @Override
    protected RFIDResults G2V2UntraceableOperation(int readerHandle, Gen2v2Params gen2v2Params, AccessFilter accessFilter, TagData tagData, AntennaInfo antennaInfo) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }


    @Override
    protected RFIDResults G2V2CryptoOperation(int hReaderHandle, Gen2v2Params g2Params, AccessFilter accessFilter, TagData cmdTagData, AntennaInfo antennaInfo) {
        return null;
    }


    @Override
    protected RFIDResults InitializeAccessSequence(int readerHandle) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }


    @Override
    protected RFIDResults GetLastAccessResult(int readerHandle, int[] successCount, int[] failureCount) {
        return null;
    }


    /**
     * Empties the pending sequence first, then sends abort while holding the lock and returns its
     * reply status.
     */
    @Override
    protected RFIDResults StopAccessSequence(int readerHandle) {
        LOGGER.log(Level.INFO, "StopAccessSequence");
        if(lockApi()) {
            logError(RFIDResults.RFID_API_SUCCESS, "");
            try {
                clearSequenceOpList();
                Command_abort abort = new Command_abort();
                sendCommand(abort);
                return GetStatus("abort", null);
            } catch (IOException ie) {
                LOGGER.log(Level.WARNING, "IO Error occurred in sending abort(stopaccess) command", ie);
                if (ie != null)
                    LOGGER.log(Level.INFO,ie.getMessage());
                return RFIDResults.RFID_COMM_SEND_ERROR;
            } finally {
                unLockApi();
            }
        } else {
            logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in StopAccessSequence");
            return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
        }
    }


    @Override
    protected RFIDResults DeinitializeAccessSequence(int readerHandle) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }


    /**********************************************************************************************
     *       API - SetKeyLayoutType
     *
     * @param m_hReaderHandle
     * @param upperTriggerval
     * @param lowerTriggerval
     * @return
     **********************************************************************************************/
    @Override
    public RFIDResults SetKeyLayoutType(int m_hReaderHandle, ENUM_NEW_KEYLAYOUT_TYPE upperTriggerval, ENUM_NEW_KEYLAYOUT_TYPE lowerTriggerval) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }


    /**
     * Reads the cached start trigger, not the reader. GPI is reported only when the radio start
     * condition type is exactly "GPI"; a non-null type other than GPI leaves startTrigger's type
     * unchanged.
     */
    public RFIDResults GetStartTriggerSettings(int m_hReaderHandle, StartTrigger startTrigger) {
        if(lockApi()) {
            try {
            JSONObject obj = mSetModeCache.getRadioStartTriggerObject();
                // When no start trigger is cached, the reported default is an immediate trigger.
                if (obj == null) {
                    startTrigger.setTriggerType(START_TRIGGER_TYPE.START_TRIGGER_TYPE_IMMEDIATE);
                }
                else {
                    Response_StartTrigger response_startTrigger = Response_StartTrigger.FromJson(obj);
                    if(response_startTrigger.isRadioStartCondition()) {
                        if (response_startTrigger.getRadioStartConditionType() != null) {
                            if(response_startTrigger.getRadioStartConditionType().equals("GPI")) {
                                startTrigger.setTriggerType(START_TRIGGER_TYPE.START_TRIGGER_TYPE_GPI);
                            }
                        }
                        else
                        {
                            startTrigger.setTriggerType(START_TRIGGER_TYPE.START_TRIGGER_TYPE_IMMEDIATE);
                        }
                    }
                    else {
                        startTrigger.setTriggerType(START_TRIGGER_TYPE.START_TRIGGER_TYPE_IMMEDIATE);
                    }
                }
            }
            finally {
                unLockApi();
            }
        }
        else {
            logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in GetStartTriggerSettings");
            return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
        }
        return RFIDResults.RFID_API_SUCCESS;
    }

    public RFIDResults SetStartTriggerSettings(int m_hReaderHandle, StartTrigger startTrigger) {
        JSONObject readerMode = new JSONObject();
        if(lockApi()) {

            try {
                // Only IMMEDIATE and GPI change the cache. IMMEDIATE stores null, which
                // GetStartTriggerSettings reads back as IMMEDIATE. Any other trigger type
                // leaves the cached start trigger untouched.
                if(startTrigger.getTriggerType().equals(START_TRIGGER_TYPE.START_TRIGGER_TYPE_IMMEDIATE)){
                    mSetModeCache.setRadioStartTrigger(null);
                }
                else if(startTrigger.getTriggerType().equals(START_TRIGGER_TYPE.START_TRIGGER_TYPE_GPI)){
                    // The GPI settings are serialized and the resulting JSON is cached as the
                    // start trigger. A JSON error is recorded, and success is still returned.
                    Command_SetStartTrigger startTriggerObj = new Command_SetStartTrigger();
                    startTriggerObj.setRadioStartConditionsType("GPI");
                    startTriggerObj.getGPI(startTrigger.GPI);
                    readerMode = new JSONObject(startTriggerObj.ToJsonString());
                    mSetModeCache.setRadioStartTrigger(readerMode);
                }

            } catch (JSONException e) {
                logError(RFIDResults.RFID_API_UNKNOWN_ERROR, e.getMessage());
            } finally {

                unLockApi();
            }

            return RFIDResults.RFID_API_SUCCESS;
        }
        else{
            logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in SetStartTriggerSettings");
            return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
        }
    }


    /**********************************************************************************************
     *       API - SetUserDutyCycle
     *
     * @param m_hReaderHandle
     * @param duty_cycle
     * @return
     **********************************************************************************************/
    @Override
    public RFIDResults SetUserDutyCycle(int m_hReaderHandle, ENUM_DUTY_CYCLE duty_cycle) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }



    /**********************************************************************************************
     *       API - GetUserDutyCycle
     *
     * @param m_hReaderHandle
     * @return
     **********************************************************************************************/
    @Override
    public ENUM_DUTY_CYCLE GetUserDutyCycle(int m_hReaderHandle) {
        return null;
    }

    /**
     * Reads the cached stop trigger and converts it back to API form. Durations are cached in
     * seconds and multiplied by 1000, so a cached 5 becomes 5000 ms. Types not handled here,
     * including the access-count type, are reported as IMMEDIATE.
     */
    public RFIDResults GetStopTriggerSettings(int m_hReaderHandle, StopTrigger stopTrigger) {
        if(lockApi()) {
            try {
                JSONObject obj = mSetModeCache.getRadioStopTriggerObject();
                if (obj == null) {
                    stopTrigger.setTriggerType(STOP_TRIGGER_TYPE.STOP_TRIGGER_TYPE_IMMEDIATE);
                    // This early return still runs finally, so the lock is released.
                    return RFIDResults.RFID_API_SUCCESS;
                }

                Response_StopTrigger response_stopTrigger = Response_StopTrigger.FromJson(obj);
                if (response_stopTrigger.getType() == STOP_TRIGGER_TYPE.STOP_TRIGGER_TYPE_TAG_OBSERVATION_WITH_TIMEOUT) {
                    stopTrigger.setTriggerType(STOP_TRIGGER_TYPE.STOP_TRIGGER_TYPE_TAG_OBSERVATION_WITH_TIMEOUT);
                    stopTrigger.TagObservation.setTimeout(response_stopTrigger.getRadioStopConditionDuration() * 1000);
                    // The tag observation count is cast to short.
                    stopTrigger.TagObservation.setN((short)response_stopTrigger.getRadioStopConditionTagCount());
                } else if (response_stopTrigger.getType() == STOP_TRIGGER_TYPE.STOP_TRIGGER_TYPE_N_ATTEMPTS_WITH_TIMEOUT) {
                    stopTrigger.setTriggerType(STOP_TRIGGER_TYPE.STOP_TRIGGER_TYPE_N_ATTEMPTS_WITH_TIMEOUT);
                    stopTrigger.NumAttempts.setTimeout(response_stopTrigger.getRadioStopConditionDuration() * 1000);
                    // NumAttempts N comes from the antenna cycle count.
                    stopTrigger.NumAttempts.setN((short)response_stopTrigger.getRadioStopConditionAntennaCycles());
                }
                else if (response_stopTrigger.getType() == STOP_TRIGGER_TYPE.STOP_TRIGGER_TYPE_GPI_WITH_TIMEOUT) {
                    stopTrigger.setTriggerType(STOP_TRIGGER_TYPE.STOP_TRIGGER_TYPE_GPI_WITH_TIMEOUT);
                    GPITrigger[] gpiTrigger = new GPITrigger[response_stopTrigger.getGpisPort().length];
                    int[] gpiPort = response_stopTrigger.getGpisPort();
                    String[] signal = response_stopTrigger.getGpisSignal();
                    for (int i = 0; i < response_stopTrigger.getGpisPort().length; i++) {
                        GPITrigger temp = new GPITrigger();
                        temp.setPortNumber(gpiPort[i]);
                        // A port is reported high only for the exact string HIGH.
                        temp.setSignal("HIGH".equals(signal[i]));
                        gpiTrigger[i]= temp;
                    }
                    stopTrigger.GPI = gpiTrigger;
                    stopTrigger.setDurationMilliSeconds(response_stopTrigger.getRadioStopConditionDuration() * 1000);
                }
                else if(response_stopTrigger.getType() == STOP_TRIGGER_TYPE.STOP_TRIGGER_TYPE_DURATION ) {
                    stopTrigger.setTriggerType(STOP_TRIGGER_TYPE.STOP_TRIGGER_TYPE_DURATION);
                    stopTrigger.setDurationMilliSeconds(response_stopTrigger.getRadioStopConditionDuration() * 1000);
                }
                else {
                    stopTrigger.setTriggerType(STOP_TRIGGER_TYPE.STOP_TRIGGER_TYPE_IMMEDIATE);
                }
            } finally {
                unLockApi();
            }
        }
        else{
            logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in GetStopTriggerSettings");
            return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
        }
        return RFIDResults.RFID_API_SUCCESS;
    }


    /**
     * Converts the API stop trigger to JSON and caches it; nothing is sent. Timeouts are divided
     * by 1000 with integer division, so 2500 ms becomes 2 seconds and reads back as 2000 ms, and
     * 999 ms becomes 0. IMMEDIATE clears the cached trigger, and any other type not handled leaves
     * it unchanged.
     */
    public RFIDResults SetStopTriggerSettings(int m_hReaderHandle, StopTrigger stopTrigger) {
        if(lockApi()) {
            try {
                JSONObject readerMode = null;
                if(stopTrigger.getTriggerType().equals(STOP_TRIGGER_TYPE.STOP_TRIGGER_TYPE_IMMEDIATE)){
                    mSetModeCache.setRadioStopTrigger(null);
                }

                if(stopTrigger.getTriggerType().equals(STOP_TRIGGER_TYPE.STOP_TRIGGER_TYPE_DURATION)){

                    Command_SetStopTrigger setStopCmd = new Command_SetStopTrigger();
                    setStopCmd.setTriggerType(STOP_TRIGGER_TYPE.STOP_TRIGGER_TYPE_DURATION);
                    setStopCmd.setStopTimeout((stopTrigger.getDurationMilliSeconds()/1000));
                    readerMode = new JSONObject(setStopCmd.ToJsonString());


                }
                if(stopTrigger.getTriggerType().equals(STOP_TRIGGER_TYPE.STOP_TRIGGER_TYPE_ACCESS_N_ATTEMPTS_WITH_TIMEOUT)){

                    Command_SetStopTrigger setStopCmd = new Command_SetStopTrigger();
                    // The access count stop keeps N from AccessCount.
                    setStopCmd.setStopAccessCount(stopTrigger.AccessCount.getN());
                    setStopCmd.setStopTimeout((stopTrigger.AccessCount.getTimeout()/1000));
                    setStopCmd.setTriggerType(STOP_TRIGGER_TYPE.STOP_TRIGGER_TYPE_ACCESS_N_ATTEMPTS_WITH_TIMEOUT);
                    readerMode = new JSONObject(setStopCmd.ToJsonString());
                }
                if(stopTrigger.getTriggerType().equals(STOP_TRIGGER_TYPE.STOP_TRIGGER_TYPE_N_ATTEMPTS_WITH_TIMEOUT)){

                    Command_SetStopTrigger setStopCmd = new Command_SetStopTrigger();
                    setStopCmd.setStopInventoryCount(stopTrigger.NumAttempts.getN());
                    setStopCmd.setStopTimeout((stopTrigger.NumAttempts.getTimeout()/1000));
                    setStopCmd.setTriggerType(STOP_TRIGGER_TYPE.STOP_TRIGGER_TYPE_N_ATTEMPTS_WITH_TIMEOUT);
                    readerMode = new JSONObject(setStopCmd.ToJsonString());
                }
                if(stopTrigger.getTriggerType().equals(STOP_TRIGGER_TYPE.STOP_TRIGGER_TYPE_TAG_OBSERVATION_WITH_TIMEOUT)){

                    Command_SetStopTrigger setStopCmd = new Command_SetStopTrigger();
                    setStopCmd.setStopTagCount(stopTrigger.TagObservation.getN());
                    setStopCmd.setStopTimeout((stopTrigger.TagObservation.getTimeout()/1000));
                    setStopCmd.setTriggerType(STOP_TRIGGER_TYPE.STOP_TRIGGER_TYPE_TAG_OBSERVATION_WITH_TIMEOUT);
                    readerMode = new JSONObject(setStopCmd.ToJsonString());
                }
                if(stopTrigger.getTriggerType().equals(STOP_TRIGGER_TYPE.STOP_TRIGGER_TYPE_GPI_WITH_TIMEOUT)){
                    Command_SetStopTrigger setStopCmd = new Command_SetStopTrigger();
                    setStopCmd.setGPI(stopTrigger.GPI);
                    setStopCmd.setStopTimeout((stopTrigger.getDurationMilliSeconds()/1000));
                    setStopCmd.setTriggerType(STOP_TRIGGER_TYPE.STOP_TRIGGER_TYPE_GPI_WITH_TIMEOUT);
                    readerMode = new JSONObject(setStopCmd.ToJsonString());
                }
                // readerMode stays null for IMMEDIATE and for types not handled, so only triggers
                // that were built are cached.
                if(readerMode != null) {
                    mSetModeCache.setRadioStopTrigger(readerMode);
                }

            } catch (JSONException e) {
                logError(RFIDResults.RFID_API_UNKNOWN_ERROR, e.getMessage());
            } finally {

                unLockApi();
            }

            return RFIDResults.RFID_API_SUCCESS;
        }
        else{
            logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in SetStopTriggerSettings");
            return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
        }
    }



    /**********************************************************************************************
     *       API - GetTriggerStatus
     *
     * @return
     **********************************************************************************************/
    @Override
    public RFIDResults GetTriggerStatus() {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }



    /**********************************************************************************************
     *       API - SetDPOState
     *
     * @param m_hReaderHandle
     * @param dpoState
     * @return
     **********************************************************************************************/
    @Override
    public RFIDResults SetDPOState(int m_hReaderHandle, DYNAMIC_POWER_OPTIMIZATION dpoState){
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }


    /**********************************************************************************************
     *       API - GetDPOState
     *
     * @param m_hReaderHandle
     * @param dpoState
     * @return
     **********************************************************************************************/
    @Override
    public RFIDResults GetDPOState(int m_hReaderHandle, DYNAMIC_POWER_OPTIMIZATION[] dpoState){
       return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }


    /**********************************************************************************************
     *       API - GetAttribute
     *
     * @param m_hReaderHandle
     * @param attrNum
     * @param attributeInfo
     * @return
     **********************************************************************************************/
    @Override
    public RFIDResults GetAttribute(int m_hReaderHandle, int attrNum, AttributeInfo attributeInfo) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }



    /**********************************************************************************************
     *       API - SetAttribute
     *
     * @param m_hReaderHandle
     * @param setAttribute
     * @return
     **********************************************************************************************/

    @Override
    public RFIDResults SetAttribute(int m_hReaderHandle, SetAttribute setAttribute) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }


    /**********************************************************************************************
     *       API - SaveConfig
     *
     * @param m_hReaderHandle
     * @param configMode
     * @return
     **********************************************************************************************/
    @Override
    public RFIDResults SaveConfig(int m_hReaderHandle, CONFIG_MODE configMode) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }


    /**
     * Fills regulatoryConfig from the GetRegion reply without taking the API lock, for
     * GetReaderCaps, which already holds it. Region NA, in any letter case, returns success after
     * only the region is set.
     */
    private RFIDResults fetchRegulatoryConfig(int m_hReaderHandle, RegulatoryConfig regulatoryConfig) {
        try {
            Command_GetRegion getRegionCmd = new Command_GetRegion();
            sendCommand(getRegionCmd);
            RFIDResults status = GetStatus("GetRegion", null);
            if (status.equals(RFIDResults.RFID_API_SUCCESS)) {
                // The reply is read from the helper's static regulatoryConfigResponse.
                regulatoryConfig.setRegion(ZIOTCHelper.regulatoryConfigResponse.RegionName);
                if (regulatoryConfig.getRegion().equalsIgnoreCase("NA")) {
                    return RFIDResults.RFID_API_SUCCESS;
                }
                regulatoryConfig.setIsHoppingOn(ZIOTCHelper.regulatoryConfigResponse.HoppingConfigurable);
                regulatoryConfig.setEnabledChannels(ZIOTCHelper.regulatoryConfigResponse.SupportedChannels);
                regulatoryConfig.setChannelSelectable(ZIOTCHelper.regulatoryConfigResponse.isChannelSelectable);
                regulatoryConfig.setLBTConfigurable(ZIOTCHelper.regulatoryConfigResponse.isLBTConfigurable);
                regulatoryConfig.setStandardName(ZIOTCHelper.regulatoryConfigResponse.StandardName);
                regulatoryConfig.setMaxTransmitPowerLevelValue(ZIOTCHelper.regulatoryConfigResponse.maxTransmitPowerLevelValue);
                regulatoryConfig.setMinTransmitPowerLevelValue(ZIOTCHelper.regulatoryConfigResponse.minTransmitPowerLevelValue);
            } else {
                logError(status, "GetRegion failed");
                return status;
            }
        } catch (IOException e) {
            return RFIDResults.RFID_COMM_SEND_ERROR;
        }
        return RFIDResults.RFID_API_SUCCESS;
    }



    /**********************************************************************************************
     *       API - GetRegulatoryConfig
     *
     * @param m_hReaderHandle
     * @param regulatoryConfig
     * @return
     **********************************************************************************************/
    @Override
    public RFIDResults GetRegulatoryConfig(int m_hReaderHandle, RegulatoryConfig regulatoryConfig){
        // Runs the same steps as fetchRegulatoryConfig, but holding the lock; finally releases the
        // lock on the early returns too.
        if(lockApi()) {
            try {
                Command_GetRegion getRegionCmd = new Command_GetRegion();
                sendCommand(getRegionCmd);
                RFIDResults status = GetStatus("GetRegion", null);
                if (status.equals(RFIDResults.RFID_API_SUCCESS)) {
                    regulatoryConfig.setRegion(ZIOTCHelper.regulatoryConfigResponse.RegionName);
                    if (regulatoryConfig.getRegion().equalsIgnoreCase("NA")) {
                        return RFIDResults.RFID_API_SUCCESS;
                    }
                    regulatoryConfig.setIsHoppingOn(ZIOTCHelper.regulatoryConfigResponse.HoppingConfigurable);
                    regulatoryConfig.setEnabledChannels(ZIOTCHelper.regulatoryConfigResponse.SupportedChannels);
                    regulatoryConfig.setChannelSelectable(ZIOTCHelper.regulatoryConfigResponse.isChannelSelectable);
                    regulatoryConfig.setLBTConfigurable(ZIOTCHelper.regulatoryConfigResponse.isLBTConfigurable);
                    regulatoryConfig.setStandardName(ZIOTCHelper.regulatoryConfigResponse.StandardName);
                    regulatoryConfig.setMaxTransmitPowerLevelValue(ZIOTCHelper.regulatoryConfigResponse.maxTransmitPowerLevelValue);
                    regulatoryConfig.setMinTransmitPowerLevelValue(ZIOTCHelper.regulatoryConfigResponse.minTransmitPowerLevelValue);
                } else {
                    logError(status, "GetRegion failed");
                    return status;
                }
            } catch (IOException e) {
                return RFIDResults.RFID_COMM_SEND_ERROR;
            } finally {
                unLockApi();
            }
        }
        else {
            logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in GetRegulatoryConfig");
            return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
        }
        return RFIDResults.RFID_API_SUCCESS;
    }


    /**
     * Sends the country, standard name and enabled channels in one command; the reply is checked
     * under the name SetRegion.
     */
    public RFIDResults SetRegulatoryConfig(int m_hReaderHandle, RegulatoryConfig regulatoryConfig) {
        if (!lockApi()) {
            logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in SetRegulatoryConfig");
            return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
        }
        RFIDResults result;
        try {
            Command_SetRegulatory regulatory = new Command_SetRegulatory();
            regulatory.setCountry(regulatoryConfig.getRegion());
            regulatory.setStandardName(regulatoryConfig.getStandardName());
            regulatory.setenabledchannels(regulatoryConfig.getEnabledchannels());
            sendCommand(regulatory);
            result = GetStatus("SetRegion", null);
            return result;
        } catch (IOException e) {
            return RFIDResults.RFID_COMM_SEND_ERROR;
        } finally {
            unLockApi();
        }
    }

    @Override
    protected RFIDResults GetDeviceStatus(int readerHandle, boolean battery, boolean power, boolean temperature) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }



    /**
     * Fills deviceStatus from a fresh reader status reply. Antenna states are keyed from 1 to
     * numOfAntennas, so 4 antennas give keys 1, 2, 3 and 4 read from Antenna_1 to Antenna_4.
     * Without numAntennasSupported in the reply nothing is copied, and success is returned.
     */
    @Override
    protected RFIDResults GetDeviceStatus(DeviceStatus deviceStatus) {
        if (!lockApi()) {
            logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in GetDeviceStatus");
            return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
        }

        ZIOTCHelper.readerStatus.clear();
        try {
            sendCommand(new Command_GetReaderStatus());
            RFIDResults rfidResults = GetStatus("GetStatus", null);
            if (!rfidResults.equals(RFIDResults.RFID_API_SUCCESS)) {
                logError(rfidResults, "GetDeviceStatus failed");
                return rfidResults;
            } else {
                if (ZIOTCHelper.readerStatus.containsKey("numAntennasSupported")) {
                    deviceStatus.numOfAntennas = Integer.parseInt(ZIOTCHelper.readerStatus.get("numAntennasSupported"));
                    for (int i = 1; i <= deviceStatus.numOfAntennas; i++) {
                        deviceStatus.antennaStatus.put(i, ZIOTCHelper.readerStatus.get("Antenna_" + i));
                    }
                    deviceStatus.radioActivity = ZIOTCHelper.readerStatus.get("radioActivity");
                    deviceStatus.temperature = ZIOTCHelper.readerStatus.get("temperature");
                    deviceStatus.powerNegotiation = ZIOTCHelper.readerStatus.get("powerNegotiation");
                    deviceStatus.powerSource = ZIOTCHelper.readerStatus.get("powerSource");
                    deviceStatus.radioConnection = ZIOTCHelper.readerStatus.get("radioConnection");
                    deviceStatus.systemTime = ZIOTCHelper.readerStatus.get("systemTime");
                    deviceStatus.uptime = ZIOTCHelper.readerStatus.get("uptime");
                }
            }
        } catch (IOException e) {
            return RFIDResults.RFID_COMM_SEND_ERROR;
        } finally {
            unLockApi();
        }
        return RFIDResults.RFID_API_SUCCESS;
    }



    @Override
    protected RFIDResults GetDeviceStatus(int readerHandle, boolean battery, boolean power, boolean temperature, boolean onCradle) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }


    /**
     * Reads antenna RF settings from the cache, not the reader. With no cached mode it reports
     * defaults: a GPI stop trigger on port 1 with debounce 0 and a low signal, AUTO_DETECT, and
     * power index 27. An antenna absent from the parsed map leaves the caller's objects untouched,
     * and any exception gives RFID_COMM_SEND_ERROR.
     */
    public RFIDResults GetAntennaConfig(int readerHandle, short antennaID, Antennas.Config antennaConfig,
                                        Antennas.AntennaRfConfig antennaRfConfig, Antennas.RFMode rfMode) {
        if (!lockApi()) {
            logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in GetAntennaConfig");
            return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
        }
        try {
            JSONObject allMode;
            allMode = mSetModeCache.getSetModeObjectALL();
            Antennas.AntennaRfConfig.AntennaStopTrigger antennaStopTrigger = antennaRfConfig.new AntennaStopTrigger();
            if (allMode == null) {
                // no cached configuration yet: fall back to defaults
                antennaStopTrigger.setStopTriggerType(ANTENNA_STOP_TRIGGER_TYPE.GPI);
                GPITrigger gpiTrigger = new GPITrigger();
                gpiTrigger.setPortNumber(1);
                gpiTrigger.setDebounceTime(0);
                gpiTrigger.setGpi_signal(GPITrigger.GPI_SIGNAL.GPI_SIGNAL_LOW);

                antennaStopTrigger.setGpiTrigger(gpiTrigger);
                antennaRfConfig.setAntennaStopTriggerConfig(antennaStopTrigger);

                antennaRfConfig.setEnvironment_mode(ENVIRONMENT_MODE.AUTO_DETECT);

                antennaRfConfig.setTransmitPowerIndex(27);
            } else {
                Response_AntennaRFConfig response_antennaRFConfig = Response_AntennaRFConfig.FromJson(allMode, antennaID);
                // Replaces the helper's static map with a copy of this parse, so later readers of
                // the map see the latest result.
                ZIOTCHelper.antennaRfConfigHashMap = new HashMap<>(response_antennaRFConfig.mapAntennaRfConfig);
                if (ZIOTCHelper.antennaRfConfigHashMap.containsKey(antennaID)) {
                    antennaStopTrigger.setStopTriggerType(ZIOTCHelper.antennaRfConfigHashMap.get(antennaID).antennaStopTrigger.stopTriggerType);
                    // A GPI stop trigger copies the GPI settings; any other type copies its stop
                    // value.
                    if (antennaStopTrigger.getStopTriggerType().equals(ANTENNA_STOP_TRIGGER_TYPE.GPI)) {//GPI
                        antennaStopTrigger.setGpiTrigger(ZIOTCHelper.antennaRfConfigHashMap.get(antennaID).antennaStopTrigger.gpiTrigger);
                    } else {
                        antennaStopTrigger.setAntennaStopConditionValue(ZIOTCHelper.antennaRfConfigHashMap.get(antennaID).antennaStopTrigger.stopTriggerValue);
                    }
                    antennaRfConfig.setAntennaStopTriggerConfig(antennaStopTrigger);
                    antennaRfConfig.setTransmitPowerIndex(ZIOTCHelper.antennaRfConfigHashMap.get(antennaID).transmitPowerIndex);
                    antennaRfConfig.setEnvironment_mode(ZIOTCHelper.antennaRfConfigHashMap.get(antennaID).environment_mode);
                }
            }
        } catch (Exception e) {
            logError(RFIDResults.RFID_COMM_SEND_ERROR, "IO Error occurred in sending GetAntennaConfig");
            return RFIDResults.RFID_COMM_SEND_ERROR;
        } finally {
            unLockApi();
        }
        return RFIDResults.RFID_API_SUCCESS;
    }


    /**
     * Serializes the RF settings and caches the antenna's first stop condition, its first transmit
     * power and the environment; nothing is sent. The environment is cached without an antenna ID.
     * A JSON error is recorded, and success is still returned.
     */
    public RFIDResults SetAntennaConfig(int readerHandle, short antennaID, Antennas.Config antennaConfig,
                                        Antennas.AntennaRfConfig antennaRfConfig, Antennas.RFMode rfMode) {
        JSONObject  rfConfig = new JSONObject();
        if (!lockApi()) {
            logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in SetAntennaConfig");
            return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;

        }
        try{
            Command_SetAntennaConfiguration command_setAntennaConfiguration = new Command_SetAntennaConfiguration();
            if (antennaRfConfig.getAntennaStopTriggerConfig() != null) {
                command_setAntennaConfiguration.setAntennaStopTrigger(antennaRfConfig.getAntennaStopTriggerConfig());
            }
            if(antennaRfConfig.getAntennaStopTriggerConfig() != null && antennaRfConfig.getAntennaStopTriggerConfig().getGpiTrigger()!=null)
            {
                command_setAntennaConfiguration.setGpiTrigger(antennaRfConfig.getAntennaStopTriggerConfig().getGpiTrigger());
            }
            // The power index is cast to short.
            command_setAntennaConfiguration.setPower((short) (antennaRfConfig.getTransmitPowerIndex()));
            if (antennaRfConfig.getEnvironment_mode() != null) {
                command_setAntennaConfiguration.setEnvironmentVariable(antennaRfConfig.getEnvironment_mode().toString());
            }
            rfConfig = new JSONObject(command_setAntennaConfiguration.ToJsonString());
            mSetModeCache.setAntennaStopCondition(antennaID, rfConfig.getJSONArray("antennaStopCondition").getJSONObject(0));
            mSetModeCache.setTransmitPower(antennaID, rfConfig.getJSONArray("transmitPower").getInt(0));
            mSetModeCache.setEnvironmentMode(rfConfig.getString("environment"));
        } catch (JSONException je) {
            logError(RFIDResults.RFID_API_UNKNOWN_ERROR, je.getMessage());
        } finally {
            unLockApi();
        }
        return RFIDResults.RFID_API_SUCCESS;
    }


    /**
     * Lists the cached select records of all antennas as PreFilter objects; reader_Caps must have
     * been set by GetReaderCaps first. Without select records it returns
     * RFID_API_DATA_NOT_INITIALISED, and any exception gives RFID_COMM_SEND_ERROR.
     */
    public RFIDResults getPreFilterList(ArrayList m_preFilters) {
        if (!lockApi()) {
            logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in getPreFilterList");
            return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
        }
        try {
            // select records are read from the cached configuration of all supported antennas
            AntennaInfo antennaInfo = new AntennaInfo();
            short[] antennaId = new short[reader_Caps.m_nNumAntennaSupported];

            // Antenna IDs run from 1 to n, so 4 supported antennas give {1, 2, 3, 4}.
            for (int i = 0; i < reader_Caps.m_nNumAntennaSupported; i++) {
                antennaId[i] = (short) (i + 1);

            }
            antennaInfo.setAntennaID(antennaId);
            JSONObject allMode = mSetModeCache.getMergedJSONObject(antennaInfo.getAntennaID());
            Response_SelectRecords response_selectRecords = Response_SelectRecords.FromJson(allMode);
            PreFilters.PreFilter m_preFilter = null;

            if (response_selectRecords.SelectRecord == null)
                return RFIDResults.RFID_API_DATA_NOT_INITIALISED;

            for (int i = 0; i < response_selectRecords.SelectRecord.length; i++) {
                if (response_selectRecords.SelectRecord[i] != null) {
                    m_preFilter = new PreFilters().new PreFilter();
                    // The match pattern bytes are turned back into a hex string.
                    m_preFilter.setTagPattern(ZIOTCUtil.ConvertArrayToString(response_selectRecords.SelectRecord[i].getMatchPattern(), "byteArray", "HEX").toString());

                    m_preFilter.setBitOffset(response_selectRecords.SelectRecord[i].getMaskStartPos());
                    m_preFilter.setTagPatternBitCount(response_selectRecords.SelectRecord[i].getMatchLength());
                    // Bank names epc, tid, user and reserved map to the API banks; any other name
                    // leaves the bank unset.
                    switch (response_selectRecords.SelectRecord[i].getMaskBank().getEnumValue()) {
                        case "epc":
                            m_preFilter.setMemoryBank(MEMORY_BANK.MEMORY_BANK_EPC);
                            break;
                        case "tid":
                            m_preFilter.setMemoryBank(MEMORY_BANK.MEMORY_BANK_TID);
                            break;
                        case "user":
                            m_preFilter.setMemoryBank(MEMORY_BANK.MEMORY_BANK_USER);
                            break;
                        case "reserved":
                            m_preFilter.setMemoryBank(MEMORY_BANK.MEMORY_BANK_RESERVED);
                            break;
                    }
                    // Target values 0 to 3 map to sessions S0 to S3, and 4 maps to the SL flag;
                    // other values leave the target unset.
                    switch (response_selectRecords.SelectRecord[i].getTarget().getEnumValue()) {
                        case 0:
                            m_preFilter.StateAwareAction.setTarget(TARGET.TARGET_INVENTORIED_STATE_S0);
                            break;
                        case 1:
                            m_preFilter.StateAwareAction.setTarget(TARGET.TARGET_INVENTORIED_STATE_S1);
                            break;
                        case 2:
                            m_preFilter.StateAwareAction.setTarget(TARGET.TARGET_INVENTORIED_STATE_S2);
                            break;
                        case 3:
                            m_preFilter.StateAwareAction.setTarget(TARGET.TARGET_INVENTORIED_STATE_S3);
                            break;
                        case 4:
                            m_preFilter.StateAwareAction.setTarget(TARGET.TARGET_SL);
                            break;
                    }
                    // Action values 0 to 7 map one to one, in this order, onto the eight
                    // state-aware actions.
                    switch (response_selectRecords.SelectRecord[i].getAction().getEnumValue()) {
                        case 0:
                            m_preFilter.StateAwareAction.setStateAwareAction(STATE_AWARE_ACTION.STATE_AWARE_ACTION_INV_A_NOT_INV_B);
                            break;
                        case 1:
                            m_preFilter.StateAwareAction.setStateAwareAction(STATE_AWARE_ACTION.STATE_AWARE_ACTION_INV_A);

                            break;
                        case 2:
                            m_preFilter.StateAwareAction.setStateAwareAction(STATE_AWARE_ACTION.STATE_AWARE_ACTION_NOT_INV_B);
                            break;
                        case 3:
                            m_preFilter.StateAwareAction.setStateAwareAction(STATE_AWARE_ACTION.STATE_AWARE_ACTION_INV_A2BB2A_NOT_INV_A);
                            break;
                        case 4:
                            m_preFilter.StateAwareAction.setStateAwareAction(STATE_AWARE_ACTION.STATE_AWARE_ACTION_INV_B_NOT_INV_A);
                            break;
                        case 5:
                            m_preFilter.StateAwareAction.setStateAwareAction(STATE_AWARE_ACTION.STATE_AWARE_ACTION_INV_B);
                            break;
                        case 6:
                            m_preFilter.StateAwareAction.setStateAwareAction(STATE_AWARE_ACTION.STATE_AWARE_ACTION_NOT_INV_A);
                            break;
                        case 7:
                            m_preFilter.StateAwareAction.setStateAwareAction(STATE_AWARE_ACTION.STATE_AWARE_ACTION_NOT_INV_A2BB2A);
                            break;
                    }

                    if (response_selectRecords.SelectRecord[i].getDoTruncate()) {
                        m_preFilter.setTruncateAction(TRUNCATE_ACTION.TRUNCATE_ACTION_TRUNCATE);
                    } else {
                        m_preFilter.setTruncateAction(TRUNCATE_ACTION.TRUNCATE_ACTION_DO_NOT_TRUNCATE);
                    }
                    // The filter index is the record's position in the merged array, so null
                    // records leave gaps in the numbering.
                    m_preFilter.setFilterIndex(i);
                    m_preFilters.add(m_preFilter);
                }
            }
        } catch (Exception e) {
            logError(RFIDResults.RFID_COMM_SEND_ERROR, "IO Error occurred in sending getPreFilterList");
            return RFIDResults.RFID_COMM_SEND_ERROR;
        } finally {
            unLockApi();
        }
        return RFIDResults.RFID_API_SUCCESS;
    }


    protected String GetDefaultProfile() {
        return null;
    }


    protected String GetRfidProfile() {
        return null;
    }


    protected boolean SetRfidProfile(String profile_rc) {
        return false;
    }


    /**
     * Converts an API pre-filter into a select record. The action's ordinal 0 to 7 and the
     * target's ordinal 0 to 4 choose the SDK values; other ordinals, or an unknown bank, leave
     * that field unset. Truncate ordinal 1 sets no-truncate and ordinal 2 sets truncate.
     */
    private Param_SelectRecord createSelectRecord(PRE_FILTER pre_filter) {
        Param_SelectRecord selectRecord = new Param_SelectRecord();

        // The tag pattern goes through ConvertArrayToNibbleArray.
        selectRecord.setMatchPattern((byte[]) Util.ConvertArrayToNibbleArray(pre_filter.tagPattern));
        selectRecord.setMatchLength(pre_filter.tagPatternBitCount);

        if (pre_filter.memoryBank == MEMORY_BANK.MEMORY_BANK_EPC) {
            selectRecord.setMaskBank(ENUM_MEMORY_BANK.EPC);
        } else if (pre_filter.memoryBank == MEMORY_BANK.MEMORY_BANK_USER) {
            selectRecord.setMaskBank(ENUM_MEMORY_BANK.USER);
        } else if (pre_filter.memoryBank == MEMORY_BANK.MEMORY_BANK_TID) {
            selectRecord.setMaskBank(ENUM_MEMORY_BANK.TID);
        } else if (pre_filter.memoryBank == MEMORY_BANK.MEMORY_BANK_RESERVED) {
            selectRecord.setMaskBank(ENUM_MEMORY_BANK.RESV);
        }

        selectRecord.setMaskStartPos(pre_filter.bitOffset);

        // Example: ordinal 4 gives INV_B_NOT_INV_A_OR_DSRT_SL_NOT_ASRT_SL.
        int filterAction = pre_filter.filterActionParams.stateAwareParams.stateAwareAction.ordinal;
        switch (filterAction) {
            case 0:
                selectRecord.setAction(ENUM_ACTION.INV_A_NOT_INV_B_OR_ASRT_SL_NOT_DSRT_SL);
                break;
            case 1:
                selectRecord.setAction(ENUM_ACTION.INV_A_OR_ASRT_SL);
                break;
            case 2:
                selectRecord.setAction(ENUM_ACTION.NOT_INV_B_OR_NOT_DSRT_SL);
                break;
            case 3:
                selectRecord.setAction(ENUM_ACTION.INV_A2BB2A_NOT_INV_A_OR_NEG_SL_NOT_ASRT_SL);
                break;
            case 4:
                selectRecord.setAction(ENUM_ACTION.INV_B_NOT_INV_A_OR_DSRT_SL_NOT_ASRT_SL);
                break;
            case 5:
                selectRecord.setAction(ENUM_ACTION.INV_B_OR_DSRT_SL);
                break;
            case 6:
                selectRecord.setAction(ENUM_ACTION.NOT_INV_A_OR_NOT_ASRT_SL);
                break;
            case 7:
                selectRecord.setAction(ENUM_ACTION.NOT_INV_A2BB2A_OR_NOT_NEG_SL);
                break;
            default:
                break;
        }

        // Here ordinal 0 means the SL flag and ordinals 1 to 4 mean sessions S0 to S3; for
        // example, ordinal 2 gives SESSION_S1.
        int target = pre_filter.filterActionParams.stateAwareParams.target.ordinal;
        switch (target) {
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

        switch (pre_filter.truncateAction.ordinal) {
            case 1:
                selectRecord.setNoTruncate(true);
                selectRecord.setDoTruncate(false);
                break;
            case 2:
                selectRecord.setNoTruncate(false);
                selectRecord.setDoTruncate(true);
                break;
            default:
                break;
        }
        return selectRecord;
    }



    /**
     * Adds a pre-filter for the given antenna to the cached select records.<br>
     * Only the state-aware filter action is accepted. At most 4 pre-filters are allowed.
     *
     * @param readerHandle: The reader instance id
     * @param antennaID:    The antenna the pre-filter applies to
     * @param preFilter:    The containing the values for the pre-filter.
     * @param filterIndex:  Contains the entry number of the list in which this entry is added.
     * @return RFIDResults that indicate the status of the operation
     */
    public int AddPreFilter(int readerHandle, short antennaID, PRE_FILTER preFilter, int[] filterIndex) {

        RFIDResults results = RFIDResults.RFID_API_SUCCESS;

        if (lockApi()) {
            logError(RFIDResults.RFID_API_SUCCESS, "");
            try {

                // Starts from the antenna's cached select records.
                Response_SelectRecords selectRecords = Response_SelectRecords.FromJson(mSetModeCache.getSetModeObject(antennaID).getJSONObject());
                // Do not check if it is already existing

                if (results == RFIDResults.RFID_API_SUCCESS) {
                    Param_SelectRecord paramSelectRecord = null;

                    // Only the state-aware action is accepted; the other cases return
                    // RFID_API_PARAM_ERROR, with a message naming which case occurred.
                    if (preFilter.filterAction == FILTER_ACTION.FILTER_ACTION_STATE_AWARE) {
                        paramSelectRecord = createSelectRecord(preFilter);
                    } else {
                        if (preFilter.filterAction == FILTER_ACTION.FILTER_ACTION_STATE_UNAWARE) {
                            logError(RFIDResults.RFID_API_PARAM_ERROR, "StateUnAware filter action not supported");
                        } else {
                            logError(RFIDResults.RFID_API_PARAM_ERROR, "StateAware filter action not set");
                        }
                        return RFIDResults.RFID_API_PARAM_ERROR.getValue();
                    }


                    Command_SetSelectRecords commandSetSelectRecords = new Command_SetSelectRecords();

                    int nuOfPreFilters= 0;

                    if (selectRecords.SelectRecord != null) {
                        nuOfPreFilters = selectRecords.SelectRecord.length;
                    }

                    // The cap is 4 records per antenna. When the antenna's cached count already
                    // equals 4, nothing is changed and MAX_FILTERS_EXCEEDED is returned.
                    if (nuOfPreFilters == 4) {
                        logError(RFIDResults.RFID_FILTER_MAX_FILTERS_EXCEEDED, "Exceeded maximum number of filters");
                        return RFIDResults.RFID_FILTER_MAX_FILTERS_EXCEEDED.getValue();
                    }

                    int preFilterIndex = -1;

                    if (preFilterIndex > -1) {
                        commandSetSelectRecords.SelectRecord = new Param_SelectRecord[nuOfPreFilters];
                        commandSetSelectRecords.SelectRecord = selectRecords.SelectRecord.clone();
                        commandSetSelectRecords.SelectRecord[preFilterIndex] = paramSelectRecord;
                        filterIndex[0] = nuOfPreFilters - 1;
                    } else {
                        // Example: with 2 cached records the new array has 3, the new record goes
                        // at index 2, and filterIndex[0] is set to 2.
                        commandSetSelectRecords.SelectRecord = new Param_SelectRecord[nuOfPreFilters + 1];
                        int i = 0;
                        for (i = 0; i < nuOfPreFilters; i++) {
                            commandSetSelectRecords.SelectRecord[i] = selectRecords.SelectRecord[i];
                        }
                        commandSetSelectRecords.SelectRecord[i] = paramSelectRecord;
                        filterIndex[0] = nuOfPreFilters;
                    }

                    prefilterCheck = true;

                    // Replaces the antenna's cached select records; the reader gets them with the
                    // next SetMode.
                    mSetModeCache.setSelectRecords(antennaID, new JSONObject(commandSetSelectRecords.ToJsonString()));
                }
            } catch (JSONException e) {
                // A JSON error is rethrown unchecked, after finally has released the lock.
                throw new RuntimeException(e);
            } finally {
                unLockApi();
            }
        } else {
            logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in AddPreFilter");
            return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE.getValue();
        }

        return results.getValue();
    }


    /**
     * Serializes the given command type and writes it to the transport.
     *
     * @param strType the command type to send
     * @param type    not used
     * @throws IOException if writing fails
     **/
    private void sendCommand(COMMAND_TYPE strType, CONFIG_TYPE type) throws IOException {
        LOGGER.log(Level.INFO, "sendCommand");
        API3TransportWrapper.WriteData(SerializeData(strType));
    }


    /**
     * Builds the query parameters (population, select flag, session and target) from the given singulation control.
     *
     * @param singulationControl the singulation control to convert
     * @return the query parameters command
     **/
    private Command_SetQueryParams GetCommandSingulationControl(Antennas.SingulationControl singulationControl) {
        Command_SetQueryParams setQueryParams = new Command_SetQueryParams();
        setQueryParams.setPopulation(singulationControl.getTagPopulation());
        // SL flag value 0 selects asserted, 1 deasserted and 2 all; other values leave the select
        // unset.
        switch (singulationControl.Action.getSLFlag().getValue()) {
            case 0:
                setQueryParams.setQuerySelect(ENUM_SL_FLAG.SL_FLAG_ASSERTED);
                break;
            case 1:
                setQueryParams.setQuerySelect(ENUM_SL_FLAG.SL_FLAG_DEASSERTED);
                break;
            case 2:
                setQueryParams.setQuerySelect(ENUM_SL_FLAG.SL_ALL);
                break;
            default:
                break;
        }
        // Session and state values are turned into strings and looked up, so session value 1
        // becomes "1".
        setQueryParams.setQuerySession(ENUM_SESSION.getEnum(singulationControl.getSession().getValue() + ""));
        setQueryParams.setQueryTarget(ENUM_STATE.getEnum(singulationControl.Action.getInventoryState().getValue() + ""));
        return setQueryParams;
    }



    /**
     * Sets pre-filters for multiple antennas in a single call.<br>
     * The pre-filters are grouped by antenna and the select records of each antenna are overwritten
     * with the pre-filters given for it. If a singulation control is given, it is set as the query for the antennas.
     *
     * @param readerHandle:       The reader instance id
     * @param preFilter:          The pre-filters to set
     * @param singulationControl: The singulation control to apply, or null
     * @return RFIDResults that indicate the status of the operation
     */
    public int AddPreFilter(int readerHandle, PRE_FILTER[] preFilter, Antennas.SingulationControl singulationControl) {
        AntennaInfo antennaInfo = new AntennaInfo();

        // Counts filters per antenna. Example: filters for antennas 1, 1 and 2 give counts {1: 2,
        // 2: 1} and an ID array of {1, 0, 2}, since only first occurrences are written.
        short[] aid = new short[preFilter.length];
        HashMap<Short, Integer> aidMap = new HashMap<>();

        for (int i = 0; i < preFilter.length; i++) {
            if (aidMap.containsKey(preFilter[i].antennaID)) {
                int count = aidMap.get(preFilter[i].antennaID);
                aidMap.put(preFilter[i].antennaID, ++count);
            } else {
                aidMap.put(preFilter[i].antennaID, 1);
                aid[i] = preFilter[i].antennaID;
            }
        }
        antennaInfo.setAntennaID(aid);
        if (lockApi()) {
            logError(RFIDResults.RFID_API_SUCCESS, "");
            try {
                // Each antenna's cached select records are replaced by its own filters, in input
                // order. HashMap order does not matter, since each antenna is handled on its own.
                for (Map.Entry<Short, Integer> mapElement : aidMap.entrySet()) {
                    Command_SetSelectRecords commandSetSelectRecords = new Command_SetSelectRecords();
                    int nuOfPreFilters = mapElement.getValue();
                    Log.d("Prefilter", "No if prefilter " + nuOfPreFilters);
                    short antennaid = mapElement.getKey();
                    commandSetSelectRecords.SelectRecord = new Param_SelectRecord[nuOfPreFilters];
                    int j = 0;
                    for (PRE_FILTER prf : preFilter) {
                        if (prf.antennaID == antennaid) {
                            commandSetSelectRecords.SelectRecord[j] = createSelectRecord(prf);
                            j++;
                        }
                    }
                    prefilterCheck = true;
                    mSetModeCache.setSelectRecords(antennaid, new JSONObject(commandSetSelectRecords.ToJsonString()));
                }
                // The singulation control is stored as the query for the antennas in the ID array.
                if (singulationControl != null) {

                    mSetModeCache.setQuery(antennaInfo, new JSONObject(GetCommandSingulationControl(singulationControl).ToJsonString()));

                }

            } catch (JSONException e) {
                return RFIDResults.RFID_COMM_SEND_ERROR.getValue();
            } finally {
                unLockApi();
            }
        } else {
            logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in AddPreFilter");
            return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE.getValue();
        }
        return RFIDResults.RFID_API_SUCCESS.getValue();
    }


    /**
     * Deletes the pre-filter at the given index for the given antenna from the cached select records.
     *
     * @param readerHandle
     * @param antennaID
     * @param filterIndex
     * @return RFIDResults that indicate the status of the operation
     */

    public int DeletePreFilter(int readerHandle, short antennaID, int filterIndex) {
        if (lockApi()) {
            logError(RFIDResults.RFID_API_SUCCESS, "");
            try {
                // Removes the record from the cache only; nothing is sent.
                mSetModeCache.delPrefilter(antennaID, filterIndex);
                prefilterCheck = false;
                return RFIDResults.RFID_API_SUCCESS.getValue();
            } finally {
                unLockApi();
            }
        } else {
            logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in DeletePreFilter");
            return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE.getValue();
        }
    }


    /**
     * Creates a get-mode command; the command is not sent.
     **/
    public void getOperatingMode() {
        Command_GetMode cmd = new Command_GetMode();
    }



    /**
     * Copies the information of the last error into the given errorInfo.
     *
     * @return RFIDResults.RFID_API_UNKNOWN_ERROR if no error information is available, otherwise RFIDResults.RFID_API_SUCCESS
     */
    public RFIDResults GetLastErrorInfo(int readerHandle, ERROR_INFO errorInfo) {
        if (this.errorInfo == null)
            return RFIDResults.RFID_API_UNKNOWN_ERROR;

        errorInfo.vendorMessage = this.errorInfo.vendorMessage;
        errorInfo.statusDesc = this.errorInfo.statusDesc;
        errorInfo.rfidStatusCode = this.errorInfo.rfidStatusCode;
        errorInfo.enumRfidStatusCode = this.errorInfo.enumRfidStatusCode;

        // Fields are copied one by one, so later logError calls, which replace this.errorInfo, do
        // not change the caller's copy. The caller's errorTimeStamp must be non-null.
        errorInfo.errorTimeStamp.Year = this.errorInfo.errorTimeStamp.Year;
        errorInfo.errorTimeStamp.Month = this.errorInfo.errorTimeStamp.Month;
        errorInfo.errorTimeStamp.Day = this.errorInfo.errorTimeStamp.Day;
        errorInfo.errorTimeStamp.DayOfWeek = this.errorInfo.errorTimeStamp.DayOfWeek;
        errorInfo.errorTimeStamp.Hour = this.errorInfo.errorTimeStamp.Hour;
        errorInfo.errorTimeStamp.Minute = this.errorInfo.errorTimeStamp.Minute;
        errorInfo.errorTimeStamp.Second = this.errorInfo.errorTimeStamp.Second;
        errorInfo.errorTimeStamp.Milliseconds = this.errorInfo.errorTimeStamp.Milliseconds;

        return RFIDResults.RFID_API_SUCCESS;
    }



    /**
     * Not supported by this reader.
     *
     * @return the name of RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED for any error code
     */
    public String GetErrorDescription(RFIDResults errorCode) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED.toString();
    }



    /**
     * This function is not supported.<br>
     */
    public RFIDResults PurgeTags(int readerHandle) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }


    /**
     * This function is not supported.<br>
     */
    public RFIDResults GetBatchedTags(int readerHandle) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }



    /**
     * This Function provides a way to get the version details of reader and connected module.
     * @param m_hReaderHandle instance of a connected reader
     * @param deviceVersion hash map which returns version details.
     *
     * @return RFIDResults that indicate the status of the operation
     */
    public RFIDResults GetDeviceVersionInfo(
            int m_hReaderHandle,
            HashMap<String, String> deviceVersion) {

        if (lockApi()) {
            try {
                // Cleared first, so the map holds only this reply's keys.
                ZIOTCHelper.versionInfo.clear();
                // create and send command instance
                Command cmd = new Command_GetVersionInfo();
                sendCommand(cmd);
                // control confirmations
                RFIDResults retCommand = GetStatus("GetVersionInfo", null);

                if (!retCommand.equals(RFIDResults.RFID_API_SUCCESS)) {
                    logError(retCommand, "GetDeviceVersionInfo failed");
                    return retCommand;
                }

                // putAll adds the reply's keys to deviceVersion and keeps any other keys it
                // already had.
                deviceVersion.putAll(ZIOTCHelper.versionInfo);

            } catch (IOException e) {
                logError(RFIDResults.RFID_COMM_SEND_ERROR, "IO Error occurred in sending getVersion command");
                return RFIDResults.RFID_COMM_SEND_ERROR;
            } finally {
                unLockApi();
            }
        } else {
            logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in GetDeviceVersionInfo");
            return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
        }
        return RFIDResults.RFID_API_SUCCESS;
    }


    /**
     * Not supported by this reader.
     *
     * @return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED
     */
    public RFIDResults GetDllVersionInfo(VERSION_INFO versionInfo) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }



    /**
     * Not supported by this reader.
     *
     * @return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED
     */
    public RFIDResults ReConnect(String password) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }



    /**
     * This function returns the region information of the reader.
     */
    public RFIDResults GetRegionInfo(
            int m_hReaderHandle,
            RegionInfo regionInfo) {

        if (lockApi()) {
            try {
                // create and send command instance
                sendCommand(new Command_GetAllSupportedStandardList(regionInfo.getName()));

                // control confirmations
                RFIDResults retCommand = GetStatus("GetAllSupportedStandardList", null);

                if (!retCommand.equals(RFIDResults.RFID_API_SUCCESS)) {
                    logError(retCommand, "GetRegionInfo failed");
                    return retCommand;
                }

                regionInfo.m_bHoppingConfigurable = ZIOTCHelper.regulatoryConfigResponse.HoppingConfigurable;
                regionInfo.m_SupportedChannels = ZIOTCHelper.regulatoryConfigResponse.SupportedChannels;
                regionInfo.isChannelSelectable = ZIOTCHelper.regulatoryConfigResponse.isChannelSelectable;
                regionInfo.setStandardName(ZIOTCHelper.regulatoryConfigResponse.StandardName);
                regionInfo.setLBTConfigurable(ZIOTCHelper.regulatoryConfigResponse.isLBTConfigurable);

            } catch (IOException e) {
                return RFIDResults.RFID_COMM_SEND_ERROR;
            } finally {
                unLockApi();
            }

        } else {
            logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in GetRegionInfo");
            return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
        }
        return RFIDResults.RFID_API_SUCCESS;
    }



    /**
     * Not supported by this reader.
     *
     * @return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED
     */
    public RFIDResults SetTraceLevel(int m_hReaderHandle, int traceLevel) {

        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }


    /**
     * Not supported by this reader.
     *
     * @return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED
     */
    public RFIDResults SetLogLevel(int m_hReaderHandle, Level logLevel) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }


    /**
     * Not supported by this reader.
     *
     * @return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED
     */
    public RFIDResults SetReaderLog(String logtype, boolean state) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }


    /**
     * Not supported by this reader.
     *
     * @return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED
     */
    public RFIDResults GetReaderLog(String logtype, boolean state) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }


    /**
     * Not supported by this reader.
     *
     * @return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED
     */
    public RFIDResults SetBluetoothMode(ENUM_BLUETOOTH_MODE mode) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }


    /**
     * Not supported by this reader.
     *
     * @return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED
     */
    public RFIDResults wifi_power(boolean power) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }


    /**
     * Not supported by this reader.
     *
     * @return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED
     */
    public RFIDResults WpaSet(
            ENUM_WIFI_COMMAND_TYPE command,
            WifiProfile wificonfig) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }


    /**
     * Not supported by this reader.
     *
     * @return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED
     */
    public RFIDResults WpaGetListBss(
            ENUM_WIFI_COMMAND_TYPE command,
            ArrayList<WifiProfile> wpaProfileList) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }


    /**
     * Not supported by this reader.
     *
     * @return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED
     */
    public RFIDResults WpaGetStatus(
            ENUM_WIFI_COMMAND_TYPE command,
            HashMap<String, String> status) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }


    /**
     * Not supported by this reader.
     *
     * @return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED
     */
    public RFIDResults WpaGetCertificates(
            ENUM_WIFI_COMMAND_TYPE command,
            ArrayList<String> wpaCertList) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }


    /**
     * Not supported by this reader.
     *
     * @return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED
     */
    public RFIDResults GetWifiScanData(
            int readerHandle,
            WifiScanData scanData) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }


    /**
     * Not supported by this reader.
     *
     * @return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED
     */
    public RFIDResults CertificateManagement(
            ENUM_CERTIFICATE_COMMAND_TYPE command,
            String cert) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }


    /**
     * Not supported by this reader.
     *
     * @return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED
     */
    public RFIDResults SetDHCPEnable() {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }


    /**
     * Not supported by this reader.
     *
     * @return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED
     */
    public RFIDResults SetStaticIP(Network_IPConfig networkconfig) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }


    /**
     * This function gets the reader's network status.
     *
     * @param networkconfig selects Wireless or Ethernet (Ethernet if not set) and receives
     * the network details {IP, Gateway, DNS, NetMask, MAC address}
     *
     * @return RFIDResults that indicate the status of the operation
     */
    public RFIDResults GetNetworkStatus(Network_IPConfig networkconfig) {
        // Takes no lock, so GetReaderCaps can call it under its own lock. A null type is set to
        // Ethernet first.
        try {
            if (networkconfig.getType() == null) {
                networkconfig.setType(NETWORK_CONFIG.ENET);
            }
            ZIOTCHelper.networkStatusResponse.clear();
            // create and send command instance
            Command cmd = new Command_NetworkConfig();
            sendCommand(cmd);

            // control confirmations
            RFIDResults retCommand = GetStatus("network", null);

            if (!retCommand.equals(RFIDResults.RFID_API_SUCCESS)) {
                logError(retCommand, "GetNetworkStatus failed");
                return retCommand;
            }

            if (ZIOTCHelper.networkStatusResponse != null) {
                // Ethernet reads the eth0_ keys and Wi-Fi reads the mlan0_ keys. A missing key
                // leaves that field as it was, and any other type returns success with nothing
                // copied.
                if (networkconfig.getType().equals(NETWORK_CONFIG.ENET)) {

                    if (ZIOTCHelper.networkStatusResponse.containsKey("eth0_ipaddr")) {
                        ((Network_IPConfig) networkconfig).setipaddress(ZIOTCHelper.networkStatusResponse.get("eth0_ipaddr"));
                    }
                    if (ZIOTCHelper.networkStatusResponse.containsKey("eth0_gateway")) {
                        ((Network_IPConfig) networkconfig).setgateway(ZIOTCHelper.networkStatusResponse.get("eth0_gateway"));
                    }
                    if (ZIOTCHelper.networkStatusResponse.containsKey("eth0_dns")) {
                        ((Network_IPConfig) networkconfig).setdns(ZIOTCHelper.networkStatusResponse.get("eth0_dns"));
                    }
                    if (ZIOTCHelper.networkStatusResponse.containsKey("eth0_netmask")) {
                        ((Network_IPConfig) networkconfig).setnetmask(ZIOTCHelper.networkStatusResponse.get("eth0_netmask"));
                    }
                    if (ZIOTCHelper.networkStatusResponse.containsKey("eth0_macaddr")) {
                        ((Network_IPConfig) networkconfig).setMacAddress(ZIOTCHelper.networkStatusResponse.get("eth0_macaddr"));
                    }
                    return RFIDResults.RFID_API_SUCCESS;

                } else if (networkconfig.getType().equals(NETWORK_CONFIG.WIFI)) {

                    if (ZIOTCHelper.networkStatusResponse.containsKey("mlan0_ipaddr")) {
                        ((Network_IPConfig) networkconfig).setipaddress(ZIOTCHelper.networkStatusResponse.get("mlan0_ipaddr"));
                    }
                    if (ZIOTCHelper.networkStatusResponse.containsKey("mlan0_gateway")) {
                        ((Network_IPConfig) networkconfig).setgateway(ZIOTCHelper.networkStatusResponse.get("mlan0_gateway"));
                    }
                    if (ZIOTCHelper.networkStatusResponse.containsKey("mlan0_dns")) {
                        ((Network_IPConfig) networkconfig).setdns(ZIOTCHelper.networkStatusResponse.get("mlan0_dns"));
                    }
                    if (ZIOTCHelper.networkStatusResponse.containsKey("mlan0_netmask")) {
                        ((Network_IPConfig) networkconfig).setnetmask(ZIOTCHelper.networkStatusResponse.get("mlan0_netmask"));
                    }
                    if (ZIOTCHelper.networkStatusResponse.containsKey("mlan0_macaddr")) {
                        ((Network_IPConfig) networkconfig).setMacAddress(ZIOTCHelper.networkStatusResponse.get("mlan0_macaddr"));
                    }
                    return RFIDResults.RFID_API_SUCCESS;
                }
            }
        } catch (IOException e) {
            LOGGER.log(Level.WARNING, "IO Error occurred in sending GetNetworkStatus command", e);
            logError(RFIDResults.RFID_COMM_SEND_ERROR, "IO Error occurred in sending GetNetworkStatus command");
            return RFIDResults.RFID_COMM_SEND_ERROR;
        }
        return RFIDResults.RFID_API_SUCCESS;
    }


    /**
     * Not supported by this reader.
     *
     * @return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED
     */
    public RFIDResults GetDhcpStatus(DhcpStatus dhcpobj) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }


    /**
     * This function sets the Set Unique Tag Report to enable or disable report filter.
     * @param m_hReaderHandle instance of a connected reader
     * @param setUniqueTagReport true to enable the radio-wide report filter, false to disable it
     *
     * @return RFIDResults that indicate the status of the operation
     */
    public RFIDResults SetUniqueTagReport(int m_hReaderHandle, boolean setUniqueTagReport) {
        // Caches a radio-wide report filter; nothing is sent. Enabling stores duration 65555, the
        // value GetUniqueTagReport checks, and disabling stores 0.
        if (lockApi()) {
            try {
                JSONObject reportFilterObject = new JSONObject();
                if (setUniqueTagReport) {
                    reportFilterObject.put("duration", 65555);
                } else {
                    reportFilterObject.put("duration", 0);
                }
                reportFilterObject.put("type", "RADIO_WIDE");
                mSetModeCache.setReportFilter(reportFilterObject);
            } catch (JSONException e) {
                return RFIDResults.RFID_COMM_SEND_ERROR;
            } finally {
                unLockApi();
            }
        } else {
            logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in SetUniqueTagReport");
            return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
        }

        return RFIDResults.RFID_API_SUCCESS;
    }



    public RFIDResults GetUniqueTagReport(int m_hReaderHandle, UNIQUE_TAG_REPORT_SETTING[] getUniqueTagReport){
        RFIDResults result = RFIDResults.RFID_API_SUCCESS;
        if (lockApi()) {
            {
                result = RFIDResults.RFID_API_SUCCESS;
                logError(RFIDResults.RFID_API_SUCCESS, "");
                try {
                    JSONObject reportFilter;
                        reportFilter =  mSetModeCache.getReportFilter();

                    int duration = reportFilter.getInt("duration");
                    String type = reportFilter.getString("type");
                    // Enabled only for type RADIO_WIDE with a duration of exactly 65555; any other
                    // combination reads as disabled. A missing key gives RFID_COMM_SEND_ERROR.
                    if (type.equals("RADIO_WIDE") && duration == 65555)
                        getUniqueTagReport[0]=UNIQUE_TAG_REPORT_SETTING.ENABLE;
                    else
                        getUniqueTagReport[0]=UNIQUE_TAG_REPORT_SETTING.DISABLE;

                    LOGGER.log(Level.INFO, "GetUniqueTagReport result : " + result);
                } catch (JSONException e) {
                    result = RFIDResults.RFID_COMM_SEND_ERROR;
                } finally {
                    unLockApi();
                }
            }
            return result;
        }
        logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in GetUniqueTagReport");
        return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
    }


    public RFIDResults SetTriggerMode(int m_hReaderHandle, ENUM_TRIGGER_MODE trigger_mode){
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }


    public RFIDResults Reset(int m_hReaderHandle){
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }


    public RFIDResults ResetConfigToFactoryDefaults(int m_hReaderHandle){
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }


    public RFIDResults SetDefaultConfigurations(int m_hReaderHandle,
                                                Antennas.AntennaRfConfig antennaRfConfig,
                                                Antennas.SingulationControl singulationControl,
                                                TagStorageSettings tagStorageSettings,
                                                boolean deleteAllPrefilters,
                                                boolean dpoEnable,
                                                SetAttribute[] setAttributes){
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }


    public RFIDResults DeleteAllPreFilters(int readerHandle) {

        RFIDResults result = RFIDResults.RFID_API_SUCCESS;
        if (lockApi()) {
            {

                logError(RFIDResults.RFID_API_SUCCESS, "");
                try {
                    // Queued access requests are dropped along with the cached pre-filters.
                    accessInfoQ.clear();
                    mSetModeCache.delAllPrefilter();
                    // result is still success at this point, so the flag is cleared on every call
                    // that gets the lock.
                    if(result == RFIDResults.RFID_API_SUCCESS)
                        prefilterCheck = false;
                    return result;
                } finally {
                    unLockApi();
                }
            }
        }
        logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in DeleteAllPreFilters");
        return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
    }


    public RFIDResults SetAccessOperationWaitTimeout(int m_hReaderHandle,
                                                     int accessWaitTimeout){
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }


    public RFIDResults GetPhysicalAntennaProperties(int readerHandle,
                                                    short antennaID,
                                                    boolean[] enable,
                                                    int[] antennaGain){
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }


    public RFIDResults Login(int[] readerHandleManagementHandle, LoginInfo loginInfo, READER_TYPE readerType){
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    public  RFIDResults SetTimeZone(int readerHandleManagementHandle, short timeZoneIndex){
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }


    public  RFIDResults GetTimeZoneList(int readerHandleManagementHandle, String[] timeZoneList, int[] activeTimeZoneIndex){
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }


    public RFIDResults SetActiveProfile(int readerHandleManagementHandle, String profileName){
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }


    public RFIDResults DeleteProfile(int readerHandleManagementHandle, String profileName){
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }


    public RFIDResults ExportProfileToReader(int readerHandleManagementHandle, String profileName, String profilePath, boolean activation){
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }


    public RFIDResults ImportProfileFromReader(int readerHandleManagementHandle, String profileName, String profilePath){
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }


    public RFIDResults GetProfileList(int readerHandleManagementHandle, String[] profileList, int[] activeProfileIndex){
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }


    public RFIDResults GetLocalTime(int readerHandleManagementHandle, SYSTEMTIME localTime) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }


    public RFIDResults SetLocalTime(int readerHandleManagementHandle, SYSTEMTIME localTime) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }


    public RFIDResults GetReaderInfo(int readerHandleManagementHandle,  ReaderInfo readerInfo){
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }


    public RFIDResults SetReaderInfo(int readerHandleManagementHandle,  ReaderInfo readerInfo){
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    public RFIDResults Logout(int readerHandleManagementHandle){
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }


    //Management
    protected RFIDResults GetRegionStandardList(int readerHandleManagementHandle, String regionName, ArrayList<CommunicationStandardInfo> standardList){
        RFIDResults result;

        if (lockApi()){
            try {
                Command_GetRegion cmndgetregion = new Command_GetRegion();
                // The region name is set on the request, and its standard is then read from the
                // helper's reply.
                cmndgetregion.setregion(regionName);
                sendCommand(cmndgetregion);
                result = GetStatus("GetRegion", null);
                if (!result.equals(RFIDResults.RFID_API_SUCCESS)) {
                    logError(result, "GetRegionStandardList failed");
                    return result;
                }

                Response_RegulatoryConfig regulatoryConfigResponse = ZIOTCHelper.regulatoryConfigResponse;

                CommunicationStandardInfo communicationStandardObj = new CommunicationStandardInfo();
                communicationStandardObj.m_sRregionName = regionName;
                communicationStandardObj.m_sStandardName = regulatoryConfigResponse.StandardName;
                communicationStandardObj.m_bIsHoppingConfigurable = regulatoryConfigResponse.HoppingConfigurable;
                String[] supportedChannels = regulatoryConfigResponse.SupportedChannels;

                // Channel lists are filled only when hopping is configurable and channels exist.
                // Example: channels "100" and "200" give indices {1, 2} and frequencies {100,
                // 200}. A channel that is not numeric throws NumberFormatException.
                if (communicationStandardObj.m_bIsHoppingConfigurable && (supportedChannels.length > 0)) {
                    communicationStandardObj.m_ChannelIndexList = new int[supportedChannels.length];
                    communicationStandardObj.m_ChannelFrequencyValueList = new int[supportedChannels.length];
                    for (int channelIndex = 0; channelIndex < supportedChannels.length; channelIndex++) {
                        communicationStandardObj.m_ChannelIndexList[channelIndex] = channelIndex + 1;
                        communicationStandardObj.m_ChannelFrequencyValueList[channelIndex] = Integer.parseInt(supportedChannels[channelIndex]);
                    }
                }

                standardList.add(communicationStandardObj);

            } catch (IOException e) {
                return RFIDResults.RFID_COMM_SEND_ERROR;
            } finally {
                unLockApi();
            }
        }else{
            logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in GetRegionStandardList");
            return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
        }
        return RFIDResults.RFID_API_SUCCESS;
    }



    protected RFIDResults GetSupportedRegionList(int readerHandleManagementHandle, ArrayList<String> regionArrayList){
        RFIDResults result;
        if (lockApi()) {
            try {
                ZIOTCHelper.supportedRegions.clear();
                Command_GetAllSupportedRegions getSupportedRegionsCmnd = new Command_GetAllSupportedRegions();
                sendCommand(getSupportedRegionsCmnd);
                result = GetStatus("GetAllSupportedRegions",null);

                if (!result.equals(RFIDResults.RFID_API_SUCCESS)) {
                    logError(result, "GetSupportedRegionList failed");
                    return result;
                }

                // Adds to the caller's list without clearing it.
                regionArrayList.addAll(ZIOTCHelper.supportedRegions);
            } catch (IOException e) {
                return RFIDResults.RFID_COMM_SEND_ERROR;
            } finally {
                unLockApi();
            }
            return RFIDResults.RFID_API_SUCCESS;
        }
        logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in GetSupportedRegionList");
        return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
    }


    protected RFIDResults SetActiveRegion(String regionName, String standardName){
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }


    protected RFIDResults GetNtpServer(int readerHandleManagementHandle, ArrayList<String> ntpList){
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }


    protected RFIDResults SetNtpServer(int readerHandleManagementHandle, String hostName){
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }


    protected RFIDResults GetActiveRegionStandardInfo(int readerHandleManagementHandle, CommunicationStandardInfo commStdInfo){
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }


    protected RFIDResults GetGPIDebounceTime(int readerHandleManagementHandle, int[] debounceTime, int[] rsvd){
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }


    protected RFIDResults SetGPIDebounceTime(int readerHandleManagementHandle,  int debounceTime, int[] rsvd){
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    protected RFIDResults SetUserLED(int readerHandleManagementHandle, LedInfo ledInfo){
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }


    protected RFIDResults SetCableLossCompensation(int readerHandleManagementHandle,  CableLossCompensation[] cableLossCompensationInfo){
        RFIDResults result;
        if (lockApi()) {
            try {
                Command_SetCableCompensation cmndsetcableloss=new Command_SetCableCompensation();
                cmndsetcableloss.setCableLossCompensation(cableLossCompensationInfo);
                sendCommand(cmndsetcableloss);
                // The reply status is returned directly, and finally still releases the lock.
                return GetStatus("cableLossCompensation", null);
            }catch (IOException e) {
                result = RFIDResults.RFID_COMM_SEND_ERROR;
            } finally {
                unLockApi();
            }
            return result;
        }
        logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in SetCableLossCompensation");
        return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
    }



    protected RFIDResults GetCableLossCompensation(int antennaId, CableLossCompensation cableLossCompensationInfo){
        RFIDResults result;
        Command_GetCableCompensation cmnd_cableloss=new Command_GetCableCompensation();
        if (lockApi()) {
            try {
                sendCommand(cmnd_cableloss);
                result = GetStatus("cableLossCompensation", null);

                if (!result.equals(RFIDResults.RFID_API_SUCCESS)) {
                    logError(result, "GetCableLossCompensation failed");
                    return result;
                }
                // The loss data is keyed by the antenna ID as a string, so antenna 2 reads key
                // "2". A missing key gives RFID_COMM_SEND_ERROR.
                JSONObject loss = ZIOTCHelper.mCableLoss.getCableLoss().getJSONObject(Integer.toString(antennaId));
                cableLossCompensationInfo.setAntennaID(antennaId);
                cableLossCompensationInfo.setCableLengthInFeet(loss.getInt("cableLength"));
                cableLossCompensationInfo.setCableLossPer100Feet(loss.getInt("cableLossPerHundredFt"));

            } catch (IOException e) {
                return RFIDResults.RFID_COMM_SEND_ERROR;
            } catch (JSONException e) {
                return RFIDResults.RFID_COMM_SEND_ERROR;
            } finally {
                unLockApi();
            }
            return RFIDResults.RFID_API_SUCCESS;
        }
        logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in GetCableLossCompensation");
        return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
    }


    protected RFIDResults Restart(int readerHandleManagementHandle){
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }


    protected RFIDResults GetHealthStatus(int readerHandleManagementHandle, SERVICE_ID serviceID, HEALTH_STATUS[] healthStatus, int[] rsvd){
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }


    protected RFIDResults GetSystemInfo(int readerHandleManagementHandle, SystemInfo systemInfo){
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }


    protected RFIDResults SetLLRPConnectionConfig(int readerHandleManagementHandle, LLRPConnectionConfig llrpConnectionConfig){
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }


    protected RFIDResults GetLLRPConnectionConfig(int readerHandleManagementHandle, LLRPConnectionConfig llrpConnectionConfig){
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }


    protected RFIDResults GetReaderStats(int readerHandleManagementHandle, short antennaId, ReaderStatistics readerStatistics){
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }


    protected RFIDResults UpdateSoftware(int readerHandleManagementHandle,SoftwareUpdateInfo softwareUpdateInfo){
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }


    protected RFIDResults GetUpdateStatus(int readerHandleManagementHandle,UpdateStatus updateStatus){
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }


    protected RFIDResults SetFrequencySetting(int readerHandleManagementHandle,  boolean enableFrequencyHopping, int[] channelIndexList){
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    public RFIDResults C1G2SpecificFieldWriteAccessOperation(int readerHandle,
                                                       String tagID,
                                                       TagAccess.WriteSpecificFieldAccessParams writeSpecificFieldAccessOperationParams,
                                                       WRITE_FIELD_CODE writeFieldCode,
                                                       AntennaInfo antennaInfo){
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }


    public RFIDResults  GetGPIState(int readerHandle, int portNumber, boolean[] gpiState, GPI_PORT_STATE[] state){

        LOGGER.log(Level.INFO, "GetGPIState");
        RFIDResults result;
        // Reads the GPI count from reader_Caps, so GetReaderCaps must have run; ports are numbered
        // from 1 to that count.
        int numGPIPins = reader_Caps.m_nNumGPIPorts;

        // Example: with 4 GPI ports, port 5 or port 0 returns RFID_API_PARAM_OUT_OF_RANGE before
        // any lock is taken or command sent.
        if ((portNumber > 0) && (portNumber <= numGPIPins)) {
            if (lockApi()) {
                try {
                    ZIOTCHelper.supportedRegions.clear();
                    Command_GetGpiState getGPIStateCmnd = new Command_GetGpiState();
                    sendCommand(getGPIStateCmnd);
                    result = GetStatus("GetGpiState", null);
                    if (!result.equals(RFIDResults.RFID_API_SUCCESS)) {
                        logError(result, "GetGPIState failed");
                        return result;
                    }
                    // Only the exact string HIGH for this port gives HIGH; a missing entry or any
                    // other value gives LOW.
                    if(Objects.equals(ZIOTCHelper.responseGpiState.GpiState.get(portNumber), "HIGH"))
                        state[0] = GPI_PORT_STATE.GPI_PORT_STATE_HIGH;
                    else
                        state[0] = GPI_PORT_STATE.GPI_PORT_STATE_LOW;
                } catch (IOException e) {
                    return RFIDResults.RFID_COMM_SEND_ERROR;
                } finally {
                    unLockApi();
                }
                return RFIDResults.RFID_API_SUCCESS;

            }
            logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in GetGPIState");
            return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
        }

        LOGGER.log(Level.WARNING,"port: " + portNumber + " is out of range .numGPIPins =  " + numGPIPins);
        logError( RFIDResults.RFID_API_PARAM_OUT_OF_RANGE,"port: "+portNumber+" is out of range .numGPIPins =  "+ numGPIPins);
        return RFIDResults.RFID_API_PARAM_OUT_OF_RANGE;
    }


    public RFIDResults GetGPOState(int readerHandle, int portNumber, boolean[] gpoState) {
        // The same range check as GetGPIState, with ports numbered from 1, using the GPO count.
        int numGPOPins = reader_Caps.m_nNumGPOPorts;

        if( (portNumber > 0) && (portNumber <= numGPOPins )){
        if (lockApi()) {
            RFIDResults result;
            try {
                Command_GetGpoState getGpoState = new Command_GetGpoState();
                sendCommand(getGpoState);
                result = GetStatus("GetGpoState", null);
                if (!result.equals(RFIDResults.RFID_API_SUCCESS)) {
                    logError(result, "GetGPOState failed");
                    return result;
                }else{
                   String val = ZIOTCHelper.responseGpoState.GpoState.get(portNumber);
                   // HIGH sets true, and any other value sets false.
                   if(val.equals("HIGH")){
                       gpoState[0] = true;
                   }else{
                       gpoState[0] = false;
                   }

                }
            } catch (IOException e) {
                return RFIDResults.RFID_COMM_SEND_ERROR;
            } finally {
                unLockApi();
            }
            return RFIDResults.RFID_API_SUCCESS;
        }
        logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in GetGPOState");
        return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
        }
        LOGGER.log(Level.WARNING,"port: " + portNumber + " is out of range .numGPOPins =  " + numGPOPins);
        logError( RFIDResults.RFID_API_PARAM_OUT_OF_RANGE,"port: "+portNumber+" is out of range .numGPOPins =  "+ numGPOPins);
        return RFIDResults.RFID_API_PARAM_OUT_OF_RANGE;
    }


    /**
     * Sends the port and state while holding the lock and returns the reply status.
     */
    public RFIDResults SetGPOState(int readerHandle, int portNumber, boolean gpoState){
        if (lockApi()) {
            try {
                Command_SetGpoState command_setGpoState;
                command_setGpoState= new Command_SetGpoState();
                command_setGpoState.setGpo_state(gpoState);
                command_setGpoState.setPort(portNumber);
                sendCommand(command_setGpoState);
                return GetStatus("SetGpoState", null);
            }catch (IOException e) {
                logError( RFIDResults.RFID_COMM_SEND_ERROR,"IO Error occurred in sending SetGPOState");
                return RFIDResults.RFID_COMM_SEND_ERROR;
            } finally {
                unLockApi();
            }
        }
        logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in SetGPOState");
        return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
    }


    public RFIDResults EnableGPIPort(int readerHandle, int portNumber, boolean gpiEnable) {
        logError(RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED,"Function Not supported");
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }


    public RFIDResults SaveLlrpConfig(int readerHandle){
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }


    /**
     * Polls up to 3000 ms for the next status reply, whichever command it belongs to. An interrupt
     * or a timeout gives null, which GetStatus reports as a timeout.
     */
    private IMsg GetResponseDataReceived(String command) {
        try {
            int timeout = 3000;
            return responseStatusMessages.poll(timeout, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            if (null != e)
                LOGGER.log(Level.INFO, e.getMessage());
        }
        return null;
    }


    /**
     * synchronized makes each serialize-and-write run as a whole on this instance, so concurrent
     * commands do not interleave on the transport.
     */
    private synchronized void sendCommand(Command cmd) throws IOException {
        LOGGER.log(Level.INFO, "sendCommand");
        API3TransportWrapper.WriteData(SerializeData(cmd));
    }


    /**
     * compareAndSet succeeds for the first caller only; while the flag is true, every other call
     * returns false at once instead of waiting.
     */
    private synchronized Boolean lockApi() {
        if (APILock.compareAndSet(false, true)) {
            return true;
        } else
            return false;
    }


    /**
     * Clears the flag unconditionally, so only the caller that holds the lock may call it.
     */
    private synchronized void unLockApi() {
        APILock.set(false);
    }


    /**
     * Replaces errorInfo with a new object stamped with the current time. Calendar.MONTH counts
     * from 0, so January is 0, and Calendar.HOUR is the 12-hour value from 0 to 11.
     */
    private void logError(RFIDResults results, String vendorMessage) {
        LOGGER.log(Level.INFO, "logError " + results + " " + vendorMessage);
        errorInfo = new ERROR_INFO();
        Calendar c = Calendar.getInstance();
        long now = System.currentTimeMillis();
        c.setTimeInMillis(now);
        errorInfo.errorTimeStamp = new SYSTEMTIME((short) (c.get(Calendar.YEAR)),
                (short) (c.get(Calendar.MONTH)),
                (short) (c.get(Calendar.DAY_OF_MONTH)),
                (short) (c.get(Calendar.DAY_OF_WEEK)),
                (short) (c.get(Calendar.HOUR)),
                (short) (c.get(Calendar.MINUTE)),
                (short) (c.get(Calendar.SECOND)),
                (short) (c.get(Calendar.MILLISECOND)));
        // Both the numeric value and the enum of the result are recorded, with the enum's name as
        // the description.
        errorInfo.enumRfidStatusCode = results.getValue();
        errorInfo.rfidStatusCode = results;
        errorInfo.statusDesc = results.toString();
        errorInfo.vendorMessage = vendorMessage;
    }


    @Override
    public RFIDResults SaveLlrpConfigStatus(boolean pSaveStatus) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;

    }


    @Override
    protected int InstallUserApp(int readerHandleManagementHandle, String LocalPath) {
        return 0;
    }


    @Override
    protected int UninstallUserApp(int readerHandleManagementHandle, String appName) {
        return 0;
    }


    @Override
    protected int StartUserApp(int readerHandleManagementHandle, String appName) {
        return 0;
    }


    @Override
    protected int StopUserApp(int readerHandleManagementHandle, String appName) {
        return 0;
    }


    @Override
    protected int GetCurrentUserAppRunStatus(int readerHandleManagementHandle, String appName, RUN_STATUS runStatus) {
        return 0;
    }


    @Override
    protected int SetAutoStartUserApp(int readerHandleManagementHandle, String appName, boolean enable) {
        return 0;
    }


    @Override
    protected RFIDResults GetReadPointStatus(int readerHandleManagementHandle, short antennaID, READPOINT_STATUS[] readpointStatus) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }


    @Override
    protected RFIDResults EnableReadPoint(int readerHandleManagementHandle, short antennaID, READPOINT_STATUS readpointStatus) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }


    @Override
    protected RFIDResults GetAntennaMode(int readerHandleManagementHandle, int[] antennaMode) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }


    @Override
    protected RFIDResults getwifi_config(String s) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }


    @Override
    public RFIDResults ExportProfileToReaderUri(int readerHandleManagementHandle, Uri uri, Context context, String profileName, boolean activation) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }


    @Override
    protected RFIDResults importProfileFromUri(int readerHandleManagementHandle, Context context, String profileString) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }


    @Override
    protected RFIDResults UpdateSoftware(int readerHandleManagementHandle, SoftwareUpdateInfo softwareUpdateInfo, Context context, List<Uri> uriList) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;

    }


    @Override
    public RFIDResults setChargeTerminalEnable(boolean enable) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }


    @Override
    protected RFIDResults getChargeTerminalState(String[] chargeTerminalState) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }


    @Override
    public RFIDResults GetReaderPowerState(int hReaderHandle, READER_POWER_STATE[] pPowerState) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }


    @Override
    public RFIDResults SetReaderPowerState(int hReaderHandle, READER_POWER_STATE pPowerState) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }


    @Override
    public RFIDResults PerformMultiTagLocationing(int hReaderHandle,
                                                  TagPatternBase[] tagPatternFilters,
                                                  MultiLocateParams pMultiLocateParams,
                                                  AntennaInfo pAntennaInfo) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }


    @Override
    public RFIDResults SetUserFeedback(int m_hReaderHandle, int eventType) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }


    @Override
    public RFIDResults GetBatteryHealth(int m_hReaderHandle, Integer[] BatteryState) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }


    @Override
    public RFIDResults SetFriendlyName(String friendlyName) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }


    @Override
    public RFIDResults GetFriendlyName(String[] friendlyName) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }


    @Override
    public RFIDResults GetCradleStatus(String[] CradleState) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }


    @Override
    protected RFIDResults GetBatteryStats(BatteryStatistics bStats) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    @Override
    public RFIDResults EnableWpaChannelBand(int channelBand) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    @Override
    public RFIDResults setFingerRestMode(boolean enable, int stopRuleIndex) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }


    @Override
    public RFIDResults initProtocol(BlockingQueue<String> pMessageQueue) {
        // Builds the helper with the transport message queue and this instance's status, event and
        // tag queues. It must run before any command, since the other methods read the helper's
        // fields.
        mZIOTCHelper = new ZIOTCHelper(pMessageQueue, responseStatusMessages, responseEvent, responseTagDataMessages);
        return null;
    }


    @Override
    public RFIDResults Connect(String strHostNameOrIP, int port, String accessKey) {
        // Connects the transport with the access key and waits for the login reply. On success it
        // writes the URI string through Connect(uri, timeOut); a refused key gives
        // RFID_HOST_SECURITY_KEY_ERROR.
        if (lockApi())
            try {
                API3TransportWrapper.Connect(strHostNameOrIP, port,accessKey);
                RFIDResults resloginstatus = GetStatus("Connect", null);
                if (resloginstatus == null) {
                    return RFIDResults.RFID_COMM_SEND_ERROR;
                } else if (resloginstatus.equals(RFIDResults.RFID_API_SUCCESS)) {
                    try {
                        Connect(new URI("").toString(), 0);
                    } catch (URISyntaxException e) {
                        throw new RuntimeException(e);
                    }
                    return RFIDResults.RFID_API_SUCCESS;
                } else {
                    logError(RFIDResults.RFID_HOST_SECURITY_KEY_ERROR, "");
                    return RFIDResults.RFID_HOST_SECURITY_KEY_ERROR;
                }
            } finally {
                unLockApi();
            }
        else {
            logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in Connect");
            return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
        }
    }


    /**
     * Returns the whole cached mode without taking the lock.
     */
    public JSONObject getMode() {
        return mSetModeCache.getSetModeObjectALL();
    }


    public void setOperatingMode(ENUM_OPERATING_MODE operatingMode) {
        // Setters that touch only the cache: they take no lock and send nothing, and the values
        // reach the reader with the next SetMode.
        mSetModeCache.setOperatingMode(operatingMode);
    }


    public void setInventoryModeSettings(String actionName, int modeValue) {
        mSetModeCache.setInventoryModeSettings(actionName, modeValue);
    }


    public void setportalModeSettings(int antennaOnTime, String persistency, int antennaOffTime) {
        mSetModeCache.setportalModeSettings(antennaOnTime, persistency, antennaOffTime);
    }


    @Override
    public RFIDResults UpdateFirmware(String path, String ip) {
        // Sends the firmware path and IP while holding the lock and returns the reply status;
        // progress arrives later as FIRMWARE_UPDATE_EVENT items.
        if (lockApi())
            try {
                Command_UpdateFirmware Cmd_UpdateFirmware = new Command_UpdateFirmware();
                Cmd_UpdateFirmware.setPath(path);
                Cmd_UpdateFirmware.setIp(ip);
                sendCommand(Cmd_UpdateFirmware);
                return GetStatus("UpdateFirmware", null);
            } catch (IOException e) {
                return RFIDResults.RFID_COMM_SEND_ERROR;
            } finally {
                unLockApi();
            }
        else {
            logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in UpdateFirmware");
            return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
        }
    }


    @Override
    public RFIDResults SetEndpointConfiguration(EndpointConfigurationInfo endPointConfigurationInfo) {
        logError(RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED, "This feature is Unsupported");
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }


    @Override
    public RFIDResults setNGEErrorLogs(boolean nGEErrorLogEnabler) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }


    @Override
    public RFIDResults setNGELogs(boolean nGELogEnabler) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }


    @Override
    public void LogErrorFromTransport(String errorMsg) {

    }



    @Override
    public RFIDResults GetEndpointConfiguration(EndpointConfigurationInfo endPointConfigurationInfo, String endpointName) {
        logError(RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED, "This feature is Unsupported");
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }


    @Override
    public RFIDResults GetEndpointNames(ArrayList<String> endpointNamesList) {
        logError(RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED, "This feature is Unsupported");
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }


    @Override
    public RFIDResults GetActiveEndpoints(IotConfigInfo iotConfigInfo) {
        logError(RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED, "This feature is Unsupported");
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }


    @Override
    public RFIDResults ActivateEndpoint(IotConfigInfo iotConfigInfo) {
        logError(RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED, "This feature is Unsupported");
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }
}
