package com.zebra.rfid.api3;

import com.zebra.rfid.ZIOTC_SDK.COMMAND_TYPE;
import com.zebra.rfid.ZIOTC_SDK.Command;
import com.zebra.rfid.ZIOTC_SDK.Command_Kill;
import com.zebra.rfid.ZIOTC_SDK.Command_Lock;
import com.zebra.rfid.ZIOTC_SDK.Command_Read;
import com.zebra.rfid.ZIOTC_SDK.Command_SetAccessCriteria;
import com.zebra.rfid.ZIOTC_SDK.Command_SetMode;
import com.zebra.rfid.ZIOTC_SDK.Command_SetQueryParams;
import com.zebra.rfid.ZIOTC_SDK.Command_SetSelectRecords;
import com.zebra.rfid.ZIOTC_SDK.Command_SetStopTrigger;
import com.zebra.rfid.ZIOTC_SDK.Command_Write;
import com.zebra.rfid.ZIOTC_SDK.ENUM_ACTION;
import com.zebra.rfid.ZIOTC_SDK.ENUM_MEMORY_BANK;
import com.zebra.rfid.ZIOTC_SDK.ENUM_SESSION;
import com.zebra.rfid.ZIOTC_SDK.ENUM_STATE;
import com.zebra.rfid.ZIOTC_SDK.ENUM_TARGET;
import com.zebra.rfid.ZIOTC_SDK.Param_Accesscriteria;
import com.zebra.rfid.ZIOTC_SDK.Param_SelectRecord;

