/*
 * Turns the reader API's inventory, stop, tag-locate, report-field, singulation and start-trigger
 * calls into ASCII protocol command objects, and reports each outcome as an RFIDResults code.
 * Every public operation follows the same steps: take the busy flag, reset the last error with
 * logError, send a command, wait for a status through getStatus, and release the flag in a finally
 * block. If the flag cannot be taken, nothing is sent and RFID_API_LOCK_ACQUIRE_FAILURE is
 * returned. Getters send a configuration query for the current settings, hand a fresh command
 * object to getStatus and copy its fields into the caller's object. Setters build a command from
 * the caller's object with a private helper. The static queues and flags are shared by every
 * instance.
 */
package com.zebra.rfid.api3;
import com.zebra.ASCII_SDK.ASCIIUtil;
import com.zebra.ASCII_SDK.COMMAND_TYPE;
import com.zebra.ASCII_SDK.CONFIG_TYPE;
import com.zebra.ASCII_SDK.Command;
import com.zebra.ASCII_SDK.Command_Inventory;
import com.zebra.ASCII_SDK.Command_LocateTag;
import com.zebra.ASCII_SDK.Command_SetQueryParams;
import com.zebra.ASCII_SDK.Command_SetReportConfig;
import com.zebra.ASCII_SDK.Command_SetSelectRecords;
import com.zebra.ASCII_SDK.Command_SetStartTrigger;
import com.zebra.ASCII_SDK.Command_SetStopTrigger;
import com.zebra.ASCII_SDK.Command_abort;
import com.zebra.ASCII_SDK.ENUM_SESSION;
import com.zebra.ASCII_SDK.ENUM_SL_FLAG;
import com.zebra.ASCII_SDK.ENUM_STATE;
import com.zebra.ASCII_SDK.IMsg;
import com.zebra.ASCII_SDK.Param_AccessConfig;
import com.zebra.ASCII_SDK.Param_ReportConfig;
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
	/**
	 * Static and bounded to ten entries, so all instances share the same two response queues.
	 */
	protected static BlockingQueue<ResponseMsg> responseQueue = new ArrayBlockingQueue<ResponseMsg>(10);
	protected static BlockingQueue<ResponseMsg> asyncResponseQueue = new ArrayBlockingQueue<ResponseMsg>(10);
	private int responseTimeout = 6000;
	private int timeoutMs = 5000;

	protected static boolean debugEnabled = false;

	protected static boolean accessActive = false;
	protected static boolean abortRequested = false;

	protected static boolean statusFlag = false;
	protected static boolean filterActive = false;

	protected static boolean blockEraseInProgress = false;
	protected static boolean abortPending = false;

	private static Command_SetStopTrigger defaultStopTrigger = new Command_SetStopTrigger();
	private static Command_SetStartTrigger defaultStartTrigger = new Command_SetStartTrigger();

	private static Boolean cachedLockResult = false;
	/**
	 * Read by performInventory when it builds the access config; because the field is static, its
	 * value holds for every instance.
	 */
	private static boolean doSelect = false;

	private ResponseDispatcher settings;

	private BlockingQueue<IMsg> messageQueue = new LinkedBlockingQueue<IMsg>();
	private BlockingQueue<Object> eventQueue = new LinkedBlockingQueue<Object>();
	/**
	 * Created in the constructor with room for 120000 responses and handed to the dispatcher;
	 * nothing in this class reads it directly.
	 */
	private BlockingQueue<ResponseMsg> responseBacklog;

	private AccessInfo allocatedTag;
	private ArrayList<TagAccess.Sequence.Operation> accessOperations;

	private Integer handheldTriggerState = null;
	private BATCH_MODE_EVENT batchModeEvent = null;
	private ReaderEvent errorRecord;

	private OPERATION_END_SUMMARY operationEndSummary = null;
	private POWER_EVENT powerEvent = null;
	private BATTERY_EVENT batteryEvent = null;

	private EventDispatcher eventDispatcher = null;
	private int operationCount = 1;

	private AtomicBoolean busy = new AtomicBoolean(false);
	public static final Logger logger = RFIDReader.logger;

	private Object eventLock = new Object();

	private Command_SetSelectRecords selectRecordsCommand;
	private Command_SetQueryParams queryParamsCommand;

	private boolean inventoryFilterActive = false;

	private Boolean inventoryStopResult = null;
	private Object inventoryStopLock = new Object();
	private boolean awaitingInventoryStart = false;

	/**
	 * The parameter shadows the static responseQueue field; inside the constructor it names the
	 * raw string queue, which goes only to the dispatcher.
	 */
	AsciiReaderCommands(BlockingQueue<String> responseQueue) {
		// The backlog must exist before the dispatcher is built below, since the dispatcher
		// receives this reference; building the dispatcher first would pass it null.
		this.responseBacklog = new ArrayBlockingQueue<ResponseMsg>(120000);
		this.accessOperations = new ArrayList<>();

		this.settings = new ResponseDispatcher(responseQueue, messageQueue, eventQueue, responseBacklog);
	}

	/**
	 * Starts an inventory operation, with or without a select depending on the doSelect setting.
	 * 
	 * @return the status of the inventory command
	 */
	@Override
	protected RFIDResults performInventory(int id, FilterSpec filter, AntennaInfo antenna, TriggerInfo trigger) {
		Command cmd;
		logger.log(Level.INFO, "PerformInventory");
		if (tryAcquireBusy()) {
			try {
				// Acquired the busy lock
				logError(RFIDResults.RFID_API_SUCCESS, "");
				// Restarts the operation count at one for each new inventory, as
				// performTagLocationing does for a locate.
				operationCount = 1;
				cmd = new Command_Inventory();
				
				// The select flag on the access config just mirrors the static doSelect, so the
				// if/else has the same effect as passing doSelect directly.
				Param_AccessConfig param_AccessConfig = new Param_AccessConfig();
				if (doSelect) {	
					param_AccessConfig.setDoSelect(true);			
				}
				else {
					param_AccessConfig.setDoSelect(false);
				}
				((Command_Inventory) cmd).AccessConfig=param_AccessConfig;
				
				sendCommand(cmd);
				// A null command tells getStatus there is no reply payload to fill, so only the
				// status of the inventory command comes back.
				return getStatus("Inventory", (Command) null);
			} catch (IOException ex) {
				logger.log(Level.WARNING, "IO Error occurred in sending inventory command", ex);
				logError(RFIDResults.RFID_COMM_SEND_ERROR, "IO Error occurred in sending inventory command");
				return RFIDResults.RFID_COMM_SEND_ERROR;
			} finally {
				releaseBusy();
			}
		} else {
			// Another call holds the busy flag, so no command is sent and the caller gets the lock
			// failure code at once.
			logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in PerformInventory");
			return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
		}
	}

	@Override
	protected RFIDResults stopInventory(int id) {
		logger.log(Level.INFO, "StopInventory");

		if (tryAcquireBusy()) {
			// Acquired the busy lock
			logError(RFIDResults.RFID_API_SUCCESS, "");
			try {
				sendCommand(new Command_abort());
				// The dispatcher's static batch mode flag is cleared after the abort is sent but
				// before its status is awaited; if sendCommand throws, this line is skipped and
				// batch mode keeps its old value.
				ResponseDispatcher.batchMode = false;

				return getStatus("abort", (Command) null);
			} catch (IOException e) {
				logger.log(Level.WARNING, "IO Error occurred in sending stop command", e);
				logError(RFIDResults.RFID_COMM_SEND_ERROR, "IO Error occurred in sending stop command");
				return RFIDResults.RFID_COMM_SEND_ERROR;
			} finally {
				releaseBusy();
			}
		} else {
			logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in StopInventory");
			return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
		}
	}

	@Override
	protected RFIDResults stopAccess(int id) {
		logger.log(Level.INFO, "StopAccess");

		if (tryAcquireBusy()) {
			// Acquired the busy lock
			logError(RFIDResults.RFID_API_SUCCESS, "");
			try {
				// Sends the same abort as stopInventory but leaves batch mode untouched.
				sendCommand(new Command_abort());

				return getStatus("abort", (Command) null);
			} catch (IOException e) {
				logger.log(Level.WARNING, "IO Error occurred in sending abort/stopAccess command", e);
				logError(RFIDResults.RFID_COMM_SEND_ERROR, "IO Error occurred in sending abort/stopAccess command");
				return RFIDResults.RFID_COMM_SEND_ERROR;
			} finally {
				releaseBusy();
			}
		} else {
			logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in StopAccess");
			return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
		}
	}

	@Override
	public RFIDResults performTagLocationing(int ReaderID, String epcBank, String epmBank, AntennaInfo antennaInfo) {
		logger.log(Level.INFO, "PerformTagLocationing");

		Command_LocateTag locateTag;

		if (tryAcquireBusy()) {
			logError(RFIDResults.RFID_API_SUCCESS, "");
			try {
				operationCount = 1;
				locateTag = new Command_LocateTag();
				// The EPC arrives as hex text and is converted to a byte array before it is set on
				// the command.
				locateTag.setepc((byte[]) ASCIIUtil.ParseArrayFromString(epcBank, "byteArray", "HEX"));
				// The EPM mask is optional: when it is null it is skipped and the locate command
				// goes out with only the EPC.
				if (epmBank != null) {
					locateTag.setepm((byte[]) ASCIIUtil.ParseArrayFromString(epmBank, "byteArray", "HEX"));
				}

				sendCommand(locateTag);
				return getStatus("LocateTag", (Command) null);
			} catch (IOException e) {
				logger.log(Level.WARNING, "IO Error occurred in sending locateTag command", e);
				logError(RFIDResults.RFID_COMM_SEND_ERROR, "IO Error occurred in sending locateTag command");
				return RFIDResults.RFID_COMM_SEND_ERROR;
			} finally {
				releaseBusy();
			}
		} else {
			logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in PerformTagLocationing");
			return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
		}

	}

	@Override
	public RFIDResults stopTagLocationing(int ReaderID) {
		logger.log(Level.INFO, "StopTagLocationing");

		if (tryAcquireBusy()) {
			// Acquired the busy lock
			logError(RFIDResults.RFID_API_SUCCESS, "");
			Command_abort abranCMd;

			abranCMd = new Command_abort();
			try {
				// The same abort command used by stopInventory and stopAccess ends the locate.
				sendCommand(abranCMd);

				return getStatus("abort", (Command) null);
			} catch (IOException e) {
				logger.log(Level.WARNING, "IO Error occurred in sending abort/stoptagLocate command", e);
				logError(RFIDResults.RFID_COMM_SEND_ERROR, "IO Error occurred in sending abort/stoptagLocate command");
				return RFIDResults.RFID_COMM_SEND_ERROR;
			} finally {
				releaseBusy();
			}
		} else {
			logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in StopTagLocationing");
			return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
		}
	}

	@Override
	public RFIDResults getTagStorageSettings(TagStorageSettings tagStorageSettings) {
		logger.log(Level.INFO, "GetTagStorageSettings");
		Command_SetReportConfig setReportConfig;
		RFIDResults results;

		if (tryAcquireBusy()) {
			// Acquired the busy lock
			logError(RFIDResults.RFID_API_SUCCESS, "");
			try {
				// Asks the reader for its current report configuration rather than sending new
				// settings.
				sendConfigCommand(COMMAND_TYPE.COMMAND_SETREPORTCONFIG, CONFIG_TYPE.CURRENT);
				// A fresh command is passed to getStatus and its ReportConfig is read afterwards,
				// so the code relies on getStatus filling it from the reader's reply.
				setReportConfig = new Command_SetReportConfig();
				results = getStatus("SetReportConfig", setReportConfig);

				// The caller's object changes only on success; on any other result its tag fields
				// stay as they were.
				if (results == RFIDResults.RFID_API_SUCCESS) {
					// Each include flag adds one field in a fixed order. For example, a reply that
					// includes seen count and RSSI yields [TAG_SEEN_COUNT, PEAK_RSSI], and a reply
					// with no flags sets an empty array. ALL_TAG_FIELDS is never produced here.
					ArrayList<TAG_FIELD> alTagfields = new ArrayList<TAG_FIELD>();
					if (setReportConfig.ReportConfig.getIncTagSeenCount()) {
						alTagfields.add(TAG_FIELD.TAG_SEEN_COUNT);
					}
					if (setReportConfig.ReportConfig.getIncFirstSeenTime()) {
						alTagfields.add(TAG_FIELD.FIRST_SEEN_TIME_STAMP);
					}
					if (setReportConfig.ReportConfig.getIncLastSeenTime()) {
						alTagfields.add(TAG_FIELD.LAST_SEEN_TIME_STAMP);
					}
					if (setReportConfig.ReportConfig.getIncPC()) {
						alTagfields.add(TAG_FIELD.PC);
					}
					if (setReportConfig.ReportConfig.getIncPhase()) {
						alTagfields.add(TAG_FIELD.PHASE_INFO);
					}
					if (setReportConfig.ReportConfig.getIncRSSI()) {
						alTagfields.add(TAG_FIELD.PEAK_RSSI);
					}
					if (setReportConfig.ReportConfig.getIncChannelIndex()) {
						alTagfields.add(TAG_FIELD.CHANNEL_INDEX);
					}

					tagStorageSettings
							.setTagFields(alTagfields.toArray(new TAG_FIELD[alTagfields.size()]));
				}

				logger.log(Level.INFO, "GetTagStorageSettings Reslts : " + results);
				return results;
			} catch (IOException e) {
				logger.log(Level.WARNING, "IO Error occurred in fetching reportconfig", e);
				logError(RFIDResults.RFID_COMM_SEND_ERROR, "IO Error occurred in fetching reportconfig");
				return RFIDResults.RFID_COMM_SEND_ERROR;
			} finally {
				releaseBusy();
			}
		} else {
			logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in GetTagStorageSettings");
			return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
		}
	}

	/**
	 * Starts with every exclude flag set, then for each requested field sets its include flag and
	 * clears its exclude flag, so unlisted fields stay excluded. ALL_TAG_FIELDS turns on all seven
	 * fields, a repeated field just sets the same flags again, and other values are ignored. An
	 * empty array leaves everything excluded. getTagFields must not return null, because its
	 * length is read.
	 */
	private Command_SetReportConfig buildReportConfigCommand(TagStorageSettings fields) {
		Command_SetReportConfig config = new Command_SetReportConfig();
		config.ReportConfig = new Param_ReportConfig();

		config.ReportConfig.setExcChannelIndex(true);
		config.ReportConfig.setExcFirstSeenTime(true);
		config.ReportConfig.setExcLastseenTime(true);
		config.ReportConfig.setExcPC(true);
		config.ReportConfig.setExcPhase(true);
		config.ReportConfig.setExcRSSI(true);
		config.ReportConfig.setExcTagSeenCount(true);

		TAG_FIELD[] alTagfields = fields.getTagFields();
		for (int i = 0; i < alTagfields.length; i++) {
			if (alTagfields[i] == TAG_FIELD.TAG_SEEN_COUNT) {
				config.ReportConfig.setIncTagSeenCount(true);
				config.ReportConfig.setExcTagSeenCount(false);
			} else if (alTagfields[i] == TAG_FIELD.FIRST_SEEN_TIME_STAMP) {
				config.ReportConfig.setIncFirstSeenTime(true);
				config.ReportConfig.setExcFirstSeenTime(false);
			} else if (alTagfields[i] == TAG_FIELD.LAST_SEEN_TIME_STAMP) {
				config.ReportConfig.setIncLastSeenTime(true);
				config.ReportConfig.setExcLastseenTime(false);
			} else if (alTagfields[i] == TAG_FIELD.PEAK_RSSI) {
				config.ReportConfig.setIncRSSI(true);
				config.ReportConfig.setExcRSSI(false);
			} else if (alTagfields[i] == TAG_FIELD.PC) {
				config.ReportConfig.setIncPC(true);
				config.ReportConfig.setExcPC(false);
			} else if (alTagfields[i] == TAG_FIELD.PHASE_INFO) {
				config.ReportConfig.setIncPhase(true);
				config.ReportConfig.setExcPhase(false);
			} else if (alTagfields[i] == TAG_FIELD.CHANNEL_INDEX) {
				config.ReportConfig.setIncChannelIndex(true);
				config.ReportConfig.setExcChannelIndex(false);
			} else if (alTagfields[i] == TAG_FIELD.ALL_TAG_FIELDS) {
				config.ReportConfig.setIncTagSeenCount(true);
				config.ReportConfig.setExcTagSeenCount(false);
				config.ReportConfig.setIncFirstSeenTime(true);
				config.ReportConfig.setExcFirstSeenTime(false);
				config.ReportConfig.setIncLastSeenTime(true);
				config.ReportConfig.setExcLastseenTime(false);
				config.ReportConfig.setIncRSSI(true);
				config.ReportConfig.setExcRSSI(false);
				config.ReportConfig.setIncPC(true);
				config.ReportConfig.setExcPC(false);
				config.ReportConfig.setIncPhase(true);
				config.ReportConfig.setExcPhase(false);
				config.ReportConfig.setIncChannelIndex(true);
				config.ReportConfig.setExcChannelIndex(false);
			}
		}

		return config;
	}

	@Override
	public RFIDResults setTagStorageSettings(int antennaID, TagStorageSettings storageSettings) {
		logger.log(Level.INFO, "SetTagStorageSettings");

		if (tryAcquireBusy()) {
			// Acquired the busy lock
			logError(RFIDResults.RFID_API_SUCCESS, "");
			try {
				// The command is built inside the try block, so the busy flag is already held
				// while the caller's settings are read.
				sendCommand(buildReportConfigCommand(storageSettings));
				return getStatus("SetReportConfig", (Command) null);
			} catch (IOException e) {
				logger.log(Level.WARNING, "IO Error occurred in sending reportconfig command", e);
				logError(RFIDResults.RFID_COMM_SEND_ERROR, "IO Error occurred in sending reportconfig command");
				return RFIDResults.RFID_COMM_SEND_ERROR;
			} finally {
				releaseBusy();
			}
		} else {
			logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in SetTagStorageSettings");
			return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
		}
	}

	@Override
	public RFIDResults getSingulationControl(int readerID, short antennaID,
			Antennas.SingulationControl singulationControl) {
		logger.log(Level.INFO, "GetSingulationControl");
		Command_SetQueryParams setQueryParams = null;
		RFIDResults results;

		if (tryAcquireBusy()) {

			logError(RFIDResults.RFID_API_SUCCESS, "");
			try {

				// Same query-then-fill pattern as getTagStorageSettings, here for the query
				// parameters.
				sendConfigCommand(COMMAND_TYPE.COMMAND_SETQUERYPARAMS, CONFIG_TYPE.CURRENT);

				setQueryParams = new Command_SetQueryParams();
				results = getStatus("SetQueryParams", setQueryParams);

				if (results == RFIDResults.RFID_API_SUCCESS) {
					// The population is narrowed to short, the type the caller's setter takes.
					singulationControl.setTagPopulation((short) setQueryParams.getPopulation());

					singulationControl.setSession(SESSION.GetSession(setQueryParams.getQuerySession().getEnumValue()));

					singulationControl.Action
							.setInventoryState(INVENTORY_STATE.GetInventoryState(setQueryParams
									.getQueryTarget().getEnumValue()));

					// Reader select values 0 and 1 both map to SL_ALL, 2 maps to deasserted and 3
					// to asserted; any other value leaves the caller's SL flag unchanged.
					switch (setQueryParams.getQuerySelect().getEnumValue()) {

					case 0:
					case 1:
						singulationControl.Action.setSLFlag(SL_FLAG.SL_ALL);
						break;

					case 2:
						singulationControl.Action.setSLFlag(SL_FLAG.SL_FLAG_DEASSERTED);
						break;

					case 3:
						singulationControl.Action.setSLFlag(SL_FLAG.SL_FLAG_ASSERTED);
						break;
					}
				}

				logger.log(Level.INFO, "GetSingulationControl results : " + results);
				return results;
			} catch (IOException e) {
				logger.log(Level.WARNING, "IO Error occurred in fetching queryparams settings", e);
				logError(RFIDResults.RFID_COMM_SEND_ERROR, "IO Error occurred in fetching queryparams settings");
				return RFIDResults.RFID_COMM_SEND_ERROR;
			} finally {
				releaseBusy();
			}
		} else {
			logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in GetSingulationControl");
			return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
		}
	}

	private Command_SetQueryParams buildQueryParamsCommand(Antennas.SingulationControl singulationControl) {
		Command_SetQueryParams params = new Command_SetQueryParams();

		params.setPopulation(singulationControl.getTagPopulation());

		// SL flag value 0 is sent as asserted, 1 as deasserted and 2 as all; any other value
		// leaves the query select unset on the command.
		switch (singulationControl.Action.getSLFlag().getValue()) {
		case 0:
			params.setQuerySelect(ENUM_SL_FLAG.SL_FLAG_ASSERTED);
			break;
		case 1:
			params.setQuerySelect(ENUM_SL_FLAG.SL_FLAG_DEASSERTED);
			break;
		case 2:
			params.setQuerySelect(ENUM_SL_FLAG.SL_ALL);
			break;
		}


		// Session and target are looked up by the decimal text of their numeric value, so a
		// session value of 1 is looked up as "1".
		params.setQuerySession(ENUM_SESSION.getEnum(singulationControl.getSession().getValue() + ""));

		params.setQueryTarget(ENUM_STATE.getEnum(singulationControl.Action.getInventoryState().getValue() + ""));

		return params;
	}

	@Override
	public RFIDResults setSingulationControl(int readerID, short antennaID,
			Antennas.SingulationControl singulationControl) {
		logger.log(Level.INFO, "SetSingulationControl");

		if (tryAcquireBusy()) {
			// Acquired the busy lock
			logError(RFIDResults.RFID_API_SUCCESS, "");
			try {
				sendCommand(buildQueryParamsCommand(singulationControl));
				return getStatus("SetQueryParams", (Command) null);
			} catch (IOException e) {
				logger.log(Level.WARNING, "IO Error occurred in sending queryparams", e);
				logError(RFIDResults.RFID_COMM_SEND_ERROR, "IO Error occurred in sending queryparams");
				return RFIDResults.RFID_COMM_SEND_ERROR;
			} finally {
				releaseBusy();
			}
		} else {
			logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in SetSingulationControl");
			return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
		}
	}

	@Override
	public RFIDResults getStartTriggerSettings(int ReadID, StartTrigger triggerInfo) {
		logger.log(Level.INFO, "GetStartTriggerSettings");

		Command_SetStartTrigger startTrigger;
		RFIDResults results;

		if (tryAcquireBusy()) {
			// Acquired the busy lock
			logError(RFIDResults.RFID_API_SUCCESS, "");
			try {
				// Same query-then-fill pattern as the other getters, here for the start trigger.
				sendConfigCommand(COMMAND_TYPE.COMMAND_SETSTARTTRIGGER, CONFIG_TYPE.CURRENT);
				startTrigger = new Command_SetStartTrigger();
				results = getStatus("SetStartTrigger", startTrigger);

				if (results == RFIDResults.RFID_API_SUCCESS) {
					// The handheld start is checked first. Trigger type 0 means pressed and 1
					// means released, and the start delay, narrowed to int, becomes the handheld
					// timeout.
					if (startTrigger.getStartOnHandHeldTrigger()) {
						triggerInfo.setTriggerType(START_TRIGGER_TYPE.START_TRIGGER_TYPE_HANDHELD);
						
						if (startTrigger.getTriggerType().getEnumValue() == 0) {
							triggerInfo.Handheld
									.setHandheldTriggerEvent(HANDHELD_TRIGGER_EVENT_TYPE.HANDHELD_TRIGGER_PRESSED);
						} else if (startTrigger.getTriggerType().getEnumValue() == 1) {
							triggerInfo.Handheld
									.setHandheldTriggerEvent(HANDHELD_TRIGGER_EVENT_TYPE.HANDHELD_TRIGGER_RELEASED);
						}

						triggerInfo.Handheld.setHandheldTriggerTimeout((int) startTrigger.getStartDelay());

					} else if (startTrigger.getIgnoreHandHeldTrigger()) {
						// When the handheld trigger is ignored, repeat means periodic with the
						// start delay as the period, and no-repeat means immediate. If neither
						// flag holds, or the handheld trigger is neither used nor ignored, the
						// trigger type stays as the caller set it.
						if (startTrigger.getRepeat()) {
							triggerInfo.setTriggerType(START_TRIGGER_TYPE.START_TRIGGER_TYPE_PERIODIC);
							triggerInfo.Periodic.setPeriod((int) startTrigger.getStartDelay());
						}

						else if (startTrigger.getNoRepeat()) {
							triggerInfo.setTriggerType(START_TRIGGER_TYPE.START_TRIGGER_TYPE_IMMEDIATE);
						}
					}
				}

				logger.log(Level.INFO, "GetStartTriggerSettings results :" + results);

				return results;
			} catch (IOException e) {
				logger.log(Level.WARNING, "IO Error occurred in fetching starttrigger settings", e);
				logError(RFIDResults.RFID_COMM_SEND_ERROR, "IO Error occurred in fetching starttrigger settings");
				return RFIDResults.RFID_COMM_SEND_ERROR;
			} finally {
				releaseBusy();
			}
		} else {
			logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in GetStartTriggerSettings");
			return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
		}
	}

}
