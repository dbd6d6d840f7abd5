/*
 * Gives each reader operation a default body, so a concrete transport overrides only the calls its
 * reader handles and inherits a uniform refusal for the rest. None of the defaults reads its
 * arguments, keeps state or calls another method here, so handles, nulls and arrays pass through
 * unchecked and no call order is needed. Status methods hand back one RFIDResults constant that
 * callers can test. getTagData yields null and getPendingCount yields 0. Objects and arrays handed
 * to getters are left exactly as the caller supplied them.
 */
package com.zebra.rfid.api3;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.logging.Level;

/**
 * Base for reader transports: every operation reports RFID_READER_FUNCTION_UNSUPPORTED
 * (or throws NumberFormatException for the int-returning ones) unless a subclass overrides it.
 */
abstract class ReaderApiBase {
    /**
     * Returns the unsupported status without inspecting the filter, antenna or trigger objects, so
     * passing null for any of them does not fail here; post-filtering happens only in a subclass
     * that overrides this.
     */
    protected RFIDResults executePostFilterOperation(int handle, PostFilter postFilter, AntennaInfo antennaInfo, TriggerInfo triggerInfo) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    /**
     * None of the ten parameters is read: the password string is not checked and tagData is not
     * filled, so a caller inspecting tagData after this call sees only the values it set itself.
     */
    protected RFIDResults executeTagAccessOperation(int handle, String password, AccessRequest request, AccessFilter accessFilter, AntennaInfo antennaInfo, TriggerInfo triggerInfo, TagData tagData, TagOperationRequest operationRequest, int count, boolean flag) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    /**
     * Every field code, null included, yields the same unsupported status; the epc string and
     * params are not parsed.
     */
    protected RFIDResults writeSpecificField(int handle, String epc, TagAccess.WriteSpecificFieldAccessParams params, WRITE_FIELD_CODE field_code, AntennaInfo antennaInfo) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    /**
     * This method and the lock, kill and read variants below share one signature and one default,
     * so a transport may override some of them and the rest keep rejecting calls on their own.
     */
    protected RFIDResults performTagAccess(int handle, Gen2Operation operation, AccessFilter accessFilter, TagData tagData, AntennaInfo antennaInfo) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    protected RFIDResults performTagLock(int handle, Gen2Operation operation, AccessFilter accessFilter, TagData tagData, AntennaInfo antennaInfo) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    protected RFIDResults performTagKill(int handle, Gen2Operation operation, AccessFilter accessFilter, TagData tagData, AntennaInfo antennaInfo) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    protected RFIDResults performTagRead(int handle, Gen2Operation operation, AccessFilter accessFilter, TagData tagData, AntennaInfo antennaInfo) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    /**
     * No sequence list is kept here, so repeated calls with the same operation add nothing and
     * each reports unsupported.
     */
    protected RFIDResults addSequenceOperation(int handle, TagAccess.Sequence.Operation operation) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    protected RFIDResults setIntSetting(int handle, int value) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    /**
     * The handles array is not written, so any value a caller reads from it after this call is the
     * one it put there itself.
     */
    protected RFIDResults connectSecure(int[] handles, String address, int port, int timeout, SecureConnectionInfo secureConnectionInfo, String firstOption, String secondOption, String thirdOption) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    protected RFIDResults setStringSetting(int handle, String value) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    /**
     * The call returns at once without waiting, whatever timeout is given, zero or negative
     * included; flags and the connection info are ignored.
     */
    protected RFIDResults startSecureSession(int handle, long timeout, int flags, SecureConnectionInfo secureConnectionInfo) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    protected RFIDResults reset(int handle) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    /**
     * As with connectSecure, handles is left unwritten and loginInfo is not examined, so no
     * credentials are checked.
     */
    protected RFIDResults login(int[] handles, LoginInfo loginInfo, READER_TYPE readerType) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    protected RFIDResults setIdList(int handle, int[] ids) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    protected RFIDResults setAntennaMode(int handle, ANTENNA_MODE mode) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    protected RFIDResults setReadPointStatus(int handle, short readPointId, READPOINT_STATUS status) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    protected RFIDResults setReadPointStatuses(int handle, short readPointId, READPOINT_STATUS[] statuses) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    protected RFIDResults setEventData(int handle, RFID_EVENT_TYPE eventType, Object data) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    /**
     * Integer.parseInt(null) throws NumberFormatException before any value exists, so this method
     * never returns normally; that exception is unchecked and reaches callers without a catch for
     * it. The statuses array stays unwritten.
     */
    protected int getAntennaValue(int handle, short antennaId, SelectFilter selectFilter, int[] statuses) {
        return Integer.parseInt(null);
    }

