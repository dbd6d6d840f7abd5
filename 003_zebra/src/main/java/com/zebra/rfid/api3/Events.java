package com.zebra.rfid.api3;

import android.util.Log;

import java.util.Collection;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

public class Events {
	/** rfidApi */
	NativeParams rfidApi;
	/** Reader Name */
	String hostName; 
	/** Reader Handle */
	int readerHandle;
	/** Threads */
	NotificationsMonitorThread notificationsThread; 
	ReadDataAndFireEventThread  readDataThread;
	/** Listeners */
	private Vector eventsListeners;
	/** RFIDReader events */
	RfidStatusEvents  statusEvents;
    RfidReadEvents readEvents;
	/** activity flags   */
	private boolean notificationsActive;
	private boolean readThreadActive;
	boolean attachReadFlag;
    	
    private Hashtable eventMap;
    private BlockingQueue<EventEntry> pendingEvents;    
    private boolean stopRequested;
    private int eventCount;
	private boolean readThreadStopped;
	private boolean monitorStopped;
	private boolean isNsiVm;
    	
	// Connection state
    ReaderConnectionState connectionState;


    /**
	 * Data structure for events
	 *
	 */
    class EventEntry {				
    	int            eventHandle; 
    	RFID_EVENT_TYPE eventType;
    	boolean         registered; 
   	
    	public EventEntry(int handle) {
    		eventHandle = handle;
	    	registered = false;
	    }

	    public void reset() {
	    	if (eventHandle != 0)
	    		eventHandle = 0;
	    	registered = false;
	    }
    }

	Events(){
		connectionState = ReaderConnectionState.DISCONNECTED;
	}				
	void initialize(NativeParams rfidApi)
	{
		 this.rfidApi = rfidApi;
		 
		 readThreadActive = false;
		 readThreadStopped = false;
		 notificationsActive = false;
		 monitorStopped = false;
		 stopRequested = false;
		  
	     eventMap = new Hashtable();
	     pendingEvents = new LinkedBlockingQueue<EventEntry>();
	     
	     eventCount = 0;
	     
	     //events enabled flags
	      
	     bufferFullWarningEventEnabled = false;
	     inventoryStartEventEnabled    = false;
	     inventoryStopEventEnabled     = false;
	     readerDisconnectEventEnabled  = false;	
	     handheldEventEnabled          = false;         	
	     readerExceptionEventEnabled   = false; 	
	     bufferFullEventEnabled        = false;
	     attachTagDataEnabled          = false;
	 
	     temperatureAlarmEventEnabled  = false; 
	     operationEndSummaryEventEnabled = false; 
	     batchModeEventEnabled         = false; 
	     powerEventEnabled               = false; 
	     batteryEventEnabled             = false;	  
	     
	     
	     //initialize the RFIDRrader events
	     readEvents   = new RfidReadEvents(this);
	     statusEvents = new RfidStatusEvents(this);
		  	
		//initialize Event Listener vector
		 eventsListeners = new Vector();
		 
		 //check the vm vendor
	   		String vmName = java.lang.System.getProperty("java.vm.vendor");
	   		if (vmName.compareTo("NSIcom") == 0)//checking if the vm is nsi
	   			isNsiVm = true; 			
	   		else
	   			isNsiVm = false;			
	}	
		 
	void shutdown() 
	{
		stopThreads(); 
		
		this.connectionState = ReaderConnectionState.DISCONNECTED;
	}

	/*****************************************/
	/*********Notifications Functions*********/
	/*****************************************/	
	class NotificationsMonitorThread extends Thread {
		public void run() {
			// Waits on the native side and turns each signalled handle into a queued EventEntry
			// for the read thread. An interrupt, stopRequested or a newer monitor taking its place
			// ends the loop; other exceptions are printed and the wait resumes.
			while (!stopRequested && !isInterrupted() && notificationsThread == this) {
   				try {
					EventEntry en = null;				    
				    int handle =  AccessDispatcher.waitForEvent();
   					// Handles with no map entry, such as events disabled after the wait began, are
   					// dropped here.
   					en = (EventEntry)eventMap.get(new Integer(handle));
		            //add the events at the end of the pending queue
   					//drop the notifications of the same type until it is not yet serviced
   					if (null != en && !pendingEvents.contains(en))
   						pendingEvents.put(en);
   					}
   					catch (InterruptedException e) {
   						Log.d("RFIDAPI3"," NotificationsMonitorThread: InterruptedException" + this);
	   		    		break; 
	   		    	}
   					catch (Exception e) {
           				e.printStackTrace();
   					}
            }   
	   		    // These flags let startThreads() start a new monitor later and let stopThreads()
	   		    // stop polling once this thread has exited. Only the current monitor clears them.
	   		    if (notificationsThread == this) {
	   		    notificationsActive = false;
	   		    monitorStopped = true;
	   		    }
		   		Log.d("RFIDAPI3"," NotificationsMonitorThread: Exited" + this);
        }  
	}

	

