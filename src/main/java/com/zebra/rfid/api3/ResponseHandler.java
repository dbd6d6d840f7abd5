/*
 * Runs a background receiver thread that takes raw reply lines from an input queue, parses each
 * one with ASCIIProcessor against the most recent metadata, and routes the result by message type.
 * Notifications become an RFID_EVENT_TYPE marker followed by its payload values on the event
 * queue. Commands and status replies go to the message queue, and tag data goes to a ProtocolASCII
 * queue or to the shared response queue. Informational responses fill static maps, lists and
 * fields that every instance shares. A status taken from a metadata line is held until an empty
 * line arrives, except for tag data, proximity and WPA scan replies, whose status is sent at once.
 */
package com.zebra.rfid.api3;

import com.zebra.ASCII_SDK.ASCIIProcessor;
import com.zebra.ASCII_SDK.AcessOperation;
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
import com.zebra.ASCII_SDK.Notification_CradleEvent;
import com.zebra.ASCII_SDK.Notification_InfoEvent;
import com.zebra.ASCII_SDK.Notification_OperEndSummary;
import com.zebra.ASCII_SDK.Notification_PowerEvent;
import com.zebra.ASCII_SDK.Notification_StartOperation;
import com.zebra.ASCII_SDK.Notification_StopOperation;
import com.zebra.ASCII_SDK.Notification_TemperatureEvent;
import com.zebra.ASCII_SDK.Notification_TriggerEvent;
import com.zebra.ASCII_SDK.Notification_WPAEvent;
import com.zebra.ASCII_SDK.Param_ReportConfig;
import com.zebra.ASCII_SDK.Param_SelectRecord;
import com.zebra.ASCII_SDK.RESPONSE_TYPE;
import com.zebra.ASCII_SDK.ResponseMsg;
import com.zebra.ASCII_SDK.Response_AttributeInfo;
import com.zebra.ASCII_SDK.Response_BatteryStats;
import com.zebra.ASCII_SDK.Response_Capabilities;
import com.zebra.ASCII_SDK.Response_ChargeTerminal;
import com.zebra.ASCII_SDK.Response_CradleStatus;
import com.zebra.ASCII_SDK.Response_NetworkStatus;
import com.zebra.ASCII_SDK.Response_ReaderBatteryHealth;
import com.zebra.ASCII_SDK.Response_ReaderFriendlyName;
import com.zebra.ASCII_SDK.Response_ReaderPowerState;
import com.zebra.ASCII_SDK.Response_RegulatoryConfig;
import com.zebra.ASCII_SDK.Response_Status;
import com.zebra.ASCII_SDK.Response_SupportedLinkProfiles;
import com.zebra.ASCII_SDK.Response_SupportedRegions;
import com.zebra.ASCII_SDK.Response_TagData;
import com.zebra.ASCII_SDK.Response_TagProximityPercent;
import com.zebra.ASCII_SDK.Response_VersionInfo;
import com.zebra.ASCII_SDK.Response_WPAListBSS;
import com.zebra.ASCII_SDK.Response_WPAScan;
import com.zebra.ASCII_SDK.Response_WPAStatus;
import com.zebra.ASCII_SDK.Response_WifiConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.BlockingQueue;
import java.util.logging.Level;

class ResponseHandler implements Runnable {
    /**
     * Receives every parsed command and every status reply through onResponseReceived, in the
     * order the lines were read.
     */
    BlockingQueue<IMsg> msgQueue;
    /**
     * Each event is an RFID_EVENT_TYPE marker followed by its payload objects in a fixed order,
     * for example POWER_EVENT then Cause, Voltage, Current and Power, so a consumer must take the
     * entries in that same order after seeing the marker.
     */
    BlockingQueue<Object> eventQueue;
    /**
     * Holds WPA scan responses; queueScanData adds a single SCAN_DATA_EVENT marker to the event
     * queue to announce them.
     */
    BlockingQueue<Object> scanDataQueue;
    /**
     * Gets tag data only when no ProtocolASCII access state claims it. It also gets every
     * proximity response.
     */
    BlockingQueue<ResponseMsg> responseQueue;
    /**
     * Status built from the last metadata line, waiting for an empty input line; each new metadata
     * line replaces it, and it is set back to null once handled.
     */
    private Response_Status pendingStatus;
    /**
     * Raw reply lines fed by the connection side; the run loop blocks on it and takes one line at
     * a time.
     */
    private BlockingQueue<String> rawInputQueue;

