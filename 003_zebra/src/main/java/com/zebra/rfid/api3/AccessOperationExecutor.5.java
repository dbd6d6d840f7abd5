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
import com.zebra.ASCII_SDK.IMsg;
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

/**
 * RFID Access Operation Executor for Zebra RFID Readers
 * 
 * This class handles and executes RFID access operations such as:
 * - Block writes to tags
 * - Block permalocks
 * - Access sequences (chained operations)
 */
class AccessOperationExecutor extends ReaderBase {

	/** Responses collected for the current access operation */
	protected static BlockingQueue<ResponseMsg> responseQueue2 = new ArrayBlockingQueue<ResponseMsg>(10);
	
	/** Global state tracking for access operations */
	protected static boolean accessActive = false;
	/**
	 * These flags are static, so they are shared by every executor instance.
	 */
	protected static boolean filterEnabled = false;
	private static boolean doSelect = false;

	/** Default logger */
	public static final Logger logger = RFIDReader.LOGGER;

	/**
	 * Milliseconds passed to trigger setup and stop-trigger calls.
	 */
	private int timeoutMs = 5000;
	
	private CommandChannel connection;
	
	private BlockingQueue<IMsg> imsgQueue = new LinkedBlockingQueue<IMsg>();
	
	/** Queue of reader events */
	private BlockingQueue<Object> eventQueue = new LinkedBlockingQueue<Object>();
	
	/**
	 * Bounded queue; puts block and offers fail once 120000 responses are waiting.
	 */
	private BlockingQueue<ResponseMsg> responseQueue = new ArrayBlockingQueue<ResponseMsg>(120000);
	
	/** List of operations to be executed in a sequence */
	private ArrayList<TagAccess.Sequence.Operation> operations = new ArrayList<TagAccess.Sequence.Operation>();
	
	private Integer batchId = null;
	
	/** Summary information for operation completion */
	private OPERATION_END_SUMMARY operationEndSummary = null;
	
	/** Number of operations in the last executed sequence */
	private int operationCount = 1;

	/** Thread synchronization for busy state */
	private AtomicBoolean busy = new AtomicBoolean(false);
	private Object lock = new Object();

	/** State tracking for inventory operations */
	private boolean inventoryRunning = false;
	private boolean isInventoryStartPending = false;
	
