/*
 * Gives a base layer of reader operations, in which each operation's result follows from its
 * return type rather than from any reader. Calls that return RFIDResults report
 * RFID_READER_FUNCTION_UNSUPPORTED, except setNGEErrorLogs and setNGELogs, which report
 * RFID_API_SUCCESS. Of the int-returning calls, all throw except WaitForEventNotification, which
 * returns 0. Object-returning calls give null, except GetErrorDescription and getSerialNo, and
 * void calls do nothing. The class has no fields, so there is no shared state and no required call
 * order. Array and object arguments are never written, so out-slots keep whatever the caller put
 * in them.
 */
package com.zebra.rfid.api3;

import android.content.Context;
import android.net.Uri;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.logging.Level;

import org.json.JSONObject;

// Default implementations report every operation as unsupported; the int-returning ones
// throw NumberFormatException through Integer.parseInt(null) unless overridden.
abstract class API3Abstract {

    /**
     * Returns at once without opening anything. pReaderHandle[0] is not assigned, so a caller that
     * reads the handle after this result reads its own earlier value. None of the address, port,
     * timeout, security, protocol, transport or password arguments is read, so null or
     * out-of-range values give the same result.
     */
    protected RFIDResults Connect(int[] pReaderHandle, String ipAddress, int port, int timoutMilliSeconds, SecureConnectionInfo SecureConnectionInfoObj, String Protocol,String Transport, String password) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    /**
     * Ignores both the handle and the password, so a handle that was never connected and one that
     * was give the same unsupported code.
     */
    protected RFIDResults Reconnect(int hReaderHandle,String password){
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    /**
     * The hSocket value is not read, closed or stored, so a socket the caller passed in is left
     * exactly as it was.
     */
    protected  RFIDResults AcceptConnection(int hReaderHandle,long hSocket,int timeoutMilliSeconds,SecureConnectionInfo secureConnectionInfo){
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    /**
     * Disconnect, Logout and the other handle-taking calls do not check the handle, so 0, a
     * negative number or a stale handle all yield the same code.
     */
    protected RFIDResults Disconnect(int hReaderHandle) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    protected RFIDResults Logout(int m_hReaderHandle){
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    /**
     * readerHandleManagementHandle is a one-element slot that stays unwritten here, so a following
     * call that passes readerHandleManagementHandle[0] gets the caller's prior value, not a
     * management handle.
     */
    protected RFIDResults Login(int[] readerHandleManagementHandle, LoginInfo loginInfo, READER_TYPE readerType) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    /**
     * event is typed Object and is neither cast nor filled, so any event object, or null, passes
     * through untouched for every eventType.
     */
    protected RFIDResults GetEventData(int HostChannelHandle,RFID_EVENT_TYPE eventType,Object event) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    /**
     * antennaMode[0] is left as the caller set it, so reading it after this call does not reflect
     * the reader's mode.
     */
    protected RFIDResults GetAntennaMode(int readerHandleManagementHandle,int[] antennaMode) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    /**
     * Paired with GetAntennaMode; setting a mode here changes nothing that GetAntennaMode could
     * later return.
     */
    protected RFIDResults SetAntennaMode(int readerHandleManagementHandle,ANTENNA_MODE antennaMode) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    /**
     * readPointId is a short and is not range-checked, so any id, including negative ones, gets
     * the unsupported code.
     */
    protected RFIDResults EnableReadPoint(int readerHandleManagementHandle,short readPointId,READPOINT_STATUS readpointStatus) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    /**
     * readpointStatus[0] is not assigned; a caller that skips the result check reads whatever
     * status it stored before the call.
     */
    protected RFIDResults GetReadPointStatus(int readerHandleManagementHandle,short readPointId,READPOINT_STATUS[] readpointStatus) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    /**
     * Throws before any other statement, so pFilterIdentifier[0] is never set to a filter id and
     * the caller gets the exception, not a return value.
     */
    protected int AddPreFilter(int readerHandleManagementHandle,short readPointId,PRE_FILTER preFilterStruct, int[] pFilterIdentifier) {
        return Integer.parseInt(null);
    }

    /**
     * Neither the filter array nor singulationControl is read, so a null or empty array gives the
     * same exception as a full one.
     */
    protected int AddPreFilter(int readerHandleManagementHandle, PRE_FILTER[] preFilterStruct, Antennas.SingulationControl singulationControl) {
        return Integer.parseInt(null);
    }

    /**
     * filterIndex is not inspected, so a valid index, -1 and a duplicate delete all end in the
     * same exception.
     */
    protected int DeletePreFilter(int readerHandleManagementHandle, short readPointId, int filterIndex) {
        return Integer.parseInt(null);
    }

    /**
     * Fields of readerCapabilities stay as the caller constructed them; nothing is copied from a
     * reader.
     */
    protected RFIDResults GetReaderCaps(int readerHandleManagementHandle,ReaderCapabilities readerCapabilities) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    /**
     * Like GetReaderCaps, passes readerCapabilities through unread and unchanged.
     */
    protected RFIDResults UpdateReaderCaps(int m_hReaderHandle, ReaderCapabilities readerCapabilities) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    /**
     * initiateLLRP[0] is not written, so no connection result is delivered through the array.
     */
    protected RFIDResults InitiateLLRPConnectionFromReader(int readerHandleManagementHandle,int[] initiateLLRP) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    protected RFIDResults DisconnectLLRPConnectionFromReader(int readerHandleManagementHandle) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    /**
     * readerSystemTime is not filled, so its fields keep their constructed values after the call.
     */
    protected RFIDResults GetLocalTime(int readerHandleManagementHandle,SYSTEMTIME readerSystemTime) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    /**
     * The time passed in is not read, so an invalid or null SYSTEMTIME is not rejected here.
     */
    protected RFIDResults SetLocalTime(int readerHandleManagementHandle,SYSTEMTIME readerSystemTime) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    /**
     * Both one-element arrays, gpiState and gpiPortState, are left untouched for any gpiNumber.
     */
    protected RFIDResults GetGPIState(int readerHandleManagementHandle, int gpiNumber, boolean[] gpiState, GPI_PORT_STATE[] gpiPortState) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    /**
     * gpoState[0] keeps the caller's value; gpoNumber is not bounds-checked.
     */
    protected RFIDResults GetGPOState(int readerHandleManagementHandle, int gpoNumber, boolean[] gpoState) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    protected RFIDResults SetGPOState(int readerHandleManagementHandle, int gpoNumber, boolean gpoState) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    /**
     * newState is ignored, so enabling and disabling a port give the same code.
     */
    protected RFIDResults EnableGPIPort(int readerHandleManagementHandle, int gpiNumber, boolean newState) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    /**
     * Ignores errorResult and always yields the text of the unsupported constant's toString(), so
     * even RFID_API_SUCCESS or null produce that same text.
     */
    protected String GetErrorDescription(RFIDResults errorResult) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED.toString();
    }

    /**
     * antennaEnabled[0] and powerLevel[0] are not written for any antennaId.
     */
    protected RFIDResults GetPhysicalAntennaProperties(int readerHandleManagementHandle, short antennaId,boolean[] antennaEnabled, int[] powerLevel) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    protected RFIDResults SetAntennaConfig(int hReader, short antennaId, Antennas.Config antennaConfig) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    /**
     * rfConfig is not read, so a null config gives the same result as a filled one.
     */
    protected RFIDResults SetAntennaRfConfig(int hReader, short antennaId, Antennas. AntennaRfConfig rfConfig) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    /**
     * antennaConfig keeps its existing field values; nothing is copied into it.
     */
    protected RFIDResults GetAntennaRfConfig(int hReader, short antennaId, Antennas. AntennaRfConfig antennaConfig) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    /**
     * traceLevel is not range-checked; every int gives the unsupported code.
     */
    protected RFIDResults SetTraceLevel(int m_hReaderHandle, int traceLevel) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    /**
     * Takes no reader handle, unlike most calls here; versionInfoStruct is not filled.
     */
    protected RFIDResults GetDllVersionInfo(VERSION_INFO versionInfoStruct) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    /**
     * Both debounceTime[0] and pTriggerMode[0] are left as the caller set them.
     */
    protected RFIDResults GetGPIDebounceTime(int readerHandleManagementHandle, int[] debounceTime, int[] pTriggerMode) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    /**
     * Takes pTriggerMode as an array even on the set side; the array is not written here.
     */
    protected RFIDResults SetGPIDebounceTime(int readerHandleManagementHandle, int debounceTime, int[] pTriggerMode) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    /**
     * filePath is not opened or checked for existence, so a missing file gives the same code as a
     * present one.
     */
    protected RFIDResults UpdateRadioFirmware(int readerHandle, String filePath) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    protected RFIDResults UpdateRadioConfig(int readerHandle, String filePath) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    /**
     * updateStatus is not filled, so polling it after a firmware or config update shows no
     * progress.
     */
    protected RFIDResults GetUpdateStatus(int readerHandle, UpdateStatus updateStatus) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    /**
     * USBOperationMode here is a parameter that shares its type's name; it is not read.
     */
    protected RFIDResults SetUSBOperationMode(int readerhandlemanagement, USBOperationMode USBOperationMode) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    protected RFIDResults GetUSBOperationMode(int readerhandlemanagement, USBOperationMode USBOperationMode) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    /**
     * Neither pHealthStatus[0] nor status[0] is written, for any serviceId.
     */
    protected RFIDResults GetHealthStatus(int readerhandlemanagement, SERVICE_ID serviceId, HEALTH_STATUS[] pHealthStatus, int[] status) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    /**
     * profileName is not looked up, so a null or unknown name is not distinguished from a valid
     * one.
     */
    protected RFIDResults SetActiveProfile(int readerHandleManagementHandle, String profileName) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    /**
     * ledInfo is not read, so no LED changes.
     */
    protected RFIDResults SetUserLED(int readerHandleManagementHandle, LedInfo ledInfo) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    /**
     * The timeZoneList array is not filled and activeTimeZoneIndex[0] is not set.
     */
    protected RFIDResults GetTimeZoneList(int readerhandlemanagement, String[] timeZoneList, int[] activeTimeZoneIndex) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    /**
     * timeZoneIndex is not checked against any list length.
     */
    protected RFIDResults SetTimeZone(int readerhandlemanagement, short timeZoneIndex) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    /**
     * Four-flag overload; the boolean flags are inputs only, and no status is produced through
     * them.
     */
    protected RFIDResults GetDeviceStatus(int hReader, boolean bBattStatus, boolean bPowerStatus, boolean bTemperatureStatus) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    /**
     * Five-flag overload that adds a cradle flag; it returns the same code whatever the flags are.
     */
    protected RFIDResults GetDeviceStatus(int hReader, boolean bBattStatus, boolean bPowerStatus, boolean bTemparatureStatus, boolean bCradleStatus) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    protected RFIDResults SetKeyLayoutType(int m_hReaderHandle,ENUM_NEW_KEYLAYOUT_TYPE upperTriggerVal,  ENUM_NEW_KEYLAYOUT_TYPE lowerTriggerVal){
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    /**
     * The parameter is named after its enum type, ENUM_DUTY_CYCLE, and is not read.
     */
    protected RFIDResults SetUserDutyCycle(int m_hReaderHandle, ENUM_DUTY_CYCLE ENUM_DUTY_CYCLE){
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    /**
     * Returns null rather than an RFIDResults code. A caller that switches on the result or calls
     * a method on it gets a NullPointerException.
     */
    protected ENUM_DUTY_CYCLE GetUserDutyCycle(int m_hReaderHandle){
        return null;
    }

    /**
     * profilePath is not touched, so no file is created or overwritten.
     */
    protected RFIDResults ImportProfileFromReader(int readerHandleManagementHandle, String profileName, String profilePath) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    /**
     * bSetAsActiveFlag is ignored, so the active profile stays as it was.
     */
    protected RFIDResults ExportProfileToReader(int readerHandleManagementHandle, String profileName, String profilePath, boolean bSetAsActiveFlag) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    /**
     * Info keeps its constructed field values.
     */
    protected RFIDResults GetReaderInfo(int readerhandlemanagement, ReaderInfo Info) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    protected RFIDResults SetReaderInfo(int readerhandlemanagement, ReaderInfo Info) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    /**
     * Info is not read; GetLLRPConnectionConfig will not echo it back.
     */
    protected RFIDResults SetLLRPConnectionConfig(int readerhandlemanagement, LLRPConnectionConfig Info) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    protected RFIDResults GetLLRPConnectionConfig(int readerhandlemanagement, LLRPConnectionConfig Config) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }


    /**
     * The name is not matched against any list, so deleting a missing profile gives the same code
     * as deleting an existing one.
     */
    protected RFIDResults DeleteProfile(int readerhandlemanagement, String profileName) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    /**
     * The profileList array is not filled and activeProfileIndex[0] is not set.
     */
    protected RFIDResults GetProfileList(int readerhandlemanagement, String[] profileList, int[] activeProfileIndex) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }


    /**
     * systemInfo is passed through unchanged.
     */
    protected RFIDResults GetSystemInfo(int readerhandlemanagement, SystemInfo systemInfo) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }
    /**
     * Returns null, not an empty string, so a caller that compares or trims the result must handle
     * null.
     */
    protected String GetDefaultProfile(){
        return null;
    }
    /**
     * Handle-less overload of GetDeviceStatus; deviceStatus is not filled.
     */
    protected RFIDResults GetDeviceStatus(DeviceStatus deviceStatus){
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    /**
     * Neither the Uri nor the Context is used, so no content is read through a resolver and no
     * file named by m_importfilename is created.
     */
    protected RFIDResults ExportProfileToReaderUri(int readerhandlemanagement,Uri remoteFileUri, Context activity,String m_importfilename, boolean m_importflag) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    /**
     * The Context is not used and profileName is not read.
     */
    protected RFIDResults importProfileFromUri(int readerhandlemanagement, Context activity, String profileName) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    /**
     * softwareInfo is not read.
     */
    protected RFIDResults UpdateSoftware(int readerhandlemanagement, SoftwareUpdateInfo softwareInfo) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    /**
     * The uriList overload reads no list entries, so a null or empty list gives the same code.
     */
    protected RFIDResults UpdateSoftware(int readerhandlemanagement,SoftwareUpdateInfo softwareInfo, Context activity, List<Uri> uriList) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    /**
     * iValue is not range-checked; 0 and negative values give the same code.
     */
    protected RFIDResults TurnOffRadioWhenIdle(int readerhandlemanagement, int iValue) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    /**
     * iValue[0] keeps its prior value.
     */
    protected RFIDResults GetRadioIdleTimeout(int readerhandlemanagement, int[] iValue) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    /**
     * The install, uninstall, start, stop, status and auto-start calls each throw from their only
     * statement, so readerFileName is never read.
     */
    protected int InstallUserApp(int readerhandlemanagement, String readerFileName) {
        return Integer.parseInt(null);
    }

    protected int UninstallUserApp(int readerhandlemanagement, String readerFileName) {
        return Integer.parseInt(null);
    }

    protected int StartUserApp(int readerhandlemanagement, String readerFileName) {
        return Integer.parseInt(null);
    }

    protected int StopUserApp(int readerhandlemanagement, String readerFileName) {
        return Integer.parseInt(null);
    }

    /**
     * STATUS is not written, so no run status reaches the caller through it.
     */
    protected int GetCurrentUserAppRunStatus(int readerhandlemanagement, String readerFileName, RUN_STATUS STATUS) {
        return Integer.parseInt(null);
    }

    /**
     * bStart is ignored along with the file name, since the throw comes first.
     */
    protected int SetAutoStartUserApp(int readerhandlemanagement, String readerFileName, boolean bStart) {
        return Integer.parseInt(null);
    }

    /**
     * The UserAppInfo array is left with whatever entries it held.
     */
    protected RFIDResults ListUserApps(int readerhandlemanagement, UserAppInfo[] UserAppInfo) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    /**
     * Throws instead of returning 0, so an unsupported count cannot be mistaken for zero installed
     * apps.
     */
    protected int NumInstalledApps(int readerhandlemanagement) {
        return Integer.parseInt(null);
    }

    /**
     * The array is not iterated, so null entries inside it are not reached.
     */
    protected RFIDResults SetCableLossCompensation(int readerhandlemanagement, CableLossCompensation[] cableLossCompensationObj) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    /**
     * cableLossCompensationObj is not filled.
     */
    protected RFIDResults GetCableLossCompensation(int readerhandlemanagement, CableLossCompensation cableLossCompensationObj) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    /**
     * FriendlyName is not stored, so GetFriendlyName cannot return it.
     */
    protected RFIDResults SetFriendlyName(String FriendlyName) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    /**
     * FriendlyName[0] stays as the caller left it.
     */
    protected RFIDResults GetFriendlyName(String[] FriendlyName) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }


    /**
     * Returns at once even when blocking is true; timeout and loopControl are not read, and
     * pTagData and pTagDataStruct are left unwritten for any pTagDataCount.
     */
    protected RFIDResults C1G2AccessOperation(int hReaderHandle, AccessFilter accessFilter, AccessOperationParams accessOperationParams, AntennaInfo antennaInfo, TagData pTagData, TAG_DATA pTagDataStruct, int pTagDataCount, boolean isAllTags, boolean loopControl,int timeout, boolean blocking){
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    /**
     * Overload keyed by memoryBankName; the name is not parsed, so an unknown bank gives the same
     * code as a known one.
     */
    protected RFIDResults C1G2AccessOperation(int hReaderHandle, String memoryBankName, AccessOperationParams accessOperationParams, AccessFilter accessFilter, AntennaInfo antennaInfo, TriggerInfo triggerInfo, TagData tagData, TAG_DATA pTagDataStruct, int pTagDataCount, boolean isAllTags, boolean loopControl, boolean blocking){
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    /**
     * writeFieldCode and specificFieldParams are not read, so nothing is written to any tag field.
     */
    protected RFIDResults C1G2SpecificFieldWriteAccessOperation(int hReaderHandle, String field, TagAccess.WriteSpecificFieldAccessParams specificFieldParams, WRITE_FIELD_CODE writeFieldCode , AntennaInfo ai){
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    /**
     * The four G2V2 calls share one signature and one result; tagData is not filled with any
     * response.
     */
    protected RFIDResults G2V2AuthenticateOperation(int hReaderHandle, Gen2v2Params gen2v2Params, AccessFilter accessFilter, TagData tagData, AntennaInfo antennaInfo){
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    protected RFIDResults G2V2ReadBufferOperation(int hReaderHandle, Gen2v2Params gen2v2Params, AccessFilter accessFilter, TagData tagData, AntennaInfo antennaInfo){
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    protected RFIDResults G2V2UntraceableOperation(int hReaderHandle, Gen2v2Params gen2v2Params, AccessFilter accessFilter, TagData tagData, AntennaInfo antennaInfo){
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    protected RFIDResults G2V2CryptoOperation(int hReaderHandle, Gen2v2Params gen2v2Params, AccessFilter accessFilter, TagData tagData, AntennaInfo antennaInfo){
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    /**
     * Initialize, add, delete, deinitialize and stop are not tracked against each other, so each
     * returns the same code in any order, e.g. adding before initializing.
     */
    protected RFIDResults AddOperationToAccessSequence(int m_hReaderHandle,  TagAccess.Sequence.Operation operation){
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    /**
     * OpCode is not looked up, so removing an operation that was never added is not distinguished.
     */
    protected RFIDResults DeleteOperationFromAccessSequence(int m_hReaderHandle, int OpCode){
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    protected RFIDResults InitializeAccessSequence(int m_hReaderHandle){
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    protected RFIDResults DeinitializeAccessSequence(int m_hReaderHandle){
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    protected RFIDResults StopAccessSequence(int m_hReaderHandle){
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    /**
     * Neither tagReportsSuccessCount[0] nor tagReportsNoAccessCount[0] is written, so stale counts
     * from an earlier call remain.
     */
    protected RFIDResults GetLastAccessResult(int readerHandleManagementHandle,int[] tagReportsSuccessCount, int[] tagReportsNoAccessCount){
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }


    /**
     * Raw ArrayList with no reader handle; the list is neither cleared nor appended to.
     */
    protected RFIDResults getPreFilterList(ArrayList m_preFilters){
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    /**
     * SWVersion is not populated, so a caller iterating it sees only entries it already held.
     */
    protected RFIDResults GetDeviceVersionInfo(int hReader,   HashMap<String, String> SWVersion) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    /**
     * FingerRestDetectionDuration is not range-checked.
     */
    protected RFIDResults setFingerRestMode(boolean fingerreston, int FingerRestDetectionDuration) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    protected RFIDResults wifi_power(boolean power_status) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    /**
     * m_wifi_profile is not read for any CommandType.
     */
    protected RFIDResults WpaSet(ENUM_WIFI_COMMAND_TYPE CommandType, WifiProfile m_wifi_profile) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    /**
     * The list is not cleared or filled with scan entries.
     */
    protected RFIDResults WpaGetListBss(ENUM_WIFI_COMMAND_TYPE CommandType, ArrayList<WifiProfile> m_wifi_profile) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    /**
     * networkStatus keeps its existing keys and values.
     */
    protected RFIDResults WpaGetStatus(ENUM_WIFI_COMMAND_TYPE CommandType, HashMap<String, String> networkStatus) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    /**
     * certificatename is not read, so no certificate is installed or removed.
     */
    protected RFIDResults CertificateManagement(ENUM_CERTIFICATE_COMMAND_TYPE CommandType,String certificatename) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    /**
     * scanResult is left unfilled.
     */
    protected RFIDResults GetWifiScanData(int m_hReaderHandle, WifiScanData scanResult){
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    /**
     * band is taken as a plain int and is not validated.
     */
    protected RFIDResults EnableWpaChannelBand(int band) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    /**
     * cerificatesList is not cleared or appended to.
     */
    protected RFIDResults WpaGetCertificates(ENUM_WIFI_COMMAND_TYPE CommandType, ArrayList<String> cerificatesList) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    /**
     * Takes no arguments and changes no network setting.
     */
    protected RFIDResults SetDHCPEnable() {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    /**
     * networkConfig is not read, so an invalid address is not rejected here.
     */
    protected RFIDResults SetStaticIP(Network_IPConfig networkConfig) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    /**
     * networkConfig stays as the caller constructed it.
     */
    protected RFIDResults GetNetworkStatus(Network_IPConfig networkConfig) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    protected RFIDResults GetDhcpStatus(DhcpStatus networkConfig) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    protected RFIDResults SetBluetoothMode(ENUM_BLUETOOTH_MODE setBluetoothMode) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    /**
     * CradleStatus[0] keeps its prior value.
     */
    protected RFIDResults GetCradleStatus(String[] CradleStatus) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }


    /**
     * Unlike Connect, takes no handle slot, so no handle could be returned by this call.
     */
    protected RFIDResults ConnectForCSP( String hostName, String password, int timeOut, int port, SecureConnectionInfo secureConnectionInfo, String Protocol, String Transport) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }


    protected RFIDResults setChargeTerminalEnable(boolean enable) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }
    /**
     * Throws rather than returning a tag handle, so there is no handle to pass to DeallocateTag.
     */
    protected int AllocateTag(int readerHandle){
        return Integer.parseInt(null);
    }

    /**
     * Returns a code instead of throwing, unlike AllocateTag, so the two halves of the pair fail
     * in different ways.
     */
    protected RFIDResults DeallocateTag(int readerHandle,int tagHandle){
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    /**
     * Returns null, not an empty array, so a caller that takes .length or loops over the result
     * gets a NullPointerException.
     */
    protected TagData[] GetReadTags(int hReaderHandle, TAG_DATA[] pTagDataStruct, int pTagDataCount, boolean isUTCClockSupported){
        return null;
    }

    /**
     * Overload that fills pTagData in place; it throws instead, leaving pTagData as passed.
     */
    protected int GetReadTags(int hReaderHandle, TAG_DATA[] pTagDataStruct, int pTagDataCount, boolean isUTCClockSupported,TagData[] pTagData ){
        return Integer.parseInt(null);
    }

    /**
     * readerStatistics is not filled for any antennaId.
     */
    protected RFIDResults GetReaderStats(int readerHandleManagementHandle, short antennaId, ReaderStatistics readerStatistics) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    /**
     * Clears nothing, so tags a caller expects purged are unaffected.
     */
    protected RFIDResults PurgeTags(int hReaderHandle)    {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    /**
     * RegionStandardInfo is not appended to for any regionName.
     */
    protected RFIDResults GetRegionStandardList(int hReader,String regionName, ArrayList<CommunicationStandardInfo>  RegionStandardInfo) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    /**
     * FrequencyChannelIndex is not read, so a null array is accepted.
     */
    protected RFIDResults SetFrequencySetting(int hReader, boolean hoppingEnable, int[] FrequencyChannelIndex) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    /**
     * Takes no handle; neither string is looked up.
     */
    protected RFIDResults SetActiveRegion(String Region,String RegionStandard) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    protected RFIDResults getwifi_config(String mode) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    /**
     * SupportedRegionlist stays as passed.
     */
    protected RFIDResults GetSupportedRegionList(int hReader, ArrayList<String> SupportedRegionlist) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    /**
     * ntpServerList is not appended to.
     */
    protected RFIDResults GetNtpServer(int hReader, ArrayList<String> ntpServerList){
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    /**
     * ntpServer is not parsed or stored.
     */
    protected RFIDResults SetNtpServer(int hReader, String ntpServer){
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    /**
     * communicationStandardInfo is left unfilled.
     */
    protected RFIDResults GetActiveRegionStandardInfo(int hReader, CommunicationStandardInfo communicationStandardInfo) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    /**
     * TagData is a parameter named after its type; it is not filled, whatever TagHandle is.
     */
    protected RFIDResults GetReadTag(int readerHandleManagementHandle, TagData TagData,int TagHandle, boolean isUTCClockSupported) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    protected RFIDResults SaveLlrpConfig(int m_hReaderHandle){
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    /**
     * status is not stored or read back.
     */
    protected RFIDResults SaveLlrpConfigStatus(boolean status){
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    protected RFIDResults Restart(int readerHandle) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;}

    protected RFIDResults GetBatchedTags(int hReaderHandle) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;}

    /**
     * Resets nothing; configuration stays as it was.
     */
    protected RFIDResults ResetConfigToFactoryDefaults(int readerHandleManagementHandle) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    /**
     * Throws, so no registration exists for a later DeregisterEventNotification to remove.
     */
    protected int RegisterEventNotification(int hReaderHandle, RFID_EVENT_TYPE rfidEventType, int hAppHandle){
        return Integer.parseInt(null);
    }

    /**
     * hAppHandle is a boxed Integer that is never unboxed here, so a null value cannot cause a
     * NullPointerException before the throw.
     */
    protected int DeregisterEventNotification(int hReaderHandle,RFID_EVENT_TYPE rfidEventType,Integer hAppHandle){
        return Integer.parseInt(null);
    }

    /**
     * Throws rather than returning a handle, so there is no handle to pass to CloseEventHandle or
     * to register.
     */
    protected int CreateEventHandle(){
        return Integer.parseInt(null);
    }

    /**
     * Does nothing for any handle, so closing an unknown or already-closed handle has no effect.
     */
    protected void CloseEventHandle(int hEventHandle){
    }

    /**
     * Returns 0 at once without blocking and never throws the declared InterruptedException, so a
     * loop waiting on it gets 0 on every pass.
     */
    protected int WaitForEventNotification() throws InterruptedException {
        return 0;
    }


    /**
     * None of the filter, antenna or trigger arguments is read; no inventory starts, so no tags
     * are reported.
     */
    protected RFIDResults PerformInventory(int readerHandleManagementHandle,PostFilter PostFilter, AntennaInfo antennainfo, TriggerInfo TriggerInfo) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    /**
     * bID and brand are not read.
     */
    protected RFIDResults PerformBrandCheck(int readerHandleManagementHandle,String bID,int brand) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    /**
     * Neither tagid nor tagpattern is read.
     */
    protected RFIDResults PerformTagLocationing(int readerHandleManagementHandle,String tagid, String tagpattern, AntennaInfo antennainfo) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    /**
     * Starts no scan, so StopNXPEASScan has nothing to stop.
     */
    protected RFIDResults PerformNXPEASScan(int readerHandleManagementHandle, AntennaInfo antennainfo, TriggerInfo triggerInfo) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    protected RFIDResults StopNXPEASScan(int readerHandleManagementHandle) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    protected RFIDResults StopTagLocationing(int readerHandleManagementHandle) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    /**
     * Stop calls return the same code whether or not anything was started.
     */
    protected RFIDResults StopInventory(int readerHandleManagementHandle) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    protected RFIDResults StopAccess(int HostChannelHandle) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    /**
     * Takes a java.util.logging Level, which is not applied to any logger.
     */
    protected RFIDResults SetLogLevel(int hReader, Level level) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    protected RFIDResults SetReaderLog(String logType,boolean state){
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    /**
     * Takes state as an input even though it is a get; state is not used.
     */
    protected RFIDResults GetReaderLog(String logType,boolean state){
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }


    /**
     * triggerMode is not read.
     */
    protected RFIDResults SetTriggerMode(int m_hReaderHandle, ENUM_TRIGGER_MODE triggerMode){
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    protected RFIDResults Reset(int m_hReaderHandle){
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    /**
     * Reports RFID_API_SUCCESS rather than the unsupported code, though no logging setting
     * changes, so a success check passes.
     */
    protected RFIDResults setNGEErrorLogs(boolean nGEErrorLogEnabler) {
        return RFIDResults.RFID_API_SUCCESS;
    }

    /**
     * Same as setNGEErrorLogs: success is reported and the flag is not stored.
     */
    protected RFIDResults setNGELogs(boolean nGEErrorLogEnabler){
        return RFIDResults.RFID_API_SUCCESS;
    }

    /**
     * No-argument LED blink that does nothing.
     */
    protected void LedBlink(){

    }

    /**
     * state is not stored.
     */
    protected RFIDResults SetLedBlinkEnable(boolean state){
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    /**
     * Timing, color and repeat values are not range-checked and have no effect.
     */
    protected void LedBlink(int on_duration, int off_duration, int color, int repeat){

    }

    /**
     * No sound is produced for any durations or repeat count.
     */
    protected void beep(int on_duration, int off_duration, int repeat){

    }

    /**
     * Returns modelID itself, so passing a model ID gives that same string back and passing null
     * gives null.
     */
    protected String getSerialNo(String  modelID){
        return  modelID;
    }

    /**
     * Does nothing for any state value.
     */
    protected void performReaderAction(int state){
    }


    /**
     * The tagPattern array is not iterated, so null or empty arrays give the same code.
     */
    protected RFIDResults PerformMultiTagLocationing(int readerHandleManagementHandle, TagPatternBase[] tagPattern, MultiLocateParams multiTagLoc, AntennaInfo antennaInfo) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }


    /**
     * startTrigger is not filled.
     */
    protected RFIDResults GetStartTriggerSettings(int m_hReaderHandle, StartTrigger startTrigger){
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    /**
     * startTrigger is not read; GetStartTriggerSettings will not reflect it.
     */
    protected RFIDResults SetStartTriggerSettings(int m_hReaderHandle, StartTrigger startTrigger){
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }


    /**
     * stopTrigger is not read.
     */
    protected RFIDResults SetStopTriggerSettings(int m_hReaderHandle, StopTrigger stopTrigger){
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    /**
     * stopTrigger is left unfilled.
     */
    protected RFIDResults GetStopTriggerSettings(int m_hReaderHandle, StopTrigger stopTrigger){
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    /**
     * Applies none of the given settings; clearPreFilter and DPO are ignored and setAttributes is
     * not iterated.
     */
    protected RFIDResults SetDefaultConfigurations(int readerHandle, Antennas.AntennaRfConfig rfMode, Antennas.SingulationControl singulation, TagStorageSettings tagStorageSettings,
                                                   boolean clearPreFilter, boolean DPO, SetAttribute[] setAttributes) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    /**
     * Deletes nothing.
     */
    protected RFIDResults DeleteAllPreFilters(int readerHandle) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    /**
     * TimeOutVal is not range-checked.
     */
    protected RFIDResults SetAccessOperationWaitTimeout(int readerhandleManagement, int TimeOutVal){
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    /**
     * The only public member; every other method is protected.
     */
    public RFIDResults SetUserFeedback(int m_hReaderHandle, int mFeedbackMask){
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }



    /**
     * Takes no handle and reads no trigger.
     */
    protected RFIDResults GetTriggerStatus(){
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    // Dynamic power optimization
    protected RFIDResults GetDPOState(int m_hReaderHandle,   DYNAMIC_POWER_OPTIMIZATION[] enabled){
        // enabled[0] is not written.
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    /**
     * The DPO value is not stored.
     */
    protected RFIDResults SetDPOState(int m_hReaderHandle,   DYNAMIC_POWER_OPTIMIZATION enabled){
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    /**
     * uniqueTagReport is not stored.
     */
    protected RFIDResults SetUniqueTagReport(int m_hReaderHandle, boolean uniqueTagReport){
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }
    /**
     * uniqueTagReport[0] stays as passed.
     */
    protected RFIDResults GetUniqueTagReport(int m_hReaderHandle,   UNIQUE_TAG_REPORT_SETTING[] uniqueTagReport){
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    /**
     * antennaConfig keeps its constructed values.
     */
    protected RFIDResults GetAntennaConfig(int hReader,short antennaId,Antennas.Config antennaConfig)
    {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    /*Reader attributes related*/
    protected RFIDResults GetAttribute(int readerHandle, int attributeId, AttributeInfo attributeInfo){
        // attributeId is not looked up and attributeInfo is not filled.
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    /**
     * attributeInfo is not read.
     */
    protected RFIDResults SetAttribute(int readerHandle, SetAttribute attributeInfo){
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    /**
     * configMode is ignored, so nothing is saved in any mode.
     */
    protected RFIDResults SaveConfig(int readerHandle, CONFIG_MODE configMode){
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    /**
     * singulationControl is not read.
     */
    protected RFIDResults SetSingulationControl(int hReader,short antennaId,Antennas.SingulationControl singulationControl)
    {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    /**
     * singulationControl is left unfilled.
     */
    protected RFIDResults GetSingulationControl(int hReader,short antennaId,Antennas.SingulationControl singulationControl)
    {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }


    /**
     * rfModeTableInfo is not filled.
     */
    protected RFIDResults GetRFMode(int hReader,short antennaId,Antennas.RFMode rfModeTableInfo)
    {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    /**
     * rfModeTableInfo is not read.
     */
    protected RFIDResults SetRFMode(int hReader,short antennaId,Antennas.RFMode rfModeTableInfo)
    {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    /**
     * regulatoryConfig keeps its constructed values.
     */
    protected RFIDResults GetRegulatoryConfig(int m_hReaderHandle, RegulatoryConfig regulatoryConfig){
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    /**
     * regulatoryConfig is not read.
     */
    protected RFIDResults SetRegulatoryConfig(int m_hReaderHandle, RegulatoryConfig regulatoryConfig){
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    /**
     * regionInfo is left unfilled.
     */
    protected RFIDResults GetRegionInfo(int m_hReaderHandle,  RegionInfo regionInfo){
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    /**
     * dutyCycleIndex uses C-style array syntax; element 0 is not written.
     */
    protected RFIDResults GetDutyCycle(int m_hReaderHandle,short dutyCycleIndex[]){
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    /**
     * dutyCycleIndex is not range-checked.
     */
    protected RFIDResults SetDutyCycle(int m_hReaderHandle,short dutyCycleIndex){
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }


/**
 * tagStorageSettings is left unfilled.
 */
protected RFIDResults GetTagStorageSettings(int hReader,TagStorageSettings tagStorageSettings)
{
    return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
}

/**
 * tagStorageSettings is not read.
 */
protected RFIDResults SetTagStorageSettings(int hReader,TagStorageSettings tagStorageSettings)
{
    return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
}

/**
 * Takes a path and an ip rather than a handle; neither is used.
 */
protected RFIDResults UpdateFirmware(String path, String ip){
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
}
    /**
     * endpointConfigurationInfo is not read.
     */
    protected RFIDResults SetEndpointConfiguration(EndpointConfigurationInfo endpointConfigurationInfo){
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    /**
     * endpointName is not looked up and the info object is not filled.
     */
    protected RFIDResults GetEndpointConfiguration(EndpointConfigurationInfo endpointConfigurationInfo, String endpointName){
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    /**
     * endpointNames is not appended to.
     */
    protected RFIDResults GetEndpointNames(ArrayList<String> endpointNames){
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    /**
     * powerState[0] keeps its prior value.
     */
    protected RFIDResults GetReaderPowerState(int m_hReader,READER_POWER_STATE[] powerState)
    {
     return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    /**
     * powerState is not applied.
     */
    protected RFIDResults SetReaderPowerState(int m_hReader,READER_POWER_STATE powerState)
    {
     return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    /**
     * state is a boxed Integer array, so element 0 stays null if the caller left it null.
     */
    protected RFIDResults GetBatteryHealth(int m_hReader,Integer[] state)
    {
     return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }
    /**
     * bStats is not filled.
     */
    protected RFIDResults GetBatteryStats(BatteryStatistics bStats)
    {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }
    /**
     * Returns null rather than an empty JSONObject, so a caller that reads keys from it gets a
     * NullPointerException.
     */
    protected JSONObject getMode()
    {
        return null;
    }

    /**
     * operatingMode is not stored, so getMode still returns null after this call.
     */
    protected void setOperatingMode(ENUM_OPERATING_MODE operatingMode)
    {
    }

    /**
     * unit and value are not parsed or stored.
     */
    protected void setInventoryModeSettings(String unit,int value)
    {
    }
    /**
     * None of the portal timing values is stored.
     */
    protected void setportalModeSettings(int opDuration,String exitSignal,int exitTime)
    {
    }

    /**
     * errorInfo is not filled.
     */
    protected RFIDResults GetLastErrorInfo(int hReader, ERROR_INFO errorInfo) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    /**
     * radioPowerState[0] keeps its prior value.
     */
    protected RFIDResults GetRadioPowerState(int hReader,RADIO_POWER_STATE[] radioPowerState) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    /**
     * radioPowerState is not applied.
     */
    protected RFIDResults SetRadioPowerState(int hReader,RADIO_POWER_STATE radioPowerState) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }
}
