/*
 * Bridges native reader event notifications to Java listeners: each setter registers or
 * unregisters one RFID_EVENT_TYPE with API3Wrapper and records the native event handle in
 * m_RegisteredEvents. The first registration of a type also calls startEventThreads. That method
 * starts two threads: NotificationsMonitorThread blocks on WaitForEventNotification, maps the
 * returned handle to its EventInfo and queues it, and ReadDataAndFireEventThread takes from that
 * queue and calls processReceivedEvents. processReceivedEvents fetches the event's data from the
 * native layer and hands it to RfidEventsListener or WifiScanDataEventsListener callbacks on the
 * worker thread. init must run before any setter because it creates the registry, the queue and
 * the shared event objects, and dispose ends both threads and empties the registry through
 * stopEventThreads.
 */
package com.zebra.rfid.api3;

import java.util.Collection;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.Semaphore;
import java.util.logging.Level;

/**
 * One instance serves one reader handle. The m_bNotify flags mirror the last setter call for each
 * type, while m_RegisteredEvents holds only the registrations the native layer accepted.
 */
public class Events {
    /**
     * Native reader handle passed as the first argument of every API3Wrapper call here;
     * setReaderHandle changes it, and setRfidReConnectionStateEvents re-registers the stored
     * entries against whatever value it holds then.
     */
    int m_hReaderHandle;
    String m_sHostName;
    /**
     * Starts at CONNECTION_IDLE. processReceivedEvents moves it to a lost, exception or
     * reader-initiated state on disconnection events, and dispose returns it to idle.
     */
    RfidConnectionState m_RfidConnectionState;

    /**
     * Current thread instances. startEventThreads replaces them when their running flags are
     * false, and the monitor thread compares itself with its field to learn whether it is still
     * the current one.
     */
    NotificationsMonitorThread m_NotificationsMonitorThread;
    ReadDataAndFireEventThread m_ReadDataAndFireEventThread;

    /**
     * Passed to GetReadTag with every tag fetch in notifyReadEvent.
     */
    boolean m_IsUTCClockSupported;

    TAG_DATA m_tagDataStruct;

    /**
     * Single shared wrappers handed to listeners. Their data is replaced before each callback, so
     * a listener must read what it needs before returning.
     */
    RfidReadEvents m_rfidReadEvents;
    RfidStatusEvents m_rfidStatusEvents;
    RfidWifiScanEvents m_rfidWifiScanEvents;

    /**
     * Supplies the native tag-data handle that notifyReadEvent passes to GetReadTag; set by init.
     */
    NativeLibParams m_nativeLibParams;


    /**
     * RfidEventsListener instances, called in insertion order for both read and status
     * notifications from the worker thread.
     */
    private Vector m_eventlisteners;
    private Vector m_WifiScanDataEventListeners;
    /**
     * Set by startEventThreads and cleared by stopEventThreads or by the thread itself. The
     * monitor flag also gates processReceivedEvents and ends the do-while loops in the notify
     * methods.
     */
    private boolean m_bNotificationsMonitorThread_Running;
    private boolean m_bReadDataAndFireEventThread_Running;
    private boolean m_bNotifyHandheldEvent;
    private boolean m_bNotifyGPIEvent;
    private boolean m_bNotifyBufferFullWarningEvent;
    private boolean m_bNotifyBufferFullEvent;
    private boolean m_bNotifyAntennaEvent;
    private boolean m_bNotifyInventoryStartEvent;
    private boolean m_bNotifyInventoryStopEvent;
    private boolean m_bNotifyAccessStartEvent;
    private boolean m_bNotifyAccessStopEvent;
    private boolean m_bNotifyReaderDisconnectEvent;
    private boolean m_bNotifyReaderExceptionEvent;
    private boolean m_bNotifyEASAlarmEvent;
    private boolean m_bAttachTagDataWithReadEvent;
    private boolean m_bNotifyTagReadEvent;
    private boolean m_bNotifyThermalAlarmEvent;
    private boolean m_bNotifyOperationEndSummaryEvent;
    private boolean m_bNotifyBatchModeEvent;
    private boolean m_bNotifyPowerEvent;
    private boolean m_bNotifyBatteryEvent;
    private boolean m_bNotifyWPAEvent;
    private boolean m_bNotifyScanDataEvent;
    /**
     * Count of entries in m_RegisteredEvents. It changes together with the map under
     * synchronized(this) and is reset to 0 by stopEventThreads.
     */
    private int     m_nEventHandlersAdded;
    /**
     * Unbounded hand-off queue from the monitor thread to the worker thread, so put does not wait
     * for the consumer.
     */
    private BlockingQueue<IEvents.EventInfo> m_ReceivedEvents;
    /**
     * Maps the Integer native event handle to its EventInfo. The monitor thread looks each signal
     * up here, so a type is delivered only while its entry is present.
     */
    private Hashtable m_RegisteredEvents;
    /**
     * Set by stopEventThreads and cleared by startEventThreads; both thread loops check it before
     * each wait.
     */
    private boolean m_bAbortThreads;
    /**
     * True only when java.vm.vendor equals NSIcom. Only then do the read and Wi-Fi scan loops
     * pause between batches.
     */
    private boolean m_isRunsOnNSIJvm;
    /**
     * Each thread sets its flag as its last step. stopEventThreads clears the flags and then polls
     * them to learn that the thread has ended.
     */
    private boolean m_bReadDataAndFireEventThread_Exited;
    private boolean m_bNotificationsMonitorThread_Exited;
    public Actions  m_Actions;
    private boolean m_bNotifyInfoEvent;
    private boolean m_bNotifyCradleEvent;

    private boolean m_firmwareUpdateEvent;

    private boolean m_heartbeatEvent;

    public static final IRFIDLogger LOGGER = IRFIDLogger.getLogger("RFIDAPI3");

    /**
     * Outer instance needed to create IEvents inner classes. Every EventInfo, StatusEventData,
     * ReadEventData and WifiScanEventData here is built with iEvents.new.
     */
    public IEvents iEvents = new IEvents();

    /**
     * Leaves m_Actions null. processReceivedEvents dereferences m_Actions.MultiTagLocate for
     * tag-read signals, so this form suits only use without tag-read events.
     */
    Events() {
        m_RfidConnectionState=RfidConnectionState.CONNECTION_IDLE;
    }
    /**
     * actionsObj must be non-null, since its MultiTagLocate is linked back to this object and
     * consulted before each tag-read notification.
     */
    Events(Actions actionsObj) {

        m_RfidConnectionState=RfidConnectionState.CONNECTION_IDLE;
        m_Actions = actionsObj;
        m_Actions.MultiTagLocate.setEventsObj(this);
    }

