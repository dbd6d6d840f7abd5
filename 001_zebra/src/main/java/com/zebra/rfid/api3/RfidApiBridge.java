/*
 * Routes every reader operation in the package through one static backend chosen at start-up.
 * initBackend reads the java.vendor system property and creates an AndroidBackend on Android or an
 * API3Natives instance otherwise. It then records the interface and reader types in
 * TransportConfig and ReaderTypeConfig. Every other method passes its arguments unchanged and in
 * the same order to the backend method of the same name, and returns that method's result.
 * Results, error codes and threading therefore come entirely from the backend. initBackend must
 * run before any other call, because until then the backend field is null and each forwarding
 * method would throw NullPointerException.
 */
package com.zebra.rfid.api3;

import android.content.Context;
import android.net.Uri;

import com.zebra.ASCII_SDK.ENUM_BLUETOOTH_MODE;
import com.zebra.ASCII_SDK.ENUM_WIFI_COMMAND_TYPE;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.logging.Level;

/**
 * All members are static, so the bridge is used without instances, and every caller in the process
 * shares the one backend it holds.
 */
class RfidApiBridge {
    /**
     * Written only by initBackend. Each call there replaces the field, so any state kept inside
     * the previous backend object is no longer reachable through this class.
     */
    private static BackendApi backend;

    /**
     * type is compared with equals, so it must not be null. Both strings are registered whichever
     * backend is chosen. For example, "FX" also sets TagAccess's reader type, while "fx" does not,
     * because the match is exact and case-sensitive.
     */
    protected static void initBackend(String type, String interfaceType) {
        //this code determines if it is an android backend or a API3Native backend
        if (System.getProperty("java.vendor").compareTo("The Android Project")==0){
            backend =  new AndroidBackend();
        }
        else {
            // Reached on any non-Android JVM. A fresh native backend is created on every
            // initBackend call, just as on the Android branch.
            backend =  new API3Natives();
        }
        //register the interface type
        TransportConfig.setInterfaceType(interfaceType);
        //register the reader type
        ReaderTypeConfig.setReaderType(type);
        //interface to FX
        if(type.equals("FX"))
            TagAccess.setReaderType(type);
    }

    /**
     * The antenna array, offsets, lengths and filter strings go to the backend exactly as given.
     * The bridge checks none of them, including offsetHex, offsetBits and lengthBits.
     */
    protected static RFIDResults runInventory(int[] antennas, String offsetHex, int offsetBits, int lengthBits, TaskHandler handler, String filterValue, String bankMask, String filterOption) {
        return backend.runInventory(antennas, offsetHex, offsetBits, lengthBits, handler, filterValue, bankMask, filterOption);
    }

    /**
     * i is forwarded untouched in first position. The pattern to match travels inside the
     * TagPatternFilter object rather than as a separate argument.
     */
    protected static RFIDResults startTagSelect(int i, TagPatternFilter inventoryParameters, AntennaInfo antennaInfo, TriggerInfo triggerInfo){
        return backend.startTagSelect(i, inventoryParameters, antennaInfo, triggerInfo);
    }

    /**
     * Twelve arguments are passed by position, so adding or reordering one must be mirrored in the
     * backend signature. The three trailing booleans are adjacent and can be swapped without any
     * compile error.
     */
    protected static RFIDResults startAccessOperation(int readerID, String accessPwd, AccessSpec accessSpec, AccessFilter accessFilter, AntennaInfo antennaInfo, TriggerInfo triggerInfo, TagData target, TagFilter filter, int maxWaitTimeMsec, boolean reportCurrent, boolean inventorySameState, boolean reportEvents) {
        return backend.startAccessOperation(readerID, accessPwd, accessSpec, accessFilter, antennaInfo, triggerInfo, target, filter, maxWaitTimeMsec, reportCurrent,inventorySameState, reportEvents);
    }

    /**
     * Selects the target field with the nested TagAccess.WriteSpecificFieldAccessParams type plus
     * a WRITE_FIELD_CODE, instead of the TagOperation that readTag and writeTag take.
     */
    protected static RFIDResults writeSpecificField(int readerID, String accessPwd, TagAccess.WriteSpecificFieldAccessParams writeSpecificFieldAccessParams, WRITE_FIELD_CODE writeFieldCode, AntennaInfo antennaInfo) {
        return backend.writeSpecificField(readerID, accessPwd, writeSpecificFieldAccessParams, writeFieldCode, antennaInfo);
    }

    /**
     * readTag, writeTag, killTag and lockTag share one parameter shape (reader id, operation,
     * access filter, tag data, antenna info). They differ only in which backend method receives
     * it.
     */
    protected static RFIDResults readTag(int readerID, TagOperation readOp, AccessFilter readFilter, TagData tagData, AntennaInfo antennaInfo) {
        return backend.readTag(readerID, readOp, readFilter, tagData, antennaInfo);
    }

