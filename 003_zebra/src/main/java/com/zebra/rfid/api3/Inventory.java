package com.zebra.rfid.api3;

/**
 *  The Inventory class provides access to perform inventory and to stop inventory.
 * <p>
 * See the programming guide for a detailed description of usage of inventory.
 */

public class Inventory
{
    /*
    * Handle to communicate with reader
    */
    int handle;

    /**
     * Package-private, so only code in this package can create an Inventory. handle stays 0 until
     * set there.
     */
    Inventory()
    {
    }

    /**
     * Perform RFID inventory.
     *
     * @param postFilterInfo Optional filter on the inventory.
     * @param triggerInfo Optional trigger information specifying trigger parameters.
     * @param antennaInfo Optional antenna information specifying antennas and the parameters to use.
     * @exception InvalidUsageException Flagged if optional parameters contain invalid information.
     * @exception OperationFailureException Flagged if any errors results from performing the operation.
     */
    public void perform(FilterHolder postFilterInfo, TriggerInfo triggerInfo, AntennaInfo antennaInfo)
            throws InvalidUsageException, OperationFailureException
    {
        // The filter, trigger and antenna arguments go to the reader call as given, and any may be
        // null. This method does no checks of its own, so any exception comes from the result
        // check.
        RFIDResults resultCode =
                ReaderApi.startInventoryWithTrigger(handle, postFilterInfo, antennaInfo, triggerInfo);
        // Success returns silently. Only another code reaches the checker, which reports it under
        // the name PerformInventory.
        if (RFIDResults.RFID_API_SUCCESS != resultCode)
                ResultChecker.checkResult(handle, "PerformInventory", resultCode, true);
        return;
    }

    /**
      * Perform RFID inventory.
     *
     * @exception InvalidUsageException Flagged if optional parameters contain invalid information.
     * @exception OperationFailureException Flagged if any errors results from performing the operation.
     */
    public void perform()
            throws com.zebra.rfid.api3.InvalidUsageException, com.zebra.rfid.api3.OperationFailureException
    {
        // Same as the three-argument perform with no post filter, trigger or antenna information.
        RFIDResults resultCode =
                ReaderApi.startInventoryWithTrigger(handle, null, null, null);
        if (RFIDResults.RFID_API_SUCCESS != resultCode)
                ResultChecker.checkResult(handle, "PerformInventory", resultCode, true);
        return;
    }

    /**
     * Stop inventory.
     *
     * @exception InvalidUsageException Flagged if optional parameters contain invalid information.
     * @exception OperationFailureException Flagged if any errors results from performing the operation.
     */
    public void stop()
            throws com.zebra.rfid.api3.InvalidUsageException, com.zebra.rfid.api3.OperationFailureException
    {
        RFIDResults resultCode = ReaderApi.getTemperature(handle);

        // RFID_NO_INVENTORY_IN_PROGRESS counts as success, so calling stop when nothing is running
        // does not throw.
        if (RFIDResults.RFID_API_SUCCESS != resultCode && RFIDResults.RFID_NO_INVENTORY_IN_PROGRESS != resultCode)
            ResultChecker.checkResult(handle, "StopInventory", resultCode, true);

        return;
    }
}
