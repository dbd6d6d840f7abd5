/*
 * Drives an RFID reader over an ASCII command protocol: commands are serialized to strings and
 * sent through the transport, and their replies are polled from a message queue that a
 * ResponseDispatcher fills from the raw response string queue. Asynchronous reader events reach
 * eventQueue as an event-type marker followed by that type's payload values. takeEventType
 * consumes the marker and its payload and caches the decoded event in a field under eventLock;
 * getEventData later copies that cached value into the caller's event object and clears it.
 * getStatus maps each reply, either a status line or an echoed command, to an RFIDResults code and
 * records failures through logError. Connecting sends Connect, then abort and protocol
 * configuration, and reads their statuses in send order.
 */
package com.zebra.rfid.api3;

import android.os.Build;
import android.util.Log;

import com.zebra.ASCII_SDK.ASCIIProcessor;
import com.zebra.ASCII_SDK.COMMAND_TYPE;
import com.zebra.ASCII_SDK.CONFIG_TYPE;
import com.zebra.ASCII_SDK.Command;
import com.zebra.ASCII_SDK.Command_Connect;
import com.zebra.ASCII_SDK.Command_ProtocolConfig;
import com.zebra.ASCII_SDK.Command_Reset;
import com.zebra.ASCII_SDK.Command_SetSelectRecords;
import com.zebra.ASCII_SDK.Command_abort;
import com.zebra.ASCII_SDK.ENUM_TRIGGER_ID;
import com.zebra.ASCII_SDK.IMsg;
import com.zebra.ASCII_SDK.ResponseMsg;
import com.zebra.ASCII_SDK.Response_Status;
import com.zebra.ASCII_SDK.Response_TagData;
import com.zebra.ASCII_SDK.Response_TagProximityPercent;

import java.io.IOException;
import java.util.Calendar;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Extends ReaderBase and uses its inherited transport and busy lock (tryAcquireBusy and
 * releaseBusy); it overrides the event, status and reset hooks.
 */
class AsciiReaderCommands extends ReaderBase {

	/**
	 * Holds replies to sent commands, either status responses or echoed command objects. getStatus
	 * polls one reply per command, so replies must be read in the order the commands were sent.
	 * onNotification also puts a synthetic disconnection status here.
	 */
	private BlockingQueue<IMsg> messageQueue = new LinkedBlockingQueue<IMsg>();
	/**
	 * Mixed stream of an RFID_EVENT_TYPE marker followed by that type's payload values in a fixed
	 * order, which takeEventType reads back by casting. Whoever takes a marker must take its whole
	 * payload, or later markers will be read as payload.
	 */
	private BlockingQueue<Object> eventQueue = new LinkedBlockingQueue<Object>();

/**
 * Static, so every instance shares it. ArrayBlockingQueue bounds it at 10 entries, so put blocks
 * and offer fails once it is full.
 */
protected static BlockingQueue<ResponseMsg> responseQueue = new ArrayBlockingQueue<ResponseMsg>(10);
	/**
	 * Last trigger state decoded by takeEventType: 1 for press, 0 for any other trigger value.
	 * Null means no unread trigger event; getEventData consumes the value and resets it to null.
	 */
	private Integer handheldTriggerState = null;
	private BATCH_MODE_EVENT batchModeEvent = null;
	private ReaderEvent errorRecord;

	/**
	 * These cached event fields follow the same handoff as handheldTriggerState. takeEventType
	 * writes them, and getEventData reads each one once and sets it back to null, both under
	 * eventLock.
	 */
	private OPERATION_END_SUMMARY operationEndSummary = null;
	private POWER_EVENT powerEvent = null;
	private BATTERY_EVENT batteryEvent = null;
	private EventDispatcher eventDispatcher = null;
	protected static boolean abortRequested = false;
	protected static boolean statusFlag = false;
	protected static boolean blockEraseInProgress = false;
	protected static boolean abortPending = false;
	/**
	 * Static. When it is true, an INVENTORY_STOP_EVENT sets inventoryStopResult and wakes a thread
	 * waiting on inventoryStopLock.
	 */
	private static Boolean cachedLockResult = false;
	/**
	 * Routes raw reply strings into messageQueue and eventQueue. Its batchModeInProgress flag
	 * decides whether connectReader goes on with protocol setup.
	 */
	private ResponseDispatcher settings;
	protected static BlockingQueue<ResponseMsg> asyncResponseQueue = new ArrayBlockingQueue<ResponseMsg>(10);

