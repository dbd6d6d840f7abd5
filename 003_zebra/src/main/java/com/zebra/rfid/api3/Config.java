/*
 * Wraps the settings of one connected reader. Almost every public method passes the integer
 * handle, plus an output holder or an input object, to AccessDispatcher. On RFID_API_SUCCESS it
 * returns; on any other result it hands the code and an operation name to
 * ResultChecker.checkResult, followed by throw null. attach runs after handle and
 * readerCapabilities are set: it binds the NativeParams, calls refreshSettings to push any pending
 * operation mode and apply the mode read back, and then builds the GPI, GPO and Antennas
 * subsystems if they are absent. Several getters cache their result in private fields, while
 * getTraceLevel answers from a local list. setTriggerMode can also broadcast an Android intent and
 * poll a shared flag for a reply.
 */
package com.zebra.rfid.api3;

import android.content.Intent;
import android.util.Log;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;
import java.util.logging.Level;

/**
 * The package-private fields readerState, readerCapabilities and handle are filled from outside
 * this class; the constructor sets none of them, and attach depends on handle and
 * readerCapabilities already holding values.
 */
public class Config {

    // native parameters linked on attach
    NativeParams readerState;
    // lumped "capabilities" of the reader in question
    ReaderCapabilities readerCapabilities;
    /**
     * The reader handle is passed to each AccessDispatcher call here except setLedBlinkEnable.
     * Nothing in this class assigns it, and attach passes its current value to the subsystems it
     * builds, so it needs to be set before attach runs.
     */
    int handle;

    // sub components
    public Antennas Antennas;
    /**
     * GPI, GPO and the Antennas field above are null from construction until attach fills them,
     * and become null again after clearSubsystems, so code reading them before attach gets null.
     */
    public GPIs GPI;
    public GPOs GPO;

    /**
     * This raw Vector of TRACE_LEVEL values mirrors the last trace setting the reader accepted.
     * getTraceLevel answers from it rather than asking the reader.
     */
    private Vector traceLevels;
    /**
     * Each getter overwrites its cache from a fresh query before returning it. setDutyCycleIndex,
     * setRadioPowerState and setDPOState update theirs only after success, while setBatchMode and
     * setBeeperVolume leave batchMode and beeperVolume unchanged.
     */
    short dutyCycleIndex;
    private RADIO_POWER_STATE radioPowerState;
    private DYNAMIC_POWER_OPTIMIZATION dpoState;
    private UNIQUE_TAG_REPORT_SETTING uniqueTagReportSetting;
    private BATCH_MODE batchMode;
    private BEEPER_VOLUME beeperVolume;
    private String logTag = "RFIDAPI3";

    /**
     * Construct
     */
    Config() {

        // Starting the list with TRACE_LEVEL_OFF means getTraceLevel returns a one-element array
        // until a setTraceLevel call succeeds.
        traceLevels = new Vector();
        traceLevels.add(TRACE_LEVEL.TRACE_LEVEL_OFF);
        dutyCycleIndex = 0;

        // The subsystems are left null here because their port counts come from
        // readerCapabilities, which attach reads.
        Antennas = null;
        GPI = null;
        GPO = null;
    }

    /**
     * Final post-connect bootstrap
     *
     * @param n - NativeParams link
     * @throws InvalidUsageException
     */
    void attach(NativeParams n) throws InvalidUsageException {

        // bind to native params
        readerState = n;


        // init settings databases
        refreshSettings();

        // create global config subsystems if not present yet
        if (GPI == null)
            GPI = new GPIs(handle, readerCapabilities.gpiPorts);
        // Each subsystem is built only when null, so repeated attach calls keep the existing
        // objects created with the earlier handle. readerCapabilities must be non-null here.
        // readerState also had to be bound before refreshSettings above, since that method reads
        // the pending mode from it.
        if (GPO == null)
            GPO = new GPOs(handle, readerCapabilities.gpoPorts);
        if (Antennas == null)
            Antennas = new Antennas(handle, readerCapabilities.antennaPorts);
    }


    /**
     * Retrieve the current value of the duty cycle
     *
     * @return duty cycle
     * @throws InvalidUsageException
     * @throws OperationFailureException
     */
    public short getDutyCycleIndex() throws InvalidUsageException, OperationFailureException {
        // The one-element array is the out-parameter the dispatcher fills. The cached index
        // changes only when the call succeeds.
        short[] cycle = new short[1];
        RFIDResults r = AccessDispatcher.getDutyCycle(handle, cycle);

        if (RFIDResults.RFID_API_SUCCESS == r) {
            dutyCycleIndex = cycle[0];
            return dutyCycleIndex;
        } else
            ResultChecker.checkResult(handle, "GetDutyCycle", r, true);

        // This line is reached only if checkResult returns instead of throwing. throw null raises
        // a NullPointerException, so no failure path returns a value normally. The same ending
        // recurs in most methods below.
        throw null;
    }


