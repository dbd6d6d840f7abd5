/*
 * Manages RFID reader event subscriptions and delivers the events to registered listeners through
 * two worker threads. Setters such as setTagReadEvent call enableEvent or disableEvent. These set
 * the event mask through ApiBridge and, when that succeeds, record the type as a PendingEvent in
 * pendingEvents, keyed by the type's value. A monitor thread turns handles returned by
 * ApiBridge.waitForResponse into entries on pendingEventQueue, and a dispatch thread takes them
 * off and calls dispatchEvent, which pulls data from ApiBridge and notifies every listener.
 * initialize must run before any subscription or listener call, since it creates the table, queue
 * and listener list; stopThreads ends both threads and empties the table.
 */
package com.zebra.rfid.api3;

import android.util.Log;

import java.util.Collection;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

public class Events {
    /**
     * Starts as NOT_CONNECTED. dispatchEvent overwrites it when a disconnection event arrives, and
     * resetState puts it back to NOT_CONNECTED.
     */
    ConnectionState connectionState;
    /**
     * Passed to every ApiBridge and ResultChecker call in this class; no method here assigns it,
     * so it must be set before events are enabled.
     */
    int readerHandle;
    String hostName;
    /**
     * Replaced by a new thread object each time startThreads finds dispatchThreadAlive false;
     * stopThreads interrupts whichever instance it currently holds.
     */
    ReadDataAndFireEventThread dispatchThread;
    NotificationsMonitorThread notificationsThread;
    /**
     * True from startThreads until stopThreads or the monitor's own exit clears it. dispatchEvent
     * and the attached-data read loop in fireReadEvents both check it and stop delivering once it
     * is false.
     */
    private boolean notifyThreadAlive;
    private boolean dispatchThreadAlive;
    /**
     * Set by stopThreads and cleared by startThreads; both worker loops test it before each wait,
     * so a stop takes effect at the next loop pass.
     */
    private boolean stopRequested;
    /**
     * Set only by the exiting dispatch thread; stopThreads clears it first and then polls it to
     * learn when the thread has finished.
     */
    private boolean dispatchThreadExited;
    private boolean notifyThreadExited;
    /**
     * Each of these flags records the last value passed to its setter, whatever the outcome of the
     * mask call; initialize resets them to false.
     */
    private boolean handheldEventSet;
    private boolean gpiEventSet;
    private boolean bufferFullWarningEventSet;
    private boolean bufferFullEventSet;
    private boolean antennaEventSet;
    private boolean inventoryStartEventSet;
    private boolean inventoryStopEventSet;
    private boolean accessStopEventSet;
    private boolean accessStartEventSet;
    private boolean readerDisconnectEventSet;
    private boolean readerExceptionEventSet;
    private boolean nxpEasAlarmEventSet;
    private boolean attachTagDataWithReadEventSet;
    private boolean tagReadEventSet;
    //Throttle reads when running on an NSIcom VM.
    private boolean throttleReads;
    private boolean temperatureAlarmEventSet;
    private boolean operationEndSummaryEventSet;
    private boolean batchModeEventSet;
    private boolean powerEventSet;
    private boolean batteryEventSet;

    /**
     * One subscription per event type. It is created in enableEvent, stored in pendingEvents, and
     * the same instance is put on pendingEventQueue each time the api reports its handle.
     */
    class PendingEvent {
        public PendingEvent(int av_handle) {
            handle = av_handle;
            registered = false;
            queued = false;
            delivered = false;
        }

        /**
         * Clears the handle and all three state flags so that a removed entry no longer matches
         * any key; it is called by disableEvent and stopThreads just before the entry leaves the
         * table.
         */
        public void reset() {
            if (0 != handle) {
                handle = 0;
            }

            registered = false;
            queued = false;
            delivered = false;
        }

        /**
         * Set to the event type's value when enableEvent creates the entry. The same number is the
         * entry's key in pendingEvents and is what waitForResponse must return for this entry to
         * be queued.
         */
        int handle;
        RFID_EVENT_TYPE eventType;
        /**
         * Only entries with registered set to true ever reach pendingEvents, because enableEvent
         * sets it before the put and only after a successful mask call.
         */
        boolean registered;
        boolean queued;
        boolean delivered;
    }

    /**
     * Counts entries added to pendingEvents. enableEvent increments it and disableEvent decrements
     * it under the same lock; stopThreads and initialize reset it to zero.
     */
    private int eventCount;
    /**
     * Unbounded queue between the two threads. The monitor thread puts an entry only if it is not
     * already queued, so each type appears at most once while waiting.
     */
    private BlockingQueue<PendingEvent> pendingEventQueue;
    /**
     * Maps Integer handles to PendingEvent instances; it is raw-typed, so every read casts the
     * value back to PendingEvent.
     */
    private Hashtable pendingEvents;
    /**
     * Its current value is read on every updateTag call in fireReadEvents, so a change takes
     * effect on the next read.
     */
    IntProperty reader;
    /**
     * A single shared object: fireReadEvents sets its data before each round of notifications, so
     * listeners see only the data of the read currently being delivered.
     */
    RfidReadEvents readEvents;
    RfidStatusEvents statusEvents;
    /**
     * Created by initialize. Vector allows the same listener to be added twice, in which case it
     * is notified twice per event.
     */
    private Vector listeners;
    /**
     * Passed unchanged to ApiBridge.updateTag; nothing in this class sets it.
     */
    boolean readFlag;

    /**
     * Sets only the connection state. Everything else, including the table, queue and listener
     * list, stays null until initialize is called.
     */
    Events() {
        connectionState = ConnectionState.NOT_CONNECTED;
    }
    
