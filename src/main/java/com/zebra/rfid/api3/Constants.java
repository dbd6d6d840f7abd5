/*
 * Holds shared values in one class that has only static fields and no methods. Most are strings:
 * names for trigger kinds, action and extra names, key strings for tag report, connection, trigger
 * and filter settings, command text and memory bank names, plus a few numeric codes and limits.
 * Every field is static final except COLLAPSED_HEIGHT, INVENTORY_LIST_FONT_SIZE and
 * INVENTORY_LIST_MARGIN_SIZE, which are writable shared state. The final primitives and strings
 * are compile-time constants, so the compiler copies their values into each class that reads them,
 * and changing one needs those classes recompiled.
 */
package com.zebra.rfid.api3;

/**
 * This file stores Constants applicable to whole wrapper layer of RFID Library
 */

public class Constants 
{
	/**
	 * These are mixed-case text with spaces, so a comparison against them must match exactly, for
	 * example "Tag Observation" rather than "TAG_OBSERVATION".
	 */
	public static final String IMMEDIATE   			= "Immediate";
	public static final String HANDHELD    			= "Handheld";
	public static final String PERIODIC    			= "Periodic";
	public static final String DURATION    			= "Duration";
	public static final String TAG_OBSERVATION    	= "Tag Observation";
	public static final String N_ATTEMPTS           = "N attempts";
	
	/**
	 * Because DEBUG is a compile-time false, code inside an if (Constants.DEBUG) block is dropped
	 * by the compiler rather than skipped at run time.
	 */
	public static final boolean DEBUG				=	false;
	
	/**
	 * The two codes are consecutive, 60 and 61; they must stay different or the two kinds can no
	 * longer be told apart.
	 */
	public static final int TYPE_DEBUG    = 60;
    public static final int TYPE_ERROR    = 61;

    public static final String INTENT_ACTION = "intent_action";
	public static final String INTENT_DATA = "intent_data";
	
	/**
	 * Each action value is a different string, so code comparing an action against these constants
	 * finds at most one match.
	 */
	public static final String ACTION_READER_BATTERY_LOW = "battery.low";	
	public static final String ACTION_READER_BATTERY_CRITICAL = "battery.critical";
	public static final String ACTION_READER_BATTERY_CHARGING = "battery.charging";
	public static final String ACTION_READER_CONNECTED = "connected";
	public static final String ACTION_READER_DISCONNECTED = "disconnected";
	public static final String ACTION_READER_AVAILABLE = "available";
	public static final String ACTION_READER_CONN_FAILED = "connection.failed";
    public static final String ACTION_READER_STATUS_OBTAINED = "status.received";


	public static final String DATA_BLUETOOTH_DEVICE = "com.rfid.data.bluetooth.device";

	/**
	 * Intent extra holding the reader name in the reader status broadcasts (available,
	 * disappeared, connected, disconnected, ...).
	 */
	public static final String EXTRA_DEVICE = "com.rfid.extra.device";
	
	public static final String NOTIFICATIONS_TEXT = "notifications_text";

	public static final String NOTIFICATIONS_ID = "notifications_id";
	
	public static final int AUTO_RECONNECTION_COUNT = 5; // Number of trails for auto reconnection 
	
	public static final int RESPONSE_TIMEOUT = 6000;	
	
	public static final String TAG_PREFS = "TagPrefsFile";
	public static final String TAG_ID = "tagID";
	public static final String TAG_REPORT_STATUS = "TagReportingStatus";
	public static final String TAG_REPORT_FIRST_SEEN_TIME = "TagReportFirstSeenTime";
	public static final String TAG_REPORT_LAST_SEEN_TIME = "TagReportLastSeenTime";
	public static final String TAG_REPORT_PC = "TagReportPC";
	public static final String TAG_REPORT_RSSI = "TagReportRSSI"; 
	   public static final String  TAG_REPORT_PHASE = "TagReportPhase";
	   public static final String  TAG_REPORT_CHANNEL_INDEX = "TagReportChannelIndex";
	   public static final String  TAG_REPORT_TAG_SEEN_COUNT = "TagReportTagSeen";
	
	/**
	 * For key constants the string value is what matters, not the field name: renaming the field
	 * is harmless, but editing the text gives a different key.
	 */
	public static final String CONNECTION_SETTINGS_STATUS = "ConnectionSettingStatus";
	public static final String AUTO_DETECT_READERS = "AutoDetectReaders";
	public static final String AUTO_RECONNECT_READERS = "AutoReconnectReaders";
	public static final String NOTIFY_READER_AVAILABLE = "NotifyReaderAvailable";
	public static final String NOTIFY_READER_CONNECTION = "NotifyReaderConnection";
	public static final String NOTIFY_BATTERY_STATUS = "NotifyBatteryStatus";
	
