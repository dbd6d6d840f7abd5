package com.zebra.rfid.api3;

import android.content.Context;
import android.net.Uri;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.logging.Level;

import org.json.JSONObject;

/**
 *  Provides an abstract class that will be used as a base for all
 *  protocol implementations.
 *
 */
abstract class ProtocolAbstract
{
	/**
	 * Implementations return an int status rather than RFIDResults for the user-app methods, so
	 * callers must compare raw codes.
	 */
	protected abstract int InstallUserApp(int readerID, String packagePath);

	/**
	 * Overload without extraStatus; implementations decide what the missing flag defaults to.
	 */
	protected abstract RFIDResults GetDeviceStatus(int i, boolean generateNotifications, boolean syncToHostResponse,
			boolean asyncToHostResponse);

	protected abstract RFIDResults GetDeviceStatus(int i, boolean generateNotifications, boolean syncToHostResponse,
			boolean asyncToHostResponse, boolean extraStatus);

	protected abstract int UninstallUserApp(int readerID, String packageName);

	protected abstract int StartUserApp(int readerID, String packageName);

	protected abstract int StopUserApp(int readerID, String packageName);

	protected abstract int GetCurrentUserAppRunStatus(int readerID, String packageName, RUN_STATUS status);

	protected abstract int SetAutoStartUserApp(int readerID, String packageName, boolean enable);

	/**
	 * The status array is an output slot: Java passes references by value, so the implementation
	 * fills an element instead of returning a second value.
	 */
	protected abstract RFIDResults GetReadPointStatus(int readerID, short readpointNumber, READPOINT_STATUS[] status);

	protected abstract RFIDResults GetDeviceStatus(DeviceStatus status);

	protected abstract RFIDResults EnableReadPoint(int readerID, short readPointNumber,
			READPOINT_STATUS status);

	/**
	 * userDefinedPowerState is written by the implementation; pass an array with at least one
	 * element.
	 */
	public abstract RFIDResults GetReaderPowerState(int readerID, READER_POWER_STATE[] userDefinedPowerState);

	public abstract RFIDResults SetReaderPowerState(int readerID, READER_POWER_STATE powerState);

	public abstract RFIDResults  PerformMultiTagLocationing(int readerID, TagPatternBase[] tagPatternList,
																MultiLocateParams multiLocateParams, AntennaInfo antennaInfo);

	public abstract RFIDResults SetUserFeedback(int readerID, int feedback);

	/**
	 * batteryHealth is an output array, so a boxed Integer can be stored into its first element.
	 */
	public abstract RFIDResults GetBatteryHealth(int readerID, Integer[] batteryHealth);

	public abstract RFIDResults SetFriendlyName(String friendlyName);

	/**
	 * friendlyName is an output array; the String is immutable, so it cannot be returned through a
	 * plain String parameter.
	 */
	public abstract RFIDResults GetFriendlyName(String[] friendlyName);

	/**
	 * cradleStatus is an output array, filled like friendlyName above.
	 */
	public abstract RFIDResults GetCradleStatus(String[] cradleStatus);

	protected abstract RFIDResults GetBatteryStats(BatteryStatistics batteryStatistics);

	/**
	 * The queue is handed over at initialisation; implementations may keep it and use it for the
	 * rest of the session.
	 */
	protected abstract RFIDResults initProtocol(BlockingQueue<String> queue);

	/**
	 * Tells the protocol to parse data received from the transport in a protocol-specific
	 * manner.
	 */
	public abstract void DataFromTransport(String dataReceived);

	/**
	 * Companion to DataFromTransport for error text coming from the transport.
	 */
	public abstract void LogErrorFromTransport(String errorReceived);

	/**
	 * Tells the protocol to handle notifications received from the transport. 
	 */
	public abstract void NotificationsFromTransport(String data,String dataType);
	
	/**
	 * Causes the protocol to serialize an object into protocol-specific data
	 * for transport. 
	 * @param data The data to serialize.
	 * @return The data in protocol-specific format.
	 */
	protected abstract JSONObject SerializeData(Object data);
	
