/*
 * Performs tag access operations over the reader's ASCII command channel: a block write that can
 * retry partial writes, a block permalock, and a queued multi-operation access sequence. When
 * there is no caller filter but a target tag ID is given, the write and permalock paths first
 * install an access filter, optionally a prefilter, and a start trigger. They then send the
 * command and read its status with getStatus. Next they wait for tag reports on the shared static
 * responseQueue and accept only a report whose IDs match the target. The sequence path sends the
 * queued operations between begin and end commands and then executes them. Static flags such as
 * filterActive and abortPending are shared by all instances and are reset as each operation
 * returns, while a separate busy flag lets one caller at a time claim the reader.
 */
package com.zebra.rfid.api3;
import android.util.Log;
import com.zebra.ASCII_SDK.ASCIIUtil;
import com.zebra.ASCII_SDK.Command;
import com.zebra.ASCII_SDK.Command_BeginAccessSequence;
import com.zebra.ASCII_SDK.Command_BlockErase;
import com.zebra.ASCII_SDK.Command_BlockPermaLock;
import com.zebra.ASCII_SDK.Command_EndAccessSequence;
import com.zebra.ASCII_SDK.Command_ExecAccessSequence;
import com.zebra.ASCII_SDK.Command_Kill;
import com.zebra.ASCII_SDK.Command_Lock;
import com.zebra.ASCII_SDK.Command_Read;
import com.zebra.ASCII_SDK.Command_Write;
import com.zebra.ASCII_SDK.ENUM_MEMORY_BANK;
import com.zebra.ASCII_SDK.Param_AccessConfig;
import com.zebra.ASCII_SDK.ResponseMsg;

import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.logging.Level;
import java.util.logging.Logger;

class AsciiReaderCommands extends ReaderBase {
	
	// Instantiate a new blocking queue to hold non-asynch response in receive thread to be read from command thread.
    protected static BlockingQueue<ResponseMsg> responseQueue  = new ArrayBlockingQueue<>(10);
    
		
	// Instantiate a new blocking queue to hold asynch responses from the receive thread.
    protected static BlockingQueue<ResponseMsg> asyncResponseQueue = new ArrayBlockingQueue<>(10);
    
    private ResponseDispatcher settings;
    
	/**
	 * Timeout in milliseconds passed to the start and stop trigger calls.
	 */
	private int timeoutMs = 5000;

    protected static boolean debugEnabled = false;	
    protected static boolean accessActive = false;
    protected static boolean abortRequested = false;
    protected static boolean operationPending = false;
    /**
     * Set once blockWrite has installed the access filter for the target tag; it decides whether
     * retries are allowed and is cleared on a send or status failure and at the end of every block
     * write.
     */
    protected static boolean filterActive = false;
    protected static boolean blockEraseInProgress = false;
    /**
     * Held true from filter setup until blockPermaLock returns; cleared early when the permalock
     * send or status fails.
     */
    protected static boolean abortPending = false;
    /**
     * Copied into the select setting of each block write, block permalock and sequence execute
     * command.
     */
    private static boolean doSelect = false;
    

	/**
	 * Unbounded queue; blockWrite posts INVENTORY_STOP_EVENT here when it ends the inventory state
	 * used for retries.
	 */
	private BlockingQueue<Object> eventQueue = new LinkedBlockingQueue<Object>();

	/**
	 * Replayed in list order by accessSequence, which stops at the first operation whose status is
	 * not success.
	 */
	private ArrayList<TagAccess.Sequence.Operation>  accessOperations = new ArrayList<>();
	/**
	 * Set to the number of queued operations at the end of each accessSequence call.
	 */
	private int operationCount=1;

	/**
	 * Claimed through tryAcquireBusy with compare-and-set and cleared by releaseBusy.
	 */
	private AtomicBoolean busy = new AtomicBoolean(false);

	public static final Logger logger = RFIDReader.LOGGER;

