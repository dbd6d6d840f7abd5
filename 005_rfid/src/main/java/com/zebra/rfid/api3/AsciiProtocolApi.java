/*
 * Implements reader configuration calls over the text command protocol: start and stop triggers,
 * dynamic power optimization, device and library version info, and attribute lookup. Each device
 * call follows one sequence: take the busy flag with tryAcquireBusy, send a command or a query for
 * the current config, get the result from getStatus, copy any reply into the caller's object, and
 * release the flag in finally. getStatus gets a command object to fill when the reply carries
 * data, or null when only the status matters. The ResponseDispatcher built in the constructor
 * holds parsed reply data such as versionInfo and attributeInfo, which the getters read once the
 * status is a success.
 */
package com.zebra.rfid.api3;
import com.zebra.ASCII_SDK.COMMAND_TYPE;
import com.zebra.ASCII_SDK.CONFIG_TYPE;
import com.zebra.ASCII_SDK.Command;
import com.zebra.ASCII_SDK.Command_GetAttrInfo;
import com.zebra.ASCII_SDK.Command_GetVersion;
import com.zebra.ASCII_SDK.Command_SetDynamicPower;
import com.zebra.ASCII_SDK.Command_SetStartTrigger;
import com.zebra.ASCII_SDK.Command_SetStopTrigger;
import com.zebra.ASCII_SDK.ENUM_TRIGGER_ID;
import com.zebra.ASCII_SDK.IMsg;
import com.zebra.ASCII_SDK.ResponseMsg;
import com.zebra.ASCII_SDK.Response_AttributeInfo;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.logging.Level;
import java.util.logging.Logger;

class AsciiProtocolApi extends ReaderApiBase {

    /**
     * Static, so every instance shares one queue. It is an ArrayBlockingQueue bounded at 10
     * replies, so put blocks and offer fails once 10 are waiting.
     */
    protected static BlockingQueue<ResponseMsg> responseQueue = new ArrayBlockingQueue<>(10);

    /**
     * Shared by all instances and also bounded at 10. It is kept apart from responseQueue so
     * asynchronous replies do not mix with command replies.
     */
    protected static BlockingQueue<ResponseMsg> asyncResponseQueue = new ArrayBlockingQueue<>(10);

    /**
     * Static flag, so a value set through one instance is seen by all others. Plain boolean
     * without volatile, so visibility across threads depends on other synchronization.
     */
    protected static boolean abortRequested = false;

    /**
     * Static and shared by all instances like abortRequested, with the same lack of volatile.
     */
    protected static boolean blockEraseInProgress = false;

    public static final Logger logger = RFIDReader.logger;

    // Response dispatcher
    private ResponseDispatcher settings;

    /**
     * The given queue supplies raw reply strings. Of the three queues made here, the two
     * LinkedBlockingQueues are unbounded and the last holds at most 120000 parsed ResponseMsg
     * entries before it blocks or rejects.
     */
    AsciiProtocolApi(BlockingQueue<String> responseQueue) {
        // The dispatcher reads raw strings from the given queue and fills settings from the replies.
        this.settings = new ResponseDispatcher(responseQueue, new LinkedBlockingQueue<IMsg>(), new LinkedBlockingQueue<Object>(), new ArrayBlockingQueue<ResponseMsg>(120000));
    }

