/*
 * Takes raw reader text lines from an input queue on a thread the constructor starts, parses each
 * line, and routes the result to blocking queues. Commands and status replies go to the reply
 * queue. Each notification becomes an event-type marker followed by its values on the event queue.
 * Tag data goes to the tag queue or to a queue on AsciiReaderCommands, chosen by that class's
 * flags. A metadata line sets the parse context for later lines and opens a status that a
 * following empty line completes. Settings from commands and some responses are cached in static
 * fields shared by all instances.
 */
package com.zebra.rfid.api3;

import android.util.Log;

import com.zebra.ASCII_SDK.ASCIIProcessor;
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
import com.zebra.ASCII_SDK.Notification_OperEndSummary;
import com.zebra.ASCII_SDK.Notification_PowerEvent;
import com.zebra.ASCII_SDK.Notification_StartOperation;
import com.zebra.ASCII_SDK.Notification_StopOperation;
import com.zebra.ASCII_SDK.Notification_TemperatureEvent;
import com.zebra.ASCII_SDK.Notification_TriggerEvent;
import com.zebra.ASCII_SDK.Param_ReportConfig;
import com.zebra.ASCII_SDK.Param_SelectRecord;
import com.zebra.ASCII_SDK.RESPONSE_TYPE;
import com.zebra.ASCII_SDK.ResponseMsg;
import com.zebra.ASCII_SDK.Response_AttributeInfo;
import com.zebra.ASCII_SDK.Response_Capabilities;
import com.zebra.ASCII_SDK.Response_RegulatoryConfig;
import com.zebra.ASCII_SDK.Response_Status;
import com.zebra.ASCII_SDK.Response_SupportedLinkProfiles;
import com.zebra.ASCII_SDK.Response_SupportedRegions;
import com.zebra.ASCII_SDK.Response_TagData;
import com.zebra.ASCII_SDK.Response_TagProximityPercent;
import com.zebra.ASCII_SDK.Response_VersionInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.BlockingQueue;
import java.util.logging.Level;
import java.util.logging.Logger;

class ResponseDispatcher implements Runnable {
    /**
     * Each link-profile response is appended here. Nothing in this class removes entries, so a
     * repeated response adds a duplicate.
     */
    static ArrayList<Response_SupportedLinkProfiles> linkProfiles = new ArrayList<Response_SupportedLinkProfiles>();
    /**
     * Maps region code to name; a repeated code overwrites the earlier name.
     */
    static HashMap<String, String> supportedRegions = new HashMap<String, String>();
    static Response_RegulatoryConfig regulatoryConfig = null;
    /**
     * Maps device to version string; the last reply for a device wins.
     */
    static HashMap<String, String> versionInfo = new HashMap<String, String>();
    static Param_ReportConfig reportConfig = null;
    /**
     * Maps capability name to value; the last value for a name wins.
     */
    static HashMap<String, String> capabilities = new HashMap<String, String>();
    static Response_AttributeInfo attributeInfo = null;
    /**
     * A batch mode notification sets this to true, and nothing in this class sets it back to
     * false.
     */
    static Boolean batchMode = false;
    public static final Logger log = RFIDReader.e;
    /**
     * Built from the latest metadata line and held until an empty line completes it. Tag data and
     * proximity metadata are the exception: their status is forwarded at once.
     */
    private Response_Status pendingStatus;
    /**
     * Passed to the parser with every later line, so how a line parses depends on the last
     * metadata line before it. It is null until the first metadata line arrives.
     */
    private MetaData metaData;
    private BlockingQueue<String> commandQueue;
    static Command_SetStartTrigger startTrigger;
    static Command_SetStopTrigger stopTrigger;

    /**
     * Receives commands and status responses in arrival order.
     */
    BlockingQueue<IMsg> replyQueue;

    /**
     * Each event-type marker is followed by a fixed number of values, so a consumer must take them
     * as a group.
     */
    BlockingQueue<Object> eventQueue;

    BlockingQueue<ResponseMsg> tagQueue;
    
