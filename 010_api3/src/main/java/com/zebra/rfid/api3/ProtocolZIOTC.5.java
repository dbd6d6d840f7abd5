package com.zebra.rfid.api3;
import com.zebra.rfid.ZIOTC_SDK.Command_BlockErase;
import com.zebra.rfid.ZIOTC_SDK.Command_BlockPermaLock;
import com.zebra.rfid.ZIOTC_SDK.Command_Inventory;
import com.zebra.rfid.ZIOTC_SDK.Command_Kill;
import com.zebra.rfid.ZIOTC_SDK.Command_Lock;
import com.zebra.rfid.ZIOTC_SDK.Command_Read;
import com.zebra.rfid.ZIOTC_SDK.Command_SetMode;
import com.zebra.rfid.ZIOTC_SDK.Command_Write;
import com.zebra.rfid.ZIOTC_SDK.ENUM_MEMORY_BANK;
import com.zebra.rfid.ZIOTC_SDK.Param_AccessConfig;
import com.zebra.rfid.ZIOTC_SDK.ResponseMsg;
import com.zebra.rfid.ZIOTC_SDK.Response_TagData;

import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Protocol layer that turns access operations into JSON set-mode requests for the reader and waits
 * on shared static queues for their results.
 */
public class ProtocolZIOTC extends ProtocolAbstract {
    /**
     * True while a synchronous kill is being set up and awaited. C1G2AccessKill sets and clears
     * it.
     */
    public static boolean syncKillWait = false;
    public static final IRFIDLogger LOGGER = IRFIDLogger.getLogger("RFIDZIOTC");
    /**
     * This queue and the two below are static, so all instances share them. Each holds at most 10
     * entries.
     */
    protected static BlockingQueue<ResponseMsg> singleAccessResponseMsg = new ArrayBlockingQueue<>(10);
    protected static BlockingQueue<ResponseMsg> singleAccesstagdataQ = new ArrayBlockingQueue<>(10);
    public static BlockingQueue<AccessReqInfo> accessInfoQ = new ArrayBlockingQueue<>(10);
    private int accessSeqInProgress = 1;
    private int accessTimeout = 10;
    /**
     * Holds at most 10 operations, a limit enforced by AddOperationToAccessSequence. It is emptied
     * after each sequence is sent or when index -1 is deleted.
     */
    private ArrayList<TagAccess.Sequence.Operation> operationList = new ArrayList<>();
    private SetModeCache mSetModeCache = new SetModeCache(8);

