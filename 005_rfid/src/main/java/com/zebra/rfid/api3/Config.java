package com.zebra.rfid.api3;

import android.content.Intent;
import android.util.Log;

import java.util.HashMap;
import java.util.Vector;
import java.util.logging.Level;

/** 
 * <h1>Reader Configuration</h1>
 *<!-- RFIDDocExclude --> 
 * Manages configuration parameters 
 */ 

public class Config{
	
	/**
	 * Tag used for every Log call in this class.
	 */
	private String	logTag = "RFIDAPI3";
	/**
	 * <p>Handle to the reader connection.</p>
	 * 
	 */
	int readerHandle;
	/**
	 * Fixed bound of 10 attempts; it cannot change after construction.
	 */
	final int maxAttempts = 10;
	
	/**
	 * Antennas subsystem of the reader
	 * 
	 */
	public Antennas Antennas;

	/**
	 * GPI pins of the reader
	 */
	public GPIs GPI;
	
	/**
	 * GPO connections of the reader
	 */
	public GPOs GPO;
	/**
	 * Supplies the GPI, GPO and antenna counts used in attachSession, and must be set before it.
	 */
	ReaderCapabilities readerCapabilities;
	private UNIQUE_TAG_REPORT_SETTING uniqueTagReportSetting;
	
	private BATCH_MODE				batchMode;
	private BEEPER_VOLUME			beeperVolume;
	
	private boolean ready;
	private Vector traceLevels;
	
	/**
	 * Holds 0 until a successful get or set of the duty cycle index.
	 */
	short dutyCycleIndex;
	
	private RADIO_POWER_STATE radioPowerState;
	
	private DYNAMIC_POWER_OPTIMIZATION dpoState;
	private int retryCount;
	
	//Property to hold config session persistence options
	IntProperty persistence;
	
	/**
	 * @exclude
	 */
	Config()
	{
	  // The list starts as TRACE_LEVEL_OFF, so getTraceLevel returns one element even before any
	  // trace level is set.
	  this.traceLevels = new Vector();
	  this.retryCount = 10;
	  this.traceLevels.add(TRACE_LEVEL.TRACE_LEVEL_OFF);
	  dutyCycleIndex = 0;
	  Antennas = null;
	  GPI = null;
	  GPO = null;
	  ready = true;
	}
	
	 /**
	  * @exclude
	  * @param session
	  * @throws InvalidUsageException
	  */
	void attachSession(IntProperty session) throws InvalidUsageException
	{
		// persistence must be assigned before applySettings, which reads it at once.
		// readerCapabilities must already be set for the port and antenna counts below.
		persistence = session;
		applySettings();
		
		//initialize the subsystems only if it is not initialized
		if(null == GPI){
        	GPI = new GPIs(readerHandle, readerCapabilities.gpiPortCount);
        }
        if(null == GPO){
        	GPO = new GPOs(readerHandle, readerCapabilities.gpoPortCount);
        }
        if(null == Antennas){
        	Antennas = new Antennas(readerHandle, readerCapabilities.antennaCount);
        }
	}
	
	/**
     * <h2>GetDutyCycle</h2>
     * <p>Gets the duty cycle index of the reader</p>
     * 
     * @return short dutyCycleIndex
     * @throws InvalidUsageException
     * @throws OperationFailureException
     */ 
	public short getDutyCycleIndex()
			throws InvalidUsageException,
            OperationFailureException
	{

            // The bridge writes the index into this one-element array as an out parameter.
            short[] dutyCycle = new short[1];
            RFIDResults results = ApiBridge.setAntennaList(readerHandle, dutyCycle);
            if (RFIDResults.RFID_API_SUCCESS != results)
            {
                ResultChecker.throwIfFailed(readerHandle, "GetDutyCycle", results, true);
            }

            // The cache is written only after the status check, so a failure does not overwrite
            // the last known index.
            dutyCycleIndex = dutyCycle[0];

            return dutyCycleIndex;
	}
	
	/**
     * <h2>SetDutyCycle</h2>
     * <p>Sets the duty cycle index of the reader</p>
     * 
     * @param dutyCycleIndex duty cycle index to set
     * @throws InvalidUsageException
     * @throws OperationFailureException
     */ 
	public void setDutyCycleIndex(short dutyCycleIndex)throws  InvalidUsageException, OperationFailureException
	{
            RFIDResults results = ApiBridge.setAntennaState(readerHandle, dutyCycleIndex);
            if (RFIDResults.RFID_API_SUCCESS != results)
            {
                ResultChecker.throwIfFailed(readerHandle, "SetDutyCycle", results, true);
            }

            // Cache the index only after the reader call has been checked.
            this.dutyCycleIndex = dutyCycleIndex;
	}

