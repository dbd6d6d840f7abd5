/*
 * Runs a background thread that takes raw ASCII reply lines from a queue, parses each one against
 * the last metadata line seen, and routes the result by kind. Command echoes record the settings
 * they carry in static fields and then go to the message queue. Notifications become an event type
 * followed by its values on the event queue. Responses either fill static caches (regions, link
 * profiles, versions, capabilities) or go to the response queue or the access handler's queues. A
 * metadata line is kept so the following line is parsed against it, and the status parsed from it
 * waits for an empty line, except for tag data and proximity replies.
 */
package com.zebra.rfid.api3;

import com.zebra.ASCII_SDK.ASCIIProcessor;
import com.zebra.ASCII_SDK.Command_SetAntennaConfiguration;
import com.zebra.ASCII_SDK.Command_SetQueryParams;
import com.zebra.ASCII_SDK.Command_SetRegulatory;
import com.zebra.ASCII_SDK.Command_SetReportConfig;
import com.zebra.ASCII_SDK.Command_SetSelectRecords;
import com.zebra.ASCII_SDK.Command_SetStartTrigger;
import com.zebra.ASCII_SDK.Command_SetStopTrigger;
import com.zebra.ASCII_SDK.IMsg;
import com.zebra.ASCII_SDK.MetaData;
import com.zebra.ASCII_SDK.Notification;
import com.zebra.ASCII_SDK.Notification_BatchModeEvent;
import com.zebra.ASCII_SDK.Notification_BatteryEvent;
import com.zebra.ASCII_SDK.Notification_OperEndSummary;
import com.zebra.ASCII_SDK.Notification_PowerEvent;
import com.zebra.ASCII_SDK.Notification_StartOperation;
import com.zebra.ASCII_SDK.Notification_StopOperation;
import com.zebra.ASCII_SDK.Notification_TemperatureEvent;
import com.zebra.ASCII_SDK.Notification_TriggerEvent;
import com.zebra.ASCII_SDK.Param_ReportConfig;
import com.zebra.ASCII_SDK.Param_SelectRecord;
import com.zebra.ASCII_SDK.RESPONSE_TYPE;
import com.zebra.ASCII_SDK.ResponseMsg;
import com.zebra.ASCII_SDK.Response_AttributeInfo;
import com.zebra.ASCII_SDK.Response_Capabilities;
import com.zebra.ASCII_SDK.Response_RegulatoryConfig;
import com.zebra.ASCII_SDK.Response_Status;
import com.zebra.ASCII_SDK.Response_SupportedLinkProfiles;
import com.zebra.ASCII_SDK.Response_SupportedRegions;
import com.zebra.ASCII_SDK.Response_TagData;
import com.zebra.ASCII_SDK.Response_TagProximityPercent;
import com.zebra.ASCII_SDK.Response_VersionInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.BlockingQueue;
import java.util.logging.Level;
import java.util.logging.Logger;

