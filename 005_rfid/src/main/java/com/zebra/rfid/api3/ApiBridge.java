/*
 * Routes every reader call through one static backend that init chooses from the JVM vendor
 * string. After the choice, init selects a transport and initializes the library. Every other
 * method is a one-line pass-through: it hands its arguments unchanged to a backend method and
 * returns that method's result as is. The backend reference is the only shared state, so init must
 * run before any other call, and a later init swaps the backend for all callers. Many bridge
 * methods call a backend method with a different name, so check the target to know what actually
 * runs.
 */
package com.zebra.rfid.api3;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.logging.Level;

/**
 * Forwards reader calls to the backend chosen for the running platform.
 */
class ApiBridge {
    /**
     * Null until init assigns it. Every forwarding method uses it without a null check, so a call
     * made before init ends in a NullPointerException. The field is static, so all readers and
     * threads share the same backend.
     */
    private static ApiBackend connectionLinker;

    /**
     * The backend is assigned before the transport and library calls. If either of those throws,
     * the new backend stays in place anyway. The transport is chosen from transportPath before the
     * library is initialized from lib_path.
     */
    protected static void init(String lib_path, String transportPath) {
        // check running java vendor
        final String os = System.getProperty("java.vendor");
        // This is an exact, case-sensitive match through compareTo == 0. Any other vendor string
        // takes the desktop branch and gets API3Natives.
        if(os.compareTo("The Android Project") == 0) {
            // running at android
            connectionLinker = new AndroidBackend();
        } else {
            // running at desktop
            connectionLinker = new API3Natives();
        }
        // initialize transport and library
        TransportRouter.selectTransport(transportPath);
        RfidApiFacade.initialize(lib_path);
    }

    /**
     * Passes the reader id array, tag id, access operation code, antenna info, options and the
     * three strings to the backend's connect, in the same order.
     */
    protected static RFIDResults runAccessOperation(int[] readerid, String tag_id, int access_op, int antenna_info, OperationOptions options, String data, String new_pw, String off_len) {
        return connectionLinker.connect(readerid, tag_id, access_op, antenna_info, options, data, new_pw, off_len);
    }

    /**
     * Forwards to performInventory with the filter, antenna and trigger settings. No check on the
     * reader id happens here, so only the backend decides what an unknown id yields.
     */
    protected static RFIDResults startInventory(int readerid, FilterSpec filter_spec, AntennaInfo antenna_info, TriggerInfo trigger_info) {
        return connectionLinker.performInventory(readerid, filter_spec, antenna_info, trigger_info);
    }

    /**
     * All twelve arguments go straight to performAccess in order. The three adjacent booleans
     * (is_eid_tag_data, locally, preserve_config) could be swapped on either side without a
     * compile error, so keep both parameter lists in step.
     */
    protected static RFIDResults startReadOperation(int readerid,
                                                    String tag_id,
                                                    AccessOperationParams access_op_param,
                                                    AccessFilter access_filter,
                                                    AntennaInfo antenna_info,
                                                    TriggerInfo trigger_info,
                                                    TagData tag_data,
                                                    AccessInfo baseTagInfo,
                                                    int get_secured_id,
                                                    boolean is_eid_tag_data,
                                                    boolean locally,
                                                    boolean preserve_config) {
        return connectionLinker.performAccess(readerid, tag_id, access_op_param, access_filter, antenna_info, trigger_info, tag_data, baseTagInfo, get_secured_id, is_eid_tag_data, locally, preserve_config);
    }

    /**
     * Forwards the field code and the sense antenna info unchanged to the backend's
     * writeSpecificField.
     */
    protected static RFIDResults writeSpecificField(int readerid, String tag_id, TagAccess.WriteSpecificFieldAccessParams wsfap, WRITE_FIELD_CODE write_field_code, AntennaInfo sense_info) {
        return connectionLinker.writeSpecificField(readerid, tag_id, wsfap, write_field_code, sense_info);
    }

    /**
     * writeTag, lockTag, killTag and blockWriteTag share one shape. Each forwards reader id,
     * Gen2v2 operation, access filter, tag data and antenna info to the backend method of the same
     * name.
     */
    protected static RFIDResults writeTag(int readerid, Gen2v2Operation tag_event, com.zebra.rfid.api3.AccessFilter tag_filter, TagData tag_data, AntennaInfo cfinfo) {
        return connectionLinker.writeTag(readerid, tag_event, tag_filter, tag_data, cfinfo);
    }