    /**
     * Builds one JSON access entry per queued operation and merges them into the cached set-mode
     * request for the antennas. It then queues the request info and sends SetMode followed by
     * Inventory. With no antenna given, antenna 1 is used. A JSON, IO or interrupt error returns
     * RFID_COMM_SEND_ERROR.
     */
    private RFIDResults C1G2AccessSequence(int readerHandle, String tagID, AccessOperationParams accessOperationParams, AccessFilter accessFilter, AntennaInfo antennaInfo, TriggerInfo triggerInfo, TagData tagData, TAG_DATA tagDataStruct, int tagDataHandle, boolean isUTCClockSupported, RFIDResults result) {
        int size = 0;
        JSONObject allAccessesObject = new JSONObject();
        JSONArray accessObject = new JSONArray();
        if (antennaInfo == null) {
            antennaInfo = new AntennaInfo();
            short[] antennaID = new short[]{1};
            antennaInfo.setAntennaID(antennaID);
        }

        AccessReqInfo accessReqInfo = new AccessReqInfo(operationList.size());

        // The loop stops at the first failed operation.
        while(size < this.operationList.size() && result == RFIDResults.RFID_API_SUCCESS) {
            try {
                if (!this.operationList.isEmpty()) {
                    TagAccess.Sequence.Operation tempOperation = this.operationList.get(size);
                    OP_CODE_PARAMS params = new OP_CODE_PARAMS();
                    params.opCode = tempOperation.getAccessOperationCode();
                    if (tempOperation.getAccessOperationCode() == ACCESS_OPERATION_CODE.ACCESS_OPERATION_READ) {
                        if (null != tempOperation.ReadAccessParams) {
                            Command_Read cmd = new Command_Read();
                            ENUM_MEMORY_BANK currBank = this.MemoryMatch(tempOperation.ReadAccessParams.getMemoryBank().toString());
                            if (currBank != null) {
                                cmd.setBank(currBank);
                            }

                            cmd.setLength((short)tempOperation.ReadAccessParams.getCount());
                            cmd.setOffset((short)tempOperation.ReadAccessParams.getOffset());
                            cmd.setPassword(tempOperation.ReadAccessParams.getAccessPassword());
                            JSONObject accesses = new JSONObject();
                            accesses.put("accesses", (new JSONObject(cmd.ToJsonString())).getJSONArray("accesses"));
                            // accessObject only marks whether an operation has been added yet. The
                            // first operation's object becomes allAccessesObject. Every later one
                            // goes into its "accesses" array at the operation's own list index,
                            // the same slot used in accessReqInfo.
                            if (accessObject.length() == 0) {
                                accessObject.put(size, allAccessesObject);
                                allAccessesObject = accesses;
                            } else {
                                allAccessesObject.getJSONArray("accesses").put(size, accesses.getJSONArray("accesses").get(0));
                            }

                            accessOperationParams.m_ReadAccessParams = tempOperation.ReadAccessParams;
                            accessReqInfo.set(size, "read", accessOperationParams, tagID);
                        }
                    } else if (tempOperation.getAccessOperationCode() == ACCESS_OPERATION_CODE.ACCESS_OPERATION_WRITE) {
                        if (null != tempOperation.WriteAccessParams) {
                            Command_Write cmd = new Command_Write();
                            ENUM_MEMORY_BANK currBank = this.MemoryMatch(tempOperation.WriteAccessParams.getMemoryBank().toString());
                            if (currBank != null) {
                                cmd.setBank(currBank);
                            }

                            cmd.setData((byte[]) Util.ConvertArrayToNibbleArray(tempOperation.WriteAccessParams.getWriteData()));
                            cmd.setOffset((short)tempOperation.WriteAccessParams.getOffset());
                            cmd.setPassword(tempOperation.WriteAccessParams.getAccessPassword());
                            JSONObject accesses = new JSONObject();
                            accesses.put("accesses", (new JSONObject(cmd.ToJsonString())).getJSONArray("accesses"));
                            if (accessObject.length() == 0) {
                                accessObject.put(size, allAccessesObject);
                                allAccessesObject = accesses;
                            } else {
                                allAccessesObject.getJSONArray("accesses").put(size, accesses.getJSONArray("accesses").get(0));
                            }

                            accessOperationParams.m_WriteAccessParams = tempOperation.WriteAccessParams;
                            accessReqInfo.set(size, "write", accessOperationParams, tagID);
                        }
                    } else if (tempOperation.getAccessOperationCode() == ACCESS_OPERATION_CODE.ACCESS_OPERATION_LOCK) {
                        Command_Lock cmd = new Command_Lock();
                        if (null != tempOperation.LockAccessParams) {
                            cmd.setPassword(tempOperation.LockAccessParams.getAccessPassword());
                            TagAccess.LockAccessParams param = tempOperation.LockAccessParams;
                            this.LockMatch(cmd, param);
                            JSONObject accesses = new JSONObject();
                            accesses.put("accesses", (new JSONObject(cmd.ToJsonString())).getJSONArray("accesses"));
                            if (accessObject.length() == 0) {
                                accessObject.put(size, allAccessesObject);
                                allAccessesObject = accesses;
                            } else {
                                allAccessesObject.getJSONArray("accesses").put(size, accesses.getJSONArray("accesses").get(0));
                            }

                            accessOperationParams.m_LockAccessParams = tempOperation.LockAccessParams;
                            accessReqInfo.set(size, "lock", accessOperationParams, tagID);
                        }
                    } else if (tempOperation.getAccessOperationCode() == ACCESS_OPERATION_CODE.ACCESS_OPERATION_KILL && tempOperation.KillAccessParams != null) {
                        Command_Kill cmd = new Command_Kill();
                        cmd.setPassword(tempOperation.KillAccessParams.getKillPassword());
                        JSONObject accesses = new JSONObject();
                        accesses.put("accesses", (new JSONObject(cmd.ToJsonString())).getJSONArray("accesses"));
                        if (accessObject.length() == 0) {
                            accessObject.put(size, allAccessesObject);
                            allAccessesObject = accesses;
                        } else {
                            allAccessesObject.getJSONArray("accesses").put(size, accesses.getJSONArray("accesses").get(0));
                        }

                        accessOperationParams.m_KillAccessParams = tempOperation.KillAccessParams;
                        accessReqInfo.set(size, "kill", accessOperationParams, tagID);
                    }

                    // This starts a second if-chain. Each op code matches only one branch across
                    // both chains.
                    if (tempOperation.getAccessOperationCode() == ACCESS_OPERATION_CODE.ACCESS_OPERATION_BLOCK_WRITE) {
                        if (null != tempOperation.BlockWriteAccessParams) {
                            Command_Write cmd = new Command_Write();
                            int offset = tempOperation.BlockWriteAccessParams.getOffset();
                            ENUM_MEMORY_BANK currBank = this.MemoryMatch(tempOperation.BlockWriteAccessParams.getMemoryBank().toString());
                            if (currBank != null) {
                                cmd.setBank(currBank);
                            }

                            cmd.setData((byte[]) Util.ConvertArrayToNibbleArray(tempOperation.BlockWriteAccessParams.getWriteData()));
                            cmd.setOffset((short)offset);
                            cmd.setPassword(tempOperation.BlockWriteAccessParams.getAccessPassword());
                            cmd.setDoBlockWrite(true);
                            // Block operations point at criteria 1 only when a filter is supplied.
                            if (accessFilter != null) {
                                cmd.setCriteriaIndex((short)1);
                            }

                            JSONObject accesses = new JSONObject();
                            accesses.put("accesses", (new JSONObject(cmd.ToJsonString())).getJSONArray("accesses"));
                            if (accessObject.length() == 0) {
                                accessObject.put(size, allAccessesObject);
                                allAccessesObject = accesses;
                            } else {
                                allAccessesObject.getJSONArray("accesses").put(size, accesses.getJSONArray("accesses").get(0));
                            }

                            accessOperationParams.m_WriteAccessParams = tempOperation.BlockWriteAccessParams;
                            // Block writes are recorded as "write" and reuse the write parameter
                            // slot.
                            accessReqInfo.set(size, "write", accessOperationParams, tagID);
                        }
                    } else if (tempOperation.getAccessOperationCode() == ACCESS_OPERATION_CODE.ACCESS_OPERATION_BLOCK_ERASE) {
                        if (null != tempOperation.BlockEraseAccessParams) {
                            Command_BlockErase blockErase = new Command_BlockErase();
                            if (accessFilter != null) {
                                blockErase.setCriteriaIndex((short)1);
                            }

                            ENUM_MEMORY_BANK currBank = this.MemoryMatch(tempOperation.BlockEraseAccessParams.getMemoryBank().toString());
                            if (currBank != null) {
                                blockErase.setBank(currBank);
                            }

                            blockErase.setPassword(tempOperation.BlockEraseAccessParams.getAccessPassword());
                            blockErase.setOffset((short)tempOperation.BlockEraseAccessParams.getOffset());
                            blockErase.setLength((short)tempOperation.BlockEraseAccessParams.getCount());
                            JSONObject accesses = new JSONObject();
                            accesses.put("accesses", (new JSONObject(blockErase.ToJsonString())).getJSONArray("accesses"));
                            if (accessObject.length() == 0) {
                                accessObject.put(size, allAccessesObject);
                                allAccessesObject = accesses;
                            } else {
                                allAccessesObject.getJSONArray("accesses").put(size, accesses.getJSONArray("accesses").get(0));
                            }

                            accessOperationParams.m_BlockEraseAccessParams = tempOperation.BlockEraseAccessParams;
                            accessReqInfo.set(size, "blockerase", accessOperationParams, tagID);
                        }
                    } else if (tempOperation.getAccessOperationCode() == ACCESS_OPERATION_CODE.ACCESS_OPERATION_BLOCK_PERMALOCK && null != tempOperation.BlockPermaLockAccessParams) {
                        Command_BlockPermaLock blockPermaLock = new Command_BlockPermaLock();
                        blockPermaLock.setDoLock(tempOperation.BlockPermaLockAccessParams.getReadLock());
                        if (accessFilter != null) {
                            blockPermaLock.setCriteriaIndex((short)1);
                        }

                        ENUM_MEMORY_BANK currBank = this.MemoryMatch(tempOperation.BlockPermaLockAccessParams.getMemoryBank().toString());
                        if (currBank != null) {
                            blockPermaLock.setBank(currBank);
                        }

                        blockPermaLock.setBlockMask((byte[]) Util.ConvertArrayToNibbleArray(tempOperation.BlockPermaLockAccessParams.getMask()));
                        blockPermaLock.setBlockPtr((short)tempOperation.BlockPermaLockAccessParams.getOffset());
                        blockPermaLock.setBlockRange((short)tempOperation.BlockPermaLockAccessParams.getCount());
                        blockPermaLock.setPassword(tempOperation.BlockPermaLockAccessParams.getAccessPassword());
                        JSONObject accesses = new JSONObject();
                        accesses.put("accesses", (new JSONObject(blockPermaLock.ToJsonString())).getJSONArray("accesses"));
                        if (accessObject.length() == 0) {
                            accessObject.put(size, allAccessesObject);
                            allAccessesObject = accesses;
                        } else {
                            allAccessesObject.getJSONArray("accesses").put(size, accesses.getJSONArray("accesses").get(0));
                        }
                        accessReqInfo.set(size, "lock", accessOperationParams, tagID);
                    }
                }

                ++size;
            } catch (NullPointerException e) {
                result = RFIDResults.RFID_ACCESS_SEQUENCE_ADDITION_FAILED;
                LOGGER.log(Level.WARNING, "Null Pointer Exception occurred in access sequence addition command", e);
                if (e != null) {
                    LOGGER.log(Level.INFO, e.getMessage());
                }
            } catch (JSONException e) {
                return RFIDResults.RFID_COMM_SEND_ERROR;
            }
        }

        try {
            // The accesses are cached as a freshly parsed copy, so later changes to
            // allAccessesObject do not reach the cache.
            this.mSetModeCache.setAccesses(antennaInfo, new JSONObject(allAccessesObject.toString()));
            Command_SetMode cmnd = new Command_SetMode();
            JSONObject modeObject = this.mSetModeCache.getMergedJSONObject(antennaInfo.getAntennaID());
            modeObject.remove("reportFilter");
            cmnd.setReaderMode(modeObject);
            // Request info is queued before the commands go out, so the response side can pair
            // returning tag data with this sequence. The queue holds 10 entries, and put blocks
            // while it is full.
            accessInfoQ.put(accessReqInfo);
            this.sendCommand(cmnd);
            this.GetStatus("Setmode", null);
            Command_Inventory cmndIventory = new Command_Inventory();
            this.sendCommand(cmndIventory);
            this.GetStatus("Inventory", null);
        } catch (IOException e) {
            return RFIDResults.RFID_COMM_SEND_ERROR;
        } catch (JSONException e) {
            return RFIDResults.RFID_COMM_SEND_ERROR;
        } catch (InterruptedException e) {
            return RFIDResults.RFID_COMM_SEND_ERROR;
        }

        // The sequence is used up here. Its size is kept and the list is emptied, so the next
        // sequence starts with no operations.
        this.accessSeqInProgress = this.operationList.size();
        this.clearSequenceOpList();
        LOGGER.log(Level.INFO, "C1G2AccessSequence result : " + result);
        return result;
    }

