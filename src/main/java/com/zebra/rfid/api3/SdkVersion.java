package com.zebra.rfid.api3;

/**
 * <h1>SdkVersion</h1>
 * <p>
 * This Class provide the SDK version
 * 
 */
class SdkVersion {

    /**
     * This is a mutable public static field, so any code in the package can change the reported
     * version at run time.
     */
    public static String sdk_version = "2.0.2.125";
}
