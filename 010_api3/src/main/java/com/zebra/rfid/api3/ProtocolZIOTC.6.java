package com.zebra.rfid.api3;
import com.zebra.rfid.ZIOTC_SDK.Command_Inventory;
import com.zebra.rfid.ZIOTC_SDK.Command_Lock;
import com.zebra.rfid.ZIOTC_SDK.Command_SetMode;
import com.zebra.rfid.ZIOTC_SDK.Command_Write;
import com.zebra.rfid.ZIOTC_SDK.ENUM_ACCESS_PERMISSIONS;
import com.zebra.rfid.ZIOTC_SDK.ENUM_MEMORY_BANK;
import com.zebra.rfid.ZIOTC_SDK.Param_AccessConfig;
import com.zebra.rfid.ZIOTC_SDK.ResponseMsg;
import com.zebra.rfid.ZIOTC_SDK.Response_TagData;

import java.io.IOException;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;
import org.json.JSONObject;

/**
 * Runs single-tag lock and write accesses by staging a command, pushing a merged reader mode,
 * starting an inventory and then waiting for the matching tag report on a shared queue.
 */
public class ProtocolZIOTC extends ProtocolAbstract {
    /**
     * Set only after the filter and trigger steps succeed, and cleared again when the lock attempt
     * ends.
     */
    public static boolean syncLockWait = false;    // Synchronize the read/write/lock calls on an event.
    public static final IRFIDLogger LOGGER = IRFIDLogger.getLogger("RFIDZIOTC");

    private BlockingQueue<Object> responseEvent = new LinkedBlockingQueue<Object>();
    /**
     * Bounded to 10 entries, so put() blocks when full. Each access clears it before sending so
     * that a report left by an earlier operation is not read as its result.
     */
    protected static BlockingQueue<ResponseMsg> singleAccessResponseMsg = new ArrayBlockingQueue<ResponseMsg>(10);
    protected static BlockingQueue<ResponseMsg> singleAccesstagdataQ = new ArrayBlockingQueue<ResponseMsg>(10);

    /**
     * Cleared and refilled with exactly one request before each set-mode. This means only the
     * current operation is queued, and put() on the emptied queue does not block.
     */
    public static BlockingQueue<AccessReqInfo> accessInfoQ = new ArrayBlockingQueue<AccessReqInfo>(10);
    private boolean internalAccessOperation = false;
    private boolean firstStartEvent = false;

    /**
     * Trigger timeout for caller-initiated accesses. Internal retry operations pass 1000 instead.
     */
    private int accessTimeout = 10;

    private SetModeCache mSetModeCache = new SetModeCache(8);

