package com.zebra.rfid.api3;

/*
                    Class Name		: RadioConfigUpdate
                    classType       : Internal

        Description :   This class is used to update and monitor a RFID radio firmware update.

*/

class RadioConfigUpdate
{
	//#region Data Members
	/** @exclude */
	int m_hReaderManagementHandle;
	/**
	 * One status object is reused and returned on every call, so callers share and see later
	 * updates.
	 */
	UpdateStatus m_UpdateStatus = new UpdateStatus();
	//#endregion

	//#region Public Methods

	/*
							   API Name	        : UpdateStatus
			 	   			   Overload         : no

							Parameters			: None
		Input Parameters	:	None
		OutPut Parameters	:	None
								Macro Results
								RFID_API_SUCCESS

							Exception
							InvalidUsageException
							OperationFailureException

			 Description		: This API is used for querying status of a firmware update
								  of a RFID reader
	*/
    public UpdateStatus getUpdateStatus() throws InvalidUsageException, OperationFailureException
    {
        RFIDResults result = RFIDResults.RFID_API_SUCCESS;
        
		// The call fills m_UpdateStatus; a failure throws and leaves it as the call wrote it.
		result = API3Wrapper.GetUpdateStatus(m_hReaderManagementHandle, m_UpdateStatus);
		if(RFIDResults.RFID_API_SUCCESS != result)
			ProcessErrorCode.ThrowException(m_hReaderManagementHandle, "UpdateRadioConfig.UpdateStatus", result, true);
		return m_UpdateStatus;
    }

	/*
							   API Name	        : Update
			 	   			   Overload         : no

							Parameters
		Input Parameters	:	fileName - fileName[in] : name of the file on the host device.
		OutPut Parameters	:	None

				Results		:	Macro Results
								RFID_API_SUCCESS

							Exception
							InvalidUsageException
							OperationFailureException

		 Description		: This API is used for updating firmware of a RFID reader
	*/

	public void update(String fileName) throws InvalidUsageException, OperationFailureException
	{
		// Null and zero length are rejected with separate codes before the native call.
		if (null == fileName)
			throw new InvalidUsageException( "RadioConfigUpdate.Update - SoftwareUpdateInfo parameter", "ERROR_PARAMETER_NULL" );
		if (0 == fileName.length() )
			throw new InvalidUsageException( "RadioConfigUpdate.Update - SoftwareUpdateInfo parameter", "ERROR_PARAM_LENGTH_ZERO" );
		// Already caught by the length check above, and == compares references, so this branch
		// adds nothing.
		if (fileName == "")
			throw new InvalidUsageException( "RadioConfigUpdate.Update - SoftwareUpdateInfo parameter", "ERROR_PARAMETER_EMPTY" );
		
		RFIDResults result = RFIDResults.RFID_API_SUCCESS;
		result = API3Wrapper.UpdateRadioConfig(m_hReaderManagementHandle,  fileName);
		if(RFIDResults.RFID_API_SUCCESS != result)
			ProcessErrorCode.ThrowException(m_hReaderManagementHandle, "UpdateRadioConfig", result, true);
	}
}
