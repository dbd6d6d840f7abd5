/*
 * Turns reader configuration calls into ASCII protocol commands and sends them one at a time under
 * a lock. Each operation calls tryAcquire, then either builds a command or asks for the CURRENT
 * settings of a command type with sendConfigCommand, sends it, waits on checkResponse, and calls
 * release before every return. Settings come back in one of two ways: into a fresh command object
 * handed to checkResponse, whose getters are then read as the reader's values, or from
 * batchModeState fields read after a successful reply. Setters that must keep other settings
 * either fetch first and resend the same object, or query the region first. A failed acquire
 * returns RFID_API_LOCK_ACQUIRE_FAILURE and an IOException while sending returns
 * RFID_COMM_SEND_ERROR.
 */
package com.zebra.rfid.api3;

import com.zebra.ASCII_SDK.COMMAND_TYPE;
import com.zebra.ASCII_SDK.CONFIG_TYPE;
import com.zebra.ASCII_SDK.Command;
import com.zebra.ASCII_SDK.Command_ChangeConfig;
import com.zebra.ASCII_SDK.Command_GetAttrInfo;
import com.zebra.ASCII_SDK.Command_GetRegion;
import com.zebra.ASCII_SDK.Command_GetVersion;
import com.zebra.ASCII_SDK.Command_SetAttr;
import com.zebra.ASCII_SDK.Command_SetDynamicPower;
import com.zebra.ASCII_SDK.Command_SetRegulatory;
import com.zebra.ASCII_SDK.Command_SetStopTrigger;
import com.zebra.ASCII_SDK.ENUM_CHANGE_CONFIG_MODE;
import com.zebra.ASCII_SDK.ENUM_TRIGGER_ID;
import com.zebra.ASCII_SDK.ResponseMsg;
import com.zebra.ASCII_SDK.Response_AttributeInfo;
import com.zebra.ASCII_SDK.Response_RegulatoryConfig;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * ASCII access command processor class which is used internally by API to invoke ASCII commands
 */
class AccessCommandHandler extends ReaderBase {

    /**
     * Reuses the reader's logger, so send failures logged here appear alongside the rest of the
     * API's output.
     */
    public static final Logger logger = RFIDReader.LOGGER;
    /**
     * Static, so every handler instance shares one queue that holds at most 10 replies. Once 10
     * are waiting, put blocks and offer returns false.
     */
    static protected BlockingQueue<ResponseMsg> responseQueue = new ArrayBlockingQueue<ResponseMsg>(10);
    /**
     * Same bound of 10 entries and the same sharing across instances as responseQueue, kept as a
     * separate queue.
     */
    static protected BlockingQueue<ResponseMsg> asyncResponseQueue = new ArrayBlockingQueue<ResponseMsg>(10);

    /**
     * These static flags are shared by all handler instances rather than held per object.
     */
    static protected boolean accessActive = false;
    static protected boolean inventoryActive = false;
    static protected boolean accessActive2 = false;
    /**
     * getVersion, getAttributeInfo, setRegulatoryConfig and getRegionInfo read their reply data
     * from this object after checkResponse reports success, so it must be set before any of them
     * runs.
     */
    private ReplyHandler batchModeState;
    private TagOperationRequest readSession;

