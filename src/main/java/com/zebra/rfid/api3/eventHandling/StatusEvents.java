/*
 * Event object passed to listeners for status notifications; its data field is public as well as
 * settable, and Events overwrites it before each dispatch.
 */
package com.zebra.rfid.api3.eventHandling;

import java.util.EventObject;

public class StatusEvents extends EventObject {
	
	public com.zebra.rfid.api3.common.StatusEventData StatusEventData;

	public StatusEvents(Object source) {
		super(source);
	}
	
	public com.zebra.rfid.api3.common.StatusEventData getStatusEventData()
	{
		return StatusEventData;
	}
	
	public void setStatusEventData(com.zebra.rfid.api3.common.StatusEventData statusEventData)
	{
		StatusEventData = statusEventData;
	}
}
