/*
 * Implements the protected reader operations of ReaderApiBase by sending each call to one of two
 * targets: the static ReaderFacade, which hands it to a single shared backend, or the
 * ReaderApiBase implementation through super. The connection calls also use TransportHolder.
 * connectSecure opens the transport before asking the facade for a result, sendCommand reconnects
 * before sending, and stopReader stops the backend and then disconnects. ReaderFacade and
 * TransportHolder keep their backend and transport in static fields, so every instance of this
 * class drives the same backend and transport. Both must be initialised before the first forwarded
 * call.
 */
package com.zebra.rfid.api3;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.logging.Level;

/**
 * Holds no state of its own. Apart from the three transport-aware methods, the RFIDResults or int
 * returned is exactly what the chosen target returned, and readerID values pass through unchanged.
 */
class ReaderApiDelegate extends ReaderApiBase {

    /**
     * The backend behind ReaderFacade starts the inventory. A null filter, antenna or trigger is
     * forwarded as is, with no check here.
     */
    @Override
    protected RFIDResults performInventory(int readerID, PostFilter filter, AntennaInfo antenna, TriggerInfo trigger) {
        return ReaderFacade.performInventory(readerID, filter, antenna, trigger);
    }

    /**
     * Returns the backend's raw int rather than an RFIDResults, so callers interpret the code
     * themselves; wait is forwarded unchanged.
     */
    @Override
    protected int getEventValue(int readerID, RFID_EVENT_TYPE eventType, int wait){return ReaderFacade.getEventValue(readerID, eventType, wait);}

    /**
     * The boxed wait argument is not passed on, because ReaderFacade.getEventState takes only
     * readerID and eventType, so a null wait causes no unboxing here.
     */
    @Override
    protected int getEventState(int readerID, RFID_EVENT_TYPE eventType, Integer wait) { return ReaderFacade.getEventState(readerID, eventType);}

    /**
     * readerID arrives in ReaderFacade.getDeviceStatus as its parameter named operation, with the
     * value unchanged.
     */
    @Override
    protected int getDeviceStatus(int readerID) {
        return ReaderFacade.getDeviceStatus(readerID);
    }

    /**
     * Takes no reader ID because the facade has one backend for all readers; an
     * InterruptedException thrown there reaches the caller unchanged.
     */
    @Override
    protected int awaitEvent() throws InterruptedException {
        return ReaderFacade.awaitEvent();
    }

    /**
     * All ten arguments reach the backend in the same order, including tagGroup and isSynchronous,
     * and nothing is validated on the way.
     */
    @Override
    protected RFIDResults performAccess(int readerID,
                                        String password,
                                        AccessRequest accessRequest,
                                        AccessFilter accessFilter,
                                        AntennaInfo antennaInfo,
                                        TriggerInfo triggerInfo,
                                        TagData readPtr,
                                        TagOperationRequest tagOperationRequest,
                                        int tagGroup,
                                        boolean isSynchronous){
        return ReaderFacade.performAccess(readerID, password, accessRequest, accessFilter, antennaInfo, triggerInfo, readPtr, tagOperationRequest,tagGroup, isSynchronous);
    }

    /**
     * Not routed through ReaderFacade; the ReaderApiBase implementation handles it, as with the
     * other super calls in this class.
     */
    @Override
    protected RFIDResults writeSpecificField(int readerID,
                                             String password,
                                             TagAccess.WriteSpecificFieldAccessParams writeSpecificFieldAccessParams,
                                             WRITE_FIELD_CODE writeFieldFlags,
                                             AntennaInfo antennaInfo) {
        return super.writeSpecificField(readerID, password, writeSpecificFieldAccessParams, writeFieldFlags, antennaInfo);
    }

    /**
     * readTag, writeTag, lockTag and killTag share one shape: a Gen2Operation plus filter, tag
     * data and antenna, each passed to the matching backend method in the same argument order.
     */
    @Override
    protected RFIDResults readTag(int readerID,
                               Gen2Operation gen2operation,
                               AccessFilter accessFilter,
                               TagData tagData,
                               AntennaInfo antennaInfo){
        return ReaderFacade.readTag(readerID, gen2operation, accessFilter, tagData, antennaInfo);
    }

