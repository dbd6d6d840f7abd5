/*
 * Converts the SDK's settings objects into ASCII-protocol command objects for the reader. It
 * covers tag report fields, singulation query parameters, start and stop triggers, select-filter
 * records and a transmit power level looked up from a table. Each builder reads one settings
 * object and returns a newly created command without sending it. The constructor wires a
 * CommandChannel to this instance's own message, event and response queues. The static queues and
 * flags are held at class level, so every executor instance in the process sees the same values.
 */
package com.zebra.rfid.api3;

import com.zebra.ASCII_SDK.ASCIIUtil;
import com.zebra.ASCII_SDK.Command_SetQueryParams;
import com.zebra.ASCII_SDK.Command_SetReportConfig;
import com.zebra.ASCII_SDK.Command_SetSelectRecords;
import com.zebra.ASCII_SDK.Command_SetStartTrigger;
import com.zebra.ASCII_SDK.Command_SetStopTrigger;
import com.zebra.ASCII_SDK.ENUM_ACTION;
import com.zebra.ASCII_SDK.ENUM_MEMORY_BANK;
import com.zebra.ASCII_SDK.ENUM_SESSION;
import com.zebra.ASCII_SDK.ENUM_SL_FLAG;
import com.zebra.ASCII_SDK.ENUM_STATE;
import com.zebra.ASCII_SDK.ENUM_TARGET;
import com.zebra.ASCII_SDK.ENUM_TRIGGER_ID;
import com.zebra.ASCII_SDK.IMsg;
import com.zebra.ASCII_SDK.Param_ReportConfig;
import com.zebra.ASCII_SDK.Param_SelectRecord;
import com.zebra.ASCII_SDK.ResponseMsg;
import java.util.ArrayList;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.logging.Logger;

/**
 * Extends ReaderBase; the statics below are shared by every instance, while the queues, locks and
 * cached events further down belong to one instance.
 */
class AccessOperationExecutor extends ReaderBase
{

	/**
	 * Class-wide bounded queue holding at most 10 responses; once full, a blocking put waits and
	 * offer returns false.
	 */
	protected static BlockingQueue<ResponseMsg>	responseQueue2			= new ArrayBlockingQueue<ResponseMsg>(10);

	/**
	 * Also class-wide and capped at 10 entries, the same as responseQueue2.
	 */
	protected static BlockingQueue<ResponseMsg>	accessQueue				= new ArrayBlockingQueue<ResponseMsg>(10);

	protected static boolean					inventoryRunning2		= false;
	protected static boolean					accessRunning			= false;
	protected static boolean					isAccessPending			= false;
	protected static boolean					isTriggerPending		= false;
	protected static boolean					accessActive			= false;
	protected static boolean					batchMode				= false;
	protected static boolean					filterEnabled			= false;

	/**
	 * Both default trigger commands are created once at class load with no settings applied and
	 * are shared by all instances.
	 */
	private static Command_SetStopTrigger		defaultStopTrigger		= new Command_SetStopTrigger();
	private static Command_SetStartTrigger		defaultStartTrigger		= new Command_SetStartTrigger();

	private static Boolean						abortFlag				= false;

	private static boolean						doSelect				= false;

	public static final Logger					logger					= RFIDReader.LOGGER;

	private int									commandTimeout			= 6000;
	private int									timeoutMs				= 5000;

	private CommandChannel						connection;											// connection object.

	/**
	 * This queue, eventQueue and responseQueue are handed to the CommandChannel in the
	 * constructor, so the channel and this executor share them.
	 */
	private BlockingQueue<IMsg>					imsgQueue				= new LinkedBlockingQueue<IMsg>();

	private BlockingQueue<Object>				eventQueue				= new LinkedBlockingQueue<Object>();

	/**
	 * Bounded at 120000 responses, unlike the two unbounded LinkedBlockingQueues above it.
	 */
	private BlockingQueue<ResponseMsg>			responseQueue			= new ArrayBlockingQueue<ResponseMsg>(120000);

	private ArrayList<TagAccess.Sequence.Operation>	operations			= new ArrayList<TagAccess.Sequence.Operation>();
	private Integer								batchId					= null;
	private BATCH_MODE_EVENT					batchModeEvent			= null;
	private ReaderInfo							cachedTimestamp;
	private OPERATION_END_SUMMARY				operationEndSummary		= null;
	private POWER_EVENT							powerEvent				= null;
	private BATTERY_EVENT						batteryEvent			= null;
	private ReaderStatus2						statusObject			= null;

