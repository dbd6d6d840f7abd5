package com.zebra.rfid.api3;
import com.zebra.ASCII_SDK.Command;
import com.zebra.ASCII_SDK.Command_GetAllSupportedRegions;
import com.zebra.ASCII_SDK.Command_GetCapabilities;
import com.zebra.ASCII_SDK.Command_GetDeviceInfo;
import com.zebra.ASCII_SDK.Command_GetSupportedLinkprofiles;
import com.zebra.ASCII_SDK.Command_authenticate;
import com.zebra.ASCII_SDK.Command_readbuffer;
import com.zebra.ASCII_SDK.Command_untraceable;
import com.zebra.ASCII_SDK.IMsg;
import com.zebra.ASCII_SDK.Param_UntraceableConfig;
import com.zebra.ASCII_SDK.ResponseMsg;
import com.zebra.ASCII_SDK.Response_TagData;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.logging.Level;

class QueueReaderBackend extends ReaderBackend
{
    /**
     * Static, so one pending restore is shared by every backend instance in the process. It is
     * cleared before the triggers are reconfigured, so each setting leads to at most one restore.
     */
    private static Boolean restoreTriggersPending = false;
    public static final RFIDLogger LOGGER = RFIDReader.LOGGER;
    /**
     * Passed to configureTriggers when triggers are restored after a failed access operation.
     */
    private int triggerTimeout = 5000;
    private StatusCache cache;
    private BlockingQueue<IMsg> messageQueue = new LinkedBlockingQueue<>(); // Unbounded queue
    private BlockingQueue<Object> eventQueue = new LinkedBlockingQueue<>(); // Unbounded queue
    private BlockingQueue<Object> notificationQueue = new LinkedBlockingQueue<>(); // Unbounded queue
    /**
     * Bounded to 120000 tag responses, unlike the unbounded queues above. Every read-tag method
     * below drains it, and each take removes a response for good.
     */
    private BlockingQueue<ResponseMsg> responseQueue2 = new ArrayBlockingQueue<>(120000);
    private Integer pendingCount = null;
    private OPERATION_END_SUMMARY operationEndSummary = null;
    private WPA_EVENT wpaEvent = null;
    /**
     * Chooses how getReadTagsArray turns queued responses into tags. 1 gives one tag per response;
     * above 1 gives one tag per access operation inside each response. c1g2AccessOperation sets it
     * back to 1.
     */
    private int locateState = 1;
    enum LoggerState {
    	REALTIMELOGGER_STATE,
    	DEBUGLOGGER_STATE,
    	BUFFEREDLOGS_STATE,
    	NGEERRORLOGSTATE,
    	NGEEVENTLOGSTATE,
    	NGEPACKETLOGSTATE,
    	INTERNALRAMLOGSTATE,
    	INTERNALFLASHLOGSTATE;
    }