    /**
     * Contains the version information of the device.
     */
    static HashMap<String, String> versionInfo = new HashMap<>();

    /**
     * Contains the reader capabilities
     */
    static HashMap<String, String> capabilities = new HashMap<>();

    /**
     * Contains the LinkProfile Information
     */
    static ArrayList<Response_SupportedLinkProfiles> linkProfiles = new ArrayList<>();

    /**
     * Contains the regulatory configuration information.
     */
    static Response_RegulatoryConfig regulatoryConfig;

    /**
     * Contains the supported regions.
     */
    static HashMap<String, String> regionNames = new HashMap<>();

    /**
     * Contains the attribute info
     */
    static Response_AttributeInfo attributeInfo;

    /**
     * Contains the WiFi profiles
     */
    static ArrayList<WifiProfile> wifiProfiles = new ArrayList<>();

    /**
     * Contains the WPA status
     */
    static HashMap<String, String> wpaStatus = new HashMap<>();

    /**
     * Contains the Network status
     */
    static HashMap<String, String> networkStatus = new HashMap<>();

    /**
     * Contains the battery statistics
     */
    static HashMap<String, String> batteryStats = new HashMap<>();

    /**
     * Contains the MetaData information.
     */
    private MetaData metaData;

    /**
     * Contains boolean flag used to indicate the batch mode event.
     */
    static Boolean batchModeActive = false;

    /**
     * The loop has no exit: an interrupt is logged and the loop takes the next line, so
     * interrupting does not stop the thread. A NullPointerException raised while handling one line
     * is also logged and skipped, so one bad line does not end the receiver.
     */
    public void run() {
        String rawString;
        while (true) {
            try {
                rawString = rawInputQueue.take();
                // All parsing and routing for a line happens on this thread, so handlers below run
                // one at a time in line order.
                getReplyDetails(rawString);
            } catch (InterruptedException e) {
                logger.log(Level.WARNING, "Interrupted Exception occurred in ASCII Helper receive thread", e);
                logger.log(Level.INFO, e.getMessage());
            } catch (NullPointerException e) {
                logger.log(Level.WARNING, "NullPointerException Exception occurred in ASCII Helper receive thread", e);
                logger.log(Level.INFO, e.getMessage());
            }
        }
    }

    /**
     * Holds Wifi configuration parameters.
     */
    static Response_WifiConfig wifiConfig;

    /**
     * Holds Charging Terminal information.
     */
    static Response_ChargeTerminal chargeTerminal;

    /**
     * Holds reader friendly name information.
     */
    static Response_ReaderFriendlyName readerFriendlyName;

    /**
     * Holds cradle status information.
     */
    static Response_CradleStatus cradleStatus;

    /**
     * Holds reader power state information.
     */
    static Response_ReaderPowerState readerPowerState;

    /**
     * Holds reader battery health information
     */
    static Response_ReaderBatteryHealth readerBatteryHealth;

    /**
     * Four pre-filter slots, shared by all instances and rewritten by each select-records command
     * that passes through handleCommand.
     */
    private static PreFilters[] preFilters = new PreFilters[4];


    /**
     * Logger instance for RFIDReader class.
     */
    public static final IRFIDLogger logger = RFIDReader.LOGGER;

    /**
     * Constructor for the class ResponseHandler
     *
     * @param input
     * @param readersMsgQueue
     * @param eventQueue
     */
    public ResponseHandler(BlockingQueue<String> input, BlockingQueue<IMsg> readersMsgQueue, BlockingQueue<Object> eventQueue, BlockingQueue<ResponseMsg> responseQueue, BlockingQueue<Object> scanQueue) {
        // Every queue is assigned before the thread starts below, so the receiver thread sees all
        // of them.
        rawInputQueue = input;
        msgQueue = readersMsgQueue;
        this.eventQueue = eventQueue;
        this.responseQueue = responseQueue;
        scanDataQueue = scanQueue;
        // Each instance starts its own receiver thread here; that thread keeps running as long as
        // take() keeps returning lines, and all instances write to the same static state.
        new Thread(this).start();
    }

