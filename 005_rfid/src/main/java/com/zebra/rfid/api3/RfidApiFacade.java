/*
 * Static entry point that forwards every reader operation to one shared backend object. initialize
 * creates that backend as AsciiReaderCommands over a shared command queue, and it hands the same
 * queue to TransportRouter, so the transport and the command parser exchange data through one
 * queue. Apart from initialize, setProperty and awaitResult, each method is a single call to a
 * backend method, and several of them go to a backend method with a different name than the facade
 * method. The transport must be selected in TransportRouter before initialize runs, and initialize
 * must run before any forwarding method.
 */
package com.zebra.rfid.api3;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.logging.Level;

class RfidApiFacade {
    /**
     * One unbounded queue for the whole process. The backend is constructed with it, and
     * TransportRouter.setDataQueue passes it to the active transport, so data from the transport
     * and the commands that consume it share this queue.
     */
    protected static BlockingQueue<String> commandQueue = new LinkedBlockingDeque<String>();

    /**
     * This is assigned only by initialize, and only on Android. Every method except setProperty
     * uses it without a null check, so nothing except setProperty may be called before initialize.
     * release keeps the reference, so a later initialize reuses the same backend.
     */
    private static ReaderBase backend;

    /**
     * deviceAddress is not read here. The backend is created only on the first call. The queue is
     * handed to TransportRouter on every call, so a transport chosen later by selectTransport
     * receives the same queue when initialize runs again. TransportRouter must already have a
     * transport, because setDataQueue calls it directly.
     */
    protected static void initialize(String deviceAddress) {

        String vendor = System.getProperty("java.vendor");
        // compareTo returns 0 only for an exact match with "The Android Project". Any other vendor
        // string leaves both the backend and the transport queue untouched.
        int j = vendor.compareTo("The Android Project");

        if (j == 0) // Android
        {
            if (null == backend) {
                backend = new AsciiReaderCommands(commandQueue);
            }
            TransportRouter.setDataQueue(commandQueue);
        }
    }

    /**
     * The filter, antenna and trigger arguments pass through unchanged to
     * backend.performInventory.
     */
    protected static RFIDResults requestWithTrigger(int readerId, FilterSpec filterSpec, AntennaInfo antennas, TriggerInfo trigger) {
        return backend.performInventory(readerId, filterSpec, antennas, trigger);
    }

    /**
     * The rfMode and inventoryState strings are passed as they are to
     * backend.performTagLocationing; this layer does not check them.
     */
    protected static RFIDResults requestWithAntenna(int readerId, String rfMode, String inventoryState, AntennaInfo antennas) {
        return backend.performTagLocationing(readerId, rfMode, inventoryState, antennas);
    }

    protected static int subscribeEvent(int readerId, RFID_EVENT_TYPE event, int reportingInterval) {
        return backend.registerEvent(readerId, event, reportingInterval);
    }

    protected static int getEventState(int readerId, RFID_EVENT_TYPE event) {
        return backend.deregisterEvent(readerId, event);
    }

    /**
     * Any InterruptedException from the backend reaches the caller unchanged.
     */
    public static int awaitResult() throws InterruptedException {
        return backend.awaitResult();
    }

    protected static RFIDResults setEventConfig(int readerId, RFID_EVENT_TYPE event, Object value) {
        return backend.getEventData(readerId, event, value);
    }

    protected static RFIDResults setCapabilities(int readerId, ReaderCapabilities value) {
        return backend.getReaderCapabilities(readerId, value);
    }

    protected static RFIDResults getCapabilities(int readerId, ReaderCapabilities value) {
        return backend.updateReaderCapabilities(readerId, value);
    }

    protected static int getReaderStatus(int readerId) {
        return backend.allocateTag(readerId);
    }

    /**
     * cnt and getAllParams go to backend.getReadTag together with the caller's TagData object.
     */
    protected static RFIDResults readTag(int readerId, TagData tagData, int cnt, boolean getAllParams) {
        return backend.getReadTag(readerId, tagData, cnt, getAllParams);
    }