    protected static RFIDResults writeTag(int readerID, TagOperation writeOp, AccessFilter writeFilter, TagData tagData, AntennaInfo antennaInfo) {
        return backend.writeTag(readerID, writeOp, writeFilter, tagData, antennaInfo);
    }

    protected static RFIDResults killTag(int readerID, TagOperation tagOperation, AccessFilter accessFilter, TagData tagData, AntennaInfo antennaInfo) {
        return backend.killTag(readerID, tagOperation, accessFilter, tagData, antennaInfo);
    }

    protected static RFIDResults lockTag(int readerID, TagOperation tagOperation, AccessFilter accessFilter, TagData tagData, AntennaInfo antennaInfo) {
        return backend.lockTag(readerID, tagOperation, accessFilter, tagData, antennaInfo);
    }

    protected static RFIDResults performSequenceOperation(int readerID, TagAccess.Sequence.Operation sequence_operation) {
        return backend.performSequenceOperation(readerID, sequence_operation);
    }

    /**
     * setIntOption and setStringOption pass a bare value with no key alongside it, so what the
     * value means is decided wholly by the backend.
     */
    protected static RFIDResults setIntOption(int readerID, int i) {
        return backend.setIntOption(readerID, i);
    }

    protected static RFIDResults setStringOption(int readerID, String option) {
        return backend.setStringOption(readerID, option);
    }

    /**
     * timeStart is a long but timeEnd is an int, so a caller holding a long end time must narrow
     * it with an explicit cast before calling.
     */
    protected static RFIDResults scheduleTask(int readerID, long timeStart, int timeEnd, TaskHandler task) {
        return backend.scheduleTask(readerID, timeStart, timeEnd, task);
    }

    protected static RFIDResults stopReader(int readerID) {
        return backend.stopReader(readerID);
    }

    /**
     * Unlike most methods here it takes no readerID. The caller supplies a device array, login
     * info and reader type instead.
     */
    protected static RFIDResults connectReader(int[] devices, LoginInfo loginInfo, READER_TYPE readerType) {
        return backend.connectReader(devices, loginInfo, readerType);
    }

    /**
     * onOff is the caller's own array, passed by reference. The bridge neither copies it nor
     * checks its length.
     */
    protected static RFIDResults setAntennaList(int readerID, int[] onOff) {
        return backend.setAntennaList(readerID, onOff);
    }

    protected static RFIDResults setAntennaMode(int readerID, ANTENNA_MODE antennaMode) {
        return backend.setAntennaMode(readerID, antennaMode);
    }
    /**
     * The single-status form and the array form below reach separate backend methods, and both
     * carry the readpoint id as a short.
     */
    protected static RFIDResults setReadpointStatus(int readerID, short readpointId, READPOINT_STATUS status) {
        return backend.setReadpointStatus(readerID, readpointId, status);
    }
    protected static RFIDResults setReadpointStatuses(int readerID, short readpointId, READPOINT_STATUS[] statuses) {
        return backend.setReadpointStatuses(readerID, readpointId, statuses);
    }
    protected static RFIDResults subscribeEvent(int readerID, RFID_EVENT_TYPE eventMask, Object eventListener) {
        return backend.subscribeEvent(readerID, eventMask, eventListener);
    }

    /**
     * The list is a raw ArrayList, so nothing at compile time constrains what the caller puts in
     * it.
     */
    protected static RFIDResults applyBatch(ArrayList tagWriteAttributes) {
        return backend.applyBatch(tagWriteAttributes);
    }

    /**
     * Returns a plain int rather than RFIDResults, as do applySingulationControl and
     * setAntennaPower. array is passed by reference, so values the backend writes into it are seen
     * by the caller without copying.
     */
    protected static int queryAntennaValues(int readerID,short antenna,  AntennaConfigEntry entry, int[] array) {
        return backend.queryAntennaValues(readerID,antenna, entry,array);
    }

    protected static int applySingulationControl(int readerID, AntennaConfigEntry[] entries, Antennas.SingulationControl singulationControl) {
        return backend.applySingulationControl(readerID,entries,singulationControl);
    }

    protected static int setAntennaPower(int readerID,short antenna,  int power_db) {
        return backend.setAntennaPower(readerID, antenna,  power_db);
    }

    /**
     * The static backend is left in place, so a later connectReader goes to the same backend
     * object.
     */
    protected static RFIDResults disconnectReader(int readerID) {
        return backend.disconnectReader (readerID);
    }

