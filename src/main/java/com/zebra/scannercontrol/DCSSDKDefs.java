package com.zebra.scannercontrol;

/**
 * Definitions shared by the scanner SDK and its applications.
 */
public class DCSSDKDefs {

    /** Outcome of an SDK call or of a command sent to a scanner. */
    public enum DCSSDK_RESULT {
        /**
         * A timeout or a NAK is also reported as failure.
         */
        DCSSDK_RESULT_SUCCESS,
        DCSSDK_RESULT_FAILURE
    }
}
