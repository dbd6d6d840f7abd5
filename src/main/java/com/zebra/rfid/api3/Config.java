package com.zebra.rfid.api3;

import android.content.Intent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;
import java.util.logging.Level;

import org.json.JSONObject;

public class Config
{
	int m_hReaderHandle;	
	public static final IRFIDLogger LOGGER = IRFIDLogger.getLogger("API3");
	private String TAG = "RFIDAPI3";	
	
	final int DEFAULT_READTAGS_COUNT = 10;
	ReaderCapabilities m_ReaderCaps;
	BatteryStatistics m_BatteryStatistics;

	// Members for temporary local storage
	private Vector m_eTraceLevel;
	private int m_nDefaultReadTagsCount;
	private RADIO_POWER_STATE m_eRadioPowerState;
	private DYNAMIC_POWER_OPTIMIZATION m_eDPOState;
	private UNIQUE_TAG_REPORT_SETTING m_eUniqueTagReport;
    private BATCH_MODE m_eBatcMode;
    private USB_BATCH_MODE m_eUsbBatchMode;
    private SCAN_BATCH_MODE m_eScanBatchMode;
    private BEEPER_VOLUME m_eBeeperVoloume;
	short 	m_DutyCycleIndex;
	private boolean mEnableLed;
	NativeLibParams m_nativeLibParams;
	private READER_POWER_STATE m_eReaderPowerState;
	private Integer m_batteryHealth;

	public GPIs GPI;

	public GPOs GPO;
	public Antennas Antennas;
	
	/**
	 * Defaults: trace level OFF, 10 tags per read and LED enabled. The GPI, GPO and Antennas
	 * objects stay null until init.
	 */
	Config() 
	{
		m_eTraceLevel = new Vector();
        m_nDefaultReadTagsCount = DEFAULT_READTAGS_COUNT;
        m_eTraceLevel.add(TRACE_LEVEL.TRACE_LEVEL_OFF);	
        m_DutyCycleIndex = 0;
        Antennas = null;
        GPI = null;
        GPO = null;
        mEnableLed = true;
	}
	
	/**
	 * m_ReaderCaps and m_hReaderHandle must already be set before this runs, because the port and
	 * antenna counts come from the capabilities. Tag storage is prepared first. The GPI, GPO and
	 * Antennas objects are created only when they are null, so repeated init calls reuse them
	 * until dispose clears them.
	 */
	void init(NativeLibParams parms) throws InvalidUsageException
	{
		m_nativeLibParams = parms;
		initTagStorage();		
		if(null == GPI)
		GPI = new GPIs(m_hReaderHandle, m_ReaderCaps.m_nNumGPIPorts);
		
		if(null == GPO)
		GPO = new GPOs(m_hReaderHandle, m_ReaderCaps.m_nNumGPOPorts);
		if(null == Antennas)	
			Antennas = new Antennas(m_hReaderHandle, m_ReaderCaps.m_nNumAntennaSupported);
	}


	/**
	 * function to get duty cycle index from the reader
	 * @return short
	 * @throws InvalidUsageException
	 * @throws OperationFailureException
	 */
	public short getDutyCycleIndex() throws InvalidUsageException, OperationFailureException
	{	
		// A one-element array serves as the out parameter for the native call.
		short[] dutyCycleIndex = new short[1];
		RFIDResults result = API3Wrapper.GetDutyCycle(m_hReaderHandle, dutyCycleIndex);
		if(RFIDResults.RFID_API_SUCCESS != result)
		{
			ProcessErrorCode.ThrowException(m_hReaderHandle, "GetDutyCycle", result, true);
		}
		m_DutyCycleIndex = dutyCycleIndex[0];
		return m_DutyCycleIndex;
	}
	
	/**
	 * function to set the duty cycle index to the reader
	 * @param dutyCycleIndex is short
	 * @throws InvalidUsageException
	 * @throws OperationFailureException
	 */
	public void setDutyCycleIndex(short dutyCycleIndex) throws InvalidUsageException, OperationFailureException
	{
		RFIDResults result = API3Wrapper.SetDutyCycle(m_hReaderHandle, dutyCycleIndex);
		if(RFIDResults.RFID_API_SUCCESS != result)
		{
			ProcessErrorCode.ThrowException(m_hReaderHandle, "SetDutyCycle", result, true);
		}
		// The cache is updated after the call, so getDutyCycleIndex is not needed to see the new
		// index.
		m_DutyCycleIndex = dutyCycleIndex;
	}
	
	/**
	 * function to get the Radio power state from the reader
	 * @return RADIO_POWER_STATE
	 * @throws InvalidUsageException
	 * @throws OperationFailureException
	 */
	public RADIO_POWER_STATE getRadioPowerState() throws InvalidUsageException, OperationFailureException
	{	
		RADIO_POWER_STATE[] radioPowerState = new RADIO_POWER_STATE[1];
		// OFF is the preset value the out array holds before the native call fills it in.
		radioPowerState[0] = RADIO_POWER_STATE.OFF;
		RFIDResults result = API3Wrapper.GetRadioPowerState(m_hReaderHandle, radioPowerState);
		if(RFIDResults.RFID_API_SUCCESS != result)
		{
			ProcessErrorCode.ThrowException(m_hReaderHandle, "GetRadioPowerState", result, true);
		}
		else //Success
		{
			m_eRadioPowerState = radioPowerState[0];	
		}
		return m_eRadioPowerState;
	}
	
	/**
	 * function to set the Radio power state to the reader
	 * @param radioPowerState is RADIO_POWER_STATE
	 * @throws InvalidUsageException
	 * @throws OperationFailureException
	 */
	public void setRadioPowerState(RADIO_POWER_STATE radioPowerState) throws InvalidUsageException, OperationFailureException
	{
		RFIDResults result = API3Wrapper.SetRadioPowerState(m_hReaderHandle, radioPowerState);
		if(RFIDResults.RFID_API_SUCCESS != result)
		{
			ProcessErrorCode.ThrowException(m_hReaderHandle, "SetRadioPowerState", result, true);
		}
		m_eRadioPowerState = radioPowerState;
		m_eRadioPowerState = radioPowerState;
	}
	
	/**
	 * function to get the trace level from the reader
	 * @return TRACE_LEVEL[]
	 */
	public TRACE_LEVEL[] getTraceLevel()
	{
		// This returns a new array, so callers cannot change the stored list through it.
		TRACE_LEVEL[] traceLevel = new TRACE_LEVEL[m_eTraceLevel.size()];
		for(int i=0; i<m_eTraceLevel.size(); i++)
			traceLevel[i] = (TRACE_LEVEL)m_eTraceLevel.get(i);		
		return traceLevel;
	}
	
	/**
	 * function to set the trace level to the reader
	 * @param arrTraceLevel is TRACE_LEVEL[]
	 */
	public void setTraceLevel(TRACE_LEVEL[] arrTraceLevel)
	{
		// The selected levels are combined by adding their ordinal values. They only combine
		// correctly as distinct flags, and a level listed twice is added twice.
		int traceLevel = 0;
		for(int i=0;i<arrTraceLevel.length;i++)
			traceLevel += arrTraceLevel[i].ordinal;

		if(RFIDResults.RFID_API_SUCCESS == API3Wrapper.SetTraceLevel(m_hReaderHandle, traceLevel))
		{
			// The local copy is replaced only when the reader accepts the level. On failure,
			// getTraceLevel keeps reporting the previous levels.
			m_eTraceLevel.clear();
			for(int i=0; i<arrTraceLevel.length; i++)
				m_eTraceLevel.add(arrTraceLevel[i]);
		}
	}

	public void setLogLevel(Level level)
	{
		RFIDResults result = API3Wrapper.SetLogLevel(m_hReaderHandle, level);

		if(RFIDResults.RFID_API_SUCCESS != result)
		{

		}
	}

	public void setreaderlog(String str,boolean flag)throws InvalidUsageException, OperationFailureException
	{
		RFIDResults result = API3Wrapper.SetReaderLog(str,flag);

		if(RFIDResults.RFID_API_SUCCESS != result)
		{
			ProcessErrorCode.ThrowException(m_hReaderHandle, "setreaderlog", result, true);
		}

	}

	public void getreaderlog(String str,boolean flag)throws InvalidUsageException, OperationFailureException
	{
		RFIDResults result = API3Wrapper.GetReaderLog(str,flag);

		if(RFIDResults.RFID_API_SUCCESS != result)
		{
			ProcessErrorCode.ThrowException(m_hReaderHandle, "getreaderlog", result, true);
		}

	}
    public String GetLogBuffer()throws InvalidUsageException
    {
		// Both handlers are flushed first so that pending log records are in LogBuffer before it
		// is read.
		RFIDReader.memoryHandler.flush();
		RFIDReader.streamHandler.flush();
		return RFIDReader.LogBuffer.toString();
	}
	
	/**
	 * function to get the device version information from the reader
	 * @param deviceVersion
	 * @throws InvalidUsageException
	 * @throws OperationFailureException
	 */
	public void getDeviceVersionInfo(HashMap<String, String> deviceVersion) throws InvalidUsageException, OperationFailureException
	{
		RFIDResults result = API3Wrapper.GetDeviceVersionInfo(m_hReaderHandle, deviceVersion);
		if(RFIDResults.RFID_API_SUCCESS != result)
		{
			ProcessErrorCode.ThrowException(m_hReaderHandle, "GetDeviceVersionInfo", result, true);
		}
	}
	
	/**
	 * function to the status of device - battery, temperature and power
	 * @param battery is boolean
	 * @param power is boolean
	 * @param temperature is boolean
	 * @throws InvalidUsageException
	 * @throws OperationFailureException
	 */
	public void getDeviceStatus(boolean battery, boolean power, boolean temperature) throws InvalidUsageException, OperationFailureException
	{
		RFIDResults result = API3Wrapper.GetDeviceStatus(m_hReaderHandle, battery, power, temperature);
		if(RFIDResults.RFID_API_SUCCESS != result)
		{
			ProcessErrorCode.ThrowException(m_hReaderHandle, "GetDeviceStatus", result, true);
		}
	}

	public RFIDResults getDeviceStatus(DeviceStatus deviceStatus) throws InvalidUsageException, OperationFailureException
	{
		RFIDResults result = API3Wrapper.GetDeviceStatus(deviceStatus);
		if(RFIDResults.RFID_API_SUCCESS != result)
		{
			ProcessErrorCode.ThrowException(m_hReaderHandle, "GetDeviceStatus", result, true);
		}
		return result;
	}
	
	/**
	 * getDeviceStatus() - with cradle status as one of the parameters
	 * @param battery is boolean
	 * @param power is boolean
	 * @param temperature is boolean
	 * @param onCradle is boolean
	 * @throws InvalidUsageException
	 * @throws OperationFailureException
	 */
	public void getDeviceStatus(boolean battery, boolean power, boolean temperature, boolean onCradle) throws InvalidUsageException, OperationFailureException
	{
		RFIDResults result = API3Wrapper.GetDeviceStatus(m_hReaderHandle, battery, power, temperature, onCradle);
		if(RFIDResults.RFID_API_SUCCESS != result)
		{
			ProcessErrorCode.ThrowException(m_hReaderHandle, "GetDeviceStatus", result, true);
		}
	}
	/**
	 * function to Get the default profile-Gen2 or LLRP
	 * @return Default profile gen2 or LLRP
	 * @throws OperationFailureException, InvalidUsageException
	 */

	public String getDefaultProfile()throws OperationFailureException,InvalidUsageException
	{
		String result;
		result = API3ProtocolWrapper.GetDefaultProfile();
		if(result==null){
			RFIDResults mExceptionType = RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
			ProcessErrorCode.ThrowException(m_hReaderHandle, "getdefaultprofile", mExceptionType, true);
		}
		return result;
	}
	
	/**
	 * function to Get the current profile-Gen2 or LLRP
	 * @return current profile gen2 or LLRP
	 * @throws OperationFailureException, InvalidUsageException
	 */
	public String getRFIDProfile()throws OperationFailureException,InvalidUsageException
	{
		String result;
		result = API3ProtocolWrapper.GetRfidProfile();
		if(result==null){
			RFIDResults mExceptionType = RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
			ProcessErrorCode.ThrowException(m_hReaderHandle, "getrfidprofile", mExceptionType, true);
		}
		return result;
	}
	