	/**
	 * Executes a block write operation on an RFID tag.
	 * 
	 * @param tagId ID of the tag to write to
	 * @param accessOperation Parameters for the write operation
	 * @param accessFilter Filter criteria for tag selection
	 * @param tagData Container for returned tag data
	 * @param status Current operation status
	 * @return RFIDResults indicating success or failure
	 */
	private RFIDResults executeBlockWrite(int readerId, String tagId, AccessOperation accessOperation,
	                                     AccessFilter accessFilter, AntennaInfo antennaInfo, TriggerInfo triggerInfo,
	                                     TagData tagData, AccessContext accessContext, int timeout,
	                                     boolean permFilter, RFIDResults status, boolean throwErrorOnTimeout,
	                                     boolean throwErrorOnFailure) {
		// Set up a filter if needed
		if (accessFilter == null && !tagId.isEmpty()) {
			boolean isEpcMemoryBank = false;
			accessActive = false;
			String filterId = tagId;
			
			// For the EPC memory bank the filter may use a substitute ID
			if (accessOperation.writeAccessParams.getMemoryBank() == MEMORY_BANK.MEMORY_BANK_EPC && throwErrorOnTimeout && throwErrorOnFailure) {
				// For the EPC bank, with both error flags set, the filter uses the ID returned by
				// readTagTid. On null, it falls back to tagId.
				String temp = readTagTid(tagId);
				if (temp != null) {
					isEpcMemoryBank = true;
					filterId = temp;
				}
			}
			
			// Send the HEX filter command
			status = sendHexAccessFilter(filterId, isEpcMemoryBank);
			if (status == RFIDResults.RFID_API_SUCCESS) {
				// Set access prefilter if enabled
				if (throwErrorOnTimeout) {
					// The access prefilter is set only when throwErrorOnTimeout is true, and it is
					// cleared under the same condition below.
					status = setAccessPrefilter(filterId, true, isEpcMemoryBank);
				}

				// Apply triggers if filter was set successfully
				if (status == RFIDResults.RFID_API_SUCCESS) {
					// If an inventory is already running, only a stop trigger is sent; otherwise
					// the full trigger setup is applied.
					if (!inventoryRunning) {
						status = applyTriggers(false, timeoutMs);
					} else {
						sendStopTrigger(false, timeoutMs);
						status = getStatus("SetStopTrigger", (Command) null);
					}
				}

				// This is reached whenever the hex filter was accepted, whatever the prefilter or
				// trigger steps returned.
				accessActive = true;
				inventoryRunning = false;
			}
		}
		
		// Execute the block write operation
		if (status == RFIDResults.RFID_API_SUCCESS) {
			Command_Write command = new Command_Write();
			ENUM_MEMORY_BANK eBank;
			
			// Set the memory bank
			if ((eBank = parseMemoryBank(accessOperation.writeAccessParams.getMemoryBank().toString())) != null) {
				command.setBank(eBank);
			}
			
			if (accessOperation.writeAccessParams != null) {
				// Get write parameters
				int wordPtr = accessOperation.writeAccessParams.getOffset();
				String data = accessOperation.writeAccessParams.getStringWriteData();
				int stringDataWriteOffset = 0;
				int expectedWriteDataCount = accessOperation.writeAccessParams.getWriteDataLength();
				// Status is forced to a non-success value so the retry loop below always runs at
				// least once.
				status = RFIDResults.RFID_API_UNKNOWN_ERROR;
				
				// Set up retries if needed
				int writeRetries = accessOperation.writeAccessParams.getWriteRetries();
				// Retries apply only while accessActive is set. This method sets it only after the
				// tag-ID filter path succeeds, so every other caller gets exactly one attempt.
				if (!accessActive) {
					writeRetries = 1;
				}
				
				// Setup inventory if multiple retries requested
				if (writeRetries > 1) {
					// Multiple retries mark an inventory as running and its start as pending. The
					// cleanup below then posts a stop event for it.
					inventoryRunning = true;
					isInventoryStartPending = true;
				}
				
				boolean eventStatusFailure = false;
				
				// Execute write with retries if needed
				for (int writeRetry = 0; writeRetry < writeRetries && status != RFIDResults.RFID_API_SUCCESS; ++writeRetry) {
					Log.d("RFIDAPI3", "C1G2AccessBlockWrite " + writeRetry);
					// The hex string is reparsed from the current offset on each attempt, so only
					// unwritten words are sent.
					byte[] byte_data = (byte[])ASCIIUtil.ParseArrayFromString(data.substring(stringDataWriteOffset), "byteArray", "HEX");
					
					// Set up the write command
					command.setData(byte_data);
					command.setOffset((short)wordPtr);
					command.setPassword(accessOperation.writeAccessParams.getAccessPassword());
					command.setDoBlockWrite(true);
					
					// Criteria index 1 makes the command use the filter that was set up, either
					// the caller's or the one built from tagId.
					if (accessFilter != null || !tagId.isEmpty()) {
						command.setCriteriaIndex((short) 1);
					}
					
					// Responses left over from an earlier attempt are dropped so they cannot be
					// matched against this write.
					responseQueue2.clear();
					
					// Send the command
					try {
						Param_AccessConfig accessCfg = new Param_AccessConfig();
						if (doSelect) {
							accessCfg.setDoSelect(true);
						} else {
							accessCfg.setDoSelect(false);
						}
						command.AccessConfig = accessCfg;
						sendCommand(command);
					}
					catch (IOException e) {
						accessActive = false;
						logger.log(Level.WARNING, "IO Exception occurred in sending blockwrite command", e);
						e.printStackTrace();
					}
					
					// Get the status
					status = getStatus("Write", (Command) null);

					if (status != RFIDResults.RFID_API_SUCCESS) {
						accessActive = false;
					}

					// Wait for the tag's response when the filter was built from the tag ID
					if (status == RFIDResults.RFID_API_SUCCESS && accessFilter == null && !tagId.isEmpty()) {
						System.currentTimeMillis();
						waitForResponse();
						eventStatusFailure = false;
						
						// An empty queue after waiting means no tag answered, which is reported as
						// a timeout.
						if (responseQueue2.isEmpty()) {
							status = RFIDResults.RFID_ACCESS_TAG_BLOCK_WRITE_FAILED;
							logError(status, "TIME OUT");
						}
						
						if (status == RFIDResults.RFID_API_SUCCESS) {
							// Process response data
							while (!responseQueue2.isEmpty()) {
								try {
									ResponseMsg rMsg = responseQueue2.take();
									fillTagData(rMsg, tagData, 0, permFilter);
									tagData.accessOffset = accessOperation.writeAccessParams.getOffset();
								} catch (InterruptedException e) {
									logger.log(Level.WARNING, "Interrupted Exception occurred in fetching blockwrite response data", e);
									e.printStackTrace();
								}

								// Check if tag ID matches
								if (tagData.getTagID().equalsIgnoreCase(tagId) || 
									tagData.getTagID().regionMatches(true, 0, tagId, 0, tagId.length())) {
									// This flag records that a response for the requested tag
									// arrived at all. If it is still false after the loop, the
									// result is turned into a block write timeout.
									eventStatusFailure = true;
									
									// Check if operation was successful
									if (tagData.wordsWritten == expectedWriteDataCount && 
										(tagData.accessTagId.equalsIgnoreCase(tagId) || 
										 tagData.accessTagId.regionMatches(true, 0, tagId, 0, tagId.length())) && 
										tagData.opStatus.equals(ACCESS_OPERATION_STATUS.ACCESS_SUCCESS)) {
										status = RFIDResults.RFID_API_SUCCESS;
									} else {
										status = RFIDResults.RFID_ACCESS_TAG_BLOCK_WRITE_FAILED;
										logError(status, tagData.opStatus.toString().replaceAll("_", " ").toLowerCase());
									}
									if (status == RFIDResults.RFID_API_SUCCESS) {
										break;
									}
								}
							}

							// Update for retry if needed
							if (status != RFIDResults.RFID_API_SUCCESS && writeRetries > 1) {
								// Each word is 4 hex characters, so a retry resumes after what
								// landed. For example, 3 words written moves wordPtr on by 3 and
								// the string offset by 12 characters.
								int addWords = tagData.wordsWritten;
								wordPtr += addWords;
								stringDataWriteOffset += addWords * 4;
							}

							// Adjust expected data count if retrying
							if (writeRetries > 1) {
								// With retries, the expected count shrinks to the words still
								// owed, and wordsWritten is reset to the running total. For
								// example, a length of 8 with 3 words written first leaves 5
								// expected and reports 3; if the next attempt writes 5, it reports
								// 8.
								expectedWriteDataCount -= tagData.wordsWritten;
								tagData.wordsWritten = accessOperation.writeAccessParams.getWriteDataLength() - expectedWriteDataCount;   // update to no.of words written till now.
							}
						}
					}
				}

				// Handle filter and trigger cleanup
				if (accessFilter == null && !tagId.isEmpty()) {
					// The stop event is queued so that listeners on eventQueue see the retry
					// inventory end.
					if (inventoryRunning) {
						inventoryRunning = false;
						isInventoryStartPending = false;
						try {
							eventQueue.put(RFID_EVENT_TYPE.INVENTORY_STOP_EVENT);
						} catch (InterruptedException e1) {
							e1.printStackTrace();
						}
					}

					// Resume pending stop trigger if any
					resumePendingStop();

					// Clear prefilter
					if (throwErrorOnTimeout) {
						// The prefilter is cleared with tagId, even when the filter was set with
						// the substitute ID.
						setAccessPrefilter(tagId, false, false);
					}

					// Handle timeout
					if (!eventStatusFailure) {
						// Any earlier failure in this path, including a failed send or status, is
						// reported here as a block write timeout when no matching response was
						// seen.
						status = RFIDResults.RFID_ACCESS_TAG_BLOCK_WRITE_FAILED;
						logError(status, "TIME OUT");
					}

				}
			}
		}

		// accessActive is always false on return, whatever path was taken.
		accessActive = false;
		logger.log(Level.INFO, "C1G2AccessBlockWrite result : " + status);
		return status;
	}