    /**
     * Maps the public start trigger model onto a SetStartTrigger command. A trigger type outside
     * the three handled below returns the command with its default fields untouched.
     */
    private Command_SetStartTrigger toStartTriggerCommand(StartTrigger startTrigger) {
        Command_SetStartTrigger cmd = new Command_SetStartTrigger();

        // A handheld start repeats and waits for the trigger, with no start delay.
        if (startTrigger.getTriggerType() == START_TRIGGER_TYPE.START_TRIGGER_TYPE_HANDHELD) {
            cmd.setNoRepeat(false);
            cmd.setRepeat(true);
            cmd.setIgnoreHandHeldTrigger(false);
            cmd.setStartOnHandHeldTrigger(true);
            cmd.setStartDelay(0);
            // If the handheld event is neither pressed nor released, setTriggerType is never
            // called and the command keeps its default trigger id.
            if (startTrigger.Handheld.getHandheldTriggerEvent() == HANDHELD_TRIGGER_EVENT_TYPE.HANDHELD_TRIGGER_PRESSED) {
                cmd.setTriggerType(ENUM_TRIGGER_ID.TRIGGER_PRESS);
            } else if (startTrigger.Handheld.getHandheldTriggerEvent() == HANDHELD_TRIGGER_EVENT_TYPE.HANDHELD_TRIGGER_RELEASED) {
                cmd.setTriggerType(ENUM_TRIGGER_ID.TRIGGER_RELEASE);
            }
        } else if (startTrigger.getTriggerType() == START_TRIGGER_TYPE.START_TRIGGER_TYPE_PERIODIC) {
            cmd.setNoRepeat(false);
            cmd.setIgnoreHandHeldTrigger(true);
            cmd.setStartOnHandHeldTrigger(false);
            cmd.setRepeat(true);
            cmd.setStartDelay(startTrigger.Periodic.getPeriod());
        } else if (startTrigger.getTriggerType() == START_TRIGGER_TYPE.START_TRIGGER_TYPE_IMMEDIATE) {
            cmd.setStartDelay(0);
            cmd.setNoRepeat(true);
            cmd.setRepeat(false);
            cmd.setIgnoreHandHeldTrigger(true);
            cmd.setStartOnHandHeldTrigger(false);
        }

        return cmd;
    }

    @Override
    public RFIDResults setStartTriggerSettings(int readerID, StartTrigger startTrigger) {
        logger.log(Level.INFO, "SetStartTriggerSettings");

        RFIDResults result = RFIDResults.RFID_API_SUCCESS;

        if (tryAcquireBusy()) {
            logError(result, "");

            try {
                sendCommand(toStartTriggerCommand(startTrigger));
                // Passing a null Command asks getStatus for the outcome only; an IOException
                // raised anywhere in this try maps to RFID_COMM_SEND_ERROR.
                result = getStatus("SetStartTrigger", (Command) null);
            } catch (IOException e) {
                logger.log(Level.WARNING, "IO Error occurred in sending starttrigger command", e);
                result = RFIDResults.RFID_COMM_SEND_ERROR;
                logError(result, "IO Error occurred in sending starttrigger command");
            } finally {
                releaseBusy();
            }
        } else {
            result = RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
            logError(result, "LOCK_ACQUIRE_FAILURE in SetStartTriggerSettings");
        }

        return result;
    }

