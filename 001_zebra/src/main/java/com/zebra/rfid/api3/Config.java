/*
 * Exposes one connected reader's settings as getters and setters. Most public methods send a
 * single CommandDispatcher request, usually with readerHandle, and check the returned RFIDResults.
 * On failure they pass the result to ErrorReporter.report. Reads come back through one-element
 * arrays, holder objects built here or supplied by the caller, numeric strings from numbered
 * attributes, or StatusCache values read after the call. initialize(session) has to run before
 * anything that reaches syncState, since that dereferences session, and it builds the GPI, GPO and
 * Antennas helpers from readerCapabilities. A few private fields cache the last value read or
 * written successfully.
 */
package com.zebra.rfid.api3;

import android.content.Intent;

import com.zebra.ASCII_SDK.ENUM_BLUETOOTH_MODE;
import com.zebra.ASCII_SDK.ENUM_WIFI_COMMAND_TYPE;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;
import java.util.Vector;
import java.util.logging.Level;

/**
 * Holds package-private links to the session, the capabilities and the handle. Callers in the same
 * package are expected to assign readerCapabilities and readerHandle, because this class only
 * reads them.
 */
public class Config {

    /**
     * Stays null from construction until initialize creates it, and goes back to null after
     * clearSubsystems, so callers can see null between those calls.
     */
    public Antennas Antennas;
    public GPOs GPO;
    public GPIs GPI;
    /**
     * Raw Vector of TRACE_LEVEL values. It mirrors the last trace selection the dispatcher
     * accepted and is seeded with TRACE_LEVEL_OFF by the constructor.
     */
    private Vector traceLevels;

    /**
     * Set only by initialize. syncState dereferences it, so any path into syncState before
     * initialize ends in a NullPointerException.
     */
    ReaderSession session;

    // capabilities

    ReaderCapabilities readerCapabilities;

    /**
     * Cached copy of the last duty cycle index read or written successfully. No method here
     * returns it without first asking the reader.
     */
    short dutyCycleIndex;
    /**
     * Passed to every CommandDispatcher and ErrorReporter call that takes a handle, and to the
     * GPI, GPO and Antennas constructors. Nothing in this class assigns it, so it keeps its
     * default of 0 unless package code sets it.
     */
    int readerHandle;
    /**
     * Updated only after a successful get or set of the radio power state. It is kept alongside
     * the other cached states and is not read back by any method here.
     */
    private RADIO_POWER_STATE radioPowerState;


    // dynamic power optimization state
    private DYNAMIC_POWER_OPTIMIZATION dpoState;

    // unique tag report state
    private UNIQUE_TAG_REPORT_SETTING uniqueTagReportSetting;

    // batch mode config
    private BATCH_MODE batchMode;

    // usb batch mode config
    private USB_BATCH_MODE usbBatchMode;

    // scan batch mode config
    private SCAN_BATCH_MODE scanBatchMode;

    // beeper volume
    private BEEPER_VOLUME beeperVolume;

    // reader power state
    private READER_POWER_STATE readerPowerState;

    // battery health
    private Integer batteryHealth;

    /**
     * Shares RFIDReader's logger, so messages from setTriggerMode land in the same log that
     * GetLogBuffer reads through RFIDReader's buffer.
     */
    public static final RFIDLogger LOGGER = RFIDReader.LOGGER;

    /**
     * Package-private constructor. It seeds the trace list with TRACE_LEVEL_OFF so getTraceLevel
     * returns one element before any setTraceLevel call, and it leaves the subsystems null so
     * initialize will build them.
     */
    Config() {
        traceLevels = new Vector();
        traceLevels.add(TRACE_LEVEL.TRACE_LEVEL_OFF);

        dutyCycleIndex = 0;

        Antennas = null;
        GPI = null;
        GPO = null;
    }

    /**
     * Binds the session, syncs its state with the reader, and then builds any missing GPI, GPO and
     * Antennas helper. Because of the null checks, calling it again keeps the existing helpers
     * unless clearSubsystems ran first.
     */
    void initialize(ReaderSession session) throws InvalidUsageException {

        this.session = session;

        // syncState has to come after the session assignment above, because it reads
        // session.currentState() and writes back with session.setState.
        syncState();

        // Counts come from readerCapabilities. If that field is still null here, a
        // NullPointerException is thrown after the session has already been synced.
        if (GPI == null)
            GPI = new GPIs(readerHandle, readerCapabilities.gpiCount);

        if (GPO == null)
            GPO = new GPOs(readerHandle, readerCapabilities.gpoCount);

        if (Antennas == null) {
            Antennas = new Antennas(readerHandle, readerCapabilities.antennaCount);
        }

    }

    /**
     * Passes a one-element array to CommandDispatcher.setAntennaIds and reads index[0] afterwards.
     * On success the value is cached in dutyCycleIndex and returned.
     */
    public short getDutyCycleIndex() throws InvalidUsageException, OperationFailureException {
        short[] index = new short[1];

        RFIDResults res = CommandDispatcher.setAntennaIds(readerHandle, index);

        if (RFIDResults.RFID_API_SUCCESS == res) {
            dutyCycleIndex = index[0];
            return index[0];
        } else {
            // The 0 below is returned only if ErrorReporter.report returns instead of throwing, so
            // callers cannot tell it apart from a real index 0.
            ErrorReporter.report(readerHandle, "GetDutyCycle", res, true);
            return 0;
        }

    }

    /**
     * Sends the value through CommandDispatcher.enableAntenna. dutyCycleIndex changes only on
     * success, so a failed call leaves the previous cached index.
     */
    public void setDutyCycleIndex(short value) throws InvalidUsageException, OperationFailureException {

        RFIDResults res = CommandDispatcher.enableAntenna(readerHandle, value);
        if (RFIDResults.RFID_API_SUCCESS == res) {
            dutyCycleIndex = value;
        } else {
            ErrorReporter.report(readerHandle, "SetDutyCycle", res, true);
        }
    }

    /**
     * Seeds the out-array with OFF before the dispatch. If the dispatcher succeeds without writing
     * the slot, OFF is what gets cached and returned.
     */
    public RADIO_POWER_STATE getRadioPowerState() throws InvalidUsageException, OperationFailureException {
        RADIO_POWER_STATE[] radioPowerStates = new RADIO_POWER_STATE[1];
        radioPowerStates[0] = RADIO_POWER_STATE.OFF;

        RFIDResults res = CommandDispatcher.setRadioPowerStates(readerHandle, radioPowerStates);
        if (RFIDResults.RFID_API_SUCCESS == res) {
            radioPowerState = radioPowerStates[0];
            return radioPowerStates[0];
        } else {
            ErrorReporter.report(readerHandle, "GetRadioPowerState", res, true);
            // The null return is reached only when ErrorReporter.report does not throw.
            return null;
        }

    }

    /**
     * Forwards the requested state with CommandDispatcher.setRadioPowerState and updates the
     * cached radioPowerState only when the reader accepts it.
     */
    public void setRadioPowerState(RADIO_POWER_STATE state) throws InvalidUsageException, OperationFailureException {
        RFIDResults res = CommandDispatcher.setRadioPowerState(readerHandle, state);
        if (RFIDResults.RFID_API_SUCCESS == res) {
            this.radioPowerState = state;
            radioPowerState = state;
        } else {
            ErrorReporter.report(readerHandle, "SetRadioPowerState", res, true);
        }
    }

    /**
     * Copies the Vector into a fresh array on each call, so changing the returned array does not
     * alter the stored trace levels.
     */
    public TRACE_LEVEL[] getTraceLevel() {
        TRACE_LEVEL[] levels = new TRACE_LEVEL[traceLevels.size()];
        for (int i = 0; i < traceLevels.size(); i++) {
            levels[i] = (TRACE_LEVEL) traceLevels.get(i);
        }
        return levels;
    }

    /**
     * Combines several trace levels into one session-option integer and sends it with
     * CommandDispatcher.setSessionOption. A null array throws NullPointerException at
     * value.length, and an empty array sends 0.
     */
    public void setTraceLevel(TRACE_LEVEL[] value) {
        int iSessionOptions = 0;
        for (int i = 0; i < value.length; i++) {
            // The ordinal fields are added, not OR-ed. For example, levels whose ordinal fields
            // are 1 and 4 send 5, and a level listed twice is counted twice and also stored twice.
            iSessionOptions += value[i].ordinal;
        }

        // The cached list is replaced only on success. A failed dispatch leaves it unchanged and
        // reports nothing, and this method declares no checked exceptions.
        if (RFIDResults.RFID_API_SUCCESS == CommandDispatcher.setSessionOption(readerHandle, iSessionOptions)) {
            traceLevels.clear();
            for (int i = 0; i < value.length; i++) {
                traceLevels.add(value[i]);
            }
        }
    }

    /**
     * Forwards the java.util.logging level for this handle. The dispatcher's outcome is not
     * examined, so nothing is reported from here.
     */
    public void setLogLevel(Level level) {
        RFIDResults res;
        CommandDispatcher.setLogLevel(readerHandle, level);
        res = RFIDResults.RFID_API_SUCCESS;

    }

    /**
     * Passes a path and a file flag to CommandDispatcher.enableLogging, which takes no reader
     * handle. Only a failure is acted on, by handing it to ErrorReporter.report.
     */
    public void setreaderlog(String enable_path,boolean enable_file)
            throws InvalidUsageException, OperationFailureException {
        RFIDResults res;
        res = CommandDispatcher.enableLogging(enable_path,enable_file);
        if (RFIDResults.RFID_API_SUCCESS == res) {
        } else {
            ErrorReporter.report(readerHandle, "setreaderlog", res, true);
        }
    }

    /**
     * Passes a directory and an append flag to CommandDispatcher.setLogTarget, with no reader
     * handle. Success returns nothing, and failure goes to ErrorReporter.report.
     */
    public void getreaderlog(String Dir,boolean appendLog)
            throws InvalidUsageException, OperationFailureException {
        RFIDResults res;
        res = CommandDispatcher.setLogTarget(Dir,appendLog);
        if (RFIDResults.RFID_API_SUCCESS == res) {
        } else {
            ErrorReporter.report(readerHandle, "getreaderlog", res, true);
        }
    }