	class ReadDataAndFireEventThread extends Thread {
		public void run() {
			while (!stopRequested && !isInterrupted()) {
				try {
					// take() blocks until the monitor thread queues an entry, so this thread idles
					// without polling; an interrupt from stopThreads() ends the wait and the loop.
					EventEntry en =(EventEntry)pendingEvents.take();
					dispatchEvent(en);
				 } catch (InterruptedException e) {
		    		Log.d("RFIDAPI3"," ReadDataAndFireEventThread: InterruptedException" + this);
					break;	
		    	 } catch (Exception e) {
           			e.printStackTrace();									   		    			
		    	 }					
			}
			// Setting readThreadStopped releases the wait loop in stopThreads() early; without it
			// that loop runs its full ten tries.
			readThreadActive = false;
			readThreadStopped = true;
	   		Log.d("RFIDAPI3"," ReadDataAndFireEventThread: Exited" + this);
		}
  	}	
	private void dispatchEvent(EventEntry en) {

		RFID_EVENT_TYPE eventType = en.eventType;
		// After stopThreads() clears notificationsActive, entries still in the queue are discarded
		// instead of reaching listeners.
		if (!notificationsActive) return;
 
        // The case numbers are the values of RFID_EVENT_TYPE; entries are created with eventType
        // set in enableEvent(), so eventType is never null here. Value 13 and unknown values fall
        // to the default and do nothing.
        switch(eventType.getValue())
        {   
        case 0:
        {  
 	     		RFID_EVENT_TYPE type = RFID_EVENT_TYPE.GPI_EVENT;
	            // Each signal may stand for several queued native records, so this loop fetches
	            // and fires until the getter reports anything other than success. Every pass uses
	            // a fresh StatusEventData, so a listener that keeps one never sees it overwritten.
	            while(true) 
	            { 	
	    		    StatusEventData newData = new StatusEventData();             
		            newData.setStatusEventType(STATUS_EVENT_TYPE.GPI_EVENT); 		
	                if(AccessDispatcher.getGpiEventData(readerHandle,type, newData.gpiEventData) != RFIDResults.RFID_API_SUCCESS)
	                    break;
	                fireStatusEvent(newData);	            	
	            }
  	   	}
        break;          
        case 2:
	     	{ 
       		StatusEventData newData = new StatusEventData();
		        newData.setStatusEventType(STATUS_EVENT_TYPE.BUFFER_FULL_WARNING_EVENT);
		  			fireStatusEvent(newData);
		  	}		   			
  		break;
  			
  		case 1:
  		{     
	   		fireReadEvents();
  		}    	        		 	
  		break;
        case 3:
	     	{
 	            RFID_EVENT_TYPE type = RFID_EVENT_TYPE.ANTENNA_EVENT;
	            while(true) 
                { 	
	     		    StatusEventData newData = new StatusEventData();
  		            newData.setStatusEventType(STATUS_EVENT_TYPE.ANTENNA_EVENT);   		
	                if(AccessDispatcher.getAntennaEventData(readerHandle, type, newData.antennaEventData) != RFIDResults.RFID_API_SUCCESS)
	                    break;
                	fireStatusEvent(newData);            	
                }	                  	
  		}
  		break;	     	
        case 4:
	     	{
	     		StatusEventData newData = new StatusEventData();
		        newData.setStatusEventType(STATUS_EVENT_TYPE.INVENTORY_START_EVENT);
		  		fireStatusEvent(newData);
	      	}		   			
        break;  
       case 5:
		   	{
		   		StatusEventData newData = new StatusEventData();
			        newData.setStatusEventType(STATUS_EVENT_TYPE.INVENTORY_STOP_EVENT);
			  		fireStatusEvent(newData);
		 	}	    		   			
        break;
      case 6:
		   	{
	    		StatusEventData newData = new StatusEventData();
		        newData.setStatusEventType(STATUS_EVENT_TYPE.ACCESS_START_EVENT);
		  		fireStatusEvent(newData);
		 	}
        break;
      case 7:
   	        {		   	 
		        StatusEventData newData = new StatusEventData();
		        newData.setStatusEventType(STATUS_EVENT_TYPE.ACCESS_STOP_EVENT);
		        fireStatusEvent(newData);
	         } 	   		   			
		 break;
 		case 8:
     	{  	
     		RFID_EVENT_TYPE type = RFID_EVENT_TYPE.DISCONNECTION_EVENT;
	     	StatusEventData newData = new StatusEventData();
	        newData.setStatusEventType(STATUS_EVENT_TYPE.DISCONNECTION_EVENT);
	        // The getter's result is not checked, so a failed read leaves the disconnection info
	        // as the getter left it. The connection state is updated before listeners are told, so
	        // a listener that queries getRfidConnectionState() already sees the new state.
	        AccessDispatcher.getDisconnectionEventData(readerHandle, type, newData.DisconnectionEventData);
	        DISCONNECTION_EVENT_TYPE de = newData.DisconnectionEventData.getDisconnectionEvent();
	        if (de == DISCONNECTION_EVENT_TYPE.CONNECTION_LOST)
	        	connectionState = ReaderConnectionState.CONNECTION_LOST;
	        if (de == DISCONNECTION_EVENT_TYPE.READER_EXCEPTION)
	        	connectionState = ReaderConnectionState.READER_EXCEPTION;
	        if (de == DISCONNECTION_EVENT_TYPE.READER_INITIATED_DISCONNECTION)
	        	connectionState = ReaderConnectionState.READER_DISCONNECTED;
	  		fireStatusEvent(newData);
      	}		   			
        break;    				
        case 9:
	    {  	
	     		StatusEventData newData = new StatusEventData();
		        newData.setStatusEventType(STATUS_EVENT_TYPE.BUFFER_FULL_EVENT);
		  		fireStatusEvent(newData);
	     }		   			
         break;	    		 
         case 10:
	     	{
 	            RFID_EVENT_TYPE type = RFID_EVENT_TYPE.NXP_EAS_ALARM_EVENT;
	            while(true) 
                { 	
	     		    StatusEventData newData = new StatusEventData();
  		            newData.setStatusEventType(STATUS_EVENT_TYPE.NXP_EAS_ALARM_EVENT);   		
	                if(AccessDispatcher.getNxpEasAlarmEventData(readerHandle, type, newData.nxpEasAlarmEventData) != RFIDResults.RFID_API_SUCCESS)
	                    break;
                	fireStatusEvent(newData);            	
                }	                  	
  		}
  		break;	     	
        case 11:
	    {      			
	     		StatusEventData newData;
	 		    RFID_EVENT_TYPE type;
	 		    
 	            type = RFID_EVENT_TYPE.READER_EXCEPTION_EVENT;
	            while(true) 
	            {
	     		  newData = new StatusEventData();
	              newData.setStatusEventType(STATUS_EVENT_TYPE.READER_EXCEPTION_EVENT);           
	              if(AccessDispatcher.getReaderExceptionEventData(readerHandle,type, newData.ReaderExceptionEventData) != RFIDResults.RFID_API_SUCCESS)
	                  break;
	        	  fireStatusEvent(newData);
	            }	                  	
	    } 
        break; 
        case 12:
	     	{
 	            RFID_EVENT_TYPE type = RFID_EVENT_TYPE.HANDHELD_TRIGGER_EVENT;
	            while(true) 
                { 	
	     		    StatusEventData newData = new StatusEventData();
  		            newData.setStatusEventType(STATUS_EVENT_TYPE.HANDHELD_TRIGGER_EVENT); 		
	                if(AccessDispatcher.getHandheldTriggerEventData(readerHandle,type , newData.HandheldTriggerEventData) != RFIDResults.RFID_API_SUCCESS)
	                    break;
                	fireStatusEvent(newData);            	
                }	                  	
            } 
        break;
  		case 14:
	    {  	
 	            RFID_EVENT_TYPE type = RFID_EVENT_TYPE.TEMPERATURE_ALARM_EVENT;
	            while(true) 
                { 	
	     		    StatusEventData newData = new StatusEventData();
	    		    newData.setStatusEventType(STATUS_EVENT_TYPE.TEMPERATURE_ALARM_EVENT);
	                if(AccessDispatcher.getTemperatureAlarmData(readerHandle, type, newData.TemperatureAlarmData) != RFIDResults.RFID_API_SUCCESS)
	                    break;
                	fireStatusEvent(newData);            	
                }	                  	
             }
         break;	
  		case 15:
	    {   	
 	            RFID_EVENT_TYPE type = RFID_EVENT_TYPE.OPERATION_END_SUMMARY_EVENT;
	            while(true) 
                { 	
	     		    StatusEventData newData = new StatusEventData();
	     		    newData.setStatusEventType(STATUS_EVENT_TYPE.OPERATION_END_SUMMARY_EVENT);
	                if(AccessDispatcher.getOperationEndSummaryData(readerHandle, type,newData.OperationEndSummaryData) != RFIDResults.RFID_API_SUCCESS)
	                    break;
                	fireStatusEvent(newData);            	
                }	                  	
            }	
  		break;	
  		case 16:
	    {   	
 	            RFID_EVENT_TYPE type = RFID_EVENT_TYPE.BATCH_MODE_EVENT;
	            while(true) 
                { 	
	     		    StatusEventData newData = new StatusEventData();
	     		    newData.setStatusEventType(STATUS_EVENT_TYPE.BATCH_MODE_EVENT);
	                if(AccessDispatcher.getBatchModeEventData(readerHandle, type, newData.BatchModeEventData) != RFIDResults.RFID_API_SUCCESS)
	                    break;
                	fireStatusEvent(newData);            	
                }	                  	
            }	
  		break;	
  		case 17:
	    {   	
 	            RFID_EVENT_TYPE type = RFID_EVENT_TYPE.POWER_EVENT;
	            while(true) 
                { 	
	     		    StatusEventData newData = new StatusEventData();
	    		    newData.setStatusEventType(STATUS_EVENT_TYPE.POWER_EVENT);
	                if(AccessDispatcher.getPowerData(readerHandle,type , newData.PowerData ) != RFIDResults.RFID_API_SUCCESS)
	                    break;
                	fireStatusEvent(newData);          	
                }	                  	
            }	
  		break;
  		case 18:
	    { 		
 	            RFID_EVENT_TYPE type = RFID_EVENT_TYPE.BATTERY_EVENT;
	            while(true) 
                { 	
                    StatusEventData newData = new StatusEventData();
	    		    newData.setStatusEventType(STATUS_EVENT_TYPE.BATTERY_EVENT);
	                if(AccessDispatcher.getBatteryData(readerHandle, type, newData.BatteryData) != RFIDResults.RFID_API_SUCCESS)
	                    break;
                	fireStatusEvent(newData);            	
                }	                  	
            }	
  		break;
    		default:
   		break;
  		}	
	}	
	