	/**
	 * Sequence: filter, triggers, lock command, set-mode, inventory, then a wait of up to 4000 ms
	 * for the tag report. tagID must be non-null, and an empty tagID means the method does not
	 * wait. The incoming eResult is always overwritten by the filter step.
	 */
	private RFIDResults C1G2AccessLock(int readerHandle, String tagID, AccessOperationParams accessOperationParams, AccessFilter accessFilter, AntennaInfo antennaInfo, TriggerInfo triggerInfo, TagData tagData, TAG_DATA tagDataStruct, int tagDataHandle, boolean isUTCClockSupported, RFIDResults eResult, boolean bPrefilter, boolean bTIDPrefilter) {

        // With no antenna given, antenna 1 alone is used.
        if (antennaInfo == null) {
            antennaInfo = new AntennaInfo();
            short[] aid = new short[1];
            aid[0] = 1;
            antennaInfo.setAntennaID(aid);
        }

        if (bPrefilter) {
            eResult = setAccessPrefilter(antennaInfo, tagID, true, false);

        } else {
            if (null != accessFilter) {
                // An empty tagID is replaced by the filter's pattern A, so the access filter and
                // the later wait both target that pattern.
                if (tagID.isEmpty()) {
                    tagID = accessFilter.TagPatternA.getStringTagPattern();
                }
            }
            eResult = sendAccessFilter(tagID, false);
        }

        if (eResult == RFIDResults.RFID_API_SUCCESS) {
            if (!internalAccessOperation) {
                // Internal retry operations use 1000 rather than accessTimeout.
                eResult = sendStartStopTriggerCommand(antennaInfo, false, accessTimeout);
            } else {
                eResult = sendStartStopTriggerCommand(antennaInfo, false, 1000);
            }
            // The result of this call is not stored, so eResult reflects only the start/stop
            // trigger call.
            sendStopTriggerCommand(antennaInfo, false, accessTimeout);
            syncLockWait = true;
        }

        if (eResult == RFIDResults.RFID_API_SUCCESS) {
            Command_Lock lockCommand = new Command_Lock();
            // Without lock params nothing is sent, triggers are not restored, and the trigger
            // result is returned.
            if (null != accessOperationParams.m_LockAccessParams) {
                lockCommand.setPassword(accessOperationParams.m_LockAccessParams.getAccessPassword());
                TagAccess.LockAccessParams lockAccessParams = accessOperationParams.m_LockAccessParams;

                LockMatch(lockCommand, lockAccessParams);

                singleAccesstagdataQ.clear();
                Param_AccessConfig accessConfig = new Param_AccessConfig();
                lockCommand.AccessConfig = accessConfig;
                setSendCommand(antennaInfo, lockCommand);

				Command_SetMode cmndSetMode = new Command_SetMode();
                accessInfoQ.clear();
                JSONObject mode = mSetModeCache.getMergedJSONObject(antennaInfo.getAntennaID());
                // Query and select settings survive only for prefiltered access. The report filter
                // is always removed.
                if (!bPrefilter) {
					mode.remove("query");
					mode.remove("selects");
				}
				mode.remove("reportFilter");
                cmndSetMode.setReaderMode(mode);

                try {
                    // A single entry at index 0 that holds the operation name, the params and the
                    // target tag ID. It is queued before set-mode goes out.
                    AccessReqInfo accessReqInfo = new AccessReqInfo(1);
                    accessReqInfo.set(0, "lock", accessOperationParams, tagID);
                    accessInfoQ.put(accessReqInfo);

                    sendCommand(cmndSetMode);
                    eResult = GetStatus("Setmode", null);
                } catch (IOException e) {
                    eResult = RFIDResults.RFID_API_COMMAND_TIMEOUT;
                } catch (InterruptedException e) {
                    return RFIDResults.RFID_COMM_SEND_ERROR;
                }

                if (eResult != RFIDResults.RFID_API_SUCCESS) {
                    syncLockWait = false;
                }

                if (eResult == RFIDResults.RFID_API_SUCCESS) {
                    try {
                        // The inventory status is ignored, and the outcome is taken from the tag
                        // report.
                        sendCommand(new Command_Inventory());
                        GetStatus("Inventory", null);
                    } catch (IOException e) {
                        return RFIDResults.RFID_COMM_SEND_ERROR;
                    }

                    // With an empty tagID, the result stays the set-mode status.
                    if (!tagID.isEmpty()) {
                        long lLockStartTime = System.currentTimeMillis();
                        ResponseMsg response_tagData = null;
                        try {
                            // An interrupt leaves the response null, so it is reported like a
                            // timeout.
                            response_tagData = singleAccesstagdataQ.poll(4000, TimeUnit.MILLISECONDS);
                        } catch (InterruptedException ex) {
                        }

                        if (response_tagData == null) {
                            eResult = RFIDResults.RFID_ACCESS_TAG_LOCK_FAILED;
                            logError(RFIDResults.RFID_ACCESS_TAG_LOCK_FAILED, "TIME OUT");
                        }

                        Response_TagData tagDataStructAccess = null;
                        if (response_tagData != null) {
                            tagDataStructAccess = (Response_TagData) response_tagData;
                            // Only the first access-operation entry is checked, and its status is
                            // compared case-insensitively.
                            if (tagDataStructAccess.tagAcessOprations != null && tagDataStructAccess.tagAcessOprations[0].operationStatus.equalsIgnoreCase("ACCESS_SUCCESS")) {
                                eResult = RFIDResults.RFID_API_SUCCESS;
                            } else {
                                if (tagDataStructAccess.tagAcessOprations != null) {
                                    logError(RFIDResults.RFID_ACCESS_TAG_LOCK_FAILED, tagDataStructAccess.tagAcessOprations[0].operationStatus);
                                    eResult = RFIDResults.RFID_ACCESS_TAG_LOCK_FAILED;
                                } else {
                                    eResult = RFIDResults.RFID_ACCESS_TAG_LOCK_FAILED;
                                    logError(RFIDResults.RFID_ACCESS_TAG_LOCK_FAILED, "TAG ACCESS FAILED");
                                }
                            }
                        }
                    }

                }

                // Runs whenever the lock command was staged, whatever the outcome.
                RestoreTriggers();
            }
        }

        syncLockWait = false;

		LOGGER.log(Level.INFO, "C1G2AccessLock result : " + eResult);
        return eResult;
    }

