/*
 * Static facade that picks one transport implementation by name and forwards every reader call to
 * it. AssignMethods loads the implementation class by reflection the first time a transport name
 * is seen, caches it in that name's own field, and makes it the current transport. All other
 * methods share that single current transport, so AssignMethods must run before them; most then
 * call it without a null check.
 */
package com.zebra.rfid.api3;

import android.annotation.SuppressLint;
import android.content.Context;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.BlockingQueue;

import org.json.JSONObject;

class API3TransportWrapper 
{

	private static final String TAG = "RFIDAPI3TPwrap";
	private static Context mContext;
	/**
	 * The current transport that every forwarding method below uses; it changes on each
	 * AssignMethods call that matches a known name.
	 */
	private static TransportAbstract API3Transport;
	/**
	 * One cached instance per transport name, so switching back to a name reuses its earlier
	 * object instead of creating a new one.
	 */
	private static TransportAbstract API3TransportBT;
	private static TransportAbstract API3TransportSerial;
	private static TransportAbstract API3TransportUsbSerial;
	private static TransportAbstract API3TransportLLRP;
	private static TransportAbstract API3TransportNGE;
	private static TransportAbstract API3TransportNGEUSB;
	private static TransportAbstract API3TransportZIOTC;

	// Constructor
	public API3TransportWrapper() 
	{
	}
	
