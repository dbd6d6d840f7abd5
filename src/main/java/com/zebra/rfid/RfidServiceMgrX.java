package com.zebra.rfid;

import android.content.Context;
import android.os.RemoteException;
import android.util.Log;

import com.zebra.rfid.api3.IRFIDDeviceDataCallBack;
import com.zebra.rfid.api3.IRFIDDeviceInterface;

/**
 * Same forwarding wrapper as RfidServiceMgr, but it can only be built from a supplied interface
 * and never looks the service up itself.
 */
public class RfidServiceMgrX {

    /**
     * Package-private, so code in this package can swap the interface after construction.
     */
    IRFIDDeviceInterface service;
    /**
     * The interface is stored without a null check. A null service makes every call below throw
     * NullPointerException.
     */
    public RfidServiceMgrX(Context context, IRFIDDeviceInterface service)
    {
        Log.i("RfidServiceManager","Constructor of RfidServiceManager");
        this.service = service;
    }
    /**
     * Returns the available readers
     */
	    public String GetAvailableReader() throws RemoteException
    {
        return service.GetAvailableReader();
    }
    /**
     * Connects to the given reader and returns the service result
     * 
     * @param 
     *           aString - reader to connect to
     */
    public boolean Connect(String aString) throws RemoteException
    {
        // The service's boolean is returned, so a refused connection is reported as false.
        return service.Connect(aString);
    }
    /**
     * Disconnect the device 
     */       
    public void Disconnect() throws RemoteException
    {
        service.Disconnect();
    }
    /**
     * Write the string value 
     * 
     * @param 
     *           writeData -string to write 
     */
    public void Write(String writeData) throws RemoteException
    {
        service.Write(writeData);
    }

     /**
     * Register the call back listener 
     * 
     * @param 
     *         dataCallBack - call back listener  
     */	  
    public void addDataListener(IRFIDDeviceDataCallBack dataCallBack) throws RemoteException
    {
        service.addDataListener(dataCallBack);
    }
	/**
     * Unbind the service 
     */
    public void Unbind() throws RemoteException
    {
        service.Unbind();
    }
	/**
     * LED blink  
     */
	public void ledBlink() throws RemoteException
    {
        service.ledBlink();
    }
	
	/**
     * To Enable and Disable the LED blinking
     */
    public void SetLedBlinkEnable(boolean flag) throws RemoteException
    {
        service.SetLedBlinkEnable(flag);
    }
    /**
     * To Update the firmware 
     * 
     * @param 
     *          uri - firmware image location
     */
    public boolean doFirmwareUpdate(String uri,boolean recovery) throws RemoteException
    {
        // The recovery flag and the service's result are passed through unchanged.
        return service.doFirmwareUpdate(uri,recovery);
    }
    /**
     * To Write a Zeti command 
     * 
     * @param 
     *          commandString - command to write
     *          
     */
    public void localZetiCmndWrite(String commandString) throws RemoteException
    {
        service.localZetiCmndWrite(commandString);
    }
    /**
     * baudrate - baud rate of the serial port 
     * 
     *          flowcontrol - flow control 
     */
	public void LocalConfigureComport(int baudrate,boolean flowcontrol) throws RemoteException
    {
        // No range check on baudrate; any int reaches the service.
        service.LocalConfigureComport( baudrate, flowcontrol);
    }
     /**
     * Initialize the service 
     */
	public void onInit() throws RemoteException
   {
       service.onInit();
    }
      /**
     * To Set RFID Module power state 
     * 
     * @param 
     *            pwrstate - power state
     */
    public void setRfidPowerEnable(int pwrstate) throws RemoteException
    {
        // pwrstate is forwarded as given; allowed values are not checked here.
        service.setRfidPowerEnable(pwrstate);
    }
 /**
     * To Get the RFID Module power state 
     */
    public int getRfidPowerEnable() throws RemoteException
   {
      return service.getRfidPowerEnable();
   }
   /**
     * To Get service configuration 
     * 
     * @param 
     *            name - configuration parameter name
     */
    public String getServiceConfig(String name) throws RemoteException
   {
       // A null or unknown name is passed to the service as is.
       return service.getServiceConfig(name);
   }
     /**
     * To Set service configuration 
     * 
     * @param 
     *            name - configuration parameter name 
       *            value - configuration value
     */
    public boolean setServiceConfig( String name, String value) throws RemoteException
   {
       return service.setServiceConfig( name,  value);
   }
}