    /**
     * method to handle the device notifications
     *
     * @param notification
     */
    private void handleNotification(Notification notification) {
        // Notification subtypes not tested below are dropped without any event. Each branch puts
        // its marker first, then its values, which the event consumer depends on.
        if (notification instanceof Notification_StartOperation) {
            logger.log(Level.INFO, "Notification_StartOperation");
            try {
                eventQueue.put(RFID_EVENT_TYPE.INVENTORY_START_EVENT);
            } catch (InterruptedException e) {
                logger.log(Level.INFO, e.getMessage());
            }
        } else if (notification instanceof Notification_StopOperation) {
            logger.log(Level.INFO, "Notification_StopOperation");
            try {
                eventQueue.put(RFID_EVENT_TYPE.INVENTORY_STOP_EVENT);
            } catch (InterruptedException e) {
                logger.log(Level.INFO, e.getMessage());
            }
        } else if (notification instanceof Notification_TriggerEvent) {
            logger.log(Level.INFO, "Notification_TriggerEvent " + ((Notification_TriggerEvent) notification).TriggerValue);
            try {
                // A trigger event adds three entries: the marker, the trigger value, then the
                // trigger type.
                eventQueue.put(RFID_EVENT_TYPE.HANDHELD_TRIGGER_EVENT);
                eventQueue.put(((Notification_TriggerEvent) notification).TriggerValue);
                eventQueue.put(((Notification_TriggerEvent) notification).TriggerType);
            } catch (InterruptedException e) {
                logger.log(Level.INFO, e.getMessage());
            }
        } else if (notification instanceof Notification_OperEndSummary) {
            logger.log(Level.INFO, "Notification_OperEndSummary TotalRounds: " + ((Notification_OperEndSummary) notification).TotalRounds);
            logger.log(Level.INFO, "Notification_OperEndSummary TotalTags: " + ((Notification_OperEndSummary) notification).TotalTags);
            logger.log(Level.INFO, "Notification_OperEndSummary TotalTimeuS: " + ((Notification_OperEndSummary) notification).TotalTimeuS);
            try {
                // The marker is followed by rounds, tags and time, in that order, making four
                // entries.
                eventQueue.put(RFID_EVENT_TYPE.OPERATION_END_SUMMARY_EVENT);
                eventQueue.put(((Notification_OperEndSummary) notification).TotalRounds);
                eventQueue.put(((Notification_OperEndSummary) notification).TotalTags);
                eventQueue.put(((Notification_OperEndSummary) notification).TotalTimeuS);
            } catch (InterruptedException e) {
                logger.log(Level.INFO, e.getMessage());
            }
        } else if (notification instanceof Notification_BatchModeEvent) {
            // The static flag is set before the event is queued, so a consumer handling
            // BATCH_MODE_EVENT already sees it as true; nothing in this class sets it back to
            // false.
            batchModeActive = true;
            logger.log(Level.INFO, "Notification_BatchModeEvent" + ((Notification_BatchModeEvent) notification).Repeat);
            try {
                eventQueue.put(RFID_EVENT_TYPE.BATCH_MODE_EVENT);
                eventQueue.put(((Notification_BatchModeEvent) notification).Repeat);
            } catch (InterruptedException e) {
                logger.log(Level.INFO, e.getMessage());
            }
        } else if (notification instanceof Notification_PowerEvent) {
            logger.log(Level.INFO, "Notification_PowerEvent Cause " + ((Notification_PowerEvent) notification).Cause);
            logger.log(Level.INFO, "Notification_PowerEvent Voltage " + ((Notification_PowerEvent) notification).Voltage);
            logger.log(Level.INFO, "Notification_PowerEvent Current " + ((Notification_PowerEvent) notification).Current);
            logger.log(Level.INFO, "Notification_PowerEvent Power " + ((Notification_PowerEvent) notification).Power);
            try {
                // Five entries: the marker, then cause, voltage, current and power.
                eventQueue.put(RFID_EVENT_TYPE.POWER_EVENT);
                eventQueue.put(((Notification_PowerEvent) notification).Cause);
                eventQueue.put(((Notification_PowerEvent) notification).Voltage);
                eventQueue.put(((Notification_PowerEvent) notification).Current);
                eventQueue.put(((Notification_PowerEvent) notification).Power);
            } catch (InterruptedException e) {
                logger.log(Level.INFO, e.getMessage());
            }
        } else if (notification instanceof Notification_TemperatureEvent) {
            logger.log(Level.INFO, "Notification_TemperatureEvent Cause " + ((Notification_TemperatureEvent) notification).Cause);
            logger.log(Level.INFO, "Notification_TemperatureEvent STM32Temp " + ((Notification_TemperatureEvent) notification).STM32Temp);
            logger.log(Level.INFO, "Notification_TemperatureEvent RadioPATemp " + ((Notification_TemperatureEvent) notification).RadioPATemp);
            try {
                // Four entries: the marker, then cause and the two temperature values.
                eventQueue.put(RFID_EVENT_TYPE.TEMPERATURE_ALARM_EVENT);
                eventQueue.put(((Notification_TemperatureEvent) notification).Cause);
                eventQueue.put(((Notification_TemperatureEvent) notification).STM32Temp);
                eventQueue.put(((Notification_TemperatureEvent) notification).RadioPATemp);
            } catch (InterruptedException e) {
                logger.log(Level.INFO, e.getMessage());
            }
        } else if (notification instanceof Notification_BatteryEvent) {
            try {
                // This branch writes no log line; it adds the marker, then cause, level and
                // charging state.
                eventQueue.put(RFID_EVENT_TYPE.BATTERY_EVENT);
                eventQueue.put(((Notification_BatteryEvent) notification).Cause);
                eventQueue.put(((Notification_BatteryEvent) notification).Level);
                eventQueue.put(((Notification_BatteryEvent) notification).Charging);
            } catch (InterruptedException e) {
                logger.log(Level.INFO, e.getMessage());
            }
        } else if (notification instanceof Notification_WPAEvent) {
            logger.log(Level.INFO, "Notification_WPAEvent" + ((Notification_WPAEvent) notification).Type);
            try {
                eventQueue.put(RFID_EVENT_TYPE.WPA_EVENT);
                // BlockingQueue.put rejects null with a NullPointerException, so Type and ssid are
                // each added only when present. A WPA event can therefore carry zero, one or two
                // values after its marker, and a consumer cannot count on a fixed number.
                if (((Notification_WPAEvent) notification).Type != null)
                    eventQueue.put(((Notification_WPAEvent) notification).Type);
                if (((Notification_WPAEvent) notification).ssid != null)
                    eventQueue.put(((Notification_WPAEvent) notification).ssid);
            } catch (InterruptedException e) {
                logger.log(Level.INFO, e.getMessage());
            }
        } else if (notification instanceof Notification_InfoEvent) {
            logger.log(Level.INFO, "Notification_InfoEvent" + ((Notification_InfoEvent) notification).Cause);
            try {
                // Unlike the other branches, an interrupt here is swallowed without logging.
                eventQueue.put(RFID_EVENT_TYPE.INFO_EVENT);
                eventQueue.put(((Notification_InfoEvent) notification).Cause);
            } catch (InterruptedException e) {
                // interruption is ignored for info events
            }
        } else if (notification instanceof Notification_CradleEvent) {
            logger.log(Level.INFO, "Notification_CradleEvent" + ((Notification_CradleEvent) notification).onCradle);
            try {
                // Three entries: the marker, then cause and the on-cradle value.
                eventQueue.put(RFID_EVENT_TYPE.CRADLE_EVENT);
                eventQueue.put(((Notification_CradleEvent) notification).Cause);
                eventQueue.put(((Notification_CradleEvent) notification).onCradle);
            } catch (InterruptedException e) {
                logger.log(Level.INFO, e.getMessage());
            }
        }
    }

