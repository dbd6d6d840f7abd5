/*
 * Implements the reader operations declared by API3Abstract for Android. Most overrides forward
 * their arguments unchanged to a static API3ProtocolWrapper method and return its result. A small
 * group that drives the LED, beeper, serial number and reader actions goes to API3TransportWrapper
 * instead. Some overrides hand back to the base class through super. Connect, ConnectForCSP and
 * Reconnect open the transport link before the protocol session, and Disconnect closes them in the
 * opposite order. The class keeps no field except a logger, so the readerHandle arguments are only
 * passed along.
 */
package com.zebra.rfid.api3;

import android.content.Context;
import android.net.Uri;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.logging.Level;

import org.json.JSONObject;

/**
 * Each override takes one of three routes: the protocol wrapper, the transport wrapper, or an
 * explicit super call. A new operation has to pick one of these routes, since nothing here falls
 * back automatically.
 */
class API3Android extends API3Abstract {
    /**
     * Only Connect uses this logger, to record the numeric status of the protocol-level connect.
     */
    private IRFIDLogger LOGGER = com.zebra.rfid.api3.IRFIDLogger.getLogger("API3Abstart");

    /**
     * No setup is done here, because every method reaches static wrapper methods or the base class
     * and none of them needs instance state.
     */
    public API3Android() {
    }

    /**
     * The wrapper's RFIDResults comes back as is. The filter, antenna and trigger objects are
     * handed over without checks here, so any null handling happens in the wrapper.
     */
    protected RFIDResults PerformInventory(int readerHandle, PostFilter postFilter, AntennaInfo antennaInfo, TriggerInfo triggerInfo) {
        return API3ProtocolWrapper.PerformInventory(readerHandle, postFilter, antennaInfo, triggerInfo);
    }

    /**
     * brandID and epcLength go to the wrapper untouched. No length check is made against the brand
     * string at this layer.
     */
    protected RFIDResults PerformBrandCheck(int readerHandle, String brandID, int epcLength) {
        return API3ProtocolWrapper.PerformBrandCheck(readerHandle, brandID, epcLength);
    }

    /**
     * Returns the wrapper's raw int rather than an RFIDResults value, so callers must compare
     * numeric codes themselves.
     */
    protected int RegisterEventNotification(int readerHandle, RFID_EVENT_TYPE eventType, int eventHandle) {
        return API3ProtocolWrapper.RegisterEventNotification(readerHandle, eventType, eventHandle);
    }

    protected int DeregisterEventNotification(int readerHandle, RFID_EVENT_TYPE eventType, Integer eventHandle) {
        return API3ProtocolWrapper.DeregisterEventNotification(readerHandle, eventType);
    }

    /**
     * Nothing here catches the InterruptedException, so an interrupt raised inside the wrapper's
     * wait reaches the caller unchanged. The int result is returned as produced.
     */
    protected int WaitForEventNotification() throws InterruptedException {
        return API3ProtocolWrapper.WaitForEventNotification();
    }

    /**
     * This overload targets one tag by tagID and takes a TriggerInfo. The sibling overload takes a
     * timeout and a block-write flag instead. Both pass the caller's TagData, the TAG_DATA struct
     * and tagDataHandle as references, which the wrapper can write into.
     */
    protected RFIDResults C1G2AccessOperation(int readerHandle, String tagID, AccessOperationParams accessOperationParams, AccessFilter accessFilter, AntennaInfo antennaInfo, TriggerInfo triggerInfo, TagData tagData, TAG_DATA tagDataStruct, int tagDataHandle, boolean isUTCClockSupported, boolean bPrefilter, boolean bTIDPrefilter) {
        return API3ProtocolWrapper.C1G2AccessOperation(readerHandle, tagID, accessOperationParams, accessFilter, antennaInfo, triggerInfo, tagData, tagDataStruct, tagDataHandle, isUTCClockSupported, bPrefilter, bTIDPrefilter);
    }

    /**
     * The argument order here differs from the other overload: accessFilter comes before
     * accessOperationParams, and antennaInfo follows them. That order is kept exactly in the
     * wrapper call, so swapping arguments at a call site would select or mis-bind the other
     * overload.
     */
    protected RFIDResults C1G2AccessOperation(int readerHandle, AccessFilter accessFilter, AccessOperationParams accessOperationParams, AntennaInfo antennaInfo, TagData tagData, TAG_DATA tagDataStruct, int tagDataHandle, boolean isUTCClockSupported, boolean bPrefilter, int timeout, boolean blockWriteEnable) {
        return API3ProtocolWrapper.C1G2AccessOperation(readerHandle, accessFilter, accessOperationParams, antennaInfo, tagData, tagDataStruct, tagDataHandle, isUTCClockSupported, bPrefilter, timeout, blockWriteEnable);
    }

    /**
     * The field to write is selected by writeFieldCode. The params object and tagID are forwarded
     * without validation.
     */
    protected RFIDResults C1G2SpecificFieldWriteAccessOperation(int readerHandle, String tagID, TagAccess.WriteSpecificFieldAccessParams writeSpecificFieldAccessParams, WRITE_FIELD_CODE writeFieldCode, AntennaInfo antennaInfo) {
        return API3ProtocolWrapper.C1G2SpecificFieldWriteAccessOperation(readerHandle, tagID, writeSpecificFieldAccessParams, writeFieldCode, antennaInfo);
    }

    /**
     * This is the first of four Gen2v2 operations with an identical signature. Each one maps
     * one-to-one onto a wrapper method of the same name, and results are returned through the
     * supplied TagData reference and the RFIDResults.
     */
    protected RFIDResults G2V2AuthenticateOperation(int readerHandle, Gen2v2Params gen2V2Params, AccessFilter accessFilter, TagData tagData, AntennaInfo antennaInfo) {
        return API3ProtocolWrapper.G2V2AuthenticateOperation(readerHandle, gen2V2Params, accessFilter, tagData, antennaInfo);
    }

    protected RFIDResults G2V2ReadBufferOperation(int readerHandle, Gen2v2Params gen2V2Params, AccessFilter accessFilter, TagData tagData, AntennaInfo antennaInfo) {
        return API3ProtocolWrapper.G2V2ReadBufferOperation(readerHandle, gen2V2Params, accessFilter, tagData, antennaInfo);
    }

    protected RFIDResults G2V2UntraceableOperation(int readerHandle, Gen2v2Params gen2V2Params, AccessFilter accessFilter, TagData tagData, AntennaInfo antennaInfo) {
        return API3ProtocolWrapper.G2V2UntraceableOperation(readerHandle, gen2V2Params, accessFilter, tagData, antennaInfo);
    }

    /**
     * This is the same pass-through shape as the other Gen2v2 calls, and only the wrapper method
     * differs.
     */
    protected RFIDResults G2V2CryptoOperation(int readerHandle, Gen2v2Params gen2V2Params, AccessFilter accessFilter, TagData tagData, AntennaInfo antennaInfo) {
        return API3ProtocolWrapper.G2V2CryptoOperation(readerHandle, gen2V2Params, accessFilter, tagData, antennaInfo);
    }