	/**
	 * Starts at 1 rather than 0.
	 */
	private int									operationCount			= 1;

	private AtomicBoolean						busy					= new AtomicBoolean(false);

	private Command_SetSelectRecords			selectRecordCommand;
	private Command_SetQueryParams				queryParams;

	private Object								lock					= new Object();
	private boolean								inventoryRunning		= false;

	/**
	 * A boxed Boolean that starts as null, so it can hold a third state besides true and false.
	 */
	private Boolean								inventoryStopped		= null;

	private Object								inventoryLock			= new Object();

	private boolean								isInventoryStartPending	= false;

	/**
	 * Each executor creates its own CommandChannel. It passes along the caller's arbiter queue and
	 * this instance's three queues, so the channel and executor exchange messages through the same
	 * queue objects.
	 */
	AccessOperationExecutor(BlockingQueue<String> arbiter)
	{
		// Create connection object.
		connection = new CommandChannel(arbiter, imsgQueue, eventQueue, responseQueue);
	}

	/**
	 * Every optional report field is excluded first. Then each requested field flips its include
	 * flag on and its exclude flag off. For example, {PEAK_RSSI, PC} includes RSSI and PC, while
	 * seen count, first and last seen time, phase and channel index stay excluded. An empty array
	 * leaves all seven excluded, and repeated entries are harmless. Fields not matched in the loop
	 * change nothing.
	 */
	private Command_SetReportConfig buildReportConfig(TagStorageSettings tagStorageSettings)
	{
		Command_SetReportConfig reportConfig = new Command_SetReportConfig();
		reportConfig.ReportConfig = new Param_ReportConfig();
		// Each field is driven by a pair of flags, one include and one exclude. Any branch that
		// turns one on must turn the other off to keep the pair consistent.
		reportConfig.ReportConfig.setExcChannelIndex(true);
		reportConfig.ReportConfig.setExcFirstSeenTime(true);
		reportConfig.ReportConfig.setExcLastseenTime(true);
		reportConfig.ReportConfig.setExcPC(true);
		reportConfig.ReportConfig.setExcPhase(true);
		reportConfig.ReportConfig.setExcRSSI(true);
		reportConfig.ReportConfig.setExcTagSeenCount(true);

		// turn on all needed fields
		TAG_FIELD[] tagFields = tagStorageSettings.getTagFields();
		for (int i = 0; i < tagFields.length; i++)
		{
			if (tagFields[i] == TAG_FIELD.TAG_SEEN_COUNT)
			{
				reportConfig.ReportConfig.setIncTagSeenCount(true);
				reportConfig.ReportConfig.setExcTagSeenCount(false);
			}
			else if (tagFields[i] == TAG_FIELD.FIRST_SEEN_TIME_STAMP)
			{
				reportConfig.ReportConfig.setIncFirstSeenTime(true);
				reportConfig.ReportConfig.setExcFirstSeenTime(false);
			}
			else if (tagFields[i] == TAG_FIELD.LAST_SEEN_TIME_STAMP)
			{
				reportConfig.ReportConfig.setIncLastSeenTime(true);
				reportConfig.ReportConfig.setExcLastseenTime(false);
			}
			else if (tagFields[i] == TAG_FIELD.PEAK_RSSI)
			{
				reportConfig.ReportConfig.setIncRSSI(true);
				reportConfig.ReportConfig.setExcRSSI(false);
			}
			else if (tagFields[i] == TAG_FIELD.PC)
			{
				reportConfig.ReportConfig.setIncPC(true);
				reportConfig.ReportConfig.setExcPC(false);
			}
			else if (tagFields[i] == TAG_FIELD.PHASE_INFO)
			{
				reportConfig.ReportConfig.setIncPhase(true);
				reportConfig.ReportConfig.setExcPhase(false);
			}
			else if (tagFields[i] == TAG_FIELD.CHANNEL_INDEX)
			{
				reportConfig.ReportConfig.setIncChannelIndex(true);
				reportConfig.ReportConfig.setExcChannelIndex(false);
			}
			else if (tagFields[i] == TAG_FIELD.ALL_TAG_FIELDS)
			{
				reportConfig.ReportConfig.setIncTagSeenCount(true);
				reportConfig.ReportConfig.setExcTagSeenCount(false);
				reportConfig.ReportConfig.setIncFirstSeenTime(true);
				reportConfig.ReportConfig.setExcFirstSeenTime(false);
				reportConfig.ReportConfig.setIncLastSeenTime(true);
				reportConfig.ReportConfig.setExcLastseenTime(false);
				reportConfig.ReportConfig.setIncRSSI(true);
				reportConfig.ReportConfig.setExcRSSI(false);
				reportConfig.ReportConfig.setIncPC(true);
				reportConfig.ReportConfig.setExcPC(false);
				reportConfig.ReportConfig.setIncPhase(true);
				reportConfig.ReportConfig.setExcPhase(false);
				reportConfig.ReportConfig.setIncChannelIndex(true);
				reportConfig.ReportConfig.setExcChannelIndex(false);
			}
		}
		return reportConfig;
	}