    /**
     * Appends under the API lock. The eleventh and later additions are refused with
     * RFID_ACCESS_SEQUENCE_MAX_OP_EXCEEDED, and the list is left unchanged.
     */
    protected RFIDResults AddOperationToAccessSequence(int readerHandle, TagAccess.Sequence.Operation operation) {
        LOGGER.log(Level.INFO, "AddOperationToAccessSequence");
        if (this.lockApi()) {
            logError(RFIDResults.RFID_API_SUCCESS, "");
            RFIDResults result = RFIDResults.RFID_API_SUCCESS;

            try {
                if (this.operationList.size() < 10) {
                    this.operationList.add(operation);
                } else {
                    result = RFIDResults.RFID_ACCESS_SEQUENCE_MAX_OP_EXCEEDED;
                }

                LOGGER.log(Level.INFO, "AddOperationToAccessSequence result : " + result);
                return result;
            } catch (Exception e) {
                LOGGER.log(Level.WARNING, "IO Error occurred in adding operation to access sequence operationlist", e);
                if (e != null) {
                    LOGGER.log(Level.INFO, e.getMessage());
                }

                return RFIDResults.RFID_COMM_SEND_ERROR;
            } finally {
                this.unLockApi();
            }
        } else {
            this.logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in AddOperationToAccessSequence");
            return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
        }
    }