    /**
     * Resets every subscription flag and replaces the table, queue, listener list and shared event
     * objects with new ones. Any listeners or pending entries held before the call are dropped
     * from this object without any ApiBridge call.
     */
    void initialize(IntProperty reader) {
        this.reader = reader;
        dispatchThreadAlive = false;
        dispatchThreadExited = false;
        notifyThreadAlive = false;
        notifyThreadExited = false;
        stopRequested = false;
        pendingEvents = new Hashtable();
        pendingEventQueue = new LinkedBlockingQueue<PendingEvent>();
        eventCount = 0;
        gpiEventSet = false;
        bufferFullWarningEventSet = false;
        antennaEventSet = false;
        inventoryStartEventSet = false;
        inventoryStopEventSet = false;
        accessStopEventSet = false;
        accessStartEventSet = false;
        readerDisconnectEventSet = false;
        handheldEventSet = false;
        readerExceptionEventSet = false;
        bufferFullEventSet = false;
        nxpEasAlarmEventSet = false;
        attachTagDataWithReadEventSet = false;
        temperatureAlarmEventSet = false;
        operationEndSummaryEventSet = false;
        batchModeEventSet = false;
        powerEventSet = false;
        batteryEventSet = false;

        readEvents = new RfidReadEvents(this);
        statusEvents = new RfidStatusEvents(this);
        listeners = new Vector();

        // The match is exact and case-sensitive, because compareTo returns 0 only for equal
        // strings; throttleReads is true only for that one vendor string.
        if (System.getProperty("java.vm.vendor").compareTo("NSIcom") == 0) {
            throttleReads = true;
        } else {
            throttleReads = false;
        }
    }

    /**
     * Stopping the threads also empties pendingEvents, so after this call enableEvent treats every
     * type as unsubscribed and sets its mask again.
     */
    void resetState() {
        stopThreads();
        connectionState = ConnectionState.NOT_CONNECTED;
    }

    public boolean isBufferFullEventSet() {
        return bufferFullEventSet;
    }

    /**
     * Each setter of this form calls enableEvent or disableEvent and then stores the requested
     * value. Since both calls return true and their result is not checked, the flag follows the
     * request even when the mask call fails.
     */
    public void setBufferFullEvent(boolean notifyBufferFullEvent) {
        if (true == notifyBufferFullEvent) {
            enableEvent(RFID_EVENT_TYPE.BUFFER_FULL_EVENT);
        } else {
            disableEvent(RFID_EVENT_TYPE.BUFFER_FULL_EVENT);
        }
        bufferFullEventSet = notifyBufferFullEvent;
    }

    public boolean isTagReadEventSet() {
        return tagReadEventSet;
    }

    /**
     * What listeners receive for this event depends on attachTagDataWithReadEventSet; see
     * fireReadEvents.
     */
    public void setTagReadEvent(boolean notifyTagReadEvent) {
        if (true == notifyTagReadEvent) {
            enableEvent(RFID_EVENT_TYPE.TAG_READ_EVENT);
        } else {
            disableEvent(RFID_EVENT_TYPE.TAG_READ_EVENT);
        }
        tagReadEventSet = notifyTagReadEvent;
    }


    public boolean isHandheldEventSet() {
        return handheldEventSet;
    }

    /**
     * Handheld trigger events are delivered by the drain loop in dispatchEvent, so a single
     * wake-up can produce several listener notifications.
     */
    public void setHandheldEvent(boolean notifyHandheldEvent) {
        if (true == notifyHandheldEvent) {
            enableEvent(RFID_EVENT_TYPE.HANDHELD_TRIGGER_EVENT);
        } else {
            disableEvent(RFID_EVENT_TYPE.HANDHELD_TRIGGER_EVENT);
        }
        handheldEventSet = notifyHandheldEvent;
    }

    public boolean isReaderExceptionEventSet() {
        return readerExceptionEventSet;
    }

    public void setReaderExceptionEvent(boolean notifyReaderExceptionEvent) {
        if (true == notifyReaderExceptionEvent) {
            enableEvent(RFID_EVENT_TYPE.READER_EXCEPTION_EVENT);
        } else {
            disableEvent(RFID_EVENT_TYPE.READER_EXCEPTION_EVENT);
        }
        readerExceptionEventSet = notifyReaderExceptionEvent;
    }

    public ConnectionState getRfidConnectionState() {
        return connectionState;
    }

    /**
     * A later disconnection event handled by dispatchEvent can overwrite the value stored here.
     */
    public void setRfidConnectionState(ConnectionState rfidConnectionState) {
        this.connectionState = rfidConnectionState;
    }

    /**
     * Re-applies the mask for every entry in pendingEvents using the current readerHandle. It
     * returns true when the table is empty or every call succeeds, and false at the first failure,
     * leaving the remaining entries unapplied.
     */
    protected Boolean setRfidReConnectionStateEvents() {
        //traverse the pending events list
        //set the event mask
        Collection<PendingEvent> vals = pendingEvents.values();
        // Reads pendingEvents.values() without holding the lock that enableEvent and disableEvent
        // use when they change the table.
        for (PendingEvent curEvent : vals) {
            //If any of the events fail, return error
            if (RFIDResults.RFID_API_SUCCESS.getValue() != ApiBridge.setEventMask(readerHandle, curEvent.eventType, curEvent.handle)) {
                return false;
            }
        }

        return true;
    }

    public boolean isBufferFullWarningEventSet() {
        return bufferFullWarningEventSet;
    }

    public void setBufferFullWarningEvent(boolean notifyBufferFullWarningEvent) {
        if (true == notifyBufferFullWarningEvent) {
            enableEvent(RFID_EVENT_TYPE.BUFFER_FULL_WARNING_EVENT);
        } else {
            disableEvent(RFID_EVENT_TYPE.BUFFER_FULL_WARNING_EVENT);
        }
        bufferFullWarningEventSet = notifyBufferFullWarningEvent;
    }

    public boolean isInventoryStartEventSet() {
        return inventoryStartEventSet;
    }

    public void setInventoryStartEvent(boolean notifyInventoryStartEvent) {
        if (true == notifyInventoryStartEvent) {
            enableEvent(RFID_EVENT_TYPE.INVENTORY_START_EVENT);
        } else {
            disableEvent(RFID_EVENT_TYPE.INVENTORY_START_EVENT);
        }
        inventoryStartEventSet = notifyInventoryStartEvent;
    }

    public boolean isInventoryStopEventSet() {
        return inventoryStopEventSet;
    }

    public void setInventoryStopEvent(boolean notifyInventoryStopEvent) {
        if (true == notifyInventoryStopEvent) {
            enableEvent(RFID_EVENT_TYPE.INVENTORY_STOP_EVENT);
        } else {
            disableEvent(RFID_EVENT_TYPE.INVENTORY_STOP_EVENT);
        }
        inventoryStopEventSet = notifyInventoryStopEvent;
    }

