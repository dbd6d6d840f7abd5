package com.zebra.rfid.api3;

import java.util.HashMap;
import java.util.Vector;
import java.util.logging.Level;

/**
 * This class allows to control configuration settings of RFID Reader.
 * 
 */

public class Config {
	
	private int	timeout;
	private Vector traceLevels = new Vector();
	short dutyCycleIndex;
	private RADIO_POWER_STATE radioPowerState;
	private DYNAMIC_POWER_OPTIMIZATION dpoState;
	private UNIQUE_TAG_REPORT_SETTING uniqueTagReport;
	private BATCH_MODE batchMode;
	private BEEPER_VOLUME beeperVolume;
	/**
	 * Declared here but not read by any code in this class.
	 */
	final int retryLimit = 10;
	NativeLibParams paramStore;
	ReaderCapabilities capabilities;
	int readerHandle;
	public Antennas Antennas;
	
	/**
	 * Gets subsystem responsible for controlling input GPI events and port states of readers
	 */	
	public GPIs GPI;
	
	/**
	 * Gets subsystem responsible for controlling output GPO events and port states of readers
	 */	
	public GPOs GPO;
	
	/**
	 * Package-private, so only code in this package can create it. The subsystems stay null until
	 * attach() builds them.
	 */
	Config()
	{
		// Starts with a single TRACE_LEVEL_OFF entry, so getTraceLevel() returns a one-element
		// array even before any trace level has been set.
		timeout = 10;
		traceLevels.add(TRACE_LEVEL.TRACE_LEVEL_OFF);
		dutyCycleIndex = 0;	
    	Antennas = null;
    	GPI = null;
    	GPO = null;
	}
	
	/**
	 * syncSettings() runs before the subsystems are built, so the native parameter is applied even
	 * when subsystem creation is skipped. Each subsystem is built only when its field is null, so
	 * calling attach() again keeps the existing objects until clearSubsystems() resets them.
	 * capabilities must already be set, because its port and antenna counts size the subsystems.
	 */
	void attach(NativeLibParams params) throws InvalidUsageException
	{	
		paramStore = params;
		syncSettings();
    	if(null == GPI)
    	{
    		GPI = new GPIs(readerHandle, capabilities.numGPIPorts);
    	}
    	if(null == GPO)
    	{
    		GPO = new GPOs(readerHandle, capabilities.numGPOPorts);
    	}
    	if(null == Antennas)
    	{
    		Antennas = new Antennas(readerHandle, capabilities.numAntennas);
    	}
	}
	
	/**
	 * Get the duty cycle index across the reader.
     * @return The current Duty Cycle index of a reader cumulative across all antennas.	
	 * @exception 	InvalidUsageException
	 * @exception 	OperationFailureException when operation results in error.     
	 */ 
	public short getDutyCycleIndex() throws InvalidUsageException, OperationFailureException
	{			
		// A one-element array lets the native call write the result back to Java.
		short[] _dutyCycleIndex = new short[1];
		RFIDResults	results = ReaderApi.getDutyCycle(readerHandle, _dutyCycleIndex);
		if (RFIDResults.RFID_API_SUCCESS != results)
		{
			// If handleError returns instead of throwing, the cached field is still overwritten
			// with the array's default of 0.
			ErrorHandler.handleError(readerHandle, "GetDutyCycle", results,true);
		}
	    dutyCycleIndex = _dutyCycleIndex[0];           
	    return dutyCycleIndex;
	}
	

	/**
	 * Set the duty cycle index across the reader.
	 * @param dutyCycleIndex  Maximum duty cycle index of a reader cumulative across all antennas 
	 * 						  
	 * @exception 	InvalidUsageException
	 * @exception 	OperationFailureException when operation results in error.     
	 */ 
	 public void setDutyCycleIndex(short dutyCycleIndex) throws InvalidUsageException, OperationFailureException
	 {
		// The value is passed to the reader unchecked. The reader is the only place where its
		// range is enforced.
		RFIDResults	results = ReaderApi.setDutyCycle(readerHandle, dutyCycleIndex);
		if (RFIDResults.RFID_API_SUCCESS != results)
		{
			ErrorHandler.handleError(readerHandle, "SetDutyCycle", results, true);
		}
		
		// The cache is updated after the error check, so a failure that throws leaves the previous
		// value in place.
		this.dutyCycleIndex = dutyCycleIndex;
		
	}
	
