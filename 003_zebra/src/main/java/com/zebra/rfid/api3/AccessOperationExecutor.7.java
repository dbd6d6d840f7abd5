/*
 * Configures an RFID reader over its ASCII command protocol: it saves or restores configuration,
 * applies a batch of default settings, reads and writes regulatory (region and channel) settings,
 * and reads back antenna power, tari and link profile. Every public method follows the same
 * sequence: take the operation lock from ReaderBase, send one or more commands with sendCommand or
 * sendConfigCommand, then call getStatus once per command to turn the reader's reply into an
 * RFIDResults code, and release the lock in a finally block. Region data is read from the shared
 * static CommandChannel.regulatoryConfig after a successful GetRegion, and power limits from
 * CommandChannel.capabilities.
 */
package com.zebra.rfid.api3;
import android.util.Log;

import com.zebra.ASCII_SDK.ASCIIProcessor;
import com.zebra.ASCII_SDK.COMMAND_TYPE;
import com.zebra.ASCII_SDK.CONFIG_TYPE;
import com.zebra.ASCII_SDK.Command;
import com.zebra.ASCII_SDK.Command_ChangeConfig;
import com.zebra.ASCII_SDK.Command_GetRegion;
import com.zebra.ASCII_SDK.Command_SetAntennaConfiguration;
import com.zebra.ASCII_SDK.Command_SetAttr;
import com.zebra.ASCII_SDK.Command_SetDynamicPower;
import com.zebra.ASCII_SDK.Command_SetQueryParams;
import com.zebra.ASCII_SDK.Command_SetRegulatory;
import com.zebra.ASCII_SDK.Command_SetSelectRecords;
import com.zebra.ASCII_SDK.ENUM_CHANGE_CONFIG_MODE;
import com.zebra.ASCII_SDK.Param_SelectRecord;
import com.zebra.ASCII_SDK.ResponseMsg;
import com.zebra.ASCII_SDK.Response_RegulatoryConfig;

import java.io.IOException;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Each override reaches the reader only while it holds the operation lock; when the lock cannot be
 * taken it returns RFID_API_LOCK_ACQUIRE_FAILURE and sends nothing.
 */
class AccessOperationExecutor extends ReaderBase {
    public static final Logger logger;

    static {
        // Reuses RFIDReader's logger, so messages from this class go to the same logger as the
        // reader's own.
        logger = RFIDReader.logger;

    }

    /**
     * Holds a timeout of five seconds, given in milliseconds; none of the methods here read it.
     */
    private int timeoutMs = 5000;

    private BlockingQueue<Object> eventQueue = new LinkedBlockingQueue<Object>();
    /**
     * The capacity is fixed at 120000 replies; under BlockingQueue rules, put blocks and offer
     * fails once that many are queued.
     */
    private BlockingQueue<ResponseMsg> responseQueue = new ArrayBlockingQueue<ResponseMsg>(120000);
    private Integer batchId = null;


    private OPERATION_END_SUMMARY operationEndSummary = null;

    private Command_SetQueryParams queryParams;


    @Override
    public RFIDResults saveConfig(int handle, ChangeConfigType type) {
        // saveConfig maps the requested ChangeConfigType to a change-config mode, sends it and
        // returns the reader's status for "ChangeConfig".
        logger.log(Level.INFO, "SaveConfig");
        RFIDResults rsltResponse = RFIDResults.RFID_API_SUCCESS;
        if (acquireOperationLock()) {
            // Logging a success with an empty message at the start of the operation resets the
            // last recorded error before any command is sent; the other methods do the same.
            logError(rsltResponse, "");

            try {
                Command_ChangeConfig changeConfig = new Command_ChangeConfig();
                // The ordinal is shifted by one, so the first ChangeConfigType constant selects
                // SAVE_CONFIG and the second selects RESTORE_FACTORY_DEFAULTS; any later constant
                // matches no case and the command is sent with no mode set.
                switch (type.ordinal() + 1) {
                    case 1:
                        changeConfig.setMode(ENUM_CHANGE_CONFIG_MODE.SAVE_CONFIG);
                        break;
                    case 2:
                        changeConfig.setMode(ENUM_CHANGE_CONFIG_MODE.RESTORE_FACTORY_DEFAULTS);
                        break;
                }
                sendCommand(changeConfig);
                // Passing a null Command means only the status of the "ChangeConfig" reply is
                // checked and no reply fields are copied out.
                rsltResponse = getStatus("ChangeConfig", (Command) null);
            } catch (IOException e) {
                logger.log(Level.WARNING, "IO Error occurred in sending changeConfig command", e);
                logError(RFIDResults.RFID_COMM_SEND_ERROR, "IO Error occurred in sending changeConfig command");
                rsltResponse = RFIDResults.RFID_COMM_SEND_ERROR;
            } finally {
                // Releasing in finally frees the lock after a send error as well as after a normal
                // reply, so the next operation can acquire it.
                releaseOperationLock();
            }
        } else {
            logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in SaveConfig");
            rsltResponse = RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
        }
        return rsltResponse;
    }

