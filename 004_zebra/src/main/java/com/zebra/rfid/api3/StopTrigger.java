/*
 * Pairs a STOP_TRIGGER_TYPE with its StopParams; both fields start null.
 */
package com.zebra.rfid.api3;

/** @exclude */
class StopTrigger {	
	public STOP_TRIGGER_TYPE triggerType;
	public StopParams trigger;
} ;
