package com.zebra.rfid.api3;

import com.zebra.ASCII_SDK.COMMAND_TYPE;
import com.zebra.ASCII_SDK.CONFIG_TYPE;
import com.zebra.ASCII_SDK.Command_FriendlyName;
import com.zebra.ASCII_SDK.Command_NetworkConfig;
import com.zebra.ASCII_SDK.Command_PurgeTags;
import com.zebra.ASCII_SDK.Command_getCradlestatus;
import com.zebra.ASCII_SDK.Command_setuniquereport;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.logging.Level;

/**
 * Each shown command method takes the operation lock, sends one command, waits for the named
 * response and releases the lock in finally. If the lock is busy, nothing is sent and
 * RFID_API_LOCK_ACQUIRE_FAILURE is returned. An IOException becomes RFID_COMM_SEND_ERROR.
 */
class QueueReaderBackend extends ReaderBackend {

    private StatusCache cache;

    private BlockingQueue<Object> eventQueue = new LinkedBlockingQueue<Object>();
    /**
     * Holds at most 10 operations (see addAccessOperation). The shown code changes it only while
     * holding the operation lock.
     */
    private ArrayList<TagAccess.Sequence.Operation> accessOperations = new ArrayList<TagAccess.Sequence.Operation>();

    private Integer pendingCount = null;
    private OPERATION_END_SUMMARY operationEndSummary = null;

    public static final RFIDLogger LOGGER = RFIDReader.LOGGER;

    enum LoggerState {
        REALTIMELOGGER_STATE,
        DEBUGLOGGER_STATE,
        BUFFEREDLOGS_STATE,
        NGEERRORLOGSTATE,
        NGEEVENTLOGSTATE,
        NGEPACKETLOGSTATE,
        INTERNALRAMLOGSTATE,
        INTERNALFLASHLOGSTATE;
    }

    @Override
    public RFIDResults enableDhcp() {
        LOGGER.log(Level.INFO, "setDHCPEnable");
        if (acquireOperationLock()) {
            RFIDResults results = RFIDResults.RFID_API_SUCCESS;
            try {
                //Set DHCP Command
                Command_NetworkConfig networkCfg = new Command_NetworkConfig();
                networkCfg.setipaddress("0.0.0.0");
                sendCommand(networkCfg);
                results = waitForResponse("network", null);
            } catch (IOException ex) {
                LOGGER.log(Level.WARNING, "IO Error occurred in setDHCPEnables", ex);
                LOGGER.log(Level.INFO, ex.getMessage());
                results = RFIDResults.RFID_COMM_SEND_ERROR;
            } finally {
                releaseOperationLock();
            }
            return results;
        }
        logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in setDHCPEnable");
        return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
    }

    @Override
    public RFIDResults setStaticIp(Network_IPConfig ipConfig) {
        LOGGER.log(Level.INFO, "setstaticIP");
        // A null config is rejected before the lock is taken, so nothing is sent.
        if (null == ipConfig)
            return RFIDResults.RFID_API_PARAM_ERROR;

        if (acquireOperationLock()) {
            RFIDResults results = RFIDResults.RFID_API_SUCCESS;
            try {
                //Set Static IP Command
                Command_NetworkConfig networkCfg = new Command_NetworkConfig();
                // Fields left null in ipConfig are not set on the command, so only the supplied
                // values go to the reader.
                if (ipConfig.getipaddress() != null)
                    networkCfg.setipaddress(ipConfig.getipaddress());
                if (ipConfig.getdns() != null)
                    networkCfg.setdns(ipConfig.getdns());
                if (ipConfig.getgateway() != null)
                    networkCfg.setgateway(ipConfig.getgateway());
                if (ipConfig.getnetmask() != null)
                    networkCfg.setnetmask(ipConfig.getnetmask());
                sendCommand(networkCfg);
                results = waitForResponse("network", null);
            } catch (IOException ex) {
                LOGGER.log(Level.WARNING, "IO Error occurred in setstaticIP", ex);
                LOGGER.log(Level.INFO, ex.getMessage());
                results = RFIDResults.RFID_COMM_SEND_ERROR;
            } finally {
                releaseOperationLock();
            }
            return results;
        }
        logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in setstaticIP");
        return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
    }