	/**
	 * Causes the protocol to parse data from the transport into a named object.
	 * @param data The data to parse.
	 * @return The parsed data as a known object.
	 */
	protected abstract Object ParseData(String data);

	/**
	 * The filter, antenna and trigger arguments describe one inventory run; StopInventory ends it.
	 */
	protected abstract RFIDResults PerformInventory(int readerID, PostFilter postFilter, AntennaInfo antennaInfo,
	                                                TriggerInfo triggerInfo);
	
	protected abstract RFIDResults StopInventory(int readerID);
	
	protected abstract RFIDResults StopAccess(int readerID);
	
	protected abstract RFIDResults PerformBrandCheck(int readerID, String accountInfo, int parameters);
	
	/**
	 * Unlike most operations, this returns a String, not RFIDResults.
	 */
	protected abstract String SetAccess(Object accessInfo);

	protected abstract RFIDResults GetStatus(String statusName, Object message);

	protected abstract int RegisterEventNotification(int readerID, RFID_EVENT_TYPE event, int notifyFlags);

	protected abstract int DeregisterEventNotification(int readerID, RFID_EVENT_TYPE event);

    /**
     * Blocks the calling thread and propagates interruption, so callers must handle
     * InterruptedException.
     */
    protected abstract int WaitForEventNotification() throws InterruptedException;

	protected abstract RFIDResults GetEventData(int readerID, RFID_EVENT_TYPE eventType, Object eventData);

	protected abstract RFIDResults UpdateReaderCaps(int readerID, ReaderCapabilities readerCaps);
	
	protected abstract RFIDResults GetReaderCaps(int readerID, ReaderCapabilities readerCaps);

	/**
	 * The returned int is a tag handle; release it with DeallocateTag using the same readerID.
	 */
	protected abstract int AllocateTag(int readerID);

	protected abstract RFIDResults DeallocateTag(int readerID, int tagID);
	
	/**
	 * Two GetReadTags overloads exist: this one returns a new array, the public one fills readTags
	 * and returns a count.
	 */
	protected abstract TagData[] GetReadTags(int readerID, TAG_DATA[] fields, int startIndex, boolean blocking);
	
	public abstract RFIDResults GetReadTag(int readerID, TagData tagData, int allocatedTagId, boolean purgeTags);
	
	public abstract RFIDResults PerformTagLocationing(int readerID, String filter, String triggerInfo, AntennaInfo antennaInfo);
	
	public abstract RFIDResults StopTagLocationing(int readerID);
	
	/**
	 * readTags is filled by the implementation and the int result gives how many entries were
	 * written.
	 */
	public abstract int GetReadTags(int readerID, TAG_DATA[] fields, int startIndex, boolean blocking, TagData[] readTags);
	
	public abstract RFIDResults GetTagStorageSettings(TagStorageSettings tagSettings);

	public abstract RFIDResults SetTagStorageSettings(int readerID, TagStorageSettings tagSettings);

	public abstract RFIDResults GetSingulationControl(int readerID, short antennaID, Antennas.SingulationControl singulationControl);

	public abstract RFIDResults SetSingulationControl(int readerID, short antennaID, Antennas.SingulationControl singulationControl);

	/**
	 * Overload that takes a timeout; the other overload takes a tagID and TriggerInfo instead.
	 */
	protected abstract RFIDResults C1G2AccessOperation(int readerID, AccessFilter accessFilter, AccessOperationParams accessParams,
			AntennaInfo antennaInfo, TagData tagData, TAG_DATA tagDataField, int operationCode, boolean useAccessFilter,
			boolean blocking, int timeout, boolean purgeTags);

