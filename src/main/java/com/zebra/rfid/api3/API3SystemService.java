/*
 * Plays the same transport role as API3Service but talks to an RFID system service through
 * RfidServiceMgr instead of binding with a ServiceConnection. bindtoService gets the manager
 * synchronously, either as a singleton on newer platforms or from getSystemService on older ones,
 * and registers this object as its data listener. Data, status and trigger-button events reach the
 * setgeneric handler and IReaders in the same way. It also forwards firmware update, RFID power
 * and service-config calls, each obtaining the manager on demand first. Most remote failures are
 * logged and the reference is kept; Disconnect failures and unbindService clear it.
 */
package com.zebra.rfid.api3;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Build;
import android.os.RemoteException;
import android.view.KeyEvent;

import com.zebra.rfid.RfidServiceMgr;

import java.util.ArrayList;
import java.util.logging.Level;

class API3SystemService  extends IRFIDDeviceDataCallBack.Stub implements  IService
{
	private static final String TAG = "RFIDAPI3";
	private static final String ACTION_BUTTON_R1 = "com.symbol.button.R1";
	private static final String ACTION_BUTTON_L1 = "com.symbol.button.L1";
	/**
	 * Logger used by every method here for tracing and for exception messages.
	 */
	public static final IRFIDLogger LOGGER = IRFIDLogger.getLogger("API3SystemService");

	private API3Service.SerialDataHandler generic = null;
	private Boolean readyObject = null;
	private Monitor monitorObj = new Monitor();
	private class Monitor
	{

	}

	private boolean m_bConnected = false;
	private IReaders mReaders = IReaders.getInstance();

	RfidServiceMgr mIRemoteService;
	/**
	 * Initialized from IReaders when the class loads, and assigned again in each constructor.
	 */
	protected static Context m_scontext = IReaders.getContext();

	public BroadcastReceiver API3ServiceBroadcastReceiver = new BroadcastReceiver() {
		public void onReceive(Context context, Intent intent) {

			final String action = intent.getAction();
			switch (action)
			{
				case ACTION_BUTTON_R1:
				case ACTION_BUTTON_L1:
					LOGGER.log(Level.INFO, "API3SystemService: broadcast: TRIGGERS" + action);


					if (generic != null && m_bConnected) {
						AsyncTask<Void, Void,Boolean> task = new AsyncTask<Void, Void, Boolean>() {
							@Override
							protected Boolean doInBackground(Void... params) {

								String notifiation = "Notification:TriggerEvent,TriggerValue:";
								// Builds the same message as the bound-service transport. For
								// example, key down produces
								// "Notification:TriggerEvent,TriggerValue:0,TriggerType:0".
								KeyEvent event1 = intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
								if(event1.getAction() == KeyEvent.ACTION_DOWN)
								{
									notifiation = notifiation + 0;
								}
								else {
									notifiation = notifiation + 1;
								}

								generic.dataReceivedFromPort(notifiation + ",TriggerType:0");
								return null;

							}
						};
						task.execute(new Void[0]);


					}
					break;
				default:
					LOGGER.log(Level.INFO, "API3SystemService: default broadcast: " + action);
					break;
			}
		}
	};

	private boolean m_bReceiverRegistered = false;
	String m_ConnectedReaderName;

	public API3SystemService()
	{
		m_scontext = IReaders.getContext();
		registerReceiver();
	}

	/**
	 * m_bConnected is set whenever a manager exists, whether or not listener registration
	 * succeeded.
	 */
	private void connectService() {
		LOGGER.log(Level.INFO, "API3SystemService: connectservice");


		if (mIRemoteService != null) {
			try {

				mIRemoteService.addDataListener(this);


			} catch (RemoteException e) {
				if(e!= null) {
					LOGGER.log(Level.INFO, e.getMessage());
				}

			}
			m_bConnected = true;
		}

	}

	@Override
	public void write(byte[] data) {
		if (mIRemoteService != null) {
			String strData  = new String(data);
			try {

				mIRemoteService.Write(strData);


			} catch (RemoteException e) {
				if(e!= null) {
					LOGGER.log(Level.INFO, e.getMessage());
				}
			}
		}
	}

	@Override
	public void onData(String data) throws RemoteException {
		generic.dataReceivedFromPort(data);
	}


	/**
	 * Status 0 reports the reader lost and clears the connected flag. Status 1 records and
	 * announces the reader. Other values are only logged.
	 */
	@Override
	public void onStatusChanged(int statusType, String readerName) throws RemoteException
	{
		LOGGER.log(Level.INFO, "API3SystemService: onStatusChanged:" + statusType +" Reader: " + readerName);
		if(statusType == 0)
		{
			ReaderLost(readerName);
			m_bConnected = false;

		}
		else if(statusType == 1)
		{
			m_ConnectedReaderName = readerName;
			mReaders.readerAvailable(m_ConnectedReaderName);

		}

	}