    public boolean isTemperatureAlarmEventSet() {
        return temperatureAlarmEventSet;
    }

    public void setTemperatureAlarmEvent(boolean notifyTemperatureAlarmEvent) {
        if (true == notifyTemperatureAlarmEvent) {
            enableEvent(RFID_EVENT_TYPE.TEMPERATURE_ALARM_EVENT);
        } else {
            disableEvent(RFID_EVENT_TYPE.TEMPERATURE_ALARM_EVENT);
        }
        temperatureAlarmEventSet = notifyTemperatureAlarmEvent;
    }

    public boolean isReaderDisconnectEventSet() {
        return readerDisconnectEventSet;
    }

    /**
     * Enabling this event lets dispatchEvent update connectionState from the disconnection type
     * before listeners are notified.
     */
    public void setReaderDisconnectEvent(boolean notifyReaderDisconnectEvent) {
        if (true == notifyReaderDisconnectEvent) {
            enableEvent(RFID_EVENT_TYPE.DISCONNECTION_EVENT);
        } else {
            disableEvent(RFID_EVENT_TYPE.DISCONNECTION_EVENT);
        }
        readerDisconnectEventSet = notifyReaderDisconnectEvent;
    }

    public boolean isAttachTagDataWithReadEventSet() {
        return attachTagDataWithReadEventSet;
    }

    /**
     * Changes no mask and starts no thread. It only switches fireReadEvents between fetching tag
     * data for each read and sending a bare notification.
     */
    public void setAttachTagDataWithReadEvent(boolean attachTagDataWithReadEvent) {
        attachTagDataWithReadEventSet = attachTagDataWithReadEvent;
    }

    public boolean isOperationEndSummaryEvenSet(){
        return operationEndSummaryEventSet;
    }

    public void setOperationEndSummaryEvent(boolean notifyOperationEndSummary){
        if (true == notifyOperationEndSummary) {
            enableEvent(RFID_EVENT_TYPE.OPERATION_END_SUMMARY_EVENT);
        } else {
            disableEvent(RFID_EVENT_TYPE.OPERATION_END_SUMMARY_EVENT);
        }
        operationEndSummaryEventSet = notifyOperationEndSummary;
    }

    public boolean isBatchModeEventSet(){
        return batchModeEventSet;
    }

    public void setBatchModeEvent(boolean notifyBatchMode){
        if (true == notifyBatchMode) {
            enableEvent(RFID_EVENT_TYPE.BATCH_MODE_EVENT);
        } else {
            disableEvent(RFID_EVENT_TYPE.BATCH_MODE_EVENT);
        }
        batchModeEventSet = notifyBatchMode;
    }

    public boolean isPowerEventSet(){
        return powerEventSet;
    }

    public void setPowerEvent(boolean notifyPowerEvent){
        if (true == notifyPowerEvent) {
            enableEvent(RFID_EVENT_TYPE.POWER_EVENT);
        } else {
            disableEvent(RFID_EVENT_TYPE.POWER_EVENT);
        }
        powerEventSet = notifyPowerEvent;
    }

    public boolean isBatterySet(){
        return batteryEventSet;
    }

    public void setBatteryEvent(boolean notifyBatteryEvent){
        if (true == notifyBatteryEvent) {
            enableEvent(RFID_EVENT_TYPE.BATTERY_EVENT);
        } else {
            disableEvent(RFID_EVENT_TYPE.BATTERY_EVENT);
        }
        batteryEventSet = notifyBatteryEvent;
    }

    public String getHostName() {
        return hostName;
    }

    /**
     * Idempotent per type. Example: calling setTagReadEvent(true) twice sets the mask and adds the
     * entry on the first call, while the second finds the entry through hasPendingEvent and does
     * nothing. It returns true whatever the mask call returns.
     */
    boolean enableEvent(RFID_EVENT_TYPE eventType) {

        //event already subscribed?
        if (hasPendingEvent(eventType) == false) {

            // The handle is the type's own value, so at most one entry per type can exist, and the
            // key alone identifies the type.
            PendingEvent newEvent = new PendingEvent(eventType.getValue());
            if (RFIDResults.RFID_API_SUCCESS.getValue() ==
                    ApiBridge.setEventMask(readerHandle, eventType, newEvent.handle)) {

                newEvent.registered = true;
                newEvent.queued = false;
                newEvent.delivered = false;
                newEvent.eventType = eventType;
                Integer key = new Integer(newEvent.handle);
                // Guards the table update and the count together on the same monitor that
                // startThreads and stopThreads use.
                synchronized (this) {
                    pendingEvents.put(key, newEvent);
                    eventCount++;
                }
            }
            // Runs whether or not setEventMask succeeded, so the worker threads can be running
            // with no registered entries; when they are already alive, the call starts nothing
            // new.
            startThreads();
        }
        return true;
    }

    /**
     * Removes the subscription for one type. The mask is cleared through setEventMaskBoxed with
     * the entry's key when a registered entry exists, or with null when none exists. It returns
     * true in both cases.
     */
    boolean disableEvent(RFID_EVENT_TYPE eventType) {
        // getPendingEventHandle answers 0 when no entry of this type exists; the lookup below then
        // finds nothing.
        int eventHandle = getPendingEventHandle(eventType);
        Integer key = new Integer(eventHandle);
        // The extra hasPendingEvent check keeps the lookup from returning an entry under key 0
        // when no entry of this type exists.
        PendingEvent pendingEvent = hasPendingEvent(eventType) ? (PendingEvent) pendingEvents.get(key) : null;
        if ((null != pendingEvent) && (pendingEvent.registered == true)) {
            ApiBridge.setEventMaskBoxed(readerHandle, eventType, key);
            synchronized (this) {
                // The entry is reset before it is removed, so a reference to it still held in
                // pendingEventQueue no longer matches any table key.
                pendingEvent.reset();
                pendingEvents.remove(key);
                eventCount--;
            }
        } else {
            //Event was never subscribed; still pass the request on to the api.
            if (null == pendingEvent && eventType != null) {
                ApiBridge.setEventMaskBoxed(readerHandle, eventType, null);
            }
        }
        return true;
    }

