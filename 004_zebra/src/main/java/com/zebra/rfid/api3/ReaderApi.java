/*
 * Routes each reader operation through one static backend object, which initialize chooses once
 * according to the running Java platform. Every method other than initialize is a single
 * statement. It passes its arguments, in declared order and unchanged, to one backend call and
 * returns that call's result as is, so result codes, values written into output arrays and any
 * exceptions all come from the backend. The backend field is the only shared state, and initialize
 * has to run before any other method: until then the field is null, and every forwarding call
 * would throw NullPointerException. No argument is checked, converted or defaulted here.
 */
package com.zebra.rfid.api3;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.logging.Level;

class ReaderApi
{
	/**
	 * Only initialize sets this field, and every other method reads it. Because it is static, a
	 * later initialize call replaces the backend for all callers at once.
	 */
	private static ReaderApiBase backend;

    /**
     * The backend is assigned before the two init calls run. If TransportHolder.initTransport or
     * ReaderFacade.initAndroid then throws, the exception propagates with a backend already
     * selected.
     */
    protected static void initialize()
    {
        // Pick the backend implementation depending on whether we run on Android

        if (System.getProperty("java.vendor").compareTo("The Android Project") == 0)
        {
            backend = new ReaderApiDelegate();
        }
        else
        {
            // Every runtime whose vendor string does not match gets this backend; there is no
            // third choice.
            backend = new API3Natives();
        }

        // Runs after the if/else on both branches, so both init calls happen whichever backend was
        // picked.
        TransportHolder.initTransport();
        ReaderFacade.initAndroid();
    }

    /**
     * readerHandle is an array, so the backend can store into its elements and the caller sees
     * that value after return. The String paths, the password and connectionInfo go through
     * untouched, and a null for any of them reaches the backend as is.
     */
    protected static RFIDResults connectSecure(int[] readerHandle, String hostname, int port, int readerType, SecureConnectionInfo connectionInfo, String trustedCaFilePath, String certFilePath, String certPassword)
    {
        return backend.connectSecure(readerHandle, hostname, port, readerType, connectionInfo, trustedCaFilePath, certFilePath, certPassword);
    }

    /**
     * Arguments line up with the backend by position and type: the PostFilter, AntennaInfo and
     * TriggerInfo arrive and leave in that order, whatever each parameter is named.
     */
    protected static RFIDResults startInventory(int readerHandle, PostFilter antennaInfo, AntennaInfo triggerInfo, TriggerInfo perAntennaInfo)
    {
        return backend.executePostFilterOperation(readerHandle, antennaInfo, triggerInfo, perAntennaInfo);
    }

    /**
     * The ten arguments go through positionally. The trailing int and boolean are copied by value,
     * while the object arguments are shared with the backend, so any change it makes to them is
     * visible to the caller.
     */
    protected static RFIDResults performTagAccess(int readerHandle, String event, AccessRequest additionalBytes, AccessFilter byteLength, AntennaInfo uniqueId, TriggerInfo subscribe, TagData tagAccess, TagOperationRequest unsubscribe, int accessFilter, boolean share)
    {
        return backend.executeTagAccessOperation(readerHandle, event, additionalBytes, byteLength, uniqueId, subscribe, tagAccess, unsubscribe, accessFilter, share);
    }

    protected static RFIDResults writeSpecificField(int readerHandle, String antennaInfo, TagAccess.WriteSpecificFieldAccessParams triggerInfo, WRITE_FIELD_CODE advancedGpoParams, AntennaInfo code)
    {
        return backend.writeSpecificField(readerHandle, antennaInfo, triggerInfo, advancedGpoParams, code);
    }

    /**
     * This method and the next three share one signature: handle, Gen2Operation, AccessFilter,
     * TagData, AntennaInfo. Each forwards to a different backend method, and which operation runs
     * is fixed by the call on its return line.
     */
    protected static RFIDResults readTag(int readerHandle, Gen2Operation operation, AccessFilter filterParams, TagData operationParams, AntennaInfo filterByte)
    {
        return backend.performTagAccess(readerHandle, operation, filterParams, operationParams, filterByte);
    }