	/**
	 * Sets the adaptive DPO (Dynamic power optimization) Feature State of a reader.    
     * @param dpoState The adaptive DPO state value to be set
	 * @exception 	InvalidUsageException when parameter is <b>NULL</b>.
	 * @exception 	OperationFailureException when operation results in error.     
	 */ 
	 public void setDPOState(DYNAMIC_POWER_OPTIMIZATION dpoState) throws InvalidUsageException, OperationFailureException
	 {
	 	// The null check runs before the native call, so a null never reaches the reader.
	 	if (null == dpoState)
	 	{
	 		throw new InvalidUsageException("setDPOState - dpoState", "ERROR_PARAMETER_NULL");
	 	}
	 	
		RFIDResults	results = ReaderApi.setDPOState(readerHandle, dpoState);
		if (RFIDResults.RFID_API_SUCCESS != results)
		{
			ErrorHandler.handleError(readerHandle, "SetDPOState", results, true);
		}
		
		this.dpoState = dpoState;
		this.dpoState = dpoState;
		 
	 }
	 
	 /**
	     * Get the Batch Mode configuration.
	     * @return BATCH_MODE Current Batch Mode setting of a reader.
	     * @exception 	InvalidUsageException
	     * @exception 	OperationFailureException when operation results in error.
	     */
	 public BATCH_MODE getBatchModeConfig() throws InvalidUsageException, OperationFailureException
	 {
		 // Attribute 1500 holds the batch mode. setBatchMode writes to the same id.
		 int batchModeAttributeId = 1500; // To get the batch mode Attribute Id
		 AttributeInfo attributeInfo = new AttributeInfo();
		 
		 RFIDResults results = ReaderApi.getAttribute(readerHandle, batchModeAttributeId, attributeInfo);
		 if (RFIDResults.RFID_API_SUCCESS != results)
		 {
			 ErrorHandler.handleError(readerHandle, "getBatchModeConfig", results, true);
		 }
		 else
		 {
			 // Maps 0, 1 and 2 to DISABLE, AUTO and ENABLE. Any other raw value is treated as
			 // DISABLE rather than rejected.
			 switch(attributeInfo.getValue())
			 {
				 case 0: batchMode = BATCH_MODE.DISABLE;
				         break;
				 case 1: batchMode = BATCH_MODE.AUTO;
				         break;
				 case 2: batchMode = BATCH_MODE.ENABLE;
				         break;
				 default:batchMode = BATCH_MODE.DISABLE;
				 	    break;	
			 }
		 }
		// On failure, when handleError does not throw, this returns the previously cached value,
		// which is null if nothing has been read yet.
		return batchMode;
	 }
	 
	 /**
	     * Sets the batch Mode configuration.  
	     * @param batchMode The Batch Mode value
	     * @exception 	InvalidUsageException when parameter is <b>NULL</b>.
	     * @exception 	OperationFailureException when operation results in error.     
	     */ 
	 public void setBatchMode(BATCH_MODE batchMode) throws InvalidUsageException, OperationFailureException
	 {
		 if (null == batchMode)
		 {
			 throw new InvalidUsageException("setBatchMode - batchMode", "ERROR_PARAMETER_NULL");
		 }
		 // Writes attribute 1500 with type "B" and the enum's integer value. The cached batchMode
		 // field is not updated here, so only the getter refreshes it.
		 SetAttribute setAttributeInfo = new SetAttribute(1500, "B", batchMode.getValue(), 0);
		 RFIDResults results = ReaderApi.setAttribute(readerHandle, setAttributeInfo);
		 if (RFIDResults.RFID_API_SUCCESS != results)
		 {
			 ErrorHandler.handleError(readerHandle, "setBatchMode", results, true);
		 }
	 }
	 
