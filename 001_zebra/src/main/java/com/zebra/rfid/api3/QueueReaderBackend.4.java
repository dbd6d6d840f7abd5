package com.zebra.rfid.api3;
import com.zebra.ASCII_SDK.ASCIIUtil;
import com.zebra.ASCII_SDK.Command;
import com.zebra.ASCII_SDK.Command_Lock;
import com.zebra.ASCII_SDK.Command_Read;
import com.zebra.ASCII_SDK.Command_Write;
import com.zebra.ASCII_SDK.ENUM_MEMORY_BANK;
import com.zebra.ASCII_SDK.IMsg;
import com.zebra.ASCII_SDK.Param_AccessConfig;
import com.zebra.ASCII_SDK.ResponseMsg;
import com.zebra.ASCII_SDK.Response_TagData;
import com.zebra.ASCII_SDK.Response_TagProximityPercent;

import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.logging.Level;

class QueueReaderBackend extends ReaderBackend
{	
	/**
	 * Static, so every backend instance shares this queue; it holds at most 10 responses at a
	 * time.
	 */
	protected static BlockingQueue<ResponseMsg> responseQueue = new ArrayBlockingQueue<ResponseMsg>(10);
	protected static BlockingQueue<ResponseMsg> asyncResponseQueue = new ArrayBlockingQueue<ResponseMsg>(10);
	
	/**
	 * These flags are static and shared by every instance, so one access operation's state is seen
	 * by all of them.
	 */
	protected static boolean connected = false;
	protected static boolean reading = false;
	protected static boolean lockInProgress = false;
	private static Boolean cachedFlag = false;
	private static boolean doSelect = false;

	public static final RFIDLogger logger = RFIDReader.LOGGER;
			
	enum LoggerState
	{
		REALTIMELOGGER_STATE,
		DEBUGLOGGER_STATE,
		BUFFEREDLOGS_STATE,
		NGEERRORLOGSTATE,
		NGEEVENTLOGSTATE,
		NGEPACKETLOGSTATE,
		INTERNALRAMLOGSTATE,
		INTERNALFLASHLOGSTATE,
	}
	
	/**
	 * Copies into tagData only the fields present in the response, so a null field keeps whatever
	 * value tagData already had. opIndex selects which access operation result to read.
	 * filter=true skips the first and last seen times. PC is parsed as hex; RSSI, phase, channel
	 * and seen count are parsed as decimal, and a malformed value throws NumberFormatException.
	 */
	private void parseTagResponse(ResponseMsg response, TagData tagData, int opIndex, boolean filter)
	{		
		if(response instanceof Response_TagData)
		{
			Response_TagData tagResponse = (Response_TagData)response;
			tagData.a = tagResponse.EPCId;
			
			if(tagResponse.response != null)
				tagData.r = tagResponse.response;
			if(tagResponse.result != null)
				tagData.o = GEN2V2_OPERATION_STATUS.GetAccessOperationStatusValue(tagResponse.result);
			if(tagResponse.PC != null)
				tagData.c = Integer.parseInt(tagResponse.PC, 16);
			tagData.f = 1;
			if(!filter)
			{
				if(tagResponse.Firstseentime != null)
					tagData.SeenTime.getUpTime().a = Long.parseLong(tagResponse.Firstseentime);
				
				if(tagResponse.Lastseentime != null)
					tagData.SeenTime.getUpTime().b = Long.parseLong(tagResponse.Lastseentime);
			}
			
			if(tagResponse.RSSI != null)
				tagData.g = Short.parseShort(tagResponse.RSSI);
			if(tagResponse.Phase != null)
				tagData.h = Short.parseShort(tagResponse.Phase);
			if(tagResponse.ChannelIndex != null)
				tagData.i = Short.parseShort(tagResponse.ChannelIndex);
			if(tagResponse.TagSeenCount != null)
				tagData.j = Integer.parseInt(tagResponse.TagSeenCount);
			if(tagResponse.BrandIdStatus != null)
				tagData.z = Boolean.parseBoolean(tagResponse.BrandIdStatus);
			if(tagResponse.g2v2Accessoperation == "untraceable")
				tagData.m = GEN2V2_OPERATION_CODE.G2V2_OPERATION_UNTRACEABLE; 
				
			// Only tagAcessOprations[opIndex] is read, so opIndex must be within that array.
			if(tagResponse.tagAcessOprations != null)
			{
				tagData.l = ACCESS_OPERATION_CODE.GetAccessOperationCodeValue(tagResponse.tagAcessOprations[opIndex].opration);
		
				if((tagData.l == (ACCESS_OPERATION_CODE.ACCESS_OPERATION_BLOCK_PERMALOCK)))
					tagData.y = tagResponse.tagAcessOprations[opIndex].BlockPermaLocakResult;
				if((tagData.l == (ACCESS_OPERATION_CODE.ACCESS_OPERATION_WRITE)) 
						|| (tagData.l == (ACCESS_OPERATION_CODE.ACCESS_OPERATION_BLOCK_WRITE)) 
						|| (tagData.l == (ACCESS_OPERATION_CODE.ACCESS_OPERATION_BLOCK_ERASE)))
					tagData.k = tagResponse.tagAcessOprations[opIndex].wordsOperationSucceeded;
				if(tagResponse.tagAcessOprations[opIndex].operationStatus != null)
					tagData.n = ACCESS_OPERATION_STATUS.GetAccessOperationStatusValue(tagResponse.tagAcessOprations[opIndex].operationStatus);
				if(tagResponse.tagAcessOprations[opIndex].memoryBank != null)
					tagData.p = MEMORY_BANK.GetMemoryBankValue(tagResponse.tagAcessOprations[opIndex].memoryBank);
				if(tagResponse.tagAcessOprations[opIndex].memoryBankData != null)
					tagData.q = tagResponse.tagAcessOprations[opIndex].memoryBankData;
			}
		}
		else if(response instanceof Response_TagProximityPercent)
		{
			// A proximity response replaces any earlier LocationInfo rather than updating it.
			tagData.w = true;
			tagData.LocationInfo = new LocationInfo();
			tagData.LocationInfo.a = Short.parseShort(((Response_TagProximityPercent)response).Proximitypercent);
		}
	}
	