class ReplyHandler implements Runnable {
    /**
     * Assigned in the static block from RFIDReader.LOGGER, so that logger must exist when this
     * class is initialised.
     */
    public static final Logger LOG;
    /**
     * Source of raw reply lines; run takes from it one line at a time.
     */
    private BlockingQueue<String> asciiQueue;
    /**
     * Receives every command echo and every status, through enqueueResponse.
     */
    BlockingQueue<IMsg> messageQueue;
    /**
     * Each event is written as its RFID_EVENT_TYPE followed immediately by its values, so how many
     * entries follow a type, and in what order, depends on that type.
     */
    BlockingQueue<Object> eventQueue;
    /**
     * Receives tag data read outside any access operation, and every proximity response.
     */
    BlockingQueue<ResponseMsg> responseQueue;
    /**
     * Last METADATA message parsed; it is handed to the parser for every later line until another
     * metadata line replaces it.
     */
    private MetaData metaData = null;
    /**
     * Status parsed from a metadata line; it is delivered and cleared when the next empty line
     * arrives.
     */
    private Response_Status pendingStatus = null;
    static Command_SetStartTrigger startTrigger = null;
    static Command_SetStopTrigger stopTrigger = null;
    /**
     * The caches below are static, so every instance shares them; nothing in this class clears
     * them, so entries build up across replies.
     */
    static ArrayList<Response_SupportedLinkProfiles> linkProfiles;
    static HashMap<String, String> regionNames;
    static Response_RegulatoryConfig regulatoryConfig;
    static HashMap<String, String> versionInfos;
    static Param_ReportConfig reportConfig;
    static HashMap<String, String> capabilities;
    static Response_AttributeInfo attributeInfo;
    /**
     * Set to true by the first batch mode notification; nothing in this class sets it back to
     * false.
     */
    static Boolean batchMode;
    /**
     * The volatile settings below are written on the reply thread, and volatile makes each write
     * visible to any other thread that reads them; -1 marks a value not yet set.
     */
    private static volatile String antennaText;
    private static volatile String defaultText;
    private static volatile String powerDescription;
    private static volatile int linkProfileIndex;
    private static volatile int querySession;
    private static volatile int population;
    private static volatile int queryTarget;
    private static volatile int querySelect;
    private static volatile String queryParamsText;
    /**
     * Two slots, both cleared whenever a select records command is echoed.
     */
    private static PreFilters[] preFilters;
    private static String enabledChannels;
    private static String regionName;
    
    public ReplyHandler(final BlockingQueue<String> asciiQueue, final BlockingQueue<IMsg> messageQueue, final BlockingQueue<Object> eventQueue, final BlockingQueue<ResponseMsg> responseQueue) {
        this.asciiQueue = asciiQueue;
        this.messageQueue = messageQueue;
        this.eventQueue = eventQueue;
        this.responseQueue = responseQueue;
        // The queues are assigned before the thread starts, so the new thread sees them; each
        // instance starts its own thread, and all of these threads share the static fields.
        new Thread(this).start();
    }
    
    public Object handleReply(final String replyText) {
        Object ret = null;
        // An empty line ends a reply that began with a metadata line; the saved status is
        // delivered and then cleared, so it is sent only once.
        if (replyText.isEmpty() && this.pendingStatus != null) {
            this.handleResponse(this.pendingStatus);
            this.pendingStatus = null;
        }
        else {
            IMsg msg;
            try {
                // On the first call metaData is still null; after a metadata line, it tells the
                // parser how to read this line.
                msg = ASCIIProcessor.getReplyMsg(replyText, this.metaData);
            }
            catch (RuntimeException ex) {
                // A line the parser rejects is dropped; metaData and pendingStatus stay as they
                // were, so a waiting status still goes out on the next empty line.
                return ret;
            }
            switch (msg.getMsgType()) {
                case COMMAND: {
                    this.handleCommand(msg);
                    break;
                }
                case METADATA: {
                    this.metaData = (MetaData)msg;
                    // The same metadata text is also parsed as a status and held back until the
                    // closing empty line.
                    this.pendingStatus = Response_Status.FromString(replyText);
                    // For tag data and proximity replies the status is sent at once and not kept;
                    // a following empty line then has nothing pending and goes to the parser.
                    if (this.metaData.getResponseType() == RESPONSE_TYPE.TAGDATA || this.metaData.getResponseType() == RESPONSE_TYPE.TAGPROXIMITYPERCENT) {
                        this.handleStatus(this.pendingStatus);
                        this.pendingStatus = null;
                        break;
                    }
                    break;
                }
                case RESPONSE_MSG: {
                    this.handleResponse((ResponseMsg)msg);
                    break;
                }
                case NOTIFICATION: {
                    this.handleNotification((Notification)msg);
                    break;
                }
            }
        }
        return ret;
    }
    