    /**
     * Refreshes the region, capability and link profile caches from the reader and fills caps. The
     * operation lock is held for the whole exchange and released in finally on every return path.
     */
    @Override
    protected RFIDResults getReaderCapabilities(int transactionId, ReaderCapabilities caps)
    {
        LOGGER.log(Level.INFO, "GetReaderCaps");
        if (acquireOperationLock())
        {
            logError(RFIDResults.RFID_API_SUCCESS, "");
            try
            {
                RFIDResults operationResult = RFIDResults.RFID_API_SUCCESS;
                // Each cache is cleared before the command that refills it is sent, so entries
                // from an earlier call cannot mix with this reply.
                try
                {
                    // Gets the Supported regions
                    StatusCache.regionNames.clear();
                    sendCommand(new Command_GetAllSupportedRegions());
                    StatusCache.capabilities.clear();
                    sendCommand(new Command_GetCapabilities());
                    StatusCache.linkProfiles.clear();
                    sendCommand(new Command_GetSupportedLinkprofiles());
                    // Only this wait decides operationResult. The capability and link profile
                    // commands sent above have no wait of their own here.
                    operationResult = sendAndAwait("GetAllSupportedRegions", null);

                    // Put the supported regions into the object passed in, if successful
                    if (operationResult == RFIDResults.RFID_API_SUCCESS)
                    {
                        caps.SupportedRegions.regionInfoList = new ArrayList<RegionInfo>();
                        // The TreeMap orders the list by region code, whatever order the entries
                        // were stored in.
                        TreeMap<String, String> sortedRegionNames = new TreeMap<>(StatusCache.regionNames);
                        Iterator sortedRegions = sortedRegionNames.entrySet().iterator();
                        while (sortedRegions.hasNext())
                        {
                            Map.Entry pair = (Map.Entry) sortedRegions.next();
                            {
                                RegionInfo oneRegion = new RegionInfo();
                                oneRegion.regionCode = (String) pair.getKey();
                                oneRegion.regionName = (String) pair.getValue();
                                caps.SupportedRegions.regionInfoList.add(oneRegion);
                            }
                        }
                    }
                    // These flags are set even when the region request failed.
                    caps.tagAccessVersion = 1;
                    caps.blockEraseSupported = true;
                    caps.blockWriteSupported = true;
                    caps.blockPermalockSupported = true;
                    caps.scanSupported = true;
                    // Now get the capabilities
                    if (operationResult == RFIDResults.RFID_API_SUCCESS)
                    {
                        // Skipped when the region request failed.
                        operationResult = readCapabilities(caps, true);
                    }
                    LOGGER.log(Level.INFO, "GetReaderCaps results : " + operationResult);
                } catch (IOException exception)
                {
                    // Any of the four sends above can throw here, and all of them map to
                    // RFID_COMM_SEND_ERROR.
                    LOGGER.log(Level.WARNING, "IO Error occurred in sending GetAllSupportedRegions command", exception);
                    logError(RFIDResults.RFID_COMM_SEND_ERROR, "IO Error occurred in sending GetAllSupportedRegions command");
                    operationResult = RFIDResults.RFID_COMM_SEND_ERROR;
                }
                return operationResult;
            }
            finally
            {
                releaseOperationLock();
            }
        }
        else
        {
            logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in GetReaderCaps");
            return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
        }
    }

    /**
     * Always reports tag handle 1; no allocation takes place.
     */
    @Override
    protected int allocateTag(int transactionId)
    {
    	LOGGER.log(Level.INFO, "AllocateTag");
    	return 1;
    }
    
    /**
     * Always returns null rather than an RFIDResults value.
     */
    @Override
    protected RFIDResults deallocateTag(int transactionId, int tagID)
    {
    	LOGGER.log(Level.INFO, "DeallocateTag");
    	return null;
    }

    /**
     * Hands out the oldest queued response as one tag, using its first access operation (index 0).
     * The transactionId and tagID arguments are not used.
     */
    @Override
    public RFIDResults getReadTag(int transactionId, TagData tag, int tagID, boolean filterDupEPC)
    {
    	LOGGER.log(Level.INFO, "GetReadTag");
    	// The emptiness check and the take are separate steps. If another thread drains the queue
    	// in between, take blocks until a response arrives.
    	if (!responseQueue2.isEmpty())
    	{
	        try
	        {
	        	parseTagResponse(responseQueue2.take(), tag, 0, filterDupEPC);
	        }
	        catch (InterruptedException e)
	        {
	        	LOGGER.log(Level.INFO, e.getMessage());
	        }
	        return RFIDResults.RFID_API_SUCCESS;
    	}
    	else
    	{
    		return RFIDResults.RFID_NO_READ_TAGS;
    	}
    }

