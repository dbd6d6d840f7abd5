package com.zebra.rfid.api3;

/**
 * First and last seen up-time stamps of a tag report structure.
 */
class UP_TIME {
    /**
     * Both stay 0 until a report fills them.
     */
    public long firstSeenTimeStamp;
    public long lastSeenTimeStamp;
}
