/*
 * Turns JSON reply strings from a reader connection into typed results for the rest of the
 * package. A worker thread started by the constructor takes each string from the input queue,
 * parses it, and sends it by its ziotccommand or command field to one handler. Command replies
 * become Response_Status objects on the status queue, and many handlers first cache parsed data in
 * static fields that other classes in the package read. Notifications become an RFID_EVENT_TYPE
 * marker followed by payload values on the event queue. Tag reports go either to the shared tag
 * queue or to ProtocolZIOTC's single-access queue, depending on its sync wait flags.
 */
package com.zebra.rfid.api3;

import android.util.Log;

import com.zebra.rfid.ZIOTC_SDK.COMMAND_TYPE;
import com.zebra.rfid.ZIOTC_SDK.IMsg;
import com.zebra.rfid.ZIOTC_SDK.Notification;
import com.zebra.rfid.ZIOTC_SDK.NotificationFactory;
import com.zebra.rfid.ZIOTC_SDK.Notification_BatchModeEvent;
import com.zebra.rfid.ZIOTC_SDK.Notification_CradleEvent;
import com.zebra.rfid.ZIOTC_SDK.Notification_FirmwareUpdate;
import com.zebra.rfid.ZIOTC_SDK.Notification_Heartbeat;
import com.zebra.rfid.ZIOTC_SDK.Notification_InfoEvent;
import com.zebra.rfid.ZIOTC_SDK.Notification_OperEndSummary;
import com.zebra.rfid.ZIOTC_SDK.Notification_PowerEvent;
import com.zebra.rfid.ZIOTC_SDK.Notification_StartOperation;
import com.zebra.rfid.ZIOTC_SDK.Notification_StopOperation;
import com.zebra.rfid.ZIOTC_SDK.Notification_TemperatureEvent;
import com.zebra.rfid.ZIOTC_SDK.Notification_TriggerEvent;
import com.zebra.rfid.ZIOTC_SDK.Notification_WPAEvent;
import com.zebra.rfid.ZIOTC_SDK.ResponseMsg;
import com.zebra.rfid.ZIOTC_SDK.Response_Connect;
import com.zebra.rfid.ZIOTC_SDK.Response_GetCableLoss;
import com.zebra.rfid.ZIOTC_SDK.Response_GpiState;
import com.zebra.rfid.ZIOTC_SDK.Response_GpoState;
import com.zebra.rfid.ZIOTC_SDK.Response_NetworkStatus;
import com.zebra.rfid.ZIOTC_SDK.Response_ReaderMode;
import com.zebra.rfid.ZIOTC_SDK.Response_ReaderStatus;
import com.zebra.rfid.ZIOTC_SDK.Response_RegulatoryConfig;
import com.zebra.rfid.ZIOTC_SDK.Response_Status;
import com.zebra.rfid.ZIOTC_SDK.Response_SupportedLinkProfiles;
import com.zebra.rfid.ZIOTC_SDK.Response_SupportedRegions;
import com.zebra.rfid.ZIOTC_SDK.Response_TagData;
import com.zebra.rfid.ZIOTC_SDK.Response_VersionInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.BlockingQueue;
import java.util.logging.Level;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The same object is both the parser and the body of its own consumer thread; all four queues are
 * supplied by the constructor's caller and shared with it.
 */
public class ZIOTCHelper implements Runnable {

    public static final IRFIDLogger LOGGER = IRFIDLogger.getLogger("ZIOTCHelper");