    protected static RFIDResults setCapabilities(int readerID, ReaderCapabilities readerCapabilities) {
        return backend.setCapabilities (readerID, readerCapabilities);
    }
    /**
     * The caller's ReaderCapabilities object, the same type setCapabilities takes, is handed over
     * by reference, so the backend works on that object in place.
     */
    protected static RFIDResults queryCapabilities(int readerID, ReaderCapabilities readerCapabilities) {
        return backend.queryCapabilities (readerID, readerCapabilities);
    }

    /**
     * config and logfile are plain strings forwarded as they are. The bridge does not open or
     * check the log file path.
     */
    protected static RFIDResults setAntennaConfig(int readerID, String config, String logfile, AntennaInfo antennaInfo) {
        return backend.setAntennaConfig (readerID,config, logfile, antennaInfo);
    }
    /**
     * resetReader, enableRadio and rebootReader take only the reader id, and return the backend's
     * result without waiting or retrying here.
     */
    protected static RFIDResults resetReader(int readerID) {
        return backend.resetReader (readerID);
    }
    protected static RFIDResults enableRadio(int readerID) {
        return backend.enableRadio (readerID);
    }
    protected static RFIDResults rebootReader(int readerID) {
        return backend.rebootReader (readerID);
    }
    /**
     * portmask and portenable are two separate arrays. The bridge does not check that their
     * lengths agree.
     */
    protected static RFIDResults setPortMask(int readerID,int[] portmask,int[] portenable) {
        return backend.setPortMask (readerID,portmask,portenable);
    }
    protected static RFIDResults clearTagBuffer(int readerID) {
        return backend.clearTagBuffer (readerID);
    }
    protected static RFIDResults pauseReader(int readerID) {
        return backend.pauseReader (readerID);
    }
    protected static RFIDResults reloadConfig(int readerID) {
        return backend.reloadConfig (readerID);
    }

    protected static RFIDResults setRadioOptions(int i, int[] intRadioParams) {
        return backend.setRadioOptions (i, intRadioParams);
    }
    protected static RFIDResults flushEvents(int readerID) {
        return backend.flushEvents (readerID);
    }
    /**
     * setReaderTime and queryReaderTime both hand the caller's SYSTEMTIME object to the backend by
     * reference.
     */
    protected static RFIDResults setReaderTime(int readerID, SYSTEMTIME systemTime) {
        return backend.setReaderTime (readerID, systemTime);
    }

    protected static RFIDResults queryReaderTime(int readerID, SYSTEMTIME systemTime) {
        return backend.queryReaderTime (readerID, systemTime);
    }

