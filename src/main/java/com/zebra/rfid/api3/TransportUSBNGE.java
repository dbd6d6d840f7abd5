/*
 * Connects to a USB-attached RFID reader in two parts: an RfidHost service binding handles reader
 * state, reader actions, LEDs, beeps and configuration, and an RfidUsbMgr handles the raw byte
 * reads and writes. The constructor and Connect start the binding. When the service reports
 * itself, onServiceConnected runs onHostConnected, which prepares the reader and sets
 * mConnectedToServices. isConnected and Connect report true only when that flag and the host's
 * live binding state are both true. Many transport methods here do nothing or return fixed values.
 */
package com.zebra.rfid.api3;

import android.content.Context;
import android.os.Build;
import android.os.RemoteException;

import com.zebra.rfidhost.IRFIDHostCallBack;
import com.zebra.rfidhost.RfidHost;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.logging.Level;

import org.json.JSONObject;

/**
 * Registers itself as the host's connection listener, so service callbacks reach
 * onServiceConnected and onServiceDisconnected.
 */
class TransportUSBNGE extends TransportAbstract  implements RfidHost.ConnectionListener {

	public IRFIDLogger LOGGER = IRFIDLogger.getLogger(TransportUSBNGE.class.getSimpleName());
	/**
	 * Upper bound in milliseconds for the wait in waitUntilConnected.
	 */
	private final long CONNECTION_TIMEOUT = 2000;

	protected String transport;

	protected Context contextGlobal = IReaders.getContext();
	/**
	 * Set only from mRfidHost.isConnected(), in the constructor, GetAvailableReaders and
	 * onHostConnected, and cleared by Disconnect.
	 */
	private boolean mConnectedToServices = false;
	private NGELock ngelock = new NGELock(false);
	private String portname;
	private boolean mConnectedToReader = false;
	private RfidUsbMgr rfidUsbMgr = null;


	public RfidHost mRfidHost;
	public TransportUSBNGE() {
		LOGGER.log(Level.INFO, "Binding status to RFID services: "+ mConnectedToServices);
		// Every byte-level read, write, reconnect and reader lookup goes through this manager.
		rfidUsbMgr = RfidUsbMgr.getInstance("shortRange");
		if(mRfidHost == null) {
			mRfidHost = new RfidHost(contextGlobal, this);
		}
		LOGGER.log(Level.INFO, "Binding to RFID services..");
		// Captured before binding, so it is true only if the service was already bound; a fresh
		// bind updates it later through onServiceConnected.
		mConnectedToServices = mRfidHost.isConnected();

		if(!mRfidHost.isConnected()){
			mRfidHost.bindHostService();
		}

		LOGGER.log(Level.INFO, "Binding status to RFID services: "+ mConnectedToServices);

	}

	public boolean openPort() {
		return false;
	}

	public void switchMode() {

	}

	public void DeInit() {

	}

	public ArrayList<String> GetAvailableCOMPorts(List<String> comportlist, Context ctx, int baudrate, ENUM_TRANSPORT m_nTransportType) {

		return null;
	}

	public boolean Connect(String comPort) {

		boolean isConnected = false;
		LOGGER.log(Level.INFO, "connection to services status: "+ mConnectedToServices);
		// The bind runs on another thread, so the one-second sleep gives it time before the host
		// state is read; an interrupt returns false.
		performBind();

		try {
			Thread.sleep(1000);
		} catch (InterruptedException e) {
			return false;
		}
		try {
			rfidUsbMgr.Connect("RE_USB");
		} catch (RemoteException e) {
			LOGGER.log(Level.INFO, "rfidusbMgr connnect failure ");
			return false;
		}

		if(mRfidHost.isConnected()) {

			// The state key is compared as a string: key 0 fails the connect, key 3 triggers
			// reader action 1 first, and any other key falls through to the final check.
			String rfidState = String.valueOf(mRfidHost.getRfidState().getKey());
			LOGGER.log(Level.INFO, "getRfidState = : " + rfidState);

			if(rfidState.equals("0")){

				return false;
			} else if (rfidState.equals("3")) {
				mRfidHost.performReaderAction(1);

			}
		}

		// Both conditions are required, so the method returns false if onHostConnected has not run
		// within the sleep, even when the USB connect succeeded.
		isConnected = mRfidHost.isConnected() && mConnectedToServices;
		return isConnected;
	}