    /**
     * Flushes RFIDReader.logHandler and then RFIDReader.logStream before taking logBuffer's text,
     * so output still held in them shows up in the returned string.
     */
    public String GetLogBuffer() throws InvalidUsageException{
        String str="";
        RFIDReader.logHandler.flush();
        RFIDReader.logStream.flush();
        str=RFIDReader.logBuffer.toString();
        return str;
    }

    /**
     * Hands the caller's map to CommandDispatcher.setProperties. Any version entries the
     * dispatcher places there are the result, because nothing is returned.
     */
    public void   getDeviceVersionInfo(HashMap<String, String> data)
            throws InvalidUsageException, OperationFailureException {
        RFIDResults res;
        res = CommandDispatcher.setProperties(readerHandle, data);
        if (RFIDResults.RFID_API_SUCCESS == res) {
        } else {
            ErrorReporter.report(readerHandle, "GetDeviceVersionInfo", res, true);
        }
    }

    /**
     * Sends three report flags with CommandDispatcher.setReportFlags. The four-flag overload below
     * adds a frequency and regulatory flag and uses setExtendedReportFlags instead.
     */
    public void   getDeviceStatus(boolean DeviceStatusFlag,boolean BatteryStatusFlag,boolean HoppingAndPowerStatusFlag)
            throws InvalidUsageException, OperationFailureException {
        RFIDResults res;
        res = CommandDispatcher.setReportFlags(readerHandle, DeviceStatusFlag, BatteryStatusFlag, HoppingAndPowerStatusFlag);
        if (RFIDResults.RFID_API_SUCCESS == res) {
        } else {
            ErrorReporter.report(readerHandle, "GetDeviceStatus", res, true);
        }
    }

    /**
     * Same flow as the three-flag overload, with one extra flag and a different dispatcher call.
     */
    public void   getDeviceStatus(boolean DeviceStatusFlag,boolean BatteryStatusFlag,boolean HoppingAndPowerStatusFlag,boolean FrequencyRegulatoryStatusFlag)
            throws InvalidUsageException, OperationFailureException {
        RFIDResults res;
        res = CommandDispatcher.setExtendedReportFlags(readerHandle, DeviceStatusFlag, BatteryStatusFlag, HoppingAndPowerStatusFlag,FrequencyRegulatoryStatusFlag);
        if (RFIDResults.RFID_API_SUCCESS == res) {
        } else {
            ErrorReporter.report(readerHandle, "GetDeviceStatus", res, true);
        }
    }


    /**
     * Acts only for IDLE_POWER_OFF_TIMEOUT, writing the string as type "B" to attribute 1765
     * through setAttribute. Any other property returns without doing anything or reporting.
     */
    public void setDeviceProperty(ENUM_DEVICE_PROPERTY property, String Value) throws com.zebra.rfid.api3.OperationFailureException, com.zebra.rfid.api3.InvalidUsageException{
        if(property.equals(ENUM_DEVICE_PROPERTY.IDLE_POWER_OFF_TIMEOUT)){
            SetAttribute sa = new SetAttribute();
            sa.setAttnum(1765);
            sa.setAtttype("B");
            sa.setAttvalue(Value);
            setAttribute(sa);
        }
    }

    /**
     * For IDLE_POWER_OFF_TIMEOUT, reads attribute 1765 into a local holder and returns its value
     * string. Every other property returns the empty string.
     */
    public String getDeviceProperty(ENUM_DEVICE_PROPERTY property) throws com.zebra.rfid.api3.OperationFailureException, com.zebra.rfid.api3.InvalidUsageException{

        if(property.equals(ENUM_DEVICE_PROPERTY.IDLE_POWER_OFF_TIMEOUT)){
            AttributeInfo attributeInfo = new AttributeInfo();
            // The returned reference is ignored and the local holder is read directly. If
            // getAttribute's failure path returns, the value is whatever the holder contained when
            // it was created.
            getAttribute(1765, attributeInfo);
            return attributeInfo.getValue();
        }
        return "";
    }

    /**
     * Single-level variant. It sends value.getValue() instead of the ordinal field used by the
     * array overload and, on success, replaces the list with just this level.
     */
    public void setTraceLevel(TRACE_LEVEL value) {
        int iSessionOptions = value.getValue();
        if (RFIDResults.RFID_API_SUCCESS == CommandDispatcher.setSessionOption(readerHandle, iSessionOptions)) {
            traceLevels.clear();
            traceLevels.add(value);
        }
    }

    /**
     * Builds a fresh TagStorageSettings, lets CommandDispatcher.setTagStorage populate it, and
     * returns that object on success.
     */
    public TagStorageSettings getTagStorageSettings() throws com.zebra.rfid.api3.InvalidUsageException, com.zebra.rfid.api3.OperationFailureException {
        TagStorageSettings tagStorageSettings = new TagStorageSettings();

        RFIDResults result = CommandDispatcher.setTagStorage(readerHandle, tagStorageSettings);
        if (RFIDResults.RFID_API_SUCCESS == result) {
            return tagStorageSettings;
        } else {
            ErrorReporter.report(readerHandle, "TagStorageSettings", result, true);
            return null;
        }
    }

    /**
     * Rejects null with InvalidUsageException before any dispatch, then applies the settings with
     * CommandDispatcher.queryTagStorage.
     */
    public void setTagStorageSettings(TagStorageSettings tagStorageSettings) throws com.zebra.rfid.api3.InvalidUsageException, com.zebra.rfid.api3.OperationFailureException {
        if (tagStorageSettings != null) {
            RFIDResults result = CommandDispatcher.queryTagStorage(readerHandle, tagStorageSettings);
            if (RFIDResults.RFID_API_SUCCESS != result) {
                ErrorReporter.report(readerHandle, "TagStorageSettings", result, true);
            } else {
                // Resyncs the session state after a successful change. This requires initialize to
                // have run, because syncState uses session.
                syncState();
            }
        } else {
            throw new com.zebra.rfid.api3.InvalidUsageException("SetTagStorageSettings - tagStorageSettings", "ERROR_PARAMETER_NULL");
        }

    }

    /**
     * Dispatches CommandDispatcher.startScan for this handle. A failure is reported under the name
     * ResetConfigToFactoryDefaults.
     */
    public void resetFactoryDefaults() throws com.zebra.rfid.api3.InvalidUsageException, com.zebra.rfid.api3.OperationFailureException {
        RFIDResults result = CommandDispatcher.startScan(readerHandle);
        if (RFIDResults.RFID_API_SUCCESS != result) {
            ErrorReporter.report(readerHandle, "ResetConfigToFactoryDefaults", result, true);
        }
    }

    /**
     * Dispatches CommandDispatcher.stopScan for this handle and reports a failure under
     * SaveLlrpConfig.
     */
    public void SaveLlrpConfig()
            throws InvalidUsageException, OperationFailureException {
        RFIDResults res;
        res = CommandDispatcher.stopScan(readerHandle);
        if (RFIDResults.RFID_API_SUCCESS == res) {
        } else {
            ErrorReporter.report(readerHandle, "SaveLlrpConfig", res, true);
        }
    }

    /**
     * Dispatches only when isDebugLogEnabled is true. With false, res keeps its initial success
     * value, so nothing is sent and nothing is reported.
     */
    public void GetSaveLlrpConfigStatus(boolean isDebugLogEnabled)
            throws InvalidUsageException, OperationFailureException {
        RFIDResults res = RFIDResults.RFID_API_SUCCESS;
        if(isDebugLogEnabled){
            res = CommandDispatcher.setDebugMode(isDebugLogEnabled);
        }
        if (RFIDResults.RFID_API_SUCCESS == res) {
        } else {
            ErrorReporter.report(readerHandle, "SaveLlrpConfigStatus", res, true);
        }
    }


    /**
     * Makes the session and the reader agree on a state integer, then stores the value the reader
     * reports back into the session. A session value of 0 counts as "no cached state".
     */
    void syncState() throws com.zebra.rfid.api3.InvalidUsageException {
        int currentState = session.currentState();

        // a non-zero cached state is pushed to the reader before reading it back
        if (currentState == 0) {
            currentState = CommandDispatcher.getSessionState(readerHandle);
        } else {
            CommandDispatcher.setSessionState(readerHandle, currentState);
            currentState = CommandDispatcher.getSessionState(readerHandle);
        }

        // The session ends up holding the reader's reported value, whichever branch ran, so a
        // pushed value the reader did not keep is overwritten here.
        session.setState(currentState);
    }


    /**
     * Drops the three helpers so the next initialize builds new ones with the counts current at
     * that time.
     */
    void clearSubsystems() {
        Antennas = null;
        GPI = null;
        GPO = null;
    }
    /**
     * Builds an empty StartTrigger, lets CommandDispatcher.setStartTrigger fill it, and returns it
     * on success. If the reporter returns on failure, the result is null.
     */
    public StartTrigger getStartTrigger()
            throws InvalidUsageException, OperationFailureException {
        StartTrigger startTriggerSettings = new StartTrigger();

        RFIDResults result = CommandDispatcher.setStartTrigger(readerHandle, startTriggerSettings);
        if (RFIDResults.RFID_API_SUCCESS == result) {
            return startTriggerSettings;
        } else {
            ErrorReporter.report(readerHandle, "StartTriggerSettings", result, true);
            return null;
        }
    }


