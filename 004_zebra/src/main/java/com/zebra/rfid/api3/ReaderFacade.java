/*
 * Funnels every reader operation into one static ReaderBackend: each method passes its arguments
 * to that backend and returns its result, with no per-reader state of its own. initAndroid must
 * run first, and only on a JVM whose java.vendor is exactly "The Android Project". It builds an
 * AndroidReaderBackend around commandQueue and hands the same queue to TransportHolder. Until then
 * backend is null and any forwarding call throws NullPointerException. The antenna-property calls
 * map onto the backend's getAntennaProperties and setAntennaProperties with one object slot
 * filled.
 */
package com.zebra.rfid.api3;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.logging.Level;

class ReaderFacade {

    /**
     * Single backend shared by all readers and callers. It is replaced each time initAndroid runs
     * on Android and left null elsewhere.
     */
    private static ReaderBackend backend;
    /**
     * Unbounded FIFO queue of command strings; initAndroid gives this one instance to both the
     * backend and the transport.
     */
    protected static BlockingQueue<String> commandQueue = new LinkedBlockingDeque<String>();


    /**
     * compareTo == 0 is an exact, case-sensitive match, so any other vendor string leaves backend
     * and the transport queue untouched. TransportHolder.setQueue dereferences its transport, so
     * TransportHolder.initTransport has to run before this.
     */
    protected static void initAndroid(){
        if(System.getProperty("java.vendor").compareTo("The Android Project") == 0)//if Android
        {
            backend = new AndroidReaderBackend(commandQueue);
            TransportHolder.setQueue(commandQueue);
        }
    }


    protected static RFIDResults performInventory (int readerID,
                                                   PostFilter postFilter,
                                                   AntennaInfo antennaInfo,
                                                   TriggerInfo triggerInfo){
        return backend.performInventory(readerID, postFilter, antennaInfo, triggerInfo);
    }

    protected static RFIDResults setAntennaName(int readerID, String idStr, String nameStr, AntennaInfo antennaInfo){
        return backend.setAntennaName(readerID, idStr, nameStr, antennaInfo);
    }

    protected static int getEventValue(int readerID, RFID_EVENT_TYPE eventType, int wait){
        return backend.getEventValue(readerID, eventType, wait);
    }

    /**
     * Unlike getEventValue, this takes no wait argument.
     */
    protected static int getEventState(int readerID, RFID_EVENT_TYPE eventType){
        return backend.getEventState(readerID, eventType);
    }

    /**
     * No reader ID: the result comes from the single backend for all readers.
     */
    public static int awaitEvent() throws InterruptedException {return backend.awaitEvent(); };

    protected static RFIDResults setEventReporting(int readerId, RFID_EVENT_TYPE eventType, Object userData){
        return backend.setEventReporting(readerId, eventType, userData);
    }

    protected static RFIDResults validateCapabilities(int readerID, ReaderCapabilities capabilities){
        return backend.validateCapabilities(readerID, capabilities);
    }

    protected static RFIDResults applyCapabilities(int readerID, ReaderCapabilities capabilities){
        return backend.applyCapabilities(readerID, capabilities);
    }

    /**
     * The parameter is named operation, but ReaderApiDelegate passes a reader ID into it
     * unchanged.
     */
    protected static int getDeviceStatus(int operation) {
        return backend.getDeviceStatus(operation);
    }

    protected static RFIDResults performTagOp(int readerID, TagData readPtr, int tagGroup, boolean isSynchronous){
        return backend.performTagOp(readerID, readPtr, tagGroup, isSynchronous);
    }

    /**
     * count receives the caller's asyncOnErr from ReaderApiDelegate, and arrayPtr2 is the caller's
     * response array handed on.
     */
    protected static int readTagBatch(int readerId, TagOperationRequest[] arrayPtr, int count, boolean isSynchronous, TagData[] arrayPtr2){
        return backend.readTagBatch(readerId, arrayPtr, count, isSynchronous, arrayPtr2);
    }

    protected static TagData[] getTagData(int readerID , TagOperationRequest[] arrayPtr, int count, boolean isSynchronous){
        return backend.getTagData(readerID, arrayPtr, count, isSynchronous);
    }

    protected static RFIDResults getAntennaPort(int readerID, int getState){
        return backend.getAntennaPort(readerID, getState);
    }


    public static RFIDResults setAntennaPort(int readerID, int setState){
        return backend.setAntennaPort(readerID, setState);
    }

    protected static RFIDResults setTagDelay(int operation, int delay){return backend.setTagDelay(operation, delay);}

    /**
     * Void, so the caller gets no status back; key and value reach the backend as given.
     */
    public static void setProperty(String key, String value) {
        backend.setProperty(key, value);
    }

    public static RFIDResults getStatus(int readerID) { return backend.getStatus(readerID); }

    public static RFIDResults getConfig(int readerID) { return backend.getConfig(readerID); }

    public static RFIDResults getRegionInfo(int readerID) { return backend.getRegionInfo(readerID); }

