/*
 * Pairs a stop-trigger type with its stop condition in public fields.
 */
package com.zebra.rfid.api3;

class StopTriggerConfig
{
    public STOP_TRIGGER_TYPE type;
	public StopCondition condition;  
}