    /**
     * Reads the reader's current stop trigger and maps its flag set back onto stopTrigger. Fields
     * are changed only on success. If neither the handheld flag nor the ignore-handheld flag is
     * set, stopTrigger is left as it was. antennaID is not used in the request.
     */
    @Override
    public RFIDResults getStopTrigger(int antennaID, StopTrigger stopTrigger) {
        // thread aquire
        if (tryAcquire() == false)
            return (RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE);
        try {
            // Asks for the CURRENT stored settings of the set-stop-trigger command instead of
            // sending a full command.
            sendConfigCommand(COMMAND_TYPE.COMMAND_SETSTOPTRIGGER, CONFIG_TYPE.CURRENT);
        } catch (IOException io) {
            // thread release
            release();
            logger.log(Level.WARNING, "IO Error occurred in fetching stoptrigger settings", io);
            return (RFIDResults.RFID_COMM_SEND_ERROR);
        }

        Command_SetStopTrigger stoptrigger = new Command_SetStopTrigger();
        // The empty command goes to checkResponse so the reply's settings can be read from its
        // getters afterwards. A failure status skips the mapping and is returned as it is.
        RFIDResults result = checkResponse("SetStopTrigger", (Command) stoptrigger);
        if (result == RFIDResults.RFID_API_SUCCESS) {
            // Stop-on-handheld is tested first, so it wins even if a count or timeout flag is also
            // set.
            if (stoptrigger.getStopOnHandHeldTrigger()) {
                stopTrigger.setTriggerType(STOP_TRIGGER_TYPE.STOP_TRIGGER_TYPE_HANDHELD_WITH_TIMEOUT);
                // The numeric trigger value 0 maps to pressed and 1 to released. Any other value
                // leaves the handheld event unchanged while still setting type and timeout.
                if (stoptrigger.getTriggerType().getEnumValue() == 0)
                    stopTrigger.Handheld.setHandheldTriggerEvent(HANDHELD_TRIGGER_EVENT_TYPE.HANDHELD_TRIGGER_PRESSED);
                else if (stoptrigger.getTriggerType().getEnumValue() == 1)
                    stopTrigger.Handheld.setHandheldTriggerEvent(HANDHELD_TRIGGER_EVENT_TYPE.HANDHELD_TRIGGER_RELEASED);
                stopTrigger.Handheld.setHandheldTriggerTimeout((int) stoptrigger.getStopTimeout());
            } else if (stoptrigger.getIgnoreHandHeldTrigger()) {
                // When several stop conditions are enabled, the first match wins: inventory count,
                // then tag count, then access count, then timeout alone, else immediate.
                if (stoptrigger.getEnableStopOnInventoryCount()) {
                    stopTrigger.setTriggerType(STOP_TRIGGER_TYPE.STOP_TRIGGER_TYPE_N_ATTEMPTS_WITH_TIMEOUT);
                    // The cast keeps only the low 16 bits, so a count above 32767 wraps negative;
                    // for example 40000 becomes -25536.
                    stopTrigger.NumAttempts.setN((short) stoptrigger.getStopInventoryCount());
                    stopTrigger.NumAttempts.setTimeout((int) stoptrigger.getStopTimeout());
                } else if (stoptrigger.getEnableStopOntagcount()) {
                    stopTrigger.setTriggerType(STOP_TRIGGER_TYPE.STOP_TRIGGER_TYPE_TAG_OBSERVATION_WITH_TIMEOUT);
                    stopTrigger.TagObservation.setN((short) stoptrigger.getStopTagCount());
                    stopTrigger.TagObservation.setTimeout((int) stoptrigger.getStopTimeout());


                } else if (stoptrigger.getenableStopOnAccessCount()) {
                    stopTrigger.setTriggerType(STOP_TRIGGER_TYPE.STOP_TRIGGER_TYPE_ACCESS_N_ATTEMPTS_WITH_TIMEOUT);
                    stopTrigger.AccessCount.setN((short) stoptrigger.getStopAccessCount());
                    stopTrigger.AccessCount.setTimeout((int) stoptrigger.getStopTimeout());
                } else if (stoptrigger.getEnableStopOnTimeout()) {
                    // Timeout enabled with no count means a plain duration, so the timeout is
                    // reported as milliseconds.
                    stopTrigger.setTriggerType(STOP_TRIGGER_TYPE.STOP_TRIGGER_TYPE_DURATION);
                    stopTrigger.setDurationMilliSeconds((int) stoptrigger.getStopTimeout());
                } else {
                    // No stop condition enabled is reported as an immediate stop.
                    stopTrigger.setTriggerType(STOP_TRIGGER_TYPE.STOP_TRIGGER_TYPE_IMMEDIATE);
                }
            }
        }
        // Reached on both success and failure of checkResponse, so the lock is always released
        // once the send itself succeeded.
        release();
        return result;
    }

