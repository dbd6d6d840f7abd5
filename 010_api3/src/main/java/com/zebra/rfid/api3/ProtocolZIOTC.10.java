package com.zebra.rfid.api3;
import com.zebra.rfid.ZIOTC_SDK.Command_GetAllSupportedRegions;
import com.zebra.rfid.ZIOTC_SDK.Command_GetCableCompensation;
import com.zebra.rfid.ZIOTC_SDK.Command_GetGpiState;
import com.zebra.rfid.ZIOTC_SDK.Command_GetGpoState;
import com.zebra.rfid.ZIOTC_SDK.Command_GetRegion;
import com.zebra.rfid.ZIOTC_SDK.Command_SetCableCompensation;
import com.zebra.rfid.ZIOTC_SDK.Command_SetGpoState;
import com.zebra.rfid.ZIOTC_SDK.Response_RegulatoryConfig;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Objects;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.logging.Level;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Protocol layer for ZIOTC readers. Most operations return RFID_READER_FUNCTION_UNSUPPORTED
 * without contacting the reader. Every method that does contact it runs between lockApi() and
 * unLockApi(), with the unlock in a finally block so that early returns and exceptions still
 * release the lock.
 */
public class ProtocolZIOTC extends ProtocolAbstract {
    public static final IRFIDLogger LOGGER = IRFIDLogger.getLogger("RFIDZIOTC");
    /**
     * Static, so it is shared by every instance. Its capacity is 10 pending access requests, and
     * DeleteAllPreFilters empties it.
     */
    public static BlockingQueue<AccessReqInfo> accessInfoQ = new ArrayBlockingQueue<>(10);
    /**
     * Static and shared across instances; DeleteAllPreFilters sets it back to false.
     */
    private static boolean prefilterCheck = false;
    private SetModeCache mSetModeCache = new SetModeCache(8);
    /**
     * GetGPIState and GetGPOState read the port counts from this before taking the lock, so it
     * must be set before either is called.
     */
    private ReaderCapabilities reader_Caps;


    /**
     * Answers from the cached report filter in mSetModeCache rather than asking the reader. Only
     * getUniqueTagReport[0] is written, so the array needs at least one element.
     */
    public RFIDResults GetUniqueTagReport(int m_hReaderHandle, UNIQUE_TAG_REPORT_SETTING[] getUniqueTagReport){
        RFIDResults result = RFIDResults.RFID_API_SUCCESS;
        if (lockApi()) {
            {
                result = RFIDResults.RFID_API_SUCCESS;
                logError(RFIDResults.RFID_API_SUCCESS, "");
                try {
                    JSONObject reportFilter;
                        reportFilter =  mSetModeCache.getReportFilter();

                    int duration = reportFilter.getInt("duration");
                    String type = reportFilter.getString("type");
                    // Unique tag reporting counts as enabled only when both the type and the
                    // duration match. Any other combination reports DISABLE.
                    if (type.equals("RADIO_WIDE") && duration == 65555)
                        getUniqueTagReport[0]=UNIQUE_TAG_REPORT_SETTING.ENABLE;
                    else
                        getUniqueTagReport[0]=UNIQUE_TAG_REPORT_SETTING.DISABLE;

                    LOGGER.log(Level.INFO, "GetUniqueTagReport result : " + result);
                } catch (JSONException e) {
                    // Raised when "duration" or "type" is missing or has the wrong type; it is
                    // reported as a send error even though nothing was sent.
                    result = RFIDResults.RFID_COMM_SEND_ERROR;
                } finally {
                    unLockApi();
                }
            }
            return result;
        }
        logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in GetUniqueTagReport");
        return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
    }