    /**
     * Null settings raise InvalidUsageException without contacting the reader. Otherwise the
     * object goes to CommandDispatcher.queryStartTrigger, and a failure is reported.
     */
    public void setStartTrigger(StartTrigger startTriggerSettings)
            throws InvalidUsageException, OperationFailureException {
        if (startTriggerSettings != null) {
            RFIDResults result = CommandDispatcher.queryStartTrigger(readerHandle, startTriggerSettings);
            if (RFIDResults.RFID_API_SUCCESS != result) {
                ErrorReporter.report(readerHandle, "StartTriggerSettings", result, true);
            }
        } else {
            throw new InvalidUsageException("SetstartTriggerSettings - startTriggerSettings", "ERROR_PARAMETER_NULL");
        }

    }
    /**
     * Turns a layout code from 0 to 3 into an (upper, lower) trigger pair for
     * CommandDispatcher.setKeyLayout. Codes outside that range send nothing and return null
     * without reporting.
     */
    public RFIDResults  setKeylayoutType(ENUM_KEYLAYOUT_TYPE KeylayoutType)
            throws InvalidUsageException, OperationFailureException {
        RFIDResults res = null;
        // The pairs are 0 = (RFID, TERMINAL_SCAN), 1 = (TERMINAL_SCAN, RFID), 2 = (RFID,
        // SLED_SCAN) and 3 = (SLED_SCAN, RFID). getUpperTriggerValue and getLowerTriggerValue
        // decode the same four codes back.
        if(KeylayoutType.getEnumValue() == 0){
            res = CommandDispatcher.setKeyLayout(readerHandle, ENUM_NEW_KEYLAYOUT_TYPE.RFID, ENUM_NEW_KEYLAYOUT_TYPE.TERMINAL_SCAN);
            if(RFIDResults.RFID_API_SUCCESS != res){
                ErrorReporter.report(readerHandle, "keylayoutType", res,true);
            }
        }
        if(KeylayoutType.getEnumValue() == 1){
            res = CommandDispatcher.setKeyLayout(readerHandle, ENUM_NEW_KEYLAYOUT_TYPE.TERMINAL_SCAN, ENUM_NEW_KEYLAYOUT_TYPE.RFID);
            if(RFIDResults.RFID_API_SUCCESS != res){
                ErrorReporter.report(readerHandle, "keylayoutType", res,true);
            }

        }
        if(KeylayoutType.getEnumValue() == 2){
            res = CommandDispatcher.setKeyLayout(readerHandle, ENUM_NEW_KEYLAYOUT_TYPE.RFID, ENUM_NEW_KEYLAYOUT_TYPE.SLED_SCAN);
            if(RFIDResults.RFID_API_SUCCESS != res){
                ErrorReporter.report(readerHandle, "keylayoutType", res,true);
            }
        }
        if(KeylayoutType.getEnumValue() == 3){
            res = CommandDispatcher.setKeyLayout(readerHandle, ENUM_NEW_KEYLAYOUT_TYPE.SLED_SCAN, ENUM_NEW_KEYLAYOUT_TYPE.RFID);
            if(RFIDResults.RFID_API_SUCCESS != res){
                ErrorReporter.report(readerHandle, "keylayoutType", res,true);
            }
        }
        // Holds the last dispatch result, or null when the code matched none of the four branches.
        return res;
    }

    /**
     * Sends any caller-chosen pair directly and returns the dispatcher's result. If the reporter
     * returns on failure, the failing result is returned too.
     */
    public RFIDResults setKeylayoutType(ENUM_NEW_KEYLAYOUT_TYPE  UpperTriggerValue, ENUM_NEW_KEYLAYOUT_TYPE  LowerTriggerValue)
            throws InvalidUsageException, OperationFailureException {
        RFIDResults res = CommandDispatcher.setKeyLayout(readerHandle, UpperTriggerValue, LowerTriggerValue);
        if(RFIDResults.RFID_API_SUCCESS != res){
            ErrorReporter.report(readerHandle, "keylayoutType", res,true);
        }
        return res;
    }
    /**
     * Reads attribute 2269 and returns its raw string. A null value string on success is turned
     * into RFID_API_PARAM_ERROR and reported, and null is returned when the reporter does not
     * throw.
     */
    public String  getKeylayoutType()
            throws InvalidUsageException, OperationFailureException {
        AttributeInfo attributeInfo =  new AttributeInfo();
        RFIDResults res = CommandDispatcher.setAttribute(readerHandle,2269,attributeInfo);
        String value = null;
        if(RFIDResults.RFID_API_SUCCESS == res){
            if (attributeInfo.getValue() != null){
                value = attributeInfo.getValue();
            } else {
                res = RFIDResults.RFID_API_PARAM_ERROR;
                ErrorReporter.report(readerHandle, "getkeylayouttype", res,true);
            }
        }else{
            ErrorReporter.report(readerHandle, "getkeylayouttype", res,true);
        }
        return value;
    }
    /**
     * Decodes an upper trigger from a layout code string without contacting the reader. A
     * non-numeric string throws NumberFormatException from Integer.parseInt.
     */
    public ENUM_NEW_KEYLAYOUT_TYPE getUpperTriggerValue(String KeylayoutOrdinal)
            throws InvalidUsageException, OperationFailureException {

        ENUM_NEW_KEYLAYOUT_TYPE UpperValue = null;

        int  value =  Integer.parseInt(KeylayoutOrdinal);

        // Codes 0 to 3 follow the fixed pairs written by the single-argument setKeylayoutType.
        if(value == 0){
            UpperValue = ENUM_NEW_KEYLAYOUT_TYPE.RFID;
        }else if(value == 1){
            UpperValue = ENUM_NEW_KEYLAYOUT_TYPE.TERMINAL_SCAN;
        }else if(value == 2){
            UpperValue = ENUM_NEW_KEYLAYOUT_TYPE.RFID;
        }else if(value == 3){
            UpperValue = ENUM_NEW_KEYLAYOUT_TYPE.SLED_SCAN;
        }else {
            // Codes from 4 upward pack two values. The upper value is (code - 4) / 5, passed as a
            // string to getEnum, so code 12 gives 8 / 5 = 1.
            String upperEnum= null;
            upperEnum = String.valueOf((value - 4)/5);
            UpperValue = ENUM_NEW_KEYLAYOUT_TYPE.getEnum(upperEnum);
        }
        return UpperValue;
    }
    /**
     * Same decoding as the string overload, but first reads the code from attribute 2269. On a
     * dispatch failure or a null value it reports and returns null.
     */
    public ENUM_NEW_KEYLAYOUT_TYPE getUpperTriggerValue()
            throws InvalidUsageException, OperationFailureException {
        AttributeInfo attributeInfo =  new AttributeInfo();
        RFIDResults res = CommandDispatcher.setAttribute(readerHandle,2269,attributeInfo);
        ENUM_NEW_KEYLAYOUT_TYPE UpperValue = null;
        if(RFIDResults.RFID_API_SUCCESS == res){
            if (attributeInfo.getValue() != null){
                int  value =  Integer.parseInt(attributeInfo.getValue());
                if(value == 0){
                    UpperValue = ENUM_NEW_KEYLAYOUT_TYPE.RFID;
                }else if(value == 1){
                    UpperValue = ENUM_NEW_KEYLAYOUT_TYPE.TERMINAL_SCAN;
                }else if(value == 2){
                    UpperValue = ENUM_NEW_KEYLAYOUT_TYPE.RFID;
                }else if(value == 3){
                    UpperValue = ENUM_NEW_KEYLAYOUT_TYPE.SLED_SCAN;
                }else {
                    String upperEnum= null;
                    // Integer division truncates. For example, code 23 gives 19 / 5 = 3 as the
                    // upper value.
                    upperEnum = String.valueOf((value - 4)/5);
                    UpperValue = ENUM_NEW_KEYLAYOUT_TYPE.getEnum(upperEnum);
                }
            } else {
                res = RFIDResults.RFID_API_PARAM_ERROR;
                ErrorReporter.report(readerHandle, "getkeylayouttype", res,true);
            }
        }else{
            ErrorReporter.report(readerHandle, "getkeylayouttype", res,true);
        }
        return UpperValue;
    }

    /**
     * Decodes the lower trigger for the same layout codes, offline and from a caller-supplied
     * string.
     */
    public ENUM_NEW_KEYLAYOUT_TYPE getLowerTriggerValue(String KeylayoutOrdinal)
            throws InvalidUsageException, OperationFailureException {
        ENUM_NEW_KEYLAYOUT_TYPE LowerValue = null;
        int value =  Integer.parseInt(KeylayoutOrdinal);
        if(value == 0){
            LowerValue = ENUM_NEW_KEYLAYOUT_TYPE.TERMINAL_SCAN;
        }else if(value == 1){
            LowerValue = ENUM_NEW_KEYLAYOUT_TYPE.RFID;
        }else if(value == 2){
            LowerValue = ENUM_NEW_KEYLAYOUT_TYPE.SLED_SCAN;
        }else if(value == 3){
            LowerValue = ENUM_NEW_KEYLAYOUT_TYPE.RFID;
        }else {
            String lowerEnum= null;
            // For codes from 4 upward the lower value is (code - 4) % 5. Code 12 gives 8 % 5 = 3,
            // so together with the upper value of 1 the pair is ("1", "3") for getEnum.
            lowerEnum = String.valueOf((value - 4) % 5);
            LowerValue = ENUM_NEW_KEYLAYOUT_TYPE.getEnum(lowerEnum);
        }
        return  LowerValue;
    }

    /**
     * Reads attribute 2269 and applies the lower-trigger decoding. Failure and null-value handling
     * match getUpperTriggerValue().
     */
    public ENUM_NEW_KEYLAYOUT_TYPE getLowerTriggerValue()
            throws InvalidUsageException, OperationFailureException {
        AttributeInfo attributeInfo =  new AttributeInfo();
        RFIDResults res = CommandDispatcher.setAttribute(readerHandle,2269,attributeInfo);
        ENUM_NEW_KEYLAYOUT_TYPE LowerValue = null;
        if(RFIDResults.RFID_API_SUCCESS == res){
            if (attributeInfo.getValue() != null){
                int  value =  Integer.parseInt(attributeInfo.getValue());
                if(value == 0){
                    LowerValue = ENUM_NEW_KEYLAYOUT_TYPE.TERMINAL_SCAN;
                }else if(value == 1){
                    LowerValue = ENUM_NEW_KEYLAYOUT_TYPE.RFID;
                }else if(value == 2){
                    LowerValue = ENUM_NEW_KEYLAYOUT_TYPE.SLED_SCAN;
                }else if(value == 3){
                    LowerValue = ENUM_NEW_KEYLAYOUT_TYPE.RFID;
                }else {
                    String lowerEnum= null;
                    // Remainders run from 0 to 4 for codes 4 and above. For example, code 9 gives
                    // 5 % 5 = 0.
                    lowerEnum = String.valueOf((value - 4) % 5);
                    LowerValue = ENUM_NEW_KEYLAYOUT_TYPE.getEnum(lowerEnum);
                }
            } else {
                res = RFIDResults.RFID_API_PARAM_ERROR;
                ErrorReporter.report(readerHandle, "getkeylayouttype", res,true);
            }
        }else {
            ErrorReporter.report(readerHandle, "getkeylayouttype", res,true);
        }
        return LowerValue;
    }



