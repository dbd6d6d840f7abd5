/*
 * Holds one process-wide transport object and forwards connection, data, LED, power, configuration
 * and firmware calls to it. AssignMethods must run first. On the Android runtime it loads, by
 * reflection, the transport class named by a type string, and replaces any transport of a
 * different type after disconnecting and deinitializing it. Every other method reads the same
 * static field, so changing the transport affects all callers at once.
 */
package com.zebra.rfid.api3;

import android.annotation.SuppressLint;
import android.content.Context;

import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.BlockingQueue;

import org.json.JSONObject;

 class API3TransportWrapper {
    private static final String TAG = "RFIDAPI3TPwrap";
    /**
     * Shared by every method. It is null until AssignMethods creates a transport, and it is also
     * null after a load that returned null. Only DeInit, SetLedBlinkEnable and LedBlink check it
     * for null before use.
     */
    private static TransportAbstract API3Transport;
    private static Context mContext = null;

    public API3TransportWrapper(){}

    /**
     * Does nothing unless the java.vendor property is exactly "The Android Project", so on other
     * runtimes the transport stays as it was.
     */
    protected static void AssignMethods(String m_sTransport) {
        String OS = System.getProperty("java.vendor");
        if (OS.compareTo("The Android Project") == 0) {
            // Keeps the current transport when its type already matches the request. For example,
            // a second call with "BLUETOOTH" leaves the existing object connected.
            if ((API3Transport != null) && (API3Transport.getTransportType().equals(m_sTransport)))
                return;
            // The old transport is disconnected and deinitialized before the replacement is built.
            if (API3Transport != null) {
                API3Transport.Disconnect();
                API3Transport.DeInit();
            }
            API3Transport = initTransport(m_sTransport);
        }
    }

    /**
     * Picks a class name for each recognised type string and creates it with its no-argument
     * constructor via reflection. A class that cannot be found prints its stack trace and yields
     * null. An access or instantiation failure is rethrown wrapped in RuntimeException.
     */
    private static TransportAbstract initTransport(String Transport) {
        try {
            Class<?> clazz = null;
            if ("BLUETOOTH".equals(Transport)) {
                try {
                    clazz = Class.forName("com.zebra.rfid.api3.TransportBT");
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
                if (clazz == null) {
                    return null;
                }
            } else if ("SERVICE_USB".equals(Transport)) {
                try {
                    clazz = Class.forName("com.zebra.rfid.api3.TransportUsbSerial");
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
                if (clazz == null) {
                    return null;
                }
            } else if ("ZIOTC".equals(Transport)) {
                try {
                    clazz = Class.forName("com.zebra.rfid.api3.TransportZIOTC");
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
                if (clazz == null) {
                    return null;
                }
            } else if ("SERVICE_SERIAL".equals(Transport)) {
                try {
                    clazz = Class.forName("com.zebra.rfid.api3.TransportSerial");
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
                if (clazz == null) {
                    return null;
                }
            } else if ("FX".equals(Transport)) {
                try {
                    clazz = Class.forName("com.zebra.rfid.api3.TransportFX");
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
                if (clazz == null) {
                    return null;
                }
            }
            // newInstance needs an accessible no-argument constructor on the chosen class. The
            // cast also requires that class to extend TransportAbstract, or a ClassCastException
            // is thrown.
            return (TransportAbstract) clazz.newInstance();
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        } catch (InstantiationException e) {
            throw new RuntimeException(e);
        }
        return null;
    }

    protected static boolean Connect(String name)
    {
        return API3Transport.Connect(name);
    }
    protected static void Disconnect()
    {
        API3Transport.Disconnect();
    }
    /**
     * Returns null without touching the transport.
     */
    protected static String ReadData()
    {
        return null;
    }
    /**
     * Sends the buffer through the transport, but the result is always false, because
     * Boolean.parseBoolean(null) returns false. A send failure is reported through the IOException
     * the transport throws.
     */
    protected static boolean WriteData(String Buffer) throws IOException {
        API3Transport.WriteData(Buffer);
        return Boolean.parseBoolean(null);
    }
    
    @SuppressLint("LongLogTag")
    public static void SetQueue(BlockingQueue<String> btData) {
        API3Transport.SetQueue(btData);
    }

    public static boolean ReConnect(){
        return API3Transport.ReConnect();
    }

    public static ArrayList<String> GetAvailableReader(){
        return API3Transport.GetAvailableReaders();
    }

    public static void DeInit(){
		// The null check lets DeInit be called before any transport is assigned. It leaves the
		// field set, so a later AssignMethods with the same type returns early and keeps this
		// deinitialized object.
		if ( API3Transport != null ) {
			API3Transport.DeInit();
		}
    };
	
	protected static void SetLedBlinkEnable(boolean enable)
    {
        if ( API3Transport != null ) {
            API3Transport.SetLedBlinkEnable( enable );
        }
    }
    public static void LedBlink(){
        if ( API3Transport != null ) {
            API3Transport.LedBlink();
        }
    }
    public static boolean doFirmwareUpdate(String uri, Boolean recovery){
        return API3Transport.doFirmwareUpdate(uri, recovery);
    }
    public static void setRfidPowerEnable(int pwrstate){
        API3Transport.setRfidPowerEnable(pwrstate);
    }
    public static int getRfidPowerEnable(){
        return API3Transport.getRfidPowerEnable();
    }
    public static String getServiceConfig(String name){
        return API3Transport.getServiceConfig(name);
    }
    public static boolean setServiceConfig(String name,String value){
        return API3Transport.setServiceConfig(name,value);
    }
    public static void switchMode(){
         API3Transport.switchMode();
    }
    /**
     * Overload for host, port and password. Unlike Connect(String), it returns no result to the
     * caller.
     */
    public static void Connect(String hostName, int port, String password){
        API3Transport.Connect(hostName, port, password);
    }
    /**
     * JSON overload. Unlike WriteData(String), it declares no IOException and returns nothing.
     */
    public static void WriteData(JSONObject serializeData){
        API3Transport.WriteData(serializeData);
    }
    public static void SecureConnection(boolean isEnabled){
        API3Transport.SecureConnection(isEnabled);
    }

}
