/*
 * Runs tag access operations on a reader by building ASCII protocol commands, sending them with
 * sendCommand and judging the reader's reply with checkResponse. The three block methods (erase,
 * write and permanent lock) each target one tag. Given an ID string and no filter, they first
 * install that ID as hex access criteria and reconfigure triggers. After the command is accepted,
 * they wait on the shared static responseQueue for tag reports and match those reports to the ID.
 * executeAccessSequence instead wraps the queued accessOperations between begin and end sequence
 * commands and then executes the whole batch, while a compare-and-set flag gives a non-blocking
 * try-lock.
 */
package com.zebra.rfid.api3;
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
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.logging.Level;
import java.util.logging.Logger;

class AccessCommandHandler extends ReaderBase {
	/**
	 * Holds at most 10 reader messages; the block methods clear it just before sending and read it
	 * only after checkResponse accepts the command. Being static, it is shared by every handler
	 * instance.
	 */
	protected static BlockingQueue<ResponseMsg> responseQueue = new ArrayBlockingQueue<ResponseMsg>(10);
	protected static BlockingQueue<ResponseMsg> asyncResponseQueue = new ArrayBlockingQueue<ResponseMsg>(10);
	/**
	 * These flags are static, so a value set through any handler is seen by all of them.
	 */
	protected static boolean readInProgress = false;
	protected static boolean accessActive = false;
	protected static boolean inventoryActive = false;
	protected static boolean accessActive2 = false;
	/**
	 * Raised by blockWrite while a tag-ID block write is pending; blockWrite lowers it on a send
	 * failure, on a rejected command and before returning.
	 */
	protected static boolean blockWriteInProgress= false;
	/**
	 * Raised by blockErase while a tag-ID erase is pending; blockErase lowers it on a send
	 * failure, on a rejected command and before returning.
	 */
	protected static boolean abortRequested=false;
	/**
	 * Raised and lowered by blockPermaLock in the same way the other two flags are handled by
	 * their methods.
	 */
	protected static boolean blockPermaLockInProgress = false;

	/**
	 * Copied into each command at send time; when true, the single-tag block commands and the
	 * sequence execute command ask the reader to select first.
	 */
	private static boolean doSelect = false;

	/**
	 * Operations to be sent as one access sequence; executeAccessSequence reads them by index and
	 * then calls clearSequence.
	 */
	private ArrayList<TagAccess.Sequence.Operation> accessOperations = new ArrayList<TagAccess.Sequence.Operation>();
	/**
	 * Starts at 1; after each executeAccessSequence call it holds the size the operation list had
	 * before clearSequence ran.
	 */
	private int operationCount = 1;
	/**
	 * Backs tryAcquire and release; true while some caller holds the lock.
	 */
	private AtomicBoolean lockAcquired = new AtomicBoolean(false);
	public static final Logger logger = RFIDReader.LOGGER;



