package com.zebra.rfid.api3;

// Set of APIs to support NXP tagging.
public class NXP 
{	

	// Class references
	TagAccess m_TagAccess;	
	NativeLibParams m_nativeLibParams;
	/**
	 * Picks which seen-time structure ChangeConfigWait allocates and is passed to every access
	 * call; false unless set elsewhere in the package.
	 */
	boolean m_IsUTCClockSupported;
	
	/**
	 * Never assigned in this class, so every native call below uses 0 unless another class in the
	 * package sets it.
	 */
	int m_hReaderHandle;
										
	// Constructor
	public NXP(TagAccess _tagAccess)
	{
		m_TagAccess = _tagAccess;
	}

	// Stores the native library parameters used by the access operations.
	public void init(NativeLibParams _nativeLibParams)
	{
		// Must run before any access operation, since each one dereferences m_nativeLibParams to
		// get the tag data handle.
		m_nativeLibParams = _nativeLibParams;
	}

	/**
	 * Blocking set-EAS on a single tag; the tag ID must be a non-empty hex string of even length,
	 * since two characters make one byte.
	 */
	private void SetEASWait(String sTagPC, SetEASParams SetEASParams, AntennaInfo SetAntennaInfo) throws InvalidUsageException, OperationFailureException
	{	
		
		// its a blocking call and can do some settings that can lead to a invalid usage. 
		if(null == sTagPC)
		{
			throw new InvalidUsageException("SetEASWait - tagID", "ERROR_PARAMETER_NULL");			
		}
		
		if(0 == sTagPC.length())
		{
			throw new InvalidUsageException("SetEASWait - tagID is empty", "ERROR_PARAMETER_EMPTY");
		}
		
		// An odd length such as "3A0" cannot split into whole bytes, so it is rejected before
		// reaching native code.
		if(((sTagPC.length() % 2) != 0))
		{
			throw new InvalidUsageException("SetEASWait - tagID is Invalid", "ERROR_PARAMETER_LENGTH_INVALID");
		}
		
		if(null == SetEASParams)
		{
			throw new InvalidUsageException("SetEASWait - SetEASParams", "ERROR_PARAMETER_NULL");
		}
			
		// Got here means no problem.
		// fill in op params structure. details pertaining to the operation is passed here.
		AccessOperationParams OpParam = new AccessOperationParams();
		OpParam.m_AccessOperationCode = ACCESS_OPERATION_CODE.ACCESS_OPERATION_NXP_SET_EAS;		
		OpParam.m_SetEASParams  =  SetEASParams;
								
		TagData pResponseTagData=null;		

		// The response tag data is null, so no result comes back; only the status code is checked.
		RFIDResults results = API3Wrapper.C1G2AccessOperation(m_hReaderHandle, sTagPC, OpParam, null, SetAntennaInfo, null , pResponseTagData, null, m_nativeLibParams.getTagDataHandle(), m_IsUTCClockSupported, false, false);	

		if(RFIDResults.RFID_API_SUCCESS != results)
		{
			ProcessErrorCode.ThrowException(m_hReaderHandle,"SetEASWait", results,true);			
		}
	}

	/**
	 * Event form: the empty tag ID means tags are chosen by the access filter, which may be null,
	 * instead of by ID.
	 */
	private void setEASEvent(SetEASParams SetEASParameters, AccessFilter AccessFilter, AntennaInfo SetAntennaInfo) throws InvalidUsageException, OperationFailureException
	{		
		if(null == SetEASParameters)
		{
			throw new InvalidUsageException("SetEASEvent - SetEASParameters", "ERROR_PARAMETER_NULL");
		}
		
		
		// Got here means no problem.
		// fill in op params structure. details pertaining to the operation is passed here.
		AccessOperationParams OpParam = new AccessOperationParams();
		OpParam.m_AccessOperationCode = ACCESS_OPERATION_CODE.ACCESS_OPERATION_NXP_SET_EAS;	
		OpParam.m_SetEASParams  =  SetEASParameters;		
								
		TagData pResponseTagData=null;

		RFIDResults results = API3Wrapper.C1G2AccessOperation(m_hReaderHandle, "", OpParam, AccessFilter, SetAntennaInfo, null, pResponseTagData, null, m_nativeLibParams.getTagDataHandle(), m_IsUTCClockSupported, false, false);

		if(RFIDResults.RFID_API_SUCCESS != results)
		{
			ProcessErrorCode.ThrowException(m_hReaderHandle,"SetEASEvent", results,true);
		}				
	}

