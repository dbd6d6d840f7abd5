package com.zebra.rfid.api3;

/**
 * <h1>StopTrigger</h1>
 * <p>
 * This Class Defining the stop trigger type, timeouts and attribs
 */

public class StopTrigger
{
	/**
	 *          Get the duration value of the trigger
	 *   @return milliseconds.
	 */
	public int getDurationMilliSeconds()
	{
		return m_nDurationMilliSeconds;
	}
	
	/**
	 *          Set the duration  value of the trigger
	 * @param duration - trigger duration
	 */
	public void setDurationMilliSeconds(int duration)
	{
			 // Any int is accepted, including zero or negative values; no range is enforced here.
			 m_nDurationMilliSeconds = duration;
	}
	/**
	 *          Get the trigger type value
	 *   @return trigger type value.
	 */
	public STOP_TRIGGER_TYPE getTriggerType()
	{
		return m_eTriggerType;
	}
	/**
	 *          Set the trigger type value
	 *   @param triggerType trigger type value
	 */
	public void setTriggerType(STOP_TRIGGER_TYPE triggerType)
	{
		 // The trigger type starts as null until it is set, because the package-private
		 // constructor does not set it.
		 m_eTriggerType = triggerType;
	}
	/**
	 * Trigger parameters for the use of tag observation
	*/
	public TriggerWithTimeout TagObservation = new TriggerWithTimeout();
	/**
	 * Trigger parameters for the number of attempts(NA)
	 */
	public TriggerWithTimeout NumAttempts = new TriggerWithTimeout();
	/**
	 *Trigger parameters for gpi trigger
	  */
	public GPITrigger GPI[];
	/**
	 * Trigger parameters for Handheld trigger.
	*/
	public HandheldTrigger Handheld = new HandheldTrigger();
	/**
	 *Trigger parameters for duration of access operation
	*/
	public TriggerWithTimeout AccessCount = new TriggerWithTimeout();
	
	/**
	* Type of trigger event
	*/
	private STOP_TRIGGER_TYPE m_eTriggerType;
	/**
	 * This defaults to 0 until setDurationMilliSeconds is called.
	 */
	private int m_nDurationMilliSeconds;
	
	/**
	 * The constructor is package-private, so applications obtain StopTrigger only from code in
	 * this package. GPI is not allocated and stays null until assigned.
	 */
	StopTrigger()
	{

	}



}
