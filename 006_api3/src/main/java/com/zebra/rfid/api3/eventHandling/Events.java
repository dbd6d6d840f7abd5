package com.zebra.rfid.api3.eventHandling;

import com.zebra.rfid.api3.common.ReadEventData;
import com.zebra.rfid.api3.common.StatusEventData;

import java.util.Vector;

public class Events
{
    /**
     * Raw Vector; the same listener can be added more than once and is then notified once per
     * entry, while remove drops only the first match.
     */
    private Vector m_eventlisteners = new Vector();

    //Creating Status event object
    StatusEvents m_rfidStatusEvents = new StatusEvents(this);
    //Creating Read event object
    ReadEvents m_rfidReadEvents = new ReadEvents(this);

    /**
     * Events constructor
     */
    public Events()
    {

    }

    /**
     * Attaching user defined event listener
     * @param eventListener user defined event lister object
     */
    public void addEventsListener(EventListener eventListener)
    {
        this.m_eventlisteners.add(eventListener);
    }

    /**
     * Deattaching user defined event listener
     * @param eventListener user defined event lister object
     */
    public void removeEventsListener(EventListener eventListener)
    {
        this.m_eventlisteners.remove(eventListener);
    }

    /**
     * Status event notification
     * @param statusEventData status event data
     */
    public void notifyStatusEvent( StatusEventData statusEventData)
    {
        // The single StatusEvents object is reused, so each call replaces the data seen by any
        // listener still holding the previous event.
        m_rfidStatusEvents.setStatusEventData(statusEventData);
        // Size is read on every pass, so a listener added during notification is also called; one
        // removed mid-loop can shift the next listener past the index and be skipped.
        for (int nCount = 0; nCount < m_eventlisteners.size(); nCount++)
        {
            ((EventListener)m_eventlisteners.get(nCount)).eventStatusNotify(m_rfidStatusEvents);
        }
    }

    /**
     * Read event notification with a new, empty read event data object
     */
    public void notifyReadEvent()
    {
        // A fresh ReadEventData is created per call, so listeners never receive the previous
        // read's data.
        ReadEventData readEventData = new ReadEventData();
        m_rfidReadEvents.setReadEventData(readEventData);

        for (int nCount = 0; nCount < m_eventlisteners.size(); nCount++)
        {
           ((EventListener)m_eventlisteners.get(nCount)).eventReadNotify(m_rfidReadEvents);
        }
    }

}
