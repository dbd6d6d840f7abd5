/*
 * Translates reader operations into ASCII reader commands and turns the reader's replies and
 * events back into API results. checkResponse polls one reply per call and either maps a
 * Response_Status text to an RFIDResults code or copies a returned Command into the caller's
 * command object. When the stored-settings flag is false, trigger configuration first reads the
 * reader's current start and stop triggers into static fields, then sends default triggers and
 * sets aborting. Once the reader reports INVENTORY_STOP_EVENT, takeEventType sends the saved
 * triggers back. Events arrive on eventArgsQueue as a type followed by its arguments;
 * takeEventType parses them into pending fields under eventLock, and fillEventData hands each one
 * out once and then clears it.
 */
package com.zebra.rfid.api3;
import com.zebra.ASCII_SDK.COMMAND_TYPE;
import com.zebra.ASCII_SDK.CONFIG_TYPE;
import com.zebra.ASCII_SDK.Command;
import com.zebra.ASCII_SDK.Command_Lock;
import com.zebra.ASCII_SDK.Command_SetRegulatory;
import com.zebra.ASCII_SDK.Command_SetSelectRecords;
import com.zebra.ASCII_SDK.Command_SetStartTrigger;
import com.zebra.ASCII_SDK.Command_SetStopTrigger;
import com.zebra.ASCII_SDK.ENUM_ACCESS_PERMISSIONS;
import com.zebra.ASCII_SDK.ENUM_TRIGGER_ID;
import com.zebra.ASCII_SDK.IMsg;
import com.zebra.ASCII_SDK.ResponseMsg;
import com.zebra.ASCII_SDK.Response_Status;

import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.logging.Level;
import java.util.logging.Logger;

class AsciiCommandHandler extends ReaderBase
{
	/**
	 * Static, so every instance shares these queues. Each holds at most 10 replies: put blocks and
	 * offer fails while 10 are waiting.
	 */
	protected static BlockingQueue<ResponseMsg>	responseQueue		= new ArrayBlockingQueue<ResponseMsg>(10);
	protected static BlockingQueue<ResponseMsg>	asyncResponseQueue	= new ArrayBlockingQueue<ResponseMsg>(10);

	/**
	 * Static operation flags shared by all instances; resetState sets every one of them back to
	 * false before it reconnects.
	 */
	protected static boolean					readInProgress		= false;
	protected static boolean					accessActive		= false;
	protected static boolean					inventoryActive		= false;
	protected static boolean					accessActive2		= false;
	protected static boolean					blockWriteInProgress = false;
	protected static boolean					abortRequested = false;
	protected static boolean					blockPermaLockInProgress = false;
	

	/**
	 * Reader's own stop trigger, filled by checkResponse in configureStopTrigger and sent again
	 * unchanged when configureStopTrigger(true) runs.
	 */
	private static Command_SetStopTrigger stopTriggerCommand	= new Command_SetStopTrigger();
	/**
	 * Reader's own start trigger, saved and replayed by configureStartTrigger in the same way as
	 * stopTriggerCommand.
	 */
	private static Command_SetStartTrigger startTriggerCommand	= new Command_SetStartTrigger();
	/**
	 * Set after a default trigger has been sent; the next INVENTORY_STOP_EVENT clears it and
	 * restores the saved triggers. resetState also clears it, and the restore is then skipped.
	 */
	private static boolean aborting = false;
	private static boolean doSelect = false;
	
	private ReplyHandler batchModeState;

	// use sequence for event arguments, must be same between producer and
	// consumer
	private BlockingQueue<IMsg>		eventMsgQueue			= new LinkedBlockingQueue<IMsg>();
	/**
	 * Holds an event type followed by a fixed number of arguments in a fixed order. For example,
	 * POWER_EVENT is followed by a String cause and three Floats. If a producer puts fewer
	 * arguments, take blocks the consumer. A different order fails the casts in takeEventType.
	 */
	private BlockingQueue<Object>	eventArgsQueue			= new LinkedBlockingQueue<Object>();
	/**
	 * Bounded to 120000 replies; resetState and executeWithRegionCheck both empty it before they
	 * reconnect.
	 */
	private BlockingQueue<ResponseMsg>			responseQueue2		= new ArrayBlockingQueue<ResponseMsg>(120000);
	private ArrayList<TagAccess.Sequence.Operation>	accessOperations		= new ArrayList<TagAccess.Sequence.Operation>();