    /**
     * <h2>GetRadioPowerState</h2>
     * <p>Gets RF module on this reader</p>
     * @return RADIO_POWER_STATE Indicates RF module on this reader (On/Off)
     * @throws InvalidUsageException
     * @throws OperationFailureException
     */ 
	public RADIO_POWER_STATE getRadioPowerState() throws InvalidUsageException, OperationFailureException 
	{
		RADIO_POWER_STATE[] rfidRadioPowerState = new RADIO_POWER_STATE[1];
		// Pre-fill with OFF, so the slot is never null if the bridge leaves it untouched.
		rfidRadioPowerState[0] = RADIO_POWER_STATE.OFF;
        RFIDResults results = ApiBridge.setRadioPowerStates(readerHandle, rfidRadioPowerState);

        if(RFIDResults.RFID_API_SUCCESS != results){
            ResultChecker.throwIfFailed(readerHandle,"GetRadioPowerState", results, true);
        }else{
            // The cached state changes only on success. radioPowerState starts as null, so a
            // failed first read that does not throw returns null.
            radioPowerState = rfidRadioPowerState[0];
        }

        return radioPowerState;
	}
	
	/**
     * <h2>SetRadioPowerState</h2>
     * <p>Sets RF module on this reader</p>
     * <param name="rs">Indicates RF module on this reader (On/Off)</param>
     * @throws InvalidUsageException
     * @throws OperationFailureException
     */
	public void setRadioPowerState(RADIO_POWER_STATE rs) throws InvalidUsageException, OperationFailureException 
	{
        RFIDResults results = ApiBridge.setRadioPowerState(readerHandle, rs);

        if(results != RFIDResults.RFID_API_SUCCESS){
            ResultChecker.throwIfFailed(readerHandle,"SetRadioPowerState", results, true);
        }
        this.radioPowerState = rs;
        radioPowerState = rs;
	}
    
	/**
     * <h2>GetTraceLevel</h2>
     * <p>Gets trace level of SDK</p>
     * @return TRACE_LEVEL TRACE_LEVEL_OFF, TRACE_LEVEL_ERROR, TRACE_LEVEL_WARNING, TRACE_LEVEL_DEBUG
     */ 
	public TRACE_LEVEL[] getTraceLevel()
	{
		TRACE_LEVEL[] temp = new TRACE_LEVEL[traceLevels.size()];
		for(int count=0; count<traceLevels.size(); count++){
			temp[count] = (TRACE_LEVEL) traceLevels.get(count);
		}
		return temp;
	}
	
	/**
     * <h2>SetTraceLevel</h2>
     * <p>Sets trace level for the SDK</p>
     * <param name="arrTraceLevel">TRACE_LEVEL_OFF, TRACE_LEVEL_ERROR, TRACE_LEVEL_WARNING, TRACE_LEVEL_DEBUG</param>
     */
	public void setTraceLevel(TRACE_LEVEL[] arrTraceLevel) 
	{
        // The trace levels are combined by adding their ordinal fields. For example, levels with
        // ordinals 1 and 2 send 3. A level listed twice is counted twice. An empty array sends 0,
        // and a null array or null element throws before anything is sent.
        int level = 0;
		for(int count=0; count<arrTraceLevel.length; count++){
            level += arrTraceLevel[count].ordinal;
		}
        RFIDResults results =  ApiBridge.setRegionIndex(readerHandle, level);

        // The local list changes only when the reader accepts the level. A failure is not reported
        // and leaves the previous list in place. After a successful empty array, getTraceLevel
        // returns an empty array.
        if(RFIDResults.RFID_API_SUCCESS == results){
            this.traceLevels.clear();
            for(int count=0; count<arrTraceLevel.length; count++){
                this.traceLevels.add(arrTraceLevel[count]);
            }
        }
	}

    public void setLogLevel(Level loglevel)
    {
        RFIDResults results = ApiBridge.setLogLevel(readerHandle, loglevel);
        if(RFIDResults.RFID_API_SUCCESS != results){
        }
    }

	/**
     * <h2>GetLogBuffer</h2>
     * @return String log String
     * @throws InvalidUsageException
     */
	public String GetLogBuffer() throws InvalidUsageException 
	{
		// Both streams are flushed first so output still held in them appears in the returned
		// buffer.
		RFIDReader.logOutput.flush();
		RFIDReader.traceOutput.flush();
		return RFIDReader.logBuffer.toString();
	}
	
	/**
     * <h2>GetDeviceVersionInfo</h2>
     * <p>Gets Reader version Info</p>
     * @param builder HashMap that receives the version information
     * @throws InvalidUsageException
     * @throws OperationFailureException
     */ 
	public void getDeviceVersionInfo(HashMap<String, String> builder) throws InvalidUsageException, OperationFailureException 
	{
            RFIDResults results = ApiBridge.setConfigMap(readerHandle, builder);
            if (RFIDResults.RFID_API_SUCCESS != results)
            {
                ResultChecker.throwIfFailed(readerHandle, "GetDeviceVersionInfo", results, true);
            }
	}
	