	/**
	 * function to set the RFID profile
	 * @param profilestr is String
	 * @return whether the profile was set
	 * @throws OperationFailureException, InvalidUsageException
	 */
	public boolean setRFIDProfile(String profilestr)throws OperationFailureException,InvalidUsageException
	{
		boolean result;
		result = API3ProtocolWrapper.SetRfidProfile(profilestr);
		if(false==result){
			RFIDResults mExceptionType = RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
			ProcessErrorCode.ThrowException(m_hReaderHandle, "setrfidprofile", mExceptionType, true);
		}
		return result;
	}	
			
	/**
	 * Set device properties
	 * @param propertyName - device property
	 * <br>  {@link ENUM_DEVICE_PROPERTY#IDLE_POWER_OFF_TIMEOUT}
	 * @param value - value of the propertyName
	 * @throws OperationFailureException
	 * @throws InvalidUsageException
	 */
	public void setDeviceProperty(ENUM_DEVICE_PROPERTY propertyName, String value) throws OperationFailureException,InvalidUsageException
    {
        // Only IDLE_POWER_OFF_TIMEOUT is written. Other properties are ignored silently.
        if(propertyName.equals(ENUM_DEVICE_PROPERTY.IDLE_POWER_OFF_TIMEOUT))
        {
        	SetAttribute setAttributeInfo = new SetAttribute();
			setAttributeInfo.setAttnum(1765);
			setAttributeInfo.setAtttype("B");
			setAttributeInfo.setAttvalue(value);
			setAttribute(setAttributeInfo);
        }
    }

	/**
	 * function to get device properties - Idle power off timeout
	 * <br> {@link ENUM_DEVICE_PROPERTY#IDLE_POWER_OFF_TIMEOUT}
	 * @param propertyName - device property
	 * @return - value of the propertyName
	 * @throws OperationFailureException
	 * @throws InvalidUsageException
	 */
	public String getDeviceProperty(ENUM_DEVICE_PROPERTY propertyName) throws OperationFailureException,InvalidUsageException
	{
		// Only IDLE_POWER_OFF_TIMEOUT is supported. Any other property returns an empty string
		// without contacting the reader.
		if(propertyName.equals(ENUM_DEVICE_PROPERTY.IDLE_POWER_OFF_TIMEOUT))
        {
			AttributeInfo attributeInfo = new AttributeInfo();
			getAttribute(1765, attributeInfo);
			return attributeInfo.getValue();
        }
		return "";
    }
	
	/**
	 * function to set the trace level to the reader
	 * @param traceLevel is TRACE_LEVEL
	 */
	public void setTraceLevel(TRACE_LEVEL traceLevel)
	{		
		// The stored list becomes this single level, but only if the reader accepts it.
		if(RFIDResults.RFID_API_SUCCESS == API3Wrapper.SetTraceLevel(m_hReaderHandle, traceLevel.getValue()))
		{
			m_eTraceLevel.clear();
			m_eTraceLevel.add(traceLevel);
		}
	}
	
	/**
	 * function to get the tag storage settings from the reader <br>
	 * @return tagstoragesettings object
	 * @throws InvalidUsageException
	 * @throws OperationFailureException
	 */
	
	public TagStorageSettings getTagStorageSettings() throws InvalidUsageException, OperationFailureException
	{
		TagStorageSettings tagStorageSettings = new TagStorageSettings();
		RFIDResults result = API3Wrapper.GetTagStorageSettings(m_hReaderHandle, tagStorageSettings);
		if(RFIDResults.RFID_API_SUCCESS != result)
		{
			ProcessErrorCode.ThrowException(m_hReaderHandle, "TagStorageSettings", result, true);
		}
		return tagStorageSettings;
	}
	
	/**
	 * function to set the tag storage settings to the reader
	 * @param tagStorageSettings - is a tagstoragesettings object
	 * @throws InvalidUsageException
	 * @throws OperationFailureException
	 */
	public void setTagStorageSettings(TagStorageSettings tagStorageSettings) throws InvalidUsageException, OperationFailureException
	{
		if(null == tagStorageSettings)
			throw new InvalidUsageException("SetTagStorageSettings - tagStorageSettings", "ERROR_PARAMETER_NULL");
		RFIDResults result = API3Wrapper.SetTagStorageSettings(m_hReaderHandle, tagStorageSettings);
		if(RFIDResults.RFID_API_SUCCESS != result)
		{
			ProcessErrorCode.ThrowException(m_hReaderHandle, "TagStorageSettings", result, true);
		}
		else
		{
			// Tag storage is reallocated after new settings are accepted, so that later tag data
			// uses buffers matching the new settings.
			initTagStorage();
		}
	}
	
	/**
	 * function to reset all the configurations to factory defaults in the reader
	 * @throws InvalidUsageException
	 * @throws OperationFailureException
	 */
	public void resetFactoryDefaults() throws InvalidUsageException, OperationFailureException
	{
		RFIDResults result = API3Wrapper.ResetConfigToFactoryDefaults(m_hReaderHandle);
		if(RFIDResults.RFID_API_SUCCESS != result)
		{
			ProcessErrorCode.ThrowException(m_hReaderHandle, "ResetConfigToFactoryDefaults", result, true);
		}
	}
	public void SaveLlrpConfig() throws InvalidUsageException, OperationFailureException
	{
		RFIDResults result = API3Wrapper.SaveLlrpConfig(m_hReaderHandle);
		if(RFIDResults.RFID_API_SUCCESS != result)
		{
			ProcessErrorCode.ThrowException(m_hReaderHandle, "SaveLlrpConfig", result, true);
		}
	}

	public void GetSaveLlrpConfigStatus(boolean pSaveStatus) throws InvalidUsageException, OperationFailureException
	{
		RFIDResults result = RFIDResults.RFID_API_SUCCESS;
		// When pSaveStatus is false, no call is made and the method completes as a success.
		if(pSaveStatus)
		result = API3Wrapper.SaveLlrpConfigStatus(pSaveStatus);
		if(RFIDResults.RFID_API_SUCCESS != result)
		{
			ProcessErrorCode.ThrowException(m_hReaderHandle, "SaveLlrpConfigStatus", result, true);
		}
	}


	/**
	 * A handle of 0 means no tag storage exists yet. An existing handle is freed before a new one
	 * is allocated, so each call leaves exactly one allocation recorded in m_nativeLibParams.
	 */
	void initTagStorage() throws InvalidUsageException
	{
		int tagStorageHandle = m_nativeLibParams.getTagDataHandle();
		if(0 == tagStorageHandle)
		{
			tagStorageHandle=API3Wrapper.AllocateTag(m_hReaderHandle);
		}
		else
		{
			API3Wrapper.DeallocateTag(m_hReaderHandle,tagStorageHandle);
			tagStorageHandle=API3Wrapper.AllocateTag(m_hReaderHandle);
		}
		m_nativeLibParams.setTagDataHandle(tagStorageHandle);
	}
	
	/**
	 * Only the port and antenna wrappers are dropped here. The next init builds them again from
	 * the current capabilities.
	 */
	void dispose()
	{
		Antennas = null;
		GPI = null;
		GPO = null;
	}
	/**
     * function to get the start trigger settings from the reader<br>
     * @return startTrigger with the settings
     * @throws InvalidUsageException, OperationFailureException
     */
	public StartTrigger getStartTrigger() throws InvalidUsageException, OperationFailureException
	{
		StartTrigger startTrigger = new StartTrigger();
		RFIDResults result = API3Wrapper.GetStartTriggerSettings(m_hReaderHandle, startTrigger);
		if(RFIDResults.RFID_API_SUCCESS != result)
		{
			ProcessErrorCode.ThrowException(m_hReaderHandle, "StartTriggerSettings", result, true);
		}
		return startTrigger;
	}
	/**
     * function to set the start trigger settings to the reader<br>
     * @param startTrigger<br>
     * 		  Start trigger type<br>
     *        Periodic start trigger information and Handheld trigger start event information i.e interval for periodic trigger called every {PeriodicTriggerGap} repeat {repeatcount} times
     *        Handheld trigger information, i.e interval for handheld trigger called every {interval} time
     * @throws InvalidUsageException, OperationFailureException
     */
	public void setStartTrigger(StartTrigger startTrigger) throws InvalidUsageException, OperationFailureException 
	{		
		if(null == startTrigger)
			throw new InvalidUsageException("SetstartTriggerSettings - startTriggerSettings", "ERROR_PARAMETER_NULL");
		RFIDResults result = API3Wrapper.SetStartTriggerSettings(m_hReaderHandle, startTrigger);
		if(RFIDResults.RFID_API_SUCCESS != result)
		{
			ProcessErrorCode.ThrowException(m_hReaderHandle, "StartTriggerSettings", result, true);
		}
		
	}

	/**
	 * function to set the keylayout type for upper trigger and lowet trigger.
	 * @param keylayoutType
	 * @return
	 * @throws InvalidUsageException, OperationFailureException
	 */
	public RFIDResults setKeylayoutType(ENUM_KEYLAYOUT_TYPE keylayoutType)throws InvalidUsageException, OperationFailureException
	{
		RFIDResults result = null;
		// The legacy enum values 0 to 3 each map to a fixed upper/lower trigger pair. Any other
		// value makes no call, and the method returns null.
		if (keylayoutType.getEnumValue() == 0) {
			result = API3Wrapper.SetKeyLayoutType(m_hReaderHandle, ENUM_NEW_KEYLAYOUT_TYPE.RFID, ENUM_NEW_KEYLAYOUT_TYPE.TERMINAL_SCAN);
			if (RFIDResults.RFID_API_SUCCESS != result) {
				ProcessErrorCode.ThrowException(m_hReaderHandle, "keylayoutType", result, true);
			}
		}
		if (keylayoutType.getEnumValue() == 1) {
			result = API3Wrapper.SetKeyLayoutType(m_hReaderHandle, ENUM_NEW_KEYLAYOUT_TYPE.TERMINAL_SCAN, ENUM_NEW_KEYLAYOUT_TYPE.RFID);
			if (RFIDResults.RFID_API_SUCCESS != result) {
				ProcessErrorCode.ThrowException(m_hReaderHandle, "keylayoutType", result, true);
			}
		}
		if (keylayoutType.getEnumValue() == 2) {
			result = API3Wrapper.SetKeyLayoutType(m_hReaderHandle, ENUM_NEW_KEYLAYOUT_TYPE.RFID, ENUM_NEW_KEYLAYOUT_TYPE.SLED_SCAN);
			if (RFIDResults.RFID_API_SUCCESS != result) {
				ProcessErrorCode.ThrowException(m_hReaderHandle, "keylayoutType", result, true);
			}
		}
		if (keylayoutType.getEnumValue() == 3) {
			result = API3Wrapper.SetKeyLayoutType(m_hReaderHandle, ENUM_NEW_KEYLAYOUT_TYPE.SLED_SCAN, ENUM_NEW_KEYLAYOUT_TYPE.RFID);
			if (RFIDResults.RFID_API_SUCCESS != result) {
				ProcessErrorCode.ThrowException(m_hReaderHandle, "keylayoutType", result, true);
			}
		}
		return result;
	}

	/**
	 * function to set the keylayout type for upper trigger and lowet trigger.
	 * @param upperTriggerval,lowerTriggerval
	 * @return
	 * @throws InvalidUsageException, OperationFailureException
	 */
	public RFIDResults setKeylayoutType(ENUM_NEW_KEYLAYOUT_TYPE upperTriggerval, ENUM_NEW_KEYLAYOUT_TYPE lowerTriggerval)throws InvalidUsageException, OperationFailureException
	{
		RFIDResults result = null;
			result = API3Wrapper.SetKeyLayoutType(m_hReaderHandle, upperTriggerval, lowerTriggerval);
			if (RFIDResults.RFID_API_SUCCESS != result) {
				ProcessErrorCode.ThrowException(m_hReaderHandle, "keylayoutType", result, true);
			}
		return result;
	}