    @Override
    protected RFIDResults writeTag(int readerID,
                      Gen2Operation gen2operation,
                      AccessFilter accessFilter,
                      TagData tagData,
                      AntennaInfo antennaInfo){
        return ReaderFacade.writeTag(readerID, gen2operation, accessFilter, tagData, antennaInfo);
    }

    @Override
    protected RFIDResults lockTag(int readerID,
                       Gen2Operation gen2operation,
                       AccessFilter accessFilter,
                       TagData tagData,
                       AntennaInfo antennaInfo){
        return ReaderFacade.lockTag(readerID, gen2operation, accessFilter, tagData, antennaInfo);
    }

    @Override
    protected RFIDResults killTag(int readerID,
                                  Gen2Operation gen2operation,
                                  AccessFilter accessFilter,
                                  TagData tagData,
                                  AntennaInfo antennaInfo){
        return ReaderFacade.killTag(readerID, gen2operation, accessFilter, tagData, antennaInfo);
    }

    /**
     * The first argument lands in the readerID parameter of ReaderFacade.performSequence, so the
     * value given here as operation is what the backend receives as the reader ID.
     */
    @Override
    protected RFIDResults performSequence(int operation, TagAccess.Sequence.Operation sequenceOp){
        return ReaderFacade.performSequence(operation, sequenceOp);
    }

    /**
     * operation and delay reach the backend unchanged; no range check is made here, so zero or
     * negative delays go through.
     */
    @Override
    protected RFIDResults setTagDelay(int operation, int delay){ return ReaderFacade.setTagDelay(operation, delay);}

    /**
     * Only path is used to open the transport; idArray, timeout, port and the certificate strings
     * other than clientKeyStoreData play no part. When TransportHolder.connect returns true, the
     * result is whatever the backend's getStringResult makes of clientKeyStoreData. When it
     * returns false, the backend is never reached and RFID_COMM_OPEN_ERROR is returned.
     */
    @Override
    protected RFIDResults connectSecure(int[] idArray,
                                        String path,
                                        int timeout,
                                        int port,
                                        SecureConnectionInfo secureConnectionInfo,
                                        String caCertificates,
                                        String clientCertificate,
                                        String clientKeyStoreData){
        if(TransportHolder.connect(path))
            return ReaderFacade.getStringResult(clientKeyStoreData);
        else
            return RFIDResults.RFID_COMM_OPEN_ERROR;
    }

    /**
     * The command code is unused and only cmdString is sent. The transport is reconnected first,
     * and the backend is called only if that returns true; otherwise RFID_COMM_OPEN_ERROR comes
     * back and the backend never sees the string. After initAndroid, backend and transport hold
     * the same ReaderFacade.commandQueue.
     */
    @Override
    protected RFIDResults sendCommand(int command, String cmdString){
        if(TransportHolder.reconnect())
            return ReaderFacade.sendCommand(cmdString);
        else
            return RFIDResults.RFID_COMM_OPEN_ERROR;
    }

    /**
     * Unlike connectSecure, this does not touch TransportHolder; the base class handles the whole
     * connection.
     */
    @Override
    protected RFIDResults connectWithTimeout(int readerID,
                                             long timeout,
                                             int tcpPort,
                                             SecureConnectionInfo secureConnectionInfo) {
        return super.connectWithTimeout(readerID, timeout, tcpPort, secureConnectionInfo);
    }

    /**
     * hReader is not used. The backend is stopped first and the transport closed second. Neither
     * call reports a status, so the result is RFID_API_SUCCESS unless one of them throws.
     */
    @Override
    protected RFIDResults stopReader(int hReader){
        ReaderFacade.stopReader();
        TransportHolder.disconnect();
        return RFIDResults.RFID_API_SUCCESS;
    }

    /**
     * Login stays in the base class; the LoginInfo argument is passed on under its parameter name
     * secureConnectionInfo.
     */
    @Override
    protected RFIDResults login(int[] htzSlotNumArray, LoginInfo secureConnectionInfo, READER_TYPE readerType) {
        return super.login(htzSlotNumArray, secureConnectionInfo, readerType);
    }

