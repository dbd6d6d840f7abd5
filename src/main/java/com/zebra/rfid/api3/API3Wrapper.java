/*
 * Routes RFID reader operations through one static API3Abstract instance, API3Layer, so that
 * package code calls static methods and never holds the layer itself. AssignMethods must run
 * first. It installs an API3Android as the layer when the JVM's java.vendor property reads exactly
 * "The Android Project", then hands the transport and protocol strings on to API3TransportWrapper
 * and API3ProtocolWrapper, and also to TagAccess for the "FX" protocol. After that, nearly every
 * method passes its arguments unchanged to the same-named, or nearly same-named, layer method and
 * returns whatever that method returns. Because the layer lives in one static field, every reader
 * handle and thread in the process shares it.
 */
package com.zebra.rfid.api3;

import android.content.Context;
import android.net.Uri;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.logging.Level;

import org.json.JSONObject;

class API3Wrapper {

	/**
	 * Read by nearly every method. It is null until AssignMethods runs on a matching runtime, and
	 * any call made while it is null throws NullPointerException. Each matching AssignMethods call
	 * replaces it with a fresh API3Android, so state kept inside the previous layer is no longer
	 * reachable through this field.
	 */
	private static API3Abstract API3Layer;

	/**
	 * All fields and methods are static, so an instance built here carries no state of its own.
	 */
	public API3Wrapper() {
	}

	/**
	 * Must run before any other method here. m_sProtocol must not be null because equals is called
	 * on it. The comparison with "FX" is case-sensitive, so "fx" skips the TagAccess step.
	 */
	protected static void AssignMethods(String m_sProtocol, String m_sTransport) {

		// getProperty returns null for a missing key, so this line relies on the runtime setting
		// java.vendor, as Java runtimes normally do. compareTo returning 0 means an exact,
		// case-sensitive match.
		String OS = System.getProperty("java.vendor");
		// On any other vendor the field keeps its previous value, which is null on a first call,
		// yet the wrapper steps below still run.
		if (OS.compareTo("The Android Project") == 0) {
			API3Layer = new API3Android();
		}

		// The transport string goes only to API3TransportWrapper and the protocol string only to
		// API3ProtocolWrapper. Neither value is stored in this class.
		API3TransportWrapper.AssignMethods(m_sTransport);
		API3ProtocolWrapper.AssignMethods(m_sProtocol);
		// Only the exact string "FX" also configures TagAccess. For any other protocol, TagAccess
		// keeps whatever an earlier call set, if anything.
		if (m_sProtocol.equals("FX")) {
			TagAccess.AssignMethods(m_sProtocol);
		}
	}

	/**
	 * readerHandle is an array, not the plain int taken by later methods, so the layer can write a
	 * value back into it. No argument is checked here; null and range handling rests with the
	 * layer, as it does for every method below.
	 */
	protected static RFIDResults Connect(int[] readerHandle, String hostName, int port, int timeOut,
			SecureConnectionInfo secConnInfoObj, String Protocol, String Transport, String Password) {
		return API3Layer.Connect(readerHandle, hostName, port, timeOut, secConnInfoObj, Protocol, Transport, Password);
	}

	/**
	 * The argument order differs from Connect: hostName, password, timeOut, port here against
	 * hostName, port, timeOut in Connect. Since port and timeOut are both ints, swapping them
	 * still compiles. There is no handle array, so only the result code comes back.
	 */
	protected static RFIDResults ConnectForCSP(String hostName, String password, int timeOut, int port,
			SecureConnectionInfo secConnInfoObj, String Protocol, String Transport) {
		return API3Layer.ConnectForCSP(hostName, password, timeOut, port, secConnInfoObj, Protocol, Transport);
	}

	/**
	 * Each Perform method has a Stop method that takes only the handle: StopInventory for this
	 * one, StopTagLocationing and StopNXPEASScan for the two further down.
	 */
	protected static RFIDResults PerformInventory(int readerHandle, PostFilter postFilter, AntennaInfo antennaInfo,
			TriggerInfo triggerInfo) {
		return API3Layer.PerformInventory(readerHandle, postFilter, antennaInfo, triggerInfo);
	}

	protected static RFIDResults PerformBrandCheck(int readerHandle, String brandID, int epcLength) {
		return API3Layer.PerformBrandCheck(readerHandle, brandID, epcLength);
	}

	/**
	 * Twelve-argument overload that takes a tagID, a triggerInfo and bTIDPrefilter. It places
	 * accessOperationParams before accessFilter, the reverse of the next overload.
	 */
	protected static RFIDResults C1G2AccessOperation(int readerHandle, String tagID, AccessOperationParams accessOperationParams,
													 AccessFilter accessFilter, AntennaInfo antennaInfo, TriggerInfo triggerInfo, TagData tagData, 
													 TAG_DATA tagDataStruct, int tagDataHandle, boolean isUTCClockSupported, boolean bPrefilter, boolean bTIDPrefilter) {
		return API3Layer.C1G2AccessOperation(readerHandle, tagID, accessOperationParams, accessFilter, antennaInfo,
				triggerInfo, tagData, tagDataStruct, tagDataHandle, isUTCClockSupported, bPrefilter, bTIDPrefilter);
	}

	/**
	 * Eleven-argument overload with no tagID, trigger or bTIDPrefilter, but with a timeout and
	 * blockWriteEnable. Java picks between the two overloads by their parameter lists.
	 */
	protected static RFIDResults C1G2AccessOperation(int readerHandle, AccessFilter accessFilter, AccessOperationParams accessOperationParams,AntennaInfo antennaInfo, 
													 TagData tagData, TAG_DATA tagDataStruct, int tagDataHandle, boolean isUTCClockSupported, boolean bPrefilter,int timeout, boolean blockWriteEnable) {
		return API3Layer.C1G2AccessOperation(readerHandle, accessFilter, accessOperationParams, antennaInfo, tagData, tagDataStruct, tagDataHandle, isUTCClockSupported, bPrefilter,timeout, blockWriteEnable);
	}

	/**
	 * The params type is nested in TagAccess, whose AssignMethods runs only for the "FX" protocol.
	 * This method itself never checks which protocol was assigned.
	 */
	protected static RFIDResults C1G2SpecificFieldWriteAccessOperation(int readerHandle, String tagID, 
			TagAccess.WriteSpecificFieldAccessParams writeSpecificFieldAccessOperationParams,
			WRITE_FIELD_CODE writeFieldCode, AntennaInfo antennaInfo) {
		return API3Layer.C1G2SpecificFieldWriteAccessOperation(readerHandle, tagID, writeSpecificFieldAccessOperationParams,
				writeFieldCode, antennaInfo);
	}

