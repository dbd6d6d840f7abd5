package com.zebra.rfid.api3;
import com.zebra.ASCII_SDK.ASCIIUtil;
import com.zebra.ASCII_SDK.COMMAND_TYPE;
import com.zebra.ASCII_SDK.CONFIG_TYPE;
import com.zebra.ASCII_SDK.Command;
import com.zebra.ASCII_SDK.Command_GetBatteryHealth;
import com.zebra.ASCII_SDK.Command_GetPowerState;
import com.zebra.ASCII_SDK.Command_ProtocolConfig;
import com.zebra.ASCII_SDK.Command_SetPowerState;
import com.zebra.ASCII_SDK.Command_SetSelectRecords;
import com.zebra.ASCII_SDK.Command_UserFeedback;

import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.logging.Level;

/**
 * Each public operation here takes the operation lock around one send/receive pair and releases it
 * in a finally block, so a thrown IOException or an early return never leaves the lock held.
 */
class QueueReaderBackend extends ReaderBackend {
	enum LoggerState {
		REALTIMELOGGER_STATE, DEBUGLOGGER_STATE, BUFFEREDLOGS_STATE, NGEERRORLOGSTATE, NGEEVENTLOGSTATE, NGEPACKETLOGSTATE, INTERNALRAMLOGSTATE, INTERNALFLASHLOGSTATE;
		}

	private static final String LOG_TAG_SENDING_PROTOCOL_CONFIG = "IO Error occurred in protocolconfig command";
	private static final String COMMAND_PROTOCOL_CONFIG = "ProtocolConfig";
	private static final String COMMAND_GET_POWER_STATE = "GetPowerState";
	private static final String COMMAND_SET_POWER_STATE = "SetPowerState";
	private static final String COMMAND_SET_USER_FEEDBACK = "UserFeedback";
	private static final String COMMAND_GET_BATTERY_HEALTH = "GetBatteryHealth";

	private static final String IO_ERROR_PREFITELR = "IO Error occurred in fetching selectrecords settings";
	private static final String IO_ERROR_SET_POWER_STATUS_COMMAND = "IO Error occurred in sending SetReaderPowerState command";
	private static final String IO_ERROR_GET_POWER_STATUS_COMMAND = "IO Error occurred in sending GetReaderPowerState command";
	private static boolean selectRecordsLoaded = false;
	public static final RFIDLogger logger = RFIDReader.LOGGER;
	private BlockingQueue<Object> eventQueue = new LinkedBlockingQueue<>();
	private Integer antennaId = null;
	private Integer pendingCount = null;
	private OPERATION_END_SUMMARY operationEndSummary = null;
	private OperationState cachedState = null;