    /**
     * Builds a complete set-stop-trigger command from stopTrigger and sends it, reporting only the
     * reply status. Each branch sets every enable flag together with its opposite disable flag, so
     * the command never leaves a pair half-defined.
     */
    @Override
    public RFIDResults setStopTrigger(int antennaID, StopTrigger stopTrigger) {
        // thread aquire
        if (tryAcquire() == false)
            return (RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE);

        Command_SetStopTrigger setstoptrigger = new Command_SetStopTrigger();
        // Handheld mode stops on the chosen trigger edge, with the handheld timeout as the
        // backstop. Tag, inventory and access counts are disabled and zeroed.
        if (stopTrigger.getTriggerType() == STOP_TRIGGER_TYPE.STOP_TRIGGER_TYPE_HANDHELD_WITH_TIMEOUT) {
            setstoptrigger.setStopOnHandHeldTrigger(true);
            setstoptrigger.setIgnoreHandHeldTrigger(false);
            // If the handheld event is neither pressed nor released, no trigger id is set on the
            // command.
            if (stopTrigger.Handheld.getHandheldTriggerEvent() == HANDHELD_TRIGGER_EVENT_TYPE.HANDHELD_TRIGGER_PRESSED) {
                setstoptrigger.setTriggerType(ENUM_TRIGGER_ID.TRIGGER_PRESS);
            } else if (stopTrigger.Handheld.getHandheldTriggerEvent() == HANDHELD_TRIGGER_EVENT_TYPE.HANDHELD_TRIGGER_RELEASED) {
                setstoptrigger.setTriggerType(ENUM_TRIGGER_ID.TRIGGER_RELEASE);
            }
            setstoptrigger.setEnableStopOntagcount(false);
            setstoptrigger.setDisableStopOntagcount(true);
            setstoptrigger.setStopTagCount(0);
            setstoptrigger.setEnableStopOnTimeout(true);
            setstoptrigger.setDisableStopOnTimeout(false);
            setstoptrigger.setStopTimeout(stopTrigger.Handheld.getHandheldTriggerTimeout());
            setstoptrigger.setEnableStopOnInventoryCount(false);
            setstoptrigger.setDisableStoponInventoryCount(true);
            setstoptrigger.setStopInventoryCount(0);
            setstoptrigger.setDisableStopOnAccessCount(true);
            setstoptrigger.setenableStopOnAccessCount(false);
            setstoptrigger.setStopAccessCount(0);
        } else if (stopTrigger.getTriggerType() == STOP_TRIGGER_TYPE.STOP_TRIGGER_TYPE_DURATION) {
            setstoptrigger.setStopOnHandHeldTrigger(false);
            setstoptrigger.setIgnoreHandHeldTrigger(true);
            setstoptrigger.setEnableStopOntagcount(false);
            setstoptrigger.setDisableStopOntagcount(true);
            setstoptrigger.setStopTagCount(0);
            setstoptrigger.setEnableStopOnTimeout(true);
            setstoptrigger.setDisableStopOnTimeout(false);
            setstoptrigger.setStopTimeout(stopTrigger.getDurationMilliSeconds());

            setstoptrigger.setEnableStopOnInventoryCount(false);
            setstoptrigger.setDisableStoponInventoryCount(true);
            setstoptrigger.setStopInventoryCount(0);
            setstoptrigger.setDisableStopOnAccessCount(true);
            setstoptrigger.setenableStopOnAccessCount(false);
            setstoptrigger.setStopAccessCount(0);

        } else if (stopTrigger.getTriggerType() == STOP_TRIGGER_TYPE.STOP_TRIGGER_TYPE_N_ATTEMPTS_WITH_TIMEOUT) {
            setstoptrigger.setStopOnHandHeldTrigger(false);
            setstoptrigger.setIgnoreHandHeldTrigger(true);
            setstoptrigger.setEnableStopOntagcount(false);
            setstoptrigger.setDisableStopOntagcount(true);
            setstoptrigger.setStopTagCount(0);
            setstoptrigger.setEnableStopOnTimeout(true);
            setstoptrigger.setDisableStopOnTimeout(false);
            setstoptrigger.setStopTimeout(stopTrigger.NumAttempts.getTimeout());

            setstoptrigger.setEnableStopOnInventoryCount(true);
            setstoptrigger.setDisableStoponInventoryCount(false);
            setstoptrigger.setStopInventoryCount(stopTrigger.NumAttempts.getN());
            setstoptrigger.setDisableStopOnAccessCount(true);
            setstoptrigger.setenableStopOnAccessCount(false);
            setstoptrigger.setStopAccessCount(0);

        } else if (stopTrigger.getTriggerType() == STOP_TRIGGER_TYPE.STOP_TRIGGER_TYPE_ACCESS_N_ATTEMPTS_WITH_TIMEOUT) {
            setstoptrigger.setStopOnHandHeldTrigger(false);
            setstoptrigger.setIgnoreHandHeldTrigger(true);
            setstoptrigger.setenableStopOnAccessCount(true);
            setstoptrigger.setDisableStopOnAccessCount(false);
            setstoptrigger.setStopAccessCount(stopTrigger.AccessCount.getN());
            setstoptrigger.setEnableStopOnTimeout(true);
            setstoptrigger.setDisableStopOnTimeout(false);
            setstoptrigger.setStopTimeout(stopTrigger.AccessCount.getTimeout());
            setstoptrigger.setEnableStopOnInventoryCount(false);
            setstoptrigger.setDisableStoponInventoryCount(true);
            setstoptrigger.setEnableStopOntagcount(false);
            setstoptrigger.setDisableStopOntagcount(true);
        } else if (stopTrigger.getTriggerType() == STOP_TRIGGER_TYPE.STOP_TRIGGER_TYPE_TAG_OBSERVATION_WITH_TIMEOUT) {
            setstoptrigger.setStopOnHandHeldTrigger(false);
            setstoptrigger.setIgnoreHandHeldTrigger(true);
            setstoptrigger.setEnableStopOntagcount(true);
            setstoptrigger.setDisableStopOntagcount(false);
            setstoptrigger.setStopTagCount(stopTrigger.TagObservation.getN());
            setstoptrigger.setEnableStopOnTimeout(true);
            setstoptrigger.setDisableStopOnTimeout(false);
            setstoptrigger.setStopTimeout(stopTrigger.TagObservation.getTimeout());
            setstoptrigger.setEnableStopOnInventoryCount(false);
            setstoptrigger.setDisableStoponInventoryCount(true);
            setstoptrigger.setDisableStopOnAccessCount(true);
            setstoptrigger.setenableStopOnAccessCount(false);
            setstoptrigger.setStopAccessCount(0);
        } else if (stopTrigger.getTriggerType() == STOP_TRIGGER_TYPE.STOP_TRIGGER_TYPE_IMMEDIATE) {
            setstoptrigger.setIgnoreHandHeldTrigger(true);
            setstoptrigger.setDisableStoponInventoryCount(true);
            setstoptrigger.setDisableStopOntagcount(true);
            setstoptrigger.setEnableStopOnInventoryCount(false);
            setstoptrigger.setEnableStopOntagcount(false);
            setstoptrigger.setEnableStopOnTimeout(false);
            setstoptrigger.setDisableStopOnTimeout(true);

            setstoptrigger.setStopInventoryCount(0);
            setstoptrigger.setStopOnHandHeldTrigger(false);
            setstoptrigger.setStopTagCount(0);
            setstoptrigger.setStopTimeout(0);
            setstoptrigger.setDisableStopOnAccessCount(true);
            setstoptrigger.setenableStopOnAccessCount(false);
            setstoptrigger.setStopAccessCount(0);


        }
        try {
            sendCommand(setstoptrigger);
        } catch (IOException io) {
            // thread release
            release();
            logger.log(Level.WARNING, "IO Error occurred in sending stoptrigger command", io);
            return (RFIDResults.RFID_COMM_SEND_ERROR);
        }
        // A null command means only the reply status is checked; nothing is read back.
        RFIDResults result = checkResponse("SetStopTrigger", (Command) null);
        release();
        return result;

    }