	/**
	 * The four G2V2 methods share one parameter list and differ only in the layer method they
	 * reach, so routing a call to the wrong one would still compile.
	 */
	protected static RFIDResults G2V2AuthenticateOperation(int readerHandle, Gen2v2Params gen2V2Params, AccessFilter accessFilter, TagData tagData, AntennaInfo antennaInfo) {
		return API3Layer.G2V2AuthenticateOperation(readerHandle, gen2V2Params, accessFilter, tagData, antennaInfo);
	}
	protected static RFIDResults G2V2ReadBufferOperation(int readerHandle, Gen2v2Params gen2V2Params, AccessFilter accessFilter, TagData tagData, AntennaInfo antennaInfo) {
		return API3Layer.G2V2ReadBufferOperation(readerHandle, gen2V2Params, accessFilter, tagData, antennaInfo);
	}
	protected static RFIDResults G2V2UntraceableOperation(int readerHandle, Gen2v2Params gen2V2Params, AccessFilter accessFilter, TagData tagData, AntennaInfo antennaInfo) {
		return API3Layer.G2V2UntraceableOperation(readerHandle, gen2V2Params, accessFilter, tagData, antennaInfo);
	}
	protected static RFIDResults G2V2CryptoOperation(int readerHandle, Gen2v2Params gen2V2Params, AccessFilter accessFilter, TagData tagData, AntennaInfo antennaInfo) {
		return API3Layer.G2V2CryptoOperation(readerHandle, gen2V2Params, accessFilter, tagData, antennaInfo);
	}

	/**
	 * Operations are added as Operation objects, but DeleteOperationFromAccessSequence identifies
	 * one by an int index instead.
	 */
	protected static RFIDResults AddOperationToAccessSequence(int readerHandle, TagAccess.Sequence.Operation operation) {
		return API3Layer.AddOperationToAccessSequence(readerHandle, operation);
	}
	
	protected static RFIDResults DeleteOperationFromAccessSequence(int readerHandle, int opCodeIndex){
		return API3Layer.DeleteOperationFromAccessSequence(readerHandle, opCodeIndex);
	}

	/**
	 * Takes the existing handle as a plain int, unlike Connect, so no new handle can come back
	 * through it.
	 */
	protected static RFIDResults Reconnect(int readerHandle, String sPassword) {
		return API3Layer.Reconnect(readerHandle, sPassword);
	}

	/**
	 * readerSocket is a long passed straight through. This class neither opens nor closes it.
	 */
	protected static RFIDResults AcceptConnection(int readerHandle, long readerSocket, int timeout,
			SecureConnectionInfo secConnInfoObj) {
		return API3Layer.AcceptConnection(readerHandle, readerSocket, timeout, secConnInfoObj);
	}

	/**
	 * The shared layer remains in place after a disconnect; only AssignMethods replaces it.
	 */
	protected static RFIDResults Disconnect(int readerHandle) {
		return API3Layer.Disconnect(readerHandle);
	}

	/**
	 * Like Connect, the handle arrives as an array the layer can write into. The management
	 * methods below then take a plain int named readerHandleManagementHandle.
	 */
	protected static RFIDResults Login(int[] readerHandleManagementHandle, LoginInfo loginInfo, READER_TYPE readerType) {
		return API3Layer.Login(readerHandleManagementHandle, loginInfo, readerType);
	}

	/**
	 * Getter and setter are asymmetric: this one reports through an int array, while
	 * SetAntennaMode takes the ANTENNA_MODE enum. Any conversion between the two happens outside
	 * this class.
	 */
	protected static RFIDResults GetAntennaMode(int readerHandleManagementHandle, int[] antennaMode) {
		return API3Layer.GetAntennaMode(readerHandleManagementHandle, antennaMode);
	}

	protected static RFIDResults SetAntennaMode(int readerHandleManagementHandle, ANTENNA_MODE antennaMode) {
		return API3Layer.SetAntennaMode(readerHandleManagementHandle, antennaMode);
	}

	protected static RFIDResults EnableReadPoint(int readerHandleManagementHandle, short antennaID, READPOINT_STATUS readpointStatus) {
		return API3Layer.EnableReadPoint(readerHandleManagementHandle, antennaID, readpointStatus);
	}

	/**
	 * The status comes back through a READPOINT_STATUS array because a callee cannot replace an
	 * enum argument passed by value.
	 */
	protected static RFIDResults GetReadPointStatus(int readerHandleManagementHandle, short antennaID, READPOINT_STATUS[] readpointStatus) {
		return API3Layer.GetReadPointStatus(readerHandleManagementHandle, antennaID, readpointStatus);
	}

	/**
	 * eventData is typed Object, so the compiler cannot check that it fits eventType. Matching the
	 * two is left to the caller and the layer.
	 */
	protected static RFIDResults GetEventData(int readerHandle, RFID_EVENT_TYPE eventType, Object eventData) {
		return API3Layer.GetEventData(readerHandle, eventType, eventData);
	}

	/**
	 * Takes a raw ArrayList and no reader handle, so element types go unchecked at compile time.
	 */
	protected static RFIDResults getPreFilterList(ArrayList m_preFilters) {
		return API3Layer.getPreFilterList(m_preFilters);
	}

	/**
	 * Returns a plain int, not RFIDResults. filterIndex is an array the layer can write into, and
	 * DeletePreFilter takes a filter index as a plain int.
	 */
	protected static int AddPreFilter(int readerHandle, short antennaID, PRE_FILTER preFilter, int[] filterIndex) {
		return API3Layer.AddPreFilter(readerHandle,antennaID,preFilter,filterIndex);
	}
	
	/**
	 * Array overload: takes several PRE_FILTER values plus a SingulationControl, with no antennaID
	 * or index array, so no per-filter index can come back.
	 */
	protected static int AddPreFilter(int readerHandle,  PRE_FILTER[] preFilter, Antennas.SingulationControl singulationControl) {
		return API3Layer.AddPreFilter(readerHandle, preFilter, singulationControl);
	}

	protected static int DeletePreFilter(int readerHandle, short antennaID, int filterIndex) {
		return API3Layer.DeletePreFilter(readerHandle, antennaID, filterIndex);
	}

	/**
	 * Returns RFIDResults, whereas DeletePreFilter returns int, so callers must test the two
	 * results differently.
	 */
	protected static RFIDResults DeleteAllPreFilters(int readerHandle) {
		return API3Layer.DeleteAllPreFilters(readerHandle);
	}

	/**
	 * Only a result code is returned, so the capabilities reach the caller only through the
	 * readerCaps object passed in.
	 */
	protected static RFIDResults GetReaderCaps(int readerHandle, ReaderCapabilities readerCaps) {
		return API3Layer.GetReaderCaps(readerHandle,readerCaps);
	}

	protected static RFIDResults UpdateReaderCaps(int readerHandle, ReaderCapabilities readerCaps) {
		return API3Layer.UpdateReaderCaps(readerHandle,readerCaps);
	}

	/**
	 * epm is a String passed beside tagID. Stop this operation with StopTagLocationing.
	 */
	protected static RFIDResults PerformTagLocationing(int readerHandle, String tagID, String epm, AntennaInfo antennaInfo) {
		return API3Layer.PerformTagLocationing(readerHandle, tagID, epm, antennaInfo);
	}

	protected static RFIDResults PerformNXPEASScan(int readerHandle, AntennaInfo antennaInfo, TriggerInfo triggerInfo) {
		return API3Layer.PerformNXPEASScan(readerHandle, antennaInfo, triggerInfo);
	}

	protected static RFIDResults StopNXPEASScan(int readerHandle) {
		return API3Layer.StopNXPEASScan(readerHandle);
	}

	protected static RFIDResults StopTagLocationing(int readerHandle) {
		return API3Layer.StopTagLocationing(readerHandle);
	}