	@Override
	protected int registerEventNotification(int event, RFID_EVENT_TYPE rfid_event_type, int i2)
	{
		logger.log(Level.INFO, "RegisterEventNotification");
		Command_ProtocolConfig command = new Command_ProtocolConfig();
		command.setEchoOff(true);
		// Event types listed with an immediate return are accepted but send nothing. Any type not
		// listed is rejected with PARAM_ERROR before anything is sent.
		switch (rfid_event_type.getValue()) {
		case 19:
			command.setIncWpaEventNotify(true);
			break;
		case 17:
			command.setIncPowerEventNotify(true);	
			break;
		case 11:
			command.setIncRadioerrorEventNotify(true);
			break;
		case 15:
			command.setIncOperEndSummaryNotify(true);
			break;
		case 9:
				command.setIncDatabaseEventNotify(true);
			break;
		case 14:
				command.setIncTemperatureEventNotify(true);
			break;

		case 12:
			// A substring match on MODEL_NAME, so any model name containing one of these three
			// strings takes the include branch. A missing MODEL_NAME key takes the exclude branch.
			if((StatusCache.capabilities.containsKey("MODEL_NAME") && (StatusCache.capabilities.get("MODEL_NAME")).contains("RFD8500")) || (StatusCache.capabilities.containsKey("MODEL_NAME") && (StatusCache.capabilities.get("MODEL_NAME")).contains("RFD40")) || (StatusCache.capabilities.containsKey("MODEL_NAME") && (StatusCache.capabilities.get("MODEL_NAME")).contains("RFD90"))) {
				command.setInctriggereventnotify(true);
				command.setExctriggereventnotify(false);
			}
			else {
				command.setInctriggereventnotify(false);
				command.setExctriggereventnotify(true);
			}
			
			break;
		case 16:		
			return RFIDResults.RFID_API_SUCCESS.getValue();
		case 5:
			return RFIDResults.RFID_API_SUCCESS.getValue();
		case 8:
			return RFIDResults.RFID_API_SUCCESS.getValue();
		case 18:
			return RFIDResults.RFID_API_SUCCESS.getValue();
		case 1: 
			return RFIDResults.RFID_API_SUCCESS.getValue();
		case 22: 
			return RFIDResults.RFID_API_SUCCESS.getValue();
		case 21: 
			return RFIDResults.RFID_API_SUCCESS.getValue();
		case 4: 
			return RFIDResults.RFID_API_SUCCESS.getValue();
		case 20: 
			return RFIDResults.RFID_API_SUCCESS.getValue();
		default:
			return RFIDResults.RFID_API_PARAM_ERROR.getValue();
		} 
		
		// The command is sent first, and executeCommand then collects the reply. Passing null
		// means there is no command object for the reply to fill; only the result code is used.
		try {        	
			sendCommand(command);
		} catch (IOException err) {
			logger.log(Level.WARNING, LOG_TAG_SENDING_PROTOCOL_CONFIG, err);
			logError(RFIDResults.RFID_COMM_SEND_ERROR, LOG_TAG_SENDING_PROTOCOL_CONFIG);
			return RFIDResults.RFID_COMM_SEND_ERROR.getValue();			
		}        
		return executeCommand(COMMAND_PROTOCOL_CONFIG, (Command) null).getValue();
	}

	@Override
	protected int deregisterEventNotification(int event, RFID_EVENT_TYPE rfid_event_type) {
		logger.log(Level.INFO, "DeregisterEventNotification");
		Command_ProtocolConfig command = new Command_ProtocolConfig();
		// Unlike registration, echo-off is not set here, and code 20 is not listed, so
		// deregistering it returns PARAM_ERROR.
		switch (rfid_event_type.getValue()) {
		case 19:
			command.setExcWpaEventNotify(true);
			break;
		case 17:
			command.setExcPowerEventNotify(true);	
			break;
		case 11:
			command.setExcRadioerrorEventNotify(true);
			break;
		case 15:
			command.setExcOperEndSummaryNotify(true);
			break;
		case 9:
			command.setExcDatabaseEventNotify(true);
			break;
		case 14:
			command.setExcTemperatureEventNotify(true);
			break;
		case 12:
			command.setExctriggereventnotify(true);
			break;
		case 16:		
			return RFIDResults.RFID_API_SUCCESS.getValue();
		case 5:
			return RFIDResults.RFID_API_SUCCESS.getValue();
		case 8:
			return RFIDResults.RFID_API_SUCCESS.getValue();
		case 18:
			return RFIDResults.RFID_API_SUCCESS.getValue();
		case 1:
			return RFIDResults.RFID_API_SUCCESS.getValue();
		case 22: 
			return RFIDResults.RFID_API_SUCCESS.getValue();
		case 21: 
			return RFIDResults.RFID_API_SUCCESS.getValue();
		case 4: 
			return RFIDResults.RFID_API_SUCCESS.getValue();
		default:
			return RFIDResults.RFID_API_PARAM_ERROR.getValue();
		} 
		try {        	
			sendCommand(command);
		} catch (IOException err) {
			logger.log(Level.WARNING, LOG_TAG_SENDING_PROTOCOL_CONFIG, err);
			logError(RFIDResults.RFID_COMM_SEND_ERROR, LOG_TAG_SENDING_PROTOCOL_CONFIG);
			return RFIDResults.RFID_COMM_SEND_ERROR.getValue();
		}        
		return executeCommand(COMMAND_PROTOCOL_CONFIG, (Command) null).getValue();
	}
	