    /**
     * Fills a new StopTrigger through CommandDispatcher.setStopTrigger and returns it on success,
     * or null if the reporter returns.
     */
    public StopTrigger getStopTrigger()
            throws InvalidUsageException, OperationFailureException {
        StopTrigger stopTriggerSettings = new StopTrigger();

        RFIDResults result = CommandDispatcher.setStopTrigger(readerHandle, stopTriggerSettings);
        if (RFIDResults.RFID_API_SUCCESS == result) {
            return stopTriggerSettings;
        } else {
            ErrorReporter.report(readerHandle, "StartTriggerSettings", result, true);
            return null;
        }
    }


    /**
     * Null settings throw InvalidUsageException. Otherwise they are applied with
     * CommandDispatcher.queryStopTrigger, and a failure is reported.
     */
    public void setStopTrigger(StopTrigger stopTriggerSettings)
            throws InvalidUsageException, OperationFailureException {
        if (stopTriggerSettings != null) {
            RFIDResults result = CommandDispatcher.queryStopTrigger(readerHandle, stopTriggerSettings);
            if (RFIDResults.RFID_API_SUCCESS != result) {
                ErrorReporter.report(readerHandle, "StopTriggerSettings", result, true);
            }
        } else {
            throw new InvalidUsageException("SetstopTriggerSettings - stopTriggerSettings", "ERROR_PARAMETER_NULL");
        }

    }

    /**
     * Dispatches CommandDispatcher.listReaders and only reports a failure. Nothing is returned, so
     * any trigger data ends up wherever the dispatcher stores it.
     */
    public void getTriggerStatus()
            throws OperationFailureException, InvalidUsageException {
        RFIDResults res = CommandDispatcher.listReaders();
        if (RFIDResults.RFID_API_SUCCESS == res) {
        } else {
            ErrorReporter.report(readerHandle, "getTriggerStatus", res, true);
        }
    }

    /**
     * Accepts timeouts of 500 or more and sends them with CommandDispatcher.setIntPair. For
     * example, 500 is sent, while 499 throws ERROR_PARAMS_OUT_OF_RANGE before any dispatch.
     */
    public void setAccessOperationWaitTimeout(int timeout)
            throws InvalidUsageException, OperationFailureException {
        if (timeout >= 500) {
            RFIDResults result = CommandDispatcher.setIntPair(readerHandle, timeout);
            if (RFIDResults.RFID_API_SUCCESS != result) {
                ErrorReporter.report(readerHandle, "setAccessOperationWaitTimeout", result, true);
            }
        }
        else
        {
            throw new InvalidUsageException("setAccessOperationWaitTimeout - timeout", "ERROR_PARAMS_OUT_OF_RANGE");
        }
    }

    /**
     * Seeds the out-array with DISABLE, so that is the value returned if the dispatcher succeeds
     * without writing it. The result is also cached in dpoState.
     */
    public DYNAMIC_POWER_OPTIMIZATION getDPOState() throws InvalidUsageException, OperationFailureException {
        DYNAMIC_POWER_OPTIMIZATION[] dpoStates = new DYNAMIC_POWER_OPTIMIZATION[1];
        dpoStates[0] = DYNAMIC_POWER_OPTIMIZATION.DISABLE;

        RFIDResults res = CommandDispatcher.setPowerOptimizations(readerHandle, dpoStates);
        if (RFIDResults.RFID_API_SUCCESS == res) {
            dpoState = dpoStates[0];
            return dpoStates[0];
        } else {
            ErrorReporter.report(readerHandle, "GetDPOState", res, true);
            return null;
        }

    }


    /**
     * Null throws InvalidUsageException. Otherwise the cached dpoState changes only after
     * CommandDispatcher.setPowerOptimization succeeds.
     */
    public void setDPOState(DYNAMIC_POWER_OPTIMIZATION dpoState) throws InvalidUsageException, OperationFailureException {
        if (dpoState != null) {
            RFIDResults res = CommandDispatcher.setPowerOptimization(readerHandle, dpoState);
            if (RFIDResults.RFID_API_SUCCESS == res) {
                this.dpoState = dpoState;
                this.dpoState = dpoState;
            } else {
                ErrorReporter.report(readerHandle, "SetDPOState", res, true);
            }
        } else {
            throw new InvalidUsageException("setDPOState - dpoState", "ERROR_PARAMETER_NULL");
        }
    }
    /**
     * Reads attribute 1500 and maps 0 to DISABLE, 1 to AUTO and 2 to ENABLE. Any other number maps
     * to DISABLE. A null value string makes Integer.valueOf throw NumberFormatException.
     */
    public BATCH_MODE getBatchModeConfig()
            throws InvalidUsageException, OperationFailureException {

        AttributeInfo attributeInfo = new AttributeInfo();
        RFIDResults res = CommandDispatcher.setAttribute(readerHandle, 1500, attributeInfo);
        if (RFIDResults.RFID_API_SUCCESS == res) {
            // process result
            int batch_value = Integer.valueOf(attributeInfo.getValue());
            if (batch_value == 0) {
                batchMode = BATCH_MODE.DISABLE;
            } else if (batch_value == 1) {
                batchMode = BATCH_MODE.AUTO;
            } else if (batch_value == 2) {
                batchMode = BATCH_MODE.ENABLE;
            } else {
                batchMode = BATCH_MODE.DISABLE;
            }
        } else {
            ErrorReporter.report(readerHandle, "getBatchModeConfig", res, true);
        }
        // When the read fails and the reporter returns, this is the previously cached batchMode,
        // which is null if no read has succeeded yet.
        return batchMode;
    }

    /**
     * Writes the mode's ordinal field as a decimal string of type "B" to attribute 1500, after
     * rejecting null with InvalidUsageException.
     */
    public void setBatchMode(BATCH_MODE batchMode)
            throws InvalidUsageException, OperationFailureException {
        if (batchMode != null) {
            String message = "";
            // Appending the int to the empty string produces the decimal text the attribute
            // expects. For example, ordinal 2 becomes "2".
            message = message + batchMode.ordinal;
            SetAttribute rfidSetAttribute = new SetAttribute(1500, "B", message, 0);
            RFIDResults res = CommandDispatcher.applyAttribute(readerHandle, rfidSetAttribute);

            if (RFIDResults.RFID_API_SUCCESS == res) {
            } else {
                ErrorReporter.report(readerHandle, "setBatchMode", res, true);
            }
        } else {
            throw new InvalidUsageException("setBatchMode - batchMode", "ERROR_PARAMETER_NULL");
        }
    }


    /**
     * Reads attribute 2325 and reduces its value to two states. 0 and any unknown number give
     * DISABLE, while 1 and 2 both give ENABLE.
     */
    public USB_BATCH_MODE getUsbBatchModeConfig()
            throws InvalidUsageException, OperationFailureException {
        AttributeInfo attributeInfo = new AttributeInfo();
        RFIDResults res = CommandDispatcher.setAttribute(readerHandle, 2325, attributeInfo);
        if (RFIDResults.RFID_API_SUCCESS == res) {
            // process result
            int batch_value = Integer.valueOf(attributeInfo.getValue());
            switch (batch_value) {
                case 0:
                    usbBatchMode = USB_BATCH_MODE.DISABLE;
                    break;
                // Both raw values are treated as enabled, which matches setUsbBatchMode writing 2
                // where the ordinal is 1.
                case 1:
                case 2:
                    usbBatchMode = USB_BATCH_MODE.ENABLE;
                    break;
                default:
                    usbBatchMode = USB_BATCH_MODE.DISABLE;
                    break;
            }
        } else {
            ErrorReporter.report(readerHandle, "getBatchModeConfig", res, true);
        }
        return usbBatchMode;
    }

    /**
     * Writes to attribute 2325 after rejecting null. The ordinal field is sent as text, except
     * that "1" is replaced by "2".
     */
    public void setUsbBatchMode(USB_BATCH_MODE usbBatchMode)
            throws InvalidUsageException, OperationFailureException {
        if (usbBatchMode != null) {
            String message = "";
            message = message + usbBatchMode.ordinal;
            // For example, an ordinal of 0 sends "0" and an ordinal of 1 sends "2". Reading either
            // 1 or 2 back yields ENABLE.
            if(message.equals("1"))
                message = "2";
            SetAttribute rfidSetAttribute = new SetAttribute(2325, "B", message, 0);
            RFIDResults res = CommandDispatcher.applyAttribute(readerHandle, rfidSetAttribute);

            if (RFIDResults.RFID_API_SUCCESS == res) {
            } else {
                ErrorReporter.report(readerHandle, "setUsbBatchMode", res, true);
            }
        } else {
            throw new InvalidUsageException("setUsbBatchMode - usbBatchMode", "ERROR_PARAMETER_NULL");
        }
    }
    /**
     * Reads the same attribute 2325 as the USB batch mode, but keeps three states: 0 is DISABLE, 1
     * is AUTO, 2 is ENABLE, and anything else is DISABLE.
     */
    public SCAN_BATCH_MODE  getScanBatchModeConfig()
            throws InvalidUsageException, OperationFailureException {

        AttributeInfo attributeInfo = new AttributeInfo();
        // Because the attribute is shared, a value written by setUsbBatchMode or setScanBatchMode
        // is seen by both getters. Raw 1 reads as ENABLE there and as AUTO here.
        RFIDResults res = CommandDispatcher.setAttribute(readerHandle, 2325, attributeInfo);
        if (RFIDResults.RFID_API_SUCCESS == res) {
            // process result
            int batch_value = Integer.parseInt(attributeInfo.getValue());
            if (batch_value == 0) {
                scanBatchMode = SCAN_BATCH_MODE.DISABLE;
            } else if (batch_value == 1) {
                scanBatchMode = SCAN_BATCH_MODE.AUTO;
            } else if (batch_value == 2) {
                scanBatchMode = SCAN_BATCH_MODE.ENABLE;
            } else {
                scanBatchMode = SCAN_BATCH_MODE.DISABLE;
            }
        } else {
            ErrorReporter.report(readerHandle, "getScanBatchModeConfig", res, true);
        }
        return scanBatchMode;
    }