	/**
	 * Guards the cached event fields and the inventory filter flags, so a decode in takeEventType
	 * and a read in getEventData never interleave.
	 */
	private Object eventLock = new Object();

	/**
	 * When true, takeEventType hides inventory start and stop events by returning
	 * INVALID_NO_EVENT. The one exception is the start event expected while awaitingInventoryStart
	 * is set.
	 */
	private boolean inventoryFilterActive = false;

	/**
	 * Null until a stop event arrives while cachedLockResult is true. It is then set to true and
	 * inventoryStopLock is notified.
	 */
	private Boolean inventoryStopResult = null;

	private Object inventoryStopLock = new Object();

	private boolean awaitingInventoryStart = false;

	public static final Logger logger = RFIDReader.logger;

	/**
	 * The parameter shadows the static responseQueue field, so the dispatcher reads from the
	 * caller's string queue and not from the static ResponseMsg queue. It is also given its own
	 * bounded queue of 120000 entries.
	 */
	AsciiReaderCommands(BlockingQueue<String> responseQueue) {
		// The dispatcher reads raw strings from the given queue and routes them into the message
		// and event queues owned here.
		this.settings = new ResponseDispatcher(responseQueue, messageQueue, eventQueue, new ArrayBlockingQueue<ResponseMsg>(120000));
	}

	/**
	 * take event type from event Queue which filled by events onNotification asynchronous
	 */
	@Override
	protected int takeEventType() throws InterruptedException {
		// Blocks until a marker arrives. Each branch then takes exactly the payload values the
		// dispatcher queued for that type, in the same order, which keeps the stream aligned.
		try {
			RFID_EVENT_TYPE eventType;
			eventType = (RFID_EVENT_TYPE) eventQueue.take();

			// The payload takes run while this thread holds eventLock, so a concurrent
			// getEventData waits here until the whole payload has been read.
			synchronized (eventLock) {
				// update latest event details
				if (eventType == RFID_EVENT_TYPE.HANDHELD_TRIGGER_EVENT) {
					// The trigger payload is an ENUM_TRIGGER_ID compared by identity. Any value
					// other than TRIGGER_PRESS is stored as 0.
					if (eventQueue.take() == ENUM_TRIGGER_ID.TRIGGER_PRESS) {
						handheldTriggerState = new Integer(1);
					} else {
						handheldTriggerState = new Integer(0);
					}
				} else if (eventType == RFID_EVENT_TYPE.BATCH_MODE_EVENT) {
					batchModeEvent = new BATCH_MODE_EVENT();
					// Batch mode is always stored as 0. Only the repeat-trigger flag comes from
					// the payload, and it is true only when the value equals 1; the payload must
					// be an Integer or the cast throws ClassCastException.
					batchModeEvent.setBatchMode(0);
					if ((int) eventQueue.take() == 1) {
						batchModeEvent.setRepeatTrigger(true);
					} else {
						batchModeEvent.setRepeatTrigger(false);
					}
				} else if (eventType == RFID_EVENT_TYPE.OPERATION_END_SUMMARY_EVENT) {
					operationEndSummary = new OPERATION_END_SUMMARY();

					Integer tmpTotalRounds, tmpTotalTags;
					// Payload order is total rounds, then total tags, then total time in
					// microseconds as a Long. getEventData hands these to the caller in the
					// reverse order: time, tags, rounds.
					tmpTotalRounds = (Integer) eventQueue.take();
					operationEndSummary.setTotalRounds(tmpTotalRounds);

					tmpTotalTags = (Integer) eventQueue.take();
					operationEndSummary.setTotalTags(tmpTotalTags);

					operationEndSummary.setTotalTimeuS((Long) eventQueue.take());

				} else if (eventType == RFID_EVENT_TYPE.POWER_EVENT) {
					powerEvent = new POWER_EVENT();
					// Payload order is the cause string, then voltage, current and power as
					// Floats.
					powerEvent.setCause((String) eventQueue.take());
					powerEvent.setVoltage((Float) eventQueue.take());
					powerEvent.setCurrent((Float) eventQueue.take());
					powerEvent.setPower((Float) eventQueue.take());

				} else if (eventType == RFID_EVENT_TYPE.BATTERY_EVENT) {
					batteryEvent = new BATTERY_EVENT();
					// Payload order is the cause string, then the level as an Integer, then a
					// Boolean charging flag.
					batteryEvent.setCause((String) eventQueue.take());
					batteryEvent.setLevel((Integer) eventQueue.take());
					batteryEvent.setCharging((boolean) eventQueue.take());

				} else if (eventType == RFID_EVENT_TYPE.TEMPERATURE_ALARM_EVENT) {
					eventDispatcher = new EventDispatcher();
					// Payload order is the source string, then the temperature, then the alarm
					// level, both as Integers.
					eventDispatcher.setSource((String) eventQueue.take());
					eventDispatcher.setTemperature((Integer) eventQueue.take());
					eventDispatcher.setAlarmLevel((Integer) eventQueue.take());

				} else if (eventType == RFID_EVENT_TYPE.INVENTORY_STOP_EVENT && cachedLockResult == true) {
					// The result is set before notify, so the single thread woken on
					// inventoryStopLock already sees true.
					synchronized (inventoryStopLock) {
						inventoryStopResult = true;
						inventoryStopLock.notify();
					}
				}
				// Filtering runs after the caches are updated, so a hidden stop event still sets
				// inventoryStopResult. For example, with the filter on and awaitingInventoryStart
				// true, the first start event clears the flag and is returned, while any later
				// start event or any stop event returns INVALID_NO_EVENT.
				if (inventoryFilterActive  && (eventType == RFID_EVENT_TYPE.INVENTORY_STOP_EVENT || eventType == RFID_EVENT_TYPE.INVENTORY_START_EVENT)) {
					if (awaitingInventoryStart && eventType == RFID_EVENT_TYPE.INVENTORY_START_EVENT) {
						awaitingInventoryStart = false;
					} else {
						return RFID_EVENT_TYPE.INVALID_NO_EVENT.getValue();
					}
				}
			}
			// A type with no branch above, such as DISCONNECTION_EVENT, is returned without taking
			// any payload.
			logger.log(Level.INFO, "eventType value : " + eventType.getValue());
			return eventType.getValue();
		} catch (InterruptedException e) {
			logger.log(Level.WARNING, "Interrupted Exception occurred in fetching eventtype");
			throw e;
		}
	}