	@Override
	public RFIDResults getPreFilterList(ArrayList preFilterList)
	{
		logger.log(Level.INFO,"getPreFilterList");
		
		// Records a success result before the command runs; only the failure paths below overwrite
		// it.
		if(acquireOperationLock()){
			logError(RFIDResults.RFID_API_SUCCESS, "");	
			try {
				// The request goes out through sendConfig with CONFIG_TYPE.CURRENT. The empty
				// command object passed to executeCommand is what receives the SelectRecord array.
				sendConfig(COMMAND_TYPE.COMMAND_SETSELECTRECORDS, CONFIG_TYPE.CURRENT);
				Command_SetSelectRecords command = new Command_SetSelectRecords();
				RFIDResults rfIDResults = executeCommand("SetSelectRecords", command);

				if ((rfIDResults == RFIDResults.RFID_API_SUCCESS) && (command.SelectRecord != null)) {
						// This flag is static, so it is shared by every instance. Only this method
						// sets it, and nothing here clears it.
						selectRecordsLoaded = true;
					
						// Results are appended to the caller's list, which is not cleared first.
						// Calling this twice on the same list duplicates the entries.
						for (int i = 0; i < command.SelectRecord.length; i++) {

							PreFilters preFilters = new PreFilters();
							PreFilters.PreFilter preFilter = preFilters.new PreFilter();
							preFilter.setTagPattern(ASCIIUtil.ConvertArrayToString(
									command.SelectRecord[i].getMatchPattern(), "byteArray", "HEX").toString());
							preFilter.setBitOffset(command.SelectRecord[i].getMaskStartPos());
							preFilter.setTagPatternBitCount(command.SelectRecord[i].getMatchLength());

							// A mask bank, target or action value not matched by these switches
							// leaves that field at the PreFilter default rather than failing.
							switch (command.SelectRecord[i].getMaskBank().getEnumValue()) {
							case "epc":
								preFilter.setMemoryBank(MEMORY_BANK.MEMORY_BANK_EPC);
								break;
							case "tid":
								preFilter.setMemoryBank(MEMORY_BANK.MEMORY_BANK_TID);
								break;
							case "user":
								preFilter.setMemoryBank(MEMORY_BANK.MEMORY_BANK_USER);
								break;
							case "reserved":
								preFilter.setMemoryBank(MEMORY_BANK.MEMORY_BANK_RESERVED);
								break;
							}
							switch (command.SelectRecord[i].getTarget().getEnumValue()) {
							case 0:
								preFilter.StateAwareAction.setTarget(TARGET.TARGET_INVENTORIED_STATE_S0);
								break;
							case 1:
								preFilter.StateAwareAction.setTarget(TARGET.TARGET_INVENTORIED_STATE_S1);
								break;
							case 2:
								preFilter.StateAwareAction.setTarget(TARGET.TARGET_INVENTORIED_STATE_S2);
								break;
							case 3:
								preFilter.StateAwareAction.setTarget(TARGET.TARGET_INVENTORIED_STATE_S3);
								break;
							case 4:
								preFilter.StateAwareAction.setTarget(TARGET.TARGET_SL);
								break;

							}
							switch (command.SelectRecord[i].getAction().getEnumValue()) {
							case 0:
								preFilter.StateAwareAction
										.setStateAwareAction(STATE_AWARE_ACTION.STATE_AWARE_ACTION_INV_A_NOT_INV_B);
								break;
							case 1:
								preFilter.StateAwareAction.setStateAwareAction(STATE_AWARE_ACTION.STATE_AWARE_ACTION_INV_A);
								break;
							case 2:
								preFilter.StateAwareAction
										.setStateAwareAction(STATE_AWARE_ACTION.STATE_AWARE_ACTION_NOT_INV_B);
								break;
							case 3:
								preFilter.StateAwareAction
										.setStateAwareAction(STATE_AWARE_ACTION.STATE_AWARE_ACTION_INV_A2BB2A_NOT_INV_A);
								break;
							case 4:
								preFilter.StateAwareAction
										.setStateAwareAction(STATE_AWARE_ACTION.STATE_AWARE_ACTION_INV_B_NOT_INV_A);
								break;
							case 5:
								preFilter.StateAwareAction.setStateAwareAction(STATE_AWARE_ACTION.STATE_AWARE_ACTION_INV_B);
								break;
							case 6:
								preFilter.StateAwareAction
										.setStateAwareAction(STATE_AWARE_ACTION.STATE_AWARE_ACTION_NOT_INV_A);
								break;
							case 7:
								preFilter.StateAwareAction
										.setStateAwareAction(STATE_AWARE_ACTION.STATE_AWARE_ACTION_NOT_INV_A2BB2A);
								break;
							}

							if (command.SelectRecord[i].getDoTruncate()) {
								preFilter.setTruncateAction(TRUNCATE_ACTION.TRUNCATE_ACTION_TRUNCATE);
							} else {
								preFilter.setTruncateAction(TRUNCATE_ACTION.TRUNCATE_ACTION_DO_NOT_TRUNCATE);
							}
							// The index is the record's position in the reply. For example, the
							// third record gets index 2.
							preFilter.setFilterIndex(i);

							preFilterList.add(preFilter);
						}
				}
					logger.log(Level.INFO, "getPreFilterList results : " + rfIDResults);
				// A non-success result or a null SelectRecord returns that result with the list
				// unchanged.
				return rfIDResults;
			} catch (IOException e) {
				logger.log(Level.WARNING, IO_ERROR_PREFITELR, e);
				logError(RFIDResults.RFID_COMM_SEND_ERROR, IO_ERROR_PREFITELR);
				return RFIDResults.RFID_COMM_SEND_ERROR;
			}finally {
				releaseOperationLock();
			}
		}else{
			logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in getPreFilterList");
			return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
		}
		
			
	}  