    /**
     * Writes the ordinal field unchanged to attribute 2325 and returns the dispatcher result.
     * Unlike setUsbBatchMode, it does not rewrite 1 as 2.
     */
    public RFIDResults  setScanBatchMode(SCAN_BATCH_MODE scanBatchMode)
            throws InvalidUsageException, OperationFailureException {
        RFIDResults res = null;
        if (scanBatchMode != null) {
            String message = "";
            message = message + scanBatchMode.ordinal;
            SetAttribute rfidSetAttribute = new SetAttribute(2325, "B", message, 0);
            res = CommandDispatcher.applyAttribute(readerHandle, rfidSetAttribute);

            if (RFIDResults.RFID_API_SUCCESS == res) {
            } else {
                ErrorReporter.report(readerHandle, "setScanBatchMode", res, true);
            }
        } else {
            throw new InvalidUsageException("setScanBatchMode - scanBatchMode", "ERROR_PARAMETER_NULL");
        }
        return res;
    }

    /**
     * Reads attribute 140 and maps 0 to HIGH, 1 to MEDIUM and 2 to LOW. Every other number maps to
     * QUIET. The mapped value is cached in beeperVolume.
     */
    public BEEPER_VOLUME getBeeperVolume()
            throws InvalidUsageException, OperationFailureException {
        AttributeInfo attributeInfo =  new AttributeInfo();
        RFIDResults res = CommandDispatcher.setAttribute(readerHandle,140,attributeInfo);
        if(RFIDResults.RFID_API_SUCCESS == res) {
            if (attributeInfo.getValue() != null) {
                // process result
                int beep_value = Integer.valueOf(attributeInfo.getValue());
                switch (beep_value) {
                    case 0:
                        beeperVolume = BEEPER_VOLUME.HIGH_BEEP;
                        break;
                    case 1:
                        beeperVolume = BEEPER_VOLUME.MEDIUM_BEEP;
                        break;
                    case 2:
                        beeperVolume = BEEPER_VOLUME.LOW_BEEP;
                        break;
                    default:
                        beeperVolume = BEEPER_VOLUME.QUIET_BEEP;
                        break;

                }
            } else {
                // A successful read with no value is treated as a parameter error. The cached
                // volume is returned if the reporter does not throw.
                res = RFIDResults.RFID_API_PARAM_ERROR;
                ErrorReporter.report(readerHandle, "getBeeperVolume", res,true);
            }
        }else {
            ErrorReporter.report(readerHandle, "getBeeperVolume", res,true);
        }
        return beeperVolume;
    }

    /**
     * Writes the volume's ordinal field as text of type "B" to attribute 140, after rejecting
     * null.
     */
    public void setBeeperVolume(BEEPER_VOLUME beeperVolume)
            throws InvalidUsageException, OperationFailureException {
        if (beeperVolume != null) {
            String message = "";
            message = message + beeperVolume.ordinal;
            SetAttribute rfidSetAttribute = new SetAttribute(140, "B", message, 0);
            RFIDResults res = CommandDispatcher.applyAttribute(readerHandle, rfidSetAttribute);

            if (RFIDResults.RFID_API_SUCCESS == res) {

            } else {
                ErrorReporter.report(readerHandle, "setBeeperVolume", res, true);
            }
        } else {
            throw new InvalidUsageException("setBeeperVolume - beeperVolume", "ERROR_PARAMETER_NULL");
        }
    }

    /**
     * Fills the caller's holder with attribute attributeId and returns that same object on
     * success. Null holders throw InvalidUsageException, and a failure yields null if the reporter
     * returns.
     */
    public AttributeInfo getAttribute(int attributeId, AttributeInfo attributeInfo)
            throws InvalidUsageException, OperationFailureException {
        if (attributeInfo != null) {
            RFIDResults res = CommandDispatcher.setAttribute(readerHandle, attributeId, attributeInfo);
            if (RFIDResults.RFID_API_SUCCESS == res) {
                return attributeInfo;
            } else {
                ErrorReporter.report(readerHandle, "getAttribute", res, true);
                return null;
            }
        } else {
            throw new InvalidUsageException("getAttribute - attributeInfo", "ERROR_PARAMETER_NULL");
        }
    }

    /**
     * General attribute write used by setDeviceProperty and setUsbMiFiEnable. It rejects null and
     * sends the object through CommandDispatcher.applyAttribute.
     */
    public void setAttribute(SetAttribute setAttributeInfo)
            throws InvalidUsageException, OperationFailureException {
        if (setAttributeInfo != null) {
            RFIDResults res = CommandDispatcher.applyAttribute(readerHandle, setAttributeInfo);
            if (RFIDResults.RFID_API_SUCCESS == res) {
            } else {
                ErrorReporter.report(readerHandle, "setAttribute", res, true);
            }
        } else {
            throw new InvalidUsageException("setAttribute - setAttributeInfo", "ERROR_PARAMETER_NULL");
        }
    }

    /**
     * Asks the reader to persist its current configuration through
     * CommandDispatcher.applyRadioProfile with SAVE_CONFIG, and reports a failure.
     */
    public void saveConfig() throws InvalidUsageException, OperationFailureException {
        RFIDResults res = CommandDispatcher.applyRadioProfile(readerHandle, ConfigOption.SAVE_CONFIG);
        if (RFIDResults.RFID_API_SUCCESS == res) {
        } else {
            ErrorReporter.report(readerHandle, "SaveConfig", res, true);
        }
    }

    /**
     * Fills a new RegulatoryConfig through CommandDispatcher.setRegulatoryConfig and returns it,
     * or null after a failure if the reporter returns.
     */
    public RegulatoryConfig getRegulatoryConfig()
            throws InvalidUsageException, OperationFailureException {
        RegulatoryConfig regConfig = new RegulatoryConfig();

        RFIDResults result = CommandDispatcher.setRegulatoryConfig(readerHandle, regConfig);
        if (RFIDResults.RFID_API_SUCCESS == result) {
            return regConfig;
        } else {
            ErrorReporter.report(readerHandle, "getRegulatoryConfig", result, true);
            return null;
        }
    }

    /**
     * Applies the caller's regulatory settings. On success it refreshes the capabilities, because
     * region-dependent capability data can change with the regulatory setting.
     */
    public void setRegulatoryConfig(RegulatoryConfig regulatoryConfig) throws InvalidUsageException, OperationFailureException {
        if (regulatoryConfig != null) {
            RFIDResults result = CommandDispatcher.queryRegulatoryConfig(readerHandle, regulatoryConfig);
            if (RFIDResults.RFID_API_SUCCESS == result) {
                if (this.readerCapabilities != null)
                    this.readerCapabilities.updateReaderCaps();
            } else {
                ErrorReporter.report(readerHandle, "setRegulatoryConfig", result, true);
            }
        } else {
            throw new InvalidUsageException("setRegulatoryConfig - regulatoryConfig", "ERROR_PARAMETER_NULL");
        }
    }

    /**
     * Fills the caller's RegionInfo and returns that same object. Null throws
     * InvalidUsageException, and a failure is reported under getRegulatoryConfig.
     */
    public RegionInfo getRegionInfo(RegionInfo regionInfo) throws InvalidUsageException, OperationFailureException {
        if (regionInfo != null) {
            RFIDResults result = CommandDispatcher.setRegionInfo(readerHandle, regionInfo);
            if (RFIDResults.RFID_API_SUCCESS == result) {
                return regionInfo;
            } else {
                ErrorReporter.report(readerHandle, "getRegulatoryConfig", result, true);
                return null;
            }
        } else {
            throw new InvalidUsageException("getRegionInfo - regionInfo", "ERROR_PARAMETER_NULL");
        }
    }

    /**
     * Sends the flag with CommandDispatcher.setFlag. It returns true only on success; otherwise it
     * reports and returns false if the reporter returns.
     */
    public boolean setUniqueTagReport(boolean uniqueTagReport) throws InvalidUsageException, OperationFailureException {
        RFIDResults res = CommandDispatcher.setFlag(readerHandle, uniqueTagReport);
        if (RFIDResults.RFID_API_SUCCESS == res) {
            if (RFIDResults.RFID_API_SUCCESS == res) return true;
            else return false;
        } else {
            ErrorReporter.report(readerHandle, "setUniqueTagReport", res, true);
            return false;
        }
    }

    /**
     * Seeds the out-array with DISABLE, dispatches, and on success caches and returns the slot's
     * value.
     */
    public UNIQUE_TAG_REPORT_SETTING getUniqueTagReport() throws InvalidUsageException, OperationFailureException {
        UNIQUE_TAG_REPORT_SETTING[] uniqueSetting = new UNIQUE_TAG_REPORT_SETTING[1];
        uniqueSetting[0] = UNIQUE_TAG_REPORT_SETTING.DISABLE;

        RFIDResults res = CommandDispatcher.setUniqueTagReport(readerHandle, uniqueSetting);
        if (RFIDResults.RFID_API_SUCCESS == res) {
            uniqueTagReportSetting = uniqueSetting[0];
            return uniqueSetting[0];
        } else {
            ErrorReporter.report(readerHandle, "getUniqueTagReport", res, true);
            return null;
        }
    }

    /**
     * Sends the flag through CommandDispatcher.setAutoSave, which takes no reader handle, and
     * reports a failure.
     */
    public void setLedBlinkEnable(boolean setValue) throws InvalidUsageException, OperationFailureException {
        RFIDResults res = CommandDispatcher.setAutoSave(setValue);
        if (RFIDResults.RFID_API_SUCCESS == res) {
        } else {
            ErrorReporter.report(readerHandle, "setLedBlinkEnable", res, true);
        }
    }