    /**
     * The queues are assigned before the thread starts, and Thread.start makes them visible to
     * run. Starting the thread earlier could let run see a null queue. Each instance starts its
     * own endless thread.
     */
    public ResponseDispatcher (BlockingQueue<String> rxQueue, BlockingQueue<IMsg> replyQueue,
            BlockingQueue<Object> eventQueue, BlockingQueue<ResponseMsg> tagQueue) {
        commandQueue = rxQueue;
        this.replyQueue = replyQueue;
        this.eventQueue = eventQueue;
        this.tagQueue = tagQueue;
        new Thread(this).start();
    }

    public Object onReceive(String rxString) {
        // An empty line completes a status only when one is pending. With nothing pending, it goes
        // to the parser like any other line.
        if (rxString.isEmpty() && this.pendingStatus != null) {
            // an empty line completes the pending status
            handleResponse((ResponseMsg)this.pendingStatus);
            this.pendingStatus = null;
            return null;
        }
        IMsg reply = null;
        // A parser exception drops the line and returns, leaving metaData and pendingStatus
        // unchanged.
        try{
            reply = ASCIIProcessor.getReplyMsg(rxString, this.metaData);
        }
        catch (RuntimeException ex){
            return null;
        }
        if (reply != null) {
            switch(reply.getMsgType()) {
                case COMMAND:
                    handleCommand(reply);
                    break;
                case METADATA:
                    this.metaData = (MetaData)reply;
                    // The status is built from the same raw line as the metadata. A second
                    // metadata line arriving before the empty line replaces a pending status
                    // without forwarding it.
                    this.pendingStatus = Response_Status.FromString(rxString);

                    // for tag data responses the status is forwarded right away
                    if (this.metaData.getResponseType() == RESPONSE_TYPE.TAGDATA ||
                        this.metaData.getResponseType() == RESPONSE_TYPE.TAGPROXIMITYPERCENT) {
                        // Nothing stays pending for these types, so a later empty line is parsed
                        // instead of completing a status.
                        forwardStatus(this.pendingStatus);
                        this.pendingStatus = null;
                    }
                    break;
                case RESPONSE_MSG:
                    handleResponse((ResponseMsg)reply);
                    break;
                case NOTIFICATION:
                    handleNotification((Notification) reply);
                    break;
            }
        }
        else {
            // When the parser returns null, the line is only logged, with the current metadata,
            // and then dropped.
            Log.d("RFIDAPI3", "GetReplyDetails null " + rxString + " meta " + this.metaData);
        }

        // Always returns null.
        return null;
    }

    /**
     * Caches settings from certain command types in static fields. Every command, whether matched
     * or not, is then put on the reply queue.
     */
    public void handleCommand(IMsg command) {
        if (command instanceof Command_SetAntennaConfiguration) {
            linkProfileIndex = ((Command_SetAntennaConfiguration)command).getLinkProfileIndex();
            // The power is stored as text with " dbm" appended, so a power of 270 becomes "270
            // dbm".
            antennaPowerText = ((Command_SetAntennaConfiguration)command).getPower() + " dbm";
        }
        else if (command instanceof Command_SetQueryParams) {
            // Each enum setting is stored as the int from getEnumValue.
            querySession = ((Command_SetQueryParams)command).getQuerySession().getEnumValue();
            population = ((Command_SetQueryParams)command).getPopulation();
            queryTarget = ((Command_SetQueryParams)command).getQueryTarget().getEnumValue();
            querySelect = ((Command_SetQueryParams)command).getQuerySelect().getEnumValue();
        }
        else if (command instanceof Command_SetStartTrigger) {
            startTrigger = ((Command_SetStartTrigger)command);
        }
        else if (command instanceof Command_SetStopTrigger) {
            stopTrigger = ((Command_SetStopTrigger)command); 
        }
        else if (command instanceof Command_SetReportConfig) { 
            reportConfig = (((Command_SetReportConfig)command).ReportConfig);
        }
        else if (command instanceof Command_SetRegulatory) { 
            region = ((Command_SetRegulatory)command).getregion();
            enabledChannels = ((Command_SetRegulatory)command).getenabledchannels();
        }
        else if (command instanceof Command_SetSelectRecords) { 
            // Every select-records command resets both filter slots to null.
            selectFilters[0] = null;
            selectFilters[1] = null;
            Param_SelectRecord[] records = ((Command_SetSelectRecords)command).SelectRecord;
            
            if (records != null) {
                for (int i=0;i<records.length;i++) {
                    Param_SelectRecord select = records[i];
                    
                    if (select.getMatchPattern() == null || select.getMatchPattern().length == 0) {
                        selectFilters[i] = null;
                    }
                }
            }
        }
        forwardReply(command);

    }

