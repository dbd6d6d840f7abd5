package com.zebra.rfid.api3.common;

/**
 * Firmware update event: its kind (progress, message or final status) and the text it carries.
 */
public class FirmwareUpdateEventData {
    private FIRMWARE_UPDATE_EVENT_TYPE firmwareUpdateEventType;
    private String message;

    /**
     * Both fields are set together and stored as given, null included. Until this is called, both
     * are null.
     */
    public void SetFirmwareUpdateEventData(FIRMWARE_UPDATE_EVENT_TYPE firmwareUpdateEventType, String message) {
        this.firmwareUpdateEventType = firmwareUpdateEventType;
        this.message = message;
    }

    public FIRMWARE_UPDATE_EVENT_TYPE getFirmwareUpdateEventType() {
        return firmwareUpdateEventType;
    }

    public String getMessage() {
        return message;
    }
}