    /**
     * Index 0 maps to the kill password, 1 to the access password, 2 to EPC, 3 to TID and 4 to
     * user memory. READ_WRITE becomes SECURED_ACCESSIBLE, PERMA_LOCK becomes
     * ALWAYS_NOT_ACCESSIBLE, PERMA_UNLOCK becomes PERM_ACCESSIBLE and UNLOCK becomes ACCESSIBLE.
     * Null or other values leave that field unset. The privilege array needs at least 5 entries.
     */
    private void LockMatch(Command_Lock lockCommand, TagAccess.LockAccessParams lockAccessParams){
        int NUM_LOCK_DATA_FIELDS = 5;
        for (int i = 0; i < NUM_LOCK_DATA_FIELDS; i++) {

            if (lockAccessParams.getLockPrivilege()[i] != null) {
                if (i == 0) {
                    LOCK_PRIVILEGE privilege = lockAccessParams.getLockPrivilege()[i];
                    if (privilege == LOCK_PRIVILEGE.LOCK_PRIVILEGE_READ_WRITE) {
                        lockCommand.setKillPwd(ENUM_ACCESS_PERMISSIONS.SECURED_ACCESSIBLE);
                    } else if (privilege == LOCK_PRIVILEGE.LOCK_PRIVILEGE_PERMA_LOCK) {
                        lockCommand.setKillPwd(ENUM_ACCESS_PERMISSIONS.ALWAYS_NOT_ACCESSIBLE);
                    } else if (privilege == LOCK_PRIVILEGE.LOCK_PRIVILEGE_PERMA_UNLOCK) {
                        lockCommand.setKillPwd(ENUM_ACCESS_PERMISSIONS.PERM_ACCESSIBLE);
                    } else if (privilege == LOCK_PRIVILEGE.LOCK_PRIVILEGE_UNLOCK) {
                        lockCommand.setKillPwd(ENUM_ACCESS_PERMISSIONS.ACCESSIBLE);
                    }
                } else if (i == 1) {
                    LOCK_PRIVILEGE privilege = lockAccessParams.getLockPrivilege()[i];
                    if (privilege == LOCK_PRIVILEGE.LOCK_PRIVILEGE_READ_WRITE) {
                        lockCommand.setAccessPwd(ENUM_ACCESS_PERMISSIONS.SECURED_ACCESSIBLE);
                    } else if (privilege == LOCK_PRIVILEGE.LOCK_PRIVILEGE_PERMA_LOCK) {
                        lockCommand.setAccessPwd(ENUM_ACCESS_PERMISSIONS.ALWAYS_NOT_ACCESSIBLE);
                    } else if (privilege == LOCK_PRIVILEGE.LOCK_PRIVILEGE_PERMA_UNLOCK) {
                        lockCommand.setAccessPwd(ENUM_ACCESS_PERMISSIONS.PERM_ACCESSIBLE);
                    } else if (privilege == LOCK_PRIVILEGE.LOCK_PRIVILEGE_UNLOCK) {
                        lockCommand.setAccessPwd(ENUM_ACCESS_PERMISSIONS.ACCESSIBLE);
                    }
                } else if (i == 2) {
                    LOCK_PRIVILEGE privilege = lockAccessParams.getLockPrivilege()[i];
                    if (privilege == LOCK_PRIVILEGE.LOCK_PRIVILEGE_READ_WRITE) {
                        lockCommand.setEpcMem(ENUM_ACCESS_PERMISSIONS.SECURED_ACCESSIBLE);
                    } else if (privilege == LOCK_PRIVILEGE.LOCK_PRIVILEGE_PERMA_LOCK) {
                        lockCommand.setEpcMem(ENUM_ACCESS_PERMISSIONS.ALWAYS_NOT_ACCESSIBLE);
                    } else if (privilege == LOCK_PRIVILEGE.LOCK_PRIVILEGE_PERMA_UNLOCK) {
                        lockCommand.setEpcMem(ENUM_ACCESS_PERMISSIONS.PERM_ACCESSIBLE);
                    } else if (privilege == LOCK_PRIVILEGE.LOCK_PRIVILEGE_UNLOCK) {
                        lockCommand.setEpcMem(ENUM_ACCESS_PERMISSIONS.ACCESSIBLE);
                    }
                } else if (i == 3) {
                    LOCK_PRIVILEGE privilege = lockAccessParams.getLockPrivilege()[i];
                    if (privilege == LOCK_PRIVILEGE.LOCK_PRIVILEGE_READ_WRITE) {
                        lockCommand.setTidMem(ENUM_ACCESS_PERMISSIONS.SECURED_ACCESSIBLE);
                    } else if (privilege == LOCK_PRIVILEGE.LOCK_PRIVILEGE_PERMA_LOCK) {
                        lockCommand.setTidMem(ENUM_ACCESS_PERMISSIONS.ALWAYS_NOT_ACCESSIBLE);
                    } else if (privilege == LOCK_PRIVILEGE.LOCK_PRIVILEGE_PERMA_UNLOCK) {
                        lockCommand.setTidMem(ENUM_ACCESS_PERMISSIONS.PERM_ACCESSIBLE);
                    } else if (privilege == LOCK_PRIVILEGE.LOCK_PRIVILEGE_UNLOCK) {
                        lockCommand.setTidMem(ENUM_ACCESS_PERMISSIONS.ACCESSIBLE);
                    }
                } else if (i == 4) {
                    LOCK_PRIVILEGE privilege = lockAccessParams.getLockPrivilege()[i];
                    if (privilege == LOCK_PRIVILEGE.LOCK_PRIVILEGE_READ_WRITE) {
                        lockCommand.setUserMem(ENUM_ACCESS_PERMISSIONS.SECURED_ACCESSIBLE);
                    } else if (privilege == LOCK_PRIVILEGE.LOCK_PRIVILEGE_PERMA_LOCK) {
                        lockCommand.setUserMem(ENUM_ACCESS_PERMISSIONS.ALWAYS_NOT_ACCESSIBLE);
                    } else if (privilege == LOCK_PRIVILEGE.LOCK_PRIVILEGE_PERMA_UNLOCK) {
                        lockCommand.setUserMem(ENUM_ACCESS_PERMISSIONS.PERM_ACCESSIBLE);
                    } else if (privilege == LOCK_PRIVILEGE.LOCK_PRIVILEGE_UNLOCK) {
                        lockCommand.setUserMem(ENUM_ACCESS_PERMISSIONS.ACCESSIBLE);
                    }
                }
            }
        }

    }