    @Override
    public RFIDResults resetConfigToFactoryDefaults(int handle) {
        // resetConfigToFactoryDefaults does the same as saveConfig with the factory-defaults mode
        // fixed, so no type argument is needed.
        logger.log(Level.INFO, "ResetConfigToFactoryDefaults");
        RFIDResults rsltResponse = RFIDResults.RFID_API_SUCCESS;
        if (acquireOperationLock()) {
            logError(rsltResponse, "");

            try {
                Command_ChangeConfig changeConfig = new Command_ChangeConfig();
                changeConfig.setMode(ENUM_CHANGE_CONFIG_MODE.RESTORE_FACTORY_DEFAULTS);
                sendCommand(changeConfig);
                rsltResponse = getStatus("ChangeConfig", (Command) null);
            } catch (IOException e) {
                logger.log(Level.WARNING, "IO Error occurred in sending changeConfig RESTORE_FACTORY_DEFAULTS command", e);
                logError(RFIDResults.RFID_COMM_SEND_ERROR, "IO Error occurred in sending changeConfig RESTORE_FACTORY_DEFAULTS command");
                rsltResponse = RFIDResults.RFID_COMM_SEND_ERROR;
            } finally {
                releaseOperationLock();
            }
        } else {
            logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in ResetConfigToFactoryDefaults");
            rsltResponse = RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
        }
        return rsltResponse;
    }


