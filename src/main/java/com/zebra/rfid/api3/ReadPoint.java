package com.zebra.rfid.api3;

/**
 * Read points (antennas) of one reader-management session: whether each one takes part in
 * operations. m_hReaderManagementHandle is set by ReaderManagement.login before any call.
 */
public class ReadPoint {

	int m_hReaderManagementHandle;

	ReadPoint() {}

	/**
	 * Returns whether the read point of antennaID is enabled.
	 */
	public READPOINT_STATUS getReadPointStatus(short antennaID) throws InvalidUsageException, OperationFailureException
	{
		// This one-element array is the out-parameter that API3Wrapper.GetReadPointStatus fills;
		// element 0 is what this method returns.
		READPOINT_STATUS[] status = new READPOINT_STATUS[1];
		RFIDResults results = API3Wrapper.GetReadPointStatus(m_hReaderManagementHandle, antennaID, status);
		if(RFIDResults.RFID_API_SUCCESS != results)
			ProcessErrorCode.ThrowException(m_hReaderManagementHandle, "ReadPoint.GetReadPointStatus", results, true);
		return status[0];
	}

	/**
	 * Enables or disables the read point of antennaID.
	 */
	public void setReadPointStatus(short antennaID, READPOINT_STATUS status) throws InvalidUsageException, OperationFailureException
	{
		// Only status is checked here. antennaID is passed to the wrapper without any range check.
		if(null == status)
			throw new InvalidUsageException("ReadPoint.SetReadPointStatus - status", "ERROR_PARAMETER_NULL");
		RFIDResults results = API3Wrapper.EnableReadPoint(m_hReaderManagementHandle, antennaID, status);
		if(RFIDResults.RFID_API_SUCCESS != results)
			ProcessErrorCode.ThrowException(m_hReaderManagementHandle, "ReadPoint.SetReadPointStatus", results, true);
	}
}
