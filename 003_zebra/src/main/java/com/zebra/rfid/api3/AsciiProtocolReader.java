/*
 * Carries out reader maintenance and attribute operations by exchanging command objects from the
 * ASCII_SDK package with the device. Each locked method follows the same order: take the operation
 * lock, record success, exchange commands, map the reply into the caller's objects, then release
 * the lock in a finally block. The getters request the current configuration with
 * sendConfigCommand, pass a fresh command object to getStatus, and map its flags onto
 * StartTrigger, StopTrigger or the DPO array. The setters send one built command and pass null to
 * getStatus because they need only the status. setDPOState does both, reading the dynamic-power
 * command, changing its flags and sending it back, while getDllVersionInfo uses neither the lock
 * nor the device.
 */
package com.zebra.rfid.api3;
import com.zebra.ASCII_SDK.COMMAND_TYPE;
import com.zebra.ASCII_SDK.CONFIG_TYPE;
import com.zebra.ASCII_SDK.Command;
import com.zebra.ASCII_SDK.Command_GetAttrInfo;
import com.zebra.ASCII_SDK.Command_GetVersion;
import com.zebra.ASCII_SDK.Command_SetAttr;
import com.zebra.ASCII_SDK.Command_SetDynamicPower;
import com.zebra.ASCII_SDK.Command_SetStartTrigger;
import com.zebra.ASCII_SDK.Command_SetStopTrigger;
import com.zebra.ASCII_SDK.Response_AttributeInfo;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.logging.Level;
import java.util.logging.Logger;

class AsciiProtocolReader extends ReaderBase {

    /**
     * Shared by every method here: INFO lines mark entry and results, and WARNING lines carry the
     * IOException when an exchange fails.
     */
    public static final Logger logger = RFIDReader.q;

    private int timeoutMs = 5000;

    private BlockingQueue<Object> eventQueue = new LinkedBlockingQueue<Object>();

    private Integer batchId = null;

    private POWER_EVENT powerEvent = null;


    /* ***********************************************************************************************
     * RFIDReader API - Maintenance
     *********************************************************************************************** */

    @Override
    public RFIDResults getStartTriggerSettings(int antennaID, StartTrigger startTriggerSettings) {
        logger.log(Level.INFO, "GetStartTriggerSettings");
        // The lock is taken before the try, so the finally that releases it runs only after a
        // successful acquire, and this early return never releases a lock it does not hold.
        if (!acquireOperationLock()) {
            logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in GetStartTriggerSettings");
            return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
        }
        // Success is recorded before the exchange; only the IOException path below records a
        // different result, and a non-success status from getStatus is returned as is.
        logError(RFIDResults.RFID_API_SUCCESS, "");
        try {
            // Asks for the current start-trigger configuration; the fields read below come from
            // the fresh Command_SetStartTrigger that is handed to getStatus.
            sendConfigCommand(COMMAND_TYPE.COMMAND_SETSTARTTRIGGER, CONFIG_TYPE.CURRENT);
            Command_SetStartTrigger startTrigger = new Command_SetStartTrigger();
            RFIDResults res = getStatus("SetStartTrigger", startTrigger);
            if (res == RFIDResults.RFID_API_SUCCESS) {

                // Stop-on-handheld takes priority over every other flag; for example, a reply with
                // this flag set, trigger enum value 1 and start delay 2000 gives HANDHELD,
                // HANDHELD_TRIGGER_RELEASED and a timeout of 2000.
                if (startTrigger.getStartOnHandHeldTrigger()) {
                    startTriggerSettings.setTriggerType(START_TRIGGER_TYPE.START_TRIGGER_TYPE_HANDHELD);
					// Enum value 0 maps to pressed and 1 to released; any other value leaves the
					// handheld event already in startTriggerSettings unchanged.
					if (startTrigger.getTriggerType().getEnumValue() == 0) {
						startTriggerSettings.Handheld.setHandheldTriggerEvent(HANDHELD_TRIGGER_EVENT_TYPE.HANDHELD_TRIGGER_PRESSED);
					} else if (startTrigger.getTriggerType().getEnumValue() == 1) {
						startTriggerSettings.Handheld.setHandheldTriggerEvent(HANDHELD_TRIGGER_EVENT_TYPE.HANDHELD_TRIGGER_RELEASED);
					}
					// The same start delay fills the handheld timeout here and the periodic period
					// below, narrowed to int in both places.
					startTriggerSettings.Handheld.setHandheldTriggerTimeout((int)startTrigger.getStartDelay());
                } else {
                    // If ignore-handheld is clear, or it is set but neither repeat nor no-repeat
                    // is, the trigger type stays as the caller left it even though SUCCESS is
                    // returned; repeat with delay 500 gives PERIODIC with period 500.
                    if (startTrigger.getIgnoreHandHeldTrigger()) {
                        if (startTrigger.getRepeat()) {
                            startTriggerSettings.setTriggerType(START_TRIGGER_TYPE.START_TRIGGER_TYPE_PERIODIC);
                            startTriggerSettings.Periodic.setPeriod((int)startTrigger.getStartDelay());
                        } else if (startTrigger.getNoRepeat()) {
                            startTriggerSettings.setTriggerType(START_TRIGGER_TYPE.START_TRIGGER_TYPE_IMMEDIATE);
                        }
                    }
                }
            }
            logger.log(Level.INFO, "GetStartTriggerSettings results :" + res);
            return res;
        } catch (IOException e) {
            logger.log(Level.WARNING, "IO Error occurred in fetching starttrigger settings", e);
            logError(RFIDResults.RFID_COMM_SEND_ERROR, "IO Error occurred in fetching starttrigger settings");
            return RFIDResults.RFID_COMM_SEND_ERROR;
        }
        finally {
            releaseOperationLock();
        }
    }