	/**
	 * No timeout here; blocking controls whether the call waits for the result.
	 */
	protected abstract RFIDResults C1G2AccessOperation(int readerID, String tagID, AccessOperationParams accessParams, AccessFilter accessFilter,
			AntennaInfo antennaInfo, TriggerInfo triggerInfo, TagData tagData, TAG_DATA tagDataField, int operationCode,
			boolean useAccessFilter, boolean blocking, boolean purgeTags);

	protected abstract RFIDResults G2V2AuthenticateOperation(int readerID, Gen2v2Params gen2v2Params, AccessFilter accessFilter,
			TagData tagData, AntennaInfo antennaInfo);

	protected abstract RFIDResults G2V2ReadBufferOperation(int readerID, Gen2v2Params gen2v2Params, AccessFilter accessFilter,
			TagData tagData, AntennaInfo antennaInfo);

	protected abstract RFIDResults G2V2UntraceableOperation(int readerID, Gen2v2Params gen2v2Params, AccessFilter accessFilter,
			TagData tagData, AntennaInfo antennaInfo);

	protected abstract RFIDResults G2V2CryptoOperation(int readerID, Gen2v2Params gen2v2Params, AccessFilter accessFilter,
			TagData tagData, AntennaInfo antennaInfo);

	/**
	 * Operations are added to a sequence that must first be set up with InitializeAccessSequence.
	 */
	protected abstract RFIDResults AddOperationToAccessSequence(int readerID, TagAccess.Sequence.Operation operation);

	protected abstract RFIDResults DeleteOperationFromAccessSequence(int readerID, int operationIndex);

	/**
	 * Call before AddOperationToAccessSequence and pair with DeinitializeAccessSequence.
	 */
	protected abstract RFIDResults InitializeAccessSequence(int readerID);

	protected abstract RFIDResults StopAccessSequence(int readerID);

	protected abstract RFIDResults DeinitializeAccessSequence(int readerID);

	/**
	 * successCount and failureCount are output arrays filled by the implementation.
	 */
	protected abstract RFIDResults GetLastAccessResult(int readerID, int[] successCount, int[] failureCount);
	
	public abstract RFIDResults GetStartTriggerSettings(int readerID, StartTrigger trigger);

	public abstract RFIDResults SetStartTriggerSettings(int readerID, StartTrigger trigger);

	public abstract RFIDResults SetKeyLayoutType(int readerID,ENUM_NEW_KEYLAYOUT_TYPE layout, ENUM_NEW_KEYLAYOUT_TYPE swkey);

	public abstract RFIDResults SetUserDutyCycle(int readerID, ENUM_DUTY_CYCLE dutyCycle);

	/**
	 * Returns the enum directly, so failures cannot be reported as an RFIDResults code.
	 */
	public abstract ENUM_DUTY_CYCLE GetUserDutyCycle(int readerID);

	public abstract RFIDResults GetStopTriggerSettings(int readerID, StopTrigger trigger);

	public abstract RFIDResults SetStopTriggerSettings(int readerID, StopTrigger trigger);

	public abstract RFIDResults GetTriggerStatus();

	public abstract RFIDResults SetDPOState(int readerID, DYNAMIC_POWER_OPTIMIZATION state);

	/**
	 * state is an output array written by the implementation.
	 */
	public abstract RFIDResults GetDPOState(int readerID, DYNAMIC_POWER_OPTIMIZATION[] state);

	public abstract RFIDResults	GetAttribute(int readerID, int attribute, AttributeInfo attributeInfo);

	public abstract RFIDResults	SetAttribute(int readerID, SetAttribute setAttr);

	public abstract RFIDResults	SaveConfig(int readerID, CONFIG_MODE configMode);
	
	public abstract RFIDResults GetRegulatoryConfig(int readerID, RegulatoryConfig regConfig);
	
	public abstract RFIDResults SetRegulatoryConfig(int readerID, RegulatoryConfig regConfig);

	/**
	 * The three config objects are filled by the implementation for the given antennaID.
	 */
	public abstract RFIDResults GetAntennaConfig(int readerID, short antennaID, Antennas.Config antennaConfig, Antennas.AntennaRfConfig antennaRfConfig, Antennas.RFMode antennaOperatingMode);

