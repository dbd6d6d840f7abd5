/*
 * Connects the library to a separate RFID manager service by binding to it through an Android
 * ServiceConnection. Writes and LED commands go out through the remote interface, and data and
 * reader-status callbacks come back through the callback stub this class extends. Connect and
 * GetAvailableReaders call bindtoService, which starts an asynchronous bind and then blocks in
 * doWait on monitorObj. The block lasts until onServiceConnected or onServiceDisconnected sets
 * readyObject and calls doNotify, or until three seconds pass. Incoming data and trigger-button
 * broadcasts reach the handler set through setgeneric as text lines, and status callbacks update
 * the shared IReaders registry.
 */
package com.zebra.rfid.api3;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.AsyncTask;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.os.RemoteException;
import android.view.KeyEvent;

import java.util.ArrayList;

class API3Service extends IRFIDDeviceDataCallBack.Stub implements IService
{
	private static final String TAG = "RFIDAPI3";
	private static final String ACTION_BUTTON_R1 = "com.symbol.button.R1";
	private static final String ACTION_BUTTON_L1 = "com.symbol.button.L1";
	/**
	 * Receives every text line passed up from this transport: raw data from the remote service and
	 * the trigger notifications built from button broadcasts.
	 */
	protected interface SerialDataHandler
	{
		public void dataReceivedFromPort(String Data);
	}

	private SerialDataHandler generic = null;
	/**
	 * Works in three states: null means a bind is pending, true means the service connected and
	 * false means it disconnected. doWait keeps waiting only while it is null.
	 */
	private Boolean readyObject = null;
	/**
	 * Lock object used only for the wait/notify handshake between bindtoService and the connection
	 * callbacks.
	 */
	private Monitor monitorObj = new Monitor();
	private class Monitor
	{

	}

	/**
	 * Holds the result of the remote Connect call and is cleared on Disconnect or status 0.
	 * Trigger broadcasts are forwarded only while it is true.
	 */
	private boolean m_bConnected = false;
	private IReaders mReaders = IReaders.getInstance();

	IRFIDDeviceInterface mIRemoteService;
	/**
	 * Static, so it is shared by all instances, and each constructor reassigns it.
	 */
	protected static Context m_scontext;