	 /**
	  * Get the status event data 
	  * @return statusEventData         
	  */
	 public StatusEventData GetStatusEventData(RFID_EVENT_TYPE eventType) 
	 {
		 	StatusEventData  statusEventData = new StatusEventData(); 
			RFIDResults result = RFIDResults.RFID_API_SUCCESS;
 
			if(eventType == RFID_EVENT_TYPE.BATCH_MODE_EVENT)
			{
				statusEventData.setStatusEventType(STATUS_EVENT_TYPE.BATCH_MODE_EVENT);
				result = AccessDispatcher.getBatchModeEventData(readerHandle,eventType, statusEventData.BatchModeEventData);
				if(result != RFIDResults.RFID_API_SUCCESS)
					return null;
			}
			return statusEventData;
	 }
	 
	 
	/**
	 * Fire status events to all listeners
	 * @param eventData
	 */
	private void fireStatusEvent(StatusEventData eventData) 
	{
	 	// Listeners share one RfidStatusEvents object whose data is replaced on every fire, so
	 	// they must read it during the callback rather than keep a reference.
	 	statusEvents.setStatusEventData(eventData);
		for(int i=0; i < eventsListeners.size(); i++) 
		{
			RfidEventsListener listener = (RfidEventsListener)eventsListeners.elementAt(i);
			listener.eventStatusNotify(statusEvents);
		}	     
	}

	/**
	 * Fire read events to all listeners
	 */
	private void fireReadEvents() {
		 
        // With tag data attached, records are read and fired in a loop until the read fails or
        // notifications stop; with it off, listeners get one notification with null data and fetch
        // tags themselves.
        if (true == attachTagDataEnabled)
        {//get tag data and process event otherwise
        	// With no listeners, returning here leaves tags in the native buffer instead of
        	// reading them and throwing them away.
        	if(eventsListeners.size()== 0)
        		return;
            while(true)
            {    	
 	            ReadEventData readEventData = new ReadEventData();
               if(AccessDispatcher.getReadTag(readerHandle,readEventData.tagData, rfidApi.getReadParams(),attachReadFlag)!= RFIDResults.RFID_API_SUCCESS)
        	  		return;
               readEvents.setReadEventData(readEventData);
		    	for (int i=0; i<eventsListeners.size(); i++) 
		        {   
		 	        RfidEventsListener listener = (RfidEventsListener)eventsListeners.elementAt(i);
				    listener.eventReadNotify(readEvents);
			    }
                // keep reading while notifications are active
               if(!notificationsActive)return;
            }
        }
        else
        { 
          // fire the available events
          readEvents.setReadEventData(null);
          for (int i=0; i<eventsListeners.size(); i++) 
	      {   
	 	        RfidEventsListener listener = (RfidEventsListener)eventsListeners.elementAt(i);
			    listener.eventReadNotify(readEvents);
		  }
		}	
	}
	