	/**
	 * Pending event data. takeEventType sets these fields and fillEventData consumes them, setting
	 * each back to null. Null means nothing is pending for that event type.
	 */
	private Integer					handheldTriggerState	= null;
	private BATCH_MODE_EVENT		batchModeEvent			= null;
	private OPERATION_END_SUMMARY	operationEndSummary		= null;
	private POWER_EVENT				powerEvent				= null;
	private BATTERY_EVENT			batteryEvent			= null;
	private TemperatureInfo			readerConfig			= null;
	// local logger
	public final static Logger					logger					= RFIDReader.LOGGER;
	/**
	 * Guards the pending fields so that a parse in takeEventType and a read in fillEventData never
	 * interleave.
	 */
	private Object					eventLock				= new Object();

	/**
	 * Method to apply lock for lock parameters to lock command
	 * 
	 * @param command
	 *            lock command instance to add lock permissions
	 * @param accessParam
	 *            Lock Params
	 */
	private void applyLockPrivileges(Command_Lock command, TagAccess.LockAccessParams accessParam)
	{
		// Index order is fixed: 0 kill password, 1 access password, 2 EPC, 3 TID, 4 user memory.
		// The privilege array must hold at least 5 entries.
		int movingOffset;
		// privilege index: 0 kill password, 1 access password, 2 EPC, 3 TID,
		// 4 user memory
		movingOffset = 0;

		// Each non-null entry maps one way: READ_WRITE becomes SECURED_ACCESSIBLE, PERMA_LOCK
		// becomes ALWAYS_NOT_ACCESSIBLE, PERMA_UNLOCK becomes PERM_ACCESSIBLE, and UNLOCK becomes
		// ACCESSIBLE. Null entries and other values leave that field of the command unset. For
		// example, {null, null, PERMA_LOCK, null, UNLOCK} sets only EPC to ALWAYS_NOT_ACCESSIBLE
		// and user memory to ACCESSIBLE.
		for (movingOffset = 0; movingOffset < 5; movingOffset++)
		{

			if (accessParam.getLockPrivilege()[movingOffset] != null)
			{
				if (movingOffset == 0)
				{
					LOCK_PRIVILEGE lockPrivilege;
					lockPrivilege = accessParam.getLockPrivilege()[movingOffset];

					if (lockPrivilege == LOCK_PRIVILEGE.LOCK_PRIVILEGE_READ_WRITE)
					{
						command.setKillPwd(ENUM_ACCESS_PERMISSIONS.SECURED_ACCESSIBLE);
					}
					else if (lockPrivilege == LOCK_PRIVILEGE.LOCK_PRIVILEGE_PERMA_LOCK)
					{
						command.setKillPwd(ENUM_ACCESS_PERMISSIONS.ALWAYS_NOT_ACCESSIBLE);
					}
					else if (lockPrivilege == LOCK_PRIVILEGE.LOCK_PRIVILEGE_PERMA_UNLOCK)
					{
						command.setKillPwd(ENUM_ACCESS_PERMISSIONS.PERM_ACCESSIBLE);
					}
					else if (lockPrivilege == LOCK_PRIVILEGE.LOCK_PRIVILEGE_UNLOCK)
					{
						command.setKillPwd(ENUM_ACCESS_PERMISSIONS.ACCESSIBLE);
					}
				}
				else if (movingOffset == 1)
				{
					LOCK_PRIVILEGE lockPrivilege;
					lockPrivilege = accessParam.getLockPrivilege()[movingOffset];

					if (lockPrivilege == LOCK_PRIVILEGE.LOCK_PRIVILEGE_READ_WRITE)
					{
						command.setAccessPwd(ENUM_ACCESS_PERMISSIONS.SECURED_ACCESSIBLE);
					}
					else if (lockPrivilege == LOCK_PRIVILEGE.LOCK_PRIVILEGE_PERMA_LOCK)
					{
						command.setAccessPwd(ENUM_ACCESS_PERMISSIONS.ALWAYS_NOT_ACCESSIBLE);
					}
					else if (lockPrivilege == LOCK_PRIVILEGE.LOCK_PRIVILEGE_PERMA_UNLOCK)
					{
						command.setAccessPwd(ENUM_ACCESS_PERMISSIONS.PERM_ACCESSIBLE);
					}
					else if (lockPrivilege == LOCK_PRIVILEGE.LOCK_PRIVILEGE_UNLOCK)
					{
						command.setAccessPwd(ENUM_ACCESS_PERMISSIONS.ACCESSIBLE);
					}
				}
				else if (movingOffset == 2)
				{
					LOCK_PRIVILEGE lockPrivilege;
					lockPrivilege = accessParam.getLockPrivilege()[movingOffset];

					if (lockPrivilege == LOCK_PRIVILEGE.LOCK_PRIVILEGE_READ_WRITE)
					{
						command.setEpcMem(ENUM_ACCESS_PERMISSIONS.SECURED_ACCESSIBLE);
					}
					else if (lockPrivilege == LOCK_PRIVILEGE.LOCK_PRIVILEGE_PERMA_LOCK)
					{
						command.setEpcMem(ENUM_ACCESS_PERMISSIONS.ALWAYS_NOT_ACCESSIBLE);
					}
					else if (lockPrivilege == LOCK_PRIVILEGE.LOCK_PRIVILEGE_PERMA_UNLOCK)
					{
						command.setEpcMem(ENUM_ACCESS_PERMISSIONS.PERM_ACCESSIBLE);
					}
					else if (lockPrivilege == LOCK_PRIVILEGE.LOCK_PRIVILEGE_UNLOCK)
					{
						command.setEpcMem(ENUM_ACCESS_PERMISSIONS.ACCESSIBLE);
					}
				}
				else if (movingOffset == 3)
				{
					LOCK_PRIVILEGE lockPrivilege;
					lockPrivilege = accessParam.getLockPrivilege()[movingOffset];

					if (lockPrivilege == LOCK_PRIVILEGE.LOCK_PRIVILEGE_READ_WRITE)
					{
						command.setTidMem(ENUM_ACCESS_PERMISSIONS.SECURED_ACCESSIBLE);
					}
					else if (lockPrivilege == LOCK_PRIVILEGE.LOCK_PRIVILEGE_PERMA_LOCK)
					{
						command.setTidMem(ENUM_ACCESS_PERMISSIONS.ALWAYS_NOT_ACCESSIBLE);
					}
					else if (lockPrivilege == LOCK_PRIVILEGE.LOCK_PRIVILEGE_PERMA_UNLOCK)
					{
						command.setTidMem(ENUM_ACCESS_PERMISSIONS.PERM_ACCESSIBLE);
					}
					else if (lockPrivilege == LOCK_PRIVILEGE.LOCK_PRIVILEGE_UNLOCK)
					{
						command.setTidMem(ENUM_ACCESS_PERMISSIONS.ACCESSIBLE);
					}
				}
				else if (movingOffset == 4)
				{
					LOCK_PRIVILEGE lockPrivilege;
					lockPrivilege = accessParam.getLockPrivilege()[movingOffset];

					if (lockPrivilege == LOCK_PRIVILEGE.LOCK_PRIVILEGE_READ_WRITE)
					{
						command.setUserMem(ENUM_ACCESS_PERMISSIONS.SECURED_ACCESSIBLE);
					}
					else if (lockPrivilege == LOCK_PRIVILEGE.LOCK_PRIVILEGE_PERMA_LOCK)
					{
						command.setUserMem(ENUM_ACCESS_PERMISSIONS.ALWAYS_NOT_ACCESSIBLE);
					}
					else if (lockPrivilege == LOCK_PRIVILEGE.LOCK_PRIVILEGE_PERMA_UNLOCK)
					{
						command.setUserMem(ENUM_ACCESS_PERMISSIONS.PERM_ACCESSIBLE);
					}
					else if (lockPrivilege == LOCK_PRIVILEGE.LOCK_PRIVILEGE_UNLOCK)
					{
						command.setUserMem(ENUM_ACCESS_PERMISSIONS.ACCESSIBLE);
					}
				}
			}
		}
	}