    protected static RFIDResults lockTag(int readerid, Gen2v2Operation tag_event, com.zebra.rfid.api3.AccessFilter tag_filter, TagData tag_data, AntennaInfo cfinfo) {
        return connectionLinker.lockTag(readerid, tag_event, tag_filter, tag_data, cfinfo);
    }

    protected static RFIDResults killTag(int readerid, Gen2v2Operation tag_event, com.zebra.rfid.api3.AccessFilter tag_filter, TagData tag_data, AntennaInfo cfinfo) {
        return connectionLinker.killTag(readerid, tag_event, tag_filter, tag_data, cfinfo);
    }

    protected static RFIDResults blockWriteTag(int readerid, Gen2v2Operation tag_event, com.zebra.rfid.api3.AccessFilter tag_filter, TagData tag_data, AntennaInfo cfinfo) {
        return connectionLinker.blockWriteTag(readerid, tag_event, tag_filter, tag_data, cfinfo);
    }

    /**
     * Adds the operation to the reader's access sequence through addAccessSequenceOperation.
     */
    protected static RFIDResults executeSequence(int readerid, TagAccess.Sequence.Operation op) {
        return connectionLinker.addAccessSequenceOperation(readerid, op);
    }

    /**
     * The int is passed as the operation id to deleteAccessSequenceOperation, which is the call
     * that runs here.
     */
    protected static RFIDResults setIntParam(int readerid, int operation_id) {
        return connectionLinker.deleteAccessSequenceOperation(readerid, operation_id);
    }

    /**
     * The string goes to the backend's reconnect as its event id.
     */
    protected static RFIDResults setStringParam(int readerid, String event_id) {
        return connectionLinker.reconnect(readerid, event_id);
    }

    /**
     * Forwards the event id, timeout and operation options to acceptConnection.
     */
    protected static RFIDResults setLongParam(int readerid, long event_id, int timeout, OperationOptions operation_data) {
        return connectionLinker.acceptConnection(readerid, event_id, timeout, operation_data);
    }

    /**
     * Runs the backend's disconnect for the given reader.
     */
    protected static RFIDResults queryReaderState(int readerid) {
        return connectionLinker.disconnect(readerid);
    }

    /**
     * Forwards to getEventData. Because handler_buffer is typed Object, the backend alone decides
     * what buffer each event type needs.
     */
    protected static RFIDResults subscribeEvent(int readerid, RFID_EVENT_TYPE readerType, Object handler_buffer) {
        return connectionLinker.getEventData(readerid, readerType, handler_buffer);
    }

    /**
     * The raw list is passed to sendBatch, and its element type is not checked here.
     */
    protected static RFIDResults sendBatch(ArrayList queue) {
        return connectionLinker.sendBatch(queue);
    }

    /**
     * Returns addPreFilter's plain int instead of an RFIDResults, so callers read the outcome as
     * an integer. The selector array is passed through as is.
     */
    protected static int configureSingulation(int readerid, short antenna, FilterParams filter_parms, int[] selector) {
        return connectionLinker.addPreFilter(readerid, antenna, filter_parms, selector);
    }

    protected static int configureSingulationArray(int readerid, FilterParams[] filter_parms, Antennas.SingulationControl selector) {
        return connectionLinker.configureSingulationArray(readerid, filter_parms, selector);
    }

    /**
     * Forwards the antenna and the int to deletePreFilter and returns its int.
     */
    protected static int setPowerLevel(int readerid, short antenna, int power_level) {
        return connectionLinker.deletePreFilter(readerid, antenna, power_level);
    }

    protected static RFIDResults resetReader(int readerid) {
        return connectionLinker.resetReader(readerid);
    }

    /**
     * Hands the caller's capabilities object to getReaderCapabilities.
     */
    protected static RFIDResults setCapabilities(int readerid, ReaderCapabilities buffer) {
        return connectionLinker.getReaderCapabilities(readerid, buffer);
    }

    protected static RFIDResults applyCapabilities(int readerid, ReaderCapabilities buffer) {
        return connectionLinker.applyCapabilities(readerid, buffer);
    }

    /**
     * Forwards source, key and the antenna info object to performTagLocationing.
     */
    protected static RFIDResults configureAntenna(int readerId, String source, String key, AntennaInfo out) {
        return connectionLinker.performTagLocationing(readerId, source, key, out);
    }

