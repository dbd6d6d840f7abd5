package com.zebra.rfid.api3;

import com.zebra.ASCII_SDK.COMMAND_TYPE;
import com.zebra.ASCII_SDK.CONFIG_TYPE;
import com.zebra.ASCII_SDK.Command;
import com.zebra.ASCII_SDK.Command_Reset;
import com.zebra.ASCII_SDK.Command_SetRegulatory;
import com.zebra.ASCII_SDK.Command_SetSelectRecords;
import com.zebra.ASCII_SDK.ENUM_TRIGGER_ID;
import com.zebra.ASCII_SDK.ENUM_TRIGGER_TYPE;
import com.zebra.ASCII_SDK.IMsg;
import com.zebra.ASCII_SDK.ResponseMsg;
import com.zebra.ASCII_SDK.Response_Status;

import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.logging.Level;

class QueueReaderBackend extends ReaderBackend
{
    /**
     * These flags are static, so every instance shares them; connect() resets them all to false
     * before opening a new link.
     */
    protected static boolean connected = false;
    protected static boolean reading = false;
    protected static boolean lockInProgress = false;
    protected static boolean killInProgress = false;
    protected static boolean batchMode = false;
    protected static boolean eraseInProgress = false;
    protected static boolean debugMode = false;
    private static Boolean cachedFlag = false;

    enum LoggerState
    {
        REALTIMELOGGER_STATE, DEBUGLOGGER_STATE,
        BUFFEREDLOGS_STATE, NGEERRORLOGSTATE, NGEEVENTLOGSTATE,
        NGEPACKETLOGSTATE, INTERNALRAMLOGSTATE, INTERNALFLASHLOGSTATE
    };
    private static boolean doSelect = false;
    public static final RFIDLogger logger = RFIDReader.LOGGER;
    private BlockingQueue<IMsg> messageQueue = new LinkedBlockingQueue<IMsg>();
    private BlockingQueue<Object> eventQueue = new LinkedBlockingQueue<Object>();
    private BlockingQueue<Object> notificationQueue = new LinkedBlockingQueue<Object>();
    /**
     * Fixed capacity of 8 * 15000 = 120000 responses, unlike the unbounded linked queues above.
     */
    private BlockingQueue<ResponseMsg> responseQueue2 = new ArrayBlockingQueue<ResponseMsg>(8 * 15000);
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
     * before subscribeEvent collects the first one overwrites it.
     */
    private TemperatureAlarmEvent cachedState = null;
    private Object stateLock = new Object();
    /** Abstraction to disable asynchronous event submission **/
    private boolean retryMode = false;
    private Boolean responseReceived = null;
    private Object inventoryStopLock = new Object();
    /** in retry mode, set while an inventory start event is pending; that start event is passed on **/
    private boolean pendingStart = false;
    private INFO_EVENT infoEvent = null;

