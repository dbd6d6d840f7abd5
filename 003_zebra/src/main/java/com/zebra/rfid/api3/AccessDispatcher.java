/*
 * Routes reader operations in this package through one static backend chosen by the JVM vendor:
 * ReaderApiImpl on Android, API3Natives elsewhere. Each dispatch method passes its arguments
 * unchanged to one backend method and returns that result, so the dispatcher keeps no state beyond
 * that single field. initialize must run before any other call; until then implementation is null
 * and every forwarding call throws NullPointerException. Many dispatcher names differ from the
 * backend method they call, so read the call target to know what actually runs.
 */
package com.zebra.rfid.api3;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.logging.Level;

class AccessDispatcher {
    /**
     * Written only by initialize; each later initialize call swaps in a fresh backend instance for
     * all subsequent dispatch calls.
     */
    private static ReaderApiBase implementation;

    // Uses the Java implementation on Android and the native bindings elsewhere.
    protected static void initialize(String config, String transportType) {
        // compareTo returns 0 only when the vendor string equals "The Android Project" exactly;
        // any other vendor gets the native backend.
        if (System.getProperty("java.vendor").compareTo("The Android Project") == 0) {
            implementation = new ReaderApiImpl();
        } else {
            implementation = new API3Natives();
        }

        // Runs on every initialize call, after the backend is set; selectTransport acts only on
        // Android, and LibraryContext then receives config.
        TransportSelector.selectTransport(transportType);
        LibraryContext.initialize(config);
    }

    /**
     * Forwards to the backend's connectReader; handle is an int array so the backend can store a
     * value into it for the caller.
     */
    protected static RFIDResults startInventory(int[] handle, String hostName, int port, int timeout, Placeholder options, String firstValue, String secondValue, String thirdValue) {
        return implementation.connectReader(handle, hostName, port, timeout, options, firstValue, secondValue, thirdValue);
    }

    /**
     * Forwards to the backend's startInventory with the filter, antenna and trigger objects as
     * given.
     */
    protected static RFIDResults startInventoryWithTrigger(int handle, FilterHolder filter, AntennaInfo antennaInfo, TriggerInfo triggerInfo) { return implementation.startInventory(handle, filter, antennaInfo, triggerInfo); }

    /**
     * Passes all twelve arguments to performTagOperation in the same order; the three booleans are
     * positional, so swapping them at a call site changes meaning without a compile error.
     */
    protected static RFIDResults performTagAccess(int handle, String value, AccessOperation operation, AccessFilter accessFilter, AntennaInfo antennaInfo, TriggerInfo triggerInfo, TagData tagData, AccessContext context, int count, boolean first, boolean second, boolean third) {
        return implementation.performTagOperation(handle, value, operation, accessFilter, antennaInfo, triggerInfo, tagData, context, count, first, second, third);
    }

    /**
     * Hands the field code and params to the backend as given; nothing is checked here.
     */
    protected static RFIDResults writeSpecificField(int handle, String tagId, TagAccess.WriteSpecificFieldAccessParams params, WRITE_FIELD_CODE fieldCode, AntennaInfo antennaInfo) {
        return implementation.writeSpecificField(handle, tagId, params, fieldCode, antennaInfo);
    }

    /**
     * readTag, writeTag, lockTag and killTag share one parameter list built on ReadParams, and
     * each forwards to the backend method of the same name.
     */
    protected static RFIDResults readTag(int handle, ReadParams params, AccessFilter accessFilter, TagData tagData, AntennaInfo antennaInfo) { return implementation.readTag(handle, params, accessFilter, tagData, antennaInfo); }

    protected static RFIDResults writeTag(int handle, ReadParams params, AccessFilter accessFilter, TagData tagData, AntennaInfo antennaInfo) { return implementation.writeTag(handle, params, accessFilter, tagData, antennaInfo); }

    protected static RFIDResults lockTag(int handle, ReadParams params, AccessFilter accessFilter, TagData tagData, AntennaInfo antennaInfo) { return implementation.lockTag(handle, params, accessFilter, tagData, antennaInfo); }

    protected static RFIDResults killTag(int handle, ReadParams params, AccessFilter accessFilter, TagData tagData, AntennaInfo antennaInfo) { return implementation.killTag(handle, params, accessFilter, tagData, antennaInfo); }

    /**
     * Forwards one sequence operation to executeSequenceOperation.
     */
    protected static RFIDResults executeSequence(int handle, TagAccess.Sequence.Operation operation) {
        return implementation.executeSequenceOperation(handle, operation);
    }

    /**
     * Forwards the int unchanged to the backend's setOperationMode.
     */
    protected static RFIDResults setBatchSize(int handle, int value) {
        return implementation.setOperationMode(handle, value);
    }