	/**
	 * Configure Triggers
	 * 
	 * @param useStoredSettings
	 *            if true, the saved SetStartTrigger / SetStopTrigger commands
	 *            are sent again, otherwise the current triggers are saved and
	 *            triggers with a default set of parameters are sent
	 */
	private RFIDResults configureTriggers(boolean useStoredSettings)
	{
		RFIDResults result;
		RFIDResults result1;
		RFIDResults result2;

		result = RFIDResults.RFID_API_UNKNOWN_ERROR;
		// The stop trigger is configured only if the start trigger succeeded, and the first
		// failure is returned. If start gives RFID_COMM_SEND_ERROR, the stop trigger is never
		// touched and that code is returned.
		result1 = configureStartTrigger(useStoredSettings);

		if (result1 == RFIDResults.RFID_API_SUCCESS)
		{
			result2 = configureStopTrigger(useStoredSettings);
			if (result2 == RFIDResults.RFID_API_SUCCESS)
			{
				result = result1;
			}
			else
			{
				result = result2;
			}
		}
		else
		{
			result = result1;
		}

		return result;

	}

	/**
	 * Configure StartTrigger
	 * 
	 * @param useStoredSettings
	 *            if true, the saved SetStartTrigger command is sent again,
	 *            otherwise the current trigger is saved and a SetStartTrigger
	 *            with a default set of parameters is sent.
	 */
	private RFIDResults configureStartTrigger(boolean useStoredSettings)
	{
		// if stored setting flag is true, then the saved settings are used for
		// configuring the triggers
		if (useStoredSettings == false)
		{
			try
			{
				// Asks the reader for its current start trigger; a send failure returns early,
				// before anything has been changed.
				sendConfigCommand(COMMAND_TYPE.COMMAND_SETSTARTTRIGGER, CONFIG_TYPE.CURRENT);
			}
			catch (IOException ex)
			{
				logger.log(Level.WARNING, "IO Error occurred in fetching starttrigger settings", ex);
				return RFIDResults.RFID_COMM_SEND_ERROR;
			}
			// Parses the reply into the static startTriggerCommand, so that
			// configureStartTrigger(true) can later send it back.
			checkResponse("SetStartTrigger", startTriggerCommand);
			// Default trigger: start at once with no delay, do not repeat, and ignore the handheld
			// trigger.
			Command_SetStartTrigger command = new Command_SetStartTrigger();
			command.setStartDelay(0L);
			command.setNoRepeat(true);
			command.setRepeat(false);
			command.setIgnoreHandHeldTrigger(true);
			command.setStartOnHandHeldTrigger(false);
			try
			{
				sendCommand(command);
				// Set only when the send did not throw, so a restore happens only after a default
				// trigger has actually gone out.
				aborting = true;
			}
			catch (IOException ex)
			{
				logger.log(Level.WARNING, "IO Error occurred in sending starttrigger command", ex);
				ex.printStackTrace();
			}
		}
		else
		{
			try
			{
				sendCommand(startTriggerCommand);
			}
			catch (IOException ex)
			{
				ex.printStackTrace();
			}
		}
		// Reads the reply to whichever SetStartTrigger was sent. With a null command, any Command
		// reply also counts as success. If a send at 267 or 280 threw, the result comes from
		// whatever reply is polled, or RFID_API_COMMAND_TIMEOUT if there is none.
		return checkResponse("SetStartTrigger", (Command) null);
	}