	/*****************************************/
	/*********Threads Functions***************/
	/*****************************************/
	synchronized void startThreads()
	{
		// stopRequested is cleared first so threads started below do not exit at once. Each thread
		// is started only if its active flag is clear, so repeated enableEvent() calls never start
		// duplicate threads.
		stopRequested = false;

		if(!notificationsActive)
		{//start the notifications listen thread	
			notificationsThread = new NotificationsMonitorThread();
			notificationsThread.start();	
			notificationsActive = true;
		}	
	    //start read and event handling thread
		if (!readThreadActive) 
		{//start the read thread 
			readDataThread = new ReadDataAndFireEventThread();
			readDataThread.start();	
			readThreadActive = true;			    	
	    }
	}	
	/*****************************************/
	//Stop all events listen and notifications threads 
	synchronized void stopThreads()
	{
		// Flags are cleared before interrupting so each thread's loop condition fails even if the
		// interrupt lands outside a blocking call.
		stopRequested = true;
		notificationsActive = false;
		monitorStopped = false;
		readThreadActive = false;
		readThreadStopped = false;
		
		// Waits at most 10 tries of 5 ms, about 50 ms per thread, for the thread to report it
		// stopped; after that it goes on regardless.
		int tryCount = 10;
		
   		if (null != readDataThread)
   		{   readDataThread.interrupt();

   			while (readThreadStopped == false && 0 < tryCount)
			{
				try{ tryCount--; Thread.sleep(5);} catch (InterruptedException e) {e.printStackTrace();}
			}
   		}                            
   		tryCount = 10;
   		if (null != notificationsThread)
   		{   notificationsThread.interrupt();

   			while (monitorStopped == false && 0 < tryCount)
			{
			  try{ tryCount--; Thread.sleep(5) ;} catch (InterruptedException e) {e.printStackTrace();}
			}
   		}
   		
		// Every entry is reset and removed, so after a stop no handle maps to an entry and
		// leftover monitor signals are dropped.
		if (null != eventMap)
		{ Enumeration enumerator = eventMap.keys();
	    	while (enumerator.hasMoreElements()) 
			{   
		    	Object  objGlobKey = enumerator.nextElement();
                EventEntry en = (EventEntry)eventMap.get(objGlobKey);
                en.reset();
                // This removes the key behind the Enumeration rather than through it; Hashtable
                // enumerations are not fail-fast, so the loop goes on.
                eventMap.remove(objGlobKey);
		    }
		}
		eventCount = 0;
	}

	/******************************************/
	/************ Event Query functions *******/
	/******************************************/
	boolean isEventRegistered(RFID_EVENT_TYPE eventType)
	{  Enumeration enumerator = eventMap.keys();
		while (enumerator.hasMoreElements()) {   
			Object objGlobKey = enumerator.nextElement();
			EventEntry en = (EventEntry)eventMap.get(objGlobKey);
			if (null != en && en.eventType == eventType)
				return true;
		}
		return false;
	}

	int getEventHandle(RFID_EVENT_TYPE eventType)
	{
		Enumeration enumerator = eventMap.keys();
		while (enumerator.hasMoreElements()) {   
			Object objGlobKey = enumerator.nextElement();
			EventEntry en = (EventEntry)eventMap.get(objGlobKey);
			if (null != en && en.eventType == eventType)
				return en.eventHandle;
		}
		// Zero means not registered; disableEvent() then finds no entry of that type and takes
		// the unregister-with-null path.
		return 0;
	}
	
	/*****************************************/
	/********Event Enable/Disable Functions***/
	/*****************************************/
 	boolean enableEvent(RFID_EVENT_TYPE eventType)
	{
	 	
	    // This always returns true; a failed native registration is not reported to the caller.
	    boolean stat = true;

		//Enumerate the event map to find the event type      
	    if (!isEventRegistered(eventType))
	    {// create a new entry add it to the map 	    	 
	    	// The event type's numeric value is used as the handle, so it is also the map key and
	    	// the value the monitor thread gets back from waitForEvent().
	    	EventEntry en = new EventEntry(eventType.getValue() );
	    	int ret = AccessDispatcher.registerEvent(readerHandle, eventType,en.eventHandle); 
		    if (ret == RFIDResults.RFID_API_SUCCESS.getValue())
		    {
		    	en.registered = true;
		    	en.eventType = eventType;
		    		 
		    	Integer objKey = new Integer(en.eventHandle);
		    	synchronized(this) // avoid threads race. Put or delete
		    	{   eventMap.put(objKey, en);    	
		    		eventCount++;
		    	}
		     } 	
		     // Threads are started even when registration failed, as long as the type was not
		     // already registered.
		     startThreads();
	     } 
		 return stat;
	} 

 	boolean disableEvent(RFID_EVENT_TYPE eventType)
 	{
 		//Enumerate the event map to find the event type
 	    int handle = getEventHandle(eventType);    	 
 	    Integer objKey = new Integer(handle);
        // Reads the map outside the lock; the lock only guards the put and remove pairs against
        // each other.
        EventEntry en = (EventEntry)eventMap.get(objKey);
        if (en != null && en.eventType != eventType)
            en = null;
 	  
        if ((en != null) && en.registered)
        {
            // The unregister result is ignored; the local entry is removed anyway.
            AccessDispatcher.unregisterEvent(readerHandle,eventType,objKey);  
            synchronized(this)
	        {
	            en.reset(); 
                eventMap.remove(objKey); //remove the event from the list	  
   		        eventCount--;  	    
	        }
        }
        else if (en == null && eventType != null)
        {
            // not registered here: still ask the reader to disable it
            AccessDispatcher.unregisterEvent(readerHandle, eventType,null);
        }
		return true;	
	}	
 
