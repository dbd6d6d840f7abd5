/*
 * Mutable holder for a trigger event and a timeout. The event is null and the timeout is 0 until
 * the setters are called.
 */
package com.zebra.rfid.api3;

public class HandheldTrigger {
	 
	private int m_nHandheldTriggerTimeout;
	private HANDHELD_TRIGGER_EVENT_TYPE m_eHandheldTriggerEvent; 
	 
	 public HANDHELD_TRIGGER_EVENT_TYPE getHandheldTriggerEvent(){
		 return m_eHandheldTriggerEvent;
	 }
	 public void setHandheldTriggerEvent(HANDHELD_TRIGGER_EVENT_TYPE handheldTriggerEvent){
		 m_eHandheldTriggerEvent = handheldTriggerEvent;
	 }
	 public int getHandheldTriggerTimeout(){
		 return m_nHandheldTriggerTimeout;
	 }
	 public void setHandheldTriggerTimeout(int handheldTriggerTimeout){
		m_nHandheldTriggerTimeout = handheldTriggerTimeout; 
	 }
}