	 /**
	     * Get the Beeper Volume configuration.
	     * @return BEEPER_VOLUME Current Beeper Volume setting of a reader.
	     * @exception 	InvalidUsageException
	     * @exception 	OperationFailureException when operation results in error.
	     */
	 public BEEPER_VOLUME getBeeperVolume() throws InvalidUsageException, OperationFailureException
	 {
		 // Attribute 140 holds the beeper volume, and setBeeperVolume writes to the same id.
		 int beeperVolumeAttributeId = 140; // To get the beeper Volume Attribute Id
		 AttributeInfo attributeInfo = new AttributeInfo();
		 
		 RFIDResults results = ReaderApi.getAttribute(readerHandle, beeperVolumeAttributeId, attributeInfo);
		 if (RFIDResults.RFID_API_SUCCESS != results)
		 {
			 ErrorHandler.handleError(readerHandle, "getBeeperVolume", results, true);
		 }
		 else
		 {
			 // Volume falls as the raw value rises: 0 is HIGH, 1 is MEDIUM and 2 is LOW. Every
			 // other value, not just 3, is reported as QUIET.
			 switch(attributeInfo.getValue())
			 {
				 case 0: beeperVolume = BEEPER_VOLUME.HIGH_BEEP;
				         break;
				 case 1: beeperVolume = BEEPER_VOLUME.MEDIUM_BEEP;
				         break;
				 case 2: beeperVolume = BEEPER_VOLUME.LOW_BEEP;
				         break;
				 default:beeperVolume = BEEPER_VOLUME.QUIET_BEEP;
				 	break;	
			 }
		 }
		return beeperVolume;
	 }
	 
	 /**
	     * Sets the Beeper Volume configuration.
	     * @param beeperVolume The Beeper Volume value
	     * @exception 	InvalidUsageException when parameter is <b>NULL</b>.
	     * @exception 	OperationFailureException when operation results in error.     
	     */ 
	 public void setBeeperVolume(BEEPER_VOLUME beeperVolume) throws InvalidUsageException, OperationFailureException
	 {
		 if (null == beeperVolume)
		 {
			 throw new InvalidUsageException("setBeeperVolume - beeperVolume", "ERROR_PARAMETER_NULL");
		 }
		 // Uses the same attribute id 140 as the getter. The cached field is left untouched.
		 SetAttribute setAttributeInfo = new SetAttribute(140, "B", beeperVolume.getValue(), 0);
		 RFIDResults results = ReaderApi.setAttribute(readerHandle, setAttributeInfo);
		 if (RFIDResults.RFID_API_SUCCESS != results)
		 {
			 ErrorHandler.handleError(readerHandle, "setBeeperVolume", results, true);
		 }
	 }
	 
	 /**
		 * Get the current state of radio power on the reader
		 * 
	     * @return RADIO_POWER_STATE Current Radio Power State 	
		 * @exception 	InvalidUsageException
		 * @exception 	OperationFailureException when operation results in error.     
		 */ 
		 public RADIO_POWER_STATE getRadioPowerState() throws InvalidUsageException, OperationFailureException
		 {
			 // The slot is preset to OFF so the array holds a defined value before the native call
			 // fills it.
			 RADIO_POWER_STATE[] _radioPowerState = new RADIO_POWER_STATE[1];
			 _radioPowerState[0] = RADIO_POWER_STATE.OFF;
			 RFIDResults results = ReaderApi.getRadioPowerState(readerHandle, _radioPowerState);
			 
			 if (RFIDResults.RFID_API_SUCCESS != results)
			 {
				 ErrorHandler.handleError(readerHandle, "GetRadioPowerState", results, true);
			 }
			 else
			 {
				 radioPowerState = _radioPowerState[0];
			 }
			 // Returns the cached field, so after a failure that does not throw, this is the last
			 // known state or null.
			 return radioPowerState;
	    }
	 	