    @Override
    public RFIDResults setStartTriggerSettings(int antennaID, StartTrigger startTriggerSettings) {
        logger.log(Level.INFO, "SetStartTriggerSettings");
        if (!acquireOperationLock()) {
            logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in SetStartTriggerSettings");
            return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
        }
        logError(RFIDResults.RFID_API_SUCCESS, "");
        try {
            // A single round trip: the command built from the caller's settings is sent, and
            // getStatus gets null because no reply fields are read back.
            sendCommand(buildStartTrigger(startTriggerSettings));
            RFIDResults res = getStatus("SetStartTrigger", (Command) null);
            return res;
        } catch (IOException e) {
            logger.log(Level.WARNING, "IO Error occurred in sending starttrigger command", e);
            logError(RFIDResults.RFID_COMM_SEND_ERROR, "IO Error occurred in sending starttrigger command");
            return RFIDResults.RFID_COMM_SEND_ERROR;
        }
        finally {
            releaseOperationLock();
        }
    }


    @Override
    public RFIDResults getStopTriggerSettings(int antennaID, StopTrigger stopTriggerSettings) {
        logger.log(Level.INFO, "GetStopTriggerSettings");
        if (!acquireOperationLock()) {
            logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in GetStopTriggerSettings");
            return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
        }
        logError(RFIDResults.RFID_API_SUCCESS, "");
        try {
            // Same read sequence as the start trigger: request the current stop-trigger
            // configuration, then have getStatus fill a fresh Command_SetStopTrigger.
            sendConfigCommand(COMMAND_TYPE.COMMAND_SETSTOPTRIGGER, CONFIG_TYPE.CURRENT);
            Command_SetStopTrigger stopTrigger = new Command_SetStopTrigger();
            RFIDResults res = getStatus("SetStopTrigger", stopTrigger);
            if (res == RFIDResults.RFID_API_SUCCESS) {
                // Handheld stop wins over every count or timeout flag, and its timeout comes from
                // the same stop timeout used by the other timed types.
                if (stopTrigger.getStopOnHandHeldTrigger()) {
                    stopTriggerSettings.setTriggerType(STOP_TRIGGER_TYPE.STOP_TRIGGER_TYPE_HANDHELD_WITH_TIMEOUT);
					if (stopTrigger.getTriggerType().getEnumValue() == 0) {
						stopTriggerSettings.Handheld.setHandheldTriggerEvent(HANDHELD_TRIGGER_EVENT_TYPE.HANDHELD_TRIGGER_PRESSED);
					} else if (stopTrigger.getTriggerType().getEnumValue() == 1) {
						stopTriggerSettings.Handheld.setHandheldTriggerEvent(HANDHELD_TRIGGER_EVENT_TYPE.HANDHELD_TRIGGER_RELEASED);
					}
					stopTriggerSettings.Handheld.setHandheldTriggerTimeout((int)stopTrigger.getStopTimeout());
                } else {
                    if (stopTrigger.getIgnoreHandHeldTrigger()) {
						// The flags are checked in a fixed order of inventory count, tag count,
						// access count and then timeout, so the first one set decides the type;
						// for example, tag count 5 with timeout 3000 gives
						// TAG_OBSERVATION_WITH_TIMEOUT, N=5 and timeout 3000.
						if (stopTrigger.getEnableStopOnInventoryCount()) {
							stopTriggerSettings.setTriggerType(STOP_TRIGGER_TYPE.STOP_TRIGGER_TYPE_N_ATTEMPTS_WITH_TIMEOUT);
							// The count is narrowed to 16 bits, so values above 32767 wrap; a
							// count of 40000 would be stored as -25536.
							stopTriggerSettings.NumAttempts.setN((short)(int)stopTrigger.getStopInventoryCount());
							stopTriggerSettings.NumAttempts.setTimeout((int)stopTrigger.getStopTimeout());
						} else if (stopTrigger.getEnableStopOntagcount()) {
							stopTriggerSettings.setTriggerType(STOP_TRIGGER_TYPE.STOP_TRIGGER_TYPE_TAG_OBSERVATION_WITH_TIMEOUT);
							stopTriggerSettings.TagObservation.setN((short)(int)stopTrigger.getStopTagCount());
							stopTriggerSettings.TagObservation.setTimeout((int)stopTrigger.getStopTimeout());
						} else if (stopTrigger.getenableStopOnAccessCount()) {
							stopTriggerSettings.setTriggerType(STOP_TRIGGER_TYPE.STOP_TRIGGER_TYPE_ACCESS_N_ATTEMPTS_WITH_TIMEOUT);
							stopTriggerSettings.AccessCount.setN((short)stopTrigger.getStopAccessCount());
							stopTriggerSettings.AccessCount.setTimeout((int)stopTrigger.getStopTimeout());
						} else if (stopTrigger.getEnableStopOnTimeout()) {
							stopTriggerSettings.setTriggerType(STOP_TRIGGER_TYPE.STOP_TRIGGER_TYPE_DURATION);
							stopTriggerSettings.setDurationMilliSeconds((int)stopTrigger.getStopTimeout());
						} else {
							stopTriggerSettings.setTriggerType(STOP_TRIGGER_TYPE.STOP_TRIGGER_TYPE_IMMEDIATE);
						}
                    }
                }
            }
            logger.log(Level.INFO, "GetStopTriggerSettings results :" + res);
            return res;
        } catch (IOException e) {
            logger.log(Level.WARNING, "IO Error occurred in fetching stoptrigger settings", e);
            logError(RFIDResults.RFID_COMM_SEND_ERROR, "IO Error occurred in fetching stoptrigger settings");
            return RFIDResults.RFID_COMM_SEND_ERROR;
        }
        finally {
            releaseOperationLock();
        }
    }