    /**
     * Runs stopTagLocationing for the reader.
     */
    protected static RFIDResults getDeviceStatus(int readerid) {
        return connectionLinker.stopTagLocationing(readerid);
    }

    /**
     * Runs stopInventory for the reader.
     */
    protected static RFIDResults getReaderInfo(int readerid) {
        return connectionLinker.stopInventory(readerid);
    }

    protected static RFIDResults getRegionConfig(int readerid) {
        return connectionLinker.getRegionConfig(readerid);
    }

    /**
     * Forwards both int arrays to getLastAccessResult.
     */
    protected static RFIDResults setTagMask(int readerid, int[] tag_mask_active, int[] tag_mask) {
        return connectionLinker.getLastAccessResult(readerid, tag_mask_active, tag_mask);
    }

    /**
     * Runs initializeAccessSequence for the reader.
     */
    protected static RFIDResults getSettingValue(int readerID) {
        return connectionLinker.initializeAccessSequence(readerID);
    }

    /**
     * Runs stopAccessSequence for the reader.
     */
    protected static RFIDResults getDeviceValue(int readerID) {
        return connectionLinker.stopAccessSequence(readerID);
    }

    /**
     * The text comes from whichever backend init chose.
     */
    protected static String resultToString(RFIDResults result) {
        return connectionLinker.getErrorDescription(result);
    }

    /**
     * Forwards the short and both arrays to getPhysicalAntennaProperties.
     */
    protected static RFIDResults setAntennaEnable(int readerid, short options, boolean[] cfinfo, int[] antenna_option) {
        return connectionLinker.getPhysicalAntennaProperties(readerid, options, cfinfo, antenna_option);
    }

    protected static RFIDResults setAntennaConfiguration(int readerid, short type, Antennas.Config antenna_id) {
        return connectionLinker.setAntennaConfig(readerid, type, antenna_id);
    }

    protected static RFIDResults setAntennaRfConfig(int readerid, short antenna_id, Antennas.AntennaRfConfig repeat_time) {
        return connectionLinker.setAntennaRfConfig(readerid, antenna_id, repeat_time);
    }

    protected static RFIDResults getAntennaRfConfig(int readerid, short antenna_id, Antennas.AntennaRfConfig interval_time) {
        return connectionLinker.getAntennaRfConfig(readerid, antenna_id, interval_time);
    }

    /**
     * The short goes to setDutyCycle.
     */
    protected static RFIDResults setAntennaState(int readerid, short number_of_cycles) {
        return connectionLinker.setDutyCycle(readerid, number_of_cycles);
    }

    /**
     * The antenna array goes to getDutyCycle.
     */
    protected static RFIDResults setAntennaList(int readerid, short[] antennas) {
        return connectionLinker.getDutyCycle(readerid, antennas);
    }

    /**
     * The int goes to setTraceLevel.
     */
    protected static RFIDResults setRegionIndex(int readerid, int buffer_id) {
        return connectionLinker.setTraceLevel(readerid, buffer_id);
    }

    /**
     * Takes no reader id and forwards the request object to getDllVersionInfo.
     */
    protected static RFIDResults sendDeviceRequest(DeviceRequest buffer) {
        return connectionLinker.getDllVersionInfo(buffer);
    }

    /**
     * Forwards the int to deallocateTag.
     */
    protected static RFIDResults setProfileIndex(int readerid, int buffer_id) {
        return connectionLinker.deallocateTag(readerid, buffer_id);
    }

    /**
     * Returns the int from allocateTag.
     */
    protected static int getTimerValue(int readerid) {
        return connectionLinker.allocateTag(readerid);
    }

    /**
     * Forwards the event object to getLastErrorInfo.
     */
    protected static RFIDResults setReaderSetting(int readerid, ReaderEvent antenna_operation) {
        return connectionLinker.getLastErrorInfo(readerid, antenna_operation);
    }

    /**
     * Passes the array to getRadioPowerState.
     */
    protected static RFIDResults setRadioPowerStates(int readerid, RADIO_POWER_STATE[] buffer) {
        return connectionLinker.getRadioPowerState(readerid, buffer);
    }

    protected static RFIDResults setRadioPowerState(int readerid, RADIO_POWER_STATE radio_power_state) {
        return connectionLinker.setRadioPowerState(readerid, radio_power_state);
    }