	 	/**
	     * Sets the radio power on the reader. 
	     * @param radioPowerState The new radio power value
		 * @exception 	InvalidUsageException
		 * @exception 	OperationFailureException when operation results in error.     
	     */ 
	 public void setRadioPowerState(RADIO_POWER_STATE radioPowerState) throws InvalidUsageException, OperationFailureException
	 {
		 // No null check here, unlike setDPOState, so a null state is passed straight to the
		 // native call.
		 RFIDResults results = ReaderApi.setRadioPowerState(readerHandle, radioPowerState);
		 
		 if (RFIDResults.RFID_API_SUCCESS != results)
		 {
			 ErrorHandler.handleError(readerHandle, "SetRadioPowerState", results, true);
		 }
		 
	     this.radioPowerState = radioPowerState;
	     this.radioPowerState = radioPowerState;
	 }
	 
	 
	 /**
	    * Gets the trace levels currently set.
	    * <p> This API does not call the reader.
	    * @return trace level as defined in Enum <b>TRACE_LEVEL</b>. 	       
	    */
	 public TRACE_LEVEL[] getTraceLevel()
	 {
		 // Builds a fresh array, so callers cannot change the stored trace-level list through the
		 // returned array.
		 TRACE_LEVEL[] _traceLevel = new TRACE_LEVEL[traceLevels.size()];
		 
		 for (int i = 0; i < traceLevels.size(); i++)
		 {
			 _traceLevel[i] = (TRACE_LEVEL)traceLevels.get(i);
		 }
		 return _traceLevel;
	 }
	 
   	/**
     * Sets the trace levels to be used for RFID Reader.
     * <p> Multiple trace levels are combined by adding up their values before they are passed on.
     * @param arrTraceLevel as defined in Enum <b>TRACE_LEVEL</b>.  	 
     */
	public void setTraceLevel(TRACE_LEVEL[] arrTraceLevel)
	{
        // The levels are summed as integers, so repeating a level adds it twice. For example,
        // entries with ordinals 1, 1 and 2 give 4.
        int levelCumulative = 0;

        for(int i=0; i < arrTraceLevel.length; i++)
        {
        	// A null array or a null element throws NullPointerException before the reader is
        	// called.
        	levelCumulative += arrTraceLevel[i].ordinal; 
        }
        
        // The local list is replaced only when the reader accepts the level, so after a failure it
        // still shows the previous levels. A failure is not reported to the caller.
        if (RFIDResults.RFID_API_SUCCESS == ReaderApi.setTraceLevel(readerHandle, levelCumulative))
        {
        	traceLevels.clear();
        	
        	for(int i=0; i < arrTraceLevel.length; i++)
        	{
        		traceLevels.add(arrTraceLevel[i]);
        	}
        }       
        return;
	}
	

    /**
     * Sets the log level to be used for RFID Java Application.
     * @param logLevel <b>Level</b> log level instance	     
     */
	public void setLogLevel(Level logLevel)
	{
        // The result is discarded, so this method never reports a failure.
        RFIDResults result = ReaderApi.setLogLevel(readerHandle, logLevel);        
        if (RFIDResults.RFID_API_SUCCESS != result)
        {	
          // Failures are ignored.
        }
        return;
	}
	
	/**
	 * Fills the caller's map in place rather than returning a new one.
	 */
	public void getDeviceVersionInfo(HashMap<String, String> versionInfo) throws InvalidUsageException, OperationFailureException
	{
		RFIDResults stat = ReaderApi.getDeviceVersionInfo(readerHandle, versionInfo);
		if (RFIDResults.RFID_API_SUCCESS != stat)
		{
			ErrorHandler.handleError(readerHandle, "GetDeviceVersionInfo", stat, true);
		}
	}
	
	/**
	 * Get current device status. i.e. battery level, power status and temperature status.
	 * 
	 * @param isBattRequired  <b> true </b>, if battery status is required
	 * @param isPwrRequired  <b> true</b>, if power status is required
	 * @param isTemperatureRequired    <b> true</b>, if temperature status is required
	 * @exception 	InvalidUsageException
	 * @exception 	OperationFailureException when operation results in error.     
	 */ 	
	public void getDeviceStatus (boolean isBattRequired, boolean isPwrRequired, boolean isTemperatureRequired) throws InvalidUsageException, OperationFailureException
	{
		// The requested status is not returned here. This call only tells the reader which parts
		// to report.
		RFIDResults result = ReaderApi.getDeviceStatus(readerHandle, isBattRequired, isPwrRequired, isTemperatureRequired);
		if (RFIDResults.RFID_API_SUCCESS != result)
		{
			ErrorHandler.handleError(readerHandle, "GetDeviceStatus", result, true);
		}
   	}
	
