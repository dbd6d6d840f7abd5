package com.zebra.rfid.api3;

/**
 * Class to hold the operation context.
 */
class OperationContext {
    /**
     * Holds the trigger settings.
     */
    TriggerSettings triggerSettings;

    /**
     * ASCII Context to hold the scan settings.
     */
    public ScanSettings scanSettings;

    /**
     * Holds the radio settings.
     */
    RadioSettings radioSettings;

    /**
     * Holds the operation settings.
     */
    public OperationSettings operationSettings;

    /**
     * Count
     */
    public int count;

}
