package com.zebra.rfid.ZIOTC_SDK;

import org.json.JSONObject;

/**
 * Progress of a firmware update (type FIRMWARE_UPDATE): status text and the image download and
 * overall progress in percent.
 */
public class Notification_FirmwareUpdate extends Notification
{
    public String status;
    public Integer imageDownloadProgress;
    public Integer overallUpdateProgress;

    static Notification_FirmwareUpdate FromJson(JSONObject data)
    {
        Notification_FirmwareUpdate notification = new Notification_FirmwareUpdate();
        // A missing status stays null rather than an empty string.
        notification.status = data.optString("status", null);
        // optInt gives 0 when a key is missing, so both progress values are never null; a missing
        // value reads as 0 percent.
        notification.imageDownloadProgress = data.optInt("imageDownloadProgress");
        notification.overallUpdateProgress = data.optInt("overallUpdateProgress");
        return notification;
    }
}
