package com.zebra.rfid.api3;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import com.zebra.ASCII_SDK.ASCIIProcessor;
import com.zebra.ASCII_SDK.ASCIIUtil;
import com.zebra.ASCII_SDK.COMMAND_TYPE;
import com.zebra.ASCII_SDK.CONFIG_TYPE;
import com.zebra.ASCII_SDK.Command;
import com.zebra.ASCII_SDK.Command_BatteryStats;
import com.zebra.ASCII_SDK.Command_BeginAccessSequence;
import com.zebra.ASCII_SDK.Command_BlockErase;
import com.zebra.ASCII_SDK.Command_BlockPermaLock;
import com.zebra.ASCII_SDK.Command_BluetoothConfig;
import com.zebra.ASCII_SDK.Command_BrandCheck;
import com.zebra.ASCII_SDK.Command_ChangeConfig;
import com.zebra.ASCII_SDK.Command_ChargeTerminal;
import com.zebra.ASCII_SDK.Command_Connect;
import com.zebra.ASCII_SDK.Command_EndAccessSequence;
import com.zebra.ASCII_SDK.Command_ExecAccessSequence;
import com.zebra.ASCII_SDK.Command_FriendlyName;
import com.zebra.ASCII_SDK.Command_GetAllSupportedRegions;
import com.zebra.ASCII_SDK.Command_GetAttrInfo;
import com.zebra.ASCII_SDK.Command_GetBatteryHealth;
import com.zebra.ASCII_SDK.Command_GetCapabilities;
import com.zebra.ASCII_SDK.Command_GetDeviceInfo;
import com.zebra.ASCII_SDK.Command_GetPowerState;
import com.zebra.ASCII_SDK.Command_GetRegion;
import com.zebra.ASCII_SDK.Command_GetSupportedLinkprofiles;
import com.zebra.ASCII_SDK.Command_GetTags;
import com.zebra.ASCII_SDK.Command_GetVersion;
import com.zebra.ASCII_SDK.Command_Inventory;
import com.zebra.ASCII_SDK.Command_Kill;
import com.zebra.ASCII_SDK.Command_LocateTag;
import com.zebra.ASCII_SDK.Command_Lock;
import com.zebra.ASCII_SDK.Command_Log;
import com.zebra.ASCII_SDK.Command_NetworkConfig;
import com.zebra.ASCII_SDK.Command_ProtocolConfig;
import com.zebra.ASCII_SDK.Command_PurgeTags;
import com.zebra.ASCII_SDK.Command_Read;
import com.zebra.ASCII_SDK.Command_Reset;
import com.zebra.ASCII_SDK.Command_SetAccessCriteria;
import com.zebra.ASCII_SDK.Command_SetAntennaConfiguration;
import com.zebra.ASCII_SDK.Command_SetAttr;
import com.zebra.ASCII_SDK.Command_SetDynamicPower;
import com.zebra.ASCII_SDK.Command_SetPowerState;
import com.zebra.ASCII_SDK.Command_SetQueryParams;
import com.zebra.ASCII_SDK.Command_SetRegulatory;
import com.zebra.ASCII_SDK.Command_SetReportConfig;
import com.zebra.ASCII_SDK.Command_SetSelectRecords;
import com.zebra.ASCII_SDK.Command_SetStartTrigger;
import com.zebra.ASCII_SDK.Command_SetStopTrigger;
import com.zebra.ASCII_SDK.Command_UserFeedback;
import com.zebra.ASCII_SDK.Command_WifiConfig;
import com.zebra.ASCII_SDK.Command_Wpaconfig;
import com.zebra.ASCII_SDK.Command_Write;
import com.zebra.ASCII_SDK.Command_abort;
import com.zebra.ASCII_SDK.Command_authenticate;
import com.zebra.ASCII_SDK.Command_crypto;
import com.zebra.ASCII_SDK.Command_getCradlestatus;
import com.zebra.ASCII_SDK.Command_readbuffer;
import com.zebra.ASCII_SDK.Command_setuniquereport;
import com.zebra.ASCII_SDK.Command_untraceable;
import com.zebra.ASCII_SDK.ENUM_ACCESS_PERMISSIONS;
import com.zebra.ASCII_SDK.ENUM_ACTION;
import com.zebra.ASCII_SDK.ENUM_CHANGE_CONFIG_MODE;
import com.zebra.ASCII_SDK.ENUM_DEVIDE_RATIO;
import com.zebra.ASCII_SDK.ENUM_FORWARD_LINK_MODULATION;
import com.zebra.ASCII_SDK.ENUM_MEMORY_BANK;
import com.zebra.ASCII_SDK.ENUM_MODULATION;
import com.zebra.ASCII_SDK.ENUM_SESSION;
import com.zebra.ASCII_SDK.ENUM_SL_FLAG;
import com.zebra.ASCII_SDK.ENUM_SPECTRAL_MASK_INDICATOR;
import com.zebra.ASCII_SDK.ENUM_STATE;
import com.zebra.ASCII_SDK.ENUM_TARGET;
import com.zebra.ASCII_SDK.ENUM_TRIGGER_ID;
import com.zebra.ASCII_SDK.ENUM_TRIGGER_TYPE;
import com.zebra.ASCII_SDK.IMsg;
import com.zebra.ASCII_SDK.Param_AccessConfig;
import com.zebra.ASCII_SDK.Param_Accesscriteria;
import com.zebra.ASCII_SDK.Param_ReportConfig;
import com.zebra.ASCII_SDK.Param_SelectRecord;
import com.zebra.ASCII_SDK.Param_UntraceableConfig;
import com.zebra.ASCII_SDK.ResponseMsg;
import com.zebra.ASCII_SDK.Response_RegulatoryConfig;
import com.zebra.ASCII_SDK.Response_Status;
import com.zebra.ASCII_SDK.Response_SupportedLinkProfiles;
import com.zebra.ASCII_SDK.Response_TagData;
import com.zebra.ASCII_SDK.Response_TagProximityPercent;
import com.zebra.ASCII_SDK.Response_WPAScan;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.logging.Level;
import static com.zebra.rfid.api3.RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
import static com.zebra.rfid.api3.RFIDResults.RFID_API_PARAM_OUT_OF_RANGE;
import static com.zebra.rfid.api3.RFIDResults.RFID_API_SUCCESS;
import static com.zebra.rfid.api3.RFIDResults.RFID_COMM_SEND_ERROR;

/**
 * The ASCII protocol of the handheld and sled readers (BLUETOOTH, SERVICE_SERIAL, SERVICE_USB).
 * API3ProtocolWrapper loads it by name and hands it the queue into which the transport puts the
 * reader's lines; ResponseHandler parses them on its own thread into the message, event and tag
 * queues below. Commands go out as ASCII_SDK command lines through API3TransportWrapper.
 */
class ProtocolASCII extends ProtocolAbstract {

    /**
     * These queues are static and bounded to 10, so every instance in the JVM shares them. Once 10
     * responses wait, put blocks and offer returns false.
     */
    protected static BlockingQueue<ResponseMsg> responseQueue = new ArrayBlockingQueue<ResponseMsg>(10);
    protected static BlockingQueue<ResponseMsg> asyncResponseQueue = new ArrayBlockingQueue<ResponseMsg>(10);

    /**
     * These flags are static, so a state set through one instance is seen by all instances.
     */
    protected static boolean connected = false;
    protected static boolean reading = false;
    protected static boolean lockInProgress = false;
    protected static boolean killInProgress = false;
    protected static boolean batchMode = false;
    protected static boolean eraseInProgress = false;
    protected static boolean debugMode = false;
    private static Command_SetStopTrigger defaultStopTrigger = new Command_SetStopTrigger();
    private static Command_SetStartTrigger defaultStartTrigger = new Command_SetStartTrigger();
    private static Boolean cachedFlag = Boolean.FALSE;
    private static boolean doSelect = false;
    public static final IRFIDLogger logger = RFIDReader.LOGGER;
    private ResponseHandler cache;
    private int responseTimeout = 6000;
    private int accessTimeout = 5000;
    private BlockingQueue<IMsg> messageQueue = new LinkedBlockingQueue<IMsg>();
    private BlockingQueue<Object> eventQueue = new LinkedBlockingQueue<Object>();
    private BlockingQueue<Object> notificationQueue = new LinkedBlockingQueue<Object>();

    /**
     * Unlike the static response queues, this queue belongs to each instance and holds up to
     * 120000 responses.
     */
    private BlockingQueue<ResponseMsg> responseQueue2 = new ArrayBlockingQueue<ResponseMsg>(120000);
    private ArrayList<TagAccess.Sequence.Operation> accessOperations = new ArrayList<TagAccess.Sequence.Operation>();

    /**
     * 1 when the last handheld trigger was a press, 0 otherwise. Null means no trigger event is
     * waiting to be delivered.
     */
    private Integer antennaId = null;

    /**
     * Trigger kind of the last handheld event: 0 RFID, 1 scan, 2 dual. Any other trigger type
     * keeps the previous value.
     */
    private Integer pendingCount = null;
    private BATCH_MODE_EVENT batchModeEvent = null;
    private ERROR_INFO errorLog;
    private OPERATION_END_SUMMARY operationEndSummary = null;
    private POWER_EVENT powerEvent = null;
    private BATTERY_EVENT batteryEvent = null;
    private CRADLE_EVENT cradleEvent = null;

    /** Holds single disconnection event cached*/
    private DISCONNECTION_EVENT_DATA disconnectionEvent=null;

    /** Holds single WPA event cached */
    private WPA_EVENT wpaEvent = null;

    /**
     * Each cached event field holds one slot only. A second event of the same type that arrives
     * before GetEventData collects the first one overwrites it.
     */
    private TEMPERATURE_ALARM_DATA cachedState = null;
    private int locateState = 1;
    private AtomicBoolean operationLock = new AtomicBoolean(false);
    private Object stateLock = new Object();
    private Command_SetSelectRecords selectRecords;
    private Command_SetQueryParams queryParams;

    /** Abstraction to disable asynchronous event submission **/
    private boolean retryMode = false;

    /**
     * Boolean rather than boolean, so null is a third state apart from true and false.
     */
    private Boolean responseReceived = null;
    /**
     * waitForResponse waits on it; WaitForEventNotification sets responseReceived and notifies it
     * when the stop event of an access run with custom triggers arrives.
     */
    private Object lock = new Object();
    private boolean enabled;
    private INFO_EVENT infoEvent = null;
    private static final String LOG_TAG_SENDING_PROTOCOL_CONFIG = "IO Error occurred in protocolconfig command";
    private static final String COMMAND_PROTOCOL_CONFIG = "ProtocolConfig";
    private static final String COMMAND_GET_POWER_STATE = "GetPowerState";
    private static final String COMMAND_SET_POWER_STATE = "SetPowerState";
    private static final String COMMAND_SET_USER_FEEDBACK = "UserFeedback";
    private static final String COMMAND_GET_BATTERY_HEALTH = "GetBatteryHealth";
    private static final String IO_ERROR_PREFITELR = "IO Error occurred in fetching selectrecords settings";
    private static final String IO_ERROR_SET_POWER_STATUS_COMMAND = "IO Error occurred in sending SetReaderPowerState command";
    private static final String IO_ERROR_GET_POWER_STATUS_COMMAND = "IO Error occurred in sending GetReaderPowerState command";

    /** in retry mode, set while an inventory start event is pending; that start event is passed on **/
    private boolean pendingStart = false;

    /**
     * Constant names must match exactly the strings passed to SetReaderLog and GetReaderLog,
     * because those methods resolve them with valueOf.
     */
    enum LoggerState {
            REALTIMELOGGER_STATE,
            DEBUGLOGGER_STATE,
            BUFFEREDLOGS_STATE,
            NGEERRORLOGSTATE,
            NGEEVENTLOGSTATE,
            NGEPACKETLOGSTATE,
            INTERNALRAMLOGSTATE,
            INTERNALFLASHLOGSTATE

    }

    /**
     * API3ProtocolWrapper creates this class by reflection and then hands it the shared queue into
     * which the transport puts the reader's lines.
     */
    @Override
    protected RFIDResults initProtocol(BlockingQueue<String> reader_request_q) {
        // The handler receives this instance's responseQueue2, not the static responseQueue or
        // asyncResponseQueue.
        cache = new ResponseHandler(reader_request_q, messageQueue, eventQueue, responseQueue2, notificationQueue);
        return RFIDResults.RFID_API_SUCCESS;
    }

    /**
     * Every optional field starts excluded. A field named in tagFields turns its include flag on
     * and its exclude flag off, so each Inc/Exc pair stays opposite. Unlisted fields stay
     * excluded, an empty array excludes all seven, and a repeated field has no further effect.
     */
    private Command_SetReportConfig buildReportConfig(TagStorageSettings tagStorageSettings) {
        Command_SetReportConfig setReportConfig = new Command_SetReportConfig();
        setReportConfig.ReportConfig = new Param_ReportConfig();
        setReportConfig.ReportConfig.setExcChannelIndex(true);
        setReportConfig.ReportConfig.setExcFirstSeenTime(true);
        setReportConfig.ReportConfig.setExcLastseenTime(true);
        setReportConfig.ReportConfig.setExcPC(true);
        setReportConfig.ReportConfig.setExcPhase(true);
        setReportConfig.ReportConfig.setExcRSSI(true);
        setReportConfig.ReportConfig.setExcTagSeenCount(true);

        // A null array throws NullPointerException at length, and TAG_FIELD values not tested
        // below are ignored.
        TAG_FIELD[] tagFields = tagStorageSettings.getTagFields();
        for (int i = 0; i < tagFields.length; i++) {
            if (tagFields[i] == TAG_FIELD.TAG_SEEN_COUNT) {
                setReportConfig.ReportConfig.setIncTagSeenCount(true);
                setReportConfig.ReportConfig.setExcTagSeenCount(false);
            } else if (tagFields[i] == TAG_FIELD.FIRST_SEEN_TIME_STAMP) {
                setReportConfig.ReportConfig.setIncFirstSeenTime(true);
                setReportConfig.ReportConfig.setExcFirstSeenTime(false);
            } else if (tagFields[i] == TAG_FIELD.LAST_SEEN_TIME_STAMP) {
                setReportConfig.ReportConfig.setIncLastSeenTime(true);
                setReportConfig.ReportConfig.setExcLastseenTime(false);
            } else if (tagFields[i] == TAG_FIELD.PEAK_RSSI) {
                setReportConfig.ReportConfig.setIncRSSI(true);
                setReportConfig.ReportConfig.setExcRSSI(false);
            } else if (tagFields[i] == TAG_FIELD.PC) {
                setReportConfig.ReportConfig.setIncPC(true);
                setReportConfig.ReportConfig.setExcPC(false);
            } else if (tagFields[i] == TAG_FIELD.PHASE_INFO) {
                setReportConfig.ReportConfig.setIncPhase(true);
                setReportConfig.ReportConfig.setExcPhase(false);
            } else if (tagFields[i] == TAG_FIELD.CHANNEL_INDEX) {
                setReportConfig.ReportConfig.setIncChannelIndex(true);
                setReportConfig.ReportConfig.setExcChannelIndex(false);
            } else if (tagFields[i] == TAG_FIELD.ALL_TAG_FIELDS) {
                setReportConfig.ReportConfig.setIncTagSeenCount(true);
                setReportConfig.ReportConfig.setExcTagSeenCount(false);
                setReportConfig.ReportConfig.setIncFirstSeenTime(true);
                setReportConfig.ReportConfig.setExcFirstSeenTime(false);
                setReportConfig.ReportConfig.setIncLastSeenTime(true);
                setReportConfig.ReportConfig.setExcLastseenTime(false);
                setReportConfig.ReportConfig.setIncRSSI(true);
                setReportConfig.ReportConfig.setExcRSSI(false);
                setReportConfig.ReportConfig.setIncPC(true);
                setReportConfig.ReportConfig.setExcPC(false);
                setReportConfig.ReportConfig.setIncPhase(true);
                setReportConfig.ReportConfig.setExcPhase(false);
                setReportConfig.ReportConfig.setIncChannelIndex(true);
                setReportConfig.ReportConfig.setExcChannelIndex(false);
            }
        }
        return setReportConfig;
    }

    private Command_SetQueryParams buildQueryParams(Antennas.SingulationControl singulationControl) {
        Command_SetQueryParams setQueryParams = new Command_SetQueryParams();

        setQueryParams.setPopulation(singulationControl.getTagPopulation());
        // Only SL flag values 0, 1 and 2 are mapped, and any other value leaves the query select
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

        // Session and target are looked up by the decimal text of the value, so a value of 2 is
        // passed as "2".
        setQueryParams.setQuerySession(ENUM_SESSION.getEnum(singulationControl.getSession().getValue() + ""));
        setQueryParams.setQueryTarget(ENUM_STATE.getEnum(singulationControl.Action.getInventoryState().getValue() + ""));
        return setQueryParams;
    }

    /**
     * Builds the start trigger command from the given start trigger settings.
     */
    private Command_SetStartTrigger buildStartTrigger(StartTrigger trigger) {
        Command_SetStartTrigger setStartTrigger = new Command_SetStartTrigger();
        // Handheld start repeats on each trigger with no delay. The trigger type is set only for a
        // pressed or a released event.
        if (trigger.getTriggerType() == START_TRIGGER_TYPE.START_TRIGGER_TYPE_HANDHELD) {
            setStartTrigger.setNoRepeat(false);
            setStartTrigger.setRepeat(true);
            setStartTrigger.setIgnoreHandHeldTrigger(false);
            setStartTrigger.setStartOnHandHeldTrigger(true);
            setStartTrigger.setStartDelay(0L);
            if (trigger.Handheld.getHandheldTriggerEvent() == HANDHELD_TRIGGER_EVENT_TYPE.HANDHELD_TRIGGER_PRESSED) {
                setStartTrigger.setTriggerType(ENUM_TRIGGER_ID.TRIGGER_PRESS);
            } else if (trigger.Handheld.getHandheldTriggerEvent() == HANDHELD_TRIGGER_EVENT_TYPE.HANDHELD_TRIGGER_RELEASED) {
                setStartTrigger.setTriggerType(ENUM_TRIGGER_ID.TRIGGER_RELEASE);
            }
        } else if (trigger.getTriggerType() == START_TRIGGER_TYPE.START_TRIGGER_TYPE_PERIODIC) {
            setStartTrigger.setNoRepeat(false);
            setStartTrigger.setIgnoreHandHeldTrigger(true);
            setStartTrigger.setStartOnHandHeldTrigger(false);
            setStartTrigger.setRepeat(true);
            // Periodic start reuses the period as the start delay.
            setStartTrigger.setStartDelay(trigger.Periodic.getPeriod());
        } else if (trigger.getTriggerType() == START_TRIGGER_TYPE.START_TRIGGER_TYPE_IMMEDIATE) {
            // Immediate is the only start mode that runs once without repeating.
            setStartTrigger.setStartDelay(0L);
            setStartTrigger.setNoRepeat(true);
            setStartTrigger.setRepeat(false);
            setStartTrigger.setIgnoreHandHeldTrigger(true);
            setStartTrigger.setStartOnHandHeldTrigger(false);
        }
        // A start trigger type not matched above returns the command with nothing set.
        return setStartTrigger;
    }

    /**
     * Each step in pos moves the result by 5. For example, pos 2 and b 1 give 4 + 10 + 1 = 15.
     */
    private int computeOffset(int pos, int b) {
        return 4 + (pos * 5) + b;
    }

    /**
     * Each branch sets every enable flag opposite to its disable flag. The timeout is enabled in
     * every branch except immediate.
     */
    private Command_SetStopTrigger buildStopTrigger(StopTrigger trigger) {
        Command_SetStopTrigger setStopTrigger = new Command_SetStopTrigger();
        if (trigger.getTriggerType() == STOP_TRIGGER_TYPE.STOP_TRIGGER_TYPE_HANDHELD_WITH_TIMEOUT) {
            setStopTrigger.setStopOnHandHeldTrigger(true);
            setStopTrigger.setIgnoreHandHeldTrigger(false);
            if (trigger.Handheld.getHandheldTriggerEvent() == HANDHELD_TRIGGER_EVENT_TYPE.HANDHELD_TRIGGER_PRESSED) {
                setStopTrigger.setTriggerType(ENUM_TRIGGER_ID.TRIGGER_PRESS);
            } else if (trigger.Handheld.getHandheldTriggerEvent() == HANDHELD_TRIGGER_EVENT_TYPE.HANDHELD_TRIGGER_RELEASED) {
                setStopTrigger.setTriggerType(ENUM_TRIGGER_ID.TRIGGER_RELEASE);
            }
            setStopTrigger.setEnableStopOntagcount(false);
            setStopTrigger.setDisableStopOntagcount(true);
            setStopTrigger.setStopTagCount(0L);
            setStopTrigger.setEnableStopOnTimeout(true);
            setStopTrigger.setDisableStopOnTimeout(false);
            setStopTrigger.setStopTimeout(trigger.Handheld.getHandheldTriggerTimeout());
            setStopTrigger.setEnableStopOnInventoryCount(false);
            setStopTrigger.setDisableStoponInventoryCount(true);
            setStopTrigger.setStopInventoryCount(0L);
            setStopTrigger.setDisableStopOnAccessCount(true);
            setStopTrigger.setenableStopOnAccessCount(false);
            setStopTrigger.setStopAccessCount(0);
        } else if (trigger.getTriggerType() == STOP_TRIGGER_TYPE.STOP_TRIGGER_TYPE_DURATION) {
            setStopTrigger.setStopOnHandHeldTrigger(false);
            setStopTrigger.setIgnoreHandHeldTrigger(true);
            setStopTrigger.setEnableStopOntagcount(false);
            setStopTrigger.setDisableStopOntagcount(true);
            setStopTrigger.setStopTagCount(0L);
            setStopTrigger.setEnableStopOnTimeout(true);
            setStopTrigger.setDisableStopOnTimeout(false);
            setStopTrigger.setStopTimeout(trigger.getDurationMilliSeconds());
            setStopTrigger.setEnableStopOnInventoryCount(false);
            setStopTrigger.setDisableStoponInventoryCount(true);
            setStopTrigger.setStopInventoryCount(0L);
            setStopTrigger.setDisableStopOnAccessCount(true);
            setStopTrigger.setenableStopOnAccessCount(false);
            setStopTrigger.setStopAccessCount(0);
        } else if (trigger.getTriggerType() == STOP_TRIGGER_TYPE.STOP_TRIGGER_TYPE_N_ATTEMPTS_WITH_TIMEOUT) {
            setStopTrigger.setStopOnHandHeldTrigger(false);
            setStopTrigger.setIgnoreHandHeldTrigger(true);
            setStopTrigger.setEnableStopOntagcount(false);
            setStopTrigger.setDisableStopOntagcount(true);
            setStopTrigger.setStopTagCount(0L);
            setStopTrigger.setEnableStopOnTimeout(true);
            setStopTrigger.setDisableStopOnTimeout(false);
            setStopTrigger.setStopTimeout(trigger.NumAttempts.getTimeout());
            setStopTrigger.setEnableStopOnInventoryCount(true);
            setStopTrigger.setDisableStoponInventoryCount(false);
            setStopTrigger.setStopInventoryCount(trigger.NumAttempts.getN());
            setStopTrigger.setDisableStopOnAccessCount(true);
            setStopTrigger.setenableStopOnAccessCount(false);
            setStopTrigger.setStopAccessCount(0);
        } else if (trigger.getTriggerType() == STOP_TRIGGER_TYPE.STOP_TRIGGER_TYPE_ACCESS_N_ATTEMPTS_WITH_TIMEOUT) {
            setStopTrigger.setStopOnHandHeldTrigger(false);
            setStopTrigger.setIgnoreHandHeldTrigger(true);
            setStopTrigger.setenableStopOnAccessCount(true);
            setStopTrigger.setDisableStopOnAccessCount(false);
            setStopTrigger.setStopAccessCount(trigger.AccessCount.getN());
            setStopTrigger.setEnableStopOnTimeout(true);
            setStopTrigger.setDisableStopOnTimeout(false);
            setStopTrigger.setStopTimeout(trigger.AccessCount.getTimeout());
            setStopTrigger.setEnableStopOnInventoryCount(false);
            setStopTrigger.setDisableStoponInventoryCount(true);
            setStopTrigger.setEnableStopOntagcount(false);
            setStopTrigger.setDisableStopOntagcount(true);
        } else if (trigger.getTriggerType() == STOP_TRIGGER_TYPE.STOP_TRIGGER_TYPE_TAG_OBSERVATION_WITH_TIMEOUT) {
            setStopTrigger.setStopOnHandHeldTrigger(false);
            setStopTrigger.setIgnoreHandHeldTrigger(true);
            setStopTrigger.setEnableStopOntagcount(true);
            setStopTrigger.setDisableStopOntagcount(false);
            setStopTrigger.setStopTagCount(trigger.TagObservation.getN());
            setStopTrigger.setEnableStopOnTimeout(true);
            setStopTrigger.setDisableStopOnTimeout(false);
            setStopTrigger.setStopTimeout(trigger.TagObservation.getTimeout());
            setStopTrigger.setEnableStopOnInventoryCount(false);
            setStopTrigger.setDisableStoponInventoryCount(true);
            setStopTrigger.setDisableStopOnAccessCount(true);
            setStopTrigger.setenableStopOnAccessCount(false);
            setStopTrigger.setStopAccessCount(0);
        } else if (trigger.getTriggerType() == STOP_TRIGGER_TYPE.STOP_TRIGGER_TYPE_IMMEDIATE) {
            setStopTrigger.setIgnoreHandHeldTrigger(true);
            setStopTrigger.setDisableStoponInventoryCount(true);
            setStopTrigger.setDisableStopOntagcount(true);
            setStopTrigger.setEnableStopOnInventoryCount(false);
            setStopTrigger.setEnableStopOntagcount(false);
            setStopTrigger.setEnableStopOnTimeout(false);
            setStopTrigger.setDisableStopOnTimeout(true);
            setStopTrigger.setStopInventoryCount(0L);
            setStopTrigger.setStopOnHandHeldTrigger(false);
            setStopTrigger.setStopTagCount(0L);
            setStopTrigger.setStopTimeout(0L);
            setStopTrigger.setDisableStopOnAccessCount(true);
            setStopTrigger.setenableStopOnAccessCount(false);
            setStopTrigger.setStopAccessCount(0);
        }
        // A stop trigger type not matched above returns the command with nothing set.
        return setStopTrigger;
    }

    /**
     * Looks up the power value for the given index in the table built from the
     * reader's MIN_POWER, MAX_POWER and POWER_STEPS capabilities.
     */
    private synchronized short getPowerLevel(int power) {
        // synchronized locks only this instance, while ResponseHandler.capabilities is a static
        // map.
        int minPower = 0, maxPower = 0, powerSteps = 0;
        // A capability that is absent stays 0, so with none present the table is the single entry
        // 0. A present but non-numeric value makes Integer.parseInt throw NumberFormatException.
        if (ResponseHandler.capabilities.containsKey("MIN_POWER")) {
            minPower = Integer.parseInt(ResponseHandler.capabilities.get("MIN_POWER"));
        }
        if (ResponseHandler.capabilities.containsKey("MAX_POWER")) {
            maxPower = Integer.parseInt(ResponseHandler.capabilities.get("MAX_POWER"));
        }
        if (ResponseHandler.capabilities.containsKey("POWER_STEPS")) {
            powerSteps = Integer.parseInt(ResponseHandler.capabilities.get("POWER_STEPS"));
        }

        // The table holds one entry per step from MIN_POWER to MAX_POWER, and entry i is
        // MIN_POWER + i * POWER_STEPS. With MIN_POWER 100, MAX_POWER 300 and POWER_STEPS 10 it has
        // 21 entries starting 100, 110, 120, so index 5 gives 150.
        int[] values = new int[(maxPower - minPower) / Math.max(powerSteps, 1) + 1];

        for (int i = 0; i < values.length; i++) {
            values[i] = minPower;
            minPower += powerSteps;
        }

        // Only the upper side is clamped, to the last table entry. The argument is used as a
        // table index, not as a power value.
        power = (power < values.length) ? power : values.length - 1;

        // The int entry is narrowed to short, so an entry above 32767 would wrap.
        return (short) values[power];
    }

    private Param_SelectRecord buildSelectRecord(PRE_FILTER criteria) {
        Param_SelectRecord param_selectRecord = new Param_SelectRecord();
        // The pattern is passed through ASCIIUtil and cast to byte[], while matchLength and
        // startPosition are passed on unchanged.
        param_selectRecord.setMatchPattern((byte[]) ASCIIUtil.ConvertArrayToNibbleArray(criteria.tagPattern));
        param_selectRecord.setMatchLength(criteria.tagPatternBitCount);
        // A memory bank other than these four leaves the mask bank unset.
        if (criteria.memoryBank == MEMORY_BANK.MEMORY_BANK_EPC) {
            param_selectRecord.setMaskBank(ENUM_MEMORY_BANK.EPC);
        } else if (criteria.memoryBank == MEMORY_BANK.MEMORY_BANK_USER) {
            param_selectRecord.setMaskBank(ENUM_MEMORY_BANK.USER);
        } else if (criteria.memoryBank == MEMORY_BANK.MEMORY_BANK_TID) {
            param_selectRecord.setMaskBank(ENUM_MEMORY_BANK.TID);
        } else if (criteria.memoryBank == MEMORY_BANK.MEMORY_BANK_RESERVED) {
            param_selectRecord.setMaskBank(ENUM_MEMORY_BANK.RESV);
        }

        param_selectRecord.setMaskStartPos(criteria.bitOffset);

        // Action ordinals 0 to 7 map in order onto these ENUM_ACTION values, and any other ordinal
        // leaves the action unset.
        switch (criteria.filterActionParams.stateAwareParams.stateAwareAction.ordinal) {
            case 0:
                param_selectRecord.setAction(ENUM_ACTION.INV_A_NOT_INV_B_OR_ASRT_SL_NOT_DSRT_SL);
                break;
            case 1:
                param_selectRecord.setAction(ENUM_ACTION.INV_A_OR_ASRT_SL);
                break;
            case 2:
                param_selectRecord.setAction(ENUM_ACTION.NOT_INV_B_OR_NOT_DSRT_SL);
                break;
            case 3:
                param_selectRecord.setAction(ENUM_ACTION.INV_A2BB2A_NOT_INV_A_OR_NEG_SL_NOT_ASRT_SL);
                break;
            case 4:
                param_selectRecord.setAction(ENUM_ACTION.INV_B_NOT_INV_A_OR_DSRT_SL_NOT_ASRT_SL);
                break;
            case 5:
                param_selectRecord.setAction(ENUM_ACTION.INV_B_OR_DSRT_SL);
                break;
            case 6:
                param_selectRecord.setAction(ENUM_ACTION.NOT_INV_A_OR_NOT_ASRT_SL);
                break;
            case 7:
                param_selectRecord.setAction(ENUM_ACTION.NOT_INV_A2BB2A_OR_NOT_NEG_SL);
                break;
            default:
                break;
        }

        // Target ordinal 0 is the SL flag and ordinals 1 to 4 are sessions S0 to S3. Any other
        // ordinal leaves the target unset.
        switch (criteria.filterActionParams.stateAwareParams.target.ordinal) {
            case 0:
                param_selectRecord.setTarget(ENUM_TARGET.SL_FLAG);
                break;
            case 1:
                param_selectRecord.setTarget(ENUM_TARGET.SESSION_S0);
                break;
            case 2:
                param_selectRecord.setTarget(ENUM_TARGET.SESSION_S1);
                break;
            case 3:
                param_selectRecord.setTarget(ENUM_TARGET.SESSION_S2);
                break;
            case 4:
                param_selectRecord.setTarget(ENUM_TARGET.SESSION_S3);
                break;
            default:
                break;
        }
        // Ordinal 1 turns truncation off and ordinal 2 turns it on. Ordinal 0 or any other value
        // sets neither flag.
        switch (criteria.truncateAction.ordinal) {
            case 1:
                param_selectRecord.setNoTruncate(true);
                param_selectRecord.setDoTruncate(false);
                break;
            case 2:
                param_selectRecord.setNoTruncate(false);
                param_selectRecord.setDoTruncate(true);
                break;
            default:
                break;
        }
        return param_selectRecord;
    }

    /**
     * Returns the first non-success result. With quick set, no command is sent here, so both
     * GetCapabilities and GetSupportedLinkprofiles replies must come from commands already sent. A
     * send failure returns RFID_COMM_SEND_ERROR before anything is awaited.
     */
    private RFIDResults readCapabilities(ReaderCapabilities caps, boolean quick) {
        logger.log(Level.INFO, "getLinkProfilesCaps");
        RFIDResults results;
        if (!quick) {
            try {
                Command_GetCapabilities getCap = new Command_GetCapabilities();
                // The cache is cleared before sending, so entries from an earlier reply cannot
                // survive into this result.
                ResponseHandler.capabilities.clear();
                sendCommand(getCap);
            } catch (IOException ex) {
                logger.log(Level.WARNING, "IO Error occurred in sending GetCapabilities command", ex);
                return RFIDResults.RFID_COMM_SEND_ERROR;
            }
        }
        if ((results = GetStatus("GetCapabilities", null)) == RFIDResults.RFID_API_SUCCESS) {
            if (ResponseHandler.capabilities.containsKey("SERIAL_NUMBER")) {
                caps.m_sSerialNumber = ResponseHandler.capabilities.get("SERIAL_NUMBER");
            }
            if (ResponseHandler.capabilities.containsKey("MODEL_NAME")) {
                caps.m_sModelName = ResponseHandler.capabilities.get("MODEL_NAME");
            }
            if (ResponseHandler.capabilities.containsKey("MANUFACTURER_NAME")) {
                caps.m_sManufacturerName = ResponseHandler.capabilities.get("MANUFACTURER_NAME");
            }
            if (ResponseHandler.capabilities.containsKey("MANUFACTURING_DATE")) {
                caps.m_sManufacturingDate = ResponseHandler.capabilities.get("MANUFACTURING_DATE");
            }
            if (ResponseHandler.capabilities.containsKey("SCANNER_NAME")) {
                caps.scannerName = ResponseHandler.capabilities.get("SCANNER_NAME");
            }
            if (ResponseHandler.capabilities.containsKey("ASCII_VERSION")) {
                caps.asciiVersion = ResponseHandler.capabilities.get("ASCII_VERSION");
            }
            if (ResponseHandler.capabilities.containsKey("SELECT_FILTERS")) {
                // Integer.parseInt throws NumberFormatException on a non-numeric value, and
                // nothing here catches it.
                caps.m_nMaxNumPreFilters = Integer.parseInt(ResponseHandler.capabilities.get("SELECT_FILTERS"));
            }
            int minInt = 0, maxInt = 0, stepInt = 0;
            if (ResponseHandler.capabilities.containsKey("MIN_POWER")) {
                minInt = Integer.parseInt(ResponseHandler.capabilities.get("MIN_POWER"));
            }
            if (ResponseHandler.capabilities.containsKey("MAX_POWER")) {
                maxInt = Integer.parseInt(ResponseHandler.capabilities.get("MAX_POWER"));
            }
            if (ResponseHandler.capabilities.containsKey("POWER_STEPS")) {
                stepInt = Integer.parseInt(ResponseHandler.capabilities.get("POWER_STEPS"));
            }
            // One value per step from minInt to maxInt. With min 0, max 3 and step 1 the values
            // are {0,1,2,3}. If none of the three keys is present, the result is the single value
            // {0}.
            caps.m_TransmitPowerLevelValues = new int[(maxInt - minInt) / Math.max(stepInt, 1) + 1];
            for (int i = 0; i < caps.m_TransmitPowerLevelValues.length; i++) {
                caps.m_TransmitPowerLevelValues[i] = minInt;
                minInt += stepInt;
            }
            if (ResponseHandler.capabilities.containsKey("AIR_PROTOCOL_VERSION")) {
                caps.airProtocolVersion = ResponseHandler.capabilities.get("AIR_PROTOCOL_VERSION");
            }
            if (ResponseHandler.capabilities.containsKey("MAX_ACCESS_SEQUENCE")) {
                caps.m_nMaxNumOperationsInAccessSequence = Integer.parseInt(ResponseHandler.capabilities.get("MAX_ACCESS_SEQUENCE"));
            }
            if (ResponseHandler.capabilities.containsKey("BD_ADDRESS")) {
                caps.ReaderID.m_sID = ResponseHandler.capabilities.get("BD_ADDRESS");
            }
            if (!quick) {
                try {
                    Command_GetSupportedLinkprofiles getLink = new Command_GetSupportedLinkprofiles();
                    ResponseHandler.linkProfiles.clear();
                    sendCommand(getLink);
                } catch (IOException ex) {
                    logger.log(Level.WARNING, "IO Error occurred in sending GetSupportedLinkprofiles command", ex);
                    return RFIDResults.RFID_COMM_SEND_ERROR;
                }
            }
            if ((results = GetStatus("GetSupportedLinkprofiles", null)) == RFIDResults.RFID_API_SUCCESS) {
                // Any existing tables are replaced by exactly one table built from the cached link
                // profiles.
                caps.RFModes.m_RFModeTables.clear();
                RFModeTable r = new RFModeTable();
                for (Response_SupportedLinkProfiles e : ResponseHandler.linkProfiles) {
                    Response_SupportedLinkProfiles ed = e;
                    RFModeTableEntry re = new RFModeTableEntry();
                    re.bdrValue = ed.BDR;
                    re.epcHAGTCConformance = ed.EPCHAGTCConformance;
                    re.minTariValue = ed.MinTari;
                    re.maxTariValue = ed.MaxTari;
                    re.stepTariValue = ed.StepTari;
                    re.pieValue = ed.PIE;
                    re.modeIdentifer = ed.RFModeIndex;
                    // A value not matched by these chains leaves the entry field at its default.
                    if (ed.M == ENUM_MODULATION.MV_2) {
                        re.modulation = MODULATION.MV_2;
                    } else if (ed.M == ENUM_MODULATION.MV_4) {
                        re.modulation = MODULATION.MV_4;
                    } else if (ed.M == ENUM_MODULATION.MV_8) {
                        re.modulation = MODULATION.MV_8;
                    } else if (ed.M == ENUM_MODULATION.MV_FM0) {
                        re.modulation = MODULATION.MV_FM0;
                    }
                    if (ed.DivideRatio == ENUM_DEVIDE_RATIO.DR_8) {
                        re.divideRatio = DIVIDE_RATIO.DR_8;
                    } else if (ed.DivideRatio == ENUM_DEVIDE_RATIO.DR_64_3) {
                        re.divideRatio = DIVIDE_RATIO.DR_64_3;
                    }
                    if (ed.FLM == ENUM_FORWARD_LINK_MODULATION.DSB_ASK) {
                        re.forwardLinkModulationType = FORWARD_LINK_MODULATION.FORWARD_LINK_MODULATION_DSB_ASK;
                    } else if (ed.FLM == ENUM_FORWARD_LINK_MODULATION.PR_ASK) {
                        re.forwardLinkModulationType = FORWARD_LINK_MODULATION.FORWARD_LINK_MODULATION_PR_ASK;
                    } else if (ed.FLM == ENUM_FORWARD_LINK_MODULATION.SSB_ASK) {
                        re.forwardLinkModulationType = FORWARD_LINK_MODULATION.FORWARD_LINK_MODULATION_SSB_ASK;
                    }
                    if (ed.SpectralMaskIndicator == ENUM_SPECTRAL_MASK_INDICATOR.SMI_DI) {
                        re.spectralMaskIndicator = SPECTRAL_MASK_INDICATOR.SMI_DI;
                    } else if (ed.SpectralMaskIndicator == ENUM_SPECTRAL_MASK_INDICATOR.SMI_MI) {
                        re.spectralMaskIndicator = SPECTRAL_MASK_INDICATOR.SMI_MI;
                    } else if (ed.SpectralMaskIndicator == ENUM_SPECTRAL_MASK_INDICATOR.SMI_SI) {
                        re.spectralMaskIndicator = SPECTRAL_MASK_INDICATOR.SMI_SI;
                    } else if (ed.SpectralMaskIndicator == ENUM_SPECTRAL_MASK_INDICATOR.SMI_UNKNOWN) {
                        re.spectralMaskIndicator = SPECTRAL_MASK_INDICATOR.SMI_UNKNOWN;
                    }
                    r.m_RFModeTableEntries.add(re);
                }
                caps.RFModes.m_RFModeTables.add(r);

            }
        }
        logger.log(Level.INFO, "getLinkProfilesCaps results : " + results);
        return results;

    }