    /**
     * Input side: one complete JSON text per element; run blocks on take() until one arrives.
     */
    BlockingQueue<String> responseData;
    /**
     * Holds status replies for the command waiting on one. It is cleared before each new message
     * other than a tag report or notification, so a waiter only sees the most recent reply.
     */
    private final BlockingQueue<IMsg> responseStatusMessages;
    /**
     * Mixed stream in which each notification is written as an RFID_EVENT_TYPE marker followed by
     * its payload objects in a fixed order, so a reader must take as many elements after a marker
     * as handleNotification puts for that type.
     */
    BlockingQueue<Object> responseEventMessages;
    /**
     * Receives each tag report that arrives while none of ProtocolZIOTC's sync access wait flags
     * is set.
     */
    BlockingQueue<ResponseMsg> tagdataQ;
    /**
     * Static, so shared by every instance; replaced with a fresh copy each time a
     * supported-regions reply has status 200 and left unchanged otherwise.
     */
    static ArrayList<String> supportedRegions = new ArrayList<>();
    static HashMap<String,String> versionInfo = new HashMap<>();
    /**
     * Unlike the other caches this list is appended to, so each successful link-profile reply adds
     * one entry and repeated queries accumulate entries.
     */
    static ArrayList<Response_SupportedLinkProfiles> linkedProfiles = new ArrayList<>();
    static HashMap<String, String> networkStatusResponse = new HashMap<>();
    static HashMap<String,String> readerStatus = new HashMap<>();
    /**
     * Set only by a cloud/localRestLogin reply with status 200.
     */
    private Response_Connect mResponseConnect;
    static HashMap<Short, ANTENNA_RF_CONFIG> antennaRfConfigHashMap = new HashMap<>();
    private Response_SupportedRegions mResponse_SupportedRegions;
    private Response_ReaderMode mResponseReaderMode;

    /**
     * Written by both the get-region and the supported-standard-list handlers, so it holds
     * whichever successful reply came last, parsed by FromJson or StandardFromJson respectively.
     */
    static Response_RegulatoryConfig regulatoryConfigResponse;

    /**
     * Overwritten by every GPI reply whatever its status, unlike responseGpoState, which changes
     * only on status 200.
     */
    static Response_GpiState responseGpiState;

    static Response_GpoState responseGpoState;

    /**
     * Also overwritten on every cable-loss reply, whatever its status.
     */
    static Response_GetCableLoss mCableLoss;

    /**
     * Because the thread starts inside the constructor, messages are consumed as soon as the
     * object exists, and the worker dereferences responseData at once.
     */
    public ZIOTCHelper(BlockingQueue<String> btData, BlockingQueue<IMsg> responseStatusMessages,
                       BlockingQueue<Object> eventMessages, BlockingQueue<ResponseMsg> rfid_tx_rx_q) {
        this.responseData = btData;
        this.responseStatusMessages = responseStatusMessages;
        this.responseEventMessages = eventMessages;
        this.tagdataQ = rfid_tx_rx_q;

        new Thread(this).start();
    }

    /**
     * Never returns normally. A JSONException (malformed text, or a missing field read with get)
     * or an InterruptedException is swallowed, and the outer loop resumes taking, so a bad message
     * is simply dropped. A RuntimeException thrown by a handler is not caught here and ends the
     * thread.
     */
    @Override
    public void run() {

        while (true) {
            try {

                while (true) {
                    String response = responseData.take();
                    JSONObject respJSON = new JSONObject(response);

                    //Clear the Data queue before parsing
                    String command = respJSON.optString("command");
                    // optString yields an empty string when command is absent, so such messages
                    // also clear the queue. Tag reports (exactly Inventory) and notifications are
                    // exempt, so streaming data does not discard a status reply still waiting to
                    // be taken.
                    if (!command.equals("Inventory") && !command.equalsIgnoreCase("notification")) {
                        responseStatusMessages.clear();
                    }

                    parseziotcresp(respJSON);
                }
            } catch (InterruptedException e) {
            } catch (JSONException e) {
            }
        }
    }