    @Override
    protected RFIDResults setAntennas(int readerID, int[] configinfo) {
        return super.setAntennas(readerID, configinfo);
    }

    @Override
    protected RFIDResults setAntennaMode(int readerID, ANTENNA_MODE antennaMode) {
        return super.setAntennaMode(readerID, antennaMode);
    }

    @Override
    protected RFIDResults setReadPointStatus(int readerID, short rPointNum, READPOINT_STATUS readPointStatus){
        return super.setReadPointStatus(readerID, rPointNum, readPointStatus);
    }

    @Override
    protected RFIDResults setReadPointStatuses(int readerID, short numberOfReadPoints,READPOINT_STATUS readPointStatuses[]) {
        return super.setReadPointStatuses(readerID, numberOfReadPoints, readPointStatuses);
    }

    /**
     * value is an untyped Object passed on as the backend's user data; it is neither checked nor
     * cast here.
     */
    @Override
    protected RFIDResults setEventReporting(int readerID, RFID_EVENT_TYPE eventType, Object value){
        return ReaderFacade.setEventReporting(readerID, eventType, value);
    }

    /**
     * lst is a raw ArrayList, so the compiler does not check its element type; the backend
     * receives the same list reference.
     */
    @Override
    protected RFIDResults performBatch(ArrayList lst){
        return ReaderFacade.performBatch(lst);
    }

    /**
     * Returns an int status; values is the caller's own array, handed to the backend by reference.
     */
    @Override
    protected int getSensorValues(int readerID, short antID, RfSensor rfSensor, int[] values) {return ReaderFacade.getSensorValues(readerID, antID, rfSensor, values);}

    @Override
    protected int getAntennaValue(int readerID, short antID, int getState) {return ReaderFacade.getAntennaValue(readerID, antID, getState);}

    /**
     * validateCapabilities and applyCapabilities are separate facade calls, and nothing here makes
     * applying depend on a prior validation.
     */
    @Override
    protected RFIDResults validateCapabilities(int readerID, ReaderCapabilities readerCapabilities) {
        return ReaderFacade.validateCapabilities(readerID, readerCapabilities);
    }

    @Override
    protected RFIDResults applyCapabilities(int readerID, ReaderCapabilities readerCapabilities) {
        return ReaderFacade.applyCapabilities(readerID, readerCapabilities);
    }

    /**
     * The facade names these parameters idStr and nameStr, but antennaName and description go
     * through in this order unchanged.
     */
    @Override
    protected RFIDResults setAntennaName(int readerID, String antennaName, String description, AntennaInfo antennaInfo){
        return ReaderFacade.setAntennaName(readerID, antennaName, description, antennaInfo);
    }

    @Override
    protected RFIDResults setTrigger(int readerID, AntennaInfo antennaInfo, TriggerInfo triggerInfo){
        return super.setTrigger(readerID, antennaInfo, triggerInfo);
    }

    @Override
    protected RFIDResults resetReader(int readerID){
        return super.resetReader(readerID);
    }

    /**
     * getRegionInfo, getStatus and getConfig take no output object and return only an RFIDResults
     * from the backend.
     */
    @Override
    protected RFIDResults getRegionInfo(int readerID){
        return ReaderFacade.getRegionInfo(readerID);
    }

    @Override
    protected RFIDResults getStatus(int readerID){
        return ReaderFacade.getStatus(readerID);
    }

    @Override
    protected RFIDResults getConfig(int readerID){
        return ReaderFacade.getConfig(readerID);
    }

    @Override
    protected RFIDResults setAntennaSettings(int readerID, int[] power, int[] sensitivity){
        return super.setAntennaSettings(readerID, power, sensitivity);
    }

    /**
     * The cached variant stays in the base class, while getAntennaConfig below goes to the backend
     * through ReaderFacade.
     */
    @Override
    protected RFIDResults getAntennaConfigCached(int readerID){
        return super.getAntennaConfigCached(readerID);
    }

    @Override
    protected RFIDResults getAntennaConfig(int readerID){
        return ReaderFacade.getAntennaConfig(readerID);
    }

    @Override
    protected RFIDResults setConfigs(int readerID, int[] configinfo){
        return super.setConfigs(readerID, configinfo);
    }