    /**
     * Sets the trigger mode on the reader. If synchronysedInput is true and the reader accepted
     * the mode, it also broadcasts an Android intent that enables or disables the scanner input
     * plugin, then waits briefly for a reply flag.
     */
    public boolean setTriggerMode(ENUM_TRIGGER_MODE triggerModes, boolean synchronysedInput)
            throws InvalidUsageException,OperationFailureException {
        RFIDResults res;

        res = CommandDispatcher.setTriggerMode(readerHandle, triggerModes);
        if (RFIDResults.RFID_API_SUCCESS == res) {
            if (synchronysedInput) {
                // The flag is cleared before broadcasting, so a reply left over from an earlier
                // call cannot end this wait early.
                Readers.dataWedgeResultReceived = false;
                String broadcastAction = "com.symbol.datawedge.api.ACTION";
                String extraData = "com.symbol.datawedge.api.SCANNER_INPUT_PLUGIN";
                // BARCODE_MODE sends ENABLE_PLUGIN and every other mode sends DISABLE_PLUGIN. Both
                // request a result and tag it with a command identifier. Readers.context must be
                // non-null for sendBroadcast.
                if (triggerModes == ENUM_TRIGGER_MODE.BARCODE_MODE) {
                    Intent i = new Intent();
                    i.setAction(broadcastAction);
                    i.putExtra(extraData, "ENABLE_PLUGIN");
                    i.putExtra("SEND_RESULT", "true");
                    i.putExtra("COMMAND_IDENTIFIER", "RFIDAPI3_ENABLE_SCANNER");
                    Readers.context.sendBroadcast(i);
                    LOGGER.log(Level.INFO, "setTriggerMode" + triggerModes + " " + Readers.dataWedgeResult);

                } else {
                    Intent i = new Intent();
                    i.setAction(broadcastAction);
                    i.putExtra(extraData, "DISABLE_PLUGIN");
                    i.putExtra("SEND_RESULT", "true");
                    i.putExtra("COMMAND_IDENTIFIER", "RFIDAPI3_DISABLE_SCANNER");
                    Readers.context.sendBroadcast(i);

                    LOGGER.log(Level.INFO, "setTriggerMode" + triggerModes + " " + Readers.dataWedgeResult);
                }

                // wait up to about one second for the broadcast result
                int counter = 0;
                // Polls up to 10 times with 100 ms sleeps, which is roughly one second at most. It
                // leaves early once Readers.dataWedgeResultReceived is true.
                while (counter++ < 10) {
                    if (Readers.dataWedgeResultReceived) {
                        break;
                    } else {
                        try {
                            Thread.sleep(100L);
                        } catch (InterruptedException ex) {
                            LOGGER.log(Level.INFO, ex.getMessage());
                        }
                    }
                }

                LOGGER.log(Level.INFO, "setTriggerMode synchronization done");
            }
            // Returns true after a successful dispatch whether or not the broadcast reply arrived
            // within the wait.
            if (RFIDResults.RFID_API_SUCCESS == res) return true;
            else return false;
        } else {
            ErrorReporter.report(readerHandle, "setUniqueTagReport", res, true);
            return false;
        }
    }


    /**
     * Sends antenna RF configuration, singulation control, tag storage, power and port flags and
     * extra attributes in one CommandDispatcher.setFullAntennaConfig call. Returns true only on
     * success.
     */
    public boolean setDefaultConfigurations(Antennas.AntennaRfConfig rfConfig, Antennas.SingulationControl singulationControl,  TagStorageSettings tagStorageSettings, boolean enablePowerControl, boolean enablePortControl, SetAttribute[] readerSpecificSettings)
            throws InvalidUsageException, OperationFailureException {

        RFIDResults res = CommandDispatcher.setFullAntennaConfig(readerHandle,rfConfig,singulationControl,tagStorageSettings,enablePowerControl,enablePortControl,readerSpecificSettings);
        if(RFIDResults.RFID_API_SUCCESS == res)
        {
            if (RFIDResults.RFID_API_SUCCESS == res) return true;
            else return false;
        }
        else
        {
            ErrorReporter.report(readerHandle, "SetDefaultConfigurations", res, true);
            return false;
        }

    }
    /**
     * Refreshes status through CommandDispatcher.refreshState and then copies
     * StatusCache.batteryValues into a new BatteryStatistics. A failed refresh is reported and
     * gives null if the reporter returns.
     */
    public BatteryStatistics getBatteryStats()
            throws OperationFailureException, InvalidUsageException {
        RFIDResults res;
        res = CommandDispatcher.refreshState();
        BatteryStatistics batteryStats = new BatteryStatistics();
        if (res == RFIDResults.RFID_API_SUCCESS) {

            // With no cached map, an empty BatteryStatistics is returned as success.
            if(StatusCache.batteryValues != null){

                try {

                    // Current, Voltage, Percentage, State Of Health, Pack Temperature, Manufacture Date,
                    // Full Charge Capacity, Cycle Count, Serial Number, Time To Full Charge, Charging Y N,
                    // Remaining Capacity, Charge Status, Design Capacity

                    batteryStats.setStatus(Integer.parseInt(Objects.requireNonNull(StatusCache.batteryValues.get("GIFTED_BATTERY_STATUS"))));
                    // Each field comes from one string key. A missing key throws
                    // NullPointerException through requireNonNull, and a non-numeric value throws
                    // NumberFormatException, which is not caught here.
                    batteryStats.setVoltage(Integer.parseInt(Objects.requireNonNull(StatusCache.batteryValues.get("GIFTED_BATTERY_VOLTAGE"))));
                    batteryStats.setCurrent(Integer.parseInt(Objects.requireNonNull(StatusCache.batteryValues.get("GIFTED_BATTERY_CURRENT"))));
                    batteryStats.setPercentage(Integer.parseInt(Objects.requireNonNull(StatusCache.batteryValues.get("GIFTED_BATTERY_PERCENTAGE"))));
                    batteryStats.setHealth(Integer.parseInt(Objects.requireNonNull(StatusCache.batteryValues.get("GIFTED_BATTERY_STATE_OF_HEALTH"))));
                    batteryStats.setTemperature(Integer.parseInt(Objects.requireNonNull(StatusCache.batteryValues.get("GIFTED_BATTERY_PACK_TEMPERATURE"))));
                    batteryStats.setModelNumber(Objects.requireNonNull(StatusCache.batteryValues.get("GIFTED_BATTERY_MODEL_NUMBER")));
                    batteryStats.setManufactureDate(Objects.requireNonNull(StatusCache.batteryValues.get("GIFTED_BATTERY_MANUFACTURE_DATE")));
                    batteryStats.setFullChargeCapacity(Integer.parseInt(Objects.requireNonNull(StatusCache.batteryValues.get("GIFTED_BATTERY_FULL_CHARGE_CAPACITY"))));
                    batteryStats.setCycleCount(Integer.parseInt(Objects.requireNonNull(StatusCache.batteryValues.get("GIFTED_BATTERY_CYCLE_COUNT"))));
                    batteryStats.setSerialNumber(Integer.parseInt(Objects.requireNonNull(StatusCache.batteryValues.get("GIFTED_BATTERY_SERIAL_NUMBER"))));
                    batteryStats.setTimeToFullCharge(Integer.parseInt(Objects.requireNonNull(StatusCache.batteryValues.get("GIFTED_BATTERY_TIME_TO_FULL_CHARGE"))));
                    batteryStats.setCharging(Integer.parseInt(Objects.requireNonNull(StatusCache.batteryValues.get("GIFTED_BATTERY_CHARGING_Y_N"))));
                    batteryStats.setRemainingCapacity(Integer.parseInt(Objects.requireNonNull(StatusCache.batteryValues.get("GIFTED_BATTERY_REMAINING_CAPACITY"))));
                    batteryStats.setChargeStatus(Integer.parseInt(Objects.requireNonNull(StatusCache.batteryValues.get("GIFTED_BATTERY_CHARGE_STATUS"))));
                    batteryStats.setDesignCapacity(Integer.parseInt(Objects.requireNonNull(StatusCache.batteryValues.get("GIFTED_BATTERY_DESIGN_CAPACITY"))));
                    batteryStats.setBatteryId(Objects.requireNonNull(StatusCache.batteryValues.get("GIFTED_BATTERY_ID")));

                } catch (NullPointerException ex) {
                    // Fields assigned before the missing key keep their values. For example, if
                    // GIFTED_BATTERY_CURRENT is absent, only status and voltage are filled.
                    return batteryStats;
                }
            }

            return batteryStats;
        } else {
            ErrorReporter.report(readerHandle, "getBatteryStats", res, true);
            return null;
        }
    }
    /**
     * Accepts modes whose enum value is 0 or 1 and sends them with
     * CommandDispatcher.setBluetoothMode. Other values throw ERROR_PARAMETER_INVALID, and null
     * throws NullPointerException at getEnumValue.
     */
    public RFIDResults setBluetoothMode(ENUM_BLUETOOTH_MODE bluetoothmode)
            throws InvalidUsageException, OperationFailureException {
        if (bluetoothmode.getEnumValue()>=0 && bluetoothmode.getEnumValue()<=1) {
            RFIDResults results = CommandDispatcher.setBluetoothMode(bluetoothmode);
            if (RFIDResults.RFID_API_SUCCESS == results) {
                return results;
            } else {
                ErrorReporter.report(readerHandle, "setBluetoothMode", results, true);
                return results;
            }
        } else {
            throw new InvalidUsageException("setBluetoothMode - bluetoothmode", "ERROR_PARAMETER_INVALID");
        }
    }
    /**
     * Reads attribute 1587 and converts its string with ENUM_BLUETOOTH_MODE.getEnum. Failure or a
     * null value is reported, and null is returned if the reporter returns.
     */
    public ENUM_BLUETOOTH_MODE getBluetoothMode()
            throws InvalidUsageException, OperationFailureException {
        AttributeInfo attributeInfo =  new AttributeInfo();
        RFIDResults res = CommandDispatcher.setAttribute(readerHandle,1587,attributeInfo);
        ENUM_BLUETOOTH_MODE result = null;
        if(RFIDResults.RFID_API_SUCCESS == res){
            if (attributeInfo.getValue() != null){
                result = ENUM_BLUETOOTH_MODE.getEnum(attributeInfo.getValue());
            } else {
                res = RFIDResults.RFID_API_PARAM_ERROR;
                ErrorReporter.report(readerHandle, "getBluetoothMode", res,true);
            }
        }else {
            ErrorReporter.report(readerHandle, "getBluetoothMode", res,true);
        }
        return result;
    }

