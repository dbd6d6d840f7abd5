package com.zebra.rfid.api3;

/**
 * The raw tag report structure the access calls fill, before it is copied into a TagData.
 */
class TAG_DATA {
    /**
     * All fields start null until an access call fills them.
     */
    public STRUCT_INFO structInfo;
    public SEEN_TIME seenTime;
    public SYSTEMTIME tagEventTimeStamp;
    public LOCATION_INFO location;
    public ACCESS_OPERATION_RESULT AccessOperationResult;
}