	@Override
	public RFIDResults getReaderPowerState(int nReaderID, READER_POWER_STATE[] pReadePowerState) {
		logger.log(Level.INFO, "GetReaderPowerState");
		if (acquireOperationLock()) {
			logError(RFIDResults.RFID_API_SUCCESS, "");
			try {
				Command_GetPowerState command = new Command_GetPowerState();
				sendCommand(command);
				RFIDResults rfIDResults = executeCommand(COMMAND_GET_POWER_STATE, command);

				// The state is read from StatusCache, not from the command object. If the cache is
				// null on success, element 0 is left as it was and success is still returned.
				if ((rfIDResults == RFIDResults.RFID_API_SUCCESS) && (StatusCache.readerPowerState != null)) {
					switch (StatusCache.readerPowerState.Power_State) {
					case 0:
						pReadePowerState[0] = READER_POWER_STATE.POWER_STATE_OFF;
						break;
					case 1:
						pReadePowerState[0] = READER_POWER_STATE.POWER_STATE_STANDBY;
						break;
					case 2:
						pReadePowerState[0] = READER_POWER_STATE.POWER_STATE_ACTIVE;
						break;
					case 3:
						pReadePowerState[0] = READER_POWER_STATE.POWER_STATE_RF_ACTIVE;
						break;
					case 4:
						pReadePowerState[0] = READER_POWER_STATE.POWER_STATE_BT_OFF;
						break;
					// Any device value outside 0..4 maps to UNKNOWN instead of failing.
					default:
						pReadePowerState[0] = READER_POWER_STATE.POWER_STATE_UNKNOWN;
					}

				}
				logger.log(Level.INFO, "GetReaderPowerState results : " + rfIDResults);
				return rfIDResults;
			} catch (IOException e) {
				logger.log(Level.WARNING, IO_ERROR_GET_POWER_STATUS_COMMAND, e);
				logError(RFIDResults.RFID_COMM_SEND_ERROR, IO_ERROR_GET_POWER_STATUS_COMMAND);
				return RFIDResults.RFID_COMM_SEND_ERROR;
			} finally {
				releaseOperationLock();
			}
		} else {
			logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in GetReaderPowerState");
			return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
		}

	}

