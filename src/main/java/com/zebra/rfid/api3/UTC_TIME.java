package com.zebra.rfid.api3;

/**
 * First and last seen UTC times of a tag report structure; both start null.
 */
class UTC_TIME {
    /**
     * Both stay null until set, so check before calling ConvertTimetoString.
     */
    public SYSTEMTIME firstSeenTimeStamp;
    public SYSTEMTIME lastSeenTimeStamp;
}