    /**
     * Fetches the current dynamic-power settings into a command object, sets its enable and
     * disable pair from stopDynPower, and sends the same object back. If the fetch fails, nothing
     * is sent and that failure status is returned.
     */
    @Override
    public RFIDResults setDynamicPower(int antennaID, DYNAMIC_POWER_OPTIMIZATION stopDynPower) {
        // thread aquire
        if (tryAcquire() == false)
            return (RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE);
        try {
            sendConfigCommand(COMMAND_TYPE.COMMAND_SETDYNAMICPOWER, CONFIG_TYPE.CURRENT);
        } catch (IOException io) {
            // thread release
            release();
            logger.log(Level.WARNING, "IO Error occurred in fetching dynamic power settings", io);
            return (RFIDResults.RFID_COMM_SEND_ERROR);
        }
        // This object receives the current settings from checkResponse, so any field not touched
        // below is resent unchanged.
        Command_SetDynamicPower setDynamicPower = new Command_SetDynamicPower();
        RFIDResults result = checkResponse("SetDynamicPower", (Command) setDynamicPower);
        if (result == RFIDResults.RFID_API_SUCCESS) {
            // A stopDynPower value other than DISABLE or ENABLE skips both branches, and the
            // fetched settings are resent as they were.
            if (stopDynPower == DYNAMIC_POWER_OPTIMIZATION.DISABLE) {
                setDynamicPower.setEnable(false);
                setDynamicPower.setDisable(true);
            } else if (stopDynPower == DYNAMIC_POWER_OPTIMIZATION.ENABLE) {
                setDynamicPower.setDisable(false);
                setDynamicPower.setEnable(true);
            }
            try {
                // A second send and a second checkResponse happen while the same lock is held, so
                // no other call can run between the read and the write.
                sendCommand(setDynamicPower);
            } catch (IOException io) {
                // thread release
                release();
                logger.log(Level.WARNING, "IO Error occurred in sending dynamic power command", io);
                return (RFIDResults.RFID_COMM_SEND_ERROR);
            }
            // The result is overwritten with the status of the set. The earlier fetch status
            // matters only when it failed.
            result = checkResponse("SetDynamicPower", (Command) null);
        }
        release();
        return result;

    }