    /**
     * Every command echo is enqueued whatever its type; the matching branch only records the
     * settings it carries in static fields first.
     */
    public void handleCommand(final IMsg msg) {
        if (msg instanceof Command_SetAntennaConfiguration) {
            ReplyHandler.linkProfileIndex = ((Command_SetAntennaConfiguration)msg).getLinkProfileIndex();
            // The power is turned into text with a unit suffix, for example a power of 300 becomes
            // "300 dbm".
            ReplyHandler.powerDescription = ((Command_SetAntennaConfiguration)msg).getPower() + " dbm";
        }
        else if (msg instanceof Command_SetQueryParams) {
            final Command_SetQueryParams command = (Command_SetQueryParams)msg;
            // Stores the numeric enum values, replacing the -1 defaults set in the static block.
            ReplyHandler.querySession = command.getQuerySession().getEnumValue();
            ReplyHandler.population = command.getPopulation();
            ReplyHandler.queryTarget = command.getQueryTarget().getEnumValue();
            ReplyHandler.querySelect = command.getQuerySelect().getEnumValue();
        }
        else if (msg instanceof Command_SetStartTrigger) {
            ReplyHandler.startTrigger = (Command_SetStartTrigger)msg;
        }
        else if (msg instanceof Command_SetStopTrigger) {
            ReplyHandler.stopTrigger = (Command_SetStopTrigger)msg;
        }
        else if (msg instanceof Command_SetReportConfig) {
            ReplyHandler.reportConfig = ((Command_SetReportConfig)msg).ReportConfig;
        }
        else if (msg instanceof Command_SetRegulatory) {
            final Command_SetRegulatory reg_command = (Command_SetRegulatory)msg;
            ReplyHandler.regionName = reg_command.getregion();
            ReplyHandler.enabledChannels = reg_command.getenabledchannels();
        }
        else if (msg instanceof Command_SetSelectRecords) {
            // Both slots are cleared before the records are examined, so prefilters from an
            // earlier echo never carry over.
            preFilters[0] = null;
            preFilters[1] = null;
            final Command_SetSelectRecords cmd = (Command_SetSelectRecords)msg;
            if (cmd.SelectRecord != null) {
                // Bounded by both lengths, so with three select records only indices 0 and 1 are
                // examined.
                for (int i = 0; i < cmd.SelectRecord.length && i < preFilters.length; ++i) {
                    final Param_SelectRecord param = cmd.SelectRecord[i];
                    if (param.getMatchPattern() == null || param.getMatchPattern().length == 0) {
                        preFilters[i] = null;
                    }
                }
            }
        }
        // The fields are updated before the put, and a BlockingQueue put happens-before the
        // matching take, so a consumer that takes this message sees the new values.
        this.enqueueResponse(msg);
    }
    
