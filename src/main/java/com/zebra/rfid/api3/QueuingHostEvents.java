/*
 * Runs a polling loop on whatever thread executes it, repeatedly fetching a map of host event
 * codes to data strings from API3TransportWrapper.queueEvents and turning each code into an
 * action. Reader unavailable and available codes detach or attach the device through the IReaders
 * singleton; trigger press, trigger release, reset and suspend codes become StatusEventData posted
 * to the Events object taken from NGEApi. The loop continues while the queuing flag is true, and
 * setQueuing(false) is the only way shown to end it.
 */
package com.zebra.rfid.api3;

import com.zebra.rfid.api3.common.STATUS_EVENT_TYPE;
import com.zebra.rfid.api3.common.StatusEventData;
import com.zebra.rfid.api3.eventHandling.Events;

import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.logging.Level;

/**
 * Meant to be given to a thread; run stays in the polling loop until queuing is cleared.
 */
public class QueuingHostEvents implements Runnable
{
    public static final IRFIDLogger LOGGER = IRFIDLogger.getLogger(QueuingHostEvents.class.getSimpleName());
    /**
     * Replaced by each poll's result; the empty map built in the constructor is overwritten on the
     * first pass.
     */
    private HashMap<Integer,String> hostEventsQueue;
    /**
     * Checked only at the top of each pass, so a batch already fetched is handled in full after
     * the flag is cleared.
     */
    private boolean queuing = true;
    public Events events;
    private InventoryOperations inventoryOperations;
    private IReaders mReaders = IReaders.getInstance();

    Date date;

    public API3NgeService api3NgeService;
    /**
     * Reads ngeAPI.events at once, so ngeAPI must not be null; the Events reference is kept and
     * every later post goes to it.
     */
    public QueuingHostEvents(API3NgeService api3NgeService, NGEApi ngeAPI,InventoryOperations inventoryOperations){
        this.api3NgeService=api3NgeService;
        hostEventsQueue = new HashMap<>();
        this.events = ngeAPI.events;
        this.inventoryOperations =inventoryOperations;
        date = new Date();
    }

    @Override
    public void run() {
        QueueHostEvents();
    }

    //to stop reader streaming
    public void setQueuing(boolean cancelable) {
        this.queuing = cancelable;
    }
    private void QueueHostEvents()
    {
        while (queuing)    // continue to run the below code block until shutdown
        {
            hostEventsQueue  = API3TransportWrapper.queueEvents();
                // A null batch means nothing to handle this pass; the loop goes straight back to
                // polling.
                if (!(hostEventsQueue == null)){
                // Keys are event codes and HashMap keys are unique, so a batch holds at most one
                // data string per code, and the order in which codes are handled is not fixed.
                Iterator<Integer> iterator = hostEventsQueue.keySet().iterator();
                while (iterator.hasNext()) {
                    int eventType = iterator.next();
                    LOGGER.log(Level.INFO,"Host Event type " + eventType);
                    // The data string is only logged; no case below reads it.
                    LOGGER.log(Level.INFO,"Host Event data " + hostEventsQueue.get(eventType));
                    switch (eventType) {
                        // Both device cases pass the literal NODEVICE rather than a value taken
                        // from the event.
                        case 0: // reader unavailable
                            LOGGER.log(Level.INFO,"READER_UNAVAILABLE so disconnect");
                            mReaders.NGEDeviceDeAttached("NODEVICE");
                            break;
                        case 3: // reader available
                            LOGGER.log(Level.INFO,"READER_AVAILABLE connect back");
                            mReaders.NGEDeviceAttached("NODEVICE");
                            break;
                        case 9: { // trigger pressed
                            LOGGER.log(Level.INFO,"RFID_TRIGGER_PRESS");
                            // Each trigger case builds a new StatusEventData, so listeners never
                            // receive the same instance twice.
                            StatusEventData statusEventData = new StatusEventData();
                            statusEventData.setStatusEventType(STATUS_EVENT_TYPE.HANDHELD_TRIGGER_EVENT);

                            // status event for Pressed event of trigger
                            statusEventData.handheldTriggerEventData.SetHandheldTriggerTypeData(HANDHELD_TRIGGER_TYPE.HANDHELD_TRIGGER_RFID);
                            statusEventData.handheldTriggerEventData.SetHandheldTriggerEventData(HANDHELD_TRIGGER_EVENT_TYPE.HANDHELD_TRIGGER_PRESSED);

                            // post event to library
                            events.notifyStatusEvent(statusEventData);
                            break;
                        }
                        case 10: { // trigger released
                            LOGGER.log(Level.INFO,"RFID_TRIGGER_RELEASE");
                            StatusEventData statusEventData = new StatusEventData();
                            statusEventData.setStatusEventType(STATUS_EVENT_TYPE.HANDHELD_TRIGGER_EVENT);

                            // status event for Released event of trigger
                            statusEventData.handheldTriggerEventData.SetHandheldTriggerTypeData(HANDHELD_TRIGGER_TYPE.HANDHELD_TRIGGER_RFID);
                            statusEventData.handheldTriggerEventData.SetHandheldTriggerEventData(HANDHELD_TRIGGER_EVENT_TYPE.HANDHELD_TRIGGER_RELEASED);

                            // post event to library
                            events.notifyStatusEvent(statusEventData);
                            break;
                        }
                        case 11: { // reset request
                            // Reopens the port; on success listeners get
                            // REINIT_INVENTORY_PARAMS_EVENT, on failure the protocol layer
                            // disconnects instead.
                            boolean ok = API3TransportWrapper.openPort();
                            if(ok== true)
                            {
                                StatusEventData inventoryParamsEvent = new StatusEventData();
                                inventoryParamsEvent.setStatusEventType(STATUS_EVENT_TYPE.REINIT_INVENTORY_PARAMS_EVENT);
                                events.notifyStatusEvent(inventoryParamsEvent);
                            }
                            else
                            {
                                API3ProtocolWrapper.Disconnect();
                            }

                            break;
                        }
                        case 13: { // suspend notification
                            StatusEventData inventoryParamsEvent = new StatusEventData();
                            inventoryParamsEvent.setStatusEventType(STATUS_EVENT_TYPE.READER_SUSPEND_EVENT);
                            events.notifyStatusEvent(inventoryParamsEvent);

                            break;
                        }
                        // Any other code is logged above and otherwise ignored.
                        default:
                            break;
                    }
                }
            }
        }
    }

}