    @Override
    public RFIDResults getStopTriggerSettings(int readerID, StopTrigger stopTrigger) {
        logger.log(Level.INFO, "GetStopTriggerSettings");

        RFIDResults result = RFIDResults.RFID_API_SUCCESS;

        if (tryAcquireBusy()) {
            logError(result, "");

            try {
                // Queries the current value of the stop trigger config instead of setting it; the
                // reply comes back in the same SetStopTrigger shape that setStopTriggerSettings
                // sends.
                sendConfigCommand(COMMAND_TYPE.COMMAND_SETSTOPTRIGGER, CONFIG_TYPE.CURRENT);
                Command_SetStopTrigger stopTriggerReply = new Command_SetStopTrigger();
                // getStatus fills stopTriggerReply from the reply, so its getters are meaningful
                // only after a success.
                result = getStatus("SetStopTrigger", stopTriggerReply);
                if (result == RFIDResults.RFID_API_SUCCESS) {
                    // The handheld flag is checked first, so a reply with both
                    // stopOnHandHeldTrigger and ignoreHandHeldTrigger set reads as handheld. If
                    // neither flag is set, no branch runs and the trigger type is left as it was.
                    if (stopTriggerReply.getStopOnHandHeldTrigger()) {
                        stopTrigger.setTriggerType(STOP_TRIGGER_TYPE.STOP_TRIGGER_TYPE_HANDHELD_WITH_TIMEOUT);
                        // Enum value 0 maps to pressed and 1 to released. Any other value leaves
                        // the handheld event unchanged while the type and timeout are still set.
                        if (stopTriggerReply.getTriggerType().getEnumValue() == 0) {
                            stopTrigger.Handheld.setHandheldTriggerEvent(HANDHELD_TRIGGER_EVENT_TYPE.HANDHELD_TRIGGER_PRESSED);
                        } else if (stopTriggerReply.getTriggerType().getEnumValue() == 1) {
                            stopTrigger.Handheld.setHandheldTriggerEvent(HANDHELD_TRIGGER_EVENT_TYPE.HANDHELD_TRIGGER_RELEASED);
                        }
                        stopTrigger.Handheld.setHandheldTriggerTimeout((int) stopTriggerReply.getStopTimeout());
                    } else if (stopTriggerReply.getIgnoreHandHeldTrigger()) {
                        // Stop conditions are tested in a fixed order: inventory count, tag count,
                        // access count, then timeout alone. The first enabled one wins, so a reply
                        // with both inventory and tag counts enabled reads as N attempts.
                        if (stopTriggerReply.getEnableStopOnInventoryCount()) {
                            stopTrigger.setTriggerType(STOP_TRIGGER_TYPE.STOP_TRIGGER_TYPE_N_ATTEMPTS_WITH_TIMEOUT);
                            // The cast to short keeps the low 16 bits of the count, for example
                            // 70000 becomes 4464 (70000 minus 65536).
                            stopTrigger.NumAttempts.setN((short) stopTriggerReply.getStopInventoryCount());
                            stopTrigger.NumAttempts.setTimeout((int) stopTriggerReply.getStopTimeout());
                        } else if (stopTriggerReply.getEnableStopOntagcount()) {
                            stopTrigger.setTriggerType(STOP_TRIGGER_TYPE.STOP_TRIGGER_TYPE_TAG_OBSERVATION_WITH_TIMEOUT);
                            stopTrigger.TagObservation.setN((short) stopTriggerReply.getStopTagCount());
                            stopTrigger.TagObservation.setTimeout((int) stopTriggerReply.getStopTimeout());
                        } else if (stopTriggerReply.getenableStopOnAccessCount()) {
                            stopTrigger.setTriggerType(STOP_TRIGGER_TYPE.STOP_TRIGGER_TYPE_ACCESS_N_ATTEMPTS_WITH_TIMEOUT);
                            stopTrigger.AccessCount.setN((short) stopTriggerReply.getStopAccessCount());
                            stopTrigger.AccessCount.setTimeout((int) stopTriggerReply.getStopTimeout());
                        } else if (stopTriggerReply.getEnableStopOnTimeout()) {
                            stopTrigger.setTriggerType(STOP_TRIGGER_TYPE.STOP_TRIGGER_TYPE_DURATION);
                            stopTrigger.setDurationMilliSeconds((int) stopTriggerReply.getStopTimeout());
                        } else {
                            stopTrigger.setTriggerType(STOP_TRIGGER_TYPE.STOP_TRIGGER_TYPE_IMMEDIATE);
                        }
                    }
                }
                logger.log(Level.INFO, "GetStopTriggerSettings results :" + result);
            } catch (IOException e) {
                logger.log(Level.WARNING, "IO Error occurred in fetching stoptrigger settings", e);
                result = RFIDResults.RFID_COMM_SEND_ERROR;
                logError(result, "IO Error occurred in fetching stoptrigger settings");
            } finally {
                releaseBusy();
            }
        } else {
            result = RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
            logError(result, "LOCK_ACQUIRE_FAILURE in GetStopTriggerSettings");
        }

        return result;
    }

