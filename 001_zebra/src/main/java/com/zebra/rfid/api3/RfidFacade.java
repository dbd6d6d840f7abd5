/*
 * Routes reader operations through one static ReaderBackend chosen at start-up, so package code
 * makes static calls and never holds a backend itself. initProtocol must run first. On Android it
 * creates either an FxReaderBackend or a QueueReaderBackend bound to the shared messageQueue, and
 * it hands that same queue to ProtocolDispatcher. Every other method except sendRawCommand reads
 * the backend field with no null check and passes the backend's result back unchanged, so calling
 * one before a backend exists throws NullPointerException. A few wrappers reshape arguments on the
 * way, such as the antenna helpers that fill one slot of a shared settings call.
 */
package com.zebra.rfid.api3;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.zebra.ASCII_SDK.ENUM_BLUETOOTH_MODE;
import com.zebra.ASCII_SDK.ENUM_WIFI_COMMAND_TYPE;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.logging.Level;

class RfidFacade
{
    /**
     * Unbounded string queue created at class load. initProtocol gives this same instance to
     * ProtocolDispatcher and, when it builds a QueueReaderBackend, to that backend as well, so
     * both hold one shared queue rather than copies.
     */
    protected static BlockingQueue<String> messageQueue = new LinkedBlockingDeque<>();
    /**
     * Private and assigned only inside initProtocol, so it is null until that method runs on
     * Android. It stays null on any JVM whose java.vendor property is not the Android one.
     */
    private static ReaderBackend backend;

    protected static void initProtocol(String fxOrGlobal)
    {
        // Logged at error level on every call, before the platform check and before any backend is
        // chosen.
        Log.e("protocol val is",fxOrGlobal);
        // compareTo(...) == 0 requires an exact string match. For any other vendor the method does
        // nothing at all, so backend stays null and the queue is never attached.
        if (System.getProperty("java.vendor").compareTo("The Android Project") == 0)
        {
            // Only the first call that reaches this point chooses the backend, and it is never
            // replaced afterwards. For example, initProtocol("FX") followed by
            // initProtocol("GLOBAL") leaves the FxReaderBackend in place.
            if (backend == null)
            {
                // Exact, case-sensitive match: "fx", "GLOBAL" or any other value falls through to
                // the queue backend. A null argument throws here, but only while no backend exists
                // yet.
                if (fxOrGlobal.equals("FX"))
                {
                    backend = new FxReaderBackend();
                }
                else {
                    // Only this branch hands messageQueue to the backend; the FX backend is built
                    // without it.
                    backend = new QueueReaderBackend(messageQueue);
                }

            }
            // Runs on every Android call, even when a backend already existed, so the dispatcher
            // is given the same queue again each time. It is attached whichever backend type was
            // chosen.
            ProtocolDispatcher.attachQueue(messageQueue);
        }
    }

    /**
     * Passes all four inventory arguments unchanged and returns the backend's RFIDResults. Like
     * every wrapper below except sendRawCommand, it needs initProtocol to have created a backend
     * first.
     */
    protected static RFIDResults runTriggeredOperation(int readerID, InventoryParams inventoryParams,
                                                       AntennaInfo antennaInfo, TriggerInfo triggerInfo)
    {
        return backend.runTriggeredOperation(readerID, inventoryParams, antennaInfo, triggerInfo);
    }

    /**
     * The command string and int value reach the backend untouched; no validation or range check
     * happens here.
     */
    protected static RFIDResults executeStringCommand(int readerID, String command, int value)
    {
        return backend.executeStringCommand(readerID, command, value);
    }

    /**
     * Same as the single-string form, but it carries a second string and the antenna info, all
     * passed in the order received.
     */
    protected static RFIDResults executeDualStringCommand(int readerID, String command, String argument,
                                                          AntennaInfo antennaInfo)
    {
        return backend.executeDualStringCommand(readerID, command, argument, antennaInfo);
    }

    /**
     * Returns a raw int from the backend rather than an RFIDResults, so the caller must read that
     * number as the backend defines it.
     */
    protected static int setEventValue(int readerID, RFID_EVENT_TYPE rfid_event_type, int value)
    {
        return backend.setEventValue(readerID, rfid_event_type, value);
    }