	protected static RFIDResults StopInventory(int readerHandle) {
		return API3Layer.StopInventory(readerHandle);
	}

	protected static RFIDResults StopAccess(int readerHandle) {
		return API3Layer.StopAccess(readerHandle);
	}

	/**
	 * Both counts come back through one-element-style arrays, which lets a single call report
	 * success and failure together.
	 */
	protected static RFIDResults GetLastAccessResult(int readerHandle, int[] successCount, int[] failureCount) {
		return API3Layer.GetLastAccessResult(readerHandle, successCount, failureCount);
	}

	/**
	 * InitializeAccessSequence, StopAccessSequence and DeinitializeAccessSequence each take only
	 * the handle. This class keeps no sequence state, so any required order between them is up to
	 * the layer.
	 */
	protected static RFIDResults InitializeAccessSequence(int readerHandle) {
		return API3Layer.InitializeAccessSequence(readerHandle);
	}

	protected static RFIDResults StopAccessSequence(int readerHandle) {
		return API3Layer.StopAccessSequence(readerHandle);
	}

	protected static RFIDResults DeinitializeAccessSequence(int readerHandle) {
		return API3Layer.DeinitializeAccessSequence(readerHandle);
	}

	/**
	 * Takes the management handle plus an int array rsvd, while DisconnectLLRPConnectionFromReader
	 * takes a reader handle instead.
	 */
	protected static RFIDResults InitiateLLRPConnectionFromReader(int readerHandleManagementHandle, int[] rsvd) {
		return API3Layer.InitiateLLRPConnectionFromReader(readerHandleManagementHandle, rsvd);
	}

	protected static RFIDResults DisconnectLLRPConnectionFromReader(int readerHandle) {
		return API3Layer.DisconnectLLRPConnectionFromReader(readerHandle);
	}

	/**
	 * Only a result code is returned, so the time reaches the caller only through the SYSTEMTIME
	 * object passed in. SetLocalTime takes the same type.
	 */
	protected static RFIDResults GetLocalTime(int readerHandleManagementHandle, SYSTEMTIME localTime) {
		return API3Layer.GetLocalTime(readerHandleManagementHandle, localTime);
	}

	protected static RFIDResults SetLocalTime(int readerHandleManagementHandle, SYSTEMTIME localTime) {
		return API3Layer.SetLocalTime(readerHandleManagementHandle, localTime);
	}

	/**
	 * Two output arrays, gpiState and state, travel together for one portNumber.
	 */
	protected static RFIDResults GetGPIState(int readerHandle, int portNumber, boolean[] gpiState, GPI_PORT_STATE[] state) {
		return API3Layer.GetGPIState(readerHandle, portNumber, gpiState, state);
	}


	/**
	 * Returns a String, not RFIDResults, so the lookup itself carries no status.
	 */
	protected static String GetErrorDescription(RFIDResults errorCode) {
		return API3Layer.GetErrorDescription(errorCode);
	}

	/**
	 * Reads back through a boolean array, while SetGPOState takes a plain boolean.
	 */
	protected static RFIDResults GetGPOState(int readerHandle, int portNumber, boolean[] gpoState) {
		return API3Layer.GetGPOState(readerHandle, portNumber, gpoState);
	}
	
	protected static RFIDResults SetGPOState(int readerHandle,int portNumber,boolean gpoState) {
		return API3Layer.SetGPOState(readerHandle, portNumber, gpoState);
	}
	
	protected static RFIDResults EnableGPIPort(int readerHandle, int portNumber,boolean gpiEnable) {
		return API3Layer.EnableGPIPort(readerHandle, portNumber, gpiEnable);
	}
	

	/**
	 * enable and antennaGain are arrays, so the layer can return both values for one antennaID in
	 * a single call.
	 */
	protected static RFIDResults GetPhysicalAntennaProperties(int readerHandle, short antennaID, boolean[] enable, int[] antennaGain) {
		return API3Layer.GetPhysicalAntennaProperties(readerHandle, antennaID, enable, antennaGain);
	}
	
	protected static RFIDResults SetAntennaConfig(int readerHandle, short antennaID,Antennas.Config antennaConfig) {
		return API3Layer.SetAntennaConfig(readerHandle, antennaID, antennaConfig);
	}
			
	protected static RFIDResults SetAntennaRfConfig(int readerHandle, short antennaID,Antennas.AntennaRfConfig antennaRfConfig) {
		return API3Layer.SetAntennaRfConfig(readerHandle, antennaID, antennaRfConfig);
	}
	
	/**
	 * Shares the AntennaRfConfig type with SetAntennaRfConfig; the getter's data arrives only
	 * through the object passed in.
	 */
	protected static RFIDResults GetAntennaRfConfig(int readerHandle, short antennaID,Antennas.AntennaRfConfig antennaRfConfig) {
		return API3Layer.GetAntennaRfConfig(readerHandle, antennaID,antennaRfConfig);
	}
	
	protected static RFIDResults SetDutyCycle(int m_hReaderHandle, short dutyCycleIndex) {
		return API3Layer.SetDutyCycle(m_hReaderHandle, dutyCycleIndex);
	}
	/**
	 * Reads the index back through a short array, matching the short that SetDutyCycle takes.
	 */
	protected static RFIDResults GetDutyCycle(int m_hReaderHandle, short[] dutyCycleIndex) {
		return API3Layer.GetDutyCycle(m_hReaderHandle, dutyCycleIndex);
	}
	
	protected static RFIDResults SetTraceLevel(int readerHandle, int traceLevel) {
		return API3Layer.SetTraceLevel(readerHandle, traceLevel);
	}

	/**
	 * Needs no reader handle; only the layer has to be set.
	 */
	protected static RFIDResults GetDllVersionInfo(VERSION_INFO versionInfo) {
		return API3Layer.GetDllVersionInfo(versionInfo);
	}

	/**
	 * AllocateTag returns the int tagDataHandle that this method takes back, so the two pair up by
	 * that value.
	 */
	protected static RFIDResults DeallocateTag(int readerHandle, int tagDataHandle) {
		return API3Layer.DeallocateTag(readerHandle, tagDataHandle);
	}
	
	/**
	 * debounceTime is read through an array here but set as a plain int in SetGPIDebounceTime.
	 * Both methods carry an rsvd array.
	 */
	protected static RFIDResults GetGPIDebounceTime(int readerHandleManagementHandle, int[] debounceTime, int[] rsvd) {
		return API3Layer.GetGPIDebounceTime(readerHandleManagementHandle, debounceTime, rsvd);
	}

	protected static RFIDResults SetGPIDebounceTime(int readerHandleManagementHandle, int debounceTime, int[] rsvd) {
		return API3Layer.SetGPIDebounceTime(readerHandleManagementHandle, debounceTime, rsvd);
	}
	
	/**
	 * UpdateRadioFirmware and UpdateRadioConfig take a file name string. GetUpdateStatus reports
	 * only through the UpdateStatus object passed in.
	 */
	protected static RFIDResults UpdateRadioFirmware(int readerHandleManagementHandle, String fileName) {
		return API3Layer.UpdateRadioFirmware(readerHandleManagementHandle, fileName);
	}