    /**
     * Reads the current dynamic-power setting into stopDynPower[0]. The caller must pass an array
     * of at least one element.
     */
    @Override
    public RFIDResults getDynamicPower(int antennaID, DYNAMIC_POWER_OPTIMIZATION[] stopDynPower) {
        // thread acquire
        if (tryAcquire() == false)
            return (RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE);

        try {
            sendConfigCommand(COMMAND_TYPE.COMMAND_SETDYNAMICPOWER, CONFIG_TYPE.CURRENT);
        } catch (IOException io) {
            // thread release
            release();
            logger.log(Level.WARNING, "IO Error occurred in fetching dynamic power settings", io);
            return (RFIDResults.RFID_COMM_SEND_ERROR);
        }

        Command_SetDynamicPower dynamicPower = new Command_SetDynamicPower();
        RFIDResults result = checkResponse("SetDynamicPower", (Command) dynamicPower);
        if (result == RFIDResults.RFID_API_SUCCESS) {
            // Enable is checked first. If the reply has neither flag set, stopDynPower[0] is left
            // unchanged.
            if (dynamicPower.getEnable()) {
                stopDynPower[0] = DYNAMIC_POWER_OPTIMIZATION.ENABLE;
            } else if (dynamicPower.getDisable()) {
                stopDynPower[0] = DYNAMIC_POWER_OPTIMIZATION.DISABLE;
            }
        }
        release();
        return result;
    }

    /**
     * Sends a get-version command and merges the collected version entries into versionInfo on
     * success. Keys that are not returned stay in the caller's map.
     */
    @Override
    public RFIDResults getVersion(int antennaID, HashMap<String, String> versionInfo) {
        if (tryAcquire() == false)
            return (RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE);
        Command_GetVersion getVersion = new Command_GetVersion();
        try {
            // Clears version entries left over from an earlier call before sending, so only this
            // reply's entries are merged. This runs inside the try, before the command is sent.
            batchModeState.versionInfos.clear();
            sendCommand(getVersion);
        } catch (IOException io) {
            release();
            logger.log(Level.WARNING, "IO Error occurred in sending getVersion command", io);
            return (RFIDResults.RFID_COMM_SEND_ERROR);
        }
        RFIDResults result = checkResponse("GetVersion", (Command) null);
        if (result == RFIDResults.RFID_API_SUCCESS) {
            // The TreeMap copy makes the merge walk keys in sorted order; for example, entries B
            // then A are copied as A, then B.
            TreeMap<String, String> sortedMap = new TreeMap<String, String>(batchModeState.versionInfos);
            for (Map.Entry e : sortedMap.entrySet()) {
                // An existing key is removed and then re-added, so the reply's value replaces the
                // caller's value for that key.
                if (versionInfo.containsKey(e.getKey())) {
                    versionInfo.remove(e.getKey());
                }
                versionInfo.put((String) e.getKey(), (String) e.getValue());
            }
        }
        release();
        return result;
    }