    /**
     * Mirrors setEventValue and also returns the backend's int as is.
     */
    protected static int getEventValue(int readerID, RFID_EVENT_TYPE rfid_event_type)
    {
        return backend.getEventValue(readerID, rfid_event_type);
    }

    /**
     * Any InterruptedException from the backend passes straight through, so callers must handle or
     * restore the interrupt. The int is returned unmodified.
     */
    public static int takeResult() throws InterruptedException
    {
        return backend.takeResult();
    }

    /**
     * The value travels as a plain Object; its type is not checked here and the backend receives
     * it as given.
     */
    protected static RFIDResults setEventObject(int readerID, RFID_EVENT_TYPE rfid_event_type, Object value)
    {
        return backend.setEventObject(readerID, rfid_event_type, value);
    }

    /**
     * applyCapabilities and sendCapabilities take identical arguments but call two different
     * backend methods. Which one runs depends only on the name the caller picks.
     */
    protected static RFIDResults applyCapabilities(int readerID, ReaderCapabilities capabilities)
    {
        return backend.applyCapabilities(readerID, capabilities);
    }

    protected static RFIDResults sendCapabilities(int readerID, ReaderCapabilities capabilities)
    {
        return backend.sendCapabilities(readerID, capabilities);
    }

    protected static int executeIdCommand(int readerID)
    {
        return backend.executeIdCommand(readerID);
    }

    /**
     * The reader ID, tag data, int and flag go to the backend in this order, and its RFIDResults
     * is returned.
     */
    protected static RFIDResults writeTagData(int readerID, TagData tagData, int value, boolean flag) {
        return backend.writeTagData(readerID, tagData, value, flag);
    }

    /**
     * Takes a caller-supplied TagData array and returns an int, whereas readTags below returns a
     * TagData array itself. Both pass the filters, count and flag through unchanged.
     */
    protected static int readTagsInto(int readerID, TagFilter[] filters, int count, boolean flag, TagData[] tags) {
        return backend.readTagsInto(readerID, filters, count, flag, tags);
    }

    protected static TagData[] readTags(int readerID, TagFilter[] filters, int count, boolean flag) {
        return backend.readTags(readerID, filters, count, flag);
    }

    protected static RFIDResults executeIntCommand(int readerID, int value) {
        return backend.executeIntCommand(readerID, value);
    }
    /**
     * The only wrapper that tolerates a missing backend. It reads the field once into a local, so
     * the null check and the call use the same reference. Before initProtocol has created a
     * backend it does nothing and reports nothing.
     */
    public static void sendRawCommand(String command, String argument) {
        ReaderBackend current;
        if ((current = RfidFacade.backend) != null) {
            current.sendRawCommand(command, argument);
        }
    }
    public static RFIDResults queryStatus(int readerID) {
        return backend.queryStatus(readerID);
    }
    public static RFIDResults queryConfig(int readerID) {
        return backend.queryConfig(readerID);
    }
    /**
     * No reader ID is involved; only the name reaches the backend.
     */
    public static RFIDResults queryByName(String name) {
        return backend.queryByName(name);
    }
    public static RFIDResults queryIndexed(int readerID, int index) {
        return backend.queryIndexed(readerID, index);
    }
    /**
     * setNamedFlag and setFlagNamed take the same (String, boolean) arguments but call two
     * different backend methods, so swapping them still compiles.
     */
    public static RFIDResults setNamedFlag(String name, boolean flag) {
        return backend.setNamedFlag(name, flag);
    }
    public static RFIDResults setFlagNamed(String name, boolean flag) {
        return backend.setFlagNamed(name, flag);
    }
    /**
     * Takes only the mode and no reader ID; the backend's result is returned unchanged.
     */
    public static RFIDResults setBluetoothMode(ENUM_BLUETOOTH_MODE mode) {
        return backend.setBluetoothMode(mode);
    }
    public static RFIDResults setEnabled(boolean enabled) {
        return backend.setEnabled(enabled);
    }
    /**
     * The Wi-Fi wrappers pass the command type and, where present, the profile. submitWifiScanData
     * is the only one of the four that takes a reader ID.
     */
    protected static RFIDResults executeWifiProfileCommand(ENUM_WIFI_COMMAND_TYPE enum_wifi_command_type, WifiProfile wifiProfile){return backend.executeWifiProfileCommand(enum_wifi_command_type, wifiProfile);
    }
    protected static RFIDResults executeWifiCommand(ENUM_WIFI_COMMAND_TYPE enum_wifi_command_type){return backend.executeWifiCommand(enum_wifi_command_type);
    }
    protected static RFIDResults queryWifiCommand(ENUM_WIFI_COMMAND_TYPE enum_wifi_command_type){return backend.queryWifiCommand(enum_wifi_command_type);
    }
    protected static RFIDResults submitWifiScanData(int readerID, WifiScanData wifiScanData){return backend.submitWifiScanData(readerID,wifiScanData);
    }
    /**
     * Takes no arguments; getLastResultAlt at the end of the class calls a different backend
     * method with the same empty signature.
     */
    protected static RFIDResults getLastResult() {
        return backend.getLastResult();
    }
    /**
     * Setter and getter take the same Network_IPConfig type and no reader ID; each returns the
     * backend's result.
     */
    protected static RFIDResults setIpConfig(Network_IPConfig network_ipConfig){
        return backend.setIpConfig(network_ipConfig);
    }
    protected static RFIDResults getIpConfig(Network_IPConfig network_ipConfig){
        return backend.getIpConfig(network_ipConfig);
    }
    /**
     * Only the DhcpStatus object is forwarded.
     */
    protected static RFIDResults reportDhcpStatus(DhcpStatus dhcpStatus){
        return backend.reportDhcpStatus(dhcpStatus);
    }

