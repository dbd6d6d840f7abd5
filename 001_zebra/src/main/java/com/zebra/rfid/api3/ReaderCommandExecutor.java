package com.zebra.rfid.api3;
import com.zebra.ASCII_SDK.ASCIIUtil;
import com.zebra.ASCII_SDK.Command;
import com.zebra.ASCII_SDK.Command_BeginAccessSequence;
import com.zebra.ASCII_SDK.Command_BlockErase;
import com.zebra.ASCII_SDK.Command_BlockPermaLock;
import com.zebra.ASCII_SDK.Command_BrandCheck;
import com.zebra.ASCII_SDK.Command_EndAccessSequence;
import com.zebra.ASCII_SDK.Command_ExecAccessSequence;
import com.zebra.ASCII_SDK.Command_Inventory;
import com.zebra.ASCII_SDK.Command_Kill;
import com.zebra.ASCII_SDK.Command_LocateTag;
import com.zebra.ASCII_SDK.Command_Lock;
import com.zebra.ASCII_SDK.Command_Read;
import com.zebra.ASCII_SDK.Command_Write;
import com.zebra.ASCII_SDK.Command_abort;
import com.zebra.ASCII_SDK.ENUM_MEMORY_BANK;
import com.zebra.ASCII_SDK.IMsg;
import com.zebra.ASCII_SDK.Param_AccessConfig;

import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.logging.Level;

class ReaderCommandExecutor extends ReaderBase {
    private static boolean doSelect = false;
    public static final RFIDLogger logger = RFIDReader.LOGGER;
    private BlockingQueue<IMsg> messageQueue = new LinkedBlockingQueue<IMsg>();
    private BlockingQueue<Object> eventQueue = new LinkedBlockingQueue<Object>();
    private BlockingQueue<Object> notificationQueue = new LinkedBlockingQueue<Object>();
    private ArrayList<TagAccess.Sequence.Operation> accessOperations = new ArrayList<TagAccess.Sequence.Operation>();
    private Integer pendingCount = null;
    private BATCH_MODE_EVENT batchModeEvent = null;
    private ReaderEventHandler readerEventHandler;
    private OPERATION_END_SUMMARY operationEndSummary = null;

    private WPA_EVENT wpaEvent = null;
    private int locateState = 1;
    private AtomicBoolean operationLock = new AtomicBoolean(false);

    enum LoggerState {
        REALTIMELOGGER_STATE,
        DEBUGLOGGER_STATE,
        BUFFEREDLOGS_STATE,
        NGEERRORLOGSTATE,
        NGEEVENTLOGSTATE,
        NGEPACKETLOGSTATE,
        INTERNALRAMLOGSTATE,
        INTERNALFLASHLOGSTATE
    }