	/**
	 * Configure StopTrigger
	 * 
	 * @param useStoredSettings
	 *            if true, the saved SetStopTrigger command is sent again,
	 *            otherwise the current trigger is saved and a SetStopTrigger
	 *            with predefined parameters is sent
	 */
	private RFIDResults configureStopTrigger(boolean useStoredSettings)
	{
		// if stored setting flag is true, then the saved settings are used for
		// configuring the triggers
		if (useStoredSettings == false)
		{
			try
			{
				// Reads the current stop trigger the same way the start trigger is read, and
				// stores it in stopTriggerCommand at 313.
				sendConfigCommand(COMMAND_TYPE.COMMAND_SETSTOPTRIGGER, CONFIG_TYPE.CURRENT);
			}
			catch (IOException ex1)
			{
				logger.log(Level.WARNING, "IO Error occurred in fetching stoptrigger settings", ex1);
				return RFIDResults.RFID_COMM_SEND_ERROR;
			}
			checkResponse("SetStopTrigger", stopTriggerCommand);
			// Default stop: on a timeout of 5000, or after one access. Stopping on tag count,
			// inventory count or the handheld trigger is disabled.
			Command_SetStopTrigger command = new Command_SetStopTrigger();
			command.setStopOnHandHeldTrigger(false);
			command.setEnableStopOntagcount(false);
			command.setDisableStopOntagcount(true);
			command.setStopTagCount(0L);

			command.setEnableStopOnTimeout(true);
			command.setDisableStopOnTimeout(false);
			command.setEnableStopOnInventoryCount(false);
			command.setDisableStoponInventoryCount(true);

			command.setStopTimeout(5000L);
			command.setStopInventoryCount(0L);
			command.setenableStopOnAccessCount(true);
			command.setStopAccessCount(1);
			try
			{
				sendCommand(command);
				aborting = true;
			}
			catch (IOException ex)
			{
				logger.log(Level.WARNING, "IO Error occurred in sending stoptrigger command", ex);
				ex.printStackTrace();
			}
		}
		else
		{
			try
			{
				sendCommand(stopTriggerCommand);
			}
			catch (IOException ex)
			{
				ex.printStackTrace();
			}
		}
		return checkResponse("SetStopTrigger", (Command) null);
	}

