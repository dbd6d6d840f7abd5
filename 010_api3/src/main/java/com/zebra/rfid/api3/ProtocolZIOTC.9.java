package com.zebra.rfid.api3;
import android.util.Log;

import com.zebra.rfid.ZIOTC_SDK.COMMAND_TYPE;
import com.zebra.rfid.ZIOTC_SDK.CONFIG_TYPE;
import com.zebra.rfid.ZIOTC_SDK.Command_GetAllSupportedStandardList;
import com.zebra.rfid.ZIOTC_SDK.Command_GetMode;
import com.zebra.rfid.ZIOTC_SDK.Command_GetVersionInfo;
import com.zebra.rfid.ZIOTC_SDK.Command_NetworkConfig;
import com.zebra.rfid.ZIOTC_SDK.Command_SetQueryParams;
import com.zebra.rfid.ZIOTC_SDK.Command_SetSelectRecords;
import com.zebra.rfid.ZIOTC_SDK.ENUM_SESSION;
import com.zebra.rfid.ZIOTC_SDK.ENUM_SL_FLAG;
import com.zebra.rfid.ZIOTC_SDK.ENUM_STATE;
import com.zebra.rfid.ZIOTC_SDK.Param_SelectRecord;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;
import org.json.JSONException;
import org.json.JSONObject;

public class ProtocolZIOTC extends ProtocolAbstract{
    public static final IRFIDLogger LOGGER = IRFIDLogger.getLogger("RFIDZIOTC");

    private ERROR_INFO errorInfo;

    private SetModeCache mSetModeCache = new SetModeCache(8);

    /**
     * Set to <b>true</b> once a pre-filter has been added and to <b>false</b> once one has been deleted.
     */
    private static boolean prefilterCheck = false;