	/**
	 * Copies the tag population and maps the SL flag by its numeric value: 0 is asserted, 1 is
	 * deasserted and 2 is all. Any other value leaves the query select unset. Session and
	 * inventory target are looked up by turning their numeric value into a decimal string, so a
	 * session value of 2 becomes "2".
	 */
	private Command_SetQueryParams buildQueryParams(Antennas.SingulationControl singulationControl)
	{
		Command_SetQueryParams cqp = new Command_SetQueryParams();
		cqp.setPopulation(singulationControl.getTagPopulation());
		switch (singulationControl.Action.getSLFlag().getValue())
		{
		case 0: // SL_FLAG_ASSERTED
			cqp.setQuerySelect(ENUM_SL_FLAG.SL_FLAG_ASSERTED);
			break;
		case 1: // SL_FLAG_DEASSERTED
			cqp.setQuerySelect(ENUM_SL_FLAG.SL_FLAG_DEASSERTED);
			break;
		case 2: // SL_ALL
			cqp.setQuerySelect(ENUM_SL_FLAG.SL_ALL);
			break;
		}

		// Appending "" turns the int into its decimal text, which is the form the getEnum lookup
		// takes here.
		cqp.setQuerySession(ENUM_SESSION.getEnum(singulationControl.getSession().getValue() + ""));
		cqp.setQueryTarget(ENUM_STATE.getEnum(singulationControl.Action.getInventoryState().getValue() + ""));

		return cqp;
	}

	/**
	 * Handheld starts on the trigger with no delay and repeats. Its trigger type is press or
	 * release, and it stays unset for any other event. Periodic ignores the handheld trigger and
	 * repeats after a start delay equal to the period. Immediate starts at once and does not
	 * repeat. Any other trigger type returns the command with its defaults untouched.
	 */
	private Command_SetStartTrigger buildStartTrigger(StartTrigger startTrigger)
	{
		Command_SetStartTrigger cmd = new Command_SetStartTrigger();

		// Repeat and noRepeat are set as opposite values in each branch, as are ignore and
		// start-on-handheld.
		if (startTrigger.getTriggerType() == START_TRIGGER_TYPE.START_TRIGGER_TYPE_HANDHELD)
		{
			cmd.setNoRepeat(false);
			cmd.setRepeat(true);
			cmd.setIgnoreHandHeldTrigger(false);
			cmd.setStartOnHandHeldTrigger(true);
			cmd.setStartDelay(0);
			HANDHELD_TRIGGER_EVENT_TYPE handheldTriggerEventType = startTrigger.Handheld.getHandheldTriggerEvent();
			if (handheldTriggerEventType == HANDHELD_TRIGGER_EVENT_TYPE.HANDHELD_TRIGGER_PRESSED)
				cmd.setTriggerType(ENUM_TRIGGER_ID.TRIGGER_PRESS);
			else if (handheldTriggerEventType == HANDHELD_TRIGGER_EVENT_TYPE.HANDHELD_TRIGGER_RELEASED)
				cmd.setTriggerType(ENUM_TRIGGER_ID.TRIGGER_RELEASE);
		}
		else if (startTrigger.getTriggerType() == START_TRIGGER_TYPE.START_TRIGGER_TYPE_PERIODIC)
		{
			cmd.setNoRepeat(false);
			cmd.setIgnoreHandHeldTrigger(true);
			cmd.setStartOnHandHeldTrigger(false);
			cmd.setRepeat(true);
			cmd.setStartDelay(startTrigger.Periodic.getPeriod());

		}
		else if (startTrigger.getTriggerType() == START_TRIGGER_TYPE.START_TRIGGER_TYPE_IMMEDIATE)
		{
			cmd.setStartDelay(0);
			cmd.setNoRepeat(true);
			cmd.setRepeat(false);
			cmd.setIgnoreHandHeldTrigger(true);
			cmd.setStartOnHandHeldTrigger(false);
		}
		return cmd;
	}