    /**
     * Set the duty cycle. This takes an index.
     *
     * @param cycleIndex - the duty cycle index value
     * @throws InvalidUsageException
     * @throws OperationFailureException
     */
    public void setDutyCycleIndex(short cycleIndex) throws InvalidUsageException, OperationFailureException {
        RFIDResults r = AccessDispatcher.setDutyCycle(handle, cycleIndex);

        if (RFIDResults.RFID_API_SUCCESS == r) {
            // The cache is set only after the reader accepts the value, so a rejected index leaves
            // dutyCycleIndex as it was.
            dutyCycleIndex = cycleIndex;
            return;
        } else
            ResultChecker.checkResult(handle, "SetDutyCycle", r, true);
        ;
        throw null;
    }


    /**
     * Get the radioPowerState
     *
     * @return radioPowerState
     * @throws InvalidUsageException
     * @throws OperationFailureException
     */
    public RADIO_POWER_STATE getRadioPowerState() throws InvalidUsageException, OperationFailureException {
        // The holder is preset to OFF, so if the dispatcher reports success without writing it,
        // OFF is what gets cached and returned.
        RADIO_POWER_STATE[] state = new RADIO_POWER_STATE[1];
        state[0] = RADIO_POWER_STATE.OFF;
        RFIDResults res = AccessDispatcher.getRadioPowerState(handle, state);

        if (RFIDResults.RFID_API_SUCCESS == res) {
            radioPowerState = state[0];
            return radioPowerState;
        } else
            ResultChecker.checkResult(handle, "GetRadioPowerState", res, true);

        throw null;
    }

    /**
     * Set the radioPowerState
     *
     * @param state - new radio power state
     * @throws InvalidUsageException
     * @throws OperationFailureException
     */
    public void setRadioPowerState(RADIO_POWER_STATE state) throws InvalidUsageException, OperationFailureException {
        RFIDResults res = AccessDispatcher.setRadioPowerState(handle, state);

        if (RFIDResults.RFID_API_SUCCESS == res) {
            // The cached state changes only after the reader reports success.
            radioPowerState = state;
            radioPowerState = state;
            return;
        } else
            ResultChecker.checkResult(handle, "SetRadioPowerState", res, true);
        throw null;
    }

    /**
     * Get the current trace levels
     *
     * @return current trace levels
     */
    public TRACE_LEVEL[] getTraceLevel() {
        // Copies the list into a new array in insertion order, so changing the returned array does
        // not change the stored levels.
        TRACE_LEVEL levels[] = new TRACE_LEVEL[traceLevels.size()];
        Iterator i = traceLevels.iterator();

        int index = 0;

        while (i.hasNext())
            levels[index++] = (TRACE_LEVEL) i.next();
        return levels;
    }

    /**
     * Set the current trace levels array
     *
     * @param arrTraceLevel
     */
    public void setTraceLevel(TRACE_LEVEL arrTraceLevel[]) {

        // The levels are combined by adding each one's ordinal field; for example, levels with
        // ordinals 1 and 4 give 5. A level listed twice is added twice, an empty array sends 0,
        // and a null array throws NullPointerException at length.
        int level = 0;
        for (int i = 0; i < arrTraceLevel.length; i++) {
            level += arrTraceLevel[i].ordinal;
        }

        RFIDResults r = AccessDispatcher.setTraceLevels(handle, level);

        // The stored list is replaced only on success. On any other result the method returns
        // without calling checkResult and keeps the old levels.
        if (RFIDResults.RFID_API_SUCCESS == r) {
            traceLevels.clear();

            for (int i = 0; i < arrTraceLevel.length; ++i)
                traceLevels.add(arrTraceLevel[i]);
        }
    }

    /**
     * Updates the current log level
     *
     * @param level - new log level
     */
    public void setLogLevel(Level level) {
        // No result is checked afterwards; the method returns normally unless the dispatcher call
        // itself throws.
        AccessDispatcher.setLogLevel(handle, level);
        RFIDResults r = RFIDResults.RFID_API_SUCCESS;
    }

    /**
     * Get the current log buffer
     *
     * @return current log buffer
     * @throws InvalidUsageException
     */
    public String GetLogBuffer() throws InvalidUsageException {
        String retVal = "";
        // The handler and then the writer are flushed before the buffer is read, so output they
        // still hold is included in the returned text.
        RFIDReader.logHandler.flush();
        RFIDReader.logWriter.flush();
        retVal = RFIDReader.logBuffer.toString();
        return retVal;
    }

