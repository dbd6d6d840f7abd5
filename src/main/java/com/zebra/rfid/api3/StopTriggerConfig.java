/*
 * Holds a stop trigger type with count and duration; RadioConfig holds one as hopping.
 */
package com.zebra.rfid.api3;

class StopTriggerConfig
{
	public ANTENNA_STOP_TRIGGER_TYPE triggerType;
	public int count;
	public int duration; 
}