	public String getTransportType() {
		return "RE_USB";
	}


	public void WriteData(String Buffer) throws IOException {

	}



	public void WriteData(JSONObject serializeData) {

	}


	public String ReadData() {

		return null;
	}

	/**
	 * The ssl argument is ignored; the call only reruns the host connection setup.
	 */
	public void SecureConnection(boolean ssl) {
		onHostConnected();
	}

	public void Disconnect() {

		// Clearing the flags first makes isConnected report false while the USB manager and the
		// host binding are being torn down.
		mConnectedToReader = false;
		mConnectedToServices = false;

		rfidUsbMgr.Disconnect();

		if (mRfidHost.isConnected()) {
			mRfidHost.unbindHostService();
			LOGGER.log(Level.INFO, "Unbound from host service");
		}
		mConnectedToReader = false;
		mConnectedToServices = false;
	}

	public boolean isConnected() {
		return  mRfidHost.isConnected() && mConnectedToServices;
	}

	public void SetQueue(BlockingQueue<String> btData) {

	}

	public boolean ReConnect()
	{
		return rfidUsbMgr.reConnect(contextGlobal);
	}

	public ArrayList<String> GetAvailableReaders() {

		ArrayList<String> ITransceivers = new ArrayList<String>();

		// Only these device models are probed; on any other model an empty list comes back and the
		// USB manager is untouched.
		if (Build.MODEL.equals("TC53E")
				|| Build.MODEL.startsWith("EM45") || Build.MODEL.startsWith("ET60") || Build.MODEL.startsWith("ET65") ) {
			try {
				rfidUsbMgr.Connect("RE_USB");
			} catch (RemoteException e) {
				LOGGER.log(Level.INFO, "rfidusbMgr connnect failure ");
				return ITransceivers;
			}
			// The USB connect happens first, then the flag is snapshotted and the asynchronous
			// bind started; a null reader name leaves the list empty.
			mConnectedToServices = mRfidHost.isConnected();
			performBind();
			String avilableReader = rfidUsbMgr.GetAvailableReader();

			if (avilableReader != null) {
				ITransceivers.add(avilableReader);
			}
		}
		return ITransceivers;
	}

	public String GetAvailableReader(Context ctx) {
		return "";
	}

	/**
	 * Fills the caller's array through the USB manager and returns the byte count, or 0 when the
	 * manager is null or the read throws IOException.
	 */
	public int ReadData(byte[] arrReceivedData, int receivedDatalength)
	{
		int noOfBytesRead = 0;
		if (rfidUsbMgr != null) {

			try {
				noOfBytesRead = rfidUsbMgr.readData(arrReceivedData, receivedDatalength);
			} catch (IOException e) {

				return noOfBytesRead;
			}
		}
		return noOfBytesRead;
	}

	/**
	 * Returns true whether or not a manager existed, so the result carries no send status.
	 */
	public boolean writeData(byte[] data) {

		if (rfidUsbMgr != null) {
			rfidUsbMgr.send(data);
		}
		return true;
	}

	public boolean wakeUp() {
		mRfidHost.performReaderAction(3);
		return true;
	}

	public boolean ProgramBaudRate(int supportedBaudrate) {
		return true;
	}

	public void SetLedBlinkEnable(boolean enable) {

	}

	public void LedBlink() {

	}
	public void LedBlink(int duration, int period, int color, int repeat) {
		if(mRfidHost.isConnected()) {
			mRfidHost.ledBlink(duration, period, color, repeat);
		}
	}