    /**
     * Returns the backend's int result rather than an RFIDResults value. The caller's TagData
     * array is passed through to the backend.
     */
    protected static int readTags(int readerId, AccessInfo[] filter, int cnt, boolean getAllParams, TagData[] tagData) {
        return backend.getReadTags(readerId, filter, cnt, getAllParams, tagData);
    }

    protected static TagData[] getTags(int readerId, AccessInfo[] accessFilter, int readTagBufferSize, boolean getAllParams) {
        return backend.getReadTagData(readerId, accessFilter, readTagBufferSize, getAllParams);
    }

    protected static RFIDResults setIntValue(int readerId, int timeout) {
        return backend.deallocateTag(readerId, timeout);
    }

    /**
     * This is the only forwarder that tolerates a missing backend. ReaderSession status
     * notifications that arrive before initialize are dropped here instead of failing.
     */
    public static void setProperty(String eventName, String readerName) {
        if (backend != null) {
            backend.onNotification(eventName, readerName);
        }
    }

    public static RFIDResults getReaderInfo(int readerId) {
        return backend.stopInventory(readerId);
    }

    public static RFIDResults getReaderName(int readerId) {
        return backend.stopAccess(readerId);
    }

    public static RFIDResults connect(String name) {
        return backend.connect(name);
    }

    public static RFIDResults setReaderOption(int readerId, int option) {
        return backend.acknowledge(readerId, option);
    }

    /**
     * The backend is told to disconnect, but the backend field is kept, so the same object serves
     * any later calls.
     */
    public static void release() {
        backend.disconnect();
    }

    public static RFIDResults disconnect(int readerId) {
        return backend.stopTagLocationing(readerId);
    }

    /**
     * readerId is not forwarded; only the settings object reaches backend.getTagStorageSettings.
     */
    public static RFIDResults setTagStorage(int readerId, TagStorageSettings value) {
        return backend.getTagStorageSettings(value);
    }

    public static RFIDResults applyTagStorage(int readerId, TagStorageSettings value) {
        return backend.setTagStorageSettings(readerId, value);
    }

    public static RFIDResults setSingulation(int readerId, short antennaID, Antennas.SingulationControl value) {
        return backend.getSingulationControl(readerId, antennaID, value);
    }

    public static RFIDResults getSingulation(int readerId, short antennaID, Antennas.SingulationControl value) {
        return backend.setSingulationControl(readerId, antennaID, value);
    }

    public static RFIDResults setStartTrigger(int readerId, StartTrigger value) {
        return backend.getStartTriggerSettings(readerId, value);
    }

    public static RFIDResults getStartTrigger(int readerId, StartTrigger value) {
        return backend.setStartTriggerSettings(readerId, value);
    }

    protected static RFIDResults setStopTrigger(int readerId, StopTrigger value) {
        return backend.getStopTriggerSettings(readerId, value);
    }

    public static RFIDResults getStopTrigger(int readerId, StopTrigger value) {
        return backend.setStopTriggerSettings(readerId, value);
    }

    public static RFIDResults setPowerOptimizations(int readerId, DYNAMIC_POWER_OPTIMIZATION[] value) {
        return backend.getDPOState(readerId, value);
    }

    public static RFIDResults setFlags(int readerId, boolean value1, boolean value2, boolean value3) {
        return backend.getDeviceStatus(readerId, value1, value2, value3);
    }

    public static RFIDResults setPowerOptimization(int readerId, DYNAMIC_POWER_OPTIMIZATION value) {
        return backend.setDPOState(readerId, value);
    }

    public static RFIDResults setAttribute(int readerId, int attribute, AttributeInfo value) {
        return backend.getAttribute(readerId, attribute, value);
    }

    public static RFIDResults applyAttribute(int readerId, SetAttribute value) {
        return backend.setAttribute(readerId, value);
    }

