package com.zebra.rfid.api3;

/**
 * <h3>Overview</h3>
 * <para>This class provides methods for NXP-specific tag operations, such as the EAS
 * commands, read protect, reset read protect and change config.</para>
 */
public class NXP
{
   /**
    * Holds the access password and the change-config word passed to the Change Config access
    * operation. It is an inner class, so instances are created through an NXP object.
    */
   public class  ChangeConfigParams
   {
      private long accessword;
	  public long getAccessword() {
		  return accessword;
	  }

	  public void setAccessword(long m_nAccessword ) {
		  this.accessword = m_nAccessword;
	  }
	  /**
	   * Stored as a 16-bit short, so a value above 0x7FFF reads back negative through the getter.
	   */
	  private short nxpChangeConfigWord;
	  public short getNXPChangeConfigWord() {
		  return nxpChangeConfigWord;
	  }

	  public void setNXPChangeConfigWord(short m_NXPChangeConfigWord ) {
		  this.nxpChangeConfigWord = m_NXPChangeConfigWord;
	  }
   }
   
	 /**
	  * Class to set parameters for Set EAS operation
	  * Access Password
	  * EAS bit set /reset
	  */ 
	  public class SetEASParams
	  {
	    /**
	     * The access password is kept as a long and passed on as given, without a range check.
	     */
	    public SetEASParams(long m_nAccessPassword, boolean m_bSetEAS)
	    {
	      this.accessPassword = m_nAccessPassword;
	      this.easSet = m_bSetEAS;
	    }
	    /**
	     * Defaults give an access password of zero and leave the EAS bit clear.
	     */
	    public SetEASParams() {
		      accessPassword = 0x00;
		      easSet = false;
		}
	    private long accessPassword;
	    private boolean easSet;
	    
	    /**
	     * Check if EAS alarm bit is set
	     * @return boolean
	     */
	    public boolean isEASSet() {
        	return easSet;
        }
	    
	    /** Set True if EAS bit is to be set otherwise False
	     * @param setEAS boolean
	     */
	    public void setEAS(boolean setEAS) {
	    	this.easSet = setEAS;
	    }     
	    
	    /**
	     * Get the access password value 
	     * @return long
	     */
	    public long getAccessPassword() {
        	return accessPassword;
        }
	    
	    /** Set access password value
	     * @param value long
	     */
	    public void setAccessPassword(long value) {
	    	this.accessPassword = value;
	    }
	  }
	  
	  /**
	   * Class to set parameters for readProtect operation
	   */
	  public class ReadProtectParams
	  {
	    public ReadProtectParams(long m_nAccessPassword)
	    {
	      this.accessPassword = m_nAccessPassword;    
	    }
	    /**
	     * The default access password is zero.
	     */
	    public ReadProtectParams() {
		      accessPassword = 0x00;    
		}
	    private long accessPassword;
	    
	    /**
	     * Get the access password value 
	     * @return long
	     */
	    public long getAccessPassword() {
        	return accessPassword;
        }
	    
	    /** Set access password value
	     * @param value long
	     */
	    public void setAccessPassword(long value) {
	    	this.accessPassword = value;
	    }
	  }
	  /**
	   * Class to set parameters for resetReadProtect operation
	   */
	  public class ResetReadProtectParams
	  {
	    public ResetReadProtectParams(long m_nAccessPassword)
	    {
	      this.accessPassword = m_nAccessPassword;    
	    }
	    /**
	     * The default access password is zero.
	     */
	    public ResetReadProtectParams() {
		      accessPassword = 0x00;    
		}
	    private long accessPassword;
	    
	    /**
	     * Get the access password value 
	     * @return long
	     */
	    public long getAccessPassword() {
        	return accessPassword;
        }
	    
	    /** Set access password value
	     * @param value long
	     */
	    public void setAccessPassword(long value) {
	    	this.accessPassword = value;
	    }
	  }