	//To check which transport layer instance should assign
	public static void AssignMethods(String m_sTransport)
	{ 
		//checking whether its android platform or not
		String OS = System.getProperty("java.vendor");
    	// Only on this vendor string is any transport assigned; elsewhere the method returns with
    	// the current transport unchanged.
    	if(OS.compareTo("The Android Project") == 0)
    	{
			// A name matching none of these branches leaves the current transport as it was.
			if(m_sTransport.equals("BLUETOOTH"))
			{
				//If TransportBT instance is null, which indicates it is first time to open transport type, so it is assigned
				//otherwise, it will assign to the earlier instance.
				if(API3TransportBT == null)
				{
					// The chained assignment stores the new instance both as the cache for this
					// name and as the current transport; if loading fails both become null, and
					// the next call with this name tries again.
					API3TransportBT = API3Transport = initTransport(m_sTransport);
				}
				else
					API3Transport = API3TransportBT;			
			}
			else if(m_sTransport.equals("SERVICE_USB"))
			{
				if(API3TransportUsbSerial == null)
				{
					API3TransportUsbSerial = API3Transport = initTransport(m_sTransport);
				}
				else
					API3Transport = API3TransportUsbSerial;		
			}
			else if(m_sTransport.equals("SERVICE_SERIAL"))
			{
				if(API3TransportSerial == null)
				{
					API3TransportSerial = API3Transport = initTransport(m_sTransport);
				}
				else
					API3Transport = API3TransportSerial;	
			}
			else if(m_sTransport.equals("FX"))
			{
				if(API3TransportLLRP == null)
				{
					API3TransportLLRP = API3Transport = initTransport(m_sTransport);
				}
				else
					API3Transport = API3TransportLLRP;	
			}
			else if(m_sTransport.equals("RE_SERIAL"))
			{
				if(API3TransportNGE == null)
				{
					API3TransportNGE = API3Transport = initTransport(m_sTransport);
				}
				else
				{
					API3Transport = API3TransportNGE;	
				}
			}	
			
			else if(m_sTransport.equals("RE_USB"))
			{
				if(API3TransportNGEUSB == null)
				{
					API3TransportNGEUSB = API3Transport = initTransport(m_sTransport);
				}
				else
				{
					API3Transport = API3TransportNGEUSB;	
				}
			}
			else if(m_sTransport.equals("ZIOTC"))
			{
				if(API3TransportZIOTC == null)
				{
					API3TransportZIOTC = API3Transport = initTransport(m_sTransport);
				}
				else
				{
					API3Transport = API3TransportZIOTC;	
				}
			}
    	}
	
	}
	
	
	/**
	 * Maps a transport name to a class name and instantiates it through its no-argument
	 * constructor, so each implementation can be absent from the build without breaking this
	 * class.
	 */
	private static TransportAbstract initTransport(String Transport)
	{
		try {		
	        Class<?> clazz = null;
	        	        
	        if("BLUETOOTH".equals(Transport)){
		         try {
		        	 clazz = Class.forName("com.zebra.rfid.api3.TransportBT");
		         } catch (ClassNotFoundException cnfe) {
		        	 clazz = null;
		         }
		         // A missing class yields null, which AssignMethods stores as the current
		         // transport.
		         if(clazz == null)
		        	return null;		         
	        }
	        else if("SERVICE_USB".equals(Transport)){
		         try {
		        	 clazz = Class.forName("com.zebra.rfid.api3.TransportUsbSerial");
		         } catch (ClassNotFoundException cnfe) {
		        	 clazz = null;
		         }
		         if(clazz == null)
		        	return null;
	        }
	        else if("ZIOTC".equals(Transport)){
		         try {
		        	 clazz = Class.forName("com.zebra.rfid.api3.TransportZIOTC");
		         } catch (ClassNotFoundException cnfe) {
		        	 clazz = null;
		         }
		         if(clazz == null)
		        	return null;		         
	        }
			else if("SERVICE_SERIAL".equals(Transport)){
		         try {
						clazz = Class.forName("com.zebra.rfid.api3.TransportSerial");
		         } catch (ClassNotFoundException cnfe) {
		        	 clazz = null;
		         }
		         if(clazz == null)
		        	return null;
	        }
			else if("FX".equals(Transport)){
		         try {
						clazz = Class.forName("com.zebra.rfid.api3.TransportFX");
		         } catch (ClassNotFoundException cnfe) {
		        	 clazz = null;
		         }
		         if(clazz == null)
		        	return null;
	        }
			
			else if("RE_SERIAL".equals(Transport)){
		         try {
						clazz = Class.forName("com.zebra.rfid.api3.TransportNGE");
		         } catch (ClassNotFoundException cnfe) {
		        	 clazz = null;
		         }
		         if(clazz == null)
		        	return null;
	        }

			else if("RE_USB".equals(Transport)){
		         try {
						clazz = Class.forName("com.zebra.rfid.api3.TransportUSBNGE");
		         } catch (ClassNotFoundException cnfe) {
		        	 clazz = null;
		         }
		         if(clazz == null)
		        	return null;
	        }
		
	        // Reached only after one of the branches above has set the class.
	        return (TransportAbstract) clazz.newInstance();
	    } catch (SecurityException e) {
		    // A security failure gives null like a missing class, while the two reflection errors
		    // below are rethrown unchecked.
		    return null;
	    } catch (IllegalAccessException e) {
	    	throw new RuntimeException(e);
	    } catch (InstantiationException e) {
	    	throw new RuntimeException(e);
	    }		
	}
	
	/**
	 * Forwards to the current transport with no null check, so it needs AssignMethods to have set
	 * a transport first; most forwarding methods below share this rule.
	 */
	protected static boolean Connect(String Buffer)
	{
		return API3Transport.Connect(Buffer);
	}
	
	protected static void Disconnect()
	{
		API3Transport.Disconnect();	
	}
	
	protected static String ReadData() 
	{
		// Always returns null without touching the transport; the byte-buffer overload further
		// down does the real read.
		return null;
	}
	
	protected static boolean WriteData(String Buffer) throws IOException
	{
		API3Transport.WriteData(Buffer);
		// Boolean.parseBoolean(null) yields false, so this method returns false whatever the write
		// did.
		return Boolean.parseBoolean(null);
	}
	
	@SuppressLint("LongLogTag")
	public static void SetQueue(BlockingQueue<String> btData)
	{
		API3Transport.SetQueue(btData);
	}
	
	public static boolean ReConnect()
	{
		return API3Transport.ReConnect();
	}
	public static ArrayList<String> GetAvailableReader()
	{
		return API3Transport.GetAvailableReaders();
	}
	