	/**
	 * A Throwable from the remote disconnect drops the manager reference and reports any known
	 * reader lost. Both flags end cleared on every path.
	 */
	@Override
	public void Disconnect()
	{

		LOGGER.log(Level.INFO, "API3SystemService: Disconnect");
		if (mIRemoteService != null) {

			try {

				mIRemoteService.Disconnect();
			} catch (Throwable e) {
				LOGGER.log(Level.WARNING, "Disconnect error trying to disconnect on a unbound service ");

				mIRemoteService = null;
				m_bConnected = false;
				readyObject = false;
				if(m_ConnectedReaderName!= null) {
					ReaderLost(m_ConnectedReaderName);
				}
			}
		}
		readyObject = false;
		m_bConnected = false;
	}

	/**
	 * The wrapper is notified before the 100 ms pause, and the name is cleared and the registry
	 * updated only after it.
	 */
	private void ReaderLost(String readerName)
	{
		sendNotification("disconnected", readerName);
		try {
			Thread.sleep(100);
		} catch (InterruptedException e) {
			if(e!= null) {
				LOGGER.log(Level.INFO, e.getMessage());
			}
		}
		LOGGER.log(Level.INFO, "API3SystemService: ReaderLost: " + readerName);
		m_ConnectedReaderName = null;
		mReaders.readerDisappeared(readerName);
	}

	@Override
	public void SetLedBlinkEnable(boolean state)
	{
		if (mIRemoteService != null) {

			try {

				mIRemoteService.SetLedBlinkEnable(state);

			} catch (RemoteException e) {
				if(e!= null) {
					LOGGER.log(Level.INFO, e.getMessage());
				}


			}
		}
	}


	@Override
	public void ledblink() {
		if (mIRemoteService != null) {

			try {

				mIRemoteService.ledBlink();

			} catch (RemoteException e) {
				if(e!= null) {
					LOGGER.log(Level.INFO, e.getMessage());
				}


			}
		}
	}

	/**
	 * The reader name is passed through to the manager. False is returned when no manager is
	 * available or the call throws.
	 */
	@Override
	public boolean Connect(String name)
	{
		LOGGER.log(Level.INFO, "API3Service: Connect");
		m_bConnected = false;
		if(bindtoService() && mIRemoteService != null) {
			try {

				m_bConnected = mIRemoteService.Connect(name);

			} catch (RemoteException e) {
				if(e!= null) {
					LOGGER.log(Level.INFO, e.getMessage());
				}
			}
		}

		return m_bConnected;
	}
	/**
	 * On API levels above 28 the singleton is used, and an IllegalStateException leaves the
	 * reference null. Lower levels cast the "rfid" system service instead. Listener registration
	 * runs right after, and a null manager surfaces as a caught NullPointerException. The method
	 * always returns true, so callers check mIRemoteService themselves.
	 */
	@SuppressLint("WrongConstant")

	private boolean bindtoService()
	{

		LOGGER.log(Level.INFO, "API3Service: bindtoService");
		if (mIRemoteService == null) {

			if (Build.VERSION.SDK_INT > 28) {
				try {
					mIRemoteService = RfidServiceMgr.getInstance();
				} catch (IllegalStateException se) {
					LOGGER.log(Level.INFO,"API3Service: rfid service null");
					mIRemoteService = null;
				}
			} else {
				Object rfidservice = m_scontext.getSystemService("rfid");
				mIRemoteService = (RfidServiceMgr)rfidservice;
			}
			try {
				// mIRemoteService may still be null here
				mIRemoteService.addDataListener(this);
			} catch (RemoteException e) {
				if(e!= null) {
					LOGGER.log(Level.INFO,e.getMessage());
				}
			} catch (NullPointerException ne)
			{
				if(ne!= null) {
					LOGGER.log(Level.INFO,ne.getMessage());
				}
			}
		}
		// This runs on every call, but registerReceiver's flag keeps registration to once until
		// DeInit clears it.
		registerReceiver();
		return true;
	}

	/**
	 * The manager reference is cleared even if the remote disconnect or unbind throws.
	 */
	private void unbindService()
	{
		LOGGER.log(Level.INFO, "API3SystemService: unbindService");
		if (mIRemoteService != null) {
			try {
				mIRemoteService.Disconnect();
				mIRemoteService.Unbind();
			} catch (RemoteException e) {
				if(e!= null) {
					LOGGER.log(Level.INFO, e.getMessage());
				}
			}
			mIRemoteService = null;

		}

	}

	@Override
	public void setgeneric(API3Service.SerialDataHandler genericval)
	{
		generic = genericval;

	}

	@Override
	public void setgeneric(API3UsbService.SerialDataHandler genericval) {

	}



	/**
	 * Waits in 3000 ms slices while readyObject is null. A timed-out slice loops back into another
	 * wait, so only a non-null readyObject or an interrupt ends the loop.
	 */
	private void doWait()
	{
		long waittime = 3000*1;

		synchronized (monitorObj)
		{
			// keep waiting until readyObject has been set
			while(readyObject == null)
			{
				try {
					monitorObj.wait(waittime);
				} catch (InterruptedException e) {
					if(e!= null) {
						LOGGER.log(Level.INFO, e.getMessage());
					}
					break;
				}
			}
		}

	}