    @Override
    public RFIDResults setDefaultConfigurations(int handle, Antennas.AntennaRfConfig antennaConfig, Antennas.SingulationControl singulationControl,
                                                TagStorageSettings storageSettings, boolean autoReselect, boolean dynamicPower, SetAttribute[] setAttributes) {
        Command_SetAntennaConfiguration setAntennaConfiguration = null;
        Command_SetSelectRecords setSelectRecords;
        Command_SetDynamicPower setDynamicPower;
        StartTrigger startTrigger;
        StopTrigger stopTrigger;

        RFIDResults responseStatus = RFIDResults.RFID_API_SUCCESS;
        if (acquireOperationLock()) {
            // The antenna command is created even when antennaConfig is null, but it is only
            // filled, sent and checked when antennaConfig is present.
            setAntennaConfiguration = new Command_SetAntennaConfiguration();
            if (antennaConfig != null) {
                // The caller gives a transmit power index, and getPowerLevel turns it into the
                // power value the command carries; getAntennaConfig below does the reverse
                // mapping.
                setAntennaConfiguration.setPower(getPowerLevel((antennaConfig.getTransmitPowerIndex())));
                setAntennaConfiguration.setTari((int) antennaConfig.getTari());
                setAntennaConfiguration.setLinkProfileIndex((short) antennaConfig.getrfModeTableIndex());
            }
            setSelectRecords = new Command_SetSelectRecords();
            setSelectRecords.SelectRecord = new Param_SelectRecord[1];

            setDynamicPower = new Command_SetDynamicPower();
            // Exactly one of enable or disable is set, so the dynamic power command always states
            // a definite choice.
            if (dynamicPower) {
                setDynamicPower.setEnable(true);
            } else {
                setDynamicPower.setDisable(true);
            }
            startTrigger = new StartTrigger();
                startTrigger.setTriggerType(START_TRIGGER_TYPE.START_TRIGGER_TYPE_IMMEDIATE);

            stopTrigger = new StopTrigger();
                stopTrigger.setTriggerType(STOP_TRIGGER_TYPE.STOP_TRIGGER_TYPE_IMMEDIATE);

            // The builder gathers the text of every command sent; here it is only used to log the
            // total length.
            StringBuilder builder = new StringBuilder();
            // All commands are sent first and their replies are read afterwards, in the same
            // order. Each getStatus call below must match the command sent at the same position
            // and the same conditions must guard both, or a reply would be checked under the wrong
            // command name.
            try {
                if (null != antennaConfig) {
                    sendCommand(setAntennaConfiguration);
                    builder.append(ASCIIProcessor.getCommandString(setAntennaConfiguration));
                }
                if (null != singulationControl) {
                    // buildQueryParams is called once to send and again to build the logged text,
                    // so two command objects are made from the same singulationControl.
                    sendCommand(buildQueryParams(singulationControl));
                    builder.append(ASCIIProcessor.getCommandString(buildQueryParams(singulationControl)));
                }
                if (null != storageSettings) {
                    sendCommand(buildReportConfig(storageSettings));
                    builder.append(ASCIIProcessor.getCommandString(buildReportConfig(storageSettings)));
                }
                if (autoReselect) {
                    sendCommand(setSelectRecords);
                    builder.append(ASCIIProcessor.getCommandString(setSelectRecords));
                }
                sendCommand(setDynamicPower);   // always sent, enabled or disabled
                builder.append(ASCIIProcessor.getCommandString(setDynamicPower));

                // Start and stop triggers are always sent, both set to the immediate type,
                // whatever the arguments.
                sendCommand(buildStartTrigger(startTrigger));
                builder.append(ASCIIProcessor.getCommandString(buildStartTrigger(startTrigger)));

                sendCommand(buildStopTrigger(stopTrigger));
                builder.append(ASCIIProcessor.getCommandString(buildStopTrigger(stopTrigger)));

                if (null != setAttributes) {
                    // One SetAttr command is sent per element, copying its attribute number,
                    // value, type and offset; an empty array sends none.
                    for (SetAttribute e : setAttributes) {
                        Command_SetAttr setAttr = new Command_SetAttr();
                        setAttr.setattnum(e.getAttnum());
                        setAttr.setattvalue(e.getAttvalue());
                        setAttr.setatttype(e.getAtttype());
                        setAttr.setoffset(e.getOffset());
                        sendCommand(setAttr);
                        builder.append(ASCIIProcessor.getCommandString(setAttr));
                    }
                }


                Log.d("RFIDAPI3","SetDefaultConfigurations length: "+ builder.toString().length());

                // response starts as success, so a skipped optional command leaves the earlier
                // value in place, and that value was already checked.
                RFIDResults response = RFIDResults.RFID_API_SUCCESS;
                if (null != antennaConfig) response = getStatus("SetAntennaConfiguration", (Command) null);
                // Only the first failure is kept: once responseStatus is no longer success, later
                // failures do not overwrite it. For example, if SetQueryParams fails and
                // SetStopTrigger also fails, the method returns the SetQueryParams code.
                if (response != RFIDResults.RFID_API_SUCCESS && responseStatus == RFIDResults.RFID_API_SUCCESS)
                    responseStatus = response;

                if (null != singulationControl) response = getStatus("SetQueryParams", (Command) null);
                if (response != RFIDResults.RFID_API_SUCCESS && responseStatus == RFIDResults.RFID_API_SUCCESS)
                    responseStatus = response;

                if (null != storageSettings) response = getStatus("SetReportConfig", (Command) null);
                if (response != RFIDResults.RFID_API_SUCCESS && responseStatus == RFIDResults.RFID_API_SUCCESS)
                    responseStatus = response;

                if (autoReselect) response = getStatus("SetSelectRecords", (Command) null);
                if (response != RFIDResults.RFID_API_SUCCESS && responseStatus == RFIDResults.RFID_API_SUCCESS)
                    responseStatus = response;

                response = getStatus("SetDynamicPower", (Command) null);  // always sent, enabled or disabled
                if (response != RFIDResults.RFID_API_SUCCESS && responseStatus == RFIDResults.RFID_API_SUCCESS)
                    responseStatus = response;

                response = getStatus("SetStartTrigger", (Command) null);
                if (response != RFIDResults.RFID_API_SUCCESS && responseStatus == RFIDResults.RFID_API_SUCCESS)
                    responseStatus = response;

                response = getStatus("SetStopTrigger", (Command) null);
                if (response != RFIDResults.RFID_API_SUCCESS && responseStatus == RFIDResults.RFID_API_SUCCESS)
                    responseStatus = response;

                if (null != setAttributes) {
                    // One reply is read per SetAttr sent, so the number of statuses read matches
                    // the array length.
                    for (SetAttribute e : setAttributes) {
                        response = getStatus("SetAttr", (Command) null);
                        if (response != RFIDResults.RFID_API_SUCCESS && responseStatus == RFIDResults.RFID_API_SUCCESS)
                            responseStatus = response;
                    }
                }

            } catch (IOException e) {
                logger.log(Level.WARNING, "IO Error occurred in sending changeConfig RESTORE_FACTORY_DEFAULTS command", e);
                // Unlike the other methods, this one does not call logError on a send error or a
                // lock failure; only the returned code reports them.
                responseStatus = RFIDResults.RFID_COMM_SEND_ERROR;
            } finally {
                releaseOperationLock();
            }
        } else {
            responseStatus = RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
        }
        return responseStatus;
    }