	/**
	 * fill with latest event
	 */
	@Override
	protected RFIDResults getEventData(int readerID, RFID_EVENT_TYPE eventType, Object eventData) {
		// Stays RFID_API_UNKNOWN_ERROR when the requested type has no cached data. An example is a
		// second call for the same trigger event after the first call has already cleared it.
		RFIDResults retVal = RFIDResults.RFID_API_UNKNOWN_ERROR;

		synchronized (eventLock) {
			// Each branch casts eventData to the matching Events data class, so passing an object
			// of another class throws ClassCastException.
			if (eventType == RFID_EVENT_TYPE.HANDHELD_TRIGGER_EVENT) {
				if (handheldTriggerState != null) {
					Events.HandheldTriggerEventData arg = (Events.HandheldTriggerEventData) eventData;
					// Clearing the cache after copying makes each event readable only once.
					arg.setHandheldEvent2(HANDHELD_TRIGGER_EVENT_TYPE.GetHandleTriggerEventTypeValue(handheldTriggerState));
					handheldTriggerState = null;
					retVal = RFIDResults.RFID_API_SUCCESS;
				}
			} else if (eventType == RFID_EVENT_TYPE.BATCH_MODE_EVENT) {
				if (batchModeEvent != null) {
					Events.BatchModeEventData arg = (Events.BatchModeEventData) eventData;
					arg.set((BATCH_MODE) BATCH_MODE.GetBatchModeCodeValue(batchModeEvent.getBATCH_MODE()), batchModeEvent.getRepeatTrigger());
					batchModeEvent = null;
					retVal = RFIDResults.RFID_API_SUCCESS;
				}
			} else if (eventType == RFID_EVENT_TYPE.OPERATION_END_SUMMARY_EVENT) {
				if (operationEndSummary != null) {
					Events.OperationEndSummaryData arg = (Events.OperationEndSummaryData) eventData;
					arg.set(operationEndSummary.getTotalTimeuS(), operationEndSummary.getTotalTags(), operationEndSummary.getTotalRounds());
					operationEndSummary = null;
					retVal = RFIDResults.RFID_API_SUCCESS;
				}
			} else if (eventType == RFID_EVENT_TYPE.POWER_EVENT) {
				if (powerEvent != null) {
					Events.PowerData arg = (Events.PowerData) eventData;
					arg.set(powerEvent.getCause(), powerEvent.getVoltage(), powerEvent.getCurrent(), powerEvent.getPower());
					powerEvent = null;
					retVal = RFIDResults.RFID_API_SUCCESS;
				}
			} else if (eventType == RFID_EVENT_TYPE.BATTERY_EVENT) {
				if (batteryEvent != null) {
					Events.BatteryData arg = (Events.BatteryData) eventData;
					arg.set(batteryEvent.getCause(), batteryEvent.getLevel(), batteryEvent.getCharging());
					batteryEvent = null;
					retVal = RFIDResults.RFID_API_SUCCESS;
				}
			} else if (eventType == RFID_EVENT_TYPE.TEMPERATURE_ALARM_EVENT) {
				if (eventDispatcher != null) {
					Events.TemperatureAlarmData arg = (Events.TemperatureAlarmData) eventData;
					arg.set(eventDispatcher.getSource(), eventDispatcher.getTemperature(), eventDispatcher.getAlarmLevel());
					eventDispatcher = null;
					retVal = RFIDResults.RFID_API_SUCCESS;
				}
			} else if (eventType == RFID_EVENT_TYPE.DISCONNECTION_EVENT) {
				// Disconnection has no cached payload. It always succeeds and always reports a
				// reader-initiated disconnection.
				Events.DisconnectionEventData arg = (Events.DisconnectionEventData) eventData;
				DisconnectionEvent discArg = new DisconnectionEvent();
				discArg.eventType = DISCONNECTION_EVENT_TYPE.READER_INITIATED_DISCONNECTION;
				arg.setDisconnectionInfo(discArg);
				retVal = RFIDResults.RFID_API_SUCCESS;
			}
		}

		logger.log(Level.INFO, "GetEventData result : " + retVal + " eventType " + eventType);
		return retVal;
	}