	private void doNotify()
	{
		synchronized (monitorObj) {
			monitorObj.notify();
		}
	}

	/**
	 * Returns zero or one name. The name is kept so a later Disconnect or status 0 can report that
	 * reader lost.
	 */
	@Override
	public ArrayList<String> GetAvailableReaders()
	{
		ArrayList<String> readerNameList = new ArrayList<String>();
		if(bindtoService()) {
			if (mIRemoteService != null) {
				String readername = null;
				try {

					readername = mIRemoteService.GetAvailableReader();
					if(readername!= null) {
						readerNameList.add(readername);
						m_ConnectedReaderName = readername;
					}

				} catch (RemoteException e) {
					if(e!= null) {
						LOGGER.log(Level.INFO, e.getMessage());
					}


				}
			}
		}

		return readerNameList;
	}
	/**
	 * Unregistration errors are swallowed. The flag is reset so the receiver can be registered
	 * again later.
	 */
	@Override
	public void DeInit()
	{
		unbindService();
		if(m_bReceiverRegistered) {
			try
			{
				m_scontext.unregisterReceiver(API3ServiceBroadcastReceiver);
			} catch(Exception e)
			{

			}
			m_bReceiverRegistered = false;
		}
	}

	private void registerReceiver()
	{
		if (!m_bReceiverRegistered) {

			IntentFilter filter = new IntentFilter();

			filter.addAction(ACTION_BUTTON_R1);
			filter.addAction(ACTION_BUTTON_L1);

			filter.addCategory(Intent.CATEGORY_DEFAULT);

			// From API 33 the export flag must be given. Exported allows the button broadcasts to
			// arrive from other apps.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
				m_scontext.registerReceiver(API3ServiceBroadcastReceiver, filter, m_scontext.RECEIVER_EXPORTED);
			} else {
				m_scontext.registerReceiver(API3ServiceBroadcastReceiver, filter);
			}
			m_bReceiverRegistered = true;
		}

	}

	/**
	 * Binds lazily if needed. It returns false when no manager can be obtained or the remote call
	 * throws; otherwise it returns the manager's result.
	 */
	@Override
	public boolean doFirmwareUpdate(String filePath, boolean sync) {
		boolean status = false;
		if (mIRemoteService == null)
		{
			bindtoService();
		}
		if (mIRemoteService != null)
		{
			try
			{
				status = mIRemoteService.doFirmwareUpdate(filePath, sync);
			} catch (RemoteException e) {
				if(e!= null) {
					LOGGER.log(Level.INFO,e.getMessage());
				}
			}
		}
		return status;
	}

	/**
	 * Returns 1 when no manager is available or the call throws. Otherwise it returns the
	 * manager's value.
	 */
	@Override
	public int getRfidPowerEnable() {
		int powerState = 1;
		if (mIRemoteService == null)
		{
			bindtoService();
		}
		if (mIRemoteService != null)
		{
			try
			{
				powerState = mIRemoteService.getRfidPowerEnable();
			} catch (RemoteException e)
			{
				if(e!= null) {
					LOGGER.log(Level.INFO,e.getMessage());
				}
			}
		}
		return powerState;
	}

	/**
	 * Does nothing when no manager can be obtained. Remote errors are logged only.
	 */
	@Override
	public void setRfidPowerEnable(int pwrstate) {
		if (mIRemoteService == null) {
			bindtoService();
		}
		if (mIRemoteService != null)
		{
			try
			{
				mIRemoteService.setRfidPowerEnable(pwrstate);
			} catch (RemoteException e) {
				if(e!= null) {
					LOGGER.log(Level.INFO,e.getMessage());
				}
			}
		}
	}

	/**
	 * Returns true once the remote call completes without a RemoteException. It returns false if
	 * no manager exists or the call throws.
	 */
	@Override
	public boolean setServiceConfig(String configName, String configData) {
		if (mIRemoteService == null) {
			bindtoService();
		}

		if (mIRemoteService == null) {
			return false;
		}
		try {
			mIRemoteService.setServiceConfig(configName, configData);
		} catch (RemoteException re) {
			LOGGER.log(Level.WARNING, "Exception setting service config: ", re);
			return false;
		}
		return true;

	}

	/**
	 * Returns null when no manager can be obtained or the remote call throws.
	 */
	@Override
	public String getServiceConfig(String configName) {
		String val = null;
		if (mIRemoteService == null) {
			bindtoService();
		}

		if (mIRemoteService == null) {
			return val;
		}
		try {
			val = mIRemoteService.getServiceConfig(configName);
		} catch (RemoteException re) {
			LOGGER.log(Level.WARNING, "Exception setting service config: ", re);
		}
		return val;
	}

	/**
	 * Forwards the status and reader name to the protocol wrapper's static notification entry
	 * point.
	 */
	private void sendNotification(String status, String readername)
	{
		API3ProtocolWrapper.NotificationsFromTransport(status, readername);
	}
}