	@Override
	public RFIDResults resetState(String error)
	{
		// Drops queued events and replies so that nothing from the previous session is delivered
		// after the reconnect.
		eventArgsQueue.clear();
		eventMsgQueue.clear();
		responseQueue2.clear();
		ReplyHandler.batchMode = false;
		ReplyHandler.capabilities.clear();
		readInProgress = false;
		accessActive = false;
		inventoryActive = false;
		accessActive2 = false;
		blockWriteInProgress = false;
		abortRequested = false;
		blockPermaLockInProgress = false;
		aborting = false;
		doSelect = false;
		// The result is whatever connect returns.
		return connect(error);
	}

	

	@Override
	public void onReset()
	{
	}

	@Override
	public RFIDResults executeWithRegionCheck(String error)
	{
		// Clears the queues and batch mode as resetState does, but leaves the static operation
		// flags and capabilities unchanged.
		eventArgsQueue.clear();
		eventMsgQueue.clear();
		responseQueue2.clear();
		
		ReplyHandler.batchMode = false;
		RFIDResults result = connect(error);
		
		if (result == RFIDResults.RFID_API_SUCCESS)
		{
		
			// If the lock cannot be taken, the method returns RFID_API_LOCK_ACQUIRE_FAILURE
			// without querying the region. Every return after a successful tryAcquire calls
			// release first.
			if (tryAcquire())
			{
				try
				{
					sendConfigCommand(COMMAND_TYPE.COMMAND_SETREGULATORY, CONFIG_TYPE.CURRENT);
				}
				catch (IOException ex1)
				{
					release();
					return RFIDResults.RFID_COMM_SEND_ERROR;
				}
				Command_SetRegulatory command = new Command_SetRegulatory();
				// Copies the reader's regulatory reply into command. A failed check returns that
				// failure code. A region of "NA", in any letter case, returns
				// RFID_READER_REGION_NOT_CONFIGURED.
				if ((result = checkResponse("SetRegulatory", command)) == RFIDResults.RFID_API_SUCCESS)
				{
					if (command.getregion().equalsIgnoreCase("NA"))
					{

						release();
						return RFIDResults.RFID_READER_REGION_NOT_CONFIGURED;
					}
				}

				release();
			}
			else
			{
				return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
			}
		}
		
		return result;
	}