import java.io.IOException;
import java.util.Arrays;
import java.util.logging.Level;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProtocolZIOTC extends ProtocolAbstract{
	
	
	public static final IRFIDLogger LOGGER = IRFIDLogger.getLogger("RFIDZIOTC");
    private int accessSeqInProgress = 1;
    private boolean restoreTriggers = false;
    /**
     * Static, so the value is shared by every instance of this class.
     */
    private static boolean prefilterCheck = false;
    /**
     * Passed as the timeout when start and stop triggers are restored after a failed access.
     */
    private int accessTimeout = 10;
    private SetModeCache mSetModeCache = new SetModeCache(8);    
    private JSONObject  radioStopObj, environmentModeObject, postFilterObject;
    private JSONArray tagStorageObject;    
    private JSONObject accessObject;
    
    
    private RFIDResults setAccessPrefilter(AntennaInfo antennaInfo, String tagId, boolean storeRestore, boolean isTID_MEM) {
        LOGGER.log(Level.INFO,"setAccessPrefilter");
        RFIDResults results = RFIDResults.RFID_API_SUCCESS;
        RFIDResults resultsError = RFIDResults.RFID_API_SUCCESS;
        if (storeRestore) {
            if (results == RFIDResults.RFID_API_SUCCESS) {
                Command_SetSelectRecords setSelectRecords = new Command_SetSelectRecords();
                Param_SelectRecord[] selectRecord = new Param_SelectRecord[1];
                setSelectRecords.SelectRecord = selectRecord;
                if (results == RFIDResults.RFID_API_SUCCESS){
                    Param_SelectRecord paramSelectRecord = new Param_SelectRecord();
                    paramSelectRecord.setMatchPattern((byte[]) Util.ParseArrayFromString(tagId, "byteArray", "HEX"));
                    // Each hex character is 4 bits, so a 24-character ID gives a 96-bit match
                    // length.
                    paramSelectRecord.setMatchLength((short) (tagId.length()*4));
                    // EPC bank bits 0 to 31 hold the CRC and PC words, so the EPC itself starts at
                    // bit 32; the TID bank has no such header and starts at 0.
                    paramSelectRecord.setMaskStartPos((short) 32);
                    paramSelectRecord.setMaskBank(ENUM_MEMORY_BANK.EPC);
                    if (isTID_MEM) {
                        paramSelectRecord.setMaskStartPos((short) 0);
                        paramSelectRecord.setMaskBank(ENUM_MEMORY_BANK.TID);
                    }
                    paramSelectRecord.setTarget(ENUM_TARGET.SESSION_S0);
                    // Matching tags move to session S0 state B and all others to state A, so the
                    // query below, which targets S0 state B, inventories only the tag whose ID
                    // matched.
                    paramSelectRecord.setAction(ENUM_ACTION.INV_B_NOT_INV_A_OR_DSRT_SL_NOT_ASRT_SL);
                    setSelectRecords.SelectRecord = new Param_SelectRecord[1];
                    setSelectRecords.SelectRecord[0] = paramSelectRecord;
                    setSendCommand(antennaInfo, setSelectRecords);
                    prefilterCheck =  true;
                    Command_SetQueryParams setQueryParams = new Command_SetQueryParams();
                    setQueryParams.setQuerySession(ENUM_SESSION.SESSION_S0);
                    setQueryParams.setQueryTarget(ENUM_STATE.STATE_B);
                    setSendCommand(antennaInfo, setQueryParams);
                }
            }
        }
    	
        else {
                Command_SetMode setMode =  new Command_SetMode();
                setMode.setReaderMode(mSetModeCache.getSetModeObjectALL());
        }
        
        return RFIDResults.RFID_API_SUCCESS;
    }
    /**
     * Sends nothing to the reader. It only records the command's JSON in mSetModeCache, keyed by
     * antenna, for a later merged SetMode. Command types not listed here are ignored, and JSON
     * errors become unchecked exceptions.
     */
    private void setSendCommand (AntennaInfo antennaInfo, Command cmnd) {
        try {
            if(cmnd.getCommandType().toString().equals(com.zebra.rfid.ZIOTC_SDK.COMMAND_TYPE.COMMAND_SETSELECTRECORDS.toString()) ) {
                Command_SetSelectRecords commandSetSelectRecords = (Command_SetSelectRecords) cmnd;
                mSetModeCache.setSelectRecords(antennaInfo, (new JSONObject(commandSetSelectRecords.ToJsonString()).getJSONArray("selects")));
            } else if(cmnd.getCommandType().toString().equals(com.zebra.rfid.ZIOTC_SDK.COMMAND_TYPE.COMMAND_SETQUERYPARAMS.toString()) ) {
                Command_SetQueryParams commandSetQueryParams = (Command_SetQueryParams) cmnd;
                mSetModeCache.setQuery(antennaInfo, (new JSONObject(commandSetQueryParams.ToJsonString()).getJSONArray("query")).getJSONObject(0));
            }
            else if(cmnd.getCommandType().toString().equals(com.zebra.rfid.ZIOTC_SDK.COMMAND_TYPE.COMMAND_READ.toString()) ) {
                    Command_Read commandRead = (Command_Read) cmnd;
                    mSetModeCache.setAccesses(antennaInfo, (new JSONObject(commandRead.ToJsonString())));
            }
            else if(cmnd.getCommandType().toString().equals(com.zebra.rfid.ZIOTC_SDK.COMMAND_TYPE.COMMAND_SETACCESSCRITERIA.toString()) ) {
                Command_SetAccessCriteria command_SetAccessCriteria = (Command_SetAccessCriteria) cmnd;
                mSetModeCache.setFilter(antennaInfo,(new JSONObject(command_SetAccessCriteria.ToJsonString()).getJSONObject("filter")));
            }
            else if(cmnd.getCommandType().toString().equals(COMMAND_TYPE.COMMAND_SETSTOPTRIGGER.toString()) ) {
                Command_SetStopTrigger command_SetStopTrigger = (Command_SetStopTrigger) cmnd;
                mSetModeCache.setRadioStopTrigger(antennaInfo,(new JSONObject(command_SetStopTrigger.ToJsonString())));
            }
            else if(cmnd.getCommandType().toString().equals(COMMAND_TYPE.COMMAND_WRITE.toString()) ) {
                Command_Write command_Write = (Command_Write) cmnd;
                mSetModeCache.setAccesses(antennaInfo,(new JSONObject(command_Write.ToJsonString())));
            }
            else if(cmnd.getCommandType().toString().equals(COMMAND_TYPE.COMMAND_LOCK.toString()) ) {
                Command_Lock command_lock = (Command_Lock) cmnd;
                mSetModeCache.setAccesses(antennaInfo,(new JSONObject(command_lock.ToJsonString())));
            }
            else if(cmnd.getCommandType().toString().equals(COMMAND_TYPE.COMMAND_KILL.toString()) ) {
                Command_Kill command_kill = (Command_Kill) cmnd;
                mSetModeCache.setAccesses(antennaInfo,(new JSONObject(command_kill.ToJsonString())));
            }
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }
    private RFIDResults sendAccessFilter(String tagID, boolean isTID_MEM) {
        LOGGER.log(Level.INFO,"sendAccessFilter");
        Param_Accesscriteria[] param_accesscriterias = new Param_Accesscriteria[4];
        Param_Accesscriteria param_accessFilterRecord = new Param_Accesscriteria();
        param_accessFilterRecord.setfilter1data((byte[]) Util.ParseArrayFromString(tagID, "byteArray", "Hex"));
        byte[] tagMask = new byte[tagID.length()];
        param_accessFilterRecord.setfilter1domatch(true);
        param_accessFilterRecord.setfilter1maskbank(ENUM_MEMORY_BANK.EPC);
        // Each mask byte is 0x0F, and the mask has one byte per ID character. A 24-character ID
        // gives a 24-byte mask and a match length of 24 / 4 = 6.
        Arrays.fill(tagMask, (byte) Character.digit('F', 16));
        param_accessFilterRecord.setfilter1mask(tagMask);
        // On the EPC bank the start position is 2, and it is reset to 0 when matching on the TID
        // bank.
        param_accessFilterRecord.setfilter1maskstartpos((short) 2);
        if (isTID_MEM) {
            param_accessFilterRecord.setfilter1maskbank(ENUM_MEMORY_BANK.TID);
            param_accessFilterRecord.setfilter1maskstartpos((short) 0);
        }
        param_accessFilterRecord.setfilter1matchlength((short) (tagMask.length/4));


        Command_SetAccessCriteria setAccessCriteria = new Command_SetAccessCriteria();
        param_accesscriterias[0] = param_accessFilterRecord;
        setAccessCriteria.AccessFilterRecord = param_accesscriterias;
        // A null antenna is passed, so the filter is cached without a specific antenna.
        setSendCommand(null,setAccessCriteria);


        return RFIDResults.RFID_API_SUCCESS;
    }

	protected RFIDResults C1G2AccessOperation(int readerHandle, String tagID, AccessOperationParams accessOperationParams,
			AccessFilter accessFilter, AntennaInfo antennaInfo, TriggerInfo triggerInfo, TagData tagData,
			TAG_DATA tagDataStruct, int tagDataHandle, boolean isUTCClockSupported, boolean bPrefilter,
			boolean bTIDPrefilter){
		
		LOGGER.log(Level.INFO,"C1G2AccessOperation");
		// Only one API call runs at a time. If the lock is not acquired, the call returns a
		// failure without touching the reader.
		if (lockApi()) {
            logError(RFIDResults.RFID_API_SUCCESS, "");
            saveUserSettings(antennaInfo);
            try {
                RFIDResults accessOperationResult = RFIDResults.RFID_API_SUCCESS;
                logError(RFIDResults.RFID_API_SUCCESS, "");
                // Reset on every call so that a sequence from an earlier call does not carry over.
                accessSeqInProgress = 1;
                if (accessFilter != null) {
                    accessOperationResult = sendAccessFilter(accessFilter);
                }              
                
                if (accessOperationResult == RFIDResults.RFID_API_SUCCESS && accessOperationParams != null) {
                    // The operation codes are checked one after another. Only one normally
                    // matches, and its result replaces the filter result.
                    if (accessOperationParams.m_AccessOperationCode == ACCESS_OPERATION_CODE.ACCESS_OPERATION_READ) {
                        accessOperationResult = C1G2AccessRead(readerHandle, tagID, accessOperationParams, accessFilter, antennaInfo, triggerInfo, tagData, tagDataStruct, tagDataHandle, isUTCClockSupported, accessOperationResult, bPrefilter, bTIDPrefilter);
                    }

                    if (accessOperationParams.m_AccessOperationCode == ACCESS_OPERATION_CODE.ACCESS_OPERATION_WRITE) {
                        accessOperationResult = C1G2AccessWrite(readerHandle, tagID, accessOperationParams, accessFilter, antennaInfo, triggerInfo, tagData, tagDataStruct, tagDataHandle, isUTCClockSupported, accessOperationResult, bPrefilter, bTIDPrefilter);
                    }


                    if (accessOperationParams.m_AccessOperationCode == ACCESS_OPERATION_CODE.ACCESS_OPERATION_LOCK) {
                        accessOperationResult = C1G2AccessLock(readerHandle, tagID, accessOperationParams, accessFilter, antennaInfo, triggerInfo, tagData, tagDataStruct, tagDataHandle, isUTCClockSupported, accessOperationResult, bPrefilter, bTIDPrefilter);
                    }

                    if (accessOperationParams.m_AccessOperationCode == ACCESS_OPERATION_CODE.ACCESS_OPERATION_KILL) {
                        accessOperationResult = C1G2AccessKill(readerHandle, tagID, accessOperationParams, accessFilter, antennaInfo, triggerInfo, tagData, tagDataStruct, tagDataHandle, isUTCClockSupported, accessOperationResult, bPrefilter, bTIDPrefilter);
                    }
                }
                // An access sequence runs after any single operation and overwrites its result.
                if (accessOperationParams != null && accessOperationParams.isPerformingAccessSequence) {
                    accessOperationResult = C1G2AccessSequence(readerHandle, tagID, accessOperationParams, accessFilter, antennaInfo, triggerInfo, tagData, tagDataStruct, tagDataHandle, isUTCClockSupported, accessOperationResult);
                }

                // Triggers are restored only on these two errors, and only once. The flag is
                // cleared before the command is sent.
                if ((accessOperationResult == RFIDResults.RFID_ACCESS_DPO_ENABLED_ERROR || accessOperationResult == RFIDResults.RFID_API_UNKNOWN_ERROR) && restoreTriggers) {
                    restoreTriggers = false;
                    sendStartStopTriggerCommand(antennaInfo, true, accessTimeout);
                }
                LOGGER.log(Level.INFO,"C1G2AccessOperation accessOperationResult : " + accessOperationResult);
                return accessOperationResult;
            } finally {
                restoreUserSettings(antennaInfo);
                unLockApi();
            }
        } else {
            logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in C1G2AccessOperation");
            return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
        }

	
	}
	// Puts back the reader mode saved by saveUserSettings, without access operations and filter
	private RFIDResults restoreUserSettings(AntennaInfo antennaInfo){
	        try {
	                // With no antenna given, the restore applies to antenna 1.
	                if (antennaInfo == null) {
	                        antennaInfo = new AntennaInfo();
	                        short[] aid = new short[1];
	                        aid[0] = 1;
	                        antennaInfo.setAntennaID(aid);
	                }
	                // Inventory is stopped before the SetMode is sent.
	                StopInventory();
	                mSetModeCache.setRadioStopTrigger(radioStopObj);
	                mSetModeCache.setTagMetaDataObject(tagStorageObject);
	                mSetModeCache.setEnvironmentMode(environmentModeObject.getString("environment"));
	                mSetModeCache.setPostFilter(postFilterObject);
	                Command_SetMode cmndSetMode = new Command_SetMode();
	                JSONObject modeObject = mSetModeCache.getMergedJSONObject(antennaInfo.getAntennaID());
	                // The merged mode still holds the access operations and filter cached during
	                // the call. Dropping them keeps the restored mode from running them again.
	                if(modeObject.has("accesses")) {
	                      modeObject.remove("accesses");
	                }
	                if(modeObject.has("filter")) {
	                        modeObject.remove("filter");
	              }
	                cmndSetMode.setReaderMode(modeObject);
	                sendCommand(cmndSetMode);
	                return this.GetStatus("Setmode",null);
	        } catch (JSONException e) {
	                return RFIDResults.RFID_COMM_SEND_ERROR;
	        }
	        catch (IOException e) {
	                return RFIDResults.RFID_COMM_SEND_ERROR;
	        }

	}
	private void saveUserSettings(AntennaInfo antennaInfo){
	          // These snapshots are what restoreUserSettings writes back, so this must run before
	          // any access command changes the cache.
	          radioStopObj = mSetModeCache.getRadioStopTriggerObject();
	          tagStorageObject = mSetModeCache.getTagMetaDataObject();
	          // The environment is set to HIGH_INTERFERENCE before the snapshot is taken, so
	          // restoreUserSettings reapplies HIGH_INTERFERENCE, not the mode that was active
	          // before.
	          mSetModeCache.setEnvironmentMode("HIGH_INTERFERENCE");
	          environmentModeObject = mSetModeCache.getEnvironmentMode();
	          accessObject = mSetModeCache.getAccesses(antennaInfo);
	          postFilterObject = mSetModeCache.getPostFilterObject();
	}

}
