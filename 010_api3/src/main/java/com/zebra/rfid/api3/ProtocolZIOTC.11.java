package com.zebra.rfid.api3;

import android.content.Context;
import android.net.Uri;
import com.zebra.rfid.ZIOTC_SDK.Command;
import com.zebra.rfid.ZIOTC_SDK.Command_UpdateFirmware;
import com.zebra.rfid.ZIOTC_SDK.IMsg;
import com.zebra.rfid.ZIOTC_SDK.ResponseMsg;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.logging.Level;
import org.json.JSONObject;

public class ProtocolZIOTC extends ProtocolAbstract {

    public static final IRFIDLogger LOGGER = IRFIDLogger.getLogger("RFIDZIOTC");
    private BlockingQueue<IMsg> responseStatusMessages = new LinkedBlockingQueue<>();
    private BlockingQueue<Object> responseEvent = new LinkedBlockingQueue<>();
    /**
     * Bounded to 1000 tag reports. The helper fills this queue and this class drains it.
     */
    private BlockingQueue<ResponseMsg> responseTagDataMessages = new ArrayBlockingQueue<>(1000);
    private AtomicBoolean APILock = new AtomicBoolean(false);
    private ERROR_INFO errorInfo;
    private SetModeCache mSetModeCache = new SetModeCache(8);
    private ZIOTCHelper mZIOTCHelper;

    private IMsg GetResponseDataReceived(String command) {
        try {
            int timeout = 3000;
            // Blocks for at most 3000 ms. Returns null on timeout or interrupt, so callers must
            // treat null as "no reply". The command argument is not used to match replies;
            // whatever status message is queued next is taken.
            return responseStatusMessages.poll(timeout, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            if (null != e)
                LOGGER.log(Level.INFO, e.getMessage());
        }
        return null;
    }

    /**
     * Synchronized so the bytes of one serialized command are written whole before another command
     * starts.
     */
    private synchronized void sendCommand(Command cmd) throws IOException {
        LOGGER.log(Level.INFO, "sendCommand");
        API3TransportWrapper.WriteData(SerializeData(cmd));
    }

    private synchronized Boolean lockApi() {
        // This is a non-blocking try-lock. A second caller fails at once with a lock-acquire error
        // instead of waiting, so only one API call runs at a time.
        if (APILock.compareAndSet(false, true)) {
            return true;
        } else
            return false;
    }

    private synchronized void unLockApi() {
        APILock.set(false);
    }

    private void logError(RFIDResults results, String vendorMessage) {
        LOGGER.log(Level.INFO, "logError " + results + " " + vendorMessage);
        // Replaces any earlier record, so only the most recent error is kept.
        errorInfo = new ERROR_INFO();
        Calendar c = Calendar.getInstance();
        long now = System.currentTimeMillis();
        c.setTimeInMillis(now);
        // Fields are taken exactly as Calendar returns them: the month is zero-based (January is
        // 0) and the hour is on the 12-hour clock (0-11).
        errorInfo.errorTimeStamp = new SYSTEMTIME((short) (c.get(Calendar.YEAR)),
                (short) (c.get(Calendar.MONTH)),
                (short) (c.get(Calendar.DAY_OF_MONTH)),
                (short) (c.get(Calendar.DAY_OF_WEEK)),
                (short) (c.get(Calendar.HOUR)),
                (short) (c.get(Calendar.MINUTE)),
                (short) (c.get(Calendar.SECOND)),
                (short) (c.get(Calendar.MILLISECOND)));
        errorInfo.enumRfidStatusCode = results.getValue();
        errorInfo.rfidStatusCode = results;
        errorInfo.statusDesc = results.toString();
        errorInfo.vendorMessage = vendorMessage;
    }

    @Override
    public RFIDResults SaveLlrpConfigStatus(boolean pSaveStatus) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;

    }

    @Override
    protected int InstallUserApp(int readerHandleManagementHandle, String LocalPath) {
        return 0;
    }

    @Override
    protected int UninstallUserApp(int readerHandleManagementHandle, String appName) {
        return 0;
    }

    @Override
    protected int StartUserApp(int readerHandleManagementHandle, String appName) {
        return 0;
    }

    @Override
    protected int StopUserApp(int readerHandleManagementHandle, String appName) {
        return 0;
    }

    @Override
    protected int GetCurrentUserAppRunStatus(int readerHandleManagementHandle, String appName, RUN_STATUS runStatus) {
        return 0;
    }

    @Override
    protected int SetAutoStartUserApp(int readerHandleManagementHandle, String appName, boolean enable) {
        return 0;
    }