  /**
   * Only the TagAccess is stored here. The reader handle and native parameters are set separately,
   * and init must run before any operation, because each operation dereferences nativeLibParams.
   */
  public NXP(TagAccess tagAccess)
  { 
	this.tagAccess = tagAccess;
  }
  /**
   * Initializes NXP specific parameters.
   * @param nativeLibParams defines the parameters required for NXP operations.
   */
  public void init(NativeLibParams nativeLibParams)
  { 
	  this.nativeLibParams = nativeLibParams;
  } 

  /**
   * Performs the Set EAS operation on the tag specified by tagID.
   * @param tagID identifies tag on which operation is to be performed.
   * @param setEASParams specifies EAS operation to Enable or Disable
   * @param antennaInfo specifies attributes, including antennaID, for the operation; may be null.
   */
  
   public void SetEASWait(String tagID, SetEASParams setEASParams, AntennaInfo antennaInfo) throws InvalidUsageException, OperationFailureException
  {
	  // Stays null for this operation, so no tag data is returned to the caller.
	  TagData tagData = null;
    // check parameter 
    if(null == tagID) {
    	 throw new InvalidUsageException("SetEASWait - tagID", "ERROR_PARAMETER_NULL");
    }
    //check tagId length 
    if (0 == tagID.length()) {
   	   throw new InvalidUsageException("SetEASWait - tagID is empty", "ERROR_PARAMETER_EMPTY");
   	}
    // Tag IDs are hex strings with two characters per byte, so an odd length cannot map to whole
    // bytes. For example, "E2801" is rejected and "E28011" is accepted.
    if ((tagID.length() % 2 != 0)) {
 	       throw new InvalidUsageException("SetEASWait - tagID is Invalid", "ERROR_PARAMETER_LENGTH_INVALID");
    }
    
    if (null == setEASParams)
    {
      throw new InvalidUsageException("SetEASWait - SetEASParams", "ERROR_PARAMETER_NULL");
    }

    AccessRequest accessRequest = new AccessRequest();
    accessRequest.operationCode = ACCESS_OPERATION_CODE.ACCESS_OPERATION_NXP_SET_EAS;
    accessRequest.setEASParams= setEASParams;
    
    // The operation is sent with no access filter, so only the tag whose ID is passed is targeted.
    RFIDResults results = ReaderApi.performAccessOperation(
       readerHandle, tagID, accessRequest, null, antennaInfo, null, tagData, null, nativeLibParams.getParams(), useExtendedData);
    // check results
    if (RFIDResults.RFID_API_SUCCESS != results) {
    	// The final true asks the error handler to fetch the reader's last error details when it
    	// builds the failure.
    	ErrorHandler.handleError(readerHandle, "SetEASWait", results, true);
    }
  }

 /**
   * Enables the Set EAS operation for tags matching the specified selection criteria.
   * @param SetEASParameters defines the parameter required for the Set EAS operation
   * @param accessFilter specifies criteria for tags to be targeted
   * @param antennaInfo specifies attributes, including antennaID, for the subsequent operation(s).
   */
  
   public void setEASEvent(SetEASParams SetEASParameters, AccessFilter accessFilter, AntennaInfo antennaInfo) throws InvalidUsageException, OperationFailureException {
    
	   // No tag data is collected for event-style operations.
	   TagData TagDataObj = null;
	   //check set eas parameter
	   if (SetEASParameters == null)
    {
      throw new InvalidUsageException("SetEASEvent - SetEASParameters", "ERROR_PARAMETER_NULL");
    }
    
    AccessRequest accessRequest = new AccessRequest();
    accessRequest.operationCode = ACCESS_OPERATION_CODE.ACCESS_OPERATION_NXP_SET_EAS;
    accessRequest.setEASParams= SetEASParameters;
    
    // An empty tag ID with an access filter targets every tag that matches the filter instead of
    // one tag. A null filter leaves the selection to the reader.
    RFIDResults results = ReaderApi.performAccessOperation(
      readerHandle, "", accessRequest, accessFilter, antennaInfo, null, TagDataObj, null, nativeLibParams.getParams(), useExtendedData);
    if (RFIDResults.RFID_API_SUCCESS != results)
      ErrorHandler.handleError(readerHandle, "SetEASEvent", results, true);
  }
 /**
  * Executes the Read Protect operation on the tag specified by tagID.
  * @param tagID identifies tag on which operation is to be performed.
  * @param readProtectParams defines the parameters for the Read Protect operation
  * @param antennaInfo specifies attributes, including antennaID, for the operation; may be null.
  */ 