	/**
     * <h2>GetDeviceStatus</h2>
     * <p>Requests the reader device status.</p>
     * <param name="isBatteryReport">Indicates whether to retrieve battery status</param>
     * <param name="isPowerReport">Indicates whether to retrieve power status</param>
     * <param name="isTempReport">Indicates whether to retrieve temperature status</param>
     * @throws InvalidUsageException
     * @throws OperationFailureException
     */
	public void getDeviceStatus(boolean isBatteryReport, boolean isPowerReport, boolean isTempReport) throws InvalidUsageException, OperationFailureException 
	{
            RFIDResults results = ApiBridge.setTagReportFlags(readerHandle, isBatteryReport, isPowerReport, isTempReport);
            if (RFIDResults.RFID_API_SUCCESS != results)
            {
                ResultChecker.throwIfFailed(readerHandle, "GetDeviceStatus", results, true);
            }
	}
    
	/**
     * <h2>SetTraceLevel</h2>
     * <p>Sets trace level for the SDK</p>
     * <param name="level">TRACE_LEVEL_OFF, TRACE_LEVEL_ERROR, TRACE_LEVEL_WARNING, TRACE_LEVEL_DEBUG</param>
     */ 
	public void setTraceLevel(TRACE_LEVEL level ) 
	{
        // Unlike the array overload, this sends the level's getValue() rather than a sum of
        // ordinals. On success the list is replaced by this single level.
        RFIDResults results = ApiBridge.setRegionIndex(readerHandle, level.getValue());

        if(RFIDResults.RFID_API_SUCCESS == results){
            this.traceLevels.clear();
            this.traceLevels.add(level);
        }
	}

	/**
     * <h2>GetTagStorageSettings</h2>
     * <p>Gets TagStorageSettings on this reader</p>
     * @return {@link TagStorageSettings} Tag storage settings
     * @throws InvalidUsageException
     * @throws OperationFailureException
     */
	
	public TagStorageSettings getTagStorageSettings() throws InvalidUsageException, OperationFailureException 
	{
        // A fresh settings object is filled by the bridge and handed to the caller, so changing it
        // has no effect until it is passed to setTagStorageSettings.
        TagStorageSettings tagStorageSettings = new TagStorageSettings();
        RFIDResults results = ApiBridge.setTagStorage(readerHandle, tagStorageSettings);
        if (RFIDResults.RFID_API_SUCCESS != results)
        {
            ResultChecker.throwIfFailed(readerHandle, "TagStorageSettings", results, true);
        }

        return tagStorageSettings;
	}
	
	/**
     * <h2>SetTagStorageSettings</h2>
     * <p>Sets TagStorageSettings on this reader</p>
     * <param name="tagStorageSettings">Indicates tag storage settings</param>
     * @throws InvalidUsageException
     * @throws OperationFailureException
     */
	public void setTagStorageSettings(TagStorageSettings tagStorageSettings) throws InvalidUsageException, OperationFailureException 
	{
        if (null == tagStorageSettings)
        {
            throw new InvalidUsageException("SetTagStorageSettings - tagStorageSettings", "ERROR_PARAMETER_NULL");
        }

        RFIDResults results = ApiBridge.getTagStorage(readerHandle, tagStorageSettings);
        if (RFIDResults.RFID_API_SUCCESS != results){
            ResultChecker.throwIfFailed(readerHandle, "TagStorageSettings", results, true);
        }else{
            // After storage settings are accepted, applySettings re-syncs the persistence value
            // from the reader.
            this.applySettings();
        }
	}
	
	/**
     * <h2>ResetFactoryDefaults</h2>
     * <p>Set reader to Factory Default settings</p>
     * @throws InvalidUsageException
     * @throws OperationFailureException
     */
	public void resetFactoryDefaults() throws InvalidUsageException, OperationFailureException 
	{
        RFIDResults results = ApiBridge.getRegionInfo(readerHandle);
        if (RFIDResults.RFID_API_SUCCESS != results){
            ResultChecker.throwIfFailed(readerHandle, "ResetConfigToFactoryDefaults", results, true);
        }
	}
	
	
	void applySettings() throws InvalidUsageException
	{
        // A persistence value of 0 means nothing is stored yet, so the reader's current value is
        // read and kept. Any other value is first pushed to the reader and then read back. Either
        // way persistence ends up holding what the reader reports. persistence must be non-null
        // before this runs.
        int temp = persistence.getValue();
        if(temp==0){
        	temp=ApiBridge.getTimerValue(readerHandle);
        	this.persistence.setValue(temp);
        }else{
        	// apply the stored value before reading it back
        	ApiBridge.setProfileIndex(readerHandle, temp);
        	temp=ApiBridge.getTimerValue(readerHandle);
        	this.persistence.setValue(temp);
        }
	}
	
	void clearSubsystems()
	{
        // Dropping the subsystems makes the next attachSession build new ones.
        Antennas = null;
        GPI = null;
        GPO = null;
	}