    /**
     * Removes from the end toward the start, leaving the list empty.
     */
    private void clearOperations() {
        if (!accessOperations.isEmpty()) {
            for (int i = accessOperations.size() - 1; i >= 0; i--) {
                accessOperations.remove(i);
            }
        }

    }

    /**
     * Only slot 0 of the four-entry filter array is filled; the other slots stay null. Failure of
     * the send is logged, and the reply is still awaited.
     */
    private RFIDResults sendAccessFilter(String tag, boolean tidFilter) {
        logger.log(Level.INFO, "sendAccessFilter");
        Param_Accesscriteria[] af = new Param_Accesscriteria[4];
       
        Param_Accesscriteria accessFilter = new Param_Accesscriteria();
        accessFilter.setfilter1data((byte[]) ASCIIUtil.ParseArrayFromString(tag, "byteArray", "Hex"));
        // One mask byte per hex character of tag, each 0x0F. For example, a 24-character tag gives
        // 24 mask bytes, 12 data bytes and a match length of 6.
        byte[] mask = new byte[tag.length()];
        accessFilter.setfilter1domatch(true);
        accessFilter.setfilter1maskbank(ENUM_MEMORY_BANK.EPC);
        Arrays.fill(mask, (byte) Character.digit('F', 16));
        accessFilter.setfilter1mask(mask);
        // Start position 2 is used for the EPC bank and 0 for the TID bank.
        accessFilter.setfilter1maskstartpos((short) (0x02));
        if (tidFilter) {
            accessFilter.setfilter1maskbank(ENUM_MEMORY_BANK.TID);
            accessFilter.setfilter1maskstartpos((short) (0x00));
        }
        accessFilter.setfilter1matchlength((short) (tag.length()/4));
        Command_SetAccessCriteria accessCriteria = new Command_SetAccessCriteria();
        af[0] = accessFilter;
        accessCriteria.AccessFilterRecord = af;
        try {
            sendCommand(accessCriteria);
        } catch (IOException ex) {
            logger.log(Level.WARNING, "IO Error occurred in sending SetAccessCriteria command (synchronous op's)", ex);
            logger.log(Level.INFO, ex.getMessage());
        }
        return GetStatus("SetAccessCriteria",null);
        
    }

    /**
     * Reads the TID bank with count 0 and offset 0 for the given tag. retryMode is set true before
     * the read is issued.
     */
    private String readTid(String tag) {
        TagData tagData = new TagData();
        TagAccess ta = new TagAccess();
        TagAccess.ReadAccessParams op = ta.new ReadAccessParams();
        op.setCount(0);
        op.setOffset(0);
        op.setMemoryBank(MEMORY_BANK.MEMORY_BANK_TID);
        AccessOperationParams as = new AccessOperationParams();
        as.m_AccessOperationCode = ACCESS_OPERATION_CODE.ACCESS_OPERATION_READ;
        as.m_ReadAccessParams = op;
        retryMode = true;
        performAccessRead(1, tag, as, null,null,null,tagData,null,0,false,null,true,false);
        return tagData.getMemoryBankData();
    }

    /**
     * Sends an empty one-slot record list, then a single record that selects the given tag. Each
     * is awaited in that order, and the first failure is returned. An IOException is logged and,
     * unless a failure came first, returned as RFID_COMM_SEND_ERROR.
     */
    private RFIDResults setAccessPrefilterRetry(String tag, boolean tidFilter) {
        logger.log(Level.INFO, "setAccessPrefilterRetry");
        RFIDResults results = RFIDResults.RFID_API_SUCCESS, finalResults = results;
        try {
            // an empty record list is sent ahead of the tag filter
            Command_SetSelectRecords clearRecords = new Command_SetSelectRecords();
            clearRecords.SelectRecord = new Param_SelectRecord[1];
            if (finalResults != RFIDResults.RFID_API_SUCCESS) {
            } else {
                Param_SelectRecord sr = new Param_SelectRecord();
                sr.setMatchPattern((byte[])ASCIIUtil.ParseArrayFromString(tag,"byteArray", "HEX"));
                // The match length is 4 bits per hex character, so a 24-character tag gives 96.
                sr.setMatchLength((short) (tag.length() * 4));
                // 0x20 is 32, the start position used for the EPC bank. TID matching starts at 0.
                sr.setMaskStartPos((short)(0x20));
                sr.setMaskBank(ENUM_MEMORY_BANK.EPC);
                if (tidFilter) {
                    sr.setMaskStartPos((short)(0x00));
                    sr.setMaskBank(ENUM_MEMORY_BANK.TID);
                }
                sr.setTarget(ENUM_TARGET.SESSION_S0);
                // This record targets session S0. The perserve=true path of setAccessPrefilter
                // pairs it with a query on session S0, target state B.
                sr.setAction(ENUM_ACTION.INV_B_NOT_INV_A_OR_DSRT_SL_NOT_ASRT_SL);
                Command_SetSelectRecords selectRecords = new Command_SetSelectRecords();
                selectRecords.SelectRecord = new Param_SelectRecord[1];
                selectRecords.SelectRecord[0] = sr;
                sendCommand(clearRecords);
                // doSelect is static, so this flag is shared by every instance.
                doSelect =true;
                results = GetStatus("SetSelectRecords", null);
               
                if (results != RFIDResults.RFID_API_SUCCESS && finalResults == RFIDResults.RFID_API_SUCCESS) {
                    finalResults = results;
                }

                sendCommand(selectRecords);

                results = GetStatus("SetSelectRecords", null);

                if (results != RFIDResults.RFID_API_SUCCESS && finalResults == RFIDResults.RFID_API_SUCCESS) {
                    finalResults = results;
                }
            }
        } catch (IOException ex) {
            logger.log(Level.INFO, ex.getMessage());
            if (finalResults == RFIDResults.RFID_API_SUCCESS) finalResults = RFIDResults.RFID_COMM_SEND_ERROR;
        }
        logger.log(Level.INFO, "setAccessPrefilterRetry, results = "+results+", resultsError = "+finalResults);
        return finalResults;
    }

    

    /**
     * With perserve true, this saves the current select records and query parameters into the
     * fields, then installs a single-tag select. With perserve false, it sends the saved fields
     * back. That makes perserve true a precondition for a later perserve false call, because these
     * fields are only assigned in that branch.
     */
    private RFIDResults setAccessPrefilter(String tag, boolean perserve, boolean tidFilter) {
        logger.log(Level.INFO, "setAccessPrefilter");
        RFIDResults results1 = RFIDResults.RFID_API_SUCCESS, results2 = results1, finalResults = results1,results3=results1;

        if (!perserve) {
            try {
                Command_SetSelectRecords selectRecords=new Command_SetSelectRecords();
                selectRecords.SelectRecord=new Param_SelectRecord[1];
                sendCommand(selectRecords);
                
                // The second SetSelectRecords await below is guarded by the same check. That keeps
                // the number of awaits equal to the number of commands sent.
                if(this.selectRecords.SelectRecord!=null) {
                    sendCommand(this.selectRecords);//replace with current
                }
                else {
                    doSelect=false;
                }
                sendCommand(this.queryParams);//replace with current
                
                // Replies are awaited in the same order the commands were sent: clear, then the
                // optional saved select, then the query parameters. The first failure becomes
                // finalResults.
                results1 = GetStatus("SetSelectRecords", null);
                if (results1 != RFIDResults.RFID_API_SUCCESS && finalResults == RFIDResults.RFID_API_SUCCESS) {
                    finalResults = results1;
                }
                if(this.selectRecords.SelectRecord!=null) {
                    results2 = GetStatus("SetSelectRecords", null);
                    if (results2 != RFIDResults.RFID_API_SUCCESS && finalResults == RFIDResults.RFID_API_SUCCESS) {
                        finalResults = results2;
                    }
                }
                
                results3= GetStatus("SetQueryParams", null);
                    if (results3 != RFIDResults.RFID_API_SUCCESS && finalResults == RFIDResults.RFID_API_SUCCESS) {
                        finalResults = results3;
                }
            } catch (IOException ex) {
                logger.log(Level.INFO, ex.getMessage());
                if (finalResults == RFIDResults.RFID_API_SUCCESS) finalResults = RFIDResults.RFID_COMM_SEND_ERROR;
            }
        } else {
            try {
                // Both current-configuration requests are sent before either reply is awaited. The
                // awaits that follow run in the same order.
                sendConfig(COMMAND_TYPE.COMMAND_SETSELECTRECORDS, CONFIG_TYPE.CURRENT);
                selectRecords = new Command_SetSelectRecords();
              
                sendConfig(COMMAND_TYPE.COMMAND_SETQUERYPARAMS, CONFIG_TYPE.CURRENT);
                queryParams = new Command_SetQueryParams();
                // Fresh objects are passed to awaitResponse for the replies to the two sendConfig
                // requests. These fields are what the perserve=false path later sends back.
                results1 = GetStatus("SetSelectRecords",selectRecords);
                if (results1 != RFIDResults.RFID_API_SUCCESS && finalResults == RFIDResults.RFID_API_SUCCESS) {
                    finalResults = results1;
                }
                results2=GetStatus("SetQueryParams", queryParams);
                if (results2 != RFIDResults.RFID_API_SUCCESS && finalResults == RFIDResults.RFID_API_SUCCESS) {
                    finalResults = results2;
                }
                // Stops before the tag select is sent if the saved query parameters could not be
                // read.
                if (results2 != RFIDResults.RFID_API_SUCCESS) {
                  return finalResults;
                }if (results2 != RFIDResults.RFID_API_SUCCESS) {
                  return finalResults;
                }
                
                // As in setAccessPrefilterRetry, an empty one-slot record list goes out ahead of
                // the tag filter.
                Command_SetSelectRecords sr = new Command_SetSelectRecords();
                sr.SelectRecord = new Param_SelectRecord[1];
                if (results2 != RFIDResults.RFID_API_SUCCESS) {
                  return finalResults;
                }if (results2 != RFIDResults.RFID_API_SUCCESS) {
                  return finalResults;
                }
                Param_SelectRecord srp = new Param_SelectRecord();
                srp.setMatchPattern((byte[])ASCIIUtil.ParseArrayFromString(tag,"byteArray", "HEX"));
                srp.setMatchLength((short) (tag.length() * 4));
                srp.setMaskStartPos((short) (0x20));
                srp.setMaskBank(ENUM_MEMORY_BANK.EPC);
                if (tidFilter) {
                    srp.setMaskStartPos((short) (0x00));
                    srp.setMaskBank(ENUM_MEMORY_BANK.TID);
                }
                srp.setTarget(ENUM_TARGET.SESSION_S0);
                srp.setAction(ENUM_ACTION.INV_B_NOT_INV_A_OR_DSRT_SL_NOT_ASRT_SL);
                Command_SetSelectRecords filterRecords = new Command_SetSelectRecords();
                filterRecords.SelectRecord = new Param_SelectRecord[1];
                filterRecords.SelectRecord[0] = srp;

                sendCommand(sr);
                doSelect=true;
                sendCommand(filterRecords);
                
                // This local shadows the queryParams field on purpose-free grounds of scope. The
                // field keeps the configuration saved above, which the perserve=false path sends
                // back later.
                Command_SetQueryParams queryParams = new Command_SetQueryParams();
               
                // Session S0 and target state B match the select record's S0 target.
                queryParams.setQuerySession(ENUM_SESSION.SESSION_S0);
                queryParams.setQueryTarget(ENUM_STATE.STATE_B);
                sendCommand(queryParams);
                // Two SetSelectRecords replies are awaited, one for the empty list and one for the
                // filter, then the SetQueryParams reply. This follows the send order.
                results1 = GetStatus("SetSelectRecords", null);
                if (results1 != RFIDResults.RFID_API_SUCCESS && finalResults == RFIDResults.RFID_API_SUCCESS) {
                    finalResults = results1;
                }
            
                results2 = GetStatus("SetSelectRecords", null);
                if (results2 != RFIDResults.RFID_API_SUCCESS && finalResults == RFIDResults.RFID_API_SUCCESS) {
                    finalResults = results2;
                }
                results3 = GetStatus("SetQueryParams", null);
                if (results3 != RFIDResults.RFID_API_SUCCESS && finalResults == RFIDResults.RFID_API_SUCCESS) {
                    finalResults = results3;
                }
            } catch (IOException ex) {
                logger.log(Level.INFO, ex.getMessage());
                if (finalResults == RFIDResults.RFID_API_SUCCESS) finalResults = RFIDResults.RFID_COMM_SEND_ERROR;
            }
        }
        return finalResults;
    }

    private RFIDResults sendAccessFilter(AccessFilter tagAccessFilter) {
        logger.log(Level.INFO, "sendAccessFilter");

        // Only slot 0 of this four-slot array is filled below; the other slots stay null.
        Param_Accesscriteria[] accessCriteria = new Param_Accesscriteria[4];
        Param_Accesscriteria mAccessCriteriaParam = new Param_Accesscriteria();

        // A null tag pattern leaves that filter unset. TagPatternA and TagPatternB must be
        // non-null, and the memory bank name must be one that toMemoryBank knows.
        if (tagAccessFilter.TagPatternA.getTagPattern() != null) {
            mAccessCriteriaParam.setfilter1data((byte[]) ASCIIUtil.ConvertArrayToNibbleArray(
                    tagAccessFilter.TagPatternA.getTagPattern()));
            mAccessCriteriaParam.setfilter1maskbank(toMemoryBank(tagAccessFilter.TagPatternA.getMemoryBank().toString()));
            mAccessCriteriaParam.setfilter1mask((byte[]) ASCIIUtil.ConvertArrayToNibbleArray(
                    tagAccessFilter.TagPatternA.getTagMask()));
            // Offsets and lengths go to the reader in 16-bit words, and integer division drops any
            // remainder: a bit offset of 32 gives 2, and 40 gives 2 as well.
            mAccessCriteriaParam.setfilter1maskstartpos((short) (tagAccessFilter.TagPatternA.getBitOffset() / 16));
            mAccessCriteriaParam.setfilter1matchlength((short) (tagAccessFilter.TagPatternA.getTagPatternBitCount() / 16));
        }

        if (tagAccessFilter.TagPatternB.getTagPattern() != null) {
            mAccessCriteriaParam.setfilter2data((byte[]) ASCIIUtil.ConvertArrayToNibbleArray(
                    tagAccessFilter.TagPatternB.getTagPattern()));
            mAccessCriteriaParam.setfilter2maskbank(toMemoryBank(tagAccessFilter.TagPatternB.getMemoryBank().toString()));
            mAccessCriteriaParam.setfilter2mask((byte[]) ASCIIUtil.ConvertArrayToNibbleArray(
                    tagAccessFilter.TagPatternB.getTagMask()));
            mAccessCriteriaParam.setfilter2maskstartpos((short) (tagAccessFilter.TagPatternB.getBitOffset() / 16));
            mAccessCriteriaParam.setfilter2matchlength((short) (tagAccessFilter.TagPatternB.getTagPatternBitCount() / 16));

            // Match patterns 0 to 3 set the match and no-match flags for both filters. Pattern 4
            // sets only filter 1, and any other value leaves all flags unset.
            if (tagAccessFilter.getAccessFilterMatchPattern().equals(0)) {
                mAccessCriteriaParam.setfilter1domatch(true);
                mAccessCriteriaParam.setfilter1nomatch(false);
                mAccessCriteriaParam.setfilter2domatch(true);
                mAccessCriteriaParam.setfilter2nomatch(false);
            } else if (tagAccessFilter.getAccessFilterMatchPattern().equals(1)) {
                mAccessCriteriaParam.setfilter1domatch(false);
                mAccessCriteriaParam.setfilter1nomatch(true);
                mAccessCriteriaParam.setfilter2domatch(true);
                mAccessCriteriaParam.setfilter2nomatch(false);
            } else if (tagAccessFilter.getAccessFilterMatchPattern().equals(2)) {
                mAccessCriteriaParam.setfilter1domatch(false);
                mAccessCriteriaParam.setfilter1nomatch(true);
                mAccessCriteriaParam.setfilter2domatch(false);
                mAccessCriteriaParam.setfilter2nomatch(true);
            } else if (tagAccessFilter.getAccessFilterMatchPattern().equals(3)) {
                mAccessCriteriaParam.setfilter1domatch(true);
                mAccessCriteriaParam.setfilter1nomatch(false);
                mAccessCriteriaParam.setfilter2domatch(false);
                mAccessCriteriaParam.setfilter2nomatch(true);
            } else if (tagAccessFilter.getAccessFilterMatchPattern().equals(4)) {
                mAccessCriteriaParam.setfilter1domatch(true);
                mAccessCriteriaParam.setfilter1nomatch(false);
            }
        } else if (tagAccessFilter.TagPatternA.getTagPattern() != null) {
            mAccessCriteriaParam.setfilter1domatch(true);
        }

        Command_SetAccessCriteria command = new Command_SetAccessCriteria();
        accessCriteria[0] = mAccessCriteriaParam;
        command.AccessFilterRecord = accessCriteria;
        try {
            sendCommand(command);
        } catch (IOException e) {
            logger.log(Level.WARNING, "IO Error occurred in sending SetAccessCriteria command (async op's)", e);
            logger.log(Level.INFO, e.getMessage());
        }
        // A failed send is only logged, so the result returned always comes from the wait for the
        // SetAccessCriteria reply.
        return GetStatus("SetAccessCriteria", (Command) null);
    }

    /**
     * Maps a memory bank constant name to the reader's bank. An unknown name yields null, which is
     * logged and returned.
     */
    private ENUM_MEMORY_BANK toMemoryBank(String mMemoryBank) {
        ENUM_MEMORY_BANK bank = null;
        switch (mMemoryBank) {
            case "MEMORY_BANK_EPC":
                bank = ENUM_MEMORY_BANK.EPC;
                break;
            case "MEMORY_BANK_TID":
                bank = ENUM_MEMORY_BANK.TID;
                break;
            case "MEMORY_BANK_USER":
                bank = ENUM_MEMORY_BANK.USER;
                break;
            case "MEMORY_BANK_RESERVED":
                bank = ENUM_MEMORY_BANK.RESV;
                break;
        }
        logger.log(Level.INFO, "MemoryMatch result : " + bank);
        return bank;
    }

    /**
     * The privilege array must hold at least five entries. A null entry, or a privilege other than
     * the four handled, leaves that field of the command unset. READ_WRITE maps to
     * SECURED_ACCESSIBLE.
     */
    private void applyLockPrivileges(Command_Lock command, TagAccess.LockAccessParams lockAccessParams) {
        // Index order: kill password, access password, EPC, TID, user memory
        for (int i = 0; i < 5; i++) {
            if (lockAccessParams.getLockPrivilege()[i] != null) {
                if (i == 0) {
                    if (lockAccessParams.getLockPrivilege()[i] == LOCK_PRIVILEGE.LOCK_PRIVILEGE_READ_WRITE) {
                        command.setKillPwd(ENUM_ACCESS_PERMISSIONS.SECURED_ACCESSIBLE);
                    } else if (lockAccessParams.getLockPrivilege()[i] == LOCK_PRIVILEGE.LOCK_PRIVILEGE_PERMA_LOCK) {
                        command.setKillPwd(ENUM_ACCESS_PERMISSIONS.ALWAYS_NOT_ACCESSIBLE);
                    } else if (lockAccessParams.getLockPrivilege()[i] == LOCK_PRIVILEGE.LOCK_PRIVILEGE_PERMA_UNLOCK) {
                        command.setKillPwd(ENUM_ACCESS_PERMISSIONS.PERM_ACCESSIBLE);
                    } else if (lockAccessParams.getLockPrivilege()[i] == LOCK_PRIVILEGE.LOCK_PRIVILEGE_UNLOCK) {
                        command.setKillPwd(ENUM_ACCESS_PERMISSIONS.ACCESSIBLE);
                    }
                } else if (i == 1) {
                    if (lockAccessParams.getLockPrivilege()[i] == LOCK_PRIVILEGE.LOCK_PRIVILEGE_READ_WRITE) {
                        command.setAccessPwd(ENUM_ACCESS_PERMISSIONS.SECURED_ACCESSIBLE);
                    } else if (lockAccessParams.getLockPrivilege()[i] == LOCK_PRIVILEGE.LOCK_PRIVILEGE_PERMA_LOCK) {
                        command.setAccessPwd(ENUM_ACCESS_PERMISSIONS.ALWAYS_NOT_ACCESSIBLE);
                    } else if (lockAccessParams.getLockPrivilege()[i] == LOCK_PRIVILEGE.LOCK_PRIVILEGE_PERMA_UNLOCK) {
                        command.setAccessPwd(ENUM_ACCESS_PERMISSIONS.PERM_ACCESSIBLE);
                    } else if (lockAccessParams.getLockPrivilege()[i] == LOCK_PRIVILEGE.LOCK_PRIVILEGE_UNLOCK) {
                        command.setAccessPwd(ENUM_ACCESS_PERMISSIONS.ACCESSIBLE);
                    }
                } else if (i == 2) {
                    if (lockAccessParams.getLockPrivilege()[i] == LOCK_PRIVILEGE.LOCK_PRIVILEGE_READ_WRITE) {
                        command.setEpcMem(ENUM_ACCESS_PERMISSIONS.SECURED_ACCESSIBLE);
                    } else if (lockAccessParams.getLockPrivilege()[i] == LOCK_PRIVILEGE.LOCK_PRIVILEGE_PERMA_LOCK) {
                        command.setEpcMem(ENUM_ACCESS_PERMISSIONS.ALWAYS_NOT_ACCESSIBLE);
                    } else if (lockAccessParams.getLockPrivilege()[i] == LOCK_PRIVILEGE.LOCK_PRIVILEGE_PERMA_UNLOCK) {
                        command.setEpcMem(ENUM_ACCESS_PERMISSIONS.PERM_ACCESSIBLE);
                    } else if (lockAccessParams.getLockPrivilege()[i] == LOCK_PRIVILEGE.LOCK_PRIVILEGE_UNLOCK) {
                        command.setEpcMem(ENUM_ACCESS_PERMISSIONS.ACCESSIBLE);
                    }
                } else if (i == 3) {
                    if (lockAccessParams.getLockPrivilege()[i] == LOCK_PRIVILEGE.LOCK_PRIVILEGE_READ_WRITE) {
                        command.setTidMem(ENUM_ACCESS_PERMISSIONS.SECURED_ACCESSIBLE);
                    } else if (lockAccessParams.getLockPrivilege()[i] == LOCK_PRIVILEGE.LOCK_PRIVILEGE_PERMA_LOCK) {
                        command.setTidMem(ENUM_ACCESS_PERMISSIONS.ALWAYS_NOT_ACCESSIBLE);
                    } else if (lockAccessParams.getLockPrivilege()[i] == LOCK_PRIVILEGE.LOCK_PRIVILEGE_PERMA_UNLOCK) {
                        command.setTidMem(ENUM_ACCESS_PERMISSIONS.PERM_ACCESSIBLE);
                    } else if (lockAccessParams.getLockPrivilege()[i] == LOCK_PRIVILEGE.LOCK_PRIVILEGE_UNLOCK) {
                        command.setTidMem(ENUM_ACCESS_PERMISSIONS.ACCESSIBLE);
                    }
                } else if (i == 4) {
                    if (lockAccessParams.getLockPrivilege()[i] == LOCK_PRIVILEGE.LOCK_PRIVILEGE_READ_WRITE) {
                        command.setUserMem(ENUM_ACCESS_PERMISSIONS.SECURED_ACCESSIBLE);
                    } else if (lockAccessParams.getLockPrivilege()[i] == LOCK_PRIVILEGE.LOCK_PRIVILEGE_PERMA_LOCK) {
                        command.setUserMem(ENUM_ACCESS_PERMISSIONS.ALWAYS_NOT_ACCESSIBLE);
                    } else if (lockAccessParams.getLockPrivilege()[i] == LOCK_PRIVILEGE.LOCK_PRIVILEGE_PERMA_UNLOCK) {
                        command.setUserMem(ENUM_ACCESS_PERMISSIONS.PERM_ACCESSIBLE);
                    } else if (lockAccessParams.getLockPrivilege()[i] == LOCK_PRIVILEGE.LOCK_PRIVILEGE_UNLOCK) {
                        command.setUserMem(ENUM_ACCESS_PERMISSIONS.ACCESSIBLE);
                    }
                }
            }
        }
    }

    // Triggers
    private RFIDResults configureTriggers(boolean defaultTriggers, int onTimeoutValue) {
        RFIDResults res = RFIDResults.RFID_API_SUCCESS;
        if (!defaultTriggers) {
            res = fetchTriggerSettings();
        }
        if (res == RFIDResults.RFID_API_SUCCESS) {
            sendStartTrigger(defaultTriggers);
            sendStopTrigger(defaultTriggers, onTimeoutValue);
        }
        // The start reply is awaited before the stop reply, matching the order the two triggers
        // were sent.
        if (res == RFIDResults.RFID_API_SUCCESS) {
            res = GetStatus("SetStartTrigger", (Command) null);
        }
        if (res == RFIDResults.RFID_API_SUCCESS) {
            res = GetStatus("SetStopTrigger", (Command) null);
        } else {
            // The stop reply is awaited even after a failure, so both trigger sends are always
            // followed by both waits; the first failure is the result returned.
            GetStatus("SetStopTrigger", (Command) null);
        }
        return res;
    }

    private RFIDResults fetchTriggerSettings() {
        RFIDResults res;
        try {
            sendConfig(COMMAND_TYPE.COMMAND_SETSTARTTRIGGER, CONFIG_TYPE.CURRENT);
            sendConfig(COMMAND_TYPE.COMMAND_SETSTOPTRIGGER, CONFIG_TYPE.CURRENT);
        } catch (IOException e) {
            logger.log(Level.WARNING, "IO Error occurred in fetching starttrigger settings", e);
            return RFIDResults.RFID_COMM_SEND_ERROR;
        }
        res = GetStatus("SetStartTrigger", defaultStartTrigger);
        if (res == RFIDResults.RFID_API_SUCCESS) {
            res = GetStatus("SetStopTrigger", defaultStopTrigger);
        } else {
            // The stop reply is still awaited when the start reply fails, so both config requests
            // get their wait; the start result is returned.
            GetStatus("SetStopTrigger", defaultStopTrigger);
        }
        return res;
    }

    /**
     * Custom start trigger: start at once with no delay, run once, and ignore the handheld
     * trigger. A send failure is only logged.
     */
    private void sendStartTrigger(boolean useDefaults) {
        if (!useDefaults) {
            Command_SetStartTrigger StartTriggerSettings = new Command_SetStartTrigger();
            StartTriggerSettings.setStartDelay(Long.valueOf(0));
            StartTriggerSettings.setNoRepeat(true);
            StartTriggerSettings.setRepeat(false);
            StartTriggerSettings.setIgnoreHandHeldTrigger(true);
            StartTriggerSettings.setStartOnHandHeldTrigger(false);
            try {
                sendCommand(StartTriggerSettings);
                // The flag is set only when the send did not throw.
                cachedFlag = Boolean.valueOf(true);
                return;
            } catch (IOException ie) {
                logger.log(Level.WARNING, "IO Error occurred in sending starttrigger command", ie);
                logger.log(Level.INFO, ie.getMessage());
                return;
            }
        }
        try {
            sendCommand(defaultStartTrigger);
        } catch (IOException ie1) {
            logger.log(Level.INFO, ie1.getMessage());
        }
    }

    /**
     * Custom stop trigger: stop after onTimeoutValue or after one access, whichever comes first.
     * Stopping on tag count and on inventory count is disabled.
     */
    private void sendStopTrigger(boolean useDefaults, int onTimeoutValue) {
        if (!useDefaults) {
            Command_SetStopTrigger StopTriggerSettings = new Command_SetStopTrigger();
            StopTriggerSettings.setStopOnHandHeldTrigger(false);
            StopTriggerSettings.setEnableStopOntagcount(false);
            StopTriggerSettings.setDisableStopOntagcount(true);
            StopTriggerSettings.setStopTagCount(Long.valueOf(0));
            StopTriggerSettings.setEnableStopOnTimeout(true);
            StopTriggerSettings.setDisableStopOnTimeout(false);
            StopTriggerSettings.setEnableStopOnInventoryCount(false);
            StopTriggerSettings.setDisableStoponInventoryCount(true);
            StopTriggerSettings.setStopTimeout(onTimeoutValue);
            StopTriggerSettings.setStopInventoryCount(Long.valueOf(0));
            StopTriggerSettings.setenableStopOnAccessCount(true);
            StopTriggerSettings.setStopAccessCount(1);
            try {
                sendCommand(StopTriggerSettings);
                cachedFlag = Boolean.valueOf(true);
                return;
            } catch (IOException ie) {
                logger.log(Level.WARNING, "IO Error occurred in sending stoptrigger command", ie);
                logger.log(Level.INFO, ie.getMessage());
                return;
            }
        }
        try {
            sendCommand(defaultStopTrigger);
        } catch (IOException ie1) {
            logger.log(Level.INFO, ie1.getMessage());
        }
    }

    // Private 	: generic error logger
    private void logError(RFIDResults rfidResults, String mResultString) {
        logger.log(Level.INFO, "logError " + rfidResults + " " + mResultString);
        errorLog = new ERROR_INFO();
        Calendar.getInstance().setTimeInMillis(System.currentTimeMillis());
        errorLog.errorTimeStamp = new SYSTEMTIME((short) 1, (short) 2, (short) 5, (short) 7, (short) 10, (short) 12, (short) 13,
                (short) 14);
        errorLog.enumRfidStatusCode = rfidResults.getValue();
        errorLog.rfidStatusCode = rfidResults;
        errorLog.statusDesc = rfidResults.toString();
        errorLog.vendorMessage = mResultString;
    }

    // Private	: Package command to String
    private String serializeCommand(Command data) {
        String temp;
        temp = ASCIIProcessor.getCommandString(data);
        logger.log(Level.INFO, "SerializeData result : " + temp);
        return temp;
    }

    private String serializeConfig(COMMAND_TYPE cmdType, CONFIG_TYPE cfgType) {
        String temp;
        temp = ASCIIProcessor.getCommandConfig(cmdType, cfgType);
        logger.log(Level.INFO, "SerializeData result : " + temp);
        return temp;
    }

    // Private	: Send serialized command to reader
    private synchronized void sendCommand(Command command) throws IOException {
        logger.log(Level.INFO, "sendCommand");
        try {
            API3TransportWrapper.WriteData(serializeCommand(command));
        } catch (IOException e) {
            logError(RFIDResults.RFID_COMM_SEND_ERROR, e.getMessage());
            throw e;
        }
    }

    // Private	: Send serialized command string to reader
    private synchronized void sendCommandString(String command) throws IOException {
        try {
            API3TransportWrapper.WriteData(command);
        } catch (IOException e) {
            logError(RFIDResults.RFID_COMM_SEND_ERROR, e.getMessage());
            throw e;
        }
    }

    // Private	: Send command and config to the reader
    private synchronized void sendConfig(COMMAND_TYPE commandType, CONFIG_TYPE commandConfig) throws IOException {
        logger.log(Level.INFO, "sendCommand command_type= " + commandType + " config_type" + commandConfig);
        String command = serializeConfig(commandType, commandConfig);
        try {
            API3TransportWrapper.WriteData(command);
        } catch (IOException e) {
            logError(RFIDResults.RFID_COMM_SEND_ERROR, e.getMessage());
            throw e;
        }
    }

    /**
     * High Level Application Request processing for
     * all Reader and Device association request.
     * The operation lock is released on every exit once it is acquired.
     */
    private RFIDResults openConnection(String password) {
        logger.log(Level.INFO, "ReaderConnected");
        RFIDResults result = RFIDResults.RFID_API_SUCCESS;
        if (acquireOperationLock()) {
            logError(RFIDResults.RFID_API_SUCCESS, "");
            try {
                Command_Connect connect = new Command_Connect();
                if (password != null) {
                    connect.setpassword(password);
                }
                sendCommand(connect);
                result = GetStatus("Connect", (Command) null);
                logger.log(Level.INFO, "ProtocolASCII: ReaderConnected result = " + result);
                if (result != RFIDResults.RFID_API_SUCCESS) {
                    return result;
                }
                // Every device model except MC33 pauses for 200 ms after connecting. An interrupt
                // during the pause is logged and the connect continues.
                if (!Build.MODEL.equals("MC33")) {
                    try {
                        Thread.sleep(200);
                    } catch (InterruptedException ie) {
                        logger.log(Level.WARNING, "Interrupted Exception occurred in connect", ie);
                        logger.log(Level.INFO, ie.getMessage());
                    }
                }
                // In batch mode the abort and protocol setup are skipped, and connect reports
                // RFID_BATCHMODE_IN_PROGRESS instead of success.
                if (!ResponseHandler.batchModeActive) {
                    sendCommand(new Command_abort());
                    result = GetStatus("abort", (Command) null);
                    // RFID_NO_INVENTORY_IN_PROGRESS counts as success here, because the abort only
                    // clears any inventory that may still be running.
                    if (result != RFIDResults.RFID_API_SUCCESS && result != RFIDResults.RFID_NO_INVENTORY_IN_PROGRESS) {
                        return result;
                    }
                    // Turns echo off and turns on notifications for batch mode, start and stop of
                    // operations, and battery events. It also sets the operation end summary
                    // option.
                    Command_ProtocolConfig command = new Command_ProtocolConfig();
                    command.setEchoOff(true);
                    command.setIncBatchmodeEventNotify(true);
                    command.setIncStartOperationNotify(true);
                    command.setIncStopOperationNotify(true);
                    command.setIncBatteryEventNotify(true);
                    command.setExcOperEndSummaryNotify(true);
                    sendCommand(command);
                    result = GetStatus("ProtocolConfig", (Command) null);
                    return result;
                }
                result = RFIDResults.RFID_BATCHMODE_IN_PROGRESS;
                return result;
            } catch (IOException ie2) {
                logger.log(Level.WARNING, "IO Exception occurred in processing reader connect", ie2);
                result = RFIDResults.RFID_COMM_SEND_ERROR;
                return result;
            } finally {
                // The finally block releases the operation lock on every exit taken after the lock
                // is acquired, including the early returns.
                releaseOperationLock();
            }
        } else {
            // If the lock cannot be acquired, nothing is sent to the reader.
            return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
        }
    }

