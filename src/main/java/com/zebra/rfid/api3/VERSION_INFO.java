/*
 * Carries one version string as a public mutable field with no accessors.
 */
package com.zebra.rfid.api3;

class VERSION_INFO {
	
	public String dllVersion;
}