    /**
     * Runs under the API lock. Indexes below -1 change nothing and still report success. An index
     * past the end throws, and that is caught and reported as RFID_COMM_SEND_ERROR.
     */
    protected RFIDResults DeleteOperationFromAccessSequence(int readerHandle, int opCodeIndex) {
        LOGGER.log(Level.INFO, "DeleteOperationFromAccessSequence");
        if (this.lockApi()) {
            logError(RFIDResults.RFID_API_SUCCESS, "");
            RFIDResults result = RFIDResults.RFID_API_SUCCESS;

            try {
                // -1 clears the whole sequence
                if (opCodeIndex == -1) {
                    this.clearSequenceOpList();
                } else if (opCodeIndex >= 0) {
                    this.operationList.remove(opCodeIndex);
                }

                LOGGER.log(Level.INFO, "DeleteOperationFromAccessSequence result : " + result);
                return result;
            } catch (Exception e) {
                LOGGER.log(Level.WARNING, "IO Error occurred in deleting operation from access sequence operationlist", e);
                if (e != null) {
                    LOGGER.log(Level.INFO, e.getMessage());
                }

                return RFIDResults.RFID_COMM_SEND_ERROR;
            } finally {
                this.unLockApi();
            }
        } else {
            this.logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in DeleteOperationFromAccessSequence");
            return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
        }
    }