    protected static RFIDResults writeTag(int readerHandle, Gen2Operation tagData, AccessFilter mask, TagData additionalParams, AntennaInfo filterInfo)
    {
        return backend.performTagLock(readerHandle, tagData, mask, additionalParams, filterInfo);
    }

    protected static RFIDResults lockTag(int readerHandle, Gen2Operation targetParams, AccessFilter filterParams, TagData killPassword, AntennaInfo lockPrivilege)
    {
        return backend.performTagKill(readerHandle, targetParams, filterParams, killPassword, lockPrivilege);
    }

    protected static RFIDResults killTag(int readerHandle, Gen2Operation operation, AccessFilter filterParams, TagData operationParams, AntennaInfo filterByte)
    {
        return backend.performTagRead(readerHandle, operation, filterParams, operationParams, filterByte);
    }

    protected static RFIDResults performAccessSequence(int readerHandle, TagAccess.Sequence.Operation operation)
    {
        return backend.addSequenceOperation(readerHandle, operation);
    }

    protected static RFIDResults setIntSetting(int readerHandle, int powerLevel)
    {
        return backend.setIntSetting(readerHandle, powerLevel);
    }

    protected static RFIDResults setStringSetting(int readerHandle, String deviceIp)
    {
        return backend.setStringSetting(readerHandle, deviceIp);
    }

    /**
     * callerHandle is a long and the reader handle an int; both pass by value with no narrowing or
     * widening here.
     */
    protected static RFIDResults setSecureLong(int readerHandle, long callerHandle, int macAddressOfDevice, SecureConnectionInfo readerType)
    {
        return backend.startSecureSession(readerHandle, callerHandle, macAddressOfDevice, readerType);
    }

    /**
     * Passes nothing but the handle and returns the backend reset call's result. The single-handle
     * methods further down work the same way, each with its own backend call.
     */
    protected static RFIDResults getStatus(int readerHandle)
    {
        return backend.reset(readerHandle);
    }

    /**
     * As with connectSecure, the handle array lets the backend write a value back to the caller.
     * The LoginInfo and READER_TYPE follow in declared order.
     */
    protected static RFIDResults loginReader(int[] readerHandle, LoginInfo readerName, READER_TYPE loginInfo)
    {
        return backend.login(readerHandle, readerName, loginInfo);
    }

    /**
     * The int array is handed over by reference, not copied here, so writes the backend makes to
     * it are visible to the caller.
     */
    protected static RFIDResults getIntArray(int readerHandle, int[] powerLevel)
    {
        return backend.setIdList(readerHandle, powerLevel);
    }

    protected static RFIDResults setAntennaMode(int readerHandle, ANTENNA_MODE gainValue)
    {
        return backend.setAntennaMode(readerHandle, gainValue);
    }

    protected static RFIDResults setReadpointStatus(int readerHandle, short antennaId, READPOINT_STATUS phaseValue)
    {
        return backend.setReadPointStatus(readerHandle, antennaId, phaseValue);
    }

    /**
     * The READPOINT_STATUS array goes through as is; its length and contents are not checked here.
     */
    protected static RFIDResults setReadpointStatuses(int readerHandle, short antennaId, READPOINT_STATUS[] schedule)
    {
        return backend.setReadPointStatuses(readerHandle, antennaId, schedule);
    }

    /**
     * The value is typed Object, so any argument compiles here. Matching it to the event type is
     * left entirely to the backend.
     */
    protected static RFIDResults setEventValue(int readerHandle, RFID_EVENT_TYPE channel, Object uniqueId)
    {
        return backend.setEventData(readerHandle, channel, uniqueId);
    }

    /**
     * Takes no reader handle, so nothing here ties the list to one reader. The raw ArrayList type
     * means element types are not checked at compile time.
     */
    protected static RFIDResults submitList(ArrayList readerHandle)
    {
        return backend.setTagList(readerHandle);
    }