	@Override
	protected int takeEventType() throws InterruptedException
	{
		// fetch event from events queue
		RFID_EVENT_TYPE eventType;
		try
		{
			// Blocks until the next event type arrives. Types with no branch below consume no
			// arguments.
			eventType = (RFID_EVENT_TYPE) eventArgsQueue.take();
			// update local data as per the format provided by Reader
			// (ASCII_Msg)
			synchronized (eventLock)
			{
				if (eventType == RFID_EVENT_TYPE.HANDHELD_TRIGGER_EVENT)
				{
					// Compared by identity with TRIGGER_PRESS; any other object is treated as a
					// release and stored as 0.
					Object trigger = eventArgsQueue.take();
					if (trigger == ENUM_TRIGGER_ID.TRIGGER_PRESS)
					{
						handheldTriggerState = new Integer(1);
					}
					else
					{
						handheldTriggerState = new Integer(0);
					}

				}
				else if (eventType == RFID_EVENT_TYPE.BATCH_MODE_EVENT)
				{
					batchModeEvent = new BATCH_MODE_EVENT();
					// Batch mode is always recorded as 0. An argument of 1 means a repeat trigger,
					// and any other value means none.
					batchModeEvent.setBatchMode(Integer.valueOf(0));

					Integer trigger = (Integer) eventArgsQueue.take();
					if (trigger == 1)
					{
						batchModeEvent.setRepeatTrigger(Boolean.valueOf(true));
					}
					else
					{
						batchModeEvent.setRepeatTrigger(Boolean.valueOf(false));
					}

				}
				else if (eventType == RFID_EVENT_TYPE.OPERATION_END_SUMMARY_EVENT)
				{
					this.operationEndSummary = new OPERATION_END_SUMMARY();
					// Arguments are read in the order total rounds, total tags, total time; the
					// producer must queue them in that order.
					this.operationEndSummary.setTotalRounds((Integer) eventArgsQueue.take());
					this.operationEndSummary.setTotalTags((Integer) eventArgsQueue.take());
					this.operationEndSummary.setTotalTimeuS((Long) eventArgsQueue.take());

				}
				else if (eventType == RFID_EVENT_TYPE.POWER_EVENT)
				{
					this.powerEvent = new POWER_EVENT();
					this.powerEvent.setCause((String) eventArgsQueue.take());
					this.powerEvent.setVoltage((Float) eventArgsQueue.take());
					this.powerEvent.setCurrent((Float) eventArgsQueue.take());
					this.powerEvent.setPower((Float) eventArgsQueue.take());

				}
				else if (eventType == RFID_EVENT_TYPE.BATTERY_EVENT)
				{
					this.batteryEvent = new BATTERY_EVENT();
					this.batteryEvent.setCause((String) eventArgsQueue.take());
					this.batteryEvent.setLevel(((Integer) eventArgsQueue.take()).intValue());
					this.batteryEvent.setCharging(((Boolean) eventArgsQueue.take()).booleanValue());

				}
				else if (eventType == RFID_EVENT_TYPE.TEMPERATURE_ALARM_EVENT)
				{
					this.readerConfig = new TemperatureInfo();
					this.readerConfig.setMessage((String) eventArgsQueue.take());
					this.readerConfig.setLowLimit(((Integer) eventArgsQueue.take()).intValue());
					this.readerConfig.setHighLimit(((Integer) eventArgsQueue.take()).intValue());

				}
				else if (eventType == RFID_EVENT_TYPE.INVENTORY_STOP_EVENT)
				{
					// restore the saved triggers once the reader stops
					if (aborting)
					{
						aborting = false;
						configureTriggers(true);
					}
				}

			}

			// Returns the numeric value of the event type; the caller then passes the matching
			// type to fillEventData to collect the parsed data.
			return eventType.getValue();
		}
		catch (InterruptedException ex)
		{
			logger.log(Level.WARNING, "Interrupted Exception occurred in fetching eventtype", ex);
			// Logged and then rethrown, so the event thread can stop on interruption.
			throw ex;
		}
	}