	protected static RFIDResults UpdateRadioConfig(int readerHandleManagementHandle, String fileName) {
		return API3Layer.UpdateRadioConfig(readerHandleManagementHandle, fileName);

	}

	protected static RFIDResults GetUpdateStatus(int readerHandleManagementHandle, UpdateStatus updateStatus) {
		return API3Layer.GetUpdateStatus(readerHandleManagementHandle, updateStatus);

	}

	protected static RFIDResults GetUSBOperationMode(int readerHandleManagementHandle, USBOperationMode usbOperationInfo) {
		return API3Layer.GetUSBOperationMode(readerHandleManagementHandle, usbOperationInfo);
	}

	protected static RFIDResults SetUSBOperationMode(int readerHandleManagementHandle, USBOperationMode USBOperationMode) {
		return API3Layer.SetUSBOperationMode(readerHandleManagementHandle, USBOperationMode);
	}

	/**
	 * healthStatus is an array, so the layer can write the status for serviceID back to the
	 * caller.
	 */
	protected static RFIDResults GetHealthStatus(int readerHandleManagementHandle, SERVICE_ID serviceID, HEALTH_STATUS[] healthStatus, int[] rsvd) {
		return API3Layer.GetHealthStatus(readerHandleManagementHandle, serviceID, healthStatus, rsvd);

	}
	
	protected static RFIDResults SetActiveProfile(int readerHandleManagementHandle, String profileName) {
		return API3Layer.SetActiveProfile(readerHandleManagementHandle, profileName);
	}

	protected static RFIDResults SetUserLED(int readerHandleManagementHandle, LedInfo ledInfo) {
		return API3Layer.SetUserLED(readerHandleManagementHandle, ledInfo);
	}

	protected static int AllocateTag(int readerHandle){
		return API3Layer.AllocateTag(readerHandle);
	}
	
	/**
	 * activeTimeZoneIndex holds an int, while SetTimeZone takes a short. A caller passing the
	 * index back must narrow it.
	 */
	protected static RFIDResults GetTimeZoneList(int readerHandleManagementHandle, String[] timeZoneList, int[] activeTimeZoneIndex){
		return API3Layer.GetTimeZoneList(readerHandleManagementHandle, timeZoneList, activeTimeZoneIndex);
	}
	
	protected static RFIDResults SetTimeZone(int readerHandleManagementHandle, short timeZoneIndex){
		return API3Layer.SetTimeZone(readerHandleManagementHandle, timeZoneIndex);
	}
	
	protected static RFIDResults GetReaderInfo(int readerHandleManagementHandle, ReaderInfo readerInfo){
		return API3Layer.GetReaderInfo(readerHandleManagementHandle, readerInfo);
	}
	
	protected static RFIDResults SetReaderInfo(int readerHandleManagementHandle, ReaderInfo readerInfo){
		return API3Layer.SetReaderInfo(readerHandleManagementHandle, readerInfo);
	}
	
	protected static RFIDResults SetLLRPConnectionConfig(int readerHandleManagementHandle,LLRPConnectionConfig LLRPConnectionConfig){
		return API3Layer.SetLLRPConnectionConfig(readerHandleManagementHandle, LLRPConnectionConfig);
	}
	/**
	 * Shares the LLRPConnectionConfig type with the setter above; results come back only through
	 * that object.
	 */
	protected static RFIDResults GetLLRPConnectionConfig(int readerHandleManagementHandle,LLRPConnectionConfig LLRPConnectionConfig){
		return API3Layer.GetLLRPConnectionConfig(readerHandleManagementHandle, LLRPConnectionConfig);
	}

	protected static RFIDResults DeleteProfile(int readerHandleManagementHandle, String profileName){
		return API3Layer.DeleteProfile(readerHandleManagementHandle, profileName);
	}
	
	/**
	 * Names and the active position arrive through caller-allocated arrays, and the caller chooses
	 * their sizes.
	 */
	protected static RFIDResults GetProfileList(int readerHandleManagementHandle, String[] profileList, int[] activeProfileIndex){
		return API3Layer.GetProfileList(readerHandleManagementHandle, profileList, activeProfileIndex);
	}
	
	protected static RFIDResults GetSystemInfo(int readerHandleManagementHandle, SystemInfo systemInfo){
		return API3Layer.GetSystemInfo(readerHandleManagementHandle, systemInfo);
	}
	
	/**
	 * Overload taking only SoftwareUpdateInfo. The overload near the end adds an Android Context
	 * and a list of Uri.
	 */
	protected static RFIDResults UpdateSoftware(int readerHandleManagementHandle, SoftwareUpdateInfo softwareUpdateInfo){
		return API3Layer.UpdateSoftware(readerHandleManagementHandle, softwareUpdateInfo);
	}
	

	protected static RFIDResults TurnOffRadioWhenIdle(int readerHandleManagementHandle, int timeout){
		return API3Layer.TurnOffRadioWhenIdle(readerHandleManagementHandle, timeout);
	}

	/**
	 * The idle timeout is read through an int array, while TurnOffRadioWhenIdle sets it as a plain
	 * int.
	 */
	protected static RFIDResults GetRadioIdleTimeout(int readerHandleManagementHandle, int[] idleTimeOut){
		return API3Layer.GetRadioIdleTimeout(readerHandleManagementHandle, idleTimeOut);
	}

	/**
	 * InstallUserApp through SetAutoStartUserApp return plain ints. ListUserApps returns
	 * RFIDResults instead, so the two groups report status differently.
	 */
	protected static int InstallUserApp(int readerHandleManagementHandle, String LocalPath) {
		return API3Layer.InstallUserApp(readerHandleManagementHandle,LocalPath);
	}

	protected static int UninstallUserApp(int readerHandleManagementHandle,String appName){
		return API3Layer.UninstallUserApp(readerHandleManagementHandle,appName);
	}
	protected static int StartUserApp(int readerHandleManagementHandle, String appName){
		return API3Layer.StartUserApp(readerHandleManagementHandle,appName);
	}
	protected static int StopUserApp(int readerHandleManagementHandle,String appName){
		return API3Layer.StopUserApp(readerHandleManagementHandle,appName);
	}
	protected static int GetCurrentUserAppRunStatus(int readerHandleManagementHandle, String appName,RUN_STATUS runStatus) {
		return API3Layer.GetCurrentUserAppRunStatus(readerHandleManagementHandle,appName,runStatus);
	}
	protected static int SetAutoStartUserApp(int readerHandleManagementHandle, String appName, boolean enable) {
		return API3Layer.SetAutoStartUserApp(readerHandleManagementHandle,appName,enable);
	}

	/**
	 * Fills the caller's UserAppInfo array and returns only a status.
	 */
	protected static RFIDResults ListUserApps(int readerHandleManagementHandle, UserAppInfo[] list){
		return API3Layer.ListUserApps(readerHandleManagementHandle,list);
	}

	/**
	 * Returns an int with no separate status code.
	 */
	protected static int NumInstalledApps(int readerHandleManagementHandle){
		return API3Layer.NumInstalledApps(readerHandleManagementHandle);
	}
	