	@Override
	public RFIDResults setReaderPowerState(int nReaderID, READER_POWER_STATE readerPowerState) {
		logger.log(Level.INFO, "SetReaderPowerState");
		if (acquireOperationLock()) {
			logError(RFIDResults.RFID_API_SUCCESS, "");
			try {
				Command_SetPowerState command = new Command_SetPowerState();
				// The enum's declaration order is the value sent on the wire. Reordering
				// READER_POWER_STATE changes what the device receives.
				command.setstate(readerPowerState.ordinal());
				sendCommand(command);
				RFIDResults rfIDResults = executeCommand(COMMAND_SET_POWER_STATE, (Command) null);
				logger.log(Level.INFO, "SetReaderPowerState results : " + rfIDResults);
				return rfIDResults;
			} catch (IOException e) {
				logger.log(Level.WARNING, IO_ERROR_SET_POWER_STATUS_COMMAND, e);
				logError(RFIDResults.RFID_COMM_SEND_ERROR, IO_ERROR_SET_POWER_STATUS_COMMAND);
				return RFIDResults.RFID_COMM_SEND_ERROR;
			} finally {
				releaseOperationLock();
			}
		} else {
			logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in SetReaderPowerState");
			return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
		}

	}

	@Override
	public RFIDResults getBatteryHealth(int nReaderID, Integer[] pBatteryHealth) {
		logger.log(Level.INFO, "GetBatteryHealth");
		if (acquireOperationLock()) {
			logError(RFIDResults.RFID_API_SUCCESS, "");
			try {
				Command_GetBatteryHealth command = new Command_GetBatteryHealth();
				sendCommand(command);
				RFIDResults rfIDResults = executeCommand(COMMAND_GET_BATTERY_HEALTH, command);

				if ((rfIDResults == RFIDResults.RFID_API_SUCCESS) && (StatusCache.readerBatteryHealth != null)) {
					pBatteryHealth[0] = StatusCache.readerBatteryHealth.BatteryHealth;
				}
				logger.log(Level.INFO, "GetReaderPowerState results : " + rfIDResults);
				return rfIDResults;
			} catch (IOException e) {
				logger.log(Level.WARNING, "IO Error occurred in sending  command", e);
				logError(RFIDResults.RFID_COMM_SEND_ERROR, "IO Error occurred in sending  command");
				return RFIDResults.RFID_COMM_SEND_ERROR;
			} finally {
				releaseOperationLock();
			}
		} else {
			logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in GetBatteryHealth");
			return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
		}
	}

	@Override
	public RFIDResults setUserFeedback(int i, int userfeedback) {
		logger.log(Level.INFO, "SetUserFeedback " + i);
		if (acquireOperationLock()) {
			logError(RFIDResults.RFID_API_SUCCESS, "");
			RFIDResults rfIDResults;
			try {
				Command_UserFeedback command = new Command_UserFeedback();
				command.setprofile(userfeedback);
				sendCommand(command);
				rfIDResults = executeCommand(COMMAND_SET_USER_FEEDBACK, (Command) null);
			} catch (IOException e) {
				logger.log(Level.WARNING, "IO Error occurred in sending Reset command", e);
				logError(RFIDResults.RFID_COMM_SEND_ERROR, "IO Error occurred in sending SetUserFeedback command");
				return RFIDResults.RFID_COMM_SEND_ERROR;
			} finally {
				// The lock is released before the result is logged and returned, so the logging
				// runs outside the lock.
				releaseOperationLock();
			}
			logger.log(Level.INFO, "SetUserFeedback result : " + rfIDResults);
			return rfIDResults;
		} else {
			logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in SetUserFeedback");
			return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
		}

	}

	@Override
	protected RFIDResults updateReaderCaps(int i, ReaderCapabilities o) {
		logger.log(Level.INFO, "UpdateReaderCaps");
		// Delegates to readCapabilities with false; the reader id argument is not used.
		return readCapabilities(o, false);
	}
}