	public abstract RFIDResults SetAntennaConfig(int readerID, short antennaID, Antennas.Config antennaConfig, Antennas.AntennaRfConfig antennaRfConfig, Antennas.RFMode antennaOperatingMode);

	/**
	 * Raw ArrayList; implementations decide the element type they add.
	 */
	public abstract RFIDResults getPreFilterList(ArrayList List);

	/**
	 * regionList is filled in place by the implementation.
	 */
	protected abstract RFIDResults GetSupportedRegionList(int readerID, ArrayList<String> regionList);

	protected abstract RFIDResults GetRegionStandardList(int readerID, String regionCode, ArrayList<CommunicationStandardInfo> communicationStandardList);

	public abstract RFIDResults GetRegionInfo(int readerID, RegionInfo regionInfo);

	protected abstract RFIDResults SetActiveRegion(String regionCode, String channelID);

	protected abstract RFIDResults GetActiveRegionStandardInfo(int readerID, CommunicationStandardInfo activeCommunicationStandardInfo);

	protected abstract RFIDResults GetNtpServer(int readerID, ArrayList<String> ntpServerList);

	protected abstract RFIDResults SetNtpServer(int readerID, String ntpServer);

	protected abstract String GetDefaultProfile();

	protected abstract String GetRfidProfile();

	/**
	 * Returns only success or failure, with no RFIDResults detail.
	 */
	protected abstract boolean SetRfidProfile(String RFID_API3_PROFILE);

	/**
	 * index is an output array that receives the position of the added filter.
	 */
	public abstract int	AddPreFilter(int readerID, short antennaID, PRE_FILTER preFilter, int[] index);

	/**
	 * Returns an int status, not RFIDResults, like the other AddPreFilter overload.
	 */
	public abstract int	AddPreFilter(int readerID, PRE_FILTER[] preFilter, Antennas.SingulationControl singulationControl);
	
	public abstract int DeletePreFilter(int readerID, short antennaID, int index);

	public abstract RFIDResults GetLastErrorInfo(int readerID, ERROR_INFO error_info);

	public abstract String GetErrorDescription(RFIDResults errorCode);

	public abstract RFIDResults PurgeTags(int readerID);

	public abstract RFIDResults GetBatchedTags(int readerID);
	
	/**
	 * versionInfo is filled in place with name to version pairs.
	 */
	public abstract RFIDResults GetDeviceVersionInfo(int readerID, HashMap<String, String> versionInfo);

	public abstract RFIDResults GetDllVersionInfo(VERSION_INFO ver);

	public abstract RFIDResults ConnectForCSP(String readerName, int portNumber);

	public abstract RFIDResults Connect(String hostname, int portNumber);

	/**
	 * Same as the two-argument Connect, plus the profile to use for the session.
	 */
	public abstract RFIDResults Connect(String hostname, int portNumber, String rfidProfile);

	public abstract RFIDResults ReConnect(String readerName);

	/**
	 * No return value, so disconnect failures are not reported to the caller.
	 */
	public abstract void Disconnect();

	protected abstract RFIDResults GetSystemInfo(int readerID, SystemInfo systemInfo);
	
	protected abstract RFIDResults SetFrequencySetting(int readerID, boolean enableFccBand, int[] excludeList);
	
	public abstract RFIDResults SetTraceLevel(int readerID, int traceLevel);

	public abstract RFIDResults SetLogLevel(int readerID, Level logLevel);

	public abstract RFIDResults SetReaderLog(String serverIpAddress, boolean enableLog);
	public abstract RFIDResults GetReaderLog(String rootPath, boolean compress);

	public abstract RFIDResults SetBluetoothMode(ENUM_BLUETOOTH_MODE blutoothmode);

	public abstract RFIDResults setFingerRestMode(boolean enable, int stopRuleIndex);

	public abstract RFIDResults wifi_power(boolean power);