    /**
     * Forwards hostName as the string argument of the backend's loadConfiguration.
     */
    protected static RFIDResults setHostName(int handle, String hostName) {
        return implementation.loadConfiguration(handle, hostName);
    }

    /**
     * Forwards timeout, flags and options to the backend's startSession.
     */
    protected static RFIDResults setTimeout(int handle, long timeout, int flags, Placeholder options) {
        return implementation.startSession(handle, timeout, flags, options);
    }

    /**
     * Forwards the handle to the backend's disconnectReader.
     */
    protected static RFIDResults getStatus(int handle) {
        return implementation.disconnectReader(handle);
    }

    /**
     * handler is typed Object, so its type is not checked at compile time here; setEventHandler
     * receives it as is.
     */
    protected static RFIDResults subscribeEvent(int handle, RFID_EVENT_TYPE eventType, Object handler) {
        return implementation.setEventHandler(handle, eventType, handler);
    }

    /**
     * Takes no handle and passes the raw event list to executeBatch.
     */
    protected static RFIDResults setEventList(ArrayList events) {
        return implementation.executeBatch(events);
    }

    /**
     * Returns the backend's int from getAntennaState rather than an RFIDResults; result is an
     * array the backend can fill.
     */
    protected static int queryAntenna(int handle, short antennaId, FilterSpec filter, int[] result) {
        return implementation.getAntennaState(handle, antennaId, filter, result);
    }

    /**
     * Returns an int from applySingulationParams for the whole filter array.
     */
    protected static int setSingulationControls(int handle, FilterSpec[] filters, Antennas.SingulationControl control) {
        return implementation.applySingulationParams(handle, filters, control);
    }

    /**
     * Returns the backend's int from setAntennaSetting.
     */
    protected static int setAntennaPower(int handle, short antennaId, int power) {
        return implementation.setAntennaSetting(handle, antennaId, power);
    }

    /**
     * Forwards to resetReaderSettings.
     */
    protected static RFIDResults reset(int handle) {
        return implementation.resetReaderSettings(handle);
    }

    /**
     * Calls the backend's getCapabilities; applyCapabilities below is the one that calls
     * setCapabilities.
     */
    protected static RFIDResults setCapabilities(int handle, ReaderCapabilities capabilities) {
        return implementation.getCapabilities(handle, capabilities);
    }

    protected static RFIDResults applyCapabilities(int handle, ReaderCapabilities capabilities) {
        return implementation.setCapabilities(handle, capabilities);
    }

    /**
     * Forwards to configureAntenna with the name and value strings.
     */
    protected static RFIDResults setAntennaConfig(int handle, String name, String value, AntennaInfo antennaInfo) {
        return implementation.configureAntenna(handle, name, value, antennaInfo);
    }

    /**
     * Forwards to getReaderStatus.
     */
    protected static RFIDResults getDeviceInfo(int handle) {
        return implementation.getReaderStatus(handle);
    }

    /**
     * Forwards to the backend's resetReader.
     */
    protected static RFIDResults getTemperature(int handle) {
        return implementation.resetReader(handle);
    }

    /**
     * Forwards to getMemoryInfo.
     */
    protected static RFIDResults getSerialNumber(int handle) {
        return implementation.getMemoryInfo(handle);
    }

    /**
     * Calls getSupportedValues with both arrays; output is available for the backend to fill.
     */
    protected static RFIDResults setFrequencies(int handle, int[] input, int[] output) {
        return implementation.getSupportedValues(handle, input, output);
    }

    protected static RFIDResults getFirmwareVersion(int handle) {
        return implementation.getFirmwareVersion(handle);
    }

    /**
     * Forwards to getBatteryStatus.
     */
    protected static RFIDResults getPower(int handle) {
        return implementation.getBatteryStatus(handle);
    }

    /**
     * The only method returning a String; the backend supplies the text for a result code.
     */
    protected static String describeResults(RFIDResults results) {
        return implementation.getResultDescription(results);
    }

    /**
     * Forwards to the backend's getAntennaList.
     */
    protected static RFIDResults setAntennaEnables(int handle, short antennaId, boolean[] enables, int[] values) {
        return implementation.getAntennaList(handle, antennaId, enables, values);
    }

    protected static RFIDResults setAntennaSettings(int handle, short antennaId, Antennas.Config config) {
        return implementation.setAntennaConfig(handle, antennaId, config);
    }

    /**
     * Calls the backend's setAntennaRfConfig, while setRfConfig below calls getAntennaRfConfig.
     */
    protected static RFIDResults setAntennaRfSettings(int handle, short antennaId, Antennas.AntennaRfConfig config) {
        return implementation.setAntennaRfConfig(handle, antennaId, config);
    }