	/**
	 * function to get the keylayoutType value
	 * @return
	 * @throws InvalidUsageException, OperationFailureException
	 */
	public String getKeylayoutType()throws InvalidUsageException, OperationFailureException
	{
		int attnum=2269;
		AttributeInfo keylayoutattrinfo = new AttributeInfo();
		String keylayoutType = null;
		RFIDResults result = API3Wrapper.GetAttribute(m_hReaderHandle, attnum, keylayoutattrinfo);
		if (RFIDResults.RFID_API_SUCCESS != result) {
			ProcessErrorCode.ThrowException(m_hReaderHandle, "getkeylayouttype", result, true);
		} else {
			// A successful call with no value is still treated as a parameter error.
			if (keylayoutattrinfo.getValue() == null) {
				result = RFIDResults.RFID_API_PARAM_ERROR;
				ProcessErrorCode.ThrowException(m_hReaderHandle, "getkeylayouttype", result, true);
			} else {
				keylayoutType = keylayoutattrinfo.getValue();
			}
		}
		return keylayoutType;
	}

	/**
	 * function to get the trigger value of a particular keylayoutType
	 * @param klType
	 * @return triggervalue
	 * @throws InvalidUsageException, OperationFailureException
	 */
	public ENUM_NEW_KEYLAYOUT_TYPE getUpperTriggerValue(String klType)throws InvalidUsageException, OperationFailureException
	{
		int upperTriggerval = Integer.parseInt(klType);

		// Codes 0 to 3 mirror the four legacy layouts written by
		// setKeylayoutType(ENUM_KEYLAYOUT_TYPE). Each code names an upper/lower pair, and this
		// method returns the upper member.
		if (upperTriggerval == 0)
		{
			return ENUM_NEW_KEYLAYOUT_TYPE.RFID;
		}
		else if (upperTriggerval == 1)
		{
			return ENUM_NEW_KEYLAYOUT_TYPE.TERMINAL_SCAN;
		}
		else if (upperTriggerval == 2)
		{
			return ENUM_NEW_KEYLAYOUT_TYPE.RFID;
		}
		else if (upperTriggerval == 3) {
			return ENUM_NEW_KEYLAYOUT_TYPE.SLED_SCAN;
		}
		    // Codes 0 to 3 are fixed pairs handled above. Higher codes pack both triggers as 4 + 5
		    // * upper + lower, so the upper value is (code - 4) / 5. For example, code 11 gives
		    // (11 - 4) / 5 = 1.
		    upperTriggerval = upperTriggerval-4;
			upperTriggerval = upperTriggerval/5;
			ENUM_NEW_KEYLAYOUT_TYPE keylayoutType;
			keylayoutType = ENUM_NEW_KEYLAYOUT_TYPE.getEnum(String.valueOf(upperTriggerval));
			return keylayoutType;
	}


	/**
	 * function to get the trigger value
	 * @return triggervalue
	 * @throws InvalidUsageException, OperationFailureException
	 */
	public ENUM_NEW_KEYLAYOUT_TYPE getUpperTriggerValue()throws InvalidUsageException, OperationFailureException
	{
		int attnum=2269;
		AttributeInfo keylayoutattrinfo = new AttributeInfo();
		ENUM_NEW_KEYLAYOUT_TYPE keylayoutType = null;
		RFIDResults result = API3Wrapper.GetAttribute(m_hReaderHandle, attnum, keylayoutattrinfo);
		if (RFIDResults.RFID_API_SUCCESS != result) {
			ProcessErrorCode.ThrowException(m_hReaderHandle, "getkeylayouttype", result, true);
		} else {
			if (keylayoutattrinfo.getValue() == null) {
				result = RFIDResults.RFID_API_PARAM_ERROR;
				ProcessErrorCode.ThrowException(m_hReaderHandle, "getkeylayouttype", result, true);
			}
			else {
		int upperTriggerval;
		upperTriggerval = Integer.parseInt(keylayoutattrinfo.getValue());
		if (upperTriggerval == 0) {
			return ENUM_NEW_KEYLAYOUT_TYPE.RFID;
		}
		else if (upperTriggerval == 1) {
			return ENUM_NEW_KEYLAYOUT_TYPE.TERMINAL_SCAN;
		}
		else if (upperTriggerval == 2) {
			return ENUM_NEW_KEYLAYOUT_TYPE.RFID;
		}
		else if (upperTriggerval == 3) {
			return ENUM_NEW_KEYLAYOUT_TYPE.SLED_SCAN;
		}
		// This decodes attribute 2269 the same way as getUpperTriggerValue(String): for codes of 4
		// and above, the upper value is (code - 4) / 5.
		upperTriggerval = upperTriggerval-4;
		upperTriggerval = upperTriggerval/5;
		keylayoutType = ENUM_NEW_KEYLAYOUT_TYPE.getEnum(String.valueOf(upperTriggerval));
			}
		}
		return keylayoutType;
	}

	/**
	 * function to get the trigger value of a particular keylayoutType
	 * @param klType
	 * @return triggervalue
	 * @throws InvalidUsageException, OperationFailureException
	 */
	public ENUM_NEW_KEYLAYOUT_TYPE getLowerTriggerValue(String klType)throws InvalidUsageException, OperationFailureException
	{
		int lowerTriggerval = Integer.parseInt(klType);
		// Codes 0 to 3 mirror the four legacy layouts written by
		// setKeylayoutType(ENUM_KEYLAYOUT_TYPE). Each code names an upper/lower pair, and this
		// method returns the lower member.
		if (lowerTriggerval == 0)
		{
			return ENUM_NEW_KEYLAYOUT_TYPE.TERMINAL_SCAN;
		}
		else if (lowerTriggerval == 1)
		{
			return ENUM_NEW_KEYLAYOUT_TYPE.RFID;
		}
		else if (lowerTriggerval == 2)
		{
			return ENUM_NEW_KEYLAYOUT_TYPE.SLED_SCAN;
		}
		else if (lowerTriggerval == 3)
		{
			return ENUM_NEW_KEYLAYOUT_TYPE.RFID;
		}
			// Codes 0 to 3 are fixed pairs handled above. Higher codes pack both triggers as 4 + 5
			// * upper + lower, so the lower value is (code - 4) % 5. For example, code 11 gives
			// (11 - 4) % 5 = 2.
			lowerTriggerval = lowerTriggerval - 4;
			lowerTriggerval = lowerTriggerval % 5;
			ENUM_NEW_KEYLAYOUT_TYPE keylayoutType;
			keylayoutType = ENUM_NEW_KEYLAYOUT_TYPE.getEnum(String.valueOf(lowerTriggerval));
			return keylayoutType;
	}

	/**
	 * function to get the lower trigger value
	 * @return triggervalue
	 * @throws InvalidUsageException, OperationFailureException
	 */
	public ENUM_NEW_KEYLAYOUT_TYPE getLowerTriggerValue()throws InvalidUsageException, OperationFailureException
	{
		int attnum=2269;
		AttributeInfo keylayoutattrinfo = new AttributeInfo();
		ENUM_NEW_KEYLAYOUT_TYPE keylayoutType = null;
		RFIDResults result = API3Wrapper.GetAttribute(m_hReaderHandle, attnum, keylayoutattrinfo);
		if (RFIDResults.RFID_API_SUCCESS != result) {
			ProcessErrorCode.ThrowException(m_hReaderHandle, "getkeylayouttype", result, true);
		} else {
			if (keylayoutattrinfo.getValue() == null) {
				result = RFIDResults.RFID_API_PARAM_ERROR;
				ProcessErrorCode.ThrowException(m_hReaderHandle, "getkeylayouttype", result, true);
			} else {
		int lowerTriggerval;
		lowerTriggerval = Integer.parseInt(keylayoutattrinfo.getValue());
		if (lowerTriggerval == 0) {
			return ENUM_NEW_KEYLAYOUT_TYPE.TERMINAL_SCAN;
		}
		else if (lowerTriggerval == 1) {
			return ENUM_NEW_KEYLAYOUT_TYPE.RFID;
		}
		else if (lowerTriggerval == 2) {
			return ENUM_NEW_KEYLAYOUT_TYPE.SLED_SCAN;
		}
		else if (lowerTriggerval == 3) {
			return ENUM_NEW_KEYLAYOUT_TYPE.RFID;
		}
		// This decodes attribute 2269 the same way as getLowerTriggerValue(String): for codes of 4
		// and above, the lower value is (code - 4) % 5.
		lowerTriggerval = lowerTriggerval-4;
		lowerTriggerval = lowerTriggerval%5;
		keylayoutType = ENUM_NEW_KEYLAYOUT_TYPE.getEnum(String.valueOf(lowerTriggerval));
			}
		}
		return keylayoutType;

	}

	    /**
     * function to get the stop trigger settings from the reader<br>
     * @return stopTrigger with the settings
     * @throws InvalidUsageException, OperationFailureException
     */
	public StopTrigger getStopTrigger() throws InvalidUsageException, OperationFailureException
	{
		StopTrigger stopTrigger = new StopTrigger();
		RFIDResults result = API3Wrapper.GetStopTriggerSettings(m_hReaderHandle, stopTrigger);
		if(RFIDResults.RFID_API_SUCCESS != result)
		{
			ProcessErrorCode.ThrowException(m_hReaderHandle, "StartTriggerSettings", result, true);
		}
		return stopTrigger;
	}
	/**
     * function to set the stop trigger settings to the reader<br>
     * @param stopTrigger<br>
     * 		  Stop trigger type<br>
     *        Duration stop trigger information<br>
     *        Tag observation event information<br>
     *        Tag count event information<br>
     *        gpi stop trigger event information<br>
     * @throws InvalidUsageException, OperationFailureException
     */
	public void setStopTrigger(StopTrigger stopTrigger) throws InvalidUsageException, OperationFailureException 
	{		
		if(null == stopTrigger)
			throw new InvalidUsageException("SetstopTriggerSettings - stopTriggerSettings", "ERROR_PARAMETER_NULL");
		RFIDResults result = API3Wrapper.SetStopTriggerSettings(m_hReaderHandle, stopTrigger);
		if(RFIDResults.RFID_API_SUCCESS != result)
		{
			ProcessErrorCode.ThrowException(m_hReaderHandle, "StopTriggerSettings", result, true);
		}
	}
	/**
     * To getTriggerStatus
     * @throws InvalidUsageException
     * @throws OperationFailureException
     */

	public void getTriggerStatus()throws OperationFailureException,InvalidUsageException
	{
		RFIDResults result = API3Wrapper.GetTriggerStatus();
		if(RFIDResults.RFID_API_SUCCESS != result)
		{
			ProcessErrorCode.ThrowException(m_hReaderHandle, "getTriggerStatus", result, true);
		}
	}
    /**
     * function to set Access operation wait timeout in milliseconds to the reader<br>
     * @param timeout is in milliseconds
     * @throws InvalidUsageException, OperationFailureException
     */
	public void setAccessOperationWaitTimeout(int timeout) throws InvalidUsageException, OperationFailureException 
	{		
		// Timeouts below 500 ms are rejected before anything is sent to the reader.
		if(timeout < 500)
			throw new InvalidUsageException("setAccessOperationWaitTimeout - timeout", "ERROR_PARAMS_OUT_OF_RANGE");
		RFIDResults result = API3Wrapper.SetAccessOperationWaitTimeout(m_hReaderHandle, timeout);
		if(RFIDResults.RFID_API_SUCCESS != result)
		{
			ProcessErrorCode.ThrowException(m_hReaderHandle, "setAccessOperationWaitTimeout", result, true);
		}
	}
	/**
	 * function to get Dynamic Power Optimization state from the reader
	 * @return DYNAMIC_POWER_OPTIMIZATION
	 * @throws InvalidUsageException
	 * @throws OperationFailureException
	 */
	public DYNAMIC_POWER_OPTIMIZATION getDPOState() throws InvalidUsageException, OperationFailureException
	{	
		DYNAMIC_POWER_OPTIMIZATION[] dpoState = new DYNAMIC_POWER_OPTIMIZATION[1];
		// DISABLE is the preset value the out array holds before the native call fills it in.
		dpoState[0] = DYNAMIC_POWER_OPTIMIZATION.DISABLE;
		RFIDResults result = API3Wrapper.GetDPOState(m_hReaderHandle, dpoState);
		if(RFIDResults.RFID_API_SUCCESS != result)
		{
			ProcessErrorCode.ThrowException(m_hReaderHandle, "GetDPOState", result, true);
		}
		else //Success
		{
			m_eDPOState = dpoState[0];	
		}
		return m_eDPOState;
	}
	