    /**
     * Builds a full SetStopTrigger command from the public model. Each branch sets the enable flag
     * and its paired disable flag to opposite values, and every branch except immediate enables
     * the timeout. Types not listed leave the command at its defaults.
     */
    private Command_SetStopTrigger toStopTriggerCommand(StopTrigger stoptrigger) {
        Command_SetStopTrigger SetStopTriggerInfo = new Command_SetStopTrigger();
        // The handheld stop uses the handheld timeout as the stop timeout, for example 5000
        // becomes stopTimeout 5000, and zeroes the tag, inventory and access counts.
        if (stoptrigger.getTriggerType() == STOP_TRIGGER_TYPE.STOP_TRIGGER_TYPE_HANDHELD_WITH_TIMEOUT) {
            SetStopTriggerInfo.setStopOnHandHeldTrigger(true);
            SetStopTriggerInfo.setIgnoreHandHeldTrigger(false);
            if (stoptrigger.Handheld.getHandheldTriggerEvent() == HANDHELD_TRIGGER_EVENT_TYPE.HANDHELD_TRIGGER_PRESSED) {
                SetStopTriggerInfo.setTriggerType(ENUM_TRIGGER_ID.TRIGGER_PRESS);
            } else if (stoptrigger.Handheld.getHandheldTriggerEvent() == HANDHELD_TRIGGER_EVENT_TYPE.HANDHELD_TRIGGER_RELEASED) {
                SetStopTriggerInfo.setTriggerType(ENUM_TRIGGER_ID.TRIGGER_RELEASE);
            }
            SetStopTriggerInfo.setEnableStopOntagcount(false);
            SetStopTriggerInfo.setDisableStopOntagcount(true);
            SetStopTriggerInfo.setStopTagCount(0);
            SetStopTriggerInfo.setEnableStopOnTimeout(true);
            SetStopTriggerInfo.setDisableStopOnTimeout(false);
            SetStopTriggerInfo.setStopTimeout(stoptrigger.Handheld.getHandheldTriggerTimeout());
            SetStopTriggerInfo.setEnableStopOnInventoryCount(false);
            SetStopTriggerInfo.setDisableStoponInventoryCount(true);
            SetStopTriggerInfo.setStopInventoryCount(0);
            SetStopTriggerInfo.setDisableStopOnAccessCount(true);
            SetStopTriggerInfo.setenableStopOnAccessCount(false);
            SetStopTriggerInfo.setStopAccessCount(0);
        } else if (stoptrigger.getTriggerType() == STOP_TRIGGER_TYPE.STOP_TRIGGER_TYPE_DURATION) {
            SetStopTriggerInfo.setStopOnHandHeldTrigger(false);
            SetStopTriggerInfo.setIgnoreHandHeldTrigger(true);
            SetStopTriggerInfo.setEnableStopOntagcount(false);
            SetStopTriggerInfo.setDisableStopOntagcount(true);
            SetStopTriggerInfo.setStopTagCount(0);
            SetStopTriggerInfo.setEnableStopOnTimeout(true);
            SetStopTriggerInfo.setDisableStopOnTimeout(false);
            SetStopTriggerInfo.setStopTimeout(stoptrigger.getDurationMilliSeconds());
            SetStopTriggerInfo.setEnableStopOnInventoryCount(false);
            SetStopTriggerInfo.setDisableStoponInventoryCount(true);
            SetStopTriggerInfo.setStopInventoryCount(0);
            SetStopTriggerInfo.setDisableStopOnAccessCount(true);
            SetStopTriggerInfo.setenableStopOnAccessCount(false);
            SetStopTriggerInfo.setStopAccessCount(0);
        } else if (stoptrigger.getTriggerType() == STOP_TRIGGER_TYPE.STOP_TRIGGER_TYPE_N_ATTEMPTS_WITH_TIMEOUT) {
            SetStopTriggerInfo.setStopOnHandHeldTrigger(false);
            SetStopTriggerInfo.setIgnoreHandHeldTrigger(true);
            SetStopTriggerInfo.setEnableStopOntagcount(false);
            SetStopTriggerInfo.setDisableStopOntagcount(true);
            SetStopTriggerInfo.setStopTagCount(0);
            SetStopTriggerInfo.setEnableStopOnTimeout(true);
            SetStopTriggerInfo.setDisableStopOnTimeout(false);
            SetStopTriggerInfo.setStopTimeout(stoptrigger.NumAttempts.getTimeout());
            SetStopTriggerInfo.setEnableStopOnInventoryCount(true);
            SetStopTriggerInfo.setDisableStoponInventoryCount(false);
            SetStopTriggerInfo.setStopInventoryCount(stoptrigger.NumAttempts.getN());
            SetStopTriggerInfo.setDisableStopOnAccessCount(true);
            SetStopTriggerInfo.setenableStopOnAccessCount(false);
            SetStopTriggerInfo.setStopAccessCount(0);
        } else if (stoptrigger.getTriggerType() == STOP_TRIGGER_TYPE.STOP_TRIGGER_TYPE_ACCESS_N_ATTEMPTS_WITH_TIMEOUT) {
            SetStopTriggerInfo.setStopOnHandHeldTrigger(false);
            SetStopTriggerInfo.setIgnoreHandHeldTrigger(true);
            SetStopTriggerInfo.setenableStopOnAccessCount(true);
            SetStopTriggerInfo.setDisableStopOnAccessCount(false);
            SetStopTriggerInfo.setStopAccessCount(stoptrigger.AccessCount.getN());
            SetStopTriggerInfo.setEnableStopOnTimeout(true);
            SetStopTriggerInfo.setDisableStopOnTimeout(false);
            SetStopTriggerInfo.setStopTimeout(stoptrigger.AccessCount.getTimeout());
            SetStopTriggerInfo.setEnableStopOnInventoryCount(false);
            SetStopTriggerInfo.setDisableStoponInventoryCount(true);
            SetStopTriggerInfo.setEnableStopOntagcount(false);
            SetStopTriggerInfo.setDisableStopOntagcount(true);
        } else if (stoptrigger.getTriggerType() == STOP_TRIGGER_TYPE.STOP_TRIGGER_TYPE_TAG_OBSERVATION_WITH_TIMEOUT) {
            SetStopTriggerInfo.setStopOnHandHeldTrigger(false);
            SetStopTriggerInfo.setIgnoreHandHeldTrigger(true);
            SetStopTriggerInfo.setEnableStopOntagcount(true);
            SetStopTriggerInfo.setDisableStopOntagcount(false);
            SetStopTriggerInfo.setStopTagCount(stoptrigger.TagObservation.getN());
            SetStopTriggerInfo.setEnableStopOnTimeout(true);
            SetStopTriggerInfo.setDisableStopOnTimeout(false);
            SetStopTriggerInfo.setStopTimeout(stoptrigger.TagObservation.getTimeout());
            SetStopTriggerInfo.setEnableStopOnInventoryCount(false);
            SetStopTriggerInfo.setDisableStoponInventoryCount(true);
            SetStopTriggerInfo.setDisableStopOnAccessCount(true);
            SetStopTriggerInfo.setenableStopOnAccessCount(false);
            SetStopTriggerInfo.setStopAccessCount(0);
        } else if (stoptrigger.getTriggerType() == STOP_TRIGGER_TYPE.STOP_TRIGGER_TYPE_IMMEDIATE) {
            SetStopTriggerInfo.setIgnoreHandHeldTrigger(true);
            SetStopTriggerInfo.setDisableStoponInventoryCount(true);
            SetStopTriggerInfo.setDisableStopOntagcount(true);
            SetStopTriggerInfo.setEnableStopOnInventoryCount(false);
            SetStopTriggerInfo.setEnableStopOntagcount(false);
            SetStopTriggerInfo.setEnableStopOnTimeout(false);
            SetStopTriggerInfo.setDisableStopOnTimeout(true);
            SetStopTriggerInfo.setStopInventoryCount(0);
            SetStopTriggerInfo.setStopOnHandHeldTrigger(false);
            SetStopTriggerInfo.setStopTagCount(0);
            SetStopTriggerInfo.setStopTimeout(0);
            SetStopTriggerInfo.setDisableStopOnAccessCount(true);
            SetStopTriggerInfo.setenableStopOnAccessCount(false);
            SetStopTriggerInfo.setStopAccessCount(0);
        }
        return SetStopTriggerInfo;
    }