    /**
     * The operation object is handed to the wrapper as is. Indexing and storage of sequence
     * entries are not tracked in this class.
     */
    protected RFIDResults AddOperationToAccessSequence(int readerHandle, TagAccess.Sequence.Operation operation) {
        return API3ProtocolWrapper.AddOperationToAccessSequence(readerHandle, operation);
    }

    /**
     * opCodeIndex is passed through without a range check at this layer.
     */
    protected RFIDResults DeleteOperationFromAccessSequence(int readerHandle, int opCodeIndex) {
        return API3ProtocolWrapper.DeleteOperationFromAccessSequence(readerHandle, opCodeIndex);
    }

    /**
     * protocol must be non-null, because equals is called on it directly. The transport link is
     * keyed only by hostName, whichever protocol branch runs afterwards.
     */
    protected RFIDResults Connect(int[] readerHandle, String hostName, int port, int timeOut, SecureConnectionInfo secConnInfoObj, String protocol, String transport, String password) {
        // If the transport cannot be opened, no protocol connect is attempted and the caller
        // receives RFID_COMM_OPEN_ERROR.
        if (API3TransportWrapper.Connect(hostName)) {
            RFIDResults result = null;
            // The string comparisons are case-sensitive. A value such as "fx" does not match and
            // falls through to the password-only branch.
            if (protocol.equals("FX")) {
                // The FX form uses the host name and timeout only.
                result = API3ProtocolWrapper.Connect(hostName, timeOut);
            } else if (protocol.equals("ZIOTC")) {
                // The ZIOTC form is the only branch that uses the port, together with the host
                // name and password.
                result = API3ProtocolWrapper.Connect(hostName, port, password);
            } else {
                // Any protocol value other than the two exact strings uses this form. It takes the
                // password and timeout but no host name.
                result = API3ProtocolWrapper.Connect(password, timeOut);
            }

            // The status is logged for every outcome, success or failure, before the cleanup
            // decision.
            this.LOGGER.log(Level.INFO, "API3Android Connect status = " + result.getValue());
            // Drop the transport again when the protocol-level connect failed
            if (result.getValue() == RFIDResults.RFID_API_COMMAND_TIMEOUT.getValue() || result.getValue() == RFIDResults.RFID_API_PARAM_ERROR.getValue() || result.getValue() == RFIDResults.RFID_API_CANNOT_ALLOC_MEM.getValue() || result.getValue() == RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED.getValue() || result.getValue() == RFIDResults.RFID_COMM_OPEN_ERROR.getValue() || result.getValue() == RFIDResults.RFID_COMM_NO_CONNECTION.getValue()) {
                API3TransportWrapper.Disconnect();
            }

            // The protocol result is returned whether or not the transport was dropped, so the
            // caller sees the original failure code.
            return result;
        } else {
            return RFIDResults.RFID_COMM_OPEN_ERROR;
        }
    }

    /**
     * This uses the same transport-first pattern as Connect, but there is no protocol selection.
     * When the CSP connect fails, the transport is not disconnected here.
     */
    protected RFIDResults ConnectForCSP(String hostName, String password, int timeOut, int port, SecureConnectionInfo secConnInfoObj, String protocol, String transport) {
        return API3TransportWrapper.Connect(hostName) ? API3ProtocolWrapper.ConnectForCSP(password, timeOut) : RFIDResults.RFID_COMM_OPEN_ERROR;
    }

    /**
     * ReConnect takes no host name, so it relies on whatever transport target was used earlier. A
     * failed transport step skips the protocol step and yields RFID_COMM_OPEN_ERROR. Like
     * ConnectForCSP, it does no transport cleanup on a protocol failure.
     */
    protected RFIDResults Reconnect(int readerHandle, String password) {
        return API3TransportWrapper.ReConnect() ? API3ProtocolWrapper.ReConnect(password) : RFIDResults.RFID_COMM_OPEN_ERROR;
    }

    /**
     * Defers to API3Abstract rather than to a wrapper, so the result is whatever the base class
     * provides.
     */
    protected RFIDResults AcceptConnection(int readerHandle, long readerSocket, int timeout, SecureConnectionInfo secConnInfoObj) {
        return super.AcceptConnection(readerHandle, readerSocket, timeout, secConnInfoObj);
    }

    /**
     * Tears down in the reverse order of Connect, protocol first and then transport, and then
     * calls setRfidPowerEnable with 2. No status from these calls is examined, so the method
     * reports success in every case where it returns normally.
     */
    protected RFIDResults Disconnect(int readerHandle) {
        API3ProtocolWrapper.Disconnect();
        API3TransportWrapper.Disconnect();
        API3TransportWrapper.setRfidPowerEnable(2);
        return RFIDResults.RFID_API_SUCCESS;
    }

    /**
     * readerHandle is an array, which lets the wrapper write a value back into the caller's array
     * during login.
     */
    protected RFIDResults Login(int[] readerHandle, LoginInfo loginInfo, READER_TYPE readerType) {
        return API3ProtocolWrapper.Login(readerHandle, loginInfo, readerType);
    }

    /**
     * The int array lets the wrapper hand the mode back to the caller. This method neither reads
     * it nor resizes it.
     */
    protected RFIDResults GetAntennaMode(int readerHandle, int[] antennaMode) {
        return API3ProtocolWrapper.GetAntennaMode(readerHandle, antennaMode);
    }

    /**
     * Unlike GetAntennaMode, the setter goes to the base class instead of the protocol wrapper.
     */
    protected RFIDResults SetAntennaMode(int readerHandle, ANTENNA_MODE antennaMode) {
        return super.SetAntennaMode(readerHandle, antennaMode);
    }

    /**
     * antennaID is a short and is forwarded as is. No range check is made against the reader's
     * antenna count here.
     */
    protected RFIDResults EnableReadPoint(int readerHandle, short antennaID, READPOINT_STATUS readpointStatus) {
        return API3ProtocolWrapper.EnableReadPoint(readerHandle, antennaID, readpointStatus);
    }

    /**
     * The status array lets the wrapper return the read-point state to the caller.
     */
    protected RFIDResults GetReadPointStatus(int readerHandle, short antennaID, READPOINT_STATUS[] readpointStatus) {
        return API3ProtocolWrapper.GetReadPointStatus(readerHandle, antennaID, readpointStatus);
    }

    /**
     * eventData is typed Object, so this layer does no matching between the object and eventType.
     * That pairing is left to the wrapper.
     */
    protected RFIDResults GetEventData(int readerHandle, RFID_EVENT_TYPE eventType, Object eventData) {
        return API3ProtocolWrapper.GetEventData(readerHandle, eventType, eventData);
    }

    /**
     * This takes a raw ArrayList, so the element type is not checked by the compiler at this
     * boundary.
     */
    protected RFIDResults getPreFilterList(ArrayList m_preFilters) {
        return API3ProtocolWrapper.getPreFilterList(m_preFilters);
    }

    /**
     * Returns a raw int code. filterIndex is an array, so the wrapper can report an index back.
     */
    protected int AddPreFilter(int readerHandle, short antennaID, PRE_FILTER preFilter, int[] filterIndex) {
        return API3ProtocolWrapper.AddPreFilter(readerHandle, antennaID, preFilter, filterIndex);
    }