    /**
     * Method to set reader battery health information.
     *
     * @param response_readerBatteryHealth
     */
    private void setReaderBatteryHealth(Response_ReaderBatteryHealth response_readerBatteryHealth) {
        // This setter and the ones that follow replace the shared static value with the latest
        // response of their type; earlier values are not kept.
        readerBatteryHealth = response_readerBatteryHealth;
    }

    /**
     * Method updates the wifi configuration
     *
     * @param resp
     */
    private void setWifiConfig(Response_WifiConfig resp) {
        wifiConfig = resp;
    }

    /**
     * Method to set the reader's power state
     *
     * @param respReaderpowerState
     */
    private void setReaderPowerState(Response_ReaderPowerState respReaderpowerState) {
        readerPowerState = respReaderpowerState;
    }

    /**
     * Method to set the charge terminal type.
     *
     * @param respChargeTerminal
     */
    private void setChargeTerminal(Response_ChargeTerminal respChargeTerminal) {
        chargeTerminal = respChargeTerminal;
    }

    /**
     * Method to set the attribute information.
     *
     * @param responseAttributeInfo
     */
    private void setAttributeInfo(Response_AttributeInfo responseAttributeInfo) {
        attributeInfo = responseAttributeInfo;
    }

    /**
     * Method to queue out scanData
     *
     * @param responseWpaScan
     */
    private void queueScanData(ResponseMsg responseWpaScan) {
        // The payload is queued before the marker, and the marker is added only when none is
        // already waiting. Three scan results that arrive before the consumer runs leave three
        // items in scanDataQueue behind one SCAN_DATA_EVENT, so the consumer must drain the queue
        // on each marker.
        try {
            scanDataQueue.put(responseWpaScan);
            if (!eventQueue.contains(RFID_EVENT_TYPE.SCAN_DATA_EVENT))
                eventQueue.put(RFID_EVENT_TYPE.SCAN_DATA_EVENT);
        } catch (InterruptedException e) {
            logger.log(Level.WARNING, "ASCIIHelper: Interrupted Exception occurred in handleBssListResponse", e);
            logger.log(Level.INFO, e.getMessage());
        }
    }