    @Override
    public RFIDResults getNetworkStatus(Network_IPConfig ipConfig) {
        LOGGER.log(Level.INFO, "getNetworkStatus");
        RFIDResults result = RFIDResults.RFID_API_SUCCESS;
        if (null == ipConfig)
            return RFIDResults.RFID_API_PARAM_ERROR;

        if (acquireOperationLock()) {
            try {
                //Fetch Network Status Command
                StatusCache.networkStatus.clear();
                Command_NetworkConfig networkCfg = new Command_NetworkConfig();
                networkCfg.setstatus(true);
                sendCommand(networkCfg);
                result = waitForResponse("network", null);
                if (result == RFIDResults.RFID_API_SUCCESS) {
                    // Works on a copy of the shared status map. A key absent from the response
                    // leaves the caller's field unchanged.
                    HashMap<String, String> networkRespMap = new HashMap<String, String>(StatusCache.networkStatus);
                    if (networkRespMap.containsKey("ipaddr"))
                        ipConfig.setipaddress(networkRespMap.get("ipaddr"));
                    if (networkRespMap.containsKey("gateway"))
                        ipConfig.setgateway(networkRespMap.get("gateway"));
                    if (networkRespMap.containsKey("dns"))
                        ipConfig.setdns(networkRespMap.get("dns"));
                    if (networkRespMap.containsKey("netmask"))
                        ipConfig.setnetmask(networkRespMap.get("netmask"));
                }
            } catch (IOException ex) {
                LOGGER.log(Level.WARNING, "IO Error occurred in getNetworkStatus", ex);
                LOGGER.log(Level.INFO, ex.getMessage());
                result = RFIDResults.RFID_COMM_SEND_ERROR;
            } finally {
                releaseOperationLock();
            }
            return result;
        }
        logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in getNetworkStatus");
        return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
    }

    @Override
    public RFIDResults getDhcpStatus(DhcpStatus dhcpStatus) {
        // dhcpStatus must be non-null. A NullPointerException is not caught here, though finally
        // still releases the lock.
        LOGGER.log(Level.INFO, "GetDhcpStatus");
        RFIDResults result = RFIDResults.RFID_API_SUCCESS;
        if (acquireOperationLock()) {
            try {
                Command_NetworkConfig networkCfg = new Command_NetworkConfig();
                networkCfg.setstatus(true);
                sendCommand(networkCfg);
                result = waitForResponse("network", null);
                if (result == RFIDResults.RFID_API_SUCCESS) {
                    HashMap<String, String> networkRespMap = new HashMap<String, String>(StatusCache.networkStatus);
                    if (networkRespMap.containsKey("dhcp")) {
                        // Any value other than "enable" or "disable", or a missing key, leaves
                        // dhcpStatus.dhcpstatus as the caller set it.
                        if (networkRespMap.get("dhcp").equals("enable"))
                            dhcpStatus.dhcpstatus = true;
                        if (networkRespMap.get("dhcp").equals("disable"))
                            dhcpStatus.dhcpstatus = false;
                    }
                }
            } catch (IOException ex) {
                LOGGER.log(Level.WARNING, "IO Error occurred in GetDhcpStatus", ex);
                LOGGER.log(Level.INFO, ex.getMessage());
                result = RFIDResults.RFID_COMM_SEND_ERROR;
            } finally {
                releaseOperationLock();
            }
            return result;
        }
        logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in GetDhcpStatus");
        return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
    }

    @Override
    public RFIDResults setLogLevel(int antennaInfo, Level logLevel) {
        // Needs no lock and ignores antennaInfo. The MemoryHandler push level is set equal to its
        // level, so every record it accepts triggers an immediate push of the buffer to its
        // target.
        LOGGER.setLevel(logLevel);
        RFIDReader.memoryHandler.setPushLevel(logLevel);
        RFIDReader.memoryHandler.setLevel(logLevel);
        RFIDReader.logHandler.setLevel(logLevel);
        return RFIDResults.RFID_API_SUCCESS;
    }


    @Override
    public RFIDResults setFriendlyName(String friendlyName) {
        LOGGER.log(Level.INFO, "SetFriendlyName");
        if (acquireOperationLock()) {
            logError(RFIDResults.RFID_API_SUCCESS, "");
            RFIDResults results = RFIDResults.RFID_API_SUCCESS;
            try {
                Command_FriendlyName Cmdfname = new Command_FriendlyName();
                Cmdfname.setFriendlyName(friendlyName);
                sendCommand(Cmdfname);
                results = waitForResponse("cmfriendlyname", null);
                LOGGER.log(Level.INFO, "SetFriendlyName results : " + results);
            } catch (IOException ex) {
                LOGGER.log(Level.WARNING, "IO Error occurred in sending SetFriendlyName command", ex);
                logError(RFIDResults.RFID_COMM_SEND_ERROR, "IO Error occurred in sending SetFriendlyName command");
                results = RFIDResults.RFID_COMM_SEND_ERROR;
            } finally {
                releaseOperationLock();
            }
            return results;
        }
        logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in SetFriendlyNname");
        return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
    }

