/*
 * Runs firmware updates on a reader through API3Wrapper, using a management handle field that is
 * package-visible and never assigned in this class. Each call checks the wrapper's RFIDResults and
 * passes any non-success code to ProcessErrorCode.ThrowException with an operation name.
 * getUpdateStatus also keeps the last successfully read status.
 */
package com.zebra.rfid.api3;

import android.content.Context;
import android.net.Uri;

import java.util.List;

/**
 * Class for performing Firmware update
 */
public class SoftwareUpdate {

    /**
     * Cached result of the last successful getUpdateStatus; it starts as a fresh, unfilled
     * UpdateStatus.
     */
    UpdateStatus m_UpdateStatus = new UpdateStatus();
    int m_hReaderManagementHandle;

    /**
     * Package-private, so only code in this package creates instances.
     */
    SoftwareUpdate() {
    }

    public UpdateStatus getUpdateStatus() throws InvalidUsageException, OperationFailureException {
        // A new struct is filled on each call, so a failed query never overwrites the cached
        // status.
        UpdateStatus firmwareUpgradeStatusStruct = new UpdateStatus();
        RFIDResults result = API3Wrapper.GetUpdateStatus(m_hReaderManagementHandle, firmwareUpgradeStatusStruct);
        if (RFIDResults.RFID_API_SUCCESS != result) {
            ProcessErrorCode.ThrowException(m_hReaderManagementHandle, "UpdateStatus", result, true);
        } else
            m_UpdateStatus = firmwareUpgradeStatusStruct;
        return m_UpdateStatus;
    }

    /**
     * @param softwareUpdateInfo
     * @throws InvalidUsageException
     * @throws OperationFailureException
     */
    public void Update(SoftwareUpdateInfo softwareUpdateInfo) throws InvalidUsageException, OperationFailureException {
        // Null is rejected with ERROR_PARAMETER_NULL before any wrapper call is made.
        if (null == softwareUpdateInfo)
            throw new InvalidUsageException("SoftwareUpdate.Update - SoftwareUpdateInfo parameter", "ERROR_PARAMETER_NULL");


        RFIDResults result = API3Wrapper.UpdateSoftware(m_hReaderManagementHandle, softwareUpdateInfo);

        if (RFIDResults.RFID_API_SUCCESS != result)
            ProcessErrorCode.ThrowException(m_hReaderManagementHandle, "UpdateSoftware", result, true);
    }

    /**
     * @param softwareUpdateInfo sofftware update info object
     * @throws InvalidUsageException
     * @throws OperationFailureException
     */
    public void Update(SoftwareUpdateInfo softwareUpdateInfo, Context context, List<Uri> uriList) throws InvalidUsageException, OperationFailureException {
        // Same null check and error handling as the single-argument form; the context and Uri list
        // are passed on to the wrapper.
        if (null == softwareUpdateInfo)
            throw new InvalidUsageException("SoftwareUpdate.Update - SoftwareUpdateInfo parameter", "ERROR_PARAMETER_NULL");


        RFIDResults result = API3Wrapper.UpdateSoftware(m_hReaderManagementHandle, softwareUpdateInfo, context, uriList);

        if (RFIDResults.RFID_API_SUCCESS != result)
            ProcessErrorCode.ThrowException(m_hReaderManagementHandle, "UpdateSoftware", result, true);
    }

}