	/**
	 * Each branch sets stop conditions as matched enable and disable pairs: tag count, timeout,
	 * inventory count and access count. Handheld, duration, attempt, access and observation stops
	 * all enable the timeout, and at most one count condition is switched on. Immediate disables
	 * the timeout and every count. Any other trigger type returns the command unchanged.
	 */
	private Command_SetStopTrigger buildStopTrigger(StopTrigger stopTrigger)
	{
		Command_SetStopTrigger cmd = new Command_SetStopTrigger();
		// The handheld stop uses the timeout from the handheld settings, so the trigger event or
		// the timeout ends the operation.
		if (stopTrigger.getTriggerType() == STOP_TRIGGER_TYPE.STOP_TRIGGER_TYPE_HANDHELD_WITH_TIMEOUT)
		{
			cmd.setStopOnHandHeldTrigger(true);
			cmd.setIgnoreHandHeldTrigger(false);
			
			HANDHELD_TRIGGER_EVENT_TYPE handheldTriggerEventType = stopTrigger.Handheld.getHandheldTriggerEvent();
			if (handheldTriggerEventType == HANDHELD_TRIGGER_EVENT_TYPE.HANDHELD_TRIGGER_PRESSED)
				cmd.setTriggerType(ENUM_TRIGGER_ID.TRIGGER_PRESS);
			else if (handheldTriggerEventType == HANDHELD_TRIGGER_EVENT_TYPE.HANDHELD_TRIGGER_RELEASED)
				cmd.setTriggerType(ENUM_TRIGGER_ID.TRIGGER_RELEASE);

			cmd.setEnableStopOntagcount(false);
			cmd.setDisableStopOntagcount(true);
			cmd.setStopTagCount(0);
			cmd.setEnableStopOnTimeout(true);
			cmd.setDisableStopOnTimeout(false);
			cmd.setStopTimeout(stopTrigger.Handheld.getHandheldTriggerTimeout());
			cmd.setEnableStopOnInventoryCount(false);
			cmd.setDisableStoponInventoryCount(true);
			cmd.setStopInventoryCount(0);
			cmd.setDisableStopOnAccessCount(true);
			cmd.setenableStopOnAccessCount(false);
			cmd.setStopAccessCount(0);

		}
		else if (stopTrigger.getTriggerType() == STOP_TRIGGER_TYPE.STOP_TRIGGER_TYPE_DURATION)
		{
			cmd.setStopOnHandHeldTrigger(false);
			cmd.setIgnoreHandHeldTrigger(true);
			cmd.setEnableStopOntagcount(false);
			cmd.setDisableStopOntagcount(true);
			cmd.setStopTagCount(0);
			cmd.setEnableStopOnTimeout(true);
			cmd.setDisableStopOnTimeout(false);
			cmd.setStopTimeout(stopTrigger.getDurationMilliSeconds());
			cmd.setEnableStopOnInventoryCount(false);
			cmd.setDisableStoponInventoryCount(true);
			cmd.setStopInventoryCount(0);
			cmd.setDisableStopOnAccessCount(true);
			cmd.setenableStopOnAccessCount(false);
			cmd.setStopAccessCount(0);
		}
		else if (stopTrigger.getTriggerType() == STOP_TRIGGER_TYPE.STOP_TRIGGER_TYPE_N_ATTEMPTS_WITH_TIMEOUT)
		{
			cmd.setStopOnHandHeldTrigger(false);
			cmd.setIgnoreHandHeldTrigger(true);
			cmd.setEnableStopOntagcount(false);
			cmd.setDisableStopOntagcount(true);
			cmd.setStopTagCount(0);
			cmd.setEnableStopOnTimeout(true);
			cmd.setDisableStopOnTimeout(false);
			cmd.setStopTimeout(stopTrigger.NumAttempts.getTimeout());
			cmd.setEnableStopOnInventoryCount(true);
			cmd.setDisableStoponInventoryCount(false);
			cmd.setStopInventoryCount(stopTrigger.NumAttempts.getN()); // n is number of attempts
			cmd.setDisableStopOnAccessCount(true);
			cmd.setenableStopOnAccessCount(false);
			cmd.setStopAccessCount(0);
		}
		else if (stopTrigger.getTriggerType() == STOP_TRIGGER_TYPE.STOP_TRIGGER_TYPE_ACCESS_N_ATTEMPTS_WITH_TIMEOUT)
		{
			cmd.setStopOnHandHeldTrigger(false);
			cmd.setIgnoreHandHeldTrigger(true);
			cmd.setenableStopOnAccessCount(true);
			cmd.setDisableStopOnAccessCount(false);
			cmd.setStopAccessCount(stopTrigger.AccessCount.getN());
			cmd.setEnableStopOnTimeout(true);
			cmd.setDisableStopOnTimeout(false);
			cmd.setStopTimeout(stopTrigger.AccessCount.getTimeout());
			cmd.setEnableStopOnInventoryCount(false);
			cmd.setDisableStoponInventoryCount(true);
			cmd.setEnableStopOntagcount(false);
			cmd.setDisableStopOntagcount(true);
		}
		else if (stopTrigger.getTriggerType() == STOP_TRIGGER_TYPE.STOP_TRIGGER_TYPE_TAG_OBSERVATION_WITH_TIMEOUT)
		{
			cmd.setStopOnHandHeldTrigger(false);
			cmd.setIgnoreHandHeldTrigger(true);
			cmd.setEnableStopOntagcount(true);
			cmd.setDisableStopOntagcount(false);
			cmd.setStopTagCount(stopTrigger.TagObservation.getN());
			cmd.setEnableStopOnTimeout(true);
			cmd.setDisableStopOnTimeout(false);
			cmd.setStopTimeout(stopTrigger.TagObservation.getTimeout());
			cmd.setEnableStopOnInventoryCount(false);
			cmd.setDisableStoponInventoryCount(true);
			cmd.setDisableStopOnAccessCount(true);
			cmd.setenableStopOnAccessCount(false);
			cmd.setStopAccessCount(0);

		}
		else if (stopTrigger.getTriggerType() == STOP_TRIGGER_TYPE.STOP_TRIGGER_TYPE_IMMEDIATE)
		{
			cmd.setIgnoreHandHeldTrigger(true);
			cmd.setDisableStoponInventoryCount(true);
			cmd.setDisableStopOntagcount(true);
			cmd.setEnableStopOnInventoryCount(false);
			cmd.setEnableStopOntagcount(false);
			cmd.setEnableStopOnTimeout(false);
			cmd.setDisableStopOnTimeout(true);

			cmd.setStopInventoryCount(0);
			cmd.setStopOnHandHeldTrigger(false);
			cmd.setStopTagCount(0);
			cmd.setStopTimeout(0);
			cmd.setDisableStopOnAccessCount(true);
			cmd.setenableStopOnAccessCount(false);
			cmd.setStopAccessCount(0);
		}
		return cmd;
	}

