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

public class NGEAdapter implements EventListener {

    private static final double MAX_DUTY_CYCLE = 0.5;
    /**
     * A public mutable static, so a change here applies to every adapter instance.
     */
    public static long MIN_RFTIME_REQUIRED = 40L;
    public long RFTIME_MIN_VALUE;
    public long RFTIME_MAX_VALUE;
    public long LOOP_TIME_MIN_VALUE;
    public long LOOP_TIME_MAX_VALUE;
    String host;
    public final int PROT_C1G2 = 1;
    long count = 0L;
    long loopStart = 0L;
    long lastLoopTime = 0L;
    private Date date;
    public RfidConnectionState rfidConnectionState;
    TagData ngeAdapter_ReadWait_tagData;
    public static List<String> ngeAdapter_getAvailableCOMPorts_comPorts;
    public static final IRFIDLogger LOGGER = IRFIDLogger.getLogger(NGEAdapter.class.getSimpleName());
    short powerTableLength;
    short powerStep;
    short powerMax;
    List<Integer> powerTableValue = new ArrayList<>();
    int numRfModesSupported;
    short powerMin;
    private int[] powerLevels;
    TagStorageSettings tagStorageSettings;
    PRE_FILTER ngeAdapter_preFilter_AddPreFilter;
    Antennas.RFMode NgeAdapterRFMode;
    public TagData ngeAdapterGetAccessTagData_tagData;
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
     * Static, so this list is shared by all NGEAdapter instances.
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
     * Static and created once when the class loads. Every adapter constructed afterwards feeds
     * this same queue.
     */
    private static BlockingQueue<NGEEvents> eventsQueue = new LinkedBlockingQueue<>();
    int regulatoryDomain;
    short uMACRegulatoryId;
    private IReaders mReaders = IReaders.getInstance();
    protected static Context m_scontext = IReaders.getContext();
    short uPowerMaxRegulatory;
    protected boolean isPeriodic = false;
    private NGEApi ngeApi;
    private final int NumOfLockDataFields = 5;
    ICommunication connection;
    CommunicationStandardInfo ngeAdapter_currentActiveRegionStandardInfo_RFID_GetActiveRegionStandardInfo;
    CommunicationStandardInfo[] ngeAdapter_GetRegionStandardList_StandardInfoList;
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
}