	/**
	 * Erases a word range on one tag and returns its status. With a null accessFilter and a
	 * non-empty sTagId, the ID becomes the access criteria and the method waits for a tag report;
	 * with a filter, only the command reply is checked. The incoming result is the status when no
	 * setup runs, so it must be RFID_API_SUCCESS for anything to be sent. sTagId must be non-null.
	 * Example: a byte count of 8 sends a length of 4 words, and the matching report must then
	 * carry a dataLength of 4.
	 */
	private RFIDResults blockErase (int idUserOffset, String sTagId, AccessRequest accessOperation, AccessFilter accessFilter, AntennaInfo antennaInfo, TriggerInfo triggerInfo, TagData tagData, TagOperationRequest tagopRequest, int sourceId, boolean async, RFIDResults result) {
		if (null == accessFilter && !sTagId.isEmpty()) {
			result = setHexAccessCriteria(sTagId);
			
			if (result==RFIDResults.RFID_API_SUCCESS){
				result = configureTriggers(false);
			}

			// Set even when the criteria or trigger setup failed; the reset before return clears
			// it on that path too.
			abortRequested = true;
		}

		if (result == RFIDResults.RFID_API_SUCCESS) {
			Command_BlockErase cmdBlockErase = new Command_BlockErase();

			// With no erase parameters nothing is sent and the incoming success is returned
			// unchanged.
			if (null != accessOperation.blockEraseParams) {
				ENUM_MEMORY_BANK enum_MEMORY_BANK = null;
				enum_MEMORY_BANK = toMemoryBank (accessOperation.blockEraseParams.getMemoryBank().toString());

				// An unmapped bank leaves the bank unset on the command.
				if (enum_MEMORY_BANK != null){
					cmdBlockErase.setBank(enum_MEMORY_BANK);
				}

				cmdBlockErase.setPassword(accessOperation.blockEraseParams.getAccessPassword());
				cmdBlockErase.setOffset((short)accessOperation.blockEraseParams.getByteOffset());
				// Integer division drops an odd byte, so a byte count of 7 erases 3 words.
				cmdBlockErase.setLength((short)(accessOperation.blockEraseParams.getByteCount()/2));

				// Criteria index 1 ties the erase to the access criteria, whether they came from
				// sTagId or a filter; with neither, no index is set.
				if (accessFilter != null || !sTagId.isEmpty())
					cmdBlockErase.setCriteriaIndex((short)1);

				// Cleared before sending so messages left from earlier commands are not matched
				// against this erase.
				responseQueue.clear();
				try {

					Param_AccessConfig paramAccessConfig = new Param_AccessConfig();
					if(doSelect) {
						paramAccessConfig.setDoSelect(true);
					} else {
						paramAccessConfig.setDoSelect(false);
					}
					cmdBlockErase.AccessConfig = paramAccessConfig;
					sendCommand(cmdBlockErase);
				} catch (IOException e) {
					abortRequested = false;
					logger.log(Level.WARNING, "IO Exception occurred in sending blockerase command", e);
					e.printStackTrace();
				}

				// checkResponse is still called after an IOException from the send, and its result
				// alone decides whether the method goes on.
				result = checkResponse("BlockErase", (Command) null);

				if(result != RFIDResults.RFID_API_SUCCESS){
					abortRequested = false;
				}

				// Only the tag-ID path waits for a tag report; with a filter, an accepted command
				// reply is the final result.
				if (result==RFIDResults.RFID_API_SUCCESS && null == accessFilter && !sTagId.isEmpty()){
					boolean isSuccessfulResponse = false;

					//wait for 5.5 secs
					long startTime = System.currentTimeMillis();
					// Spins without sleeping, checking the queue and the clock, until a message
					// arrives or 5500 ms have passed.
					while(responseQueue.isEmpty() && System.currentTimeMillis()-startTime < 5500){
						//wait till responseQueue has elements or 5.5 secs.
					}

					// An empty queue after the wait means no tag answered in time.
					if (responseQueue.isEmpty()){
						result = RFIDResults.RFID_ACCESS_TAG_BLOCK_ERASE_FAILED;
						recordResult(RFIDResults.RFID_ACCESS_TAG_BLOCK_ERASE_FAILED, "TIME OUT");
					}

					if (result==RFIDResults.RFID_API_SUCCESS){
						// Each message is parsed into the same tagData object, so a later message
						// overwrites the fields left by an earlier one.
						while (!responseQueue.isEmpty()){
							try {
								parseResponse(responseQueue.take(), tagData, 0, async);
							} catch (InterruptedException e) {
								logger.log(Level.WARNING, "Interrupted Exception occurred in fetching block erase response data", e);
								e.printStackTrace();
							}


							// A report matches when its tag ID equals sTagId or starts with it,
							// ignoring case; for example, sTagId "E200" matches a tag ID
							// "e2001234". Reports that do not match are skipped and leave result
							// unchanged.
							if (tagData.getTagID().equalsIgnoreCase(sTagId) || tagData.getTagID().regionMatches(true, 0, sTagId, 0, sTagId.length())) {
								isSuccessfulResponse = true;
								int words = accessOperation.blockEraseParams.getByteCount() / 2;
								{
									// Success needs the reported word count to equal the requested
									// words and an ACCESS_SUCCESS status. Otherwise the status
									// name is recorded in lower case with underscores turned to
									// spaces, so a status ACCESS_X_Y is recorded as "access x y".
									if ((tagData.dataLength == words) && (tagData.tagId.equalsIgnoreCase(sTagId) || tagData.tagId.regionMatches(true, 0, sTagId, 0, sTagId.length())) && (tagData.opStatus.equals(ACCESS_OPERATION_STATUS.ACCESS_SUCCESS))) {
										result = RFIDResults.RFID_API_SUCCESS;
									} 
									else {
										recordResult(RFIDResults.RFID_ACCESS_TAG_BLOCK_ERASE_FAILED, tagData.opStatus.toString().replaceAll("_"," ").toLowerCase());
										result = RFIDResults.RFID_ACCESS_TAG_BLOCK_ERASE_FAILED;
									}
								}

								// The first successful matching report ends the drain; after a
								// failed match, a later matching report can still replace the
								// failure with success.
								if (result == RFIDResults.RFID_API_SUCCESS)
									break;
							}
						}

						// Reports arrived but none carried sTagId, and this is recorded the same
						// way as a time-out.
						if (!isSuccessfulResponse) {
							result = RFIDResults.RFID_ACCESS_TAG_BLOCK_ERASE_FAILED;
							recordResult(RFIDResults.RFID_ACCESS_TAG_BLOCK_ERASE_FAILED, "TIME OUT");
						}
					} 
				}
			}
		}

		// Lowered on every return path, including failed criteria setup and a failed send.
		abortRequested = false;
		return result;
	}