	public static void DeInit()
	{
		// Checks for null first, so it does nothing before a transport is assigned;
		// SetLedBlinkEnable, both LedBlink overloads, beep and performReaderAction do the same.
		if(API3Transport != null)
			API3Transport.DeInit();	
	}
	
	protected static void SetLedBlinkEnable(boolean blinkEnable)
	{
		if(API3Transport != null)
			API3Transport.SetLedBlinkEnable(blinkEnable);
	}
	
	public static void LedBlink()
	{
		if(API3Transport != null)
			API3Transport.LedBlink();
	}
	public static void LedBlink(int interval,int num_blinks, int wait_time,int color)
	{
		if(API3Transport != null)
			API3Transport.LedBlink(interval,num_blinks, wait_time,color);
	}
	public static void beep(int frequency, int duration, int numBeeps)
	{
		if(API3Transport != null)
			API3Transport.beep(frequency, duration, numBeeps);
	}
	public static String getSerialNo(String serialPort)
	{	
		return API3Transport.getSerialNo(serialPort);
	}
	public static void performReaderAction(int action)
	{	
		if(API3Transport != null)
		API3Transport.performReaderAction(action);
	}
	public static boolean doFirmwareUpdate(String firmwareUpdateFile, Boolean downloadOnly)
	{
		return API3Transport.doFirmwareUpdate(firmwareUpdateFile, downloadOnly);
	}
	public static void setRfidPowerEnable(int pwrstate)
	{
		  API3Transport.setRfidPowerEnable(pwrstate);
	}
	public static int getRfidPowerEnable()
	{
		 return API3Transport.getRfidPowerEnable();
	}
	
	/**
	 * This method checks whether given config is enabled or not
	 * @param config, config to check 
	 * @return status string of enabled or not
	 */
	public static String getServiceConfig(String config) {
		return API3Transport.getServiceConfig(config);
	}
	/**
	 * This method is used to enable or disable the config
	 * @param config config name to enable or disable
	 * @return enable or disable status is returned
	 */
	public static boolean setServiceConfig(String config, String value) {
		return API3Transport.setServiceConfig(config, value);
	}
	public static String fetchRegulatoryRecord(int paramsflag)
	{	
		return API3Transport.fetchRegulatoryRecord(paramsflag);
	}
	/**
	 * This open port 
	 */
	public static boolean openPort()
	{
		return API3Transport.openPort();
	}
	public static String getBatteryStatus()
	{
		return API3Transport.getBatteryStatus();
	}
	/**
	 * Queue events
	 */
	public static HashMap<Integer,String> queueEvents()
	{
		return API3Transport.queueEvents();
	}
	public static void switchMode()
	{
	    API3Transport.switchMode();
	}
		
	public static void Connect(String Address, int port, String transport_type)
	{
		API3Transport.Connect(Address, port, transport_type);
	}
	public static void WriteData(JSONObject RequestJson)
	{
		API3Transport.WriteData(RequestJson);
	}
	
	public static void SecureConnection(boolean secureStatus)
	{
		API3Transport.SecureConnection(secureStatus);
	}

	public static boolean isConnected()
	{
		return API3Transport.isConnected();
	}
	
	/**
	 * Fills dataBuf with up to sizeToRead bytes through the current transport and returns that
	 * transport's integer result.
	 */
	public static int ReadData(byte[] dataBuf, int sizeToRead)
	{
		return API3Transport.ReadData(dataBuf,sizeToRead);
	}

	public static boolean writeData(byte[] data)
	{
		return API3Transport.writeData(data);	
	}
	public static boolean wakeUp()
	{
		return API3Transport.wakeUp();

	}
	public static boolean ProgramBaudRate(int supportedBaudrate) {
	return  API3Transport.ProgramBaudRate(supportedBaudrate);
	}

	public static String getFrequencyBand()
	{
		return  API3Transport.getFrequencyBand();	
	}
}