    @Override
    public RFIDResults setStopTriggerSettings(int antennaID, StopTrigger stopTriggerSettings) {
        logger.log(Level.INFO, "SetStopTriggerSettings");
        if (!acquireOperationLock()) {
            logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in SetStopTriggerSettings");
            return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
        }
        logError(RFIDResults.RFID_API_SUCCESS, "");
        try {
            sendCommand(buildStopTrigger(stopTriggerSettings));
            RFIDResults res = getStatus("SetStopTrigger", (Command) null);
            return res;
        } catch (IOException e) {
            logger.log(Level.WARNING, "IO Error occurred in sending stoptrigger command", e);
            logError(RFIDResults.RFID_COMM_SEND_ERROR, "IO Error occurred in sending stoptrigger command");
            return RFIDResults.RFID_COMM_SEND_ERROR;
        }
        finally {
            releaseOperationLock();
        }
    }


    @Override
    public RFIDResults setDPOState(int antennaID, DYNAMIC_POWER_OPTIMIZATION enable) {
        logger.log(Level.INFO, "SetDPOState");
        if (!acquireOperationLock()) {
            logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in SetDPOState");
            return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
        }
        logError(RFIDResults.RFID_API_SUCCESS, "");
        try {
            // Read-modify-write: the current dynamic-power command is fetched first, so only its
            // enable and disable flags change and its other fields are sent back as the reader
            // reported them.
            sendConfigCommand(COMMAND_TYPE.COMMAND_SETDYNAMICPOWER, CONFIG_TYPE.CURRENT);
            Command_SetDynamicPower dynamicPower = new Command_SetDynamicPower();
            RFIDResults res = getStatus("SetDynamicPower", dynamicPower);
            if (res == RFIDResults.RFID_API_SUCCESS) {
                // Enable and disable are always set as a complementary pair; any other enable
                // value sends the fetched command back unchanged.
                if (enable == DYNAMIC_POWER_OPTIMIZATION.DISABLE) {
                    dynamicPower.setEnable(false);
                    dynamicPower.setDisable(true);
                } else if (enable == DYNAMIC_POWER_OPTIMIZATION.ENABLE) {
                    dynamicPower.setDisable(false);
                    dynamicPower.setEnable(true);
                }
                sendCommand(dynamicPower);
                // The status of the write replaces that of the read, and if the read failed, no
                // write is sent and the read's status is returned.
                res = getStatus("SetDynamicPower", (Command) null);
            }
            logger.log(Level.INFO, "SetDPOState results : " + res);
            return res;
        } catch (IOException e) {
            logger.log(Level.WARNING, "IO Error occurred in sending dynamic power command", e);
            logError(RFIDResults.RFID_COMM_SEND_ERROR, "IO Error occurred in sending dynamic power command");
            return RFIDResults.RFID_COMM_SEND_ERROR;
        }
        finally {
            releaseOperationLock();
        }
    }

