package com.zebra.rfid.api3;

/**
 *
 * This class provides methods for managing a tag locationing-related RFID
 * functions. These functions include starting and stopping a tag locationing
 * sequence.
 *
 */
public class TagLocationing {
    /**
     * Stays 0 unless set from inside the package; every call passes it through to the reader
     * layer.
     */
    int m_hReaderHandle = 0;

    TagLocationing() {}

    /**
	 * Starts a tag locationing sequence for the given tag.
	 * 
	 * <pre>
	 *  <code>
	 *    try {
	 *                // Location the Tag  
	 *                Reader.Actions.TagLocationing.Perform("5555", null, new AntennaInfo(new short[]{2}) );
	 *                 // Stop TagLocationing
	 *                Reader.Actions.TagLocationing.Stop();
	 *            } catch (InvalidUsageException e) {
	 *                e.printStackTrace();
	 *            } catch (OperationFailureException e) {
	 *                e.printStackTrace();
	 *            }
	 *  </code>
	 * </pre>
	 *
	 * @param tagID
	 *            tagID to locate
	 * @param searchMBT
	 *            MEMORY_BANK of tagId to locate
	 * @param aInfo
	 *            to locate tagID
	 * @throws InvalidUsageException if tagID is null, empty or of odd length.  
	 * @throws OperationFailureException if the operation fails on the reader.   
	 */
	public void Perform(String tagID, String searchMBT,AntennaInfo aInfo) throws InvalidUsageException, OperationFailureException {

		// An ID is checked in order for null, then empty, then odd length, because two hex
		// characters make one byte; "5555" passes and "555" fails.
		if (tagID != null) {
			if (tagID.length() != 0) {
				if (tagID.length() % 2 == 0) {
					RFIDResults results = API3Wrapper.PerformTagLocationing(m_hReaderHandle, tagID, searchMBT, aInfo);
					// Only a failure is thrown as an exception.
					if (RFIDResults.RFID_API_SUCCESS != results)
						ProcessErrorCode.ThrowException(m_hReaderHandle, "PerformTagLocationing", results, true);
				} else
					throw new InvalidUsageException("PerformTagLocationing - tagID is Invalid", "ERROR_PARAMETER_LENGTH_INVALID");
			} else
				throw new InvalidUsageException("PerformTagLocationing - tagID is empty", "ERROR_PARAMETER_EMPTY");
		} else
			throw new InvalidUsageException("PerformTagLocationing - tagID is null", "ERROR_PARAMETER_NULL");
	}

	/**
	 * This method is used to stop the previously started Tag Locationing operation.
	 * 
	 * @throws InvalidUsageException
	 *             to inform the library user that input did not satisfy the requirements.
	 * @throws OperationFailureException
	 *             to notify library user about the error observed.
	 */
	public void Stop() throws InvalidUsageException, OperationFailureException {
		// Stopping goes through the inventory stop call; if nothing is running, that result counts
		// as success, so Stop may be called twice.
		RFIDResults results = API3Wrapper.StopInventory(m_hReaderHandle);
		if (RFIDResults.RFID_API_SUCCESS != results && RFIDResults.RFID_NO_INVENTORY_IN_PROGRESS != results)
			ProcessErrorCode.ThrowException(m_hReaderHandle, "StopInventory", results, true);
	}
}
