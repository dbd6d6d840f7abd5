package com.zebra.rfid.api3;

/**
 * Time zone of one reader-management session. m_hReaderManagementHandle is set by
 * ReaderManagement.login before any call.
 */
public class TimeZone {

	int m_hReaderManagementHandle;

	TimeZone() {}

	/**
	 * Lists the reader's time zones and the index of the active one.
	 */
	public TimeZoneInfo getList() throws InvalidUsageException, OperationFailureException
	{
		// The native call fills a fixed 256-slot buffer; names are counted up to the first null.
		String[] timeZoneList = new String[256];
		int nTimeZones = 0;
		int activeIndex[] = new int[1];
		activeIndex[0] = 0;
		// activeIndex is a one-element array so the native call can write the active index back;
		// it stays 0 if nothing is written.
		RFIDResults results = API3Wrapper.GetTimeZoneList(m_hReaderManagementHandle, timeZoneList, activeIndex);
		if(RFIDResults.RFID_API_SUCCESS != results)
			ProcessErrorCode.ThrowException(m_hReaderManagementHandle, "TimeZone.getList", results, true);

		// An empty slot 0 yields an empty array, not null. Names after the first null are dropped
		// even if later slots hold some.
		for (int i = 0; i < timeZoneList.length && timeZoneList[i] != null; i++)
			nTimeZones++;
		String[] timeZones = new String[nTimeZones];
		for (int i = 0; i < timeZones.length; i++)
			timeZones[i] = timeZoneList[i];
		return new TimeZoneInfo(timeZones, activeIndex[0]);
	}

	/**
	 * Makes the time zone at index (as listed by getList) the reader's active one.
	 */
	public void setActive(short index) throws InvalidUsageException, OperationFailureException
	{
		// The index is not range-checked here; the reader's result decides whether it is accepted.
		RFIDResults results = API3Wrapper.SetTimeZone(m_hReaderManagementHandle, index);
		if(RFIDResults.RFID_API_SUCCESS != results)
			ProcessErrorCode.ThrowException(m_hReaderManagementHandle, "TimeZone.SetActive", results, true);
	}
}