	@Override
	protected RFIDResults fillEventData(int eventType, RFID_EVENT_TYPE nEventId, Object pEventData)
	{
		// Stays RFID_API_UNKNOWN_ERROR when nothing is pending for the requested event or the
		// event type has no branch.
		RFIDResults result = RFIDResults.RFID_API_UNKNOWN_ERROR;
		// fill latest data saved in events update methods
		// pEventId comes. get local copy for that id. fill pEventData
		synchronized (eventLock)
		{
			// Each branch casts pEventData to the data class for that event, so a mismatched
			// object throws ClassCastException. Clearing the field after the copy means each
			// parsed event is delivered only once; a second call returns RFID_API_UNKNOWN_ERROR.
			if (nEventId == RFID_EVENT_TYPE.HANDHELD_TRIGGER_EVENT)
			{
				if (handheldTriggerState != null)
				{
					((Events.HandheldTriggerEventData) pEventData)
							.setEventType(HANDHELD_TRIGGER_EVENT_TYPE
									.GetHandleTriggerEventTypeValue(handheldTriggerState));
					handheldTriggerState = null;
					result = RFIDResults.RFID_API_SUCCESS;
				}
			}
			else if (nEventId == RFID_EVENT_TYPE.BATCH_MODE_EVENT)
			{
				if ((batchModeEvent != null))
				{
					((Events.BatchModeEventData) pEventData).setBatchMode((BATCH_MODE) BATCH_MODE.GetBatchModeCodeValue(
							batchModeEvent.getBATCH_MODE().intValue()), batchModeEvent.getRepeatTrigger());
					batchModeEvent = null;
					result = RFIDResults.RFID_API_SUCCESS;
				}
			}
			else if (nEventId == RFID_EVENT_TYPE.OPERATION_END_SUMMARY_EVENT)
			{
				if (operationEndSummary != null)
				{
					((Events.OperationEndSummaryData) pEventData).setSummary(operationEndSummary.getTotalTimeuS(),
							operationEndSummary.getTotalTags(), operationEndSummary.getTotalRounds());
					operationEndSummary = null;
					result = RFIDResults.RFID_API_SUCCESS;
				}
			}
			else if (nEventId == RFID_EVENT_TYPE.POWER_EVENT)
			{
				if (powerEvent != null)
				{
					((Events.PowerData) pEventData).setPower(powerEvent.getCause(), powerEvent.getVoltage(),
							powerEvent.getCurrent(), powerEvent.getPower());
					powerEvent = null;
					result = RFIDResults.RFID_API_SUCCESS;
				}
			}
			else if (nEventId == RFID_EVENT_TYPE.BATTERY_EVENT)
			{
				if (batteryEvent != null)
				{
					((Events.BatteryData) pEventData).setBattery(batteryEvent.getCause(), batteryEvent.getLevel(),
							batteryEvent.getCharging());
					batteryEvent = null;
					result = RFIDResults.RFID_API_SUCCESS;
				}
			}
			else if (nEventId == RFID_EVENT_TYPE.TEMPERATURE_ALARM_EVENT)
			{
				if (readerConfig != null)
				{
					((Events.TemperatureAlarmData) pEventData).setAlarm(readerConfig.getMessage(),
							readerConfig.getLowLimit(), readerConfig.getHighLimit());
					readerConfig = null;
					result = RFIDResults.RFID_API_SUCCESS;
				}
			}
			else if (nEventId == RFID_EVENT_TYPE.DISCONNECTION_EVENT)
			{
				// set disconnected event

				Events.DisconnectionEventData data = (Events.DisconnectionEventData) pEventData;
				DisconnectionInfo disconnectionInfo = new DisconnectionInfo();
				disconnectionInfo.eventType = DISCONNECTION_EVENT_TYPE.READER_INITIATED_DISCONNECTION;

				data.setDisconnection(disconnectionInfo);
				result = RFIDResults.RFID_API_SUCCESS;

			}
		}
		return result;
	}