    /**
     * Get the current Device Version Information
     *
     * @param versionInfo - map filled with the Device Version Information
     * @throws InvalidUsageException
     * @throws OperationFailureException
     */
    public void getDeviceVersionInfo(HashMap<String, String> versionInfo) throws InvalidUsageException, OperationFailureException {

        // The dispatcher fills the caller's map; on success nothing else is returned, so results
        // are read from the map passed in.
        RFIDResults r = AccessDispatcher.getDeviceVersionInfo(handle, versionInfo);
        if (RFIDResults.RFID_API_SUCCESS == r)
            return;

        ResultChecker.checkResult(handle, "GetDeviceVersionInfo", r, true);

        throw null;
    }

    /**
     * Get Device status information like Battery level, Power state, and Temperature
     *
     * @param battery
     * @param power
     * @param temperature
     * @throws InvalidUsageException
     * @throws OperationFailureException
     */
    public void getDeviceStatus(boolean battery, boolean power, boolean temperature) throws InvalidUsageException, OperationFailureException {

        // The three flags choose which readings are requested. Only the result code comes back
        // here; this method returns no status values.
        RFIDResults r = AccessDispatcher.getDeviceStatus(handle, battery, power, temperature);

        if (RFIDResults.RFID_API_SUCCESS == r)
            return;

        ResultChecker.checkResult(handle, "GetDeviceStatus", r, true);

        throw null;
    }

    /**
     * Update the current trace mask, replacing existing value
     *
     * @param traceLevel - new trace mask
     */
    public void setTraceLevel(TRACE_LEVEL traceLevel) {
        RFIDResults r = AccessDispatcher.setTraceLevels(handle, traceLevel.getValue());

        if (RFIDResults.RFID_API_SUCCESS == r) {
            traceLevels.clear();
            traceLevels.add(traceLevel);
        }
    }

    /**
     * Get the current TagStorageSettings
     *
     * @return TagStorageSettings items
     * @throws InvalidUsageException
     * @throws OperationFailureException
     */
    public TagStorageSettings getTagStorageSettings() throws InvalidUsageException, OperationFailureException {
        // A new TagStorageSettings is filled on each call, so callers never share one instance
        // through this getter.
        TagStorageSettings tagStorageSettings = new TagStorageSettings();
        RFIDResults r = AccessDispatcher.getTagStorageSettings(handle, tagStorageSettings);

        if (RFIDResults.RFID_API_SUCCESS == r)
            return tagStorageSettings;
        else
            ResultChecker.checkResult(handle, "TagStorageSettings", r, true);

        throw null;
    }

    /**
     * Set tag storage settings
     *
     * @param tagStorageSettings
     * @throws InvalidUsageException
     * @throws OperationFailureException
     */
    public void setTagStorageSettings(TagStorageSettings tagStorageSettings) throws InvalidUsageException, OperationFailureException {
        // A null argument is rejected with ERROR_PARAMETER_NULL before any native call.
        if (tagStorageSettings != null) {
            RFIDResults r = AccessDispatcher.setTagStorageSettings(handle, tagStorageSettings);

            // After a successful write, refreshSettings re-reads the operation mode, writing any
            // pending mode first, and applies it to readerState so the bound NativeParams follow
            // the reader.
            if (RFIDResults.RFID_API_SUCCESS == r) {
                // Now refresh current settings
                refreshSettings();

                return;
            } else
                ResultChecker.checkResult(handle, "TagStorageSettings", r, true);

            throw null;
        } else
            throw new InvalidUsageException("SetTagStorageSettings - tagStorageSettings", "ERROR_PARAMETER_NULL");
    }

    /**
     * Reset the Factory defaults configurations
     *
     * @throws InvalidUsageException
     * @throws OperationFailureException
     */
    public void resetFactoryDefaults()
            throws InvalidUsageException, OperationFailureException {
        // Only the reset command is sent; cached fields, subsystems and capabilities are not
        // refreshed here.
        RFIDResults r = AccessDispatcher.resetFactoryDefaults(handle);

        if (RFIDResults.RFID_API_SUCCESS == r)
            return;

        ResultChecker.checkResult(handle, "ResetConfigToFactoryDefaults", r, true);
        throw null;
    }