    /**
     * First match wins. The login reply is recognised by ziotccommand; every other reply is
     * recognised by command, mostly compared case-insensitively with a COMMAND_TYPE name. get()
     * throws JSONException when a key is missing, which run catches. A command matching no branch
     * is ignored and nothing is queued for it.
     */
    private void parseziotcresp(JSONObject respJSON) throws JSONException {

        LOGGER.log(Level.INFO,respJSON.get("ziotccommand").toString());

        if(respJSON.get("ziotccommand").toString().equals("cloud/localRestLogin")) {
            handleConnectResponse(respJSON);
        } else if(respJSON.get("command").toString().equalsIgnoreCase(COMMAND_TYPE.COMMAND_GETALLSUPPORTEDREGIONS.toString())) {
            handleGetAllSupportedRegionsResponse(respJSON);
        } else if(respJSON.get("command").toString().equalsIgnoreCase(COMMAND_TYPE.COMMAND_GETVERSIONINFO.toString())) {
            handleGetVersionResponse(respJSON);
        } else if(respJSON.get("command").toString().equalsIgnoreCase(COMMAND_TYPE.COMMAND_GETSUPPORTEDLINKPROFILES.toString())) {
            handleGetSupportedLinkprofilesResponse(respJSON);
        } else if(respJSON.get("command").toString().equalsIgnoreCase(COMMAND_TYPE.COMMAND_NETWORK.toString())) {
            handleGetNetworkConfigResponse(respJSON);
        } else if(respJSON.get("command").toString().equalsIgnoreCase(COMMAND_TYPE.COMMAND_GETSTATUS.toString())) {
            handleGetReaderStatusResponse(respJSON);
        } else if(respJSON.get("command").toString().equals("Inventory")) {
            handleTagDataResponse(respJSON);
        } else if(respJSON.get("command").toString().equalsIgnoreCase(COMMAND_TYPE.COMMAND_GETMODE.toString())) {
            handleGetModeRespose(respJSON);
        } else if(respJSON.get("command").toString().equalsIgnoreCase(COMMAND_TYPE.COMMAND_SETMODE.toString())) {
            handleSetModeRespose(respJSON);
        } else if(respJSON.get("command").toString().equalsIgnoreCase(COMMAND_TYPE.COMMAND_CUSTOMINIT.toString())) {
            handleCustomInitRespose(respJSON);
        } else if(respJSON.get("command").toString().equalsIgnoreCase(COMMAND_TYPE.COMMAND_GETREGION.toString())) {
            handleGetRegionResponse(respJSON);
        } else if(respJSON.get("command").toString().equalsIgnoreCase("notification")) {
            handleNotification(respJSON);
        }else if(respJSON.get("command").toString().equalsIgnoreCase(COMMAND_TYPE.COMMAND_UPDATEFIRMWARE.toString())){
            handleUpdateFirmware(respJSON);
        } else if(respJSON.get("command").toString().equalsIgnoreCase(COMMAND_TYPE.COMMAND_GETALLSUPPORTEDSTANDARDLIST.toString())) {
            handleGetSupportedStandardList(respJSON);
        } else if(respJSON.get("command").toString().equalsIgnoreCase(COMMAND_TYPE.COMMAND_GETGPISTATE.toString())){
            handleGpiStateResponse(respJSON);
        } else if(respJSON.get("command").toString().equalsIgnoreCase(COMMAND_TYPE.COMMAND_GETGPOSTATE.toString())){
            handleGetGpoStateResponse(respJSON);
        } else if(respJSON.get("command").toString().equalsIgnoreCase(COMMAND_TYPE.COMMAND_SETGPOSTATE.toString())){
            handleSetGpoStateResponse(respJSON);
        } else if(respJSON.get("command").toString().equalsIgnoreCase(COMMAND_TYPE.COMMAND_GETCABLELOSSCOMPENSATION.toString())){
            handleGetCableLossCompensation(respJSON);
        } else if(respJSON.get("command").toString().equalsIgnoreCase(COMMAND_TYPE.COMMAND_SETREGION.toString())){
            handleSetRegulatoryResponse(respJSON);
        } else if(respJSON.get("command").toString().equalsIgnoreCase(COMMAND_TYPE.COMMAND_INVENTORY.toString())) {
            handleStartInventoryResponse(respJSON);
        } else if(respJSON.get("command").toString().equalsIgnoreCase(COMMAND_TYPE.COMMAND_ABORT.toString())) {
            handleAbortResponse(respJSON);
        }
    }