	/* *************************************/
	/**********Reader Event Management**** */
    /* *************************************/  
	public void addEventsListener(RfidEventsListener eventListener) throws InvalidUsageException,OperationFailureException
	{   if (null != eventListener)
		{
		  // Duplicates are not checked, so adding a listener twice delivers each event to it
		  // twice.
		  eventsListeners.add(eventListener);
		}
	else {
		ResultChecker.checkResult(readerHandle,"RfidEventsListener", RFIDResults.RFID_API_PARAM_ERROR, true);
		// checkResult with a PARAM_ERROR result is expected to throw first; if it returns, throw
		// null raises a NullPointerException, so a null listener never returns normally.
		throw null;
	}
	} 
		 
	public void removeEventsListener(RfidEventsListener eventListener) throws InvalidUsageException , OperationFailureException
	{   if (null != eventListener)
		{
	      eventsListeners.remove(eventListener);
		}
		else {
			ResultChecker.checkResult(readerHandle,"RfidEventsListener", RFIDResults.RFID_API_PARAM_ERROR, true);
			throw null;
		}
	}

	/**
	 *  Buffer  Full Warning event
	 */
	private boolean bufferFullWarningEventEnabled;
	/**
	 * get Full Warning event status 
	 * @return
	 */
	public boolean isBufferFullWarningEventSet(){
		return bufferFullWarningEventEnabled;
	}
	
	/**
	 * set Buffer Full Warning event
	 * @param bufferFullWarningEvent
	 */
	public void setBufferFullWarningEvent(boolean bufferFullWarningEvent){
		// The flag is stored even if the native enable or disable failed, so it shows the caller's
		// request, not the reader's state.
		if(true == bufferFullWarningEvent)
			enableEvent(RFID_EVENT_TYPE.BUFFER_FULL_WARNING_EVENT);
		else
			disableEvent(RFID_EVENT_TYPE.BUFFER_FULL_WARNING_EVENT);
		
		bufferFullWarningEventEnabled = bufferFullWarningEvent;
	}	
	
	
	private boolean inventoryStartEventEnabled;
	/**
	 * Get Inventory Start Event status
	 * @return
	 */
	public boolean isInventoryStartEventSet(){
		return inventoryStartEventEnabled;
	}
	
	/**
	 * Set Inventory Start Event
	 * @param inventoryStartEvent
	 */
	public void setInventoryStartEvent(boolean inventoryStartEvent){
		if(true == inventoryStartEvent)
			enableEvent(RFID_EVENT_TYPE.INVENTORY_START_EVENT);
		else
			disableEvent(RFID_EVENT_TYPE.INVENTORY_START_EVENT);
		
		inventoryStartEventEnabled = inventoryStartEvent;
	}	
	
	private boolean inventoryStopEventEnabled;
	
	/**
	 * Get Inventory Stop Event status
	 * @return
	 */
	public boolean isInventoryStopEventSet(){
		return inventoryStopEventEnabled;
	}
	/**
	 * Set Inventory stop event
	 * @param inventoryStopEvent
	 */
	public void setInventoryStopEvent(boolean inventoryStopEvent){
		if(true == inventoryStopEvent)
			enableEvent(RFID_EVENT_TYPE.INVENTORY_STOP_EVENT);
		else
			disableEvent(RFID_EVENT_TYPE.INVENTORY_STOP_EVENT);	
		
		inventoryStopEventEnabled = inventoryStopEvent;
	}
	
	private boolean temperatureAlarmEventEnabled;
	/**
	 * Get temperature alarm event status
	 * @return
	 */
	public boolean isTemperatureAlarmEventSet(){
		return temperatureAlarmEventEnabled;
	}
	/**
	 * 
	 * @param temperatureAlarmEvent
	 */
	public void setTemperatureAlarmEvent(boolean temperatureAlarmEvent){
		if(true == temperatureAlarmEvent)
			enableEvent(RFID_EVENT_TYPE.TEMPERATURE_ALARM_EVENT);
		else
			disableEvent(RFID_EVENT_TYPE.TEMPERATURE_ALARM_EVENT);
		
		temperatureAlarmEventEnabled = temperatureAlarmEvent;
	}
	/**
	 *  readerDisconnectEvent Event
	 */
	private boolean readerDisconnectEventEnabled;
	/**
	 * 
	 * @return
	 */
	public boolean isReaderDisconnectEventSet(){
		return readerDisconnectEventEnabled;
	}
	/**
	 * 
	 * @param readerDisconnectEvent
	 */
	public void setReaderDisconnectEvent(boolean readerDisconnectEvent){
		if(true == readerDisconnectEvent)
			enableEvent(RFID_EVENT_TYPE.DISCONNECTION_EVENT);
		else
			disableEvent(RFID_EVENT_TYPE.DISCONNECTION_EVENT);
		
		readerDisconnectEventEnabled = readerDisconnectEvent;
	}
	
	
	//	 Buffer Full Event	   
	/**
	 *  bufferFullEvent Event flag
	 */
	private boolean bufferFullEventEnabled;
	/**
	 * Get the value of bufferFullEvent Flag
	 * @return
	 */
	 public boolean isBufferFullEventSet(){
	   return bufferFullEventEnabled;
		}
	 /**
	  * Set the value of bufferFullEvent Flag
		* @param bufferFullEvent
		*/
		public void setBufferFullEvent(boolean bufferFullEvent){
	 		if(true == bufferFullEvent )
	 			enableEvent(RFID_EVENT_TYPE.BUFFER_FULL_EVENT);
	 		else
				disableEvent(RFID_EVENT_TYPE.BUFFER_FULL_EVENT);	
			
	 		bufferFullEventEnabled = bufferFullEvent;
		}

	/**
	 *  Tag Read Event Flag
	 */
	private boolean tagReadEventEnabled;
	/**
	 * Get Tag Read Event status
	 * @return
	 */
	public boolean isTagReadEventSet(){
		return tagReadEventEnabled;
	}
	/**
	 * Set Tag Read Event
	 * @param tagReadEvent
	 */
	public void setTagReadEvent(boolean tagReadEvent){
		if(true == tagReadEvent)
			enableEvent(RFID_EVENT_TYPE.TAG_READ_EVENT);
		else
			disableEvent(RFID_EVENT_TYPE.TAG_READ_EVENT);
		
		tagReadEventEnabled = tagReadEvent;
	}

