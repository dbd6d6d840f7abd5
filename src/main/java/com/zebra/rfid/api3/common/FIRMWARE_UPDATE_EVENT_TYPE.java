package com.zebra.rfid.api3.common;

/**
 * Kind of a firmware update event: progress, message or final status.
 */
public enum FIRMWARE_UPDATE_EVENT_TYPE {
    /**
     * There are no explicit codes; ordinal values change if the constants are reordered.
     */
    StatusMessage,
    Progress,
    UpdateStatus
}