    private void handleNotification(Notification notification) {
        // Each branch puts the event type first, then its values in a fixed order. A power
        // notification, for example, yields five entries: POWER_EVENT, Cause, Voltage, Current,
        // Power. Notification types not listed here are ignored.
        if (notification instanceof Notification_StartOperation) {
            log.log(Level.INFO, "Notification_StartOperation");
            try {
				// put waits while the queue is full. An interrupt is printed, and the marker is
				// not queued.
				eventQueue.put(RFID_EVENT_TYPE.INVENTORY_START_EVENT);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
        }
        else if (notification instanceof Notification_StopOperation) {
            log.log(Level.INFO, "Notification_StopOperation");
            try {
				eventQueue.put(RFID_EVENT_TYPE.INVENTORY_STOP_EVENT);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
        } 
        else if (notification instanceof Notification_TriggerEvent) {
            log.log(Level.INFO, "Notification_TriggerEvent " + ((Notification_TriggerEvent) notification).TriggerValue);
            try {
				// A trigger event is two entries: the marker, then TriggerValue.
				eventQueue.put(RFID_EVENT_TYPE.HANDHELD_TRIGGER_EVENT);
				eventQueue.put(((Notification_TriggerEvent) notification).TriggerValue);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
        }
        else if (notification instanceof Notification_OperEndSummary) {
            log.log(Level.INFO, "Notification_OperEndSummary TotalRounds: " + ((Notification_OperEndSummary) notification).TotalRounds);
            log.log(Level.INFO, "Notification_OperEndSummary TotalTags: " + ((Notification_OperEndSummary) notification).TotalTags);
            log.log(Level.INFO, "Notification_OperEndSummary TotalTimeuS: " + ((Notification_OperEndSummary) notification).TotalTimeuS);
            try {
				// Four entries: the marker, TotalRounds, TotalTags, TotalTimeuS.
				eventQueue.put(RFID_EVENT_TYPE.OPERATION_END_SUMMARY_EVENT);
				eventQueue.put(((Notification_OperEndSummary) notification).TotalRounds);
				eventQueue.put(((Notification_OperEndSummary) notification).TotalTags);
				eventQueue.put(((Notification_OperEndSummary) notification).TotalTimeuS);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
        }
        else if (notification instanceof Notification_BatchModeEvent) {
            // The static flag is set before the event is queued, so other code can see it before
            // the event arrives.
            batchMode = true;
            log.log(Level.INFO, "Notification_BatchModeEvent" + ((Notification_BatchModeEvent) notification).Repeat);
            try {
				eventQueue.put(RFID_EVENT_TYPE.BATCH_MODE_EVENT);
				eventQueue.put (((Notification_BatchModeEvent) notification).Repeat);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
        }
        else if (notification instanceof Notification_PowerEvent) {
            log.log(Level.INFO, "Notification_PowerEvent Cause " + ((Notification_PowerEvent) notification).Cause);
            log.log(Level.INFO, "Notification_PowerEvent Voltage " + ((Notification_PowerEvent) notification).Voltage);
            log.log(Level.INFO, "Notification_PowerEvent Current " + ((Notification_PowerEvent) notification).Current);
            log.log(Level.INFO, "Notification_PowerEvent Power " + ((Notification_PowerEvent) notification).Power);
            try {
				eventQueue.put(RFID_EVENT_TYPE.POWER_EVENT);
				eventQueue.put(((Notification_PowerEvent)notification).Cause);
				eventQueue.put(((Notification_PowerEvent)notification).Voltage);
				eventQueue.put(((Notification_PowerEvent)notification).Current);
				eventQueue.put(((Notification_PowerEvent)notification).Power);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		else if (notification instanceof Notification_TemperatureEvent) {
			log.log(Level.INFO, "Notification_TemperatureEvent Cause " + ((Notification_TemperatureEvent) notification).Cause);
			log.log(Level.INFO, "Notification_TemperatureEvent STM32Temp " + ((Notification_TemperatureEvent) notification).STM32Temp);
			log.log(Level.INFO, "Notification_TemperatureEvent RadioPATemp " + ((Notification_TemperatureEvent) notification).RadioPATemp);
            try {
				// Four entries: the marker, Cause, STM32Temp, RadioPATemp.
				eventQueue.put(RFID_EVENT_TYPE.TEMPERATURE_ALARM_EVENT);
				eventQueue.put(((Notification_TemperatureEvent)notification).Cause);
				eventQueue.put(((Notification_TemperatureEvent)notification).STM32Temp);
				eventQueue.put(((Notification_TemperatureEvent)notification).RadioPATemp);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		else if (notification instanceof Notification_BatteryEvent) {
            // Battery events are not logged. They yield four entries: the marker, Cause, Level,
            // Charging.
            try {
				eventQueue.put(RFID_EVENT_TYPE.BATTERY_EVENT);
				eventQueue.put((((Notification_BatteryEvent) notification).Cause));
				eventQueue.put((((Notification_BatteryEvent) notification).Level));
				eventQueue.put((((Notification_BatteryEvent) notification).Charging));
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
        }
    }

    public void handleResponse(ResponseMsg response_msg){
        // Response types not listed below are dropped.
        switch (response_msg.getResponseType()) {
            case STATUS:
                forwardStatus((Response_Status)response_msg);
                break;
            case TAGDATA:    
                handleTagData((Response_TagData)response_msg);
                break;
            case SUPPORTEDREGIONS:
                storeSupportedRegion(response_msg);
                break;
            case REGULATORYCONFIG:
                storeRegulatoryConfig((Response_RegulatoryConfig)response_msg);
                break;
            case SUPPORTEDLINKPROFILES:
                storeLinkProfile(response_msg);
                break;
            case VERSIONINFO:
                storeVersion((Response_VersionInfo)response_msg);
                break;
            case TAGPROXIMITYPERCENT:
                handleProximity((Response_TagProximityPercent)response_msg);
                break;
            case CAPABILITIES:
                storeCapability((Response_Capabilities)response_msg);
                break;
            case ATTRIBUTEINFO:
                storeAttributeInfo((Response_AttributeInfo)response_msg);
                break;    
        }
    }

    private void storeAttributeInfo(Response_AttributeInfo info) {
        attributeInfo = info;
    }

    private void storeCapability(Response_Capabilities capability) {
        capabilities.put(capability.Name, capability.Value);
    }

    private void handleTagData(Response_TagData tagData) {
        // shutdown runs when there are no access operations, or when the first operation's status
        // maps to ACCESS_SUCCESS; later operations are not checked. This happens before routing,
        // whatever queue the data goes to.
        if(null!= tagData.tagAcessOprations)
        {
            if(ACCESS_OPERATION_STATUS.GetAccessOperationStatusValue(tagData.tagAcessOprations[0].operationStatus) == ACCESS_OPERATION_STATUS.ACCESS_SUCCESS)
            {
                AsciiReaderCommands.shutdown();
            }
        }
        else {
            AsciiReaderCommands.shutdown();
        }            
    	
    	try {
            // Routing order is debugEnabled first, then any of the six flags, then the tag queue.
            // For example, with debugEnabled false and accessActive true, the data goes to
            // responseQueue and no TAG_READ_EVENT is raised.
            if (AsciiReaderCommands.debugEnabled) {
                AsciiReaderCommands.asyncResponseQueue.put(tagData);
            }
            
            else if (AsciiReaderCommands.accessActive
                || AsciiReaderCommands.abortRequested
                || AsciiReaderCommands.collectingResponses
                ||AsciiReaderCommands.filterActive
                ||AsciiReaderCommands.blockEraseInProgress 
                ||AsciiReaderCommands.abortPending) {
            	
                AsciiReaderCommands.responseQueue.put(tagData);
            } 
            else {
            	tagQueue.put(tagData);
            	// Only one TAG_READ_EVENT is queued at a time. Three tags arriving before the
            	// consumer takes the marker leave three tagQueue entries but one marker, so the
            	// consumer should drain tagQueue for each marker.
            	if(!eventQueue.contains(RFID_EVENT_TYPE.TAG_READ_EVENT))
            	{
                eventQueue.put(RFID_EVENT_TYPE.TAG_READ_EVENT);
            	}
            	
                
            }
        } catch (InterruptedException ie) {
            log.log(Level.WARNING, "Interrupted Exception occurred in handleTagData", ie);
            ie.printStackTrace();
        }
    }

    private void handleProximity(Response_TagProximityPercent tagData) {
    	try {
            // Every proximity response adds its own TAG_READ_EVENT, and no AsciiReaderCommands
            // flags are checked.
            tagQueue.put(tagData);
            eventQueue.put(RFID_EVENT_TYPE.TAG_READ_EVENT); 
        } catch (InterruptedException ie) {
            log.log(Level.WARNING, "Interrupted Exception occurred in handleLocateTagResponse", ie);
            ie.printStackTrace();
        }
    	
    }

    private void storeVersion(Response_VersionInfo versionInfo1) {
        versionInfo.put(versionInfo1.Device, versionInfo1.Version);
    }

    private void storeRegulatoryConfig(Response_RegulatoryConfig regulatoryConfig1) {
        regulatoryConfig = regulatoryConfig1;
    }

    private void storeSupportedRegion(ResponseMsg supportedRegion1) {
        Response_SupportedRegions supRegions = (Response_SupportedRegions)supportedRegion1;
        supportedRegions.put(supRegions.RegionCode, supRegions.Name);
    }

    /**
     * Status replies share the reply queue with commands.
     */
    public  void forwardStatus(Response_Status status) {
        forwardReply(status);
    }
    
   
    

    public void storeLinkProfile(ResponseMsg linkProfile) {
        Response_SupportedLinkProfiles profiles = (Response_SupportedLinkProfiles)linkProfile;
        linkProfiles.add(profiles);
    }

    private void forwardReply(IMsg message) {
        try {
            // put waits while the queue is full. On interruption the message is logged and
            // dropped.
            replyQueue.put(message);
        } catch (InterruptedException ie) {
            log.log(Level.WARNING, "Interrupted Exception occurred in responseDataReceived", ie);
            ie.printStackTrace();
        }
    }

    public void run() {
        while(true) {
            try {
                // take waits for the next line. Interrupts and NullPointerExceptions are logged
                // and the loop carries on, so this thread never ends.
                String responseString = commandQueue.take();
                onReceive(responseString);
            } catch (InterruptedException ie) {
                log.log(Level.WARNING, "Interrupted Exception occurred in ASCII Helper receive thread", ie);
                ie.printStackTrace();
            } catch (NullPointerException ne) {
                log.log(Level.WARNING, "NullPointerException Exception occurred in ASCII Helper receive thread", ne);
                ne.printStackTrace();
            }
        }
    }

    /**
     * -1 means the value has not yet been seen in any command.
     */
    private static volatile int linkProfileIndex = -1;
    private static volatile int querySession = -1;
    private static volatile int population = -1;
    private static volatile int queryTarget = -1;
    private static volatile int querySelect = -1;

    private static volatile String selectionText = "";
    private static volatile String antennaPowerText = "";
    private static volatile String deviceText = "";
    private static volatile String defaultChannel = "0";

    /**
     * Two slots, cleared by each select-records command.
     */
    private static PreFilters[] selectFilters = new PreFilters[2];
    /**
     * Set from the last regulatory command, together with region.
     */
    private static String enabledChannels;
    private static String region;
}