	/**
	 * function to Set Dynamic Power Optimization state to the reader
	 * @param dpoState is DYNAMIC_POWER_OPTIMIZATION
	 * @throws InvalidUsageException
	 * @throws OperationFailureException
	 */
	public void setDPOState(DYNAMIC_POWER_OPTIMIZATION dpoState) throws InvalidUsageException, OperationFailureException
	{
		if(null == dpoState)
			throw new InvalidUsageException("setDPOState - dpoState", "ERROR_PARAMETER_NULL");
		RFIDResults result = API3Wrapper.SetDPOState(m_hReaderHandle, dpoState);
		if(RFIDResults.RFID_API_SUCCESS != result)
		{
			ProcessErrorCode.ThrowException(m_hReaderHandle, "SetDPOState", result, true);
		}
		m_eDPOState = dpoState;
		m_eDPOState = dpoState;
	}
					
	/**
	 * function to get the batch mode config from the reader
	 * @return batchMode as BATCH_MODE
	 * @throws InvalidUsageException
	 * @throws OperationFailureException
	 */
	public BATCH_MODE getBatchModeConfig() throws InvalidUsageException, OperationFailureException {
		int attnum = 1500;
		AttributeInfo batchmodeConfig = new AttributeInfo();
		RFIDResults result = API3Wrapper.GetAttribute(m_hReaderHandle, attnum, batchmodeConfig);
		if (RFIDResults.RFID_API_SUCCESS != result) {
			ProcessErrorCode.ThrowException(m_hReaderHandle, "getBatchModeConfig", result, true);
		} else {


			// Values outside 0 to 2, and a missing or empty value, are reported as DISABLE rather
			// than raising an error.
			if (batchmodeConfig.getValue() == null || batchmodeConfig.getValue().isEmpty())
				return BATCH_MODE.DISABLE;
			switch (Integer.valueOf(batchmodeConfig.getValue())) {
				case 0:
					m_eBatcMode = BATCH_MODE.DISABLE;
					break;
				case 1:
					m_eBatcMode = BATCH_MODE.AUTO;
					break;
				case 2:
					m_eBatcMode = BATCH_MODE.ENABLE;
					break;
				default:
					m_eBatcMode = BATCH_MODE.DISABLE;
					break;
			}

		}
		return m_eBatcMode;
	}
	/**
	 * function to set the batch mode to the reader
	 * @param batchMode is BATCH_MODE
	 * <br> {@link BATCH_MODE#ENABLE}
	 * <br> {@link BATCH_MODE#DISABLE}
	 * <br> {@link BATCH_MODE#AUTO}
	 * @throws InvalidUsageException
	 * @throws OperationFailureException
	 */
	public void setBatchMode(BATCH_MODE batchMode) throws InvalidUsageException, OperationFailureException {
		if (null == batchMode) {
			throw new InvalidUsageException("setBatchMode - batchMode", "ERROR_PARAMETER_NULL");
		}
		// The ordinal is written directly, so it has to match the 0, 1, 2 mapping in
		// getBatchModeConfig.
		String value = "" + batchMode.ordinal;
		SetAttribute setBatchMode = new SetAttribute(1500, "B", value, 0);
		RFIDResults result = API3Wrapper.SetAttribute(m_hReaderHandle, setBatchMode);
		if (RFIDResults.RFID_API_SUCCESS != result) {
			ProcessErrorCode.ThrowException(m_hReaderHandle, "setBatchMode", result, true);
		}
	}
	public USB_BATCH_MODE getUsbBatchModeConfig() throws InvalidUsageException, OperationFailureException
	{
		int attnum = 2325;
		AttributeInfo usbbatchmodeConfig = new AttributeInfo();
		RFIDResults result = API3Wrapper.GetAttribute(m_hReaderHandle, attnum, usbbatchmodeConfig);
		if(RFIDResults.RFID_API_SUCCESS != result)
		{
			ProcessErrorCode.ThrowException(m_hReaderHandle, "getBatchModeConfig", result, true);
		}
		else
		{
			// A missing or empty value means USB batch mode is reported as disabled.
			if (usbbatchmodeConfig.getValue() == null || usbbatchmodeConfig.getValue().isEmpty())
				return USB_BATCH_MODE.DISABLE;

			// Both 1 and 2 read back as ENABLE because setUsbBatchMode writes ENABLE as 2. A null
			// value reports DISABLE without updating the cached field.
			switch (Integer.valueOf(usbbatchmodeConfig.getValue())) {
				case 0:
					m_eUsbBatchMode = USB_BATCH_MODE.DISABLE;
					break;
				case 1:
					m_eUsbBatchMode = USB_BATCH_MODE.ENABLE;
					break;
				case 2:
					m_eUsbBatchMode = USB_BATCH_MODE.ENABLE;
					break;
				default:
					m_eUsbBatchMode = USB_BATCH_MODE.DISABLE;
					break;
			}
		}
		return m_eUsbBatchMode;
	}
	public void setUsbBatchMode(USB_BATCH_MODE usbBatchMode) throws InvalidUsageException, OperationFailureException
	{
		if(null == usbBatchMode)
			throw new InvalidUsageException("setUsbBatchMode - usbBatchMode", "ERROR_PARAMETER_NULL");
		String value = ""+usbBatchMode.ordinal;
		// Batch mode 1 is written to the reader as 2. getUsbBatchModeConfig reads both 1 and 2
		// back as ENABLE.
		if(value.equals("1"))
			value = "2";  // mode 1 is sent to the reader as 2
		SetAttribute setBatchMode = new SetAttribute(2325, "B", value, 0);
		RFIDResults result = API3Wrapper.SetAttribute(m_hReaderHandle, setBatchMode);
		if(RFIDResults.RFID_API_SUCCESS != result)
		{
			ProcessErrorCode.ThrowException(m_hReaderHandle, "setUsbBatchMode", result, true);
		}
	}
	
	public SCAN_BATCH_MODE getScanBatchModeConfig() throws InvalidUsageException, OperationFailureException
	{
		// This is the same attribute number that the USB batch mode methods use, so both views
		// read and write one reader setting.
		int attnum = 2325;
		AttributeInfo scanBatchModeConfig = new AttributeInfo();
		RFIDResults result = API3Wrapper.GetAttribute(m_hReaderHandle, attnum, scanBatchModeConfig);
		if(RFIDResults.RFID_API_SUCCESS != result)
		{
			ProcessErrorCode.ThrowException(m_hReaderHandle, "getScanBatchModeConfig", result, true);
		}
		else
		{
			if (scanBatchModeConfig.getValue() == null || scanBatchModeConfig.getValue().isEmpty())
				return SCAN_BATCH_MODE.DISABLE;
			switch(Integer.parseInt(scanBatchModeConfig.getValue()))
			{
			case 0:
				m_eScanBatchMode = SCAN_BATCH_MODE.DISABLE;
				break;
			case 1:
				m_eScanBatchMode = SCAN_BATCH_MODE.AUTO;
				break;
			case 2:
				m_eScanBatchMode = SCAN_BATCH_MODE.ENABLE;
				break;
			default:
				m_eScanBatchMode = SCAN_BATCH_MODE.DISABLE;
				break;
			}								
		}		
		return m_eScanBatchMode;		
	}

	public RFIDResults setScanBatchMode(SCAN_BATCH_MODE scanBatchMode) throws InvalidUsageException, OperationFailureException
	{
		if(scanBatchMode == null)
			throw new InvalidUsageException("setScanBatchMode - scanBatchMode", "ERROR_PARAMETER_NULL");
		String value = ""+scanBatchMode.ordinal;
		SetAttribute setScanBatchMode = new SetAttribute(2325, "B", value, 0);
		RFIDResults result = API3Wrapper.SetAttribute(m_hReaderHandle, setScanBatchMode);
		if(RFIDResults.RFID_API_SUCCESS != result)
		{
			ProcessErrorCode.ThrowException(m_hReaderHandle, "setScanBatchMode", result, true);
			return null;
		}
		else
		{
			return result;
		}
	}

	/**
	 * function to get beeper volume from the reader
	 * @return beeperVolume as BEEPER_VOLUME
	 * @throws InvalidUsageException
	 * @throws OperationFailureException
	 */
	public BEEPER_VOLUME getBeeperVolume() throws InvalidUsageException, OperationFailureException
	{
		int attnum = 140;
		AttributeInfo beeperVolume = new AttributeInfo();
		RFIDResults result = API3Wrapper.GetAttribute(m_hReaderHandle, attnum, beeperVolume);
		if(RFIDResults.RFID_API_SUCCESS != result)
		{
			ProcessErrorCode.ThrowException(m_hReaderHandle, "getBeeperVolume", result, true);
		}
		else
		{
			if(beeperVolume.getValue() == null)
			{
				result=RFIDResults.RFID_API_PARAM_ERROR;
				ProcessErrorCode.ThrowException(m_hReaderHandle, "getBeeperVolume", result, true);
			}
			else
			{

				// Values 0 to 2 map to decreasing volume, and every other value reads as
				// QUIET_BEEP.
				switch (Integer.valueOf(beeperVolume.getValue()))
				{
					case 0:
						m_eBeeperVoloume = BEEPER_VOLUME.HIGH_BEEP;
						break;
					case 1:
						m_eBeeperVoloume = BEEPER_VOLUME.MEDIUM_BEEP;
						break;
					case 2:
						m_eBeeperVoloume = BEEPER_VOLUME.LOW_BEEP;
						break;
					default:
						m_eBeeperVoloume = BEEPER_VOLUME.QUIET_BEEP;
						break;
				}
			}
		}
		return m_eBeeperVoloume;
	}
	/**
	 * function to set the beeper volume to the reader
	 * @param beeperVolume is BEEPER_VOLUME
	 * <br> {@link BEEPER_VOLUME#HIGH_BEEP}
	 * <br> {@link BEEPER_VOLUME#MEDIUM_BEEP}
	 * <br> {@link BEEPER_VOLUME#LOW_BEEP}
	 * <br> {@link BEEPER_VOLUME#QUIET_BEEP}
	 * @throws InvalidUsageException
	 * @throws OperationFailureException
	 */
	public void setBeeperVolume(BEEPER_VOLUME beeperVolume) throws InvalidUsageException, OperationFailureException
	{
		if(null == beeperVolume)
			throw new InvalidUsageException("setBeeperVolume - beeperVolume", "ERROR_PARAMETER_NULL");
		// The enum ordinal is sent as the attribute value, so getBeeperVolume depends on the
		// ordinals matching its 0 to 2 mapping.
		String value = ""+beeperVolume.ordinal;
		SetAttribute setBeeperVolume = new SetAttribute(140, "B", value, 0);
		RFIDResults result = API3Wrapper.SetAttribute(m_hReaderHandle, setBeeperVolume);
		if(RFIDResults.RFID_API_SUCCESS != result)
		{
			ProcessErrorCode.ThrowException(m_hReaderHandle, "setBeeperVolume", result, true);
		}
	}