    /**
     * Sets the trace level to be used for RFID Reader.
     * @param traceLevel as defined in Enum <b>TRACE_LEVEL</b>.  	 
     */
	public void setTraceLevel(TRACE_LEVEL traceLevel)
	{
        // Unlike the array overload, this passes getValue() and keeps exactly one stored entry.
        if (RFIDResults.RFID_API_SUCCESS == ReaderApi.setTraceLevel(readerHandle, traceLevel.getValue()))
        {
           	traceLevels.clear();
           	traceLevels.add(traceLevel);
         }
        
        return;
	}
	
	public TagStorageSettings getTagStorageSettings() throws InvalidUsageException, OperationFailureException
	{
       	// A fresh object is filled by the native call. Callers then change it and pass it to
       	// setTagStorageSettings.
       	TagStorageSettings tagStorageSettings = new TagStorageSettings();
    	RFIDResults result =  ReaderApi.getTagStorageSettings(readerHandle, tagStorageSettings);
	    if ( RFIDResults.RFID_API_SUCCESS != result )
	    {
	        ErrorHandler.handleError(readerHandle, "TagStorageSettings", result, true);
	    }
	    
	    return tagStorageSettings;
	}
	
	
	public void setTagStorageSettings(TagStorageSettings tagStorageSettings) throws InvalidUsageException, OperationFailureException
	{
		if (null == tagStorageSettings)
		{
			throw new InvalidUsageException("SetTagStorageSettings - tagStorageSettings", "ERROR_PARAMETER_NULL");
		}

	    RFIDResults result =  ReaderApi.setTagStorageSettings(readerHandle, tagStorageSettings);
	    if (RFIDResults.RFID_API_SUCCESS != result)
	    {
	        ErrorHandler.handleError(readerHandle, "TagStorageSettings", result, true);
	    }
	    else
	    {
	    	// Storage settings are re-synced only after a successful write, so a failure leaves
	    	// the stored native parameter untouched.
	    	syncSettings();
	    }
	    return;
	}
	
	public void resetFactoryDefaults() throws InvalidUsageException, OperationFailureException
	{
	    // This resets only the reader. Cached fields here keep their old values until the matching
	    // getter runs again.
	    RFIDResults result =  ReaderApi.resetConfigToFactoryDefaults(readerHandle);
	    if (RFIDResults.RFID_API_SUCCESS != result)
	    {
	        ErrorHandler.handleError(readerHandle, "ResetConfigToFactoryDefaults", result, true);
	    }
	    return;
	}
	
	// Applies the stored value to the reader when one is set, then stores the value read back.
	void syncSettings() throws InvalidUsageException
	{	
		int result;
		// A stored value of 0 means nothing is pending, so the reader's current value is only
		// read. Any other value is written first and then read back, so the store always ends up
		// holding the reader's value.
		int value = paramStore.getValue();
		if(value == 0)
		{
			result =  ReaderApi.getNativeParam(readerHandle);
		}
		else
		{
			ReaderApi.setNativeParam(readerHandle, value);
			result =  ReaderApi.getNativeParam(readerHandle);
		}
		paramStore.setValue(result);
	}
	/**
	 * Forces attach() to build new GPI, GPO and Antennas objects the next time it runs.
	 */
	void clearSubsystems()
	{
    	Antennas = null;
    	GPI = null;
    	GPO = null;
	}
	
	  //--------------------------------------------------------------------------------------------
	  //STOP TRIGGER
	  //--------------------------------------------------------------------------------------------
	  /**
	   * Gets StopTrigger object containing the stop related information
	   * @exception 	InvalidUsageException
	   * @exception 	OperationFailureException
	   * @return stopTrigger <b>StopTrigger</b> Object containing stop Trigger related Type and other parameters.
	   */
	  public StopTrigger getStopTrigger() throws InvalidUsageException, OperationFailureException
	  {
	      // The native call fills this new object. It is returned even when handleError does not
	      // throw.
	      StopTrigger stopTrigger = new StopTrigger();
	      RFIDResults result = ReaderApi.getStopTrigger(readerHandle, stopTrigger);
	      if (RFIDResults.RFID_API_SUCCESS != result)
	      {
	          ErrorHandler.handleError(readerHandle, "StartTriggerSettings", result,true);
	      }
	      return stopTrigger;
	  }