    @Override
    public RFIDResults getFriendlyName(String[] friendlyName) {
        LOGGER.log(Level.INFO, "");
        if (acquireOperationLock()) {
            RFIDResults results = RFIDResults.RFID_API_SUCCESS;
            try {
                Command_FriendlyName Cmdfname = new Command_FriendlyName();
                sendCommand(Cmdfname);
                results = waitForResponse("cmfriendlyname", null);
                if (results == RFIDResults.RFID_API_SUCCESS) {
                    // friendlyName needs length of at least 1. Element 0 is left unchanged on
                    // failure or when the cache holds no name.
                    if (StatusCache.readerFriendlyName != null) {
                        friendlyName[0] = StatusCache.readerFriendlyName.FriendlyName;
                    }
                }
            } catch (IOException ex) {
                LOGGER.log(Level.WARNING, "IO Error occurred in sending GetFriendlyName command", ex);
                logError(RFIDResults.RFID_COMM_SEND_ERROR, "IO Error occurred in sending GetFriendlyName command");
                results = RFIDResults.RFID_COMM_SEND_ERROR;
            } finally {
                releaseOperationLock();
            }
            return results;
        }
        logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in GetFriendlyname");
        return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
    }

    @Override
    public RFIDResults getCradleStatus() {
        LOGGER.log(Level.INFO, "");
        if (acquireOperationLock()) {
            RFIDResults results = RFIDResults.RFID_API_SUCCESS;
            try {
                sendCommand(new Command_getCradlestatus());
                results = waitForResponse("getcradlestatus", null);
            } catch (IOException ex) {
                LOGGER.log(Level.WARNING, "IO Error occurred in sending GetCradleStatus command", ex);
                logError(RFIDResults.RFID_COMM_SEND_ERROR, "IO Error occurred in sending GetCradleStatus command");
                results = RFIDResults.RFID_COMM_SEND_ERROR;
            } finally {
                releaseOperationLock();
            }
            return results;
        }
        logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in GetCradleStatus");
        return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;

    }

    @Override
    public RFIDResults getUniqueTagReport(int antennaId, final UNIQUE_TAG_REPORT_SETTING[] uniqueEnabled) {
        LOGGER.log(Level.INFO, "GetUniqueTagReport");
        if (acquireOperationLock()) {
            logError(RFIDResults.RFID_API_SUCCESS, "");
            RFIDResults results = RFIDResults.RFID_API_SUCCESS;
            try {
                // Asks for the CURRENT setting rather than setting one. uniqueReport is passed to
                // the wait so its flags can be read afterwards.
                sendConfig(COMMAND_TYPE.COMMAND_SETUNIQUEREPORT, CONFIG_TYPE.CURRENT);
                final Command_setuniquereport uniqueReport = new Command_setuniquereport();
                results = waitForResponse("setuniquereport", uniqueReport);
                if (results == RFIDResults.RFID_API_SUCCESS) {
                    // If neither flag is set, uniqueEnabled[0] keeps the caller's value while the
                    // result is still success.
                    if (uniqueReport.getenable())
                        uniqueEnabled[0] = UNIQUE_TAG_REPORT_SETTING.ENABLE;
                    else if (uniqueReport.getdisable())
                        uniqueEnabled[0] = UNIQUE_TAG_REPORT_SETTING.DISABLE;
                }
                LOGGER.log(Level.INFO, "GetUniqueTagReport result : " + results);
            } catch (IOException ex) {
                LOGGER.log(Level.WARNING, "IO Error occurred in fetching uniqueReport settings", ex);
                LOGGER.log(Level.INFO, ex.getMessage());
                results = RFIDResults.RFID_COMM_SEND_ERROR;
            } finally {
                releaseOperationLock();
            }
            return results;
        }
        logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in GetUniqueTagReport");
        return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
    }

    @Override
    public RFIDResults setTriggerMode(int readerID, final ENUM_TRIGGER_MODE triggerMode) {
        //This is valid only for RFD8500
        if (StatusCache.capabilities.containsKey("MODEL_NAME") &&
                (StatusCache.capabilities.get("MODEL_NAME").contains("RFD8500"))) {
            // This method takes no operation lock itself; it delegates to setAttribute.
            SetAttribute attribInfo = new SetAttribute();
            attribInfo.setAttnum(1664);
            attribInfo.setAtttype("B");
            // BARCODE_MODE maps to "1"; every other trigger mode, including null, maps to "0".
            if (ENUM_TRIGGER_MODE.BARCODE_MODE == triggerMode)
                attribInfo.setAttvalue("1");
            else
                attribInfo.setAttvalue("0");
            attribInfo.setOffset(0);
            return setAttribute(readerID, attribInfo);
        }
        return RFIDResults.RFID_API_SUCCESS;
    }

