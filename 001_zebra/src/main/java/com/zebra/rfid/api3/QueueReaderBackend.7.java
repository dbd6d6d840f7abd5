package com.zebra.rfid.api3;
import com.zebra.ASCII_SDK.COMMAND_TYPE;
import com.zebra.ASCII_SDK.CONFIG_TYPE;
import com.zebra.ASCII_SDK.Command_ChangeConfig;
import com.zebra.ASCII_SDK.Command_GetAttrInfo;
import com.zebra.ASCII_SDK.Command_GetDeviceInfo;
import com.zebra.ASCII_SDK.Command_GetVersion;
import com.zebra.ASCII_SDK.Command_SetAttr;
import com.zebra.ASCII_SDK.Command_SetDynamicPower;
import com.zebra.ASCII_SDK.Command_SetStopTrigger;
import com.zebra.ASCII_SDK.ENUM_CHANGE_CONFIG_MODE;
import com.zebra.ASCII_SDK.IMsg;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.logging.Level;

/**
 * Reader backend that sends ASCII-protocol commands. Each call sends one request under the
 * operation lock and maps the result to an RFIDResults code. An IOException while sending becomes
 * RFID_COMM_SEND_ERROR.
 */
class QueueReaderBackend extends ReaderBackend {
	public static final RFIDLogger R = RFIDReader.LOGGER;
	
	

	private BlockingQueue<IMsg> messageQueue = new LinkedBlockingQueue<IMsg>();
	private BlockingQueue<Object> eventQueue = new LinkedBlockingQueue<Object>();

	private Integer pendingCount = null;
	private OPERATION_END_SUMMARY operationEndSummary = null;
	
	enum LoggerState
	{
	    REALTIMELOGGER_STATE,
	    DEBUGLOGGER_STATE,
	    BUFFEREDLOGS_STATE,
	    NGEERRORLOGSTATE,
	    NGEEVENTLOGSTATE,
	    NGEPACKETLOGSTATE,
	    INTERNALRAMLOGSTATE,
	    INTERNALFLASHLOGSTATE
	};
		