    @Override
    public RFIDResults setStopTriggerSettings(int readerID, StopTrigger stopTrigger) {
        logger.log(Level.INFO, "SetStopTriggerSettings");

        // Left unassigned here because each path below assigns it before the return.
        RFIDResults result;
        if (tryAcquireBusy()) {
            logError(RFIDResults.RFID_API_SUCCESS, "");

            try {
                sendCommand(toStopTriggerCommand(stopTrigger));
                result = getStatus("SetStopTrigger", (Command) null);
            } catch (IOException e) {
                logger.log(Level.WARNING, "IO Error occurred in sending stoptrigger command", e);
                result = RFIDResults.RFID_COMM_SEND_ERROR;
                logError(result, "IO Error occurred in sending stoptrigger command");
            } finally {
                releaseBusy();
            }
        } else {
            result = RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
            logError(result, "LOCK_ACQUIRE_FAILURE in SetStopTriggerSettings");
        }
        return result;

    }

    @Override
    public RFIDResults setDPOState(int readerID, DYNAMIC_POWER_OPTIMIZATION dpo) {
        logger.log(Level.INFO, "SetDPOState");

        RFIDResults result = RFIDResults.RFID_API_SUCCESS;

        if (tryAcquireBusy()) {
            logError(result, "");

            try {
                // Fetches the current config first, so cmdSetDynamicPower holds the reader's
                // values before they are edited.
                sendConfigCommand(COMMAND_TYPE.COMMAND_SETDYNAMICPOWER, CONFIG_TYPE.CURRENT);
                Command_SetDynamicPower cmdSetDynamicPower = new Command_SetDynamicPower();
                result = getStatus("SetDynamicPower", cmdSetDynamicPower);
                // The write happens only if the read succeeded. A failed read returns its status
                // without sending anything.
                if (result == RFIDResults.RFID_API_SUCCESS) {
                    // If dpo is neither DISABLE nor ENABLE, the config read from the reader is
                    // sent back unchanged.
                    if (dpo == DYNAMIC_POWER_OPTIMIZATION.DISABLE) {
                        cmdSetDynamicPower.setEnable(false);
                        cmdSetDynamicPower.setDisable(true);
                    } else if (dpo == DYNAMIC_POWER_OPTIMIZATION.ENABLE) {
                        cmdSetDynamicPower.setDisable(false);
                        cmdSetDynamicPower.setEnable(true);
                    }
                    sendCommand(cmdSetDynamicPower);
                    // The returned result reflects the write, replacing the success status from
                    // the read.
                    result = getStatus("SetDynamicPower", (Command) null);
                }

                logger.log(Level.INFO, "SetDPOState results : " + result);
            } catch (IOException e) {
                logger.log(Level.WARNING, "IO Error occurred in sending dynamic power command", e);
                result = RFIDResults.RFID_COMM_SEND_ERROR;
                logError(result, "IO Error occurred in sending dynamic power command");
            } finally {
                releaseBusy();
            }
        } else {
            result = RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
            logError(result, "LOCK_ACQUIRE_FAILURE in SetDPOState");
        }

        return result;
    }