    /**
     * Method to handle WPABSSList
     *
     * @param bssList
     */
    private void handleWpaBssList(Response_WPAListBSS bssList) {
        // Builds one profile for each BSS list response and appends it to the shared wifiProfiles
        // list.
        WifiProfile profile = new WifiProfile();
        profile.setssid(bssList.ssid);
        profile.setpassword(bssList.password);
        // Only the exact strings "disconnect" and "connected" set a state; any other value leaves
        // the profile's state as WifiProfile initializes it.
        switch (bssList.state) {
            case "disconnect":
                profile.setstate(ENUM_WIFI_STATE.STATE_DISCONNECTED);
                break;
            case "connected":
                profile.setstate(ENUM_WIFI_STATE.STATE_CONNECTED);
                break;
        }
        profile.setssid(bssList.ssid);
        profile.setpassword(bssList.password);
        // Profiles are appended, never replaced, so repeating a BSS list query adds the same
        // networks again.
        wifiProfiles.add(profile);
    }

    /**
     * Method to handle WPA Status
     *
     * @param response
     */
    private void handleWpaStatus(Response_WPAStatus response) {
        // Keyed by name, so a later value for the same name overwrites the earlier one; the
        // capability, network and battery maps below follow the same rule.
        wpaStatus.put(response.Name, response.Value);
    }

    /**
     * Method to handle the Capabilities response.
     *
     * @param capabilitiesResp
     */
    private void handleCapabilities(Response_Capabilities capabilitiesResp) {
        capabilities.put(capabilitiesResp.Name, capabilitiesResp.Value);
    }