    /**
     * gpiStatusArray and gpiState are separate arrays sent together with the int gpiPortEnable.
     * Their lengths are not compared here.
     */
    protected static RFIDResults setGpiStates(int readerID, int gpiPortEnable, boolean[] gpiStatusArray, GPI_PORT_STATE[] gpiState) {
        return backend.setGpiStates (readerID, gpiPortEnable, gpiStatusArray, gpiState);
    }
    /**
     * Returns a String rather than a result code, so the wording depends on which backend
     * initBackend created.
     */
    protected static String describeResult(RFIDResults rfidResults) {
        return backend.describeResult (rfidResults);
    }
    /**
     * The array form and the single-port form below reach different backend methods. Neither
     * checks its port or count here, so zero or negative values pass straight through.
     */
    protected static RFIDResults setGpoStates(int readerID, int numEnable, boolean[] activeArray) {
        return backend.setGpoStates (readerID, numEnable, activeArray);
    }
    protected static RFIDResults setGpoState(int readerID, int port, boolean state) {
        return backend.setGpoState (readerID, port, state);
    }
    protected static RFIDResults setGpiEnabled(int readerID, int port, boolean enable) {
        return backend.setGpiEnabled (readerID, port, enable);
    }
    /**
     * promiscuousOn and array are both caller-owned arrays forwarded by reference together with
     * the short antenna id.
     */
    protected static RFIDResults setAntennaFlags(int readerID,short antenna,  boolean[] promiscuousOn, int[] array) {
        return backend.setAntennaFlags (readerID,antenna, promiscuousOn,array);
    }
    protected static RFIDResults setAntennaProfile(int readerID,short antenna, Antennas.Config config) {
        return backend.setAntennaProfile (readerID,antenna, config);
    }
    /**
     * setAntennaRfConfig and applyAntennaRfConfig take identical arguments yet reach different
     * backend methods, so calling the wrong one still compiles.
     */
    protected static RFIDResults setAntennaRfConfig(int readerID,short antenna, Antennas.AntennaRfConfig antennaRfConfig) {
        return backend.setAntennaRfConfig (readerID,antenna, antennaRfConfig);
    }
    protected static RFIDResults applyAntennaRfConfig(int readerID,short antenna, Antennas.AntennaRfConfig antennaRfConfig) {
        return backend.applyAntennaRfConfig (readerID,antenna, antennaRfConfig);
    }
    protected static RFIDResults enableAntenna(int readerID, short antenna) {
        return backend.enableAntenna (readerID, antenna);
    }
    protected static RFIDResults setAntennaIds(int readerID,short[] antennas) {
        return backend.setAntennaIds (readerID,antennas);
    }
    protected static RFIDResults setSessionOption(int readerID, int inventorySession) {
        return backend.setSessionOption (readerID, inventorySession);
    }
    /**
     * No readerID is passed, so whatever the backend needs must be inside the ReaderRequest
     * object.
     */
    protected static RFIDResults sendReaderRequest(ReaderRequest request) {
        return backend.sendReaderRequest (request);
    }
    protected static RFIDResults setRegion(int readerID, int region) {
        return backend.setRegion (readerID, region);
    }
    protected static RFIDResults setTagMaskBits(int readerID, int[] inventoryTagMatchEnable, int[] inventoryTagData) {
        return backend.setTagMaskBits (readerID, inventoryTagMatchEnable, inventoryTagData);
    }
    protected static RFIDResults setChannelList(int readerID, int hoppingEnable, int[] channelsConfig) {
        return backend.setChannelList (readerID, hoppingEnable, channelsConfig);
    }
    protected static RFIDResults reportUpdateStatus(int readerID, UpdateStatus status) {
        return backend.reportUpdateStatus (readerID, status);
    }
    protected static RFIDResults applyUpdateConfig(int readerID, UpdateConfig updateConfig) {
        return backend.applyUpdateConfig (readerID, updateConfig);
    }
    /**
     * sevIds is a single SERVICE_ID, while healthsStatus and eventsCount are arrays. Their lengths
     * are not matched here.
     */
    protected static RFIDResults setServiceHealth(int readerID, SERVICE_ID sevIds, HEALTH_STATUS[] healthsStatus, int[] eventsCount) {
        return backend.setServiceHealth (readerID, sevIds, healthsStatus, eventsCount);
    }
    protected static RFIDResults removeAccessSpec(int readerID, String accessSpec) {
        return backend.removeAccessSpec (readerID, accessSpec);
    }
    protected static RFIDResults setLedState(int readerID, LedInfo ledInfo) {
        return backend.setLedState (readerID, ledInfo);
    }
    /**
     * Returns the backend's int directly; the bridge defines no mapping from that int to a named
     * state.
     */
    protected static int getSessionState(int readerID) {
        return backend.getSessionState (readerID);
    }
    protected static RFIDResults setTagGroupNames(int readerID, String[] tagGroups, int[] numberOfTags) {
        return backend.setTagGroupNames (readerID, tagGroups, numberOfTags);
    }
    protected static RFIDResults setSingulationMode(int readerID, short singulationMode) {
        return backend.setSingulationMode (readerID, singulationMode);
    }
    protected static RFIDResults setReaderInfo(int readerID, ReaderInfo readerInfo) {
        return backend.setReaderInfo (readerID, readerInfo);
    }
    protected static RFIDResults queryReaderInfo(int readerID, ReaderInfo readerInfo) {
        return backend.queryReaderInfo (readerID, readerInfo);
    }
    protected static RFIDResults queryLlrpConfig(int readerID, LLRPConnectionConfig llrpConnectionConfigInfo) {
        return backend.queryLlrpConfig (readerID, llrpConnectionConfigInfo);
    }
    protected static RFIDResults setLlrpConfig(int readerID, LLRPConnectionConfig llrpConnectionConfigInfo) {
        return backend.setLlrpConfig (readerID, llrpConnectionConfigInfo);
    }
    protected static RFIDResults setReaderName(int readerID, String readerNickName) {
        return backend.setReaderName (readerID, readerNickName);
    }
    protected static RFIDResults setTagRegions(int readerID, String[] regionEnable, int[] regionConfig) {
       return backend.setTagRegions (readerID, regionEnable, regionConfig);
    }
    protected static RFIDResults setSystemInfo(int readerID, SystemInfo systemInfo) {
       return backend.setSystemInfo (readerID, systemInfo);
    }
    protected static RFIDResults startSoftwareUpdate(int readerID, SoftwareUpdateInfo updateInfo) {
       return backend.startSoftwareUpdate (readerID, updateInfo);
    }
    protected static RFIDResults setRfMode(int readerID, int rxDecode) {
       return backend.setRfMode (readerID, rxDecode);
    }
    protected static RFIDResults setPortList(int readerID, int[] readPortLists) {
       return backend.setPortList (readerID, readPortLists);
    }
    /**
     * lookupCode, resolveName and checkCredential all take a reader id and a string and return an
     * int. Only the backend method called differs.
     */
    protected static int lookupCode(int readerID, String fieldname) {
       return backend.lookupCode (readerID, fieldname);

    }

