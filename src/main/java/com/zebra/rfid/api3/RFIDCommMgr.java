/*
 * A process-wide singleton that carries text commands to the USB reader link held by RfidUsbMgr
 * and routes the lines read back from it. Callers queue CommandData entries into a bounded, fair
 * queue with StreamWrite or ZetiWriteCmnd, or send at once with the string StreamWrite overload;
 * getNextCommand and the write thread consume that queue. A read thread started by the constructor
 * takes lines from mReadDataQueue, classifies them by content, updates session and recovery state,
 * and forwards the accepted lines with sendDataforApp. Each queued command string also serves as a
 * monitor, and waiters are woken by notifyAll on that same string instance.
 */
package com.zebra.rfid.api3;

import android.os.Binder;
import android.os.Debug;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;

/**
 *  Holds the command queue and the last command store,
 *  together with the PID of the client that issued each command,
 *  so that a response can be tracked back to the PID it belongs to.
 */

public class RFIDCommMgr {
	public static final IRFIDLogger LOGGER = IRFIDLogger.getLogger("API3");
	/**
	 * Capacity of mCommandQueue; ArrayBlockingQueue.add throws IllegalStateException once 20
	 * entries are waiting.
	 */
	private final static int COMMAND_QUEUE_SIZE = 20;
	/**
	 * Consumed by DataThread, which blocks on take until a line arrives.
	 */
	BlockingQueue<String> mReadDataQueue = null;
	private BlockingQueue<String> mWriteDataQueue = null;
	/**
	 * Static but created in the constructor, so getRfidCommMgr must have run before
	 * postcommandData is called.
	 */
	private static BlockingQueue<String> mResponseQueue = null;
	private static RFIDCommMgr mRfidCommMgr = null;
	private static final String COMMAND_NOT_FOUND = "Status:Command Not Found";
	private static final String RFD2000_LOG_PREFIX = "Notification:Debug";
	private static final String ASCII_CONNECTION_NOT_PRESENT = "ASCII Connection not present";
	private static final String NO_RADIO_OPERATION_IN_PROGRESS = "No Radio Operation in Progress";
	private static final String OPERATION_IN_PROGRESS = "Operation In Progress-Command Not Allowed";
	private static final String RADIO_RESPONSE_TIMEOUT = "Radio Response Timeout";
  	private static final String TAG = "RFIDSERVICE-"
			+ RFIDCommMgr.class.getSimpleName();
	/**
	 * Monitor notified when a RadioErrorEvent line arrives; mRecoverySuccessful is written under
	 * it before the notify.
	 */
	private static Object mRecoveryWaitObj = new Object();
	private static Boolean mRecoverySuccessful = false;

	private int mOwnPid = -1;
	private BlockingQueue<CommandData> mCommandQueue = null;
	private RfidUsbMgr mRfidUsbMgr = null;
	/**
	 * Read by getLastCommandExecuted, whose poll removes the entry, so each stored command is
	 * handed out once.
	 */
	private BlockingQueue<CommandData> mLastCommandStore = null;
	private StringBuilder sb = new StringBuilder("");
	 
	/**
	 * One command string with the caller's pid, a response slot and timing values that the
	 * constructor derives from the text.
	 */
	public static class CommandData {
		private int mPid = -1;
		private String mInData = null;
		private String mStrResponse = null;
		private int mCmdSpacing = 0;
		private boolean mAttemptReconnect = false;
		private boolean mCopyResponse = false;
		private int mTxTimeout = 2000;
		private int mRxTimeout = 2000;
		
		public CommandData(int pid, String data, boolean copyResponse) {
			this.mPid = pid;
			this.mInData = data;
			this.mCopyResponse = copyResponse;
			this.mCmdSpacing = 0;
			// Case-sensitive substring tests on a non-null data string: "reset\r\n" gets 5000 ms
			// spacing and the reconnect flag with both timeouts left at 2000, while
			// "keepalive\r\n" keeps spacing 0 and gets 50 ms transmit and 25 ms receive.
			if (data.contains("reset") || data.contains("restorefactorydefaults")) {
				this.mCmdSpacing = 5000;
				this.mAttemptReconnect = true;
			} else if (data.contains("keepalive")) {
				mTxTimeout = 50;
				mRxTimeout = 25;
			}
		}
		protected int getPid() {
			return this.mPid;
		}
		protected String getCommand() {
			return this.mInData;
		}
		protected boolean getCopyResponse() {
			return this.mCopyResponse;
		}
		protected String getResponse() {
			return this.mStrResponse;
		}
		protected void setResponse(String response) {
			this.mStrResponse = response;
		}
		protected int getCmdSpacing() {
			return this.mCmdSpacing;
		}
		protected boolean getAttemptReconnect() {
			return this.mAttemptReconnect;
		}
		protected int getTxTimeout() {
			return this.mTxTimeout;
		}
		protected int getRxTimeout() {
			return this.mRxTimeout;
		}
	}