    /**
     * Must run before any setter, listener or thread call, because it creates the registry, the
     * queue, the listener vectors and the shared event wrappers. Calling it again swaps in an
     * empty registry and queue and makes no native deregister calls.
     */
    void init(NativeLibParams nativeLibParams) {
        m_nativeLibParams = nativeLibParams;
        m_bReadDataAndFireEventThread_Running = false;
        m_bReadDataAndFireEventThread_Exited = false;
        m_bNotificationsMonitorThread_Running = false;
        m_bNotificationsMonitorThread_Exited = false;
        m_bAbortThreads = false;
        m_RegisteredEvents = new Hashtable<Integer,IEvents.EventInfo>();
        m_ReceivedEvents = new LinkedBlockingQueue<IEvents.EventInfo>();
        m_nEventHandlersAdded = 0;
        // One chained assignment clears the listed notify flags. The native registrations are not
        // touched here.
        m_bNotifyGPIEvent =
        m_bNotifyBufferFullWarningEvent =
        m_bNotifyAntennaEvent =
        m_bNotifyInventoryStartEvent =
        m_bNotifyInventoryStopEvent =
        m_bNotifyAccessStartEvent =
        m_bNotifyAccessStopEvent =
        m_bNotifyReaderDisconnectEvent =
        m_bNotifyHandheldEvent =
        m_bNotifyReaderExceptionEvent =
        m_bNotifyBufferFullEvent =
        m_bNotifyEASAlarmEvent =
        m_bAttachTagDataWithReadEvent =
        m_bNotifyThermalAlarmEvent =
        m_bNotifyOperationEndSummaryEvent =
        m_bNotifyBatchModeEvent =
        m_bNotifyPowerEvent =
        m_bNotifyBatteryEvent =
        m_bNotifyWPAEvent =
        m_bNotifyScanDataEvent =
        m_bNotifyInfoEvent=
        m_bNotifyCradleEvent=
         false;

        m_rfidReadEvents = new RfidReadEvents(this);
        m_rfidStatusEvents = new RfidStatusEvents(this);
        m_rfidWifiScanEvents = new RfidWifiScanEvents(this);
        m_eventlisteners = new Vector();
        m_WifiScanDataEventListeners = new Vector();

        // java.vm.vendor is compared exactly and case-sensitively; compareTo returns 0 only for an
        // equal string.
        if (System.getProperty("java.vm.vendor").compareTo("NSIcom")==0) {
            m_isRunsOnNSIJvm = true;
        }else {
            m_isRunsOnNSIJvm = false;
        }
    }

    /**
     * Stopping the threads also disposes and removes every registry entry. The method itself makes
     * no deregister call to the native layer.
     */
    void dispose() {
        stopEventThreads();
        m_RfidConnectionState=RfidConnectionState.CONNECTION_IDLE;
    }

    public boolean isBufferFullEventSet() {
        return m_bNotifyBufferFullEvent;
    }

    /**
     * Shared pattern of the event setters: register or unregister first, then store the flag. Both
     * helpers always return true, so the flag records the request and not native success.
     * m_RegisteredEvents holds the actual outcome.
     */
    public void setBufferFullEvent(boolean notifyBufferFullEvent) {
        if(true == notifyBufferFullEvent){
            registerForNotification(RFID_EVENT_TYPE.BUFFER_FULL_EVENT);
        }
        else{
            unRegisterForNotification(RFID_EVENT_TYPE.BUFFER_FULL_EVENT);
        }
        m_bNotifyBufferFullEvent = notifyBufferFullEvent;
    }

    public boolean isTagReadEventSet() {
        return m_bNotifyTagReadEvent;
    }

    /**
     * Registering TAG_READ_EVENT makes tag-read signals flow. What listeners then receive depends
     * on setAttachTagDataWithReadEvent; see notifyReadEvent.
     */
    public void setTagReadEvent(boolean notifyTagReadEvent) {
        if(true == notifyTagReadEvent){
            registerForNotification(RFID_EVENT_TYPE.TAG_READ_EVENT);
        }
        else {
            unRegisterForNotification(RFID_EVENT_TYPE.TAG_READ_EVENT);
        }
        m_bNotifyTagReadEvent = notifyTagReadEvent;
    }

    private boolean isEASAlarmEventSet() {
        return m_bNotifyEASAlarmEvent;
    }

    private void setEASAlarmEvent(boolean notifyEASAlarmEvent) {
        if(true == notifyEASAlarmEvent){
            registerForNotification(RFID_EVENT_TYPE.NXP_EAS_ALARM_EVENT);
        }
        else {
            unRegisterForNotification(RFID_EVENT_TYPE.NXP_EAS_ALARM_EVENT);
        }
        m_bNotifyEASAlarmEvent = notifyEASAlarmEvent;
    }


    public boolean isInfoEventSet() {
        return m_bNotifyInfoEvent;
    }

    public void setInfoEvent(boolean notifyInfoEvent) {
        if(true == notifyInfoEvent){
            registerForNotification(RFID_EVENT_TYPE.INFO_EVENT);
        }
        else {
            unRegisterForNotification(RFID_EVENT_TYPE.INFO_EVENT);
        }
        m_bNotifyInfoEvent = notifyInfoEvent;
    }

    public boolean isHandheldEventSet() {
        return m_bNotifyHandheldEvent;
    }

    public void setHandheldEvent(boolean notifyHandheldEvent) {
        if(true == notifyHandheldEvent){
            registerForNotification(RFID_EVENT_TYPE.HANDHELD_TRIGGER_EVENT);
        }
        else {
            unRegisterForNotification(RFID_EVENT_TYPE.HANDHELD_TRIGGER_EVENT);
        }
        m_bNotifyHandheldEvent = notifyHandheldEvent;
    }

    public boolean isReaderExceptionEventSet() {
        return m_bNotifyReaderExceptionEvent;
    }

    public void setReaderExceptionEvent(boolean notifyReaderExceptionEvent) {
        if(true == notifyReaderExceptionEvent){
            registerForNotification(RFID_EVENT_TYPE.READER_EXCEPTION_EVENT);
        }
        else {
            unRegisterForNotification(RFID_EVENT_TYPE.READER_EXCEPTION_EVENT);
        }
        m_bNotifyReaderExceptionEvent = notifyReaderExceptionEvent;
    }

    public RfidConnectionState getRfidConnectionState() { return m_RfidConnectionState; }

    public void setRfidConnectionState(RfidConnectionState rfidConnectionState) { this.m_RfidConnectionState = rfidConnectionState; }

    /**
     * Re-sends every registry entry to RegisterEventNotification with its stored type and handle,
     * using the current m_hReaderHandle. It stops at the first failure and returns false, leaving
     * later entries unsent. An empty registry returns true, and no entries are added or removed.
     */
    protected Boolean setRfidReConnectionStateEvents(){
        Collection<IEvents.EventInfo> registeredEvents = m_RegisteredEvents.values();
        for (IEvents.EventInfo eventInfo : registeredEvents) {
            if(RFIDResults.RFID_API_SUCCESS.getValue() !=
                    API3Wrapper.RegisterEventNotification(m_hReaderHandle, eventInfo.m_eEventType, eventInfo.m_hEventHandle)) {
                return false;
            }
        }
        return true;
    }


    private boolean isAccessStartEventSet() {
        return m_bNotifyAccessStartEvent;
    }

    private void setAccessStartEvent(boolean notifyAccessStartEvent) {
        if(true == notifyAccessStartEvent){
            registerForNotification(RFID_EVENT_TYPE.ACCESS_START_EVENT);
        }
        else {
            unRegisterForNotification(RFID_EVENT_TYPE.ACCESS_START_EVENT);
        }
        m_bNotifyAccessStartEvent = notifyAccessStartEvent;
    }


