package com.zebra.rfid.api3;
import com.zebra.ASCII_SDK.COMMAND_TYPE;
import com.zebra.ASCII_SDK.CONFIG_TYPE;
import com.zebra.ASCII_SDK.Command_BluetoothConfig;
import com.zebra.ASCII_SDK.Command_Log;
import com.zebra.ASCII_SDK.Command_WifiConfig;
import com.zebra.ASCII_SDK.Command_Wpaconfig;
import com.zebra.ASCII_SDK.Command_abort;
import com.zebra.ASCII_SDK.Command_crypto;
import com.zebra.ASCII_SDK.ENUM_BLUETOOTH_MODE;
import com.zebra.ASCII_SDK.ENUM_WIFI_COMMAND_TYPE;
import com.zebra.ASCII_SDK.ENUM_WIFI_PROTOCOL_TYPE;
import com.zebra.ASCII_SDK.IMsg;
import com.zebra.ASCII_SDK.ResponseMsg;
import com.zebra.ASCII_SDK.Response_WPAScan;

import java.io.IOException;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.logging.Level;

// Reader backend that talks to the reader through ASCII protocol commands.
class QueueReaderBackend extends ReaderBackend {
    public static final RFIDLogger R = RFIDReader.LOGGER;
    /**
     * Constant names must match exactly the strings passed to setReaderLog and getReaderLog,
     * because those methods resolve them with valueOf.
     */
    enum LoggerState {
            REALTIMELOGGER_STATE,
            DEBUGLOGGER_STATE,
            BUFFEREDLOGS_STATE,
            NGEERRORLOGSTATE,
            NGEEVENTLOGSTATE,
            NGEPACKETLOGSTATE,
            INTERNALRAMLOGSTATE,
            INTERNALFLASHLOGSTATE

    }
    private BlockingQueue<IMsg> messageQueue = new LinkedBlockingQueue<>();

    private BlockingQueue<Object> eventQueue = new LinkedBlockingQueue<>();

    // Holds pending wifi scan responses
    private BlockingQueue<Object> notificationQueue = new LinkedBlockingQueue<>();

    private ResponseHandler cache = null;

    private Integer antennaId = null;
    private Integer pendingCount = null;

    private OPERATION_END_SUMMARY operationEndSummary = null;

    private OperationState cachedState = null;