	/**
	 * In milliseconds, because waitForResponse compares it against System.currentTimeMillis
	 * differences.
	 */
	private int responseTimeout = 6000;
	/**
	 * Passed to configureTriggers for normal access operations; retry mode uses 1000 in the read
	 * path instead.
	 */
	private int accessTimeout = 5000;
	private ReaderSession session;
	private BlockingQueue<IMsg> messageQueue = new LinkedBlockingQueue<IMsg>();
	private BlockingQueue<Object> eventQueue = new LinkedBlockingQueue<Object>();
	private BlockingQueue<Object> notificationQueue = new LinkedBlockingQueue<Object>();
	/**
	 * Bounded to 120000 entries.
	 */
	private BlockingQueue<ResponseMsg> tagResponseQueue = new ArrayBlockingQueue<ResponseMsg>(120000);
	private ArrayList<TagAccess.Sequence.Operation> accessSequenceOperations = new ArrayList<TagAccess.Sequence.Operation>();
	private BATCH_MODE_EVENT batchModeEvent = null;
	private ReaderEventDispatcher eventDispatcher;
	private WPA_EVENT wpaEvent = null;
	private ReaderStatusMonitor statusMonitor = null;
	private boolean retryMode = false;
		
	// skipTimes controls the parsing of first/last seen times from the tag response. It will skip them if true.
	private RFIDResults performAccessRead(int antennaID, String tagID, AccessSpec accessSpec, AccessFilter accessFilter,
			AntennaInfo antennaInfo, TriggerInfo triggerInfo, TagData tagData, TagFilter tagFilter, int opIndex, boolean skipTimes,
			RFIDResults result, boolean prefilterTrigger, boolean tid) {
		
		// The filter, prefilter and triggers are set up here only when the caller gave no
		// AccessFilter but did give a tag ID. With an empty tagID the read is sent without a
		// criteria index.
		if(accessFilter == null && !tagID.isEmpty()) {
			result = sendAccessFilter(tagID, false);
			if (result == RFIDResults.RFID_API_SUCCESS) {
				if (prefilterTrigger) {
					result = setAccessPrefilter(tagID, true, false);
				}
				if (result == RFIDResults.RFID_API_SUCCESS) {
					// Retry mode uses a stop trigger of 1000 instead of accessTimeout (5000).
					if(!retryMode)
						result = configureTriggers(false, accessTimeout);
					else
						result = configureTriggers(false, 1000);
					connected = true;
				}
			}
		}
		
		if (result == RFIDResults.RFID_API_SUCCESS)
		{
			Command_Read cmdRead = new Command_Read();
			if(accessSpec.c!=null)
			{
				ENUM_MEMORY_BANK mBank = toMemoryBank(accessSpec.c.getMemoryBank().toString());
				if(mBank!=null)
					cmdRead.setBank(mBank);
				cmdRead.setLength((short) accessSpec.c.getCount());
				cmdRead.setOffset((short) accessSpec.c.getOffset());
				cmdRead.setPassword(accessSpec.c.getAccessPassword());
				if (accessFilter != null || !tagID.isEmpty())
					cmdRead.setCriteriaIndex((short) 1);
				// Cleared before sending so that a response left from an earlier operation is not
				// taken as this read's result.
				asyncResponseQueue.clear();
				try
				{
					Param_AccessConfig accessConfig = new Param_AccessConfig();
					if(doSelect)
						accessConfig.setDoSelect(true);
					else
						accessConfig.setDoSelect(false);
					cmdRead.AccessConfig = accessConfig;
					sendCommand(cmdRead);
				}
				catch (IOException e)
				{
					connected = false;
					logger.log(Level.WARNING, "IO Exception occurred in sending read command", e);
					logger.log(Level.INFO, e.getMessage());
				}
				result = awaitCommandResponse("Read", (Command) null);
				if (result != RFIDResults.RFID_API_SUCCESS)
					connected = false;
				
				if (result == RFIDResults.RFID_API_SUCCESS) {
					if (accessFilter == null
							&& !tagID.isEmpty()) {
						
						long timeLapsed = System.currentTimeMillis();
						boolean responseReceived = false;
						// Blocks until responseReceived is set and lock is notified, or until
						// responseTimeout runs out. The queue is then drained whichever way the
						// wait ended.
						waitForResponse();
						
						// Responses for other tags are consumed and dropped. The loop stops at the
						// first response whose ID matches.
						while (!asyncResponseQueue.isEmpty()) {
							ResponseMsg temp;
							try {
								temp = asyncResponseQueue.take();
								parseTagResponse(temp, tagData, 0, skipTimes);
								tagData.s = accessSpec.c.getOffset();
								
							} catch (InterruptedException e) {
								logger.log(Level.WARNING, "Interrupted Exception occurred in fetching read response data", e);
								logger.log(Level.INFO, e.getMessage());
							}
							// valid check
							if ((tagData.getTagID().length() > tagID.length()) ?
									((!(tagData.getTagID().equalsIgnoreCase(tagID)))
											&& (!(tagData.getTagID().substring(0, tagID.length()).equalsIgnoreCase(tagID)))) :
										((!(tagData.getTagID().equalsIgnoreCase(tagID)))
												&& (!(tagID.substring(0, tagData.getTagID().length()).equalsIgnoreCase(tagData.getTagID()))))) {
								// response belongs to another tag
							}
							else{
								// One ID is a case-insensitive prefix of the other. For example, a
								// requested "E200" matches a reported "e2001234".
								responseReceived = true;
							}
														
							if(responseReceived)
								break;
						}
						
						if(!responseReceived)
						{
							// not received
							logError(RFIDResults.RFID_ACCESS_TAG_READ_FAILED, "TIME OUT");
							result = RFIDResults.RFID_ACCESS_TAG_READ_FAILED;
							connected = false;
						}
						else
						{
							// received data
							connected = false;
							// connected is cleared on both outcomes, because the filtered read
							// ends here.
							result = RFIDResults.RFID_API_SUCCESS;
						}
					}
				}
				
				restoreDefaultTimeout();
				if (prefilterTrigger) {
					// resetting the old prefilter
					setAccessPrefilter(tagID, false, false);
				}
			}
		}
		logger.log(Level.INFO, "C1G2AccessRead result : " + result);
		return result;
	}
	
