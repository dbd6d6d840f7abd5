package com.zebra.rfid.api3;

/**
 * Result of one NGE packet exchange with the radio.
 */
public enum NGE_API_STATUS {
    NGE_API_STATUS_SUCCESS,
    /** The frame could not be written to the port. */
    NGE_API_STATUS_WRITE_FAILED,
    /** No answer came from the radio in time. */
    NGE_API_STATUS_TIMEOUT,
    /** The radio answered with an error status. */
    NGE_API_STATUS_RADIO_ERROR
}