	/**
	 * function to get an attribute value from the reader
	 * @param attributeNumber is int
	 * @param attributeInfo is AttributeInfo
	 * @return AttributeInfo
	 * @throws InvalidUsageException
	 * @throws OperationFailureException
	 */
	public AttributeInfo getAttribute(int attributeNumber, AttributeInfo attributeInfo) throws InvalidUsageException, OperationFailureException
	{
		if(null == attributeInfo)
			throw new InvalidUsageException("getAttribute - attributeInfo", "ERROR_PARAMETER_NULL");
		RFIDResults result = API3Wrapper.GetAttribute(m_hReaderHandle, attributeNumber, attributeInfo);		
		// Cached state fields such as this one are updated only on the success branch, so the
		// getter returns the value last read from the reader.
		if(RFIDResults.RFID_API_SUCCESS != result)
		{
			ProcessErrorCode.ThrowException(m_hReaderHandle, "getAttribute", result, true);
		}
		return attributeInfo;
	}
	/**
	 * function to set attribute to the reader
	 * @param setAttributeInfo is SetAttribute
	 * @throws InvalidUsageException
	 * @throws OperationFailureException
	 */
	public void setAttribute(SetAttribute setAttributeInfo) throws InvalidUsageException, OperationFailureException
	{		
		if(null == setAttributeInfo)
			throw new InvalidUsageException("setAttribute - setAttributeInfo", "ERROR_PARAMETER_NULL");
		RFIDResults result = API3Wrapper.SetAttribute(m_hReaderHandle, setAttributeInfo);
		if(RFIDResults.RFID_API_SUCCESS != result)
		{
			ProcessErrorCode.ThrowException(m_hReaderHandle, "setAttribute", result, true);
		}
	}
	/**
	 * function to save the configurations in the reader
	 * @throws InvalidUsageException
	 * @throws OperationFailureException
	 */
	public void saveConfig() throws InvalidUsageException, OperationFailureException
	{
		RFIDResults result = API3Wrapper.SaveConfig(m_hReaderHandle, CONFIG_MODE.SAVE_CONFIG);
		if(RFIDResults.RFID_API_SUCCESS != result)
		{
			ProcessErrorCode.ThrowException(m_hReaderHandle, "SaveConfig", result, true);
		}
	}

	/**
     * Gets Regulatory Config for the Reader
     * @return Regulatory Config
     * @throws InvalidUsageException , OperationFailureException 
     */
	public RegulatoryConfig getRegulatoryConfig() throws InvalidUsageException, OperationFailureException
	{
		RegulatoryConfig regulatoryConfig = new RegulatoryConfig();
		RFIDResults result = API3Wrapper.GetRegulatoryConfig(m_hReaderHandle, regulatoryConfig);
		if(RFIDResults.RFID_API_SUCCESS != result)
		{
			ProcessErrorCode.ThrowException(m_hReaderHandle, "getRegulatoryConfig", result, true);
		}
		return regulatoryConfig;
	}
	/**
     * Set Regulatory Config for the Reader
     * @param regulatoryConfig
     * @throws InvalidUsageException , OperationFailureException 
     */
	public void setRegulatoryConfig(RegulatoryConfig regulatoryConfig) throws InvalidUsageException, OperationFailureException
	{
		if(null == regulatoryConfig)
			throw new InvalidUsageException("setRegulatoryConfig - regulatoryConfig", "ERROR_PARAMETER_NULL");
		RFIDResults result = API3Wrapper.SetRegulatoryConfig(m_hReaderHandle, regulatoryConfig);
		if(RFIDResults.RFID_API_SUCCESS != result)
		{
			ProcessErrorCode.ThrowException(m_hReaderHandle, "setRegulatoryConfig", result, true);
		}
		else
		{
			// After a regulatory change the cached capabilities are refreshed, because region
			// settings can change what the reader supports.
			if(m_ReaderCaps != null)
				m_ReaderCaps.updateReaderCaps();
		}
	}
	/**
     * Gets Region Information for the Reader
     * @param regionInfo
     * @return Region Information
     * @throws InvalidUsageException , OperationFailureException 
     */
	public RegionInfo getRegionInfo(RegionInfo regionInfo) throws InvalidUsageException, OperationFailureException
	{
		if(null == regionInfo)
			throw new InvalidUsageException("getRegionInfo - regionInfo", "ERROR_PARAMETER_NULL");
		RFIDResults result = API3Wrapper.GetRegionInfo(m_hReaderHandle, regionInfo);
		if(RFIDResults.RFID_API_SUCCESS != result)
		{
			ProcessErrorCode.ThrowException(m_hReaderHandle, "getRegulatoryConfig", result, true);
		}
		return regionInfo;
	}
	
	/**
     * sets the unique tag report setting of the reader.
     * @param uniqueTagReport - set/reset the unique tag report in Inventory operation
     *                 true - unique tag report
     *                 false - no unique tag report
     * @return - whether the setting was applied
     * @throws InvalidUsageException , OperationFailureException 
     */
	public boolean setUniqueTagReport(boolean uniqueTagReport) throws InvalidUsageException, OperationFailureException
	{
		RFIDResults result = API3Wrapper.SetUniqueTagReport(m_hReaderHandle, uniqueTagReport);
		if(RFIDResults.RFID_API_SUCCESS != result)
		{
			ProcessErrorCode.ThrowException(m_hReaderHandle, "setUniqueTagReport", result, true);
		}
		// This is true only when the reader accepted the setting.
		return (result == RFIDResults.RFID_API_SUCCESS);
	}
	/**
     * gets the unique tag report setting of the reader.
     * @return the current unique tag report setting
     * @throws InvalidUsageException , OperationFailureException 
     */
	public UNIQUE_TAG_REPORT_SETTING getUniqueTagReport() throws InvalidUsageException, OperationFailureException
	{

		UNIQUE_TAG_REPORT_SETTING[] getUniqueTagReport = new UNIQUE_TAG_REPORT_SETTING[1];
		// DISABLE is the preset value the out array holds before the native call fills it in.
		getUniqueTagReport[0] = UNIQUE_TAG_REPORT_SETTING.DISABLE;
		RFIDResults result = API3Wrapper.GetUniqueTagReport(m_hReaderHandle, getUniqueTagReport);
		if(RFIDResults.RFID_API_SUCCESS != result)
		{
			ProcessErrorCode.ThrowException(m_hReaderHandle, "getUniqueTagReport", result, true);
		}
		else //Success
		{
			m_eUniqueTagReport = getUniqueTagReport[0];
		}
		return m_eUniqueTagReport;
	}
	
	
	/**
     * API to enable or disable LED blinking
     *                
     * @throws InvalidUsageException,OperationFailureException     
     */
	public void setLedBlinkEnable(boolean bLedBlinkEnable) throws InvalidUsageException, OperationFailureException
	{
		RFIDResults result = API3Wrapper.SetLedBlinkEnable(bLedBlinkEnable);
		if(RFIDResults.RFID_API_SUCCESS != result)
		{
			ProcessErrorCode.ThrowException(m_hReaderHandle, "setLedBlinkEnable", result, true);
		}
	}
	public boolean setTriggerMode(ENUM_TRIGGER_MODE trigger_mode, boolean updateScannerPlugin) throws InvalidUsageException, OperationFailureException
	{
		RFIDResults result = API3Wrapper.SetTriggerMode(m_hReaderHandle, trigger_mode);
		if(RFIDResults.RFID_API_SUCCESS != result)
		{
			ProcessErrorCode.ThrowException(m_hReaderHandle, "setTriggerMode", result, true);
		}
	
		if (updateScannerPlugin)
		{
			// When updateScannerPlugin is true, the reader trigger mode is set first. After that,
			// the DataWedge scanner input plugin is enabled for barcode mode and disabled for
			// every other mode.
			String SPA_ACTION_ENABLE_PLUGIN = "ENABLE_PLUGIN";
			String SPA_ACTION_DISABLE_PLUGIN = "DISABLE_PLUGIN";
			boolean updateScanner = false;
			// The flag is cleared before the broadcast, so only a reply to this request can end
			// the wait below.
			Readers.mScannerStatusReceived = false;

			// Enable the DataWedge scanner plugin in barcode mode, disable it otherwise
			String ACTION = "com.symbol.datawedge.api.ACTION";
			String EXTRA_KEY = "com.symbol.datawedge.api.SCANNER_INPUT_PLUGIN";
			if (trigger_mode == ENUM_TRIGGER_MODE.BARCODE_MODE)
			{
				Intent i = new Intent();
				i.setAction(ACTION);
				i.putExtra(EXTRA_KEY, SPA_ACTION_ENABLE_PLUGIN);
				i.putExtra("SEND_RESULT", "true");
				i.putExtra("COMMAND_IDENTIFIER", "RFIDAPI3_ENABLE_SCANNER");
				Readers.m_scontext.sendBroadcast(i);
				updateScanner = true;
				LOGGER.log(Level.INFO, "setTriggerMode" + trigger_mode + " " + Readers.mScannerStatus);
			} else {
				// Disable scanner plugin
				Intent i = new Intent();
				i.setAction(ACTION);
				i.putExtra(EXTRA_KEY, SPA_ACTION_DISABLE_PLUGIN);
				i.putExtra("SEND_RESULT", "true");
				i.putExtra("COMMAND_IDENTIFIER", "RFIDAPI3_DISABLE_SCANNER");
				Readers.m_scontext.sendBroadcast(i);
				updateScanner = true;
				LOGGER.log(Level.INFO, "setTriggerMode" + trigger_mode + " " + Readers.mScannerStatus);
			}

			if (updateScanner)
			{
				// Wait up to about one second for the scanner status reply
				int timeout = 0;
				// The loop polls at most 10 times at 100 ms each, about one second in total. It
				// stops early once the status reply sets the flag. If no reply arrives, the method
				// still returns normally.
				while ((timeout++ < 10) && (Readers.mScannerStatusReceived == false))
					try {
						Thread.sleep(100);
					}
					catch (InterruptedException e)
					{
						if (e != null)
							LOGGER.log(Level.INFO, e.getMessage());
					}
				LOGGER.log(Level.INFO, "setTriggerMode synchronization done");
			}
		}

		return (result == RFIDResults.RFID_API_SUCCESS);
	}

	// set the duty cycle and return the result
	public RFIDResults setUserDutyCycle(ENUM_DUTY_CYCLE duty_cycle) throws OperationFailureException,InvalidUsageException
	{
		RFIDResults result =null;
		result=API3Wrapper.SetUserDutyCycle(m_hReaderHandle, duty_cycle);
		if(RFIDResults.RFID_API_SUCCESS != result)
		{
			// Every failure from the reader is reported as RFID_READER_FUNCTION_UNSUPPORTED,
			// whatever code actually came back.
			RFIDResults mExceptionType = RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
			ProcessErrorCode.ThrowException(m_hReaderHandle, "UserDutyCycle", mExceptionType, true);
		}
		return result;
	}

	// get the duty cycle from the reader
	public ENUM_DUTY_CYCLE getUserDutyCycle() throws OperationFailureException,InvalidUsageException
	{
		ENUM_DUTY_CYCLE result =null;
		result=API3Wrapper.GetUserDutyCycle(m_hReaderHandle);
		if(result==null)
		{
			// A null result from the wrapper is treated as the feature being unsupported.
			RFIDResults mExceptionType = RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
			ProcessErrorCode.ThrowException(m_hReaderHandle, "UserDutyCycle", mExceptionType, true);
		}
		return result;
	}

	/**
	 * function to to set default configurations in the reader
	 * @param antennaRfConfig
	 * @param singulationControl
	 * @param tagStorageSettings
	 * @param deleteAllPrefilters
	 * @param dpoEnable
	 * @param setAttributes
	 * @return whether the configurations are set to the reader or not
	 * @throws InvalidUsageException
	 * @throws OperationFailureException
	 */
	public boolean setDefaultConfigurations(Antennas.AntennaRfConfig antennaRfConfig, Antennas.SingulationControl singulationControl, TagStorageSettings tagStorageSettings, boolean deleteAllPrefilters,
											boolean dpoEnable, SetAttribute[] setAttributes) throws InvalidUsageException, OperationFailureException {
		RFIDResults result = API3Wrapper.SetDefaultConfigurations(m_hReaderHandle, antennaRfConfig, singulationControl, tagStorageSettings, deleteAllPrefilters, dpoEnable, setAttributes);
		if (RFIDResults.RFID_API_SUCCESS != result) {
			ProcessErrorCode.ThrowException(m_hReaderHandle, "SetDefaultConfigurations", result, true);
		}
		// This is true only when the reader accepted all of the defaults in the single call.
		return (result == RFIDResults.RFID_API_SUCCESS);
	}

