package com.zebra.rfid.api3;

/**
 * Contains different set of combination of api calls to perform readtag operation
 * (extended: contains tag access operation as well)
 */
public class Actions {
    /**
     * Inventory operation settings
     */
    public Inventory Inventory = new Inventory();

    /**
     * Tag Access operation settings
     */
    public TagAccess TagAccess = new TagAccess();

    /**
     * Prefilter settings
     */
    public PreFilters PreFilters;

    /**
     * Gen2v2 Access settings
     */
    public Gen2v2 gen2v2Access;

    /**
     * Tag tagLocationing settings
     */
    public TagLocationing TagLocationing = new TagLocationing();

    /**
     * Tag multi tag locating settings
     */
    public MultiTagLocate MultiTagLocate;

    /**
     * Reader Device Handler
     */
    int m_hReaderHandle;

    /**
     * Read Tag Slot array
     */
    TAG_DATA[] readTagSlots;

    /**
     * buffer to store tag data
     */
    TagData[] tagDataBuffer;

    TagDataArray tagDataArrayBuffer;

    /**
     * Configuration for extended tag data reports: the reader's UTC clock support, which gives
     * first/last seen time stamps instead of up-times
     */
    boolean extendedReadData;

    Actions()
    {
        PreFilters = new PreFilters();

        gen2v2Access = new Gen2v2();

        readTagSlots = null;

        tagDataBuffer= null;

        tagDataArrayBuffer = new TagDataArray();

        MultiTagLocate = new MultiTagLocate(this);

    }

    /**
     * The buffer only grows. A request no larger than the current length keeps the array and its
     * TagData objects. A larger one replaces every entry. Example: with length 100, min 50 keeps
     * 100 slots and min 150 gives 150 new TagData objects.
     */
    private void allocateTagData(int min) {
        boolean alloc = false;

        if (this.tagDataBuffer == null) {
            tagDataBuffer = new TagData[min];
            alloc = true;
        } else if (this.tagDataBuffer.length < min) {
            alloc = true;
            this.tagDataBuffer = null;
            this.tagDataBuffer = new TagData[min];
        }
        if(alloc) {
            for (int index = 0; index < tagDataBuffer.length; index++)
                this.tagDataBuffer[index] = new TagData();
        }
    }

    @Override
    protected void finalize() //destructor
    {
        Dispose();
    }

    /**
     * TagAccess is disposed before its reference is dropped. A second call skips it
     * because TagAccess is then null.
     */
    void Dispose()
    {
        if(this.TagAccess!=null)
        {
            this.TagAccess.Dispose();
        }
        this.Inventory = null;
        this.TagAccess = null;
        this.PreFilters=null;
        this.gen2v2Access = null;
        this.readTagSlots = null;
        this.tagDataBuffer = null;
        this.tagDataArrayBuffer = null;
        this.MultiTagLocate = null;
    }

    /**
     * Allocates Tags
     *
     * @param maxEntries Maximum read tags
     */
    void allocateReadTags(int maxEntries) {
        boolean alloc = false;

        // Same grow-only rule as allocateTagData, so slots built earlier are reused as long as
        // maxEntries fits.
        if (this.readTagSlots == null) {
            this.readTagSlots = new TAG_DATA[maxEntries];
            alloc = true;
        } else if (this.readTagSlots.length < maxEntries) {
            alloc = true;
            this.readTagSlots = null;
            this.readTagSlots = new TAG_DATA[maxEntries];
        }

        if(alloc)
        {
            for (int index = 0; index < this.readTagSlots.length; index++) {
                this.readTagSlots[index] = new TAG_DATA();
                this.readTagSlots[index].structInfo = new STRUCT_INFO();

                this.readTagSlots[index].seenTime = new SEEN_TIME();
                // The seen-time layout is fixed when a slot is built: first and last seen time
                // stamps when extended data is on, up-times otherwise. Changing extendedReadData
                // later does not rebuild slots that are reused.
                if (extendedReadData) {
                    this.readTagSlots[index].seenTime.utcTime = new UTC_TIME();
                    this.readTagSlots[index].seenTime.utcTime.firstSeenTimeStamp = new SYSTEMTIME();
                    this.readTagSlots[index].seenTime.utcTime.lastSeenTimeStamp = new SYSTEMTIME();
                }
                else {
                    this.readTagSlots[index].seenTime.upTime = new UP_TIME();
                }
                this.readTagSlots[index].tagEventTimeStamp = new SYSTEMTIME();

                this.readTagSlots[index].location = new LOCATION_INFO();

            }
        }
    }