    /**
     * Fills tagArray from the front and returns how many entries were filled. Tags beyond that
     * count stay queued for the next call.
     */
    @Override
    public int getReadTagsIntoArray(int transactionID, OperationCallback[] tagData, int tagListLen, boolean filterTags, TagData[] tagArray) 
    {
    	LOGGER.log(Level.INFO, "GetReadTags");
    	{
    		int tagCount = responseQueue2.size();

	    	// Example: 50 queued and tagListLen 20 gives 20 parsed tags and 30 left in the queue.
	    	if (tagCount > tagListLen) // Only copy in the amount of tags asked
	    	{
			tagCount = tagListLen;
	    	}
	
	    	if (tagCount == 0 )
	    	{
	    		return 0;
	    	}
	    	else if (tagArray.length < tagListLen)
	    	{
	    		return 0;
	    	}
	    	else
	    	{
		    	for (int i = 0; i < tagCount; i++)
		    	{
		    		try
		    		{
		    			parseTagResponse(responseQueue2.take(), tagArray[i], 0, filterTags);
		    		}
		    		catch (InterruptedException e)
		    		{
		    			LOGGER.log(Level.INFO, e.getMessage());
		    		}
		    	}
		    	return tagCount;// return the tagCount for requested no of tags by application
	    	}
    	}
    }
    /**
     * Returns null when the queue is empty or locateState is below 1.
     */
    @Override
    protected TagData[] getReadTagsArray(int transactionId, OperationCallback[] tagList,int tagListLen, boolean filterReads)
    {
    	LOGGER.log(Level.INFO, "GetReadTags");

    	TagData[] tagData = null;
    	
    	{
	    	if (!responseQueue2.isEmpty())
	    	{
	    		// Read once so the whole call follows a single mode even if locateState changes
	    		// meanwhile.
	    		int locate = locateState;
	    		int tagCount = responseQueue2.size();
	
		    	// This cap applies only to the per-response mode. The mode for locateState above 1
		    	// ignores tagListLen and drains the whole queue.
		    	if (tagCount > tagListLen) // Only copy in the amount of tags asked
		    	{
				tagCount = tagListLen;
		    	}
		    	if(locate==1)
		    	{
			    	tagData = new TagData[tagCount];
			    	for (int i = 0; i < tagCount; i++)
			    	{
			    		tagData[i] = new TagData();
			    		try
			    		{
			        		parseTagResponse(responseQueue2.take(), tagData[i], 0, filterReads);
			        	}
			        	catch (InterruptedException e)
			        	{
			        		LOGGER.log(Level.INFO, e.getMessage());
			        	}
			    	}
		    	}
		    	else if (locate > 1)
		    	{
		    		// Every queued response must be a Response_TagData here. Each entry of its
		    		// tagAcessOprations becomes one tag, so responses with 2, 1 and 4 entries give
		    		// 7 tags.
		    		int cursor=0; // cursor is the next index in readTags
		    		Response_TagData response=null; // response in the responseQueue has all the tag access operation Responses in Response_TagData.tagAccessOperations array
		    		ArrayList<TagData> readTags = new ArrayList<TagData>(1);
		    		do {
			    		try
			    		{	if(!responseQueue2.isEmpty())
			    			{response=(Response_TagData)responseQueue2.take();
		    			}
			    			else
			    			{response=null;
			    			}
			    		}
			    		catch (InterruptedException e)
			    		{
			    			LOGGER.log(Level.INFO, e.getMessage());
			    			
			    		}
			    		// A response without access operations adds no tags but does not end the
			    		// loop; only an empty queue does.
			    		if(response!=null && response.tagAcessOprations!=null)
			    		{
			    			for(int i=0;i<response.tagAcessOprations.length;i++)
			    			{    		    			
			    				readTags.add(new TagData());
			    				parseTagResponse(response,readTags.get(cursor++),i,filterReads);
			    			}
			    		}
		    		}while(response!=null);// ends when the queue has no more responses
		    		// toArray fills an array of exact size in place. An empty list gives a
		    		// zero-length array, not null.
		    		tagData=new TagData[readTags.size()];
		    		tagData=readTags.toArray(tagData);
		    	}
	    	}
    	}
    	if(tagData != null)
    	LOGGER.log(Level.INFO, "GetReadTags tagData : " + tagData.length);
    	return tagData;
    }
    /**
     * Sends a device info request with only the requested items enabled. It returns once the
     * request is sent; no reply is awaited here.
     */
    @Override
    protected RFIDResults getDeviceStatus(int transactionId, boolean battery, boolean power, boolean temperature)
    {
    	LOGGER.log(Level.INFO, "GetDeviceStatus");
    	if (acquireOperationLock())
        {
            logError(RFIDResults.RFID_API_SUCCESS, "");
            try
            {
                RFIDResults operationResult = RFIDResults.RFID_API_SUCCESS;
                try
                {
                    Command_GetDeviceInfo getDeviceInfo = new Command_GetDeviceInfo();    
                	if (battery)
                		getDeviceInfo.setbattery(battery);
                	if (power)
                		getDeviceInfo.setpower(power);
                	if (temperature)
                		getDeviceInfo.settemperature(temperature);
                    sendCommand(getDeviceInfo);
                } catch (IOException exception)
                {
                    LOGGER.log(Level.WARNING, "IO Error occurred in sending GetDeviceInfo command", exception);
                    logError(RFIDResults.RFID_COMM_SEND_ERROR, "IO Error occurred in sending GetDeviceInfo command");
                    operationResult = RFIDResults.RFID_COMM_SEND_ERROR;
                }
                return operationResult;
            }
            finally
            {
                releaseOperationLock();
            }
        }
        else
        {
            logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in GetDeviceStatus");
            return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
        }
    	
    	
    }
    