	/**
	 * Gets the status.
	 *
	 * @return the status
	 */
	@Override
	protected RFIDResults getStatus(String strCmd, Command cmd) {
		logger.log(Level.INFO, "GetStatus " + strCmd + " " + cmd);
		// Waits up to 2 s for the next reply, or 15 s for ChangeConfig. A null result means
		// nothing arrived and is reported as a timeout.
		Object objRes = pollResponse(strCmd);
		if (objRes == null) {
			logger.log(Level.WARNING, "GetStatus: RFID_API_COMMAND_TIMEOUT" + strCmd + " size " + this.messageQueue.size());
			logError(RFIDResults.RFID_API_COMMAND_TIMEOUT, "Response timeout");
			return RFIDResults.RFID_API_COMMAND_TIMEOUT;
		}

		// A status reply is matched to strCmd by command name, ignoring case and the reply's
		// surrounding spaces. A mismatch is only logged at this point, and the code then goes on
		// to the disconnect check below.
		if (objRes instanceof Response_Status) {
			logger.log(Level.INFO, "GetStatus:" + strCmd + " status " + ((Response_Status) objRes).Status);
			if (!strCmd.equalsIgnoreCase(((Response_Status) objRes).command.trim())){
				Log.d("RFIDAPI3","Command mismatch " + strCmd + " size " + this.messageQueue.size() + " status command " + ((Response_Status) objRes).command.trim());
			}

			// Status texts are compared without regard to case. Some texts are translated only for
			// one command; for example, "No Radio Operation in Progress" becomes
			// RFID_NO_INVENTORY_IN_PROGRESS only when strCmd is abort.
			if (strCmd.equalsIgnoreCase(((Response_Status) objRes).command.trim())) {
				if (((Response_Status) objRes).Status.equalsIgnoreCase("OK")) {
					return RFIDResults.RFID_API_SUCCESS;
				} else {
					// can do error translation here
					if (strCmd.equals("abort") && ((Response_Status) objRes).Status.equalsIgnoreCase("No Radio Operation in Progress")) {
						logError(RFIDResults.RFID_NO_INVENTORY_IN_PROGRESS, ((Response_Status) objRes).Status);
						return RFIDResults.RFID_NO_INVENTORY_IN_PROGRESS;
					} else if (((Response_Status) objRes).Status.equalsIgnoreCase("Command Not Allowed- Region Not Set")) {
						logError(RFIDResults.RFID_READER_REGION_NOT_CONFIGURED, ((Response_Status) objRes).Status);
						return RFIDResults.RFID_READER_REGION_NOT_CONFIGURED;
					} else if (strCmd.equals("Inventory") && ((Response_Status) objRes).Status.equalsIgnoreCase("Inventory Started in Batch Mode")) {
						logError(RFIDResults.RFID_BATCHMODE_IN_PROGRESS, ((Response_Status) objRes).Status);
						return RFIDResults.RFID_BATCHMODE_IN_PROGRESS;
					} else if (strCmd.equals("Connect") && ((Response_Status) objRes).Status.equalsIgnoreCase("Connection Successful")) {
						return RFIDResults.RFID_API_SUCCESS;
					} else if (strCmd.equals("Connect") && ((Response_Status) objRes).Status.equalsIgnoreCase("Password mismatch error")) {
						logError(RFIDResults.RFID_CONNECTION_PASSWORD_ERROR, ((Response_Status) objRes).Status);
						return RFIDResults.RFID_CONNECTION_PASSWORD_ERROR;
					} else if (((Response_Status) objRes).Status.equalsIgnoreCase("Command Not Allowed if Dynamic Power is Enabled")) {
						logError(RFIDResults.RFID_ACCESS_DPO_ENABLED_ERROR, ((Response_Status) objRes).Status);
						return RFIDResults.RFID_ACCESS_DPO_ENABLED_ERROR;
					} else if (((Response_Status) objRes).Status.equalsIgnoreCase("Operation in progress-command not allowed")) {
						logError(RFIDResults.RFID_OPERATION_IN_PROGRESS, ((Response_Status) objRes).Status);
						return RFIDResults.RFID_OPERATION_IN_PROGRESS;
					} else if (((Response_Status) objRes).Status.equalsIgnoreCase("Max Limit reached for Access Sequence")) {
						logError(RFIDResults.RFID_ACCESS_SEQUENCE_MAX_OP_EXCEEDED, ((Response_Status) objRes).Status);
						return RFIDResults.RFID_ACCESS_SEQUENCE_MAX_OP_EXCEEDED;
					}  else if (((Response_Status) objRes).Status.equalsIgnoreCase("Charging in Progress-Command Not allowed")) {
						logError(RFIDResults.RFID_CHARGING_COMMAND_NOT_ALLOWED, ((Response_Status) objRes).Status);
						return RFIDResults.RFID_CHARGING_COMMAND_NOT_ALLOWED;
					}
					// Any status text not recognized above ends as RFID_API_UNKNOWN_ERROR, and the
					// raw text is kept as the error description.
					logger.log(Level.WARNING, "GetStatus " + strCmd + " RFID_API_UNKNOWN_ERROR " + ((Response_Status) objRes).Status);
					logError(RFIDResults.RFID_API_UNKNOWN_ERROR, ((Response_Status) objRes).Status);

					return RFIDResults.RFID_API_UNKNOWN_ERROR;
				}
			} else if (((Response_Status) objRes).Status.equalsIgnoreCase("READER_DISCONNECTION")) {
				logger.log(Level.WARNING, "GetStatus " + strCmd + " RFID_COMM_NO_CONNECTION ");
				logError(RFIDResults.RFID_COMM_NO_CONNECTION, "Reader disconnected");
				return RFIDResults.RFID_COMM_NO_CONNECTION;
			}
		} else if (objRes instanceof Command) {
			if (cmd != null) {
				if (cmd.getCommandType() == ((Command) objRes).getCommandType()) {
					// For SetSelectRecords the echo is copied only if it holds a SelectRecord.
					// Otherwise cmd is left unchanged, but the call still returns success.
					if(strCmd.equals("SetSelectRecords")){
						if (((Command_SetSelectRecords)objRes).SelectRecord != null){
							cmd.FromString(((Command) objRes).ToString());
						}
					} else {
						cmd.FromString(((Command) objRes).ToString());
					}
					return RFIDResults.RFID_API_SUCCESS;
				} else {
					logger.log(Level.WARNING, "GetStatus " + strCmd + " RFID_API_UNKNOWN_ERROR " + ((Command) objRes).ToString());
					logError(RFIDResults.RFID_API_UNKNOWN_ERROR, ((Command) objRes).ToString());
					// All pending replies are dropped, so the next getStatus waits for fresh
					// replies instead of reading leftovers from this exchange.
					messageQueue.clear();
					return RFIDResults.RFID_API_UNKNOWN_ERROR;
				}
			} else {
				// With no cmd to fill, any echoed command counts as success.
				return RFIDResults.RFID_API_SUCCESS;
			}
		}
		// Reached for a mismatched status that is not a disconnect, or for a reply of another
		// class. The queue is cleared here, as in the type-mismatch case.
		if (objRes instanceof Response_Status) {
			Log.d("RFIDAPI3", "RFID_API_UNKNOWN_ERROR " + strCmd + " res " + ((Response_Status)objRes).Status + " size " + this.messageQueue.size());
		}
		logError(RFIDResults.RFID_API_UNKNOWN_ERROR, "Unknown error");
		logger.log(Level.WARNING, "GetStatus " + strCmd + " RFID_API_UNKNOWN_ERROR " + cmd);
		messageQueue.clear();

		return RFIDResults.RFID_API_UNKNOWN_ERROR;
	}