    /**
     * extendedReadData must be stored before allocateReadTags, because slot layout depends on it.
     * This also preallocates 100 slots and 100 TagData entries.
     */
    void init(NativeLibParams context, boolean extededReadData) {
        this.extendedReadData = extededReadData;
        this.MultiTagLocate.readerHandle = this.m_hReaderHandle;

        this.TagAccess.init(context);

        allocateReadTags(100);
        allocateTagData(100);
        this.PreFilters.init();
    }

    /**
     * Gets All the tag data that has been batched.
     * @param numberOfTags Maximum tag data to be returned
     * @return returns All Read Tags, or null while multi tag locate is performing
     */
    public TagDataArray getReadTagsEx(int numberOfTags)
    {
        TagDataArray tagDataArray= null;
        // While multi tag locate runs, filterTagList drains the reader through preGetReadTags.
        // Tags are then only delivered by getMultiTagLocateTagInfo, and this returns null.
        if(!MultiTagLocate.isMultiTagLocatePerforming())
        {
            //allocate tag storage
            allocateReadTags(numberOfTags);
            allocateTagData(numberOfTags);
            //get tags
            tagDataArrayBuffer.readTags=API3Wrapper.GetReadTags(this.m_hReaderHandle,readTagSlots,numberOfTags, extendedReadData, tagDataBuffer);
            // The same TagDataArray object and buffer come back on every call, so the next call
            // overwrites what an earlier caller holds.
            tagDataArrayBuffer.buffer=tagDataBuffer;

            tagDataArray = tagDataArrayBuffer;
        }
        return tagDataArray;
    }

    /**
     * Gets All the tag data that has been read.
     * @param numberOfTags Maximum tags to be read
     * @return read tag data, or null while multi tag locate is performing
     */
    public TagData[] getReadTags(int numberOfTags)
    {
        TagData[] tagData=null;
        if(!MultiTagLocate.isMultiTagLocatePerforming()) {
            //allocate tag storage
            allocateReadTags(numberOfTags);
            //get tags
            tagData = API3Wrapper.GetReadTags(this.m_hReaderHandle, readTagSlots, numberOfTags, extendedReadData);
        }
        return tagData;
    }

    /**
     * Skips the multi tag locate check. filterTagList uses it to read tags while locating.
     */
    protected TagData[] preGetReadTags(int numberOfTags) {
        //allocate tag storage
        allocateReadTags(numberOfTags);
        //get tags
        return API3Wrapper.GetReadTags(this.m_hReaderHandle, readTagSlots, numberOfTags, extendedReadData);
    }

    public TagData[] getMultiTagLocateTagInfo(int numberOfTags)
    {
        TagData[] tagData=null;
        if(MultiTagLocate.isMultiTagLocatePerforming())
           tagData = MultiTagLocate.getMultiTagLocateTagInfo(numberOfTags);

        return tagData;
    }

    /**
     * Purges collected tags
     * @return true on success false if error
     */
    public boolean purgeTags() {
        boolean isSuccess = false;
        RFIDResults result = RFIDResults.RFID_API_UNKNOWN_ERROR;

        result = API3Wrapper.PurgeTags(this.m_hReaderHandle);

        // Any result other than RFID_API_SUCCESS maps to false, with no error raised.
        isSuccess = (RFIDResults.RFID_API_SUCCESS == result);

        return isSuccess;
    }

    /**
     * Loads batched tags.
     * @return true on success false on failure
     */
    public boolean getBatchedTags(){
        boolean isSuccess = false;
        RFIDResults result = RFIDResults.RFID_API_UNKNOWN_ERROR;

        result = API3Wrapper.GetBatchedTags(this.m_hReaderHandle);

        isSuccess = (RFIDResults.RFID_API_SUCCESS == result);

        return isSuccess;
    }

    /**
     * Resets the RFID reader
     * @throws InvalidUsageException -
     * @throws OperationFailureException -
     */
    public void reset() throws InvalidUsageException, OperationFailureException {
        RFIDResults result = API3Wrapper.Reset(m_hReaderHandle);

        //success
        if(RFIDResults.RFID_API_SUCCESS == result)
            return;

        //raise error
        ProcessErrorCode.ThrowException(this.m_hReaderHandle,"Reset",result,true);
    }
}