	@Override
	protected RFIDResults checkResponse(String command, Command resp)
	{
		RFIDResults result2;
		// Consumes exactly one reply; a null reply is reported as RFID_API_COMMAND_TIMEOUT.
		Object obj = pollResponse();
		if (obj != null)
		{
			if (obj instanceof Response_Status)
			{
				// The command name is matched without regard to case, after the reply's name is
				// trimmed. For example, " SetRegulatory " with status "ok" matches "SetRegulatory"
				// and gives RFID_API_SUCCESS. The checks that name a specific command use
				// case-sensitive equals.
				if (command.equalsIgnoreCase((((Response_Status) obj).command.trim())))
				{
					if (((Response_Status) obj).Status.equalsIgnoreCase("OK"))
					{
						result2 = RFIDResults.RFID_API_SUCCESS;
					}
					else if (command.equals("abort") && ((Response_Status) obj).Status.equalsIgnoreCase("No Radio Operation in Progress"))
					{
						result2 = RFIDResults.RFID_NO_INVENTORY_IN_PROGRESS;
						recordResult(result2, ((Response_Status) obj).Status);
					}
					else if (((Response_Status) obj).Status.equalsIgnoreCase("Command Not Allowed- Region Not Set"))
					{
						result2 = RFIDResults.RFID_READER_REGION_NOT_CONFIGURED;
						recordResult(result2, ((Response_Status) obj).Status);
					}
					else if (command.equals("Inventory") && ((Response_Status) obj).Status.equalsIgnoreCase("Inventory Started in Batch Mode"))
					{
						result2 = RFIDResults.RFID_BATCHMODE_IN_PROGRESS;
						recordResult(result2, ((Response_Status) obj).Status);
					}
					else if (command.equals("Connect") && ((Response_Status) obj).Status.equalsIgnoreCase("Connection Successful"))
					{

						result2 = RFIDResults.RFID_API_SUCCESS;
					}
					else if (command.equals("Connect") && ((Response_Status) obj).Status.equalsIgnoreCase("Password mismatch error"))
					{

						result2 = RFIDResults.RFID_CONNECTION_PASSWORD_ERROR;
						recordResult(result2, ((Response_Status) obj).Status);
					}
					
					else if (((Response_Status) obj).Status.equalsIgnoreCase("Command Not Allowed if Dynamic Power is Enabled"))
					{
						result2 = RFIDResults.RFID_ACCESS_DPO_ENABLED_ERROR;
						recordResult(result2, ((Response_Status) obj).Status);
					}
					else if (((Response_Status) obj).Status.equalsIgnoreCase("Operation in progress-command not allowed"))
					{
						result2 = RFIDResults.RFID_OPERATION_IN_PROGRESS;
						recordResult(result2, ((Response_Status) obj).Status);
					}
					else if (((Response_Status) obj).Status.equalsIgnoreCase("Max Limit reached for Access Sequence"))
					{
						result2 = RFIDResults.RFID_ACCESS_SEQUENCE_MAX_OP_EXCEEDED;
						recordResult(result2, ((Response_Status) obj).Status);
					}
					else 
					{
						result2 = RFIDResults.RFID_API_UNKNOWN_ERROR;
						recordResult(result2, ((Response_Status) obj).Status);
					}

				}
				else if (((Response_Status) obj).Status.equalsIgnoreCase("READER_DISCONNECTION"))
				{
					result2 = RFIDResults.RFID_COMM_NO_CONNECTION;
				}
				else
				{
					result2 = RFIDResults.RFID_API_UNKNOWN_ERROR;
				}
			}
			else if (obj instanceof Command)
			{
				if (resp != null)
				{
					// Copies the reply into resp through its string form, but only if both have
					// the same command type. For SetSelectRecords, a reply with null SelectRecord
					// leaves resp unchanged and still counts as success.
					if (resp.getCommandType() == ((Command) obj).getCommandType())
					{
						if (command.equals("SetSelectRecords"))
						{
							if (((Command_SetSelectRecords) obj).SelectRecord != null)
							{
								resp.FromString(((Command) obj).ToString());
							}
						}
						else
						{
							resp.FromString(((Command) obj).ToString());
						}
						result2 = RFIDResults.RFID_API_SUCCESS;
					}
					else
					{
						result2 = RFIDResults.RFID_API_UNKNOWN_ERROR;
						recordResult(result2, "");
					}
				}
				else
				{
					// With no target command, any Command reply is accepted as success whatever
					// its type.
					result2 = RFIDResults.RFID_API_SUCCESS;
				}
			}
			else
			{
				result2 = RFIDResults.RFID_API_UNKNOWN_ERROR;
			}
		}
		else
		{
			result2 = RFIDResults.RFID_API_COMMAND_TIMEOUT;
			recordResult(result2, "");
		}
		return result2;
	}
}