    /**
     * Removes from the tail so no elements shift. An empty list is left as is.
     */
    private void clearSequenceOpList() {
        if (!this.operationList.isEmpty()) {
            for(int i = this.operationList.size() - 1; i >= 0; --i) {
                this.operationList.remove(i);
            }
        }

    }

    /**
     * Kills one tag. tagID and accessOperationParams must be non-null. An empty tagID with no
     * filter sends the kill without singling out a tag and without waiting for tag data. Without
     * kill parameters nothing is sent and the incoming result is returned.
     */
    private RFIDResults C1G2AccessKill(int readerHandle, String tagID, AccessOperationParams accessOperationParams, AccessFilter accessFilter, AntennaInfo antennaInfo, TriggerInfo triggerInfo, TagData tagData, TAG_DATA tagDataStruct, int tagDataHandle, boolean isUTCClockSupported, RFIDResults result, boolean bPrefilter, boolean bTIDPrefilter) {
        if (antennaInfo == null) {
            antennaInfo = new AntennaInfo();
            short[] antennaID = new short[]{1};
            antennaInfo.setAntennaID(antennaID);
        }

        // With no caller filter, the tag is singled out by tagID through either a prefilter or an
        // access filter. The incoming result decides which one, and that call then overwrites it.
        // Triggers are then set using accessTimeout.
        if (null == accessFilter && !tagID.isEmpty()) {
            if (result == RFIDResults.RFID_API_SUCCESS && bPrefilter) {
                result = this.setAccessPrefilter(antennaInfo, tagID, true, false);
            } else {
                result = this.sendAccessFilter(tagID, false);
            }

            if (result == RFIDResults.RFID_API_SUCCESS) {
                result = this.sendStartStopTriggerCommand(antennaInfo, false, this.accessTimeout);
            }

            // syncKillWait stays true until the method ends, and every return below clears it
            // again.
            syncKillWait = true;
        }

        if (result == RFIDResults.RFID_API_SUCCESS) {
            Command_Kill cmd = new Command_Kill();
            if (null != accessOperationParams.m_KillAccessParams) {
                cmd.setPassword(accessOperationParams.m_KillAccessParams.getKillPassword());
                // Criteria index 1 is set whenever the tag is filtered, either by the caller's
                // filter or by tagID.
                if (accessFilter != null || !tagID.isEmpty()) {
                    cmd.setCriteriaIndex((short)1);
                }

                // Stale responses from earlier single accesses are dropped before the kill is
                // issued.
                singleAccessResponseMsg.clear();
                Param_AccessConfig accessConfig = new Param_AccessConfig();
                cmd.AccessConfig = accessConfig;
                this.setSendCommand(antennaInfo, cmd);
                // Clearing first leaves this kill as the only request info in the queue when its
                // tag data arrives.
                accessInfoQ.clear();
                Command_SetMode cmndSetMode = new Command_SetMode();
                JSONObject request = this.mSetModeCache.getMergedJSONObject(antennaInfo.getAntennaID());
                // Without a prefilter, the cached query and selects are not sent with the kill.
                if (!bPrefilter) {
                    request.remove("query");
                    request.remove("selects");
                }

                request.remove("reportFilter");
                cmndSetMode.setReaderMode(request);

                try {
                    AccessReqInfo accessReqInfo = new AccessReqInfo(1);
                    accessReqInfo.set(0, "kill", accessOperationParams, tagID);
                    accessInfoQ.put(accessReqInfo);
                    this.sendCommand(cmndSetMode);
                    result = this.GetStatus("Setmode", null);
                } catch (IOException e) {
                    result = RFIDResults.RFID_API_COMMAND_TIMEOUT;
                } catch (InterruptedException e) {
                    syncKillWait = false;
                    return RFIDResults.RFID_COMM_SEND_ERROR;
                }

                // Tag data is awaited only when this method set the filter from tagID itself.
                if (result == RFIDResults.RFID_API_SUCCESS && null == accessFilter && !tagID.isEmpty()) {
                    System.currentTimeMillis();

                    ResponseMsg resp;
                    try {
                        Command_Inventory cmndIventory = new Command_Inventory();
                        this.sendCommand(cmndIventory);
                        this.GetStatus("Inventory", null);
                        resp = null;
                    } catch (IOException e) {
                        syncKillWait = false;
                        return RFIDResults.RFID_COMM_SEND_ERROR;
                    }

                    try {
                        // Waits up to 4000 ms for the tag data. An interrupt is swallowed and
                        // leaves resp null, so it is reported as a timeout.
                        resp = singleAccesstagdataQ.poll(4000L, TimeUnit.MILLISECONDS);
                    } catch (InterruptedException e) {
                    }

                    if (resp == null) {
                        result = RFIDResults.RFID_ACCESS_TAG_KILL_FAILED;
                        this.logError(RFIDResults.RFID_ACCESS_TAG_KILL_FAILED, "TIME OUT");
                    }

                    Response_TagData tagDataStructAccess = null;
                    if (resp != null) {
                        tagDataStructAccess = (Response_TagData)resp;
                        // Success needs both checks to pass. The reported EPC must equal tagID or
                        // begin with it, ignoring case, and the first operation status must be
                        // ACCESS_SUCCESS. For tagID "3000AB", an EPC of "3000AB0011" passes the
                        // first check. Failing either check fails the kill.
                        if (!tagDataStructAccess.EPCId.equalsIgnoreCase(tagID) && !tagDataStructAccess.EPCId.substring(0, tagID.length()).equalsIgnoreCase(tagID) || !tagDataStructAccess.tagAcessOprations[0].operationStatus.equalsIgnoreCase(ACCESS_OPERATION_STATUS.ACCESS_SUCCESS.toString())) {
                            if (tagDataStructAccess.tagAcessOprations != null) {
                                this.logError(RFIDResults.RFID_ACCESS_TAG_KILL_FAILED, tagDataStructAccess.tagAcessOprations[0].operationStatus);
                                result = RFIDResults.RFID_ACCESS_TAG_KILL_FAILED;
                            } else {
                                result = RFIDResults.RFID_ACCESS_TAG_KILL_FAILED;
                            }
                        } else {
                            result = RFIDResults.RFID_API_SUCCESS;
                        }
                    }
                }

                // Runs whenever a kill was sent, undoing the trigger settings made above.
                this.RestoreTriggers();
            }
        }

        syncKillWait = false;
        LOGGER.log(Level.INFO, "C1G2AccessKill result : " + result);
        return result;
    }
}