    @Override
    public RFIDResults getDPOState(int readerID, DYNAMIC_POWER_OPTIMIZATION[] dpo) {
        logger.log(Level.INFO, "GetDPOState");

        RFIDResults result = RFIDResults.RFID_API_SUCCESS;

        if (tryAcquireBusy()) {
            logError(result, "");

            try {
                sendConfigCommand(COMMAND_TYPE.COMMAND_SETDYNAMICPOWER, CONFIG_TYPE.CURRENT);
                Command_SetDynamicPower cmdSetDynamicPower = new Command_SetDynamicPower();
                result = getStatus("SetDynamicPower", cmdSetDynamicPower);
                if (result == RFIDResults.RFID_API_SUCCESS) {
                    // Enable is checked before disable. If the reply sets neither, dpo[0] keeps
                    // whatever the caller put there.
                    if (cmdSetDynamicPower.getEnable()) {
                        dpo[0] = DYNAMIC_POWER_OPTIMIZATION.ENABLE;
                    } else if (cmdSetDynamicPower.getDisable()) {
                        dpo[0] = DYNAMIC_POWER_OPTIMIZATION.DISABLE;
                    }
                }

                logger.log(Level.INFO, "GetDPOState results : " + result);
            } catch (IOException e) {
                logger.log(Level.WARNING, "IO Error occurred in fetching dynamic power settings", e);
                result = RFIDResults.RFID_COMM_SEND_ERROR;
                logError(result, "IO Error occurred in fetching dynamic power settings");
            } finally {
                releaseBusy();
            }
        } else {
            result = RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
            logError(result, "LOCK_ACQUIRE_FAILURE in GetDPOState");
        }

        return result;
    }

