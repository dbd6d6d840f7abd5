/*
 * Exposes one shared logger, created lazily by either getLogger overload; the packageName argument
 * is not used to select it. Messages are written to the Android Log at debug priority under fixed
 * tags. A map records ON or OFF for each named config, and a static field holds the reader last
 * passed in.
 */
package com.zebra.rfid.api3;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.MemoryHandler;

public class IRFIDLogger{
	private boolean mRealTimeLoggerState = false;
	public boolean mDebugLoggerState = false;
	public boolean mBufferedLogState = false;
	// Holds the connected reader.
	static IRFIDReader mConnectedReader = null;
      
	private static IRFIDLogger mLogger=null;
	private static IRFIDLogger rfidLogger=null;
	private boolean loggerstatus;
	
    public void setLevel(Level off) {
    }
	
	
	public IRFIDLogger()
	{
		
	}
	
	public static IRFIDLogger getLogger(String packageName)
	{
		if(mLogger==null) {
			mLogger = new IRFIDLogger();
		}
        
		return mLogger;
	}

	/**
	 * Replaces the static reader on every call, even when the logger already exists.
	 */
	public static IRFIDLogger getLogger(String packageName, IRFIDReader reader) {
	    mConnectedReader = reader;
	    if (mLogger==null) {
	        mLogger = new IRFIDLogger();
	    }
	    return mLogger;
    }

    public void setRFIDReader(IRFIDReader connectedReader) {
	    mConnectedReader = connectedReader;
    }

    /**
     * Writes msg under the 123RFID tag; level and exception are not used.
     */
    public void log(Level level, String msg, Exception e) {
		Log.d("123RFID",msg);
	}

	private boolean EnableDebugLog=true;

	public void EnableDebugLogs(boolean val)
	{
		if(val == true)
			EnableDebugLog=true;
		else
			EnableDebugLog=false;
	}

	/**
	 * A null message returns at once; INFO is written only while debug logging is enabled, which
	 * it is by default, WARNING is always written, and any other level is dropped.
	 */
	public void log(Level level, String message)
	{
		if(message == null)
			return;

		if((EnableDebugLog==true) && (level == Level.INFO))
		{
			Log.d("IRFIDinfo", message);
		}
		if(level == Level.WARNING)
		{
			Log.d("IRFIDError", message);
		}
	}

	public void log(Level level, String packageName, String message)
	{
		Log.d("123RFID",packageName);
	}

	private Map<String, String> logmap = new HashMap<String, String>();
	
	/**
	 * Stores ON for true and OFF for false, overwriting an earlier entry for the same name, and
	 * returns true in all cases.
	 */
	public boolean setLogConfig(String configName, boolean status){
		if(logmap != null){
			String logstate;
			if(status)
				logstate = "ON";
			else
				logstate = "OFF";
			
			logmap.put(configName, logstate);
		}
		return true;
	}
	
	/**
	 * A name that was never set reads as OFF, so logging configs default to off.
	 */
	public String getLogConfig(String configName){
		if(logmap != null){
			if(logmap.containsKey(configName)){
				String state = logmap.get(configName);
				return state;
			}
		}
		return "OFF";
	}

	public void setRfidReaderLog(String s, boolean b) throws InvalidUsageException, OperationFailureException {
	}

	public void getRfidReaderLogs(String s, boolean b) throws InvalidUsageException, OperationFailureException {
	}
    
    public void setRFIDReader()
    {
    }

	public void addHandler(MemoryHandler memoryHandler) {
	}
}
