package com.zebra.rfid.api3;

/**
 * Updates the firmware of a reader's RFID radio and reports the update's progress, in the same
 * way as RadioConfigUpdate does for the radio configuration. m_hReaderManagementHandle is set by
 * ReaderManagement.login.
 */
public class RadioFirmwareUpdate
{
	int m_hReaderManagementHandle;
	/**
	 * One status object is reused and returned on every call.
	 */
	UpdateStatus m_UpdateStatus = new UpdateStatus();

	RadioFirmwareUpdate() {}

	public UpdateStatus getUpdateStatus() throws InvalidUsageException, OperationFailureException
	{
		// The same m_UpdateStatus object is filled and returned on every call, so a status the
		// caller kept from an earlier call changes with the next one.
		RFIDResults result = API3Wrapper.GetUpdateStatus(m_hReaderManagementHandle, m_UpdateStatus);
		if(RFIDResults.RFID_API_SUCCESS != result)
			ProcessErrorCode.ThrowException(m_hReaderManagementHandle, "UpdateRadioFirmware.UpdateStatus", result, true);
		return m_UpdateStatus;
	}

	/**
	 * @param fileName name of the firmware file on the host device
	 */
	public void update(String fileName) throws InvalidUsageException, OperationFailureException
	{
		// The null check must come before the length check, because calling length() on null would
		// throw a NullPointerException. An empty name is rejected before any native call is made.
		if (null == fileName)
			throw new InvalidUsageException( "RadioFirmwareUpdate.Update - fileName", "ERROR_PARAMETER_NULL" );
		if (0 == fileName.length() )
			throw new InvalidUsageException( "RadioFirmwareUpdate.Update - fileName", "ERROR_PARAM_LENGTH_ZERO" );

		RFIDResults result = API3Wrapper.UpdateRadioFirmware(m_hReaderManagementHandle, fileName);
		if(RFIDResults.RFID_API_SUCCESS != result)
			ProcessErrorCode.ThrowException(m_hReaderManagementHandle, "UpdateRadioFirmware", result, true);
	}
}
