package com.zebra.rfid.api3.common;

import com.zebra.rfid.api3.IEvents;
import com.zebra.rfid.api3.OPERATION_END_SUMMARY;

public class StatusEventData
{
    /**
     * Null until setStatusEventType is called; the constructor leaves it unset.
     */
    private STATUS_EVENT_TYPE m_StatusEventType;  //! Status Event Type
    /**
     * Every payload field is created up front, so each is non-null whether or not it matches the
     * current event type; readers should check the type before trusting a field.
     */
    public GPIEventData GPIEventData = new GPIEventData();
    public BufferFullWarningEventData BufferFullWarningEventData = new BufferFullWarningEventData();
    public AntennaEventData AntennaEventData = new AntennaEventData();
    public InventoryStartEventData InventoryStartEventData = new InventoryStartEventData();
    public InventoryStopEventData InventoryStopEventData = new InventoryStopEventData();
    public FirmwareUpdateEventData FirmwareUpdateEventData = new FirmwareUpdateEventData();
    public TemperatureAlarmData temperatureAlarmData = new TemperatureAlarmData();
    public DisconnectionEventData disconnectionEventData = new DisconnectionEventData();
    public IEvents.HandheldTriggerEventData handheldTriggerEventData = new IEvents.HandheldTriggerEventData();
    public OPERATION_END_SUMMARY operationEndSummary;

    public StatusEventData()
    {
    }

    /**
     * Gets the type of this status event. The data belonging to the event
     * is held in the public field matching the type.
     *
     * @return returns STATUS_EVENT_TYPE
     */

    public STATUS_EVENT_TYPE getStatusEventType()
    {
        return m_StatusEventType;
    }

    /**
     * Set the STATUS_EVENT_TYPE 
     * @param value status event type
     */
    public void setStatusEventType(STATUS_EVENT_TYPE value)
    {
        this.m_StatusEventType = value;
    }
}