	/**
	 * Executes a block permalock operation on an RFID tag.
	 * 
	 * @param tagId ID of the tag to lock
	 * @param accessOperation Parameters for the lock operation
	 * @param accessFilter Filter criteria for tag selection
	 * @param tagData Container for returned tag data
	 * @param status Current operation status
	 * @return RFIDResults indicating success or failure
	 */
	private RFIDResults executeBlockPermalock(int readerId, String tagId, AccessOperation accessOperation,
	                                         AccessFilter accessFilter, AntennaInfo antennaInfo,
	                                         TriggerInfo triggerInfo, TagData tagData,
	                                         AccessContext accessContext, int timeout,
	                                         boolean permFilter, RFIDResults status,
	                                         boolean throwErrorOnTimeout, boolean throwErrorOnFailure) {

		// Set up a filter if needed
		if (accessFilter == null && !tagId.isEmpty()) {
			status = sendHexAccessFilter(tagId, false);

			if (status == RFIDResults.RFID_API_SUCCESS) {
				if (throwErrorOnTimeout) {
					status = setAccessPrefilter(tagId, true, false);
				}
			}

			if (status == RFIDResults.RFID_API_SUCCESS) {
				status = applyTriggers(false, timeoutMs);
			}

			// filterEnabled is set even if a filter step failed. It is always cleared again before
			// return.
			filterEnabled = true;
		}

		// Execute the block permalock operation
		if (status == RFIDResults.RFID_API_SUCCESS) {
			Command_BlockPermaLock blockPermaLock = new Command_BlockPermaLock();

			if (accessOperation.blockPermalockAccessParams != null) {
				// Get lock parameters
				blockPermaLock.setDoLock(accessOperation.blockPermalockAccessParams.getReadLock());
				ENUM_MEMORY_BANK bank;
				
				// Set memory bank
				if ((bank = parseMemoryBank(accessOperation.blockPermalockAccessParams.getMemoryBank().toString())) != null) {
					blockPermaLock.setBank(bank);
				}
				
				// Set lock parameters
				blockPermaLock.setBlockMask((byte[]) ASCIIUtil.ConvertArrayToNibbleArray(accessOperation.blockPermalockAccessParams.getMask()));
				blockPermaLock.setBlockPtr((short) accessOperation.blockPermalockAccessParams.getOffset());
				blockPermaLock.setBlockRange((short) accessOperation.blockPermalockAccessParams.getCount());
				blockPermaLock.setPassword(accessOperation.blockPermalockAccessParams.getAccessPassword());

				// Set up filter criteria if available
				if (accessFilter != null || !tagId.isEmpty()) {
					blockPermaLock.setCriteriaIndex((short) 1);
				}

				// Send the command
				try {
					Param_AccessConfig accessCfg = new Param_AccessConfig();
					if (doSelect) {
						accessCfg.setDoSelect(true);
					} else {
						accessCfg.setDoSelect(false);
					}
					blockPermaLock.AccessConfig = accessCfg;
					sendCommand(blockPermaLock);
				} catch (IOException e) {
					filterEnabled = false;
					logger.log(Level.WARNING, "IO Exception occurred in sending blockpermalock command", e);
					e.printStackTrace();
				}

				// Get status
				status = getStatus("BlockPermaLock", (Command) null);

				if (status != RFIDResults.RFID_API_SUCCESS) {
					filterEnabled = false;
				}

				// Wait for and process the tag's response when the filter was built from the tag ID
				if (status == RFIDResults.RFID_API_SUCCESS && accessFilter == null && !tagId.isEmpty()) {
					System.currentTimeMillis();
					waitForResponse();
					boolean eventStatusFailure = false;
					
					if (responseQueue2.isEmpty()) {
						status = RFIDResults.RFID_ACCESS_TAG_BLOCK_PERMALOCK_FAILED;
						logError(status, "TIME OUT");
					}
					
					// Process response data
					while(!responseQueue2.isEmpty()) {
						try {
							ResponseMsg rMsg = responseQueue2.take();
							fillTagData(rMsg, tagData, 0, permFilter);
							tagData.accessOffset = accessOperation.blockPermalockAccessParams.getOffset();
						} catch (InterruptedException e) {
							logger.log(Level.WARNING, "Interrupted Exception occurred in fetching blockpermalock response data", e);
							e.printStackTrace();
						}

						// Check if tag ID matches
						if (tagData.getTagID().equalsIgnoreCase(tagId) || 
							tagData.getTagID().regionMatches(true, 0, tagId, 0, tagId.length())) {
							eventStatusFailure = true;
							
							// Check if operation was successful
							if (!tagData.accessTagId.equalsIgnoreCase(tagId) &&
							!tagData.accessTagId.regionMatches(true, 0, tagId, 0, tagId.length())
							|| !tagData.opStatus.equals(ACCESS_OPERATION_STATUS.ACCESS_SUCCESS)) {
								status = RFIDResults.RFID_ACCESS_TAG_BLOCK_PERMALOCK_FAILED;
								logError(status,
										tagData.opStatus.toString().replaceAll("_", " ").toLowerCase());
							} else {
								status = RFIDResults.RFID_API_SUCCESS;
							}

							if (status == RFIDResults.RFID_API_SUCCESS) {
								break;
							}
						}
					}
					
					// Handle timeout
					if (!eventStatusFailure) {
						status = RFIDResults.RFID_ACCESS_TAG_BLOCK_PERMALOCK_FAILED;
						logError(status, "TIME OUT");
					}
				}

				// Clean up filters
				resumePendingStop();

				// The prefilter is cleared only under the same condition that set it.
				if (throwErrorOnTimeout) {
					setAccessPrefilter(tagId, false, false);
				}
			}
		}

		filterEnabled = false;
		logger.log(Level.INFO, "C1G2AccessBlockPermalock result : " + status);
		return status;
	}

