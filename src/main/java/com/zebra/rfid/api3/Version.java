/*
 * Exposes the library version string through a public static field that is not final.
 */
package com.zebra.rfid.api3;

class Version {

	public static String VERSION = "1.0.3.9";
}