    protected static RFIDResults setTagReportFlags(int readerid, boolean tag_report, boolean luc_report, boolean extended_luc) {
        return connectionLinker.setTagReportFlags(readerid, tag_report, luc_report, extended_luc);
    }

    /**
     * Forwards the tag data, interval and flag to getReadTag.
     */
    protected static RFIDResults updateTag(int readerid, TagData p_tag, int interval_time, boolean unchanged_list) {
        return connectionLinker.getReadTag(readerid, p_tag, interval_time, unchanged_list);
    }

    protected static RFIDResults setAttributeInfo(int readerid, int attribute_id, AttributeInfo attribute_info) {
        return connectionLinker.setAttributeInfo(readerid, attribute_id, attribute_info);
    }

    /**
     * Forwards to getTagStorageSettings.
     */
    protected static RFIDResults setTagStorage(int readerid, TagStorageSettings tag_storage_settings) {
        return connectionLinker.getTagStorageSettings(readerid, tag_storage_settings);
    }

    /**
     * Forwards to setTagStorageSettings.
     */
    protected static RFIDResults getTagStorage(int readerid, TagStorageSettings tag_storage_settings) {
        return connectionLinker.setTagStorageSettings(readerid, tag_storage_settings);
    }

    protected static RFIDResults setStartTrigger(int readerid, StartTrigger startTrigger) {
        return connectionLinker.setStartTrigger(readerid, startTrigger);
    }

    protected static RFIDResults getStartTrigger(int readerid, StartTrigger startTrigger) {
        return connectionLinker.getStartTrigger(readerid, startTrigger);
    }

    protected static RFIDResults setStopTrigger(int readerid, StopTrigger stopTrigger) {
        return connectionLinker.setStopTrigger(readerid, stopTrigger);
    }

    protected static RFIDResults getStopTrigger(int readerid, StopTrigger stopTrigger) {
        return connectionLinker.getStopTrigger(readerid, stopTrigger);
    }

    protected static RFIDResults setPowerOptimizations(int readerid, DYNAMIC_POWER_OPTIMIZATION[] dynamicPowerOptimizationFlag) {
        return connectionLinker.setPowerOptimizations(readerid, dynamicPowerOptimizationFlag);
    }

    protected static RFIDResults setPowerOptimization(int readerid, DYNAMIC_POWER_OPTIMIZATION dynamicPowerOptimizationFlagENUM) {
        return connectionLinker.setPowerOptimization(readerid, dynamicPowerOptimizationFlagENUM);
    }

    protected static RFIDResults setAttribute(int readerid, SetAttribute attributeInfo) {
        return connectionLinker.setAttribute(readerid, attributeInfo);
    }

    protected static RFIDResults setReaderOption(int readerid, ConfigOperation configOperation) {
        return connectionLinker.setReaderOption(readerid, configOperation);
    }

    protected static RFIDResults setRegulatoryConfig(int readerid, RegulatoryConfig regionCode) {
        return connectionLinker.setRegulatoryConfig(readerid, regionCode);
    }

    protected static RFIDResults getRegulatoryConfig(int readerid, RegulatoryConfig regionCode) {
        return connectionLinker.getRegulatoryConfig(readerid, regionCode);
    }

    protected static RFIDResults setRegionInfo(int readerID, RegionInfo region_info) {
        return connectionLinker.setRegionInfo(readerID, region_info);
    }

    protected static RFIDResults setConfigMap(int reader_id, HashMap<String, String> config_map) {
        return connectionLinker.setConfigMap(reader_id, config_map);
    }

    protected static RFIDResults setLogLevel(int reader_id, Level level) {
        return connectionLinker.setLogLevel(reader_id, level);
    }

    protected static RFIDResults setBooleanOption(int reader_id, boolean value) {
        return connectionLinker.setBooleanOption(reader_id, value);
    }

    protected static RFIDResults setUniqueTagReport(int reader_id, UNIQUE_TAG_REPORT_SETTING[] settings) {
        return connectionLinker.setUniqueTagReport(reader_id, settings);
    }

    protected static RFIDResults setTriggerMode(int reader_id, ENUM_TRIGGER_MODE trigger_mode) {
        return connectionLinker.setTriggerMode(reader_id, trigger_mode);
    }