    protected static int resolveName(int readerID, String fieldname) {
        return backend.resolveName(readerID,fieldname);
    }

    protected static int checkCredential(int readerID, String field) {
        return backend.checkCredential (readerID, field);
    }
    /**
     * filename is passed as given, with no existence check or path resolution in the bridge.
     */
    protected static int loadConfigFile(int readerID, String filename) {
        return backend.loadConfigFile(readerID,filename);
    }
    protected static int setRunStatus(int readerID, String key, RUN_STATUS readerRunStatus) {
        return backend.setRunStatus (readerID,key, readerRunStatus);
    }
    protected static int setFlagByName(int readerID, String key, boolean persistReaderStatus) {
        return backend.setFlagByName (readerID, key, persistReaderStatus);
    }
    protected static RFIDResults installUserApps(int readerID, UserAppInfo[] userApps) {
        return backend.installUserApps (readerID, userApps);
    }

    /**
     * The int comes straight from the backend; the bridge does not scale it or turn errors into a
     * special value.
     */
    protected static int getBatteryLevel(int readerID) {
        return backend.getBatteryLevel (readerID);
    }
    /**
     * The table form takes an array and setCableLoss below takes one entry. Each goes to its own
     * backend method.
     */
    protected static RFIDResults setCableLossTable(int readerID, CableLossCompensation[] cableLossTable) {
        return backend.setCableLossTable (readerID, cableLossTable);
    }
    protected static RFIDResults setCableLoss(int readerID, CableLossCompensation cableLossEntry) {
        return backend.setCableLoss (readerID, cableLossEntry);
    }
    protected static RFIDResults applyConfigBlock(int readerID, AccessConfig accessConfig) {
        return backend.applyConfigBlock (readerID, accessConfig);
    }
    protected static RFIDResults setRadioPowerStates(int readerID, RADIO_POWER_STATE[] deviceRadioStates) {
        return backend.setRadioPowerStates (readerID, deviceRadioStates);
    }
    protected static RFIDResults setRadioPowerState(int readerID, RADIO_POWER_STATE radioPowerState) {
        return backend.setRadioPowerState (readerID, radioPowerState);
    }
    /**
     * These take three and four adjacent booleans respectively, so argument order is the only
     * thing that tells the flags apart at a call site.
     */
    protected static RFIDResults setReportFlags(int readerID, boolean cache_tags, boolean readEvent, boolean tagRead) {
        return backend.setReportFlags (readerID, cache_tags, readEvent, tagRead);
    }
    protected static RFIDResults setExtendedReportFlags(int readerID, boolean timestamp, boolean rssi, boolean extra1, boolean extra2) {
        return backend.setExtendedReportFlags (readerID, timestamp, rssi, extra1, extra2);
    }

    /**
     * setNamedFlag carries a key, a value and an enable flag, while setNamedValue below carries
     * only a key and a value.
     */
    protected static RFIDResults setNamedFlag(int readerID, String key, String value, boolean enable) {
        return backend.setNamedFlag (readerID, key, value, enable);
    }
    protected static RFIDResults setNamedValue(int readerID, String key, String value) {
        return backend.setNamedValue (readerID, key, value);
    }
    protected static RFIDResults setTagStorage(int readerID, TagStorageSettings tagStorageSettings) {
        return backend.setTagStorage (readerID, tagStorageSettings);
    }
    protected static RFIDResults queryTagStorage(int readerID, TagStorageSettings tagStorageSettings) {
        return backend.queryTagStorage (readerID, tagStorageSettings);
    }

    protected static RFIDResults setAntennaSettings(int readerID, short antenna, Antennas.Config config) {
        return backend.setAntennaSettings (readerID, antenna, config);
    }

    protected static RFIDResults setAntennaSingulation(int readerID, short antennaID, Antennas.SingulationControl singulationControl) {
        return backend.setAntennaSingulation (readerID, antennaID, singulationControl);
    }

    protected static RFIDResults queryAntennaSingulation(int readerID, short antennaID, Antennas.SingulationControl singulationControl) {
        return backend.queryAntennaSingulation (readerID, antennaID, singulationControl);
    }

    protected static RFIDResults setAntennaRfMode(int readerID, short antennaID, Antennas.RFMode singulationControl) {
        return backend.setAntennaRfMode (readerID, antennaID, singulationControl);
    }