    @Override
    public RFIDResults getDPOState(int antennaID, DYNAMIC_POWER_OPTIMIZATION[] pEnable) {
        logger.log(Level.INFO, "GetDPOState");
        if (!acquireOperationLock()) {
            logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in GetDPOState");
            return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
        }
        logError(RFIDResults.RFID_API_SUCCESS, "");
        try {
            sendConfigCommand(COMMAND_TYPE.COMMAND_SETDYNAMICPOWER, CONFIG_TYPE.CURRENT);
            Command_SetDynamicPower dynamicPower = new Command_SetDynamicPower();
            RFIDResults res = getStatus("SetDynamicPower", dynamicPower);
            if (res == RFIDResults.RFID_API_SUCCESS) {
                // Enable is checked before disable; if neither flag is set, pEnable[0] keeps its
                // previous value, and pEnable must have at least one element.
                if (dynamicPower.getEnable()) {
                    pEnable[0] = DYNAMIC_POWER_OPTIMIZATION.ENABLE;
                } else if (dynamicPower.getDisable()) {
                    pEnable[0] = DYNAMIC_POWER_OPTIMIZATION.DISABLE;
                }
            }
            logger.log(Level.INFO, "GetDPOState results : " + res);
            return res;
        } catch (IOException e) {
            logger.log(Level.WARNING, "IO Error occurred in fetching dynamic power settings", e);
            logError(RFIDResults.RFID_COMM_SEND_ERROR, "IO Error occurred in fetching dynamic power settings");
            return RFIDResults.RFID_COMM_SEND_ERROR;
        }
        finally {
            releaseOperationLock();
        }
    }

    @Override
    public RFIDResults getDeviceVersionInfo(int antennaId, HashMap<String, String> versionHolder) {
        logger.log(Level.INFO, "GetDeviceVersionInfo");
        if (!acquireOperationLock()) {
            logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in GetDeviceVersionInfo");
            return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
        }
        logError(RFIDResults.RFID_API_SUCCESS, "");
        try {
            Command_GetVersion getVersion = new Command_GetVersion();
            // CommandChannel.j receives the version info reported by the reader
            CommandChannel.j.clear();
            sendCommand(getVersion);
            RFIDResults res = getStatus("GetVersion", (Command) null);
            if (res == RFIDResults.RFID_API_SUCCESS) {
                // The TreeMap copy visits entries in key order, and keys that are not reported are
                // kept, so a holder of {a=1, z=9} merged with a reply of {a=2} becomes {a=2, z=9}.
                TreeMap<String, String> m = new TreeMap<String, String>(CommandChannel.j);
                for (Map.Entry<String, String> entry : m.entrySet()) {
                    if (versionHolder.containsKey(entry.getKey()))
                        versionHolder.remove(entry.getKey());
                    versionHolder.put(entry.getKey(), entry.getValue());
                }
            }
            logger.log(Level.INFO, "GetDeviceVersionInfo results : " + res);
            return res;
        } catch (IOException e) {
            logger.log(Level.WARNING, "IO Error occurred in sending getVersion command", e);
            logError(RFIDResults.RFID_COMM_SEND_ERROR, "IO Error occurred in sending getVersion command");
            return RFIDResults.RFID_COMM_SEND_ERROR;
        }
        finally {
            releaseOperationLock();
        }
    }