    /**
     * Answers from the library's own version constant without taking the lock or talking to the
     * reader, so it always succeeds.
     */
    @Override
    public RFIDResults getStatusInfo(StringHolder s1) {
        s1.value = Version.VERSION;
        return RFIDResults.RFID_API_SUCCESS;
    }

    /**
     * Requests metadata for attribute attID and copies number, length, offset, property value,
     * type and value into info. info is changed only when checkResponse succeeds.
     */
    @Override
    public RFIDResults getAttributeInfo(int antennaID, int attID, AttributeInfo info) {
        if (tryAcquire() == false)
            return (RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE);
        Command_GetAttrInfo getattrInfo = new Command_GetAttrInfo();
        getattrInfo.setattnum(attID);
        try {
            sendCommand(getattrInfo);
        } catch (IOException io) {
            release();
            logger.log(Level.WARNING, "IO Error occurred in sending getAttrInfo command", io);
            return (RFIDResults.RFID_COMM_SEND_ERROR);
        }
        RFIDResults result = checkResponse("GetAttrInfo", (Command) null);
        if (result == RFIDResults.RFID_API_SUCCESS) {
            // The attribute reply is read from batchModeState after checkResponse, not from the
            // command object.
            Response_AttributeInfo response = batchModeState.attributeInfo;
            info.setAttNum(response.AttNum);
            info.setLength(response.Length);
            info.setOffset(response.Offset);
            info.setPropertyVal(response.propertyVal);
            info.setType(response.Type);
            info.setValue(response.Value);
        }
        release();
        return result;
    }

    /**
     * Copies the attribute number, value, type and offset from setattr into a set-attribute
     * command and returns only the reply status.
     */
    @Override
    public RFIDResults setAttribute(int antennaID, SetAttribute setattr) {
        if (tryAcquire() == false)
            return (RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE);
        Command_SetAttr cmdSetattr = new Command_SetAttr();
        cmdSetattr.setattnum(setattr.getAttnum());
        cmdSetattr.setattvalue(setattr.getAttvalue());
        cmdSetattr.setatttype(setattr.getAtttype());
        cmdSetattr.setoffset(setattr.getOffset());
        try {
            sendCommand(cmdSetattr);
        } catch (IOException io) {
            release();
            logger.log(Level.WARNING, "IO Error occurred in sending setAttrInfo command", io);
            return (RFIDResults.RFID_COMM_SEND_ERROR);
        }
        RFIDResults result = checkResponse("SetAttr", (Command) null);
        release();
        return result;
    }

    /**
     * Sends a change-config command in SAVE_CONFIG mode and returns its status. No other settings
     * are sent with it.
     */
    @Override
    public RFIDResults saveConfig(int antennaID) {
        if (tryAcquire() == false)
            return (RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE);
        Command_ChangeConfig cmdChangeConfig = new Command_ChangeConfig();
        cmdChangeConfig.setMode(ENUM_CHANGE_CONFIG_MODE.SAVE_CONFIG);
        try {
            sendCommand(cmdChangeConfig);
        } catch (IOException io) {
            release();
            logger.log(Level.WARNING, "IO Error occurred in sending changeConfig command", io);
            return (RFIDResults.RFID_COMM_SEND_ERROR);
        }

        RFIDResults result = checkResponse("ChangeConfig", (Command) null);
        release();
        return result;
    }

    /**
     * Fetches the CURRENT regulatory settings and copies region, hopping and enabled channels into
     * regulatoryConfig on success.
     */
    @Override
    public RFIDResults getRegulatoryConfig(int antennaID, RegulatoryConfig regulatoryConfig) {
        if (tryAcquire() == false)
            return (RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE);
        try {
            sendConfigCommand(COMMAND_TYPE.COMMAND_SETREGULATORY, CONFIG_TYPE.CURRENT);
        } catch (IOException io) {
            // thread release
            release();
            logger.log(Level.WARNING, "IO Error occurred in fetching regulatory settings", io);
            return (RFIDResults.RFID_COMM_SEND_ERROR);
        }
        Command_SetRegulatory setRegulatory = new Command_SetRegulatory();
        RFIDResults result = checkResponse("SetRegulatory", (Command) setRegulatory);
        if (result == RFIDResults.RFID_API_SUCCESS) {
            regulatoryConfig.setRegion(setRegulatory.getregion());
            // For the region "NA", compared ignoring case, only the region is copied. Hopping and
            // channels keep their earlier values.
            if (!setRegulatory.getregion().equalsIgnoreCase("NA")) {
                regulatoryConfig.setIsHoppingOn(setRegulatory.gethoppingon());
                // Channels are split on single spaces after trimming; for example, "1 2 3" gives
                // three entries, while a double space would produce an empty entry.
                regulatoryConfig.setEnabledChannels(setRegulatory.getenabledchannels().trim().split(" "));
            }
        }
        release();
        return result;
    }

