package com.zebra.rfid.api3;
import com.zebra.ASCII_SDK.COMMAND_TYPE;
import com.zebra.ASCII_SDK.CONFIG_TYPE;
import com.zebra.ASCII_SDK.Command_LocateTag;
import com.zebra.ASCII_SDK.Command_SetAttr;
import com.zebra.ASCII_SDK.Command_SetQueryParams;
import com.zebra.ASCII_SDK.Command_SetReportConfig;
import com.zebra.ASCII_SDK.Command_SetSelectRecords;
import com.zebra.ASCII_SDK.Command_SetStartTrigger;
import com.zebra.ASCII_SDK.Command_abort;
import com.zebra.ASCII_SDK.Param_SelectRecord;

import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.logging.Level;

/**
 * Reader backend that sends ASCII commands. Every operation follows the same pattern: take the
 * operation lock, send a command, execute it, and release the lock in finally. If the lock is not
 * acquired, nothing is sent and RFID_API_LOCK_ACQUIRE_FAILURE is returned. An IOException while
 * sending becomes RFID_COMM_SEND_ERROR.
 */
class QueueReaderBackend extends ReaderBackend {
	/**
	 * Static, so this flag is shared by every backend instance, not held per reader.
	 */
	private static boolean DoSelect=false;
	public static final RFIDLogger LOGGER = RFIDReader.LOGGER;
	private BlockingQueue<Object> EventQueue=new LinkedBlockingQueue<Object>();
	private BlockingQueue<Object> NotificationQueue=new LinkedBlockingQueue<Object>();
	private Integer pendingCount=null;
	private OPERATION_END_SUMMARY operationEndSummary=null;
	private BATTERY_EVENT batteryEvent=null;
	private int locateState = 1;
	private boolean enabled;
	
	enum LoggerState
	{
		REALTIMELOGGER_STATE, DEBUGLOGGER_STATE,BUFFEREDLOGS_STATE, NGEERRORLOGSTATE, NGEEVENTLOGSTATE,
		NGEPACKETLOGSTATE, INTERNALRAMLOGSTATE,	INTERNALFLASHLOGSTATE;
	}
	