	/**
	 * Runs once through getRfidCommMgr; it creates all the queues, including the static response
	 * queue, and starts the read thread.
	 */
	private RFIDCommMgr() {
		mRfidUsbMgr = RfidUsbMgr.getInstance("longRange");
		mCommandQueue = new ArrayBlockingQueue<CommandData>(
				COMMAND_QUEUE_SIZE, true);
		mOwnPid = android.os.Process.myPid();
		mReadDataQueue = new LinkedBlockingQueue<String>();
		mWriteDataQueue = new LinkedBlockingQueue<String>();
		mResponseQueue = new LinkedBlockingQueue<String>();
		mLastCommandStore = new LinkedBlockingQueue<CommandData>();
		DataThread dataThread = new DataThread();
		dataThread.start();
		LOGGER.log(Level.INFO,"RFIDCommMgr: Initializing RFIDCommMgr done");
	}

	static RFIDCommMgr getRfidCommMgr() {
		if (mRfidCommMgr == null) {
			mRfidCommMgr = new RFIDCommMgr();
		}
		return mRfidCommMgr;
	}

	/**
	 * mResponseQueue has no capacity bound, so put does not block; on interrupt the response is
	 * logged and discarded.
	 */
	static void postcommandData(String response) {
		try {
			mResponseQueue.put(response);
		} catch (InterruptedException e) {
			if ( e != null){
				LOGGER.log(Level.INFO, e.getMessage());
			}
		}
	}

	/**
	 * Queues a command for the USB port without checking the test mode,
	 * power state or reset state.
	 */
	void ZetiWriteCmnd(String writeData){
		// Records the binder caller's pid; add throws when the queue already holds
		// COMMAND_QUEUE_SIZE entries.
		CommandData entry = new CommandData(Binder.getCallingPid(), writeData, false);
		mCommandQueue.add(entry);
	}

	/* Drain the command queue and wake any thread waiting on a queued command */

	void ClearCommandQueue(){
	    List<CommandData> mCmdList= new ArrayList<CommandData>();
		if(mCommandQueue.size() != 0){
			// drainTo moves every waiting entry at once, so the commands are removed and never
			// sent.
			mCommandQueue.drainTo(mCmdList);
			for(int i=0;i<mCmdList.size();i++){
			    CommandData cd = mCmdList.get(i);
			    // Wakes threads that wait on this exact String instance; a waiter on an equal but
			    // different string is not woken.
			    synchronized (cd.getCommand()) {
	                cd.getCommand().notifyAll();
	            }
			    
			    if(Debug.isDebuggerConnected() || mRfidUsbMgr.UIdebugEnablelogs){
				    	LOGGER.log(Level.INFO, "RFIDCommMgr: Command Queue Clear - ["+cd.getPid()+"] " + cd.getCommand());
				}
			}
		}
	}

	/* Add to stream command queue */
	public void StreamWrite(CommandData commandData) {

		// In test mode, with powerState 0 or during a reset, the entry is not queued and its
		// response stays null, which callers treat as a dropped command.
		if (mRfidUsbMgr.testMode || mRfidUsbMgr.powerState == 0 || mRfidUsbMgr.resetInProgress){
			LOGGER.log(Level.INFO, "Command dropped -> ["+Binder.getCallingPid()+"] " + commandData.getCommand());
			return;
		}
		synchronized (commandData.getCommand()) {
			mCommandQueue.add(commandData);
		}
	}

	public CommandData getLastCommandExecuted(){
		try {
			// Waits up to 50 ms and returns null on timeout or interrupt.
			CommandData lastCommand = mLastCommandStore.poll(50L, TimeUnit.MILLISECONDS);
			if (lastCommand != null) {
				return lastCommand;
			}
		} catch (InterruptedException e) {
			if ( e != null){
				LOGGER.log(Level.INFO, e.getMessage());
			}
		}catch (Exception e2){
			if ( e2 != null){
				LOGGER.log(Level.INFO, e2.getMessage());
			}
		}
		return null;
	}
	/* Write directly to the USB port */
	public void StreamWrite(String writeData,boolean bBlock){
		// Same gate as the queued overload; after it, the data is sent straight to the port only
		// when the port is open, and otherwise nothing happens.
		if (mRfidUsbMgr.testMode || mRfidUsbMgr.powerState == 0 || mRfidUsbMgr.resetInProgress){
			LOGGER.log(Level.INFO, "Command dropped -> ["+Binder.getCallingPid()+"] " + writeData);
			return;
		}

		if (mRfidUsbMgr.isUsbSerialPortOpen()) {
			synchronized (writeData) {
				mRfidUsbMgr.send(writeData);
			}
		}
	}

	/* Retrieve the next stream command */
	public CommandData getNextCommand() {

		try {
			// Returns null when nothing arrives within 50 ms or the wait is interrupted.
			return mCommandQueue.poll(50L, TimeUnit.MILLISECONDS);
		} catch (InterruptedException e) {
			if(e != null){
				LOGGER.log(Level.INFO, e.getMessage());
			}
		}
		return null;

	}

