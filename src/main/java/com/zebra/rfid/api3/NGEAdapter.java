package com.zebra.rfid.api3;

import android.content.Context;
import com.zebra.rfid.api3.common.AntennaEventData;
import com.zebra.rfid.api3.common.DisconnectionEventData;
import com.zebra.rfid.api3.common.GPIEventData;
import com.zebra.rfid.api3.common.STATUS_EVENT_TYPE;
import com.zebra.rfid.api3.common.StatusEventData;
import com.zebra.rfid.api3.common.TemperatureAlarmData;
import com.zebra.rfid.api3.communication.ICommunication;
import com.zebra.rfid.api3.eventHandling.EventListener;
import com.zebra.rfid.api3.eventHandling.Events;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.logging.Level;
import org.json.JSONException;
import org.json.JSONObject;
import java.util.TreeMap;
import android.util.Log;
import com.zebra.rfid.api3.common.Channel;
import com.zebra.rfid.api3.common.GpioDir;
import com.zebra.rfid.api3.common.GpioReadWrite;
import com.zebra.rfid.api3.common.HopLogic;
import com.zebra.rfid.api3.common.UserNVM;
import com.zebra.rfid.api3.common.regLBT;
import com.zebra.rfid.api3.common.regOnOff;
import com.zebra.rfid.api3.common.PixieModelInfo;
import java.util.Arrays;
import com.zebra.rfid.api3.common.PerRadioStop;
import com.zebra.rfid.api3.eventHandling.StatusEvents;
import com.zebra.rfid.api3.accessOp.AccessOperations;
import com.zebra.rfid.api3.eventHandling.ReadEvents;
import java.util.BitSet;
import java.util.Iterator;
import java.util.Calendar;
import java.util.concurrent.TimeUnit;
import android.os.SystemClock;
import com.zebra.rfid.api3.common.AccessCriteria;
import com.zebra.rfid.api3.common.CriteriaFilter;
import com.zebra.rfid.api3.common.SelectNxpBrandIds;
import java.nio.ByteOrder;
import android.text.TextUtils;
import org.json.JSONArray;
import com.zebra.rfid.api3.accessOp.ImpinjQts;

/**
 * Adapter that listens for NGE events, keeps per-type event registration flags, retries reconnects
 * and fills rfidGlobalData after a connection.
 *
 * Adapter that maps RFID API calls onto NGEApi parameter reads and writes. Some results come back
 * through fields named ngeAdapter_* or through one-element arrays, so callers must read them right
 * after the call that fills them.
 *
 * Keeps the host-side copy of reader settings in rfidGlobalData and pushes selected settings to
 * the reader through ngeApi.
 *
 * Reads the NGE radio's capabilities into these fields and copies them into
 * rfidGlobalData.readerCapabilities.
 *
 * Adapter between the public API calls and NGEApi. Dispose detaches it from the event sources of
 * NGEApi, its inventory operation and its firmware update.
 *
 * Receives status events from the reader, updates the shared reader state they describe, and
 * forwards each event onto the event queue only when its type is registered. Disconnection and
 * inventory stop are the exceptions: they can be queued on other paths without that check.
 *
 * Adapter that turns the NGE inventory results into the TagData objects returned to API callers.
 *
 * Turns tag reports from NGEApi into TagData and keeps per-antenna pre-filters in rfidGlobalData.
 *
 * Builds reader parameters for tag writes and pre-filters and pushes them through NGEApi. The
 * fields keep the last values used by Write and ConfigSelectFilters.
 *
 * Adapter that turns RFID API calls into NGE parameter writes through ngeApi, using rfidGlobalData
 * for stored configuration. Some helpers hand back extra results through the public fields below
 * instead of return values, so callers read those fields straight after the call.
 *
 * Drives tag kill operations by writing access criteria, access operations and a stop trigger as
 * NGE parameters, then starting an inventory that carries them out.
 *
 * Adapts the tag-access calls to the reader's parameter interface. Each call builds its
 * parameters, runs one access operation and returns an RFIDResults code rather than throwing.
 *
 * Runs single-tag access operations (block erase and lock) by writing access, select and antenna
 * parameters through ngeApi and then starting a short RF operation that waits for the target tag.
 *
 * Translates regulatory JSON records into NGEApi parameter writes, and decodes the stored region
 * word back into ActiveRegionInfo.
 *
 * Adapter that turns the Impinj QT read and write calls into NGE parameter writes followed by a
 * radio start. Each call rebuilds the access, antenna, packet and stop-trigger setup from scratch
 * before starting.
 *
 * Adapter that turns API3 inventory and trigger settings into NGE parameter writes and start and
 * stop commands. Inventory start events go onto a queue shared by every instance.
 */
@SuppressWarnings("ALL")
public class NGEAdapter implements EventListener {

    private static final double MAX_DUTY_CYCLE = 0.5;

    /**
     * Minimum RF time per antenna in milliseconds. It is static and shared across instances.
     */
    public static long MIN_RFTIME_REQUIRED = 40;
    /**
     * These bounds default to 0, so they must be set before PerformSmartInventory or every nonzero
     * time is rejected.
     */
    public long RFTIME_MIN_VALUE, RFTIME_MAX_VALUE;
    public long LOOP_TIME_MIN_VALUE, LOOP_TIME_MAX_VALUE;
    String host;
    public final int PROT_C1G2 = 1;
    long count = 0L;
    long loopStart = 0L;
    long lastLoopTime = 0L;
    private Date date;

    /* variables declaration */
    public RfidConnectionState rfidConnectionState;
    TagData ngeAdapter_ReadWait_tagData;
    public static List<String> ngeAdapter_getAvailableCOMPorts_comPorts;

    // reference the logger
    public static final IRFIDLogger LOGGER = IRFIDLogger.getLogger(NGEAdapter.class.getSimpleName());
    short powerTableLength;
    /**
     * All power fields share one unit; SetPowerBoundary and SetPowerFromRegion keep powerMax and
     * powerDefault on the grid powerMin + k * powerStep.
     */
    short powerStep;
    short powerMax;
    List<Integer> powerTableValue = new ArrayList<>();
    int numRfModesSupported;
    short powerMin;
    private int[] powerLevels;
    TagStorageSettings tagStorageSettings;
    PRE_FILTER ngeAdapter_preFilter_AddPreFilter;
    Antennas.RFMode NgeAdapterRFMode;
	public TagData ngeAdapterGetAccessTagData_tagData = null;

    /**************************************************************
     * Parameters for Config select operation
     *************************************************************/
    public int ngeAdapter_ConfigSelectFilters_filterParamIndex;
    public ANTENNA_RF_CONFIG NgeAdapterRFID_ANTENNA_RF_CONFIG;
    public short ngeAdapter_GetDutyCycle_pDutyCycleIndex;
    private static final boolean DEBUG = false;
    private static final String TAG = "ngeAdapter";
    private static final long ERROR_NUMBER_ALLOWED = 3L;
    private final int maxPath = 260;
    short maxNumberofAntennas;
    int maxLinkProfiles;
    int defaultLinkProfileIdx;
    int numberOfChannels;
    /**
     * Static, so registration flags are shared by all adapter instances. Each event type is meant
     * to appear once; the lookups stop at the first matching entry, so a later duplicate would
     * never be updated.
     */
    private static List<EventRegistration> eventRegistrationStatus = new ArrayList<>();
    private READER_TYPE readerType;
    LINK_PROFILE_DATA[] ngeLinkProfileData;
    ArrayList<Integer> frequenciesOfChannels = new ArrayList<>();
    short maxNumberofGPI;
    short maxNumberofGPO;
    short maxNumOperationsInAccessSequence;
    short maxNumPreFilters;
    int hardwareID;
    String firmWareVersion;
    String modelName;
    int manufactureDate;
    boolean utcClockSupported;
    boolean blockEraseSupported;
    boolean blockWriteSupported;
    boolean stateAwareSingulationSupported;
    boolean recommissionSupported;
    boolean blockPermalockSupported;
    boolean writeUMISupported;
    boolean radioPowerControlSupported;
    boolean radioTransmitDelaySupported;
    boolean tagEventReportingSupported;
    boolean rssiFilterSupported;
    boolean nXPCommandsSupported;
    boolean tagLocationingSupported;
    boolean fujitsuCommandsSupported;
    boolean impinjCommandSupported;
    boolean sledBatteryStatusSupported;
    boolean periodicTagReportsSupported;
    boolean tagPhaseReportingSupported;
    boolean zoneSuppported;
    boolean antennaRFConfigSupported;
    boolean tagMovingStationarySupported;
    boolean uniqueTagReport = false;
    RADIO_BOARD_TYPE boardType;
    ReaderID readerID;
    boolean isHoppingEnabled;
    short countryCode;
    int communicationStandard = 0;
    public FrequencyHopInfoT freqHopInfo;
    public fixedFreqInfoT fixedFreqInfo;
    public DutyCycle dutyCycle;
    TransmitPowerLevelTable transmitPowerLevelTable;
    public final int MAX_RF_MODES_SUPPORTED = 50;
    public final int MAX_NUM_FREQUENCY_HOP_TABLES = 16;
    public final int MAX_POWER_VALUES = 256;
    public final int HOPPING_TABLE_ID = 1;
    List<UhfC1G2RfModeEntryT> rfModeData = new ArrayList<>();
    public short powerDefault;
    public short powerDefaultIndex;
    CONNECTION_STATE connectionToReaderStatus;
    /**
     * Static and unbounded, so add() never blocks the callback thread. Events from all instances
     * share this one queue.
     */
    private static BlockingQueue<NGEEvents> eventsQueue = new LinkedBlockingQueue<>();
    int regulatoryDomain;
    short uMACRegulatoryId;
    private IReaders mReaders = IReaders.getInstance();
    protected static Context m_scontext = IReaders.getContext();
    short uPowerMaxRegulatory;
    protected boolean isPeriodic = false;
	// A reference to the main api implementation
	private NGEApi ngeApi;
    private final int NumOfLockDataFields = 5;
    ICommunication connection;
    CommunicationStandardInfo ngeAdapter_currentActiveRegionStandardInfo_RFID_GetActiveRegionStandardInfo;
    CommunicationStandardInfo[] ngeAdapter_GetRegionStandardList_StandardInfoList;
    @SuppressWarnings("unused")
    public RfidGlobalData rfidGlobalData;
    TagData ngeAdapter_Write_TagData;
    TagData ngeAdapter_WriteWait_TagData;
    TagData ngeAdapter_Read_tagData;
    String[] ngeAdapter_GetSupportedRegionList_regionNameList;
    boolean IsConnectionFromRM = false;
    public final int ALL_ANTENNA_CONFIG = 0;
    protected long waitBeforeStart = 0L;
    protected long waitBeforeStop = 0L;
    String port;
    int baudRate;
    protected static String transport;
    private long loopTime;
    private long rfTime;
    private Events events;
    private Integer HHeventData = null;
    private Integer HHeventType = null;
    private boolean enableNGEErrorLogs = false;
    private boolean enableNGELogs = false;

    public NGEAdapter(int baudrate,
                      String port, String transport){
        LOGGER.log(Level.INFO, " NGEAdapter initialize with values: " + baudrate + " " + port + " " + transport);
        // ngeApi must exist before events is taken from it below.
        ngeApi = new NGEApi(port, baudrate, transport);
        LOGGER.log(Level.INFO, " NGEAdapter initialized!");

        events = ngeApi.events;
        NGEAdapter.transport = transport;
        this.port = port;
        this.baudRate = baudrate;

        readerType = READER_TYPE.RE;
        rfidGlobalData = new RfidGlobalData();

        maxNumberofAntennas = 0;
        maxNumberofGPI = 0;
        maxNumberofGPO = 0;
        maxNumOperationsInAccessSequence = 0;
        maxNumPreFilters = 0;

        modelName = "";
        manufactureDate = 0;
        firmWareVersion = "";

        utcClockSupported = false;
        blockEraseSupported = false;
        blockWriteSupported = false;
        stateAwareSingulationSupported = false;
        recommissionSupported = false;
        blockPermalockSupported = false;
        writeUMISupported = false;
        // Radio power control and transmit delay start as supported; every other capability starts
        // as unsupported.
        radioPowerControlSupported = true;
        radioTransmitDelaySupported = true;
        tagEventReportingSupported = false;
        rssiFilterSupported = false;
        nXPCommandsSupported  = false;
        tagLocationingSupported = false;
        fujitsuCommandsSupported = false;
        impinjCommandSupported = false;
        sledBatteryStatusSupported = false;
        periodicTagReportsSupported = false;
        tagPhaseReportingSupported = false;
        zoneSuppported = false;
        antennaRFConfigSupported = false;
        tagMovingStationarySupported = false;

        readerID = new ReaderID();

        freqHopInfo = new FrequencyHopInfoT();
        isHoppingEnabled = false;
        countryCode = 0;

        rfidConnectionState = RfidConnectionState.CONNECTION_IDLE;

        dutyCycle = new DutyCycle();
        transmitPowerLevelTable = new TransmitPowerLevelTable();

        powerMin = 0;
        powerMax = 0;
        powerStep = 0;
        powerDefault = 0;
        powerDefaultIndex = 0;

        connectionToReaderStatus = CONNECTION_STATE.CONNECTION_IDLE;

        uMACRegulatoryId = 0;
        uPowerMaxRegulatory = 0;

        date = new Date();

        // All adapters share one static queue, so events from every NGEApi instance reach the same
        // WaitForEventNotification loop.
        ngeApi.setEventsQueue(eventsQueue);
    }

    /**
     * Held while one event is mapped. HHeventData and HHeventType are written under this lock but
     * read in RFID_GetEventData under balanceLock.
     */
    Object lockEvent = new Object();

    /**
     * Blocks for the next queued reader event and maps it to a numeric event code. It returns 255
     * when there is no queue or when taking or mapping fails. Some events also leave data behind
     * for RFID_GetEventData to collect.
     */
    public int WaitForEventNotification() {
        int eventtype = -1;
        NGEEvents ngeEvents;
        try {
            if (eventsQueue == null)
                return 255;
            // The queue is static and shared by every adapter, and the constructor hands it to
            // each NGEApi. This call blocks until any instance posts an event. An interrupt here
            // is caught below and reported as 255, the same code as a missing queue.
            ngeEvents = eventsQueue.take();
            synchronized (lockEvent) {
                // The returned numbers are the codes that RFID_GetEventData switches on, so both
                // lists must change together. The codes do not follow case order: for example,
                // BUFFER_FULL_EVENT is 9, DEBUG_INFO_EVENT is 13 and FIRMWARE_UPDATE_EVENT is 23.
                switch (ngeEvents.EventType) {
                    case GPI_EVENT:
                        eventtype = 0;
                        break;

                    case TAG_READ_EVENT:
                        eventtype = 1;
                        break;

                    case BUFFER_FULL_WARNING_EVENT:
                        eventtype = 2;
                        break;

                    case BUFFER_FULL_EVENT:
                        eventtype = 9;
                        break;

                    case ANTENNA_EVENT:
                        eventtype = 3;
                        break;

                    case INVENTORY_START_EVENT:
                        eventtype = 4;
                        break;

                    // This event is handled entirely inside the adapter. eventtype stays -1, so
                    // the caller gets -1 and no data is kept for RFID_GetEventData.
                    case INVENTORY_SMART_RESUME_EVENT:
                        if (rfidGlobalData.getTriggerInfo().StartTrigger.getTriggerType() == START_TRIGGER_TYPE.START_TRIGGER_TYPE_HANDHELD) {
                            // Start HHT inventory Job
                            performInvByHHTrigger();
                        }
                        else {
                            // The smart inventory loop runs on its own thread so this method can
                            // go back to taking events while the cycle runs. The handheld-trigger
                            // path above runs inline on the calling thread instead.
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    //inventory loop
                                    performSmartInventoryCycle();
                                } }).start();
                        }
                        break;

                    case INVENTORY_STOP_EVENT:
                        eventtype = 5;//INVENTORY_STOP_EVENT;
                        break;

                    case ACCESS_START_EVENT:
                        eventtype = 6;//ACCESS_START_EVENT;
                        break;

                    case ACCESS_STOP_EVENT:
                        eventtype = 7;//ACCESS_STOP_EVENT;
                        break;

                    case DISCONNECTION_EVENT:
                        eventtype = 8;//DISCONNECTION_EVENT;
                        LOGGER.log(Level.INFO, "Wait for event notification: Disconnection Event");
                        break;

                    case NXP_EAS_ALARM_EVENT:
                        eventtype = 10;//NXP_EAS_ALARM_EVENT;
                        break;

                    case DEBUG_INFO_EVENT:
                        eventtype = 13;//debug_information;
                        break;

                    case READER_EXCEPTION_EVENT:
                        eventtype = 11;//READER_EXCEPTION_EVENT;
                        break;

                    case HANDHELD_TRIGGER_EVENT:
                        eventtype = 12;//HANDHELD_TRIGGER_EVENT;
                        // The pressed/released state and the trigger type are cached here for
                        // RFID_GetEventData case 12. HHeventData is 1 for pressed and 0 otherwise.
                        if(ngeEvents.statusEvents.StatusEventData.handheldTriggerEventData.getHandheldEvent() == HANDHELD_TRIGGER_EVENT_TYPE.HANDHELD_TRIGGER_PRESSED)
                        {
                            HHeventData = new Integer(1);//HANDHELD_TRIGGER_PRESSED;
                        }
                        else
                            HHeventData = new Integer(0);//HANDHELD_TRIGGER_RELEASED ;

                        // HHeventType is only overwritten for the RFID, SCAN and DUAL trigger
                        // types. For any other type, the value from the previous trigger event is
                        // kept.
                        if(ngeEvents.statusEvents.StatusEventData.handheldTriggerEventData.m_eHandheldTriggerType == HANDHELD_TRIGGER_TYPE.HANDHELD_TRIGGER_RFID)
                            HHeventType = new Integer(0);//HANDHELD_TRIGGER_RFID;
                        else if(ngeEvents.statusEvents.StatusEventData.handheldTriggerEventData.m_eHandheldTriggerType == HANDHELD_TRIGGER_TYPE.HANDHELD_TRIGGER_SCAN)
                            HHeventType = new Integer(1);//HANDHELD_TRIGGER_SCAN;
                        else if(ngeEvents.statusEvents.StatusEventData.handheldTriggerEventData.m_eHandheldTriggerType == HANDHELD_TRIGGER_TYPE.HANDHELD_TRIGGER_DUAL)
                            HHeventType = new Integer(2);//HANDHELD_TRIGGER_DUAL;
                        break;

                    case TEMPERATURE_ALARM_EVENT:
                        eventtype = 14;//TEMPERATURE_ALARM_EVENT;
                        break;
                    case STATUS_EVENT:
                        eventtype = 16;
                        break;

                    case RF_SURVEY_START_EVENT:
                        eventtype = 17;
                        break;

                    case RF_SURVEY_DATA_READ_EVENT:
                        eventtype = 19;
                        break;

                    case FIRMWARE_UPDATE_EVENT:
                        eventtype = 23;
                        break;

                    case BATTERY_EVENT:
                        eventtype = 18;//BATTERY_EVENT;
                        break;

                    case OPERATION_END_SUMMARY_EVENT:
                        eventtype = 15;//OPERATION_END_SUMMARY_EVENT;
                        break;

                    // An unknown event type is only logged, and -1 is returned.
                    default:
                        LOGGER.log(Level.INFO, "Invalid Event");
                        break;
                }
            }
            return eventtype;
        } catch (Exception ex) {
            LOGGER.log(Level.WARNING, "error in Wait for event notifcation call: " + ex.toString());
            return 255;
        }
    }

    /**
     * Maps the common antenna event code to the API antenna event type. Code 1 becomes
     * ANTENNA_CONNECTED; 0 and every unknown code become ANTENNA_DISCONNECTED.
     */
    private ANTENNA_EVENT_TYPE ConvertNGEAntennEventTypeToRFID4AntennaEventType(com.zebra.rfid.api3.common.ANTENNA_EVENT_TYPE antennEventType) {
        ANTENNA_EVENT_TYPE AnteTypev = ANTENNA_EVENT_TYPE.ANTENNA_DISCONNECTED;
        switch (antennEventType.getCode()) {
            case 0:
                AnteTypev = ANTENNA_EVENT_TYPE.ANTENNA_DISCONNECTED;
                break;
            case 1:
                AnteTypev = ANTENNA_EVENT_TYPE.ANTENNA_CONNECTED;
            default:
                break;
        }
        return AnteTypev;
    }

    /**
     * Maps the common disconnection code to the API type. Codes outside 0 to 2 fall back to
     * CONNECTION_LOST.
     */
    private DISCONNECTION_EVENT_TYPE ConvertNGEDisconnectEventTypeToRFID4DisconnectEventType(com.zebra.rfid.api3.common.DISCONNECTION_EVENT_TYPE disconnectEventType) {
        DISCONNECTION_EVENT_TYPE disEventType = DISCONNECTION_EVENT_TYPE.CONNECTION_LOST;
        switch (disconnectEventType.getValue()) {
            case 0:
                disEventType = DISCONNECTION_EVENT_TYPE.READER_INITIATED_DISCONNECTION;
                break;
            case 1:
                disEventType = DISCONNECTION_EVENT_TYPE.READER_EXCEPTION;
                break;
            case 2:
                disEventType = DISCONNECTION_EVENT_TYPE.CONNECTION_LOST;
                break;
            default:
                break;
        }
        return disEventType;
    }

    /**
     * Reads the battery status string and raises a BATTERY_EVENT status notification. The data is
     * kept in rfidGlobalData.battery_event until RFID_GetEventData case 18 reads and clears it.
     * The method returns success even when no status is available or the JSON cannot be parsed.
     */
    public RFIDResults GetDeviceStatus() {
        RFIDResults retStatus = RFIDResults.RFID_API_SUCCESS;
        String strBatteryStatus = API3TransportWrapper.getBatteryStatus();
        if(strBatteryStatus != null) {
            // The status arrives as an escaped, quoted JSON string. Backslashes are removed first,
            // then the first and last characters are cut off. For example, "{\"Level\":\"80\"}"
            // with its quotes becomes {"Level":"80"}.
            strBatteryStatus = strBatteryStatus.replaceAll("\\\\", "");
            try {
                JSONObject jObj = new JSONObject(strBatteryStatus.substring(1, strBatteryStatus.length()-1));
                if(jObj != null) {
                    rfidGlobalData.battery_event = new BATTERY_EVENT();
                    rfidGlobalData.battery_event.setLevel(Integer.parseInt(jObj.getString("Level")));
                    // Only the text "discharging", in any letter case, counts as not charging.
                    // Every other status, such as "full", is reported as charging.
                    if(Objects.requireNonNull(jObj.getString("Status")).equalsIgnoreCase("discharging")) rfidGlobalData.battery_event.setCharging(false);
                    else rfidGlobalData.battery_event.setCharging(true);
                    rfidGlobalData.battery_event.setCause("User Request");
                    StatusEventData statusEventData = new StatusEventData();
                    statusEventData.setStatusEventType(STATUS_EVENT_TYPE.BATTERY_EVENT);
                    events.notifyStatusEvent(statusEventData);
                }
            } catch (JSONException e) {
                LOGGER.log(Level.WARNING, "Battery status is not proper json string");
            }
        }
        return retStatus;
    }

    /************************************************************************/
    /*
     * Name  Method to get Event data for the given event type.
     *                              
     * Parameters  
     * <param Name="eventType">Type of the event like antenna event, GPI event, Reader disconnect event etc..</param>
     * <param Name="eventData">Output Parameter</param>                          
     * <Returns>Success/Error code</Returns>                                               
     */
    /************************************************************************/
    private final Object balanceLock = new Object();
    /**
     * Copies the data for one event into the caller's EventData object. The object's class must
     * match the event type, because each case casts it without checking. Events with nothing
     * pending return RFID_NO_REPORTED_EVENTS. Type codes that have no case here return
     * RFID_API_PARAM_ERROR.
     */
    public RFIDResults RFID_GetEventData(RFID_EVENT_TYPE eventType, Object EventData) {
        LOGGER.log(Level.INFO, "RFID_GetEventData");
        RFIDResults rfidStatus = RFIDResults.RFID_API_SUCCESS;
        switch (eventType.getValue()) {
            case 0:
                // Each event case holds balanceLock while reading and copying the data, so
                // concurrent callers do not interleave on the same event.
                synchronized (balanceLock) {
                    LOGGER.log(Level.INFO, " RFID_GetEventData - 1");
                    GPIEventData retGPIEventData;
                    IEvents.GPIEventData GPIEventData = (IEvents.GPIEventData) EventData;
                    retGPIEventData = ngeApi.getInventoryOperation().GetgpiEventData();
                    if (retGPIEventData == null) {
                        LOGGER.log(Level.INFO, " RFID_GetEventData - 2");
                        rfidStatus = RFIDResults.RFID_NO_REPORTED_EVENTS;
                        LOGGER.log(Level.INFO, "No GPI event reported from Reader");
                    } else {
                        LOGGER.log(Level.INFO, " RFID_GetEventData - 3");
                        GPIEventData.setGPIEventData(retGPIEventData.getPortNumber(), retGPIEventData.getGPIEvent());
                    }
                    break;
                }

            case 3:
                synchronized (balanceLock) {
                    LOGGER.log(Level.INFO, " RFID_GetEventData - 4");
                    AntennaEventData retAntennaEventData;
                    IEvents.AntennaEventData AntennaEventData = (IEvents.AntennaEventData) EventData;
                    retAntennaEventData = ngeApi.getInventoryOperation().GetAntennaEventData();
                    if (retAntennaEventData == null) {
                        LOGGER.log(Level.INFO, " RFID_GetEventData - 5");
                        rfidStatus = RFIDResults.RFID_NO_REPORTED_EVENTS;
                        LOGGER.log(Level.INFO, "No Antenna event reported from Reader");
                    } else {
                        LOGGER.log(Level.INFO, " RFID_GetEventData - 6");
                        AntennaEventData.SetAntennaEventData(retAntennaEventData.getAntennaID(), ConvertNGEAntennEventTypeToRFID4AntennaEventType(retAntennaEventData.getAntennaEvent()));
                    }
                    break;
                }
            case 8:
                synchronized (balanceLock) {
                    LOGGER.log(Level.INFO, " ngeAdapter DISCONNECTION_EVENT 1");
                    DisconnectionEventData retDisconnectEventData;
                    IEvents.DisconnectionEventData disconnectEvent = (IEvents.DisconnectionEventData) EventData;
                    retDisconnectEventData = ngeApi.getInventoryOperation().GetDisconnectEventData();
                    // The disconnection type reported here is always
                    // READER_INITIATED_DISCONNECTION. The contents of the data from ngeApi are
                    // only used to decide whether an event is pending.
                    DISCONNECTION_EVENT_DATA disconnectionevent = new DISCONNECTION_EVENT_DATA();
                    disconnectionevent.eventInfo = DISCONNECTION_EVENT_TYPE.READER_INITIATED_DISCONNECTION;
                    if (retDisconnectEventData == null) {
                        LOGGER.log(Level.INFO, " DISCONNECTION_EVENT 2");
                        rfidStatus = RFIDResults.RFID_NO_REPORTED_EVENTS;
                        LOGGER.log(Level.INFO, "No Temperature event reported from Reader");
                    } else {
                        LOGGER.log(Level.INFO, " DISCONNECTION_EVENT 3");
                        disconnectEvent.setDisconnectionEvent(disconnectionevent);
                    }
                    break;
                }

            case 12: // HANDHELD_TRIGGER_EVENT
                synchronized (balanceLock) {
                    // Reads the trigger state cached by WaitForEventNotification. Clearing
                    // HHeventData makes each trigger event readable only once: a second call
                    // returns RFID_NO_REPORTED_EVENTS until the next trigger event. HHeventType is
                    // not cleared.
                    if (eventType == RFID_EVENT_TYPE.HANDHELD_TRIGGER_EVENT) {
                        if (HHeventData != null) {
                            IEvents.HandheldTriggerEventData hhevent = (IEvents.HandheldTriggerEventData) EventData;
                            hhevent.SetHandheldTriggerEventData(HANDHELD_TRIGGER_EVENT_TYPE.GetHandleTriggerEventTypeValue(HHeventData));
                            hhevent.SetHandheldTriggerTypeData(HANDHELD_TRIGGER_TYPE.GetHandleTriggerTypeValue(HHeventType));
                            HHeventData = null;
                            return RFIDResults.RFID_API_SUCCESS;
                        } else
                            return RFIDResults.RFID_NO_REPORTED_EVENTS;
                    } else
                        return rfidStatus;
                }
            case 14:
                synchronized (balanceLock) {
                    LOGGER.log(Level.INFO, " RFID_GetEventData - 7");
                    TemperatureAlarmData retTemperatureAlarm;
                    TemperatureAlarmData temperatureAlarmData = (TemperatureAlarmData) EventData;
                    retTemperatureAlarm = ngeApi.getInventoryOperation().GetTemperatureAlarmData();
                    if (retTemperatureAlarm == null) {
                        LOGGER.log(Level.INFO, " RFID_GetEventData - 8");
                        rfidStatus = RFIDResults.RFID_NO_REPORTED_EVENTS;
                        LOGGER.log(Level.INFO, "No Temperature event reported from Reader");
                    } else {
                        LOGGER.log(Level.INFO, " RFID_GetEventData - 9");
                        temperatureAlarmData.setAlarmLevel(retTemperatureAlarm.getAlarmLevel());
                        temperatureAlarmData.setSourceName(retTemperatureAlarm.getSourceName());
                        temperatureAlarmData.setCurrentTemperature(retTemperatureAlarm.getCurrentTemperature());
                    }
                    break;
                }
            case 15: {
                synchronized (balanceLock) {
                    if (eventType == RFID_EVENT_TYPE.OPERATION_END_SUMMARY_EVENT) {
                        OPERATION_END_SUMMARY retOperationEventData = ngeApi.getInventoryOperation().GetOperationEndSummaryData();
                        if (retOperationEventData != null) {
                            IEvents.OperationEndSummaryData operationEndSummaryData = (IEvents.OperationEndSummaryData) EventData;
                            operationEndSummaryData.m_totalTags = retOperationEventData.getTotalTags();
                            operationEndSummaryData.m_totalTimeuS = retOperationEventData.getTotalTimeuS();
                            operationEndSummaryData.m_totalRounds = retOperationEventData.getTotalRounds();
                            // The m_ fields are assigned first because the setter is fed from this
                            // object's own getters. Swapping the order would store the caller's
                            // old values.
                            operationEndSummaryData.setOperationEndSummaryData(operationEndSummaryData.getTotalTimeuS(), operationEndSummaryData.getTotalTags(), operationEndSummaryData.getTotalRounds());
                            return RFIDResults.RFID_API_SUCCESS;
                        } else
                            return RFIDResults.RFID_NO_REPORTED_EVENTS;
                    } else
                        return RFIDResults.RFID_NO_REPORTED_EVENTS;
                }
            }
            case 18: {
                // Consumes the battery data stored by GetDeviceStatus. Setting it to null means a
                // second call returns RFID_NO_REPORTED_EVENTS until the next status read. Unlike
                // the other cases, this one takes no lock.
                if (rfidGlobalData.battery_event != null) {
                    IEvents.BatteryData bData = (IEvents.BatteryData) EventData;
                    bData.setBatteryData(rfidGlobalData.battery_event.getCause(), rfidGlobalData.battery_event.getLevel(), rfidGlobalData.battery_event.getCharging());
                    rfidGlobalData.battery_event = null;
                } else
                    return RFIDResults.RFID_NO_REPORTED_EVENTS;
                break;
            }
            case 23: {// FIRMWARE_UPDATE_EVENT
                IEvents.FirmwareUpdateEvent fwUpdateEvent = (IEvents.FirmwareUpdateEvent) EventData;
                String event = rfidGlobalData.FirmwareUpdateStatus.m_sUpdateInfo;
                int progress = rfidGlobalData.FirmwareUpdateStatus.m_nPercentage;
                // The progress is reported out of a fixed total of 100, so m_nPercentage is passed
                // through as-is. A value of 40 is reported as 40 of 100.
                fwUpdateEvent.SetWPAEventData(event, progress, 100);
            }
            break;
            default:
                LOGGER.log(Level.INFO, "Invalid Event");
                rfidStatus = RFIDResults.RFID_API_PARAM_ERROR;
                break;
        }
        return rfidStatus;
    }
    Context contextGlobal;

    /**
     * Clears the registered flag on the entry for the NGE type that matches the given
     * RFID_EVENT_TYPE value. It never adds or removes entries and always returns RFID_API_SUCCESS.
     * Values without a case here, including 23 which RegisterEventNotification handles, change
     * nothing.
     */
    public static RFIDResults DeregisterEventNotification(RFID_EVENT_TYPE m_eEventType) {
        LOGGER.log(Level.INFO, "DeregisterEventNotification - Adapter");
        RFIDResults rfidStatus = RFIDResults.RFID_API_SUCCESS;

        // Case labels are RFID_EVENT_TYPE.getValue() numbers, each mapped to one NGE_EVENT_TYPE;
        // they must stay in step with RegisterEventNotification.
        switch (m_eEventType.getValue()) {
            case 0: //RFID_EVENT_TYPE.GPI
                EventRegistration GPIEvent = null;

                for (EventRegistration event : eventRegistrationStatus) {
                    if (event.EVENT_TYPE.equals(NGE_EVENT_TYPE.GPI_EVENT)) {
                        GPIEvent = event;
                        break;
                    }
                }

                if (GPIEvent != null) {
                    GPIEvent.setIsRegistered(false);
                }

                break;
            case 1:
                EventRegistration readEvent = null;

                for (EventRegistration event : eventRegistrationStatus) {
                    if (event.EVENT_TYPE.equals(NGE_EVENT_TYPE.TAG_READ_EVENT)) {
                        readEvent = event;
                        break;
                    }
                }

                if (readEvent != null) {
                    readEvent.setIsRegistered(false);
                }
                break;
            case 2:
                EventRegistration bufferFullWEvent = null;

                for (EventRegistration event : eventRegistrationStatus) {
                    if (event.EVENT_TYPE.equals(NGE_EVENT_TYPE.BUFFER_FULL_WARNING_EVENT)) {
                        bufferFullWEvent = event;
                        break;
                    }
                }

                if (bufferFullWEvent != null) {
                    bufferFullWEvent.setIsRegistered(false);
                }
                break;
            case 3:
                EventRegistration antennaEvent = null;

                for (EventRegistration event : eventRegistrationStatus) {
                    if (event.EVENT_TYPE.equals(NGE_EVENT_TYPE.ANTENNA_EVENT)) {
                        antennaEvent = event;
                        break;
                    }
                }

                if (antennaEvent != null) {
                    antennaEvent.setIsRegistered(false);
                }
                break;

            case 4: //RFID_INVENTORY_START_EVENT
                EventRegistration StartEvent = null;

                for (EventRegistration event : eventRegistrationStatus) {
                    if (event.EVENT_TYPE.equals(NGE_EVENT_TYPE.INVENTORY_START_EVENT)) {
                        StartEvent = event;
                        break;
                    }
                }

                if (StartEvent != null) {
                    StartEvent.setIsRegistered(false);
                }

                break;


            case 5: //RFID_INVENTORY_STOP_EVENT
                EventRegistration StopEvent = null;

                for (EventRegistration event : eventRegistrationStatus) {
                    if (event.EVENT_TYPE.equals(NGE_EVENT_TYPE.INVENTORY_STOP_EVENT)) {
                        StopEvent = event;
                        break;
                    }
                }

                if (StopEvent != null) {
                    StopEvent.setIsRegistered(false);
                }
                break;

            case 6: //RFID_ACCESS_START_EVENT
                EventRegistration accessStartEvent = null;

                for (EventRegistration event : eventRegistrationStatus) {
                    if (event.EVENT_TYPE.equals(NGE_EVENT_TYPE.ACCESS_START_EVENT)) {
                        accessStartEvent = event;
                        break;
                    }
                }

                if (accessStartEvent != null) {
                    accessStartEvent.setIsRegistered(false);
                }
                break;

            case 7: //RFID_ACCESS_STOP_EVENT
                EventRegistration accessStopEvent = null;

                for (EventRegistration event : eventRegistrationStatus) {
                    if (event.EVENT_TYPE.equals(NGE_EVENT_TYPE.ACCESS_STOP_EVENT)) {
                        accessStopEvent = event;
                        break;
                    }
                }

                if (accessStopEvent != null) {
                    accessStopEvent.setIsRegistered(false);
                }
                break;


            case 8: //RFID_DISCONNECTION_EVENT
                EventRegistration disconnectionEvent = null;

                for (EventRegistration event : eventRegistrationStatus) {
                    if (event.EVENT_TYPE.equals(NGE_EVENT_TYPE.DISCONNECTION_EVENT)) {
                        disconnectionEvent = event;
                        break;
                    }
                }

                if (disconnectionEvent != null) {
                    disconnectionEvent.setIsRegistered(false);
                }
                break;

            case 9: //RFID_TAG_BUFFER_FULL_EVENT
                EventRegistration bufferFullEvent = null;

                for (EventRegistration event : eventRegistrationStatus) {
                    if (event.EVENT_TYPE.equals(NGE_EVENT_TYPE.BUFFER_FULL_EVENT)) {
                        bufferFullEvent = event;
                        break;
                    }
                }

                if (bufferFullEvent != null) {
                    bufferFullEvent.setIsRegistered(false);
                }
                break;

            case 12: //HANDHELD_TRIGGER
                EventRegistration triggerEvent = null;

                for (EventRegistration eventNew : eventRegistrationStatus) {
                    if (eventNew.EVENT_TYPE.equals(NGE_EVENT_TYPE.HANDHELD_TRIGGER_EVENT)) {
                        triggerEvent = eventNew;
                        break;
                    }
                }

                if (triggerEvent != null) {
                    triggerEvent.setIsRegistered(false);
                }


                break;

            case 15:
                EventRegistration operationEndSummary = null;

                for (EventRegistration event : eventRegistrationStatus) {
                    if (event.EVENT_TYPE.equals(NGE_EVENT_TYPE.OPERATION_END_SUMMARY_EVENT)) {
                        operationEndSummary = event;
                        break;
                    }
                }

                if (operationEndSummary != null) {
                    operationEndSummary.setIsRegistered(false);
                }

                break;

            case 18: //RFID_BATTERY_EVENT
                EventRegistration batteryEvent = null;

                for (EventRegistration event : eventRegistrationStatus) {
                    if (event.EVENT_TYPE.equals(NGE_EVENT_TYPE.BATTERY_EVENT)) {
                        batteryEvent = event;
                        break;
                    }
                }

                if (batteryEvent != null) {
                    batteryEvent.setIsRegistered(false);
                }
                break;
        }


        return rfidStatus;
    }

    /**
     * Sets the registered flag on the matching NGE type and, for most types, adds a new entry when
     * none exists. It always returns RFID_API_SUCCESS; values that reach the default change
     * nothing.
     */
    public static RFIDResults RegisterEventNotification(RFID_EVENT_TYPE m_eEventType) {
        LOGGER.log(Level.INFO, "RegisterEventNotification - Adapter");
        RFIDResults rfidStatus = RFIDResults.RFID_API_SUCCESS;
        EventRegistration tempEvent = null;
        // Same numbering and NGE_EVENT_TYPE mapping as in DeregisterEventNotification.
        switch (m_eEventType.getValue()) {
            case 0: //RFID_EVENT_TYPE.GPI
                EventRegistration GPIEvent = null;

                for (EventRegistration event : eventRegistrationStatus) {
                    if (event.EVENT_TYPE.equals(NGE_EVENT_TYPE.GPI_EVENT)) {
                        GPIEvent = event;
                        break;
                    }
                }

                if (GPIEvent != null) {
                    GPIEvent.setIsRegistered(true);
                } else
                {
                    tempEvent = new EventRegistration();
                    tempEvent.setIsRegistered(true);
                    tempEvent.setEVENT_TYPE(NGE_EVENT_TYPE.GPI_EVENT);

                    eventRegistrationStatus.add(tempEvent);
                }
                break;
            case 1:
                LOGGER.log(Level.INFO, "RegisterEventNotification - TAG_READ_EVENT");
                EventRegistration readEvent = null;

                for (EventRegistration event : eventRegistrationStatus) {
                    if (event.EVENT_TYPE.equals(NGE_EVENT_TYPE.TAG_READ_EVENT)) {
                        readEvent = event;
                        break;
                    }
                }

                if (readEvent != null) {
                    LOGGER.log(Level.INFO, "RegisterEventNotification - TAG_READ_EVENT - 2");
                    readEvent.setIsRegistered(true);
                } else
                {
                    tempEvent = new EventRegistration();
                    tempEvent.setIsRegistered(true);
                    tempEvent.setEVENT_TYPE(NGE_EVENT_TYPE.TAG_READ_EVENT);

                    eventRegistrationStatus.add(tempEvent);
                }
                break;
            case 2:
                EventRegistration bufferFullWEvent = null;

                for (EventRegistration event : eventRegistrationStatus) {
                    if (event.EVENT_TYPE.equals(NGE_EVENT_TYPE.BUFFER_FULL_WARNING_EVENT)) {
                        bufferFullWEvent = event;
                        break;
                    }
                }

                // Types 2, 8 and 9 only set the flag on an existing entry and never add one. They
                // take effect only once PostConnectInitialize has filled the list.
                if (bufferFullWEvent != null) {
                    bufferFullWEvent.setIsRegistered(true);
                }
                break;
            case 3:
                EventRegistration antennaEvent = null;

                for (EventRegistration event : eventRegistrationStatus) {
                    if (event.EVENT_TYPE.equals(NGE_EVENT_TYPE.ANTENNA_EVENT)) {
                        antennaEvent = event;
                        break;
                    }
                }

                if (antennaEvent != null) {
                    antennaEvent.setIsRegistered(true);
                } else
                {
                    tempEvent = new EventRegistration();
                    tempEvent.setIsRegistered(true);
                    tempEvent.setEVENT_TYPE(NGE_EVENT_TYPE.ANTENNA_EVENT);

                    eventRegistrationStatus.add(tempEvent);
                }
                break;

            case 4: //RFID_INVENTORY_START_EVENT
                EventRegistration StartEvent = null;

                for (EventRegistration event : eventRegistrationStatus) {
                    if (event.EVENT_TYPE.equals(NGE_EVENT_TYPE.INVENTORY_START_EVENT)) {
                        StartEvent = event;
                        break;
                    }
                }

                if (StartEvent != null) {
                    StartEvent.setIsRegistered(true);
                } else
                {
                    tempEvent = new EventRegistration();
                    tempEvent.setIsRegistered(true);
                    tempEvent.setEVENT_TYPE(NGE_EVENT_TYPE.INVENTORY_START_EVENT);

                    eventRegistrationStatus.add(tempEvent);
                }
                break;

            case 5: //RFID_INVENTORY_STOP_EVENT
                EventRegistration StopEvent = null;

                for (EventRegistration event : eventRegistrationStatus) {
                    if (event.EVENT_TYPE.equals(NGE_EVENT_TYPE.INVENTORY_STOP_EVENT)) {
                        StopEvent = event;
                        break;
                    }
                }

                if (StopEvent != null) {
                    StopEvent.setIsRegistered(true);
                } else
                {
                    tempEvent = new EventRegistration();
                    tempEvent.setIsRegistered(true);
                    tempEvent.setEVENT_TYPE(NGE_EVENT_TYPE.INVENTORY_STOP_EVENT);

                    eventRegistrationStatus.add(tempEvent);
                }
                break;

            case 6: //RFID_ACCESS_START_EVENT
                EventRegistration accessStartEvent = null;

                for (EventRegistration event : eventRegistrationStatus) {
                    if (event.EVENT_TYPE.equals(NGE_EVENT_TYPE.ACCESS_START_EVENT)) {
                        accessStartEvent = event;
                        break;
                    }
                }

                if (accessStartEvent != null) {
                    accessStartEvent.setIsRegistered(true);
                } else
                {
                    tempEvent = new EventRegistration();
                    tempEvent.setIsRegistered(true);
                    tempEvent.setEVENT_TYPE(NGE_EVENT_TYPE.ACCESS_START_EVENT);

                    eventRegistrationStatus.add(tempEvent);
                }
                break;

            case 7: //RFID_ACCESS_STOP_EVENT
                EventRegistration accessStopEvent = null;

                for (EventRegistration event : eventRegistrationStatus) {
                    if (event.EVENT_TYPE.equals(NGE_EVENT_TYPE.ACCESS_STOP_EVENT)) {
                        accessStopEvent = event;
                        break;
                    }
                }

                if (accessStopEvent != null) {
                    accessStopEvent.setIsRegistered(true);
                } else
                {
                    tempEvent = new EventRegistration();
                    tempEvent.setIsRegistered(true);
                    tempEvent.setEVENT_TYPE(NGE_EVENT_TYPE.ACCESS_STOP_EVENT);

                    eventRegistrationStatus.add(tempEvent);
                }
                break;

            case 8: //RFID_DISCONNECTION_EVENT

                EventRegistration disconnectionEvent = null;


                for (EventRegistration event : eventRegistrationStatus) {
                    if (event.EVENT_TYPE.equals(NGE_EVENT_TYPE.DISCONNECTION_EVENT)) {
                        LOGGER.log(Level.INFO, "Register event notification: Disconnect Event");
                        disconnectionEvent = event;
                        break;
                    }
                }

                if (disconnectionEvent != null) {
                    disconnectionEvent.setIsRegistered(true);
                }
                break;


            case 9: //RFID_TAG_BUFFER_FULL_EVENT
                EventRegistration bufferFullEvent = null;

                for (EventRegistration event : eventRegistrationStatus) {
                    if (event.EVENT_TYPE.equals(NGE_EVENT_TYPE.BUFFER_FULL_EVENT)) {
                        bufferFullEvent = event;
                        break;
                    }
                }

                if (bufferFullEvent != null) {
                    bufferFullEvent.setIsRegistered(true);
                }
                break;

            case 12: //HANDHELD_TRIGGER
                EventRegistration triggerEvent = null;

                for (EventRegistration eventNew : eventRegistrationStatus) {
                    if (eventNew.EVENT_TYPE.equals(NGE_EVENT_TYPE.HANDHELD_TRIGGER_EVENT)) {
                        triggerEvent = eventNew;
                        break;
                    }
                }

                if (triggerEvent != null) {
                    triggerEvent.setIsRegistered(true);
                } else
                {
                    tempEvent = new EventRegistration();
                    tempEvent.setIsRegistered(true);
                    tempEvent.setEVENT_TYPE(NGE_EVENT_TYPE.HANDHELD_TRIGGER_EVENT);

                    eventRegistrationStatus.add(tempEvent);
                }
                break;

            case 15://NGE_EVENT_TYPE.OPERATION_END_SUMMARY_EVENT
                EventRegistration GPIEvent15 = null;

                for (EventRegistration event : eventRegistrationStatus) {
                    if (event.EVENT_TYPE.equals(NGE_EVENT_TYPE.OPERATION_END_SUMMARY_EVENT)) {
                        GPIEvent15 = event;
                        break;
                    }
                }

                if (GPIEvent15 != null) {
                    GPIEvent15.setIsRegistered(true);
                } else
                {
                    tempEvent = new EventRegistration();
                    tempEvent.setIsRegistered(true);
                    tempEvent.setEVENT_TYPE(NGE_EVENT_TYPE.OPERATION_END_SUMMARY_EVENT);

                    eventRegistrationStatus.add(tempEvent);
                }
                break;


                case 18:
                EventRegistration batteryEvent = null;

                for (EventRegistration eventNew : eventRegistrationStatus) {
                    if (eventNew.EVENT_TYPE.equals(NGE_EVENT_TYPE.BATTERY_EVENT)) {
                        batteryEvent = eventNew;
                        break;
                    }
                }

                if (batteryEvent != null) {
                    batteryEvent.setIsRegistered(true);
                } else
                {
                    tempEvent = new EventRegistration();
                    tempEvent.setIsRegistered(true);
                    tempEvent.setEVENT_TYPE(NGE_EVENT_TYPE.BATTERY_EVENT);

                    eventRegistrationStatus.add(tempEvent);
                }
                    break;

            case 23:
                EventRegistration firmwareUpdateEvent = null;

                for (EventRegistration eventNew : eventRegistrationStatus) {
                    if (eventNew.EVENT_TYPE.equals(NGE_EVENT_TYPE.FIRMWARE_UPDATE_EVENT)) {
                        firmwareUpdateEvent = eventNew;
                        break;
                    }
                }

                if (firmwareUpdateEvent != null) {
                    firmwareUpdateEvent.setIsRegistered(true);
                } else
                {
                    tempEvent = new EventRegistration();
                    tempEvent.setIsRegistered(true);
                    tempEvent.setEVENT_TYPE(NGE_EVENT_TYPE.FIRMWARE_UPDATE_EVENT);

                    eventRegistrationStatus.add(tempEvent);
                }
                break;

            default:
                break;
        }

        return rfidStatus;
    }

    private void TryReconnect() {
        try {
            LOGGER.log(Level.INFO, "trying to reconnect");
            retryCount++;
            if (contextGlobal != null) {
                LOGGER.log(Level.INFO, "trying to reconnect - 2");
                ngeApi.TryReconnect(contextGlobal, baudRate);
            } else {
                // Without a context no connection attempt is made and nothing is retried; only a
                // warning is logged.
                LOGGER.log(Level.WARNING, "Context val = NULL");
            }
        } catch (Exception ex) {
            // A failed attempt retries recursively while retryCount is at most 3. Starting from 0
            // that gives up to four attempts (counts 1 to 4); after the fourth failure the
            // exception is dropped. retryCount is only ever incremented here, so later calls get
            // fewer retries or none.
            if (retryCount <= 3) {
                LOGGER.log(Level.INFO, "trying to reconnect - 3");
                TryReconnect();
            }
        }
    }

    /**
     * Counts reconnect attempts across all TryReconnect calls on this instance.
     */
    int retryCount = 0;

    /**
     * Run after connecting. It subscribes to events, resets all registrations, loads region and
     * capability data, and initialises all capabilities only on the success path below.
     */
    public RFIDResults PostConnectInitialize() {
        LOGGER.log(Level.INFO, "post connect initialize");

        RFIDResults rfidStatus = RFIDResults.RFID_API_SUCCESS;
        // Subscribes this adapter to events from the API, its inventory operation and its firmware
        // update.
        ngeApi.events.addEventsListener(this);
        ngeApi.getInventoryOperation().events.addEventsListener(this);
        ngeApi.getFirmwareUpdate().events.addEventsListener(this);

        // Replaces the shared static list with exactly one unregistered entry per NGE_EVENT_TYPE
        // value. After this, every lookup in Register/DeregisterEventNotification finds a match,
        // and all earlier registrations are dropped for every NGEAdapter instance.
        eventRegistrationStatus = new ArrayList<>();
        for (NGE_EVENT_TYPE nge_event_type : NGE_EVENT_TYPE.values()) {
            EventRegistration tempEvent = new EventRegistration();
            tempEvent.setIsRegistered(false);
            tempEvent.setEVENT_TYPE(nge_event_type);
            eventRegistrationStatus.add(tempEvent);
        }

        // Any exception from region or capability loading below is reported as
        // RFID_READER_REGION_NOT_CONFIGURED.
        try {
            //Perform auto population with defaults from reader
            rfidGlobalData.setActiveRegionInfo(new ActiveRegionInfo());

            PopulateSupportedRegionList();
            SetBoardAndModelType();
            GetCapabilitiesFromNge();

            // The tables built here are sized from maxNumberofAntennas and maxNumberofGPI as they
            // stand when it runs; with both at zero no per-antenna or GPI entries are created.
            updateReaderCapabilities();

            rfidStatus = LoadRegionConfig();
            LOGGER.log(Level.INFO, "load region config - 1: " + rfidStatus);

        } catch (Exception ex) {
            rfidStatus = RFIDResults.RFID_READER_REGION_NOT_CONFIGURED;
            LOGGER.log(Level.WARNING, "PostConnectInitialize exception: " + ex);
        }

        // Callers only ever get RFID_API_SUCCESS or RFID_READER_REGION_NOT_CONFIGURED back. This
        // branch returns early and skips InitAllCapabilities when region loading failed but an
        // ActiveRegionInfo exists.
        if (rfidStatus != RFIDResults.RFID_API_SUCCESS && rfidGlobalData.activeRegionInfo != null && rfidStatus == RFIDResults.RFID_READER_REGION_NOT_CONFIGURED) {
            return RFIDResults.RFID_READER_REGION_NOT_CONFIGURED;
        } else if (rfidStatus != RFIDResults.RFID_API_SUCCESS && rfidStatus != RFIDResults.RFID_READER_REGION_NOT_CONFIGURED) {
            rfidStatus = RFIDResults.RFID_READER_REGION_NOT_CONFIGURED;
        } else {
            LOGGER.log(Level.INFO, "load region config - 2: ");
            InitAllCapabilities(true);
        }
        return rfidStatus;
    }

    /**
     * Rebuilds per-antenna and GPI state in rfidGlobalData. Antenna IDs run from 1 to
     * maxNumberofAntennas, so list index n-1 holds antenna n, while antennaState is keyed by the
     * antenna ID itself.
     */
    private void updateReaderCapabilities(){
        LOGGER.log(Level.INFO ,"updateReaderCapabilities");

        // The loops below read maxNumberofAntennas and maxNumberofGPI only after this call.
        fetchRfidConfigValue();

        // A fresh list, so its size equals maxNumberofAntennas, with every antenna starting at
        // FILTER_ACTION_DEFAULT.
        rfidGlobalData.m_UserPreFilterAction = new ArrayList<FILTER_ACTION>();

        for (int i = 1; i <= maxNumberofAntennas; i++)
        {
            rfidGlobalData.m_UserPreFilterAction.add(FILTER_ACTION.FILTER_ACTION_DEFAULT);
        }

        for (short i = 1; i <= maxNumberofAntennas; i++)
        {
            // Every antenna starts as connected; existing keys are overwritten, and keys above
            // maxNumberofAntennas are left in place.
            rfidGlobalData.antennaState.put(i, ANTENNA_EVENT_TYPE.ANTENNA_CONNECTED);
        }

        // Replaced with one empty TreeMap per antenna; each TreeMap keeps that antenna's
        // pre-filters ordered by their integer key.
        List<TreeMap<Integer, PRE_FILTER>> newList = new ArrayList<>();
        rfidGlobalData.setPreFilterList(newList);

        for (short i = 1; i <= maxNumberofAntennas; i++)
        {
            rfidGlobalData.getPreFilterList().add(new TreeMap<>());
        }

        for (short i =1; i<=maxNumberofAntennas; i++)
        {
            // This list is added to, not recreated, so entries already present stay ahead of the
            // new ones and index n-1 only lines up with antenna n if it started empty.
            rfidGlobalData.getSingulationInfoArray().add(new SingulationControlInfo());
        }

        // The GPI list is created only when missing; an existing list is appended to, not cleared.
        if (rfidGlobalData.getGpiPorts() == null)
        {
            rfidGlobalData.setGpiPorts(new ArrayList<>());
        }

        for (int i = 1; i <= maxNumberofGPI; i++)
        {
            // GPI ports are numbered from 1, and each starts with the flag true and state
            // GPI_PORT_STATE_HIGH.
            rfidGlobalData.getGpiPorts().add(new GPI(i,true, PORT_STATE.GPI_PORT_STATE_HIGH));
        }

        // Runs after the per-antenna and GPI lists above have been built.
        RFID_ResetGlobalDataTable();
        initInventoryParams();
    }

    private boolean IsStartStopRequested = false;
    GPI_PORT_STATE ngeAdapter_getPortState_state;
    public RFIDResults RFID_GetTemperatureStatus(TemperatureStatus temperatureStatus) {
        RFIDResults rfidStatus = RFIDResults.RFID_API_SUCCESS;
        Sensor sensor = new Sensor();
        if (ngeApi != null && !ngeApi.getInventoryOperation().isInventoryOperation()) {
            try {
                ngeApi.NGE_getParam((short) 0x2100, sensor);
                temperatureStatus.PATemperature = sensor.Measurement;
            } catch (OperationFailureException operationFailureException) {
                LOGGER.log(Level.WARNING, "RFID_GetTemperatureStatus: Faild to get temperature statuscustom: " + operationFailureException.toString());
            } catch (InvalidUsageException invalidUsageException) {
                LOGGER.log(Level.WARNING, "RFID_GetTemperatureStatus: Faild to get temperature statuscustom: " + invalidUsageException.toString());
            } catch (Exception exception) {
                LOGGER.log(Level.WARNING, "RFID_GetTemperatureStatus: Faild to get temperature statuscustom: " + exception.toString());
            }
        } else { // during inventory, query the temperature only with immediate triggers and no pending start/stop request
            try {
                if (rfidGlobalData.getTriggerInfo().StartTrigger.getTriggerType() == START_TRIGGER_TYPE.START_TRIGGER_TYPE_IMMEDIATE
                        && rfidGlobalData.getTriggerInfo().StopTrigger.getTriggerType() == STOP_TRIGGER_TYPE.STOP_TRIGGER_TYPE_IMMEDIATE) {
                    // The read is skipped while a start/stop request is pending. In that case the
                    // result is success and PATemperature is left unchanged.
                    if(!IsStartStopRequested) {
                        // The flag is cleared after the try/catch, so it is reset even when the
                        // read throws.
                        ngeApi.isTemperatureCall = true;
                        ngeApi.NGE_GetTemperature(sensor);
                        temperatureStatus.PATemperature = sensor.Measurement;
                    }
                }
            }catch (Exception e){
                rfidStatus = RFIDResults.RFID_API_PARAM_ERROR;
            }
            ngeApi.isTemperatureCall = false;
        }

        return rfidStatus;
    }
    public RFIDResults UpdateSoftware(SoftwareUpdateInfo softwareUpdateInfo) {
        // Progress is reset before the thread starts, so GetUpdateStatus reports in progress until
        // the thread moves it to 100.
        rfidGlobalData.FirmwareUpdateStatus.m_nPercentage = 0;
        rfidGlobalData.FirmwareUpdateStatus.m_sUpdateInfo = "";
        LOGGER.log(Level.INFO, "ngeAdapter software update ");
        if(contextGlobal==null){
            LOGGER.log(Level.WARNING, "context global is null");
        }else{
            LOGGER.log(Level.INFO, "context global is NOT null");
        }

        RFIDResults rfidStatus = RFIDResults.RFID_API_SUCCESS;
        LOGGER.log(Level.INFO, "ngeAdapter software update begin");
        // This returns as soon as the thread is started. The outcome has to be polled through
        // GetUpdateStatus.
        ngeApi.StartFirmwareUpdateThread(softwareUpdateInfo.getHostName());
        Log.d("ngeAdapter","StartFirmwareUpdateThread");
        boolean firmwareStatus = true;
        return (firmwareStatus) ? rfidStatus : RFIDResults.RFID_FIRMWARE_UPDATE_FAILED;
    }

    public RFIDResults GetUpdateStatus(UpdateStatus updateStatus){
        updateStatus.m_nPercentage = rfidGlobalData.FirmwareUpdateStatus.m_nPercentage;
        updateStatus.m_sUpdateInfo = rfidGlobalData.FirmwareUpdateStatus.m_sUpdateInfo;
        // Below 100 means in progress. At 100 or more, the update counts as failed only if the
        // info text contains "Error:", and as successful otherwise.
        if (updateStatus.getPercentage() < 100) {
            return RFIDResults.RFID_OPERATION_IN_PROGRESS;
        } else {
            if (updateStatus.getUpdateInfo().contains("Error:")) {
                return RFIDResults.RFID_FIRMWARE_UPDATE_FAILED;
            }
        }
        return RFIDResults.RFID_API_SUCCESS;
    }

    protected RFIDResults RFID_GetGPOState(int portNumber, boolean[] GPOState) {
        RFIDResults rfidStatus = RFIDResults.RFID_API_SUCCESS;
        // Ports are 1-based, from 1 to getNumGPOPorts(). Out of range leaves GPOState[0]
        // untouched.
        if (portNumber <= 0 || portNumber > rfidGlobalData.readerCapabilities.getNumGPOPorts()) {
            rfidStatus = RFIDResults.RFID_API_PARAM_OUT_OF_RANGE;
        }
        if (rfidStatus == RFIDResults.RFID_API_SUCCESS) {
            GPI_PORT_STATE State = GPI_PORT_STATE.GPI_PORT_STATE_UNKNOWN;
            // GPO ports follow the two GPI ports in the GPIO bit mask
            rfidStatus = GetPortState(portNumber + 2, State);
            State = ngeAdapter_getPortState_state;
            if (State == GPI_PORT_STATE.GPI_PORT_STATE_HIGH) {
                GPOState[0] = true;
            } else {
                GPOState[0] = false;
            }
        }
        return rfidStatus;
    }

    protected RFIDResults RFID_GetGPIState(int portNumber, boolean[] isGPIEnable, GPI_PORT_STATE[] State) {
        RFIDResults rfidStatus = RFIDResults.RFID_API_SUCCESS;
        // A null or empty GPI list returns success and leaves both outputs untouched. If several
        // entries have the same index, the last one wins.
        if (rfidGlobalData.getGpiPorts() != null && rfidGlobalData.getGpiPorts().size() > 0) {
            GPI gpi = null;
            for (int i = 0; i < rfidGlobalData.getGpiPorts().size(); i++) {
                if (((GPI) rfidGlobalData.getGpiPorts().get(i)).getIndex() == portNumber) {
                    gpi = (GPI) rfidGlobalData.getGpiPorts().get(i);
                }
            }
            if (gpi != null) {
                isGPIEnable[0] = gpi.getIsEnabled();
                GetPortState(portNumber, State[0]);
                State[0] = ngeAdapter_getPortState_state;
            } else {
                rfidStatus = RFIDResults.RFID_API_PARAM_OUT_OF_RANGE;
            }
        }
        return rfidStatus;
    }

    private RFIDResults GetPortState(int portNumber, GPI_PORT_STATE State) {
        RFIDResults rfidStatus = RFIDResults.RFID_API_SUCCESS;
        try {
            GpioReadWrite gpioRead = new GpioReadWrite();
            ngeApi.NGE_getParam((short) -12286, gpioRead);
            byte gpioBitMask = gpioRead.GpioRdWrt;
            // Shift binds looser than subtraction, so this tests bit portNumber - 1. For example,
            // GPO port 1 is mapped to 3 and tests 0x04.
            byte portBit = (byte) (gpioBitMask & 1 << portNumber - 1);
            if (portBit > 0) {
                State = GPI_PORT_STATE.GPI_PORT_STATE_HIGH;
            } else {
                State = GPI_PORT_STATE.GPI_PORT_STATE_LOW;
            }
        } catch (Exception ex) {
            rfidStatus = RFIDResults.RFID_API_PARAM_ERROR;
        }
        // the result is handed back to the callers through this field
        ngeAdapter_getPortState_state = State;
        return rfidStatus;
    }

    protected RFIDResults RFID_SetGPOState(int portNumber, byte GPOState) {
        RFIDResults rfidStatus = RFIDResults.RFID_API_SUCCESS;
        if (portNumber <= 0 || portNumber > rfidGlobalData.readerCapabilities.getNumGPOPorts()) {
            rfidStatus = RFIDResults.RFID_API_PARAM_OUT_OF_RANGE;
        }
        // The shift comes after the range check, so the limit applies to the caller's 1-based GPO
        // number. The shifted value is used only when that check passed.
        portNumber += 2;
        if (rfidStatus == RFIDResults.RFID_API_SUCCESS) {
            rfidStatus = setGPIODirectionToOutput(portNumber);
            if (rfidStatus == RFIDResults.RFID_API_SUCCESS) {
                GpioReadWrite gpioDir = new GpioReadWrite();
                try {
                    byte gpioBitMask = 0;
                    // value bit of the port plus its write-enable bit
                    gpioBitMask |= (byte) (GPOState << portNumber - 1);
                    gpioBitMask |= (byte) (1 << portNumber + 3);
                    gpioDir.GpioRdWrt = gpioBitMask;
                    ngeApi.NGE_setParam((short) -12286, gpioDir);
                } catch (OperationFailureException e) {
                    // operation failures are ignored
                } catch (Exception ex) {
                    rfidStatus = RFIDResults.RFID_API_PARAM_ERROR;
                }
            }
        }
        return rfidStatus;
    }

    private RFIDResults setGPIODirectionToOutput(int GPIPort) {
        RFIDResults rfidStatus = RFIDResults.RFID_API_SUCCESS;
        GpioDir gpioDir = new GpioDir();
        byte gpioBitMask = 0;
        try {
            gpioBitMask |= (byte) (1 << (GPIPort + 3));
            gpioDir.gpioDir = gpioBitMask;
            //Write GPIO Direction
            ngeApi.NGE_setParam((short) -12287, gpioDir.gpioDir);
        } catch (OperationFailureException opFailErr) {
            LOGGER.log(Level.WARNING, "Failed to get GPO status. Error: " + opFailErr.toString());
        } catch (Exception e) {
            rfidStatus = RFIDResults.RFID_API_PARAM_ERROR;
            LOGGER.log(Level.WARNING, "Failed to Set  GPIO Direction. " + rfidStatus.toString());
        }
        return rfidStatus;
    }

    private RFIDResults GetUserNVM(UserNVM userNVM){
        RFIDResults rfidStatus = RFIDResults.RFID_API_SUCCESS;
        // A cached value of 0 or less counts as not loaded, so such a value is re-read from the
        // radio on every call. A successful read is cached in rfidGlobalData for later calls.
        if (rfidGlobalData.getUserNVM() == null || rfidGlobalData.getUserNVM().value <= 0L) {
            for (int retryUserNVM = 0; ; ) {
                try {
                    if (this.ngeApi != null) {
                        LOGGER.log(Level.INFO, "Get user NVM from Radio: 1: " + userNVM.value);
                        this.ngeApi.NGE_getNVMParam((short) 1036, userNVM);
                        LOGGER.log(Level.INFO, "Get user NVM from Radio:" + userNVM.value);
                        rfidGlobalData.setUserNVM(new UserNVM());
                        rfidGlobalData.getUserNVM().value = userNVM.value;
                        break;
                    }
                    LOGGER.log(Level.WARNING, "Get user NVM ERROR!");
                } catch (Exception ex) {
                    // The counter grows only on exceptions. After 10 failed reads the method gives
                    // up and reports the region as not configured.
                    retryUserNVM++;
                    LOGGER.log(Level.WARNING, "Error while getting saved region configuration from NVRAM or Region not configured.Retry Count:" + retryUserNVM);
                    if (retryUserNVM == 10) {
                        rfidStatus = RFIDResults.RFID_READER_REGION_NOT_CONFIGURED;
                        LOGGER.log(Level.WARNING, "Error while getting saved region configuration from NVRAM or Region not configured:" + ex.toString());
                        break;
                    }
                }
            }
        } else {
            LOGGER.log(Level.INFO, "Take user NVM from Global table:" + rfidGlobalData.getUserNVM().value);
            userNVM.value = rfidGlobalData.getUserNVM().value;
        }

        return rfidStatus;
    }
    private RFIDResults GetUserNVM2(UserNVM userNVM){
        RFIDResults rfidStatus = RFIDResults.RFID_API_SUCCESS;
        if (rfidGlobalData.getUserNVM2() == null || rfidGlobalData.getUserNVM2().value <= 0L) {
            for (int retryUserNVM = 0; ; ) {
                try {
                    if (this.ngeApi != null) {
                        LOGGER.log(Level.INFO, "Get user NVM2 from Radio: 1: " + userNVM.value);
                        this.ngeApi.NGE_getNVMParam((short) 1046, userNVM);
                        LOGGER.log(Level.INFO, "Get user NVM2 from Radio:" + userNVM.value);
                        // A value of 0 or less from the radio is replaced by the default 255 and
                        // cached.
                        if (userNVM.value <= 0L) {
                            userNVM.value = 255;
                        }
                        rfidGlobalData.setUserNVM2(new UserNVM());
                        rfidGlobalData.getUserNVM2().value = userNVM.value;
                        break;
                    }
                    LOGGER.log(Level.WARNING, "Get user NVM ERROR!");
                } catch (Exception ex) {
                    retryUserNVM++;
                    LOGGER.log(Level.WARNING, "Error while getting SKU Id from 2nd NVRAM. Retry Count:" + retryUserNVM);
                    // The first failure already ends the loop with the 255 default, and the result
                    // is reported as success.
                    if (retryUserNVM == 1) {
                        LOGGER.log(Level.WARNING, "Error while getting SKU Id from 2nd NVRAM.");
                        rfidGlobalData.setUserNVM2(new UserNVM());
                        rfidGlobalData.getUserNVM2().value = 255;
                        userNVM.value = 255;
                        rfidStatus = RFIDResults.RFID_API_SUCCESS;
                        break;
                    }
                }
            }
        } else {
            LOGGER.log(Level.INFO, "Take user NVM2 from Global table:" + rfidGlobalData.getUserNVM2().value);
            userNVM.value = rfidGlobalData.getUserNVM2().value;
        }

        return rfidStatus;
    }

    private RFIDResults LoadRegionConfig() {
        LOGGER.log(Level.INFO, "LoadRegionConfig");
        int channelMask;
        byte commCode, regDomain;
        int regCfgData=0;
        RFIDResults rfidStatus  = RFIDResults.RFID_API_SUCCESS ;
        Channel channel;
        ActiveRegionInfo activeRegionInfo = new ActiveRegionInfo();
        String RegulatoryRecord;
        JSONObject jsonRegulatoryRecord, channelTiming=null;
        com.zebra.rfid.api3.common.RegulatorRegion regulatorRegion;
        int channelIdx = 0;
        int enabledChannels = 0;
        regLBT lbtParams;
        HopLogic temHopLogic;
        short msMaxOnTime = 0;
        short msMaxOffTime = 0;
        UserNVM userNVM = new UserNVM();
        // If this fails, regCfgData stays 0, and the regCfgData == 0 check below returns early.
        rfidStatus = GetUserNVM(userNVM);
        if(rfidStatus ==  RFIDResults.RFID_API_SUCCESS){
            regCfgData = (int)userNVM.value;
            if (!isvalidRegion(regCfgData)) {
                return RFIDResults.RFID_READER_REGION_NOT_CONFIGURED;
            }

        }else {
            activeRegionInfo = new ActiveRegionInfo();
            rfidStatus = RFIDResults.RFID_READER_REGION_NOT_CONFIGURED;
            LOGGER.log(Level.WARNING, "Error while getting saved region configuration from NVRAM or Region not configured.");
        }

        if (regCfgData == 0) {
            rfidStatus = RFIDResults.RFID_READER_REGION_NOT_CONFIGURED;
            return rfidStatus;
        }


        // Layout of the region word: communication standard in the top byte,
        // regulatory domain in the upper bits of the next byte, channel mask in the low 21 bits
        commCode = (byte) ((regCfgData & 0xFF000000) >> 24);
        regDomain = (byte) ((regCfgData & 0x00FF0000) >> 16);
        regDomain = (byte)(regDomain >> 5);
        channelMask = regCfgData & 0x001FFFFF;

        if(commCode<1){
            rfidStatus = RFIDResults.RFID_READER_REGION_NOT_CONFIGURED;
        }


        // Set the Regulatory Domain
        if (rfidStatus == RFIDResults.RFID_API_SUCCESS) {
            try {
                regulatorRegion = new com.zebra.rfid.api3.common.RegulatorRegion();
                regulatorRegion.regionIdx = regDomain;
                ngeApi.NGE_setNVMParam((short) 1024, regulatorRegion);


            } catch (Exception ex) {
                rfidStatus = RFIDResults.RFID_API_PARAM_ERROR;
                LOGGER.log(Level.WARNING, "Error while setting region regulatory domain: " + ex);
            }
        }

        // Fetch the regulatory record corresponding to communication standard
        RegulatoryRecord = fetchJsonRegFromCommStd(commCode);
        if (RegulatoryRecord != null) {
            try {
                jsonRegulatoryRecord = new JSONObject(RegulatoryRecord);
                activeRegionInfo.m_sRregionName = jsonRegulatoryRecord.getString("RegionName");
                activeRegionInfo.m_sStandardName = jsonRegulatoryRecord.getString("StandardName");
                activeRegionInfo.m_Country = jsonRegulatoryRecord.getString("Country");
                // m_MaxPower is copied to the global region info before any channel is written.
                activeRegionInfo.m_SupportedChannels = fetchChannelOnFreqBands(jsonRegulatoryRecord.getJSONArray("ChannelListWithPower"), activeRegionInfo);

                this.rfidGlobalData.activeRegionInfo.m_MaxPower = activeRegionInfo.m_MaxPower;

                activeRegionInfo.m_NoOfChannels = jsonRegulatoryRecord.getJSONArray("ChannelListWithPower").length();
                activeRegionInfo.m_bIsHoppingOn = jsonRegulatoryRecord.getBoolean("HoppingConfigurable");
                channelTiming = jsonRegulatoryRecord.getJSONObject("ChannelTiming");
            } catch (JSONException e) {
                rfidStatus = RFIDResults.RFID_READER_REGION_NOT_CONFIGURED;
                LOGGER.log(Level.WARNING, "Error while fetching regulatory record: " + e);
            }
        }

        // Set the channel list
        if (rfidStatus == RFIDResults.RFID_API_SUCCESS) {

            // Without hopping, the channel mask is ignored. Every supported channel is enabled in
            // record order. A failed write stops the loop, and the channels written before it stay
            // enabled.
            if(!(activeRegionInfo.m_bIsHoppingOn)){// non-hopping: enable every supported channel
                for (channelIdx = 0; channelIdx < activeRegionInfo.m_NoOfChannels; channelIdx++) {
                    channel = new Channel();

                    try {
                        channel.Enable = 1;
                        channel.MaxPwrValue = GetMaxPowerSupported();
                        channel.FreqkHz = Integer.parseInt(activeRegionInfo.m_SupportedChannels[channelIdx]);
                        // Slots are numbered from 2049 in the order channels are enabled, not by
                        // channel index, so the enabled channels occupy a run of slots with no
                        // gaps. DisableChannels relies on that count.
                        ngeApi.NGE_setParam((short)(enabledChannels + 2049), channel);
                        enabledChannels++;
                    } catch (Exception ex) {
                        rfidStatus = RFIDResults.RFID_API_PARAM_ERROR;
                        LOGGER.log(Level.WARNING, "Error while setting channel: " + channel.FreqkHz + " " + ex);
                        break;
                    }
                }


            }else if(channelMask == 0){// hopping without a channel mask: enable every supported channel
                for(channelIdx = 0;channelIdx<activeRegionInfo.m_NoOfChannels;channelIdx++){
                    channel = new Channel();

                    try {
                        channel.Enable = 1;
                        channel.MaxPwrValue = GetMaxPowerSupported();
                        channel.FreqkHz = Integer.parseInt(activeRegionInfo.m_SupportedChannels[channelIdx]);
                        ngeApi.NGE_setParam((short) (enabledChannels + 2049), channel);
                        enabledChannels++;
                    }  catch (Exception ex) {
                        rfidStatus = RFIDResults.RFID_API_PARAM_ERROR;
                        LOGGER.log(Level.WARNING, "Error while setting channel: " + channel.FreqkHz + " " + ex);
                        break;
                    }

                }
            }else {

                // Bit i of the mask selects supported channel i, and the mask shifts once per
                // index. Because the mask is 21 bits wide, channels past index 20 are never
                // enabled on this path, and mask bits past m_NoOfChannels are ignored.
                for (channelIdx = 0; channelIdx < activeRegionInfo.m_NoOfChannels; channelIdx++, channelMask = channelMask >> 1) {
                    // Set the channel parameters according to channel mask
                    if ((channelMask & 0x1) != 0) {
                        channel = new Channel();
                        try {
                            channel.Enable = 1;
                            channel.MaxPwrValue = GetMaxPowerSupported();
                            channel.FreqkHz = Integer.parseInt(activeRegionInfo.m_SupportedChannels[channelIdx]);

                            ngeApi.NGE_setParam((short)(enabledChannels + 2049), channel);
                            enabledChannels++;
                        } catch (Exception ex) {
                            rfidStatus = RFIDResults.RFID_API_PARAM_ERROR;
                            LOGGER.log(Level.WARNING, "Error while setting channel: " + channel.FreqkHz + " " + ex);
                            break;
                        }

                    }
                }

            }

            // Disable the remaining channels
            if (rfidStatus == RFIDResults.RFID_API_SUCCESS) {
                // DisableChannels receives the count of slots already filled.
                rfidStatus = DisableChannels(enabledChannels, regDomain);
                if (rfidStatus == RFIDResults.RFID_API_SUCCESS) {
                    // LBT, hop logic and on/off timing are each attempted even if an earlier one
                    // failed. Any failure leaves an error status.
                    try {
                        lbtParams = new regLBT();
                        // Only the region named Japan_LBT gets LBT type 1; all others get 0.
                        if (activeRegionInfo.m_sRregionName.equalsIgnoreCase("Japan_LBT")) {
                            lbtParams.typeLBT = 1;
                        } else {
                            lbtParams.typeLBT = 0;
                        }

                        lbtParams.thrshldLBT = -74;
                        lbtParams.filterBWIdx = 3;
                        lbtParams.measurementTime_ms = 5;

                        ngeApi.NGE_setParam((short) 2180, lbtParams);
                    } catch (Exception ex) {
                        rfidStatus = RFIDResults.RFID_API_PARAM_ERROR;
                        LOGGER.log(Level.WARNING, "LoadRegionConfig: Error while setting RegLBT: " + ex.toString());

                    }
                    try {
                        temHopLogic = new HopLogic();
                        temHopLogic.hopLogic = 0;
                        ngeApi.NGE_setParam((short) 2181, temHopLogic);
                    } catch (Exception ex) {
                        rfidStatus = RFIDResults.RFID_API_PARAM_ERROR;
                        LOGGER.log(Level.WARNING, "LoadRegionConfig: Error while setting HopLogic: " + ex);
                    }

                    //Setting regOnOff
                    if (channelTiming != null) {
                        try {
                            msMaxOnTime = Short.parseShort(channelTiming.getString("ChannelOnTime"));
                            msMaxOffTime = Short.parseShort(channelTiming.getString("ChannelOffTime"));

                            // For ETSI 302 208, exactly 4 enabled channels raise the on time to
                            // 1000 ms, and exactly 1 channel takes its off time from
                            // NoHopChannelOffTime.
                            if (regDomain == REG_REGION_DOMAIN.REG_REGION_ETSI_302_208_STD.getValue()) {
                                if (enabledChannels == 4) {
                                    msMaxOnTime = 1000;
                                } else if (enabledChannels == 1) {
                                    msMaxOffTime = Short.parseShort(channelTiming.getString("NoHopChannelOffTime"));
                                }
                            }

                            // This runs after the ETSI override, so for a single Japan_LBT channel
                            // the 4000 ms on time is the one written.
                            if (activeRegionInfo.m_sRregionName.equalsIgnoreCase("Japan_LBT") && enabledChannels == 1) {
                                msMaxOnTime = 4000;
                            }

                            try {
                                regOnOff regOnOff = new regOnOff();
                                regOnOff.msMaxOnTime = msMaxOnTime;
                                regOnOff.msMinOffTime = msMaxOffTime;
                                ngeApi.NGE_setParam((short) 2179, regOnOff);

                            } catch (Exception ex) {
                                rfidStatus = RFIDResults.RFID_API_PARAM_ERROR;
                                LOGGER.log(Level.WARNING, "Error while setting Channel On/Off Configuration: " + ex);
                            }
                        } catch (JSONException e) {
                            rfidStatus = RFIDResults.RFID_READER_REGION_NOT_CONFIGURED;
                            LOGGER.log(Level.WARNING, "Error while fetching channel timing: " + e);
                        }
                    }
                }
            }
        }

        return rfidStatus;
    }

    private boolean isvalidRegion(final int regCfgData) {
        // Words of 0 or less are rejected. That includes every word with bit 31 set, so comm codes
        // 0x80 to 0xFF never pass.
        if (regCfgData <= 0) {
            return false;
        }

        final byte commCode = (byte) ((regCfgData & 0xFF000000) >> 24);
        if (commCode < 1) {
            return false;
        }

        return true;
    }

    short ngeAdapter_GetAntennaConfig_ReceiveSensitivityIndex;
    short ngeAdapter_GetAntennaConfig_TransmitFrequencyIndex;
    short ngeAdapter_GetAntennaConfig_TransmitPowerIndex;
    public Antennas.SingulationControl ngeAdapter_getSingulationControl_singulationControl;
    public TagStorageSettings ngeAdapter_TagStorageSettings;

    public final int MAX_CHANNELS = 50;

    /**
     * Calls performReaderAction(0), then (1) two seconds later, then reports a detach and an
     * attach to mReaders three seconds apart. This blocks the calling thread for at least 5 s.
     * Only an interruption maps to UNKNOWN_ERROR; other exceptions propagate.
     */
    public RFIDResults Reset() {
        RFIDResults rfidResult = RFIDResults.RFID_API_SUCCESS;

        try {

            Log.d("ngeAdapter", "Reader Reset started");
            API3TransportWrapper.performReaderAction(0);
            Thread.sleep(2000);
            API3TransportWrapper.performReaderAction(1);
            Log.d("ngeAdapter", "Reader Reset ended");
            mReaders.NGEDeviceDeAttached("NODEVICE");
            Thread.sleep(3000);
            mReaders.NGEDeviceAttached("NODEVICE");

        } catch (InterruptedException e) {
            rfidResult = RFIDResults.RFID_API_UNKNOWN_ERROR;
        }

        return rfidResult;
    }

    /**
     * The local table is reset first. NVM param 1036 is written to 0 and then read back, so the
     * cache holds what the reader reports. Any exception returns UNKNOWN_ERROR and skips the
     * remaining steps, but the local table stays reset.
     */
    public RFIDResults RFID_ResetConfigToFactoryDefaults() {
        RFIDResults rfidResult = RFIDResults.RFID_API_SUCCESS;
        RFID_ResetGlobalDataTable();
        try {
            ngeApi.NGE_setNVMParam((short) 1036, 0);
            UserNVM userNVM = new UserNVM();
            ngeApi.NGE_getNVMParam((short) 1036, userNVM);

            // A fresh UserNVM is stored and only its value is copied from the probe object.
            rfidGlobalData.setUserNVM(new UserNVM());
            rfidGlobalData.getUserNVM().value = userNVM.value;

            ngeApi.ResetToDefault();
            DisableChannels(0);

            mReaders.NGEDeviceDeAttached("NODEVICE");
            Thread.sleep(2000);
            mReaders.NGEDeviceAttached("NODEVICE");
        } catch (Exception ex) {
            rfidResult = RFIDResults.RFID_API_UNKNOWN_ERROR;
            LOGGER.log(Level.INFO, "Exception on RFID_ResetConfigToFactoryDefaults -> " + ex.getMessage());
        }

        return rfidResult;
    }

    /**
     * Visits indices regionID..49 and reads each channel at param ID I + 2049 (index 0 is 2049,
     * index 49 is 2098). Only channels with Enable > 0 are written back. A failing channel is
     * skipped so the rest still run, and SUCCESS is always returned.
     */
    private RFIDResults DisableChannels(int regionID) {
        LOGGER.log(Level.INFO, "DisableChannels Freq Setting: 1: ");
        RFIDResults rfidStatus = RFIDResults.RFID_API_SUCCESS;

        int maxChannels = 50;
        int minChannels = regionID;
        for (int I = minChannels; I < maxChannels; I++) {

            {
                Channel ChanInfo = new Channel();
                try {
                    ngeApi.NGE_getParam((short) (I + 2049), ChanInfo);
                    if (ChanInfo.Enable > 0) {
                        ChanInfo.Enable = 0;
                        ngeApi.NGE_setParam((short) (I + 2049), ChanInfo);
                    }
                } catch (Exception ex) {
                }
            }
        }
        return rfidStatus;
    }

    /**
     * The upper bound is inclusive and depends on countryID: 1 gives 50, 2 gives 4, 3 gives 6. Any
     * other countryID leaves it at 0, so only index 0 is visited, and only when regionID is 0.
     */
    private RFIDResults DisableChannels(int regionID, int countryID) {

        RFIDResults rfidStatus = RFIDResults.RFID_API_SUCCESS;

        int maxChannels = 0;
        int minChannels = regionID;

        switch (countryID) {
            case 1:
                maxChannels = 50;
                break;
            case 2:
                maxChannels = 4;
                break;
            case 3:
                maxChannels = 6;
                break;
        }

        for (int I = minChannels; I <= maxChannels; I++) {

            {
                Channel ChanInfo = new Channel();
                try {
                    ngeApi.NGE_getParam((short) (I + 2049), ChanInfo);
                    if (ChanInfo.Enable > 0) {
                        ChanInfo.Enable = 0;
                        ngeApi.NGE_setParam((short) (I + 2049), ChanInfo);
                    }
                } catch (Exception ex) {
                }
            }
        }
        return rfidStatus;
    }

    /**
     * Replaces the per-antenna lists rather than clearing them, so references taken earlier keep
     * their old contents. Antenna IDs are 1-based. readerCapabilities must already be set.
     */
    public RFIDResults RFID_ResetGlobalDataTable() {
        LOGGER.log(Level.INFO, "RFID_ResetGlobalDataTable");
        RFIDResults rFIDResults = RFIDResults.RFID_API_SUCCESS;
        if (rfidGlobalData == null) {
            rfidGlobalData = new RfidGlobalData();
        }
        rfidGlobalData.setPreFilterList(new ArrayList<>());
        rfidGlobalData.m_UserPreFilterAction = new ArrayList<>();
        rfidGlobalData.AntennaState = new TreeMap<>();
        rfidGlobalData.setSingulationInfoArray(new ArrayList<>());
        rfidGlobalData.setGpiPorts(new ArrayList<>());

        TriggerInfo triggerInfo = new TriggerInfo();
        triggerInfo.StartTrigger.setTriggerType(START_TRIGGER_TYPE.START_TRIGGER_TYPE_IMMEDIATE);
        triggerInfo.StopTrigger.setTriggerType(STOP_TRIGGER_TYPE.STOP_TRIGGER_TYPE_IMMEDIATE);

        rfidGlobalData.setTriggerInfo(triggerInfo);

        if (rfidGlobalData.getGpiPorts() == null) {
            rfidGlobalData.setGpiPorts(new ArrayList<>());
        }
        // GPI ports are numbered 1..maxNumberofGPI, all enabled and high; a value of 0 leaves the
        // list empty.
        for (int i = 1; i <= maxNumberofGPI; i++) {
            rfidGlobalData.getGpiPorts().add(new GPI(i, true, PORT_STATE.GPI_PORT_STATE_HIGH));
        }
        for (short i = 1; i <= rfidGlobalData.readerCapabilities.m_nNumAntennaSupported; i++) {
            rfidGlobalData.m_UserPreFilterAction.add(FILTER_ACTION.FILTER_ACTION_DEFAULT);
            rfidGlobalData.AntennaState.put(i, com.zebra.rfid.api3.common.ANTENNA_EVENT_TYPE.ANTENNA_CONNECTED);
            rfidGlobalData.getPreFilterList().add(new TreeMap());
            rfidGlobalData.getSingulationInfoArray().add(new SingulationControlInfo());
            Antennas a1 = new Antennas(0, rfidGlobalData.readerCapabilities.m_nNumAntennaSupported);
            Antennas.SingulationControl s1_singulationControl = new Antennas.SingulationControl();             //Antenna Singulation Control

            s1_singulationControl.setSession(SESSION.SESSION_S0);
            s1_singulationControl.setTagPopulation((short) 100);
            s1_singulationControl.setTagTransitTime((short) 0);
            s1_singulationControl.Action.setPerformStateAwareSingulationAction(false);
            s1_singulationControl.Action.setInventoryState(INVENTORY_STATE.INVENTORY_STATE_AB_FLIP);
            s1_singulationControl.Action.setSLFlag(SL_FLAG.SL_ALL);

            rfidGlobalData.setSingulationControl(i, s1_singulationControl);
            Objects.requireNonNull(a1);                                                                                     //Antenna configs
            Antennas.Config g1_Config = a1.new Config();

            g1_Config.setReceiveSensitivityIndex((short) 0);

            g1_Config.setTransmitFrequencyIndex((short) 1);

            g1_Config.setTransmitPowerIndex((short) (270));
            ANTENNA_RF_CONFIG antennaRFConfig = new ANTENNA_RF_CONFIG();
            ANTENNA_STOP_TRIGGER stopTrigger = new ANTENNA_STOP_TRIGGER();
            // The stop trigger is always N attempts: 10 with more than one antenna, 1 with a
            // single antenna.
            if (rfidGlobalData.readerCapabilities.m_nNumAntennaSupported > 1) {
                stopTrigger.stopTriggerType = ANTENNA_STOP_TRIGGER_TYPE.ANTENNA_STOP_TRIGGER_TYPE_N_ATTEMPTS;
                stopTrigger.stopTriggerValue = 10;
            } else {
                stopTrigger.stopTriggerType = ANTENNA_STOP_TRIGGER_TYPE.ANTENNA_STOP_TRIGGER_TYPE_N_ATTEMPTS;
                stopTrigger.stopTriggerValue = 1;
            }

            antennaRFConfig.antennaStopTrigger = stopTrigger;
            antennaRFConfig.receivePort = 1;
            antennaRFConfig.transmitPort = 1;
            antennaRFConfig.receiveSensitivityIndex = 0;
            antennaRFConfig.rfModeTableIndex = 0;
            antennaRFConfig.tari = 0;
            antennaRFConfig.transmitFrequencyIndex = 1;
            // Only ports, mode, tari, frequency index and stop trigger are set here;
            // transmitPowerIndex keeps the ANTENNA_RF_CONFIG default.
            RFID_SetAntennaRfConfig(i, antennaRFConfig);

            // A fresh object is stored once per antenna, and this local hides the field of the
            // same name. With zero antennas the stored settings are left unchanged.
            TagStorageSettings tagStorageSettings = new TagStorageSettings();

            if (tagStorageSettings.getTag_field() != null) {
                LOGGER.log(Level.INFO, "RFID_ResetGlobalDataTable and tagStorageSettings " + tagStorageSettings.getTag_field().toString());
            } else {
                LOGGER.log(Level.INFO, " tagStorageSettings.getTag_field() value is NULL");
            }

            // Remove PHASE_INFO from the tag fields
            tagStorageSettings.setTagFields(TAG_FIELD.getTagField(tagStorageSettings.getTag_field().getValue() & ~TAG_FIELD.PHASE_INFO.getValue()));

            rfidGlobalData.SetTagStorageSettings(tagStorageSettings);
        }

        return rFIDResults;
    }

    /**
     * Checks run in this order: antenna 1..N, receive index 0..len-1, power index 0..len-1, then
     * frequency. The frequency must match a hop table ID when hopping, or be 1-based into
     * m_FixedFreqValues otherwise. An existing entry keeps its other fields; a new entry gets only
     * these three.
     */
    public RFIDResults RFID_SetAntennaConfig(short antennaID, short inreceiveSensitivityIndex,
                                             short intransmitPowerIndex, short intransmitFrequencyIndex) {

        short transmitPowerIndex = intransmitPowerIndex;

        short transmitFrequencyIndex = intransmitFrequencyIndex;

        short receiveSensitivityIndex = inreceiveSensitivityIndex;

        RFIDResults rfidStatus = RFIDResults.RFID_API_SUCCESS;

        if (antennaID <= 0 || antennaID > rfidGlobalData.readerCapabilities.m_nNumAntennaSupported) {
            rfidStatus = RFIDResults.RFID_API_PARAM_OUT_OF_RANGE;
            LOGGER.log(Level.WARNING, "AntennaID: " + antennaID + " is out of range [1-" + rfidGlobalData.readerCapabilities.m_nNumAntennaSupported + "]");
        }

        if (RFIDResults.RFID_API_SUCCESS == rfidStatus) {
            if (receiveSensitivityIndex < 0 || receiveSensitivityIndex >= rfidGlobalData.readerCapabilities.m_ReceiveSensitivityValues.length) {
                rfidStatus = RFIDResults.RFID_API_PARAM_OUT_OF_RANGE;
                LOGGER.log(Level.WARNING, String.format("Error Code: {0} receiveSensitivityIndex:{1} is out of Range [0-{2}]",
                        rfidStatus.toString(), receiveSensitivityIndex,
                        rfidGlobalData.readerCapabilities.m_ReceiveSensitivityValues.length));
                return rfidStatus;
            }

            if (transmitPowerIndex < 0 || transmitPowerIndex >= rfidGlobalData.readerCapabilities.getTransmitPowerLevelValues().length) {
                rfidStatus = RFIDResults.RFID_API_PARAM_OUT_OF_RANGE;
                LOGGER.log(Level.WARNING, String.format("Error Code: {0} transmitPowerIndex:{1} is out of Range [0-{2}]",
                        rfidStatus.toString(), transmitPowerIndex,
                        rfidGlobalData.readerCapabilities.m_ReceiveSensitivityValues.length));
                return rfidStatus;
            }

            //HopingFreq
            if (rfidGlobalData.readerCapabilities.m_bIsHoppingEnabled) {
                rfidStatus = RFIDResults.RFID_API_PARAM_OUT_OF_RANGE;

                for (int nIndex = 0; nIndex < rfidGlobalData.readerCapabilities.FrequencyHopInfo.Length(); ++nIndex) {
                    FrequencyHopTable hoptable = (FrequencyHopTable) rfidGlobalData.readerCapabilities.FrequencyHopInfo.m_FrepuencyHopTables.get(0);
                    if (transmitFrequencyIndex == hoptable.hopTableID) {
                        rfidStatus = RFIDResults.RFID_API_SUCCESS;
                        break;
                    }
                }
                if (rfidStatus != RFIDResults.RFID_API_SUCCESS) {
                    LOGGER.log(Level.WARNING, String.format("Error Code: {0} transmitFrequencyIndex is out of Range", rfidStatus.toString()));
                    return rfidStatus;
                }
            }
            //FixedFreq
            else {
                // Fixed frequency indices are 1-based: with 5 fixed values, 1..5 pass and 0 is
                // rejected.
                if (transmitFrequencyIndex < 1 || transmitFrequencyIndex > rfidGlobalData.readerCapabilities.m_FixedFreqValues.length) {
                    rfidStatus = RFIDResults.RFID_API_PARAM_OUT_OF_RANGE;
                    LOGGER.log(Level.WARNING, String.format("Error Code: {0} transmitFrequencyIndex:{1} is out of Range [0-{2}]",
                            rfidStatus.toString(), transmitFrequencyIndex,
                            rfidGlobalData.readerCapabilities.m_FixedFreqValues.length));
                    return rfidStatus;
                }
                rfidStatus = RFIDResults.RFID_API_SUCCESS;
            }
        }

        //check if antenna RF config already exists for antennaID
        //then update the modified values else create a new entry
        if (RFIDResults.RFID_API_SUCCESS == rfidStatus) {
            //Check if config already exists for antennaID
            ANTENNA_RF_CONFIG antennaRFConfig = new ANTENNA_RF_CONFIG();

            if (antennaID != 0) {
                rfidStatus = this.rfidGlobalData.GetAntennaRfConfig(antennaID, antennaRFConfig);
                // The lookup result is read from rfidGlobalData.rfidGlobalDataAntennaRFConfig, not
                // from the object passed in.
                antennaRFConfig = this.rfidGlobalData.rfidGlobalDataAntennaRFConfig;

                if (RFIDResults.RFID_API_SUCCESS == rfidStatus) {
                    //Antenna Config Already exists update the fields present in the API call
                    antennaRFConfig.transmitPowerIndex = transmitPowerIndex;
                    antennaRFConfig.receiveSensitivityIndex = receiveSensitivityIndex;
                    antennaRFConfig.transmitFrequencyIndex = transmitFrequencyIndex;

                    //Updating Antenna Config
                    this.rfidGlobalData.AddAntennaRfConfig(antennaID, antennaRFConfig);

                } else {
                    ANTENNA_RF_CONFIG antennaRFConfigObject = new ANTENNA_RF_CONFIG();
                    antennaRFConfigObject.transmitPowerIndex = transmitPowerIndex;
                    antennaRFConfigObject.receiveSensitivityIndex = receiveSensitivityIndex;
                    antennaRFConfigObject.transmitFrequencyIndex = transmitFrequencyIndex;

                    this.rfidGlobalData.AddAntennaRfConfig(antennaID, antennaRFConfigObject);
                    rfidStatus = RFIDResults.RFID_API_SUCCESS;
                }

            } else {
                //When antennaID is 0 settings should be applied to all the antennas
                //Iterate through Antenna RF config
                for (short antenna = 1; antenna <= this.rfidGlobalData.readerCapabilities.m_nNumAntennaSupported;
                     antenna++) {
                    ANTENNA_RF_CONFIG antennaRFConfigObject = new ANTENNA_RF_CONFIG();
                    antennaRFConfigObject.transmitPowerIndex = transmitPowerIndex;
                    antennaRFConfigObject.receiveSensitivityIndex = receiveSensitivityIndex;
                    antennaRFConfigObject.transmitFrequencyIndex = transmitFrequencyIndex;

                    this.rfidGlobalData.AddAntennaRfConfig(antenna, antennaRFConfig);
                }

            }

        }

        return rfidStatus;
    }

    /**
     * For every antenna: marks it connected and maps power through getPowerLevelIndex, so an
     * unmatched value becomes the highest index. tari is reset to 0 only when the mode index
     * changes. Other singulation fields keep their stored values.
     */
    public void updateAntennaConfigForInventory(int power, int rfModeTableIndex, int session, int tagPopulation,
                                                int invState) {
        // update the antenna info with the input session and inventory state values
        for (short i = 1; i <= rfidGlobalData.readerCapabilities.m_nNumAntennaSupported; i++) {

            rfidGlobalData.AntennaState.put(i, com.zebra.rfid.api3.common.ANTENNA_EVENT_TYPE.ANTENNA_CONNECTED);

            ANTENNA_RF_CONFIG antennaRFConfig = new ANTENNA_RF_CONFIG();
            rfidGlobalData.GetAntennaRfConfig(i, antennaRFConfig);
            antennaRFConfig = rfidGlobalData.rfidGlobalDataAntennaRFConfig;
            int powerIndex = getPowerLevelIndex(power);
            antennaRFConfig.transmitPowerIndex = powerIndex;
            if (antennaRFConfig.rfModeTableIndex != rfModeTableIndex) {
                antennaRFConfig.rfModeTableIndex = rfModeTableIndex;
                antennaRFConfig.tari = 0;
            }
            rfidGlobalData.AddAntennaRfConfig(i, antennaRFConfig);

            Antennas.SingulationControl singulationControl = new Antennas.SingulationControl();
            rfidGlobalData.getSingulationControl(i, singulationControl);

            singulationControl.setSession(SESSION.GetSession(session));
            // The value is narrowed to short, so 40000 becomes -25536.
            singulationControl.setTagPopulation(((short) tagPopulation));
            singulationControl.Action.setInventoryState(INVENTORY_STATE.GetInventoryState(invState));

            rfidGlobalData.setSingulationControl(i, singulationControl);
        }
    }

    /**
     * Returns the power of the highest-numbered antenna, since each pass overwrites the previous
     * one. It also marks every antenna connected. With zero antennas it returns 0.
     */
    public int getPowerLevel() {
        int power = 0;
        for (short i = 1; i <= rfidGlobalData.readerCapabilities.m_nNumAntennaSupported; i++) {
            rfidGlobalData.AntennaState.put(i, com.zebra.rfid.api3.common.ANTENNA_EVENT_TYPE.ANTENNA_CONNECTED);
            ANTENNA_RF_CONFIG antennaRFConfig = new ANTENNA_RF_CONFIG();
            rfidGlobalData.GetAntennaRfConfig(i, antennaRFConfig);
            antennaRFConfig = rfidGlobalData.rfidGlobalDataAntennaRFConfig;
            powerLevels = rfidGlobalData.readerCapabilities.getTransmitPowerLevelValues();
            power = powerLevels[antennaRFConfig.transmitPowerIndex];
        }
        return power;
    }

    /**
     * Only an exact match counts. With levels {100, 200, 300}, power 250 gives index 2; an empty
     * table gives -1.
     */
    public int getPowerLevelIndex(int power) {
        powerLevels = rfidGlobalData.readerCapabilities.getTransmitPowerLevelValues();
        for (int i = 0; i < powerLevels.length; i++) {
            if (power == powerLevels[i]) {
                return (i);
            }
        }
        return (powerLevels.length - 1);
    }

    /**
     * availAnt 3 maps two antennas to olio indices 1 and 4. Any value other than 1 to 4 leaves the
     * map unchanged and returns 0.
     */
    int setAntennaAndOlioMap(int availAnt) {
        int numAnt = 0;
        switch (availAnt) {
            case 1:
                rfidGlobalData.AntennaOlioMap = new short[1];
                rfidGlobalData.AntennaOlioMap[0] = 1;
                numAnt = 1;
                break;

            case 2:
                rfidGlobalData.AntennaOlioMap = new short[2];
                rfidGlobalData.AntennaOlioMap[0] = 1;
                rfidGlobalData.AntennaOlioMap[1] = 2;
                numAnt = 2;
                break;

            case 3:
                rfidGlobalData.AntennaOlioMap = new short[2];
                rfidGlobalData.AntennaOlioMap[0] = 1;
                rfidGlobalData.AntennaOlioMap[1] = 4;
                numAnt = 2;
                break;

            case 4:
                rfidGlobalData.AntennaOlioMap = new short[4];
                rfidGlobalData.AntennaOlioMap[0] = 1;
                rfidGlobalData.AntennaOlioMap[1] = 2;
                rfidGlobalData.AntennaOlioMap[2] = 3;
                rfidGlobalData.AntennaOlioMap[3] = 4;
                numAnt = 4;
                break;
        }
        return (numAnt);
    }

    /**
     * antennaID is 1-based into AntennaOlioMap, so an ID outside the map ends as UNKNOWN_ERROR.
     * The param is read first, so fields other than txPwr and LPIdx keep the reader's values.
     */
    public RFIDResults SetAntennaConfigCSP(short antennaID, short powerLevel) {

        try {
            OLIO_s pOlioInfoHW = new OLIO_s();
            short olioIndex = rfidGlobalData.AntennaOlioMap[antennaID - 1];
            // The param ID is offset from BIN_PARAM_OLIO_PARAM_MIN by the mapped olio index.
            short olioParamID = (short) (Params.BIN_PARAM_OLIO_PARAM_MIN + olioIndex);
            ngeApi.NGE_getParam(olioParamID, pOlioInfoHW);
            pOlioInfoHW.txPwr = powerLevel;
            pOlioInfoHW.LPIdx = 808;
            ngeApi.NGE_setParam(olioParamID, pOlioInfoHW);

        } catch (Exception ex) {
            return RFIDResults.RFID_API_UNKNOWN_ERROR;
        }

        return RFIDResults.RFID_API_SUCCESS;
    }

    /**
     * The inner try enables packet type 5 and writes mask 42609 to param 9. An
     * OperationFailureException is only logged and leaves no packet type enabled. Any other
     * exception falls back to the standard type 8. The event packet types are then enabled one by
     * one, reusing one object, and a failure skips the rest.
     */
    private void initInventoryParams() {
        try {
            ngeApi.DisableAccessCritHandler();
            try {
                final PACKET_TYPE_ENABLE_s invParam = new PACKET_TYPE_ENABLE_s();
                invParam.enable = 1;
                invParam.packetRespType = 5;
                ngeApi.NGE_setParam((short) Params.BIN_PARAM_PACKET_TYPE_ENABLE, invParam);

                int mask = 42609;
                ngeApi.NGE_setParam((short) 9, mask);
            } catch (OperationFailureException ex) {
                LOGGER.log(Level.WARNING, "Faild to set custom tag filed: " + ex.getResults().toString());
            } catch (Exception ex) {
                // Enable for standard inventory packet. No custom fields.
                final PACKET_TYPE_ENABLE_s invParam = new PACKET_TYPE_ENABLE_s();
                invParam.enable = 1;
                invParam.packetRespType = 8;
                ngeApi.NGE_setParam((short) Params.BIN_PARAM_PACKET_TYPE_ENABLE, invParam);
            }
            // Enable the event packet types
            final PACKET_TYPE_ENABLE_s invParam = new PACKET_TYPE_ENABLE_s();
            invParam.enable = 1;
            invParam.packetRespType = 0x0291;
            ngeApi.NGE_setParam((short) Params.BIN_PARAM_PACKET_TYPE_ENABLE, invParam);

            invParam.enable = 1;
            invParam.packetRespType = 0x0308;
            ngeApi.NGE_setParam((short) Params.BIN_PARAM_PACKET_TYPE_ENABLE, invParam);

            invParam.enable = 1;
            invParam.packetRespType = 0x0386;
            ngeApi.NGE_setParam((short) Params.BIN_PARAM_PACKET_TYPE_ENABLE, invParam);

            invParam.enable = 1;
            invParam.packetRespType = 0x0385;
            ngeApi.NGE_setParam((short) Params.BIN_PARAM_PACKET_TYPE_ENABLE, invParam);

            invParam.enable = 1;
            invParam.packetRespType = 0x0387;
            ngeApi.NGE_setParam((short) Params.BIN_PARAM_PACKET_TYPE_ENABLE, invParam);

        } catch (Exception ex) {
            LOGGER.log(Level.WARNING, "Failed to reset init params: ");
        }

    }

    void SetBoardTypeCaps(RADIO_BOARD_TYPE boardType) {
        int boardTypeValue = 0;
        switch(boardType) {
            case RADIO_BOARD_TYPE_PIXIE:
                try {
                    PixieModelInfo info = new PixieModelInfo();
                    this.ngeApi.NGE_getParam((short)17, info);
                    // The antenna count comes from parameter 17 through setAntennaAndOlioMap. If
                    // the read throws, maxNumberofAntennas keeps its previous value, and the
                    // limits below are still set.
                    this.maxNumberofAntennas = (short)this.setAntennaAndOlioMap(info.NumOfAntennas);
                } catch (Exception e) {
                }

                this.maxNumberofGPI = 2;
                this.maxNumberofGPO = 2;
                this.maxNumOperationsInAccessSequence = 8;
                this.maxNumPreFilters = 32;
                break;
            case RADIO_BOARD_TYPE_FX9600_PORT_4:
                this.maxNumberofAntennas = 4;
                break;
            case RADIO_BOARD_TYPE_FX9600_PORT_8:
                this.maxNumberofAntennas = 8;
        }

        // readerCapabilities must already exist; unlike PopulateReaderCapabilities, this method
        // does not create it. GPI and GPO stay unchanged for FX9600 boards.
        this.rfidGlobalData.readerCapabilities.m_nNumAntennaSupported = this.maxNumberofAntennas;
        this.rfidGlobalData.readerCapabilities.m_nNumGPIPorts = this.maxNumberofGPI;
    }

    public int GgetHardwareID() {
        // Always 13, so SetBoardAndModelType always takes the Pixie branch.
        return 13;
    }

    void SetBoardAndModelType() {
        this.hardwareID = this.GgetHardwareID();
        switch(this.hardwareID) {
            case 5:
                this.modelName = "96008";
                this.boardType = RADIO_BOARD_TYPE.RADIO_BOARD_TYPE_FX9600_PORT_8;
                this.SetPowerBoundary(1000, 3000, 10, 3000);
                break;
            case 6:
                this.modelName = "96004";
                this.boardType = RADIO_BOARD_TYPE.RADIO_BOARD_TYPE_FX9600_PORT_4;
                this.SetPowerBoundary(1000, 3000, 10, 3000);
                break;
            case 13:
                try {
                    PixieModelInfo info = new PixieModelInfo();
                    // Parameter 14 supplies the model name; if the read throws, "RE40" is used.
                    this.ngeApi.NGE_getParam((short)14, info);
                    this.modelName = info.ModelName;
                } catch (Exception ex) {
                    this.modelName = "RE40";
                }

                this.boardType = RADIO_BOARD_TYPE.RADIO_BOARD_TYPE_PIXIE;
                // Only the Pixie branch calls SetBoardTypeCaps, so the FX9600 port counts are not
                // pushed to readerCapabilities here.
                this.SetBoardTypeCaps(this.boardType);
                // 1000 to 2400 in steps of 10 gives 141 levels, indexes 0 to 140, with the default
                // at the top.
                this.SetPowerBoundary(1000, 2400, 10, 2400);
                break;
            default:
                this.modelName = "Not Known";
                this.boardType = RADIO_BOARD_TYPE.RADIO_BOARD_TYPE_UNKNOWN;
        }

    }

    void SetPowerBoundary(int powerMin, int powerMax, int powerStep, int defaultPower) {
        this.powerMin = (short)powerMin;
        this.powerMax = (short)powerMax;
        this.powerStep = (short)powerStep;
        this.powerDefault = (short)defaultPower;
        short defaultIndex = 0;
        this.powerDefaultIndex = defaultIndex;
        if (this.powerDefault == 0 && this.powerDefault > this.powerMax) {
            this.powerDefault = this.powerMax;
        }

        // Snap the maximum and default power onto the step grid
        if (this.powerStep > 0) {
            // Integer division drops the remainder, so values are rounded down onto the grid: min
            // 1000, max 2405, step 10 gives index 140 and max 2400. A default below min truncates
            // toward zero: 995 gives (995 - 1000) / 10 = 0, so the default becomes 1000. The
            // powerStep > 0 check avoids division by zero.
            short uPowerMaxIndex = (short)((this.powerMax - this.powerMin) / this.powerStep);
            this.powerMax = (short)(this.powerMin + uPowerMaxIndex * this.powerStep);
            this.powerDefaultIndex = (short)((this.powerDefault - this.powerMin) / this.powerStep);
            this.powerDefault = (short)(this.powerMin + this.powerDefaultIndex * this.powerStep);
        }

    }

    void SetRegulatoryDomain(short uMACRegulatoryId) {
        // IDs 2, 6, 24, 25, 28 and 31 use the ETSI domain and table. ID 4 sets the FCC domain
        // value but the ETSI table. IDs 12 and 18 use the ETSI domain with a Japan table. Every
        // other ID, 0 included, uses FCC Part 15. Each defaultLinkProfileIdx must be a valid index
        // into the table set with it.
        if (uMACRegulatoryId != 2 && uMACRegulatoryId != 6 && uMACRegulatoryId != 24 && uMACRegulatoryId != 25 && uMACRegulatoryId != 28 && uMACRegulatoryId != 31) {
            if (uMACRegulatoryId == 4) {
                this.regulatoryDomain = REG_REGION_DOMAIN.REG_REGION_US_FCC_Part_15_STD.getValue();
                this.ngeLinkProfileData = NGELinkProfiles.ngeLinkProfileData_ETSI_302_208;
                this.maxLinkProfiles = NGELinkProfiles.ngeLinkProfileData_ETSI_302_208.length;
                this.defaultLinkProfileIdx = 21;
            } else if (uMACRegulatoryId != 12 && uMACRegulatoryId != 18) {
                this.regulatoryDomain = REG_REGION_DOMAIN.REG_REGION_US_FCC_Part_15_STD.getValue();
                this.ngeLinkProfileData = NGELinkProfiles.ngeLinkProfileData_FCC_Part_15;
                this.maxLinkProfiles = NGELinkProfiles.ngeLinkProfileData_FCC_Part_15.length;
                this.defaultLinkProfileIdx = 23;
            } else {
                this.regulatoryDomain = REG_REGION_DOMAIN.REG_REGION_ETSI_302_208_STD.getValue();
                // hwid is fixed at 6 here, so the Japan 9600 table and default index 11 are the
                // ones chosen.
                int hwid = 6;
                if (hwid != 6 && hwid != 5) {
                    this.ngeLinkProfileData = NGELinkProfiles.ngeLinkProfileData_Japan_7500;
                    this.maxLinkProfiles = NGELinkProfiles.ngeLinkProfileData_Japan_7500.length;
                    this.defaultLinkProfileIdx = 5;
                } else {
                    this.ngeLinkProfileData = NGELinkProfiles.ngeLinkProfileData_Japan_9600;
                    this.maxLinkProfiles = NGELinkProfiles.ngeLinkProfileData_Japan_9600.length;
                    this.defaultLinkProfileIdx = 11;
                }
            }
        } else {
            this.regulatoryDomain = REG_REGION_DOMAIN.REG_REGION_ETSI_302_208_STD.getValue();
            this.ngeLinkProfileData = NGELinkProfiles.ngeLinkProfileData_ETSI_302_208;
            this.maxLinkProfiles = NGELinkProfiles.ngeLinkProfileData_ETSI_302_208.length;
            this.defaultLinkProfileIdx = 21;
        }

    }

    void InitBoardCapabilities() {
        try {
            this.numRfModesSupported = 0;
            this.rfModeData = new ArrayList();
            int linkProfileIndex = 0;
            int ngeLinkProfileDataCount = 0;
            this.utcClockSupported = true;
            this.blockEraseSupported = true;
            this.blockWriteSupported = true;
            this.stateAwareSingulationSupported = true;
            this.recommissionSupported = false;
            this.blockPermalockSupported = true;
            this.writeUMISupported = false;
            this.radioPowerControlSupported = true;
            this.radioTransmitDelaySupported = true;
            this.tagEventReportingSupported = false;
            this.rssiFilterSupported = true;
            this.nXPCommandsSupported = true;
            this.tagLocationingSupported = false;
            this.fujitsuCommandsSupported = false;
            this.impinjCommandSupported = true;
            this.sledBatteryStatusSupported = false;
            this.periodicTagReportsSupported = true;
            this.tagPhaseReportingSupported = true;
            this.zoneSuppported = false;
            this.antennaRFConfigSupported = true;
            this.tagMovingStationarySupported = false;
            UhfC1G2RfModeEntryT defaultRfModeEntry = null;
            linkProfileIndex = 0;

            // modeIndex advances for every profile, accepted or not, so modeId is the profile's
            // 1-based position in the table and accepted modes can have gaps: accepted profiles at
            // positions 0 and 3 get ids 1 and 4. Only profiles starting at 202, 808 or 908 become
            // modes.
            for(int modeIndex = 0; linkProfileIndex < this.maxLinkProfiles; ++modeIndex) {
                if (this.ngeLinkProfileData[ngeLinkProfileDataCount].radioLPStartId == 202 || this.ngeLinkProfileData[ngeLinkProfileDataCount].radioLPStartId == 808 || this.ngeLinkProfileData[ngeLinkProfileDataCount].radioLPStartId == 908) {
                    UhfC1G2RfModeEntryT rfModeEntry = new UhfC1G2RfModeEntryT();
                    if (modeIndex == 0) {
                        rfModeEntry.modeId = 1;
                    } else {
                        rfModeEntry.modeId = modeIndex + 1;
                    }

                    rfModeEntry.drValue = this.ngeLinkProfileData[ngeLinkProfileDataCount].DRValue;
                    rfModeEntry.bdr = this.ngeLinkProfileData[ngeLinkProfileDataCount].BDRValue;
                    rfModeEntry.m = this.ngeLinkProfileData[ngeLinkProfileDataCount].MValue;
                    rfModeEntry.flm = this.ngeLinkProfileData[ngeLinkProfileDataCount].forwardLinkModulation;
                    rfModeEntry.pie = this.ngeLinkProfileData[ngeLinkProfileDataCount].PIEValue;
                    rfModeEntry.minTari = this.ngeLinkProfileData[ngeLinkProfileDataCount].minTari;
                    rfModeEntry.maxTari = this.ngeLinkProfileData[ngeLinkProfileDataCount].maxTari;
                    rfModeEntry.stepTari = this.ngeLinkProfileData[ngeLinkProfileDataCount].stepTari;
                    rfModeEntry.mod = this.ngeLinkProfileData[ngeLinkProfileDataCount].spectralMaskIndicator.getCode();
                    rfModeEntry.epcHagConf = 1;
                    this.rfModeData.add(rfModeEntry);
                    if (this.ngeLinkProfileData[ngeLinkProfileDataCount].radioLPStartId == 808) {
                        defaultRfModeEntry = rfModeEntry;
                    }

                    ++this.numRfModesSupported;
                }

                ++ngeLinkProfileDataCount;
                ++linkProfileIndex;
            }

            // The 808 profile is also placed first as the default mode
            if (this.rfModeData.size() > 0 && defaultRfModeEntry != null) {
                // The same 808 entry object stays at its table position and is inserted again at
                // index 0, so it appears twice and numRfModesSupported counts it twice. If several
                // profiles start at 808, the last one is used.
                this.rfModeData.add(0, defaultRfModeEntry);
                ++this.numRfModesSupported;
            }
        } catch (Exception e) {
        }

        // Runs even when the loop threw, for example when ngeLinkProfileData is still null because
        // SetRegulatoryDomain has not run; rfModeData is then empty or partial.
        this.GenerateTransmitPowerTable();
    }

    void SetPowerFromRegion(short rPowerMax, short rDefaultPower) {
        // Region values are multiplied by 10 first. The region can only lower powerMax, never
        // raise it: rPowerMax 200 caps it at 2000. The default is taken from the region as given.
        this.powerMax = (short)(this.powerMax > rPowerMax * 10 ? rPowerMax * 10 : this.powerMax);
        this.powerDefault = (short)(rDefaultPower * 10);
        short defaultIndex = 0;
        this.powerDefaultIndex = defaultIndex;
        if (this.powerDefault == 0 && this.powerDefault > this.powerMax) {
            this.powerDefault = this.powerMax;
        }

        // Snaps to the same grid as SetPowerBoundary, using the powerMin and powerStep already set
        // there.
        if (this.powerStep > 0) {
            short uPowerMaxIndex = (short)((this.powerMax - this.powerMin) / this.powerStep);
            this.powerMax = (short)(this.powerMin + uPowerMaxIndex * this.powerStep);
            this.powerDefaultIndex = (short)((this.powerDefault - this.powerMin) / this.powerStep);
            this.powerDefault = (short)(this.powerMin + this.powerDefaultIndex * this.powerStep);
        }

    }

    void GetCapabilitiesFromNge() {
        LOGGER.log(Level.INFO, "GetCapabilitiesFromNge");
        this.getFirmwareVersion();
        this.readerID = new ReaderID();
        this.readerID.eIdType = EIdentificationTypeT.IdType_EPC;

        try {
            PixieModelInfo info = new PixieModelInfo();
            this.ngeApi.NGE_getParam((short)19, info);
            // The serial number comes from parameter 19, or is an empty string when the read
            // fails.
            this.readerID.readerID = info.SerialNumber;
        } catch (Exception ex) {
            this.readerID.readerID = "";
        }

        try {
            PixieModelInfo info = new PixieModelInfo();
            this.ngeApi.NGE_getParam((short)18, info);
            // The date comes from parameter 18, or is 0 when the read fails.
            this.manufactureDate = info.manufactureDate;
        } catch (Exception ex) {
            this.manufactureDate = 0;
        }

        // Overrides the true values set by InitBoardCapabilities, so whichever of the two runs
        // last decides these flags.
        this.radioPowerControlSupported = false;
        this.radioTransmitDelaySupported = false;
        this.dutyCycle.DutyCycleValueList = new ArrayList();

        // 20 to 100 in steps of 5 gives 17 values. dutyCycle must already be non-null.
        for(int dutyCycleValue = 20; dutyCycleValue <= 100; dutyCycleValue += 5) {
            this.dutyCycle.DutyCycleValueList.add((short)dutyCycleValue);
        }

    }

    public int findIndex(short[] arr, int t) {
        // Arrays.binarySearch needs the array sorted ascending; on unsorted input the result is
        // undefined. Any negative (not found) result becomes -1.
        int index = Arrays.binarySearch(arr, (short)t);
        return index < 0 ? -1 : index;
    }

    private short GetMappedAntenna(int olioIndex) {
        // An OLIO index missing from the map gives -1 + 1 = 0, so 0 means unmapped. A match at
        // position i gives antenna i + 1.
        int antenna = this.findIndex(this.rfidGlobalData.AntennaOlioMap, olioIndex);
        return (short)(antenna + 1);
    }

    void PopulateRegionSettingsFromNGE() {
        LOGGER.log(Level.INFO, "PopulateRegionSettingsFromNGE");
        this.RFID_GetActiveRegionInfoNew();
        this.uMACRegulatoryId = 0;
        switch(this.rfidGlobalData.activeRegionInfo.m_RegulatoryCode) {
            case 1:
                this.communicationStandard = COMMUNICATION_STANDARD.US_FCC_PART_15.getValue();
                break;
            case 2:
                this.communicationStandard = COMMUNICATION_STANDARD.ETSI_302_208.getValue();
                break;
            case 3:
                this.communicationStandard = COMMUNICATION_STANDARD.JAPAN_ARIB_STD_T89.getValue();
                break;
            default:
                this.communicationStandard = COMMUNICATION_STANDARD.UNSPECIFIED.getValue();
        }

        this.numberOfChannels = this.rfidGlobalData.activeRegionInfo.m_NoOfChannels;
        this.isHoppingEnabled = this.rfidGlobalData.getActiveRegionInfo().m_bIsHoppingOn;
        if (!this.rfidGlobalData.activeRegionInfo.m_bIsHoppingOn) {
            this.frequenciesOfChannels = new ArrayList();

            for(int index = 0; index < this.rfidGlobalData.activeRegionInfo.m_SupportedChannels.length; ++index) {
                this.frequenciesOfChannels.add(Integer.parseInt(this.rfidGlobalData.activeRegionInfo.m_SupportedChannels[index]));
            }
        } else {
            this.frequenciesOfChannels = new ArrayList();
            int[] channelIndexList = this.rfidGlobalData.getActiveRegionInfo().m_ChanneIndexList;
            int channelCount = channelIndexList.length;

            // Channel indexes are 1-based
            for(int i = 0; i < channelCount; ++i) {
                int channelIndex = channelIndexList[i];
                // An entry of 0 or above m_SupportedChannels.length throws
                // ArrayIndexOutOfBoundsException, and nothing here catches it.
                this.frequenciesOfChannels.add(Integer.parseInt(this.rfidGlobalData.activeRegionInfo.m_SupportedChannels[channelIndex - 1]));
            }
        }

        // The default power is the region's maximum. It is also recorded as uPowerMaxRegulatory
        // before GenerateTransmitPowerTable runs.
        this.powerDefault = this.rfidGlobalData.activeRegionInfo.m_MaxPower;
        this.uPowerMaxRegulatory = this.powerDefault;
        this.GenerateTransmitPowerTable();
        if (this.isHoppingEnabled) {
            // freqHopInfo is not created here and must already exist, whereas fixedFreqInfo below
            // is replaced each time.
            this.freqHopInfo.numTables = 1;
            this.freqHopInfo.pFreqTables = new ArrayList();

            for(int tableIndex = 0; tableIndex < this.freqHopInfo.numTables; ++tableIndex) {
                FREQUENCY_HOP_TABLE hopTable = new FREQUENCY_HOP_TABLE();
                hopTable.hopTableID = 1;
                hopTable.numFreq = (short)this.numberOfChannels;
                hopTable.freqList = new ArrayList();
                // The hop table holds the same list object as frequenciesOfChannels. numFreq comes
                // from m_NoOfChannels and need not equal the list size.
                hopTable.freqList = this.frequenciesOfChannels;
                this.freqHopInfo.pFreqTables.add(hopTable);
            }
        } else {
            this.fixedFreqInfo = new fixedFreqInfoT();
            // numFreq is always 1, whatever the list size.
            this.fixedFreqInfo.numFreq = 1;
            this.fixedFreqInfo.pFreqList = new ArrayList();
            this.fixedFreqInfo.pFreqList = this.frequenciesOfChannels;
        }

    }

    void InitAllCapabilities(boolean fullUpdate) {
        LOGGER.log(Level.INFO, "InitAllCapabilities");
        // Order matters: region settings come first, SetRegulatoryDomain then picks the profile
        // table that InitBoardCapabilities walks, and PopulateReaderCapabilities copies the
        // results.
        this.PopulateRegionSettingsFromNGE();
        // PopulateRegionSettingsFromNGE has just set uMACRegulatoryId to 0, so with this order the
        // FCC Part 15 branch is always chosen.
        this.SetRegulatoryDomain(this.uMACRegulatoryId);
        this.InitBoardCapabilities();
        this.PopulateReaderCapabilities();
        if (fullUpdate) {
            // Antennas are numbered 1 through m_nNumAntennaSupported; a count of 0 makes no calls.
            for(short antenna = 1; antenna <= this.rfidGlobalData.readerCapabilities.m_nNumAntennaSupported; ++antenna) {
                if (this.rfidGlobalData.readerCapabilities.isHoppingEnabled()) {
                    FrequencyHopTable hopTable = (FrequencyHopTable)this.rfidGlobalData.readerCapabilities.FrequencyHopInfo.m_FrepuencyHopTables.get(0);
                    // Passes the last index of the sensitivity and power tables, which are the
                    // highest entries, or -1 if a table is empty. Hop table 1 matches the
                    // hopTableID set in PopulateRegionSettingsFromNGE.
                    this.RFID_SetAntennaConfig(antenna, (short)(this.rfidGlobalData.readerCapabilities.m_ReceiveSensitivityValues.length - 1), (short)(this.rfidGlobalData.readerCapabilities.m_TransmitPowerLevelValues.length - 1), (short)1);
                } else {
                    // Without hopping, the last argument is the count of fixed frequencies, not an
                    // index.
                    this.RFID_SetAntennaConfig(antenna, (short)(this.rfidGlobalData.readerCapabilities.m_ReceiveSensitivityValues.length - 1), (short)(this.rfidGlobalData.readerCapabilities.m_TransmitPowerLevelValues.length - 1), (short)this.rfidGlobalData.readerCapabilities.m_FixedFreqValues.length);
                }
            }
        }

    }

    private RFIDResults PopulateReaderCapabilities() {
        LOGGER.log(Level.INFO, "PopulateReaderCapabilities");
        RFIDResults rfidStatus = RFIDResults.RFID_API_SUCCESS;
        // Creates readerCapabilities on first use. readerID must already be set by
        // GetCapabilitiesFromNge, or the ReaderID lines below throw.
        if (this.rfidGlobalData.readerCapabilities == null) {
            this.rfidGlobalData.readerCapabilities = new ReaderCapabilities();
        }

        this.rfidGlobalData.readerCapabilities.m_sFirwareVersion = this.firmWareVersion;
        this.rfidGlobalData.readerCapabilities.m_sModelName = this.modelName;
        this.rfidGlobalData.readerCapabilities.m_sManufacturingDate = String.valueOf(this.manufactureDate);
        this.rfidGlobalData.readerCapabilities.m_nNumAntennaSupported = this.maxNumberofAntennas;
        this.rfidGlobalData.readerCapabilities.m_nNumGPIPorts = this.maxNumberofGPI;
        this.rfidGlobalData.readerCapabilities.m_nNumGPOPorts = this.maxNumberofGPO;
        this.rfidGlobalData.readerCapabilities.m_bIsUTCClockSupported = this.utcClockSupported;
        this.rfidGlobalData.readerCapabilities.m_bIsBlockEraseSupported = this.blockEraseSupported;
        this.rfidGlobalData.readerCapabilities.m_bIsBlockWriteSupported = this.blockWriteSupported;
        this.rfidGlobalData.readerCapabilities.m_bIsTagInventoryStateAwareSingulationSupported = this.stateAwareSingulationSupported;
        this.rfidGlobalData.readerCapabilities.m_bIsRSSIFilterSupported = this.rssiFilterSupported;
        this.rfidGlobalData.readerCapabilities.m_bIsTagEventReportingSupported = this.tagEventReportingSupported;
        this.rfidGlobalData.readerCapabilities.m_bIsBlockPermalockSupported = this.blockPermalockSupported;
        this.rfidGlobalData.readerCapabilities.m_bIsRecommisionSupported = this.recommissionSupported;
        this.rfidGlobalData.readerCapabilities.m_bIsWriteUMISupported = this.writeUMISupported;
        this.rfidGlobalData.readerCapabilities.m_bIsRadioPowerControlSupported = this.radioPowerControlSupported;
        this.rfidGlobalData.readerCapabilities.m_radioTransmitDelaySupported = this.radioTransmitDelaySupported;
        this.rfidGlobalData.readerCapabilities.m_bIsNXPCommandSupported = this.nXPCommandsSupported;
        this.rfidGlobalData.readerCapabilities.m_bIsFujitsuCommandSupported = this.fujitsuCommandsSupported;
        this.rfidGlobalData.readerCapabilities.m_bIsTagLocationingSupported = this.tagLocationingSupported;
        this.rfidGlobalData.readerCapabilities.m_bIsImpinjCommandSupported = this.impinjCommandSupported;
        this.rfidGlobalData.readerCapabilities.m_SledBatteryStatusSupported = this.sledBatteryStatusSupported;
        this.rfidGlobalData.readerCapabilities.m_IsPeriodicTagReportsSupported = this.periodicTagReportsSupported;
        this.rfidGlobalData.readerCapabilities.m_bIsTagPhaseReportingSupported = this.tagPhaseReportingSupported;
        this.rfidGlobalData.readerCapabilities.m_IsZoneSuppported = this.zoneSuppported;
        this.rfidGlobalData.readerCapabilities.m_IsAntennaRFConfigSupported = this.antennaRFConfigSupported;
        this.rfidGlobalData.readerCapabilities.m_IsTagMovingStationarySupported = this.tagMovingStationarySupported;
        this.rfidGlobalData.readerCapabilities.ReaderID.m_eType = READER_ID_TYPE.GetReaderIDType(this.readerID.eIdType.getCode());
        this.rfidGlobalData.readerCapabilities.ReaderID.m_sID = this.readerID.readerID;
        this.rfidGlobalData.readerCapabilities.m_nMaxNumOperationsInAccessSequence = this.maxNumOperationsInAccessSequence;
        this.rfidGlobalData.readerCapabilities.m_nMaxNumPreFilters = this.maxNumPreFilters;
        this.rfidGlobalData.readerCapabilities.m_nCountryCode = this.countryCode;
        this.rfidGlobalData.readerCapabilities.m_bIsHoppingEnabled = this.isHoppingEnabled;
        this.rfidGlobalData.readerCapabilities.m_eCommunicationStandard = COMMUNICATION_STANDARD.GetCommunicationStandard(this.communicationStandard);
        // The serial number and the reader ID are the same string, read from parameter 19.
        this.rfidGlobalData.readerCapabilities.m_sSerialNumber = this.readerID.readerID;
        // This status is the method's result; InitAllCapabilities does not check it.
        rfidStatus = this.PopulateReaderCapabilityTables();
        return rfidStatus;
    }

    RFIDResults PopulateReaderCapabilityTables() {
      LOGGER.log(Level.INFO,"PopulateReaderCapabilityTables");
        RFIDResults rfidStatus = RFIDResults.RFID_API_SUCCESS;
        int powerLength, numOfModes, iIdx;
        //Populate power level values
        powerLength = powerTableLength;
        if (powerLength > 0) {
            rfidGlobalData.readerCapabilities.m_TransmitPowerLevelValues = new int[powerLength];
            for (int powerIndex = 0; powerIndex < powerLength; powerIndex++)
            {
                rfidGlobalData.readerCapabilities.m_TransmitPowerLevelValues[powerIndex] = powerTableValue.get(powerIndex);
            }
        }

        //Populate RF mode table
        rfidGlobalData.readerCapabilities.RFModes.m_RFModeTables.clear();
        // Exactly one RF mode table is built, and it is tagged as the EPC Class 1 Gen2 protocol.
        int numTables =1;
        if(numTables > 0)
        {
            for (int tableIndex = 0; tableIndex < numTables; tableIndex++)
            {
                numOfModes = numRfModesSupported;
                RFModeTable rfModeTable;
                rfModeTable = new RFModeTable();
                if(numOfModes == 0){
                    rfModeTable.m_RFModeTableEntries = null;
                }

                rfModeTable.protocolID = EAirProtocols.AirProtocols_EPCGlobalClass1Gen2.getCode();
                for (iIdx = 0; iIdx < numOfModes; iIdx++) {
                    RFModeTableEntry rfModeTableEntry = new RFModeTableEntry();
                    rfModeTableEntry.modeIdentifer = rfModeData.get(iIdx).modeId;
                    // Codes outside the listed cases leave modulation, divideRatio or the
                    // forward-link type at the entry's default.
                    switch (rfModeData.get(iIdx).m)
                    {
                        case 0:
                            rfModeTableEntry.modulation = MODULATION.MV_FM0;
                            break;
                        case 1:
                            rfModeTableEntry.modulation = MODULATION.MV_2;
                            break;
                        case 2:
                            rfModeTableEntry.modulation = MODULATION.MV_4;
                            break;
                        case 3:
                            rfModeTableEntry.modulation = MODULATION.MV_8;
                            break;
                    }
                    switch (rfModeData.get(iIdx).drValue)
                    {
                        case 0:
                            rfModeTableEntry.divideRatio = DIVIDE_RATIO.DR_8;
                            break;
                        case 1:
                            rfModeTableEntry.divideRatio = DIVIDE_RATIO.DR_64_3;
                            break;
                    }
                    switch (rfModeData.get(iIdx).flm)
                    {
                        case 0:
                            rfModeTableEntry.forwardLinkModulationType = FORWARD_LINK_MODULATION.FORWARD_LINK_MODULATION_PR_ASK;
                            break;
                        case 1:
                            rfModeTableEntry.forwardLinkModulationType = FORWARD_LINK_MODULATION.FORWARD_LINK_MODULATION_SSB_ASK;
                            break;
                        case 2:
                            rfModeTableEntry.forwardLinkModulationType = FORWARD_LINK_MODULATION.FORWARD_LINK_MODULATION_DSB_ASK;
                            break;
                    }

                    rfModeTableEntry.pieValue = rfModeData.get(iIdx).pie;
                    rfModeTableEntry.minTariValue = rfModeData.get(iIdx).minTari;
                    rfModeTableEntry.maxTariValue = rfModeData.get(iIdx).maxTari;
                    rfModeTableEntry.stepTariValue = rfModeData.get(iIdx).stepTari;
                    rfModeTableEntry.bdrValue = rfModeData.get(iIdx).bdr;
                    // Only the value 1 counts as conformant; any other value maps to false.
                    if(rfModeData.get(iIdx).epcHagConf == 1)
                    {
                        rfModeTableEntry.epcHAGTCConformance = true;
                    }
                    else
                    {
                        rfModeTableEntry.epcHAGTCConformance = false;
                    }
                    rfModeTableEntry.spectralMaskIndicator = SPECTRAL_MASK_INDICATOR.GetSpectralMaskIndicatorValue(rfModeData.get(iIdx).mod);

                    rfModeTable.m_RFModeTableEntries.add(rfModeTableEntry);

                }

                rfidGlobalData.readerCapabilities.RFModes.m_RFModeTables.add(rfModeTable);

            }
        }

        if(fixedFreqInfo != null)
        {
            if (fixedFreqInfo.numFreq > 0)
            {
                rfidGlobalData.readerCapabilities.m_FixedFreqValues = new int[fixedFreqInfo.numFreq];
                int[] freqListInt = new int[fixedFreqInfo.pFreqList.size()];
                for (int i=0; i < fixedFreqInfo.pFreqList.size(); i++) {
                    freqListInt[i] = fixedFreqInfo.pFreqList.get(i);
                }
                // The final array length follows pFreqList.size(), not numFreq; numFreq only
                // decides whether the array is replaced.
                rfidGlobalData.readerCapabilities.m_FixedFreqValues = freqListInt;
            }
        }

        // Receive sensitivity is always a single entry of 0.
        rfidGlobalData.readerCapabilities.m_ReceiveSensitivityValues = new int[1];
        rfidGlobalData.readerCapabilities.m_ReceiveSensitivityValues[0] = 0;

        //Populate Hopping Tables
        rfidGlobalData.readerCapabilities.FrequencyHopInfo.m_FrepuencyHopTables.clear();
        // freqHopInfo and dutyCycle are dereferenced without a null check, so both must be set
        // before this method runs. fixedFreqInfo may be null.
        numTables = freqHopInfo.numTables;

        rfidGlobalData.readerCapabilities.m_bIsHoppingEnabled = isHoppingEnabled;
        if (isHoppingEnabled && rfidGlobalData.readerCapabilities.FrequencyHopInfo.Length() == 0)
        {
            if(numTables > 0)
            {
                for (int iIndex = 0; iIndex < numTables; iIndex++) {
                    FrequencyHopTable frequencyHopTable = new FrequencyHopTable();
                    frequencyHopTable.hopTableID = freqHopInfo.pFreqTables.get(iIndex).hopTableID;
                    numOfModes = freqHopInfo.pFreqTables.get(iIndex).numFreq;
                    if (numOfModes > 0) {
                        // The hop values array is sized from freqList. numFreq only gates it, and
                        // a table with numFreq 0 is added without values.
                        int[] freqListInt = new int[freqHopInfo.pFreqTables.get(iIndex).freqList.size()];
                        for (int i=0; i < freqHopInfo.pFreqTables.get(iIndex).freqList.size(); i++) {
                            freqListInt[i] = freqHopInfo.pFreqTables.get(iIndex).freqList.get(i);
                        }
                        frequencyHopTable.m_FrequencyHopValues = freqListInt;
                    }
                    rfidGlobalData.readerCapabilities.FrequencyHopInfo.m_FrepuencyHopTables.add(frequencyHopTable);
                }
            }
        }

        //Populate Duty Cycle Values

        if ((rfidGlobalData.readerCapabilities.m_DutyCycleValues == null) || (rfidGlobalData.readerCapabilities.m_DutyCycleValues.length == 0)) {
            numOfModes = (short) dutyCycle.numValues;
            rfidGlobalData.readerCapabilities.m_DutyCycleValues = new short[numOfModes];
            int[] dutyCycleInt = new int[dutyCycle.DutyCycleValueList.size()];
            for (int i=0; i < dutyCycle.DutyCycleValueList.size(); i++) {
                // shortValue keeps only the low 16 bits, for example 70000 becomes 4464. The
                // result array is sized by the list, not by numValues.
                dutyCycleInt[i] = dutyCycle.DutyCycleValueList.get(i).shortValue();
            }

            short[] shortArray = new short[dutyCycleInt.length];

            // Copy each element from the int array to the short array
            for (int i = 0; i < dutyCycleInt.length; i++) {
                shortArray[i] = (short) dutyCycleInt[i];
            }

            rfidGlobalData.readerCapabilities.m_DutyCycleValues = shortArray;
        }

        return rfidStatus;
    }

    /**
     * Fill list of regions supported by the attached RFID reader
     * @return status of the last processed region record
     */
    RFIDResults PopulateSupportedRegionList() {
        RFIDResults rfidStatus = RFIDResults.RFID_API_SUCCESS;
        rfidGlobalData.readerCapabilities.SupportedRegions = new SupportedRegions();
        rfidGlobalData.readerCapabilities.SupportedRegions.m_SupportedRegions = new ArrayList<RegionInfo>();

        UserNVM userNVM = new UserNVM();
        rfidStatus = GetUserNVM2(userNVM);

        int skuId = userNVM.value;
        int index = 1;

        // Records are read from index 1 upward until the first null, so the first gap in numbering
        // ends the list. The returned status is that of the last getRegionInfoBasedOnSKU call. A
        // not-configured status from an earlier record is overwritten, and the GetUserNVM2 status
        // survives only when there are no records at all.
        while (true) {

            String regionInfo_json = API3TransportWrapper.fetchRegulatoryRecord(index++);
            if (regionInfo_json == null)
            {
                return rfidStatus; // End of records
            }
            try
            {
                JSONObject explrObject = new JSONObject(regionInfo_json);
                RegionInfo regionInfo = null;
                switch (skuId) {
                    case 1:
                        rfidStatus = getRegionInfoBasedOnSKU(explrObject, regionInfo, "US");
                        continue;

                    case 2:
                        rfidStatus = getRegionInfoBasedOnSKU(explrObject, regionInfo, "RW");
                        continue;

                    case 5:
                        rfidStatus = getRegionInfoBasedOnSKU(explrObject, regionInfo, "EA");
                        continue;

                    // Unknown SKU ids try every code. The codes are distinct, so each record is
                    // added at most once.
                    default:
                        rfidStatus = getRegionInfoBasedOnSKU(explrObject, regionInfo, "US");
                        rfidStatus = getRegionInfoBasedOnSKU(explrObject, regionInfo, "RW");
                        rfidStatus = getRegionInfoBasedOnSKU(explrObject, regionInfo, "EA");
                        rfidStatus = getRegionInfoBasedOnSKU(explrObject, regionInfo, "WR");
                        rfidStatus = getRegionInfoBasedOnSKU(explrObject, regionInfo, "JP");
                        rfidStatus = getRegionInfoBasedOnSKU(explrObject, regionInfo, "TH");
                        rfidStatus = getRegionInfoBasedOnSKU(explrObject, regionInfo, "SL");
                        rfidStatus = getRegionInfoBasedOnSKU(explrObject, regionInfo, "IL");
                        rfidStatus = getRegionInfoBasedOnSKU(explrObject, regionInfo, "IN");
                        break;

                }
            } catch (JSONException e) {
                // A malformed record aborts the whole scan. Regions added before it stay in the
                // list.
                throw new RuntimeException(e);
            }
        }
    }

    /**
     * Adds the region described by the record to the supported regions if its SKU matches
     * @param explrObject The regulatory record
     * @param regionInfo The region info
     * @param s The SKU to match
     * @return The populate status
     */
    private RFIDResults getRegionInfoBasedOnSKU(JSONObject explrObject, RegionInfo regionInfo, String s) {
        RFIDResults rfidStatus = RFIDResults.RFID_API_SUCCESS;
        try {
            // The SKU match ignores case. The regionInfo argument is reassigned locally and is
            // never handed back to the caller; the region is reachable only through the
            // supported-regions list.
            if (explrObject.getString("SKU").equalsIgnoreCase(s)) {
                regionInfo = new RegionInfo();
                regionInfo.m_index = Integer.parseInt(explrObject.getString("Index"));
                regionInfo.m_sRegionCode = explrObject.getString("Country").toString();
                regionInfo.m_sName = explrObject.getString("RegionName").toString();
                regionInfo.standardName = explrObject.getString("StandardName").toString();
                regionInfo.m_bHoppingConfigurable = explrObject.getBoolean("HoppingConfigurable");
                regionInfo.m_SupportedChannels = fetchChannelFreqList(explrObject.getJSONArray("ChannelListWithPower"), new ActiveRegionInfo());
                regionInfo.m_userNVM = Integer.parseInt(explrObject.getString("UserNVM"));
                regionInfo.m_skuId = explrObject.getString("SKU").toString();

                // getting communicationStandardCode from bits 24-31 of the UserNVM value
                byte communicationStandardCode = (byte) ((regionInfo.m_userNVM & 0xFF000000) >> 24);
                if (communicationStandardCode < 1) {
                    rfidStatus = RFIDResults.RFID_READER_REGION_NOT_CONFIGURED;
                    try {
                        throw new Exception("CommunicationsStandard_Unspecified: Region not configured.");
                    } catch (Exception e) { }
                }
                regionInfo.m_communicationStandardCode = communicationStandardCode;

                // getting regulatoryDomainCode from the bit location like 21-23 from UserNVMValue
                byte regulatoryDomainCode = (byte) ((regionInfo.m_userNVM & 0x00E00000) >> 16);
                regulatoryDomainCode = (byte) (regulatoryDomainCode >> 5);
                regionInfo.m_regulatoryDomainCode = regulatoryDomainCode;

                rfidGlobalData.readerCapabilities.SupportedRegions.m_SupportedRegions.add(regionInfo);
            }
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        return rfidStatus;
    }

    /**
     * Generates a list of supported regional power values
     */
    void GenerateTransmitPowerTable() {
        short uPowerIndex = 0;
        int sPowerLevel = 0;
        short numOfPowerValues = 0;
        powerTableValue.clear();
        short minPow = (short) (GetMinPowerSupported() * 10);
        // GetMaxPowerSupported is already scaled by 10, so this scales it again. The cast to short
        // wraps for results above 3276.
        short maxPow = (short) (GetMaxPowerSupported() * 10);
        short stepPow = 10;
        minPow = 1000;

        // Create power values to fill in the table
        for (uPowerIndex = 0; uPowerIndex <= 255; uPowerIndex++)
        {
            // Levels are built from powerMin and powerStep, not from minPow or stepPow. With
            // powerMin 1000, powerStep 100 and maxPow 3000, the levels are 1000, 1100, ... 3000
            // and are stored as 100 ... 300, which is 21 entries. A powerStep of 0 fills all 256
            // slots with the same value as long as powerMin is not above maxPow.
            sPowerLevel = (powerMin + (uPowerIndex * powerStep));
            if (sPowerLevel > maxPow)
            {
                // reached beyond max power, so, break the loops
                break;
            }
            powerTableValue.add(sPowerLevel / 10);
            numOfPowerValues++;
        }
        powerTableLength = numOfPowerValues;
    }

    /**
     * GetMinPowerSupported of the connected reader
     *
     */
    protected short GetMinPowerSupported() {
        short minPower = 0;
        return minPower;
    }

    /**
     * GetMaxPowerSupported of the connected reader
     *
     */
    protected short GetMaxPowerSupported() {
        short max = 0, regpwr = 0;

            // reading the value of service config 19, multiplied by 10
            max= (short)(Short.parseShort(API3TransportWrapper.getServiceConfig( String.valueOf(19))) * 10);

        regpwr = rfidGlobalData.activeRegionInfo.m_MaxPower;
        if (regpwr > max)
        {
            return max;
        }

        return regpwr;

    }

    public void PacketTypeEnableSet(int enable,int packetRespType )
    {

        PACKET_TYPE_ENABLE_s packetTypeEnable = new PACKET_TYPE_ENABLE_s();
        packetTypeEnable.enable = (byte) enable;
        packetTypeEnable.packetRespType = (short) packetRespType;
        short paramID = (short) Params.BIN_PARAM_PACKET_TYPE_ENABLE;

        try {
            // A failed set is dropped without logging, and the caller receives no result.
            ngeApi.NGE_setParam(paramID , packetTypeEnable);
        } catch (Exception ex) {
        }
    }

    public void PerRadioSet(int time,int olioLoops,int tagCount,int gpioBitMask,int gpio1HoldTime,int gpio2HoldTime)
    {

        PerRadioStop perRadioStop = new PerRadioStop();
        perRadioStop.time = time;
        perRadioStop.olioLoops = (short) olioLoops;
        perRadioStop.tagCount = (short) tagCount;
        perRadioStop.gpioBitMask = (byte) gpioBitMask;
        perRadioStop.gpio1HoldTime = (short) gpio1HoldTime;
        perRadioStop.gpio2HoldTime = (short) gpio2HoldTime;

        try {
            ngeApi.NGE_setParam((short) 5 , perRadioStop);
        } catch (Exception ex) {
        }
    }

    public void InventoryOperationSet(int invIndex,int enable,int protocol,int sel,int session,int target,int initQ)
    {

        INVENTORY_OP_s inventoryOperation = new INVENTORY_OP_s();
        // The parameter ID is a base plus invIndex, so invIndex selects the slot. Values are
        // narrowed by casts, for example session 257 becomes 1.
        short paramID = (short) (Params.BIN_PARAM_INV_PARAM_MIN + invIndex);
        inventoryOperation.enable = (byte) enable;
        inventoryOperation.protocol = (byte) protocol;
        inventoryOperation.cg_info.sel = (byte) sel;
        inventoryOperation.cg_info.session = (byte) session;
        inventoryOperation.cg_info.target = (byte) target;
        inventoryOperation.cg_info.initQ = (byte) initQ;

        try {
            ngeApi.NGE_setParam(paramID , inventoryOperation);
        } catch (Exception ex) {
        }
    }

    public void OlioSet(int olioIndex,int enabled,int virtTxAnt,int virtRxAnt,int stopCondType,int stopCondValue,int txPwr,int selectOpsBitMask,int invParamIdx,int accessOpsBitMask,int  LPIdx)
    {
        OLIO_s olioInfo = new OLIO_s();
        // olioIndex is offset from the OLIO parameter base in the same way. Each int is narrowed
        // to the width of its field.
        short paramID = (short) (Params.BIN_PARAM_OLIO_PARAM_MIN + (short)olioIndex);
        olioInfo.enabled = (short) enabled;
        olioInfo.virtTxAnt = (short)virtTxAnt;
        olioInfo.virtRxAnt = (short) virtRxAnt;
        olioInfo.stopCondType = (short) stopCondType;
        olioInfo.stopCondValue = (short)stopCondValue;
        olioInfo.txPwr = (short) txPwr;
        olioInfo.selectOpsBitMask = selectOpsBitMask;
        olioInfo.invParamIdx = (short) invParamIdx;
        olioInfo.accessOpsBitMask = accessOpsBitMask;
        olioInfo.LPIdx = (short) LPIdx;

        try {
            ngeApi.NGE_setParam(paramID , olioInfo);
        } catch (Exception ex) {
            LOGGER.log(Level.WARNING, "Invalid Usage");
        }

    }

    private boolean IsTimerExpired(long startTime, int timeout)
    {

        long currentTime = new Date().getTime();
        long timeLapsed = currentTime - startTime;

        // startTime and timeout are both in milliseconds. Expiry needs the elapsed time to be
        // strictly greater, so exactly timeout ms is not yet expired.
        if (timeLapsed > timeout)
        {
            return true;
        }

        return false;
    }

    public RFIDResults StopSmartInventory() {
        if (rfidConnectionState != RfidConnectionState.CONNECTED)
        {
            try {
                throw new Exception("Connection lost due to device disconnection");
            } catch (Exception e) {
                LOGGER.log(Level.WARNING, "Connection lost due to device disconnection");
            }
        }
        // When the connection is not CONNECTED, the check above only logs a warning and processing
        // continues. With no inventory running, nothing is stopped and no stop event is sent.
        if (!ngeApi.getInventoryStatus())
        {
            return RFIDResults.RFID_NO_INVENTORY_IN_PROGRESS;
        }

        stopPeriodicInventory(false);

        RFIDResults rFIDResults = RFIDResults.RFID_API_SUCCESS;

        try {
            int commandRetryCount = 0;
            IsStartStopRequested = true; // Set flag to true at the beginning of StopSmartInventory()

            // NGE_stop is tried up to 5 times. The result stays RFID_API_SUCCESS even when all 5
            // attempts throw.
            while (commandRetryCount < 5)
            {
                try {
                    ngeApi.NGE_stop();
                    break; // If successful, exit the loop

                } catch (Exception ex) {
                    LOGGER.log(Level.WARNING, "RFID_StopInventory -Retry stop call Count: " + commandRetryCount + " with error " + ex.getMessage());
                    commandRetryCount++;
                }
            }
        } catch (Exception ex) {
            //ignore

        }

        ngeApi.getInventoryOperation().setInventoryOperation(false);
        ngeApi.getInventoryOperation().setPostFilterEnabled(false);
        API3TransportWrapper.performReaderAction(6);

        ngeApi.setInventoryStatus(false);
        //sending inventory stop event
        StatusEvents statusEvents = new StatusEvents(this);
        StatusEventData statusEventData = new StatusEventData();
        statusEventData.setStatusEventType(STATUS_EVENT_TYPE.INVENTORY_STOP_EVENT);
        statusEvents.setStatusEventData(statusEventData);


        // The stop event is pushed to the API's queue and to the static queue, which is shared by
        // every adapter instance.
        NGEEvents events = new NGEEvents(NGE_EVENT_TYPE.INVENTORY_STOP_EVENT, statusEvents);
        if(ngeApi!=null)
            ngeApi.getEventsQueue().add(events);

        eventsQueue.add(new NGEEvents(NGE_EVENT_TYPE.INVENTORY_STOP_EVENT, statusEvents));

        IsStartStopRequested = false;
        rfidGlobalData.IsBrandIDCheckEnable = false;
        try {
            // This waits 500 ms before any log fetch below. An interrupt is swallowed and the
            // interrupt flag is left cleared.
            Thread.sleep(500);
        } catch (InterruptedException ex) {
            //do nothing
        }
        // Fetch NGE logs for debugging
        if(enableNGELogs) {
            NGE_API_STATUS getLogStatus = ngeApi.txtGetLogCmd();
            LOGGER.log(Level.INFO, "GTM get Log command response->" + getLogStatus.toString());
        }

        if(enableNGEErrorLogs) {
            NGE_API_STATUS getErrLogStatus = ngeApi.txtGetErrLogCmd();
            LOGGER.log(Level.INFO, "GTM get ErrLog command response->" + getErrLogStatus.toString());
        }


        return rFIDResults;

    }

    public RFIDResults OpenConnection(Context ctx)
    {
        LOGGER.log(Level.INFO,"NGEAdapter connect");
        // Only the first context is kept; later calls connect with ctx but do not replace
        // contextGlobal.
        if(contextGlobal == null) {
            contextGlobal = ctx;
        }
        RFIDResults rFIDResults = RFIDResults.RFID_INVALID_ERROR_CODE;
        IsConnectionFromRM = false;

        try {
            ngeApi.Connect(ctx);
            LOGGER.log(Level.INFO,"nge adapter connected");
            rFIDResults =  PostConnectInitialize();

            // A reader without a configured region still counts as connected. On any other failure
            // the link is closed, but rfidConnectionState is left as it was.
            if(rFIDResults == RFIDResults.RFID_API_SUCCESS || rFIDResults == RFIDResults.RFID_READER_REGION_NOT_CONFIGURED){
                connectionToReaderStatus =CONNECTION_STATE.CONNECTED;
                rfidConnectionState =  RfidConnectionState.CONNECTED;

                API3TransportWrapper.performReaderAction(7);

            }else{
                //disconnect the connection when post-connect initialization fails
                ngeApi.NGE_Disconnect();
            }
        } catch (Exception ex) {
            LOGGER.log(Level.INFO,"NGEApi connect error: " + ex.getMessage());
            try {
                ngeApi.NGE_Disconnect();
                rFIDResults = RFIDResults.RFID_COMM_NO_CONNECTION;
                rfidConnectionState = RfidConnectionState.CONNECTION_IDLE;
            } catch (Exception e) {
                rfidConnectionState = RfidConnectionState.CONNECTION_IDLE;
            }
        }

        return rFIDResults;
    }
    /**
     * This variant skips PostConnectInitialize and reports success as soon as Connect returns.
     */
    public RFIDResults OpenConnectionForCSP(Context ctx)
    {
        LOGGER.log(Level.INFO,"NGEAdapter for CSP connect");
        try {
            ngeApi.Connect(ctx);
            LOGGER.log(Level.INFO,"NGEAdapter for CSP connected");

                connectionToReaderStatus =CONNECTION_STATE.CONNECTED;
                rfidConnectionState =  RfidConnectionState.CONNECTED;

                API3TransportWrapper.performReaderAction(7);

            return RFIDResults.RFID_API_SUCCESS;
        } catch (Exception ex) {
            LOGGER.log(Level.INFO,"NGEApi CSP connect error: " + ex.getMessage());
            try {
                ngeApi.NGE_Disconnect();
                rfidConnectionState = RfidConnectionState.CONNECTION_IDLE;
                return RFIDResults.RFID_COMM_NO_CONNECTION;
            } catch (Exception e) {
                LOGGER.log(Level.INFO,"NGEApi CSP disconnect error: " + e.getMessage());
                rfidConnectionState = RfidConnectionState.CONNECTION_IDLE;
                return RFIDResults.RFID_COMM_NO_CONNECTION;
            }
        }
    }

    /**
     * Always returns RFID_API_SUCCESS, even if disconnecting throws. A failure shows only in
     * connectionToReaderStatus, which ends as CONNECTION_IDLE instead of
     * CONNECTION_CLOSE_NOTIFIED.
     */
    public RFIDResults Disconnect()
	{
		RFIDResults rfidStatus = RFIDResults.RFID_API_SUCCESS;
        try {
            // Cleared first so periodic mode is off whether or not the disconnect succeeds.
            isPeriodic = false;
            ngeApi.NGE_Disconnect();
            // Dispose must run after NGE_Disconnect because it nulls ngeApi. If NGE_Disconnect
            // throws, Dispose is skipped and the listeners stay registered. After Dispose, any
            // method that touches ngeApi or rfidGlobalData throws NullPointerException.
            Dispose();
            connectionToReaderStatus = CONNECTION_STATE.CONNECTION_CLOSE_NOTIFIED;
            rfidConnectionState = RfidConnectionState.CONNECTION_IDLE;
        }
        catch (Exception e)
        { 
        	connectionToReaderStatus = CONNECTION_STATE.CONNECTION_IDLE;
        	rfidConnectionState = RfidConnectionState.CONNECTION_IDLE;
        }
		return rfidStatus;
	}
    private void Dispose()
	{
		 // The three removals go through ngeApi, so they must precede nulling it below.
		 ngeApi.events.removeEventsListener(this);
         ngeApi.getInventoryOperation().events.removeEventsListener(this);
         ngeApi.getFirmwareUpdate().events.removeEventsListener(this);
         eventRegistrationStatus = null;
         ngeApi = null;
         rfidGlobalData = null;
	}

	/**
	 * Returns the description of the first table entry whose status code matches. The second loop
	 * finds that same entry again. With no match the result is "unspecified error " with a
	 * trailing space.
	 */
	public String RFID_GetErrorDescription(RFIDResults rfidErrorStatus)
	{
		ErrorDescription errorDesc = null;
		for (ErrorDescription obj : ErrorDescription.g_oRFIDAPIErrorDescription)
		{
            if (obj.rfidStatusCode == rfidErrorStatus) {
                errorDesc = obj;
                break;
            }

		}
		if (errorDesc != null)
		{
			for (ErrorDescription obj : ErrorDescription.g_oRFIDAPIErrorDescription)
			{
                if (obj.rfidStatusCode == rfidErrorStatus) {
                    errorDesc = obj;
                    break;
                }

			}
			return errorDesc.statusDesc;
			
		}
		else
		{
			return "unspecified error ";
		}
	}

	/**
	 * Copies the cached capabilities into the caller's object. Returns RFID_CAP_GET_FAILED if they
	 * are not cached yet. ReaderID, RFModes, FrequencyHopInfo and the supported-region list are
	 * assigned by reference, so the caller shares those objects with rfidGlobalData.
	 */
	public RFIDResults GetReaderCaps(ReaderCapabilities readerCaps)
	{
				if ( rfidGlobalData.readerCapabilities != null)
			    {	
			    	readerCaps.setFirwareVersion(rfidGlobalData.readerCapabilities.getFirwareVersion());
			    	
			    	
							readerCaps.setModelName(rfidGlobalData.readerCapabilities.getModelName());				
							readerCaps.m_sManufacturingDate = rfidGlobalData.readerCapabilities.m_sManufacturingDate;			
							readerCaps.setNumAntennaSupported(rfidGlobalData.readerCapabilities.getNumAntennaSupported());						
							readerCaps.setNumGPIPorts(rfidGlobalData.readerCapabilities.getNumGPIPorts());			
							readerCaps.setNumGPOPorts(rfidGlobalData.readerCapabilities.getNumGPOPorts());				
							readerCaps.setUTCClockSupported(rfidGlobalData.readerCapabilities.isUTCClockSupported());
							readerCaps.setBlockEraseSupported(rfidGlobalData.readerCapabilities.isBlockEraseSupported());				
							readerCaps.setBlockWriteSupported(rfidGlobalData.readerCapabilities.isBlockWriteSupported());				
							readerCaps.setTagInventoryStateAwareSingulationSupported(rfidGlobalData.readerCapabilities.isTagInventoryStateAwareSingulationSupported());		
							readerCaps.setRSSIFilterSupported(rfidGlobalData.readerCapabilities.isRSSIFilterSupported());		
							readerCaps.setTagEventReportingSupported(rfidGlobalData.readerCapabilities.isTagEventReportingSupported());
							readerCaps.setBlockPermalockSupported(rfidGlobalData.readerCapabilities.isBlockPermalockSupported());				
							readerCaps.setRecommisionSupported(rfidGlobalData.readerCapabilities.isRecommisionSupported());				
							readerCaps.setWriteUMISupported(rfidGlobalData.readerCapabilities.isWriteUMISupported());
							readerCaps.setRadioPowerControlSupported(rfidGlobalData.readerCapabilities.isRadioPowerControlSupported());				
							readerCaps.setNXPCommandSupported(rfidGlobalData.readerCapabilities.isNXPCommandSupported());				
							readerCaps.m_bIsFujitsuCommandSupported = rfidGlobalData.readerCapabilities.m_bIsFujitsuCommandSupported;
							readerCaps.setTagLocationingSupported(rfidGlobalData.readerCapabilities.isTagLocationingSupported());
							readerCaps.m_bIsImpinjCommandSupported = rfidGlobalData.readerCapabilities.m_bIsImpinjCommandSupported;
							readerCaps.setPeriodicTagReportsSupported(rfidGlobalData.readerCapabilities.isPeriodicTagReportsSupported());
							readerCaps.m_bIsTagPhaseReportingSupported = rfidGlobalData.readerCapabilities.m_bIsTagPhaseReportingSupported;
							readerCaps.setZoneSuppported(rfidGlobalData.readerCapabilities.isZoneSuppported());				
							readerCaps.setAntennaRFConfigSupported(rfidGlobalData.readerCapabilities.isAntennaRFConfigSupported());						
							readerCaps.setTagMovingStationarySupported(rfidGlobalData.readerCapabilities.isTagMovingStationarySupported());
							readerCaps.ReaderID.setReaderIDType(rfidGlobalData.readerCapabilities.ReaderID.getReaderIDType());
							readerCaps.ReaderID.setID(rfidGlobalData.readerCapabilities.ReaderID.getID());
							readerCaps.setMaxNumOperationsInAccessSequence(rfidGlobalData.readerCapabilities.getMaxNumOperationsInAccessSequence());		
							readerCaps.setMaxNumPreFilters(rfidGlobalData.readerCapabilities.getMaxNumPreFilters());
							readerCaps.setCountryCode(rfidGlobalData.readerCapabilities.getCountryCode());
							readerCaps.setCommunicationStandard(rfidGlobalData.readerCapabilities.getCommunicationStandard());
							readerCaps.setFixedFreqValues(rfidGlobalData.readerCapabilities.getFixedFreqValues());
							// This replaces the ReaderID object that was filled just above with
							// the cached instance itself.
							readerCaps.ReaderID = rfidGlobalData.readerCapabilities.ReaderID;
							readerCaps.setTransmitPowerLevelValues(rfidGlobalData.readerCapabilities.getTransmitPowerLevelValues());				
							readerCaps.RFModes = rfidGlobalData.readerCapabilities.RFModes;		
							readerCaps.setFixedFreqValues(rfidGlobalData.readerCapabilities.getFixedFreqValues());
							readerCaps.setHoppingEnabled(rfidGlobalData.readerCapabilities.m_bIsHoppingEnabled);
							readerCaps.FrequencyHopInfo = rfidGlobalData.readerCapabilities.FrequencyHopInfo;
							readerCaps.setDutyCycleValues(rfidGlobalData.readerCapabilities.getDutyCycleValues());
							readerCaps.setReceiveSensitivityValues(rfidGlobalData.readerCapabilities.getReceiveSensitivityValues());
							readerCaps.SupportedRegions.m_SupportedRegions = rfidGlobalData.readerCapabilities.SupportedRegions.m_SupportedRegions;
				return RFIDResults.RFID_API_SUCCESS; 
			    }
				 else
				 { 
				  return RFIDResults.RFID_CAP_GET_FAILED ;
				 }
				 
			 }

	/**
	 * Antenna 0 is rejected here, although RFID_SetSingulationControl accepts it. The result is
	 * written into the SingulationControl object passed in.
	 */
	public RFIDResults RFID_GetSingulationControl(short antennaID, Antennas.SingulationControl SingulationControl)
	{
		LOGGER.log(Level.INFO,"RFID_GetSingulationControl: ");
		RFIDResults rfidStatus = this.IsValidAntenna(antennaID);
			
			if (RFIDResults.RFID_API_SUCCESS == rfidStatus)
			{
				
				LOGGER.log(Level.INFO, "RFID_GetSingulationControl: " + rfidStatus);
						
			    rfidStatus = rfidGlobalData.getSingulationControl(antennaID, SingulationControl );
			}
			return  rfidStatus;
	}
	/**
	 * Valid IDs run from 1 to getNumAntennaSupported(). With 4 antennas, 0 and 5 both give
	 * RFID_API_PARAM_OUT_OF_RANGE.
	 */
	private RFIDResults IsValidAntenna(short antennaID)
	{
		LOGGER.log(Level.INFO,"IsValidAntenna ");
		 RFIDResults rfidStatus = RFIDResults.RFID_API_SUCCESS;
		 if ((antennaID <= 0)||(antennaID > rfidGlobalData.readerCapabilities.getNumAntennaSupported()))
			{
				rfidStatus = RFIDResults.RFID_API_PARAM_OUT_OF_RANGE;
			}
		
		return rfidStatus;
	}
	public RFIDResults RFID_SetSingulationControl(short antennaID, Antennas.SingulationControl SingulationControl1)
	{
		RFIDResults rfidStatus=RFIDResults.RFID_API_SUCCESS;
		
		     // AB_FLIP or SL_ALL is refused when antenna RF config is unsupported. This check runs
		     // before the antenna ID is looked at.
		     if ((SingulationControl1.Action.getInventoryState() == INVENTORY_STATE.INVENTORY_STATE_AB_FLIP
		    		 || SingulationControl1.Action.getSLFlag() == SL_FLAG.SL_ALL) && rfidGlobalData.readerCapabilities.isAntennaRFConfigSupported() == false)
			{
		    	rfidStatus = RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
			}
		
		else
		{
			// An ID of 0 skips the range check and is passed straight to setSingulationControl.
			if (0 != antennaID)	
			{
				 rfidStatus = IsValidAntenna(antennaID);
			}
			
			if (RFIDResults.RFID_API_SUCCESS == rfidStatus)
			{
				// This local shadows the field of the same name, so the field is not updated here.
				boolean stateAwareSingulationSupported = rfidGlobalData.readerCapabilities.isTagInventoryStateAwareSingulationSupported();
				if (SingulationControl1.Action.isPerformStateAwareSingulationActionSet() && stateAwareSingulationSupported == false)
				{
					rfidStatus = RFIDResults.RFID_API_PARAM_ERROR;
				}
				
				if (RFIDResults.RFID_API_SUCCESS == rfidStatus)
				{
					rfidStatus = rfidGlobalData.setSingulationControl(antennaID, SingulationControl1);
				}
			}
		}
		return  rfidStatus;
	}

	/**
	 * The answer is returned through isConnected[0], so the caller must pass an array of length at
	 * least 1. Any state other than ANTENNA_CONNECTED reports false. A null or empty map, or an
	 * unknown ID, gives RFID_API_UNKNOWN_ERROR and leaves the array untouched.
	 */
	public RFIDResults GetPhysicalAntennaProperties(short antennaID, boolean [] isConnected)
	{
		RFIDResults rFIDResults = RFIDResults.RFID_API_SUCCESS;
		if (rfidGlobalData.antennaState != null && rfidGlobalData.antennaState.size() > 0 )
		{
			if ( rfidGlobalData.antennaState.containsKey(antennaID) )
			{
				if ( rfidGlobalData.antennaState.get(antennaID) == ANTENNA_EVENT_TYPE.ANTENNA_CONNECTED )
				{
					isConnected[0] = true;
				}
				else
				{
					isConnected[0] = false;
				}
			}
			else
			{
				rFIDResults = RFIDResults.RFID_API_UNKNOWN_ERROR;	
			}
			
		}
		else
		{
			rFIDResults = RFIDResults.RFID_API_UNKNOWN_ERROR;
		}
		return rFIDResults;
	}
	public RFIDResults  SetAntennaConfig(short antennaID,  short receiveSensitivityIndex,  short transmitPowerIndex, short transmitFrequencyIndex)
	{
		RFIDResults rfidStatus = RFIDResults.RFID_API_SUCCESS;

		if ((antennaID <= 0) || (antennaID > rfidGlobalData.readerCapabilities.getNumAntennaSupported()))
		{
			rfidStatus  = RFIDResults.RFID_API_PARAM_OUT_OF_RANGE;
		}
		
		if (RFIDResults.RFID_API_SUCCESS == rfidStatus)
		{
			LOGGER.log(Level.INFO,  "ADAPTER SetAntennaConfig - 1");
			
			// Both indices are 0-based into their value tables. With 3 receive-sensitivity values,
			// 0 to 2 are accepted.
			if (receiveSensitivityIndex < 0 || receiveSensitivityIndex >= rfidGlobalData.readerCapabilities.getReceiveSensitivityValues().length)
			{
				LOGGER.log(Level.INFO,  "ADAPTER SetAntennaConfig - 2: " + receiveSensitivityIndex);
				rfidStatus        = RFIDResults.RFID_API_PARAM_OUT_OF_RANGE;
			}
			else if (transmitPowerIndex < 0 || transmitPowerIndex >= rfidGlobalData.readerCapabilities.getTransmitPowerLevelValues().length)
			{
				LOGGER.log(Level.INFO,  "ADAPTER SetAntennaConfig - 3: "+ transmitPowerIndex);
				rfidStatus        = RFIDResults.RFID_API_PARAM_OUT_OF_RANGE;
			}
			else
			{
				// With hopping, the frequency index must equal a hop table ID, not a position. The
				// status is preset to out-of-range and is cleared only on a match.
				if (rfidGlobalData.readerCapabilities.isHoppingEnabled())
				{
					LOGGER.log(Level.INFO,  "ADAPTER SetAntennaConfig - 4: ");
					rfidStatus        = RFIDResults.RFID_API_PARAM_OUT_OF_RANGE;
					for (int nIndex = 0; nIndex < rfidGlobalData.readerCapabilities.FrequencyHopInfo.Length(); nIndex++)
					{
						if (transmitFrequencyIndex == rfidGlobalData.readerCapabilities.FrequencyHopInfo.getFrepuencyHopTablesInfo(nIndex).getHopTableID())
						{
							LOGGER.log(Level.INFO,  "ADAPTER SetAntennaConfig - 5: " + transmitFrequencyIndex);
							rfidStatus = RFIDResults.RFID_API_SUCCESS;
							break;
						}
					}
		
					if (rfidStatus != RFIDResults.RFID_API_SUCCESS)
					{
						
						return rfidStatus;
						
					}
				}
				else
				{
					// Without hopping, the index is 1-based. With 4 fixed frequencies, 1 to 4 are
					// accepted.
					if (transmitFrequencyIndex < 1 || transmitFrequencyIndex > rfidGlobalData.readerCapabilities.getFixedFreqValues().length)
					{
						rfidStatus        = RFIDResults.RFID_API_PARAM_OUT_OF_RANGE;
						return rfidStatus;
					}
					else
					{
						rfidStatus = RFIDResults.RFID_API_SUCCESS;
					}
				}
			}
		}
		if ( RFIDResults.RFID_API_SUCCESS == rfidStatus)
		{
			ANTENNA_RF_CONFIG antennaRFConfig = new ANTENNA_RF_CONFIG();
			if (antennaID != 0)
			{
				 rfidStatus = rfidGlobalData.GetAntennaRfConfig(antennaID, antennaRFConfig);
				 
				 // The stored config is read from rfidGlobalDataAntennaRFConfig, not from the
				 // object passed in. Only the three indices are overwritten, and its other fields
				 // are kept.
				 antennaRFConfig = rfidGlobalData.rfidGlobalDataAntennaRFConfig;
				 
				 if(RFIDResults.RFID_API_SUCCESS == rfidStatus)
				 {
					 LOGGER.log(Level.INFO,  "ADAPTER SetAntennaConfig - 6: "+rfidStatus.toString());
					 
					 LOGGER.log(Level.INFO,  "ADAPTER SetAntennaConfig - transmitPowerIndex: "+transmitPowerIndex);
					 antennaRFConfig.transmitPowerIndex = transmitPowerIndex;
					 LOGGER.log(Level.INFO,  "ADAPTER SetAntennaConfig - receiveSensitivityIndex: "+receiveSensitivityIndex);
					 antennaRFConfig.receiveSensitivityIndex = receiveSensitivityIndex;
					 LOGGER.log(Level.INFO,  "ADAPTER SetAntennaConfig - transmitFrequencyIndex: "+transmitFrequencyIndex);
					 antennaRFConfig.transmitFrequencyIndex = transmitFrequencyIndex;
					 
					 rfidGlobalData.addAntennaRfConfig(antennaID, antennaRFConfig);
				 }
				 else
				 {
					 // When no config is stored, a fresh one holding just the three indices is
					 // added. The call still reports success.
					 ANTENNA_RF_CONFIG aNTENNA_RF_CONFIG = new ANTENNA_RF_CONFIG();
					 aNTENNA_RF_CONFIG.transmitPowerIndex = transmitPowerIndex;
					 aNTENNA_RF_CONFIG.receiveSensitivityIndex = receiveSensitivityIndex;
					 aNTENNA_RF_CONFIG.transmitFrequencyIndex = transmitFrequencyIndex; 
					 rfidGlobalData.addAntennaRfConfig(antennaID, aNTENNA_RF_CONFIG);
					 rfidStatus = RFIDResults.RFID_API_SUCCESS;
				 }
			}
			else
			{
				for (short i = 1 ; i <= rfidGlobalData.readerCapabilities.getNumAntennaSupported(); i++)
				{
					ANTENNA_RF_CONFIG aNTENNA_RF_CONFIG = new ANTENNA_RF_CONFIG();
					 aNTENNA_RF_CONFIG.transmitPowerIndex = transmitPowerIndex;
					 aNTENNA_RF_CONFIG.receiveSensitivityIndex = receiveSensitivityIndex;
					 aNTENNA_RF_CONFIG.transmitFrequencyIndex =transmitFrequencyIndex;
					 rfidGlobalData.addAntennaRfConfig(i, antennaRFConfig);				 
				}
				
			}
		}
		
		 return rfidStatus;
	}

	/**
	 * If the status is not success, the fields below receive the caller's own input values
	 * unchanged.
	 */
	public RFIDResults  RFID_GetAntennaConfig(short antennaID,  short ReceiveSensitivityIndex, short TransmitPowerIndex, short TransmitFrequencyIndex)
	{
		RFIDResults rfidStatus = RFIDResults.RFID_API_SUCCESS;
		rfidStatus = IsValidAntenna(antennaID);
		ANTENNA_RF_CONFIG antennaRFConfig = new ANTENNA_RF_CONFIG();
		
		if (RFIDResults.RFID_API_SUCCESS == rfidStatus)
		{
			LOGGER.log(Level.INFO,  "(short) IsValidAntenna rfidStatus:"+rfidStatus.toString());
			rfidStatus = rfidGlobalData.GetAntennaRfConfig(antennaID,antennaRFConfig);
			// The result comes from rfidGlobalDataAntennaRFConfig, so the object created above is
			// replaced rather than filled.
			antennaRFConfig = rfidGlobalData.rfidGlobalDataAntennaRFConfig;
		}
		
		if (RFIDResults.RFID_API_SUCCESS == rfidStatus)
		{
			LOGGER.log(Level.INFO,  "(short) antennaConfig rfidStatus:"+rfidStatus.toString());
			ReceiveSensitivityIndex = (short) antennaRFConfig.receiveSensitivityIndex;
			LOGGER.log(Level.INFO,  "(short) antennaRFConfig.receiveSensitivityIndex: "+(short) antennaRFConfig.receiveSensitivityIndex);
			TransmitPowerIndex =  (short) antennaRFConfig.transmitPowerIndex;
			LOGGER.log(Level.INFO,  "(short) antennaRFConfig.transmitPowerIndex: "+(short)antennaRFConfig.transmitPowerIndex);
			TransmitFrequencyIndex = (short)antennaRFConfig.transmitFrequencyIndex;
			LOGGER.log(Level.INFO,  "(short) antennaRFConfig.transmitFrequencyIndex: "+(short)antennaRFConfig.transmitFrequencyIndex);
		}
		
		// The indices are passed by value, so the results are handed back through these fields
		ngeAdapter_GetAntennaConfig_ReceiveSensitivityIndex = ReceiveSensitivityIndex;
		ngeAdapter_GetAntennaConfig_TransmitPowerIndex = TransmitPowerIndex;
		ngeAdapter_GetAntennaConfig_TransmitFrequencyIndex = TransmitFrequencyIndex;
		
		return rfidStatus;
	}
	/**
	 * The antenna must be in 1..NumAntennaSupported, otherwise RFID_API_PARAM_OUT_OF_RANGE is
	 * returned.
	 */
	public RFIDResults GetAntennaRfConfig(int readerHandle,short antennaID,ANTENNA_RF_CONFIG antennaRfConfig)
	{
		RFIDResults rfidStatus = RFIDResults.RFID_API_SUCCESS;
		rfidStatus = IsValidAntenna(antennaID);
		if (rfidStatus == RFIDResults.RFID_API_SUCCESS)
		{
				
			rfidGlobalData.GetAntennaRfConfig(antennaID,antennaRfConfig);
			if (rfidStatus == RFIDResults.RFID_CONFIG_GET_FAILED) 
			{
				ANTENNA_RF_CONFIG tmpAntennaRFConfig=new ANTENNA_RF_CONFIG();				
				rfidStatus = rfidGlobalData.GetAntennaRfConfig((short)0, tmpAntennaRFConfig );
				if (rfidStatus == RFIDResults.RFID_API_SUCCESS)
				{
					rfidStatus = RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
					if (rfidStatus == RFIDResults.RFID_API_SUCCESS)
					{
						antennaRfConfig.transmitPort=tmpAntennaRFConfig.transmitPort;
						antennaRfConfig.receivePort = tmpAntennaRFConfig.receivePort;
					}			
			
				} 
				else
				{
					rfidStatus = RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED ;
				}
			}
		}
		return rfidStatus;
	}
	/**
	 * A nonzero ID is stored without a range check. An ID of 0 stores the same config object for
	 * every antenna, and the returned status is that of the last antenna.
	 */
	public RFIDResults RFID_SetAntennaRfConfig(short antennaID, ANTENNA_RF_CONFIG antennaRfConfig)
{
	RFIDResults rFIDResults = RFIDResults.RFID_API_SUCCESS;
	if (rFIDResults == RFIDResults.RFID_API_SUCCESS)
	{
		if (antennaID != 0)
		{
				rFIDResults  =  rfidGlobalData.addAntennaRfConfig(antennaID, antennaRfConfig);
		}
		else
		{
			for (short i = 1 ; i <= rfidGlobalData.readerCapabilities.getNumAntennaSupported() ; i++ )
			{
				
					rFIDResults  =  rfidGlobalData.AddAntennaRfConfig(i, antennaRfConfig);
			}
		}
	}
	return rFIDResults;
}
	public String RFID_GetVersionInfo()
	{
	     String ApiVersion = "";
	     ApiVersion =  rfidGlobalData.getVersionInfo();
	     
	     return ApiVersion;
	}

    /**
     * Checks run in a fixed order, and each runs only if all earlier ones succeeded, so the first
     * failure decides the result. Receive sensitivity and transmit power indices are zero-based:
     * valid values are 0 to length-1.
     */
    public RFIDResults validateAntennaRfConfig(short antennaID, ANTENNA_RF_CONFIG antennaRFConfig)
    {
        RFIDResults rfidStatus = RFIDResults.RFID_API_SUCCESS;

        rfidStatus = IsValidAntenna(antennaID);
        // Capabilities are populated before any capability array is read, even when the antenna
        // check already failed.
        PopulateReaderCapabilities();

        if(rfidStatus == RFIDResults.RFID_API_SUCCESS)
        {
            if(antennaRFConfig.receiveSensitivityIndex < 0
                    || antennaRFConfig.receiveSensitivityIndex >= rfidGlobalData.readerCapabilities.getReceiveSensitivityValues().length)
            {
                rfidStatus = RFIDResults.RFID_API_PARAM_OUT_OF_RANGE;
            }
        }

        if(rfidStatus == RFIDResults.RFID_API_SUCCESS)
        {
            if(antennaRFConfig.transmitPowerIndex < 0
                    || antennaRFConfig.transmitPowerIndex >= rfidGlobalData.readerCapabilities.getTransmitPowerLevelValues().length)
            {
                rfidStatus = RFIDResults.RFID_API_PARAM_OUT_OF_RANGE;
            }
        }

        if(rfidStatus == RFIDResults.RFID_API_SUCCESS)
        {
            if(rfidGlobalData.readerCapabilities.isHoppingEnabled())
            {
                // Starts out as a failure and succeeds only if the index equals a hop table ID.
                // The index is compared with the table ID, not with the table's position in the
                // list.
                rfidStatus = RFIDResults.RFID_API_PARAM_OUT_OF_RANGE;
                int nIndex;
                for(nIndex = 0; nIndex < rfidGlobalData.readerCapabilities.FrequencyHopInfo.Length(); nIndex++)
                {
                    if(antennaRFConfig.transmitFrequencyIndex == ((FrequencyHopTable) rfidGlobalData.readerCapabilities.FrequencyHopInfo.m_FrepuencyHopTables.get(nIndex)).getHopTableID())
                    {
                        rfidStatus = RFIDResults.RFID_API_SUCCESS;
                        break;
                    }
                }

                if(RFIDResults.RFID_API_PARAM_OUT_OF_RANGE == rfidStatus)
                {
                    // Frequency Hop table index is invalid

                }
            }
            else
            {
                // Fixed-frequency indices are one-based. For example, with 4 fixed frequencies
                // only 1 to 4 pass.
                if((antennaRFConfig.transmitFrequencyIndex >= 1)
                        && (antennaRFConfig.transmitFrequencyIndex <= rfidGlobalData.readerCapabilities.getFixedFreqValues().length))
                {
                    rfidStatus = RFIDResults.RFID_API_SUCCESS;
                }
                else
                {
                    rfidStatus = RFIDResults.RFID_API_PARAM_OUT_OF_RANGE;
                }
            }
        }

        if(rfidStatus == RFIDResults.RFID_API_SUCCESS)
        {
            // Only the first RF mode table (index 0) is consulted.
            if(antennaRFConfig.rfModeTableIndex >= rfidGlobalData.readerCapabilities.RFModes.getRFModeTableInfo(0).length())
            {
                rfidStatus = RFIDResults.RFID_API_PARAM_OUT_OF_RANGE;
            }
        }

        if(rfidStatus == RFIDResults.RFID_API_SUCCESS)
        {
            RFModeTable pRFModeTableEntry = (RFModeTable) rfidGlobalData.readerCapabilities.RFModes.m_RFModeTables.get(0);
            // When the RF mode allows a single Tari value (min == max), a non-zero Tari must equal
            // it exactly, or the result is PARAM_ERROR. For example, with min = max = 25000, a
            // Tari of 12500 is rejected here.
            if((pRFModeTableEntry.getRFModeTableEntryInfo((int)antennaRFConfig.rfModeTableIndex).minTariValue == pRFModeTableEntry.getRFModeTableEntryInfo((int)antennaRFConfig.rfModeTableIndex).maxTariValue)
                    && antennaRFConfig.tari != 0
                    && antennaRFConfig.tari != pRFModeTableEntry.getRFModeTableEntryInfo((int)antennaRFConfig.rfModeTableIndex).minTariValue)
            {
                // Tari has to be zero or between min & max values associated with the RFMode Index
                rfidStatus = RFIDResults.RFID_API_PARAM_ERROR;
            }
            else
            {
                // Otherwise a non-zero Tari must lie within [min, max], or the result is
                // OUT_OF_RANGE. Zero is always accepted at this step.
                if(antennaRFConfig.tari != 0
                        && (antennaRFConfig.tari < pRFModeTableEntry.getRFModeTableEntryInfo((int)antennaRFConfig.rfModeTableIndex).minTariValue
                        || antennaRFConfig.tari > pRFModeTableEntry.getRFModeTableEntryInfo((int)antennaRFConfig.rfModeTableIndex).maxTariValue))
                {
                    rfidStatus = RFIDResults.RFID_API_PARAM_OUT_OF_RANGE;
                }
                else
                {
                    rfidStatus = RFIDResults.RFID_API_SUCCESS;
                }
            }
        }

        return rfidStatus;
    }

    /**
     * Synchronous block permalock on the tag whose ID is given. It waits for one tag observation
     * and then reads back the access result. It is refused while an inventory is running.
     */
    public RFIDResults BlockPermaLockWait(String tagID, TagAccess.BlockPermalockAccessParams blockPermalockAccessParams,
                                             AntennaInfo antennaInfo, TriggerInfo triggerInfo, TagData tagData)
    {
        RFIDResults rFIDResults = RFIDResults.RFID_API_SUCCESS;
        int AccessCriteriaId = 1;
        int AccessPasswordIndex = 1;
        short invParamIndex = 1;
        boolean isAccessPassword = false;
        int selectOpsBitMask = 1;

        if (ngeApi.getInventoryOperation().IsInventoryOperation) {
            rFIDResults = RFIDResults.RFID_INVENTORY_IN_PROGRESS;
            return rFIDResults;
        }

        // Each invalid argument only sets the result code; the exception is created and caught on
        // the spot, so the caller sees only RFID_API_PARAM_ERROR.
        if(null == tagID)
        {
            rFIDResults = RFIDResults.RFID_API_PARAM_ERROR;
            try {
                throw new InvalidUsageException("WriteWait - tagID is null","ERROR_PARAMETER_NULL");
            } catch (InvalidUsageException e) {}
        }
        else if(0 == tagID.length())
        {
            rFIDResults = RFIDResults.RFID_API_PARAM_ERROR;
            try {
                throw new InvalidUsageException("WriteWait - tagID is empty","ERROR_PARAMETER_EMPTY");
            } catch (InvalidUsageException e) {}
        }
        else  if(tagID.length() % 2 != 0)
        {
            rFIDResults = RFIDResults.RFID_API_PARAM_ERROR;
            try {
                throw new InvalidUsageException("WriteWait - tagID is Invalid","ERROR_PARAMETER_LENGTH_INVALID");
            } catch (InvalidUsageException e) {}
        }
        else  if(null == blockPermalockAccessParams)
        {
            rFIDResults = RFIDResults.RFID_API_PARAM_ERROR;
            try {
                throw new InvalidUsageException("WriteWait - writeAccessParams is null","ERROR_PARAMETER_NULL");
            } catch (InvalidUsageException e) {}
        }
        else if(null == blockPermalockAccessParams.getMask())
        {
            rFIDResults = RFIDResults.RFID_API_PARAM_ERROR;
            try {
                throw new InvalidUsageException("WriteWait - writeAccessParams.WriteData","ERROR_PARAMETER_NULL");
            } catch (InvalidUsageException e) {}
        }
        else if(0 == blockPermalockAccessParams.getMaskLength())
        {
            rFIDResults = RFIDResults.RFID_API_PARAM_ERROR;
            try {
                throw new InvalidUsageException("WriteWait - writeAccessParams.Length","ERROR_PARAM_ZERO_LENGTH");
            } catch (InvalidUsageException e) {}
        }
        else
        {
            try
            {
                TagAccess tagAccess = new TagAccess();
                rfidGlobalData.currentAccessOpInfo.m_BlockPermalockAccessParams = tagAccess.new BlockPermalockAccessParams();
                // currentAccessOpInfo ends up referring to the caller's params object itself.
                rfidGlobalData.currentAccessOpInfo.m_BlockPermalockAccessParams = blockPermalockAccessParams;

                isAccessPassword = false;

                // New bit mask for NGE
                BitSet bitMask = new BitSet(64);


                AccessCriteriaId = 1;
                // AccessPasswordIndex is used from here on as the next free bit position in
                // bitMask.
                AccessPasswordIndex = 0;

                AccessCriteriaId = ConfigureAccessCriteria(tagID);

                if(blockPermalockAccessParams.getAccessPassword() != 0)
                {
                    rFIDResults = ConfigureAccessPasswordParams(blockPermalockAccessParams.getAccessPassword());

                    if(rFIDResults != RFIDResults.RFID_API_SUCCESS)
                    {
                        LOGGER.log(Level.INFO,"BlockPermalock: Failed to ConfigureAccessPasswordParams :"
                                + rFIDResults.toString());
                        return rFIDResults;
                    }
                    isAccessPassword = true;
                    bitMask.set(AccessPasswordIndex++, true);
                }

                // Access stop count is 1 here, while BlockPermaLock passes 0.
                rFIDResults = ConfigureBlockPermaLockAccessParams(blockPermalockAccessParams, isAccessPassword, AccessCriteriaId, (short)1);
                if (rFIDResults == RFIDResults.RFID_API_SUCCESS)
                {
                    bitMask.set(AccessPasswordIndex++, true);
                    selectOpsBitMask = 1;

                    selectOpsBitMask = ConfigureSelectFilters(tagID);

                    short antenna;
                    if(antennaInfo != null)
                    {
                        for(int i = 0; i < antennaInfo.getAntennaID().length; ++i)
                        {
                            antenna = antennaInfo.getAntennaID()[i];
                            invParamIndex = ConfigureInventoryParams(antenna);

                            rFIDResults = UpdateAntennaConfigForAccessEvents(antenna, invParamIndex, selectOpsBitMask,
                                    BitMaskArrayToULong(bitMask));
                        }
                    }
                    else
                    {
                        // Antenna IDs are one-based, from 1 up to the supported antenna count.
                        for(antenna = 1; antenna <= rfidGlobalData.readerCapabilities.getNumAntennaSupported(); antenna++)
                        {
                            invParamIndex = ConfigureInventoryParams(antenna);

                            rFIDResults = UpdateAntennaConfigForAccessEvents(antenna, invParamIndex, selectOpsBitMask,
                                    BitMaskArrayToULong(bitMask));
                        }
                    }

                    rFIDResults = EnablePacketTypeForAccess();

                    // The triggerInfo argument is replaced: the stop trigger is always one tag
                    // observation with a timeout of 500.
                    triggerInfo = new TriggerInfo();
                    triggerInfo.StopTrigger = new StopTrigger();
                    triggerInfo.StopTrigger.setDurationMilliSeconds(STOP_TRIGGER_TYPE.STOP_TRIGGER_TYPE_TAG_OBSERVATION_WITH_TIMEOUT.getValue());
                    triggerInfo.StopTrigger.TagObservation.setN((short)1);
                    triggerInfo.StopTrigger.TagObservation.setTimeout(500);

                    if(triggerInfo != null && triggerInfo.StopTrigger != null)
                    {
                        rFIDResults = UpdateRadioStopTrigger(triggerInfo.StopTrigger);

                    }

                    // Making it true just before the start
                    ngeApi.getInventoryOperation().IsAccessOperation = true;
                    // Operation type 8 must stay in step with AccessOpType 8 set in
                    // ConfigureBlockPermaLockAccessParams.
                    ngeApi.getInventoryOperation().AccessOperationType = 8;
                    ngeApi.getInventoryOperation().SelectedMemoryBankAccessOperation = blockPermalockAccessParams.getMemoryBank().getValue();

                    rFIDResults = Start(triggerInfo);

                    if(rFIDResults != RFIDResults.RFID_API_SUCCESS)
                    {
                        // The access flag is cleared when Start fails, so later operations are not
                        // treated as a running access.
                        ngeApi.getInventoryOperation().IsAccessOperation = false;
                        return rFIDResults;
                    }
                    else
                    {
                        // Get the tag data
                        TagData tag = new TagData();

                        // Tag data counts as success only when its tag ID equals the requested
                        // tagID and its op status is ACCESS_SUCCESS. Otherwise the error is mapped
                        // from the op status.
                        rFIDResults = GetAccessTagData(tagID, tag);

                        if (rFIDResults == RFIDResults.RFID_API_SUCCESS)
                        {
                            if (tag != null && tagID.equals(tag.getTagID()) && tag.m_eOpStatus == ACCESS_OPERATION_STATUS.ACCESS_SUCCESS)
                            {
                                tagData = tag;
                                tagData.m_sTagID = tag.getTagID();
                                tagData.m_AntennaID = tag.getAntennaID();
                                tagData.m_CRC = tag.getCRC();
                                tagData.m_ChannelIndex = tag.getChannelIndex();
                                tagData.m_eMemoryBank = tag.getMemoryBank();
                                tagData.m_eOpCode = tag.getOpCode();
                                tagData.m_MemoryBankData = tag.getMemoryBankData();
                            }
                            else
                            {
                                rFIDResults = GetRFIDErrorFromAcessResult(tag.m_eOpStatus);
                            }
                        }
                    }
                }
                return rFIDResults;
            }
            catch(Exception ex)
            {
                rFIDResults = RFIDResults.RFID_API_PARAM_ERROR;
                return rFIDResults;
            }
        }
        return rFIDResults;
    }

    /**
     * Writes the block permalock operation into reader access parameter slot 0x300 + index. The
     * index is 1, or 2 when an access password already holds slot 1. ExpectedAccessPackets counts
     * one packet per configured operation, so it is 2 with a password and 1 without. It is
     * incremented only after NGE_setParam returns.
     */
    private RFIDResults ConfigureBlockPermaLockAccessParams(TagAccess.BlockPermalockAccessParams blockPermalockAccessParams,
                                                         boolean isaccessPasswordParam, int accessCriteriaId, short AccessStopCount)
    {
        RFIDResults rFIDResults = RFIDResults.RFID_API_SUCCESS;

        short paramID = 0;
        int accessParamIndex = 1;


        ngeApi.getInventoryOperation().ExpectedAccessPackets = 0;

        // the access password, if set, takes the first access parameter slot
        if(isaccessPasswordParam)
        {
            ++accessParamIndex;
            ++ngeApi.getInventoryOperation().ExpectedAccessPackets;
        }


        AccessOperations accessOpParams = new AccessOperations();
        accessOpParams.Enabled = 1;
        accessOpParams.AccessOpType = 8;

        accessOpParams.blockPermaLockStruct.membank = (byte)blockPermalockAccessParams.getMemoryBank().getValue();
        // These values are narrowed to the struct's field widths, so out-of-range values wrap. For
        // example, a byte count of 200 is stored as -56.
        accessOpParams.blockPermaLockStruct.blockPointer = (short)blockPermalockAccessParams.getByteOffset();
        accessOpParams.blockPermaLockStruct.blockRange = (byte)blockPermalockAccessParams.getByteCount();

        if(blockPermalockAccessParams.getReadLock()) {
            accessOpParams.blockPermaLockStruct.readLock = 1;
        }
        else {
            accessOpParams.blockPermaLockStruct.readLock = 0;
        }

        accessOpParams.accessStruct.password = (int) blockPermalockAccessParams.getAccessPassword();


        // The mask length is a byte count, and each pair of bytes becomes one 16-bit word in the
        // reader's byte order. For example, a 4-byte mask gives 2 words, from bytes 0-1 and 2-3.
        short[] data = new short[blockPermalockAccessParams.getMaskLength() / 2];
        try {
            int j = 0;
            for (int i = 0; i < blockPermalockAccessParams.getMaskLength(); i += 2) {
                data[j++] = GetUshortFromTwoByteArray(blockPermalockAccessParams.getMask(), i, isLittleEndian());
            }

            List<Short> tempList = new ArrayList<>();
            for (short val : data) {
                tempList.add(val);
            }
            accessOpParams.blockPermaLockStruct.mask = tempList;
            accessOpParams.AccessCriteriaIdx = (byte) accessCriteriaId;
            accessOpParams.AccessStopCount = AccessStopCount;

            paramID = (short) (0x300 + accessParamIndex);
            ngeApi.NGE_setParam(paramID, accessOpParams);

            ++ngeApi.getInventoryOperation().ExpectedAccessPackets;
        }
        catch (InvalidUsageException ex) {}
        catch (OperationFailureException ex) {}
        catch (Exception ex) {}

        return rFIDResults;
    }

    /**
     * Block permalock using an AccessFilter instead of a tag ID. It returns right after Start and
     * does not read back tag data. No select filters are configured, and inventory parameters come
     * from ConfigureAccessEventInventoryParams.
     */
    public RFIDResults BlockPermaLock(TagAccess.BlockPermalockAccessParams blockPermalockAccessParams,
                                         AccessFilter accessFilter, AntennaInfo antennaInfo,
                                         TriggerInfo triggerInfo, TagData tagData)
    {
        RFIDResults rFIDResults = RFIDResults.RFID_API_SUCCESS;
        int AccessCriteriaId = 1;
        int AccessPasswordIndex = 1;
        short invParamIndex = 1;
        boolean isAccessPassword = false;
        int selectOpsBitMask = 1;

        if (ngeApi.getInventoryOperation().IsInventoryOperation) {
            rFIDResults = RFIDResults.RFID_INVENTORY_IN_PROGRESS;
            return rFIDResults;
        }

        if(null == blockPermalockAccessParams)
        {
            rFIDResults = RFIDResults.RFID_API_PARAM_ERROR;
            try {
                throw new InvalidUsageException("WriteWait - writeAccessParams is null","ERROR_PARAMETER_NULL");
            } catch (InvalidUsageException e) {}
        }
        else if(null == blockPermalockAccessParams.getMask())
        {
            rFIDResults = RFIDResults.RFID_API_PARAM_ERROR;
            try {
                throw new InvalidUsageException("WriteWait - writeAccessParams.WriteData","ERROR_PARAMETER_NULL");
            } catch (InvalidUsageException e) {}
        }
        else if(0 == blockPermalockAccessParams.getMaskLength())
        {
            rFIDResults = RFIDResults.RFID_API_PARAM_ERROR;
            try {
                throw new InvalidUsageException("WriteWait - writeAccessParams.Length","ERROR_PARAM_ZERO_LENGTH");
            } catch (InvalidUsageException e) {}
        }
        else
        {
            try
            {
                TagAccess tagAccess = new TagAccess();
                rfidGlobalData.currentAccessOpInfo.m_BlockPermalockAccessParams = tagAccess.new BlockPermalockAccessParams();
                rfidGlobalData.currentAccessOpInfo.m_BlockPermalockAccessParams = blockPermalockAccessParams;

                isAccessPassword = false;

                // New bit mask for NGE
                BitSet bitMask = new BitSet(64);


                AccessCriteriaId = 1;
                AccessPasswordIndex = 0;

                AccessCriteriaId = ConfigureAccessCriteria(accessFilter);

                if(blockPermalockAccessParams.getAccessPassword() != 0)
                {
                    rFIDResults = ConfigureAccessPasswordParams(blockPermalockAccessParams.getAccessPassword());

                    if(rFIDResults != RFIDResults.RFID_API_SUCCESS)
                    {
                        return rFIDResults;
                    }
                    isAccessPassword = true;
                    bitMask.set(AccessPasswordIndex++, true);
                }

                rFIDResults = ConfigureBlockPermaLockAccessParams(blockPermalockAccessParams, isAccessPassword, AccessCriteriaId, (short)0);
                if (rFIDResults == RFIDResults.RFID_API_SUCCESS)
                {
                    bitMask.set(AccessPasswordIndex++, true);
                    // Stays 1 because no select filters are built on this path.
                    selectOpsBitMask = 1;

                    short antenna;
                    if(antennaInfo != null)
                    {
                        for(int i = 0; i < antennaInfo.getAntennaID().length; ++i)
                        {
                            antenna = antennaInfo.getAntennaID()[i];
                            invParamIndex = ConfigureAccessEventInventoryParams(antenna);

                            rFIDResults = UpdateAntennaConfigForAccessEvents(antenna, invParamIndex, selectOpsBitMask,
                                    BitMaskArrayToULong(bitMask));
                        }
                    }
                    else
                    {
                        for(antenna = 1; antenna <= rfidGlobalData.readerCapabilities.getNumAntennaSupported(); antenna++)
                        {
                            invParamIndex = ConfigureAccessEventInventoryParams(antenna);

                            rFIDResults = UpdateAntennaConfigForAccessEvents(antenna, invParamIndex, selectOpsBitMask,
                                    BitMaskArrayToULong(bitMask));
                        }
                    }

                    rFIDResults = EnablePacketTypeForAccess();

                    triggerInfo = new TriggerInfo();
                    triggerInfo.StopTrigger = new StopTrigger();
                    // The stop trigger is always one attempt with a timeout of 500, whatever the
                    // caller passed in.
                    triggerInfo.StopTrigger.setTriggerType(STOP_TRIGGER_TYPE.STOP_TRIGGER_TYPE_N_ATTEMPTS_WITH_TIMEOUT);
                    triggerInfo.StopTrigger.NumAttempts.setTimeout(500);
                    triggerInfo.StopTrigger.NumAttempts.setN((short)1);

                    if(triggerInfo != null && triggerInfo.StopTrigger != null)
                    {
                        rFIDResults = UpdateRadioStopTrigger(triggerInfo.StopTrigger);

                    }

                    // Making it true just before the start
                    ngeApi.getInventoryOperation().IsAccessOperation = true;
                    ngeApi.getInventoryOperation().AccessOperationType = 8;
                    ngeApi.getInventoryOperation().SelectedMemoryBankAccessOperation = blockPermalockAccessParams.getMemoryBank().getValue();

                    rFIDResults = Start(triggerInfo);

                    if(rFIDResults != RFIDResults.RFID_API_SUCCESS)
                    {
                        ngeApi.getInventoryOperation().IsAccessOperation = false;
                    }

                    return rFIDResults;
                }
                return rFIDResults;

            }
            catch(Exception ex)
            {
                rFIDResults = RFIDResults.RFID_API_PARAM_ERROR;
                return rFIDResults;
            }
        }
        return rFIDResults;
    }

    /**
     * Enables a GPI port when gpiEnable is exactly 0x01; any other value disables it. portNumber
     * is one-based (1 to m_nNumGPIPorts) and must also match the index of a known GPI. A null or
     * empty GPI list, or any exception, gives RFID_CONFIG_SET_FAILED.
     */
    protected RFIDResults RFID_EnableGPIPort(int portNumber, byte gpiEnable)
    {
        RFIDResults rfidStatus = RFIDResults.RFID_API_SUCCESS;

        if(portNumber <= 0 || portNumber > rfidGlobalData.readerCapabilities.m_nNumGPIPorts)
        {
            rfidStatus = RFIDResults.RFID_API_PARAM_OUT_OF_RANGE;
        }

        if(rfidStatus == RFIDResults.RFID_API_SUCCESS)
        {
            try
            {
                if(rfidGlobalData.getGpiPorts() != null && rfidGlobalData.getGpiPorts().size() > 0)
                {
                    GPI gpi = null;
                    for(GPI val : rfidGlobalData.getGpiPorts()) {
                        if(val.getIndex() == portNumber) {
                            gpi = val;
                            break;
                        }
                    }
                    if(gpi != null)
                    {
                        if(gpiEnable == 0x01)
                        {
                            gpi.setIsEnabled(true);
                        }
                        else
                        {
                            gpi.setIsEnabled(false);
                        }
                        // The port state is reset to unknown after every enable or disable.
                        gpi.setPortState(PORT_STATE.GPI_PORT_STATE_UNKNOWN);
                    }
                    else
                    {
                        rfidStatus = RFIDResults.RFID_API_PARAM_OUT_OF_RANGE;
                    }
                }
                else
                {
                    rfidStatus = RFIDResults.RFID_CONFIG_SET_FAILED;
                }
            }
            catch (Exception ex)
            {
                rfidStatus = RFIDResults.RFID_CONFIG_SET_FAILED;
            }
        }

        return rfidStatus;
    }

    /**
     * Queues a tag read event only when a TAG_READ_EVENT registration exists and is registered;
     * otherwise the event is dropped. The queue has no capacity limit, so add does not block here.
     */
    @Override
    public void eventReadNotify(ReadEvents readEvents)
    {
        EventRegistration readEvent = null;

        for(EventRegistration temp : eventRegistrationStatus) {
            if(temp.EVENT_TYPE.equals(NGE_EVENT_TYPE.TAG_READ_EVENT)) {
                readEvent = temp;
                break;
            }
        }

        if(readEvent != null && readEvent.IsRegistred == true && eventsQueue != null)
        {
            NGEEvents events = new NGEEvents(NGE_EVENT_TYPE.TAG_READ_EVENT, readEvents);
            if(eventsQueue != null)
                eventsQueue.add(events);
        }
    }

    @Override
    public void eventStatusNotify(final StatusEvents statusEvents) {

        if (eventsQueue != null) {
            switch (statusEvents.StatusEventData.getStatusEventType()) {
                case FIRMWARE_UPDATE_EVENT:
                    switch (statusEvents.StatusEventData.FirmwareUpdateEventData.getFirmwareUpdateEventType()){
                        case Progress:
                            // The progress text is parsed as a double and truncated, so "42.7" is
                            // stored as 42. Text that is not numeric throws NumberFormatException
                            // out of this callback.
                            int progress = (int) Double.parseDouble(statusEvents.StatusEventData.FirmwareUpdateEventData.getMessage());
                            LOGGER.log(Level.INFO, "GTM Progress data -" + progress);
                            rfidGlobalData.FirmwareUpdateStatus.m_nPercentage = progress;
                            break;

                        case UpdateStatus:
                            retryCount = 0;
                            // A status of "0" starts the reconnect sequence. The two reader
                            // actions must stay in this order, with the wait between them, and
                            // packet queuing is restarted only after the second action.
                            if(statusEvents.StatusEventData.FirmwareUpdateEventData.getMessage().equals("0")) {
                                LOGGER.log(Level.INFO, "Call to reconnect method.");
                                API3TransportWrapper.performReaderAction(0);
                                try {
                                    // An interrupt only ends the wait early; the second reader
                                    // action still runs.
                                    Thread.sleep(8000);
                                } catch (InterruptedException ie) {
                                }
                                API3TransportWrapper.performReaderAction(1);
                                ngeApi.queuingPackets.setQueuing(true);
                                Thread queuingpacketsThread = new Thread(ngeApi.queuingPackets);
                                queuingpacketsThread.start();

                            }else if(statusEvents.StatusEventData.FirmwareUpdateEventData.getMessage().equals("19")){
                                rfidGlobalData.FirmwareUpdateStatus.m_sUpdateInfo="Error: Firmware image already up-to-date";
                            }
                            else {
                                // Any other status is treated as a failed update. A disconnection
                                // event is queued whether or not anyone registered for it, and
                                // then the link is closed.
                                LOGGER.log(Level.INFO, "GTM Firmware update failed.");
                                NGEEvents events = new NGEEvents(NGE_EVENT_TYPE.DISCONNECTION_EVENT, statusEvents);
                                eventsQueue.add(events);
                                ngeApi.NGE_Disconnect();
                            }
                            // Every UpdateStatus outcome, including failure, ends at 100 percent,
                            // so progress polling always reaches an end.
                            rfidGlobalData.FirmwareUpdateStatus.m_nPercentage = 100;
                            break;

                        case StatusMessage:
                            LOGGER.log(Level.INFO, "GTM " + statusEvents.StatusEventData.FirmwareUpdateEventData.getMessage());
                            rfidGlobalData.FirmwareUpdateStatus.m_sUpdateInfo = statusEvents.StatusEventData.FirmwareUpdateEventData.getMessage();
                            break;
                    }
                        // This runs for every firmware sub-type, not only UpdateStatus. Only the
                        // first registration entry of this type is checked; the loop stops there
                        // even if that entry is not registered.
                        if (eventRegistrationStatus != null && !eventRegistrationStatus.isEmpty()) {
                            for (EventRegistration temp : eventRegistrationStatus) {
                                if (temp.EVENT_TYPE.equals(NGE_EVENT_TYPE.FIRMWARE_UPDATE_EVENT)) {
                                    if (temp.IsRegistred) {
                                        NGEEvents event1 = new NGEEvents(NGE_EVENT_TYPE.FIRMWARE_UPDATE_EVENT, statusEvents);
                                        eventsQueue.add(event1);
                                    }
                                    break;
                                }
                            }
                        }
                    break;

                case INVENTORY_START_EVENT: {
                    EventRegistration StartEvent = null;
                    // As in every case below, the first list entry for the type decides, and later
                    // duplicates are ignored.
                    for (EventRegistration temp : eventRegistrationStatus) {
                        if (temp.EVENT_TYPE.equals(NGE_EVENT_TYPE.INVENTORY_START_EVENT)) {
                            StartEvent = temp;
                            break;
                        }
                    }
                    if (StartEvent != null && StartEvent.IsRegistred) {
                        NGEEvents events = new NGEEvents(NGE_EVENT_TYPE.INVENTORY_START_EVENT, statusEvents);
                        eventsQueue.add(events);
                    }
                    break;
                }

                case INVENTORY_STOP_EVENT: {
                    EventRegistration StopEvent = null;
                    for (EventRegistration temp : eventRegistrationStatus) {
                        if (temp.EVENT_TYPE.equals(NGE_EVENT_TYPE.INVENTORY_STOP_EVENT)) {
                            StopEvent = temp;
                            break;
                        }
                    }
                    if (StopEvent != null && StopEvent.IsRegistred) {
                        NGEEvents events = new NGEEvents(NGE_EVENT_TYPE.INVENTORY_STOP_EVENT, statusEvents);
                        LOGGER.log(Level.INFO, "ngeadapter INVENTORY_STOP_EVENT - 2");
                        eventsQueue.add(events);
                    }
                    break;
                }

                case GPI_EVENT: {
                    if (statusEvents.StatusEventData.GPIEventData != null) {
                        GPI GPIO = null;
                        // An event for a port number with no matching GPI leaves the port states
                        // unchanged, but the event is still forwarded below.
                        for (GPI temp : rfidGlobalData.getGpiPorts()) {
                            if (temp.getIndex() == statusEvents.StatusEventData.GPIEventData.getPortNumber()) {
                                GPIO = temp;
                                break;
                            }
                        }
                        if (GPIO != null) {
                            // A set event flag maps to HIGH and a clear flag to LOW.
                            GPIO.setPortState(statusEvents.StatusEventData.GPIEventData.m_bGPIEvent ? PORT_STATE.GPI_PORT_STATE_HIGH : PORT_STATE.GPI_PORT_STATE_LOW);
                        }
                    }
                    EventRegistration GPIEvent = null;
                    for (EventRegistration temp : eventRegistrationStatus) {
                        if (temp.EVENT_TYPE.equals(NGE_EVENT_TYPE.GPI_EVENT)) {
                            GPIEvent = temp;
                            break;
                        }
                    }
                    if (GPIEvent != null && GPIEvent.IsRegistred) {
                        NGEEvents events = new NGEEvents(NGE_EVENT_TYPE.GPI_EVENT, statusEvents);
                        eventsQueue.add(events);
                    }
                    break;
                }

                case ANTENNA_EVENT: {
                    // Only antenna IDs already present in the map are updated. An event for an
                    // unknown ID adds no entry, but it is still forwarded.
                    if (statusEvents.StatusEventData.AntennaEventData != null && rfidGlobalData.AntennaState != null &&
                            rfidGlobalData.AntennaState.size() > 0 &&
                            rfidGlobalData.AntennaState.containsKey(statusEvents.StatusEventData.AntennaEventData.getAntennaID())) {
                        rfidGlobalData.AntennaState.put(statusEvents.StatusEventData.AntennaEventData.getAntennaID(), statusEvents.StatusEventData.AntennaEventData.getAntennaEvent());
                    }
                    EventRegistration antennaEvent = null;
                    for (EventRegistration temp : eventRegistrationStatus) {
                        if (temp.EVENT_TYPE.equals(NGE_EVENT_TYPE.ANTENNA_EVENT)) {
                            antennaEvent = temp;
                            break;
                        }
                    }
                    if (antennaEvent != null && antennaEvent.IsRegistred) {
                        NGEEvents events = new NGEEvents(NGE_EVENT_TYPE.ANTENNA_EVENT, statusEvents);
                        eventsQueue.add(events);
                    }
                    break;
                }

                case ACCESS_START_EVENT: {
                    EventRegistration accessStartEvent = null;
                    for (EventRegistration temp : eventRegistrationStatus) {
                        if (temp.EVENT_TYPE.equals(NGE_EVENT_TYPE.ACCESS_START_EVENT)) {
                            accessStartEvent = temp;
                            break;
                        }
                    }

                    if (accessStartEvent != null && accessStartEvent.IsRegistred) {
                        NGEEvents events = new NGEEvents(NGE_EVENT_TYPE.ACCESS_START_EVENT, statusEvents);
                        eventsQueue.add(events);
                    }
                    break;
                }

                case ACCESS_STOP_EVENT: {
                    EventRegistration accessStopEvent = null;
                    for (EventRegistration temp : eventRegistrationStatus) {
                        if (temp.EVENT_TYPE.equals(NGE_EVENT_TYPE.ACCESS_STOP_EVENT)) {
                            accessStopEvent = temp;
                            break;
                        }
                    }

                    // Access and select parameters, per-radio settings and olios are cleared on
                    // every access stop, before forwarding, whether or not the event is
                    // registered.
                    ngeApi.DisableAccessCritHandler();
                    ngeApi.DisableAccessParams();
                    ngeApi.DisableSelectParams();
                    disablePerradio();
                    DisableOlios();

                    if (accessStopEvent != null && accessStopEvent.IsRegistred) {
                        NGEEvents events = new NGEEvents(NGE_EVENT_TYPE.ACCESS_STOP_EVENT, statusEvents);
                        eventsQueue.add(events);
                    }
                    break;
                }

                case BUFFER_FULL_WARNING_EVENT: {
                    EventRegistration bufferFullWEvent = null;
                    for (EventRegistration temp : eventRegistrationStatus) {
                        if (temp.EVENT_TYPE.equals(NGE_EVENT_TYPE.BUFFER_FULL_WARNING_EVENT)) {
                            bufferFullWEvent = temp;
                            break;
                        }
                    }
                    if (bufferFullWEvent != null && bufferFullWEvent.IsRegistred) {
                        NGEEvents events = new NGEEvents(NGE_EVENT_TYPE.BUFFER_FULL_WARNING_EVENT, statusEvents);
                        eventsQueue.add(events);
                    }
                    break;
                }

                case BUFFER_FULL_EVENT: {
                    EventRegistration bufferFullEvent = null;
                    for (EventRegistration temp : eventRegistrationStatus) {
                        if (temp.EVENT_TYPE.equals(NGE_EVENT_TYPE.BUFFER_FULL_EVENT)) {
                            bufferFullEvent = temp;
                            break;
                        }
                    }
                    if (bufferFullEvent != null && bufferFullEvent.IsRegistred) {
                        NGEEvents events = new NGEEvents(NGE_EVENT_TYPE.BUFFER_FULL_EVENT, statusEvents);
                        eventsQueue.add(events);
                    }
                    break;
                }

                case DISCONNECTION_EVENT: {
                    LOGGER.log(Level.INFO, "Disconnect Event");
                    EventRegistration disconnectionEvent = null;
                    if (eventRegistrationStatus != null) {
                        for (EventRegistration temp : eventRegistrationStatus) {
                            if (temp.EVENT_TYPE.equals(NGE_EVENT_TYPE.DISCONNECTION_EVENT)) {
                                LOGGER.log(Level.INFO, "Disconnect Event found");
                                disconnectionEvent = temp;
                                break;
                            }
                        }
                    }
                    if (disconnectionEvent != null && disconnectionEvent.IsRegistred) {
                        NGEEvents events = new NGEEvents(NGE_EVENT_TYPE.DISCONNECTION_EVENT, statusEvents);
                        LOGGER.log(Level.INFO, "Disconnect Event added to events queue");
                        eventsQueue.add(events);
                    }
                    break;
                }

                case BATTERY_EVENT: {
                    EventRegistration batteryEvent = null;
                    for (EventRegistration temp : eventRegistrationStatus) {
                        if (temp.EVENT_TYPE.equals(NGE_EVENT_TYPE.BATTERY_EVENT)) {
                            batteryEvent = temp;
                            break;
                        }
                    }
                    if (batteryEvent != null && batteryEvent.IsRegistred) {
                        NGEEvents events = new NGEEvents(NGE_EVENT_TYPE.BATTERY_EVENT, statusEvents);
                        eventsQueue.add(events);
                    }
                    break;
                }

                case HANDHELD_TRIGGER_EVENT: {
                    EventRegistration TriggerEvent = null;
                    if (eventRegistrationStatus != null) {
                        for (EventRegistration temp : eventRegistrationStatus) {
                            if (temp.EVENT_TYPE.equals(NGE_EVENT_TYPE.HANDHELD_TRIGGER_EVENT)) {
                                LOGGER.log(Level.INFO, "Handheld Trigger Event found");
                                TriggerEvent = temp;
                                break;
                            }
                        }
                    }
                    if (TriggerEvent != null && TriggerEvent.IsRegistred) {
                        NGEEvents events = new NGEEvents(NGE_EVENT_TYPE.HANDHELD_TRIGGER_EVENT, statusEvents);
                        eventsQueue.add(events);
                    }
                    break;
                }

                case OPERATION_END_SUMMARY_EVENT: {
                    EventRegistration operationEndSummary = null;
                    for (EventRegistration temp : eventRegistrationStatus) {
                        if (temp.EVENT_TYPE.equals(NGE_EVENT_TYPE.OPERATION_END_SUMMARY_EVENT)) {
                            operationEndSummary = temp;
                            break;
                        }
                    }

                    if (operationEndSummary != null && operationEndSummary.IsRegistred) {
                        NGEEvents events = new NGEEvents(NGE_EVENT_TYPE.OPERATION_END_SUMMARY_EVENT, statusEvents);
                        eventsQueue.add(events);
                    }
                    break;
                }

                // Rebuilds reader configuration after a reader restart. Any exception in the
                // sequence is reported as region-not-configured. Only success runs
                // InitAllCapabilities, and any other result disconnects and reports the device as
                // detached.
                case REINIT_INVENTORY_PARAMS_EVENT: {
                    LOGGER.log(Level.INFO, "Inventory params Re-Init on Reader restart event callback");
                    RFIDResults result = RFIDResults.RFID_API_SUCCESS;
                    if (ngeApi != null) {
                        //WakeUp the reader, if its in sleep mode
                        ngeApi.wakeUp(0);
                        try {
                            // Region info is reset first, so region config loads into fresh state
                            // rather than merging with the previous session.
                            rfidGlobalData.setActiveRegionInfo(new ActiveRegionInfo());
                            PopulateSupportedRegionList();
                            //INITIALIZE MODULE AND ANTANNA PARAMETERS
                            SetBoardAndModelType();
                            GetCapabilitiesFromNge();
                            updateReaderCapabilities();
                            result = LoadRegionConfig();
                            LOGGER.log(Level.INFO, "READER Restart - 1: " + result);
                        } catch (Exception ex) {
                            result = RFIDResults.RFID_READER_REGION_NOT_CONFIGURED;
                            LOGGER.log(Level.WARNING, "Reader restart exception: " + ex);
                        }

                        if (result == RFIDResults.RFID_API_SUCCESS) {
                            LOGGER.log(Level.INFO, "Reader restart config - 2: ");
                            InitAllCapabilities(true);
                        }
                    } else {
                        result = RFIDResults.RFID_API_PARAM_ERROR;
                    }

                    if (result != RFIDResults.RFID_API_SUCCESS) {
                        Disconnect();
                        mReaders.NGEDeviceDeAttached("NODEVICE");
                    }
                    break;
                }

                case FREQUENCY_BAND_CHANGE_EVENT:
                    // The result is ignored here, so a failed reload does not disconnect, unlike
                    // the restart path.
                    LoadRegionConfig();
                    LOGGER.log(Level.INFO, "FREQUENCY_BAND_CHANGE_EVENT is handled");
                    break;

                case READER_SUSPEND_EVENT:
                    if (ngeApi != null) {
                        // Suspend acts only while inventory is running. It turns inventory and
                        // post-filtering off and then reports a stop.
                        if (ngeApi.getInventoryStatus()) {
                            isPeriodic = false;
                            ngeApi.getInventoryOperation().setInventoryOperation(isPeriodic);
                            ngeApi.getInventoryOperation().setPostFilterEnabled(isPeriodic);
                            ngeApi.setInventoryStatus(isPeriodic);
                            // The synthesized stop carries an empty StatusEventData. It is queued
                            // without checking whether INVENTORY_STOP_EVENT is registered.
                            StatusEvents statusEvent = new StatusEvents(this);
                            statusEvent.setStatusEventData(new StatusEventData());
                            eventsQueue.add(new NGEEvents(NGE_EVENT_TYPE.INVENTORY_STOP_EVENT, statusEvent));
                            LOGGER.log(Level.INFO, "Removed all the Inventory and initiated Stop Callback");
                        }
                    }
                    break;
            }
        }

    }

    /**
     * Reads parameter 15 into PixieModelInfo for the firmware revision. If that throws, it falls
     * back to parameter 1.
     */
    public void getFirmwareVersion(){
        try{
            PixieModelInfo pixieModelInfo = new PixieModelInfo();
            ngeApi.NGE_getParam((short) 15, pixieModelInfo);
            firmWareVersion = pixieModelInfo.RevStr;
            // Only the primary path updates readerCapabilities; the fallback sets firmWareVersion
            // alone.
            if (rfidGlobalData != null && rfidGlobalData.readerCapabilities != null){
                rfidGlobalData.readerCapabilities.m_sFirwareVersion = pixieModelInfo.RevStr;
                LOGGER.log(Level.INFO,"new firmware version: "+rfidGlobalData.readerCapabilities.getFirwareVersion());
            }
        }catch (Exception ex){
            LOGGER.log(Level.WARNING,"failure: firmware update status anf try to get via rel version");
            //If failed to get PixieModelInfo, try to get the rel version info form REL_VERSION_s
            try{
                REL_VERSION_s ngeRelVersion = new REL_VERSION_s();
                ngeApi.NGE_getParam((short) 1, ngeRelVersion);
                firmWareVersion = ngeRelVersion.major + "." + ngeRelVersion.minor + "." + ngeRelVersion.build+ "." +ngeRelVersion.flag;
            }catch(Exception e){
                LOGGER.log(Level.WARNING, "Failed to get Release Version- " + e.getMessage());
            }
        }
    }

    /**
     * Copies the stored limits and tag fields into the caller's object and keeps a reference to
     * that same object. The discard-on-stop flag is not copied. Returns RFID_CONFIG_GET_FAILED
     * when nothing is stored, leaving the argument untouched.
     */
    public RFIDResults RFID_GetTagStorageSettings(TagStorageSettings NgeTagStorageSettings) {
        RFIDResults result = RFIDResults.RFID_API_SUCCESS;
        TagStorageSettings tagStorageSettings = rfidGlobalData.GetTagStorageSettings();
        if (tagStorageSettings != null) {
            NgeTagStorageSettings.setMaxTagCount(tagStorageSettings.getMaxTagCount());
            NgeTagStorageSettings.setMaxTagIDLength(tagStorageSettings.getMaxTagIDLength());
            NgeTagStorageSettings.setMaxMemoryBankByteCount(tagStorageSettings.getMaxMemoryBankByteCount());
            NgeTagStorageSettings.setTagFields(tagStorageSettings.getTagFields());
            ngeAdapter_TagStorageSettings = NgeTagStorageSettings;
        } else {
            result = RFIDResults.RFID_CONFIG_GET_FAILED;
        }
        return result;
    }

    /**
     * Rejects null, a non-positive tag count, ID length or byte count, and an odd byte count. For
     * example, 64 bytes is accepted and 63 is rejected. Nothing is stored or pushed to the reader
     * unless every check passes.
     */
    public RFIDResults RFID_SetTagStorageSettings(TagStorageSettings NgeTagStorageSettings) {
        RFIDResults result = RFIDResults.RFID_API_SUCCESS;

        if (NgeTagStorageSettings == null)
            result = RFIDResults.RFID_API_PARAM_ERROR;

        else if (NgeTagStorageSettings.getMaxTagCount() <= 0)
            result = RFIDResults.RFID_API_PARAM_ERROR;

        else if (NgeTagStorageSettings.getMaxMemoryBankByteCount() <= 0)
            result = RFIDResults.RFID_API_PARAM_ERROR;

        else if (NgeTagStorageSettings.getMaxMemoryBankByteCount() % 2 != 0)
            result = RFIDResults.RFID_API_PARAM_ERROR;

        else if (NgeTagStorageSettings.getMaxTagIDLength() <= 0)
            result = RFIDResults.RFID_API_PARAM_ERROR;

        else {
            // The global copy is stored first, and then the discard flag and max tag count are
            // pushed to the live inventory operation, so later inventories use the new limit.
            rfidGlobalData.SetTagStorageSettings(NgeTagStorageSettings);
            ngeApi.setIsTagsOnInventoryStopDiscarded(NgeTagStorageSettings.isTagsOnInventoryStopDiscarded());
            //Update Max Tag Storage Limit as per set value
            ngeApi.getInventoryOperation().SetTagStorageSettings(NgeTagStorageSettings.getMaxTagCount(), NgeTagStorageSettings.isTagsOnInventoryStopDiscarded());
        }

        return result;
    }

    /**
     * Any exception from NGE_start is reported as RFID_API_PARAM_ERROR, whatever its cause.
     */
    public RFIDResults StartRadio() {
        RFIDResults rfidStatus = RFIDResults.RFID_API_SUCCESS;
        try {
            ngeApi.NGE_start();
            rfidStatus = RFIDResults.RFID_API_SUCCESS;
        }
        catch(Exception ex) {
            rfidStatus = RFIDResults.RFID_API_PARAM_ERROR;
            LOGGER.log(Level.WARNING, "Failed to start: "+ex.toString());
        }
        return rfidStatus;
    }

    /**
     * Start fills this from frequenciesOfChannels as decimal strings.
     */
    List<String> channels;

    /**
     * Returns null when the NGE layer gives back no tags or a null list. If an exception is thrown
     * partway through the loop, it is logged and the array built so far is returned, with the
     * remaining slots left null. nTagCount is passed straight to GetTagData.
     */
    public TagData[] GetReadTags(int nTagCount, boolean IsUTCClockSupported) {

        // This call sits outside the try, so an exception thrown here goes to the caller instead
        // of being logged.
        List<TagData> taglist = ngeApi.getInventoryOperation().GetTagData(nTagCount);
        TagData tags[] = null;
        TagData tag;
        try {
            if (taglist != null && taglist.size() > 0) {
                int i = 0;
                TagStorageSettings tagStorageSettings=new TagStorageSettings();
                RFID_GetTagStorageSettings(tagStorageSettings);
                tagStorageSettings=ngeAdapter_TagStorageSettings;
                // With no storage settings the mask stays 0. Then only the unmasked fields are
                // filled: tag ID, channel frequency, brand data, memory bank data, bank, op code,
                // op status and error code.
                short enableTagField=0;
                if(tagStorageSettings!=null)
                    enableTagField=(short)tagStorageSettings.getTag_field().getValue();

                tags = new TagData[taglist.size()];
                for (TagData tagcheck: taglist) {
                    tag = new TagData();
                    tag.m_sTagID = tagcheck.getTagID();
                    try {
                        // Channel indexes are 1-based, so index 1 reads channels.get(0). An index
                        // of 0, an out-of-range index or a null channel list is logged, and the
                        // tag is still returned without a frequency.
                        tag.setChannelFreq(channels.get(tagcheck.getChannelIndex() - 1));
                    } catch (Exception ex) {
                        LOGGER.log(Level.WARNING, "error in channel frequency");
                    }
                    // Phase is reported only when the reader supports it and the PHASE_INFO bit is
                    // also set in the mask.
                    if (rfidGlobalData.readerCapabilities.getIsTagPhaseReportingSupported())
                    {
                        if ((enableTagField & (short) TAG_FIELD.PHASE_INFO.getValue()) != 0)
                            tag.m_PhaseInfo = tagcheck.getM_PhaseInfo();
                    }
                    // Brand fields follow the global brand-check flag, not the tag field mask.
                    if(rfidGlobalData.IsBrandIDCheckEnable)
                    {
                        tag.m_brandValid=tagcheck.getM_brandValid();
                        tag.m_brandIDStatus=tagcheck.m_brandIDStatus;
                    }
                    if ((enableTagField & (short) TAG_FIELD.ANTENNA_ID.getValue()) != 0)
                        tag.m_AntennaID = GetMappedAntenna(tagcheck.getAntennaID());

                    // PC and CRC are copied together when either bit is set.
                    if ((enableTagField & (short) TAG_FIELD.PC.getValue()) != 0 || (enableTagField & (short) TAG_FIELD.CRC.getValue()) != 0) {
                        tag.m_PC = tagcheck.getPC();
                        tag.m_CRC = tagcheck.getCRC();
                    }

                    if ((enableTagField & (short) TAG_FIELD.CHANNEL_INDEX.getValue()) != 0)
                        tag.m_ChannelIndex = tagcheck.getChannelIndex();
                    if ((enableTagField & (short) TAG_FIELD.PEAK_RSSI.getValue()) != 0)
                        tag.m_PeakRSSI = tagcheck.getPeakRSSI();

                    if ((enableTagField & (short) TAG_FIELD.FIRST_SEEN_TIME_STAMP.getValue()) != 0) {
                        // Without a UTC clock the host's current time is used, and every tag in
                        // this batch gets nearly the same stamp. Calendar.MONTH is zero-based, so
                        // March is stored as 2. DAY_OF_WEEK runs from 1 for Sunday.
                        if (!IsUTCClockSupported) {
                            Calendar dateTime = Calendar.getInstance();
                            tag.SeenTime.getUTCTime().setFirstSeenTimeStamp((short) dateTime.get(Calendar.YEAR), (short) dateTime.get(Calendar.MONTH),
                                    (short) dateTime.get(Calendar.DAY_OF_MONTH), (short) dateTime.get(Calendar.DAY_OF_WEEK),
                                    (short) dateTime.get(Calendar.HOUR_OF_DAY), (short) dateTime.get(Calendar.MINUTE),
                                    (short) dateTime.get(Calendar.SECOND), (short) dateTime.get(Calendar.MILLISECOND));
                            tag.SeenTime.getUpTime().m_FirstSeenTimeStamp = dateTime.getTimeInMillis();
                        } else {
                            Calendar dateTime = Calendar.getInstance();
                            // date must be set before this runs, because Calendar.setTime(null)
                            // throws. That exception lands in the outer catch and ends processing
                            // for all remaining tags.
                            dateTime.setTime(date);
                            tag.SeenTime.getUTCTime().setFirstSeenTimeStamp((short) dateTime.get(Calendar.YEAR), (short) dateTime.get(Calendar.MONTH),
                                    (short) dateTime.get(Calendar.DAY_OF_MONTH), (short) dateTime.get(Calendar.DAY_OF_WEEK),
                                    (short) dateTime.get(Calendar.HOUR_OF_DAY), (short) dateTime.get(Calendar.MINUTE),
                                    (short) dateTime.get(Calendar.SECOND), (short) dateTime.get(Calendar.MILLISECOND));
                            tag.SeenTime.getUpTime().m_FirstSeenTimeStamp = dateTime.getTimeInMillis();
                        }

                    }
                    if ((enableTagField & (short) TAG_FIELD.LAST_SEEN_TIME_STAMP.getValue()) != 0) {
                        if (!IsUTCClockSupported) {
                            Calendar dateTime = Calendar.getInstance();
                            tag.SeenTime.getUTCTime().setLastSeenTimeStamp((short) dateTime.get(Calendar.YEAR), (short) dateTime.get(Calendar.MONTH),
                                    (short) dateTime.get(Calendar.DAY_OF_MONTH), (short) dateTime.get(Calendar.DAY_OF_WEEK),
                                    (short) dateTime.get(Calendar.HOUR_OF_DAY), (short) dateTime.get(Calendar.MINUTE),
                                    (short) dateTime.get(Calendar.SECOND), (short) dateTime.get(Calendar.MILLISECOND));
                            tag.SeenTime.getUpTime().m_FirstSeenTimeStamp = dateTime.getTimeInMillis();
                        } else {
                            Calendar dateTime = Calendar.getInstance();
                            dateTime.setTime(date);
                            tag.SeenTime.getUTCTime().setLastSeenTimeStamp((short) dateTime.get(Calendar.YEAR), (short) dateTime.get(Calendar.MONTH),
                                    (short) dateTime.get(Calendar.DAY_OF_MONTH), (short) dateTime.get(Calendar.DAY_OF_WEEK),
                                    (short) dateTime.get(Calendar.HOUR_OF_DAY), (short) dateTime.get(Calendar.MINUTE),
                                    (short) dateTime.get(Calendar.SECOND), (short) dateTime.get(Calendar.MILLISECOND));
                            tag.SeenTime.getUpTime().m_FirstSeenTimeStamp = dateTime.getTimeInMillis();
                        }

                    }

                    if ((enableTagField & (short) TAG_FIELD.TAG_SEEN_COUNT.getValue()) != 0)
                        tag.m_TagSeenCount = tagcheck.getTagSeenCount();

                    // Memory bank data is copied whatever the mask says.
                    tag.setMemoryBankData(tagcheck.getMemoryBankData());

                    if ((enableTagField & (short) TAG_FIELD.XPC.getValue()) != 0)
                        tag.m_XPC = tagcheck.getXPCW1();

                    // Only raw bank values 0 to 3 are mapped. Any other value leaves m_eMemoryBank
                    // at its default.
                    if (tagcheck.getMemoryBank() != null) {

                        switch (tagcheck.getMemoryBank().getValue()) {

                            case 0:
                                tag.m_eMemoryBank = MEMORY_BANK.GetMemoryBankValue(MEMORY_BANK.MEMORY_BANK_RESERVED.getValue());
                                break;

                            case 1:
                                tag.m_eMemoryBank = MEMORY_BANK.GetMemoryBankValue(MEMORY_BANK.MEMORY_BANK_EPC.getValue());
                                break;

                            case 2:
                                tag.m_eMemoryBank = MEMORY_BANK.GetMemoryBankValue(MEMORY_BANK.MEMORY_BANK_TID.getValue());
                                break;

                            case 3:
                                tag.m_eMemoryBank = MEMORY_BANK.GetMemoryBankValue(MEMORY_BANK.MEMORY_BANK_USER.getValue());
                                break;
                        }
                    }
                    // Op codes 6, 8 to 19 and anything above 21 leave m_eOpCode at its default.
                    // The access status is read only when an op code is present.
                    if (tagcheck.getOpCode() != null) {

                        switch (tagcheck.getOpCode().getValue()) {

                            case 0:
                                tag.m_eOpCode = ACCESS_OPERATION_CODE.GetAccessOperationCodeValue(ACCESS_OPERATION_CODE.ACCESS_OPERATION_READ.getValue());
                                break;

                            case 1:
                                tag.m_eOpCode = ACCESS_OPERATION_CODE.GetAccessOperationCodeValue(ACCESS_OPERATION_CODE.ACCESS_OPERATION_WRITE.getValue());
                                break;

                            case 2:
                                tag.m_eOpCode = ACCESS_OPERATION_CODE.GetAccessOperationCodeValue(ACCESS_OPERATION_CODE.ACCESS_OPERATION_LOCK.getValue());
                                break;

                            case 3:
                                tag.m_eOpCode = ACCESS_OPERATION_CODE.GetAccessOperationCodeValue(ACCESS_OPERATION_CODE.ACCESS_OPERATION_KILL.getValue());
                                break;

                            case 4:
                                tag.m_eOpCode = ACCESS_OPERATION_CODE.GetAccessOperationCodeValue(ACCESS_OPERATION_CODE.ACCESS_OPERATION_BLOCK_WRITE.getValue());
                                break;

                            case 5:
                                tag.m_eOpCode = ACCESS_OPERATION_CODE.GetAccessOperationCodeValue(ACCESS_OPERATION_CODE.ACCESS_OPERATION_BLOCK_ERASE.getValue());
                                break;

                            case 7:
                                tag.m_eOpCode = ACCESS_OPERATION_CODE.GetAccessOperationCodeValue(ACCESS_OPERATION_CODE.ACCESS_OPERATION_BLOCK_PERMALOCK.getValue());
                                break;

                            // The QT write and QT read cases also allocate a fresh
                            // AccessOperationResult so the tag's QT control data can be attached.
                            case 20:
                                tag.m_eOpCode = ACCESS_OPERATION_CODE.GetAccessOperationCodeValue(ACCESS_OPERATION_CODE.ACCESS_OPERATION_IMPINJ_QT_WRITE.getValue());
                                tag.AccessOperationResult = new AccessOperationResult();
                                tag.AccessOperationResult.ImpinjQTData = new ImpinjQTData();
                                tag.AccessOperationResult.ImpinjQTData.m_QTControlData = tagcheck.getTagControlData();
                                break;

                            case 21:
                                tag.m_eOpCode = ACCESS_OPERATION_CODE.GetAccessOperationCodeValue(ACCESS_OPERATION_CODE.ACCESS_OPERATION_IMPINJ_QT_READ.getValue());
                                tag.AccessOperationResult = new AccessOperationResult();
                                tag.AccessOperationResult.ImpinjQTData = new ImpinjQTData();
                                tag.AccessOperationResult.ImpinjQTData.m_QTControlData = tagcheck.getTagControlData();
                                break;

                        }

                        // A status that matches none of these values leaves m_eOpStatus at its
                        // default.
                        if (tagcheck.getAccessOperationStatus() != null) {

                            if (tagcheck.getAccessOperationStatus().getValue() == ACCESS_OPERATION_STATUS.ACCESS_SUCCESS.getValue())
                                tag.m_eOpStatus = ACCESS_OPERATION_STATUS.GetAccessOperationStatusValue(ACCESS_OPERATION_STATUS.ACCESS_SUCCESS.getValue());

                            else if (tagcheck.getAccessOperationStatus().getValue() == ACCESS_OPERATION_STATUS.ACCESS_TAG_NON_SPECIFIC_ERROR.getValue())
                                tag.m_eOpStatus = ACCESS_OPERATION_STATUS.GetAccessOperationStatusValue(ACCESS_OPERATION_STATUS.ACCESS_TAG_NON_SPECIFIC_ERROR.getValue());

                            else if (tagcheck.getAccessOperationStatus().getValue() == ACCESS_OPERATION_STATUS.ACCESS_READER_NON_SPECIFIC_ERROR.getValue())
                                tag.m_eOpStatus = ACCESS_OPERATION_STATUS.GetAccessOperationStatusValue(ACCESS_OPERATION_STATUS.ACCESS_READER_NON_SPECIFIC_ERROR.getValue());

                            else if (tagcheck.getAccessOperationStatus().getValue() == ACCESS_OPERATION_STATUS.ACCESS_NO_RESPONSE_FROM_TAG.getValue())
                                tag.m_eOpStatus = ACCESS_OPERATION_STATUS.GetAccessOperationStatusValue(ACCESS_OPERATION_STATUS.ACCESS_NO_RESPONSE_FROM_TAG.getValue());

                            else if (tagcheck.getAccessOperationStatus().getValue() == ACCESS_OPERATION_STATUS.ACCESS_INSUFFICIENT_POWER.getValue())
                                tag.m_eOpStatus = ACCESS_OPERATION_STATUS.GetAccessOperationStatusValue(ACCESS_OPERATION_STATUS.ACCESS_INSUFFICIENT_POWER.getValue());

                            else if (tagcheck.getAccessOperationStatus().getValue() == ACCESS_OPERATION_STATUS.ACCESS_TAG_MEMORY_LOCKED_ERROR.getValue())
                                tag.m_eOpStatus = ACCESS_OPERATION_STATUS.GetAccessOperationStatusValue(ACCESS_OPERATION_STATUS.ACCESS_TAG_MEMORY_LOCKED_ERROR.getValue());

                            else if (tagcheck.getAccessOperationStatus().getValue() == ACCESS_OPERATION_STATUS.ACCESS_TAG_MEMORY_OVERRUN_ERROR.getValue())
                                tag.m_eOpStatus = ACCESS_OPERATION_STATUS.GetAccessOperationStatusValue(ACCESS_OPERATION_STATUS.ACCESS_TAG_MEMORY_OVERRUN_ERROR.getValue());

                            else if (tagcheck.getAccessOperationStatus().getValue() == ACCESS_OPERATION_STATUS.ACCESS_ZERO_KILL_PASSWORD_ERROR.getValue())
                                tag.m_eOpStatus = ACCESS_OPERATION_STATUS.GetAccessOperationStatusValue(ACCESS_OPERATION_STATUS.ACCESS_ZERO_KILL_PASSWORD_ERROR.getValue());

                        }

                    }
                    // The error code is copied for every tag, including those with no access
                    // operation.
                    tag.AccessOptErrorCode = tagcheck.AccessOptErrorCode;
                    // The array is sized to the list, so each input tag fills exactly one slot in
                    // order.
                    tags[i++] = tag;
                }//end of for loop

            } //end of if

        }//end of try

        catch (Exception ex) {
            // Only the exception text is logged. The stack trace is not kept.
            LOGGER.log(Level.WARNING, ex.toString());
        }

        return tags;
    }

    /**
     * Copies the next tag from the inventory operation into objTagData. Only fields whose bit is
     * set in the tag storage mask are written. Fields the mask or the switches below skip keep
     * whatever value objTagData already held, so a reused TagData can carry values from an earlier
     * tag.
     */
    public RFIDResults GetReadTag(TagData objTagData, boolean isUTCClockSupported) {
        TagData goliTag = ngeApi.getInventoryOperation().GetTagData();
        try {
            if (goliTag == null) {
                // Returned before the try, so a missing tag is never logged as an error.
                return RFIDResults.RFID_NO_READ_TAGS;
            }
            if (objTagData == null)
                objTagData = new TagData();
            short fields = 0;
            TagStorageSettings ts = new TagStorageSettings();
            this.RFID_GetTagStorageSettings(ts);
            // The mask comes from ngeAdapter_TagStorageSettings, not from the local object just
            // passed to RFID_GetTagStorageSettings. When that field is null, fields stays 0 and
            // only the unconditional values are copied: tag ID, brand data, memory bank data,
            // bank, opcode, status and error code.
            ts = this.ngeAdapter_TagStorageSettings;
            if (ts != null) {
                fields = (short) ts.getTag_field().getValue();
            }
            objTagData.m_sTagID = goliTag.getTagID();
            // Phase is copied only when the reader reports phase support and the mask asks for it.
            if (rfidGlobalData.readerCapabilities.getIsTagPhaseReportingSupported()
                    && (fields & (short) TAG_FIELD.PHASE_INFO.getValue()) != 0) {
                objTagData.m_PhaseInfo = goliTag.getM_PhaseInfo();
            }

            // Brand fields follow the global brand-check flag, not the storage mask.
            if (rfidGlobalData.IsBrandIDCheckEnable) {
                objTagData.m_brandValid = goliTag.getM_brandValid();
                objTagData.m_brandIDStatus = goliTag.m_brandIDStatus;
            }
            if ((fields & (short) TAG_FIELD.ANTENNA_ID.getValue()) != 0) {
                objTagData.m_AntennaID = GetMappedAntenna(goliTag.getAntennaID());
            }
            // PC and CRC are copied together when either bit is set.
            if ((fields & (short) TAG_FIELD.PC.getValue()) != 0 || (fields & (short) TAG_FIELD.CRC.getValue()) != 0) {
                objTagData.m_PC = goliTag.getPC();
                objTagData.m_CRC = goliTag.getCRC();
            }
            if ((fields & (short) TAG_FIELD.CHANNEL_INDEX.getValue()) != 0) {
                objTagData.m_ChannelIndex = goliTag.getChannelIndex();
            }
            if ((fields & (short) TAG_FIELD.PEAK_RSSI.getValue()) != 0) {
                objTagData.m_PeakRSSI = goliTag.getPeakRSSI();
            }
            if ((fields & (short) TAG_FIELD.FIRST_SEEN_TIME_STAMP.getValue()) != 0) {
                if (!isUTCClockSupported) {
                    // Without a UTC clock the host's current time stands in for the time the tag
                    // was seen.
                    Calendar todayDate = Calendar.getInstance();
                    // Calendar.MONTH is zero-based and is passed through unchanged, so January
                    // arrives as 0. DAY_OF_WEEK runs from 1 for Sunday to 7.
                    objTagData.SeenTime.getUTCTime().setFirstSeenTimeStamp((short) todayDate.get(Calendar.YEAR),
                            (short) todayDate.get(Calendar.MONTH), (short) todayDate.get(Calendar.DATE), (short) todayDate.get(Calendar.DAY_OF_WEEK),
                            (short) todayDate.get(Calendar.HOUR_OF_DAY), (short) todayDate.get(Calendar.MINUTE),
                            (short) todayDate.get(Calendar.SECOND), (short) todayDate.get(Calendar.MILLISECOND));
                    objTagData.SeenTime.getUpTime().m_FirstSeenTimeStamp = todayDate.getTimeInMillis();
                } else {
                    // With a UTC clock the stamp is built from the date field rather than the host
                    // clock. Calendar.setTime throws on a null date, which the catch below turns
                    // into RFID_API_UNKNOWN_ERROR.
                    Calendar todayDate = Calendar.getInstance();
                    todayDate.setTime(date);

                    objTagData.SeenTime.getUTCTime().setFirstSeenTimeStamp((short) todayDate.get(Calendar.YEAR),
                            (short) todayDate.get(Calendar.MONTH), (short) todayDate.get(Calendar.DATE), (short) todayDate.get(Calendar.DAY_OF_WEEK),
                            (short) todayDate.get(Calendar.HOUR_OF_DAY), (short) todayDate.get(Calendar.MINUTE),
                            (short) todayDate.get(Calendar.SECOND), (short) todayDate.get(Calendar.MILLISECOND));
                    objTagData.SeenTime.getUpTime().m_FirstSeenTimeStamp = todayDate.getTimeInMillis();
                }
            }
            if ((fields & (short) TAG_FIELD.LAST_SEEN_TIME_STAMP.getValue()) != 0) {
                if (!isUTCClockSupported) {
                    Calendar todayDate = Calendar.getInstance();
                    objTagData.SeenTime.getUTCTime().setLastSeenTimeStamp((short) todayDate.get(Calendar.YEAR),
                            (short) todayDate.get(Calendar.MONTH), (short) todayDate.get(Calendar.DATE), (short) todayDate.get(Calendar.DAY_OF_WEEK),
                            (short) todayDate.get(Calendar.HOUR_OF_DAY), (short) todayDate.get(Calendar.MINUTE),
                            (short) todayDate.get(Calendar.SECOND), (short) todayDate.get(Calendar.MILLISECOND));
                    objTagData.SeenTime.getUpTime().m_FirstSeenTimeStamp = todayDate.getTimeInMillis();
                } else {
                    Calendar todayDate = Calendar.getInstance();
                    todayDate.setTime(date);

                    objTagData.SeenTime.getUTCTime().setLastSeenTimeStamp((short) todayDate.get(Calendar.YEAR),
                            (short) todayDate.get(Calendar.MONTH), (short) todayDate.get(Calendar.DATE), (short) todayDate.get(Calendar.DAY_OF_WEEK),
                            (short) todayDate.get(Calendar.HOUR_OF_DAY), (short) todayDate.get(Calendar.MINUTE),
                            (short) todayDate.get(Calendar.SECOND), (short) todayDate.get(Calendar.MILLISECOND));
                    objTagData.SeenTime.getUpTime().m_FirstSeenTimeStamp = todayDate.getTimeInMillis();
                }
            }
            if ((fields & (short) TAG_FIELD.TAG_SEEN_COUNT.getValue()) != 0) {
                objTagData.m_TagSeenCount = goliTag.getTagSeenCount();
            }
            objTagData.m_MemoryBankData = goliTag.getMemoryBankData();
            if ((fields & (short) TAG_FIELD.XPC.getValue()) != 0) {
                objTagData.m_XPC = goliTag.getXPCW1();
            }
            if (goliTag.getMemoryBank() != null) {
                // Raw values 0 to 3 map to reserved, EPC, TID and user. Any other value leaves
                // m_eMemoryBank unchanged.
                switch (goliTag.getMemoryBank().getValue()) {
                    case 0:
                        objTagData.m_eMemoryBank = MEMORY_BANK.GetMemoryBankValue(MEMORY_BANK.MEMORY_BANK_RESERVED.getValue());
                        break;
                    case 1:
                        objTagData.m_eMemoryBank = MEMORY_BANK.GetMemoryBankValue(MEMORY_BANK.MEMORY_BANK_EPC.getValue());
                        break;
                    case 2:
                        objTagData.m_eMemoryBank = MEMORY_BANK.GetMemoryBankValue(MEMORY_BANK.MEMORY_BANK_TID.getValue());
                        break;
                    case 3:
                        objTagData.m_eMemoryBank = MEMORY_BANK.GetMemoryBankValue(MEMORY_BANK.MEMORY_BANK_USER.getValue());
                        break;
                    default:
                        break;
                }
            }
            if (goliTag.getOpCode() != null) {
                // Raw codes without a case, such as 6, leave m_eOpCode unchanged.
                switch (goliTag.getOpCode().getValue()) {
                    case 0:
                        objTagData.m_eOpCode = ACCESS_OPERATION_CODE
                                .GetAccessOperationCodeValue(ACCESS_OPERATION_CODE.ACCESS_OPERATION_READ.getValue());
                        break;
                    case 1:
                        objTagData.m_eOpCode = ACCESS_OPERATION_CODE
                                .GetAccessOperationCodeValue(ACCESS_OPERATION_CODE.ACCESS_OPERATION_WRITE.getValue());
                        break;
                    case 2:
                        objTagData.m_eOpCode = ACCESS_OPERATION_CODE
                                .GetAccessOperationCodeValue(ACCESS_OPERATION_CODE.ACCESS_OPERATION_LOCK.getValue());
                        break;
                    case 3:
                        objTagData.m_eOpCode = ACCESS_OPERATION_CODE
                                .GetAccessOperationCodeValue(ACCESS_OPERATION_CODE.ACCESS_OPERATION_KILL.getValue());
                        break;
                    case 4:
                        objTagData.m_eOpCode = ACCESS_OPERATION_CODE
                                .GetAccessOperationCodeValue(ACCESS_OPERATION_CODE.ACCESS_OPERATION_BLOCK_WRITE.getValue());
                        break;
                    case 5:
                        objTagData.m_eOpCode = ACCESS_OPERATION_CODE
                                .GetAccessOperationCodeValue(ACCESS_OPERATION_CODE.ACCESS_OPERATION_BLOCK_ERASE.getValue());
                        break;
                    case 7:
                        objTagData.m_eOpCode = ACCESS_OPERATION_CODE
                                .GetAccessOperationCodeValue(ACCESS_OPERATION_CODE.ACCESS_OPERATION_BLOCK_PERMALOCK.getValue());
                        break;

                    // The QT codes also attach the tag's control data inside a new
                    // AccessOperationResult, replacing any result objTagData held before.
                    case 20:
                        objTagData.m_eOpCode = ACCESS_OPERATION_CODE
                                .GetAccessOperationCodeValue(ACCESS_OPERATION_CODE.ACCESS_OPERATION_IMPINJ_QT_WRITE.getValue());
                        objTagData.AccessOperationResult = new AccessOperationResult();
                        objTagData.AccessOperationResult.ImpinjQTData = new ImpinjQTData();
                        objTagData.AccessOperationResult.ImpinjQTData.m_QTControlData = goliTag.getTagControlData();
                        break;
                    case 21:
                        objTagData.m_eOpCode = ACCESS_OPERATION_CODE
                                .GetAccessOperationCodeValue(ACCESS_OPERATION_CODE.ACCESS_OPERATION_IMPINJ_QT_READ.getValue());
                        objTagData.AccessOperationResult = new AccessOperationResult();
                        objTagData.AccessOperationResult.ImpinjQTData = new ImpinjQTData();
                        objTagData.AccessOperationResult.ImpinjQTData.m_QTControlData = goliTag.getTagControlData();
                        break;
                    default:
                        break;
                }
            }

            if (goliTag.getAccessOperationStatus() != null) {
                // A status that matches none of these branches leaves m_eOpStatus unchanged.
                if (goliTag.getAccessOperationStatus().getValue() == ACCESS_OPERATION_STATUS.ACCESS_SUCCESS.getValue()) {
                    objTagData.m_eOpStatus = ACCESS_OPERATION_STATUS
                            .GetAccessOperationStatusValue(ACCESS_OPERATION_STATUS.ACCESS_SUCCESS.getValue());
                } else if (goliTag.getAccessOperationStatus()
                        .getValue() == ACCESS_OPERATION_STATUS.ACCESS_TAG_NON_SPECIFIC_ERROR.getValue()) {
                    objTagData.m_eOpStatus = ACCESS_OPERATION_STATUS
                            .GetAccessOperationStatusValue(ACCESS_OPERATION_STATUS.ACCESS_TAG_NON_SPECIFIC_ERROR.getValue());
                } else if (goliTag.getAccessOperationStatus()
                        .getValue() == ACCESS_OPERATION_STATUS.ACCESS_READER_NON_SPECIFIC_ERROR.getValue()) {
                    objTagData.m_eOpStatus = ACCESS_OPERATION_STATUS.GetAccessOperationStatusValue(
                            ACCESS_OPERATION_STATUS.ACCESS_READER_NON_SPECIFIC_ERROR.getValue());
                } else if (goliTag.getAccessOperationStatus()
                        .getValue() == ACCESS_OPERATION_STATUS.ACCESS_NO_RESPONSE_FROM_TAG.getValue()) {
                    objTagData.m_eOpStatus = ACCESS_OPERATION_STATUS
                            .GetAccessOperationStatusValue(ACCESS_OPERATION_STATUS.ACCESS_NO_RESPONSE_FROM_TAG.getValue());
                } else if (goliTag.getAccessOperationStatus()
                        .getValue() == ACCESS_OPERATION_STATUS.ACCESS_INSUFFICIENT_POWER.getValue()) {
                    objTagData.m_eOpStatus = ACCESS_OPERATION_STATUS
                            .GetAccessOperationStatusValue(ACCESS_OPERATION_STATUS.ACCESS_INSUFFICIENT_POWER.getValue());
                } else if (goliTag.getAccessOperationStatus()
                        .getValue() == ACCESS_OPERATION_STATUS.ACCESS_TAG_MEMORY_LOCKED_ERROR.getValue()) {
                    objTagData.m_eOpStatus = ACCESS_OPERATION_STATUS
                            .GetAccessOperationStatusValue(ACCESS_OPERATION_STATUS.ACCESS_TAG_MEMORY_LOCKED_ERROR.getValue());
                } else if (goliTag.getAccessOperationStatus()
                        .getValue() == ACCESS_OPERATION_STATUS.ACCESS_TAG_MEMORY_OVERRUN_ERROR.getValue()) {
                    objTagData.m_eOpStatus = ACCESS_OPERATION_STATUS
                            .GetAccessOperationStatusValue(ACCESS_OPERATION_STATUS.ACCESS_TAG_MEMORY_OVERRUN_ERROR.getValue());
                } else if (goliTag.getAccessOperationStatus()
                        .getValue() == ACCESS_OPERATION_STATUS.ACCESS_ZERO_KILL_PASSWORD_ERROR.getValue()) {
                    objTagData.m_eOpStatus = ACCESS_OPERATION_STATUS
                            .GetAccessOperationStatusValue(ACCESS_OPERATION_STATUS.ACCESS_ZERO_KILL_PASSWORD_ERROR.getValue());
                }
            }
            objTagData.AccessOptErrorCode = goliTag.AccessOptErrorCode;
        } catch (Exception ex) {
            LOGGER.log(java.util.logging.Level.WARNING, ex.toString());
            return RFIDResults.RFID_API_UNKNOWN_ERROR;
        }
        return RFIDResults.RFID_API_SUCCESS;
    }

    protected RFIDResults RFID_DeletePreFilter(short antennaID, int FilterIndex) {
        RFIDResults rfidStatus = RFIDResults.RFID_API_SUCCESS;
        rfidStatus = rfidGlobalData.DeletePrefilters(antennaID, FilterIndex);
        return rfidStatus;
    }

    protected RFIDResults RFID_DeleteAllPreFilters() {
        RFIDResults rfidStatus = RFIDResults.RFID_API_SUCCESS;
        try {

            // A new list replaces the old one instead of clearing it, so anything still holding
            // the old list keeps its filters.
            List<TreeMap<Integer, PRE_FILTER>> newList = new ArrayList<>();

            rfidGlobalData.setPreFilterList(newList);

            // Adds one empty map per antenna: antenna 1 sits at index 0 and antenna N at index
            // N-1. A count of 0 or less leaves the list empty.
            for (short i = 1; i <= maxNumberofAntennas; i++) {
                rfidGlobalData.getPreFilterList().add(new TreeMap<Integer, PRE_FILTER>());
            }
        } catch (Exception ex) {
            LOGGER.log(java.util.logging.Level.WARNING, "Error in deleting all pre-existing prefilters: " + ex.getMessage());
            rfidStatus = RFIDResults.RFID_API_PARAM_ERROR;
        }
        return rfidStatus;
    }

    public RFIDResults RFID_AddPreFilter(short antennaID, PRE_FILTER preFilter, int[] FilterIndex) {
        RFIDResults rfidStatus = RFIDResults.RFID_API_SUCCESS;
        if (preFilter == null) {
            rfidStatus = RFIDResults.RFID_API_PARAM_ERROR;
            // The field records the last filter attempted even when the call is rejected, so here
            // it becomes null.
            ngeAdapter_preFilter_AddPreFilter = preFilter;
            return rfidStatus;
        }
        // A pattern length with no pattern is rejected. A bit count of 0 with a null pattern is
        // accepted.
        if (preFilter.tagPatternBitCount != 0 && (preFilter.tagPattern == null)) {
            rfidStatus = RFIDResults.RFID_API_PARAM_ERROR;
            ngeAdapter_preFilter_AddPreFilter = preFilter;
            return rfidStatus;
        }
        rfidStatus = rfidGlobalData.AddPrefilter(antennaID, preFilter);
        ngeAdapter_preFilter_AddPreFilter = preFilter;
        // Read after AddPrefilter and written whatever status it returned. FilterIndex must have
        // at least one element; a null or empty array throws out of this method uncaught.
        FilterIndex[0] = preFilter.m_nFilterIndex;
        return rfidStatus;
    }

    /**
     * Returns false when RF time exceeds half the loop time. For example, 200 of 500 ms gives 0.4
     * and is valid, 300 of 500 gives 0.6 and is not, and exactly 0.5 is valid.
     */
    public static boolean checkDutyCycleValid(long rfTimeMillis, long loopTimeMillis) {
        long rfBurstTimeNs = TimeUnit.MILLISECONDS.toNanos(rfTimeMillis);
        long loopingTimeNs = TimeUnit.MILLISECONDS.toNanos(loopTimeMillis);

        // Converting both values to nanoseconds leaves the ratio unchanged. A loop time of 0 gives
        // Infinity, which is invalid, when RF time is positive, and NaN when both are 0. NaN > .5
        // is false, so that case passes as valid.
        double actualDutyCycle = ((double) rfBurstTimeNs) / loopingTimeNs;

        if (actualDutyCycle > .5) {
            return false;
        }
        return true;
    }
    boolean setTargetFromFilter = true;
    protected Antennas.SingulationControl ngeAdapter_ConfigSelectFilters_singulationControl;

    public void performSmartInventoryCycle()
    {

        // The wait is the period minus the time already spent since loopStart, never less than 50
        // ms. Example: loopTime 500, elapsed 120 gives 380; elapsed 480 or 700 gives 50.
        lastLoopTime = SystemClock.elapsedRealtime() - loopStart;
        long nextDelay = loopTime - lastLoopTime;
        SystemClock.sleep(Math.max(50, nextDelay));

        // isPeriodic can have been cleared during the sleep. The reader is then woken but not
        // restarted.
        if (!isPeriodic)
        {
            LOGGER.log(Level.INFO, String.format("******************* SMART PERIODIC INVENTORY CYCLE EXIT") );
            if (null!=ngeApi) {
                ngeApi.wakeUp(0);
            }
            return;
        }
        else
        {
            // loopStart is taken before the radio restarts, so the next cycle's delay is measured
            // from this start.
            loopStart = SystemClock.elapsedRealtime();
            long error = 0;
            if (null!=ngeApi) {
                ngeApi.wakeUp(0);
                SystemClock.sleep(50);

                // Up to three attempts. Each failure resets the reader with a 2 s pause and wakes
                // it again. The third failure clears periodic mode and disconnects. A cleared
                // isPeriodic ends the retries early.
                while (error < 3) {
                    if (sleepAfterStart(true)==RFIDResults.RFID_API_SUCCESS) {
                        LOGGER.log(Level.INFO, "Sleep after start success");
                        error = 0;
                        break;
                    }
                    if (!isPeriodic) {
                        break;
                    }
                    LOGGER.log(Level.WARNING, "Error setting sleep after start, trying to reset and wake-up " + error + " times.");
                    try {
                        LOGGER.log(Level.INFO, "Reader Reset started");
                        API3TransportWrapper.performReaderAction(0);
                        Thread.sleep(2000);
                        API3TransportWrapper.performReaderAction(1);
                        LOGGER.log(Level.INFO, "Reader Reset ended");
                    } catch (InterruptedException e) {
                        LOGGER.log(Level.WARNING, "Reader Reset failed: " + e.getMessage());
                    }
                    // ngeApi is checked again after the reset. If it is null the cycle ends
                    // without waking.
                    if (null==ngeApi) {
                        return;
                    }
                    ngeApi.wakeUp(0);
                    error++;
                    if (error >= 3) {
                        LOGGER.log(Level.WARNING, "<<<< Error setting sleep after start");
                        isPeriodic = false;
                        ngeApi.NGE_Disconnect();
                        ngeApi.wakeUp(0);
                        return;
                    }
                }

                // isPeriodic is checked again so a stop during the retries does not start the
                // radio. A non-success status ends the cycle with no further action.
                try {
                    if (isPeriodic) {
                        if (ngeApi.NGE_start() == NGE_API_STATUS.NGE_API_STATUS_SUCCESS) {
                            return;
                        }
                    }
                } catch (Exception e) {
                    LOGGER.log(Level.WARNING, "<<<< Start failed: " + e.getMessage());
                    ngeApi.wakeUp(0);
                    return;
                }
            }
        }
    }

    /**
     * Channel frequencies are copied as strings into channels, and periodic mode is set before the
     * first start.
     */
    public void StartPeriodicInvThread(boolean isPeriodicInv, PostFilter postFilterInfo,
                                       TriggerInfo triggerInfo, AntennaInfo antennaInfo)
    {
        LOGGER.log(Level.INFO,"Periodic Inventory Thread");
        List<String> convertedListOfChannels = new ArrayList<>();
        for(int Val: frequenciesOfChannels)
        {
            convertedListOfChannels.add(String.valueOf(Val));
        }
        channels = convertedListOfChannels;
        isPeriodic = true;
        API3TransportWrapper.performReaderAction(5);
        ngeApi.setInventoryStatus(true);
        LOGGER.log(Level.INFO, "INVENTORY_BEGIN.");
        periodicInventory(isPeriodicInv,postFilterInfo,triggerInfo,antennaInfo);
    }

    public void periodicInventory(boolean isPeriodicInv,PostFilter postFilterInfo,
                                  TriggerInfo triggerInfo, AntennaInfo antennaInfo) {

        isPeriodic = isPeriodicInv;
        count = 0;
        long error = 0;
        loopStart = SystemClock.elapsedRealtime();
        LOGGER.log(Level.INFO,"******************* PERIODIC LOOP *****************, Inv Time: " + waitBeforeStop + "ms, Loop Time: " + waitBeforeStart + "ms");
            if(isPeriodic) {
                long t = SystemClock.elapsedRealtime();
                ngeApi.wakeUp(0);
                // A failed sleepAfterStart still goes on to NGE_start here.
                if (sleepAfterStart(true) != RFIDResults.RFID_API_SUCCESS) {
                    error++;
                    if (error > 3) {
                        LOGGER.log(Level.WARNING, "<<<< Error setting sleep after start");
                        isPeriodic = false;
                        ngeApi.setInventoryStatus(false);
                        ngeApi.NGE_Disconnect();
                        return;
                    }
                } else {
                    error = 0;
                }

                try {
                    if (ngeApi.NGE_start() == NGE_API_STATUS.NGE_API_STATUS_SUCCESS) {
                        LOGGER.log(Level.INFO, "<<<< Start ends: " + (SystemClock.elapsedRealtime() - t));
                    } else {
                        LOGGER.log(Level.WARNING, "<<<< Start failed");
                    }
                } catch (Exception e) {
                    LOGGER.log(Level.WARNING, "<<<< Start failed: " + e.getMessage());
                    return;
                }

                // The start event is queued whenever NGE_start does not throw, even if it returned
                // a failure status.
                StatusEventData statusEventData1 = new StatusEventData();
                statusEventData1.setStatusEventType(STATUS_EVENT_TYPE.INVENTORY_START_EVENT);
                StatusEvents statusEvents1 = new StatusEvents(this);
                statusEvents1.setStatusEventData(statusEventData1);
                eventsQueue.add(new NGEEvents(NGE_EVENT_TYPE.INVENTORY_START_EVENT, statusEvents1));

        }
    }

    /**
     * isPeriodic ends up false unless wakeUp throws. In that case it keeps the passed value.
     * Exceptions are dropped.
     */
    public void stopPeriodicInventory(boolean isPeriodicInv) {
        isPeriodic = isPeriodicInv;
        count = 0;
        loopStart = 0;
        lastLoopTime = 0;
        try {
            ngeApi.wakeUp(0);
            isPeriodic = false;
        } catch (Exception e) {
        }
    }

    /**
     * Configures the reader for a smart periodic inventory and starts it.
     *
     * @param postFilterInfo post filter, may be null
     * @param triggerInfo start/stop/report triggers
     * @param antennaInfo antennas to use, or null for all supported antennas
     * @return RFIDResults
     * @throws Exception if the reader is not connected
     */
    public RFIDResults PerformSmartInventory(PostFilter postFilterInfo, TriggerInfo triggerInfo,
                                             AntennaInfo antennaInfo) throws Exception {
        if (isPeriodic || ngeApi.getInventoryOperation().isInventoryOperation()) {
            return RFIDResults.RFID_INVENTORY_IN_PROGRESS;
        }

        // A missing or zero region value means the region is unset.
        if (rfidGlobalData.getUserNVM() == null || rfidGlobalData.getUserNVM().value == 0) {
            LOGGER.log(Level.INFO, "Failed to start inventory.Reader region is not set");
            return RFIDResults.RFID_READER_REGION_NOT_CONFIGURED;
        }

        if (triggerInfo == null || triggerInfo.StartTrigger == null || triggerInfo.StopTrigger == null) {
            return RFIDResults.RFID_READER_TriggerInfo_NOT_CONFIGURED;
        }

        if (triggerInfo != null) {
            UpdateRadioStartTrigger(triggerInfo.StartTrigger);
            UpdateRadioStopTrigger(triggerInfo.StopTrigger);
        }

        // Only a smart periodic start paired with a duration stop is supported; everything else
        // returns RFID_CAP_NOT_SUPPORTED.
        if (triggerInfo.StartTrigger.getTriggerType() == START_TRIGGER_TYPE.START_TRIGGER_TYPE_SMART_PERIODIC_INVENTORY) {
            if (triggerInfo.StopTrigger.getTriggerType() == STOP_TRIGGER_TYPE.STOP_TRIGGER_TYPE_DURATION) {
                rfTime = (triggerInfo.StopTrigger.getDurationMilliSeconds());
                loopTime = (triggerInfo.StartTrigger.Periodic.getPeriod());

                // The range check uses the caller's values before any per-antenna scaling. The
                // scaled values are only checked by checkDutyCycleValid.
                if (rfTime < RFTIME_MIN_VALUE || rfTime > RFTIME_MAX_VALUE ||
                        loopTime < LOOP_TIME_MIN_VALUE || loopTime > LOOP_TIME_MAX_VALUE) {
                    return RFIDResults.RFID_INVENTORY_DUTY_CYCLE_API_PARAM_OUT_OF_RANGE;
                }
                // scale the timings so every antenna gets enough RF time
                if(antennaInfo!=null && antennaInfo.getAntennaID().length>=2 && rfTime < MIN_RFTIME_REQUIRED * antennaInfo.getAntennaID().length)
                {
                    rfTime = rfTime * antennaInfo.getAntennaID().length;
                    loopTime = loopTime * antennaInfo.getAntennaID().length;
                    triggerInfo.StopTrigger.setDurationMilliSeconds((int)rfTime);
                    triggerInfo.StartTrigger.Periodic.setPeriod((int)loopTime);
                }
                if (!checkDutyCycleValid(rfTime, loopTime)) {
                    return RFIDResults.RFID_INVENTORY_DUTY_CYCLE_OUT_OF_RANGE;
                }

                SystemClock.elapsedRealtime();

                // waitBeforeStart holds the loop period and waitBeforeStop the RF time.
                waitBeforeStart = loopTime;
                waitBeforeStop = rfTime;
                // Parameter problems come back as result codes; only a lost connection throws.
                if (rfidConnectionState != RfidConnectionState.CONNECTED)
                    throw new Exception("Connection lost due to device disconnection!");
                ngeApi.getInventoryOperation().setIsGpiStart(false);

                RFIDResults results = RFIDResults.RFID_API_SUCCESS;
                long lAccessOpBitMask = 0;
                int nilFilterParamIndex = 1;
                setTargetFromFilter = false;

                // Returning here leaves setIsGpiStart(false) and the stored timings already
                // applied.
                if (ngeApi.getInventoryOperation().IsAccessOperation)
                    return RFIDResults.RFID_ACCESS_IN_PROGRESS;

                if(!rfidGlobalData.IsBrandIDCheckEnable)
                    ngeApi.DisableSelectParams();

                // Trigger info is stored globally only when valid. On failure all radio
                // configuration is skipped and the validation result is returned.
                if (triggerInfo != null) {
                    results = ValidateTriggers(triggerInfo);
                    if (results == RFIDResults.RFID_API_SUCCESS) {
                        rfidGlobalData.setTriggerInfo(triggerInfo);
                    }
                }

                // With a post filter, its bit mask is passed to every antenna's configuration.
                if (postFilterInfo != null) {
                    ngeApi.getInventoryOperation().IsPostFilterEnabled = true;
                    lAccessOpBitMask = ConfigurePostFilter(postFilterInfo);
                    ngeApi.getInventoryOperation().AccessOperationType = 1;
                } else {
                    ngeApi.getInventoryOperation().IsPostFilterEnabled = false;
                    ngeApi.getInventoryOperation().AccessOperationType = 0;
                }

                if (results == RFIDResults.RFID_API_SUCCESS) {
                    // Disable OLIOS if enabled
                    ngeApi.DisableOlios();
                    ngeApi.DisableInvHandler();

                    // nilFilterParamIndex is carried from antenna to antenna through
                    // ngeAdapter_ConfigSelectFilters_filterParamIndex, so each antenna's select
                    // filters follow on from the previous one's. In this branch the singulation
                    // control left by ConfigSelectFilters replaces the local one.
                    if (antennaInfo != null) {
                        for (short nantEnabled : antennaInfo.getAntennaID()) {
                            new Antennas(0, rfidGlobalData.readerCapabilities.m_nNumAntennaSupported);
                            Antennas.SingulationControl singulationControl = new Antennas.SingulationControl();
                            short invParamsIndex = 0;
                            rfidGlobalData.getSingulationControl(nantEnabled, singulationControl);
                            // call config select
                            int selectOpsBitMask = 0;
                            if(!rfidGlobalData.IsBrandIDCheckEnable)
                            {
                                selectOpsBitMask = ConfigSelectFilters(nantEnabled, nilFilterParamIndex, singulationControl);
                                nilFilterParamIndex = ngeAdapter_ConfigSelectFilters_filterParamIndex;
                                singulationControl = ngeAdapter_ConfigSelectFilters_singulationControl;
                            }
                            else
                            {
                                // With the brand ID check on, select filters are not configured
                                // and the mask is fixed at 1.
                                selectOpsBitMask = 1;
                            }
                            invParamsIndex = UpdateConfigQueryParams(nantEnabled, singulationControl);
                            UpdateAntennaConfig(nantEnabled, invParamsIndex, singulationControl.Action.getInventoryState(), selectOpsBitMask, lAccessOpBitMask, antennaInfo.getAntennaID().length);
                        }
                    } else {
                        // Antenna IDs run from 1 to the supported count inclusive. The locally
                        // read singulation control is kept here, and 0 is passed as the antenna
                        // count.
                        for (short nantEnabled = 1; nantEnabled <= rfidGlobalData.readerCapabilities.getNumAntennaSupported(); nantEnabled++) {
                            new Antennas(0, rfidGlobalData.readerCapabilities.m_nNumAntennaSupported);
                            Antennas.SingulationControl singulationControl = new Antennas.SingulationControl();
                            rfidGlobalData.getSingulationControl(nantEnabled, singulationControl);
                            // call config select
                            int selectOpsBitMask = 0;
                            if(!rfidGlobalData.IsBrandIDCheckEnable)
                            {
                                selectOpsBitMask = ConfigSelectFilters(nantEnabled, nilFilterParamIndex, singulationControl);
                                nilFilterParamIndex = ngeAdapter_ConfigSelectFilters_filterParamIndex;
                            }
                            else
                            {
                                selectOpsBitMask = 1;
                            }
                            short invParamsIndex = UpdateConfigQueryParams(nantEnabled, singulationControl);
                            UpdateAntennaConfig(nantEnabled, invParamsIndex, singulationControl.Action.getInventoryState(), selectOpsBitMask, lAccessOpBitMask, 0);
                        }
                    }
                    // An OperationFailureException is ignored. Any other exception falls back to a
                    // different packet type.
                    try
                    {
                        PACKET_TYPE_ENABLE_s packetTypeEnable = new PACKET_TYPE_ENABLE_s();
                        packetTypeEnable.enable = 1;
                        packetTypeEnable.packetRespType = 5;
                        ngeApi.NGE_setParam((short) Params.BIN_PARAM_PACKET_TYPE_ENABLE, packetTypeEnable);
                        if(rfidGlobalData.IsBrandIDCheckEnable)
                            ngeApi.NGE_setParam((short) 9,(int)304753);
                        else
                            ngeApi.NGE_setParam((short) 9, (int) 42609);
                    }
                    catch(OperationFailureException ex)
                    {
                    }
                    catch(Exception ex)
                    {
                        PACKET_TYPE_ENABLE_s packetTypeEnable = new PACKET_TYPE_ENABLE_s();
                        packetTypeEnable.enable = 1;
                        packetTypeEnable.packetRespType = 8;
                        ngeApi.NGE_setParam((short) Params.BIN_PARAM_PACKET_TYPE_ENABLE, packetTypeEnable);
                    }

                    // The post filter needs its own packet type, set after the general one.
                    if (ngeApi.getInventoryOperation().IsPostFilterEnabled) {
                        PACKET_TYPE_ENABLE_s packetTypeEnable = new PACKET_TYPE_ENABLE_s();
                        packetTypeEnable.enable = 1;
                        packetTypeEnable.packetRespType = 0x30C;
                        ngeApi.NGE_setParam((short) Params.BIN_PARAM_PACKET_TYPE_ENABLE, packetTypeEnable);
                    }
                    // Report and stop triggers are read back from the stored trigger info. Any
                    // failure returns that result without starting the loop.
                    results = UpdateReportTrigger(rfidGlobalData.getTriggerInfo().ReportTriggers);
                    if (results == RFIDResults.RFID_API_SUCCESS) {
                        results = UpdateRadioStopTrigger(rfidGlobalData.getTriggerInfo().StopTrigger);
                        if (results == RFIDResults.RFID_API_SUCCESS) {

                            // A failed database reset is only logged, and inventory still starts.
                            if (uniqueTagReport) {
                                try {
                                    ngeApi.NGE_resetDb();
                                } catch (Exception ex) {
                                    LOGGER.log(Level.WARNING, "Error in resetting the DB " + ex.getMessage());
                                }
                            }
                            // This is set before the loop starts, so a second call returns
                            // RFID_INVENTORY_IN_PROGRESS.
                            ngeApi.getInventoryOperation().IsInventoryOperation = true;
                            LOGGER.log(Level.INFO, "Periodic Inventory enabled");
                            StartPeriodicInvThread(true, postFilterInfo, triggerInfo, antennaInfo);
                            results = RFIDResults.RFID_API_SUCCESS;
                        }
                    }
                }
                return results;
            } else {
                return RFIDResults.RFID_CAP_NOT_SUPPORTED;
            }
        } else {
            return RFIDResults.RFID_CAP_NOT_SUPPORTED;
        }
    }

    /**
     * The stop event is queued before NGE_start, so it is queued even if the start throws.
     */
    public void performInvByHHTrigger() {
        try {
            StatusEventData statusEventData = new StatusEventData();
            statusEventData.setStatusEventType(STATUS_EVENT_TYPE.INVENTORY_STOP_EVENT);
            StatusEvents statusEvents = new StatusEvents(this);
            statusEvents.setStatusEventData(statusEventData);
            eventsQueue.add(new NGEEvents(NGE_EVENT_TYPE.INVENTORY_STOP_EVENT,statusEvents));
            ngeApi.NGE_start();
        } catch (Exception e) {
            LOGGER.log(Level.INFO, "Inventory Start exception " + e.getMessage());
        }
    }
    /**
     * Builds the access criteria from optional patterns A and B and sends it. It also prepares the
     * RSSI range filter that Start sends later. It returns 0 when no pattern is given, and bit 0
     * of the mask when one is. Any exception ends processing and returns the mask computed so far.
     */
    private long ConfigurePostFilter(PostFilter PostFilterInfo) {
        RFIDResults nResult = RFIDResults.RFID_API_SUCCESS;
        int nAccessCriteriaId = 0;
        long nAccessBitMask = 0;

        try {
            AccessCriteria accessCriteriaParam = null;
            accessCriteriaParam = new AccessCriteria();
            accessCriteriaParam.Enabled = 1;

            byte[] tempByteArray = {0x0, 0x0}; // by default Mask and BitPattern is zero

            if (PostFilterInfo != null) {
                if (PostFilterInfo.TagPatternA != null) {
                    nAccessCriteriaId = 1;

                    accessCriteriaParam.Filter1 = new CriteriaFilter();
                    accessCriteriaParam.Filter1.Membank = (byte) PostFilterInfo.TagPatternA.getMemoryBank().getValue();
                    if (PostFilterInfo.TagPatternA.getTagPattern() != null && PostFilterInfo.TagPatternA.getTagPattern().length > 0) {
                        // The pattern length in bytes becomes a word count. A 6-byte pattern gives
                        // 3 words. An odd length rounds down, so 5 bytes give 2 words.
                        accessCriteriaParam.Filter1.WordCount = (byte) (PostFilterInfo.TagPatternA.getTagPattern().length / 2); // 1 == word equivalent
                    } else {
                        // With no pattern, one word is counted, matching the single zero word
                        // built from tempByteArray below.
                        accessCriteriaParam.Filter1.WordCount = 1;
                    }
                    // The bit offset becomes a word pointer. 32 bits gives byte 4, which is word
                    // 2. Offsets that are not a multiple of 16 round down, so 20 bits gives word
                    // 1.
                    accessCriteriaParam.Filter1.WordPointer = (short) ((PostFilterInfo.TagPatternA.getBitOffset() / 8) / 2); // to get word equivalent
                    // Filter1 is a match for A, A_AND_B and A_AND_NOTB. Every other match pattern
                    // makes it a non-match.
                    if ((PostFilterInfo.getPostFilterMatchPattern() == FILTER_MATCH_PATTERN.A) ||
                            (PostFilterInfo.getPostFilterMatchPattern() == FILTER_MATCH_PATTERN.A_AND_B) ||
                            (PostFilterInfo.getPostFilterMatchPattern() == FILTER_MATCH_PATTERN.A_AND_NOTB)) {
                        accessCriteriaParam.Filter1.Match_NonMatch = 1;
                    } else {
                        accessCriteriaParam.Filter1.Match_NonMatch = 0;
                    }

                    boolean isLittleEndian = isLittleEndian();

                    List<Short> TempMask = new ArrayList<Short>();
                    List<Short> TempBitPattern = new ArrayList<Short>();

                    if (PostFilterInfo.TagPatternA.getTagMask() != null && PostFilterInfo.TagPatternA.getTagMask().length > 0) {
                        // Each step reads two bytes into one Short. A 4-byte mask gives two
                        // entries. Masks and patterns are expected to have an even length.
                        for (int i = 0; i < PostFilterInfo.TagPatternA.getTagMask().length; ) {
                            TempMask.add(GetUshortFromTwoByteArray(PostFilterInfo.TagPatternA.getTagMask(), i, isLittleEndian));
                            i = i + 2;
                        }
                    } else {
                        // Without a mask, a single zero word is used.
                        for (int i = 0; i < tempByteArray.length; ) {
                            TempMask.add(GetUshortFromTwoByteArray(tempByteArray, i, isLittleEndian));
                            i = i + 2;
                        }
                    }
                    accessCriteriaParam.Filter1.Mask = TempMask;

                    if (PostFilterInfo.TagPatternA.getTagPattern() != null && PostFilterInfo.TagPatternA.getTagPattern().length > 0) {
                        for (int i = 0; i < PostFilterInfo.TagPatternA.getTagPattern().length; ) {
                            TempBitPattern.add(GetUshortFromTwoByteArray(PostFilterInfo.TagPatternA.getTagPattern(), i, isLittleEndian));
                            i = i + 2;
                        }
                    } else {
                        for (int i = 0; i < tempByteArray.length; ) {
                            TempBitPattern.add(GetUshortFromTwoByteArray(tempByteArray, i, isLittleEndian));
                            i = i + 2;
                        }
                    }
                    accessCriteriaParam.Filter1.BitPattern = TempBitPattern;


                }

                if (PostFilterInfo.TagPatternB != null) {
                    nAccessCriteriaId = 1;

                    accessCriteriaParam.Filter2 = new CriteriaFilter();
                    // Filter2 is created whenever B is given, but its fields are only filled when
                    // the match pattern is not A. For A it keeps the CriteriaFilter defaults.
                    if (PostFilterInfo.getPostFilterMatchPattern() != FILTER_MATCH_PATTERN.A) {
                        accessCriteriaParam.Filter2.Membank = (byte) PostFilterInfo.TagPatternB.getMemoryBank().getValue();
                        if (PostFilterInfo.TagPatternB.getTagPattern() != null && PostFilterInfo.TagPatternB.getTagPattern().length > 0) {
                            accessCriteriaParam.Filter2.WordCount = (byte) (PostFilterInfo.TagPatternB.getTagPattern().length / 2); // 1 == word equivalent
                        } else {
                            accessCriteriaParam.Filter2.WordCount = 1;
                        }
                        accessCriteriaParam.Filter2.WordPointer = (short) ((PostFilterInfo.TagPatternB.getBitOffset() / 8) / 2); // to get word equivalent
                        // Filter2 is a match only for A_AND_B and NOTA_AND_B.
                        if ((PostFilterInfo.getPostFilterMatchPattern() == FILTER_MATCH_PATTERN.A_AND_B) ||
                                (PostFilterInfo.getPostFilterMatchPattern() == FILTER_MATCH_PATTERN.NOTA_AND_B)) {
                            accessCriteriaParam.Filter2.Match_NonMatch = 1;
                        } else {
                            accessCriteriaParam.Filter2.Match_NonMatch = 0;
                        }

                        boolean isLittleEndian = isLittleEndian();

                        List<Short> TempMask = new ArrayList<Short>();
                        List<Short> TempBitPattern = new ArrayList<Short>();

                        if (PostFilterInfo.TagPatternB.getTagMask() != null && PostFilterInfo.TagPatternB.getTagMask().length > 0) {
                            for (int i = 0; i < PostFilterInfo.TagPatternB.getTagMask().length; ) {
                                TempMask.add(GetUshortFromTwoByteArray(PostFilterInfo.TagPatternB.getTagMask(), i, isLittleEndian));
                                i = i + 2;
                            }
                        } else {
                            for (int i = 0; i < tempByteArray.length; ) {
                                TempMask.add(GetUshortFromTwoByteArray(tempByteArray, i, isLittleEndian));
                                i = i + 2;
                            }
                        }
                        accessCriteriaParam.Filter2.Mask = TempMask;

                        if (PostFilterInfo.TagPatternB.getTagPattern() != null && PostFilterInfo.TagPatternB.getTagPattern().length > 0) {
                            for (int i = 0; i < PostFilterInfo.TagPatternB.getTagPattern().length; ) {
                                TempBitPattern.add(GetUshortFromTwoByteArray(PostFilterInfo.TagPatternB.getTagPattern(), i, isLittleEndian));
                                i = i + 2;
                            }
                        } else {
                            for (int i = 0; i < tempByteArray.length; ) {
                                TempBitPattern.add(GetUshortFromTwoByteArray(tempByteArray, i, isLittleEndian));
                                i = i + 2;
                            }
                        }
                        accessCriteriaParam.Filter2.BitPattern = TempBitPattern;
                    }
                }

                //set the access criteria
                short newparamid = 897;
                // The criteria is sent only when at least one pattern is present. The RSSI step
                // below runs either way.
                if (PostFilterInfo.TagPatternA != null || PostFilterInfo.TagPatternB != null) {
                    ngeApi.NGE_setParam(newparamid, accessCriteriaParam);
                    // Set the bitmask and Access Criteria here

                    TagAccess tagAccess = new TagAccess();
                    // Reads 2 bytes at byte offset 2 of the EPC bank with password 0. These
                    // parameters and nAccessCriteriaId are passed to ConfigureReadAccessParams.
                    TagAccess.ReadAccessParams readAccessParams = tagAccess.new ReadAccessParams();
                    readAccessParams.setAccessPassword(0);
                    readAccessParams.setByteOffset(2);
                    readAccessParams.setMemoryBank(MEMORY_BANK.MEMORY_BANK_EPC);
                    readAccessParams.setByteCount(2);

                    BitSet selectedBitMaskArray = new BitSet(64);
                    ConfigureReadAccessParams(readAccessParams, false, nAccessCriteriaId, (short) 0);
                    // Only bit 0 is selected, so every returned mask derives from that one bit.
                    selectedBitMaskArray.set(0, true);
                    nAccessBitMask = BitMaskArrayToULong(selectedBitMaskArray);
                }

                // The RSSI filter is built only when the flag is set and the filter object exists.
                // Otherwise the stored state is cleared, so Start sends a disabled filter.
                if (PostFilterInfo.isRSSIRangeFilterUsed() == true && PostFilterInfo.RssiRangeFilter != null) {
                    IsRSSIFilterApplied = true;

                    rfidGlobalData.reportFilterRssi = new ReportFilterRssi();
                    boolean IsRSSIFilterEnabled = false;
                    // These limits span the signed byte range. Keeping them at the defaults means
                    // that side has no bound.
                    int maxUpperLimit = 127;
                    int maxLowerLimit = -128;
                    int iUpperLimit = maxUpperLimit;
                    int iLowerLimit = maxLowerLimit;

                    if (PostFilterInfo.RssiRangeFilter.getMatchRange() == MATCH_RANGE.OUTSIDE_RANGE) {
                        IsRSSIFilterEnabled = false;
                    }

                    // The lower limit is used only for GREATER_THAN_LOWER_LIMIT or WITHIN_RANGE,
                    // and only when it is above -128. A limit of exactly -128 leaves that side
                    // unbounded.
                    if (
                            (PostFilterInfo.RssiRangeFilter.getMatchRange() == MATCH_RANGE.GREATER_THAN_LOWER_LIMIT ||
                                    PostFilterInfo.RssiRangeFilter.getMatchRange() == MATCH_RANGE.WITHIN_RANGE) &&
                                    maxLowerLimit < (PostFilterInfo.RssiRangeFilter.getPeakRSSILowerLimit())) {
                        iLowerLimit = (PostFilterInfo.RssiRangeFilter.getPeakRSSILowerLimit());
                        IsRSSIFilterEnabled = true;
                    }

                    // The upper limit is used only for LOWER_THAN_UPPER_LIMIT or WITHIN_RANGE, and
                    // only when it is below 127.
                    if (
                            (PostFilterInfo.RssiRangeFilter.getMatchRange() == MATCH_RANGE.LOWER_THAN_UPPER_LIMIT ||
                                    PostFilterInfo.RssiRangeFilter.getMatchRange() == MATCH_RANGE.WITHIN_RANGE) &&
                                    maxUpperLimit > (PostFilterInfo.RssiRangeFilter.getPeakRSSIUpperLimit())) {
                        iUpperLimit = (PostFilterInfo.RssiRangeFilter.getPeakRSSIUpperLimit());
                        IsRSSIFilterEnabled = true;
                    }

                    // For OUTSIDE_RANGE neither branch above applies, so the filter is stored with
                    // Enable 0.
                    if (IsRSSIFilterEnabled == true) {
                        rfidGlobalData.reportFilterRssi.Enable = 1;
                        // Only the low 8 bits are kept, in two's complement. For example -60
                        // becomes 0xC4. ThresholdA holds the upper limit and ThresholdB the lower.
                        rfidGlobalData.reportFilterRssi.RSSI_thresholdA = (byte) (iUpperLimit & 0x000000FF);
                        rfidGlobalData.reportFilterRssi.RSSI_thresholdB = (byte) (iLowerLimit & 0x000000FF);
                    } else {
                        rfidGlobalData.reportFilterRssi.Enable = 0;
                        // A disabled filter still carries the full range, 127 and -128.
                        rfidGlobalData.reportFilterRssi.RSSI_thresholdA = (byte) maxUpperLimit;
                        rfidGlobalData.reportFilterRssi.RSSI_thresholdB = (byte) maxLowerLimit;
                    }
                } else {
                    IsRSSIFilterApplied = false;
                    rfidGlobalData.reportFilterRssi = null;
                }
            } else {

                //no post filter: reset the filter table with zero patterns

                accessCriteriaParam.Filter1 = new CriteriaFilter();
                accessCriteriaParam.Filter1.Membank = (byte) MEMORY_BANK.MEMORY_BANK_EPC.getValue();
                accessCriteriaParam.Filter1.WordCount = 1;
                accessCriteriaParam.Filter1.WordPointer = 0;
                accessCriteriaParam.Filter1.Match_NonMatch = 1;

                byte[] tempByteArray1 = {0x0, 0x0};
                List<Short> TempMask = new ArrayList<Short>();
                for (int i = 0; i < tempByteArray1.length; ) {
                    TempMask.add(GetUshortFromTwoByteArray(tempByteArray1, i, isLittleEndian()));
                    i = i + 2;
                }
                accessCriteriaParam.Filter1.Mask = TempMask;

                byte[] tempByteArray2 = {0x0, 0x0};
                List<Short> TempBitPattern2 = new ArrayList<Short>();
                for (int i = 0; i < tempByteArray2.length; ) {
                    TempBitPattern2.add(GetUshortFromTwoByteArray(tempByteArray2, i, isLittleEndian()));
                    i = i + 2;
                }
                accessCriteriaParam.Filter1.BitPattern = TempBitPattern2;

                accessCriteriaParam.Filter2 = new CriteriaFilter();
                accessCriteriaParam.Filter2.Membank = (byte) MEMORY_BANK.MEMORY_BANK_RESERVED.getValue();
                List<Short> temp = new ArrayList<Short>();
                temp.add((short) 0);
                accessCriteriaParam.Filter2.Mask = temp;

                List<Short> temp1 = new ArrayList<Short>();
                temp.add((short) 0);
                accessCriteriaParam.Filter2.BitPattern = temp1;
                accessCriteriaParam.Filter2.WordCount = 0;
                accessCriteriaParam.Filter2.WordPointer = 0;
                accessCriteriaParam.Filter2.Match_NonMatch = 0;
                short newparamid = 897;
                ngeApi.NGE_setParam(newparamid, accessCriteriaParam);
            }

        } catch (InvalidUsageException e) {
        } catch (OperationFailureException ex) {
        } catch (Exception ex) {
        }

        return nAccessBitMask;
    }
    private boolean IsRSSIFilterApplied = false;
    /**
     * The order is: rebuild the channel list, purge, apply the start trigger, send the RSSI
     * parameter, then start. If the start trigger fails, nothing after it runs.
     */
    private RFIDResults Start(TriggerInfo triggerInfo) {
        List<String> filteredChannel = new ArrayList<String>();
        for (int iVal : frequenciesOfChannels)
        {
            filteredChannel.add(String.valueOf(iVal));
        }
        channels = filteredChannel;
        RFIDResults nResult = RFIDResults.RFID_API_SUCCESS;
        {
            PurgeQueue();

            nResult = UpdateRadioStartTrigger(triggerInfo.StartTrigger);

            if (nResult == RFIDResults.RFID_API_SUCCESS) {
                // The prepared RSSI filter is sent once. After a send, or after any exception, the
                // flag and object are cleared, so the next Start sends a disabled filter unless
                // ConfigurePostFilter runs again. An OperationFailureException keeps SUCCESS;
                // other exceptions turn the result into RFID_API_PARAM_ERROR.
                if (IsRSSIFilterApplied && rfidGlobalData.getReportFilterRssi() != null) {
                    try {
                        ngeApi.NGE_setParam((short) 4349, rfidGlobalData.reportFilterRssi);
                        IsRSSIFilterApplied = false;
                        rfidGlobalData.reportFilterRssi = null;
                    } catch (OperationFailureException e) {
                        IsRSSIFilterApplied = false;
                        rfidGlobalData.reportFilterRssi = null;
                    } catch (Exception ex) {
                        IsRSSIFilterApplied = false;
                        rfidGlobalData.reportFilterRssi = null;
                        nResult = RFIDResults.RFID_API_PARAM_ERROR;
                    }
                } else {
                    // With no prepared filter, a disabled filter with zero thresholds is sent on
                    // every start. A failure here does not change the result.
                    try {

                        ReportFilterRssi reportFilterRssi = new ReportFilterRssi();
                        reportFilterRssi.Enable = 0;
                        reportFilterRssi.RSSI_thresholdA = 0;
                        reportFilterRssi.RSSI_thresholdB = 0;
                        ngeApi.NGE_setParam((short) 4349, reportFilterRssi);
                    } catch (Exception e) {
                    }
                }
                if (nResult == RFIDResults.RFID_API_SUCCESS) {
                    try {
                        // The trigger types are read from rfidGlobalData, not from the triggerInfo
                        // argument. The wait on ngeApi.isTemperatureCall only happens when either
                        // trigger is non-immediate, and it lasts until IsTimerExpired returns
                        // true.
                        if ((rfidGlobalData.getTriggerInfo().StartTrigger.getTriggerType() != START_TRIGGER_TYPE.START_TRIGGER_TYPE_IMMEDIATE)
                                || (rfidGlobalData.getTriggerInfo().StopTrigger.getTriggerType() != STOP_TRIGGER_TYPE.STOP_TRIGGER_TYPE_IMMEDIATE)) {
                            while (ngeApi.isTemperatureCall && !IsTimerExpired(new Date().getTime(), 1000)) {
                            }
                        }

                        // startTime is taken just before the first log, so that log shows about 0.
                        // The second log measures how long NGE_start took.
                        final long startTime = SystemClock.elapsedRealtime();
                        LOGGER.log(Level.INFO," INVENTORY START TIME : "+(SystemClock.elapsedRealtime() - startTime));
                        ngeApi.NGE_start();
                        StatusEventData eventData = new StatusEventData();
                        eventData.setStatusEventType(STATUS_EVENT_TYPE.INVENTORY_START_EVENT);
                        StatusEvents events = new StatusEvents(this);
                        events.setStatusEventData(eventData);
                        // The start event is queued only after NGE_start returns without throwing.
                        eventsQueue.add(new NGEEvents(NGE_EVENT_TYPE.INVENTORY_START_EVENT, events));

                        LOGGER.log(Level.INFO," INVENTORY START POST CALL TIME : "+(SystemClock.elapsedRealtime() - startTime));
                        nResult = RFIDResults.RFID_API_SUCCESS;
                    } catch (Exception ex) {
                        nResult = RFIDResults.RFID_API_PARAM_ERROR;
                        LOGGER.log(Level.WARNING, "Failed to start: "+ex.toString());
                    }
                }
            }
        }
        return nResult;
    }

    /**
     * IsBrandIDCheckEnable is set before the filter step and stays true even if that step fails.
     * If PerformSmartInventory throws, the stack trace is printed and the SUCCESS from the filter
     * step is returned.
     */
    public RFIDResults RFID_PerformNXPBrandCheck(PostFilter postFilterInfo, AntennaInfo antennaInfo, TriggerInfo triggerInfo, short nBrandID) {
        RFIDResults nResult = RFIDResults.RFID_API_SUCCESS;
        rfidGlobalData.IsBrandIDCheckEnable = true;
        nResult = ConfigBrandIDSelectFilters(nBrandID);
        if (nResult == RFIDResults.RFID_API_SUCCESS) {
            try {
                if(triggerInfo==null)
                {
                    triggerInfo = new TriggerInfo();
                    triggerInfo.StartTrigger = new StartTrigger();
                    triggerInfo.StopTrigger = new StopTrigger();
                    triggerInfo.StartTrigger.setTriggerType(START_TRIGGER_TYPE.START_TRIGGER_TYPE_SMART_PERIODIC_INVENTORY);
                    triggerInfo.StartTrigger.Periodic.setPeriod(500);
                    triggerInfo.StopTrigger.setTriggerType(STOP_TRIGGER_TYPE.STOP_TRIGGER_TYPE_DURATION);
                    triggerInfo.StopTrigger.setDurationMilliSeconds(150);
                }
                nResult = PerformSmartInventory(postFilterInfo, triggerInfo, antennaInfo);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return nResult;
    }

    public final int SELECT_NXP_BRAND_ID_ENABLE = 0x03;

    /**
     * An OperationFailureException leaves the result at SUCCESS. Any other exception is logged and
     * rethrown as a RuntimeException, so RFID_API_PARAM_ERROR never reaches the caller from here.
     */
    private RFIDResults ConfigBrandIDSelectFilters(short nBrandID) {
        RFIDResults nResult = RFIDResults.RFID_API_SUCCESS;

        BitSet maskBitSet = new BitSet(32);

        try {
            SelectNxpBrandIds selectNxpBrandIds = new SelectNxpBrandIds();
            selectNxpBrandIds.Enable = SELECT_NXP_BRAND_ID_ENABLE;
            selectNxpBrandIds.BrandID = nBrandID;
            ngeApi.NGE_setParam((short) 257, selectNxpBrandIds);
        } catch (OperationFailureException ex) {
        } catch (Exception ex) {
            nResult = RFIDResults.RFID_API_PARAM_ERROR;
            try {
                LOGGER.log(Level.WARNING, ""+ex.toString());
                throw new Exception(ex);
            } catch (Exception e) {
                LOGGER.log(Level.WARNING, ""+e);
                throw new RuntimeException(e);
            }
        }

        return nResult;
    }

    /**
     * Stops inventory, disables select parameters and clears the brand-check flag. It always
     * returns SUCCESS.
     */
    public RFIDResults RFID_StopNXPBrandCheck() {
        RFIDResults nResult = RFIDResults.RFID_API_SUCCESS;
        StopInventory();
        ngeApi.DisableSelectParams();
        rfidGlobalData.IsBrandIDCheckEnable = false;

        return nResult;
    }
    /**
     * A periodic trigger above 0 enables the last-report filter with that duration. Otherwise
     * uniqueTagReport enables it with 10000, or it is sent disabled. A null reportTriggers sends
     * nothing and returns SUCCESS.
     */
    private RFIDResults UpdateReportTrigger(ReportTriggers reportTriggers) {
        RFIDResults nResult = RFIDResults.RFID_API_SUCCESS;
        if (reportTriggers != null) {
            if (reportTriggers.getPeriodicReportTrigger() > 0) {
                ReportFilterLastReport reportFilterLastReport = new ReportFilterLastReport();
                reportFilterLastReport.Duration = reportTriggers.getPeriodicReportTrigger();
                reportFilterLastReport.Enable = 1;
                reportFilterLastReport.GlobalOrPerOlio = 0;
                try {
                    ngeApi.NGE_setParam((short) 4351, reportFilterLastReport);
                } catch (OperationFailureException ex) {
                } catch (Exception ex) {
                    nResult = RFIDResults.RFID_API_PARAM_OUT_OF_RANGE;
                }
            } else {
                if (uniqueTagReport) {
                    ReportFilterLastReport reportFilterLastReport = new ReportFilterLastReport();
                    reportFilterLastReport.Duration = 10000;
                    reportFilterLastReport.Enable = 1;
                    reportFilterLastReport.GlobalOrPerOlio = 0;
                    try {
                        ngeApi.NGE_setParam((short) 4351, reportFilterLastReport);
                    } catch (OperationFailureException ex) {
                    } catch (Exception ex) {
                        nResult = RFIDResults.RFID_API_PARAM_OUT_OF_RANGE;
                    }
                } else {
                    ReportFilterLastReport reportFilterLastReport = new ReportFilterLastReport();
                    reportFilterLastReport.Duration = reportTriggers.getPeriodicReportTrigger();
                    reportFilterLastReport.Enable = 0;
                    reportFilterLastReport.GlobalOrPerOlio = 0;
                    try {
                        ngeApi.NGE_setParam((short) 4351, reportFilterLastReport);
                    } catch (OperationFailureException ex) {
                    } catch (Exception ex) {
                        nResult = RFIDResults.RFID_API_PARAM_OUT_OF_RANGE;
                    }
                }
            }
        }
        return nResult;
    }

    /**
     * Only stores the flag, which takes effect the next time UpdateReportTrigger runs. The handle
     * is not used.
     */
    public RFIDResults SetUniqueTagReport(int m_hReaderHandle, boolean on) {
        LOGGER.log(Level.INFO, "SetUniqueTagReport");
        uniqueTagReport = on;
        RFIDResults nResult = RFIDResults.RFID_API_SUCCESS;
        return nResult;
    }

    /**
     * status must have at least one element; only status[0] is written.
     */
    public RFIDResults GetUniqueTagReport(int m_hReaderHandle, UNIQUE_TAG_REPORT_SETTING[] status) {
        RFIDResults nResult = RFIDResults.RFID_API_SUCCESS;
        if (uniqueTagReport) {
            status[0] = UNIQUE_TAG_REPORT_SETTING.ENABLE;
        } else if (!uniqueTagReport) {
            status[0] = UNIQUE_TAG_REPORT_SETTING.DISABLE;
        }
        return nResult;
    }

    private RFIDResults ValidateTriggers(TriggerInfo tiggerInfo)
    {
        RFIDResults retValue = RFIDResults.RFID_API_SUCCESS;
        //Validate trigger related configuration
        //validate Tag Report Trigger
        if(tiggerInfo.getTagReportTrigger() > 1 && (readerType == READER_TYPE.RE))
        {
            retValue = RFIDResults.RFID_CAP_NOT_SUPPORTED;
            return retValue;
        }

        if(tiggerInfo.StartTrigger.getTriggerType() == START_TRIGGER_TYPE.START_TRIGGER_TYPE_HANDHELD && (readerType == READER_TYPE.RE))
        {
            retValue = RFIDResults.RFID_CAP_NOT_SUPPORTED;
            return retValue;
        }

        if(tiggerInfo.StartTrigger.getTriggerType() == START_TRIGGER_TYPE.START_TRIGGER_TYPE_GPI)
        {
            //validate Start of Trigger
            int port = tiggerInfo.StartTrigger.GPI[0].getPortNumber();
            // Only the first GPI entry is checked. Valid ports run from 1 to the reader's GPI port
            // count.
            if (port > 0 && port <= rfidGlobalData.readerCapabilities.getNumGPIPorts()) { }
            else
            {
                retValue = RFIDResults.RFID_API_PARAM_OUT_OF_RANGE;
                return retValue;
            }
        }
        if(tiggerInfo.StopTrigger.getTriggerType() == STOP_TRIGGER_TYPE.STOP_TRIGGER_TYPE_GPI_WITH_TIMEOUT)
        {
            //validate Stop of Trigger
            int port = tiggerInfo.StopTrigger.GPI[0].getPortNumber();
            if (port > 0 && port <= rfidGlobalData.readerCapabilities.getNumGPIPorts()) { }
            else
            {
                retValue = RFIDResults.RFID_API_PARAM_OUT_OF_RANGE;
                return retValue;
            }
        }
        return retValue;

    }

    private static byte[] toByteArray(BitSet bits) {
        // Bit i goes to byte i/8 at bit position i%8, least significant bit first. Bits 0 and 4
        // give one byte, 0x11. An empty BitSet gives an empty array. Size comes from length(), the
        // highest set bit plus one, so a bit at 8 or above adds a second byte.
        byte[] bytes = new byte[(bits.length() + 7) / 8];

        for (int i = 0; i < bits.length(); i++) {
            if (bits.get(i)) {
                bytes[i / 8] |= 1 << (i % 8);
            }
        }

        return bytes;
    }
    private RFIDResults UpdateRadioStopTrigger(StopTrigger StopTriggerInfo)
    {
        RFIDResults retValue = RFIDResults.RFID_API_SUCCESS;
        PER_RADIO_STOP_s stopCondition = new PER_RADIO_STOP_s();
        BitSet bitSet = new BitSet(8);
        // A null trigger type must be handled before the switch, because ordinal is read from it.
        // A cleared condition is written and success is returned, even if that write fails.
        if(StopTriggerInfo.getTriggerType() == null)
        {
            stopCondition.time = 0;
            stopCondition.olioLoops = 0;
            stopCondition.tagCount = 0;
            stopCondition.gpioBitMask = 0;
            stopCondition.gpio1HoldTime = 0;
            stopCondition.gpio2HoldTime = 0;
            try {
                ngeApi.NGE_setParam((short) 5, stopCondition);
            } catch (OperationFailureException ex) {
                LOGGER.log(Level.WARNING, "Failed to stop condition.Error: " + ex.getResults().toString());
            }
            catch (Exception ex)
            {
                ex.printStackTrace();
            }
            return retValue;
        }
        // Cases are keyed by ordinal, not source order: 0 clears everything, 1 is duration, 2 is
        // GPI, 3 is tag observation, 4 is attempts and 5 is handheld. Any other ordinal clears the
        // condition like case 0.
        switch (StopTriggerInfo.getTriggerType().ordinal) {
            case 0:
            {
                stopCondition.time = 0;
                stopCondition.olioLoops = 0;
                stopCondition.tagCount = 0;
                stopCondition.gpioBitMask = 0;
                stopCondition.gpio1HoldTime = 0;
                stopCondition.gpio2HoldTime = 0;
            }
            break;
            case 1:
            {
                // A requested duration of 0 is sent as 1, so this case never writes the same
                // all-zero condition as case 0.
                long duration = (StopTriggerInfo.getDurationMilliSeconds() == 0) ? 1L : StopTriggerInfo.getDurationMilliSeconds();
                stopCondition.time = duration;
                stopCondition.olioLoops = 0;
                stopCondition.tagCount = 0;
                stopCondition.gpioBitMask = 0;
                stopCondition.gpio1HoldTime = 0;
                stopCondition.gpio2HoldTime = 0;
            }
            break;
            case 3:
            {
                stopCondition.time = StopTriggerInfo.TagObservation.getTimeout();
                stopCondition.olioLoops = 0;
                stopCondition.tagCount = StopTriggerInfo.TagObservation.getN();
                stopCondition.gpioBitMask = 0;
                stopCondition.gpio1HoldTime = 0;
                stopCondition.gpio2HoldTime = 0;
            }
            break;
            case 2:
            {
                // A zeroed one-byte array keeps bb[0] readable when the port is disabled. In that
                // case a zero mask is still written, and RFID_GPIO_PORT_DISABLED is returned.
                byte[] bb = new byte[1];
                GPI GPIO = null;
                for(GPI gpo : rfidGlobalData.getGpiPorts()) {
                    if (gpo.getIndex() == StopTriggerInfo.GPI[0].getPortNumber()) {
                        GPIO = gpo;
                        break;
                    }
                }
                if (GPIO != null && GPIO.getIsEnabled()) {
                    // Port N sets enable bit N+3 and state bit N-1, matching the bit layout in
                    // case 5. Port 1 sets bit 4, and port 2 with the event flag true sets bits 5
                    // and 1, giving 0x22. Only the first byte is sent.
                    bitSet.set((StopTriggerInfo.GPI[0].getPortNumber() + 3), true);
                    bitSet.set((StopTriggerInfo.GPI[0].getPortNumber() - 1), StopTriggerInfo.GPI[0].isGPIEvent());
                    bb = toByteArray((BitSet) bitSet.clone());
                }
                else
                {
                    retValue = RFIDResults.RFID_GPIO_PORT_DISABLED;
                    LOGGER.log(Level.WARNING, "GPIO Port " + StopTriggerInfo.GPI[0].isGPIEvent() + " is disabled.Error: " + retValue.toString());
                }
                stopCondition.time = StopTriggerInfo.GPI[0].getTimeout();
                stopCondition.olioLoops = 0;
                stopCondition.tagCount = 0;
                stopCondition.gpioBitMask = bb[0];
                stopCondition.gpio1HoldTime = 0;
                stopCondition.gpio2HoldTime = 0;
            }
            break;
            case 4:
            {
                stopCondition.time = StopTriggerInfo.NumAttempts.getTimeout();
                stopCondition.olioLoops = StopTriggerInfo.NumAttempts.getN();
                stopCondition.tagCount = 0;
                stopCondition.gpioBitMask = 0;
                stopCondition.gpio1HoldTime = 0;
                stopCondition.gpio2HoldTime = 0;
            }
            break;
            case 5:
            {
                /*
                 Bit0: GPIO1 State (0 = Not asserted, 1 = Asserted)
                 Bit1: ----
                 Bit2: ----
                 Bit3: ----
                 Bit4: GPIO1 Enable
                 Bit5: GPIO2 Enable
                 Bit6: GPIO3 Enable
                 Bit7: GPIO4 Enable
                 */
                int handHeldPunch = 1;
                byte[] bb1 = new byte[1];
                GPI GPIO = null;
                for(GPI gpo : rfidGlobalData.getGpiPorts()) {
                    if (gpo.getIndex() == handHeldPunch) {
                        GPIO = gpo;
                        break;
                    }
                }
                if (GPIO != null && GPIO.getIsEnabled()) {
                    bitSet.set(4, true);
                    // For stop, the state bit is set for every handheld event except RELEASED. For
                    // start it is set only for PRESSED. The enable bit is always bit 4, for GPIO1.
                    bitSet.set(0, (StopTriggerInfo.Handheld.getHandheldTriggerEvent() != HANDHELD_TRIGGER_EVENT_TYPE.HANDHELD_TRIGGER_RELEASED));
                    bb1 = toByteArray((BitSet) bitSet.clone());
                }
                else
                {
                    retValue = RFIDResults.RFID_GPIO_PORT_DISABLED;
                    LOGGER.log(Level.WARNING, "GPIO Port false is disabled.Error: " + retValue.toString());
                }
                stopCondition.time = StopTriggerInfo.Handheld.getHandheldTriggerTimeout();
                stopCondition.olioLoops = 0;
                stopCondition.tagCount = 0;
                stopCondition.gpioBitMask = bb1[0];
                stopCondition.gpio1HoldTime = 0;
                stopCondition.gpio2HoldTime = 0;
            }
            break;
            default:
                stopCondition.time = 0;
                stopCondition.olioLoops = 0;
                stopCondition.tagCount = 0;
                stopCondition.gpioBitMask = 0;
                stopCondition.gpio1HoldTime = 0;
                stopCondition.gpio2HoldTime = 0;
                break;
        }
        try {
            // A write failure is only logged. The returned result reflects only the GPIO port
            // check.
            ngeApi.NGE_setParam((short) 5, stopCondition);
        } catch (OperationFailureException ex) {
            LOGGER.log(Level.WARNING, "Failed to stop condition.Error: " + ex.getResults().toString());
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
        return retValue;
    }

    private RFIDResults UpdateRadioStartTrigger(StartTrigger StartTriggerInfo)
    {
        RFIDResults retValue = RFIDResults.RFID_API_SUCCESS;
        // Cleared first so it ends up true only when a GPI or handheld start mask was actually
        // built.
        ngeApi.IsGpiStart = false;
        GpioStart gpioStart = new GpioStart();

        if(StartTriggerInfo.getTriggerType() != null)
        {
            switch (StartTriggerInfo.getTriggerType().getValue())
            {
                case 0:
                case 1:
                {
                    gpioStart.GpioBitMask =0;
                    gpioStart.Gpio1HoldTime =0;
                    gpioStart.Gpio2HoldTime =0;

                    retValue = RFIDResults.RFID_API_SUCCESS;
                }
                break;
                case 2:
                {
                    BitSet bitSet = new BitSet(8);
                    byte[] bb = new byte[1];
                    GPI GPIO=null;

                    for (GPI gpo : rfidGlobalData.getGpiPorts())
                    {
                        if (gpo.getIndex() == StartTriggerInfo.GPI[0].getPortNumber())
                        {
                            GPIO = gpo;
                            break;
                        }
                    }
                    if (GPIO != null && GPIO.getIsEnabled())
                    {
                        bitSet.set((StartTriggerInfo.GPI[0].getPortNumber() + 3), true);
                        bitSet.set((StartTriggerInfo.GPI[0].getPortNumber() - 1), StartTriggerInfo.GPI[0].isGPIEvent());
                        bb = toByteArray((BitSet) bitSet.clone());

                        gpioStart = new GpioStart();
                        gpioStart.GpioBitMask = bb[0];
                        gpioStart.Gpio1HoldTime = 0;
                        gpioStart.Gpio2HoldTime = 0;

                        if (StartTriggerInfo.GPI[0].getPortNumber() == 1)
                        {
                            gpioStart.GpioBitMask = bb[0];
                            gpioStart.Gpio1HoldTime =0;
                            gpioStart.Gpio2HoldTime =0;
                        }
                        else
                        {
                            gpioStart.GpioBitMask = bb[0];
                            gpioStart.Gpio1HoldTime =0;
                            gpioStart.Gpio2HoldTime =0;
                        }

                        ngeApi.IsGpiStart = true;

                    }
                    else
                    {
                        retValue = RFIDResults.RFID_GPIO_PORT_DISABLED;
                    }
                }
                break;
                case 3:
                {
                /*
         Bit0: GPIO1 State (0 = Not asserted, 1 = Asserted)
         Bit1: ----
         Bit2: ----
         Bit3: ----
         Bit4: GPIO1 Enable
         Bit5: GPIO2 Enable
         Bit6: GPIO3 Enable
         Bit7: GPIO4 Enable
     */
                    BitSet bitSet = new BitSet(8);
                    int handHeldPunch = 1;
                    byte[] bb1 = new byte[1];

                    GPI GPIO = null;

                    for (GPI gpo : rfidGlobalData.getGpiPorts())
                    {
                        if (gpo.getIndex() == handHeldPunch)
                        {
                            GPIO = gpo;
                            break;
                        }
                    }
                    if (GPIO != null && GPIO.getIsEnabled())
                    {
                        bitSet.set(4, true);
                        bitSet.set(0, (StartTriggerInfo.Handheld.getHandheldTriggerEvent() == HANDHELD_TRIGGER_EVENT_TYPE.HANDHELD_TRIGGER_PRESSED));
                        bb1 = toByteArray((BitSet) bitSet.clone());

                        gpioStart = new GpioStart();
                        gpioStart.GpioBitMask = bb1[0];
                        gpioStart.Gpio1HoldTime =0;
                        gpioStart.Gpio2HoldTime =0;

                        gpioStart.GpioBitMask = bb1[0];
                        gpioStart.Gpio1HoldTime =0;
                        gpioStart.Gpio2HoldTime =0;

                        ngeApi.IsGpiStart = true;
                    }
                    else
                        retValue = RFIDResults.RFID_GPIO_PORT_DISABLED;
                }
                break;
                default:
                    break;
            }
        }
        try {
            // Written even when the trigger type is null or unmatched. In that case the GpioStart
            // is left as constructed, and exceptions other than OperationFailureException are
            // swallowed without logging.
            ngeApi.NGE_setParam((short) -12285,gpioStart);
        } catch (OperationFailureException ex) {
           LOGGER.log(Level.WARNING, "Failed to start trigger condition.Error: " + ex.getResults().toString());
        }
        catch (Exception ex)
        {

        }
        return retValue;
    }

    private RFIDResults UpdateAntennaConfig(short antennaID,short invparam,INVENTORY_STATE targetInventoryState,int selectOpsBitMask,long accessOpsBitMask, int numAntEnabled)
    {
        RFIDResults retValue = RFIDResults.RFID_API_SUCCESS;
        ANTENNA_RF_CONFIG antennaRfConfig = new ANTENNA_RF_CONFIG();

        retValue = rfidGlobalData.GetAntennaRfConfig(antennaID, antennaRfConfig);
        // The values below are read from the shared global config, not from the local object
        // passed to GetAntennaRfConfig. They are read before the result is checked.
        antennaRfConfig = rfidGlobalData.rfidGlobalDataAntennaRFConfig;

        ANTENNA_STOP_TRIGGER_TYPE stopConditionType = antennaRfConfig.antennaStopTrigger
                .stopTriggerType;
        int stopConditionValue = antennaRfConfig.antennaStopTrigger.stopTriggerValue;
        if (retValue == RFIDResults.RFID_API_SUCCESS) {
            if (stopConditionType == ANTENNA_STOP_TRIGGER_TYPE.ANTENNA_STOP_TRIGGER_TYPE_DURATION_SECS) {
                stopConditionType = ANTENNA_STOP_TRIGGER_TYPE.ANTENNA_STOP_TRIGGER_TYPE_DURATION_MILLISECS;
                // Seconds are converted to milliseconds, so 2 becomes 2000. The short cast at the
                // olio field keeps only the low 16 bits, so 40 s (40000) becomes -25536.
                stopConditionValue *= 1000;
            }
            // With one enabled antenna, any stop condition is replaced by a single attempt.
            if (numAntEnabled == 1) {
                stopConditionType = ANTENNA_STOP_TRIGGER_TYPE.ANTENNA_STOP_TRIGGER_TYPE_N_ATTEMPTS;
                stopConditionValue = 1;
            }

            if ( targetInventoryState == INVENTORY_STATE.INVENTORY_STATE_AB_FLIP )
            {
                // Under AB flip, an odd attempt count is raised to the next even number. So the
                // single-antenna value of 1 becomes 2.
                if (( stopConditionType == ANTENNA_STOP_TRIGGER_TYPE.ANTENNA_STOP_TRIGGER_TYPE_N_ATTEMPTS) && (( stopConditionValue % 2) != 0))
                    stopConditionValue = (short)(stopConditionValue + 1);

            }
            try {
                // antennaID is 1-based here. The OLIO slot is the mapped index offset from
                // BIN_PARAM_OLIO_PARAM_MIN.
                short olioIndex = rfidGlobalData.AntennaOlioMap[antennaID-1];
                OLIO_s olio = new OLIO_s();
                short paramIDX = (short) (Params.BIN_PARAM_OLIO_PARAM_MIN + olioIndex);


                olio.enabled  = 1;
                olio.virtTxAnt = antennaID;
                olio.virtRxAnt = antennaID;
                olio.stopCondType = stopConditionType.getValue();
                olio.stopCondValue = (short)(stopConditionValue);
                // The sent power is the transmit power index plus 100.
                olio.txPwr =(short) (antennaRfConfig.transmitPowerIndex + 100);
                olio.selectOpsBitMask= selectOpsBitMask;
                olio.invParamIdx  = invparam;
                olio.accessOpsBitMask = accessOpsBitMask;
                olio.LPIdx= getLPIndex((int)(antennaRfConfig.rfModeTableIndex));

                // Any write failure is swallowed. The method returns only the result of reading
                // the antenna config.
                ngeApi.NGE_setParam(paramIDX, olio);

            } catch (OperationFailureException ex) {
            }
            catch (Exception ex)
            {
            }
        } else {
            // Fallback OLIO settings when the antenna configuration could not be read
            try {
                short olioIndex = rfidGlobalData.AntennaOlioMap[antennaID-1];
                OLIO_s olio = new OLIO_s();
                short paramIDX = (short) (Params.BIN_PARAM_OLIO_PARAM_MIN + olioIndex);

                olio.enabled  = 1;
                // Unlike the normal path, the virtual antennas here are the OLIO index, not
                // antennaID.
                olio.virtTxAnt = olioIndex;
                olio.virtRxAnt = olioIndex;
                olio.stopCondType = 2;
                olio.stopCondValue =(short) 100;
                olio.txPwr = 270;
                olio.selectOpsBitMask= selectOpsBitMask;
                olio.invParamIdx  = invparam;
                olio.accessOpsBitMask = accessOpsBitMask;
                olio.LPIdx= 908;

                ngeApi.NGE_setParam(paramIDX, olio);

            } catch (OperationFailureException ex) {
            }
            catch (Exception ex)
            {
            }
        }

        return retValue;
    }

    private short getLPIndex(int rfModeIndex)
    {
        // Only the first RF mode table is consulted. Its mode identifier is 1-based into
        // ngeLinkProfileData.
        RFModeTable entryInfo = (RFModeTable) rfidGlobalData.readerCapabilities.RFModes.m_RFModeTables.get(0);
        RFModeTableEntry pRFModeTableEntry = entryInfo.getRFModeTableEntryInfo(rfModeIndex);
        int link = pRFModeTableEntry.getModeIdentifer();
        LINK_PROFILE_DATA lnk = ngeLinkProfileData[link-1];
        return lnk.radioLPStartId;
    }
    public short UpdateConfigQueryParams(short antennaID,Antennas.SingulationControl singulationControl)
    {
        RFIDResults retValue = RFIDResults.RFID_API_SUCCESS;
        // The inventory parameter slot equals antennaID. It is returned so the caller can
        // reference the same slot in the OLIO entry.
        short invparam = antennaID;
         if(singulationControl != null)
        {
            INVENTORY_OP_s inventoryOP = new INVENTORY_OP_s();
            inventoryOP.enable = 1;
            inventoryOP.protocol = 1;

            inventoryOP.cg_info.session = (byte)singulationControl.getSession().getValue();
             if(singulationControl.Action.isPerformStateAwareSingulationActionSet())
             {
                 // SL flag values map in reverse: 0 to sel 3, 1 to sel 2, 2 to sel 1. Any other
                 // value leaves sel at its default.
                 if(singulationControl.Action.getSLFlag().getValue() == 0)
                 {
                     inventoryOP.cg_info.sel = 3;
                 }
                 else if(singulationControl.Action.getSLFlag().getValue() == 1)
                 {
                     inventoryOP.cg_info.sel = 2;
                 }
                 else if(singulationControl.Action.getSLFlag().getValue() == 2)
                 {
                     inventoryOP.cg_info.sel = 1;
                 }

                 inventoryOP.cg_info.target = (byte)singulationControl.Action.getInventoryState().getValue();
             }
             else
                 {
                     // While setTargetFromFilter is true, as it is initially, target 0 and sel 1
                     // are always used, whatever the session.
                     if(setTargetFromFilter)
                     {
                         //Based on Filter
                         inventoryOP.cg_info.target = 0;
                         inventoryOP.cg_info.sel = 1;
                     }
                     else if(singulationControl.getSession() == SESSION.SESSION_S0)
                     {
                         inventoryOP.cg_info.target = 2;
                         inventoryOP.cg_info.sel = 1;
                     }
                     else
                     {
                         inventoryOP.cg_info.target = 0;
                         inventoryOP.cg_info.sel = 1;
                     }
                 }

            inventoryOP.cg_info.initQ = (byte) TagCount2QValue(singulationControl.getTagPopulation());
            try {
                short paramIDX = (short) (Params.BIN_PARAM_INV_PARAM_MIN + invparam);
                ngeApi.NGE_setParam(paramIDX,inventoryOP);
            }
            catch (OperationFailureException ex) {

            }
            catch (Exception ex) {

            }
        }
        else
        {
            {
                try {
                    INVENTORY_OP_s inventoryOP = new INVENTORY_OP_s();
                    inventoryOP.enable = 1;
                    inventoryOP.protocol = 1;

                    inventoryOP.cg_info.sel = 1;
                    inventoryOP.cg_info.session = 0;
                    inventoryOP.cg_info.target = 2;
                    // With no singulation control, these defaults are used: session 0, target 2,
                    // sel 1, initial Q 12.
                    inventoryOP.cg_info.initQ = 0x0c;
                    short paramIDX = (short) (Params.BIN_PARAM_INV_PARAM_MIN + antennaID);

                    ngeApi.NGE_setParam(paramIDX,inventoryOP);
                }
                catch (OperationFailureException ex) {
                }
                catch (Exception ex) {

                }
            }
        }
        return invparam;
    }
    public RFIDResults UpdateConfigQueryParamsFromCsp(short antennaID,Antennas.SingulationControl singulationControl)
    {
        RFIDResults retValue = RFIDResults.RFID_API_SUCCESS;
        short invparam = antennaID;
        if(singulationControl != null)
        {
            INVENTORY_OP_s inventoryOP = new INVENTORY_OP_s();
            inventoryOP.enable = 1;
            inventoryOP.protocol = 1;

            inventoryOP.cg_info.session = (byte)singulationControl.getSession().getValue();
            // Unlike UpdateConfigQueryParams, the state-aware action is applied without checking
            // whether it is set. A null control writes nothing and still returns success.
            if(singulationControl.Action.getSLFlag().getValue() == 0)
            {
                inventoryOP.cg_info.sel = 3;
            }
            else if(singulationControl.Action.getSLFlag().getValue() == 1)
            {
                inventoryOP.cg_info.sel = 2;
            }
            else if(singulationControl.Action.getSLFlag().getValue() == 2)
            {
                inventoryOP.cg_info.sel = 1;
            }

            inventoryOP.cg_info.target = (byte)singulationControl.Action.getInventoryState().getValue();
            inventoryOP.cg_info.initQ = (byte) TagCount2QValue(singulationControl.getTagPopulation());
            try {
                short paramIDX = (short) (Params.BIN_PARAM_INV_PARAM_MIN + invparam);
                ngeApi.NGE_setParam(paramIDX,inventoryOP);
                LOGGER.log(Level.INFO, "UpdateConfigQueryParams sucess:");
            }
            catch (OperationFailureException ex) {
                // Failures are turned into result codes here instead of being ignored.
                retValue = RFIDResults.RFID_API_UNKNOWN_ERROR;
            }
            catch (Exception ex) {
                    retValue = RFIDResults.RFID_API_PARAM_ERROR;
            }
        }
        return retValue;
    }

    // Index of the highest set bit of the tag count (integer log2), used as the initial Q value
    private byte TagCount2QValue(int n) {
        // For n of 1 or more this gives floor(log2 n): 100 gives 6 and 256 gives 8. Zero gives 0.
        // A negative n gives 31, since its sign bit passes every mask.
        if (n == 1)
            return 0;
        int r = 0;
        if ((n & 0xffff0000) != 0) {
            n = n >> 16;
            r = r + 16;
        }
        if ((n & 0xff00) != 0) {
            n = n >> 8;
            r = r + 8;
        }
        if ((n & 0xf0) != 0) {
            n = n >> 4;
            r = r + 4;
        }
        if ((n & 0xc) != 0) {
            n = n >> 2;
            r = r + 2;
        }
        if ((n & 0x2) != 0) {
            r = r + 1;
        }
        return (byte) r;
    }

    public String convertByteToHexadecimal(byte[] byteArray)
    {
        String hex = "";
        // Iterating through each byte in the array
        for (byte i : byteArray) {
            // %X does not zero-pad, so 0x0A gives "A". This makes {0x0A, 0x01} and {0xA1} both
            // give "A1". A negative byte prints as its unsigned value, so -1 gives "FF". An empty
            // array gives "".
            hex += String.format("%X", i);
        }
        return hex;
    }

    // Operation and index last recorded by RFID_AddOperationToAccessSequence
    TagAccess.Sequence.Operation operation_ngeAdapter_addSequence;
    int operationSequence_ngeAdapter_addSequence;

    /**
     * Method to configure the multi word write access parameters in the reader
     *
     * @return RFResults.RFID_API_SUCCESS in case of success, else the error code.
     */
    private RFIDResults ConfigureWriteAccessParams(TagAccess.WriteAccessParams writeAccessParams,
                                                   boolean isaccessPasswordParam, int accessCriteriaId,
                                                   short accessStopCount) {
        // The counter is reset here and then counts one packet for a password param plus one per
        // written word. For example, 6 data bytes with a password give 1 + 3 = 4.
        ngeApi.getInventoryOperation().ExpectedAccessPackets = 0;
        RFIDResults rFIDResults = RFIDResults.RFID_API_SUCCESS;
        BitSet accessParamBitMask;
        accessParamBitMask = new BitSet(64);
        // Access params start from index '1'; the password param, if any, takes that index
        int accessParamIndex = 1;
        if (isaccessPasswordParam)
        {
            accessParamIndex++;
            ngeApi.getInventoryOperation().ExpectedAccessPackets++;
        }
        AccessOperations accessOpParams = new AccessOperations();
        accessOpParams.Enabled = 1;
        accessOpParams.AccessOpType = 11;
        accessOpParams.multiWordWriteStruct.membank = (byte) writeAccessParams.getMemoryBank().getValue();
        accessOpParams.accessStruct.password = (int) writeAccessParams.getAccessPassword();
        byte[] datainBytes = writeAccessParams.getWriteData();
        // Each pair of bytes becomes one 16-bit word in the reader's byte order, so 6 bytes give 3
        // words.
        short[] data = new short[(datainBytes.length) / 2];
        try {
            int j = 0;
            for (int i = 0; i < datainBytes.length; i += 2) {
                data[j++] = this.GetUshortFromTwoByteArray(datainBytes, i, isLittleEndian());
            }

            // wordCount is held in a byte, so the word count must fit that type.
            accessOpParams.multiWordWriteStruct.wordCount = (byte) ((datainBytes.length) / 2);
            // calculate the number of expected packets based on word count
            ngeApi.getInventoryOperation().ExpectedAccessPackets += accessOpParams.multiWordWriteStruct.wordCount;
            accessOpParams.multiWordWriteStruct.wordPointer = (short) writeAccessParams.getOffset();
            List<Short> tempList = new ArrayList<>();
            for (int i = 0; i < data.length; i++) {
                tempList.add(data[i]);
            }
            accessOpParams.multiWordWriteStruct.data = tempList;
            accessOpParams.AccessCriteriaIdx = (byte) accessCriteriaId;
            accessOpParams.AccessStopCount = accessStopCount;
            // Without a password this writes param 769. With a password the write moves to 770.
            short paramID = (short) (768 + accessParamIndex);
            ngeApi.NGE_setParam(paramID, accessOpParams);

        } catch (InvalidUsageException e) {

        } catch (OperationFailureException e) {

        } catch (Exception ex) {
            // Only exceptions other than the two usage and operation failures turn into
            // RFID_API_PARAM_ERROR. Those two leave the result at success.
            rFIDResults = RFIDResults.RFID_API_PARAM_ERROR;
        }
        return rFIDResults;
    }

    /**
     * Sync API to Write data to the specified tag in the antenna field of view.
     * Blocks until the operation is complete.
     *
     * @param tagID             is the ID of the tag to write to; must not be null or empty.
     * @param writeAccessParams identifies the capabilities and length of the data.
     * @param antennaInfo       is the ID of the antenna to be used for access operations.
     * @param triggerInfo       is replaced by a tag observation stop trigger with a 500 ms timeout.
     * @param tagData           contains the tag read results.
     * @return RFResults.RFID_API_SUCCESS in case of success, else the error code.
     */
    public RFIDResults WriteWait(String tagID, TagAccess.WriteAccessParams writeAccessParams, AntennaInfo antennaInfo,
                                 TriggerInfo triggerInfo, TagData tagData) {
        RFIDResults rFIDResults = RFIDResults.RFID_API_SUCCESS;

        // check if the reader is in inventory operations
        if (ngeApi.getInventoryOperation().IsInventoryOperation) {
            LOGGER.log(Level.INFO, "Failed to start Access Operation. Inventory is in progress.");
            return RFIDResults.RFID_INVENTORY_IN_PROGRESS;
        }

        if (null == tagID) {
            rFIDResults = RFIDResults.RFID_API_PARAM_ERROR;
            try {
                throw new InvalidUsageException("WriteWait - tagID is null", "ERROR_PARAMETER_NULL");
            } catch (InvalidUsageException ex) {
            }
        } else if (0 == tagID.length()) {
            rFIDResults = RFIDResults.RFID_API_PARAM_ERROR;
            try {
                throw new InvalidUsageException("WriteWait - tagID is empty", "ERROR_PARAMETER_EMPTY");
            } catch (InvalidUsageException ex) {
            }
        } else if ((tagID.length() % 2) != 0) {
            rFIDResults = RFIDResults.RFID_API_PARAM_ERROR;
            try {
                throw new InvalidUsageException("WriteWait - tagID is Invalid", "ERROR_PARAMETER_LENGTH_INVALID");
            } catch (InvalidUsageException e) {
            }
        } else if (null == writeAccessParams) {
            rFIDResults = RFIDResults.RFID_API_PARAM_ERROR;

            try {
                throw new InvalidUsageException("WriteWait - writeAccessParams is null", "ERROR_PARAMETER_NULL");
            } catch (InvalidUsageException e) {
            }
        } else if (null == writeAccessParams.getWriteData()) {
            rFIDResults = RFIDResults.RFID_API_PARAM_ERROR;
            try {
                throw new InvalidUsageException("WriteWait - writeAccessParams.WriteData", "ERROR_PARAMETER_NULL");
            } catch (InvalidUsageException e) {
            }
        } else if (0 == writeAccessParams.getWriteDataLength()) {
            rFIDResults = RFIDResults.RFID_API_PARAM_ERROR;

            try {
                throw new InvalidUsageException("WriteWait - writeAccessParams.Length", "ERROR_PARAM_ZERO_LENGTH");
            } catch (InvalidUsageException e) {
            }
        } else {
            TagAccess tagAccess = new TagAccess();
            rfidGlobalData.currentAccessOpInfo.m_WriteAccessParams = tagAccess.new WriteAccessParams();
            rfidGlobalData.currentAccessOpInfo.m_WriteAccessParams = writeAccessParams;


            boolean isAccessPasswordParam = false;
            int accessCriteriaId = 1;
            int selectOpsBitMask = 1;
            short invParamsIndex = 1;
            int accessparamsindex = 0;
            BitSet accessParamBitMask = new BitSet(64);

            accessCriteriaId = ConfigureAccessCriteria(tagID);

            // check if any access password has to be configured
            if (writeAccessParams.getAccessPassword() != 0) {
                rFIDResults = ConfigureAccessPasswordParams(writeAccessParams.getAccessPassword());
                if (rFIDResults != RFIDResults.RFID_API_SUCCESS) {
                    return rFIDResults;
                }
                // Bit 0 of the access mask marks the password param and the write param takes the
                // next bit. The mask is 0b11 (3) with a password and 0b1 without one.
                accessParamBitMask.set(accessparamsindex, true);
                accessparamsindex += 1;
                isAccessPasswordParam = true;
            }

            // An access stop count of 1 limits this blocking write to a single access, while Write
            // passes 0.
            rFIDResults = ConfigureWriteAccessParams(writeAccessParams, isAccessPasswordParam,
                    accessCriteriaId,
                    (short) 0x01 /*accessStopCount*/);

            if (rFIDResults != RFIDResults.RFID_API_SUCCESS) {
                return rFIDResults;
            }
            accessParamBitMask.set(accessparamsindex, true);
            accessparamsindex += 1;

            // confugure the access dependent select filter
            selectOpsBitMask = ConfigureSelectFilters(tagID);

            ngeApi.DisableOlios();
            if (antennaInfo != null) {
                for (short antenna : antennaInfo.getAntennaID()) {
                    // update the inventory params and get the index to update for access criteria params
                    invParamsIndex = ConfigureInventoryParams(antenna);
                    // Every antenna receives the same select mask and access mask, each paired
                    // with its own inventory param index.
                    UpdateAntennaConfigForAccessEvents(antenna, invParamsIndex, selectOpsBitMask, BitMaskArrayToULong(accessParamBitMask));
                }
            } else {
                // Antennas are numbered from 1 up to the supported count when no antenna list is
                // given.
                for (short antenna = 1; antenna <= rfidGlobalData.readerCapabilities.getNumAntennaSupported(); antenna++) {
                    // update the inventory params and get the index to update for access criteria params
                    invParamsIndex = ConfigureInventoryParams(antenna);
                    UpdateAntennaConfigForAccessEvents(antenna, invParamsIndex, selectOpsBitMask, BitMaskArrayToULong(accessParamBitMask));
                }
            }

            // Enable packet type to recive access data
            EnablePacketTypeForAccess();
            // configure the stop trigger
            triggerInfo = new TriggerInfo();
            triggerInfo.StopTrigger = new StopTrigger();
            triggerInfo.StopTrigger.setTriggerType(STOP_TRIGGER_TYPE.STOP_TRIGGER_TYPE_TAG_OBSERVATION_WITH_TIMEOUT);
            triggerInfo.StopTrigger.TagObservation.setN((short) 0x01);
            triggerInfo.StopTrigger.TagObservation.setTimeout((int) 500);

            // update the radio stop trigger info to the reader
            if (null != triggerInfo && null != triggerInfo.StopTrigger) {
                UpdateRadioStopTrigger(triggerInfo.StopTrigger);
            }

            // The access state and memory bank must be set before Start so that incoming access
            // packets are handled as a write.
            ngeApi.getInventoryOperation().setIsAccessOperation(true);
            ngeApi.getInventoryOperation().setAccessOperationType(11);
            ngeApi.getInventoryOperation().setSelectedMemoryBankAccessOperation(writeAccessParams.getMemoryBank().getValue());
            ngeApi.setInventoryStatus(true);
            // perform reader-action
            API3TransportWrapper.performReaderAction(5);
            rFIDResults = Start(triggerInfo);
            if (rFIDResults != RFIDResults.RFID_API_SUCCESS) {
                // On a failed start the access flag is cleared here. On success it stays set.
                ngeApi.getInventoryOperation().IsAccessOperation = false;
            } else {
                TagData tag = new TagData();
                if (tagData == null) {
                    tagData = new TagData();
                }
                rFIDResults = GetAccessInfoTagData(tagID, tag);
                if (rFIDResults == RFIDResults.RFID_API_SUCCESS) {
                    // Results are copied only when the returned tag ID matches, ignoring case, and
                    // the access succeeded. Any other status is mapped to an RFID error.
                    if (tag != null && tagID.equalsIgnoreCase(tag.getTagID()) && tag.m_eOpStatus == ACCESS_OPERATION_STATUS.ACCESS_SUCCESS) {
                        LOGGER.log(Level.INFO, "WRITE WAIT - 12");
                        tagData.m_sTagID = tag.getTagID();
                        tagData.m_AntennaID = tag.getAntennaID();
                        tagData.m_CRC = tag.getCRC();
                        tagData.m_ChannelIndex = tag.getChannelIndex();
                        tagData.m_eMemoryBank = tag.getMemoryBank();
                        tagData.m_eOpCode = tag.getOpCode();
                        tagData.m_eOpStatus = tag.m_eOpStatus;
                        tagData.m_MemoryBankData = tag.getMemoryBankData();
                    } else {
                        rFIDResults = GetRFIDErrorFromAcessResult(tag.m_eOpStatus);
                    }
                }
            }
        }
        // Every path that does not return early reaches this point, including failed validation.
        // The early returns after a failed parameter setup skip it.
        ngeApi.setInventoryStatus(false);
        API3TransportWrapper.performReaderAction(6);
        return rFIDResults;
    }

    /**
     * Method to Perform Write Operation on the Tag Specified by the Filter Parameter
     *
     * @param writeAccessParams identifies the capabilities and length of the data.
     * @param accessFilter      contains the Tag Filter Parameter.
     * @param antennaInfo       is the ID of the antenna to be used for access operations.
     * @param triggerInfo       is replaced by an N attempts stop trigger.
     * @param tagData           is kept for the write results.
     * @return RFResults.RFID_API_SUCCESS in case of success, else the error code.
     */
    public RFIDResults Write(TagAccess.WriteAccessParams writeAccessParams, AccessFilter accessFilter,
                             AntennaInfo antennaInfo, TriggerInfo triggerInfo, TagData tagData) {
        RFIDResults rFIDResults = RFIDResults.RFID_API_SUCCESS;

        // check if the reader is in inventory operations
        if (ngeApi.getInventoryOperation().isInventoryOperation()) {
            LOGGER.log(Level.INFO, "Faild to start Access Operation. Inventory is in progress.");
            return RFIDResults.RFID_INVENTORY_IN_PROGRESS;
        }

        if (null == writeAccessParams) {
            rFIDResults = RFIDResults.RFID_API_PARAM_ERROR;
            try {
                throw new InvalidUsageException("WriteWait - writeAccessParams is null", "ERROR_PARAMETER_NULL");
            } catch (InvalidUsageException e) {
            }
        } else if (null == writeAccessParams.getWriteData()) {
            rFIDResults = RFIDResults.RFID_API_PARAM_ERROR;
            try {
                throw new InvalidUsageException("WriteWait - writeAccessParams.WriteData", "ERROR_PARAMETER_NULL");
            } catch (InvalidUsageException e) {
            }
        } else if (0 == writeAccessParams.getWriteDataLength()) {
            rFIDResults = RFIDResults.RFID_API_PARAM_ERROR;

            try {
                throw new InvalidUsageException("WriteWait - writeAccessParams.Length", "ERROR_PARAM_ZERO_LENGTH");
            } catch (InvalidUsageException e) {
            }
        } else {
            TagAccess tagAccess = new TagAccess();
            rfidGlobalData.currentAccessOpInfo.m_WriteAccessParams = tagAccess.new WriteAccessParams();
            rfidGlobalData.currentAccessOpInfo.m_WriteAccessParams = writeAccessParams;

            // No select filters are configured here. The tag is picked only through the access
            // criteria built from accessFilter, so the select mask stays 0.
            int selectOpsBitMask = 0;
            short invParamsIndex = 1;
            int accessparamsindex = 0;
            BitSet accessParamBitMask = new BitSet(64);
            boolean isAccessPasswordParam = false;
            int accessCriteriaId = 1;

            accessCriteriaId = ConfigureAccessCriteria(accessFilter);
            // check if any access password has to be configured
            if (writeAccessParams.getAccessPassword() != 0) {
                rFIDResults = ConfigureAccessPasswordParams(writeAccessParams.getAccessPassword());
                if (rFIDResults != RFIDResults.RFID_API_SUCCESS) {
                    return rFIDResults;
                }
                accessParamBitMask.set(accessparamsindex, true);
                accessparamsindex += 1;
                isAccessPasswordParam = true;
            }
            rFIDResults = ConfigureWriteAccessParams(writeAccessParams, isAccessPasswordParam, accessCriteriaId,
                    (short) 0x00 /*accessStopCount*/);
            if (rFIDResults != RFIDResults.RFID_API_SUCCESS) {
                return rFIDResults;
            }
            accessParamBitMask.set(accessparamsindex, true);
            accessparamsindex += 1;

            ngeApi.DisableOlios();
            if (antennaInfo != null) {
                for (short antenna : antennaInfo.getAntennaID()) {
                    // update the inventory params and get the index to update for access criteria params
                    invParamsIndex = ConfigureInventoryParams(antenna);
                    UpdateAntennaConfigForAccessEvents(antenna, invParamsIndex, selectOpsBitMask,
                            BitMaskArrayToULong(accessParamBitMask));
                }
            } else {
                for (short antenna = 1; antenna <= rfidGlobalData.readerCapabilities.getNumAntennaSupported(); antenna++) {
                    // update the inventory params and get the index to update for access criteria params
                    invParamsIndex = ConfigureInventoryParams(antenna);
                    UpdateAntennaConfigForAccessEvents(antenna, invParamsIndex, selectOpsBitMask,
                            BitMaskArrayToULong(accessParamBitMask));
                }
            }

            // Enable packet type to recive access data
            EnablePacketTypeForAccess();
            // configure the stop trigger
            triggerInfo = new TriggerInfo();
            triggerInfo.StopTrigger = new StopTrigger();
            triggerInfo.StopTrigger.setTriggerType(STOP_TRIGGER_TYPE.STOP_TRIGGER_TYPE_N_ATTEMPTS_WITH_TIMEOUT);
            triggerInfo.StopTrigger.NumAttempts.setN((short) 0x01);

            // update the radio stop trigger info to the reader
            if (null != triggerInfo && null != triggerInfo.StopTrigger) {
                UpdateRadioStopTrigger(triggerInfo.StopTrigger);
            }

            ngeApi.getInventoryOperation().IsAccessOperation = true;
            ngeApi.getInventoryOperation().AccessOperationType = 11;
            ngeApi.getInventoryOperation().SelectedMemoryBankAccessOperation = writeAccessParams.getMemoryBank().getValue();
            rFIDResults = Start(triggerInfo);
            // The access flag is cleared right after Start, whatever Start returned.
            ngeApi.getInventoryOperation().IsAccessOperation = false;

        }
        // The caller's tagData is stored even when validation failed.
        ngeAdapter_Write_TagData = tagData;
        return rFIDResults;
    }

    /**
     * These are bit positions within the tag reply used for the truncate calculation: the PC word
     * starts at bit 16 and the EPC at bit 32.
     */
    private final int TRUCATE_TAG_PCSTARTBIT = 16;
    private final int TRUCATE_TAG_PCCRCBIT_LEN = 21;
    private final int TRUCATE_TAG_EPCSTARTBIT = 32;

    /**
     * Method to configure select filters in the reader
     *
     * @return the bit mask of the configured select params
     */
    public int ConfigSelectFilters(short antennaID, int filterParamIndex,
                                   Antennas.SingulationControl singulationControl) {
        BitSet selectBitMask = new BitSet(32);
        // An empty pre-filter list means no select params are written and the mask is 0.
        if (rfidGlobalData.getPreFilterList().size() == 0) {
            LOGGER.log(Level.INFO, "pre filter list is empty");
            return 0;
        } else if (rfidGlobalData.getPreFilterList().size() >= antennaID) {
            // Pre-filter lists are indexed by antennaID - 1, so antenna 1 uses entry 0. An antenna
            // beyond the list size gets no select params.
            TreeMap<Integer, PRE_FILTER> preFilters = (TreeMap<Integer, PRE_FILTER>) rfidGlobalData.getPreFilterList().get(antennaID - 1);
            if (preFilters != null) {
                for (Iterator<Integer> iter = preFilters.keySet().iterator(); iter.hasNext(); ) {
                    int preFilter = iter.next().intValue();
                    SelectOPs selectOPs = new SelectOPs();
                    selectOPs.Enable = 1;
                    if (preFilters.get(preFilter).filterAction == FILTER_ACTION.FILTER_ACTION_STATE_AWARE) {
                        // Update the select params as per tagPattern
                        selectOPs.Target = (byte) ConvertRFIDAPI4ActionTargetToNGEActionTarget(preFilters.get(preFilter).filterActionParams.stateAwareParams.target);
                        selectOPs.Action = (byte) preFilters.get(preFilter).filterActionParams.stateAwareParams.stateAwareAction.getValue();
                        setTargetFromFilter = true;
                    } else if (preFilters.get(preFilter).filterAction == FILTER_ACTION.FILTER_ACTION_STATE_UNAWARE) {
                        // map the state unaware action to a state aware action
                        byte[] sMapUnware2Ware = {0x00, 0x01, 0x02, 0x05, 0x04, 0x06};
                        // Only state unaware action values 0 to 5 have an entry. The lookup sits
                        // outside the try below, so a larger value throws out of this method.
                        selectOPs.Action = sMapUnware2Ware[preFilters.get(preFilter).filterActionParams.stateUnawareAction.getValue()];
                        selectOPs.Target = (byte) singulationControl.getSession().getValue();
                        singulationControl.Action.setSLFlag(SL_FLAG.SL_ALL);
                        singulationControl.Action.setPerformStateAwareSingulationAction(true);
                        singulationControl.Action.setInventoryState(INVENTORY_STATE.INVENTORY_STATE_A);

                    } else {
                        // Filters with any other action use select action 0 on the current
                        // session, and singulation is set the same way as for state unaware
                        // filters.
                        singulationControl.Action.setInventoryState(INVENTORY_STATE.INVENTORY_STATE_A);
                        singulationControl.Action.setPerformStateAwareSingulationAction(true);
                        singulationControl.Action.setSLFlag(SL_FLAG.SL_ALL);
                        selectOPs.Target = (byte) singulationControl.getSession().getValue();
                        setTargetFromFilter = true;
                        selectOPs.Action = 0;
                    }
                    /* Set select as per tag pattern */
                    selectOPs.Membank = (byte) preFilters.get(preFilter).memoryBank.getValue();
                    if (preFilters.get(preFilter).memoryBank == MEMORY_BANK.MEMORY_BANK_EPC) {
                    } else if (preFilters.get(preFilter).memoryBank == MEMORY_BANK.MEMORY_BANK_USER) {
                    } else if (preFilters.get(preFilter).memoryBank == MEMORY_BANK.MEMORY_BANK_TID) {
                    }


                    selectOPs.Pointer = preFilters.get(preFilter).bitOffset;

                    selectOPs.Mask = new ArrayList<>();
                    // One mask byte is taken per started byte of pattern. For example, a 12-bit
                    // pattern takes (12 + 7) / 8 = 2 bytes, so tagPattern must hold at least that
                    // many.
                    for (int i = 0; i < ((preFilters.get(preFilter).tagPatternBitCount + 7) / 8); i++) {
                        selectOPs.Mask.add(preFilters.get(preFilter).tagPattern[i]);
                    }

                    selectOPs.Length = (byte) preFilters.get(preFilter).tagPatternBitCount;

                    /* Update truncate offset if truncation is enabled */
                    if (preFilters.get(preFilter).truncateAction == TRUNCATE_ACTION.TRUNCATE_ACTION_TRUNCATE) {
                        int epcResponseLen = 0;
                        int tagMaskPCValue = 0;

                        // The PC value is taken from the mask only when the pattern starts at or
                        // before bit 16 and runs past bit 21, so it covers the PC length field.
                        // Otherwise a fixed PC value is assumed.
                        if ((preFilters.get(preFilter).bitOffset <= TRUCATE_TAG_PCSTARTBIT) &&
                                ((selectOPs.Length + preFilters.get(preFilter).bitOffset) > (TRUCATE_TAG_PCCRCBIT_LEN))) {
                            // Only whole mask bytes are packed, at most four, with the first byte
                            // in the top 8 bits. A 12-bit pattern therefore contributes only its
                            // first byte.
                            for (int i = 0; (i < 4) && (i < (selectOPs.Length / 8)); i++) {
                                tagMaskPCValue |= ((int) (selectOPs.Mask.get(i)) << ((3 - i) * 8));
                            }
                            // This aligns PC bit 16 with bit 31. Pointer 16 shifts by 0, and
                            // pointer 0 shifts by 16 so that mask bytes 2 and 3 land on top.
                            tagMaskPCValue <<= (TRUCATE_TAG_PCSTARTBIT - selectOPs.Pointer);
                        } else {
                            tagMaskPCValue = 0x30000000;
                        }
                        // EPC length field of the PC word, converted from words to bits
                        int tagEpcLegth = (((tagMaskPCValue & 0xF8000000) >> 27) * 16);
                        epcResponseLen = tagEpcLegth - ((selectOPs.Length + preFilters.get(preFilter).bitOffset) - TRUCATE_TAG_EPCSTARTBIT);
                        // A pattern reaching past the end of the EPC gives a negative length, and
                        // then no truncation is requested.
                        if (epcResponseLen >= 0) {
                            selectOPs.Truncate = (short) (epcResponseLen + TRUCATE_TAG_PCCRCBIT_LEN);
                        } else {
                            selectOPs.Truncate = 0;
                        }
                    } else {
                        selectOPs.Truncate = 0;
                    }
                    try {
                        // The param ID and the mask bit both follow filterParamIndex. A failed set
                        // leaves the index unchanged, so the next filter reuses that ID and bit.
                        ngeApi.NGE_setParam((short) (256 + filterParamIndex), selectOPs);
                        selectBitMask.set(filterParamIndex - 1, true);
                        filterParamIndex++;
                    } catch (OperationFailureException e) {

                    } catch (Exception ex) {
                    }
                    // At most 32 select params are written (IDs 257 to 288 when starting at index
                    // 1), so the result fits the 32-bit bit mask, bits 0 to 31.
                    if (filterParamIndex == 33) {
                        break;
                    }
                }
                // Every exit records the singulation control and the next free filter index, so
                // callers can read how far the index advanced.
                ngeAdapter_ConfigSelectFilters_singulationControl = singulationControl;
                ngeAdapter_ConfigSelectFilters_filterParamIndex = filterParamIndex;
                // Bit n stands for select param index n + 1. The long is cast to int, so a set bit
                // 31 gives a negative value.
                return (int) BitArrayToUint32(selectBitMask);
            } else {
                ngeAdapter_ConfigSelectFilters_singulationControl = singulationControl;
                ngeAdapter_ConfigSelectFilters_filterParamIndex = filterParamIndex;
                return 0;
            }
        }

        ngeAdapter_ConfigSelectFilters_singulationControl = singulationControl;
        ngeAdapter_ConfigSelectFilters_filterParamIndex = filterParamIndex;
        return 0;
    }

    private static List<Byte> convertBytesToList(byte[] bytes) {
        List<Byte> list = new ArrayList<>();
        for (byte b : bytes) {
            list.add(b);
        }
        return list;
    }

    /**
     * Maps by ordinal: 0 gives 4, and 1 to 4 give 0 to 3. Any other ordinal falls through to 0.
     */
    private int ConvertRFIDAPI4ActionTargetToNGEActionTarget(TARGET target) {
        int convertedValue = 0;
        switch (target.ordinal) {
            case 0:
            {
                convertedValue = 0x4;
            }
            break;
            case 1:
            {
                convertedValue = 0x0;
            }
            break;
            case 2:
            {
                convertedValue = 0x1;
            }
            break;
            case 3:
            {
                convertedValue = 0x2;
            }
            break;
            case 4:
            {
                convertedValue = 0x3;
            }
            break;
            default: {

            }
            break;
        }
        return convertedValue;
    }

    /**
     * Builds the value from the set bits. For example, bits 0 and 2 give 5. Bits above 63 shift
     * back to low positions, because Java masks the shift count.
     */
    public long BitArrayToUint32(BitSet bitSet) {
        long val = 0;
        for (int i = 0; i < bitSet.length(); i++) {
            val += (bitSet.get(i)) ? (1L << i) : 0;
        }
        return val;
    }

    /**
     * Writes a single disabled, all-zero entry at the first OLIO param ID. It returns 0 on every
     * path, including a failed set.
     */
    private int DisableOlios() {
        int index;
        OLIO_s thisOlio = new OLIO_s();

        thisOlio.enabled = 0;
        thisOlio.virtTxAnt = 0;
        thisOlio.virtRxAnt = 0;
        thisOlio.stopCondType = 0;
        thisOlio.stopCondValue = 0;
        thisOlio.txPwr = 0;
        thisOlio.selectOpsBitMask = 0;
        thisOlio.invParamIdx = 0;
        thisOlio.accessOpsBitMask = 0L;
        thisOlio.LPIdx = 0;

        try {
            ngeApi.NGE_setParam((short) Params.BIN_PARAM_OLIO_PARAM_MIN, thisOlio);
            index = 0;
        } catch (InvalidUsageException ex) {
            index = 0;
        } catch (OperationFailureException ex) {
            index = 0;
        } catch (Exception ex) {
            index = 0;
        }
        return index;
    }

    public RFIDResults RFID_GetRFMode(short antennaID, Antennas.RFMode rfMode) {
        RFIDResults rfidStatus = RFIDResults.RFID_API_SUCCESS;
        rfidStatus = IsValidAntenna(antennaID);
        if (RFIDResults.RFID_API_SUCCESS == rfidStatus) {
            ANTENNA_RF_CONFIG antennaRFConfig = new ANTENNA_RF_CONFIG();
            rfidStatus = rfidGlobalData.GetAntennaRfConfig(antennaID, antennaRFConfig);
            if (RFIDResults.RFID_API_SUCCESS == rfidStatus) {
                rfMode.setTableIndex((int) rfidGlobalData.rfidGlobalDataAntennaRFConfig.rfModeTableIndex);
                rfMode.setTari((int) rfidGlobalData.rfidGlobalDataAntennaRFConfig.tari);
            }
        }
        // The passed object is stored even when validation or the config read failed.
        NgeAdapterRFMode = rfMode;
        return rfidStatus;
    }

    public RFIDResults RFID_SetRFMode(short antennaID, int rfModeTableIndex, int tari) {
        RFIDResults rfidStatus = RFIDResults.RFID_API_SUCCESS;
        // Capability tables are refreshed first because the range checks below read the RF mode
        // table and the antenna count from them.
        PopulateReaderCapabilityTables();
        PopulateReaderCapabilities();
        // Antenna 0 means every supported antenna, 1 to m_nNumAntennaSupported; other IDs are
        // validated.
        if (0 != antennaID) {
            rfidStatus = IsValidAntenna(antennaID);
        }
        // The mode index must be below the size of RF mode table 0.
        if (rfModeTableIndex >= rfidGlobalData.readerCapabilities.RFModes.getRFModeTableInfo(0).length())
            rfidStatus = RFIDResults.RFID_API_PARAM_OUT_OF_RANGE;
        if (rfidStatus == RFIDResults.RFID_API_SUCCESS) {
            RFModeTable pRFModeTableEntry = rfidGlobalData.readerCapabilities.RFModes.getRFModeTableInfo(0);
            // When a mode's minimum and maximum tari are equal, tari must be 0 or that value; tari
            // 0 is accepted in any mode.
            if (pRFModeTableEntry.getRFModeTableEntryInfo(rfModeTableIndex).minTariValue == pRFModeTableEntry.getRFModeTableEntryInfo(rfModeTableIndex).maxTariValue && tari != 0 && tari != pRFModeTableEntry.getRFModeTableEntryInfo(rfModeTableIndex).minTariValue) {
                rfidStatus = RFIDResults.RFID_API_PARAM_ERROR;
            } else if (tari != 0 && tari < pRFModeTableEntry.getRFModeTableEntryInfo(rfModeTableIndex).minTariValue && tari > pRFModeTableEntry.getRFModeTableEntryInfo(rfModeTableIndex).maxTariValue) {
                rfidStatus = RFIDResults.RFID_API_PARAM_OUT_OF_RANGE;
            } else {
                rfidStatus = RFIDResults.RFID_API_SUCCESS;
            }
        }
        if (rfidStatus == RFIDResults.RFID_API_SUCCESS) {
            ANTENNA_RF_CONFIG antennaRFConfig = new ANTENNA_RF_CONFIG();
            if (antennaID != 0) {
                rfidStatus = RFID_GetAntennaRfConfig(antennaID, antennaRFConfig);
                // RFID_GetAntennaRfConfig leaves its result in NgeAdapterRFID_ANTENNA_RF_CONFIG,
                // so the object to update is taken from that field, not from the local passed in.
                antennaRFConfig = NgeAdapterRFID_ANTENNA_RF_CONFIG;
                if (RFIDResults.RFID_API_SUCCESS == rfidStatus) {
                    antennaRFConfig.rfModeTableIndex = rfModeTableIndex;
                    antennaRFConfig.tari = tari;
                    rfidGlobalData.AddAntennaRfConfig(antennaID, antennaRFConfig);
                }
            } else {
                for (short i = 1; i <= rfidGlobalData.readerCapabilities.m_nNumAntennaSupported; i++) {
                    antennaRFConfig.rfModeTableIndex = rfModeTableIndex;
                    antennaRFConfig.tari = tari;
                    rfidGlobalData.AddAntennaRfConfig(i, antennaRFConfig);
                }
            }
        }
        return rfidStatus;
    }

    public RFIDResults RFID_GetAntennaRfConfig(short antennaID, ANTENNA_RF_CONFIG antennaRfConfig) {
        RFIDResults rfidStatus = RFIDResults.RFID_API_SUCCESS;
        rfidStatus = IsValidAntenna(antennaID);
        if (rfidStatus == RFIDResults.RFID_API_SUCCESS) {
            rfidGlobalData.GetAntennaRfConfig(antennaID, antennaRfConfig);
            antennaRfConfig = rfidGlobalData.rfidGlobalDataAntennaRFConfig;
            if (rfidStatus == RFIDResults.RFID_CONFIG_GET_FAILED) {
                ANTENNA_RF_CONFIG tmpAntennaRFConfig = new ANTENNA_RF_CONFIG();
                rfidStatus = rfidGlobalData.GetAntennaRfConfig((short) 0, tmpAntennaRFConfig);
                tmpAntennaRFConfig = rfidGlobalData.rfidGlobalDataAntennaRFConfig;
                if (rfidStatus == RFIDResults.RFID_API_SUCCESS) {
                    rfidStatus = RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
                    if (rfidStatus == RFIDResults.RFID_API_SUCCESS) {
                        antennaRfConfig.transmitPort = tmpAntennaRFConfig.transmitPort;
                        antennaRfConfig.receivePort = tmpAntennaRFConfig.receivePort;
                    }
                } else {
                    rfidStatus = RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
                }
            }
        }
        NgeAdapterRFID_ANTENNA_RF_CONFIG = antennaRfConfig;
        return rfidStatus;

    }

    public RFIDResults RFID_SetDutyCycle(short pDutyCycleIndex) {
        RFIDResults rfidStatus = RFIDResults.RFID_API_SUCCESS;
        if (rfidGlobalData.readerCapabilities.getDutyCycleValues() == null || rfidGlobalData.readerCapabilities.getDutyCycleValues().length == 0) {
            rfidStatus = RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
        } else {
            if (pDutyCycleIndex < 0 || pDutyCycleIndex >= rfidGlobalData.readerCapabilities.getDutyCycleValues().length)
                rfidStatus = RFIDResults.RFID_API_PARAM_ERROR;

        }
        if (rfidStatus == RFIDResults.RFID_API_SUCCESS) {
            com.zebra.rfid.api3.common.DutyCycle dutyCycle = new com.zebra.rfid.api3.common.DutyCycle();
            // The cast to byte keeps only the low 8 bits of the table value.
            dutyCycle.Percentage = (byte) rfidGlobalData.readerCapabilities.getDutyCycleValues()[pDutyCycleIndex];
            try {
                // A failed write is only logged; the method still returns success.
                ngeApi.NGE_setParam((short) 8194, dutyCycle);
            } catch (Exception e) {
                LOGGER.log(Level.WARNING, "Failed to set duty cycle. Error: " + e.toString());
            }
        }
        return rfidStatus;
    }

    /**
     * The inventory parameter slot equals the antenna number, so its ID is BIN_PARAM_INV_PARAM_MIN
     * plus the antenna. Write failures are swallowed and the index is returned either way.
     */
    private short ConfigureAccessEventInventoryParams(short antenna) {
        RFIDResults rFIDResults = RFIDResults.RFID_API_SUCCESS;
        short invParamsIndex = 0;
        try {
            invParamsIndex = antenna;

            INVENTORY_OP_s inventoryParams = new INVENTORY_OP_s();
            inventoryParams.enable = 0x01;
            inventoryParams.protocol = 1;
            inventoryParams.cg_info.sel = 1;
            inventoryParams.cg_info.session = 0;
            inventoryParams.cg_info.target = 0;
            inventoryParams.cg_info.initQ = 6;

            short paramID = (short) (Params.BIN_PARAM_INV_PARAM_MIN + invParamsIndex);
            ngeApi.NGE_setParam(paramID, inventoryParams);
            rFIDResults = RFIDResults.RFID_API_SUCCESS;
        } catch (OperationFailureException ex) {
            return invParamsIndex;
        } catch (Exception ex) {
        }
        return invParamsIndex;
    }

    private RFIDResults UpdateAntennaConfigForAccessEvents(short antenna, short invParamIndex, int selectOpsBitMask, long accessOpsBitMask) {
        RFIDResults rFIDResults = RFIDResults.RFID_API_SUCCESS;
        ANTENNA_RF_CONFIG antennaRFConfig = new ANTENNA_RF_CONFIG();
        rFIDResults = rfidGlobalData.GetAntennaRfConfig(antenna, antennaRFConfig);
        // GetAntennaRfConfig leaves its result in rfidGlobalData.rfidGlobalDataAntennaRFConfig,
        // which is read here instead of the passed object.
        antennaRFConfig = rfidGlobalData.rfidGlobalDataAntennaRFConfig;
        if (rFIDResults == RFIDResults.RFID_API_SUCCESS) {
            ANTENNA_STOP_TRIGGER_TYPE stopConditionType = antennaRFConfig.antennaStopTrigger.stopTriggerType;
            int stopConditionValue = antennaRFConfig.antennaStopTrigger.stopTriggerValue;

            OLIO_s olioInfo = new OLIO_s();
            // AntennaOlioMap is zero-based while antenna IDs start at 1, so antenna must be at
            // least 1.
            short olioIndex = rfidGlobalData.AntennaOlioMap[antenna - 1];
            short paramID = (short) (Params.BIN_PARAM_OLIO_PARAM_MIN + olioIndex);

            olioInfo.enabled = 0x01;                                      // enabled in Olio
            olioInfo.virtTxAnt = antenna;        // Tx antenna number
            olioInfo.virtRxAnt = antenna;        // Rx antenna number
            olioInfo.stopCondType = 1;            // stop trigger
            olioInfo.stopCondValue = 1;
            // Transmit power is the stored power index plus 100, so index 170 gives 270, the same
            // value the fallback branch uses when the config cannot be read.
            olioInfo.txPwr = (short) (antennaRFConfig.transmitPowerIndex + 100);
            olioInfo.selectOpsBitMask = selectOpsBitMask;
            olioInfo.invParamIdx = invParamIndex;
            olioInfo.accessOpsBitMask = accessOpsBitMask;
            olioInfo.LPIdx = 202;
            // Write failures are swallowed; the result reports only whether the antenna config
            // could be read.
            try {
                ngeApi.NGE_setParam(paramID, olioInfo);
            } catch (Exception ex) {

            }
        } else {
            OLIO_s olioInfo = new OLIO_s();
            short olioIndex = rfidGlobalData.AntennaOlioMap[antenna - 1];
            short paramID = (short) (Params.BIN_PARAM_OLIO_PARAM_MIN + olioIndex);

            olioInfo.enabled = 0x01;                                      // enabled in Olio
            olioInfo.virtTxAnt = antenna;        // Tx antenna number
            olioInfo.virtRxAnt = antenna;        // Rx antenna number
            olioInfo.stopCondType = 1;            // stop trigger
            olioInfo.stopCondValue = 1;
            olioInfo.txPwr = 270;
            olioInfo.selectOpsBitMask = selectOpsBitMask;
            olioInfo.invParamIdx = invParamIndex;
            olioInfo.accessOpsBitMask = accessOpsBitMask;
            olioInfo.LPIdx = 202;
            try {
                ngeApi.NGE_setParam(paramID, olioInfo);
            } catch (Exception ex) {

            }
        }

        return rFIDResults;
    }

    /**
     * Counts are returned in element 0 of each array, so both need at least one element.
     */
    public RFIDResults RFID_GetLastAccessResult(int[] pSuccessCount, int[] pFailureCount) {
        ngeApi.getInventoryOperation();
        pSuccessCount[0] = InventoryOperations.SuccessCount;
        ngeApi.getInventoryOperation();
        pFailureCount[0] = InventoryOperations.FailureCount;

        return RFIDResults.RFID_API_SUCCESS;
    }

    public RFIDResults Read(TagAccess.ReadAccessParams readAccessParams, AccessFilter accessFilter, AntennaInfo antennaInfo, TriggerInfo triggerInfo, TagData tagData) {
        RFIDResults rFIDResults = RFIDResults.RFID_API_SUCCESS;
        // An access cannot start while an inventory is running.
        if (ngeApi.getInventoryOperation().isInventoryOperation()) {
            LOGGER.log(Level.INFO, "Faild to start Access Operation. Inventory is in progress.");
            return RFIDResults.RFID_INVENTORY_IN_PROGRESS;
        }
        // With null read parameters the exception is caught at once and only the error status is
        // returned.
        if (null == readAccessParams) {
            rFIDResults = RFIDResults.RFID_API_PARAM_ERROR;
            try {
                throw new InvalidUsageException("ReadWait - readAccessParams", "ERROR_PARAMETER_NULL");
            } catch (InvalidUsageException ex) {
            }
        } else {
            TagAccess tagAccess = new TagAccess();
            rfidGlobalData.currentAccessOpInfo.m_ReadAccessParams = tagAccess.new ReadAccessParams();
            rfidGlobalData.currentAccessOpInfo.m_ReadAccessParams = readAccessParams;
            boolean isAccessPasswordParam = false;
            int accessCriteriaId = 0;
            int selectOpsIndex = 0;
            int accessparamsindex = 0;
            // One bit per configured access parameter. With a password, bit 0 is the password and
            // bit 1 the read, leaving accessparamsindex at 2; without one, only bit 0 is set and
            // it ends at 1.
            BitSet bitMask = new BitSet(64); // Holds the access parameter bits
            if (accessFilter != null) {
                accessCriteriaId = ConfigureAccessCriteria(accessFilter);
            }
            // A password of 0 means no password, so no password parameter is configured.
            if (readAccessParams.getAccessPassword() != 0) {

                rFIDResults = ConfigureAccessPasswordParams(readAccessParams.getAccessPassword());
                if (rFIDResults != RFIDResults.RFID_API_SUCCESS) {
                    return rFIDResults;
                }
                bitMask.set(accessparamsindex, true);
                accessparamsindex++;
                isAccessPasswordParam = true;
            }
            // The password flag tells the read parameters whether the password parameter
            // configured above applies.
            rFIDResults = ConfigureReadAccessParams(readAccessParams, isAccessPasswordParam, accessCriteriaId, (short) 0);
            if (rFIDResults != RFIDResults.RFID_API_SUCCESS) {
                return rFIDResults;
            }

            bitMask.set(accessparamsindex, true);
            accessparamsindex++;
            // Select filter slots start at 1 and keep advancing across antennas so each antenna
            // gets its own slots.
            int filterParamIndex = 1;
            // All OLIOs are switched off first so only the antennas programmed below take part in
            // the access.
            ngeApi.DisableOlios();
            if (antennaInfo != null) {
                for (short antenna : antennaInfo.getAntennaID()) {
                    new Antennas(0, rfidGlobalData.readerCapabilities.m_nNumAntennaSupported);
                    Antennas.SingulationControl singulationControl = new Antennas.SingulationControl();
                    short invParamsIndex = 0;
                    rfidGlobalData.getSingulationControl(antenna, singulationControl);
                    int selectOpsBitMask = 0;
                    if (!rfidGlobalData.IsBrandIDCheckEnable) {
                        selectOpsBitMask = ConfigSelectFilters(antenna, filterParamIndex, singulationControl);
                        // ConfigSelectFilters returns only the select bitmask; the next free
                        // filter index and the updated singulation control come back through these
                        // two fields and must be read before the next antenna.
                        filterParamIndex = ngeAdapter_ConfigSelectFilters_filterParamIndex;
                        singulationControl = ngeAdapter_ConfigSelectFilters_singulationControl;
                    } else {
                        // With brand ID checking on, only select bit 0 is used and no select
                        // filters are configured.
                        selectOpsBitMask = 0b1;
                    }
                    invParamsIndex = UpdateConfigQueryParams(antenna, singulationControl);
                    // The last argument is the number of antennas taking part in this access.
                    UpdateAntennaConfig(antenna, invParamsIndex, singulationControl.Action.getInventoryState(), selectOpsBitMask, accessparamsindex, antennaInfo.getAntennaID().length);
                }
            } else {
                for (short antenna = 1; antenna <= rfidGlobalData.readerCapabilities.getNumAntennaSupported(); antenna++) {
                    new Antennas(0, rfidGlobalData.readerCapabilities.m_nNumAntennaSupported);
                    Antennas.SingulationControl singulationControl = new Antennas.SingulationControl();
                    short invParamsIndex = 0;
                    rfidGlobalData.getSingulationControl(antenna, singulationControl);
                    int selectOpsBitMask = 0;
                    if (!rfidGlobalData.IsBrandIDCheckEnable) {
                        selectOpsBitMask = ConfigSelectFilters(antenna, filterParamIndex, singulationControl);
                        filterParamIndex = ngeAdapter_ConfigSelectFilters_filterParamIndex;
                        singulationControl = ngeAdapter_ConfigSelectFilters_singulationControl;
                    } else {
                        selectOpsBitMask = 0b1;
                    }
                    invParamsIndex = UpdateConfigQueryParams(antenna, singulationControl);
                    UpdateAntennaConfig(antenna, invParamsIndex, singulationControl.Action.getInventoryState(), selectOpsBitMask, accessparamsindex, rfidGlobalData.readerCapabilities.getNumAntennaSupported());
                }
            }
            EnablePacketTypeForAccess();
            triggerInfo = new TriggerInfo();  // Access runs with an immediate stop trigger
            triggerInfo.StopTrigger = new StopTrigger();
            triggerInfo.StopTrigger.setTriggerType(STOP_TRIGGER_TYPE.STOP_TRIGGER_TYPE_IMMEDIATE);
            if (triggerInfo != null) {
                if (triggerInfo.StopTrigger != null) {
                    UpdateRadioStopTrigger(triggerInfo.StopTrigger);
                }
            }
            ngeApi.getInventoryOperation().setIsAccessOperation(true);
            // Access type 0x1 marks this access as a read; memory bank and byte offset are kept
            // for handling the results.
            ngeApi.getInventoryOperation().setAccessOperationType(0x1);
            ngeApi.getInventoryOperation().setSelectedMemoryBankAccessOperation(readAccessParams.getMemoryBank().getValue());
            ngeApi.getInventoryOperation().MemoryBankOffSet = readAccessParams.getByteOffset();
            ngeApi.setInventoryStatus(true);
            API3TransportWrapper.performReaderAction(5);

            // Start trigger
            rFIDResults = Start(triggerInfo);
            // The access flag is cleared once Start returns, whatever its result.
            ngeApi.getInventoryOperation().IsAccessOperation = false;


        }
        return rFIDResults;
    }

    /**
     * Reports true for any native byte order other than big endian.
     */
    private boolean isLittleEndian() {
        String os = System.getProperty("os.name").toLowerCase();
        if (ByteOrder.nativeOrder().equals(ByteOrder.BIG_ENDIAN)) {
            // 1000 MSB
            return false;
        } else {
            // 0001 LSB
            return true;
        }
    }

    /**
     * Builds both access filters and writes them in one NGE_setParam call. Returns 1 when a filter
     * was given and 0 otherwise. The id is returned even when the write throws, because no
     * exception leaves this method.
     */
    private int ConfigureAccessCriteria(AccessFilter accessFilter) {
        RFIDResults returnCode = RFIDResults.RFID_API_SUCCESS;
        AccessCriteria accessCriteria;
        int accessCriteriaId = 0;

        try {
            accessCriteria = new AccessCriteria();
            accessCriteria.Enabled = 1;
            byte[] tempByteArray = new byte[2];
            tempByteArray[0] = (byte) Integer.parseInt("0000", 16);
            tempByteArray[1] = (byte) Integer.parseInt("0000", 16);
            if (accessFilter != null) {
                accessCriteriaId = (short) 1;
                if (null != accessFilter.TagPatternA) {
                    accessCriteria.Filter1 = new CriteriaFilter();
                    accessCriteria.Filter1.Membank = (byte) accessFilter.TagPatternA.getMemoryBank().getValue();
                    if (accessFilter.TagPatternA.getTagPattern() != null && accessFilter.TagPatternA.getTagPattern().length > 1) {
                        // One word per two pattern bytes, so a 4-byte pattern gives WordCount 2.
                        // Patterns of 0 or 1 byte take the fallback of one word at word 2.
                        accessCriteria.Filter1.WordCount = (byte) (accessFilter.TagPatternA.getTagPattern().length / 2);
                        // Turns a bit offset into a 16-bit word index. A 32-bit offset becomes
                        // word 2.
                        accessCriteria.Filter1.WordPointer = (short) (accessFilter.TagPatternA.getBitOffset() / 8 / 2);
                    } else {
                        accessCriteria.Filter1.WordCount = (byte) 1;
                        accessCriteria.Filter1.WordPointer = (short) 2;
                    }
                    // Filter1 is marked "match" for every pattern that needs A to hold: A, A_AND_B
                    // and A_AND_NOTB. NOTA_AND_B and the rest mark it non-match.
                    if (accessFilter.getAccessFilterMatchPattern() == FILTER_MATCH_PATTERN.A ||
                            accessFilter.getAccessFilterMatchPattern() == FILTER_MATCH_PATTERN.A_AND_B ||
                            accessFilter.getAccessFilterMatchPattern() == FILTER_MATCH_PATTERN.A_AND_NOTB) {
                        accessCriteria.Filter1.Match_NonMatch = (byte) 1;   /* Filter Matches */
                    } else {
                        accessCriteria.Filter1.Match_NonMatch = (byte) 0;    /* Non Matches */
                    }

                    List<Short> Mask = new ArrayList<>();
                    List<Short> BitPattern = new ArrayList<>();

                    if (accessFilter.TagPatternA.getTagMask() != null && accessFilter.TagPatternA.getTagMask().length > 0) {
                        for (int i = 0; i < accessFilter.TagPatternA.getTagMask().length; i = i + 2) {
                            // Packs byte pairs into 16-bit words. The byte order comes from
                            // isLittleEndian(), so mask and pattern must be built the same way.
                            Mask.add((GetUshortFromTwoByteArray(accessFilter.TagPatternA.getTagMask(), i, isLittleEndian())));
                        }
                    } else {
                        // With no mask, the two zero bytes become a single zero word.
                        for (int i = 0; i < tempByteArray.length; i = i + 2) {
                            Mask.add((GetUshortFromTwoByteArray(tempByteArray, i, isLittleEndian())));
                        }
                    }
                    accessCriteria.Filter1.Mask = Mask;

                    if (accessFilter.TagPatternA.getTagPattern() != null && accessFilter.TagPatternA.getTagPattern().length > 0) {
                        for (int i = 0; i < accessFilter.TagPatternA.getTagPattern().length; i = i + 2) {
                            BitPattern.add((GetUshortFromTwoByteArray(accessFilter.TagPatternA.getTagPattern(), i, isLittleEndian())));
                        }
                    } else {
                        for (int i = 0; i < tempByteArray.length; i = i + 2) {
                            BitPattern.add((GetUshortFromTwoByteArray(tempByteArray, i, isLittleEndian())));
                        }
                    }
                    accessCriteria.Filter1.BitPattern = BitPattern;
                }

                if (null != accessFilter.TagPatternB) {
                    if (accessFilter.getAccessFilterMatchPattern() != FILTER_MATCH_PATTERN.A) {
                        accessCriteria.Filter2 = new CriteriaFilter();
                        accessCriteria.Filter2.Membank = (byte) accessFilter.TagPatternB.getMemoryBank().getValue();
                        // Unlike Filter1, a 1-byte pattern passes this test, and 1 / 2 gives
                        // WordCount 0. WordPointer below always comes from the bit offset.
                        if (accessFilter.TagPatternB.getTagPattern() != null && accessFilter.TagPatternB.getTagPattern().length > 0) {
                            accessCriteria.Filter2.WordCount = (byte) (accessFilter.TagPatternB.getTagPattern().length / 2);
                        } else {
                            accessCriteria.Filter2.WordCount = (byte) 1;
                        }
                        accessCriteria.Filter2.WordPointer = (short) (accessFilter.TagPatternB.getBitOffset() / 8 / 2);
                        // Filter2 is marked "match" only where B must hold. For A_AND_NOTB and the
                        // other remaining patterns it is non-match.
                        if (accessFilter.getAccessFilterMatchPattern() == FILTER_MATCH_PATTERN.A_AND_B ||
                                accessFilter.getAccessFilterMatchPattern() == FILTER_MATCH_PATTERN.NOTA_AND_B)
                            accessCriteria.Filter2.Match_NonMatch = (byte) 1;    /* Filter Matches */
                        else
                            accessCriteria.Filter2.Match_NonMatch = (byte) 0;    /* Non Matches */

                        List<Short> tempMask = new ArrayList<>();
                        List<Short> tempBitPattern = new ArrayList<>();

                        if (accessFilter.TagPatternB.getTagMask() != null && accessFilter.TagPatternB.getTagMask().length > 0) {
                            for (int i = 0; i < accessFilter.TagPatternB.getTagMask().length; i = i + 2) {
                                tempMask.add((GetUshortFromTwoByteArray(accessFilter.TagPatternB.getTagMask(), i, isLittleEndian())));
                            }
                        } else {
                            for (int i = 0; i < tempByteArray.length; i = i + 2) {
                                tempMask.add((GetUshortFromTwoByteArray(tempByteArray, i, isLittleEndian())));
                            }
                        }
                        accessCriteria.Filter2.Mask = tempMask;

                        if (accessFilter.TagPatternB.getTagPattern() != null && accessFilter.TagPatternB.getTagPattern().length > 0) {
                            for (int i = 0; i < accessFilter.TagPatternB.getTagPattern().length; i = i + 2) {
                                tempBitPattern.add((GetUshortFromTwoByteArray(accessFilter.TagPatternB.getTagPattern(), i, isLittleEndian())));
                            }
                        } else {
                            for (int i = 0; i < tempByteArray.length; i = i + 2) {
                                tempBitPattern.add((GetUshortFromTwoByteArray(tempByteArray, i, isLittleEndian())));
                            }
                        }
                        accessCriteria.Filter2.BitPattern = tempBitPattern;
                    } else {
                        // With pattern A, Filter2 is still sent, as a placeholder: reserved bank,
                        // a single zero word, zero count and pointer.
                        accessCriteria.Filter2 = new CriteriaFilter();
                        accessCriteria.Filter2.Membank = (byte) MEMORY_BANK.MEMORY_BANK_RESERVED.getValue();
                        List<Short> tempMask = new ArrayList<>();
                        tempMask.add((short) 0);
                        accessCriteria.Filter2.Mask = tempMask;
                        List<Short> tempBitPattern = new ArrayList<>();
                        tempBitPattern.add((short) 0);
                        accessCriteria.Filter2.BitPattern = tempBitPattern;
                        accessCriteria.Filter2.WordCount = 0;
                        accessCriteria.Filter2.WordPointer = 0;
                        accessCriteria.Filter2.Match_NonMatch = 0;
                    }
                } else {
                    accessCriteria.Filter2 = new CriteriaFilter();
                    accessCriteria.Filter2.Membank = (byte) MEMORY_BANK.MEMORY_BANK_RESERVED.getValue();
                    List<Short> tempMask = new ArrayList<>();
                    tempMask.add((short) 0);
                    accessCriteria.Filter2.Mask = tempMask;
                    List<Short> tempBitPattern = new ArrayList<>();
                    tempBitPattern.add((short) 0);
                    accessCriteria.Filter2.BitPattern = tempBitPattern;
                    accessCriteria.Filter2.WordCount = 0;
                    accessCriteria.Filter2.WordPointer = 0;
                    accessCriteria.Filter2.Match_NonMatch = 0;
                }
                short accessParamIndex = (short) 897;

                ngeApi.NGE_setParam(accessParamIndex, accessCriteria);

            } else {
                // With no filter, Filter1 is one zero mask and pattern word at word 0, and Filter2
                // is the same placeholder as above.
                accessCriteria.Filter1 = new CriteriaFilter();
                accessCriteria.Filter1.Membank = (byte) MEMORY_BANK.MEMORY_BANK_RESERVED.getValue();
                accessCriteria.Filter1.WordCount = 1;
                accessCriteria.Filter1.WordPointer = 0;
                accessCriteria.Filter1.Match_NonMatch = 1; /* Filter Matches */

                byte[] temp1ByteArray = new byte[2];
                temp1ByteArray[0] = (byte) Integer.parseInt("0000", 16);
                temp1ByteArray[1] = (byte) Integer.parseInt("0000", 16);
                List<Short> Mask = new ArrayList<>();
                for (int i = 0; i < temp1ByteArray.length; i = i + 2) {
                    Mask.add((GetUshortFromTwoByteArray(temp1ByteArray, i, isLittleEndian())));
                }
                accessCriteria.Filter1.Mask = Mask;

                byte[] temp2ByteArray = new byte[2];
                temp2ByteArray[0] = (byte) Integer.parseInt("0000", 16);
                temp2ByteArray[1] = (byte) Integer.parseInt("0000", 16);
                List<Short> BitPattern = new ArrayList<>();
                for (int i = 0; i < temp2ByteArray.length; i = i + 2) {
                    BitPattern.add((GetUshortFromTwoByteArray(temp2ByteArray, i, isLittleEndian())));
                }
                accessCriteria.Filter1.BitPattern = BitPattern;

                accessCriteria.Filter2 = new CriteriaFilter();
                accessCriteria.Filter2.Membank = (byte) MEMORY_BANK.MEMORY_BANK_RESERVED.getValue();
                ArrayList<Short> tempArrayList = new ArrayList<Short>(Arrays.asList((short) 0));
                accessCriteria.Filter2.Mask = tempArrayList;
                ArrayList<Short> BitPattern2 = new ArrayList<Short>(Arrays.asList((short) 0));
                accessCriteria.Filter2.BitPattern = BitPattern2;
                accessCriteria.Filter2.WordCount = 0;
                accessCriteria.Filter2.WordPointer = 0;
                accessCriteria.Filter2.Match_NonMatch = 0;

                short accessParamindex = (short) 897;

                ngeApi.NGE_setParam(accessParamindex, accessCriteria);
            }
        } catch (InvalidUsageException e) {
            return accessCriteriaId;
        } catch (OperationFailureException e) {
            return accessCriteriaId;
        } catch (Exception e) {
        }

        return accessCriteriaId;
    }

    /**
     * Whitespace-only strings count as empty.
     */
    public static boolean IsNullOrEmpty(String param) {
        return param == null || param.trim().length() == 0;
    }

    /**
     * Writes the inventory params at Params.BIN_PARAM_INV_PARAM_MIN plus the antenna number and
     * returns the antenna number as the index. It returns the same value when the write fails.
     */
    private short ConfigureInventoryParams(short antenna) {
        RFIDResults returnCode = RFIDResults.RFID_API_SUCCESS;
        short invParamsIndex = 0;
        INVENTORY_OP_s inventoryParams;
        try {
            invParamsIndex = antenna;
            inventoryParams = new INVENTORY_OP_s();
            inventoryParams.enable = 1;
            inventoryParams.protocol = 1;
            inventoryParams.cg_info.sel = 1;
            // Gen2 session S0, target A.
            inventoryParams.cg_info.session = 0;
            inventoryParams.cg_info.target = 0;
            // Gen2 initial Q of 6, which is 2^6 = 64 slots in the first round.
            inventoryParams.cg_info.initQ = (short) 6; //Q

            ngeApi.NGE_setParam((short) (Params.BIN_PARAM_INV_PARAM_MIN + invParamsIndex), inventoryParams);

            returnCode = RFIDResults.RFID_API_SUCCESS;

        } catch (OperationFailureException e) {
            return invParamsIndex;
        } catch (Exception e) {
        }
        return invParamsIndex;
    }

    /**
     * Writes one select op for the EPC given in tagID and returns the bitmask of enabled select
     * ops. The result is 0 when tagID is null or blank.
     */
    private int ConfigureSelectFilters(String tagID) {
        RFIDResults returnCode = RFIDResults.RFID_API_SUCCESS;
        int selectOpsBitMask = 0;

        if (!IsNullOrEmpty(tagID)) {
            byte[] tagIDArray = null;
            int tagIDArrayLength = 0;

            if (tagID != "") {
                // Each pass turns four hex digits into two bytes, so "3000ABCD" gives {0x30, 0x00,
                // 0xAB, 0xCD}. A 6-digit ID makes a 3-byte array whose last byte is never written
                // and stays 0.
                tagIDArray = new byte[tagID.length() / 2];
                for (int i = 0; i < tagID.length() / 4; i++) {
                    int temp = Integer.parseInt(tagID.substring(i * 4, (i * 4) + 2), 16);
                    tagIDArray[2 * i] = (byte) temp;
                    int temp1 = Integer.parseInt(tagID.substring((i * 4) + 2, (i * 4) + 2 + 2), 16);
                    tagIDArray[2 * i + 1] = (byte) temp1;
                }
                tagIDArrayLength = tagIDArray.length;

            }
            SelectOPs selectOpParam = null;

            selectOpParam = new SelectOPs();
            selectOpParam.Enable = 1;
            selectOpParam.Target = 0;
            selectOpParam.Action = 0;
            selectOpParam.Membank = (byte) MEMORY_BANK.MEMORY_BANK_EPC.getValue();
            // Pointer is in bits. 32 skips the CRC and PC words that come before the EPC in the
            // Gen2 EPC bank, so the mask is compared from the first EPC bit.
            selectOpParam.Pointer = 32;
            // Length is in bits and the cast keeps only the low 8 bits. A 12-byte EPC gives 96.
            selectOpParam.Length = (byte) (tagIDArrayLength * 8);  // Mask Length is same as EPC Length

            List<Byte> tempMask = new ArrayList<>();
            for (int i = 0; i < tagIDArray.length; i++) {
                tempMask.add(tagIDArray[i]);
            }
            selectOpParam.Mask = tempMask;

            BitSet selectedBitMask = null;

            selectedBitMask = new BitSet(32);
            // Only select op 0 is used. Bit 0 set converts to 1.
            selectedBitMask.set(0, true);
            selectOpsBitMask = BitMaskArrayToUInt32(selectedBitMask);

            NGE_API_STATUS ngeApiStatus;
            short selectParamindex = (short) 257;
            try {
                ngeApiStatus = ngeApi.NGE_setParam(selectParamindex, selectOpParam);

                if (ngeApiStatus == NGE_API_STATUS.NGE_API_STATUS_SUCCESS) {
                    LOGGER.log(Level.INFO, "Config Select Filter Write status is success");
                }
            } catch (InvalidUsageException e) {
                e.printStackTrace();
                return selectOpsBitMask;
            } catch (OperationFailureException e) {
                return selectOpsBitMask;
            } catch (Exception e) {

            }
        }
        return selectOpsBitMask;
    }

    /**
     * Copies the BitSet bytes into 4 bytes and returns the last nonzero byte. A BitSet with only
     * bit 0 set gives {1} and returns 1.
     */
    private int BitMaskArrayToUInt32(BitSet selectedBitMaskArray) {
        int bitMask = 0;
        try {

            byte[] tempBytes = new byte[4];
            System.arraycopy(selectedBitMaskArray.toByteArray(), 0, tempBytes, 0, selectedBitMaskArray.toByteArray().length);
            for (final int i : tempBytes) {
                if (i != 0) {
                    bitMask = i;
                }
            }
        } catch (Exception ex) {
        }
        return bitMask;
    }

    /**
     * Sets a per-radio stop of one loop, with time, tag count and GPIO fields at 0.
     */
    private void disablePerradio() {
        PER_RADIO_STOP_s perRadioStop = new PER_RADIO_STOP_s();
        perRadioStop.time = 0;
        perRadioStop.olioLoops = 1;
        perRadioStop.tagCount = 0;
        perRadioStop.gpioBitMask = 0;
        perRadioStop.gpio1HoldTime = 0;
        perRadioStop.gpio2HoldTime = 0;
        try {
            ngeApi.NGE_setParam((short) 5, perRadioStop);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs a single tag read as an access operation: it configures the params, starts the radio,
     * waits for the result and copies it into tagData. It returns an RFIDResults code and never
     * throws InvalidUsageException.
     */
    public RFIDResults ReadWait(String tagID, TagAccess.ReadAccessParams readAccessParams, AntennaInfo antennaInfo, TriggerInfo triggerInfo, TagData tagData) {
        RFIDResults returnCode = RFIDResults.RFID_API_SUCCESS;
        // Only one operation runs at a time. A read cannot start while an inventory is active.
        if (ngeApi.getInventoryOperation().isInventoryOperation()) {
            LOGGER.log(Level.INFO, "Failed to start ReadWait Operation. Inventory is in progress.");
            returnCode = RFIDResults.RFID_INVENTORY_IN_PROGRESS;
            return returnCode;
        }
        // A tagID with an odd number of hex digits cannot form whole bytes. A null or blank tagID
        // is allowed and means no select filter.
        if (!IsNullOrEmpty(tagID) && tagID.length() % 2 != 0) {
            returnCode = RFIDResults.RFID_API_PARAM_ERROR;
            try {
                throw new InvalidUsageException("ReadWait - tagID is Invalid", " ERROR_PARAMETER_LENGTH_INVALID");
            } catch (InvalidUsageException e) {

            }
        } else if (null == readAccessParams) {
            returnCode = RFIDResults.RFID_API_PARAM_ERROR;
            try {
                throw new InvalidUsageException("ReadWait - readAccessParams", "ERROR_PARAMETER_NULL");
            } catch (InvalidUsageException e) {

            }
        } else {
            TagAccess tagAccess = new TagAccess();
            rfidGlobalData.currentAccessOpInfo.m_ReadAccessParams = tagAccess.new ReadAccessParams();
            rfidGlobalData.currentAccessOpInfo.m_ReadAccessParams = readAccessParams;
            boolean isAccessPasswordParam = false;
            int accessCriteriaId = 1;
            int selectOpsBitMask = 0;
            short invParamsIndex = 0;
            int accessparamsindex = 0;

            BitSet selectedBitMark = new BitSet(64);
            accessCriteriaId = ConfigureAccessCriteria(tagID);

            // A password of 0 means none is configured, and no password slot is used.
            if (readAccessParams.getAccessPassword() != 0) {
                returnCode = ConfigureAccessPasswordParams(readAccessParams.getAccessPassword());
                if (returnCode != RFIDResults.RFID_API_SUCCESS) {
                    return returnCode;
                }
                // Slot bits follow the order in which access params are configured. With a
                // password the password takes bit 0 and the read takes bit 1 (mask 3). Without one
                // the read takes bit 0 (mask 1).
                selectedBitMark.set(accessparamsindex, true);
                accessparamsindex++;
                isAccessPasswordParam = true;
            }

            returnCode = ConfigureReadAccessParams(readAccessParams, isAccessPasswordParam, accessCriteriaId, (short) 1);
            if (returnCode != RFIDResults.RFID_API_SUCCESS) {
                return returnCode;
            }
            selectedBitMark.set(accessparamsindex, true);
            accessparamsindex++;

            ngeApi.DisableOlios();

            if (null != antennaInfo) {
                // The select filter does not depend on the antenna, but it is rebuilt and written
                // for each antenna before that antenna's config is updated.
                for (short antenna : antennaInfo.getAntennaID()) {
                    invParamsIndex = ConfigureInventoryParams(antenna);

                    selectOpsBitMask = ConfigureSelectFilters(tagID);

                    UpdateAntennaConfigForAccessEvents(antenna, invParamsIndex, selectOpsBitMask, BitMaskArrayToULong(selectedBitMark));

                }

            } else {
                // With no antenna list, antennas 1 through the reader's supported count are
                // configured.
                for (short antenna = 1; antenna <= rfidGlobalData.readerCapabilities.getNumAntennaSupported(); antenna++) {
                    invParamsIndex = ConfigureInventoryParams(antenna);
                    selectOpsBitMask = ConfigureSelectFilters(tagID);
                    UpdateAntennaConfigForAccessEvents(antenna, invParamsIndex, selectOpsBitMask, BitMaskArrayToULong(selectedBitMark));
                }
            }

            EnablePacketTypeForAccess();
            // The caller's trigger is replaced. The read stops after one tag observation or a
            // timeout of 500, whichever comes first.
            triggerInfo = new TriggerInfo();
            triggerInfo.StopTrigger = new StopTrigger();
            triggerInfo.StopTrigger.setTriggerType(STOP_TRIGGER_TYPE.STOP_TRIGGER_TYPE_TAG_OBSERVATION_WITH_TIMEOUT);
            triggerInfo.StopTrigger.TagObservation.setN((short) 1);
            triggerInfo.StopTrigger.TagObservation.setTimeout(500);

            if (triggerInfo != null && triggerInfo.StopTrigger != null) {
                UpdateRadioStopTrigger(triggerInfo.StopTrigger);
            }

            ngeApi.getInventoryOperation().IsAccessOperation = true;
            ngeApi.getInventoryOperation().AccessOperationType = 1;

            ngeApi.getInventoryOperation().setSelectedMemoryBankAccessOperation(readAccessParams.getMemoryBank().getValue());
            // A word offset becomes a byte offset: offset 4 gives byte 8.
            ngeApi.getInventoryOperation().MemoryBankOffSet = (readAccessParams.getOffset() * 2); // offset is in 2-byte words
            ngeApi.getInventoryOperation().clearAccessInfo();
            // Status is set before the reader action and Start. The early returns above all happen
            // before this line, so none of them needs the reset at the end.
            ngeApi.setInventoryStatus(true);
            API3TransportWrapper.performReaderAction(5);
            returnCode = Start(triggerInfo);
            if (returnCode != RFIDResults.RFID_API_SUCCESS) {
                ngeApi.getInventoryOperation().IsAccessOperation = false;
            }

            TagData tag = new TagData();
            // a failed start has no result to wait for
            returnCode = returnCode == RFIDResults.RFID_API_SUCCESS ? GetAccessInfoTagData(tagID, tag) : RFIDResults.RFID_ACCESS_TAG_NOT_FOUND;
            LOGGER.log(Level.INFO, "received get data");
            if (returnCode == RFIDResults.RFID_API_SUCCESS) {
                // Success needs the reported tag to be the requested one (case-insensitive) and
                // its access status to be success. Any other status is mapped to an RFIDResults
                // error.
                if (tag != null && tagID.equalsIgnoreCase(tag.getTagID()) && tag.m_eOpStatus == ACCESS_OPERATION_STATUS.ACCESS_SUCCESS) {
                    tagData.m_sTagID = tag.getTagID();
                    tagData.m_AntennaID = tag.getAntennaID();
                    tagData.m_CRC = tag.getCRC();
                    tagData.m_ChannelIndex = tag.getChannelIndex();
                    // The memory bank is taken from the request, not from the reply.
                    tagData.m_eMemoryBank = readAccessParams.getMemoryBank();

                    tagData.m_eOpCode = tag.getOpCode();
                    tagData.m_eOpStatus = tag.m_eOpStatus;
                    tagData.m_MemoryBankData = tag.getMemoryBankData();
                } else {
                    returnCode = GetRFIDErrorFromAcessResult(tag.m_eOpStatus);
                }

            }
        }
        // Runs on every path that reaches here, including the parameter-error branches, which
        // never set the status to true.
        ngeApi.setInventoryStatus(false);
        API3TransportWrapper.performReaderAction(6);
        return returnCode;
    }

    /**
     * Always returns success. The same struct is reused, so each NGE_setParam call sends whatever
     * enable and type values it holds at that moment. If one call throws
     * OperationFailureException, the types after it are never enabled.
     */
    private RFIDResults EnablePacketTypeForAccess() 
    {
    	RFIDResults retError = RFIDResults.RFID_API_SUCCESS;
        try
        {
             PACKET_TYPE_ENABLE_s packetTypes = new PACKET_TYPE_ENABLE_s();
             packetTypes.enable = 1;
             packetTypes.packetRespType = 780;
             ngeApi.NGE_setParam((short) Params.BIN_PARAM_PACKET_TYPE_ENABLE, packetTypes);

             packetTypes.enable = 1;
             packetTypes.packetRespType = 776;
             ngeApi.NGE_setParam((short) Params.BIN_PARAM_PACKET_TYPE_ENABLE, packetTypes);

             packetTypes.enable = 1;
             packetTypes.packetRespType = 902;
             ngeApi.NGE_setParam((short) Params.BIN_PARAM_PACKET_TYPE_ENABLE, packetTypes);

             packetTypes.enable = 1;
             packetTypes.packetRespType = 901;
             ngeApi.NGE_setParam((short) Params.BIN_PARAM_PACKET_TYPE_ENABLE, packetTypes);

             packetTypes.enable = 1;
             packetTypes.packetRespType = 903;
             ngeApi.NGE_setParam((short) Params.BIN_PARAM_PACKET_TYPE_ENABLE, packetTypes);

             packetTypes.enable = 1;
             packetTypes.packetRespType = 657;
             ngeApi.NGE_setParam((short) Params.BIN_PARAM_PACKET_TYPE_ENABLE, packetTypes);
                          
             packetTypes.enable = 1;
             packetTypes.packetRespType = 5;
             ngeApi.NGE_setParam((short) Params.BIN_PARAM_PACKET_TYPE_ENABLE, packetTypes);
             
             // packet flag bitmask
             int configFlags = 42609;
             // Parameter 9 takes a plain int bitmask rather than a struct.
             ngeApi.NGE_setParam((short) 9, configFlags);
        }
        catch(OperationFailureException ex)
        {
           
        }
        catch(Exception ex)
        {
            //unexpected exception
             PACKET_TYPE_ENABLE_s packetTypes = new PACKET_TYPE_ENABLE_s();
             // Any other exception enables only type 8. A failure there is ignored too.
             packetTypes.enable = 1;
             packetTypes.packetRespType = 8;
             try {
            	 ngeApi.NGE_setParam((short) Params.BIN_PARAM_PACKET_TYPE_ENABLE, packetTypes);
             }catch(Exception e) {
            	 
             }
        }
        return retError;
    }

    /**
     * Values 8 and 0 are not listed, so like every other unlisted value they map to the
     * non-specific tag error. The argument must not be null.
     */
    private RFIDResults GetRFIDErrorFromAcessResult(ACCESS_OPERATION_STATUS result) 
    {
        RFIDResults retError = RFIDResults.RFID_API_SUCCESS;
        switch (result.getValue())
        {
            case 1:
                retError = RFIDResults.RFID_ACCESS_TAG_NON_SPECIFIC_ERROR;
                break;
            case 2:
                retError = RFIDResults.RFID_ACCESS_READER_NON_SPECIFIC_ERROR;
                break;
            case 3:
                retError = RFIDResults.RFID_ACCESS_NO_RESPONSE_FROM_TAG;
                break;
            case 4:
                retError = RFIDResults.RFID_ACCESS_INSUFFIFICENT_POWER;
                break;
            case 5:
                retError = RFIDResults.RFID_ACCESS_TAG_MEMORY_LOCKED_ERROR;
                break;
            case 6:
                retError = RFIDResults.RFID_ACCESS_TAG_MEMORY_OVERRUN_ERROR;
                break;
            case 7:
                retError = RFIDResults.RFID_ACCESS_ZERO_KILL_PASSWORD_ERROR;
                break;
            case 9:
                retError = RFIDResults.TAG_ACCESS_REGULATORY_TIMEOUT_ERROR;
                break;
            default:
                retError = RFIDResults.RFID_ACCESS_TAG_NON_SPECIFIC_ERROR;
                break;
        }
        return retError;
    }

    /**
     * Rebuilds ExpectedAccessPackets from 0. It gains 1 for a password step and 1 if the read op
     * is accepted, so a read with a password expects 2.
     */
    private RFIDResults ConfigureReadAccessParams(TagAccess.ReadAccessParams readAccessParams,boolean isaccessPasswordParam, int accessCriteriaId, short accessStopCount)
    {
        RFIDResults error = RFIDResults.RFID_API_SUCCESS;
        ngeApi.getInventoryOperation().ExpectedAccessPackets = 0;

        // if  the access sequence has either read alone or/and also a configured password
        int accessParamIndex = 1;

        if (isaccessPasswordParam)
        {
            accessParamIndex++;
            ngeApi.getInventoryOperation().ExpectedAccessPackets += 1;
        }

        // The password op is written at 769 (see ConfigureAccessPasswordParams), so a read that
        // follows a password moves up to 770. Without a password the read itself sits at 769.
        short curAccIdx = (short)(768 + accessParamIndex);
        AccessOperations accOps = new AccessOperations();
        accOps.Enabled = 1; // enable 
        accOps.AccessOpType = 1;
        accOps.ReadStruct.membank = (byte)readAccessParams.getMemoryBank().getValue();//membank
        accOps.ReadStruct.wordPointer = (short)readAccessParams.getOffset();//offset
        // Counts above 127 wrap to negative bytes. Offsets above 32767 wrap in the short on the
        // line before.
        accOps.ReadStruct.wordCount = (byte)readAccessParams.getCount();//data count
        accOps.ReadStruct.wordCountExpected = (byte)readAccessParams.getCount();//expected words to read
        accOps.AccessCriteriaIdx = (byte)accessCriteriaId;
        accOps.AccessStopCount = accessStopCount;
        accOps.accessStruct.password = (int) readAccessParams.getAccessPassword();

        try
        {
            // On OperationFailureException the result stays success but the read is not counted in
            // ExpectedAccessPackets.
            ngeApi.NGE_setParam(curAccIdx, accOps);
            ngeApi.getInventoryOperation().ExpectedAccessPackets++;
        }
        catch (OperationFailureException ex)
        {
           
        }
        catch (InvalidUsageException ex)
        {            
            error = RFIDResults.RFID_API_PARAM_ERROR;
        }
        catch (Exception ex)
        {                       
            error = RFIDResults.RFID_API_PARAM_ERROR;
        }
        return error;
    }

    /**
     * Keeps only bits 0 to 63. A BitSet with no bits set gives an empty array, so index 0 throws
     * ArrayIndexOutOfBoundsException.
     */
    private long BitMaskArrayToULong(BitSet selectedBitMaskArray)
    {
        return selectedBitMaskArray.toLongArray()[0];
    }

    protected void PurgeQueue()
    {
        ngeApi.getInventoryOperation().PurgeQueue();
    }

    /**
     * Always returns success, because every exception is swallowed. The password op uses criteria
     * 1 and stop count 1.
     */
    private RFIDResults ConfigureAccessPasswordParams(long accesspassword)  
    {
        RFIDResults retError = RFIDResults.RFID_API_SUCCESS;
        AccessOperations accOps = new AccessOperations();
        accOps.Enabled = 1; // enable 
        accOps.AccessOpType = 5;
        accOps.accessStruct.password = accesspassword;
        accOps.AccessCriteriaIdx = 1;
        accOps.AccessStopCount = 1;
        short accPwd = 769;

        try
        {            
            ngeApi.NGE_setParam(accPwd, accOps);
            retError = RFIDResults.RFID_API_SUCCESS;
        }
        
        catch (InvalidUsageException ex)
        {            
           
        }

        catch (OperationFailureException ex)
        {             
           
        }
        catch (Exception ex)
        {            
            
        }
        return retError;
    }

    /**
     * Reads startPosition + 1, so that index must exist. Only a one-element array is padded with a
     * zero low byte.
     */
    private short GetUshortFromTwoByteArray(byte[] tempByteArray, int startPosition, boolean IsLittleEndian) 
    {
        byte[] twoBytes = new byte[2];
        short dataValue = 0;
        twoBytes[0] = tempByteArray[startPosition];
        twoBytes[1] = tempByteArray.length == 1? 0x0: tempByteArray[startPosition + 1];

        // twoBytes[0] becomes the high byte, so {0x12, 0x34} gives 0x1234. Results of 0x8000 and
        // above come out as negative shorts.
        if (IsLittleEndian)
           dataValue = (short)((twoBytes[1] & 0xFF) | twoBytes[0] << 8);
        else
           dataValue = (short)(twoBytes[0] << 8 | ((twoBytes[1] & 0xFF)));

        return dataValue;
    }

    /**
     * Expects an even-length hex string. An odd length makes charAt(i + 1) throw
     * StringIndexOutOfBoundsException. A non-hex character makes Character.digit return -1, which
     * is folded into the byte with no error. For example, "3A0F" gives {0x3A, 0x0F}.
     */
    public byte[] hexStringToByteArray(String s)
    {
        int len = s.length();
        byte[] data = new byte[len / 2];
        for (int i = 0; i < len; i += 2) {
            data[i / 2] = (byte) ((Character.digit(s.charAt(i), 16) << 4) + Character.digit(s.charAt(i+1), 16));
        }
        
        return data;
    }

    /**
     * Always returns criteria id 1, even when tagID is null or empty and nothing is written, or
     * when the write fails.
     */
    private int ConfigureAccessCriteria(String tagID) 
    {
        RFIDResults retError = RFIDResults.RFID_API_SUCCESS;

        final int accessCriteriaId = 1;

        try
        {
            if (!IsNullOrEmpty(tagID))
            {

            	byte[] tagIDArray = null;
            	int tagIDArrayLength = 0;
            	
            	if (tagID.trim().length() != 0)
	            {
		            tagIDArray = new byte[tagID.length() / 2];
		            tagIDArray = hexStringToByteArray(tagID);
	                tagIDArrayLength = tagIDArray.length;
	            }
            
                AccessCriteria accessCriteria = new AccessCriteria();
                accessCriteria.Filter1 = new CriteriaFilter();
                accessCriteria.Enabled = 0x01;

                // Matches against the EPC bank from word 2, which in Gen2 is where the EPC starts
                // after the CRC and PC words. For example, 24 hex characters give 12 bytes and a
                // WordCount of 6.
                accessCriteria.Filter1.Membank = (byte)MEMORY_BANK.MEMORY_BANK_EPC.getValue();
                accessCriteria.Filter1.WordCount = (byte)(tagIDArrayLength / 2);
                accessCriteria.Filter1.WordPointer = 0x02;
                accessCriteria.Filter1.Match_NonMatch = 0x01; // match
                //set mask to FF
                byte[] maskByteArray = new byte[tagIDArrayLength + 2];
                for (int i = 0; i < maskByteArray.length; i++)
                {
                    maskByteArray[i] = (byte)0xFF;
                }
                //convet it to ushort array
                List<Short> mask = new ArrayList();
                // One word is added per two bytes of tag ID, so mask and bit pattern always have
                // the same number of entries.
                for (int i = 0; i < tagIDArrayLength; i = i + 2)
                {
                    mask.add((short)GetUshortFromTwoByteArray(maskByteArray, i, isLittleEndian()));
                }
                //assign it to criteria mask
                accessCriteria.Filter1.Mask = mask;

                byte[] bitPatternArray = new byte[tagIDArrayLength];
                System.arraycopy(tagIDArray, 0, bitPatternArray, 0, tagIDArrayLength);
                //convet it to ushort Array
                List<Short> bitPattern = new ArrayList();
                for (int i = 0; i < tagIDArrayLength; i = i + 2)
                {
                    bitPattern.add((short)GetUshortFromTwoByteArray(bitPatternArray, i, isLittleEndian()));
                }
                //assign it to criteria bitPattern
                accessCriteria.Filter1.BitPattern = bitPattern;


                // The second filter is disabled with membank 0 and WordCount 0. Its mask and
                // pattern still each hold one zero word.
                accessCriteria.Filter2 = new CriteriaFilter();
                accessCriteria.Filter2.Membank = 0; //empty filter
                ArrayList<Short> tempArrayList1 = new ArrayList();
                tempArrayList1.add((short)0);
                accessCriteria.Filter2.Mask = tempArrayList1;
                ArrayList<Short> tempArrayList2 = new ArrayList();
                tempArrayList2.add((short)0);
                accessCriteria.Filter2.BitPattern = tempArrayList2;
                accessCriteria.Filter2.WordCount = 0;
                accessCriteria.Filter2.WordPointer = 0;
                accessCriteria.Filter2.Match_NonMatch = 0;
                short accCriteriaId = 897;
                
                ngeApi.NGE_setParam(accCriteriaId, accessCriteria);
            }

        }
        catch (InvalidUsageException ex)
        {            
           
        }
        catch (OperationFailureException ex)
        {            
            
        }
        catch (Exception ex)
        {
            LOGGER.log(Level.WARNING,"Failed to configure access criteria " + ex.toString());
        }

        return accessCriteriaId;
    }

    /**
     * Validation and the inventory-in-progress check run before anything is written to the reader.
     * Parameter errors are thrown and caught on the spot, so only the returned code reports them.
     */
    public RFIDResults KillWait(
    		String tagID,
            TagAccess.KillAccessParams killAccessParams,            
            AntennaInfo antennaInfo,
            TriggerInfo triggerInfo
    		)
    {
    	RFIDResults error = RFIDResults.RFID_API_SUCCESS;
    	// This returns before the status reset at the end, so an inventory that is already running
    	// is left untouched.
    	if(ngeApi.getInventoryOperation().IsInventoryOperation ==true)
        {
            LOGGER.log(Level.INFO,"Failed to start Access Operation. Inventory is in progress.");
            return RFIDResults.RFID_INVENTORY_IN_PROGRESS;
        }
    	
    	if (null == tagID)
        {
            error = RFIDResults.RFID_API_PARAM_ERROR;
            try {
            	throw new InvalidUsageException("KillWait - tagID", "ERROR_PARAMETER_NULL");
            } catch (InvalidUsageException e) {
                
            }
        }
        else if (0 == tagID.length())
        {
            error = RFIDResults.RFID_API_PARAM_ERROR;

            try {
            	throw new InvalidUsageException("KillWait - tagID is empty", "ERROR_PARAMETER_EMPTY");
            } catch (InvalidUsageException e) {
               
            }


        }
        else if ((tagID.length() % 2) != 0)
        {
            error = RFIDResults.RFID_API_PARAM_ERROR;

            try {
            	throw new InvalidUsageException("KillWait - tagID is invalid", "ERROR_PARAMETER_LENGTH_INVALID");
            } catch (InvalidUsageException e) {
               
            }
        }
        else if (null == killAccessParams)
        {
            error = RFIDResults.RFID_API_PARAM_ERROR;

            try {
            	throw new InvalidUsageException("KillWait - tagID is invalid", "ERROR_PARAMETER_LENGTH_INVALID");
            } catch (InvalidUsageException e) {
               
            }
        }
        else
        {
            try
            {
                TagAccess tagAccess = new TagAccess();
               
                rfidGlobalData.currentAccessOpInfo.m_KillAccessParams = killAccessParams;
                ngeApi.DisableOlios();

                if (antennaInfo != null)
                {
                    //Configure associated Radio configuration
                    for(short antenna : antennaInfo.getAntennaID()){  
                    	int accessCriteriaId = 0;
                        int selectOpsBitMask = 0;
                        short invParamsIndex = 0;

                        // Criteria, kill op, inventory params and select filters are written again
                        // for every antenna. Every antenna gets the same criteria id 1 and an
                        // access stop count of 1.
                        accessCriteriaId = ConfigureAccessCriteria(tagID);
                        long accessBitMask = ConfigureKillAccessParams(killAccessParams, false, accessCriteriaId, (short)1);
                        invParamsIndex = ConfigureInventoryParams(antenna);
                        selectOpsBitMask = ConfigureSelectFilters(tagID);

                        UpdateAntennaConfigForAccessEvents(antenna, invParamsIndex, selectOpsBitMask, accessBitMask);

                    }
                }
                else
                {
                    // With no antennaInfo, antennas 1 through getNumAntennaSupported() are all
                    // configured.
                    for (short antenna = 1; antenna <= rfidGlobalData.readerCapabilities.getNumAntennaSupported(); antenna++)
                    {
                        int accessCriteriaId = 0;
                        int selectOpsBitMask = 0;
                        short invParamsIndex = 0;

                        accessCriteriaId = ConfigureAccessCriteria(tagID);
                        long accessBitMask = ConfigureKillAccessParams(killAccessParams, false, accessCriteriaId, (short)1);
                        invParamsIndex = ConfigureInventoryParams(antenna);
                        selectOpsBitMask = ConfigureSelectFilters(tagID);

                        UpdateAntennaConfigForAccessEvents(antenna, invParamsIndex, selectOpsBitMask, accessBitMask);

                    }
                }

                //Enable packet types required for access
                EnablePacketTypeForAccess();

                // The triggerInfo passed in is replaced. The kill stops after one tag observation
                // or a timeout of 500.
                triggerInfo = new TriggerInfo();
                triggerInfo.StopTrigger = new StopTrigger();
                triggerInfo.StopTrigger.setTriggerType(STOP_TRIGGER_TYPE.STOP_TRIGGER_TYPE_TAG_OBSERVATION_WITH_TIMEOUT);
                triggerInfo.StopTrigger.TagObservation.setN((short)1);
                triggerInfo.StopTrigger.TagObservation.setTimeout(500);
                if(triggerInfo != null && triggerInfo.StopTrigger !=null)
                {
                    UpdateRadioStopTrigger(triggerInfo.StopTrigger);
                }

                // Must be set before Start so that the packets it produces are handled as access
                // results, with operation type 3.
                ngeApi.getInventoryOperation().setIsAccessOperation(true);
                ngeApi.getInventoryOperation().setAccessOperationType(3);
                ngeApi.getInventoryOperation().IsAccessOperation = true;

                //update the reader status as inventory in-progress
                ngeApi.setInventoryStatus(true);
                //notify reader action
                API3TransportWrapper.performReaderAction(5);

                //start inventory
                error = Start(triggerInfo);

                if (error == RFIDResults.RFID_API_SUCCESS)
                {   
                    TagData tag = new TagData();

                    RFIDResults result = GetAccessInfoTagData(tagID, tag);

                    if (result == RFIDResults.RFID_API_SUCCESS)
                    {
                       // Tag IDs are compared without regard to case. A different tag, or a status
                       // other than success, is mapped to an error code.
                       if (tag == null || !tagID.toLowerCase().equals(tag.getTagID().toLowerCase()) || tag.m_eOpStatus != ACCESS_OPERATION_STATUS.ACCESS_SUCCESS)
                        {
                            error = GetRFIDErrorFromAcessResult(tag.m_eOpStatus);
                        }
                    }
                    else
                    {
                        // Clears access mode whenever the kill did not complete, so later
                        // inventories are not treated as access operations.
                        ngeApi.getInventoryOperation().IsAccessOperation = false; // not in access mode
                    }
                }
                else
                {
                    ngeApi.getInventoryOperation().IsAccessOperation = false; // not in access mode
                }
            }
            catch(Exception ex)
            {
                error = RFIDResults.RFID_API_PARAM_ERROR;

            }
           
        }

        //update the reader status as inventory stopped
        ngeApi.setInventoryStatus(false);

        //notify reader action
        API3TransportWrapper.performReaderAction(6);

        return error;
    }

     /**
      * Unlike KillWait, this does not wait for tag data or check the outcome of the kill. It uses
      * an access stop count of 0 and sets no select filters, so selectOpsBitMask stays 0.
      */
     public RFIDResults Kill(
            TagAccess.KillAccessParams killAccessParams,
            AccessFilter accessFilter,            
            AntennaInfo antennaInfo,
            TriggerInfo triggerInfo)
    {
        RFIDResults error = RFIDResults.RFID_API_SUCCESS;

        // Returns without resetting inventory status or notifying the reader.
        if (ngeApi.getInventoryOperation().IsInventoryOperation == true)
        {
            return RFIDResults.RFID_INVENTORY_IN_PROGRESS;
        }

        if (null == killAccessParams)
        {
            error = RFIDResults.RFID_API_PARAM_ERROR;

            try {
               
            	throw new InvalidUsageException("KillWait - killAccessParams", "ERROR_PARAMETER_NULL");
            } catch (InvalidUsageException e) {
            }
        }
        else
        {
            try
            {
                TagAccess tagAccess = new TagAccess();
               
                rfidGlobalData.currentAccessOpInfo.m_KillAccessParams = tagAccess.new KillAccessParams();
                rfidGlobalData.currentAccessOpInfo.m_KillAccessParams = killAccessParams;
                ngeApi.DisableOlios();

                if (antennaInfo != null)
                {
                    //Configure associated Radio configuration
                    for (short antenna : antennaInfo.getAntennaID()){
                        int accessCriteriaId = 0;
                        int selectOpsBitMask = 0;
                        short invParamsIndex = 0;

                        // Criteria come from accessFilter instead of a tag ID.
                        accessCriteriaId = ConfigureAccessCriteria(accessFilter);

                        long accessBitMask = ConfigureKillAccessParams(killAccessParams, false, accessCriteriaId, (short)0);
                        invParamsIndex = ConfigureAccessEventInventoryParams(antenna);

                        UpdateAntennaConfigForAccessEvents(antenna, invParamsIndex, selectOpsBitMask, accessBitMask);
                    }
                }
                else
                {

                    for (short antenna = 1; antenna <= rfidGlobalData.readerCapabilities.getNumAntennaSupported(); antenna++)
                    {
                        int accessCriteriaId = 0;
                        int selectOpsBitMask = 0;
                        short invParamsIndex = 0;

                        accessCriteriaId = ConfigureAccessCriteria(accessFilter);

                        long accessBitMask = ConfigureKillAccessParams(killAccessParams, false, accessCriteriaId, (short)0);
                        invParamsIndex = ConfigureAccessEventInventoryParams(antenna);

                        UpdateAntennaConfigForAccessEvents(antenna, invParamsIndex, selectOpsBitMask, accessBitMask);

                    }
                }

                //Enable packet types required for access
                EnablePacketTypeForAccess();

                triggerInfo = new TriggerInfo();
                triggerInfo.StopTrigger = new StopTrigger();
                // The triggerInfo passed in is replaced by an N-attempts trigger with N set to 1.
                triggerInfo.StopTrigger.setTriggerType(STOP_TRIGGER_TYPE.STOP_TRIGGER_TYPE_N_ATTEMPTS_WITH_TIMEOUT);
                triggerInfo.StopTrigger.TagObservation.setN((short)1);

                if (triggerInfo != null && triggerInfo.StopTrigger !=null)
                {
                    UpdateRadioStopTrigger(triggerInfo.StopTrigger);
                }

                //Set to Access Execution
                ngeApi.getInventoryOperation().setIsAccessOperation(true);
                ngeApi.getInventoryOperation().setAccessOperationType(3);
                ngeApi.getInventoryOperation().IsAccessOperation = true;

                //update the reader status as inventory in-progress
                ngeApi.setInventoryStatus(true);

                //notify reader action               
                API3TransportWrapper.performReaderAction(5);

                //start inventory
                error = Start(triggerInfo);

                // Start failed, so access mode is cleared. On success it stays set until something
                // else clears it.
                if (error != RFIDResults.RFID_API_SUCCESS)
                {
                    ngeApi.getInventoryOperation().IsAccessOperation = false; //not in access mode
                }
            }
            catch(Exception ex)
            {
                error = RFIDResults.RFID_API_PARAM_ERROR;

            }
            
        }

        //update the reader status as inventory stopped
        ngeApi.setInventoryStatus(false);

        //notify reader action
        API3TransportWrapper.performReaderAction(6);

        return error;
    }

    /**
     * Writes writeAccessParams to tags that match accessFilter. Null params, null data or
     * zero-length data return RFID_API_PARAM_ERROR without touching the reader. Any triggerInfo
     * passed in is replaced below.
     */
    public RFIDResults BlockWrite(TagAccess.WriteAccessParams writeAccessParams, AccessFilter accessFilter, AntennaInfo antennaInfo, TriggerInfo triggerInfo)
    {
        RFIDResults Result = RFIDResults.RFID_API_SUCCESS;

        // Access operations are refused while an inventory is running. This return comes before
        // the reset at the end, so the inventory status is left unchanged.
        if (ngeApi.getInventoryOperation().IsInventoryOperation)
            return RFIDResults.RFID_INVENTORY_IN_PROGRESS;

        if (null == writeAccessParams) {

            Result = RFIDResults.RFID_API_PARAM_ERROR;
            try {
                throw new InvalidUsageException("WriteWait - writeAccessParams is null", "ERROR_PARAMETER_NULL");
            } catch (InvalidUsageException e) {
            }
        } else if (null == writeAccessParams.getWriteData()) {
            Result = RFIDResults.RFID_API_PARAM_ERROR;
            try {
                throw new InvalidUsageException("WriteWait - writeAccessParams.WriteData", "ERROR_PARAMETER_NULL");
            } catch (InvalidUsageException e) {
            }
        } else if (0 == writeAccessParams.getWriteDataLength())
        {
            Result = RFIDResults.RFID_API_PARAM_ERROR;
            try {
                throw new InvalidUsageException("WriteWait - writeAccessParams.Length", "ERROR_PARAM_ZERO_LENGTH");
            } catch (InvalidUsageException e) {
            }
        } else
        {

            try
            {
                rfidGlobalData.currentAccessOpInfo.m_WriteAccessParams = new TagAccess().new WriteAccessParams();
                // The caller's object is stored, so the instance made on the line above is dropped
                // at once.
                rfidGlobalData.currentAccessOpInfo.m_WriteAccessParams = writeAccessParams;

                boolean isAcessPasswordSet = false;
                short antennaIndex;
                int AccessCriteriaIndex = 1;
                int SelectFilterIndex = 0;
                short InvParamsIndex = 1;
                int AccessParamsIndex = 0;

                BitSet bitMask = new BitSet(64);

                //config access criteria
                AccessCriteriaIndex = this.ConfigureAccessCriteria(accessFilter);

                // A password of 0 means no password parameter is configured. The block-write
                // parameter then takes access-param slot 1 instead of 2.
                if(writeAccessParams.getAccessPassword() != 0)
                {
                    /*
                     *  If valid password is provided then setting the password param
                     */
                    Result = ConfigureAccessPasswordParams(writeAccessParams.getAccessPassword());
                    if(Result != RFIDResults.RFID_API_SUCCESS)
                        return Result;
                    // Each configured access param sets the next bit of the mask: bit 0 only
                    // without a password, bits 0 and 1 with one. The mask is passed to every
                    // antenna below.
                    bitMask.set(AccessParamsIndex, true);
                    AccessParamsIndex++;
                    isAcessPasswordSet = true;
                }

                /*
                 *  Set the block write access param
                 */
                Result = ConfigureBlockWriteAccessParams(writeAccessParams, isAcessPasswordSet, AccessCriteriaIndex, (short) 0x00/*accessStopCount*/);
                if(Result != RFIDResults.RFID_API_SUCCESS)
                    return Result;
                bitMask.set(AccessParamsIndex, true);
                AccessParamsIndex++;

                /*
                 * if antennaInfo is null, then set configuration on all available antennas
                 */
                if(antennaInfo != null)
                {
                    for(short antenna : antennaInfo.getAntennaID())
                    {
                        /*
                         *  Set inventory params
                         */
                        InvParamsIndex = ConfigureInventoryParams(antenna);

                        /*
                         *  Enable access event on antenna for each configured option.
                         */

                        UpdateAntennaConfigForAccessEvents(antenna, InvParamsIndex, SelectFilterIndex, BitMaskArrayToULong(bitMask));
                    }
                }
                else
                {
                    // Antenna IDs run from 1 up to the supported count inclusive.
                    for(antennaIndex = 1; antennaIndex <= rfidGlobalData.readerCapabilities.getNumAntennaSupported(); antennaIndex++)
                    {
                        InvParamsIndex = ConfigureInventoryParams(antennaIndex);
                        /*
                         *  Enable access event on antenna for each configured option.
                         */

                        UpdateAntennaConfigForAccessEvents(antennaIndex, InvParamsIndex, SelectFilterIndex, BitMaskArrayToULong(bitMask));
                    }
                }

                EnablePacketTypeForAccess();


                // The trigger is always rebuilt to stop after a single attempt, whatever the
                // caller passed.
                triggerInfo = new TriggerInfo();
                triggerInfo.StopTrigger = new StopTrigger();

                triggerInfo.StopTrigger.setTriggerType(STOP_TRIGGER_TYPE.STOP_TRIGGER_TYPE_N_ATTEMPTS_WITH_TIMEOUT);
                triggerInfo.StopTrigger.NumAttempts.setN((short) 1);

                // Update the stop trigger
                if((triggerInfo != null) && (triggerInfo.StopTrigger != null))
                {
                    UpdateRadioStopTrigger(triggerInfo.StopTrigger);
                }

                // enable access operation and inventory event
                ngeApi.getInventoryOperation().IsAccessOperation = true;
                // 6 matches the AccessOpType set in ConfigureBlockWriteAccessParams. BlockErase
                // uses 7 for both.
                ngeApi.getInventoryOperation().AccessOperationType = 6;

                ngeApi.getInventoryOperation().SelectedMemoryBankAccessOperation = writeAccessParams.getMemoryBank().getValue();

                // Status true and reader action 5 are set before Start. They are paired with
                // status false and action 6 at the end of the method.
                ngeApi.setInventoryStatus(true);
                API3TransportWrapper.performReaderAction(5);

                // Trigger start of tag access operation
                Result = Start(triggerInfo);

                // The access flag is cleared whatever Start returned.
                ngeApi.getInventoryOperation().IsAccessOperation = false;
            }
            catch (Exception e)
            {
                Result = RFIDResults.RFID_API_PARAM_ERROR;
            }
        }

        // Runs after success, parameter errors and caught exceptions. The early returns above skip
        // it.
        ngeApi.setInventoryStatus(false);
        API3TransportWrapper.performReaderAction(6);

        return Result;
    }

    /**
     * Writes to the single tag whose ID is tagID and waits for its access result. tagID must be
     * non-empty with an even number of characters. The parameter checks throw into the outer catch
     * with Result already set to RFID_API_PARAM_ERROR, so the reset at the end still runs.
     */
    public RFIDResults BlockWriteWait( String tagID, TagAccess.WriteAccessParams writeAccessParams, AntennaInfo antennaInfo, TriggerInfo triggerInfo)
    {
        RFIDResults Result = RFIDResults.RFID_API_SUCCESS;

        try
        {
            if (ngeApi.getInventoryOperation().IsInventoryOperation)
                return RFIDResults.RFID_INVENTORY_IN_PROGRESS;

            if (null == tagID)
            {
                Result = RFIDResults.RFID_API_PARAM_ERROR;
                throw new InvalidUsageException("WriteWait - tagID is null", "ERROR_PARAMETER_NULL");
            }
            else if (0 == tagID.length())
            {
                Result = RFIDResults.RFID_API_PARAM_ERROR;
                throw new InvalidUsageException("WriteWait - tagID is empty", "ERROR_PARAMETER_EMPTY");
            }
            else if (0 != tagID.length() % 2)
            {
                Result = RFIDResults.RFID_API_PARAM_ERROR;
                throw new InvalidUsageException("WriteWait - tagID is Invalid", "ERROR_PARAMETER_LENGTH_INVALID");
            }
            if (null == writeAccessParams)
            {
                Result = RFIDResults.RFID_API_PARAM_ERROR;
                throw new InvalidUsageException("WriteWait - writeAccessParams is null", "ERROR_PARAMETER_NULL");
            }
            if (null == writeAccessParams.getWriteData())
            {
                Result = RFIDResults.RFID_API_PARAM_ERROR;
                throw new InvalidUsageException("WriteWait - writeAccessParams.WriteData", "ERROR_PARAMETER_NULL");
            }
            if (0 == writeAccessParams.getWriteDataLength())
            {
                Result = RFIDResults.RFID_API_PARAM_ERROR;
                throw new InvalidUsageException("WriteWait - writeAccessParams.Length", "ERROR_PARAM_ZERO_LENGTH");
            }


            try
            {
                rfidGlobalData.currentAccessOpInfo.m_WriteAccessParams = new TagAccess().new WriteAccessParams();
                rfidGlobalData.currentAccessOpInfo.m_WriteAccessParams = writeAccessParams;

                boolean isAcessPasswordSet = false;
                short antennaIndex;
                int AccessCriteriaIndex = 1;
                // Starts at 1 because this method configures select filters for tagID, unlike
                // BlockWrite, which leaves the index at 0.
                int SelectFilterIndex = 1;
                short InvParamsIndex = 1;
                int AccessParamsIndex = 0;

                BitSet bitMask = new BitSet(64);

                //config access criteria
                AccessCriteriaIndex = this.ConfigureAccessCriteria(tagID);

                if(writeAccessParams.getAccessPassword() != 0)
                {
                    /*
                     *  If valid password is provided then setting the password param
                     */
                    Result = ConfigureAccessPasswordParams(writeAccessParams.getAccessPassword());
                    if(Result != RFIDResults.RFID_API_SUCCESS)
                        return Result;
                    bitMask.set(AccessParamsIndex, true);
                    AccessParamsIndex++;
                    isAcessPasswordSet = true;
                }

                /*
                 *  Set the block write access param
                 */
                Result = ConfigureBlockWriteAccessParams(writeAccessParams, isAcessPasswordSet, AccessCriteriaIndex, (short) 0x01/*accessStopCount*/);
                if(Result != RFIDResults.RFID_API_SUCCESS)
                    return Result;
                bitMask.set(AccessParamsIndex, true);
                AccessParamsIndex++;
                // This value is overwritten inside both antenna loops, which configure the select
                // filters again for each antenna.
                SelectFilterIndex = ConfigureSelectFilters(tagID);
                /*
                 * If antennaInfo is valid, then configure settings for those valid antennas
                 * Otherwise set configuration on all available antennas
                 */
                if(antennaInfo != null)
                {
                    for(short antenna : antennaInfo.getAntennaID())
                    {
                        /*
                         *  Set inventory params
                         */
                        InvParamsIndex = ConfigureInventoryParams(antenna);

                        /*
                         *  Set select criteria
                         */

                        SelectFilterIndex = ConfigureSelectFilters(tagID);

                        /*
                         *  Enable access event on antenna for each configured option.
                         */

                        UpdateAntennaConfigForAccessEvents(antenna, InvParamsIndex, SelectFilterIndex, BitMaskArrayToULong(bitMask));
                    }
                }
                else
                {
                    for(antennaIndex = 1; antennaIndex <= rfidGlobalData.readerCapabilities.getNumAntennaSupported(); antennaIndex++)
                    {
                        InvParamsIndex = ConfigureInventoryParams(antennaIndex);
                        /*
                         *  Set select criteria
                         */
                        SelectFilterIndex = ConfigureSelectFilters(tagID);
                        /*
                         *  Enable access event on antenna for each configured option.
                         */

                        UpdateAntennaConfigForAccessEvents(antennaIndex, InvParamsIndex, SelectFilterIndex, BitMaskArrayToULong(bitMask));
                    }
                }

                EnablePacketTypeForAccess();


                triggerInfo = new TriggerInfo();
                triggerInfo.StopTrigger = new StopTrigger();

                // The operation stops after the tag is observed once, or when the 500 timeout
                // expires.
                triggerInfo.StopTrigger.setTriggerType(STOP_TRIGGER_TYPE.STOP_TRIGGER_TYPE_TAG_OBSERVATION_WITH_TIMEOUT);
                triggerInfo.StopTrigger.TagObservation.setN((short) 1);
                triggerInfo.StopTrigger.TagObservation.setTimeout(500);

                // Update the stop trigger
                if((triggerInfo != null) && (triggerInfo.StopTrigger != null))
                {
                    UpdateRadioStopTrigger(triggerInfo.StopTrigger);
                }

                // enable access operation and inventory event
                ngeApi.getInventoryOperation().IsAccessOperation = true;
                ngeApi.getInventoryOperation().AccessOperationType = 6;

                ngeApi.getInventoryOperation().SelectedMemoryBankAccessOperation = writeAccessParams.getMemoryBank().getValue();

                ngeApi.setInventoryStatus(true);
                API3TransportWrapper.performReaderAction(5);

                // Trigger start of tag access operation
                Result = Start(triggerInfo);

                // On failure the access flag is cleared here. On success it stays set while the
                // tag data is read.
                if( Result != RFIDResults.RFID_API_SUCCESS)
                {
                    ngeApi.getInventoryOperation().IsAccessOperation = false;
                }
                else
                {
                    TagData tag = new TagData();
                    /*
                     *  Fill the tag data from responses of antennas through access operation.
                     */
                    Result = GetAccessTagData( tagID, tag);
                    if(Result == RFIDResults.RFID_API_SUCCESS)
                    {
                        // Success also requires that the returned tag carries the requested ID and
                        // a successful operation status. Otherwise that status is mapped to the
                        // returned error code.
                        if((tag == null) || (!tagID.equals(tag.getTagID())) || (tag.m_eOpStatus != ACCESS_OPERATION_STATUS.ACCESS_SUCCESS))
                        {
                            Result = GetRFIDErrorFromAcessResult(tag.m_eOpStatus);
                        }
                    }
                }
            }
            catch (Exception e)
            {
            }
        }
        catch(Exception e)
        {

        }


        ngeApi.setInventoryStatus(false);
        API3TransportWrapper.performReaderAction(6);

        return Result;
    }

    /**
     * Builds the block-write access parameter and sets ExpectedAccessPackets to the number of
     * access packets the operation should produce. The parameter is stored at ID 769, or at 770
     * when a password parameter occupies the first slot.
     */
    private RFIDResults ConfigureBlockWriteAccessParams( TagAccess.WriteAccessParams writeAccessParams, boolean isaccessPasswordParam, int accessCriteriaId, short AccessStopCount)
    {
        RFIDResults Result = RFIDResults.RFID_API_SUCCESS;
        // The count is reset here, so it reflects only the current operation: one packet for a
        // password, plus one for each started group of 4 data words.
        ngeApi.getInventoryOperation().ExpectedAccessPackets = 0;
        int accessParamIndex = 1;
        if(isaccessPasswordParam)
        {
            accessParamIndex++;
            ngeApi.getInventoryOperation().ExpectedAccessPackets++;
        }
        AccessOperations accessOpParams = new AccessOperations();

        accessOpParams.Enabled = 1;
        accessOpParams.AccessOpType = 6;

        accessOpParams.blockWriteStruct.membank = (byte)writeAccessParams.getMemoryBank().getValue();
        accessOpParams.accessStruct.password = (int)writeAccessParams.getAccessPassword();

        // The write data is taken as byte pairs, giving one word per two bytes in the reader's
        // byte order. For example, 6 bytes become 3 words.
        short[] data = new short[writeAccessParams.getWriteDataLength()/2];
        try
        {
            int j=0;
            for(int i =0; i<writeAccessParams.getWriteDataLength(); i = i+2, j++)
            {
                data[j] = GetUshortFromTwoByteArray(writeAccessParams.getWriteData(), i, isLittleEndian());
            }
            accessOpParams.blockWriteStruct.wordCount = (byte) (writeAccessParams.getWriteDataLength() / 2);
            /*
             *  Up to 4 words of write data are sent in 1 packet, add no. of packets to expected access packet
             */
            if (accessOpParams.blockWriteStruct.wordCount >= 1 && accessOpParams.blockWriteStruct.wordCount < 4) {
                ngeApi.getInventoryOperation().ExpectedAccessPackets++;
            } else if (accessOpParams.blockWriteStruct.wordCount % 4 != 0) {
                ngeApi.getInventoryOperation().ExpectedAccessPackets += (byte) ((accessOpParams.blockWriteStruct.wordCount / 4) + 1);
            } else
                ngeApi.getInventoryOperation().ExpectedAccessPackets += (byte) (accessOpParams.blockWriteStruct.wordCount / 4);


            // The tag word offset is copied straight from the caller's offset.
            accessOpParams.blockWriteStruct.wordPointer = (short) writeAccessParams.getOffset();
            List<Short> temp = new ArrayList();
            for (short i : data)
                temp.add(i);
            accessOpParams.blockWriteStruct.data = temp;
            accessOpParams.AccessCriteriaIdx = (byte)accessCriteriaId;
            accessOpParams.AccessStopCount = AccessStopCount;

            short paramID = (short) (768 + accessParamIndex);
            ngeApi.NGE_setParam(paramID, accessOpParams);
        }
        catch (OperationFailureException exception)
        {
        } catch (Exception e) {
            Result = RFIDResults.RFID_API_PARAM_ERROR;
        }

        return Result;
    }

    /**
     * Erases blocks described by blockEraseAccessParams on tags matching accessFilter. Null params
     * return RFID_API_PARAM_ERROR. The structure mirrors BlockWrite but uses access type 7 and a
     * trigger with a 500 timeout.
     */
    public RFIDResults BlockErase(TagAccess.BlockEraseAccessParams blockEraseAccessParams, AccessFilter accessFilter, AntennaInfo antennaInfo, TriggerInfo triggerInfo)
    {
        RFIDResults Result = RFIDResults.RFID_API_SUCCESS;

        if (ngeApi.getInventoryOperation().IsInventoryOperation)
            return RFIDResults.RFID_INVENTORY_IN_PROGRESS;

        if (null != blockEraseAccessParams)
        {

            try
            {
                rfidGlobalData.currentAccessOpInfo.m_BlockEraseAccessParams = new TagAccess().new BlockEraseAccessParams();
                rfidGlobalData.currentAccessOpInfo.m_BlockEraseAccessParams = blockEraseAccessParams;

                boolean isAcessPasswordSet = false;
                short antennaIndex;
                int AccessCriteriaIndex = 1;
                // Left at 0 because no select filter is configured for erase.
                int SelectFilterIndex = 0;
                short InvParamsIndex = 1;
                int AccessParamsIndex = 0;

                BitSet bitMask = new BitSet(64);

                //config access criteria
                AccessCriteriaIndex = this.ConfigureAccessCriteria(accessFilter);

                if(blockEraseAccessParams.getAccessPassword() != 0)
                {
                    /*
                     *  If valid password is provided then setting the password param
                     */
                    Result = ConfigureAccessPasswordParams(blockEraseAccessParams.getAccessPassword());
                    if(Result != RFIDResults.RFID_API_SUCCESS)
                        return Result;
                    bitMask.set(AccessParamsIndex, true);
                    AccessParamsIndex++;
                    isAcessPasswordSet = true;
                }

                /*
                 *  Set the block erase access param
                 */
                Result = ConfigureBlockEraseAccessParams(blockEraseAccessParams, isAcessPasswordSet, AccessCriteriaIndex, (short) 0x00/*accessStopCount*/);
                if(Result != RFIDResults.RFID_API_SUCCESS)
                    return Result;
                bitMask.set(AccessParamsIndex, true);
                AccessParamsIndex++;

                /*
                 * if antennaInfo is null, then set configuration on all available antennas
                 */
                if(antennaInfo != null)
                {
                    for(short antenna : antennaInfo.getAntennaID())
                    {
                        /*
                         *  Set inventory params
                         */
                        InvParamsIndex = ConfigureInventoryParams(antenna);

                        /*
                         *  Enable access event on antenna for each configured option.
                         */

                        UpdateAntennaConfigForAccessEvents(antenna, InvParamsIndex, SelectFilterIndex, BitMaskArrayToULong(bitMask));
                    }
                }
                else
                {
                    for(antennaIndex = 1; antennaIndex <= rfidGlobalData.readerCapabilities.getNumAntennaSupported(); antennaIndex++)
                    {
                        InvParamsIndex = ConfigureInventoryParams(antennaIndex);
                        /*
                         *  Enable access event on antenna for each configured option.
                         */

                        UpdateAntennaConfigForAccessEvents(antennaIndex, InvParamsIndex, SelectFilterIndex, BitMaskArrayToULong(bitMask));
                    }
                }

                EnablePacketTypeForAccess();

                // Any caller trigger is replaced: one attempt, with a 500 timeout.
                triggerInfo = new TriggerInfo();
                triggerInfo.StopTrigger = new StopTrigger();

                triggerInfo.StopTrigger.setTriggerType(STOP_TRIGGER_TYPE.STOP_TRIGGER_TYPE_N_ATTEMPTS_WITH_TIMEOUT);
                triggerInfo.StopTrigger.NumAttempts.setN((short) 1);
                triggerInfo.StopTrigger.NumAttempts.setTimeout(500);

                // Update the stop trigger
                if((triggerInfo != null) && (triggerInfo.StopTrigger != null))
                {
                    UpdateRadioStopTrigger(triggerInfo.StopTrigger);
                }


                // enable access operation and inventory event
                ngeApi.getInventoryOperation().IsAccessOperation = true;
                ngeApi.getInventoryOperation().AccessOperationType = 7;

                ngeApi.getInventoryOperation().SelectedMemoryBankAccessOperation = blockEraseAccessParams.getMemoryBank().getValue();

                ngeApi.setInventoryStatus(true);
                API3TransportWrapper.performReaderAction(5);

                // Trigger start of tag access operation
                Result = Start(triggerInfo);

                // Unlike BlockWrite, the access flag is cleared only when Start fails.
                if( Result != RFIDResults.RFID_API_SUCCESS)
                {
                    ngeApi.getInventoryOperation().IsAccessOperation = false;
                }
            }
            catch (Exception e)
            {
                Result = RFIDResults.RFID_API_PARAM_ERROR;
            }
        }
        else
        {
            Result = RFIDResults.RFID_API_PARAM_ERROR;
            try
            {
                throw new InvalidUsageException("LockWait - lockAccessParams", "ERROR_PARAMETER_NULL");
            }
            catch (InvalidUsageException e)
            {
                e.printStackTrace();
            }
        }

        // As in BlockWrite, this reset runs on every path except the early returns.
        ngeApi.setInventoryStatus(false);
        API3TransportWrapper.performReaderAction(6);

        return Result;
    }

    /**
     * Erases a block on the tag whose ID is tagID, using antennaInfo or, if it is null, every
     * supported antenna. The triggerInfo argument is replaced by a fixed stop trigger. Parameter
     * errors come back only as RFID_API_PARAM_ERROR, because the exceptions built for them are
     * caught at once.
     */
    public RFIDResults BlockEraseWait(String tagID, TagAccess.BlockEraseAccessParams blockEraseAccessParams, AntennaInfo antennaInfo, TriggerInfo triggerInfo) {
        RFIDResults result = RFIDResults.RFID_API_SUCCESS;

        // Refuses while an inventory is running. This return comes before the status reset at the
        // end, so the inventory state is left untouched.
        if (ngeApi.getInventoryOperation().IsInventoryOperation) {
            result = RFIDResults.RFID_INVENTORY_IN_PROGRESS;
            return result;
        }

        if (null == tagID) {
            /* Input id is null */
            result = RFIDResults.RFID_API_PARAM_ERROR;
            try {
                throw new InvalidUsageException("LockWait - tagID", "ERROR_PARAMETER_NULL");
            } catch (InvalidUsageException e) { }
        } else if (0 == tagID.length()) {
            /* Input id length is zero */
            result = RFIDResults.RFID_API_PARAM_ERROR;
            try {
                throw new InvalidUsageException("LockWait - tagID is empty", "ERROR_PARAMETER_EMPTY");
            } catch (InvalidUsageException e) { }
        } else if (0 != tagID.length() % 2) {
            /* Input id length is invalid */
            result = RFIDResults.RFID_API_PARAM_ERROR;
            try {
                throw new InvalidUsageException("LockWait - tagID is Invalid", "ERROR_PARAMETER_LENGTH_INVALID");
            } catch (InvalidUsageException e) { }
        } else if (null == blockEraseAccessParams) {
            /* Access Params is null */
            result = RFIDResults.RFID_API_PARAM_ERROR;
            try {
                throw new InvalidUsageException("LockWait - lockAccessParams", "ERROR_PARAMETER_NULL");
            } catch (InvalidUsageException e) { }
        } else
        {
            try {
                boolean isAccessPasswordParam = false;
                int accessCriteriaId = 1;
                int selectOpsBitMask = 1;
                short invParamsIndex = 1;
                int accessparamsindex=0;

                TagAccess tagAccess = new TagAccess();
                rfidGlobalData.currentAccessOpInfo.m_BlockEraseAccessParams = tagAccess.new BlockEraseAccessParams();
                rfidGlobalData.currentAccessOpInfo.m_BlockEraseAccessParams = blockEraseAccessParams;

                // Bit 0 marks the password parameter when one is used and the next free bit marks
                // the erase operation. With a password the mask is 0b11 = 3; without one it is 0b1
                // = 1.
                BitSet selectedBitMaskArray = new BitSet(64);
                accessCriteriaId = ConfigureAccessCriteria(tagID);


                /* If user desires password access,then configure first:BlockEraseWait */
                if (0 != blockEraseAccessParams.getAccessPassword()) {
                    result = ConfigureAccessPasswordParams(blockEraseAccessParams.getAccessPassword());
                    // This return and the one below skip the status reset and
                    // performReaderAction(6) at the end of the method.
                    if (RFIDResults.RFID_API_SUCCESS != result)
                            return result;
                    selectedBitMaskArray.set(accessparamsindex, true);
                    accessparamsindex++;
                    isAccessPasswordParam = true;
                }

                /* Configure Access Operation */
                result = ConfigureBlockEraseAccessParams(blockEraseAccessParams, isAccessPasswordParam, accessCriteriaId, (short) 1);
                if (RFIDResults.RFID_API_SUCCESS != result)
                    return result;
                selectedBitMaskArray.set(accessparamsindex, true);
                accessparamsindex++;

                /* Configure Select Filters */
                selectOpsBitMask = ConfigureSelectFilters(tagID);


                if (null != antennaInfo) {
                    for (short antennaid : antennaInfo.getAntennaID()) 
                    {
                        invParamsIndex = ConfigureInventoryParams(antennaid);
                        UpdateAntennaConfigForAccessEvents(antennaid, invParamsIndex, selectOpsBitMask, BitMaskArrayToULong(selectedBitMaskArray));
                    }
                } else {
                    // Antennas are numbered from 1 up to the supported count. Each antenna gets
                    // its own inventory parameter index but the same select and access masks.
                    for (short i = 1; i <= rfidGlobalData.readerCapabilities.getNumAntennaSupported(); i++) 
                    {
                        invParamsIndex = ConfigureInventoryParams(i);
                        UpdateAntennaConfigForAccessEvents(i, invParamsIndex, selectOpsBitMask, BitMaskArrayToULong(selectedBitMaskArray));
                    }
                }

                EnablePacketTypeForAccess();

                /* Start RF Operation */
                triggerInfo = new TriggerInfo();
                triggerInfo.StopTrigger = new StopTrigger();
                triggerInfo.StopTrigger.setTriggerType(STOP_TRIGGER_TYPE.STOP_TRIGGER_TYPE_TAG_OBSERVATION_WITH_TIMEOUT);
                triggerInfo.StopTrigger.TagObservation.setN((short) 1);
                triggerInfo.StopTrigger.TagObservation.setTimeout(500);

                if (null != triggerInfo && null != triggerInfo.StopTrigger)
                    UpdateRadioStopTrigger(triggerInfo.StopTrigger);

                ngeApi.getInventoryOperation().IsAccessOperation = true;
                // 7 must match the AccessOpType written in ConfigureBlockEraseAccessParams.
                ngeApi.getInventoryOperation().AccessOperationType = 7;
                ngeApi.getInventoryOperation().SelectedMemoryBankAccessOperation = blockEraseAccessParams.getMemoryBank().getValue();
                ngeApi.setInventoryStatus(true);
                // Paired with performReaderAction(6) at the end of the method, which runs after
                // both the success and failure paths that reach it.
                API3TransportWrapper.performReaderAction(5);


                result = Start(triggerInfo);
                if (RFIDResults.RFID_API_SUCCESS == result) {
                    TagData tag = new TagData();
                    result = GetAccessTagData(tagID, tag);
                    if (RFIDResults.RFID_API_SUCCESS == result) {
                        // The tag ID comparison here is case-sensitive, unlike the one in
                        // LockWait.
                        if (null == tag || !tagID.equals(tag.getTagID()) || tag.m_eOpStatus != ACCESS_OPERATION_STATUS.ACCESS_SUCCESS) {
                            result = GetRFIDErrorFromAcessResult(tag.m_eOpStatus);
                        }
                    }
                } else // some error occured while starting the inventory
                {
                    ngeApi.getInventoryOperation().IsAccessOperation = false;
                }
            } catch (Exception ex) {
                // Any unexpected failure during setup or the run, including a null memory bank or
                // antennaInfo, is reported as a parameter error.
                result = RFIDResults.RFID_API_PARAM_ERROR;
            }

        }
        // Runs after validation failures too, so the inventory status is cleared even when nothing
        // was started.
        ngeApi.setInventoryStatus(false);
        API3TransportWrapper.performReaderAction(6);
        return result;

    }

    /**
     * Writes the erase operation to parameter 768 + index: 769 without a password and 770 with
     * one. ExpectedAccessPackets is only added to here, never reset, so it builds on its current
     * value.
     */
    private RFIDResults ConfigureBlockEraseAccessParams(TagAccess.BlockEraseAccessParams blockEraseAccessParams, boolean isaccessPasswordParam, int accessCriteriaId, short AccessStopCount) {
        RFIDResults result = RFIDResults.RFID_API_SUCCESS;
        int accessParamIndex = 1;
        if (isaccessPasswordParam) {
            ++accessParamIndex;
            ++ngeApi.getInventoryOperation().ExpectedAccessPackets;
        }
        AccessOperations opParam = new AccessOperations();
        opParam.Enabled = 1;
        opParam.AccessOpType = 7;
        opParam.blockEraseStruct.membank = (byte) blockEraseAccessParams.getMemoryBank().getValue();
        // wordCount is a signed byte, so counts above 127 words wrap to negative values. An odd
        // byte count is rounded down: 5 bytes gives 2 words.
        opParam.blockEraseStruct.wordCount = (byte) (blockEraseAccessParams.getByteCount() / 2);// Word Octet
        // One packet is expected per started group of 4 words. 1–3 words gives 1, 5 words gives
        // 5/4 + 1 = 2, 8 words gives 2, and 0 words adds nothing.
        if (opParam.blockEraseStruct.wordCount >= 1 && opParam.blockEraseStruct.wordCount < 4) 
        {
            ++ngeApi.getInventoryOperation().ExpectedAccessPackets;
        } 
        else if (opParam.blockEraseStruct.wordCount % 4 != 0) 
        {
            ngeApi.getInventoryOperation().ExpectedAccessPackets += (byte) ((opParam.blockEraseStruct.wordCount) / 4 + 1);
        } 
        else
            ngeApi.getInventoryOperation().ExpectedAccessPackets += (byte) ((opParam.blockEraseStruct.wordCount) / 4);


        opParam.blockEraseStruct.wordPointer = (short) blockEraseAccessParams.getOffset();
        opParam.AccessCriteriaIdx = (byte) accessCriteriaId;
        opParam.AccessStopCount = AccessStopCount;
        short paramID = (short) (768 + accessParamIndex);
        try {
            ngeApi.NGE_setParam(paramID, opParam);
        } catch (OperationFailureException e) {
        } catch (Exception e) {
            result = RFIDResults.RFID_API_PARAM_ERROR;
        }
        return result;

    }

    /**
     * Returns the access-parameter bitmask rather than a result code. With a password this is bits
     * 0 and 1 (3); without one it is bit 0 (1). If the write fails, the operation bit is left out.
     */
    private long ConfigureKillAccessParams(TagAccess.KillAccessParams killAccessParams, boolean isaccessPasswordParam, int accessCriteriaId, short accessStopCount ) {
        RFIDResults result = RFIDResults.RFID_API_SUCCESS;
        // Resets the packet count before counting the password and kill packets.
        ngeApi.getInventoryOperation().ExpectedAccessPackets = 0 ;
        BitSet selectedBitMaskArray=new BitSet(64);
        int accessParamIndex = 1;
        if(isaccessPasswordParam)
        {
            selectedBitMaskArray.set(accessParamIndex - 1, true);
            ++accessParamIndex;
            ++ngeApi.getInventoryOperation().ExpectedAccessPackets;
        }
        AccessOperations serialParams = new AccessOperations();
        serialParams.Enabled = 1;
        serialParams.AccessOpType = 3;
        serialParams.killStruct.password = killAccessParams.getKillPassword();
        // recom is always sent as 0.
        serialParams.killStruct.recom = 0;

        serialParams.AccessCriteriaIdx = (byte) accessCriteriaId;
        serialParams.AccessStopCount = accessStopCount;

        short paramID = (short) (768 + accessParamIndex);
        try {
            ngeApi.NGE_setParam(paramID, serialParams);
            ngeApi.getInventoryOperation().ExpectedAccessPackets++;
            selectedBitMaskArray.set(accessParamIndex-1,true);
        } catch (InvalidUsageException e) { }
        catch (OperationFailureException ex) {    }
          catch (Exception e) {
            LOGGER.log(Level.WARNING, "Failed to set ConfigureKillAccessParams. " + e.toString());
        } 
        return BitMaskArrayToULong(selectedBitMaskArray);
    }

    /**
     * Writes the lock operation to parameter 769, or 770 after a password parameter. The packet
     * count is reset first and then counts one packet for the password and one for the lock.
     */
    private RFIDResults ConfigureLockAccessParams(TagAccess.LockAccessParams lockAccessParams, boolean isaccessPasswordParam, int accessCriteriaId, short accessStopCount) {
        RFIDResults result = RFIDResults.RFID_API_SUCCESS;
        ngeApi.getInventoryOperation().ExpectedAccessPackets = 0 ;
		int accessParamIndex = 1;
        if(isaccessPasswordParam)
        {
			++accessParamIndex;
			++ngeApi.getInventoryOperation().ExpectedAccessPackets;
		}
        AccessOperations serialParams = new AccessOperations();
        serialParams.Enabled = 1;
        serialParams.AccessOpType = 4;
        serialParams.AccessCriteriaIdx = (byte) accessCriteriaId;
        serialParams.AccessStopCount =accessStopCount;
        serialParams.killStruct.password = (int)lockAccessParams.getAccessPassword();

        
        try 
        {
            int nMaskAction =0;
            // getLockPrivilege() must hold at least five entries, one per lock field 0–4. A
            // shorter array or a null entry throws inside this try and comes back as
            // RFID_API_PARAM_ERROR.
            for (int i = 0; i < 5; i++) {
            nMaskAction = GetMaskAction(nMaskAction, i, lockAccessParams.getLockPrivilege()[i]);
            }
            serialParams.lockStruct.maskAction = nMaskAction;

            short paramID = (short) (768 + accessParamIndex);
            ngeApi.NGE_setParam(paramID, serialParams);
            ngeApi.getInventoryOperation().ExpectedAccessPackets++;

        } catch (InvalidUsageException e) { 
        } catch (OperationFailureException ex) { 
        } catch (Exception e) {
            result = RFIDResults.RFID_API_PARAM_ERROR;
        }
        return result;
    }

    /**
     * ORs one field's lock bits into uMaskAction, so the order of calls does not matter. Bits
     * 19–10 and 9–0 each hold five 2-bit pairs, and field n uses the pair shifted down by 2n.
     * Privilege 1 sets the high bit in both halves. Privilege 2 sets both bits in both halves.
     * Privilege 3 sets both high-half bits and the low bit of the lower pair. Privilege 4 sets
     * only the high bit of the upper pair. For example, field 2 with privilege 2 adds 0x0000C030.
     * Fields outside 0–4 and privilege values outside 1–4 add nothing.
     */
    private int GetMaskAction(int uMaskAction, int eDataField, LOCK_PRIVILEGE ePrivilege) {
        switch (eDataField) {
            case 0:
                switch (ePrivilege.getValue()) {
                    case 1:
                        uMaskAction |= 0x00080200;
                        break;
                    case 2:
                        uMaskAction |= 0x000C0300;
                        break;
                    case 3:
                        uMaskAction |= 0x000C0100;
                        break;
                    case 4:
                        uMaskAction |= 0x00080000;
                        break;
                    default:
                        break;
                }
                break;
            case 1:
                switch (ePrivilege.getValue()) {
                    case 1:
                        uMaskAction |= 0x00020080;
                        break;
                    case 2:
                        uMaskAction |= 0x000300C0;
                        break;
                    case 3:
                        uMaskAction |= 0x00030040;
                        break;
                    case 4:
                        uMaskAction |= 0x00020000;
                        break;
                    default:
                        break;
                }
                break;
            case 2:
                switch (ePrivilege.getValue()) {
                    case 1:
                        uMaskAction |= 0x00008020;
                        break;
                    case 2:
                        uMaskAction |= 0x0000C030;
                        break;
                    case 3:
                        uMaskAction |= 0x0000C010;
                        break;
                    case 4:
                        uMaskAction |= 0x00008000;
                        break;
                    default:
                        break;
                }
                break;
            case 3:
                switch (ePrivilege.getValue()) {
                    case 1:
                        uMaskAction |= 0x00002008;
                        break;
                    case 2:
                        uMaskAction |= 0x0000300C;
                        break;
                    case 3:
                        uMaskAction |= 0x00003004;
                        break;
                    case 4:
                        uMaskAction |= 0x00002000;
                        break;
                    default:
                        break;
                }
                break;
            case 4:
                switch (ePrivilege.getValue()) {
                    case 1:
                        uMaskAction |= 0x00000802;
                        break;
                    case 2:
                        uMaskAction |= 0x00000C03;
                        break;
                    case 3:
                        uMaskAction |= 0x00000C01;
                        break;
                    case 4:
                        uMaskAction |= 0x00000800;
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }
        return uMaskAction;
    }

    /**
     * Locks memory on the tag whose ID is tagID. It follows the same pattern as BlockEraseWait:
     * errors come only through the returned code, and triggerInfo is replaced by a fixed stop
     * trigger.
     */
    public RFIDResults LockWait(String tagID, TagAccess.LockAccessParams lockAccessParams, AntennaInfo antennaInfo, TriggerInfo triggerInfo) {
        RFIDResults result = RFIDResults.RFID_API_SUCCESS;

        // Returns before the status reset at the end, leaving the inventory state untouched.
        if (ngeApi.getInventoryOperation().IsInventoryOperation) 
        {
            result = RFIDResults.RFID_INVENTORY_IN_PROGRESS;
            return result;

        }

        if (null == tagID) 
        {

            /* Input id is null */
            result = RFIDResults.RFID_API_PARAM_ERROR;
            try { throw new InvalidUsageException("LockWait - tagID", "ERROR_PARAMETER_NULL");
            } catch (InvalidUsageException e) { }
        } else if (0 == tagID.length()) 
        {
            /* Input id length is zero */
            result = RFIDResults.RFID_API_PARAM_ERROR;
            try {throw new InvalidUsageException("LockWait - tagID", "ERROR_PARAMETER_EMPTY");
            } catch (InvalidUsageException e) { }

        } else if (0 != tagID.length() % 2) 
        {
            /* Input id length is invalid */
            result = RFIDResults.RFID_API_PARAM_ERROR;
            try { throw new InvalidUsageException("LockWait - tagID", "ERROR_PARAMETER_LENGTH_INVALID");
            } catch (InvalidUsageException e) { }

        } else if (null == lockAccessParams) 
        {
            /* Access Params is null */
            result = RFIDResults.RFID_API_PARAM_ERROR;
            try { throw new InvalidUsageException("LockWait - lockAccessParams", "ERROR_PARAMETER_NULL");
            } catch (InvalidUsageException e) { }
        } else 
        {
            try 
            {
                new TagAccess();
                rfidGlobalData.currentAccessOpInfo.m_LockAccessParams = lockAccessParams;
                boolean isAccessPasswordParam = false;
                int accessCriteriaId = 0;
                int selectOpsBitMask = 0;
                short invParamsIndex = 0;
                int accessparamsindex=0;

                // Bit 0 marks the password parameter when one is used and the next bit marks the
                // lock. The mask is 3 with a password and 1 without.
                BitSet selectedBitMaskArray = new BitSet(64);

                accessCriteriaId = ConfigureAccessCriteria(tagID);

                /* If user desires password access,then configure first */
                if (0 !=  lockAccessParams.getAccessPassword()) 
                {
                    result = ConfigureAccessPasswordParams(lockAccessParams.getAccessPassword());
                    if (RFIDResults.RFID_API_SUCCESS != result) 
                    {
                        LOGGER.log(Level.INFO, "LockWait: Faild to ConfigureAccessPasswordParams :" + result.toString());
                        // Early returns here and below skip the status reset and
                        // performReaderAction(6) at the end.
                        return result;
                    }
                    selectedBitMaskArray.set(accessparamsindex, true);
                    accessparamsindex++;
                    isAccessPasswordParam = true;
                }

                /* Configure Access Operation */
                result = ConfigureLockAccessParams(lockAccessParams, isAccessPasswordParam, accessCriteriaId, (short) 1);
                if (RFIDResults.RFID_API_SUCCESS != result) 
                {
                    return result;
                }
                selectedBitMaskArray.set(accessparamsindex, true);
                accessparamsindex++;
                /* Configure Select Filters */
                selectOpsBitMask = ConfigureSelectFilters(tagID);

                // Among the methods shown, only the lock path makes this call, and it comes before
                // the antenna setup.
                ngeApi.DisableOlios();

                if (null != antennaInfo) 
                {
                    for (short antennaid : antennaInfo.getAntennaID()) 
                    {
                        invParamsIndex = ConfigureInventoryParams(antennaid);
                        UpdateAntennaConfigForAccessEvents(antennaid, invParamsIndex, selectOpsBitMask, BitMaskArrayToULong(selectedBitMaskArray));
                    }
                } else
                {
                    for (short i = 1; i <= rfidGlobalData.readerCapabilities.getNumAntennaSupported(); i++) 
                    {
                        invParamsIndex = ConfigureInventoryParams(i);
                        UpdateAntennaConfigForAccessEvents(i, invParamsIndex, selectOpsBitMask, BitMaskArrayToULong(selectedBitMaskArray));
                    }
                }

                EnablePacketTypeForAccess();

                /* Start RF Operation */
                triggerInfo = new TriggerInfo();
                triggerInfo.StopTrigger = new StopTrigger();
                triggerInfo.StopTrigger.setTriggerType(STOP_TRIGGER_TYPE.STOP_TRIGGER_TYPE_TAG_OBSERVATION_WITH_TIMEOUT);
                triggerInfo.StopTrigger.TagObservation.setN((short) 1);
                triggerInfo.StopTrigger.TagObservation.setTimeout(500);

                if (null != triggerInfo && null != triggerInfo.StopTrigger) {
                    UpdateRadioStopTrigger(triggerInfo.StopTrigger);
                }

                ngeApi.getInventoryOperation().setIsAccessOperation(true);
                // 4 must match the AccessOpType written in ConfigureLockAccessParams.
                ngeApi.getInventoryOperation().setAccessOperationType(4);
                ngeApi.setInventoryStatus(true);

                API3TransportWrapper.performReaderAction(5);


                /* Invoke Start method */
                result = Start(triggerInfo);
                if (RFIDResults.RFID_API_SUCCESS == result) 
                {
                    TagData tag = new TagData();
                    result = GetAccessInfoTagData(tagID, tag);
                    if (RFIDResults.RFID_API_SUCCESS == result) 
                    {
                        // Tag IDs are compared ignoring case, so upper and lower hex digits match.
                        if (null == tag || !tagID.toLowerCase().equals(tag.getTagID().toLowerCase()) || tag.getOpStatus() != ACCESS_OPERATION_STATUS.ACCESS_SUCCESS) 
                        {
                            result = GetRFIDErrorFromAcessResult(tag.getOpStatus());
                        } else {
                            result = RFIDResults.RFID_API_SUCCESS;
                        }
                    }
                } 
                else 
                {
                    // some error occured while starting the inventory
                    ngeApi.getInventoryOperation().IsAccessOperation = false;

                }
            } catch (Exception e) {
                result = RFIDResults.RFID_API_PARAM_ERROR;
            }
        }
        // Also runs after validation failures, so the status is cleared even when no operation was
        // started.
        ngeApi.setInventoryStatus(false);

        API3TransportWrapper.performReaderAction(6);
        return result;

    }

	public RFIDResults Lock(TagAccess.LockAccessParams lockAccessParams, AccessFilter accessFilter, AntennaInfo antennaInfo, TriggerInfo triggerInfo)
	{
		RFIDResults results = RFIDResults.RFID_API_SUCCESS;

		// A lock is refused while an inventory is running and leaves reader state untouched.
		if(ngeApi.getInventoryOperation().IsInventoryOperation)
		{
			return RFIDResults.RFID_INVENTORY_IN_PROGRESS;
		}

		if (null != lockAccessParams)
		{
			try
			{
				boolean isaccessPasswordParam = false;
				int accessCriteriaId = 1;
				int selectOpsBitMask = 0x00;
				short invParamsIndex = 1;
				short antennaID = 1;
				int accessparamsindex = 0;
				BitSet bitMask = new BitSet(64);

				// This fresh object is replaced at once by the caller's instance, so later changes
				// to lockAccessParams show through the stored reference.
				rfidGlobalData.currentAccessOpInfo.m_LockAccessParams = new TagAccess().new LockAccessParams();
				rfidGlobalData.currentAccessOpInfo.m_LockAccessParams = lockAccessParams;

				accessCriteriaId = ConfigureAccessCriteria(accessFilter);

				if (lockAccessParams.getAccessPassword() != 0)
				{
					results = ConfigureAccessPasswordParams(lockAccessParams.getAccessPassword());

					if (results != RFIDResults.RFID_API_SUCCESS)
					{
						return results;
					}

					bitMask.set(accessparamsindex, true);
					accessparamsindex++;
					isaccessPasswordParam = true;
				}

				// With a nonzero password the password operation holds bit 0 and the lock takes
				// bit 1, so the mask is 3. Without one the lock takes bit 0 and the mask is 1.
				results = ConfigureLockAccessParams(lockAccessParams, isaccessPasswordParam, accessCriteriaId, (short) 0);

				if (results != RFIDResults.RFID_API_SUCCESS)
				{
					return results;
				}
				bitMask.set(accessparamsindex, true);
				accessparamsindex++;
				ngeApi.DisableOlios();

				if (antennaInfo != null)
				{
					for (short antenna : antennaInfo.getAntennaID())
					{
						antennaID = antenna;
						invParamsIndex = ConfigureAccessEventInventoryParams(antennaID);
						results = UpdateAntennaConfigForAccessEvents(antennaID, invParamsIndex, selectOpsBitMask, BitMaskArrayToULong(bitMask));
					}
				}
				else
				{
					// Without an antenna list, every antenna from 1 up to the supported count,
					// inclusive, is configured.
					for (antennaID = 1; antennaID <= rfidGlobalData.readerCapabilities.getNumAntennaSupported(); antennaID++)
					{
						invParamsIndex = ConfigureAccessEventInventoryParams(antennaID);
						results = UpdateAntennaConfigForAccessEvents(antennaID, invParamsIndex, selectOpsBitMask, BitMaskArrayToULong(bitMask));
					}
				}

				// Enable event packet types for access operations
				results = EnablePacketTypeForAccess();

				// use a fixed stop trigger: one attempt with a 5 second timeout
				triggerInfo = new TriggerInfo();
				triggerInfo.StopTrigger = new StopTrigger();
				triggerInfo.StopTrigger.setTriggerType(STOP_TRIGGER_TYPE.STOP_TRIGGER_TYPE_N_ATTEMPTS_WITH_TIMEOUT);
				triggerInfo.StopTrigger.TagObservation.setN((short) 1);
				triggerInfo.StopTrigger.TagObservation.setTimeout(5000);

				// update the stop trigger
				if (triggerInfo != null && triggerInfo.StopTrigger != null)
				{
					results = this.UpdateRadioStopTrigger(triggerInfo.StopTrigger);
				}

				ngeApi.getInventoryOperation().setIsAccessOperation(true);
				ngeApi.getInventoryOperation().setAccessOperationType(4); ;
				ngeApi.getInventoryOperation().IsAccessOperation = true;

				ngeApi.setInventoryStatus(true);
				API3TransportWrapper.performReaderAction(5);
				results = Start(triggerInfo);

				// Clearing this flag after Start returns also ends the polling loop in
				// GetAccessTagData.
				ngeApi.getInventoryOperation().IsAccessOperation = false;
			}
			catch (Exception ex)
			{
				// Any exception from configuration or start is reported only as a parameter error.
				results = RFIDResults.RFID_API_PARAM_ERROR;

			}
		}
		else
		{
			results = RFIDResults.RFID_API_PARAM_ERROR;
			try
			{
				// The exception is caught right away, so the caller only sees
				// RFID_API_PARAM_ERROR.
				throw new InvalidUsageException("LockWait - lockAccessParams", "ERROR_PARAMETER_NULL");
			}catch (InvalidUsageException i){}
		}

		// Reached after Start returns, after an exception, and when params are null. Returns from
		// the two configuration checks leave before this.
		ngeApi.setInventoryStatus(false);
		API3TransportWrapper.performReaderAction(6);
		return results;
	}

	/**
	 * tagData is filled only when an access info tag arrives. Otherwise it is left unchanged. The
	 * tag is queued before the operation's end, which may already have been handled, so it is
	 * taken whatever the access flag says; the call then returns once that end is handled (the
	 * flag clear), so the end does not undo the next access's setup.
	 */
	private RFIDResults GetAccessInfoTagData(String tagID, TagData tagData)
	{
		TagData accessTagData = new TagData();
		accessTagData = ngeApi.getInventoryOperation().getAcccessInfoTag();
		if (accessTagData != null)
		{
			tagData.m_sTagID = accessTagData.getTagID();
			tagData.m_AntennaID = accessTagData.getAntennaID();
			tagData.m_CRC = accessTagData.getCRC();
			tagData.m_ChannelIndex = accessTagData.getChannelIndex();
			tagData.m_eOpCode = accessTagData.m_eOpCode;
			tagData.setAccessOperationStatus(accessTagData.getAccessOperationStatus());
			tagData.m_eOpStatus = accessTagData.m_eOpStatus;
			tagData.m_MemoryBankData = accessTagData.getMemoryBankData();
			long resultTime = new Date().getTime();
			while (ngeApi.getInventoryOperation().IsAccessOperation && !IsTimerExpired(resultTime, 2000)) {
				SystemClock.sleep(5);
			}
			return RFIDResults.RFID_API_SUCCESS;
		}
		return RFIDResults.RFID_ACCESS_TAG_NOT_FOUND;
	}

	/**
	 * Polls until a tag matching tagID is read, for up to 10000 ms from the start time, or until
	 * the access flag clears. Only the first tag of each read is compared.
	 */
	private RFIDResults GetAccessTagData(String tagID, TagData tagData)
	{
		RFIDResults results = RFIDResults.RFID_API_SUCCESS;
		TagData[] tags = null;
		int timeOut = 10000; // 10000 msecs.
		Date currentTime, startTime;
		startTime = new Date();
		boolean isTagFound = false;
		do
		{
			if (ngeApi.getInventoryOperation().IsAccessOperation)
			{
				tags = GetReadTags(1, false);
				if(tags != null && (tags.length > 0) && (tags != null && (tags[0].getTagID().equals(tagID))))
				{

					tagData.m_sTagID = tags[0].getTagID();
					tagData.m_AntennaID = tags[0].getAntennaID();
					tagData.m_CRC = tags[0].getCRC();
					tagData.m_ChannelIndex = tags[0].getChannelIndex();
					tagData.m_eMemoryBank = tags[0].getMemoryBank();
					tagData.m_eOpCode = tags[0].getOpCode();

					tagData.m_eOpStatus = tags[0].m_eOpStatus;
					tagData.m_MemoryBankData = tags[0].getMemoryBankData();
					tagData.m_nMemoryBankDataOffset = tags[0].m_nMemoryBankDataOffset;
					tagData.AccessOperationResult = tags[0].AccessOperationResult;
					isTagFound = true;
					break;
				}
			}

			currentTime = new Date();
		}
		while ( (currentTime.getTime() < startTime.getTime() + timeOut) && ngeApi.getInventoryOperation().IsAccessOperation);

		if (isTagFound)
		{
			results = RFIDResults.RFID_API_SUCCESS;
		}
		else
		{
			results = RFIDResults.RFID_ACCESS_TAG_NOT_FOUND;
		}

		// Stored whether or not a tag was found.
		this.ngeAdapterGetAccessTagData_tagData = tagData;
		return results;
	}

	public RFIDResults RFID_StopAccessSequence()
	{
		return StopInventory();
	}

	/**
	 * Builds one enabled password operation bound to access criteria 1, stopping after one
	 * execution.
	 */
	private AccessOperations AddAccessPassword(long AccessPassword)
	{
	    AccessOperations accessOpParams = new AccessOperations();
		accessOpParams.Enabled = 1;
		accessOpParams.AccessOpType = 5;
		accessOpParams.accessStruct.password = AccessPassword;
		accessOpParams.AccessCriteriaIdx = 1;
		accessOpParams.AccessStopCount = 1;
		return accessOpParams;
	}

    /**
     * Turns the stored access sequence into reader access parameters, binds them to the antennas
     * and starts the operation. This is refused while an inventory runs. It returns
     * RFID_ACCESS_SEQUENCE_EMPTY when the sequence is missing or yields no entries.
     */
    public RFIDResults RFID_PerformSequence(AccessFilter accessFilter, TriggerInfo triggerInfo, AntennaInfo antennaInfo) {
        // The queue is purged before the in-progress check, so it is emptied even when the call is
        // refused.
        PurgeQueue();
        RFIDResults rFIDResults = RFIDResults.RFID_API_SUCCESS;

        if (ngeApi.getInventoryOperation().IsInventoryOperation) {
            return RFIDResults.RFID_INVENTORY_IN_PROGRESS;
        }

        // The previous list is dropped here, so an empty-sequence result also leaves AccessOptInfo
        // empty.
        ngeApi.getInventoryOperation().AccessOptInfo = new ArrayList<>();
        // One bit is set per entry appended to AccessOptInfo, in the same order, so index always
        // equals the list size. If an entry is added without its bit, or the reverse, the mask no
        // longer lines up with the parameter IDs.
        BitSet bitMask = new BitSet(64);

        short antenna;
        int selectOpsBitMask = 0;
        short invParamsIndex = 0;
        int accessCriteriaId = 0;
        int index = 0;
        // A null trigger leaves the previously stored trigger info in place, and that is what is
        // used for the stop trigger and Start below.
        if (triggerInfo != null) {
            rfidGlobalData.setTriggerInfo(triggerInfo);
        }

        if (rfidGlobalData.OpSequence == null || rfidGlobalData.OpSequence.size() == 0) {
            rFIDResults = RFIDResults.RFID_ACCESS_SEQUENCE_EMPTY;
        }

        if (rFIDResults == RFIDResults.RFID_API_SUCCESS) {
            AccessOperations accessOpParams = null;
            // All operations of one run share this single access criteria index.
            accessCriteriaId = ConfigureAccessCriteria(accessFilter);

            index = 0;

            for (int opt : rfidGlobalData.OpSequence.keySet()) {
                accessOpParams = null;
                // Handled codes are 0, 1, 2, 3, 4, 5, 7, 20 and 21. Every other code, including 6,
                // is skipped silently.
                switch (rfidGlobalData.OpSequence.get(opt).getAccessOperationCode().getValue()) {
                    case 0: // read
                        // A nonzero access password adds a separate password entry, with its own
                        // bit, ahead of the operation itself. The operation also carries the
                        // password in accessStruct, so one sequence operation can produce two
                        // entries.
                        if (rfidGlobalData.OpSequence.get((Integer) opt).ReadAccessParams.getAccessPassword() != 0) {
                            accessOpParams = AddAccessPassword(rfidGlobalData.OpSequence.get(opt).ReadAccessParams.getAccessPassword());
                            ngeApi.getInventoryOperation().AccessOptInfo.add(accessOpParams);
                            bitMask.set(index, true);
                            index++;
                        }
                        accessOpParams = new AccessOperations();
                        accessOpParams.Enabled = 1;
                        accessOpParams.AccessOpType = 1;

                        accessOpParams.ReadStruct.membank = (byte) rfidGlobalData.OpSequence.get(opt).ReadAccessParams.getMemoryBank().getValue();

                        LOGGER.log(Level.INFO, "byte offset deprecated method");
                        // The offset is used as a word pointer without scaling. Through the
                        // int-to-short conversion, values above 32767 wrap negative.
                        accessOpParams.ReadStruct.wordPointer = new Integer((int) rfidGlobalData.OpSequence.get(opt).ReadAccessParams.getOffset()).shortValue();

                        if ((rfidGlobalData.OpSequence.get((Integer) opt).ReadAccessParams.getCount() * 2) == 0) // no count given
                        {
                            // default word count per memory bank
                            switch ((int) rfidGlobalData.OpSequence.get(opt).ReadAccessParams.getMemoryBank().getValue()) {
                                case 0: // memory bank reserved
                                    // A zero count is replaced by a per-bank default, and that
                                    // default is written back into the stored read parameters.
                                    // Later runs of the same sequence therefore see the filled-in
                                    // count and are not re-defaulted. Reserved gets 4 words, EPC
                                    // 8, TID and user 6. Any other bank keeps 0.
                                    rfidGlobalData.OpSequence.get(opt).ReadAccessParams.setCount(2 * 2);  // kill and access passwords
                                    break;
                                case 1: // memory bank epc
                                    rfidGlobalData.OpSequence.get(opt).ReadAccessParams.setCount(8);
                                    break;
                                case 2: // memory bank tid
                                case 3:// memory bank user
                                    rfidGlobalData.OpSequence.get(opt).ReadAccessParams.setCount(6);
                                    break;
                                default:
                                    rfidGlobalData.OpSequence.get(opt).ReadAccessParams.setCount(0);
                                    break;
                            }
                        }
                        // The count is cast to byte, so counts above 127 become negative and those
                        // above 255 wrap.
                        accessOpParams.ReadStruct.wordCount = (byte) rfidGlobalData.OpSequence.get(opt).ReadAccessParams.getCount();
                        accessOpParams.ReadStruct.wordCountExpected = (byte) rfidGlobalData.OpSequence.get(opt).ReadAccessParams.getCount();
                        accessOpParams.AccessCriteriaIdx = (byte) accessCriteriaId;
                        accessOpParams.AccessStopCount = 0;
                        accessOpParams.accessStruct.password = (int) rfidGlobalData.OpSequence.get(opt).ReadAccessParams.getAccessPassword();
                        bitMask.set(index, true);
                        index++;
                        ngeApi.getInventoryOperation().AccessOptInfo.add(accessOpParams);
                        break;
                    case 1: // write
                        if (rfidGlobalData.OpSequence.get((Integer) opt).WriteAccessParams.getAccessPassword() != 0) {
                            accessOpParams = AddAccessPassword(rfidGlobalData.OpSequence.get(opt).WriteAccessParams.getAccessPassword());
                            ngeApi.getInventoryOperation().AccessOptInfo.add(accessOpParams);
                            bitMask.set(index, true);
                            index++;
                        }
                        accessOpParams = new AccessOperations();
                        accessOpParams.Enabled = 1;
                        accessOpParams.AccessOpType = 11;

                        accessOpParams.writeStruct.membank = (byte) rfidGlobalData.OpSequence.get(opt).WriteAccessParams.getMemoryBank().getValue();
                        accessOpParams.accessStruct.password = (int) rfidGlobalData.OpSequence.get(opt).WriteAccessParams.getAccessPassword();


                        // The write data length is a byte count and must be even. Each byte pair
                        // becomes one 16-bit word in reader byte order, so 6 bytes give 3 words
                        // and a wordCount of 3.
                        short[] writeData = new short[rfidGlobalData.OpSequence.get(opt).WriteAccessParams.getWriteDataLength() / 2];
                        for (int i = 0, jj = 0; i < rfidGlobalData.OpSequence.get(opt).WriteAccessParams.getWriteDataLength(); i += 2) {
                            writeData[jj++] = GetUshortFromTwoByteArray(rfidGlobalData.OpSequence.get(opt).WriteAccessParams.getWriteData(), i, isLittleEndian());
                        }
                        accessOpParams.multiWordWriteStruct.wordCount = (byte) (rfidGlobalData.OpSequence.get(opt).WriteAccessParams.getWriteDataLength() / 2);
                        accessOpParams.multiWordWriteStruct.wordPointer = (short) rfidGlobalData.OpSequence.get(opt).WriteAccessParams.getOffset();
                        List<Short> writeDataList = new ArrayList<Short>();
                        for (short val : writeData) {
                            writeDataList.add(val);
                        }
                        accessOpParams.multiWordWriteStruct.data = writeDataList;
                        accessOpParams.AccessCriteriaIdx = (byte) accessCriteriaId;
                        accessOpParams.AccessStopCount = 0;
                        bitMask.set(index, true);
                        ngeApi.getInventoryOperation().AccessOptInfo.add(accessOpParams);
                        index++;
                        break;
                    case 2: // lock
                        // The lock entry itself never receives the access password in
                        // accessStruct. Only the preceding password entry carries it.
                        if (rfidGlobalData.OpSequence.get((Integer) opt).LockAccessParams.getAccessPassword() != 0) {
                            accessOpParams = AddAccessPassword(rfidGlobalData.OpSequence.get(opt).LockAccessParams.getAccessPassword());
                            ngeApi.getInventoryOperation().AccessOptInfo.add(accessOpParams);
                            bitMask.set(index, true);
                            index++;
                        }

                        accessOpParams = new AccessOperations();
                        accessOpParams.Enabled = 1;
                        accessOpParams.AccessOpType = 4;
                        accessOpParams.AccessCriteriaIdx = (byte) accessCriteriaId;
                        accessOpParams.AccessStopCount = 0;

                        int umask = 0;

                        for (int i = 0; i < 5; i++)
                        {
                            // The lock mask is folded over exactly five privileges, indices 0 to
                            // 4, so the privilege array needs at least five entries.
                            umask = GetMaskAction(umask, i, rfidGlobalData.OpSequence.get(opt).LockAccessParams.getLockPrivilege()[i]);
                        }
                        bitMask.set(index, true);
                        index++;

                        accessOpParams.lockStruct.maskAction = umask;
                        ngeApi.getInventoryOperation().AccessOptInfo.add(accessOpParams);
                        break;
                    // Kill adds no separate password entry. Its only password is the kill password
                    // in killStruct.
                    case 3: // kill
                        accessOpParams = new AccessOperations();
                        accessOpParams.Enabled = 1;
                        accessOpParams.AccessOpType = 3;
                        accessOpParams.killStruct.password = (int) rfidGlobalData.OpSequence.get(opt).KillAccessParams.getKillPassword();
                        accessOpParams.killStruct.recom = 0;
                        accessOpParams.AccessCriteriaIdx = (byte) accessCriteriaId;
                        accessOpParams.AccessStopCount = 0;
                        bitMask.set(index, true);
                        index++;
                        ngeApi.getInventoryOperation().AccessOptInfo.add(accessOpParams);
                        break;
                    case 4: // block write;
                        if (rfidGlobalData.OpSequence.get((Integer) opt).BlockWriteAccessParams.getAccessPassword() != 0) {
                            accessOpParams = AddAccessPassword(rfidGlobalData.OpSequence.get(opt).BlockWriteAccessParams.getAccessPassword());
                            ngeApi.getInventoryOperation().AccessOptInfo.add(accessOpParams);
                            bitMask.set(index, true);
                            index++;
                        }
                        accessOpParams = new AccessOperations();
                        accessOpParams.Enabled = 1;
                        accessOpParams.AccessOpType = 6;

                        accessOpParams.blockWriteStruct.membank = (byte) rfidGlobalData.OpSequence.get(opt).BlockWriteAccessParams.getMemoryBank().getValue();
                        accessOpParams.accessStruct.password = (int) rfidGlobalData.OpSequence.get(opt).BlockWriteAccessParams.getAccessPassword();


                        short[] data = new short[rfidGlobalData.OpSequence.get(opt).BlockWriteAccessParams.getWriteDataLength() / 2];
                        for (int i = 0, j = 0; i < rfidGlobalData.OpSequence.get(opt).BlockWriteAccessParams.getWriteDataLength(); i += 2) {
                            data[j++] = GetUshortFromTwoByteArray(rfidGlobalData.OpSequence.get(opt).BlockWriteAccessParams.getWriteData(), i, isLittleEndian());
                        }
                        accessOpParams.blockWriteStruct.wordCount = (byte) (rfidGlobalData.OpSequence.get(opt).BlockWriteAccessParams.getWriteDataLength() / 2);
                        accessOpParams.blockWriteStruct.wordPointer = (short) rfidGlobalData.OpSequence.get(opt).BlockWriteAccessParams.getOffset();
                        List<Short> dataList = new ArrayList<Short>();
                        for (short val : data) {
                            dataList.add(val);
                        }
                        accessOpParams.blockWriteStruct.data = dataList;
                        accessOpParams.AccessCriteriaIdx = (byte) accessCriteriaId;
                        accessOpParams.AccessStopCount = 0;
                        bitMask.set(index, true);
                        index++;
                        ngeApi.getInventoryOperation().AccessOptInfo.add(accessOpParams);
                        break;
                    case 5:// block erase;
                        if (rfidGlobalData.OpSequence.get((Integer) opt).BlockEraseAccessParams.getAccessPassword() != 0) {
                            accessOpParams = AddAccessPassword(rfidGlobalData.OpSequence.get(opt).BlockEraseAccessParams.getAccessPassword());
                            ngeApi.getInventoryOperation().AccessOptInfo.add(accessOpParams);
                            bitMask.set(index, true);
                            index++;
                        }
                        accessOpParams = new AccessOperations();
                        accessOpParams.Enabled = 1;
                        accessOpParams.AccessOpType = 7;

                        accessOpParams.blockEraseStruct.membank = (byte) rfidGlobalData.OpSequence.get(opt).BlockEraseAccessParams.getMemoryBank().getValue();
                        accessOpParams.blockEraseStruct.wordCount = (byte) rfidGlobalData.OpSequence.get(opt).BlockEraseAccessParams.getCount();
                        // Block erase doubles the offset here, and block permalock doubles both
                        // offset and count. Offset 3 becomes pointer 6. Read, write and block
                        // write pass their offset through unchanged.
                        accessOpParams.blockEraseStruct.wordPointer = (short) (rfidGlobalData.OpSequence.get(opt).BlockEraseAccessParams.getOffset() * 2);
                        accessOpParams.AccessCriteriaIdx = (byte) accessCriteriaId;
                        accessOpParams.AccessStopCount = 0;
                        bitMask.set(index, true);
                        index++;
                        ngeApi.getInventoryOperation().AccessOptInfo.add(accessOpParams);
                        break;
                    case 7:  // block permalock
                        if (rfidGlobalData.OpSequence.get((Integer) opt).BlockPermaLockAccessParams.getAccessPassword() != 0) {
                            accessOpParams = AddAccessPassword(rfidGlobalData.OpSequence.get(opt).BlockPermaLockAccessParams.getAccessPassword());
                            ngeApi.getInventoryOperation().AccessOptInfo.add(accessOpParams);
                            bitMask.set(index, true);
                            index++;
                        }
                        accessOpParams = new AccessOperations();
                        accessOpParams.Enabled = 1;
                        accessOpParams.AccessOpType = 8;
                        accessOpParams.blockPermaLockStruct.membank = (byte) rfidGlobalData.OpSequence.get(opt).BlockPermaLockAccessParams.getMemoryBank().getValue();
                        accessOpParams.blockPermaLockStruct.blockPointer = (short) (rfidGlobalData.OpSequence.get(opt).BlockPermaLockAccessParams.getOffset() * 2);
                        // count * 2 is cast to byte, so a count of 200 gives 400 and wraps.
                        accessOpParams.blockPermaLockStruct.blockRange = (byte) (rfidGlobalData.OpSequence.get(opt).BlockPermaLockAccessParams.getCount() * 2);
                        if (rfidGlobalData.OpSequence.get(opt).BlockPermaLockAccessParams.getReadLock()) {
                            accessOpParams.blockPermaLockStruct.readLock = 1;
                        } else {
                            accessOpParams.blockPermaLockStruct.readLock = 0;
                        }
                        accessOpParams.accessStruct.password = (int) rfidGlobalData.OpSequence.get(opt).BlockPermaLockAccessParams.getAccessPassword();


                        // mask bytes packed into 16-bit words
                        short[] blockPermaLockdata = new short[rfidGlobalData.OpSequence.get(opt).BlockPermaLockAccessParams.getMaskLength() / 2];
                        int k = 0;
                        for (int i = 0; i < rfidGlobalData.OpSequence.get(opt).BlockPermaLockAccessParams.getMaskLength(); i += 2) {
                            blockPermaLockdata[k++] = GetUshortFromTwoByteArray(rfidGlobalData.OpSequence.get(opt).BlockPermaLockAccessParams.getMask(), i, isLittleEndian());
                        }
                        List<Short> blockPermaLockdataList = new ArrayList<Short>();
                        for (short val : blockPermaLockdata) {
                            blockPermaLockdataList.add(val);
                        }
                        accessOpParams.blockPermaLockStruct.mask = blockPermaLockdataList;
                        accessOpParams.AccessCriteriaIdx = (byte) accessCriteriaId;
                        accessOpParams.AccessStopCount = 0;
                        bitMask.set(index, true);
                        index++;
                        ngeApi.getInventoryOperation().AccessOptInfo.add(accessOpParams);
                        break;

                    case 20: // QT write
                        if (rfidGlobalData.OpSequence.get((Integer) opt).QTWriteAccessParams.getAccessPassword() != 0) {
                            accessOpParams = AddAccessPassword(rfidGlobalData.OpSequence.get(opt).QTWriteAccessParams.getAccessPassword());
                            ngeApi.getInventoryOperation().AccessOptInfo.add(accessOpParams);
                            bitMask.set(index, true);
                            index++;
                        }

                        accessOpParams = new AccessOperations();

                        accessOpParams = new AccessOperations();
                        accessOpParams.Enabled = 1;

                        // QT write and QT read share operation type 65 and are told apart only by
                        // readWrite. Persistence is 1 only when m_bQTPersist is set.
                        accessOpParams.AccessOpType = 65;
                        accessOpParams.ImpinjQTStruct.readWrite = 1; // 0 read 1 write

                        accessOpParams.ImpinjQTStruct.persistence = (byte) (rfidGlobalData.OpSequence.get((Integer) opt).QTWriteAccessParams.m_bQTPersist ? 1 : 0);
                        accessOpParams.ImpinjQTStruct.qtControl = rfidGlobalData.OpSequence.get(opt).QTWriteAccessParams.m_QTControlData;

                        accessOpParams.AccessCriteriaIdx = (byte) accessCriteriaId;
                        accessOpParams.AccessStopCount = 0;
                        accessOpParams.accessStruct.password = rfidGlobalData.OpSequence.get(opt).QTWriteAccessParams.getAccessPassword();

                        bitMask.set(index, true);
                        index++;
                        ngeApi.getInventoryOperation().AccessOptInfo.add(accessOpParams);
                        break;
                    case 21: // QT read
                        if (rfidGlobalData.OpSequence.get((Integer) opt).QTReadAccessParams.getAccessPassword() != 0) {
                            accessOpParams = AddAccessPassword(rfidGlobalData.OpSequence.get(opt).QTReadAccessParams.getAccessPassword());
                            ngeApi.getInventoryOperation().AccessOptInfo.add(accessOpParams);
                            bitMask.set(index, true);
                            index++;
                        }

                        accessOpParams = new AccessOperations();
                        accessOpParams = new AccessOperations();
                        accessOpParams.Enabled = 1;

                        accessOpParams.AccessOpType = 65;
                        accessOpParams.ImpinjQTStruct.readWrite = 0; // 0 read

                        accessOpParams.ImpinjQTStruct.persistence = 0;
                        accessOpParams.ImpinjQTStruct.qtControl = 0;
                        accessOpParams.AccessCriteriaIdx = (byte) accessCriteriaId;
                        accessOpParams.AccessStopCount = 0;
                        accessOpParams.accessStruct.password = rfidGlobalData.OpSequence.get(opt).QTReadAccessParams.getAccessPassword();

                        bitMask.set(index, true);
                        index++;
                        ngeApi.getInventoryOperation().AccessOptInfo.add(accessOpParams);
                        break;
                    default:
                        break;
                }
            }


            // Unknown operation codes add no entry, so a sequence made only of them ends here as
            // empty. The access criteria were already configured by then.
            if (ngeApi.getInventoryOperation().AccessOptInfo.size() > 0) {

                index = 0;
                short paramID;
                for (AccessOperations opt : ngeApi.getInventoryOperation().AccessOptInfo) {
                    index++;

                    // access operation parameter IDs follow 768
                    paramID = (short) (768 + index);
                    // A failed parameter set is only printed. The loop continues, and the
                    // operation is still started with the remaining parameters.
                    try {
                        ngeApi.NGE_setParam(paramID, opt);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // With no antenna list, every antenna from 1 to the supported count gets inventory
                // params and the same access bitmask. selectOpsBitMask is always 0 here.
                if (antennaInfo == null) {
                    for (antenna = 1; antenna <= rfidGlobalData.readerCapabilities.getNumAntennaSupported(); antenna++) {
                        invParamsIndex = ConfigureInventoryParams(antenna);
                        UpdateAntennaConfigForAccessEvents(antenna, invParamsIndex, selectOpsBitMask, BitMaskArrayToULong(bitMask));
                    }
                } else {
                    for (short ant : antennaInfo.getAntennaID()) {
                        invParamsIndex = ConfigureInventoryParams(ant);
                        UpdateAntennaConfigForAccessEvents(ant, invParamsIndex, selectOpsBitMask, BitMaskArrayToULong(bitMask));
                    }
                }

                EnablePacketTypeForAccess();
                // The flag is set before the stop trigger is applied and is cleared only when
                // Start fails. If UpdateRadioStopTrigger fails, the method returns with the flag
                // still set.
                ngeApi.getInventoryOperation().IsAccessOperation = true;
                rFIDResults = UpdateRadioStopTrigger(rfidGlobalData.getTriggerInfo().StopTrigger);

                if (rFIDResults == RFIDResults.RFID_API_SUCCESS) {
                    rFIDResults = Start(rfidGlobalData.getTriggerInfo());

                    if (rFIDResults != RFIDResults.RFID_API_SUCCESS) {
                        ngeApi.getInventoryOperation().IsAccessOperation = false;
                    }
                }
            } else {
                rFIDResults = RFIDResults.RFID_ACCESS_SEQUENCE_EMPTY;
            }
        }

        return rFIDResults;
    }

    protected RFIDResults RFID_AddOperationToAccessSequence(TagAccess.Sequence.Operation operation, int OperationIndex
    ) {
        RFIDResults rfidStatus = RFIDResults.RFID_API_SUCCESS;
        if (operation == null) {
            rfidStatus = RFIDResults.RFID_API_PARAM_ERROR;
        } else {
            rfidStatus = rfidGlobalData.AddOperationToAccessSequence(operation, OperationIndex);
        }
        // These are copied from the global data even when operation is null and nothing was added.
        // They hold whatever the global data last recorded.
        operation_ngeAdapter_addSequence = rfidGlobalData.AddOperationToAccessSequence_operation;
        operationSequence_ngeAdapter_addSequence = rfidGlobalData.AddOperationToAccessSequence_operationIndex;
        return rfidStatus;
    }

    /// <summary>
    /// Removes the specified command from the custom access operation sequence
    /// </summary>
    /// <param name="opCodeIndex">Operation code index</param>

    protected RFIDResults RFID_DeleteOperationFromAccessSequence(int opCodeIndex
    ) {
        RFIDResults rfidStatus = RFIDResults.RFID_API_SUCCESS;
        // Success is returned regardless of whether the index existed.
        rfidGlobalData.DeleteOperationFromAccessSequence(opCodeIndex);
        return rfidStatus;
    }

    public List<String> GetChannelsStatus() {
        // This local list shadows the channels field, which this method leaves untouched.
        List<String> channels = new ArrayList<>();
        Channel channel = new Channel();
        // This polls parameters 2049 to 2098, one per channel, with a 10 ms pause after each, so a
        // full scan takes at least half a second.
        for (int i = 0; i < 50; i++) {
            try {
                ngeApi.NGE_getParam((short) (i + 2049), channel);
                Thread.sleep(10);
                if (channel != null)
                    channels.add(i + "  " + channel.FreqkHz + " : " + ((channel.Enable == 1) ? "enable" : "Disable"));
                else
                    LOGGER.log(Level.INFO, "get channel status NULL loop: " + i);
            } catch (Exception ex) {
                // A channel whose query throws is left out of the result, and the loop goes on.
                LOGGER.log(Level.INFO, "Error in getting channel status loop: ");
            }
        }
        return channels;
    }

    public RFIDResults RFID_SetActiveRegion(String country, String regionName) {
        LOGGER.log(Level.INFO, "RFID_SetActiveRegion");
        // Reset Error
        RFIDResults rfidStatus = RFIDResults.RFID_API_SUCCESS;
        if (IsNullOrEmpty(regionName)) {
            rfidStatus = RFIDResults.RFID_API_PARAM_ERROR;
            LOGGER.log(Level.WARNING, "RegionName is NULL");
        }
        if (rfidStatus == RFIDResults.RFID_API_SUCCESS) {
            // Null means no supported region matched both country and name, which is reported as a
            // parameter error.
            String regulatoryRecord = fetchJsonRegFromCountry(country, regionName);
            if (regulatoryRecord != null) {
                try {

                    JSONObject jsonRegulatoryRecord = new JSONObject(regulatoryRecord);
                    rfidStatus = SetActiveRegion(jsonRegulatoryRecord);
                } catch (JSONException e) {
                    // Malformed JSON is rethrown unchecked instead of being turned into a status.
                    throw new RuntimeException(e);
                }
            } else {
                rfidStatus = RFIDResults.RFID_API_PARAM_ERROR;
                LOGGER.log(Level.WARNING, "Wrong region name or communication standard name given.");
            }
        }
        if (rfidStatus == RFIDResults.RFID_API_SUCCESS) {
            InitAllCapabilities(true); //We need to update capabilities after region change.
        }

        return rfidStatus;
    }

    /**
     * Writes the region index, channel list, LBT, hop logic and on/off timing, then saves the
     * region word to NVM. Most steps run only if everything before them succeeded. Any failure
     * returns RFID_API_PARAM_ERROR.
     */
    private RFIDResults SetActiveRegion(JSONObject jsonRegulatoryRecord) {
        LOGGER.log(Level.INFO, "SetActiveRegionNew");
        // Reset Error
        RFIDResults rfidStatus = RFIDResults.RFID_API_SUCCESS;

        int userNVMValue = 0;
        byte commCode,regDomain;
        try {
            // A value that is not numeric or is outside int range throws NumberFormatException,
            // which this catch does not handle.
            userNVMValue = Integer.parseInt(jsonRegulatoryRecord.getString("UserNVM"));
            // The UserNVM string is decimal. Its top byte is the comm code and the upper three
            // bits of the next byte are the region domain. For 20971520 (0x01400000), commCode is
            // 1 and regDomain is 2.
            commCode = (byte) (( userNVMValue & 0xFF000000) >> 24);
            regDomain = (byte) (( userNVMValue & 0x00FF0000) >> 16);
            regDomain >>= 5;
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }

        com.zebra.rfid.api3.common.RegulatorRegion regulatorRegion = new com.zebra.rfid.api3.common.RegulatorRegion();
        regulatorRegion.regionIdx = (short)regDomain;

        try {
            // A failure here only sets the error status. The channel writes still run, but nothing
            // after them does.
            ngeApi.NGE_setNVMParam((short) 1024,regulatorRegion);
        } catch (Exception ex) {
            rfidStatus = RFIDResults.RFID_API_PARAM_ERROR;
            LOGGER.log(Level.WARNING,"SetActiveRegion: Error while setting region regulator: " + ex.toString());
        }


        // Counts the channels written so far. It picks the next parameter id and is passed to
        // DisableChannels, so it must only grow after a successful write.
        int enabledChannels = 0;
        try {
            ActiveRegionInfo activeRegionInfo = new ActiveRegionInfo();

            String[] freqList = fetchChannelOnFreqBands(jsonRegulatoryRecord.getJSONArray("ChannelListWithPower"), activeRegionInfo);
            // fetchChannelOnFreqBands leaves the Power of the last list entry here, so that is the
            // value cached.
            rfidGlobalData.activeRegionInfo.m_MaxPower = activeRegionInfo.m_MaxPower;

            /* Set Channels */
            for (String channelFreq : freqList){

                Channel channel = new Channel();
                try {
                    channel.Enable = 1;
                    // Every channel gets the reader's maximum power, not the per-channel Power
                    // from the record.
                    channel.MaxPwrValue = GetMaxPowerSupported();
                    channel.FreqkHz = Integer.parseInt(channelFreq);
                    // Channel n, counting from 0, goes to parameter 2049 + n, so three frequencies
                    // fill 2049, 2050 and 2051.
                    ngeApi.NGE_setParam((short) (2049 + enabledChannels), channel);
                    enabledChannels++;
                } catch (Exception ex) {
                    rfidStatus = RFIDResults.RFID_API_PARAM_ERROR;
                    LOGGER.log(Level.WARNING, "SetActiveRegion: Error while setting channel: " + channel.FreqkHz + " " + ex.toString());
                    // Stops at the first failed channel. The status is then an error, so
                    // DisableChannels and every later step are skipped.
                    break;
                }
            }
        } catch (Exception ex) {
            rfidStatus = RFIDResults.RFID_API_PARAM_ERROR;
            LOGGER.log(Level.WARNING,"SetActiveRegion: Error while setting channel(s): " + ex.toString());
        }
        if(rfidStatus==RFIDResults.RFID_API_SUCCESS){
            rfidStatus = DisableChannels(enabledChannels);
            if(rfidStatus==RFIDResults.RFID_API_SUCCESS){
                try {
                    /* Set RegLBT */
                    regLBT tempLBT = new regLBT();
                    // LBT type 1 is used only for Japan_LBT, matched ignoring case. Threshold,
                    // filter and measurement time are the same for every region.
                    if(jsonRegulatoryRecord.getString("RegionName").equalsIgnoreCase("Japan_LBT")){
                        tempLBT.typeLBT = 0x01;
                    }else {
                        tempLBT.typeLBT = 0x00;
                    }

                    tempLBT.thrshldLBT = -74;
                    tempLBT.filterBWIdx = 0x03;
                    tempLBT.measurementTime_ms = 5;
                    try {
                        ngeApi.NGE_setParam((short) 2180, tempLBT);
                    } catch (Exception ex) {
                        rfidStatus = RFIDResults.RFID_API_PARAM_ERROR;
                        LOGGER.log(Level.WARNING,"SetActiveRegion: Error while setting RegLBT: " + ex.toString());
                    }
                    if(rfidStatus==RFIDResults.RFID_API_SUCCESS){
                        /* Set HopLogic */
                        HopLogic hopLogic = new HopLogic();
                        hopLogic.hopLogic = 0x00;
                        try {
                            ngeApi.NGE_setParam((short) 2181, hopLogic);
                        } catch (Exception ex) {
                            rfidStatus = RFIDResults.RFID_API_PARAM_ERROR;
                            LOGGER.log(Level.WARNING,"SetActiveRegion: Error while setting HopLogic: " + ex.toString());
                        }
                        /* Extract RegionOnTime and RegionOffTime from JSON */
                        JSONObject channelTiming = jsonRegulatoryRecord.getJSONObject("ChannelTiming");
                        // Short.parseShort throws NumberFormatException on a bad value. Only
                        // JSONException is caught below, so that exception reaches the caller.
                        short msMaxOnTime = Short.parseShort(channelTiming.getString("ChannelOnTime"));
                        short msMaxOffTime = Short.parseShort(channelTiming.getString("ChannelOffTime"));
                        // ETSI override: four channels force a 1000 ms on time, and a single
                        // channel takes its off time from NoHopChannelOffTime. Other channel
                        // counts keep the record's values.
                        if (regDomain == REG_REGION_DOMAIN.REG_REGION_ETSI_302_208_STD.getValue()) {
                            if (enabledChannels == 4) {
                                msMaxOnTime = 1000;
                            } else if (enabledChannels == 1) {
                                msMaxOffTime = Short.parseShort(channelTiming.getString("NoHopChannelOffTime"));
                            }
                        }
                        // A single-channel Japan_LBT region gets a 4000 ms on time. This runs
                        // after the ETSI check and only changes the on time.
                        if(jsonRegulatoryRecord.getString("RegionName").equalsIgnoreCase("Japan_LBT")){
                            if(enabledChannels==1){
                                msMaxOnTime = 4000;
                            }
                        }
                        /* Set Channel On/Off Configuration */
                        try {
                            regOnOff regOnOff = new regOnOff();
                            regOnOff.msMaxOnTime = msMaxOnTime;
                            regOnOff.msMinOffTime = msMaxOffTime;
                            ngeApi.NGE_setParam((short) 2179, regOnOff);
                        } catch (Exception ex) {
                            rfidStatus = RFIDResults.RFID_API_PARAM_ERROR;
                            LOGGER.log(Level.WARNING,"SetActiveRegion: Error while setting Channel On/Off Configuration: " + ex.toString());
                        }
                        if(rfidStatus==RFIDResults.RFID_API_SUCCESS){
                            // Set the region in NVM
                            try {
                                // Packs the word that RFID_GetActiveRegionInfoNew reads back: the
                                // comm code goes in the top byte, the region domain in the top
                                // three bits of the second byte, and the channel mask in the low
                                // bits. With commCode 1 and regDomain 2, commRegCode is 0x40 and
                                // regConfigData is 0x01400000.
                                byte commRegCode = (byte)(regDomain << 5);
                                // The mask is all zero, so no channel bits are stored and commCode
                                // keeps its parsed value. For a HoppingConfigurable record, a zero
                                // mask reads back as every channel active with hopping on.
                                byte[] chanMask = new byte[]{0,0,0};
                                int regConfigData;
                                short chMask = 0;
                                chMask = (short)(((chanMask[0] & 0xFF) << 0) | ((chanMask[1] & 0xFF) << 8));

                                if(chanMask[2] != 0)
                                    commCode |= (chanMask[2] & (0x1F));

                                regConfigData = (commCode << 24) | (commRegCode << 16) | chMask;

                                try {
                                    ngeApi.NGE_setNVMParam((short) 1036, (int)regConfigData);
                                    // Clears the cached value first, so a failed re-read leaves an
                                    // empty UserNVM instead of the previous region. That failure
                                    // is ignored and the status stays success.
                                    rfidGlobalData.setUserNVM(new UserNVM());

                                    // Refresh the cached user NVM
                                    try {
                                        UserNVM userNVM = new UserNVM();
                                        ngeApi.NGE_getNVMParam((short) 1036, userNVM);
                                        rfidGlobalData.setUserNVM(userNVM);
                                    } catch (Exception ex) {}
                                } catch (Exception ex) {
                                    rfidStatus = RFIDResults.RFID_API_PARAM_ERROR;
                                    LOGGER.log(Level.WARNING,"Error while saving region configuration: " + ex.toString());
                                }
                            } catch (Exception ex) {
                                rfidStatus = RFIDResults.RFID_API_PARAM_ERROR;
                                LOGGER.log(Level.WARNING,"Error while saving region configuration: " + ex.toString());
                            }

                        }
                    }
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }

            }
        }

        return rfidStatus;
    }

    /**
     * Matches region code and name ignoring case and returns the record for the first hit. A null
     * country or region matches nothing and gives null.
     */
    public String fetchJsonRegFromCountry(String country, String region) {
        LOGGER.log(Level.INFO, "fetchJsonRegFromCountry");
        for(int i=0 ; i<rfidGlobalData.readerCapabilities.SupportedRegions.m_SupportedRegions.size() ; i++){
            if(((RegionInfo) rfidGlobalData.readerCapabilities.SupportedRegions.m_SupportedRegions.get(i)).m_sRegionCode.equalsIgnoreCase(country) && ((RegionInfo) rfidGlobalData.readerCapabilities.SupportedRegions.m_SupportedRegions.get(i)).m_sName.equalsIgnoreCase(region)){
                String regStr = API3TransportWrapper.fetchRegulatoryRecord(((RegionInfo) rfidGlobalData.readerCapabilities.SupportedRegions.m_SupportedRegions.get(i)).m_index);

                return regStr;
            }
        }
        return null;

    }

    private short encodeChanMask(int[] mChanneIndexList, short chMask) {
        // Bitmask calculation
        chMask = 0;
        int chMaskLen = mChanneIndexList.length > 15 ? 15 : mChanneIndexList.length; // max 15 channels
        for (int i = 0; i < chMaskLen; i++) {
            short mask = (short) (1 << (mChanneIndexList[i]-1));
            chMask |= mask;
        }
        return chMask;
    }

    public RFIDResults RFID_GetSupportedRegionList(String[] regionNameList) {
        LOGGER.log(Level.INFO, "reader region: 3");
        // Reset Error
        RFIDResults rfidStatus = RFIDResults.RFID_API_SUCCESS;
        RegionConfig regionConfig = new RegionConfig();
        if(regionConfig.NGERegionInfo.size()>0){
            // The first and last configured regions are left out, so five entries give the names
            // at indices 1 to 3. At least two entries are needed, because a single entry makes the
            // array size negative.
            regionNameList = new String[regionConfig.NGERegionInfo.size()-2]; // Excluding the first and the last region
            LOGGER.log(Level.INFO, "reader region: 4: "+regionConfig.NGERegionInfo.size());
            for (int regionIndex=1; regionIndex<regionConfig.NGERegionInfo.size()-1 ; regionIndex++){
                regionNameList[regionIndex-1] = regionConfig.NGERegionInfo.get(regionIndex).RegionName;
            }
        }
        else{
            rfidStatus = RFIDResults.RFID_READER_REGION_NOT_CONFIGURED;
        }
        LOGGER.log(Level.INFO, "reader region: 5: ");
        // Callers get the list through this field; reassigning the parameter does not change the
        // caller's array.
        this.ngeAdapter_GetSupportedRegionList_regionNameList = regionNameList;
        return rfidStatus;
    }

    /**
     * Builds region details from the stored region word. If the NVM read fails, it returns an
     * object holding only the first configured region name. If the read succeeds with a zero word,
     * it returns null.
     */
    public ActiveRegionInfo RFID_GetActiveRegionInfoNew() {
        LOGGER.log(Level.INFO, "RFID_GetActiveRegionInfoNew");
        // Reset Error
        RFIDResults rfidStatus = RFIDResults.RFID_API_SUCCESS;
        int regCfgData = 0;

        /* Get region configuration from NVRAM */
        ActiveRegionInfo activeRegionInfo = null;
        UserNVM userNVM = new UserNVM();
        rfidStatus = GetUserNVM(userNVM);
        if(rfidStatus==RFIDResults.RFID_API_SUCCESS){
            regCfgData =  userNVM.value;
            LOGGER.log(Level.INFO, "RFID_GetActiveRegionInfoNew 1: "+regCfgData);
        }
        else{

            activeRegionInfo = new ActiveRegionInfo();
            RegionConfig regionConfig = new RegionConfig();
            LOGGER.log(Level.INFO, "RFID_GetActiveRegionInfoNew 2: "+regionConfig.NGERegionInfo.get(0).RegionName);
            activeRegionInfo.m_sRregionName = regionConfig.NGERegionInfo.get(0).RegionName; // By default, the first element in the list is used
            rfidStatus = RFIDResults.RFID_READER_REGION_NOT_CONFIGURED;
            try{
                throw new Exception("Reader region not configured.");
            }catch (Exception ex){

            }
        }
        if (regCfgData == 0) {
            rfidStatus = RFIDResults.RFID_READER_REGION_NOT_CONFIGURED;
            try{
                throw new Exception("Error while getting saved region configuration from NVRAM or Region not configured.");
            }
            catch(Exception ex){
                LOGGER.log(Level.WARNING,"Error while getting saved region configuration from NVRAM or Region not configured.");
            }
        } else {
            activeRegionInfo = new ActiveRegionInfo();

            /* commCode - top byte of the configuration */
            byte commCode = (byte) (( regCfgData & 0xFF000000) >> 24);
            // The byte is signed, so a top byte of 0x80 or more also counts as unconfigured. In
            // either case decoding continues.
            if (commCode < 1){
                rfidStatus = RFIDResults.RFID_READER_REGION_NOT_CONFIGURED;
                try {
                    throw new Exception("CommunicationsStandard_Unspecified: Region not configured.");
                }
                catch(Exception ex){
                    ex.printStackTrace();
                }
            }

            activeRegionInfo.m_CommSTD = commCode;

            /* regDomain - upper three bits of the second byte */
            byte regDomain = (byte)(( regCfgData & 0x00FF0000) >> 16);
            regDomain >>= 5;

            activeRegionInfo.m_RegulatoryCode = regDomain;
            LOGGER.log(Level.INFO, "RFID_GetActiveRegionInfoNew - commCode: "+commCode);
            LOGGER.log(Level.INFO, "RFID_GetActiveRegionInfoNew - regDomain: "+regDomain);


            String regulatoryRecord = fetchJsonRegFromCommStd(commCode);
            if (regulatoryRecord != null) {
                try {
                    JSONObject jsonRegulatoryRecord = new JSONObject(regulatoryRecord);
                    activeRegionInfo.m_sRregionName = jsonRegulatoryRecord.getString("RegionName");
                    activeRegionInfo.m_SupportedChannels = fetchChannelFreqList(jsonRegulatoryRecord.getJSONArray("ChannelListWithPower"), activeRegionInfo);
                    activeRegionInfo.m_NoOfChannels = jsonRegulatoryRecord.getJSONArray("ChannelListWithPower").length();
                    activeRegionInfo.m_sStandardName = jsonRegulatoryRecord.getString("StandardName");
                    activeRegionInfo.m_Country = jsonRegulatoryRecord.getString("Country");

                    List<Integer> activeIndexList = new ArrayList<>();
                    if (jsonRegulatoryRecord.getBoolean("HoppingConfigurable")){


                        /* chanMask - lowest 21 bits of the configuration */
                        int chanMask = (regCfgData & 0x001FFFFF);
                        LOGGER.log(Level.INFO, "channel mask val: "+chanMask);
                        if (chanMask != 0){
                            for (int idx = 0; idx < jsonRegulatoryRecord.getJSONArray("ChannelListWithPower").length(); idx++){
                                if ((chanMask & 0x00000001) != 0)
                                    activeIndexList.add(idx+1);

                                chanMask >>= 1;
                                LOGGER.log(Level.INFO, "channel mask val - 2: "+chanMask);
                            }
                            LOGGER.log(Level.INFO, "activeIndexList1: "+activeIndexList);
                            int[] temp = new int[activeIndexList.size()];
                            for (int i = 0 ; i < activeIndexList.size() ; i++)
                                temp[i] = activeIndexList.get(i);

                            activeRegionInfo.m_ChanneIndexList = temp;
                            // Hopping counts as on only when more than one channel is selected.
                            activeRegionInfo.m_bIsHoppingOn = activeIndexList.size() > 1;

                        } else {
                            for (int idx = 0; idx < jsonRegulatoryRecord.getJSONArray("ChannelListWithPower").length(); idx++){
                                activeIndexList.add(idx+1);
                            }
                            LOGGER.log(Level.INFO, "activeIndexList2: "+activeIndexList);
                            int[] temp = new int[activeIndexList.size()];
                            for (int i = 0 ; i < activeIndexList.size() ; i++)
                                temp[i] = activeIndexList.get(i);

                            activeRegionInfo.m_ChanneIndexList = temp;
                            // A zero mask is read as all channels active.
                            activeRegionInfo.m_bIsHoppingOn = true; // This is a special case! all chan bits are zero
                        }
                    } else {
                        LOGGER.log(Level.INFO, "activeIndexList3: "+activeIndexList);
                        int[] temp = new int[activeIndexList.size()];
                        for (int i = 0 ; i < activeIndexList.size() ; i++)
                            temp[i] = activeIndexList.get(i);
                        // Non-configurable regions get an empty index list, so m_SelectedChannels
                        // is not filled below.
                        activeRegionInfo.m_ChanneIndexList = temp;
                        activeRegionInfo.m_bIsHoppingOn = false;
                    }

                LOGGER.log(Level.INFO, "Get Active Region Info: country name: " + activeRegionInfo.m_Country);
                LOGGER.log(Level.INFO, "Get Active Region Info: region name: " + activeRegionInfo.m_sRregionName);
                LOGGER.log(Level.INFO, "Get Active Region Info: standard name: " + activeRegionInfo.m_sStandardName);
                LOGGER.log(Level.INFO,"Get Active Region Info: supported channels"+Arrays.toString(activeRegionInfo.m_SupportedChannels));
                LOGGER.log(Level.INFO,"Get Active Region Info: channel index"+Arrays.toString(activeRegionInfo.m_ChanneIndexList));


                // The cached info is replaced by a fresh object before the fields are copied in,
                // so any field not copied here is dropped.
                rfidGlobalData.setActiveRegionInfo(new ActiveRegionInfo());
                if (activeRegionInfo.m_ChanneIndexList.length > 0)
                {
                    String[] mSelectedChannels = new String[activeRegionInfo.m_ChanneIndexList.length];
                    for (int i = 0; i < activeRegionInfo.m_ChanneIndexList.length; i++)
                    {
                        // Channel indices are 1-based, hence the -1.
                        mSelectedChannels[i] = activeRegionInfo.m_SupportedChannels[activeRegionInfo.m_ChanneIndexList[i]-1];
                    }
                    activeRegionInfo.m_SelectedChannels = mSelectedChannels;
                    rfidGlobalData.activeRegionInfo.m_SelectedChannels = mSelectedChannels;

                }
                LOGGER.log(Level.INFO,"Get Active Region Info: selected channels"+Arrays.toString(activeRegionInfo.m_SelectedChannels));

                // Populate properties
                rfidGlobalData.activeRegionInfo.m_SupportedChannels = activeRegionInfo.m_SupportedChannels;

                rfidGlobalData.activeRegionInfo.m_ChanneIndexList = activeRegionInfo.getChannelIndexList();
                rfidGlobalData.activeRegionInfo.m_bIsHoppingOn = activeRegionInfo.m_bIsHoppingOn;
                rfidGlobalData.activeRegionInfo.m_sRregionName = activeRegionInfo.m_sRregionName;
                rfidGlobalData.activeRegionInfo.m_sStandardName = activeRegionInfo.m_sStandardName;
                rfidGlobalData.activeRegionInfo.m_Country = activeRegionInfo.m_Country;
                rfidGlobalData.activeRegionInfo.m_CommSTD = activeRegionInfo.m_CommSTD;
                rfidGlobalData.activeRegionInfo.m_RegulatoryCode = activeRegionInfo.m_RegulatoryCode;
                // This is the Power of the last channel entry, set by fetchChannelFreqList.
                rfidGlobalData.activeRegionInfo.m_MaxPower = activeRegionInfo.m_MaxPower;

                } catch (JSONException e) {
                    rfidStatus = RFIDResults.RFID_API_PARAM_ERROR;
                    LOGGER.log(Level.WARNING,"Invalid region configuration.");
                    throw new RuntimeException(e);
                }

            } else {
                rfidStatus = RFIDResults.RFID_API_PARAM_ERROR;
                LOGGER.log(Level.WARNING,"Invalid region configuration.");
                try{
                    throw new Exception("Invalid region configuration.");
                }catch (Exception ex){
                    ex.printStackTrace();
                }
            }
        }

        return activeRegionInfo;
    }
    /**
     * Returns the Frequency of each entry in order and leaves the last entry's Power in
     * m_MaxPower. A null array gives an empty result and leaves m_MaxPower untouched. A missing
     * key is rethrown unchecked.
     */
    public String[] fetchChannelFreqList(JSONArray channelListWithPower, ActiveRegionInfo activeRegionInfo) {
        List<String> freqList = new ArrayList<>();
        String[] channelFreqList = new String[0];

        if (channelListWithPower != null) {
            for (int i = 0; i < channelListWithPower.length(); i++) {
                try {
                    JSONObject jsonChannel = channelListWithPower.getJSONObject(i);
                    freqList.add(jsonChannel.getString("Frequency"));
                    activeRegionInfo.m_MaxPower = Short.parseShort(jsonChannel.getString("Power"));
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
            }
            channelFreqList = freqList.toArray(new String[freqList.size()]);
        }
        return channelFreqList;
    }

    /**
     * Works like fetchChannelFreqList, but the key is chosen by the last character of the reader's
     * frequency band. "5" reads FrequencyBand5, "8" reads FrequencyBand8, and anything else, or no
     * band, reads Frequency.
     */
    public String[] fetchChannelOnFreqBands(JSONArray channelListWithPower, ActiveRegionInfo activeRegionInfo) {

        List<String> freqList = new ArrayList<>();

        String[] channelFreqList = new String[0];
        String freqBand = API3TransportWrapper.getFrequencyBand();
        String bandDetails = null;
        if(!TextUtils.isEmpty(freqBand)) {
         bandDetails = freqBand.substring(freqBand.length() - 1);
        }
        LOGGER.log(Level.INFO, "Freq Band -> " + freqBand + ", Band Info -" + bandDetails);
        if (channelListWithPower != null) {
            for (int i = 0; i < channelListWithPower.length(); i++) {
                try {
                    JSONObject jsonChannel = channelListWithPower.getJSONObject(i);
                    if (TextUtils.isEmpty(bandDetails)) {
                        freqList.add(jsonChannel.getString("Frequency"));
                    } else {
                        // Pick the frequency key that matches the band suffix
                        if (bandDetails.equalsIgnoreCase("5")) {
                            freqList.add(jsonChannel.getString("FrequencyBand5"));
                        } else if (bandDetails.equalsIgnoreCase("8")) {
                            freqList.add(jsonChannel.getString("FrequencyBand8"));
                        } else {
                            freqList.add(jsonChannel.getString("Frequency"));
                        }
                    }
                    activeRegionInfo.m_MaxPower = Short.parseShort(jsonChannel.getString("Power"));
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
            }
            channelFreqList = freqList.toArray(new String[freqList.size()]);
        }
        return channelFreqList;
    }
    /**
     * Finds the regulatory JSON record for a communication standard code among the reader's
     * supported regions.
     */
    public String fetchJsonRegFromCommStd(byte commCode) {
        LOGGER.log(Level.INFO,"fetchJsonRegFromCommStd");
        // The first supported region whose standard code matches wins. Returns null when none
        // match, which the caller reports as RFID_CONFIG_GET_FAILED.
        for(int i=0;i<rfidGlobalData.readerCapabilities.SupportedRegions.m_SupportedRegions.size();i++)
        {
            if(rfidGlobalData.readerCapabilities.SupportedRegions.m_SupportedRegions.get(i).m_communicationStandardCode==commCode)
            {
                String regStr= API3TransportWrapper.fetchRegulatoryRecord(rfidGlobalData.readerCapabilities.SupportedRegions.m_SupportedRegions.get(i).m_index);
                return regStr;
            }
        }
        return null;
    }

    /**
     * Reads the stored region config and, if set, loads that region's standard info through
     * RFID_GetRegionStandardList. Returns a parameter error for a null argument and
     * REGION_NOT_CONFIGURED when nothing is stored.
     */
    public RFIDResults RFID_GetActiveRegionStandardInfo(CommunicationStandardInfo communicationStandardInfo) {
        RFIDResults rfidStatus = RFIDResults.RFID_API_SUCCESS;
        int regCfgData = 0;
        try {
            UserNVM userNVM = null;
            byte commCode = 0;
            byte regDomain = 0;
            final short UserNVM_RegionConfig = (short) 0x040C;
            if (communicationStandardInfo == null) {
                rfidStatus = RFIDResults.RFID_API_PARAM_ERROR;
                LOGGER.log(Level.WARNING, "CurrentActiveRegionStandardInfo is NULL");
            }

            if (rfidStatus == RFIDResults.RFID_API_SUCCESS) {
                userNVM = new UserNVM();
                 {
                   try {
                       ngeApi.NGE_getNVMParam(UserNVM_RegionConfig, userNVM);
                   }
                   catch(Exception ex)
                   {
                       rfidStatus = RFIDResults.RFID_READER_REGION_NOT_CONFIGURED;
                   }
                    
                }
                {
                    // A stored value of zero means no region was ever saved, and a failed read
                    // counts the same way.
                    if(rfidStatus== RFIDResults.RFID_API_SUCCESS &&userNVM.value!=0) {
                        regCfgData = userNVM.value;
                    }
                    else{
                        rfidStatus=RFIDResults.RFID_READER_REGION_NOT_CONFIGURED;
                    }
                }
            }

            if (rfidStatus == RFIDResults.RFID_API_SUCCESS) {
                // The region config word holds the communication standard code in bits 31-24 and
                // the regulatory domain in the top three bits of bits 23-16. Example: 0x05400003
                // gives commCode 5, and byte 0x40 shifted right 5 gives regDomain 2.
                commCode = (byte)((regCfgData >>> 24) & 0xFF);
                regDomain=(byte)((regCfgData >>> 16) & 0xFF);
                regDomain>>=5;

                // commCode is a signed byte, so zero and any top byte of 0x80 or more both count
                // as not configured.
                if (commCode < 1) {
                    rfidStatus=RFIDResults.RFID_READER_REGION_NOT_CONFIGURED;
                }
                if (rfidStatus == RFIDResults.RFID_API_SUCCESS) {
                    rfidStatus = RFID_GetRegionStandardList(commCode, regDomain);
                }
            }
        }
        catch(Exception ex)
        {
            // The thrown exception is caught right away, so any failure here is absorbed and the
            // last status set is returned.
            try {
                throw new Exception("RFID_GetRegionStandardList: Failed to get active region standard List.");
            }
            catch(Exception ex2)
            {

            }
        }
        return rfidStatus;
    }

    /**
     * Parses the region's JSON record into a CommunicationStandardInfo and caches it both here and
     * in rfidGlobalData.
     */
    public RFIDResults RFID_GetRegionStandardList(byte commCode, byte regDomainCode) {
        RFIDResults rfidStatus = RFIDResults.RFID_API_SUCCESS;
        CommunicationStandardInfo communicationStandardInfo = new CommunicationStandardInfo();
        try {
            String regulatoryRecord=fetchJsonRegFromCommStd(commCode);
            int index = 0;
            // Only slot 0 is ever filled. Slot 1 stays null.
            CommunicationStandardInfo[] standardInfoList = new CommunicationStandardInfo[2];
            if (regulatoryRecord != null) {
                try {
                    JSONObject jsonRegulatoryRecord = new JSONObject(regulatoryRecord);
                    communicationStandardInfo.m_CommSTDCode = commCode;
                    communicationStandardInfo.m_RegulatoryCode = regDomainCode;
                    communicationStandardInfo.m_sRregionName = jsonRegulatoryRecord.getString("RegionName");


                    communicationStandardInfo.m_sCountry = jsonRegulatoryRecord.getString("Country");
                    communicationStandardInfo.m_sStandardName = jsonRegulatoryRecord.getString("StandardName");



                    JSONObject channelTiming = jsonRegulatoryRecord.getJSONObject("ChannelTiming");
                    // A timing value that isn't a number throws NumberFormatException, not
                    // JSONException. The outer catch absorbs it, so the status is left unchanged
                    // and the cached fields are not updated.
                    communicationStandardInfo.m_msMaxOnTime = Short.parseShort(channelTiming.getString("ChannelOnTime"));
                    communicationStandardInfo.m_msMaxOffTime = Short.parseShort(channelTiming.getString("ChannelOffTime"));
                    communicationStandardInfo.m_NoHopChannelOffTime = Short.parseShort(channelTiming.getString("NoHopChannelOffTime"));



                    communicationStandardInfo.m_bIsHoppingConfigurable = jsonRegulatoryRecord.getBoolean("HoppingConfigurable");
                    int numChannels = jsonRegulatoryRecord.getJSONArray("ChannelListWithPower").length();
                    // The channel lists are only built for regions where hopping is configurable.
                    // Otherwise they stay unset, and RFID_SetFrequencySetting rejects those
                    // regions before it reads them.
                    if (communicationStandardInfo.m_bIsHoppingConfigurable) {
                        communicationStandardInfo.m_ChannelFrequencyValueList = new int[numChannels];
                        communicationStandardInfo.m_ChannelIndexList = new int[numChannels];
                        ActiveRegionInfo activeRegionInfo=new ActiveRegionInfo();
                        String[] frequencyList=null;
                        frequencyList=fetchChannelOnFreqBands(jsonRegulatoryRecord.getJSONArray("ChannelListWithPower"),activeRegionInfo);
                        communicationStandardInfo.m_ChannelFrequencyValueList = Arrays.stream(frequencyList).mapToInt(Integer::parseInt).toArray();
                        communicationStandardInfo.m_MaxPower=activeRegionInfo.m_MaxPower;
                        for (int i = 0; i < numChannels; i++) {
                            // Channel indices are 1-based, matching the range
                            // RFID_SetFrequencySetting accepts.
                            communicationStandardInfo.m_ChannelIndexList[i] = i + 1;
                        }
                    }
                    standardInfoList[index++] = communicationStandardInfo;
                    // The global and cached copies are updated only after the whole record has
                    // parsed.
                    rfidGlobalData.setActiveCommunicationStandardInfo(communicationStandardInfo);

                    this.ngeAdapter_currentActiveRegionStandardInfo_RFID_GetActiveRegionStandardInfo = communicationStandardInfo;
                    this.ngeAdapter_GetRegionStandardList_StandardInfoList = standardInfoList;
                } catch (JSONException e) {
                    rfidStatus = RFIDResults.RFID_API_PARAM_ERROR;
                    LOGGER.log(Level.WARNING, "Invalid region configuration.");
                    // The rethrown exception lands in the outer catch, which absorbs it, so the
                    // method returns the parameter error set above.
                    throw new RuntimeException(e);
                }
            } else {
                rfidStatus = RFIDResults.RFID_CONFIG_GET_FAILED;
            }
        }
        catch(Exception ex)
        {
            try {
                throw new Exception("RFID_GetRegionStandardList: Failed to get region standard List for region:" + communicationStandardInfo.m_sCountry);
            }
            catch(Exception ex2)
            {

            }
        }
        return rfidStatus;
    }

    /**
     * Checks the 1-based channel indices against the active region, writes those channels, then
     * refreshes capabilities on success. A null or empty list is rejected.
     */
    public RFIDResults RFID_SetFrequencySetting(int[] channelIndexList) {
        LOGGER.log(Level.INFO,"RFID_SetFrequencySetting");
        RFIDResults rfidStatus = RFIDResults.RFID_API_SUCCESS;
        try {
           CommunicationStandardInfo currentActiveRegionStandardInfo = null;
           if(channelIndexList==null || channelIndexList.length<1)
            {
                rfidStatus = RFIDResults.RFID_API_PARAM_ERROR;
                LOGGER.log(Level.WARNING,"ChannelIndexList is empty");
            }
        


			if (rfidStatus == RFIDResults.RFID_API_SUCCESS)
            {
                currentActiveRegionStandardInfo=new CommunicationStandardInfo();
				 rfidStatus = RFID_GetActiveRegionStandardInfo(currentActiveRegionStandardInfo);
                 // The argument passed above is never filled in. The parsed result is read back
                 // from the field that RFID_GetRegionStandardList caches, and it is only used when
                 // the status is success.
                 currentActiveRegionStandardInfo = ngeAdapter_currentActiveRegionStandardInfo_RFID_GetActiveRegionStandardInfo;
            }

            //Check if hopping is configurable
            if (rfidStatus == RFIDResults.RFID_API_SUCCESS) {
                LOGGER.log(Level.INFO,"RFID_SetFrequencySetting - 1: " + rfidStatus);
                if (!currentActiveRegionStandardInfo.m_bIsHoppingConfigurable)
                {
                    rfidStatus = RFIDResults.RFID_API_PARAM_ERROR;
                    LOGGER.log(Level.WARNING,"Hopping is not configurable");
                } else if (channelIndexList.length <= currentActiveRegionStandardInfo.m_ChannelIndexList.length && channelIndexList.length != 0) {
                    LOGGER.log(Level.INFO,"RFID_SetFrequencySetting - 2: " + currentActiveRegionStandardInfo.m_ChannelIndexList.length);
                    //Check the validity of channel index specified
                    int maxChannels = currentActiveRegionStandardInfo.m_ChannelIndexList.length;
                    for (int idx = 0; idx < channelIndexList.length; idx++) {
                        // A valid index lies in 1..maxChannels, and each one may appear only once.
                        if ((channelIndexList[idx] > maxChannels) || (channelIndexList[idx] <= 0)) {
                            rfidStatus = RFIDResults.RFID_API_PARAM_ERROR;
                            LOGGER.log(Level.WARNING,"Invalid channel index.");
                            break;
                        }

                        for (int j = (idx + 1); j < channelIndexList.length; j++) {
                            if (channelIndexList[idx] == channelIndexList[j]) {
                                rfidStatus = RFIDResults.RFID_API_PARAM_ERROR;
                                LOGGER.log(Level.WARNING,"Duplicate channel index.");
                                // This break leaves only the inner loop. The outer loop keeps
                                // scanning, but the error status already set is kept.
                                break;
                            }
                        }
                    }
                } else {
                    rfidStatus = RFIDResults.RFID_API_PARAM_ERROR;
                    LOGGER.log(Level.WARNING,"Number of channels selected exceeds the number of channels allowed.");

                }
            }

            if (rfidStatus == RFIDResults.RFID_API_SUCCESS) {
                LOGGER.log(Level.INFO,"RFID_SetFrequencySetting - 4: " + rfidStatus);
                ActiveRegionInfo changeRegionInfo = RFID_GetActiveRegionInfoNew();
                // With no named active region, nothing is written and the status stays success, so
                // the capabilities are still refreshed below.
                if (  changeRegionInfo != null && !IsNullOrEmpty(changeRegionInfo.m_sRregionName)) {
                    CommunicationStandardInfo finalCurrentActiveRegionStandardInfo = currentActiveRegionStandardInfo;
                    rfidStatus = SetActiveRegionWithFreq(currentActiveRegionStandardInfo,channelIndexList);
                }
            }
        }
        catch(Exception ex)
        {
            try {
                throw new Exception("RFID_SetFrequencySetting: Failed to set Frequency Setting.");
            }
            catch(Exception ex2)
            {
                ex2.printStackTrace();
            }
        }

        //update the region info
        if (rfidStatus == RFIDResults.RFID_API_SUCCESS) {
            // Capabilities are reloaded only after a successful change.
            InitAllCapabilities(true);
        }

        return rfidStatus;
    }

    /**
     * Writes the regulatory code, then the channels, LBT, hop logic and on/off timing, then saves
     * the packed region config. Each step runs only if the earlier ones succeeded, except as
     * noted.
     */
    private RFIDResults SetActiveRegionWithFreq(CommunicationStandardInfo currentActiveRegionStandardInfo, int[] channelIndexList) {

        LOGGER.log(Level.INFO,"SetActiveRegionNewF");
        RFIDResults rfidStatus=RFIDResults.RFID_API_SUCCESS;

        BitSet chanMask=new BitSet(21);
        int enabledChannels = 0;
        try {
            // The regulatory code is stored before any channel is written. If that fails, no
            // channel or timing is touched.
            ngeApi.NGE_setNVMParam((short) 0x0400, currentActiveRegionStandardInfo.m_RegulatoryCode);
        } catch (Exception ex) {
            rfidStatus = RFIDResults.RFID_API_PARAM_ERROR;
            LOGGER.log(Level.WARNING,"SetActiveRegion: Error while setting frequency regulator: " + ex);
        }
        try {
            if (rfidStatus == RFIDResults.RFID_API_SUCCESS) {

                // enabledChannels is still 0 here, so every channel slot is written starting from
                // 2049.
                rfidStatus = DisableChannels(enabledChannels);
                this.rfidGlobalData.activeRegionInfo.m_MaxPower=(short) currentActiveRegionStandardInfo.m_MaxPower;
                if (channelIndexList == null || channelIndexList.length<=0 ) {
                    // No channel list given: enable every channel of the region
                    int channelFreq;
                    try {
                        for (int channelIndex = 0; channelIndex < currentActiveRegionStandardInfo.m_ChannelFrequencyValueList.length; enabledChannels++, channelIndex++) {
                            channelFreq = currentActiveRegionStandardInfo.m_ChannelFrequencyValueList[channelIndex];
                            Channel channel = new Channel();
                            try {
                                // Reads the slot's current settings first. A failed read is only
                                // logged, and the default Channel is then used.
                                ngeApi.NGE_getParam((short) (enabledChannels + 2049), channel);
                            } catch (Exception ex) {
                                LOGGER.log(Level.WARNING," Error in set channel");
                            }
                            try {
                                channel.Enable = 1;
                                channel.MaxPwrValue = GetMaxPowerSupported();
                               channel.FreqkHz = channelFreq;
                                ngeApi.NGE_setParam((short)(2049 + enabledChannels), channel);
                            } catch (Exception ex) {
                                rfidStatus = RFIDResults.RFID_API_PARAM_ERROR;
                                LOGGER.log(Level.WARNING," Error in set channel");
                                break;
                            }
                        }
                        
                        
                    } catch (Exception ex) {
                        rfidStatus = RFIDResults.RFID_API_PARAM_ERROR;
                        LOGGER.log(Level.WARNING," Error in set channel");
                    }
                }
                else {
                    LOGGER.log(Level.INFO,"Set Active Region Freq Setting: 2: " + channelIndexList.length);
                    for (int i = 0; i < channelIndexList.length; i++) {
                        int channelFreqIndex = channelIndexList[i];

                        Channel channel = new Channel();
                        try {
                            channel.Enable = 1;
                            channel.MaxPwrValue = GetMaxPowerSupported();
                            // Converts the 1-based channel index to the 0-based frequency list
                            // position.
                            channel.FreqkHz = currentActiveRegionStandardInfo.m_ChannelFrequencyValueList[channelFreqIndex - 1];
                            // Channels are written to consecutive parameter slots from 2049,
                            // whatever region index they come from. Example: indices {3,5} put the
                            // frequency of index 3 in slot 2049 and that of index 5 in slot 2050.
                            ngeApi.NGE_setParam((short) (2049 + enabledChannels), channel);


                            // Bit n-1 marks region channel index n. This mask is only filled in
                            // this branch, so it stays empty when no list was given.
                            chanMask.set(channelFreqIndex-1,true);
                            enabledChannels++;

                        } catch (Exception ex) {
                            rfidStatus = RFIDResults.RFID_API_PARAM_ERROR;
                            break;
                        }
                    }

                }

            }
        } catch (Exception ex) {
            rfidStatus = RFIDResults.RFID_API_PARAM_ERROR;
            LOGGER.log(Level.WARNING,"SetActiveRegion: Error while setting channel(s): " + ex);
        }
        LOGGER.log(Level.INFO,"Set Active Region Freq Setting: 3: " + enabledChannels);
        if (rfidStatus == RFIDResults.RFID_API_SUCCESS) {
            regLBT tempLBT = new regLBT();
            // Only a region named Japan_LBT, in any case, gets LBT type 1.
            if (currentActiveRegionStandardInfo.m_sRregionName.equalsIgnoreCase("Japan_LBT"))
                tempLBT.typeLBT = 1;
            else
                tempLBT.typeLBT = 0;
            tempLBT.thrshldLBT = -74;
            tempLBT.filterBWIdx = 3;
            tempLBT.measurementTime_ms = 5;

            try {
                ngeApi.NGE_setParam((short) 2180, tempLBT);
            } catch (Exception ex) {
                rfidStatus = RFIDResults.RFID_API_PARAM_ERROR;
                LOGGER.log(Level.WARNING,"SetActiveRegion: Error while setting JapanLBT: " + ex);
            }

            if (rfidStatus == RFIDResults.RFID_API_SUCCESS) {

                HopLogic hopLogic = new HopLogic();
                hopLogic.hopLogic = 0;
                try {
                    // A failure here sets the error, but the on/off timing below is still written.
                    // Only the NVM save is skipped.
                    ngeApi.NGE_setParam((short) 2181, hopLogic);
                } catch (Exception ex) {
                    rfidStatus = RFIDResults.RFID_API_PARAM_ERROR;
                    LOGGER.log(Level.WARNING,"SetActiveRegion: Error while setting HopLogic: " + ex);
                }

                short msMaxOnTime = currentActiveRegionStandardInfo.m_msMaxOnTime;
                short msMaxOffTime = currentActiveRegionStandardInfo.m_msMaxOffTime;

                // Under ETSI 302 208, four enabled channels raise the on-time, and a single
                // channel uses the no-hop off-time instead.
                if (currentActiveRegionStandardInfo.m_RegulatoryCode == REG_REGION_DOMAIN.REG_REGION_ETSI_302_208_STD.getValue())
                {
                    if (enabledChannels == 4)
                        msMaxOnTime = 1000;//In milli seconds
                    else if (enabledChannels == 1)
                        msMaxOffTime = currentActiveRegionStandardInfo.m_NoHopChannelOffTime;//In milli seconds
                }
                if (currentActiveRegionStandardInfo.m_sRregionName.equalsIgnoreCase("Japan_LBT") && enabledChannels == 1) {
                    msMaxOnTime = 0x0FA0;//4000 milli seconds
                }
                try {
                    regOnOff regOnOff = new regOnOff();

                    regOnOff.msMaxOnTime = msMaxOnTime;
                    // The region's max off-time is sent as the minimum off-time.
                    regOnOff.msMinOffTime = msMaxOffTime;

                    ngeApi.NGE_setParam((short) 2179, regOnOff);
                } catch (Exception ex) {
                    rfidStatus = RFIDResults.RFID_API_PARAM_ERROR;
                }

                if (rfidStatus == RFIDResults.RFID_API_SUCCESS) {
                    byte commCode = (byte) (currentActiveRegionStandardInfo.m_CommSTDCode);
                    byte commRegCode = (byte) (currentActiveRegionStandardInfo.m_RegulatoryCode);
                    commRegCode <<= 5;
                    int chMask = (int)BitArrayToUint32(chanMask);
                    byte[] cMask = new byte[]{(byte) 0x00, (byte) 0x00, (byte) 0x00};

                    // Packs the same layout that RFID_GetActiveRegionStandardInfo unpacks. The
                    // communication standard code goes in the top byte and the regulatory code in
                    // the top three bits of byte 2. Example: code 5, regulatory 2 (shifted to
                    // 0x40) and channels 1 and 3 (mask 0x5) give 0x05400005.
                    int regConfigData = ((commCode << 24) | (commRegCode << 16) | (chMask));

                    try {
                        ngeApi.NGE_setNVMParam((short) (0x040C), regConfigData);
                        // The cache is reset first, so if the read-back fails it holds an empty
                        // UserNVM while the status stays success.
                        rfidGlobalData.setUserNVM(new UserNVM());
                        try
                        {
                            UserNVM userNVM = new UserNVM();
                            ngeApi.NGE_getNVMParam(( short) 0x040C, userNVM);
                            rfidGlobalData.setUserNVM(userNVM);
                        }
                        catch(Exception ex)
                        {
                            LOGGER.log(Level.WARNING,"Error while getting frequency configuration(NGE_getNVMParam): " + ex);
                        }

                    } catch (Exception ex) {
                        rfidStatus = RFIDResults.RFID_API_PARAM_ERROR;
                        LOGGER.log(Level.WARNING,"Error while saving frequency configuration(NGE_setNVMParam): " + ex);
                    }
                }
            }
        }

        return rfidStatus;
    }

    private short BitMaskArrayToUInt16(BitSet selectedBitMaskArray) {
        short bitMask = 0;
        try {
            byte[] array = new byte[4];
            System.arraycopy(selectedBitMaskArray.toByteArray(), 0, array, 0, selectedBitMaskArray.toByteArray().length);
            for (int i : array) {
                if (i != 0)
                    bitMask = (short) i;
            }
        } catch (Exception ex) {

        }
        return bitMask;
    }

	public RFIDResults QTReadWait(String tagID, Impinj.QTReadAccessParams qtReadAccessParams,  AntennaInfo antennaInfo, TagData tagData)
	{
		RFIDResults	rFIDResults = RFIDResults.RFID_API_SUCCESS;
		
		// A running inventory blocks access operations, so return at once without touching the
		// reader configuration.
		if(ngeApi.getInventoryOperation().IsInventoryOperation)
		{
			return RFIDResults.RFID_INVENTORY_IN_PROGRESS;
		}
		
		// The tag ID is a hex string of whole bytes, so an odd length is rejected. A null or empty
		// tag ID passes this check and falls through to the next one.
		if (!IsNullOrEmpty(tagID) && tagID.length()%2 != 0)
		{
			rFIDResults = RFIDResults.RFID_API_PARAM_ERROR;		    	
			try
			{
				throw new InvalidUsageException("ReadWait - tagID is Invalid", " ERROR_PARAMETER_LENGTH_INVALID");
			}
			catch (InvalidUsageException e) {}
		}
		else if(null == qtReadAccessParams)
		{
			rFIDResults = RFIDResults.RFID_API_PARAM_ERROR;		    	
			try
			{
				throw new InvalidUsageException("QTReadWait - readAccessParams", "ERROR_PARAMETER_NULL");
			}
			catch (InvalidUsageException e) {}
		}
		else
		{
    		@SuppressWarnings("unused")
			TagAccess tagAccess = new TagAccess();
    		
    		int accesscriteriaIdx 	= 1;
    		int selectOpsbitmask 	= 0;
    		short invParamsIndex  	= 0;
    		int accessParamsIndex 	= 0;
    		// Bit N marks access-param slot N as used. The password takes the first bit if
    		// present, and the QT operation takes the next one. So with a password bits 0 and 1
    		// are set, and without one only bit 0 is set.
    		BitSet selectedAccessBitMask = new BitSet(64);
    		boolean isPasswordSet = false;
    		
    		// Every access operation below is bound to the criteria index returned here for this
    		// tag ID.
    		accesscriteriaIdx	= ConfigureAccessCriteria(tagID);
    		
            // A password of 0 means no password, so no password step is configured and the QT
            // operation starts at slot 1.
            if(qtReadAccessParams.getAccessPassword() != 0)
            {
                rFIDResults = ConfigureAccessPasswordParams(qtReadAccessParams.getAccessPassword()); 
                if(rFIDResults != RFIDResults.RFID_API_SUCCESS)
                {
                	return rFIDResults;
                }
                selectedAccessBitMask.set(accessParamsIndex, true);
                accessParamsIndex++;
                isPasswordSet = true;
            }

            short accessStopCount = 1;
            //This is access success count
            //Since it is sync operation we are forcing it to 1. 
            //So after the success of the first tag read from that particular tag read operation will finish.
            
            rFIDResults  = ConfigureQTReadAccessParams(qtReadAccessParams, isPasswordSet , accesscriteriaIdx, 
            		accessStopCount);
            
            if(rFIDResults != RFIDResults.RFID_API_SUCCESS)
            {
            	return rFIDResults;
            }
            else
            {
                selectedAccessBitMask.set(accessParamsIndex, true);
                accessParamsIndex++;
            }            

            // The select filters are built from the same tag ID as the access criteria, so only
            // that tag is singulated.
            selectOpsbitmask = ConfigureSelectFilters(tagID);
            
            // if antennaID info is there then it will config only that particular antenna
        	if(antennaInfo != null)
        	{
				// Only the listed antennas are reconfigured. Antennas not listed keep whatever
				// configuration they had before.
				for (short antennaId : antennaInfo.getAntennaID()) 
				{
					invParamsIndex = ConfigureInventoryParams(antennaId); //here we put the same invparam index for all 
					//antennas - assuming that user will not change any antenna config for QT read ops in between.
					// but if he does and we are not updating it for other antennas, then that will cause performance
					// hit since it will have to again update those param for other antenna for the next QT Read access op
					UpdateAntennaConfigForAccessEvents(antennaId,  invParamsIndex, 
		            		selectOpsbitmask, BitMaskArrayToULong(selectedAccessBitMask));
				}
        	}
        	else
        	{
                // Antenna IDs are 1-based, and the loop runs up to and including the supported
                // count.
                for (short antennaId = 1; antennaId <= rfidGlobalData.readerCapabilities.getNumAntennaSupported(); antennaId++)
                {
					invParamsIndex = ConfigureInventoryParams(antennaId); //here we put the same invparam index for all 
					//antennas - assuming that user will not change any antenna config for QT read ops in between.
					// but if he does and we are not updating it for other antennas, then that will cause performance
					// hit since it will have to again update those param for other antenna for the next QT Read access op
                	UpdateAntennaConfigForAccessEvents(antennaId,  invParamsIndex, 
		            		selectOpsbitmask, BitMaskArrayToULong(selectedAccessBitMask));
                }
        	}
        	
        	//enable the packet type ant even & disable others that are not needed.
			EnablePacketTypeForAccess();

        	TriggerInfo trigInfo = new TriggerInfo();
        	trigInfo.StopTrigger = new StopTrigger();
        	// Configuring the stop operations
        	trigInfo.StopTrigger.setTriggerType(STOP_TRIGGER_TYPE.STOP_TRIGGER_TYPE_TAG_OBSERVATION_WITH_TIMEOUT);
        	trigInfo.StopTrigger.TagObservation.setN(accessStopCount);// stop after one tag observation
        	// The wait gives up after 500 ms if no tag is observed. The stop count must match
        	// accessStopCount, which is 1 here.
        	trigInfo.StopTrigger.TagObservation.setTimeout(500);// timeout of 500 ms
        	
        	if(trigInfo != null && trigInfo.StopTrigger != null)
        	{
        		// It will fail if trigInfo is null . But we are not mandating it to use trigInfo as a param
        		UpdateRadioStopTrigger(trigInfo.StopTrigger);        		
        	}
        	// These flags are set before Start so that packets arriving during the run are handled
        	// as access results. They are cleared again only if Start fails.
        	ngeApi.getInventoryOperation().IsAccessOperation = true;
        	ngeApi.getInventoryOperation().AccessOperationType = 65;
        	
            rFIDResults = Start(trigInfo);

            if (rFIDResults != RFIDResults.RFID_API_SUCCESS)
            {
            	ngeApi.getInventoryOperation().IsAccessOperation = false;
            }
            else
            {
                // Read Tag Info from the TagResponse
            	TagData tagResponse = new TagData();

                // Collects the access result for this tag ID after the run.
                rFIDResults = GetAccessTagData(tagID, tagResponse);

                if (rFIDResults == RFIDResults.RFID_API_SUCCESS)
                {
                   // Check if Access Operation was successful
                 	if(tagResponse != null && tagID.equals(tagResponse.getTagID())
                 			&& tagResponse.m_eOpStatus == ACCESS_OPERATION_STATUS.ACCESS_SUCCESS)
                	{
                		// populate the memorybank and other information with the same address as passed
	                	tagData.m_sTagID = tagResponse.getTagID();
	    				tagData.m_AntennaID = tagResponse.getAntennaID();
	    				tagData.m_CRC = tagResponse.getCRC();
	    				tagData.m_ChannelIndex = tagResponse.getChannelIndex();
	    				tagData.AccessOperationResult = new AccessOperationResult();
	    				// The QT data reference is shared with the response object, not rebuilt.
	    				tagData.AccessOperationResult.ImpinjQTData = tagResponse.AccessOperationResult.ImpinjQTData;
	    				tagData.m_eOpCode = tagResponse.getOpCode();
	    				tagData.m_eOpStatus = tagResponse.m_eOpStatus;
	    				tagData.m_MemoryBankData = tagResponse.getMemoryBankData();	                	
	                }
	               	else
	               	{
		                rFIDResults = GetRFIDErrorFromAcessResult(tagResponse.m_eOpStatus);
	               	}
                }
            }
		}
		return rFIDResults;
	}

	/**
	 * 
	 * QTReadEvent
	 */
	public RFIDResults QTReadEvent(Impinj.QTReadAccessParams qtReadAccessParams, AccessFilter accessFilter, AntennaInfo antennaInfo)
	{
		RFIDResults	rFIDResults = RFIDResults.RFID_API_SUCCESS;
		
		if(ngeApi.getInventoryOperation().IsInventoryOperation)
		{
			return RFIDResults.RFID_INVENTORY_IN_PROGRESS;
		}
		
		if(null == qtReadAccessParams)
		{
			rFIDResults = RFIDResults.RFID_API_PARAM_ERROR;		    	
			try
			{
				throw new InvalidUsageException("QTReadEvent - readAccessParams", "ERROR_PARAMETER_NULL");
			}
			catch (InvalidUsageException e) {}
		}
		else
		{
    		@SuppressWarnings("unused")
			TagAccess tagAccess = new TagAccess();
    		
    		int accesscriteriaIdx 	= 1;
    		int selectOpsbitmask 	= 0;
    		short invParamsIndex  	= 0;
    		int accessParamsIndex 	= 0;
    		BitSet selectedAccessBitMask = new BitSet(64);
    		boolean isPasswordSet = false;
    		
            // Tag selection here comes only from accessFilter. selectOpsbitmask stays 0, so no
            // select filters are applied.
            accesscriteriaIdx   = ConfigureAccessCriteria(accessFilter);
            
            if(qtReadAccessParams.getAccessPassword() != 0)
            {
                rFIDResults = ConfigureAccessPasswordParams(qtReadAccessParams.getAccessPassword()); 
                if(rFIDResults != RFIDResults.RFID_API_SUCCESS)
                {
                	return rFIDResults;
                }
                selectedAccessBitMask.set(accessParamsIndex, true);
                accessParamsIndex++;
                isPasswordSet = true;
            }

            // A stop count of 0 keeps the access operation active for every matching tag instead
            // of stopping after the first success.
            short accessStopCount = 0;
            //Since it is async event, we are not setting any accessStopCount. 
            //so it will run till user doesn't any stop operation.
            
            rFIDResults  = ConfigureQTReadAccessParams(qtReadAccessParams, isPasswordSet , accesscriteriaIdx, 
            		accessStopCount);
            
            if(rFIDResults != RFIDResults.RFID_API_SUCCESS)
            {
            	return rFIDResults;
            }
            else
            {
                selectedAccessBitMask.set(accessParamsIndex, true);
                accessParamsIndex++;
            }            

            // if antennaID info is there then it will config only that particular antennas
        	if(antennaInfo != null)
        	{
				for (short antennaId : antennaInfo.getAntennaID()) 
				{
					invParamsIndex = ConfigureInventoryParams(antennaId); //here we put the same invparam index for all 
					// antennas - assuming that user will not change any antenna config for QT read ops in between.
					// but if he does and we are not updating it for other antennas, then that will cause performance
					// hit since it will have to again update those param for other antenna for the next QT Read access op
					UpdateAntennaConfigForAccessEvents(antennaId,  invParamsIndex, 
		            		selectOpsbitmask, BitMaskArrayToULong(selectedAccessBitMask));
				}
        	}
        	else
        	{
                for (short antennaId = 1; antennaId <= rfidGlobalData.readerCapabilities.getNumAntennaSupported(); antennaId++)
                {
                	invParamsIndex = ConfigureInventoryParams(antennaId);
                	UpdateAntennaConfigForAccessEvents(antennaId,  invParamsIndex, 
		            		selectOpsbitmask, BitMaskArrayToULong(selectedAccessBitMask));
                }
        	}
        	
        	//configure to enable only access & inventory packet before going to INVENTORY_OPERATION_START
        	EnablePacketTypeForAccess();

        	TriggerInfo trigInfo = new TriggerInfo();
        	trigInfo.StopTrigger = new StopTrigger();
        	trigInfo.StopTrigger.setTriggerType(STOP_TRIGGER_TYPE.STOP_TRIGGER_TYPE_N_ATTEMPTS_WITH_TIMEOUT);
        	// The attempt count is required by the trigger type but does not end the event-driven
        	// run.
        	trigInfo.StopTrigger.NumAttempts.setN((short) 1);// non zero value will have no mean in async
        	
        	if(trigInfo != null && trigInfo.StopTrigger != null)
        	{
        		// It will fail if trigInfo is null . But we are not mandating it to use trigInfo as a param
        		UpdateRadioStopTrigger(trigInfo.StopTrigger);        		
        	}
        	ngeApi.getInventoryOperation().IsAccessOperation = true;
        	ngeApi.getInventoryOperation().AccessOperationType = 65;
        	
            rFIDResults = Start(trigInfo);

            if (rFIDResults != RFIDResults.RFID_API_SUCCESS)
            {
            	ngeApi.getInventoryOperation().IsAccessOperation = false;
            }
		}
		return rFIDResults;
	}

	/**
	 * Synchronous QT write with the same flow as QTReadWait: configure, start, then collect the
	 * result for the given tag ID.
	 */
	public RFIDResults QTWriteWait(String tagID, Impinj.QTWriteAccessParams qtWriteAccessParams,  AntennaInfo antennaInfo, TagData tagData)
	{
		RFIDResults	rFIDResults = RFIDResults.RFID_API_SUCCESS;
		
		if(ngeApi.getInventoryOperation().IsInventoryOperation)
		{
			return RFIDResults.RFID_INVENTORY_IN_PROGRESS;				
		}
		if (!IsNullOrEmpty(tagID) && tagID.length()%2 != 0)
		{
			rFIDResults = RFIDResults.RFID_API_PARAM_ERROR;		    	
			try
			{
				throw new InvalidUsageException("ReadWait - tagID is Invalid", " ERROR_PARAMETER_LENGTH_INVALID");
			}
			catch (InvalidUsageException e) {}
		}
		else if(null == qtWriteAccessParams)
		{
			rFIDResults = RFIDResults.RFID_API_PARAM_ERROR;		    	
			try
			{
				throw new InvalidUsageException("QTWriteWait - readAccessParams", "ERROR_PARAMETER_NULL");
			}
			catch (InvalidUsageException e) {}
		}
		else
		{
    		@SuppressWarnings("unused")
			TagAccess tagAccess = new TagAccess();
    		
    		int accesscriteriaIdx 	= 1;
    		int selectOpsbitmask 	= 0;
    		short invParamsIndex  	= 0;
    		int accessParamsIndex 	= 0;
    		BitSet selectedAccessBitMask = new BitSet(64);
    		boolean isPasswordSet = false;
    		
    		accesscriteriaIdx	= ConfigureAccessCriteria(tagID);
    		
            if(qtWriteAccessParams.getAccessPassword() != 0)
            {
                rFIDResults = ConfigureAccessPasswordParams(qtWriteAccessParams.getAccessPassword()); 
                if(rFIDResults != RFIDResults.RFID_API_SUCCESS)
                {
                	return rFIDResults;
                }
                selectedAccessBitMask.set(accessParamsIndex, true);
                accessParamsIndex++;
                isPasswordSet = true;
            }

            short accessStopCount = 1;
            //This access success count is set. 
            //Since it is sync operation we are forcing it to 1. 
            //So after the success of the first tag write from that particular tag write operation will finish.
            
            rFIDResults  = ConfigureQTWriteAccessParams(qtWriteAccessParams, isPasswordSet , accesscriteriaIdx, 
            		accessStopCount);
            
            if(rFIDResults != RFIDResults.RFID_API_SUCCESS)
            {
            	return rFIDResults;
            }
            else
            {
                selectedAccessBitMask.set(accessParamsIndex, true);
                accessParamsIndex++;
            }            

            selectOpsbitmask = ConfigureSelectFilters(tagID);
            
            // if antennaID info is there then it will config only that particular antennas
        	if(antennaInfo != null)
        	{
				for (short antennaId : antennaInfo.getAntennaID()) 
				{
					invParamsIndex = ConfigureInventoryParams(antennaId); //here we put the same invparam index for all 
					//antennas - assuming that user will not change any antennas config for QT write ops in between.
					// but if they do, then that will cause performance
					// hit since it will have to again update those param for the next QT Writess access op
					UpdateAntennaConfigForAccessEvents(antennaId,  invParamsIndex, 
		            		selectOpsbitmask, BitMaskArrayToULong(selectedAccessBitMask));
				}
        	}
        	else
        	{
                for (short antennaId = 1; antennaId <= rfidGlobalData.readerCapabilities.getNumAntennaSupported(); antennaId++)
                {
    				invParamsIndex = ConfigureInventoryParams(antennaId);
                	UpdateAntennaConfigForAccessEvents(antennaId,  invParamsIndex, 
		            		selectOpsbitmask, BitMaskArrayToULong(selectedAccessBitMask));
                }
        	}
        	
        	EnablePacketTypeForAccess();

        	TriggerInfo trigInfo = new TriggerInfo();
        	trigInfo.StopTrigger = new StopTrigger();
        	// Configuring the stop operations
        	trigInfo.StopTrigger.setTriggerType(STOP_TRIGGER_TYPE.STOP_TRIGGER_TYPE_TAG_OBSERVATION_WITH_TIMEOUT);
        	trigInfo.StopTrigger.TagObservation.setN(accessStopCount);// stop after one tag observation
        	trigInfo.StopTrigger.TagObservation.setTimeout(500);// timeout of 500 ms
        	
        	if(trigInfo != null && trigInfo.StopTrigger != null)
        	{
        		// It will fail if trigInfo is null . But we are not mandating it to use trigInfo as a param
        		UpdateRadioStopTrigger(trigInfo.StopTrigger);        		
        	}
        	ngeApi.getInventoryOperation().IsAccessOperation = true;
        	ngeApi.getInventoryOperation().AccessOperationType = 65;
        	
        	// A null tagData gets a local object, so the result is computed but the caller cannot
        	// see it.
        	if(tagData == null)
    		{
    			tagData = new TagData();
    		}

			rFIDResults = Start(trigInfo);
            if (rFIDResults != RFIDResults.RFID_API_SUCCESS)
            {
            	ngeApi.getInventoryOperation().IsAccessOperation = false;
            }
            else
            {
                // Read Tag Info from the TagResponse
            	TagData tagResponse = new TagData();
                rFIDResults = GetAccessTagData(tagID, tagResponse);

                if (rFIDResults == RFIDResults.RFID_API_SUCCESS)
                {
                   // Check if Access Operation was successful
                 	if(tagResponse != null && tagID.equals(tagResponse.getTagID())
                 			&& tagResponse.m_eOpStatus == ACCESS_OPERATION_STATUS.ACCESS_SUCCESS
	                   )
                	{
                		// populate the tag information with the same address as passed
                		tagData.m_sTagID = tagResponse.getTagID();
	    				tagData.m_AntennaID = tagResponse.getAntennaID();
	    				tagData.m_CRC = tagResponse.getCRC();
	    				tagData.m_ChannelIndex = tagResponse.getChannelIndex();
	    				tagData.AccessOperationResult =  new AccessOperationResult();
	    				tagData.AccessOperationResult.ImpinjQTData = tagResponse.AccessOperationResult.ImpinjQTData;
	    				tagData.m_eOpCode = tagResponse.getOpCode();
	    				tagData.m_eOpStatus = tagResponse.m_eOpStatus;
	            	}
	               	else
	               	{
		                rFIDResults = GetRFIDErrorFromAcessResult(tagResponse.m_eOpStatus);
	               	}
                }
            }
		}
		return rFIDResults;
	}

	/**
	 * Event-driven QT write. It applies the same null check on the params as the read, and tag
	 * selection comes only from accessFilter.
	 */
	public RFIDResults QTWriteEvent(Impinj.QTWriteAccessParams qtWriteAccessParams, AccessFilter accessFilter,  AntennaInfo antennaInfo)
	{
		RFIDResults	rFIDResults = RFIDResults.RFID_API_SUCCESS;

		if(null == qtWriteAccessParams)
		{
			rFIDResults = RFIDResults.RFID_API_PARAM_ERROR;		    	
			try
			{
				throw new InvalidUsageException("QTWriteWait - readAccessParams", "ERROR_PARAMETER_NULL");
			}
			catch (InvalidUsageException e) {}
		}
		else
		{
    		@SuppressWarnings("unused")
			TagAccess tagAccess = new TagAccess();
    		
    		int accesscriteriaIdx 	= 1;
    		int selectOpsbitmask 	= 0;
    		short invParamsIndex  	= 0;
    		int accessParamsIndex 	= 0;
    		BitSet selectedAccessBitMask = new BitSet(64);
    		boolean isPasswordSet = false;
    		
            accesscriteriaIdx   = ConfigureAccessCriteria(accessFilter);
            
            if(qtWriteAccessParams.getAccessPassword() != 0)
            {
                rFIDResults = ConfigureAccessPasswordParams(qtWriteAccessParams.getAccessPassword()); 
                if(rFIDResults != RFIDResults.RFID_API_SUCCESS)
                {
                	return rFIDResults;
                }
                selectedAccessBitMask.set(accessParamsIndex, true);
                accessParamsIndex++;
                isPasswordSet = true;
            }

            // A stop count of 0 lets the write repeat on every matching tag until a stop is
            // issued.
            short accessStopCount = 0;
            //Since it is async event, we are not setting any accessStopCount. 
            //so it will run till user doesn't any stop operation.
            
            rFIDResults  = ConfigureQTWriteAccessParams(qtWriteAccessParams, isPasswordSet , accesscriteriaIdx, 
            		accessStopCount);
            
            if(rFIDResults != RFIDResults.RFID_API_SUCCESS)
            {
            	return rFIDResults;
            }
            else
            {
                selectedAccessBitMask.set(accessParamsIndex, true);
                accessParamsIndex++;
            }            

            // if antennaID info is there then it will config only that particular antennas
        	if(antennaInfo != null)
        	{
				for (short antennaId : antennaInfo.getAntennaID()) 
				{
					invParamsIndex = ConfigureInventoryParams(antennaId); //here we put the same invparam index for all 
					// antennas - assuming that user will not change any antenna config for QT write ops in between.
					// but if he does and we are not updating it for other antennas, then that will cause performance
					// hit since it will have to again update those param for other antenna for the next QT Write access op
					UpdateAntennaConfigForAccessEvents(antennaId,  invParamsIndex, 
		            		selectOpsbitmask, BitMaskArrayToULong(selectedAccessBitMask));
				}
        	}
        	else
        	{
                for (short antennaId = 1; antennaId <= rfidGlobalData.readerCapabilities.getNumAntennaSupported(); antennaId++)
                {
                	invParamsIndex = ConfigureInventoryParams(antennaId);
                	UpdateAntennaConfigForAccessEvents(antennaId,  invParamsIndex, 
		            		selectOpsbitmask, BitMaskArrayToULong(selectedAccessBitMask));
                }
        	}

        	//configure to enable only access & inventory packet before going to INVENTORY_OPERATION_START
        	EnablePacketTypeForAccess();

        	TriggerInfo trigInfo = new TriggerInfo();
        	trigInfo.StopTrigger = new StopTrigger();
        	trigInfo.StopTrigger.setTriggerType(STOP_TRIGGER_TYPE.STOP_TRIGGER_TYPE_N_ATTEMPTS_WITH_TIMEOUT);
        	// The attempt count is required by the trigger type but does not end the event-driven
        	// run.
        	trigInfo.StopTrigger.NumAttempts.setN((short) 1);// non zero value will have no mean in async
        	
        	if(trigInfo != null && trigInfo.StopTrigger != null)
        	{
        		// It will fail if trigInfo is null . But we are not mandating it to use trigInfo as a param
        		UpdateRadioStopTrigger(trigInfo.StopTrigger);        		
        	}
        	ngeApi.getInventoryOperation().IsAccessOperation = true;
        	ngeApi.getInventoryOperation().AccessOperationType = 65;
        	
            rFIDResults = Start(trigInfo);

            if (rFIDResults != RFIDResults.RFID_API_SUCCESS)
            {
            	ngeApi.getInventoryOperation().IsAccessOperation = false;
            }
		}
		return rFIDResults;
	}

	/**
	 * Sets up the single QT read access operation. ExpectedAccessPackets is reset to 0, then
	 * counts the password step if one is used, and counts the QT step only if NGE_setParam returns
	 * normally. The result is 0, 1 or 2.
	 */
	private RFIDResults ConfigureQTReadAccessParams(Impinj.QTReadAccessParams qTReadAccessParams, boolean isaccessPasswordParam, int accssCriteriaId, short accessStopCount)
	{
		RFIDResults rFIDResults = RFIDResults.RFID_API_SUCCESS;
		ngeApi.getInventoryOperation().ExpectedAccessPackets = 0;
		ngeApi.getInventoryOperation().ImpinjQTRead = true;
        BitSet bitmaskbitset   = new BitSet (64);
        // Slot 1 holds the password when there is one, so the QT operation moves to slot 2. The
        // param ID below is 768 + slot, which gives 769 without a password and 770 with one.
        int accessParamIndex = 1; // if we dont get password then access Index should start from 1 & not from 0
            
        if(isaccessPasswordParam)
        {
            accessParamIndex++;
            ngeApi.getInventoryOperation().ExpectedAccessPackets++;
        }

        AccessOperations accessOpParams = new AccessOperations();
        accessOpParams.Enabled = 1; //1 When this access operation is enabled.
        accessOpParams.AccessOpType =  65;

        accessOpParams.ImpinjQTStruct = new ImpinjQts();
        accessOpParams.ImpinjQTStruct.readWrite = (byte) 0;
        accessOpParams.ImpinjQTStruct.persistence = (byte) 0; // Persistence - Not meaningful for read operations, but must still be reset to zero
        accessOpParams.ImpinjQTStruct.qtControl = (byte) 0; // qtControl - Not meaningful for read operations, but must be reset to zero nonetheless
                 
        // This is narrowed to a byte, so the criteria index must fit in a signed byte.
        accessOpParams.AccessCriteriaIdx = (byte)accssCriteriaId;
        accessOpParams.AccessStopCount = accessStopCount;
        accessOpParams.accessStruct.password = qTReadAccessParams.getAccessPassword();
		// The short cast is harmless because the value is at most 770.
		short paramID = (short) (768 + accessParamIndex);      
                  
        try
        {
            ngeApi.NGE_setParam(paramID, accessOpParams);
            ngeApi.getInventoryOperation().ExpectedAccessPackets++;
        }
        catch (OperationFailureException nerex)
        {
        	
        }
        catch (InvalidUsageException ex)
        {
        	rFIDResults = RFIDResults.RFID_API_PARAM_ERROR;
        }
        catch (Exception e)
        {
        	rFIDResults = RFIDResults.RFID_API_PARAM_ERROR;
        }
        return rFIDResults; 
	}

	/**
	 * Same as the read setup, except readWrite is 1 and persistence and qtControl come from the
	 * caller. ImpinjQTRead is set to false so later processing treats the operation as a write.
	 */
	private RFIDResults ConfigureQTWriteAccessParams(Impinj.QTWriteAccessParams qTWriteAccessParams, boolean isaccessPasswordParam, 
			int accssCriteriaId, short accessStopCount)
	{
		RFIDResults rFIDResults = RFIDResults.RFID_API_SUCCESS;
		ngeApi.getInventoryOperation().ExpectedAccessPackets = 0;
		ngeApi.getInventoryOperation().ImpinjQTRead = false;
        BitSet bitmaskbitset   = new BitSet (64);
        // Slot 1 holds the password when there is one, so the QT operation moves to slot 2, giving
        // param ID 769 or 770.
        int accessParamIndex = 1; // if we dont get password then access Index should start from 1 & not from 0
            
        if(isaccessPasswordParam)
        {
            accessParamIndex++;
            ngeApi.getInventoryOperation().ExpectedAccessPackets++;
        }

        AccessOperations accessOpParams = new AccessOperations();
        accessOpParams.Enabled = 1;// 1 When this access operation is enabled.
        accessOpParams.AccessOpType =  65;

        accessOpParams.ImpinjQTStruct.readWrite = (byte) 1;
        // The boolean persist flag is sent as a byte, 1 or 0.
        accessOpParams.ImpinjQTStruct.persistence = (byte) (qTWriteAccessParams.m_bQTPersist ? 1 : 0);
        accessOpParams.ImpinjQTStruct.qtControl = qTWriteAccessParams.m_QTControlData;
                  
        accessOpParams.AccessCriteriaIdx = (byte)accssCriteriaId;
        accessOpParams.AccessStopCount = accessStopCount;
           
        accessOpParams.accessStruct.password = qTWriteAccessParams.getAccessPassword();
		short paramID = (short) (768 + accessParamIndex);      
                  
        try
        {
            ngeApi.NGE_setParam(paramID, accessOpParams);
            ngeApi.getInventoryOperation().ExpectedAccessPackets++;
        }
        catch (OperationFailureException nerex)
        {
        	
        }
        catch (InvalidUsageException ex)
        {
        	rFIDResults = RFIDResults.RFID_API_PARAM_ERROR;
        }
        catch (Exception e)
        {
        	rFIDResults = RFIDResults.RFID_API_PARAM_ERROR;
        }
        return rFIDResults; 
	}

	/********************************************************************************
	 ** Function:      sleepAfterStart(boolean enable)
	 **
	 ** Description:     This function send command to do sleep after start command
	 **
	 ** Parameters:     enable     boolean
	 **
	 **
	 ** Returns:        RFID_API_SUCCESS on success, otherwise RFID_API_PARAM_ERROR
	 *********************************************************************************/
	public RFIDResults sleepAfterStart(boolean enable)
	{
		// Sent as 1 or 0.
		SleepAfterStart setParam = new SleepAfterStart();
		setParam.enable = (enable ? 1 : 0);
		NGE_API_STATUS status = null;
		try {
			status = ngeApi.NGE_setParam((short) 4343, setParam);
		} catch (Exception e) {
			LOGGER.log(Level.WARNING,e.getMessage());
		}
		if (status == NGE_API_STATUS.NGE_API_STATUS_SUCCESS)
			return RFIDResults.RFID_API_SUCCESS;
		else
		return RFIDResults.RFID_API_PARAM_ERROR;
	}
	/**
	 * Every non-success NGE status maps to RFID_API_PARAM_ERROR, so the specific cause is lost.
	 */
	public RFIDResults Sleep()
	{
		NGE_API_STATUS status= null;
		 status = ngeApi.Sleep();
		 if(status == NGE_API_STATUS.NGE_API_STATUS_SUCCESS)
			 return RFIDResults.RFID_API_SUCCESS;
		 else
			 return RFIDResults.RFID_API_PARAM_ERROR;
		 
	}
	/**
	 * Uses the baudRate field, which is 0 until it is assigned.
	 */
	public RFIDResults wakeUp()
	{
		NGE_API_STATUS status= null;
		 status = ngeApi.wakeUp(baudRate);
		 if(status == NGE_API_STATUS.NGE_API_STATUS_SUCCESS)
			 return RFIDResults.RFID_API_SUCCESS;
		 else
			 return RFIDResults.RFID_API_PARAM_ERROR;
		 
	}
	protected boolean isPowerManagementEnabled=false;

	/**
	 * Only records the flag and always reports success. Nothing is sent to the reader here.
	 */
	public RFIDResults isPowerManagementEnabled(boolean isEnabled) {
		isPowerManagementEnabled=isEnabled;
		return RFIDResults.RFID_API_SUCCESS;
	}

    /**
     * A null trigger returns RFID_API_PARAM_ERROR and leaves the stored trigger unchanged.
     */
    public RFIDResults SetStartTriggerSettings(StartTrigger startTrigger) {
        if (startTrigger != null) {
            this.rfidGlobalData.getTriggerInfo().StartTrigger = startTrigger;
        }
        else return RFIDResults.RFID_API_PARAM_ERROR;
        return RFIDResults.RFID_API_SUCCESS;
    }

    /**
     * A null trigger returns RFID_API_PARAM_ERROR and leaves the stored trigger unchanged.
     */
    public RFIDResults SetStopTriggerSettings(StopTrigger stopTrigger) {
        if (stopTrigger != null) {
            this.rfidGlobalData.getTriggerInfo().StopTrigger = stopTrigger;
        }
        else return RFIDResults.RFID_API_PARAM_ERROR;
        return RFIDResults.RFID_API_SUCCESS;
    }

    public StartTrigger GetStartTriggerSettings() {
        return this.rfidGlobalData.getTriggerInfo().StartTrigger;
    }

    public StopTrigger GetStopTriggerSettings() {
        return this.rfidGlobalData.getTriggerInfo().StopTrigger;
    }

    /**
     * Checks run in a fixed order. A lost connection throws; a running inventory wins over a
     * missing region (user NVM null or 0), which wins over a running access operation.
     */
    public RFIDResults PerformInventory(PostFilter postFilter, TriggerInfo triggerInfo, AntennaInfo antennaInfo) throws Exception {
        if (this.rfidConnectionState != RfidConnectionState.CONNECTED) {
            throw new Exception("Connection lost due to device disconnection!");
        } else if (this.ngeApi.getInventoryOperation().isInventoryOperation()) {
            return RFIDResults.RFID_INVENTORY_IN_PROGRESS;
        } else if (this.rfidGlobalData.getUserNVM() != null && this.rfidGlobalData.getUserNVM().value != 0) {
            if (this.ngeApi.getInventoryOperation().IsAccessOperation) {
                return RFIDResults.RFID_ACCESS_IN_PROGRESS;
            } else {
                // An incomplete trigger pair becomes immediate start and stop, unless the stored
                // start trigger is handheld. In that case the caller's value is kept as it is,
                // even when null.
                if (triggerInfo == null || triggerInfo.StartTrigger == null || triggerInfo.StopTrigger == null) {
                    if (this.rfidGlobalData.getTriggerInfo().StartTrigger.getTriggerType() != START_TRIGGER_TYPE.START_TRIGGER_TYPE_HANDHELD) {
                        triggerInfo = new TriggerInfo();
                        triggerInfo.StartTrigger.setTriggerType(START_TRIGGER_TYPE.START_TRIGGER_TYPE_IMMEDIATE);
                        triggerInfo.StopTrigger.setTriggerType(STOP_TRIGGER_TYPE.STOP_TRIGGER_TYPE_IMMEDIATE);
                    }
                }

                this.ngeApi.getInventoryOperation().setIsGpiStart(false);
                if (!this.rfidGlobalData.IsBrandIDCheckEnable) {
                    this.ngeApi.DisableSelectParams();
                }

                if (triggerInfo != null) {
                    this.rfidGlobalData.setTriggerInfo(triggerInfo);
                }

                // Stays 0 when there is no post filter, so UpdateAntennaConfig gets no access
                // operation bits.
                long accessOpBitMask = 0L;
                if (postFilter != null) {
                    this.ngeApi.getInventoryOperation().IsPostFilterEnabled = true;
                    accessOpBitMask = this.ConfigurePostFilter(postFilter);
                    this.ngeApi.getInventoryOperation().AccessOperationType = 1;
                } else {
                    this.ngeApi.getInventoryOperation().IsPostFilterEnabled = false;
                    this.ngeApi.getInventoryOperation().AccessOperationType = 0;
                }

                this.ngeApi.DisableOlios();
                this.ngeApi.DisableInvHandler();
                // Filter parameter indices start at 1 and keep counting across antennas rather
                // than restarting for each one.
                int filterParamIndex = 1;
                int selectFilterCount;
                short invParamsIndex;
                if (antennaInfo != null) {
                    short[] antennas = antennaInfo.getAntennaID();

                    for(int index = 0; index < antennas.length; ++index) {
                        short antenna = antennas[index];
                        new Antennas(0, this.rfidGlobalData.readerCapabilities.m_nNumAntennaSupported);
                        Antennas.SingulationControl singulationControl = new Antennas.SingulationControl();
                        this.rfidGlobalData.getSingulationControl(antenna, singulationControl);
                        if (!this.rfidGlobalData.IsBrandIDCheckEnable) {
                            selectFilterCount = this.ConfigSelectFilters(antenna, filterParamIndex, singulationControl);
                            // Continue from the index ConfigSelectFilters left, so the next
                            // antenna does not overwrite this antenna's filters.
                            filterParamIndex = this.ngeAdapter_ConfigSelectFilters_filterParamIndex;
                        } else {
                            selectFilterCount = 1;
                        }

                        short invParamsIndex2 = this.UpdateConfigQueryParams(antenna, singulationControl);
                        // The last argument is the number of requested antennas. The branch that
                        // uses all antennas passes 0 instead.
                        this.UpdateAntennaConfig(antenna, invParamsIndex2, singulationControl.Action.getInventoryState(), selectFilterCount, accessOpBitMask, antennaInfo.getAntennaID().length);
                    }
                } else {
                    // Antenna IDs are 1-based and run up to the supported count, inclusive.
                    for(short i = 1; i <= this.rfidGlobalData.readerCapabilities.getNumAntennaSupported(); ++i) {
                        new Antennas(0, this.rfidGlobalData.readerCapabilities.m_nNumAntennaSupported);
                        Antennas.SingulationControl singulationControl = new Antennas.SingulationControl();
                        this.rfidGlobalData.getSingulationControl(i, singulationControl);
                        if (!this.rfidGlobalData.IsBrandIDCheckEnable) {
                            selectFilterCount = this.ConfigSelectFilters(i, filterParamIndex, singulationControl);
                            filterParamIndex = this.ngeAdapter_ConfigSelectFilters_filterParamIndex;
                        } else {
                            selectFilterCount = 1;
                        }

                        invParamsIndex = this.UpdateConfigQueryParams(i, singulationControl);
                        this.UpdateAntennaConfig(i, invParamsIndex, singulationControl.Action.getInventoryState(), selectFilterCount, accessOpBitMask, 0);
                    }
                }

                try {
                    PACKET_TYPE_ENABLE_s body = new PACKET_TYPE_ENABLE_s();
                    body.enable = 1;
                    body.packetRespType = 5;
                    this.ngeApi.NGE_setParam((short) Params.BIN_PARAM_PACKET_TYPE_ENABLE, body);
                    // packet report bitmask, wider when brand ID checking is on
                    int bitmask;
                    if (this.rfidGlobalData.IsBrandIDCheckEnable) {
                        bitmask = 304753;
                    } else {
                        bitmask = 42609;
                    }

                    this.ngeApi.NGE_setParam((short) 9, bitmask);
                } catch (OperationFailureException ex) {
                    ex.printStackTrace();
                } catch (Exception ex) {
                    PACKET_TYPE_ENABLE_s body = new PACKET_TYPE_ENABLE_s();
                    body.enable = 1;
                    body.packetRespType = 8;
                    this.ngeApi.NGE_setParam((short) Params.BIN_PARAM_PACKET_TYPE_ENABLE, body);
                }

                // Radio start and stop triggers are sent only after the report trigger is
                // accepted.
                RFIDResults operationStatus = this.UpdateReportTrigger(this.rfidGlobalData.getTriggerInfo().ReportTriggers);
                if (operationStatus == RFIDResults.RFID_API_SUCCESS) {
                    operationStatus = this.UpdateRadioStartTrigger(this.rfidGlobalData.getTriggerInfo().StartTrigger);
                    operationStatus = this.UpdateRadioStopTrigger(this.rfidGlobalData.getTriggerInfo().StopTrigger);
                }

                if (RFIDResults.RFID_API_SUCCESS != operationStatus) {
                    return operationStatus;
                } else {
                    this.ngeApi.getInventoryOperation().IsInventoryOperation = true;
                    // Takes a string snapshot of the channel frequencies. With no frequencies it
                    // is an empty list.
                    List<String> convertedListOfChannels = new ArrayList<>();
                    Iterator<Integer> iterator = this.frequenciesOfChannels.iterator();

                    while(iterator.hasNext()) {
                        int val = iterator.next();
                        convertedListOfChannels.add(String.valueOf(val));
                    }

                    this.channels = convertedListOfChannels;

                    try {
                        LOGGER.log(Level.INFO, "Inventory Start");
                        this.ngeApi.NGE_start();
                        this.ngeApi.setInventoryStatus(true);
                        API3TransportWrapper.performReaderAction(5);
                        // The start event is queued only when a trigger was passed and neither it
                        // nor the stored start trigger is handheld.
                        if (triggerInfo != null && triggerInfo.StartTrigger.getTriggerType() != START_TRIGGER_TYPE.START_TRIGGER_TYPE_HANDHELD && this.rfidGlobalData.getTriggerInfo().StartTrigger.getTriggerType() != START_TRIGGER_TYPE.START_TRIGGER_TYPE_HANDHELD) {
                            StatusEventData statusEventData = new StatusEventData();
                            statusEventData.setStatusEventType(STATUS_EVENT_TYPE.INVENTORY_START_EVENT);
                            StatusEvents statusEvents = new StatusEvents(this);
                            statusEvents.setStatusEventData(statusEventData);
                            eventsQueue.add(new NGEEvents(NGE_EVENT_TYPE.INVENTORY_START_EVENT, statusEvents));
                            return RFIDResults.RFID_API_SUCCESS;
                        } else {
                            return RFIDResults.RFID_API_SUCCESS;
                        }
                    } catch (Exception e) {
                        LOGGER.log(Level.INFO, "Inventory Start exception " + e.getMessage());
                        // Any failure after the flag at the start of this block returns
                        // RFID_API_UNKNOWN_ERROR instead of throwing.
                        return RFIDResults.RFID_API_UNKNOWN_ERROR;
                    }
                }
            }
        } else {
            return RFIDResults.RFID_READER_REGION_NOT_CONFIGURED;
        }
    }

    /**
     * NGE_stop is sent only while connected. The wake-up, reader action and status reset run
     * either way.
     */
    public RFIDResults StopInventory() {
        try {
            if (this.rfidConnectionState == RfidConnectionState.CONNECTED) {
                LOGGER.log(Level.INFO, "Inventory method entered: Stop");
                this.ngeApi.NGE_stop();
            } else {
                LOGGER.log(Level.WARNING, "Connection lost due to device disconnection");
            }

            this.ngeApi.wakeUp(0);
            API3TransportWrapper.performReaderAction(6);
            this.ngeApi.setInventoryStatus(false);
            return RFIDResults.RFID_API_SUCCESS;
        } catch (Exception e) {
            LOGGER.log(Level.INFO, "INVENTORY Stop exception " + e.getMessage());
            // Also wakes on failure. The inventory status is not cleared on this path.
            this.ngeApi.wakeUp(0);
            return RFIDResults.RFID_API_UNKNOWN_ERROR;
        }
    }

    public int getNumAntennaSupported() {
        return this.rfidGlobalData.readerCapabilities.getNumAntennaSupported();
    }

    /**
     * Each value must parse as a long. A missing or non-numeric entry throws
     * NumberFormatException, and the fields assigned before it keep their new values.
     */
    public void fetchRfidConfigValue() {
        this.RFTIME_MIN_VALUE = Long.parseLong(API3TransportWrapper.getServiceConfig(String.valueOf(11)));
        this.RFTIME_MAX_VALUE = Long.parseLong(API3TransportWrapper.getServiceConfig(String.valueOf(12)));
        this.LOOP_TIME_MIN_VALUE = Long.parseLong(API3TransportWrapper.getServiceConfig(String.valueOf(14)));
        this.LOOP_TIME_MAX_VALUE = Long.parseLong(API3TransportWrapper.getServiceConfig(String.valueOf(15)));
    }

    public RFIDResults setNGEErrorLogs(boolean nGEErrorLogEnabler) {
        this.enableNGEErrorLogs = nGEErrorLogEnabler;
        return RFIDResults.RFID_API_SUCCESS;
    }

    public RFIDResults setNGELogs(boolean nGEAllLogEnabler) {
        this.enableNGELogs = nGEAllLogEnabler;
        return RFIDResults.RFID_API_SUCCESS;
    }

    public RFIDResults SetUserDutyCycle(ENUM_DUTY_CYCLE duty_cycle) {
        return this.rfidGlobalData.setUserDutyCycle(duty_cycle);
    }

    public ENUM_DUTY_CYCLE GetUserDutyCycle() {
        return this.rfidGlobalData.getUserDutyCycle();
    }
}