    /**
     * Adds a pre-filter for the given antenna to the cached select records.<br>
     * Only the state-aware filter action is accepted. At most 4 pre-filters are allowed.
     *
     * @param readerHandle: The reader instance id
     * @param antennaID:    The antenna the pre-filter applies to
     * @param preFilter:    The containing the values for the pre-filter.
     * @param filterIndex:  Contains the entry number of the list in which this entry is added.
     * @return RFIDResults that indicate the status of the operation
     */
    public int AddPreFilter(int readerHandle, short antennaID, PRE_FILTER preFilter, int[] filterIndex) {

        RFIDResults results = RFIDResults.RFID_API_SUCCESS;

        if (lockApi()) {
            logError(RFIDResults.RFID_API_SUCCESS, "");
            try {

                Command_SetSelectRecords selectRecords = new Command_SetSelectRecords();
                // Do not check if it is already existing

                if (results == RFIDResults.RFID_API_SUCCESS) {
                    Param_SelectRecord paramSelectRecord = null;

                    // Only STATE_AWARE is accepted. STATE_UNAWARE and any other action both return
                    // PARAM_ERROR, with different log messages, before anything is cached.
                    if (preFilter.filterAction == FILTER_ACTION.FILTER_ACTION_STATE_AWARE) {
                        paramSelectRecord = createSelectRecord(preFilter);
                    } else {
                        if (preFilter.filterAction == FILTER_ACTION.FILTER_ACTION_STATE_UNAWARE) {
                            logError(RFIDResults.RFID_API_PARAM_ERROR, "StateUnAware filter action not supported");
                        } else {
                            logError(RFIDResults.RFID_API_PARAM_ERROR, "StateAware filter action not set");
                        }
                        return RFIDResults.RFID_API_PARAM_ERROR.getValue();
                    }


                    Command_SetSelectRecords commandSetSelectRecords = new Command_SetSelectRecords();

                    int nuOfPreFilters= 0;

                    if (selectRecords.SelectRecord != null) {
                        nuOfPreFilters = selectRecords.SelectRecord.length;
                    }

                    // The cap is 4 records per call. When the count already equals 4, nothing is
                    // changed and MAX_FILTERS_EXCEEDED is returned.
                    if (nuOfPreFilters == 4) {
                        logError(RFIDResults.RFID_FILTER_MAX_FILTERS_EXCEEDED, "Exceeded maximum number of filters");
                        return RFIDResults.RFID_FILTER_MAX_FILTERS_EXCEEDED.getValue();
                    }

                    int preFilterIndex = -1;

                    if (preFilterIndex > -1) {
                        commandSetSelectRecords.SelectRecord = new Param_SelectRecord[nuOfPreFilters];
                        commandSetSelectRecords.SelectRecord = selectRecords.SelectRecord.clone();
                        commandSetSelectRecords.SelectRecord[preFilterIndex] = paramSelectRecord;
                        filterIndex[0] = nuOfPreFilters - 1;
                    } else {
                        // Builds a new array one slot longer than the current count, copies the
                        // existing records in order and appends the new one last. With 2 existing
                        // records the array has length 3, the new record sits at index 2, and
                        // filterIndex[0] is set to 2.
                        commandSetSelectRecords.SelectRecord = new Param_SelectRecord[nuOfPreFilters + 1];
                        int i = 0;
                        for (i = 0; i < nuOfPreFilters; i++) {
                            commandSetSelectRecords.SelectRecord[i] = selectRecords.SelectRecord[i];
                        }
                        commandSetSelectRecords.SelectRecord[i] = paramSelectRecord;
                        // filterIndex[0] receives the position of the appended record, so the
                        // caller can pass it to DeletePreFilter later. The caller must supply an
                        // array of length at least 1.
                        filterIndex[0] = nuOfPreFilters;
                    }

                    prefilterCheck = true;

                    // Only the mode cache is updated here; nothing is written to the transport.
                    // The antenna's cached select records are replaced by the array built above.
                    mSetModeCache.setSelectRecords(antennaID, new JSONObject(commandSetSelectRecords.ToJsonString()));
                }
            } catch (JSONException e) {
                // A serialization failure here escapes as an unchecked exception. The lock is
                // still released by the finally block. The batch overload returns COMM_SEND_ERROR
                // for the same case.
                throw new RuntimeException(e);
            } finally {
                unLockApi();
            }
        } else {
            logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in AddPreFilter");
            return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE.getValue();
        }

        return results.getValue();
    }

    /**
     * Serializes the given command type and writes it to the transport.
     *
     * @param strType the command type to send
     * @param type    not used
     * @throws IOException if writing fails
     **/
    private void sendCommand(COMMAND_TYPE strType, CONFIG_TYPE type) throws IOException {
        LOGGER.log(Level.INFO, "sendCommand");
        API3TransportWrapper.WriteData(SerializeData(strType));
    }

    /**
     * Builds the query parameters (population, select flag, session and target) from the given singulation control.
     *
     * @param singulationControl the singulation control to convert
     * @return the query parameters command
     **/
    private Command_SetQueryParams GetCommandSingulationControl(Antennas.SingulationControl singulationControl) {
        Command_SetQueryParams setQueryParams = new Command_SetQueryParams();
        setQueryParams.setPopulation(singulationControl.getTagPopulation());
        // SL flag values 0, 1 and 2 map to ASSERTED, DEASSERTED and ALL. Any other value leaves
        // the query select at whatever Command_SetQueryParams holds by default.
        switch (singulationControl.Action.getSLFlag().getValue()) {
            case 0:
                setQueryParams.setQuerySelect(ENUM_SL_FLAG.SL_FLAG_ASSERTED);
                break;
            case 1:
                setQueryParams.setQuerySelect(ENUM_SL_FLAG.SL_FLAG_DEASSERTED);
                break;
            case 2:
                setQueryParams.setQuerySelect(ENUM_SL_FLAG.SL_ALL);
                break;
            default:
                break;
        }
        // Session and target are looked up by the decimal string of their numeric value. For
        // example, a session value of 2 is looked up as "2".
        setQueryParams.setQuerySession(ENUM_SESSION.getEnum(singulationControl.getSession().getValue() + ""));
        setQueryParams.setQueryTarget(ENUM_STATE.getEnum(singulationControl.Action.getInventoryState().getValue() + ""));
        return setQueryParams;
    }


