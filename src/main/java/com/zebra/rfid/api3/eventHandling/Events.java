/*
 * Delivers status and read notifications to registered listeners. One StatusEvents and one
 * ReadEvents object, both with this instance as source, are reused for each call: their data is
 * replaced, then every listener is called in registration order.
 */
package com.zebra.rfid.api3.eventHandling;

import com.zebra.rfid.api3.common.ReadEventData;
import com.zebra.rfid.api3.common.StatusEventData;

import java.util.Vector;

public class Events {

	private Vector m_eventlisteners = new Vector();
	
	StatusEvents m_rfidStatusEvents = new StatusEvents(this);
	
	ReadEvents m_rfidReadEvents = new ReadEvents(this);
	
	public void addEventsListener(EventListener eventListener)
	{
		// Adding the same listener twice has no effect, so each listener is notified once per
		// event.
		if(!m_eventlisteners.contains(eventListener))
			m_eventlisteners.add(eventListener);
		
	}
	
	public void removeEventsListener(EventListener eventListener)
	{
		m_eventlisteners.remove(eventListener);
	}
	
	public void notifyStatusEvent(StatusEventData statusEventData)
	{
		m_rfidStatusEvents.setStatusEventData(statusEventData);
		
		for(int i=0;i<m_eventlisteners.size();i++)
		{
			((EventListener)m_eventlisteners.get(i)).eventStatusNotify(m_rfidStatusEvents);
		}	
		
	}
	
	public void notifyReadEvent()
	{		
		// Each read notification carries a newly constructed ReadEventData, not data from the
		// caller.
		ReadEventData readEventData = new ReadEventData();
		m_rfidReadEvents.setReadEventData(readEventData); 
				
		for(int i=0;i<m_eventlisteners.size();i++)
		{
		   ((EventListener)m_eventlisteners.get(i)).eventReadNotify(m_rfidReadEvents);
		}

	}
}