	/**
	 * Block-writes data to one tag, following the same criteria, send, wait and match steps as
	 * blockErase, with blockWriteInProgress as its flag. The offset is sent as given, and a
	 * matching report succeeds only when its dataLength equals getWriteDataLength().
	 */
	private RFIDResults blockWrite (int idUserOffset, String sTagId, AccessRequest accessOperation, AccessFilter accessFilter, AntennaInfo antennaInfo, TriggerInfo triggerInfo, TagData tagData, TagOperationRequest tagopRequest, int sourceId, boolean async, RFIDResults result) {
		if (null == accessFilter && !sTagId.isEmpty()) {
			result = setHexAccessCriteria(sTagId);
			if (result==RFIDResults.RFID_API_SUCCESS){
				result = configureTriggers(false);
			}
			blockWriteInProgress= true;
		}

		if (result == RFIDResults.RFID_API_SUCCESS) {
			Command_Write cmdWriteMemory = new Command_Write();

			if (null != accessOperation.blockWriteParams) {
				// nLen holds the byte offset, not a length, and is sent as the command offset.
				int nLen = accessOperation.blockWriteParams.getByteOffset();

				ENUM_MEMORY_BANK enum_MEMORY_BANK = null;
				enum_MEMORY_BANK = toMemoryBank (accessOperation.blockWriteParams.getMemoryBank().toString());

				if (enum_MEMORY_BANK != null)
					cmdWriteMemory.setBank(enum_MEMORY_BANK);

				cmdWriteMemory.setData(accessOperation.blockWriteParams.getWriteData());
				cmdWriteMemory.setOffset((short)nLen);
				cmdWriteMemory.setPassword(accessOperation.blockWriteParams.getAccessPassword());
				// Block-write mode is set on a plain write command, which is why the reply is
				// checked under the name "Write".
				cmdWriteMemory.setDoBlockWrite(true);

				if (accessFilter != null || !sTagId.isEmpty())
					cmdWriteMemory.setCriteriaIndex((short)1);

				responseQueue.clear();
				try {
					Param_AccessConfig paramAccessConfig = new Param_AccessConfig();
					if(doSelect) {
						paramAccessConfig.setDoSelect(true);
					} else {
						paramAccessConfig.setDoSelect(false);
					}
					cmdWriteMemory.AccessConfig = paramAccessConfig;
					sendCommand(cmdWriteMemory);
				} catch (IOException e) {
					blockWriteInProgress = false;
					logger.log(Level.WARNING, "IO Exception occurred in sending blockwrite command", e);
					e.printStackTrace();
				}

				result = checkResponse("Write", (Command) null);

				if(result != RFIDResults.RFID_API_SUCCESS){
					blockWriteInProgress = false;
				}

				if (result==RFIDResults.RFID_API_SUCCESS && null == accessFilter && !sTagId.isEmpty()){
					boolean isSuccessfulResponse = false;

					//wait for 5.5 secs
					long startTime = System.currentTimeMillis();
					while(responseQueue.isEmpty() && System.currentTimeMillis()-startTime < 5500){
						//wait till responseQueue has elements or 5.5 secs.
					}

					if (responseQueue.isEmpty()){
						result = RFIDResults.RFID_ACCESS_TAG_BLOCK_WRITE_FAILED;
						recordResult(RFIDResults.RFID_ACCESS_TAG_BLOCK_WRITE_FAILED, "TIME OUT");
					}

					if (result==RFIDResults.RFID_API_SUCCESS){
						while (!responseQueue.isEmpty()){
							try {
								parseResponse(responseQueue.take(), tagData, 0, async);
							} catch (InterruptedException e) {
								logger.log(Level.WARNING, "Interrupted Exception occurred in fetching blockwrite response data", e);
								e.printStackTrace();
							}

							if (tagData.getTagID().equalsIgnoreCase(sTagId) || tagData.getTagID().regionMatches(true, 0, sTagId, 0, sTagId.length())) {
								isSuccessfulResponse = true;
								// Compared with dataLength as returned, without the byte-to-word
								// halving used by blockErase.
								int words = accessOperation.blockWriteParams.getWriteDataLength();
								{
									if ((tagData.dataLength == words) && (tagData.tagId.equalsIgnoreCase(sTagId) || tagData.tagId.regionMatches(true, 0, sTagId, 0, sTagId.length())) && (tagData.opStatus.equals(ACCESS_OPERATION_STATUS.ACCESS_SUCCESS))) {
										result = RFIDResults.RFID_API_SUCCESS;
									} 
									else {
										recordResult(RFIDResults.RFID_ACCESS_TAG_BLOCK_WRITE_FAILED, tagData.opStatus.toString().replaceAll("_"," ").toLowerCase());
										result = RFIDResults.RFID_ACCESS_TAG_BLOCK_WRITE_FAILED;
									}
								}

								if (result == RFIDResults.RFID_API_SUCCESS)
									break;
							}
						}

						if (!isSuccessfulResponse) {
							result = RFIDResults.RFID_ACCESS_TAG_BLOCK_WRITE_FAILED;
							recordResult(RFIDResults.RFID_ACCESS_TAG_BLOCK_WRITE_FAILED, "TIME OUT");
						}
					} 
				}
			}
		}

		blockWriteInProgress= false;
		return result;
	}

