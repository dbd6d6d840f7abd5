package com.zebra.rfid.api3;

/**
 * Secure (TLS) settings of an LLRP connection.
 */
public class SecureModeConfig {

    /**
     * Package-private: only code in this package creates one.
     */
    SecureModeConfig() {
    }
}
