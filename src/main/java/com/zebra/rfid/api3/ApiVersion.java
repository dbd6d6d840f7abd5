package com.zebra.rfid.api3;

/**
 * Internal class to hold the API version
 */
class ApiVersion {
	/**
	 * Copied once at class load from the generated build constant.
	 */
	public static String versionName = BuildConfig.VERSION_NAME;
	
}