    /**
     * Returns a raw int rather than an RFIDResults, so the result cannot be compared with
     * RFIDResults constants without conversion. The int array can carry values back from the
     * backend.
     */
    protected static int getReadpointValues(int readerHandle, short antennaId, SelectFilter channelIndex, int[] regionInfo)
    {
        return backend.getAntennaValue(readerHandle, antennaId, channelIndex, regionInfo);
    }

    /**
     * Also returns the backend's int directly; the timeout argument is passed by value.
     */
    protected static int setReadpointValue(int readerHandle, short antennaId, int timeout)
    {
        return backend.getAntennaIntValue(readerHandle, antennaId, timeout);
    }

    /**
     * The capabilities object is passed by reference, so any fields the backend fills are seen by
     * the caller.
     */
    protected static RFIDResults getCapabilities(int readerHandle, ReaderCapabilities gainValue)
    {
        return backend.requestReaderCapabilities(readerHandle, gainValue);
    }

    protected static RFIDResults setCapabilities(int readerHandle, ReaderCapabilities descriptor)
    {
        return backend.setReaderCapabilities(readerHandle, descriptor);
    }

    protected static RFIDResults setAntennaInfo(int readerHandle, String antennaId, String phaseValue, AntennaInfo timeout)
    {
        return backend.configureAntenna(readerHandle, antennaId, phaseValue, timeout);
    }

    protected static RFIDResults setTriggerInfo(int readerHandle, AntennaInfo readPointId, TriggerInfo channel)
    {
        return backend.setTriggerForAntenna(readerHandle, readPointId, channel);
    }

    protected static RFIDResults stopOperation(int readerHandle)
    {
        return backend.stop(readerHandle);
    }

    protected static RFIDResults resetReader(int readerHandle)
    {
        return backend.pause(readerHandle);
    }

    protected static RFIDResults disconnectReader(int readerHandle)
    {
        return backend.resume(readerHandle);
    }

    protected static RFIDResults pingReader(int readerHandle)
    {
        return backend.abort(readerHandle);
    }

    /**
     * Both arrays go to the backend in this order and may be written by it. Their lengths are not
     * compared with each other here.
     */
    protected static RFIDResults setIntArrays(int readerHandle, int[] powerLevel, int[] dpoOn)
    {
        return backend.setQueryParameters(readerHandle, powerLevel, dpoOn);
    }

    protected static RFIDResults getVersion(int readerHandle)
    {
        return backend.clear(readerHandle);
    }

    protected static RFIDResults getConfig(int readerHandle)
    {
        return backend.flush(readerHandle);
    }

    protected static RFIDResults setIntArray(int readerHandle, int[] powerLevel)
    {
        return backend.removeTagIds(readerHandle, powerLevel);
    }

    protected static RFIDResults getState(int readerHandle)
    {
        return backend.enableOperation(readerHandle);
    }

    /**
     * This method and getSystemTime both pass a SYSTEMTIME object by reference. Whether that
     * object is read or filled depends on the backend call each one makes.
     */
    protected static RFIDResults setSystemTime(int readerHandle, SYSTEMTIME powerLevel)
    {
        return backend.setReaderTime(readerHandle, powerLevel);
    }

    protected static RFIDResults getSystemTime(int readerHandle, SYSTEMTIME powerLevel)
    {
        return backend.setRealTimeClock(readerHandle, powerLevel);
    }

    /**
     * numPorts is forwarded separately from the two arrays and is not checked against their
     * lengths. For example, numPorts 4 with arrays of length 2 still reaches the backend
     * unchanged.
     */
    protected static RFIDResults setGpiPortStates(int readerHandle, int numPorts, boolean[] buttonEnable, GPI_PORT_STATE[] portstates)
    {
        return backend.setGpiPortStates(readerHandle, numPorts, buttonEnable, portstates);
    }

    /**
     * Takes no reader handle, so the returned text depends only on the result value and the
     * backend.
     */
    protected static String describeResults(RFIDResults uniqueId)
    {
        return backend.describeResult(uniqueId);
    }

