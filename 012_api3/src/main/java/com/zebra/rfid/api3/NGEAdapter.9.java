package com.zebra.rfid.api3;
import com.zebra.rfid.api3.common.AntennaEventData;
import com.zebra.rfid.api3.common.GPIEventData;
import com.zebra.rfid.api3.common.PixieModelInfo;
import com.zebra.rfid.api3.common.StatusEventData;
import com.zebra.rfid.api3.eventHandling.EventListener;
import com.zebra.rfid.api3.eventHandling.Events;
import com.zebra.rfid.api3.eventHandling.StatusEvents;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.logging.Level;

/**
 * Receives status events from the reader, updates the shared reader state they describe, and
 * forwards each event onto the event queue only when its type is registered. Disconnection and
 * inventory stop are the exceptions: they can be queued on other paths without that check.
 */
public class NGEAdapter implements EventListener {

    public static final IRFIDLogger LOGGER = IRFIDLogger.getLogger(NGEAdapter.class.getSimpleName());
    /**
     * Static, so every adapter instance reads and writes the same registration list.
     */
    private static List<EventRegistration> eventRegistrationStatus = new ArrayList<>();
    String firmWareVersion;
    /**
     * Static and unbounded, so add() never blocks the callback thread. Events from all instances
     * share this one queue.
     */
    private static BlockingQueue<NGEEvents> eventsQueue = new LinkedBlockingQueue<>();
    private IReaders mReaders = IReaders.getInstance();
    protected boolean isPeriodic = false;
    private NGEApi ngeApi;
    public RfidGlobalData rfidGlobalData;
    private Events events;

    int retryCount = 0;
    public TagStorageSettings ngeAdapter_TagStorageSettings;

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

}