	/**
	 * Write thread
	 */
	private class DataWriteThread extends Thread{
		private static final long WAKEUP_TIMEOUT = 5000L;
		@Override
		public void run() {
			super.run();
			while (!this.isInterrupted()) {
				CommandData commandData = null;
				try {
					// take blocks until a command is queued; if the port is closed, the taken
					// command is not sent and not requeued.
					commandData = mCommandQueue.take();
					String writeData = commandData.getCommand();
					LOGGER.log(Level.INFO, "DataWriteThread: Next command to be processed =" + writeData);

					if (mRfidUsbMgr.isUsbSerialPortOpen()) {
						// Set before send so that the receive side uses this command's timeout,
						// for example 25 ms for keepalive.
						mRfidUsbMgr.rxTimeout = commandData.getRxTimeout();
						mRfidUsbMgr.send(writeData);
						if(Debug.isDebuggerConnected() || mRfidUsbMgr.UIdebugEnablelogs || mRfidUsbMgr.testMode){
							LOGGER.log(Level.INFO, ">> ["+commandData.getPid()+"] "+writeData);
						}

						// Waiters on the command string are woken only during firmware
						// installation or in test mode.
						if(mRfidUsbMgr.isFirmwareInstallationInProgress() || mRfidUsbMgr.testMode){
							synchronized (writeData) {
								writeData.notifyAll();
							}
						}
					}
				} catch (InterruptedException e) {
					if(e != null){
						LOGGER.log(Level.INFO, e.getMessage());
					}
				}
			}
		}
	}

	/**
	 * Read thread
	 */
	public class DataThread extends Thread {
		@Override
		public void run() {
			super.run();
			StringBuilder sb = new StringBuilder("");
			// Runs for the life of the process; an interrupt is logged and the loop continues.
			while (true) {
				try {
					String qData = mReadDataQueue.take();
					LOGGER.log(Level.INFO, "<<<<<<APP-DATA-LEN = " + qData.length() + "<<<<<< APP-DATA-LEN processing " + qData);
					// The branch order matters: raw ",," lines and any line during firmware
					// installation or test mode go out unfiltered first.
					if(qData.startsWith(",,") || mRfidUsbMgr.isFirmwareInstallationInProgress() || mRfidUsbMgr.testMode) {
						if(Debug.isDebuggerConnected() || mRfidUsbMgr.UIdebugEnablelogs || mRfidUsbMgr.testMode)
							LOGGER.log(Level.INFO, "<<<<<< APP-DATA " + qData);
						mRfidUsbMgr.sendDataforApp(qData);
					} else if(qData.contains("Notification") && !qData.contains("User Request")) {
						if(Debug.isDebuggerConnected() || mRfidUsbMgr.UIdebugEnablelogs || mRfidUsbMgr.testMode) {
							LOGGER.log(Level.INFO, "<<<<<< APP-DATA notification_ " + qData);
						}

						if (qData.contains("StartOperation")) {
							mRfidUsbMgr.mInventorySessionState = true;
						} else if (qData.contains("StopOperation")) {
							mRfidUsbMgr.mInventorySessionState = false;
						} else if (qData.contains("RadioErrorEvent")) {
							/* Check if radio recovered from reset event */
							synchronized (mRecoveryWaitObj) {
								if (qData.contains("Radio recovered from reset due to timeout")) {
									mRecoverySuccessful = true;
								} else {
									mRecoverySuccessful = false;
								}
								mRecoveryWaitObj.notifyAll();
							}
						}
						// Debug-prefixed lines and "Status:Command Not Found" are not forwarded;
						// for example, "Notification:StartOperation" sets the session flag and is
						// forwarded.
						if (!qData.contains(RFD2000_LOG_PREFIX) && !qData.contains(COMMAND_NOT_FOUND)) {
							mRfidUsbMgr.sendDataforApp(qData);
						}else {
							if (qData.contains(RFD2000_LOG_PREFIX)) {
								String strDebugMessage = null;
								strDebugMessage = qData.substring(Math.min(RFD2000_LOG_PREFIX.length() + 1, qData.length()));
							}
						}
						if (qData.contains("TemperatureEvent")) {
						}
					} else if(qData.contains("Notification:")){
						LOGGER.log(Level.INFO, "<<<<<< APP-DATA notification_ " + qData);
						// Both branches forward the line; PowerEvent only skips the extra debug
						// log.
						if(qData.contains("Notification:PowerEvent")){
							mRfidUsbMgr.sendDataforApp(qData);
						}else {
							if(Debug.isDebuggerConnected() || mRfidUsbMgr.UIdebugEnablelogs || mRfidUsbMgr.testMode)
								LOGGER.log(Level.INFO, "<<<<<< APP-DATA " + qData);
							mRfidUsbMgr.sendDataforApp(qData);
						}
					} else if (qData.length() <= 2 || qData.startsWith("Command:")) {
						LOGGER.log(Level.INFO, "<<<<<< APP-DATA " + qData);
						mRfidUsbMgr.sendDataforApp(qData);
					}else {
						LOGGER.log(Level.INFO, "<<<<<< DATA-Dropped " + qData);
					}

				} catch (InterruptedException e) {
					if ( e != null){
						LOGGER.log(Level.INFO, e.getMessage());
					}
				} 
			}
		}

	}
}