	public abstract RFIDResults SetTimeZone(int readerID, short timeZone);

	/**
	 * timeZoneList and noOfTimeZones are output arrays; size timeZoneList for the expected count.
	 */
	public abstract RFIDResults GetTimeZoneList(int readerID, String[] timeZoneList, int[] noOfTimeZones);

	public abstract RFIDResults WpaSet(ENUM_WIFI_COMMAND_TYPE type, WifiProfile profile);

	/**
	 * list is filled in place with the scanned profiles.
	 */
	public abstract RFIDResults WpaGetListBss(ENUM_WIFI_COMMAND_TYPE type, ArrayList<WifiProfile> list);

	public abstract RFIDResults WpaGetStatus(ENUM_WIFI_COMMAND_TYPE type, HashMap<String, String> list);

	public abstract RFIDResults EnableWpaChannelBand(int channelBand);

	public abstract RFIDResults WpaGetCertificates(ENUM_WIFI_COMMAND_TYPE type, ArrayList<String> list);

	public  abstract RFIDResults GetWifiScanData(int readerID, WifiScanData wifiScanData);

	public abstract RFIDResults SetDHCPEnable();

	public abstract RFIDResults SetStaticIP(Network_IPConfig networkIPConfig);

	public abstract RFIDResults GetNetworkStatus(Network_IPConfig networkIPConfig);

	public abstract RFIDResults GetDhcpStatus(DhcpStatus dhcpStatus);

	public abstract RFIDResults CertificateManagement(ENUM_CERTIFICATE_COMMAND_TYPE commandType, String certificateName);

	public abstract RFIDResults SetUniqueTagReport(int readerID, boolean enable);

	/**
	 * uniqueTagReportSetting is an output array.
	 */
	public abstract RFIDResults GetUniqueTagReport(int readerID, UNIQUE_TAG_REPORT_SETTING[] uniqueTagReportSetting);

	public abstract RFIDResults SetTriggerMode(int readerID, ENUM_TRIGGER_MODE triggerMode);

	//--------------------- Utility functions -------------//

	/**
	 * Will reset the connected reader
	 * @param readerID id to reset
	 * @return returns RFIDResults
	 */
	public abstract RFIDResults Reset(int readerID);

	/**
	 * Will factory reset the reader (restore factory defaults & reset)
	 * @param readerID id to reset
	 * @return returns RFIDResults
	 */
	public abstract RFIDResults ResetConfigToFactoryDefaults(int readerID);

	/**
	 * Will reset the reader back to presets (RF parameters, Singulation parameters, tag storage settings, attributes, save/reset option).
	 * @param readerID id to reset
	 * @param resetRFParams RF parameters to apply
	 * @param resetSingulationParams singulation parameters to apply
	 * @param tagStorageSettings tag storage settings to apply
	 * @param save save option
	 * @param reset reset option
	 * @param setAttributeList attributes to apply
	 * @return returns RFIDResults
	 */
	public abstract RFIDResults SetDefaultConfigurations(int readerID, Antennas.AntennaRfConfig resetRFParams, Antennas.SingulationControl resetSingulationParams, TagStorageSettings tagStorageSettings, boolean save, boolean reset, SetAttribute[] setAttributeList);

	/**
	 * Will clear all filters persent
	 * @param readerID
	 * @return returns RFIDResults
	 */
	public abstract RFIDResults DeleteAllPreFilters(int readerID);

	/**
	 * Set Access operation wait timeout
	 * @param readerID reader id
	 * @param timeoutInMilliseconds
	 * @return returns RFIDResults
	 */
	public abstract RFIDResults SetAccessOperationWaitTimeout(int readerID, int timeoutInMilliseconds);

	/**
	 * gets the phisical antenna properties
	 * @param readerID
	 * @param antennaID
	 * @param antennaConnected
	 * @param antennaPowerInDbm
	 * @return returns RFIDResults
	 */
	public abstract RFIDResults GetPhysicalAntennaProperties(int readerID, short antennaID, boolean[] antennaConnected, int[] antennaPowerInDbm);