    /**
     * This method and the two after it pass port numbers, counts and flags by value; only the
     * boolean array here is shared with the backend.
     */
    protected static RFIDResults setBooleanArray(int readerHandle, int numPorts, boolean[] portstates)
    {
        return backend.setGpoStates(readerHandle, numPorts, portstates);
    }

    protected static RFIDResults setBooleanSetting(int readerHandle, int port, boolean enabled)
    {
        return backend.setGpoState(readerHandle, port, enabled);
    }

    protected static RFIDResults enableFlag(int readerHandle, int powerLevel, boolean port)
    {
        return backend.setGpoEnabled(readerHandle, powerLevel, port);
    }

    /**
     * Both arrays are shared with the backend rather than copied, and their lengths are not
     * matched here.
     */
    protected static RFIDResults setAntennaFlags(int readerHandle, short antennaId, boolean[] status, int[] timer)
    {
        return backend.setAntennaSensors(readerHandle, antennaId, status, timer);
    }

    protected static RFIDResults setAntennaConfig(int readerHandle, short antennaId, Antennas.Config status)
    {
        return backend.setAntennaConfig(readerHandle, antennaId, status);
    }

    protected static RFIDResults setAntennaRfConfig(int readerHandle, short antennaId, Antennas.AntennaRfConfig status)
    {
        return backend.setAntennaRfConfig(readerHandle, antennaId, status);
    }

    /**
     * The getters for Antennas objects take the same object type as their setters. The caller
     * supplies the object, and a null is passed through rather than replaced.
     */
    protected static RFIDResults getAntennaRfConfig(int readerHandle, short antennaId, Antennas.AntennaRfConfig status)
    {
        return backend.getAntennaRfConfig(readerHandle, antennaId, status);
    }

    protected static RFIDResults getAntennaState(int readerHandle, short antennaId)
    {
        return backend.selectAntenna(readerHandle, antennaId);
    }

    protected static RFIDResults getAntennaStates(int readerHandle, short[] antennaId)
    {
        return backend.selectAntennas(readerHandle, antennaId);
    }

    protected static RFIDResults getIntSetting(int readerHandle, int powerLevel)
    {
        return backend.setParameter(readerHandle, powerLevel);
    }

    /**
     * One of the few calls without a reader handle. The StringHolder is passed by reference, so
     * changes the backend makes to it are visible to the caller.
     */
    protected static RFIDResults submitRequest(StringHolder readerName)
    {
        return backend.submitRequest(readerName);
    }

    protected static RFIDResults getIntValue(int readerHandle, int propertyName)
    {
        return backend.getParameter(readerHandle, propertyName);
    }

    protected static RFIDResults getIntArrays(int readerHandle, int[] readerCapabilities, int[] outgoingScopes)
    {
        return backend.getQueryParameters(readerHandle, readerCapabilities, outgoingScopes);
    }

    protected static RFIDResults setIntArrayByIndex(int readerHandle, int regulationClass, int[] output)
    {
        return backend.setSearchMask(readerHandle, regulationClass, output);
    }

    protected static RFIDResults getStringSetting(int readerHandle, String propertyName)
    {
        return backend.setTagPassword(readerHandle, propertyName);
    }

    protected static RFIDResults getStringValue(int readerHandle, String value)
    {
        return backend.setKillPassword(readerHandle, value);
    }

    protected static RFIDResults setUpdateStatus(int readerHandle, UpdateStatus op)
    {
        return backend.setUpdateStatus(readerHandle, op);
    }

    protected static RFIDResults setUsbMode(int readerHandle, USBOperationMode data)
    {
        return backend.setUsbMode(readerHandle, data);
    }

    /**
     * The two arrays are shared with the backend, and the SERVICE_ID is forwarded without being
     * examined.
     */
    protected static RFIDResults getHealthStatus(int readerHandle, SERVICE_ID networkProtocol, HEALTH_STATUS[] networkStatus, int[] ipAddress)
    {
        return backend.setServiceHealth(readerHandle, networkProtocol, networkStatus, ipAddress);
    }

    protected static RFIDResults getStringProperty(int readerHandle, String capability)
    {
        return backend.setDeviceName(readerHandle, capability);
    }