    /**
     * Uses the same throwing default: getAntennaIntValue(1, (short) 2, 0) ends in
     * NumberFormatException rather than returning 0, so an unsupported query cannot be mistaken
     * for a real zero.
     */
    protected int getAntennaIntValue(int handle, short antennaId, int id) {
        return Integer.parseInt(null);
    }

    protected RFIDResults setReaderCapabilities(int handle, ReaderCapabilities capabilities) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    /**
     * The capabilities object is neither read nor filled; a caller that ignores the status and
     * then reads capabilities gets only the defaults it constructed.
     */
    protected RFIDResults requestReaderCapabilities(int handle, ReaderCapabilities capabilities) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    protected RFIDResults configureAntenna(int handle, String antennaId, String config, AntennaInfo antennaInfo) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    protected RFIDResults setTriggerForAntenna(int handle, AntennaInfo antennaInfo, TriggerInfo triggerInfo) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    /**
     * Stop, pause, resume and abort each take only the handle and keep no run state here, so any
     * order of calls, such as resume before pause, gives the same unsupported status.
     */
    protected RFIDResults stop(int handle) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    protected RFIDResults pause(int handle) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    protected RFIDResults resume(int handle) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    protected RFIDResults abort(int handle) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    /**
     * Neither array is indexed or compared, so arrays of different lengths, or nulls, are not
     * rejected here.
     */
    protected RFIDResults setAntennaPowerLevels(int handle, int[] antennas, int[] powerLevels) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    protected RFIDResults clear(int handle) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    protected RFIDResults flush(int handle) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    protected RFIDResults removeTagIds(int handle, int[] tagIds) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    protected RFIDResults enableOperation(int handle) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    protected RFIDResults setReaderTime(int handle, SYSTEMTIME systemTime) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    protected RFIDResults setRealTimeClock(int handle, SYSTEMTIME systemTime) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    protected RFIDResults setGpiPortStates(int handle, int port, boolean[] enabled, GPI_PORT_STATE[] states) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    /**
     * The results argument is ignored: describeResult(anything) returns the string form of
     * RFID_READER_FUNCTION_UNSUPPORTED, so a message built from it names that constant even when
     * the caller passed a success code.
     */
    protected String describeResult(RFIDResults results) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED.toString();
    }

    protected RFIDResults setGpoStates(int handle, int port, boolean[] states) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    protected RFIDResults setGpoState(int handle, int port, boolean state) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    protected RFIDResults setGpoEnabled(int handle, int port, boolean enabled) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    protected RFIDResults setAntennaSensors(int handle, short antennaID, boolean[] mask, int[] value) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    protected RFIDResults setAntennaConfig(int handle, short antennaID, Antennas.Config rfConfig) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    protected RFIDResults setAntennaRfConfig(int handle, short antennaID, Antennas.AntennaRfConfig rfConfig) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    /**
     * Despite the get prefix, nothing is written into rfConfig; the short i is ignored along with
     * the handle.
     */
    protected RFIDResults getAntennaRfConfig(int handle, short i, Antennas.AntennaRfConfig rfConfig) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    protected RFIDResults selectAntenna(int handle, short antennaID) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    protected RFIDResults selectAntennas(int handle, short[] antennaID) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    protected RFIDResults setAntennaPort(int handle, int port) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    /**
     * Like setTagList, this takes no handle, so it can be called with no connection at all and
     * still answers unsupported.
     */
    protected RFIDResults applySettings(StringHolder  settings) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    protected RFIDResults getParameter(int handle, int parameter) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    protected RFIDResults setQueryParameters(int handle, int[] parameters, int[] values) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    protected RFIDResults setSearchMask(int handle, int index, int[] mask) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    protected RFIDResults setTagPassword(int handle, String password) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    protected RFIDResults setKillPassword(int handle, String password) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    protected RFIDResults setUpdateStatus(int handle, UpdateStatus updatestatus) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    protected RFIDResults setUsbMode(int handle, USBOperationMode mode) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    protected RFIDResults setServiceHealth(int handle, SERVICE_ID serviceID, HEALTH_STATUS[] statusMask, int[] ignoreErrorMask) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    protected RFIDResults setDeviceName(int handle, String deviceName) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    protected RFIDResults setLedState(int handle, LedInfo ledInfo) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    /**
     * Throws from Integer.parseInt(null) rather than returning 0, so a caller looping over the
     * alert count unwinds with NumberFormatException before its first pass.
     */
    protected int getAlertCount(int handle) {
        return Integer.parseInt(null);
    }

    /**
     * alertList and count are not filled, so after the call they hold whatever the caller
     * allocated.
     */
    protected RFIDResults setSelectFields(int handle, String[] alertList, int[] count) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    protected RFIDResults setPowerMode(int handle, short mode) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    protected RFIDResults setReaderInfo(int handle, ReaderInfo readerInfo) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    /**
     * readerInfo is left untouched, so its fields after the call are the caller's own values.
     */
    protected RFIDResults getReaderInfo(int handle, ReaderInfo readerInfo) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    protected RFIDResults setConnectionConfig(int handle, LLRPConnectionConfig connectionConfig) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    /**
     * connectionConfig is not populated; the same holds for every get method here that takes an
     * output object.
     */
    protected RFIDResults getConnectionConfig(int handle, LLRPConnectionConfig connectionConfig) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    protected RFIDResults setHostname(int handle, String hostname) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    protected RFIDResults getSelectFields(int handle, String[] alertList, int[] count) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    protected RFIDResults setSystemInfo(int handle, SystemInfo systemInfo) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    protected RFIDResults applySoftwareUpdate(int handle, SoftwareUpdateInfo softwareUpdateInfo) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    protected RFIDResults setParameter(int handle, int parameter) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    protected RFIDResults setTagIds(int handle, int[] tagIds) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    /**
     * The lock status, tag count, RSSI and phase lookups all throw through Integer.parseInt(null);
     * tagId is not looked up, so an unknown or null id fails the same way as a known one.
     */
    protected int getLockStatus(int handle, String tagId) {
        return Integer.parseInt(null);
    }

    protected int getTagCount(int handle, String tagId) {
        return Integer.parseInt(null);
    }

    protected int getTagRssi(int handle, String tagId) {
        return Integer.parseInt(null);
    }

    protected int getTagPhase(int handle, String tagId) {
        return Integer.parseInt(null);
    }

    /**
     * Though named as setters, this and setRunFlag return int and so share the throwing default
     * instead of the unsupported status.
     */
    protected int setRunStatus(int handle, String tagId, RUN_STATUS status) {
        return Integer.parseInt(null);
    }

    protected int setRunFlag(int handle, String tagId, boolean flag) {
        return Integer.parseInt(null);
    }

    /**
     * The array is not iterated, so an empty array and null are refused alike.
     */
    protected RFIDResults installUserApps(int handle, UserAppInfo[] userAppInfo) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    protected int getUserAppCount(int handle) {
        return Integer.parseInt(null);
    }

    protected RFIDResults setCableLossCompensations(int handle, CableLossCompensation[] cableLossCompensations) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    protected RFIDResults setCableLossCompensation(int handle, CableLossCompensation cableLossCompensation) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    protected RFIDResults setConfigValue(int handle, ConfigValue rv) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    protected RFIDResults setRadioPowerStates(int handle, RADIO_POWER_STATE[] radioPowerState) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    protected RFIDResults setRadioPowerState(int handle, RADIO_POWER_STATE radioPowerState) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    /**
     * No combination of the three flags, all false included, changes the result.
     */
    protected RFIDResults setFeatureFlags(int handle, boolean cache, boolean tagPartition, boolean iffa_intentSupport) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    protected RFIDResults setNetworkSettings(int handle, String name, String value, boolean dhcp) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    /**
     * Neither the serial nor the key hash is stored or written anywhere by this default.
     */
    protected RFIDResults setNetworkCredentials(int handle, String serial, String KeyHash) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    protected RFIDResults setTagStorageSettings(int handle, TagStorageSettings info) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    /**
     * info keeps its incoming contents, as with the other storage, antenna and RF mode getters
     * below.
     */
    protected RFIDResults getTagStorageSettings(int handle, TagStorageSettings info) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    protected RFIDResults getAntennaConfig(int handle, short antennaID, Antennas.Config info) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    protected RFIDResults setSingulationControl(int handle, short antennaID, Antennas.SingulationControl info) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    protected RFIDResults getSingulationControl(int handle, short antennaID, Antennas.SingulationControl info) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    protected RFIDResults setRfMode(int handle, short antennaID, Antennas.RFMode info) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    protected RFIDResults getRfMode(int handle, short antennaID, Antennas.RFMode info) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    protected RFIDResults writeTagData(int handle, TagData tag, int antenna, boolean flag) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    /**
     * The count is not derived from requestCount or requests.length; the call throws
     * NumberFormatException, and the tagData array passed in keeps its contents.
     */
    protected int getTagDataCount(int handle, TagOperationRequest[] requests, int requestCount, boolean flag, TagData[] tagData) {
        return Integer.parseInt(null);
    }

    /**
     * Returns null, not an empty array, and carries no status, so callers can tell this case only
     * by the null; iterating the result directly would throw NullPointerException.
     */
    protected TagData[] getTagData(int handle, TagOperationRequest[] requests, int requestCount, boolean flag) {
        return null;
    }

    protected RFIDResults purgeTags(int handle) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    protected RFIDResults lockReader(int handle) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    protected RFIDResults unlockReader(int handle) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    /**
     * Event counts throw rather than report zero; superType is ignored together with the event
     * type.
     */
    protected int getEventCount(int handle, RFID_EVENT_TYPE eventType, int superType) {
        return Integer.parseInt(null);
    }

    /**
     * capacity is a boxed Integer that is never unboxed here, so passing null causes no
     * NullPointerException; the NumberFormatException from parseInt(null) is what escapes.
     */
    protected int getEventLimit(int handle, RFID_EVENT_TYPE eventType, Integer capacity) {
        return Integer.parseInt(null);
    }

    /**
     * Unlike the other int methods, this returns 0 normally and takes no handle; this body never
     * throws the declared InterruptedException, but callers must still handle it because it is
     * checked.
     */
    protected int getPendingCount() throws InterruptedException {
        return 0;
    }

    protected RFIDResults setStartTrigger(int handle, StartTrigger startTrigger) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    /**
     * startTrigger is not filled in, so it keeps whatever the caller set before the call.
     */
    protected RFIDResults getStartTrigger(int handle, StartTrigger startTrigger) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    protected RFIDResults setStopTrigger(int handle, StopTrigger stopTrigger) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    /**
     * stopTrigger is likewise left as supplied.
     */
    protected RFIDResults getStopTrigger(int handle, StopTrigger stopTrigger) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    /**
     * The array form and the single-value setPowerOptimization below refuse in the same way;
     * neither loops over or checks the values.
     */
    protected RFIDResults setPowerOptimizations(int handle, DYNAMIC_POWER_OPTIMIZATION[] optimization) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    protected RFIDResults setPowerOptimization(int handle, DYNAMIC_POWER_OPTIMIZATION optimization) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    protected RFIDResults setAttribute(int handle, int attributeFamily, AttributeInfo attributeInfo) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    protected RFIDResults applyAttribute(int handle, SetAttribute attributeList) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    protected RFIDResults resetReader(int handle) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    protected RFIDResults setRegulatoryConfig(int handle, RegulatoryConfig regulatoryConfig) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    /**
     * regulatoryConfig is not filled, so region data read from it afterwards is the caller's own.
     */
    protected RFIDResults getRegulatoryConfig(int handle, RegulatoryConfig regulatoryConfig) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    protected RFIDResults setRegion(int handle, RegionInfo regionInfo) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    /**
     * Takes a raw ArrayList and no handle; element types are never checked because the list is
     * never read.
     */
    protected RFIDResults setTagList(ArrayList tagList) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    /**
     * The map is not iterated, so an empty map, a null map and a full one all give the same
     * result.
     */
    protected RFIDResults setProperties(int handle, HashMap<String, String> props) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    /**
     * The java.util.logging Level is not applied to any logger here, so logging verbosity stays as
     * it was.
     */
    protected RFIDResults setLogLevel(int handle, Level logLevel) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    protected RFIDResults setEnabled(int handle, boolean enabled) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    /**
     * The settings array, like every array argument in this class, is not read, so its length and
     * contents have no effect.
     */
    protected RFIDResults setUniqueTagReportSettings(int handle, UNIQUE_TAG_REPORT_SETTING[] settings)
    {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }
}