	//----------Loging and terminating session -------//
	public abstract RFIDResults Login(int[] readerID, LoginInfo loginInfo, READER_TYPE readerType);
	/**
	 * Ends the session that Login started for this readerID.
	 */
	public abstract RFIDResults Logout(int readerID);
	
	//----------Profile management -------//
	public abstract RFIDResults GetProfileList(int readerID, String[] value, int[] noOfProfiles);

	public abstract RFIDResults SetActiveProfile(int readerID, String value);

	public abstract RFIDResults DeleteProfile(int readerID, String value);

	public abstract RFIDResults ExportProfileToReader(int readerID, String strProfName, String dest, boolean overwrite);

	/**
	 * Reads the profile through a content Uri and so needs an Android Context.
	 */
	public abstract RFIDResults ExportProfileToReaderUri(int readerID, Uri sourceUri, Context context, String strProfName, boolean overwrite);

	public abstract RFIDResults ImportProfileFromReader(int readerID, String fileToDownload, String profileToDownload);


	/*
	 * Import profileToReader
	 * @param	readerID	RFID Reader Index
	 * @param	context		Context of application (Fragment, Activity)
	 * @param	profileToDownload	name of the profile
	 * @return RFIDResults status/result of API
	 */
	protected abstract RFIDResults importProfileFromUri(int readerID, Context context, String profileToDownload);

	/**
	 * @param ledInfo Specify the LED type, display period to be set etc.
	 * @return RFIDResults status/result of API
	 *
	 */
	protected abstract RFIDResults SetUserLED(int readerID, LedInfo ledInfo);

	/**
	 * Sets the local time of the reader
	 * @param readerID id to set
	 * @param systemtime time to store
	 * @return returns RFIDResults
	 */
	public abstract RFIDResults SetLocalTime(int readerID, SYSTEMTIME systemtime);

	/**
	 * Gets the local time of the reader
	 * @param readerID id to get
	 * @param systemtime receives the time
	 * @return returns RFIDResults
	 */
	public abstract RFIDResults GetLocalTime(int readerID, SYSTEMTIME systemtime);

	/**
	 * readerInfo is read into by the implementation.
	 */
	public abstract RFIDResults GetReaderInfo(int readerID, ReaderInfo readerInfo);

	public abstract RFIDResults SetReaderInfo(int readerID, ReaderInfo readerInfo);

	/**
	 * Sets the debounce time of a GPI port
	 * @param readerID id to set
	 * @param portNumber port to set
	 * @param debounceTime debounceTime to store
	 * @return returns RFIDResults
	 */
	protected abstract RFIDResults SetGPIDebounceTime(int readerID, int portNumber, int[] debounceTime);

	/**
	 * Gets the debounce time of a GPI port
	 * @param readerID id to get
	 * @param portNumber portId to get
	 * @param debounceTime time to store
	 * @return returns RFIDResults
	 */
	protected abstract RFIDResults GetGPIDebounceTime(int readerID, int[] portNumber, int[] debounceTime);

	/**
	 * OperationMode
	 * @param modeIndex mode
	 */
	public abstract void setOperatingMode(ENUM_OPERATING_MODE modeIndex);

	/**
	 *
	 * @param profileInfo  Object of the profile to be configured
	 * @param mode mode to set
	 */
	public abstract void setInventoryModeSettings(String profileInfo, int mode);

	/**
	 * Same settings as setInventoryModeSettings but scoped to a readerID.
	 */
	public abstract void setportalModeSettings(int readerID, String profileInfo, int mode);

	/**
	 *
	 * @return JSONObject of current state
	 */
	public abstract JSONObject getMode();
	
	protected abstract RFIDResults SetCableLossCompensation(int readerID,CableLossCompensation[] cableLossCompensation);

	protected abstract RFIDResults GetCableLossCompensation(int readerID,CableLossCompensation cableLossCompensation);
	
