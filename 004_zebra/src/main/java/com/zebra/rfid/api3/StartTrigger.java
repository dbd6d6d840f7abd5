package com.zebra.rfid.api3;

/**
 * Pairs the trigger type with its parameters; both are null until assigned.
 */
class StartTrigger 
{	 
	public START_TRIGGER_TYPE triggerType;
	public TriggerParams trigger;
}