    private boolean isAccessStopEventSet() {
        return m_bNotifyAccessStopEvent;
    }

    private void setAccessStopEvent(boolean notifyAccessStopEvent) {
        if(true == notifyAccessStopEvent){
            registerForNotification(RFID_EVENT_TYPE.ACCESS_STOP_EVENT);
        }
        else {
            unRegisterForNotification(RFID_EVENT_TYPE.ACCESS_STOP_EVENT);
        }
        m_bNotifyAccessStopEvent = notifyAccessStopEvent;
    }

    public boolean isAntennaEventSet() {
        return m_bNotifyAntennaEvent;
    }

    public void setAntennaEvent(boolean notifyAntennaEvent) {
        if(true == notifyAntennaEvent){
            registerForNotification(RFID_EVENT_TYPE.ANTENNA_EVENT);
        }
        else {
            unRegisterForNotification(RFID_EVENT_TYPE.ANTENNA_EVENT);
        }
        m_bNotifyAntennaEvent = notifyAntennaEvent;
    }

    public boolean isBufferFullWarningEventSet() {
        return m_bNotifyBufferFullWarningEvent;
    }

    public void setBufferFullWarningEvent(boolean notifyBufferFullWarningEvent) {
        if(true == notifyBufferFullWarningEvent){
            registerForNotification(RFID_EVENT_TYPE.BUFFER_FULL_WARNING_EVENT);
        }
        else {
            unRegisterForNotification(RFID_EVENT_TYPE.BUFFER_FULL_WARNING_EVENT);
        }
        m_bNotifyBufferFullWarningEvent = notifyBufferFullWarningEvent;
    }

    public boolean isGPIEventSet() {
        return m_bNotifyGPIEvent;
    }

    public void setGPIEvent(boolean notifyGPIEvent) {
        if(true == notifyGPIEvent){
            registerForNotification(RFID_EVENT_TYPE.GPI_EVENT);
        }
        else {
            unRegisterForNotification(RFID_EVENT_TYPE.GPI_EVENT);
        }
        m_bNotifyGPIEvent = notifyGPIEvent;
    }


    public boolean isInventoryStartEventSet() {
        return m_bNotifyInventoryStartEvent;
    }

    public void setInventoryStartEvent(boolean notifyInventoryStartEvent) {
        if(true == notifyInventoryStartEvent){
            registerForNotification(RFID_EVENT_TYPE.INVENTORY_START_EVENT);
        }
        else {
            unRegisterForNotification(RFID_EVENT_TYPE.INVENTORY_START_EVENT);
        }
        m_bNotifyInventoryStartEvent = notifyInventoryStartEvent;
    }

    public boolean isInventoryStopEventSet() {
        return m_bNotifyInventoryStopEvent;
    }

    public void setInventoryStopEvent(boolean notifyInventoryStopEvent) {
        if(true == notifyInventoryStopEvent){
            registerForNotification(RFID_EVENT_TYPE.INVENTORY_STOP_EVENT);
        }
        else {
            unRegisterForNotification(RFID_EVENT_TYPE.INVENTORY_STOP_EVENT);
        }
        m_bNotifyInventoryStopEvent = notifyInventoryStopEvent;
    }

    public boolean isTemperatureAlarmEventSet() {
        return m_bNotifyThermalAlarmEvent;
    }

    public void setTemperatureAlarmEvent(boolean notifyTemperatureAlarmEvent) {
        if(true == notifyTemperatureAlarmEvent){
            registerForNotification(RFID_EVENT_TYPE.TEMPERATURE_ALARM_EVENT);
        }
        else {
            unRegisterForNotification(RFID_EVENT_TYPE.TEMPERATURE_ALARM_EVENT);
        }
        m_bNotifyThermalAlarmEvent = notifyTemperatureAlarmEvent;
    }

    public boolean isReaderDisconnectEventSet() {
        return m_bNotifyReaderDisconnectEvent;
    }

    public void setReaderDisconnectEvent(boolean notifyReaderDisconnectEvent) {
        if(true == notifyReaderDisconnectEvent){
            registerForNotification(RFID_EVENT_TYPE.DISCONNECTION_EVENT);
        }
        else {
            unRegisterForNotification(RFID_EVENT_TYPE.DISCONNECTION_EVENT);
        }
        m_bNotifyReaderDisconnectEvent = notifyReaderDisconnectEvent;
    }


    public boolean isAttachTagDataWithReadEventSet() {
        return m_bAttachTagDataWithReadEvent;
    }

    /**
     * Only chooses how notifyReadEvent delivers reads. With true, each tag is fetched with
     * GetReadTag and listeners fire once per tag; with false, they fire once with null data. No
     * native registration happens here.
     */
    public void setAttachTagDataWithReadEvent(boolean attachTagDataWithReadEvent) {
        m_bAttachTagDataWithReadEvent = attachTagDataWithReadEvent;
    }

    int getReaderHandle() {
        return m_hReaderHandle;
    }

    /**
     * Must be set before registering events, because registerForNotification and the fetch calls
     * all use this handle.
     */
    void setReaderHandle(int hReaderHandle) {
        this.m_hReaderHandle = hReaderHandle;
    }

    // operation end summary event
    public boolean isOperationEndSummaryEvenSet() {
        return m_bNotifyOperationEndSummaryEvent;
    }

    public void setOperationEndSummaryEvent(boolean notifyOperationEndSummary) {
        if(true == notifyOperationEndSummary) {
            registerForNotification(RFID_EVENT_TYPE.OPERATION_END_SUMMARY_EVENT);
        }
        else {
            unRegisterForNotification(RFID_EVENT_TYPE.OPERATION_END_SUMMARY_EVENT);
        }
        m_bNotifyOperationEndSummaryEvent = notifyOperationEndSummary;
    }

    // batch event
    public boolean isBatchModeEventSet() {
        return m_bNotifyBatchModeEvent;
    }

    public void setBatchModeEvent(boolean notifyBatchMode) {
        if(true == notifyBatchMode) {
            registerForNotification(RFID_EVENT_TYPE.BATCH_MODE_EVENT);
        }
        else {
            unRegisterForNotification(RFID_EVENT_TYPE.BATCH_MODE_EVENT);
        }
        m_bNotifyBatchModeEvent = notifyBatchMode;
    }

    // Power event
    public boolean isPowerEventSet() {
        return m_bNotifyPowerEvent;
    }

    public void setPowerEvent(boolean notifyPowerEvent) {
        if(true == notifyPowerEvent) {
            registerForNotification(RFID_EVENT_TYPE.POWER_EVENT);
        }
        else {
            unRegisterForNotification(RFID_EVENT_TYPE.POWER_EVENT);
        }
        m_bNotifyPowerEvent = notifyPowerEvent;
    }

    // battery event
    public boolean isBatterySet() {
        return m_bNotifyBatteryEvent;
    }

    public void setBatteryEvent(boolean notifyBatteryEvent) {
        if(true == notifyBatteryEvent) {
            registerForNotification(RFID_EVENT_TYPE.BATTERY_EVENT);
        }
        else {
            unRegisterForNotification(RFID_EVENT_TYPE.BATTERY_EVENT);
        }
        m_bNotifyBatteryEvent = notifyBatteryEvent;
    }

    public boolean isCradleEventset() {
        return m_bNotifyCradleEvent;
    }

