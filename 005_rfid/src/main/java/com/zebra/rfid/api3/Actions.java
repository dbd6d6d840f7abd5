/*
 * Groups the operation objects for one reader (inventory, tag access, prefilters, Gen2v2 access
 * and locationing) with reusable buffers that ApiBridge fills when tags are read. init must run
 * before any read: it stores the context, initializes TagAccess and the prefilters, and
 * preallocates 100 report records and 100 TagData entries. Reads grow those buffers on demand and
 * reuse them across calls. release tears the members down and also runs from finalize.
 */
package com.zebra.rfid.api3;

public class Actions {
	ReaderContext readerContext;
	public Inventory Inventory = new Inventory();
	public TagAccess TagAccess = new TagAccess();
	public PreFilters PreFilters = new PreFilters();
	public Gen2v2 gen2v2Access = new Gen2v2();
	public TagLocationing TagLocationing = new TagLocationing();
	/**
	 * Reader handle passed to every ApiBridge call below.
	 */
	int handle;

	TagReportRecord tagReport = new TagReportRecord();
	TagReportRecord[] tagReports = null;
	TagData[] tagData = null;
	TagDataArray tagDataArray = new TagDataArray();
	boolean extendedTagData;

	Actions() {
	}

	@Override
	protected void finalize() {
		release();
	}

	void release() {
		if (tagReport != null) {

		}

		if (TagAccess != null) {
			TagAccess.deInit();
		}
		Inventory = null;
		TagAccess = null;
		PreFilters = null;
		gen2v2Access = null;
		tagReports = null;
		tagData = null;
		tagDataArray = null;
	}

	private void allocateTagData(int noOfTags) {
		boolean allocate = false;
		// The buffers only grow. With 100 entries, a request for 50 reuses them, while a request
		// for 150 replaces the array with 150 fresh TagData objects and drops the old ones.
		if (tagData == null)
		{
			tagData = new TagData[noOfTags];
			allocate = true;
		}
		else if (tagData.length < noOfTags) {
			allocate = true;
			tagData = null;
			tagData = new TagData[noOfTags];
		}
		if (allocate) {
			for (int i = 0; i < tagData.length; i++) {
				tagData[i] = new TagData();
			}
		}
	}

	void allocateTagReports(int noOfTags) {
		boolean allocate = false;
		if (tagReports == null)
		{
			tagReports = new TagReportRecord[noOfTags];
			allocate = true;
		}
		else if (tagReports.length < noOfTags) {
			allocate = true;
			tagReports = null;
			tagReports = new TagReportRecord[noOfTags];
		}
		if (allocate) {
			for (int i = 0; i < tagReports.length; i++) {
				tagReports[i] = new TagReportRecord();
				// initialize members
				tagReports[i].tagId = new TagIdInfo();
				tagReports[i].seenTime = new SeenTimeInfo();
					// The extended or basic seen-time shape is chosen when a record is built.
					// Reused records keep the shape they were created with, even if
					// extendedTagData later changes.
					if(extendedTagData)
					{
						tagReports[i].seenTime.extendedTime = new ExtendedSeenTime();
						tagReports[i].seenTime.extendedTime.firstSeen = new SYSTEMTIME();
						tagReports[i].seenTime.extendedTime.lastSeen = new SYSTEMTIME();
					}
					else
					{
						tagReports[i].seenTime.basicTime = new BasicSeenTime();
					}


				tagReports[i].timeStamp = new SYSTEMTIME();
				tagReports[i].auxInfo = new TagAuxInfo();

				tagReports[i].statistics = new TagStatistics();
				tagReports[i].statistics.details = new StatisticsDetails();
				tagReports[i].statistics.details.primary = new PrimaryStatistics();
				tagReports[i].statistics.details.secondary = new SecondaryStatistics();
			}
		}

	}

	void init(ReaderContext context, boolean asynchronous) {
		// Asynchronous mode selects extended seen-time records, so the flag is set before the
		// buffers are allocated.
		extendedTagData = asynchronous;
		readerContext = context;
		TagAccess.init(context);
		allocateTagReports(100);
		allocateTagData(100);
		PreFilters.initFilters();
	}

	public TagDataArray getReadTagsEx(int numberOfTags) {
		allocateTagReports(numberOfTags);
		allocateTagData(numberOfTags);

		// The returned tagDataArray is the same object on every call, and its tags array may be
		// longer than tagCount. Only the first tagCount entries belong to this read.
		tagDataArray.tagCount = ApiBridge.readTagsInto(handle,tagReports,numberOfTags,extendedTagData,tagData);
		tagDataArray.tags = tagData;
		return tagDataArray;
	}

	public TagData[] getReadTags(int numberOfTags)
	{
		allocateTagReports(numberOfTags);
		Object ignore = null;
		// Only the report buffer is sized here; the returned array comes straight from
		// ApiBridge.readTags.
		return ApiBridge.readTags(handle, tagReports, numberOfTags, extendedTagData);
	}

	public boolean purgeTags() {
		RFIDResults result = RFIDResults.RFID_API_UNKNOWN_ERROR;
		int timeout = 0;
        // Returns true only when ApiBridge.stopReading (the backend's purgeTags) reports success.
        result = ApiBridge.stopReading(handle);
		return (RFIDResults.RFID_API_SUCCESS == result) ? true
				: false;
	}

	public boolean getBatchedTags() {
		RFIDResults result = RFIDResults.RFID_API_UNKNOWN_ERROR;
		int timeout = 0;
		// Returns true only when ApiBridge.getRegulatoryInfo (the backend's getBatchedTags) reports
		// success.
		result = ApiBridge.getRegulatoryInfo(handle);
		return (RFIDResults.RFID_API_SUCCESS == result) ? true
				: false;
	}

	public void reset() throws InvalidUsageException, OperationFailureException {

		RFIDResults results = ApiBridge.getEventState(handle);
		// ApiBridge.getEventState reaches the backend's reset. Throws only on a non-success result;
		// success returns silently.
		if (RFIDResults.RFID_API_SUCCESS != results) {
			ResultChecker.throwIfFailed(handle, "Reset", results, true);
		}
	}
}