	public BroadcastReceiver API3ServiceBroadcastReceiver = new BroadcastReceiver() {
		public void onReceive(Context context, Intent intent) {

			final String action = intent.getAction();
			switch (action)
			{
				case ACTION_BUTTON_R1:
				case ACTION_BUTTON_L1:
					if (generic != null && m_bConnected) {
						// The handler call is moved onto an AsyncTask so it does not run inside
						// onReceive.
						AsyncTask<Void, Void,Boolean> task = new AsyncTask<Void, Void, Boolean>() {
							@Override
							protected Boolean doInBackground(Void... params) {

								String notifiation = "Notification:TriggerEvent,TriggerValue:";
								KeyEvent event1 = intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
								// A key-down event yields
								// "Notification:TriggerEvent,TriggerValue:0,TriggerType:0". Any
								// other key action yields TriggerValue:1.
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
					break;
			}
		}
	};

	private boolean m_bReceiverRegistered = false;
	String m_ConnectedReaderName;

	/**
	 * The context is read before registerReceiver runs, because registration uses it.
	 */
	public API3Service()
	{
		m_scontext = IReaders.getContext();
		registerReceiver();
	}
	private ServiceConnection mConnection = new ServiceConnection() {
		public void onServiceConnected(ComponentName className, IBinder service) {

			mIRemoteService = IRFIDDeviceInterface.Stub.asInterface((IBinder)service);
			try {

				mIRemoteService.registerProcessDeath(new Binder() );
			} catch (RemoteException e) {
				// There is nothing special we need to do if the service has crashed.
			}

			// The data listener is added before readyObject is set, so by the time doWait returns,
			// callbacks are already routed to this object.
			connectService();
			readyObject = true;
			doNotify();

		}

		// Setting readyObject to false and notifying ends any pending doWait. The last known
		// reader name, if any, is then reported as lost.
		public void onServiceDisconnected(ComponentName className) {
			mIRemoteService = null;

			readyObject = false;
			doNotify();

			if(m_ConnectedReaderName!= null) {
				ReaderLost(m_ConnectedReaderName);
			}
		}
	};

	private void connectService() {
		if (mIRemoteService != null) {
			try {

				mIRemoteService.addDataListener(this);


			} catch (RemoteException e) {
				mIRemoteService = null;

			}
		}

	}

	@Override
	public void write(byte[] data) {
		if (mIRemoteService != null) {
			// The bytes are decoded with the platform default charset.
			String strData  = new String(data);
			try {

				mIRemoteService.Write(strData);


			} catch (RemoteException e) {
				mIRemoteService = null;


			}
		}
	}

	@Override
	public void onData(String data) throws RemoteException {
		generic.dataReceivedFromPort(data);
	}


	@Override
	public void onStatusChanged(int statusType, String readerName) throws RemoteException
	{
		// Status 0 reports the reader lost and clears the connected flag. Status 1 records the
		// name and announces it to the registry. Other values are ignored.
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
	 * Any Throwable from the remote call is treated as losing the service: the reference is
	 * dropped and the reader is reported lost. Both flags are cleared on every path.
	 */
	@Override
	public void Disconnect()
	{
		if (mIRemoteService != null) {

			try {

				mIRemoteService.Disconnect();

			} catch (Throwable e) {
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
	 * Order matters here: the protocol wrapper is notified first, there is a 100 ms pause, and
	 * only then is the name cleared and the registry told.
	 */
	private void ReaderLost(String readerName)
	{
		sendNotification("disconnected", readerName);
		try {
			Thread.sleep(100);
		} catch (InterruptedException e) {
		}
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
				mIRemoteService = null;


			}
		}
	}

	@Override
	public boolean doFirmwareUpdate(String filePath, boolean sync) {
		return false;
	}

	@Override
	public int getRfidPowerEnable() {
		// NOOP - no rfid service
		return 0;
	}

	@Override
	public void setRfidPowerEnable(int pwrstate) {
		// NOOP - no rfid management
	}

	@Override
	public String getServiceConfig(String configName) {
		return null;
	}

	@Override
	public boolean setServiceConfig(String configName, String configData) {
		// NOOP - no rfid service
		return false;
	}


	@Override
	public void ledblink() {
		if (mIRemoteService != null) {

			try {

				mIRemoteService.ledBlink();

			} catch (RemoteException e) {
				mIRemoteService = null;


			}
		}
	}

	/**
	 * The flag is reset first so that a failed bind or a RemoteException returns false. The name
	 * argument is not passed on; the remote call receives null.
	 */
	@Override
	public boolean Connect(String name)
	{
		m_bConnected = false;
		if(bindtoService() && mIRemoteService != null) {
			try {

				m_bConnected = mIRemoteService.Connect(null);

			} catch (RemoteException e) {
				// There is nothing special we need to do if the service has crashed.
			}
		}

		return m_bConnected;
	}


	/**
	 * Binds only when there is no proxy yet. It returns false only if binding throws. A timed-out
	 * wait still returns true, which is why callers also check mIRemoteService.
	 */
	private boolean bindtoService()
	{

		String packagename = "com.zebra.rfid.rfidmanager";
		String classname = "com.zebra.rfid.rfidmanager.RFIDService";

		if (mIRemoteService == null) {
			try {
				Intent serviceintent = new Intent(IRFIDDeviceInterface.class.getName());
				serviceintent.setClassName(packagename, classname);
				// readyObject should be null before going to wait state to obtain service connection.
				// It is set as true after binding to RFID manager. If this is not set as null here,
				// no wait will ocur here since the readyObject is already set from bind to service.
				readyObject = null;

				boolean bStatus = m_scontext.bindService(serviceintent, mConnection, Context.BIND_AUTO_CREATE);
				if(bStatus) {
					doWait();
				}
				else
				{
					m_scontext.unbindService(mConnection);
				}
			} catch (Exception ex) {
				return false;
			}
		}
		// Re-registers the receiver if DeInit had unregistered it.
		if(!m_bReceiverRegistered) {
			registerReceiver();
		}
		return true;
	}

	/**
	 * Nothing is done when there is no proxy. Otherwise the remote side is told to disconnect and
	 * unbind before the local connection is released.
	 */
	private void unbindService()
	{
		if (mIRemoteService != null) {
			try {
				mIRemoteService.Disconnect();
				mIRemoteService.Unbind();
			} catch (RemoteException e) {
			}
			m_scontext.unbindService(mConnection);
			mIRemoteService = null;

		}

	}

	@Override
	public void setgeneric(SerialDataHandler genericval)
	{
		generic = genericval;

	}

	@Override
	public void setgeneric(API3UsbService.SerialDataHandler genericval) {

	}

	/**
	 * The deadline is computed once, so a wake-up that leaves readyObject null waits only for the
	 * remaining time. For example, waking at 1200 ms leads to at most 1800 ms more. An interrupt
	 * ends the wait early.
	 */
	private void doWait()
	{
		long waittime = 3000*1;
		long deadline = System.currentTimeMillis() + waittime;

		synchronized (monitorObj)
		{
			// keep waiting until the service connection reports back or the wait time elapses
			while(readyObject == null)
			{
				long remaining = deadline - System.currentTimeMillis();
				if (remaining <= 0) {
					break;
				}
				try {
					monitorObj.wait(remaining);
				} catch (InterruptedException e) {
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
	 * The list holds at most one name. That name is also stored so that a later disconnect can
	 * report it as lost.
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
					mIRemoteService = null;


				}
			}
		}

		return readerNameList;
	}

	/**
	 * Failures while unregistering are ignored. The flag is still cleared, so a later
	 * bindtoService registers the receiver again.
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

			IntentFilter filter  = new IntentFilter();

			filter.addAction(ACTION_BUTTON_R1);
			filter.addAction(ACTION_BUTTON_L1);

			filter.addCategory(Intent.CATEGORY_DEFAULT);

			// From API 33 the export flag is passed explicitly. Exported lets button broadcasts
			// sent by other apps reach this receiver.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ) {
				m_scontext.registerReceiver(API3ServiceBroadcastReceiver, filter, m_scontext.RECEIVER_EXPORTED);
			} else {
				m_scontext.registerReceiver(API3ServiceBroadcastReceiver, filter);
			}
			m_bReceiverRegistered = true;
		}
	}

	private void sendNotification(String status, String readername)
	{
		API3ProtocolWrapper.NotificationsFromTransport(status, readername);
	}
}