	/**
	 * The setter takes an array of CableLossCompensation, while the getter takes a single object,
	 * so the two do not round-trip one to one.
	 */
	protected static RFIDResults SetCableLossCompensation(int readerHandleManagementHandle, CableLossCompensation[] cableLossCompensationInfo) {
		return API3Layer.SetCableLossCompensation(readerHandleManagementHandle, cableLossCompensationInfo);
	}

	protected static RFIDResults GetCableLossCompensation(int readerHandleManagementHandle, CableLossCompensation cableLossCompensationInfo) {
		return API3Layer.GetCableLossCompensation(readerHandleManagementHandle, cableLossCompensationInfo);
	}

	protected static RFIDResults GetLastErrorInfo(int readerHandle, ERROR_INFO errorInfo) {
		return API3Layer.GetLastErrorInfo(readerHandle, errorInfo);
	}

	/**
	 * The power state comes back through an array. SetRadioPowerState takes the plain enum.
	 */
	protected static RFIDResults GetRadioPowerState(int readerHandle, RADIO_POWER_STATE[] powerState) {
		return API3Layer.GetRadioPowerState(readerHandle, powerState);
	}

	protected static RFIDResults SetRadioPowerState(int readerHandle, RADIO_POWER_STATE powerState) {
		return API3Layer.SetRadioPowerState(readerHandle, powerState);

	}
	/**
	 * First of three overloads. This one takes four arguments, the next adds onCradle, and the
	 * third takes only a DeviceStatus object and no handle. The booleans are plain values, so only
	 * the result code returns from the first two.
	 */
	protected static RFIDResults GetDeviceStatus(int readerHandle,boolean battery,boolean power,boolean temperature) {
		return API3Layer.GetDeviceStatus(readerHandle, battery, power, temperature);
	}

	protected static RFIDResults GetDeviceStatus(int readerHandle,boolean battery,boolean power,boolean temperature, boolean onCradle) {
		return API3Layer.GetDeviceStatus(readerHandle, battery, power, temperature, onCradle);
	}
	/**
	 * Returns a String and takes no handle, so there is no status code.
	 */
	protected static String GetDefaultProfile() {
		return API3Layer.GetDefaultProfile();
	}

	protected static RFIDResults GetDeviceStatus(DeviceStatus deviceStatus) {
		return API3Layer.GetDeviceStatus(deviceStatus);
	}
	
	/**
	 * ExportProfileToReaderUri and importProfileFromUri, further down, are the Uri and Context
	 * variants of these path-based calls.
	 */
	protected static RFIDResults ExportProfileToReader(int readerHandleManagementHandle, String profileName,String profilePath, boolean activation) {
		return API3Layer.ExportProfileToReader(readerHandleManagementHandle, profileName, profilePath, activation);
	}
	
	protected static RFIDResults ImportProfileFromReader(int readerHandleManagementHandle, String profileName,String profilePath) {
		return API3Layer.ImportProfileFromReader(readerHandleManagementHandle, profileName, profilePath);
	}
	
	protected static RFIDResults GetTagStorageSettings(int readerHandle,TagStorageSettings tagStorageSettings){
		return API3Layer.GetTagStorageSettings(readerHandle, tagStorageSettings);
	}

	/**
	 * Shares TagStorageSettings with the getter above. The same type is also accepted by
	 * SetDefaultConfigurations.
	 */
	protected static RFIDResults SetTagStorageSettings(int readerHandle,TagStorageSettings tagStorageSettings){
		return API3Layer.SetTagStorageSettings(readerHandle, tagStorageSettings);
	}
	
	/**
	 * Each Get/Set pair in this group takes a nested Antennas type for one antennaID, and the
	 * getter reports only through that object.
	 */
	protected static RFIDResults GetAntennaConfig(int readerHandle, short antennaID,Antennas.Config antennaConfig) {
		return API3Layer.GetAntennaConfig(readerHandle, antennaID, antennaConfig);
	}

	protected static RFIDResults GetSingulationControl(int readerHandle, short antennaID,Antennas.SingulationControl singulationControl){
		return API3Layer.GetSingulationControl(readerHandle, antennaID, singulationControl);
	}

	protected static RFIDResults SetSingulationControl(int readerHandle, short antennaID,Antennas.SingulationControl singulationControl) {
		return API3Layer.SetSingulationControl(readerHandle, antennaID, singulationControl);
	}

	protected static RFIDResults GetRFMode(int readerHandle, short antennaID,Antennas.RFMode rfMode) {
		return API3Layer.GetRFMode(readerHandle, antennaID, rfMode);
	}

	protected static RFIDResults SetRFMode(int readerHandle, short antennaID,Antennas.RFMode rfMode) {
		return API3Layer.SetRFMode(readerHandle, antennaID, rfMode);
	}

	/**
	 * Gets the data for the tag, identified by a tag data handle
	 *
	 * @param readerHandle
	 *            The handle that corresponds to the reader
	 * @param tagData
	 *            Tag Data
	 * @param tagDataHandle
	 *            Tag data handle
	 * @param isUTCClockSupported
	 *            Indicates whether UTC clock is supported
	 * @return Returns RFID_OK - Success RFID_API_WRONG_PARAMETER - Invalid
	 *         parameter RFID_API_NO_MORE_TAG_DATA - No more tag data available
	 */
	protected static RFIDResults GetReadTag(int readerHandle, TagData tagData, int tagDataHandle,
			boolean isUTCClockSupported) {
		// The result codes listed above are passed through from the layer; this method adds none
		// of its own.
		return API3Layer.GetReadTag(readerHandle, tagData, tagDataHandle, isUTCClockSupported);
	}

	/**
	 * Gets the last fill batched tags in human-readable form
	 *
	 * @param readerHandle
	 *            The handle that corresponds to the reader
	 * @param tagDataStruct
	 *            The array of Tag Data Structures.
	 * @param numberOfTags
	 *            The number of tags in array of Tag Data Struct pointers
	 * @param isUTCClockSupported
	 *            Indicates whether UTC clock is supported
	 * @param tagData
	 *            Tag Data in human-readable format
	 * @return Returns RFID_OK - Success RFID_API_WRONG_PARAMETER - Invalid
	 *         parameter
	 */
	protected static int GetReadTags(int readerHandle, TAG_DATA[] tagDataStruct, int numberOfTags,
			boolean isUTCClockSupported, TagData[] tagData) {
		// Returns a plain int status, with tags delivered into the caller-supplied tagData array.
		// The overload below drops that array and returns TagData[] instead.
		return API3Layer.GetReadTags(readerHandle, tagDataStruct,numberOfTags,isUTCClockSupported,tagData);
	}

	/**
	 * Gets the last fill batched tags in human-readable form
	 *
	 * @param readerHandle
	 *            The handle that corresponds to the reader
	 * @param tagDataStruct
	 *            The array of Tag Data Structures.
	 * @param numberOfTags
	 *            The number of tags in array of Tag Data Struct pointers
	 * @param isUTCClockSupported
	 *            Indicates whether UTC clock is supported
	 * @return zebra.rfid.api3.TagData[]
	 */
	protected static TagData[] GetReadTags(int readerHandle, TAG_DATA[] tagDataStruct, int numberOfTags,
			boolean isUTCClockSupported) {
		// With no tagData argument, this overload returns the tags directly and so carries no
		// status code. Java tells the two overloads apart by the fifth argument.
		return API3Layer.GetReadTags(readerHandle, tagDataStruct, numberOfTags, isUTCClockSupported);
	}