    /**
     * Uses readerState, so attach must have bound it first. A pending mode of 0 means none is
     * pending, and the reader's current mode is read. Otherwise, for example with pending mode 3,
     * setOperationMode(handle, 3) runs and getOperationMode reads the mode back. That result is
     * not checked, and the read-back value rather than the pending one goes to applyMode.
     */
    void refreshSettings() throws InvalidUsageException {

        int mode = readerState.getPendingMode();
        int new_mode;

        // use last mode setting
        if (mode == 0)
            new_mode = AccessDispatcher.getOperationMode(handle);
        else {
            // apply pending mode and read it back
            AccessDispatcher.setOperationMode(handle, mode);
            new_mode = AccessDispatcher.getOperationMode(handle);
        }

        // apply mode settings
        readerState.applyMode(new_mode);
    }

    /**
     * Drops all three subsystems so the next attach recreates them from the current handle and
     * readerCapabilities port counts.
     */
    void clearSubsystems() {
        Antennas = null;
        GPI = null;
        GPO = null;
    }


    /**
     * Gets the start trigger configurations
     *
     * @return start trigger
     * @throws InvalidUsageException
     * @throws OperationFailureException
     */
    public StartTrigger getStartTrigger() throws InvalidUsageException, OperationFailureException {
        // A new StartTrigger is filled on each call and returned without being cached.
        StartTrigger startTrigger = new StartTrigger();
        RFIDResults r = AccessDispatcher.getStartTrigger(handle, startTrigger);

        if (RFIDResults.RFID_API_SUCCESS == r)
            return startTrigger;
        else
            ResultChecker.checkResult(handle, "StartTriggerSettings", r, true);

        throw null;
    }


    /**
     * Set start trigger configurations
     *
     * @param startTrigger
     * @throws InvalidUsageException
     * @throws OperationFailureException
     */
    public void setStartTrigger(StartTrigger startTrigger) throws InvalidUsageException, OperationFailureException {
        // A null trigger is rejected before the native call; the same check guards setStopTrigger
        // below.
        if (startTrigger != null) {
            RFIDResults r = AccessDispatcher.setStartTrigger(handle, startTrigger);

            if (RFIDResults.RFID_API_SUCCESS == r)
                return;
            else
                ResultChecker.checkResult(handle, "StartTriggerSettings", r, true);

            throw null;
        } else
            throw new InvalidUsageException("SetstartTriggerSettings - startTriggerSettings", "ERROR_PARAMETER_NULL");
    }

    /**
     * Gets the stop trigger configurations
     *
     * @return stop trigger
     * @throws InvalidUsageException
     * @throws OperationFailureException
     */
    public StopTrigger getStopTrigger() throws InvalidUsageException, OperationFailureException {
        // A new StopTrigger is filled on each call, and nothing is cached.
        StopTrigger stopTrigger = new StopTrigger();
        RFIDResults r = AccessDispatcher.getStopTrigger(handle, stopTrigger);

        if (RFIDResults.RFID_API_SUCCESS == r)
            return stopTrigger;
        else
            ResultChecker.checkResult(handle, "StartTriggerSettings", r, true);

        throw null;
    }


    /**
     * Set stop trigger configurations
     *
     * @param stopTrigger
     * @throws InvalidUsageException
     * @throws OperationFailureException
     */
    public void setStopTrigger(StopTrigger stopTrigger) throws InvalidUsageException, OperationFailureException {
        if (stopTrigger != null) {
            RFIDResults r = AccessDispatcher.setStopTrigger(handle, stopTrigger);

            if (RFIDResults.RFID_API_SUCCESS == r)
                return;
            else
                ResultChecker.checkResult(handle, "StopTriggerSettings", r, true);

            throw null;
        } else
            throw new InvalidUsageException("SetstopTriggerSettings - stopTriggerSettings", "ERROR_PARAMETER_NULL");
    }

    /**
     * Set the access operation wait timeout (milliseconds)
     *
     * @throws InvalidUsageException
     * @throws OperationFailureException
     */
    public void setAccessOperationWaitTimeout(int timeoutInMilliSeconds) throws InvalidUsageException, OperationFailureException {
        // Timeouts below 500 ms are rejected with ERROR_PARAMS_OUT_OF_RANGE before reaching the
        // reader; for example, 499 fails and 500 is sent. No upper limit is checked, and the value
        // is not cached.
        if (timeoutInMilliSeconds >= 500) {
            RFIDResults r = AccessDispatcher.setAccessOperationWaitTimeout(handle, timeoutInMilliSeconds);

            if (RFIDResults.RFID_API_SUCCESS == r)
                return;
            else
                ResultChecker.checkResult(handle, "setAccessOperationWaitTimeout", r, true);

            throw null;
        } else
            throw new InvalidUsageException("setAccessOperationWaitTimeout - timeout", "ERROR_PARAMS_OUT_OF_RANGE");
    }