    public RFIDResults SetTriggerMode(int m_hReaderHandle, ENUM_TRIGGER_MODE trigger_mode){
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    public RFIDResults Reset(int m_hReaderHandle){
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    public RFIDResults ResetConfigToFactoryDefaults(int m_hReaderHandle){
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    public RFIDResults SetDefaultConfigurations(int m_hReaderHandle,
                                                Antennas.AntennaRfConfig antennaRfConfig,
                                                Antennas.SingulationControl singulationControl,
                                                TagStorageSettings tagStorageSettings,
                                                boolean deleteAllPrefilters,
                                                boolean dpoEnable,
                                                SetAttribute[] setAttributes){
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    /**
     * Clears the queued access requests and every cached prefilter without sending a command to
     * the reader.
     */
    public RFIDResults DeleteAllPreFilters(int readerHandle) {

        RFIDResults result = RFIDResults.RFID_API_SUCCESS;
        if (lockApi()) {
            {

                logError(RFIDResults.RFID_API_SUCCESS, "");
                try {
                    accessInfoQ.clear();
                    mSetModeCache.delAllPrefilter();
                    // result is still RFID_API_SUCCESS at this point, so prefilterCheck is reset
                    // on every call that gets the lock.
                    if(result == RFIDResults.RFID_API_SUCCESS)
                        prefilterCheck = false;
                    // Returning inside the try is safe because the finally block still releases
                    // the lock.
                    return result;
                } finally {
                    unLockApi();
                }
            }
        }
        logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in DeleteAllPreFilters");
        return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
    }

    public RFIDResults SetAccessOperationWaitTimeout(int m_hReaderHandle,
                                                     int accessWaitTimeout){
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    public RFIDResults GetPhysicalAntennaProperties(int readerHandle,
                                                    short antennaID,
                                                    boolean[] enable,
                                                    int[] antennaGain){
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    public RFIDResults Login(int[] readerHandleManagementHandle, LoginInfo loginInfo, READER_TYPE readerType){
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }
    public  RFIDResults SetTimeZone(int readerHandleManagementHandle, short timeZoneIndex){
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    public  RFIDResults GetTimeZoneList(int readerHandleManagementHandle, String[] timeZoneList, int[] activeTimeZoneIndex){
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    public RFIDResults SetActiveProfile(int readerHandleManagementHandle, String profileName){
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    public RFIDResults DeleteProfile(int readerHandleManagementHandle, String profileName){
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    public RFIDResults ExportProfileToReader(int readerHandleManagementHandle, String profileName, String profilePath, boolean activation){
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    public RFIDResults ImportProfileFromReader(int readerHandleManagementHandle, String profileName, String profilePath){
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    public RFIDResults GetProfileList(int readerHandleManagementHandle, String[] profileList, int[] activeProfileIndex){
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    public RFIDResults GetLocalTime(int readerHandleManagementHandle, SYSTEMTIME localTime) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    public RFIDResults SetLocalTime(int readerHandleManagementHandle, SYSTEMTIME localTime) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    public RFIDResults GetReaderInfo(int readerHandleManagementHandle,  ReaderInfo readerInfo){
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    public RFIDResults SetReaderInfo(int readerHandleManagementHandle,  ReaderInfo readerInfo){
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }
    public RFIDResults Logout(int readerHandleManagementHandle){
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    //Management
    protected RFIDResults GetRegionStandardList(int readerHandleManagementHandle, String regionName, ArrayList<CommunicationStandardInfo> standardList){
        // Fills standardList with one entry for regionName, built from the regulatory config
        // response the reader returns.
        RFIDResults result;

        if (lockApi()){
            try {
                Command_GetRegion cmndgetregion = new Command_GetRegion();
                cmndgetregion.setregion(regionName);
                sendCommand(cmndgetregion);
                // The command is sent first and its status checked second. The response fields
                // below are read only after a successful status.
                result = GetStatus("GetRegion", null);
                if (!result.equals(RFIDResults.RFID_API_SUCCESS)) {
                    logError(result, "GetRegionStandardList failed");
                    return result;
                }

                // This is a static helper field, so it is read while the API lock is still held.
                Response_RegulatoryConfig regulatoryConfigResponse = ZIOTCHelper.regulatoryConfigResponse;

                CommunicationStandardInfo communicationStandardObj = new CommunicationStandardInfo();
                communicationStandardObj.m_sRregionName = regionName;
                communicationStandardObj.m_sStandardName = regulatoryConfigResponse.StandardName;
                communicationStandardObj.m_bIsHoppingConfigurable = regulatoryConfigResponse.HoppingConfigurable;
                String[] supportedChannels = regulatoryConfigResponse.SupportedChannels;

                // The channel lists are filled only when hopping is configurable and at least one
                // channel exists. Otherwise they keep the values CommunicationStandardInfo starts
                // with. For example, SupportedChannels {"100","200"} gives index list {1,2} and
                // frequency list {100,200}.
                if (communicationStandardObj.m_bIsHoppingConfigurable && (supportedChannels.length > 0)) {
                    communicationStandardObj.m_ChannelIndexList = new int[supportedChannels.length];
                    communicationStandardObj.m_ChannelFrequencyValueList = new int[supportedChannels.length];
                    for (int channelIndex = 0; channelIndex < supportedChannels.length; channelIndex++) {
                        // Channel indices are 1-based.
                        communicationStandardObj.m_ChannelIndexList[channelIndex] = channelIndex + 1;
                        // A non-numeric entry throws NumberFormatException. This is not caught
                        // here, so it propagates, though the finally block still unlocks.
                        communicationStandardObj.m_ChannelFrequencyValueList[channelIndex] = Integer.parseInt(supportedChannels[channelIndex]);
                    }
                }

                // Appends to standardList without clearing it, so earlier contents stay.
                standardList.add(communicationStandardObj);

            } catch (IOException e) {
                return RFIDResults.RFID_COMM_SEND_ERROR;
            } finally {
                unLockApi();
            }
        }else{
            logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in GetRegionStandardList");
            return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
        }
        return RFIDResults.RFID_API_SUCCESS;
    }


    protected RFIDResults GetSupportedRegionList(int readerHandleManagementHandle, ArrayList<String> regionArrayList){
        RFIDResults result;
        if (lockApi()) {
            try {
                // Emptied before the request so that regions left over from an earlier call are
                // not copied into regionArrayList a second time.
                ZIOTCHelper.supportedRegions.clear();
                Command_GetAllSupportedRegions getSupportedRegionsCmnd = new Command_GetAllSupportedRegions();
                sendCommand(getSupportedRegionsCmnd);
                result = GetStatus("GetAllSupportedRegions",null);

                if (!result.equals(RFIDResults.RFID_API_SUCCESS)) {
                    logError(result, "GetSupportedRegionList failed");
                    return result;
                }

                // Appends to regionArrayList rather than replacing its contents.
                regionArrayList.addAll(ZIOTCHelper.supportedRegions);
            } catch (IOException e) {
                return RFIDResults.RFID_COMM_SEND_ERROR;
            } finally {
                unLockApi();
            }
            return RFIDResults.RFID_API_SUCCESS;
        }
        logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in GetSupportedRegionList");
        return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
    }

    protected RFIDResults SetActiveRegion(String regionName, String standardName){
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    protected RFIDResults GetNtpServer(int readerHandleManagementHandle, ArrayList<String> ntpList){
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    protected RFIDResults SetNtpServer(int readerHandleManagementHandle, String hostName){
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    protected RFIDResults GetActiveRegionStandardInfo(int readerHandleManagementHandle, CommunicationStandardInfo commStdInfo){
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    protected RFIDResults GetGPIDebounceTime(int readerHandleManagementHandle, int[] debounceTime, int[] rsvd){
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    protected RFIDResults SetGPIDebounceTime(int readerHandleManagementHandle,  int debounceTime, int[] rsvd){
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }
    protected RFIDResults SetUserLED(int readerHandleManagementHandle, LedInfo ledInfo){
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    /**
     * Returns the reader's status directly. result is assigned only when sending fails with
     * IOException.
     */
    protected RFIDResults SetCableLossCompensation(int readerHandleManagementHandle,  CableLossCompensation[] cableLossCompensationInfo){
        RFIDResults result;
        if (lockApi()) {
            try {
                Command_SetCableCompensation cmndsetcableloss=new Command_SetCableCompensation();
                cmndsetcableloss.setCableLossCompensation(cableLossCompensationInfo);
                sendCommand(cmndsetcableloss);
                return GetStatus("cableLossCompensation", null);
            }catch (IOException e) {
                result = RFIDResults.RFID_COMM_SEND_ERROR;
            } finally {
                unLockApi();
            }
            return result;
        }
        logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in SetCableLossCompensation");
        return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
    }


    /**
     * Fetches the compensation for all antennas, then picks out the one for antennaId. The command
     * object is built before the lock is taken.
     */
    protected RFIDResults GetCableLossCompensation(int antennaId, CableLossCompensation cableLossCompensationInfo){
        RFIDResults result;
        Command_GetCableCompensation cmnd_cableloss=new Command_GetCableCompensation();
        if (lockApi()) {
            try {
                sendCommand(cmnd_cableloss);
                result = GetStatus("cableLossCompensation", null);

                if (!result.equals(RFIDResults.RFID_API_SUCCESS)) {
                    logError(result, "GetCableLossCompensation failed");
                    return result;
                }
                // Entries are keyed by the antenna id as text; for example, antennaId 2 reads key
                // "2". A missing key, or a missing "cableLength" or "cableLossPerHundredFt",
                // throws JSONException, which is returned as RFID_COMM_SEND_ERROR.
                JSONObject loss = ZIOTCHelper.mCableLoss.getCableLoss().getJSONObject(Integer.toString(antennaId));
                cableLossCompensationInfo.setAntennaID(antennaId);
                cableLossCompensationInfo.setCableLengthInFeet(loss.getInt("cableLength"));
                cableLossCompensationInfo.setCableLossPer100Feet(loss.getInt("cableLossPerHundredFt"));

            } catch (IOException e) {
                return RFIDResults.RFID_COMM_SEND_ERROR;
            } catch (JSONException e) {
                return RFIDResults.RFID_COMM_SEND_ERROR;
            } finally {
                unLockApi();
            }
            return RFIDResults.RFID_API_SUCCESS;
        }
        logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in GetCableLossCompensation");
        return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
    }

    protected RFIDResults Restart(int readerHandleManagementHandle){
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    protected RFIDResults GetHealthStatus(int readerHandleManagementHandle, SERVICE_ID serviceID, HEALTH_STATUS[] healthStatus, int[] rsvd){
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    protected RFIDResults GetSystemInfo(int readerHandleManagementHandle, SystemInfo systemInfo){
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    protected RFIDResults SetLLRPConnectionConfig(int readerHandleManagementHandle, LLRPConnectionConfig llrpConnectionConfig){
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    protected RFIDResults GetLLRPConnectionConfig(int readerHandleManagementHandle, LLRPConnectionConfig llrpConnectionConfig){
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    protected RFIDResults GetReaderStats(int readerHandleManagementHandle, short antennaId, ReaderStatistics readerStatistics){
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    protected RFIDResults UpdateSoftware(int readerHandleManagementHandle,SoftwareUpdateInfo softwareUpdateInfo){
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    protected RFIDResults GetUpdateStatus(int readerHandleManagementHandle,UpdateStatus updateStatus){
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    protected RFIDResults SetFrequencySetting(int readerHandleManagementHandle,  boolean enableFrequencyHopping, int[] channelIndexList){
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }
    public RFIDResults C1G2SpecificFieldWriteAccessOperation(int readerHandle,
                                                       String tagID,
                                                       TagAccess.WriteSpecificFieldAccessParams writeSpecificFieldAccessOperationParams,
                                                       WRITE_FIELD_CODE writeFieldCode,
                                                       AntennaInfo antennaInfo){
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    /**
     * Ports are 1-based and valid from 1 to m_nNumGPIPorts. Out-of-range ports are rejected before
     * the lock is taken, so the reader is never contacted for them. Only state[0] is written.
     */
    public RFIDResults  GetGPIState(int readerHandle, int portNumber, boolean[] gpiState, GPI_PORT_STATE[] state){

        LOGGER.log(Level.INFO, "GetGPIState");
        RFIDResults result;
        int numGPIPins = reader_Caps.m_nNumGPIPorts;

        if ((portNumber > 0) && (portNumber <= numGPIPins)) {
            if (lockApi()) {
                try {
                    ZIOTCHelper.supportedRegions.clear();
                    Command_GetGpiState getGPIStateCmnd = new Command_GetGpiState();
                    sendCommand(getGPIStateCmnd);
                    result = GetStatus("GetGpiState", null);
                    if (!result.equals(RFIDResults.RFID_API_SUCCESS)) {
                        logError(result, "GetGPIState failed");
                        return result;
                    }
                    // Objects.equals tolerates a null entry for the port, and that case is
                    // reported as LOW along with any value other than "HIGH".
                    if(Objects.equals(ZIOTCHelper.responseGpiState.GpiState.get(portNumber), "HIGH"))
                        state[0] = GPI_PORT_STATE.GPI_PORT_STATE_HIGH;
                    else
                        state[0] = GPI_PORT_STATE.GPI_PORT_STATE_LOW;
                } catch (IOException e) {
                    return RFIDResults.RFID_COMM_SEND_ERROR;
                } finally {
                    unLockApi();
                }
                return RFIDResults.RFID_API_SUCCESS;

            }
            logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in GetGPIState");
            return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
        }

        LOGGER.log(Level.WARNING,"port: " + portNumber + " is out of range .numGPIPins =  " + numGPIPins);
        logError( RFIDResults.RFID_API_PARAM_OUT_OF_RANGE,"port: "+portNumber+" is out of range .numGPIPins =  "+ numGPIPins);
        return RFIDResults.RFID_API_PARAM_OUT_OF_RANGE;
    }

    /**
     * Ports are 1-based and valid from 1 to m_nNumGPOPorts, checked before locking. Only
     * gpoState[0] is written.
     */
    public RFIDResults GetGPOState(int readerHandle, int portNumber, boolean[] gpoState) {
        int numGPOPins = reader_Caps.m_nNumGPOPorts;

        if( (portNumber > 0) && (portNumber <= numGPOPins )){
        if (lockApi()) {
            RFIDResults result;
            try {
                Command_GetGpoState getGpoState = new Command_GetGpoState();
                sendCommand(getGpoState);
                result = GetStatus("GetGpoState", null);
                if (!result.equals(RFIDResults.RFID_API_SUCCESS)) {
                    logError(result, "GetGPOState failed");
                    return result;
                }else{
                   // val must be non-null here, because calling equals on null throws. Any value
                   // other than "HIGH" gives false.
                   String val = ZIOTCHelper.responseGpoState.GpoState.get(portNumber);
                   if(val.equals("HIGH")){
                       gpoState[0] = true;
                   }else{
                       gpoState[0] = false;
                   }

                }
            } catch (IOException e) {
                return RFIDResults.RFID_COMM_SEND_ERROR;
            } finally {
                unLockApi();
            }
            return RFIDResults.RFID_API_SUCCESS;
        }
        logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in GetGPOState");
        return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
        }
        LOGGER.log(Level.WARNING,"port: " + portNumber + " is out of range .numGPOPins =  " + numGPOPins);
        logError( RFIDResults.RFID_API_PARAM_OUT_OF_RANGE,"port: "+portNumber+" is out of range .numGPOPins =  "+ numGPOPins);
        return RFIDResults.RFID_API_PARAM_OUT_OF_RANGE;
    }

    /**
     * portNumber is sent as given, without the range check that the getters apply. The reader's
     * status alone decides the result.
     */
    public RFIDResults SetGPOState(int readerHandle, int portNumber, boolean gpoState){
        if (lockApi()) {
            try {
                Command_SetGpoState command_setGpoState;
                command_setGpoState= new Command_SetGpoState();
                command_setGpoState.setGpo_state(gpoState);
                command_setGpoState.setPort(portNumber);
                sendCommand(command_setGpoState);
                return GetStatus("SetGpoState", null);
            }catch (IOException e) {
                logError( RFIDResults.RFID_COMM_SEND_ERROR,"IO Error occurred in sending SetGPOState");
                return RFIDResults.RFID_COMM_SEND_ERROR;
            } finally {
                unLockApi();
            }
        }
        logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in SetGPOState");
        return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
    }

    public RFIDResults EnableGPIPort(int readerHandle, int portNumber, boolean gpiEnable) {
        // Unlike the other unsupported stubs, this one also records the error through logError.
        logError(RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED,"Function Not supported");
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    public RFIDResults SaveLlrpConfig(int readerHandle){
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }
}