    /**
     * Forwards the disconnect but leaves the backend field set. Later calls still reach the same
     * backend, and a later initProtocol will not create a new one.
     */
    public static void disconnect() {
        backend.disconnect();
    }

    public static RFIDResults queryOption(int readerID) {
        return backend.queryOption(readerID);
    }

    // The reader handle is not passed on for this call
    public static RFIDResults setTagStorageSettings(int readerID, TagStorageSettings settings) {
        return backend.setTagStorageSettings(settings);
    }

    /**
     * Unlike setTagStorageSettings above, this getter passes readerID through to the backend.
     */
    public static RFIDResults getTagStorageSettings(int readerID, TagStorageSettings settings) {
        return backend.getTagStorageSettings(readerID, settings);
    }

    /**
     * Setter and getter share one signature; the antenna ID is a short and is passed without range
     * checking.
     */
    public static RFIDResults setSingulation(int readerID, short antennaID, Antennas.SingulationControl control) {
        return backend.setSingulation(readerID, antennaID, control);
    }

    public static RFIDResults getSingulation(int readerID, short antennaID, Antennas.SingulationControl control) {
        return backend.getSingulation(readerID, antennaID, control);
    }

    /**
     * Start-trigger set and get are both public and forward the same trigger object type.
     */
    public static RFIDResults setStartTrigger(int readerID, StartTrigger trigger) {
        return backend.setStartTrigger(readerID, trigger);
    }

    public static RFIDResults getStartTrigger(int readerID, StartTrigger trigger) {
        return backend.getStartTrigger(readerID, trigger);
    }

    /**
     * The upper layout is passed before the lower one; swapping the two arguments compiles because
     * both have the same type.
     */
    protected static RFIDResults setKeyLayout(int readerID, ENUM_NEW_KEYLAYOUT_TYPE upperLayout, ENUM_NEW_KEYLAYOUT_TYPE lowerLayout) {
        return backend.setKeyLayout(readerID, upperLayout, lowerLayout);
    }

    /**
     * Protected, unlike getStopTrigger and both start-trigger methods, so only package code and
     * subclasses can set the stop trigger through the facade.
     */
    protected static RFIDResults setStopTrigger(int readerID, StopTrigger trigger) {
        return backend.setStopTrigger(readerID, trigger);
    }

    public static RFIDResults getStopTrigger(int readerID, StopTrigger trigger) {
        return backend.getStopTrigger(readerID, trigger);
    }

    /**
     * One of three no-argument default getters; getStatusDefault and getDefaultStatus below call
     * two other backend methods.
     */
    public static RFIDResults getDefaultResult() {
        return backend.getDefaultResult();
    }

    /**
     * Array form; setPowerOptimization further down forwards a single value to a separate backend
     * method.
     */
    public static RFIDResults setPowerOptimizations(int readerID, DYNAMIC_POWER_OPTIMIZATION[] optimizations) {
        return backend.setPowerOptimizations(readerID, optimizations);
    }