    /**
     * Method to handle tag data.
     *
     * @param tagData
     */
    private void handleTagData(Response_TagData tagData) {
        // Starts as success, so a tag report with no access operations counts as successful and
        // resets ProtocolASCII's RFID state.
        boolean opSucceeded = true;
        AcessOperation[] tagAccess = (tagData).tagAcessOprations;
        if (!(tagAccess == null)) {
            // Only the first access operation's status is checked. For example, if the first is a
            // success and the second failed, the report still counts as successful.
            if (ACCESS_OPERATION_STATUS.GetAccessOperationStatusValue(tagAccess[0].operationStatus) != ACCESS_OPERATION_STATUS.ACCESS_SUCCESS)
                opSucceeded = false;
        }
        if (opSucceeded)
            ProtocolASCII.resetRfidState();
        // Put tag details in the right queue.
        try {
            // Routing priority: a connected ProtocolASCII takes every tag report; otherwise any
            // in-progress flag (reading, lock, kill, batch, erase, debug) sends it to
            // ProtocolASCII's own queue; only when neither applies does it reach the public
            // response queue. With connected and reading both true, the report goes to
            // asyncResponseQueue.
            if (ProtocolASCII.connected) {
                ProtocolASCII.asyncResponseQueue.put(tagData);
            } else if (ProtocolASCII.reading || ProtocolASCII.lockInProgress || ProtocolASCII.killInProgress ||
                    ProtocolASCII.batchMode || ProtocolASCII.eraseInProgress || ProtocolASCII.debugMode) {
                ProtocolASCII.responseQueue.put(tagData);
            } else {
                // As with scan data, the marker is added only when none is pending, so one
                // TAG_READ_EVENT can stand for many queued reports.
                responseQueue.put(tagData);
                if (!eventQueue.contains(RFID_EVENT_TYPE.TAG_READ_EVENT))
                    eventQueue.put(RFID_EVENT_TYPE.TAG_READ_EVENT);
            }

        } catch (InterruptedException e) {
            logger.log(Level.WARNING, "ASCIIHelper: Interrupted Exception occurred in handleTagData", e);
            logger.log(Level.INFO, e.getMessage());
        }
    }

    /**
     * Method to handle PER locate tag
     *
     * @param tagResponse
     */
    private void handleTagProximity(Response_TagProximityPercent tagResponse) {
        try {
            // Unlike tag data, a proximity response always adds its own TAG_READ_EVENT, even if
            // one is already waiting, and it ignores the ProtocolASCII flags.
            responseQueue.put(tagResponse);
            eventQueue.put(RFID_EVENT_TYPE.TAG_READ_EVENT);
        } catch (InterruptedException e) {
            logger.log(Level.WARNING, "ASCIIHelper: PERInterrupted Exception occurred in handleLocateTagResponse", e);
            logger.log(Level.INFO, e.getMessage());
        }
    }

    /**
     * Method to handle versioninfo responses.
     *
     * @param versionInfoResp
     */
    private void handleVersionInfo(Response_VersionInfo versionInfoResp) {
        // Keyed by device name, so the latest version reported for a device replaces the earlier
        // one.
        versionInfo.put(versionInfoResp.Device, versionInfoResp.Version);
    }

    /**
     * Method to handle network status.
     *
     * @param response
     */
    private void handleNetworkStatus(Response_NetworkStatus response) {
        networkStatus.put(response.Name, response.Value);
    }

    /**
     * Method updates the regulatory configuration information.
     *
     * @param response
     */
    private void setRegulatoryConfig(Response_RegulatoryConfig response) {
        regulatoryConfig = response;
    }

    /**
     * Method to add the supported regions.
     *
     * @param msg
     */
    private void handleSupportedRegions(ResponseMsg msg) {
        // The cast relies on handleResponse calling this only for SUPPORTEDREGIONS; entries are
        // keyed by region code, and a repeated code takes the newest name.
        Response_SupportedRegions regionResponse = (Response_SupportedRegions) msg;
        regionNames.put(regionResponse.RegionCode, regionResponse.Name);
    }

    /**
     * Method to set reader's friendly name.
     *
     * @param respReaderFriendlyName
     */
    private void setReaderFriendlyName(Response_ReaderFriendlyName respReaderFriendlyName) {
        readerFriendlyName = respReaderFriendlyName;
    }

    /**
     * Method to set cradle status.
     *
     * @param respCradleStatus
     */
    private void setCradleStatus(Response_CradleStatus respCradleStatus) {
        cradleStatus = respCradleStatus;
    }

    /**
     * Method to handle battery statistics.
     *
     * @param response
     */
    private void handleBatteryStats(Response_BatteryStats response) {
        batteryStats.put(response.Name, response.Value);
    }

    /**
     * Method to handle responses.
     *
     * @param responseDataReceived
     */
    private void onResponseReceived(IMsg responseDataReceived) {
        // Forwards anything handed in, command or status, to msgQueue; an interrupt while waiting
        // to put drops that message after logging it.
        logger.log(Level.INFO, "ASCIIHelper: responseDataReceived = " + responseDataReceived.toString());
        try {
            msgQueue.put(responseDataReceived);
        } catch (InterruptedException e) {
            logger.log(Level.WARNING, "Interrupted Exception occurred in responseDataReceived", e);
            logger.log(Level.INFO, e.getMessage());
        }
    }