    /**
     * <h2>GetStartTrigger</h2>
     * <p>Gets start Trigger on this reader</p>
     * @return StartTrigger Start trigger.
     * @throws InvalidUsageException
     * @throws OperationFailureException
     */
    public StartTrigger getStartTrigger() throws InvalidUsageException,OperationFailureException{
    	// A new StartTrigger is filled by the bridge; edits to it apply only when passed back
    	// through setStartTrigger.
    	StartTrigger startTrigger = new StartTrigger();
        RFIDResults results  = ApiBridge.setStartTrigger(readerHandle, startTrigger);
        if(RFIDResults.RFID_API_SUCCESS != results){
            ResultChecker.throwIfFailed(readerHandle, "StartTriggerSettings", results, true);
        }
        return startTrigger;
    }

    /**
     * <h2>SetStartTrigger</h2>
     * <p>Sets start Trigger on this reader</p>
     * @param startTrigger Start trigger
     * @throws InvalidUsageException
     * @throws OperationFailureException
     */
    public void setStartTrigger(StartTrigger startTrigger) throws InvalidUsageException,OperationFailureException{

        if (null == startTrigger)
        {
            throw new InvalidUsageException("SetstartTriggerSettings - startTriggerSettings", "ERROR_PARAMETER_NULL");
        }

        RFIDResults results = ApiBridge.getStartTrigger(readerHandle, startTrigger);
        if (RFIDResults.RFID_API_SUCCESS != results){
            ResultChecker.throwIfFailed(readerHandle, "StartTriggerSettings", results, true);
        }
    }

    /**
     * <h2>GetStopTrigger</h2>
     * <p>Gets stop Trigger on this reader</p>
     * @return StopTrigger Stop trigger.
     * @throws InvalidUsageException
     * @throws OperationFailureException
     */
    public StopTrigger getStopTrigger() throws InvalidUsageException,OperationFailureException{
        // A new StopTrigger is filled by the bridge; edits to it apply only when passed back
        // through setStopTrigger.
        StopTrigger stopTrigger = new StopTrigger();
        RFIDResults results = ApiBridge.getStopTrigger(readerHandle, stopTrigger);
        if(RFIDResults.RFID_API_SUCCESS != results){
            ResultChecker.throwIfFailed(readerHandle, "StartTriggerSettings", results, true);
        }
        return stopTrigger;
    }

    /**
     * <h2>SetStopTrigger</h2>
     * <p>Sets stop Trigger on this reader</p>
     * @param stopTrigger Stop trigger
     * @throws InvalidUsageException
     * @throws OperationFailureException
     */

    public void setStopTrigger(StopTrigger stopTrigger) throws InvalidUsageException,OperationFailureException{

        if (null == stopTrigger)
        {
            throw new InvalidUsageException("SetstopTriggerSettings - stopTriggerSettings", "ERROR_PARAMETER_NULL");
        }

        RFIDResults results = ApiBridge.setStopTrigger(readerHandle, stopTrigger);
        if (RFIDResults.RFID_API_SUCCESS != results){
            ResultChecker.throwIfFailed(readerHandle, "StopTriggerSettings", results, true);
        }
    }

    /**
     * <h2>SetAccessOperationWaitTimeout</h2>
     * <p>Sets AccessOperationWaitTimeout</p>
     * @param timeoutInMilliSeconds in MiliSeconds (minimum=500)
     * @throws InvalidUsageException
     * @throws OperationFailureException
     */
    public void setAccessOperationWaitTimeout(int timeoutInMilliSeconds) throws InvalidUsageException,OperationFailureException{
        // Values under 500 ms are rejected locally; 499 never reaches the reader, and 500 is the
        // smallest value accepted.
        if(timeoutInMilliSeconds<500)
        {
            throw new InvalidUsageException("setAccessOperationWaitTimeout - timeout", "ERROR_PARAMS_OUT_OF_RANGE");
        }

        RFIDResults results = ApiBridge.getAntennaState(readerHandle, timeoutInMilliSeconds);
        if(RFIDResults.RFID_API_SUCCESS != results){
            ResultChecker.throwIfFailed(readerHandle, "setAccessOperationWaitTimeout", results, true);
        }
        return;
    }

    /**
     * <h2>GetDPOState</h2>
     * <p>Gets DPO State on this reader</p>
     * @return DYNAMIC_POWER_OPTIMIZATION indicates DPO enabled or not
     * @throws InvalidUsageException
     * @throws OperationFailureException
     */
    public DYNAMIC_POWER_OPTIMIZATION getDPOState()throws InvalidUsageException,OperationFailureException{
        DYNAMIC_POWER_OPTIMIZATION[] dpoStateTmp = new DYNAMIC_POWER_OPTIMIZATION[1];
        // Pre-fill with DISABLE, so the slot has a value even if the bridge does not write it.
        dpoStateTmp[0] = DYNAMIC_POWER_OPTIMIZATION.DISABLE;
        RFIDResults results = ApiBridge.setPowerOptimizations(readerHandle, dpoStateTmp);
        if(RFIDResults.RFID_API_SUCCESS != results){
            ResultChecker.throwIfFailed(readerHandle, "GetDPOState", results, true);
        }
        else{
            // The cached state is written only on success; otherwise the previous value, or null
            // before any read, is returned.
            dpoState = dpoStateTmp[0] ;
        }
        return dpoState;
    }