    public void setCradleEvent(boolean notifyCradleEvent) {
        if(true == notifyCradleEvent) {
            registerForNotification(RFID_EVENT_TYPE.CRADLE_EVENT);
        }
        else {
            unRegisterForNotification(RFID_EVENT_TYPE.CRADLE_EVENT);
        }
        m_bNotifyCradleEvent = notifyCradleEvent;
    }

    public boolean isWPAEventSet() {
        return m_bNotifyWPAEvent;
    }

    public void setWPAEvent(boolean notifyWPAEvent) {
        if(true == notifyWPAEvent) {
            registerForNotification(RFID_EVENT_TYPE.WPA_EVENT);
        }
        else {
            unRegisterForNotification(RFID_EVENT_TYPE.WPA_EVENT);
        }
        m_bNotifyWPAEvent = notifyWPAEvent;
    }

    public boolean isScanDataEventSet() {
        return m_bNotifyScanDataEvent;
    }

    public void setScanDataEvent(boolean notifyScanDataEvent) {
        if(true == notifyScanDataEvent) {
            registerForNotification(RFID_EVENT_TYPE.SCAN_DATA_EVENT);
        }
        else {
            unRegisterForNotification(RFID_EVENT_TYPE.SCAN_DATA_EVENT);
        }
        m_bNotifyScanDataEvent = notifyScanDataEvent;
    }

    /**
     * The flag is stored after the register or unregister call, as in the other setters. Signals
     * for this type are handled by the firmware-update case of processReceivedEvents.
     */
    public void setFirmwareUpdateEvent(boolean notifyScanDataEvent) {
        if(notifyScanDataEvent) {
            registerForNotification(RFID_EVENT_TYPE.FIRMWARE_UPDATE_EVENT);
        }
        else {
            unRegisterForNotification(RFID_EVENT_TYPE.FIRMWARE_UPDATE_EVENT);
        }
        m_firmwareUpdateEvent = notifyScanDataEvent;
    }

    public void setHeartBeatEvent(boolean notifyHeartbeatDataEvent) {
        if(notifyHeartbeatDataEvent) {
            registerForNotification(RFID_EVENT_TYPE.HEARTBEAT_EVENT);
        }
        else {
            unRegisterForNotification(RFID_EVENT_TYPE.HEARTBEAT_EVENT);
        }
        m_heartbeatEvent = notifyHeartbeatDataEvent;
    }

    public String getHostName() {
        return m_sHostName;
    }


    /**
     * If the type already has an entry, nothing is sent and no thread is started. Otherwise a new
     * EventInfo supplies the native handle, and only a successful RegisterEventNotification puts
     * it in m_RegisteredEvents under that handle. startEventThreads runs whether or not
     * registration succeeded.
     */
    boolean  registerForNotification(RFID_EVENT_TYPE eventType) {
        if (false == isEventRegistered(eventType)) {
            IEvents.EventInfo eventInfo = iEvents.new EventInfo(eventType.getValue());
            int result = API3Wrapper.RegisterEventNotification(m_hReaderHandle, eventType, eventInfo.m_hEventHandle);
            if (result == RFIDResults.RFID_API_SUCCESS.getValue()) {
                eventInfo.m_bIsRegistered = true;
                eventInfo.m_bNotifyApp = false;
                eventInfo.m_bNotifyDll = false;
                eventInfo.m_eEventType = eventType;
                // The boxed key must match the Integer looked up by the monitor thread; Integer
                // keys compare by value, so the int from WaitForEventNotification finds this
                // entry.
                Integer hEvent = new Integer(eventInfo.m_hEventHandle);
                // The map and the counter change together under the same lock that
                // startEventThreads and stopEventThreads hold.
                synchronized (this) {
                    m_RegisteredEvents.put(hEvent, eventInfo);
                    m_nEventHandlersAdded++;
                }
            }
            startEventThreads();
        }
        return true;
    }


    /**
     * Looks up the handle for the type. getEventHandle returns 0 when the type is not registered,
     * and an entry found under 0 that is of another type (the GPI event) is ignored. In that case
     * the native deregister is still called with a null handle so the reader side is cleared. The
     * method always returns true.
     */
    boolean  unRegisterForNotification(RFID_EVENT_TYPE eventType) {
        Integer hEvent = new Integer(getEventHandle(eventType));
        IEvents.EventInfo eventInfo = (IEvents.EventInfo)m_RegisteredEvents.get(hEvent);
        if (eventInfo != null && eventInfo.m_eEventType != eventType)
            eventInfo = null;
        if ((null!=eventInfo) && (eventInfo.m_bIsRegistered)) {
            // The native deregister happens before the local entry is removed. Until the removal,
            // a signal for this handle can still be queued by the monitor thread.
            API3Wrapper.DeregisterEventNotification(m_hReaderHandle, eventType, hEvent);
            synchronized (this) {
                eventInfo.dispose();
                m_RegisteredEvents.remove(hEvent);
                m_nEventHandlersAdded--;
            }
        }
        else {
            if (!(null!=eventInfo) && eventType!=null){
                API3Wrapper.DeregisterEventNotification(m_hReaderHandle, eventType, null);
            }
        }
        return true;
    }


    /**
     * The abort flag is cleared first; a new thread that still saw it set from stopEventThreads
     * would exit on its first check. A thread is created only when its running flag is false, so
     * repeated calls while both threads run start nothing. After stopEventThreads both flags are
     * false, and fresh threads replace the old ones.
     */
    synchronized void startEventThreads() {
        m_bAbortThreads = false;

        if (false == m_bNotificationsMonitorThread_Running) {
            m_NotificationsMonitorThread = new NotificationsMonitorThread();
            m_NotificationsMonitorThread.start();
            m_bNotificationsMonitorThread_Running = true;
        }

        if (false == m_bReadDataAndFireEventThread_Running) {
            m_ReadDataAndFireEventThread = new ReadDataAndFireEventThread();
            m_ReadDataAndFireEventThread.start();
            m_bReadDataAndFireEventThread_Running = true;
        }
    }