	@Override
	public RFIDResults performMultiTagLocationing(int antennaID, TagPatternBase[] firstTagPatern,
			MultiLocateParams lparms, AntennaInfo antInfo) {
		RFIDResults results;
		LOGGER.log ( (Level.INFO), "PerformMultiTagLocationing");
		results=RFIDResults.RFID_API_UNKNOWN_ERROR;
		// With null lparms no lock or profile attributes are sent, and locate starts with whatever
		// the reader already holds.
		if(lparms!=null)
		{
			SetAttribute tagAttr=new SetAttribute();
			tagAttr.setAttnum(1952);
			tagAttr.setAtttype("B");
			tagAttr.setAttvalue((new Integer(lparms.lock_on)).toString());			
			setAttribute(antennaID, tagAttr);
			// One SetAttribute object is reused, so its number and value must be set before each
			// send; the type "B" carries over from the first write.
			tagAttr.setAttnum(1953);
			tagAttr.setAttvalue((new Integer(lparms.lock_off)).toString());			
			setAttribute(antennaID, tagAttr);
			tagAttr.setAttnum(1954);
			tagAttr.setAttvalue((new Integer(lparms.lock_off_time)).toString());
			// Only this last lock write decides whether to go on; a failure returns before any
			// profile attribute or pre-filter is sent. The results of the two writes above are not
			// checked.
			if((results=setAttribute(antennaID, tagAttr))!=RFIDResults.RFID_API_SUCCESS)
				return results;
			// Profile attributes are sent in list order and their results are not checked.
			for(MultiLocateParams.Profile prof:lparms.getProfiles())
			{
				for(SetAttribute attr:prof.getAttributes())
				{
					setAttribute(antennaID, attr);
				}
			}
		}
		// One state-aware pre-filter per tag pattern
		AntennaConfigEntry ants[] = new AntennaConfigEntry[firstTagPatern.length];	
		// A null pattern array throws NullPointerException at the allocation above; an empty one
		// gives an empty filter array.
		int index=0;
		for(TagPatternBase tpbase:firstTagPatern)	
		{
			ants[index]=new AntennaConfigEntry();			
			ants[index].bitOffset = (short)tpbase.getBitOffset();
			ants[index].tagPattern = tpbase.getTagPattern();
			// The length is in bits, taken from the pattern's byte length; a 12-byte pattern gives
			// 96. It is narrowed to short.
			ants[index].tagPatternBitLength = (short)(tpbase.getTagPattern().length * 8);
			ants[index].memoryBank = tpbase.getMemoryBank();
			ants[index].bitOffset=(short) tpbase.getBitOffset();
			ants[index].filterAction=FILTER_ACTION.FILTER_ACTION_STATE_AWARE;
			ants[index].stateAwareFilter=new AwareFilter();
			ants[index].stateAwareFilter.stateAwareAction=new StateAwareAction();
			// Each matching tag gets the INV_B action on the S0 inventoried state, with no
			// truncation.
			ants[index].stateAwareFilter.stateAwareAction.action=STATE_AWARE_ACTION.STATE_AWARE_ACTION_INV_B;
			ants[index].stateAwareFilter.stateAwareAction.target=TARGET.TARGET_INVENTORIED_STATE_S0;
			ants[index].truncateAction=TRUNCATE_ACTION.TRUNCATE_ACTION_UNSPECIFIED;
			index++;			
		}
		int result;

		// The return here comes before enabled is set, so a failed filter setup leaves nothing for
		// stopTagLocationing to clear. addPreFilterArray reports an int code, which is compared by
		// value and mapped back to an RFIDResults.
		if((result = addPreFilterArray(antennaID, ants, null))!=RFIDResults.RFID_API_SUCCESS.getValue())
			return RFIDResults.GetRfidStatusValue(result);
		// Marks that select records were installed for multi-tag locate, so stopTagLocationing
		// knows it must clear them after the abort.
		enabled = true;
		DoSelect=false;
        if (acquireOperationLock())
        {
            logError(RFIDResults.RFID_API_SUCCESS, "");
            try
            {
            	// Reset to 1 at the start of every locate run.
            	locateState=1;
            	Command_LocateTag cmdLtag=new Command_LocateTag();
            	cmdLtag.setMultiEnable(true);
                sendCommand(cmdLtag);
                // A null response object means only the status is read back.
                results=executeCommand("LocateTag", null);
            }
            catch(IOException ex)
            {
            	LOGGER.log(Level.WARNING, "IO Error occurred in sending locateTag command", ex);		       
            	logError( RFIDResults.RFID_COMM_SEND_ERROR, "IO Error occurred in sending locateTag command");
		        results=RFIDResults.RFID_COMM_SEND_ERROR;                
            }
            finally{
                // Released in finally so an IOException or runtime exception cannot leave the
                // operation lock held.
                releaseOperationLock();
            } 
        }
        else
        {
            logError( RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in PerformMultiTagLocationing");
            results = RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;      
        }
		return(results);
	}
	@Override
	public RFIDResults stopTagLocationing(int remoteport) {
		LOGGER.log ( (Level.INFO), "StopTagLocationing");
		RFIDResults results;
        if (acquireOperationLock())
        {
            logError(RFIDResults.RFID_API_SUCCESS, "");
            try
            {                
                Command_abort ab=new Command_abort();
                sendCommand(ab);
                // This abort status is what the method returns; the status of the select-record
                // clear below is not checked.
                results=executeCommand("abort", null);
    			if(enabled)
    			{
    				// Clear the select records set up for multi-tag locate
    				Command_SetSelectRecords  selectRecrds = new Command_SetSelectRecords();
    				// The one slot is left null, and this single-record command is what replaces
    				// the records installed for locate.
    				selectRecrds.SelectRecord=new Param_SelectRecord[1];       		
    				sendCommand(selectRecrds);
    				executeCommand("SetSelectRecords", null);
    				// Cleared only after the SetSelectRecords send returns without an IOException;
    				// if it throws, enabled stays true and the next stop tries the clear again.
    				enabled = false;
    			}
            }
            catch(IOException ex)
            {
            	LOGGER.log(Level.WARNING, "IO Error occurred in sending abort/stoptagLocate command", ex);		       
            	logError( RFIDResults.RFID_COMM_SEND_ERROR, "IO Error occurred in sending abort/stoptagLocate command");
		        results=RFIDResults.RFID_COMM_SEND_ERROR;                
            }
            finally{
                releaseOperationLock();
            } 
        }
        else
        {
            logError( RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in StopTagLocationing");
            results = RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;      
        }
		return(results);
	}
	@Override
	public RFIDResults getTagStorageSettings(TagStorageSettings tagStorageSettings) {
		RFIDResults results;
		LOGGER.log ( (Level.INFO), "GetTagStorageSettings");
        if (acquireOperationLock())
        {
            logError(RFIDResults.RFID_API_SUCCESS, "");
            try
            {                
            	// Asks the reader for its current report config; executeCommand then fills
            	// reportConfigCmd from the reply.
            	sendConfig(COMMAND_TYPE.COMMAND_SETREPORTCONFIG,CONFIG_TYPE.CURRENT);
                Command_SetReportConfig reportConfigCmd = new Command_SetReportConfig();
                results=executeCommand("SetReportConfig", reportConfigCmd);
                if (results == RFIDResults.RFID_API_SUCCESS)
                {                 
                	ArrayList<TAG_FIELD> listTagFields = new ArrayList<TAG_FIELD>();	
                	// Each report flag adds one TAG_FIELD. The array follows the order of these
                	// checks and is empty when no flag is set.
                	if(reportConfigCmd.ReportConfig.getIncTagSeenCount())
                	{                				
                		listTagFields.add(TAG_FIELD.TAG_SEEN_COUNT);                		
                	}
                	if(reportConfigCmd.ReportConfig.getIncFirstSeenTime())
                	{                				
                		listTagFields.add(TAG_FIELD.FIRST_SEEN_TIME_STAMP);                		
                	}                			
                	if(reportConfigCmd.ReportConfig.getIncLastSeenTime())
                	{                				
                		listTagFields.add(TAG_FIELD.LAST_SEEN_TIME_STAMP);                	                		
                	}
                	if(reportConfigCmd.ReportConfig.getIncPC())
                	{                				
                		listTagFields.add(TAG_FIELD.PC);                		
                	}
                	if(reportConfigCmd.ReportConfig.getIncPhase())
                	{                				
                		listTagFields.add(TAG_FIELD.PHASE_INFO);                		
                	}
                	if(reportConfigCmd.ReportConfig.getIncRSSI())
                	{                				
                		listTagFields.add(TAG_FIELD.PEAK_RSSI);                		
                	}
                	if(reportConfigCmd.ReportConfig.getIncChannelIndex())
                	{                				
                		listTagFields.add(TAG_FIELD.CHANNEL_INDEX);                		
                	}
                	
                    // Written only on success; on any failure the caller's settings object is left
                    // as it was.
                    tagStorageSettings.setTagFields(listTagFields.toArray(new TAG_FIELD[listTagFields.size()]));                												
                }
                LOGGER.log ( (Level.INFO), "GetTagStorageSettings Reslts : "+ results);
            }
            catch(IOException ex)
            {
            	LOGGER.log(Level.WARNING, "IO Error occurred in fetching reportconfig", ex);		       
            	logError( RFIDResults.RFID_COMM_SEND_ERROR, "IO Error occurred in fetching reportconfig");
		        results=RFIDResults.RFID_COMM_SEND_ERROR;                
            }
            finally{
                releaseOperationLock();
            } 
        }
        else
        {
            logError( RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in GetTagStorageSettings");
            results = RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;      
        }
        return (results);
    
	}
	@Override
	public RFIDResults setTagStorageSettings(int remotePort, TagStorageSettings tagStorageSettings) {
		RFIDResults results;
		LOGGER.log ( (Level.INFO), "SetTagStorageSettings");
        if (acquireOperationLock())
        {
            logError(RFIDResults.RFID_API_SUCCESS, "");
            try
            {                
                // The command is built while the lock is held, so building and sending happen
                // under one lock hold.
                Command_SetReportConfig reportcmd = buildReportConfig(tagStorageSettings);
            	sendCommand(reportcmd);
            	results=executeCommand("SetReportConfig", null);
            }
            catch(IOException ex)
            {
            	LOGGER.log(Level.WARNING, "IO Error occurred in sending reportconfig command", ex);		       
            	logError( RFIDResults.RFID_COMM_SEND_ERROR, "IO Error occurred in sending reportconfig command");
		        results=RFIDResults.RFID_COMM_SEND_ERROR;                
            }
            finally{
                releaseOperationLock();
            } 
        }
        else
        {
            logError( RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in SetTagStorageSettings");
            results = RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;      
        }
		return (results);
	}
	@Override
	public RFIDResults getSingulationControl(
			int remoteport, short antennaId,
			Antennas.SingulationControl singulationControl) 
	{
		LOGGER.log ( (Level.INFO), "GetSingulationControl");
		RFIDResults results;
        if (acquireOperationLock())
        {
            logError(RFIDResults.RFID_API_SUCCESS, "");
            try
            {                
            	// Asks for the current query parameters, which executeCommand parses into
            	// queryCmd.
            	sendConfig(COMMAND_TYPE.COMMAND_SETQUERYPARAMS,CONFIG_TYPE.CURRENT);
            	Command_SetQueryParams queryCmd = new Command_SetQueryParams();
                results=executeCommand("SetQueryParams", queryCmd);                
                if (results == RFIDResults.RFID_API_SUCCESS)                                
                {
                	// The population is narrowed to short.
                	singulationControl.setTagPopulation((short)queryCmd.getPopulation());
                	singulationControl.setSession(SESSION.GetSession(queryCmd.getQuerySession().getEnumValue()));
                	singulationControl.Action.setInventoryState(INVENTORY_STATE.GetInventoryState(queryCmd.getQueryTarget().getEnumValue()));                	                	
                	// Select values 0 and 1 both map to SL_ALL; any other value leaves the SL flag
                	// as the caller set it.
                	switch(queryCmd.getQuerySelect().getEnumValue())
                	{
                	case 0:
                	case 1:
                		singulationControl.Action.setSLFlag(SL_FLAG.SL_ALL);
                		break;
                	case 2:
                		singulationControl.Action.setSLFlag(SL_FLAG.SL_FLAG_DEASSERTED);
                		break;
                	case 3:
                		singulationControl.Action.setSLFlag(SL_FLAG.SL_FLAG_ASSERTED);                		
                		break;
                	}
                }
                LOGGER.log ( (Level.INFO), "GetSingulationControl results : "+ results);
            }
            catch(IOException ex)
            {
            	LOGGER.log(Level.WARNING, "IO Error occurred in fetching queryparams settings", ex);		       
            	logError( RFIDResults.RFID_COMM_SEND_ERROR, "IO Error occurred in fetching queryparams settings");
		        results=RFIDResults.RFID_COMM_SEND_ERROR;                
            }
            finally{
                releaseOperationLock();
            } 
        }
        else
        {
            logError( RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in GetSingulationControl");
            results = RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;      
        }
        return (results);
    
	}
	@Override
	public RFIDResults setSingulationControl(int remoteport, short antennaId,
			Antennas.SingulationControl singulationControl) {
		RFIDResults results;
		LOGGER.log ( (Level.INFO), "SetSingulationControl");
        if (acquireOperationLock())
        {
            logError(RFIDResults.RFID_API_SUCCESS, "");
            try
            {                
                // Built and sent under the same lock hold as the execute step that reads the reply
                // status.
                Command_SetQueryParams querycmd = buildQueryParams(singulationControl);
            	sendCommand(querycmd);
            	results=executeCommand("SetQueryParams", null);
            }
            catch(IOException ex)
            {
            	LOGGER.log(Level.WARNING, "IO Error occurred in sending queryparams", ex);		       
            	logError( RFIDResults.RFID_COMM_SEND_ERROR, "IO Error occurred in sending queryparams");
		        results=RFIDResults.RFID_COMM_SEND_ERROR;                
            }
            finally{
                releaseOperationLock();
            } 
        }
        else
        {
            logError( RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in SetSingulationControl");
            results = RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;      
        }
		return (results);
		
	}
	@Override
	public RFIDResults getStartTrigger(int RemotePort, StartTrigger startTrigger) {
		RFIDResults results;
		LOGGER.log ( (Level.INFO), "GetStartTriggerSettings");
        if (acquireOperationLock())
        {
            logError(RFIDResults.RFID_API_SUCCESS, "");
            try
            {                
            	sendConfig(COMMAND_TYPE.COMMAND_SETSTARTTRIGGER,CONFIG_TYPE.CURRENT);
                Command_SetStartTrigger startTrigger_= new Command_SetStartTrigger();
                results=executeCommand("SetStartTrigger", startTrigger_);
                if (results == RFIDResults.RFID_API_SUCCESS)                
                {
                    
                // The handheld flag takes precedence over the ignore flag. Trigger type 0 maps to
                // pressed and 1 to released; other values leave the event unchanged.
                if (startTrigger_.getStartOnHandHeldTrigger())
                {
                    startTrigger.setTriggerType( START_TRIGGER_TYPE.START_TRIGGER_TYPE_HANDHELD);                    
                    switch(startTrigger_.getTriggerType().getEnumValue())                    {
                    case 0:
                    	startTrigger.Handheld.setHandheldTriggerEvent(HANDHELD_TRIGGER_EVENT_TYPE.HANDHELD_TRIGGER_PRESSED);
                    	break;
                    case 1:
                    	startTrigger.Handheld.setHandheldTriggerEvent(HANDHELD_TRIGGER_EVENT_TYPE.HANDHELD_TRIGGER_RELEASED);
                        break;
                    }
                    // The reader's start delay is used as the handheld timeout, cast to int.
                    startTrigger.Handheld.setHandheldTriggerTimeout((int)startTrigger_.getStartDelay());
                }                                    
                else if (startTrigger_.getIgnoreHandHeldTrigger())
                {
                    // If the reader reports neither repeat nor no-repeat, the trigger type is left
                    // unchanged. The same holds when neither handheld flag is set.
                    if (startTrigger_.getRepeat())
                    {
                        startTrigger.setTriggerType( START_TRIGGER_TYPE.START_TRIGGER_TYPE_PERIODIC);
                        // For periodic triggers the same start delay is used as the period.
                        startTrigger.Periodic.setPeriod((int)startTrigger_.getStartDelay());
                    }
                    else if (startTrigger_.getNoRepeat())
                    {
                        startTrigger.setTriggerType(START_TRIGGER_TYPE.START_TRIGGER_TYPE_IMMEDIATE);
                    }                

                }                
                }                
                LOGGER.log ( (Level.INFO), "GetStartTriggerSettings results :" + results);
            }
            catch(IOException ex)
            {
            	LOGGER.log(Level.WARNING, "IO Error occurred in fetching starttrigger settings", ex);		       
            	logError( RFIDResults.RFID_COMM_SEND_ERROR, "IO Error occurred in fetching starttrigger settings");
		        results=RFIDResults.RFID_COMM_SEND_ERROR;                
            }
            finally{
                releaseOperationLock();
            } 
        }
        else
        {
            logError( RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in GetStartTriggerSettings");
            results = RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;      
        }
		return(results);
		
	}
	@Override
	public RFIDResults setStartTrigger(int RemotePort, StartTrigger tStartTrigger) {
		RFIDResults results;
		LOGGER.log ( (Level.INFO), "SetStartTriggerSettings");
        if (acquireOperationLock())
        {
            logError(RFIDResults.RFID_API_SUCCESS, "");
            try
            {                
                Command_SetStartTrigger starttrig = buildStartTrigger(tStartTrigger);
            	sendCommand(starttrig);
            	results=executeCommand("SetStartTrigger", null);                
            }
            catch(IOException ex)
            {
            	LOGGER.log(Level.WARNING, "IO Error occurred in sending starttrigger command", ex);		       
            	logError( RFIDResults.RFID_COMM_SEND_ERROR, "IO Error occurred in sending starttrigger command");
		        results=RFIDResults.RFID_COMM_SEND_ERROR;                
            }
            finally{
                releaseOperationLock();
            } 
        }
        else
        {
            logError( RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in SetStartTriggerSettings");
            results = RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;      
        }

		return(results);
		
	}
	@Override
	public RFIDResults setKeyLayoutType(int remotePort, ENUM_NEW_KEYLAYOUT_TYPE eKeyLayoutType, ENUM_NEW_KEYLAYOUT_TYPE eKeyLayoutType_DotNet) 
	{
		RFIDResults results;
		LOGGER.log ( (Level.INFO), "SetKeyLayoutType");		
        // Combined from both layout values before the lock is taken, so it is computed even when
        // the lock cannot be acquired.
        int feature = computeOffset(eKeyLayoutType.getEnumValue(), eKeyLayoutType_DotNet.getEnumValue());
        if (acquireOperationLock())
        {
            
            try
            {
                // Attribute 2269 holds the combined key layout value
                Command_SetAttr setattcmd=new Command_SetAttr();
                setattcmd.setattnum(2269);
                // Sent as the decimal string of the combined value, with type "B" at offset 0.
                setattcmd.setattvalue(""+feature);
                setattcmd.setatttype("B");
                setattcmd.setoffset(0);                
                sendCommand(setattcmd);
                results=executeCommand("SetAttr", null);
            }
            catch (IOException ex)
            {
                LOGGER.log ( (Level.INFO), ex.getMessage());
                logError( RFIDResults.RFID_COMM_SEND_ERROR, "IO Error occurred in sending keymap command");
                results=RFIDResults.RFID_COMM_SEND_ERROR;            
            }
            finally
            {
                releaseOperationLock();
            }            
        }
        else
        {
            logError( RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in SetStartTriggerSettings");
            results =RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;      
        }
        
		return(results);
		
	}
	
}