    /**
     * <h2>SetDPOState</h2>
     * <p>Sets DPO state on this reader</p>
     * <param name="dpoState">Indicates DPO enabled or not</param>
     * @throws InvalidUsageException
     * @throws OperationFailureException
     */
    public void setDPOState(DYNAMIC_POWER_OPTIMIZATION dpoState) throws InvalidUsageException,OperationFailureException{

        if (null == dpoState)
        {
            throw new InvalidUsageException("setDPOState - dpoState", "ERROR_PARAMETER_NULL");
        }

        RFIDResults results = ApiBridge.setPowerOptimization(readerHandle, dpoState);
        if (RFIDResults.RFID_API_SUCCESS != results)
            ResultChecker.throwIfFailed(readerHandle, "SetDPOState", results, true);
        this.dpoState = dpoState ;
        this.dpoState = dpoState ;
    }

	/**
	 * <p>
	 * Get Batch Mode status of this reader
	 * </p>
	 * @return BATCH_MODE Indicates Batch Mode Status
	 * @throws InvalidUsageException
	 * @throws OperationFailureException
	 */
	public BATCH_MODE getBatchModeConfig() throws InvalidUsageException,
			OperationFailureException {

		// Attribute 1500 is the same id that setBatchMode writes. Stored values 0, 1 and 2 map to
		// DISABLE, AUTO and ENABLE, and any other number falls back to DISABLE.
		int batchModeId = 1500;
		AttributeInfo data = new AttributeInfo();
		RFIDResults results = ApiBridge.setAttributeInfo(this.readerHandle,
				batchModeId, data);
		if (RFIDResults.RFID_API_SUCCESS != results) {
			ResultChecker.throwIfFailed(readerHandle, "getBatchModeConfig",
					results, true);
		} else {
			// A null or empty attribute value is reported as a parameter error before parsing is
			// attempted. Integer.valueOf would otherwise throw NumberFormatException.
			if (data.getValue() == null || "".equals(data.getValue())) {
				results = RFIDResults.RFID_API_PARAM_ERROR;
				ResultChecker.throwIfFailed(readerHandle, "getBatchModeConfig",
						results, true);
			} else {
			switch (Integer.valueOf(data.getValue())) // data value might be NULL
			{
				case 0:
					this.batchMode = BATCH_MODE.DISABLE;
					break;
				case 1:
					this.batchMode = BATCH_MODE.AUTO;
					break;
				case 2:
					this.batchMode = BATCH_MODE.ENABLE;
					break;
				default:
					this.batchMode = BATCH_MODE.DISABLE;
			}
			}

		}
		return this.batchMode;

	}

	/**
	 * <p>
	 * Set Batch Mode status of this reader
	 * </p>
	 * @param batchMode
	 * @throws InvalidUsageException
	 * @throws OperationFailureException
	 */
	public void setBatchMode(BATCH_MODE batchMode)
			throws InvalidUsageException, OperationFailureException {
		if (null == batchMode) {
			throw new InvalidUsageException("setBatchMode - batchMode",
					"ERROR_PARAMETER_NULL");
		}

		// The enum's ordinal field is sent as a decimal string with type "B" to attribute 1500,
		// the id that getBatchModeConfig reads.
		String value = "" + batchMode.ordinal;
		SetAttribute setAttributeInfo = new SetAttribute(1500, "B", value, 0);

		RFIDResults results = ApiBridge.setAttribute(this.readerHandle,
				setAttributeInfo);
		if (RFIDResults.RFID_API_SUCCESS != results) {
			ResultChecker.throwIfFailed(readerHandle, "setBatchMode", results,
					true);
		}

	}