	/**
	 * Builds a power table from MIN_POWER, MAX_POWER and POWER_STEPS in CommandChannel.settings,
	 * treating a missing key as 0. It returns the entry at index rp. With min 0, max 300 and step
	 * 1, index 270 gives 270 and index 400 gives 300. With no keys at all the table is {0}, so the
	 * result is 0. rp must not be negative. The method synchronizes on this instance.
	 */
	private synchronized short getPowerLevel(int rp)
	{
		int MinPower = 0, MaxPower = 0, PowerStep = 0;
		if (CommandChannel.settings.containsKey("MIN_POWER"))
			MinPower = Integer.parseInt(CommandChannel.settings.get("MIN_POWER"));
		if (CommandChannel.settings.containsKey("MAX_POWER"))
			MaxPower = Integer.parseInt(CommandChannel.settings.get("MAX_POWER"));
		if (CommandChannel.settings.containsKey("POWER_STEPS"))
			PowerStep = Integer.parseInt(CommandChannel.settings.get("POWER_STEPS"));
		// The table has one slot per unit between min and max inclusive. If max is more than one
		// below min, the array size is negative and creation throws.
		int[] arr = new int[MaxPower - MinPower + 1];
		// Entry i equals min + i * step, built by advancing MinPower in place.
		for (int i = 0; i < arr.length; i++)
		{
			arr[i] = MinPower;
			MinPower += PowerStep;
		}
		// the requested index is capped at the last table entry
		return (short) arr[rp < arr.length ? rp : arr.length - 1];
	}