    /**
     * Each recognised notification is logged and then written as an event type plus its values;
     * notification types not listed here are dropped without a log entry. If a put is interrupted,
     * the stack trace is printed and the rest of that event's values are not written.
     */
    private void handleNotification(final Notification notification) {
        if (notification instanceof Notification_StartOperation) {
            ReplyHandler.LOG.log(Level.INFO, "Notification_StartOperation");
            try {
                this.eventQueue.put(RFID_EVENT_TYPE.INVENTORY_START_EVENT);
            }
            catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        else if (notification instanceof Notification_StopOperation) {
            ReplyHandler.LOG.log(Level.INFO, "Notification_StopOperation");
            try {
                this.eventQueue.put(RFID_EVENT_TYPE.INVENTORY_STOP_EVENT);
            }
            catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        else if (notification instanceof Notification_TriggerEvent) {
            ReplyHandler.LOG.log(Level.INFO, "Notification_TriggerEvent" + ((Notification_TriggerEvent)notification).TriggerValue);
            try {
                // Two entries: the event type, then the trigger value.
                this.eventQueue.put(RFID_EVENT_TYPE.HANDHELD_TRIGGER_EVENT);
                this.eventQueue.put(((Notification_TriggerEvent)notification).TriggerValue);
            }
            catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        else if (notification instanceof Notification_OperEndSummary) {
            ReplyHandler.LOG.log(Level.INFO, "Notification_OperEndSummary" + ((Notification_OperEndSummary)notification).TotalRounds);
            ReplyHandler.LOG.log(Level.INFO, "Notification_OperEndSummary" + ((Notification_OperEndSummary)notification).TotalTags);
            ReplyHandler.LOG.log(Level.INFO, "Notification_OperEndSummary" + ((Notification_OperEndSummary)notification).TotalTimeuS);
            try {
                // Four entries in this order: type, TotalRounds, TotalTags, TotalTimeuS.
                this.eventQueue.put(RFID_EVENT_TYPE.OPERATION_END_SUMMARY_EVENT);
                this.eventQueue.put(((Notification_OperEndSummary)notification).TotalRounds);
                this.eventQueue.put(((Notification_OperEndSummary)notification).TotalTags);
                this.eventQueue.put(((Notification_OperEndSummary)notification).TotalTimeuS);
            }
            catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        else if (notification instanceof Notification_BatchModeEvent) {
            // The flag is set before the event is queued, so a consumer that reads the event
            // already sees batchMode as true.
            ReplyHandler.batchMode = true;
            ReplyHandler.LOG.log(Level.INFO, "Notification_BatchModeEvent" + ((Notification_BatchModeEvent)notification).Repeat);
            try {
                this.eventQueue.put(RFID_EVENT_TYPE.BATCH_MODE_EVENT);
                this.eventQueue.put(((Notification_BatchModeEvent)notification).Repeat);
            }
            catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        else if (notification instanceof Notification_PowerEvent) {
            ReplyHandler.LOG.log(Level.INFO, "Notification_PowerEvent" + ((Notification_PowerEvent)notification).Cause);
            ReplyHandler.LOG.log(Level.INFO, "Notification_PowerEvent" + ((Notification_PowerEvent)notification).Voltage);
            ReplyHandler.LOG.log(Level.INFO, "Notification_PowerEvent" + ((Notification_PowerEvent)notification).Current);
            ReplyHandler.LOG.log(Level.INFO, "Notification_PowerEvent" + ((Notification_PowerEvent)notification).Power);
            try {
                // Five entries in this order: type, Cause, Voltage, Current, Power.
                this.eventQueue.put(RFID_EVENT_TYPE.POWER_EVENT);
                this.eventQueue.put(((Notification_PowerEvent)notification).Cause);
                this.eventQueue.put(((Notification_PowerEvent)notification).Voltage);
                this.eventQueue.put(((Notification_PowerEvent)notification).Current);
                this.eventQueue.put(((Notification_PowerEvent)notification).Power);
            }
            catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        else if (notification instanceof Notification_TemperatureEvent) {
            ReplyHandler.LOG.log(Level.INFO, "Notification_TemperatureEvent" + ((Notification_TemperatureEvent)notification).Cause);
            ReplyHandler.LOG.log(Level.INFO, "Notification_TemperatureEvent" + ((Notification_TemperatureEvent)notification).AmbTemp);
            ReplyHandler.LOG.log(Level.INFO, "Notification_TemperatureEvent" + ((Notification_TemperatureEvent)notification).PATemp);
            try {
                // Four entries in this order: type, Cause, AmbTemp, PATemp.
                this.eventQueue.put(RFID_EVENT_TYPE.TEMPERATURE_ALARM_EVENT);
                this.eventQueue.put(((Notification_TemperatureEvent)notification).Cause);
                this.eventQueue.put(((Notification_TemperatureEvent)notification).AmbTemp);
                this.eventQueue.put(((Notification_TemperatureEvent)notification).PATemp);
            }
            catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        else if (notification instanceof Notification_BatteryEvent) {
            ReplyHandler.LOG.log(Level.INFO, "Notification_BatteryEvent" + ((Notification_BatteryEvent)notification).Cause);
            ReplyHandler.LOG.log(Level.INFO, "Notification_BatteryEvent" + ((Notification_BatteryEvent)notification).Charging);
            ReplyHandler.LOG.log(Level.INFO, "Notification_BatteryEvent" + ((Notification_BatteryEvent)notification).Level);
            try {
                // Values are queued as Cause, Level, Charging, which differs from the logging
                // order above, so a consumer must read Level before Charging.
                this.eventQueue.put(RFID_EVENT_TYPE.BATTERY_EVENT);
                this.eventQueue.put(((Notification_BatteryEvent)notification).Cause);
                this.eventQueue.put(((Notification_BatteryEvent)notification).Level);
                this.eventQueue.put(((Notification_BatteryEvent)notification).Charging);
            }
            catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
    
    /**
     * Routes a parsed response by its response type; types not listed here are ignored.
     */
    public void handleResponse(final ResponseMsg response) {
        switch (response.getResponseType()) {
            case STATUS: {
                this.handleStatus((Response_Status)response);
                break;
            }
            case TAGDATA: {
                this.handleTagData((Response_TagData)response);
                break;
            }
            case SUPPORTEDREGIONS: {
                this.handleSupportedRegions(response);
                break;
            }
            case REGULATORYCONFIG: {
                this.handleRegulatoryConfig((Response_RegulatoryConfig)response);
                break;
            }
            case SUPPORTEDLINKPROFILES: {
                this.handleSupportedLinkProfiles(response);
                break;
            }
            case VERSIONINFO: {
                this.handleVersionInfo((Response_VersionInfo)response);
                break;
            }
            case TAGPROXIMITYPERCENT: {
                this.handleTagProximity((Response_TagProximityPercent)response);
                break;
            }
            case CAPABILITIES: {
                this.handleCapabilities((Response_Capabilities)response);
                break;
            }
            case ATTRIBUTEINFO: {
                this.handleAttributeInfo((Response_AttributeInfo)response);
                break;
            }
        }
    }
    
    private void handleAttributeInfo(final Response_AttributeInfo attributeInfo) {
        // Only the latest attribute info is kept; each one replaces the one before.
        ReplyHandler.attributeInfo = attributeInfo;
    }
    
    private void handleCapabilities(final Response_Capabilities capResponse) {
        // Keyed by capability name, so a repeated name overwrites the earlier value.
        ReplyHandler.capabilities.put(capResponse.Name, capResponse.Value);
    }
    
    // Tag data goes to the access handler while one of its operations runs, else to the inventory queue
    private void handleTagData(final Response_TagData tagData) {
        try {
            // The read-in-progress flag is checked first, so tag data goes to the asynchronous
            // queue even when any of the other flags below are also set.
            if (AccessCommandHandler.readInProgress) {
                AccessCommandHandler.asyncResponseQueue.put(tagData);
            }
            else if (AccessCommandHandler.accessActive || AccessCommandHandler.inventoryActive || AccessCommandHandler.accessActive2 || AccessCommandHandler.blockWriteInProgress || AccessCommandHandler.abortRequested || AccessCommandHandler.blockPermaLockInProgress) {
                AccessCommandHandler.responseQueue.put(tagData);
            }
            else {
                this.responseQueue.put(tagData);
                // The event is added only when none is already waiting, so if 50 tags arrive
                // before the event consumer runs, it sees a single TAG_READ_EVENT and 50 queued
                // responses.
                if (!this.eventQueue.contains(RFID_EVENT_TYPE.TAG_READ_EVENT)) {
                    this.eventQueue.put(RFID_EVENT_TYPE.TAG_READ_EVENT);
                }
            }
        }
        catch (InterruptedException e) {
            ReplyHandler.LOG.log(Level.WARNING, "Interrupted Exception occurred in handleTagData", e);
            e.printStackTrace();
        }
    }
    
    private void handleTagProximity(final Response_TagProximityPercent tagLocateResponse) {
        try {
            // Unlike handleTagData, this always queues a TAG_READ_EVENT, even when one is already
            // waiting.
            this.responseQueue.put(tagLocateResponse);
            this.eventQueue.put(RFID_EVENT_TYPE.TAG_READ_EVENT);
        }
        catch (InterruptedException e) {
            ReplyHandler.LOG.log(Level.WARNING, "Interrupted Exception occurred in handleLocateTagResponse", e);
            e.printStackTrace();
        }
    }
    
    private void handleVersionInfo(final Response_VersionInfo versionInfoResponse) {
        // Keyed by device, so a later version for the same device replaces the earlier one.
        ReplyHandler.versionInfos.put(versionInfoResponse.Device, versionInfoResponse.Version);
    }
    
    private void handleRegulatoryConfig(final Response_RegulatoryConfig regulatoryConfig) {
        ReplyHandler.regulatoryConfig = regulatoryConfig;
    }
    
    private void handleSupportedRegions(final ResponseMsg response) {
        final Response_SupportedRegions sthResponse = (Response_SupportedRegions)response;
        // Maps region code to region name; a repeated code keeps the last name received.
        ReplyHandler.regionNames.put(sthResponse.RegionCode, sthResponse.Name);
    }
    
    public void handleStatus(final Response_Status status) {
        // Statuses share the message queue with command echoes, in the order they arrive.
        this.enqueueResponse(status);
    }
    
    public void handleSupportedLinkProfiles(final ResponseMsg response) {
        final Response_SupportedLinkProfiles linkProfileResponse = (Response_SupportedLinkProfiles)response;
        // Profiles are appended in arrival order, and duplicates are kept.
        ReplyHandler.linkProfiles.add(linkProfileResponse);
    }
    
    /**
     * put blocks while a bounded queue is full; if the wait is interrupted, the message is logged
     * and dropped.
     */
    private void enqueueResponse(final IMsg response) {
        try {
            this.messageQueue.put(response);
        }
        catch (InterruptedException e) {
            ReplyHandler.LOG.log(Level.WARNING, "Interrupted Exception occurred in responseDataReceived", e);
            e.printStackTrace();
        }
    }
    
    @Override
    public void run() {
        // The loop has no exit; an interrupted take is logged and the loop waits again, so
        // interrupting this thread does not stop it.
        while (true) {
            try {
                this.handleReply(this.asciiQueue.take());
            }
            catch (InterruptedException e) {
                ReplyHandler.LOG.log(Level.WARNING, "Interrupted Exception occurred in ASCII Helper receive thread", e);
                e.printStackTrace();
            }
        }
    }
    
    static {
        LOG = RFIDReader.LOGGER;
        ReplyHandler.linkProfiles = new ArrayList<Response_SupportedLinkProfiles>();
        ReplyHandler.regionNames = new HashMap<String, String>();
        ReplyHandler.regulatoryConfig = null;
        ReplyHandler.versionInfos = new HashMap<String, String>();
        ReplyHandler.reportConfig = null;
        ReplyHandler.capabilities = new HashMap<String, String>();
        ReplyHandler.attributeInfo = null;
        ReplyHandler.batchMode = false;
        ReplyHandler.antennaText = "";
        // The only non-empty text default; the other text settings start empty.
        ReplyHandler.defaultText = "0";
        ReplyHandler.powerDescription = "";
        // -1 marks each numeric setting as unset until a matching command echo arrives.
        ReplyHandler.linkProfileIndex = -1;
        ReplyHandler.querySession = -1;
        ReplyHandler.population = -1;
        ReplyHandler.queryTarget = -1;
        ReplyHandler.querySelect = -1;
        ReplyHandler.queryParamsText = "";
        ReplyHandler.preFilters = new PreFilters[2];
    }
}