    /**
     * Each branch writes a marker, then its values. For example, a trigger yields
     * HANDHELD_TRIGGER_EVENT, TriggerValue, TriggerType, and a power event yields POWER_EVENT
     * followed by Cause, Voltage, Current and Power. A factory result that matches no listed type,
     * including null, passes every instanceof and queues nothing. If put is interrupted partway,
     * the elements already queued stay, leaving an incomplete group.
     */
    private void handleNotification(JSONObject respJSON) {

        Notification notification = NotificationFactory.getNotificationInstance(respJSON);

        if(notification instanceof Notification_StartOperation)
        {
            try {
               responseEventMessages.put(RFID_EVENT_TYPE.INVENTORY_START_EVENT);

            } catch (InterruptedException e) {   if(e!=null) LOGGER.log(Level.INFO, e.getMessage());
            }
        }
        else if(notification instanceof Notification_FirmwareUpdate)
        {
            try {
                responseEventMessages.put(RFID_EVENT_TYPE.FIRMWARE_UPDATE_EVENT);
                responseEventMessages.put(((Notification_FirmwareUpdate) notification).status);
                responseEventMessages.put(((Notification_FirmwareUpdate) notification).imageDownloadProgress);
                responseEventMessages.put(((Notification_FirmwareUpdate) notification).overallUpdateProgress);

            } catch (InterruptedException e) {   if(e!=null) LOGGER.log(Level.INFO, e.getMessage());
            }
        }
        else if(notification instanceof Notification_Heartbeat)
        {
            try {
                responseEventMessages.put(RFID_EVENT_TYPE.HEARTBEAT_EVENT);
                // The payload is the static Notification_Heartbeat.heartBeatObject, not a field
                // read from this notification instance.
                responseEventMessages.put(Notification_Heartbeat.heartBeatObject);

            } catch (InterruptedException e) {   if(e!=null) LOGGER.log(Level.INFO, e.getMessage());
            }
        }
        else if(notification instanceof Notification_StopOperation)
        {
            try {
                responseEventMessages.put(RFID_EVENT_TYPE.INVENTORY_STOP_EVENT);
            } catch (InterruptedException e) {   if(e!=null) LOGGER.log(Level.INFO, e.getMessage());
            }
        }
        else if(notification instanceof Notification_TriggerEvent)
        {
            try {
                responseEventMessages.put(RFID_EVENT_TYPE.HANDHELD_TRIGGER_EVENT);
                responseEventMessages.put(((Notification_TriggerEvent) notification).TriggerValue);
                responseEventMessages.put(((Notification_TriggerEvent) notification).TriggerType);
            } catch (InterruptedException e) {   if(e!=null) LOGGER.log(Level.INFO, e.getMessage());
            }
        }
        else if(notification instanceof Notification_OperEndSummary)
        {

            // Operation-end totals are logged and then queued as three values after the marker:
            // rounds, tags, then time in microseconds.
            LOGGER.log(Level.INFO,"Notification_OperEndSummary TotalRounds: "+((Notification_OperEndSummary)notification).TotalRounds);
            LOGGER.log(Level.INFO,"Notification_OperEndSummary TotalTags: "+((Notification_OperEndSummary) notification).TotalTags);
            LOGGER.log(Level.INFO,"Notification_OperEndSummary TotalTimeuS: "+((Notification_OperEndSummary) notification).TotalTimeuS);

            try {
                responseEventMessages.put(RFID_EVENT_TYPE.OPERATION_END_SUMMARY_EVENT);
                responseEventMessages.put(((Notification_OperEndSummary) notification).TotalRounds);
                responseEventMessages.put(((Notification_OperEndSummary) notification).TotalTags);
                responseEventMessages.put(((Notification_OperEndSummary) notification).TotalTimeuS);
            } catch (InterruptedException e) {   if(e!=null) LOGGER.log(Level.INFO, e.getMessage());
            }
        }

        else if(notification instanceof Notification_BatchModeEvent)
        {

        }

        else if(notification instanceof Notification_PowerEvent)
        {

            LOGGER.log(Level.INFO,"Notification_PowerEvent Cause "+((Notification_PowerEvent)notification).Cause);
            LOGGER.log(Level.INFO,"Notification_PowerEvent Voltage "+((Notification_PowerEvent) notification).Voltage);
            LOGGER.log(Level.INFO,"Notification_PowerEvent Current "+((Notification_PowerEvent) notification).Current);
            LOGGER.log(Level.INFO,"Notification_PowerEvent Power "+((Notification_PowerEvent) notification).Power);

            try {

                responseEventMessages.put(RFID_EVENT_TYPE.POWER_EVENT);
                responseEventMessages.put(((Notification_PowerEvent) notification).Cause);
                responseEventMessages.put(((Notification_PowerEvent) notification).Voltage);
                responseEventMessages.put(((Notification_PowerEvent) notification).Current);
                responseEventMessages.put(((Notification_PowerEvent) notification).Power);
            } catch (InterruptedException e) { }

        }

        else if(notification instanceof Notification_TemperatureEvent)
        {

            LOGGER.log(Level.INFO,"Notification_TemperatureEvent Cause "+((Notification_TemperatureEvent)notification).Cause);
            LOGGER.log(Level.INFO,"Notification_TemperatureEvent STM32Temp "+((Notification_TemperatureEvent) notification).STM32Temp);
            LOGGER.log(Level.INFO,"Notification_TemperatureEvent RadioPATemp "+((Notification_TemperatureEvent) notification).RadioPATemp);

            try {

                responseEventMessages.put(RFID_EVENT_TYPE.TEMPERATURE_ALARM_EVENT);
                responseEventMessages.put(((Notification_TemperatureEvent) notification).Cause);
                responseEventMessages.put(((Notification_TemperatureEvent) notification).STM32Temp);
                responseEventMessages.put(((Notification_TemperatureEvent) notification).RadioPATemp);

            } catch (InterruptedException e) { }
        }

        else if(notification instanceof Notification_WPAEvent)
        {

            LOGGER.log(Level.INFO,"Notification_WPAEvent"+((Notification_WPAEvent)notification).Type);
            try {

                responseEventMessages.put(RFID_EVENT_TYPE.WPA_EVENT);
                // Type and ssid are each queued only when non-null, so a WPA group is one to three
                // elements long. For example, a null Type with a set ssid yields WPA_EVENT
                // followed by ssid alone.
                if (((Notification_WPAEvent) notification).Type != null) {
                    responseEventMessages.put(((Notification_WPAEvent) notification).Type);
                }
                if (((Notification_WPAEvent) notification).ssid != null) {
                    responseEventMessages.put(((Notification_WPAEvent) notification).ssid);
                }
            } catch (InterruptedException e) {   if(e!=null) LOGGER.log(Level.INFO, e.getMessage());
            }
        }
         else if(notification instanceof Notification_InfoEvent)
        {

            LOGGER.log(Level.INFO,"Notification_InfoEvent"+((Notification_InfoEvent)notification).Cause);
            try {

                responseEventMessages.put(RFID_EVENT_TYPE.INFO_EVENT);
                responseEventMessages.put(((Notification_InfoEvent) notification).Cause);
            } catch (InterruptedException e) { }
        }
        else if(notification instanceof Notification_CradleEvent) {
            LOGGER.log(Level.INFO,"Notification_CradleEvent"+((Notification_CradleEvent)notification).onCradle);
            try {

                responseEventMessages.put(RFID_EVENT_TYPE.CRADLE_EVENT);
                responseEventMessages.put(((Notification_CradleEvent) notification).Cause);
                responseEventMessages.put(((Notification_CradleEvent) notification).onCradle);
            } catch (InterruptedException e) {   if(e!=null) LOGGER.log(Level.INFO, e.getMessage());
            }
        }
    }