    protected static RFIDResults queryAntennaRfMode(int readerID, short antenna, Antennas.RFMode rfMode) {
        return backend.queryAntennaRfMode (readerID, antenna, rfMode);
    }
    /**
     * xferTime and verify travel with the TagData object, and the bridge applies no default to
     * either.
     */
    protected static RFIDResults writeTagData(int readerID,  TagData tagData, int xferTime, boolean verify) {
        return backend.writeTagData (readerID, tagData, xferTime, verify);
    }
    /**
     * The caller's outBuffer is passed by reference, so tags the backend stores there are visible
     * to the caller. This form returns an int, whereas readTags returns a TagData array.
     */
    protected static int readTagsInto(int readerID, TagFilter[] filter, int timeoutms, boolean autoRestart, TagData[] outBuffer) {
        return backend.readTagsInto (readerID, filter,timeoutms, autoRestart, outBuffer);
    }
    /**
     * Returns the backend's array reference directly, with no copy made here.
     */
    protected static TagData[] readTags(int readerID, TagFilter[] filter, int timeoutms, boolean autoRestart) {
        return backend.readTags (readerID, filter, timeoutms,  autoRestart);
    }
    protected static RFIDResults getTagCount(int readerID) {
        return backend.getTagCount (readerID);
    }
    protected static RFIDResults clearSessionData(int readerID) {
        return backend.clearSessionData (readerID);
    }
    protected static RFIDResults startScan(int readerID) {
        return backend.startScan (readerID);
    }
    protected static RFIDResults stopScan(int readerID) {
        return backend.stopScan (readerID);
    }
    /**
     * Takes no reader id, so the switch goes to the shared backend rather than to one reader.
     */
    protected static RFIDResults setDebugMode(boolean debugOn) {
        return backend.setDebugMode (debugOn);
    }
    /**
     * setEventCount takes a primitive int. setEventCountBoxed takes an Integer and forwards even a
     * null count without unboxing it here.
     */
    protected static int setEventCount(int readerID, RFID_EVENT_TYPE eventType, int count) {
        return backend.setEventCount (readerID, eventType, count);
    }

    protected static int setEventCountBoxed(int readerID, RFID_EVENT_TYPE eventType, Integer count) {
        return backend.setEventCountBoxed (readerID, eventType, count);
    }
    /**
     * Declares InterruptedException, so an interrupt raised inside the backend reaches the caller
     * unchanged. No reader id is taken.
     */
    protected static int awaitResult() throws InterruptedException {
        return backend.awaitResult();
    }
    /**
     * setStartTrigger and queryStartTrigger share the caller's StartTrigger object by reference,
     * as the stop-trigger pair below does with StopTrigger.
     */
    protected static RFIDResults setStartTrigger(int readerID, StartTrigger startTrigger) {
        return backend.setStartTrigger (readerID, startTrigger);
    }
    protected static RFIDResults queryStartTrigger(int readerID, StartTrigger startTrigger) {
        return backend.queryStartTrigger (readerID, startTrigger);
    }

    /**
     * Both arguments have the same enum type, so swapping them compiles without complaint; their
     * order is kept as received.
     */
    protected static RFIDResults setKeyLayout(int readerID, ENUM_NEW_KEYLAYOUT_TYPE keyLayoutCode, ENUM_NEW_KEYLAYOUT_TYPE keyLayoutType) {
        return backend.setKeyLayout (readerID, keyLayoutCode, keyLayoutType);
    }
    protected static RFIDResults queryStopTrigger(int readerID, StopTrigger stopTrigger) {
        return backend.queryStopTrigger (readerID, stopTrigger);
    }
    protected static RFIDResults setStopTrigger(int readerID, StopTrigger stopTrigger) {
        return backend.setStopTrigger (readerID, stopTrigger);
    }
    /**
     * Takes no arguments at all, so the outcome depends only on the backend's own state.
     */
    protected static RFIDResults listReaders() {
        return backend.listReaders ();
    }
    /**
     * The array form and the single-value form below reach separate backend methods.
     */
    protected static RFIDResults setPowerOptimizations(int readerID, DYNAMIC_POWER_OPTIMIZATION[] dynamicPowerOptimizationInfo) {
        return backend.setPowerOptimizations (readerID, dynamicPowerOptimizationInfo);
    }