    @Override
    protected RFIDResults setSystemTime(int readerID, SYSTEMTIME systemtime){
        return super.setSystemTime(readerID, systemtime);
    }

    @Override
    protected RFIDResults getSystemTime(int readerID, SYSTEMTIME systemtime){
        return super.getSystemTime(readerID, systemtime);
    }

    @Override
    protected RFIDResults setGpiStates(int readerID, int numcount, boolean[] gpistatus, GPI_PORT_STATE[] gpiport){
        return super.setGpiStates(readerID, numcount, gpistatus, gpiport);
    }

    /**
     * The description text comes from the backend, so it reflects whichever backend initAndroid
     * installed.
     */
    @Override
    protected String getErrorDescription(RFIDResults resultcode) {
        return ReaderFacade.getErrorDescription(resultcode);
    }

    @Override
    protected RFIDResults setGpiPorts(int readerID, int numgpiport, boolean[] gpioport){
        return super.setGpiPorts(readerID, numgpiport, gpioport);
    }

    @Override
    protected RFIDResults setGpiPort(int readerID, int port, boolean enabled){
        return super.setGpiPort(readerID, port, enabled);
    }

    @Override
    protected RFIDResults setGpoPort(int readerID, int port, boolean enabled) {
        return super.setGpoPort(readerID, port, enabled);
    }

    @Override
    protected RFIDResults setAntennaSelect(int readerID,short numAntennasInfo,boolean[] enabledInfo,int[] identifierInfo){
        return super.setAntennaSelect(readerID, numAntennasInfo, enabledInfo,identifierInfo);
    }

    /**
     * Routed to ReaderFacade.resetAntennaConfig, which calls the backend's getAntennaProperties
     * with config in the first of its three object slots and null in the others.
     */
    @Override
    protected RFIDResults resetAntennaConfig(int readerID, short id, Antennas.Config config){
        return ReaderFacade.resetAntennaConfig(readerID,id,config);
    }

    /**
     * getAntennaRfConfig and setAntennaRfConfig use the second slot of the same get/set
     * antenna-properties pair in the backend.
     */
    @Override
    protected RFIDResults getAntennaRfConfig(int readerID, short id, Antennas.AntennaRfConfig config){
        return ReaderFacade.getAntennaRfConfig(readerID,id,config);
    }

    @Override
    protected RFIDResults setAntennaRfConfig(int readerID, short id,Antennas.AntennaRfConfig config){
        return ReaderFacade.setAntennaRfConfig(readerID,id,config);
    }

    @Override
    protected RFIDResults setAntennaEnabled(int readerID, short id){
        return super.setAntennaEnabled(readerID, id);
    }

    @Override
    protected RFIDResults setAntennaEnabledList(int readerID,short[] enabledAntennaList){
        return super.setAntennaEnabledList(readerID,enabledAntennaList);
    }

    /**
     * status becomes the facade's setState argument; setAntennaPort and getAntennaPort both return
     * only an RFIDResults.
     */
    @Override
    protected RFIDResults setAntennaPort(int readerID, int status){
        return ReaderFacade.setAntennaPort(readerID, status);
    }

    /**
     * Takes no reader ID; the command goes to the one shared backend.
     */
    @Override
    protected RFIDResults setCustomSetting(CustomSettingCommand command) {
        return ReaderFacade.setCustomSetting(command);
    }

    /**
     * status is an input here, named getState in the facade, and nothing is returned through it.
     */
    @Override
    protected RFIDResults getAntennaPort(int readerID, int status) {
        return ReaderFacade.getAntennaPort(readerID, status);
    }

    @Override
    protected RFIDResults setAntennaPorts(int readerID,int[] power, int[] sensitivity){
        return super.setAntennaPorts(readerID, power, sensitivity);
    }

    @Override
    protected RFIDResults setGpiPortMask(int readerID, int port, int[] portNumbers){
        return super.setGpiPortMask(readerID, port, portNumbers);
    }

    @Override
    protected RFIDResults setReaderName(int readerID, String name) {
        return super.setReaderName(readerID, name);
    }