	/**
	 * function to get the battery statistics from the reader
	 * @return BatteryStatistics
	 * @throws OperationFailureException , InvalidUsageException
	 */
	public BatteryStatistics getBatteryStats() throws OperationFailureException, InvalidUsageException
	{
		BatteryStatistics batteryStatistics = new BatteryStatistics();
		RFIDResults result = API3Wrapper.GetBatteryStats(batteryStatistics);
		if(result != RFIDResults.RFID_API_SUCCESS)
		{
			ProcessErrorCode.ThrowException(m_hReaderHandle, "getBatteryStats", result, true);
		}
		return batteryStatistics;
	}
	/**
	 * function to Set Bluetooth mode for reader.<br>
	 * @param mode
	 *            Is ENUM_BLUETOOTH_MODE
	 * @throws InvalidUsageException
	 *            , OperationFailureException
	 */

	public RFIDResults setBluetoothMode(ENUM_BLUETOOTH_MODE mode)throws InvalidUsageException, OperationFailureException
	{
		// Only mode values 0 and 1 are sent. Anything else raises ERROR_PARAMETER_INVALID without
		// contacting the reader.
		if (mode.getEnumValue() >= 0 && mode.getEnumValue() <= 1) {
			RFIDResults result = API3Wrapper.SetBluetoothMode(mode);
			if (RFIDResults.RFID_API_SUCCESS != result) {
				ProcessErrorCode.ThrowException(m_hReaderHandle, "setBluetoothMode", result, true);
			}
			return result;
		} else
			throw new InvalidUsageException("setBluetoothMode - bluetoothmode", "ERROR_PARAMETER_INVALID");
	}

	/**
	 * function to Get Bluetooth mode (Enabled/Disabled).<br>
	 * @return Bluetooth mode
	 *            Is ENUM_BLUETOOTH_MODE
	 * @throws InvalidUsageException
	 *            , OperationFailureException
	 */

	public ENUM_BLUETOOTH_MODE getBluetoothMode()throws InvalidUsageException, OperationFailureException
	{
		int attnum=1587;
		AttributeInfo bluetoothmodeattrinfo = new AttributeInfo();
		ENUM_BLUETOOTH_MODE bluetoothmode = null;
		RFIDResults result = API3Wrapper.GetAttribute(m_hReaderHandle, attnum, bluetoothmodeattrinfo);
		if (RFIDResults.RFID_API_SUCCESS != result)
		{
			ProcessErrorCode.ThrowException(m_hReaderHandle, "getBluetoothMode", result, true);
		} else
		{
			// A successful call with no value is still treated as a parameter error.
			if(bluetoothmodeattrinfo.getValue() == null)
			{
				result=RFIDResults.RFID_API_PARAM_ERROR;
				ProcessErrorCode.ThrowException(m_hReaderHandle, "getBluetoothMode", result, true);
			}
			else
			{
				bluetoothmode = ENUM_BLUETOOTH_MODE.getEnum(bluetoothmodeattrinfo.getValue());
			}
		}
		return bluetoothmode;
	}

	/**
	 * function to start fingerrest mode.<br>
	 * @param modeon - true-on,false-off
	 * @param deActiveWaitTime -time value
	 * @throws InvalidUsageException
	 * @throws OperationFailureException
	 */
	public void setFingerRestMode(boolean modeon, int deActiveWaitTime)throws InvalidUsageException,OperationFailureException
	{
		RFIDResults result = API3Wrapper.SetFingerRestMode(modeon, deActiveWaitTime);
		if (RFIDResults.RFID_API_SUCCESS != result) {
			ProcessErrorCode.ThrowException(m_hReaderHandle, "setFingerRestMode", result, true);
		}
	}

	/**
	 * function to  turn power on/off for wifi.<br>
	 * @param poweron
	 *            Is boolean, true to power on and false to power off
	 * @throws InvalidUsageException
	 *            , OperationFailureException
	 */

	public RFIDResults wifi_poweron(boolean poweron)throws InvalidUsageException, OperationFailureException
	{
		RFIDResults result = API3Wrapper.Wifi_poweron(poweron);
		if (RFIDResults.RFID_API_SUCCESS != result) {
			ProcessErrorCode.ThrowException(m_hReaderHandle, "wifi_poweron", result, true);
		}
		return result;
	}
	/**
	 * function to check current mode of wifi.<br>
	 * @return current mode of Wifi(on/off)
	 *            Is ENUM_WIFI_STATE
	 *            <br> {@link ENUM_WIFI_STATE#STATE_ON}
	 *            <br> {@link ENUM_WIFI_STATE#STATE_OFF}
	 * @throws InvalidUsageException
	 *            , OperationFailureException
	 */
	public ENUM_WIFI_STATE getWifiState()throws OperationFailureException,InvalidUsageException
	{
		RFIDResults result;
		String state = null;
		result = API3ProtocolWrapper.getwifi_config(state);
		if (result == RFIDResults.RFID_API_SUCCESS) {
			// A String argument cannot be filled in, so the module state is read from the reader's reply.
			switch (ResponseHandler.wifiConfig.NxpModuleStatus) {
				case "On":
					return ENUM_WIFI_STATE.STATE_ON;
				case "Off":
					return ENUM_WIFI_STATE.STATE_OFF;
				default:
					break;
			}
		}
		else {
			ProcessErrorCode.ThrowException(m_hReaderHandle, "getWifiState", result, true);
		}
		return ENUM_WIFI_STATE.STATE_OFF;
	}
	/**
	 * function to Enable Wifi.<br>
	 * @throws InvalidUsageException
	 *            , OperationFailureException
	 */

	public RFIDResults wifiEnable()throws InvalidUsageException, OperationFailureException
	{
		RFIDResults result = API3Wrapper.WpaSet(ENUM_WIFI_COMMAND_TYPE.WIFI_ENABLE, null);
		if (RFIDResults.RFID_API_SUCCESS != result) {
			ProcessErrorCode.ThrowException(m_hReaderHandle, "wifiEnable", result, true);
		}
		return result;
	}

	/**
	 * function to disable wifi<br>
	 * @throws InvalidUsageException
	 *            , OperationFailureException
	 */

	public RFIDResults wifiDisable()throws InvalidUsageException, OperationFailureException
	{
		RFIDResults result = API3Wrapper.WpaSet(ENUM_WIFI_COMMAND_TYPE.WIFI_DISABLE, null);
		if (RFIDResults.RFID_API_SUCCESS != result) {
			ProcessErrorCode.ThrowException(m_hReaderHandle, "wifiDisable", result, true);
		}
		return result;
	}

	/**
	 * function to add a profile using WPA Supplicant<br>
	 * @param wifiprofile
	 * @param isPreferred
	 * @return Status
	 * @throws InvalidUsageException
	 *            , OperationFailureException
	 */

	public RFIDResults wifiAddProfile(WifiProfile wifiprofile,boolean isPreferred)throws InvalidUsageException, OperationFailureException
	{
		if (wifiprofile == null) {
			throw new InvalidUsageException("wifi_addprofile", "ERROR_PARAMETER_NULL");
		}
		// The profile is added, then saved, then optionally marked preferred. Each step runs only
		// after the previous one succeeded, and the result of the last step attempted is returned.
		RFIDResults result = API3Wrapper.WpaSet(ENUM_WIFI_COMMAND_TYPE.WIFI_ADDBSS,wifiprofile);
		if (RFIDResults.RFID_API_SUCCESS != result) {
			ProcessErrorCode.ThrowException(m_hReaderHandle, "wifiAddProfile", result, true);
		}
		else
		{
			result = API3Wrapper.WpaSet(ENUM_WIFI_COMMAND_TYPE.WIFI_SAVEBSS,wifiprofile);
			if (RFIDResults.RFID_API_SUCCESS != result) {
				ProcessErrorCode.ThrowException(m_hReaderHandle, "wifi_saveProfile", result, true);
			}
			else
			{
				if(isPreferred) {
					result = API3Wrapper.WpaSet(ENUM_WIFI_COMMAND_TYPE.WIFI_PREFERRED,wifiprofile);
					if (RFIDResults.RFID_API_SUCCESS != result) {
						ProcessErrorCode.ThrowException(m_hReaderHandle, "wifi_preferredProfile", result, true);
					}
				}
			}
		}
		return result;
	}

	/**
	 * function to delete a profile using SSID of that Profile<br>
	 * @param ssid
	 * @return Status
	 * @throws InvalidUsageException
	 *            , OperationFailureException
	 */

	public RFIDResults wifiDeleteProfile(String ssid)throws InvalidUsageException, OperationFailureException
	{
		WifiProfile wifiprofile=new WifiProfile();
		if(ssid != null) {
			wifiprofile.setssid(ssid);
		}
		// With a null ssid, the delete request carries an empty profile. The profile list is saved
		// again only after the delete succeeds.
		RFIDResults result = API3Wrapper.WpaSet(ENUM_WIFI_COMMAND_TYPE.WIFI_DELETEBSS,wifiprofile);
		if (RFIDResults.RFID_API_SUCCESS != result) {
			ProcessErrorCode.ThrowException(m_hReaderHandle, "wifiDeleteProfile", result, true);
		}
		else
		{
			result = API3Wrapper.WpaSet(ENUM_WIFI_COMMAND_TYPE.WIFI_SAVEBSS,wifiprofile);
			if (RFIDResults.RFID_API_SUCCESS != result) {
				ProcessErrorCode.ThrowException(m_hReaderHandle, "wifi_saveProfile", result, true);
			}
		}
		return result;
	}

	/**
	 * function to save the wifi profiles<br>
	 * @return Status
	 * @throws InvalidUsageException
	 *            , OperationFailureException
	 */
	public RFIDResults wifiSaveProfile()throws InvalidUsageException, OperationFailureException
	{
		RFIDResults result = API3Wrapper.WpaSet(ENUM_WIFI_COMMAND_TYPE.WIFI_SAVEBSS,null);
		if (RFIDResults.RFID_API_SUCCESS != result) {
			ProcessErrorCode.ThrowException(m_hReaderHandle, "wifiSaveProfile", result, true);
		}
		return result;
	}

	/**
	 * function to Connect to non roaming Network It will check for WPA Supplicant and accordingly it would connect to non roaming network<br>
	 * @param ssid
	 * @return Status
	 * @throws InvalidUsageException
	 *            , OperationFailureException
	 */

	public RFIDResults wifiConnectNonRoaming(String ssid)throws InvalidUsageException, OperationFailureException
	{
		if(ssid==null)
		{
			throw new InvalidUsageException("wifiConnectNonRoaming", "ERROR_PARAMETER_NULL");
		}
		WifiProfile wifiprofile=new WifiProfile();
		if(ssid != null) {
			wifiprofile.setssid(ssid);
		}
		RFIDResults result = API3Wrapper.WpaSet(ENUM_WIFI_COMMAND_TYPE.WIFI_CONNECT,wifiprofile);
		if (RFIDResults.RFID_API_SUCCESS != result)
		{
			ProcessErrorCode.ThrowException(m_hReaderHandle, "wifiConnectNonRoaming", result, true);
		}
		return result;
	}

	/**
	 * function to Connecting to Roaming Network It will check for WPA Supplicant and accordingly it would connect to roaming network<br>
	 * @return Status
	 * @throws InvalidUsageException
	 *            , OperationFailureException
	 */
	public RFIDResults wifiConnectRoaming()throws InvalidUsageException, OperationFailureException
	{
		RFIDResults result = API3Wrapper.WpaSet(ENUM_WIFI_COMMAND_TYPE.WIFI_CONNECT,null);
		if (RFIDResults.RFID_API_SUCCESS != result) {
			ProcessErrorCode.ThrowException(m_hReaderHandle, "wifiConnectRoaming", result, true);
		}
		return result;
	}

	/**
	 * function to disconnect a Connected network<br>
	 * @return Status
	 * @throws InvalidUsageException
	 *            , OperationFailureException
	 */
	public RFIDResults wifiDisconnect()throws InvalidUsageException, OperationFailureException
	{
		RFIDResults result = API3Wrapper.WpaSet(ENUM_WIFI_COMMAND_TYPE.WIFI_DISCONNECT,null);
		if (RFIDResults.RFID_API_SUCCESS != result)
		{
			ProcessErrorCode.ThrowException(m_hReaderHandle, "wifiDisconnect", result, true);
		}
		return result;
	}