    @Override
    public RFIDResults getDllVersionInfo(VersionHolder versionInfo) {
        logger.log(Level.INFO, "GetDllVersionInfo " + versionInfo);
        // Needs no lock and no device exchange and always returns success, but versionInfo must be
        // non-null or this assignment throws.
        versionInfo.version = VersionInfo2.version;
        return RFIDResults.RFID_API_SUCCESS;


    }


    /* ***********************************************************************************************
    * RFIDReader API - Setup Attributes
    *********************************************************************************************** */

    @Override
    public RFIDResults getAttribute(int antennaID, int attrNumber, AttributeInfo attrInfo) {
        logger.log(Level.INFO, "GetAttribute");
        if (!acquireOperationLock()) {
            logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in GetAttribute");
            return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
        }
        logError(RFIDResults.RFID_API_SUCCESS, "");
        try {
            Command_GetAttrInfo getAttrinfo = new Command_GetAttrInfo();
            // The attribute number selects which attribute the reader reports; antennaID plays no
            // part in the request.
            getAttrinfo.setattnum(attrNumber);
            sendCommand(getAttrinfo);
            RFIDResults res = getStatus("GetAttrInfo", (Command) null);
            // Only on success are the six attribute fields copied into attrInfo; on any other
            // status attrInfo keeps whatever it held.
            if (res == RFIDResults.RFID_API_SUCCESS) {
                Response_AttributeInfo responseAtrribute = CommandChannel.l;
                attrInfo.setAttNum(responseAtrribute.AttNum);
                attrInfo.setLength(responseAtrribute.Length);
                attrInfo.setOffset(responseAtrribute.Offset);
                attrInfo.setPropertyVal(responseAtrribute.propertyVal);
                attrInfo.setType(responseAtrribute.Type);
                attrInfo.setValue(responseAtrribute.Value);
            }
            logger.log(Level.INFO, "GetAttribute results : " + res);
            return res;
        } catch (IOException e) {
            logger.log(Level.WARNING, "IO Error occurred in sending getAttrInfo command", e);
            logError(RFIDResults.RFID_COMM_SEND_ERROR, "IO Error occurred in sending getAttrInfo command");
            return RFIDResults.RFID_COMM_SEND_ERROR;
        }
        finally {
            releaseOperationLock();
        }
    }

    @Override
    public RFIDResults setAttribute(int antennaID, SetAttribute attr) {
        logger.log(Level.INFO, "SetAttribute");
        if (!acquireOperationLock()) {
            logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in SetAttribute");
            return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
        }
        logError(RFIDResults.RFID_API_SUCCESS, "");
        try {
            Command_SetAttr setAttr = new Command_SetAttr();
            // All four values come straight from the caller's SetAttribute with no range checks
            // here, so the device decides whether they are valid through the status returned by
            // getStatus.
            setAttr.setattnum(attr.getAttnum());
            setAttr.setattvalue(attr.getAttvalue());
            setAttr.setatttype(attr.getAtttype());
            setAttr.setoffset(attr.getOffset());
            sendCommand(setAttr);
            RFIDResults res = getStatus("SetAttr", (Command) null);
            return res;
        } catch (IOException e) {
            logger.log(Level.WARNING, "IO Error occurred in sending setAttrInfo command", e);
            logError(RFIDResults.RFID_COMM_SEND_ERROR, "IO Error occurred in sending setAttrInfo command");
            return RFIDResults.RFID_COMM_SEND_ERROR;
        }
        finally {
            releaseOperationLock();
        }
    }

}
