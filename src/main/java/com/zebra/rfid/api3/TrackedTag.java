package com.zebra.rfid.api3;

/**
 * A tag of MultiTagLocate's item list that was seen, with the uptime (SystemClock.uptimeMillis)
 * it was last seen at; it is reported once more and dropped when not seen for 10 seconds.
 */
class TrackedTag {
    TagData tagData;
    /**
     * Must come from the same uptime clock as the 10-second check, not from wall time.
     */
    long lastSeenMillis;

    TrackedTag(TagData tagData, long lastSeenMillis) {
        this.tagData = tagData;
        this.lastSeenMillis = lastSeenMillis;
    }
}