	/**
	 * Same tag ID rules as SetEASWait: not null, not empty, even length.
	 */
	private void readProtectWait(String sTagPC , ReadProtectParams ReadProtectParameters, AntennaInfo SetAntennaInfo) throws InvalidUsageException, OperationFailureException
	{
		// its a blocking call and can do some settings that can lead to a invalid usage. 
		if(null == sTagPC)
		{
			throw new InvalidUsageException("ReadProtectWait - tagID is null", "ERROR_PARAMETER_NULL");			
		}
		
		if(0 == sTagPC.length())
		{
			throw new InvalidUsageException("ReadProtectWait - tagID is empty", "ERROR_PARAMETER_EMPTY");
		}
		
		if(((sTagPC.length() % 2) != 0))
		{
			throw new InvalidUsageException("ReadProtectWait - tagID is Invalid", "ERROR_PARAMETER_LENGTH_INVALID");
		}
		
		if(null == ReadProtectParameters)
		{
			throw new InvalidUsageException("ReadProtectWait - readProtectParams", "ERROR_PARAMETER_NULL");
		}
			
		// Got here means no problem.
		// fill in op params structure. details pertaining to the operation is passed here.
		AccessOperationParams OpParam =  new AccessOperationParams();
		OpParam.m_AccessOperationCode = ACCESS_OPERATION_CODE.ACCESS_OPERATION_NXP_READ_PROTECT;		
		OpParam.m_ReadProtectParams  =  ReadProtectParameters;				
								
		TagData pResponseTagData=null;		

		RFIDResults results = API3Wrapper.C1G2AccessOperation(m_hReaderHandle, sTagPC, OpParam, null, SetAntennaInfo, null, pResponseTagData, null, m_nativeLibParams.getTagDataHandle(), m_IsUTCClockSupported, false, false);

		if(RFIDResults.RFID_API_SUCCESS != results)
		{
			ProcessErrorCode.ThrowException(m_hReaderHandle,"ReadProtectWait", results,true);			
		}
	}

	private void readProtectEvent(ReadProtectParams ReadProtectParameters, AccessFilter AccessFilter, AntennaInfo Antennainfo) throws InvalidUsageException, OperationFailureException
	{		
		if(null == ReadProtectParameters)
		{
			throw new InvalidUsageException("ReadProtectEvent - readProtectParams", "ERROR_PARAMETER_NULL");
		}		
		
		// Got here means no problem.
		// fill in op params structure. details pertaining to the operation is passed here.
		AccessOperationParams OpParam = new AccessOperationParams();
		OpParam.m_AccessOperationCode = ACCESS_OPERATION_CODE.ACCESS_OPERATION_NXP_READ_PROTECT;
		OpParam.m_ReadProtectParams = ReadProtectParameters;		
								
		TagData pResponseTagData=null;

		// Empty tag ID means the access filter selects the tags.
		RFIDResults results = API3Wrapper.C1G2AccessOperation(m_hReaderHandle, "", OpParam, AccessFilter, Antennainfo, null, pResponseTagData, null, m_nativeLibParams.getTagDataHandle(), m_IsUTCClockSupported, false, false);

		if(RFIDResults.RFID_API_SUCCESS != results)
		{
			ProcessErrorCode.ThrowException(m_hReaderHandle,"ReadProtectEvent", results,true);
		}				
	}

	/**
	 * No access filter and an empty tag ID are passed, so the operation is not narrowed to
	 * particular tags.
	 */
	private void resetReadProtectEvent(ResetReadProtectParams ResetReadProtectParams, AntennaInfo SetAntennaInfo) throws InvalidUsageException, OperationFailureException
	{		
		if(null == ResetReadProtectParams)
		{
			throw new InvalidUsageException("ResetReadProtectEvent - resetReadProtectParams", "ERROR_PARAMETER_NULL");
		}		
		
		// Got here means no problem.
		// fill in op params structure. details pertaining to the operation is passed here.
		AccessOperationParams OpParam = new AccessOperationParams();
		OpParam.m_AccessOperationCode = ACCESS_OPERATION_CODE.ACCESS_OPERATION_NXP_RESET_READ_PROTECT;
		OpParam.m_ResetReadProtectParams =  ResetReadProtectParams;		

		
		TagData pResponseTagData=null;

		RFIDResults results = API3Wrapper.C1G2AccessOperation(m_hReaderHandle, "", OpParam, null, SetAntennaInfo, null, pResponseTagData, null, m_nativeLibParams.getTagDataHandle(), m_IsUTCClockSupported, false, false);

		if(RFIDResults.RFID_API_SUCCESS != results)
		{
			ProcessErrorCode.ThrowException(m_hReaderHandle,"ResetReadProtectEvent", results,true);
		}				
	}

	private void performEASScan() throws InvalidUsageException, OperationFailureException
	{
		// Null antenna and trigger info leave both choices to the native side.
		RFIDResults results = API3Wrapper.PerformNXPEASScan(m_hReaderHandle, null, null);
					
		// plug in the exception here
		if(RFIDResults.RFID_API_SUCCESS != results)
		{
			ProcessErrorCode.ThrowException(m_hReaderHandle,"PerformNXPEASScan", results,true);
		}
	}

