package com.zebra.rfid.api3;

/**
 * \brief The HandheldTrigger class holds the handheld trigger event details.
 */
public class HandheldTrigger
{
	private int timeout;
	private HANDHELD_TRIGGER_EVENT_TYPE event;

	/**
	 * Until the setters are called the event is null and the timeout is 0.
	 */
	public HandheldTrigger()
	{
	}

	/**
	 * \brief Returns HANDHELD_TRIGGER_EVENT_TYPE Event
	 * 
	 * \return HANDHELD_TRIGGER_EVENT_TYPE Event
	 */
	public HANDHELD_TRIGGER_EVENT_TYPE getHandheldTriggerEvent()
	{
		return event;
	}

	/**
	 * \brief This function will set the handheld trigger event type
	 * 
	 * \param handheldTriggerEvent
	 *            Event
	 */
	public void setHandheldTriggerEvent(HANDHELD_TRIGGER_EVENT_TYPE handheldTriggerEvent)
	{
		this.event = handheldTriggerEvent;
	}

	/**
	 * \brief This function returns the handheld trigger timeout
	 * 
	 * \return Returns the handheld trigger timeout 
	 */
	public int getHandheldTriggerTimeout()
	{
		return timeout;
	}

	/**
	 * \brief This Function will set the handheld trigger timeout
	 * 
	 * \param handheldTriggerTimeout
	 */
	public void setHandheldTriggerTimeout(int handheldTriggerTimeout)
	{
		this.timeout = handheldTriggerTimeout;
	}
}