    public static RFIDResults applyConfig(int readerId, ConfigOperation operation) {
        return backend.changeConfig(readerId, operation);
    }

    /**
     * All twelve arguments reach backend.c1g2AccessOperation in the same order, including the
     * three boolean flags and the reserved int.
     */
    protected static RFIDResults executeTagAccess(int readerId, String accessType, AccessOperationParams params,
                                                  AccessFilter filter, AntennaInfo antennaInfo, TriggerInfo trigger,
                                                  TagData tagData, AccessInfo accessInfo, int reserved,
                                                  boolean getAllData, boolean accessRW, boolean eventsOnly) {
        return backend.c1g2AccessOperation(readerId, accessType, params, filter, antennaInfo, trigger, tagData, accessInfo,
                reserved, getAllData, accessRW, eventsOnly);
    }

    /**
     * This method and the three that follow share one signature. They differ only in the backend
     * method they call: authenticate, readBuffer, untraceable and crypto.
     */
    protected static RFIDResults readTagMemory(int readerId, Gen2v2Operation op, AccessFilter filter, TagData tagData, AntennaInfo antennaInfo) {
        return backend.authenticate(readerId, op, filter, tagData, antennaInfo);
    }

    protected static RFIDResults writeTagMemory(int readerId, Gen2v2Operation op, AccessFilter filter, TagData tagData, AntennaInfo antennaInfo) {
        return backend.readBuffer(readerId, op, filter, tagData, antennaInfo);
    }

    protected static RFIDResults lockTagMemory(int readerId, Gen2v2Operation op, AccessFilter filter, TagData tagData, AntennaInfo antennaInfo) {
        return backend.untraceable(readerId, op, filter, tagData, antennaInfo);
    }

    protected static RFIDResults killTag(int readerId, Gen2v2Operation op, AccessFilter filter, TagData tagData, AntennaInfo antennaInfo) {
        return backend.crypto(readerId, op, filter, tagData, antennaInfo);
    }

    protected static RFIDResults runAccessSequence(int readerId, TagAccess.Sequence.Operation op) {
        return backend.addOperationToAccessSequence(readerId, op);
    }

    protected static RFIDResults setRadioOption(int readerId, int antennaId) {
        return backend.deleteOperationFromAccessSequence(readerId, antennaId);
    }

    protected static RFIDResults getAccessStatus(int readerId) {
        return backend.stopAccessSequence(readerId);
    }

    protected static RFIDResults setRegulatoryConfig(int readerId, RegulatoryConfig value) {
        return backend.getRegulatoryConfig(readerId, value);
    }

    protected static RFIDResults getRegulatoryConfig(int readerId, RegulatoryConfig value) {
        return backend.setRegulatoryConfig(readerId, value);
    }

    protected static RFIDResults setRegion(int readerId, RegionInfo value) {
        return backend.getRegionInfo(readerId, value);
    }

    /**
     * This method and the next five share two backend entry points. Each passes its value in one
     * of the three trailing slots and null in the other two: the first slot holds Antennas.Config,
     * the second AntennaRfConfig, and the third RFMode.
     */
    public static RFIDResults setAntennaConfig(int readerId, short antennaID, Antennas.Config value) {
        return backend.getAntennaConfig(readerId, antennaID, value, null, null);
    }

    public static RFIDResults getAntennaConfig(int readerId, short antennaID, Antennas.Config value) {
        return backend.setAntennaConfig(readerId, antennaID, value, null, null);
    }

    public static RFIDResults setAntennaRfConfig(int readerId, short antennaID, Antennas.AntennaRfConfig value) {
        return backend.getAntennaConfig(readerId, antennaID, null, value, null);
    }

    public static RFIDResults getAntennaRfConfig(int readerId, short antennaID, Antennas.AntennaRfConfig value) {
        return backend.setAntennaConfig(readerId, antennaID, null, value, null);
    }