   public void readProtectWait(String tagID, ReadProtectParams readProtectParams, AntennaInfo antennaInfo) throws InvalidUsageException, OperationFailureException {
	// check parameter
	    TagData tagData = null;
	    if(null == tagID) {
	    	 throw new InvalidUsageException("ReadProtectWait - tagID is null", "ERROR_PARAMETER_NULL");
	    }
	    if (0 == tagID.length()) {
	   	   throw new InvalidUsageException("ReadProtectWait - tagID is empty", "ERROR_PARAMETER_EMPTY");
	   	}
	    // Same even-length rule for hex tag IDs as in SetEASWait.
	    if ((tagID.length() % 2 != 0)) {
	 	     throw new InvalidUsageException("ReadProtectWait - tagID is Invalid", "ERROR_PARAMETER_LENGTH_INVALID");
	    }
	    if (null == readProtectParams)
	    {
	      throw new InvalidUsageException("ReadProtectWait - readProtectParams", "ERROR_PARAMETER_NULL");
	    }

	    AccessRequest accessRequest = new AccessRequest();
	    accessRequest.operationCode = ACCESS_OPERATION_CODE.ACCESS_OPERATION_NXP_READ_PROTECT;
	    accessRequest.readProtectParams = readProtectParams;
	    
	    RFIDResults results = ReaderApi.performAccessOperation(
	       readerHandle, tagID, accessRequest, null, antennaInfo, null, tagData, null, nativeLibParams.getParams(), useExtendedData);
	    // check results
	    if (RFIDResults.RFID_API_SUCCESS != results)
	    	ErrorHandler.handleError(readerHandle, "ReadProtectWait", results, true);
	  }

 /**
  * Enables the Read Protect operation for tags matching the specified selection criteria.
  * @param readProtectParams specifies parameters required for the Read Protect operation.
  * @param accessFilter  specifies criteria for tags to be targeted.
  * @param antennaInfo specifies attributes, including antennaID, for the subsequent operation(s).
  *  
  */
  
   public void readProtectEvent(ReadProtectParams readProtectParams, AccessFilter accessFilter, AntennaInfo antennaInfo) throws InvalidUsageException, OperationFailureException {
    // check parameter 
	    TagData TagDataObj = null;
	    if (readProtectParams == null)
	    {
	      throw new InvalidUsageException("ReadProtectEvent - readProtectParams", "ERROR_PARAMETER_NULL");
	    }
	    
	    AccessRequest accessRequest = new AccessRequest();
	    accessRequest.operationCode = ACCESS_OPERATION_CODE.ACCESS_OPERATION_NXP_READ_PROTECT;
	    accessRequest.readProtectParams = readProtectParams;
	    
	    // An empty tag ID means the filter, not an ID, selects the tags.
	    RFIDResults results = ReaderApi.performAccessOperation(
	      readerHandle, "", accessRequest, accessFilter, antennaInfo, null, TagDataObj, null, nativeLibParams.getParams(), useExtendedData);
	    if (RFIDResults.RFID_API_SUCCESS != results)
	      ErrorHandler.handleError(readerHandle, "ReadProtectEvent", results, true);
	  }
 /**
  * Executes the Reset Read Protect operation.
  * @param resetReadProtectParameters defines the parameters for the Reset Read Protect operation.
  * @param antennaInfo specifies attributes, including antennaID, for the subsequent operation(s).
  */
  
