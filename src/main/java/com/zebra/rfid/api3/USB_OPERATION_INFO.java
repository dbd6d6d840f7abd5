package com.zebra.rfid.api3;

/**
 * USBOperationMode flattened for the protocol call.
 */
public class USB_OPERATION_INFO {
    /**
     * Same values as USBOperationMode, as public fields for the protocol call.
     */
    public int mode;
    public boolean allowLLRPConnectionOverride;
}
