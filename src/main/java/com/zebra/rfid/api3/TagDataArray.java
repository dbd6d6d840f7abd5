package com.zebra.rfid.api3;

/**
 * Tags returned by Actions.getReadTagsEx: the first getLength() entries of getTags() hold the tags
 * read by this call. The buffer is reused and can be longer than the count.
 */
public class TagDataArray {
    int readTags;
    /**
     * Entries past readTags may still hold tags from an earlier call.
     */
    TagData[] buffer;

    public int getLength() {
        return readTags;
    }

    public TagData[] getTags() {
        return buffer;
    }
}