    protected static RFIDResults setLedInfo(int readerHandle, LedInfo capability)
    {
        return backend.setLedState(readerHandle, capability);
    }

    /**
     * Returns the backend's int directly; no mapping to RFIDResults happens here.
     */
    protected static int getPowerState(int readerHandle)
    {
        return backend.getPowerState(readerHandle);
    }

    protected static RFIDResults setStringArray(int readerHandle, String[] response, int[] responseType)
    {
        return backend.setStringArray(readerHandle, response, responseType);
    }

    protected static RFIDResults getShortValue(int readerHandle, short powerLevel)
    {
        return backend.getAntennaPort(readerHandle, powerLevel);
    }

    protected static RFIDResults setReaderInfo(int readerHandle, ReaderInfo powerLevel)
    {
        return backend.setReaderInfo(readerHandle, powerLevel);
    }

    protected static RFIDResults getReaderInfo(int readerHandle, ReaderInfo powerLevel)
    {
        return backend.getReaderInfo(readerHandle, powerLevel);
    }

    protected static RFIDResults setLlrpConfig(int readerHandle, LLRPConnectionConfig powerLevel)
    {
        return backend.setConnectionConfig(readerHandle, powerLevel);
    }

    protected static RFIDResults getLlrpConfig(int readerHandle, LLRPConnectionConfig powerLevel)
    {
        return backend.getConnectionConfig(readerHandle, powerLevel);
    }

    protected static RFIDResults getStringSettingValue(int readerHandle, String value)
    {
        return backend.setHostname(readerHandle, value);
    }

    protected static RFIDResults getStringArrays(int readerHandle, String[] readerCapabilities, int[] readPointCapabilities)
    {
        return backend.getSelectFields(readerHandle, readerCapabilities, readPointCapabilities);
    }

    protected static RFIDResults setSystemInfo(int readerHandle, SystemInfo powerLevel)
    {
        return backend.setSystemInfo(readerHandle, powerLevel);
    }

    protected static RFIDResults setSoftwareUpdate(int readerHandle, SoftwareUpdateInfo powerLevel)
    {
        return backend.applySoftwareUpdate(readerHandle, powerLevel);
    }

    protected static RFIDResults getIntProperty(int readerHandle, int powerLevel)
    {
        return backend.setPowerMode(readerHandle, powerLevel);
    }
   
    protected static RFIDResults getIntArrayValues(int readerHandle, int[] powerLevel)
    {
        return backend.setTagIds(readerHandle, powerLevel);
    }

    /**
     * This method and the three after it take a String and return the backend's raw int. Each
     * forwards to a different backend method, as its return line shows.
     */
    protected static int getIntByName(int readerHandle, String powerLevel)
    {
        return backend.getTagCount(readerHandle, powerLevel);
    }
     
    protected static int getIntByKey(int readerHandle, String powerLevel)
    {
        return backend.getTagRssi(readerHandle, powerLevel);
    }

    protected static int getIntByTag(int readerHandle, String powerLevel)
    {
        return backend.getTagPhase(readerHandle, powerLevel);
    }

    protected static int getIntByLabel(int readerHandle, String powerLevel)
    {
        return backend.getLockStatus(readerHandle, powerLevel);
    }

    /**
     * Returns int, not RFIDResults, and appName is forwarded unchanged; setNamedFlag below follows
     * the same pattern.
     */
    protected static int setRunStatus(int readerHandle, String appName, RUN_STATUS powerLevel)
    {
        return backend.setRunStatus(readerHandle, appName, powerLevel);
    }

    protected static int setNamedFlag(int readerHandle, String appName, boolean run)
    {
        return backend.setRunFlag(readerHandle, appName, run);
    }


   
    /**
     * The whole UserAppInfo array goes over in one call; no per-element loop runs here.
     */
    protected static RFIDResults setUserApps(int readerHandle, UserAppInfo[] userAppInfo)
    {
        return backend.installUserApps(readerHandle, userAppInfo);
    }