	/**
	 * Puts the triggers back to accessTimeout only when cachedFlag is set and no write retry
	 * sequence is active. cachedFlag is then cleared, so a second call does nothing.
	 */
	private void restoreDefaultTimeout() {
		if (cachedFlag && !retryMode) {
			configureTriggers(true, accessTimeout);
			cachedFlag = false;
		}
	}
	private Boolean responseReceived = null;
	private Object lock = new Object();
	/**
	 * responseReceived is reset to null first, so a flag set by an earlier operation cannot end
	 * this wait. The loop re-checks after every wakeup. Each wait is given the full
	 * responseTimeout, so a wakeup at 5000 ms can stretch the total to about 11000 ms. An
	 * interrupt is logged and waiting continues.
	 */
	private void waitForResponse() {
		responseReceived=null;
		long startTime = System.currentTimeMillis();
		synchronized (lock) {
			while (responseReceived == null && (System.currentTimeMillis() - startTime) < responseTimeout) {
				try {
					lock.wait(responseTimeout); // wait for the response or max timeout time
				} catch (InterruptedException e) {
					logger.log(Level.INFO, e.getMessage());
				}
			}
		}
		
	}

	private boolean multiWrite = false;
	/**
	 * Writes may be repeated. After each partial write, the next attempt resends only the words
	 * not yet written. For an EPC bank write, the filter is rebuilt from the EPC as partly
	 * rewritten ("+1" mode), because the tag's ID changes as it is written.
	 */
	private RFIDResults performAccessWrite(int antennaID, String tagID, AccessSpec accessSpec, AccessFilter accessFilter,
			AntennaInfo antennaInfo, TriggerInfo triggerInfo, TagData tagData, TagFilter tagFilter, int opIndex, boolean skipTimes,
			RFIDResults result, boolean prefilterTrigger, boolean isTid) {
		
		if(accessFilter == null && !tagID.isEmpty()) {
			
			String TID=null;
			boolean isAlreadyRetryMode=false;
			reading = false;
			// When the EPC itself is being rewritten and a TID can be read, the tag is filtered by
			// its TID, which the write does not change.
			if (accessSpec.d.getMemoryBank() == MEMORY_BANK.MEMORY_BANK_EPC 
					&& prefilterTrigger && isTid && (TID= readTid(tagID)) != null) {
				isAlreadyRetryMode=true;
				result=sendAccessFilter(TID, isAlreadyRetryMode);
			} else
				result = sendAccessFilter(tagID, false);
			if (result == RFIDResults.RFID_API_SUCCESS) {
				if (prefilterTrigger) {
					result = setAccessPrefilter(TID==null?tagID:TID, true, isAlreadyRetryMode);
				}
				if (result == RFIDResults.RFID_API_SUCCESS) {
					if(!retryMode)
						result = configureTriggers(false, accessTimeout);
					else {
						// A retry sequence is already running, so only the stop trigger is
						// refreshed instead of the full trigger setup.
						sendStopTrigger(false, accessTimeout);
						result = awaitCommandResponse("SetStopTrigger", (Command) null);
					}
				}
				// reading marks that this call set up the filter. Only then are more write retries
				// allowed.
				reading = true;
				retryMode = false;
			}
		}
		
		boolean p1RetriesExecuted = false;
		if (result == RFIDResults.RFID_API_SUCCESS)
		{
			Command_Write cmdWrite = new Command_Write();
			ENUM_MEMORY_BANK mBank = toMemoryBank(accessSpec.d.getMemoryBank().toString());
			if(mBank !=null)
				cmdWrite.setBank(mBank);
			if(accessSpec.d!=null)
			{
				int wordOffset = accessSpec.d.getOffset();
				String writeData = accessSpec.d.getStringWriteData();
				int wordsWrittenOffset = 0;
				int nWords = accessSpec.d.getWriteDataLength();
				boolean writeResponseReceived = false;
				
				int p1Retries = 0;
				result = RFIDResults.RFID_API_UNKNOWN_ERROR;
				
				// Only a single attempt is made when the write is not in the reading state.
				p1Retries = accessSpec.d.getWriteRetries();
				// Without the filter setup above, a single attempt is made whatever the spec asks
				// for.
				if (!reading)
					p1Retries = 1;

				// Set retry mode if number of retries are greater than 1
				if (p1Retries > 1) {
					// Cleared again after the loop, which also posts INVENTORY_STOP_EVENT.
					retryMode = true;
					multiWrite = true;
				}
				// proceed with write process
				boolean p1RetriesEnable = false;
				boolean isEpcBank = false;
				String TID="";
				
				if (accessSpec.d.getMemoryBank() == MEMORY_BANK.MEMORY_BANK_EPC
						&& prefilterTrigger && !isTid) {
					isEpcBank = true;
				}
					
				p1RetriesExecuted = false;
				int attempt = 0;

				// p1Retries can grow during the loop in +1 mode, which allows one attempt beyond
				// the configured retries.
				while (attempt < p1Retries && result != RFIDResults.RFID_API_SUCCESS) {

					logger.log(Level.INFO, "C1G2AccessWrite retry " + attempt + ", tagId = " + tagID
							+ ", accessTimeout = " + accessTimeout);
					// creating command
					cmdWrite.setData((byte[])ASCIIUtil.ParseArrayFromString(writeData.substring(wordsWrittenOffset), "byteArray","HEX"));
					cmdWrite.setOffset((short) wordOffset);
					cmdWrite.setPassword(accessSpec.d.getAccessPassword());
					if (accessFilter != null
							|| !tagID.isEmpty())
						cmdWrite.setCriteriaIndex((short) 1);
					responseQueue.clear();

					// sending command
					try {
						Param_AccessConfig accessConfig = new Param_AccessConfig();
						if (doSelect)
							accessConfig.setDoSelect(true);
						else
							accessConfig.setDoSelect(false);
						cmdWrite.AccessConfig = accessConfig;
						sendCommand(cmdWrite);
					} catch (IOException e) {
						reading = false;
						logger.log(Level.WARNING, "IO Exception occurred in sending write command", e);
						logger.log(Level.INFO, e.getMessage());
					}
					result = awaitCommandResponse("Write", (Command) null);
					if (result != RFIDResults.RFID_API_SUCCESS)
						reading = false;
					
					if (result == RFIDResults.RFID_API_SUCCESS) {
						if (accessFilter == null
								&& !tagID.isEmpty()) {
							long timeLapsed = System.currentTimeMillis();
							writeResponseReceived = false;
							waitForResponse();
							
							// An empty queue after the wait is treated as a timeout.
							if (responseQueue.isEmpty())
							{
								logError(RFIDResults.RFID_ACCESS_TAG_WRITE_FAILED, "TIME OUT");
								result = RFIDResults.RFID_ACCESS_TAG_WRITE_FAILED;
							}
							
							if (result == RFIDResults.RFID_API_SUCCESS)
							{
								while (!responseQueue.isEmpty()) {
									// parsing data from response and check if matches with tag id
									ResponseMsg temp = null; 
									try {
										temp = responseQueue.take();
										parseTagResponse(temp, tagData, 0, skipTimes);
										tagData.s = accessSpec.d.getOffset();
									} catch (InterruptedException e) {
										logger.log(Level.WARNING, "Interrupted Exception occurred in fetching write response data", e);
										logger.log(Level.INFO, e.getMessage());
									}
									
									
									// valid check
									if ((tagData.getTagID().length() > tagID.length()) ?
											((!(tagData.getTagID().equalsIgnoreCase(tagID)))
													&& (!(tagData.getTagID().substring(0, tagID.length()).equalsIgnoreCase(tagID)))) :
												((!(tagData.getTagID().equalsIgnoreCase(tagID)))
														&& (!(tagID.substring(0, tagData.getTagID().length()).equalsIgnoreCase(tagData.getTagID()))))) {
										writeResponseReceived = false;
										logger.log(Level.INFO, "C1G2AccessWrite tag ID mismatch : " + tagData.getTagID() + " " + tagID);
										result = RFIDResults.RFID_ACCESS_TAG_WRITE_FAILED;
										logError(result, "TIME OUT");
									}
									else {
										// Written with the same prefix rule as the check above, so
										// an EPC reported shorter or longer than tagID still
										// counts as a match.
										Boolean isWriteCommandSuccessfull = false;

										if (tagID.length() >= tagData.getTagID().length()){
											isWriteCommandSuccessfull = (tagID.substring(0, tagData.getTagID().length()).equalsIgnoreCase(tagData.getTagID()));
										}else{
											isWriteCommandSuccessfull = (tagData.getTagID().substring(0, tagID.length()).equalsIgnoreCase(tagID));
										}

										// compare results after write operation
										if ((tagData.k == nWords) &&
												(((tagData.a.equalsIgnoreCase(tagID) || isWriteCommandSuccessfull))) &&
												(tagData.n.equals(ACCESS_OPERATION_STATUS.ACCESS_SUCCESS))) {
											// success
											result = RFIDResults.RFID_API_SUCCESS;
										} else {
											// failure
											logError(RFIDResults.RFID_ACCESS_TAG_WRITE_FAILED, tagData.n.toString().replaceAll("_", " ").toLowerCase());
											result = RFIDResults.RFID_ACCESS_TAG_WRITE_FAILED;
										}

										writeResponseReceived = true;
									}

									if (result == RFIDResults.RFID_API_SUCCESS) {
										writeResponseReceived = true;
										break;
									}
								}

								// if write was unsuccessful, update offset and count for next write.
								if (result != RFIDResults.RFID_API_SUCCESS && p1Retries >= 1) {
									// Carries partial progress forward. For example, k=2 moves the
									// word offset by 2 and the data position by 8 hex characters.
									wordOffset += tagData.k;
									wordsWrittenOffset  += (tagData.k * 4);

									logger.log(Level.INFO,
											"C1G2AccessWrite EPC update, isEpcTag = " + isEpcBank + ", tagId = "
													+ tagData.getTagID());

									// for +1Action mode, sending extra access filter after the first failed attempt.
									if (isEpcBank) {
										if (!p1RetriesEnable) {
											p1Retries++;
											p1RetriesEnable = true;
										}

										// The new filter ID is the data written so far followed by
										// the rest of the old ID. For example, tagID
										// "AAAABBBBCCCC" with writeData "111122223333" and k=1
										// gives "1111BBBBCCCC".
										TID=writeData.substring(0, wordsWrittenOffset);
										if (wordsWrittenOffset<tagID.length())
											TID=TID.concat(tagID.substring(wordsWrittenOffset, tagID.length()));
										sendAccessFilter(TID, false);
										setAccessPrefilterRetry(TID, false);
										// the partially written EPC becomes the tag ID for the next attempt
										tagID = TID;
									}
								}

								if (p1Retries >= 1) {
									// Lowered so the next attempt's success check expects only the
									// words still to be written.
									nWords = nWords - tagData.k;
								}
							}
							else if (result == RFIDResults.RFID_ACCESS_TAG_WRITE_FAILED){
								logger.log(Level.INFO, "C1G2AccessWrite +1 Mode , p1RetriesEnable = " + p1RetriesEnable + ", tagID = " + tagID + ", p1RetriesExecuted = " + p1RetriesExecuted);
								// for +1Action mode, sending extra access filter after the first failed attempt.
								if (p1RetriesEnable && isEpcBank && !p1RetriesExecuted) {										
									wordOffset++;
									wordsWrittenOffset  += 4;
									
									TID=writeData.substring(0, wordsWrittenOffset);
									if (wordsWrittenOffset<tagID.length())
										TID=TID.concat(tagID.substring(wordsWrittenOffset, tagID.length()));
									sendAccessFilter(TID, false);
									setAccessPrefilterRetry(TID, false);
									tagID = TID;
									
									p1RetriesExecuted=true;

									if (++p1Retries >= 1) {
										nWords--;
									}
								}
							}
						}
					}
					attempt = attempt + 1;
				}
				
				if (accessFilter == null
						&& !tagID.isEmpty()) {
					if(retryMode) {
						retryMode = false;
						multiWrite = false;
						try {
							// Tells listeners that the retry inventory has ended.
							eventQueue.put(RFID_EVENT_TYPE.INVENTORY_STOP_EVENT);
						} catch (InterruptedException e) {
							logger.log(Level.INFO, e.getMessage());
						}
					}
					restoreDefaultTimeout();
					if (prefilterTrigger) {
						// reset prefilter
						setAccessPrefilter(tagID, false, false);
					}
					// With no response matched to the tag, the write is reported as failed even
					// when the command itself was accepted.
					if(!writeResponseReceived) {
						logger.log(Level.INFO, "C1G2AccessWrite !writeResponseReceived : " + result);
						result = RFIDResults.RFID_ACCESS_TAG_WRITE_FAILED;
					}	
				}

				
				
			}
		}
		// Cleared on every path so the next write does not start in the reading state.
		reading = false;
		logger.log(Level.INFO, "C1G2AccessWrite result : " + result);
		return result;
	}


