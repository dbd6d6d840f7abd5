/*
 * A singleton that drives the reader's startup exchange through RFIDCommMgr. getReaderInformation
 * queues connect, abort, getversion, getallsupportedregions and getcapabilities in that order,
 * copies responses into static RfidUsbMgr fields, and builds the reader name from the capabilities
 * serial number. ConnectOperation resubmits one connect command until its response reports
 * success.
 */
package com.zebra.rfid.api3;

import android.os.Binder;
import android.os.Debug;
import android.util.Log;

import java.util.logging.Level;

public class RfidUsbCoreService {
	private static final String TAG = "RfidUsbCoreService" ;
	private RfidUsbMgr mRfidUsbMgr = null;
    public static final IRFIDLogger LOGGER = IRFIDLogger.getLogger("API3");


	private static RfidUsbCoreService mRfidUsbCoreService = null;

	private RfidUsbCoreService(RfidUsbMgr obj){
		this.mRfidUsbMgr = obj;
	}

	/**
	 * The RfidUsbMgr passed on the first call is kept; arguments on later calls are ignored.
	 */
	public static RfidUsbCoreService getRfidUsbCoreService(RfidUsbMgr obj){
		if(mRfidUsbCoreService == null){
			mRfidUsbCoreService = new RfidUsbCoreService(obj);
		}
		return mRfidUsbCoreService;
	}
	
	public void getReaderInformation() {
		
		if(Debug.isDebuggerConnected() || mRfidUsbMgr.UIdebugEnablelogs){
			LOGGER.log(Level.INFO,"GetReaderInformation");
		}

		RFIDCommMgr.CommandData cd = new RFIDCommMgr.CommandData(Binder.getCallingPid(),"connect\r\n", true);
		RFIDCommMgr.getRfidCommMgr().StreamWrite(cd);
		
		cd = new RFIDCommMgr.CommandData(Binder.getCallingPid(),"abort\r\n", true);
		RFIDCommMgr.getRfidCommMgr().StreamWrite(cd);

		cd = new RFIDCommMgr.CommandData(Binder.getCallingPid(),"getversion\r\n", true);
	    RFIDCommMgr.getRfidCommMgr().StreamWrite(cd);
		// Whatever response the entry holds at this point is stored, and it is null if the command
		// was dropped.
		RfidUsbMgr.installedVersion = cd.getResponse();

		cd = new RFIDCommMgr.CommandData(Binder.getCallingPid(),"getallsupportedregions\r\n", true);
		RFIDCommMgr.getRfidCommMgr().StreamWrite(cd);
		RfidUsbMgr.supportedRegions = cd.getResponse();

		cd = new RFIDCommMgr.CommandData(Binder.getCallingPid(),"getcapabilities\r\n", true);
		RFIDCommMgr.getRfidCommMgr().StreamWrite(cd);
		// No response when the command was dropped
		if (cd.getResponse() == null) {
			return;
		}
		// Capabilities are '|'-separated entries.
		String[] response = cd.getResponse().split("\\|");
		for (String mCap : response) {
			if (mCap.contains("SERIAL_NUMBER")) {
				// Appends the text after the last comma to a fixed prefix: "SERIAL_NUMBER,ABC123"
				// gives the prefix plus "ABC123", and an entry without a comma is appended whole.
				RfidUsbMgr.ReaderName = "MC3300R" + mCap.substring(mCap.lastIndexOf(',') + 1);
				RFIDConnectionMgr.getRfidConnectionMgr().setReaderName(RfidUsbMgr.ReaderName);
			}
		}
	}

	public boolean ConnectOperation(){
		final int ConnectRetry = 2;
		final int ConnectRetryTime = 1000;
		RFIDCommMgr.CommandData cd = new RFIDCommMgr.CommandData(Binder.getCallingPid(),"connect\n", true);
		boolean status = false;
		// The same entry is resubmitted, with a 1000 ms sleep after each failed check, including
		// the last, so two failures take about 2 s before false is returned.
		for (int i = 0; i < ConnectRetry; i++) {
			RFIDCommMgr.getRfidCommMgr().StreamWrite(cd);
			if(cd.getResponse() != null && cd.getResponse().contains("Connection Successful") ){
				status = true;
				break;
			}
			try {
				Thread.sleep(ConnectRetryTime);
			} catch (InterruptedException e) {
				LOGGER.log(Level.WARNING,"Interrupt Exception: " + Log.getStackTraceString(e));
			}
		}
		return status;
	}
}