    @Override
    protected RFIDResults getReaderName(int readerID, String name){
        return super.getReaderName(readerID, name);
    }

    @Override
    protected RFIDResults updateFirmware(int readerID, UpdateStatus status) {
        return super.updateFirmware(readerID, status);
    }

    @Override
    protected RFIDResults setUsbMode(int readerID, USBOperationMode mode) {
        return super.setUsbMode(readerID, mode);
    }

    @Override
    protected RFIDResults getServiceHealth(int readerID, SERVICE_ID serviceId, HEALTH_STATUS[] status, int[] detailedCode) {
        return super.getServiceHealth(readerID, serviceId, status, detailedCode);
    }

    @Override
    protected RFIDResults setReaderPassword(int readerID, String password) {
        return super.setReaderPassword(readerID, password);
    }

    @Override
    protected RFIDResults setLedState(int readerID, LedInfo info) {
        return super.setLedState(readerID, info);
    }

    @Override
    protected RFIDResults setNamedValues(int readerID, String[] name, int[] value) {
        return super.setNamedValues(readerID, name, value);
    }

    @Override
    protected RFIDResults setAntennaStatus(int readerID, short status) {
        return super.setAntennaStatus(readerID, status);
    }

    @Override
    protected RFIDResults setReaderInfo(int readerID, ReaderInfo info) {
        return super.setReaderInfo(readerID, info);
    }

    @Override
    protected RFIDResults updateReaderInfo(int readerID, ReaderInfo info) {
        return super.updateReaderInfo(readerID, info);
    }

    @Override
    protected RFIDResults setLlrpConfig(int readerID, LLRPConnectionConfig config) {
        return super.setLlrpConfig(readerID, config);
    }

    @Override
    protected RFIDResults getLlrpConfig(int readerID, LLRPConnectionConfig config) {
        return super.getLlrpConfig(readerID, config);
    }

    @Override
    protected RFIDResults setReaderPath(int readerID, String path) {
        return super.setReaderPath(readerID, path);
    }

    @Override
    protected RFIDResults setNamedValueList(int readerID, String[] name, int[] value) {
        return super.setNamedValueList(readerID, name, value);
    }

    @Override
    protected RFIDResults setSystemInfo(int readerID, SystemInfo info) {
        return super.setSystemInfo(readerID, info);
    }

    @Override
    protected RFIDResults setSoftwareUpdate(int readerID, SoftwareUpdateInfo info) {
        return super.setSoftwareUpdate(readerID, info);
    }

    @Override
    protected RFIDResults setRegionCode(int readerID, int code) {
        return super.setRegionCode(readerID, code);
    }

    @Override
    protected RFIDResults setAntennaGroupIds(int readerID, int[] id) {
        return super.setAntennaGroupIds(readerID, id);
    }

    @Override
    protected int getPortCount(int readerID, String portName) {
        return super.getPortCount(readerID, portName);
    }

    @Override
    protected int getPortValue(int readerID, String portName) {
        return super.getPortValue(readerID, portName);
    }

    @Override
    protected int getPortMode(int readerID, String portName) {
        return super.getPortMode(readerID, portName);
    }

    @Override
    protected int getPortState(int readerID, String portName) {
        return super.getPortState(readerID, portName);
    }

    @Override
    protected int setRunStatus(int readerID, String portName, RUN_STATUS status){
        return super.setRunStatus(readerID, portName, status);
    }

    @Override
    protected int setFlag(int readerID, String portName, boolean enable) {
        return super.setFlag(readerID, portName, enable);
    }

    @Override
    protected RFIDResults setUserApps(int readerID, UserAppInfo[] userAppInfo) {
        return super.setUserApps(readerID, userAppInfo);
    }

    @Override
    protected int getLastError(int readerID) {
        return super.getLastError(readerID);
    }

    @Override
    protected RFIDResults setCableLossList(int readerID, CableLossCompensation[] compensation) {
        return super.setCableLossList(readerID, compensation);
    }

    @Override
    protected RFIDResults setCableLoss(int readerID, CableLossCompensation compensation) {
        return super.setCableLoss(readerID, compensation);
    }