	protected static RFIDResults PurgeTags(int readerHandle) {
		return API3Layer.PurgeTags(readerHandle);
	}

	/**
	 * Gets the batched tag events. When batch mode is enabled each client is
	 * assigned a batch in batch queue. and all the batched tag events are
	 * present in client queue
	 */
	protected static RFIDResults GetBatchedTags(int readerHandle) {
		// Only a status comes back; the batched tags are not returned by this call.
		return  API3Layer.GetBatchedTags(readerHandle);
	}

	protected static RFIDResults ResetConfigToFactoryDefaults(int readerHandle) {
		return API3Layer.ResetConfigToFactoryDefaults(readerHandle);
	}

	protected static RFIDResults SaveLlrpConfig(int readerHandle) {
		return API3Layer.SaveLlrpConfig(readerHandle);
	}

	/**
	 * Sets the configuration status of LLRP.
	 * 
	 * @param pSaveStatus true - to enable configuration to survive, false - To disable configuration survive.  
	 */
	protected static RFIDResults SaveLlrpConfigStatus(boolean pSaveStatus){
		// Unlike SaveLlrpConfig, this takes no reader handle.
		return API3Layer.SaveLlrpConfigStatus(pSaveStatus);
	}
	
	protected static int RegisterEventNotification(int readerHandle, RFID_EVENT_TYPE eventType, int eventHandle) {
		return API3Layer.RegisterEventNotification(readerHandle, eventType, eventHandle);
	}

	/**
	 * Takes a boxed Integer, while RegisterEventNotification takes an int, so null compiles here.
	 * Whether null is accepted is decided by the layer.
	 */
	protected static int DeregisterEventNotification(int readerHandle, RFID_EVENT_TYPE eventType, Integer eventHandle){
		return API3Layer.DeregisterEventNotification(readerHandle, eventType, eventHandle);
	}

	/**
	 * Declares InterruptedException and passes it on, so an interrupt of the calling thread
	 * surfaces here. It takes no handle or event type, so the returned int is its only output.
	 */
	protected static int WaitForEventNotification() throws InterruptedException{
		return API3Layer.WaitForEventNotification();
	}

	protected static RFIDResults GetStartTriggerSettings(int m_hReaderHandle, StartTrigger startTrigger) {
		return API3Layer.GetStartTriggerSettings(m_hReaderHandle,startTrigger);
	}
	
	protected static RFIDResults SetStartTriggerSettings(int m_hReaderHandle,StartTrigger startTrigger){
		return API3Layer.SetStartTriggerSettings(m_hReaderHandle,startTrigger);
	}
	
	/**
	 * Takes two ENUM_NEW_KEYLAYOUT_TYPE values, upper first and lower second. Both are enums of
	 * the same type, so swapping them still compiles.
	 */
	protected static RFIDResults SetKeyLayoutType(int m_hReaderHandle,ENUM_NEW_KEYLAYOUT_TYPE upperTriggerval,ENUM_NEW_KEYLAYOUT_TYPE lowerTriggerval){
		return API3Layer.SetKeyLayoutType(m_hReaderHandle,upperTriggerval,lowerTriggerval);
	}

	protected static RFIDResults SetUserDutyCycle(int m_hReaderHandle, ENUM_DUTY_CYCLE duty_cycle) {
		return API3Layer.SetUserDutyCycle(m_hReaderHandle,duty_cycle);
	}

	/**
	 * Returns the enum directly, with no RFIDResults, unlike SetUserDutyCycle.
	 */
	protected static ENUM_DUTY_CYCLE GetUserDutyCycle(int m_hReaderHandle){
		return API3Layer.GetUserDutyCycle(m_hReaderHandle);
	}
	
	protected static RFIDResults SetStopTriggerSettings(int m_hReaderHandle,StopTrigger stopTrigger)
	{
		return API3Layer.SetStopTriggerSettings(m_hReaderHandle,stopTrigger);
	}
	
	protected static RFIDResults GetStopTriggerSettings(int m_hReaderHandle, StopTrigger stopTrigger){
		return API3Layer.GetStopTriggerSettings(m_hReaderHandle,stopTrigger);
	}
	
	/**
	 * Takes no handle and returns only a result code.
	 */
	protected static RFIDResults GetTriggerStatus(){
		return API3Layer.GetTriggerStatus();
	}

	/**
	 * The state comes back through an array. SetDPOState takes the plain enum.
	 */
	protected static RFIDResults GetDPOState(int m_hReaderHandle,DYNAMIC_POWER_OPTIMIZATION[] dpoState){
		return API3Layer.GetDPOState(m_hReaderHandle,dpoState);
	}
	
	protected static RFIDResults SetDPOState(int m_hReaderHandle,DYNAMIC_POWER_OPTIMIZATION dpoState){
		return API3Layer.SetDPOState(m_hReaderHandle,dpoState);
	}

	/**
	 * Selects the attribute by an int, while SetAttribute takes a SetAttribute object, the same
	 * type SetDefaultConfigurations accepts as an array.
	 */
	protected static RFIDResults GetAttribute(int m_hReaderHandle, int attrNum,AttributeInfo attributeInfo){
		return API3Layer.GetAttribute( m_hReaderHandle,  attrNum, attributeInfo);
	}
	
	protected static RFIDResults SetAttribute(int m_hReaderHandle, SetAttribute setAttribute){
		return API3Layer.SetAttribute( m_hReaderHandle, setAttribute);
	}

	protected static RFIDResults SaveConfig(int m_hReaderHandle, CONFIG_MODE configMode){
		return API3Layer.SaveConfig( m_hReaderHandle, configMode);		
	}

	protected static RFIDResults GetRegulatoryConfig(int m_hReaderHandle, RegulatoryConfig regulatoryConfig){
		return API3Layer.GetRegulatoryConfig( m_hReaderHandle, regulatoryConfig);		
	}
	protected static RFIDResults SetRegulatoryConfig(int m_hReaderHandle, RegulatoryConfig regulatoryConfig){
		return API3Layer.SetRegulatoryConfig( m_hReaderHandle, regulatoryConfig);		
	}

	protected static RFIDResults GetRegionInfo(int m_hReaderHandle, RegionInfo regionInfo){
		return API3Layer.GetRegionInfo(m_hReaderHandle, regionInfo);
	}
	/**
	 * Version data comes back only through the caller's HashMap.
	 */
	protected static RFIDResults GetDeviceVersionInfo(int m_hReaderHandle, HashMap<String,String> deviceVersion){
		return API3Layer.GetDeviceVersionInfo(m_hReaderHandle, deviceVersion);
	}
	
	/**
	 * Takes java.util.logging.Level, which is why that import is present.
	 */
	protected static RFIDResults SetLogLevel(int m_hReaderHandle,Level logLevel) {
		return API3Layer.SetLogLevel(m_hReaderHandle,logLevel);		
	}
	protected static RFIDResults SetReaderLog(String logtype, boolean state){
		return API3Layer.SetReaderLog(logtype,state);	
	}
	/**
	 * state is a plain boolean, so only the RFIDResults reaches the caller.
	 */
	protected static RFIDResults GetReaderLog(String logtype, boolean state){
		return API3Layer.GetReaderLog(logtype,state);
	}