	  /**
	   * Sets StopTrigger with the information provided.
	   * @param stopTrigger <b>StopTrigger</b> Object containing information about stop Trigger related Type and other parameters.
	   * @exception 	InvalidUsageException
	   * @exception 	OperationFailureException
	   */
	  public void setStopTrigger(StopTrigger stopTrigger) throws InvalidUsageException, OperationFailureException
	  {
	      if(null == stopTrigger)
	      {
	          throw new InvalidUsageException("SetstopTriggerSettings - stopTriggerSettings","ERROR_PARAMETER_NULL");
	      }
	      RFIDResults result = ReaderApi.setStopTrigger(readerHandle, stopTrigger);
	      if (RFIDResults.RFID_API_SUCCESS != result)
	      {
	          ErrorHandler.handleError(readerHandle, "StopTriggerSettings", result,true);
	      }
	  }
	  //--------------------------------------------------------------------------------------------
	  //START TRIGGER
	  //--------------------------------------------------------------------------------------------
	  	/**
  	   * Gets StartTrigger object containing the start related information	  
  	   * @exception 	InvalidUsageException
  	   * @exception 	OperationFailureException
  	   * @return startTrigger <b>StartTrigger</b> Object containing information about start Trigger related Type and other parameters.
  	   */
  	  public StartTrigger getStartTrigger() throws InvalidUsageException, OperationFailureException
  	 {
  	      StartTrigger startTrigger = new StartTrigger();
  	      RFIDResults result = ReaderApi.getStartTrigger(readerHandle, startTrigger);
  	      if (RFIDResults.RFID_API_SUCCESS != result)
  	      {
  	          ErrorHandler.handleError(readerHandle, "StartTriggerSettings", result,true);
  	      }
  	      return startTrigger;
  	  }

  	  /**
  	   * Sets StartTrigger with the information provided.
  	   * @param startTrigger <b>StartTrigger</b> Object containing information about start Trigger related Type and other parameters.
  	   * @exception 	InvalidUsageException
  	   * @exception 	OperationFailureException
  	   */
  	  public void setStartTrigger(StartTrigger startTrigger) throws InvalidUsageException, OperationFailureException
 	  {
  	      if(null == startTrigger)
  	      {
  	          throw new InvalidUsageException("SetstartTriggerSettings - startTriggerSettings","ERROR_PARAMETER_NULL");
  	      }
  	      RFIDResults result = ReaderApi.setStartTrigger(readerHandle, startTrigger);
  	      if (RFIDResults.RFID_API_SUCCESS != result)
  	      {
  	          ErrorHandler.handleError(readerHandle, "StartTriggerSettings", result,true);
 	          
  	      }
  	  }
  	  

  	  
  	  /**
	    * Gets the adaptive DPO (Dynamic power optimization) Feature State of a reader.
	    * @return The current adaptive DPO state value
		* @exception 	InvalidUsageException
		* @exception 	OperationFailureException when operation results in error.     
		*/ 
		public DYNAMIC_POWER_OPTIMIZATION getDPOState() throws InvalidUsageException, OperationFailureException
		{
			DYNAMIC_POWER_OPTIMIZATION[] _dpoState = new DYNAMIC_POWER_OPTIMIZATION[1];
			_dpoState[0] = DYNAMIC_POWER_OPTIMIZATION.DISABLE;
			RFIDResults results = ReaderApi.getDPOState(readerHandle, _dpoState);
			
			if (RFIDResults.RFID_API_SUCCESS != results)
			{
				ErrorHandler.handleError(readerHandle, "GetDPOState", results, true);
			}
			else
			{
				dpoState = _dpoState[0];
			}
			return dpoState;
	    }
	 /*
	  * Sets the unique tag reporting state in the reader.
	  * */
	 public boolean setUniqueTagReport(boolean state) throws InvalidUsageException, OperationFailureException
	 {
		 RFIDResults results = ReaderApi.setUniqueTagReport(readerHandle, state);
		 
		 if (RFIDResults.RFID_API_SUCCESS != results)
		 {
			 ErrorHandler.handleError(readerHandle, "setUniqueTagReport", results, true);
		 }
		 
		 // When handleError throws, this line is never reached, so in practice the method returns
		 // true.
		 return (results == RFIDResults.RFID_API_SUCCESS);
	 }
	 