    /**
     * This overload adds a batch of filters together with a singulation setting in one wrapper
     * call, and it also returns a raw int.
     */
    protected int AddPreFilter(int readerHandle, PRE_FILTER[] preFilters, Antennas.SingulationControl singulationControl) {
        return API3ProtocolWrapper.AddPreFilter(readerHandle, preFilters, singulationControl);
    }

    /**
     * filterIndex is passed through unchecked, and the result is the wrapper's raw int.
     */
    protected int DeletePreFilter(int readerHandle, short antennaID, int filterIndex) {
        return API3ProtocolWrapper.DeletePreFilter(readerHandle, antennaID, filterIndex);
    }

    /**
     * The capabilities object supplied by the caller is the one the wrapper receives, so any data
     * it writes lands there.
     */
    protected RFIDResults GetReaderCaps(int readerHandle, ReaderCapabilities readerCaps) {
        return API3ProtocolWrapper.GetReaderCaps(readerHandle, readerCaps);
    }

    /**
     * This uses the same ReaderCapabilities reference pattern as GetReaderCaps, forwarded
     * unchanged.
     */
    protected RFIDResults UpdateReaderCaps(int readerHandle, ReaderCapabilities readerCaps) {
        return API3ProtocolWrapper.UpdateReaderCaps(readerHandle, readerCaps);
    }

    /**
     * tagID and epm are forwarded as strings. Stopping is done through StopTagLocationing with the
     * same handle.
     */
    protected RFIDResults PerformTagLocationing(int readerHandle, String tagID, String epm, AntennaInfo antennaInfo) {
        return API3ProtocolWrapper.PerformTagLocationing(readerHandle, tagID, epm, antennaInfo);
    }

    /**
     * The NXP EAS start and stop calls both go to the base class, not to the protocol wrapper.
     */
    protected RFIDResults PerformNXPEASScan(int readerHandle, AntennaInfo antennaInfo, TriggerInfo triggerInfo) {
        return super.PerformNXPEASScan(readerHandle, antennaInfo, triggerInfo);
    }

    protected RFIDResults StopNXPEASScan(int readerHandle) {
        return super.StopNXPEASScan(readerHandle);
    }

    protected RFIDResults StopTagLocationing(int readerHandle) {
        return API3ProtocolWrapper.StopTagLocationing(readerHandle);
    }

    /**
     * This is the stop counterpart reached through the same wrapper for the same readerHandle.
     */
    protected RFIDResults StopInventory(int readerHandle) {
        return API3ProtocolWrapper.StopInventory(readerHandle);
    }

    protected RFIDResults StopAccess(int readerHandle) {
        return API3ProtocolWrapper.StopAccess(readerHandle);
    }

    /**
     * Two separate int arrays let the wrapper return the success and failure counts in one call.
     */
    protected RFIDResults GetLastAccessResult(int readerHandle, int[] successCount, int[] failureCount) {
        return API3ProtocolWrapper.GetLastAccessResult(readerHandle, successCount, failureCount);
    }

    /**
     * Initialize, stop and deinitialize of the access sequence are each a direct wrapper call. Any
     * required ordering between them is enforced, if at all, in the wrapper.
     */
    protected RFIDResults InitializeAccessSequence(int readerHandle) {
        return API3ProtocolWrapper.InitializeAccessSequence(readerHandle);
    }

    protected RFIDResults StopAccessSequence(int readerHandle) {
        return API3ProtocolWrapper.StopAccessSequence(readerHandle);
    }

    protected RFIDResults DeinitializeAccessSequence(int readerHandle) {
        return API3ProtocolWrapper.DeinitializeAccessSequence(readerHandle);
    }

    /**
     * Handled by the base class. The reserved array is passed through untouched.
     */
    protected RFIDResults InitiateLLRPConnectionFromReader(int readerHandle, int[] reserved) {
        return super.InitiateLLRPConnectionFromReader(readerHandle, reserved);
    }

    /**
     * The SYSTEMTIME object supplied by the caller is forwarded, and SetLocalTime below uses the
     * same type.
     */
    protected RFIDResults GetLocalTime(int readerHandle, SYSTEMTIME localTime) {
        return API3ProtocolWrapper.GetLocalTime(readerHandle, localTime);
    }

    protected RFIDResults SetLocalTime(int readerHandle, SYSTEMTIME localTime) {
        return API3ProtocolWrapper.SetLocalTime(readerHandle, localTime);
    }

    /**
     * Two parallel arrays carry the port state back, one as a boolean and one as a GPI_PORT_STATE.
     */
    protected RFIDResults GetGPIState(int readerHandle, int portNumber, boolean[] gpiState, GPI_PORT_STATE[] state) {
        return API3ProtocolWrapper.GetGPIState(readerHandle, portNumber, gpiState, state);
    }

    /**
     * Returns the wrapper's String directly, with no RFIDResults wrapping and no fallback text
     * here.
     */
    protected String GetErrorDescription(RFIDResults errorCode) {
        return API3ProtocolWrapper.GetErrorDescription(errorCode);
    }

    /**
     * The boolean array lets the wrapper return the output state.
     */
    protected RFIDResults GetGPOState(int readerHandle, int portNumber, boolean[] gpoState) {
        return API3ProtocolWrapper.GetGPOState(readerHandle, portNumber, gpoState);
    }

    protected RFIDResults SetGPOState(int readerHandle, int portNumber, boolean gpoState) {
        return API3ProtocolWrapper.SetGPOState(readerHandle, portNumber, gpoState);
    }

    /**
     * Enabling is per port number, which is passed through without bounds checking at this layer.
     */
    protected RFIDResults EnableGPIPort(int readerHandle, int portNumber, boolean gpiEnable) {
        return API3ProtocolWrapper.EnableGPIPort(readerHandle, portNumber, gpiEnable);
    }

    /**
     * The enable flag and the gain are returned through separate single-value arrays.
     */
    protected RFIDResults GetPhysicalAntennaProperties(int readerHandle, short antennaID, boolean[] enable, int[] antennaGain) {
        return API3ProtocolWrapper.GetPhysicalAntennaProperties(readerHandle, antennaID, enable, antennaGain);
    }

    /**
     * The config and RF config setters and getters all take the antennaID and the caller's object
     * and forward both unchanged.
     */
    protected RFIDResults SetAntennaConfig(int readerHandle, short antennaID, Antennas.Config antennaConfig) {
        return API3ProtocolWrapper.SetAntennaConfig(readerHandle, antennaID, antennaConfig);
    }

    protected RFIDResults SetAntennaRfConfig(int readerHandle, short antennaID, Antennas.AntennaRfConfig antennaRfConfig) {
        return API3ProtocolWrapper.SetAntennaRfConfig(readerHandle, antennaID, antennaRfConfig);
    }

    protected RFIDResults GetAntennaRfConfig(int readerHandle, short antennaID, Antennas.AntennaRfConfig antennaRfConfig) {
        return API3ProtocolWrapper.GetAntennaRfConfig(readerHandle, antennaID, antennaRfConfig);
    }