    protected static RFIDResults setRfConfig(int handle, short antennaId, Antennas.AntennaRfConfig config) {
        return implementation.getAntennaRfConfig(handle, antennaId, config);
    }

    /**
     * Forwards to getAntennaStatus; setAntennaStates below uses getAntennaStatuses for an array of
     * ids.
     */
    protected static RFIDResults setAntennaState(int handle, short antennaId) {
        return implementation.getAntennaStatus(handle, antennaId);
    }

    protected static RFIDResults setAntennaStates(int handle, short[] antennaIds) {
        return implementation.getAntennaStatuses(handle, antennaIds);
    }

    /**
     * Forwards the int to the backend's setPowerMode.
     */
    protected static RFIDResults setSession(int handle, int session) {
        return implementation.setPowerMode(handle, session);
    }

    /**
     * Takes no handle; the request goes to setTransmitPower.
     */
    protected static RFIDResults sendRequest(VersionHolder request) {
        return implementation.setTransmitPower(request);
    }

    /**
     * Forwards the int to the backend's setRegion.
     */
    protected static RFIDResults setOption(int handle, int option) {
        return implementation.setRegion(handle, option);
    }

    /**
     * Returns the int from the backend's getPowerLevel.
     */
    protected static int getInventoryCount(int handle) {
        return implementation.getPowerLevel(handle);
    }

    /**
     * Forwards the channel to setPowerConfig.
     */
    protected static RFIDResults setConfig(int handle, CommandChannel2 channel) {
        return implementation.setPowerConfig(handle, channel);
    }

    /**
     * Forwards the command to executeConfigCommand.
     */
    protected static RFIDResults applyProfile(int handle, ConfigCommand command) {
        return implementation.executeConfigCommand(handle, command);
    }

    protected static RFIDResults setRadioPowerStates(int handle, RADIO_POWER_STATE[] states) {
        return implementation.setRadioPowerStates(handle, states);
    }

    protected static RFIDResults setRadioPowerState(int handle, RADIO_POWER_STATE state) {
        return implementation.setRadioPowerState(handle, state);
    }

    /**
     * Passes the three booleans to setTagReportFlags in the same order.
     */
    protected static RFIDResults setFilterFlags(int handle, boolean first, boolean second, boolean third) {
        return implementation.setTagReportFlags(handle, first, second, third);
    }

    protected static RFIDResults setTagStorageSettings(int handle, TagStorageSettings settings) {
        return implementation.setTagStorageSettings(handle, settings);
    }

    /**
     * Calls the backend's resetTagStorageSettings.
     */
    protected static RFIDResults getTagStorageSettings(int handle, TagStorageSettings settings) {
        return implementation.resetTagStorageSettings(handle, settings);
    }

    /**
     * Calls the backend's getAntennaConfig.
     */
    protected static RFIDResults applyAntennaConfig(int handle, short antennaId, Antennas.Config config) {
        return implementation.getAntennaConfig(handle, antennaId, config);
    }

    /**
     * Calls the backend's getSingulationControl, and getSingulationControl below calls
     * setSingulationControl; setRfMode and getRfMode pair the same way.
     */
    protected static RFIDResults setSingulationControl(int handle, short antennaId, Antennas.SingulationControl control) {
        return implementation.getSingulationControl(handle, antennaId, control);
    }

    protected static RFIDResults getSingulationControl(int handle, short antennaId, Antennas.SingulationControl control) {
        return implementation.setSingulationControl(handle, antennaId, control);
    }

    protected static RFIDResults setRfMode(int handle, short antennaId, Antennas.RFMode mode) {
        return implementation.getRfMode(handle, antennaId, mode);
    }

    protected static RFIDResults getRfMode(int handle, short antennaId, Antennas.RFMode mode) {
        return implementation.setRfMode(handle, antennaId, mode);
    }

    /**
     * Forwards to the backend's addTag.
     */
    protected static RFIDResults writeTagData(int handle, TagData tagData, int count, boolean flag) {
        return implementation.addTag(handle, tagData, count, flag);
    }

    /**
     * Fills the caller's tags array through fetchTags and returns its int; readTags below instead
     * returns the array from getTags.
     */
    protected static int readTagsInto(int handle, AccessContext[] contexts, int count, boolean flag, TagData[] tags) {
        return implementation.fetchTags(handle, contexts, count, flag, tags);
    }

    protected static TagData[] readTags(int handle, AccessContext[] contexts, int count, boolean flag) {
        return implementation.getTags(handle, contexts, count, flag);
    }

