package com.zebra.rfid.api3;

public class Actions {
    // public classes
    public Inventory Inventory;

    public TagAccess TagAccess;
    public PreFilters PreFilters;
    public Gen2v2 gen2v2Access;
    public TagLocationing TagLocationing;
    int tagCount;
    TagOperationRequest tagReadInfo;
    boolean extendedMode;
    NativeLibParams readerContext;
    TagOperationRequest[] tagInfos = null;
    TagData[] tagData = null;
    TagDataArray tagDataArray;

    Actions()
    {
        Inventory = new Inventory();

        TagAccess = new TagAccess();
        TagLocationing = new TagLocationing();
        PreFilters = new PreFilters();
        gen2v2Access = new Gen2v2();
        tagReadInfo = new TagOperationRequest();
        tagDataArray = new TagDataArray();
    }

    @Override
    protected void finalize() {
        release();
    }

    /**
     * Frees TagAccess resources before its reference is dropped. The null check makes a second
     * call harmless, for example one explicit call and one from finalize. After release, init and
     * getReadTagsEx fail with a NullPointerException, because TagAccess and tagDataArray are null.
     */
    void release()
    {
        if(tagReadInfo != null) ;
        if (TagAccess != null) {
            TagAccess.releaseResources();
        }
        // release the members
        Inventory = null;

        TagAccess = null;
        PreFilters = null;
        gen2v2Access = null;
        tagInfos = null;
        tagData = null;
        tagDataArray = null;
    }

    /*
    *this function pre-allocates memory for individual tag data array. This is to avoid
    * the repeat read operations to allocate the memory over and over.
    */
    private void ensureTagData(int ncount) {
        // The array only grows. Example: after a call with 100 and then one with 150, a new array
        // of 150 is filled with fresh TagData, and a later call with 50 keeps all 150. A negative
        // count throws NegativeArraySizeException.
        boolean reAlloc = false;
        // if this point not initialized yet or not enough, allocate more
        if (tagData == null) {
            // allocate memory for new count position
            tagData = new TagData[ncount];
            reAlloc = true;
        } else if (tagData.length < ncount) {
            reAlloc = true;
            tagData = null;
            tagData = new TagData[ncount];
        }
        if (reAlloc == true) {
            for (int i = 0; i < tagData.length; i++) {
                tagData[i] = new TagData();
            } // for()
        } // if()
    }

    /*
    *this function pre-allocates memory for individual entry for an array. This is to avoid
    * the repeat read operations to allocate the memory over and over.
    */
    void ensureTagInfos(int ncount) {
        boolean reAlloc = false;
        // if this point not initialized yet or not enough, allocate more
        if (tagInfos == null) {
            // allocate memory for new count position
            tagInfos = new TagOperationRequest[ncount];
            reAlloc = true;
        } else if (tagInfos.length < ncount) {
            reAlloc = true;
            tagInfos = null;
            tagInfos = new TagOperationRequest[ncount];
        }
        if (reAlloc == true) {
            for (int i = 0; i < tagInfos.length; i++) {
                tagInfos[i] = new TagOperationRequest();
                tagInfos[i].info = new TagSelection();
                tagInfos[i].tagInfo = new TagDataOptions();
                // An entry's shape is fixed when it is built: extended mode gets a period with
                // start and end times, otherwise a span. A later change to extendedMode reaches
                // existing entries only when a larger count forces a rebuild.
                if (extendedMode) {
                    tagInfos[i].tagInfo.period = new ExtendedTagOptions();
                    tagInfos[i].tagInfo.period.start = new SYSTEMTIME();
                    tagInfos[i].tagInfo.period.end = new SYSTEMTIME();
                }
                else {
                    tagInfos[i].tagInfo.span = new StandardTagOptions();
                }
                tagInfos[i].timestamp = new SYSTEMTIME();
                tagInfos[i].filter = new TagReportOptions();
                tagInfos[i].accessSpec = new ReaderOperationOptions();
                tagInfos[i].accessSpec.impinjOptions = new ImpinjOptions();
                tagInfos[i].accessSpec.impinjOptions.config = new QtOptions();
                tagInfos[i].accessSpec.impinjOptions.status = new com.zebra.rfid.api3.ReaderStatus();
            }
        }
    } // void ensureTagInfos(int ncount

    /*
    * initialize the native layer context
    */
    void init(NativeLibParams context, boolean enhanceMode)
    {
        // Must be set before ensureTagInfos below, because it decides which option objects each
        // entry gets.
        extendedMode = enhanceMode;
        // Pre-sizes both arrays to 100 entries so typical reads reuse them; larger counts grow
        // them later.
        int nArrLen = 100;

        readerContext = context;
        TagAccess.init(context);

        this.ensureTagInfos(nArrLen);
        this.ensureTagData(nArrLen);
        PreFilters.reset();
    }

    /*
    * gets the read tag info and populate the Tag data array
    */
    public  TagDataArray getReadTagsEx(int count)
    {
        ensureTagInfos(count);
        ensureTagData(count);

        // The same tagDataArray and tagData objects are returned on every call. tags can be longer
        // than count after an earlier, larger call, so read only the first count entries.
        tagDataArray.count = ReaderApi.readTagsInto(tagCount, tagInfos, count, extendedMode, tagData);
        tagDataArray.tags = tagData;
        return tagDataArray;
    }

    /*
    * gets the read tag info
    */
    public TagData[] getReadTags(int count) {
        ensureTagInfos(count);
        TagData[] tagData = null;

        // Unlike getReadTagsEx, this does not use the preallocated tagData; the array comes
        // straight from ReaderApi.readTags.
        return ReaderApi.readTags(tagCount, tagInfos, count, extendedMode);
    }

    public boolean purgeTags()
    {
        RFIDResults result = RFIDResults.RFID_API_UNKNOWN_ERROR;
        int tagsRemaining = 0;
        result = ReaderApi.getTemperature(tagCount);
        // True only when the call returns RFID_API_SUCCESS; any other result gives false.
        return ((RFIDResults.RFID_API_SUCCESS == result) ? true : false );
    }

    public  boolean getBatchedTags() {
        RFIDResults result = RFIDResults.RFID_API_UNKNOWN_ERROR;
        int tagsRemaining = 0;
        result = ReaderApi.getBatteryStatus(tagCount);
        return ((RFIDResults.RFID_API_SUCCESS == result) ? true : false );
    }
}