    /**
     * Both duty-cycle index calls use the base class. SetUserDutyCycle and GetUserDutyCycle
     * further down go to the protocol wrapper instead.
     */
    protected RFIDResults SetDutyCycle(int readerHandle, short dutyCycleIndex) {
        return super.SetDutyCycle(readerHandle, dutyCycleIndex);
    }

    protected RFIDResults GetDutyCycle(int readerHandle, short[] dutyCycleIndex) {
        return super.GetDutyCycle(readerHandle, dutyCycleIndex);
    }

    /**
     * traceLevel is an int handed straight to the wrapper.
     */
    protected RFIDResults SetTraceLevel(int readerHandle, int traceLevel) {
        return API3ProtocolWrapper.SetTraceLevel(readerHandle, traceLevel);
    }

    /**
     * logType selects the log, and state is the on or off flag. Both are forwarded unchanged.
     */
    protected RFIDResults SetReaderLog(String logType, boolean state) {
        return API3ProtocolWrapper.SetReaderLog(logType, state);
    }

    protected RFIDResults GetReaderLog(String logType, boolean state) {
        return API3ProtocolWrapper.GetReaderLog(logType, state);
    }

    /**
     * Not keyed by readerHandle, which holds for all of the Bluetooth, finger-rest, Wi-Fi,
     * certificate and network calls that follow.
     */
    protected RFIDResults SetBluetoothMode(ENUM_BLUETOOTH_MODE mode) {
        return API3ProtocolWrapper.SetBluetoothMode(mode);
    }

    /**
     * The mode flag and time are both forwarded, and units for time are whatever the wrapper
     * expects.
     */
    protected RFIDResults setFingerRestMode(boolean mode, int time) {
        return API3ProtocolWrapper.setFingerRestMode(mode, time);
    }

    protected RFIDResults wifi_power(boolean powerOn) {
        return API3ProtocolWrapper.wifi_power(powerOn);
    }

    /**
     * One command enum plus a profile object. The same command type is used by the other Wpa*
     * calls to pick the operation.
     */
    protected RFIDResults WpaSet(ENUM_WIFI_COMMAND_TYPE command, WifiProfile wifiProfile) {
        return API3ProtocolWrapper.WpaSet(command, wifiProfile);
    }

    /**
     * The list is passed by reference, so the wrapper can add the BSS entries to the caller's
     * list.
     */
    protected RFIDResults WpaGetListBss(ENUM_WIFI_COMMAND_TYPE command, ArrayList<WifiProfile> wpaProfileList) {
        return API3ProtocolWrapper.WpaGetListBss(command, wpaProfileList);
    }

    /**
     * The status map is passed by reference for the wrapper to populate with string pairs.
     */
    protected RFIDResults WpaGetStatus(ENUM_WIFI_COMMAND_TYPE command, HashMap<String, String> status) {
        return API3ProtocolWrapper.WpaGetStatus(command, status);
    }

    protected RFIDResults EnableWpaChannelBand(int band) {
        return API3ProtocolWrapper.EnableWpaChannelBand(band);
    }

    /**
     * Certificate names can be returned through the caller's ArrayList reference.
     */
    protected RFIDResults WpaGetCertificates(ENUM_WIFI_COMMAND_TYPE command, ArrayList<String> wpaCertList) {
        return API3ProtocolWrapper.WpaGetCertificates(command, wpaCertList);
    }

    /**
     * Unlike the Wpa* calls, this one does take readerHandle.
     */
    protected RFIDResults GetWifiScanData(int readerHandle, WifiScanData scanData) {
        return API3ProtocolWrapper.GetWifiScanData(readerHandle, scanData);
    }

    /**
     * The command enum selects the certificate action, and path is forwarded unchanged.
     */
    protected RFIDResults CertificateManagement(ENUM_CERTIFICATE_COMMAND_TYPE command, String path) {
        return API3ProtocolWrapper.CertificateManagement(command, path);
    }

    protected RFIDResults SetDHCPEnable() {
        return API3ProtocolWrapper.SetDHCPEnable();
    }

    /**
     * The same Network_IPConfig type serves as input here and as the target object in
     * GetNetworkStatus.
     */
    protected RFIDResults SetStaticIP(Network_IPConfig networkConfig) {
        return API3ProtocolWrapper.SetStaticIP(networkConfig);
    }

    protected RFIDResults GetNetworkStatus(Network_IPConfig networkConfig) {
        return API3ProtocolWrapper.GetNetworkStatus(networkConfig);
    }

    /**
     * Forwards to the wrapper's lowercase getDhcpStatus. Only the name casing differs.
     */
    protected RFIDResults GetDhcpStatus(DhcpStatus dhcpStatus) {
        return API3ProtocolWrapper.getDhcpStatus(dhcpStatus);
    }

    /**
     * VERSION_INFO is filled through the caller's object reference, with no readerHandle.
     */
    protected RFIDResults GetDllVersionInfo(VERSION_INFO versionInfo) {
        return API3ProtocolWrapper.GetDllVersionInfo(versionInfo);
    }

    /**
     * Takes the int handle that AllocateTag returns.
     */
    protected RFIDResults DeallocateTag(int readerHandle, int tagDataHandle) {
        return API3ProtocolWrapper.DeallocateTag(readerHandle, tagDataHandle);
    }

    /**
     * Debounce time and the reserved values travel in arrays, so the wrapper can write them back.
     */
    protected RFIDResults GetGPIDebounceTime(int readerHandle, int[] debounceTime, int[] reserved) {
        return API3ProtocolWrapper.GetGPIDebounceTime(readerHandle, debounceTime, reserved);
    }

    protected RFIDResults SetGPIDebounceTime(int readerHandle, int debounceTime, int[] reserved) {
        return API3ProtocolWrapper.SetGPIDebounceTime(readerHandle, debounceTime, reserved);
    }

    /**
     * Both radio update calls use the base class. GetUpdateStatus below queries the protocol
     * wrapper.
     */
    protected RFIDResults UpdateRadioFirmware(int readerHandle, String fileName) {
        return super.UpdateRadioFirmware(readerHandle, fileName);
    }

    protected RFIDResults UpdateRadioConfig(int readerHandle, String fileName) {
        return super.UpdateRadioConfig(readerHandle, fileName);
    }

    protected RFIDResults GetUpdateStatus(int readerHandle, UpdateStatus updateStatus) {
        return API3ProtocolWrapper.GetUpdateStatus(readerHandle, updateStatus);
    }

    /**
     * Both USB operation mode calls go to the base class.
     */
    protected RFIDResults GetUSBOperationMode(int readerHandle, USBOperationMode usbOperationMode) {
        return super.GetUSBOperationMode(readerHandle, usbOperationMode);
    }

    protected RFIDResults SetUSBOperationMode(int readerHandle, USBOperationMode usbOperationMode) {
        return super.SetUSBOperationMode(readerHandle, usbOperationMode);
    }

    /**
     * The health status comes back through a one-slot-style array of HEALTH_STATUS.
     */
    protected RFIDResults GetHealthStatus(int readerHandle, SERVICE_ID serviceID, HEALTH_STATUS[] healthStatus, int[] reserved) {
        return API3ProtocolWrapper.GetHealthStatus(readerHandle, serviceID, healthStatus, reserved);
    }