	 /**
	  * is attach tag data enabled flag
	  */
	 private boolean attachTagDataEnabled;
	 /**
	  * get is attach tag data flag
	  * @return
	  */
	 public boolean isAttachTagDataWithReadEventSet(){
		return attachTagDataEnabled;
			}
	/**
	 * This only sets the flag and registers nothing; it decides at the next read event whether
	 * fireReadEvents() fetches tag data itself.
	 */
	public void setAttachTagDataWithReadEvent(boolean attachTagDataWithReadEvent){
		attachTagDataEnabled = attachTagDataWithReadEvent;
	}
	
	//  Reader Exception Event	  
	/**
	 *  Reader Exception Event enable flag
	 */
	private boolean readerExceptionEventEnabled;
	/**
	 * get Reader Exception Event status
	 * @return
	 */
	public boolean isReaderExceptionEventSet(){
			return readerExceptionEventEnabled;
		}
	/**
	 * Set readerExceptionEvent
	 * @param readerExceptionEvent
	 */
	public void setReaderExceptionEvent(boolean readerExceptionEvent){
			if(true == readerExceptionEvent)
				enableEvent(RFID_EVENT_TYPE.READER_EXCEPTION_EVENT);
			else
				disableEvent(RFID_EVENT_TYPE.READER_EXCEPTION_EVENT);
			
			readerExceptionEventEnabled = readerExceptionEvent;
		}
	/**
	 *  Handheld Trigger Event
	 *  Handheld Trigger Event Flag
	 */
	private boolean handheldEventEnabled;
		
	/**
	 * Get Handheld Trigger Event Status
	 * @return
	 */
	public boolean isHandheldEventSet(){
		return handheldEventEnabled;
	}
	/**
	 * Set Handheld Trigger Event 
	 * @param handheldEvent
	 */
	public void setHandheldEvent(boolean handheldEvent){
		if(true == handheldEvent)
			enableEvent(RFID_EVENT_TYPE.HANDHELD_TRIGGER_EVENT);
		else
			disableEvent(RFID_EVENT_TYPE.HANDHELD_TRIGGER_EVENT);
			
			handheldEventEnabled = handheldEvent;
		}
		
	/**
	 *  Operation End Summary Event Flag
	 */
	private boolean operationEndSummaryEventEnabled;
	/**
	 * get operation end summary flag
	 * @return
	 */
	public boolean isOperationEndSummaryEvenSet(){
		return operationEndSummaryEventEnabled;
	}
	
	/**
	 * Set Operation End Summary Event
	 * @param operationEndSummary
	 */
	public void setOperationEndSummaryEvent(boolean operationEndSummary){
		if(true == operationEndSummary)
			enableEvent(RFID_EVENT_TYPE.OPERATION_END_SUMMARY_EVENT);
		else
			disableEvent(RFID_EVENT_TYPE.OPERATION_END_SUMMARY_EVENT);
			
		operationEndSummaryEventEnabled = operationEndSummary;
	}
		
	/**
	 *  Batch Mode Event Flag
	 */
	private boolean batchModeEventEnabled; 
	/**
	 * get Batch Mode Event Flag
	 * @return
	 */
	public boolean isBatchModeEventSet(){
		return batchModeEventEnabled;
	}
	/**
	 * Set Batch Mode Event Flag
	 * @param batchMode
	 */
	public void setBatchModeEvent(boolean batchMode){
		if(true == batchMode)
			enableEvent(RFID_EVENT_TYPE.BATCH_MODE_EVENT);
		else
			disableEvent(RFID_EVENT_TYPE.BATCH_MODE_EVENT);
			
		batchModeEventEnabled = batchMode;
	}
		
	/**
	 *  Power Event Flag
	 */
	private boolean powerEventEnabled;
	/**
	 * get Power Event Flag
	 * @return
	 */
	public boolean isPowerEventSet(){
		return powerEventEnabled;
	}
	
	/**
	 * 
	 * @param powerEvent
	 */
	public void setPowerEvent(boolean powerEvent){
		if(true == powerEvent)
			enableEvent(RFID_EVENT_TYPE.POWER_EVENT);
		else
			disableEvent(RFID_EVENT_TYPE.POWER_EVENT);
			
		powerEventEnabled = powerEvent;
	}
		
	/**
	 *  Battery Event Flag
	 */
	private boolean batteryEventEnabled;
	/**
	 * 
	 * @return
	 */
	public boolean isBatterySet(){
		return batteryEventEnabled;
	}
	/**
	 * Set Battery Event Flag
	 * @param batteryEvent
	 */
	public void setBatteryEvent(boolean batteryEvent){
		if(true == batteryEvent)
			enableEvent(RFID_EVENT_TYPE.BATTERY_EVENT);
		else
			disableEvent(RFID_EVENT_TYPE.BATTERY_EVENT);
		
		batteryEventEnabled = batteryEvent;
	}
	
	/**
	 * 
	 * @return
	 */
	public String getHostName()
	{
		return hostName;
	}
	
	/**
	 * return the reader state
	 * @return
	 */
	public ReaderConnectionState getRfidConnectionState() 
	{	return connectionState; }
	
	/**
	 * set the reader state
	 * @param  stat
	 */
	public void setRfidConnectionState(ReaderConnectionState stat) 
	{
		connectionState = stat; 
	}
	