    /**
     * The booleans are positional and are passed in the order given; setFourFlags works the same
     * way with a fourth flag.
     */
    public static RFIDResults setThreeFlags(int readerID, boolean first, boolean second, boolean third) {
        return backend.setThreeFlags(readerID, first, second, third);
    }

    public static RFIDResults setFourFlags(int readerID, boolean first, boolean second, boolean third, boolean fourth) {
        return backend.setFourFlags(readerID, first, second, third, fourth);
    }

    public static RFIDResults setPowerOptimization(int readerID, DYNAMIC_POWER_OPTIMIZATION optimization) {
        return backend.setPowerOptimization(readerID, optimization);
    }

    /**
     * The attribute ID and info object are forwarded together; setAttribute and setValueEntry take
     * a single object instead.
     */
    public static RFIDResults setAttributeInfo(int readerID, int attributeID, AttributeInfo info) {
        return backend.setAttributeInfo(readerID, attributeID, info);
    }

    public static RFIDResults setAttribute(int readerID, SetAttribute attribute) {
        return backend.setAttribute(readerID, attribute);
    }

    public static RFIDResults setValueEntry(int readerID, ValueEntry entry) {
        return backend.setValueEntry(readerID, entry);
    }

    /**
     * All twelve arguments are forwarded in the same order. The three trailing booleans are
     * positional, so their order must match the backend's signature exactly.
     */
    protected static RFIDResults executeTagAccess(int readerID, String tagID, AccessParams params, AccessFilter filter, AntennaInfo antennaInfo, TriggerInfo triggerInfo, TagData tagData, TagFilter tagFilter, int count, boolean first, boolean second, boolean third) {
        return backend.executeTagAccess(readerID, tagID, params, filter, antennaInfo, triggerInfo, tagData, tagFilter, count, first, second, third);
    }

    /**
     * Forwards the write-field parameters and the field code together with the antenna info.
     */
    protected static RFIDResults writeSpecificField(int readerID, String tagID, TagAccess.WriteSpecificFieldAccessParams params, WRITE_FIELD_CODE code, AntennaInfo antennaInfo) {
        return backend.writeSpecificField(readerID, tagID, params, code, antennaInfo);
    }

    /**
     * This and the lock, kill and write wrappers below share one signature but call four different
     * backend methods. Choosing the wrong wrapper still compiles.
     */
    protected static RFIDResults executeTagOperation(int readerID, TagOperation operation, AccessFilter filter, TagData tagData, AntennaInfo antennaInfo) {
        return backend.executeTagOperation(readerID, operation, filter, tagData, antennaInfo);
    }

    protected static RFIDResults executeLockOperation(int readerID, TagOperation operation, AccessFilter filter, TagData tagData, AntennaInfo antennaInfo) {
        return backend.executeLockOperation(readerID, operation, filter, tagData, antennaInfo);
    }

    protected static RFIDResults executeKillOperation(int readerID, TagOperation operation, AccessFilter filter, TagData tagData, AntennaInfo antennaInfo) {
        return backend.executeKillOperation(readerID, operation, filter, tagData, antennaInfo);
    }

    protected static RFIDResults executeWriteOperation(int readerID, TagOperation operation, AccessFilter filter, TagData tagData, AntennaInfo antennaInfo) {
        return backend.executeWriteOperation(readerID, operation, filter, tagData, antennaInfo);
    }

    /**
     * Takes only the sequence operation, with no filter, tag data or antenna info.
     */
    protected static RFIDResults executeSequenceOperation(int readerID, TagAccess.Sequence.Operation operation) {
        return backend.executeSequenceOperation(readerID, operation);
    }

    /**
     * setIntParam, getIntValue, clearState and startOperation each forward one reader ID, plus an
     * int for the first.
     */
    protected static RFIDResults setIntParam(int readerID, int value) {
        return backend.setIntParam(readerID, value);
    }

    protected static RFIDResults getIntValue(int readerID) {
        return backend.getIntValue(readerID);
    }

    protected static RFIDResults clearState(int readerID) {
        return backend.clearState(readerID);
    }

    protected static RFIDResults startOperation(int readerID) {
        return backend.startOperation(readerID);
    }

