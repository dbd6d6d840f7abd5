package com.zebra.rfid.api3;

import android.content.Context;
import com.zebra.rfid.api3.eventHandling.EventListener;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;
import java.util.logging.Level;

/**
 * Adapter that listens for NGE events, keeps per-type event registration flags, retries reconnects
 * and fills rfidGlobalData after a connection.
 */
public class NGEAdapter implements EventListener {
    private NGEApi ngeApi;
    Context contextGlobal;
    int baudRate;
    public static final IRFIDLogger LOGGER = IRFIDLogger.getLogger(NGEAdapter.class.getSimpleName());

    public RfidGlobalData rfidGlobalData;
    /**
     * Static, so registration flags are shared by all adapter instances. Each event type is meant
     * to appear once; the lookups stop at the first matching entry, so a later duplicate would
     * never be updated.
     */
    private static List<EventRegistration> eventRegistrationStatus = new ArrayList<>();

    short maxNumberofAntennas;
    short maxNumberofGPI;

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

}
