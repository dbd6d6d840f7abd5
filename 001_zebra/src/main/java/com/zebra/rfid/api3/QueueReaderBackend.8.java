package com.zebra.rfid.api3;

import static com.zebra.rfid.api3.RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
import static com.zebra.rfid.api3.RFIDResults.RFID_API_PARAM_OUT_OF_RANGE;
import static com.zebra.rfid.api3.RFIDResults.RFID_API_SUCCESS;
import static com.zebra.rfid.api3.RFIDResults.RFID_COMM_SEND_ERROR;

import com.zebra.ASCII_SDK.ASCIIProcessor;
import com.zebra.ASCII_SDK.COMMAND_TYPE;
import com.zebra.ASCII_SDK.CONFIG_TYPE;
import com.zebra.ASCII_SDK.Command;
import com.zebra.ASCII_SDK.Command_ChangeConfig;
import com.zebra.ASCII_SDK.Command_GetRegion;
import com.zebra.ASCII_SDK.Command_SetAntennaConfiguration;
import com.zebra.ASCII_SDK.Command_SetAttr;
import com.zebra.ASCII_SDK.Command_SetDynamicPower;
import com.zebra.ASCII_SDK.Command_SetRegulatory;
import com.zebra.ASCII_SDK.Command_SetSelectRecords;
import com.zebra.ASCII_SDK.ENUM_CHANGE_CONFIG_MODE;
import com.zebra.ASCII_SDK.Param_SelectRecord;
import com.zebra.ASCII_SDK.Response_RegulatoryConfig;

import java.io.IOException;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.logging.Level;

/**
 * Backend whose configuration calls each run under the operation lock. Each call sends ASCII
 * commands and then waits for the reply named after each one. A call that cannot take the lock
 * returns RFID_API_LOCK_ACQUIRE_FAILURE without sending anything.
 */
class QueueReaderBackend extends ReaderBackend {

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

    public static final RFIDLogger LOG = RFIDReader.LOGGER;

    private BlockingQueue<Object> eventQueue = new LinkedBlockingQueue<>();
    private Integer antennaId = null;
    private Integer pendingCount = null;
    private OPERATION_END_SUMMARY operationEndSummary = null;
    private CRADLE_EVENT cradleEvent = null;

    private OperationState cachedState = null;