	/**
	 * Re-registers every mapped event with its existing handle after a reconnect. It stops at the
	 * first failure and returns false; entries already registered stay registered.
	 */
	protected Boolean setRfidReConnectionStateEvents() 
	{
   	   EventEntry eventEntry = null;
   	   int ret;

   	   Collection col = eventMap.values();
   	   Iterator iter  = col.iterator();
  	   while(iter.hasNext())
	   {  eventEntry = (EventEntry)iter.next();
   		  ret = AccessDispatcher.registerEvent(readerHandle, eventEntry.eventType,eventEntry.eventHandle);
   		  if(RFIDResults.RFID_API_SUCCESS.getValue() != ret)
   		   return false;   		
   	   }   
	   return true;	
	}

 
private class AccessStopEventData{}
private class AccessStartEventData{}
class 	GpiEventData 
{
/**
 * Update the gpi event data
 * @param port
 * @param state
 */
  void update(int port, boolean state) 
  {
  }

}

class 	AntennaEventData 
{
	/**
	 * Update the antenna event data
	 * @param antennaID
	 * @param antennaEventType
	 */
	void update(int antennaID, AntennaEventType antennaEventType) 
	{
	}
}

/**
 *  Buffer Full Warning Event Info
 */
public class BufferFullWarningEventData 
{
	BufferFullWarningEventData() {}
}

/**
 *  Inventory Start Event Info
 */
public class InventoryStartEventData 
{
	InventoryStartEventData() {}
}

/**
 *   Inventory Stop Event Info 
 */
 public class InventoryStopEventData 
 {
	InventoryStopEventData() {}
 }

 
 /**
  *  Disconnection Event Data
  */
 public class DisconnectionEventData 
 {
  /**
   *  Disconnection Info structure 
   */
	DisconnectionInfo disconnectionInfo;

	DisconnectionEventData() {}
	
	/**
	 * Get Disconnection event Type
	 * @return
	 */
	public DISCONNECTION_EVENT_TYPE getDisconnectionEvent()
	{
		// This throws NullPointerException until setDisconnectionInfo() has been called, because
		// the constructor leaves disconnectionInfo null.
		return disconnectionInfo.disconnectionEvent;
	}
	/**
	 * Set Disconnection Info
	 * @param disInfo
	 */
	void setDisconnectionInfo(DisconnectionInfo disInfo)
	{
		disconnectionInfo = disInfo;
	}
 }
 
 class NxpEasAlarmEventData 
 {
		/**
		 * Update the nxp eas alarm event data
		 * @param tagId
		 * @param id
		 */
		void update(String tagId, short id) 
		{
			
		}
	}
 
 /**
  *  Reader Exception Event
  *  readerExceptionEventInfo - Informational string 
  *  readerExceptionEventType - event type
  */
 public class ReaderExceptionEventData 
 {
  /**
   *  Reader exception information structure
   */
	 ReaderExceptionInfo exceptionInfo;

	 ReaderExceptionEventData() { exceptionInfo = new ReaderExceptionInfo(); }
	  
	  /**
	   * is Reader Exception Event informational string
	   * @return
	   */
	  public String getReaderExceptionEventInfo() 
	  {
		// exceptionInfo is allocated by the constructor; copyFrom() fills it.
		return exceptionInfo.eventInfo;
	  }
	 
	  /**
	   * is Reader Exception Event type 
	   * @return
	   */
	  public READER_EXCEPTION_EVENT_TYPE getReaderExceptionEventType() 
		{	
			return exceptionInfo.eventType;
		}
	 
	  void copyFrom(ReaderExceptionInfo newData)
	  {
		this.exceptionInfo.eventType = newData.eventType;
		  this.exceptionInfo.eventInfo = newData.eventInfo;
	  }
 
 }
 
 
 /**
  * Handheld Trigger Event Data
  *  Handheld Trigger Event Info
  */
public class HandheldTriggerEventData 
{
	 /**
	  * Handheld Trigger Event state
	  */
	 HANDHELD_TRIGGER_EVENT_TYPE handheldEvent ;

	 HandheldTriggerEventData() {}
	 
	 /**
	  * Update the handheld trigger event data
	  * @param newEvent
	  */
	 void setHandheldEvent(HANDHELD_TRIGGER_EVENT_TYPE newEvent) 
		{
		 handheldEvent = newEvent;
		}

	   /**
	    * Get Handheld Event Status
	    * @return
	    */
public HANDHELD_TRIGGER_EVENT_TYPE getHandheldEvent() {
return handheldEvent;
 
}
}


 
 public class TemperatureAlarmData 
 {
	 TEMPERATURE_SOURCE temperatureSource;
	 ALARM_LEVEL alarmLevel ;
			short currentTemperature ;
			String cause;
			int ambientTemp;
			int paTemp;

	 TemperatureAlarmData() {}
	 /**
	  * Update the temperature alarm event data
	  * @param source
	  * @param level
	  * @param temp
	  */
	 void populate(TEMPERATURE_SOURCE source, ALARM_LEVEL level, short temp) 
		{
			temperatureSource = source;
			alarmLevel = level;
			currentTemperature = temp;
		}
		void populateDetails(String txt, int sense, int pa)
		{
			cause = txt;
			ambientTemp = sense;
			paTemp = pa;
		}
		/**
		 * Get Temperature Source
		 * @return
		 */
		public TEMPERATURE_SOURCE getTemperatureSource() { return temperatureSource;  }

		/**
		 *  Get Alarm Level
		 * @return
		 */
		public ALARM_LEVEL getAlarmLevel()			{	return alarmLevel;	}
		
		/**
		 *  Get reader's current temperature
		 * @return
		 */
		public int getCurrentTemperature()			{	    return currentTemperature;	}

		/**
		 * get cause of alarm
		 * @return
		 */
		public String getCause()			{	    return cause;	}

		/**
		 * get ambient temperature at which event is triggered
		 * @return
		 */
		public int getAmbientTemp()			{	    return ambientTemp;	}
		

		/**
		 * get temperature of RFID Chip at which event is triggered
		 * @return
		 */
		public int getPATemp()			{	    return paTemp;	}
 };
 
 public class OperationEndSummaryData 
 {
	long totalTimeMicros; 
	int totalTags;
	int totalRounds;

	OperationEndSummaryData() {}
		/**
		 * update OpEnd packet
		 * @param totalTime
		 * @param totalTags
		 * @param totalRounds
		 */
		void populate(long totalTime, int totalTags, int totalRounds) 
		{
			this.totalTimeMicros = totalTime;
			this.totalTags = totalTags;
			this.totalRounds = totalRounds;
		}
	
		/**
		 * 
		 * @return
		 */
	public long getTotalTimeuS()	{return totalTimeMicros;}