    /**
     * info is passed to the backend through the facade rather than handled by the base class like
     * getLastError above.
     */
    @Override
    protected RFIDResults getVendorErrorInfo(int readerID, VendorErrorInfo info) {
        return ReaderFacade.getVendorErrorInfo(readerID, info);
    }

    @Override
    protected RFIDResults setRadioPowerStates(int readerID, RADIO_POWER_STATE[] radioPowerState) {
        return super.setRadioPowerStates(readerID, radioPowerState);
    }

    @Override
    protected RFIDResults setRadioPowerState(int readerID, RADIO_POWER_STATE radioPowerState) {
        return super.setRadioPowerState(readerID, radioPowerState);
    }

    /**
     * The three booleans keep their order, so setUniqueTagReports arrives as the facade's third
     * flag.
     */
    @Override
    protected RFIDResults setFlags(int readerID,boolean setDataReportFlag, boolean setEventReportFlag, boolean setUniqueTagReports) {
        return ReaderFacade.setFlags(readerID, setDataReportFlag, setEventReportFlag, setUniqueTagReports);
    }

    @Override
    protected RFIDResults setReaderOption(int readerID, String optionName,String optionValue,boolean setAttributeFlag) {
        return super.setReaderOption(readerID, optionName, optionValue,setAttributeFlag);
    }

    @Override
    protected RFIDResults setReaderOptionValue(int readerID,String attributeName, String attributeValue) {
        return super.setReaderOptionValue(readerID, attributeName,attributeValue);
    }

    /**
     * ReaderFacade.setTagStorageSettings accepts readerID but passes only the settings object to
     * the backend. The get counterpart below does pass readerID.
     */
    @Override
    protected RFIDResults setTagStorageSettings(int readerID, TagStorageSettings tagStorageSettings){
        return ReaderFacade.setTagStorageSettings(readerID, tagStorageSettings);
    }

    @Override
    protected RFIDResults getTagStorageSettings(int readerID, TagStorageSettings tagStorageSettings){
        return ReaderFacade.getTagStorageSettings(readerID, tagStorageSettings);
    }

    /**
     * Routed to ReaderFacade.setAntennaConfig, which calls the backend's setAntennaProperties with
     * config in the first slot. This writes config, whereas resetAntennaConfig passes it to
     * getAntennaProperties.
     */
    @Override
    protected RFIDResults resetAntennaConfigWithDefaults(int hReader, short antennaID, Antennas.Config config){
        return ReaderFacade.setAntennaConfig(hReader, antennaID, config);
    }

    @Override
    protected RFIDResults setSingulation(int hReader, short antennaID, Antennas.SingulationControl singulationControl){
        return ReaderFacade.setSingulation(hReader, antennaID, singulationControl);
    }

    @Override
    protected RFIDResults getSingulation(int hReader, short antennaID, Antennas.SingulationControl singulationControl){
        return ReaderFacade.getSingulation(hReader, antennaID, singulationControl);
    }

    /**
     * RF mode uses the third slot of the backend's antenna-properties pair, with both other slots
     * null.
     */
    @Override
    protected RFIDResults setRfMode(int hReader, short antennaID, Antennas.RFMode rfMode){
        return ReaderFacade.setRfMode(hReader, antennaID, rfMode);
    }

    @Override
    protected RFIDResults getRfMode(int hReader, short antennaID, Antennas.RFMode rfMode){
        return ReaderFacade.getRfMode(hReader, antennaID, rfMode);
    }

    /**
     * accessParams becomes the facade's tagGroup argument; the other values pass through
     * unchanged.
     */
    @Override
    protected RFIDResults performTagOp(int readerID, TagData tagData,int accessParams, boolean isSynch){
        return ReaderFacade.performTagOp(readerID, tagData, accessParams, isSynch);
    }

    /**
     * asyncOnErr lands in the facade's count parameter. response is the caller's array passed on,
     * and the int result is the backend's.
     */
    @Override
    protected int readTagBatch(int readerID,TagOperationRequest[] reqs,int asyncOnErr, boolean isSync, TagData[] response){
        return ReaderFacade.readTagBatch(readerID, reqs, asyncOnErr, isSync, response);
    }

