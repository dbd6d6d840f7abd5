package com.zebra.rfid.api3;

/**
 * TLS settings of a connection to a fixed reader; the protocols connect without them so far.
 */
public class SecureConnectionInfo {
}