    protected static RFIDResults setPowerOptimization(int readerID, DYNAMIC_POWER_OPTIMIZATION dynamicPowerOptimizationInfo) {
        return backend.setPowerOptimization (readerID, dynamicPowerOptimizationInfo);
    }
    protected static RFIDResults setAttribute(int readerID, int attribute, AttributeInfo attributeInfo) {
        return backend.setAttribute (readerID, attribute,attributeInfo);
    }
    protected static RFIDResults applyAttribute(int readerID, SetAttribute setAttribute) {
        return backend.applyAttribute (readerID, setAttribute);
    }
    protected static RFIDResults applyRadioProfile(int readerID, ConfigOption radioConfig) {
        return backend.applyRadioProfile (readerID, radioConfig);
    }
    protected static RFIDResults setRegulatoryConfig(int readerID, RegulatoryConfig regulatoryConfig) {
        return backend.setRegulatoryConfig (readerID, regulatoryConfig);
    }
    protected static RFIDResults queryRegulatoryConfig(int readerID, RegulatoryConfig regulatoryConfig) {
        return backend.queryRegulatoryConfig (readerID, regulatoryConfig);
    }
    protected static RFIDResults setRegionInfo(int readerID, RegionInfo regionInfo) {
        return backend.setRegionInfo (readerID, regionInfo);
    }
    /**
     * The caller's HashMap is passed by reference and not copied.
     */
    protected static RFIDResults setProperties(int readerID, HashMap<String,String> properties) {
        return backend.setProperties (readerID, properties);
    }
    /**
     * level is a java.util.logging Level; i is forwarded in first position as received.
     */
    protected static RFIDResults setLogLevel(int i, Level level) {
        return backend.setLogLevel (i,level);
    }
    /**
     * logPathName and append are forwarded as given, with no path check made here.
     */
    protected static RFIDResults enableLogging(String logPathName, boolean append) {
        return backend.enableLogging (logPathName, append);
    }
    protected static RFIDResults setLogTarget(String targetDest, boolean enableWriteFilter) {
        return backend.setLogTarget (targetDest,enableWriteFilter);
    }
    protected static RFIDResults setFlag(int readerID,boolean isEnabled) {
        return backend.setFlag (readerID, isEnabled);
    }
    protected static RFIDResults setUniqueTagReport(int readerID,UNIQUE_TAG_REPORT_SETTING[] settings) {
        return backend.setUniqueTagReport (readerID, settings);
    }
    protected static RFIDResults setTriggerMode(int readerID, ENUM_TRIGGER_MODE enum_trigger_mode) {
        return backend.setTriggerMode (readerID, enum_trigger_mode);
    }
    protected static RFIDResults dumpState(int readerID) {
        return backend.dumpState (readerID);
    }
    /**
     * Takes no reader id and applies through the shared backend.
     */
    protected static RFIDResults setAutoSave(boolean enable) {
        return backend.setAutoSave (enable);
    }
    /**
     * Seven arguments in one call. The two booleans and the SetAttribute array go alongside the
     * config objects, and the bridge does not check that they agree with each other.
     */
    protected static RFIDResults setFullAntennaConfig(int readerID, Antennas.AntennaRfConfig antennaRfConfig, Antennas.SingulationControl singulationControl,  TagStorageSettings tagStorageSettings, boolean linkProfileChange, boolean singulationControlChanged, SetAttribute[] antennaRfConfigChanged) {
        return backend.setFullAntennaConfig(readerID, antennaRfConfig, singulationControl, tagStorageSettings, linkProfileChange, singulationControlChanged, antennaRfConfigChanged);
    }

    /**
     * power and i are both ints, so swapping them compiles silently; the bridge keeps their order.
     */
    protected static RFIDResults setIntPair(int readerID, int power, int i) {
        return backend.setIntPair (readerID, power, i);
    }
    /**
     * The Bluetooth and Wi-Fi methods from here down use ASCII_SDK enums and take no reader id.
     */
    protected static RFIDResults setBluetoothMode(ENUM_BLUETOOTH_MODE enum_bluetooth_mode) {
        return backend.setBluetoothMode(enum_bluetooth_mode);
    }
    protected static RFIDResults setRadioEnabled(boolean radio_enabled) {
        return backend.setRadioEnabled(radio_enabled);
    }
    protected static RFIDResults runWifiCommand(ENUM_WIFI_COMMAND_TYPE enum_wifi_command_type, WifiProfile wifiProfile) {
        return backend.runWifiCommand(enum_wifi_command_type,wifiProfile);
    }

