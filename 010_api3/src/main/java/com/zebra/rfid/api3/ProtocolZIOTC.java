package com.zebra.rfid.api3;

import com.zebra.rfid.ZIOTC_SDK.COMMAND_TYPE;
import com.zebra.rfid.ZIOTC_SDK.Command;
import com.zebra.rfid.ZIOTC_SDK.Command_Inventory;
import com.zebra.rfid.ZIOTC_SDK.Command_SetMode;
import com.zebra.rfid.ZIOTC_SDK.Command_abort;
import com.zebra.rfid.ZIOTC_SDK.ENUM_TRIGGER_ID;
import com.zebra.rfid.ZIOTC_SDK.ENUM_TRIGGER_TYPE;
import com.zebra.rfid.ZIOTC_SDK.IMsg;
import com.zebra.rfid.ZIOTC_SDK.ResponseMsg;
import com.zebra.rfid.ZIOTC_SDK.Response_Connect;
import com.zebra.rfid.ZIOTC_SDK.Response_Status;

import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.logging.Level;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProtocolZIOTC extends ProtocolAbstract {
    private static final long POLL_TIMEOUT = 4* 1000;
    public static boolean syncReadWait = false;
    public static boolean syncWriteWait = false;
    public static boolean syncLockWait = false;
    public static boolean syncKillWait = false;
    public static boolean syncBlockWriteWait = false;
    public static boolean syncBlockEraseWait = false;
    public static boolean syncBlockPermaLockWait = false;

    private ZIOTCHelper mZIOTCHelper;
    public static final IRFIDLogger LOGGER = IRFIDLogger.getLogger("RFIDZIOTC");
    private BlockingQueue<IMsg> responseStatusMessages = new LinkedBlockingQueue<>();
    private static final String RESPONSE_OK = "200";
    private static final int TAG_DATA_CAPACITY = 1000;
    private static final int TAG_DATA_CAPCITY_SINGLEQ = 10;

    private BlockingQueue<Object > responseEvent = new LinkedBlockingQueue<>();
    /**
     * Bounded to 1000 tag responses; when it is full, put blocks the producer and offer returns
     * false.
     */
    private BlockingQueue<ResponseMsg> responseTagDataMessages = new ArrayBlockingQueue<>(TAG_DATA_CAPACITY);
    /* single Q for Access operation Response */
    protected static BlockingQueue<ResponseMsg> singleAccessResponseMsg = new ArrayBlockingQueue<>(TAG_DATA_CAPCITY_SINGLEQ);
    /* single tagdata Q is for Access operation response tag data */
    protected static BlockingQueue<ResponseMsg> singleAccesstagdataQ = new ArrayBlockingQueue<>(TAG_DATA_CAPCITY_SINGLEQ);
    /* single InfoQ is for additional informations related to Access operation (param & seq infos) */
    public static BlockingQueue<AccessReqInfo> accessInfoQ = new ArrayBlockingQueue<>(TAG_DATA_CAPCITY_SINGLEQ);

    /**
     * Set while an API call is in progress.
     */
    private AtomicBoolean APILock = new AtomicBoolean(false);
    private ERROR_INFO errorInfo;
    private int accessSeqInProgress = 1;

    private Object lockEventData = new Object();
    /**
     * Written under lockEventData by WaitForEventNotification, and read under the same lock.
     */
    private Integer HHeventData = null;
    private Integer HHeventType = null;
    private BATCH_MODE_EVENT BMeventData = null;
    private OPERATION_END_SUMMARY operation_end_summary = null;
    private POWER_EVENT power_event = null;
    private BATTERY_EVENT battery_event = null;
    private CRADLE_EVENT cradle_event = null;
    private WPA_EVENT wpa_event = null;
    private TEMPERATURE_ALARM_DATA temperature_event = null;
    private boolean restoreTriggers = false;
    private Object stopEventAccess = new Object();
    private boolean stopEventAccessWait = false;
    private INFO_EVENT info_event = null;
    private DISCONNECTION_EVENT_DATA disconnect_event = null;
    private FIRMWARE_UPDATE_EVENT_DATA firmwareupdate_event;
    private HEARTBEAT_EVENT_DATA heartbeat_event;

    private boolean internalAccessOperation = false;
    private boolean firstStartEvent = false;
    private static boolean prefilterCheck = false;
    private boolean storeRestore = false;
    private int accessTimeout = 10;
    private int SINGLE_ACCESS_TIMEOUT = 10;
    private ArrayList<TagAccess.Sequence.Operation> operationList = new ArrayList<>();
    private SetModeCache mSetModeCache = new SetModeCache(8);
    private SetConfigCache mSetConfigCache = new SetConfigCache();
    private ReaderCapabilities reader_Caps;
    private JSONObject radioStopObj;
    private JSONArray tagStorageObject;
    private JSONObject environmentModeObject;
    private JSONObject accessObject;
    private JSONObject postFilterObject;

    public static void statusLedBlink() { ; }

    @Override
    protected JSONObject SerializeData(Object obj) {
        JSONObject cmndObject = new JSONObject();
        // serialize command parameters
        Command cmd = (Command) obj;
        try {
            cmndObject.put("command", cmd.getCommandType().toString());
            cmndObject.put("ziotc-command", cmd.getCommand());
            cmndObject.put("payload", cmd.ToJsonString());
            cmndObject.put("token", Response_Connect.token);
        } catch (JSONException e) {
            // JSONException is checked, so it is wrapped to keep the override's signature.
            throw new RuntimeException(e);
        }

        return cmndObject;
    }


    @Override
    protected Object ParseData(String data) {
        return null;
    }

    @Override
    protected RFIDResults GetStatus(String commandName, Object retCommand) {
        // A response counts as a match if its command name contains the expected name, ignoring
        // case, so "abort" matches any response whose command includes that text.
        IMsg msg = GetResponseDataReceived(commandName);
        Response_Status res = (Response_Status)msg;
        // Casting null yields null, so checking after the cast is still correct; no response is
        // reported as a command timeout.
        if(msg == null) {
            logError(RFIDResults.RFID_API_COMMAND_TIMEOUT,  "Response timeout");
            return RFIDResults.RFID_API_COMMAND_TIMEOUT;
        }
        else if (!res.command.toLowerCase().contains(commandName.toLowerCase())) {
            LOGGER.log(Level.INFO,
                    "RFIDPROTOZiotc: Command mismatch " + commandName + " size " + responseStatusMessages.size() + " status command " + res.command) ;
            // A response for a different command is also reported as a timeout, and it is not put
            // back in the queue.
            logError(RFIDResults.RFID_API_COMMAND_TIMEOUT,  "Response timeout");
            return RFIDResults.RFID_API_COMMAND_TIMEOUT;
        }

        if (res.command.equalsIgnoreCase(COMMAND_TYPE.COMMAND_GETMODE.toString())) {
            retCommand = mZIOTCHelper.getResponseReaderMode();
            return RFIDResults.RFID_API_SUCCESS;
        } else if (res.command.equalsIgnoreCase(COMMAND_TYPE.COMMAND_SETMODE.toString())) {
            return decodeZiotcStatus(res);
        }
        else if (res.command.equalsIgnoreCase(COMMAND_TYPE.COMMAND_READ.toString())) {
            return decodeZiotcStatus(res);
        } else if (res.command.equalsIgnoreCase(COMMAND_TYPE.COMMAND_SETREGION.toString())) {
            return decodeZiotcStatus(res);
        } else {
            // Command types other than those listed count as success without checking the status
            // code.
            return RFIDResults.RFID_API_SUCCESS;
        }
    }

    private RFIDResults decodeZiotcStatus(Response_Status oZIOTCStatus) {

        // Only the exact string "200" is success; any other status fills errorInfo, which must
        // already be set.
        if (oZIOTCStatus.Status.equals(RESPONSE_OK))
            return RFIDResults.RFID_API_SUCCESS;

        errorInfo.vendorMessage = oZIOTCStatus.message;
        errorInfo.statusDesc = oZIOTCStatus.message;
        errorInfo.rfidStatusCode= RFIDResults.RFID_API_OPTION_NOT_ALLOWED;
        // Throws NumberFormatException if the status is not a decimal integer.
        errorInfo.enumRfidStatusCode= Integer.parseInt(oZIOTCStatus.Status);

        return RFIDResults.RFID_API_UNKNOWN_ERROR;
    }


    @Override
    protected int WaitForEventNotification() throws InterruptedException {

        LOGGER.log(Level.INFO, "WaitForEventNotification");
        try {

            // Each event is queued as its type followed by its payload values in a fixed order, so
            // every branch below must take exactly as many items as the producer put, in the same
            // order, or the following events are misread.
            RFID_EVENT_TYPE eventType = (RFID_EVENT_TYPE)responseEvent.take();
            // Holding lockEventData while the payload is taken keeps GetEventData from seeing a
            // half-filled event object.
            synchronized (lockEventData) {
                // Handheld trigger Event
                if (eventType == RFID_EVENT_TYPE.HANDHELD_TRIGGER_EVENT) {
                    // The trigger id comes before the trigger type; any id other than
                    // TRIGGER_PRESS is stored as 0 (release).
                    if(responseEvent.take() == ENUM_TRIGGER_ID.TRIGGER_PRESS)
                        HHeventData =  new Integer(1);
                    else
                        HHeventData =  new Integer(0);
                    ENUM_TRIGGER_TYPE entt = (ENUM_TRIGGER_TYPE) responseEvent.take();
                    // The type is stored as 0 for RFID, 1 for scan and 2 for dual; any other value
                    // leaves HHeventType as it was.
                    if(entt == ENUM_TRIGGER_TYPE.TRIGGER_RFID)
                        HHeventType = new Integer(0);
                    else if(entt == ENUM_TRIGGER_TYPE.TRIGGER_SCAN)
                        HHeventType = new Integer(1);
                    else if(entt == ENUM_TRIGGER_TYPE.TRIGGER_DUAL)
                        HHeventType = new Integer(2);
                }
                // Batch Mode Event
                else if (eventType == RFID_EVENT_TYPE.BATCH_MODE_EVENT) {
                    BMeventData = new BATCH_MODE_EVENT();
                    BMeventData.setBATCH_MODE(0);
                    // A payload of 1 sets repeat trigger; any other integer clears it.
                    if(((Integer)responseEvent.take()) == 1)
                        BMeventData.setRepeatTrigger(true);
                    else
                        BMeventData.setRepeatTrigger(false);
                }
                // Operation End Summary Event
                else if(eventType == RFID_EVENT_TYPE.OPERATION_END_SUMMARY_EVENT) {
                    operation_end_summary = new OPERATION_END_SUMMARY();
                    // Rounds and tags are Integers but the total time is a Long, so the producer
                    // must queue them as those exact types or the cast throws ClassCastException.
                    operation_end_summary.setTotalRounds((Integer)responseEvent.take());
                    operation_end_summary.setTotalTags((Integer)responseEvent.take());
                    operation_end_summary.setTotalTimeuS((Long)responseEvent.take());
                }
                // Power Event
                else if(eventType == RFID_EVENT_TYPE.POWER_EVENT) {
                    power_event = new POWER_EVENT();
                    power_event.setCause((String)responseEvent.take());
                    power_event.setVoltage((Float)responseEvent.take());
                    power_event.setCurrent((Float)responseEvent.take());
                    power_event.setPower((Float)responseEvent.take());
                }
                // Battery Event
                else if(eventType == RFID_EVENT_TYPE.BATTERY_EVENT) {
                    battery_event = new BATTERY_EVENT();
                    battery_event.setCause((String)responseEvent.take());
                    battery_event.setLevel((Integer)responseEvent.take());
                    battery_event.setCharging((Boolean)responseEvent.take());
                }
                // Cradle Event
                else if(eventType == RFID_EVENT_TYPE.CRADLE_EVENT) {
                    cradle_event = new CRADLE_EVENT();
                    cradle_event.setCause((String)responseEvent.take());
                    cradle_event.setOnCradle((Boolean)responseEvent.take());
                }
                // WPA Event
                else if(eventType == RFID_EVENT_TYPE.WPA_EVENT) {
                    wpa_event = new WPA_EVENT();
                    wpa_event.setType((String)responseEvent.take());
                    // The ssid is optional: it is read only when another item is already queued,
                    // so this take never blocks.
                    if(!responseEvent.isEmpty()){
                        wpa_event.setssid((String)responseEvent.take());
                    }
                }
                // Temperature Alarm Event
                else if(eventType == RFID_EVENT_TYPE.TEMPERATURE_ALARM_EVENT) {
                    temperature_event = new TEMPERATURE_ALARM_DATA();
                    temperature_event.setCause((String)responseEvent.take());
                    temperature_event.setAmbientTemp((Integer)responseEvent.take());
                    temperature_event.setPATemp((Integer)responseEvent.take());
                }
                // Inventory Stop Event
                else if(eventType == RFID_EVENT_TYPE.INVENTORY_STOP_EVENT) {
                    // The flag is set before notify so a waiter that checks stopEventAccessWait
                    // after waking, or before waiting, still sees the stop.
                    if(restoreTriggers) {
                        synchronized(stopEventAccess) {
                            stopEventAccessWait = true;
                            stopEventAccess.notify();
                        }
                    }
                }
                // Info Event
                else if(eventType == RFID_EVENT_TYPE.INFO_EVENT) {
                    info_event = new INFO_EVENT();
                    info_event.setCause((String)responseEvent.take());
                }
                // DISCONNECTION Event
                else if(eventType == RFID_EVENT_TYPE.DISCONNECTION_EVENT) {
                    disconnect_event = new DISCONNECTION_EVENT_DATA();
                    disconnect_event.setreadername((String)responseEvent.take());
                } else if (eventType == RFID_EVENT_TYPE.FIRMWARE_UPDATE_EVENT) {
                    // Firmware update Event
                    firmwareupdate_event = new FIRMWARE_UPDATE_EVENT_DATA();
                    firmwareupdate_event.setStatus((String) responseEvent.take());
                    firmwareupdate_event.setImageDownloadProgress((Integer) responseEvent.take());
                    firmwareupdate_event.setOverallUpdateProgress((Integer) responseEvent.take());

                 } else if (eventType == RFID_EVENT_TYPE.HEARTBEAT_EVENT) {
                        // Heartbeat Event
                        heartbeat_event = new HEARTBEAT_EVENT_DATA();
                        heartbeat_event.setStatus((JSONObject) responseEvent.take());
                }
                if(internalAccessOperation) {
                    if(eventType == RFID_EVENT_TYPE.INVENTORY_STOP_EVENT || eventType == RFID_EVENT_TYPE.INVENTORY_START_EVENT) {
                        // During an internal access operation only the first start event is reported;
                        // other start and stop events are suppressed
                        if(firstStartEvent && eventType == RFID_EVENT_TYPE.INVENTORY_START_EVENT)
                            firstStartEvent = false;
                        else
                            return (RFID_EVENT_TYPE.INVALID_NO_EVENT.getValue());
                    }
                }

            }

            LOGGER.log(Level.INFO, "eventType value : "+eventType.getValue());

            return eventType.getValue();
        } catch (InterruptedException e) {
            LOGGER.log(Level.WARNING, "Interrupted Exception occurred in fetching eventtype");
            throw e;
        }
    }
    @Override
    public void DataFromTransport(String Data) {

    }
    @Override
    public void NotificationsFromTransport(String notify, String data) {

    }


    @Override
    protected RFIDResults PerformInventory(int readerHandle, PostFilter postFilter, AntennaInfo antennaInfo, TriggerInfo triggerInfo) {
        RFIDResults rInvResult = RFIDResults.RFID_API_SUCCESS;

        // Only one API call may run at a time; if the lock is already held the call fails at once
        // instead of waiting.
        if(!lockApi()) {
            logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in performInventory");
            return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
        }

        try {
            // With no antenna list, inventory runs on antenna 1 alone.
            if (antennaInfo  == null  ||  antennaInfo.getAntennaID() == null ) {
                antennaInfo = new AntennaInfo();
                short[] aid = new short[1];
                aid[0] = 1;
                antennaInfo.setAntennaID(aid);
            }

            // Drops access info left over from an earlier access operation so it is not paired
            // with this inventory's responses.
            accessInfoQ.clear();
            JSONObject readerMode = null;

            short[] antennalList = antennaInfo.getAntennaID();

            mSetModeCache.setPostFilter(postFilter);
            mSetModeCache.setTriggerInfo(triggerInfo);

            if(antennaInfo != null) {
                readerMode = mSetModeCache.getMergedJSONObject(antennalList);
            }
            else {
                readerMode = mSetModeCache.getSetModeObject(1).getJSONObject();
            }

            // Filter and access settings are removed from the merged mode so the plain inventory
            // runs without them.
            readerMode.remove("filter");
            readerMode.remove("accesses");
            Command_SetMode mode = new Command_SetMode();
            mode.setReaderMode(readerMode);

            // The mode must be accepted before inventory starts; a failed or timed-out Setmode
            // returns without sending Inventory.
            sendCommand(mode);
            rInvResult = GetStatus("Setmode", null);
            if (rInvResult != RFIDResults.RFID_API_SUCCESS)
                return rInvResult;

            sendCommand((new Command_Inventory()));
            rInvResult = GetStatus("Inventory", null);
        } catch (IOException e) {
            rInvResult = RFIDResults.RFID_COMM_SEND_ERROR;
        }
        finally {
            // The API lock is released on every path, including early returns and send failures.
            unLockApi();
        }

        return rInvResult;
    }

    @Override
    protected void StopInventory() {

        try {
            // The abort status is read to consume its response, but the result and any send
            // failure are ignored.
            sendCommand(new Command_abort());
            GetStatus("abort", null);
        } catch (IOException e) {
            return;
        }
    }

    @Override
    protected RFIDResults StopInventory(int readerHandle) {

        try {
            sendCommand(new Command_abort());
            return GetStatus("abort", null);
        } catch (IOException e) {
            return RFIDResults.RFID_COMM_SEND_ERROR;
        } finally {
            // Releases the API lock on every path, whether or not the abort was sent.
            unLockApi();
        }
    }

    @Override
    protected RFIDResults StopAccess(int readerHandle) {
        return null;
    }
    @Override
    protected RFIDResults PerformBrandCheck(int readerHandle, String brandID, int epcLength) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    @Override
    protected String SetAccess(Object obj) {
        return null;
    }

    @Override
    protected int RegisterEventNotification(int readerHandle, RFID_EVENT_TYPE eventType, int eventHandle) {
        return 0;
    }


    @Override
    protected int DeregisterEventNotification(int readerHandle, RFID_EVENT_TYPE eventType) {
        return 0;
    }

    @Override
    protected RFIDResults GetEventData(int readerHandle, RFID_EVENT_TYPE eventType, Object eventData) {

        RFIDResults result = RFIDResults.RFID_API_UNKNOWN_ERROR;
        synchronized(lockEventData) {
            // Only firmware update events are filled in; every other type, or a firmware update
            // that has not arrived yet, returns RFID_API_UNKNOWN_ERROR.
            if (eventType == RFID_EVENT_TYPE.FIRMWARE_UPDATE_EVENT && firmwareupdate_event!=null) {
                // eventData must be an IEvents.FirmwareUpdateEvent, or the cast throws
                // ClassCastException.
                IEvents.FirmwareUpdateEvent firmwareUpdateEvent = (IEvents.FirmwareUpdateEvent) eventData;
                firmwareUpdateEvent.setStatus(firmwareupdate_event.getStatus());
                firmwareUpdateEvent.setImageDownloadProgress(firmwareupdate_event.getImageDownloadProgress());
                firmwareUpdateEvent.setOverallUpdateProgress(firmwareupdate_event.getOverallUpdateProgress());
                wpa_event = null;
                result = RFIDResults.RFID_API_SUCCESS;
            }
        }
        LOGGER.log(Level.INFO, "GetEventData result : "+result+" eventType "+eventType);
        return result;
    }

    @Override
    protected RFIDResults UpdateReaderCaps(int readerHandle, ReaderCapabilities readerCaps) {
        return GetReaderCaps(readerHandle, readerCaps);
    }

}