    /**
     * Clears all queues and shared flags and releases the operation lock before opening, so
     * nothing from an earlier session carries into the new one.
     */
    @Override
    public RFIDResults connect(String address)
    {

        logger.log(Level.INFO,"Connect");
        eventQueue.clear();
        messageQueue.clear();
        responseQueue2.clear();
        notificationQueue.clear();
        statusCache.batchModeActive = false;
        statusCache.capabilities.clear();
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
    public void releaseSession()
    {
        releaseOperationLock();
    }


    /**
     * Unlike connect(), this keeps the static flags and the cached capabilities. It clears only
     * the queues and the batch-mode status.
     */
    @Override
    public RFIDResults reconnect(String address)
    {
        logger.log(Level.INFO,"ReConnect");
        eventQueue.clear();
        messageQueue.clear();
        responseQueue2.clear();
        notificationQueue.clear();
        statusCache.batchModeActive = false;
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
                result = getStatus("SetRegulatory", (Command) config);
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
    protected int waitForEventType() throws InterruptedException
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
                    batchModeEvent.setBatchMode(0);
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
                    // Queue order is rounds, tags, then time in microseconds. setSummary later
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
                    cachedState = new TemperatureAlarmEvent();
                    cachedState.setCause((String) eventQueue.take());
                    cachedState.setCurrentTemperature(((Integer) eventQueue.take()).intValue());
                    cachedState.setAmbientTemperature(((Integer) eventQueue.take()).intValue());
                }
                else if(type == RFID_EVENT_TYPE.INVENTORY_STOP_EVENT)
                {
                    // cachedFlag is set outside the code shown here. While it is true, a stop
                    // event wakes one thread waiting on inventoryStopLock. This runs before the
                    // retry-mode filter below, so the waiter is woken even when the stop event is
                    // then ignored.
                    if(cachedFlag)
                    {
                        synchronized(inventoryStopLock)
                        {
                            responseReceived = true;
                            inventoryStopLock.notify();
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
    protected RFIDResults subscribeEvent(int readerID, RFID_EVENT_TYPE eventType, Object eventData)
    {
        RFIDResults result = RFIDResults.RFID_API_UNKNOWN_ERROR;
        synchronized(stateLock)
        {
            if (eventType == RFID_EVENT_TYPE.HANDHELD_TRIGGER_EVENT)
            {
                if (antennaId != null)
                {
                    Events.HandheldTriggerEventData triggerEventData = (Events.HandheldTriggerEventData)eventData;
                    // pendingCount is not checked for null here. Only antennaId guards this
                    // branch.
                    triggerEventData.setHandheldEvent(HANDHELD_TRIGGER_EVENT_TYPE.GetHandleTriggerEventTypeValue(antennaId));
                    triggerEventData.setHandheldTriggerType(HANDHELD_TRIGGER_TYPE.GetHandleTriggerTypeValue(pendingCount));
                    antennaId = null;
                    result = RFIDResults.RFID_API_SUCCESS;
                }
            }
            else if(eventType == RFID_EVENT_TYPE.BATCH_MODE_EVENT)
            {
                if (batchModeEvent != null)
                {
                    Events.BatchModeEventData eventData1 = (Events.BatchModeEventData) eventData;
                    eventData1.setBatchModeData((BATCH_MODE) BATCH_MODE.GetBatchModeCodeValue(batchModeEvent.getBATCH_MODE()), batchModeEvent.getRepeatTrigger());

                    batchModeEvent = null;
                    result = RFIDResults.RFID_API_SUCCESS;
                }
            }
            else if(eventType == RFID_EVENT_TYPE.OPERATION_END_SUMMARY_EVENT)
            {
                if (operationEndSummary != null)
                {
                    Events.OperationEndSummaryData operationEndSummaryData = (Events.OperationEndSummaryData)eventData;
                    operationEndSummaryData.setSummary( operationEndSummary.getTotalTimeuS(),operationEndSummary.getTotalTags(), operationEndSummary.getTotalRounds());
                    operationEndSummary = null;
                    result = RFIDResults.RFID_API_SUCCESS;
                }
            }
            else if(eventType == RFID_EVENT_TYPE.POWER_EVENT)
            {
                if (powerEvent != null)
                {
                    Events.PowerData powerData = (Events.PowerData)eventData;
                    powerData.setPowerData(powerEvent.getCause(), powerEvent.getVoltage(), powerEvent.getCurrent(), powerEvent.getPower());
                    powerEvent = null;
                    result = RFIDResults.RFID_API_SUCCESS;
                }
            }
            else if (eventType == RFID_EVENT_TYPE.BATTERY_EVENT)
            {
                if (batteryEvent != null)
                {

                    Events.BatteryData batteryData = (Events.BatteryData)eventData;
                    batteryData.setBatteryData(batteryEvent.getCause(), batteryEvent.getLevel(), batteryEvent.getCharging());
                    batteryEvent = null;
                    result = RFIDResults.RFID_API_SUCCESS;
                }
            }
            else if(eventType == RFID_EVENT_TYPE.TEMPERATURE_ALARM_EVENT) {
                if (cachedState != null)
                {
                    Events.TemperatureAlarmData alarmData = (Events.TemperatureAlarmData)eventData;
                    // The setter takes ambient before current temperature, the reverse of the
                    // order in which they were queued.
                    alarmData.setAlarmData(cachedState.getAmbientTemperature(), cachedState.getCurrentTemperature(), cachedState.getCause());
                    cachedState = null;
                    result = RFIDResults.RFID_API_SUCCESS;
                }
            }
            else if(eventType == RFID_EVENT_TYPE.DISCONNECTION_EVENT)
            {
                if (disconnectionEvent != null)
                {
                    Events.DisconnectionEventData disconnectionData = (Events.DisconnectionEventData)eventData;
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
                    Events.InfoData infoData = (Events.InfoData)eventData;
                    infoData.setCause(infoEvent.getCause());
                    infoEvent = null;
                    result = RFIDResults.RFID_API_SUCCESS;
                }
            }
            else if (eventType == RFID_EVENT_TYPE.CRADLE_EVENT)
            {
                if (cradleEvent != null)
                {
                    Events.CradleData cradleData = (Events.CradleData)eventData;
                    cradleData.setCradleData(cradleEvent.getCause(), cradleEvent.isOnCradle());
                    cradleEvent = null;
                    result = RFIDResults.RFID_API_SUCCESS;
                }
            }
            else if (eventType == RFID_EVENT_TYPE.WPA_EVENT)
            {
                if (wpaEvent != null){
                    Events.WPAEventData wpaEventData = (Events.WPAEventData)eventData;
                    wpaEventData.setWpaEventData(wpaEvent.getType(), wpaEvent.getssid());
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
    protected RFIDResults getStatus(String cmd, Command cmdBase)
    {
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
     * resetDuration is only logged and is never sent to the reader. A null cmdBase makes getStatus
     * accept any Command reply as success.
     */
    @Override
    public RFIDResults resetReader(int resetDuration)
    {
        logger.log(Level.INFO,"Reset " + resetDuration);
        RFIDResults result;
        try
        {
            sendCommand(new Command_Reset());
            result = getStatus("Reset", null);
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

}