	@Override
	public RFIDResults getStopTrigger(int antennaID, StopTrigger stopTrigger)
	{
		R.log(Level.INFO, "GetStopTriggerSettings");
		// Each device call runs under the operation lock. The finally block releases it on every
		// exit path after a successful acquire, including exceptions other than IOException.
		if (acquireOperationLock() == false) {
			logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE,"LOCK_ACQUIRE_FAILURE in GetStopTriggerSettings");
			return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
		}
		// Records success before the command runs; the failure paths below record their own result
		// over it.
		logError(RFIDResults.RFID_API_SUCCESS,"");
		try {
			// Asks for the current settings, then executeCommand fills cmd_SetStopTrigger from the
			// reply, so the getters below are only meaningful on success.
			sendConfig(COMMAND_TYPE.COMMAND_SETSTOPTRIGGER, CONFIG_TYPE.CURRENT);
			Command_SetStopTrigger cmd_SetStopTrigger = new Command_SetStopTrigger();
			RFIDResults ret = executeCommand("SetStopTrigger", cmd_SetStopTrigger);
			if (ret == RFIDResults.RFID_API_SUCCESS) {

				// Branch order sets precedence: stop-on-handheld wins, and then, under
				// ignore-handheld, inventory count, tag count, access count, timeout and
				// immediate, in that order. If neither handheld flag is set, the caller's
				// StopTrigger is left untouched.
				if (cmd_SetStopTrigger.getStopOnHandHeldTrigger() == true) {
					stopTrigger.setTriggerType(STOP_TRIGGER_TYPE.STOP_TRIGGER_TYPE_HANDHELD_WITH_TIMEOUT);
					// A code of 0 maps to trigger pressed and 1 to released; any other code leaves
					// the caller's handheld event as it was.
					if (cmd_SetStopTrigger.getTriggerType().getEnumValue() == 0) {
						stopTrigger.Handheld.setHandheldTriggerEvent(HANDHELD_TRIGGER_EVENT_TYPE.HANDHELD_TRIGGER_PRESSED);
					} else if (cmd_SetStopTrigger.getTriggerType().getEnumValue() == 1) {
						stopTrigger.Handheld.setHandheldTriggerEvent(HANDHELD_TRIGGER_EVENT_TYPE.HANDHELD_TRIGGER_RELEASED);
					}
					stopTrigger.Handheld.setHandheldTriggerTimeout((int)cmd_SetStopTrigger.getStopTimeout());
				}
				else if (cmd_SetStopTrigger.getIgnoreHandHeldTrigger() == true)
				{
					if(cmd_SetStopTrigger.getEnableStopOnInventoryCount() == true) {
						stopTrigger.setTriggerType((STOP_TRIGGER_TYPE.STOP_TRIGGER_TYPE_N_ATTEMPTS_WITH_TIMEOUT));
						// Counts are narrowed to short and timeouts to int, so larger device
						// values wrap rather than fail.
						stopTrigger.NumAttempts.setN((short)cmd_SetStopTrigger.getStopInventoryCount());
						stopTrigger.NumAttempts.setTimeout((int)cmd_SetStopTrigger.getStopTimeout());
					}
					else if (cmd_SetStopTrigger.getEnableStopOntagcount() == true) {
						stopTrigger.setTriggerType((STOP_TRIGGER_TYPE.STOP_TRIGGER_TYPE_TAG_OBSERVATION_WITH_TIMEOUT));
						stopTrigger.TagObservation.setN((short)cmd_SetStopTrigger.getStopTagCount());
						stopTrigger.TagObservation.setTimeout((int)cmd_SetStopTrigger.getStopTimeout());
					}
					else if (cmd_SetStopTrigger.getenableStopOnAccessCount() == true) {
						stopTrigger.setTriggerType(STOP_TRIGGER_TYPE.STOP_TRIGGER_TYPE_ACCESS_N_ATTEMPTS_WITH_TIMEOUT);
						stopTrigger.AccessCount.setN((short)cmd_SetStopTrigger.getStopAccessCount());
						stopTrigger.AccessCount.setTimeout((int)cmd_SetStopTrigger.getStopTimeout());
					}
					else if(cmd_SetStopTrigger.getEnableStopOnTimeout() == true) {
						stopTrigger.setTriggerType(STOP_TRIGGER_TYPE.STOP_TRIGGER_TYPE_DURATION);
						stopTrigger.setDurationMilliSeconds((int)cmd_SetStopTrigger.getStopTimeout());
					}
					else {
						stopTrigger.setTriggerType(STOP_TRIGGER_TYPE.STOP_TRIGGER_TYPE_IMMEDIATE);
					}
				}
			}
			R.log(Level.INFO, "GetStopTriggerSettings results :" + ret);
			return ret;
		} catch (IOException e) {
			R.log(Level.WARNING, "IO Error occurred in fetching stoptrigger settings", e);
			logError(RFIDResults.RFID_COMM_SEND_ERROR,"IO Error occurred in fetching stoptrigger settings");
			return RFIDResults.RFID_COMM_SEND_ERROR;
		} finally {
			releaseOperationLock();
		}
	}

	@Override
	public RFIDResults setStopTrigger(int antennaID, StopTrigger ref_stopTrigger)
	{
		R.log(Level.INFO, "SetStopTriggerSettings");
		if (acquireOperationLock() == false) {
			logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE,"LOCK_ACQUIRE_FAILURE in SetStopTriggerSettings");
			return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
		}
		logError(RFIDResults.RFID_API_SUCCESS,"");
		try {
			// buildStopTrigger turns the caller's settings into the command. executeCommand gets
			// no command object because only the result code is needed.
			sendCommand(buildStopTrigger(ref_stopTrigger));
			return executeCommand("SetStopTrigger", null);
		} catch (IOException e) {
			R.log(Level.WARNING, "IO Error occurred in sending stoptrigger command", e);
			logError(RFIDResults.RFID_COMM_SEND_ERROR,"IO Error occurred in sending stoptrigger command");
			return RFIDResults.RFID_COMM_SEND_ERROR;
		} finally {
			releaseOperationLock();
		}
	}
	
	@Override
	public RFIDResults getTriggerStatus()
	{
		R.log(Level.INFO, "GetTriggerStatus");
		if (acquireOperationLock() == false) {
			logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE,"LOCK_ACQUIRE_FAILURE in GetTriggerStatus");
			return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
		}
		try {
			Command_GetDeviceInfo cmd_GetDevInf = new Command_GetDeviceInfo();
			cmd_GetDevInf.setTrigger(true);
			// Success here only means the request went out; this method waits for no reply, and it
			// does not reset the recorded error the way the other methods do.
			sendCommand(cmd_GetDevInf);
			return RFIDResults.RFID_API_SUCCESS;
		} catch (IOException e) {
			R.log(Level.WARNING, "IO Error occurred in sending  command GetTriggerStatus", e);
			logError(RFIDResults.RFID_COMM_SEND_ERROR,"IO Error occurred in sending command GetTriggerStatus");
			return RFIDResults.RFID_COMM_SEND_ERROR;
		} finally {
			releaseOperationLock();
		}
	}

	@Override
	public RFIDResults setDynamicPowerOptimization(int antennaID, DYNAMIC_POWER_OPTIMIZATION DPO)
	{
		R.log(Level.INFO, "SetDPOState");
		if (acquireOperationLock() == false) {
			logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE,"LOCK_ACQUIRE_FAILURE in SetDPOState");
			return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
		}
		logError(RFIDResults.RFID_API_SUCCESS,"");
		try {
			Command_SetDynamicPower pCmd = new Command_SetDynamicPower();
				
			// A value other than ENABLE or DISABLE sends the command with neither set. A null DPO
			// throws before sending, and the finally block still releases the lock.
			if (DPO.equals(DYNAMIC_POWER_OPTIMIZATION.ENABLE))
				pCmd.setEnable();
			else if (DPO.equals(DYNAMIC_POWER_OPTIMIZATION.DISABLE))
				pCmd.setDisable();

			sendCommand(pCmd);
			return executeCommand("setdynamicpower", null);
		} catch (IOException e) {
			R.log(Level.WARNING, "IO Error occurred in SetDPOState", e);
			R.log(Level.INFO, e.getMessage());
			return RFIDResults.RFID_COMM_SEND_ERROR;
		} finally {
			releaseOperationLock();
		}
	}

	@Override
	public RFIDResults getDynamicPowerOptimization(int antennaID, DYNAMIC_POWER_OPTIMIZATION[] DPO)
	{
		R.log(Level.INFO, "GetDPOState");
		if (acquireOperationLock() == false) {
			logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE,"LOCK_ACQUIRE_FAILURE in GetDPOState");
			return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
		}
		logError(RFIDResults.RFID_API_SUCCESS,"");
		try {
			sendConfig(COMMAND_TYPE.COMMAND_SETDYNAMICPOWER, CONFIG_TYPE.CURRENT);
				Command_SetDynamicPower pCmd = new Command_SetDynamicPower();
				RFIDResults ret = executeCommand("setdynamicpower", pCmd);
				if (ret == RFIDResults.RFID_API_SUCCESS) {
					// Status 1 means enabled and 0 disabled; any other status leaves DPO[0]
					// unchanged. DPO needs at least one slot.
					if (pCmd.getStatus() == 1) {
						DPO[0] = DYNAMIC_POWER_OPTIMIZATION.ENABLE;
					} else if (pCmd.getStatus() == 0) {
						DPO[0] = DYNAMIC_POWER_OPTIMIZATION.DISABLE;
					}
				}
				R.log(Level.INFO, "GetDPOState results : " + ret);
				return ret;
		} catch (IOException e) {
			R.log(Level.WARNING, "IO Error occurred in fetching dynamic power settings", e);
			logError(RFIDResults.RFID_COMM_SEND_ERROR,"IO Error occurred in fetching dynamic power settings");
			return RFIDResults.RFID_COMM_SEND_ERROR;
		} finally {
			releaseOperationLock();
		}
	}

	@Override
	public RFIDResults getDeviceVersionInfo(int antennaID, HashMap<String,String> versionInfo)
	{
		R.log(Level.INFO, "GetDeviceVersionInfo");
		if (acquireOperationLock() == false) {
			logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE,"LOCK_ACQUIRE_FAILURE in GetDeviceVersionInfo");
			return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
		}
		logError(RFIDResults.RFID_API_SUCCESS,"");
		try {
			Command_GetVersion cmd_GetVersion = new Command_GetVersion();

			// Emptied before the request so that entries from an earlier call cannot mix with this
			// reply, which is read back from StatusCache.versionInfo after executeCommand.
			StatusCache.versionInfo.clear();
			sendCommand(cmd_GetVersion);
			RFIDResults ret = executeCommand("GetVersion", null);
			if (ret == RFIDResults.RFID_API_SUCCESS) {
				// Copies the entries in key order. Keys that are already in the caller's map are
				// replaced, and keys this reply lacks are kept.
				TreeMap<String, String> ver_info_sorted = new TreeMap<String, String>(StatusCache.versionInfo);
				for (Map.Entry<String, String> entry : ver_info_sorted.entrySet())
				{
					if(versionInfo.containsKey(entry.getKey()))
					{
						versionInfo.remove(entry.getKey());
					}
					versionInfo.put(entry.getKey(), entry.getValue());
				}
			}
			R.log(Level.INFO, "GetDeviceVersionInfo results : " + ret);
			return ret;
		} catch (IOException e) {
			R.log(Level.WARNING, "IO Error occurred in sending getVersion command", e);
			logError(RFIDResults.RFID_COMM_SEND_ERROR,"IO Error occurred in sending getVersion command");
			return RFIDResults.RFID_COMM_SEND_ERROR;
		} finally {
			releaseOperationLock();
		}
	}
	
	@Override
	public RFIDResults getDllVersionInfo(ReaderConfigData versionInfo) {
		// Needs no lock and no device traffic, so it succeeds even while another operation holds
		// the lock.
		R.log(Level.INFO, "GetDllVersionInfo " + versionInfo);
		versionInfo.dllVersion = DllVersionConstants.version;
		return RFIDResults.RFID_API_SUCCESS;
	}

	@Override
	public RFIDResults getAttribute(int antennaID, int attnum, AttributeInfo atribInfo)
	{
		R.log(Level.INFO, "GetAttribute");
		if (acquireOperationLock() == false) {
			logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE,"LOCK_ACQUIRE_FAILURE in GetAttribute");
			return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
		}
		logError(RFIDResults.RFID_API_SUCCESS,"");
		try {
			Command_GetAttrInfo getAttributeInfo = new Command_GetAttrInfo();
			getAttributeInfo.setattnum(attnum);

			sendCommand(getAttributeInfo);
			RFIDResults ret = executeCommand("GetAttrInfo", null);
			if (ret == RFIDResults.RFID_API_SUCCESS) {
				// The reply is read from the shared StatusCache.attributeInfo. It is copied out
				// while the lock is still held, before another command can overwrite it.
				atribInfo.setAttNum(StatusCache.attributeInfo.AttNum);
				atribInfo.setLength(StatusCache.attributeInfo.Length);
				atribInfo.setOffset(StatusCache.attributeInfo.Offset);
				atribInfo.setPropertyVal(StatusCache.attributeInfo.propertyVal);
				atribInfo.setType(StatusCache.attributeInfo.Type);
				atribInfo.setValue(StatusCache.attributeInfo.Value);
			}
			R.log(Level.INFO, "GetAttribute results : " + ret);
			return ret;

		} catch (IOException e) {
			R.log(Level.WARNING, "IO Error occurred in sending getAttrInfo command", e);
			logError(RFIDResults.RFID_COMM_SEND_ERROR,"IO Error occurred in sending getAttrInfo command");
			return RFIDResults.RFID_COMM_SEND_ERROR;
		} finally {
			releaseOperationLock();
		}
	}

	@Override
	public RFIDResults setAttribute(int antennaID, SetAttribute atribInfo)
	{
		R.log(Level.INFO, "SetAttribute");
		if (acquireOperationLock() == false) {
			logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE,"LOCK_ACQUIRE_FAILURE in SetAttribute");
			return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
		}
		logError(RFIDResults.RFID_API_SUCCESS,"");
		try {
			Command_SetAttr setAttributeInfo = new Command_SetAttr();

			setAttributeInfo.setattnum(atribInfo.getAttnum());
			setAttributeInfo.setattvalue(atribInfo.getAttvalue());
			setAttributeInfo.setatttype(atribInfo.getAtttype());
			setAttributeInfo.setoffset(atribInfo.getOffset());

			sendCommand(setAttributeInfo);
			return executeCommand("SetAttr", null);

		} catch (IOException e) {
			R.log(Level.WARNING, "IO Error occurred in sending setAttrInfo command", e);
			logError(RFIDResults.RFID_COMM_SEND_ERROR,"IO Error occurred in sending setAttrInfo command");
			return RFIDResults.RFID_COMM_SEND_ERROR;
		} finally {
			releaseOperationLock();
		}
	}
	
	@Override
	public RFIDResults saveConfig(int antennaID,ConfigOption flag)
	{
		R.log(Level.INFO, "SaveConfig");
		if (acquireOperationLock() == false) {
			logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE,"LOCK_ACQUIRE_FAILURE in SaveConfig");
			return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
		}
		logError(RFIDResults.RFID_API_SUCCESS,"");
		try {
			Command_ChangeConfig changeConfig = new Command_ChangeConfig();
			
			// Any other option leaves the mode unset, but the command is still sent.
			switch(flag)
			{
				case SAVE_CONFIG: changeConfig.setMode(ENUM_CHANGE_CONFIG_MODE.SAVE_CONFIG);break;
				case RESTORE_FACTORY_DEFAULTS:changeConfig.setMode(ENUM_CHANGE_CONFIG_MODE.RESTORE_FACTORY_DEFAULTS); break;
				default: break;
			}
			
			sendCommand(changeConfig);
			return executeCommand("ChangeConfig", null);

		} catch (IOException e) {
			R.log(Level.WARNING, "IO Error occurred in sending changeConfig command", e);
			logError(RFIDResults.RFID_COMM_SEND_ERROR,"IO Error occurred in sending changeConfig command");
			return RFIDResults.RFID_COMM_SEND_ERROR;
		} finally {
			releaseOperationLock();
		}
	}
}
