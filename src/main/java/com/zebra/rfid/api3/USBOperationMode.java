package com.zebra.rfid.api3;

/**
 * How a fixed reader uses its USB port, and whether an LLRP connection may override it.
 */
public class USBOperationMode {

    /**
     * The mode is an int code passed on unchecked; the defaults are 0 and false until set.
     */
    private int mode;
    private boolean allowLLRPConnectionOverride;

    public USBOperationMode() {
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public boolean getAllowLLRPConnectionOverride() {
        return allowLLRPConnectionOverride;
    }

    public void setAllowLLRPConnectionOverride(boolean allowLLRPConnectionOverride) {
        this.allowLLRPConnectionOverride = allowLLRPConnectionOverride;
    }
}