   public void resetReadProtectEvent(ResetReadProtectParams resetReadProtectParameters, AntennaInfo antennaInfo) throws InvalidUsageException, OperationFailureException {
      TagData TagDataObj = null;
      // check parameter
	    if (resetReadProtectParameters == null)
	    {
	      throw new InvalidUsageException("ResetReadProtectEvent - resetReadProtectParams", "ERROR_PARAMETER_NULL");
	    }
      
    AccessRequest accessRequest = new AccessRequest();
    accessRequest.operationCode = ACCESS_OPERATION_CODE.ACCESS_OPERATION_NXP_RESET_READ_PROTECT;
    accessRequest.resetReadProtectParams = resetReadProtectParameters;
    // Unlike the other event methods, this passes no tag ID and no access filter, so tag selection
    // is entirely up to the reader.
    RFIDResults results = ReaderApi.performAccessOperation(
      readerHandle, "", accessRequest, null, antennaInfo, null, TagDataObj, null, nativeLibParams.getParams(), useExtendedData);
    if (RFIDResults.RFID_API_SUCCESS != results)
      ErrorHandler.handleError(readerHandle, "ResetReadProtectEvent", results, true);
  }
  
  /**
    * Starts EAS Scanning with the current antenna and trigger settings.
    */    
   public void performEASScan() throws InvalidUsageException, OperationFailureException
  {
    // Null antenna and trigger tell the reader to use its current settings.
    RFIDResults results = ReaderApi.performNXPEASScan(readerHandle, (AntennaInfo) null, (TriggerInfo) null);
    if (RFIDResults.RFID_API_SUCCESS != results)
    	ErrorHandler.handleError(readerHandle, "PerformNXPEASScan", results, true);
  }
  /**
    * Starts EAS Scanning with the given trigger and antenna settings.
    * @param triggerInfo specifies the trigger settings for the scan.
    * @param antennaInfo specifies attributes, including antennaID, for the subsequent operation(s).
    */
  public void performEASScan(TriggerInfo triggerInfo, AntennaInfo antennaInfo) throws InvalidUsageException, OperationFailureException
  {
	    RFIDResults results = ReaderApi.performNXPEASScan(readerHandle, antennaInfo, triggerInfo);
	    if (RFIDResults.RFID_API_SUCCESS != results)
	    	ErrorHandler.handleError(readerHandle, "PerformNXPEASScan", results, true);
	  }

 /**
   * Stops the ongoing EAS Scanning operation.
   */ 
   public void stopEASScan() throws InvalidUsageException, OperationFailureException
  {
    RFIDResults results = ReaderApi.stopNXPEASScan(readerHandle);
    // A stop with no scan running counts as success, so this call can be repeated without error.
    if (RFIDResults.RFID_API_SUCCESS != results && RFIDResults.RFID_NO_INVENTORY_IN_PROGRESS != results)
    	ErrorHandler.handleError(readerHandle, "StopNXPEASScan", results, true);
  }