	/**
	 * <p>
	 * Get Beeper Volume configuration of this reader
	 * </p>
	 * @return BEEPER_VOLUME Indicates Beeper Volume Status
	 * @throws InvalidUsageException
	 * @throws OperationFailureException
	 */
	public BEEPER_VOLUME getBeeperVolume() throws InvalidUsageException,
			OperationFailureException {

		int beeperatributeId = 140;
		AttributeInfo data = new AttributeInfo();
		RFIDResults results = ApiBridge.setAttributeInfo(this.readerHandle,
				beeperatributeId, data);
		if (RFIDResults.RFID_API_SUCCESS != results) {
			ResultChecker.throwIfFailed(readerHandle, "getBeeperVolume",
					results, true);
		} else {
			// A null attribute value is reported as a parameter error before parsing is attempted.
			// Integer.valueOf would otherwise throw NumberFormatException.
			if(data.getValue() ==null){
				results = RFIDResults.RFID_API_PARAM_ERROR;
				ResultChecker.throwIfFailed(readerHandle, "getBeeperVolume",
						results, true);
			}else{
			// 0, 1 and 2 map to HIGH, MEDIUM and LOW; any other number, including a negative one,
			// maps to QUIET_BEEP.
			switch (Integer.valueOf(data.getValue()))
			{
				case 0:
					this.beeperVolume = BEEPER_VOLUME.HIGH_BEEP;
					break;
				case 1:
					this.beeperVolume = BEEPER_VOLUME.MEDIUM_BEEP;
					break;
				case 2:
					this.beeperVolume = BEEPER_VOLUME.LOW_BEEP;
					break;
				default:
					this.beeperVolume = BEEPER_VOLUME.QUIET_BEEP;
			}
			}

		}
		// If throwIfFailed returns instead of throwing, this is the last cached volume, which is
		// null before any successful read.
		return this.beeperVolume;

	}

	/**
	 * <p>
	 * Set Beeper Volume configuration of this reader
	 * </p>
	 * @param beeperVolume Indicates Beeper Volume Status
	 * @throws InvalidUsageException
	 * @throws OperationFailureException
	 */
	public void setBeeperVolume(BEEPER_VOLUME beeperVolume)
			throws InvalidUsageException, OperationFailureException {
		if (null == beeperVolume) {
			throw new InvalidUsageException("setBeeperVolume - beeperVolume",
					"ERROR_PARAMETER_NULL");
		}

		// The ordinal field is written as a decimal string to attribute 140, the id that
		// getBeeperVolume reads.
		String value = "" + beeperVolume.ordinal;
		SetAttribute setAttributeInfo = new SetAttribute(140, "B", value, 0);

		RFIDResults results = ApiBridge.setAttribute(this.readerHandle,
				setAttributeInfo);
		if (RFIDResults.RFID_API_SUCCESS != results) {
			ResultChecker.throwIfFailed(readerHandle, "setBeeperVolume",
					results, true);
		}

	}
	
	/**
	 * <p>
	 * Get Attribute Info
	 * </p>
	 * @param attributeNumber
	 * @param attributeInfo Indicates AttributeInfo 
	 * @throws InvalidUsageException
	 * @throws OperationFailureException
	 */
	public AttributeInfo getAttribute(int attributeNumber, AttributeInfo attributeInfo)
			throws InvalidUsageException, OperationFailureException {
		if (null == attributeInfo) {
			throw new InvalidUsageException("getAttribute - attributeInfo",
					"ERROR_PARAMETER_NULL");
		}
		// The caller's AttributeInfo is filled in place and returned, not copied.
		RFIDResults results = ApiBridge.setAttributeInfo(this.readerHandle, attributeNumber, attributeInfo);
		if (RFIDResults.RFID_API_SUCCESS != results) {
			ResultChecker.throwIfFailed(readerHandle, "getAttribute", results, true);
		}
		return attributeInfo;
	}
	
	/**
	 * <p>
	 * Set Attribute Info
	 * </p>
	 * @param setAttributeInfo Indicates SetAttribute 
	 * @throws InvalidUsageException
	 * @throws OperationFailureException
	 */
	public void setAttribute(SetAttribute setAttributeInfo)
			throws InvalidUsageException, OperationFailureException {
		if (null == setAttributeInfo) {
			throw new InvalidUsageException("setAttribute - setAttributeInfo", "ERROR_PARAMETER_NULL");
		}

		RFIDResults results = ApiBridge.setAttribute(this.readerHandle, setAttributeInfo);
		if (RFIDResults.RFID_API_SUCCESS != results) {
			ResultChecker.throwIfFailed(readerHandle, "setAttribute", results, true);
		}

	}
    
    /**
     * Save Configurations of this Reader on reader device.
     * @throws InvalidUsageException
     * @throws OperationFailureException
     */
    public void saveConfig() throws InvalidUsageException, OperationFailureException{
        // Asks the reader to keep its current configuration on the device.
        RFIDResults results = ApiBridge.setReaderOption(readerHandle, ConfigOperation.SAVE_CONFIG);

        if(RFIDResults.RFID_API_SUCCESS != results)
        {
            ResultChecker.throwIfFailed(readerHandle, "SaveConfig", results, true);
        }
    }
    
