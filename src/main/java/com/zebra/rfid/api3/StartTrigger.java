package com.zebra.rfid.api3;

/**
 * Start trigger of an inventory or access operation: its type and the parameters of that type.
 * GPI stays null until assigned; Periodic and Handheld are created with the trigger.
 */
public class StartTrigger 
{	 
	public START_TRIGGER_TYPE triggerType;

	/**
	 * Trigger parameters for the periodic trigger
	 */
	public PeriodicTrigger Periodic = new PeriodicTrigger();
	/**
	 * Trigger parameters for gpi trigger
	 */
	public GPITrigger GPI[];
	/**
	 * Trigger parameters for Handheld trigger.
	 */
	public HandheldTrigger Handheld = new HandheldTrigger();

	StartTrigger()
	{
	}

	public START_TRIGGER_TYPE getTriggerType()
	{
		return triggerType;
	}

	public void setTriggerType(START_TRIGGER_TYPE triggerType)
	{
		this.triggerType = triggerType;
	}
}