    /**
     * Same as getDeviceStatus, with cradle status as a fourth optional item.
     */
    @Override
    protected RFIDResults getDeviceStatusWithCradle(int transactionId, boolean battery, boolean power, boolean temperature, boolean cradle)
    {
    	LOGGER.log(Level.INFO, "GetDeviceStatus");
    	
    	if (acquireOperationLock())
        {
            logError(RFIDResults.RFID_API_SUCCESS, "");
            try
            {
                RFIDResults operationResult = RFIDResults.RFID_API_SUCCESS;
                try
                {
                    Command_GetDeviceInfo getDeviceInfo = new Command_GetDeviceInfo();    
                	if (battery)
                		getDeviceInfo.setbattery(battery);
                	if (power)
                		getDeviceInfo.setpower(power);
                	if (temperature)
                		getDeviceInfo.settemperature(temperature);
                	if(cradle)
                		getDeviceInfo.setCradleStatus(cradle);
                		
                    sendCommand(getDeviceInfo);
                } catch (IOException exception)
                {
                    LOGGER.log(Level.WARNING, "IO Error occurred in sending GetDeviceInfo command", exception);
                    logError(RFIDResults.RFID_COMM_SEND_ERROR, "IO Error occurred in sending GetDeviceInfo command");
                    operationResult = RFIDResults.RFID_COMM_SEND_ERROR;
                }
                return operationResult;
            }
            finally
            {
                releaseOperationLock();
            }
        }
        else
        {
            logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in GetDeviceStatus");
            return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
        } 
   
    }
    /**
     * Applies an optional access filter, then the operation selected by operationCode, then the
     * access sequence when it is enabled. The codes are distinct, so at most one of the operation
     * branches below runs.
     */
    @Override
    protected RFIDResults c1g2AccessOperation(int transactionID, String statusMessage,
    		AccessOperationParams accessOperationParams,AccessFilter accessFilter,
    		AntennaInfo antennaInfo, TriggerInfo triggerInfo, 
    		TagData tagData, OperationCallback operationCallback,
    		int timeout,boolean isSyncToAsync,boolean isInventoryNotify,boolean isActionChanged)
    {
    	LOGGER.log(Level.INFO, "C1G2AccessOperation");
    	if (acquireOperationLock())
        {
            logError(RFIDResults.RFID_API_SUCCESS, "");
            try
            {
                RFIDResults accessOperationResult = RFIDResults.RFID_API_SUCCESS;

                logError(RFIDResults.RFID_API_SUCCESS, "");
                // Resets read-tag collection to one tag per response for the results of this
                // operation.
                this.locateState=1;
                
                // first enable a matching filter (if any)
                if (accessFilter != null)
                {
                    accessOperationResult = sendAccessFilter(accessFilter);
                }

                // A failed filter skips the single operation but not the access sequence below,
                // which receives the failure result.
                if (accessOperationResult == RFIDResults.RFID_API_SUCCESS)
                {
                    	
 
                	if (accessOperationParams!=null)
                	{
                	    if (accessOperationParams.operationCode == ACCESS_OPERATION_CODE.ACCESS_OPERATION_READ)
                        {
                            accessOperationResult = performAccessRead(transactionID, statusMessage, accessOperationParams,
                            		accessFilter, antennaInfo, triggerInfo, tagData, operationCallback, timeout, isSyncToAsync, accessOperationResult, isInventoryNotify, isActionChanged);
                        }

                	    if (accessOperationParams.operationCode == ACCESS_OPERATION_CODE.ACCESS_OPERATION_WRITE)
                        {
                        	
                           
                            accessOperationResult = performAccessWrite(transactionID, statusMessage, accessOperationParams,
                                    accessFilter, antennaInfo, triggerInfo, tagData, operationCallback, timeout, isSyncToAsync, accessOperationResult, isInventoryNotify, isActionChanged);
                        }

                	    if (accessOperationParams.operationCode == ACCESS_OPERATION_CODE.ACCESS_OPERATION_LOCK)
                        {
                            accessOperationResult = performAccessLock(transactionID, statusMessage, accessOperationParams,
                                    accessFilter, antennaInfo, triggerInfo, tagData, operationCallback, timeout, isSyncToAsync, accessOperationResult, isInventoryNotify, isActionChanged);
                        }
                        
                        if (accessOperationParams.operationCode == ACCESS_OPERATION_CODE.ACCESS_OPERATION_KILL)
                        {
                            accessOperationResult = killTag(transactionID, statusMessage, accessOperationParams,
                                    accessFilter, antennaInfo, triggerInfo, tagData, operationCallback, timeout, isSyncToAsync, accessOperationResult, isInventoryNotify, isActionChanged);
                        }
                        
                        if (accessOperationParams.operationCode == ACCESS_OPERATION_CODE.ACCESS_OPERATION_BLOCK_ERASE)
                        {
                            accessOperationResult = eraseBlock(transactionID, statusMessage, accessOperationParams,
                                    accessFilter, antennaInfo, triggerInfo, tagData, operationCallback, timeout, isSyncToAsync, accessOperationResult, isInventoryNotify, isActionChanged);
                        }
                        
                        if (accessOperationParams.operationCode == ACCESS_OPERATION_CODE.ACCESS_OPERATION_BLOCK_WRITE)
                        {
                            accessOperationResult = writeBlock(transactionID, statusMessage, accessOperationParams,
                                    accessFilter, antennaInfo, triggerInfo, tagData, operationCallback, timeout, isSyncToAsync, accessOperationResult,isInventoryNotify, isActionChanged);
                        }
                        
                        if (accessOperationParams.operationCode == ACCESS_OPERATION_CODE.ACCESS_OPERATION_BLOCK_PERMALOCK)
                        {
                            accessOperationResult = permalockBlock(transactionID, statusMessage, accessOperationParams,
                                    accessFilter, antennaInfo, triggerInfo, tagData, operationCallback, timeout, isSyncToAsync, accessOperationResult,isInventoryNotify, isActionChanged);
                        }
                	}
                }
                    
                // Runs whatever the result so far, and receives that result as an argument.
                if(accessOperationParams.enabled)
                {
                    accessOperationResult = executeAccessSequence(transactionID, statusMessage, accessOperationParams, accessFilter,
                            antennaInfo, triggerInfo, tagData, operationCallback, timeout, isSyncToAsync, accessOperationResult);
                }
                // on a DPO or unknown error, reconfigure the triggers once if a restore is pending
                if ((accessOperationResult == RFIDResults.RFID_ACCESS_DPO_ENABLED_ERROR) || (accessOperationResult == RFIDResults.RFID_API_UNKNOWN_ERROR))
                {
                    // Only a DPO or unknown error consumes the pending restore; other results
                    // leave it set.
                    if (restoreTriggersPending)
                    {
                        restoreTriggersPending = false;
                        configureTriggers(true, triggerTimeout);
                    }
                }
                LOGGER.log(Level.INFO, "C1G2AccessOperation accessOperationResult : " + accessOperationResult);
                return accessOperationResult;
            }
            finally 
            {
                releaseOperationLock();
            }
        }
        else
        {
            logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in C1G2AccessOperation");
            return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
        }        
    }
    /**
     * Sends one authenticate command built from accessOperation.authenticateParams and waits for
     * its reply. antennaInfo and tagData are not used, and accessOperation with its
     * authenticateParams must be non-null.
     */
    @Override
    protected RFIDResults g2v2AuthenticateOperation(int transactionID, AccessOperation  accessOperation,
    		AccessFilter accessFilter, TagData  tagData, AntennaInfo antennaInfo)
    {
    	LOGGER.log(Level.INFO, "G2V2AuthenticateOperation");
        if (acquireOperationLock())
        {
            logError(RFIDResults.RFID_API_SUCCESS, "");
            try
            {
                RFIDResults operationResult = RFIDResults.RFID_API_SUCCESS;
                try
                {

                    logError(RFIDResults.RFID_API_SUCCESS, "");

                    // first enable a matching filter (if any)
                    if (accessFilter != null)
                        operationResult = sendAccessFilter(accessFilter);

                    // A failed filter result is returned as is, and no command is sent.
                    if (operationResult == RFIDResults.RFID_API_SUCCESS)
                    {
                        Command_authenticate authenticate_cmd = new Command_authenticate();
                        authenticate_cmd.setMsgData(accessOperation.authenticateParams.getMsgData());
                        authenticate_cmd.setMsgLen(accessOperation.authenticateParams.getMsgLen());
                        authenticate_cmd.setcsi(accessOperation.authenticateParams.getCS());
                        authenticate_cmd.setExcrespLen(accessOperation.authenticateParams.getExcrespLen());
                        authenticate_cmd.setIncrespLen(accessOperation.authenticateParams.getIncrespLen());
                        authenticate_cmd.setRespLength(accessOperation.authenticateParams.getRespLen());
                        authenticate_cmd.setSentResp(accessOperation.authenticateParams.getSentResp());
                        authenticate_cmd.setStoreResp(accessOperation.authenticateParams.getStoreResp());

                        // if we have an access filter (something other than no tag)
                        // activate it
                        if (accessFilter != null)
                            authenticate_cmd.setCriteriaIndex((short)1);

                        // now queue the authenticate tag operation
                        sendCommand(authenticate_cmd);
                        operationResult = sendAndAwait("authenticate", null);
                    }
                    LOGGER.log(Level.INFO, "G2V2AuthenticateOperation Result " + operationResult);
                }
                catch (IOException exception)
                {
                    LOGGER.log(Level.WARNING, "IO Error occurred in sending authenticate command", exception);
                    logError(RFIDResults.RFID_COMM_SEND_ERROR, "IO Error occurred in sending authenticate command");
                    LOGGER.log(Level.INFO, exception.getMessage());
                    operationResult = RFIDResults.RFID_COMM_SEND_ERROR;
                }

                return operationResult;
            }
            finally
            {
                releaseOperationLock();
            }
        }
        else
        {
            logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in G2V2AuthenticateOperation");
            return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
        }
    }
    /**
     * Same flow as g2v2AuthenticateOperation, using readBufferParams for the password, bit count
     * and word pointer.
     */
    @Override
    protected RFIDResults g2v2ReadBufferOperation (int transactionID, AccessOperation  accessOperation,
    		AccessFilter accessFilter, TagData  tagData, AntennaInfo antennaInfo)
    {
    	LOGGER.log(Level.INFO, "G2V2ReadBufferOperation");
        if (acquireOperationLock())
        {
            logError(RFIDResults.RFID_API_SUCCESS, "");
            try
            {
                RFIDResults operationResult = RFIDResults.RFID_API_SUCCESS;
                try
                {

                    logError(RFIDResults.RFID_API_SUCCESS, "");

                    // first enable a matching filter (if any)
                    if (accessFilter != null)
                        operationResult = sendAccessFilter(accessFilter);

                    if (operationResult == RFIDResults.RFID_API_SUCCESS)
                    {
                 

                        Command_readbuffer readbuffer_cmd = new Command_readbuffer();

                        readbuffer_cmd.setPassword(accessOperation.readBufferParams.getPassword());
                        readbuffer_cmd.setbitcount(accessOperation.readBufferParams.getBitCount());
                        readbuffer_cmd.setwordptr(accessOperation.readBufferParams.getWordPtr());
                        
                        // if we have an access filter (something other than no tag)
                        // activate it
                        if (accessFilter != null)
                            readbuffer_cmd.setCriteriaIndex((short)1);

                         // now queue the readbuffer tag operation
                        sendCommand(readbuffer_cmd);
                        operationResult = sendAndAwait("readbuffer", null);
                    }
                    LOGGER.log(Level.INFO, "G2V2ReadBufferOperation result : " + operationResult);
                }
                catch (IOException exception)
                {
                    LOGGER.log(Level.WARNING, "IO Error occurred in sending readbuffer command", exception);
                    LOGGER.log(Level.INFO, exception.getMessage());
                    operationResult = RFIDResults.RFID_COMM_SEND_ERROR;
                }

                return operationResult;
            }
            finally
            {
                releaseOperationLock();
            }
        }
        else
        {
            logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in G2V2ReadBufferOperation");
            return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
        }
    }
    