	/**
	 * function to perform scanning operation on Available Networks<br>
	 * @return Status
	 * @throws InvalidUsageException
	 *            , OperationFailureException
	 */
	public RFIDResults wifiScan()throws InvalidUsageException, OperationFailureException
	{
		RFIDResults result = API3Wrapper.WpaSet(ENUM_WIFI_COMMAND_TYPE.WIFI_SCAN,null);
		if (RFIDResults.RFID_API_SUCCESS != result) {
			ProcessErrorCode.ThrowException(m_hReaderHandle, "wifiScan", result, true);
		}
		return result;
	}

	/**
	 * function to get the list of Profiles using WPA Supplicant<br>
	 * @return list of profiles
	 * @throws InvalidUsageException
	 *            , OperationFailureException
	 */
	public ArrayList<WifiProfile> wifiListProfile()throws InvalidUsageException, OperationFailureException
	{
		RFIDResults result;
		ArrayList<WifiProfile> wpaProfileList = new ArrayList<>();
		result = API3Wrapper.WpaGetListBss(ENUM_WIFI_COMMAND_TYPE.WIFI_lISTBSS,wpaProfileList);
		if (result == RFIDResults.RFID_API_SUCCESS)
				return wpaProfileList;
		else{
			ProcessErrorCode.ThrowException(m_hReaderHandle, "wifiListProfile", result, true);
			return null;
		}
	}

	/**
	 * function to get the status of wifi<br>
	 * @param status
	 * @return Status
	 * @throws InvalidUsageException
	 *            , OperationFailureException
	 */
	public RFIDResults wifiGetStatus(HashMap<String, String> status)throws InvalidUsageException, OperationFailureException
	{
		if(status==null)
			throw new InvalidUsageException("wifiGetStatus", "ERROR_PARAMETER_NULL");
		RFIDResults result = API3Wrapper.WpaGetStatus(ENUM_WIFI_COMMAND_TYPE.WIFI_GETSTATUS,status);
		if (result == RFIDResults.RFID_API_SUCCESS)
			return RFIDResults.RFID_API_SUCCESS;
		else{
			ProcessErrorCode.ThrowException(m_hReaderHandle, "wifiGetStatus", result, true);
			return result;
		}
	}

	/**
	 * function to enable the band for wifi<br>
	 * @param band
	 * @return Status
	 * @throws InvalidUsageException
	 *            , OperationFailureException
	 */
	public RFIDResults enableWifiChannelBand(int band) throws InvalidUsageException, OperationFailureException
	{
		RFIDResults result = API3Wrapper.EnableWpaChannelBand(band);
		if (result == RFIDResults.RFID_API_SUCCESS)
			return RFIDResults.RFID_API_SUCCESS;
		else{
			ProcessErrorCode.ThrowException(m_hReaderHandle, "enableWifiChannelBand", result, true);
			return result;
		}
	}


	/**
	 * function to get the list of certificates.<br>
	 * @return list of certificates
	 * @throws InvalidUsageException
	 *            , OperationFailureException
	 */
	public ArrayList<String> getCertificates()  throws InvalidUsageException, OperationFailureException
	{
		RFIDResults result;
		ArrayList<String> wpaCertList = new ArrayList<>();
		result = API3Wrapper.WpaGetCertificates(ENUM_WIFI_COMMAND_TYPE.WIFI_GET_CERTIFICATES,wpaCertList);
		if (result == RFIDResults.RFID_API_SUCCESS)
			return wpaCertList;
		else {
			ProcessErrorCode.ThrowException(m_hReaderHandle, "wifiGetCertificates", result, true);
			return null;
		}
	}

	/**
	 * function to get the status of wifi into a map<br>
	 * @param status
	 * @return Status
	 * @throws InvalidUsageException
	 *            , OperationFailureException
	 */
	public HashMap<String, String> wifiStatusMap(HashMap<String, String> status)  throws InvalidUsageException, OperationFailureException
	{
		if (status == null)
			throw new InvalidUsageException("wifiGetStatus", "ERROR_PARAMETER_NULL");
		RFIDResults result = API3Wrapper.WpaGetStatus(ENUM_WIFI_COMMAND_TYPE.WIFI_GETSTATUS, status);
		if (result == RFIDResults.RFID_API_SUCCESS)
			return status;
		else
		{
			ProcessErrorCode.ThrowException(m_hReaderHandle, "wifiGetStatus", result, true);
			return null;
		}
	}

	/**This certificate management API adds a certificate from the given file.<br>
	 * @param filepath - absolute path of the certificate file
	 * @return Status
	 * @throws InvalidUsageException
	 *            , OperationFailureException
	 */

	public RFIDResults addCertificate(String filepath) throws InvalidUsageException, OperationFailureException
	{
		RFIDResults result = API3Wrapper.CertificateManagement(ENUM_CERTIFICATE_COMMAND_TYPE.CERTIFICATE_ADD,filepath);
		if(result == RFIDResults.RFID_API_SUCCESS)
			return result;
		else {
			ProcessErrorCode.ThrowException(m_hReaderHandle, "wifiGetCertificates", result, true);
			return null;
		}
	}

	/**This certificate management API deletes a certificate corresponding to a name.
	 * @return Status
	 * @throws InvalidUsageException
	 *            , OperationFailureException
	 */

	public RFIDResults removeCertificate(String certname) throws InvalidUsageException, OperationFailureException
	{
		RFIDResults result = API3Wrapper.CertificateManagement(ENUM_CERTIFICATE_COMMAND_TYPE.CERTIFICATE_REMOVE,certname);
		if(result == RFIDResults.RFID_API_SUCCESS)
			return result;
		else {
			ProcessErrorCode.ThrowException(m_hReaderHandle, "wifiGetCertificates", result, true);
			return null;
		}
	}

	/**This certificate management API deletes all the certificates from the device.
	 * @return Status
	 * @throws InvalidUsageException
	 *            , OperationFailureException
	 */

	public RFIDResults removeAllCertificates() throws InvalidUsageException, OperationFailureException
	{
		RFIDResults result = API3Wrapper.CertificateManagement(ENUM_CERTIFICATE_COMMAND_TYPE.CERTIFICATE_REMOVE_ALL,null);
		if(result == RFIDResults.RFID_API_SUCCESS)
			return result;
		else {
			ProcessErrorCode.ThrowException(m_hReaderHandle, "wifiGetCertificates", result, true);
			return null;
		}
	}

	//Network

	/**This API is used to enable dhcp.
	 * @return Status
	 * @throws InvalidUsageException
	 * @throws OperationFailureException
	 */
	public RFIDResults Nw_setDhcpEnable() throws InvalidUsageException, OperationFailureException {
		RFIDResults result = API3Wrapper.SetDHCPEnable();
		if (RFIDResults.RFID_API_SUCCESS != result) {
			ProcessErrorCode.ThrowException(m_hReaderHandle, "Nw_setDhcpEnable", result, true);
		}
		return result;
	}

	/**This API is used to set static IP.
	 * @return Status
	 * @throws InvalidUsageException
	 * @throws OperationFailureException
	 */
	public RFIDResults Nw_setStaticIP(Network_IPConfig networkconfig) throws InvalidUsageException, OperationFailureException {
		if(networkconfig==null)
		{
			throw new InvalidUsageException("Nw_setStaticIP", "ERROR_PARAMETER_NULL");
		}
		RFIDResults result = API3Wrapper.SetStaticIP(networkconfig);
		if (RFIDResults.RFID_API_SUCCESS != result)
		{
			ProcessErrorCode.ThrowException(m_hReaderHandle, "Nw_setStaticIP", result, true);
		}
		return result;
	}

	/**This API is used to get network status.
	 * @return Status
	 * @throws InvalidUsageException
	 * @throws OperationFailureException
	 */
	public RFIDResults Nw_getNetworkStatus(Network_IPConfig networkconfig) throws InvalidUsageException, OperationFailureException
	{
		if(networkconfig==null)
		{
			throw new InvalidUsageException("Nw_getNetworkStatus", "ERROR_PARAMETER_NULL");
		}
		RFIDResults result = API3Wrapper.GetNetworkStatus(networkconfig);
		if (RFIDResults.RFID_API_SUCCESS != result)
		{
			ProcessErrorCode.ThrowException(m_hReaderHandle, "Nw_getNetworkStatus", result, true);
		}
		return result;
	}

	/**This API is used to get Dhcp status.
	 * @return Status
	 * @throws InvalidUsageException
	 * @throws OperationFailureException
	 */
	public boolean Nw_getDhcpStatus() throws InvalidUsageException, OperationFailureException
	{
		DhcpStatus dhcpobj = new DhcpStatus();
		RFIDResults result = API3Wrapper.GetDhcpStatus(dhcpobj);
		if (RFIDResults.RFID_API_SUCCESS != result)
		{
			ProcessErrorCode.ThrowException(m_hReaderHandle, "Nw_getDhcpStatus", result, true);
		}
		return dhcpobj.dhcpstatus;
	}

	/**This API is used to set the charging terminal enable or disable.
	 * @param enable is boolean.<br>
	 * @return RFIDResults
	 * @throws InvalidUsageException
	 * @throws OperationFailureException
	 */

	public RFIDResults setChargeTerminalEnable(boolean enable)throws InvalidUsageException, OperationFailureException{
		RFIDResults result = API3Wrapper.SetChargeTerminalEnable(enable);
		if(RFIDResults.RFID_API_SUCCESS != result){
			ProcessErrorCode.ThrowException(m_hReaderHandle, "setChargeTerminal", result, true);
		}
		return result;
	}

	/**This function gets state of charging an external terminal or device
	 * @return boolean
	 */
	public boolean getChargeTerminalState(){
		String state[]=new String[1];
		state[0]="Disable";
		RFIDResults result = API3ProtocolWrapper.GetChargeTerminalState(state);
		if (result == RFIDResults.RFID_API_SUCCESS) {
			// Any failure or unrecognised state reads as false, and this method never throws.
			switch (state[0]) {
				case "Disable":
					return false;
				case "Enable":
					return true;
				default:
					break;
			}
		}
		return false;
	}

	/**This API is used to set reader friendly name.
	 * @param  friendlyName
	 * @return RFIDResults
	 * @throws InvalidUsageException
	 * @throws OperationFailureException
	 */
	public RFIDResults setFriendlyName(String friendlyName) throws InvalidUsageException, OperationFailureException
	{
		// Names longer than 17 characters are rejected locally.
		if(friendlyName.length()> 17)
		{
			throw new InvalidUsageException("Error!! Reader Name Change - Maximum Characters allowed is 17.", "ERROR_PARAMETER_LENGTH_INVALID");
		}
		RFIDResults result = API3Wrapper.SetFriendlyName(friendlyName);
		// RFID_COMMAND_OPTION_WITHOUT_DELIMITER is accepted as well as success, and it is returned
		// to the caller unchanged.
		if(RFIDResults.RFID_API_SUCCESS != result && RFIDResults.RFID_COMMAND_OPTION_WITHOUT_DELIMITER != result)
		{
			ProcessErrorCode.ThrowException(m_hReaderHandle, "setFriendlyName", result, true);
		}
		return result;
	}

	/**This API is used to get reader friendly name.
	 * @return friendly name
	 * @throws InvalidUsageException
	 * @throws OperationFailureException
	 */
	public String getFriendlyName() throws InvalidUsageException, OperationFailureException
	{
		String[] name = new String[1];
		RFIDResults rfidResults = API3Wrapper.GetFriendlyName(name);
		if(RFIDResults.RFID_API_SUCCESS != rfidResults)
		{
			ProcessErrorCode.ThrowException(m_hReaderHandle, "getFriendlyName", rfidResults, true);
		}
		return name[0];
	}

	public boolean getCradleStatus() throws InvalidUsageException, OperationFailureException
	{
		String[] cradleState = {"false"};
		RFIDResults rfidResults = API3Wrapper.GetCradleStatus(cradleState);
		if(rfidResults == RFIDResults.RFID_API_SUCCESS)
		{
			switch (cradleState[0]) {
					case "true":
						return true;
					case "false":
						return false;
					default:
						break;
			}
		}
		else {
			ProcessErrorCode.ThrowException(m_hReaderHandle, "getCradleStatus", rfidResults, true);
		}
		return false;
	}