    /**
     * Sets pre-filters for multiple antennas in a single call.<br>
     * The pre-filters are grouped by antenna and the select records of each antenna are overwritten
     * with the pre-filters given for it. If a singulation control is given, it is set as the query for the antennas.
     *
     * @param readerHandle:       The reader instance id
     * @param preFilter:          The pre-filters to set
     * @param singulationControl: The singulation control to apply, or null
     * @return RFIDResults that indicate the status of the operation
     */
    public int AddPreFilter(int readerHandle, PRE_FILTER[] preFilter, Antennas.SingulationControl singulationControl) {
        AntennaInfo antennaInfo = new AntennaInfo();

        short[] aid = new short[preFilter.length];
        HashMap<Short, Integer> aidMap = new HashMap<>();

        // Counts the filters per antenna and records each antenna ID at the index of its first
        // occurrence only. Slots for repeated IDs keep the default 0. For antennas [1, 1, 2], aid
        // becomes [1, 0, 2] and aidMap becomes {1: 2, 2: 1}.
        for (int i = 0; i < preFilter.length; i++) {
            if (aidMap.containsKey(preFilter[i].antennaID)) {
                int count = aidMap.get(preFilter[i].antennaID);
                aidMap.put(preFilter[i].antennaID, ++count);
            } else {
                aidMap.put(preFilter[i].antennaID, 1);
                aid[i] = preFilter[i].antennaID;
            }
        }
        antennaInfo.setAntennaID(aid);
        if (lockApi()) {
            logError(RFIDResults.RFID_API_SUCCESS, "");
            try {
                // Each antenna's select records are overwritten, not appended, with exactly the
                // filters given for it in this call, kept in their input order. Antennas not named
                // in preFilter keep their cached records. An empty preFilter array writes no
                // records.
                for (Map.Entry<Short, Integer> mapElement : aidMap.entrySet()) {
                    Command_SetSelectRecords commandSetSelectRecords = new Command_SetSelectRecords();
                    int nuOfPreFilters = mapElement.getValue();
                    Log.d("Prefilter", "No if prefilter " + nuOfPreFilters);
                    short antennaid = mapElement.getKey();
                    // The array length equals the count from aidMap, so the inner loop fills every
                    // slot exactly once.
                    commandSetSelectRecords.SelectRecord = new Param_SelectRecord[nuOfPreFilters];
                    int j = 0;
                    for (PRE_FILTER prf : preFilter) {
                        if (prf.antennaID == antennaid) {
                            commandSetSelectRecords.SelectRecord[j] = createSelectRecord(prf);
                            j++;
                        }
                    }
                    prefilterCheck = true;
                    mSetModeCache.setSelectRecords(antennaid, new JSONObject(commandSetSelectRecords.ToJsonString()));
                }
                // The query goes to all antennas in antennaInfo, including any 0 entries left in
                // aid for repeated IDs. A null singulationControl leaves the cached query
                // unchanged.
                if (singulationControl != null) {

                    mSetModeCache.setQuery(antennaInfo, new JSONObject(GetCommandSingulationControl(singulationControl).ToJsonString()));

                }

            } catch (JSONException e) {
                return RFIDResults.RFID_COMM_SEND_ERROR.getValue();
            } finally {
                unLockApi();
            }
        } else {
            logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in AddPreFilter");
            return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE.getValue();
        }
        return RFIDResults.RFID_API_SUCCESS.getValue();
    }