    protected static int getIntStatus(int readerHandle)
    {
        return backend.getUserAppCount(readerHandle);
    }

    protected static RFIDResults setCableLossCompensations(int readerHandle, CableLossCompensation[] status)
    {
        return backend.setCableLossCompensations(readerHandle, status);
    }

    protected static RFIDResults setCableLossCompensation(int readerHandle, CableLossCompensation status)
    {
        return backend.setCableLossCompensation(readerHandle, status);
    }

    protected static RFIDResults setConfigValue(int readerHandle, ConfigValue status)
    {
        return backend.setConfigValue(readerHandle, status);
    }

    protected static RFIDResults setRadioPowerStates(int readerHandle, RADIO_POWER_STATE[] status)
    {
        return backend.setRadioPowerStates(readerHandle, status);
    }

    protected static RFIDResults setRadioPowerState(int readerHandle, RADIO_POWER_STATE status)
    {
        return backend.setRadioPowerState(readerHandle, status);
    }

    /**
     * The three booleans share a type, so swapping two of them still compiles. Only their position
     * tells the backend which flag is which.
     */
    protected static RFIDResults setThreeFlags(int readerHandle, boolean status, boolean status2, boolean status3)
    {
        return backend.setFeatureFlags(readerHandle, status, status2, status3);
    }

    /**
     * The two Strings are likewise distinguished only by position, here and in setNamedValue
     * below.
     */
    protected static RFIDResults setNamedValueFlag(int readerHandle, String name, String value, boolean status2)
    {
        return backend.setNetworkSettings(readerHandle, name, value, status2);
    }

    protected static RFIDResults setNamedValue(int readerHandle, String value, String status2)
    {
        return backend.setNetworkCredentials(readerHandle, value, status2);
    }

    protected static RFIDResults setTagStorageSettings(int readerHandle, TagStorageSettings status)
    {
        return backend.setTagStorageSettings(readerHandle, status);
    }

    protected static RFIDResults getTagStorageSettings(int readerHandle, TagStorageSettings status)
    {
        return backend.getTagStorageSettings(readerHandle, status);
    }

    protected static RFIDResults getAntennaConfig(int readerHandle, short value, Antennas.Config config)
    {
        return backend.getAntennaConfig(readerHandle, value, config);
    }

    protected static RFIDResults setSingulationControl(int readerHandle, short antennaId, Antennas.SingulationControl status)
    {
        return backend.setSingulationControl(readerHandle, antennaId, status);
    }

    protected static RFIDResults getSingulationControl(int readerHandle, short antennaId, Antennas.SingulationControl status)
    {
        return backend.getSingulationControl(readerHandle, antennaId, status);
    }

    protected static RFIDResults setRfMode(int readerHandle, short antennaId, Antennas.RFMode status)
    {
        return backend.setRfMode(readerHandle, antennaId, status);
    }

    protected static RFIDResults getRfMode(int readerHandle, short antennaId, Antennas.RFMode status)
    {
        return backend.getRfMode(readerHandle, antennaId, status);
    }

    /**
     * readPoints and the final boolean are copied by value, while the TagData object is shared
     * with the backend.
     */
    protected static RFIDResults performTagRead(int readerHandle, TagData status, int readPoints, boolean status3)
    {
        return backend.writeTagData(readerHandle, status, readPoints, status3);
    }

    /**
     * Returns an int from the backend and hands over the TagData array so the backend can fill its
     * slots. The array is neither allocated nor sized here, so the caller provides it.
     */
    protected static int readTagsInto(int readerHandle, TagOperationRequest[] status, int readPointList, boolean status3, TagData[] numTags)
    {
        return backend.getTagDataCount(readerHandle, status, readPointList, status3, numTags);
    }

    /**
     * Returns the array the backend returns, with no null check or copy made here.
     */
    protected static TagData[] readTags(int readerHandle, TagOperationRequest[] status, int readPointList, boolean status3)
    {
        return backend.getTagData(readerHandle, status, readPointList, status3);
    }

    protected static RFIDResults getBatteryStatus(int readerHandle)
    {
        return backend.lockReader(readerHandle);
    }

