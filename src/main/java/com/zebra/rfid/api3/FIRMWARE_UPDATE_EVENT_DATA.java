package com.zebra.rfid.api3;

/*!
 * Get info of Firmware updation info
 *
 * getStatus()
 * setStatus()
 * getOverallUpdateProgress()
 * getImageDownloadProgress()
 * setImageDownloadProgress()
 * setOverallUpdateProgress()
 */

public class FIRMWARE_UPDATE_EVENT_DATA {

    /**
     * Package-private and not covered by any accessor, so only code in this package reads or sets
     * it.
     */
    short enumEventInfo;
    private String status;
    /**
     * Percentage by the field comment, but neither setter checks the 0 to 100 range.
     */
    private int imageDownloadProgress; //Firmware update download progress in terms of percentage
    int overallUpdateProgress; //Firmware update overall progress in terms of percentage

    /*!
     * \details  Get the result of firmware download or updation request.
     *
     */

    public String getStatus() {
        return status;
    }

    /*!
     * \details  Set the result of firmware download or updation request.
     * \param status the result of firmware download or updation request.
     *
     */

    void setStatus(String status) {
        this.status = status;
    }


    /*!
     * \details  Get the Firmware download progress in terms of percentage
     *
     */
    public int getImageDownloadProgress() {
        return imageDownloadProgress;
    }

    /*!
     * \details  Get overall progress of firmware update in terms of percentage
     *
     */
    public int getOverallUpdateProgress() {
        return overallUpdateProgress;
    }

    /*!
     * \details  Set the  Firmware download progress in terms of percentage
     *
     */
    public void setImageDownloadProgress(int imageDownloadProgress) {
        this.imageDownloadProgress = imageDownloadProgress;
    }

    /*!
     * \details  Set overall progress of firmware update in terms of percentage
     *
     */
    public void setOverallUpdateProgress(int overallUpdateProgress) {
        this.overallUpdateProgress = overallUpdateProgress;
    }

}