    /**
     * Clearing the running flags at once makes processReceivedEvents return early and ends the
     * notify loops. The exited flags are cleared before the wait so the poll sees this shutdown's
     * exit and not an earlier one. Each thread gets at most ten 5 ms sleeps, about 50 ms, after
     * which the method continues without it.
     */
    synchronized void stopEventThreads() {
        m_bAbortThreads=true;
        m_bNotificationsMonitorThread_Running = false;
        m_bNotificationsMonitorThread_Exited = false;
        m_bReadDataAndFireEventThread_Running = false;
        m_bReadDataAndFireEventThread_Exited = false;
        int exitTime = 10;

        if(m_ReadDataAndFireEventThread != null){
            // The interrupt unblocks m_ReceivedEvents.take(), and the worker answers it by leaving
            // its loop.
            m_ReadDataAndFireEventThread.interrupt();
            while (m_bReadDataAndFireEventThread_Exited!=true) {
                // The post-decrement takes exitTime from 10 to 0 over ten sleeps. On the eleventh
                // check 0 > 0 fails and the wait ends.
                if (exitTime-- > 0) {
                    try {
                        Thread.sleep(5);
                    } catch (InterruptedException ex) {
                        if (ex != null)
                            LOGGER.log(Level.INFO, ex.getMessage());
                    }
                } else
                    break;
            }
        }
        // The budget is reset so the monitor thread gets its own ten-sleep wait.
        exitTime = 10;
        if(m_NotificationsMonitorThread != null){
            m_NotificationsMonitorThread.interrupt();
            while (m_bNotificationsMonitorThread_Exited!=true) {
                if (exitTime-- > 0) {
                    try {
                        Thread.sleep(5);
                    } catch (InterruptedException ex) {
                        if (ex != null)
                            LOGGER.log(Level.INFO, ex.getMessage());
                    }
                } else
                    break;
            }
        }

        // Disposes every EventInfo and empties the registry, so a later registerForNotification
        // starts from nothing for each type. No DeregisterEventNotification is sent here.
        if (true != (null==m_RegisteredEvents)) {
            Enumeration hEvents = m_RegisteredEvents.keys();
            while (hEvents.hasMoreElements()) {
                Integer hEvent = (Integer) hEvents.nextElement();
                IEvents.EventInfo eventInfo = (IEvents.EventInfo) m_RegisteredEvents.get(hEvent);
                eventInfo.dispose();
                m_RegisteredEvents.remove(hEvent);
            }
        }
        m_nEventHandlersAdded = 0;
    }


    /**
     * Linear scan over the registry by type, whose cost grows with the number of registered types;
     * the boolean form of getEventHandle.
     */
    boolean isEventRegistered(RFID_EVENT_TYPE eventType) {
        Enumeration hEvents = m_RegisteredEvents.keys();
        while (hEvents.hasMoreElements()) {
            Integer hEvent = (Integer) hEvents.nextElement();
            IEvents.EventInfo eventInfo = (IEvents.EventInfo) m_RegisteredEvents.get(hEvent);

            if ((null != eventInfo) && (eventInfo.m_eEventType == eventType))
                return true;
        }
        return false;
    }

    /**
     * Returns the native handle of the first entry of this type, or 0 when there is none.
     * unRegisterForNotification treats 0 as the not-found result.
     */
    int getEventHandle(RFID_EVENT_TYPE eventType) {
        Enumeration hEvents = m_RegisteredEvents.keys();
        while (hEvents.hasMoreElements()) {
            Integer hEvent = (Integer) hEvents.nextElement();
            IEvents.EventInfo eventInfo = (IEvents.EventInfo) m_RegisteredEvents.get(hEvent);
            if ((null != eventInfo) && (eventInfo.m_eEventType == eventType))
                return eventInfo.m_hEventHandle;
        }
        return 0;
    }



   /**
    * A null listener is reported through ProcessErrorCode as RFID_API_PARAM_ERROR. Vector.add
    * accepts duplicates, so a listener added twice is called twice per event.
    */
   public  void addEventsListener(RfidEventsListener rfidEventListener) throws InvalidUsageException, OperationFailureException
    {
        if(rfidEventListener == null)
            ProcessErrorCode.ThrowException(m_hReaderHandle, "RfidEventsListener", RFIDResults.RFID_API_PARAM_ERROR, true);
        else
            m_eventlisteners.add(rfidEventListener);
    }

   /**
    * Vector.remove drops only the first equal occurrence, so a listener added twice needs two
    * removals.
    */
   public void removeEventsListener(RfidEventsListener rfidEventListener) throws InvalidUsageException, OperationFailureException
    {
        if(rfidEventListener == null)
            ProcessErrorCode.ThrowException(m_hReaderHandle, "RfidEventsListener", RFIDResults.RFID_API_PARAM_ERROR, true);
        else
            m_eventlisteners.remove(rfidEventListener);

    }

   /**
    * Same null check and duplicate rules as addEventsListener, for the list that
    * notifyWifiScanDataEvent walks.
    */
   public void addWifiScanDataEventsListener(WifiScanDataEventsListener wifiScanDataListener) throws InvalidUsageException, OperationFailureException
    {
        if(wifiScanDataListener == null)
            ProcessErrorCode.ThrowException(m_hReaderHandle, "WifiScanDataEventsListener", RFIDResults.RFID_API_PARAM_ERROR, true);
        else
            m_WifiScanDataEventListeners.add(wifiScanDataListener);
    }

   public void removeWifiScanDataEventsListener(WifiScanDataEventsListener wifiScanDataListener) throws InvalidUsageException, OperationFailureException
    {
        if(wifiScanDataListener == null)
            ProcessErrorCode.ThrowException(m_hReaderHandle, "WifiScanDataEventsListener", RFIDResults.RFID_API_PARAM_ERROR, true);
        else
            m_WifiScanDataEventListeners.remove(wifiScanDataListener);


    }