    /**
     * Runs BeginAccessSequence, adds one reader command per queued operation, then ends the
     * sequence and executes it only when every addition succeeded or the reader reported
     * RFID_ACCESS_SEQUENCE_MAX_OP_EXCEEDED. The queued operations are always cleared before
     * returning, even when BeginAccessSequence fails.
     */
    private RFIDResults executeAccessSequence(int readerID, String antenna, AccessSpec accessCriteria, AccessFilter accessFilter,
                                              AntennaInfo antennaInfo, TriggerInfo triggerInfo,
                                              TagData tagData, TagFilter tagFilter, int timeoutMS,
                                              boolean cycles, RFIDResults inventoryResults) {
        RFIDResults result = RFIDResults.RFID_API_SUCCESS;
        TagAccess.Sequence.Operation accessOpr = null;
        Command cmd = new Command_BeginAccessSequence();
        try {
            // A send failure is only logged; completeCommand still runs, and its result decides
            // whether any operations are added.
            sendCommand(cmd);
        } catch (IOException ex) {
            logger.log(Level.INFO, ex.getMessage());
        }
        result = completeCommand("BeginAccessSequence", null);

        if (result == RFIDResults.RFID_API_SUCCESS) {
            // The loop stops at the first operation whose result is not success, so later
            // operations are never sent to the reader.
            for (int index = 0; index < accessOperations.size() && result == RFIDResults.RFID_API_SUCCESS; index++) {
                try {
                    if (!accessOperations.isEmpty()) {
                        accessOpr = accessOperations.get(index);
                        if (accessOpr.getAccessOperationCode() == ACCESS_OPERATION_CODE.ACCESS_OPERATION_READ) {
                            // An operation whose parameter object is null is skipped without
                            // sending anything, and result stays success.
                            if (accessOpr.ReadAccessParams != null) {
                                Command_Read readCmd = new Command_Read();
                                ENUM_MEMORY_BANK bank = toMemoryBank(accessOpr.ReadAccessParams.getMemoryBank().toString());
                                // When no bank maps from the parameter's name, the bank is left
                                // unset on the command.
                                if (bank != null)
                                    readCmd.setBank(bank);
                                // Count and offset are narrowed to 16 bits, so values above 32767
                                // wrap; for example 40000 becomes -25536.
                                readCmd.setLength((short) accessOpr.ReadAccessParams.getCount());
                                readCmd.setOffset((short) accessOpr.ReadAccessParams.getOffset());
                                readCmd.setPassword(accessOpr.ReadAccessParams.getAccessPassword());
                                sendCommand(readCmd);
                                result = completeCommand("Read", null);
                            }
                        } else if (accessOpr.getAccessOperationCode() == ACCESS_OPERATION_CODE.ACCESS_OPERATION_WRITE) {
                            if (accessOpr.WriteAccessParams != null) {
                                Command_Write writeCmd = new Command_Write();
                                ENUM_MEMORY_BANK bank = toMemoryBank(accessOpr.WriteAccessParams.getMemoryBank().toString());
                                if (bank != null)
                                    writeCmd.setBank(bank);
                                byte[] data = (byte[]) ASCIIUtil.ConvertArrayToNibbleArray(accessOpr.WriteAccessParams.getWriteData());
                                writeCmd.setData(data);
                                writeCmd.setOffset((short) accessOpr.WriteAccessParams.getOffset());
                                writeCmd.setPassword(accessOpr.WriteAccessParams.getAccessPassword());
                                sendCommand(writeCmd);
                                result = completeCommand("Write", null);
                            }
                        } else if (accessOpr.getAccessOperationCode() == ACCESS_OPERATION_CODE.ACCESS_OPERATION_LOCK) {
                            Command_Lock lockCmd = new Command_Lock();
                            if (accessOpr.LockAccessParams != null) {
                                lockCmd.setPassword(accessOpr.LockAccessParams.getAccessPassword());
                                applyLockPrivileges(lockCmd, accessOpr.LockAccessParams);
                                sendCommand(lockCmd);
                                result = completeCommand("Lock", null);
                            }
                        } else if (accessOpr.getAccessOperationCode() == ACCESS_OPERATION_CODE.ACCESS_OPERATION_KILL) {
                            if (accessOpr.KillAccessParams != null) {
                                Command_Kill killCmd = new Command_Kill();
                                killCmd.setPassword(accessOpr.KillAccessParams.getKillPassword());
                                sendCommand(killCmd);
                                result = completeCommand("Kill", null);
                            }
                        }
                        // This chain restarts with a plain if, but each operation code still
                        // matches only one branch.
                        if (accessOpr.getAccessOperationCode() == ACCESS_OPERATION_CODE.ACCESS_OPERATION_BLOCK_WRITE) {
                            if (accessOpr.BlockWriteAccessParams != null) {
                                Command_Write writeCmd = new Command_Write();
                                int offset = accessOpr.BlockWriteAccessParams.getOffset();
                                ENUM_MEMORY_BANK bank = toMemoryBank(accessOpr.BlockWriteAccessParams.getMemoryBank().toString());
                                if (bank != null)
                                    writeCmd.setBank(bank);
                                byte[] data = (byte[]) ASCIIUtil.ConvertArrayToNibbleArray(accessOpr.BlockWriteAccessParams.getWriteData());
                                writeCmd.setData(data);
                                writeCmd.setOffset((short) offset);
                                writeCmd.setPassword(accessOpr.BlockWriteAccessParams.getAccessPassword());
                                // Block write reuses Command_Write, and this flag is what
                                // separates it from the plain write above.
                                writeCmd.setDoBlockWrite(true);
                                // Criteria index 1 is set only when an access filter was given;
                                // with no filter it is left at the command's default.
                                if (accessFilter != null){
                                    writeCmd.setCriteriaIndex((short)1);
                                }
                                sendCommand(writeCmd);
                                result = completeCommand("Write", null);
                            }
                        } else if (accessOpr.getAccessOperationCode() == ACCESS_OPERATION_CODE.ACCESS_OPERATION_BLOCK_ERASE) {
                            if (accessOpr.BlockEraseAccessParams != null) {
                                Command_BlockErase blkEraseCmd = new Command_BlockErase();
                                if (accessFilter != null){
                                	blkEraseCmd.setCriteriaIndex((short)1);
                                }
                                ENUM_MEMORY_BANK bank = toMemoryBank(accessOpr.BlockEraseAccessParams.getMemoryBank().toString());
                                if (bank != null)
                                    blkEraseCmd.setBank(bank);
                                blkEraseCmd.setPassword(accessOpr.BlockEraseAccessParams.getAccessPassword());
                                blkEraseCmd.setOffset((short) accessOpr.BlockEraseAccessParams.getOffset());
                                blkEraseCmd.setLength((short) accessOpr.BlockEraseAccessParams.getCount());
                                sendCommand(blkEraseCmd);

                                result = completeCommand("BlockErase", null);
                            }
                        } else if (accessOpr.getAccessOperationCode() == ACCESS_OPERATION_CODE.ACCESS_OPERATION_BLOCK_PERMALOCK) {
                            if (accessOpr.BlockPermaLockAccessParams != null) {
                            	Command_BlockPermaLock blkPermalock = new Command_BlockPermaLock();
                            	// The block permalock's lock flag is taken from getReadLock().
                            	blkPermalock.setDoLock(accessOpr.BlockPermaLockAccessParams.getReadLock());
                            	if (accessFilter != null){
                            		blkPermalock.setCriteriaIndex((short)1);
                                }
                            	ENUM_MEMORY_BANK bank = toMemoryBank(accessOpr.BlockPermaLockAccessParams.getMemoryBank().toString());
                            	if (bank != null)
                            		blkPermalock.setBank(bank);
                            	blkPermalock.setBlockMask((byte[]) ASCIIUtil
                                        .ConvertArrayToNibbleArray(accessOpr.BlockPermaLockAccessParams.getMask()));
                            	blkPermalock.setBlockPtr((short) accessOpr.BlockPermaLockAccessParams.getOffset());
                            	blkPermalock.setBlockRange((short) accessOpr.BlockPermaLockAccessParams.getCount());
                            	blkPermalock.setPassword(accessOpr.BlockPermaLockAccessParams.getAccessPassword());
                                sendCommand(blkPermalock);
                                result = completeCommand("BlockPermaLock", null);
                            }
                        }
                    }
                } catch (IOException e) {
                    // Both IO and null pointer failures end the loop through the loop condition
                    // and route to the else branch below.
                    result = RFIDResults.RFID_ACCESS_SEQUENCE_ADDITION_FAILED;
                    logger.log(Level.WARNING, "IO Exception occurred in access sequence addition command", e);
                    logger.log(Level.INFO, e.getMessage());
                } catch (NullPointerException e) {
                    result = RFIDResults.RFID_ACCESS_SEQUENCE_ADDITION_FAILED;
                    logger.log(Level.WARNING, "Null Pointer Exception occurred in access sequence addition command", e);
                    logger.log(Level.INFO, e.getMessage());
                }
            }
            if (result == RFIDResults.RFID_API_SUCCESS || result == RFIDResults.RFID_ACCESS_SEQUENCE_MAX_OP_EXCEEDED) {
                RFIDResults rfidResults = RFIDResults.RFID_API_SUCCESS;
                // MAX_OP_EXCEEDED is remembered here because result is overwritten by the End and
                // Exec steps. It is returned only if those steps both succeed.
                if (result == RFIDResults.RFID_ACCESS_SEQUENCE_MAX_OP_EXCEEDED) {
                    rfidResults = RFIDResults.RFID_ACCESS_SEQUENCE_MAX_OP_EXCEEDED;
                }
                cmd = new Command_EndAccessSequence();
                try {
                    sendCommand(cmd);
                } catch (IOException ex) {
                    logger.log(Level.INFO, ex.getMessage());
                }
                result = completeCommand("EndAccessSequence", null);

                if (result == RFIDResults.RFID_API_SUCCESS) {
                    Command_ExecAccessSequence execCmd = new Command_ExecAccessSequence();
                    if (accessFilter != null)
                        execCmd.setCriteriaIndex((short) 1);

                    try {

                        // doSelect is static, so this flag is shared by every executor instance.
                        if (doSelect)
                            execCmd.setDoSelect(true);
                        else
                            execCmd.setDoSelect(false);

                        sendCommand(execCmd);
                    } catch (IOException e) {
                        logger.log(Level.WARNING, "IO Exception occurred in sending execute sequence command", e);
                        logger.log(Level.INFO, e.getMessage());
                    }
                    result = completeCommand("ExecAccessSequence", null);
                }
                if (result == RFIDResults.RFID_API_SUCCESS)
                    result = rfidResults;
            } else {
                // After a failed addition the sequence is still ended on the reader, but it is not
                // executed.
                cmd = new Command_EndAccessSequence();
                try {
                    sendCommand(cmd);
                } catch (IOException ex) {
                    logger.log(Level.INFO, ex.getMessage());
                }
                result = completeCommand("EndAccessSequence", null);
            }
        }
        // locateState takes the number of operations in this sequence. The entry points below set
        // it back to 1.
        locateState = accessOperations.size();
        // Clearing here makes the next sequence start from an empty operation list.
        clearOperations();
        logger.log(Level.INFO, "C1G2AccessSequence result : " + result);
        return result;
    }
    /**
     * This is a non-blocking try-lock: a second caller gets false at once instead of waiting.
     * Every entry point returns RFID_API_LOCK_ACQUIRE_FAILURE in that case.
     */
    private synchronized Boolean acquireOperationLock() {
        if (operationLock.compareAndSet(false, true))
            return Boolean.valueOf(true);
        else
            return Boolean.valueOf(false);
    }