    @Override
    public RFIDResults getRegulatoryConfig(int handle, RegulatoryConfig regulations) {
        // getRegulatoryConfig asks for the current regulatory settings and copies region, hopping
        // and enabled channels into the caller's RegulatoryConfig.
        logger.log(Level.INFO, "GetRegulatoryConfig");
        RFIDResults response = RFIDResults.RFID_API_SUCCESS;
        if (acquireOperationLock()) {
            logError(response, "");

            try {
                sendConfigCommand(COMMAND_TYPE.COMMAND_SETREGULATORY, CONFIG_TYPE.CURRENT);
                final Command_SetRegulatory setRegulatory = new Command_SetRegulatory();
                // Passing setRegulatory to getStatus lets the reply be parsed into that object,
                // which is then read for region, hopping and channels.
                response = getStatus("SetRegulatory", setRegulatory);

                if (response == RFIDResults.RFID_API_SUCCESS) {
                    regulations.setRegion(setRegulatory.getregion());
                    // For the region "NA", compared without regard to case, only the region is
                    // copied; hopping and channels in the caller's object stay as they were.
                    if (!setRegulatory.getregion().equalsIgnoreCase("NA")) {
                        regulations.setIsHoppingOn(setRegulatory.gethoppingon());
                        String enabled = setRegulatory.getenabledchannels();
                        // Channels are split on single spaces after trimming the ends, so "1 2 3"
                        // gives three entries; two spaces in a row would give an empty entry.
                        String[] channels = enabled.trim().split(" ");
                        regulations.setEnabledChannels(channels);
                    }
                }

                logger.log(Level.INFO, "GetRegulatoryConfig results : " + response);
            } catch (IOException e) {
                logger.log(Level.WARNING, "IO Error occurred in fetching regulatory settings", e);
                logError(RFIDResults.RFID_COMM_SEND_ERROR, "IO Error occurred in fetching regulatory settings");
                response = RFIDResults.RFID_COMM_SEND_ERROR;
            } finally {
                releaseOperationLock();
            }
        } else {
            logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in GetRegulatoryConfig");
            response = RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
        }
        return response;
    }