	/**
	 * Reset reader
	 */
	@Override
	public RFIDResults resetReader(int readerID) {
		logger.log(Level.INFO, "Reset " + readerID);
		RFIDResults retVal;
		try {
			// Takes no busy lock and reads its status under the name Reset. A send failure returns
			// before any reply is polled.
			sendCommand(new Command_Reset());
			retVal = getStatus("Reset", null);
		} catch (IOException e) {
			logger.log(Level.WARNING, "IO Error occurred in sending Reset command", e);
			// sendCommand has already recorded this failure. Calling logError again replaces that
			// record with this fixed description.
			logError(RFIDResults.RFID_COMM_SEND_ERROR, "IO Error occurred in sending Reset command");
			return RFIDResults.RFID_COMM_SEND_ERROR;
		}
		logger.log(Level.INFO, "Reset result : " + retVal);
		return retVal;
	}

	/**
	 * gets called to add a record into error list
	 */
	private void logError(RFIDResults result, String description) {
		logger.log(Level.INFO, "logError " + result + " " + description);
		// Only the latest error is kept, because each call replaces errorRecord. connectReader
		// calls this with RFID_API_SUCCESS, which overwrites the previous record with a success
		// entry.
		errorRecord = new ReaderEvent();
		Calendar cal = Calendar.getInstance();
		cal.setTimeInMillis(System.currentTimeMillis());
		errorRecord.timestamp = new SYSTEMTIME((short) 1, (short) 2, (short) 5, (short) 7, (short) 10, (short) 12, (short) 13, (short) 14);
		errorRecord.eventCode = result.getValue();
		errorRecord.result = result;
		errorRecord.message = result.toString();
		errorRecord.description = description;
	}