    /**
     * Method to get the reply details from reader.
     *
     * @param responseData
     */
    public Object getReplyDetails(String responseData) {
        // Every path returns null; the method works only through its side effects on queues and
        // shared state.
        logger.log(Level.INFO, "ASCIIHelper: GetReplyDetails =" + responseData + "lastResponse = " + pendingStatus);
        IMsg replyMsg = null;

        // An empty line ends a reply: the held status is now handled through handleResponse and
        // cleared. An empty line with nothing held falls to the parser instead.
        if (responseData.isEmpty() && pendingStatus != null) {
            handleResponse(pendingStatus);
            pendingStatus = null;
        } else {
            try {
                // Each line is parsed in the context of the last metadata, so metadata must arrive
                // before the lines it describes. A parser RuntimeException or a null result drops
                // the line silently.
                replyMsg = ASCIIProcessor.getReplyMsg(responseData, metaData);
            } catch (RuntimeException runtime) {
                return null;
            }
            if (replyMsg == null)
                return null;
            logger.log(Level.INFO, "GetReplyDetails " + responseData + " msg.getMsgType " + replyMsg.getMsgType());

            // Message types not listed here are ignored.
            switch (replyMsg.getMsgType()) {
                case METADATA:
                    // The metadata line itself is also read as a status. For tag data, proximity
                    // and WPA scan replies, that status goes to msgQueue at once and is not held,
                    // so a later empty line does not send it again. For all other replies, the
                    // status waits, so any response lines parsed before the empty line update the
                    // shared state before consumers see the status.
                    metaData = (MetaData) replyMsg;
                    pendingStatus = Response_Status.FromString(responseData);
                    if (metaData.getResponseType() == RESPONSE_TYPE.TAGDATA ||
                            metaData.getResponseType() == RESPONSE_TYPE.TAGPROXIMITYPERCENT ||
                            metaData.getResponseType() == RESPONSE_TYPE.WPACONFIG_SCAN) {
                        handleStatus(pendingStatus);
                        pendingStatus = null;
                    }
                    break;
                case COMMAND:
                    handleCommand(replyMsg);
                    break;
                case NOTIFICATION:
                    handleNotification((Notification) replyMsg);
                    break;
                case RESPONSE_MSG:
                    handleResponse((ResponseMsg) replyMsg);
                    break;
            }
            return null;
        }
        return null;
    }

    /**
     * Method to handle the commands.
     *
     * @param message
     */
    public void handleCommand(IMsg message) {
        // Only select-records commands change state here; whatever the command type, the message
        // ends up on msgQueue through the call at the end.
        if (message instanceof Command_SetAntennaConfiguration) {
            Command_SetAntennaConfiguration command = (Command_SetAntennaConfiguration) message;
            int linkProfileIndex = command.getLinkProfileIndex();
            String power = command.getPower() + " " + "dbm";
        } else if (message instanceof Command_SetQueryParams) {
            Command_SetQueryParams tagQuery = (Command_SetQueryParams) message;
            int value = tagQuery.getQuerySession().getEnumValue();
            value = tagQuery.getPopulation();
            value = tagQuery.getQueryTarget().getEnumValue();
            value = tagQuery.getQuerySelect().getEnumValue();
        } else if (message instanceof Command_SetStartTrigger) {
            Command_SetStartTrigger startTriggerParams = (Command_SetStartTrigger) message;
        } else if (message instanceof Command_SetStopTrigger) {
            Command_SetStopTrigger stopTriggerParams = (Command_SetStopTrigger) message;
        } else if (message instanceof Command_SetReportConfig) {
            Param_ReportConfig reportConfig = ((Command_SetReportConfig) message).ReportConfig;
        } else if (message instanceof Command_SetRegulatory) {

            Command_SetRegulatory regulatory = (Command_SetRegulatory) message;
            String regionCode = regulatory.getregion();
            String enChannles_id = regulatory.getenabledchannels();
        } else if (message instanceof Command_SetSelectRecords) {

            // All four slots are cleared before the new records are looked at, so filters from an
            // earlier command never carry over.
            preFilters[0] = null;
            preFilters[1] = null;
            preFilters[2] = null;
            preFilters[3] = null;

            Command_SetSelectRecords records = (Command_SetSelectRecords) message;
            if (records.SelectRecord != null) {
                for (int i = 0; i < records.SelectRecord.length; i++) {
                    Param_SelectRecord pfParams = records.SelectRecord[i];
                    // A record with a missing or empty match pattern leaves its slot null.
                    if (pfParams.getMatchPattern() == null || pfParams.getMatchPattern().length == 0) {
                        preFilters[i] = null;
                    }
                }
            }
        }

        // Reached for every command, so consumers of msgQueue see each one, including command
        // types this method does not test.
        onResponseReceived(message);
    }