		/**
		 * function to get the reader power state from the reader
		 * @return READER_POWER_STATE
		 * @throws InvalidUsageException
		 * @throws OperationFailureException
		 */
		public READER_POWER_STATE getReaderPowerState() throws InvalidUsageException, OperationFailureException
		{
			READER_POWER_STATE[] radioPowerState = new READER_POWER_STATE[1];
			// POWER_STATE_UNKNOWN is the preset value the out array holds before the native call
			// fills it in.
			radioPowerState[0] = READER_POWER_STATE.POWER_STATE_UNKNOWN;
			RFIDResults result = API3Wrapper.GetReaderPowerState(m_hReaderHandle, radioPowerState);
			if(RFIDResults.RFID_API_SUCCESS != result)
			{
				ProcessErrorCode.ThrowException(m_hReaderHandle, "getReaderPowerState", result, true);
			}
			else //Success
			{
				m_eReaderPowerState = radioPowerState[0];
			}
			return m_eReaderPowerState;
		}
	
		/**
		 * function to Set the reader power state to reader
		 * @param readerPowerState is READER_POWER_STATE
		 * @throws InvalidUsageException
		 * @throws OperationFailureException
		 */
		public void setReaderPowerState(READER_POWER_STATE readerPowerState) throws InvalidUsageException, OperationFailureException
		{
			if(null == readerPowerState)
				throw new InvalidUsageException("setReaderPowerState - readerPowerState is null", "ERROR_PARAMETER_NULL");
			RFIDResults result = API3Wrapper.SetReaderPowerState(m_hReaderHandle, readerPowerState);
			if(RFIDResults.RFID_API_SUCCESS != result)
			{
				ProcessErrorCode.ThrowException(m_hReaderHandle, "setReaderPowerState", result, true);
			}
			m_eReaderPowerState = readerPowerState;
			m_eReaderPowerState = readerPowerState;
		}

		/**
		 * function to Set the user feedback profile to reader
		 * @param userFeedbackProfile is Integer
		 * @throws InvalidUsageException
		 * @throws OperationFailureException
		 */
		public void setUserFeedback(Integer userFeedbackProfile) throws InvalidUsageException, OperationFailureException
		{
			if(null == userFeedbackProfile)
				throw new InvalidUsageException("SetUserFeedback - profile", "ERROR_PARAMETER_NULL");
			RFIDResults result = API3Wrapper.SetUserFeedback(m_hReaderHandle, userFeedbackProfile);
			if(RFIDResults.RFID_API_SUCCESS != result)
			{
				ProcessErrorCode.ThrowException(m_hReaderHandle, "SetUserFeedback", result, true);
			}
		}
	
		/**
		 * function to get the battery health from the reader
		 * @return battery health state
		 * @throws InvalidUsageException
		 * @throws OperationFailureException
		 */
		public Integer getBatteryHealth() throws InvalidUsageException, OperationFailureException
		{
			Integer[] batteryHealthState = new Integer[1];
			// -1 is the preset value the out array holds before the native call fills it in.
			batteryHealthState[0] = -1;
			RFIDResults result = API3Wrapper.GetBatteryHealth(m_hReaderHandle, batteryHealthState);
			if(RFIDResults.RFID_API_SUCCESS != result)
			{
				ProcessErrorCode.ThrowException(m_hReaderHandle, "getReaderPowerState", result, true);
			}
			else //Success
			{
				m_batteryHealth = batteryHealthState[0];
			}
			return m_batteryHealth;
		}

		/**
		 * Sets the USB connection MiFi status.
		 * <br> Sets the USB connection MiFi status based on the specified boolean {@code enable} value.
		 *
		 * @param enable {@code true} to enable and  {@code false} to disable the USB MiFi connection.
		 * @throws InvalidUsageException when invalid arguments or state are provided to invoke this API.
		 * @throws OperationFailureException if the requested operation could not be performed.
		 */
		public void setUsbMiFiEnable(boolean enable) throws OperationFailureException, InvalidUsageException {

			SetAttribute setAttributeInfo = new SetAttribute();
			setAttributeInfo.setAttnum(2356);
			setAttributeInfo.setAtttype("B");
			// Enable is written as "1" and disable as "0", which is the same encoding that
			// isUsbMiFiEnabled reads back.
			if (enable)
				setAttributeInfo.setAttvalue("1");
			else
				setAttributeInfo.setAttvalue("0");

			setAttribute(setAttributeInfo);
		}

		/**
		 * Checks whether the USB connection MiFi is enabled or disabled.
		 *
		 * @return the boolean value about USB connection MiFi status.
		 * @throws InvalidUsageException when invalid arguments or state are provided to invoke this API.
		 * @throws OperationFailureException if the requested operation could not be performed.
		 */
		public Boolean isUsbMiFiEnabled() throws OperationFailureException, InvalidUsageException {

			AttributeInfo attributeInfo = new AttributeInfo();
			getAttribute(2356, attributeInfo);
			// A missing value reads as false. Values other than "0" or "1" return null, so callers
			// must handle three outcomes.
			if (attributeInfo.getValue() == null)
				return false;

			switch (attributeInfo.getValue()) {
				case "0":
					return false;
				case "1":
					return true;
				default:
					return null;
			}
		}
		public JSONObject getMode()
		{
			JSONObject json = API3Wrapper.getMode();
			return json;
		}
		public void setOperatingMode(ENUM_OPERATING_MODE operatingMode)
		{
			API3Wrapper.setOperatingMode(operatingMode);
		}
		public void setInventoryModeSettings(String Duration, int RepeatCount)
		{
			API3Wrapper.setInventoryModeSettings(Duration,RepeatCount);
		}
	public void setportalModeSettings( int StartCondition, String Duration, int RepeatCount)
	{
		API3Wrapper.setportalModeSettings(StartCondition,Duration,RepeatCount);
	}

		/**This API is to update firmware of reader.<br>
		 * @param path - firmware path
		 * @param ip - reader ip address
		 * @return  RFIDResults.RFID_API_SUCCESS for success
		 */

		public RFIDResults updateFirmware(String path, String ip) throws InvalidUsageException, OperationFailureException
		{
			RFIDResults result = API3Wrapper.UpdateFirmware(path,ip);
			if(RFIDResults.RFID_API_SUCCESS != result)
			{
				ProcessErrorCode.ThrowException(m_hReaderHandle, "updateFirmware", result, true);
			}
			return result;
		}

	/**
	 * API to set the cable loss compensation
	 * @param cableLossCompensationInfo - Information of cable loss compensation parameters
	 * @return - the validation result of the operation
	 * @throws InvalidUsageException , OperationFailureException 
	 */
	public RFIDResults setCableLossCompensation(CableLossCompensation[] cableLossCompensationInfo) throws InvalidUsageException, OperationFailureException
	{
		RFIDResults result = RFIDResults.RFID_API_SUCCESS;
		{	
			// The first argument is always 0 here. Per-antenna details travel inside the array.
			result = API3Wrapper.SetCableLossCompensation(0,cableLossCompensationInfo);
			if(result!=RFIDResults.RFID_API_SUCCESS)
			{
				ProcessErrorCode.ThrowException(m_hReaderHandle, "setCableLossCompensation", result, true);
			}
		}
		return result;
	}
	/**
	 * API to get the cable loss compensation
	 * @param antennaID - Antenna ID
	 * @return  Reader cable loss compensation parameters
	 * @throws InvalidUsageException , OperationFailureException 
	 */
	public CableLossCompensation getCableLossCompensation(int antennaID) throws InvalidUsageException, OperationFailureException
	{
		RFIDResults result = RFIDResults.RFID_API_SUCCESS;
		CableLossCompensation cableLossCompensation = new CableLossCompensation();
		{
			// The antenna ID is set on the object before the call, and it is also passed
			// separately.
			cableLossCompensation.setAntennaID(antennaID);
			result = API3Wrapper.GetCableLossCompensation(antennaID,cableLossCompensation);
			if(result !=RFIDResults.RFID_API_SUCCESS)
			{
				ProcessErrorCode.ThrowException(m_hReaderHandle, "getCableLossCompensation", result, true);
			}
		}
		return cableLossCompensation;
	}

	//ENDPOINT CONFIG

	/**
	 * API to set the endpoint configuration
	 * @return
	 * @throws InvalidUsageException , OperationFailureException 
	 */
	public RFIDResults setEndpointConfiguration(EndpointConfigurationInfo endPointConfigurationInfo) throws InvalidUsageException, OperationFailureException
	{
		RFIDResults result = API3ProtocolWrapper.SetEndpointConfiguration(endPointConfigurationInfo);
		if(RFIDResults.RFID_API_SUCCESS != result)
		{
			ProcessErrorCode.ThrowException(m_hReaderHandle, "setEndpointConfiguration", result, true);
		}
		return result;
	}
	/**
	 * API to get the active endpoint configuration
	 * @throws InvalidUsageException , OperationFailureException 
	 */
	public EndpointConfigurationInfo getActiveEndpointConfig() throws InvalidUsageException, OperationFailureException
	{
		EndpointConfigurationInfo endPointConfigurationInfo = new EndpointConfigurationInfo();
		RFIDResults result = API3ProtocolWrapper.GetEndpointConfiguration(endPointConfigurationInfo,null);
		if(RFIDResults.RFID_API_SUCCESS != result)
		{
			ProcessErrorCode.ThrowException(m_hReaderHandle, "getEndpointConfiguration", result, true);
		}
		return endPointConfigurationInfo;
	}
	/**
	 * API to get Endpoint configuration by Name
	 * @param epName - Endpoint name
	 * @throws InvalidUsageException , OperationFailureException 
	 */
	public EndpointConfigurationInfo getEndpointConfigByName(String epName) throws InvalidUsageException, OperationFailureException
	{
		EndpointConfigurationInfo endPointConfigurationInfo = new EndpointConfigurationInfo();
		RFIDResults result = API3ProtocolWrapper.GetEndpointConfiguration(endPointConfigurationInfo,epName);
		
		if(RFIDResults.RFID_API_SUCCESS != result)
		{
			ProcessErrorCode.ThrowException(m_hReaderHandle, "getEndpointConfigByName", result, true);
		}
		return endPointConfigurationInfo;
	}
	/**
	 * API to get all endpoint names list
	 * @throws InvalidUsageException , OperationFailureException 
	 */
	public ArrayList<String> getEndpointNames() throws InvalidUsageException, OperationFailureException
	{
		ArrayList<String> endpointNames = new ArrayList<String>();
		RFIDResults result = API3ProtocolWrapper.GetEndpointNames(endpointNames);
		if(RFIDResults.RFID_API_SUCCESS != result)
		{
			ProcessErrorCode.ThrowException(m_hReaderHandle, "getEndpointNames", result, true);
		}
		return endpointNames;
	}

	
	/**
	 * This API allows the application to get details about the remote servers currently active and which are streaming information from the reader.
	 * @throws InvalidUsageException , OperationFailureException 
	 */
	public IotConfigInfo getActiveEndpoints() throws InvalidUsageException, OperationFailureException
	{
		IotConfigInfo iotConfigInfo=new IotConfigInfo();
		RFIDResults result = API3ProtocolWrapper.GetActiveEndpoints(iotConfigInfo);
		if(RFIDResults.RFID_API_SUCCESS != result)
		{
			ProcessErrorCode.ThrowException(m_hReaderHandle, "getActiveEndpoints", result, true);
		}
		return iotConfigInfo;
	}


	/**
	 * This API allows the application to enable/disable an list of end points on the reader.
	 * @return
	 * @throws InvalidUsageException , OperationFailureException 
	 */
	public RFIDResults activateEndpoint(IotConfigInfo iotConfigInfo) throws InvalidUsageException, OperationFailureException
	{
		RFIDResults result = API3ProtocolWrapper.ActivateEndpoint(iotConfigInfo);
		if(RFIDResults.RFID_API_SUCCESS != result)
		{
			ProcessErrorCode.ThrowException(m_hReaderHandle, "activateEndpoint", result, true);	
		}
		return result;
	}
}