    /**
     * Runs on ReadDataAndFireEventThread for each queued EventInfo. It returns at once when the
     * monitor running flag is off, so events still queued at shutdown are dropped. The switch
     * compares eventType.getValue() with the case labels; each branch fetches data for the type it
     * names and reports it, and values without a case are ignored.
     */
    private void processReceivedEvents(IEvents.EventInfo eventInfo) {
        RFID_EVENT_TYPE eventType = null;
        eventType = eventInfo.m_eEventType;
        if (false == m_bNotificationsMonitorThread_Running)
            return;

        switch (eventType.getValue()) {
            case 0:
            {
                RFID_EVENT_TYPE gpiEvent = RFID_EVENT_TYPE.GPI_EVENT;
                IEvents.StatusEventData eventData = iEvents.new StatusEventData();
                eventData.setStatusEventType(STATUS_EVENT_TYPE.GPI_EVENT);
                // The GPI case fetches a single record and notifies only on success, unlike the
                // draining cases below.
                RFIDResults apiResults = API3Wrapper.GetEventData(m_hReaderHandle,gpiEvent,  eventData.GPIEventData);

                if(apiResults== RFIDResults.RFID_API_SUCCESS)
                    notifyStatusEvent(eventData);
            }
            break;

            case 1:
            {
                // Read notifications go out only when MultiTagLocate.filterTagList(false) returns
                // true; otherwise this signal produces no callback.
                if(m_Actions.MultiTagLocate.filterTagList(false))
                    notifyReadEventSchedule();
            }
            break;

            case 2:
            {
                // The buffer-full warning has no payload, so listeners get only the status type.
                IEvents.StatusEventData eventData = iEvents.new StatusEventData();
                eventData.setStatusEventType(STATUS_EVENT_TYPE.BUFFER_FULL_WARNING_EVENT);
                notifyStatusEvent(eventData);

            }
            break;

            case 3:
            {
                // GetEventData is called until it stops returning success, with each record in a
                // fresh StatusEventData, so one queued signal reports every pending antenna event.
                // This matters because the monitor thread does not queue an EventInfo that is
                // already waiting.
                for(;;) {
                    RFID_EVENT_TYPE antennaEvent = RFID_EVENT_TYPE.ANTENNA_EVENT;
                    IEvents.StatusEventData eventData = iEvents.new StatusEventData();
                    eventData.setStatusEventType(STATUS_EVENT_TYPE.ANTENNA_EVENT);
                    RFIDResults apiResults = API3Wrapper.GetEventData(m_hReaderHandle, antennaEvent, eventData.AntennaEventData);
                    if (apiResults != RFIDResults.RFID_API_SUCCESS)
                        break;
                    notifyStatusEvent(eventData);
                }
            }
            break;

            case 4:
            {
                // The inventory and access start and stop cases have no payload and fire exactly
                // once per signal.
                IEvents.StatusEventData eventData = iEvents.new StatusEventData();
                eventData.setStatusEventType(STATUS_EVENT_TYPE.INVENTORY_START_EVENT);
                notifyStatusEvent(eventData);
            }
            break;

            case 5:
            {
                IEvents.StatusEventData eventData = iEvents.new StatusEventData();
                eventData.setStatusEventType(STATUS_EVENT_TYPE.INVENTORY_STOP_EVENT);
                notifyStatusEvent(eventData);

            }
            break;

            case 6:
            {
                IEvents.StatusEventData eventData = iEvents.new StatusEventData();
                eventData.setStatusEventType(STATUS_EVENT_TYPE.ACCESS_START_EVENT);
                notifyStatusEvent(eventData);
            }
            break;

            case 7:
            {
                IEvents.StatusEventData eventData = iEvents.new StatusEventData();
                eventData.setStatusEventType(STATUS_EVENT_TYPE.ACCESS_STOP_EVENT);
                notifyStatusEvent(eventData);
            }
            break;

            case 8:
            {
                RFID_EVENT_TYPE disconnectionEvent = RFID_EVENT_TYPE.DISCONNECTION_EVENT;
                IEvents.StatusEventData eventData = iEvents.new StatusEventData();
                eventData.setStatusEventType(STATUS_EVENT_TYPE.DISCONNECTION_EVENT);
                API3Wrapper.GetEventData(m_hReaderHandle,disconnectionEvent, eventData.DisconnectionEventData);

                // The GetEventData result is not checked, so listeners are notified whether or not
                // data arrived. For example, CONNECTION_LOST sets m_RfidConnectionState to
                // CONNECTION_LOST, while a value other than the three tested leaves the earlier
                // state in place.
                DISCONNECTION_EVENT_TYPE disconnectionEventData = eventData.DisconnectionEventData.getDisconnectionEvent();
                if (disconnectionEventData == DISCONNECTION_EVENT_TYPE.CONNECTION_LOST)
                {
                    this.m_RfidConnectionState = RfidConnectionState.CONNECTION_LOST;
                }
                if (disconnectionEventData == DISCONNECTION_EVENT_TYPE.READER_EXCEPTION)
                {
                    this.m_RfidConnectionState = RfidConnectionState.READER_EXCEPTION;
                }
                if (disconnectionEventData == DISCONNECTION_EVENT_TYPE.READER_INITIATED_DISCONNECTION)
                {
                    this.m_RfidConnectionState = RfidConnectionState.READER_INITIATED_DISCONNECTION;
                }

                notifyStatusEvent(eventData);
            }
            break;
            case 9:
            {
                IEvents.StatusEventData eventData = iEvents.new StatusEventData();
                eventData.setStatusEventType(STATUS_EVENT_TYPE.BUFFER_FULL_EVENT);
                notifyStatusEvent(eventData);

            }
            break;

            case 10:
            {
                // Same drain loop as the antenna case, here for EAS alarm records.
                for(;;) {
                    RFID_EVENT_TYPE NXPEASAlarm = RFID_EVENT_TYPE.NXP_EAS_ALARM_EVENT;
                    IEvents.StatusEventData eventData = iEvents.new StatusEventData();
                    eventData.setStatusEventType(STATUS_EVENT_TYPE.NXP_EAS_ALARM_EVENT);
                    RFIDResults apiResults = API3Wrapper.GetEventData(m_hReaderHandle, NXPEASAlarm, eventData.NXPEASAlarmEventData);

                    if (apiResults != RFIDResults.RFID_API_SUCCESS)
                        break;
                    notifyStatusEvent(eventData);
                }
            }
            break;

            case 11:
            {
                // Each reader exception record gets its own notification, and the loop ends on the
                // first result that is not success.
                for(;;){
                    RFID_EVENT_TYPE readEvent = RFID_EVENT_TYPE.READER_EXCEPTION_EVENT;
                    IEvents.StatusEventData eventData = iEvents.new StatusEventData();
                    eventData.setStatusEventType(STATUS_EVENT_TYPE.READER_EXCEPTION_EVENT);
                    RFIDResults apiResults = API3Wrapper.GetEventData(m_hReaderHandle,readEvent,  eventData.ReaderExceptionEventData);

                    if(apiResults != RFIDResults.RFID_API_SUCCESS)
                        break;
                    notifyStatusEvent(eventData);
                }
            }
            break;

            case 12:
            {
                for(;;){
                    RFID_EVENT_TYPE handheldEvent = RFID_EVENT_TYPE.HANDHELD_TRIGGER_EVENT;
                    IEvents.StatusEventData eventData = iEvents.new StatusEventData();
                    eventData.setStatusEventType(STATUS_EVENT_TYPE.HANDHELD_TRIGGER_EVENT);
                    RFIDResults apiResults = API3Wrapper.GetEventData(m_hReaderHandle,handheldEvent, eventData.HandheldTriggerEventData);
                    if (apiResults != RFIDResults.RFID_API_SUCCESS)
                        break;
                    notifyStatusEvent(eventData);
                }
            }
            break;

            //TEMPERATURE_ALARM_EVENT
            case 14:
            {
                // Temperature alarms fill the TemperatureAlarmData field and drain like the
                // antenna case.
                for(;;){
                    RFID_EVENT_TYPE temperatureAlarmEvent = RFID_EVENT_TYPE.TEMPERATURE_ALARM_EVENT;
                    IEvents.StatusEventData eventData = iEvents.new StatusEventData();
                    eventData.setStatusEventType(STATUS_EVENT_TYPE.TEMPERATURE_ALARM_EVENT);
                    RFIDResults apiResults = API3Wrapper.GetEventData(m_hReaderHandle,temperatureAlarmEvent, eventData.TemperatureAlarmData);
                    if (apiResults != RFIDResults.RFID_API_SUCCESS)
                        break;
                    notifyStatusEvent(eventData);
                }

            }
            break;

            // operation end summary event
            case 15:
            {
                // Operation end summaries drain the same way, with one listener round per record.
                for(;;) {
                    RFID_EVENT_TYPE operationEndSummaryEvent = RFID_EVENT_TYPE.OPERATION_END_SUMMARY_EVENT;
                    IEvents.StatusEventData eventData = iEvents.new StatusEventData();
                    eventData.setStatusEventType(STATUS_EVENT_TYPE.OPERATION_END_SUMMARY_EVENT);
                    RFIDResults apiResults = API3Wrapper.GetEventData(m_hReaderHandle, operationEndSummaryEvent, eventData.OperationEndSummaryData);
                    if (apiResults != RFIDResults.RFID_API_SUCCESS)
                        break;
                    notifyStatusEvent(eventData);
                }
            }
            break;

            case 16: {
                // Batch mode records drain here. GetStatusEventData reads the same type on demand,
                // outside the worker thread.
                for(;;) {
                    RFID_EVENT_TYPE batchModeEvent = RFID_EVENT_TYPE.BATCH_MODE_EVENT;
                    IEvents.StatusEventData eventData = iEvents.new StatusEventData();
                    eventData.setStatusEventType(STATUS_EVENT_TYPE.BATCH_MODE_EVENT );
                    RFIDResults apiResults = API3Wrapper.GetEventData(m_hReaderHandle, batchModeEvent, eventData.BatchModeEventData);
                    if (apiResults != RFIDResults.RFID_API_SUCCESS)
                        break;
                    notifyStatusEvent(eventData);
                }
            }
            break;

            case 17: {
                for(;;) {
                    RFID_EVENT_TYPE powerEvent = RFID_EVENT_TYPE.POWER_EVENT;
                    IEvents.StatusEventData eventData = iEvents.new StatusEventData();
                    eventData.setStatusEventType(STATUS_EVENT_TYPE.POWER_EVENT);
                    RFIDResults apiResults = API3Wrapper.GetEventData(m_hReaderHandle, powerEvent, eventData.PowerData);
                    if (apiResults != RFIDResults.RFID_API_SUCCESS)
                        break;
                    notifyStatusEvent(eventData);
                }
            }
            break;

            case 18: {
                for(;;) {
                    RFID_EVENT_TYPE batteryEvent = RFID_EVENT_TYPE.BATTERY_EVENT;
                    IEvents.StatusEventData eventData = iEvents.new StatusEventData();
                    eventData.setStatusEventType(STATUS_EVENT_TYPE.BATTERY_EVENT);
                    RFIDResults apiResults = API3Wrapper.GetEventData(m_hReaderHandle, batteryEvent, eventData.BatteryData);
                    if (apiResults != RFIDResults.RFID_API_SUCCESS)
                        break;
                    notifyStatusEvent(eventData);
                }
            }
            break;

            case 19: {
                for(;;) {
                    RFID_EVENT_TYPE wpaEvent = RFID_EVENT_TYPE.WPA_EVENT;
                    IEvents.StatusEventData eventData = iEvents.new StatusEventData();
                    eventData.setStatusEventType(STATUS_EVENT_TYPE.WPA_EVENT);
                    RFIDResults apiResults = API3Wrapper.GetEventData(m_hReaderHandle, wpaEvent, eventData.WPAEventData);
                    if (apiResults != RFIDResults.RFID_API_SUCCESS)
                        break;
                    notifyStatusEvent(eventData);
                }
            }
            break;

            case 20: {
                // Wi-Fi scan data goes to the separate WifiScanDataEventsListener list, serialized
                // by its own semaphore.
                notifyWifiScanEventSchedule();
            }
            break;

            case 21: {
                for(;;) {
                    RFID_EVENT_TYPE infoEvent = RFID_EVENT_TYPE.INFO_EVENT;
                    IEvents.StatusEventData eventData = iEvents.new StatusEventData();
                    eventData.setStatusEventType(STATUS_EVENT_TYPE.INFO_EVENT);
                    RFIDResults apiResults = API3Wrapper.GetEventData(m_hReaderHandle, infoEvent, eventData.InfoData);
                    if (apiResults != RFIDResults.RFID_API_SUCCESS)
                        break;
                    notifyStatusEvent(eventData);
                }
            }
            break;

            case 22: {
                for(;;) {
                    RFID_EVENT_TYPE cradleEvent = RFID_EVENT_TYPE.CRADLE_EVENT;
                    IEvents.StatusEventData eventData = iEvents.new StatusEventData();
                    eventData.setStatusEventType(STATUS_EVENT_TYPE.CRADLE_EVENT);
                    RFIDResults apiResults = API3Wrapper.GetEventData(m_hReaderHandle, cradleEvent, eventData.cradleData);
                    if (apiResults != RFIDResults.RFID_API_SUCCESS)
                        break;
                    notifyStatusEvent(eventData);
                }
            }
            break;

            case 23: {
                // Like the GPI case, firmware update reads one record and notifies only on
                // success.
                RFID_EVENT_TYPE fwUpdatEvent = RFID_EVENT_TYPE.FIRMWARE_UPDATE_EVENT;
                IEvents.StatusEventData eventData = iEvents.new StatusEventData();
                eventData.setStatusEventType(STATUS_EVENT_TYPE.FIRMWARE_UPDATE_EVENT);
                RFIDResults apiResults = API3Wrapper.GetEventData(m_hReaderHandle, fwUpdatEvent, eventData.FWEventData);
                if (apiResults == RFIDResults.RFID_API_SUCCESS)
                    notifyStatusEvent(eventData);
            }
            break;

            // Any value without a case, including a registered type that no case names, is dropped
            // without notice.
            default:
            break;
        }
    }