    /**
     * Method to handle responsemsg.
     *
     * @param responseMsg
     */
    public void handleResponse(ResponseMsg responseMsg) {
        logger.log(Level.INFO, "ASCIIHelper: HandleResponseMessages + " + responseMsg.getResponseType());
        // Response types not listed below are ignored. Each case casts to the class that matches
        // its type, so the parser must pair them consistently.
        switch (responseMsg.getResponseType()) {
            case STATUS:
                // Status replies are not stored; they join commands on msgQueue through
                // handleStatus.
                handleStatus((Response_Status) responseMsg);
                break;
            case TAGDATA:
                this.handleTagData((Response_TagData) responseMsg);
                break;
            case SUPPORTEDREGIONS:
                handleSupportedRegions(responseMsg);
                break;
            case REGULATORYCONFIG:
                setRegulatoryConfig((Response_RegulatoryConfig) responseMsg);
                break;
            case SUPPORTEDLINKPROFILES:
                handleLinkProfiles(responseMsg);
                break;
            case VERSIONINFO:
                handleVersionInfo((Response_VersionInfo) responseMsg);
                break;
            case TAGPROXIMITYPERCENT:
                handleTagProximity((Response_TagProximityPercent) responseMsg);
                break;
            case CAPABILITIES:
                handleCapabilities((Response_Capabilities) responseMsg);
                break;
            case ATTRIBUTEINFO:
                setAttributeInfo((Response_AttributeInfo) responseMsg);
                break;
            case WPACONFIG_BSSLIST:
                handleWpaBssList((Response_WPAListBSS) responseMsg);
                break;
            case WPACONFIG_STATUS:
                handleWpaStatus((Response_WPAStatus) responseMsg);
                break;
            case WPACONFIG_SCAN:
                this.queueScanData((Response_WPAScan) responseMsg);
                break;
            case NETWORKSTATUS:
                handleNetworkStatus((Response_NetworkStatus) responseMsg);
                break;
            case WIFICONFIG:
                setWifiConfig((Response_WifiConfig) responseMsg);
                break;
            case CHARGETERMINAL:
                setChargeTerminal((Response_ChargeTerminal) responseMsg);
                break;
            case READERFRIENDLYNAME:
                setReaderFriendlyName((Response_ReaderFriendlyName) responseMsg);
                break;
            case CRADLESTATUS:
                setCradleStatus((Response_CradleStatus) responseMsg);
                break;
            case READERPOWERSTATE:
                setReaderPowerState((Response_ReaderPowerState) responseMsg);
                break;
            case READERBATTERYHEALTH:
                setReaderBatteryHealth((Response_ReaderBatteryHealth) responseMsg);
                break;
            case BATTERYSTATS:
                handleBatteryStats((Response_BatteryStats) responseMsg);
                break;
        }
    }

    /**
     * Method to handle status related responses.
     *
     * @param response
     */
    public void handleStatus(Response_Status response) {
        // The status goes to msgQueue, where consumers see it in the same stream and order as
        // commands.
        onResponseReceived((IMsg) response);
    }

    /**
     * Method to handle link profile responses.
     *
     * @param supportedLinkProfile
     */
    public void handleLinkProfiles(ResponseMsg supportedLinkProfile) {
        Response_SupportedLinkProfiles linkProfile = (Response_SupportedLinkProfiles) supportedLinkProfile;
        // Appended without any check for duplicates, so querying link profiles again grows the
        // shared list.
        linkProfiles.add(linkProfile);
    }
}