	protected abstract RFIDResults Restart(int readerID);
	
	/**
	 * healthStatus and fwCode are output arrays.
	 */
	protected abstract RFIDResults GetHealthStatus(int readerId, SERVICE_ID serviceCode, HEALTH_STATUS[] healthStatus, int[] fwCode);
	
	public abstract RFIDResults UpdateFirmware(String downloadPath, String fileToDownload);

	public abstract RFIDResults SetEndpointConfiguration(EndpointConfigurationInfo endpointConfigurationInfo);

	public abstract RFIDResults GetEndpointConfiguration(EndpointConfigurationInfo endpointConfigurationInfo, String endPointConfigOptions);

	public abstract RFIDResults GetEndpointNames(ArrayList<String> endpointNames);

	public abstract RFIDResults GetActiveEndpoints(IotConfigInfo activeEndpointInfo);

	public abstract RFIDResults ActivateEndpoint(IotConfigInfo activeEndpoint);
	
	protected abstract RFIDResults SetLLRPConnectionConfig(int readerID, LLRPConnectionConfig LLRPConnectionConfig);

	protected abstract RFIDResults GetLLRPConnectionConfig(int readerID, LLRPConnectionConfig LLRPConnectionConfig);

	protected abstract RFIDResults GetReaderStats(int readerID, short commandBitMask, ReaderStatistics readerStats);
	
	protected abstract RFIDResults UpdateSoftware(int readerID, SoftwareUpdateInfo softwareUpdateInfo);

	protected abstract RFIDResults GetUpdateStatus(int readerID, UpdateStatus updateStatus);

  	/**
  	 * AntennaMode is an output array.
  	 */
  	protected abstract RFIDResults GetAntennaMode(int readerID, int[] AntennaMode);

	/**
	 * wifi_config is a String, so a value assigned by an implementation does not reach the caller.
	 */
	protected abstract RFIDResults getwifi_config(String wifi_config);

	/**
	 * Overload that reads update files through content Uris with an Android Context.
	 */
	protected abstract RFIDResults UpdateSoftware(int readerID, SoftwareUpdateInfo softwareUpdateInfo, Context context, List<Uri> uriArrayList);

	public abstract RFIDResults setChargeTerminalEnable(boolean enable);

	/**
	 * Tempchargeterminalstate is an output array.
	 */
	protected abstract RFIDResults getChargeTerminalState(String[] Tempchargeterminalstate);
	
	public abstract RFIDResults setNGEErrorLogs(boolean enable);
	public abstract RFIDResults setNGELogs(boolean flag);

	public abstract RFIDResults C1G2SpecificFieldWriteAccessOperation(int readerID, String srcFilter, TagAccess.WriteSpecificFieldAccessParams writeSpecificFieldAccessParameters, WRITE_FIELD_CODE accessParam, AntennaInfo antennaInfo);

	public abstract RFIDResults SaveLlrpConfig(int readerID);

	public abstract RFIDResults SaveLlrpConfigStatus(boolean saved);

	/**
	 * Gets current state of GPIs
	 * @param portNumber
	 * @param portState : state of gpi
	 * @param dataLength : port state of gpi
	 */
	public abstract RFIDResults GetGPIState(int readerID, int portNumber, boolean[] portState,GPI_PORT_STATE[] dataLength);

	/**
	 * Gets current state of GPOs
	 * @param portNumber
	 * @param portState : state of gpo
	 */
	public abstract RFIDResults GetGPOState(int readerID, int portNumber, boolean[] portState);

	/**
	 * Sets the state of GPOs
	 * @param portNumber : port number
	 * @param state : state of gpo port
	 */
	public abstract RFIDResults SetGPOState(int readerID, int portNumber, boolean state);
	/**
	 * EnableGPIPort
	 * @param portNumber : port number
	 * @param configData : state of gpi port
	 */
	public abstract RFIDResults EnableGPIPort(int readerID, int portNumber, boolean configData);

}