	/**
	 * Permanently locks mask-selected blocks of one tag's memory, following the same criteria,
	 * wait and match flow as blockErase, with blockPermaLockInProgress as its flag. The byte
	 * offset and byte count are sent unchanged as the block pointer and range.
	 */
	private RFIDResults blockPermaLock (int idUserOffset, String sTagId, AccessRequest accessOperation, AccessFilter accessFilter, AntennaInfo antennaInfo, TriggerInfo triggerInfo, TagData tagData, TagOperationRequest tagopRequest, int sourceId, boolean async, RFIDResults result) {
		if (null == accessFilter && !sTagId.isEmpty()) {
			result = setHexAccessCriteria(sTagId);
			if (result==RFIDResults.RFID_API_SUCCESS){
				result = configureTriggers(false);
			}
			blockPermaLockInProgress= true;
		}

		if (result == RFIDResults.RFID_API_SUCCESS) {
			Command_BlockPermaLock cmdBlockPermaLock = new Command_BlockPermaLock();

			if (null != accessOperation.blockPermaLockParams) {
				// setDoLock receives the parameters' read-lock value.
				cmdBlockPermaLock.setDoLock(accessOperation.blockPermaLockParams.getReadLock());

				ENUM_MEMORY_BANK enum_MEMORY_BANK = null;
				enum_MEMORY_BANK = toMemoryBank (accessOperation.blockPermaLockParams.getMemoryBank().toString());

				if (enum_MEMORY_BANK != null)
					cmdBlockPermaLock.setBank(enum_MEMORY_BANK);

				cmdBlockPermaLock.setBlockMask(accessOperation.blockPermaLockParams.getMask());
				cmdBlockPermaLock.setBlockPtr((short)accessOperation.blockPermaLockParams.getByteOffset());
				cmdBlockPermaLock.setBlockRange((short)accessOperation.blockPermaLockParams.getByteCount());
				cmdBlockPermaLock.setPassword(accessOperation.blockPermaLockParams.getAccessPassword());
				responseQueue.clear();

				if (accessFilter != null || !sTagId.isEmpty())
					cmdBlockPermaLock.setCriteriaIndex((short)1); 

				try {
					Param_AccessConfig paramAccessConfig = new Param_AccessConfig();
					if(doSelect) {
						paramAccessConfig.setDoSelect(true);
					} else {
						paramAccessConfig.setDoSelect(false);
					}
					cmdBlockPermaLock.AccessConfig = paramAccessConfig;
					sendCommand(cmdBlockPermaLock);
				} catch (IOException e) {
					blockPermaLockInProgress = false;
					logger.log(Level.WARNING, "IO Exception occurred in sending blockpermalock command", e);
					e.printStackTrace();
				}

				// As in the other two block methods, responseQueue is cleared before this
				// send.
				result = checkResponse("BlockPermaLock", (Command) null);

				if(result != RFIDResults.RFID_API_SUCCESS){
					blockPermaLockInProgress = false;
				}

				if (result==RFIDResults.RFID_API_SUCCESS && null == accessFilter && !sTagId.isEmpty()){
					boolean isSuccessfulResponse = false;

					//wait for 5.5 secs
					long startTime = System.currentTimeMillis();
					while(responseQueue.isEmpty() && System.currentTimeMillis()-startTime < 5500){
						//wait till responseQueue has elements or 5.5 secs.
					}

					if (responseQueue.isEmpty()){
						result = RFIDResults.RFID_ACCESS_TAG_BLOCK_PERMALOCK_FAILED;
						recordResult(RFIDResults.RFID_ACCESS_TAG_BLOCK_PERMALOCK_FAILED, "TIME OUT");
					}

					while (!responseQueue.isEmpty()){
						try {
							parseResponse(responseQueue.take(), tagData, 0, async);
						} catch (InterruptedException e) {
							logger.log(Level.WARNING, "Interrupted Exception occurred in fetching blockpermalock response data", e);
							e.printStackTrace();
						}

						if (tagData.getTagID().equalsIgnoreCase(sTagId) || tagData.getTagID().regionMatches(true, 0, sTagId, 0, sTagId.length())) {
							isSuccessfulResponse = true;
							// There is no dataLength check here; a matching ID with ACCESS_SUCCESS
							// is enough.
							if ((tagData.tagId.equalsIgnoreCase(sTagId) || tagData.tagId.regionMatches(true, 0, sTagId, 0, sTagId.length())) && (tagData.opStatus.equals(ACCESS_OPERATION_STATUS.ACCESS_SUCCESS))) {
								result = RFIDResults.RFID_API_SUCCESS;
							} 
							else {
								recordResult(RFIDResults.RFID_ACCESS_TAG_BLOCK_PERMALOCK_FAILED, tagData.opStatus.toString().replaceAll("_"," ").toLowerCase());
								result = RFIDResults.RFID_ACCESS_TAG_BLOCK_PERMALOCK_FAILED;
							}

							if (result == RFIDResults.RFID_API_SUCCESS)
								break;
						}
					}

					if (!isSuccessfulResponse) {
						result = RFIDResults.RFID_ACCESS_TAG_BLOCK_PERMALOCK_FAILED;
						recordResult(RFIDResults.RFID_ACCESS_TAG_BLOCK_PERMALOCK_FAILED, "TIME OUT");
					}
				}
			}
		}

		// Lowered on every return path.
		blockPermaLockInProgress= false;
		return result;
	}