    @Override
    protected RFIDResults GetReadPointStatus(int readerHandleManagementHandle, short antennaID, READPOINT_STATUS[] readpointStatus) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    @Override
    protected RFIDResults EnableReadPoint(int readerHandleManagementHandle, short antennaID, READPOINT_STATUS readpointStatus) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    @Override
    protected RFIDResults GetAntennaMode(int readerHandleManagementHandle, int[] antennaMode) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    @Override
    protected RFIDResults getwifi_config(String s) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    @Override
    public RFIDResults ExportProfileToReaderUri(int readerHandleManagementHandle, Uri uri, Context context, String profileName, boolean activation) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    @Override
    protected RFIDResults importProfileFromUri(int readerHandleManagementHandle, Context context, String profileString) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    @Override
    protected RFIDResults UpdateSoftware(int readerHandleManagementHandle, SoftwareUpdateInfo softwareUpdateInfo, Context context, List<Uri> uriList) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;

    }

    @Override
    public RFIDResults setChargeTerminalEnable(boolean enable) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    @Override
    protected RFIDResults getChargeTerminalState(String[] chargeTerminalState) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    @Override
    public RFIDResults GetReaderPowerState(int hReaderHandle, READER_POWER_STATE[] pPowerState) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    @Override
    public RFIDResults SetReaderPowerState(int hReaderHandle, READER_POWER_STATE pPowerState) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    @Override
    public RFIDResults PerformMultiTagLocationing(int hReaderHandle,
                                                  TagPatternBase[] tagPatternFilters,
                                                  MultiLocateParams pMultiLocateParams,
                                                  AntennaInfo pAntennaInfo) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    @Override
    public RFIDResults SetUserFeedback(int m_hReaderHandle, int eventType) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    @Override
    public RFIDResults GetBatteryHealth(int m_hReaderHandle, Integer[] BatteryState) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    @Override
    public RFIDResults SetFriendlyName(String friendlyName) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    @Override
    public RFIDResults GetFriendlyName(String[] friendlyName) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    @Override
    public RFIDResults GetCradleStatus(String CradleState) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    @Override
    protected RFIDResults GetBatteryStats(BatteryStatistics bStats) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    @Override
    public RFIDResults initProtocol(BlockingQueue<String> pMessageQueue) {
        // The helper gets the same queue objects this class polls, so replies it routes land in
        // responseStatusMessages and responseEvent. Calls made before this have no helper to route
        // replies.
        mZIOTCHelper = new ZIOTCHelper(pMessageQueue, responseStatusMessages, responseEvent, responseTagDataMessages);
        // Returns null rather than a result code, so callers cannot check this for success.
        return null;
    }

    @Override
    public RFIDResults Connect(String strHostNameOrIP, int port, String accessKey) {
        if (lockApi())
            try {
                API3TransportWrapper.Connect(strHostNameOrIP, port,accessKey);
                // The lock stays held across the transport connect and the status wait, so no
                // other API call can send commands while the session is being set up.
                RFIDResults resloginstatus = GetStatus("Connect", null);
                // A null status means no reply arrived within the wait. It is reported as a send
                // error, not as a rejected key.
                if (resloginstatus == null) {
                    return RFIDResults.RFID_COMM_SEND_ERROR;
                } else if (resloginstatus.equals(RFIDResults.RFID_API_SUCCESS)) {
                    try {
                        // The two-argument Connect is only reached after the reader reports
                        // success, and it gets an empty URI string and port 0. The
                        // URISyntaxException comes back out unchecked, so it bypasses the
                        // status-code returns below.
                        Connect(new URI("").toString(), 0);
                    } catch (URISyntaxException e) {
                        throw new RuntimeException(e);
                    }
                    return RFIDResults.RFID_API_SUCCESS;
                } else {
                    logError(RFIDResults.RFID_HOST_SECURITY_KEY_ERROR, "");
                    return RFIDResults.RFID_HOST_SECURITY_KEY_ERROR;
                }
            } finally {
                unLockApi();
            }
        else {
            logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in Connect");
            return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
        }
    }

    /**
     * Returns the cached settings built by the setters below. None of these setters sends anything
     * to the reader.
     */
    public JSONObject getMode() {
        return mSetModeCache.getSetModeObjectALL();
    }

    public void setOperatingMode(ENUM_OPERATING_MODE operatingMode) {
        mSetModeCache.setOperatingMode(operatingMode);
    }

    public void setInventoryModeSettings(String actionName, int modeValue) {
        mSetModeCache.setInventoryModeSettings(actionName, modeValue);
    }

    public void setportalModeSettings(int antennaOnTime, String persistency, int antennaOffTime) {
        mSetModeCache.setportalModeSettings(antennaOnTime, persistency, antennaOffTime);
    }

    @Override
    public RFIDResults UpdateFirmware(String path, String ip) {
        if (lockApi())
            try {
                Command_UpdateFirmware Cmd_UpdateFirmware = new Command_UpdateFirmware();
                Cmd_UpdateFirmware.setPath(path);
                Cmd_UpdateFirmware.setIp(ip);
                sendCommand(Cmd_UpdateFirmware);
                return GetStatus("UpdateFirmware", null);
            } catch (IOException e) {
                return RFIDResults.RFID_COMM_SEND_ERROR;
            } finally {
                unLockApi();
            }
        else {
            logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in UpdateFirmware");
            return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
        }
    }

    @Override
    public RFIDResults SetEndpointConfiguration(EndpointConfigurationInfo endPointConfigurationInfo) {
        // Unlike the other unsupported calls, the endpoint calls also record the error, so its
        // details can be read back afterward.
        logError(RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED, "This feature is Unsupported");
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    @Override
    public RFIDResults setNGEErrorLogs(boolean nGEErrorLogEnabler) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    @Override
    public RFIDResults setNGELogs(boolean nGELogEnabler) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    @Override
    public void LogErrorFromTransport(String errorMsg) {

    }


    @Override
    public RFIDResults GetEndpointConfiguration(EndpointConfigurationInfo endPointConfigurationInfo, String endpointName) {
        logError(RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED, "This feature is Unsupported");
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    @Override
    public RFIDResults GetEndpointNames(ArrayList<String> endpointNamesList) {
        logError(RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED, "This feature is Unsupported");
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    @Override
    public RFIDResults GetActiveEndpoints(IotConfigInfo iotConfigInfo) {
        logError(RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED, "This feature is Unsupported");
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    @Override
    public RFIDResults ActivateEndpoint(IotConfigInfo iotConfigInfo) {
        logError(RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED, "This feature is Unsupported");
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

}