    @Override
    public RFIDResults setRegulatoryConfig(int handle, RegulatoryConfig regulations) {
        // setRegulatoryConfig first sends GetRegion for the requested region and only sends
        // SetRegulatory if that succeeds, so a failing GetRegion status is what the method
        // returns.
        logger.log(Level.INFO, "SetRegulatoryConfig");
        RFIDResults rsltResponse = RFIDResults.RFID_API_SUCCESS;
        if (acquireOperationLock()) {
            logError(rsltResponse, "");
            try {
                Command_SetRegulatory setRegulatory = new Command_SetRegulatory();
                setRegulatory.setregion(regulations.getRegion());

                Command_GetRegion getRegion = new Command_GetRegion();
                getRegion.setregion(regulations.getRegion());
                sendCommand(getRegion);
                rsltResponse = getStatus("GetRegion", (Command) null);

                if (rsltResponse == RFIDResults.RFID_API_SUCCESS) {
                    // The region data is read from CommandChannel.regulatoryConfig after a
                    // successful GetRegion, as in getRegionInfo. When hopping is not configurable,
                    // only the region is sent.
                    if (CommandChannel.regulatoryConfig.HoppingConfigurable) {
                        // The on and off flags are always set as a pair, opposite to each other,
                        // so the command never carries both or neither.
                        if (regulations.isHoppingon()) {
                            setRegulatory.sethoppingon(true);
                            setRegulatory.sethoppingoff(false);
                        } else {
                            setRegulatory.sethoppingon(false);
                            setRegulatory.sethoppingoff(true);
                        }

                        String enabled = "";
                        // Channels are joined with spaces, trimmed, and the spaces turned into
                        // commas; for example {"1","5","9"} becomes "1 5 9 ", then "1 5 9", then
                        // "1,5,9". An empty array gives an empty string.
                        for (int i = 0; i < regulations.getEnabledchannels().length; i++) {
                            enabled += regulations.getEnabledchannels()[i] + " ";
                        }
                        setRegulatory.setenabledchannels(enabled.trim().replaceAll(" ", ","));
                    }
                    sendCommand(setRegulatory);
                    rsltResponse = getStatus("SetRegulatory", (Command) null);
                }
                logger.log(Level.INFO, "SetRegulatoryConfig results : " + rsltResponse);
            } catch (IOException e) {
                logger.log(Level.WARNING, "IO Error occurred in sending commands ", e);
                logError(RFIDResults.RFID_COMM_SEND_ERROR, "IO Error occurred in sending commands");
                rsltResponse = RFIDResults.RFID_COMM_SEND_ERROR;
            } finally {
                releaseOperationLock();
            }
        } else {
            logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in SetRegulatoryConfig");
            rsltResponse = RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
        }
        return rsltResponse;
    }


    @Override
    public RFIDResults getRegionInfo(int handle, RegionInfo regionInfo) {
        // getRegionInfo sends GetRegion for regionInfo.regionCode and, if the reply is success,
        // fills hopping ability and supported channels from the shared regulatory reply.
        logger.log(Level.INFO, "GetRegionInfo");
        RFIDResults resultCode = RFIDResults.RFID_API_SUCCESS;
        if (acquireOperationLock()) {
            logError(resultCode, "");
            try {
                Command_GetRegion getRegion = new Command_GetRegion();
                getRegion.setregion(regionInfo.regionCode);
                sendCommand(getRegion);
                resultCode = getStatus("GetRegion", (Command) null);

                if (resultCode == RFIDResults.RFID_API_SUCCESS) {

                    Response_RegulatoryConfig cmdRegulatory = CommandChannel.regulatoryConfig;
                    regionInfo.hoppingConfigurable = cmdRegulatory.HoppingConfigurable;

                    String supportedChannels = cmdRegulatory.SupportedChannels;
                    // Like the enabled channels above, supported channels are one space-separated
                    // string, split after trimming.
                    String[] channels = supportedChannels.trim().split(" ");
                    regionInfo.supportedChannels = channels;
                }
                logger.log(Level.INFO, "GetRegionInfo results : " + resultCode);
            } catch (IOException e) {
                logger.log(Level.WARNING, "IO Error occurred in sending GetRegion command", e);
                logError(RFIDResults.RFID_COMM_SEND_ERROR, "IO Error occurred in sending GetRegion command");
                resultCode = RFIDResults.RFID_COMM_SEND_ERROR;
            } finally {
                releaseOperationLock();
            }
        } else {
            logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in GetRegionInfo");
            resultCode = RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
        }
        return resultCode;
    }