    /**
     * Every caller invokes this from a finally block, so the lock is released on return and on
     * exceptions.
     */
    private synchronized void releaseOperationLock() {
        operationLock.set(false);
    }
    
    /**
     * Static reset that delegates to ProtocolDispatcher.resetProtocol() and does not touch this
     * instance's queues or lock.
     */
    public static void  resetRfidState() {
    	ProtocolDispatcher.resetProtocol();
    }
    
    @Override
    protected RFIDResults performInventory(int readerID, InventorySelectParams statusSelect, AntennaInfo antennaInfo, TriggerInfo triggerInfo) {
        logger.log(Level.INFO, "PerformInventory");
        // Only one reader operation may run at a time. This includes stop and abort, which fail
        // while another locked call is still waiting in completeCommand.
        if (!acquireOperationLock().booleanValue()) {
            logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in PerformInventory");
            return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
        }
        RFIDResults result;

        try {
            // A success entry is logged before the command is sent. Only the catch paths below log
            // a different result.
            logError(RFIDResults.RFID_API_SUCCESS, "");
            locateState = 1;

            Command_Inventory cmd = new Command_Inventory();
            Param_AccessConfig accessConfig = new Param_AccessConfig();
            if (doSelect)
                accessConfig.setDoSelect(true);
            else
                accessConfig.setDoSelect(false);

            cmd.AccessConfig = accessConfig;
            // The queue is cleared before sending so that messages queued earlier are dropped,
            // while replies to this command are not.
            messageQueue.clear();
            sendCommand(cmd);
            
            // The returned result is whatever completeCommand reports. Only a send failure maps to
            // RFID_COMM_SEND_ERROR.
            result = completeCommand("Inventory", null);
            return result;
        } catch (IOException io) {
            logger.log(Level.WARNING, "IO Error occurred in sending inventory command", io);
            logError(RFIDResults.RFID_COMM_SEND_ERROR, "IO Error occurred in sending inventory command");
            return RFIDResults.RFID_COMM_SEND_ERROR;
        } finally {
            releaseOperationLock();
        }
    }

