package com.zebra.rfid.api3;
import com.zebra.ASCII_SDK.ASCIIUtil;
import com.zebra.ASCII_SDK.Command_SetQueryParams;
import com.zebra.ASCII_SDK.Command_SetReportConfig;
import com.zebra.ASCII_SDK.Command_SetSelectRecords;
import com.zebra.ASCII_SDK.Command_SetStartTrigger;
import com.zebra.ASCII_SDK.Command_SetStopTrigger;
import com.zebra.ASCII_SDK.ENUM_ACTION;
import com.zebra.ASCII_SDK.ENUM_MEMORY_BANK;
import com.zebra.ASCII_SDK.ENUM_SESSION;
import com.zebra.ASCII_SDK.ENUM_SL_FLAG;
import com.zebra.ASCII_SDK.ENUM_STATE;
import com.zebra.ASCII_SDK.ENUM_TARGET;
import com.zebra.ASCII_SDK.ENUM_TRIGGER_ID;
import com.zebra.ASCII_SDK.IMsg;
import com.zebra.ASCII_SDK.Param_ReportConfig;
import com.zebra.ASCII_SDK.Param_SelectRecord;
import com.zebra.ASCII_SDK.ResponseMsg;
import java.util.ArrayList;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicBoolean;

class QueueReaderBackend extends ReaderBackend {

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

    public static final RFIDLogger logger = RFIDReader.LOGGER;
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
    private Integer antennaId = null;
    private Integer pendingCount = null;
    private BATCH_MODE_EVENT batchModeEvent = null;
    private AccessConfig errorLog;
    private OPERATION_END_SUMMARY operationEndSummary = null;
    private POWER_EVENT powerEvent = null;
    private BATTERY_EVENT batteryEvent = null;
    private CRADLE_EVENT cradleEvent = null;
    private DISCONNECTION_EVENT_DATA disconnectionEvent = null;
    private WPA_EVENT wpaEvent = null;
    private OperationState cachedState = null;
    private int locateState = 1;
    private AtomicBoolean operationLock = new AtomicBoolean(false);
    private Object stateLock = new Object();
    private Command_SetSelectRecords selectRecords;
    private Command_SetQueryParams queryParams;
    private boolean retryMode = false;
    /**
     * Boolean rather than boolean, so null is a third state apart from true and false.
     */
    private Boolean responseReceived = null;
    private Object lock = new Object();
    private boolean multiWrite = false;
    private boolean enabled;
    private INFO_EVENT infoEvent = null;

    enum LoggerState {
        REALTIMELOGGER_STATE, DEBUGLOGGER_STATE, BUFFEREDLOGS_STATE, NGEERRORLOGSTATE, NGEEVENTLOGSTATE, NGEPACKETLOGSTATE, INTERNALRAMLOGSTATE, INTERNALFLASHLOGSTATE;
    }

    QueueReaderBackend(BlockingQueue<String> reader_request_q) {
        // The handler receives this instance's responseQueue2, not the static responseQueue or
        // asyncResponseQueue.
        cache = new ResponseHandler(reader_request_q, messageQueue, eventQueue, responseQueue2, notificationQueue);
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

        // The table holds (MAX_POWER - MIN_POWER) + 1 entries, and entry i is MIN_POWER + i *
        // POWER_STEPS. With MIN_POWER 100, MAX_POWER 300 and POWER_STEPS 10 it has 201 entries
        // starting 100, 110, 120, so index 5 gives 150.
        int[] values = new int[(maxPower - minPower) + 1];

        for (int i = 0; i < values.length; i++) {
            values[i] = minPower;
            minPower += powerSteps;
        }

        // Only the upper side is clamped, and it is clamped against MAX_POWER rather than the
        // table length. The argument is used as a table index, not as a power value.
        power = (power <= maxPower) ? power : maxPower;

        // The int entry is narrowed to short, so an entry above 32767 would wrap.
        return (short) values[power];
    }

    private Param_SelectRecord buildSelectRecord(SelectCriteria criteria) {
        Param_SelectRecord param_selectRecord = new Param_SelectRecord();
        // The pattern is passed through ASCIIUtil and cast to byte[], while matchLength and
        // startPosition are passed on unchanged.
        param_selectRecord.setMatchPattern((byte[]) ASCIIUtil.ConvertArrayToNibbleArray(criteria.pattern));
        param_selectRecord.setMatchLength(criteria.matchLength);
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

        param_selectRecord.setMaskStartPos(criteria.startPosition);

        // Action ordinals 0 to 7 map in order onto these ENUM_ACTION values, and any other ordinal
        // leaves the action unset.
        switch (criteria.filterAction.stateAwareAction.action.ordinal) {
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
        switch (criteria.filterAction.stateAwareAction.target.ordinal) {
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


}