    @Override
    public RFIDResults getAntennaConfig(int handle, short antennaID, Antennas.Config antennaConfig, Antennas.AntennaRfConfig antennaRfConfig, Antennas.RFMode rfMode) {
        // getAntennaConfig reads the current antenna configuration and converts the reported power
        // back to a power table index for the caller.
        logger.log(Level.INFO, "GetAntennaConfig");
        RFIDResults resultCode = RFIDResults.RFID_API_SUCCESS;

        if (acquireOperationLock()) {
            logError(resultCode, "");

            try {
                sendConfigCommand(COMMAND_TYPE.COMMAND_SETANTENNACONFIGURATION, CONFIG_TYPE.CURRENT);
                Command_SetAntennaConfiguration setAntennaConfiguration = new Command_SetAntennaConfiguration();

                // getStatus fills setAntennaConfiguration from the reply, giving the power, tari
                // and link profile read below.
                resultCode = getStatus("SetAntennaConfiguration", setAntennaConfiguration);

                if (resultCode == RFIDResults.RFID_API_SUCCESS) {
                    int minTxPowerdBm = 0, maxTxPowerdBm = 0, step = 0;
                    short index = 0;
                    int j = 0;
                    // Each capability is optional; a missing key leaves its value at zero.
                    if (CommandChannel.capabilities.containsKey("MIN_POWER"))
                        minTxPowerdBm = Integer.parseInt(CommandChannel.capabilities.get("MIN_POWER"));
                    if (CommandChannel.capabilities.containsKey("MAX_POWER"))
                        maxTxPowerdBm = Integer.parseInt(CommandChannel.capabilities.get("MAX_POWER"));
                    if (CommandChannel.capabilities.containsKey("POWER_STEPS"))
                        step = Integer.parseInt(CommandChannel.capabilities.get("POWER_STEPS"));

                    // map the reported power value back to its index in the power table
                    for (int i = minTxPowerdBm; j < (maxTxPowerdBm - minTxPowerdBm + 1); i += step) {
                        if (i == setAntennaConfiguration.getPower()) {
                            index = (short) j;
                            break;
                        }
                        j++;
                    }
                    // Only one target is filled, in this order of priority: antennaConfig gets
                    // just the power index, otherwise antennaRfConfig gets index, tari and link
                    // profile, otherwise rfMode gets link profile and tari. If all three are null,
                    // nothing is copied, yet the status is still returned.
                    if (null != antennaConfig) {
                        antennaConfig.setTransmitPowerIndex(index);
                    } else if (null != antennaRfConfig) {
                        antennaRfConfig.setTransmitPowerIndex(index);
                        antennaRfConfig.setTari(setAntennaConfiguration.getTari());
                        antennaRfConfig.setrfModeTableIndex(setAntennaConfiguration.getLinkProfileIndex());
                    } else {
                        if (null != rfMode) {
                            rfMode.setTableIndex(setAntennaConfiguration.getLinkProfileIndex());
                            rfMode.setTari(setAntennaConfiguration.getTari());
                        }
                    }
                }

                logger.log(Level.INFO, "GetAntennaConfig results : " + resultCode);
            } catch (IOException e) {
                logger.log(Level.WARNING, "IO Error occurred in fetching antennaconfiguration", e);
                logError(RFIDResults.RFID_COMM_SEND_ERROR, "IO Error occurred in fetching antennaconfiguration");
                resultCode = RFIDResults.RFID_COMM_SEND_ERROR;
            } finally {
                // The lock is released on every path that took it, including an IO failure during
                // the send.
                releaseOperationLock();
            }
        } else {
            logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in GetAntennaConfig");
            resultCode = RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
        }
        return resultCode;
    }

}
