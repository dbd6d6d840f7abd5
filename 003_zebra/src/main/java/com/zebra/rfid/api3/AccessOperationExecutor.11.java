/*
 * Sends ASCII protocol commands to the reader, maps its replies to RFIDResults and turns queued
 * reader events into API event data. Connect and reconnect empty the queues and pending channel
 * data before calling connect2, so nothing from an earlier session is read; connect also resets
 * the shared static flags. getEventType blocks on eventQueue, where each event type is followed by
 * its payload values in a fixed order, and caches the built payload in a field under lock.
 * getEventData later hands that cached payload to the caller and clears it, so the two calls must
 * come in that order for each event. getStatus reads the reply from pollResponse and maps the
 * reader's status text or echoed command to a result.
 */
package com.zebra.rfid.api3;
import android.util.Log;
import com.zebra.ASCII_SDK.COMMAND_TYPE;
import com.zebra.ASCII_SDK.CONFIG_TYPE;
import com.zebra.ASCII_SDK.Command;
import com.zebra.ASCII_SDK.Command_Reset;
import com.zebra.ASCII_SDK.Command_SetRegulatory;
import com.zebra.ASCII_SDK.Command_SetSelectRecords;
import com.zebra.ASCII_SDK.ENUM_TRIGGER_ID;
import com.zebra.ASCII_SDK.IMsg;
import com.zebra.ASCII_SDK.ResponseMsg;
import com.zebra.ASCII_SDK.Response_Status;

import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.logging.Level;
import java.util.logging.Logger;

// Sends ASCII protocol commands to the reader and turns its replies and events into API results.
class AccessOperationExecutor extends ReaderBase {

    /**
     * Static, so these flags are shared by every instance; connect sets them all back to false
     * before it calls connect2.
     */
    protected static boolean operationInProgress = false;
    protected static boolean accessRunning = false;
    protected static boolean isAccessPending = false;
    protected static boolean isTriggerPending = false;
    protected static boolean accessActive = false;
    protected static boolean batchMode = false;
    protected static boolean filterEnabled = false;

    /**
     * Only read when an inventory stop event arrives: while true, getEventType sets
     * inventoryStopped and notifies inventoryLock.
     */
    private static Boolean waitForStop = false;
    private static boolean doSelect = false;

    public final static Logger LOGGER = RFIDReader.LOGGER;

    /**
     * setCommandTimeout keeps this at 500 ms above timeoutMs.
     */
    private int commandTimeout = 6000;

    // time to wait in ms for a response
    private int timeoutMs = 5000;

    private CommandChannel connection;

    // this is message queue, to receive parsed input, from transport
    private BlockingQueue<IMsg> imsgQueue = new LinkedBlockingQueue<IMsg>();

    // this is event queue, to receive parsed events, from transport
    private BlockingQueue<Object> eventQueue = new LinkedBlockingQueue<Object>();

    /**
     * Bounded to 120000 replies; it is emptied on connect and reconnect.
     */
    private BlockingQueue<ResponseMsg> responseQueue = new ArrayBlockingQueue<ResponseMsg>(
            120000);

    /**
     * Access sequence operations; deleteAccessSequenceOperation removes entries from this list by
     * position.
     */
    private ArrayList<TagAccess.Sequence.Operation> operations = new ArrayList<TagAccess.Sequence.Operation>();

    /**
     * Payloads that getEventType builds and getEventData consumes, both under lock, so a caller
     * never sees a half-filled object; each is set back to null once delivered.
     */
    private Integer batchId = null;
    private BATCH_MODE_EVENT batchModeEvent = null;
    private OPERATION_END_SUMMARY operationEndSummary = null;
    private POWER_EVENT powerEvent = null;
    private BATTERY_EVENT batteryEvent = null;

    private ReaderStatus2 statusObject = null;
    private Object lock = new Object();

    /**
     * While inventoryRunning is true, getEventType lets through at most one start event, and only
     * while isInventoryStartPending; other start and stop events are returned as INVALID_NO_EVENT.
     */
    private boolean inventoryRunning = false;
    private Boolean inventoryStopped = null;
    private Object inventoryLock = new Object();
    private boolean isInventoryStartPending = false;