    @Override
    protected RFIDResults stopInventory(int readerID) {
        logger.log(Level.INFO, "StopInventory");
        if (!acquireOperationLock().booleanValue()) {
            logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in StopInventory");
            return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
        }
        RFIDResults rfidResults = RFIDResults.RFID_API_SUCCESS;
        logError(rfidResults, "");
        try {
            // Abort is sent before the batch-mode flag is cleared. If the send throws,
            // batchModeActive keeps its old value.
            sendCommand(new Command_abort());
            // The flag is cleared as soon as abort is sent, before completeCommand returns its
            // reply.
            ResponseHandler.batchModeActive = false;
            RFIDResults result = completeCommand("abort", null);
            return result;
        } catch (IOException io) {
            logger.log(Level.WARNING, "IO Error occurred in sending stop command", io);
            logError(RFIDResults.RFID_COMM_SEND_ERROR, "IO Error occurred in sending stop command");
            return RFIDResults.RFID_COMM_SEND_ERROR;
        } finally {
            releaseOperationLock();
        }
    }

    @Override
    protected RFIDResults performBrandCheck(int refreshRate, String hexBrandCode, int epcLen) {
        logger.log(Level.INFO, "PerformBrandCheck");
        if (!acquireOperationLock().booleanValue()) {
            logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in PerformBrandCheck");
            return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
        }
        RFIDResults result;
        try {
            logError(RFIDResults.RFID_API_SUCCESS, "");
            locateState = 1;
            // The brand code is parsed as base 16; for example "1A2B" gives 6699. A null, empty or
            // non-hex string, or a value above 7FFFFFFF, throws NumberFormatException, which is
            // returned as RFID_API_PARAM_ERROR.
            int brandcode1 = Integer.parseInt(hexBrandCode, 16);
            Command_BrandCheck command = new Command_BrandCheck();
            command.setbrandid(brandcode1);
            // epcLen is narrowed to a short, so values above 32767 wrap.
            command.setepclength((short) epcLen);
            sendCommand(command);
            result = completeCommand("BrandCheck", null);
            return result;
        } catch (NumberFormatException e) {
            logger.log(Level.WARNING, "Number format exception occurred in sending brandcheck command", e);
            logError(RFIDResults.RFID_API_PARAM_ERROR,
                    "Number format exception occurred in sending brandcheck command");
            return RFIDResults.RFID_API_PARAM_ERROR;
        } catch (IOException io) {
            logger.log(Level.WARNING, "IO Error occurred in sending brandcheck command", io);
            logError(RFIDResults.RFID_COMM_SEND_ERROR, "IO Error occurred in sending brandcheck command");
            return RFIDResults.RFID_COMM_SEND_ERROR;
        } finally {
            releaseOperationLock();
        }
    }