	   /**
	    * Gets the unique tag reporting state in the reader.
	    * @return the current unique tag report setting
		* @exception 	InvalidUsageException
		* @exception 	OperationFailureException when operation results in error.     
		*/ 
		public UNIQUE_TAG_REPORT_SETTING getUniqueTagReport() throws InvalidUsageException, OperationFailureException
		{
			// The slot is preset to DISABLE so the array holds a defined value before the native
			// call.
			UNIQUE_TAG_REPORT_SETTING[] _uniqueTagReport = new UNIQUE_TAG_REPORT_SETTING[1];
			_uniqueTagReport[0] = UNIQUE_TAG_REPORT_SETTING.DISABLE;
			RFIDResults results = ReaderApi.getUniqueTagReport(readerHandle, _uniqueTagReport);
			
			if (RFIDResults.RFID_API_SUCCESS != results)
			{
				ErrorHandler.handleError(readerHandle, "getUniqueTagReport", results, true);
			}
			else
			{
				uniqueTagReport = _uniqueTagReport[0];
			}
			return uniqueTagReport;
	    }
		
		/**
		 * Persists the reader's current configuration on the reader itself.
		 */
		public void saveConfig() throws InvalidUsageException, OperationFailureException {
			RFIDResults results=ReaderApi.saveConfig(readerHandle);
			if(RFIDResults.RFID_API_SUCCESS!=results)
			    ErrorHandler.handleError(readerHandle,"SaveConfig",results,true);
		}
		/**
		 * Get the regulatory config.
		 * return the current regulatory config
		 */
		public RegulatoryConfig getRegulatoryConfig ()throws InvalidUsageException, OperationFailureException
		{
			RegulatoryConfig objRegulatoryConfig = new RegulatoryConfig();
	        RFIDResults results = ReaderApi.getRegulatoryConfig(readerHandle, objRegulatoryConfig);
	        if (RFIDResults.RFID_API_SUCCESS != results)
	        {
	            ErrorHandler.handleError(readerHandle, "getRegulatoryConfig", results,true);
	        }
	        return objRegulatoryConfig;
		}
		 /**
		 * Set the regulatory config.
	   	
	  */
	public void setRegulatoryConfig (RegulatoryConfig objRegulatoryConfig)throws InvalidUsageException, OperationFailureException
	{
		if (null == objRegulatoryConfig)
	 	{
	 		throw new InvalidUsageException("setRegulatoryConfig - regulatoryConfig", "ERROR_PARAMETER_NULL");
	 	}
			RFIDResults results = ReaderApi.setRegulatoryConfig(readerHandle, objRegulatoryConfig);
	        if (RFIDResults.RFID_API_SUCCESS != results)
	        {
	            ErrorHandler.handleError(readerHandle, "setRegulatoryConfig", results,true);
	        }
	}
	
	/**
	 * Fills the caller's object and returns that same instance.
	 */
	public RegionInfo getRegionInfo (RegionInfo objRegionInfo)throws InvalidUsageException, OperationFailureException
	{
		if (null == objRegionInfo)
	 	{
	 		throw new InvalidUsageException("getRegionInfo - regionInfo", "ERROR_PARAMETER_NULL");
	 	}
        RFIDResults results = ReaderApi.getRegionInfo(readerHandle, objRegionInfo);
        if (RFIDResults.RFID_API_SUCCESS != results)
        {
            ErrorHandler.handleError(readerHandle, "getRegulatoryConfig", results,true);
        }
        return objRegionInfo;
	}
}