	/**
	 * Set by blockWrite when more than one write attempt is allowed and cleared by the same call
	 * before it posts an inventory stop event.
	 */
	private boolean inventoryFilterActive = false;
	private boolean awaitingInventoryStart = false;
	
	
	/**
	 * Writes the writeParams data to one tag with block writes and returns the final status. With
	 * no caller filter and a non-empty tagID, it installs a filter for the tag, starts a trigger,
	 * and requires a matching tag report for success. It makes up to getWriteRetries attempts, and
	 * each attempt resumes after the units the tag reported written.
	 */
	private RFIDResults blockWrite(int antennaID, String tagID, AccessOperationParams accessParams, AccessFilter accessFilter,
			AntennaInfo antennaInfo, TriggerInfo triggerInfo, TagData tagData, AccessInfo accessInfo, int timeoutMS,
			boolean useNewApi, RFIDResults results, boolean needsPrefilter, boolean needsInventory) {
		
		// Filter setup runs only when the caller gave no filter but named a tag; otherwise results
		// passes through unchanged and the write uses the caller's filter or no target.
		if (null==accessFilter && !tagID.isEmpty()) {
			boolean usedEpc = false;
			String savedTagID = tagID;
            String readTagID = null;

						// The lookup runs only when both needsPrefilter and needsInventory are
						// set; when readTagId returns null, the given tagID is used and usedEpc
						// stays false.
						filterActive = false;
						// For an EPC write, look up the tag ID to use for the access filter
						if(accessParams.writeParams.getMemoryBank() == MEMORY_BANK.MEMORY_BANK_EPC) {
							if(needsPrefilter && needsInventory) {
					        	 readTagID = readTagId(tagID);
					        	 if (null!=readTagID) {
			                          savedTagID = readTagID;
			                          usedEpc = true;
			                      }
	                     }
					}
					
					       
				      
					// The filter and prefilter use savedTagID, while report matching below and
					// prefilter removal use the original tagID.
					results = sendAccessFilter(savedTagID, usedEpc);
							
					if(results == RFIDResults.RFID_API_SUCCESS) {
                          if (needsPrefilter) {
								results = setAccessPrefilter(savedTagID,true, usedEpc);
						  }

                            if (results == RFIDResults.RFID_API_SUCCESS) {
	                            // If inventoryFilterActive is already set, the trigger is stopped
	                            // and the stop status becomes the result, instead of starting a
	                            // new trigger.
	                            if(!inventoryFilterActive) {
		                            results = sendStartTrigger(false,timeoutMs);
	                            } else {
		                            sendStopTrigger(false,timeoutMs);
		                            results = getStatus("SetStopTrigger",(Command) null);
	                            }
                            }
								// Marked active even if the prefilter or trigger step failed; in
								// that case results is not success, so the write is skipped and
								// the final reset clears the flag.
								filterActive = true;
								inventoryFilterActive = false;
					}
		  }	
			
	
		if(results == RFIDResults.RFID_API_SUCCESS) {
			Command_Write writeAPI = new Command_Write();
			ENUM_MEMORY_BANK eCommandBank = toMemoryBank(accessParams.writeParams.getMemoryBank().toString());
			if (eCommandBank != null)
				writeAPI.setBank(eCommandBank);
		
			if (null != accessParams.writeParams) 
			{
				int offset = 0;
				int block = 0;
				boolean bTagFound = false;
				offset = accessParams.writeParams.getOffset();
				String writeData = accessParams.writeParams.getStringWriteData();
				int count = accessParams.writeParams.getWriteDataLength();
				// Forces the loop to run; if filterActive is set and getWriteRetries returns zero
				// or less, no command is sent and the result stays unknown error.
				results = RFIDResults.RFID_API_UNKNOWN_ERROR;
				int retries = accessParams.writeParams.getWriteRetries();
				
				// Without a filter installed by this call, exactly one attempt is made whatever
				// the retry setting.
				if(!filterActive)
					retries = 1;
				
				// With more than one attempt allowed, the inventory state is switched on so that
				// the cleanup below posts an inventory stop event.
				if(retries > 1) {
					inventoryFilterActive = true;
					awaitingInventoryStart = true;
				}
				for(int i=0; i < retries && results != RFIDResults.RFID_API_SUCCESS; i++)
				{
					Log.d("RFIDAPI3", "C1G2AccessBlockWrite " + i);

					// Continue with the part of the data not yet written
					byte[] data = (byte[])ASCIIUtil.ParseArrayFromString(writeData.substring(block), "byteArray", "HEX");
					writeAPI.setData(data);

					writeAPI.setOffset((short)offset);
					writeAPI.setPassword(accessParams.writeParams.getAccessPassword());
					writeAPI.setDoBlockWrite(true);

					// Criteria index 1 ties the write to the installed or caller-supplied filter;
					// with neither, no criteria index is set.
					if(accessFilter != null || !tagID.isEmpty()) {
						writeAPI.setCriteriaIndex((short)1);
					}
					// Drops reports left over from earlier commands so that only responses to this
					// attempt are examined.
					responseQueue.clear();
					try {
						Param_AccessConfig param_access = new Param_AccessConfig();
						if (doSelect) {
							param_access.setDoSelect(true);
						} else {
							param_access.setDoSelect(false);
						}
						writeAPI.AccessConfig=param_access;
						sendCommand(writeAPI);
					} catch (IOException e) {
						filterActive = false;
						logger.log(Level.WARNING, "IO Exception occurred in sending blockwrite command", e);
						e.printStackTrace();
					}
					// A failed status clears filterActive, but the loop still goes on while
					// attempts remain.
					results = getStatus("Write",(Command) null);
					if(results != RFIDResults.RFID_API_SUCCESS) {
						filterActive = false;
					}
					if(results == RFIDResults.RFID_API_SUCCESS && null == accessFilter &&!tagID.isEmpty())
					{
                            System.currentTimeMillis();
							// After the wait, an empty queue means no tag answered, and the
							// attempt fails as a timeout.
							waitForResponse();
							bTagFound = false;
							if (responseQueue.isEmpty()) 
							{
								results = RFIDResults.RFID_ACCESS_TAG_BLOCK_WRITE_FAILED;
								logError(results, "TIME OUT");
							}
							
						if (results == RFIDResults.RFID_API_SUCCESS) {
								while (!responseQueue.isEmpty()) 
								{
									try {
										fillTagData(responseQueue.take(), tagData, 0, useNewApi );
										tagData.dataOffset = accessParams.writeParams.getOffset();
									} catch (InterruptedException e) {
										logger.log(Level.WARNING, "Interrupted Exception occurred in fetching blockwrite response data", e);
										e.printStackTrace();
									}

									// A report matches when its ID equals tagID or begins with it,
									// ignoring case; for example, a reported ID 3000ABCD matches
									// tagID 3000ab.
									if (tagData.getTagID().equalsIgnoreCase(tagID) || tagData.getTagID().regionMatches(true, 0, tagID, 0, tagID.length()))
									{
                                            bTagFound = true;
                                            // Success also needs the reported length to equal
                                            // count, the units still to write, plus a matching
                                            // access ID and ACCESS_SUCCESS status; otherwise the
                                            // status is logged with underscores turned into
                                            // spaces.
                                            if (tagData.dataLength == count && (tagData.accessTagID.equalsIgnoreCase(tagID) || tagData.accessTagID.regionMatches(true, 0, tagID, 0, tagID.length())) &&
                                                    tagData.opStatus.equals(ACCESS_OPERATION_STATUS.ACCESS_SUCCESS))
                                                    results = RFIDResults.RFID_API_SUCCESS;
                                            else
                                            {	
                                                  logError(RFIDResults.RFID_ACCESS_TAG_BLOCK_WRITE_FAILED,tagData.opStatus.toString().replaceAll("_", " ").toLowerCase());
												  results = RFIDResults.RFID_ACCESS_TAG_BLOCK_WRITE_FAILED;
                                            }
										}


									
									// The first successful report ends draining; reports still
									// queued are cleared before the next send.
									if(results == RFIDResults.RFID_API_SUCCESS)
										break;
								}
						// On a partial write, retry from where the tag stopped
						if(results != RFIDResults.RFID_API_SUCCESS) {
							if(retries > 1) {
								// offset advances in the tag's units and block advances by four
								// hex characters per unit; a tag that wrote 2 units moves offset
								// from 4 to 6 and block from 0 to 8.
								offset += tagData.dataLength;
								block += tagData.dataLength * 4;
							}
						}
						if(retries > 1) {
							// count tracks the units still to write, and tagData.dataLength
							// becomes the total written so far; for a 6-unit write, reports of 2
							// and then 3 leave count at 4 and then 1, and dataLength at 2 and then
							// 5.
							count = count - tagData.dataLength;
							tagData.dataLength = accessParams.writeParams.getWriteDataLength() - count;
						}
						}
					}
						
				}	// loop retries
				// Cleanup runs only when this call set up the filter; it ends any retry inventory,
				// restores the stop trigger and removes the prefilter, whatever the write result.
				if(null == accessFilter && !tagID.isEmpty())
				{
				if (inventoryFilterActive) {
					inventoryFilterActive = false;
					awaitingInventoryStart = false;
					try {
						// put on this unbounded queue does not wait for space.
						eventQueue.put(RFID_EVENT_TYPE.INVENTORY_STOP_EVENT);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}

				restoreStopTrigger();
				if (needsPrefilter) {
					setAccessPrefilter(tagID, false, false);
				}
						// bTagFound is reset before each wait, so it reflects the last attempt
						// that reached one.
						if(bTagFound == false)
						{
							results = RFIDResults.RFID_ACCESS_TAG_BLOCK_WRITE_FAILED;
							logError(results, "TIME OUT");
						}	
				}
			}
		}	
		// Cleared here also for writes that used a caller filter or no tag ID.
		filterActive = false;
		logger.log(Level.INFO, "C1G2AccessBlockWrite result : " + results);
		return results;
	}
	
	/**
	 * Applies a block permalock to one tag and returns its status. The single-tag setup and report
	 * matching follow blockWrite, but there is no retry loop, no EPC lookup and no length check,
	 * and the start trigger is always sent when setup succeeds.
	 */
	private RFIDResults blockPermaLock(int antennaID, String tagID, AccessOperationParams accessParams, AccessFilter accessFilter,
			AntennaInfo antennaInfo, TriggerInfo triggerInfo, TagData tagData, AccessInfo accessInfo, int timeoutMS,
			boolean useNewApi, RFIDResults results, boolean needsPrefilter, boolean needsInventory) {

		if(null == accessFilter && !tagID.isEmpty()) {	
			results = sendAccessFilter(tagID, false);			
			if(results == RFIDResults.RFID_API_SUCCESS) {
				if (needsPrefilter) {
					results = setAccessPrefilter(tagID, true, false);
				}
			}

				if (results == RFIDResults.RFID_API_SUCCESS) {
						results = sendStartTrigger(false, timeoutMs);
				}
			// Set even when filter setup failed; it is cleared before return.
			abortPending = true;
		}

			if (results == RFIDResults.RFID_API_SUCCESS) {
				Command_BlockPermaLock blockPermalockAPI = new Command_BlockPermaLock();

		if (null != accessParams.blockPermalockParams) {
			blockPermalockAPI.setDoLock(accessParams.blockPermalockParams.getReadLock());
			ENUM_MEMORY_BANK eCommandBank = toMemoryBank(accessParams.blockPermalockParams.getMemoryBank().toString());
			if (eCommandBank != null)
				blockPermalockAPI.setBank(eCommandBank);
			// The mask goes through ConvertArrayToNibbleArray; offset and count are cast to short,
			// so a value such as 40000 wraps to -25536.
			byte[] mask = (byte[])ASCIIUtil.ConvertArrayToNibbleArray(accessParams.blockPermalockParams.getMask());
			blockPermalockAPI.setBlockMask(mask);
			blockPermalockAPI.setBlockPtr((short)accessParams.blockPermalockParams.getOffset());
			blockPermalockAPI.setBlockRange((short)accessParams.blockPermalockParams.getCount());
			blockPermalockAPI.setPassword(accessParams.blockPermalockParams.getAccessPassword());

				if(accessFilter != null || !tagID.isEmpty()) {
					blockPermalockAPI.setCriteriaIndex((short)1);
				}


			try {
				Param_AccessConfig param_access = new Param_AccessConfig();
				if (doSelect) {
					param_access.setDoSelect(true);
				} else {
					param_access.setDoSelect(false);
				}
				blockPermalockAPI.AccessConfig=param_access;
				sendCommand(blockPermalockAPI);
			} catch (IOException e) {
				abortPending = false;
				logger.log(Level.WARNING, "IO Exception occurred in sending blockpermalock command", e);
				e.printStackTrace();
			}
			results = getStatus("BlockPermaLock",(Command) null);
				if(results != RFIDResults.RFID_API_SUCCESS) {
						abortPending = false;
				}
				if (results == RFIDResults.RFID_API_SUCCESS && null == accessFilter && !tagID.isEmpty())
				{
                    System.currentTimeMillis();
					waitForResponse();
					boolean bTagFound = false;
					if (responseQueue.isEmpty()) 
					{
						results = RFIDResults.RFID_ACCESS_TAG_BLOCK_PERMALOCK_FAILED;
						logError(results, "TIME OUT");
					}
					
						while (!responseQueue.isEmpty()) 
						{
							try {
								fillTagData(responseQueue.take(), tagData, 0, useNewApi );
								tagData.dataOffset = accessParams.blockPermalockParams.getOffset();								
							} catch (InterruptedException e) {
								logger.log(Level.WARNING, "Interrupted Exception occurred in fetching blockpermalock response data", e);
								e.printStackTrace();
							}
							if (tagData.getTagID().equalsIgnoreCase(tagID) || tagData.getTagID().regionMatches(true, 0, tagID, 0, tagID.length()))
							{
								bTagFound = true;

									if ((tagData.accessTagID.equalsIgnoreCase(tagID) || tagData.accessTagID.regionMatches(true, 0, tagID, 0, tagID.length()))
											&& tagData.opStatus.equals(ACCESS_OPERATION_STATUS.ACCESS_SUCCESS))
	                                        results = RFIDResults.RFID_API_SUCCESS;
                                    else
                                    {
	                                        logError(RFIDResults.RFID_ACCESS_TAG_BLOCK_PERMALOCK_FAILED,tagData.opStatus.toString().replaceAll("_", " ").toLowerCase());
											results = RFIDResults.RFID_ACCESS_TAG_BLOCK_PERMALOCK_FAILED;
                                	}
								}
							
							
							if(results == RFIDResults.RFID_API_SUCCESS)
								break;
						}
					// A queue that held only reports from other tags also ends as a timeout
					// failure.
					if(bTagFound == false)
					{
						results = RFIDResults.RFID_ACCESS_TAG_BLOCK_PERMALOCK_FAILED;
						logError(results, "TIME OUT");
					}
				}
					// Runs whenever the command was built, including calls that used a caller
					// filter.
					restoreStopTrigger();
					if (needsPrefilter) {
					setAccessPrefilter(tagID, false, false);
					}
			}
		}
		abortPending = false;
		logger.log(Level.INFO, "C1G2AccessBlockPermalock result : " + results);
		return results;
	}

	/**
	 * Replays accessOperations as one reader-side sequence: begin, one command per queued
	 * operation, end, then execute. Adding stops at the first status that is not success. The
	 * sequence is executed only when every addition succeeded or the reported status was operation
	 * limit exceeded.
	 */
	private RFIDResults accessSequence(int antennaID, String tagID, AccessOperationParams accessParams, AccessFilter accessFilter,
			AntennaInfo antennaInfo, TriggerInfo triggerInfo, TagData tagData, AccessInfo accessInfo, int timeoutMS,
			boolean useNewApi, RFIDResults results)
	{
		int offset = 0;
		Command_BeginAccessSequence beginAccessSequenceAPI = new Command_BeginAccessSequence();

		try {
			sendCommand(beginAccessSequenceAPI);
		
		} catch (IOException e) {
			e.printStackTrace();
		}

		// If the begin command fails, nothing is added or ended, but the queued operations still
		// go through resetAccessSequence below.
		results = getStatus("BeginAccessSequence",(Command) null);
		
		if (results == RFIDResults.RFID_API_SUCCESS) 
		{

			// Each pass sends one command and reads its status; an operation with null params
			// sends nothing and leaves results unchanged.
			for(int i = 0; i<accessOperations.size() && results == RFIDResults.RFID_API_SUCCESS; i++) {
				try {
					if(!accessOperations.isEmpty()) {
						TagAccess.Sequence.Operation operation = accessOperations.get(i);
					
						AccessParams accessParam = new AccessParams();
						accessParam.operationCode = operation.getAccessOperationCode();
						// Read, write, lock and kill commands carry no criteria index; only the
						// block operations below set it, and only when accessFilter is given.
						if(operation.getAccessOperationCode() == ACCESS_OPERATION_CODE.ACCESS_OPERATION_READ) {

							if (null != operation.ReadAccessParams) {
								Command_Read readAPI = new Command_Read();
								ENUM_MEMORY_BANK eCommandBank = toMemoryBank(operation.ReadAccessParams.getMemoryBank().toString());
								if (eCommandBank != null)
									readAPI.setBank(eCommandBank);
								readAPI.setLength((short)operation.ReadAccessParams.getCount());
								readAPI.setOffset((short)operation.ReadAccessParams.getOffset());
								readAPI.setPassword(operation.ReadAccessParams.getAccessPassword());
								sendCommand(readAPI);
								results = getStatus("Read",(Command) null);
							}
						}
						else if(operation.getAccessOperationCode() == ACCESS_OPERATION_CODE.ACCESS_OPERATION_WRITE) {

							if (null != operation.WriteAccessParams) {
								Command_Write writeAPI = new Command_Write();
								ENUM_MEMORY_BANK eCommandBank = toMemoryBank(operation.WriteAccessParams.getMemoryBank().toString());
								if (eCommandBank != null)
									writeAPI.setBank(eCommandBank);
								// Here the data comes from a byte array through
								// ConvertArrayToNibbleArray instead of being parsed from a hex
								// string as in blockWrite.
								byte[] data = (byte[])ASCIIUtil.ConvertArrayToNibbleArray(operation.WriteAccessParams.getWriteData());
								writeAPI.setData(data);
								writeAPI.setOffset((short)operation.WriteAccessParams.getOffset());
								writeAPI.setPassword(operation.WriteAccessParams.getAccessPassword());
								
								sendCommand(writeAPI);
								results = getStatus("Write",(Command) null);
							}
						}
						else if(operation.getAccessOperationCode() == ACCESS_OPERATION_CODE.ACCESS_OPERATION_LOCK) {							
								Command_Lock lockAPI = new Command_Lock();
							if (null != operation.LockAccessParams) {
								lockAPI.setPassword(operation.LockAccessParams.getAccessPassword());								
								// applyLockPrivileges fills the lock command from LockAccessParams
								// before it is sent.
								applyLockPrivileges(lockAPI, operation.LockAccessParams);
								sendCommand(lockAPI);
								results = getStatus("Lock",(Command) null);
							}
						}
						else if(operation.getAccessOperationCode() == ACCESS_OPERATION_CODE.ACCESS_OPERATION_KILL) {
							if (null != operation.KillAccessParams) {
								Command_Kill killAPI = new Command_Kill();
								
									killAPI.setPassword(operation.KillAccessParams.getKillPassword());
								sendCommand(killAPI);
								results = getStatus("Kill",(Command) null);
							}
						}
						    
					// Block operations
							
						if (operation.getAccessOperationCode() == ACCESS_OPERATION_CODE.ACCESS_OPERATION_BLOCK_WRITE)
						{
							// Block operation codes match none of the chain above and are handled
							// in this second chain.
							if (null != operation.BlockWriteAccessParams) {
								Command_Write writeAPI = new Command_Write();
								offset = operation.BlockWriteAccessParams.getOffset();
								ENUM_MEMORY_BANK eCommandBank = toMemoryBank(operation.BlockWriteAccessParams.getMemoryBank().toString());
								if (eCommandBank != null)
									writeAPI.setBank(eCommandBank);
								byte[] data = (byte[])ASCIIUtil.ConvertArrayToNibbleArray(operation.BlockWriteAccessParams.getWriteData());
								writeAPI.setData(data);
								writeAPI.setOffset((short)offset);
								writeAPI.setPassword(operation.BlockWriteAccessParams.getAccessPassword());
							
							writeAPI.setDoBlockWrite(true);

								if (null != accessFilter) {
									writeAPI.setCriteriaIndex((short)1);
							}
	
							sendCommand(writeAPI);
							results = getStatus("Write",(Command) null);
					}
						}
						else if (operation.getAccessOperationCode() == ACCESS_OPERATION_CODE.ACCESS_OPERATION_BLOCK_ERASE)
						{
							if (null != operation.BlockEraseAccessParams) {
								Command_BlockErase blockEraseApi = new Command_BlockErase();
								if (null != accessFilter) {
									blockEraseApi.setCriteriaIndex((short)1);
								}
								ENUM_MEMORY_BANK eCommandBank = toMemoryBank(operation.BlockEraseAccessParams.getMemoryBank().toString());
								if (eCommandBank != null)
									blockEraseApi.setBank(eCommandBank);
								blockEraseApi.setPassword(operation.BlockEraseAccessParams.getAccessPassword());
								blockEraseApi.setOffset((short)operation.BlockEraseAccessParams.getOffset());
								blockEraseApi.setLength((short)operation.BlockEraseAccessParams.getCount());
								sendCommand(blockEraseApi);
								results = getStatus("BlockErase",(Command) null);
								}
						}
						else if (operation.getAccessOperationCode() == ACCESS_OPERATION_CODE.ACCESS_OPERATION_BLOCK_PERMALOCK)
						{
							if (null != operation.BlockPermaLockAccessParams) {
								Command_BlockPermaLock blockPermalockAPI = new Command_BlockPermaLock();
								blockPermalockAPI.setDoLock(operation.BlockPermaLockAccessParams.getReadLock());
								if (null != accessFilter) {
									blockPermalockAPI.setCriteriaIndex((short)1);
								}
								ENUM_MEMORY_BANK eCommandBank = toMemoryBank(operation.BlockPermaLockAccessParams.getMemoryBank().toString());
								if (eCommandBank != null)
									blockPermalockAPI.setBank(eCommandBank);
								byte[] mask = operation.BlockPermaLockAccessParams.getMask();								
								blockPermalockAPI.setBlockMask(mask);
								blockPermalockAPI.setBlockPtr((short)operation.BlockPermaLockAccessParams.getOffset());
								blockPermalockAPI.setBlockRange((short)operation.BlockPermaLockAccessParams.getCount());						
								blockPermalockAPI.setPassword(operation.BlockPermaLockAccessParams.getAccessPassword());
								sendCommand(blockPermalockAPI);
								results = getStatus("BlockPermaLock",(Command) null);
						}	
					 }
					}
				} catch (IOException e) {
					results = RFIDResults.RFID_ACCESS_SEQUENCE_ADDITION_FAILED;
					logger.log(Level.WARNING, "IO Exception occurred in access sequence addition command", e);
					e.printStackTrace();
				}
				catch (NullPointerException ne) {
					results = RFIDResults.RFID_ACCESS_SEQUENCE_ADDITION_FAILED;
					logger.log(Level.WARNING, "Null Pointer Exception occurred in access sequence addition command", ne);
					ne.printStackTrace();
				}
					

		}
			// Operation limit exceeded still ends and executes the sequence, and temp keeps that
			// code so it is returned even when execution succeeds.
			if (results == RFIDResults.RFID_API_SUCCESS || results == RFIDResults.RFID_ACCESS_SEQUENCE_MAX_OP_EXCEEDED) {
				RFIDResults temp = RFIDResults.RFID_API_SUCCESS;
				if (results == RFIDResults.RFID_ACCESS_SEQUENCE_MAX_OP_EXCEEDED) {
					temp = RFIDResults.RFID_ACCESS_SEQUENCE_MAX_OP_EXCEEDED;
				}
				Command_EndAccessSequence endAccessSequenceAPI = new Command_EndAccessSequence();

				try {
					sendCommand(endAccessSequenceAPI);
				} catch (IOException e) {
					e.printStackTrace();
				}
				results = getStatus("EndAccessSequence",(Command) null);
        if (results == RFIDResults.RFID_API_SUCCESS) {
						// execute access sequence on the single tag
						Command_ExecAccessSequence execAccessSequenceAPI = new Command_ExecAccessSequence();

					// Execute targets criteria index 1 only when the caller gave a filter.
					if (accessFilter != null) {
						execAccessSequenceAPI.setCriteriaIndex((short)1);
					}
					try {
						if (doSelect) {
							execAccessSequenceAPI.setDoSelect(true);
						} else {
							execAccessSequenceAPI.setDoSelect(false);
						}
						sendCommand(execAccessSequenceAPI);
					} catch (IOException e) {
						logger.log(Level.WARNING, "IO Exception occurred in sending execute sequence command", e);
						e.printStackTrace();
					}
					results = getStatus("ExecAccessSequence",(Command) null);
				}
				// A failed end or execute status is returned as is.
				if (results == RFIDResults.RFID_API_SUCCESS) {
					results = temp;
				}
			} else {
				// On any other failure the sequence is still closed; the end status is ignored, so
				// the earlier failure is returned.
				Command_EndAccessSequence endAccessSequenceAPI = new Command_EndAccessSequence();

				try {
					sendCommand(endAccessSequenceAPI);
				} catch (IOException e) {
					e.printStackTrace();
				}
				getStatus("EndAccessSequence",(Command) null);
			}
		}
		// Records the queued count before resetAccessSequence runs.
		operationCount = accessOperations.size();
		resetAccessSequence();
		logger.log(Level.INFO, "C1G2AccessSequence result : " + results);
		return results;
	}

	// Returns true only for the caller that switched the busy flag on
	private synchronized Boolean tryAcquireBusy() {
		// compareAndSet checks and sets the flag in one atomic step; false means another caller
		// already holds it.
		if (busy.compareAndSet(false, true)) {
			return true;
		}
		return false;
	}

	private synchronized void releaseBusy() {
		// Clears the flag without checking which caller claimed it.
		busy.set(false);
	}

	public static void resetConnection() {
		// Delegates to the static ReaderConnection.reset, so it acts on shared connection state
		// rather than on one instance.
		ReaderConnection.reset();
	}
}