    /**
     * Both arrays go through as given; their lengths are not compared here.
     */
    protected static RFIDResults setIntArrays(int readerID, int[] first, int[] second) {
        return backend.setIntArrays(readerID, first, second);
    }

    /**
     * Set and get of the regulatory config both take the object; setRegion uses a RegionInfo
     * instead.
     */
    protected static RFIDResults setRegulatoryConfig(int readerID, RegulatoryConfig config) {
        return backend.setRegulatoryConfig(readerID, config);
    }

    protected static RFIDResults getRegulatoryConfig(int readerID, RegulatoryConfig config) {
        return backend.getRegulatoryConfig(readerID, config);
    }

    protected static RFIDResults setRegion(int readerID, RegionInfo info) {
        return backend.setRegion(readerID, info);
    }

    /**
     * The six antenna wrappers share setAntennaSettings and getAntennaSettings, whose three
     * settings slots are in the order Config, AntennaRfConfig, RFMode. Each wrapper fills its own
     * slot and passes null in the other two, so the non-null slot is what tells the requests
     * apart. For example, setAntennaConfig(1, (short) 2, cfg) becomes setAntennaSettings(1, 2,
     * cfg, null, null). A null argument here leaves all three slots null.
     */
    public static RFIDResults setAntennaConfig(int readerID, short antennaID, Antennas.Config config) {
        return backend.setAntennaSettings(readerID, antennaID, config, null, null);
    }

    public static RFIDResults getAntennaConfig(int readerID, short antennaID, Antennas.Config config) {
        return backend.getAntennaSettings(readerID, antennaID, config, null, null);
    }

    /**
     * Fills the middle slot: setAntennaRfConfig(1, (short) 2, rf) becomes setAntennaSettings(1, 2,
     * null, rf, null).
     */
    public static RFIDResults setAntennaRfConfig(int readerID, short antennaID, Antennas.AntennaRfConfig config) {
        return backend.setAntennaSettings(readerID, antennaID, null, config, null);
    }

    public static RFIDResults getAntennaRfConfig(int readerID, short antennaID, Antennas.AntennaRfConfig config) {
        return backend.getAntennaSettings(readerID, antennaID, null, config, null);
    }

    /**
     * Fills the last slot: setRfMode(1, (short) 2, mode) becomes setAntennaSettings(1, 2, null,
     * null, mode).
     */
    public static RFIDResults setRfMode(int readerID, short antennaID, Antennas.RFMode mode) {
        return backend.setAntennaSettings(readerID, antennaID, null, null, mode);
    }

    public static RFIDResults getRfMode(int readerID, short antennaID, Antennas.RFMode mode) {
        return backend.getAntennaSettings(readerID, antennaID, null, null, mode);
    }

    /**
     * Raw ArrayList, so its element type is not checked at compile time or here.
     */
    public static RFIDResults submitList(ArrayList list) {
        return backend.submitList(list);
    }

    /**
     * setAntennaValues, setAntennaArray and setShortInt return the backend's int directly instead
     * of an RFIDResults.
     */
    public static int setAntennaValues(int readerID, short antennaID, AntennaEntry entry, int[] values) {
        return backend.setAntennaValues(readerID, antennaID, entry, values);
    }

    public static int setAntennaArray(int readerID, AntennaEntry[] entries, Antennas.SingulationControl control) {
        return backend.setAntennaArray(readerID, entries, control);
    }

    public static int setShortInt(int readerID, short antennaID, int value) {
        return backend.setShortInt(readerID, antennaID, value);
    }

    public static RFIDResults applyReaderSetting(int readerID, ReaderSetting setting) {
        return backend.applyReaderSetting(readerID, setting);
    }

    /**
     * Returns the backend's String for the given result; the facade adds no formatting of its own.
     */
    public static String formatResults(RFIDResults results) {
        return backend.formatResults(results);
    }

    public static RFIDResults getDetails(int readerID) {
        return backend.getDetails(readerID);
    }

    public static RFIDResults getDetail(int readerID) {
        return backend.getDetail(readerID);
    }

    /**
     * The map is handed over as given, with no check on keys or values.
     */
    public static RFIDResults setMapValues(int readerID, HashMap<String, String> values) {
        return backend.setMapValues(readerID, values);
    }