    @Override
    protected RFIDResults executeCrypto(int connectionId, AccessOperation operation, final AccessFilter accessFilter, TagData tag, AntennaInfo antennaInfo) {

        R.log(Level.INFO,"G2V2CryptoOperation");
        // The operation lock keeps this crypto exchange from interleaving with other lock-guarded
        // commands on the same reader.
        if (acquireOperationLock()) {

            logError(RFIDResults.RFID_API_SUCCESS,"");
            try {
                RFIDResults result = RFIDResults.RFID_API_SUCCESS;
                logError(RFIDResults.RFID_API_SUCCESS,"");
                // The filter goes out before the crypto command; if sending it fails, the crypto
                // command is skipped and the filter's result is returned.
                if (accessFilter != null)
                    result = sendAccessFilter(accessFilter);
                // Builds the crypto command from the operation's crypto parameters
                if (result == RFIDResults.RFID_API_SUCCESS) {
                    Command_crypto crypto = new Command_crypto();
                    crypto.setPassword(operation.cryptoParams.getPassword());
                    crypto.setbc(operation.cryptoParams.getBlockCount());
                    crypto.setChallenge(operation.cryptoParams.getChallenge());
                    crypto.setKeyId(operation.cryptoParams.getKeyId());
                    crypto.setProfile(operation.cryptoParams.getProfile());
                    crypto.setProtMode(operation.cryptoParams.getProtMode());
                    crypto.setOffset(operation.cryptoParams.getOffset());
                    crypto.setExcCustom(operation.cryptoParams.getExcCustom());
                    crypto.setIncCustom(operation.cryptoParams.getIncCustom());
                    // Criteria index 1 is set only when a filter was sent first in this call.
                    if (accessFilter != null)
                        crypto.setCriteriaIndex((short) 1);

                    sendCommand(crypto);
                    // Waits for the reply named crypto and returns its result as the operation's
                    // result.
                    result = sendAndAwait("crypto", null);
                }
                R.log(Level.INFO,"G2V2CryptoOperation result : "+result);
                return result;
            } catch (IOException e) {
                R.log(Level.WARNING,"IO Error occurred in sending crypto command",e);
                R.log(Level.INFO,e.getMessage());

                return RFIDResults.RFID_COMM_SEND_ERROR;
            } finally {
                // Runs on every path out of the try, including the early returns, so the lock is
                // never left held after a send error.
                releaseOperationLock();
            }
        }
        // Reached only when the lock was not acquired, so nothing was sent to the reader.
        logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE,"LOCK_ACQUIRE_FAILURE in G2V2CryptoOperation");
        return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
    }

    // For functions that are not supported for this backend
    @Override protected RFIDResults unsupportedFeature(int connectionId) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    // Aborts the current access sequence.
    @Override
    protected RFIDResults stopAccessSequence(int connectionId) {
        R.log(Level.INFO,"StopAccessSequence");

        if (acquireOperationLock()) {
            logError(RFIDResults.RFID_API_SUCCESS,"");
            try {
                // Pending operations are cleared before the abort is sent, so nothing queued is
                // issued after the abort.
                clearOperations();
                sendCommand(new Command_abort());
                // The abort reply's result is returned directly as the outcome of stopping the
                // sequence.
                return sendAndAwait("abort", null);
            } catch (IOException e) {
                R.log(Level.WARNING,"IO Error occurred in sending abort(stopaccess) command",e);
                R.log(Level.INFO,e.getMessage());

                return RFIDResults.RFID_COMM_SEND_ERROR;
            } finally {
                releaseOperationLock();
            }
        }
        logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE,"LOCK_ACQUIRE_FAILURE in StopAccessSequence");
        return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
    }

    @Override protected RFIDResults unsupportedCommand(int connectionId) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    /**
     * Range acknowledgement needs no reader command here, so the arguments are ignored and success
     * is always returned.
     */
    @Override
    protected RFIDResults acknowledgeRanges(int connectionId, int[] from, int[] to) {
        return RFIDResults.RFID_API_SUCCESS;
    }

    /**
     * Config acknowledgement is likewise a no-op that always reports success.
     */
    @Override
    public RFIDResults acknowledgeConfig(int connectionId, int configId) {
        return RFIDResults.RFID_API_SUCCESS;
    }

    // dynamic method for all log actions.
    @Override
    public RFIDResults setReaderLog(final String str, boolean enable) {

        // valueOf needs the exact constant name and throws IllegalArgumentException for any other
        // string, or NullPointerException for null; neither is caught here, since only IOException
        // is handled.
        LoggerState state = LoggerState.valueOf(str);

        String tmCommand = null;
        try {
            Command_Log log = new Command_Log();
            switch (state) {
                case REALTIMELOGGER_STATE:
                    log.setOption((short) 1);
                    log.setChoice((short) 2);
                    // Target 0 is sent whenever enable is false; when enabling, realtime and debug
                    // use target 2 and buffered logs use target 3.
                    if (enable) log.setTarget((short) 2);
                    else log.setTarget((short) 0);
                    break;
                case DEBUGLOGGER_STATE:
                    log.setOption((short) 3);
                    log.setChoice((short) 2);
                    if (enable) log.setTarget((short) 2);
                    else log.setTarget((short) 0);
                    break;
                case BUFFEREDLOGS_STATE:
                    log.setOption((short) 3);
                    log.setChoice((short) 2);
                    if (enable) log.setTarget((short) 3);
                    else log.setTarget((short) 0);
                    break;
                case NGEERRORLOGSTATE:
                    if (enable)
                        tmCommand = "tm .w RFID@123 .df 3\n";
                    else
                        tmCommand = "tm .w RFID@123 .df 1\n";
                    break;
            }
            // Only NGEERRORLOGSTATE sets a raw text command, which replaces the Command_Log
            // entirely; every other state sends the Command_Log built above.
            if (tmCommand != null)
                sendCommandString(tmCommand);
            else
                sendCommand(log);

            RFIDResults result = sendAndAwait("Log", null);
            R.log(Level.INFO,"GetReaderLog result : "+result);
            return result;
        } catch (IOException e) {
            R.log(Level.WARNING,"IO Error occurred while trying to set reader log",e);
            R.log(Level.INFO,e.getMessage());
            return RFIDResults.RFID_COMM_SEND_ERROR;
        }
    }

    // dynamic method for all log actions.
    @Override
    public RFIDResults getReaderLog(final String str, boolean getDumpOrLog) {

        LoggerState state = LoggerState.valueOf(str);
        try {
            Command_Log log = new Command_Log();
            switch (state) {

                case INTERNALRAMLOGSTATE:
                    log.setOption((short) 2);
                    log.setChoice((short) 3);
                    break;

                case INTERNALFLASHLOGSTATE:
                    log.setOption((short) 2);
                    log.setChoice((short) 5);
                    break;
            }
            sendCommand(log);
            RFIDResults result = sendAndAwait("Log", null);
            R.log(Level.INFO,"GetReaderLog result : "+result);
            return result;
        } catch (IOException e) {
            R.log(Level.WARNING,"IO Error occurred in get reader log",e);
            R.log(Level.INFO,e.getMessage());
            return RFIDResults.RFID_COMM_SEND_ERROR;
        }
    }

    @Override
    public RFIDResults setBluetoothMode(final ENUM_BLUETOOTH_MODE mode) {
        R.log(Level.INFO,"SetBluetoothMode");

        if (acquireOperationLock()) {
            try {
                Command_BluetoothConfig config = new Command_BluetoothConfig();
                // A null mode throws NullPointerException from the switch; it happens inside the
                // try, so the finally block still releases the lock.
                switch (mode) {
                    case SERIAL_PORT_PROFILE:
                        config.setmode("spp_server");
                        break;
                    case HUMAN_INTERFACE_DEVICE:
                        config.setmode("hid_server");
                        break;
                }
                sendCommand(config);
                return sendAndAwait("btconfig", null);
            } catch (IOException e) {
                R.log(Level.INFO,e.getMessage());

                logError(RFIDResults.RFID_COMM_SEND_ERROR,"IO Error occurred in setting the bluetooth mode ");
                return RFIDResults.RFID_COMM_SEND_ERROR;
            } finally {
                releaseOperationLock();
            }
        }
        logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE,"LOCK_ACQUIRE_FAILURE in SetBluetoothMode");
        return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
    }

    @Override
    public RFIDResults getWifiConfig(final String str) {
        if (acquireOperationLock()) {
            try {
                // Queries the current wifi configuration; a non-success reply is returned as is.
                sendConfig(COMMAND_TYPE.COMMAND_WIFICONFIG,CONFIG_TYPE.CURRENT);
                RFIDResults result = sendAndAwait("wificonfig", null);
                if(result != RFIDResults.RFID_API_SUCCESS){
                    return result;
                }
                String moduleStatus = ResponseHandler.wifiStatus.NxpModuleStatus;
                return result;
            } catch (IOException e) {
                logError(RFIDResults.RFID_COMM_SEND_ERROR,"IO Error occurred in fetching antennaconfiguration");
                return RFIDResults.RFID_COMM_SEND_ERROR;
            } finally {
                releaseOperationLock();
            }
        }
        logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE,"LOCK_ACQUIRE_FAILURE in SetBluetoothMode");
        return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
    }

    @Override
    public RFIDResults setWifiPower(boolean on) {
        R.log(Level.INFO,"wifi_power");
        if (acquireOperationLock()) {
            try {
                Command_WifiConfig wifiConfig = new Command_WifiConfig();
                // Switches the wifi radio on or off and returns the reader's wificonfig reply.
                if(on)
                wifiConfig.setwifion();
                else
                wifiConfig.setwifioff();
                sendCommand(wifiConfig);
                return sendAndAwait("wificonfig", null);
            } catch (IOException e) {
                R.log(Level.WARNING,"IO Error occurred in wifi_power",e);
                R.log(Level.INFO,e.getMessage());
                return RFIDResults.RFID_COMM_SEND_ERROR;
            } finally {
                releaseOperationLock();
            }
        }
        logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE,"LOCK_ACQUIRE_FAILURE in wifi_power");
        return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
    }

    @Override
    public RFIDResults wpaSet(ENUM_WIFI_COMMAND_TYPE cmd, WifiProfile profile)
    {
        R.log(Level.INFO,"WpaSet");
        Command_Wpaconfig wifiConfig = new Command_Wpaconfig();
        // Profile fields are copied before the lock is taken; a null profile sends the command
        // with no ssid or password set.
        if(profile!=null) {
            String ssid = profile.getssid();
            if (ssid != null)
                wifiConfig.set_wifissid(ssid);
            // A password is applied only when the profile has no protocol set.
            if (profile.getprotocol() == null) {
                String passwd = profile.getpassword();
                if (passwd != null)
                    wifiConfig.set_wifipassword(passwd);
            } else if (profile.getprotocol() == ENUM_WIFI_PROTOCOL_TYPE.WPAPSK) {

            } else if (profile.getprotocol() == ENUM_WIFI_PROTOCOL_TYPE.IEEE8021X) {

            }
        }
        if (acquireOperationLock()) {
            try {
                switch (cmd)
                {
                    case WIFI_SETCONFIG:
                        wifiConfig.set_wpaconfigCommand(ENUM_WIFI_COMMAND_TYPE.WIFI_SETCONFIG);
                        break;
                    case WIFI_DISCONNECT:
                        wifiConfig.set_wpaconfigCommand(ENUM_WIFI_COMMAND_TYPE.WIFI_DISCONNECT);
                        break;
                    case WIFI_CONNECT:
                        wifiConfig.set_wpaconfigCommand(ENUM_WIFI_COMMAND_TYPE.WIFI_CONNECT);
                        break;
                    case WIFI_ENABLE:
                        wifiConfig.set_wpaconfigCommand(ENUM_WIFI_COMMAND_TYPE.WIFI_ENABLE);
                        break;
                    case WIFI_ADDBSS:
                        wifiConfig.set_wpaconfigCommand(ENUM_WIFI_COMMAND_TYPE.WIFI_ADDBSS);
                        break;
                    case WIFI_DELETEBSS:
                        wifiConfig.set_wpaconfigCommand(ENUM_WIFI_COMMAND_TYPE.WIFI_DELETEBSS);
                        break;
                    case WIFI_SAVEBSS:
                        wifiConfig.set_wpaconfigCommand(ENUM_WIFI_COMMAND_TYPE.WIFI_SAVEBSS);
                        break;
                    case WIFI_SCAN:
                        wifiConfig.set_wpaconfigCommand(ENUM_WIFI_COMMAND_TYPE.WIFI_SCAN);
                        break;
                    case WIFI_DISABLE:
                        wifiConfig.set_wpaconfigCommand(ENUM_WIFI_COMMAND_TYPE.WIFI_DISABLE);
                        break;
                }
                sendCommand(wifiConfig);
                // The response name awaited is looked up from cmd in wifi_cmdmap, so it must have
                // an entry for every command type used here.
                return sendAndAwait(wifiConfig.wifi_cmdmap.get(cmd), null);
            } catch (IOException e) {
                R.log(Level.INFO,e.getMessage());
                logError(RFIDResults.RFID_COMM_SEND_ERROR,"IO Error occurred in WpaSet");
                return RFIDResults.RFID_COMM_SEND_ERROR;
            } finally {
                releaseOperationLock();
            }
        }
        logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE,"LOCK_ACQUIRE_FAILURE in WpaSet");
        return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
    }

    @Override
    public RFIDResults wpaGetListBss(ENUM_WIFI_COMMAND_TYPE cmd)
    {
        if (acquireOperationLock()) {

            try {
                Command_Wpaconfig wpaConfig = new Command_Wpaconfig();
                wpaConfig.set_wpaconfigCommand(ENUM_WIFI_COMMAND_TYPE.WIFI_lISTBSS);
                sendCommand(wpaConfig);
                // The command sent is always LISTBSS, while cmd only picks the response name that
                // sendAndAwait waits for, so callers must pass the type whose mapped name matches
                // the LISTBSS reply.
                RFIDResults result =  sendAndAwait(wpaConfig.wifi_cmdmap.get(cmd), null);
                if(result == RFIDResults.RFID_API_SUCCESS)
                {

                }
                return result;
            } catch (IOException e) {
                logError(RFIDResults.RFID_COMM_SEND_ERROR,"IO Error occurred in fetching WpaGetListBss");
                return RFIDResults.RFID_COMM_SEND_ERROR;
            } finally {
                releaseOperationLock();
            }
        }
        logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE,"LOCK_ACQUIRE_FAILURE in WpaGetListBss");
        return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
    }

    @Override
    public RFIDResults wpaGetStatus(ENUM_WIFI_COMMAND_TYPE cmd)
    {
        if (acquireOperationLock()) {

            try {
                Command_Wpaconfig wpaConfig = new Command_Wpaconfig();
                wpaConfig.set_wpaconfigCommand(ENUM_WIFI_COMMAND_TYPE.WIFI_GETSTATUS);
                sendCommand(wpaConfig);
                // As with LISTBSS above, GETSTATUS is always sent and cmd only selects the awaited
                // response name from wifi_cmdmap.
                RFIDResults result =  sendAndAwait(wpaConfig.wifi_cmdmap.get(cmd), null);
                if(result == RFIDResults.RFID_API_SUCCESS)
                {

                }
                return result;
            } catch (IOException e) {
                logError(RFIDResults.RFID_COMM_SEND_ERROR,"IO Error occurred in fetching WpaGetStatus");
                return RFIDResults.RFID_COMM_SEND_ERROR;
            } finally {
                releaseOperationLock();
            }
        }
        logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE,"LOCK_ACQUIRE_FAILURE in WpaGetStatus");
        return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
    }

    @Override
    public RFIDResults getWifiScanData(int connectionId,WifiScanData wifiScanData) {

        R.log(Level.INFO,"GetWifiScanData");
        // Checking for emptiness first keeps take from blocking when no scan result is queued; an
        // empty queue yields RFID_API_UNKNOWN_ERROR.
        if (!notificationQueue.isEmpty()) {
            try {
                // Each call consumes one queued scan result, and queued items must be
                // Response_WPAScan or the cast throws ClassCastException.
                ResponseMsg message = (ResponseMsg)notificationQueue.take();
                if (message != null) {
                    wifiScanData.setssid(((Response_WPAScan) message).ssid);
                    wifiScanData.setMacaddress(((Response_WPAScan) message).macaddress);
                    wifiScanData.setkey(((Response_WPAScan) message).key);
                }
            } catch (InterruptedException e) {
                R.log(Level.INFO,e.getMessage());
            }
        } else {
           return RFIDResults.RFID_API_UNKNOWN_ERROR;
        }
        return RFIDResults.RFID_API_SUCCESS;
    }
}
