/*
 * Sends configuration commands to an RFID reader over a text command protocol and turns the
 * replies into result codes and filled-in caller objects. Each public operation first takes a busy
 * guard with tryAcquireBusy and logs a success code with an empty message. It then sends one or
 * more command objects and collects one status per command with getStatus, and it releases the
 * guard in a finally block. Reads send a request of CONFIG_TYPE.CURRENT and pass a fresh command
 * object to getStatus; the fields of that object are then copied into the caller's object. Power
 * values move between caller-facing indices and reader power levels using the MIN_POWER, MAX_POWER
 * and POWER_STEPS entries of the dispatcher's capabilities map, and region data is read from the
 * dispatcher after a GetRegion command.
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
import com.zebra.ASCII_SDK.Command_SetRegulatory;
import com.zebra.ASCII_SDK.Command_SetSelectRecords;
import com.zebra.ASCII_SDK.ENUM_CHANGE_CONFIG_MODE;
import com.zebra.ASCII_SDK.Param_SelectRecord;
import com.zebra.ASCII_SDK.IMsg;
import com.zebra.ASCII_SDK.ResponseMsg;

import java.io.IOException;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.logging.Level;
import java.util.logging.Logger;

class AsciiReaderCommands extends ReaderBase {
    /**
     * Both static queues are shared by every instance of the class, and each holds at most 10
     * messages.
     */
    protected static BlockingQueue<ResponseMsg> responseQueue = new ArrayBlockingQueue<ResponseMsg>(10);
    protected static BlockingQueue<ResponseMsg> asyncResponseQueue = new ArrayBlockingQueue<ResponseMsg>(10);
    /**
     * Unbounded, and handed to the dispatcher in the constructor as its event destination.
     */
    private BlockingQueue<Object> eventQueue = new LinkedBlockingQueue<>();
    /**
     * Created once in the constructor; its capabilities map and regulatoryConfig are read by the
     * power and region methods below, so those values come from whatever the dispatcher has
     * already stored.
     */
    private ResponseDispatcher asciiDispatcher;
    private int responseTimeout = 6000;
    public static final Logger logger = RFIDReader.logger;
    /**
     * These static flags are shared across all instances rather than kept per reader object.
     */
    protected static boolean accessActive = false;
    protected static boolean abortRequested = false;
    protected static boolean blockEraseInProgress = false;

    /**
     * The constructor parameter carries raw strings and shadows the static responseQueue field,
     * which holds ResponseMsg objects.
     */
    AsciiReaderCommands(BlockingQueue<String> responseQueue) {
        // The dispatcher reads raw strings from the given queue and routes events into eventQueue.
        this.asciiDispatcher = new ResponseDispatcher(responseQueue, new LinkedBlockingQueue<IMsg>(), eventQueue, new ArrayBlockingQueue<ResponseMsg>(120000));
    }

    @Override
    public RFIDResults setAttribute(int antennaId, SetAttribute setAttributeInfo) {
        logger.log(Level.INFO,"SetAttribute");
        if(tryAcquireBusy()) {
            // This success entry is logged before anything is sent; each failure branch below logs
            // its own code and message afterwards.
            logError(RFIDResults.RFID_API_SUCCESS, "");
            try {
                // The attribute number, value, type and offset are copied one for one into a
                // single SetAttr command.
                Command_SetAttr setAttr = new Command_SetAttr();
                setAttr.setattnum(setAttributeInfo.getAttnum());
                setAttr.setattvalue(setAttributeInfo.getAttvalue());
                setAttr.setatttype(setAttributeInfo.getAtttype());
                setAttr.setoffset(setAttributeInfo.getOffset());
                sendCommand(setAttr);
                // A null command is passed because only the result code is needed; no reply fields
                // are read back.
                return getStatus("SetAttr", (Command) null);
            } catch (IOException e) {
                logger.log(Level.WARNING, "IO Error occurred in sending setAttrInfo command", e);
                logError(RFIDResults.RFID_COMM_SEND_ERROR, "IO Error occurred in sending setAttrInfo command");
                return RFIDResults.RFID_COMM_SEND_ERROR;

            } finally {
                // Runs on every path once the guard is held, including the IOException return.
                releaseBusy();
            }
        } else {
            logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in SetAttribute");
            return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
        }
    }

    @Override
    public RFIDResults changeConfig(int antennaId, ConfigOperation changeConfigMode) {
        logger.log(Level.INFO,"SaveConfig");
        if(tryAcquireBusy()) {
            logError(RFIDResults.RFID_API_SUCCESS, "");
            try {
                Command_ChangeConfig changeConfig = new Command_ChangeConfig();
                // Only SAVE_CONFIG and FACTORY_RESET set a mode; any other ConfigOperation value
                // would send the command with the mode a new Command_ChangeConfig starts with, and
                // a null argument throws NullPointerException at the switch.
                switch (changeConfigMode) {
                    case SAVE_CONFIG:
                        changeConfig.setMode(ENUM_CHANGE_CONFIG_MODE.SAVE_CONFIG);
                        break;
                    case FACTORY_RESET:
                        changeConfig.setMode(ENUM_CHANGE_CONFIG_MODE.RESTORE_FACTORY_DEFAULTS);
                        break;
                }
                sendCommand(changeConfig);
                return getStatus("ChangeConfig", (Command) null);
            } catch (IOException e) {
                logger.log(Level.WARNING, "IO Error occurred in sending changeConfig command", e);
                logError(RFIDResults.RFID_COMM_SEND_ERROR, "IO Error occurred in sending changeConfig command");
                return RFIDResults.RFID_COMM_SEND_ERROR;
            } finally {
                releaseBusy();
            }
        } else {
            logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in SaveConfig");
            return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
        }
    }

    @Override
    public RFIDResults resetToFactoryDefaults(int antennaId) {
        logger.log(Level.INFO,"ResetConfigToFactoryDefaults");
        if(tryAcquireBusy()) {
            logError(RFIDResults.RFID_API_SUCCESS, "");
            try {
                Command_ChangeConfig changeConfig = new Command_ChangeConfig();
                // Sends the same command that changeConfig sends for FACTORY_RESET and waits for
                // the same ChangeConfig status.
                changeConfig.setMode(ENUM_CHANGE_CONFIG_MODE.RESTORE_FACTORY_DEFAULTS);
                sendCommand(changeConfig);
                return getStatus("ChangeConfig", (Command) null);
            } catch (IOException e) {
                logger.log(Level.WARNING, "IO Error occurred in sending changeConfig RESTORE_FACTORY_DEFAULTS command", e);
                logError(RFIDResults.RFID_COMM_SEND_ERROR, "IO Error occurred in sending changeConfig RESTORE_FACTORY_DEFAULTS command");
                return RFIDResults.RFID_COMM_SEND_ERROR;
            } finally {
                releaseBusy();
            }
        } else {
            logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in ResetConfigToFactoryDefaults");
            return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
        }
    }


    @Override
    public RFIDResults setDefaultConfigurations(int antennaId, Antennas.AntennaRfConfig antennaRfConfig, Antennas.SingulationControl singulationControl, TagStorageSettings tagStorageSettings, boolean setSelectCriteria, boolean deviceSetDynamicPower, SetAttribute[] setAttributes) {
        // status holds the latest status read, and opStatus keeps the first status that was not
        // success, which is what the method returns.
        RFIDResults status = RFIDResults.RFID_API_SUCCESS;
        RFIDResults opStatus = RFIDResults.RFID_API_SUCCESS;
        if (tryAcquireBusy()) {
            try {
            // Built up front but sent only when antennaRfConfig is non-null; the power index is
            // converted to a reader power level, tari is cast to int and the link profile index to
            // short.
            Command_SetAntennaConfiguration setAntennaConfig = new Command_SetAntennaConfiguration();

            if (antennaRfConfig != null) {
                setAntennaConfig.setPower(powerIndexToLevel(antennaRfConfig.getTransmitPowerIndex()));
                setAntennaConfig.setTari((int) antennaRfConfig.getTari());
                setAntennaConfig.setLinkProfileIndex((short)antennaRfConfig.getrfModeTableIndex());
            }
            Command_SetSelectRecords setSelectRecords = new Command_SetSelectRecords();
            // A one-element SelectRecord array is attached; this command goes out only when
            // setSelectCriteria is true.
            setSelectRecords.SelectRecord = new Param_SelectRecord[1];

            Command_SetDynamicPower setDynamicPower = new Command_SetDynamicPower();
            // Exactly one of enable or disable is set, and the dynamic power command is always
            // sent.
            if(deviceSetDynamicPower)
                setDynamicPower.setEnable(true);
            else
                setDynamicPower.setDisable(true);

            // The start and stop triggers are both set to immediate, and both are always sent.
            StartTrigger perform = new StartTrigger();
            perform.setTriggerType(START_TRIGGER_TYPE.START_TRIGGER_TYPE_IMMEDIATE);
            StopTrigger perform1 = new StopTrigger();
            perform1.setTriggerType(STOP_TRIGGER_TYPE.STOP_TRIGGER_TYPE_IMMEDIATE);

            // The builder only gathers the command text so that its total length can be logged; it
            // is never sent.
            StringBuilder sb = new StringBuilder();
            try {
                if (antennaRfConfig != null) {
                    sendCommand(setAntennaConfig);
                    sb.append(ASCIIProcessor.getCommandString(setAntennaConfig));
                }
                if (singulationControl != null) {
                    // The command builder is called again to get the text, so the logged string
                    // comes from a second built command, not from the object that was sent.
                    sendCommand(buildQueryParamsCommand(singulationControl));
                    sb.append(ASCIIProcessor.getCommandString(buildQueryParamsCommand(singulationControl)));
                }
                if (tagStorageSettings != null) {
                    sendCommand(buildReportConfigCommand(tagStorageSettings));
                    sb.append(ASCIIProcessor.getCommandString(buildReportConfigCommand(tagStorageSettings)));
                }
                // Every command is sent before any status is read. The status reads below follow
                // the same order and the same conditions, so each getStatus call pairs with the
                // command sent in that position.
                if (setSelectCriteria) {
                    sendCommand(setSelectRecords);
                    sb.append(ASCIIProcessor.getCommandString(setSelectRecords));
                }
                sendCommand(setDynamicPower);
                sb.append(ASCIIProcessor.getCommandString(setDynamicPower));

                sendCommand(toStartTriggerCommand(perform));
                sb.append(ASCIIProcessor.getCommandString(toStartTriggerCommand(perform)));

                sendCommand(toStopTriggerCommand(perform1));
                sb.append(ASCIIProcessor.getCommandString(toStopTriggerCommand(perform1)));

                // One SetAttr command is sent per array element, in array order; a null array
                // sends none.
                if (setAttributes != null) {
                    for (SetAttribute setAttributeInfo : setAttributes) {
                        Command_SetAttr setAttr = new Command_SetAttr();
                        setAttr.setattnum(setAttributeInfo.getAttnum());
                        setAttr.setattvalue(setAttributeInfo.getAttvalue());
                        setAttr.setatttype(setAttributeInfo.getAtttype());
                        setAttr.setoffset(setAttributeInfo.getOffset());
                        sendCommand(setAttr);
                        sb.append(ASCIIProcessor.getCommandString(setAttr));
                    }
                }

                Log.d("RFIDAPI3", "SetDefaultConfigurations length: " + sb.toString().length());

                // status.SetAntConfig
                if (antennaRfConfig != null)
                {
                    // When a part was skipped, status keeps its previous value. Re-checking that
                    // value cannot change opStatus, because either it is still success or opStatus
                    // already holds the first failure.
                    status = getStatus("SetAntennaConfiguration", (Command) null);
                }
                // Only the first failure is kept. For example, if SetQueryParams returns failure X
                // and SetStopTrigger later returns failure Y, opStatus stays X.
                if (status != RFIDResults.RFID_API_SUCCESS &&  opStatus == RFIDResults.RFID_API_SUCCESS)
                    opStatus = status;

                // status.SingulationControl
                if (singulationControl != null)
                {
                    status = getStatus("SetQueryParams", (Command) null);
                }
                if (status != RFIDResults.RFID_API_SUCCESS &&  opStatus == RFIDResults.RFID_API_SUCCESS)
                    opStatus = status;

                // status.TagStorageSettings
                if (tagStorageSettings != null)
                {
                    status = getStatus("SetReportConfig", (Command) null);
                }
                if (status != RFIDResults.RFID_API_SUCCESS &&  opStatus == RFIDResults.RFID_API_SUCCESS)
                    opStatus = status;


                // com.zebra.rfid.api3.SelectCriteria
                if (setSelectCriteria)
                {
                    status = getStatus("SetSelectRecords", (Command) null);
                }
                if (status != RFIDResults.RFID_API_SUCCESS &&  opStatus == RFIDResults.RFID_API_SUCCESS)
                    opStatus = status;

                // status.deviceSetDynamicPower
                status = getStatus("SetDynamicPower", (Command) null);
                // The dynamic power, start trigger and stop trigger statuses are read
                // unconditionally because those three commands are always sent.
                if (status != RFIDResults.RFID_API_SUCCESS &&  opStatus == RFIDResults.RFID_API_SUCCESS)
                    opStatus = status;

                // status.SetStartTrigger
                status = getStatus("SetStartTrigger", (Command) null);
                if (status != RFIDResults.RFID_API_SUCCESS &&  opStatus == RFIDResults.RFID_API_SUCCESS)
                    opStatus = status;

                // status.SetStopTrigger
                status = getStatus("SetStopTrigger", (Command) null);
                if (status != RFIDResults.RFID_API_SUCCESS &&  opStatus == RFIDResults.RFID_API_SUCCESS)
                    opStatus = status;

                // status of setAttributes
                if (setAttributes != null) {
                    // The loop only counts: one SetAttr status is read for each SetAttr sent, and
                    // the element itself is not read.
                    for (SetAttribute setAttributeInfo : setAttributes) {
                        status = getStatus("SetAttr", (Command) null);
                        if (status != RFIDResults.RFID_API_SUCCESS &&  opStatus == RFIDResults.RFID_API_SUCCESS)
                            opStatus = status;
                    }
                }
            } catch (IOException e) {
                // A send failure on any command ends the sequence at once and returns
                // RFID_COMM_SEND_ERROR before any status is read.
                logger.log(Level.WARNING, "IO Error occurred in sending changeConfig RESTORE_FACTORY_DEFAULTS command", e);
                return RFIDResults.RFID_COMM_SEND_ERROR;
            }
            return opStatus;
            } finally {
                // This belongs to the try opened right after tryAcquireBusy, so the guard is
                // released after both the normal return and the send error return.
                releaseBusy();
            }
        }
        else
            return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
    }

    @Override
    public RFIDResults getRegulatoryConfig(int antennaId, RegulatoryConfig regulatoryConfig) {
        logger.log(Level.INFO, "GetRegulatoryConfig");
        if (tryAcquireBusy()) {
            logError(RFIDResults.RFID_API_SUCCESS, "");
            try {
                // Asks the reader for its current regulatory settings; the reply fields are then
                // read from the fresh SetRegulatory object handed to getStatus.
                sendConfigCommand(COMMAND_TYPE.COMMAND_SETREGULATORY, CONFIG_TYPE.CURRENT);
                Command_SetRegulatory setRegulatory = new Command_SetRegulatory();
                RFIDResults status = getStatus("SetRegulatory", setRegulatory);
                if (status == RFIDResults.RFID_API_SUCCESS) {
                    regulatoryConfig.setRegion(setRegulatory.getregion());
                    // When the region equals "NA" (case ignored), only the region is copied, and
                    // hopping and channels are left as they were in the caller's object.
                    if (!setRegulatory.getregion().equalsIgnoreCase("NA")) {
                        regulatoryConfig.setIsHoppingOn(setRegulatory.gethoppingon());
                        // The channel string is trimmed and split on single spaces, for example "
                        // 1 5 9 " gives {"1","5","9"}; two spaces in a row would give an empty
                        // entry.
                        regulatoryConfig.setEnabledChannels(setRegulatory.getenabledchannels().trim().split(" "));
                    }
                }
                logger.log(Level.INFO, "GetRegulatoryConfig results : " + status);
                return status;
            } catch (IOException e) {
                logger.log(Level.WARNING, "IO Error occurred in fetching regulatory settings", e);
                logError(RFIDResults.RFID_COMM_SEND_ERROR, "IO Error occurred in fetching regulatory settings");
                return RFIDResults.RFID_COMM_SEND_ERROR;
            } finally {
                releaseBusy();
            }
        } else {
            logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in GetRegulatoryConfig");
            return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
        }
    }

    @Override
    public RFIDResults setRegulatoryConfig(int antennaId, RegulatoryConfig regulatoryConfig) {
        logger.log(Level.INFO, "SetRegulatoryConfig");
        if (tryAcquireBusy()) {
            logError(RFIDResults.RFID_API_SUCCESS, "");
            try {
                Command_SetRegulatory setRegulatory = new Command_SetRegulatory();
                setRegulatory.setregion(regulatoryConfig.getRegion());
                Command_GetRegion getRegion = new Command_GetRegion();
                getRegion.setregion(regulatoryConfig.getRegion());
                // GetRegion is sent for the requested region first. Like getRegionInfo, this
                // method reads the dispatcher's regulatoryConfig after that status, and only a
                // success lets SetRegulatory be sent.
                sendCommand(getRegion);
                RFIDResults status = getStatus("GetRegion", (Command) null);

                if (status == RFIDResults.RFID_API_SUCCESS) {
                    // Hopping and channels are set only for regions the dispatcher reports as
                    // hopping-configurable; otherwise the command carries just the region.
                    if (asciiDispatcher.regulatoryConfig.HoppingConfigurable) {
                        if (regulatoryConfig.isHoppingon()) {
                            // Both flags are set, always to opposite values, so the command states
                            // hopping on or off explicitly.
                            setRegulatory.sethoppingon(true);
                            setRegulatory.sethoppingoff(false);
                        } else {
                            setRegulatory.sethoppingon(false);
                            setRegulatory.sethoppingoff(true);
                        }
                        String sChannels = "";
                        // The channels are joined with spaces and the spaces turned into commas:
                        // {"1","5","9"} becomes "1 5 9 ", then "1 5 9", then "1,5,9". An empty
                        // array gives "".
                        for (int iCount = 0; iCount < regulatoryConfig.getEnabledchannels().length; iCount++)
                            sChannels += regulatoryConfig.getEnabledchannels()[iCount] + " ";
                        setRegulatory.setenabledchannels(sChannels.trim().replaceAll(" ", ","));
                    }
                    sendCommand(setRegulatory);
                    // The returned status is the SetRegulatory result, or the GetRegion result
                    // when that failed and nothing more was sent.
                    status = getStatus("SetRegulatory", (Command) null);
                }
                logger.log(Level.INFO, "SetRegulatoryConfig results : " + status);
                return status;
            } catch (IOException e) {
                logger.log(Level.WARNING, "IO Error occurred in sending commands ", e);
                logError(RFIDResults.RFID_COMM_SEND_ERROR, "IO Error occurred in sending commands");
                return RFIDResults.RFID_COMM_SEND_ERROR;
            } finally {
                releaseBusy();
            }
        } else {
            logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in SetRegulatoryConfig");
            return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
        }
    }

    @Override
    public RFIDResults getRegionInfo(int antennaId, RegionInfo regionInfo) {
        logger.log(Level.INFO, "GetRegionInfo");
        if (tryAcquireBusy()) {
            logError(RFIDResults.RFID_API_SUCCESS, "");
            try {
                RFIDResults status = RFIDResults.RFID_API_SUCCESS;
                Command_GetRegion getRegion = new Command_GetRegion();
                // The region code comes from the caller's RegionInfo, which is also the object
                // filled on success.
                getRegion.setregion(regionInfo.regionCode);
                sendCommand(getRegion);
                status = getStatus("GetRegion", (Command) null);

                if (status == RFIDResults.RFID_API_SUCCESS) {
                    regionInfo.hoppingConfigurable = asciiDispatcher.regulatoryConfig.HoppingConfigurable;
                    // The supported channel text is trimmed and split on spaces, in the same way
                    // as the enabled channels in getRegulatoryConfig.
                    regionInfo.supportedChannels = asciiDispatcher.regulatoryConfig.SupportedChannels.trim().split(" ");
                }
                logger.log(Level.INFO, "GetRegionInfo results : " + status);
                return status;
            } catch (IOException e) {
                logger.log(Level.WARNING, "IO Error occurred in sending GetRegion command", e);
                logError(RFIDResults.RFID_COMM_SEND_ERROR, "IO Error occurred in sending GetRegion command");
                return RFIDResults.RFID_COMM_SEND_ERROR;
            } finally {
                releaseBusy();
            }
        } else {
            logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in GetRegionInfo");
            return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
        }
    }

    @Override
    public RFIDResults getAntennaConfig(int antennaId, short configPower, Antennas.Config antennaConfig, Antennas.AntennaRfConfig antennaRfConfig, Antennas.RFMode rfModeTable) {
        logger.log(Level.INFO, "GetAntennaConfig");
        if (tryAcquireBusy()) {
            logError(RFIDResults.RFID_API_SUCCESS, "");
            try {
                // Fetches the current antenna settings into setAntennaConfiguration through
                // getStatus.
                sendConfigCommand(COMMAND_TYPE.COMMAND_SETANTENNACONFIGURATION, CONFIG_TYPE.CURRENT);
                Command_SetAntennaConfiguration setAntennaConfiguration = new Command_SetAntennaConfiguration();
                RFIDResults status = getStatus("SetAntennaConfiguration", setAntennaConfiguration);
                short powerIndex = 0;
                if (status == RFIDResults.RFID_API_SUCCESS) {
                    int minPower = 0, maxPower = 0, step = 0;
                    // A missing capability key leaves its value at 0; with POWER_STEPS missing,
                    // powerLevel never advances, so only a reader power equal to MIN_POWER
                    // matches.
                    if (asciiDispatcher.capabilities.containsKey("MIN_POWER"))
                        minPower = Integer.parseInt(asciiDispatcher.capabilities.get("MIN_POWER"));
                    if (asciiDispatcher.capabilities.containsKey("MAX_POWER"))
                        maxPower = Integer.parseInt(asciiDispatcher.capabilities.get("MAX_POWER"));
                    if (asciiDispatcher.capabilities.containsKey("POWER_STEPS"))
                        step = Integer.parseInt(asciiDispatcher.capabilities.get("POWER_STEPS"));
                    int powerLevel = minPower;
                    // The loop walks the power levels from MIN_POWER in POWER_STEPS increments
                    // until one equals the reader's power. For example, with min 0 and step 10, a
                    // power of 150 is matched at index 15. If no level matches, powerIndex stays
                    // 0.
                    for (int index = 0; index < (maxPower - minPower + 1); index++) {
                        if (powerLevel == setAntennaConfiguration.getPower()) {
                            powerIndex = (short) index;
                            break;
                        }
                        powerLevel += step;
                    }
                    // Only the first non-null target is filled, checked in this order.
                    // antennaConfig receives just the power index, while antennaRfConfig also gets
                    // tari and the link profile, and rfModeTable gets the link profile and tari.
                    if (antennaConfig != null) {
                        antennaConfig.setTransmitPowerIndex(powerIndex);
                    } else if (antennaRfConfig != null) {
                        antennaRfConfig.setTransmitPowerIndex(powerIndex);
                        antennaRfConfig.setTari(setAntennaConfiguration.getTari());
                        antennaRfConfig.setrfModeTableIndex(setAntennaConfiguration.getLinkProfileIndex());
                    } else if (rfModeTable != null) {
                        rfModeTable.setTableIndex(setAntennaConfiguration.getLinkProfileIndex());
                        rfModeTable.setTari(setAntennaConfiguration.getTari());
                    }
                }
                logger.log(Level.INFO, "GetAntennaConfig results : " + status);
                return status;
            } catch (IOException e) {
                logger.log(Level.WARNING, "IO Error occurred in fetching antennaconfiguration", e);
                logError(RFIDResults.RFID_COMM_SEND_ERROR, "IO Error occurred in fetching antennaconfiguration");
                return RFIDResults.RFID_COMM_SEND_ERROR;
            } finally {
                releaseBusy();
            }
        } else {
            logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in GetAntennaConfig");
            return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
        }
    }

    // Maps a transmit power index to the power level from the reader's power table.
    private short powerIndexToLevel(int index) {
        // Missing capability keys default to 0; with all three missing, the table has a single
        // entry of 0.
        int minPower = 0, maxPower = 0, step = 0;
        if (asciiDispatcher.capabilities.containsKey("MIN_POWER"))
            minPower = Integer.parseInt(asciiDispatcher.capabilities.get("MIN_POWER"));
        if (asciiDispatcher.capabilities.containsKey("MAX_POWER"))
            maxPower = Integer.parseInt(asciiDispatcher.capabilities.get("MAX_POWER"));
        if (asciiDispatcher.capabilities.containsKey("POWER_STEPS"))
            step = Integer.parseInt(asciiDispatcher.capabilities.get("POWER_STEPS"));

        int powerLevel = minPower;
        // With a positive step the table has (max - min) / step + 1 entries, for example min 0,
        // max 300, step 10 gives 31 levels 0, 10, ..., 300. With step 0 it has max - min + 1
        // entries that all equal min.
        int tableSize = (step > 0) ? (maxPower - minPower) / step + 1 : (maxPower - minPower) + 1;
        int[] powerIndexArr = new int[tableSize];
        for (int powerIndex = 0; powerIndex < tableSize; powerIndex++) {
            powerIndexArr[powerIndex] = powerLevel;
            powerLevel += step;
        }
        // An index past the end is clamped to the last level, so index 40 on the 31-entry table
        // gives 300. A negative index is not clamped and throws ArrayIndexOutOfBoundsException.
        if (index >= tableSize)
            index = tableSize - 1;
        // The level is narrowed to short for the command's power field.
        return (short) powerIndexArr[index];
    }

    @Override
    public RFIDResults setAntennaConfig(int antennaId, short configPower, Antennas.Config antennaConfig, Antennas.AntennaRfConfig antennaRfConfig, Antennas.RFMode rfModeTable) {
        logger.log(Level.INFO, "SetAntennaConfig");
        if (tryAcquireBusy()) {
            logError(RFIDResults.RFID_API_SUCCESS, "");
            // Read before the try; without a MAX_POWER capability this stays 0, so any positive
            // power index is rejected as out of range.
            int maxPower = 0;
            if (asciiDispatcher.capabilities.containsKey("MAX_POWER"))
                maxPower = Integer.parseInt(asciiDispatcher.capabilities.get("MAX_POWER"));
            try {
                // The current settings are fetched first and then changed in place, so fields that
                // the chosen input does not set are sent back with the reader's present values.
                sendConfigCommand(COMMAND_TYPE.COMMAND_SETANTENNACONFIGURATION, CONFIG_TYPE.CURRENT);
                Command_SetAntennaConfiguration setAntennaConfiguration = new Command_SetAntennaConfiguration();
                RFIDResults status = getStatus("SetAntennaConfiguration", setAntennaConfiguration);
                if (status == RFIDResults.RFID_API_SUCCESS) {
                    if (antennaConfig != null) {
                        // The power index is compared with the MAX_POWER value itself, not with
                        // the table size. For example, with max 300 and 31 levels, index 301 is
                        // rejected, while index 100 passes and is clamped to 300 by
                        // powerIndexToLevel.
                        if (antennaConfig.getTransmitPowerIndex() > maxPower) {
                            status = RFIDResults.RFID_API_PARAM_OUT_OF_RANGE;
                            // Returning here sends nothing, and the finally block still releases
                            // the guard.
                            return status;
                        }
                        setAntennaConfiguration.setPower(powerIndexToLevel(antennaConfig.getTransmitPowerIndex()));
                    } else if (antennaRfConfig != null) {
                        if (antennaRfConfig.getTransmitPowerIndex() > maxPower) {
                            status = RFIDResults.RFID_API_PARAM_OUT_OF_RANGE;
                            return status;
                        }
                        setAntennaConfiguration.setPower(powerIndexToLevel(antennaRfConfig.getTransmitPowerIndex()));
                        setAntennaConfiguration.setTari((int) antennaRfConfig.getTari());
                        setAntennaConfiguration.setLinkProfileIndex((short) antennaRfConfig.getrfModeTableIndex());
                    } else if (rfModeTable != null) {
                        // An RFMode table entry changes only the link profile and tari and leaves
                        // the power at its fetched value.
                        setAntennaConfiguration.setLinkProfileIndex((short) rfModeTable.getTableIndex());
                        setAntennaConfiguration.setTari(rfModeTable.getTari());
                    }
                    sendCommand(setAntennaConfiguration);
                    // The returned status is the reply to the write, or the read status when the
                    // fetch failed and nothing was written.
                    status = getStatus("SetAntennaConfiguration", (Command) null);
                }
                return status;
            } catch (IOException e) {
                releaseBusy();
                logger.log(Level.WARNING, "IO Error occurred in sending antennaconfiguration command", e);
                logError(RFIDResults.RFID_COMM_SEND_ERROR, "IO Error occurred in sending antennaconfiguration command");
                return RFIDResults.RFID_COMM_SEND_ERROR;
            } finally {
                releaseBusy();
            }
        } else {
            logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in SetAntennaConfig");
            return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
        }
    }

}