    public static RFIDResults submitConfigData(ReaderConfigData configData) {
        return backend.submitConfigData(configData);
    }

    public static RFIDResults queryString(String value) {
        return backend.queryString(value);
    }

    /**
     * The level is a java.util.logging Level, not an android.util.Log priority.
     */
    public static RFIDResults setLogLevel(int readerID, Level level) {
        return backend.setLogLevel(readerID, level);
    }

    public static RFIDResults setBoolValue(int readerID, boolean value) {
        return backend.setBoolValue(readerID, value);
    }

    /**
     * The settings array is forwarded whole; no per-element checks happen here.
     */
    public static RFIDResults setUniqueTagReport(int readerID, UNIQUE_TAG_REPORT_SETTING[] settings) {
        return backend.setUniqueTagReport(readerID, settings);
    }

    public static RFIDResults setTriggerMode(int readerID, ENUM_TRIGGER_MODE mode) {
        return backend.setTriggerMode(readerID, mode);
    }

    public static RFIDResults queryHandle(int readerID) {
        return backend.queryHandle(readerID);
    }

    public static RFIDResults queryIndex(int readerID) {
        return backend.queryIndex(readerID);
    }

    public static RFIDResults queryKey(int readerID) {
        return backend.queryKey(readerID);
    }

    public static RFIDResults setFlag(boolean flag) {
        return backend.setFlag(flag);
    }

    /**
     * Seven arguments in one call. The two booleans sit between the storage settings and the
     * attribute array and are positional.
     */
    public static RFIDResults configureTagSession(int readerID, Antennas.AntennaRfConfig rfConfig, Antennas.SingulationControl control, TagStorageSettings settings, boolean first, boolean second, SetAttribute[] attributes) {
        return backend.configureTagSession(readerID, rfConfig, control, settings, first, second, attributes);
    }

    public static RFIDResults getCount(int readerID) {
        return backend.getCount(readerID);
    }

    public static RFIDResults getCountIndexed(int readerID, int index) {
        return backend.getCountIndexed(readerID, index);
    }

    public static RFIDResults setBoolArrayConfig(int readerID, short antennaID, boolean[] flags, int[] values) {
        return backend.setBoolArrayConfig(readerID, antennaID, flags, values);
    }

    /**
     * Takes an array of reader IDs rather than a single one, together with the login details and
     * reader type.
     */
    public static RFIDResults loginWithType(int[] readerIDs, LoginInfo loginInfo, READER_TYPE readerType) {
        return backend.loginWithType(readerIDs, loginInfo, readerType);
    }

    public static RFIDResults setShortValue(int readerID, short value) {
        return backend.setShortValue(readerID, value);
    }

    /**
     * Names and values travel as two separate arrays; the facade does not compare their lengths.
     * setStringArrayValues below uses the same shape.
     */
    public static RFIDResults getStringArrayValues(int readerID, String[] names, int[] values) {
        return backend.getStringArrayValues(readerID, names, values);
    }

    public static RFIDResults getStringValue(int readerID, String name) {
        return backend.getStringValue(readerID, name);
    }

    public static RFIDResults setStringValue(int readerID, String value) {
        return backend.setStringValue(readerID, value);
    }

    /**
     * setStringPairFlag and setStringPair differ only by the trailing flag and the backend method
     * called.
     */
    public static RFIDResults setStringPairFlag(int readerID, String first, String second, boolean flag) {
        return backend.setStringPairFlag(readerID, first, second, flag);
    }

    public static RFIDResults setStringPair(int readerID, String first, String second) {
        return backend.setStringPair(readerID, first, second);
    }

    public static RFIDResults setStringArrayValues(int readerID, String[] names, int[] values) {
        return backend.setStringArrayValues(readerID, names, values);
    }

    /**
     * Set and get of the system time both take a SYSTEMTIME object and the reader ID.
     */
    public static RFIDResults setSystemTime(int readerID, SYSTEMTIME systemTime) {
        return backend.setSystemTime(readerID, systemTime);
    }

    public static RFIDResults getSystemTime(int readerID, SYSTEMTIME systemTime) {
        return backend.getSystemTime(readerID, systemTime);
    }

    public static RFIDResults setReaderInfo(int readerID, ReaderInfo info) {
        return backend.setReaderInfo(readerID, info);
    }