    /**
     * Get the current DPOState
     *
     * @return dpoState
     * @throws InvalidUsageException
     * @throws OperationFailureException
     */
    public DYNAMIC_POWER_OPTIMIZATION getDPOState() throws InvalidUsageException, OperationFailureException {
        // The holder is preset to DISABLE, so a success that leaves it unwritten reports DISABLE.
        DYNAMIC_POWER_OPTIMIZATION[] dpoStates = new DYNAMIC_POWER_OPTIMIZATION[1];
        dpoStates[0] = DYNAMIC_POWER_OPTIMIZATION.DISABLE;
        RFIDResults res = AccessDispatcher.getDpoState(handle, dpoStates);

        if (RFIDResults.RFID_API_SUCCESS == res) {
            dpoState = dpoStates[0];
            return dpoState;
        } else
            ResultChecker.checkResult(handle, "GetDPOState", res, true);

        throw null;
    }


    /**
     * Set the DPOState
     *
     * @param dpoState
     * @throws InvalidUsageException
     * @throws OperationFailureException
     */
    public void setDPOState(DYNAMIC_POWER_OPTIMIZATION dpoState) throws InvalidUsageException, OperationFailureException {
        // A null state is rejected first. On failure, checkResult is called and control falls
        // through to the throw null after the if-else.
        if (dpoState != null) {
            RFIDResults res = AccessDispatcher.setDpoState(handle, dpoState);

            if (RFIDResults.RFID_API_SUCCESS == res) {
                this.dpoState = dpoState;
                this.dpoState = dpoState;
                return;
            } else
                ResultChecker.checkResult(handle, "SetDPOState", res, true);

        } else
            throw new InvalidUsageException("setDPOState - dpoState", "ERROR_PARAMETER_NULL");

        throw null;
    }


    /**
     * Get the batch mode configuration
     *
     * @return Batch mode config
     * @throws InvalidUsageException
     * @throws OperationFailureException
     */
    public BATCH_MODE getBatchModeConfig() throws InvalidUsageException, OperationFailureException {

        AttributeInfo appAttr = new AttributeInfo();

        int mode;
        // Reads attribute 1500, the one setBatchMode writes, and maps its number: 0 to DISABLE, 1
        // to AUTO, 2 to ENABLE, and any other number to DISABLE, so 5 gives DISABLE.
        RFIDResults r = AccessDispatcher.getAttributeValue(handle, 1500, appAttr);
        if (RFIDResults.RFID_API_SUCCESS == r) {
            mode = Integer.valueOf(appAttr.getValue()).intValue();
            switch (mode) {
                case 0:
                    batchMode = BATCH_MODE.DISABLE;
                    break;
                case 1:
                    batchMode = BATCH_MODE.AUTO;
                    break;
                case 2:
                    batchMode = BATCH_MODE.ENABLE;
                    break;
                default:
                    batchMode = BATCH_MODE.DISABLE;
                    break;
            }
            return batchMode;
        } else
            ResultChecker.checkResult(handle, "getBatchModeConfig", r, true);
        throw null;
    }

    /**
     * Set the batch mode
     *
     * @param batchMode - the reporting mode
     * @throws InvalidUsageException
     * @throws OperationFailureException
     */
    public void setBatchMode(BATCH_MODE batchMode) throws InvalidUsageException, OperationFailureException {
        SetAttribute setAppAttr;

        if (batchMode != null) {

            // The constant's ordinal field is converted to decimal text (ordinal 2 becomes "2")
            // and written to attribute 1500. The other SetAttribute arguments are the same on
            // every call.
            String mode = ("" + batchMode.ordinal);
            setAppAttr = new SetAttribute(1500, "B", mode, 0);

            RFIDResults r = AccessDispatcher.applyAttribute(handle, setAppAttr);
            if (RFIDResults.RFID_API_SUCCESS == r) {
                return;
            } else
                ResultChecker.checkResult(handle, "setBatchMode", r, true);
        } else
            throw new InvalidUsageException("setBatchMode - batchMode", "ERROR_PARAMETER_NULL");
        throw null;
    }