    /**
     * Switches the radio through CommandDispatcher.setRadioEnabled and returns the result code,
     * including a failure code when the reporter returns.
     */
    public RFIDResults wifi_poweron(boolean Wifi_on)
            throws InvalidUsageException, OperationFailureException {

        RFIDResults results = CommandDispatcher.setRadioEnabled(Wifi_on);
        if (RFIDResults.RFID_API_SUCCESS == results) {
            return results;
        } else {
            ErrorReporter.report(readerHandle, "wifi_poweron", results, true);
            return results;
        }
    }
    /**
     * Sends the request string through StatusQuery.queryNamedString, pauses 50 ms, then reads
     * StatusCache.status.NxpModuleStatus. Only "On" yields STATE_ON. "Off", any other text or a
     * failed query yields STATE_OFF.
     */
    public ENUM_WIFI_STATE getWifiState(String Request) {
        RFIDResults res = StatusQuery.queryNamedString(Request);
        // An interruption during the pause is swallowed and the cache is read immediately.
        try{Thread.sleep(50);} catch (InterruptedException ignored) { }
        if (res == RFIDResults.RFID_API_SUCCESS) {
            // A switch on a null String throws NullPointerException, so the cached status must be
            // set before a successful query returns here.
            switch (StatusCache.status.NxpModuleStatus) {
                case "On":
                    return ENUM_WIFI_STATE.STATE_ON;
                case "Off":
                    return ENUM_WIFI_STATE.STATE_OFF;
            }
        }
        return ENUM_WIFI_STATE.STATE_OFF; // OFF default
    }
    /**
     * Each wifi command below maps to one ENUM_WIFI_COMMAND_TYPE sent through
     * CommandDispatcher.runWifiCommand, with a profile argument only where a command needs one.
     */
    public RFIDResults wifi_enable()
            throws InvalidUsageException, OperationFailureException {

        RFIDResults results = CommandDispatcher.runWifiCommand(ENUM_WIFI_COMMAND_TYPE.WIFI_ENABLE,null);
        if (RFIDResults.RFID_API_SUCCESS == results) {
            return results;
        } else {
            ErrorReporter.report(readerHandle, "wifi_enable", results, true);
            return results;
        }
    }
    /**
     * Same pattern as wifi_enable, using WIFI_DISABLE with no profile.
     */
    public RFIDResults wifi_disable()
            throws InvalidUsageException, OperationFailureException {

        RFIDResults results = CommandDispatcher.runWifiCommand(ENUM_WIFI_COMMAND_TYPE.WIFI_DISABLE,null);
        if (RFIDResults.RFID_API_SUCCESS == results) {
            return results;
        } else {
            ErrorReporter.report(readerHandle, "wifi_disable", results, true);
            return results;
        }
    }
    /**
     * Sends the caller's profile with WIFI_ADDBSS. A null profile throws InvalidUsageException
     * before any dispatch.
     */
    public RFIDResults wifi_addProfile(WifiProfile Profile)
            throws InvalidUsageException, OperationFailureException {

        if(Profile!=null) {
            RFIDResults results = CommandDispatcher.runWifiCommand(ENUM_WIFI_COMMAND_TYPE.WIFI_ADDBSS, Profile);
            if (RFIDResults.RFID_API_SUCCESS == results) {
                return results;
            } else {
                ErrorReporter.report(readerHandle, "wifi_addprofile", results, true);
                return results;
            }
        }
        else
        {
            throw new InvalidUsageException("wifi_addprofile", "ERROR_PARAMETER_NULL");
        }
    }
    /**
     * Wraps the SSID in a new WifiProfile for WIFI_DELETEBSS. A null SSID is not rejected: the
     * profile goes out with its SSID left unset.
     */
    public RFIDResults wifi_deleteProfile(String SSID)
            throws InvalidUsageException, OperationFailureException {

        WifiProfile wifiprofile = new WifiProfile();
        if(SSID!=null){
            wifiprofile.setssid(SSID);
        }

        RFIDResults results = CommandDispatcher.runWifiCommand(ENUM_WIFI_COMMAND_TYPE.WIFI_DELETEBSS,wifiprofile);
        if (RFIDResults.RFID_API_SUCCESS == results) {
            return results;
        } else {
            ErrorReporter.report(readerHandle, "wifi_deleteprofile", results, true);
            return results;
        }
    }
    /**
     * Sends WIFI_SAVEBSS with no profile and returns the result code.
     */
    public RFIDResults wifi_saveProfile()
            throws InvalidUsageException, OperationFailureException {

        RFIDResults results = CommandDispatcher.runWifiCommand(ENUM_WIFI_COMMAND_TYPE.WIFI_SAVEBSS,null);
        if (RFIDResults.RFID_API_SUCCESS == results) {
            return results;
        } else {
            ErrorReporter.report(readerHandle, "wifi_saveprofile", results, true);
            return results;
        }
    }
    /**
     * Non-roaming connect. It sends WIFI_CONNECT with a profile carrying the SSID and throws
     * InvalidUsageException for a null SSID.
     */
    public RFIDResults wifi_connectNonroaming(String SSID)
            throws InvalidUsageException, OperationFailureException
    {
        if(SSID!=null) {
            WifiProfile wifiprofile = new WifiProfile();
            if (SSID != null) {
                wifiprofile.setssid(SSID);
            }
            RFIDResults results = CommandDispatcher.runWifiCommand(ENUM_WIFI_COMMAND_TYPE.WIFI_CONNECT,wifiprofile);
            if (RFIDResults.RFID_API_SUCCESS == results) {
                return results;
            } else {
                ErrorReporter.report(readerHandle, "wifi_connectnonroaming", results, true);
                return results;
            }
        }
        else
        {
            throw new InvalidUsageException("wifi_connectnonroaming", "ERROR_PARAMETER_NULL");
        }
    }
    /**
     * Roaming connect uses the same WIFI_CONNECT command with a null profile. Only the absence of
     * a profile separates it from wifi_connectNonroaming.
     */
    public RFIDResults wifi_connectRoaming()
            throws InvalidUsageException, OperationFailureException {

        RFIDResults results = CommandDispatcher.runWifiCommand(ENUM_WIFI_COMMAND_TYPE.WIFI_CONNECT,null);
        if (RFIDResults.RFID_API_SUCCESS == results) {
            return results;
        } else {
            ErrorReporter.report(readerHandle, "wifi_connectroaming", results, true);
            return results;
        }
    }
    /**
     * Sends WIFI_DISCONNECT with no profile and reports a failure.
     */
    public RFIDResults wifi_disconnect()
            throws InvalidUsageException, OperationFailureException {

        RFIDResults results = CommandDispatcher.runWifiCommand(ENUM_WIFI_COMMAND_TYPE.WIFI_DISCONNECT,null);
        if (RFIDResults.RFID_API_SUCCESS == results) {
            return results;
        } else {
            ErrorReporter.report(readerHandle, "wifi_disconnect", results, true);
            return results;
        }
    }
    /**
     * Sends WIFI_SCAN with no profile. Scan results are not returned from here.
     */
    public RFIDResults wifi_scan()
            throws InvalidUsageException, OperationFailureException {

        RFIDResults results = CommandDispatcher.runWifiCommand(ENUM_WIFI_COMMAND_TYPE.WIFI_SCAN,null);
        if (RFIDResults.RFID_API_SUCCESS == results) {
            return results;
        } else {
            ErrorReporter.report(readerHandle, "wifi_scan", results, true);
            return results;
        }
    }
    /**
     * Returns the shared StatusCache.wifiProfiles list itself, not a copy. The next call clears
     * that same list, so a caller still holding the earlier result sees it emptied.
     */
    public ArrayList<WifiProfile> wifi_listProfile()
            throws InvalidUsageException, OperationFailureException
    {
        // Clearing before the dispatch means the list afterwards holds only what this listing
        // added.
        StatusCache.wifiProfiles.clear();
        RFIDResults results = RFIDResults.RFID_API_SUCCESS;
        results = CommandDispatcher.setWifiMode(ENUM_WIFI_COMMAND_TYPE.WIFI_lISTBSS);
        if (RFIDResults.RFID_API_SUCCESS == results) {
            return StatusCache.wifiProfiles;
        } else {
            ErrorReporter.report(readerHandle, "wifi_listprofile", results, true);
            return null;
        }
    }
    /**
     * Clears StatusCache.wifiStatusMap, queries status, and sets the caller's object from the
     * "wifi" entry. "ENABLE" and "DISABLE" are mapped; any other value or a missing key leaves the
     * object unchanged.
     */
    public RFIDResults wifi_getStatus(RFIDWifi RFID_Wifi)
            throws InvalidUsageException, OperationFailureException
    {
        if (RFID_Wifi!=null) {
            StatusCache.wifiStatusMap.clear();
            RFIDResults results;
            results = CommandDispatcher.queryWifiMode(ENUM_WIFI_COMMAND_TYPE.WIFI_GETSTATUS);
            if (RFIDResults.RFID_API_SUCCESS == results) {
                if (StatusCache.wifiStatusMap.containsKey("wifi")){
                    switch (Objects.requireNonNull(StatusCache.wifiStatusMap.get("wifi"))){
                        case "ENABLE":
                            RFID_Wifi.setWifiStatus(ENUM_WIFI_STATUS.STATUS_ENABLED );
                            break;
                        case "DISABLE":
                            RFID_Wifi.setWifiStatus(ENUM_WIFI_STATUS.STATUS_DISABLED );
                            break;
                    }
                }
                return results;
            } else {
                ErrorReporter.report(readerHandle, "wifi_getStatus", results, true);
                return results;
            }
        } else {
            throw new InvalidUsageException("wifi_getStatus", "ERROR_PARAMETER_NULL");
        }
    }
    /**
     * Dispatches CommandDispatcher.resetFactory and returns its result code, reporting a failure
     * under Nw_setDhcpEnable.
     */
    public RFIDResults Nw_setDhcpEnable() throws InvalidUsageException, OperationFailureException {
        RFIDResults results = CommandDispatcher.resetFactory();
        if (RFIDResults.RFID_API_SUCCESS == results) {
            return results;
        } else {
            ErrorReporter.report(readerHandle, "Nw_setDhcpEnable", results, true);
            return results;
        }

    }
    /**
     * Sends the caller's IP settings with CommandDispatcher.queryNetworkConfig after rejecting
     * null, and returns the result code.
     */
    public RFIDResults  Nw_setStaticIP(Network_IPConfig NetworkParameters)
            throws InvalidUsageException, OperationFailureException {
        if (NetworkParameters!=null)
        {
            RFIDResults results = CommandDispatcher.queryNetworkConfig(NetworkParameters);
            if (RFIDResults.RFID_API_SUCCESS == results) {
                return results;

            } else {
                ErrorReporter.report(readerHandle, "Nw_setStaticIP", results, true);
                return results;
            }
        } else {
            throw new InvalidUsageException("Nw_setStaticIP", "ERROR_PARAMETER_NULL");
        }
    }
    /**
     * Passes the caller's object to CommandDispatcher.setNetworkConfig. Whatever the dispatcher
     * writes into it is the status, and only the result code is returned.
     */
    public RFIDResults  Nw_getNetworkStatus(Network_IPConfig NetworkParameters)
            throws InvalidUsageException, OperationFailureException {

        if (NetworkParameters!=null)
        {
            RFIDResults results = CommandDispatcher.setNetworkConfig(NetworkParameters);
            if (RFIDResults.RFID_API_SUCCESS == results) {
                return results;

            } else {
                ErrorReporter.report(readerHandle, "Nw_getNetworkStatus", results, true);
                return results;
            }
        } else {
            throw new InvalidUsageException("Nw_getNetworkStatus", "ERROR_PARAMETER_NULL");
        }

    }
    /**
     * Fills a new DhcpStatus and returns its dhcpstatus field on success. On failure it returns
     * false if the reporter returns, which looks the same as DHCP being off.
     */
    public boolean Nw_getDhcpStatus()
            throws InvalidUsageException, OperationFailureException {
        RFIDResults results;
        DhcpStatus   DhcpSettings = new DhcpStatus();
        results = CommandDispatcher.setDhcpStatus(DhcpSettings);
        if (results == RFIDResults.RFID_API_SUCCESS ) {
            return DhcpSettings.dhcpstatus;
        } else {
            ErrorReporter.report(readerHandle, "Nw_getDhcpStatus", results, true);
            return false;
        }

    }
    /**
     * Sends the flag through CommandDispatcher.setSleepMode and returns the result code, reporting
     * a failure under setChargeTerminal.
     */
    public RFIDResults setChargeTerminalEnable(boolean Enable)
            throws InvalidUsageException, OperationFailureException {
        RFIDResults results = CommandDispatcher.setSleepMode(Enable);
        if (RFIDResults.RFID_API_SUCCESS == results) {
            return  results;
        } else {
            ErrorReporter.report(readerHandle, "setChargeTerminal", results, true);
            return results;
        }
    }