	public static final String TRIGGER_STATUS = "TriggersStatus";
	
	/**
	 * The start and stop groups share the handheld pressed and released keys; only the stop group
	 * adds duration, tag observation and N attempts keys, matching the trigger names at the top of
	 * the class.
	 */
	public static final String START_TRIGGER_STATUS = "StartTriggersStatus";
	public static final String START_TRIGGER_HANDHELD_RELEASED_CHECKED = "StartTriggersHandheldReleased";
	public static final String START_TRIGGER_HANDHELD_PRESSED_CHECKED = "StartTriggersHandheldPressed";
	public static final String START_TRIGGER_PERIODIC_START_TIME = "StartTriggersPeriodicStartTime";
	public static final String START_TRIGGER_PERIODIC_DURATION = "StartTriggersPeriodicDuration";
	
	public static final String STOP_TRIGGER_STATUS = "StopTriggersStatus";
	public static final String STOP_TRIGGER_HANDHELD_RELEASED_CHECKED = "StopTriggersHandheldReleased";
	public static final String STOP_TRIGGER_HANDHELD_PRESSED_CHECKED = "StopTriggersHandheldPressed";
	public static final String STOP_TRIGGER_HANDHELD_TIMEOUT = "StopTriggersHandheldTimeout";
	public static final String STOP_TRIGGER_DURATION = "StopTriggersDuration";
    public static final String STOP_TRIGGER_TAG_OBSERVE_NO_OF_TAGS = "StopTriggersTagObserveNoOfTags";
    public static final String STOP_TRIGGER_TAG_OBSERVE_TIMEOUT = "StopTriggersTagObserveTimeout";
    public static final String STOP_TRIGGER_N_ATTEMPTS_NO_OF_ATTEMPTS = "StopTriggersNAttemptsNoOfAttemps";
    public static final String STOP_TRIGGER_N_ATTEMPTS_TIMEOUT = "StopTriggersNAttemptsTimeout";
	
	
	/**
	 * The two filter groups are parallel and differ only in the digit, so a setting added to one
	 * filter needs its twin in the other.
	 */
	public static final String FILTER_1_STATUS = "Filter1Status";
	public static final String FILTER_1_TAG_PATTERN = "Filter1TagPattern";
	public static final String FILTER_1_MEMORY_BANK = "Filter1MemoryBank";
	public static final String FILTER_1_OFFSET = "Filter1Offset";
	public static final String FILTER_1_ACTION = "Filter1Action";
	public static final String FILTER_1_TARGET = "Filter1Target";
	public static final String FILTER_1_ENABLED = "Filter1Enabled";
	
	public static final String FILTER_2_STATUS = "Filter2Status";
	public static final String FILTER_2_TAG_PATTERN = "Filter2TagPattern";
	public static final String FILTER_2_MEMORY_BANK = "Filter2MemoryBank";
	public static final String FILTER_2_OFFSET = "Filter2Offset";
	public static final String FILTER_2_ACTION = "Filter2Action";
	public static final String FILTER_2_TARGET = "Filter2Target";
	
	public static final String FILTER_2_ENABLED = "Filter2Enabled";
	
	public static final String SETTING_ITEM_ID = "settingItemId";
	/**
	 * The trailing space in SAVE_CONFIG_COMMAND_STRING belongs to the value, so appending an
	 * argument "x" yields "saveconfig x".
	 */
	public static final String BATTERY_LEVEL_REQ_STRING = "getdevicestatus .batterylevel";
	public static final String SAVE_CONFIG_COMMAND_STRING = "saveconfig ";
	
	public static final String EPC_MEMORY = "EPC MEMORY";
	public static final String TID_MEMORY = "TID MEMORY";
	public static final String USER_MEMORY = "USER MEMORY";
	public static final String RESERVED_MEMORY = "RESERVED MEMORY";

	public static final int UNIQUE_TAG_LIMIT = 30000; 
	/**
	 * The field names and values differ: ON holds "ENABLE" and OFF holds "DISABLE".
	 */
	public static final String ON = "ENABLE";
	public static final String OFF = "DISABLE";  	

	
	public static final String NGE = "NGE";
    public static final String GENX_DEVICE = "GENX_DEVICE";
    public static final String LOCATE_TAG_EMPTY = "Please fill Tag Id";

    /**
     * Not final, so any code can reassign these process-wide; COLLAPSED_HEIGHT starts at 75, and
     * the two inventory sizes start at 0 until something assigns them.
     */
    public static int COLLAPSED_HEIGHT = 75;
    public static int INVENTORY_LIST_FONT_SIZE;
    public static int INVENTORY_LIST_MARGIN_SIZE;
}