    /**
     * One permit serializes notifyReadEvent across callers of the protected
     * notifyReadEventSchedule; within this class the caller is the worker thread.
     */
    private Semaphore notifyReadEventSemaphore = new Semaphore(1);

    /**
     * Any exception from notifyReadEvent, listener exceptions included, is rethrown wrapped in
     * RuntimeException. On the worker thread the run loop logs it and goes on with the next queued
     * event. The permit is released in finally.
     */
    protected void notifyReadEventSchedule() {
        try {
            notifyReadEventSemaphore.acquire();
            notifyReadEvent();
        } catch (Exception ex) {
            throw new RuntimeException("Error in scheduling notify read event", ex);
        }
        finally{
            notifyReadEventSemaphore.release();
        }
    }

    /**
     * In attach mode, tags are fetched one at a time until GetReadTag fails or the monitor running
     * flag clears, and every listener fires once per tag. With no listeners in that mode nothing
     * is fetched. Otherwise each listener fires exactly once with null read data.
     */
    private void notifyReadEvent()
    {
        if(m_bAttachTagDataWithReadEvent) {

            if (m_eventlisteners.size() == 0)
                return;
            RFIDResults apiResults = null;
            int counter = 0;
            do {
                IEvents.ReadEventData readEventData = iEvents.new ReadEventData();

                // Each call fills a new ReadEventData, so tag data already given to listeners is
                // not overwritten by the next fetch; only the m_rfidReadEvents wrapper is reused.
                apiResults = API3Wrapper.GetReadTag(m_hReaderHandle, readEventData.tagData, m_nativeLibParams.getTagDataHandle(), m_IsUTCClockSupported);

                if (apiResults != RFIDResults.RFID_API_SUCCESS)
                    break;

                m_rfidReadEvents.setReadEventData(readEventData);
                for (int nIn = 0; nIn < m_eventlisteners.size(); nIn++) {
                    ((RfidEventsListener)m_eventlisteners.get(nIn)).eventReadNotify(m_rfidReadEvents);
                }

                // on the NSIcom JVM, pause briefly every few reads
                if (m_isRunsOnNSIJvm==true && counter==10) {
                    try{
                        Thread.sleep(10);
                        counter=0;
                    }catch(InterruptedException ex){
                        // An interrupt during the pause ends the loop, which lets stopEventThreads
                        // cut delivery short.
                        break;
                    }
                }
                // Trace: the counter reaches 10 on the eleventh tag, the pause runs, the counter
                // resets to 0, and this increment makes it 1. Later pauses therefore come after
                // every ten tags, at tags 21, 31 and so on.
                counter++;
            } while (m_bNotificationsMonitorThread_Running);
        }
        else {
            // Null data is passed so the shared wrapper does not carry a tag from an earlier
            // attach-mode read.
            m_rfidReadEvents.setReadEventData(null);
            for(int nIn = 0; nIn < m_eventlisteners.size(); nIn++) {
                ((RfidEventsListener)m_eventlisteners.get(nIn)).eventReadNotify(m_rfidReadEvents);
            }
        }
    }