    /**
     * Same flow as g2v2AuthenticateOperation, building an untraceable configuration from
     * untraceableParams and attaching it to the command with the password.
     */
    @Override
    protected RFIDResults g2v2UntraceableOperation (int transactionID, AccessOperation accessOperation,
    		AccessFilter accessFilter, TagData  tagData, AntennaInfo antennaInfo)
    {
    	LOGGER.log(Level.INFO, "G2V2UntraceableOperation");
        if (acquireOperationLock())
        {
            logError(RFIDResults.RFID_API_SUCCESS, "");
            try
            {
                RFIDResults operationResult = RFIDResults.RFID_API_SUCCESS;
                try
                {

                    logError(RFIDResults.RFID_API_SUCCESS, "");

                    // first enable a matching filter (if any)
                    if (accessFilter != null)
                        operationResult = sendAccessFilter(accessFilter);

                    if (operationResult == RFIDResults.RFID_API_SUCCESS)
                    {
                        Param_UntraceableConfig param = new Param_UntraceableConfig();

						// The TID setting is a single enum value, so at most one of the three
						// flags is set, and any other value sets none.
						if(accessOperation.untraceableParams.getTid()==UNTRACEABLE_TID.SHOW_TID)
							param.setshowtid(true);
						if(accessOperation.untraceableParams.getTid()==UNTRACEABLE_TID.HIDE_SOME_TID)
							param.sethidesometid(true);
						if(accessOperation.untraceableParams.getTid()==UNTRACEABLE_TID.HIDE_ALL_TID)
							param.sethidealltid(true);

						// Likewise, at most one range flag is set.
						if(accessOperation.untraceableParams.getRange()==UNTRACEABLE_RANGE.TOGGLE_RANGE)
							param.settogglerange(true);
						if(accessOperation.untraceableParams.getRange()==UNTRACEABLE_RANGE.REDUCE_RANGE)
							param.setreducerange(true);

						param.setassertu(accessOperation.untraceableParams.getAssertu());
						param.setshowepc(accessOperation.untraceableParams.getShowEpc());
						param.sethideepc(accessOperation.untraceableParams.getHideEpc());
						param.setshowuser(accessOperation.untraceableParams.getShowUser());
						param.sethideuser(accessOperation.untraceableParams.getHideUser());
						param.setepcLen(accessOperation.untraceableParams.getEpcLen());
                        
                        Command_untraceable untraceable_cmd = new Command_untraceable();
                        untraceable_cmd.setPassword(accessOperation.untraceableParams.getPassword());
                        untraceable_cmd.UntraceableConfig = param;

                        // if we have an access filter (something other than no tag)
                        // activate it
                        if (accessFilter != null)
                        	untraceable_cmd.setCriteriaIndex((short)1);

                        // now queue the untraceable tag operation
                        sendCommand(untraceable_cmd);
                        operationResult = sendAndAwait("untraceable", null);
                    }
                    LOGGER.log(Level.INFO, "G2V2UntraceableOperation result : " + operationResult);
                }
                catch (IOException exception)
                {
                    LOGGER.log(Level.WARNING, "IO Error occurred in sending untraceable command", exception);
                    LOGGER.log(Level.INFO, exception.getMessage());
                    operationResult = RFIDResults.RFID_COMM_SEND_ERROR;
                }

                return operationResult;
            }
            finally
            {
                releaseOperationLock();
            }
        }
        else
        {
            logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in G2V2UntraceableOperation");
            return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
        }
    }

}