	protected static RFIDResults SetUniqueTagReport(int m_hReaderHandle,boolean setUniqueTagReport){
		return API3Layer.SetUniqueTagReport(m_hReaderHandle,setUniqueTagReport);
	}

	protected static RFIDResults GetUniqueTagReport(int m_hReaderHandle,UNIQUE_TAG_REPORT_SETTING[] getUniqueTagReport){
		return API3Layer.GetUniqueTagReport(m_hReaderHandle,getUniqueTagReport);
	}

	protected static RFIDResults SetTriggerMode(int m_hReaderHandle,ENUM_TRIGGER_MODE trigger_mode){
		return API3Layer.SetTriggerMode(m_hReaderHandle,trigger_mode);
	}

	protected static RFIDResults Reset(int m_hReaderHandle){
		return API3Layer.Reset(m_hReaderHandle);
	}
	/**
	 * Forwards to the lower-case setNGEErrorLogs on the layer. Note the name difference when
	 * searching.
	 */
	protected static RFIDResults SetNGEErrorLogs(boolean nGEErrorLogEnabler){
		return API3Layer.setNGEErrorLogs(nGEErrorLogEnabler);
	}
	/**
	 * Also forwards to a lower-case layer method, setNGELogs, using a flag named
	 * nGEErrorLogEnabler.
	 */
	protected static RFIDResults SetNGELogs(boolean nGEErrorLogEnabler){
		return API3Layer.setNGELogs(nGEErrorLogEnabler);
	}

	protected static RFIDResults SetLedBlinkEnable(boolean enable){
		return API3Layer.SetLedBlinkEnable(enable);
	}

	/**
	 * LedBlink has two overloads: no arguments, or on, off, color and repeat. beep takes the same
	 * on, off and repeat without color. All of these return void, so no result code reaches the
	 * caller.
	 */
	protected static void LedBlink(){
		API3Layer.LedBlink();
	}

	protected static void beep(int on, int off, int repeat){
		API3Layer.beep(on,off,repeat);
	}

	/**
	 * Takes and returns a String, with no handle and no status code.
	 */
	protected static String getSerialNo(String serial){
		return API3Layer.getSerialNo(serial);
	}

	protected static void LedBlink(int on, int off, int color,int repeat){
		API3Layer.LedBlink(on,off,color,repeat);
	}

	protected static void performReaderAction(int state) {
		API3Layer.performReaderAction(state);
	}
	
	/**
	 * Bundles several settings into one layer call: RF config, singulation control, tag storage, a
	 * prefilter-deletion flag, a flag named dpoEnable and an array of SetAttribute. Any order of
	 * application is up to the layer.
	 */
	protected static RFIDResults SetDefaultConfigurations(int m_hReaderHandle, Antennas.AntennaRfConfig antennaRfConfig,Antennas.SingulationControl singulationControl,	TagStorageSettings tagStorageSettings,boolean deleteAllPrefilters,boolean dpoEnable			,SetAttribute[]setAttributes){
		return API3Layer.SetDefaultConfigurations(m_hReaderHandle,antennaRfConfig,singulationControl, tagStorageSettings,deleteAllPrefilters,dpoEnable, setAttributes);
	}
	
	protected static RFIDResults SetAccessOperationWaitTimeout(int m_hReaderHandle, int accessWaitTimeout) {
		return API3Layer.SetAccessOperationWaitTimeout(m_hReaderHandle, accessWaitTimeout);
		
	}

	/**
	 * Takes no handle, like most of the Wi-Fi and network methods below.
	 */
	protected static RFIDResults SetBluetoothMode(ENUM_BLUETOOTH_MODE mode)
	{
		return API3Layer.SetBluetoothMode(mode);
	}

	/**
	 * Forwards to the lower-case setFingerRestMode on the layer.
	 */
	protected static RFIDResults SetFingerRestMode(boolean mode,int time){
		return API3Layer.setFingerRestMode(mode,time);
	}

	/**
	 * Forwards to the layer's wifi_power, a different name from this method.
	 */
	protected static RFIDResults Wifi_poweron(boolean power)
	{
		return API3Layer.wifi_power(power);
	}
	
	/**
	 * state is a plain String, so only a result code comes back.
	 */
	protected static RFIDResults getwifi_config(String state)
	{
		return API3Layer.getwifi_config(state);
	}

	protected static RFIDResults WpaSet(ENUM_WIFI_COMMAND_TYPE command, WifiProfile wifiprofile)
	{
		return API3Layer.WpaSet(command,wifiprofile);
	}

	/**
	 * This method, WpaGetStatus and WpaGetCertificates return their data only through the caller's
	 * collection, beside the result code.
	 */
	protected static RFIDResults WpaGetListBss(ENUM_WIFI_COMMAND_TYPE command, ArrayList<WifiProfile> wpaProfileList){
		return API3Layer.WpaGetListBss(command,wpaProfileList);
	}

	protected static RFIDResults WpaGetStatus(ENUM_WIFI_COMMAND_TYPE command,HashMap<String,String> status){
		return API3Layer.WpaGetStatus(command,status);
	}
	protected static RFIDResults EnableWpaChannelBand(int band){
		return API3Layer.EnableWpaChannelBand(band);
	}
	protected static RFIDResults WpaGetCertificates(ENUM_WIFI_COMMAND_TYPE command,ArrayList<String> wpaCertList){
		return API3Layer.WpaGetCertificates(command,wpaCertList);
	}
	/**
	 * Unlike the other Wi-Fi methods, this one takes a reader handle.
	 */
	protected static RFIDResults GetWifiScanData(int readerHandle, WifiScanData scanData){
		return API3Layer.GetWifiScanData(readerHandle,scanData);
	}

	protected static RFIDResults CertificateManagement(ENUM_CERTIFICATE_COMMAND_TYPE command, String path){
		return API3Layer.CertificateManagement(command,path);
	}
	protected static RFIDResults SetDHCPEnable(){
		return API3Layer.SetDHCPEnable();
	}
	/**
	 * Shares Network_IPConfig with GetNetworkStatus, which reports through that object.
	 */
	protected static RFIDResults SetStaticIP(Network_IPConfig networkconfig){
		return API3Layer.SetStaticIP(networkconfig);
	}

	protected static RFIDResults GetNetworkStatus(Network_IPConfig networkconfig){
		return API3Layer.GetNetworkStatus(networkconfig);
	}

	protected static RFIDResults GetDhcpStatus(DhcpStatus dhcpobj)
	{
		return API3Layer.GetDhcpStatus(dhcpobj);
	}

	/**
	 * Takes the management handle as a plain int, the value the Login array could have received.
	 */
	protected static RFIDResults Logout(int readerHandleManagementHandle){
		return API3Layer.Logout(readerHandleManagementHandle);
	}

	/**
	 * Region data comes back only through the caller's list.
	 */
	protected static RFIDResults GetRegionStandardList(int readerHandleManagementHandle, String regionName,ArrayList<CommunicationStandardInfo> standardList){
		return API3Layer.GetRegionStandardList(readerHandleManagementHandle,regionName,standardList);
	}