    // Waits for the next queued reader message; ChangeConfig gets a longer timeout
    private Object awaitResponse(String str) {
        Object message = null;
        // The wait is 2000 ms by default. "ChangeConfig" gets 15000 ms.
        int timeout = 2000;
        int i = -1;
        try {
            // A string switch in hashCode form: the equals check confirms the match, because a
            // different string could share the same hash.
            switch (str.hashCode()) {
                case -390769870:
                    if (str.equals("ChangeConfig")) {
                        i = 0;
                        break;
                    }
                    break;
            }
            switch (i) {
                case 0:
                    timeout = 15000;
                    break;
            }
            // Returns null if no message arrives within the timeout, or if the wait is
            // interrupted.
            message = messageQueue.poll((long) timeout, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            logger.log(Level.INFO, e.getMessage());
        }
        return message;
    }

	
	/**
	 * Copies into tagData only the fields present in the response, so a null field keeps whatever
	 * value tagData already had. opIndex selects which access operation result to read.
	 * filter=true skips the first and last seen times. PC is parsed as hex; RSSI, phase, channel
	 * and seen count are parsed as decimal, and a malformed value throws NumberFormatException.
	 */
	private void parseTagResponse(ResponseMsg response, TagData tagData, int opIndex, boolean filter)
	{		
		if(response instanceof Response_TagData)
		{
			Response_TagData tagResponse = (Response_TagData)response;
			tagData.m_sTagID = tagResponse.EPCId;
			
			if(tagResponse.response != null)
				tagData.m_ResponseData = tagResponse.response;
			if(tagResponse.result != null)
				tagData.m_eG2v2Status = GEN2V2_OPERATION_STATUS.GetAccessOperationStatusValue(tagResponse.result);
			if(tagResponse.PC != null)
				tagData.m_PC = Integer.parseInt(tagResponse.PC, 16);
			tagData.m_AntennaID = 1;
			if(!filter)
			{
				if(tagResponse.Firstseentime != null)
					tagData.SeenTime.getUpTime().m_FirstSeenTimeStamp = Long.parseLong(tagResponse.Firstseentime);
				
				if(tagResponse.Lastseentime != null)
					tagData.SeenTime.getUpTime().m_LastSeenTimeStamp = Long.parseLong(tagResponse.Lastseentime);
			}
			
			if(tagResponse.RSSI != null)
				tagData.m_PeakRSSI = Short.parseShort(tagResponse.RSSI);
			if(tagResponse.Phase != null)
				tagData.m_PhaseInfo = Short.parseShort(tagResponse.Phase);
			if(tagResponse.ChannelIndex != null)
				tagData.m_ChannelIndex = Short.parseShort(tagResponse.ChannelIndex);
			if(tagResponse.TagSeenCount != null)
				tagData.m_TagSeenCount = Integer.parseInt(tagResponse.TagSeenCount);
			if(tagResponse.BrandIdStatus != null)
				tagData.m_brandIDStatus = Boolean.parseBoolean(tagResponse.BrandIdStatus);
			if(tagResponse.g2v2Accessoperation == "untraceable")
				tagData.m_eG2v2OpCode = GEN2V2_OPERATION_CODE.G2V2_OPERATION_UNTRACEABLE; 
				
			// Only tagAcessOprations[opIndex] is read, so opIndex must be within that array.
			if(tagResponse.tagAcessOprations != null)
			{
				tagData.m_eOpCode = ACCESS_OPERATION_CODE.GetAccessOperationCodeValue(tagResponse.tagAcessOprations[opIndex].opration);
		
				if((tagData.m_eOpCode == (ACCESS_OPERATION_CODE.ACCESS_OPERATION_BLOCK_PERMALOCK)))
					tagData.m_PermaLockData = tagResponse.tagAcessOprations[opIndex].BlockPermaLocakResult;
				if((tagData.m_eOpCode == (ACCESS_OPERATION_CODE.ACCESS_OPERATION_WRITE)) 
						|| (tagData.m_eOpCode == (ACCESS_OPERATION_CODE.ACCESS_OPERATION_BLOCK_WRITE)) 
						|| (tagData.m_eOpCode == (ACCESS_OPERATION_CODE.ACCESS_OPERATION_BLOCK_ERASE)))
					tagData.m_nNumWordsWritten = tagResponse.tagAcessOprations[opIndex].wordsOperationSucceeded;
				if(tagResponse.tagAcessOprations[opIndex].operationStatus != null)
					tagData.m_eOpStatus = ACCESS_OPERATION_STATUS.GetAccessOperationStatusValue(tagResponse.tagAcessOprations[opIndex].operationStatus);
				if(tagResponse.tagAcessOprations[opIndex].memoryBank != null)
					tagData.m_eMemoryBank = MEMORY_BANK.GetMemoryBankValue(tagResponse.tagAcessOprations[opIndex].memoryBank);
				if(tagResponse.tagAcessOprations[opIndex].memoryBankData != null)
					tagData.m_MemoryBankData = tagResponse.tagAcessOprations[opIndex].memoryBankData;
			}
		}
		else if(response instanceof Response_TagProximityPercent)
		{
			// A proximity response replaces any earlier LocationInfo rather than updating it.
			tagData.m_bContainsLocationInfo = true;
			tagData.LocationInfo = new LocationInfo();
			tagData.LocationInfo.m_RelativeDistance = Short.parseShort(((Response_TagProximityPercent)response).Proximitypercent);
		}
	}

		
	// skipTimes controls the parsing of first/last seen times from the tag response. It will skip them if true.
	private RFIDResults performAccessRead(int antennaID, String tagID, AccessOperationParams accessSpec, AccessFilter accessFilter,
			AntennaInfo antennaInfo, TriggerInfo triggerInfo, TagData tagData, TAG_DATA tagFilter, int opIndex, boolean skipTimes,
			RFIDResults result, boolean prefilterTrigger, boolean tid) {
		
		// The filter, prefilter and triggers are set up here only when the caller gave no
		// AccessFilter but did give a tag ID. With an empty tagID the read is sent without a
		// criteria index.
		if(accessFilter == null && !tagID.isEmpty()) {
			result = sendAccessFilter(tagID, false);
			if (result == RFIDResults.RFID_API_SUCCESS) {
				if (prefilterTrigger) {
					result = setAccessPrefilter(tagID, true, false);
				}
				if (result == RFIDResults.RFID_API_SUCCESS) {
					// Retry mode uses a stop trigger of 1000 instead of accessTimeout (5000).
					if(!retryMode)
						result = configureTriggers(false, accessTimeout);
					else
						result = configureTriggers(false, 1000);
					connected = true;
				}
			}
		}
		
		if (result == RFIDResults.RFID_API_SUCCESS)
		{
			Command_Read cmdRead = new Command_Read();
			if(accessSpec.m_ReadAccessParams!=null)
			{
				ENUM_MEMORY_BANK mBank = toMemoryBank(accessSpec.m_ReadAccessParams.getMemoryBank().toString());
				if(mBank!=null)
					cmdRead.setBank(mBank);
				cmdRead.setLength((short) accessSpec.m_ReadAccessParams.getCount());
				cmdRead.setOffset((short) accessSpec.m_ReadAccessParams.getOffset());
				cmdRead.setPassword(accessSpec.m_ReadAccessParams.getAccessPassword());
				if (accessFilter != null || !tagID.isEmpty())
					cmdRead.setCriteriaIndex((short) 1);
				// Cleared before sending so that a response left from an earlier operation is not
				// taken as this read's result.
				asyncResponseQueue.clear();
				try
				{
					Param_AccessConfig accessConfig = new Param_AccessConfig();
					if(doSelect)
						accessConfig.setDoSelect(true);
					else
						accessConfig.setDoSelect(false);
					cmdRead.AccessConfig = accessConfig;
					sendCommand(cmdRead);
				}
				catch (IOException e)
				{
					connected = false;
					logger.log(Level.WARNING, "IO Exception occurred in sending read command", e);
					logger.log(Level.INFO, e.getMessage());
				}
				result = GetStatus("Read", (Command) null);
				if (result != RFIDResults.RFID_API_SUCCESS)
					connected = false;
				
				if (result == RFIDResults.RFID_API_SUCCESS) {
					if (accessFilter == null
							&& !tagID.isEmpty()) {
						
						long timeLapsed = System.currentTimeMillis();
						boolean responseReceived = false;
						// Blocks until responseReceived is set and lock is notified, or until
						// responseTimeout runs out. The queue is then drained whichever way the
						// wait ended.
						waitForResponse();
						
						// Responses for other tags are consumed and dropped. The loop stops at the
						// first response whose ID matches.
						while (!asyncResponseQueue.isEmpty()) {
							ResponseMsg temp;
							try {
								temp = asyncResponseQueue.take();
								parseTagResponse(temp, tagData, 0, skipTimes);
								tagData.m_nMemoryBankDataOffset = accessSpec.m_ReadAccessParams.getOffset();
								
							} catch (InterruptedException e) {
								logger.log(Level.WARNING, "Interrupted Exception occurred in fetching read response data", e);
								logger.log(Level.INFO, e.getMessage());
							}
							// valid check
							if ((tagData.getTagID().length() > tagID.length()) ?
									((!(tagData.getTagID().equalsIgnoreCase(tagID)))
											&& (!(tagData.getTagID().substring(0, tagID.length()).equalsIgnoreCase(tagID)))) :
										((!(tagData.getTagID().equalsIgnoreCase(tagID)))
												&& (!(tagID.substring(0, tagData.getTagID().length()).equalsIgnoreCase(tagData.getTagID()))))) {
								// response belongs to another tag
							}
							else{
								// One ID is a case-insensitive prefix of the other. For example, a
								// requested "E200" matches a reported "e2001234".
								responseReceived = true;
							}
														
							if(responseReceived)
								break;
						}
						
						if(!responseReceived)
						{
							// not received
							logError(RFIDResults.RFID_ACCESS_TAG_READ_FAILED, "TIME OUT");
							result = RFIDResults.RFID_ACCESS_TAG_READ_FAILED;
							connected = false;
						}
						else
						{
							// received data
							connected = false;
							// connected is cleared on both outcomes, because the filtered read
							// ends here.
							result = RFIDResults.RFID_API_SUCCESS;
						}
					}
				}
				
				restoreDefaultTimeout();
				if (prefilterTrigger) {
					// resetting the old prefilter
					setAccessPrefilter(tagID, false, false);
				}
			}
		}
		logger.log(Level.INFO, "C1G2AccessRead result : " + result);
		return result;
	}

	
	/**
	 * Puts the triggers back to accessTimeout only when cachedFlag is set and no write retry
	 * sequence is active. cachedFlag is then cleared, so a second call does nothing.
	 */
	private void restoreDefaultTimeout() {
		if (cachedFlag && !retryMode) {
			configureTriggers(true, accessTimeout);
			cachedFlag = false;
		}
	}

	/**
	 * responseReceived is reset to null first, so a flag set by an earlier operation cannot end
	 * this wait. The loop re-checks after every wakeup. Each wait is given the full
	 * responseTimeout, so a wakeup at 5000 ms can stretch the total to about 11000 ms. An
	 * interrupt is logged and waiting continues.
	 */
	private void waitForResponse() {
		responseReceived=null;
		long startTime = System.currentTimeMillis();
		synchronized (lock) {
			while (responseReceived == null && (System.currentTimeMillis() - startTime) < responseTimeout) {
				try {
					lock.wait(responseTimeout); // wait for the response or max timeout time
				} catch (InterruptedException e) {
					logger.log(Level.INFO, e.getMessage());
				}
			}
		}
		
	}

	/**
	 * Writes may be repeated. After each partial write, the next attempt resends only the words
	 * not yet written. For an EPC bank write, the filter is rebuilt from the EPC as partly
	 * rewritten ("+1" mode), because the tag's ID changes as it is written.
	 */
	private RFIDResults performAccessWrite(int antennaID, String tagID, AccessOperationParams accessSpec, AccessFilter accessFilter,
			AntennaInfo antennaInfo, TriggerInfo triggerInfo, TagData tagData, TAG_DATA tagFilter, int opIndex, boolean skipTimes,
			RFIDResults result, boolean prefilterTrigger, boolean isTid) {
		
		if(accessFilter == null && !tagID.isEmpty()) {
			
			String TID=null;
			boolean isAlreadyRetryMode=false;
			reading = false;
			// When the EPC itself is being rewritten and a TID can be read, the tag is filtered by
			// its TID, which the write does not change.
			if (accessSpec.m_WriteAccessParams.getMemoryBank() == MEMORY_BANK.MEMORY_BANK_EPC 
					&& prefilterTrigger && isTid && (TID= readTid(tagID)) != null) {
				isAlreadyRetryMode=true;
				result=sendAccessFilter(TID, isAlreadyRetryMode);
			} else
				result = sendAccessFilter(tagID, false);
			if (result == RFIDResults.RFID_API_SUCCESS) {
				if (prefilterTrigger) {
					result = setAccessPrefilter(TID==null?tagID:TID, true, isAlreadyRetryMode);
				}
				if (result == RFIDResults.RFID_API_SUCCESS) {
					if(!retryMode)
						result = configureTriggers(false, accessTimeout);
					else {
						// A retry sequence is already running, so only the stop trigger is
						// refreshed instead of the full trigger setup.
						sendStopTrigger(false, accessTimeout);
						result = GetStatus("SetStopTrigger", (Command) null);
					}
				}
				// reading marks that this call set up the filter. Only then are more write retries
				// allowed.
				reading = true;
				retryMode = false;
			}
		}
		
		boolean p1RetriesExecuted = false;
		if (result == RFIDResults.RFID_API_SUCCESS)
		{
			Command_Write cmdWrite = new Command_Write();
			ENUM_MEMORY_BANK mBank = toMemoryBank(accessSpec.m_WriteAccessParams.getMemoryBank().toString());
			if(mBank !=null)
				cmdWrite.setBank(mBank);
			if(accessSpec.m_WriteAccessParams!=null)
			{
				int wordOffset = accessSpec.m_WriteAccessParams.getOffset();
				String writeData = accessSpec.m_WriteAccessParams.getStringWriteData();
				int wordsWrittenOffset = 0;
				int nWords = accessSpec.m_WriteAccessParams.getWriteDataLength();
				boolean writeResponseReceived = false;
				
				int p1Retries = 0;
				result = RFIDResults.RFID_API_UNKNOWN_ERROR;
				
				// Only a single attempt is made when the write is not in the reading state.
				p1Retries = accessSpec.m_WriteAccessParams.getWriteRetries();
				// Without the filter setup above, a single attempt is made whatever the spec asks
				// for.
				if (!reading)
					p1Retries = 1;

				// Set retry mode if number of retries are greater than 1
				if (p1Retries > 1) {
					// Cleared again after the loop, which also posts INVENTORY_STOP_EVENT.
					retryMode = true;
					pendingStart = true;
				}
				// proceed with write process
				boolean p1RetriesEnable = false;
				boolean isEpcBank = false;
				String TID="";
				
				if (accessSpec.m_WriteAccessParams.getMemoryBank() == MEMORY_BANK.MEMORY_BANK_EPC
						&& prefilterTrigger && !isTid) {
					isEpcBank = true;
				}
					
				p1RetriesExecuted = false;
				int attempt = 0;

				// p1Retries can grow during the loop in +1 mode, which allows one attempt beyond
				// the configured retries.
				while (attempt < p1Retries && result != RFIDResults.RFID_API_SUCCESS) {

					logger.log(Level.INFO, "C1G2AccessWrite retry " + attempt + ", tagId = " + tagID
							+ ", accessTimeout = " + accessTimeout);
					// creating command
					cmdWrite.setData((byte[])ASCIIUtil.ParseArrayFromString(writeData.substring(wordsWrittenOffset), "byteArray","HEX"));
					cmdWrite.setOffset((short) wordOffset);
					cmdWrite.setPassword(accessSpec.m_WriteAccessParams.getAccessPassword());
					if (accessFilter != null
							|| !tagID.isEmpty())
						cmdWrite.setCriteriaIndex((short) 1);
					responseQueue.clear();

					// sending command
					try {
						Param_AccessConfig accessConfig = new Param_AccessConfig();
						if (doSelect)
							accessConfig.setDoSelect(true);
						else
							accessConfig.setDoSelect(false);
						cmdWrite.AccessConfig = accessConfig;
						sendCommand(cmdWrite);
					} catch (IOException e) {
						reading = false;
						logger.log(Level.WARNING, "IO Exception occurred in sending write command", e);
						logger.log(Level.INFO, e.getMessage());
					}
					result = GetStatus("Write", (Command) null);
					if (result != RFIDResults.RFID_API_SUCCESS)
						reading = false;
					
					if (result == RFIDResults.RFID_API_SUCCESS) {
						if (accessFilter == null
								&& !tagID.isEmpty()) {
							long timeLapsed = System.currentTimeMillis();
							writeResponseReceived = false;
							waitForResponse();
							
							// An empty queue after the wait is treated as a timeout.
							if (responseQueue.isEmpty())
							{
								logError(RFIDResults.RFID_ACCESS_TAG_WRITE_FAILED, "TIME OUT");
								result = RFIDResults.RFID_ACCESS_TAG_WRITE_FAILED;
							}
							
							if (result == RFIDResults.RFID_API_SUCCESS)
							{
								while (!responseQueue.isEmpty()) {
									// parsing data from response and check if matches with tag id
									ResponseMsg temp = null; 
									try {
										temp = responseQueue.take();
										parseTagResponse(temp, tagData, 0, skipTimes);
										tagData.m_nMemoryBankDataOffset = accessSpec.m_WriteAccessParams.getOffset();
									} catch (InterruptedException e) {
										logger.log(Level.WARNING, "Interrupted Exception occurred in fetching write response data", e);
										logger.log(Level.INFO, e.getMessage());
									}
									
									
									// valid check
									if ((tagData.getTagID().length() > tagID.length()) ?
											((!(tagData.getTagID().equalsIgnoreCase(tagID)))
													&& (!(tagData.getTagID().substring(0, tagID.length()).equalsIgnoreCase(tagID)))) :
												((!(tagData.getTagID().equalsIgnoreCase(tagID)))
														&& (!(tagID.substring(0, tagData.getTagID().length()).equalsIgnoreCase(tagData.getTagID()))))) {
										writeResponseReceived = false;
										logger.log(Level.INFO, "C1G2AccessWrite tag ID mismatch : " + tagData.getTagID() + " " + tagID);
										result = RFIDResults.RFID_ACCESS_TAG_WRITE_FAILED;
										logError(result, "TIME OUT");
									}
									else {
										// Written with the same prefix rule as the check above, so
										// an EPC reported shorter or longer than tagID still
										// counts as a match.
										Boolean isWriteCommandSuccessfull = false;

										if (tagID.length() >= tagData.getTagID().length()){
											isWriteCommandSuccessfull = (tagID.substring(0, tagData.getTagID().length()).equalsIgnoreCase(tagData.getTagID()));
										}else{
											isWriteCommandSuccessfull = (tagData.getTagID().substring(0, tagID.length()).equalsIgnoreCase(tagID));
										}

										// compare results after write operation
										if ((tagData.m_nNumWordsWritten == nWords) &&
												(((tagData.m_sTagID.equalsIgnoreCase(tagID) || isWriteCommandSuccessfull))) &&
												(tagData.m_eOpStatus.equals(ACCESS_OPERATION_STATUS.ACCESS_SUCCESS))) {
											// success
											result = RFIDResults.RFID_API_SUCCESS;
										} else {
											// failure
											logError(RFIDResults.RFID_ACCESS_TAG_WRITE_FAILED, tagData.m_eOpStatus.toString().replaceAll("_", " ").toLowerCase());
											result = RFIDResults.RFID_ACCESS_TAG_WRITE_FAILED;
										}

										writeResponseReceived = true;
									}

									if (result == RFIDResults.RFID_API_SUCCESS) {
										writeResponseReceived = true;
										break;
									}
								}

								// if write was unsuccessful, update offset and count for next write.
								if (result != RFIDResults.RFID_API_SUCCESS && p1Retries >= 1) {
									// Carries partial progress forward. For example, k=2 moves the
									// word offset by 2 and the data position by 8 hex characters.
									wordOffset += tagData.m_nNumWordsWritten;
									wordsWrittenOffset  += (tagData.m_nNumWordsWritten * 4);

									logger.log(Level.INFO,
											"C1G2AccessWrite EPC update, isEpcTag = " + isEpcBank + ", tagId = "
													+ tagData.getTagID());

									// for +1Action mode, sending extra access filter after the first failed attempt.
									if (isEpcBank) {
										if (!p1RetriesEnable) {
											p1Retries++;
											p1RetriesEnable = true;
										}

										// The new filter ID is the data written so far followed by
										// the rest of the old ID. For example, tagID
										// "AAAABBBBCCCC" with writeData "111122223333" and k=1
										// gives "1111BBBBCCCC".
										TID=writeData.substring(0, wordsWrittenOffset);
										if (wordsWrittenOffset<tagID.length())
											TID=TID.concat(tagID.substring(wordsWrittenOffset, tagID.length()));
										sendAccessFilter(TID, false);
										setAccessPrefilterRetry(TID, false);
										// the partially written EPC becomes the tag ID for the next attempt
										tagID = TID;
									}
								}

								if (p1Retries >= 1) {
									// Lowered so the next attempt's success check expects only the
									// words still to be written.
									nWords = nWords - tagData.m_nNumWordsWritten;
								}
							}
							else if (result == RFIDResults.RFID_ACCESS_TAG_WRITE_FAILED){
								logger.log(Level.INFO, "C1G2AccessWrite +1 Mode , p1RetriesEnable = " + p1RetriesEnable + ", tagID = " + tagID + ", p1RetriesExecuted = " + p1RetriesExecuted);
								// for +1Action mode, sending extra access filter after the first failed attempt.
								if (p1RetriesEnable && isEpcBank && !p1RetriesExecuted) {										
									wordOffset++;
									wordsWrittenOffset  += 4;
									
									TID=writeData.substring(0, wordsWrittenOffset);
									if (wordsWrittenOffset<tagID.length())
										TID=TID.concat(tagID.substring(wordsWrittenOffset, tagID.length()));
									sendAccessFilter(TID, false);
									setAccessPrefilterRetry(TID, false);
									tagID = TID;
									
									p1RetriesExecuted=true;

									if (++p1Retries >= 1) {
										nWords--;
									}
								}
							}
						}
					}
					attempt = attempt + 1;
				}
				
				if (accessFilter == null
						&& !tagID.isEmpty()) {
					if(retryMode) {
						retryMode = false;
						pendingStart = false;
						try {
							// Tells listeners that the retry inventory has ended.
							eventQueue.put(RFID_EVENT_TYPE.INVENTORY_STOP_EVENT);
						} catch (InterruptedException e) {
							logger.log(Level.INFO, e.getMessage());
						}
					}
					restoreDefaultTimeout();
					if (prefilterTrigger) {
						// reset prefilter
						setAccessPrefilter(tagID, false, false);
					}
					// With no response matched to the tag, the write is reported as failed even
					// when the command itself was accepted.
					if(!writeResponseReceived) {
						logger.log(Level.INFO, "C1G2AccessWrite !writeResponseReceived : " + result);
						result = RFIDResults.RFID_ACCESS_TAG_WRITE_FAILED;
					}	
				}

				
				
			}
		}
		// Cleared on every path so the next write does not start in the reading state.
		reading = false;
		logger.log(Level.INFO, "C1G2AccessWrite result : " + result);
		return result;
	}

	/**
	 * Sends a lock for accessSpec.m_LockAccessParams. lockInProgress is true while the filter set up here is
	 * active, and it is cleared on every path at the end.
	 */
	private RFIDResults performAccessLock(int antennaID, String tagID, AccessOperationParams accessSpec, AccessFilter accessFilter,
			AntennaInfo antennaInfo, TriggerInfo triggerInfo, TagData tagData, TAG_DATA tagFilter, int opIndex, boolean skipTimes,
			RFIDResults result, boolean useTargetTag, boolean isRetryMode) {
		
		if(accessFilter == null && !tagID.isEmpty()) {
			result = sendAccessFilter(tagID, false);
			if (result == RFIDResults.RFID_API_SUCCESS) {
				if (useTargetTag) {
					result = setAccessPrefilter(tagID, true, false);
				}
				if (result == RFIDResults.RFID_API_SUCCESS) {
					result = configureTriggers(false, accessTimeout);
				}
			}	
			lockInProgress = true;
		}
			if (result == RFIDResults.RFID_API_SUCCESS)
			{
				Command_Lock cmdLock = new Command_Lock();
				
				if(accessSpec.m_LockAccessParams!=null)
				{		
					cmdLock.setPassword(accessSpec.m_LockAccessParams.getAccessPassword());
					
					if (accessFilter != null
							|| !tagID.isEmpty())
						cmdLock.setCriteriaIndex((short) 1);
					
					applyLockPrivileges(cmdLock, accessSpec.m_LockAccessParams);

					responseQueue.clear();
					try
					{
						Param_AccessConfig accessConfig = new Param_AccessConfig();
						if (doSelect)
							accessConfig.setDoSelect(true);
						else
							accessConfig.setDoSelect(false);
						cmdLock.AccessConfig = accessConfig;
						sendCommand(cmdLock);
					}
					catch (IOException e)
					{
						lockInProgress = false;
						logger.log(Level.WARNING, "IO Exception occurred in sending lock command", e);
						logger.log(Level.INFO, e.getMessage());
					}
					result = GetStatus("Lock", (Command) null);
					if (result != RFIDResults.RFID_API_SUCCESS)
						lockInProgress = false;
					
					if (result == RFIDResults.RFID_API_SUCCESS) {
						if (accessFilter == null
								&& !tagID.isEmpty()) {
							long timeLapsed = System.currentTimeMillis();
							waitForResponse();
							
							if (responseQueue.isEmpty())
							{
								logError(RFIDResults.RFID_ACCESS_TAG_LOCK_FAILED, "TIME OUT");
								result = RFIDResults.RFID_ACCESS_TAG_LOCK_FAILED;
							}
							
							Response_TagData temp = null;
							
							// Keeps reading until a response both matches the tag (equal, or
							// starting with tagID) and reports "ok" for its first access
							// operation. Each non-matching response logs a failure and the loop
							// carries on.
							while (!responseQueue.isEmpty()) {
								
								try {
									temp = (Response_TagData)responseQueue.take();
								} catch (InterruptedException e) {
									logger.log(Level.WARNING, "Interrupted Exception occurred in fetching lock response data", e);
									logger.log(Level.INFO, e.getMessage());
								}
								if (!(temp.EPCId.equalsIgnoreCase(tagID) || (temp.EPCId.regionMatches(true, 0, tagID, 0, tagID.length())))
										|| !(temp.tagAcessOprations[0].operationStatus.equalsIgnoreCase("ok"))) {
									
									logError(RFIDResults.RFID_ACCESS_TAG_LOCK_FAILED, temp.tagAcessOprations[0].operationStatus);
									result = RFIDResults.RFID_ACCESS_TAG_LOCK_FAILED;
								}
								else {
									result = RFIDResults.RFID_API_SUCCESS;
									break;
								}
							}
						}
					}
					restoreDefaultTimeout();
					if (useTargetTag) {
						// reset prefilter
						setAccessPrefilter(tagID, false, false);
					}
				}
			}
			lockInProgress = false;
		logger.log(Level.INFO, "C1G2AccessLock result : " + result);
		return result;
	}


    /**
     * epcId must not be null, since isEmpty is called on it; an empty epcId means the caller's
     * filter or preResult is relied on. The kill is sent only when the setup result is success.
     * The returned value is the setup failure, the GetStatus result, or the result of
     * matching the tag response.
     */
    private RFIDResults killTag( int antennaId,
                                 String epcId,
                                 AccessOperationParams accessOperationParams,
                                 AccessFilter tagAccessFilter,
                                 AntennaInfo antennaInfo,
                                 TriggerInfo triggerInfo,
                                 TagData tagData,
                                 TAG_DATA operationCallBack,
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
            TagAccess.KillAccessParams blockwriteAccessParams = accessOperationParams.m_KillAccessParams;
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
                ret = GetStatus("Kill", (Command) null);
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
                        if (((tag.EPCId.equalsIgnoreCase(epcId)) || (tag.EPCId.regionMatches(true, 0, epcId, 0, epcId.length())))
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
                                   TAG_DATA operationCallBack,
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
            TagAccess.BlockEraseAccessParams blockwriteAccessParams = accessOperationParams.m_BlockEraseAccessParams;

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
                ret = GetStatus("BlockErase", (Command) null);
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
                                tagData.m_nMemoryBankDataOffset = blockwriteAccessParams.getOffset();

                            } catch (InterruptedException e) {
                                logger.log(java.util.logging.Level.WARNING, "Interrupted Exception occurred in fetching block erase response data", e);
                                logger.log(java.util.logging.Level.INFO, e.getMessage());
                            }
                            // A response from another tag is skipped with a failure result. match
                            // records whether the target tag answered at all.
                            if ((tag.getTagID().equalsIgnoreCase(epcId)) || (tag.getTagID().regionMatches(true, 0, epcId, 0, epcId.length()))) {
                                match = true;
                                // Success needs tag.m_nNumWordsWritten equal to the requested count, tag.m_sTagID matching
                                // epcId the same way as the tag ID, and ACCESS_SUCCESS. A status
                                // like ACCESS_SUCCESS is logged as "access success".
                                if ((tag.m_nNumWordsWritten == blockwriteAccessParams.getCount()) && (tag.m_sTagID.equalsIgnoreCase(epcId) || tag.m_sTagID.substring(0, epcId.length()).equalsIgnoreCase(epcId)) && (tag.m_eOpStatus.equals(ACCESS_OPERATION_STATUS.ACCESS_SUCCESS))) {
                                    ret = RFIDResults.RFID_API_SUCCESS;
                                } else {
                                    ret = RFIDResults.RFID_ACCESS_TAG_BLOCK_ERASE_FAILED;
                                    logError(ret, tag.m_eOpStatus.toString().replaceAll("_", " ").toLowerCase());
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
                }
                // Undoes this call's own setup also when the reader refused the erase.
                if ((tagAccessFilter == null) && !epcId.isEmpty()) {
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
                                   TAG_DATA operationCallBack,
                                   int metadataFlag,
                                   boolean PC, RFIDResults ret, boolean usePrefilter, boolean convertEpcToTid) {

        if ((tagAccessFilter == null) && !epcId.isEmpty()) {
            boolean epcMemSelect = false;
            batchMode = false;
            String tid = epcId;
            // For an EPC-bank write with a prefilter and convertEpcToTid, the filter and prefilter
            // select the tag by its TID rather than by the EPC being written. If readTid returns
            // null, epcId is used as before.
            if ((accessOperationParams.m_WriteAccessParams.getMemoryBank() == MEMORY_BANK.MEMORY_BANK_EPC) && usePrefilter && convertEpcToTid) {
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
                        ret = GetStatus("SetStopTrigger", (Command) null);
                    }
                }
                batchMode = true;
                retryMode = false;
            }
        }

        if (ret == RFIDResults.RFID_API_SUCCESS) {
            Command_Write p = new Command_Write();
            MEMORY_BANK bank = accessOperationParams.m_WriteAccessParams.getMemoryBank();
            ENUM_MEMORY_BANK bank1 ;
            // If toMemoryBank returns null, no bank is set on the command.
            if( (bank1 = toMemoryBank(bank.toString())) != null) {
                p.setBank(bank1);
            }
            TagAccess.WriteAccessParams writeAccessParams = accessOperationParams.m_WriteAccessParams;
            if (writeAccessParams != null) {
                boolean match = false;
                int offset = writeAccessParams.getOffset();
                String data = accessOperationParams.m_WriteAccessParams.getStringWriteData();
                int dataPos = 0;
                int count = accessOperationParams.m_WriteAccessParams.getWriteDataLength();
                TagData tag = tagData;
                // Forces at least one pass through the loop. The loop ends on the first success or
                // after tries attempts.
                ret = RFIDResults.RFID_API_UNKNOWN_ERROR;
                int tries = accessOperationParams.m_WriteAccessParams.getWriteRetries();
                // Retries apply only when batchMode was set by a successful filter setup above.
                // With a caller's filter, or if setup failed, there is exactly one attempt.
                if(!batchMode) tries = 1;
                // More than one try sets retryMode and pendingStart. Both are cleared after the loop
                // on the self-managed path, which also queues an INVENTORY_STOP_EVENT.
                if (tries > 1) {
                    retryMode = true;
                    pendingStart = true;
                }
                for (int i = 0; i < tries && ret != RFIDResults.RFID_API_SUCCESS; i++) {
                    logger.log(Level.INFO, "ProtocolASCII: C1G2AccessBlockWrite " + i);
                    // data is a hex string. Each try sends only the part from dataPos onward, so a
                    // retry does not resend what was already written.
                    byte[] d = (byte[]) ASCIIUtil.ParseArrayFromString(data.substring(dataPos), "byteArray", "HEX");
                    p.setData(d);
                    p.setOffset((short) offset);
                    p.setPassword(accessOperationParams.m_WriteAccessParams.getAccessPassword());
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
                    ret = GetStatus("Write", (Command) null);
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
                                    tagData.m_nMemoryBankDataOffset = writeAccessParams.getOffset();

                                } catch (InterruptedException e) {
                                    logger.log(java.util.logging.Level.WARNING, "Interrupted Exception occurred in fetching blockwrite response data", e);
                                    logger.log(java.util.logging.Level.INFO, e.getMessage());
                                }

                                if ((tag.getTagID().equalsIgnoreCase(epcId)) || (tag.getTagID().regionMatches(true, 0, epcId, 0, epcId.length()))) {
                                    match = true;
                                    if ((tag.m_nNumWordsWritten == count) && (tag.m_sTagID.equalsIgnoreCase(epcId) || tag.m_sTagID.substring(0, epcId.length()).equalsIgnoreCase(epcId)) && (tag.m_eOpStatus.equals(ACCESS_OPERATION_STATUS.ACCESS_SUCCESS))) {
                                        ret = RFIDResults.RFID_API_SUCCESS;
                                    } else {
                                        ret = RFIDResults.RFID_ACCESS_TAG_BLOCK_WRITE_FAILED;
                                        logError(ret, tag.m_eOpStatus.toString().replaceAll("_", " ").toLowerCase());
                                    }
                                } else {
                                    ret = RFIDResults.RFID_ACCESS_TAG_BLOCK_WRITE_FAILED;
                                }
                            } while (ret != RFIDResults.RFID_API_SUCCESS);
                            // On a partial write, the next try continues after the words already written
                            if ((ret != RFIDResults.RFID_API_SUCCESS) && (tries > 1)) {
                                int size = tag.m_nNumWordsWritten;
                                offset += size;
                                dataPos += (size * 4);
                            }

                            // With retries, count is what the next try must match. Example: write
                            // length 8 and a first try with tag.m_nNumWordsWritten of 3 gives count 5 and tagData.m_nNumWordsWritten
                            // 3. The next try succeeds only if tag.m_nNumWordsWritten equals 5, and tagData.m_nNumWordsWritten then
                            // becomes 8.
                            if (tries > 1) {
                                count -= tag.m_nNumWordsWritten;
                                tagData.m_nNumWordsWritten = accessOperationParams.m_WriteAccessParams.getWriteDataLength() - count;
                            }

                        }
                    }
                }
                // Cleanup runs only when this call set up its own filter. It restores the timeout,
                // removes the prefilter and checks that some response came from the target tag.
                if ((tagAccessFilter == null) && !epcId.isEmpty()) {
                    if (retryMode) {
                        retryMode = false;
                        pendingStart = false;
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
     * Uses debugMode as its in-progress flag. Success requires a matching tag ID, a matching tag.m_sTagID
     * and ACCESS_SUCCESS; no count is compared.
     */
    private RFIDResults permalockBlock(int antennaId,
                                       String epcId,
                                       AccessOperationParams accessOperationParams,
                                       AccessFilter tagAccessFilter,
                                       AntennaInfo antennaInfo,
                                       TriggerInfo triggerInfo,
                                       TagData tagData,
                                       TAG_DATA operationCallBack,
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
            TagAccess.BlockPermalockAccessParams blockwriteAccessParams = accessOperationParams.m_BlockPermalockAccessParams;
            if (blockwriteAccessParams != null) {

                p.setDoLock(blockwriteAccessParams.getReadLock());
                ENUM_MEMORY_BANK bank ;
                if( (bank = toMemoryBank(accessOperationParams.m_BlockPermalockAccessParams.getMemoryBank().toString())) != null) {
                    p.setBank(bank);
                }
                // The mask is converted to a nibble array before it is set on the command.
                p.setBlockMask((byte[]) ASCIIUtil.ConvertArrayToNibbleArray(accessOperationParams.m_BlockPermalockAccessParams.getMask()));
                p.setBlockPtr((short) accessOperationParams.m_BlockPermalockAccessParams.getOffset());
                p.setBlockRange((short) accessOperationParams.m_BlockPermalockAccessParams.getCount());
                p.setPassword(accessOperationParams.m_BlockPermalockAccessParams.getAccessPassword());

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
                    debugMode = false;
                    logger.log(java.util.logging.Level.WARNING, "IO Exception occurred in sending blockpermalock command", e);
                    logger.log(java.util.logging.Level.INFO, e.getMessage());
                }
                ret = GetStatus("BlockPermaLock", (Command) null);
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
                            tagData.m_nMemoryBankDataOffset = blockwriteAccessParams.getOffset();

                        } catch (InterruptedException e) {
                            logger.log(java.util.logging.Level.WARNING, "Interrupted Exception occurred in fetching blockpermalock response data", e);
                            logger.log(java.util.logging.Level.INFO, e.getMessage());
                        }

                        if ((tagData.getTagID().equalsIgnoreCase(epcId)) || (tagData.getTagID().regionMatches(true, 0, epcId, 0, epcId.length()))) {
                            match = true;
                            if ((tagData.m_sTagID.equalsIgnoreCase(epcId) || tagData.m_sTagID.substring(0, epcId.length()).equalsIgnoreCase(epcId)) && (tagData.m_eOpStatus.equals(ACCESS_OPERATION_STATUS.ACCESS_SUCCESS))) {
                                ret = RFIDResults.RFID_API_SUCCESS;
                            } else {
                                ret = RFIDResults.RFID_ACCESS_TAG_BLOCK_PERMALOCK_FAILED;
                                logError(ret, tagData.m_eOpStatus.toString().replaceAll("_", " ").toLowerCase());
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

	
	@Override
	public RFIDResults PerformMultiTagLocationing(int antennaID, TagPatternBase[] firstTagPatern,
			MultiLocateParams lparms, AntennaInfo antInfo) {
		RFIDResults results;
		logger.log ( (Level.INFO), "PerformMultiTagLocationing");
		results=RFIDResults.RFID_API_UNKNOWN_ERROR;
		// With null lparms no lock or profile attributes are sent, and locate starts with whatever
		// the reader already holds.
		if(lparms!=null)
		{
			SetAttribute tagAttr=new SetAttribute();
			tagAttr.setAttnum(1952);
			tagAttr.setAtttype("B");
			tagAttr.setAttvalue((new Integer(lparms.lock_on)).toString());			
			SetAttribute(antennaID, tagAttr);
			// One SetAttribute object is reused, so its number and value must be set before each
			// send; the type "B" carries over from the first write.
			tagAttr.setAttnum(1953);
			tagAttr.setAttvalue((new Integer(lparms.lock_off)).toString());			
			SetAttribute(antennaID, tagAttr);
			tagAttr.setAttnum(1954);
			tagAttr.setAttvalue((new Integer(lparms.lock_off_time)).toString());
			// Only this last lock write decides whether to go on; a failure returns before any
			// profile attribute or pre-filter is sent. The results of the two writes above are not
			// checked.
			if((results=SetAttribute(antennaID, tagAttr))!=RFIDResults.RFID_API_SUCCESS)
				return results;
			// Profile attributes are sent in list order and their results are not checked.
			for(MultiLocateParams.Profile prof:lparms.getProfiles())
			{
				for(SetAttribute attr:prof.getAttribute())
				{
					SetAttribute(antennaID, attr);
				}
			}
		}
		// One state-aware pre-filter per tag pattern
		PRE_FILTER ants[] = new PRE_FILTER[firstTagPatern.length];	
		// A null pattern array throws NullPointerException at the allocation above; an empty one
		// gives an empty filter array.
		int index=0;
		for(TagPatternBase tpbase:firstTagPatern)	
		{
			ants[index]=new PRE_FILTER();			
			ants[index].bitOffset = (short)tpbase.getBitOffset();
			ants[index].tagPattern = tpbase.getTagPattern();
			// The length is in bits, taken from the pattern's byte length; a 12-byte pattern gives
			// 96. It is narrowed to short.
			ants[index].tagPatternBitCount = (short)(tpbase.getTagPattern().length * 8);
			ants[index].memoryBank = tpbase.getMemoryBank();
			ants[index].bitOffset=(short) tpbase.getBitOffset();
			ants[index].filterAction=FILTER_ACTION.FILTER_ACTION_STATE_AWARE;
			ants[index].filterActionParams=new FILTER_ACTION_PARAMS();
			ants[index].filterActionParams.stateAwareParams=new STATE_AWARE_ACTION_PARAMS();
			// Each matching tag gets the INV_B action on the S0 inventoried state, with no
			// truncation.
			ants[index].filterActionParams.stateAwareParams.stateAwareAction=STATE_AWARE_ACTION.STATE_AWARE_ACTION_INV_B;
			ants[index].filterActionParams.stateAwareParams.target=TARGET.TARGET_INVENTORIED_STATE_S0;
			ants[index].truncateAction=TRUNCATE_ACTION.TRUNCATE_ACTION_UNSPECIFIED;
			index++;			
		}
		int result;

		// The return here comes before enabled is set, so a failed filter setup leaves nothing for
		// StopTagLocationing to clear. AddPreFilter reports an int code, which is compared by
		// value and mapped back to an RFIDResults.
		if((result = AddPreFilter(antennaID, ants, null))!=RFIDResults.RFID_API_SUCCESS.getValue())
			return RFIDResults.GetRfidStatusValue(result);
		// Marks that select records were installed for multi-tag locate, so StopTagLocationing
		// knows it must clear them after the abort.
		enabled = true;
		doSelect=false;
        if (acquireOperationLock())
        {
            logError(RFIDResults.RFID_API_SUCCESS, "");
            try
            {
            	// Reset to 1 at the start of every locate run.
            	locateState=1;
            	Command_LocateTag cmdLtag=new Command_LocateTag();
            	cmdLtag.setMultiEnable(true);
                sendCommand(cmdLtag);
                // A null response object means only the status is read back.
                results=GetStatus("LocateTag", null);
            }
            catch(IOException ex)
            {
            	logger.log(Level.WARNING, "IO Error occurred in sending locateTag command", ex);		       
            	logError( RFIDResults.RFID_COMM_SEND_ERROR, "IO Error occurred in sending locateTag command");
		        results=RFIDResults.RFID_COMM_SEND_ERROR;                
            }
            finally{
                // Released in finally so an IOException or runtime exception cannot leave the
                // operation lock held.
                releaseOperationLock();
            } 
        }
        else
        {
            logError( RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in PerformMultiTagLocationing");
            results = RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;      
        }
		return(results);
	}

	@Override
	public RFIDResults StopTagLocationing(int remoteport) {
		logger.log ( (Level.INFO), "StopTagLocationing");
		RFIDResults results;
        if (acquireOperationLock())
        {
            logError(RFIDResults.RFID_API_SUCCESS, "");
            try
            {                
                Command_abort ab=new Command_abort();
                sendCommand(ab);
                // This abort status is what the method returns; the status of the select-record
                // clear below is not checked.
                results=GetStatus("abort", null);
    			if(enabled)
    			{
    				// Clear the select records set up for multi-tag locate
    				Command_SetSelectRecords  selectRecrds = new Command_SetSelectRecords();
    				// The one slot is left null, and this single-record command is what replaces
    				// the records installed for locate.
    				selectRecrds.SelectRecord=new Param_SelectRecord[1];       		
    				sendCommand(selectRecrds);
    				GetStatus("SetSelectRecords", null);
    				// Cleared only after the SetSelectRecords send returns without an IOException;
    				// if it throws, enabled stays true and the next stop tries the clear again.
    				enabled = false;
    			}
            }
            catch(IOException ex)
            {
            	logger.log(Level.WARNING, "IO Error occurred in sending abort/stoptagLocate command", ex);		       
            	logError( RFIDResults.RFID_COMM_SEND_ERROR, "IO Error occurred in sending abort/stoptagLocate command");
		        results=RFIDResults.RFID_COMM_SEND_ERROR;                
            }
            finally{
                releaseOperationLock();
            } 
        }
        else
        {
            logError( RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in StopTagLocationing");
            results = RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;      
        }
		return(results);
	}

	@Override
	public RFIDResults GetTagStorageSettings(TagStorageSettings tagStorageSettings) {
		RFIDResults results;
		logger.log ( (Level.INFO), "GetTagStorageSettings");
        if (acquireOperationLock())
        {
            logError(RFIDResults.RFID_API_SUCCESS, "");
            try
            {                
            	// Asks the reader for its current report config; GetStatus then fills
            	// reportConfigCmd from the reply.
            	sendConfig(COMMAND_TYPE.COMMAND_SETREPORTCONFIG,CONFIG_TYPE.CURRENT);
                Command_SetReportConfig reportConfigCmd = new Command_SetReportConfig();
                results=GetStatus("SetReportConfig", reportConfigCmd);
                if (results == RFIDResults.RFID_API_SUCCESS)
                {                 
                	ArrayList<TAG_FIELD> listTagFields = new ArrayList<TAG_FIELD>();	
                	// Each report flag adds one TAG_FIELD. The array follows the order of these
                	// checks and is empty when no flag is set.
                	if(reportConfigCmd.ReportConfig.getIncTagSeenCount())
                	{                				
                		listTagFields.add(TAG_FIELD.TAG_SEEN_COUNT);                		
                	}
                	if(reportConfigCmd.ReportConfig.getIncFirstSeenTime())
                	{                				
                		listTagFields.add(TAG_FIELD.FIRST_SEEN_TIME_STAMP);                		
                	}                			
                	if(reportConfigCmd.ReportConfig.getIncLastSeenTime())
                	{                				
                		listTagFields.add(TAG_FIELD.LAST_SEEN_TIME_STAMP);                	                		
                	}
                	if(reportConfigCmd.ReportConfig.getIncPC())
                	{                				
                		listTagFields.add(TAG_FIELD.PC);                		
                	}
                	if(reportConfigCmd.ReportConfig.getIncPhase())
                	{                				
                		listTagFields.add(TAG_FIELD.PHASE_INFO);                		
                	}
                	if(reportConfigCmd.ReportConfig.getIncRSSI())
                	{                				
                		listTagFields.add(TAG_FIELD.PEAK_RSSI);                		
                	}
                	if(reportConfigCmd.ReportConfig.getIncChannelIndex())
                	{                				
                		listTagFields.add(TAG_FIELD.CHANNEL_INDEX);                		
                	}
                	
                    // Written only on success; on any failure the caller's settings object is left
                    // as it was.
                    tagStorageSettings.setTagFields(listTagFields.toArray(new TAG_FIELD[listTagFields.size()]));                												
                }
                logger.log ( (Level.INFO), "GetTagStorageSettings Reslts : "+ results);
            }
            catch(IOException ex)
            {
            	logger.log(Level.WARNING, "IO Error occurred in fetching reportconfig", ex);		       
            	logError( RFIDResults.RFID_COMM_SEND_ERROR, "IO Error occurred in fetching reportconfig");
		        results=RFIDResults.RFID_COMM_SEND_ERROR;                
            }
            finally{
                releaseOperationLock();
            } 
        }
        else
        {
            logError( RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in GetTagStorageSettings");
            results = RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;      
        }
        return (results);
    
	}

	@Override
	public RFIDResults SetTagStorageSettings(int remotePort, TagStorageSettings tagStorageSettings) {
		RFIDResults results;
		logger.log ( (Level.INFO), "SetTagStorageSettings");
        if (acquireOperationLock())
        {
            logError(RFIDResults.RFID_API_SUCCESS, "");
            try
            {                
                // The command is built while the lock is held, so building and sending happen
                // under one lock hold.
                Command_SetReportConfig reportcmd = buildReportConfig(tagStorageSettings);
            	sendCommand(reportcmd);
            	results=GetStatus("SetReportConfig", null);
            }
            catch(IOException ex)
            {
            	logger.log(Level.WARNING, "IO Error occurred in sending reportconfig command", ex);		       
            	logError( RFIDResults.RFID_COMM_SEND_ERROR, "IO Error occurred in sending reportconfig command");
		        results=RFIDResults.RFID_COMM_SEND_ERROR;                
            }
            finally{
                releaseOperationLock();
            } 
        }
        else
        {
            logError( RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in SetTagStorageSettings");
            results = RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;      
        }
		return (results);
	}

	@Override
	public RFIDResults GetSingulationControl(
			int remoteport, short antennaId,
			Antennas.SingulationControl singulationControl) 
	{
		logger.log ( (Level.INFO), "GetSingulationControl");
		RFIDResults results;
        if (acquireOperationLock())
        {
            logError(RFIDResults.RFID_API_SUCCESS, "");
            try
            {                
            	// Asks for the current query parameters, which GetStatus parses into
            	// queryCmd.
            	sendConfig(COMMAND_TYPE.COMMAND_SETQUERYPARAMS,CONFIG_TYPE.CURRENT);
            	Command_SetQueryParams queryCmd = new Command_SetQueryParams();
                results=GetStatus("SetQueryParams", queryCmd);                
                if (results == RFIDResults.RFID_API_SUCCESS)                                
                {
                	// The population is narrowed to short.
                	singulationControl.setTagPopulation((short)queryCmd.getPopulation());
                	singulationControl.setSession(SESSION.GetSession(queryCmd.getQuerySession().getEnumValue()));
                	singulationControl.Action.setInventoryState(INVENTORY_STATE.GetInventoryState(queryCmd.getQueryTarget().getEnumValue()));                	                	
                	// Select values 0 and 1 both map to SL_ALL; any other value leaves the SL flag
                	// as the caller set it.
                	switch(queryCmd.getQuerySelect().getEnumValue())
                	{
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
                logger.log ( (Level.INFO), "GetSingulationControl results : "+ results);
            }
            catch(IOException ex)
            {
            	logger.log(Level.WARNING, "IO Error occurred in fetching queryparams settings", ex);		       
            	logError( RFIDResults.RFID_COMM_SEND_ERROR, "IO Error occurred in fetching queryparams settings");
		        results=RFIDResults.RFID_COMM_SEND_ERROR;                
            }
            finally{
                releaseOperationLock();
            } 
        }
        else
        {
            logError( RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in GetSingulationControl");
            results = RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;      
        }
        return (results);
    
	}

	@Override
	public RFIDResults SetSingulationControl(int remoteport, short antennaId,
			Antennas.SingulationControl singulationControl) {
		RFIDResults results;
		logger.log ( (Level.INFO), "SetSingulationControl");
        if (acquireOperationLock())
        {
            logError(RFIDResults.RFID_API_SUCCESS, "");
            try
            {                
                // Built and sent under the same lock hold as the execute step that reads the reply
                // status.
                Command_SetQueryParams querycmd = buildQueryParams(singulationControl);
            	sendCommand(querycmd);
            	results=GetStatus("SetQueryParams", null);
            }
            catch(IOException ex)
            {
            	logger.log(Level.WARNING, "IO Error occurred in sending queryparams", ex);		       
            	logError( RFIDResults.RFID_COMM_SEND_ERROR, "IO Error occurred in sending queryparams");
		        results=RFIDResults.RFID_COMM_SEND_ERROR;                
            }
            finally{
                releaseOperationLock();
            } 
        }
        else
        {
            logError( RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in SetSingulationControl");
            results = RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;      
        }
		return (results);
		
	}

	@Override
	public RFIDResults GetStartTriggerSettings(int RemotePort, StartTrigger startTrigger) {
		RFIDResults results;
		logger.log ( (Level.INFO), "GetStartTriggerSettings");
        if (acquireOperationLock())
        {
            logError(RFIDResults.RFID_API_SUCCESS, "");
            try
            {                
            	sendConfig(COMMAND_TYPE.COMMAND_SETSTARTTRIGGER,CONFIG_TYPE.CURRENT);
                Command_SetStartTrigger startTrigger_= new Command_SetStartTrigger();
                results=GetStatus("SetStartTrigger", startTrigger_);
                if (results == RFIDResults.RFID_API_SUCCESS)                
                {
                    
                // The handheld flag takes precedence over the ignore flag. Trigger type 0 maps to
                // pressed and 1 to released; other values leave the event unchanged.
                if (startTrigger_.getStartOnHandHeldTrigger())
                {
                    startTrigger.setTriggerType( START_TRIGGER_TYPE.START_TRIGGER_TYPE_HANDHELD);                    
                    switch(startTrigger_.getTriggerType().getEnumValue())                    {
                    case 0:
                    	startTrigger.Handheld.setHandheldTriggerEvent(HANDHELD_TRIGGER_EVENT_TYPE.HANDHELD_TRIGGER_PRESSED);
                    	break;
                    case 1:
                    	startTrigger.Handheld.setHandheldTriggerEvent(HANDHELD_TRIGGER_EVENT_TYPE.HANDHELD_TRIGGER_RELEASED);
                        break;
                    }
                    // The reader's start delay is used as the handheld timeout, cast to int.
                    startTrigger.Handheld.setHandheldTriggerTimeout((int)startTrigger_.getStartDelay());
                }                                    
                else if (startTrigger_.getIgnoreHandHeldTrigger())
                {
                    // If the reader reports neither repeat nor no-repeat, the trigger type is left
                    // unchanged. The same holds when neither handheld flag is set.
                    if (startTrigger_.getRepeat())
                    {
                        startTrigger.setTriggerType( START_TRIGGER_TYPE.START_TRIGGER_TYPE_PERIODIC);
                        // For periodic triggers the same start delay is used as the period.
                        startTrigger.Periodic.setPeriod((int)startTrigger_.getStartDelay());
                    }
                    else if (startTrigger_.getNoRepeat())
                    {
                        startTrigger.setTriggerType(START_TRIGGER_TYPE.START_TRIGGER_TYPE_IMMEDIATE);
                    }                

                }                
                }                
                logger.log ( (Level.INFO), "GetStartTriggerSettings results :" + results);
            }
            catch(IOException ex)
            {
            	logger.log(Level.WARNING, "IO Error occurred in fetching starttrigger settings", ex);		       
            	logError( RFIDResults.RFID_COMM_SEND_ERROR, "IO Error occurred in fetching starttrigger settings");
		        results=RFIDResults.RFID_COMM_SEND_ERROR;                
            }
            finally{
                releaseOperationLock();
            } 
        }
        else
        {
            logError( RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in GetStartTriggerSettings");
            results = RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;      
        }
		return(results);
		
	}

	@Override
	public RFIDResults SetStartTriggerSettings(int RemotePort, StartTrigger tStartTrigger) {
		RFIDResults results;
		logger.log ( (Level.INFO), "SetStartTriggerSettings");
        if (acquireOperationLock())
        {
            logError(RFIDResults.RFID_API_SUCCESS, "");
            try
            {                
                Command_SetStartTrigger starttrig = buildStartTrigger(tStartTrigger);
            	sendCommand(starttrig);
            	results=GetStatus("SetStartTrigger", null);                
            }
            catch(IOException ex)
            {
            	logger.log(Level.WARNING, "IO Error occurred in sending starttrigger command", ex);		       
            	logError( RFIDResults.RFID_COMM_SEND_ERROR, "IO Error occurred in sending starttrigger command");
		        results=RFIDResults.RFID_COMM_SEND_ERROR;                
            }
            finally{
                releaseOperationLock();
            } 
        }
        else
        {
            logError( RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in SetStartTriggerSettings");
            results = RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;      
        }

		return(results);
		
	}

	@Override
	public RFIDResults SetKeyLayoutType(int remotePort, ENUM_NEW_KEYLAYOUT_TYPE eKeyLayoutType, ENUM_NEW_KEYLAYOUT_TYPE eKeyLayoutType_DotNet) 
	{
		RFIDResults results;
		logger.log ( (Level.INFO), "SetKeyLayoutType");		
        // Combined from both layout values before the lock is taken, so it is computed even when
        // the lock cannot be acquired.
        int feature = computeOffset(eKeyLayoutType.getEnumValue(), eKeyLayoutType_DotNet.getEnumValue());
        if (acquireOperationLock())
        {
            
            try
            {
                // Attribute 2269 holds the combined key layout value
                Command_SetAttr setattcmd=new Command_SetAttr();
                setattcmd.setattnum(2269);
                // Sent as the combined value, with type "B" at offset 0.
                setattcmd.setattvalue(feature);
                setattcmd.setatttype("B");
                setattcmd.setoffset(0);                
                sendCommand(setattcmd);
                results=GetStatus("SetAttr", null);
            }
            catch (IOException ex)
            {
                logger.log ( (Level.INFO), ex.getMessage());
                logError( RFIDResults.RFID_COMM_SEND_ERROR, "IO Error occurred in sending keymap command");
                results=RFIDResults.RFID_COMM_SEND_ERROR;            
            }
            finally
            {
                releaseOperationLock();
            }            
        }
        else
        {
            logError( RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in SetStartTriggerSettings");
            results =RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;      
        }
        
		return(results);
		
	}

		
	@Override
	public RFIDResults GetStopTriggerSettings(int antennaID, StopTrigger stopTrigger)
	{
		logger.log(Level.INFO, "GetStopTriggerSettings");
		// Each device call runs under the operation lock. The finally block releases it on every
		// exit path after a successful acquire, including exceptions other than IOException.
		if (acquireOperationLock() == false) {
			logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE,"LOCK_ACQUIRE_FAILURE in GetStopTriggerSettings");
			return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
		}
		// Records success before the command runs; the failure paths below record their own result
		// over it.
		logError(RFIDResults.RFID_API_SUCCESS,"");
		try {
			// Asks for the current settings, then GetStatus fills cmd_SetStopTrigger from the
			// reply, so the getters below are only meaningful on success.
			sendConfig(COMMAND_TYPE.COMMAND_SETSTOPTRIGGER, CONFIG_TYPE.CURRENT);
			Command_SetStopTrigger cmd_SetStopTrigger = new Command_SetStopTrigger();
			RFIDResults ret = GetStatus("SetStopTrigger", cmd_SetStopTrigger);
			if (ret == RFIDResults.RFID_API_SUCCESS) {

				// Branch order sets precedence: stop-on-handheld wins, and then, under
				// ignore-handheld, inventory count, tag count, access count, timeout and
				// immediate, in that order. If neither handheld flag is set, the caller's
				// StopTrigger is left untouched.
				if (cmd_SetStopTrigger.getStopOnHandHeldTrigger() == true) {
					stopTrigger.setTriggerType(STOP_TRIGGER_TYPE.STOP_TRIGGER_TYPE_HANDHELD_WITH_TIMEOUT);
					// A code of 0 maps to trigger pressed and 1 to released; any other code leaves
					// the caller's handheld event as it was.
					if (cmd_SetStopTrigger.getTriggerType().getEnumValue() == 0) {
						stopTrigger.Handheld.setHandheldTriggerEvent(HANDHELD_TRIGGER_EVENT_TYPE.HANDHELD_TRIGGER_PRESSED);
					} else if (cmd_SetStopTrigger.getTriggerType().getEnumValue() == 1) {
						stopTrigger.Handheld.setHandheldTriggerEvent(HANDHELD_TRIGGER_EVENT_TYPE.HANDHELD_TRIGGER_RELEASED);
					}
					stopTrigger.Handheld.setHandheldTriggerTimeout((int)cmd_SetStopTrigger.getStopTimeout());
				}
				else if (cmd_SetStopTrigger.getIgnoreHandHeldTrigger() == true)
				{
					if(cmd_SetStopTrigger.getEnableStopOnInventoryCount() == true) {
						stopTrigger.setTriggerType((STOP_TRIGGER_TYPE.STOP_TRIGGER_TYPE_N_ATTEMPTS_WITH_TIMEOUT));
						// Counts are narrowed to short and timeouts to int, so larger device
						// values wrap rather than fail.
						stopTrigger.NumAttempts.setN((short)cmd_SetStopTrigger.getStopInventoryCount());
						stopTrigger.NumAttempts.setTimeout((int)cmd_SetStopTrigger.getStopTimeout());
					}
					else if (cmd_SetStopTrigger.getEnableStopOntagcount() == true) {
						stopTrigger.setTriggerType((STOP_TRIGGER_TYPE.STOP_TRIGGER_TYPE_TAG_OBSERVATION_WITH_TIMEOUT));
						stopTrigger.TagObservation.setN((short)cmd_SetStopTrigger.getStopTagCount());
						stopTrigger.TagObservation.setTimeout((int)cmd_SetStopTrigger.getStopTimeout());
					}
					else if (cmd_SetStopTrigger.getenableStopOnAccessCount() == true) {
						stopTrigger.setTriggerType(STOP_TRIGGER_TYPE.STOP_TRIGGER_TYPE_ACCESS_N_ATTEMPTS_WITH_TIMEOUT);
						stopTrigger.AccessCount.setN((short)cmd_SetStopTrigger.getStopAccessCount());
						stopTrigger.AccessCount.setTimeout((int)cmd_SetStopTrigger.getStopTimeout());
					}
					else if(cmd_SetStopTrigger.getEnableStopOnTimeout() == true) {
						stopTrigger.setTriggerType(STOP_TRIGGER_TYPE.STOP_TRIGGER_TYPE_DURATION);
						stopTrigger.setDurationMilliSeconds((int)cmd_SetStopTrigger.getStopTimeout());
					}
					else {
						stopTrigger.setTriggerType(STOP_TRIGGER_TYPE.STOP_TRIGGER_TYPE_IMMEDIATE);
					}
				}
			}
			logger.log(Level.INFO, "GetStopTriggerSettings results :" + ret);
			return ret;
		} catch (IOException e) {
			logger.log(Level.WARNING, "IO Error occurred in fetching stoptrigger settings", e);
			logError(RFIDResults.RFID_COMM_SEND_ERROR,"IO Error occurred in fetching stoptrigger settings");
			return RFIDResults.RFID_COMM_SEND_ERROR;
		} finally {
			releaseOperationLock();
		}
	}

	@Override
	public RFIDResults SetStopTriggerSettings(int antennaID, StopTrigger ref_stopTrigger)
	{
		logger.log(Level.INFO, "SetStopTriggerSettings");
		if (acquireOperationLock() == false) {
			logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE,"LOCK_ACQUIRE_FAILURE in SetStopTriggerSettings");
			return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
		}
		logError(RFIDResults.RFID_API_SUCCESS,"");
		try {
			// buildStopTrigger turns the caller's settings into the command. GetStatus gets
			// no command object because only the result code is needed.
			sendCommand(buildStopTrigger(ref_stopTrigger));
			return GetStatus("SetStopTrigger", null);
		} catch (IOException e) {
			logger.log(Level.WARNING, "IO Error occurred in sending stoptrigger command", e);
			logError(RFIDResults.RFID_COMM_SEND_ERROR,"IO Error occurred in sending stoptrigger command");
			return RFIDResults.RFID_COMM_SEND_ERROR;
		} finally {
			releaseOperationLock();
		}
	}

	
	@Override
	public RFIDResults GetTriggerStatus()
	{
		logger.log(Level.INFO, "GetTriggerStatus");
		if (acquireOperationLock() == false) {
			logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE,"LOCK_ACQUIRE_FAILURE in GetTriggerStatus");
			return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
		}
		try {
			Command_GetDeviceInfo cmd_GetDevInf = new Command_GetDeviceInfo();
			cmd_GetDevInf.setTrigger(true);
			// Success here only means the request went out; this method waits for no reply, and it
			// does not reset the recorded error the way the other methods do.
			sendCommand(cmd_GetDevInf);
			return RFIDResults.RFID_API_SUCCESS;
		} catch (IOException e) {
			logger.log(Level.WARNING, "IO Error occurred in sending  command GetTriggerStatus", e);
			logError(RFIDResults.RFID_COMM_SEND_ERROR,"IO Error occurred in sending command GetTriggerStatus");
			return RFIDResults.RFID_COMM_SEND_ERROR;
		} finally {
			releaseOperationLock();
		}
	}

	@Override
	public RFIDResults SetDPOState(int antennaID, DYNAMIC_POWER_OPTIMIZATION DPO)
	{
		logger.log(Level.INFO, "SetDPOState");
		if (acquireOperationLock() == false) {
			logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE,"LOCK_ACQUIRE_FAILURE in SetDPOState");
			return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
		}
		logError(RFIDResults.RFID_API_SUCCESS,"");
		try {
			Command_SetDynamicPower pCmd = new Command_SetDynamicPower();
				
			// A value other than ENABLE or DISABLE sends the command with neither set. A null DPO
			// throws before sending, and the finally block still releases the lock.
			if (DPO.equals(DYNAMIC_POWER_OPTIMIZATION.ENABLE))
				pCmd.setEnable(true);
			else if (DPO.equals(DYNAMIC_POWER_OPTIMIZATION.DISABLE))
				pCmd.setDisable(true);

			sendCommand(pCmd);
			return GetStatus("setdynamicpower", null);
		} catch (IOException e) {
			logger.log(Level.WARNING, "IO Error occurred in SetDPOState", e);
			logger.log(Level.INFO, e.getMessage());
			return RFIDResults.RFID_COMM_SEND_ERROR;
		} finally {
			releaseOperationLock();
		}
	}

	@Override
	public RFIDResults GetDPOState(int antennaID, DYNAMIC_POWER_OPTIMIZATION[] DPO)
	{
		logger.log(Level.INFO, "GetDPOState");
		if (acquireOperationLock() == false) {
			logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE,"LOCK_ACQUIRE_FAILURE in GetDPOState");
			return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
		}
		logError(RFIDResults.RFID_API_SUCCESS,"");
		try {
			sendConfig(COMMAND_TYPE.COMMAND_SETDYNAMICPOWER, CONFIG_TYPE.CURRENT);
				Command_SetDynamicPower pCmd = new Command_SetDynamicPower();
				RFIDResults ret = GetStatus("setdynamicpower", pCmd);
				if (ret == RFIDResults.RFID_API_SUCCESS) {
					// An enabled reply means enabled and a disabled reply disabled; a reply with
					// neither leaves DPO[0] unchanged. DPO needs at least one slot.
					if (pCmd.getEnable()) {
						DPO[0] = DYNAMIC_POWER_OPTIMIZATION.ENABLE;
					} else if (pCmd.getDisable()) {
						DPO[0] = DYNAMIC_POWER_OPTIMIZATION.DISABLE;
					}
				}
				logger.log(Level.INFO, "GetDPOState results : " + ret);
				return ret;
		} catch (IOException e) {
			logger.log(Level.WARNING, "IO Error occurred in fetching dynamic power settings", e);
			logError(RFIDResults.RFID_COMM_SEND_ERROR,"IO Error occurred in fetching dynamic power settings");
			return RFIDResults.RFID_COMM_SEND_ERROR;
		} finally {
			releaseOperationLock();
		}
	}

	@Override
	public RFIDResults GetDeviceVersionInfo(int antennaID, HashMap<String,String> versionInfo)
	{
		logger.log(Level.INFO, "GetDeviceVersionInfo");
		if (acquireOperationLock() == false) {
			logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE,"LOCK_ACQUIRE_FAILURE in GetDeviceVersionInfo");
			return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
		}
		logError(RFIDResults.RFID_API_SUCCESS,"");
		try {
			Command_GetVersion cmd_GetVersion = new Command_GetVersion();

			// Emptied before the request so that entries from an earlier call cannot mix with this
			// reply, which is read back from ResponseHandler.versionInfo after GetStatus.
			ResponseHandler.versionInfo.clear();
			sendCommand(cmd_GetVersion);
			RFIDResults ret = GetStatus("GetVersion", null);
			if (ret == RFIDResults.RFID_API_SUCCESS) {
				// Copies the entries in key order. Keys that are already in the caller's map are
				// replaced, and keys this reply lacks are kept.
				TreeMap<String, String> ver_info_sorted = new TreeMap<String, String>(ResponseHandler.versionInfo);
				for (Map.Entry<String, String> entry : ver_info_sorted.entrySet())
				{
					if(versionInfo.containsKey(entry.getKey()))
					{
						versionInfo.remove(entry.getKey());
					}
					versionInfo.put(entry.getKey(), entry.getValue());
				}
			}
			logger.log(Level.INFO, "GetDeviceVersionInfo results : " + ret);
			return ret;
		} catch (IOException e) {
			logger.log(Level.WARNING, "IO Error occurred in sending getVersion command", e);
			logError(RFIDResults.RFID_COMM_SEND_ERROR,"IO Error occurred in sending getVersion command");
			return RFIDResults.RFID_COMM_SEND_ERROR;
		} finally {
			releaseOperationLock();
		}
	}

	
	@Override
	public RFIDResults GetDllVersionInfo(VERSION_INFO versionInfo) {
		// Needs no lock and no device traffic, so it succeeds even while another operation holds
		// the lock.
		logger.log(Level.INFO, "GetDllVersionInfo " + versionInfo);
		versionInfo.dllVersion = ApiVersion.versionName;
		return RFIDResults.RFID_API_SUCCESS;
	}

	@Override
	public RFIDResults GetAttribute(int antennaID, int attnum, AttributeInfo atribInfo)
	{
		logger.log(Level.INFO, "GetAttribute");
		if (acquireOperationLock() == false) {
			logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE,"LOCK_ACQUIRE_FAILURE in GetAttribute");
			return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
		}
		logError(RFIDResults.RFID_API_SUCCESS,"");
		try {
			Command_GetAttrInfo getAttributeInfo = new Command_GetAttrInfo();
			getAttributeInfo.setattnum(attnum);

			sendCommand(getAttributeInfo);
			RFIDResults ret = GetStatus("GetAttrInfo", null);
			if (ret == RFIDResults.RFID_API_SUCCESS) {
				// The reply is read from the shared ResponseHandler.attributeInfo. It is copied out
				// while the lock is still held, before another command can overwrite it.
				atribInfo.setAttNum(ResponseHandler.attributeInfo.AttNum);
				atribInfo.setLength(ResponseHandler.attributeInfo.Length);
				atribInfo.setOffset(ResponseHandler.attributeInfo.Offset);
				atribInfo.setPropertyVal(ResponseHandler.attributeInfo.propertyVal);
				atribInfo.setType(ResponseHandler.attributeInfo.Type);
				atribInfo.setValue(ResponseHandler.attributeInfo.Value);
			}
			logger.log(Level.INFO, "GetAttribute results : " + ret);
			return ret;

		} catch (IOException e) {
			logger.log(Level.WARNING, "IO Error occurred in sending getAttrInfo command", e);
			logError(RFIDResults.RFID_COMM_SEND_ERROR,"IO Error occurred in sending getAttrInfo command");
			return RFIDResults.RFID_COMM_SEND_ERROR;
		} finally {
			releaseOperationLock();
		}
	}

	@Override
	public RFIDResults SetAttribute(int antennaID, SetAttribute atribInfo)
	{
		logger.log(Level.INFO, "SetAttribute");
		if (acquireOperationLock() == false) {
			logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE,"LOCK_ACQUIRE_FAILURE in SetAttribute");
			return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
		}
		logError(RFIDResults.RFID_API_SUCCESS,"");
		try {
			Command_SetAttr setAttributeInfo = new Command_SetAttr();

			setAttributeInfo.setattnum(atribInfo.getAttnum());
			setAttributeInfo.setattvalue(Integer.parseInt(atribInfo.getAttvalue()));
			setAttributeInfo.setatttype(atribInfo.getAtttype());
			setAttributeInfo.setoffset(atribInfo.getOffset());

			sendCommand(setAttributeInfo);
			return GetStatus("SetAttr", null);

		} catch (IOException e) {
			logger.log(Level.WARNING, "IO Error occurred in sending setAttrInfo command", e);
			logError(RFIDResults.RFID_COMM_SEND_ERROR,"IO Error occurred in sending setAttrInfo command");
			return RFIDResults.RFID_COMM_SEND_ERROR;
		} finally {
			releaseOperationLock();
		}
	}

	
	@Override
	public RFIDResults SaveConfig(int antennaID,CONFIG_MODE flag)
	{
		logger.log(Level.INFO, "SaveConfig");
		if (acquireOperationLock() == false) {
			logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE,"LOCK_ACQUIRE_FAILURE in SaveConfig");
			return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
		}
		logError(RFIDResults.RFID_API_SUCCESS,"");
		try {
			Command_ChangeConfig changeConfig = new Command_ChangeConfig();
			
			// Any other option leaves the mode unset, but the command is still sent.
			switch(flag.ordinal)
			{
				case 0: changeConfig.setMode(ENUM_CHANGE_CONFIG_MODE.SAVE_CONFIG);break;
				case 1:changeConfig.setMode(ENUM_CHANGE_CONFIG_MODE.RESTORE_FACTORY_DEFAULTS); break;
				default: break;
			}
			
			sendCommand(changeConfig);
			return GetStatus("ChangeConfig", null);

		} catch (IOException e) {
			logger.log(Level.WARNING, "IO Error occurred in sending changeConfig command", e);
			logError(RFIDResults.RFID_COMM_SEND_ERROR,"IO Error occurred in sending changeConfig command");
			return RFIDResults.RFID_COMM_SEND_ERROR;
		} finally {
			releaseOperationLock();
		}
	}

    @Override
    public RFIDResults ResetConfigToFactoryDefaults(int all) {
        logger.log(Level.INFO, "ResetConfigToFactoryDefaults");
    	if(acquireOperationLock()) {
            logError(RFID_API_SUCCESS, "");
            try {
                Command_ChangeConfig cmd = new Command_ChangeConfig();
                cmd.setMode(ENUM_CHANGE_CONFIG_MODE.RESTORE_FACTORY_DEFAULTS);
                // Success here means only that the command was sent. No reply is awaited.
                sendCommand(cmd);
                return RFID_API_SUCCESS;
            } catch (IOException e) {
                logger.log(Level.WARNING, "IO Error occurred in sending changeConfig RESTORE_FACTORY_DEFAULTS command", e);
                logError(RFID_COMM_SEND_ERROR, "IO Error occurred in sending changeConfig RESTORE_FACTORY_DEFAULTS command");
                return RFID_COMM_SEND_ERROR;
            } finally {
                releaseOperationLock();
            }
        }else {
            logError(RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in ResetConfigToFactoryDefaults");
            return RFID_API_LOCK_ACQUIRE_FAILURE;
        }
    }

    @Override
    public RFIDResults SetDefaultConfigurations(int all, Antennas.AntennaRfConfig antennaRfConfig,
                                                Antennas.SingulationControl singulationControl,
                                                TagStorageSettings tagStorageSettings,
                                                boolean tagSelectCriteria,
                                                boolean dynamicPower,
                                                SetAttribute[] setAttributeList) {
        // Initialize result to success.
        RFIDResults result = RFID_API_SUCCESS;
        if (acquireOperationLock()) {
            // Create a single instance of each command.
            Command_SetAntennaConfiguration antennaConfigCmd = new Command_SetAntennaConfiguration();
            Command_SetSelectRecords selectRecordCmd = new Command_SetSelectRecords();
            // The select-record array holds one slot, and nothing here fills it.
            selectRecordCmd.SelectRecord = new Param_SelectRecord[1];
            Command_SetDynamicPower dynamicPowerCmd = new Command_SetDynamicPower();

            // Configure each command as appropriate.
            if (dynamicPower) {
                dynamicPowerCmd.setEnable(true);
            } else {
                dynamicPowerCmd.setDisable(true);
            }
            if (antennaRfConfig != null) {
                antennaConfigCmd.setPower(getPowerLevel(antennaRfConfig.getTransmitPowerIndex()));
                antennaConfigCmd.setTari((int) antennaRfConfig.getTari());
                // The index is narrowed to short, so values above 32767 wrap.
                antennaConfigCmd.setLinkProfileIndex((short) (int) antennaRfConfig.getrfModeTableIndex());
            }

            // Both triggers are set to immediate and are always sent, whatever flags are passed.
            StartTrigger immediate = new StartTrigger();
            immediate.setTriggerType(START_TRIGGER_TYPE.START_TRIGGER_TYPE_IMMEDIATE);

            StopTrigger stopImmediate = new StopTrigger();
            stopImmediate.setTriggerType(STOP_TRIGGER_TYPE.STOP_TRIGGER_TYPE_IMMEDIATE);
            StringBuilder logBuilder = new StringBuilder();
            try {
                if (antennaRfConfig != null) {
                    sendCommand(antennaConfigCmd);
                    logBuilder.append(ASCIIProcessor.getCommandString(antennaConfigCmd));
                }
                if (singulationControl != null) {
                    sendCommand(buildQueryParams(singulationControl));
                    // The log string is built from a second command instance, produced by the same
                    // builder.
                    logBuilder.append(ASCIIProcessor.getCommandString(buildQueryParams(singulationControl)));
                }
                if (tagStorageSettings != null) {
                    sendCommand(buildReportConfig(tagStorageSettings));
                    logBuilder.append(ASCIIProcessor.getCommandString(buildReportConfig(tagStorageSettings)));
                }
                if (tagSelectCriteria) {
                    sendCommand(selectRecordCmd);
                    logBuilder.append(ASCIIProcessor.getCommandString(selectRecordCmd));
                }
            } catch (IOException e){
                // A send failure here returns before any reply is read. Commands already sent stay
                // applied on the reader, and the lock is released by hand because this block has
                // no finally.
                releaseOperationLock();
                logger.log(Level.WARNING, "IO Error occurred in sending changeConfig RESTORE_FACTORY_DEFAULTS command", e);
                return RFID_COMM_SEND_ERROR;
            }
            try {

                sendCommand(dynamicPowerCmd);
                logBuilder.append(ASCIIProcessor.getCommandString(dynamicPowerCmd));

                sendCommand(buildStartTrigger(immediate));
                logBuilder.append(ASCIIProcessor.getCommandString(buildStartTrigger(immediate)));

                sendCommand(buildStopTrigger(stopImmediate));
                logBuilder.append(ASCIIProcessor.getCommandString(buildStopTrigger(stopImmediate)));

                if (setAttributeList != null) {
                    // One SetAttr command is sent per entry. The reply loop below expects exactly
                    // one reply per entry, in the same order.
                    for (SetAttribute attr : setAttributeList) {
                        // Create Command_SetAttr instance and set its parameters.
                        Command_SetAttr singleSettingAttr = new Command_SetAttr();
                        singleSettingAttr.setattnum(attr.getAttnum());
                        singleSettingAttr.setattvalue(Integer.parseInt(attr.getAttvalue()));
                        singleSettingAttr.setatttype(attr.getAtttype());
                        singleSettingAttr.setoffset(attr.getOffset());
                        sendCommand(singleSettingAttr);
                        logBuilder.append(ASCIIProcessor.getCommandString(singleSettingAttr));
                    }
                }
                // Only the length of the combined command text is logged, not the text itself.
                logger.log(Level.INFO, "SetDefaultConfigurations length: " + logBuilder.toString().length());

                // Replies are awaited in the order the commands were sent above, and each one is
                // awaited only if its command was sent. Any change to the send sequence must be
                // mirrored here. result keeps only the first failing reply; later replies are
                // still read.
                RFIDResults respResult = result;
                if (antennaRfConfig != null) {
                    respResult = GetStatus("SetAntennaConfiguration", (Command)null);
                    if ((respResult != RFID_API_SUCCESS) && (result == RFID_API_SUCCESS)) result = respResult;
                }

                // When this command was skipped, the check below re-tests the previous reply.
                // Because result already holds the first failure, repeating that check changes
                // nothing.
                if (singulationControl != null) {
                    respResult = GetStatus("SetQueryParams", (Command)null);
                }
                if ((respResult != RFID_API_SUCCESS) && (result == RFID_API_SUCCESS)) result = respResult;

                if (tagStorageSettings != null) {
                    respResult = GetStatus("SetReportConfig", (Command)null);
                }
                if ((respResult != RFID_API_SUCCESS) && (result == RFID_API_SUCCESS)) result = respResult;

                if (tagSelectCriteria) {
                    respResult = GetStatus("SetSelectRecords", (Command)null);
                }
                if ((respResult != RFID_API_SUCCESS) && (result == RFID_API_SUCCESS)) result = respResult;

                respResult = GetStatus("setdynamicpower", (Command)null);
                if ((respResult != RFID_API_SUCCESS) && (result == RFID_API_SUCCESS)) result = respResult;

                respResult = GetStatus("SetStartTrigger", (Command)null);
                if ((respResult != RFID_API_SUCCESS) && (result == RFID_API_SUCCESS)) result = respResult;

                respResult = GetStatus("SetStopTrigger", (Command)null);
                if ((respResult != RFID_API_SUCCESS) && (result == RFID_API_SUCCESS)) result = respResult;

                if (setAttributeList != null) {
                    for (SetAttribute attr : setAttributeList) {
                        respResult = GetStatus("SetAttr", (Command)null);
                        if ((respResult != RFID_API_SUCCESS) && (result == RFID_API_SUCCESS)) result = respResult;
                    }
                }
            } catch (IOException e) {
                releaseOperationLock();
                logger.log(Level.WARNING, "IO Error occurred in sending changeConfig RESTORE_FACTORY_DEFAULTS command", e);
                return RFID_COMM_SEND_ERROR;
            }
            releaseOperationLock();
            return result;
        } else{
                return RFID_API_LOCK_ACQUIRE_FAILURE;
            }
    }

    @Override
    public RFIDResults GetRegulatoryConfig(int all, RegulatoryConfig regulatoryConfig)
    {
        logger.log(Level.INFO, "GetRegulatoryConfig");
    	if(acquireOperationLock()) {
            logError(RFID_API_SUCCESS, "");
            RFIDResults results;
            try {
                // Requests the current setting, and the reply fills cmd. That is why its getters
                // are read only after a successful result.
                sendConfig(COMMAND_TYPE.COMMAND_SETREGULATORY, CONFIG_TYPE.CURRENT);
                Command_SetRegulatory cmd = new Command_SetRegulatory();
                results = GetStatus("SetRegulatory", cmd);

                if (results == RFID_API_SUCCESS) {
                    regulatoryConfig.setRegion(cmd.getregion());
                    // For region "NA", compared ignoring case, only the region is copied, and
                    // hopping and channels are left as they were.
                    if (!cmd.getregion().equalsIgnoreCase("NA")) {
                        regulatoryConfig.setIsHoppingOn(cmd.gethoppingon());
                        // The channel list is split on single spaces after trimming. Doubled
                        // spaces would yield empty entries.
                        regulatoryConfig.setEnabledChannels(cmd.getenabledchannels().trim().split(" "));
                    }
                }
                logger.log(Level.INFO, "GetRegulatoryConfig results : " + results);

            } catch (IOException e) {
                logger.log(Level.WARNING, "IO Error occurred in fetching regulatory settings", e);
                logError(RFID_COMM_SEND_ERROR, "IO Error occurred in fetching regulatory settings");
                return RFID_COMM_SEND_ERROR;
            }finally {
                releaseOperationLock();
            }
    		return results;
        }else{
            logError(RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in GetRegulatoryConfig");
            return RFID_API_LOCK_ACQUIRE_FAILURE;
        }
    }

    @Override
    public RFIDResults SetRegulatoryConfig(int all, RegulatoryConfig regulatoryConfig) {
        logger.log(Level.INFO, "SetRegulatoryConfig");
        if(acquireOperationLock()) {
            logError(RFID_API_SUCCESS, "");
            RFIDResults result = RFID_API_SUCCESS;
            try {
                Command_SetRegulatory cmd = new Command_SetRegulatory();
                cmd.setregion(regulatoryConfig.getRegion());

                Command_GetRegion getregioncmd = new  Command_GetRegion();
                getregioncmd.setregion(regulatoryConfig.getRegion());
                sendCommand(getregioncmd);
                // The cached regulatory response is consulted only after GetRegion for the
                // requested region succeeds. If it fails, SetRegulatory is never sent and the
                // GetRegion result is returned.
                RFIDResults res = GetStatus("GetRegion", (Command)null);
                if(res == RFID_API_SUCCESS) {
                    // When the region does not allow hopping changes, only the region is sent and
                    // the hopping and channel fields are left unset.
                    if (ResponseHandler.regulatoryConfig.HoppingConfigurable) {
                        if (regulatoryConfig.isHoppingon()) {
                            cmd.sethoppingon(true);
                            cmd.sethoppingoff(false);
                        } else {
                            cmd.sethoppingon(false);
                            cmd.sethoppingoff(true);
                        }
                        String channelsStr = "";
                        for (int i = 0; i < regulatoryConfig.getEnabledchannels().length; i++) {
                            channelsStr += regulatoryConfig.getEnabledchannels()[i] + " ";
                        }
                        // Joins the channels with commas. For example, {"1","2","3"} becomes "1 2
                        // 3 " and then "1,2,3". An empty array gives an empty string.
                        channelsStr = channelsStr.trim().replaceAll(" ", ",");
                        cmd.setenabledchannels(channelsStr);
                    }
                    sendCommand(cmd);
                    res = GetStatus("SetRegulatory", (Command)null);
                }
                result = res;
                logger.log(Level.INFO, "SetRegulatoryConfig results : " + res);
            } catch (IOException e) {
                logger.log(Level.WARNING, "IO Error occurred in sending commands ", e);
                logError(RFID_COMM_SEND_ERROR, "IO Error occurred in sending commands");
                return RFID_COMM_SEND_ERROR;
            }finally {
                releaseOperationLock();
            }
            return result;
        }else{
            logError(RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in SetRegulatoryConfig");
            return RFID_API_LOCK_ACQUIRE_FAILURE;
        }
    }

    @Override
    public RFIDResults GetRegionInfo(int all, RegionInfo regionInfo) {
        logger.log(Level.INFO, "GetRegionInfo");
        if(acquireOperationLock()) {
            logError(RFID_API_SUCCESS, "");
            RFIDResults result = RFID_API_SUCCESS;

            try {
                Command_GetRegion cmd = new  Command_GetRegion();
                cmd.setregion(regionInfo.m_sRegionCode);
                sendCommand(cmd);
                result = GetStatus("GetRegion", (Command)null);
                if(result == RFID_API_SUCCESS) {
                    Response_RegulatoryConfig response;
                    response = ResponseHandler.regulatoryConfig;
                    regionInfo.m_bHoppingConfigurable = response.HoppingConfigurable;
                    // Split on single spaces, so doubled spaces in the cached list yield empty
                    // entries.
                    regionInfo.m_SupportedChannels = response.SupportedChannels.trim().split(" ");
                }
                logger.log(Level.INFO, "GetRegionInfo results : " + result);
            } catch (IOException e) {
                logger.log(Level.WARNING, "IO Error occurred in sending GetRegion command", e);
                logError(RFID_COMM_SEND_ERROR, "IO Error occurred in sending GetRegion command");
                return RFID_COMM_SEND_ERROR;
            }finally {
                releaseOperationLock();
            }

            return result;
        }else{
            logError(RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in GetRegionInfo");
            return RFID_API_LOCK_ACQUIRE_FAILURE;
        }
    }

    @Override
    public RFIDResults GetAntennaConfig(int all, short antennaId,
                                        Antennas.Config singulationConfig,
                                        Antennas.AntennaRfConfig rfConfig,
                                        Antennas.RFMode rfMode) {
        logger.log(Level.INFO, "GetAntennaConfig");
    	if(acquireOperationLock()) {
            logError(RFID_API_SUCCESS, "");
            RFIDResults result = RFID_API_SUCCESS;
            try {
                sendConfig(COMMAND_TYPE.COMMAND_SETANTENNACONFIGURATION, CONFIG_TYPE.CURRENT);
                Command_SetAntennaConfiguration cmd= new Command_SetAntennaConfiguration();
                result = GetStatus("SetAntennaConfiguration", cmd);
                if (result == RFID_API_SUCCESS) {
                    short rspPower = 0;
                    int MinPower = 0;
                    int MaxPower = 0;
                    int PowerSteps = 0;
                    if(ResponseHandler.capabilities.containsKey("MIN_POWER")){
                        MinPower = Integer.parseInt(ResponseHandler.capabilities.get("MIN_POWER"));
                    }
                    if(ResponseHandler.capabilities.containsKey("MAX_POWER")){
                        MaxPower = Integer.parseInt(ResponseHandler.capabilities.get("MAX_POWER"));
                    }
                    if(ResponseHandler.capabilities.containsKey("POWER_STEPS")){
                        PowerSteps = Integer.parseInt(ResponseHandler.capabilities.get("POWER_STEPS"));
                    }
                    // Find the power index whose stepped value matches the reported power.
                    int pow = MinPower;
                    // The loop covers at most MAX_POWER - MIN_POWER + 1 steps. A missing
                    // capability reads as 0.
                    for(int i=0;i<(MaxPower-MinPower+1);i++){
                        if (pow==cmd.getPower()){
                            rspPower = (short)i;
                            break;
                        }
                        pow +=PowerSteps;
                    }
                    // Only the first non-null target is filled, in the order singulation, RF
                    // config, RF mode.
                    if (singulationConfig != null) {
                        singulationConfig.setTransmitPowerIndex(rspPower);
                    } else if (rfConfig != null) {
                        rfConfig.setTransmitPowerIndex(rspPower);
                        rfConfig.setTari(cmd.getTari());
                        rfConfig.setrfModeTableIndex(cmd.getLinkProfileIndex());
                    } else if (rfMode != null) {
                        rfMode.setTableIndex(cmd.getLinkProfileIndex());
                        rfMode.setTari(cmd.getTari());
                    }
                }

                logger.log(Level.INFO, "GetAntennaConfig results : " + result);
            } catch (IOException e) {
                logger.log(Level.WARNING, "IO Error occurred in fetching antennaconfiguration", e);
                logError(RFID_COMM_SEND_ERROR, "IO Error occurred in fetching antennaconfiguration");
                return RFID_COMM_SEND_ERROR;
            }finally {
                releaseOperationLock();
            }
    		return result;
        }else{
            logError(RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in GetAntennaConfig");
            return RFID_API_LOCK_ACQUIRE_FAILURE;
        }
    }

    @Override
    public RFIDResults SetAntennaConfig(int all, short antennaId,
                                        Antennas.Config singulationConfig,
                                        Antennas.AntennaRfConfig rfConfig,
                                        Antennas.RFMode rfMode) {
        logger.log(Level.INFO, "SetAntennaConfig");
    	if(acquireOperationLock()) {
            logError(RFID_API_SUCCESS, "");
            RFIDResults result = RFID_API_SUCCESS;
            int MaxPower = 0;

            if(ResponseHandler.capabilities.containsKey("MAX_POWER")){
                MaxPower = Integer.parseInt(ResponseHandler.capabilities.get("MAX_POWER"));
            }
            try {

                    sendConfig(COMMAND_TYPE.COMMAND_SETANTENNACONFIGURATION, CONFIG_TYPE.CURRENT);

                    Command_SetAntennaConfiguration cmd = new Command_SetAntennaConfiguration();

                    // The current configuration is fetched into cmd first. Only the fields chosen
                    // below are overwritten, so every other field is sent back with its present
                    // value.
                    result = GetStatus("SetAntennaConfiguration", cmd);
                    if (result == RFID_API_SUCCESS) {
                        if (singulationConfig != null) {
                            // Indexes above MAX_POWER are rejected. If that capability is missing,
                            // MaxPower is 0 and any index above 0 is rejected. The finally block
                            // still releases the lock on this early return.
                            if(singulationConfig.getTransmitPowerIndex()>MaxPower) return RFID_API_PARAM_OUT_OF_RANGE;
                            cmd.setPower(getPowerLevel(singulationConfig.getTransmitPowerIndex()));
                        } else if (rfConfig != null) {
                            if(rfConfig.getTransmitPowerIndex()>MaxPower) {
                                return RFID_API_PARAM_OUT_OF_RANGE;
                            }
                            cmd.setPower(getPowerLevel(rfConfig.getTransmitPowerIndex()));
                            cmd.setTari((int) rfConfig.getTari());
                            cmd.setLinkProfileIndex((short) (int) rfConfig.getrfModeTableIndex());
                        } else if (rfMode != null) {
                            cmd.setLinkProfileIndex((short) rfMode.getTableIndex());
                            cmd.setTari(rfMode.getTari());
                        }

                        sendCommand(cmd);
                        // This returns from inside the try, so the finally block releases the
                        // lock. Only one of the three config objects is applied, checked in the
                        // order singulation, RF config, RF mode.
                        return GetStatus("SetAntennaConfiguration", (Command)null);
                    }

            } catch (IOException e) {
                logger.log(Level.WARNING, "IO Error occurred in sending antennaconfiguration command", e);
                logError(RFID_COMM_SEND_ERROR, "IO Error occurred in sending antennaconfiguration command");
                return RFID_COMM_SEND_ERROR;
            }finally {
                releaseOperationLock();
            }
    		return result;
        }else{
            logError(RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in SetAntennaConfig");
            return RFID_API_LOCK_ACQUIRE_FAILURE;
        }
    }

    @Override
    public int AddPreFilter(int readerID, short antennaID, PRE_FILTER selectCriteria, int[] length) {
        logger.log(Level.INFO, "AddPreFilter");
        if (!this.acquireOperationLock()) {
            this.logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in AddPreFilter");
            return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE.getValue();
        } else {
            this.logError(RFIDResults.RFID_API_SUCCESS, "");

            int resultValue;
            try {
                this.sendConfig(COMMAND_TYPE.COMMAND_SETSELECTRECORDS, CONFIG_TYPE.CURRENT);
                Command_SetSelectRecords getSelectCmd = new Command_SetSelectRecords();
                // The current records are read back into getSelectCmd. They are then copied so the
                // new record is appended rather than replacing them.
                RFIDResults results = this.GetStatus("SetSelectRecords", getSelectCmd);
                if (results != RFIDResults.RFID_API_SUCCESS) {
                    logger.log(Level.INFO, "AddPreFilter results value: " + results.getValue());
                    int failureValue = results.getValue();
                    return failureValue;
                } else {
                    if (selectCriteria.filterAction == FILTER_ACTION.FILTER_ACTION_STATE_AWARE) {
                        Param_SelectRecord param = this.buildSelectRecord(selectCriteria);
                        Command_SetSelectRecords setSelectCmd = new Command_SetSelectRecords();
                        int currentSelectCriteriaNum = 0;
                        if (getSelectCmd.SelectRecord != null) {
                            currentSelectCriteriaNum = getSelectCmd.SelectRecord.length;
                        }

                        // With four records already stored the call is rejected, so this path
                        // never sends more than four.
                        if (currentSelectCriteriaNum == 4) {
                            this.logError(RFIDResults.RFID_FILTER_MAX_FILTERS_EXCEEDED, "Exceeded maximum number of filters");
                            resultValue = RFIDResults.RFID_FILTER_MAX_FILTERS_EXCEEDED.getValue();
                            return resultValue;
                        }

                        setSelectCmd.SelectRecord = new Param_SelectRecord[currentSelectCriteriaNum + 1];

                        for(int i = 0; i < currentSelectCriteriaNum; ++i) {
                            setSelectCmd.SelectRecord[i] = getSelectCmd.SelectRecord[i];
                        }

                        setSelectCmd.SelectRecord[currentSelectCriteriaNum] = param;
                        // length[0] receives the index of the new filter, which is the count
                        // before adding. With two existing records the new one lands at index 2
                        // and length[0] is 2.
                        length[0] = currentSelectCriteriaNum;
                        doSelect = true;
                        this.sendCommand(setSelectCmd);
                        // The command went out just above, so null is passed and only its reply is
                        // awaited.
                        RFIDResults setResult = this.GetStatus("SetSelectRecords", (Command)null);
                        return setResult.getValue();
                    }

                    if (selectCriteria.filterAction != FILTER_ACTION.FILTER_ACTION_STATE_AWARE) {
                        this.logError(RFIDResults.RFID_API_PARAM_ERROR, "StateAware filter action not set");
                    } else if (selectCriteria.filterAction == FILTER_ACTION.FILTER_ACTION_STATE_UNAWARE) {
                        this.logError(RFIDResults.RFID_API_PARAM_ERROR, "StateUnAware filter action not supported");
                    }

                    resultValue = RFIDResults.RFID_API_PARAM_ERROR.getValue();
                }
            } catch (IOException e) {
                logger.log(Level.WARNING, "IO Error occurred in fetching setselectrecords settings", e);
                this.logError(RFIDResults.RFID_COMM_SEND_ERROR, "IO Error occurred in fetching setselectrecords settings");
                return RFIDResults.RFID_COMM_SEND_ERROR.getValue();
            } finally {
                this.releaseOperationLock();
            }

            return resultValue;
        }
    }

    @Override
    public int AddPreFilter(int readerID, PRE_FILTER[] selectCriterias, Antennas.SingulationControl singulationCtrl) {
        logger.log(Level.INFO, "AddPreFilter Array");
        if (!this.acquireOperationLock()) {
            this.logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in AddPreFilter");
            return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE.getValue();
        } else {
            this.logError(RFIDResults.RFID_API_SUCCESS, "");

            RFIDResults setQParamResp;
            try {
                Command_SetSelectRecords setSelectCmd = new Command_SetSelectRecords();
                int selectCriteriaCount = selectCriterias.length;
                // The array has one slot more than selectCriterias. The last slot is left null.
                setSelectCmd.SelectRecord = new Param_SelectRecord[selectCriteriaCount + 1];

                for(int i = 0; i < selectCriteriaCount; ++i) {
                    Param_SelectRecord param = this.buildSelectRecord(selectCriterias[i]);
                    setSelectCmd.SelectRecord[i] = param;
                }

                doSelect = true;
                // Both commands are sent before either reply is collected. The replies are then
                // collected in the same order, SetSelectRecords first.
                this.sendCommand(setSelectCmd);
                if (singulationCtrl != null) {
                    this.sendCommand(this.buildQueryParams(singulationCtrl));
                }

                setQParamResp = RFIDResults.RFID_API_SUCCESS;
                RFIDResults setSelectRecResp = this.GetStatus("SetSelectRecords", (Command)null);
                if (setSelectRecResp != RFIDResults.RFID_API_SUCCESS) {
                    setQParamResp = setSelectRecResp;
                }

                // When singulationCtrl is given, the returned value is the SetQueryParams result.
                // Otherwise it is the SetSelectRecords result.
                if (singulationCtrl != null) {
                    setQParamResp = this.GetStatus("SetQueryParams", (Command)null);
                }
            } catch (IOException e) {
                logger.log(Level.WARNING, "IO Error occurred in fetching setselectrecords settings", e);
                this.logError(RFIDResults.RFID_COMM_SEND_ERROR, "IO Error occurred in fetching setselectrecords settings");
                return RFIDResults.RFID_COMM_SEND_ERROR.getValue();
            } finally {
                this.releaseOperationLock();
            }

            return setQParamResp.getValue();
        }
    }

    @Override
    public RFIDResults DeleteAllPreFilters(int readerID) {
        logger.log(Level.INFO, "DeleteAllPreFilters");
        if (!this.acquireOperationLock()) {
            this.logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in DeleteAllPreFilters");
            return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
        } else {
            this.logError(RFIDResults.RFID_API_SUCCESS, "");

            RFIDResults errorResult;
            try {
                Command_SetSelectRecords getSelectCmd = new Command_SetSelectRecords();
                // A one-element array with a null entry is what this class sends to clear every
                // select record. doSelect stays set unless the reader reports success.
                getSelectCmd.SelectRecord = new Param_SelectRecord[1];
                this.sendCommand(getSelectCmd);
                RFIDResults results = this.GetStatus("SetSelectRecords", (Command)null);
                if (results == RFIDResults.RFID_API_SUCCESS) {
                    doSelect = false;
                }

                return results;
            } catch (IOException e) {
                logger.log(Level.WARNING, "IO Error occurred in sending commands", e);
                this.logError(RFIDResults.RFID_COMM_SEND_ERROR, "IO Error occurred in sending commands");
                errorResult = RFIDResults.RFID_COMM_SEND_ERROR;
            } finally {
                this.releaseOperationLock();
            }

            return errorResult;
        }
    }

    @Override
    public int DeletePreFilter(int readerID, short antennaID, int filterIndex) {
        logger.log(Level.INFO, "DeletePreFilter");
        if (!this.acquireOperationLock()) {
            this.logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in DeletePreFilter");
            return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE.getValue();
        } else {
            this.logError(RFIDResults.RFID_API_SUCCESS, "");

            int invalidIndexValue;
            try {
                this.sendConfig(COMMAND_TYPE.COMMAND_SETSELECTRECORDS, CONFIG_TYPE.CURRENT);
                Command_SetSelectRecords getSelectCmd = new Command_SetSelectRecords();
                RFIDResults results = this.GetStatus("SetSelectRecords", getSelectCmd);
                if (results != RFIDResults.RFID_API_SUCCESS) {
                    logger.log(Level.INFO, "DeletePreFilter results value: " + results.getValue());
                    return results.getValue();
                }

                // Any index outside 0 to length-1, or an empty reader list, falls through to
                // RFID_FILTER_INVALID_INDEX without sending anything.
                if (getSelectCmd.SelectRecord != null && filterIndex >= 0 && filterIndex < getSelectCmd.SelectRecord.length) {
                    // Removing the only record is done the same way as DeleteAllPreFilters, with a
                    // one-element array holding no record. doSelect is cleared only if the reader
                    // accepts it.
                    if (getSelectCmd.SelectRecord.length == 1) {
                        Command_SetSelectRecords setSelectCmd = new Command_SetSelectRecords();
                        setSelectCmd.SelectRecord = new Param_SelectRecord[1];
                        this.sendCommand(setSelectCmd);
                        RFIDResults clearResult = this.GetStatus("SetSelectRecords", (Command)null);
                        if (clearResult == RFIDResults.RFID_API_SUCCESS) {
                            doSelect = false;
                        }

                        return clearResult.getValue();
                    }

                    Command_SetSelectRecords setSelectCmd = new Command_SetSelectRecords();
                    ArrayList<Param_SelectRecord> selectRecords = new ArrayList<>();
                    Collections.addAll(selectRecords, getSelectCmd.SelectRecord);
                    // filterIndex is an int, so this removes by position, not by value. With three
                    // records and filterIndex 1, records 0 and 2 are sent back in that order.
                    selectRecords.remove(filterIndex);
                    selectRecords.trimToSize();
                    setSelectCmd.SelectRecord = new Param_SelectRecord[getSelectCmd.SelectRecord.length - 1];
                    selectRecords.toArray(setSelectCmd.SelectRecord);
                    this.sendCommand(setSelectCmd);
                    RFIDResults res = this.GetStatus("SetSelectRecords", (Command)null);
                    return res.getValue();
                }

                this.logError(RFIDResults.RFID_FILTER_INVALID_INDEX, "");
                invalidIndexValue = RFIDResults.RFID_FILTER_INVALID_INDEX.getValue();
            } catch (IOException e) {
                logger.log(Level.WARNING, "IO Error occurred in sending commands", e);
                this.logError(RFIDResults.RFID_COMM_SEND_ERROR, "IO Error occurred in sending commands");
                return RFIDResults.RFID_COMM_SEND_ERROR.getValue();
            } finally {
                this.releaseOperationLock();
            }

            return invalidIndexValue;
        }
    }

    @Override
    public String GetErrorDescription(RFIDResults code) {
        return code.toString();
    }

    @Override
    public RFIDResults GetLastErrorInfo(int readerID, ERROR_INFO hostSysTime) {
        // With no error entry stored, nothing is copied and RFID_API_UNKNOWN_ERROR is returned.
        ERROR_INFO source = this.errorLog;
        if (source == null) {
            return RFIDResults.RFID_API_UNKNOWN_ERROR;
        } else {
            hostSysTime.vendorMessage = source.vendorMessage;
            hostSysTime.statusDesc = source.statusDesc;
            hostSysTime.rfidStatusCode = source.rfidStatusCode;
            hostSysTime.enumRfidStatusCode = source.enumRfidStatusCode;
            // hostSysTime.errorTimeStamp must already exist. Its fields are overwritten in place and
            // the caller's object is not replaced.
            SYSTEMTIME target = hostSysTime.errorTimeStamp;
            SYSTEMTIME sourceTime = source.errorTimeStamp;
            target.Year = sourceTime.Year;
            target.Month = sourceTime.Month;
            target.Day = sourceTime.Day;
            target.DayOfWeek = sourceTime.DayOfWeek;
            target.Hour = sourceTime.Hour;
            target.Minute = sourceTime.Minute;
            target.Second = sourceTime.Second;
            target.Milliseconds = sourceTime.Milliseconds;
            return RFIDResults.RFID_API_SUCCESS;
        }
    }

    @Override
    public RFIDResults PurgeTags(int readerID) {
        logger.log(Level.INFO, "PurgeTags");
        if (!this.acquireOperationLock()) {
            this.logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in PurgeTags");
            return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
        } else {
            RFIDResults purgeResult;
            try {
                // Responses already queued are dropped before the purge, so a later read sees only
                // what arrives after it.
                this.responseQueue2.clear();
                Command_PurgeTags cmd = new Command_PurgeTags();
                this.sendCommand(cmd);
                RFIDResults respone = this.GetStatus("PurgeTags", (Command)null);
                logger.log(Level.INFO, "PurgeTags results value: " + respone.getValue());
                purgeResult = respone;
            } catch (IOException e) {
                logger.log(Level.WARNING, "IO Error occurred in sending purgetag command", e);
                this.logError(RFIDResults.RFID_COMM_SEND_ERROR, "IO Error occurred in sending purgetag command");
                return RFIDResults.RFID_COMM_SEND_ERROR;
            } finally {
                this.releaseOperationLock();
            }

            return purgeResult;
        }
    }

    @Override
    public RFIDResults GetBatchedTags(int readerID) {
        // Unlike the filter and purge calls, this runs without the operation lock.
        try {
            Command_GetTags cmd = new Command_GetTags();
            this.sendCommand(cmd);
            RFIDResults respone = this.GetStatus("GetTags", (Command)null);
            logger.log(Level.INFO, "GetBatchedTags results : " + respone);
            return respone;
        } catch (IOException e) {
            logger.log(Level.WARNING, "IO Error occurred in sending getbatchedtag command", e);
            this.logError(RFIDResults.RFID_COMM_SEND_ERROR, "IO Error occurred in sending getbatchedtag command");
            return RFIDResults.RFID_COMM_SEND_ERROR;
        }
    }

	@Override
	protected int RegisterEventNotification(int event, RFID_EVENT_TYPE rfid_event_type, int i2)
	{
		logger.log(Level.INFO, "RegisterEventNotification");
		Command_ProtocolConfig command = new Command_ProtocolConfig();
		command.setEchoOff(true);
		// Event types listed with an immediate return are accepted but send nothing. Any type not
		// listed is rejected with PARAM_ERROR before anything is sent.
		switch (rfid_event_type.getValue()) {
		case 19:
			command.setIncWpaEventNotify(true);
			break;
		case 17:
			command.setIncPowerEventNotify(true);	
			break;
		case 11:
			command.setIncRadioerrorEventNotify(true);
			break;
		case 15:
			command.setIncOperEndSummaryNotify(true);
			break;
		case 9:
				command.setIncDatabaseEventNotify(true);
			break;
		case 14:
				command.setIncTemperatureEventNotify(true);
			break;

		case 12:
			// A substring match on MODEL_NAME, so any model name containing one of these three
			// strings takes the include branch. A missing MODEL_NAME key takes the exclude branch.
			if((ResponseHandler.capabilities.containsKey("MODEL_NAME") && (ResponseHandler.capabilities.get("MODEL_NAME")).contains("RFD8500")) || (ResponseHandler.capabilities.containsKey("MODEL_NAME") && (ResponseHandler.capabilities.get("MODEL_NAME")).contains("RFD40")) || (ResponseHandler.capabilities.containsKey("MODEL_NAME") && (ResponseHandler.capabilities.get("MODEL_NAME")).contains("RFD90"))) {
				command.setInctriggereventnotify(true);
				command.setExctriggereventnotify(false);
			}
			else {
				command.setInctriggereventnotify(false);
				command.setExctriggereventnotify(true);
			}
			
			break;
		case 16:		
			return RFIDResults.RFID_API_SUCCESS.getValue();
		case 5:
			return RFIDResults.RFID_API_SUCCESS.getValue();
		case 8:
			return RFIDResults.RFID_API_SUCCESS.getValue();
		case 18:
			return RFIDResults.RFID_API_SUCCESS.getValue();
		case 1: 
			return RFIDResults.RFID_API_SUCCESS.getValue();
		case 22: 
			return RFIDResults.RFID_API_SUCCESS.getValue();
		case 21: 
			return RFIDResults.RFID_API_SUCCESS.getValue();
		case 4: 
			return RFIDResults.RFID_API_SUCCESS.getValue();
		case 20: 
			return RFIDResults.RFID_API_SUCCESS.getValue();
		default:
			return RFIDResults.RFID_API_PARAM_ERROR.getValue();
		} 
		
		// The command is sent first, and GetStatus then collects the reply. Passing null
		// means there is no command object for the reply to fill; only the result code is used.
		try {        	
			sendCommand(command);
		} catch (IOException err) {
			logger.log(Level.WARNING, LOG_TAG_SENDING_PROTOCOL_CONFIG, err);
			logError(RFIDResults.RFID_COMM_SEND_ERROR, LOG_TAG_SENDING_PROTOCOL_CONFIG);
			return RFIDResults.RFID_COMM_SEND_ERROR.getValue();			
		}        
		return GetStatus(COMMAND_PROTOCOL_CONFIG, (Command) null).getValue();
	}

	@Override
	protected int DeregisterEventNotification(int event, RFID_EVENT_TYPE rfid_event_type) {
		logger.log(Level.INFO, "DeregisterEventNotification");
		Command_ProtocolConfig command = new Command_ProtocolConfig();
		// Unlike registration, echo-off is not set here, and code 20 is not listed, so
		// deregistering it returns PARAM_ERROR.
		switch (rfid_event_type.getValue()) {
		case 19:
			command.setExcWpaEventNotify(true);
			break;
		case 17:
			command.setExcPowerEventNotify(true);	
			break;
		case 11:
			command.setExcRadioerrorEventNotify(true);
			break;
		case 15:
			command.setExcOperEndSummaryNotify(true);
			break;
		case 9:
			command.setExcDatabaseEventNotify(true);
			break;
		case 14:
			command.setExcTemperatureEventNotify(true);
			break;
		case 12:
			command.setExctriggereventnotify(true);
			break;
		case 16:		
			return RFIDResults.RFID_API_SUCCESS.getValue();
		case 5:
			return RFIDResults.RFID_API_SUCCESS.getValue();
		case 8:
			return RFIDResults.RFID_API_SUCCESS.getValue();
		case 18:
			return RFIDResults.RFID_API_SUCCESS.getValue();
		case 1:
			return RFIDResults.RFID_API_SUCCESS.getValue();
		case 22: 
			return RFIDResults.RFID_API_SUCCESS.getValue();
		case 21: 
			return RFIDResults.RFID_API_SUCCESS.getValue();
		case 4: 
			return RFIDResults.RFID_API_SUCCESS.getValue();
		default:
			return RFIDResults.RFID_API_PARAM_ERROR.getValue();
		} 
		try {        	
			sendCommand(command);
		} catch (IOException err) {
			logger.log(Level.WARNING, LOG_TAG_SENDING_PROTOCOL_CONFIG, err);
			logError(RFIDResults.RFID_COMM_SEND_ERROR, LOG_TAG_SENDING_PROTOCOL_CONFIG);
			return RFIDResults.RFID_COMM_SEND_ERROR.getValue();
		}        
		return GetStatus(COMMAND_PROTOCOL_CONFIG, (Command) null).getValue();
	}

	
	@Override
	public RFIDResults getPreFilterList(ArrayList preFilterList)
	{
		logger.log(Level.INFO,"getPreFilterList");
		
		// Records a success result before the command runs; only the failure paths below overwrite
		// it.
		if(acquireOperationLock()){
			logError(RFIDResults.RFID_API_SUCCESS, "");	
			try {
				// The request goes out through sendConfig with CONFIG_TYPE.CURRENT. The empty
				// command object passed to GetStatus is what receives the SelectRecord array.
				sendConfig(COMMAND_TYPE.COMMAND_SETSELECTRECORDS, CONFIG_TYPE.CURRENT);
				Command_SetSelectRecords command = new Command_SetSelectRecords();
				RFIDResults rfIDResults = GetStatus("SetSelectRecords", command);

				if ((rfIDResults == RFIDResults.RFID_API_SUCCESS) && (command.SelectRecord != null)) {
						// Select records stand on the reader, so access commands go out with
						// doSelect set, as after AddPreFilter.
						doSelect = true;
					
						// Results are appended to the caller's list, which is not cleared first.
						// Calling this twice on the same list duplicates the entries.
						for (int i = 0; i < command.SelectRecord.length; i++) {

							PreFilters preFilters = new PreFilters();
							PreFilters.PreFilter preFilter = preFilters.new PreFilter();
							preFilter.setTagPattern(ASCIIUtil.ConvertArrayToString(
									command.SelectRecord[i].getMatchPattern(), "byteArray", "HEX").toString());
							preFilter.setBitOffset(command.SelectRecord[i].getMaskStartPos());
							preFilter.setTagPatternBitCount(command.SelectRecord[i].getMatchLength());

							// A mask bank, target or action value not matched by these switches
							// leaves that field at the PreFilter default rather than failing.
							switch (command.SelectRecord[i].getMaskBank().getEnumValue()) {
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
							switch (command.SelectRecord[i].getTarget().getEnumValue()) {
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
							switch (command.SelectRecord[i].getAction().getEnumValue()) {
							case 0:
								preFilter.StateAwareAction
										.setStateAwareAction(STATE_AWARE_ACTION.STATE_AWARE_ACTION_INV_A_NOT_INV_B);
								break;
							case 1:
								preFilter.StateAwareAction.setStateAwareAction(STATE_AWARE_ACTION.STATE_AWARE_ACTION_INV_A);
								break;
							case 2:
								preFilter.StateAwareAction
										.setStateAwareAction(STATE_AWARE_ACTION.STATE_AWARE_ACTION_NOT_INV_B);
								break;
							case 3:
								preFilter.StateAwareAction
										.setStateAwareAction(STATE_AWARE_ACTION.STATE_AWARE_ACTION_INV_A2BB2A_NOT_INV_A);
								break;
							case 4:
								preFilter.StateAwareAction
										.setStateAwareAction(STATE_AWARE_ACTION.STATE_AWARE_ACTION_INV_B_NOT_INV_A);
								break;
							case 5:
								preFilter.StateAwareAction.setStateAwareAction(STATE_AWARE_ACTION.STATE_AWARE_ACTION_INV_B);
								break;
							case 6:
								preFilter.StateAwareAction
										.setStateAwareAction(STATE_AWARE_ACTION.STATE_AWARE_ACTION_NOT_INV_A);
								break;
							case 7:
								preFilter.StateAwareAction
										.setStateAwareAction(STATE_AWARE_ACTION.STATE_AWARE_ACTION_NOT_INV_A2BB2A);
								break;
							}

							if (command.SelectRecord[i].getDoTruncate()) {
								preFilter.setTruncateAction(TRUNCATE_ACTION.TRUNCATE_ACTION_TRUNCATE);
							} else {
								preFilter.setTruncateAction(TRUNCATE_ACTION.TRUNCATE_ACTION_DO_NOT_TRUNCATE);
							}
							// The index is the record's position in the reply. For example, the
							// third record gets index 2.
							preFilter.setFilterIndex(i);

							preFilterList.add(preFilter);
						}
				}
					logger.log(Level.INFO, "getPreFilterList results : " + rfIDResults);
				// A non-success result or a null SelectRecord returns that result with the list
				// unchanged.
				return rfIDResults;
			} catch (IOException e) {
				logger.log(Level.WARNING, IO_ERROR_PREFITELR, e);
				logError(RFIDResults.RFID_COMM_SEND_ERROR, IO_ERROR_PREFITELR);
				return RFIDResults.RFID_COMM_SEND_ERROR;
			}finally {
				releaseOperationLock();
			}
		}else{
			logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in getPreFilterList");
			return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
		}
		
			
	}

  

	@Override
	public RFIDResults GetReaderPowerState(int nReaderID, READER_POWER_STATE[] pReadePowerState) {
		logger.log(Level.INFO, "GetReaderPowerState");
		if (acquireOperationLock()) {
			logError(RFIDResults.RFID_API_SUCCESS, "");
			try {
				Command_GetPowerState command = new Command_GetPowerState();
				sendCommand(command);
				RFIDResults rfIDResults = GetStatus(COMMAND_GET_POWER_STATE, command);

				// The state is read from ResponseHandler, not from the command object. If the cache is
				// null on success, element 0 is left as it was and success is still returned.
				if ((rfIDResults == RFIDResults.RFID_API_SUCCESS) && (ResponseHandler.readerPowerState != null)) {
					switch (ResponseHandler.readerPowerState.Power_State) {
					case 0:
						pReadePowerState[0] = READER_POWER_STATE.POWER_STATE_OFF;
						break;
					case 1:
						pReadePowerState[0] = READER_POWER_STATE.POWER_STATE_STANDBY;
						break;
					case 2:
						pReadePowerState[0] = READER_POWER_STATE.POWER_STATE_ACTIVE;
						break;
					case 3:
						pReadePowerState[0] = READER_POWER_STATE.POWER_STATE_RF_ACTIVE;
						break;
					case 4:
						pReadePowerState[0] = READER_POWER_STATE.POWER_STATE_BT_OFF;
						break;
					// Any device value outside 0..4 maps to UNKNOWN instead of failing.
					default:
						pReadePowerState[0] = READER_POWER_STATE.POWER_STATE_UNKNOWN;
					}

				}
				logger.log(Level.INFO, "GetReaderPowerState results : " + rfIDResults);
				return rfIDResults;
			} catch (IOException e) {
				logger.log(Level.WARNING, IO_ERROR_GET_POWER_STATUS_COMMAND, e);
				logError(RFIDResults.RFID_COMM_SEND_ERROR, IO_ERROR_GET_POWER_STATUS_COMMAND);
				return RFIDResults.RFID_COMM_SEND_ERROR;
			} finally {
				releaseOperationLock();
			}
		} else {
			logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in GetReaderPowerState");
			return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
		}

	}

	@Override
	public RFIDResults SetReaderPowerState(int nReaderID, READER_POWER_STATE readerPowerState) {
		logger.log(Level.INFO, "SetReaderPowerState");
		if (acquireOperationLock()) {
			logError(RFIDResults.RFID_API_SUCCESS, "");
			try {
				Command_SetPowerState command = new Command_SetPowerState();
				// The enum's declaration order is the value sent on the wire. Reordering
				// READER_POWER_STATE changes what the device receives.
				command.setstate(readerPowerState.ordinal());
				sendCommand(command);
				RFIDResults rfIDResults = GetStatus(COMMAND_SET_POWER_STATE, (Command) null);
				logger.log(Level.INFO, "SetReaderPowerState results : " + rfIDResults);
				return rfIDResults;
			} catch (IOException e) {
				logger.log(Level.WARNING, IO_ERROR_SET_POWER_STATUS_COMMAND, e);
				logError(RFIDResults.RFID_COMM_SEND_ERROR, IO_ERROR_SET_POWER_STATUS_COMMAND);
				return RFIDResults.RFID_COMM_SEND_ERROR;
			} finally {
				releaseOperationLock();
			}
		} else {
			logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in SetReaderPowerState");
			return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
		}

	}

	@Override
	public RFIDResults GetBatteryHealth(int nReaderID, Integer[] pBatteryHealth) {
		logger.log(Level.INFO, "GetBatteryHealth");
		if (acquireOperationLock()) {
			logError(RFIDResults.RFID_API_SUCCESS, "");
			try {
				Command_GetBatteryHealth command = new Command_GetBatteryHealth();
				sendCommand(command);
				RFIDResults rfIDResults = GetStatus(COMMAND_GET_BATTERY_HEALTH, command);

				if ((rfIDResults == RFIDResults.RFID_API_SUCCESS) && (ResponseHandler.readerBatteryHealth != null)) {
					pBatteryHealth[0] = ResponseHandler.readerBatteryHealth.BatteryHealth;
				}
				logger.log(Level.INFO, "GetReaderPowerState results : " + rfIDResults);
				return rfIDResults;
			} catch (IOException e) {
				logger.log(Level.WARNING, "IO Error occurred in sending  command", e);
				logError(RFIDResults.RFID_COMM_SEND_ERROR, "IO Error occurred in sending  command");
				return RFIDResults.RFID_COMM_SEND_ERROR;
			} finally {
				releaseOperationLock();
			}
		} else {
			logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in GetBatteryHealth");
			return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
		}
	}

	@Override
	public RFIDResults SetUserFeedback(int i, int userfeedback) {
		logger.log(Level.INFO, "SetUserFeedback " + i);
		if (acquireOperationLock()) {
			logError(RFIDResults.RFID_API_SUCCESS, "");
			RFIDResults rfIDResults;
			try {
				Command_UserFeedback command = new Command_UserFeedback();
				command.setprofile(userfeedback);
				sendCommand(command);
				rfIDResults = GetStatus(COMMAND_SET_USER_FEEDBACK, (Command) null);
			} catch (IOException e) {
				logger.log(Level.WARNING, "IO Error occurred in sending Reset command", e);
				logError(RFIDResults.RFID_COMM_SEND_ERROR, "IO Error occurred in sending SetUserFeedback command");
				return RFIDResults.RFID_COMM_SEND_ERROR;
			} finally {
				// The lock is released before the result is logged and returned, so the logging
				// runs outside the lock.
				releaseOperationLock();
			}
			logger.log(Level.INFO, "SetUserFeedback result : " + rfIDResults);
			return rfIDResults;
		} else {
			logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in SetUserFeedback");
			return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
		}

	}

	@Override
	protected RFIDResults UpdateReaderCaps(int i, ReaderCapabilities o) {
		logger.log(Level.INFO, "UpdateReaderCaps");
		// Delegates to readCapabilities with false; the reader id argument is not used.
		return readCapabilities(o, false);
	}

    /**
     * Refreshes the region, capability and link profile caches from the reader and fills caps. The
     * operation lock is held for the whole exchange and released in finally on every return path.
     */
    @Override
    protected RFIDResults GetReaderCaps(int transactionId, ReaderCapabilities caps)
    {
        logger.log(Level.INFO, "GetReaderCaps");
        if (acquireOperationLock())
        {
            logError(RFIDResults.RFID_API_SUCCESS, "");
            try
            {
                RFIDResults operationResult = RFIDResults.RFID_API_SUCCESS;
                // Each cache is cleared before the command that refills it is sent, so entries
                // from an earlier call cannot mix with this reply.
                try
                {
                    // Gets the Supported regions
                    ResponseHandler.regionNames.clear();
                    sendCommand(new Command_GetAllSupportedRegions());
                    ResponseHandler.capabilities.clear();
                    sendCommand(new Command_GetCapabilities());
                    ResponseHandler.linkProfiles.clear();
                    sendCommand(new Command_GetSupportedLinkprofiles());
                    // Only this wait decides operationResult. The capability and link profile
                    // commands sent above have no wait of their own here.
                    operationResult = GetStatus("GetAllSupportedRegions", null);

                    // Put the supported regions into the object passed in, if successful
                    if (operationResult == RFIDResults.RFID_API_SUCCESS)
                    {
                        caps.SupportedRegions.m_SupportedRegions = new ArrayList<RegionInfo>();
                        // The TreeMap orders the list by region code, whatever order the entries
                        // were stored in.
                        TreeMap<String, String> sortedRegionNames = new TreeMap<>(ResponseHandler.regionNames);
                        Iterator sortedRegions = sortedRegionNames.entrySet().iterator();
                        while (sortedRegions.hasNext())
                        {
                            Map.Entry pair = (Map.Entry) sortedRegions.next();
                            {
                                RegionInfo oneRegion = new RegionInfo();
                                oneRegion.m_sRegionCode = (String) pair.getKey();
                                oneRegion.m_sName = (String) pair.getValue();
                                caps.SupportedRegions.m_SupportedRegions.add(oneRegion);
                            }
                        }
                    }
                    // These flags are set even when the region request failed.
                    caps.m_nNumAntennaSupported = 1;
                    caps.m_bIsBlockEraseSupported = true;
                    caps.m_bIsBlockWriteSupported = true;
                    caps.m_bIsBlockPermalockSupported = true;
                    caps.m_bIsTagInventoryStateAwareSingulationSupported = true;
                    // Now get the capabilities
                    if (operationResult == RFIDResults.RFID_API_SUCCESS)
                    {
                        // Skipped when the region request failed.
                        operationResult = readCapabilities(caps, true);
                    }
                    logger.log(Level.INFO, "GetReaderCaps results : " + operationResult);
                } catch (IOException exception)
                {
                    // Any of the four sends above can throw here, and all of them map to
                    // RFID_COMM_SEND_ERROR.
                    logger.log(Level.WARNING, "IO Error occurred in sending GetAllSupportedRegions command", exception);
                    logError(RFIDResults.RFID_COMM_SEND_ERROR, "IO Error occurred in sending GetAllSupportedRegions command");
                    operationResult = RFIDResults.RFID_COMM_SEND_ERROR;
                }
                return operationResult;
            }
            finally
            {
                releaseOperationLock();
            }
        }
        else
        {
            logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in GetReaderCaps");
            return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
        }
    }

    /**
     * Always reports tag handle 1; no allocation takes place.
     */
    @Override
    protected int AllocateTag(int transactionId)
    {
    	logger.log(Level.INFO, "AllocateTag");
    	return 1;
    }

    
    /**
     * Always returns null rather than an RFIDResults value.
     */
    @Override
    protected RFIDResults DeallocateTag(int transactionId, int tagID)
    {
    	logger.log(Level.INFO, "DeallocateTag");
    	return null;
    }

    /**
     * Hands out the oldest queued response as one tag, using its first access operation (index 0).
     * The transactionId and tagID arguments are not used.
     */
    @Override
    public RFIDResults GetReadTag(int transactionId, TagData tag, int tagID, boolean filterDupEPC)
    {
    	logger.log(Level.INFO, "GetReadTag");
    	// The emptiness check and the take are separate steps. If another thread drains the queue
    	// in between, take blocks until a response arrives.
    	if (!responseQueue2.isEmpty())
    	{
	        try
	        {
	        	parseTagResponse(responseQueue2.take(), tag, 0, filterDupEPC);
	        }
	        catch (InterruptedException e)
	        {
	        	logger.log(Level.INFO, e.getMessage());
	        }
	        return RFIDResults.RFID_API_SUCCESS;
    	}
    	else
    	{
    		return RFIDResults.RFID_NO_READ_TAGS;
    	}
    }

    /**
     * Fills tagArray from the front and returns how many entries were filled. Tags beyond that
     * count stay queued for the next call.
     */
    @Override
    public int GetReadTags(int transactionID, TAG_DATA[] tagData, int tagListLen, boolean filterTags, TagData[] tagArray) 
    {
    	logger.log(Level.INFO, "GetReadTags");
    	{
    		int tagCount = responseQueue2.size();

	    	// Example: 50 queued and tagListLen 20 gives 20 parsed tags and 30 left in the queue.
	    	if (tagCount > tagListLen) // Only copy in the amount of tags asked
	    	{
			tagCount = tagListLen;
	    	}
	
	    	if (tagCount == 0 )
	    	{
	    		return 0;
	    	}
	    	else if (tagArray.length < tagListLen)
	    	{
	    		return 0;
	    	}
	    	else
	    	{
		    	for (int i = 0; i < tagCount; i++)
		    	{
		    		try
		    		{
		    			parseTagResponse(responseQueue2.take(), tagArray[i], 0, filterTags);
		    		}
		    		catch (InterruptedException e)
		    		{
		    			logger.log(Level.INFO, e.getMessage());
		    		}
		    	}
		    	return tagCount;// return the tagCount for requested no of tags by application
	    	}
    	}
    }

    /**
     * Returns null when the queue is empty or locateState is below 1.
     */
    @Override
    protected TagData[] GetReadTags(int transactionId, TAG_DATA[] tagList,int tagListLen, boolean filterReads)
    {
    	logger.log(Level.INFO, "GetReadTags");

    	TagData[] tagData = null;
    	
    	{
	    	if (!responseQueue2.isEmpty())
	    	{
	    		// Read once so the whole call follows a single mode even if locateState changes
	    		// meanwhile.
	    		int locate = locateState;
	    		int tagCount = responseQueue2.size();
	
		    	// This cap applies only to the per-response mode. The mode for locateState above 1
		    	// ignores tagListLen and drains the whole queue.
		    	if (tagCount > tagListLen) // Only copy in the amount of tags asked
		    	{
				tagCount = tagListLen;
		    	}
		    	if(locate==1)
		    	{
			    	tagData = new TagData[tagCount];
			    	for (int i = 0; i < tagCount; i++)
			    	{
			    		tagData[i] = new TagData();
			    		try
			    		{
			        		parseTagResponse(responseQueue2.take(), tagData[i], 0, filterReads);
			        	}
			        	catch (InterruptedException e)
			        	{
			        		logger.log(Level.INFO, e.getMessage());
			        	}
			    	}
		    	}
		    	else if (locate > 1)
		    	{
		    		// Every queued response must be a Response_TagData here. Each entry of its
		    		// tagAcessOprations becomes one tag, so responses with 2, 1 and 4 entries give
		    		// 7 tags.
		    		int cursor=0; // cursor is the next index in readTags
		    		Response_TagData response=null; // response in the responseQueue has all the tag access operation Responses in Response_TagData.tagAccessOperations array
		    		ArrayList<TagData> readTags = new ArrayList<TagData>(1);
		    		do {
			    		try
			    		{	if(!responseQueue2.isEmpty())
			    			{response=(Response_TagData)responseQueue2.take();
		    			}
			    			else
			    			{response=null;
			    			}
			    		}
			    		catch (InterruptedException e)
			    		{
			    			logger.log(Level.INFO, e.getMessage());
			    			
			    		}
			    		// A response without access operations adds no tags but does not end the
			    		// loop; only an empty queue does.
			    		if(response!=null && response.tagAcessOprations!=null)
			    		{
			    			for(int i=0;i<response.tagAcessOprations.length;i++)
			    			{    		    			
			    				readTags.add(new TagData());
			    				parseTagResponse(response,readTags.get(cursor++),i,filterReads);
			    			}
			    		}
		    		}while(response!=null);// ends when the queue has no more responses
		    		// toArray fills an array of exact size in place. An empty list gives a
		    		// zero-length array, not null.
		    		tagData=new TagData[readTags.size()];
		    		tagData=readTags.toArray(tagData);
		    	}
	    	}
    	}
    	if(tagData != null)
    	logger.log(Level.INFO, "GetReadTags tagData : " + tagData.length);
    	return tagData;
    }

    /**
     * Sends a device info request with only the requested items enabled. It returns once the
     * request is sent; no reply is awaited here.
     */
    @Override
    protected RFIDResults GetDeviceStatus(int transactionId, boolean battery, boolean power, boolean temperature)
    {
    	logger.log(Level.INFO, "GetDeviceStatus");
    	if (acquireOperationLock())
        {
            logError(RFIDResults.RFID_API_SUCCESS, "");
            try
            {
                RFIDResults operationResult = RFIDResults.RFID_API_SUCCESS;
                try
                {
                    Command_GetDeviceInfo getDeviceInfo = new Command_GetDeviceInfo();    
                	if (battery)
                		getDeviceInfo.setbattery(battery);
                	if (power)
                		getDeviceInfo.setpower(power);
                	if (temperature)
                		getDeviceInfo.settemperature(temperature);
                    sendCommand(getDeviceInfo);
                } catch (IOException exception)
                {
                    logger.log(Level.WARNING, "IO Error occurred in sending GetDeviceInfo command", exception);
                    logError(RFIDResults.RFID_COMM_SEND_ERROR, "IO Error occurred in sending GetDeviceInfo command");
                    operationResult = RFIDResults.RFID_COMM_SEND_ERROR;
                }
                return operationResult;
            }
            finally
            {
                releaseOperationLock();
            }
        }
        else
        {
            logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in GetDeviceStatus");
            return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
        }
    	
    	
    }

    
    /**
     * Same as GetDeviceStatus, with cradle status as a fourth optional item.
     */
    @Override
    protected RFIDResults GetDeviceStatus(int transactionId, boolean battery, boolean power, boolean temperature, boolean cradle)
    {
    	logger.log(Level.INFO, "GetDeviceStatus");
    	
    	if (acquireOperationLock())
        {
            logError(RFIDResults.RFID_API_SUCCESS, "");
            try
            {
                RFIDResults operationResult = RFIDResults.RFID_API_SUCCESS;
                try
                {
                    Command_GetDeviceInfo getDeviceInfo = new Command_GetDeviceInfo();    
                	if (battery)
                		getDeviceInfo.setbattery(battery);
                	if (power)
                		getDeviceInfo.setpower(power);
                	if (temperature)
                		getDeviceInfo.settemperature(temperature);
                	if(cradle)
                		getDeviceInfo.setCradleStatus(cradle);
                		
                    sendCommand(getDeviceInfo);
                } catch (IOException exception)
                {
                    logger.log(Level.WARNING, "IO Error occurred in sending GetDeviceInfo command", exception);
                    logError(RFIDResults.RFID_COMM_SEND_ERROR, "IO Error occurred in sending GetDeviceInfo command");
                    operationResult = RFIDResults.RFID_COMM_SEND_ERROR;
                }
                return operationResult;
            }
            finally
            {
                releaseOperationLock();
            }
        }
        else
        {
            logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in GetDeviceStatus");
            return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
        } 
   
    }

    /**
     * Applies an optional access filter, then the operation selected by operationCode, then the
     * access sequence when it is enabled. The codes are distinct, so at most one of the operation
     * branches below runs.
     */
    @Override
    protected RFIDResults C1G2AccessOperation(int transactionID, String statusMessage,
    		AccessOperationParams accessOperationParams,AccessFilter accessFilter,
    		AntennaInfo antennaInfo, TriggerInfo triggerInfo, 
    		TagData tagData, TAG_DATA operationCallback,
    		int timeout,boolean isSyncToAsync,boolean isInventoryNotify,boolean isActionChanged)
    {
    	logger.log(Level.INFO, "C1G2AccessOperation");
    	if (acquireOperationLock())
        {
            logError(RFIDResults.RFID_API_SUCCESS, "");
            try
            {
                RFIDResults accessOperationResult = RFIDResults.RFID_API_SUCCESS;

                logError(RFIDResults.RFID_API_SUCCESS, "");
                // Resets read-tag collection to one tag per response for the results of this
                // operation.
                this.locateState=1;
                
                // first enable a matching filter (if any)
                if (accessFilter != null)
                {
                    accessOperationResult = sendAccessFilter(accessFilter);
                }

                // A failed filter skips the single operation but not the access sequence below,
                // which receives the failure result.
                if (accessOperationResult == RFIDResults.RFID_API_SUCCESS)
                {
                    	
 
                	if (accessOperationParams!=null)
                	{
                	    if (accessOperationParams.m_AccessOperationCode == ACCESS_OPERATION_CODE.ACCESS_OPERATION_READ)
                        {
                            accessOperationResult = performAccessRead(transactionID, statusMessage, accessOperationParams,
                            		accessFilter, antennaInfo, triggerInfo, tagData, operationCallback, timeout, isSyncToAsync, accessOperationResult, isInventoryNotify, isActionChanged);
                        }

                	    if (accessOperationParams.m_AccessOperationCode == ACCESS_OPERATION_CODE.ACCESS_OPERATION_WRITE)
                        {
                        	
                           
                            accessOperationResult = performAccessWrite(transactionID, statusMessage, accessOperationParams,
                                    accessFilter, antennaInfo, triggerInfo, tagData, operationCallback, timeout, isSyncToAsync, accessOperationResult, isInventoryNotify, isActionChanged);
                        }

                	    if (accessOperationParams.m_AccessOperationCode == ACCESS_OPERATION_CODE.ACCESS_OPERATION_LOCK)
                        {
                            accessOperationResult = performAccessLock(transactionID, statusMessage, accessOperationParams,
                                    accessFilter, antennaInfo, triggerInfo, tagData, operationCallback, timeout, isSyncToAsync, accessOperationResult, isInventoryNotify, isActionChanged);
                        }
                        
                        if (accessOperationParams.m_AccessOperationCode == ACCESS_OPERATION_CODE.ACCESS_OPERATION_KILL)
                        {
                            accessOperationResult = killTag(transactionID, statusMessage, accessOperationParams,
                                    accessFilter, antennaInfo, triggerInfo, tagData, operationCallback, timeout, isSyncToAsync, accessOperationResult, isInventoryNotify, isActionChanged);
                        }
                        
                        if (accessOperationParams.m_AccessOperationCode == ACCESS_OPERATION_CODE.ACCESS_OPERATION_BLOCK_ERASE)
                        {
                            accessOperationResult = eraseBlock(transactionID, statusMessage, accessOperationParams,
                                    accessFilter, antennaInfo, triggerInfo, tagData, operationCallback, timeout, isSyncToAsync, accessOperationResult, isInventoryNotify, isActionChanged);
                        }
                        
                        if (accessOperationParams.m_AccessOperationCode == ACCESS_OPERATION_CODE.ACCESS_OPERATION_BLOCK_WRITE)
                        {
                            accessOperationResult = writeBlock(transactionID, statusMessage, accessOperationParams,
                                    accessFilter, antennaInfo, triggerInfo, tagData, operationCallback, timeout, isSyncToAsync, accessOperationResult,isInventoryNotify, isActionChanged);
                        }
                        
                        if (accessOperationParams.m_AccessOperationCode == ACCESS_OPERATION_CODE.ACCESS_OPERATION_BLOCK_PERMALOCK)
                        {
                            accessOperationResult = permalockBlock(transactionID, statusMessage, accessOperationParams,
                                    accessFilter, antennaInfo, triggerInfo, tagData, operationCallback, timeout, isSyncToAsync, accessOperationResult,isInventoryNotify, isActionChanged);
                        }
                	}
                }
                    
                // Runs whatever the result so far, and receives that result as an argument.
                if(accessOperationParams != null && accessOperationParams.isPerformingAccessSequence)
                {
                    accessOperationResult = executeAccessSequence(transactionID, statusMessage, accessOperationParams, accessFilter,
                            antennaInfo, triggerInfo, tagData, operationCallback, timeout, isSyncToAsync, accessOperationResult);
                }
                // on a DPO or unknown error, reconfigure the triggers once if a restore is pending
                if ((accessOperationResult == RFIDResults.RFID_ACCESS_DPO_ENABLED_ERROR) || (accessOperationResult == RFIDResults.RFID_API_UNKNOWN_ERROR))
                {
                    // Only a DPO or unknown error consumes the pending restore; other results
                    // leave it set.
                    if (cachedFlag)
                    {
                        cachedFlag = false;
                        configureTriggers(true, accessTimeout);
                    }
                }
                logger.log(Level.INFO, "C1G2AccessOperation accessOperationResult : " + accessOperationResult);
                return accessOperationResult;
            }
            finally 
            {
                releaseOperationLock();
            }
        }
        else
        {
            logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in C1G2AccessOperation");
            return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
        }        
    }

    /**
     * Sends one authenticate command built from accessOperation.m_authenticateParams and waits for
     * its reply. antennaInfo and tagData are not used, and accessOperation with its
     * authenticateParams must be non-null.
     */
    @Override
    protected RFIDResults G2V2AuthenticateOperation(int transactionID, Gen2v2Params  accessOperation,
    		AccessFilter accessFilter, TagData  tagData, AntennaInfo antennaInfo)
    {
    	logger.log(Level.INFO, "G2V2AuthenticateOperation");
        if (acquireOperationLock())
        {
            logError(RFIDResults.RFID_API_SUCCESS, "");
            try
            {
                RFIDResults operationResult = RFIDResults.RFID_API_SUCCESS;
                try
                {

                    logError(RFIDResults.RFID_API_SUCCESS, "");

                    // first enable a matching filter (if any)
                    if (accessFilter != null)
                        operationResult = sendAccessFilter(accessFilter);

                    // A failed filter result is returned as is, and no command is sent.
                    if (operationResult == RFIDResults.RFID_API_SUCCESS)
                    {
                        Command_authenticate authenticate_cmd = new Command_authenticate();
                        authenticate_cmd.setMsgData(accessOperation.m_authenticateParams.getMsgData());
                        authenticate_cmd.setMsgLen(accessOperation.m_authenticateParams.getMsgLen());
                        authenticate_cmd.setcsi(accessOperation.m_authenticateParams.getCS());
                        authenticate_cmd.setExcrespLen(accessOperation.m_authenticateParams.getExcrespLen());
                        authenticate_cmd.setIncrespLen(accessOperation.m_authenticateParams.getIncrespLen());
                        authenticate_cmd.setRespLength(accessOperation.m_authenticateParams.getRespLen());
                        authenticate_cmd.setSentResp(accessOperation.m_authenticateParams.getSentResp());
                        authenticate_cmd.setStoreResp(accessOperation.m_authenticateParams.getStoreResp());

                        // if we have an access filter (something other than no tag)
                        // activate it
                        if (accessFilter != null)
                            authenticate_cmd.setCriteriaIndex((short)1);

                        // now queue the authenticate tag operation
                        sendCommand(authenticate_cmd);
                        operationResult = GetStatus("authenticate", null);
                    }
                    logger.log(Level.INFO, "G2V2AuthenticateOperation Result " + operationResult);
                }
                catch (IOException exception)
                {
                    logger.log(Level.WARNING, "IO Error occurred in sending authenticate command", exception);
                    logError(RFIDResults.RFID_COMM_SEND_ERROR, "IO Error occurred in sending authenticate command");
                    logger.log(Level.INFO, exception.getMessage());
                    operationResult = RFIDResults.RFID_COMM_SEND_ERROR;
                }

                return operationResult;
            }
            finally
            {
                releaseOperationLock();
            }
        }
        else
        {
            logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in G2V2AuthenticateOperation");
            return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
        }
    }

    /**
     * Same flow as G2V2AuthenticateOperation, using readBufferParams for the password, bit count
     * and word pointer.
     */
    @Override
    protected RFIDResults G2V2ReadBufferOperation(int transactionID, Gen2v2Params  accessOperation,
    		AccessFilter accessFilter, TagData  tagData, AntennaInfo antennaInfo)
    {
    	logger.log(Level.INFO, "G2V2ReadBufferOperation");
        if (acquireOperationLock())
        {
            logError(RFIDResults.RFID_API_SUCCESS, "");
            try
            {
                RFIDResults operationResult = RFIDResults.RFID_API_SUCCESS;
                try
                {

                    logError(RFIDResults.RFID_API_SUCCESS, "");

                    // first enable a matching filter (if any)
                    if (accessFilter != null)
                        operationResult = sendAccessFilter(accessFilter);

                    if (operationResult == RFIDResults.RFID_API_SUCCESS)
                    {
                 

                        Command_readbuffer readbuffer_cmd = new Command_readbuffer();

                        readbuffer_cmd.setPassword(accessOperation.m_readBufferParams.getPassword());
                        readbuffer_cmd.setbitcount(accessOperation.m_readBufferParams.getBitCount());
                        readbuffer_cmd.setwordptr(accessOperation.m_readBufferParams.getWordPtr());
                        
                        // if we have an access filter (something other than no tag)
                        // activate it
                        if (accessFilter != null)
                            readbuffer_cmd.setCriteriaIndex((short)1);

                         // now queue the readbuffer tag operation
                        sendCommand(readbuffer_cmd);
                        operationResult = GetStatus("readbuffer", null);
                    }
                    logger.log(Level.INFO, "G2V2ReadBufferOperation result : " + operationResult);
                }
                catch (IOException exception)
                {
                    logger.log(Level.WARNING, "IO Error occurred in sending readbuffer command", exception);
                    logger.log(Level.INFO, exception.getMessage());
                    operationResult = RFIDResults.RFID_COMM_SEND_ERROR;
                }

                return operationResult;
            }
            finally
            {
                releaseOperationLock();
            }
        }
        else
        {
            logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in G2V2ReadBufferOperation");
            return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
        }
    }

    
    /**
     * Same flow as G2V2AuthenticateOperation, building an untraceable configuration from
     * untraceableParams and attaching it to the command with the password.
     */
    @Override
    protected RFIDResults G2V2UntraceableOperation(int transactionID, Gen2v2Params accessOperation,
    		AccessFilter accessFilter, TagData  tagData, AntennaInfo antennaInfo)
    {
    	logger.log(Level.INFO, "G2V2UntraceableOperation");
        if (acquireOperationLock())
        {
            logError(RFIDResults.RFID_API_SUCCESS, "");
            try
            {
                RFIDResults operationResult = RFIDResults.RFID_API_SUCCESS;
                try
                {

                    logError(RFIDResults.RFID_API_SUCCESS, "");

                    // first enable a matching filter (if any)
                    if (accessFilter != null)
                        operationResult = sendAccessFilter(accessFilter);

                    if (operationResult == RFIDResults.RFID_API_SUCCESS)
                    {
                        Param_UntraceableConfig param = new Param_UntraceableConfig();

						// The TID setting is a single enum value, so at most one of the three
						// flags is set, and any other value sets none.
						if(accessOperation.m_untraceableParams.getTid()==UNTRACEABLE_TID.SHOW_TID)
							param.setshowtid(true);
						if(accessOperation.m_untraceableParams.getTid()==UNTRACEABLE_TID.HIDE_SOME_TID)
							param.sethidesometid(true);
						if(accessOperation.m_untraceableParams.getTid()==UNTRACEABLE_TID.HIDE_ALL_TID)
							param.sethidealltid(true);

						// Likewise, at most one range flag is set.
						if(accessOperation.m_untraceableParams.getRange()==UNTRACEABLE_RANGE.TOGGLE_RANGE)
							param.settogglerange(true);
						if(accessOperation.m_untraceableParams.getRange()==UNTRACEABLE_RANGE.REDUCE_RANGE)
							param.setreducerange(true);

						param.setassertu(accessOperation.m_untraceableParams.getAssertu());
						param.setshowepc(accessOperation.m_untraceableParams.getShowEpc());
						param.sethideepc(accessOperation.m_untraceableParams.getHideEpc());
						param.setshowuser(accessOperation.m_untraceableParams.getShowUser());
						param.sethideuser(accessOperation.m_untraceableParams.getHideUser());
						param.setepcLen(accessOperation.m_untraceableParams.getEpcLen());
                        
                        Command_untraceable untraceable_cmd = new Command_untraceable();
                        untraceable_cmd.setPassword(accessOperation.m_untraceableParams.getPassword());
                        untraceable_cmd.UntraceableConfig = param;

                        // if we have an access filter (something other than no tag)
                        // activate it
                        if (accessFilter != null)
                        	untraceable_cmd.setCriteriaIndex((short)1);

                        // now queue the untraceable tag operation
                        sendCommand(untraceable_cmd);
                        operationResult = GetStatus("untraceable", null);
                    }
                    logger.log(Level.INFO, "G2V2UntraceableOperation result : " + operationResult);
                }
                catch (IOException exception)
                {
                    logger.log(Level.WARNING, "IO Error occurred in sending untraceable command", exception);
                    logger.log(Level.INFO, exception.getMessage());
                    operationResult = RFIDResults.RFID_COMM_SEND_ERROR;
                }

                return operationResult;
            }
            finally
            {
                releaseOperationLock();
            }
        }
        else
        {
            logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in G2V2UntraceableOperation");
            return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
        }
    }

    @Override
    protected RFIDResults G2V2CryptoOperation(int connectionId, Gen2v2Params operation, final AccessFilter accessFilter, TagData tag, AntennaInfo antennaInfo) {

        logger.log(Level.INFO,"G2V2CryptoOperation");
        // The operation lock keeps this crypto exchange from interleaving with other lock-guarded
        // commands on the same reader.
        if (acquireOperationLock()) {

            logError(RFIDResults.RFID_API_SUCCESS,"");
            try {
                RFIDResults result = RFIDResults.RFID_API_SUCCESS;
                logError(RFIDResults.RFID_API_SUCCESS,"");
                // The filter goes out before the crypto command; if sending it fails, the crypto
                // command is skipped and the filter's result is returned.
                if (accessFilter != null)
                    result = sendAccessFilter(accessFilter);
                // Builds the crypto command from the operation's crypto parameters
                if (result == RFIDResults.RFID_API_SUCCESS) {
                    Command_crypto crypto = new Command_crypto();
                    crypto.setPassword(operation.m_cryptoParams.getPassword());
                    crypto.setbc(operation.m_cryptoParams.getBlockCount());
                    crypto.setChallenge(operation.m_cryptoParams.getChallenge());
                    crypto.setKeyId(operation.m_cryptoParams.getKeyId());
                    crypto.setProfile(operation.m_cryptoParams.getProfile());
                    crypto.setProtMode(operation.m_cryptoParams.getProtMode());
                    crypto.setOffset(operation.m_cryptoParams.getOffset());
                    crypto.setExcCustom(operation.m_cryptoParams.getExcCustom());
                    crypto.setIncCustom(operation.m_cryptoParams.getIncCustom());
                    // Criteria index 1 is set only when a filter was sent first in this call.
                    if (accessFilter != null)
                        crypto.setCriteriaIndex((short) 1);

                    sendCommand(crypto);
                    // Waits for the reply named crypto and returns its result as the operation's
                    // result.
                    result = GetStatus("crypto", null);
                }
                logger.log(Level.INFO,"G2V2CryptoOperation result : "+result);
                return result;
            } catch (IOException e) {
                logger.log(Level.WARNING,"IO Error occurred in sending crypto command",e);
                logger.log(Level.INFO,e.getMessage());

                return RFIDResults.RFID_COMM_SEND_ERROR;
            } finally {
                // Runs on every path out of the try, including the early returns, so the lock is
                // never left held after a send error.
                releaseOperationLock();
            }
        }
        // Reached only when the lock was not acquired, so nothing was sent to the reader.
        logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE,"LOCK_ACQUIRE_FAILURE in G2V2CryptoOperation");
        return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
    }

    // For functions that are not supported for this backend
    @Override protected RFIDResults InitializeAccessSequence(int connectionId) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    // Aborts the current access sequence.
    @Override
    protected RFIDResults StopAccessSequence(int connectionId) {
        logger.log(Level.INFO,"StopAccessSequence");

        if (acquireOperationLock()) {
            logError(RFIDResults.RFID_API_SUCCESS,"");
            try {
                // Pending operations are cleared before the abort is sent, so nothing queued is
                // issued after the abort.
                clearOperations();
                sendCommand(new Command_abort());
                // The abort reply's result is returned directly as the outcome of stopping the
                // sequence.
                return GetStatus("abort", null);
            } catch (IOException e) {
                logger.log(Level.WARNING,"IO Error occurred in sending abort(stopaccess) command",e);
                logger.log(Level.INFO,e.getMessage());

                return RFIDResults.RFID_COMM_SEND_ERROR;
            } finally {
                releaseOperationLock();
            }
        }
        logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE,"LOCK_ACQUIRE_FAILURE in StopAccessSequence");
        return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
    }

    @Override protected RFIDResults DeinitializeAccessSequence(int connectionId) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    /**
     * Range acknowledgement needs no reader command here, so the arguments are ignored and success
     * is always returned.
     */
    @Override
    protected RFIDResults GetLastAccessResult(int connectionId, int[] from, int[] to) {
        return RFIDResults.RFID_API_SUCCESS;
    }

    /**
     * Config acknowledgement is likewise a no-op that always reports success.
     */
    @Override
    public RFIDResults SetTraceLevel(int connectionId, int configId) {
        return RFIDResults.RFID_API_SUCCESS;
    }

    // dynamic method for all log actions.
    @Override
    public RFIDResults SetReaderLog(final String str, boolean enable) {

        // valueOf needs the exact constant name and throws IllegalArgumentException for any other
        // string, or NullPointerException for null; neither is caught here, since only IOException
        // is handled.
        LoggerState state = LoggerState.valueOf(str);

        String tmCommand = null;
        try {
            Command_Log log = new Command_Log();
            switch (state) {
                case REALTIMELOGGER_STATE:
                    log.setOption((short) 1);
                    log.setChoice((short) 2);
                    // Target 0 is sent whenever enable is false; when enabling, realtime and debug
                    // use target 2 and buffered logs use target 3.
                    if (enable) log.setTarget((short) 2);
                    else log.setTarget((short) 0);
                    break;
                case DEBUGLOGGER_STATE:
                    log.setOption((short) 3);
                    log.setChoice((short) 2);
                    if (enable) log.setTarget((short) 2);
                    else log.setTarget((short) 0);
                    break;
                case BUFFEREDLOGS_STATE:
                    log.setOption((short) 3);
                    log.setChoice((short) 2);
                    if (enable) log.setTarget((short) 3);
                    else log.setTarget((short) 0);
                    break;
                case NGEERRORLOGSTATE:
                    if (enable)
                        tmCommand = "tm .w RFID@123 .df 3\n";
                    else
                        tmCommand = "tm .w RFID@123 .df 1\n";
                    break;
            }
            // Only NGEERRORLOGSTATE sets a raw text command, which replaces the Command_Log
            // entirely; every other state sends the Command_Log built above.
            if (tmCommand != null)
                sendCommandString(tmCommand);
            else
                sendCommand(log);

            RFIDResults result = GetStatus("Log", null);
            logger.log(Level.INFO,"GetReaderLog result : "+result);
            return result;
        } catch (IOException e) {
            logger.log(Level.WARNING,"IO Error occurred while trying to set reader log",e);
            logger.log(Level.INFO,e.getMessage());
            return RFIDResults.RFID_COMM_SEND_ERROR;
        }
    }

    // dynamic method for all log actions.
    @Override
    public RFIDResults GetReaderLog(final String str, boolean getDumpOrLog) {

        LoggerState state = LoggerState.valueOf(str);
        try {
            Command_Log log = new Command_Log();
            switch (state) {

                case INTERNALRAMLOGSTATE:
                    log.setOption((short) 2);
                    log.setChoice((short) 3);
                    break;

                case INTERNALFLASHLOGSTATE:
                    log.setOption((short) 2);
                    log.setChoice((short) 5);
                    break;
            }
            sendCommand(log);
            RFIDResults result = GetStatus("Log", null);
            logger.log(Level.INFO,"GetReaderLog result : "+result);
            return result;
        } catch (IOException e) {
            logger.log(Level.WARNING,"IO Error occurred in get reader log",e);
            logger.log(Level.INFO,e.getMessage());
            return RFIDResults.RFID_COMM_SEND_ERROR;
        }
    }

    @Override
    public RFIDResults SetBluetoothMode(final ENUM_BLUETOOTH_MODE mode) {
        logger.log(Level.INFO,"SetBluetoothMode");

        if (acquireOperationLock()) {
            try {
                Command_BluetoothConfig config = new Command_BluetoothConfig();
                // A null mode throws NullPointerException from the switch; it happens inside the
                // try, so the finally block still releases the lock.
                switch (mode.getEnumValue()) {
                    case 0:
                        config.setmode("spp_server");
                        break;
                    case 1:
                        config.setmode("hid_server");
                        break;
                }
                sendCommand(config);
                return GetStatus("btconfig", null);
            } catch (IOException e) {
                logger.log(Level.INFO,e.getMessage());

                logError(RFIDResults.RFID_COMM_SEND_ERROR,"IO Error occurred in setting the bluetooth mode ");
                return RFIDResults.RFID_COMM_SEND_ERROR;
            } finally {
                releaseOperationLock();
            }
        }
        logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE,"LOCK_ACQUIRE_FAILURE in SetBluetoothMode");
        return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
    }

    @Override
    public RFIDResults getwifi_config(final String str) {
        if (acquireOperationLock()) {
            try {
                // Queries the current wifi configuration; a non-success reply is returned as is.
                sendConfig(COMMAND_TYPE.COMMAND_WIFICONFIG,CONFIG_TYPE.CURRENT);
                RFIDResults result = GetStatus("wificonfig", null);
                if(result != RFIDResults.RFID_API_SUCCESS){
                    return result;
                }
                String moduleStatus = ResponseHandler.wifiConfig.NxpModuleStatus;
                return result;
            } catch (IOException e) {
                logError(RFIDResults.RFID_COMM_SEND_ERROR,"IO Error occurred in fetching antennaconfiguration");
                return RFIDResults.RFID_COMM_SEND_ERROR;
            } finally {
                releaseOperationLock();
            }
        }
        logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE,"LOCK_ACQUIRE_FAILURE in SetBluetoothMode");
        return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
    }

    @Override
    public RFIDResults wifi_power(boolean on) {
        logger.log(Level.INFO,"wifi_power");
        if (acquireOperationLock()) {
            try {
                Command_WifiConfig wifiConfig = new Command_WifiConfig();
                // Switches the wifi radio on or off and returns the reader's wificonfig reply.
                if(on)
                wifiConfig.setwifion();
                else
                wifiConfig.setwifioff();
                sendCommand(wifiConfig);
                return GetStatus("wificonfig", null);
            } catch (IOException e) {
                logger.log(Level.WARNING,"IO Error occurred in wifi_power",e);
                logger.log(Level.INFO,e.getMessage());
                return RFIDResults.RFID_COMM_SEND_ERROR;
            } finally {
                releaseOperationLock();
            }
        }
        logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE,"LOCK_ACQUIRE_FAILURE in wifi_power");
        return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
    }

    @Override
    public RFIDResults WpaSet(ENUM_WIFI_COMMAND_TYPE cmd, WifiProfile profile)
    {
        logger.log(Level.INFO,"WpaSet");
        Command_Wpaconfig wifiConfig = new Command_Wpaconfig();
        // Profile fields are copied before the lock is taken; a null profile sends the command
        // with no ssid or password set.
        if(profile!=null) {
            String ssid = profile.getssid();
            if (ssid != null)
                wifiConfig.set_wifissid(ssid);
            // A password is applied only when the profile has no protocol set.
            if (profile.getprotocol() == null) {
                String passwd = profile.getpassword();
                if (passwd != null)
                    wifiConfig.set_wifipassword(passwd);
            } else if (profile.getprotocol() == ENUM_WIFI_PROTOCOL_TYPE.WPAPSK) {

            } else if (profile.getprotocol() == ENUM_WIFI_PROTOCOL_TYPE.IEEE8021X) {

            }
        }
        if (acquireOperationLock()) {
            try {
                switch (cmd)
                {
                    case WIFI_SETCONFIG:
                        wifiConfig.set_wpaconfigCommand(ENUM_WIFI_COMMAND_TYPE.WIFI_SETCONFIG);
                        break;
                    case WIFI_DISCONNECT:
                        wifiConfig.set_wpaconfigCommand(ENUM_WIFI_COMMAND_TYPE.WIFI_DISCONNECT);
                        break;
                    case WIFI_CONNECT:
                        wifiConfig.set_wpaconfigCommand(ENUM_WIFI_COMMAND_TYPE.WIFI_CONNECT);
                        break;
                    case WIFI_ENABLE:
                        wifiConfig.set_wpaconfigCommand(ENUM_WIFI_COMMAND_TYPE.WIFI_ENABLE);
                        break;
                    case WIFI_ADDBSS:
                        wifiConfig.set_wpaconfigCommand(ENUM_WIFI_COMMAND_TYPE.WIFI_ADDBSS);
                        break;
                    case WIFI_DELETEBSS:
                        wifiConfig.set_wpaconfigCommand(ENUM_WIFI_COMMAND_TYPE.WIFI_DELETEBSS);
                        break;
                    case WIFI_SAVEBSS:
                        wifiConfig.set_wpaconfigCommand(ENUM_WIFI_COMMAND_TYPE.WIFI_SAVEBSS);
                        break;
                    case WIFI_SCAN:
                        wifiConfig.set_wpaconfigCommand(ENUM_WIFI_COMMAND_TYPE.WIFI_SCAN);
                        break;
                    case WIFI_DISABLE:
                        wifiConfig.set_wpaconfigCommand(ENUM_WIFI_COMMAND_TYPE.WIFI_DISABLE);
                        break;
                    case WIFI_PREFERRED:
                        wifiConfig.set_wpaconfigCommand(ENUM_WIFI_COMMAND_TYPE.WIFI_PREFERRED);
                        break;
                }
                sendCommand(wifiConfig);
                // The response name awaited is looked up from cmd in wifi_cmdmap, so it must have
                // an entry for every command type used here.
                return GetStatus(wifiConfig.wifi_cmdmap.get(cmd), null);
            } catch (IOException e) {
                logger.log(Level.INFO,e.getMessage());
                logError(RFIDResults.RFID_COMM_SEND_ERROR,"IO Error occurred in WpaSet");
                return RFIDResults.RFID_COMM_SEND_ERROR;
            } finally {
                releaseOperationLock();
            }
        }
        logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE,"LOCK_ACQUIRE_FAILURE in WpaSet");
        return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
    }

    @Override
    public RFIDResults WpaGetListBss(ENUM_WIFI_COMMAND_TYPE cmd, ArrayList<WifiProfile> list)
    {
        if (acquireOperationLock()) {

            try {
                Command_Wpaconfig wpaConfig = new Command_Wpaconfig();
                wpaConfig.set_wpaconfigCommand(ENUM_WIFI_COMMAND_TYPE.WIFI_lISTBSS);
                ResponseHandler.wifiProfiles.clear();
                sendCommand(wpaConfig);
                // The command sent is always LISTBSS, while cmd only picks the response name that
                // GetStatus waits for, so callers must pass the type whose mapped name matches
                // the LISTBSS reply.
                RFIDResults result =  GetStatus(wpaConfig.wifi_cmdmap.get(cmd), null);
                if(result == RFIDResults.RFID_API_SUCCESS)
                {
                    list.addAll(ResponseHandler.wifiProfiles);
                }
                return result;
            } catch (IOException e) {
                logError(RFIDResults.RFID_COMM_SEND_ERROR,"IO Error occurred in fetching WpaGetListBss");
                return RFIDResults.RFID_COMM_SEND_ERROR;
            } finally {
                releaseOperationLock();
            }
        }
        logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE,"LOCK_ACQUIRE_FAILURE in WpaGetListBss");
        return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
    }

    @Override
    public RFIDResults WpaGetStatus(ENUM_WIFI_COMMAND_TYPE cmd, HashMap<String, String> list)
    {
        if (acquireOperationLock()) {

            try {
                Command_Wpaconfig wpaConfig = new Command_Wpaconfig();
                wpaConfig.set_wpaconfigCommand(ENUM_WIFI_COMMAND_TYPE.WIFI_GETSTATUS);
                ResponseHandler.wpaStatus.clear();
                sendCommand(wpaConfig);
                // As with LISTBSS above, GETSTATUS is always sent and cmd only selects the awaited
                // response name from wifi_cmdmap.
                RFIDResults result =  GetStatus(wpaConfig.wifi_cmdmap.get(cmd), null);
                if(result == RFIDResults.RFID_API_SUCCESS)
                {
                    list.putAll(ResponseHandler.wpaStatus);
                }
                return result;
            } catch (IOException e) {
                logError(RFIDResults.RFID_COMM_SEND_ERROR,"IO Error occurred in fetching WpaGetStatus");
                return RFIDResults.RFID_COMM_SEND_ERROR;
            } finally {
                releaseOperationLock();
            }
        }
        logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE,"LOCK_ACQUIRE_FAILURE in WpaGetStatus");
        return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
    }

    @Override
    public RFIDResults GetWifiScanData(int connectionId,WifiScanData wifiScanData) {

        logger.log(Level.INFO,"GetWifiScanData");
        // Checking for emptiness first keeps take from blocking when no scan result is queued; an
        // empty queue yields RFID_API_UNKNOWN_ERROR.
        if (!notificationQueue.isEmpty()) {
            try {
                // Each call consumes one queued scan result, and queued items must be
                // Response_WPAScan or the cast throws ClassCastException.
                ResponseMsg message = (ResponseMsg)notificationQueue.take();
                if (message != null) {
                    wifiScanData.setssid(((Response_WPAScan) message).ssid);
                    wifiScanData.setMacaddress(((Response_WPAScan) message).macaddress);
                    wifiScanData.setkey(((Response_WPAScan) message).key);
                }
            } catch (InterruptedException e) {
                logger.log(Level.INFO,e.getMessage());
            }
        } else {
           return RFIDResults.RFID_API_UNKNOWN_ERROR;
        }
        return RFIDResults.RFID_API_SUCCESS;
    }

    @Override
    public RFIDResults SetDHCPEnable() {
        logger.log(Level.INFO, "setDHCPEnable");
        if (acquireOperationLock()) {
            RFIDResults results = RFIDResults.RFID_API_SUCCESS;
            try {
                //Set DHCP Command
                Command_NetworkConfig networkCfg = new Command_NetworkConfig();
                networkCfg.setipaddress("0.0.0.0");
                sendCommand(networkCfg);
                results = GetStatus("network", null);
            } catch (IOException ex) {
                logger.log(Level.WARNING, "IO Error occurred in setDHCPEnables", ex);
                logger.log(Level.INFO, ex.getMessage());
                results = RFIDResults.RFID_COMM_SEND_ERROR;
            } finally {
                releaseOperationLock();
            }
            return results;
        }
        logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in setDHCPEnable");
        return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
    }

    @Override
    public RFIDResults SetStaticIP(Network_IPConfig ipConfig) {
        logger.log(Level.INFO, "setstaticIP");
        // A null config is rejected before the lock is taken, so nothing is sent.
        if (null == ipConfig)
            return RFIDResults.RFID_API_PARAM_ERROR;

        if (acquireOperationLock()) {
            RFIDResults results = RFIDResults.RFID_API_SUCCESS;
            try {
                //Set Static IP Command
                Command_NetworkConfig networkCfg = new Command_NetworkConfig();
                // Fields left null in ipConfig are not set on the command, so only the supplied
                // values go to the reader.
                if (ipConfig.getipaddress() != null)
                    networkCfg.setipaddress(ipConfig.getipaddress());
                if (ipConfig.getdns() != null)
                    networkCfg.setdns(ipConfig.getdns());
                if (ipConfig.getgateway() != null)
                    networkCfg.setgateway(ipConfig.getgateway());
                if (ipConfig.getnetmask() != null)
                    networkCfg.setnetmask(ipConfig.getnetmask());
                sendCommand(networkCfg);
                results = GetStatus("network", null);
            } catch (IOException ex) {
                logger.log(Level.WARNING, "IO Error occurred in setstaticIP", ex);
                logger.log(Level.INFO, ex.getMessage());
                results = RFIDResults.RFID_COMM_SEND_ERROR;
            } finally {
                releaseOperationLock();
            }
            return results;
        }
        logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in setstaticIP");
        return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
    }

    @Override
    public RFIDResults GetNetworkStatus(Network_IPConfig ipConfig) {
        logger.log(Level.INFO, "getNetworkStatus");
        RFIDResults result = RFIDResults.RFID_API_SUCCESS;
        if (null == ipConfig)
            return RFIDResults.RFID_API_PARAM_ERROR;

        if (acquireOperationLock()) {
            try {
                //Fetch Network Status Command
                ResponseHandler.networkStatus.clear();
                Command_NetworkConfig networkCfg = new Command_NetworkConfig();
                networkCfg.setstatus(true);
                sendCommand(networkCfg);
                result = GetStatus("network", null);
                if (result == RFIDResults.RFID_API_SUCCESS) {
                    // Works on a copy of the shared status map. A key absent from the response
                    // leaves the caller's field unchanged.
                    HashMap<String, String> networkRespMap = new HashMap<String, String>(ResponseHandler.networkStatus);
                    if (networkRespMap.containsKey("ipaddr"))
                        ipConfig.setipaddress(networkRespMap.get("ipaddr"));
                    if (networkRespMap.containsKey("gateway"))
                        ipConfig.setgateway(networkRespMap.get("gateway"));
                    if (networkRespMap.containsKey("dns"))
                        ipConfig.setdns(networkRespMap.get("dns"));
                    if (networkRespMap.containsKey("netmask"))
                        ipConfig.setnetmask(networkRespMap.get("netmask"));
                }
            } catch (IOException ex) {
                logger.log(Level.WARNING, "IO Error occurred in getNetworkStatus", ex);
                logger.log(Level.INFO, ex.getMessage());
                result = RFIDResults.RFID_COMM_SEND_ERROR;
            } finally {
                releaseOperationLock();
            }
            return result;
        }
        logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in getNetworkStatus");
        return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
    }

    @Override
    public RFIDResults GetDhcpStatus(DhcpStatus dhcpStatus) {
        // dhcpStatus must be non-null. A NullPointerException is not caught here, though finally
        // still releases the lock.
        logger.log(Level.INFO, "GetDhcpStatus");
        RFIDResults result = RFIDResults.RFID_API_SUCCESS;
        if (acquireOperationLock()) {
            try {
                Command_NetworkConfig networkCfg = new Command_NetworkConfig();
                networkCfg.setstatus(true);
                sendCommand(networkCfg);
                result = GetStatus("network", null);
                if (result == RFIDResults.RFID_API_SUCCESS) {
                    HashMap<String, String> networkRespMap = new HashMap<String, String>(ResponseHandler.networkStatus);
                    if (networkRespMap.containsKey("dhcp")) {
                        // Any value other than "enable" or "disable", or a missing key, leaves
                        // dhcpStatus.dhcpstatus as the caller set it.
                        if (networkRespMap.get("dhcp").equals("enable"))
                            dhcpStatus.dhcpstatus = true;
                        if (networkRespMap.get("dhcp").equals("disable"))
                            dhcpStatus.dhcpstatus = false;
                    }
                }
            } catch (IOException ex) {
                logger.log(Level.WARNING, "IO Error occurred in GetDhcpStatus", ex);
                logger.log(Level.INFO, ex.getMessage());
                result = RFIDResults.RFID_COMM_SEND_ERROR;
            } finally {
                releaseOperationLock();
            }
            return result;
        }
        logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in GetDhcpStatus");
        return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
    }

    @Override
    public RFIDResults SetLogLevel(int antennaInfo, Level logLevel) {
        // Needs no lock and ignores antennaInfo. The MemoryHandler push level is set equal to its
        // level, so every record it accepts triggers an immediate push of the buffer to its
        // target.
        logger.setLevel(logLevel);
        RFIDReader.memoryHandler.setPushLevel(logLevel);
        RFIDReader.memoryHandler.setLevel(logLevel);
        RFIDReader.streamHandler.setLevel(logLevel);
        return RFIDResults.RFID_API_SUCCESS;
    }

    @Override
    public RFIDResults SetFriendlyName(String friendlyName) {
        logger.log(Level.INFO, "SetFriendlyName");
        if (acquireOperationLock()) {
            logError(RFIDResults.RFID_API_SUCCESS, "");
            RFIDResults results = RFIDResults.RFID_API_SUCCESS;
            try {
                Command_FriendlyName Cmdfname = new Command_FriendlyName();
                Cmdfname.setFriendlyName(friendlyName);
                sendCommand(Cmdfname);
                results = GetStatus("cmfriendlyname", null);
                logger.log(Level.INFO, "SetFriendlyName results : " + results);
            } catch (IOException ex) {
                logger.log(Level.WARNING, "IO Error occurred in sending SetFriendlyName command", ex);
                logError(RFIDResults.RFID_COMM_SEND_ERROR, "IO Error occurred in sending SetFriendlyName command");
                results = RFIDResults.RFID_COMM_SEND_ERROR;
            } finally {
                releaseOperationLock();
            }
            return results;
        }
        logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in SetFriendlyNname");
        return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
    }

    @Override
    public RFIDResults GetFriendlyName(String[] friendlyName) {
        logger.log(Level.INFO, "");
        if (acquireOperationLock()) {
            RFIDResults results = RFIDResults.RFID_API_SUCCESS;
            try {
                Command_FriendlyName Cmdfname = new Command_FriendlyName();
                sendCommand(Cmdfname);
                results = GetStatus("cmfriendlyname", null);
                if (results == RFIDResults.RFID_API_SUCCESS) {
                    // friendlyName needs length of at least 1. Element 0 is left unchanged on
                    // failure or when the cache holds no name.
                    if (ResponseHandler.readerFriendlyName != null) {
                        friendlyName[0] = ResponseHandler.readerFriendlyName.FriendlyName;
                    }
                }
            } catch (IOException ex) {
                logger.log(Level.WARNING, "IO Error occurred in sending GetFriendlyName command", ex);
                logError(RFIDResults.RFID_COMM_SEND_ERROR, "IO Error occurred in sending GetFriendlyName command");
                results = RFIDResults.RFID_COMM_SEND_ERROR;
            } finally {
                releaseOperationLock();
            }
            return results;
        }
        logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in GetFriendlyname");
        return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
    }

    @Override
    public RFIDResults GetCradleStatus(String[] cradleStatus) {
        logger.log(Level.INFO, "");
        if (acquireOperationLock()) {
            RFIDResults results = RFIDResults.RFID_API_SUCCESS;
            try {
                sendCommand(new Command_getCradlestatus());
                results = GetStatus("getcradlestatus", null);
                if (results == RFIDResults.RFID_API_SUCCESS && ResponseHandler.cradleStatus != null) {
                    cradleStatus[0] = ResponseHandler.cradleStatus.cradleStatus;
                }
            } catch (IOException ex) {
                logger.log(Level.WARNING, "IO Error occurred in sending GetCradleStatus command", ex);
                logError(RFIDResults.RFID_COMM_SEND_ERROR, "IO Error occurred in sending GetCradleStatus command");
                results = RFIDResults.RFID_COMM_SEND_ERROR;
            } finally {
                releaseOperationLock();
            }
            return results;
        }
        logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in GetCradleStatus");
        return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;

    }

    @Override
    public RFIDResults GetUniqueTagReport(int antennaId, final UNIQUE_TAG_REPORT_SETTING[] uniqueEnabled) {
        logger.log(Level.INFO, "GetUniqueTagReport");
        if (acquireOperationLock()) {
            logError(RFIDResults.RFID_API_SUCCESS, "");
            RFIDResults results = RFIDResults.RFID_API_SUCCESS;
            try {
                // Asks for the CURRENT setting rather than setting one. uniqueReport is passed to
                // the wait so its flags can be read afterwards.
                sendConfig(COMMAND_TYPE.COMMAND_SETUNIQUEREPORT, CONFIG_TYPE.CURRENT);
                final Command_setuniquereport uniqueReport = new Command_setuniquereport();
                results = GetStatus("setuniquereport", uniqueReport);
                if (results == RFIDResults.RFID_API_SUCCESS) {
                    // If neither flag is set, uniqueEnabled[0] keeps the caller's value while the
                    // result is still success.
                    if (uniqueReport.getenable())
                        uniqueEnabled[0] = UNIQUE_TAG_REPORT_SETTING.ENABLE;
                    else if (uniqueReport.getdisable())
                        uniqueEnabled[0] = UNIQUE_TAG_REPORT_SETTING.DISABLE;
                }
                logger.log(Level.INFO, "GetUniqueTagReport result : " + results);
            } catch (IOException ex) {
                logger.log(Level.WARNING, "IO Error occurred in fetching uniqueReport settings", ex);
                logger.log(Level.INFO, ex.getMessage());
                results = RFIDResults.RFID_COMM_SEND_ERROR;
            } finally {
                releaseOperationLock();
            }
            return results;
        }
        logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in GetUniqueTagReport");
        return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
    }

    @Override
    public RFIDResults SetTriggerMode(int readerID, final ENUM_TRIGGER_MODE triggerMode) {
        //This is valid only for RFD8500
        if (ResponseHandler.capabilities.containsKey("MODEL_NAME") &&
                (ResponseHandler.capabilities.get("MODEL_NAME").contains("RFD8500"))) {
            // This method takes no operation lock itself; it delegates to SetAttribute.
            SetAttribute attribInfo = new SetAttribute();
            attribInfo.setAttnum(1664);
            attribInfo.setAtttype("B");
            // BARCODE_MODE maps to "1"; every other trigger mode, including null, maps to "0".
            if (ENUM_TRIGGER_MODE.BARCODE_MODE == triggerMode)
                attribInfo.setAttvalue("1");
            else
                attribInfo.setAttvalue("0");
            attribInfo.setOffset(0);
            return SetAttribute(readerID, attribInfo);
        }
        return RFIDResults.RFID_API_SUCCESS;
    }

    @Override
    public RFIDResults SetUniqueTagReport(int antennaId, final boolean isEnableReq) {
        logger.log(Level.INFO, "SetUniqueTagReport");
        if (acquireOperationLock()) {
            logError(RFIDResults.RFID_API_SUCCESS, "");
            RFIDResults results = RFIDResults.RFID_API_SUCCESS;
            try {
                if (isEnableReq) {
                    Command_setuniquereport uniqueCmdEnable = new Command_setuniquereport();
                    uniqueCmdEnable.setenable(true);
                    sendCommand(uniqueCmdEnable);
                    results = GetStatus("setuniquereport", null);
                } else {
                    // Disabling is followed by a purge, but only if the disable succeeded. The
                    // purge result then becomes the method's result. Enabling never purges.
                    Command_setuniquereport uniqueCommand = new Command_setuniquereport();
                    uniqueCommand.setdisable(true);
                    sendCommand(uniqueCommand);
                    results = GetStatus("setuniquereport", null);
                    if (results == RFIDResults.RFID_API_SUCCESS) {
                        final Command_PurgeTags taglist = new Command_PurgeTags();
                        sendCommand(taglist);
                        results = GetStatus("PurgeTags", null);
                    }
                }
                logger.log(Level.INFO, "SetUniqueTagReport result : " + results);
            } catch (IOException ex) {
                logger.log(Level.WARNING, "IO Error occurred in sending command", ex);
                logger.log(Level.INFO, ex.getMessage());
                results = RFIDResults.RFID_COMM_SEND_ERROR;
            } finally {
                releaseOperationLock();
            }
            return results;
        }
        logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in SetUniqueTagReport");
        return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
    }

    @Override
    protected RFIDResults AddOperationToAccessSequence(int antennaId, final TagAccess.Sequence.Operation seqInfo) {
        logger.log(Level.INFO, "AddOperationToAccessSequence");
        if (acquireOperationLock()) {
            logError(RFIDResults.RFID_API_SUCCESS, "");
            RFIDResults results = RFIDResults.RFID_API_SUCCESS;
            try {
                // The cap is 10. With 10 already queued, the next add returns
                // RFID_ACCESS_SEQUENCE_MAX_OP_EXCEEDED and the list is unchanged.
                if (accessOperations.size() < 10) {
                    // The app's delete hands back this index: the operation's place in the list.
                    seqInfo.m_nOperationIndex = accessOperations.size();
                    accessOperations.add(seqInfo);
                } else
                    results = RFIDResults.RFID_ACCESS_SEQUENCE_MAX_OP_EXCEEDED;
                logger.log(Level.INFO, "AddOperationToAccessSequence result : " + results);
            } catch (Exception ex) {
                logger.log(Level.WARNING, "IO Error occurred in adding operation to access sequence operationlist", ex);
                logger.log(Level.INFO, ex.getMessage());
                results = RFIDResults.RFID_COMM_SEND_ERROR;
            } finally {
                releaseOperationLock();
            }
            return results;
        }
        logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in AddOperationToAccessSequence");
        return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
    }

    @Override
    protected RFIDResults DeleteOperationFromAccessSequence(int antennaId, int operationIndex) {
        logger.log(Level.INFO, "DeleteOperationFromAccessSequence");
        if (acquireOperationLock()) {
            logError(RFIDResults.RFID_API_SUCCESS, "");
            RFIDResults results = RFIDResults.RFID_API_SUCCESS;
            try {
                // Clear Operations
                if (operationIndex == -1) {
                    clearOperations();
                } else if (operationIndex >= 0) {
                    // An index at or beyond the list size throws IndexOutOfBoundsException. The
                    // catch below reports it as RFID_COMM_SEND_ERROR. Removing shifts later
                    // operations down by one, so index 2 of [a,b,c,d] removes c and d becomes
                    // index 2.
                    accessOperations.remove(operationIndex);
                    // The operations after it keep their index in step with their new place.
                    for (int i = operationIndex; i < accessOperations.size(); i++)
                        accessOperations.get(i).m_nOperationIndex = i;
                }
                logger.log(Level.INFO, "DeleteOperationFromAccessSequence result : " + results);
            } catch (Exception ex) {
                logger.log(Level.WARNING, "IO Error occurred in deleting operation from access sequence operationlist", ex);
                logger.log(Level.INFO, ex.getMessage());
                results = RFIDResults.RFID_COMM_SEND_ERROR;
            } finally {
                releaseOperationLock();
            }
            return results;
        }
        logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in DeleteOperationFromAccessSequence");
        return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
    }

    /**
     * Clears all queues and shared flags and releases the operation lock before opening, so
     * nothing from an earlier session carries into the new one. For the ASCII protocol
     * API3Android passes the reader password and the timeout here; the password goes into the
     * connect command.
     */
    @Override
    public RFIDResults Connect(String address, int portNumber)
    {

        logger.log(Level.INFO,"Connect");
        eventQueue.clear();
        messageQueue.clear();
        responseQueue2.clear();
        notificationQueue.clear();
        ResponseHandler.batchModeActive = false;
        ResponseHandler.capabilities.clear();
        connected = false;
        reading = false;
        lockInProgress = false;
        killInProgress = false;
        batchMode = false;
        eraseInProgress = false;
        debugMode = false;
        cachedFlag = false;
        doSelect = false;

        releaseOperationLock();
        RFIDResults result = openConnection(address);
        return result;
    }

    @Override
    public void Disconnect()
    {
        releaseOperationLock();
    }

    /**
     * Unlike Connect(), this keeps the static flags and the cached capabilities. It clears only
     * the queues and the batch-mode status.
     */
    @Override
    public RFIDResults ReConnect(String address)
    {
        logger.log(Level.INFO,"ReConnect");
        eventQueue.clear();
        messageQueue.clear();
        responseQueue2.clear();
        notificationQueue.clear();
        ResponseHandler.batchModeActive = false;
        RFIDResults result;
        result = openConnection(address);
        if (result == RFIDResults.RFID_API_SUCCESS)
        {
            // The lock is held only while the regulatory query runs. The finally block releases it
            // on every path, including the early region return.
            if (!acquireOperationLock())
            {
                logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in ReConnect");
                return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
            }
            else {
                logError(RFIDResults.RFID_API_SUCCESS, "");
            }
            try
            {
                sendConfig(COMMAND_TYPE.COMMAND_SETREGULATORY, CONFIG_TYPE.CURRENT);

                Command_SetRegulatory config = new Command_SetRegulatory();
                result = GetStatus("SetRegulatory", (Command) config);
                if (result == RFIDResults.RFID_API_SUCCESS)
                {
                    // A region reported as "NA" is treated as an unconfigured reader, even though
                    // the connection itself succeeded.
                    if (config.getregion().equalsIgnoreCase("NA"))
                    {
                        return RFIDResults.RFID_READER_REGION_NOT_CONFIGURED;
                    }
                }
            }
            catch (IOException e)
            {
                logger.log(Level.WARNING, "Exception occurred to reconnect",e);
                logError(RFIDResults.RFID_COMM_SEND_ERROR, "Exception occurred to reconnect");
                return RFIDResults.RFID_COMM_SEND_ERROR;
            }
            finally
            {
                releaseOperationLock();
            }
        }
        logger.log(Level.INFO,"ReConnect result : " + result);
        return result;
    }

    /**
     * eventQueue carries a type token followed by that type's payload objects in a fixed order.
     * Each branch must take exactly as many items, in the same order and of the same classes, as
     * the producer queued. Otherwise later takes read the wrong items and the casts fail.
     */
    @Override
    protected int WaitForEventNotification() throws InterruptedException
    {
        logger.log(Level.INFO,"WaitForEventNotification");
        RFID_EVENT_TYPE type;
        try
        {
            type = (RFID_EVENT_TYPE)eventQueue.take();
            synchronized(stateLock)
            {
                if (type == RFID_EVENT_TYPE.HANDHELD_TRIGGER_EVENT)
                {

                    // The identity comparison assumes the queued item is the enum constant itself.
                    antennaId = eventQueue.take() == ENUM_TRIGGER_ID.TRIGGER_PRESS ? 1 : 0;
                    ENUM_TRIGGER_TYPE trigType = (ENUM_TRIGGER_TYPE)eventQueue.take();
                    if(ENUM_TRIGGER_TYPE.TRIGGER_RFID == trigType)
                        pendingCount = 0;
                    else if(ENUM_TRIGGER_TYPE.TRIGGER_SCAN == trigType)
                        pendingCount = 1;
                    else if(ENUM_TRIGGER_TYPE.TRIGGER_DUAL == trigType)
                        pendingCount = 2;

                }
                else if(type == RFID_EVENT_TYPE.BATCH_MODE_EVENT)
                {
                    batchModeEvent = new BATCH_MODE_EVENT();
                    batchModeEvent.setBATCH_MODE(0);
                    //eventQueue.take() is a Integer object
                    int retrigtQ = ((Integer)eventQueue.take()).intValue();
                    if( retrigtQ == 1)
                    {
                        batchModeEvent.setRepeatTrigger(true);//RepeatTrigger
                    }
                    else
                        batchModeEvent.setRepeatTrigger(false);
                }
                else if(type == RFID_EVENT_TYPE.OPERATION_END_SUMMARY_EVENT)
                {
                    operationEndSummary = new OPERATION_END_SUMMARY();
                    // Queue order is rounds, tags, then time in microseconds. setOperationEndSummaryData later
                    // receives them in the reverse order.
                    operationEndSummary.setTotalRounds((Integer)eventQueue.take());
                    operationEndSummary.setTotalTags((Integer)eventQueue.take());
                    operationEndSummary.setTotalTimeuS((Long)eventQueue.take());
                }
                else if(type == RFID_EVENT_TYPE.POWER_EVENT)
                {
                    powerEvent = new POWER_EVENT();
                    powerEvent.setCause((String)eventQueue.take());
                    powerEvent.setVoltage((Float)eventQueue.take());
                    powerEvent.setCurrent((Float)eventQueue.take());
                    powerEvent.setPower((Float)eventQueue.take());
                }
                else if (type == RFID_EVENT_TYPE.BATTERY_EVENT)
                {
                    batteryEvent = new BATTERY_EVENT();
                    batteryEvent.setCause( (String) eventQueue.take());
                    batteryEvent.setLevel( ((Integer) eventQueue.take()).intValue());
                    batteryEvent.setCharging( ((Boolean) eventQueue.take()).booleanValue());
                }
                else if (type == RFID_EVENT_TYPE.CRADLE_EVENT)
                {
                    cradleEvent = new CRADLE_EVENT();
                    cradleEvent.setCause( (String) eventQueue.take());
                    cradleEvent.setOnCradle( (Boolean) eventQueue.take());
                }
                else if (type == RFID_EVENT_TYPE.WPA_EVENT)
                {
                    wpaEvent = new WPA_EVENT();
                    wpaEvent.setType( (String) eventQueue.take());
                    // The ssid is optional. It is taken only if something is already queued behind
                    // the type.
                    if(!eventQueue.isEmpty()) {
                        wpaEvent.setssid( (String) eventQueue.take());
                    }
                }
                else if (type == RFID_EVENT_TYPE.TEMPERATURE_ALARM_EVENT)
                {
                    cachedState = new TEMPERATURE_ALARM_DATA();
                    cachedState.setCause((String) eventQueue.take());
                    cachedState.setAmbientTemp(((Integer) eventQueue.take()).intValue());
                    cachedState.setPATemp(((Integer) eventQueue.take()).intValue());
                }
                else if(type == RFID_EVENT_TYPE.INVENTORY_STOP_EVENT)
                {
                    // cachedFlag is set while custom access triggers are in place. While it is true, a stop
                    // event wakes the thread waiting on lock in waitForResponse. This runs before the
                    // retry-mode filter below, so the waiter is woken even when the stop event is
                    // then ignored.
                    if(cachedFlag)
                    {
                        synchronized(lock)
                        {
                            responseReceived = true;
                            lock.notify();
                        }
                    }
                }
                else if (type == RFID_EVENT_TYPE.INFO_EVENT)
                {
                    infoEvent = new INFO_EVENT();
                    infoEvent.setCause((String) eventQueue.take());
                }
                else if(type == RFID_EVENT_TYPE.DISCONNECTION_EVENT)
                {
                    disconnectionEvent = new DISCONNECTION_EVENT_DATA();
                    disconnectionEvent.setCause( (String) eventQueue.take());
                }

                // In retry mode, only the first start event after pendingStart is set gets
                // through. Every other inventory start or stop event is reported as IGNORED_EVENT.
                if(retryMode && (type == RFID_EVENT_TYPE.INVENTORY_STOP_EVENT || type == RFID_EVENT_TYPE.INVENTORY_START_EVENT)){
                    if(pendingStart && type == RFID_EVENT_TYPE.INVENTORY_START_EVENT){
                        // This point onwards inventory start/stop events expected
                        pendingStart = false;
                    }else{
                        return RFID_EVENT_TYPE.IGNORED_EVENT.getValue();
                    }
                }
            }
        }
        catch (InterruptedException e)
        {
            logger.log(Level.WARNING, "Interrupted Exception occurred in fetching eventtype");
            throw e;
        }
        logger.log(Level.INFO,"eventType value : " + type.getValue());
        return type.getValue();
    }

    /**
     * Copies the cached payload for eventType into eventData and clears the cache slot, so each
     * event is delivered at most once. The result stays RFID_API_UNKNOWN_ERROR when nothing is
     * cached or the type is not handled here. eventData must be the Events class that matches the
     * type, or the cast fails.
     */
    @Override
    protected RFIDResults GetEventData(int readerID, RFID_EVENT_TYPE eventType, Object eventData)
    {
        RFIDResults result = RFIDResults.RFID_API_UNKNOWN_ERROR;
        synchronized(stateLock)
        {
            if (eventType == RFID_EVENT_TYPE.HANDHELD_TRIGGER_EVENT)
            {
                if (antennaId != null)
                {
                    IEvents.HandheldTriggerEventData triggerEventData = (IEvents.HandheldTriggerEventData)eventData;
                    // pendingCount is not checked for null here. Only antennaId guards this
                    // branch.
                    triggerEventData.SetHandheldTriggerEventData(HANDHELD_TRIGGER_EVENT_TYPE.GetHandleTriggerEventTypeValue(antennaId));
                    triggerEventData.SetHandheldTriggerTypeData(HANDHELD_TRIGGER_TYPE.GetHandleTriggerTypeValue(pendingCount));
                    antennaId = null;
                    result = RFIDResults.RFID_API_SUCCESS;
                }
            }
            else if(eventType == RFID_EVENT_TYPE.BATCH_MODE_EVENT)
            {
                if (batchModeEvent != null)
                {
                    IEvents.BatchModeEventData eventData1 = (IEvents.BatchModeEventData) eventData;
                    eventData1.setBatchModeData((BATCH_MODE) BATCH_MODE.GetBatchModeCodeValue(batchModeEvent.getBATCH_MODE()), batchModeEvent.getRepeatTrigger());

                    batchModeEvent = null;
                    result = RFIDResults.RFID_API_SUCCESS;
                }
            }
            else if(eventType == RFID_EVENT_TYPE.OPERATION_END_SUMMARY_EVENT)
            {
                if (operationEndSummary != null)
                {
                    IEvents.OperationEndSummaryData operationEndSummaryData = (IEvents.OperationEndSummaryData)eventData;
                    operationEndSummaryData.setOperationEndSummaryData( operationEndSummary.getTotalTimeuS(),operationEndSummary.getTotalTags(), operationEndSummary.getTotalRounds());
                    operationEndSummary = null;
                    result = RFIDResults.RFID_API_SUCCESS;
                }
            }
            else if(eventType == RFID_EVENT_TYPE.POWER_EVENT)
            {
                if (powerEvent != null)
                {
                    IEvents.PowerData powerData = (IEvents.PowerData)eventData;
                    powerData.setPowerData(powerEvent.getCause(), powerEvent.getVoltage(), powerEvent.getCurrent(), powerEvent.getPower());
                    powerEvent = null;
                    result = RFIDResults.RFID_API_SUCCESS;
                }
            }
            else if (eventType == RFID_EVENT_TYPE.BATTERY_EVENT)
            {
                if (batteryEvent != null)
                {

                    IEvents.BatteryData batteryData = (IEvents.BatteryData)eventData;
                    batteryData.setBatteryData(batteryEvent.getCause(), batteryEvent.getLevel(), batteryEvent.getCharging());
                    batteryEvent = null;
                    result = RFIDResults.RFID_API_SUCCESS;
                }
            }
            else if(eventType == RFID_EVENT_TYPE.TEMPERATURE_ALARM_EVENT) {
                if (cachedState != null)
                {
                    IEvents.TemperatureAlarmData alarmData = (IEvents.TemperatureAlarmData)eventData;
                    alarmData.setTemperatureAlarmData(cachedState.getCause(), cachedState.getAmbientTemp(), cachedState.getPATemp());
                    cachedState = null;
                    result = RFIDResults.RFID_API_SUCCESS;
                }
            }
            else if(eventType == RFID_EVENT_TYPE.DISCONNECTION_EVENT)
            {
                if (disconnectionEvent != null)
                {
                    IEvents.DisconnectionEventData disconnectionData = (IEvents.DisconnectionEventData)eventData;
                    // Every delivered disconnection is labelled reader-initiated, whatever cause
                    // was queued.
                    disconnectionEvent.eventInfo = DISCONNECTION_EVENT_TYPE.READER_INITIATED_DISCONNECTION;                    
                    disconnectionData.setDisconnectionEvent(disconnectionEvent);
                    disconnectionEvent = null;
                    result = RFIDResults.RFID_API_SUCCESS;
                }
            }
            else if(eventType == RFID_EVENT_TYPE.INFO_EVENT)
            {
                if (infoEvent != null)
                {
                    IEvents.InfoData infoData = (IEvents.InfoData)eventData;
                    infoData.setInfoData(infoEvent.getCause());
                    infoEvent = null;
                    result = RFIDResults.RFID_API_SUCCESS;
                }
            }
            else if (eventType == RFID_EVENT_TYPE.CRADLE_EVENT)
            {
                if (cradleEvent != null)
                {
                    IEvents.CradleData cradleData = (IEvents.CradleData)eventData;
                    cradleData.setCradleData(cradleEvent.getCause(), cradleEvent.isOnCradle());
                    cradleEvent = null;
                    result = RFIDResults.RFID_API_SUCCESS;
                }
            }
            else if (eventType == RFID_EVENT_TYPE.WPA_EVENT)
            {
                if (wpaEvent != null){
                    IEvents.WPAEventData wpaEventData = (IEvents.WPAEventData)eventData;
                    wpaEventData.SetWPAEventData(wpaEvent.getType(), wpaEvent.getssid());
                    wpaEvent = null;
                    result = RFIDResults.RFID_API_SUCCESS;
                }
            }
        }/*end of synchronized*/
        logger.log(Level.INFO,"GetEventData result : " + result + " eventType " + eventType);
        return result;
    }


    /**
     * Waits for the reply to cmd and maps it to a result. A null wait result means a timeout. A
     * Response_Status is matched by command name, and a Command reply is copied into cmdBase when
     * the command types agree.
     */
    protected RFIDResults GetStatus(String cmd, Object message)
    {
        Command cmdBase = (Command) message;
        logger.log(Level.INFO, "RFIDPROTOAscii: GetStatus " + cmd + " " + cmdBase);
        Object res = awaitResponse(cmd);
        if (res == null)
        {
            logger.log(Level.WARNING, "RFIDPROTOAscii: GetStatus: RFID_API_COMMAND_TIMEOUT" + cmd + " size " + messageQueue.size());
            logError(RFIDResults.RFID_API_COMMAND_TIMEOUT, "Response timeout");
            return RFIDResults.RFID_API_COMMAND_TIMEOUT;
        }
        if (res instanceof Response_Status)
        {
            Response_Status status = (Response_Status)res;
            logger.log(Level.INFO, "RFIDPROTOAscii: GetStatus:" + cmd + " status " + status.Status);
            // A status for another command can be a late reply to an earlier request. It is
            // skipped once, and only one more response is awaited.
            if (!cmd.equalsIgnoreCase(status.command.trim()))
            {
                // mismatch might have happened
                // Can ignore this. continue to get next response
                logger.log(Level.INFO, "RFIDPROTOAscii: Command mismatch " + cmd + " size " + messageQueue.size() + " status command " + status.command.trim());
                res = awaitResponse(cmd);
                if (res == null)
                {
                    logger.log(Level.WARNING, "RFIDPROTOAscii: GetStatus: RFID_API_COMMAND_TIMEOUT 2nd attempt" + cmd + " size " + messageQueue.size());
                    logError(RFIDResults.RFID_API_COMMAND_TIMEOUT, "Response timeout 2nd attempt");
                    return RFIDResults.RFID_API_COMMAND_TIMEOUT;
                }
                if (res instanceof Response_Status)
                {
                    status = (Response_Status)res;
                    logger.log(Level.INFO, "RFIDPROTOAscii: GetStatus 2nd attempt:" + cmd + " status 2nd attempt " + status.Status + " status command " + status.command.trim());
                }
            }

            status = (Response_Status)res;
            // The command name match ignores case, but the special cases below compare cmd
            // case-sensitively ("abort", "Inventory", "Connect").
            if (cmd.equalsIgnoreCase(status.command.trim()))
            {
                if (status.Status.equalsIgnoreCase("OK"))
                {
                    return RFIDResults.RFID_API_SUCCESS;
                }
                else {
                    if (cmd.equals("abort") && status.Status.equalsIgnoreCase("No Radio Operation in Progress"))
                    {
                        logError(RFIDResults.RFID_NO_INVENTORY_IN_PROGRESS, status.Status);
                        return RFIDResults.RFID_NO_INVENTORY_IN_PROGRESS;
                    }
                    else if (status.Status.equalsIgnoreCase("Command Not Allowed- Region Not Set"))
                    {
                        logError(RFIDResults.RFID_READER_REGION_NOT_CONFIGURED, status.Status);
                        return RFIDResults.RFID_READER_REGION_NOT_CONFIGURED;
                    }
                    else if (cmd.equals("Inventory") && status.Status.equalsIgnoreCase("Inventory Started in Batch Mode"))
                    {
                        logError(RFIDResults.RFID_BATCHMODE_IN_PROGRESS, status.Status);
                        return RFIDResults.RFID_BATCHMODE_IN_PROGRESS;
                    } else if (cmd.equals("Connect") && status.Status.equalsIgnoreCase("Connection Successful")) {
                        return RFIDResults.RFID_API_SUCCESS;
                    }
                    else if (cmd.equals("Connect") && status.Status.equalsIgnoreCase("Password mismatch error")) {
                        logError(RFIDResults.RFID_CONNECTION_PASSWORD_ERROR, status.Status);
                        return RFIDResults.RFID_CONNECTION_PASSWORD_ERROR;
                    }
                    else if (status.Status.equalsIgnoreCase("Command Not Allowed if Dynamic Power is Enabled")) {
                        logError(RFIDResults.RFID_ACCESS_DPO_ENABLED_ERROR, status.Status);
                        return RFIDResults.RFID_ACCESS_DPO_ENABLED_ERROR;
                    } else if (status.Status.equalsIgnoreCase("Operation in progress-command not allowed")) {
                        logError(RFIDResults.RFID_OPERATION_IN_PROGRESS, status.Status);
                        return RFIDResults.RFID_OPERATION_IN_PROGRESS;
                    }
                    else if (status.Status.equalsIgnoreCase("Max Limit reached for Access Sequence")) {
                        logError(RFIDResults.RFID_ACCESS_SEQUENCE_MAX_OP_EXCEEDED, status.Status);
                        return RFIDResults.RFID_ACCESS_SEQUENCE_MAX_OP_EXCEEDED;
                    }
                    else if (status.Status.equalsIgnoreCase("Charging in Progress-Command Not allowed")) {
                        logError(RFIDResults.RFID_CHARGING_COMMAND_NOT_ALLOWED, status.Status);
                        return RFIDResults.RFID_CHARGING_COMMAND_NOT_ALLOWED;
                    }
                    else if (status.Status.equalsIgnoreCase("Option Not Allowed for this Command")) {
                        logError(RFIDResults.RFID_API_OPTION_NOT_ALLOWED, status.Status);
                        return RFIDResults.RFID_API_OPTION_NOT_ALLOWED;
                    }
                    else
                    {
                        logger.log(Level.WARNING, "GetStatus " + cmd + " RFID_API_UNKNOWN_ERROR " + status.Status);
                        logError(RFIDResults.RFID_API_UNKNOWN_ERROR, status.Status);
                        return RFIDResults.RFID_API_UNKNOWN_ERROR;
                    }
                }
            }
            else if (status.Status.equalsIgnoreCase("READER_DISCONNECTION")) {
                logger.log(Level.WARNING, "GetStatus " + cmd + " RFID_COMM_NO_CONNECTION ");
                logError(RFIDResults.RFID_COMM_NO_CONNECTION, "Reader disconnected");
                return RFIDResults.RFID_COMM_NO_CONNECTION;
            }
        }
        else if (res instanceof Command)
        {
            // With no cmdBase, any Command reply counts as success and its type is not checked.
            if (cmdBase == null)
            {
                return RFIDResults.RFID_API_SUCCESS;
            }
            Command cmtype = (Command)res;
            if (cmdBase.getCommandType() == cmtype.getCommandType())
            {
                if (cmd.equals("SetSelectRecords"))
                {
                    // A select-records reply without a record leaves cmdBase as the caller built
                    // it.
                    if (((Command_SetSelectRecords)res).SelectRecord != null)
                    {
                        cmdBase.FromString(cmtype.ToString());
                    }
                }
                else {
                    cmdBase.FromString(cmtype.ToString());
                }
                return RFIDResults.RFID_API_SUCCESS;
            }
            else {

                logger.log(Level.WARNING, "GetStatus " + cmd + " RFID_API_UNKNOWN_ERROR " + cmtype.ToString());
                logError(RFIDResults.RFID_API_UNKNOWN_ERROR, ((Response_Status)res).Status);
                // Clearing the message queue drops any other stale replies, so the next command
                // does not pick one of them up.
                messageQueue.clear();
                return  RFIDResults.RFID_API_UNKNOWN_ERROR ;
            }
        }
        // This point is reached when the response is neither a status nor a command, or when it is
        // a status for another command that is not a disconnection.
        if (res instanceof Response_Status)
            logger.log(Level.INFO, "RFID_API_UNKNOWN_ERROR " + cmd + " res " + ((Response_Status)res).Status + " size " + messageQueue.size());
        logError(RFIDResults.RFID_API_UNKNOWN_ERROR, "Unknown error");
        logger.log(Level.WARNING, "GetStatus " + cmd + " RFID_API_UNKNOWN_ERROR " + cmdBase);
        messageQueue.clear();
        return RFIDResults.RFID_API_UNKNOWN_ERROR;
    }

    /**
     * resetDuration is only logged and is never sent to the reader. A null cmdBase makes GetStatus
     * accept any Command reply as success.
     */
    @Override
    public RFIDResults Reset(int resetDuration)
    {
        logger.log(Level.INFO,"Reset " + resetDuration);
        RFIDResults result;
        try
        {
            sendCommand(new Command_Reset());
            result = GetStatus("Reset", null);
        }
        catch (IOException e)
        {
            logger.log(Level.WARNING, "IO Error occurred in sending Reset command", e);
            logError(RFIDResults.RFID_COMM_SEND_ERROR, "IO Error occurred in sending Reset command");
            return RFIDResults.RFID_COMM_SEND_ERROR;
        }
        logger.log(Level.INFO,"Reset result : " + result);
        return result;
    }

    @Override
    public void NotificationsFromTransport(String eventName, String details) {
        logger.log(Level.INFO, "NotificationsFromTransport: ",eventName + " " + details );
        // Only the "connected", "connection.failed" and "disconnected" names are matched. Any
        // other event name is logged and otherwise ignored.
        switch(eventName) {
            case "connected": break;
            // A failed connection is handled exactly like a disconnection.
            case "connection.failed": // fall-through
            case "disconnected":
                try {
                    // When eventQueue is null, none of the three puts happen, so messageQueue gets
                    // no reply either.
                    if(eventQueue!=null) {
                        // queue the disconnection event followed by its details
                        eventQueue.put(RFID_EVENT_TYPE.DISCONNECTION_EVENT);
                        // The details string must follow its event on the same queue. A consumer
                        // that takes the event type expects the next element to be its details.
                        eventQueue.put(details);
                        // A synthetic status reply, named READER_DISCONNECTION in both fields,
                        // goes onto messageQueue. A thread taking from that queue then receives an
                        // answer instead of waiting for a reply that will not come.
                        Response_Status messageReply = new Response_Status();
                        messageReply.command = "READER_DISCONNECTION";
                        messageReply.Status = "READER_DISCONNECTION";
                        messageQueue.put(messageReply);
                    }
                } catch (InterruptedException e) {
                    // If interrupted between puts, the queues hold only part of the sequence, for
                    // example the event type without its details or without the status reply.
                    logger.log(Level.INFO,e.getMessage());
                } catch (NullPointerException e) {
                }
                break;

        }
    }

    @Override
    public RFIDResults SetAccessOperationWaitTimeout(int connectionNumber, int timeout) {
        // The connection number is ignored. The timeouts apply to the whole backend.
        this.accessTimeout = timeout;
        // The response wait is kept 500 ms longer than the access timeout, so 5000 gives 5500. The
        // field defaults of 5000 and 6000 do not follow this rule until this method is called.
        this.responseTimeout = timeout + 500;
        return RFIDResults.RFID_API_SUCCESS;
    }

    @Override
    public RFIDResults Login(int[] connectionID, LoginInfo loginInfo, READER_TYPE readerType) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    @Override
    public RFIDResults SetTimeZone(int connectionID, short selectedParameter) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    @Override
    public RFIDResults GetTimeZoneList(int connectionID, String[] strings, int[] availableCount) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    @Override
    public RFIDResults SetActiveProfile(int connectionID, String s) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    @Override
    public RFIDResults DeleteProfile(int connectionID, String name) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    @Override
    public RFIDResults ExportProfileToReader(int connectionID, String boolString, String s, boolean b) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    @Override
    public RFIDResults ImportProfileFromReader(int connectionID, String s, String s1) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    @Override
    public RFIDResults GetProfileList(int connectionID, String[] stringArrayPair, int[] availableCount) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    @Override
    public RFIDResults SetLocalTime(int connectionID, SYSTEMTIME systemTime) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    @Override
    public RFIDResults GetLocalTime(int connectionID, SYSTEMTIME systemTime) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    @Override
    public RFIDResults SetReaderInfo(int connectionID, ReaderInfo readerInfo) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    @Override
    public RFIDResults GetReaderInfo(int connectionID, ReaderInfo readerInfo) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    @Override
    public RFIDResults Logout(int connectionID) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    @Override
    protected RFIDResults GetRegionStandardList(final int connectionID, String commonStandardName, ArrayList<CommunicationStandardInfo> commonStandardInfo) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    @Override
    protected RFIDResults GetSupportedRegionList(final int connectionID, ArrayList<String> names) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    @Override
    protected RFIDResults SetActiveRegion(String name, String value) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    @Override
    protected RFIDResults GetActiveRegionStandardInfo(int connectionID, CommunicationStandardInfo commonStandardInfo) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    @Override
    protected RFIDResults GetGPIDebounceTime(int connectionID, int[] array1, int[] array2) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    @Override
    protected RFIDResults SetGPIDebounceTime(int connectionID, int index, int[] parameters) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    @Override
    protected RFIDResults SetUserLED(int connectionID, LedInfo info) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    @Override
    protected RFIDResults SetCableLossCompensation(int connectionID, CableLossCompensation[] cableLossCompensations) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    @Override
    protected RFIDResults GetCableLossCompensation(int connectionID, CableLossCompensation cableLossComp) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    @Override
    protected RFIDResults Restart(int connectionID) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    @Override
    protected RFIDResults GetHealthStatus(int connectionID, SERVICE_ID service, HEALTH_STATUS[] statuses, int[] availableCount) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    @Override
    protected RFIDResults GetSystemInfo(int connectionID, SystemInfo systemInfo) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    @Override
    protected RFIDResults SetLLRPConnectionConfig(int connectionID, LLRPConnectionConfig params) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    @Override
    protected RFIDResults GetLLRPConnectionConfig(int connectionID, LLRPConnectionConfig oldParams) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    @Override
    protected RFIDResults GetReaderStats(int connectionID, short secuity, ReaderStatistics stats) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    @Override
    protected RFIDResults UpdateSoftware(int connectionID, SoftwareUpdateInfo info) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    @Override
    protected RFIDResults GetUpdateStatus(int connectionID, UpdateStatus updateStatus) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    @Override
    protected RFIDResults SetFrequencySetting(int connectionID, boolean boolParam, int[] array) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    @Override
    public RFIDResults C1G2SpecificFieldWriteAccessOperation(int connectionID, String memBankStr, TagAccess.WriteSpecificFieldAccessParams writeSpecificFieldAccessParams, WRITE_FIELD_CODE writeFieldCode, AntennaInfo antennaInfo) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    @Override
    public RFIDResults GetGPIState(int connectionID, int port, boolean[] state, GPI_PORT_STATE[] state2) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    @Override
    public RFIDResults GetGPOState(int connectionID, int port, boolean[] state) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    @Override
    public RFIDResults SetGPOState(int connectionID, int port, boolean state) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    @Override
    public RFIDResults EnableGPIPort(int connectionID, int port, boolean state) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    @Override
    public RFIDResults SaveLlrpConfig(int connectionID) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    @Override
    public RFIDResults SaveLlrpConfigStatus(boolean state) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    @Override
    protected int InstallUserApp(int connectionID, String index) { return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED.getValue(); }

    @Override
    protected int UninstallUserApp(int connectionID, String index) { return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED.getValue(); }

    @Override
    protected int StartUserApp(int connectionID, String index) { return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED.getValue(); }

    @Override
    protected int StopUserApp(int connectionID, String index) { return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED.getValue(); }

    @Override
    protected int GetCurrentUserAppRunStatus(int connectionID, String key, RUN_STATUS status) { return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED.getValue(); }

    @Override
    protected int SetAutoStartUserApp(int connectionID, String jsonResult, boolean key) { return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED.getValue(); }

    @Override
    protected RFIDResults GetReadPointStatus(int connectionID, short readpointID, READPOINT_STATUS[] rst) { return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED; }

    @Override
    protected RFIDResults EnableReadPoint(int connectionID, short readpointID, READPOINT_STATUS rst) { return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED; }

    @Override
    protected RFIDResults GetAntennaMode(int connectionID, int[] intArray) { return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED; }

    @Override
    public RFIDResults GetPhysicalAntennaProperties(int connectionID, short setting, boolean[] enableFlag, int[] trigPortList) { return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED; }

    @Override
    public RFIDResults ExportProfileToReaderUri(int connectionID, Uri uri, Context mContext, String validationModelNumber, boolean validation) { return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED; }

    @Override
    protected RFIDResults importProfileFromUri(int connectionID, Context mContext, String filePath) { return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED; }

    @Override
    protected RFIDResults UpdateSoftware(int connectionID, SoftwareUpdateInfo info, Context context, List<Uri> filePaths) { return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED; }

    // The handheld reader reports its status through battery, power and temperature events, and it
    // has no duty cycle, NTP, RFID profile, certificate, operating mode, firmware push or IoT
    // endpoint commands; those calls report RFID_READER_FUNCTION_UNSUPPORTED like the ones above.
    @Override
    protected RFIDResults GetDeviceStatus(DeviceStatus status) { return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED; }

    @Override
    protected RFIDResults C1G2AccessOperation(int readerID, AccessFilter accessFilter, AccessOperationParams accessParams,
            AntennaInfo antennaInfo, TagData tagData, TAG_DATA tagDataField, int operationCode, boolean useAccessFilter,
            boolean blocking, int timeout, boolean purgeTags) { return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED; }

    @Override
    public RFIDResults SetUserDutyCycle(int readerID, ENUM_DUTY_CYCLE dutyCycle) { return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED; }

    @Override
    public ENUM_DUTY_CYCLE GetUserDutyCycle(int readerID) { return null; }

    @Override
    protected RFIDResults GetNtpServer(int readerID, ArrayList<String> ntpServerList) { return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED; }

    @Override
    protected RFIDResults SetNtpServer(int readerID, String ntpServer) { return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED; }

    @Override
    protected String GetDefaultProfile() { return null; }

    @Override
    protected String GetRfidProfile() { return null; }

    @Override
    protected boolean SetRfidProfile(String RFID_API3_PROFILE) { return false; }

    @Override
    public RFIDResults Connect(String hostname, int portNumber, String rfidProfile) { return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED; }

    @Override
    public RFIDResults setFingerRestMode(boolean enable, int stopRuleIndex) { return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED; }

    @Override
    public RFIDResults EnableWpaChannelBand(int channelBand) { return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED; }

    @Override
    public RFIDResults WpaGetCertificates(ENUM_WIFI_COMMAND_TYPE type, ArrayList<String> list) { return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED; }

    @Override
    public RFIDResults CertificateManagement(ENUM_CERTIFICATE_COMMAND_TYPE commandType, String certificateName) { return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED; }

    @Override
    public void setOperatingMode(ENUM_OPERATING_MODE modeIndex) { }

    @Override
    public void setInventoryModeSettings(String profileInfo, int mode) { }

    @Override
    public void setportalModeSettings(int readerID, String profileInfo, int mode) { }

    @Override
    public JSONObject getMode() { return null; }

    @Override
    public RFIDResults UpdateFirmware(String downloadPath, String fileToDownload) { return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED; }

    @Override
    public RFIDResults SetEndpointConfiguration(EndpointConfigurationInfo endpointConfigurationInfo) { return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED; }

    @Override
    public RFIDResults GetEndpointConfiguration(EndpointConfigurationInfo endpointConfigurationInfo, String endPointConfigOptions) { return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED; }

    @Override
    public RFIDResults GetEndpointNames(ArrayList<String> endpointNames) { return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED; }

    @Override
    public RFIDResults GetActiveEndpoints(IotConfigInfo activeEndpointInfo) { return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED; }

    @Override
    public RFIDResults ActivateEndpoint(IotConfigInfo activeEndpoint) { return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED; }

    @Override
    public RFIDResults setNGEErrorLogs(boolean enable) { return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED; }

    @Override
    public RFIDResults setNGELogs(boolean flag) { return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED; }

    // The transport puts the reader's lines straight into the queue given to initProtocol, where
    // ResponseHandler parses them; commands are serialized by serializeCommand, so these hooks
    // have nothing to do.
    @Override
    public void DataFromTransport(String dataReceived) { }

    @Override
    protected JSONObject SerializeData(Object data) { return null; }

    @Override
    protected Object ParseData(String data) { return null; }

    @Override
    protected String SetAccess(Object accessInfo) { return null; }

    @Override
    public void LogErrorFromTransport(String errorReceived) {
        logError(RFIDResults.RFID_COMM_OPEN_ERROR, errorReceived);
    }

    // A CSP connection opens the same ASCII session as Connect.
    @Override
    public RFIDResults ConnectForCSP(String readerName, int portNumber) {
        return Connect(readerName, portNumber);
    }

    @Override
    public RFIDResults setChargeTerminalEnable(boolean state) {
        logger.log(Level.INFO,"setChargeTerminalEnable");
        // The operation lock keeps commands and their awaited replies from interleaving with other
        // operations. The finally block releases it on every path out of the try, including an
        // IOException from sending.
        if (acquireOperationLock())
        {
            try {
                Command_ChargeTerminal command = new Command_ChargeTerminal();
                if(state)
                    command.setEnable();
                else
                    command.setDisable();
                sendCommand(command);
                // The reply is matched by the key "chargeterminal", the same key the state query
                // waits on. The null is cast to Command to select the GetStatus overload.
                return GetStatus("chargeterminal", (Command) null);
            } catch (IOException e) {
                logger.log(Level.WARNING, "IO Error occurred in setChargeTerminal", e);
                logger.log(Level.INFO,e.getMessage());
                return RFIDResults.RFID_COMM_SEND_ERROR;
            } finally {
                releaseOperationLock();
            }
        }
        // Reached only when the lock was not acquired, because every path through the try returns.
        // No command is sent in that case.
        logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in setChargeTerminal");
        return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;

    }

    @Override
    protected RFIDResults  getChargeTerminalState(String[] Tempchargeterminalstate){
        if (acquireOperationLock())
        {
            try{
                // Asks the reader for its current charge-terminal configuration rather than
                // changing it.
                sendConfig(COMMAND_TYPE.COMMAND_CHARGETERMINAL, CONFIG_TYPE.CURRENT);
                RFIDResults result = GetStatus("chargeterminal", (Command) null);
                if (result == RFIDResults.RFID_API_SUCCESS) {
                    // The reply is kept in ResponseHandler.chargeTerminal; element 0 is left as
                    // the caller set it when the reader sent none.
                    if (ResponseHandler.chargeTerminal != null)
                        Tempchargeterminalstate[0] = ResponseHandler.chargeTerminal.ChargeTerminalStatus;
                    return result;
                }
                return result;

            }catch(IOException e){
                logError(RFIDResults.RFID_COMM_SEND_ERROR, "IO Error occurred in fetching ChargeTerminalState");
                return RFIDResults.RFID_COMM_SEND_ERROR;

            }finally {
                releaseOperationLock();
            }
        }else {
            logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in ChargeTerminalState");
            return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
        }

    }

    @Override
    protected RFIDResults GetBatteryStats(BatteryStatistics batteryStatistics){

        if (acquireOperationLock())
        {
            try{
                sendCommand(new Command_BatteryStats());
                // The battery-stats reply is awaited under the key "getgiftedbattattributes", not
                // under the command class name.
                RFIDResults result = GetStatus("getgiftedbattattributes", (Command) null);
                if (result == RFIDResults.RFID_API_SUCCESS)
                    return result;
                return result;

            }catch(IOException e){
                logError(RFIDResults.RFID_COMM_SEND_ERROR, "IO Error occurred in fetching Battery Stats");
                return RFIDResults.RFID_COMM_SEND_ERROR;

            }finally {
                releaseOperationLock();
            }
        }else {
            logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in Battery Stats");
            return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
        }

    }

    /**
     * Runs BeginAccessSequence, adds one reader command per queued operation, then ends the
     * sequence and executes it only when every addition succeeded or the reader reported
     * RFID_ACCESS_SEQUENCE_MAX_OP_EXCEEDED. The queued operations are always cleared before
     * returning, even when BeginAccessSequence fails.
     */
    private RFIDResults executeAccessSequence(int readerID, String antenna, AccessOperationParams accessCriteria, AccessFilter accessFilter,
                                              AntennaInfo antennaInfo, TriggerInfo triggerInfo,
                                              TagData tagData, TAG_DATA tagFilter, int timeoutMS,
                                              boolean cycles, RFIDResults inventoryResults) {
        RFIDResults result = RFIDResults.RFID_API_SUCCESS;
        TagAccess.Sequence.Operation accessOpr = null;
        Command cmd = new Command_BeginAccessSequence();
        try {
            // A send failure is only logged; GetStatus still runs, and its result decides
            // whether any operations are added.
            sendCommand(cmd);
        } catch (IOException ex) {
            logger.log(Level.INFO, ex.getMessage());
        }
        result = GetStatus("BeginAccessSequence", null);

        if (result == RFIDResults.RFID_API_SUCCESS) {
            // The loop stops at the first operation whose result is not success, so later
            // operations are never sent to the reader.
            for (int index = 0; index < accessOperations.size() && result == RFIDResults.RFID_API_SUCCESS; index++) {
                try {
                    if (!accessOperations.isEmpty()) {
                        accessOpr = accessOperations.get(index);
                        if (accessOpr.getAccessOperationCode() == ACCESS_OPERATION_CODE.ACCESS_OPERATION_READ) {
                            // An operation whose parameter object is null is skipped without
                            // sending anything, and result stays success.
                            if (accessOpr.ReadAccessParams != null) {
                                Command_Read readCmd = new Command_Read();
                                ENUM_MEMORY_BANK bank = toMemoryBank(accessOpr.ReadAccessParams.getMemoryBank().toString());
                                // When no bank maps from the parameter's name, the bank is left
                                // unset on the command.
                                if (bank != null)
                                    readCmd.setBank(bank);
                                // Count and offset are narrowed to 16 bits, so values above 32767
                                // wrap; for example 40000 becomes -25536.
                                readCmd.setLength((short) accessOpr.ReadAccessParams.getCount());
                                readCmd.setOffset((short) accessOpr.ReadAccessParams.getOffset());
                                readCmd.setPassword(accessOpr.ReadAccessParams.getAccessPassword());
                                sendCommand(readCmd);
                                result = GetStatus("Read", null);
                            }
                        } else if (accessOpr.getAccessOperationCode() == ACCESS_OPERATION_CODE.ACCESS_OPERATION_WRITE) {
                            if (accessOpr.WriteAccessParams != null) {
                                Command_Write writeCmd = new Command_Write();
                                ENUM_MEMORY_BANK bank = toMemoryBank(accessOpr.WriteAccessParams.getMemoryBank().toString());
                                if (bank != null)
                                    writeCmd.setBank(bank);
                                byte[] data = (byte[]) ASCIIUtil.ConvertArrayToNibbleArray(accessOpr.WriteAccessParams.getWriteData());
                                writeCmd.setData(data);
                                writeCmd.setOffset((short) accessOpr.WriteAccessParams.getOffset());
                                writeCmd.setPassword(accessOpr.WriteAccessParams.getAccessPassword());
                                sendCommand(writeCmd);
                                result = GetStatus("Write", null);
                            }
                        } else if (accessOpr.getAccessOperationCode() == ACCESS_OPERATION_CODE.ACCESS_OPERATION_LOCK) {
                            Command_Lock lockCmd = new Command_Lock();
                            if (accessOpr.LockAccessParams != null) {
                                lockCmd.setPassword(accessOpr.LockAccessParams.getAccessPassword());
                                applyLockPrivileges(lockCmd, accessOpr.LockAccessParams);
                                sendCommand(lockCmd);
                                result = GetStatus("Lock", null);
                            }
                        } else if (accessOpr.getAccessOperationCode() == ACCESS_OPERATION_CODE.ACCESS_OPERATION_KILL) {
                            if (accessOpr.KillAccessParams != null) {
                                Command_Kill killCmd = new Command_Kill();
                                killCmd.setPassword(accessOpr.KillAccessParams.getKillPassword());
                                sendCommand(killCmd);
                                result = GetStatus("Kill", null);
                            }
                        }
                        // This chain restarts with a plain if, but each operation code still
                        // matches only one branch.
                        if (accessOpr.getAccessOperationCode() == ACCESS_OPERATION_CODE.ACCESS_OPERATION_BLOCK_WRITE) {
                            if (accessOpr.BlockWriteAccessParams != null) {
                                Command_Write writeCmd = new Command_Write();
                                int offset = accessOpr.BlockWriteAccessParams.getOffset();
                                ENUM_MEMORY_BANK bank = toMemoryBank(accessOpr.BlockWriteAccessParams.getMemoryBank().toString());
                                if (bank != null)
                                    writeCmd.setBank(bank);
                                byte[] data = (byte[]) ASCIIUtil.ConvertArrayToNibbleArray(accessOpr.BlockWriteAccessParams.getWriteData());
                                writeCmd.setData(data);
                                writeCmd.setOffset((short) offset);
                                writeCmd.setPassword(accessOpr.BlockWriteAccessParams.getAccessPassword());
                                // Block write reuses Command_Write, and this flag is what
                                // separates it from the plain write above.
                                writeCmd.setDoBlockWrite(true);
                                // Criteria index 1 is set only when an access filter was given;
                                // with no filter it is left at the command's default.
                                if (accessFilter != null){
                                    writeCmd.setCriteriaIndex((short)1);
                                }
                                sendCommand(writeCmd);
                                result = GetStatus("Write", null);
                            }
                        } else if (accessOpr.getAccessOperationCode() == ACCESS_OPERATION_CODE.ACCESS_OPERATION_BLOCK_ERASE) {
                            if (accessOpr.BlockEraseAccessParams != null) {
                                Command_BlockErase blkEraseCmd = new Command_BlockErase();
                                if (accessFilter != null){
                                	blkEraseCmd.setCriteriaIndex((short)1);
                                }
                                ENUM_MEMORY_BANK bank = toMemoryBank(accessOpr.BlockEraseAccessParams.getMemoryBank().toString());
                                if (bank != null)
                                    blkEraseCmd.setBank(bank);
                                blkEraseCmd.setPassword(accessOpr.BlockEraseAccessParams.getAccessPassword());
                                blkEraseCmd.setOffset((short) accessOpr.BlockEraseAccessParams.getOffset());
                                blkEraseCmd.setLength((short) accessOpr.BlockEraseAccessParams.getCount());
                                sendCommand(blkEraseCmd);

                                result = GetStatus("BlockErase", null);
                            }
                        } else if (accessOpr.getAccessOperationCode() == ACCESS_OPERATION_CODE.ACCESS_OPERATION_BLOCK_PERMALOCK) {
                            if (accessOpr.BlockPermaLockAccessParams != null) {
                            	Command_BlockPermaLock blkPermalock = new Command_BlockPermaLock();
                            	// The block permalock's lock flag is taken from getReadLock().
                            	blkPermalock.setDoLock(accessOpr.BlockPermaLockAccessParams.getReadLock());
                            	if (accessFilter != null){
                            		blkPermalock.setCriteriaIndex((short)1);
                                }
                            	ENUM_MEMORY_BANK bank = toMemoryBank(accessOpr.BlockPermaLockAccessParams.getMemoryBank().toString());
                            	if (bank != null)
                            		blkPermalock.setBank(bank);
                            	blkPermalock.setBlockMask((byte[]) ASCIIUtil
                                        .ConvertArrayToNibbleArray(accessOpr.BlockPermaLockAccessParams.getMask()));
                            	blkPermalock.setBlockPtr((short) accessOpr.BlockPermaLockAccessParams.getOffset());
                            	blkPermalock.setBlockRange((short) accessOpr.BlockPermaLockAccessParams.getCount());
                            	blkPermalock.setPassword(accessOpr.BlockPermaLockAccessParams.getAccessPassword());
                                sendCommand(blkPermalock);
                                result = GetStatus("BlockPermaLock", null);
                            }
                        }
                    }
                } catch (IOException e) {
                    // Both IO and null pointer failures end the loop through the loop condition
                    // and route to the else branch below.
                    result = RFIDResults.RFID_ACCESS_SEQUENCE_ADDITION_FAILED;
                    logger.log(Level.WARNING, "IO Exception occurred in access sequence addition command", e);
                    logger.log(Level.INFO, e.getMessage());
                } catch (NullPointerException e) {
                    result = RFIDResults.RFID_ACCESS_SEQUENCE_ADDITION_FAILED;
                    logger.log(Level.WARNING, "Null Pointer Exception occurred in access sequence addition command", e);
                    logger.log(Level.INFO, e.getMessage());
                }
            }
            if (result == RFIDResults.RFID_API_SUCCESS || result == RFIDResults.RFID_ACCESS_SEQUENCE_MAX_OP_EXCEEDED) {
                RFIDResults rfidResults = RFIDResults.RFID_API_SUCCESS;
                // MAX_OP_EXCEEDED is remembered here because result is overwritten by the End and
                // Exec steps. It is returned only if those steps both succeed.
                if (result == RFIDResults.RFID_ACCESS_SEQUENCE_MAX_OP_EXCEEDED) {
                    rfidResults = RFIDResults.RFID_ACCESS_SEQUENCE_MAX_OP_EXCEEDED;
                }
                cmd = new Command_EndAccessSequence();
                try {
                    sendCommand(cmd);
                } catch (IOException ex) {
                    logger.log(Level.INFO, ex.getMessage());
                }
                result = GetStatus("EndAccessSequence", null);

                if (result == RFIDResults.RFID_API_SUCCESS) {
                    Command_ExecAccessSequence execCmd = new Command_ExecAccessSequence();
                    if (accessFilter != null)
                        execCmd.setCriteriaIndex((short) 1);

                    try {

                        // doSelect is static, so this flag is shared by every executor instance.
                        if (doSelect)
                            execCmd.setDoSelect(true);
                        else
                            execCmd.setDoSelect(false);

                        sendCommand(execCmd);
                    } catch (IOException e) {
                        logger.log(Level.WARNING, "IO Exception occurred in sending execute sequence command", e);
                        logger.log(Level.INFO, e.getMessage());
                    }
                    result = GetStatus("ExecAccessSequence", null);
                }
                if (result == RFIDResults.RFID_API_SUCCESS)
                    result = rfidResults;
            } else {
                // After a failed addition the sequence is still ended on the reader, but it is not
                // executed, and the addition's failure is returned.
                cmd = new Command_EndAccessSequence();
                try {
                    sendCommand(cmd);
                } catch (IOException ex) {
                    logger.log(Level.INFO, ex.getMessage());
                }
                GetStatus("EndAccessSequence", null);
            }
        }
        // locateState takes the number of operations in this sequence. The entry points below set
        // it back to 1.
        locateState = accessOperations.size();
        // Clearing here makes the next sequence start from an empty operation list.
        clearOperations();
        logger.log(Level.INFO, "C1G2AccessSequence result : " + result);
        return result;
    }

    /**
     * This is a non-blocking try-lock: a second caller gets false at once instead of waiting.
     * Every entry point returns RFID_API_LOCK_ACQUIRE_FAILURE in that case.
     */
    private synchronized Boolean acquireOperationLock() {
        if (operationLock.compareAndSet(false, true))
            return Boolean.valueOf(true);
        else
            return Boolean.valueOf(false);
    }

    /**
     * Every caller invokes this from a finally block, so the lock is released on return and on
     * exceptions.
     */
    private synchronized void releaseOperationLock() {
        operationLock.set(false);
    }

    
    /**
     * Called by ResponseHandler for each tag reported without a failed access operation: asks the
     * transport to blink the device LED. It does not touch this instance's queues or lock.
     */
    public static void  resetRfidState() {
    	API3TransportWrapper.LedBlink();
    }

    
    @Override
    protected RFIDResults PerformInventory(int readerID, PostFilter statusSelect, AntennaInfo antennaInfo, TriggerInfo triggerInfo) {
        logger.log(Level.INFO, "PerformInventory");
        // Only one reader operation may run at a time. This includes stop and abort, which fail
        // while another locked call is still waiting in GetStatus.
        if (!acquireOperationLock().booleanValue()) {
            logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in PerformInventory");
            return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
        }
        RFIDResults result;

        try {
            // A success entry is logged before the command is sent. Only the catch paths below log
            // a different result.
            logError(RFIDResults.RFID_API_SUCCESS, "");
            locateState = 1;

            Command_Inventory cmd = new Command_Inventory();
            Param_AccessConfig accessConfig = new Param_AccessConfig();
            if (doSelect)
                accessConfig.setDoSelect(true);
            else
                accessConfig.setDoSelect(false);

            cmd.AccessConfig = accessConfig;
            // The queue is cleared before sending so that messages queued earlier are dropped,
            // while replies to this command are not.
            messageQueue.clear();
            sendCommand(cmd);
            
            // The returned result is whatever GetStatus reports. Only a send failure maps to
            // RFID_COMM_SEND_ERROR.
            result = GetStatus("Inventory", null);
            return result;
        } catch (IOException io) {
            logger.log(Level.WARNING, "IO Error occurred in sending inventory command", io);
            logError(RFIDResults.RFID_COMM_SEND_ERROR, "IO Error occurred in sending inventory command");
            return RFIDResults.RFID_COMM_SEND_ERROR;
        } finally {
            releaseOperationLock();
        }
    }

    @Override
    protected RFIDResults StopInventory(int readerID) {
        logger.log(Level.INFO, "StopInventory");
        if (!acquireOperationLock().booleanValue()) {
            logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in StopInventory");
            return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
        }
        RFIDResults rfidResults = RFIDResults.RFID_API_SUCCESS;
        logError(rfidResults, "");
        try {
            // Abort is sent before the batch-mode flag is cleared. If the send throws,
            // batchModeActive keeps its old value.
            sendCommand(new Command_abort());
            // The flag is cleared as soon as abort is sent, before GetStatus returns its
            // reply.
            ResponseHandler.batchModeActive = false;
            RFIDResults result = GetStatus("abort", null);
            return result;
        } catch (IOException io) {
            logger.log(Level.WARNING, "IO Error occurred in sending stop command", io);
            logError(RFIDResults.RFID_COMM_SEND_ERROR, "IO Error occurred in sending stop command");
            return RFIDResults.RFID_COMM_SEND_ERROR;
        } finally {
            releaseOperationLock();
        }
    }

    @Override
    protected RFIDResults PerformBrandCheck(int refreshRate, String hexBrandCode, int epcLen) {
        logger.log(Level.INFO, "PerformBrandCheck");
        if (!acquireOperationLock().booleanValue()) {
            logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in PerformBrandCheck");
            return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
        }
        RFIDResults result;
        try {
            logError(RFIDResults.RFID_API_SUCCESS, "");
            locateState = 1;
            // The brand code is parsed as base 16; for example "1A2B" gives 6699. A null, empty or
            // non-hex string, or a value above 7FFFFFFF, throws NumberFormatException, which is
            // returned as RFID_API_PARAM_ERROR.
            int brandcode1 = Integer.parseInt(hexBrandCode, 16);
            Command_BrandCheck command = new Command_BrandCheck();
            command.setbrandid(brandcode1);
            // epcLen is narrowed to a short, so values above 32767 wrap.
            command.setepclength((short) epcLen);
            sendCommand(command);
            result = GetStatus("BrandCheck", null);
            return result;
        } catch (NumberFormatException e) {
            logger.log(Level.WARNING, "Number format exception occurred in sending brandcheck command", e);
            logError(RFIDResults.RFID_API_PARAM_ERROR,
                    "Number format exception occurred in sending brandcheck command");
            return RFIDResults.RFID_API_PARAM_ERROR;
        } catch (IOException io) {
            logger.log(Level.WARNING, "IO Error occurred in sending brandcheck command", io);
            logError(RFIDResults.RFID_COMM_SEND_ERROR, "IO Error occurred in sending brandcheck command");
            return RFIDResults.RFID_COMM_SEND_ERROR;
        } finally {
            releaseOperationLock();
        }
    }

    @Override
    protected RFIDResults StopAccess(int readerID) {
        logger.log(Level.INFO, "StopAccess");
        if (!acquireOperationLock().booleanValue()) {
            logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in StopAccess");
            return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
        }
        logError(RFIDResults.RFID_API_SUCCESS, "");
        try {
            // Unlike stopInventory, this abort leaves ResponseHandler.batchModeActive untouched.
            sendCommand(new Command_abort());
            RFIDResults result = GetStatus("abort", null);
            return result;
        } catch (IOException io) {
            logger.log(Level.WARNING, "IO Error occurred in sending abort/stopAccess command", io);
            logError(RFIDResults.RFID_COMM_SEND_ERROR, "IO Error occurred in sending abort/stopAccess command");
            return RFIDResults.RFID_COMM_SEND_ERROR;
        } finally {
            releaseOperationLock();
        }
    }

    @Override
    public RFIDResults PerformTagLocationing(int readerID, String epc, String epcMask, AntennaInfo offsetParams) {
        logger.log(Level.INFO, "PerformTagLocationing");
        if (!acquireOperationLock().booleanValue()) {
            logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in PerformTagLocationing");
            return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
        }
        logError(RFIDResults.RFID_API_SUCCESS, "");
        try {
            locateState = 1;
            Command_LocateTag command = new Command_LocateTag();
            // The EPC string is parsed as hex into bytes.
            byte[] epc1 = (byte[]) ASCIIUtil.ParseArrayFromString(epc, "byteArray", "HEX");
            command.setepc(epc1);
            // The mask is optional. When epcMask is null, no mask is set on the command.
            if (epcMask != null) {
                byte[] epmarray = (byte[]) ASCIIUtil.ParseArrayFromString(epcMask, "byteArray", "HEX");
                command.setepm(epmarray);
            }
            sendCommand(command);
            RFIDResults result = GetStatus("LocateTag", null);
            return result;
        } catch (IOException io) {
            logger.log(Level.WARNING, "IO Error occurred in sending locateTag command", io);
            logError(RFIDResults.RFID_COMM_SEND_ERROR,
                    "IO Error occurred in sending locateTag command");
            return RFIDResults.RFID_COMM_SEND_ERROR;
        } finally {
            releaseOperationLock();
        }
    }
}