    /**
     * The profile is chosen by name, and the string is forwarded without checks.
     */
    protected RFIDResults SetActiveProfile(int readerHandle, String profileName) {
        return API3ProtocolWrapper.SetActiveProfile(readerHandle, profileName);
    }

    protected RFIDResults SetUserLED(int readerHandle, LedInfo ledInfo) {
        return API3ProtocolWrapper.SetUserLED(readerHandle, ledInfo);
    }

    /**
     * Returns the wrapper's int directly. That value is what DeallocateTag and the access and read
     * calls take as tagDataHandle.
     */
    protected int AllocateTag(int readerHandle) {
        return API3ProtocolWrapper.AllocateTag(readerHandle);
    }

    /**
     * The list and the active index are both returned through arrays supplied by the caller.
     */
    protected RFIDResults GetTimeZoneList(int readerHandle, String[] timeZoneList, int[] activeTimeZoneIndex) {
        return API3ProtocolWrapper.GetTimeZoneList(readerHandle, timeZoneList, activeTimeZoneIndex);
    }

    /**
     * timeZoneIndex is a short, presumably an index into the list from GetTimeZoneList, forwarded
     * unchecked.
     */
    protected RFIDResults SetTimeZone(int readerHandle, short timeZoneIndex) {
        return API3ProtocolWrapper.SetTimeZone(readerHandle, timeZoneIndex);
    }

    /**
     * Get and set share the ReaderInfo type, and both forward the caller's object reference.
     */
    protected RFIDResults GetReaderInfo(int readerHandle, ReaderInfo readerInfo) {
        return API3ProtocolWrapper.GetReaderInfo(readerHandle, readerInfo);
    }

    protected RFIDResults SetReaderInfo(int readerHandle, ReaderInfo readerInfo) {
        return API3ProtocolWrapper.SetReaderInfo(readerHandle, readerInfo);
    }

    /**
     * The LLRP connection config setter and getter mirror each other around one object type.
     */
    protected RFIDResults SetLLRPConnectionConfig(int readerHandle, LLRPConnectionConfig llrpConnectionConfig) {
        return API3ProtocolWrapper.SetLLRPConnectionConfig(readerHandle, llrpConnectionConfig);
    }

    protected RFIDResults GetLLRPConnectionConfig(int readerHandle, LLRPConnectionConfig llrpConnectionConfig) {
        return API3ProtocolWrapper.GetLLRPConnectionConfig(readerHandle, llrpConnectionConfig);
    }

    protected RFIDResults DeleteProfile(int readerHandle, String profileName) {
        return API3ProtocolWrapper.DeleteProfile(readerHandle, profileName);
    }

    /**
     * Same array pattern as GetTimeZoneList: names plus an active index.
     */
    protected RFIDResults GetProfileList(int readerHandle, String[] profileList, int[] activeProfileIndex) {
        return API3ProtocolWrapper.GetProfileList(readerHandle, profileList, activeProfileIndex);
    }

    protected RFIDResults GetSystemInfo(int readerHandle, SystemInfo systemInfo) {
        return API3ProtocolWrapper.GetSystemInfo(readerHandle, systemInfo);
    }

    /**
     * This overload takes only the update info. A second overload below adds an Android Context
     * and a Uri list.
     */
    protected RFIDResults UpdateSoftware(int readerHandle, SoftwareUpdateInfo softwareUpdateInfo) {
        return API3ProtocolWrapper.UpdateSoftware(readerHandle, softwareUpdateInfo);
    }

    /**
     * Both radio idle timeout calls go to the base class.
     */
    protected RFIDResults TurnOffRadioWhenIdle(int readerHandle, int timeout) {
        return super.TurnOffRadioWhenIdle(readerHandle, timeout);
    }

    protected RFIDResults GetRadioIdleTimeout(int readerHandle, int[] idleTimeout) {
        return super.GetRadioIdleTimeout(readerHandle, idleTimeout);
    }

    /**
     * Installing, uninstalling, starting, stopping, querying run status and setting auto-start all
     * return raw ints from the wrapper.
     */
    protected int InstallUserApp(int readerHandle, String localPath) {
        return API3ProtocolWrapper.InstallUserApp(readerHandle, localPath);
    }

    protected int UninstallUserApp(int readerHandle, String appName) {
        return API3ProtocolWrapper.UninstallUserApp(readerHandle, appName);
    }

    protected int StartUserApp(int readerHandle, String appName) {
        return API3ProtocolWrapper.StartUserApp(readerHandle, appName);
    }

    protected int StopUserApp(int readerHandle, String appName) {
        return API3ProtocolWrapper.StopUserApp(readerHandle, appName);
    }

    protected int GetCurrentUserAppRunStatus(int readerHandle, String appName, RUN_STATUS runStatus) {
        return API3ProtocolWrapper.GetCurrentUserAppRunStatus(readerHandle, appName, runStatus);
    }

    protected int SetAutoStartUserApp(int readerHandle, String appName, boolean enable) {
        return API3ProtocolWrapper.SetAutoStartUserApp(readerHandle, appName, enable);
    }

    /**
     * Listing apps and counting them go to the base class, unlike the other user-app calls.
     */
    protected RFIDResults ListUserApps(int readerHandle, UserAppInfo[] list) {
        return super.ListUserApps(readerHandle, list);
    }

    protected int NumInstalledApps(int readerHandle) {
        return super.NumInstalledApps(readerHandle);
    }

    /**
     * The setter takes an array of entries, while the getter below takes a single object.
     */
    protected RFIDResults SetCableLossCompensation(int readerHandle, CableLossCompensation[] cableLossCompensationInfo) {
        return API3ProtocolWrapper.SetCableLossCompensation(readerHandle, cableLossCompensationInfo);
    }

    protected RFIDResults GetCableLossCompensation(int readerHandle, CableLossCompensation cableLossCompensationInfo) {
        return API3ProtocolWrapper.GetCableLossCompensation(readerHandle, cableLossCompensationInfo);
    }

    /**
     * The ERROR_INFO object supplied by the caller receives the details.
     */
    protected RFIDResults GetLastErrorInfo(int readerHandle, ERROR_INFO errorInfo) {
        return API3ProtocolWrapper.GetLastErrorInfo(readerHandle, errorInfo);
    }

    /**
     * Both radio power state calls use the base class.
     */
    protected RFIDResults GetRadioPowerState(int readerHandle, RADIO_POWER_STATE[] powerState) {
        return super.GetRadioPowerState(readerHandle, powerState);
    }

    protected RFIDResults SetRadioPowerState(int readerHandle, RADIO_POWER_STATE powerState) {
        return super.SetRadioPowerState(readerHandle, powerState);
    }

    /**
     * This is one of three GetDeviceStatus overloads. It takes three boolean selectors.
     */
    protected RFIDResults GetDeviceStatus(int readerHandle, boolean battery, boolean power, boolean temperature) {
        return API3ProtocolWrapper.GetDeviceStatus(readerHandle, battery, power, temperature);
    }