	/**
	 * 
	 * @return
	 *
	 */
	public int getTotalTags()		{	return totalTags;	}

	/**
	 *  
	 * @return
	 */
	public int getTotalRounds(){return totalRounds;}
 }
 /**
  * Batch Mode Event Data
  *  Batch Mode Event Info
  */
public class BatchModeEventData 
{
     BATCH_MODE batchMode;
     /**
      * This defaults to false until populate() runs; populate() may store null, so
      * get_RepeatTrigger() can return null.
      */
     Boolean  repeatTrigger = false;

     BatchModeEventData() {}
		/**
		 * update Batch Mode packet
		 * @param mode
		 * @param repeatTrigger
		 */
		void populate(BATCH_MODE mode, Boolean repeatTrigger) 
		{
			this.batchMode = mode;
			this.repeatTrigger = repeatTrigger;
		}
	
		
	public BATCH_MODE get_BatchMode()  {return batchMode; }
	

	public Boolean get_RepeatTrigger() {return repeatTrigger;   }
}

/**
 * Power Event
 *
 *
 */
public class PowerData 
{
	/** causeInfo   */
	String cause;
	/** voltageInfo   */
	float voltage;
	/** currentInfo   */
	float current;
	/** powerInfo   */
	float power;

	PowerData() {}
	/**
	 * 
	 * @param cause
	 * @param voltage
	 * @param current
	 * @param power
	 */
	void populate(String cause, float voltage, float current, float power)
	{
		this.cause = cause;
		this.voltage = voltage;
		this.current = current;
		this.power = power;
	}
	/**
	 * Get Power Source
	 * @return
	 */
	public String getCause() { 	return cause;	}

	/**
	 * Get Voltage level
	 * @return
	 */
	public float getVoltage()			{	return voltage;	}

	/**
	 * Get Current level
	 * @return
	 */
	public float getCurrent()			{	return current;	}

	/**
	 * get Power level
	 * @return
	 */
	public float getPower()			{	return power;	}
}

/**
 * Battery Event
 *
 */
public class BatteryData 
{
	/** causeInfo   */
	String cause;
	/** levelInfo   */
	int level;
	/** chargingInfo   */
	boolean charging;

	BatteryData() {}
	/**
	 * 
	 * @param cause
	 * @param level
	 * @param isCharging
	 */
	void populate(String cause, int level, boolean isCharging)
	{
		this.cause = cause;
		this.level = level;
		this.charging = isCharging;
	}

	/**
	 * Get battery source
	 * @return
	 */
	public String getCause() { 	return cause;	}

	/**
	 * Get battery level
	 * @return
	 */
	public int getLevel()			{	return level;	}

	/**
	 * Get battery charging state
	 * @return
	 */
	public boolean getCharging()			{	return charging;	}
}


/**
 * Status Event structure 
 */

public class StatusEventData 
{
	/**
	 *  GPI Event structure 
	 */
	private GpiEventData gpiEventData;
	/**
	 *  BufferFullWarningEventData
	 */
    public BufferFullWarningEventData BufferFullWarningEventData;
	/**
	 *   antennaEventData
	 */
	private AntennaEventData antennaEventData;
	/**
	 *  InventoryStartEventData
	 */
    public InventoryStartEventData InventoryStartEventData;
	/**
	 * InventoryStopEventData
	 */
    public InventoryStopEventData InventoryStopEventData;  
   
	 /** 
	  * DisconnectionEventData
	  */
    public DisconnectionEventData DisconnectionEventData;
	 /** 
	  * ReaderExceptionEventData
	  */
    public ReaderExceptionEventData ReaderExceptionEventData;
	 /** 
	  * nxpEasAlarmEventData
	  */
    private NxpEasAlarmEventData nxpEasAlarmEventData;
	 /** 
	  * HandheldTriggerEventData
	  */
    public HandheldTriggerEventData HandheldTriggerEventData;
   
    
	 /** 
	  * TemperatureAlarmData
	  */
  public TemperatureAlarmData TemperatureAlarmData;
	 /** 
	  * OperationEndSummaryData
	  */
  public OperationEndSummaryData OperationEndSummaryData;   
	 /** 
	  * BatchModeEventData
	  */
  public BatchModeEventData BatchModeEventData;
	 /** 
	  * PowerData
	  */
  public PowerData PowerData;
	 /** 
	  * BatteryData
	  */
  public BatteryData BatteryData;
  
	 /** 
	  * Status  event Type
	  */
	private STATUS_EVENT_TYPE statusEventType;
	/**
	 * constructor
	 */
	  StatusEventData() 
	  {
		// Every payload holder is created up front, so the native getters can fill them in place
		// without null checks. The access start and stop objects are created but not kept.
		gpiEventData = new GpiEventData();
		BufferFullWarningEventData = new BufferFullWarningEventData();
		antennaEventData = new AntennaEventData();
		InventoryStartEventData = new InventoryStartEventData();
		InventoryStopEventData = new InventoryStopEventData();
		new AccessStartEventData();
		new AccessStopEventData();
		DisconnectionEventData = new DisconnectionEventData();
		nxpEasAlarmEventData = new NxpEasAlarmEventData();
		ReaderExceptionEventData = new ReaderExceptionEventData();
		HandheldTriggerEventData = new HandheldTriggerEventData();
		TemperatureAlarmData = new TemperatureAlarmData();
		OperationEndSummaryData = new OperationEndSummaryData();
		BatchModeEventData = new BatchModeEventData();
		PowerData = new PowerData();
		BatteryData = new BatteryData();
			
  }

	/**
	 * Get  status event type
	 * @return statusEventType
	 */
  public STATUS_EVENT_TYPE getStatusEventType() { return statusEventType; }
	/**
	 * Set status event type
	 * @param m_StatusEventType
	 */
  public void setStatusEventType(STATUS_EVENT_TYPE m_StatusEventType) 
  {
    statusEventType = m_StatusEventType;
  }
}
 
public class ReadEventData 
{  	
	/**
	 * tagData
	 */
	public TagData tagData;

	ReadEventData()
    {
		tagData = new TagData();
	} 
}
}