    /**
     * get the current configuration of beeper volume
     *
     * @return beeperVolume
     * @throws InvalidUsageException
     * @throws OperationFailureException
     */
    public BEEPER_VOLUME getBeeperVolume() throws InvalidUsageException, OperationFailureException {
        AttributeInfo appAttr = new AttributeInfo();

        int volume;
        // Reads attribute 140, the one setBeeperVolume writes, and maps 0 to HIGH_BEEP, 1 to
        // MEDIUM_BEEP, 2 to LOW_BEEP, and 3 or any other number to QUIET_BEEP, so 7 gives
        // QUIET_BEEP.
        RFIDResults r = AccessDispatcher.getAttributeValue(handle, 140, appAttr);
        if (RFIDResults.RFID_API_SUCCESS == r) {

            if (appAttr.getValue() != null) {
                volume = Integer.valueOf(appAttr.getValue()).intValue();
                switch (volume) {
                    case 0:
                        beeperVolume = BEEPER_VOLUME.HIGH_BEEP;
                        break;
                    case 1:
                        beeperVolume = BEEPER_VOLUME.MEDIUM_BEEP;
                        break;
                    case 2:
                        beeperVolume = BEEPER_VOLUME.LOW_BEEP;
                        break;
                    case 3:
                        beeperVolume = BEEPER_VOLUME.QUIET_BEEP;
                        break;
                    default:
                        beeperVolume = BEEPER_VOLUME.QUIET_BEEP;
                        break;
                }
            } else {
                // A successful read that carries a null value is turned into RFID_API_PARAM_ERROR
                // and reported through checkResult like any other failure.
                r = RFIDResults.RFID_API_PARAM_ERROR;
                ResultChecker.checkResult(handle, "getBeeperVolume", r, true);
                throw null;
            }
            return beeperVolume;
        } else
            ResultChecker.checkResult(handle, "getBeeperVolume", r, true);
        throw null;
    }

    /**
     * Set beeper value
     *
     * @param beeperVolume
     * @throws InvalidUsageException
     * @throws OperationFailureException
     */
    public void setBeeperVolume(BEEPER_VOLUME beeperVolume) throws InvalidUsageException, OperationFailureException {

        SetAttribute setAppAttr;
        if (beeperVolume != null) {
            // Encoded the same way as setBatchMode: the ordinal field as decimal text, written to
            // attribute 140. The cached beeperVolume is not updated here.
            String mode = ("" + beeperVolume.ordinal);
            setAppAttr = new SetAttribute(140, "B", mode, 0);

            RFIDResults r = AccessDispatcher.applyAttribute(handle, setAppAttr);
            if (RFIDResults.RFID_API_SUCCESS == r) {
                return;
            } else
                ResultChecker.checkResult(handle, "setBeeperVolume", r, true);
        } else
            throw new InvalidUsageException("setBeeperVolume - beeperVolume", "ERROR_PARAMETER_NULL");
        throw null;

    }

    /**
     * Gets current value of a application attribute by id.
     *
     * @param attributeNumber - attribute value to get
     * @param attributeInfo   - attributeInfo object reference
     * @return attributeInfo - contains the Id and Value for the requested attribute
     */
    public AttributeInfo getAttribute(int attributeNumber, AttributeInfo attributeInfo) throws InvalidUsageException, OperationFailureException {

        // The caller's object is both filled and returned, so the result is the same reference
        // that was passed in; null is rejected before the native call.
        if (attributeInfo != null) {
            RFIDResults r = AccessDispatcher.getAttributeValue(handle, attributeNumber, attributeInfo);
            if (RFIDResults.RFID_API_SUCCESS == r) {
                return attributeInfo;
            } else
                ResultChecker.checkResult(handle, "getAttribute", r, true);
        } else
            throw new InvalidUsageException("getAttribute - attributeInfo", "ERROR_PARAMETER_NULL");
        throw null;

    }

    /**
     * Updates the status of an application attribute by id.
     *
     * @param setAttributeInfo - setAttributeInfo object reference
     */
    public void setAttribute(SetAttribute setAttributeInfo) throws InvalidUsageException, OperationFailureException {
        // The generic write path, using the same applyAttribute call as setBatchMode and
        // setBeeperVolume; null is rejected first.
        if (setAttributeInfo != null) {
            RFIDResults r = AccessDispatcher.applyAttribute(handle, setAttributeInfo);
            if (RFIDResults.RFID_API_SUCCESS == r) {
                return;
            } else
                ResultChecker.checkResult(handle, "setAttribute", r, true);
        } else
            throw new InvalidUsageException("setAttribute - setAttributeInfo", "ERROR_PARAMETER_NULL");
        throw null;

    }

    /**
     * Set a configuration command - Save power up configuration
     */
    public void saveConfig() throws InvalidUsageException, OperationFailureException {
        RFIDResults r = AccessDispatcher.executeConfigCommand(handle, ConfigCommand.SAVE_CONFIG);
        if (RFIDResults.RFID_API_SUCCESS == r) {
            return;
        } else
            ResultChecker.checkResult(handle, "SaveConfig", r, true);
        throw null;

    }