    /**
     * Has an empty body, so a custom-init reply puts nothing on the status queue.
     */
    private void handleCustomInitRespose(JSONObject respJSON) {

    }

    /**
     * Keeps only the status. An interrupt during put is rethrown as RuntimeException, which
     * escapes run's catch clauses and ends the worker thread; the handlers below follow the same
     * pattern.
     */
    private void handleSetModeRespose(JSONObject respJSON) {
        IMsg responeStatus = Response_Status.FromJSON(respJSON);
        try {
            responseStatusMessages.put(responeStatus);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Start-inventory acknowledgement; only the status is passed on.
     */
    private void handleStartInventoryResponse(JSONObject respJSON) {
        IMsg responeStatus = Response_Status.FromJSON(respJSON);
        try {
            responseStatusMessages.put(responeStatus);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Abort acknowledgement; only the status is passed on.
     */
    private void handleAbortResponse(JSONObject respJSON) {
        IMsg responeStatus = Response_Status.FromJSON(respJSON);
        try {
            responseStatusMessages.put(responeStatus);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Set-region acknowledgement; the status is queued without updating regulatoryConfigResponse.
     */
    private void handleSetRegulatoryResponse(JSONObject respJSON) {

        IMsg responeStatus = Response_Status.FromJSON(respJSON);
        try {
            responseStatusMessages.put(responeStatus);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * The mode is parsed whatever the status and stored before the status is queued, so a caller
     * that has taken that status then sees it through getResponseReaderMode.
     */
    private void handleGetModeRespose(JSONObject respJSON) {

        mResponseReaderMode = Response_ReaderMode.FromJson(respJSON);
        IMsg responeStatus = Response_Status.FromJSON(respJSON);
        try {
            responseStatusMessages.put(responeStatus);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Cable loss is cached before the status is queued, even when the status reports failure.
     */
    private void handleGetCableLossCompensation(JSONObject respJSON) {
        mCableLoss = Response_GetCableLoss.FromJson(respJSON);
        IMsg responeStatus = Response_Status.FromJSON(respJSON);
        try {
            responseStatusMessages.put(responeStatus);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Firmware-update command reply; progress itself arrives later as FIRMWARE_UPDATE_EVENT
     * notifications.
     */
    private void handleUpdateFirmware(JSONObject respJSON) {
        IMsg responeStatus = Response_Status.FromJSON(respJSON);
        try {
            responseStatusMessages.put(responeStatus);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Returns the mode from the latest get-mode reply handled by this instance, or null before any
     * has arrived.
     */
    public Response_ReaderMode getResponseReaderMode(){
        return this.mResponseReaderMode;
    }

    /**
     * The status LED blinks for every plain tag report, and for an access report only when its
     * first operation succeeded.
     */
    private void handleTagDataResponse(JSONObject respJSON) {

        Response_TagData tagData = Response_TagData.FromJson(respJSON);
        if (tagData.tagAcessOprations != null) {
            // Only element 0 is checked. For example, a report with two access results where the
            // first succeeds and the second fails still blinks.
            boolean isSuccess = ACCESS_OPERATION_STATUS.GetAccessOperationStatusValue(tagData.tagAcessOprations[0].operationStatus) == ACCESS_OPERATION_STATUS.ACCESS_SUCCESS;
            if (isSuccess) {
                ProtocolZIOTC.statusLedBlink();
            }
        } else {
            ProtocolZIOTC.statusLedBlink();
        }

        try {
            // Any pending synchronous access (read, write, lock, kill, block write, block erase or
            // block permalock) diverts the report to ProtocolZIOTC.singleAccesstagdataQ instead of
            // tagdataQ, and no TAG_READ_EVENT is raised for it.
            if (ProtocolZIOTC.syncReadWait) {
                ProtocolZIOTC.singleAccesstagdataQ.put(tagData);
            } else if ( ProtocolZIOTC.syncWriteWait || ProtocolZIOTC.syncLockWait || ProtocolZIOTC.syncKillWait
                      || ProtocolZIOTC.syncBlockWriteWait || ProtocolZIOTC.syncBlockEraseWait || ProtocolZIOTC.syncBlockPermaLockWait ) {
                ProtocolZIOTC.singleAccesstagdataQ.put(tagData);
            } else {
                tagdataQ.put(tagData);
                // The marker is added only when none is already waiting, so a burst of reports
                // queued before the consumer reacts is announced by a single TAG_READ_EVENT, and
                // one event can stand for many entries in tagdataQ.
                if (!responseEventMessages.contains(RFID_EVENT_TYPE.TAG_READ_EVENT)) {
                    responseEventMessages.put(RFID_EVENT_TYPE.TAG_READ_EVENT);
                }
            }
        } catch (InterruptedException e) {
            IRFIDLogger LOGGER = IRFIDLogger.getLogger("ZIOTCHelper");
            LOGGER.log(Level.WARNING, "ASCIIHelper: Interrupted Exception occurred in handleTagData", e);
            if (e != null) {
                LOGGER.log(Level.INFO, e.getMessage());
            }
        }
    }


    /**
     * The cache is replaced only when Status is "200", but the status is queued in every case. A
     * "404" reply still reaches the waiter while supportedRegions keeps its previous list, so the
     * caller must check the status before trusting the cache.
     */
    private void handleGetAllSupportedRegionsResponse(JSONObject respJSON) {

        Response_Status responeStatus = Response_Status.FromJSON(respJSON);
        if(responeStatus.Status.equals("200")) {
            Response_SupportedRegions response = Response_SupportedRegions.FromJson(respJSON);
            supportedRegions = new ArrayList<>(response.supportedRegion);
        }

            try {
                responseStatusMessages.put(responeStatus);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
    }

    /**
     * Same rule: regulatoryConfigResponse changes only on status 200, while the status is always
     * queued.
     */
    private void handleGetRegionResponse(JSONObject respJSON) {
        Response_Status responeStatus = Response_Status.FromJSON(respJSON);
        if(responeStatus.Status.equals("200")) {
            regulatoryConfigResponse = Response_RegulatoryConfig.FromJson(respJSON);
        }

            try {
                responseStatusMessages.put(responeStatus);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
    }

    /**
     * Shares regulatoryConfigResponse with handleGetRegionResponse but parses through
     * StandardFromJson, so the last successful reply of either kind determines its content.
     */
    private void handleGetSupportedStandardList(JSONObject respJSON) {
        Response_Status responeStatus = Response_Status.FromJSON(respJSON);
        if(responeStatus.Status.equals("200")) {
            regulatoryConfigResponse = Response_RegulatoryConfig.StandardFromJson(respJSON);
        }

        try {
            responseStatusMessages.put(responeStatus);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * On status 200 readerStatus is swapped for a new map copied from the reply, so a reader
     * holding the old map reference keeps the old values.
     */
    private void handleGetReaderStatusResponse(JSONObject respJSON) {

        IMsg responeStatus = Response_Status.FromJSON(respJSON);
        if(((Response_Status) responeStatus).Status.equals("200")) {
            Response_ReaderStatus response = Response_ReaderStatus.FromJson(respJSON);
            readerStatus = new HashMap<>(response.readerStatus);
        }

            try {
                responseStatusMessages.put(responeStatus);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
    }

    /**
     * On status 200 networkStatusResponse is swapped for a new map copied from the reply;
     * otherwise it is kept, and the status is queued either way.
     */
    private void handleGetNetworkConfigResponse(JSONObject respJSON) {

        IMsg responeStatus = Response_Status.FromJSON(respJSON);
        if(((Response_Status)responeStatus).Status.equals("200")) {
            Response_NetworkStatus networkStatus = Response_NetworkStatus.FromJson(respJSON);
            networkStatusResponse = new HashMap<>(networkStatus.networkStatus);
        }

            try {
                responseStatusMessages.put(responeStatus);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
    }

    /**
     * A successful reply is added to linkedProfiles rather than replacing it, so two successful
     * queries leave two entries.
     */
    private void handleGetSupportedLinkprofilesResponse(JSONObject respJSON) {

       IMsg responeStatus = Response_Status.FromJSON(respJSON);
       if(((Response_Status)responeStatus).Status.equals("200")) {
           Response_SupportedLinkProfiles data = Response_SupportedLinkProfiles.FromJson(respJSON);
           linkedProfiles.add(data);
       }

            try {
                responseStatusMessages.put(responeStatus);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
    }

    /**
     * On status 200 versionInfo is replaced by a copy of the reply's map; the status is queued
     * either way.
     */
    private void handleGetVersionResponse(JSONObject respJSON) {
        IMsg responeStatus = Response_Status.FromJSON(respJSON);
        if(((Response_Status)responeStatus).Status.equals("200")) {
            Response_VersionInfo response = Response_VersionInfo.FromJson(respJSON);
            versionInfo = new HashMap<>(response.versionInfo);
        }

            try {
                responseStatusMessages.put(responeStatus);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
    }

    /**
     * Reached through ziotccommand rather than command. Response_Connect is parsed only on status
     * 200, and the status is queued whatever its value.
     */
    private void handleConnectResponse(JSONObject respJSON) {

        IMsg responeStatus = Response_Status.FromJSON(respJSON);
        if(((Response_Status)responeStatus).Status.equals("200")) {
            mResponseConnect = Response_Connect.FromJson(respJSON);
        }
        try {
            responseStatusMessages.put(responeStatus);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * The GPI state is stored whatever the reply's status, before that status is queued.
     */
    private void handleGpiStateResponse(JSONObject respJSON){
        Response_GpiState gpiStateResponse = Response_GpiState.FromJson(respJSON);
        responseGpiState = gpiStateResponse;

        IMsg responeStatus = Response_Status.FromJSON(respJSON);
        try {
            responseStatusMessages.put(responeStatus);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Logs to the Android log as well; responseGpoState is replaced only on status 200.
     */
    private void handleGetGpoStateResponse(JSONObject respJSON){
        Log.d("ZIOTCHelper", "handleGetGpoStateResponse");
        IMsg responeStatus = Response_Status.FromJSON(respJSON);
        if(((Response_Status)responeStatus).Status.equals("200")) {
           responseGpoState = Response_GpoState.FromJson(respJSON);
        }

        try {
            responseStatusMessages.put(responeStatus);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Set-GPO acknowledgement; nothing is cached, only the status is queued.
     */
    private void handleSetGpoStateResponse(JSONObject respJSON){
        IMsg responeStatus = Response_Status.FromJSON(respJSON);
        try {
            responseStatusMessages.put(responeStatus);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }
}