	/**
	 * Builds one select record from a filter. The mask is converted to nibble form and the length
	 * and offset are copied. The bank, action, target and truncate settings are mapped through the
	 * chains and switches below. A value that no case matches leaves that property unset.
	 */
	private Param_SelectRecord buildSelectRecord(FilterSpec filter)
	{
		Param_SelectRecord selectRecord = new Param_SelectRecord();

		selectRecord.setMatchPattern(ASCIIUtil.ConvertArrayToNibbleArray(filter.mask));
		selectRecord.setMatchLength(filter.length);
		// A bank other than EPC, USER, TID or RESERVED leaves the mask bank unset.
		MEMORY_BANK bank = filter.bank;
		if (bank == MEMORY_BANK.MEMORY_BANK_EPC)
			selectRecord.setMaskBank(ENUM_MEMORY_BANK.EPC);
		else if (bank == MEMORY_BANK.MEMORY_BANK_USER)
			selectRecord.setMaskBank(ENUM_MEMORY_BANK.USER);
		else if (bank == MEMORY_BANK.MEMORY_BANK_TID)
			selectRecord.setMaskBank(ENUM_MEMORY_BANK.TID);
		else if (bank == MEMORY_BANK.MEMORY_BANK_RESERVED)
			selectRecord.setMaskBank(ENUM_MEMORY_BANK.RESV);
		selectRecord.setMaskStartPos(filter.offset);

		// The action is chosen from the ordinal of the end pattern, for example ordinal 5 gives
		// INV_B_OR_DSRT_SL. An ordinal outside 0 to 7 leaves the action unset.
		switch (filter.pattern.pattern.endPattern.ordinal)
		{

		case 0:
			selectRecord.setAction(ENUM_ACTION.INV_A_NOT_INV_B_OR_ASRT_SL_NOT_DSRT_SL);
			break;
		case 1:
			selectRecord.setAction(ENUM_ACTION.INV_A_OR_ASRT_SL);
			break;
		case 2:
			selectRecord.setAction(ENUM_ACTION.NOT_INV_B_OR_NOT_DSRT_SL);
			break;
		case 3:
			selectRecord.setAction(ENUM_ACTION.INV_A2BB2A_NOT_INV_A_OR_NEG_SL_NOT_ASRT_SL);
			break;
		case 4:
			selectRecord.setAction(ENUM_ACTION.INV_B_NOT_INV_A_OR_DSRT_SL_NOT_ASRT_SL);
			break;
		case 5:
			selectRecord.setAction(ENUM_ACTION.INV_B_OR_DSRT_SL);
			break;
		case 6:
			selectRecord.setAction(ENUM_ACTION.NOT_INV_A_OR_NOT_ASRT_SL);
			break;
		case 7:
			selectRecord.setAction(ENUM_ACTION.NOT_INV_A2BB2A_OR_NOT_NEG_SL);
			break;
		default:
			break;
		}

		// The target is chosen from the ordinal of the start pattern: 0 is the SL flag and 1 to 4
		// are sessions S0 to S3. Any other ordinal leaves the target unset.
		switch (filter.pattern.pattern.startPattern.ordinal)
		{

		case 0:							// SL Flag target
			selectRecord.setTarget(ENUM_TARGET.SL_FLAG);
			break;
		case 1:							// INVENTORY STATE S0
			selectRecord.setTarget(ENUM_TARGET.SESSION_S0);
			break;
		case 2:							// INVENTORY STATE S1
			selectRecord.setTarget(ENUM_TARGET.SESSION_S1);
			break;
		case 3:							// INVENTORY STATE S2
			selectRecord.setTarget(ENUM_TARGET.SESSION_S2);
			break;
		case 4:							// INVENTORY STATE S3
			selectRecord.setTarget(ENUM_TARGET.SESSION_S3);
			break;
		default:
			break;
		}

		// Ordinal 1 clears truncation and ordinal 2 requests it, always as an opposite pair. Any
		// other ordinal, including 0, leaves both flags at their defaults.
		switch (filter.truncate.ordinal)
		{
		case 1:
			selectRecord.setNoTruncate(true);
			selectRecord.setDoTruncate(false);
			break;
		case 2:
			selectRecord.setNoTruncate(false);
			selectRecord.setDoTruncate(true);
			break;
		default:
			break;
		}

		return selectRecord;
	}

}