	/**
	 * Action 0 returns true without contacting the host; any other action is forwarded only while
	 * bound, and the result is true either way.
	 */
	public boolean performReaderAction(int action) {
		if(action == 0)
			return true;

		if(mRfidHost.isConnected()) {
			mRfidHost.performReaderAction(action);
		}
		return true;
	}
	public void beep(int type, int duration, int repeatCount) {
		if(mRfidHost.isConnected()) {
			mRfidHost.beep(type, duration, repeatCount);
		}
	}

	public boolean doFirmwareUpdate(String filePath, boolean sdcardPermitted)
	{
		return false;
	}

	@Override
	public void setRfidPowerEnable(int Val) {

	}

	@Override
	public int getRfidPowerEnable() {
		return 0;
	}

	@Override
	public HashMap<Integer, String> queueEvents() {
		return null;
	}

	@Override
	public String getBatteryStatus() {return null;}

	@Override
	public String getServiceConfig(String GroupName) {
		if(mRfidHost.isConnected()) {

		}
		// GroupName must be a decimal integer (for example "5" becomes 5), otherwise a
		// NumberFormatException propagates to the caller.
		int serviceConfig=Integer.parseInt(GroupName);
		return mRfidHost.getServiceConfig(serviceConfig);
	}

	@Override
	public boolean setServiceConfig(String ServiceConfigXML, String GroupName) {
		return false;
	}

	@Override
	public String fetchRegulatoryRecord(int type) {
		// Returns null while the host is not bound.
		if(mRfidHost.isConnected()) {
			return mRfidHost.fetchRegulatoryRecord(type);
		}
        return null;
    }
	@Override
	public String getFrequencyBand() {
		return null;
	}

	/**
	 * Registered with the host in onHostConnected; its callback body is empty, so posted events
	 * are dropped.
	 */
	private IRFIDHostCallBack dataCallBack = new IRFIDHostCallBack.Stub() {
		@Override
		public void postHostEvent(int event, String param) throws RemoteException {

		}
	};

	//region: rfidHost binding
	private boolean performBind(){
		// Binding runs off the caller's thread and true is returned at once, so callers have to
		// sleep or poll before relying on the connection.
		Thread bindThread = new Thread(new Runnable() {
			@Override
			public void run() {
				if(mRfidHost != null && !mRfidHost.isConnected()) {
					mRfidHost.bindHostService();
				}
			}
		});
		bindThread.start();
		return true;
	}

	@Override
	public void onServiceConnected() {
		onHostConnected();
	}

	@Override
	public void onServiceDisconnected() {
		LOGGER.log(Level.INFO,"onServiceDisconnected ");

	}

	@Override
	public void onHostConnected()
	{
		// On a bound host, reader actions 1 and then 3 run and the data listener is added before
		// the flag is set; the final assignment resyncs the flag with the host's state in both
		// branches.
		if (mRfidHost.isConnected()) {
			LOGGER.log(Level.INFO,"rfidHost connected ");
			mRfidHost.performReaderAction(1);
			mRfidHost.performReaderAction(3);
			mRfidHost.addDataListener(dataCallBack);
			mConnectedToServices = true;
		}
		mConnectedToServices = mRfidHost.isConnected();
	}

	/**
	 * A boolean holder whose instance serves as the monitor for waitUntilConnected.
	 */
	private class NGELock{
		private Boolean holdLock = false;
		public NGELock(boolean b) {
			holdLock = b;

		}
		public void setHoldLock(Boolean holdLock) {
			this.holdLock = holdLock;
		}
		public Boolean getHoldLock() {
			return holdLock;
		}
	}

	/**
	 * Blocks for at most CONNECTION_TIMEOUT (2000 ms) on ngelock, and only while the flag is
	 * false; an interrupt is rethrown as a RuntimeException.
	 */
	public void waitUntilConnected() {

		if(!mConnectedToServices){
			synchronized (ngelock) {
				try {
					ngelock.setHoldLock(true);
					ngelock.wait(CONNECTION_TIMEOUT);
				} catch (InterruptedException e) {
					throw new RuntimeException(e);
				}
			}
		}

	}
	//endregion

}