    /**
     * This overload has no readerHandle and takes a DeviceStatus object instead of flags.
     */
    protected RFIDResults GetDeviceStatus(DeviceStatus deviceStatus) {
        return API3ProtocolWrapper.GetDeviceStatus(deviceStatus);
    }

    /**
     * This overload adds an onCradle selector to the three flags of the first.
     */
    protected RFIDResults GetDeviceStatus(int readerHandle, boolean battery, boolean power, boolean temperature, boolean onCradle) {
        return API3ProtocolWrapper.GetDeviceStatus(readerHandle, battery, power, temperature, onCradle);
    }

    /**
     * Returns a String straight from the wrapper, with no status code.
     */
    protected String GetDefaultProfile() {
        return API3ProtocolWrapper.GetDefaultProfile();
    }

    /**
     * The profile file path and the activation flag are forwarded. Uri-based variants appear
     * further down.
     */
    protected RFIDResults ExportProfileToReader(int readerHandle, String profileName, String profilePath, boolean activation) {
        return API3ProtocolWrapper.ExportProfileToReader(readerHandle, profileName, profilePath, activation);
    }

    protected RFIDResults ImportProfileFromReader(int readerHandle, String profileName, String profilePath) {
        return API3ProtocolWrapper.ImportProfileFromReader(readerHandle, profileName, profilePath);
    }

    /**
     * The getter and setter for tag storage settings share one object type.
     */
    protected RFIDResults GetTagStorageSettings(int readerHandle, TagStorageSettings tagStorageSettings) {
        return API3ProtocolWrapper.GetTagStorageSettings(readerHandle, tagStorageSettings);
    }

    protected RFIDResults SetTagStorageSettings(int readerHandle, TagStorageSettings tagStorageSettings) {
        return API3ProtocolWrapper.SetTagStorageSettings(readerHandle, tagStorageSettings);
    }

    /**
     * The antenna config getter fills the caller's Antennas.Config reference.
     */
    protected RFIDResults GetAntennaConfig(int readerHandle, short antennaID, Antennas.Config antennaConfig) {
        return API3ProtocolWrapper.GetAntennaConfig(readerHandle, antennaID, antennaConfig);
    }

    /**
     * The singulation control getter and setter both forward the antennaID and the object.
     */
    protected RFIDResults GetSingulationControl(int readerHandle, short antennaID, Antennas.SingulationControl singulationControl) {
        return API3ProtocolWrapper.GetSingulationControl(readerHandle, antennaID, singulationControl);
    }

    protected RFIDResults SetSingulationControl(int readerHandle, short antennaID, Antennas.SingulationControl singulationControl) {
        return API3ProtocolWrapper.SetSingulationControl(readerHandle, antennaID, singulationControl);
    }

    /**
     * The RF mode getter and setter follow the same per-antenna pattern.
     */
    protected RFIDResults GetRFMode(int readerHandle, short antennaID, Antennas.RFMode rfMode) {
        return API3ProtocolWrapper.GetRFMode(readerHandle, antennaID, rfMode);
    }

    protected RFIDResults SetRFMode(int readerHandle, short antennaID, Antennas.RFMode rfMode) {
        return API3ProtocolWrapper.SetRFMode(readerHandle, antennaID, rfMode);
    }

    /**
     * This reads one tag into the supplied TagData, using tagDataHandle and the UTC-clock flag.
     */
    protected RFIDResults GetReadTag(int readerHandle, TagData tagData, int tagDataHandle, boolean isUTCClockSupported) {
        return API3ProtocolWrapper.GetReadTag(readerHandle, tagData, tagDataHandle, isUTCClockSupported);
    }

    /**
     * This overload writes into a TagData array supplied by the caller and returns an int count or
     * code from the wrapper.
     */
    protected int GetReadTags(int readerHandle, TAG_DATA[] tagDataStruct, int numberOfTags, boolean isUTCClockSupported, TagData[] tagData) {
        return API3ProtocolWrapper.GetReadTags(readerHandle, tagDataStruct, numberOfTags, isUTCClockSupported, tagData);
    }

    /**
     * This overload returns a new TagData array from the wrapper instead of filling one. Otherwise
     * its arguments match the overload above.
     */
    protected TagData[] GetReadTags(int readerHandle, TAG_DATA[] tagDataStruct, int numberOfTags, boolean isUTCClockSupported) {
        return API3ProtocolWrapper.GetReadTags(readerHandle, tagDataStruct, numberOfTags, isUTCClockSupported);
    }

    /**
     * Batched retrieval and purge are separate wrapper calls on the same handle.
     */
    protected RFIDResults GetBatchedTags(int readerHandle) {
        return API3ProtocolWrapper.GetBatchedTags(readerHandle);
    }

    protected RFIDResults PurgeTags(int readerHandle) {
        return API3ProtocolWrapper.PurgeTags(readerHandle);
    }

    /**
     * The factory reset is forwarded as a single wrapper call.
     */
    protected RFIDResults ResetConfigToFactoryDefaults(int readerHandle) {
        return API3ProtocolWrapper.ResetConfigToFactoryDefaults(readerHandle);
    }

    protected RFIDResults SaveLlrpConfig(int readerHandle) {
        return API3ProtocolWrapper.SaveLlrpConfig(readerHandle);
    }

    /**
     * The boolean is passed by value, so the wrapper cannot report a status back through it.
     */
    protected RFIDResults SaveLlrpConfigStatus(boolean pSaveStatus) {
        return API3ProtocolWrapper.SaveLlrpConfigStatus(pSaveStatus);
    }

    /**
     * Public, unlike most methods here, and it takes a state string without a readerHandle.
     */
    public RFIDResults getwifi_config(String state) {
        return API3ProtocolWrapper.getwifi_config(state);
    }

    /**
     * The start trigger getter and setter share the StartTrigger type.
     */
    protected RFIDResults GetStartTriggerSettings(int readerHandle, StartTrigger startTrigger) {
        return API3ProtocolWrapper.GetStartTriggerSettings(readerHandle, startTrigger);
    }

    protected RFIDResults SetStartTriggerSettings(int readerHandle, StartTrigger startTrigger) {
        return API3ProtocolWrapper.SetStartTriggerSettings(readerHandle, startTrigger);
    }

    /**
     * Both trigger layouts are set in one call.
     */
    protected RFIDResults SetKeyLayoutType(int readerHandle, ENUM_NEW_KEYLAYOUT_TYPE upperTrigger, ENUM_NEW_KEYLAYOUT_TYPE lowerTrigger) {
        return API3ProtocolWrapper.SetKeyLayoutType(readerHandle, upperTrigger, lowerTrigger);
    }

    protected RFIDResults SetUserDutyCycle(int readerHandle, ENUM_DUTY_CYCLE dutyCycle) {
        return API3ProtocolWrapper.SetUserDutyCycle(readerHandle, dutyCycle);
    }

    /**
     * Returns the enum value itself, not an RFIDResults.
     */
    protected ENUM_DUTY_CYCLE GetUserDutyCycle(int readerHandle) {
        return API3ProtocolWrapper.GetUserDutyCycle(readerHandle);
    }