	@Override
	public void onNotification(String msgType, String msg) {
		logger.log(Level.INFO, "NotificationsFromTransport: ", msgType + " " + msg);
		// Only disconnected has an effect; connected and every other type are ignored.
		switch (msgType) {
			case "connected":
				break;
			case "disconnected":
				try {
					// Two items are queued: the event marker for the event loop, and a status
					// whose command and status are both READER_DISCONNECTION. A getStatus waiting
					// for a reply then returns RFID_COMM_NO_CONNECTION at once instead of timing
					// out.
					eventQueue.put(RFID_EVENT_TYPE.DISCONNECTION_EVENT);
					Response_Status resp = new Response_Status();
					resp.command = "READER_DISCONNECTION";
					resp.Status = "READER_DISCONNECTION";
					messageQueue.put(resp);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				break;
			default:
				break;
		}
	}

	/**
	 * with command object, create ASCII command string
	 */
	private String serializeCommand(Command cmd) {

		// ASCIIProcessor turns the command object into the ASCII line that transport.sendCommand
		// writes.
		String strCmd = ASCIIProcessor.getCommandString(cmd);
		logger.log(Level.INFO, "SerializeData result : " + strCmd);
		return strCmd;
	}

	/**
	 * with type and config, create the config string
	 */
	private String serializeConfig(COMMAND_TYPE type, CONFIG_TYPE config) {
		String strCmd = ASCIIProcessor.getCommandConfig(type, config);
		logger.log(Level.INFO, "SerializeData result : " + strCmd);
		return strCmd;
	}

	/**
	 * Synchronized on this instance, so sendCommand and sendConfigCommand never write to the
	 * transport at the same time. Waiting for the reply happens later in getStatus, outside this
	 * lock.
	 */
	private synchronized void sendCommand(Command cmd) throws IOException {
		logger.log(Level.INFO, "sendCommand");
		// get command String
		String strCmd = serializeCommand(cmd);
		// send to reader
		try {
			transport.sendCommand(strCmd);
		} catch (IOException e) {
			// The failure is recorded and then rethrown, so callers can map it to
			// RFID_COMM_SEND_ERROR.
			logError(RFIDResults.RFID_COMM_SEND_ERROR, e.getMessage());
			throw e;
		}
	}

	private synchronized void sendConfigCommand(COMMAND_TYPE commandType, CONFIG_TYPE config_type) throws IOException {
		logger.log(Level.INFO, "sendCommand command_type= " + commandType + " config_type" + config_type);
		// get command String
		String strCmd = serializeConfig(commandType, config_type);
		// send to reader
		try {
			transport.sendCommand(strCmd);
		} catch (IOException e) {
			logError(RFIDResults.RFID_COMM_SEND_ERROR, e.getMessage());
			throw e;
		}
	}

	/**
	 * After the transport is connected, sends the connect, abort and protocol setup commands to the reader
	 */
	private RFIDResults connectReader(String password) {
		logger.log(Level.INFO, "ReaderConnected");
		RFIDResults result = RFIDResults.RFID_API_SUCCESS;
		// Returns RFID_API_LOCK_ACQUIRE_FAILURE without sending anything when the busy lock cannot
		// be acquired.
		if (!tryAcquireBusy())
			return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
		// Overwrites any earlier error record with a success entry before the new attempt.
		logError(RFIDResults.RFID_API_SUCCESS, "");
		try {
			Command_Connect cmd = new Command_Connect();
			// With a null password, Connect is sent without calling setpassword.
			if (password != null) {
				cmd.setpassword(password);
			}
			sendCommand(cmd);
			result = getStatus("Connect", null);
			// An early return still runs the finally block, so the busy lock is released.
			if (result != RFIDResults.RFID_API_SUCCESS)
				return result;
			// Waits 200 ms before the next commands on every model except the one named in this
			// check. An interrupt only shortens the wait.
			if (!android.os.Build.MODEL.equals("MC33")) {
				try {
					Thread.sleep(200);
				} catch (InterruptedException e) {
					logger.log(Level.WARNING, "Interrupted Exception occurred in connect", e);
					e.printStackTrace();
				}
			}
			// When the dispatcher reports batch mode in progress, abort and protocol setup are
			// skipped and RFID_BATCHMODE_IN_PROGRESS is returned, so no abort reaches a running
			// batch inventory.
			if(!settings.batchModeInProgress) {
				// The abort reply is read only after ProtocolConfig has been sent. Both replies
				// then wait in messageQueue in send order and are read as abort, then
				// ProtocolConfig.
				sendCommand(new Command_abort());
				Command_ProtocolConfig cmd_config = new Command_ProtocolConfig();
				// Turns echo off, asks for batch-mode, start, stop and battery notifications, and
				// sets ExcOperEndSummaryNotify.
				cmd_config.setEchoOff(true);
				cmd_config.setIncBatchmodeEventNotify(true);
				cmd_config.setIncStartOperationNotify(true);
				cmd_config.setIncStopOperationNotify(true);
				cmd_config.setIncBatteryEventNotify(true);
				cmd_config.setExcOperEndSummaryNotify(true);
				sendCommand(cmd_config);
				result = getStatus("abort", null);
				// An abort reply of "no radio operation" still counts as success, so the
				// ProtocolConfig status is read. Any other abort result is returned without
				// reading that status.
				if (result == RFIDResults.RFID_API_SUCCESS || result == RFIDResults.RFID_NO_INVENTORY_IN_PROGRESS) {
					result = getStatus("ProtocolConfig", null);
				}
			} else {
				releaseBusy();
				return RFIDResults.RFID_BATCHMODE_IN_PROGRESS;
			}
		} catch (IOException e) {
			releaseBusy();
			logger.log(Level.WARNING, "IO Exception occurred in processing reader connect", e);
			return RFIDResults.RFID_COMM_SEND_ERROR;
		} finally {
			releaseBusy();
		}
		return result;
	}

	/**
	 * take a response from object queue
	 */
	private Object pollResponse(String strCmd) {
		Object res = null;
		try {
			// The wait is 2000 ms by default and 15000 ms for ChangeConfig. An interrupt ends the
			// wait early and yields null, which getStatus reports as a timeout.
			int timeout = 2000;
			switch (strCmd) {
				case "ChangeConfig":
					timeout = 15000;
					break;
				default:
					break;
			}
			res = messageQueue.poll(timeout, TimeUnit.MILLISECONDS);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		return res;
	}

	/**
	 * fill tag data with the received response object and access result
	 */
	private void fillTagData(ResponseMsg receivedObj, TagData tagData, int operationIndex, boolean isTagOpComplete) {

		// Only Response_TagData and Response_TagProximityPercent update tagData; any other reply
		// leaves it unchanged.
		if (receivedObj instanceof Response_TagData) {
			Response_TagData responseTagData = (Response_TagData) receivedObj;
			tagData.tagId = responseTagData.EPCId;
			if (responseTagData.response != null) {
				tagData.response = responseTagData.response;
			}
			if (responseTagData.result != null) {
				tagData.gen2v2Status = GEN2V2_OPERATION_STATUS.GetAccessOperationStatusValue(responseTagData.result);
			}

			if (responseTagData.PC != null) {
				// PC arrives as hex text, so "3000" parses to 12288. Text that is not hex throws
				// NumberFormatException.
				tagData.pc = Integer.parseInt(responseTagData.PC, 16);
			}
			// Each response counts as one read.
			tagData.readCount = 1;
			if(!isTagOpComplete) {
				// if tag operation complete, no more update the seen time stamp
				if (responseTagData.Firstseentime != null)
					tagData.SeenTime.getUpTime().firstSeenTime = Long.parseLong(responseTagData.Firstseentime);

				if (responseTagData.Lastseentime != null)
					tagData.SeenTime.getUpTime().lastSeenTime = Long.parseLong(responseTagData.Lastseentime);
			}
			// RSSI, phase, channel index and seen count are parsed as decimal shorts. Values
			// outside -32768 to 32767, or text that is not a number, throw NumberFormatException.
			if (responseTagData.RSSI != null)
				tagData.peakRssi = Short.parseShort(responseTagData.RSSI);
			if (responseTagData.Phase != null)
				tagData.phase = Short.parseShort(responseTagData.Phase);
			if (responseTagData.ChannelIndex != null)
				tagData.channelIndex = Short.parseShort(responseTagData.ChannelIndex);
			if (responseTagData.TagSeenCount != null)
				tagData.tagSeenCount = Short.parseShort(responseTagData.TagSeenCount);
			// operationIndex selects one entry of the access-operation array and must be within
			// that array's bounds.
			if (responseTagData.tagAcessOprations != null) {
				tagData.opCode = ACCESS_OPERATION_CODE.GetAccessOperationCodeValue(responseTagData.tagAcessOprations[operationIndex].opration);
				// The permalock result is copied only for block permalock, and word counts only
				// for write, block write and block erase.
				if (tagData.opCode == ACCESS_OPERATION_CODE.ACCESS_OPERATION_BLOCK_PERMALOCK) {
					tagData.blockPermalockResult = responseTagData.tagAcessOprations[operationIndex].BlockPermaLocakResult;
				}
				if (tagData.opCode == ACCESS_OPERATION_CODE.ACCESS_OPERATION_WRITE || tagData.opCode == ACCESS_OPERATION_CODE.ACCESS_OPERATION_BLOCK_WRITE || tagData.opCode == ACCESS_OPERATION_CODE.ACCESS_OPERATION_BLOCK_ERASE) {
					tagData.wordsOperationSucceeded = responseTagData.tagAcessOprations[operationIndex].wordsOperationSucceeded;
				}
				if (responseTagData.tagAcessOprations[operationIndex].operationStatus != null) {
					tagData.opStatus = ACCESS_OPERATION_STATUS.GetAccessOperationStatusValue(responseTagData.tagAcessOprations[operationIndex].operationStatus);
				}
				if (responseTagData.tagAcessOprations[operationIndex].memoryBank != null) {
					tagData.memoryBank = MEMORY_BANK.GetMemoryBankValue(responseTagData.tagAcessOprations[operationIndex].memoryBank);
				}
				if (responseTagData.tagAcessOprations[operationIndex].memoryBankData != null) {
					tagData.memoryBankData = responseTagData.tagAcessOprations[operationIndex].memoryBankData;
				}
			}

		} else if (receivedObj instanceof Response_TagProximityPercent) {
			// A proximity reply replaces LocationInfo with a new object, so proximityPercent is
			// the only field set on it.
			tagData.hasLocationInfo = true;
			tagData.LocationInfo = new LocationInfo();
			tagData.LocationInfo.proximityPercent = Short.parseShort(((Response_TagProximityPercent) receivedObj).Proximitypercent);
		}
	}


}