    protected static RFIDResults setWifiMode(ENUM_WIFI_COMMAND_TYPE wifi_mode) {
        return backend.setWifiMode(wifi_mode);
    }
    protected static RFIDResults queryWifiMode(ENUM_WIFI_COMMAND_TYPE wifi_mode) {
        return backend.queryWifiMode(wifi_mode);
    }
    protected static RFIDResults setWifiScanData(int readerID, WifiScanData wifiScanData) {
        return backend.setWifiScanData(readerID, wifiScanData);
    }
    protected static RFIDResults resetFactory() {
        return backend.resetFactory();
    }
    /**
     * queryNetworkConfig and setNetworkConfig both take the caller's Network_IPConfig object by
     * reference.
     */
    protected static RFIDResults queryNetworkConfig(Network_IPConfig network_ipConfig) {
        return backend.queryNetworkConfig(network_ipConfig);
    }
    protected static RFIDResults setNetworkConfig(Network_IPConfig network_ipConfig) {
        return backend.setNetworkConfig(network_ipConfig);
    }
    protected static RFIDResults setDhcpStatus(DhcpStatus dhcpStatus) {
        return backend.setDhcpStatus(dhcpStatus);
    }
    protected static RFIDResults getFirmwareVersion(int readerID) {
        return backend.getFirmwareVersion (readerID);
    }
    /**
     * i is a String here, forwarded with the caller's list of CommunicationStandardInfo.
     */
    protected static RFIDResults setCommunicationStandards(int readerID, String i, ArrayList<CommunicationStandardInfo> communication) {
        return backend.setCommunicationStandards(readerID, i, communication);
    }
    /**
     * output is the caller's list, passed by reference, so entries the backend adds to it are seen
     * by the caller.
     */
    protected static RFIDResults queryTagGroups(int readerID,ArrayList<String> output) {
        return backend.queryTagGroups(readerID,output);
    }
    /**
     * Takes two strings and no reader id; both are forwarded unchanged.
     */
    protected static RFIDResults setStringPair(String pkgName, String apiKey) {
        return backend.setStringPair (pkgName, apiKey);
    }
    protected static RFIDResults setGroupNames(int readerID,ArrayList<String> linkProfileEntry) {
         return backend.setGroupNames(readerID, linkProfileEntry);
    }
    protected static RFIDResults setDeviceName(int readerID, String name) {
        return backend.setDeviceName(readerID, name);
    }
    protected static RFIDResults setCommunicationStandard(int readerID, CommunicationStandardInfo i) {
        return backend.setCommunicationStandard(readerID, i);
    }
    protected static RFIDResults clearStatistics(int readerID) {
        return backend.clearStatistics (readerID);
    }

    protected static RFIDResults setReaderStatistics(int readerID, short category, ReaderStatistics statType) {
        return backend.setReaderStatistics (readerID, category, statType);
    }

    protected static RFIDResults setOptionsWithIds(int readerID, boolean regionalOp, int[] regionalOpId) {
        return backend.setOptionsWithIds (readerID, regionalOp, regionalOpId);
    }
    /**
     * Uses the Android Context and Uri types, so this class needs the Android framework classes to
     * compile, even where API3Natives is chosen at run time.
     */
    protected static RFIDResults installFirmware(int readerID, Uri uri, Context appContext, String cdataKey, boolean allowNotification) {
        return backend.installFirmware (readerID, uri, appContext, cdataKey, allowNotification);
    }
    protected static RFIDResults loadFirmware(int readerID, Context appContext, String fwName) {
        return backend.loadFirmware (readerID, appContext, fwName);
    }
    /**
     * binaryFileList is the caller's list of Uri values, passed by reference with no copy.
     */
    protected static RFIDResults applySoftwareUpdate(int readerID, SoftwareUpdateInfo updateInfo, Context appContext, List<Uri> binaryFileList) {
        return backend.applySoftwareUpdate (readerID, updateInfo, appContext, binaryFileList);
    }
    protected static RFIDResults setSleepMode(boolean connected) {
        return backend.setSleepMode(connected);
    }
    /**
     * openDevice takes one name, while setDeviceList below takes an array; both skip the reader
     * id.
     */
    protected static RFIDResults openDevice(String deviceName) {
        return backend.openDevice(deviceName);
    }
    protected static RFIDResults setDeviceList(String[] deviceList) {
        return backend.setDeviceList(deviceList);
    }
    protected static RFIDResults getVersion() {
        return backend.getVersion();
    }
    /**
     * The array form and the single-state form below reach separate backend methods.
     */
    protected static RFIDResults setReaderPowerStates(int readerID, READER_POWER_STATE[] readerRadioStates) {
        return backend.setReaderPowerStates(readerID,readerRadioStates);
    }
    protected static RFIDResults setReaderPowerState(int readerID, READER_POWER_STATE readerRadioState) {
        return backend.setReaderPowerState(readerID,readerRadioState);
    }
    /**
     * patternArray is forwarded as it is, together with the locate parameters and antenna info.
     */
    protected static RFIDResults startMultiLocate(int readerID, TagPatternBase[] patternArray, MultiLocateParams multiLocateParams, AntennaInfo antennaInfo) {
        return backend.startMultiLocate(readerID,patternArray, multiLocateParams,antennaInfo);
    }
    protected static RFIDResults setSearchRounds(int readerID, int rounds) {
        return backend.setSearchRounds(readerID,rounds);
    }

    /**
     * The elements are Integer, so null entries can reach the backend; none are filtered here.
     */
    protected static RFIDResults setIntegerValues(int readerID, Integer[] offsetLenghts) {
        return backend.setIntegerValues(readerID,offsetLenghts);
    }

    /**
     * Takes no arguments and returns the backend's result unchanged.
     */
    protected static RFIDResults refreshState() {
        return backend.refreshState();
    }
}