    /**
     * Each thread is created only when its alive flag is false, so repeated calls from enableEvent
     * do not start duplicates. The monitor thread is started first so that handles are being
     * queued before the dispatcher begins taking them.
     */
    synchronized void startThreads() {
        stopRequested = false;

        //start the notifications thread first.
        //this one monitors all the events as and when
        //they are queued by the api, and queues them for dispatch.
        if (false == notifyThreadAlive) {
            notificationsThread = new NotificationsMonitorThread();
            notificationsThread.start();
            notifyThreadAlive = true;
        }

        //Second thread dispatches the queued events to the listeners.
        if (false == dispatchThreadAlive) {
            dispatchThread = new ReadDataAndFireEventThread();
            dispatchThread.start();
            dispatchThreadAlive = true;
        }
    }

    /**
     * Marks both threads as stopping, interrupts them, waits briefly for each to report its exit,
     * and then discards every pending entry. The threads are only waited on, not joined, so either
     * may still be running when this returns.
     */
    synchronized void stopThreads() {
        stopRequested = true;

        // Clearing notifyThreadAlive here, before the interrupts, makes dispatchEvent return
        // immediately and ends the attached-data loop in fireReadEvents at its next check.
        notifyThreadAlive = false;
        notifyThreadExited = false;
        dispatchThreadAlive = false;
        dispatchThreadExited = false;

        //interrupt each thread and wait briefly for it to exit.
        int numYieldCount = 10;
        if (dispatchThread != null) {
            dispatchThread.interrupt();
            while ((!dispatchThreadExited) && (numYieldCount-- > 0)) {
                try {
                    Thread.sleep(5);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }

        numYieldCount = 10;
        if (notificationsThread != null) {
            notificationsThread.interrupt();
            while ((!notifyThreadExited) && (numYieldCount-- > 0)) {
                try {
                    Thread.sleep(5);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }

        // Every entry is reset and removed, and eventCount is zeroed, but no ApiBridge call is
        // made here to clear the masks.
        if (pendingEvents != null) {
            Enumeration e = pendingEvents.keys();
            while (e.hasMoreElements()) {
                Integer key = (Integer) e.nextElement();
                PendingEvent curEvent = (PendingEvent) pendingEvents.get(key);
                curEvent.reset();
                pendingEvents.remove(key);
            }
        }

        eventCount = 0;
    }

    /**
     * Linear scan comparing enum constants by identity; a null type matches nothing, because every
     * table entry has its type set in enableEvent.
     */
    boolean hasPendingEvent(RFID_EVENT_TYPE eventType) {

        Enumeration e = pendingEvents.keys();

        while (e.hasMoreElements()) {
            Integer key = (Integer) e.nextElement();
            PendingEvent pendingEvent = (PendingEvent) pendingEvents.get(key);
            if (null != pendingEvent) {
                if (pendingEvent.eventType == eventType) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Same scan as hasPendingEvent, returning the entry's handle, which equals the type's value
     * for entries created by enableEvent.
     */
    int getPendingEventHandle(RFID_EVENT_TYPE eventType) {

        Enumeration e = pendingEvents.keys();

        while (e.hasMoreElements()) {
            Integer key = (Integer) e.nextElement();
            PendingEvent pendingEvent = (PendingEvent) pendingEvents.get(key);
            if (null != pendingEvent) {
                if (pendingEvent.eventType == eventType) {
                    return pendingEvent.handle;
                }
            }
        }
        //couldnt find handle
        return 0;
    }

    /**
     * A null listener is passed to ResultChecker as a parameter error instead of being added; any
     * other listener is appended and starts receiving events on the next dispatch.
     */
    public void addEventsListener(RfidEventsListener listener) throws InvalidUsageException, OperationFailureException {
        if (listener == null) {
            ResultChecker.throwIfFailed(readerHandle, "RfidEventsListener", RFIDResults.RFID_API_PARAM_ERROR, true);
        } else {
            listeners.add(listener);
        }
    }

    public void removeEventsListener(RfidEventsListener listener) throws InvalidUsageException, OperationFailureException {
        if (listener == null) {
            ResultChecker.throwIfFailed(readerHandle, "RfidEventsListener", RFIDResults.RFID_API_PARAM_ERROR, true);
        } else {
            // Vector.remove drops only the first occurrence, so a listener added twice stays
            // registered once after a single call.
            listeners.remove(listener);
        }
    }

    /**
     * Runs on the dispatch thread. It switches on the type's numeric value, pulls the event's data
     * from ApiBridge into a new StatusEventData, and hands it to fireStatusEvent. Several cases
     * drain in a loop: if subscribeEvent succeeds three times and then fails, listeners receive
     * three notifications and the case ends.
     */
    private void dispatchEvent(PendingEvent pendingEvent) {

        StatusEventData statusEventData = null;

        //Dispatch all read events and other events to all listeners
        RFID_EVENT_TYPE eventType = pendingEvent.eventType;

        //first check whether its allowed to receive notifications.
        if (false == notifyThreadAlive) {
            return;
        }

        RFIDResults response = RFIDResults.RFID_API_SUCCESS;

        // Any value without a case of its own, for example 13, reaches default and is dropped
        // without notifying anyone.
        switch (eventType.getValue()) {
            case 0: // GPI event
                // A fresh StatusEventData is built on each pass, so a listener keeping a reference
                // to an earlier one is not affected by later reads.
                while (true) {
                    RFID_EVENT_TYPE gpiEvent = RFID_EVENT_TYPE.GPI_EVENT;
                    statusEventData = new StatusEventData();
                    statusEventData.setStatusEventType(STATUS_EVENT_TYPE.GPI_EVENT);

                    response =
                            ApiBridge.subscribeEvent(
                                    readerHandle,
                                    gpiEvent,
                                    statusEventData.gpiEventData);
                    if (RFIDResults.RFID_API_SUCCESS != response) {
                        break;
                    }
                    fireStatusEvent(statusEventData);
                }
                break;
            // Tag reads do not build a StatusEventData; they go through the shared readEvents
            // object instead.
            case 1: // tag read event
                fireReadEvents();
                break;
            case 2: // buffer full warning event
                statusEventData = new StatusEventData();
                statusEventData.setStatusEventType(STATUS_EVENT_TYPE.BUFFER_FULL_WARNING_EVENT);

                fireStatusEvent(statusEventData);
                break;
            case 3: // antenna event
                while (true) {
                    RFID_EVENT_TYPE antennaEvent = RFID_EVENT_TYPE.ANTENNA_EVENT;
                    statusEventData = new StatusEventData();
                    statusEventData.setStatusEventType(STATUS_EVENT_TYPE.ANTENNA_EVENT);

                    response =
                            ApiBridge.subscribeEvent(
                                    readerHandle,
                                    antennaEvent,
                                    statusEventData.antennaEventData);
                    if (RFIDResults.RFID_API_SUCCESS != response) {
                        break;
                    }
                    fireStatusEvent(statusEventData);
                }
                break;
            case 4: // inventory start event
                statusEventData = new StatusEventData();
                statusEventData.setStatusEventType(STATUS_EVENT_TYPE.INVENTORY_START_EVENT);

                fireStatusEvent(statusEventData);
                break;
            case 5: // inventory stop event
                statusEventData = new StatusEventData();
                statusEventData.setStatusEventType(STATUS_EVENT_TYPE.INVENTORY_STOP_EVENT);

                fireStatusEvent(statusEventData);
                break;
            case 6: // access start event
                statusEventData = new StatusEventData();
                statusEventData.setStatusEventType(STATUS_EVENT_TYPE.ACCESS_START_EVENT);

                fireStatusEvent(statusEventData);
                break;
            case 7: // access stop event
                statusEventData = new StatusEventData();
                statusEventData.setStatusEventType(STATUS_EVENT_TYPE.ACCESS_STOP_EVENT);

                fireStatusEvent(statusEventData);
                break;
            case 8: // disconnection event

                RFID_EVENT_TYPE evtDisconInfo = RFID_EVENT_TYPE.DISCONNECTION_EVENT;
                statusEventData = new StatusEventData();
                statusEventData.setStatusEventType(STATUS_EVENT_TYPE.DISCONNECTION_EVENT);

                // Unlike the drain loops, this case calls subscribeEvent once and does not check
                // its result before reading the disconnection type.
                ApiBridge.subscribeEvent(
                        readerHandle,
                        evtDisconInfo,
                        statusEventData.DisconnectionEventData);
                DISCONNECTION_EVENT_TYPE evtType = statusEventData.DisconnectionEventData.getDisconnectionEvent();

                // Only these three types change connectionState; any other value leaves the
                // previous state in place.
                if (evtType == DISCONNECTION_EVENT_TYPE.CONNECTION_LOST) {
                    connectionState = ConnectionState.CONNECTION_LOST;
                }
                if (evtType == DISCONNECTION_EVENT_TYPE.READER_EXCEPTION) {
                    connectionState = ConnectionState.READER_EXCEPTION;
                }
                if (evtType == DISCONNECTION_EVENT_TYPE.READER_INITIATED_DISCONNECTION) {
                    connectionState = ConnectionState.READER_INITIATED_DISCONNECTION;
                }

                // The state is updated before listeners are called, so a listener that calls
                // getRfidConnectionState already sees the new value.
                fireStatusEvent(statusEventData);
                break;
            case 9: // buffer full event
                statusEventData = new StatusEventData();
                statusEventData.setStatusEventType(STATUS_EVENT_TYPE.BUFFER_FULL_EVENT);
                fireStatusEvent(statusEventData);
                break;
            case 10: // NXP EAS alarm event
                while (true) {
                    RFID_EVENT_TYPE nxpEasAlarmEvent = RFID_EVENT_TYPE.NXP_EAS_ALARM_EVENT;
                    statusEventData = new StatusEventData();
                    statusEventData.setStatusEventType(STATUS_EVENT_TYPE.NXP_EAS_ALARM_EVENT);

                    response =
                            ApiBridge.subscribeEvent(
                                    readerHandle,
                                    nxpEasAlarmEvent,
                                    statusEventData.nxpEasAlarmEventData);
                    if (RFIDResults.RFID_API_SUCCESS != response) {
                        break;
                    }
                    fireStatusEvent(statusEventData);
                }
                break;
            case 11: // reader exception event
                while (true) {
                    RFID_EVENT_TYPE readerExceptionEvent = RFID_EVENT_TYPE.READER_EXCEPTION_EVENT;
                    statusEventData = new StatusEventData();
                    statusEventData.setStatusEventType(STATUS_EVENT_TYPE.READER_EXCEPTION_EVENT);

                    response =
                            ApiBridge.subscribeEvent(
                                    readerHandle,
                                    readerExceptionEvent,
                                    statusEventData.ReaderExceptionEventData);
                    if (RFIDResults.RFID_API_SUCCESS != response) {
                        break;
                    }
                    fireStatusEvent(statusEventData);
                }
                break;
            case 12: // handheld trigger event
                
                while (true) {
                    RFID_EVENT_TYPE handheldTrigger = RFID_EVENT_TYPE.HANDHELD_TRIGGER_EVENT;
                    statusEventData = new StatusEventData();
                    statusEventData.setStatusEventType(STATUS_EVENT_TYPE.HANDHELD_TRIGGER_EVENT);

                    response =
                            ApiBridge.subscribeEvent(
                                    readerHandle,
                                    handheldTrigger,
                                    statusEventData.HandheldTriggerEventData);
                    if (RFIDResults.RFID_API_SUCCESS != response) {
                        break;
                    }
                    fireStatusEvent(statusEventData);
                }
                break;
            // The same drain pattern as the GPI case, filling TemperatureAlarmData on each
            // successful pass.
            case 14: // temperature alarm event
                while(true) {
                    RFID_EVENT_TYPE temperatureAlarmEvent= RFID_EVENT_TYPE.TEMPERATURE_ALARM_EVENT;
                    statusEventData = new StatusEventData();
                    statusEventData.setStatusEventType(STATUS_EVENT_TYPE.TEMPERATURE_ALARM_EVENT);

                    response =
                            ApiBridge.subscribeEvent(
                                    readerHandle,
                                    temperatureAlarmEvent,
                                    statusEventData.TemperatureAlarmData);
                    if (RFIDResults.RFID_API_SUCCESS != response)
                        break;
                    fireStatusEvent(statusEventData);
                }
                break;
            case 15: // operation end summary event
                while(true) {
                    RFID_EVENT_TYPE operationEndSummaryEvent= RFID_EVENT_TYPE.OPERATION_END_SUMMARY_EVENT;
                    statusEventData = new StatusEventData();
                    statusEventData.setStatusEventType(STATUS_EVENT_TYPE.OPERATION_END_SUMMARY_EVENT);

                    response =
                            ApiBridge.subscribeEvent(
                                    readerHandle,
                                    operationEndSummaryEvent,
                                    statusEventData.OperationEndSummaryData);
                    if (RFIDResults.RFID_API_SUCCESS != response)
                        break;
                    fireStatusEvent(statusEventData);
                }
                break;
            case 16: // batch mode event
                while(true) {
                    RFID_EVENT_TYPE batchModeEvent= RFID_EVENT_TYPE.BATCH_MODE_EVENT;
                    statusEventData = new StatusEventData();
                    statusEventData.setStatusEventType(STATUS_EVENT_TYPE.BATCH_MODE_EVENT);

                    response =
                            ApiBridge.subscribeEvent(
                                    readerHandle,
                                    batchModeEvent,
                                    statusEventData.BatchModeEventData);
                    if (RFIDResults.RFID_API_SUCCESS != response)
                        break;
                    fireStatusEvent(statusEventData);
                }
                break;
            case 17: // power event
                while(true) {
                    RFID_EVENT_TYPE powerSaveEvent = RFID_EVENT_TYPE.POWER_EVENT;
                    statusEventData = new StatusEventData();
                    statusEventData.setStatusEventType(STATUS_EVENT_TYPE.POWER_EVENT);

                    response = ApiBridge.subscribeEvent(readerHandle, powerSaveEvent, statusEventData.PowerData);
                    if (RFIDResults.RFID_API_SUCCESS != response)
                        break;
                    fireStatusEvent(statusEventData);
                }
                break;
            case 18: // battery event
                while(true) {
                    RFID_EVENT_TYPE batteryEvent = RFID_EVENT_TYPE.BATTERY_EVENT;
                    statusEventData = new StatusEventData();
                    statusEventData.setStatusEventType(STATUS_EVENT_TYPE.BATTERY_EVENT);

                    response = ApiBridge.subscribeEvent(readerHandle, batteryEvent, statusEventData.BatteryData);
                    if (RFIDResults.RFID_API_SUCCESS != response)
                        break;
                    fireStatusEvent(statusEventData);
                }
                break;
            default:
                //Other events are not handled.
                break;
        }
    }

    /**
     * In attached-data mode it fetches tag data in a loop and notifies every listener once per
     * read until updateTag fails, a throttle sleep is interrupted, or notifyThreadAlive turns
     * false. Otherwise it sends one notification with null data.
     */
    private void fireReadEvents() {
        RFIDResults response;
        ReadEventData readData = null;

        if (true == attachTagDataWithReadEventSet) {
            int eventOverflowLimit = 0;
            // With no listeners, no updateTag call is made, so the pending tag data is left for a
            // later read event.
            if (0 == listeners.size()) {
                //There are no listeners, there is no point firing the events!
                return;
            }

            while (true) {
                // A new ReadEventData, and so a new TagData, is created for each read; listeners
                // are not handed a reused buffer.
                readData = new ReadEventData();

                //fetch the actual data that caused the read event!
                response = ApiBridge.updateTag(readerHandle, readData.tagData, reader.getValue(), readFlag);
                if (RFIDResults.RFID_API_SUCCESS != response) {
                    return;
                }

                readEvents.setReadEventData(readData);

                for (int index = 0; index < listeners.size(); index++) {
                    RfidEventsListener curListener = (RfidEventsListener) listeners.get(index);
                    curListener.eventReadNotify(readEvents);
                }

                // The post-increment compares before adding and is evaluated only when
                // throttleReads is true. Starting from 0, the test succeeds on the 11th read, when
                // the counter holds 10, so the thread sleeps 10 ms after every 11 reads and then
                // restarts the count at 0.
                if (throttleReads && (10 == (eventOverflowLimit++))) {
                    //pause briefly after every batch of reads.
                    try {
                        Thread.sleep(10);
                        eventOverflowLimit = 0;
                    } catch (InterruptedException e) {
                        return;
                    }
                }

                // This check lets stopThreads end a long run of reads within one iteration,
                // because it clears the flag before interrupting.
                if (false == notifyThreadAlive) {
                    break;
                }
            }
        } else {
            // Listeners in this mode get notice that a read happened, with null read data; they
            // must fetch the tags themselves.
            readEvents.setReadEventData(null);
            for (int index = 0; index < listeners.size(); index++) {
                RfidEventsListener curListener = (RfidEventsListener) listeners.get(index);
                curListener.eventReadNotify(readEvents);
            }
        }
    }

    /**
     * Stores the data on the shared statusEvents object and then calls each listener in list order
     * on this thread, so a slow listener delays every later event.
     */
    private void fireStatusEvent(StatusEventData statusEventData) {
        statusEvents.setStatusEventData(statusEventData);

        for (int index = 0; index < listeners.size(); index++) {
            RfidEventsListener curListener = (RfidEventsListener) listeners.get(index);
            curListener.eventStatusNotify(statusEvents);
        }
    }

    /**
     * Converts api handles into queued work. Handles with no matching table entry, such as those
     * of a type disabled after the api reported it, are dropped.
     */
    class NotificationsMonitorThread extends Thread {
        @Override
        public void run() {

            int eventHandle;

            // Exits on stopRequested, on an interrupt, on InterruptedException or once a newer
            // monitor has taken its place; any other exception is printed and the loop keeps
            // waiting.
            while ((false == stopRequested) && (false == isInterrupted()) && (notificationsThread == this)) {
                try {
                    // The returned number is used as a table key, so it must match the handle that
                    // enableEvent registered.
                    eventHandle = ApiBridge.waitForResponse();
                    Integer key = new Integer(eventHandle);
                    // This read is not synchronized with enableEvent or disableEvent; an entry
                    // removed just before the lookup yields null and is skipped.
                    PendingEvent curEvent = (PendingEvent) pendingEvents.get(key);
                    if (curEvent != null) {

                        // Coalescing: if the same type fires twice before the dispatcher takes it,
                        // it is queued once. The drain loops in dispatchEvent then pick up all
                        // available data for that type in one pass.
                        if (false == pendingEventQueue.contains(curEvent)) {
                            //add this into the queue.
                            pendingEventQueue.put(curEvent);
                        }
                    }
                } catch (InterruptedException e) {
                    Log.d("RFIDAPI3", " NotificationsMonitorThread: InterruptedException" + this);
                    break;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Set on every exit path of the current monitor, so the wait in stopThreads sees it;
            // clearing alive also stops dispatchEvent from delivering. A monitor replaced by a
            // newer one leaves the newer one's flags alone.
            if (notificationsThread == this) {
                notifyThreadAlive = false;
                notifyThreadExited = true;
            }
            Log.d("RFIDAPI3", " NotificationsMonitorThread: Exited" + this);
        }
    }

    /**
     * Consumer side: it blocks in take until an entry arrives and dispatches the entries one at a
     * time, so listener callbacks never run concurrently with each other.
     */
    class ReadDataAndFireEventThread extends Thread {
        @Override
        public void run() {

            // An interrupt from stopThreads either fails this test or makes take throw, and both
            // routes end the loop.
            while ((false == stopRequested) && (false == isInterrupted())) {

                try {
                    PendingEvent curEventData = pendingEventQueue.take();
                    dispatchEvent(curEventData);
                } catch (InterruptedException e) {
                    Log.d("RFIDAPI3", " ReadDataAndFireEventThread: InterruptedException" + this);
                    break;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // These flags are what the polling loop in stopThreads waits for, and clearing alive
            // lets the next startThreads create a new dispatcher.
            dispatchThreadAlive = false;
            dispatchThreadExited = true;
            Log.d("RFIDAPI3", " ReadDataAndFireEventThread: Exited" + this);
        }
    }

    /**
     * Wrapper handed to readEvents for each read; its TagData is filled in by ApiBridge.updateTag.
     */
    public class ReadEventData {
        public TagData tagData;

        ReadEventData() {
            tagData = new TagData();
        }
    }

    /**
     * Fetches status data on demand instead of through a listener. Only BATCH_MODE_EVENT is looked
     * up: it returns null if subscribeEvent fails, and any other type gets back an empty
     * StatusEventData whose status type is null.
     */
    public StatusEventData GetStatusEventData(RFID_EVENT_TYPE iEvent) {

        RFIDResults response = RFIDResults.RFID_API_SUCCESS;
        StatusEventData statusEventData = new StatusEventData();

        if (iEvent == RFID_EVENT_TYPE.BATCH_MODE_EVENT) {
            statusEventData.setStatusEventType(STATUS_EVENT_TYPE.BATCH_MODE_EVENT);
            response = ApiBridge.subscribeEvent(
                    readerHandle,
                    iEvent,
                    statusEventData.BatchModeEventData);
            if (RFIDResults.RFID_API_SUCCESS != response) {
                return null;
            }
        }

        return statusEventData;
    }

    /**
     * Holds one data object per status type, all created up front so that ApiBridge.subscribeEvent
     * can fill whichever one matches the event. Only the part named by statusEventType carries
     * data for a given event.
     */
    public class StatusEventData {
        private STATUS_EVENT_TYPE statusEventType;
        private GpiEventData gpiEventData;
        public BufferFullWarningEventData BufferFullWarningEventData;
        private AntennaEventData antennaEventData;
        public InventoryStartEventData InventoryStartEventData;
        public InventoryStopEventData InventoryStopEventData;
        private AccessStartEventData accessStartEventData;
        private AccessStopEventData accessStopEventData;
        public DisconnectionEventData DisconnectionEventData;
        public ReaderExceptionEventData ReaderExceptionEventData;
        private NxpEasAlarmEventData nxpEasAlarmEventData;
        public HandheldTriggerEventData HandheldTriggerEventData;
        public TemperatureAlarmData TemperatureAlarmData;
        public OperationEndSummaryData OperationEndSummaryData;
        public BatchModeEventData BatchModeEventData;
        public PowerData PowerData;
        public BatteryData BatteryData;

        StatusEventData() {
            gpiEventData = new GpiEventData();
            BufferFullWarningEventData = new BufferFullWarningEventData();
            antennaEventData = new AntennaEventData();
            InventoryStartEventData = new InventoryStartEventData();
            InventoryStopEventData = new InventoryStopEventData();
            accessStartEventData = new AccessStartEventData();
            accessStopEventData = new AccessStopEventData();
            DisconnectionEventData = new DisconnectionEventData();
            nxpEasAlarmEventData = new NxpEasAlarmEventData();
            ReaderExceptionEventData = new ReaderExceptionEventData();
            HandheldTriggerEventData = new HandheldTriggerEventData();
            TemperatureAlarmData =new TemperatureAlarmData();
            OperationEndSummaryData = new OperationEndSummaryData();
            BatchModeEventData = new BatchModeEventData();
            PowerData = new PowerData();
            BatteryData = new BatteryData();
        }

        public STATUS_EVENT_TYPE getStatusEventType() {
            return statusEventType;
        }

        public void setStatusEventType(STATUS_EVENT_TYPE m_StatusEventType) {
            statusEventType = m_StatusEventType;
        }
    }

    /**
     * Filled in through setHandheldEvent2; getHandheldEvent returns null until that has been
     * called.
     */
    public class HandheldTriggerEventData {
        HANDHELD_TRIGGER_EVENT_TYPE handheldEvent;

        HandheldTriggerEventData() {}

        void setHandheldEvent2(HANDHELD_TRIGGER_EVENT_TYPE hhevent) {
            handheldEvent = hhevent;
        }

        public HANDHELD_TRIGGER_EVENT_TYPE getHandheldEvent() {
            return handheldEvent;
        }
    }

    /**
     * Both getters read through exceptionData, so setExceptionData must be called first; until
     * then the field is null and either getter throws NullPointerException.
     */
    public class ReaderExceptionEventData {
        ReaderExceptionEvent exceptionData;

        ReaderExceptionEventData() {}

        public String getReaderExceptionEventInfo() {
            return exceptionData.info;
        }

        public READER_EXCEPTION_EVENT_TYPE getReaderExceptionEventType() {
            return exceptionData.exceptionType;
        }

        /**
         * Keeps a reference to data itself; the getters read through it.
         */
        void setExceptionData(ReaderExceptionEvent data) {
            exceptionData = data;
        }
    }

    /**
     * These marker types carry no fields; for these events the status type alone tells listeners
     * what happened.
     */
    public class BufferFullWarningEventData {
        BufferFullWarningEventData() {}
    }

    public class InventoryStartEventData {
        InventoryStartEventData() {}
    }

    public class InventoryStopEventData {
        InventoryStopEventData() {}
    }

    /**
     * Package-private with package-private fields; the values reach code in this package through
     * set, and listeners have no getter here.
     */
    class GpiEventData {
        int gpiPort;
        boolean gpiState;

        void set(int gpiPortValue, boolean gpiStateValue) {
            gpiPort = gpiPortValue;
            gpiState = gpiStateValue;
        }
    }

    class AntennaEventData {
        int antennaPort;
        com.zebra.rfid.api3.AntennaState antennaState;

        void set(int antennaPortValue, com.zebra.rfid.api3.AntennaState antennaStateValue) {
            antennaPort = antennaPortValue;
            antennaState = antennaStateValue;
        }
    }

    private class AccessStartEventData {
        AccessStartEventData() {}
    }

    private class AccessStopEventData {
        AccessStopEventData() {}
    }

    /**
     * getDisconnectionEvent dereferences disconnectionInfo, so setDisconnectionInfo must have been
     * called first or the getter throws NullPointerException.
     */
    public class DisconnectionEventData {
        DisconnectionEvent disconnectionInfo;

        DisconnectionEventData() {}

        /**
         * dispatchEvent relies on this value to choose the new connectionState.
         */
        public DISCONNECTION_EVENT_TYPE getDisconnectionEvent() {
            return disconnectionInfo.eventType;
        }

        void setDisconnectionInfo(DisconnectionEvent data) {
            disconnectionInfo = data;
        }
    }

    /**
     * Filled through set; like the GPI and antenna data, it has no public getter in this class.
     */
    class NxpEasAlarmEventData {
        String tagId;
        short alarmStatus;

        void set(String tag, short alarmStatusValue) {
            tagId = tag;
            alarmStatus = alarmStatusValue;
        }
    }

    /**
     * The two set overloads fill separate fields, so an alarm filled through one leaves the
     * other's fields at their defaults: null for references and 0 for numbers.
     */
    public class TemperatureAlarmData{
        TEMPERATURE_SOURCE temperatureSource;
        ALARM_LEVEL alarmLevel;
        short currentTemperature;
        String cause;
        int ambientTemp;
        int paTemp;

        TemperatureAlarmData() {}

        void set(TEMPERATURE_SOURCE temperatureSource, ALARM_LEVEL alarmLevel, short currentTemperature) {
            this.temperatureSource = temperatureSource;
            this.alarmLevel = alarmLevel;
            this.currentTemperature = currentTemperature;
        }

        void set(String cause, int ambTemp, int paTemp) {
            this.cause = cause;
            this.ambientTemp = ambTemp;
            this.paTemp = paTemp;
        }

        public TEMPERATURE_SOURCE getTemperatureSource(){
            return this.temperatureSource;
        }

        public ALARM_LEVEL getAlarmLevel(){
            return this.alarmLevel;
        }

        /**
         * The stored value is a short and is widened to int, so its range stays that of a short.
         */
        public int getCurrentTemperature(){
            return this.currentTemperature;
        }

        public String getCause(){
            return this.cause;
        }

        public  int getAmbientTemp(){
            return this.ambientTemp;
        }

        public int getPATemp() {
            return this.paTemp;
        }
    }

    /**
     * All three values are written together by set; they stay 0 until set is called.
     */
    public class OperationEndSummaryData{
        long totalTimeuS;
        int totalTags;
        int totalRounds;

        OperationEndSummaryData() {}

        void set(long totalTimeuS, int totalTags, int totalRounds){
            this.totalTimeuS = totalTimeuS;
            this.totalTags = totalTags;
            this.totalRounds = totalRounds;
        }

        public long getTotalTimeuS(){
            return this.totalTimeuS;
        }

        public int getTotalTags() {
            return this.totalTags;
        }

        public int getTotalRounds(){
            return this.totalRounds;
        }
    }

    /**
     * repeatTrigger starts as false, but set stores whatever Boolean is passed, including null,
     * which get_RepeatTrigger then returns as it is.
     */
    public class BatchModeEventData{
        BATCH_MODE batchMode;
        Boolean repeatTrigger = false;

        BatchModeEventData() {}

        void set(BATCH_MODE batchMode, Boolean repeatTrigger){
            this.batchMode = batchMode;
            this.repeatTrigger = repeatTrigger;
        }

        public BATCH_MODE get_BatchMode(){
            return this.batchMode;
        }

        public Boolean get_RepeatTrigger(){
            return this.repeatTrigger;
        }
    }

    /**
     * The four values are written together by set; cause is null and the floats are 0 until then.
     */
    public class PowerData{
        String cause;
        float voltage;
        float current;
        float power;

        PowerData() {}

        void set(String cause, float voltage, float current, float power) {
            this.cause = cause;
            this.voltage = voltage;
            this.current = current;
            this.power = power;
        }

        public String getCause(){
            return this.cause;
        }

        public float getVoltage(){
            return this.voltage;
        }

        public float getCurrent(){
            return this.current;
        }

        public float getPower(){
            return this.power;
        }
    }

    /**
     * Filled by ApiBridge through set during the battery drain loop in dispatchEvent; the getters
     * return null, 0 and false until set is called.
     */
    public class BatteryData{
        String cause;
        int level;
        boolean charging;

        BatteryData() {}

        void set(String cause, int level, boolean charging) {
            this.cause = cause;
            this.level = level;
            this.charging = charging;
        }

        public String getCause(){
            return this.cause;
        }

        public int getLevel(){
            return this.level;
        }

        public boolean getCharging(){
            return this.charging;
        }
    }
}
