/*
 * VersionInfo passes one to ReaderApi.sendRequest and, on success, caches its version field.
 */
package com.zebra.rfid.api3;

class VersionHolder {

	public String version;
}
