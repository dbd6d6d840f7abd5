package com.zebra.rfid.api3;

/**
 * Secure mode of a reader-management login. No protocol reads it, so no value is defined yet.
 */
public class SECURE_MODE {
}