	/**
	 * Sends the queued operations as one access sequence: begin, then one command per operation,
	 * then end, then execute, with each step checked by checkResponse. It returns the first
	 * failure, or RFID_ACCESS_SEQUENCE_MAX_OP_EXCEEDED when adding an operation reported that
	 * status but ending and executing still succeeded. The result parameter is overwritten at
	 * once. operationCount is recorded and clearSequence called whatever the outcome.
	 */
	private RFIDResults executeAccessSequence (int idUserOffset, String sTagId, AccessRequest accessOperation, AccessFilter accessFilter, AntennaInfo antennaInfo, TriggerInfo triggerInfo, TagData tagData, TagOperationRequest tagopRequest, int sourceId, boolean async, RFIDResults result) {
		Command_BeginAccessSequence cmdBeginAccessSequence = new Command_BeginAccessSequence();
		try {
			sendCommand(cmdBeginAccessSequence);
		} catch (IOException e) {
			e.printStackTrace();
		}

		// A failed begin skips adding, ending and executing, and goes straight to recording the
		// count.
		result = checkResponse("BeginAccessSequence", (Command) null);

		if (result == RFIDResults.RFID_API_SUCCESS) {
			// add every queued operation to the sequence, stopping at the first failure
			for (int opCount = 0; opCount < accessOperations.size() ; opCount++) {
				// Checked at the top of each pass, so the failing operation is the last one sent;
				// with five queued and the third failing, the fourth and fifth are never sent.
				if(result != RFIDResults.RFID_API_SUCCESS){
					break;
				}
				try {
					if(!accessOperations.isEmpty()) {
						TagAccess.Sequence.Operation o = accessOperations.get(opCount);
						OperationRequest or = new OperationRequest();
						or.opCode =  o.getAccessOperationCode();

						// Read, write, lock and kill carry no criteria index inside the sequence,
						// and an operation whose parameter object is null is skipped with result
						// unchanged.
						if (o.getAccessOperationCode() == ACCESS_OPERATION_CODE.ACCESS_OPERATION_READ) {
							if(null != o.ReadAccessParams) {
								Command_Read cmdReadMemory = new Command_Read();
								ENUM_MEMORY_BANK enum_MEMORY_BANK = null;
								enum_MEMORY_BANK = toMemoryBank (o.ReadAccessParams.getMemoryBank().toString());

								if (enum_MEMORY_BANK != null)
									cmdReadMemory.setBank(enum_MEMORY_BANK);

								// The byte count is sent as the read length without halving.
								cmdReadMemory.setLength((short) o.ReadAccessParams.getByteCount());
								cmdReadMemory.setOffset((short)o.ReadAccessParams.getByteOffset());
								cmdReadMemory.setPassword(o.ReadAccessParams.getAccessPassword());	

								sendCommand(cmdReadMemory);
								result = checkResponse("Read", (Command) null);
							}
						}
						else if (o.getAccessOperationCode() == ACCESS_OPERATION_CODE.ACCESS_OPERATION_WRITE) {
							if(null != o.WriteAccessParams) {
								Command_Write cmdWriteMemory = new Command_Write();
								ENUM_MEMORY_BANK enum_MEMORY_BANK = null;
								enum_MEMORY_BANK = toMemoryBank (o.WriteAccessParams.getMemoryBank().toString());

								if (enum_MEMORY_BANK != null)
									cmdWriteMemory.setBank(enum_MEMORY_BANK);

								cmdWriteMemory.setData(o.WriteAccessParams.getWriteData());
								cmdWriteMemory.setOffset((short)o.WriteAccessParams.getByteOffset());
								cmdWriteMemory.setPassword(o.WriteAccessParams.getAccessPassword());	

								sendCommand(cmdWriteMemory);
								result = checkResponse("Write", (Command) null);
							}
						}
						else if (o.getAccessOperationCode() == ACCESS_OPERATION_CODE.ACCESS_OPERATION_LOCK) {
							Command_Lock cmdLockMemory = new Command_Lock();

							if(null != o.LockAccessParams) {
								cmdLockMemory.setPassword(o.LockAccessParams.getAccessPassword());
								applyLockPrivileges(cmdLockMemory, o.LockAccessParams);
								sendCommand(cmdLockMemory);
								result = checkResponse("Lock", (Command) null);
							}
						}
						else if (o.getAccessOperationCode() == ACCESS_OPERATION_CODE.ACCESS_OPERATION_KILL) {
							if(null != o.KillAccessParams) {
								Command_Kill cmdKillTag = new Command_Kill();
								cmdKillTag.setPassword(o.KillAccessParams.getKillPassword());							
								sendCommand(cmdKillTag);
								result = checkResponse("Kill", (Command) null);
							}
						}
						
						// This second if chain is tested separately from the read/write/lock/kill
						// chain above. Block operations here take criteria index 1 only from an
						// accessFilter, never from sTagId.
						if (o.getAccessOperationCode() == ACCESS_OPERATION_CODE.ACCESS_OPERATION_BLOCK_WRITE) {
							if(null != o.BlockWriteAccessParams) {
								Command_Write cmdWriteMemory = new Command_Write();
								int nLen = o.BlockWriteAccessParams.getByteOffset();

								ENUM_MEMORY_BANK enum_MEMORY_BANK = null;
								enum_MEMORY_BANK = toMemoryBank (o.BlockWriteAccessParams.getMemoryBank().toString());

								if (enum_MEMORY_BANK != null)
									cmdWriteMemory.setBank(enum_MEMORY_BANK);

								cmdWriteMemory.setData(o.BlockWriteAccessParams.getWriteData());
								cmdWriteMemory.setOffset((short)nLen);
								cmdWriteMemory.setPassword(o.BlockWriteAccessParams.getAccessPassword());
								cmdWriteMemory.setDoBlockWrite(true);

								if (accessFilter != null)
									cmdWriteMemory.setCriteriaIndex((short)1);

								sendCommand(cmdWriteMemory);
								result = checkResponse("Write", (Command) null);
							}
						} else if (o.getAccessOperationCode() == ACCESS_OPERATION_CODE.ACCESS_OPERATION_BLOCK_ERASE) {
							if(null != o.BlockEraseAccessParams) {
								Command_BlockErase cmdBlockErase = new Command_BlockErase();

								if (accessFilter != null)
									cmdBlockErase.setCriteriaIndex((short)1);

								ENUM_MEMORY_BANK enum_MEMORY_BANK = null;
								enum_MEMORY_BANK = toMemoryBank (o.BlockEraseAccessParams.getMemoryBank().toString());

								if (enum_MEMORY_BANK != null)
									cmdBlockErase.setBank(enum_MEMORY_BANK);

								cmdBlockErase.setPassword(o.BlockEraseAccessParams.getAccessPassword());
								cmdBlockErase.setOffset((short)o.BlockEraseAccessParams.getByteOffset());
								// The length is sent in words, as in the standalone
								// blockErase.
								cmdBlockErase.setLength((short)(o.BlockEraseAccessParams.getByteCount()/2));
								sendCommand(cmdBlockErase);
								result = checkResponse("BlockErase", (Command) null);
							}
						} else if (o.getAccessOperationCode() == ACCESS_OPERATION_CODE.ACCESS_OPERATION_BLOCK_PERMALOCK) {
							if(null != o.BlockPermaLockAccessParams) {

								Command_BlockPermaLock cmdBlockPermaLock = new Command_BlockPermaLock();

								cmdBlockPermaLock.setDoLock(o.BlockPermaLockAccessParams.getReadLock());

								if (accessFilter != null)
									cmdBlockPermaLock.setCriteriaIndex((short)1);

								ENUM_MEMORY_BANK enum_MEMORY_BANK = null;
								enum_MEMORY_BANK = toMemoryBank (o.BlockPermaLockAccessParams.getMemoryBank().toString());

								if (enum_MEMORY_BANK != null)
									cmdBlockPermaLock.setBank(enum_MEMORY_BANK);

								cmdBlockPermaLock.setBlockMask(o.BlockPermaLockAccessParams.getMask());
								cmdBlockPermaLock.setBlockPtr((short)o.BlockPermaLockAccessParams.getByteOffset());
								cmdBlockPermaLock.setBlockRange((short)o.BlockPermaLockAccessParams.getByteCount());
								cmdBlockPermaLock.setPassword(o.BlockPermaLockAccessParams.getAccessPassword());

								sendCommand(cmdBlockPermaLock);
								result = checkResponse("BlockPermaLock", (Command) null);

							}
						}
					}
				} catch (IOException e) {
					// Either exception marks the addition failed, which stops the loop on its next
					// pass.
					result = RFIDResults.RFID_ACCESS_SEQUENCE_ADDITION_FAILED;
					logger.log(Level.WARNING, "IO Exception occurred in access sequence addition command", e);
					e.printStackTrace();
				} catch (NullPointerException e) {
					result = RFIDResults.RFID_ACCESS_SEQUENCE_ADDITION_FAILED;
					logger.log(Level.WARNING, "Null Pointer Exception occurred in access sequence addition command", e);
					e.printStackTrace();
				}					
			}

			// MAX_OP_EXCEEDED still ends and executes the sequence with the operations already
			// added.
			if (result == RFIDResults.RFID_API_SUCCESS || result == RFIDResults.RFID_ACCESS_SEQUENCE_MAX_OP_EXCEEDED) {
				boolean isMaxOpExceeded = false;

				if(result == RFIDResults.RFID_ACCESS_SEQUENCE_MAX_OP_EXCEEDED){
					isMaxOpExceeded = true;
				}

				Command_EndAccessSequence cmdEndAccessSequence = new Command_EndAccessSequence();

				try {
					sendCommand(cmdEndAccessSequence);
				} catch (IOException e) {

					e.printStackTrace();
				}
				// The end status replaces an earlier MAX_OP_EXCEEDED, which isMaxOpExceeded keeps
				// for the final step.
				result = checkResponse("EndAccessSequence", (Command) null);

				if (result == RFIDResults.RFID_API_SUCCESS) {
					Command_ExecAccessSequence cmdExecuteAccessSequence = new Command_ExecAccessSequence();

					if (accessFilter != null)
						cmdExecuteAccessSequence.setCriteriaIndex((short)1);

					try {
						if(doSelect) {
							cmdExecuteAccessSequence.setDoSelect(true);
						} else {
							cmdExecuteAccessSequence.setDoSelect(false);
						}
						sendCommand(cmdExecuteAccessSequence);
					} catch (IOException e) {
						logger.log(Level.WARNING, "IO Exception occurred in sending execute sequence command", e);
						e.printStackTrace();
					}
					result = checkResponse("ExecAccessSequence", (Command) null);
				}

				// The max-op status is restored only when execution succeeded, telling the caller
				// that the operations after the failing one were not sent.
				if(result == RFIDResults.RFID_API_SUCCESS){
					if(isMaxOpExceeded){
						result = RFIDResults.RFID_ACCESS_SEQUENCE_MAX_OP_EXCEEDED;
					}
				}
			} else {
				// Any other failure ends the sequence without executing it, and the earlier
				// failure code is returned.
				Command_EndAccessSequence cmdEndAccessSequence = new Command_EndAccessSequence();

				try {
					sendCommand(cmdEndAccessSequence);
				} catch (IOException e) {

					e.printStackTrace();
				}
				checkResponse("EndAccessSequence", (Command) null);				
			}				
		}

		// Counts every queued operation, not only those sent, and must be read before
		// clearSequence.
		operationCount = accessOperations.size();
		clearSequence();

		return result;
	}
	
	/**
	 * Non-blocking try-lock: returns true only to the caller that flips lockAcquired from false to
	 * true, and false to every caller after that until release. It is not reentrant, so a holder
	 * calling it again gets false.
	 */
	private synchronized Boolean tryAcquire() {
		if(lockAcquired.compareAndSet(false, true)) {
			return true;
		} 
		return false;
	}

	/**
	 * Clears the flag unconditionally, so it must be paired with a successful tryAcquire.
	 */
	private synchronized void release() {
		lockAcquired.set(false);
	}
}