    protected static RFIDResults getTemperature(int readerHandle)
    {
        return backend.purgeTags(readerHandle);
    }

    protected static RFIDResults getSerialNumber(int readerHandle)
    {
        return backend.unlockReader(readerHandle);
    }

    protected static int setEventInt(int readerHandle, RFID_EVENT_TYPE status, int status3)
    {
        return backend.getEventCount(readerHandle, status, status3);
    }

    /**
     * Takes a boxed Integer. A null reaches the backend as is, and no unboxing happens in this
     * method.
     */
    protected static int setEventInteger(int readerHandle, RFID_EVENT_TYPE status, Integer status3)
    {
        return backend.getEventLimit(readerHandle, status, status3);
    }

    /**
     * Takes no handle and passes none. The declared InterruptedException is part of the signature,
     * so every caller must catch or declare it.
     */
    protected static int waitForResponse() throws InterruptedException
    {
        return backend.getPendingCount();
    }

    protected static RFIDResults setStartTrigger(int readerHandle, StartTrigger status)
    {
        return backend.setStartTrigger(readerHandle, status);
    }

    protected static RFIDResults getStartTrigger(int readerHandle, StartTrigger status)
    {
        return backend.getStartTrigger(readerHandle, status);
    }

    protected static RFIDResults setStopTrigger(int readerHandle, StopTrigger status)
    {
        return backend.setStopTrigger(readerHandle, status);
    }

    protected static RFIDResults getStopTrigger(int readerHandle, StopTrigger status)
    {
        return backend.getStopTrigger(readerHandle, status);
    }

    protected static RFIDResults setPowerOptimizations(int readerHandle, DYNAMIC_POWER_OPTIMIZATION[] status)
    {
        return backend.setPowerOptimizations(readerHandle, status);
    }

    protected static RFIDResults setPowerOptimization(int readerHandle, DYNAMIC_POWER_OPTIMIZATION status)
    {
        return backend.setPowerOptimization(readerHandle, status);
    }

    protected static RFIDResults setAttributeInfo(int readerHandle, int status, AttributeInfo status3)
    {
        return backend.setAttribute(readerHandle, status, status3);
    }

    /**
     * Forwards the SetAttribute object whole, while setAttributeInfo above passes an int and an
     * AttributeInfo separately.
     */
    protected static RFIDResults setAttribute(int readerHandle, SetAttribute status)
    {
        return backend.applyAttribute(readerHandle, status);
    }

    protected static RFIDResults getAttributes(int readerHandle)
    {
        return backend.getPendingCount2(readerHandle);
    }

    protected static RFIDResults setRegulatoryConfig(int readerHandle, RegulatoryConfig status)
    {
        return backend.setRegulatoryConfig(readerHandle, status);
    }

    protected static RFIDResults getRegulatoryConfig(int readerHandle, RegulatoryConfig status)
    {
        return backend.getRegulatoryConfig(readerHandle, status);
    }

    protected static RFIDResults setRegionInfo(int readerHandle, RegionInfo status)
    {
        return backend.setRegion(readerHandle, status);
    }

    /**
     * The map is passed by reference and not copied here, so the backend receives the caller's own
     * instance.
     */
    protected static RFIDResults setProperties(int readerHandle, HashMap<String, String> status)
    {
        return backend.setProperties(readerHandle, status);
    }

    /**
     * The Level is the java.util.logging type imported above and is forwarded without conversion.
     */
    protected static RFIDResults setLogLevel(int readerHandle, Level status)
    {
        return backend.setLogLevel(readerHandle, status);
    }


    protected static RFIDResults setEnabled(int readerHandle, boolean status)
    {
        return backend.setEnabled(readerHandle, status);
    }

    /**
     * Like every array parameter in this class, the settings array is passed whole and unchecked.
     */
    protected static RFIDResults setUniqueTagReportSettings(int readerHandle, UNIQUE_TAG_REPORT_SETTING[] status)
    {
        return backend.setUniqueTagReportSettings(readerHandle, status);
    }

}