	protected static RFIDResults GetSupportedRegionList(int readerHandleManagementHandle ,ArrayList<String> regionArrayList){
		return API3Layer.GetSupportedRegionList(readerHandleManagementHandle,regionArrayList);

	}

	/**
	 * Takes a region name and a standard name, with no handle.
	 */
	protected static RFIDResults SetActiveRegion(String regionName,String standardName){
		return API3Layer.SetActiveRegion(regionName,standardName);
	}
	/**
	 * Takes the caller's list to receive the servers. SetNtpServer sets one hostName.
	 */
	protected static RFIDResults GetNtpServer(int readerHandleManagementHandle,ArrayList<String> ntpList){
		return API3Layer.GetNtpServer(readerHandleManagementHandle,ntpList);
	}

	protected static RFIDResults SetNtpServer(int readerHandleManagementHandle,String hostName){
		return API3Layer.SetNtpServer(readerHandleManagementHandle,hostName);
	}

	protected static RFIDResults GetActiveRegionStandardInfo(int readerHandleManagementHandle,CommunicationStandardInfo commStdInfo){
		return API3Layer.GetActiveRegionStandardInfo(readerHandleManagementHandle,commStdInfo);
	}

	protected static RFIDResults Restart(int readerHandleManagementHandle){
		return API3Layer.Restart(readerHandleManagementHandle);
	}

	protected static RFIDResults GetReaderStats(int readerHandleManagementHandle, short antennaId, ReaderStatistics readerStatistics){
		return API3Layer.GetReaderStats(readerHandleManagementHandle, antennaId, readerStatistics);
	}

	/**
	 * channelIndexList is an input array passed as given alongside the hopping flag.
	 */
	protected static RFIDResults SetFrequencySetting(int readerHandleManagementHandle,boolean enableFrequencyHopping, int[] channelIndexList){
		return API3Layer.SetFrequencySetting(readerHandleManagementHandle, enableFrequencyHopping, channelIndexList);
	}

	/**
	 * The Android variant of ExportProfileToReader, using the Uri and Context imports. Here
	 * profileName comes after uri and context rather than first.
	 */
	protected static RFIDResults ExportProfileToReaderUri(int readerHandleManagementHandle, Uri uri, Context context, String profileName, boolean activation){
		return API3Layer.ExportProfileToReaderUri(readerHandleManagementHandle, uri, context, profileName, activation);
	}

	/**
	 * Takes a Context but no Uri, unlike the export variant above.
	 */
	protected static RFIDResults importProfileFromUri(int readerHandleManagementHandle, Context context, String profileName){
		return API3Layer.importProfileFromUri(readerHandleManagementHandle, context, profileName);
	}

	/**
	 * Overload of UpdateSoftware that adds a Context and a list of Uri.
	 */
	protected static RFIDResults UpdateSoftware(int readerHandleManagementHandle, SoftwareUpdateInfo softwareUpdateInfo, Context context, List<Uri> uriList){
		return API3Layer.UpdateSoftware(readerHandleManagementHandle, softwareUpdateInfo, context, uriList);
	}

	/**
	 * Forwards to the lower-case setChargeTerminalEnable on the layer.
	 */
	protected static RFIDResults SetChargeTerminalEnable(boolean enable){
		return API3Layer.setChargeTerminalEnable(enable);
	}

	protected static RFIDResults SetFriendlyName(String name){
		return API3Layer.SetFriendlyName(name);
	}

	/**
	 * The name comes back through a String array, since a callee cannot replace a String argument.
	 * GetCradleStatus uses the same pattern.
	 */
	protected static RFIDResults GetFriendlyName(String[] name){
		return API3Layer.GetFriendlyName(name);
	}

	protected static RFIDResults GetCradleStatus(String[] cradleState){
		return API3Layer.GetCradleStatus(cradleState);
	}

	protected static RFIDResults GetReaderPowerState(int readerHandle, READER_POWER_STATE[] powerState){
		return API3Layer.GetReaderPowerState(readerHandle, powerState);
	}

	/**
	 * Pairs with GetReaderPowerState, which reads back through an array.
	 */
	protected static RFIDResults SetReaderPowerState(int readerHandle, READER_POWER_STATE powerState){
		return API3Layer.SetReaderPowerState(readerHandle, powerState);
	}

	/**
	 * Takes an array of TagPatternBase filters, so several tags are passed in one call.
	 */
	protected static RFIDResults PerformMultiTagLocationing(int readerHandle, TagPatternBase[] tagPatternFilters, MultiLocateParams multiLocateParams, AntennaInfo antennaInfo){
		return API3Layer.PerformMultiTagLocationing(readerHandle,tagPatternFilters,multiLocateParams,antennaInfo);
	}

    protected static RFIDResults SetUserFeedback(int m_hReaderHandle, int profile){
		return API3Layer.SetUserFeedback(m_hReaderHandle, profile);
	}

	/**
	 * Uses a boxed Integer array, so any element the layer leaves unset stays null.
	 */
	protected static RFIDResults GetBatteryHealth(int m_hReaderHandle, Integer[] state){
		return API3Layer.GetBatteryHealth(m_hReaderHandle,state);
	}

	/**
	 * Takes no handle; statistics come back only through bStats.
	 */
	protected static RFIDResults GetBatteryStats(BatteryStatistics bStats) {
		return API3Layer.GetBatteryStats(bStats);
	}

	protected static int RFID_SetUSBOperationMode(int m_hReaderManagementHandle, USB_OPERATION_INFO usbOperationInfoStruct){
		return 0;
	}
	public static int RFID_ClearReaderStats(int m_hReaderManagementHandle)
	{
		return 0;
	}

	/**
	 * Returns the layer's JSONObject directly. The setters below return void, so they report no
	 * status.
	 */
	public static JSONObject getMode(){
		return API3Layer.getMode();
	}

	public static void setOperatingMode(ENUM_OPERATING_MODE operatingMode){
		API3Layer.setOperatingMode(operatingMode);
	}

	public static void setInventoryModeSettings(String unit, int value){
		API3Layer.setInventoryModeSettings(unit,value);
	}

	public static void setportalModeSettings(int port, String signal, int stopInterval){
		API3Layer.setportalModeSettings(port,signal,stopInterval);
	}
	/**
	 * Takes a path and an ip string with no handle.
	 */
	protected static RFIDResults UpdateFirmware(String path,String ip){
		return API3Layer.UpdateFirmware(path,ip);
	}

	/**
	 * Lower-case wrapper forwarding to the capitalized SetEndpointConfiguration on the layer. The
	 * two getters below follow the same naming pattern.
	 */
	protected static RFIDResults setEndpointConfiguration(com.zebra.rfid.api3.EndpointConfigurationInfo newEndPointConfigurationInfo){
		return API3Layer.SetEndpointConfiguration(newEndPointConfigurationInfo);
	}

	protected static RFIDResults getEndpointConfiguration( com.zebra.rfid.api3.EndpointConfigurationInfo newEndPointConfigurationInfo, String epName){
		return API3Layer.GetEndpointConfiguration(newEndPointConfigurationInfo,epName);
	}

	/**
	 * Names come back only through the caller's list.
	 */
	protected static RFIDResults getEndpointNames( ArrayList<String> endpointNames){
		return API3Layer.GetEndpointNames(endpointNames);
	}

}