    /**
     * ReaderApiDelegate.connectSecure calls this after the transport opens, with the client
     * key-store string as value.
     */
    public static RFIDResults getStringResult(String value) { return backend.getStringResult(value); }

    /**
     * ReaderApiDelegate.sendCommand calls this only after TransportHolder.reconnect returned true.
     */
    public static RFIDResults sendCommand(String cmdString){return backend.sendCommand(cmdString); }

    /**
     * Stops the backend only; ReaderApiDelegate.stopReader disconnects the transport separately
     * afterwards.
     */
    public static void stopReader(){
        backend.stopReader();
    }

    public static RFIDResults getCapabilities(int readerID){
        return backend.getCapabilities(readerID);
    }

    public static RFIDResults getReaderInfo(int readerID){
        return backend.getReaderInfo(readerID);
    }


    public static RFIDResults getPowerState(int readerID){
        return backend.getPowerState(readerID);
    }

    protected static RFIDResults getAntennaConfig(int readerID){
        return backend.getAntennaConfig(readerID);
    }

    protected static RFIDResults performAccess(int readerID,
                                               String password,
                                               AccessRequest accessRequest,
                                               AccessFilter accessFilter,
                                               AntennaInfo antennaInfo,
                                               TriggerInfo triggerInfo,
                                               TagData readPtr,
                                               TagOperationRequest tagOperationRequest,
                                               int tagGroup,
                                               boolean isSynchronous){
        return backend.performAccess(readerID, password, accessRequest, accessFilter, antennaInfo, triggerInfo, readPtr, tagOperationRequest,tagGroup, isSynchronous);
    }

    protected static RFIDResults readTag(int readerID,
                               Gen2Operation gen2operation,
                               AccessFilter accessFilter,
                               TagData tagData,
                               AntennaInfo antennaInfo){
        return backend.readTag(readerID, gen2operation, accessFilter, tagData, antennaInfo);
    }

    protected static RFIDResults writeTag(int readerID,
                               Gen2Operation gen2operation,
                               AccessFilter accessFilter,
                               TagData tagData,
                               AntennaInfo antennaInfo){
        return backend.writeTag(readerID, gen2operation, accessFilter, tagData, antennaInfo);
    }

    protected static RFIDResults lockTag(int readerID,
                               Gen2Operation gen2operation,
                               AccessFilter accessFilter,
                               TagData tagData,
                               AntennaInfo antennaInfo){
        return backend.lockTag(readerID, gen2operation, accessFilter, tagData, antennaInfo);
    }

    protected static RFIDResults killTag(int readerID,
                               Gen2Operation gen2operation,
                               AccessFilter accessFilter,
                               TagData tagData,
                               AntennaInfo antennaInfo){
        return backend.killTag(readerID, gen2operation, accessFilter, tagData, antennaInfo);
    }

    /**
     * readerID here receives whatever ReaderApiDelegate got as its operation argument.
     */
    protected static RFIDResults performSequence(int readerID, TagAccess.Sequence.Operation operation){
        return backend.performSequence(readerID, operation);
    }

    protected static RFIDResults setRegulatoryConfig(int readerID, RegulatoryConfig regulatoryConfiguration){
        return backend.setRegulatoryConfig(readerID, regulatoryConfiguration);
    }

    protected static RFIDResults getRegulatoryConfig(int readerID, RegulatoryConfig regulatoryConfiguration){
        return backend.getRegulatoryConfig(readerID, regulatoryConfiguration);
    }

    protected static RFIDResults setRegionInfo(int readerID, RegionInfo regionInfo){
        return backend.setRegionInfo(readerID, regionInfo);
    }

    /**
     * The six antenna-property methods below each fill exactly one of the backend's three object
     * slots (Config, AntennaRfConfig, RFMode) and pass null for the other two. The set-named ones
     * reach setAntennaProperties, and the others, including resetAntennaConfig, reach
     * getAntennaProperties.
     */
    public static RFIDResults setAntennaConfig(int hReader, short antennaID, Antennas.Config config) {
        return backend.setAntennaProperties(hReader, antennaID,config,null,null);
    }

    /**
     * Calls getAntennaProperties, not setAntennaProperties, with config in the first slot.
     */
    public static RFIDResults resetAntennaConfig(int hReader, short antennaID, Antennas.Config config) {
        return backend.getAntennaProperties(hReader, antennaID,config,null,null);
    }

    public static RFIDResults getAntennaRfConfig(int hReader, short antennaID, Antennas.AntennaRfConfig antennaRfConfig) {
        return backend.getAntennaProperties(hReader, antennaID,null,antennaRfConfig,null);
    }

    public static RFIDResults setAntennaRfConfig(int hReader, short antennaID, Antennas.AntennaRfConfig antennaRfConfig) {
        return backend.setAntennaProperties(hReader, antennaID,null,antennaRfConfig,null);
    }

