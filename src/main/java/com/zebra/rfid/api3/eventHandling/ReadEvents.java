/*
 * Event object handed to listeners on each read notification; Events reuses one instance and
 * replaces its ReadEventData before every dispatch.
 */
package com.zebra.rfid.api3.eventHandling;

import com.zebra.rfid.api3.common.ReadEventData;

import java.util.EventObject;

public class ReadEvents extends EventObject {

	private ReadEventData m_ReadEventData=null;
	
	public ReadEvents(Object source) {
		super(source);		
	}
	
	public ReadEventData getReadEventData()
	{
		return m_ReadEventData;
	}
	
	public void setReadEventData(ReadEventData readEventData)
	{
		m_ReadEventData = readEventData;  
	}

}