	/**
	 * Sends a lock for accessSpec.f. lockInProgress is true while the filter set up here is
	 * active, and it is cleared on every path at the end.
	 */
	private RFIDResults performAccessLock(int antennaID, String tagID, AccessSpec accessSpec, AccessFilter accessFilter,
			AntennaInfo antennaInfo, TriggerInfo triggerInfo, TagData tagData, TagFilter tagFilter, int opIndex, boolean skipTimes,
			RFIDResults result, boolean useTargetTag, boolean isRetryMode) {
		
		if(accessFilter == null && !tagID.isEmpty()) {
			result = sendAccessFilter(tagID, false);
			if (result == RFIDResults.RFID_API_SUCCESS) {
				if (useTargetTag) {
					result = setAccessPrefilter(tagID, true, false);
				}
				if (result == RFIDResults.RFID_API_SUCCESS) {
					result = configureTriggers(false, accessTimeout);
				}
			}	
			lockInProgress = true;
		}
			if (result == RFIDResults.RFID_API_SUCCESS)
			{
				Command_Lock cmdLock = new Command_Lock();
				
				if(accessSpec.f!=null)
				{		
					cmdLock.setPassword(accessSpec.f.getAccessPassword());
					
					if (accessFilter != null
							|| !tagID.isEmpty())
						cmdLock.setCriteriaIndex((short) 1);
					
					applyLockPrivileges(cmdLock, accessSpec.f);

					responseQueue.clear();
					try
					{
						Param_AccessConfig accessConfig = new Param_AccessConfig();
						if (doSelect)
							accessConfig.setDoSelect(true);
						else
							accessConfig.setDoSelect(false);
						cmdLock.AccessConfig = accessConfig;
						sendCommand(cmdLock);
					}
					catch (IOException e)
					{
						lockInProgress = false;
						logger.log(Level.WARNING, "IO Exception occurred in sending lock command", e);
						logger.log(Level.INFO, e.getMessage());
					}
					result = awaitCommandResponse("Lock", (Command) null);
					if (result != RFIDResults.RFID_API_SUCCESS)
						lockInProgress = false;
					
					if (result == RFIDResults.RFID_API_SUCCESS) {
						if (accessFilter == null
								&& !tagID.isEmpty()) {
							long timeLapsed = System.currentTimeMillis();
							waitForResponse();
							
							if (responseQueue.isEmpty())
							{
								logError(RFIDResults.RFID_ACCESS_TAG_LOCK_FAILED, "TIME OUT");
								result = RFIDResults.RFID_ACCESS_TAG_LOCK_FAILED;
							}
							
							Response_TagData temp = null;
							
							// Keeps reading until a response both matches the tag (equal, or
							// starting with tagID) and reports "ok" for its first access
							// operation. Each non-matching response logs a failure and the loop
							// carries on.
							while (!responseQueue.isEmpty()) {
								
								try {
									temp = (Response_TagData)responseQueue.take();
								} catch (InterruptedException e) {
									logger.log(Level.WARNING, "Interrupted Exception occurred in fetching lock response data", e);
									logger.log(Level.INFO, e.getMessage());
								}
								if (!(temp.EPCId.equalsIgnoreCase(tagID) || (temp.EPCId.substring(0,tagID.length()).equalsIgnoreCase(tagID)))
										|| !(temp.tagAcessOprations[0].operationStatus.equalsIgnoreCase("ok"))) {
									
									logError(RFIDResults.RFID_ACCESS_TAG_LOCK_FAILED, temp.tagAcessOprations[0].operationStatus);
									result = RFIDResults.RFID_ACCESS_TAG_LOCK_FAILED;
								}
								else {
									result = RFIDResults.RFID_API_SUCCESS;
									break;
								}
							}
						}
					}
					restoreDefaultTimeout();
					if (useTargetTag) {
						// reset prefilter
						setAccessPrefilter(tagID, false, false);
					}
				}
			}
			lockInProgress = false;
		logger.log(Level.INFO, "C1G2AccessLock result : " + result);
		return result;
	}

}