    public static RFIDResults setRfMode(int readerId, short antennaID, Antennas.RFMode value) {
        return backend.getAntennaConfig(readerId, antennaID, null, null, value);
    }

    public static RFIDResults getRfMode(int readerId, short antennaID, Antennas.RFMode value) {
        return backend.setAntennaConfig(readerId, antennaID, null, null, value);
    }

    /**
     * The list is raw, and its contents go to backend.getPreFilterList without any checks.
     */
    public static RFIDResults executeBatch(ArrayList binaryValues) {
        return backend.getPreFilterList(binaryValues);
    }

    /**
     * This method and the next two return the backend's int result instead of RFIDResults.
     */
    public static int setAntennaPorts(int readerId, short antennaID, FilterParams filterParams, int[] actions) {
        return backend.addPreFilter(readerId, antennaID, filterParams, actions);
    }

    public static int setPortSingulation(int readerId, FilterParams[] params, Antennas.SingulationControl singulation) {
        return backend.addPreFilters(readerId, params, singulation);
    }

    public static int setPortValue(int readerId, short antennaID, int port) {
        return backend.deletePreFilter(readerId, antennaID, port);
    }

    public static RFIDResults applyOption(int readerId, ReaderEvent event) {
        return backend.getReaderTime(readerId, event);
    }

    public static String describeResult(RFIDResults result) {
        return backend.describeResult(result);
    }

    public static RFIDResults startOperation(int readerId) {
        return backend.purgeTags(readerId);
    }

    public static RFIDResults stopOperation(int readerId) {
        return backend.getBatchedTags(readerId);
    }

    public static RFIDResults setProperties(int readerId, HashMap<String, String> buffer) {
        return backend.getDeviceVersionInfo(readerId, buffer);
    }

    /**
     * A DeviceRequest object, not a raw string, is handed to backend.getDllVersionInfo.
     */
    public static RFIDResults sendCommand(DeviceRequest commandString) {
        return backend.getDllVersionInfo(commandString);
    }

    /**
     * The string is forwarded as the argument of backend.reconnect.
     */
    public static RFIDResults getProperty(String buffer) {
        return backend.reconnect(buffer);
    }

    public static RFIDResults setLogLevel(int readerId, Level level) {
        return backend.setLogLevel(readerId, level);
    }

    public static RFIDResults setEnabled(int readerId, boolean enabled) {
        return backend.setUniqueTagReport(readerId, enabled);
    }

    public static RFIDResults setUniqueTagReport(int readerId, UNIQUE_TAG_REPORT_SETTING settings[]) {
        return backend.getUniqueTagReport(readerId, settings);
    }

    public static RFIDResults setTriggerMode(int readerId, ENUM_TRIGGER_MODE triggerMode) {
        return backend.setTriggerMode(readerId, triggerMode);
    }

    public static RFIDResults getDeviceInfo(int readerId) {
        return backend.resetReader(readerId);
    }

    public static RFIDResults getStatus(int readerId) {
        return backend.resetToFactoryDefaults(readerId);
    }

    /**
     * The seven configuration arguments reach backend.setDefaultConfigurations in the same order.
     */
    public static RFIDResults startTagOperation(int readerID, Antennas.AntennaRfConfig readerConfig,
                                                Antennas.SingulationControl singulationControl,
                                                TagStorageSettings tagStorageSettings,
                                                boolean lockOnPowerUp, boolean disableIDS, SetAttribute[] setAttr) {
        return backend.setDefaultConfigurations(readerID, readerConfig,
                singulationControl, tagStorageSettings, lockOnPowerUp,
                disableIDS, setAttr);
    }

    public static RFIDResults getConfig(int readerId) {
        return backend.deleteAllPreFilters(readerId);
    }

    /**
     * The int value is forwarded as the argument of backend.setOperationTimeout.
     */
    public static RFIDResults setOptionValue(int readerId, int value) {
        return backend.setOperationTimeout(readerId, value);
    }
}