    /**
     * The stop trigger getter and setter mirror the start trigger pair above.
     */
    protected RFIDResults GetStopTriggerSettings(int readerHandle, StopTrigger stopTrigger) {
        return API3ProtocolWrapper.GetStopTriggerSettings(readerHandle, stopTrigger);
    }

    protected RFIDResults SetStopTriggerSettings(int readerHandle, StopTrigger stopTrigger) {
        return API3ProtocolWrapper.SetStopTriggerSettings(readerHandle, stopTrigger);
    }

    /**
     * No arguments and no handle. The result is the wrapper's status.
     */
    protected RFIDResults GetTriggerStatus() {
        return API3ProtocolWrapper.GetTriggerStatus();
    }

    /**
     * The DPO state is returned through an array, and SetDPOState below takes a single value.
     */
    protected RFIDResults GetDPOState(int readerHandle, DYNAMIC_POWER_OPTIMIZATION[] dpoState) {
        return API3ProtocolWrapper.GetDPOState(readerHandle, dpoState);
    }

    protected RFIDResults SetDPOState(int readerHandle, DYNAMIC_POWER_OPTIMIZATION dpoState) {
        return API3ProtocolWrapper.SetDPOState(readerHandle, dpoState);
    }

    /**
     * attributeNumber selects the attribute, and the result lands in the caller's AttributeInfo.
     */
    protected RFIDResults GetAttribute(int readerHandle, int attributeNumber, AttributeInfo attributeInfo) {
        return API3ProtocolWrapper.GetAttribute(readerHandle, attributeNumber, attributeInfo);
    }

    protected RFIDResults SetAttribute(int readerHandle, SetAttribute setAttribute) {
        return API3ProtocolWrapper.SetAttribute(readerHandle, setAttribute);
    }

    /**
     * configMode is forwarded, and any persistence behaviour belongs to the wrapper.
     */
    protected RFIDResults SaveConfig(int readerHandle, CONFIG_MODE configMode) {
        return API3ProtocolWrapper.SaveConfig(readerHandle, configMode);
    }

    /**
     * The regulatory config getter and setter share one object type.
     */
    protected RFIDResults GetRegulatoryConfig(int readerHandle, RegulatoryConfig regulatoryConfig) {
        return API3ProtocolWrapper.GetRegulatoryConfig(readerHandle, regulatoryConfig);
    }

    protected RFIDResults SetRegulatoryConfig(int readerHandle, RegulatoryConfig regulatoryConfig) {
        return API3ProtocolWrapper.SetRegulatoryConfig(readerHandle, regulatoryConfig);
    }

    protected RFIDResults GetRegionInfo(int readerHandle, RegionInfo regionInfo) {
        return API3ProtocolWrapper.GetRegionInfo(readerHandle, regionInfo);
    }

    /**
     * Version details can be returned as string pairs in the caller's map.
     */
    protected RFIDResults GetDeviceVersionInfo(int readerHandle, HashMap<String, String> deviceVersion) {
        return API3ProtocolWrapper.GetDeviceVersionInfo(readerHandle, deviceVersion);
    }

    /**
     * Takes a java.util.logging Level, which is forwarded as is.
     */
    protected RFIDResults SetLogLevel(int readerHandle, Level logLevel) {
        return API3ProtocolWrapper.SetLogLevel(readerHandle, logLevel);
    }

    protected RFIDResults SetUniqueTagReport(int readerHandle, boolean uniqueTagReport) {
        return API3ProtocolWrapper.SetUniqueTagReport(readerHandle, uniqueTagReport);
    }

    /**
     * Returns the setting through an enum array, while the setter above takes a plain boolean.
     */
    protected RFIDResults GetUniqueTagReport(int readerHandle, UNIQUE_TAG_REPORT_SETTING[] uniqueTagReport) {
        return API3ProtocolWrapper.GetUniqueTagReport(readerHandle, uniqueTagReport);
    }

    protected RFIDResults SetTriggerMode(int readerHandle, ENUM_TRIGGER_MODE triggerMode) {
        return API3ProtocolWrapper.SetTriggerMode(readerHandle, triggerMode);
    }

    /**
     * Reset and Restart below are separate wrapper calls.
     */
    protected RFIDResults Reset(int readerHandle) {
        return API3ProtocolWrapper.Reset(readerHandle);
    }

    protected RFIDResults setNGEErrorLogs(boolean nGEErrorLogEnabler) {
        return API3ProtocolWrapper.setNGEErrorLogs(nGEErrorLogEnabler);
    }

    protected RFIDResults setNGELogs(boolean nGEErrorLogEnabler) {
        return API3ProtocolWrapper.setNGELogs(nGEErrorLogEnabler);
    }

    /**
     * The transport call's outcome is not examined, so this always reports RFID_API_SUCCESS once
     * it returns.
     */
    protected RFIDResults SetLedBlinkEnable(boolean enable) {
        API3TransportWrapper.SetLedBlinkEnable(enable);
        return RFIDResults.RFID_API_SUCCESS;
    }

    /**
     * This is the no-argument form. The overload below takes explicit timing, color and repeat
     * values.
     */
    protected void LedBlink() {
        API3TransportWrapper.LedBlink();
    }

    protected void LedBlink(int onTime, int offTime, int color, int repeatCount) {
        API3TransportWrapper.LedBlink(onTime, offTime, color, repeatCount);
    }

    /**
     * Timing and repeat count go straight to the transport wrapper, with no status returned.
     */
    protected void beep(int onTime, int offTime, int repeatCount) {
        API3TransportWrapper.beep(onTime, offTime, repeatCount);
    }

    /**
     * Returns whatever String the transport wrapper produces for the given input.
     */
    protected String getSerialNo(String serial) {
        return API3TransportWrapper.getSerialNo(serial);
    }

    /**
     * state is a raw int handed to the transport layer, and no status comes back.
     */
    protected void performReaderAction(int state) {
        API3TransportWrapper.performReaderAction(state);
    }

    /**
     * Applies several defaults in one wrapper call: RF config, singulation, tag storage, prefilter
     * deletion, DPO and an attribute array.
     */
    protected RFIDResults SetDefaultConfigurations(int readerHandle, Antennas.AntennaRfConfig antennaRfConfig, Antennas.SingulationControl singulationControl, TagStorageSettings tagStorageSettings, boolean deleteAllPrefilters, boolean dpoEnable, SetAttribute[] setAttributes) {
        return API3ProtocolWrapper.SetDefaultConfigurations(readerHandle, antennaRfConfig, singulationControl, tagStorageSettings, deleteAllPrefilters, dpoEnable, setAttributes);
    }

    protected RFIDResults DeleteAllPreFilters(int readerHandle) {
        return API3ProtocolWrapper.DeleteAllPreFilters(readerHandle);
    }

    /**
     * The timeout value is forwarded unchecked.
     */
    protected RFIDResults SetAccessOperationWaitTimeout(int readerHandle, int accessWaitTimeout) {
        return API3ProtocolWrapper.SetAccessOperationWaitTimeout(readerHandle, accessWaitTimeout);
    }

    /**
     * Statistics are collected per antennaId into the caller's object.
     */
    protected RFIDResults GetReaderStats(int readerHandle, short antennaId, ReaderStatistics readerStatistics) {
        return API3ProtocolWrapper.GetReaderStats(readerHandle, antennaId, readerStatistics);
    }