    /**
     * <p>
     * Get Regulatory Config settings of this session
     * </p>
     * @return RegulatoryConfig Regulatory Config settings object
     * @throws InvalidUsageException
     * @throws OperationFailureException
     */
    public RegulatoryConfig getRegulatoryConfig() throws InvalidUsageException, OperationFailureException
    {
    	RegulatoryConfig regulatoryConfig = new RegulatoryConfig();
    	  	    	    	
    	RFIDResults results = ApiBridge.setRegulatoryConfig(this.readerHandle, regulatoryConfig);
        if (RFIDResults.RFID_API_SUCCESS != results)
        {
            ResultChecker.throwIfFailed(readerHandle, "getRegulatoryConfig", results, true);
        }
    	    	
        return regulatoryConfig;
    }
    
    /**
     * <p>
     * Set Regulatory Config settings of this session
     * </p>
     * @param regulatoryConfig Indicates Regulatory Config settings object
     * @throws InvalidUsageException
     * @throws OperationFailureException
     */
    public void setRegulatoryConfig(RegulatoryConfig regulatoryConfig) throws InvalidUsageException, OperationFailureException
    {
    	if (null == regulatoryConfig)
        {
            throw new InvalidUsageException("setRegulatoryConfig - regulatoryConfig", "ERROR_PARAMETER_NULL");
        }
    	    	    	    	
        RFIDResults results = ApiBridge.getRegulatoryConfig(this.readerHandle, regulatoryConfig);
        if (RFIDResults.RFID_API_SUCCESS != results)
        {
            ResultChecker.throwIfFailed(readerHandle, "setRegulatoryConfig", results, true);
        }
        else
        {
        	// Refresh the reader capabilities after the regulatory change
            if (this.readerCapabilities != null)
            {
            	// readerCapabilities is null until the owner sets it, so the refresh is skipped in
            	// that case.
            	this.readerCapabilities.updateReaderCaps();
            }
        }
    }
    
    /**
     * <p>
     * Get Region Info settings of this session
     * </p>
     * @param regionInfo Indicates Region Info settings object
     * @throws InvalidUsageException
     * @throws OperationFailureException
     */
    public RegionInfo getRegionInfo(RegionInfo regionInfo) throws InvalidUsageException, OperationFailureException
    {
    	if (null == regionInfo)
        {
            throw new InvalidUsageException("getRegionInfo - regionInfo", "ERROR_PARAMETER_NULL");
        }
    	    	    	    	
        // The caller's RegionInfo is filled in place and the same object is returned.
        RFIDResults results = ApiBridge.setRegionInfo(this.readerHandle, regionInfo);
        if (RFIDResults.RFID_API_SUCCESS != results)
        {
            ResultChecker.throwIfFailed(readerHandle, "getRegulatoryConfig", results, true);
        }
    	
        return regionInfo;
    }

    /**
     * @param bUniqueTagReport indicates whether unique tag report is enabled or disabled
     * @throws InvalidUsageException
     * @throws OperationFailureException
     * <p>Set Enabling or Disabling of Unique tag report feature </p>
     */
    public boolean setUniqueTagReport(boolean bUniqueTagReport) throws InvalidUsageException, OperationFailureException
    {
        RFIDResults results = ApiBridge.setBooleanOption(readerHandle, bUniqueTagReport);
        if (RFIDResults.RFID_API_SUCCESS != results)
            ResultChecker.throwIfFailed(readerHandle, "setUniqueTagReport", results, true);

        // True only when the reader reported success.
        return results == RFIDResults.RFID_API_SUCCESS;
    }

    /**
     * <p>Get the unique tag report settings of the reader</p>
     * @return UNIQUE_TAG_REPORT_SETTING indicates whether unique tag report is enabled or disabled
     * @throws InvalidUsageException
     * @throws OperationFailureException
     */
    public UNIQUE_TAG_REPORT_SETTING getUniqueTagReport() throws InvalidUsageException, OperationFailureException
    {
        UNIQUE_TAG_REPORT_SETTING[] bUniqueTagReport = new UNIQUE_TAG_REPORT_SETTING[1];
        // Pre-fill with DISABLE, so the slot has a value if the bridge does not write it. The
        // cached setting changes only on success.
        bUniqueTagReport[0] = UNIQUE_TAG_REPORT_SETTING.DISABLE;
        RFIDResults results = ApiBridge.setUniqueTagReport(this.readerHandle, bUniqueTagReport);

        if(RFIDResults.RFID_API_SUCCESS != results){
            ResultChecker.throwIfFailed(readerHandle, "getUniqueTagReport", results, true);
        }else{
            this.uniqueTagReportSetting = bUniqueTagReport[0];
        }
        return uniqueTagReportSetting;
    }


    /**
     * @param blinkEnable indicates whether to blink LED's as per LED Commands
     * @throws InvalidUsageException
     * @throws OperationFailureException
     * <p>Enables or disables the LED blink feature</p>
     */
    public void setLedBlinkEnable(boolean blinkEnable) throws InvalidUsageException, OperationFailureException
    {
        RFIDResults results = ApiBridge.setEnabled(blinkEnable);
        if(RFIDResults.RFID_API_SUCCESS != results){
            ResultChecker.throwIfFailed(readerHandle, "setLedBlinkEnable", results, true);
        }
    }