    @Override
    protected RFIDResults stopAccess(int readerID) {
        logger.log(Level.INFO, "StopAccess");
        if (!acquireOperationLock().booleanValue()) {
            logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in StopAccess");
            return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
        }
        logError(RFIDResults.RFID_API_SUCCESS, "");
        try {
            // Unlike stopInventory, this abort leaves ResponseHandler.batchModeActive untouched.
            sendCommand(new Command_abort());
            RFIDResults result = completeCommand("abort", null);
            return result;
        } catch (IOException io) {
            logger.log(Level.WARNING, "IO Error occurred in sending abort/stopAccess command", io);
            logError(RFIDResults.RFID_COMM_SEND_ERROR, "IO Error occurred in sending abort/stopAccess command");
            return RFIDResults.RFID_COMM_SEND_ERROR;
        } finally {
            releaseOperationLock();
        }
    }

    @Override
    public RFIDResults performTagLocationing(int readerID, String epc, String epcMask, AntennaInfo offsetParams) {
        logger.log(Level.INFO, "PerformTagLocationing");
        if (!acquireOperationLock().booleanValue()) {
            logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in PerformTagLocationing");
            return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
        }
        logError(RFIDResults.RFID_API_SUCCESS, "");
        try {
            locateState = 1;
            Command_LocateTag command = new Command_LocateTag();
            // The EPC string is parsed as hex into bytes.
            byte[] epc1 = (byte[]) ASCIIUtil.ParseArrayFromString(epc, "byteArray", "HEX");
            command.setepc(epc1);
            // The mask is optional. When epcMask is null, no mask is set on the command.
            if (epcMask != null) {
                byte[] epmarray = (byte[]) ASCIIUtil.ParseArrayFromString(epcMask, "byteArray", "HEX");
                command.setepm(epmarray);
            }
            sendCommand(command);
            RFIDResults result = completeCommand("LocateTag", null);
            return result;
        } catch (IOException io) {
            logger.log(Level.WARNING, "IO Error occurred in sending locateTag command", io);
            logError(RFIDResults.RFID_COMM_SEND_ERROR,
                    "IO Error occurred in sending locateTag command");
            return RFIDResults.RFID_COMM_SEND_ERROR;
        } finally {
            releaseOperationLock();
        }
    }
}