    @Override
    public RFIDResults resetConfigToFactoryDefaults(int all) {
        LOG.log(Level.INFO, "ResetConfigToFactoryDefaults");
    	if(acquireOperationLock()) {
            logError(RFID_API_SUCCESS, "");
            try {
                Command_ChangeConfig cmd = new Command_ChangeConfig();
                cmd.setMode(ENUM_CHANGE_CONFIG_MODE.RESTORE_FACTORY_DEFAULTS);
                // Success here means only that the command was sent. No reply is awaited.
                sendCommand(cmd);
                return RFID_API_SUCCESS;
            } catch (IOException e) {
                LOG.log(Level.WARNING, "IO Error occurred in sending changeConfig RESTORE_FACTORY_DEFAULTS command", e);
                logError(RFID_COMM_SEND_ERROR, "IO Error occurred in sending changeConfig RESTORE_FACTORY_DEFAULTS command");
                return RFID_COMM_SEND_ERROR;
            } finally {
                releaseOperationLock();
            }
        }else {
            logError(RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in ResetConfigToFactoryDefaults");
            return RFID_API_LOCK_ACQUIRE_FAILURE;
        }
    }


    @Override
    public RFIDResults setDefaultConfigurations(int all, Antennas.AntennaRfConfig antennaRfConfig,
                                                Antennas.SingulationControl singulationControl,
                                                TagStorageSettings tagStorageSettings,
                                                boolean tagSelectCriteria,
                                                boolean dynamicPower,
                                                SetAttribute[] setAttributeList) {
        // Initialize result to success.
        RFIDResults result = RFID_API_SUCCESS;
        if (acquireOperationLock()) {
            // Create a single instance of each command.
            Command_SetAntennaConfiguration antennaConfigCmd = new Command_SetAntennaConfiguration();
            Command_SetSelectRecords selectRecordCmd = new Command_SetSelectRecords();
            // The select-record array holds one slot, and nothing here fills it.
            selectRecordCmd.SelectRecord = new Param_SelectRecord[1];
            Command_SetDynamicPower dynamicPowerCmd = new Command_SetDynamicPower();

            // Configure each command as appropriate.
            if (dynamicPower) {
                dynamicPowerCmd.setEnable();
            } else {
                dynamicPowerCmd.setDisable();
            }
            if (antennaRfConfig != null) {
                antennaConfigCmd.setPower(getPowerLevel(antennaRfConfig.getTransmitPowerIndex()));
                antennaConfigCmd.setTari((int) antennaRfConfig.getTari());
                // The index is narrowed to short, so values above 32767 wrap.
                antennaConfigCmd.setLinkProfileIndex((short) (int) antennaRfConfig.getrfModeTableIndex());
            }

            // Both triggers are set to immediate and are always sent, whatever flags are passed.
            StartTrigger immediate = new StartTrigger();
            immediate.setTriggerType(START_TRIGGER_TYPE.START_TRIGGER_TYPE_IMMEDIATE);

            StopTrigger stopImmediate = new StopTrigger();
            stopImmediate.setTriggerType(STOP_TRIGGER_TYPE.STOP_TRIGGER_TYPE_IMMEDIATE);
            StringBuilder logBuilder = new StringBuilder();
            try {
                if (antennaRfConfig != null) {
                    sendCommand(antennaConfigCmd);
                    logBuilder.append(ASCIIProcessor.getCommandString(antennaConfigCmd));
                }
                if (singulationControl != null) {
                    sendCommand(buildQueryParams(singulationControl));
                    // The log string is built from a second command instance, produced by the same
                    // builder.
                    logBuilder.append(ASCIIProcessor.getCommandString(buildQueryParams(singulationControl)));
                }
                if (tagStorageSettings != null) {
                    sendCommand(buildReportConfig(tagStorageSettings));
                    logBuilder.append(ASCIIProcessor.getCommandString(buildReportConfig(tagStorageSettings)));
                }
                if (tagSelectCriteria) {
                    sendCommand(selectRecordCmd);
                    logBuilder.append(ASCIIProcessor.getCommandString(selectRecordCmd));
                }
            } catch (IOException e){
                // A send failure here returns before any reply is read. Commands already sent stay
                // applied on the reader, and the lock is released by hand because this block has
                // no finally.
                releaseOperationLock();
                LOG.log(Level.WARNING, "IO Error occurred in sending changeConfig RESTORE_FACTORY_DEFAULTS command", e);
                return RFID_COMM_SEND_ERROR;
            }
            try {

                sendCommand(dynamicPowerCmd);
                logBuilder.append(ASCIIProcessor.getCommandString(dynamicPowerCmd));

                sendCommand(buildStartTrigger(immediate));
                logBuilder.append(ASCIIProcessor.getCommandString(buildStartTrigger(immediate)));

                sendCommand(buildStopTrigger(stopImmediate));
                logBuilder.append(ASCIIProcessor.getCommandString(buildStopTrigger(stopImmediate)));

                if (setAttributeList != null) {
                    // One SetAttr command is sent per entry. The reply loop below expects exactly
                    // one reply per entry, in the same order.
                    for (SetAttribute attr : setAttributeList) {
                        // Create Command_SetAttr instance and set its parameters.
                        Command_SetAttr singleSettingAttr = new Command_SetAttr();
                        singleSettingAttr.setattnum(attr.getAttnum());
                        singleSettingAttr.setattvalue(attr.getAttvalue());
                        singleSettingAttr.setatttype(attr.getAtttype());
                        singleSettingAttr.setoffset(attr.getOffset());
                        sendCommand(singleSettingAttr);
                        logBuilder.append(ASCIIProcessor.getCommandString(singleSettingAttr));
                    }
                }
                // Only the length of the combined command text is logged, not the text itself.
                LOG.log(Level.INFO, "SetDefaultConfigurations length: " + logBuilder.toString().length());

                // Replies are awaited in the order the commands were sent above, and each one is
                // awaited only if its command was sent. Any change to the send sequence must be
                // mirrored here. result keeps only the first failing reply; later replies are
                // still read.
                RFIDResults respResult = result;
                if (antennaRfConfig != null) {
                    respResult = sendNamedCommand("SetAntennaConfiguration", (Command)null);
                    if ((respResult != RFID_API_SUCCESS) && (result == RFID_API_SUCCESS)) result = respResult;
                }

                // When this command was skipped, the check below re-tests the previous reply.
                // Because result already holds the first failure, repeating that check changes
                // nothing.
                if (singulationControl != null) {
                    respResult = sendNamedCommand("SetQueryParams", (Command)null);
                }
                if ((respResult != RFID_API_SUCCESS) && (result == RFID_API_SUCCESS)) result = respResult;

                if (tagStorageSettings != null) {
                    respResult = sendNamedCommand("SetReportConfig", (Command)null);
                }
                if ((respResult != RFID_API_SUCCESS) && (result == RFID_API_SUCCESS)) result = respResult;

                if (tagSelectCriteria) {
                    respResult = sendNamedCommand("SetSelectRecords", (Command)null);
                }
                if ((respResult != RFID_API_SUCCESS) && (result == RFID_API_SUCCESS)) result = respResult;

                respResult = sendNamedCommand("setdynamicpower", (Command)null);
                if ((respResult != RFID_API_SUCCESS) && (result == RFID_API_SUCCESS)) result = respResult;

                respResult = sendNamedCommand("SetStartTrigger", (Command)null);
                if ((respResult != RFID_API_SUCCESS) && (result == RFID_API_SUCCESS)) result = respResult;

                respResult = sendNamedCommand("SetStopTrigger", (Command)null);
                if ((respResult != RFID_API_SUCCESS) && (result == RFID_API_SUCCESS)) result = respResult;


                if (setAttributeList != null) {
                    for (SetAttribute attr : setAttributeList) {
                        respResult = sendNamedCommand("SetAttr", (Command)null);
                        if ((respResult != RFID_API_SUCCESS) && (result == RFID_API_SUCCESS)) result = respResult;
                    }
                }
            } catch (IOException e) {
                releaseOperationLock();
                LOG.log(Level.WARNING, "IO Error occurred in sending changeConfig RESTORE_FACTORY_DEFAULTS command", e);
                return RFID_COMM_SEND_ERROR;
            }
            releaseOperationLock();
            return result;
        } else{
                return RFID_API_LOCK_ACQUIRE_FAILURE;
            }
    }


    @Override
    public RFIDResults getRegulatoryConfig(int all, RegulatoryConfig regulatoryConfig)
    {
        LOG.log(Level.INFO, "GetRegulatoryConfig");
    	if(acquireOperationLock()) {
            logError(RFID_API_SUCCESS, "");
            RFIDResults results;
            try {
                // Requests the current setting, and the reply fills cmd. That is why its getters
                // are read only after a successful result.
                sendConfig(COMMAND_TYPE.COMMAND_SETREGULATORY, CONFIG_TYPE.CURRENT);
                Command_SetRegulatory cmd = new Command_SetRegulatory();
                results = sendNamedCommand("SetRegulatory", cmd);

                if (results == RFID_API_SUCCESS) {
                    regulatoryConfig.setRegion(cmd.getregion());
                    // For region "NA", compared ignoring case, only the region is copied, and
                    // hopping and channels are left as they were.
                    if (!cmd.getregion().equalsIgnoreCase("NA")) {
                        regulatoryConfig.setIsHoppingOn(cmd.gethoppingon());
                        // The channel list is split on single spaces after trimming. Doubled
                        // spaces would yield empty entries.
                        regulatoryConfig.setEnabledChannels(cmd.getenabledchannels().trim().split(" "));
                    }
                }
                LOG.log(Level.INFO, "GetRegulatoryConfig results : " + results);

            } catch (IOException e) {
                LOG.log(Level.WARNING, "IO Error occurred in fetching regulatory settings", e);
                logError(RFID_COMM_SEND_ERROR, "IO Error occurred in fetching regulatory settings");
                return RFID_COMM_SEND_ERROR;
            }finally {
                releaseOperationLock();
            }
    		return results;
        }else{
            logError(RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in GetRegulatoryConfig");
            return RFID_API_LOCK_ACQUIRE_FAILURE;
        }
    }

    @Override
    public RFIDResults setRegulatoryConfig(int all, RegulatoryConfig regulatoryConfig) {
        LOG.log(Level.INFO, "SetRegulatoryConfig");
        if(acquireOperationLock()) {
            logError(RFID_API_SUCCESS, "");
            RFIDResults result = RFID_API_SUCCESS;
            try {
                Command_SetRegulatory cmd = new Command_SetRegulatory();
                cmd.setregion(regulatoryConfig.getRegion());

                Command_GetRegion getregioncmd = new  Command_GetRegion();
                getregioncmd.setregion(regulatoryConfig.getRegion());
                sendCommand(getregioncmd);
                // The cached regulatory response is consulted only after GetRegion for the
                // requested region succeeds. If it fails, SetRegulatory is never sent and the
                // GetRegion result is returned.
                RFIDResults res = sendNamedCommand("GetRegion", (Command)null);
                if(res == RFID_API_SUCCESS) {
                    // When the region does not allow hopping changes, only the region is sent and
                    // the hopping and channel fields are left unset.
                    if (StatusCache.regulatoryConfig.HoppingConfigurable) {
                        if (regulatoryConfig.isHoppingon()) {
                            cmd.sethoppingon(true);
                            cmd.sethoppingoff(false);
                        } else {
                            cmd.sethoppingon(false);
                            cmd.sethoppingoff(true);
                        }
                        String channelsStr = "";
                        for (int i = 0; i < regulatoryConfig.getEnabledchannels().length; i++) {
                            channelsStr += regulatoryConfig.getEnabledchannels()[i] + " ";
                        }
                        // Joins the channels with commas. For example, {"1","2","3"} becomes "1 2
                        // 3 " and then "1,2,3". An empty array gives an empty string.
                        channelsStr = channelsStr.trim().replaceAll(" ", ",");
                        cmd.setenabledchannels(channelsStr);
                    }
                    sendCommand(cmd);
                    res = sendNamedCommand("SetRegulatory", (Command)null);
                }
                result = res;
                LOG.log(Level.INFO, "SetRegulatoryConfig results : " + res);
            } catch (IOException e) {
                LOG.log(Level.WARNING, "IO Error occurred in sending commands ", e);
                logError(RFID_COMM_SEND_ERROR, "IO Error occurred in sending commands");
                return RFID_COMM_SEND_ERROR;
            }finally {
                releaseOperationLock();
            }
            return result;
        }else{
            logError(RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in SetRegulatoryConfig");
            return RFID_API_LOCK_ACQUIRE_FAILURE;
        }
    }

    @Override
    public RFIDResults getRegionInfo(int all, RegionInfo regionInfo) {
        LOG.log(Level.INFO, "GetRegionInfo");
        if(acquireOperationLock()) {
            logError(RFID_API_SUCCESS, "");
            RFIDResults result = RFID_API_SUCCESS;

            try {
                Command_GetRegion cmd = new  Command_GetRegion();
                cmd.setregion(regionInfo.region);
                sendCommand(cmd);
                result = sendNamedCommand("GetRegion", (Command)null);
                if(result == RFID_API_SUCCESS) {
                    Response_RegulatoryConfig response;
                    response = StatusCache.regulatoryConfig;
                    regionInfo.hoppingConfigurable = response.HoppingConfigurable;
                    // Split on single spaces, so doubled spaces in the cached list yield empty
                    // entries.
                    regionInfo.supportedChannels = response.SupportedChannels.trim().split(" ");
                }
                LOG.log(Level.INFO, "GetRegionInfo results : " + result);
            } catch (IOException e) {
                LOG.log(Level.WARNING, "IO Error occurred in sending GetRegion command", e);
                logError(RFID_COMM_SEND_ERROR, "IO Error occurred in sending GetRegion command");
                return RFID_COMM_SEND_ERROR;
            }finally {
                releaseOperationLock();
            }

            return result;
        }else{
            logError(RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in GetRegionInfo");
            return RFID_API_LOCK_ACQUIRE_FAILURE;
        }
    }
    @Override
    public RFIDResults getAntennaConfig(int all, short antennaId,
                                        Antennas.Config singulationConfig,
                                        Antennas.AntennaRfConfig rfConfig,
                                        Antennas.RFMode rfMode) {
        LOG.log(Level.INFO, "GetAntennaConfig");
    	if(acquireOperationLock()) {
            logError(RFID_API_SUCCESS, "");
            RFIDResults result = RFID_API_SUCCESS;
            try {
                sendConfig(COMMAND_TYPE.COMMAND_SETANTENNACONFIGURATION, CONFIG_TYPE.CURRENT);
                Command_SetAntennaConfiguration cmd= new Command_SetAntennaConfiguration();
                result = sendNamedCommand("SetAntennaConfiguration", cmd);
                if (result == RFID_API_SUCCESS) {
                    short rspPower = 0;
                    int MinPower = 0;
                    int MaxPower = 0;
                    int PowerSteps = 0;
                    if(StatusCache.capabilities.containsKey("MIN_POWER")){
                        MinPower = Integer.parseInt(StatusCache.capabilities.get("MIN_POWER"));
                    }
                    if(StatusCache.capabilities.containsKey("MAX_POWER")){
                        MaxPower = Integer.parseInt(StatusCache.capabilities.get("MAX_POWER"));
                    }
                    if(StatusCache.capabilities.containsKey("POWER_STEPS")){
                        PowerSteps = Integer.parseInt(StatusCache.capabilities.get("POWER_STEPS"));
                    }
                    // Find the power index whose stepped value matches the reported power.
                    int pow = MinPower;
                    // The loop covers at most MAX_POWER - MIN_POWER + 1 steps. A missing
                    // capability reads as 0.
                    for(int i=0;i<(MaxPower-MinPower+1);i++){
                        if (pow==cmd.getPower()){
                            rspPower = (short)i;
                            break;
                        }
                        pow +=PowerSteps;
                    }
                    // Only the first non-null target is filled, in the order singulation, RF
                    // config, RF mode.
                    if (singulationConfig != null) {
                        singulationConfig.setTransmitPowerIndex(rspPower);
                    } else if (rfConfig != null) {
                        rfConfig.setTransmitPowerIndex(rspPower);
                        rfConfig.setTari(cmd.getTari());
                        rfConfig.setrfModeTableIndex(cmd.getLinkProfileIndex());
                    } else if (rfMode != null) {
                        rfMode.setTableIndex(cmd.getLinkProfileIndex());
                        rfMode.setTari(cmd.getTari());
                    }
                }

                LOG.log(Level.INFO, "GetAntennaConfig results : " + result);
            } catch (IOException e) {
                LOG.log(Level.WARNING, "IO Error occurred in fetching antennaconfiguration", e);
                logError(RFID_COMM_SEND_ERROR, "IO Error occurred in fetching antennaconfiguration");
                return RFID_COMM_SEND_ERROR;
            }finally {
                releaseOperationLock();
            }
    		return result;
        }else{
            logError(RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in GetAntennaConfig");
            return RFID_API_LOCK_ACQUIRE_FAILURE;
        }
    }

    @Override
    public RFIDResults setAntennaConfig(int all, short antennaId,
                                        Antennas.Config singulationConfig,
                                        Antennas.AntennaRfConfig rfConfig,
                                        Antennas.RFMode rfMode) {
        LOG.log(Level.INFO, "SetAntennaConfig");
    	if(acquireOperationLock()) {
            logError(RFID_API_SUCCESS, "");
            RFIDResults result = RFID_API_SUCCESS;
            int MaxPower = 0;

            if(StatusCache.capabilities.containsKey("MAX_POWER")){
                MaxPower = Integer.parseInt(StatusCache.capabilities.get("MAX_POWER"));
            }
            try {

                    sendConfig(COMMAND_TYPE.COMMAND_SETANTENNACONFIGURATION, CONFIG_TYPE.CURRENT);

                    Command_SetAntennaConfiguration cmd = new Command_SetAntennaConfiguration();

                    // The current configuration is fetched into cmd first. Only the fields chosen
                    // below are overwritten, so every other field is sent back with its present
                    // value.
                    result = sendNamedCommand("SetAntennaConfiguration", cmd);
                    if (result == RFID_API_SUCCESS) {
                        if (singulationConfig != null) {
                            // Indexes above MAX_POWER are rejected. If that capability is missing,
                            // MaxPower is 0 and any index above 0 is rejected. The finally block
                            // still releases the lock on this early return.
                            if(singulationConfig.getTransmitPowerIndex()>MaxPower) return RFID_API_PARAM_OUT_OF_RANGE;
                            cmd.setPower(getPowerLevel(singulationConfig.getTransmitPowerIndex()));
                        } else if (rfConfig != null) {
                            if(rfConfig.getTransmitPowerIndex()>MaxPower) {
                                return RFID_API_PARAM_OUT_OF_RANGE;
                            }
                            cmd.setPower(getPowerLevel(rfConfig.getTransmitPowerIndex()));
                            cmd.setTari((int) rfConfig.getTari());
                            cmd.setLinkProfileIndex((short) (int) rfConfig.getrfModeTableIndex());
                        } else if (rfMode != null) {
                            cmd.setLinkProfileIndex((short) rfMode.getTableIndex());
                            cmd.setTari(rfMode.getTari());
                        }

                        sendCommand(cmd);
                        // This returns from inside the try, so the finally block releases the
                        // lock. Only one of the three config objects is applied, checked in the
                        // order singulation, RF config, RF mode.
                        return sendNamedCommand("SetAntennaConfiguration", (Command)null);
                    }

            } catch (IOException e) {
                releaseOperationLock();
                LOG.log(Level.WARNING, "IO Error occurred in sending antennaconfiguration command", e);
                logError(RFID_COMM_SEND_ERROR, "IO Error occurred in sending antennaconfiguration command");
                return RFID_COMM_SEND_ERROR;
            }finally {
                releaseOperationLock();
            }
    		return result;
        }else{
            logError(RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in SetAntennaConfig");
            return RFID_API_LOCK_ACQUIRE_FAILURE;
        }
    }
}