    /**
     * A separate permit, so Wi-Fi scan delivery and read delivery do not wait on each other.
     */
    private  Semaphore notifyWifiScanEventSemaphore = new Semaphore(1);

    protected void notifyWifiScanEventSchedule() {
        try {
            notifyWifiScanEventSemaphore.acquire();
            notifyWifiScanDataEvent();
        } catch (Exception ex) {
            throw new RuntimeException("Error in scheduling notify read event", ex);
        }
        finally{
            notifyWifiScanEventSemaphore.release();
        }
    }

    /**
     * Mirrors the attach mode of notifyReadEvent for scan records. It returns at once when there
     * are no listeners; otherwise it fetches with GetWifiScanData until the fetch fails or the
     * monitor running flag clears, with the same NSIcom pause pattern.
     */
    private void notifyWifiScanDataEvent()
    {
        if (m_WifiScanDataEventListeners.size()==0)
            return;
        RFIDResults apiResults = null ;
        int counter=0;
        do {
            IEvents.WifiScanEventData scanEventData = iEvents.new WifiScanEventData();

            apiResults  = API3Wrapper.GetWifiScanData(m_hReaderHandle, scanEventData.wifiscandata);

            if (apiResults!= RFIDResults.RFID_API_SUCCESS)
                break;

            m_rfidWifiScanEvents.setWifiScanEventtData(scanEventData);
            for(int nIn = 0; nIn < m_WifiScanDataEventListeners.size(); nIn++)
                ((WifiScanDataEventsListener)m_WifiScanDataEventListeners.get(nIn)).eventWifiScanNotify(m_rfidWifiScanEvents);
            if (m_isRunsOnNSIJvm==true && counter==10) {
                try{
                    Thread.sleep(10);
                    counter=0;
                }catch(InterruptedException ex){
                    break;
                }
            }
            counter++;
        }while (m_bNotificationsMonitorThread_Running);
    }

    /**
     * Replaces the data of the shared status object, then calls each RfidEventsListener in list
     * order on the calling thread. A listener that throws stops the remaining listeners and,
     * inside a drain loop, the remaining records for that signal.
     */
    private void notifyStatusEvent(IEvents.StatusEventData eventData)
    {
        m_rfidStatusEvents.setStatusEventData(eventData);
        for(int nIn = 0; nIn < m_eventlisteners.size(); nIn++)
            ((RfidEventsListener)m_eventlisteners.get(nIn)).eventStatusNotify(m_rfidStatusEvents);
    }

    /**
     * Synchronous fetch for callers outside the threads. Only BATCH_MODE_EVENT reads native data,
     * and it returns null when GetEventData fails. Any other type gets a new StatusEventData
     * without its status type set here and without any data read.
     */
    public IEvents.StatusEventData GetStatusEventData (RFID_EVENT_TYPE eventType)
    {
        IEvents.StatusEventData statusEventdata = iEvents.new StatusEventData();
        if (eventType == RFID_EVENT_TYPE.BATCH_MODE_EVENT) {
            statusEventdata.setStatusEventType(STATUS_EVENT_TYPE.BATCH_MODE_EVENT);
            RFIDResults apiResults = API3Wrapper.GetEventData(m_hReaderHandle, eventType, statusEventdata.BatchModeEventData);
            if (apiResults != RFIDResults.RFID_API_SUCCESS)
                return null;
        }
        return statusEventdata;
    }


    /**
     * Holds a cause string. setInfoData is package-private, so only code in this package fills it,
     * and getCause returns whatever was last set.
     */
    public class InfoData {

        InfoData() {

        }

        String m_cause;

        void setInfoData(String cause) {
            m_cause = cause;
        }

        public String getCause(){return m_cause;}
    }


    /**
     * Producer side of the pipeline: turns native signals into queued EventInfo entries. Only the
     * thread stored in m_NotificationsMonitorThread keeps running, and an older instance left from
     * a restart exits at its next check.
     */
    class NotificationsMonitorThread extends Thread {
        public void NotificationsMonitorThread() {

        }

        public void run() {
            for (; ; ) {
                // Three exits: an abort request, an interrupt, or replacement by a newer monitor
                // thread started after stopEventThreads.
                if (m_bAbortThreads == true || isInterrupted() == true || m_NotificationsMonitorThread != this)
                    break;
                try {
                    // Blocks in the native layer until a registered event fires, then yields its
                    // handle. The int is boxed for the lookup against the Integer keys put by
                    // registerForNotification.
                    int hEvent = API3Wrapper.WaitForEventNotification();

                    IEvents.EventInfo eventInfo = (IEvents.EventInfo) m_RegisteredEvents.get(hEvent);

                    // Handles with no registry entry, such as one removed by
                    // unRegisterForNotification in the meantime, are dropped. An EventInfo already
                    // waiting in the queue is not added again, and the draining cases in
                    // processReceivedEvents collect whatever arrived in between.
                    if (null != eventInfo)
                        if (!m_ReceivedEvents.contains(eventInfo))
                            m_ReceivedEvents.put(eventInfo);
                } catch (InterruptedException ex) {
                    LOGGER.log(Level.INFO, " NotificationsMonitorThread: InterruptedException" + this);
                    break;
                } catch (Exception ex) {
                    if (ex != null)
                        LOGGER.log(Level.INFO, ex.getMessage());
                }
            }
            // These flags are what stopEventThreads polls for. Setting them when this thread is
            // still the current monitor lets both the shutdown wait and startEventThreads see that
            // it is gone, without touching the flags of a newer monitor thread.
            if (m_NotificationsMonitorThread == this) {
                m_bNotificationsMonitorThread_Running = false;
                m_bNotificationsMonitorThread_Exited = true;
            }
        }
    }

    /**
     * Consumer side: the only thread that runs processReceivedEvents. Every listener callback
     * fired from there happens on it, one event at a time, in queue order.
     */
    class ReadDataAndFireEventThread extends Thread {
        public void ReadDataAndFireEventThread() {

        }
        public void run() {
            for (; ; ) {
                if (m_bAbortThreads == true || isInterrupted() == true)
                    break;
                try{
                    // Blocks while the queue is empty; the interrupt from stopEventThreads ends
                    // the wait, and the catch below ends the loop.
                    IEvents.EventInfo eventInfo = m_ReceivedEvents.take();
                    processReceivedEvents(eventInfo);
                } catch (InterruptedException ex) {
                    LOGGER.log(Level.INFO, " ReadDataAndFireEventThread: InterruptedException"+ this);
                    break;
                }catch(Exception ex){
                    if(ex != null)
                        LOGGER.log(Level.INFO, ex.getMessage());
                }
            }
            // Sets the flags that stopEventThreads polls, with no check on whether this instance
            // is still the current worker thread.
            m_bReadDataAndFireEventThread_Running = false;
            m_bReadDataAndFireEventThread_Exited = true;
        }
    }
}