    /**
     * For example, setRfMode(1, (short) 2, m) becomes setAntennaProperties(1, 2, null, null, m).
     */
    public static RFIDResults setRfMode(int hReader, short antennaID, Antennas.RFMode rfMode) {
        return backend.setAntennaProperties(hReader, antennaID,null,null,rfMode);
    }

    public static RFIDResults getRfMode(int hReader, short antennaID, Antennas.RFMode rfMode) {
        return backend.getAntennaProperties(hReader, antennaID,null,null,rfMode);
    }


    public static RFIDResults performBatch(ArrayList lst){
        return backend.performBatch(lst);
    }

    public static int getSensorValues(int readerID, short arg1, RfSensor rfSensor, int[] values){
        return backend.getSensorValues(readerID, arg1, rfSensor, values);
    }

    public static int getAntennaValue(int readerID, short antID, int getState){return backend.getAntennaValue(readerID, antID, getState);};

    public static RFIDResults getVendorErrorInfo(int readerID, VendorErrorInfo vendorErrorInfo){
        return backend.getVendorErrorInfo(readerID, vendorErrorInfo);
    }

    public static String getErrorDescription(RFIDResults resultcode){
        return backend.getErrorDescription(resultcode);
    }

    public static RFIDResults setReaderConfig(int readerId, HashMap<String, String> props) {
        return backend.setReaderConfig(readerId, props);
    }

    public static RFIDResults setCustomSetting(CustomSettingCommand command) {
        return backend.setCustomSetting(command);
    }

    public static RFIDResults setLogLevel(int readerID, Level level) {
        return backend.setLogLevel(readerID, level);
    }

    public static RFIDResults setEnabled(int readerID, boolean initialize) {
        return backend.setEnabled(readerID, initialize);
    }

    public static RFIDResults setUniqueTagReport(int readerId, UNIQUE_TAG_REPORT_SETTING[] uniqueTagReports){
        return backend.setUniqueTagReport(readerId, uniqueTagReports);
    }

    /**
     * Flags arrive in the order ReaderApiDelegate.setFlags gives them, so its setUniqueTagReports
     * value is the third one here.
     */
    public static RFIDResults setFlags(int readerID, boolean enableTagReports, boolean enableStatusEvents, boolean enableImpinjStats){
        return backend.setFlags(readerID, enableTagReports, enableStatusEvents, enableImpinjStats);
    }

    /**
     * readerID is dropped because the backend's setter takes only the settings;
     * getTagStorageSettings below passes readerID too.
     */
    public static RFIDResults setTagStorageSettings(int readerID, TagStorageSettings tagStorageSettings){
        return backend.setTagStorageSettings(tagStorageSettings);
    }

    public static RFIDResults getTagStorageSettings(int readerID, TagStorageSettings tagStorageSettings){
        return backend.getTagStorageSettings(readerID, tagStorageSettings);
    }

    public static RFIDResults setSingulation(int hReader, short antennaID, Antennas.SingulationControl singulationControl){
        return backend.setSingulation(hReader, antennaID,singulationControl);
    }

    public static RFIDResults getSingulation(int hReader, short antennaID, Antennas.SingulationControl singulationControl){
        return backend.getSingulation(hReader, antennaID,singulationControl);
    }

    /**
     * Start and stop triggers each have a setter and a getter. setStopTrigger is protected and the
     * other three are public, but all four are reachable within this package.
     */
    public static RFIDResults setStartTrigger(int readerID, StartTrigger triggerInfo){return backend.setStartTrigger(readerID, triggerInfo);}

    public static RFIDResults getStartTrigger(int readerID, StartTrigger triggerInfo){
        return backend.getStartTrigger(readerID, triggerInfo);
    }

    protected static RFIDResults setStopTrigger(int readerID, StopTrigger triggerInfo){return backend.setStopTrigger(readerID, triggerInfo);}

    public static RFIDResults getStopTrigger(int readerID, StopTrigger triggerInfo){
        return backend.getStopTrigger(readerID, triggerInfo);
    }

    /**
     * The array and single-value forms are separate backend calls; the array is passed as is, null
     * or empty included.
     */
    public static RFIDResults setPowerOptimizations(int readerID, DYNAMIC_POWER_OPTIMIZATION[] powerOptimizations){return backend.setPowerOptimizations(readerID, powerOptimizations);}

    public static RFIDResults setPowerOptimization(int readerID, DYNAMIC_POWER_OPTIMIZATION powerOptimization){return backend.setPowerOptimization(readerID, powerOptimization);}

    /**
     * attrId and attributeInfo pass through unchanged, while setAttributeInfo below takes a
     * SetAttribute object instead of an id.
     */
    public static RFIDResults setAttribute(int readerID, int attrId, AttributeInfo attributeInfo){return backend.setAttribute(readerID, attrId, attributeInfo);}

    public static RFIDResults setAttributeInfo(int readerID, SetAttribute setAttribute){return backend.setAttributeInfo(readerID, setAttribute);}
}