    /**
     * Forwards to stopInventory.
     */
    protected static RFIDResults getReaderInfo(int handle) {
        return implementation.stopInventory(handle);
    }

    /**
     * Forwards to clearTagStorage.
     */
    protected static RFIDResults getAntennaInfo(int handle) {
        return implementation.clearTagStorage(handle);
    }

    /**
     * Forwards to flushEvents.
     */
    protected static RFIDResults getTriggerInfo(int handle) {
        return implementation.flushEvents(handle);
    }

    /**
     * value is a boxed Integer, which is immutable, so the backend cannot pass a new value back
     * through it.
     */
    protected static int setEventMaskValue(int handle, RFID_EVENT_TYPE eventType, Integer value) {
        return implementation.getEventState(handle, eventType, value);
    }

    /**
     * Returns the int from setEventThreshold.
     */
    protected static int setEventMask(int handle, RFID_EVENT_TYPE eventType, int value) {
        return implementation.setEventThreshold(handle, eventType, value);
    }

    protected static RFIDResults setAttributeInfo(int handle, int attributeId, AttributeInfo info) {
        return implementation.setAttribute(handle, attributeId, info);
    }

    protected static RFIDResults setAttribute(int handle, SetAttribute attribute) {
        return implementation.applyAttribute(handle, attribute);
    }

    protected static RFIDResults setRegulatoryConfig(int handle, RegulatoryConfig config) {
        return implementation.setRegulatoryConfig(handle, config);
    }

    protected static RFIDResults getRegulatoryConfig(int handle, RegulatoryConfig config) {
        return implementation.getRegulatoryConfig(handle, config);
    }

    protected static RFIDResults setRegionInfo(int handle, RegionInfo info) {
        return implementation.setRegionInfo(handle, info);
    }

    protected static RFIDResults setProperties(int handle, HashMap<String, String> properties) {
        return implementation.setProperties(handle, properties);
    }

    protected static RFIDResults setLogLevel(int handle, Level level) {
        return implementation.setLogLevel(handle, level);
    }

    /**
     * Forwards the flag to setLoggingEnabled.
     */
    protected static RFIDResults setReaderEnabled(int handle, boolean enabled) {
        return implementation.setLoggingEnabled(handle, enabled);
    }

    protected static RFIDResults setUniqueTagReport(int handle, UNIQUE_TAG_REPORT_SETTING[] settings) {
        return implementation.setUniqueTagReportSettings(handle, settings);
    }

    protected static RFIDResults setTriggerMode(int handle, ENUM_TRIGGER_MODE mode) {
        return implementation.setTriggerMode(handle, mode);
    }

    /**
     * Forwards to getStatusCode.
     */
    protected static RFIDResults getSettings(int handle) {
        return implementation.getStatusCode(handle);
    }

    /**
     * Takes no handle; the flag goes to setKeepAlive.
     */
    protected static RFIDResults setAutoMode(boolean enabled) {
        return implementation.setKeepAlive(enabled);
    }

    /**
     * Sends RF, singulation, storage, flag and attribute settings in one configureAll call.
     */
    protected static RFIDResults configureAntenna(int handle, Antennas.AntennaRfConfig rfConfig, Antennas.SingulationControl control, TagStorageSettings settings, boolean first, boolean second, SetAttribute[] attributes) {
        return implementation.configureAll(handle, rfConfig, control, settings, first, second, attributes);
    }

    /**
     * Forwards the int to setSessionMode.
     */
    protected static RFIDResults getTagMask(int handle, int value) {
        return implementation.setSessionMode(handle, value);
    }

    protected static RFIDResults setStartTrigger(int handle, StartTrigger trigger) {
        return implementation.setStartTrigger(handle, trigger);
    }

    protected static RFIDResults getStartTrigger(int handle, StartTrigger trigger) {
        return implementation.getStartTrigger(handle, trigger);
    }

    protected static RFIDResults getStopTrigger(int handle, StopTrigger trigger) {
        return implementation.getStopTrigger(handle, trigger);
    }

    protected static RFIDResults setStopTrigger(int handle, StopTrigger trigger) {
        return implementation.setStopTrigger(handle, trigger);
    }

    protected static RFIDResults setPowerOptimizations(int handle, DYNAMIC_POWER_OPTIMIZATION[] optimizations) {
        return implementation.setPowerOptimizations(handle, optimizations);
    }

    protected static RFIDResults setPowerOptimization(int handle, DYNAMIC_POWER_OPTIMIZATION optimization) {
        return implementation.setPowerOptimization(handle, optimization);
    }

    /**
     * Any InterruptedException from the backend propagates to the caller.
     */
    protected static int waitForResponse() throws InterruptedException {
        return implementation.waitForResponse();
    }
}