    public static RFIDResults getReaderInfo(int readerID, ReaderInfo info) {
        return backend.getReaderInfo(readerID, info);
    }

    /**
     * The name and the typed list go through unchanged; setCommStandard below takes a single
     * entry.
     */
    protected static RFIDResults setCommStandards(int readerID, String name, ArrayList<CommunicationStandardInfo> standards) {
        return backend.setCommStandards(readerID, name, standards);
    }

    protected static RFIDResults setStringList(int readerID, ArrayList<String> values) {
        return backend.setStringList(readerID, values);
    }

    /**
     * No reader ID; only the two strings are forwarded.
     */
    protected static RFIDResults sendPair(String first, String second) {
        return backend.sendPair(first, second);
    }

    protected static RFIDResults setCommStandard(int readerID, CommunicationStandardInfo standard) {
        return backend.setCommStandard(readerID, standard);
    }

    /**
     * Same shape as setIntArrays above, yet it calls a different backend method.
     */
    protected static RFIDResults setIntArraysPair(int readerID, int[] first, int[] second) {
        return backend.setIntArraysPair(readerID, first, second);
    }

    /**
     * The index comes before the array, matching the backend call.
     */
    protected static RFIDResults setIntArrayWithIndex(int readerID, int index, int[] values) {
        return backend.setIntArrayWithIndex(readerID, index, values);
    }

    protected static RFIDResults setLedInfo(int readerID, LedInfo info) {
        return backend.setLedInfo(readerID, info);
    }

    /**
     * Array and single-value forms of cable-loss compensation call separate backend methods.
     */
    protected static RFIDResults setCableLossCompensations(int readerID, CableLossCompensation[] compensations) {
        return backend.setCableLossCompensations(readerID, compensations);
    }

    protected static RFIDResults setCableLossCompensation(int readerID, CableLossCompensation compensation) {
        return backend.setCableLossCompensation(readerID, compensation);
    }

    protected static RFIDResults queryReaderState(int readerID) {
        return backend.queryReaderState(readerID);
    }

    /**
     * The statuses and values arrays are forwarded side by side without any length check.
     */
    protected static RFIDResults setServiceHealth(int readerID, SERVICE_ID serviceID, HEALTH_STATUS[] statuses, int[] values) {
        return backend.setServiceHealth(readerID, serviceID, statuses, values);
    }

    protected static RFIDResults setSystemInfo(int readerID, SystemInfo info) {
        return backend.setSystemInfo(readerID, info);
    }

    /**
     * getLlrpConfig and setLlrpConfig both pass the same config object type.
     */
    protected static RFIDResults getLlrpConfig(int readerID, LLRPConnectionConfig config) {
        return backend.getLlrpConfig(readerID, config);
    }

    protected static RFIDResults setLlrpConfig(int readerID, LLRPConnectionConfig config) {
        return backend.setLlrpConfig(readerID, config);
    }

    protected static RFIDResults setReaderStatistics(int readerID, short antennaID, ReaderStatistics statistics) {
        return backend.setReaderStatistics(readerID, antennaID, statistics);
    }

    protected static RFIDResults setSoftwareUpdate(int readerID, SoftwareUpdateInfo info) {
        return backend.setSoftwareUpdate(readerID, info);
    }

    protected static RFIDResults setUpdateStatus(int readerID, UpdateStatus status) {
        return backend.setUpdateStatus(readerID, status);
    }

    protected static RFIDResults setBoolIntArray(int readerID, boolean flag, int[] values) {
        return backend.setBoolIntArray(readerID, flag, values);
    }

    /**
     * The port number and flag array are forwarded as given; this variant also carries the port
     * states.
     */
    protected static RFIDResults setGpiStates(int readerID, int port, boolean[] flags, GPI_PORT_STATE[] states) {
        return backend.setGpiStates(readerID, port, flags, states);
    }

    protected static RFIDResults setGpiFlags(int readerID, int port, boolean[] flags) {
        return backend.setGpiFlags(readerID, port, flags);
    }

    /**
     * Takes a boolean like setGpiFlag; the two differ only in which backend method is called.
     */
    protected static RFIDResults getGpiFlag(int readerID, int port, boolean flag) {
        return backend.getGpiFlag(readerID, port, flag);
    }