    @Override
    protected RFIDResults deleteAccessSequenceOperation(int antennaId, int index) {
        LOGGER.log(Level.INFO, "DeleteOperationFromAccessSequence");
        // The operation lock is released in the finally block, so each path that got past this
        // point gives it back.
        if (!acquireOperationLock()) {
            logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE,
                    "LOCK_ACQUIRE_FAILURE in DeleteOperationFromAccessSequence");
            return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
        }

        logError(RFIDResults.RFID_API_SUCCESS,"");
        RFIDResults result = RFIDResults.RFID_API_SUCCESS;
        try {
            // -1 deletes every operation
            if (index == -1) {
                clearAccessOperations();
            } else if (index >= 0) {
                // An index at or past the list size throws IndexOutOfBoundsException, which the
                // catch below reports as RFID_COMM_SEND_ERROR.
                operations.remove(index);

            }
            LOGGER.log(Level.INFO, "DeleteOperationFromAccessSequence result : " + result);

        } catch (Exception e) {
            LOGGER.log(Level.WARNING, "IO Error occurred in deleting operation from access sequence operationlist", e);
            e.printStackTrace();
            result = RFIDResults.RFID_COMM_SEND_ERROR;
        } finally {
            releaseOperationLock();
        }

        return result;
    }

    @Override
    public RFIDResults connect(String address) {
        LOGGER.log(Level.INFO, "Connect");
        // Stale events or replies from an earlier session would otherwise be read as answers to
        // this session's first commands.
        eventQueue.clear();
        imsgQueue.clear();
        responseQueue.clear();
        CommandChannel.responsePending = false;
        CommandChannel.pendingData.clear();
        operationInProgress = false;
        accessRunning = false;
        isAccessPending = false;
        isTriggerPending = false;
        accessActive = false;
        batchMode = false;
        filterEnabled = false;
        waitForStop = false;
        doSelect = false;
        // Releasing here keeps an operation lock left over from a dropped session from blocking
        // the new one.
        releaseOperationLock();
        RFIDResults result = connect2(address);
        return result;
    }

    @Override
    public void cleanup() {
        releaseOperationLock();
    }

    @Override
    public RFIDResults reconnect(String address) {
        LOGGER.log(Level.INFO, "ReConnect");
        eventQueue.clear();
        imsgQueue.clear();
        responseQueue.clear();
        CommandChannel.responsePending = false;

        RFIDResults result = connect2(address);
        if (result == RFIDResults.RFID_API_SUCCESS) {
            if (!acquireOperationLock()) {
                logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in ReConnect");
                return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
            }
            logError(RFIDResults.RFID_API_SUCCESS,"");
            try {
                // Reads the current regulatory setting; getStatus copies the reply's fields into
                // cmd when the reply is a Command of the same type.
                sendConfigCommand(COMMAND_TYPE.COMMAND_SETREGULATORY, CONFIG_TYPE.CURRENT);
                Command_SetRegulatory cmd = new Command_SetRegulatory();
                result = getStatus("SetRegulatory", cmd);
                if(result == RFIDResults.RFID_API_SUCCESS) {
                    // A region of "NA" (any case) means no region is set, so the reconnect reports
                    // RFID_READER_REGION_NOT_CONFIGURED even though the link is up; the finally
                    // block still releases the lock.
                    if(cmd.getregion().equalsIgnoreCase("NA")){
                        return RFIDResults.RFID_READER_REGION_NOT_CONFIGURED;
                    }
                }
            } catch (IOException e) {
                LOGGER.log(Level.WARNING, "Exception occurred to reconnect", e);
                logError(RFIDResults.RFID_COMM_SEND_ERROR, "Exception occurred to reconnect");
                return RFIDResults.RFID_COMM_SEND_ERROR;
            } finally {
                releaseOperationLock();

            }
        }
        LOGGER.log(Level.INFO, "ReConnect result : " + result);
        return result;
    }

    @Override
    protected int getEventType() throws InterruptedException {
        RFID_EVENT_TYPE eventType;
        try {
            // Blocks until the transport queues an event; the first item is always the event type,
            // and its payload items follow it.
            eventType = (RFID_EVENT_TYPE) (eventQueue.take());

            // Payload items are taken while holding lock, so getEventData cannot run between the
            // type and its payload.
            synchronized (lock) {
                if (eventType == RFID_EVENT_TYPE.HANDHELD_TRIGGER_EVENT) {
                    // The trigger payload is one item: TRIGGER_PRESS gives batchId 1, and anything
                    // else gives 0, which is then mapped to the handheld trigger type.
                    if (eventQueue.take() == ENUM_TRIGGER_ID.TRIGGER_PRESS) {
                        batchId = new Integer(1);
                    } else {
                        batchId = new Integer(0);
                    }
                } else if (eventType == RFID_EVENT_TYPE.BATCH_MODE_EVENT) {
                    batchModeEvent = new BATCH_MODE_EVENT();
                    // The batch mode code is always set to 0; only the next queued item changes
                    // the event, and an Integer value of 1 sets repeat trigger.
                    batchModeEvent.setBATCH_MODE(0);
                    if ((Integer) eventQueue.take() == 1) {
                        batchModeEvent.setRepeatTrigger(true);
                    } else {
                        batchModeEvent.setRepeatTrigger(false);
                    }
                } else if (eventType == RFID_EVENT_TYPE.OPERATION_END_SUMMARY_EVENT) {
                    this.operationEndSummary = new OPERATION_END_SUMMARY();
                    // Items are taken in this order: rounds, tags, then time in microseconds as a
                    // Long. Any other order on the queue fails the casts with ClassCastException.
                    operationEndSummary.setTotalRounds((Integer) eventQueue.take());
                    operationEndSummary.setTotalTags((Integer) eventQueue.take());
                    operationEndSummary.setTotalTimeuS((Long) eventQueue.take());
                } else if (eventType == RFID_EVENT_TYPE.POWER_EVENT) {
                    this.powerEvent = new POWER_EVENT();
                    powerEvent.setCause((String) eventQueue.take());
                    powerEvent.setVoltage((Float) eventQueue.take());
                    powerEvent.setCurrent((Float) eventQueue.take());
                    powerEvent.setPower((Float) eventQueue.take());
                } else if (eventType == RFID_EVENT_TYPE.BATTERY_EVENT) {
                    this.batteryEvent = new BATTERY_EVENT();
                    batteryEvent.setCause((String) eventQueue.take());
                    batteryEvent.setLevel((Integer) eventQueue.take());
                    batteryEvent.setCharging((Boolean) eventQueue.take());

                } else if (eventType == RFID_EVENT_TYPE.TEMPERATURE_ALARM_EVENT) {
                    statusObject = new ReaderStatus2();
                    statusObject.setCause((String) eventQueue.take());
                    statusObject.setTemperature((Integer) eventQueue.take());
                    statusObject.setAlarmLevel((Integer)eventQueue.take());
                } else if (eventType == RFID_EVENT_TYPE.INVENTORY_STOP_EVENT) {
                    // The waiter on inventoryLock is woken before the inventory filter below, so
                    // it is notified even when this stop event is then dropped.
                    if (waitForStop) {
                        synchronized (inventoryLock) {
                            inventoryStopped = true;
                            inventoryLock.notify();
                        }
                    }
                }

                if (inventoryRunning && (eventType == RFID_EVENT_TYPE.INVENTORY_STOP_EVENT
                        || eventType == RFID_EVENT_TYPE.INVENTORY_START_EVENT)) {
                    // Example: with inventoryRunning and isInventoryStartPending both true, the
                    // first start event returns its value and clears the pending flag; a second
                    // start, or any stop, returns INVALID_NO_EVENT.
                    if (isInventoryStartPending
                            && eventType == RFID_EVENT_TYPE.INVENTORY_START_EVENT) {
                        isInventoryStartPending = false;
                    } else {
                        // drop start/stop events unless a start is pending
                        return RFID_EVENT_TYPE.INVALID_NO_EVENT.getValue();
                    }
                }

            }
            LOGGER.log(Level.INFO,"eventType value : "+ eventType.getValue());
            return eventType.getValue();

        } catch (InterruptedException ex) {
            LOGGER.log(Level.WARNING, "Interrupted Exception occurred in fetching eventtype");
            // Rethrown so that the thread reading events sees the interrupt.
            throw ex;
        }
    }

    @Override
    protected RFIDResults getEventData(int antennaId, RFID_EVENT_TYPE eventType, Object eventData) {

        // Stays RFID_API_UNKNOWN_ERROR when no payload is cached for this type, for example on a
        // second call for the same event after the first call cleared it.
        RFIDResults result = RFIDResults.RFID_API_UNKNOWN_ERROR;
        synchronized (lock) {
            if (eventType == RFID_EVENT_TYPE.HANDHELD_TRIGGER_EVENT) {
                // batchId 1 or 0, set by getEventType from the trigger press or release.
                if (batchId != null) {
                    ((Events.HandheldTriggerEventData) eventData).setHandheldEvent2(HANDHELD_TRIGGER_EVENT_TYPE.GetHandleTriggerEventTypeValue(batchId));
                    batchId = null;
                    result = RFIDResults.RFID_API_SUCCESS;
                }
            } else if (eventType == RFID_EVENT_TYPE.BATCH_MODE_EVENT) {
                if (batchModeEvent != null) {
                    ((Events.BatchModeEventData) eventData).populate(
                            (BATCH_MODE) (BATCH_MODE.GetBatchModeCodeValue(batchModeEvent.getBATCH_MODE())), batchModeEvent.getRepeatTrigger());
                    batchModeEvent = null;
                    result = RFIDResults.RFID_API_SUCCESS;
                }
            } else if (eventType == RFID_EVENT_TYPE.OPERATION_END_SUMMARY_EVENT) {
                if(operationEndSummary != null) {
                    ( (Events.OperationEndSummaryData)eventData).populate(operationEndSummary.getTotalTimeuS(), operationEndSummary.getTotalTags(), operationEndSummary.getTotalRounds());
                    operationEndSummary = null;
                    result = RFIDResults.RFID_API_SUCCESS;
                }
            } else if (eventType == RFID_EVENT_TYPE.POWER_EVENT) {
                if(powerEvent != null) {
                    ((Events.PowerData)eventData).populate(powerEvent.getCause(), powerEvent.getVoltage(), powerEvent.getCurrent(), powerEvent.getPower());
                    powerEvent = null;
                    result = RFIDResults.RFID_API_SUCCESS;
                }
            } else if (eventType == RFID_EVENT_TYPE.BATTERY_EVENT) {
                if(batteryEvent != null) {
                    ((Events.BatteryData)eventData).populate(batteryEvent.getCause(), batteryEvent.getLevel(), (batteryEvent.getCharging()));
                    batteryEvent = null;
                    result = RFIDResults.RFID_API_SUCCESS;
                }
            } else if (eventType == RFID_EVENT_TYPE.TEMPERATURE_ALARM_EVENT) {
                if(statusObject != null) {
                    ((Events.TemperatureAlarmData)eventData).populateDetails(statusObject.getCause(), statusObject.getTemperature(), statusObject.getAlarmLevel());
                    statusObject=null;
                    result = RFIDResults.RFID_API_SUCCESS;
                }
            } else if (eventType == RFID_EVENT_TYPE.DISCONNECTION_EVENT) {
                // A disconnection has no payload on the queue, so it always succeeds and reports a
                // reader-initiated disconnection.
                Events.DisconnectionEventData disconnectionEventData = (Events.DisconnectionEventData)eventData;
                DisconnectionEvent temp = new DisconnectionEvent();
                temp.eventType = DISCONNECTION_EVENT_TYPE.READER_INITIATED_DISCONNECTION;
                disconnectionEventData.setDisconnectionInfo(temp);
                result = RFIDResults.RFID_API_SUCCESS;
            }
        }
        LOGGER.log(Level.INFO,"GetEventData result : "+ result+" eventType " + eventType);
        return result;
    }

    protected RFIDResults getStatus(String commandName, Command outParm) {

        LOGGER.log(Level.INFO, "GetStatus " + commandName+ " " + outParm);
        // get the response
        Object response = pollResponse(commandName);

        if (response == null) {
            LOGGER.log(Level.WARNING, "GetStatus: RFID_API_COMMAND_TIMEOUT" + commandName + " size "
                    + imsgQueue.size());
            logError(RFIDResults.RFID_API_COMMAND_TIMEOUT, "Response timeout");
            return RFIDResults.RFID_API_COMMAND_TIMEOUT;
        } else if (response instanceof Response_Status) {
            Response_Status p = (Response_Status) response;
            LOGGER.log(Level.INFO, "GetStatus:" + commandName + " status " + p.Status);
            // Names are compared case-insensitively after trimming. A mismatch is only logged
            // here; the mapping below runs only when the names match.
            if (!commandName.equalsIgnoreCase(p.command.trim())) {
                Log.d("RFIDAPI3", "Command mismatch " + commandName + " size " + imsgQueue.size()
                        + " status command " + p.command.trim());
            }
            if (commandName.equalsIgnoreCase(p.command.trim())) {
                if (p.Status.equalsIgnoreCase("OK")) {
                    return RFIDResults.RFID_API_SUCCESS;
                } else if(commandName.equals("abort") && p.Status.equalsIgnoreCase("No Radio Operation in Progress")) {
                    logError(RFIDResults.RFID_NO_INVENTORY_IN_PROGRESS, p.Status);
                    return RFIDResults.RFID_NO_INVENTORY_IN_PROGRESS;
                } else if(p.Status.equalsIgnoreCase("Command Not Allowed- Region Not Set")){
                    logError(RFIDResults.RFID_READER_REGION_NOT_CONFIGURED, p.Status);
                    return RFIDResults.RFID_READER_REGION_NOT_CONFIGURED;
                } else if (commandName.equals("Inventory")
                        && p.Status.equalsIgnoreCase("Inventory Started in Batch Mode")) {
                    logError(RFIDResults.RFID_BATCHMODE_IN_PROGRESS, p.Status);
                    return RFIDResults.RFID_BATCHMODE_IN_PROGRESS;
                } else if (commandName.equals("Connect")
                        && p.Status.equalsIgnoreCase("Connection Successful")) {
                    return RFIDResults.RFID_API_SUCCESS;
                } else if (commandName.equals("Connect")
                        && p.Status.equalsIgnoreCase("Password mismatch error")) {
                    logError(RFIDResults.RFID_CONNECTION_PASSWORD_ERROR, p.Status);
                    return RFIDResults.RFID_CONNECTION_PASSWORD_ERROR;
                } else if (p.Status.equalsIgnoreCase("Command Not Allowed if Dynamic Power is Enabled")) {
                    logError(RFIDResults.RFID_ACCESS_DPO_ENABLED_ERROR, p.Status);
                    return RFIDResults.RFID_ACCESS_DPO_ENABLED_ERROR;
                } else if (p.Status.equalsIgnoreCase("Operation in progress-command not allowed")) {
                    logError(RFIDResults.RFID_OPERATION_IN_PROGRESS, p.Status);
                    return RFIDResults.RFID_OPERATION_IN_PROGRESS;
                } else if (p.Status.equalsIgnoreCase("Max Limit reached for Access Sequence")) {
                    logError(RFIDResults.RFID_ACCESS_SEQUENCE_MAX_OP_EXCEEDED, p.Status);
                    return RFIDResults.RFID_ACCESS_SEQUENCE_MAX_OP_EXCEEDED;
                } else if (p.Status.equalsIgnoreCase("Charging in Progress-Command Not allowed")) {
                    logError(RFIDResults.RFID_CHARGING_COMMAND_NOT_ALLOWED, p.Status);
                    return RFIDResults.RFID_CHARGING_COMMAND_NOT_ALLOWED;
                } else {
                    LOGGER.log(Level.WARNING, "GetStatus " + commandName + " RFID_API_UNKNOWN_ERROR "+ p.Status);
                    logError(RFIDResults.RFID_API_UNKNOWN_ERROR, p.Status);
                    return RFIDResults.RFID_API_UNKNOWN_ERROR;
                }
            } else if(p.Status.equalsIgnoreCase("READER_DISCONNECTION"))
            {
                LOGGER.log(Level.WARNING, "GetStatus " + commandName + " RFID_COMM_NO_CONNECTION ");
                logError(RFIDResults.RFID_COMM_NO_CONNECTION, "Reader disconnected");
                return RFIDResults.RFID_COMM_NO_CONNECTION;
            }
        } else if (response instanceof Command) {

            if (outParm != null) {
                Command cmd = (Command) response;
                // The reply is copied by serialising it with ToString and parsing that into
                // outParm, so the caller's object gets the reader's values; reconnect uses this to
                // read the region into Command_SetRegulatory.
                if (outParm.getCommandType() == cmd.getCommandType()) {
                    if (commandName.equals("SetSelectRecords")) {
                        Command_SetSelectRecords cmdSelectRecords = (Command_SetSelectRecords) response;
                        // A select-records reply without a SelectRecord leaves outParm unchanged
                        // and still returns success.
                        if (cmdSelectRecords.SelectRecord != null)
                            outParm.FromString(cmd.ToString());
                    } else {
                        outParm.FromString(cmd.ToString());
                    }

                } else {
                    LOGGER.log(Level.WARNING, "GetStatus " + commandName + " RFID_API_UNKNOWN_ERROR "+ cmd.ToString());
                    logError(RFIDResults.RFID_API_UNKNOWN_ERROR, cmd.ToString());
                    // After a reply of the wrong type the queued messages are dropped, so the next
                    // command does not read a reply meant for this one.
                    imsgQueue.clear();
                    return RFIDResults.RFID_API_UNKNOWN_ERROR;
                }
            }
            // With a null outParm, any Command reply counts as success and nothing is copied.
            return RFIDResults.RFID_API_SUCCESS;
        }

        // Reached by a status whose command name did not match and which is not a disconnection;
        // the queue is then cleared as in the type-mismatch case.
        if (response instanceof Response_Status) {
            Log
                    .d("RFIDAPI3", "RFID_API_UNKNOWN_ERROR " + commandName + " res "
                            + ((Response_Status) response).Status + " size "
                            + imsgQueue.size());
        }
        logError(RFIDResults.RFID_API_UNKNOWN_ERROR, "Unknown error");
        LOGGER.log(Level.WARNING, "GetStatus " + commandName + " RFID_API_UNKNOWN_ERROR "+ outParm);
        imsgQueue.clear();
        return RFIDResults.RFID_API_UNKNOWN_ERROR;
    }

    @Override
    public RFIDResults reset(int ignored) {
        // The argument is only logged; the same reset command is sent whatever its value.
        LOGGER.log(Level.INFO,"Reset "+ignored);
        RFIDResults result;
        try {
            sendCommand(new Command_Reset());
            // The reply must carry the command name "Reset" to be mapped; unlike reconnect, this
            // does not take the operation lock.
            result = getStatus("Reset", null);
        } catch (IOException e) {
            LOGGER.log(Level.WARNING, "IO Error occurred in sending Reset command", e);
            logError(RFIDResults.RFID_COMM_SEND_ERROR,"IO Error occurred in sending Reset command");
            return RFIDResults.RFID_COMM_SEND_ERROR;
        }
        LOGGER.log(Level.INFO, "Reset result : " + result);
        return result;
    }

    @Override
    public void onTransportNotification(String cmdName, String status) {
        LOGGER.log(Level.INFO, "NotificationsFromTransport: ", cmdName+" "+status);
        switch (cmdName) {
            case "connected":
                break;
            case "disconnected":
                // Both queues get an item: the event wakes the event reader, and the status gives
                // a caller waiting on a command reply the disconnection result.
                try {
                    eventQueue.put(RFID_EVENT_TYPE.DISCONNECTION_EVENT);
                    Response_Status res = new Response_Status();
                    res.command = "READER_DISCONNECTION";
                    res.Status = "READER_DISCONNECTION";
                    imsgQueue.put(res);

                } catch (InterruptedException e) {
                    // If interrupted, the notification is only printed and may be lost in part,
                    // with the event queued but not the status.
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }

    }

    @Override
    public RFIDResults setCommandTimeout(int antennaID, int timeOutMs) {
        this.timeoutMs = timeOutMs;
        // Uses the value just stored, so a request for 3000 ms gives commandTimeout 3500.
        this.commandTimeout = timeoutMs + 500;
        return RFIDResults.RFID_API_SUCCESS;
    }

}