    /**
     * True only when a specific tag was filtered and triggers succeeded. While it is false, write
     * retries are forced to 1.
     */
    public static boolean syncWriteWait = false;    // Synchronize the read/write/lock calls on an event.


    /**
     * Filter and trigger setup happens only for a tag ID without an access filter. Otherwise the
     * caller's eResult alone decides whether the write proceeds.
     */
    private RFIDResults C1G2AccessWrite(int readerHandle, String tagID, AccessOperationParams accessOperationParams, AccessFilter accessFilter, AntennaInfo antennaInfo, TriggerInfo triggerInfo, TagData tagData, TAG_DATA tagDataStruct, int tagDataHandle, boolean isUTCClockSupported, RFIDResults eResult, boolean bPrefilter, boolean bTIDPrefilter) {
        if (antennaInfo == null) {
            antennaInfo = new AntennaInfo();
            short[] aid = new short[1];
            aid[0] = 1;
            antennaInfo.setAntennaID(aid);
        }

        if (null == accessFilter && !tagID.isEmpty()) {
            if (bPrefilter) {
                eResult = setAccessPrefilter(antennaInfo, tagID, true, false);
            } else {
                eResult = sendAccessFilter(tagID, false);
            }
            if (eResult == RFIDResults.RFID_API_SUCCESS) {
                if (!internalAccessOperation) {
					eResult = sendStartStopTriggerCommand(antennaInfo, false, accessTimeout);
                } else {
					eResult = sendStartStopTriggerCommand(antennaInfo, false, 1000);
                }
				// Saved here and restored at the end of the method, after the stop trigger below
				// overwrites it.
				mSetModeCache.storeStopTrigger();
				sendStopTriggerCommand(antennaInfo, false, accessTimeout);
                syncWriteWait = true;
            }
        }

        if (eResult == RFIDResults.RFID_API_SUCCESS) {

            Command_Write writeCommand = new Command_Write();

            // A bank name with no match leaves the bank unset on the command.
            ENUM_MEMORY_BANK bank = MemoryMatch(accessOperationParams.m_WriteAccessParams.getMemoryBank().toString());

            if (bank != null) {
                writeCommand.setBank(bank);
            }

            if (null != accessOperationParams.m_WriteAccessParams) {
                int offset = (accessOperationParams.m_WriteAccessParams.getOffset());
                String data = accessOperationParams.m_WriteAccessParams.getStringWriteData();
                int index = 0;
                accessOperationParams.m_WriteAccessParams.getWriteDataLength();
                boolean tagIDMatch = false;
                int retryCount = accessOperationParams.m_WriteAccessParams.getWriteRetries();

                if (!syncWriteWait) {
                    retryCount = 1;
                }

                // The flag is set after this call's triggers were already sent, so the 1000
                // trigger timeout applies to later calls until the flag is cleared below.
                if (retryCount > 1) {
                    internalAccessOperation = true;
                    firstStartEvent = true;
                }

                boolean retriesAllowed = false;
                boolean retriesExecuted = false;

                boolean isMatchingDataOp = (accessOperationParams.m_WriteAccessParams.getMemoryBank() == MEMORY_BANK.MEMORY_BANK_EPC && bPrefilter && !bTIDPrefilter);

                int retry = 0;
                singleAccesstagdataQ.clear();
                LOGGER.log(Level.INFO, "C1G2AccessWrite retry " + retry + ", tagId = " + tagID + ", accessTimeout = " + accessTimeout);

                // Write data is a hex string parsed into bytes. With index 0, the whole string is
                // used.
                writeCommand.setData((byte[]) Util.ParseArrayFromString(data.substring(index), "byteArray", "HEX"));
                // The offset must fit in a short. For example, 40000 would be sent as -25536.
                writeCommand.setOffset((short)(offset));
                writeCommand.setPassword(accessOperationParams.m_WriteAccessParams.getAccessPassword());

                singleAccessResponseMsg.clear();

                accessInfoQ.clear();
                Param_AccessConfig accessConfig = new Param_AccessConfig();
                writeCommand.AccessConfig = accessConfig;

                try {
                    setSendCommand(antennaInfo, writeCommand);

                    AccessReqInfo accessReqInfo = new AccessReqInfo(1);
                    // For writes, the request carries the hex form of the write data rather than
                    // the tag ID.
                    accessReqInfo.set(0, "write", accessOperationParams, (String) Util.ConvertArrayToString(accessOperationParams.m_WriteAccessParams.getWriteData(), "byteArray", "Hex"));
                    accessInfoQ.put(accessReqInfo);
                    Command_SetMode cmndSetMode = new Command_SetMode();

					JSONObject mode = mSetModeCache.getMergedJSONObject(antennaInfo.getAntennaID());
					if (!bPrefilter) {
						mode.remove("query");
						mode.remove("selects");
					}
                    // With neither an access filter nor a tag ID, the mode carries no tag filter.
                    if (accessFilter == null && tagID.equals("")) {
						mode.remove("filter");
                    }
					mode.remove("reportFilter");
					cmndSetMode.setReaderMode(mode);

                    sendCommand(cmndSetMode);

                    eResult = GetStatus("Setmode", null);
                } catch (InterruptedException ex) {
                    return RFIDResults.RFID_COMM_SEND_ERROR;
                } catch (IOException ex) {
                    return RFIDResults.RFID_COMM_SEND_ERROR;
                }

                if (eResult == RFIDResults.RFID_API_SUCCESS) {
                    try {
                        sendCommand(new Command_Inventory());
                        GetStatus("Inventory", null);
                    } catch (IOException ex) {
                        return RFIDResults.RFID_COMM_SEND_ERROR;
                    }

                    // The wait happens only for a specific tag without an access filter. Otherwise
                    // the result is the set-mode status.
                    if (null == accessFilter && !tagID.isEmpty()) {

                        long lWriteStartTime = System.currentTimeMillis();
                        ResponseMsg response_tagData = null;
                        try {
                            response_tagData = singleAccesstagdataQ.poll(4000, TimeUnit.MILLISECONDS);
                        } catch (InterruptedException ex) {
                        }

                        tagIDMatch = false;
                        if (response_tagData == null) {
                            eResult = RFIDResults.RFID_ACCESS_TAG_WRITE_FAILED;
                            logError(RFIDResults.RFID_ACCESS_TAG_WRITE_FAILED, "TIME OUT");
                        }
                        if (eResult == RFIDResults.RFID_API_SUCCESS) {

                            if (response_tagData != null) {
                                ConvertTagDataToAPIType(response_tagData, tagData, 0, isUTCClockSupported);
                                tagData.m_nMemoryBankDataOffset = accessOperationParams.m_WriteAccessParams.getOffset();
                                // IDs match when the shorter one is a case-insensitive prefix of
                                // the longer. For example, "3000AB" matches a report of
                                // "3000ABCD".
                                if (tagData.getTagID().length() > tagID.length()) {
                                    tagIDMatch = ((tagData.getTagID()).equalsIgnoreCase(tagID)) || (tagData.getTagID()).substring(0, tagID.length()).equalsIgnoreCase(tagID);
                                } else {
                                    tagIDMatch = ((tagData.getTagID().equalsIgnoreCase(tagID)) || tagID.substring(0, tagData.getTagID().length()).equalsIgnoreCase(tagData.getTagID()));
                                }

                                // Success also requires the converted operation status to be
                                // ACCESS_SUCCESS.
                                if (tagIDMatch) {
                                    Boolean bWriteSuccess = true;
                                    if (tagID.length() >= tagData.getTagID().length()) {
                                        bWriteSuccess = tagID.substring(0, tagData.getTagID().length()).equalsIgnoreCase(tagData.getTagID());
                                    } else {
                                        bWriteSuccess = tagData.getTagID().substring(0, tagID.length()).equalsIgnoreCase(tagID);
                                    }

                                    if (((tagData.m_sTagID.equalsIgnoreCase(tagID) || bWriteSuccess)) && (((Object) tagData.m_eOpStatus).equals(ACCESS_OPERATION_STATUS.ACCESS_SUCCESS))) {
                                        eResult = RFIDResults.RFID_API_SUCCESS;
                                    } else {
                                        logError(RFIDResults.RFID_ACCESS_TAG_WRITE_FAILED, tagData.m_eOpStatus.toString().replaceAll("_", " ").toLowerCase());
                                        eResult = RFIDResults.RFID_ACCESS_TAG_WRITE_FAILED;
                                    }
                                } else {
									// A report for a different tag is logged as a timeout failure.
									LOGGER.log(Level.INFO, "C1G2AccessWrite tag ID mismatch : " + tagData.getTagID() + " " + tagID);
                                    eResult = RFIDResults.RFID_ACCESS_TAG_WRITE_FAILED;
                                    logError(RFIDResults.RFID_ACCESS_TAG_WRITE_FAILED, "TIME OUT");
                                }
                            }
                        }
                    }
                }

                // Retry mode ends here: both flags are reset and an INVENTORY_STOP_EVENT is queued
                // on the unbounded responseEvent.
                if (null == accessFilter && !tagID.isEmpty()) {
                    if (internalAccessOperation) {
                        internalAccessOperation = false;
                        firstStartEvent = false;
                        try {
                            responseEvent.put(RFID_EVENT_TYPE.INVENTORY_STOP_EVENT);
                        } catch (InterruptedException ex) {
                            if (ex != null) {
                                LOGGER.log(Level.INFO, ex.getMessage());
                            }
                        }
                    }
                    // When no matching report arrived, the write fails even if set-mode succeeded.
                    if (!tagIDMatch) {
						LOGGER.log(Level.INFO, "C1G2AccessWrite !writeResponseReceived : " + eResult);
                        eResult = RFIDResults.RFID_ACCESS_TAG_WRITE_FAILED;
                    }
                }
            }
        }
		syncWriteWait = false;
		// Paired with storeStopTrigger above. It is called even when the setup branch did not
		// store a trigger.
		mSetModeCache.restoreStopTrigger();
		LOGGER.log(Level.INFO, "C1G2AccessWrite result : " + eResult);
        return eResult;

    }
}