    @Override
    public RFIDResults setUniqueTagReport(int antennaId, final boolean isEnableReq) {
        LOGGER.log(Level.INFO, "SetUniqueTagReport");
        if (acquireOperationLock()) {
            logError(RFIDResults.RFID_API_SUCCESS, "");
            RFIDResults results = RFIDResults.RFID_API_SUCCESS;
            try {
                if (isEnableReq) {
                    Command_setuniquereport uniqueCmdEnable = new Command_setuniquereport();
                    uniqueCmdEnable.setenable(true);
                    sendCommand(uniqueCmdEnable);
                    results = waitForResponse("setuniquereport", null);
                } else {
                    // Disabling is followed by a purge, but only if the disable succeeded. The
                    // purge result then becomes the method's result. Enabling never purges.
                    Command_setuniquereport uniqueCommand = new Command_setuniquereport();
                    uniqueCommand.setdisable(true);
                    sendCommand(uniqueCommand);
                    results = waitForResponse("setuniquereport", null);
                    if (results == RFIDResults.RFID_API_SUCCESS) {
                        final Command_PurgeTags taglist = new Command_PurgeTags();
                        sendCommand(taglist);
                        results = waitForResponse("PurgeTags", null);
                    }
                }
                LOGGER.log(Level.INFO, "SetUniqueTagReport result : " + results);
            } catch (IOException ex) {
                LOGGER.log(Level.WARNING, "IO Error occurred in sending command", ex);
                LOGGER.log(Level.INFO, ex.getMessage());
                results = RFIDResults.RFID_COMM_SEND_ERROR;
            } finally {
                releaseOperationLock();
            }
            return results;
        }
        logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in SetUniqueTagReport");
        return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
    }

    @Override
    protected RFIDResults addAccessOperation(int antennaId, final TagAccess.Sequence.Operation seqInfo) {
        LOGGER.log(Level.INFO, "AddOperationToAccessSequence");
        if (acquireOperationLock()) {
            logError(RFIDResults.RFID_API_SUCCESS, "");
            RFIDResults results = RFIDResults.RFID_API_SUCCESS;
            try {
                // The cap is 10. With 10 already queued, the next add returns
                // RFID_ACCESS_SEQUENCE_MAX_OP_EXCEEDED and the list is unchanged.
                if (accessOperations.size() < 10)
                    accessOperations.add(seqInfo);
                else
                    results = RFIDResults.RFID_ACCESS_SEQUENCE_MAX_OP_EXCEEDED;
                LOGGER.log(Level.INFO, "AddOperationToAccessSequence result : " + results);
            } catch (Exception ex) {
                LOGGER.log(Level.WARNING, "IO Error occurred in adding operation to access sequence operationlist", ex);
                LOGGER.log(Level.INFO, ex.getMessage());
                results = RFIDResults.RFID_COMM_SEND_ERROR;
            } finally {
                releaseOperationLock();
            }
            return results;
        }
        logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in AddOperationToAccessSequence");
        return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
    }

    @Override
    protected RFIDResults deleteAccessOperation(int antennaId, int operationIndex) {
        LOGGER.log(Level.INFO, "DeleteOperationFromAccessSequence");
        if (acquireOperationLock()) {
            logError(RFIDResults.RFID_API_SUCCESS, "");
            RFIDResults results = RFIDResults.RFID_API_SUCCESS;
            try {
                // Clear Operations
                if (operationIndex == -1) {
                    clearOperations();
                } else if (operationIndex >= 0) {
                    // An index at or beyond the list size throws IndexOutOfBoundsException. The
                    // catch below reports it as RFID_COMM_SEND_ERROR. Removing shifts later
                    // operations down by one, so index 2 of [a,b,c,d] removes c and d becomes
                    // index 2.
                    accessOperations.remove(operationIndex);
                }
                LOGGER.log(Level.INFO, "DeleteOperationFromAccessSequence result : " + results);
            } catch (Exception ex) {
                LOGGER.log(Level.WARNING, "IO Error occurred in deleting operation from access sequence operationlist", ex);
                LOGGER.log(Level.INFO, ex.getMessage());
                results = RFIDResults.RFID_COMM_SEND_ERROR;
            } finally {
                releaseOperationLock();
            }
            return results;
        }
        logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in DeleteOperationFromAccessSequence");
        return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
    }

}