 /**
  * Executes the Change Config operation on the tag specified by tagID.
  * @param tagID identifies tag on which operation is to be performed.
  * @param changeConfigParams defines the parameters for the operation
  * @param antennaInfo specifies attributes, including antennaID, for the subsequent operation(s).
  * @return Tag data.
  */ 
   public TagData ChangeConfigWait(String tagID, ChangeConfigParams changeConfigParams, AntennaInfo antennaInfo) throws InvalidUsageException, OperationFailureException {
	//check parameter
	    TagData tagData = null;
	    if(null == tagID) {
	    	 throw new InvalidUsageException("ChangeConfigWait - tagID", "ERROR_PARAMETER_NULL");
	    }
	    if (0 == tagID.length()) {
	   	   throw new InvalidUsageException("ChangeConfigWait - tagID is empty", "ERROR_PARAMETER_EMPTY");
	   	}
	    // Same even-length rule for hex tag IDs as in the other Wait methods.
	    if ((tagID.length() % 2 != 0)) {
	 	     throw new InvalidUsageException("ChangeConfigWait - tagID is Invalid", "ERROR_PARAMETER_LENGTH_INVALID");
	    }
	    if (null == changeConfigParams)
	    {
	      throw new InvalidUsageException("ChangeConfigWait - changeConfigParams", "ERROR_PARAMETER_NULL");
	    }
	    // A fresh TagData is passed to the native call to receive the result. Every nested option
	    // object is built here so the native call always gets a complete request.
	    tagData=new TagData();
        TagOperationRequest tagOperationRequest = new TagOperationRequest();
    	tagOperationRequest.tagSelection = new TagSelection();
    	tagOperationRequest.tagDataOptions=new TagDataOptions();
        // extended tag data carries two time stamps
        if(useExtendedData) {
        	tagOperationRequest.tagDataOptions.extendedOptions = new ExtendedTagOptions();
        	tagOperationRequest.tagDataOptions.extendedOptions.firstSeenTime = new SYSTEMTIME();
        	tagOperationRequest.tagDataOptions.extendedOptions.lastSeenTime = new SYSTEMTIME();
        }
        else {
        	tagOperationRequest.tagDataOptions.standardOptions = new StandardTagOptions();
        }
    	tagOperationRequest.systemTime = new SYSTEMTIME();
    	tagOperationRequest.tagReportOptions = new TagReportOptions();
    	tagOperationRequest.readerOperationOptions = new ReaderOperationOptions();
    	tagOperationRequest.readerOperationOptions.impinjOptions = new ImpinjOptions();
    	tagOperationRequest.readerOperationOptions.impinjOptions.impinjSettings= new ImpinjSettings();
    	
	    AccessRequest accessRequest = new AccessRequest();
	    accessRequest.operationCode = ACCESS_OPERATION_CODE.ACCESS_OPERATION_NXP_CHANGE_CONFIG;
	    accessRequest.changeConfigParams = changeConfigParams;	    
	    RFIDResults results = ReaderApi.performAccessOperation(
	       readerHandle, tagID, accessRequest, null, antennaInfo, null,tagData,tagOperationRequest,
	       nativeLibParams.getParams(), useExtendedData);
	    // check results
	    if (RFIDResults.RFID_API_SUCCESS != results)
	    {
	    	ErrorHandler.handleError(readerHandle, "ChangeConfigWait", results, true);
	    	// Only reached if handleError returns without throwing. In that case the caller gets
	    	// null instead of partial data.
	    	tagData= null;
	    }
	   
	    return tagData;
	  }
 /**
  * Enables the Change Config operation for tags matching the specified selection criteria.
  * @param ChangeConfigParams specifies parameters required for the ChangeConfig operation.
  * @param accessFilter  specifies criteria for tags to be targeted.
  * @param antennaInfo specifies attributes, including antennaID, for the subsequent operation(s)
  *  
  */
  
   public void ChangeConfigEvent(ChangeConfigParams ChangeConfigParams, AccessFilter accessFilter, AntennaInfo antennaInfo) throws InvalidUsageException, OperationFailureException {
    // check parameter 
	    if (ChangeConfigParams == null)
	    {
	      throw new InvalidUsageException("ChangeConfigEvent - ChangeConfigParams", "ERROR_PARAMETER_NULL");
	    }
	    
	    AccessRequest accessRequest = new AccessRequest();
	    accessRequest.operationCode = ACCESS_OPERATION_CODE.ACCESS_OPERATION_NXP_CHANGE_CONFIG;
	    accessRequest.changeConfigParams = ChangeConfigParams;
	    
	    // No tag data or request options are passed, so nothing is returned for event-style Change
	    // Config.
	    RFIDResults results = ReaderApi.performAccessOperation(
	      readerHandle, "", accessRequest, accessFilter, antennaInfo, null, null, null,nativeLibParams.getParams(),useExtendedData);
	    if (RFIDResults.RFID_API_SUCCESS != results)
	    	ErrorHandler.handleError(readerHandle, "ChangeConfigEvent", results, true);
	  }

  /**
   * These fields are package-private and assigned from outside this class. readerHandle and
   * useExtendedData keep their defaults until then.
   */
  NativeLibParams nativeLibParams;
  boolean useExtendedData;
  int readerHandle;	
  TagAccess tagAccess;
};
