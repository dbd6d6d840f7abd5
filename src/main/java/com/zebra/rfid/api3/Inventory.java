package com.zebra.rfid.api3;

/**
 * This Class will be used for performing Inventory on reader
 */
public class Inventory {
    /**
     * Handle used by all inventory calls; it is set by the package.
     */
    int m_hReaderHandle;
    Inventory() {
    }
    /**
     * This method is for performing inventory on reader.
     * @throws InvalidUsageException  thrown by application programming error, such as invalid parameter.
     * @throws OperationFailureException thrown from result of RFID operation.
     */
    public void perform() throws InvalidUsageException, OperationFailureException {
        // All null means reader defaults: no post filter, default antennas and no trigger.
        RFIDResults result = API3Wrapper.PerformInventory( m_hReaderHandle,(PostFilter) null,(AntennaInfo) null,(TriggerInfo) null);
        if(RFIDResults.RFID_API_SUCCESS != result)
            ProcessErrorCode.ThrowException(m_hReaderHandle, "PerformInventory",result,true);
    }

    /**
     * This method is for performing inventory on reader.
     * @param antennaInfo the antennas to be used.
     * @param postFilterInfo the PostFilter to be applied after the inventory.
     * @param triggerInfo the TriggerInfo to be associated with inventory.
     * @throws InvalidUsageException  thrown by application programming error, such as invalid parameter.
     * @throws OperationFailureException thrown from result of RFID operation.
     */
    public void perform(PostFilter postFilterInfo, TriggerInfo triggerInfo, AntennaInfo antennaInfo) throws InvalidUsageException, OperationFailureException {
        RFIDResults result = API3Wrapper.PerformInventory( m_hReaderHandle, postFilterInfo,antennaInfo,triggerInfo);
        if(RFIDResults.RFID_API_SUCCESS != result)
            ProcessErrorCode.ThrowException(m_hReaderHandle, "PerformInventory",result,true);
    }

    /**
     * This method is for stop inventory operation on reader.
     * @throws InvalidUsageException  thrown by application programming error, such as invalid parameter.
     * @throws OperationFailureException thrown from result of RFID operation.
     */
    public void stop() throws InvalidUsageException , OperationFailureException {
        RFIDResults result = API3Wrapper.StopInventory(m_hReaderHandle);
        // Stopping when no inventory is running is treated as success, so stop() can be called
        // more than once.
        if(RFIDResults.RFID_API_SUCCESS != result && RFIDResults.RFID_NO_INVENTORY_IN_PROGRESS != result)
            ProcessErrorCode.ThrowException(m_hReaderHandle, "StopInventory",result,true);
    }

}