    /**
     * Refreshes status with StatusQuery.getStatusDefault and reads StatusCache.chargeTerminal.
     * Only "Enable" yields true. A failed query is not reported and yields false.
     */
    public boolean getChargeTerminalState() {
        boolean CT_Status = false;
        RFIDResults res = StatusQuery.getStatusDefault();
        if (res == RFIDResults.RFID_API_SUCCESS) {
            switch (StatusCache.chargeTerminal.ChargeTerminalStatus) {
                case "Enable":
                    CT_Status = true;
                    break;
                case "Disable":
                    CT_Status =  false;
                    break;
            }
        }

        return CT_Status;
    }
    /**
     * Names of up to 17 characters go to CommandDispatcher.openDevice. For example, a 17-character
     * name is sent, while an 18-character name throws ERROR_PARAMETER_LENGTH_INVALID. A null name
     * throws NullPointerException at length().
     */
    public RFIDResults setFriendlyName(String ReaderName)
            throws InvalidUsageException, OperationFailureException {
        if (ReaderName.length() <= 17){
            RFIDResults results = CommandDispatcher.openDevice(ReaderName);
            // RFID_COMMAND_OPTION_WITHOUT_DELIMITER is accepted like success: it is returned to
            // the caller without going to ErrorReporter.
            if (RFIDResults.RFID_API_SUCCESS == results || RFIDResults.RFID_COMMAND_OPTION_WITHOUT_DELIMITER==results) {
                return  results;
            } else {
                ErrorReporter.report(readerHandle, "setFriendlyName", results, true);
                return results;
            }
        } else {
            throw new InvalidUsageException("Error!! Reader Name Change - Maximum Characters allowed is 17.", "ERROR_PARAMETER_LENGTH_INVALID");
        }
    }
    /**
     * Reads the name through a one-element array filled by CommandDispatcher.setDeviceList. It
     * returns null after a failure if the reporter returns.
     */
    public String getFriendlyName()
            throws InvalidUsageException, OperationFailureException {
        RFIDResults res = RFIDResults.RFID_API_SUCCESS;
        String[] _FriendlyName = new String[1];
        String _res = null;
        res = CommandDispatcher.setDeviceList(_FriendlyName);
        if (res == RFIDResults.RFID_API_SUCCESS) {
            _res = _FriendlyName[0];
        } else {
            ErrorReporter.report(readerHandle, "getFriendlyName", res, true);
        }
        return _res;
    }


    /**
     * Triggers CommandDispatcher.getVersion, then reads StatusCache.cradle.cradleStatus. Only the
     * exact string "true" yields true.
     */
    public boolean getCradleStatus()
            throws InvalidUsageException, OperationFailureException {
        boolean CradleStatus = false;
        RFIDResults res = CommandDispatcher.getVersion();
        if (res == RFIDResults.RFID_API_SUCCESS) {
            switch (StatusCache.cradle.cradleStatus) {
                case "true":
                    CradleStatus = true;
                    break;
                case "false":
                    CradleStatus = false;
                    break;
                default:
                    CradleStatus = false;
            }
        } else {
            ErrorReporter.report(readerHandle, "getCradleStatus", res, true);
        }

        return CradleStatus;
    }

    /**
     * Seeds the out-array with POWER_STATE_UNKNOWN, so that is the value returned if a successful
     * dispatch leaves the slot untouched. On success the value is cached.
     */
    public READER_POWER_STATE getReaderPowerState() throws InvalidUsageException, OperationFailureException {
        READER_POWER_STATE[] readerPowerStates = new READER_POWER_STATE[1];
        readerPowerStates[0] = READER_POWER_STATE.POWER_STATE_UNKNOWN;

        RFIDResults res = CommandDispatcher.setReaderPowerStates(readerHandle, readerPowerStates);
        if (RFIDResults.RFID_API_SUCCESS == res) {
            readerPowerState = readerPowerStates[0];
            return readerPowerStates[0];
        } else {
            ErrorReporter.report(readerHandle, "getReaderPowerState", res, true);
            return null;
        }

    }

    /**
     * Null throws InvalidUsageException. The cached readerPowerState is replaced only after the
     * reader accepts the new state.
     */
    public void setReaderPowerState(READER_POWER_STATE readerPowerState) throws InvalidUsageException, OperationFailureException {
        if (readerPowerState != null) {
            RFIDResults res = CommandDispatcher.setReaderPowerState(readerHandle, readerPowerState);
            if (RFIDResults.RFID_API_SUCCESS == res) {
                this.readerPowerState = readerPowerState;
                this.readerPowerState = readerPowerState;
            } else {
                ErrorReporter.report(readerHandle, "setReaderPowerState", res, true);
            }
        } else {
            throw new InvalidUsageException("setReaderPowerState - readerPowerState is null", "ERROR_PARAMETER_NULL");
        }

    }

    /**
     * Sends the profile number through CommandDispatcher.setSearchRounds after rejecting null.
     * There is no return value; failure is reported.
     */
    public void setUserFeedback(Integer profile) throws InvalidUsageException,OperationFailureException {
        if (profile != null) {
            RFIDResults res = CommandDispatcher.setSearchRounds(readerHandle, profile);
            if (RFIDResults.RFID_API_SUCCESS == res) {

            } else {
                ErrorReporter.report(readerHandle, "SetUserFeedback", res, true);
            }
        } else {
            throw new InvalidUsageException("SetUserFeedback - profile", "ERROR_PARAMETER_NULL");
        }
    }

    /**
     * Seeds the out-array with -1, so a successful dispatch that writes nothing returns -1.
     * Success also caches the value in batteryHealth.
     */
    public Integer getBatteryHealth() throws InvalidUsageException, OperationFailureException {
        Integer[] batteryHealth = new Integer[1];
        batteryHealth[0] = -1;//setDefaultValue

        RFIDResults res = CommandDispatcher.setIntegerValues(readerHandle, batteryHealth);
        if (RFIDResults.RFID_API_SUCCESS == res) {
            this.batteryHealth = batteryHealth[0];
            return batteryHealth[0];
        } else {
            ErrorReporter.report(readerHandle, "getReaderPowerState", res, true);
            return null;
        }
    }

    /**
     * Writes attribute 2356 as type "B", with "1" for enable and "0" for disable, through
     * setAttribute, which reports failures.
     */
    public void setUsbMiFiEnable(boolean isEnable) throws OperationFailureException, InvalidUsageException {
        SetAttribute setAttribute = new SetAttribute();
        setAttribute.setAttnum(2356);
        setAttribute.setAtttype("B");
        if(isEnable){
            setAttribute.setAttvalue("1");
        }else{
            setAttribute.setAttvalue("0");
        }

        setAttribute(setAttribute);
    }

    /**
     * Reads attribute 2356 into a local holder and decodes it as a three-way answer. The return of
     * getAttribute is ignored, so a failure that the reporter lets through is judged on the
     * holder's own value.
     */
    public Boolean isUsbMiFiEnabled() throws OperationFailureException, InvalidUsageException {
        AttributeInfo attributeInfo = new AttributeInfo();
        getAttribute(2356, attributeInfo);

        // A missing value counts as disabled rather than unknown.
        if(attributeInfo.getValue() == null){
            return Boolean.FALSE;
        }

        switch (attributeInfo.getValue()) {
            case "0":
                return Boolean.FALSE;

            case "1":
                return Boolean.TRUE;

            // Any value other than "0" or "1" gives null, so callers must handle a null Boolean as
            // well as true and false.
            default:
                return null;

        }
    }
}