    /**
     * Queries the target region first, then sends the set-regulatory command for that region.
     * Hopping and channels are added only when the region reply says hopping is configurable.
     */
    @Override
    public RFIDResults setRegulatoryConfig(int antennaID, RegulatoryConfig regulatoryConfig) {
        if (tryAcquire() == false)
            return (RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE);

        Command_SetRegulatory setRegulatory = new Command_SetRegulatory();
        setRegulatory.setregion(regulatoryConfig.getRegion());
        // The get-region reply fills batchModeState.regulatoryConfig, and the HoppingConfigurable
        // check below depends on it.
        Command_GetRegion getRegion = new Command_GetRegion();
        getRegion.setregion(regulatoryConfig.getRegion());
        try {
            sendCommand(getRegion);
        } catch (IOException io) {
            release();
            logger.log(Level.WARNING, "IO Error occurred in sending getregion commands ", io);
            return (RFIDResults.RFID_COMM_SEND_ERROR);
        }
        RFIDResults result = checkResponse("GetRegion", (Command) null);
        if (result == RFIDResults.RFID_API_SUCCESS) {
            // When hopping is not configurable, the command carries only the region, and the
            // caller's hopping and channel values are ignored.
            if (batchModeState.regulatoryConfig.HoppingConfigurable == true) {
                if (regulatoryConfig.isHoppingon()) {
                    setRegulatory.sethoppingon(true);
                    setRegulatory.sethoppingoff(false);
                } else {
                    setRegulatory.sethoppingon(false);
                    setRegulatory.sethoppingoff(true);
                }
                // Channels are joined with spaces, trimmed, and every space is turned into a
                // comma; for example, ["1","2","3"] gives "1 2 3 ", then "1,2,3". An empty array
                // gives an empty string.
                String channels = "";
                for (int i = 0; i < regulatoryConfig.getEnabledchannels().length; i++) {
                    channels = channels + regulatoryConfig.getEnabledchannels()[i] + " ";
                }
                channels = channels.trim().replaceAll(" ", ",");
                setRegulatory.setenabledchannels(channels);
            }
            try {
                // Sent only if the region query succeeded, under the same lock. Its status
                // replaces the query's status.
                sendCommand(setRegulatory);
            } catch (IOException io) {
                release();
                logger.log(Level.WARNING, "IO Error occurred in sending setRegulatory command", io);
                return (RFIDResults.RFID_COMM_SEND_ERROR);
            }
            result = checkResponse("SetRegulatory", (Command) null);
        }
        release();
        return result;
    }

    /**
     * Looks up the region named in regionInfo and fills its hopping flag and supported channels
     * from the reply.
     */
    @Override
    public RFIDResults getRegionInfo(int antennaID, RegionInfo regionInfo) {
        if (tryAcquire() == false)
            return (RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE);
        // This initial value is always overwritten by checkResponse before it is returned.
        RFIDResults results = RFIDResults.RFID_API_SUCCESS;
        Command_GetRegion getRegion = new Command_GetRegion();
        getRegion.setregion(regionInfo.regionName);
        try {
            sendCommand(getRegion);
        } catch (IOException io) {
            release();
            logger.log(Level.WARNING, "IO Error occurred in sending GetRegion command", io);
            return (RFIDResults.RFID_COMM_SEND_ERROR);
        }
        results = checkResponse("GetRegion", (Command) null);
        if (results == RFIDResults.RFID_API_SUCCESS) {
            Response_RegulatoryConfig response = batchModeState.regulatoryConfig;
            regionInfo.hoppingConfigurable = response.HoppingConfigurable;
            // The supported channel list is split on single spaces after trimming, the same rule
            // getRegulatoryConfig uses for enabled channels.
            regionInfo.supportedChannels = response.SupportedChannels.trim().split(" ");
        }
        release();
        return results;
    }

}