    @Override
    public RFIDResults getDeviceVersionInfo(int readerID, HashMap<String, String> versionInfo) {
        logger.log(Level.INFO, "GetDeviceVersionInfo");

        RFIDResults results = RFIDResults.RFID_API_SUCCESS;

        if (tryAcquireBusy()) {
            logError(RFIDResults.RFID_API_SUCCESS, "");

            try {
                Command_GetVersion version = new Command_GetVersion();
                // Cleared before sending so that after the call settings.versionInfo holds only
                // entries from this reply, not ones left from an earlier call.
                settings.versionInfo.clear();
                sendCommand(version);
                results = getStatus("GetVersion", (Command) null);
                if (results == RFIDResults.RFID_API_SUCCESS) {
                    // The copy is taken through a TreeMap, so entries are visited in ascending key
                    // order. Removing before put gives the same final map as a plain put.
                    for (Map.Entry<String, String> entry : new TreeMap<>(settings.versionInfo).entrySet()){
                        if(versionInfo.containsKey(entry.getKey())){
                            versionInfo.remove(entry.getKey());
                        }
                        versionInfo.put(entry.getKey(), entry.getValue());
                    }
                }

                logger.log(Level.INFO, "GetDeviceVersionInfo results : " + results);
            } catch (IOException e) {
                logger.log(Level.WARNING, "IO Error occurred in sending getVersion command", e);
                results = RFIDResults.RFID_COMM_SEND_ERROR;
                logError(results, "IO Error occurred in sending getVersion command");
            } finally {
                releaseBusy();
            }
        } else {
            results = RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
            logError(results, "LOCK_ACQUIRE_FAILURE in GetDeviceVersionInfo");
        }

        return results;
    }

    @Override
    public RFIDResults getDllVersionInfo(DeviceRequest dllVersionInfo) {
        logger.log(Level.INFO, "GetDllVersionInfo " + dllVersionInfo);
        dllVersionInfo.dllVersion = VersionConstants.DLL_VERSION;
        return RFIDResults.RFID_API_SUCCESS;
    }

    @Override
    public RFIDResults getAttribute(int readerID, int attributeID, AttributeInfo attributeValue) {
        logger.log(Level.INFO, "GetAttribute");

        RFIDResults results = RFIDResults.RFID_API_SUCCESS;

        if (tryAcquireBusy()) {
            logError(RFIDResults.RFID_API_SUCCESS, "");

            try {
                Command_GetAttrInfo getAttrInfo = new Command_GetAttrInfo();
                // The attribute number goes into the request, and the dispatcher stores the parsed
                // reply in settings.attributeInfo.
                getAttrInfo.setattnum(attributeID);
                sendCommand(getAttrInfo);
                results = getStatus("GetAttrInfo", (Command) null);
                if (results == RFIDResults.RFID_API_SUCCESS) {
                    // Read only after a successful status, so the object in settings is the one
                    // the dispatcher filled for this request.
                    Response_AttributeInfo getAttrInfoRespose = settings.attributeInfo;

                    attributeValue.setAttNum(getAttrInfoRespose.AttNum);
                    attributeValue.setLength(getAttrInfoRespose.Length);
                    attributeValue.setOffset(getAttrInfoRespose.Offset);
                    attributeValue.setPropertyVal(getAttrInfoRespose.propertyVal);
                    attributeValue.setType(getAttrInfoRespose.Type);
                    attributeValue.setValue(getAttrInfoRespose.Value);
                }

                logger.log(Level.INFO, "GetAttribute results : " + results);
            } catch (IOException e) {
                logger.log(Level.WARNING, "IO Error occurred in sending getAttrInfo command", e);
                results = RFIDResults.RFID_COMM_SEND_ERROR;
                logError(results, "IO Error occurred in sending getAttrInfo command");
            } finally {
                releaseBusy();
            }
        } else {
            results = RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
            logError(results, "LOCK_ACQUIRE_FAILURE in GetAttribute");
        }

        return results;
    }

}