    protected static RFIDResults setGpiFlag(int readerID, int port, boolean flag) {
        return backend.setGpiFlag(readerID, port, flag);
    }

    /**
     * This group of named-int wrappers returns a plain int from the backend, not an RFIDResults.
     */
    protected static int getNamedIntValue(int readerID, String name) {
        return backend.getNamedIntValue(readerID, name);
    }

    protected static int getNamedInt(int readerID, String name) {
        return backend.getNamedInt(readerID, name);
    }

    protected static int queryNamedInt(int readerID, String name) {
        return backend.queryNamedInt(readerID, name);
    }

    protected static int clearNamed(int readerID, String name) {
        return backend.clearNamed(readerID, name);
    }

    protected static int setRunStatus(int readerID, String name, RUN_STATUS status) {
        return backend.setRunStatus(readerID, name, status);
    }

    protected static int setReaderNamedFlag(int readerID, String name, boolean flag) {
        return backend.setReaderNamedFlag(readerID, name, flag);
    }

    protected static RFIDResults getIntResult(int readerID) {
        return backend.getIntResult(readerID);
    }

    /**
     * Array form; setReadpointStatus below forwards one status to its own backend method.
     */
    protected static RFIDResults setReadpointStatuses(int readerID, short antennaID, READPOINT_STATUS[] statuses) {
        return backend.setReadpointStatuses(readerID, antennaID, statuses);
    }

    protected static RFIDResults setReadpointStatus(int readerID, short antennaID, READPOINT_STATUS status) {
        return backend.setReadpointStatus(readerID, antennaID, status);
    }

    protected static RFIDResults setIntArray(int readerID, int[] values) {
        return backend.setIntArray(readerID, values);
    }

    protected static RFIDResults queryNamedString(String name) {
        return backend.queryNamedString(name);
    }

    /**
     * Public, and passes the Android Context and Uri unchanged along with the name and flag.
     */
    public static RFIDResults setUriSource(int readerID, Uri uri, Context context, String name, boolean flag) {
        return backend.setUriSource(readerID, uri, context, name, flag);
    }

    protected static RFIDResults setContextString(int readerID, Context context, String value) {
        return backend.setContextString(readerID, context, value);
    }

    /**
     * The Uri list is forwarded as given, together with the update info and Context.
     */
    protected static RFIDResults applyUpdate(int readerID, SoftwareUpdateInfo info, Context context, List<Uri> uris) {
        return backend.applyUpdate(readerID, info, context, uris);
    }

    public static RFIDResults setBoolFlag(boolean flag) {
        return backend.setBoolFlag(flag);
    }

    /**
     * Another no-argument default getter, distinct from getDefaultResult and getDefaultStatus.
     */
    protected static RFIDResults getStatusDefault() {
        return backend.getStatusDefault();
    }

    protected static RFIDResults lookupNamedString(String name) {
        return backend.lookupNamedString(name);
    }

    protected static RFIDResults setStringArray(String[] values) {
        return backend.setStringArray(values);
    }

    protected static RFIDResults getDefaultStatus() {
        return backend.getDefaultStatus();
    }

    /**
     * setPowerStates takes an array and setPowerState a single state; each maps to its own backend
     * method.
     */
    public static RFIDResults setPowerStates(int readerID, READER_POWER_STATE[] states) {
        return backend.setPowerStates(readerID, states);
    }

    public static RFIDResults setPowerState(int readerID, READER_POWER_STATE state) {
        return backend.setPowerState(readerID, state);
    }

    /**
     * Forwards the pattern array, locate parameters and antenna info in the order received.
     */
    public static RFIDResults startMultiLocate(int readerID, TagPatternBase[] patterns, MultiLocateParams params, AntennaInfo antennaInfo) {
        return backend.startMultiLocate(readerID, patterns, params, antennaInfo);
    }

    public static RFIDResults getIntPair(int readerID, int value) {
        return backend.getIntPair(readerID, value);
    }

    /**
     * Boxed Integer array, so any null element reaches the backend as is.
     */
    public static RFIDResults setIntegerArray(int readerID, Integer[] values) {
        return backend.setIntegerArray(readerID, values);
    }

    protected static RFIDResults getLastResultAlt() {
        return backend.getLastResultAlt();
    }
}
