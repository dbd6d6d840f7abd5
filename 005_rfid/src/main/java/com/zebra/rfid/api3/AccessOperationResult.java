/*
 * Carries vendor-specific access results; both counters stay null unless assigned.
 */
package com.zebra.rfid.api3;

public class AccessOperationResult {

	public ShortCounter ImpinjQTData = null;
    public IntCounter NXPChangeConfigResult = null;
	
	AccessOperationResult () { }
}