    /**
     * Makes the same backend resetReader call as resetReader above.
     */
    protected static RFIDResults getEventState(int reader_id) {
        return connectionLinker.resetReader(reader_id);
    }

    /**
     * Takes no reader id. The flag goes straight to the backend's setEnabled.
     */
    protected static RFIDResults setEnabled(boolean is_enable) {
        return connectionLinker.setEnabled(is_enable);
    }

    /**
     * Seven arguments pass to setFullConfiguration in order. The two adjacent booleans,
     * uniqueTagReportSetting and countryCode, could be swapped without a compile error.
     */
    protected static RFIDResults setFullConfiguration(int reader_id, Antennas.AntennaRfConfig rfConfig, Antennas.SingulationControl singulationControl, TagStorageSettings tagStorageSettings, boolean uniqueTagReportSetting, boolean countryCode, SetAttribute[] stringAttributeInfoArray) {
        return connectionLinker.setFullConfiguration(reader_id, rfConfig, singulationControl, tagStorageSettings, uniqueTagReportSetting, countryCode, stringAttributeInfoArray);
    }

    protected static RFIDResults getAntennaState(int reader_id, int antenna_state_index) {
        return connectionLinker.getAntennaState(reader_id, antenna_state_index);
    }

    protected static RFIDResults setAntennaOptions(int reader_id, short antenna_id, Antennas.Config antenna_options) {
        return connectionLinker.setAntennaOptions(reader_id, antenna_id, antenna_options);
    }

    protected static RFIDResults setRfMode(int reader_id, short antenna_id, Antennas.RFMode rfMode) {
        return connectionLinker.setRfMode(reader_id, antenna_id, rfMode);
    }

    protected static RFIDResults getRfMode(int reader_id, short antenna_id, Antennas.RFMode rfMode) {
        return connectionLinker.getRfMode(reader_id, antenna_id, rfMode);
    }

    protected static RFIDResults setSingulationControl(int reader_id, short antenna_id, Antennas.SingulationControl singulationControl) {
        return connectionLinker.setSingulationControl(reader_id, antenna_id, singulationControl);
    }

    protected static RFIDResults getSingulationControl(int reader_id, short antenna_id, Antennas.SingulationControl singulationControl) {
        return connectionLinker.getSingulationControl(reader_id, antenna_id, singulationControl);
    }

    /**
     * Hands the caller's read_tags array to the backend and returns an int.
     */
    protected static int readTagsInto(int reader_id, AccessInfo[] reader_events, int read_delay, boolean is_notify_handler_data, TagData[] read_tags) {
        return connectionLinker.readTagsInto(reader_id, reader_events, read_delay, is_notify_handler_data, read_tags);
    }

    /**
     * Returns the backend's array instead of filling one from the caller.
     */
    protected static TagData[] readTags(int reader_id, AccessInfo[] reader_events, int read_delay, boolean is_notify_handler_data) {
        return connectionLinker.readTags(reader_id, reader_events, read_delay, is_notify_handler_data);
    }

    /**
     * Runs purgeTags for the reader.
     */
    protected static RFIDResults stopReading(int reader_id) {
        return connectionLinker.purgeTags(reader_id);
    }

    /**
     * Runs getBatchedTags for the reader.
     */
    protected static RFIDResults getRegulatoryInfo(int reader_id) {
        return connectionLinker.getBatchedTags(reader_id);
    }

    /**
     * Runs resetConfigToFactoryDefaults for the reader.
     */
    protected static RFIDResults getRegionInfo(int reader_id) {
        return connectionLinker.resetConfigToFactoryDefaults(reader_id);
    }

    /**
     * Returns the int from registerEventNotification.
     */
    protected static int setEventMask(int reader_id, RFID_EVENT_TYPE readerType, int event_id) {
        return connectionLinker.registerEventNotification(reader_id, readerType, event_id);
    }

    /**
     * Passes the boxed Integer to deregisterEventNotification and returns its int.
     */
    protected static int setEventMaskBoxed(int reader_id, RFID_EVENT_TYPE readerType, Integer data_ptr) {
        return connectionLinker.deregisterEventNotification(reader_id, readerType, data_ptr);
    }

    /**
     * Takes no reader id, and an InterruptedException from waitForEvents passes straight to the
     * caller.
     */
    protected static int waitForResponse() throws InterruptedException {
        return connectionLinker.waitForEvents();
    }
}
