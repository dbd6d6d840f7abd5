/*
 * Exposes a version string assigned once when the class loads.
 */
package com.zebra.rfid.api3;

class VersionInfo2 {
    public static String version;

    public VersionInfo2() {
    }

    static {
        version = "2.0.1.29";
    }
}