	private void performEASScan(TriggerInfo TriggerInfo, AntennaInfo AntennaInfo) throws InvalidUsageException, OperationFailureException
	{
		RFIDResults results = API3Wrapper.PerformNXPEASScan(m_hReaderHandle, AntennaInfo, TriggerInfo);

												
		// plug in the exception here
		if(RFIDResults.RFID_API_SUCCESS != results)
		{
			ProcessErrorCode.ThrowException(m_hReaderHandle,"PerformNXPEASScan", results,true);
		}
	}

	private void stopEASScan() throws InvalidUsageException, OperationFailureException
	{
		RFIDResults results = API3Wrapper.StopNXPEASScan(m_hReaderHandle);
		
		/// plug in the exception here
		if((RFIDResults.RFID_API_SUCCESS != results) && (RFIDResults.RFID_NO_INVENTORY_IN_PROGRESS != results) )
		{
			ProcessErrorCode.ThrowException(m_hReaderHandle,"StopNXPEASScan", results,true);
		}
	}	

	/** This function performs a brand check on a Tag
	* @param brandID			- The brand ID to check
	* @param epcLength			- The EPC length
	*/
	public void performBrandCheck( String brandID, int epcLength) throws InvalidUsageException, OperationFailureException
	{
		RFIDResults results = API3Wrapper.PerformBrandCheck(m_hReaderHandle,brandID, epcLength);
					
		if(RFIDResults.RFID_API_SUCCESS != results)
		{			
			ProcessErrorCode.ThrowException(m_hReaderHandle,"PerformBrandCheck", results,true);			
		}		
	}

	/**
	 * Blocking change-config on one tag; returns the response tag data filled from the native
	 * result.
	 */
	private TagData ChangeConfigWait(String sTagPC, ChangeConfigParams ChangeConfigParams, AntennaInfo SetAntennaInfo) throws InvalidUsageException, OperationFailureException
	{	
		
		// its a blocking call and can do some settings that can lead to a invalid usage. 
		if(null == sTagPC)
		{
			throw new InvalidUsageException("ChangeConfigWait - tagID", "ERROR_PARAMETER_NULL");			
		}
		
		if(0 == sTagPC.length())
		{
			throw new InvalidUsageException("ChangeConfigWait - tagID is empty", "ERROR_PARAMETER_EMPTY");
		}
		
		if(((sTagPC.length() % 2) != 0))
		{
			throw new InvalidUsageException("ChangeConfigWait - tagID is Invalid", "ERROR_PARAMETER_LENGTH_INVALID");
		}
		
		if(null == ChangeConfigParams)
		{
			throw new InvalidUsageException("ChangeConfigWait - changeConfigParams", "ERROR_PARAMETER_NULL");
		}
		
		TagData pResponseTagData = new TagData();
		
		// Add the details to the TAG_DATA structure.
		TAG_DATA pTagData = new TAG_DATA();
		pTagData.structInfo = new STRUCT_INFO();
		pTagData.seenTime = new SEEN_TIME();
		// fill either the UTC or the uptime seen time, depending on the reader clock
		if(m_IsUTCClockSupported)
		{				
			pTagData.seenTime.utcTime = new UTC_TIME();
			pTagData.seenTime.utcTime.firstSeenTimeStamp = new SYSTEMTIME();
			pTagData.seenTime.utcTime.lastSeenTimeStamp = new SYSTEMTIME();
		}
		else
		{
			pTagData.seenTime.upTime = new UP_TIME();			
		}
		pTagData.tagEventTimeStamp = new SYSTEMTIME();
		pTagData.location = new LOCATION_INFO();
		pTagData.AccessOperationResult = new ACCESS_OPERATION_RESULT();
		pTagData.AccessOperationResult.value = new ACCESS_OPERATION_RESULT_VALUE();
		pTagData.AccessOperationResult.value.nxpChangeConfigWordResult = new NXP_CHANGE_CONFIG_WORD_RESULT();
			
		// Got here means no problem.
		// fill in op params structure. details pertaining to the operation is passed here.
		AccessOperationParams OpParam =  new AccessOperationParams();
		OpParam.m_AccessOperationCode = ACCESS_OPERATION_CODE.ACCESS_OPERATION_NXP_CHANGE_CONFIG;		
		OpParam.m_NXPChangeConfigParams =  ChangeConfigParams;				
								

		RFIDResults results = API3Wrapper.C1G2AccessOperation(m_hReaderHandle, sTagPC, OpParam, null, SetAntennaInfo, null, pResponseTagData, pTagData, 
				                                              m_nativeLibParams.getTagDataHandle(), m_IsUTCClockSupported, false, false);

		if(RFIDResults.RFID_API_SUCCESS != results)
		{
			// ThrowException is called with a failure result, so the next line is reached only if
			// that call returns without throwing.
			ProcessErrorCode.ThrowException(m_hReaderHandle,"ChangeConfigWait", results,true);
			pResponseTagData = null;
		}
		
		return pResponseTagData;
		
	}