    /**
     * Get the regulatory configuration
     *
     * @return regConfig
     * @throws InvalidUsageException
     * @throws OperationFailureException
     */
    public RegulatoryConfig getRegulatoryConfig() throws InvalidUsageException, OperationFailureException {
        RegulatoryConfig regConfig = new RegulatoryConfig();

        // A new RegulatoryConfig is filled on each call and returned as is.
        RFIDResults r = AccessDispatcher.getRegulatoryConfig(handle, regConfig);
        if (RFIDResults.RFID_API_SUCCESS == r) {
            return regConfig;
        } else
            ResultChecker.checkResult(handle, "getRegulatoryConfig", r, true);
        throw null;
    }


    /**
     * Set Regulatory config
     *
     * @param regulatoryConfig
     * @throws InvalidUsageException
     * @throws OperationFailureException
     */
    public void setRegulatoryConfig(RegulatoryConfig regulatoryConfig) throws InvalidUsageException, OperationFailureException {
        if (regulatoryConfig != null) {
            RFIDResults r = AccessDispatcher.setRegulatoryConfig(handle, regulatoryConfig);
            // On success, capabilities are refreshed only when readerCapabilities is linked;
            // unlike attach, this path allows it to be null.
            if (RFIDResults.RFID_API_SUCCESS == r) {
                // capabilities refresh on region change
                if (readerCapabilities != null)
                    readerCapabilities.updateReaderCaps();

                return;
            } else
                ResultChecker.checkResult(handle, "setRegulatoryConfig", r, true);

            throw null;
        } else {
            throw new InvalidUsageException("setRegulatoryConfig - regulatoryConfig", "ERROR_PARAMETER_NULL");
        }
    }


    /**
     * Get the information about active region.
     *
     * @param regInfo
     * @return regionInfo
     * @throws InvalidUsageException
     * @throws OperationFailureException
     */
    public RegionInfo getRegionInfo(RegionInfo regInfo) throws InvalidUsageException, OperationFailureException {

        // Fills and returns the caller's RegionInfo; null is rejected before the native call.
        if (regInfo != null) {
            RFIDResults r = AccessDispatcher.getRegionInfo(handle, regInfo);
            if (RFIDResults.RFID_API_SUCCESS == r) {
                return regInfo;
            } else
                ResultChecker.checkResult(handle, "getRegulatoryConfig", r, true);
        } else {
            throw new InvalidUsageException("getRegionInfo - regionInfo", "ERROR_PARAMETER_NULL");
        }
        throw null;
    }


    /**
     * Enable or Disable the unique tag report mode
     *
     * @param enable
     * @return true on success
     * @throws InvalidUsageException
     * @throws OperationFailureException
     */
    public boolean setUniqueTagReport(boolean enable) throws InvalidUsageException, OperationFailureException {

        RFIDResults r = AccessDispatcher.setUniqueTagReport(handle, enable);

        // Returns true on success and never returns false, because every failure goes through
        // checkResult and then throw null.
        RFIDResults success = RFIDResults.RFID_API_SUCCESS;
        if (success == r) {
            return r == success;
        } else
            ResultChecker.checkResult(handle, "setUniqueTagReport", r, true);
        throw null;

    }


    /**
     * Get the UniqueTagReport ENUM value
     *
     * @return uniqueTagReportSetting
     * @throws InvalidUsageException
     * @throws OperationFailureException
     */
    public UNIQUE_TAG_REPORT_SETTING getUniqueTagReport() throws InvalidUsageException, OperationFailureException {
        // The holder is preset to DISABLE so it has a value even if the dispatcher leaves it
        // unwritten.
        UNIQUE_TAG_REPORT_SETTING[] unigueTagReportSettingEnum = new UNIQUE_TAG_REPORT_SETTING[1];
        unigueTagReportSettingEnum[0] = UNIQUE_TAG_REPORT_SETTING.DISABLE;
        RFIDResults res = AccessDispatcher.getUniqueTagReport(handle, unigueTagReportSettingEnum);

        if (RFIDResults.RFID_API_SUCCESS == res) {
            uniqueTagReportSetting = unigueTagReportSettingEnum[0];
            return uniqueTagReportSetting;
        } else
            ResultChecker.checkResult(handle, "getUniqueTagReport", res, true);

        throw null;
    }

    /**
     * Setting Led Blink Enable
     *
     * @param enable
     * @throws InvalidUsageException
     * @throws OperationFailureException
     */
    public void setLedBlinkEnable(boolean enable) throws InvalidUsageException, OperationFailureException {

        // This dispatcher call takes no handle; handle is used only when reporting a failure
        // through checkResult.
        RFIDResults r = AccessDispatcher.setLedBlinkEnable(enable);

        if (RFIDResults.RFID_API_SUCCESS == r)
            return;
        else
            ResultChecker.checkResult(handle, "setLedBlinkEnable", r, true);
        throw null;
    }