	/**
	 * Executes a sequence of access operations in order.
	 * Sequences can contain multiple operations like read/write/lock.
	 * 
	 * @param accessFilter Filter criteria for tag selection
	 * @param status Current operation status
	 * @return RFIDResults indicating success or failure
	 */
	private RFIDResults executeAccessSequence(int readerId, String tagId, AccessOperation accessOperation,
	                                         AccessFilter accessFilter, AntennaInfo antennaInfo,
	                                         TriggerInfo triggerInfo, TagData tagData,
	                                         AccessContext accessContext, int timeout,
	                                         boolean permFilter, RFIDResults status) {
		// Start a new access sequence
		Command_BeginAccessSequence beginAccessSequence = new Command_BeginAccessSequence();

		// Send the begin sequence command
		try { sendCommand(beginAccessSequence); } catch (IOException e) { e.printStackTrace(); }
		status = getStatus("BeginAccessSequence", (Command) null);

		// Process each operation in the sequence
		if (status == RFIDResults.RFID_API_SUCCESS) {
			// The loop stops at the first operation whose status is not success, so later
			// operations are never added.
			for (int i = 0; i < operations.size() && status == RFIDResults.RFID_API_SUCCESS; ++i) {
				try {

					if (!operations.isEmpty()) {
						TagAccess.Sequence.Operation operation = operations.get(i);
						new ReaderSettings();

						// Process operation based on its type
						if (operation.getAccessOperationCode() == ACCESS_OPERATION_CODE.ACCESS_OPERATION_READ) {
							if (operation.ReadAccessParams != null) {
								// Create and configure read command
								Command_Read command1 = new Command_Read();
								ENUM_MEMORY_BANK eBnk = parseMemoryBank(operation.ReadAccessParams.getMemoryBank().toString());
								if (eBnk != null) {
									command1.setBank(eBnk);
								}
								command1.setLength((short) operation.ReadAccessParams.getCount());
								command1.setOffset((short) operation.ReadAccessParams.getOffset());
								command1.setPassword(operation.ReadAccessParams.getAccessPassword());
								
								// Send read command
								sendCommand(command1);
								status = getStatus("Read", (Command) null);
							}
						} else if (operation.getAccessOperationCode() == ACCESS_OPERATION_CODE.ACCESS_OPERATION_WRITE) {
							if (operation.WriteAccessParams != null) {
								// Create and configure write command
								Command_Write command1 = new Command_Write();
								ENUM_MEMORY_BANK eBnk = parseMemoryBank(operation.WriteAccessParams.getMemoryBank().toString());
								if (eBnk != null) {
									command1.setBank(eBnk);
								}
								
								command1.setData((byte[]) ASCIIUtil.ConvertArrayToNibbleArray(operation.WriteAccessParams.getWriteData()));
								command1.setOffset((short) operation.WriteAccessParams.getOffset());
								command1.setPassword(operation.WriteAccessParams.getAccessPassword());
								
								// Send write command
								sendCommand(command1);
								status = getStatus("Write", (Command) null);
							}
						} else if (operation.getAccessOperationCode() == ACCESS_OPERATION_CODE.ACCESS_OPERATION_LOCK) {
							// Create and configure lock command
							Command_Lock command1 = new Command_Lock();
							if (operation.LockAccessParams != null) {
								command1.setPassword(operation.LockAccessParams.getAccessPassword());
								applyLockPrivileges(command1, operation.LockAccessParams);

								// Send lock command
								sendCommand(command1);
								status = getStatus("Lock", (Command) null);
							}
						} else if (operation.getAccessOperationCode() == ACCESS_OPERATION_CODE.ACCESS_OPERATION_KILL) {
							if (operation.KillAccessParams != null) {
								// Create and configure kill command
								Command_Kill command1 = new Command_Kill();
								command1.setPassword(operation.KillAccessParams.getKillPassword());
								
								// Send kill command
								sendCommand(command1);
								status = getStatus("Kill", (Command) null);
							}
						}

						// This chain is separate from the one above. Each code matches only one
						// branch, so at most one command is sent per operation.
						if (operation.getAccessOperationCode() == ACCESS_OPERATION_CODE.ACCESS_OPERATION_BLOCK_WRITE) {
							if (operation.BlockWriteAccessParams != null) {
								// Create and configure block write command
								Command_Write command1 = new Command_Write();
								int wordPtr = operation.BlockWriteAccessParams.getOffset();
								ENUM_MEMORY_BANK eBnk = parseMemoryBank(operation.BlockWriteAccessParams.getMemoryBank().toString());
								if (eBnk != null) {
									command1.setBank(eBnk);
								}
								command1.setData((byte[]) ASCIIUtil.ConvertArrayToNibbleArray(operation.BlockWriteAccessParams.getWriteData()));
								command1.setOffset((short) wordPtr);
								command1.setPassword(operation.BlockWriteAccessParams.getAccessPassword());
								command1.setDoBlockWrite(true);
								
								// Block operations use criteria index 1 only for a caller-supplied
								// filter; tagId alone does not set it.
								if (accessFilter != null) {
									command1.setCriteriaIndex((short) 1);
								}
								
								// Send block write command
								sendCommand(command1);
								status = getStatus("Write", (Command) null);
							}
						} else if (operation.getAccessOperationCode() == ACCESS_OPERATION_CODE.ACCESS_OPERATION_BLOCK_ERASE) {
							if (operation.BlockEraseAccessParams != null) {
								// Create and configure block erase command
								Command_BlockErase command1 = new Command_BlockErase();
								
								if (accessFilter != null) {
									command1.setCriteriaIndex((short) 1);
								}
								
								ENUM_MEMORY_BANK eBnk = parseMemoryBank(operation.BlockEraseAccessParams.getMemoryBank().toString());
								if (eBnk != null) {
									command1.setBank(eBnk);
								}

								command1.setPassword(operation.BlockEraseAccessParams.getAccessPassword());
								command1.setOffset((short) operation.BlockEraseAccessParams.getOffset());
								command1.setLength((short) operation.BlockEraseAccessParams.getCount());
								
								// Send block erase command
								sendCommand(command1);
								status = getStatus("BlockErase", (Command) null);
							}
						} else if (operation.getAccessOperationCode() == ACCESS_OPERATION_CODE.ACCESS_OPERATION_BLOCK_PERMALOCK) {
							if (operation.BlockPermaLockAccessParams != null) {
								// Create and configure block permalock command
								Command_BlockPermaLock command1 = new Command_BlockPermaLock();
								
								command1.setDoLock(operation.BlockPermaLockAccessParams.getReadLock());
								
								if (accessFilter != null) {
									command1.setCriteriaIndex((short) 1);
								}
								
								ENUM_MEMORY_BANK eBnk = parseMemoryBank(operation.BlockPermaLockAccessParams.getMemoryBank().toString());
								if (eBnk != null) {
									command1.setBank(eBnk);
								}
								
								command1.setBlockMask(operation.BlockPermaLockAccessParams.getMask());
								command1.setBlockPtr((short) operation.BlockPermaLockAccessParams.getOffset());
								command1.setBlockRange((short) operation.BlockPermaLockAccessParams.getCount());
								command1.setPassword(operation.BlockPermaLockAccessParams.getAccessPassword());
								
								// Send block permalock command
								sendCommand(command1);
								status = getStatus("BlockPermaLock", (Command) null);
							}
						}
					}
				} catch (IOException e) {
					status = RFIDResults.RFID_ACCESS_SEQUENCE_ADDITION_FAILED;
					logger.log(Level.WARNING, "IO Exception occurred in access sequence addition command", e);
					e.printStackTrace();
				} catch (NullPointerException e) {
					status = RFIDResults.RFID_ACCESS_SEQUENCE_ADDITION_FAILED;
					logger.log(Level.WARNING, "Null Pointer Exception occurred in access sequence addition command", e);
					e.printStackTrace();
				}
			}

			// Clean up if sequence failed
			if (status != RFIDResults.RFID_API_SUCCESS && status != RFIDResults.RFID_ACCESS_SEQUENCE_MAX_OP_EXCEEDED) {
				Command_EndAccessSequence endAccessSequence = new Command_EndAccessSequence();
				try { sendCommand(endAccessSequence); } catch (IOException e) { e.printStackTrace(); }
				getStatus("EndAccessSequence", (Command) null);
			} else {
				// Complete sequence and execute it
				RFIDResults prevStatus = status == RFIDResults.RFID_ACCESS_SEQUENCE_MAX_OP_EXCEEDED ? 
					status : RFIDResults.RFID_API_SUCCESS;
				
				// End the sequence definition
				Command_EndAccessSequence endAccessSequence = new Command_EndAccessSequence();
				try { sendCommand(endAccessSequence); } catch (IOException e) { e.printStackTrace(); }
				status = getStatus("EndAccessSequence", (Command) null);

				// Execute the sequence
				if (status == RFIDResults.RFID_API_SUCCESS) {
					Command_ExecAccessSequence command = new Command_ExecAccessSequence();
					// Selection criteria apply to execution only when the caller supplied a
					// filter.
					if (accessFilter != null) {
						command.setCriteriaIndex((short) 1);
					}
					try {
						if (doSelect) {
							command.setDoSelect(true);
						} else {
							command.setDoSelect(false);
						}
						sendCommand(command); 
					}
					catch (IOException e) {
						logger.log(Level.WARNING, "IO Exception occurred in sending execute sequence command", e);
						e.printStackTrace();
					}
					status = getStatus("ExecAccessSequence", (Command) null);
				}

				if (status == RFIDResults.RFID_API_SUCCESS) {
					status = prevStatus;
				}
			}
		}

		// Update operation count and clean up
		operationCount = operations.size();
		clearAccessOperations();
		logger.log(Level.INFO, "C1G2AccessSequence result : " + status);
		return status;
	}

	/**
	 * Attempts to mark this executor as busy.
	 * 
	 * @return True if the busy flag was acquired, false otherwise
	 */
	private synchronized Boolean acquireOperationLock() {
		// compareAndSet gives true to exactly one caller until releaseOperationLock resets the
		// flag.
		if (busy.compareAndSet(false, true)) {
			return true;
		}
		
		return false;
	}

	/**
	 * Clears the busy flag.
	 */
	private synchronized void releaseOperationLock() {
		busy.set(false);
	}

	/**
	 * Stops reading through TransportSelector; no state of this class is touched.
	 */
	public static void resetCommandState() {
		TransportSelector.stopReading();
	}
}