    /**
     * Deletes the pre-filter at the given index for the given antenna from the cached select records.
     *
     * @param readerHandle
     * @param antennaID
     * @param filterIndex
     * @return RFIDResults that indicate the status of the operation
     */

    public int DeletePreFilter(int readerHandle, short antennaID, int filterIndex) {
        if (lockApi()) {
            logError(RFIDResults.RFID_API_SUCCESS, "");
            try {
                // The index is the one AddPreFilter returned in filterIndex[0]. Only the cache is
                // changed; no command is sent.
                mSetModeCache.delPrefilter(antennaID, filterIndex);
                prefilterCheck = false;
                return RFIDResults.RFID_API_SUCCESS.getValue();
            } finally {
                unLockApi();
            }
        } else {
            logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in DeletePreFilter");
            return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE.getValue();
        }
    }

    /**
     * Creates a get-mode command; the command is not sent.
     **/
    public void getOperatingMode() {
        // The command object is created but neither sent nor returned, so this method has no
        // observable effect.
        Command_GetMode cmd = new Command_GetMode();
    }


    /**
     * Copies the information of the last error into the given errorInfo.
     *
     * @return RFIDResults.RFID_API_UNKNOWN_ERROR if no error information is available, otherwise RFIDResults.RFID_API_SUCCESS
     */
    public RFIDResults GetLastErrorInfo(int readerHandle, ERROR_INFO errorInfo) {
        // Returns UNKNOWN_ERROR while no error info is held, leaving the caller's object
        // untouched. Otherwise the fields are copied one by one, so the caller's errorTimeStamp
        // must be non-null.
        if (this.errorInfo == null)
            return RFIDResults.RFID_API_UNKNOWN_ERROR;

        errorInfo.vendorMessage = this.errorInfo.vendorMessage;
        errorInfo.statusDesc = this.errorInfo.statusDesc;
        errorInfo.rfidStatusCode = this.errorInfo.rfidStatusCode;
        errorInfo.enumRfidStatusCode = this.errorInfo.enumRfidStatusCode;

        errorInfo.errorTimeStamp.Year = this.errorInfo.errorTimeStamp.Year;
        errorInfo.errorTimeStamp.Month = this.errorInfo.errorTimeStamp.Month;
        errorInfo.errorTimeStamp.Day = this.errorInfo.errorTimeStamp.Day;
        errorInfo.errorTimeStamp.DayOfWeek = this.errorInfo.errorTimeStamp.DayOfWeek;
        errorInfo.errorTimeStamp.Hour = this.errorInfo.errorTimeStamp.Hour;
        errorInfo.errorTimeStamp.Minute = this.errorInfo.errorTimeStamp.Minute;
        errorInfo.errorTimeStamp.Second = this.errorInfo.errorTimeStamp.Second;
        errorInfo.errorTimeStamp.Milliseconds = this.errorInfo.errorTimeStamp.Milliseconds;

        return RFIDResults.RFID_API_SUCCESS;
    }


    /**
     * Not supported by this reader.
     *
     * @return the name of RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED for any error code
     */
    public String GetErrorDescription(RFIDResults errorCode) {
        // The errorCode argument is ignored; the same string is returned for every code.
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED.toString();
    }