    /**
     * Returns the backend's own TagData array instead of filling one the caller supplies;
     * asyncOnErr again goes into count.
     */
    @Override
    protected TagData[] getTagData(int readerID,TagOperationRequest[] reqs,int asyncOnErr, boolean isSync) {
        return ReaderFacade.getTagData(readerID, reqs, asyncOnErr, isSync);
    }

    @Override
    protected RFIDResults getReaderInfo(int readerID){
        return ReaderFacade.getReaderInfo(readerID);
    }

    @Override
    protected RFIDResults getPowerState(int readerID){
        return ReaderFacade.getPowerState(readerID);
    }


    @Override
    protected RFIDResults resetReaderState(int readerID){
        return super.resetReaderState(readerID);
    }

    /**
     * Start and stop triggers each have a set/get pair in the facade, separate from setTrigger,
     * which stays in the base class.
     */
    @Override
    protected RFIDResults setStartTrigger(int readerID,StartTrigger  triggerInfo){
        return ReaderFacade.setStartTrigger(readerID, triggerInfo);
    }

    @Override
    protected RFIDResults getStartTrigger(int readerID,StartTrigger  triggerInfo){
        return ReaderFacade.getStartTrigger(readerID, triggerInfo);
    }

    @Override
    protected RFIDResults setStopTrigger(int readerID,StopTrigger  triggerInfo){
        return ReaderFacade.setStopTrigger(readerID, triggerInfo);
    }

    @Override
    protected RFIDResults getStopTrigger(int readerID,StopTrigger  triggerInfo){
        return ReaderFacade.getStopTrigger(readerID, triggerInfo);
    }

    @Override
    protected RFIDResults setPowerOptimizations(int readerID,DYNAMIC_POWER_OPTIMIZATION[] powerOptimizations){
        return ReaderFacade.setPowerOptimizations(readerID, powerOptimizations);
    }

    @Override
    protected RFIDResults setPowerOptimization(int readerID,DYNAMIC_POWER_OPTIMIZATION powerOptimization){
        return ReaderFacade.setPowerOptimization(readerID, powerOptimization);
    }

    @Override
    protected RFIDResults setAttribute(int readerID,int attrId, AttributeInfo  attributeInfo){
        return ReaderFacade.setAttribute(readerID, attrId, attributeInfo);
    }

    @Override
    protected RFIDResults setAttributeInfo(int readerID, SetAttribute setAttribute){
        return ReaderFacade.setAttributeInfo(readerID, setAttribute);
    }

    @Override
    protected RFIDResults getCapabilities(int readerID){
        return ReaderFacade.getCapabilities(readerID);
    }

    @Override
    protected RFIDResults setRegulatoryConfig(int readerID, RegulatoryConfig regulatoryConfig){
        return ReaderFacade.setRegulatoryConfig(readerID, regulatoryConfig);
    }

    @Override
    protected RFIDResults getRegulatoryConfig(int readerID, RegulatoryConfig regulatoryConfig){
        return ReaderFacade.getRegulatoryConfig(readerID, regulatoryConfig);
    }

    @Override
    protected RFIDResults setRegionInfo(int readerID, RegionInfo regionInfo){
        return ReaderFacade.setRegionInfo(readerID, regionInfo);
    }

    /**
     * props is the caller's map passed on by reference; a null map is not checked here.
     */
    @Override
    protected RFIDResults setReaderConfig(int readerID, HashMap<String, String> props){
        return ReaderFacade.setReaderConfig(readerID, props);
    }

    @Override
    protected RFIDResults setLogLevel(int readerID, Level level){
        return ReaderFacade.setLogLevel(readerID, level);
    }

    /**
     * initialize is forwarded as the backend's enable flag for this reader.
     */
    @Override
    protected RFIDResults setEnabled(int readerID, boolean initialize){
        return ReaderFacade.setEnabled(readerID, initialize);
    }

    /**
     * The array is passed as is; a null or empty array is not checked here.
     */
    @Override
    protected RFIDResults setUniqueTagReport(int readerID, UNIQUE_TAG_REPORT_SETTING[] uniqueTagReports){
        return ReaderFacade.setUniqueTagReport(readerID, uniqueTagReports);
    }
}