    /*
     * Setting Trigger Mode
     *
     * @throws InvalidUsageException
     * @throws OperationFailureException
     */
    public boolean setTriggerMode(ENUM_TRIGGER_MODE trigger_mode, boolean enabledatawedge) throws InvalidUsageException, OperationFailureException {

        // The trigger mode is sent to the reader first. The broadcast below happens only if that
        // succeeds and enabledatawedge is true.
        RFIDResults r = AccessDispatcher.setTriggerMode(handle, trigger_mode);
        RFIDResults success = RFIDResults.RFID_API_SUCCESS;

        if (success == r) {
            if (enabledatawedge) {
                // The shared reply flag is cleared before broadcasting, so a reply left over from
                // an earlier call cannot end the wait below immediately.
                Readers.mScannerStatusReceived = false;
                String INTENT_ACTION = "com.symbol.datawedge.api.ACTION";
                String INTENT_EXTRA_SCANNER_STATUS = "com.symbol.datawedge.api.SCANNER_INPUT_PLUGIN";

                // BARCODE_MODE broadcasts ENABLE_PLUGIN with command identifier
                // RFIDAPI3_ENABLE_SCANNER. Every other mode broadcasts DISABLE_PLUGIN with
                // RFIDAPI3_DISABLE_SCANNER. Both request a result through SEND_RESULT and send via
                // the shared Readers.m_scontext.
                if (trigger_mode == ENUM_TRIGGER_MODE.BARCODE_MODE)//enable datawedge
                {
                    Intent i = new Intent();
                    i.setAction(INTENT_ACTION);
                    i.putExtra(INTENT_EXTRA_SCANNER_STATUS, "ENABLE_PLUGIN");
                    i.putExtra("SEND_RESULT", "true");
                    i.putExtra("COMMAND_IDENTIFIER", "RFIDAPI3_ENABLE_SCANNER");
                    Readers.m_scontext.sendBroadcast(i);
                    Log.d(logTag, "setTriggerMode" + trigger_mode + " " + Readers.mScannerStatus);
                } else {
                    Intent i = new Intent();
                    i.setAction(INTENT_ACTION);
                    i.putExtra(INTENT_EXTRA_SCANNER_STATUS, "DISABLE_PLUGIN");
                    i.putExtra("SEND_RESULT", "true");
                    i.putExtra("COMMAND_IDENTIFIER", "RFIDAPI3_DISABLE_SCANNER");
                    Readers.m_scontext.sendBroadcast(i);
                    Log.d(logTag, "setTriggerMode" + trigger_mode + " " + Readers.mScannerStatus);
                }

                //Waiting for the datawedge response
                for (int rcount = 0; rcount < 10; rcount++) {
                    // Polls the flag up to 10 times with 100 ms sleeps, so the wait lasts about
                    // one second at most and stops early once the flag turns true. An interrupted
                    // sleep prints its stack trace and polling continues.
                    if (!Readers.mScannerStatusReceived) {
                        try {
                            Thread.sleep(100);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    } else
                        break;
                }
                Log.d(logTag, "setTriggerMode synchronization done");
            }
            // True is returned whether or not a reply arrived during the wait.
            return r == success;
        } else
            ResultChecker.checkResult(handle, "setUniqueTagReport", r, true);
        throw null;
    }

    /*
     * Set SetDefaultConfigurations parameter to reader
     *
     * @throws InvalidUsageException
     * @throws OperationFailureException
     */
    public boolean setDefaultConfigurations(Antennas.AntennaRfConfig antRFconfig
            , Antennas.SingulationControl singControl, TagStorageSettings tagStrgSettings,
                                            boolean bDeleteAllPreFilters, boolean bDPOEnable,
                                            SetAttribute[] otherAntAttrs) throws InvalidUsageException, OperationFailureException {
        // One dispatcher call applies the antenna RF config, singulation control, tag storage
        // settings, pre-filter deletion flag, DPO flag and extra attributes together, returning
        // true on success.
        RFIDResults r = AccessDispatcher.configureAll(handle, antRFconfig, singControl, tagStrgSettings, bDeleteAllPreFilters, bDPOEnable, otherAntAttrs);
        RFIDResults success = RFIDResults.RFID_API_SUCCESS;
        if (success == r) {
            return r == success;
        } else
            ResultChecker.checkResult(handle, "SetDefaultConfigurations", r, true);
        throw null;
    }


}