    /**
     * @param trigMode indicates BARCODE_MODE, RFID_MODE, ANY_MODE
     * @param bSyncScannerPlugin indicates whether to synchronize scanner plug-in immediately
     * @throws InvalidUsageException
     * @throws OperationFailureException
     * <p>Sets the trigger mode and optionally enables or disables the DataWedge scanner input plug-in.
     * Waits for up to 1000 msec to hear back from DataWedge</p>
     */
    public boolean setTriggerMode(ENUM_TRIGGER_MODE trigMode, boolean bSyncScannerPlugin) throws InvalidUsageException, OperationFailureException
    {
        RFIDResults results = ApiBridge.setTriggerMode(readerHandle, trigMode);

        if(RFIDResults.RFID_API_SUCCESS != results)
        {
            ResultChecker.throwIfFailed(readerHandle, "setUniqueTagReport", results, true);
        }

        if(bSyncScannerPlugin) {
            boolean bSuccess = true;
            int nTries = 0;
            String action = "com.symbol.datawedge.api.ACTION";
            String strECapName = "com.symbol.datawedge.api.SCANNER_INPUT_PLUGIN";
            String strEDataID = "RFIDAPI3_ENABLE_SCANNER";
            String strDDataID = "RFIDAPI3_DISABLE_SCANNER";

            // Clear the flag before broadcasting, so a reply left over from an earlier call cannot
            // end the wait below at once. Only the reply to this broadcast should set it again.
            Readers.mScannerStatusReceived = false;

            // Only BARCODE_MODE enables the scanner input plug-in; every other mode disables it.
            // Each command carries its own COMMAND_IDENTIFIER, so the enable and disable replies
            // can be told apart.
            if(trigMode == ENUM_TRIGGER_MODE.BARCODE_MODE)
            {
                Intent intent = new Intent();
                intent.setAction(action);
                intent.putExtra(strECapName, "ENABLE_PLUGIN");
                intent.putExtra("SEND_RESULT", "true");
                intent.putExtra("COMMAND_IDENTIFIER", strEDataID);
                // Readers.m_scontext must be set before this call; the broadcast is sent through
                // it.
                Readers.m_scontext.sendBroadcast(intent);
                Log.d(logTag, "setTriggerMode" + trigMode + " " + Readers.mScannerStatus);
            }
            else
            {
                Intent intent = new Intent();
                intent.setAction(action);
                intent.putExtra(strECapName, "DISABLE_PLUGIN");
                intent.putExtra("SEND_RESULT", "true");
                intent.putExtra("COMMAND_IDENTIFIER", strDDataID);
                Readers.m_scontext.sendBroadcast(intent);
                Log.d(logTag, "setTriggerMode" + trigMode + " " + Readers.mScannerStatus);
            }

            if(bSuccess) {
                // Wait until the Intent response has returned and mScannerStatusReceived has been toggled.
                while(nTries++ < 10 && !Readers.mScannerStatusReceived)
                {
                    // An interrupt ends only the current sleep. The loop keeps polling until the
                    // tries run out or the reply flag is set.
                    try
                    {
                        //wait here for scanner to respond or 1000 msec timeout.
                        Thread.sleep(100);
                    }
                    catch (InterruptedException e)
                    {
                        e.printStackTrace();
                    }
                }

                Log.d(logTag, "setTriggerMode synchronization done");
            }
        }

        return results == RFIDResults.RFID_API_SUCCESS;
    }

    /**
     * @param antennaRfConfig antennaRfConfig
     * @param singulationControl singulationControl
     * @param tagStorageSettings tagStorageSettings
     * @param deleteAllprefilters deleteAllprefilters
     * @param enableDPO enableDPO
     * @param setAttributesList setAttributesList
     * @throws InvalidUsageException
     * @throws OperationFailureException
     * <p>Sets the default antenna, singulation control, tag storage, prefilter, DPO and attribute configurations</p>
     */

    public boolean setDefaultConfigurations(Antennas.AntennaRfConfig antennaRfConfig, Antennas.SingulationControl singulationControl,
                                            TagStorageSettings tagStorageSettings,boolean deleteAllprefilters, boolean enableDPO ,
                                            SetAttribute[] setAttributesList) throws InvalidUsageException, OperationFailureException
    {
        // All listed settings go to the reader in a single bridge call; the result covers the
        // whole set.
        RFIDResults results = ApiBridge.setFullConfiguration(this.readerHandle, antennaRfConfig, singulationControl,tagStorageSettings, deleteAllprefilters, enableDPO, setAttributesList);
        if(RFIDResults.RFID_API_SUCCESS != results)
        {
            ResultChecker.throwIfFailed(readerHandle, "SetDefaultConfigurations", results, true);
        }
        return results == RFIDResults.RFID_API_SUCCESS;
    }
	
}