    /**
     * This is the protocol-level counterpart of Login. It does not touch the transport, unlike
     * Disconnect.
     */
    protected RFIDResults Logout(int readerHandle) {
        return API3ProtocolWrapper.Logout(readerHandle);
    }

    /**
     * Region names can be added to the caller's list.
     */
    protected RFIDResults GetSupportedRegionList(int readerHandle, ArrayList<String> regionList) {
        return API3ProtocolWrapper.GetSupportedRegionList(readerHandle, regionList);
    }

    /**
     * The standards for the named region go into the supplied list.
     */
    protected RFIDResults GetRegionStandardList(int readerHandle, String regionName, ArrayList<CommunicationStandardInfo> standardList) {
        return API3ProtocolWrapper.GetRegionStandardList(readerHandle, regionName, standardList);
    }

    protected RFIDResults Restart(int readerHandle) {
        return API3ProtocolWrapper.Restart(readerHandle);
    }

    protected RFIDResults GetActiveRegionStandardInfo(int readerHandle, CommunicationStandardInfo standardInfo) {
        return API3ProtocolWrapper.GetActiveRegionStandardInfo(readerHandle, standardInfo);
    }

    /**
     * There is no readerHandle. The region and standard are chosen by name strings.
     */
    protected RFIDResults SetActiveRegion(String regionName, String standardName) {
        return API3ProtocolWrapper.SetActiveRegion(regionName, standardName);
    }

    /**
     * The hopping flag and a channel index array are forwarded together.
     */
    protected RFIDResults SetFrequencySetting(int readerHandle, boolean enableFrequencyHopping, int[] channelIndexList) {
        return API3ProtocolWrapper.SetFrequencySetting(readerHandle, enableFrequencyHopping, channelIndexList);
    }

    /**
     * The Uri and Context are needed for Android content access. Their argument order is kept as
     * given in the wrapper call.
     */
    protected RFIDResults ExportProfileToReaderUri(int readerHandle, Uri uri, Context context, String profileName, boolean activation) {
        return API3ProtocolWrapper.ExportProfileToReaderUri(readerHandle, uri, context, profileName, activation);
    }

    protected RFIDResults importProfileFromUri(int readerHandle, Context context, String profileName) {
        return API3ProtocolWrapper.importProfileFromUri(readerHandle, context, profileName);
    }

    /**
     * This Uri-based overload of UpdateSoftware passes the Context and the list of Uris along with
     * the update info.
     */
    protected RFIDResults UpdateSoftware(int readerHandle, SoftwareUpdateInfo softwareUpdateInfo, Context context, List<Uri> uriList) {
        return API3ProtocolWrapper.UpdateSoftware(readerHandle, softwareUpdateInfo, context, uriList);
    }

    /**
     * These calls carry no readerHandle.
     */
    protected RFIDResults setChargeTerminalEnable(boolean enable) {
        return API3ProtocolWrapper.setChargeTerminalEnable(enable);
    }

    protected RFIDResults SetFriendlyName(String name) {
        return API3ProtocolWrapper.SetFriendlyName(name);
    }

    /**
     * The name is returned through a String array.
     */
    protected RFIDResults GetFriendlyName(String[] name) {
        return API3ProtocolWrapper.GetFriendlyName(name);
    }

    /**
     * The cradle state is returned through a String array, in the same way as GetFriendlyName.
     */
    protected RFIDResults GetCradleStatus(String[] cradleState) {
        return API3ProtocolWrapper.GetCradleStatus(cradleState);
    }

    /**
     * The power state is returned through an array, and the setter below takes a single value.
     */
    protected RFIDResults GetReaderPowerState(int readerHandle, READER_POWER_STATE[] readerPowerState) {
        return API3ProtocolWrapper.GetReaderPowerState(readerHandle, readerPowerState);

    }

    protected RFIDResults SetReaderPowerState(int readerHandle, READER_POWER_STATE readerPowerState) {
        return API3ProtocolWrapper.SetReaderPowerState(readerHandle, readerPowerState);
    }

    /**
     * Declared public because it overrides a public member. Its body is the same one-line
     * delegation.
     */
    @Override
    public RFIDResults SetUserFeedback(int m_hReaderHandle, int profile) {
        return API3ProtocolWrapper.SetUserFeedback(m_hReaderHandle, profile);
    }

    /**
     * An Integer array lets the wrapper return the health value.
     */
    protected RFIDResults GetBatteryHealth(int m_hReaderHandle, Integer[] state) {
        return API3ProtocolWrapper.GetBatteryHealth(m_hReaderHandle, state);
    }

    /**
     * Several tag patterns and the multi-locate parameters go to the wrapper in one call.
     */
    protected RFIDResults PerformMultiTagLocationing(int readerHandle, TagPatternBase[] tagPatternFilters, MultiLocateParams multiLocateParams, AntennaInfo antennaInfo) {
        return API3ProtocolWrapper.PerformMultiTagLocationing(readerHandle, tagPatternFilters, multiLocateParams, antennaInfo);
    }

    /**
     * The caller's BatteryStatistics object is forwarded without a handle.
     */
    protected RFIDResults GetBatteryStats(BatteryStatistics bStats) {
        return API3ProtocolWrapper.GetBatteryStats(bStats);
    }

    /**
     * Returns the wrapper's JSONObject reference directly, with no copy made here.
     */
    protected JSONObject getMode() {
        return API3ProtocolWrapper.getMode();
    }

    /**
     * This is one of three void setters. Since they return nothing, a failure inside the wrapper
     * cannot be reported to the caller through a return value.
     */
    protected void setOperatingMode(ENUM_OPERATING_MODE operatingMode) {
        API3ProtocolWrapper.setOperatingMode(operatingMode);
    }

    protected void setInventoryModeSettings(String unit, int value) {
        API3ProtocolWrapper.setInventoryModeSettings(unit, value);
    }

    protected void setportalModeSettings(int port, String signal, int stopInterval) {
        API3ProtocolWrapper.setportalModeSettings(port, signal, stopInterval);
    }

    /**
     * The firmware path and IP address strings are forwarded unchanged.
     */
    protected RFIDResults UpdateFirmware(String updateFWPath, String ipAddress) {
        return API3ProtocolWrapper.UpdateFirmware(updateFWPath, ipAddress);
    }

    /**
     * The endpoint configuration setter, getter and name list have no readerHandle.
     */
    protected RFIDResults SetEndpointConfiguration(EndpointConfigurationInfo endPointConfigurationInfo) {
        return API3ProtocolWrapper.SetEndpointConfiguration(endPointConfigurationInfo);
    }

    protected RFIDResults GetEndpointConfiguration(EndpointConfigurationInfo newEndPointConfigurationInfo, String epName) {
        return API3ProtocolWrapper.GetEndpointConfiguration(newEndPointConfigurationInfo, epName);
    }

    /**
     * Endpoint names can be added to the caller's list.
     */
    protected RFIDResults GetEndpointNames(ArrayList<String> endpointNames) {
        return API3ProtocolWrapper.GetEndpointNames(endpointNames);
    }
}