    /**
     * This function is not supported.<br>
     */
    public RFIDResults PurgeTags(int readerHandle) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    /**
     * This function is not supported.<br>
     */
    public RFIDResults GetBatchedTags(int readerHandle) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }


    /**
     * This Function provides a way to get the version details of reader and connected module.
     * @param m_hReaderHandle instance of a connected reader
     * @param deviceVersion hash map which returns version details.
     *
     * @return RFIDResults that indicate the status of the operation
     */
    public RFIDResults GetDeviceVersionInfo(
            int m_hReaderHandle,
            HashMap<String, String> deviceVersion) {

        // Every path that acquires the lock releases it in the finally block. The failure branch
        // returns without unlocking because no lock is held.
        if (lockApi()) {
            try {
                // The shared version map is cleared before sending, so a reply from this call is
                // not mixed with entries from an earlier one. The caller's map is neither cleared
                // nor filled on failure. On success its existing keys are kept or overwritten.
                ZIOTCHelper.versionInfo.clear();
                // create and send command instance
                Command cmd = new Command_GetVersionInfo();
                sendCommand(cmd);
                // control confirmations
                RFIDResults retCommand = GetStatus("GetVersionInfo", null);

                if (!retCommand.equals(RFIDResults.RFID_API_SUCCESS)) {
                    logError(retCommand, "GetDeviceVersionInfo failed");
                    return retCommand;
                }

                deviceVersion.putAll(ZIOTCHelper.versionInfo);

            } catch (IOException e) {
                logError(RFIDResults.RFID_COMM_SEND_ERROR, "IO Error occurred in sending getVersion command");
                return RFIDResults.RFID_COMM_SEND_ERROR;
            } finally {
                unLockApi();
            }
        } else {
            logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in GetDeviceVersionInfo");
            return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
        }
        return RFIDResults.RFID_API_SUCCESS;
    }

    /**
     * Not supported by this reader.
     *
     * @return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED
     */
    public RFIDResults GetDllVersionInfo(VERSION_INFO versionInfo) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }


    /**
     * Not supported by this reader.
     *
     * @return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED
     */
    public RFIDResults ReConnect(String password) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }


    /**
     * This function returns the region information of the reader.
     */
    public RFIDResults GetRegionInfo(
            int m_hReaderHandle,
            RegionInfo regionInfo) {

        if (lockApi()) {
            try {
                // create and send command instance
                sendCommand(new Command_GetAllSupportedStandardList(regionInfo.getName()));

                // control confirmations
                RFIDResults retCommand = GetStatus("GetAllSupportedStandardList", null);

                if (!retCommand.equals(RFIDResults.RFID_API_SUCCESS)) {
                    logError(retCommand, "GetRegionInfo failed");
                    return retCommand;
                }

                // These values are read from shared helper state that GetStatus is expected to
                // have filled for this request. They are copied only after a successful status.
                regionInfo.m_bHoppingConfigurable = ZIOTCHelper.regulatoryConfigResponse.HoppingConfigurable;
                regionInfo.m_SupportedChannels = ZIOTCHelper.regulatoryConfigResponse.SupportedChannels;
                regionInfo.isChannelSelectable = ZIOTCHelper.regulatoryConfigResponse.isChannelSelectable;
                regionInfo.setStandardName(ZIOTCHelper.regulatoryConfigResponse.StandardName);
                regionInfo.setLBTConfigurable(ZIOTCHelper.regulatoryConfigResponse.isLBTConfigurable);

            } catch (IOException e) {
                return RFIDResults.RFID_COMM_SEND_ERROR;
            } finally {
                unLockApi();
            }

        } else {
            logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in GetRegionInfo");
            return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
        }
        return RFIDResults.RFID_API_SUCCESS;
    }


    /**
     * Not supported by this reader.
     *
     * @return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED
     */
    public RFIDResults SetTraceLevel(int m_hReaderHandle, int traceLevel) {

        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    /**
     * Not supported by this reader.
     *
     * @return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED
     */
    public RFIDResults SetLogLevel(int m_hReaderHandle, Level logLevel) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    /**
     * Not supported by this reader.
     *
     * @return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED
     */
    public RFIDResults SetReaderLog(String logtype, boolean state) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    /**
     * Not supported by this reader.
     *
     * @return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED
     */
    public RFIDResults GetReaderLog(String logtype, boolean state) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    /**
     * Not supported by this reader.
     *
     * @return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED
     */
    public RFIDResults SetBluetoothMode(ENUM_BLUETOOTH_MODE mode) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    /**
     * Not supported by this reader.
     *
     * @return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED
     */
    public RFIDResults wifi_power(boolean power) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    /**
     * Not supported by this reader.
     *
     * @return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED
     */
    public RFIDResults WpaSet(
            ENUM_WIFI_COMMAND_TYPE command,
            WifiProfile wificonfig) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    /**
     * Not supported by this reader.
     *
     * @return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED
     */
    public RFIDResults WpaGetListBss(
            ENUM_WIFI_COMMAND_TYPE command,
            ArrayList<WifiProfile> wpaProfileList) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    /**
     * Not supported by this reader.
     *
     * @return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED
     */
    public RFIDResults WpaGetStatus(
            ENUM_WIFI_COMMAND_TYPE command,
            HashMap<String, String> status) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    /**
     * Not supported by this reader.
     *
     * @return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED
     */
    public RFIDResults WpaGetCertificates(
            ENUM_WIFI_COMMAND_TYPE command,
            ArrayList<String> wpaCertList) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    /**
     * Not supported by this reader.
     *
     * @return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED
     */
    public RFIDResults GetWifiScanData(
            int readerHandle,
            WifiScanData scanData) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    /**
     * Not supported by this reader.
     *
     * @return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED
     */
    public RFIDResults CertificateManagement(
            ENUM_CERTIFICATE_COMMAND_TYPE command,
            String cert) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    /**
     * Not supported by this reader.
     *
     * @return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED
     */
    public RFIDResults SetDHCPEnable() {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    /**
     * Not supported by this reader.
     *
     * @return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED
     */
    public RFIDResults SetStaticIP(Network_IPConfig networkconfig) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    /**
     * This function gets the reader's network status.
     *
     * @param networkconfig selects Wireless or Ethernet (Ethernet if not set) and receives
     * the network details {IP, Gateway, DNS, NetMask, MAC address}
     *
     * @return RFIDResults that indicate the status of the operation
     */
    public RFIDResults GetNetworkStatus(Network_IPConfig networkconfig) {
        try {
            // A null type is treated as Ethernet. The default is written back into the caller's
            // object, so it stays set after the call.
            if (networkconfig.getType() == null) {
                networkconfig.setType(NETWORK_CONFIG.ENET);
            }
            // Cleared before sending so keys from a previous reply cannot be copied into the
            // result.
            ZIOTCHelper.networkStatusResponse.clear();
            // create and send command instance
            Command cmd = new Command_NetworkConfig();
            sendCommand(cmd);

            // control confirmations
            RFIDResults retCommand = GetStatus("network", null);

            if (!retCommand.equals(RFIDResults.RFID_API_SUCCESS)) {
                logError(retCommand, "GetNetworkStatus failed");
                return retCommand;
            }

            if (ZIOTCHelper.networkStatusResponse != null) {
                if (networkconfig.getType().equals(NETWORK_CONFIG.ENET)) {

                    // Ethernet reads keys prefixed "eth0_" and Wi-Fi reads keys prefixed "mlan0_".
                    // A key missing from the reply leaves the matching field of networkconfig
                    // unchanged.
                    if (ZIOTCHelper.networkStatusResponse.containsKey("eth0_ipaddr")) {
                        ((Network_IPConfig) networkconfig).setipaddress(ZIOTCHelper.networkStatusResponse.get("eth0_ipaddr"));
                    }
                    if (ZIOTCHelper.networkStatusResponse.containsKey("eth0_gateway")) {
                        ((Network_IPConfig) networkconfig).setgateway(ZIOTCHelper.networkStatusResponse.get("eth0_gateway"));
                    }
                    if (ZIOTCHelper.networkStatusResponse.containsKey("eth0_dns")) {
                        ((Network_IPConfig) networkconfig).setdns(ZIOTCHelper.networkStatusResponse.get("eth0_dns"));
                    }
                    if (ZIOTCHelper.networkStatusResponse.containsKey("eth0_netmask")) {
                        ((Network_IPConfig) networkconfig).setnetmask(ZIOTCHelper.networkStatusResponse.get("eth0_netmask"));
                    }
                    if (ZIOTCHelper.networkStatusResponse.containsKey("eth0_macaddr")) {
                        ((Network_IPConfig) networkconfig).setMacAddress(ZIOTCHelper.networkStatusResponse.get("eth0_macaddr"));
                    }
                    return RFIDResults.RFID_API_SUCCESS;

                } else if (networkconfig.getType().equals(NETWORK_CONFIG.WIFI)) {

                    if (ZIOTCHelper.networkStatusResponse.containsKey("mlan0_ipaddr")) {
                        ((Network_IPConfig) networkconfig).setipaddress(ZIOTCHelper.networkStatusResponse.get("mlan0_ipaddr"));
                    }
                    if (ZIOTCHelper.networkStatusResponse.containsKey("mlan0_gateway")) {
                        ((Network_IPConfig) networkconfig).setgateway(ZIOTCHelper.networkStatusResponse.get("mlan0_gateway"));
                    }
                    if (ZIOTCHelper.networkStatusResponse.containsKey("mlan0_dns")) {
                        ((Network_IPConfig) networkconfig).setdns(ZIOTCHelper.networkStatusResponse.get("mlan0_dns"));
                    }
                    if (ZIOTCHelper.networkStatusResponse.containsKey("mlan0_netmask")) {
                        ((Network_IPConfig) networkconfig).setnetmask(ZIOTCHelper.networkStatusResponse.get("mlan0_netmask"));
                    }
                    if (ZIOTCHelper.networkStatusResponse.containsKey("mlan0_macaddr")) {
                        ((Network_IPConfig) networkconfig).setMacAddress(ZIOTCHelper.networkStatusResponse.get("mlan0_macaddr"));
                    }
                    return RFIDResults.RFID_API_SUCCESS;
                }
            }
        } catch (IOException e) {
            LOGGER.log(Level.WARNING, "IO Error occurred in sending GetNetworkStatus command", e);
            logError(RFIDResults.RFID_COMM_SEND_ERROR, "IO Error occurred in sending GetNetworkStatus command");
            return RFIDResults.RFID_COMM_SEND_ERROR;
        }
        // Reached when the type is neither ENET nor WIFI. Success is returned without filling any
        // field.
        return RFIDResults.RFID_API_SUCCESS;
    }

    /**
     * Not supported by this reader.
     *
     * @return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED
     */
    public RFIDResults GetDhcpStatus(DhcpStatus dhcpobj) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    /**
     * This function sets the Set Unique Tag Report to enable or disable report filter.
     * @param m_hReaderHandle instance of a connected reader
     * @param setUniqueTagReport true to enable the radio-wide report filter, false to disable it
     *
     * @return RFIDResults that indicate the status of the operation
     */
    public RFIDResults SetUniqueTagReport(int m_hReaderHandle, boolean setUniqueTagReport) {
        if (lockApi()) {
            try {
                JSONObject reportFilterObject = new JSONObject();
                // Enabled stores a duration of 65555 and disabled stores 0, both with type
                // RADIO_WIDE.
                if (setUniqueTagReport) {
                    reportFilterObject.put("duration", 65555);
                } else {
                    reportFilterObject.put("duration", 0);
                }
                reportFilterObject.put("type", "RADIO_WIDE");
                // Only the mode cache is updated; nothing is sent to the reader here. A JSON
                // failure is reported as COMM_SEND_ERROR.
                mSetModeCache.setReportFilter(reportFilterObject);
            } catch (JSONException e) {
                return RFIDResults.RFID_COMM_SEND_ERROR;
            } finally {
                unLockApi();
            }
        } else {
            logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in SetUniqueTagReport");
            return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
        }

        return RFIDResults.RFID_API_SUCCESS;
    }
}