	/**
	 * Event form of change-config; no response data is returned.
	 */
	private void ChangeConfigEvent(ChangeConfigParams ChangeConfigParams, AccessFilter AccessFilter, AntennaInfo Antennainfo) throws InvalidUsageException, OperationFailureException
	{		
		if(null == ChangeConfigParams)
		{
			throw new InvalidUsageException("ChangeConfigEvent - ChangeConfigParams", "ERROR_PARAMETER_NULL");
		}		
		
		// Got here means no problem.
		// fill in op params structure. details pertaining to the operation is passed here.
		AccessOperationParams OpParam = new AccessOperationParams();
		OpParam.m_AccessOperationCode = ACCESS_OPERATION_CODE.ACCESS_OPERATION_NXP_CHANGE_CONFIG;
		OpParam.m_NXPChangeConfigParams = ChangeConfigParams;		
								
		TagData pResponseTagData=null;

		RFIDResults results = API3Wrapper.C1G2AccessOperation(m_hReaderHandle, "", OpParam, AccessFilter, Antennainfo, null, pResponseTagData, null, 
				                                              m_nativeLibParams.getTagDataHandle(), m_IsUTCClockSupported, false, false);

		if(RFIDResults.RFID_API_SUCCESS != results)
		{
			ProcessErrorCode.ThrowException(m_hReaderHandle,"ChangeConfigEvent", results,true);
		}				
	}

	// List of classes required for NXP functionality
	
	public class SetEASParams
	{
		/**
		 * Defaults to false, so a SetEASParams built with no arguments leaves the EAS bit unset.
		 */
		private boolean m_bSetEAS;
		private long m_nAccessPassword;

		// Set EAS parameters constructor. 
		public SetEASParams( long nAccessPassword, boolean bSetEAS)
		{
			m_nAccessPassword = nAccessPassword;
			m_bSetEAS = bSetEAS;
		}

		public SetEASParams()
		{
			m_nAccessPassword = 0;
			m_bSetEAS = false;
			
		}

		// Returns the true if EAS bit of the tag has to be set else False
		public boolean isEASSet()
		{
			return m_bSetEAS;
		}
		
		// a parameter that is set with true to set the EAS bit on NXP tags
		public void setEAS(boolean bSetEAS)
		{
			m_bSetEAS = bSetEAS;
		}
		
		// access password used for the set EAS operation
		public long getAccessPassword()
		{
			return m_nAccessPassword;
		}
		
		// access password used for the set EAS operation
		public void setAccessPassword(long nAccessPassword)
		{
			 m_nAccessPassword = nAccessPassword;
		}

	}
		
	public class ReadProtectParams
	{
		private long m_nAccessPassword;

		// Read protect paramaters constructor
		public ReadProtectParams( long nAccessPassword)
		{
			m_nAccessPassword = nAccessPassword;
		}
		
		public ReadProtectParams()
		{
			m_nAccessPassword = 0;
		}
		
		// Read protect operation with access password required for an EPC
		public long getAccessPassword()
		{
			return m_nAccessPassword;
		}
		
		// Read protect operation with access password required for an EPC
		public void setAccessPassword(long nAccessPassword)
		{
			 m_nAccessPassword = nAccessPassword;
		}
	}

	public class ResetReadProtectParams
	{
		private long m_nAccessPassword;

		// Reset read protect paramaters constructor
		public ResetReadProtectParams( long nAccessPassword)
		{
			m_nAccessPassword = nAccessPassword;
		}
		
		public ResetReadProtectParams()
		{
			m_nAccessPassword = 0;
		}
		
		// Reset Read protect operation with access password required for an EPC
		public long getAccessPassword()
		{
			return m_nAccessPassword;
		}
		
		// Reset Read protect operation with access password required for an EPC
		public void setAccessPassword(long nAccessPassword)
		{
			 m_nAccessPassword = nAccessPassword;
		}
	}

	public class ChangeConfigParams
	{
		/**
		 * Both fields start at 0 because Java zero-fills fields and there is no constructor.
		 */
		private long m_nAccessword;
		private short m_NXPChangeConfigWord;
		
		public long getAccessword()
		{
			return m_nAccessword;
		}
		
		public void setAccessword(long nAccessword)
		{
			 m_nAccessword = nAccessword;
		}
		
		public short getNXPChangeConfigWord()
		{
			return m_NXPChangeConfigWord;
		}
		
		public void setNXPChangeConfigWord(short nNXPChangeConfigWord)
		{
			m_NXPChangeConfigWord = nNXPChangeConfigWord;
		}
		
	}
		
	
}
